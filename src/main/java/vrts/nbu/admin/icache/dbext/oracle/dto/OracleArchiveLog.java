/*
 * Immutable record of an Oracle archive log: its name and three long values (size, sequence and
 * thread), all set by the constructor and only read afterwards. toString returns the name, giving
 * "null" for a null name.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle archive log: name, size, sequence and thread.
 */
public class OracleArchiveLog {

    private final String name_;
    private final long size_;
    private final long sequence_;
    private final long thread_;

    public OracleArchiveLog(String name, long size, long sequence, long thread) {
        name_ = name;
        size_ = size;
        sequence_ = sequence;
        thread_ = thread;
    }

    public String getName() {
        return name_;
    }

    public long getSize() {
        return size_;
    }

    public long getSequence() {
        return sequence_;
    }

    public long getThread() {
        return thread_;
    }

    public String toString() {
        return String.valueOf(name_);
    }
}
