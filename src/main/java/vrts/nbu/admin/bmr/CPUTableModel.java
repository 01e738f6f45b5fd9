/*
 * Presents a one-column table of CPU counts for the systems held in a Bmr record. updateModel(Bmr)
 * keeps the record and passes its system vector to the base class's updateModel. getValueAt then
 * reads those rows back from m_label, casting each one to db.System.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;

public class CPUTableModel extends BMRBaseTableModel {
    
    private final static String[] s_columnNames = {
        CH_Units,
    };

    private final static int COL_UNITS = 0;
    
    private final static String COL_IDF_UNITS = "BMRCPUUnits";

    private final static String BMR_CPU_TABLE_MODEL_IDENTIFIER = "BMRCPUTableModelIdentifier";

    private Bmr m_bmr = null;

    /**
     * Must run before the table reads rows. A null bmr throws NullPointerException at the field
     * access on the next line.
     */
    public void updateModel(Bmr bmr) {
        m_bmr = bmr;
        updateModel(m_bmr.m_vSystem);
    }
    
    /**
     * Any column other than COL_UNITS yields null.
     */
    public Object getValueAt(int row, int column) {
        vrts.nbu.admin.bmr.db.System bmrSystem = 
                            (vrts.nbu.admin.bmr.db.System)m_label.elementAt(row);
        switch (column) {
            case COL_UNITS:
                return bmrSystem.getNumberOfCPUs ();
        }

        return null;
    }
    
    public int getColumnCount() {
        return s_columnNames.length;
    }
    
    public String getColumnName(int column) {
        return s_columnNames [column];
    }

    /**
     * Builds a new icon on every call, and it is the same image for every row.
     */
    public Icon getSmallIcon(int row) {
        return (Icon) new ImageIcon(URL_GF_CPU);
    }

    public String getColumnIdentifier (int column) {
        switch (column) {
            case COL_UNITS:
                return COL_IDF_UNITS;
        }

        return null;
    }

    public String getModelIdentifier () {
        return BMR_CPU_TABLE_MODEL_IDENTIFIER;
    }
    
    public Class getColumnClass (int column) {
        return super.getColumnClass (column);
    }
}
