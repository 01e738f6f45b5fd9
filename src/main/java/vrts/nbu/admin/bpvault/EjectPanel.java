/*
 * Builds a Swing panel of ProfileDialog for one profile step and moves data between the controls
 * and a ProfileEjectInfo. The constructor lays out the controls and fills the pool list from
 * VaultDataManager for the robot of the profile's vault. It then copies any saved ProfileEjectInfo
 * into the controls and sets which controls are enabled. Three checkboxes share one listener that
 * reruns enableFields on each change. isPanelValid reports an empty pool selection through the
 * dialog, and getProfileEjectInfo builds a new ProfileEjectInfo from the current controls without
 * touching the one passed in.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.vault.dto.ProfileEjectInfo;

/**
 * The eject step of a profile: the volume pools whose media are ejected, whether that happens
 * when the profile runs or later by a deferred eject, whether the media are suspended for
 * writing, and where the eject notice goes.
 */
class EjectPanel extends JPanel implements VaultConstants, LocalizedConstants {

    /** The eject modes: when the profile runs, or by a deferred eject. */
    private static final int EJECT_IMMEDIATE = 0;
    /**
     * initialize selects deferred_ only when the saved mode equals this value, and
     * getProfileEjectInfo writes it back while deferred_ is selected.
     */
    private static final int EJECT_DEFERRED = 1;

    private final ProfileDialog parentDialog_;
    /**
     * Saved settings of the profile, or null when there are none; only initialize reads it.
     */
    private final ProfileEjectInfo info_;
    /**
     * Set once in the constructor from getLoadInterrupted, read straight after the pool query, so
     * false means that query was interrupted.
     */
    private boolean bDataValid_ = true;

    private final JCheckBox skip_ = new JCheckBox(CB_SKIP_EJECT);
    /**
     * Holds the pools the query returned, followed by any saved pool it did not return, so a saved
     * selection can still be shown and kept.
     */
    private final DefaultListModel poolsModel_ = new DefaultListModel();
    private final JList pools_ = new JList(poolsModel_);
    private final JRadioButton immediate_ = new JRadioButton(RB_EJECT_IMMEDIATE, true);
    private final JRadioButton deferred_ = new JRadioButton(RB_EJECT_DEFERRED);
    private final JCheckBox suspend_ = new JCheckBox(CB_SUSPEND);
    /**
     * Starts at "0"; its text is restored and read only while suspend_ is checked.
     */
    private final CommonTextField suspendDays_ = new CommonTextField("0", 5);
    /**
     * Starts checked, so email_ stays disabled until this box is cleared.
     */
    private final JCheckBox useProperties_ = new JCheckBox(CB_USE_PROPERTIES_EMAIL, true);
    private final CommonTextField email_ = new CommonTextField(30);

