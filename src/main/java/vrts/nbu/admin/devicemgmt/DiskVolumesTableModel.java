package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.swing.table.VTableModel;
import vrts.common.swing.table.VTableRtAlignColumnsModel;
import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectDiskVolumesPanel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

/**
 * Volume table. The region column is the last one, and it is hidden unless
 * setRegionSupported(true) is called.
 */
public class DiskVolumesTableModel
    extends AbstractTableModel
    implements
        vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants,
        VTableModel,
        VTableEnhancedModel,
        VTableRtAlignColumnsModel,
        VTableIconModel {

  private final static int COLUMN_COUNT = 5;

  /**
   * These indexes address COLUMN_NAMES and COLUMN_IDENTIFIERS, so the arrays must stay in this
   * order.
   */
  private final static int COL_VOLUME_NAME = 0;
  private final static int COL_USABLE_SIZE = 1;
  private final static int COL_RAW_SIZE = 2;
  private final static int COL_REPLICATION = 3;
  /**
   * Col for region
   */
  public final static int COL_REGION = 4;

  protected final static int DECIMAL_DIGITS = 2;

  private final static String[] COLUMN_NAMES = {
    CH_Volume_Name,
    CH_AvailableSpace,
    CH_Raw_Size,
    CH_Replication,
    vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.
        LocalizedConstants.LB_Region
  };
  private final static String[] COLUMN_IDENTIFIERS = {
    "VolumeName",
    "UsableSize",
    "RawSize",
    "Replication",
    "Region"
  };

  private final static String MODEL_IDENTIFIER = "SelectVolumes";
  public static final String DEFAULT_REGION = "US Standard";

  /**
   * Volume info model
   */
  protected DiskVolumeInfo[] m_volumeList;

  protected javax.swing.JPanel parent;

  /**
   * Region supported.
   */
  private boolean regionSupported = false;

  /**
   * Creates a new <code>DiskVolumesTableModel</code> for a table containing only
   * disk volumes.
   * @param parent parent container
   */
  public DiskVolumesTableModel(final javax.swing.JPanel parent) {
    super();
    this.parent = parent;
  }

  /**
   * The constructor for the model.
   */
  public DiskVolumesTableModel() {
    super();
  }

  /**
   * Sets the volume info to model.
   * @param volumeList volume list
   */
  public void setData(final DiskVolumeInfo[] volumeList) {
    m_volumeList = volumeList;
    fireTableDataChanged();
  }

  /**
   * Returns the volume info.
   * @return DiskVolumeInfo[] - DiskVolumeInfo object models
   */
  public DiskVolumeInfo[] getData() {
    return m_volumeList;
  }

  /**
   * Returns the number of columns.
   * @return int column count
   */
  public int getColumnCount() {
    // Dropping one column hides COL_REGION only because it is the highest index. With region off,
    // 4 columns show.
    if (regionSupported) {
      return DiskVolumesTableModel.COLUMN_COUNT;
    } else {
      return (DiskVolumesTableModel.COLUMN_COUNT - 1);
    }
  }

  /**
   * Returns the number of rows.
   * @return int - the number of rows currently in the table model
   */
  public int getRowCount() {
    int rows = 0;

    if (m_volumeList == null) {
      rows = 0;
    } else {
      rows = m_volumeList.length;
    }

    return rows;
  }

  /**
   * Returns a data value for a particular cell.
   * @param row The row containing the data value
   * @param column The column cotaining the data value
   * @return Object a data value
   */
  public Object getValueAt(final int row, final int column) {
    Object colValue = null;
    final int colId = column;
    switch (colId) {
      case COL_VOLUME_NAME:
        colValue = m_volumeList[row].getName();
        break;
      case COL_USABLE_SIZE:
        // A primary volume reporting size 0 shows "---". A non-primary volume with size 0 still
        // shows a formatted size.
        if (m_volumeList[row].isPrimary()
            && (m_volumeList[row].getUsableSize() == 0)) {
          colValue = "---";
        } else {
          // Sizes are wrapped in SizeInUnits with 2 decimal digits. This matches the SizeInUnits
          // class returned by getColumnClass, so they sort and align as sizes.
          colValue = new SizeInUnits(m_volumeList[row].getUsableSize(), DECIMAL_DIGITS);
        }
        break;
      case COL_RAW_SIZE:
        if (m_volumeList[row].isPrimary()
            && (m_volumeList[row].getRawSize() == 0)) {
          colValue = "---";
        } else {
          colValue = new SizeInUnits(m_volumeList[row].getRawSize(), DECIMAL_DIGITS);
        }
        break;
      case COL_REPLICATION:
        colValue = getReplication(m_volumeList[row]);
        break;
      case COL_REGION:
        if (this.regionSupported) {
          // A null or empty region is shown as DEFAULT_REGION.
          if ((m_volumeList[row].getRegion() == null)
              || ("".equals(m_volumeList[row].getRegion()))) {
            colValue = DiskVolumesTableModel.DEFAULT_REGION;
          } else {
            colValue = m_volumeList[row].getRegion();
          }
        } else {
          colValue = "";
        }
        break;
      // Unknown columns yield null.
      default:
        break;
    }

    return colValue;
  }

  /**
   * Sets the data value for a particular cell.
   * @param value given data of value
   * @param row given row index
   * @param col given column index
   */
  public void setValueAt(final Object value, final int row, final int col) {
    // AbstractTableModel.setValueAt stores nothing, so edits are not kept in the volume list.
    super.setValueAt(value, row, col);

    if (this.parent instanceof SelectDiskVolumesPanel) {
      final DiskVolumeInfo diskVolumeInfo = (DiskVolumeInfo) getRowObject(row);
      // Only Boolean edits, and only when the parent is a SelectDiskVolumesPanel, ask the panel to
      // update.
      if ((this.parent != null) && (value instanceof Boolean)) {
        ((SelectDiskVolumesPanel) this.parent).updatePanel();
      }
    }
  }

  /**
   * Returns replication value.
   * @param volumeInfo volume info
   * @return String replication value
   */
  public static String getReplication(final DiskVolumeInfo volumeInfo) {
    // Static, so it can label a volume without a model. For example, a source-and-target mirror
    // volume gives LB_ReplicationSourceDestination followed by "(" LB_Mirror ")".
    final StringBuffer replication = new StringBuffer();

    if (volumeInfo.isReplicationSource()
        && volumeInfo.isReplicationTarget()) {
      replication.append(LB_ReplicationSourceDestination);
    } else if (volumeInfo.isReplicationSource()) {
      replication.append(LB_ReplicationSource);
    } else if (volumeInfo.isReplicationTarget()) {
      replication.append(LB_ReplicationDestination);
    } else {
      replication.append(LB_None);
    }

    // Mirror and independent flags add at most one parenthesised suffix. Both flags together use
    // the combined label.
    if (volumeInfo.isMirror() && volumeInfo.isIndependentMirror()) {
      replication.append("(").append(LB_Mirror_Independent).append(")");
    } else if (volumeInfo.isMirror()) {
      replication.append("(").append(LB_Mirror).append(")");
    } else if (volumeInfo.isIndependentMirror()) {
      replication.append("(").append(LB_Independent).append(")");
    }

    return replication.toString();
  }

  /**
   * Returns a class for a particular column.
   * @param col The column for which to return the class type
   * @return Class The class type
   */
  public Class getColumnClass(final int col) {
    Class colClass = null;
    final int colId = col;
    switch (colId) {
      case COL_VOLUME_NAME:
      case COL_REPLICATION:
        colClass = String.class;
        break;
      case COL_USABLE_SIZE:
      case COL_RAW_SIZE:
        colClass = SizeInUnits.class;
        break;

      // The region column falls through to String here.
      default:
        colClass = String.class;
        break;
    }

    return colClass;
  }

  /**
   * Returns the column identifier for a particular column.
   * @param column The column used to determine which colum idenifer to return
   * @return String the column identifier
   */
  public String getColumnIdentifier(final int column) {
    return COLUMN_IDENTIFIERS[column];
  }

  /**
   * Returns the model identifier.
   * @return String identifier for this table model type
   */
  public String getModelIdentifier() {
    return MODEL_IDENTIFIER;
  }

  /**
   * Return the key that identifies the object the data in the specified row is
   * for.
   * @param row the row to return the object key for
   * @return Object the key for the row object.
   */
  public Object getRowKey(final int row) {
    // Rows are keyed by volume name, so two volumes with the same name share a key.
    return getValueAt(row, 0);
  }

  /**
   * Return the object for the row.
   * @param row the row to return the object for
   * @return Object the row object
   */
  public Object getRowObject(final int row) {
    // Returns null when there is no data or the row is past the end. Negative rows are not
    // checked.
    if ((m_volumeList != null) && (m_volumeList.length > row)) {
      return m_volumeList[row];
    }

    return null;
  }

  /**
   * Gets the column name.
   * @param column column index
   * @return String column name
   */
  public String getColumnName(final int column) {
    return COLUMN_NAMES[column];
  }

  /**
   * Returns the indexes for the columns that should be right aligned. The result
   * is used in conjunction with the name of the columns as returned by the
   * getColumnName method to specify the columns that should be right aligned.
   * @return int[] indexes for the columns that should be right aligned
   */
  public int [] getColumnIndexesForRightAlignment() {
    return new int[] {
      COL_USABLE_SIZE,
      COL_RAW_SIZE
    };
  }

  /**
   * Returns the icon for the respective volume row.
   * @param row given row
   * @return ImageIcon - icon for selected row
   */
  public Icon getIcon(final int row) {
    javax.swing.ImageIcon icon = null;
    final DiskVolumeInfo volInfo = (DiskVolumeInfo) getRowObject(row);

    // Only deleted volumes get an icon; every other row has none.
    if ((volInfo != null) && volInfo.isVolumeDeleted()) {
      icon = new ImageIcon(URL_Gs_Job_State_Failed);
    }
    return icon;
  }

  /**
   * Checks whether region is supported or not.
   * @return region supported boolean whether region is supported or not
   */
  public boolean isRegionSupported() {
    return this.regionSupported;
  }

  /**
   * Sets the region supported.
   * @param regionSupported boolean value whether region is supported or not
   */
  public void setRegionSupported(final boolean regionSupported) {
    this.regionSupported = regionSupported;
  }

}
