/*
 * Presents each host path of one drive as a row in a checkbox table, a PropertyEditor whose only
 * output is getValue. The inner TableModel turns a drive into an array of DriveSharingHostInfo
 * rows. A CheckBoxTableMap wrapped around that model holds the enabled state of each row, starting
 * from each row's isPathEnabled. getValue reads those check states back as booleans in row order.
 * setValue, setAsText and the listener methods ignore their arguments, so the editor's content
 * comes only from the drive given to the constructor.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 * A custom editor that presents host/path a single drive attributes in a
 * specialized table.
 */
public class DriveHostPathEditor implements PropertyEditor, LocalizedConstants  {
    private DriveInfo drive_;
    private JVTable table_;
    private JVTablePane tablePane_;
    private TableModel tableModel_;
    /**
     * Holds the check state; the model's own column 0 returns only an empty string.
     */
    private CheckBoxTableMap checkBoxMap_;

    public DriveHostPathEditor(DriveInfo drive) {
        drive_ = drive;
        initialize();
    }

    private void initialize() {
         tableModel_ = new TableModel(drive_);
         checkBoxMap_ = new CheckBoxTableMap(tableModel_);

         for (int i=0; i < tableModel_.getRowCount(); i++) {
             checkBoxMap_.setSelected(tableModel_.getRowObject(i).isPathEnabled(), i);
         }
         // The pane is built on the checkbox map rather than on the plain model, so the table
         // shows the map's check states.
         tablePane_ = new JVTablePane(checkBoxMap_);
         table_ = tablePane_.getTable();

         table_.setRowSelectionAllowed(false);
         table_.adjustColumnWidthsToPreferredSize();

         // Install a customized checkbox cell editor on the first column.
         new CheckBoxCellEditToolkit().install(table_, 0);

         // display fewer rows
         Dimension size = tablePane_.getPreferredSize();
         // Shrinks the preferred height to a quarter. For example, 400 pixels becomes 100, and
         // rows beyond the visible area scroll.
         size.height = size.height / 4;
         tablePane_.setPreferredSize(size);
     }

     /**
      * Both the table and its pane are toggled so that read-only mode blocks editing in both.
      */
     public void setReadOnly(boolean readOnly) {
         table_.setEnabled(!readOnly);
         tablePane_.setEnabled(!readOnly);
     }

     /**
      * The listener is not stored, so callers receive no change events from this editor.
      */
     public void addPropertyChangeListener(PropertyChangeListener l) {
     }

     public String getAsText() {
         return null;
     }

     public Component getCustomEditor() {
         return tablePane_;
     }

     public String getJavaInitializationString() {
         return "drive";
     }

     public String[] getTags() {
         return null;
     }

     /**
      * Index i of the result matches model row i, which is hostInfo_[i]. For example, two hosts
      * with only the first checked give {true, false}.
      */
     public Object getValue() {
         int rows = checkBoxMap_.getRowCount();
         boolean[] result = new boolean[rows];
         for (int i=0; i < rows; i++) {
             result[i] = checkBoxMap_.isSelected(i);
         }
         return result;
     }

     public boolean isPaintable() {
         return false;
     }

     public void paintValue(Graphics gfx, Rectangle box) {
     }

     public void removePropertyChangeListener(PropertyChangeListener l) {
     }

     public void setAsText(String text) throws IllegalArgumentException {
     }

     public void setValue(Object val) {
     }

     public boolean supportsCustomEditor() {
         return true;
     }

