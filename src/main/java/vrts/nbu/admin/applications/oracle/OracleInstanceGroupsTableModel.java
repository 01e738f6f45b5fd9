/*
 * Presents a list of Oracle instance group records as a two-column table of group name and
 * policies. setData swaps in the caller's list and fires a full refresh, and both the
 * AbstractTableModel and VMultiViewModel methods read from that same list. columnIDs holds a fixed
 * key for each column, while columnHeaders holds the localized titles shown to the user.
 */
package vrts.nbu.admin.applications.oracle;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

/*************************************************************************
 *
 * FUNCTION : The class OracleInstanceGroupsTableModel class is the model for
 * table of Oracle Instance Group information
 *
 *************************************************************************/
public class OracleInstanceGroupsTableModel extends AbstractTableModel
		implements LocalizedConstants, VMultiViewModel {

	private static final int COL_GROUP_NAME = 0;
	private static final int COL_POLICIES = 1;
	/**
	 * The list is held by reference, since setData stores the caller's list as it is. A null list
	 * is reported as zero rows.
	 */
	private ArrayList<OracleInstanceGroupsInfo> arrInstances = new ArrayList<OracleInstanceGroupsInfo>();

	/**
	 * Both static arrays are sized from this value and indexed by the COL_ constants. Adding a
	 * column therefore needs a new constant, an entry in each array and a case in getValueAt.
	 */
	private static int NUM_COLUMNS = 2;
	private static String[] columnIDs;
	static {
		columnIDs = new String[NUM_COLUMNS];
		columnIDs[COL_GROUP_NAME] = "CH_Group_Name";
		columnIDs[COL_POLICIES] = "CH_Policies";
	}

	private static String[] columnHeaders;
	static {
		columnHeaders = new String[NUM_COLUMNS];
		columnHeaders[COL_GROUP_NAME] = CH_Group_Name;
		columnHeaders[COL_POLICIES] = CH_Policies;
	}

	/**
	 * Sets data for the table model
	 * 
	 * @param arrInstances
	 *            instance group details
	 */
	public void setData(ArrayList<OracleInstanceGroupsInfo> arrInstances) {
		this.arrInstances = arrInstances;
		fireTableDataChanged();
	}

	/********************************************************************************
	 * AbstractTableModel implementation methods. *
	 ********************************************************************************/

	/**
	 * Get row count.
	 */
	public int getRowCount() {
		if (arrInstances == null)
			return 0;
		return arrInstances.size();
	}

	/**
	 * Get column count.
	 */
	public int getColumnCount() {
		return columnIDs.length;
	}

	/**
	 * Get value at row, col.
	 */
	public Object getValueAt(int row, int col) {
		// Any column index other than 0 or 1 yields null.
		switch (col) {
		case COL_GROUP_NAME:
			return arrInstances.get(row).getGroupName();
		case COL_POLICIES:
			return arrInstances.get(row).getPolicies();
		default:
			return null;
		}
	}

	/********************************************************************************
	 * VMultiViewModel implementation
	 ********************************************************************************/
	public Object getRowKey(int i) {
		// Rows are keyed by group name.
		return arrInstances.get(i).getGroupName();
	}

	public OracleInstanceGroupsInfo getRowObject(int i) {
		return arrInstances.get(i);
	}

	public String getModelIdentifier() {
		return this.getClass().getName();
	}

	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	public String getColumnName(int col) {
		return columnHeaders[col];
	}
}
