/*
 * Swing table model of deduplication replication targets, with one row per
 * STSDedupReplicationTargetsInfo in stsList. The rows show the target master server, the storage
 * server and the storage server type as strings. updateModel, addRows and removeRows change the
 * list in batches, each firing one fireTableDataChanged at the end. getRowKey joins the type and
 * the server name, and getColumnIndexByName maps a localized heading back to its column index.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.utilities.CollatableString;

public class ReplicationTargetsTableModel extends AbstractTableModel implements vrts.common.swing.VMultiViewModel {

	private static final String[] COLUMN_NAMES = {
		LocalizedConstants.CH_Target_MasterServer,
		LocalizedConstants.CH_Storage_Server,
		LocalizedConstants.CH_Storage_Server_Type
	};
	
	private static final String TABLE_MODEL_IDENTIFIER = "ReplicationTargetsTableModel";
	/**
	 * One identifier per heading in COLUMN_NAMES, indexed by column number.
	 */
	private static final String[] COLUMN_IDENTIFIERS = {"0","1","2"};
	/**
	 * Null until updateModel or addRows first creates it; getRowCount reports 0 while it is null.
	 */
	private ArrayList<STSDedupReplicationTargetsInfo> stsList = null;

	public Object getRowKey(int row) {
		// The key is the type followed by the name in parentheses; a server S of type T gives "T
		// (S)".
		return getValueAt(row, 2) + " (" + getValueAt(row, 1) + ")";
	}

	public Object getRowObject(int row) {
		if((stsList != null)&&(stsList.size() > row)) {
			return stsList.get(row);
		} 
		return null;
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
	
	public Class getColumnClass(int column) {
		return CollatableString.class;
	}

	public int getRowCount() {
		if(stsList != null) {
			return stsList.size();
		}
		return 0;
	}

	public Object getValueAt(int row, int column) {
		// Each getter used below must return non-null, because new String(null) throws
		// NullPointerException.
		STSDedupReplicationTargetsInfo ststarget = stsList.get(row);
		if(row < getRowCount()) {
			switch(column) {
				case 0:
					return new String(ststarget.getTargetMasterServerName());
				case 1:
					return new String(ststarget.getTargetStorageServerName());
				case 2:
					return new String(ststarget.getTargetStorageServerType());	
				default:
					return null;
			}
		}
		return null;
    }
	
	/**
	 * Clearing keeps the same list instance that getData returned earlier. alist must hold only
	 * STSDedupReplicationTargetsInfo elements, or toArray throws ArrayStoreException.
	 */
	public void updateModel(ArrayList alist) {
		if(stsList == null) {
			stsList = new ArrayList<STSDedupReplicationTargetsInfo>();
		}
		stsList.clear();
		addRows((STSDedupReplicationTargetsInfo[]) alist.toArray(new STSDedupReplicationTargetsInfo[0]));
	}

	public void addRows(STSDedupReplicationTargetsInfo[] urlDTOs) {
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
	 * Each target is removed with ArrayList.remove(Object), which matches by equals; entries that
	 * are not present are ignored.
	 */
	public void removeRows(STSDedupReplicationTargetsInfo[] stsTarget) {
		if(stsTarget == null) {
			return;
		}
		for (int i=0;i<stsTarget.length;i++) {
			if(stsTarget[i] == null) {
				continue;
			}
			removeRow(stsTarget[i]);
		}
		fireTableDataChanged();
	}

	private void addRow(STSDedupReplicationTargetsInfo ststarget) {
		if(ststarget == null) {
			return;
		}
		if(stsList == null) {
			stsList = new ArrayList<STSDedupReplicationTargetsInfo>();
		}
		stsList.add(ststarget);
	}
	
	private void removeRow(STSDedupReplicationTargetsInfo ststarget) {
		if (ststarget == null) {
			return;
		}
		stsList.remove(ststarget);		
	}

	public ArrayList getData(){
		return stsList;
	}

	 /**
	  * Only the key is trimmed, and matching is exact and case-sensitive against the localized
	  * headings. The method returns -1 when no heading matches, and a null key throws
	  * NullPointerException.
	  */
	 public int getColumnIndexByName(String columnNameKey){
	      for(int i = 0; i < COLUMN_NAMES.length; i++){
	    	  if(COLUMN_NAMES[i].equals(columnNameKey.trim()))
	    		  return i;
	      }
	      return -1;
	 }
}
