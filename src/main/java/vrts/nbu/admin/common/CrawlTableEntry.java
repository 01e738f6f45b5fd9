package vrts.nbu.admin.common;

/**
 * Table entry representing a storage server
 */
public class CrawlTableEntry {
    /** name of the host */
    private String hostName_;
    /** has been selected? */
    private boolean selected_ = false;
    
    /**
     * The host name is kept as given, and a new entry starts unselected.
     */
    public CrawlTableEntry(String hostName) {
        hostName_ = hostName;
    }
    
    /**
     * get the hostname
     */
    public String getHostname() {
        return hostName_;
    }
    
    /**
     * has this item been selected?
     */
    public boolean isSelected() {
        return selected_;
    }
    
    /**
     * Set the selection state
     */
    public void setSelected(boolean selected) {
        selected_ = selected;
    }
}
