package vrts.common.swing.table;

import javax.swing.Icon;

/**
 * A table model that marks some rows disabled. A JVTable with row-enabled rendering turned on
 * draws those rows greyed, with the disabled icon in the first column.
 */
public interface VTableRowEnabledModel {

    boolean isEnabled(int row);

    Icon getDisabledIcon(int row);
}
