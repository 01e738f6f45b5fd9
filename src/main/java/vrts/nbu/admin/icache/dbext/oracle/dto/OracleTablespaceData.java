package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle tablespace as the tablespace list gives it: name, size and status.
 */
public class OracleTablespaceData {

    private final String name_;
    private final long size_;
    private final String status_;

    public OracleTablespaceData(String name, long size, String status) {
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
