package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.UIObject;

/**
 * Single-column model listing UIObjects by display name, with each object's icon.
 */
public class DeviceTableModel
    extends AbstractTableModel
    implements
        LocalizedConstants,
        DeviceMgmtConstants,
        VMultiViewModel,
        VMultiViewIconModel {
  private UIObject[] devices_ = null;

  private static String[] columnIDs;

  private static String[] columnHeaders;

  static {
    // The identifier at each index pairs with the header at the same index. Both arrays must stay
    // one element long to match getColumnCount.
    columnIDs = new String[1];
    columnIDs[0] = "CH_Device";

    columnHeaders = new String[1];
    columnHeaders[0] = CH_Device;
  }

  public void setData(UIObject[] devices) {
    devices_ = devices;
    fireTableDataChanged();
  }

  // VMultiviewIconModel implementation
  public Icon getSmallIcon(int row) {
    // The large view reuses this small icon.
    return devices_[row].getIcon();
  }

  // VMultiviewIconModel implementation
  public Icon getLargeIcon(int row) {
    return getSmallIcon(row);
  }

  /**
   * Returns the type of cell data for this column. Normally, when a TableModel
   * is instantiated, the TableColumns generated for each column will be set to
   * this class, which means that rendering and editing will be handled by the
   * Table's class-based JTable.UIDefaults.
   *
   * @param column - the column in this model which the class type is requested.
   * @return the class used to display data in this column.
   */
  public Class getColumnClass(int column) {
    switch (column) {
      default:
        return String.class;
    }
  }

  public int getRowCount() {
    // No data yet counts as an empty table.
    if (devices_ == null)
      return 0;
    else
      return devices_.length;
  }

  public int getColumnCount() {
    return 1;
  }

  /**
   * Returns the column header label for this column.
   *
   * @param column - the column label being requested
   * @return String - the column header label
   */
  public String getColumnName(int column) {
    return columnHeaders[column];
  }

  public Object getValueAt(int row, int column) {
    switch (column) {
      case 0: {
        return devices_[row].getDisplayName();
      }
      default:
        // Any column beyond the first yields a single space.
        return " ";
    }
  }

  public String getModelIdentifier() {
    return "DeviceTableModel";
  }

  public String getColumnIdentifier(int column) {
    return columnIDs[column];
  }

  public Object getRowKey(int row) {
    // Rows have no key.
    return null;
  }

  /**
    * Return the object whose data is displayed by the specified row.
    *
    * @param row the row to find the associated object for.
    */
  public Object getRowObject(int row) {
    return devices_[row];
  }

}
