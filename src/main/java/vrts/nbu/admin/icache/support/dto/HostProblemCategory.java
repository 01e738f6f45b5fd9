package vrts.nbu.admin.icache.support.dto;

/**
 * A problem category as it applies to one kind of host: the processes it covers there, and
 * whether the user chose it.
 */
public class HostProblemCategory {

    private String key_ = null;
    private String displayName_ = null;
    private String processNames_ = null;
    private boolean selected_ = false;

    public HostProblemCategory() {
    }

    public String getKey() {
        return key_;
    }

    public void setKey(String key) {
        key_ = key;
    }

    public String getDisplayName() {
        return displayName_;
    }

    public void setDisplayName(String name) {
        displayName_ = name;
    }

    /**
     * The processes, separated by commas.
     */
    public String getProcessNames() {
        return processNames_;
    }

    public void setProcessNames(String names) {
        processNames_ = names;
    }

    public boolean isSelected() {
        return selected_;
    }

    public void setSelected(boolean selected) {
        selected_ = selected;
    }

    /**
     * As "Name (proc1,proc2)".
     */
    public String getCategoryWithProcessNames() {
        return displayName_ + " (" + (processNames_ == null ? "" : processNames_) + ")";
    }
}
