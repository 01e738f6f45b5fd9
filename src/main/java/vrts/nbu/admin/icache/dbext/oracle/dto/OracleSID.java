/*
 * Immutable record of an Oracle instance: its name, version string, home and host, all set by the
 * constructor and only read afterwards.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle instance (SID): name, version, home and the host it is reached on.
 */
public class OracleSID {

    private final String name_;
    private final String version_;
    private final String home_;
    private final String host_;

    public OracleSID(String name, String version, String home, String host) {
        name_ = name;
        version_ = version;
        home_ = home;
        host_ = host;
    }

    public String getName() {
        return name_;
    }

    public String getVersion() {
        return version_;
    }

    public String getHome() {
        return home_;
    }

    public String getHost() {
        return host_;
    }

    /**
     * Shows the name alone; String.valueOf makes a null name the text "null".
     */
    public String toString() {
        return String.valueOf(name_);
    }
}
