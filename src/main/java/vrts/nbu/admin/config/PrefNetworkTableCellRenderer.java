/*
 * Renders cells of a JVTable whose model implements VTableEnhancedModel and holds
 * TriStateTableRowObject rows. It greys the text of tri-state rows and blacks it out otherwise,
 * and puts a grey or normal icon in column 0. In a ResilientNetworkTableModel it shows column 1 as
 * localized On/Off text.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;

class PrefNetworkTableCellRenderer extends DefaultVTableCellRenderer {
    /**
     * Icons placed in column 0: m_IconNormal for ordinary rows, m_IconGray for tri-state rows.
     */
    ImageIcon m_IconNormal;
    ImageIcon m_IconGray;

    public PrefNetworkTableCellRenderer(ImageIcon iconGray, ImageIcon iconNormal) {
        super();
        m_IconGray = iconGray;
        m_IconNormal = iconNormal;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int rowIn,
            int column) {

        // A null value skips all configuration and returns the renderer as it is.
        if (value == null) {
            return this;
        }
        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, rowIn, column);
        // These casts require a JVTable backed by a VTableEnhancedModel; any other table throws
        // ClassCastException.
        JVTable gbTable = (JVTable) table;
        VTableEnhancedModel gbTableModel =
                (VTableEnhancedModel) gbTable.getDataModel();
        // Converts the view row to the model row, so a sorted view still reads the matching row
        // object.
        int row = gbTable.convertRowIndexToTableModel(rowIn);

        // set font color to the original color
        setForeground(table.getForeground());
        setOpaque(true);

        // resiliencyColumn can contain ON/OFF which needs to be translated
        // to On/Off
        if (column == 1 && gbTable.getDataModel() instanceof
                ResilientNetworkTableModel)  {
            // Only the exact string "ON" becomes LB_On; every other value, including "on", becomes
            // LB_Off.
            setText("ON".equals(value.toString()) ? LocalizedConstants.LB_On :
                    LocalizedConstants.LB_Off);
        } else {
            setText(value.toString());
        }
        // if the object is a tri-state compareObject,
        // set the font color to gray
        if (row != -1) {
            TriStateTableRowObject rObj =
                    (TriStateTableRowObject) gbTableModel.getRowObject(row);
            if (rObj.isTriState()) {
                setForeground(Color.gray);
                // show an icon in hosts column
                if (column == 0) {
                    setIcon(m_IconGray);
                }
            } else {
                setForeground(Color.black);
                // show an icon in hosts column
                if (column == 0) {
                    setIcon(m_IconNormal);
                }

            }
        }
        return c;
    }
}
