/*
 * Immutable holder of an Oracle template's name and two descriptive strings, summary and details,
 * fixed at construction; toString shows only the name, or "null" if it is null.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle backup template and the two lines that summarize it.
 */
public class DatabaseTemplate {

    private final String name_;
    private final String summary_;
    private final String details_;

    public DatabaseTemplate(String name, String summary, String details) {
        name_ = name;
        summary_ = summary;
        details_ = details;
    }

    public String getName() {
        return name_;
    }

    public String getSummary() {
        return summary_;
    }

    public String getDetails() {
        return details_;
    }

    public String toString() {
        return String.valueOf(name_);
    }
}
