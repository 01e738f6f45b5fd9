/*
 * Immutable pair of a DB2 partition name and its size as a long; toString gives the name, or
 * "null" when the name is null.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 database partition and its size.
 */
public class PartitionData {

    private final String name_;
    private final long size_;

    public PartitionData(String name, long size) {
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
