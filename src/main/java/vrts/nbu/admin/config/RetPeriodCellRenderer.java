/*
 * Renders a RetPeriodCell as its toString text and a null value as an empty cell.
 */
package vrts.nbu.admin.config;

import vrts.common.swing.table.DefaultVTableCellRenderer;

public class RetPeriodCellRenderer extends DefaultVTableCellRenderer
                                   implements HPConstants {

    protected void setValue(Object v) {
        if (v != null) {
            setText(((RetPeriodCell) v).toString());
        } else {
            setText("");
        }
    }
}
