/*
 * Swing table model that lists optimized duplication targets, one row per
 * STSOptimizedDuplicationTargetsInfo held in stsList. updateModel replaces the list contents, and
 * addRows and removeRows append or drop entries. Each of these batch methods fires a single
 * fireTableDataChanged after all its changes. Cells are wrapped in CollatableString: column 0
 * comes from the target storage server info, and columns 1 to 3 come from splitting the entry's
 * tuple string on "##". getRowKey uses the column-0 value, and getRowObject and setRowObject give
 * index-checked access to the backing entries.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.utilities.CollatableString;

public class OptimizedDuplicationTargetsTableModel extends AbstractTableModel implements vrts.common.swing.VMultiViewModel {

	private static final String[] COLUMN_NAMES = {
		LocalizedConstants.CH_Storage_Server,
		LocalizedConstants.LB_Optimized_duplication_Deduplication_Server_Name,
        LocalizedConstants.LB_Optimized_duplication_Deduplication_Server_Port,
        LocalizedConstants.LB_Optimized_duplication_Deduplication_Server_Username
	};
	
	private static final String TABLE_MODEL_IDENTIFIER = "OptimizedDuplicationTargetsTableModel";
	/**
	 * Identifiers are the column indexes written as strings, one per entry of COLUMN_NAMES.
	 * getColumnIdentifier indexes this array directly, so both arrays must keep the same length.
	 */
	private static final String[] COLUMN_IDENTIFIERS = {"0","1","2","3"};
	private static final String DELIMITER="##";
	/**
	 * Stays null until updateModel or addRows first creates it. While it is null, getRowCount
	 * reports 0 and getRowObject returns null.
	 */
	private ArrayList<STSOptimizedDuplicationTargetsInfo> stsList = null;

	/**
	 * The key is the column-0 cell, which is the target storage server name wrapped in a
	 * CollatableString.
	 */
	public Object getRowKey(int row) {
		return getValueAt(row,0);
	}
	
	public Object getRowObject(int row) {
		if((stsList != null)&&(stsList.size() > row)) {
			return stsList.get(row);
		} 
		return null;
	}

	/**
	 * Replaces only an existing row; an index at or past the list size is ignored and fires no
	 * event. A rowObject of another type throws ClassCastException at the cast.
	 */
	public void setRowObject(int row, Object rowObject) {
		if((stsList != null)&&(stsList.size() > row)) {
			stsList.set(row, (STSOptimizedDuplicationTargetsInfo) rowObject);
			fireTableDataChanged();
		}
	}

	public String getColumnIdentifier(int column) {
		return COLUMN_IDENTIFIERS[column];
	}

	public String getModelIdentifier() {
		return TABLE_MODEL_IDENTIFIER;
	}
	
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public int getRowCount() {
		if(stsList != null) {
			return stsList.size();
		}
		return 0;
	}

	public Object getValueAt(int row, int column) {
		if(stsList == null) {
			return null;
		}
		STSOptimizedDuplicationTargetsInfo stsOptInfo = stsList.get(row);
		if(row < getRowCount()) {
			// Fields 4 to 6 of the delimited tuple hold the dedup server name, port and user name.
			switch(column) {
				case 0:
					return new CollatableString(stsOptInfo.getTargetStorageServerInfo().getName());
				case 1:
					// For the tuple a##b##c##d##srv##10082##admin, column 1 gets "srv", column 2
					// gets "10082" and column 3 gets "admin". The tuple needs at least seven
					// fields, or the index throws ArrayIndexOutOfBoundsException.
					return new CollatableString(stsOptInfo.getTupple().split(DELIMITER)[4]);
				case 2:
					return new CollatableString(stsOptInfo.getTupple().split(DELIMITER)[5]);	
				case 3:
					return new CollatableString(stsOptInfo.getTupple().split(DELIMITER)[6]);		
				default:
					return null;
			}
		}
		return null;
	}
	
	/**
	 * Clearing keeps the same list instance, so a list reference returned earlier by getData shows
	 * the new rows. alist must hold only STSOptimizedDuplicationTargetsInfo elements, or toArray
	 * throws ArrayStoreException; addRows skips its null elements.
	 */
	public void updateModel(ArrayList alist) {
		if(stsList == null) {
			stsList = new ArrayList<STSOptimizedDuplicationTargetsInfo>();
		}
		stsList.clear();
		addRows((STSOptimizedDuplicationTargetsInfo[]) alist.toArray(new STSOptimizedDuplicationTargetsInfo[0]));
	}

	public void addRows(STSOptimizedDuplicationTargetsInfo[] urlDTOs) {
		if(urlDTOs == null) {
			return;
		}
		for (int i=0;i<urlDTOs.length;i++) {
			if(urlDTOs[i] == null) {
				continue;
			}
			addRow(urlDTOs[i]);
		}
		fireTableDataChanged();
	}
	
	/**
	 * Each entry goes through ArrayList.remove(Object), which drops the first element that matches
	 * by equals. Entries that are not in the list are ignored.
	 */
	public void removeRows(STSOptimizedDuplicationTargetsInfo[] stsOptInfo) {
		if(stsOptInfo == null) {
			return;
		}
		for (int i=0;i<stsOptInfo.length;i++) {
			if(stsOptInfo[i] == null) {
				continue;
			}
			removeRow(stsOptInfo[i]);
		}
		fireTableDataChanged();
	}

	private void addRow(STSOptimizedDuplicationTargetsInfo stsOptInfo) {
		if(stsOptInfo == null) {
			return;
		}
		if(stsList == null) {
			stsList = new ArrayList<STSOptimizedDuplicationTargetsInfo>();
		}
		stsList.add(stsOptInfo);
	}
	
	private void removeRow(STSOptimizedDuplicationTargetsInfo stsOptInfo) {
		if (stsOptInfo == null) {
			return;
		}
		stsList.remove(stsOptInfo);		
	}

	/**
	 * Returns the backing list itself, or null before any rows were set.
	 */
	public ArrayList getData(){
		return stsList;
	}
}
