/*
 * Collects the settings of one tape drive (its name or the use of the drive name rules, its type,
 * one path per host and its place in a robot) for a new drive or for changing an existing one. The
 * one-argument initialize resets every field. The two-argument form runs it first and then loads
 * the drive and all of its paths. Path rows live in PathTableModel as string arrays in the PATH_*
 * column order, each flagged as added while open or loaded, and only added rows can be removed.
 * Add and Change open reused path dialogs that report back through setDevicePingInfo and
 * updateTable, while the robot list is rebuilt from the global configuration, filtered by the
 * chosen drive type, whenever the robotic box is on.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

/**
 * Dialog for adding or changing a tape drive: its name (typed, or made by the drive name rules),
 * its type, its paths (one per host that reaches it) and its place in a robot. The path dialogs
 * it opens report their paths back through setDevicePingInfo and updateTable. OK is reported to
 * the listener given, which reads the values back through the getters.
 */
public class DriveDialog extends DeviceMgmtDialog implements ActionListener, ListSelectionListener {

    /** The columns of a path row, as ChangeHostPathDialog.populateData reads them. */
    public static final int PATH_HOST = 0;
    public static final int PATH_NDMP_HOST = 1;
    public static final int PATH_PATH = 2;
    public static final int PATH_PORT = 3;
    public static final int PATH_BUS = 4;
    public static final int PATH_TARGET = 5;
    public static final int PATH_LUN = 6;
    /**
     * This cell holds "yes" or "no".
     */
    public static final int PATH_ENABLED = 7;
    /**
     * This cell holds the name that protection() returns, or the one the path dialogs report.
     */
    public static final int PATH_PROTECTION = 8;

    private final ServerPortal serverPortal_;
    /**
     * Set by each initialize call and handed to the path dialogs through getMediaManagerInfo; it
     * stays null until the first initialize.
     */
    private MediaManagerInfo mediaManagerInfo_ = null;
    /**
     * The one-argument initialize sets this to true; only the change form turns it back to false
     * after that reset.
     */
    private boolean newDrive_ = true;
    /**
     * Stays -1 for a new drive; for a change, it takes the index of the listing drive.
     */
    private int driveIndex_ = -1;

    private CommonTextField driveNameField_;
    private CommonCheckBox seedCheckBox_;
    private LightComboBox driveTypeComboBox_;
    private CommonCheckBox roboticCheckBox_;
    private LightComboBox robotComboBox_;
    private CommonNumberSpinner robotDriveNumberSpinner_;
    private CommonImageButton addPathButton_;
    private CommonImageButton changePathButton_;
    private CommonImageButton removePathButton_;
    private JVTable pathTable_;
    /**
     * Built with the field, before createPathPanel runs, so the JVTablePane made there wraps this
     * same model for the dialog's lifetime.
     */
    private final PathTableModel pathModel_ = new PathTableModel();

    /**
     * Both path dialogs are created on first use and then reused each time their button is
     * pressed.
     */
    private AddHostPathDialog addPathDialog_ = null;
    private ChangeHostPathDialog changePathDialog_ = null;

