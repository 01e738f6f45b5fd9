package vrts.nbu.admin.icache;

/**
 * The configuration entries of one server as bpgetconfig lists them ("KEY = value" lines).
 */
public class NBConfigurationInfo {

    private final String hostName_;
    private final String[] entries_;

    public NBConfigurationInfo(String hostName, String[] entries) {
        hostName_ = hostName;
        entries_ = (entries == null) ? new String[0] : entries;
    }

    public String toString() {
        return "NBConfigurationInfo: " + hostName_ + " (" + entries_.length + " entries)";
    }
}
