/*
 * Immutable record of a DB2 tablespace, set once by the constructor. Page size and direct I/O are
 * kept as the strings given, not parsed, while the ID and container count are longs.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 tablespace: name, ID, page size, type, number of containers and whether it uses direct I/O.
 */
public class Tablespace {

    private final String name_;
    private final long id_;
    private final String pageSize_;
    private final String type_;
    private final long containers_;
    private final String directIO_;

    public Tablespace(String name, long id, String pageSize, String type, long containers, String directIO) {
        name_ = name;
        id_ = id;
        pageSize_ = pageSize;
        type_ = type;
        containers_ = containers;
        directIO_ = directIO;
    }

    public String getName() {
        return name_;
    }

    public long getId() {
        return id_;
    }

    public String getPageSize() {
        return pageSize_;
    }

    public String getType() {
        return type_;
    }

    /**
     * A count of containers, not the Container objects themselves.
     */
    public long getContainers() {
        return containers_;
    }

    public String getDirectIO() {
        return directIO_;
    }

    /**
     * The name only, or "null" for a null name.
     */
    public String toString() {
        return String.valueOf(name_);
    }
}
