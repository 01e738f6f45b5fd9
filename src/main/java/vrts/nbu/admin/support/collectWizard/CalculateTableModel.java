/*
 * Exposes a list of HostLogSize entries as a four-column Swing table of host name, required space,
 * free space and log location. setData swaps in the list and fires a full refresh, while
 * setRowObject replaces one entry and fires a single-row update. Every column is reported as
 * String, and the host name doubles as the row key.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.support.dto.HostLogSize;

public class CalculateTableModel extends AbstractTableModel implements
		LocalizedConstants, VTableModel,
		VTableEnhancedModel {

	/**
	 * Must equal the lengths of COLUMN_NAMES and COLUMN_IDENTIFIERS, which are indexed directly by
	 * column number.
	 */
	private static final int COLUMN_COUNT = 4;
	private static final int COL_HOST_NAME = 0;
	private static final int COL_REQUIRED_SPACE = 1;
	private static final int COL_FREE_SPACE = 2;
	private static final int COL_LOG_LOCATION = 3;
	private static final String COLUMN_NAMES[] = {
			CH_Host_Name,
			CH_Required_Space,
			CH_FREE_SPACE_In_Log_location,
			CH_Log_Location,

	};
	private static final String MODEL_IDENTIFIER = "CalculateTableModel";
	/**
	 * Locale-independent identifiers, parallel in order to COLUMN_NAMES.
	 */
	private static final String COLUMN_IDENTIFIERS[] = { "HostName",
			"RequiredPSace", "FreeSpaceInLogLoc", "LogLocation" };

	private List<HostLogSize> m_infoList;

	public void setData(List<HostLogSize> infoList) {
		// Stores the caller's list reference, so later setRowObject and setValueAt calls write
		// into that same list.
		m_infoList = infoList;
		fireTableDataChanged();
	}

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	public int getRowCount() {
		return m_infoList == null ? 0 : m_infoList.size();
	}

	public Object getValueAt(int row, int col) {
		HostLogSize hostLogSize = m_infoList.get(row);
		// A null entry renders as empty text in every column.
		if (hostLogSize != null) {
			switch (col) {
			case COL_HOST_NAME:
				return (hostLogSize.getHostName());
			case COL_REQUIRED_SPACE:
				return (hostLogSize.getRequiredSpace());
			case COL_FREE_SPACE:
				return (hostLogSize.getFreeSpace());
			case COL_LOG_LOCATION:
				return (hostLogSize.getLogLocation());
			}
		} else {
			return ("");
		}
		return null;
	}

	/**
	 * Only the log location column accepts a value, and it must be a whole HostLogSize that
	 * replaces the row; unlike setRowObject, no change event is fired.
	 */
	public void setValueAt(Object value, int row, int col) {
		if (value != null) {
			switch (col) {
			case COL_LOG_LOCATION:
				HostLogSize hostLogSize = (HostLogSize) value;
				m_infoList.set(row, hostLogSize);
				break;
			}
		}
	}

	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public Class getColumnClass(int col) {
		return String.class;
	}

	public String getColumnIdentifier(int column) {
		return COLUMN_IDENTIFIERS[column];
	}

	public String getModelIdentifier() {
		return MODEL_IDENTIFIER;
	}

	public Object getRowKey(int row) {
		// The host name is the key, so two rows with the same host name share one key.
		return getValueAt(row, COL_HOST_NAME);
	}

	public Object getRowObject(int row) {
		return m_infoList.get(row);
	}

	public void setRowObject(Object rowObject, int row) {
		HostLogSize hostLogSize = (HostLogSize) rowObject;
		// List.set needs an existing index, so this throws when no list has been set or the row is
		// out of range.
		m_infoList.set(row, hostLogSize);
		fireTableRowsUpdated(row, row);
	}

}
