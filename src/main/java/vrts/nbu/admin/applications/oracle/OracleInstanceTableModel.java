/*
 * Backs a nine-column table of Oracle instance records covering name, state, host, OS type, home
 * directories, group, registration time and policies. The rows live in one list: setData replaces
 * it, and the add, remove and updateModel methods edit it in place. Every change that alters the
 * list ends in fireTableDataChanged, so views redraw the whole table. getValueAt turns the stored
 * registration time into a Date, and getColumnClass reports Date for that column to match. Each
 * row can be fetched as a record, or by its instance name as key, through the VMultiViewModel
 * methods.
 */
package vrts.nbu.admin.applications.oracle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

/*************************************************************************
 * 
 * FUNCTION : The class OracleInstanceTableModel class is the model for table of Oracle
 * Instance information
 * 
 *************************************************************************/
public class OracleInstanceTableModel extends BaseInfoTableModel implements
		LocalizedConstants, VMultiViewModel {

	private static final int COL_INSTANCE_NAME = 0;
	private static final int COL_STATE = 1;
	private static final int COL_HOST = 2;
	private static final int COL_OS_TYPE = 3;
	private static final int COL_ORACLE_HOME = 4;
	private static final int COL_ORACLE_TNSADMHOME = 5;
	private static final int COL_INSTANCE_GROUP = 6;
	private static final int COL_REGISTERED = 7;
	private static final int COL_POLICIES = 8;

	/**
	 * Both static arrays are sized from this value and indexed by the COL_ constants. Adding a
	 * column needs a constant, an entry in each array and cases in getValueAt and getColumnClass.
	 */
	private static int NUM_COLUMNS = 9;
	private static String[] columnIDs;
	static {
		columnIDs = new String[NUM_COLUMNS];
		columnIDs[COL_INSTANCE_NAME] = "CH_Instance_Name";
		columnIDs[COL_STATE] = "CH_State";
		columnIDs[COL_HOST] = "CH_Host";
		columnIDs[COL_OS_TYPE] = "CH_OS_Type";
		columnIDs[COL_ORACLE_HOME] = "CH_Oracle_Home";
		columnIDs[COL_ORACLE_TNSADMHOME] = "CH_Oracle_TNSAdminHome";
		columnIDs[COL_INSTANCE_GROUP] = "CH_Instance_Group";
		columnIDs[COL_REGISTERED] = "CH_Registered";
		columnIDs[COL_POLICIES] = "CH_Policies";

	}

	/**
	 * setData stores the given list itself, so rows added later through addRow or addRows also end
	 * up in the caller's list.
	 */
	private ArrayList<OracleInstanceInfo> m_instancesList = new ArrayList<OracleInstanceInfo>();

	private static String[] columnHeaders;
	static {
		columnHeaders = new String[NUM_COLUMNS];
		columnHeaders[COL_INSTANCE_NAME] = CH_Instance_Name;
		columnHeaders[COL_STATE] = CH_State;
		columnHeaders[COL_HOST] = CH_Host;
		columnHeaders[COL_OS_TYPE] = CH_OS_Type;
		columnHeaders[COL_ORACLE_HOME] = CH_Oracle_Home;
		columnHeaders[COL_ORACLE_TNSADMHOME] = CH_Oracle_TNSAdminHome;
		columnHeaders[COL_INSTANCE_GROUP] = CH_Instance_Group;
		columnHeaders[COL_REGISTERED] = CH_Registered;
		columnHeaders[COL_POLICIES] = CH_Policies;

	}

	/**
	 * Sets data for the table model
	 * 
	 * @param m_instancesList
	 *            instances details
	 */
	public void setData(ArrayList<OracleInstanceInfo> m_instancesList) {
		this.m_instancesList = m_instancesList;
		fireTableDataChanged();
	}

	/********************************************************************************
	 * VMultiViewModel implementation
	 ********************************************************************************/
	public Object getRowKey(int i) {
		// Rows are keyed by instance name.
		return m_instancesList.get(i).getInstanceName(); 
	}

	public OracleInstanceInfo getRowObject(int i) {
		return m_instancesList.get(i);
	}

	public String getModelIdentifier() {
		return this.getClass().getName();
	}

	public String getColumnIdentifier(int column) {
		return columnHeaders[column];
	}

	
	public int getRowCount() {
		// A null list, as setData can leave it, counts as zero rows.
		if (m_instancesList == null)
			return 0;
		return m_instancesList.size();
	}

	
	public int getColumnCount() {
		return columnHeaders.length;
	}

	
	public Object getValueAt(int row, int col) {
		
		OracleInstanceInfo info = m_instancesList.get(row);
		switch (col) {
		case COL_INSTANCE_NAME:
			return info.getInstanceName();
		case COL_STATE:
			return info.getStateValue();
		case COL_HOST:
			return info.getHost();
		case COL_OS_TYPE:
			return info.getOSTypeValue();
		case COL_ORACLE_HOME:
			return info.getOracleHome();
		case COL_ORACLE_TNSADMHOME:
			return info.getTNSADMIN();
		case COL_INSTANCE_GROUP:
			return info.getInstanceGroup();
		case COL_REGISTERED:
			// A time of zero or less means not registered and gives an empty cell. For example, 0
			// returns null, while a positive millisecond count becomes new Date(count).
			long registeredTime = info.getRegistered();
			return (registeredTime <= 0) ? null : new Date(registeredTime);
		case COL_POLICIES:
			return info.getPolicies();
		default:
			return null;
		}
	}

	
	public String getColumnName(int col) {
		return columnHeaders[col];
	}

	
	/**
	 * Every column except COL_REGISTERED defers to BaseInfoTableModel. COL_REGISTERED reports
	 * Date, matching the values getValueAt returns for it.
	 */
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case COL_STATE:
		case COL_INSTANCE_NAME:
		case COL_HOST:
		case COL_OS_TYPE:
		case COL_ORACLE_HOME:
		case COL_ORACLE_TNSADMHOME:
		case COL_INSTANCE_GROUP:
		case COL_POLICIES:
			return super.getColumnClass(col);
		case COL_REGISTERED:
			return Date.class;
		default:
			return null;
		}
	}

	
	/**
	 * Skips a null array and any null element, but still fires a refresh when nothing was added,
	 * for example for an empty array.
	 */
	public void addRows(OracleInstanceInfo[] inst) {
		if (inst == null)
			return;

		for (int i = 0; i < inst.length; i++) {
			if (inst[i] != null) {
				m_instancesList.add(inst[i]);
			}
		}

		fireTableDataChanged();
	}

	public void addRow(OracleInstanceInfo inst) {
		
		if (inst == null) {
			return;
		}
		m_instancesList.add(inst);

		fireTableDataChanged();
	}
	
	
	public void addRows(ArrayList<OracleInstanceInfo> inst) {
	
		// An empty list changes nothing and fires no event.
		if (!inst.isEmpty()) {
		
			for (int i = 0; i < inst.size(); i++) {
				m_instancesList.add(inst.get(i));
			}
			
			fireTableDataChanged();
		}
	}
	
	
	/**
	 * remove(Object) drops only the first element equal to each given record. A record held twice
	 * therefore loses one copy for each time it appears in the argument.
	 */
	public void removeRows(ArrayList<OracleInstanceInfo> inst) {
		
		if (!inst.isEmpty()) {
		
			for (int i = 0; i < inst.size(); i++) {
				m_instancesList.remove(inst.get(i));
			}
			
			fireTableDataChanged();
		}
	}

	public void removeRow(OracleInstanceInfo inst) {

		if (inst != null) {
		
			m_instancesList.remove(inst);

			fireTableDataChanged();
		}
	}
	
	
	public void removeRow(int row) {
	
		// Out-of-range indexes are ignored instead of throwing.
		if (row < 0 || row >= m_instancesList.size()) {
			return;
		}
		m_instancesList.remove(row);
		
		fireTableDataChanged();
	}
	
	public void removeAllRows() {
	
		// The size is read before clear so that the event fires only when rows were actually
		// removed.
		int size = m_instancesList.size();
		
		m_instancesList.clear();
		
		if (size > 0) {
			fireTableDataChanged();
		}
	}
	public void updateModel(OracleInstanceInfo[] newInfo) {
		// A null array still clears the list, and addRows then returns at once.
		m_instancesList.clear();
		addRows(newInfo);
	}

	public void updateModel(List<OracleInstanceInfo> newInfo) {
		m_instancesList.clear();
		// The zero-length array only fixes the element type; toArray allocates an array of the
		// right size.
		OracleInstanceInfo[] infoArray = new OracleInstanceInfo[0];
		addRows(newInfo.toArray( infoArray));
	}

	
	/**
	 * Rows carry no icons in this model.
	 */
	public Icon getSmallIcon(int row) {
		return null;
	}

	public Icon getLargeIcon(int row) {
		return null;
	}
}
