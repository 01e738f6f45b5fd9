package vrts.nbu.admin.sumgmt2;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.StorageUnitConstants;

/**
 * Single-column table of UIObject storages. Each row shows the object's own icon and display name.
 */
class StorageTableModel extends BaseInfoTableModel implements LocalizedConstants,
    StorageUnitConstants, VMultiViewModel, VMultiViewIconModel
{

    /**
    * class constructor
    */
    public StorageTableModel()
    {

    } //StorageTableModel

    /**
    * method to fill the table
    * @param data The storage objects
    */
    public void setData(UIObject[] data)
    {
        // Keeps the array itself, not a copy. Null is allowed and gives zero rows.
        storages_ = data;
        fireTableDataChanged();
    } //setData

    /**
    * method to return the right icon.
    * @param row The row
    * @return The small icon
    */
    public Icon getSmallIcon(int row)
    {
        // The row must be below getRowCount. With null data any row access throws.
        return ((storages_[row]).getIcon());
    } //getSmallIcon

    /**
    * method to return the right icon.
    * @param row The row
    * @return The small icon
    */
    public Icon getLargeIcon(int row)
    {
        return getSmallIcon(row);
    } //getLargeIcon

    // VMultiViewModel interface implementation
    public String getModelIdentifier()
    {
        return getClass().getName();
    } //getModelIdentifier

    public String getColumnIdentifier(int column)
    {
        return columnIDs[column];
    } //getColumnIdentifier

    /**
    * method to return the class type of a column
    * @param col The column
    * @return The column class
    */
    public Class getColumnClass(int col)
    {
        // Every column is text, since the switch has only the default case.
        switch (col)
        {
            default:
                return String.class;
        } //switch
    } //getColumnClass

    /**
    * method to return the number of rows
    * @return The row count
    */
    public int getRowCount()
    {
        if (storages_ == null)
        {
            return 0;
        }
        else
        {
            return storages_.length;
        }
    } //getRowCount

    /**
    * method to return the number of cols
    * @return The column count
    */
    public int getColumnCount()
    {
        // The column count comes from columnIDs, so columnHeaders needs at least as many entries.
        return columnIDs.length;
    } //getColumnCount

    /**
    * method to return the Column name
    * @param column The column number
    * @return The column name
    */
    public String getColumnName(int column)
    {
        return columnHeaders[column];
    } //getColumnName

    /**
    * method to return the value at a specific cell
    * @param row The row
    * @param column The column
    * @return The value in the specific cell
    */
    public Object getValueAt(int row, int column)
    {
        switch (column)
        {
            // Column 0 is the display name. Any other index gives a single space.
            case 0:

                return getCollatableString(storages_[row].getDisplayName());
            default:
                return (" ");
        } //switch
    } //getValueAt

    /**
     * The key and the row object are the same UIObject.
     */
    public Object getRowKey(int row)
    {
        return (storages_[row]);
    } //getRowKey

    public Object getRowObject(int row)
    {
        return (storages_[row]);
    } //getRowObject

    //class variables
    private UIObject storages_[] = null;

    // column Header Strings
    private static String columnHeaders[] =
                                          {
                                              CH_Storage};

    // column ID Strings
    private static String columnIDs[] =
                                      {
                                          "CH_Storage"};
} //StorageTableModel
