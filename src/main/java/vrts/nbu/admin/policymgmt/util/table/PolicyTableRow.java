/*
 * One table row: display values by model column, two icon sizes, and a label.
 */
package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.Icon;

public interface PolicyTableRow {
    public Object getDisplayValueAt(int modelColumn);

    public Icon getSmallIcon();

    public Icon getLargeIcon();

    public String getRowLabel();
}
