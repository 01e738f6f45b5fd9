/*
 * Describes a storage unit record: its label, master server, data and disk types, and its snapshot
 * and role flags. Of these, this interface lets callers set only the label and the snapshot flag.
 */
package vrts.nbu.admin.icache.intf;

import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.nbu.admin.icache.StorageUnitDataTypeI;

public interface IStorageUnitData extends ConfigInfoInf
{
    public String getLabel();

    public String getMasterServerName();

    public StorageUnitDataTypeI getSUDataType();

    public int getSUDataTypeID();

    public int getSUDiskType();

    public void setLabel(String label);

    public boolean isSnapshotEnabled();

    public void setSnapshotEnabled(boolean value);

    public boolean isPrimary();

    public boolean isMirror();

    public boolean isIndependent();
}
