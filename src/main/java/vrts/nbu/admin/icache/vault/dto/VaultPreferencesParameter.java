package vrts.nbu.admin.icache.vault.dto;

/**
 * <p>Title: VaultPreferencesParameter.java / vrts.nbu.admin.icache.vault.dto </p>
 * <p>Description: Move info from the preferences panel to the command layer<p>
 */
public class VaultPreferencesParameter {
    /**
     * Carries the preferences panel values to the command layer. Every value is stored as given,
     * with no checks for null, range or format.
     */
    private String notificationEmail;
    private String ejectNotificationEmail;
    /**
     * The aliases, retentionmap and rptInfo arrays are held by reference. A caller that edits one
     * of them after construction changes what the matching getter returns.
     */
    private String[] aliases;
    private int[] retentionmap;
    private ReportInfo[] rptInfo;
    private boolean sort;
    private int days;
    private long lastModTime;

    /**
     * There are eight positional arguments, and the two email Strings sit next to each other with
     * the same type. Swapping them compiles without error and silently exchanges the two
     * addresses.
     */
    public VaultPreferencesParameter(String notificationEmail, String ejectNotificationEmail, String[] aliases, int[] retentionmap, ReportInfo[] rptInfo, boolean sort, int days, long lastModTime) {
        this.notificationEmail = notificationEmail;
        this.ejectNotificationEmail = ejectNotificationEmail;
        this.aliases = aliases;
        this.retentionmap = retentionmap;
        this.rptInfo = rptInfo;
        this.sort = sort;
        this.days = days;
        this.lastModTime = lastModTime;
    }

    /**
     * @return Returns the notificationEmail.
     */
    public String getNotificationEmail() {
        return notificationEmail;
    }

    /**
     * @param notificationEmail The notificationEmail to set.
     */
    public void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    /**
     * @return Returns the ejectNotificationEmail.
     */
    public String getEjectNotificationEmail() {
        return ejectNotificationEmail;
    }

    /**
     * @param ejectNotificationEmail The ejectNotificationEmail to set.
     */
    public void setEjectNotificationEmail(String ejectNotificationEmail) {
        this.ejectNotificationEmail = ejectNotificationEmail;
    }

    /**
     * @return Returns the aliases.
     */
    public String[] getAliases() {
        return aliases;
    }

    /**
     * @param aliases The aliases to set.
     */
    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    /**
     * @return Returns the retentionmap.
     */
    public int[] getRetentionmap() {
        return retentionmap;
    }

    /**
     * @param retentionmap The retentionmap to set.
     */
    public void setRetentionmap(int[] retentionmap) {
        this.retentionmap = retentionmap;
    }

    /**
     * @return Returns the rptInfo.
     */
    public ReportInfo[] getRptInfo() {
        return rptInfo;
    }

    /**
     * @param rptInfo The rptInfo to set.
     */
    public void setRptInfo(ReportInfo[] rptInfo) {
        this.rptInfo = rptInfo;
    }

    /**
     * @return Returns the sort.
     */
    public boolean isSort() {
        return sort;
    }

    /**
     * @param sort The sort to set.
     */
    public void setSort(boolean sort) {
        this.sort = sort;
    }

    /**
     * @return Returns the days.
     */
    public int getDays() {
        return days;
    }

    /**
     * @param days The days to set.
     */
    public void setDays(int days) {
        this.days = days;
    }

    /**
     * @return Returns the lastModTime.
     */
    public long getLastModTime() {
        return lastModTime;
    }

    /**
     * @param lastModTime The lastModTime to set.
     */
    public void setLastModTime(long lastModTime) {
        this.lastModTime = lastModTime;
    }
}
