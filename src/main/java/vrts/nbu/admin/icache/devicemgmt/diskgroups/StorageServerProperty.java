/*
 * Mutable bean for one storage server property whose value is an untyped Object. The CDT_* code in
 * intDataType says how to read that value; it defaults to CDT_STRING, while every other field
 * starts null or false.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

/**
 * A configuration property of a storage server: name, value, data type (CDT_*), whether it may
 * be changed and its description.
 */
public class StorageServerProperty {

    public static final int CDT_BOOLEAN = 0;
    public static final int CDT_INTEGER = 1;
    public static final int CDT_STRING = 2;

    private String name_ = null;
    /**
     * Typed as Object so one field can hold a boolean, integer or string value; nothing here
     * checks that it matches intDataType_.
     */
    private Object value_ = null;
    private int intDataType_ = CDT_STRING;
    private boolean readOnly_ = false;
    private String description_ = null;

    public StorageServerProperty() {
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public Object getValue() {
        return value_;
    }

    public void setValue(Object value) {
        value_ = value;
    }

    public int getIntDataType() {
        return intDataType_;
    }

    public void setIntDataType(int type) {
        intDataType_ = type;
    }

    public boolean isReadOnly() {
        return readOnly_;
    }

    public void setReadOnly(boolean readOnly) {
        readOnly_ = readOnly;
    }

    public String getDescription() {
        return description_;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    /**
     * Prints name=value, with a null name or value shown as "null"; for example, a fresh instance
     * gives "null=null".
     */
    public String toString() {
        return name_ + "=" + value_;
    }
}
