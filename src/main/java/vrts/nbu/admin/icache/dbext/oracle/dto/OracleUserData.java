/*
 * Immutable record of an Oracle user: name, status, profile and default tablespace, all strings
 * fixed by the constructor.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle user: name, account status, profile and default tablespace.
 */
public class OracleUserData {

    private final String name_;
    private final String status_;
    private final String profile_;
    private final String tablespace_;

    public OracleUserData(String name, String status, String profile, String tablespace) {
        name_ = name;
        status_ = status;
        profile_ = profile;
        tablespace_ = tablespace;
    }

    public String getName() {
        return name_;
    }

    public String getStatus() {
        return status_;
    }

    public String getProfile() {
        return profile_;
    }

    /**
     * The default tablespace's name as a plain string, not an OracleTablespace object.
     */
    public String getTablespace() {
        return tablespace_;
    }

    /**
     * A null name shows as "null".
     */
    public String toString() {
        return String.valueOf(name_);
    }
}
