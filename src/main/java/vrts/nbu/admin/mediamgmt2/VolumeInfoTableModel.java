/*
 * Presents an array of VolumeInfo as table rows with fourteen attribute columns. Column
 * identifiers and headers are parallel arrays indexed by column, and getValueAt maps each index to
 * one attribute. Counts are returned as Long and text as collatable strings, so each sorts in its
 * own way.
 */
package vrts.nbu.admin.mediamgmt2;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * The volumes of the media view, one a row, with their attributes as columns.
 */
public class VolumeInfoTableModel extends BaseInfoTableModel implements VTableEnhancedModel, LocalizedConstants
{
    /**
     * COLUMN_IDS and COLUMN_HEADERS must keep the same length and order, since getColumnCount uses
     * only COLUMN_IDS.
     */
    private static final String[] COLUMN_IDS = {"CH_Media_ID", "CH_Media_Type", "CH_Barcode", "CH_Robot_Type",
        "CH_Robot_Number", "CH_Robot_Host", "CH_Slot", "CH_Volume_Group", "CH_Volume_Pool", "CH_Mounts",
        "CH_Max_Mounts", "CH_Time_Assigned", "CH_Media_Owner", "CH_Description"};

    private static final String[] COLUMN_HEADERS = {vrts.nbu.LocalizedConstants.CH_Media_ID,
        vrts.nbu.LocalizedConstants.CH_Media_Type, CH_Barcode, CH_Robot_Type, CH_Robot_Number, CH_Robot_Host,
        CH_Slot, CH_Volume_Group, CH_Volume_Pool, CH_Mounts, CH_Max_Mounts, CH_Time_Assigned, CH_Media_Owner,
        CH_Description};

    public int getRowCount()
    {
        // A null data array gives an empty table rather than an exception.
        return (data_ == null) ? 0 : data_.length;
    }

    public int getColumnCount()
    {
        return COLUMN_IDS.length;
    }

    public String getColumnName(int column)
    {
        return COLUMN_HEADERS[column];
    }

    public String getColumnIdentifier(int column)
    {
        return COLUMN_IDS[column];
    }

    public Object getRowObject(int row)
    {
        return data_[row];
    }

    /**
     * Counts are numbers, so that they sort as numbers; the rest are texts.
     */
    public Class getColumnClass(int column)
    {
        // Indexes 4, 9 and 10 must match the cases that return Long in getValueAt. Reordering the
        // columns means changing both places.
        return (column == 4 || column == 9 || column == 10) ? Long.class : Object.class;
    }

    public Object getValueAt(int row, int column)
    {
        VolumeInfo v = (VolumeInfo) data_[row];
        switch (column)
        {
            case 0:
                return getCollatableString(v.getMediaID());
            case 1:
                return getCollatableString(v.getMediaTypeName());
            case 2:
                return getCollatableString(v.getBarcode());
            case 3:
                return getCollatableString(v.getRobotType());
            case 4:
                // Standalone volumes return null here, so their robot number cell stays empty.
                return (v.getRobotInfo() == null) ? null : Long.valueOf(v.robotNumber_);
            case 5:
                return getCollatableString(v.getRobotHost());
            case 6:
                return getCollatableString(v.getRobotSlot());
            case 7:
                return getCollatableString(v.volumeGroup_);
            case 8:
                return getCollatableString(v.getVolumePool());
            case 9:
                return Long.valueOf(v.nmounts_);
            case 10:
                return Long.valueOf(v.getIntMaxMounts());
            case 11:
                return getCollatableString(v.getAssigned());
            case 12:
                return getCollatableString(v.getMediaOwner());
            // The default case serves column 13, the description.
            default:
                return getCollatableString(v.getDescription());
        }
    }
}
