/*
 * Subclasses supply the title, the columns, the rows and the selection, and getTransferData reads
 * them on each call. It writes a header of column names, then the rows, and toTransferData wraps
 * the text for the requested flavor.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Exports a table as text: the title, then the column names and one line per row, the cells
 * separated by tabs. When rows are selected only those are exported.
 */
public abstract class AbstractTableTransferable extends AbstractExportTransferable {

    public AbstractTableTransferable() {
    }

    public abstract String getTitle();

    public abstract int getColumnCount();

    public abstract String getColumnName(int column);

    public abstract int getRowCount();

    public abstract String getStringValueAt(int row, int column);

    /**
     * The rows to export; null or empty for all rows.
     */
    public abstract int[] getSelectedRows();

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // An unsupported flavor is rejected before any subclass getter runs.
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        StringBuilder text = new StringBuilder();
        text.append('\n');
        if (getTitle() != null) {
            text.append(getTitle()).append("\n\n");
        }
        int columns = getColumnCount();
        text.append("  ");
        for (int column = 0; column < columns; column++) {
            // The tab goes before every column but the first, so no line ends in a tab.
            if (column > 0) {
                text.append('\t');
            }
            text.append(getColumnName(column));
        }
        text.append('\n');
        int[] rows = getSelectedRows();
        // With no selection, rows 0 to getRowCount()-1 are written. Otherwise only the selected
        // indices are written, in array order, so {4, 1} writes row 4 then row 1.
        int count = (rows == null || rows.length == 0) ? getRowCount() : rows.length;
        for (int i = 0; i < count; i++) {
            int row = (rows == null || rows.length == 0) ? i : rows[i];
            text.append("  ");
            for (int column = 0; column < columns; column++) {
                if (column > 0) {
                    text.append('\t');
                }
                String value = getStringValueAt(row, column);
                // A null cell becomes an empty field, so the following cells keep their tab
                // positions under the header.
                text.append(value == null ? "" : value);
            }
            text.append('\n');
        }
        return toTransferData(text.toString(), flavor);
    }
}
