package vrts.common.utilities.framework;

import javax.swing.table.AbstractTableModel;

import vrts.common.utilities.CollatableString;

/**
 * Base of the table models that show data objects, one object a row. Cell values are handed
 * out as CollatableStrings so that the tables sort them by the user's locale.
 */
public abstract class BaseInfoTableModel extends AbstractTableModel {

    /**
     * The row objects last given to setData; null before.
     */
    protected Object[] data_ = null;

    public BaseInfoTableModel() {
    }

    /**
     * Takes new row objects and tells the table that all rows changed.
     */
    public void setData(Object[] data) {
        data_ = data;
        fireTableDataChanged();
    }

    /**
     * The value's text as a collatable string; "" for null.
     */
    public CollatableString getCollatableString(Object value) {
        return new CollatableString(value == null ? "" : value.toString());
    }
}
