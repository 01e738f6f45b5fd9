package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * Rows are kept in three parallel lists indexed by row. Every mutator changes all three at the
 * same index, so their sizes stay equal.
 */
public class FIMSnapRescTableModel extends AbstractTableModel implements
	FrozenImageLocalizedStrings {

	private static final int COLUMN_COUNT = 3;
	public static final int COL_ARRAY_SN = 0;
	public static final int COL_SOURCE = COL_ARRAY_SN + 1;
	public static final int COL_SHAPSHOT_DEVS = COL_SOURCE + 1;


	/** the delimiter used for presenting the relationship
	 * between array serial number and the pair of source and snap-dev */
	public static final String ARRAYSN_DELIMITER = "##";
	private static final String SOURCE_DELIMITER = ";";
	private static final String RECORD_DELIMITER = "&";
	/**
	 * getData joins records with "&amp;". setData splits on "&" and strips a leading "amp;", so
	 * both separators parse. For example, "A##s;d&amp;B##t;e" gives the tokens "A##s;d" and
	 * "amp;B##t;e".
	 */
	private static final String RECORD_DELIMITER_W = "&amp;";

	private ArrayList m_arraySN = new ArrayList();
	private ArrayList m_source = new ArrayList();
	private ArrayList m_shapshotDevs = new ArrayList();

    private static final String[] COLUMN_NAMES = {
        HEADER_ARRAY_SN, HEADER_SOURCE, HEADER_SNAPSHOT_DEVS
    };

 
	/**
	 * @return the row count in the model
	 */
	public int getRowCount() {
		return m_arraySN.size();
	}


	/**
	 * @return the column count in the model
	 */
	public int getColumnCount() {

		return COLUMN_COUNT;
	}


	/**
	 * @return the value at row and col in the model
	 */
	public Object getValueAt(int row, int column) {

		switch (column) {
			case COL_ARRAY_SN:
				return m_arraySN.get(row);

			case COL_SOURCE:
				return m_source.get(row);

			case COL_SHAPSHOT_DEVS:
				return m_shapshotDevs.get(row);
		}

		// Column indices outside 0 to 2 yield null.
		return null;
	}


	/**
	 * @return String class for every column.
	 */
	public Class getColumnClass(int col) {

		return String.class;
	}


	/**
	 * return column header name.
	 *
	 * @param col the column
	 * @return column header name
	 */
	public String getColumnName(int col) {

		return COLUMN_NAMES[col];
	}


	/**
	 * add(append) the row into the model.
	 *
	 * @param colArraySN, colSource, colSnapDev the column values.
	 */
	public void addRow(String colArraySN, String colSource, String colSnapDev) {

		m_arraySN.add(colArraySN);
		m_source.add(colSource);
		m_shapshotDevs.add(colSnapDev);

		// Each row change fires a full data-changed event; setData fires once per parsed record.
		fireTableDataChanged();
	}


	/**
	 * set a row in the model.
	 *
	 * @param rowNumber the row number.
	 * @param colArraySN, colSource, colSnapDev the three column values.
	 */
	public void setRow(int rowNumber, String colArraySN,
		String colSource, String colSnapDev) {

		m_arraySN.set(rowNumber, colArraySN);
		m_source.set(rowNumber, colSource);
		m_shapshotDevs.set(rowNumber, colSnapDev);

		fireTableDataChanged();
	}


	/**
	 * remove a row from the model.
	 *
	 * @param row the row number.
	 */
	public void removeRow(int row) {

		m_arraySN.remove(row);
		m_source.remove(row);
		m_shapshotDevs.remove(row);

		fireTableDataChanged();
	}


	/**
	 * remove all the row in the model.
	 */
	public void removeAllRows() {

		m_arraySN.clear();
		m_source.clear();
		m_shapshotDevs.clear();

		fireTableDataChanged();
	}


	/**
	 * this method is responsible for setting the data from original
	 * external format to the layout of FIMSnapRescPanel.
	 *
	 * @param tableData, table data in original format.
	 */
	public void setData(String tableData) {

		// split the string ArraySN1##Source1;SnapDev1&ArraySN2##Source2;SnapDev2...
		StringTokenizer stringTKN = new StringTokenizer(tableData,
			RECORD_DELIMITER);
		while (stringTKN.hasMoreTokens()) {	// for every record

			String currentRecord = stringTKN.nextToken();

			// records separated by "&amp;" leave "amp;" at the start of a token
			if (currentRecord.startsWith("amp;")) {
				currentRecord = currentRecord.substring(4);
			}

			int delimiterPositionA = currentRecord.indexOf(ARRAYSN_DELIMITER);
			if (delimiterPositionA != -1) {	// if "##" exists in the record

				String arraySN = currentRecord.substring(0, delimiterPositionA);

				// exclude the "##" delimiter
				String sourceAndSnapDev = currentRecord
					.substring(
						delimiterPositionA + ARRAYSN_DELIMITER.length());

				// split Source1;SnapDev1
				int delimiterPositionS = sourceAndSnapDev.indexOf(SOURCE_DELIMITER);
				if (delimiterPositionS != -1) {	// ";" exists in the record

					String source = sourceAndSnapDev.substring(
							0, delimiterPositionS);

					// exclude the delimiter ";"
					String snapDev = sourceAndSnapDev.substring(
							delimiterPositionS + SOURCE_DELIMITER.length());

					// add record into the model
					addRow(arraySN, source, snapDev);
				}
			}
		}
	}	// setData


	/**
	 * this method is responsible for extracting the data from
	 * FIMSnapRescPanel layout to the external format.
	 *
	 * @return table data in original external format.
	 */
	public String getData() {

		StringBuffer tableData = new StringBuffer();
		// The separator goes only between records, and an empty model yields "".
		for (int i = 0; i < m_arraySN.size(); i++) {	// for each record

			tableData.append((String)m_arraySN.get(i));
			tableData.append(ARRAYSN_DELIMITER);
			tableData.append((String)m_source.get(i));
			tableData.append(SOURCE_DELIMITER);
			tableData.append((String)m_shapshotDevs.get(i));
			// add a record delimiter if it is not the last record
			if (i < m_arraySN.size() - 1) {
				tableData.append(RECORD_DELIMITER_W);
			}
		}

		return tableData.toString();
	}	// getData

}
