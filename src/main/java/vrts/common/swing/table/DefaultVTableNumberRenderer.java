/*
 * Formats each Number with an integer format, so fractions are rounded, e.g. 1234.7 shows as
 * "1,235"; any other value shows its own text, with no icon.
 */
package vrts.common.swing.table;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

/**
 * Right-aligned numbers with the locale's grouping, e.g. 1234567 as "1,234,567". Null is blank.
 */
public class DefaultVTableNumberRenderer extends DefaultVTableCellRenderer {

    private NumberFormat format_ = NumberFormat.getIntegerInstance();

    public DefaultVTableNumberRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    protected void setValue(Object value) {
        setIcon(null);
        setText((value instanceof Number) ? format_.format(value) : (value == null) ? "" : value.toString());
    }
}
