/*
 * Lets the user pick full, incremental (differential or cumulative) and archive backups for a
 * snapshot policy, and keeps those choices in wizard.policyInfo. initializePage seeds the radio
 * buttons from policyInfo. pageShown rebuilds the layout each time the page appears, attaches
 * listeners once and applies the enable and select rules through setSelections. Each radio click
 * runs saveSelections and then setSelections, so policyInfo is the state the page and the wizard
 * share. The ignoreAction counter mutes events while the page changes buttons itself. canShowNext
 * and getNextPanel read the same saved flags to decide whether to confirm and which card comes
 * next.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 *The 'Select Backup Type' wizard panel for BPM Snapshot Policy Wizard
 */

public class BPMSnapshotWizBackupTypePage extends BackupPoliciesWizardPage
                                                                    implements ActionListener, NBUConstants, LocalizedConstants {

    /**
     * Same wizard passed to the superclass; used to read and write policyInfo and to ask
     * allowIncrementals().
     */
    private BackupPoliciesWizard wizard = null;

    private MultilineLabel fullBackupLabel = new MultilineLabel(SNAPSHOT_WIZ_BACKUP_TYPE_FULL_LABEL);
    private MultilineLabel incrementalBackupLabel = new MultilineLabel(SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_LABEL);
    private MultilineLabel incrementalBackupTypeLabel = new MultilineLabel(SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_TYPE_LABEL);
    private MultilineLabel archiveBackupTypeLabel = new MultilineLabel(SNAPSHOT_WIZ_BACKUP_ARCHIVE_TYPE_LABEL);

    private CommonRadioButton fullBackupYesButton = new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
    private CommonRadioButton fullBackupNoButton = new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);

    private CommonRadioButton incrementalBackupYesButton = new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
    private CommonRadioButton incrementalBackupNoButton = new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);

    private CommonRadioButton differentialBackupButton = new CommonRadioButton(SNAPSHOT_WIZ_BACKUP_TYPE_DIFFERENTIAL_BUTTON);
    private CommonRadioButton cumulativeBackupButton = new CommonRadioButton(SNAPSHOT_WIZ_BACKUP_TYPE_CUMULATIVE_BUTTON);

    private CommonRadioButton archiveBackupYesButton = new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
    private CommonRadioButton archiveBackupNoButton = new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);

    private JPanel fullBackupButtonPanel = null;
    private JPanel incrementalBackupButtonPanel = null;
    private JPanel incrementalBackupTypeButtonPanel = null;
    private JPanel archiveBkpButtonPanel = null;

    /**
     * Guards addListeners and removeListeners so each button gets this listener at most once, even
     * though pageShown calls addListeners on every showing.
     */
    private boolean listenersAdded = false;
    /**
     * Counter rather than a flag, so pageShown and actionPerformed can each raise and lower it in
     * turn; while it is above zero, actionPerformed returns at once.
     */
    private int ignoreAction = 0;

    /**
         *Creates the page for the given wizard
         */
    public BPMSnapshotWizBackupTypePage(int cardId, BackupPoliciesWizard wiz){
        super(cardId, wiz);
        wizard = wiz;
    }

    protected void initializePage(String cardName,
                                    DefaultPolicyResources resources) {
        // Full is always preselected here, whatever policyInfo.full holds.
        fullBackupYesButton.setSelected(true);
        fullBackupNoButton.setSelected(false);

        incrementalBackupLabel.setEnabled(true);
        incrementalBackupYesButton.setEnabled(true);
        incrementalBackupNoButton.setEnabled(true);
        incrementalBackupYesButton.setSelected(wizard.policyInfo.incremental);
        incrementalBackupNoButton.setSelected(!wizard.policyInfo.incremental);
        // The differential/cumulative controls start enabled only when policyInfo.incremental is
        // true.
        incrementalBackupTypeLabel.setEnabled(wizard.policyInfo.incremental);
        differentialBackupButton.setEnabled(wizard.policyInfo.incremental);
        differentialBackupButton.setSelected(wizard.policyInfo.differential);
        cumulativeBackupButton.setEnabled(wizard.policyInfo.incremental);
        cumulativeBackupButton.setSelected(wizard.policyInfo.cumulative);

        archiveBackupTypeLabel.setEnabled(true);
        // Provisional; setSelections later recomputes the archive buttons from the policy and
        // client-list type.
        archiveBackupYesButton.setSelected(true);
        // if nothing has been set as yet, then initialize as a differential
        if (!wizard.policyInfo.differential && !wizard.policyInfo.cumulative) {
            differentialBackupButton.setSelected(true);
        }

    }

    protected void pageShown(){

        // Ignore any actions because doing the following will cause an immediate actionPerformed():
        // - do a removeAll()
        // - select a radio button
        // - re-add the buttons to a new button group
        ignoreAction++;

        // The page is rebuilt from scratch on every showing, so the old components must be cleared
        // first.
        removeAll();
        invalidate();
        super.pageShown();
        // addHeader returns the next free grid row on this page, which the following addTo calls
        // continue from.
        int currentLine = addHeader(SNAPSHOT_WIZ_BACKUP_TYPE_HEADER, SNAPSHOT_WIZ_BACKUP_TYPE_SUB_HEADER);
        int preferredTextWidth = getPreferredTextWidth();

        Insets textInsets = new Insets(0,10,0,10);
        Insets buttonInsets = new Insets(0,0,0,0);

        // create a new buttongroup each time so only one button will appear to be
        // selected at any one time.
        ButtonGroup buttonGroupFullBackup = new ButtonGroup();
        buttonGroupFullBackup.add(fullBackupYesButton);
        buttonGroupFullBackup.add(fullBackupNoButton);

        ButtonGroup buttonGroupIncrementalBackup = new ButtonGroup();
        buttonGroupIncrementalBackup.add(incrementalBackupYesButton);
        buttonGroupIncrementalBackup.add(incrementalBackupNoButton);

        ButtonGroup buttonGroupIncrementalBackupType = new ButtonGroup();
        buttonGroupIncrementalBackupType.add(differentialBackupButton);
        buttonGroupIncrementalBackupType.add(cumulativeBackupButton);

        JPanel panel = new JPanel(new GridBagLayout());
        // The inner grid takes all spare weight and sits at the top left; each section is then
        // stacked in it by rowCount.
        addTo(this, panel, 0, currentLine++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 10, 0, 10), 0);

        int rowCount = 0;

        // Full Backup
        fullBackupLabel.setSize(preferredTextWidth-10, 1);
        addTo(panel, fullBackupLabel, 0, rowCount++, GridBagConstraints.NONE, buttonInsets);

        // The button panels are built once and reused; the buttons are fields, so their state
        // survives between showings.
        if (fullBackupButtonPanel == null) {
            fullBackupButtonPanel = new JPanel();
            fullBackupButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
            fullBackupButtonPanel.add(fullBackupYesButton);
            fullBackupButtonPanel.add(fullBackupNoButton);
        }
        addTo(panel, fullBackupButtonPanel, 0, rowCount++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, buttonInsets, 0);

        // Incremental Backup
        buttonInsets.top = 20;
        incrementalBackupLabel.setSize(preferredTextWidth-10, 1);
        addTo(panel, incrementalBackupLabel, 0, rowCount++, GridBagConstraints.NONE, buttonInsets);

        buttonInsets.top = 0;
        if (incrementalBackupButtonPanel == null) {
            incrementalBackupButtonPanel = new JPanel();
            incrementalBackupButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
            incrementalBackupButtonPanel.add(incrementalBackupYesButton);
            incrementalBackupButtonPanel.add(incrementalBackupNoButton);
        }
        addTo(panel, incrementalBackupButtonPanel, 0, rowCount++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, buttonInsets, 0);

        // Incremental Backup Type
        buttonInsets.top = 20;
        incrementalBackupTypeLabel.setSize(preferredTextWidth-10, 1);
        addTo(panel, incrementalBackupTypeLabel, 0, rowCount++, GridBagConstraints.NONE, buttonInsets);

        // top stays 5 after this point, so the archive label and archive buttons below also get a
        // top inset of 5.
        buttonInsets.top = 5;
        if (incrementalBackupTypeButtonPanel == null) {
            incrementalBackupTypeButtonPanel = new JPanel();
            // Two rows and one column stack the differential and cumulative buttons vertically.
            incrementalBackupTypeButtonPanel.setLayout(new GridLayout(2, 1));
            incrementalBackupTypeButtonPanel.add(differentialBackupButton);
            incrementalBackupTypeButtonPanel.add(cumulativeBackupButton);
        }
        // Left inset 10 indents the type buttons under their label; it is reset to 0 so the
        // archive rows are not indented.
        buttonInsets.left = 10;
        addTo(panel, incrementalBackupTypeButtonPanel, 0, rowCount++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, buttonInsets, 0);
        buttonInsets.left = 0;

        // Archive Backup
        ButtonGroup buttonGroupArchiveBackup = new ButtonGroup();
        buttonGroupArchiveBackup.add(archiveBackupYesButton);
        buttonGroupArchiveBackup.add(archiveBackupNoButton);

        archiveBackupTypeLabel.setSize(preferredTextWidth-10, 1);
        addTo(panel, archiveBackupTypeLabel, 0, rowCount++, GridBagConstraints.NONE, buttonInsets);

        if (archiveBkpButtonPanel == null) {
            archiveBkpButtonPanel = new JPanel();
            archiveBkpButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
            archiveBkpButtonPanel.add(archiveBackupYesButton);
            archiveBkpButtonPanel.add(archiveBackupNoButton);
        }        
        addTo(panel, archiveBkpButtonPanel, 0, rowCount++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, buttonInsets, 0);

        // Vertical glue takes the remaining height so the rows stay packed at the top.
        addTo(this, Box.createVerticalGlue(), 0, currentLine++, 1, 1,
            1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, textInsets, 0);

        validate();

        addListeners();

        // Runs while ignoreAction is still raised, so the selections it sets do not loop back
        // through saveSelections.
        setSelections();

        ignoreAction--;
    }

    protected void cleanupPage() {
        // Detaches the listeners and zeroes the counter, so the next showing starts with no muted
        // events.
        removeListeners();
        ignoreAction = 0;
    }

    protected boolean canShowNext() {
        // Saves first so the warning test below reads the buttons as they are now.
        saveSelections();       
        
        //Check to see if we should warn the user about no schedules.
        boolean showScheduleWarning = !wizard.policyInfo.useInstantRecovery && !wizard.policyInfo.full;
        
        if (showScheduleWarning) {
            // Warns when neither instant recovery nor a full backup is chosen, for example full
            // set to No with useInstantRecovery false; the dialog's answer decides whether the
            // wizard moves on.
            return AttentionDialog.showYesNoDialog(wizard, SNAPSHOT_WIZ_BACKUP_TYPE_CONFIRM_NO_SCHEDULES, WARNING_TITLE,
                JOptionPane.ERROR_MESSAGE, JOptionPane.YES_OPTION);
        } else {
            return true;
        }
    }

    public int getNextPanel() {
        // Same condition as canShowNext; it relies on policyInfo already saved by canShowNext or
        // actionPerformed. It returns 27 when the condition holds and 21 otherwise.
        boolean showScheduleWarning = !wizard.policyInfo.useInstantRecovery && !wizard.policyInfo.full;
        return showScheduleWarning ? 27 : 21;
    }

    public void actionPerformed(ActionEvent event) {
        if (ignoreAction > 0) {
            return;
        }

        // A round trip through policyInfo makes dependent controls follow a click. Clicking full
        // No sets full and incremental to false, which clears differential and cumulative;
        // setSelections then disables the incremental and type controls, selects incremental No
        // and reselects differential.
        if (event.getSource() instanceof CommonRadioButton) {
            ignoreAction++;
            saveSelections();
            setSelections();
            ignoreAction--;
        }
    }

    private void setSelections() {
        incrementalBackupLabel.setEnabled(fullBackupYesButton.isSelected());
        incrementalBackupYesButton.setEnabled(fullBackupYesButton.isSelected());
        incrementalBackupNoButton.setEnabled(fullBackupYesButton.isSelected());
        // Yes is selected only when policyInfo.incremental is true and the wizard allows
        // incrementals; No gets the exact negation, so one of the pair is always selected.
        incrementalBackupYesButton.setSelected(wizard.policyInfo.incremental && wizard.allowIncrementals());
        incrementalBackupNoButton.setSelected(!wizard.policyInfo.incremental || !wizard.allowIncrementals());

        incrementalBackupTypeLabel.setEnabled(wizard.policyInfo.incremental);
        differentialBackupButton.setEnabled(wizard.policyInfo.incremental);
        differentialBackupButton.setSelected(wizard.policyInfo.differential);
        cumulativeBackupButton.setEnabled(wizard.policyInfo.incremental);
        cumulativeBackupButton.setSelected(wizard.policyInfo.cumulative);

        // Archive controls are enabled only when policyType equals 4 and clientListType is not 0.
        // When clientListType is 0, the archive flag is also cleared.
        boolean showArchive = wizard.policyInfo.policyType == 4;
        if (wizard.policyInfo.clientListType == 0) {
            showArchive = false;
            wizard.policyInfo.archive = false;
        }

        archiveBackupTypeLabel.setEnabled(showArchive);
        archiveBackupNoButton.setEnabled(showArchive);
        archiveBackupYesButton.setEnabled(showArchive);
        archiveBackupYesButton.setSelected(showArchive);
        archiveBackupNoButton.setSelected(!wizard.policyInfo.archive);

        // if nothing has been set as yet, then initialize as a differential
        if (!wizard.policyInfo.differential && !wizard.policyInfo.cumulative) {
            differentialBackupButton.setSelected(true);
        }
    }

    /**
     * Writes the button state back into policyInfo.
     */
    private void saveSelections() {
        wizard.policyInfo.full = fullBackupYesButton.isSelected();
        // Incremental is stored as true only if incrementals are allowed, incremental Yes is
        // selected and full Yes is selected.
        wizard.policyInfo.incremental = wizard.allowIncrementals() && incrementalBackupYesButton.isSelected() && fullBackupYesButton.isSelected();
        // Differential and cumulative are forced false when incremental is false, so a stale type
        // choice is not kept.
        wizard.policyInfo.differential = wizard.policyInfo.incremental && differentialBackupButton.isSelected();
        wizard.policyInfo.cumulative = wizard.policyInfo.incremental && cumulativeBackupButton.isSelected();
        wizard.policyInfo.archive = archiveBackupYesButton.isSelected();
    }

    private void addListeners() {
        // Registers the page on all eight radio buttons; actionPerformed filters by source type.
        if (!listenersAdded) {
            fullBackupYesButton.addActionListener(this);
            fullBackupNoButton.addActionListener(this);

            incrementalBackupYesButton.addActionListener(this);
            incrementalBackupNoButton.addActionListener(this);

            differentialBackupButton.addActionListener(this);
            cumulativeBackupButton.addActionListener(this);
            
            archiveBackupNoButton.addActionListener(this);
            archiveBackupYesButton.addActionListener(this);

            listenersAdded = true;
        }
    }

    private void removeListeners() {
        // Undoes addListeners only if it ran, so calling this twice is harmless.
        if (listenersAdded) {
            fullBackupYesButton.removeActionListener(this);
            fullBackupNoButton.removeActionListener(this);

            incrementalBackupYesButton.removeActionListener(this);
            incrementalBackupNoButton.removeActionListener(this);

            differentialBackupButton.removeActionListener(this);
            cumulativeBackupButton.removeActionListener(this);
            
            archiveBackupNoButton.removeActionListener(this);
            archiveBackupYesButton.removeActionListener(this);

            listenersAdded = false;
        }
    }    

    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Creates the help topic on first request and returns the cached instance afterward.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if ( helpTopicInfo == null ) {
            helpTopicInfo = new HelpTopicInfo( "AdvancedClient", "HLIDD_SCHED_TYPE" );
        }
        return helpTopicInfo;
    }
}
