/*
 * Lists the robots and drives that the scan put in the wizard info, robots first, for the user to
 * tick, type and, for drives, assign to a robot. The table model reads and writes a list of
 * DeviceRow objects directly. The type column's combo box is refilled on every edit, with robot
 * types for a robot row and drive types for a drive row. initialize rebuilds the list each time
 * the page is entered. getNextArgument hands the same list to page 5, which skips page 4; Back
 * returns to page 1, which skips the scan page.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Page 3: the devices found that are not configured, each to configure or not, with its type;
 * a new robot gets the next free robot number, and a drive can be placed in a robot of its host.
 */
public class DeviceSelectionPage extends DeviceWizardPanel {

    private final HelpTopicInfo helpTopicInfo_ = new HelpTopicInfo("Wizard", "HIIDD_DEVICE_SELECTION");
    /** Made in createMainPanel, which runs from the base constructor. */
    private ArrayList rows_;
    /**
     * Like rows_, these fields have no initializer. A field initializer runs only after the base
     * constructor, so it would overwrite what createMainPanel set there.
     */
    private DeviceModel model_;
    private JComboBox typeChoice_;

    public DeviceSelectionPage(DeviceWizardInfo wizardInfo) {
        // Page id 3; the wizard's navigation refers to pages by these numbers.
        super(3, wizardInfo, DG_Device_Configuration_Wizard, LB_DevWiz_Devices_Subheader, false);
    }

