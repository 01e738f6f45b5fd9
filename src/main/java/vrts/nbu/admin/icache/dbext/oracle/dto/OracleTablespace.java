/*
 * Immutable record of an Oracle tablespace name, its size as a long and its status string, all
 * fixed by the constructor; toString shows the name, or "null" for a null name.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle tablespace: name, size and status.
 */
public class OracleTablespace {

    private final String name_;
    private final long size_;
    private final String status_;

    public OracleTablespace(String name, long size, String status) {
        name_ = name;
        size_ = size;
        status_ = status;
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

    public String toString() {
        return String.valueOf(name_);
    }
}
