/*
 * Builds and checks a storage unit from a form, either for a new unit or for an existing one
 * passed as orig. The constructor fills the choice lists, lays out the common rows around a
 * CardLayout with three cards (BasicDisk, OpenStorage and media manager), loads an existing unit
 * with showUnit, and lets showTypeFields pick the card; later changes of type, disk type or
 * staging rerun showTypeFields. getStorageUnitInfo turns the form into a new StorageUnitInfo, or
 * returns null after a message when a value is rejected, and getChangedProperties compares that
 * result with orig to list the property flags that differ. The staging schedule is edited apart
 * from the form: editStagingSchedule requests the schedule model, and openScheduleEditor runs once
 * that model is loaded, keeping the resulting edit session for getScheduleSession.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.DensityTypeProvider;
import vrts.nbu.admin.DeviceType;
import vrts.nbu.admin.DiskTypeDataProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.DSSUScheduleModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;

/**
 * The New and Change dialog of a storage unit: a disk unit (BasicDisk with path, water marks and
 * disk staging; OpenStorage on a disk pool) or a media manager unit (robot, density, drives).
 * OK hands the unit to the listener, which reads it with getStorageUnitInfo; a bad value is
 * refused there with a message and the dialog stays open.
 */
public class StorageUnitDialog extends CommonBaseDialog implements LocalizedConstants, StorageUnitConstants {

    /**
     * These codes are the values of the DeviceType items in typeCombo_ and diskTypeCombo_ and are
     * compared with what selected() returns; disk types 1 and 6 match the BasicDisk and
     * OpenStorage cases of SUInfoTableModel.getDiskTypeString.
     */
    private static final int SU_TYPE_DISK = 0;
    private static final int SU_TYPE_MEDIA_MANAGER = 2;
    private static final int DISK_TYPE_BASIC = 1;
    private static final int DISK_TYPE_OPENSTORAGE = 6;
    /**
     * Initial text of the fragment size field for a new unit; showUnit replaces it with the unit's
     * own value.
     */
    private static final int DEFAULT_FRAGMENT_SIZE = 524288;

    private final UIArgumentSupplier argSupplier_;
    private final StorageUnitPortal suPortal_;
    /**
     * Null for a new unit; this decides the title, whether name and types can be edited, the mode
     * of the OpenStorage panel and the schedule editor, and whether getChangedProperties finds
     * anything.
     */
    private final StorageUnitInfo orig_;

    private final CommonTextField nameField_ = new CommonTextField(30);
    private final LightComboBox typeCombo_ = new LightComboBox();
    private final LightComboBox diskTypeCombo_ = new LightComboBox();
    private final LightComboBox mediaServerCombo_ = new LightComboBox();
    private final CommonTextField pathField_ = new CommonTextField(30);
    private final JCheckBox stagingCheck_ = new JCheckBox(LB_SU_Enable_Staging);
    private final CommonImageButton scheduleButton_ = new CommonImageButton(BT_SU_Staging_Schedule);
    private final AutoNumberSpinner maxJobsSpinner_ = new AutoNumberSpinner(6, 1, 0, 4096);
    private final AutoNumberSpinner hwmSpinner_ = new AutoNumberSpinner(4, 98, 0, 100);
    private final AutoNumberSpinner lwmSpinner_ = new AutoNumberSpinner(4, 80, 0, 100);
    private final LightComboBox robotTypeCombo_ = new LightComboBox();
    private final AutoNumberSpinner robotNumberSpinner_ = new AutoNumberSpinner(6, 0, 0, 32767);
    private final LightComboBox densityCombo_ = new LightComboBox();
    private final AutoNumberSpinner maxDrivesSpinner_ = new AutoNumberSpinner(6, 1, 1, 256);
    private final AutoNumberSpinner maxMpxSpinner_ = new AutoNumberSpinner(4, 1, 1, 32);
    private final CommonTextField fragSizeField_ = new CommonTextField(String.valueOf(DEFAULT_FRAGMENT_SIZE), 8);
    private final JCheckBox onDemandCheck_ = new JCheckBox(LB_SU_On_Demand_Only);
    private final OpenStoragePanelPRM openStoragePanel_;

    private final CardLayout cards_ = new CardLayout();
    private final JPanel cardPanel_ = new JPanel(cards_);

