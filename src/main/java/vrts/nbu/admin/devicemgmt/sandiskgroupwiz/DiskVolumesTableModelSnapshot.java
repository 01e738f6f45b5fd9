/*
 * Table model for snapshot volume lists that adds a fifth column, Primary, showing yes or no for
 * each volume. The other four columns are answered by DiskVolumesTableModel.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import javax.swing.JPanel;

import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;

public class DiskVolumesTableModelSnapshot extends DiskVolumesTableModel {
	private static final String COLUMN_NAMES[] = {CH_Volume_Name,
            CH_AvailableSpace, CH_Raw_Size, CH_Replication, LB_NBDG_Wizard_Primary};
	/**
	 * Matched by index to COLUMN_NAMES; COL_PRIMARY, 4, is the last entry in both.
	 */
	private static final String COLUMN_IDENTIFIERS[] = { "VolumeName", "UsableSize", "RawSize" , "Replication", "Primary" };
	private static final int COL_PRIMARY = 4;

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public DiskVolumesTableModelSnapshot(JPanel panel) {
		super(panel);
	}



	/**
	 * Column 4 is read from m_volumeList[row].isPrimary() as LB_Yes or LB_No. Every other column
	 * falls through to the superclass.
	 */
	public Object getValueAt(int row, int column) {
		switch(column){
			case COL_PRIMARY:
			{
				if(m_volumeList[row].isPrimary())
					return LB_Yes;
				else
                	return LB_No;
			}
		}
		return super.getValueAt(row, column);
	}

	public String getColumnIdentifier(int column) {
		return COLUMN_IDENTIFIERS[column];
	}
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}
}
