package vrts.common.swing.table;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

/**
 * Right-aligned decimal numbers in the locale's format, e.g. 1234.5 as "1,234.5". Null is blank.
 */
public class DefaultVTableDoubleRenderer extends DefaultVTableCellRenderer {

    private NumberFormat format_ = NumberFormat.getNumberInstance();

    public DefaultVTableDoubleRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    protected void setValue(Object value) {
        setIcon(null);
        setText((value instanceof Number) ? format_.format(value) : (value == null) ? "" : value.toString());
    }
}
