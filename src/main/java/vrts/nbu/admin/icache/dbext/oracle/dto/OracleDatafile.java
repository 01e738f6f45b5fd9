/*
 * Immutable record of an Oracle data file fixed at construction. Size is a long, while status and
 * the auto-extend flag stay strings as given rather than being turned into booleans or enums.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle data file: name, size, status and whether it extends itself.
 */
public class OracleDatafile {

    private final String name_;
    private final long size_;
    private final String status_;
    private final String autoExtend_;

    public OracleDatafile(String name, long size, String status, String autoExtend) {
        name_ = name;
        size_ = size;
        status_ = status;
        autoExtend_ = autoExtend;
    }

    public String getName() {
        return name_;
    }

    public long getSize() {
        return size_;
    }

    public String getStatus() {
        return status_;
    }

    public String getAutoExtend() {
        return autoExtend_;
    }

    /**
     * A null name prints as "null".
     */
    public String toString() {
        return String.valueOf(name_);
    }
}
