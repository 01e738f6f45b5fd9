/*
 * Supplies the rows of a four-column table (name, size, used, free) of a configuration's Solaris
 * native disks, with CD-ROM entries filtered out. updateModel(Bmr) must run before any value is
 * read: it stores the configuration that the Used and Free columns are computed against, and it
 * loads the row vector m_label through the base class. getValueAt recomputes used and free lengths
 * from VolCalculations on every call instead of caching them. The column index constants,
 * identifier strings and header array all follow the same order.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

public class SolNativeDisksTableModel extends BMRBaseTableModel {

    /**
     * Header order must match the COL_* indices; getColumnCount and getColumnName both read this
     * array, so adding a column means extending it and every switch below.
     */
    private static final String[] m_columnNames = {
        LocalizedConstants.CH_Name,
        LocalizedConstants.CH_Size,
        LocalizedConstants.CH_Used,
        LocalizedConstants.CH_FreeSpace
    };

    private static final int COL_NAME = 0;
    private static final int COL_SIZE = 1;
    private static final int COL_USED = 2;
    private static final int COL_FREE_SPACE = 3;

    private static final String COL_IDF_NAME = "SolNativeDiskName";
    private static final String COL_IDF_SIZE = "SolNativeDiskSize";
    private static final String COL_IDF_USED = "SolNativeDiskUsed";
    private static final String COL_IDF_FREE_SPACE = "SolNativeDiskFreeSpace";

    private static final String BMR_SOL_NATIVE_DISK_TABLE_MODEL_IDENTIFIER =
        "BMRSolNativeDiskTableModelIdentifier";

    /**
     * Stays null until updateModel is called; the Used and Free columns pass it to
     * VolCalculations.
     */
    private Bmr m_bmr = null;

    private ImageIcon m_diskIcon = new ImageIcon(LocalizedConstants.URL_GF_Disk);
    private ImageIcon m_restrictedIcon = new ImageIcon(LocalizedConstants.URL_GF_DiskGray);

    public SolNativeDisksTableModel() {
        super();
    }

    public void updateModel(Bmr bmr) {
        // Assigned before the rows are loaded, so any cell read caused by the reload already sees
        // the new configuration.
        m_bmr = bmr;
        updateModel(VolFind.skipCdRom(bmr.m_vSolarisNativeDisk));
    }

    public Object getValueAt(int row, int column) {
        // A row holding any other type shows null in every column.
        if (!(m_label.elementAt(row) instanceof SolarisNativeDisk))
            return null;

        SolarisNativeDisk nativeDisk = (SolarisNativeDisk) m_label.elementAt(row);

        // Only the Used and Free branches fill these; the other columns return without touching
        // them.
        long usedLength = 0;
        long freeLength = 0;

        switch (column) {
        case COL_NAME:
            return nativeDisk.getName();
        case COL_SIZE:
            return new SizeInUnits(VolCalculations.getSolarisNativeDiskLength(nativeDisk));
        case COL_USED:
            usedLength = VolCalculations.getSolarisNativeDiskUsedLength(m_bmr, nativeDisk);
            return new SizeInUnits(usedLength);
        case COL_FREE_SPACE:
            freeLength = VolCalculations.getSolarisNativeDiskFreeLength(m_bmr, nativeDisk);
            // A negative free length shows as zero, e.g. -512 becomes a SizeInUnits of 0.
            if (freeLength < 0)
                freeLength = 0;
            return new SizeInUnits(freeLength);
        }

        return null;
    }

    /**
     * The three size columns are right-aligned; Name keeps the default alignment.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] { new Integer(COL_SIZE), new Integer(COL_USED),
                               new Integer(COL_FREE_SPACE) };
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int row) {
        // The cast expects every row to be a SolarisNativeDisk, which holds for rows loaded
        // through updateModel.
        SolarisNativeDisk nativeDisk = (SolarisNativeDisk) getRowObject(row);
        // Restricted disks get the gray disk icon, all others the normal one.
        if (nativeDisk.getRestricted())
            return m_restrictedIcon;

        return m_diskIcon;
    }

    /**
     * Returns fixed identifier strings per column and null for an index outside 0 to 3.
     */
    public String getColumnIdentifier(int columnIndex) {
        switch (columnIndex) {
        case COL_NAME:
            return COL_IDF_NAME;

        case COL_SIZE:
            return COL_IDF_SIZE;

        case COL_USED:
            return COL_IDF_USED;

        case COL_FREE_SPACE:
            return COL_IDF_FREE_SPACE;
        }

        return null;
    }

    public String getModelIdentifier() {
        return BMR_SOL_NATIVE_DISK_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Reports SizeInUnits for exactly the columns where getValueAt returns SizeInUnits; Name falls
     * back to the base class.
     */
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case COL_SIZE:
        case COL_USED:
        case COL_FREE_SPACE:
            return SizeInUnits.class;

        default:
            return super.getColumnClass(columnIndex);
        }
    }
}