    /**
     * The edit session handed back by the schedule editor; it stays null until the user confirms
     * an edit and is reset to null on a cancel.
     */
    private DSSUScheduleEditSession scheduleSession_ = null;
    private DSSUScheduleModel scheduleModel_ = null;
    /**
     * Guards against opening the editor twice, since openScheduleEditor is reached both directly
     * and from ScheduleModelCallback.
     */
    private boolean scheduleEditorOpened_ = false;

    /**
     * @param orig the unit to change; null for a new one
     */
    public StorageUnitDialog(Frame parent, UIArgumentSupplier argSupplier, StorageUnitPortal suPortal,
                             StorageUnitInfo orig) {
        super(parent, orig == null ? DG_SU_New : Util.format(DG_SU_Change, orig.getLabel()), true, null);
        argSupplier_ = argSupplier;
        suPortal_ = suPortal;
        orig_ = orig;
        openStoragePanel_ = new OpenStoragePanelPRM(argSupplier.getSubject(), "HSIDD_STORAGE_UNIT");
        setHelpTopicInfo("HSIDD_STORAGE_UNIT");

        // Must run before showUnit, because select() can only choose items that are already in the
        // combos.
        fillChoices();
        // Only digits can be typed, yet parsing can still fail: an empty field, or "9999999999",
        // which is beyond int, makes parseFragmentSize show a message.
        fragSizeField_.addValidator(new CharValidator("0123456789"));
        scheduleButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editStagingSchedule();
            }
        });
        // One listener for the three controls that change which fields are relevant.
        ActionListener layoutListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showTypeFields();
            }
        };
        typeCombo_.addActionListener(layoutListener);
        diskTypeCombo_.addActionListener(layoutListener);
        stagingCheck_.addActionListener(layoutListener);

        JPanel main = new JPanel(new GridBagLayout());
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        int y = 0;
        y = addRow(main, y, LBc_SU_Name, nameField_);
        y = addRow(main, y, LBc_SU_Type, typeCombo_);
        y = addRow(main, y, LBc_SU_Disk_Type, diskTypeCombo_);
        y = addRow(main, y, LBc_Media_server, mediaServerCombo_);
        // The card area spans both columns and takes the extra height, so the larger card decides
        // the dialog's size.
        GUIHelper.addTo(main, cardPanel_, 0, y++, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0);
        y = addRow(main, y, LBc_Maximum_fragment_size, fragSizeField_);
        GUIHelper.addTo(main, onDemandCheck_, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0);

        JPanel basic = new JPanel(new GridBagLayout());
        int b = 0;
        b = addRow(basic, b, LBc_SU_Path, pathField_);
        b = addRow(basic, b, LBc_Maximum_concurrent_jobs, maxJobsSpinner_);
        b = addRow(basic, b, LBc_High_Water_Mark, hwmSpinner_);
        b = addRow(basic, b, LBc_Low_Water_Mark, lwmSpinner_);
        GUIHelper.addTo(basic, stagingCheck_, 0, b, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0);
        GUIHelper.addTo(basic, scheduleButton_, 1, b, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(4, 6, 0, 0), 0, 0);
        cardPanel_.add(basic, "basic");

        JPanel ost = new JPanel(new BorderLayout());
        ost.add(openStoragePanel_.getPanel(), BorderLayout.CENTER);
        cardPanel_.add(ost, "openstorage");

        JPanel tape = new JPanel(new GridBagLayout());
        int t = 0;
        t = addRow(tape, t, LBc_SU_Robot_Type, robotTypeCombo_);
        t = addRow(tape, t, LBc_SU_Robot_Number, robotNumberSpinner_);
        t = addRow(tape, t, LBc_SU_Density, densityCombo_);
        t = addRow(tape, t, LBc_SU_Max_Drives, maxDrivesSpinner_);
        addRow(tape, t, LBc_SU_Max_Mpx, maxMpxSpinner_);
        cardPanel_.add(tape, "tape");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(main, BorderLayout.CENTER);
        JPanel buttons = createButtonPanel(true, false);
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));

        // The unit is loaded before showTypeFields so that the first card shown matches the unit's
        // type.
        if (orig != null) {
            showUnit(orig);
        }
        // Called explicitly because the combo and checkbox listeners only fire on later changes.
        showTypeFields();
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Puts the label in column 0 and the stretching field in column 1 of row y, links the label to
     * its field, and returns the next free row.
     */
    private static int addRow(JPanel panel, int y, String label, Component field) {
        JLabel l = new JLabel(label);
        GUIHelper.addTo(panel, l, 0, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(4, 0, 0, 8), 0, 0);
        GUIHelper.addTo(panel, field, 1, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 0), 0, 0);
        l.setLabelFor(field);
        return y + 1;
    }

    /**
     * The unit types, the disk types the master server is licensed for, its media servers, the
     * robot types and the densities.
     */
    private void fillChoices() {
        typeCombo_.addItem(new DeviceType(LB_SU_Disk, SU_TYPE_DISK));
        typeCombo_.addItem(new DeviceType(LB_SU_Media_Manager, SU_TYPE_MEDIA_MANAGER));
        try {
            // With true, the provider is asked for the disk types that apply; on a PortalException
            // only BasicDisk is offered, so the disk type combo still has an item.
            Vector diskTypes = DiskTypeDataProvider.getDiskTypeProvider(argSupplier_).getApplicableDiskTypes(true);
            for (int i = 0; i < diskTypes.size(); i++) {
                diskTypeCombo_.addItem(diskTypes.elementAt(i));
            }
        } catch (PortalException e) {
            Debug.println(4, "StorageUnitDialog: disk types: " + e.getMessage());
            diskTypeCombo_.addItem(new DeviceType(LB_Basic_disk_type, DISK_TYPE_BASIC));
        }
        // The first media server entry stands for no particular server; getStorageUnitInfo turns
        // it into null.
        mediaServerCombo_.addItem(LB_SU_Any_Available);
        try {
            String[] servers = suPortal_.getMediaServerList(false);
            for (int i = 0; servers != null && i < servers.length; i++) {
                mediaServerCombo_.addItem(servers[i]);
            }
        } catch (PortalException e) {
            // A failed server list is reported, but the dialog still opens with only the "any
            // available" entry.
            displayErrorMessage(e.getMessage());
        }
        // Each robot type item carries its own index as its value, the same number that select()
        // later matches against getRobotType.
        for (int i = 0; i < RobotTypeProvider.getFailSafeDefaultInfo().length; i++) {
            robotTypeCombo_.addItem(new DeviceType(RobotTypeProvider.getDisplayName(i), i));
        }
        for (int i = 0; i < 23; i++) {
            // Each density item's value is its index, which showUnit matches against
            // getDensityTypeOrdinal.
            densityCombo_.addItem(new DeviceType(DensityTypeProvider.getFullDisplayName(i), i));
        }
    }

    private void showUnit(StorageUnitInfo su) {
        nameField_.setText(su.getLabel());
        // Name and both types are locked for an existing unit; only its other properties can
        // change.
        nameField_.setEnabled(false);
        select(typeCombo_, su.getSUType());
        typeCombo_.setEnabled(false);
        if (su.isDiskType()) {
            // When the unit's disk type is not among the offered ones, an item named by
            // getDiskTypeString is added so the combo can still show it; for example type 2 adds
            // NearStore.
            if (!select(diskTypeCombo_, su.getSUDiskType())) {
                diskTypeCombo_.addItem(new DeviceType(SUInfoTableModel.getDiskTypeString(su.getSUDiskType()),
                                                      su.getSUDiskType()));
                select(diskTypeCombo_, su.getSUDiskType());
            }
        }
        diskTypeCombo_.setEnabled(false);
        if (su.getMediaServerName() != null) {
            // A server that is not in the fetched list is added, so the unit's own server can
            // still be selected.
            if (((DefaultComboBoxModel) mediaServerCombo_.getModel()).getIndexOf(su.getMediaServerName()) < 0) {
                mediaServerCombo_.addItem(su.getMediaServerName());
            }
            mediaServerCombo_.setSelectedItem(su.getMediaServerName());
        }
        pathField_.setText(su.getPathName() == null ? "" : su.getPathName());
        stagingCheck_.setSelected(su.isDiskStaging());
        maxJobsSpinner_.setValue(su.getMaxConcurrentJobs());
        hwmSpinner_.setValue(su.getHighWaterMark());
        lwmSpinner_.setValue(su.getLowWaterMark());
        select(robotTypeCombo_, su.getRobotType());
        // Clamped to the spinners' lower limits: a robot number of -1 (how getStorageUnitInfo
        // stores a non-robotic unit) shows as 0, and 0 drives or 0 multiplexing show as 1.
        robotNumberSpinner_.setValue(Math.max(0, su.getRobotNumberInt()));
        select(densityCombo_, su.getDensityTypeOrdinal().intValue());
        maxDrivesSpinner_.setValue(Math.max(1, su.getMaxConcurrentDrives()));
        maxMpxSpinner_.setValue(Math.max(1, su.getMaxMpx()));
        fragSizeField_.setText(String.valueOf(su.getMaxFragmentSize()));
        onDemandCheck_.setSelected(su.getOnDemand());
        // The OpenStorage panel is filled only for OpenStorage units; other units leave it empty.
        if (su.isOpenStorageDiskType()) {
            openStoragePanel_.setStorageUnitObj(su, "change");
        }
    }

    /**
     * Selects the first item whose DeviceType value equals type and reports whether one was found;
     * when none is found, the selection stays as it was.
     */
    private static boolean select(LightComboBox combo, int type) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (((DeviceType) combo.getItemAt(i)).getDeviceType() == type) {
                combo.setSelectedIndex(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Assumes the selected item is a DeviceType, which holds for the items added in fillChoices
     * and showUnit.
     */
    private static int selected(LightComboBox combo) {
        return ((DeviceType) combo.getSelectedItem()).getDeviceType();
    }

    /**
     * Shows the fields of the chosen type; the disk pools are read when OpenStorage is chosen.
     */
    private void showTypeFields() {
        boolean disk = selected(typeCombo_) == SU_TYPE_DISK;
        boolean ost = disk && selected(diskTypeCombo_) == DISK_TYPE_OPENSTORAGE;
        diskTypeCombo_.setVisible(disk);
        // An OpenStorage unit takes its media servers from the OpenStorage panel instead, as
        // getStorageUnitInfo shows.
        mediaServerCombo_.setEnabled(!ost);
        scheduleButton_.setEnabled(stagingCheck_.isSelected());
        if (ost) {
            openStoragePanel_.setMode(orig_ == null ? "new" : "change");
            openStoragePanel_.setParentDialog(this);
            // The disk pools are read again each time this runs with OpenStorage chosen, including
            // when the staging checkbox fires it.
            readDiskPools();
        }
        cards_.show(cardPanel_, disk ? (ost ? "openstorage" : "basic") : "tape");
    }

    private void readDiskPools() {
        // The pool list and any failure come back through the adapter's methods rather than as a
        // return value.
        PortalControl.getServerPortal(argSupplier_).getDiskGroupDelegate().fetchNBDGList(new NBDGModelAdapter() {
            public void diskGroupModelUpdated(NBDGModelEvent e) {
                openStoragePanel_.setDiskGroupList(e.getOpenStorageDGList());
            }

            public void portalException(PortalExceptionEvent e) {
                displayErrorMessage(e.getPortalException().getMessage());
            }
        });
    }

    /**
     * The staging schedule of the unit, edited in the policies' schedule editor once the
     * schedule model is loaded; the edit is saved with the unit.
     */
    private void editStagingSchedule() {
        // The schedule editor is opened for the unit's name, so an empty name is refused first.
        if (nameField_.getText().trim().length() == 0) {
            displayErrorMessage(ERROR_SU_Empty_Name);
            return;
        }
        setWaitCursor(true);
        scheduleEditorOpened_ = false;
        // The model may already be loaded when it is returned, so openScheduleEditor is tried at
        // once as well as from the callback; scheduleEditorOpened_ makes sure only one of the two
        // opens the editor.
        scheduleModel_ = suPortal_.getScheduleModel(new ScheduleModelCallback());
        openScheduleEditor();
    }

    private void openScheduleEditor() {
        // Returns quietly until the model has loaded; the wait cursor stays on until the editor
        // opens or the callback reports a failure.
        if (scheduleModel_ == null || !scheduleModel_.isModelLoaded() || scheduleEditorOpened_) {
            return;
        }
        scheduleEditorOpened_ = true;
        setWaitCursor(false);
        DSSUScheduleEditor editor = BackupPoliciesManager.getDSSUScheduleEditor(nameField_.getText().trim(),
            scheduleModel_, argSupplier_.getSubject(), argSupplier_);
        DSSUScheduleEditorCallback callback = new DSSUScheduleEditorCallback() {
            public void editSelected(DSSUScheduleEditSession session) {
                scheduleSession_ = session;
            }

            public void editCanceled() {
                scheduleSession_ = null;
            }

            public void editException(DSSUScheduleEditorException e) {
                displayErrorMessage(e.getMessage());
            }
        };
        try {
            // An existing schedule is changed only when the original unit already had staging
            // enabled; otherwise a new schedule is added.
            if (orig_ != null && orig_.isDiskStaging()) {
                editor.changeSchedule(this, callback);
            } else {
                editor.addSchedule(this, callback);
            }
        } catch (DSSUScheduleEditorException e) {
            displayErrorMessage(e.getMessage());
        }
    }

    /**
     * The staging schedule edit to save with the unit; null when the schedule was not edited.
     */
    public DSSUScheduleEditSession getScheduleSession() {
        // An edited schedule is dropped when staging has been unchecked since.
        return stagingCheck_.isSelected() ? scheduleSession_ : null;
    }

    /**
     * The unit as entered; null after showing the message of a bad value.
     */
    public StorageUnitInfo getStorageUnitInfo() {
        String name = nameField_.getText().trim();
        if (name.length() == 0) {
            displayErrorMessage(ERROR_SU_Empty_Name);
            return null;
        }
        // Each call builds a new object from the form, so calling it twice gives two separate
        // units.
        StorageUnitInfo su = new StorageUnitInfo(argSupplier_.getServerName(), name);
        su.setSUType(selected(typeCombo_));
        Object server = mediaServerCombo_.getSelectedItem();
        // The "any available" entry becomes a null media server.
        su.setMediaServerName(LB_SU_Any_Available.equals(server) ? null : (String) server);
        su.setOnDemand(onDemandCheck_.isSelected());
        // The fragment size is checked for every type; for OpenStorage it is then replaced by the
        // panel's own value.
        Integer fragSize = parseFragmentSize(fragSizeField_);
        if (fragSize == null) {
            return null;
        }
        su.setMaxFragmentSize(fragSize);
        if (su.isDiskType()) {
            su.setSUDiskType(selected(diskTypeCombo_));
            if (su.isOpenStorageDiskType()) {
                if (openStoragePanel_.getSelectedDiskGroup() == null) {
                    displayErrorMessage(ERROR_SU_No_Disk_Pool);
                    return null;
                }
                su.setDiskGroupName(openStoragePanel_.getSelectedDiskGroup().getName());
                // When the panel has "any media server" chosen, the list is left null.
                su.setMediaServerList(openStoragePanel_.isAnyMediaServerSelected() ? null
                                      : openStoragePanel_.getSelectedMediaServerList());
                su.setMaxConcurrentJobs(openStoragePanel_.getMaxConcJobs());
                // The panel's fragment size field is checked only when snapshots are off.
                if (!openStoragePanel_.isSnapshotEnabled()
                        && parseFragmentSize(openStoragePanel_.m_txtFragSize) == null) {
                    return null;
                }
                su.setMaxFragmentSize(openStoragePanel_.getMaxFragSize());
                su.setSnapshotEnabled(openStoragePanel_.isSnapshotEnabled());
                su.setPrimary(openStoragePanel_.isPrimary());
                su.setReplicationSource(openStoragePanel_.isReplicationSource());
                su.setReplicationTarget(openStoragePanel_.isReplicationTarget());
            } else {
                // BasicDisk needs a specific media server, so "any available" is refused here.
                if (su.getMediaServerName() == null) {
                    displayErrorMessage(ERROR_SU_No_Media_Server);
                    return null;
                }
                if (pathField_.getText().trim().length() == 0) {
                    displayErrorMessage(ERROR_SU_Empty_Path);
                    return null;
                }
                // The high water mark may equal the low one but not fall below it: a high of 70
                // with a low of 80 is refused.
                if (hwmSpinner_.getCurrentValue() < lwmSpinner_.getCurrentValue()) {
                    displayErrorMessage(ERROR_SU_High_Below_Low_Water_Mark);
                    return null;
                }
                su.setPathName(pathField_.getText().trim());
                su.setMaxConcurrentJobs(maxJobsSpinner_.getCurrentValue());
                su.setHighWaterMark(hwmSpinner_.getCurrentValue());
                su.setLowWaterMark(lwmSpinner_.getCurrentValue());
                su.setDiskStaging(stagingCheck_.isSelected());
                if (orig_ != null) {
                    // The form has no control for this flag, so a changed unit keeps the value of
                    // the original.
                    su.setOkOnRoot(orig_.isOkOnRoot());
                }
            }
        } else {
            su.setRobotType(selected(robotTypeCombo_));
            // A non-robotic unit stores -1 instead of the spinner's value.
            su.setRobotNumber(su.isRobotic() ? robotNumberSpinner_.getCurrentValue() : -1);
            su.setDensityType(selected(densityCombo_));
            su.setMaxConcurrentDrives(maxDrivesSpinner_.getCurrentValue());
            su.setMaxMpx(maxMpxSpinner_.getCurrentValue());
        }
        return su;
    }

    private Integer parseFragmentSize(CommonTextField field) {
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException e) {
            displayErrorMessage(LBc_Maximum_fragment_size + " " + e.getMessage());
            return null;
        }
    }

    /**
     * The options (bpsturep flags) in which su differs from the unit the dialog was opened with.
     */
    public Vector getChangedProperties(StorageUnitInfo su) {
        Vector changed = new Vector();
        // A new unit has nothing to compare against, so the list is empty.
        if (orig_ == null) {
            return changed;
        }
        addIf(changed, 2, !same(su.getMediaServerName(), orig_.getMediaServerName()));
        addIf(changed, 11, su.getOnDemand() != orig_.getOnDemand());
        addIf(changed, 13, su.getMaxFragmentSize() != orig_.getMaxFragmentSize());
        if (su.isDiskType()) {
            addIf(changed, 7, su.getMaxConcurrentJobs() != orig_.getMaxConcurrentJobs());
            addIf(changed, 10, !same(su.getPathName(), orig_.getPathName()));
            addIf(changed, 15, su.isDiskStaging() != orig_.isDiskStaging());
            addIf(changed, 18, su.getHighWaterMark() != orig_.getHighWaterMark());
            addIf(changed, 19, su.getLowWaterMark() != orig_.getLowWaterMark());
            // Media server lists are compared only for OpenStorage units; Arrays.equals treats two
            // null lists as equal.
            addIf(changed, 27, su.isOpenStorageDiskType()
                  && !java.util.Arrays.equals(su.getMediaServerList(), orig_.getMediaServerList()));
        } else {
            addIf(changed, 3, su.getRobotType() != orig_.getRobotType());
            addIf(changed, 4, su.getRobotNumberInt() != orig_.getRobotNumberInt());
            addIf(changed, 5, su.getDensityTypeOrdinal().intValue() != orig_.getDensityTypeOrdinal().intValue());
            addIf(changed, 6, su.getMaxConcurrentDrives() != orig_.getMaxConcurrentDrives());
            addIf(changed, 12, su.getMaxMpx() != orig_.getMaxMpx());
        }
        return changed;
    }

    private static void addIf(Vector changed, int flag, boolean differs) {
        // The numbers index StorageConstants.propertyFlags_, and a flag already in the list is not
        // added again.
        if (differs && !changed.contains(StorageConstants.propertyFlags_[flag])) {
            changed.addElement(StorageConstants.propertyFlags_[flag]);
        }
    }

    private static boolean same(String a, String b) {
        // Null-safe string comparison: two nulls are equal, and a null and a non-null string are
        // not.
        return (a == null) ? b == null : a.equals(b);
    }

    /**
     * Opens the schedule editor once the schedule model is loaded; shows a failure to read it.
     */
    private class ScheduleModelCallback implements BackupPoliciesModelCallback {
        public void operationSucceeded() {
            // openScheduleEditor checks again that the model has loaded and that the editor is not
            // already open.
            openScheduleEditor();
        }

        public void operationFailed() {
            // A failure or interruption only clears the wait cursor, so the editor is not opened.
            setWaitCursor(false);
        }

        public void operationInterrupted() {
            setWaitCursor(false);
        }

        public void logMessage(int logLevel, String message) {
            Debug.println(logLevel, "StorageUnitDialog: " + message);
        }

        public void logPortalException(PortalException e) {
            displayErrorMessage(e.getMessage());
        }

        public void logThrowable(Throwable t) {
            Debug.println(4, "StorageUnitDialog: " + t);
        }
    }
}
