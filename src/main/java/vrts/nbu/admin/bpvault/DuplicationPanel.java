/*
 * Builds the duplication step of the vault profile dialog and converts between its fields and a
 * ProfileDuplicationInfo with one duplication item holding one copy. The constructor lays out the
 * rows and fills the media server, storage unit, volume pool and retention lists from the vault
 * data manager. Unless the step is skipped, it then loads the first stored item and that item's
 * first copy. The Skip box enables or disables every field and is also passed on to the parent
 * dialog. getProfileDuplicationInfo needs a selected retention level, which isPanelValid checks,
 * so it must be called after that check.
 */
package vrts.nbu.admin.bpvault;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.vault.dto.CopyInfo;
import vrts.nbu.admin.icache.vault.dto.DuplicationItemInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileDuplicationInfo;

/**
 * The duplication step of a profile: the chosen images are copied to a storage unit and volume
 * pool with a retention level before they go offsite. One duplication rule is edited: for all
 * media servers (no media server chosen) or for one media server, with its read and write
 * drives.
 */
class DuplicationPanel extends JPanel implements VaultConstants, LocalizedConstants {

    private final ProfileDialog parentDialog_;
    private final VaultBaseMgmt vaultBaseMgmt_;
    private final VaultDataManager vdm_;
    private final ProfileDuplicationInfo info_;
    private boolean bDataValid_ = true;
    /**
     * Retention level numbers in the same order as the entries of retention_, so a selected index
     * maps to its level; the array stays empty when the levels could not be loaded.
     */
    private int[] retentionLevels_ = new int[0];

    private final JCheckBox skip_ = new JCheckBox(CB_SKIP_DUPLICATION);
    private final LightComboBox mediaServer_ = new LightComboBox();
    private final CommonTextField readDrives_ = new CommonTextField(5);
    /**
     * Write drives start at 1, the lowest value isPanelValid accepts; priority starts at 0.
     */
    private final CommonTextField writeDrives_ = new CommonTextField("1", 5);
    private final LightComboBox storageUnit_ = new LightComboBox();
    private final LightComboBox volumePool_ = new LightComboBox();
    private final LightComboBox retention_ = new LightComboBox();
    private final JCheckBox multiplex_ = new JCheckBox(CB_MULTIPLEX);
    private final CommonTextField priority_ = new CommonTextField("0", 5);

    DuplicationPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt, ProfileDuplicationInfo info) {
        parentDialog_ = parentDialog;
        vaultBaseMgmt_ = vaultBaseMgmt;
        vdm_ = vaultBaseMgmt.getVaultDataManager();
        info_ = info;
        addComponents();
        initialize();
    }

    private void addComponents() {
        // The two drive counts and the priority are restricted to numeric input.
        readDrives_.allowPositiveNumericOnly(true);
        writeDrives_.allowPositiveNumericOnly(true);
        priority_.allowPositiveNumericOnly(true);
        skip_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableFields();
                // Besides switching the fields on or off, each change of Skip is passed to the
                // parent dialog.
                parentDialog_.setSkipDuplication(skip_.isSelected());
            }
        });
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        int y = 0;
        GUIHelper.addTo(this, new CommonLabel(LB_DUPLICATION_MSG), 0, y++, 2, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0);
        GUIHelper.addTo(this, skip_, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0);
        y = addRow(y, LBc_MEDIA_SERVER, mediaServer_);
        y = addRow(y, LBc_READ_DRIVES, readDrives_);
        y = addRow(y, LBc_WRITE_DRIVES, writeDrives_);
        y = addRow(y, LBc_STORAGE_UNIT, storageUnit_);
        y = addRow(y, LBc_VOLUME_POOL, volumePool_);
        y = addRow(y, LBc_RETENTION, retention_);
        y = addRow(y, LBc_PRIORITY, priority_);
        GUIHelper.addTo(this, multiplex_, 0, y, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0);
    }

    /**
     * Puts the label in column 0 and the field, stretched, in column 1 of row y, and returns the
     * next row, so the rows stack in call order.
     */
    private int addRow(int y, String label, java.awt.Component field) {
        GUIHelper.addTo(this, new CommonLabel(label), 0, y, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(this, field, 1, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
        return y + 1;
    }

    private void initialize() {
        // The empty first entry stands for all media servers; getMediaServers turns it into null.
        mediaServer_.addItem("");
        addAll(mediaServer_, vdm_.getMediaServers(false));
        addAll(storageUnit_, vdm_.getStorageUnits(false));
        // The cast requires a VaultProfileMgmt; volume pools are fetched for the robot of the
        // vault's parent, whose number is passed as text.
        String robotNumber = Integer.toString(((VaultProfileMgmt) vaultBaseMgmt_).getVaultInfo().getParent().getRobotNumber());
        addAll(volumePool_, vdm_.getVolumePools(false, robotNumber));
        RetentionLevelList levels = vdm_.getRetentionLevelList(false);
        // Missing levels or an interrupted load mark the data invalid and leave both retention
        // lists empty, so isPanelValid then fails for lack of a retention level.
        if (levels == null || vdm_.getLoadInterrupted()) {
            bDataValid_ = false;
        } else {
            // Each level's number is stored and its text is shown at the same index, e.g. entry 2
            // of retention_ is the level retentionLevels_[2].
            retentionLevels_ = new int[levels.getNumberOfRetentionLevels()];
            for (int i = 0; i < retentionLevels_.length; i++) {
                retentionLevels_[i] = levels.getRetentionLevelFromList(i);
                retention_.addItem(levels.getRetentionLevelStringFromList(i));
            }
        }

        // Without stored info the Skip default comes from the parent dialog, and a stored skip
        // checks the box; otherwise only the first item and its first copy fill the fields.
        if (info_ == null || info_.getSkip()) {
            skip_.setSelected((info_ == null) ? parentDialog_.getSkipDuplication() : true);
        } else {
            skip_.setSelected(false);
            multiplex_.setSelected(info_.getMultiplex());
            priority_.setText(Integer.toString(info_.getDupPriority()));
            DuplicationItemInfo[] items = info_.getDuplicationItemInfo();
            if (items.length > 0) {
                mediaServer_.setSelectedItem(items[0].getBackupServer());
                readDrives_.setText(items[0].getReadDrives());
                writeDrives_.setText(items[0].getWriteDrives());
                CopyInfo[] copies = items[0].getCopyInfo();
                if (copies.length > 0) {
                    storageUnit_.setSelectedItem(copies[0].getStgUnit());
                    volumePool_.setSelectedItem(copies[0].getVolPool());
                    // The stored retention is text and is compared with each level number in
                    // decimal, e.g. "3" selects the entry whose level is 3; no match leaves the
                    // selection unchanged.
                    selectRetention(copies[0].getRetention());
                }
            }
        }
        // Runs last because setSelected does not fire the Skip listener, so the fields would
        // otherwise keep their first enabled state.
        enableFields();
    }

    private static void addAll(LightComboBox combo, String[] items) {
        for (int i = 0; items != null && i < items.length; i++) {
            combo.addItem(items[i]);
        }
    }

    private void selectRetention(String level) {
        for (int i = 0; i < retentionLevels_.length; i++) {
            if (Integer.toString(retentionLevels_[i]).equals(level)) {
                retention_.setSelectedIndex(i);
            }
        }
    }

    private void enableFields() {
        boolean on = !skip_.isSelected();
        mediaServer_.setEnabled(on);
        readDrives_.setEnabled(on);
        writeDrives_.setEnabled(on);
        storageUnit_.setEnabled(on);
        volumePool_.setEnabled(on);
        retention_.setEnabled(on);
        multiplex_.setEnabled(on);
        priority_.setEnabled(on);
    }

    boolean isSkiped() {
        return skip_.isSelected();
    }

    boolean isDataValid() {
        return bDataValid_;
    }

    /**
     * A duplication needs a storage unit, a volume pool, a retention level and at least one
     * write drive; the first missing one is reported.
     */
    public boolean isPanelValid() {
        if (skip_.isSelected()) {
            return true;
        }
        // The tests stop at the first failure, so an empty write drive field never reaches
        // parseInt, and a count of 0 fails. Every failure shows the same single message.
        if (storageUnit_.getSelectedItem() == null || volumePool_.getSelectedItem() == null
            || retention_.getSelectedIndex() < 0 || writeDrives_.getText().trim().length() == 0
            || Integer.parseInt(writeDrives_.getText().trim()) < 1) {
            parentDialog_.displayErrorMessage(ST_DUPLICATION_INCOMPLETE);
            return false;
        }
        return true;
    }

    /**
     * The media server the rule is for; null when it is for all media servers, which every source
     * media server matches.
     */
    String[] getMediaServers() {
        String server = (String) mediaServer_.getSelectedItem();
        // An empty entry and no selection both mean all media servers.
        return (server == null || server.length() == 0) ? null : new String[] { server };
    }

    ProfileDuplicationInfo getProfileDuplicationInfo() {
        if (skip_.isSelected()) {
            // A skipped step sets only the first flag and carries no items, with both numbers 0.
            return new ProfileDuplicationInfo(new boolean[] { true, false, false }, null, null,
                                              new DuplicationItemInfo[0], 0, 0);
        }
        String server = (String) mediaServer_.getSelectedItem();
        // The retention is stored as the level number, not its display text; the number is looked
        // up by the selected index.
        CopyInfo copy = new CopyInfo(false, (String) storageUnit_.getSelectedItem(),
                                     (String) volumePool_.getSelectedItem(),
                                     Integer.toString(retentionLevels_[retention_.getSelectedIndex()]), false, "");
        // No selection is stored as an empty server name, the same as choosing the empty
        // all-servers entry.
        DuplicationItemInfo item = new DuplicationItemInfo((server == null) ? "" : server, "",
                                                           readDrives_.getText().trim(), writeDrives_.getText().trim(),
                                                           new CopyInfo[] { copy });
        String priority = priority_.getText().trim();
        // Multiplex goes in the second flag, and an empty priority field is stored as 0.
        return new ProfileDuplicationInfo(new boolean[] { false, multiplex_.isSelected(), false }, null, null,
                                          new DuplicationItemInfo[] { item }, 0,
                                          (priority.length() == 0) ? 0 : Integer.parseInt(priority));
    }
}
