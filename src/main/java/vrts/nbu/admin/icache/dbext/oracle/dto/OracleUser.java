/*
 * Immutable wrapper around one Oracle user name; toString returns that name, or "null" for null.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle database user.
 */
public class OracleUser {

    private final String name_;

    public OracleUser(String name) {
        name_ = name;
    }

    public String getName() {
        return name_;
    }

    public String toString() {
        return String.valueOf(name_);
    }
}
