/*
 * Single-column table model that lists UIObject children by display name, with each row's icon
 * taken from the child. setData replaces the array and notifies the view. It also implements the
 * multi-view model interfaces that JVMultiViewPane displays.
 */
package vrts.nbu.admin.devicemgmt.credentials;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;

public class CredentialsNodeTableModel extends AbstractTableModel  implements vrts.nbu.admin.devicemgmt.LocalizedConstants, DeviceMgmtConstants, VMultiViewModel, VMultiViewIconModel{
	private static String[] COLUMN_HEADERS = {
		CH_Credentials,
	};
	
	private static String[] COLUMN_IDS = {
		"CH_Credentials",
	};
	
	/**
	 * Must match the lengths of COLUMN_HEADERS and COLUMN_IDS.
	 */
	private static int COLUMN_COUNT = 1;
	private static int COLUMN_CREDENTIALS = 0;
	
	/**
	 * Null until setData is called. getRowCount reports 0 in that state.
	 */
	private UIObject[] m_children;

	
	public int getColumnCount() {
		return COLUMN_COUNT;
	}
	public String getColumnName(int col) {
		return COLUMN_HEADERS[col];
	}
	public Class getColumnClass(int col) {
		return String.class;
	}
	
	public void setData(UIObject[] credArray){
		m_children = credArray;
		fireTableDataChanged();
	}
	public int getRowCount() {
		if (m_children == null) {
			return 0;
		}
		
		return m_children.length;	
	}
	public Object getValueAt(int row, int col) {
		Object value = "";
		// Any column other than the credentials column yields an empty string.
		if (col == COLUMN_CREDENTIALS) {
			value = m_children[row].getDisplayName();
		}
		return value;
	}
	/**
	 * The child object itself serves as both the row key and the row object.
	 */
	public Object getRowKey(int row) { 
		return m_children[row]; 
	}
	public Object getRowObject(int row) { 
		return m_children[row]; 
	}
	public String getColumnIdentifier(int col) {
		return COLUMN_IDS[col];
	}
	public String getModelIdentifier() {
		return "CredentialsNodeTableModel"; 
	}
	
	/**
	 * Both icon sizes use the child's small icon.
	 */
	public Icon getLargeIcon(int row) {
		return m_children[row].getSmallIcon();
	}
	public Icon getSmallIcon(int row) {
		return m_children[row].getSmallIcon();
	}
}
