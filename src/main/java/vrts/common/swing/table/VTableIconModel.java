package vrts.common.swing.table;

import javax.swing.Icon;

/**
 * A table model that supplies an icon for each row.
 */
public interface VTableIconModel {

    Icon getIcon(int row);
}
