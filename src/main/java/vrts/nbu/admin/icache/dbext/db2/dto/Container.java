/*
 * Immutable record of one DB2 tablespace container; all six values are fixed by the constructor
 * and only read afterwards, and toString shows just the name.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * A container of a DB2 tablespace: name, ID, type, status, pages and availability.
 */
public class Container {

    private final String name_;
    private final long id_;
    private final String type_;
    private final String status_;
    private final long pages_;
    private final String availability_;

    public Container(String name, long id, String type, String status, long pages, String availability) {
        name_ = name;
        id_ = id;
        type_ = type;
        status_ = status;
        pages_ = pages;
        availability_ = availability;
    }

    public String getName() {
        return name_;
    }

    public long getId() {
        return id_;
    }

    public String getType() {
        return type_;
    }

    public String getStatus() {
        return status_;
    }

    public long getPages() {
        return pages_;
    }

    public String getAvailability() {
        return availability_;
    }

    /**
     * String.valueOf turns a null name into the text "null" instead of returning null, so display
     * code always gets a string.
     */
    public String toString() {
        return String.valueOf(name_);
    }
}
