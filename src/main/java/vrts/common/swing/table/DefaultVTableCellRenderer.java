package vrts.common.swing.table;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The console's default cell renderer. An Icon value is drawn as the icon alone; any other value
 * as text with no icon, so an icon set for one cell does not carry over to the next one drawn.
 */
public class DefaultVTableCellRenderer extends DefaultTableCellRenderer {

    public DefaultVTableCellRenderer() {
        super();
    }

    protected void setValue(Object value) {
        if (value instanceof Icon) {
            setIcon((Icon) value);
            setText("");
        } else {
            setIcon(null);
            super.setValue(value);
        }
    }
}
