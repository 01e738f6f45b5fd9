/*
 * A read-only Swing table model with one row per RobotInfo and three columns: robot name, device
 * host and robot type.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.RobotInfo;

public class RobotSummaryTableModel extends AbstractTableModel {
	// table model
	private static final int COL_ID_CH_ROBOT_NAME = 0;
	private static final int COL_ID_CH_DEVICE_HOST = 1;
	private static final int COL_ID_CH_ROBOT_TYPE = 2;

	/**
	 * The column IDs are listed in display order and line up by index with columnHeaders.
	 */
	private int[] columnIDs = { COL_ID_CH_ROBOT_NAME, COL_ID_CH_DEVICE_HOST,
			COL_ID_CH_ROBOT_TYPE };

	private String[] columnHeaders = { LocalizedConstants.CH_Robot_Name,
			LocalizedConstants.CH_Device_Host, LocalizedConstants.CH_Robot_Type };

	/**
	 * The array is kept as passed in; null gives a table with no rows.
	 */
	private RobotInfo[] m_robots = null;

	public RobotSummaryTableModel(RobotInfo[] robots) {
		m_robots = robots;
	}

	public int getColumnCount() {
		return columnIDs.length;
	}

	public int getRowCount() {
		if (m_robots == null)
			return 0;
		return m_robots.length;
	}

	public Object getValueAt(int row, int column) {
		// The row indexes the robot array directly, and any column other than the three IDs shows
		// an empty string.
		switch (column) {
		case COL_ID_CH_ROBOT_NAME:
			return m_robots[row].getViewDisplayName();
		case COL_ID_CH_DEVICE_HOST:
			return m_robots[row].getDeviceHostname();
		case COL_ID_CH_ROBOT_TYPE:
			return m_robots[row].getRobotTypeDisplayName();
		default:
			return "";
		}
	}

	public String getColumnName(int column) {
		// Indexes the header array directly, so a column above 2 throws
		// ArrayIndexOutOfBoundsException.
		return columnHeaders[column];
	}
}
