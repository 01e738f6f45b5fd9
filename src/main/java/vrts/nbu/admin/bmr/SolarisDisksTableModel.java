/*
 * Supplies a four-column table (name, size, used, free) of the Solaris disks that VolFind reports
 * as unmanaged in a configuration, with CD-ROMs skipped. updateModel(Bmr) must run before values
 * are read, because it stores the configuration that the Used and Free columns query. Both columns
 * call getSolarisDiskUsedSpace on every read, and free space is derived from used space and
 * clamped at zero.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;

public class SolarisDisksTableModel extends BMRBaseTableModel {

    /**
     * Header order must match the COL_* indices below.
     */
    private static final String[] m_columnNames = {
        LocalizedConstants.CH_Name,
        LocalizedConstants.CH_Size,
        LocalizedConstants.CH_Used,
        LocalizedConstants.CH_FreeSpace
    };

    private static final int COL_NAME       = 0;
    private static final int COL_SIZE       = 1;
    private static final int COL_USED       = 2;
    private static final int COL_FREE_SPACE = 3;

    private static final String COL_IDF_NAME = "SolarisDiskName";
    private static final String COL_IDF_SIZE = "SolarisDiskSize";
    private static final String COL_IDF_USED = "SolarisDiskUsed";
    private static final String COL_IDF_FREE_SPACE = "SolarisDiskFreeSpace";

    private static final String BMR_SOLARIS_DISK_TABLE_MODEL_IDENTIFIER =
        "BMRSolarisDiskTableModelIdentifier";

    /**
     * Null until updateModel is called; the Used and Free columns pass it to VolCalculations.
     */
    private Bmr m_bmr = null;
    
    private ImageIcon m_diskIcon = new ImageIcon(LocalizedConstants.URL_GF_Disk);
    private ImageIcon m_restrictedIcon = new ImageIcon(LocalizedConstants.URL_GF_DiskGray);

    public SolarisDisksTableModel() {
        super();
    }

    public void updateModel(Bmr bmr) {
        m_bmr = bmr;
        // Rows are the unmanaged disks minus CD-ROMs, and m_bmr is set beforehand so reads
        // triggered by the reload see the new configuration.
        updateModel(VolFind.skipCdRom(VolFind.getUnmanagedSolarisDisks(bmr)));
    }
    
    public Object getValueAt(int row, int column) {
        // A row holding any other type shows null in every column.
        if (!(m_label.elementAt(row) instanceof SolarisDisk))
            return null;

        SolarisDisk solDisk = (SolarisDisk) m_label.elementAt(row);

        long usedLength = 0;
        long freeLength = 0;

        switch (column) {
        case COL_NAME:
            return solDisk.getName();
        case COL_SIZE:
            return new SizeInUnits(solDisk.getLength());
        case COL_USED:
        	usedLength = VolCalculations.getSolarisDiskUsedSpace(m_bmr, solDisk.getId());
            // A negative used value is shown as 0.
            if (usedLength < 0) usedLength = 0;
            return new SizeInUnits(usedLength);
        case COL_FREE_SPACE:
            // Used space is clamped first, then subtracted from the length, then clamped again.
            // With a length of 1000, a used value of 1200 gives -200, shown as 0, and -10 becomes
            // 0, giving 1000 free.
            usedLength = VolCalculations.getSolarisDiskUsedSpace(m_bmr, solDisk.getId());
            if (usedLength < 0) usedLength = 0;
            freeLength = solDisk.getLength() - usedLength;
            return new SizeInUnits((freeLength < 0)?0:freeLength);
        }

        return null;
    }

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
        // The cast expects every row to be a SolarisDisk, which holds for rows loaded through
        // updateModel.
        SolarisDisk solarisDisk = (SolarisDisk) getRowObject(row);
        // Restricted disks get the gray disk icon, all others the normal one.
        if (solarisDisk.getRestricted())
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
		return BMR_SOLARIS_DISK_TABLE_MODEL_IDENTIFIER;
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
