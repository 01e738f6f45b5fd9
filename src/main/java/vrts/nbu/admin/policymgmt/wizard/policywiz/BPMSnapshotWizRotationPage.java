/*
 * Builds and drives a wizard page where the user sets how often snapshot, full, incremental and
 * archive schedules run and, for the last three, which retention level applies. The widgets are
 * laid out on the first showing after the constructor, initializePage or resetPage runs. Every
 * showing then re-enables each group from the flags in the wizard's policyInfo. Frequency limits,
 * default frequencies and retention choices come from the wizard's ClassAttributeRule and its
 * retention level list, which are fetched lazily and cached. canShowNext copies the chosen
 * frequencies and retention levels back into policyInfo. When policyInfo.isResidenceSS is set,
 * each retention box holds one fixed entry, is disabled, and stores level 0.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.NBUConstants;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;

/**
 * The label texts, panel titles and DETERMINED_BY_SLP_STRING_WIZARD are used unqualified, so they
 * come from the implemented constant interfaces or from the superclass.
 */
public class BPMSnapshotWizRotationPage extends BackupPoliciesWizardPage
    implements NBUConstants, LocalizedConstants {

    /**
     * Default snapshot interval in hours. It is converted with NBUTimeUtil.hoursToSeconds before
     * it is given to the snapshot selector in both initializePage and cleanupPage.
     */
    private static int DEFAULT_SNAPSHOT_FREQUENCY_IN_HOURS = 1;
    /**
     * Created by the first call to getHelpTopicInfo and reused after that.
     */
    protected HelpTopicInfo helpTopicInfo = null;
    /**
     * The same wizard that is passed to the superclass, kept with its concrete type so the page
     * can reach policyInfo, retentionLevelList and getClassAttributeRule.
     */
    private BackupPoliciesWizard wizard = null;
    /**
     * Each schedule group has its own label instances, so each enable helper can grey out one
     * group without touching the others. All frequency labels show the same text, and so do all
     * retention labels.
     */
    private JLabel snapshotFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel fullFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel incrementalFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel fullRetentionLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL);
    private JLabel incrementalRetentionLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL);
    private JLabel archiveFrequencyLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL);
    private JLabel archiveRetentionLabel = new JLabel(SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL);
    /**
     * The snapshot selector has no retention box, and setMaximumFrequencies never caps it.
     */
    private FrequencySelector snapshotFrequencySelector = new FrequencySelector();
    private FrequencySelector fullFrequencySelector = new FrequencySelector();
    private FrequencySelector incrementalFrequencySelector = new FrequencySelector();
    private FrequencySelector archiveFrequencySelector = new FrequencySelector();
    /**
     * Frequency most recently applied to each selector. setDefaultFrequencies overwrites a
     * selector only when the rule's default differs from this value, so a value that was already
     * applied is not pushed again.
     */
    private long fullFrequencyDefault = 0;
    private long incrementalFrequencyDefault = 0;
    private long archiveFrequencyDefault = 0;
    private RetentionLevelComboBox fullRetentionComboBox = new RetentionLevelComboBox();
    private RetentionLevelComboBox incrementalRetentionComboBox = new RetentionLevelComboBox();
    private RetentionLevelComboBox archiveRetentionComboBox = new RetentionLevelComboBox();
    /**
     * Rule cached from the wizard. Null means it has not been fetched yet, and while it is null
     * setMaximumFrequencies and setDefaultFrequencies do nothing. cleanupPage sets it back to null
     * so it is fetched again later.
     */
    private ClassAttributeRule classAttributeRule = null;
    /**
     * True when the next pageShown must rebuild the layout. The constructor, initializePage and
     * resetPage set it, and the build block in pageShown clears it.
     */
    private boolean isFirstTime = true;

    /**
     * Stores the wizard and marks the page for a full build on its first showing.
     */
    public BPMSnapshotWizRotationPage(int index, BackupPoliciesWizard wizard) {
        super(index, wizard);
        this.wizard = wizard;
        isFirstTime = true;
    }

    /**
     * Runs each time the page is displayed. It builds the widgets only when isFirstTime is set,
     * but it re-applies the enable state and the retention handling on every call. customInset is
     * one shared object whose fields are changed between layout calls.
     */
    protected void pageShown() {
        final Insets customInset = new Insets(0, 0, 0, 0);
        int width = getPreferredTextWidth();
        int row = 0;

        if (isFirstTime) {
            // Clears widgets from any earlier build so that a rebuild does not add a second copy
            // of every panel.
            removeAll();
            invalidate();
            super.pageShown();


            // addHeader returns the next free grid row. The four group panels and the trailing
            // glue are stacked from that row down.
            row = addHeader(SNAPSHOT_WIZ_ROTATION_HEADER, SNAPSHOT_WIZ_ROTATION_SUB_HEADER);
            // The rule is fetched once per cleanup cycle. Maxima are set before defaults, and both
            // run only while the rule is non-null.
            if (classAttributeRule == null) {
                classAttributeRule = wizard.getClassAttributeRule();
                setMaximumFrequencies();
                setDefaultFrequencies();

                // Real retention lists are loaded here only for non-SS policies. The SS case
                // replaces the box models further down.
                if (!wizard.policyInfo.isResidenceSS) {
                    initializeRetentionOptions();
                    initializeRetentionSelection();
                }
            } // if it is necessary to retrieve the frequency/retention defaults
        }

        // Runs on every showing so that schedule types chosen on earlier pages take effect even
        // when the layout is not rebuilt.
        enableSnapshot(wizard.policyInfo.useInstantRecovery);
        enableFull(wizard.policyInfo.full);
        enableIncremental(wizard.policyInfo.incremental);
        enableArchive(wizard.policyInfo.archive);

        if (isFirstTime) {
            //Snapshot panel
            JPanel snapshotPanel = new JPanel(new GridBagLayout());
            snapshotPanel.setBorder(
                new CompoundBorder(
                    new EmptyBorder(0, 0, 0, 0),
                    new TitledBorder(
                        new EtchedBorder(),
                        SNAPSHOT_WIZ_ROTATION_SNAPSHOT_TITLE)));
            // Each group panel goes into column 0 of the page on its own row. row++ moves the next
            // panel one row down.
            addTo(this,
                snapshotPanel,
                0, row++,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 10),
                0
            );
            // A left inset of 10 indents the group contents inside the titled border. It is reset
            // to 0 for widgets placed inside auxiliary panels.
            customInset.left = 10;

            addTo(snapshotPanel,
                snapshotFrequencyLabel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(snapshotPanel,
                snapshotFrequencySelector,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            // The strut in column 1 gives the group its width. For example, with a width of 500
            // the strut is (500 - 20) / 2 = 240. The retention struts use a third, (500 - 20) / 3
            // = 160.
            addTo(snapshotPanel,
                Box.createHorizontalStrut((width - 20) / 2),
                1, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            //full panel
            JPanel fullPanel = new JPanel(new GridBagLayout());
            fullPanel.setBorder(
                new CompoundBorder(
                    new EmptyBorder(0, 0, 0, 0),
                    new TitledBorder(
                        new EtchedBorder(),
                        SNAPSHOT_WIZ_ROTATION_FULL_TITLE)));
            addTo(this,
                fullPanel,
                0, row++,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 10),
                0
            );

            customInset.left = 10;
            // The full group holds two stacked auxiliary panels: frequency in row 0 and retention
            // in row 1. The incremental and archive groups repeat this pattern.
            JPanel auxilaryPanel =
                new JPanel(new GridBagLayout());
            addTo(fullPanel,
                auxilaryPanel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 0;
            addTo(auxilaryPanel,
                fullFrequencyLabel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                fullFrequencySelector,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                Box.createHorizontalStrut((width - 20) / 2),
                1, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 10;
            // The variable is reused for a new panel. The earlier panel stays inside fullPanel.
            auxilaryPanel = new JPanel(new GridBagLayout());
            addTo(fullPanel,
                auxilaryPanel,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 0;
            // Only the retention label gets a top inset of 3. It is set back to 0 before the combo
            // box is added.
            customInset.top = 3;
            addTo(auxilaryPanel,
                fullRetentionLabel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            customInset.top = 0;

            addTo(auxilaryPanel,
                fullRetentionComboBox,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                Box.createHorizontalStrut((width - 20) / 3),
                1, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            // incremental panel
            JPanel incrementalPanel =
                new JPanel(new GridBagLayout());
            incrementalPanel.setBorder(
                new CompoundBorder(
                    new EmptyBorder(0, 0, 0, 0),
                    new TitledBorder(
                        new EtchedBorder(),
                        SNAPSHOT_WIZ_ROTATION_INCREMENTAL_TITLE)));
            addTo(this,
                incrementalPanel,
                0, row++,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 10),
                0
            );

            customInset.left = 10;
            auxilaryPanel = new JPanel(new GridBagLayout());
            addTo(incrementalPanel,
                auxilaryPanel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 0;
            addTo(auxilaryPanel,
                incrementalFrequencyLabel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                incrementalFrequencySelector,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                Box.createHorizontalStrut((width - 20) / 2),
                1, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 10;
            auxilaryPanel = new JPanel(new GridBagLayout());
            addTo(incrementalPanel,
                auxilaryPanel,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 0;
            customInset.top = 3;
            addTo(auxilaryPanel,
                incrementalRetentionLabel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            customInset.top = 0;

            addTo(auxilaryPanel,
                incrementalRetentionComboBox,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                Box.createHorizontalStrut((width - 20) / 3),
                1, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            // archive panel
            JPanel archivePanel =
                new JPanel(new GridBagLayout());
            archivePanel.setBorder(
                new CompoundBorder(
                    new EmptyBorder(0, 0, 0, 0),
                    new TitledBorder(
                        new EtchedBorder(),
                        SNAPSHOT_WIZ_ROTATION_ARCHIVE_TITLE)));
            addTo(this,
                archivePanel,
                0, row++,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 10),
                0
            );

            customInset.left = 10;
            auxilaryPanel = new JPanel(new GridBagLayout());
            addTo(archivePanel,
                auxilaryPanel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 0;
            addTo(auxilaryPanel,
                archiveFrequencyLabel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                archiveFrequencySelector,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                Box.createHorizontalStrut((width - 20) / 2),
                1, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 10;
            auxilaryPanel = new JPanel(new GridBagLayout());
            addTo(archivePanel,
                auxilaryPanel,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            customInset.left = 0;
            customInset.top = 3;
            addTo(auxilaryPanel,
                archiveRetentionLabel,
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            customInset.top = 0;

            addTo(auxilaryPanel,
                archiveRetentionComboBox,
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );
            addTo(auxilaryPanel,
                Box.createHorizontalStrut((width - 20) / 3),
                1, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                customInset,
                0
            );

            // The vertical glue has weighty 10.0, against 1.0 for each group panel, so it takes
            // most of the spare height and keeps the groups near the top.
            addTo(this,
                Box.createVerticalGlue(),
                0, row++,
                1, 1,
                1.0, 10.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0),
                0
            );
            // The flag is cleared before validate, so later showings skip the whole build block.
            isFirstTime = false;
            validate();
        }  // if first time

        // Runs on every showing for SS policies. Each box gets a one-entry model, index 0 is
        // selected, and all retention widgets are disabled after the enable calls above.
        if (wizard.policyInfo.isResidenceSS) {
            fullRetentionComboBox.setModel(
                new DefaultComboBoxModel(
                        new String [] {DETERMINED_BY_SLP_STRING_WIZARD}));
            incrementalRetentionComboBox.setModel(
                new DefaultComboBoxModel(
                        new String [] {DETERMINED_BY_SLP_STRING_WIZARD}));
            archiveRetentionComboBox.setModel(
                new DefaultComboBoxModel(
                        new String [] {DETERMINED_BY_SLP_STRING_WIZARD}));
            fullRetentionComboBox.setSelectedIndex(0);
            incrementalRetentionComboBox.setSelectedIndex(0);
            archiveRetentionComboBox.setSelectedIndex(0);
            enableRetention(false);
        }
        else if (wizard.policyInfo.fullRetentionLevel == 0 &&
            wizard.policyInfo.incrementalRetentionLevel == 0 &&
            wizard.policyInfo.archiveRetentionLevel == 0) {
                if (classAttributeRule == null) {
                    classAttributeRule = wizard.getClassAttributeRule();
                }
                initializeRetentionOptions();
                initializeRetentionSelection();
                // initializeRetentionSelection may have enabled retention in every group, so each
                // group whose schedule type is off is disabled again.
                if (!wizard.policyInfo.full) {
                    enableFull(false);
                }
                if (!wizard.policyInfo.incremental) {
                    enableIncremental(false);
                }
                if (!wizard.policyInfo.archive) {
                    enableArchive(false);
                }
        }
    }

    /**
     * The archive selector is the only one passed true. All other selectors are passed false.
     */
    private void resetFrequencySelctorLimits() {
        fullFrequencySelector.updateFrequencyUnits(false);
        snapshotFrequencySelector.updateFrequencyUnits(false);
        incrementalFrequencySelector.updateFrequencyUnits(false);
        archiveFrequencySelector.updateFrequencyUnits(true);
    }

    /**
     * Restores every selector to its own default and records each result in the matching default
     * field. It then marks the page for a rebuild and applies any cached rule's maxima and
     * defaults, which are skipped if no rule is cached.
     */
    protected void initializePage(String id, DefaultPolicyResources policyRsrc) {
        resetFrequencySelctorLimits();
        snapshotFrequencySelector.setFrequency(NBUTimeUtil.hoursToSeconds(DEFAULT_SNAPSHOT_FREQUENCY_IN_HOURS));
        fullFrequencySelector.restoreDefaults();
        fullFrequencyDefault = fullFrequencySelector.getFrequency();
        incrementalFrequencySelector.restoreDefaults();
        incrementalFrequencyDefault = incrementalFrequencySelector.getFrequency();
        archiveFrequencySelector.restoreDefaults();
        archiveFrequencyDefault = archiveFrequencySelector.getFrequency();
        isFirstTime = true;
        setMaximumFrequencies();
        setDefaultFrequencies();
    }

    /**
     * Disables every group and restores the default frequencies. Maxima and defaults are applied
     * while the old rule is still cached, and only then is the rule cleared. isFirstTime is set
     * false, so a later pageShown rebuilds only after initializePage or resetPage sets it true
     * again.
     */
    protected void cleanupPage() {
        enableSnapshot(false);
        enableFull(false);
        enableIncremental(false);
        enableArchive(false);
        snapshotFrequencySelector.setFrequency(NBUTimeUtil.hoursToSeconds(DEFAULT_SNAPSHOT_FREQUENCY_IN_HOURS));
        fullFrequencySelector.restoreDefaults();
        fullFrequencyDefault = fullFrequencySelector.getFrequency();
        incrementalFrequencySelector.restoreDefaults();
        incrementalFrequencyDefault = incrementalFrequencySelector.getFrequency();
        archiveFrequencySelector.restoreDefaults();
        archiveFrequencyDefault = archiveFrequencySelector.getFrequency();
        setMaximumFrequencies();
        setDefaultFrequencies();
        classAttributeRule = null;
        isFirstTime = false;
    }

    /**
     * Greys out or enables the snapshot label and selector together.
     */
    private void enableSnapshot(boolean enable) {
        snapshotFrequencyLabel.setEnabled(enable);
        snapshotFrequencySelector.setEnabled(enable);
    }

    /**
     * Toggles both the frequency and the retention widgets of the full group. enableRetention, by
     * contrast, touches only retention across all groups.
     */
    private void enableFull(boolean enable) {
        fullFrequencyLabel.setEnabled(enable);
        fullFrequencySelector.setEnabled(enable);
        fullRetentionLabel.setEnabled(enable);
        fullRetentionComboBox.setEnabled(enable);
    }

    private void enableIncremental(boolean enable) {
        incrementalFrequencyLabel.setEnabled(enable);
        incrementalFrequencySelector.setEnabled(enable);
        incrementalRetentionLabel.setEnabled(enable);
        incrementalRetentionComboBox.setEnabled(enable);
    }

    private void enableArchive(boolean enable) {
        archiveFrequencyLabel.setEnabled(enable);
        archiveFrequencySelector.setEnabled(enable);
        archiveRetentionLabel.setEnabled(enable);
        archiveRetentionComboBox.setEnabled(enable);
    }

    /**
     * Copies the rule's single frequencyMax to the full, incremental and archive selectors. The
     * snapshot selector keeps its own limit.
     */
    private void setMaximumFrequencies() {
        if (classAttributeRule != null) {
            long frequencyMax = classAttributeRule.frequencyMax;
            fullFrequencySelector.setMaximum(frequencyMax);
            incrementalFrequencySelector.setMaximum(frequencyMax);
            archiveFrequencySelector.setMaximum(frequencyMax);
        }
    }

    /**
     * Reads defaults from frequencyDefaults: index 0 for full, 1 for incremental and 5 for
     * archive. A selector is updated only when it is visible and its value differs from the
     * recorded default, so a hidden selector is tried again on the next call.
     */
    private void setDefaultFrequencies() {
        if (classAttributeRule != null) {
            int idx = 0;
            int fullFrequency = 0;
            int incrementalFrequency = 0;
            int archiveFrequency = 0;

            fullFrequency = classAttributeRule.frequencyDefaults[0];
            incrementalFrequency = classAttributeRule.frequencyDefaults[1];
            archiveFrequency = classAttributeRule.frequencyDefaults[5];

            // the incremental default must not exceed the full default;
            //  a weekly full gets a daily incremental
            if (fullFrequency <= incrementalFrequency) {
                // Example: full 604800 and incremental 604800 gives incremental 86400. Full 86400
                // and incremental 604800 gives incremental 86400, which matches full.
                incrementalFrequency = fullFrequency == 604800 ?
                    86400 : fullFrequency;
            }

            if (fullFrequency != fullFrequencyDefault) {
                if (fullFrequencySelector.isVisible()) {
                    fullFrequencySelector.setFrequency(fullFrequency);
                    fullFrequencyDefault = fullFrequency;
                }
            }

            if (incrementalFrequency != incrementalFrequencyDefault) {
                if (incrementalFrequencySelector.isVisible()) {
                    incrementalFrequencySelector.setFrequency(
                        incrementalFrequency);
                    incrementalFrequencyDefault = incrementalFrequency;
                }
            }

            if (archiveFrequency != archiveFrequencyDefault) {
                if (archiveFrequencySelector.isVisible()) {
                    archiveFrequencySelector.setFrequency(archiveFrequency);
                    archiveFrequencyDefault = archiveFrequency;
                }
            }
        }  // if classAttributeRule not null
    }

    /**
     * Toggles only the retention labels and boxes of all three groups and leaves the frequency
     * widgets alone.
     */
    private void enableRetention(boolean enable) {
        fullRetentionLabel.setEnabled(enable);
        fullRetentionComboBox.setEnabled(enable);
        incrementalRetentionLabel.setEnabled(enable);
        incrementalRetentionComboBox.setEnabled(enable);
        archiveRetentionLabel.setEnabled(enable);
        archiveRetentionComboBox.setEnabled(enable);
    }

    /**
     * The level list is cached on the wizard and fetched by server name only while it is null. If
     * it is still null after the fetch, the boxes keep their old contents and retention is
     * disabled.
     */
    private void initializeRetentionOptions() {
        if (wizard.retentionLevelList == null) {
            wizard.retentionLevelList =
                RetentionLevelList.getListByServerName(wizard.getPolicyResources().getServerName());
        }

        if (wizard.retentionLevelList != null) {
            fullRetentionComboBox.changeRetentionLevelList(
                wizard.retentionLevelList);
            incrementalRetentionComboBox.changeRetentionLevelList(
                wizard.retentionLevelList);
            archiveRetentionComboBox.changeRetentionLevelList(
                wizard.retentionLevelList);
        }
        else {
            enableRetention(false);
        }

        // Marks the boxes for a new layout because their lists may have changed size.
        fullRetentionComboBox.invalidate();
        incrementalRetentionComboBox.invalidate();
        archiveRetentionComboBox.invalidate();
    }

    /**
     * Retention stays disabled when no rule is cached. When a rule is cached, the default at
     * retLevelDefaults[0] is selected in all three boxes.
     */
    private void initializeRetentionSelection() {
        boolean enableRetention = false;

        if (classAttributeRule != null) {
            // retention is editable only with a level list and when
            //  at least one of the schedule types allows it
            enableRetention =
                (wizard.retentionLevelList != null) &&
                (   classAttributeRule.
                        schedRetLevelEditable[0] ||
                    classAttributeRule.
                        schedRetLevelEditable[1]  ||
                    classAttributeRule.
                        schedRetLevelEditable[4]
                );

            int defaultRetentionIndex = classAttributeRule.retLevelDefaults[0];
            selectDefaultRetentionLevel(defaultRetentionIndex);
        } // if classAttributeRule not null

        enableRetention(enableRetention);
    }

    /**
     * Clamps the level into the rule's range before applying it to all three boxes. For example,
     * with a default of 12, a minimum of 1 and a maximum of 10, the first step keeps 12 and the
     * second step gives 10.
     */
    private void selectDefaultRetentionLevel(int retentionIndex) {
        retentionIndex = Math.max(retentionIndex, classAttributeRule.retLevelMin);
        retentionIndex = Math.min(retentionIndex, classAttributeRule.retLevelMax);

        fullRetentionComboBox.setRetentionLevel(retentionIndex);
        incrementalRetentionComboBox.setRetentionLevel(retentionIndex);
        archiveRetentionComboBox.setRetentionLevel(retentionIndex);
    }

    /**
     * Never blocks navigation; it always returns true after storing the values. For SS policies it
     * stores 0 levels, which the check in pageShown later reads as "no levels stored".
     */
    protected boolean canShowNext() {
        wizard.policyInfo.snapshotFrequency = snapshotFrequencySelector.getFrequency();
        wizard.policyInfo.fullFrequency = fullFrequencySelector.getFrequency();
        wizard.policyInfo.incrementalFrequency = incrementalFrequencySelector.getFrequency();
        wizard.policyInfo.archiveFrequency = archiveFrequencySelector.getFrequency();

        if (!wizard.policyInfo.isResidenceSS) {
            wizard.policyInfo.fullRetentionLevel = fullRetentionComboBox.getSelectedRetentionLevel();
            wizard.policyInfo.incrementalRetentionLevel = incrementalRetentionComboBox.getSelectedRetentionLevel();
            wizard.policyInfo.archiveRetentionLevel = archiveRetentionComboBox.getSelectedRetentionLevel();
        }
        else {
            wizard.policyInfo.fullRetentionLevel = 0;
            wizard.policyInfo.incrementalRetentionLevel = 0;
            wizard.policyInfo.archiveRetentionLevel = 0;
        }
        return true;
    }

    /**
     * Always returns the same page index, whatever the user chose on this page.
     */
    public int getNextPanel() {
        return 22;
    }

    /**
     * Created on the first request and cached in the field.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo =
                new HelpTopicInfo("AdvancedClient", "HLIDD_ROTATIONDB");
        }

        return helpTopicInfo;
    }

    /**
     * Only marks the page for a rebuild. The cached rule and the selector values are kept.
     */
    public void resetPage(String id) {
        isFirstTime = true;
    }
}
