/*
 * Builds the Attributes tab's controls, fills them from an AttributesNode and reports the shown
 * values through getters that the dialog, the policy type's ClassAttributeRule and other tabs
 * read. restoreAttributes and the list fills run under the loading flag, so the events they raise
 * do not count as edits. A user change goes through edited(), which re-derives each control's
 * enabled state from the rule and notifies the change listeners. A type change must pass the
 * conflict mediator or it is reverted. validateInput checks entries before the dialog applies
 * them, and background workers and portal listeners fetch lists, snapshot parameters and preferred
 * servers.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.IPreferredServerListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.SnapshotModelAdapter;
import vrts.nbu.admin.icache.SnapshotModelEvent;
import vrts.nbu.admin.icache.SnapshotPortal;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IIndexingServerProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * The Attributes tab of a policy: its type, destination, limits, priority, activation and the
 * backup options its type allows. The panel holds the edited values until the dialog applies
 * them; every edit is reported to the change listeners, and the options the policy type's rule
 * does not allow for the current selections are disabled.
 */
public class EditAttributesPanel extends ClassVariableEditPanel
    implements AttributesEditor, EditClassTabPanel, IPreferredServerProvider,
               SnapshotParameterProvider, ClassAttributeRule.PolicyAttributes
{
    /**
     * Padding shared by every grid cell that the constructor and addRow lay out.
     */
    private static final Insets INSETS = new Insets(2, 5, 2, 5);

    /**
     * The "|P" ending is the mnemonic marker that applyMnemonics strips off when the button is
     * built.
     */
    private static final String LB_Preferred_Server_List = ResourceTranslator.translateDefaultBundle("JnBbpmAT0001", "Preferred Server List...|P");
    private static final String LB_Snapshot_Client = ResourceTranslator.translateDefaultBundle("JnBbpmAT0002", "Snapshot Client");

    /**
     * Null until setClassVariables; while it is null most getters fall back to defaults and
     * isEnabled reports false.
     */
    private AttributesNode attributesNode = null;
    /**
     * May be null; showSnapshotOptions then offers an empty method list.
     */
    private final PolicySnapshotMethodProvider snapshotMethodProvider;

    /**
     * The storage units of the storage servers that support the accelerator, by media server.
     */
    private final HashMap acceleratorServerTypes;

    /**
     * These three providers are set after construction and may stay null; the fills then offer
     * only the policy's own value, plus the "no classification" entry for classifications.
     */
    private IDataClassificationListProvider dataClassificationProvider = null;
    private IIndexingServerProvider indexingServerProvider = null;
    private IShareGroupListProvider shareGroupListProvider = null;
    /**
     * Asked on each policy type change whether the user accepts the effects of that change.
     */
    private final ClassConflictMediator conflictMediator = new ClassConflictMediator(this);
    /**
     * Touched only inside blocks synchronized on the list itself; fireSnapshotParameterEvent
     * copies it before calling out, so a listener may add or clear listeners while being called.
     */
    private final ArrayList snapshotListeners = new ArrayList();

    /** true while the controls are filled from the policy, so fills are not edits */
    private boolean loading = false;

    // values the controls do not show, kept as the policy has them
    private String snapshotMethod = null;
    /**
     * Loaded by restoreAttributes as a clone of the node's arguments, so the node's own Properties
     * object is not shared with the panel.
     */
    private Properties snapshotMethodArgs = null;
    private String vmProxyServer = null;
    /** the Hyper-V server as the Hyper-V tab hands it, "" while none is given */
    private String hyperVServer = "";
    private Vector preferredServers = null;
    /**
     * Set by setPreferredServers; cleared when the policy is restored or when a save to the server
     * succeeds.
     */
    private boolean preferredServersChanged = false;
    /**
     * These list types and the id are kept as loaded from the node and returned unchanged unless
     * another tab sets them.
     */
    private int clientListType = 0;
    private int fileListType = 0;
    private String classId = "";
    /** the policy type whose rule applies, the one a declined type change returns to */
    private int acceptedType = -1;

    /**
     * Combos, boxes and fields are built once here; restoreAttributes and the fill methods only
     * change their contents and selection.
     */
    private final LightComboBox policyTypeCombo = new LightComboBox();
    private final LightComboBox storageUnitCombo = new LightComboBox();
    private final LightComboBox volumePoolCombo = new LightComboBox();
    private final LightComboBox dataClassificationCombo = new LightComboBox();
    private final ShareGroupComboBox shareGroupCombo = new ShareGroupComboBox();
    private final JVCheckBox checkpointCheck = new JVCheckBox(CHECKPOINT_RESTART_LABEL);
    private final CommonTextField checkpointField = new CommonTextField(4);
    private final JVCheckBox limitJobsCheck = new JVCheckBox(MAX_JOBS_PER_CLASS_LABEL);
    private final CommonTextField maxJobsField = new CommonTextField(6);
    private final CommonTextField priorityField = new CommonTextField(6);
    private final JVCheckBox activeCheck = new JVCheckBox(ACTIVE_EFFECTIVE_LABEL);
    private final JSpinner effectiveDateSpinner = new JSpinner(new SpinnerDateModel());
    private final CommonTextField keywordField = new CommonTextField(20);

    private final JVCheckBox followNFSCheck = new JVCheckBox(FOLLOW_NFS_LABEL);
    private final JVCheckBox crossMountPointsCheck = new JVCheckBox(CROSS_MOUNT_POINTS_LABEL);
    private final JVCheckBox compressionCheck = new JVCheckBox(COMPRESSION_LABEL);
    private final JVCheckBox encryptionCheck = new JVCheckBox(ENCRYPTION_LABEL);
    private final JVCheckBox tirCheck = new JVCheckBox(TIR_LABEL);
    private final JVCheckBox tirMoveDetectionCheck = new JVCheckBox(TIR_MOVE_DETECTION_LABEL);
    private final JVCheckBox ifrfrCheck = new JVCheckBox(IFRFR_LABEL);
    private final JVCheckBox multipleStreamsCheck = new JVCheckBox(CONCURRENT_DS_LABEL);
    private final JVCheckBox bareMetalRestoreCheck = new JVCheckBox(BARE_METAL_RESTORE_LABEL);
    private final JVCheckBox blockIncrementalCheck = new JVCheckBox(BLOCK_INCR_LABEL);
    private final JVCheckBox granularRestoreCheck = new JVCheckBox(GRANULAR_RESTORE_LABEL);
    private final JVCheckBox acceleratorCheck = new JVCheckBox(HEADER_USE_ACCELERATOR);
    private final JVCheckBox ignoreClientDirectCheck = new JVCheckBox(CLIENT_DIRECT_LABEL);
    private final JVCheckBox indexingCheck = new JVCheckBox(ENABLE_INDEXING_FOR_SEARCH);
    private final LightComboBox indexingServerCombo = new LightComboBox();
    private final JVButton preferredServersButton = new JVButton(LB_Preferred_Server_List);

    private final JVCheckBox frozenImageCheck = new JVCheckBox(FROZEN_IMAGE_LABEL);
    private final JVButton snapshotOptionsButton = new JVButton(ADVANCED_SNAPSHOT_OPTIONS_LABEL);
    private final JVCheckBox retainSnapshotsCheck = new JVCheckBox(RETAIN_SNAPSHOTS_LABEL);
    private final JVCheckBox offhostCheck = new JVCheckBox(PERFORM_OFFHOST_BACKUP_LABEL);
    private final JVRadioButton alternateClientRadio = new JVRadioButton(USE_ALTERNATE_CLIENT_LABEL);
    private final CommonTextField alternateClientField = new CommonTextField(15);
    private final JVRadioButton dataMoverRadio = new JVRadioButton(USE_DATA_MOVER_LABEL);
    /**
     * Entries 0 to 2 of this combo stand for data mover types 1 to 3; restoreAttributes and
     * getDataMoverType convert between the index and the type.
     */
    private final LightComboBox dataMoverCombo = new LightComboBox(new Object[] {
        BackupCopyTypeStrings.getBackupCopyTypeString(1), BackupCopyTypeStrings.getBackupCopyTypeString(2),
        BackupCopyTypeStrings.getBackupCopyTypeString(3) });
    private final JVRadioButton virtualMachineRadio = new JVRadioButton(USE_VIRTUAL_MACHINE_LABEL);

    /**
     * Created on first use by showSnapshotOptions and reused afterwards; cleanupTab disposes of
     * it.
     */
    private SnapshotOptionsDlg snapshotOptionsDialog = null;

    /**
     * Texts of buttons and labels are written "Text|M": the character after the bar becomes the
     * mnemonic and the text is shown without it.
     */
    private static void applyMnemonics(java.awt.Container container)
    {
        // Walks the whole component tree below the container, buttons and labels alike.
        java.awt.Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            java.awt.Component c = children[i];
            if (c instanceof javax.swing.AbstractButton)
            {
                javax.swing.AbstractButton b = (javax.swing.AbstractButton) c;
                String text = b.getText();
                int bar = (text == null) ? -1 : text.lastIndexOf('|');
                // Only a bar that is second to last counts: "Save|S" becomes "Save" with mnemonic
                // S, while "a|bc" and "ab|" stay as written.
                if (bar >= 0 && bar == text.length() - 2)
                {
                    b.setText(text.substring(0, bar));
                    b.setMnemonic(text.charAt(bar + 1));
                }
            }
            else if (c instanceof javax.swing.JLabel)
            {
                javax.swing.JLabel l = (javax.swing.JLabel) c;
                String text = l.getText();
                int bar = (text == null) ? -1 : text.lastIndexOf('|');
                if (bar >= 0 && bar == text.length() - 2)
                {
                    l.setText(text.substring(0, bar));
                    l.setDisplayedMnemonic(text.charAt(bar + 1));
                }
            }
            // Buttons are containers too, and so are the panels built by line() and the scroll
            // pane, so the recursion reaches every nested control.
            if (c instanceof java.awt.Container)
            {
                applyMnemonics((java.awt.Container) c);
            }
        }
    }

    /**
     * Lays out three panels (general settings, options, snapshot client), wires every control to
     * edited() or to its own handler, then applies mnemonics; nothing is filled until setRules and
     * setClassVariables are called.
     */
    public EditAttributesPanel(BackupPoliciesView view,
                               VolumePoolListProvider volumePoolProvider,
                               IStorageServiceListProvider storageServiceProvider,
                               PolicySnapshotMethodProvider snapshotMethodProvider,
                               HashMap acceleratorServerTypes)
    {
        super(view, volumePoolProvider, storageServiceProvider);
        this.snapshotMethodProvider = snapshotMethodProvider;
        // A null map becomes an empty one, so the accelerator storage message always gets a map.
        this.acceleratorServerTypes = (acceleratorServerTypes != null) ? acceleratorServerTypes : new HashMap();

        // The three offhost methods exclude one another.
        ButtonGroup offhostGroup = new ButtonGroup();
        offhostGroup.add(alternateClientRadio);
        offhostGroup.add(dataMoverRadio);
        offhostGroup.add(virtualMachineRadio);
        // The editor shows minutes and nothing finer; getEffectiveDate zeroes the seconds to
        // match.
        effectiveDateSpinner.setEditor(new JSpinner.DateEditor(effectiveDateSpinner, "MM/dd/yyyy HH:mm"));

        // One label and its editor per row, in this order; addRow hands back the next free row.
        JPanel general = new JPanel(new GridBagLayout());
        int row = 0;
        row = addRow(general, row, THE_CLASS_TYPE_LABEL, policyTypeCombo);
        row = addRow(general, row, CLASS_STORAGE_UNIT_LABEL, storageUnitCombo);
        row = addRow(general, row, CLASS_VOLUME_POOL_LABEL, volumePoolCombo);
        row = addRow(general, row, CLASS_DATA_CLASSIFICATION_LABEL, dataClassificationCombo);
        row = addRow(general, row, OVERRIDE_OWNERSHIP_MODE_LABEL, shareGroupCombo);
        row = addRow(general, row, checkpointCheck, checkpointField);
        row = addRow(general, row, limitJobsCheck, maxJobsField);
        row = addRow(general, row, JOB_PRIORITY_LABEL, priorityField);
        row = addRow(general, row, activeCheck, effectiveDateSpinner);
        row = addRow(general, row, KEYWORD_PHRASE_LABEL, keywordField);

        JPanel options = new JPanel(new GridBagLayout());
        // One option per grid row, top to bottom in this order; line() and indent() wrap some
        // controls, so those wrappers are the grid cells.
        JComponent[] optionRows = {
            followNFSCheck, crossMountPointsCheck, compressionCheck, encryptionCheck, tirCheck,
            indent(tirMoveDetectionCheck), ifrfrCheck, multipleStreamsCheck, bareMetalRestoreCheck,
            blockIncrementalCheck, granularRestoreCheck, acceleratorCheck, ignoreClientDirectCheck,
            line(indexingCheck, indexingServerCombo), preferredServersButton
        };
        for (int i = 0; i < optionRows.length; i++) {
            GUIHelper.addTo(options, optionRows[i], 0, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, INSETS, 0, 0);
        }

        // Snapshot options nest one level per dependency: retain snapshots and offhost under
        // snapshot backups, and the three offhost methods under offhost.
        JPanel snapshots = new JPanel(new GridBagLayout());
        snapshots.setBorder(BorderFactory.createTitledBorder(LB_Snapshot_Client));
        JComponent[] snapshotRows = {
            line(frozenImageCheck, snapshotOptionsButton), indent(retainSnapshotsCheck), indent(offhostCheck),
            indent(indent(line(alternateClientRadio, alternateClientField))),
            indent(indent(line(dataMoverRadio, dataMoverCombo))), indent(indent(virtualMachineRadio))
        };
        for (int i = 0; i < snapshotRows.length; i++) {
            GUIHelper.addTo(snapshots, snapshotRows[i], 0, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, INSETS, 0, 0);
        }

        JPanel content = new JPanel(new GridBagLayout());
        GUIHelper.addTo(content, general, 0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSETS, 0, 0);
        // The options panel spans two rows, so it sits beside both the general and the snapshot
        // panels.
        GUIHelper.addTo(content, options, 1, 0, 1, 2, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSETS, 0, 0);
        // Only the snapshot panel takes extra vertical space (weighty 1.0).
        GUIHelper.addTo(content, snapshots, 0, 1, 1, 1, 0.5, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSETS, 0, 0);
        setLayout(new java.awt.BorderLayout());
        // The whole content scrolls when the dialog is smaller than it.
        add(new JScrollPane(content), java.awt.BorderLayout.CENTER);

        // One shared listener is registered below as item, document, change and action listener
        // and on the share group combo; its attributeChanged calls edited(), which ignores events
        // raised while loading.
        AttributeChangeListener edits = new AttributeChangeListener() {
            public void attributeChanged() {
                edited();
            }
        };
        JComponent[] editors = {
            checkpointCheck, limitJobsCheck, activeCheck, followNFSCheck, crossMountPointsCheck,
            compressionCheck, encryptionCheck, tirCheck, tirMoveDetectionCheck, ifrfrCheck,
            multipleStreamsCheck, bareMetalRestoreCheck, blockIncrementalCheck, granularRestoreCheck,
            acceleratorCheck, ignoreClientDirectCheck, indexingCheck, frozenImageCheck,
            retainSnapshotsCheck, offhostCheck, alternateClientRadio, dataMoverRadio, virtualMachineRadio
        };
        // Every entry is a check box or radio button, so the cast to AbstractButton holds.
        for (int i = 0; i < editors.length; i++) {
            ((javax.swing.AbstractButton) editors[i]).addItemListener(edits);
        }
        // Document listeners fire on each insert and removal, so every typed character counts as
        // an edit.
        CommonTextField[] fields = { checkpointField, maxJobsField, priorityField, keywordField, alternateClientField };
        for (int i = 0; i < fields.length; i++) {
            fields[i].getDocument().addDocumentListener(edits);
        }
        effectiveDateSpinner.addChangeListener(edits);
        dataMoverCombo.addActionListener(edits);
        indexingServerCombo.addActionListener(edits);
        dataClassificationCombo.addActionListener(edits);
        shareGroupCombo.addAttributeChangeListener(edits);
        volumePoolCombo.addActionListener(edits);
        // The storage unit has a handler of its own: the base class gets the new unit and its data
        // first, then the volume pools are refilled for it, keeping the current pool, and only
        // then do listeners hear of the edit.
        storageUnitCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!loading) {
                    // The base class stores "*ANY*" for any available, while getStorageUnits
                    // reports it as a null entry.
                    setStorageUnits(new String[] { storageUnitValue() });
                    setSelectedStorageUnit(selectedStorageUnitData());
                    fillVolumePools(volumePoolValue());
                    edited();
                }
            }
        });
        // The type combo goes to policyTypeSelected, which checks the loading flag itself.
        policyTypeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                policyTypeSelected();
            }
        });
        snapshotOptionsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showSnapshotOptions();
            }
        });
        preferredServersButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showPreferredServers();
            }
        });
        // Runs last, after every control has been added, because it reaches only components
        // already in the tree.
        applyMnemonics(this);
    }

    /**
     * The label is either a component that heads the row (a check box) or a String that is turned
     * into a label; returns the next free row.
     */
    private static int addRow(JPanel panel, int row, Object label, JComponent editor)
    {
        Component labelComponent = (label instanceof Component) ? (Component) label : new JVLabel((String) label);
        GUIHelper.addTo(panel, labelComponent, 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, INSETS, 0, 0);
        GUIHelper.addTo(panel, editor, 1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, INSETS, 0, 0);
        return row + 1;
    }

    /**
     * Two controls side by side in a left-aligned flow panel with 5-pixel gaps.
     */
    private static JComponent line(JComponent first, JComponent second)
    {
        JPanel panel = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));
        panel.add(first);
        panel.add(second);
        return panel;
    }

    /**
     * Shifts the component 20 pixels right with an empty left border and returns it, so it can be
     * used inline in the row arrays.
     */
    private static JComponent indent(JComponent component)
    {
        component.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        return component;
    }

    //---------------------------------------------------------------------------
    // Filling the controls
    //---------------------------------------------------------------------------

    public void setClassVariables(AttributesNode node)
    {
        // The node is stored before the base class call because restoreAttributes, run right
        // after, reads it.
        attributesNode = node;
        super.setClassVariables(node.getClassNode());
        restoreAttributes();
    }

    public AttributesNode getAttributesNode()
    {
        return attributesNode;
    }

    public void setRules(ClassAttributeRules rules)
    {
        super.setRules(rules);
        // Refilling the type combo raises action events; loading makes policyTypeSelected ignore
        // them.
        loading = true;
        try {
            // The types offered are whatever the rules list through getClassTypeList(false);
            // without rules the combo stays empty.
            policyTypeCombo.removeAllItems();
            Vector types = (rules != null) ? rules.getClassTypeList(false) : null;
            if (types != null) {
                for (int i = 0; i < types.size(); i++) {
                    policyTypeCombo.addItem(types.elementAt(i));
                }
            }
            // Before a node is set, no type is selected on purpose.
            if (attributesNode != null) {
                // The combo holds display names, so the node's numeric type is turned into its
                // name before selecting.
                policyTypeCombo.setSelectedItem(ClassTypeStrings.getClassTypeString(attributesNode.getClassType()));
            }
        } finally {
            loading = false;
        }
        // Runs after loading is cleared, but it only sets enabled states and notifies no listener.
        updateEnabledStates();
    }

    /**
     * Shows the policy's values again, dropping the edits.
     */
    public void restoreAttributes()
    {
        AttributesNode node = attributesNode;
        if (node == null) {
            return;
        }
        // Every set below would otherwise reach edited() or policyTypeSelected and count as an
        // edit or a type change.
        loading = true;
        try {
            policyTypeCombo.setSelectedItem(ClassTypeStrings.getClassTypeString(node.getClassType()));
            // The loaded type becomes the one that a refused type change returns to.
            acceptedType = node.getClassType();
            rule = (rules != null) ? rules.getRule(node.getClassType()) : null;
            // The base class gets the node's lists first; the combos are then filled showing the
            // first entry of each list.
            setStorageUnits(node.getStorageUnits());
            setVolumePools(node.getVolumePools());
            setShareGroups(node.getShareGroups());
            fillStorageUnits(first(node.getStorageUnits()));
            fillVolumePools(first(node.getVolumePools()));
            fillDataClassifications(node.getDataClassification());
            shareGroupCombo.setSelectedItem(first(node.getShareGroups()));
            checkpointCheck.setSelected(node.getCheckpointRestart());
            checkpointField.setText(String.valueOf(node.getCheckpointRestartInterval()));
            int maxJobs = node.getMaxJobsPerClass();
            // Integer.MAX_VALUE (and 0) mean no limit
            boolean limited = maxJobs > 0 && maxJobs != Integer.MAX_VALUE;
            limitJobsCheck.setSelected(limited);
            // Example: a limit of 5 shows checked with "5"; 0 or Integer.MAX_VALUE shows unchecked
            // with "1", the same value getMaxJobsPerClass falls back to when the field does not
            // parse.
            maxJobsField.setText(String.valueOf(limited ? maxJobs : 1));
            priorityField.setText(String.valueOf(node.getPriority()));
            activeCheck.setSelected(node.getActive());
            // A node without an effective date shows the current time.
            effectiveDateSpinner.setValue(node.getEffectiveDate() != null ? node.getEffectiveDate() : new Date());
            keywordField.setText(node.getKeywordPhrase() != null ? node.getKeywordPhrase() : "");
            followNFSCheck.setSelected(node.getFollowNFSMounts());
            crossMountPointsCheck.setSelected(node.getCrossMountPoints());
            compressionCheck.setSelected(node.getCompression());
            encryptionCheck.setSelected(node.getEncryption() != 0);
            tirCheck.setSelected(node.getTrueImageRecovery());
            tirMoveDetectionCheck.setSelected(node.getTIRMoveDetection());
            ifrfrCheck.setSelected(node.getIfrfr());
            multipleStreamsCheck.setSelected(node.getConcurrentDataStreams());
            bareMetalRestoreCheck.setSelected(node.getBareMetalRestore());
            blockIncrementalCheck.setSelected(node.getBlockLevelIncr());
            granularRestoreCheck.setSelected(node.isGranularRestore());
            acceleratorCheck.setSelected(node.isEnableAccelerator());
            ignoreClientDirectCheck.setSelected(node.getIgnoreClientDirect());
            indexingCheck.setSelected(node.isIndexing());
            fillIndexingServers(node.getIndexingServer());
            frozenImageCheck.setSelected(node.getFrozenImage());
            retainSnapshotsCheck.setSelected(node.getRetainSnapshots());
            offhostCheck.setSelected(node.getOffhostBackup());
            alternateClientRadio.setSelected(node.getUseAlternateClient());
            alternateClientField.setText(node.getAlternateClientName() != null ? node.getAlternateClientName() : "");
            dataMoverRadio.setSelected(node.getUseDataMover());
            // Data mover types 1 to 3 map to indexes 0 to 2, and a type outside that range is
            // clamped: 0 shows index 0 and 5 shows index 2.
            dataMoverCombo.setSelectedIndex(Math.max(0, Math.min(2, node.getDataMoverType() - 1)));
            virtualMachineRadio.setSelected(node.isUseVirtualMachine());
            snapshotMethod = node.getSnapshotMethod();
            // A clone, so arguments changed in the panel never alter the node's Properties object.
            snapshotMethodArgs = (node.getSnapshotMethodArgs() != null) ? (Properties) node.getSnapshotMethodArgs().clone() : null;
            vmProxyServer = node.getVMProxyServerName();
            // "" stands for no Hyper-V server, which same() treats as equal to null.
            hyperVServer = (node.getHyperVMachineName() != null) ? node.getHyperVMachineName() : "";
            preferredServers = node.getPreferredExchangeServers();
            // Reloading drops any preferred server choice that was not saved.
            preferredServersChanged = false;
            clientListType = node.getClientListType();
            fileListType = node.getBackupSelectionListType();
            classId = node.getClassID();
        } finally {
            loading = false;
        }
        // Loading has been cleared, so only enabled states are refreshed; no change listener is
        // told of the reload.
        updateEnabledStates();
    }

    private static String first(String[] values)
    {
        return (values != null && values.length > 0) ? values[0] : null;
    }

    private void fillStorageUnits(String selected)
    {
        // The previous flag is restored instead of cleared, since restoreAttributes calls this
        // while loading is already set.
        boolean wasLoading = loading;
        loading = true;
        try {
            storageUnitCombo.removeAllItems();
            // "Any available" is always entry 0.
            storageUnitCombo.addItem(ANY_AVAILABLE_STRING);
            for (StorageUnitDataEnumeration e = enumerateStorageUnits(); e.hasMoreElements();) {
                IStorageUnitData unit = e.nextElement();
                storageUnitCombo.addItem(unit.getLabel());
            }
            if (selected != null && !isAny(selected)) {
                // A unit that the provider does not list is appended, so the policy's value can
                // still be shown and selected.
                if (indexOf(storageUnitCombo, selected) < 0) {
                    storageUnitCombo.addItem(selected);
                }
                storageUnitCombo.setSelectedItem(selected);
            } else {
                // Null or any of the "any" forms selects entry 0.
                storageUnitCombo.setSelectedIndex(0);
            }
        } finally {
            loading = wasLoading;
        }
    }

    private void fillVolumePools(String selected)
    {
        boolean wasLoading = loading;
        loading = true;
        try {
            volumePoolCombo.removeAllItems();
            // The pool list is filtered for the selected policy type, so it changes whenever the
            // type does.
            String[] pools = getVolumePoolList(this, getView(),
                VolumePoolFilterFactory.createVolumePoolFilter(getClassType()));
            for (int i = 0; i < pools.length; i++) {
                volumePoolCombo.addItem(pools[i]);
            }
            // A pool that is not in the list is appended, so the current choice survives a refill.
            if (selected != null && indexOf(volumePoolCombo, selected) < 0) {
                volumePoolCombo.addItem(selected);
            }
            // no pool (the server's default) selects none, so the policy keeps it
            volumePoolCombo.setSelectedItem(selected);
        } finally {
            loading = wasLoading;
        }
    }

    private void fillDataClassifications(String selected)
    {
        // "No classification" is always entry 0, and getDataClassification reports it as null.
        // This fill sets no loading flag of its own; restoreAttributes and showTab set it around
        // their calls.
        dataClassificationCombo.removeAllItems();
        dataClassificationCombo.addItem(NO_CLASSIFICATION);
        Vector classifications = (dataClassificationProvider != null)
            ? dataClassificationProvider.provideDataClassificationList() : null;
        if (classifications != null) {
            for (int i = 0; i < classifications.size(); i++) {
                Object item = classifications.elementAt(i);
                // Entries may be DataClassificationInfo objects, shown by name, or anything else,
                // shown by its string form.
                dataClassificationCombo.addItem((item instanceof DataClassificationInfo)
                    ? ((DataClassificationInfo) item).getName() : String.valueOf(item));
            }
        }
        // Null or "*NULL*" leaves the selection as the fill left it.
        if (selected != null && !"*NULL*".equals(selected)) {
            if (indexOf(dataClassificationCombo, selected) < 0) {
                dataClassificationCombo.addItem(selected);
            }
            dataClassificationCombo.setSelectedItem(selected);
        }
    }

    private void fillIndexingServers(String selected)
    {
        indexingServerCombo.removeAllItems();
        Vector servers = (indexingServerProvider != null) ? indexingServerProvider.provideIndexingServerList() : null;
        if (servers != null) {
            for (int i = 0; i < servers.size(); i++) {
                indexingServerCombo.addItem(String.valueOf(servers.elementAt(i)));
            }
        }
        // A null or empty server name selects nothing explicitly; a name that is not listed is
        // appended first.
        if (selected != null && selected.length() > 0) {
            if (indexOf(indexingServerCombo, selected) < 0) {
                indexingServerCombo.addItem(selected);
            }
            indexingServerCombo.setSelectedItem(selected);
        }
    }

    private static int indexOf(LightComboBox combo, Object item)
    {
        // Linear search using equals on each entry; -1 when absent.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isAny(String storageUnit)
    {
        // Three spellings mean any available: the wire forms "*ANY*" and "*NULL*", and the label
        // the combo shows.
        return "*ANY*".equals(storageUnit) || "*NULL*".equals(storageUnit) || ANY_AVAILABLE_STRING.equals(storageUnit);
    }

    private String storageUnitValue()
    {
        Object item = storageUnitCombo.getSelectedItem();
        // Normalizes the choice: nothing selected or any "any" form gives "*ANY*", anything else
        // gives the shown text.
        return (item == null || isAny(item.toString())) ? "*ANY*" : item.toString();
    }

    /** The data of the chosen unit; the provider knows "any available" by its shown name, not by the wire form. */
    private IStorageUnitData selectedStorageUnitData()
    {
        String label = storageUnitValue();
        return getStorageUnit(isAny(label) ? ANY_AVAILABLE_STRING : label);
    }

    private String volumePoolValue()
    {
        Object item = volumePoolCombo.getSelectedItem();
        return (item == null) ? null : item.toString();
    }

    //---------------------------------------------------------------------------
    // Edits
    //---------------------------------------------------------------------------

    private void edited()
    {
        // Events raised during loading are not edits, so they neither re-derive enabled states nor
        // notify listeners.
        if (!loading) {
            updateEnabledStates();
            fireStateChanged();
        }
    }

    /**
     * The policy type changed: the user is told what the change does to the policy's schedules and
     * selections and may take it back; otherwise the new type's rule applies.
     */
    private void policyTypeSelected()
    {
        // Ignores combo events raised while loading, and any change made before both rules and
        // node exist.
        if (loading || rules == null || attributesNode == null) {
            return;
        }
        // The type now shown, read back through the rules from its display name.
        int newType = getClassType();
        // On refusal the combo is put back to acceptedType under loading, so this method is not
        // entered again and nothing counts as an edit.
        if (!conflictMediator.isChangeAccepted(newType, attributesNode.getClassNode(), rules)) {
            loading = true;
            try {
                policyTypeCombo.setSelectedItem(ClassTypeStrings.getClassTypeString(acceptedType));
            } finally {
                loading = false;
            }
            return;
        }
        // Once accepted, the new rule governs enabled states and validation, and the pools are
        // refilled because their filter depends on the type, keeping the current pool when
        // possible.
        acceptedType = newType;
        rule = rules.getRule(newType);
        fillVolumePools(volumePoolValue());
        edited();
    }

    /**
     * Enables each option as the rule of the selected policy type allows it with the current
     * selections; an option that may not be changed keeps its value.
     */
    private void updateEnabledStates()
    {
        // A null rule turns off every control below, through editable or through the parent
        // control a dependent one reads; only the preferred servers button's visibility still
        // follows the type.
        ClassAttributeRule r = rule;
        boolean editable = (r != null);
        policyTypeCombo.setEnabled(editable && r.activeEditable);
        storageUnitCombo.setEnabled(editable && r.classStorUnitEditable);
        volumePoolCombo.setEnabled(editable && r.classVolPoolEditable);
        shareGroupCombo.setEnabled(editable && r.classShareGroupEditable);
        dataClassificationCombo.setEnabled(editable);
        checkpointCheck.setEnabled(editable && r.isCheckpointRestartEditable(this));
        // Each dependent control is set after its parent because it reads the parent's new enabled
        // state; moving such a line above its parent would use a stale state.
        checkpointField.setEnabled(checkpointCheck.isEnabled() && checkpointCheck.isSelected());
        limitJobsCheck.setEnabled(editable && r.maxJobsPerClassEditable);
        maxJobsField.setEnabled(limitJobsCheck.isEnabled() && limitJobsCheck.isSelected());
        priorityField.setEnabled(editable && r.priorityEditable);
        activeCheck.setEnabled(editable && r.activeEditable);
        // The effective date can be changed only while the policy is marked active.
        effectiveDateSpinner.setEnabled(editable && r.effectiveDateEditable && activeCheck.isSelected());
        keywordField.setEnabled(editable && r.keywordEditable);
        followNFSCheck.setEnabled(editable && r.isFollowNFSEditable(this));
        crossMountPointsCheck.setEnabled(editable && r.isCrossMountPointsEditable(this));
        compressionCheck.setEnabled(editable && r.isCompressionEditable(this));
        encryptionCheck.setEnabled(editable && r.isEncryptionEditable(this));
        tirCheck.setEnabled(editable && r.isTrueImageRecoveryEditable(this));
        tirMoveDetectionCheck.setEnabled(tirCheck.isEnabled() && tirCheck.isSelected() && r.tirMoveDetectionEditable);
        ifrfrCheck.setEnabled(editable && r.ifrfrEditable);
        multipleStreamsCheck.setEnabled(editable && r.isMultipleDataStreamsEditable(this));
        bareMetalRestoreCheck.setEnabled(editable && r.isBareMetalRestoreEditable(this));
        blockIncrementalCheck.setEnabled(editable && r.isBlockLevelIncrementalEditable(this));
        granularRestoreCheck.setEnabled(editable && r.isGranularRestoreEditable(this));
        acceleratorCheck.setEnabled(editable && r.isEnableAcceleratorEditable(this));
        ignoreClientDirectCheck.setEnabled(editable && r.isIgnoreClientDirectEditable(this));
        indexingCheck.setEnabled(editable && r.isIndexingEditable());
        indexingServerCombo.setEnabled(indexingCheck.isEnabled() && indexingCheck.isSelected());
        // Shown only for policy type 16, and even then enabled only when the rule allows it.
        preferredServersButton.setVisible(getClassType() == 16);
        preferredServersButton.setEnabled(editable && r.exchangeBackupSrcEditable);
        frozenImageCheck.setEnabled(editable && r.isSnapshotBackupEditable(this));
        snapshotOptionsButton.setEnabled(frozenImageCheck.isEnabled() && frozenImageCheck.isSelected());
        retainSnapshotsCheck.setEnabled(editable && r.isRetainSnapshotsEditable(this));
        offhostCheck.setEnabled(editable && r.isOffhostBackupEditable(this));
        // The three offhost methods are usable only when offhost backup is both allowed and
        // ticked.
        boolean offhost = offhostCheck.isEnabled() && offhostCheck.isSelected();
        alternateClientRadio.setEnabled(offhost && r.isUseAlternateClientEditable(this));
        alternateClientField.setEnabled(alternateClientRadio.isEnabled() && alternateClientRadio.isSelected());
        dataMoverRadio.setEnabled(offhost && r.isUseDataMoverEditable(this));
        dataMoverCombo.setEnabled(dataMoverRadio.isEnabled() && dataMoverRadio.isSelected() && r.dataMoverTypeEditable);
        virtualMachineRadio.setEnabled(offhost && r.isUseVMEditable(this));
    }

    public boolean isEnabled()
    {
        // Reports false until a node is set, whatever the component's own state.
        return super.isEnabled() && attributesNode != null;
    }

    public void setEnabled(boolean enabled)
    {
        // Only enabling re-derives the rule's states, so controls the rule forbids stay disabled.
        super.setEnabled(enabled);
        if (enabled) {
            updateEnabledStates();
        }
    }

    //---------------------------------------------------------------------------
    // Validation
    //---------------------------------------------------------------------------

    /**
     * Checks the entries against the policy type's rule; the first wrong entry is refused with its
     * message and remembered for requestLastErrorFocus.
     */
    public boolean validateInput() throws EditorInputException
    {
        ClassAttributeRule r = rule;
        // Without a rule nothing is checked and the input passes.
        if (r == null) {
            return true;
        }
        // Only enabled fields are checked, so a value the rule locks is accepted as it stands.
        if (priorityField.isEnabled()) {
            checkNumber(priorityField, r.priorityMin, r.priorityMax, INVALID_PRIORITY_MSG, INVALID_PRIORITY_RANGE_MSG);
        }
        if (maxJobsField.isEnabled()) {
            // At least 1 even if the rule allows less: a rule minimum of 0 with a maximum of 999
            // checks 1 to 999.
            checkNumber(maxJobsField, Math.max(1, r.maxJobsPerClassMin), r.maxJobsPerClassMax,
                        INVALID_MAX_JOBS_PER_CLASS_MSG, INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG);
        }
        if (checkpointField.isEnabled()) {
            int min = r.getCheckpointRestartIntervalMinimum(true);
            int max = r.getCheckpointRestartIntervalMaximum(true);
            int interval;
            try {
                // Text that does not parse becomes Integer.MIN_VALUE, so it fails the range test
                // below and gets the same message, which quotes the text and both bounds.
                interval = Integer.parseInt(checkpointField.getText().trim());
            } catch (NumberFormatException e) {
                interval = Integer.MIN_VALUE;
            }
            if (interval < min || interval > max) {
                lastErrorComponent = checkpointField;
                throw new EditorInputException(Util.format(INVALID_CHECKPOINT_INTERVAL_MSG,
                    new Object[] { checkpointField.getText(), new Integer(min), new Integer(max) }));
            }
        }
        // Once indexing is on, an indexing server must be chosen.
        if (indexingCheck.isEnabled() && indexingCheck.isSelected() && getIndexingServer() == null) {
            lastErrorComponent = indexingServerCombo;
            throw new EditorInputException(INVALID_INDEXING_SERVER);
        }
        // before the server's units have arrived there is nothing to check the choice against
        if (storageUnitCombo.isEnabled() && storageUnitProvider != null) {
            IStorageUnitData unit = selectedStorageUnitData();
            String message = validateStorageUnit(unit);
            // The pool is checked against the unit only when the unit itself has passed.
            if (message == null && volumePoolCombo.isEnabled() && volumePoolValue() != null) {
                message = validateVolumePool(volumePoolValue(), unit);
            }
            if (message != null) {
                lastErrorComponent = storageUnitCombo;
                throw new EditorInputException(message);
            }
        }
        // The server is asked only when the accelerator is newly turned on or the first storage
        // unit differs from the policy's; an unchanged accelerator policy skips the request.
        if (acceleratorCheck.isSelected() && attributesNode != null
            && (!attributesNode.isEnableAccelerator() || !same(first(getStorageUnits()), first(attributesNode.getStorageUnits())))) {
            validateAcceleratorStorage();
        }
        return true;
    }

    private void checkNumber(CommonTextField field, int min, int max, String notNumber, String outOfRange)
        throws EditorInputException
    {
        // Throws on the first failure and records the field for requestLastErrorFocus: "12x" gives
        // notNumber, and 120 against 0 to 99 gives outOfRange filled with 0 and 99.
        int value;
        try {
            value = Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException e) {
            lastErrorComponent = field;
            throw new EditorInputException(notNumber);
        }
        if (value < min || value > max) {
            lastErrorComponent = field;
            throw new EditorInputException(Util.format(outOfRange, new Object[] { new Integer(min), new Integer(max) }));
        }
    }

    /**
     * The server checks that the policy storage supports the accelerator; when it does not, the
     * message names the storage servers that do.
     */
    private void validateAcceleratorStorage() throws EditorInputException
    {
        // A new PolicyInfo carrying only the name, type, accelerator flag and chosen storage is
        // sent; the node itself is not changed.
        PolicyInfo probe = new PolicyInfo(attributesNode.getClassName());
        probe.getAttributes().setPolicyType(getClassType());
        probe.getAttributes().setEnableAccelerator(true);
        probe.getAttributes().setStorageUnits(getStorageUnits());
        try {
            policyPortal().validateFastBackupResidence(probe, false);
        } catch (PortalException e) {
            lastErrorComponent = storageUnitCombo;
            // Any refusal by the server becomes the panel's input error, focused on the storage
            // combo.
            throw new EditorInputException(BackupPoliciesUtil.composeFastBackupInvalidSTUMessage(true,
                acceleratorServerTypes, e, ""));
        }
    }

    protected String validateStorageUnit(IStorageUnitData su)
    {
        return validateStorageUnit(su, true, true, true, 0, getFrozenImage(), null);
    }

    //---------------------------------------------------------------------------
    // AttributesEditor
    //---------------------------------------------------------------------------

    /**
     * True when a shown value differs from the policy's, on this tab or the Oracle RMAN tab.
     */
    public boolean haveAttributesChanged()
    {
        // Edits held by an enabled Oracle RMAN tab count as changes of this tab too.
        return haveAttributesChanged(attributesNode) || oracleEdits() != null;
    }

    /**
     * True when a shown value differs from the node's.
     */
    public boolean haveAttributesChanged(AttributesNode node)
    {
        if (node == null) {
            return false;
        }
        // Dependent values are compared only where they apply: the checkpoint interval only with
        // checkpoint on, the date only while active, the indexing server only with indexing on,
        // and the alternate client and data mover type only when that method is used.
        return getClassType() != node.getClassType()
            || !same(first(getStorageUnits()), first(node.getStorageUnits()))
            || !same(volumePoolValue(), first(node.getVolumePools()))
            || !same(getDataClassification(), node.getDataClassification())
            || !same(first(getShareGroups()), first(node.getShareGroups()))
            || getCheckpointRestart() != node.getCheckpointRestart()
            || (getCheckpointRestart() && getCheckpointRestartInterval() != node.getCheckpointRestartInterval())
            || getMaxJobsPerClass() != node.getMaxJobsPerClass()
            || getPriority() != node.getPriority()
            || getActive() != node.getActive()
            // the date as the field shows it, to the minute
            || (getActive() && node.getEffectiveDate() != null
                && getEffectiveDate().getTime() / 60000 != node.getEffectiveDate().getTime() / 60000)
            || !same(getKeywordPhrase(), node.getKeywordPhrase())
            || getFollowNFS() != node.getFollowNFSMounts()
            || getCrossMountPoints() != node.getCrossMountPoints()
            || getCompression() != node.getCompression()
            || getEncryption() != node.getEncryption()
            || getTrueImageRecovery() != node.getTrueImageRecovery()
            || getTIRMoveDetection() != node.getTIRMoveDetection()
            || getIFRFR() != node.getIfrfr()
            || getConcurrentDataStreams() != node.getConcurrentDataStreams()
            || getBareMetalRestore() != node.getBareMetalRestore()
            || getBlockLevelIncr() != node.getBlockLevelIncr()
            || isGranularRestore() != node.isGranularRestore()
            || isEnableAccelerator() != node.isEnableAccelerator()
            || getIgnoreClientDirect() != node.getIgnoreClientDirect()
            || isIndexing() != node.isIndexing()
            || (isIndexing() && !same(getIndexingServer(), node.getIndexingServer()))
            || getFrozenImage() != node.getFrozenImage()
            || !same(getSnapshotMethod(), node.getSnapshotMethod())
            || !same(getSnapshotMethodArgs(), node.getSnapshotMethodArgs())
            || getRetainSnapshots() != node.getRetainSnapshots()
            || getOffhostBackup() != node.getOffhostBackup()
            || getUseAlternateClient() != node.getUseAlternateClient()
            || (getUseAlternateClient() && !same(getAlternateClient(), node.getAlternateClientName()))
            || getUseDataMover() != node.getUseDataMover()
            || (getUseDataMover() && getDataMoverType() != node.getDataMoverType())
            || isUseVirtualMachine() != node.isUseVirtualMachine()
            || !same(getVMProxyServerName(), node.getVMProxyServerName())
            || !same(getHyperVMachineName(), node.getHyperVMachineName())
            || BackupPoliciesUtil.areApplicationProtectionAttrsDiff(getApplicationProtectionAttrs(), node.getApplicationProtectionAttrs());
    }

    private static boolean same(Object a, Object b)
    {
        // Null and "" count as equal, so same(null, "") and same("", null) are true and an emptied
        // field matches a policy without that value; otherwise equals decides.
        return (a == null) ? (b == null || "".equals(b)) : (a.equals(b) || ("".equals(a) && b == null));
    }

    public boolean havePreferredServersChanged()
    {
        return preferredServersChanged;
    }

    public int getClassType()
    {
        // Without rules, without a selection or for an unknown name (a negative result), the
        // node's type is used, and -1 when there is no node either.
        Object selected = policyTypeCombo.getSelectedItem();
        if (rules != null && selected != null) {
            int type = rules.getClassType(selected.toString());
            if (type >= 0) {
                return type;
            }
        }
        return (attributesNode != null) ? attributesNode.getClassType() : -1;
    }

    public void setVolumePools(String[] pools)
    {
        super.setVolumePools(pools);
    }

    public String[] getVolumePools()
    {
        // The shown pool; with none selected, the base class's list instead.
        String pool = volumePoolValue();
        return (pool != null) ? new String[] { pool } : super.getVolumePools();
    }

    public String[] getStorageUnits()
    {
        // Any available travels as no unit, as the schedule panel sends it.
        String unit = storageUnitValue();
        return new String[] { isAny(unit) ? null : unit };
    }

    public String[] getShareGroups()
    {
        // With no or an empty selection the base class's list is used; the shown "any" and "none"
        // labels are sent as "*ANY*" and "*NONE*".
        Object item = shareGroupCombo.getSelectedItem();
        if (item == null || "".equals(item)) {
            return super.getShareGroups();
        }
        String group = item.toString();
        if (group.equals(ANY_STRING)) {
            group = "*ANY*";
        } else if (group.equals(NONE_STRING)) {
            group = "*NONE*";
        }
        return new String[] { group };
    }

    public void setShareGroupListProvider(IShareGroupListProvider provider)
    {
        shareGroupListProvider = provider;
        shareGroupCombo.setShareGroupListProvider(provider);
    }

    public void setStorageUnitProvider(StorageUnitDataProvider provider)
    {
        // After a new provider, the combo is refilled with its units, keeping the first unit the
        // base class holds.
        super.setStorageUnitProvider(provider);
        fillStorageUnits(first(super.getStorageUnits()));
    }

    public boolean getCheckpointRestart()
    {
        return checkpointCheck.isSelected();
    }

    public int getCheckpointRestartInterval()
    {
        // A field that does not parse yields the node's value (0 without a node), so it reads as
        // unchanged; validateInput still rejects it when the field is enabled.
        return parse(checkpointField, (attributesNode != null) ? attributesNode.getCheckpointRestartInterval() : 0);
    }

    public int getPriority()
    {
        return parse(priorityField, (attributesNode != null) ? attributesNode.getPriority() : 0);
    }

    /**
     * Integer.MAX_VALUE means no limit.
     */
    public int getMaxJobsPerClass()
    {
        // Example: checked with "7" gives 7, checked with "x" gives 1, unchecked gives
        // Integer.MAX_VALUE.
        return limitJobsCheck.isSelected() ? parse(maxJobsField, 1) : Integer.MAX_VALUE;
    }

    private static int parse(CommonTextField field, int otherwise)
    {
        // Leading and trailing blanks are ignored; anything else that is not an int gives the
        // fallback.
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public String getKeywordPhrase()
    {
        // Blank input counts as no keyword phrase (null).
        String keyword = keywordField.getText().trim();
        return (keyword.length() == 0) ? null : keyword;
    }

    public boolean getActive()
    {
        return activeCheck.isSelected();
    }

    public Date getEffectiveDate()
    {
        // Seconds and milliseconds are zeroed so the result matches the minute shown in the
        // editor.
        Calendar c = Calendar.getInstance();
        c.setTime((Date) effectiveDateSpinner.getValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public boolean getCompression()
    {
        return compressionCheck.isSelected();
    }

    public boolean getFollowNFS()
    {
        return followNFSCheck.isSelected();
    }

    public boolean getCrossMountPoints()
    {
        return crossMountPointsCheck.isSelected();
    }

    public boolean getTrueImageRecovery()
    {
        return tirCheck.isSelected();
    }

    public boolean getTIRMoveDetection()
    {
        // Move detection counts only with true image recovery on, whatever its own box shows.
        return tirCheck.isSelected() && tirMoveDetectionCheck.isSelected();
    }

    public boolean getIFRFR()
    {
        return ifrfrCheck.isSelected();
    }

    public int getEncryption()
    {
        // Only 0 or 1 is ever reported.
        return encryptionCheck.isSelected() ? 1 : 0;
    }

    public boolean getBlockLevelIncr()
    {
        return blockIncrementalCheck.isSelected();
    }

    /**
     * Set by the virtual machine tab, which shows the same option.
     */
    public void setBlockLevelIncremental(boolean bli)
    {
        blockIncrementalCheck.setSelected(bli);
    }

    public boolean getConcurrentDataStreams()
    {
        return multipleStreamsCheck.isSelected();
    }

    public boolean getBareMetalRestore()
    {
        return bareMetalRestoreCheck.isSelected();
    }

    public boolean isGranularRestore()
    {
        return granularRestoreCheck.isSelected();
    }

    public boolean isEnableAccelerator()
    {
        return acceleratorCheck.isSelected();
    }

    public boolean isOptimizedBackup()
    {
        return (attributesNode != null) && attributesNode.isOptimizedBackup();
    }

    public boolean getFrozenImage()
    {
        return frozenImageCheck.isSelected();
    }

    public boolean getOffhostBackup()
    {
        return offhostCheck.isSelected();
    }

    public boolean getRetainSnapshots()
    {
        return retainSnapshotsCheck.isSelected();
    }

    public boolean getUseAlternateClient()
    {
        // Offhost must also be on; a selected radio with offhost off reads as not used. The same
        // holds for the data mover below.
        return offhostCheck.isSelected() && alternateClientRadio.isSelected();
    }

    public String getAlternateClient()
    {
        String name = alternateClientField.getText().trim();
        return (name.length() == 0) ? null : name;
    }

    public boolean getUseDataMover()
    {
        return offhostCheck.isSelected() && dataMoverRadio.isSelected();
    }

    /**
     * 1 third-party copy device, 2 media server, 3 network attached storage.
     */
    public int getDataMoverType()
    {
        // Index plus one; no selection (-1) would give 0.
        return dataMoverCombo.getSelectedIndex() + 1;
    }

    public boolean isUseVirtualMachine()
    {
        // Policy type 40 always counts as using a virtual machine, with or without offhost.
        return (offhostCheck.isSelected() && virtualMachineRadio.isSelected()) || getClassType() == 40;
    }

    public String getVMProxyServerName()
    {
        return vmProxyServer;
    }

    public void setVMProxyServer(String server)
    {
        // Unlike the control-driven values, these setters count as an edit at once; during loading
        // edited() ignores them.
        vmProxyServer = server;
        edited();
    }

    public boolean isUseHyperVMachine()
    {
        // Policy type 41 always counts as using a Hyper-V machine; other types follow the node.
        return getClassType() == 41 || (attributesNode != null && attributesNode.isUseHyperVMachine());
    }

    public String getHyperVMachineName()
    {
        return hyperVServer;
    }

    public void setHyperVServer(String server)
    {
        hyperVServer = server;
        edited();
    }

    public String getSnapshotMethod()
    {
        return snapshotMethod;
    }

    public void setSnapShotMethod(String method)
    {
        // another method does not take the arguments of the one it replaces
        if (method == null || !method.equals(snapshotMethod)) {
            snapshotMethodArgs = null;
        }
        // The new method is stored only after the arguments have been dropped for a different or
        // null method.
        snapshotMethod = method;
        edited();
    }

    public Properties getSnapshotMethodArgs()
    {
        return snapshotMethodArgs;
    }

    public void setSnapshotMethodArgs(Properties args)
    {
        snapshotMethodArgs = args;
        edited();
    }

    public List getSecondarySnapshotMethods()
    {
        return (attributesNode != null) ? attributesNode.getSecondarySnapshotMethods() : null;
    }

    public int getApplicationConsistent()
    {
        // Values that this tab does not show come from the node; without a node application
        // consistency defaults to 1.
        return (attributesNode != null) ? attributesNode.getApplicationConsistent() : 1;
    }

    public boolean getApplicationDiscovery()
    {
        return (attributesNode != null) && attributesNode.isAutoDiscoveryEnabled();
    }

    public String getDataClassification()
    {
        Object item = dataClassificationCombo.getSelectedItem();
        return (item == null || NO_CLASSIFICATION.equals(item)) ? null : item.toString();
    }

    public void setDataClassification(String dataClassification)
    {
        fillDataClassifications(dataClassification);
    }

    public void setDataClassificationProvider(IDataClassificationListProvider provider)
    {
        dataClassificationProvider = provider;
    }

    public void setIndexingServerProvider(IIndexingServerProvider provider)
    {
        indexingServerProvider = provider;
    }

    public int getExchangeDatabaseBackupSrc()
    {
        return (attributesNode != null) ? attributesNode.getExchangeDbBackupSrc() : IExchangeBackupSourceType.OFF;
    }

    public String[] getExchangePreferredServers()
    {
        Vector servers = preferredServers;
        // An array copy of the list; no list gives an empty array.
        return (servers == null) ? new String[0] : (String[]) servers.toArray(new String[servers.size()]);
    }

    public boolean isResidenceSS()
    {
        // True only when the choice is not a known storage unit but does name a storage service.
        IStorageUnitData unit = selectedStorageUnitData();
        if (unit == null) {
            unit = getStorageService(storageUnitValue());
            return unit != null;
        }
        return false;
    }

    public void setResidenceIsStorageService(boolean residenceIsSS)
    {
        // Only switching to a storage service refills the combo, showing the node's first unit
        // again.
        if (residenceIsSS && attributesNode != null) {
            fillStorageUnits(first(attributesNode.getStorageUnits()));
        }
    }

    public void setClassId(String classId)
    {
        this.classId = classId;
    }

    public String getClassID()
    {
        return classId;
    }

    public boolean getIgnoreClientDirect()
    {
        return ignoreClientDirectCheck.isSelected();
    }

    public boolean isIndexing()
    {
        return indexingCheck.isSelected();
    }

    public String getIndexingServer()
    {
        Object item = indexingServerCombo.getSelectedItem();
        return (item == null) ? null : item.toString();
    }

    public String[] getApplicationProtectionAttrs()
    {
        // the VMware tab's choices once it has loaded, else the policy's
        Object dialog = getParentDialog();
        EditVMWarePanel tab = (dialog instanceof EditClassDialog) ? ((EditClassDialog) dialog).getVMPanel() : null;
        // tabLoadComplete false means the VMware tab has not filled in its choices yet, so the
        // policy's values stand.
        return (tab != null && tab.tabLoadComplete) ? tab.getAscAppandAttrs()
            : (attributesNode != null) ? attributesNode.getApplicationProtectionAttrs() : null;
    }

    /**
     * The Oracle RMAN tab of the dialog while it holds edits, from which the RMAN settings are
     * then taken; null otherwise, when they are the policy's.
     */
    private EditOracleRMANAttributesPanel oracleEdits()
    {
        Object dialog = getParentDialog();
        EditOracleRMANAttributesPanel tab = (dialog instanceof EditClassDialog)
            ? ((EditClassDialog) dialog).getOracleAttributesPanel() : null;
        // The tab must be enabled and report edits; otherwise every Oracle getter below falls back
        // to the node, or to null without one.
        return (tab != null && tab.isEnabled() && tab.hasAttributesChanged()) ? tab : null;
    }

    public String getOraBkupDataFileNameFmt()
    {
        EditOracleRMANAttributesPanel tab = oracleEdits();
        return (tab != null) ? tab.getOraBkupDataFileNameFmt() : (attributesNode != null) ? attributesNode.getOraBkupDataFileNameFmt() : null;
    }

    public String getOraBkupArchFileNameFmt()
    {
        EditOracleRMANAttributesPanel tab = oracleEdits();
        return (tab != null) ? tab.getOraBkupArchFileNameFmt() : (attributesNode != null) ? attributesNode.getOraBkupArchFileNameFmt() : null;
    }

    public String getOraBkupCtrlFileNameFmt()
    {
        EditOracleRMANAttributesPanel tab = oracleEdits();
        return (tab != null) ? tab.getOraBkupCtrlFileNameFmt() : (attributesNode != null) ? attributesNode.getOraBkupCtrlFileNameFmt() : null;
    }

    public String getOraBkupFraFileNameFmt()
    {
        EditOracleRMANAttributesPanel tab = oracleEdits();
        return (tab != null) ? tab.getOraBkupFraFileNameFmt() : (attributesNode != null) ? attributesNode.getOraBkupFraFileNameFmt() : null;
    }

    public String getOraBkupSetId()
    {
        EditOracleRMANAttributesPanel tab = oracleEdits();
        return (tab != null) ? tab.getOraBkupSetId() : (attributesNode != null) ? attributesNode.getOraBkupSetId() : null;
    }

    public Properties getOraBkupDataFileArgs()
    {
        EditOracleRMANAttributesPanel tab = oracleEdits();
        return (tab != null) ? tab.getOraBkupDataFileArgs() : (attributesNode != null) ? attributesNode.getOraBkupDataFileArgs() : null;
    }

    public Properties getOraBkupArchLogArgs()
    {
        EditOracleRMANAttributesPanel tab = oracleEdits();
        return (tab != null) ? tab.getOraBkupArchLogArgs() : (attributesNode != null) ? attributesNode.getOraBkupArchLogArgs() : null;
    }

    public int getClientListType()
    {
        return clientListType;
    }

    public void setClientListType(int type)
    {
        clientListType = type;
    }

    public int getFileListType()
    {
        return fileListType;
    }

    public void setFileListType(int type)
    {
        fileListType = type;
    }

    //---------------------------------------------------------------------------
    // ClassAttributeRule.PolicyAttributes: the current selections
    //---------------------------------------------------------------------------

    public boolean getBlockLevelIncrSelection()
    {
        // The rule reads the current choices through these getters to decide which other options
        // may be edited.
        return getBlockLevelIncr();
    }

    public boolean getMultipleDataStreamsSelection()
    {
        return getConcurrentDataStreams();
    }

    public boolean getSnapshotBackupSelection()
    {
        return getFrozenImage();
    }

    public boolean getUseDataMoverSelection()
    {
        return getUseDataMover();
    }

    public boolean getOffhostBackupSelection()
    {
        return getOffhostBackup();
    }

    public boolean getRetainSnapshotsSelection()
    {
        return getRetainSnapshots();
    }

    public boolean getCheckpointRestartSelection()
    {
        return getCheckpointRestart();
    }

    public boolean getBareMetalRestoreSelection()
    {
        return getBareMetalRestore();
    }

    public boolean getEncryptionSelection()
    {
        // Reads the box directly; the same as getEncryption() != 0.
        return encryptionCheck.isSelected();
    }

    public boolean getGranularRestoreSelection()
    {
        return isGranularRestore();
    }

    public boolean getEnableAcceleratorSelection()
    {
        return isEnableAccelerator();
    }

    public boolean isSLPSnapDupeType()
    {
        return (attributesNode != null) && attributesNode.isSLPSnapDupeType();
    }

    //---------------------------------------------------------------------------
    // Validation indications for the dialog
    //---------------------------------------------------------------------------

    /**
     * Snapshot clients are checked by the server when snapshot backups are switched on or their
     * method or type changes.
     */
    public boolean isFrozenImageValidationIndicated()
    {
        // Example: a policy already taking snapshots with the same method and type needs no check;
        // turning snapshots on, or changing the method or the type, does.
        return getFrozenImage() && attributesNode != null
            && (!attributesNode.getFrozenImage()
                || !same(getSnapshotMethod(), attributesNode.getSnapshotMethod())
                || getClassType() != attributesNode.getClassType());
    }

    /**
     * The storage lifecycle topology is checked when snapshots go to a storage lifecycle policy.
     */
    public boolean isTopologyValidationRequired()
    {
        // Applies only to the cases above where the chosen storage also names a storage service.
        return isFrozenImageValidationIndicated() && isResidenceSS();
    }

    //---------------------------------------------------------------------------
    // EditClassTabPanel
    //---------------------------------------------------------------------------

    /**
     * Before the tab shows, the lists its combos offer are fetched from the server.
     */
    public void showTab()
    {
        // Without a view nothing is fetched and the combos keep their contents.
        final BackupPoliciesView currentView = getView();
        if (currentView == null) {
            return;
        }
        new SwingWorker() {
            // construct only asks each provider to fetch its list; no control is touched there.
            public Object construct() {
                if (dataClassificationProvider != null) {
                    dataClassificationProvider.getDataClassificationList(currentView.getUIArgumentSupplier(),
                                                                         currentView.getMessageLogger());
                }
                if (indexingServerProvider != null) {
                    indexingServerProvider.getIndexingServerList(currentView.getUIArgumentSupplier(),
                                                                 currentView.getMessageLogger());
                }
                if (shareGroupListProvider != null) {
                    shareGroupListProvider.fetchShareGroupList(currentView.getUIArgumentSupplier());
                }
                return null;
            }

            // finished refills the combos under loading, so the refills are not edits.
            public void finished() {
                loading = true;
                try {
                    // Passing the current choice keeps it selected in the new list, appended if
                    // the list lacks it.
                    fillDataClassifications(getDataClassification());
                    fillIndexingServers(getIndexingServer());
                    // the policy's owner (or the one picked) is selected again in the new list
                    String owner = first(getShareGroups());
                    shareGroupCombo.updateShareGroupList();
                    shareGroupCombo.setSelectedItem(owner);
                } finally {
                    loading = false;
                }
            }
        }.start();
    }

    public void cleanupTab()
    {
        // The snapshot dialog and its listeners belong to this tab's session; showing the tab
        // again creates a new dialog.
        if (snapshotOptionsDialog != null) {
            snapshotOptionsDialog.dispose();
            snapshotOptionsDialog = null;
        }
        removeAllSnapshotParameterListeners();
    }

    public String getHelpID()
    {
        return "BPMAttributesHelp";
    }

    //---------------------------------------------------------------------------
    // ClassVariableEditPanel
    //---------------------------------------------------------------------------

    protected void setEnabledStorageUnit()
    {
        // Storage unit, pool and share group are also locked while multiple copies are selected.
        storageUnitCombo.setEnabled(rule != null && rule.classStorUnitEditable && !isMultipleCopiesSelected());
    }

    protected void setEnabledVolumePool()
    {
        volumePoolCombo.setEnabled(rule != null && rule.classVolPoolEditable && !isMultipleCopiesSelected());
    }

    protected void setEnabledShareGroup()
    {
        shareGroupCombo.setEnabled(rule != null && rule.classShareGroupEditable && !isMultipleCopiesSelected());
    }

    protected void dataClassChanged(PropertyChangeEvent evt)
    {
        // Changes that the base class reports for data classification, storage unit and indexing
        // server are mirrored into the combos.
        setDataClassification((String) evt.getNewValue());
    }

    protected void storageUnitChanged(PropertyChangeEvent evt)
    {
        IStorageUnitData unit = (IStorageUnitData) evt.getNewValue();
        // Selecting the same label again is skipped, since the storage combo's handler would
        // otherwise refill the pools and count an edit.
        if (unit != null && !unit.getLabel().equals(storageUnitValue())) {
            storageUnitCombo.setSelectedItem(unit.getLabel());
        }
    }

    protected void indexingServerChanged(PropertyChangeEvent evt)
    {
        indexingServerCombo.setSelectedItem(evt.getNewValue());
    }

    //---------------------------------------------------------------------------
    // Snapshot options
    //---------------------------------------------------------------------------

    private void showSnapshotOptions()
    {
        // The dialog and the lists for the methods' list parameters are fetched once; later
        // openings reuse them.
        if (snapshotOptionsDialog == null) {
            String policyName = (attributesNode != null) ? attributesNode.getClassName() : "";
            snapshotOptionsDialog = new SnapshotOptionsDlg(getParentDialog(), this,
                Util.format(SNAPSHOT_OPTIONS_TITLE, policyName), true, false, false, true);
            snapshotOptionsDialog.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    snapshotOptionsClosed();
                }
            });
            // the choices of the methods' list parameters
            try {
                // A failure is shown, but the dialog is still kept and opened without those lists.
                snapshotOptionsDialog.setFimMethodInfos(PortalControl.getServerPortal(getView().getUIArgumentSupplier())
                    .getHostPropertiesDelegate().fetchFIMMethods());
            } catch (PortalException e) {
                vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
            }
        }
        // The method list is asked for again on each opening, for the current node and panel.
        String[] methods = (snapshotMethodProvider != null && attributesNode != null)
            ? snapshotMethodProvider.getPolicySnapshotMethods(attributesNode, this, getView()) : new String[0];
        snapshotOptionsDialog.setSnapshotList(methods);
        try {
            // Without a method nothing is preselected; a method without arguments gets an empty
            // set.
            if (snapshotMethod != null) {
                snapshotOptionsDialog.setSelectedSnapshot(snapshotMethod,
                    (snapshotMethodArgs != null) ? snapshotMethodArgs : new Properties());
            }
        } catch (vrts.nbu.admin.policymgmt.common.SnapshotParametersException e) {
            vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
        }
        snapshotOptionsDialog.setVisible(true);
    }

    private void snapshotOptionsClosed()
    {
        // On result 0 the parameters are validated and, on an error, the message is shown and the
        // dialog stays open; result 2 shows help and keeps it open; any other result closes it
        // unchanged.
        switch (snapshotOptionsDialog.getResult()) {
        case 0:
            String error = snapshotOptionsDialog.validateParameterValues();
            if (error != null) {
                vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil.showErrorMessage(snapshotOptionsDialog, error);
                return;
            }
            Properties selected = snapshotOptionsDialog.getSelectedSnapshot();
            // The dialog returns the method under the key "method" together with its arguments;
            // removing the key leaves only the arguments, so {method=m, cache=c} becomes method m
            // with {cache=c}.
            String method = selected.getProperty("method");
            selected.remove("method");
            snapshotMethod = method;
            snapshotMethodArgs = selected;
            // Hidden only after a valid choice; the new method then counts as an edit.
            snapshotOptionsDialog.setVisible(false);
            edited();
            break;
        case 2:
            Util.showHelpTopic("AdvancedClient", "SnapshotOptionshelp", snapshotOptionsDialog);
            break;
        default:
            snapshotOptionsDialog.setVisible(false);
            break;
        }
    }

    public void addSnapshotParameterListener(SnapshotParameterListener listener)
    {
        synchronized (snapshotListeners) {
            snapshotListeners.add(listener);
        }
    }

    public void removeAllSnapshotParameterListeners()
    {
        synchronized (snapshotListeners) {
            snapshotListeners.clear();
        }
    }

    public void fireSnapshotParameterEvent(SnapshotParameterEvent event)
    {
        SnapshotParameterListener[] listeners;
        synchronized (snapshotListeners) {
            // Listeners are copied under the lock and called outside it.
            listeners = (SnapshotParameterListener[]) snapshotListeners.toArray(new SnapshotParameterListener[0]);
        }
        for (int i = 0; i < listeners.length; i++) {
            // Exception events go to snapshotParameterException and every other type to
            // snapshotParameterProvided.
            if (event.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
                listeners[i].snapshotParameterException(event.getException());
            } else {
                listeners[i].snapshotParameterProvided(event);
            }
        }
    }

    /**
     * The parameters of a snapshot method, each at its default, are the method's entry of the
     * server's snapshot method list; the dialog puts the policy's own arguments over them. A list
     * parameter's default names its list, which the dialog is given for the parameter.
     */
    public void getSnapshotParameters(final String method)
    {
        // Asks the server for its whole snapshot method list and answers for the one method
        // through the snapshot parameter listeners.
        final SnapshotPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier()).getSnapshotPortal();
        SnapshotModelAdapter listener = new SnapshotModelAdapter() {
            public void modelChanged(SnapshotModelEvent e) {
                // The listener may also see other snapshot model events; only replies carrying the
                // method list are handled.
                if (e.getEventType() != SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS
                    && e.getEventType() != SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
                    return;
                }
                // Removed on the first reply or failure, so each request is answered once.
                portal.removeSnapInfoListModelListener(this);
                SnapshotInfo[] methods = e.getCompleteFrozenImageInfo();
                SnapshotInfo info = null;
                // If several entries share the name, the last one wins.
                for (int i = 0; methods != null && i < methods.length; i++) {
                    if (methods[i] != null && methods[i].getMethod().equals(method)) {
                        info = methods[i];
                    }
                }
                SnapshotParameterEvent event;
                // A method the server does not list is reported as an exception event naming it.
                if (info == null) {
                    event = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
                    event.setException(new SnapshotParametersException(Util.format(UNSUPPORTED_SNAPSHOT_METHOD_MSG, method)));
                } else {
                    HashMap lists = new HashMap();
                    FrozenImageParameter[] params = info.getParameters();
                    for (int i = 0; params != null && i < params.length; i++) {
                        // Only combo-type parameters carry lists; their values, keyed by alias, go
                        // to the dialog.
                        if (FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO.equals(params[i].type)
                            || FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO.equals(params[i].type)) {
                            lists.put(params[i].alias, params[i].value);
                        }
                    }
                    if (snapshotOptionsDialog != null) {
                        snapshotOptionsDialog.setDefaultCombo(lists);
                    }
                    // Success events carry the panel as source; failures carry the method name.
                    event = new SnapshotParameterEvent(EditAttributesPanel.this, SnapshotParameterEvent.TYPE_GET_METHOD);
                    event.setSnapshotInfo(info);
                }
                fireSnapshotParameterEvent(event);
            }

            public void portalException(PortalExceptionEvent e) {
                portal.removeSnapInfoListModelListener(this);
                SnapshotParameterEvent event = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
                event.setException(e.getPortalException());
                fireSnapshotParameterEvent(event);
            }
        };
        // The listener is registered before the request is sent.
        portal.addSnapInfoListModelListener(listener);
        portal.getServerSnapshotMethods(listener);
    }

    /**
     * The cache devices a client may use are the values the policy's snapshot arguments name for
     * its cache.
     */
    public void getCacheDevices(String client)
    {
        SnapshotParameterEvent event = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
        // No server call: a cache argument "a,b" gives devices a and b, and a missing or empty one
        // gives none.
        String cache = (snapshotMethodArgs != null) ? snapshotMethodArgs.getProperty("cache") : null;
        event.setCacheDevices((cache != null && cache.length() > 0) ? cache.split(",") : new String[0]);
        fireSnapshotParameterEvent(event);
    }

    public void validateClientCacheDevice(String client, String cacheDevice)
    {
        SnapshotParameterEvent event = new SnapshotParameterEvent(client, SnapshotParameterEvent.TYPE_VALIDATE_CACHE_DEVICE);
        event.setValidateCacheDeviceInfo(client, cacheDevice);
        String cache = (snapshotMethodArgs != null) ? snapshotMethodArgs.getProperty("cache") : null;
        // A device counts as known only if the policy's cache argument lists it: with "a,b", "b"
        // is available and "c" is not found.
        boolean known = cache != null && java.util.Arrays.asList(cache.split(",")).contains(cacheDevice);
        event.setCacheDeviceState(known ? SnapshotParameterEvent.CACHE_DEVICE_STATE_AVAILABLE
                                        : SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_FOUND);
        fireSnapshotParameterEvent(event);
    }

    //---------------------------------------------------------------------------
    // Exchange preferred servers
    //---------------------------------------------------------------------------

    /**
     * Sets the preferred servers chosen in the preferred server dialog.
     */
    public void setPreferredServers(Vector servers)
    {
        preferredServers = servers;
        // Counts as an edit at once, but enabled states are not re-derived.
        preferredServersChanged = true;
        fireStateChanged();
    }

    private void showPreferredServers()
    {
        Frame frame = Util.getFrame(this);
        final PreferredServerPresenter presenter = new PreferredServerPresenter(frame, this, true);
        presenter.setTitle(Util.format(PREFERRED_SERVERLIST_TITLE, (attributesNode != null) ? attributesNode.getClassName() : ""));
        // Fetches in the background and shows the presenter with the result; on failure the
        // adapter shows the error instead.
        fetchPreferredServersForPolicy(new PreferredServerAdapter() {
            public void fetchPreferredServersSucceeded(Vector servers) {
                presenter.showView(servers);
            }
        });
    }

    public void fetchPreferredServersForPolicy(final IPreferredServerListener listener)
    {
        new SwingWorker() {
            public Object construct() {
                try {
                    // The exception is returned rather than thrown, so finished can tell a failure
                    // from a result by its type.
                    return policyPortal().fetchPreferredServersList(getView().getUIArgumentSupplier().getServerName());
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object value = getValue();
                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) value));
                } else {
                    listener.fetchPreferredServersSucceeded((Vector) value);
                }
            }
        }.start();
    }

    public void savePreferredServersForPolicy(final int option, final IPreferredServerListener listener)
    {
        // A null list is sent as an empty one; the Vector captured here is also what the success
        // callback receives.
        final Vector servers = (preferredServers != null) ? preferredServers : new Vector();
        new SwingWorker() {
            public Object construct() {
                try {
                    policyPortal().updatePreferredServersList(getView().getUIArgumentSupplier().getServerName(),
                                                              option, servers);
                    return null;
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object value = getValue();
                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) value));
                } else {
                    // Only a successful save clears the changed flag.
                    preferredServersChanged = false;
                    listener.updatePreferredServersSucceeded(servers);
                }
            }
        }.start();
    }

    private IPolicyPortal policyPortal()
    {
        return PortalControl.getServerPortal(getView().getUIArgumentSupplier()).getPolicyPortal();
    }

    /**
     * Reports a failed preferred server request to the user.
     */
    private abstract class PreferredServerAdapter implements IPreferredServerListener {
        /**
         * A successful save makes the saved list the panel's; subclasses supply
         * fetchPreferredServersSucceeded.
         */
        public void updatePreferredServersSucceeded(Vector servers) {
            preferredServers = servers;
        }

        /**
         * Errors are shown over the window holding the panel.
         */
        public void portalException(PortalExceptionEvent event) {
            vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil.showErrorMessage(
                SwingUtilities.getWindowAncestor(EditAttributesPanel.this),
                event.getPortalException().getMessage());
        }
    }
}
