package vrts.nbu.admin.devicemgmt.devwiz;

/**
 * A device host offered for the device scan, and whether the user chose to scan it.
 */
public class WizardHostInfo {

    private final String hostname_;
    private boolean selected_;

    public WizardHostInfo(String hostname, boolean selected) {
        hostname_ = hostname;
        selected_ = selected;
    }

    public String getHostname() {
        return hostname_;
    }

    public boolean isSelected() {
        return selected_;
    }

    public void setSelected(boolean selected) {
        selected_ = selected;
    }
}
