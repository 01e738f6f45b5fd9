package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * <p>
 * Model for the network selection table of the vSphere restore wizard. This
 * is a two-column table: a selection check box, followed by the network
 * name.
 */

public class VsphereNetworkSelectTableModel extends AbstractTableModel implements LocalizedConstants {

	/**
	 * There is only one name here. Column 0 gets a blank header, so this entry serves column 1.
	 */
	private static final String[] COLUMN_NAMES = { CH_NETWORK_NAME };

	/** Column index for the selector. */
	public static final int COL_NETWORK_NAME = 0;

	private static final String TABLE_MODEL_IDENTIFIER = "NetworkSelectionModelIdentifier";

	/**
	 * Only index 0 exists, so asking for column 1 throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] COLUMN_IDENTIFIERS = { "NetworkName" };

	private List networkNameList = null;
	private int selectedIndex = -1;
	public boolean allowMultipleSelection = true;

	public String getColumnIdentifier(int columnIndex) {
		return COLUMN_IDENTIFIERS[columnIndex];
	}

	public String getModelIdentifier() {
		return TABLE_MODEL_IDENTIFIER;
	}

	// javadoc inherited
	public String getColumnName(int column) {
		// Column 0 is the selector header and has a blank name.
		if (column == COL_NETWORK_NAME)
			return "";
		else
			return COLUMN_NAMES[0]; // 0 because its the only actual column
	}

	public List getModelData() {
		return networkNameList;
	}

	/**
	 * The items are copied into one reused list, so later changes to the argument do not reach the
	 * model. Every entry must be a NetworkItem, or toArray throws ArrayStoreException.
	 */
	public void updateModel(List networkNameList) {
		if (this.networkNameList == null) {
			this.networkNameList = new ArrayList();
		}

		this.networkNameList.clear();
		addRows((VsphereNetworkSelectionPanel.NetworkItem[]) networkNameList
				.toArray(new VsphereNetworkSelectionPanel.NetworkItem[0]));
	}

	/**
	 * This adds rows to this model.
	 * 
	 * @param rows
	 *            Array of network items; null entries are skipped
	 */
	public void addRows(VsphereNetworkSelectionPanel.NetworkItem[] rows) {
		// A null array changes nothing and fires no event. The list must already exist, which
		// updateModel ensures.
		if (rows == null) {
			return;
		}

		for (int i = 0; i < rows.length; i++) {
			if (rows[i] != null) {
				networkNameList.add(rows[i]);
			}
		}
		// Rows have been added, perform whatever updating is necessary
		fireTableDataChanged();
	}

	public Object getValueAt(int row, int col) {
		Object retValue = null;
		// A row past the end, or any column other than 0 and 1, gives null.
		if (networkNameList != null && row < networkNameList.size()) {
			if (col == COL_NETWORK_NAME) {
				return ((VsphereNetworkSelectionPanel.NetworkItem) networkNameList.get(row)).isSelected()
						? Boolean.TRUE : Boolean.FALSE;
			} else if (col == 1) {
				retValue = ((VsphereNetworkSelectionPanel.NetworkItem) networkNameList.get(row)).toString();
			}
		}
		return retValue;
	}

	public void setValueAt(Object val, int row, int col) {
		// Only the check box column is writable, and val must be a Boolean.
		if (col == COL_NETWORK_NAME && networkNameList != null && row < networkNameList.size()) {
			((VsphereNetworkSelectionPanel.NetworkItem) networkNameList.get(row))
					.setSelected(((Boolean) val).booleanValue());
			// In single selection, other items are cleared by comparing their display text. Every
			// row may change, so the whole table is refreshed.
			if (allowMultipleSelection == false) {
				for (VsphereNetworkSelectionPanel.NetworkItem op : (List<VsphereNetworkSelectionPanel.NetworkItem>) networkNameList) {

					if (!((VsphereNetworkSelectionPanel.NetworkItem) networkNameList.get(row)).toString()
							.equals(op.toString())) {
						op.setSelected(false);
					}
				}
				fireTableCellUpdated(row, col);
				fireTableDataChanged();
			} else
				fireTableCellUpdated(row, col);
		}
	}

	public boolean isCellEditable(int row, int col) {
		return (col == COL_NETWORK_NAME && networkNameList != null && row < networkNameList.size());
	}

	public int getColumnCount() {
		// There are two columns even though COLUMN_NAMES holds one: the check box, then the name.
		return 2;
	}

	public int getRowCount() {
		return networkNameList == null ? 0 : networkNameList.size();
	}

}