     /**
      * A table model which models multihost data about one or more drive
      * paths.
      * It handles both standalone drives and multihosted drives.
      */
     class TableModel
         extends AbstractTableModel {
         /**
          * Always holds at least one entry for a standalone drive. For a multihosted drive it
          * holds whatever getDriveSharingHosts returns.
          */
         private DriveSharingHostInfo[] hostInfo_;

         private String columnHeaders[] = { vrts.nbu.admin.LocalizedConstants.CH_Enabled,
                                            LocalizedConstants.CH_Host,
                                            vrts.nbu.admin.LocalizedConstants.CH_Path,
                                            vrts.nbu.admin.common.LocalizedConstants.CH_Port,
                                            vrts.nbu.admin.common.LocalizedConstants.CH_Bus,
                                            vrts.nbu.admin.common.LocalizedConstants.CH_Target,
                                            vrts.nbu.admin.common.LocalizedConstants.CH_Lun,
                                            vrts.nbu.admin.LocalizedConstants.CH_NDMP_Host };

         /**
          * Creates a new model for a drive. Multihosted drives use multihosted
          * information to populate the table model. Not multihosted drives
          * generate a replica of the drive's data in a single-row object so
          * the rest of the model doesn't have to take differing cases into
          * account.
          */
         public TableModel(DriveInfo drive) {
             super();
             // Both tests must hold. A drive that reports being multihosted but is not a
             // MultihostedDriveInfo falls through to the single-row branch.
             if (drive.isMultihosted() && drive instanceof MultihostedDriveInfo) {
                 hostInfo_ = ((MultihostedDriveInfo) drive).
                     getDriveSharingHosts();
             } else {
                 // Copies the standalone drive's host, path, SCSI info, enabled flag and NDMP host
                 // into one row, so the other methods never need a separate case for it.
                 hostInfo_ = new DriveSharingHostInfo[1];
                 hostInfo_[0] = new DriveSharingHostInfo(drive.getDeviceHostname(),
                                                         drive.getDrivePath());
                 hostInfo_[0].setSCSIInfo(drive.getSCSIInfo());
                 hostInfo_[0].setPathEnabled(drive.isPathEnabled());
                 hostInfo_[0].setNDMPHostname(drive.getNDMPHostname());
             }
             fireTableDataChanged();
         }

         public int getColumnCount() {
             return columnHeaders.length;
         }

         public int getRowCount() {
             return hostInfo_.length;
         }

         /**
          * Pads each header with a space on both sides, for example "Host" becomes " Host ".
          */
         public String getColumnName(int column) {
             StringBuffer bufz = new StringBuffer(20);
             bufz.append(" ");
             bufz.append(columnHeaders[column]);
             bufz.append(" ");
             return bufz.toString();
         }

         public Object getValueAt(int row, int column) {
             // Column 0 and any unknown column yield an empty string.
             Object result = "";
             switch (column) {
             case 0: // enable
                 break;
             case 1: // host
                 result = hostInfo_[row].getHostname();
                 break;
             case 2: // path
                 result = hostInfo_[row].getDrivePath();
                 break;
             case 3: // port
                 // A SCSI value of -1 is displayed as blank; any other value is shown as its
                 // decimal text, for example 2 becomes "2".
                 int port = hostInfo_[row].getSCSIInfo().port;
                 result = port == -1 ? "" : ""+port;
                 break;
             case 4: // bus
                  int bus = hostInfo_[row].getSCSIInfo().bus;
                  result = bus == -1 ? "" : ""+bus;
                  break;
             case 5: // target
                 int target = hostInfo_[row].getSCSIInfo().target;
                 result = target == -1 ? "" : ""+target;
                 break;
             case 6: // LUN
                 int lun = hostInfo_[row].getSCSIInfo().lun;
                 result = lun == -1 ? "" : ""+lun;
                 break;
             case 7: // NDMP host
                 result = hostInfo_[row].getNDMPHostname();
                 break;
             default:
                 break;
             }
             return result;
         }

         /**
          * The table works with DriveSharingHostInfo objects for each host.
          * This method is exposed so users of the table model are able to
          * recover the backing host object for a displayed row.
          */
         public DriveSharingHostInfo getRowObject(int row) {
             return hostInfo_[row];
         }

         /**
          * The class comes from the runtime type of the first row's value. If there are no rows or
          * that value is null, the exception is swallowed and Object.class is returned.
          */
         public Class getColumnClass(int columnIndex) {
             Class result = Object.class;
             try {
                 Object value = getValueAt(0, columnIndex);
                 result = value.getClass();
             } catch (Exception ignore) {
             }
             return result;
         }

         /**
          * Here y is the column index, so only column 0, the enabled checkbox, is editable.
          */
         public boolean isCellEditable(int x, int y) {
             return y == 0 ? true : false;
         }
     }
}
