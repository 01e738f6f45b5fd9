/*
 * Supplies the row collection currently selected, which PolicyTableModel reads on each lookup.
 */
package vrts.nbu.admin.policymgmt.util.table;

public interface RowCollectionSource {
    public PolicyTableRowCollection getSelectedRowCollection();
}
