package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.LocalizedConstants;

/**
 * A table of media servers with a check box: column 0 is whether a server is checked, column 1
 * its name. Rows are ServerTableEntry objects. The tables that show it tick a row themselves (a
 * click on its box, the space key), so no cell is edited through the table.
 */
public class MediaServerTableModel extends AbstractTableModel {

    private final Vector rows_ = new Vector();

    public MediaServerTableModel() {
    }

    public int getRowCount() {
        return rows_.size();
    }

    public int getColumnCount() {
        return 2;
    }

    /** The check box column has no title; the other is the media server's name. */
    public String getColumnName(int column) {
        return (column == 0) ? "" : LocalizedConstants.CH_Media_Server;
    }

    public Class getColumnClass(int column) {
        return (column == 0) ? Boolean.class : String.class;
    }

    public Object getValueAt(int row, int column) {
        ServerTableEntry entry = (ServerTableEntry) rows_.elementAt(row);
        return (column == 0) ? (Object) Boolean.valueOf(entry.isSelected) : entry.text;
    }

    public Object getRowObject(int row) {
        return rows_.elementAt(row);
    }

    public void addRow(ServerTableEntry entry) {
        rows_.addElement(entry);
    }

    public void setSelected(boolean selected, int row) {
        ((ServerTableEntry) rows_.elementAt(row)).isSelected = selected;
    }

    /** Removes every row. */
    public void reset() {
        rows_.removeAllElements();
        fireTableDataChanged();
    }
}
