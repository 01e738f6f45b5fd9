package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Table cell renderer for Oracle target sharing groups that displays
 * the share group display string and sorts on the share group
 * collation key.
 */
class ShareGroupTableCellRenderer extends PolicyTableCellRenderer
    {
    /**
     * Constructor.
     */
    public ShareGroupTableCellRenderer(){
        super();
    }

    /**
     * renderObject must implement IShareGroupRenderableObject, or the cast throws
     * ClassCastException.
     */
    public String getStringValue( Object renderObject ){
        return 
            ((IShareGroupRenderableObject)renderObject)
                .getShareGroupDisplayString();
    }


    /*
     * Compares two objects by their share group collation keys.
     */
    public int compare(final Object obj1, final Object obj2 ){

        // Sorting follows the collation keys, not raw string order. Both objects must implement
        // IShareGroupRenderableObject, and the first key must be non-null.
        return 
            (((IShareGroupRenderableObject)obj1)
                .getShareGroupCollationKey())
                .compareTo(
                 ((IShareGroupRenderableObject)obj2)
                    .getShareGroupCollationKey());
    }
}

// the end of ShareGroupTableCellRenderer.java
