/*
 * Builds and runs the Swing panel where a vault profile's selection criteria are edited: a backup
 * time window given as two day/hour points, and optional advanced filters for backup type, source
 * volume group, clients, media servers, policies and schedules. The constructor lays out the
 * widgets in addComponents and then fills them in initialize, either from a stored
 * ProfileSelectionInfo or from default strings. The four list models are shared with
 * SelectionDialog instances opened by EventHandler, which edit them in place.
 * getProfileSelectionInfo reads the widgets back through getAttributes and getArray into a new
 * ProfileSelectionInfo. DropdownLoader fills the volume group combo box from the data manager the
 * first time its popup opens.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.icache.vault.dto.ProfileSelectionInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;

/**
 * Panel that holds one profile's selection criteria; string constants such as ST_CLIENTS_DEFAULT
 * come from the two implemented constant interfaces, and the default strings double as "nothing
 * chosen" placeholders in the lists and combo boxes.
 */
class SelectionPanel extends JPanel implements LocalizedConstants, VaultConstants {

    CommonLabel informationLabel_;
    JCheckBox advancedCriteria_;
    CommonLabel backupTypeLabel_;
    LightComboBox backupType_;
    CommonLabel sourceVolGrpLabel_;
    LightComboBox sourceVolGrp_;
    CommonLabel betweenLabel_;
    CommonTextField days1_;
    CommonTextField hours1_;
    CommonLabel days1Label_;
    CommonLabel hours1Label_;
    CommonLabel andLabel_;
    CommonTextField days2_;
    CommonTextField hours2_;
    CommonLabel days2Label_;
    CommonLabel hours2Label_;
    CommonLabel msgLabel_;
    CommonLabel clientsLabel_;
    JList clients_;
    DefaultListModel clientsModel_;
    CommonImageButton changeClientsButton_;
    CommonLabel serversLabel_;
    JList mediaServers_;
    DefaultListModel mediaServersModel_;
    CommonImageButton changeServersButton_;
    CommonLabel policiesLabel_;
    JList policies_;
    DefaultListModel policiesModel_;
    CommonImageButton changePoliciesButton_;
    CommonLabel schedulesLabel_;
    JList schedules_;
    DefaultListModel schedulesModel_;
    CommonImageButton changeSchedulesButton_;
    /**
     * Source of the data manager and, cast to VaultProfileMgmt, of the vault whose robot and
     * offsite group limit the volume group choices.
     */
    VaultBaseMgmt vaultBaseMgmt_ = null;
    EventHandler eventHandler_ = null;
    ProfileDialog parentDialog_ = null;
    ProfileSelectionInfo profileSelectionInfo_ = null;
    /**
     * One of "All", "Include" or "Exclude"; it is written to attribute slot 5 and drives the
     * policies label and the dialog's exclude state.
     */
    String classOptionMode_ = null;
    /**
     * Holds only the most recently opened dialog; the "OK" handling reads the exclude flag from
     * it.
     */
    SelectionDialog selectionDialog_ = null;
    /**
     * Turned false when the volume group dropdown finds no groups, and reported by isDataValid.
     */
    boolean bDataValid_ = true;
    VaultDataManager vdm_ = null;
    /**
     * Reference to the outer panel so the inner listener classes can switch its cursor.
     */
    SelectionPanel myself_ = null;

    /**
     * The handler must exist before addComponents, which registers it with the checkbox and the
     * four Change buttons, and initialize must follow addComponents because it fills the widgets
     * created there.
     */
    SelectionPanel(ProfileDialog inProfileDialog, VaultBaseMgmt inVaultBaseMgmt,
            ProfileSelectionInfo inProfileSelecInfo) {
        myself_ = this;
        vaultBaseMgmt_ = inVaultBaseMgmt;
        parentDialog_ = inProfileDialog;
        eventHandler_ = new EventHandler();
        profileSelectionInfo_ = inProfileSelecInfo;
        addComponents();
        initialize();
    }

