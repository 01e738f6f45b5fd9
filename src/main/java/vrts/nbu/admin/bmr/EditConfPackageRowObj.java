/*
 * Holds one row of the package table. The id, name, description, date, version, type, device class
 * and architecture are copied from a package record or passed in. The bootable and BMR-discovered
 * flags stay false unless their setters are called. Equality and hash code depend on the id alone,
 * so rows with the same id match in collections whatever their other fields hold.
 */
package vrts.nbu.admin.bmr;

/**
 * Data class for the package table to keep track of data.
 */
public class EditConfPackageRowObj {
    
    /** Unique package ID */
    private long m_id = 0;
    
    /** Package name */
    private String m_name = null;
    
    /** Package description */
    private String m_description = null;
    
    /** Package date */
    private long m_date = 0;
    
    /** Package version */
    private String m_version = null;
    
    /** Package is bootable */
    private boolean m_isBootable = false;
    
    /** Whether the driver discovered by BMR is used */
    private boolean m_useBMRDiscovered = false;
    
    /** Device class */
    private String m_deviceClass = null;
    
    /** Package type */
    private int m_packageType ;
    
    /** Package architecture */
    private String m_arch = null;
    
    
    /**
     * Leaves every field at its default: id 0, type 0, strings null and flags false.
     */
    public EditConfPackageRowObj() {
    }
    
    /**
     * Neither this constructor nor the package constructor sets the bootable or BMR-discovered
     * flags.
     */
    public EditConfPackageRowObj(long id,
            String name,
            String description,
            long date,
            String version,
            int type,
            String deviceClass,
            String architecture) {
        m_id = id;
        m_name = name;
        m_description = description;
        m_date = date;
        m_version = version;
        m_packageType = type;
        m_deviceClass = deviceClass;
        m_arch = architecture;
    }
    
    /**
     * The row's date comes from the package's driver date; the values are copied once, so later
     * changes to pkg do not reach this row.
     */
    public EditConfPackageRowObj(vrts.nbu.admin.bmr.db.Package pkg) {
        m_id = pkg.getId();
        m_name = pkg.getName();
        m_description = pkg.getDescription();
        m_date = pkg.getDriverDate();
        m_version = pkg.getVersion();
        m_packageType = pkg.getType();
        m_deviceClass = pkg.getDeviceClass();
        m_arch = pkg.getArchitecture();
    }
    
    public long getId() {
        return m_id;
    }
    
    public String getName() {
        return m_name;
    }
    
    public String getDescription() {
        return m_description;
    }
    
    /**
     * When the row was built from a package record, this is that package's driver date.
     */
    public long getLongDate() {
        return m_date;
    }
    
    public String getVersion() {
        return m_version;
    }
    
    public boolean isBootable() {
        return m_isBootable;
    }
    
    public boolean isUseBmrDiscovered() {
        return m_useBMRDiscovered;
    }
    
    public int getPackageType() {
        return m_packageType;
    }
    
    public String getDeviceClass() {
        return m_deviceClass;
    }
    
    public void setId(long id) {
        m_id = id;
    }
    
    public void setName(String name) {
        m_name = name;
    }
    
    public void setDescription(String descr) {
        m_description = descr;
    }
    
    public void setLongDate(long date) {
        m_date = date;
    }
    
    public void setVersion(String version) {
        m_version = version;
    }
    
    public void setBootable(boolean bootable) {
        m_isBootable = bootable;
    }
    
    public void setUseBMRDiscovered(boolean val) {
        m_useBMRDiscovered = val;
    }
    
    public void setPackageType(int type) {
        m_packageType = type;
    }
    
    public void setDeviceClass(String deviceClass) {
        m_deviceClass = deviceClass;
    }
    
    public String toString(){
        // Returns null if the name was never set.
        return getName();
    }
    
    public boolean equals(Object obj){
        // Two rows are equal when both are rows of this type and have the same id, even if their
        // names, versions or flags differ.
        if((obj instanceof EditConfPackageRowObj) && (this.getId()== ((EditConfPackageRowObj)obj).getId()))
            return true;
        else
            return false;
    }
    
    public int hashCode(){
        // Folds the 64-bit id into an int by XORing its high and low halves, so equal ids always
        // give equal hashes; for example, id 0x100000001 gives 0x100000000, which casts to 0.
        return (int)(m_id ^ (m_id >>> 32));
    }
    
    public String getArchitecture() {
        return m_arch;
    }
    
    /**
     * Sets the architecture.
     * @param architecture The architecture to set
     */
    public void setArchitecture(String architecture) {
        m_arch = architecture;
    }
    
}
