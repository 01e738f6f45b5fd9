/*
 * Supplies a fixed, read-only table of four standard disk reports, each row holding a name and a
 * description, plus an icon and a numeric key for each row. The row data, both icon arrays and the
 * key offset all follow the same row order, so adding or moving a report means changing each of
 * them together. Listeners can register, but nothing in the model ever changes, so no events are
 * fired.
 */
package vrts.nbu.admin.reports2;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelListener;

class StdDiskReportListDataModel
	implements VMultiViewIconTableModel, ReportsConstants, LocalizedConstants {

	public StdDiskReportListDataModel() {


		listenerList = new EventListenerList();




	}

	public Icon getLargeIcon(int rowIndex) {

		// Built lazily on the first call; a rowIndex outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException.
		if (largeIconList == null) {

			largeIconList = new ImageIcon[CURRENT_DISK_REPORT_COUNT];
			largeIconList[0] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_IMAGESONDISK);
			largeIconList[1] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DISKLOGS);
			largeIconList[2] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DSUStatus);
			largeIconList[3] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DGStatus);

		}

		return largeIconList[rowIndex];

	}

	public Icon getSmallIcon(int rowIndex) {

		if (smallIconList == null) {

			// Uses the same image URLs as the large icons, so both views show the same pictures.
			smallIconList = new ImageIcon[CURRENT_DISK_REPORT_COUNT];
			smallIconList[0] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_IMAGESONDISK);
			smallIconList[1] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DISKLOGS);
			smallIconList[2] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DSUStatus);
			smallIconList[3] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DGStatus);

		}


		return smallIconList[rowIndex];

	}

	public Object getRowKey(int rowIndex) {

		// Offsets the row by 15, so rows 0 to 3 give keys 15 to 18, matching the order of
		// reportDiskList.
		return new Integer(rowIndex + 15);

	}

	@Override
	public Object getRowObject(int rowIndex) {

		return null;

	}

	public String getModelIdentifier() {

		return "StdDiskReportList";

	}

	public String getColumnIdentifier(int columnIndex) {

		return "StdDiskReportList" + "_" + columnIndex;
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
		// Taken from the first row, which holds a name and a description, so this is 2.
		return reportDiskList[0].length;
	}

	@Override
	public String getColumnName(int attributeIndex) {

		return columnNames[attributeIndex];

	}

	@Override
	public int getRowCount() {
		return reportDiskList.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int attributeIndex) {

		return reportDiskList[rowIndex][attributeIndex];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int attributeIndex) {

		return false;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// readonly
	}

	private EventListenerList listenerList;
	private ImageIcon[] smallIconList;
	private ImageIcon[] largeIconList;
	/**
	 * Must equal the number of rows in reportDiskList, because it sizes both icon arrays.
	 */
	private final int CURRENT_DISK_REPORT_COUNT = 4;

	private static final String[][] reportDiskList = {

	    {LB_ImagesOnDisk, LB_Type13},
	{LB_DiskLogs,     LB_Type14},
	{LB_DiskStorageUnitStatus, LB_Type15},
	{LB_DiskGroupStatus,       LB_Type16}};

	private static final String[] columnNames = {
	    vrts.nbu.admin.LocalizedConstants.ST_Report,
	    CH_Description};

}
