/*
 * Draws a table cell as its text: grey when the row's TriStateTableRowObject reports tri-state,
 * meaning its host list size differs from the host count, and black otherwise. The table must be a
 * JVTable whose data model implements VTableEnhancedModel and holds TriStateTableRowObject rows,
 * since the casts depend on that.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;

class TriStateTableCellRenderer extends DefaultVTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int col)
    {
        if ( value != null )
        {
            JVTable jvt = (JVTable) table;
            VTableEnhancedModel tm = (VTableEnhancedModel)(jvt.getDataModel());
    
            // The row object is looked up by model index because the view order can differ; a
            // result of -1 keeps the table's default foreground.
            int rowmodel = jvt.convertRowIndexToTableModel(row);

            setForeground(table.getForeground());
            setOpaque(true);
    
            setText(value.toString());
            if ( rowmodel != -1 ) {
                TriStateTableRowObject rowObject = 
                    (TriStateTableRowObject)(tm.getRowObject(rowmodel));
                boolean isTriState = rowObject.isTriState();
    
                if (isTriState) {
                    setForeground(Color.gray);
                } else {
                    setForeground(Color.black);
                }
            }
    
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
        else
        {
            // A null value returns the renderer unchanged, so it keeps the text and colour left by
            // the previous cell.
            return this;
        }    
    }
}
