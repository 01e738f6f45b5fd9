package vrts.nbu.admin.config;

/**
 * Holds a file name together with the action taken for it and its retry count.
 */
class FileAction {
    private String fileName;
    private int retryCount;
    private String actionTaken;

    /**
     * Creates an entry for the given file, action and retry count.
     */
    FileAction(String fileName, String actionTaken, int retryCount) {
        this.fileName = fileName;
        this.retryCount = retryCount;
        this.actionTaken = actionTaken;
    }

    /**
     * @return the file name
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * @return the retryCount
     */
    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * @return the actionTaken
     */
    public String getActionTaken() {
        return this.actionTaken;
    }

    /**
     * Sets the fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Sets the retrycount
     */
    public void setRetryCount(int count) {
        // No range check is made, so a negative or any other count is stored as given.
        retryCount = count;
    }

    /**
     * Sets the action taken for this file
     */
    public void setActionTaken(String action) {
        actionTaken = action;
    }
}
