package vrts.nbu.admin.policymgmt.util.table;

import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.table.DefaultVTableCellRenderer;

/**
 * Base class for LazyTableValue renderers in the Policies GUI. Provides service methods for retrieving the String value
 * of the data for the given cell.<br> 
 * 
 */
public abstract class PolicyTableCellRenderer extends DefaultVTableCellRenderer implements Comparator {
    /**
     * Adds 4 pixels on the right only.
     */
    private static final EmptyBorder PADDING = new EmptyBorder(0, 0, 0, 4);
    private Border paddedBorder_ = null;

    /**
     * Compares two objects returned from the LazyTableValues.
     */
    public abstract int compare(Object cellValue1, Object cellValue2);

    /**
     * Returns the String value of the data for the given cell.
     * 
     * @param cellValue the data for this cell
     * @return the String value of the data for this cell
     */
    public abstract String getStringValue(Object cellValue);

    /**
     * Display text comes from getStringValue. PolicyTableRowTransferable copies a row through the
     * same method, so the screen and the copied text agree.
     */
    protected void setValue(Object value) {
        setText(getStringValue(value));
    }

    /**
     * Right-aligned cells get a compound border with extra right padding. It is built from the
     * first border passed in and reused afterwards; later borders are ignored while the cell stays
     * right-aligned.
     */
    public void setBorder(Border border) {
        if (getHorizontalAlignment() == SwingConstants.RIGHT) {
            if (paddedBorder_ == null) {
                paddedBorder_ = BorderFactory.createCompoundBorder(border, PADDING);
            }

            super.setBorder(paddedBorder_);
        } else {
            super.setBorder(border);
        }
    }

}
