package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * A storage unit group: its members in order and how a member is chosen for a job.
 */
public class StorageUnitGroup extends BaseInfo implements IStorageUnitData {

    /** Data type ID of a storage unit group. */
    public static final int SU_DATA_TYPE_ID = -2;

    private String masterServerName_;
    private String label_;
    private String selectionType_;
    private String[] members_;
    private boolean snapshotEnabled_ = false;

    /**
     * As the storage unit list gives a group: its members are the storage units found.
     */
    public String getKey() {
        return label_;
    }

    public StorageUnitGroup(String masterServerName, String label, int selectionType,
                            StorageUnitInfo[] members) {
        masterServerName_ = masterServerName;
        label_ = label;
        selectionType_ = Integer.toString(selectionType);
        Vector<String> names = new Vector<String>();
        for (int i = 0; members != null && i < members.length; i++) {
            if (members[i] != null) {
                names.add(members[i].getLabel());
                snapshotEnabled_ |= members[i].isSnapshotEnabled();
            }
        }
        members_ = names.toArray(new String[names.size()]);
    }

    public StorageUnitGroup(String masterServerName, String label, String selectionType, String[] members) {
        masterServerName_ = masterServerName;
        label_ = label;
        selectionType_ = selectionType;
        members_ = (members == null) ? new String[0] : members;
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

    public String getSelectionType() {
        return selectionType_;
    }

    /**
     * The labels of the members, in the group's order.
     */
    public String[] getMembers() {
        return members_;
    }

    /**
     * The members among the given storage units (element 0, in the group's order) and the labels
     * of members not among them (element 1).
     */
    public Vector[] getMembers(StorageUnitInfo[] storageUnits) {
        Vector<StorageUnitInfo> found = new Vector<StorageUnitInfo>();
        Vector<String> missing = new Vector<String>();
        for (int i = 0; i < members_.length; i++) {
            StorageUnitInfo match = null;
            for (int j = 0; storageUnits != null && j < storageUnits.length && match == null; j++) {
                if (storageUnits[j] != null && members_[i].equalsIgnoreCase(storageUnits[j].getLabel())) {
                    match = storageUnits[j];
                }
            }
            if (match != null) {
                found.add(match);
            } else {
                missing.add(members_[i]);
            }
        }
        return new Vector[] {found, missing};
    }

    public StorageUnitDataTypeI getSUDataType() {
        return null;
    }

    public int getSUDataTypeID() {
        return SU_DATA_TYPE_ID;
    }

    /**
     * A group has no disk type of its own.
     */
    public int getSUDiskType() {
        return -1;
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
