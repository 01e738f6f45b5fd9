/*
 * Presents one PolicyTableRow as paired strings for transfer, with keys from column headers and
 * values from the row's display values. The first column is skipped, so index 0 here means column
 * 1 of the column model; getSize, getStringKeyAt and getStringElementAt must keep that same
 * offset.
 */
package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractPropertyListTransferable;

public class PolicyTableRowTransferable extends AbstractPropertyListTransferable {

    private AbstractColumnModel columnModel_;
    private PolicyTableRow tableRow_;
    private String titleFormat_;
    private String titlePrefix_;

    public PolicyTableRowTransferable(PolicyTableRow tableRow, String titleFormat, AbstractColumnModel columnModel,
            String titlePrefix) {
        tableRow_ = tableRow;
        titleFormat_ = titleFormat;
        columnModel_ = columnModel;
        titlePrefix_ = titlePrefix;
    }

    public String getStringKeyAt(int index) {
        return columnModel_.getColumnHeader(index + 1);
    }

    /**
     * Fills titleFormat_ with the prefix and then the row's label, in that order.
     */
    public String getTitle() {
        return Util.format(titleFormat_, new String[] { titlePrefix_, tableRow_.getRowLabel() });
    }

    public String getStringElementAt(int index) {
        //+1 for column model to skip the first (icon) column
        int modelIndex = columnModel_.convertViewIndexToModel(index + 1);
        Object displayValue = tableRow_.getDisplayValueAt(modelIndex);

        if (displayValue == null) {
            return "";
        }
        // A lazy value is turned into text by its renderer's getStringValue when that renderer is
        // a PolicyTableCellRenderer; no JTable is involved, so null and row -1 are passed. Any
        // other renderer falls back to toString.
        if (displayValue instanceof LazyTableValue) {
            TableCellRenderer renderer = ((LazyTableValue) displayValue).getTableCellRenderer(null, false, false, -1,
                    modelIndex);

            if (renderer instanceof PolicyTableCellRenderer) {
                return ((PolicyTableCellRenderer) renderer).getStringValue(displayValue);
            }
        }

        return displayValue.toString();
    }

    public int getSize() {
        return columnModel_.getNumberOfColumns() - 1; //-1 to skip icon (first) column
    }
}
