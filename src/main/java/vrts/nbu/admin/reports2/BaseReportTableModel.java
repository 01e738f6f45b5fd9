package vrts.nbu.admin.reports2;

import java.util.prefs.Preferences;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;

/**
 * This is the base model used for Report Output. This class specifies the
 * interface methods from <code> VMultiViewModel</code> interface implemented
 * and helps creation of <code>JVTable</code> which display the report
 * output.
 */
public class BaseReportTableModel
        extends AbstractTableModel
        implements VMultiViewModel, ReportsConstants, LocalizedConstants {

    private Preferences tableRootPrefs;
    
    private String m_ReportString;

    private String[] m_columnNames;
    private Class[] m_columnClasses;
    private static final String EMPTY_STRING="";
    
	private static final String COL_ORDER_DELIMITER = " ";

    /**
     * columnClasses needs at least as many entries as columnNames, which sets the column count.
     * The report string must be stored before the save below, because it names the preferences
     * node.
     */
    public BaseReportTableModel(int[] columnOrder, String[] columnNames, Class[] columnClasses, String reportString) {

        m_columnNames = columnNames;
        m_columnClasses = columnClasses;
        m_ReportString = reportString;
        
        saveDefaultColumnOrderPreferences(columnOrder);
    }


    /**
     * getRowKey
     *
     * @param r int
     * @return Object
     */
    public Object getRowKey(int r) {
        // Rows have no data of their own, so the row index serves as both the key and the object.
        return new Integer(r);
    }

    /**
     * getRowObject
     *
     * @param r int
     * @return Object
     */
    public Object getRowObject(int r) {
        return new Integer(r);
    }

    /**
     * getModelIdentifier
     *
     * @return String
     */
    public String getModelIdentifier() {
        return m_ReportString;
    }

    /**
     * getColumnIdentifier
     *
     * @param c int
     * @return String
     */
    public String getColumnIdentifier(int c) {
        return m_ReportString + "_" + c;
    }


    /* ------------------ TableModel interface APIs' -----------------------*/

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public Class getColumnClass(int c) {
        return m_columnClasses[c];
    }

    /**
     * This base model has no rows and gives an empty string for every cell.
     */
    public Object getValueAt(int r, int c) {
        return EMPTY_STRING;
    }

    public int getRowCount() { 
    	return 0;
    }

    public String getColumnName(int c) {
        return m_columnNames[c];
    }


    private void saveDefaultColumnOrderPreferences(int[] colOrder) {
		int i;

		if (tableRootPrefs == null) {
			// The node follows the runtime class's package. A class in package vrts.common, or
			// below it, is rejected.
			tableRootPrefs = Preferences.userNodeForPackage(this.getClass());
			if (tableRootPrefs
					.absolutePath()
					.startsWith("/vrts/common")) {
				throw new IllegalArgumentException(
						"JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
			}
			tableRootPrefs = tableRootPrefs.node("JVTable");
			tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
		}
		// The default is written only when no order has been saved, so a stored order is never
		// overwritten.
		if (tableRootPrefs.get("columnOrders", "").equals(EMPTY_STRING)) { //never saved before
			// Builds, for example, {2,0,1} into "2 0 1 " with a trailing space. The capacity of
			// length * 2 fits single-digit indices.
			StringBuffer s = new StringBuffer(colOrder.length * 2);
			for (i = 0; i < colOrder.length; i++) {
				s.append(colOrder[i]);
				s.append(COL_ORDER_DELIMITER);
			}
			tableRootPrefs.put("columnOrders", s.toString());
		}
	}
}
