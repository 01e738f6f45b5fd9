/*
 * Adapts a storage service description to the storage unit interface so it can be listed beside
 * ordinary storage units. The wrapped info's name becomes the label at construction, and the label
 * drives toString, equality and hashing. Each instance reports one shared type object whose ID is
 * -4, the value getSmallImageIcon uses to choose service icons, while the property, disk type and
 * role methods return fixed values. Suspension is read from the wrapped info on each call; the
 * snapshot flag and error fields are plain settable state.
 */
package vrts.nbu.admin.sumgmt2;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.admin.icache.StorageUnitDataTypeI;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * The same as a StorageData but in disguise; the data is a StorageServiceInfo 
 *
 */

public class StorageServiceData implements IStorageUnitData, vrts.nbu.admin.icache.LocalizedConstants {

    private StorageServiceInfo m_SSInfo;
    private String m_masterServer;
    private String m_ssLabel;
    private boolean isSnapshotEnabled;
    /**
     * Starts at -1 and keeps that value until setErrorCode is called; the error string starts
     * empty.
     */
    private int errorCode = -1;
    private String errorString = "";


    /**
     * ssinfo must be non-null, since its name is read here to set the first label; a later
     * setLabel replaces it.
     */
    public StorageServiceData(StorageServiceInfo ssinfo, String masterServer) {
        m_masterServer = masterServer;
        m_SSInfo = ssinfo;
        setLabel(m_SSInfo.getName());
    }

    @Override
    public String getLabel() {
        return m_ssLabel;
    }

    @Override
    public String getMasterServerName() {
        return m_masterServer;
    }

    @Override
    public StorageUnitDataTypeI getSUDataType() {
        return typeObject_;
    }

    @Override
    public int getSUDataTypeID() {
        // Resolves to -4 through the shared type object below.
        return getSUDataType().getIntID();
    }

    @Override
    public int getSUDiskType() {
        return 0;
    }

    @Override
    public void setLabel(String label) {
        m_ssLabel = label;    
    }

    public String getDebugName(int i) {
        return StorageServiceData.class.getName();
    }

    @Override
    public Object getPropertyValue(int i) {
        // Returns null for every index, and setPropertyValue ignores its arguments, so no
        // properties are exposed.
        return null;
    }

    public ConfigTypeInf getType() {
        return getSUDataType();
    }

    public void setPropertyValue(int i, Object obj) {
        // no implementation
    }

    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public boolean equals(Object obj) {
        boolean rval = false;
        if (obj == this) {
            rval = true;
        } else if (obj instanceof StorageServiceData) {
            StorageServiceData sulst = (StorageServiceData) obj;
            // Both sides get their type ID from the shared type object, so two services compare
            // equal when their labels match.
            if (m_ssLabel.equals(sulst.m_ssLabel)
                    && (getSUDataTypeID() == sulst.getSUDataTypeID())) {
                rval = true;
            }
        }
        return rval;
    }

    @Override
    public int hashCode() {
        // Mixes the label hash with the type ID; a null label counts as 0, giving 31 * 0 + (-4) =
        // -4, and objects that are equal share both inputs, so they hash alike.
        int h = (m_ssLabel == null) ? 0 : m_ssLabel.hashCode();
        return 31 * h + getSUDataTypeID();
    }


    public StorageServiceInfo getStorageServiceInfo(){
        return m_SSInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * One instance shared by every StorageServiceData; its display strings come from localized
     * constants and it gives no command identifier.
     */
    private static final StorageUnitDataTypeI typeObject_ =
        new StorageUnitDataTypeI() {
            public String getCommandIdentifier() {
                return null;
            }

            public String getDebugName() {
                return StorageUnitDataTypeI.class.getName();
            }

            public String getDisplayName() {
                return vrts.nbu.admin.icache.LocalizedConstants.LB_Service;
            }

            @Override
            public String getDisplayNameInParens() {
                return Util.format(vrts.nbu.admin.icache.LocalizedConstants.LB_SU_Type_Parens,
                        getDisplayName());
            }

            @Override
            public String getFullDisplayName() {
                return vrts.nbu.admin.icache.LocalizedConstants.ST_Storage_Service;
            }

            // storage service type id
            @Override
            public int getIntID() {
                // getSmallImageIcon checks for -4 to route an entry to the storage service icons.
                return -4;
            }

        };

    @Override
    public boolean isSnapshotEnabled() {
        return isSnapshotEnabled;
    }

    @Override
    public void setSnapshotEnabled(boolean isSnapshot) {
        isSnapshotEnabled = isSnapshot;
    }

    /**
     * Get the error string associated with this object.
     *
     * @return The string value
     */

    public String getErrorString() {
        return errorString;
    }

    public void setErrorCode(int newErrorCode) {
        errorCode = newErrorCode;
    }

    /**
     * Set the error string associated with this object.
     *
     * @param newErrorString     the string value
     */

    public void setErrorString(String newErrorString) {
        errorString = newErrorString;
    } 

    public boolean isSuspended() {
        // Not stored here: each call asks the wrapped info, so a change there shows at once,
        // including in which icon is chosen.
        return m_SSInfo.isSuspended();
    } 

    @Override
    public boolean isPrimary() {
        // A storage service reports none of the primary, mirror or independent roles.
        return false;
    } 

    @Override
    public boolean isMirror() {
        return false;
    } 

    @Override
    public boolean isIndependent() {
        return false;
    } 
}
