/*
 * Supplies a fixed, read-only table of six standard tape reports, each row holding a report name
 * and a description, along with separate small and large icons and a numeric key per row. The icon
 * arrays, the row keys and reportTapeList all follow one row order, so changing a row means
 * changing each of them. Registered listeners are kept but never notified, since no value can
 * change.
 */
package vrts.nbu.admin.reports2;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelListener;

class StdTapeReportListDataModel
	implements VMultiViewIconTableModel, ReportsConstants, LocalizedConstants {

	public StdTapeReportListDataModel() {

	}

	public Icon getLargeIcon(int rowIndex) {

		if (largeIconList == null) {

			// Created on the first call; the literal 6 must match the row count, and a rowIndex
			// outside 0 to 5 throws ArrayIndexOutOfBoundsException.
			largeIconList = new ImageIcon[6];
			largeIconList[0] = new ImageIcon(URL_Gl_ImagesOnMedia);
			largeIconList[1] = new ImageIcon(URL_Gl_MediaLogs);
			largeIconList[2] = new ImageIcon(URL_Gl_MediaContents);
			largeIconList[3] = new ImageIcon(URL_Gl_MediaSummary);
			largeIconList[4] = new ImageIcon(URL_Gl_MediaWritten);
			largeIconList[5] = new ImageIcon(URL_Gl_MediaLists);

		}

		return largeIconList[rowIndex];

	}

	public Icon getSmallIcon(int rowIndex) {

		if (smallIconList == null) {

			// Small icons come from the Gs URLs, which are separate from the Gl URLs used for the
			// large icons.
			smallIconList = new ImageIcon[6];
			smallIconList[0] = new ImageIcon(URL_Gs_ImagesOnMedia);
			smallIconList[1] = new ImageIcon(URL_Gs_MediaLogs);
			smallIconList[2] = new ImageIcon(URL_Gs_MediaContents);
			smallIconList[3] = new ImageIcon(URL_Gs_MediaSummary);
			smallIconList[4] = new ImageIcon(URL_Gs_MediaWritten);
			smallIconList[5] = new ImageIcon(URL_Gs_MediaLists);

		}

		return smallIconList[rowIndex];

	}

	public Object getRowKey(int rowIndex) {

		// Offsets the row by 8, so rows 0 to 5 give keys 8 to 13.
		return new Integer(rowIndex + 8);

	}

	@Override
	public Object getRowObject(int rowIndex) {

		return null;

	}

	public String getModelIdentifier() {

		return "StdTapeReportList";

	}

	public String getColumnIdentifier(int columnIndex) {

		return "StdTapeReportList" + "_" + columnIndex;

	}

	@Override
	public void addTableModelListener(TableModelListener listener) {

		listenerList.add(TableModelListener.class, listener);

	}

	@Override
	public void removeTableModelListener(TableModelListener listener) {

		listenerList.remove(TableModelListener.class, listener);

	}

	@Override
	public Class getColumnClass(int columnIndex) {

		return String.class;
	}

	@Override
	public int getColumnCount() {
		// Taken from the first row, which holds a name and a description, giving 2.
		return reportTapeList[0].length;
	}

	@Override
	public String getColumnName(int attributeIndex) {

		return columnNames[attributeIndex];

	}

	@Override
	public int getRowCount() {
		return reportTapeList.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int attributeIndex) {

		return reportTapeList[rowIndex][attributeIndex];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int attributeIndex) {

		return false;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {

		// readonly
	}

	/**
	 * Initialized at its declaration, so listeners can be added straight after construction.
	 */
	private EventListenerList listenerList = new EventListenerList();
	private ImageIcon smallIconList[];
	private ImageIcon largeIconList[];

	private static final String[][] reportTapeList = {

	    {vrts.nbe.LocalizedConstants.TR_ImagesOnTape, LB_Type11},
	{vrts.nbe.LocalizedConstants.TR_TapeLogs,     LB_Type12},
	{vrts.nbe.LocalizedConstants.TR_TapeContents, LB_Type6},
	{vrts.nbe.LocalizedConstants.TR_TapeSummary,  LB_Type9},
	{vrts.nbe.LocalizedConstants.TR_TapeWritten,  LB_Type10},
	{vrts.nbe.LocalizedConstants.TR_MediaLists,   LB_Type5}

	};

	private static final String[] columnNames = {

	    vrts.nbu.admin.LocalizedConstants.ST_Report,
	    CH_Description,

	};

}
