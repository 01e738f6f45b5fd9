/*
 * Immutable pair of an Oracle instance name and its size as a long; toString gives the name, or
 * "null" when it is null.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle instance and its size.
 */
public class OracleSIDData {

    private final String name_;
    private final long size_;

    public OracleSIDData(String name, long size) {
        name_ = name;
        size_ = size;
    }

    public String getName() {
        return name_;
    }

    public long getSize() {
        return size_;
    }

    public String toString() {
        return String.valueOf(name_);
    }
}
