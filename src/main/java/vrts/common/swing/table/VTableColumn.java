package vrts.common.swing.table;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The column JVTable creates for each model column. It knows the column model it is shown in, so
 * it can tell where it currently stands after the user moved columns.
 */
public class VTableColumn extends TableColumn {

    private TableColumnModel columnModel_;

    public VTableColumn(int modelIndex, TableColumnModel columnModel) {
        super(modelIndex);
        columnModel_ = columnModel;
    }

    /**
     * The current view position of this column, or -1 when it is hidden.
     */
    public int getViewIndex() {
        for (int i = 0; i < columnModel_.getColumnCount(); i++) {
            if (columnModel_.getColumn(i) == this) {
                return i;
            }
        }
        return -1;
    }
}
