/*
 * Shows a cell that holds a VolumePoolRenderableObject as its display string, and orders two such
 * cells by comparing their CollationKeys. This gives collator order rather than raw character
 * order. Both methods cast their arguments, so a value of any other type throws
 * ClassCastException.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Table cell renderer for Volume Pool column in  table model.
 *
 */
class VolumePoolTableCellRenderer extends
    vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer {


    /**
     * Constructor.
     *
     */
    public VolumePoolTableCellRenderer() {
        super();
    }

    /** @see PolicyTableCellRenderer#getStringValue(Object) */
    public String getStringValue(Object value) {
            return ((VolumePoolRenderableObject) value).
                    getVolumePoolDisplayString();
    }

    /** @see PolicyTableCellRenderer#compare */
    public int compare(Object lhs, Object rhs) {

        // Boxing and unboxing through Integer returns the compareTo value unchanged: negative puts
        // lhs first, zero means the keys are equal.
        return (new Integer(((VolumePoolRenderableObject) lhs).
                            getVolumePoolCollationKey().
                compareTo(((VolumePoolRenderableObject) rhs).
                            getVolumePoolCollationKey()))).intValue();
    }
}
