package vrts.nbu.admin.sumgmt2;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

/**
 * Each ImpactReportInfo expands into one row per old attribute. For example, a report with 3 old
 * attributes adds 3 rows that share its policy name.
 */
class ImpactReportTableModel extends AbstractTableModel implements VTableModel, LocalizedConstants {
	// columns constants
	public final static int COL_POLICY_NAME = 0;
	public final static int COL_OLD_ATTRIBUTES = 1;
	public final static int COL_NEW_ATTRIBUTES = 2;
	public final static int COL_CONFLICT_STATEMENT = 3;

	// column identifiers
	
	public final static String COL_POLICY_NAME_IDENTIFIER = "POLICY_NAME_IDENTIFIER"; 
	public final static String COL_OLD_ATTRIBUTES_IDENTIFIER = "OLD_ATTRIBUTES_IDENTIFIER"; 
	public final static String COL_NEW_ATTRIBUTES_IDENTIFIER = "NEW_ATTRIBUTES_IDENTIFIER"; 
	public final static String COL_CONFLICT_STATEMENT_IDENTIFIER = "CONFLICT_STATEMENT_IDENTIFIER";



	// column names
	private String[] columnNames = { CH_Policy_Name, CH_Old_Attributes, CH_New_Attributes, CH_Conflict_Statement };

	/**
	 * The order must match the COL_ constants and columnNames.
	 */
	private final static String[] COLUMN_IDENTIFIERS = {  COL_POLICY_NAME_IDENTIFIER, 
														  COL_OLD_ATTRIBUTES_IDENTIFIER, 
			                                              COL_NEW_ATTRIBUTES_IDENTIFIER, 
			                                              COL_CONFLICT_STATEMENT_IDENTIFIER };
	
	private static final String TABLE_MODEL_IDENTIFIER = "ImpactReportTableModel";


	public ImpactReportTableModel() {
		super();
	}

	public int getRowCount() {
		return data.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}
	
	/**
     * Get the identifier name of a specific column.
     *
     * This is not the name printed in the UI, but a unique identifier that is
     * used to identify table columns uniquely when columns can be added or
     * removed from a table using customizers.
     *
     * @param column     The index of the column.
     *
     * @return           The identifier of the specific column.
     */
    public String getColumnIdentifier(int column) {
        // There is no bounds check; a column outside 0..3 throws.
        return COLUMN_IDENTIFIERS[column];
    }

	public Object getValueAt(int rowIndex, int columnIndex) {
		String[] row = (String[]) data.get(rowIndex);

		// A null or empty row yields null for every column.
		if (row == null || row.length <= 0)
			return null;

		switch (columnIndex) {
		case COL_POLICY_NAME:
			return row[COL_POLICY_NAME];
		case COL_OLD_ATTRIBUTES:
			// A null attribute is shown as LB_Dash; a null conflict is shown as
			// LB_NoConflicts_Msg.
			if (row[COL_OLD_ATTRIBUTES] == null)
				return LB_Dash;
			else
				return row[COL_OLD_ATTRIBUTES];
		case COL_NEW_ATTRIBUTES:
			if (row[COL_NEW_ATTRIBUTES] == null)
				return LB_Dash;
			else
				return row[COL_NEW_ATTRIBUTES];
		case COL_CONFLICT_STATEMENT:
			if (row[COL_CONFLICT_STATEMENT] == null)
				return LB_NoConflicts_Msg;
			else
				return row[COL_CONFLICT_STATEMENT];
		}

		return null;
	}

	public Class getColumnClass(int columnIndex) {

		switch (columnIndex) {

		}

		// Every column is reported as String.
		return String.class;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	// each row is a String[4] indexed by the column constants

	private Vector data = new Vector();

	public void addRow(ImpactReportInfo report) {
		extractReport(report);
	}

	public void setData(ImpactReportInfo[] report) {
		// The rows are replaced wholesale and one change event covers the batch.
		data = new Vector();
		for (int i = 0; i < report.length; i++) {
			extractReport(report[i]);
		}
		fireTableDataChanged();
	}

	private void extractReport(ImpactReportInfo report) {
		// The new-attribute and conflict arrays must be at least as long as the old-attribute
		// array, since the same index is used for all three.
		for (int j = 0; j < report.getOldAttributes().length; j++) {

			String[] row = new String[4];
			row[COL_POLICY_NAME] = report.getPolicy();
			row[COL_OLD_ATTRIBUTES] = report.getOldAttributes()[j];
			row[COL_NEW_ATTRIBUTES] = report.getNewAttributes()[j];
			row[COL_CONFLICT_STATEMENT] = report.getConflictStatement()[j];

			data.add(row);
		}
	}
    
	/**
     * Get the model identifier of the table.
     *
     * This is used to indentify the table uniquely between its various
     * instances.
     *
     * @return           The table model's identifier string.
     */
    public String getModelIdentifier() {
        return TABLE_MODEL_IDENTIFIER;
    }
}
