package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.common.swing.table.VTableRtAlignColumnsModel;
import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

/**
 * Model to display the list of cloud volumes.
 */
public class CloudVolumesTableModel extends AbstractTableModel
        implements vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants, VTableModel, VTableEnhancedModel,
        VTableRtAlignColumnsModel {
    // Data member for number of columns
    private static final int COLUMN_COUNT = 3;
    // Data members that identify particular columns
    private static final int COL_VOLUME_NAME = 0;
    private static final int COL_CAPACITY = 1;
    
    // The "Region" column is displayed only when regions are supported.
    public static final int COL_REGION = 2;

    private static final int DECIMAL_DIGITS = 2;

    // region shown when none is set or regions are not supported.
    public static final String DEFAULT_REGION = "US Standard";

    private final static String[] COLUMN_NAMES = {
            vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CloudVolumeName,
            vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Capacity,
            vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Region };

    private static final String MODEL_IDENTIFIER = "SelectVolumes";
    private static final String[] COLUMN_IDENTIFIERS = { "CloudVolumeName", "Capacity", "Region" };

    private ArrayList<DiskVolumeInfo> m_volumeList = null;
    private boolean isRegionSupported = false;

    public CloudVolumesTableModel() {
        m_volumeList = new ArrayList<DiskVolumeInfo>();
    }

    /**
     * cap is either the localized Unlimited label, compared without case, or a decimal count of
     * units; any other text throws NumberFormatException. The unit is MB, GB or TB, compared
     * without case, and any other value leaves cap counted as bytes. Example: cap "5", unit "GB"
     * gives 5 × 1073741824 = 5368709120 bytes.
     */
    public void addRow(String name, String cap, String usage) throws NumberFormatException {
        if (m_volumeList != null) {
            long usableSize = 0;
            if (!cap.equalsIgnoreCase(
                    vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Unlimited)) {
                // Unlimited, zero and negative counts all leave the size at 0.
                if (Long.parseLong(cap) > 0) { // usablesize has valid size
                    usableSize = Long.parseLong(cap);
                    if (usage.equalsIgnoreCase("MB")) {
                        usableSize *= (1024 * 1024);
                    } else if (usage.equalsIgnoreCase("GB")) {
                        usableSize *= (1024 * 1024 * 1024);
                    } else if (usage.equalsIgnoreCase("TB")) {
                        // The cast makes the TB factor a long, since 1024^4 does not fit in an
                        // int.
                        usableSize *= ((long) 1024 * 1024 * 1024 * 1024);
                    }
                }
            }
            // A negative result is clamped to 0, which the capacity column shows as unlimited.
            if (usableSize < 0)
                usableSize = 0;

            String description = "";
            int freeSpacePercent = -1;
            // -1 is passed as the free space percent, and the description is empty.
            DiskVolumeInfo diskVolume = new DiskVolumeInfo(name, description, freeSpacePercent);
            diskVolume.setUsableSize(usableSize);
            addRow(diskVolume);
            fireTableDataChanged();
        }

    }

    /**
     * Add a row to the table data
     * 
     * @param dvomDiskVolume
     *            the volume to add
     */
    public void addRow(DiskVolumeInfo dvomDiskVolume) {
        m_volumeList.add(dvomDiskVolume);
        fireTableDataChanged();
    }

    /**
     * Remove a volume from the table.
     * 
     * @param dv
     *            The volume to be removed.
     */
    public void removeRow(DiskVolumeInfo dv) {
        m_volumeList.remove(dv);
        fireTableDataChanged();
    }

    public void removeRows(ArrayList<DiskVolumeInfo> dvolumeList) {
        for (int i = 0; i < dvolumeList.size(); i++)
            m_volumeList.remove(dvolumeList.get(i));

        fireTableDataChanged();
    }

    /**
     * The caller's list itself is stored, so later changes to that list, and removeRow or
     * removeRows calls here, affect both sides. A null list gives a row count of 0.
     */
    public void setData(ArrayList<DiskVolumeInfo> dlist) {
        m_volumeList = dlist;

        fireTableDataChanged();
    }

    /**
     * Return the number of columns in the data model.
     * 
     * @return Number of columns in the model.
     */
    public int getColumnCount() {
        // check to decide if region column to be add or not
        if (isRegionSupported)
            return COLUMN_COUNT;
        else
            return COLUMN_COUNT - 1;

    }

    /**
     * Return the number of rows in the data table.
     * 
     * @return number of volumes in the model
     */
    public int getRowCount() {

        if (m_volumeList == null)
            return 0;
        else
            return m_volumeList.size();
    }

    /**
     * Return the object that should go in the row/column specified.
     * 
     * @param rowIndex
     *            The index of the row where the volume is located
     * @param columnIndex
     *            The index of the column where the data is located
     * 
     * @return the data specified
     * 
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object result = null;
        DiskVolumeInfo dmDiskVolume = m_volumeList.get(rowIndex);
        switch (columnIndex) {
        case COL_VOLUME_NAME:
            result = dmDiskVolume.getName();
            break;
        case COL_CAPACITY:

            // 0 or less means unlimited, matching how addRow and addRegionRow store an unlimited
            // or unknown size.
            if (dmDiskVolume.getUsableSize() <= 0L) {
                result = vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Unlimited;
            } else {
                result = new SizeInUnits(dmDiskVolume.getUsableSize(), DECIMAL_DIGITS);
            }
            break;
        case COL_REGION:

            if (isRegionSupported) {
                // An empty region falls back to the default name.
                if ("".equals(dmDiskVolume.getRegion()))
                    result = DEFAULT_REGION;
                else
                    result = dmDiskVolume.getRegion();
            } else {
                result = DEFAULT_REGION;
            }
            break;

        }
        return result;
    }

    /**
     * Check if name is duplicate.
     * 
     */
    public boolean isValidName(String volName) {
        boolean isValid = true;
        for (int i = 0; i < m_volumeList.size(); i++) {
            String diskVolName = (String) getRowKey(i);
            if (diskVolName.equals(volName)) {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    /**
     * Return the class of the column
     * 
     * @param columnIndex
     *            The index of the column
     * @return The object class associated with the column
     */
    public Class getColumnClass(int columnIndex) {
        Class result = String.class;
        switch (columnIndex) {
        case COL_CAPACITY:
            result = SizeInUnits.class;
            break;
        }
        return result;
    }

    // /// VTableModel methods

    /**
     * Return identifier (tag) corresponding to the index specified. Identifiers are used for saving column order and width.
     * 
     * @param index
     *            Index of column
     * 
     * @return Identifier corresponding to the column index
     */
    public String getColumnIdentifier(int index) {
        // The index must be 0 to 2; identifiers are fixed in column order and used for saved
        // column order and width.
        return COLUMN_IDENTIFIERS[index];
    }

    /**
     * Returns the identifier for the model. Used to uniquely identify the model for listeners and event catchers.
     * 
     * @return model identifier
     */
    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    // /// VTableEnhancedModel methods

    /**
     * Get an object that will uniquely identify the row specified.
     * 
     * @param rowIndex
     *            Index of the row whose identifier is desired
     * 
     * @return a unique identifier (ID) for the row specified
     */
    public Object getRowKey(int rowIndex) {
        // Return volume name as row identifier
        return getValueAt(rowIndex, COL_VOLUME_NAME);
    }

    /**
     * Get an object associated with a specific row in the table. Returns the volume at the row index.
     * 
     * @param rowIndex
     *            Index of the row whose object is desired
     * 
     * @return row object (volume information)
     */
    public Object getRowObject(int rowIndex) {
        Object rowObject = null;

        // Returns null when the list is null or the index is past the last row.
        if ((m_volumeList != null) && (m_volumeList.size() > rowIndex)) {
            rowObject = m_volumeList.get(rowIndex);
        }

        return rowObject;
    }

    // /// AbstractTableModel methods

    /**
     * Return the name of the column
     * 
     * @param columnIndex
     *            The index of the column
     * @return The name of the column
     */
    public String getColumnName(int columnIndex) {
        // Column names are fixed in index order, matching the COL_ constants.
        return COLUMN_NAMES[columnIndex];
    }

    /**
     * Return the indexes of the columns that have right aligned values
     * 
     * @return The indexes of the right-aligned colums
     */
    public int[] getColumnIndexesForRightAlignment() {
        int[] alignedColumns = { COL_CAPACITY };
        return alignedColumns;
    }

    public boolean isRegionSupported() {
        return isRegionSupported;
    }

    public void setRegionSupported(boolean isRegionSupported) {
        this.isRegionSupported = isRegionSupported;
    }

    /**
     * Add a volume row with region details.
     * 
     * @param name
     *            volume name
     * @param regionUrl
     *            region URL
     * @param region
     *            region name
     */
    public void addRegionRow(String name, String regionUrl, String region) {

        if (m_volumeList != null) {
            String description = "";
            int freeSpacePercent = -1;

            DiskVolumeInfo diskVolume = new DiskVolumeInfo(name, description, freeSpacePercent);
            long usableSize = 0L;
            diskVolume.setUsableSize(usableSize);
            diskVolume.setRegionUrl(regionUrl);
            diskVolume.setRegion(region);
            addRow(diskVolume);
            fireTableDataChanged();

        }

    }

}