    protected Component createMainPanel() {
        rows_ = new ArrayList();
        model_ = new DeviceModel();
        JVTablePane pane = new JVTablePane(model_);
        JVTable table = pane.getTable();
        typeChoice_ = new JComboBox();
        // Column 5 is the type column. Its editor refills the choices each time an edit starts, so
        // the list matches the kind of device in that row.
        table.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(typeChoice_) {
            public Component getTableCellEditorComponent(javax.swing.JTable t, Object value, boolean selected,
                                                         int row, int column) {
                fillChoices(((DeviceRow) rows_.get(row)).isRobot());
                return super.getTableCellEditorComponent(t, value, selected, row, column);
            }
        });
        pane.setPreferredSize(new Dimension(560, 220));
        return pane;
    }

    private void fillChoices(boolean robot) {
        typeChoice_.removeAllItems();
        if (robot) {
            RobotType[] types = RobotTypeProvider.getFailSafeDefaultInfo();
            for (int i = 0; i < types.length; i++) {
                // Robot types with ordinal 0 or 4 are not offered.
                if (types[i].getOrdinal() != 0 && types[i].getOrdinal() != 4) {
                    typeChoice_.addItem(types[i].getIdentifier());
                }
            }
        } else {
            // Walks the drive types from id 1 upward and stops at the first id that has no type.
            for (int i = 1; DriveTypeProvider.getDriveType(i) != null; i++) {
                DriveType type = DriveTypeProvider.getDriveType(i);
                // Optical drive types and the type with ordinal 5 are not offered.
                if (!DriveTypeProvider.isOptical(type.getIdentifier()) && type.getOrdinal() != 5) {
                    typeChoice_.addItem(type.getIdentifier());
                }
            }
        }
    }

    /**
     * Lists the devices the scan found: robots first, numbered after the robots configured.
     */
    public void initialize(Object argument) {
        // The rows are rebuilt on every visit, so choices made earlier on this page are lost when
        // the page is entered again.
        rows_.clear();
        DeviceWizardInfo info = getDeviceWizardInfo();
        GlobalInfo globalInfo = info.getDeviceConfigWizard().getDeviceMgmtInf().getGlobalInfo(false);
        // A new robot is numbered one past the highest configured robot number. Example:
        // configured robots 0 and 3 give a start of 4, so two new robots become 4 and 5. With no
        // configured robots the numbering starts at 0.
        int nextRobot = 0;
        RobotInfo[] configured = (globalInfo == null) ? new RobotInfo[0] : globalInfo.getRobotInfo();
        for (int i = 0; configured != null && i < configured.length; i++) {
            nextRobot = Math.max(nextRobot, configured[i].getRobotNumber() + 1);
        }
        ArrayList devices = info.getDevices();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i) instanceof RobotInfo) {
                // Robots start with type "tld" and take the next number in order of discovery.
                rows_.add(new DeviceRow(devices.get(i), "tld", nextRobot++));
            }
        }
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i) instanceof DriveInfo) {
                // Drives start with type "hcart"; their robot number is -1 because only robots are
                // numbered.
                rows_.add(new DeviceRow(devices.get(i), "hcart", -1));
            }
        }
        model_.fireTableDataChanged();
    }

    /**
     * The rows of the page, as the update page configures them.
     */
    public Object getNextArgument() {
        // Returns the live list, not a copy, so edits made on this page reach the update page.
        return rows_;
    }

    public int getNextPanel() {
        return 5;
    }

    public int getPreviousPanel() {
        return 1;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }

    /**
     * A device found and what the user chose for it.
     */
    public static class DeviceRow {
        /**
         * The scan result; it is always a RobotInfo or a DriveInfo, because initialize adds
         * nothing else.
         */
        final Object device;
        /**
         * Every device found starts out ticked for configuration.
         */
        boolean configure = true;
        String type;
        final int robotNumber;
        /**
         * Used only for drives: the robot the drive goes into, as typed in column 6. It stays
         * empty when none is given.
         */
        String robot = "";

        DeviceRow(Object device, String type, int robotNumber) {
            this.device = device;
            this.type = type;
            this.robotNumber = robotNumber;
        }

        boolean isRobot() {
            return device instanceof RobotInfo;
        }

        String getHost() {
            return isRobot() ? ((RobotInfo) device).getDeviceHostname() : ((DriveInfo) device).getDeviceHostname();
        }

        String getPath() {
            // For a robot the path is read from the apath_ field; for a drive it comes from
            // getDrivePath.
            return isRobot() ? ((RobotInfo) device).apath_ : ((DriveInfo) device).getDrivePath();
        }

        String getSerial() {
            return isRobot() ? ((RobotInfo) device).getSerialNumber() : ((DriveInfo) device).getSerialNumber();
        }
    }

    private class DeviceModel extends AbstractTableModel {
        private final String[] headers_ = { CH_Configure, CH_Device, CH_Device_Host, CH_Device_Path, CH_Serial_Number,
            CH_Type, CH_Robot };

        public int getRowCount() {
            return rows_.size();
        }

        public int getColumnCount() {
            return headers_.length;
        }

        public String getColumnName(int column) {
            return headers_[column];
        }

        public Class getColumnClass(int column) {
            // Column 0 reports Boolean, so the table shows it as a check box.
            return (column == 0) ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int row, int column) {
            DeviceRow r = (DeviceRow) rows_.get(row);
            // The tick and the type column can be edited for every row. The robot column can be
            // edited only for drives.
            return column == 0 || column == 5 || (column == 6 && !r.isRobot());
        }

        public Object getValueAt(int row, int column) {
            DeviceRow r = (DeviceRow) rows_.get(row);
            switch (column) {
            case 0:
                return Boolean.valueOf(r.configure);
            case 1:
                // A robot shows its assigned number, for example "Robot 4"; a drive shows only the
                // drive label.
                return r.isRobot() ? LB_Robot + " " + r.robotNumber : LB_Drive;
            case 2:
                return r.getHost();
            case 3:
                return r.getPath();
            case 4:
                return r.getSerial();
            case 5:
                return r.type;
            default:
                // Column 6: always blank for robots.
                return r.isRobot() ? "" : r.robot;
            }
        }

        /**
         * A drive's robot is typed as the robot's type and number, as "tld(0)".
         */
        public void setValueAt(Object value, int row, int column) {
            DeviceRow r = (DeviceRow) rows_.get(row);
            if (column == 0) {
                r.configure = ((Boolean) value).booleanValue();
            } else if (column == 5 && value != null) {
                r.type = value.toString();
            } else if (column == 6) {
                // The text is trimmed, so spaces typed around it are dropped.
                r.robot = String.valueOf(value).trim();
            }
            fireTableRowsUpdated(row, row);
        }
    }
}
