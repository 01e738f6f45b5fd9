package vrts.nbu.admin.sumgmt2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * Renders storage service table rows, showing suspended ones in gray
 */
class StorageServiceTableCellRenderer extends DefaultVTableCellRenderer {

    ImageIcon m_IconNormal;
    ImageIcon m_IconGray;

    public StorageServiceTableCellRenderer(ImageIcon iconGray, ImageIcon iconNormal) {
        m_IconGray = iconGray;
        m_IconNormal = iconNormal;
    }

    /**
     * Suspended services are drawn in gray, others in black. A null value is rendered
     * as an empty cell.
     */
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        if (value != null) {
            Component cell = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);

            // get table and data model
            JVTable vTable = (JVTable) table;
            VTableEnhancedModel dataModel = (VTableEnhancedModel) vTable.getDataModel();

            // convert view row index to data model 
            row = vTable.convertRowIndexToTableModel(row);

            setForeground(table.getForeground());
            setOpaque(true);

            if (row != -1) {
                // get storage service instance
                StorageServiceInfo ssInfo = (StorageServiceInfo) dataModel
                        .getRowObject(row);

                boolean enabled = !ssInfo.isSuspended();
                if (enabled) {
                    setForeground(Color.black);
                } else {
                    setForeground(Color.gray);
                }

                //set status column value
                if (column == 3) {
                    setText(enabled ? vrts.nbu.admin.config.LocalizedConstants.LB_Active
                            : vrts.nbu.admin.config.LocalizedConstants.LB_Suspended);
                } else {
                    setText(value.toString());
                }

                //set image column
                if (column == 0) {
                    setIcon(enabled ? m_IconNormal : m_IconGray);
                }
            }

            return cell;
        }
        return super.getTableCellRendererComponent(table, null,
                isSelected, hasFocus, row, column);
    }
}
