/*
 * Immutable record of a DB2 database, fixed by its constructor. The partition count is a boxed
 * Integer, so it may be null and callers must check it before unboxing.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A DB2 database: its name, alias, server and number of partitions (nodes).
 */
public class Database {

    private final String name_;
    private final String alias_;
    private final String server_;
    private final Integer nodeSize_;

    public Database(String name, String alias, String server, Integer nodeSize) {
        name_ = name;
        alias_ = alias;
        server_ = server;
        nodeSize_ = nodeSize;
    }

    public String getName() {
        return name_;
    }

    public String getAlias() {
        return alias_;
    }

    public String getServer() {
        return server_;
    }

    public Integer getNodeSize() {
        return nodeSize_;
    }

    /**
     * A null name shows as "null".
     */
    public String toString() {
        return String.valueOf(name_);
    }
}
