package vrts.nbu.admin.icache;

import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * The "any available" choice among storage units: a job may use any storage unit of the master
 * server (of the storage unit type set, when one is set).
 */
public class AnyAvailableStorageUnitData implements IStorageUnitData {

    /** Data type ID of the "any available" choice. */
    public static final int SU_DATA_TYPE_ID = -3;

    private String masterServerName_;
    private String label_ = LocalizedConstants.ANY_AVAILABLE_STRING1;
    private int stuType_ = -1;
    private boolean snapshotEnabled_ = false;

    public AnyAvailableStorageUnitData() {
        this(null);
    }

    public AnyAvailableStorageUnitData(String masterServerName) {
        masterServerName_ = masterServerName;
    }

    public String getMasterServerName() {
        return masterServerName_;
    }

    public String getLabel() {
        return label_;
    }

    public void setLabel(String label) {
        label_ = label;
    }

    /**
     * Limits the choice to storage units of that type; -1 for any type.
     */
    public void setStuType(int type) {
        stuType_ = type;
    }

    public StorageUnitDataTypeI getSUDataType() {
        return null;
    }

    public int getSUDataTypeID() {
        return SU_DATA_TYPE_ID;
    }

    public int getSUDiskType() {
        return stuType_;
    }

    public boolean isSnapshotEnabled() {
        return snapshotEnabled_;
    }

    public void setSnapshotEnabled(boolean value) {
        snapshotEnabled_ = value;
    }

    public boolean isPrimary() {
        return false;
    }

    public boolean isMirror() {
        return false;
    }

    public boolean isIndependent() {
        return false;
    }

    /**
     * Property 0 is the label.
     */
    public Object getPropertyValue(int propertyId) {
        return (propertyId == 0) ? label_ : null;
    }

    public String toString() {
        return label_;
    }
}
