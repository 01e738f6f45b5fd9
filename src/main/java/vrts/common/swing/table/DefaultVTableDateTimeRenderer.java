package vrts.common.swing.table;

import java.util.Date;

import vrts.common.utilities.ResourceTranslator;

/**
 * Dates in the console's date and time format. Null is blank.
 */
public class DefaultVTableDateTimeRenderer extends DefaultVTableCellRenderer {

    public DefaultVTableDateTimeRenderer() {
        super();
    }

    protected void setValue(Object value) {
        setIcon(null);
        if (value instanceof Date) {
            setText(ResourceTranslator.formatDateTime((Date) value));
        } else {
            setText((value == null) ? "" : value.toString());
        }
    }
}
