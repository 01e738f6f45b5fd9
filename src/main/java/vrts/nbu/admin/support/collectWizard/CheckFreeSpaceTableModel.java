/*
 * A table model with three String columns, mount point, free space and total capacity, over a list
 * of FreeSpaceOnMountPoint shown in list order. setData replaces the list and fires a full
 * data-changed event; a null list shows zero rows. It also supplies fixed text identifiers for the
 * model and each column, and exposes the mount point as the row key and the DTO as the row object.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPoint;

public class CheckFreeSpaceTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel{
	private static final int COLUMN_COUNT = 3;
	private static final int COL_MOUNT_POINT = 0;
	private static final int COL_FREE_SPACE = 1;
	private static final int COL_TOTAL_CAPACITY = 2;
	/**
	 * The three arrays are indexed by the COL_ constants, so their order must stay mount point,
	 * free space, total capacity.
	 */
	private static final String[] COLUMN_NAMES = {CH_Mount_Point, CH_FREE_SPACE, CH_Total_Capacity};
	private static final String MODEL_IDENTIFIER = "CheckFreeSpaceTableModel";
	private static final String[] COLUMN_IDENTIFIERS = {"MountPoint", "FreeSpace", "TotalCapacity"};

	private List<FreeSpaceOnMountPoint> m_infoList;
	
	public CheckFreeSpaceTableModel(){
		
	}
	
	/**
	 * Sets the mount point data to be displayed.
	 * A call to this method causes the data in the table to be refreshed.
	 */
	public void setData(List<FreeSpaceOnMountPoint> infosToDisplay){
		m_infoList = infosToDisplay;
		fireTableDataChanged();
	}

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	public int getRowCount() {
		if(m_infoList == null){
			return 0;
		}
		return m_infoList.size();
	}

	public Object getValueAt(int row, int col) {
		
		// Expects a non-null list and a row in range, which holds when the table asks only for
		// rows below getRowCount.
		FreeSpaceOnMountPoint freeSpaceOnMountPoint = m_infoList.get(row);
		Object cellValue = null;
		if (freeSpaceOnMountPoint != null){
			switch(col) {
				case CheckFreeSpaceTableModel.COL_FREE_SPACE:
					cellValue = freeSpaceOnMountPoint.getFreeSpace();
					break;
				case CheckFreeSpaceTableModel.COL_MOUNT_POINT:
					cellValue = freeSpaceOnMountPoint.getMountPoint();
					break;
				
				case CheckFreeSpaceTableModel.COL_TOTAL_CAPACITY:
					cellValue = freeSpaceOnMountPoint.getTotalSpace();
					break;
				
				default:
			}
		} else {
			// A null list element shows as an empty string in every column; an unknown column
			// index returns null.
			cellValue = "";
		}
		return cellValue;
	}
	
	public String getColumnName(int column) {
		// A column outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return CheckFreeSpaceTableModel.COLUMN_NAMES[column];
	}
	
	public Class getColumnClass(int column){
		return String.class;
	}
	
	public String getColumnIdentifier(int column) {
		return CheckFreeSpaceTableModel.COLUMN_IDENTIFIERS[column];
	}
	
	public String getModelIdentifier(){
		return MODEL_IDENTIFIER;
	}

	public Object getRowKey(int row) {
		// The row key is the mount point text from column 0.
		return getValueAt(row, 0);
	}
	
	public Object getRowObject (int row)
	{
		// Returns the DTO itself.
		return (m_infoList.get (row));	 
	}
}
