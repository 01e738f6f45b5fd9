/*
 * Holds a list of support case records and exposes them as a read-only, seven-column Swing table
 * model for multi-view tables. updateModel replaces the whole list and fires a full data change,
 * while removeRow drops one row and fires a deletion event. getValueAt turns each record into cell
 * text, formatting the two date columns and mapping the logs flag to yes/no labels. Column
 * position, header name and persistent identifier are kept in step through the COL_ constants,
 * which index both columnNames and each switch statement.
 */
package vrts.nbu.admin.support;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;

public class SupportCasesTableModel extends AbstractTableModel implements
		LocalizedConstants, VMultiViewIconModel, VMultiViewModel {

	/**
	 * Order must match the COL_ index constants below; getColumnCount returns this length, so a
	 * header added here without its own index and switch cases in getValueAt and
	 * getColumnIdentifier would show null cells.
	 */
	private static String[] columnNames = { CH_Support_Case_Record_Identifier,
			CH_Support_Case_Record_Desc, CH_Status,
			CH_Support_Case_Record_Progress, CH_DEBUG_LOGS_ENABLED,
			CH_LastActivity, CH_RecordCreationDate };

	/**
	 * Backing store for rows: row i is element i, and the element itself also serves as the row
	 * key.
	 */
	protected Vector<SupportCasesInfo> vec_supportCases = new Vector<SupportCasesInfo>();

	public final static String SUPPORT_CASES_TABLE_MODEL_IDENTIFIER = "SupportCasesTableModel";
	public static final String COL_IDF_Support_Case_ID = "SupportCaseIDCol";
	public static final String COL_IDF_RecordCreationDate = "CreationDateCol";
	public static final String COL_IDF_LastActivity = "LastActivityCol";
	public static final String COL_IDF_Status = "caseStatusCol";

	private static final String COL_IDF_Desc = "CaseDesc";
	private static final String COL_IDF_Progress = "CaseProgress";
	private static final String COL_IDF_LOGS_ENABLED = "CaseLogsEnabled";

	/**
	 * Chained by +1 so the indices run 0 to 6 in the same order as columnNames; inserting a column
	 * means shifting every later constant.
	 */
	private final static int COL_Support_Case_ID = 0;
	private final static int COL_Desc = COL_Support_Case_ID + 1;
	private final static int COL_Status = COL_Desc + 1;
	private final static int COL_Progress = COL_Status + 1;
	private final static int COL_LOGS_ENABLED = COL_Progress + 1;
	private final static int COL_LastActivity = COL_LOGS_ENABLED + 1;
	private final static int COL_RecordCreationDate = COL_LastActivity + 1;

	/**
	 * Fires a one-row deletion so listeners can update without a full refresh; an index outside
	 * 0..size-1 makes the Vector throw before any event is fired.
	 */
	public void removeRow(int i) {
		vec_supportCases.removeElementAt(i);
		fireTableRowsDeleted(i, i);
	}

	public Object getRowObject(int row) {
		return vec_supportCases.elementAt(row);
	}

	public int getRowCount() {
		return vec_supportCases.size();
	}

	public Object getValueAt(int row, int col) {
		SupportCasesInfo info = vec_supportCases.elementAt(row);

		switch (col) {
		case COL_Support_Case_ID:
			return info.getSupportCaseID();
		case COL_Desc:
			return info.getDescription();
		case COL_Status:
			return info.getStatus();
		case COL_Progress:
			return info.getProgress();
		case COL_LOGS_ENABLED:
			// The boolean flag is shown as a localized label rather than a checkbox, matching the
			// single column class reported for every column.
			if (info.isLogsEnabled()) {
				return LB_Yes;
			} else {
				return LB_No;
			}
		case COL_LastActivity:
			// The cell holds the formatted text, not the date value itself.
			return (ResourceTranslator.formatDateTime(info.getLastActivity()));
		case COL_RecordCreationDate:
			return (ResourceTranslator.formatDateTime(info.getCreationDate()));
		}
		// Reached only for a column index outside 0..6.
		return null;
	}

	public int getColumnCount() {
		Debug.print("SupportCasesTableModel::getColumnCount() "
				+ columnNames.length);
		return columnNames.length;
	}

	public String getColumnName(int i) {
		Debug.print("SupportCasesTableModel::getColumnName() " + columnNames[i]);
		return columnNames[i];
	}

	/**
	 * Every column, including the dates and the yes/no flag, reports the same class regardless of
	 * index.
	 */
	public Class getColumnClass(int col) {
		return CollatableString.class;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	// Icon shown for every row in the 'SMALL' view mode.
	public Icon getSmallIcon(int i) {
		// A new ImageIcon is built on each call and the row index is ignored.
		return new ImageIcon(URL_GF_SupportValet_Record);
	}

	// No icon in the 'DETAIL' view mode; only the label is rendered.
	public Icon getLargeIcon(int row) {
		return null;
	}

	public Object getRowKey(int row) {
		// Send a ref to the underlying object; the uniqueness of the
		// object matters, not the current cell values.
		return getRowObject(row);
	}

	// Return a unique column identifier.
	// The identifier is used to persist the sorting info for a table; use
	// simple(no space character) identifiers without locale information,
	// so that the
	// sorting configure info can be persisted between different locales.
	public String getColumnIdentifier(int i) {
		switch (i) {
		case COL_Support_Case_ID:
			return COL_IDF_Support_Case_ID;
		case COL_Desc:
			return COL_IDF_Desc;
		case COL_Status:
			return COL_IDF_Status;
		case COL_Progress:
			return COL_IDF_Progress;
		case COL_LOGS_ENABLED:
			return COL_IDF_LOGS_ENABLED;
		case COL_LastActivity:
			return COL_IDF_LastActivity;
		case COL_RecordCreationDate:
			return COL_IDF_RecordCreationDate;

		}
		// Any index outside the seven known columns has no identifier.
		return null;
	}

	public String getModelIdentifier() {
		return SUPPORT_CASES_TABLE_MODEL_IDENTIFIER;
	}

	/**
	 * Clearing first means a null array leaves an empty table; elements are appended in array
	 * order, so array index equals row index, and a single full data change covers any change in
	 * row count.
	 */
	public void updateModel(SupportCasesInfo[] supportCasesInfo) {
		vec_supportCases.clear();
		if (supportCasesInfo != null) {
			for (int i = 0; i < supportCasesInfo.length; i++) {
				vec_supportCases.add(supportCasesInfo[i]);
			}
		}
		fireTableDataChanged();
	}
}
