package vrts.common.utilities.framework;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;

/**
 * Base of the table models that show data objects, one object a row. Cell values are handed
 * out as CollatableStrings so that the tables sort them by the user's locale. The tables and
 * multi-view panes keep their selection by the row objects and show the rows' icons; a model
 * names its row objects and column identifiers.
 */
public abstract class BaseInfoTableModel extends AbstractTableModel
    implements VMultiViewModel, VMultiViewIconModel {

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
     * The row object itself, unless the model keys its rows otherwise.
     */
    public Object getRowKey(int row) {
        return getRowObject(row);
    }

    /**
     * The model's class name, unless the model names itself otherwise.
     */
    public String getModelIdentifier() {
        return getClass().getName();
    }

    /**
     * No icon, unless the model draws its rows with one.
     */
    public Icon getSmallIcon(int row) {
        return null;
    }

    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    /**
     * The value's text as a collatable string; "" for null.
     */
    public CollatableString getCollatableString(Object value) {
        return new CollatableString(value == null ? "" : value.toString());
    }
}