    public DriveDialog(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal, ActionListener listener) {
        super(deviceMgmtInf, false, listener);
        serverPortal_ = serverPortal;
        setLayout(new GridBagLayout());
        // The main panel takes all spare space in row 0, while the button panel sits under it at
        // the right edge without stretching.
        GUIHelper.addTo(this, createMainPanel(), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 1.0, 1.0);
        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1.0, 0);
        addWindowListener(new DialogCloser());
        setDefaultButton(getButton("OK"));
        pack();
    }

    private JPanel createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        CommonLabel nameLabel = new CommonLabel(LBc_Drive_Name);
        driveNameField_ = new CommonTextField();
        driveNameField_.setPreferredSize(new Dimension(260, BUTTON_HEIGHT));
        seedCheckBox_ = new CommonCheckBox(LB_Use_Drive_Name_Rules);
        seedCheckBox_.addActionListener(this);
        CommonImageButton seedButton = new CommonImageButton(BTe_Configure);
        // The configure action gets the portal and this dialog; what it changes is decided inside
        // ConfigureNameSeedAction.
        seedButton.addActionListener(new ConfigureNameSeedAction(serverPortal_, this));
        GUIHelper.addTo(panel, nameLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, driveNameField_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, seedCheckBox_, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 8, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, seedButton, 2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 8, 0), 1.0, 0.0);

        CommonLabel typeLabel = new CommonLabel(LBc_Drive_Type);
        driveTypeComboBox_ = new LightComboBox();
        driveTypeComboBox_.setEditable(false);
        // Every tape drive type the media manager host takes, each once; optical drives have
        // their own dialog.
        DriveType[] types;
        try {
            // Types are asked of the server this portal names, once, while the dialog is built;
            // they are not reloaded by initialize.
            types = serverPortal_.getHostAttrPortal().getValidDriveTypes(serverPortal_.getServerName());
        } catch (PortalException e) {
            // On failure the error is shown over the main frame and the type box stays empty, so
            // getDriveType later returns null.
            types = null;
            JOptionPane.showMessageDialog(deviceMgmtInf_.getFrame(), e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
        }
        // Null entries are skipped, as are optical types, so a list holding only optical types
        // also leaves the box empty.
        for (int i = 0; types != null && i < types.length; i++) {
            if (types[i] != null && !types[i].isOptical()) {
                driveTypeComboBox_.addItem(new DriveTypeItem(types[i]));
            }
        }
        // The listener is added only after the fill, so no selection event from the fill reaches
        // actionPerformed, which reads roboticCheckBox_ before createRobotPanel has made it.
        driveTypeComboBox_.addActionListener(this);
        GUIHelper.addTo(panel, typeLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, driveTypeComboBox_, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 0.0, 0.0);

        // The path panel spans all three columns of the name row and takes the vertical slack; the
        // robot panel below it grows only sideways.
        GUIHelper.addTo(panel, createPathPanel(), 0, 4, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 8, 0), 1.0, 1.0, 3, 1);
        GUIHelper.addTo(panel, createRobotPanel(), 0, 5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 0.0, 3, 1);
        return panel;
    }

    private JPanel createPathPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new TitledBorder(LB_Host_Path_Info));
        JVTablePane pane = new JVTablePane(pathModel_);
        pathTable_ = pane.getTable();
        // Every selection change re-runs updateButtons, so Change and Remove track the current
        // selection.
        pathTable_.getSelectionModel().addListSelectionListener(this);
        pane.setPreferredSize(new Dimension(520, 120));
        addPathButton_ = new CommonImageButton(BTe_Add);
        changePathButton_ = new CommonImageButton(BTe_Change);
        removePathButton_ = new CommonImageButton(BT_Remove);
        addPathButton_.addActionListener(this);
        changePathButton_.addActionListener(this);
        removePathButton_.addActionListener(this);
        JPanel buttons = new JPanel(new GridBagLayout());
        GUIHelper.addTo(buttons, addPathButton_, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0.0, 0.0);
        GUIHelper.addTo(buttons, changePathButton_, 0, 1, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0.0, 0.0);
        // The weight on the last button pushes the three buttons to the top of their column.
        GUIHelper.addTo(buttons, removePathButton_, 0, 2, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.0, 1.0);
        GUIHelper.addTo(panel, pane, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), 1.0, 1.0);
        GUIHelper.addTo(panel, buttons, 1, 0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 0, 10, 10), 0.0, 1.0);
        return panel;
    }

    private JPanel createRobotPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new TitledBorder(LB_Robotic_Info));
        roboticCheckBox_ = new CommonCheckBox(LB_Drive_is_in_a_robotic_library);
        roboticCheckBox_.addActionListener(this);
        robotComboBox_ = new LightComboBox();
        robotComboBox_.setEditable(false);
        robotDriveNumberSpinner_ = new CommonNumberSpinner(1, 1, 5);
        robotDriveNumberSpinner_.setMinimumValue(1);
        // The drive number is at least 1 with no practical upper limit.
        robotDriveNumberSpinner_.setMaximumValue(Integer.MAX_VALUE);
        GUIHelper.addTo(panel, roboticCheckBox_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, new CommonLabel(LBc_Robotic_library), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, robotComboBox_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, new CommonLabel(LBc_Robot_drive_number), 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 20, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, robotDriveNumberSpinner_, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 20, 10, 10), 1.0, 0.0);
        // This must come last: it disables and empties robotComboBox_ and the spinner, which are
        // only made above.
        setRoboticSelected(false);
        return panel;
    }

    /**
     * Prepares the dialog for a new drive.
     */
    public void initialize(MediaManagerInfo configContext) {
        mediaManagerInfo_ = configContext;
        newDrive_ = true;
        driveIndex_ = -1;
        // Resets every field, so reusing the dialog for another drive leaves nothing behind from
        // the last one.
        setTitle(DG_NEW_DRIVE);
        driveNameField_.setText("");
        driveNameField_.setEnabled(true);
        seedCheckBox_.setSelected(false);
        seedCheckBox_.setEnabled(true);
        driveTypeComboBox_.setEnabled(true);
        // The first type is chosen when any exist; with none, the selection stays empty.
        if (driveTypeComboBox_.getItemCount() > 0) {
            driveTypeComboBox_.setSelectedIndex(0);
        }
        // Clearing drops the added flags too, so paths from an earlier session can't be reported
        // by getAddedPaths.
        pathModel_.clear();
        roboticCheckBox_.setSelected(false);
        // setSelected on a check box raises no action event, so the robot fields are disabled and
        // emptied here directly.
        setRoboticSelected(false);
        updateButtons();
    }

    /**
     * A path's SCSI reservation as the path dialog names it, from the one the configuration lists
     * (DriveInfo.getSCSIProtection); the server default for any other.
     */
    public static String protection(String listed) {
        // For example, "SPC-2 SCSI Reserve" gives BaseHostPathDialog.SPR; null or any text other
        // than the two literals gives DEFAULT without a null check, because equals is called on
        // the literal.
        return "SPC-2 SCSI Reserve".equals(listed) ? BaseHostPathDialog.SPR
            : "Persistent SCSI Reserve".equals(listed) ? BaseHostPathDialog.SR : BaseHostPathDialog.DEFAULT;
    }

    /**
     * Prepares the dialog for changing drive, showing every path of the drive that the
     * configuration holds, whichever host's entry of it is given.
     */
    public void initialize(MediaManagerInfo configContext, DriveInfo drive) {
        // Given any host's entry of a drive, this switches to the listing drive, so the same set
        // of paths and the same index are shown whichever entry was picked.
        if (drive.getListingDrive() != null) {
            drive = drive.getListingDrive();
        }
        // The reset runs first and sets newDrive_ to true, so the change-mode fields must be set
        // after it, not before.
        initialize(configContext);
        newDrive_ = false;
        setTitle(DG_CHANGE_DRIVE);
        driveIndex_ = drive.getDriveIndex();
        driveNameField_.setText(drive.getDriveName());
        // The name-rules box stays unchecked from the reset and is locked, so getDriveName returns
        // the loaded name.
        seedCheckBox_.setEnabled(false);
        // There is no break, so the last type whose identifier matches, ignoring case, wins; if
        // none matches, the first type chosen by the reset stays selected.
        for (int i = 0; i < driveTypeComboBox_.getItemCount(); i++) {
            DriveTypeItem item = (DriveTypeItem) driveTypeComboBox_.getItemAt(i);
            if (item.type.getIdentifier().equalsIgnoreCase(drive.getDriveTypeIdentifier())) {
                driveTypeComboBox_.setSelectedIndex(i);
            }
        }
        DriveInfo[] others = drive.getDriveInfoList();
        // The listing drive comes first and the other hosts' entries follow, so getFirstHostname
        // gives the listing drive's host.
        DriveInfo[] paths = new DriveInfo[others.length + 1];
        paths[0] = drive;
        System.arraycopy(others, 0, paths, 1, others.length);
        for (int i = 0; i < paths.length; i++) {
            // Loaded paths are flagged as not added, which keeps them out of getAddedPaths and
            // stops Remove from acting on them.
            pathModel_.add(new String[] { paths[i].getDeviceHostname(),
                Util.nullToEmptyString(paths[i].getNDMPHostname()), paths[i].getDrivePath(),
                scsiValue(paths[i].getPort()), scsiValue(paths[i].getBus()),
                scsiValue(paths[i].getTarget()), scsiValue(paths[i].getLun()),
                paths[i].isPathEnabled() ? "yes" : "no", protection(paths[i].getSCSIProtection()) }, false);
        }
        if (drive.isRobotic()) {
            roboticCheckBox_.setSelected(true);
            // This runs after the type is chosen because fillRobots filters robots by the selected
            // drive type; done earlier, it could list the wrong robots.
            setRoboticSelected(true);
            // This builds the same text as RobotItem.toString, type identifier then number in
            // parentheses, so a robot numbered 2 is matched as "<type>(2)", ignoring case.
            String robot = drive.getRobotTypeIdentifier() + "(" + drive.getRobotNumber() + ")";
            for (int i = 0; i < robotComboBox_.getItemCount(); i++) {
                if (robotComboBox_.getItemAt(i).toString().equalsIgnoreCase(robot)) {
                    robotComboBox_.setSelectedIndex(i);
                }
            }
            // The spinner is set even when no listed robot matched the text.
            robotDriveNumberSpinner_.setCurrentValue(drive.getRobotDriveNumber());
        }
        updateButtons();
    }

    /**
     * A path's SCSI port, bus, target or LUN as the path rows hold it: "" when not known (-1).
     */
    public static String scsiValue(int value) {
        // Any negative value gives "", not just -1; for example 3 gives "3" and 0 gives "0".
        return (value < 0) ? "" : String.valueOf(value);
    }

    public boolean isNewDrive() {
        return newDrive_;
    }

    public int getDriveIndex() {
        return driveIndex_;
    }

    /**
     * The typed name; empty when the drive name rules make the name.
     */
    public String getDriveName() {
        // Surrounding blanks are dropped, so "  d1 " gives "d1"; while the name-rules box is
        // checked, the field's text is ignored.
        return seedCheckBox_.isSelected() ? "" : driveNameField_.getText().trim();
    }

    public boolean isUsingNameSeed() {
        return seedCheckBox_.isSelected();
    }

    public DriveType getDriveType() {
        DriveTypeItem item = (DriveTypeItem) driveTypeComboBox_.getSelectedItem();
        // This is null when the server listed no tape drive types.
        return (item == null) ? null : item.type;
    }

    /**
     * The paths entered, each as host, NDMP host, path, port, bus, target, LUN, enabled ("yes" or
     * "no") and SCSI reservation.
     */
    public String[][] getPaths() {
        return pathModel_.getRows();
    }

    /**
     * The paths added while the dialog was open (all of them for a new drive).
     */
    public String[][] getAddedPaths() {
        return pathModel_.getAddedRows();
    }

    /**
     * The robot chosen; null for a standalone drive.
     */
    public RobotInfo getRobotInfo() {
        if (!roboticCheckBox_.isSelected()) {
            return null;
        }
        RobotItem item = (RobotItem) robotComboBox_.getSelectedItem();
        // This is also null when robotic is on but no robot takes the chosen type, because the
        // list is then empty.
        return (item == null) ? null : item.robot;
    }

    public String getRobotDriveNumber() {
        // The spinner value is returned as a decimal string, for example 4 gives "4".
        return Integer.toString(robotDriveNumberSpinner_.getCurrentValue());
    }

    // ----- what the path dialogs use -----

    public DeviceMgmtInf getDeviceMgmtInf() {
        return deviceMgmtInf_;
    }

    public ServerPortal getServerPortal() {
        return serverPortal_;
    }

    public MediaManagerInfo getMediaManagerInfo() {
        return mediaManagerInfo_;
    }

    /**
     * The host of the first path; null while the drive has none.
     */
    public String getFirstHostname() {
        String[][] rows = pathModel_.getRows();
        // Row 0 is the first path added for a new drive, or the listing drive's path for a change;
        // removing it moves the next row's host up.
        return (rows.length == 0) ? null : rows[0][PATH_HOST];
    }

    /**
     * Adds a path given by its device path.
     */
    public void setDevicePingInfo(HostInfo host, String ndmpHost, String path, String protection, boolean enabled) {
        // A path given by device path leaves the four SCSI address cells empty; a null NDMP host
        // is stored as "".
        pathModel_.add(new String[] { host.getHostname(), Util.nullToEmptyString(ndmpHost), path, "", "", "", "",
            enabled ? "yes" : "no", protection }, true);
        updateButtons();
    }

    /**
     * Adds a path given by its SCSI address.
     */
    public void setDevicePingInfo(HostInfo host, String ndmpHost, String port, String bus, String target, String lun,
                                  String protection, boolean enabled) {
        // A path given by SCSI address leaves the device path cell empty, and the port, bus,
        // target and LUN are stored as given.
        pathModel_.add(new String[] { host.getHostname(), Util.nullToEmptyString(ndmpHost), "", port, bus, target,
            lun, enabled ? "yes" : "no", protection }, true);
        updateButtons();
    }

    /**
     * Sets whether the path in row is enabled ("yes" or "no") and its SCSI reservation.
     */
    public void updateTable(int row, String enabled, String protection) {
        // Only the enabled and reservation cells change and the added flag is kept, so a changed
        // loaded path still can't be removed and updateButtons is not needed.
        pathModel_.update(row, enabled, protection);
    }

    // ----- events -----

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == seedCheckBox_) {
            // When the name rules are on, the name field is greyed out and its text is ignored by
            // getDriveName.
            driveNameField_.setEnabled(!seedCheckBox_.isSelected());
        } else if (src == roboticCheckBox_) {
            setRoboticSelected(roboticCheckBox_.isSelected());
        } else if (src == driveTypeComboBox_) {
            if (roboticCheckBox_.isSelected()) {
                fillRobots();
            }
        } else if (src == addPathButton_) {
            if (addPathDialog_ == null) {
                addPathDialog_ = new AddHostPathDialog(deviceMgmtInf_.getFrame(), this, serverPortal_.getHostAttrPortal(),
                                                       deviceMgmtInf_);
            }
            // Each press clears the reused dialog before showing it, so values typed for the last
            // path don't carry over.
            addPathDialog_.reset();
            addPathDialog_.setVisible(true);
        } else if (src == changePathButton_) {
            // This takes the first selected row only; updateButtons enables Change just when
            // exactly one row is selected, and the row is used as an index into pathModel_.
            int row = pathTable_.getSelectedDataModelRows()[0];
            if (changePathDialog_ == null) {
                changePathDialog_ = new ChangeHostPathDialog(this, this, serverPortal_.getHostAttrPortal(), deviceMgmtInf_);
            }
            // The row index goes with the row's cells so the dialog can hand it back to
            // updateTable.
            changePathDialog_.populateData(pathModel_.getRows()[row], row);
            changePathDialog_.setVisible(true);
        } else if (src == removePathButton_) {
            // Remove is enabled only when every selected row was added, so loaded paths are never
            // removed here.
            pathModel_.remove(pathTable_.getSelectedDataModelRows());
            // Rows shift after a removal, so the buttons are re-evaluated against the new
            // selection.
            updateButtons();
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        updateButtons();
    }

    /**
     * OK needs a name (or the name rules) and at least one path; paths of an existing drive are
     * changed one at a time, and only new paths can be removed.
     */
    private void updateButtons() {
        int selected = pathTable_.getSelectedRowCount();
        changePathButton_.setEnabled(selected == 1);
        // Remove starts enabled only with a selection, and one loaded row turns it off: for
        // example, an added row plus a loaded row gives false.
        boolean removable = selected > 0;
        int[] rows = pathTable_.getSelectedDataModelRows();
        for (int i = 0; i < rows.length; i++) {
            removable &= pathModel_.isAdded(rows[i]);
        }
        removePathButton_.setEnabled(removable);
    }

    private void setRoboticSelected(boolean selected) {
        robotComboBox_.setEnabled(selected);
        robotDriveNumberSpinner_.setEnabled(selected);
        if (selected) {
            fillRobots();
        } else {
            // When robotic is turned off the list is emptied, not just disabled, so getRobotInfo
            // can't return a stale robot even if called.
            robotComboBox_.removeAllItems();
        }
    }

    /**
     * Lists the robots of the configuration that take the chosen drive type.
     */
    private void fillRobots() {
        // The old entries go first so repeated calls don't pile up robots; the selection then
        // falls to whatever the box picks from the new list.
        robotComboBox_.removeAllItems();
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        if (globalInfo == null) {
            // With no global information the robot list simply stays empty.
            return;
        }
        RobotFilter filter = new RobotFilter();
        // The type may be null when no tape types were loaded; RobotFilter decides what that
        // matches.
        filter.driveType = getDriveType();
        RobotInfo[] robots = filter.filter(globalInfo.getCondensedRobotInfo());
        for (int i = 0; robots != null && i < robots.length; i++) {
            robotComboBox_.addItem(new RobotItem(robots[i]));
        }
    }

    public void helpButton_clicked() {
        Util.showHelpTopic("Main", "MMDriveHelp", Util.getWindow(this));
    }

    /**
     * OK is passed on to the listener; the dialog stays open until the drive has been accepted.
     */
    public void okButton_clicked() {
        fireOkButtonClicked();
    }

    private static class DriveTypeItem {
        /**
         * The wrapper makes the type box show the display name while getDriveType hands back the
         * DriveType itself.
         */
        final DriveType type;

        DriveTypeItem(DriveType type) {
            this.type = type;
        }

        public String toString() {
            return type.getDisplayName();
        }
    }

    private static class RobotItem {
        final RobotInfo robot;

        RobotItem(RobotInfo robot) {
            this.robot = robot;
        }

        public String toString() {
            // This text is both what the robot box shows and what the change form of initialize
            // matches a drive's robot against.
            return robot.getRobotTypeIdentifier() + "(" + robot.getRobotNumber() + ")";
        }
    }

    /**
     * The paths of the drive; those added while the dialog is open are marked.
     */
    private static class PathTableModel extends AbstractTableModel {
        private final String[] headers_ = { CH_Device_Host, CH_NDMP_Host, CH_Drive_Path, CH_Port, CH_Bus,
            CH_Target, CH_Lun, CH_Enabled, CH_SCSI_Reserve };
        /**
         * rows_ and added_ are parallel lists: index i of added_ is the Boolean flag of row i, and
         * every method that changes one changes the other.
         */
        private final ArrayList rows_ = new ArrayList();
        private final ArrayList added_ = new ArrayList();

        void clear() {
            rows_.clear();
            added_.clear();
            fireTableDataChanged();
        }

        void add(String[] row, boolean added) {
            rows_.add(row);
            added_.add(Boolean.valueOf(added));
            fireTableDataChanged();
        }

        void update(int row, String enabled, String protection) {
            String[] data = (String[]) rows_.get(row);
            data[PATH_ENABLED] = enabled;
            data[PATH_PROTECTION] = protection;
            // The cell arrays are changed in place, and toArray copies only references, so arrays
            // handed out earlier by getRows show the new values too.
            fireTableRowsUpdated(row, row);
        }

        void remove(int[] rows) {
            // The caller's array is copied before sorting, so the table's own selection array is
            // not reordered.
            rows = rows.clone();
            Arrays.sort(rows);
            // Removing from the highest index down keeps the lower indexes valid: for rows {3, 1},
            // sorted to {1, 3}, row 3 goes first, then row 1.
            for (int i = rows.length - 1; i >= 0; i--) {
                // An int argument picks ArrayList.remove(int), so these calls remove by position,
                // not by value.
                rows_.remove(rows[i]);
                added_.remove(rows[i]);
            }
            fireTableDataChanged();
        }

        boolean isAdded(int row) {
            return ((Boolean) added_.get(row)).booleanValue();
        }

        String[][] getRows() {
            return (String[][]) rows_.toArray(new String[rows_.size()][]);
        }

        String[][] getAddedRows() {
            // Added rows come back in table order; for a new drive these are all the rows.
            ArrayList added = new ArrayList();
            for (int i = 0; i < rows_.size(); i++) {
                if (isAdded(i)) {
                    added.add(rows_.get(i));
                }
            }
            return (String[][]) added.toArray(new String[added.size()][]);
        }

        public int getRowCount() {
            return rows_.size();
        }

        public int getColumnCount() {
            return headers_.length;
        }

        public String getColumnName(int column) {
            return headers_[column];
        }

        public Object getValueAt(int row, int column) {
            return ((String[]) rows_.get(row))[column];
        }
    }
}
