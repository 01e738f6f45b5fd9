package vrts.nbu.admin.sumgmt2;

/**
 * An interface that defines a destination type panel added to the edit storage service dialog.
 * 
 */
public interface EditStorageServiceDestinationPanel {
    /**
     * Help topic identifier for this destination panel.
     */
    public String getHelpID();

    public boolean isTabAllowed();
}
