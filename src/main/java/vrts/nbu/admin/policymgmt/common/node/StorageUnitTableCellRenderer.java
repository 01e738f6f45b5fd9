/*
 * Shows a cell that holds a StorageUnitRenderableObject as its display string, and orders two such
 * cells by the collation keys each object supplies. Both methods cast their arguments, so a value
 * of any other type throws ClassCastException.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Table cell renderer for Storage Unit
 * column in  table model.
 *
 */
class StorageUnitTableCellRenderer extends
    vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer  {


    /**
     * Constructor.
     *
     */
    public StorageUnitTableCellRenderer() {
        super();
    }

    /** @see PolicyTableCellRenderer#getStringValue(Object) */
    public String getStringValue(Object value) {
        return ((StorageUnitRenderableObject) value).
                getStorageUnitDisplayString();
    }

    /** @see PolicyTableCellRenderer#compare */
    public int compare(Object lhs, Object rhs) {

        // Boxing the compareTo result in an Integer and unboxing it leaves the value unchanged, so
        // a negative result puts lhs first and zero means the keys are equal.
        return (new Integer(((StorageUnitRenderableObject) lhs).
                            getStorageUnitCollationKey().
                compareTo(((StorageUnitRenderableObject) rhs).
                            getStorageUnitCollationKey()))).intValue();
    }
}
