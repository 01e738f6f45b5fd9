/*
 * An indexed set of table rows with size, membership test, title lookup and selection-mode flag.
 */
package vrts.nbu.admin.policymgmt.util.table;

public interface PolicyTableRowCollection {
    public PolicyTableRow getRow(int rowIndex);

    public int getSize();

    public boolean contains(PolicyTableRow selectedRow);

    public String getTableTitle(int plural, int singular);

    public boolean isMultipleSelectionAllowed();
}