    /**
     * Order matters: the pool list is filled before initialize, which looks saved pools up in it,
     * and enableFields runs last so it sees the states initialize restored. vaultBaseMgmt must be
     * a VaultProfileMgmt, or the cast below throws ClassCastException.
     */
    EjectPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt, ProfileEjectInfo info) {
        parentDialog_ = parentDialog;
        info_ = info;
        suspendDays_.allowPositiveNumericOnly(true);
        // One selection at a time; immediate_ starts selected, so clearing deferred_ later leaves
        // immediate mode.
        ButtonGroup mode = new ButtonGroup();
        mode.add(immediate_);
        mode.add(deferred_);
        // Only these three checkboxes change which fields are enabled; the mode buttons need no
        // listener.
        ActionListener enabler = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableFields();
            }
        };
        skip_.addActionListener(enabler);
        suspend_.addActionListener(enabler);
        useProperties_.addActionListener(enabler);

        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // y counts rows: it advances after each full-width item and only after the second item of
        // a label-and-field pair, so each pair shares a row.
        int y = 0;
        GUIHelper.addTo(this, new CommonLabel(LB_EJECT_MSG), 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0);
        GUIHelper.addTo(this, skip_, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0);
        GUIHelper.addTo(this, new CommonLabel(LBc_VOLUME_POOLS), 0, y++, 2, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 0, 0);
        JScrollPane poolsPane = new JScrollPane(pools_);
        poolsPane.setPreferredSize(new Dimension(250, 110));
        GUIHelper.addTo(this, poolsPane, 0, y++, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0);
        GUIHelper.addTo(this, new CommonLabel(LBc_EJECT_MODE), 0, y, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
        JPanel modes = new JPanel();
        modes.add(immediate_);
        modes.add(deferred_);
        GUIHelper.addTo(this, modes, 1, y++, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
        GUIHelper.addTo(this, suspend_, 0, y, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(this, suspendDays_, 1, y++, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
        GUIHelper.addTo(this, useProperties_, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 0, 0);
        GUIHelper.addTo(this, new CommonLabel(LBc_EJECT_EMAIL), 0, y, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(this, email_, 1, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);

        VaultDataManager vdm = vaultBaseMgmt.getVaultDataManager();
        // The robot number is an int and reaches the pool query as its decimal string, e.g. 3
        // becomes "3".
        String robotNumber = Integer.toString(((VaultProfileMgmt) vaultBaseMgmt).getVaultInfo().getParent().getRobotNumber());
        String[] pools = vdm.getVolumePools(false, robotNumber);
        bDataValid_ = !vdm.getLoadInterrupted();
        // A null result leaves the list empty.
        for (int i = 0; pools != null && i < pools.length; i++) {
            poolsModel_.addElement(pools[i]);
        }
        initialize();
        enableFields();
    }

    private void initialize() {
        // With no saved info the skip box takes the dialog's default; with a saved skip it is
        // checked. Either way the other controls keep their starting values.
        if (info_ == null || info_.getSkip()) {
            skip_.setSelected((info_ == null) ? parentDialog_.getSkipEject() : true);
            return;
        }
        String[] chosen = info_.getPools();
        // getPools must not be null here. Each saved pool is appended if absent, then selected by
        // index: list [A, B] with saved [C, A] adds C at 2 and selects 2 and 0. A repeated pool is
        // added once.
        for (int i = 0; i < chosen.length; i++) {
            if (!poolsModel_.contains(chosen[i])) {
                poolsModel_.addElement(chosen[i]);
            }
            int index = poolsModel_.indexOf(chosen[i]);
            pools_.addSelectionInterval(index, index);
        }
        deferred_.setSelected(info_.getEjectMode() == EJECT_DEFERRED);
        suspend_.setSelected(info_.getSuspend());
        // Without suspend the days field keeps "0".
        if (info_.getSuspend()) {
            suspendDays_.setText(info_.getStart());
        }
        useProperties_.setSelected(info_.getNotifyEject());
        email_.setText(info_.getNotificationEmail());
    }

    private void enableFields() {
        // Skip disables every control; the days field also needs suspend checked, and the email
        // field needs the properties box cleared. Disabled controls keep values that
        // getProfileEjectInfo still reads.
        boolean on = !skip_.isSelected();
        pools_.setEnabled(on);
        immediate_.setEnabled(on);
        deferred_.setEnabled(on);
        suspend_.setEnabled(on);
        suspendDays_.setEnabled(on && suspend_.isSelected());
        useProperties_.setEnabled(on);
        email_.setEnabled(on && !useProperties_.isSelected());
    }

    boolean isSkiped() {
        return skip_.isSelected();
    }

    boolean isDataValid() {
        return bDataValid_;
    }

    /** An eject needs at least one volume pool. */
    boolean isPanelValid() {
        // Shows the message through the dialog as a side effect before returning false.
        if (!skip_.isSelected() && pools_.getSelectedIndices().length == 0) {
            parentDialog_.displayErrorMessage(ST_EJECT_INCOMPLETE);
            return false;
        }
        return true;
    }

    ProfileEjectInfo getProfileEjectInfo() {
        // A skipped step returns fixed values and ignores all other controls.
        if (skip_.isSelected()) {
            return new ProfileEjectInfo(true, null, null, null, true, EJECT_IMMEDIATE, 0);
        }
        Object[] selected = pools_.getSelectedValues();
        String[] pools = new String[selected.length];
        for (int i = 0; i < selected.length; i++) {
            // The cast holds because the model only ever receives Strings.
            pools[i] = (String) selected[i];
        }
        String days = suspendDays_.getText().trim();
        // Suspend on with " 7 " gives {"7", "0", email}; suspend off or a blank field gives {null,
        // null, email}.
        String start = (suspend_.isSelected() && days.length() > 0) ? days : null;
        String[] suspend = { start, (start == null) ? null : "0", email_.getText().trim() };
        // The last argument follows the suspend box alone, so suspend on with a blank days field
        // gives 1 with a null start.
        return new ProfileEjectInfo(false, pools, new String[0], suspend, useProperties_.isSelected(),
                                    deferred_.isSelected() ? EJECT_DEFERRED : EJECT_IMMEDIATE,
                                    suspend_.isSelected() ? 1 : 0);
    }
}
