/*
 * Immutable pair of a DB2 instance name and version string; toString gives the name, printing
 * "null" for a null name through String.valueOf.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 instance on a client and its version.
 */
public class Instance {

    private final String name_;
    private final String version_;

    public Instance(String name, String version) {
        name_ = name;
        version_ = version;
    }

    public String getName() {
        return name_;
    }

    public String getVersion() {
        return version_;
    }

    public String toString() {
        return String.valueOf(name_);
    }
}
