package vrts.nbu.client.JBP;

import java.util.Date;

/**
 * BackupTableModel: This class contains the information regarding the columns for the Backup table
 * in the File Selection screen
 *
 *
 */
public class BackupTableModel extends BaseTableModel {

  protected static final int COL_BACKUP_NAME = 0;
  protected static final int COL_BACKUP_SIZE = 1;
  protected static final int COL_BACKUP_MOD = 2;
  protected static final int NUM_BACKUP_COLUMNS = 3;
  /**
   * These entries must stay in the order of the COL_ constants.
   */
  private static Class columnClasses[] = {vrts.nbu.client.JBP.BackupFileObject
                                          .class, java.lang.Long.class, java.util.Date.class};

  /** Construct a BackupTableModel */
  public BackupTableModel() {
    // Both arrays must match NUM_BACKUP_COLUMNS.
    columnIDs = new String[3];
    columnIDs[COL_BACKUP_NAME] = "CH_BACKUP_NAME"; //column identifiers are not localized
    columnIDs[COL_BACKUP_SIZE] = "CH_BACKUP_SIZE";
    columnIDs[COL_BACKUP_MOD] = "CH_BACKUP_MOD";
    //
    columnHeaders = new String[3];
    columnHeaders[COL_BACKUP_NAME] = LAB_NAME_C;
    columnHeaders[COL_BACKUP_SIZE] = LAB_SIZE_C;
    columnHeaders[COL_BACKUP_MOD] = LAB_MOD_C;
  }

  /** Get the total number of columns for the model */
  public int getColumnCount() {
    return NUM_BACKUP_COLUMNS;
  }

  /**
     @param rowIndex rowIndex
     @param columnIndex columnIndex
      * @return Object
      */
  public Object getValueAt(int rowIndex, int columnIndex) {

    // Every row must be a BackupFileObject, or this cast fails.
    BackupFileObject bfo = (BackupFileObject) data_[rowIndex];
    switch (columnIndex) {
      case COL_BACKUP_NAME:
        return bfo;
      case COL_BACKUP_SIZE:
        return bfo.m_fileSize;
      case COL_BACKUP_MOD:
        // Seconds are scaled to milliseconds: 86400 becomes 86,400,000 ms, one day after the
        // epoch.
        return new Date( ( (bfo.m_rawModified.longValue()) * 1000L)); //m_rawModified holds seconds
      default:
        // Column indices outside 0 to 2 show an empty string.
        return "";
    }
  }

  /**
      Returns the Class for the specified column
   */
  public Class getColumnClass(int columnIndex) {
    // There is no bounds check, so an index outside 0 to 2 throws.
    return columnClasses[columnIndex];
  }

  /**
       Returns the header String stored for the specified column.
       @param columnNum select the column to return
   */
  public String getColumnName(int columnNum) {
    return columnHeaders[columnNum];
  }

  /**
   * Returns the unlocalized column identifier for the specified column number.
   *
   * @param nColumn The column that is to be identified
   * @return String The identifier of the column
   */
  public String getColumnIdentifier(int nColumn) {
    return columnIDs[nColumn];
  }

  /**
   * Returns the name of the table model that is used when storing column list preferences.
   *
   * @return String The unlocalized model name.
   */
  public String getModelIdentifier() {
    // This string is the key for saved column preferences, so changing it separates the model from
    // column lists stored under the old key.
    return "BackupTableModel"; //data type not localized
  }
}