    /**
     * Creates every widget and nests the panels: a top label, a row with the time-window panel
     * beside the backup type panel, and a bottom row of four equal list columns.
     */
    void addComponents() {
        // Selection information label
        informationLabel_ = new CommonLabel(LB_SELECTION_MSG);

        advancedCriteria_ = new JCheckBox(CB_ENABLE_ADVANCED_CRITERIA);
        advancedCriteria_.addActionListener(eventHandler_);

        // The order of items added to backupType_ in initialize fixes the indices that
        // getAttributes, initialize and BACKUP_TYPE_CODES all rely on.
        backupTypeLabel_ = new CommonLabel(LBc_BACKUP_TYPES);
        backupType_ = new LightComboBox();

        sourceVolGrpLabel_ = new CommonLabel(LBc_SOURCE_VOL_GRP);
        sourceVolGrp_ = new LightComboBox();
        // Volume groups are fetched only when the popup first opens, so building the panel needs
        // no server round trip.
        sourceVolGrp_.addPopupMenuListener(new DropdownLoader());

        JPanel backupTypePanel = new JPanel();

        backupTypePanel.setLayout(new StackLayout(1));
        backupTypePanel.add(advancedCriteria_, "Top Left");
        backupTypePanel.add(backupTypeLabel_, "Top Wide");
        backupTypePanel.add(backupType_, "Top Wide");
        backupTypePanel.add(sourceVolGrpLabel_, "Top Wide");
        backupTypePanel.add(sourceVolGrp_, "Top Wide");

        // Grid of two rows for the "between ... and ..." points, each row being days field, days
        // label, hours field and hours label, with a message row beneath.
        JPanel backupQueuedPanel = new JPanel(new GridBagLayout());

        backupQueuedPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), LBc_BACKUP_QUEUED));
        betweenLabel_ = new CommonLabel(LB_BETWEEN);
        // Numeric-only fields still accept text that does not fit an int; isPanelValid catches
        // that through parseInt.
        days1_ = new CommonTextField(5);
        days1_.allowNumericOnly(true);
        days1_.setHorizontalAlignment(SwingConstants.RIGHT);
        days1Label_ = new CommonLabel(LB_DAYS);
        hours1_ = new CommonTextField(5);
        hours1_.allowNumericOnly(true);
        hours1_.setHorizontalAlignment(SwingConstants.RIGHT);
        hours1Label_ = new CommonLabel(LB_HOURS_AGO);
        andLabel_ = new CommonLabel(LB_AND);
        days2_ = new CommonTextField(5);
        days2_.allowNumericOnly(true);
        days2_.setHorizontalAlignment(SwingConstants.RIGHT);
        days2Label_ = new CommonLabel(LB_DAYS);
        hours2_ = new CommonTextField(5);
        hours2_.allowNumericOnly(true);
        hours2_.setHorizontalAlignment(SwingConstants.RIGHT);
        hours2Label_ = new CommonLabel(LB_HOURS_AGO);
        msgLabel_ = new CommonLabel(ST_TRMSG);
        // Add the components to layout

        Insets borderInsets = new Insets(0, 0, 5, 0);
        Insets componentInsets = new Insets(0, 2, 5, 2);

        GUIHelper.addTo(backupQueuedPanel, betweenLabel_, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                borderInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, days1_, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                componentInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, days1Label_, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                borderInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, hours1_, 3, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                componentInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, hours1Label_, 4, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                componentInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, andLabel_, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                borderInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, days2_, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                componentInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, days2Label_, 2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                borderInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, hours2_, 3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                componentInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, hours2Label_, 4, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                componentInsets, 0, 0);
        GUIHelper.addTo(backupQueuedPanel, msgLabel_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                componentInsets, 0, 0, 5, 0);

        // Place the backup queued and backup types panels side by side.
        JPanel criteriaPanel = new JPanel();

        // One row, two equal columns with a 5 pixel gap, so the time window and the backup type
        // controls share the width evenly.
        criteriaPanel.setLayout(new GridLayout(1, 2, 5, 0));
        criteriaPanel.add(backupQueuedPanel);
        criteriaPanel.add(backupTypePanel);

        JPanel cPanel = new JPanel(new GridBagLayout());

        clientsLabel_ = new CommonLabel(LBc_CLIENTS);
        clientsModel_ = new DefaultListModel();
        clients_ = new JList(clientsModel_);
        // Each list column follows the same pattern: a scroll pane with a focus border wrapped
        // around its own border, a fixed preferred size, and a Change button below.
        JScrollPane spane = new JScrollPane(clients_);
        FocusedLineBorder lb = new FocusedLineBorder(
            this.getBackground(), clients_, spane);
        spane.setBorder(new CompoundBorder(lb, spane.getBorder()));
        spane.setPreferredSize(new Dimension(150, 200));
        changeClientsButton_ = new CommonImageButton(BTe_ChangeE);
        // Not default-capable, so these buttons cannot become a root pane's default button
        // triggered by Enter.
        changeClientsButton_.setDefaultCapable(false);
        changeClientsButton_.addActionListener(eventHandler_);
        // The list columns reuse borderInsets with no padding; the label's earlier bottom gap of 5
        // applied only to the time-window grid.
        borderInsets = new Insets(0, 0, 0, 0);

        Insets changeButtonInsets = new Insets(5, 0, 0, 0);

        GUIHelper.addTo(cPanel, clientsLabel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, borderInsets, 0, 0);
        // Weights of 1.0 on both axes give all spare room in the column to the scroll pane while
        // the label and button keep their preferred size.
        GUIHelper.addTo(cPanel, spane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, borderInsets, 1.0,
                1.0);
        GUIHelper.addTo(cPanel, changeClientsButton_, 0, 2, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, changeButtonInsets,
                0, 0);

        JPanel msPanel = new JPanel(new GridBagLayout());

        serversLabel_ = new CommonLabel(LBc_MEDIA_SERVERS);
        mediaServersModel_ = new DefaultListModel();
        mediaServers_ = new JList(mediaServersModel_);
        JScrollPane mspane = new JScrollPane(mediaServers_);
        FocusedLineBorder mslb = new FocusedLineBorder(
            this.getBackground(), mediaServers_, mspane);
        mspane.setBorder(new CompoundBorder(mslb, mspane.getBorder()));
        mspane.setPreferredSize(new Dimension(150, 200));
        changeServersButton_ = new CommonImageButton(BTe_ChangeA);
        changeServersButton_.setDefaultCapable(false);
        changeServersButton_.addActionListener(eventHandler_);
        GUIHelper.addTo(msPanel, serversLabel_, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, borderInsets, 0, 0);
        GUIHelper.addTo(msPanel, mspane, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, borderInsets, 1.0, 1.0);
        GUIHelper.addTo(msPanel, changeServersButton_, 0, 2, GridBagConstraints.NORTHEAST,
            GridBagConstraints.NONE, changeButtonInsets, 0, 0);

        JPanel polPanel = new JPanel(new GridBagLayout());

        policiesLabel_ = new CommonLabel(LBc_BACKUP_POLICIES);
        policiesModel_ = new DefaultListModel();
        policies_ = new JList(policiesModel_);
        JScrollPane polspane = new JScrollPane(policies_);
        FocusedLineBorder pollb = new FocusedLineBorder(
            this.getBackground(), policies_, polspane);
        polspane.setBorder(new CompoundBorder(pollb, polspane.getBorder()));
        polspane.setPreferredSize(new Dimension(150, 200));
        changePoliciesButton_ = new CommonImageButton(BTe_ChangeN);
        changePoliciesButton_.setDefaultCapable(false);
        changePoliciesButton_.addActionListener(eventHandler_);
        GUIHelper.addTo(polPanel, policiesLabel_, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, borderInsets, 0, 0);
        GUIHelper.addTo(polPanel, polspane, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, borderInsets, 1.0, 1.0);
        GUIHelper.addTo(polPanel, changePoliciesButton_, 0, 2, GridBagConstraints.NORTHEAST,
            GridBagConstraints.NONE, changeButtonInsets, 0, 0);

        JPanel schPanel = new JPanel(new GridBagLayout());

        schedulesLabel_ = new CommonLabel(LBc_SCHEDULES);
        schedulesModel_ = new DefaultListModel();
        schedules_ = new JList(schedulesModel_);
        JScrollPane schspane = new JScrollPane(schedules_);
        FocusedLineBorder schlb = new FocusedLineBorder(
            this.getBackground(), schedules_, schspane);
        schspane.setBorder(new CompoundBorder(schlb, schspane.getBorder()));
        schspane.setPreferredSize(new Dimension(150, 200));
        changeSchedulesButton_ = new CommonImageButton(BTe_ChangeG);
        changeSchedulesButton_.setDefaultCapable(false);
        changeSchedulesButton_.addActionListener(eventHandler_);
        GUIHelper.addTo(schPanel, schedulesLabel_, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, borderInsets, 0, 0);
        GUIHelper.addTo(schPanel, schspane, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, borderInsets, 1.0, 1.0);
        GUIHelper.addTo(schPanel, changeSchedulesButton_, 0, 2, GridBagConstraints.NORTHEAST,
            GridBagConstraints.NONE, changeButtonInsets, 0, 0);

        JPanel lowerPanel = new JPanel();

        // One row of four equal columns: clients, media servers, policies, schedules.
        lowerPanel.setLayout(new GridLayout(1, 4, 5, 0));
        lowerPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        lowerPanel.add(cPanel); // Clients panel
        lowerPanel.add(msPanel); // Servers panel
        lowerPanel.add(polPanel); // Policies panel
        lowerPanel.add(schPanel); // Schedules panel

        // Put the panels together.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new StackLayout(1));
        add(informationLabel_, "Top Wide");
        add(criteriaPanel, "Top Wide");
        add(lowerPanel, "Top Fill");
    }

    /**
     * Initializes the panel from the profile selection info, or with defaults when there is none.
     */
    private void initialize() {
        // The data manager is taken here rather than in the constructor because vaultBaseMgmt_ is
        // already set when initialize runs; it serves media server and volume group lookups.
        vdm_ = vaultBaseMgmt_.getVaultDataManager();
        // Index 0 is the "no type" placeholder, then indices 1 to 6 match the codes FULL, INCR,
        // CINC, UBAK, UARC and NOT_ARCHIVE.
        backupType_.addItem(ST_BACKUP_TYPE_DEFAULT);
        backupType_.addItem(ScheduleTypeStrings.FULL_BACKUP);
        backupType_.addItem(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP);
        backupType_.addItem(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP);
        backupType_.addItem(ScheduleTypeStrings.USER_BACKUP);
        backupType_.addItem(ScheduleTypeStrings.USER_ARCHIVE);
        backupType_.addItem(ScheduleTypeStrings.DB_APPLICATION_BACKUP);
        sourceVolGrp_.addItem(ST_VOLUME_GROUPS_DEFAULT);

        // Starts disabled; it is enabled again only when stored data turns the advanced criteria
        // on.
        enablePanel(false);

        boolean advCriteriaSelected = false;

        // Default mode for a new profile or one whose policy option and policies give no other
        // answer.
        classOptionMode_ = "All";

        // A new profile gets day defaults that depend on whether the parent dialog skips
        // duplication, and a placeholder in each list.
        if (profileSelectionInfo_ == null) {
            if (parentDialog_.getSkipDuplication()) {
                days1_.setText(ST_DAY1_DEFAULT);
                days2_.setText(ST_DAY2_DEFAULT);
            } else {
                days1_.setText(ST_DAY1_DEFAULT_WITH_DUPLICATION);
                days2_.setText(ST_DAY2_DEFAULT_WITH_DUPLICATION);
            }

            hours1_.setText(ST_HOURS1_DEFAULT);
            hours2_.setText(ST_HOURS2_DEFAULT);
            clientsModel_.addElement(ST_CLIENTS_DEFAULT);
            mediaServersModel_.addElement(ST_MEDIA_SERVERS_DEFAULT);
            policiesModel_.addElement(ST_BACKUP_POLICIES_DEFAULT);
            schedulesModel_.addElement(ST_SCHEDULES_DEFAULT);
        } else {
            // Stored values go into the fields as they are; isPanelValid later checks and
            // normalizes them.
            days1_.setText(profileSelectionInfo_.getStartDay());
            days2_.setText(profileSelectionInfo_.getEndDay());
            hours1_.setText(profileSelectionInfo_.getStartHour());
            hours2_.setText(profileSelectionInfo_.getEndHour());

            // Example: stored types {2} become ":INCR"; the text after the first colon, "INCR",
            // selects index 2. An empty string leaves the combo on index 0.
            String backupType = toBackupTypeString(profileSelectionInfo_.getBackupType());

            if (!backupType.equals("")) {
                StringBuffer temp = new StringBuffer(backupType);
                advCriteriaSelected = true;

                int index = backupType.indexOf(":");
                String str = temp.substring(index + 1);

                if (str.equals("FULL")) {
                    backupType_.setSelectedIndex(1);
                } else if (str.equals("INCR")) {
                    backupType_.setSelectedIndex(2);
                } else if (str.equals("CINC")) {
                    backupType_.setSelectedIndex(3);
                } else if (str.equals("UBAK")) {
                    backupType_.setSelectedIndex(4);
                } else if (str.equals("UARC")) {
                    backupType_.setSelectedIndex(5);
                } else if (str.equals("NOT_ARCHIVE")) {
                    backupType_.setSelectedIndex(6);
                }
            }

            // Only the first stored source volume group is shown; an empty array or empty string
            // leaves the placeholder selected.
            String[] sourceVolGrps = profileSelectionInfo_.getSourceVolGrp();
            String sourceVolGrp = (sourceVolGrps.length > 0) ? sourceVolGrps[0] : null;

            if ((sourceVolGrp != null) && !sourceVolGrp.equals("")) {
                this.setSourceVolumeGroup(sourceVolGrp);
                advCriteriaSelected = true;
            }

            // Each list gets the placeholder when empty; any stored entry also turns on the
            // advanced criteria.
            if (profileSelectionInfo_.getClients().length == 0) {
                clientsModel_.addElement(ST_CLIENTS_DEFAULT);
            } else {
                initializeListModel(clientsModel_, profileSelectionInfo_.getClients());
                advCriteriaSelected = true;
            }

            if (profileSelectionInfo_.getMediaServers().length == 0) {
                mediaServersModel_.addElement(ST_MEDIA_SERVERS_DEFAULT);
            } else {
                initializeListModel(mediaServersModel_, profileSelectionInfo_.getMediaServers());
                advCriteriaSelected = true;
            }

            if (profileSelectionInfo_.getPolicies().length == 0) {
                policiesModel_.addElement(ST_BACKUP_POLICIES_DEFAULT);
            } else {
                initializeListModel(policiesModel_, profileSelectionInfo_.getPolicies());
                advCriteriaSelected = true;
            }

            // Computed after the policies list is filled, though it reads the stored info, not the
            // model.
            classOptionMode_ = toClassOption(profileSelectionInfo_);

            if (classOptionMode_.equals("Exclude")) {
                policiesLabel_.setText(LBc_BACKUP_POLICIES_EXCLUDE);
            }

            if (profileSelectionInfo_.getSchedules().length == 0) {
                schedulesModel_.addElement(ST_SCHEDULES_DEFAULT);
            } else {
                initializeListModel(schedulesModel_, profileSelectionInfo_.getSchedules());
                advCriteriaSelected = true;
            }

            // setSelected does not fire an action event, so enablePanel is called directly; it
            // must come after setSelected so enableSourceVolumeGroup sees the box checked.
            if (advCriteriaSelected == true) {
                advancedCriteria_.setSelected(true);
                enablePanel(true);
            }
        }
    }

    /**
     * Builds a fresh ProfileSelectionInfo from the widgets and keeps it in profileSelectionInfo_;
     * filters are attached only when the advanced box is checked.
     */
    ProfileSelectionInfo getProfileSelectionInfo() {
        String[] attr = getAttributes();
        String[] stringListClients = getArray(clientsModel_);
        String[] stringListMediaServers = getArray(mediaServersModel_);
        String[] stringListPolicies = getArray(policiesModel_);
        String[] stringListSchedules = getArray(schedulesModel_);

        // The seven strings from getAttributes seed the object; the filters below repeat the
        // advanced part in coded form.
        profileSelectionInfo_ = new ProfileSelectionInfo(attr);
        if (advancedCriteria_.isSelected()) {
            // Maps the code after the colon back to its list index. Example: "…:CINC" gives 3; an
            // empty attribute gives substring(0) = "", index 0, and so an empty type array.
            int code = BACKUP_TYPE_CODES.indexOf(attr[4].substring(attr[4].indexOf(":") + 1));
            // Policy option numbers: 3 for "Exclude", 1 for "Include", 0 otherwise, matching what
            // toClassOption reads back.
            int policyOption = "Exclude".equals(attr[5]) ? 3 : ("Include".equals(attr[5]) ? 1 : 0);
            // getArray returns null for a placeholder list, so orEmpty turns "no choice" into an
            // empty array.
            profileSelectionInfo_.createAttributeFilter((code > 0) ? new int[] { code } : new int[0], policyOption,
                    orEmpty(stringListClients), orEmpty(stringListMediaServers), orEmpty(stringListPolicies),
                    orEmpty(stringListSchedules), new int[0]);
            // Only the source volume group is passed; the other location criteria are empty and
            // false.
            profileSelectionInfo_.createLocationFilter((attr[6].length() > 0) ? new String[] { attr[6] } : new String[0],
                    false, new String[0], false, new String[0], false, new String[0], false);
        }

        return profileSelectionInfo_;
    }

    /**
     * The codes getAttributes writes after the colon, at the index of the backup type number the
     * profile stores (0 is the default entry, no code).
     */
    private static final java.util.List BACKUP_TYPE_CODES =
        java.util.Arrays.asList(new String[] { "", "FULL", "INCR", "CINC", "UBAK", "UARC", "NOT_ARCHIVE" });

    /**
     * The stored backup types in the "label:CODE" form initialize reads: the first type, or ""
     * for none or a type the list does not offer.
     */
    private static String toBackupTypeString(int[] backupTypes) {
        // Rejects an empty array and numbers outside 1 to 6; example: {0} or {9} both give "".
        if (backupTypes.length == 0 || backupTypes[0] <= 0 || backupTypes[0] >= BACKUP_TYPE_CODES.size()) {
            return "";
        }
        return ":" + BACKUP_TYPE_CODES.get(backupTypes[0]);
    }

    /**
     * The stored policy option as a mode: 3 excludes the listed policies, any listed policy is
     * included, else all policies.
     */
    private static String toClassOption(ProfileSelectionInfo info) {
        if (info.getPolicyOption() == 3) {
            return "Exclude";
        }
        // A policy option of 3 wins even with no policies listed; otherwise any listed policy
        // means "Include".
        return (info.getPolicies().length > 0) ? "Include" : "All";
    }

    /**
     * Lets callers pass getArray's null "no choice" result on as an empty array.
     */
    private static String[] orEmpty(String[] list) {
        return (list == null) ? new String[0] : list;
    }

    /**
     * Slots: 0 start days, 1 start hours, 2 end days, 3 end hours, 4 backup type as "label:CODE"
     * or "", 5 policy mode, 6 source volume group or "".
     */
    private String[] getAttributes() {
        String[] attributes = new String[7];
        String temp = null;

        attributes[0] = days1_.getText();
        attributes[1] = hours1_.getText();
        attributes[2] = days2_.getText();
        attributes[3] = hours2_.getText();

        // With the advanced box cleared, slots 4 to 6 are blank whatever the hidden widgets still
        // hold.
        if (advancedCriteria_.isSelected()) {
            // Each case pairs the combo label with its code; index 0 or an unexpected index yields
            // "".
            switch (backupType_.getSelectedIndex()) {
            case 0:
                temp = "";

                break;

            case 1:
                temp = new StringBuffer().append(ScheduleTypeStrings.FULL_BACKUP).append(":").append("FULL").toString();

                break;

            case 2:
                temp = new StringBuffer().append(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP).append(":").append("INCR").toString();

                break;

            case 3:
                temp = new StringBuffer().append(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP).append(":").append("CINC").toString();

                break;

            case 4:
                temp = new StringBuffer().append(ScheduleTypeStrings.USER_BACKUP).append(":").append("UBAK").toString();

                break;

            case 5:
                temp = new StringBuffer().append(ScheduleTypeStrings.USER_ARCHIVE).append(":").append("UARC").toString();

                break;

            case 6:
                temp = new StringBuffer().append(ScheduleTypeStrings.DB_APPLICATION_BACKUP).append(":").append("NOT_ARCHIVE").toString();

                break;

            default:
                temp = "";

                break;
            }

            attributes[4] = temp;

            // Mode as last set by initialize or the policies dialog's OK.
            attributes[5] = classOptionMode_;

            // The placeholder item counts as no volume group.
            if (ST_VOLUME_GROUPS_DEFAULT.equals((String) sourceVolGrp_.getSelectedItem())) {
                attributes[6] = "";
            } else {
                attributes[6] = (String) sourceVolGrp_.getSelectedItem();
            }
        } else {
            attributes[4] = "";
            attributes[5] = "";
            attributes[6] = "";
        }

        return attributes;
    }

    /**
     * Returns the model's entries as strings, or null when the advanced box is off or the first
     * entry is any of the four placeholders.
     */
    private String[] getArray(DefaultListModel ll) {
        String[] stringArray = null;

        if (advancedCriteria_.isSelected()) {
            // Assumes the model holds at least one entry; initialize always adds one.
            String temp = (String) ll.elementAt(0);

            // Any placeholder is tested, not only the one matching this model, so one check serves
            // all four lists.
            if (!(temp.equals(ST_CLIENTS_DEFAULT) || temp.equals(ST_MEDIA_SERVERS_DEFAULT)
                        || temp.equals(ST_BACKUP_POLICIES_DEFAULT) || temp.equals(ST_SCHEDULES_DEFAULT))) {
                stringArray = new String[ll.getSize()];

                for (int i = 0; i < ll.getSize(); i++) {
                    Object object = ll.elementAt(i);

                    stringArray[i] = (String) object;
                }
            }
        }

        return stringArray;
    }

    /**
     * Appends to whatever the model already holds; initialize calls it only on freshly created,
     * empty models.
     */
    private void initializeListModel(DefaultListModel ll, String[] list) {
        for (int i = 0; i < list.length; i++) {
            ll.addElement(list[i]);
        }
    }

    /**
     * Toggles every advanced widget except the source volume group, which has its own rule below.
     */
    private void enablePanel(boolean b) {
        backupType_.setEnabled(b);
        clients_.setEnabled(b);
        mediaServers_.setEnabled(b);
        policies_.setEnabled(b);
        schedules_.setEnabled(b);
        changeClientsButton_.setEnabled(b);
        changeServersButton_.setEnabled(b);
        changePoliciesButton_.setEnabled(b);
        changeSchedulesButton_.setEnabled(b);
        backupTypeLabel_.setEnabled(b);
        clientsLabel_.setEnabled(b);
        serversLabel_.setEnabled(b);
        policiesLabel_.setEnabled(b);
        schedulesLabel_.setEnabled(b);
        enableSourceVolumeGroup();
    }

    /**
     * The volume group is editable only when duplication is not skipped and the advanced box is
     * checked; each call re-reads both, so a caller can refresh it after either changes.
     */
    public void enableSourceVolumeGroup() {
        if ((!(parentDialog_.getSkipDuplication())) && advancedCriteria_.isSelected() == true) {
            sourceVolGrpLabel_.setEnabled(true);
            sourceVolGrp_.setEnabled(true);
        } else {
            sourceVolGrpLabel_.setEnabled(false);
            sourceVolGrp_.setEnabled(false);
        }
    }

    /**
     * Unlike getArray this ignores the advanced box: a placeholder means every media server known
     * to the data manager, else the listed ones.
     */
    public String[] getMediaServers() {
        String[] mservers = null;

        if (!((String) mediaServersModel_.elementAt(0)).equals(ST_MEDIA_SERVERS_DEFAULT)) {
            mservers = new String[mediaServersModel_.getSize()];

            for (int i = 0; i < mediaServersModel_.getSize(); i++) {
                Object object = mediaServersModel_.elementAt(i);

                mservers[i] = (String) object;
            }
        } else {
            // The false argument is passed through to the data manager as given.
            mservers = vdm_.getMediaServers(false);
        }

        return mservers;
    }

    /**
     * Selects an existing item with equal text, or appends the group and selects it so a stored
     * group shows before the dropdown is loaded.
     */
    private void setSourceVolumeGroup(String volGrp) {
        int count = sourceVolGrp_.getItemCount();

        for (int i = 0; i < count; i++) {
            if (volGrp.equals((String) sourceVolGrp_.getItemAt(i))) {
                sourceVolGrp_.setSelectedIndex(i);

                return;
            }
        }

        sourceVolGrp_.addItem(volGrp);
        sourceVolGrp_.setSelectedItem(volGrp);
    }

    /**
     * Routes messages to the parent dialog's error display.
     */
    private void showerrormessage(String msg) {
        parentDialog_.displayErrorMessage(msg);
    }

    /**
     * Checks the four time fields and, when they pass, rewrites them in plain decimal form; each
     * failure shows one message and returns false.
     */
    public boolean isPanelValid() {
        String startDayVal = days1_.getText();
        String endDayVal = days2_.getText();
        String startHourVal = hours1_.getText();
        String endHourVal = hours2_.getText();

        // All four fields are required; an empty one fails before any parsing.
        if ("".equals(startDayVal) || "".equals(endDayVal) || "".equals(startHourVal) || "".equals(endHourVal)) {
            showerrormessage(ST_SELECT_DAYS_HOURS);

            return false;
        }

        int startDay = 0;
        int endDay = 0;
        int startHour = 0;
        int endHour = 0;

        // Text that parses neither as a number nor within int range fails here, reported with the
        // negative-values message.
        try {
            startDay = Integer.parseInt(startDayVal);
            endDay = Integer.parseInt(endDayVal);
            startHour = Integer.parseInt(startHourVal);
            endHour = Integer.parseInt(endHourVal);
        } catch (NumberFormatException n) {
            showerrormessage(ST_ERROR_NEGATIVE_VALUES);

            return false;
        }

        // A window of all zeros is refused. Example: 0,0,0,0 fails, while days1 1 with the rest 0
        // passes this check.
        if (((startDay == 0) && (endDay == 0)) && (startHour == 0) && (endHour == 0)) {
            showerrormessage(ST_ERROR_ALL_ZERO);

            return false;
        }

        // Negatives are checked before the hour limit, so -1 hours reports negative values, and 24
        // hours reports invalid hours.
        if (!(((startDay >= 0) && (endDay >= 0)) && (startHour >= 0) && (endHour >= 0))) {
            showerrormessage(ST_ERROR_NEGATIVE_VALUES);

            return false;
        } else if (!((startHour <= 23) && (endHour <= 23))) {
            showerrormessage(ST_ERROR_INVALID_HOURS);

            return false;
        }

        // Writing back the parsed ints normalizes the text; example: "007" becomes "7".
        days1_.setText(Integer.toString(startDay));
        days2_.setText(Integer.toString(endDay));
        hours1_.setText(Integer.toString(startHour));
        hours2_.setText(Integer.toString(endHour));
        return true;
    }

    /**
     * EventHandler for Action Events
     */
    class EventHandler implements ActionListener {
        /**
         * Tests each source in turn, so one handler serves the checkbox, the four Change buttons
         * and the policies dialog.
         */
        public void actionPerformed(final ActionEvent event) {
            Object source = event.getSource();

            if (source == changeClientsButton_) {
                // The wait cursor covers only the dialog's construction and is reset before
                // setVisible.
                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                selectionDialog_ = new SelectionDialog(ST_SPECIFY_CLIENTS, vaultBaseMgmt_, "CLIENTS", clientsModel_);
                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // The dialog edits clientsModel_ directly, so its changes show in the list without
                // copying back.
                selectionDialog_.setVisible(true);
            }

            if (source == changeServersButton_) {
                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                selectionDialog_ =
                    new SelectionDialog(ST_SPECIFY_MEDIA_SERVERS, vaultBaseMgmt_, "MEDIA_SERVERS", mediaServersModel_);

                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                selectionDialog_.setVisible(true);
            }

            if (source == changePoliciesButton_) {
                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                selectionDialog_ =
                    new SelectionDialog(ST_SPECIFY_BACKUP_POLICIES, vaultBaseMgmt_, "POLICIES", policiesModel_);
                // Only the policies dialog reports back to this handler, which is where its "OK"
                // event comes from.
                selectionDialog_.addActionListener(this);

                // Reopening in exclude mode keeps the dialog consistent with the current policies
                // label.
                if (classOptionMode_.equals("Exclude")) {
                    selectionDialog_.setTOExclude();
                }

                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                selectionDialog_.setVisible(true);
            }

            if (source == changeSchedulesButton_) {
                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                selectionDialog_ =
                    new SelectionDialog(ST_SPECIFY_SCHEDULES, vaultBaseMgmt_, "SCHEDULES", schedulesModel_);

                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                selectionDialog_.setVisible(true);
            }

            // The checkbox state decides the enabling; the volume group still also depends on skip
            // duplication.
            if (source == advancedCriteria_) {
                if (advancedCriteria_.isSelected()) {
                    enablePanel(true);
                } else {
                    enablePanel(false);
                }
            }

            // After the policies dialog closes with OK, the mode and label follow the dialog's
            // exclude flag and the list contents.
            if ("OK".equals(event.getActionCommand())) {
                if (selectionDialog_.isExclude()) {
                    classOptionMode_ = "Exclude";

                    policiesLabel_.setText(LBc_BACKUP_POLICIES_EXCLUDE);
                } else {
                    policiesLabel_.setText(LBc_BACKUP_POLICIES);

                    // When not excluding, a placeholder first entry means all policies, otherwise
                    // the listed ones are included.
                    if (((String) policiesModel_.elementAt(0)).equals(ST_BACKUP_POLICIES_DEFAULT)) {
                        classOptionMode_ = "All";
                    } else {
                        classOptionMode_ = "Include";
                    }
                }
            }
        }
    }

    /**
     * This inner class loads the contents of the source volume group combobox dropdown, as the user
     * attempts to open the dropdown. The contents get loaded only once.
     */
    class DropdownLoader implements PopupMenuListener {
        /**
         * Set only after a successful load, so an interrupted or empty load is retried the next
         * time the popup opens.
         */
        boolean volumeGroupLoadedFlag = false;

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        /**
         * Loads the current robot's volume groups into the combo the first time the popup is about
         * to show.
         */
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            if (!volumeGroupLoadedFlag) {
                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                // The robot number comes from the vault's parent and limits the groups fetched.
                VaultInfo vaultInfo = ((VaultProfileMgmt) vaultBaseMgmt_).getVaultInfo();
                String robotNumber = Integer.toString(vaultInfo.getParent().getRobotNumber());
                String offsiteVolGroup = vaultInfo.getOffsiteVolumeGroup();
                String[] volGroups = vdm_.getVolumeGroups(false, robotNumber);

                // An interrupted load leaves the combo and the flag untouched and just restores
                // the cursor.
                if (vdm_.getLoadInterrupted()) {
                    myself_.setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }

                if ((volGroups != null) && (volGroups.length != 0)) {
                    // The item selected beforehand may be a stored group that setSourceVolumeGroup
                    // appended.
                    Object selItem = sourceVolGrp_.getSelectedItem();

                    // Add the volume groups of this robot, excluding the offsite vol group
                    for (int i = 0; i < volGroups.length; i++) {
                        // The vault's own offsite volume group is never offered as a source.
                        if (!offsiteVolGroup.equals(volGroups[i])) {
                            sourceVolGrp_.addItem(volGroups[i]);

                            // A duplicate is avoided: the earlier entry is removed and the loaded
                            // one selected. Example: items [default, vg2] with vg2 selected and
                            // groups [vg1, vg2, vg3] end as [default, vg1, vg2, vg3] with vg2
                            // selected.
                            if (selItem.equals(volGroups[i])) {
                                sourceVolGrp_.removeItem(selItem);
                                sourceVolGrp_.setSelectedItem(volGroups[i]);
                            }
                        }
                    }

                    volumeGroupLoadedFlag = true;
                } else {
                    // No groups found marks the panel's data invalid.
                    parentDialog_.displayErrorMessage(ST_ERROR_NO_VOLUME_GROUPS_FOUND);
                    bDataValid_ = false;
                }

                myself_.setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * False once the volume group dropdown has found no groups.
     */
    public boolean isDataValid() {
        return bDataValid_;
    }

}
