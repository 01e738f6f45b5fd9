package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageUnitDataTypeI;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.policymgmt.common.ShareGroupComboBox;
import vrts.nbu.admin.policymgmt.common.VolumePoolComboBox;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolNameValidator;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.nbu.admin.policymgmt.util.JNICalendarSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SigScheduleUI;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;
import vrts.nbu.admin.sumgmt2.StorageServiceData;

/**
 * This is a panel allowing a user to edit schedule data applicable to a single
 * class.
 *
 */
public class EditSchedulePanel extends ClassVariableEditPanel
        implements ScheduleEditor, IDataClassificationSelectionProvider, LocalizedString, BackupPoliciesConstants,
        NBUHelpConstants, ClassVariableEditPanel.MultipleCopiesConfigurationConsumer {

    /**
     * Value of the virtual machine backup property denoting that a full virtual
     * machine backup was requested.
     */
    private static final String FULL_VM_BACKUP_VALUE = "1";

    /**
     * Snapshot method argument key holding the type of virtual machine backup the
     * user selected.
     */
    private static final String VIRTUAL_MACHINE_BACKUP_KEY = "Virtual_machine_backup";

    public static int HIGH_PRI_DEBUG_LEVEL = 8;
    public static int MED_PRI_DEBUG_LEVEL = 16;

    /**
     * left/right margin of the destination panel
     */
    static int DESTINATION_PANEL_LEFT_MARGIN = 10;
    static int DESTINATION_PANEL_RIGHT_MARGIN = 10;

    /**
     * ADD_MODE applies rule defaults for MPX, frequency and retention on type changes, while
     * other modes keep loaded values. In CHANGE_MODE with multiple copies selected, the getters
     * return only the first original unit, pool and share group. It also picks the help topic.
     */
    private int dialogMode;

    /**
     * Fallback MPX bounds used when no rule is set; rules replace them in setMPX and setMaxMPX.
     * MPX_COL is the spinner width in columns.
     */
    private static int MPX_MIN = 1;
    private static int MPX_MAX = 32;
    private static int MPX_INC = 1;
    private static int MPX_COL = 2;

    /**
     * duplicationPrioritySpinner constants
     */
    private static final int DUPLICATION_PRIORITY_MIN = 0;
    private static final int DUPLICATION_PRIORITY_MAX = 99999;
    private static final int DUPLICATION_PRIORITY_INC = 1;
    private static final int DUPLICATION_PRIORITY_COLUMNS = 6;

    // empty arrays to be returned by functions that return arrays
    private static Date[] EMPTY_DATE_ARRAY = new Date[0];
    private static short[] EMPTY_SHORT_ARRAY = new short[0];
    private static int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * Property name of selectedScheduleType property.
     */
    public static final String SELECTED_SCHEDULE_TYPE_CHANGED = "selectedScheduleType"; //$NON-NLS-1$

    /**
     * State of calendar option has changed.
     */
    public static final String CALENDAR_ENABLED_STATE_CHANGED = "calendarEnabledState"; //$NON-NLS-1$

    /**
     * The type of the currently selected schedule type. A value of -1 indicates
     * that there is no current schedule type.
     */
    private int selectedScheduleType = -1;

    /**
     * List of supported schedule types.
     */
    private ScheduleTypeStrings scheduleTypes = null;

    /**
     * Per-copy retention levels, primary first, used only while the copy count is positive. Set
     * from the copies dialog or by setRetentionLevels.
     */
    private int[] retentionLevels = null;

    /**
     * Retention Level saved when multiple copies selected to use in case they are
     * de-selected.
     */
    private int saveRetentionLevel = -1;

    /**
     * Saved maximum number of multiplexed backups value.
     */
    private int saveMPX = -1;

    /**
     * The list of storage units based on the original values passed to the editor.
     */
    private String[] originalStorageUnits = null;

    /**
     * The list of volume pools based on the original values passed to the editor.
     */
    private String[] originalVolumePools = null;

    /**
     * The list of share groups based on the original values passed to the editor.
     */
    private String[] originalShareGroups = null;

    /**
     * The tab holding the last component in error, so that it can be selected
     * before focus is given to that component.
     */
    private Component lastErrorComponentTab = null;

    /** Validator for schedule name. */
    private ScheduleNameValidator scheduleNameValidator = new ScheduleNameValidator();

    // ----------------------------------------------------------------------
    // GUI stuff
    // ----------------------------------------------------------------------

    /**
     * tabbed pane containing all of the tabs in this panel
     */
    private CommonTabbedPane tabbedPane;

    /**
     * required so that initial schedule window data isn't wider (or taller) than
     * the attributes tab
     */
    private Dimension tabbedPanePreferredSize = null;

    /**
     * main Attributes tab
     */
    private JPanel attributesPanel;

    /**
     * start window tab panel
     */
    private EditScheduleWindowPanel startWindowPanel;

    /**
     * exclude dates tab panel
     */
    private EditScheduleExcludeDatesPanel excludeDatesPanel;

    /**
     * calendar tab panel
     */
    private EditScheduleCalendarPanel calendarPanel;

    /**
     * SIG Schedule object used for keeping all calendar information. When
     * calendar support is disabled this object is used to hold the exclude dates.
     */
    private JNICalendarSchedule sigSchedule;

    /**
     * The list of exclude dates based on the original values passed to the editor.
     */
    private Date[] originalExcludeDates;

    /**
     * The list of include dates based on the original values passed to the editor.
     */
    private Date[] originalIncludeDates;

    /**
     * The list of days of week based on the original values passed to the editor.
     */
    private short[] originalDaysOfWeek;

    /**
     * The original days of week of calendar type 2.
     */
    private short[] originalDaysOfWeek2;

    /**
     * The list of days of month based on the original values passed to the editor.
     */
    private int[] originalDaysOfMonth;

    /**
     * Calendar information saved when calendar support is disabled, so that it can
     * be restored should the user enable calendar scheduling again.
     */
    private JNICalendarSchedule saveCalendarChanges;

    /*
     * Components of the attributes tab
     */

    /**
     * name label
     */
    private JVLabel nameLabel;

    /**
     * backup type label
     */
    private JVLabel backupTypeLabel;

    /**
     * schedule name
     */
    private DefaultTextField nameField;

    // each of these contain one of the requested types
    private LightComboBox backupTypeComboBox;

    /**
     * A check box that indicates whether the schedule uses synthetic backup.
     */
    private JVCheckBox syntheticBackupCheckBox;

    /**
     * A check box that indicates whether the schedule uses checksum validation.
     */
    private JVCheckBox checksumValidationCheckBox;

    /**
     * A check box that indicates whether the schedule is enabled for indexing
     */
    private JVCheckBox indexingCheckBox;

    /**
     * Label about indexing support
     */
    private MultilineLabel indexnigMessageLabel;

    /**
     * schedule options selector containing radio buttons for various scheduling
     * options. Only one option can be specified for each instance of this
     * selector.
     */
    private ScheduleOptionSelector scheduleOptionSelector;

    /**
     * This combo box is used for the storage unit selection.
     */
    private InnerStorageUnitComboBox storageUnitComboBox;

    /**
     * This combo box is used for the volume pool selection.
     */
    private InnerVolumePoolComboBox volumePoolComboBox;

    /**
     * The panel which shows single copy destination data.
     */
    private AbstractSingleCopyDestinationPanel singleCopyDestination;

    /**
     * Whether the storage unit and volume pool overrides are forced on for the
     * vault catalog backup schedule.
     **/
    private boolean overrideStuAndVolumePoolForVault = false;

    /**
     * Spinner for the duplication priority.
     */
    private DuplicationPrioritySpinner duplicationPrioritySpinner;

    /**
     * ShareGroupComboBox for the ShareGroup selection.
     **/
    private ShareGroupComboBox m_mediaOwnerComboBox;

    /**
     * Selects storage service lookup in setStorageUnit; changed only through setIsResidenceSS.
     */
    private boolean m_isResSS = false;

    // data objects used in the storage unit combo box
    private static IStorageUnitData BLANKDATA = new TypedStringData("");

    /**
     * These placeholders are single instances shared by all panels. InnerStorageUnitComboBox and
     * setStorageUnit select them in place of a real unit, and the retention combo box uses
     * DETERMINEDBYSLP.
     */
    private static IStorageUnitData MULTIPLEDATA = new TypedStringData(MULTIPLE_COPIES_COMBO_BOX_STRING);

    private static IStorageUnitData DETERMINEDBYSLP = new TypedStringData(DETERMINED_BY_SLP_STRING);

    private IShareGroupListProvider sgListProvider;

    // Marker used in place of a null value for attributes that carry no
    // selection.
    public static final String NULL_POINTER = "*NULL*";

    /**
     * Share group saved while the share group combo box is disabled.
     **/
    private String saveSharegroup = "*ANY*";

    /**
     * True only while CheckboxListener handles the storage unit override check box. Read by the
     * storage unit combo box listener and by InnerStorageUnitComboBox.setStorageServiceList.
     */
    private boolean isOrverideClicked;
    boolean initialIndexingState;

    // ----------------------------------------------------------------------
    // Simple Helper Classes.
    // ----------------------------------------------------------------------

    /**
     * Extended tabbed pane.
     */
    private class ExtendedTabbedPane extends CommonTabbedPane {
        /**
         * Gets the preferred size, retaining the initial tabbed panel's preferred size
         * if it hasn't been exceeded.
         *
         * @return tabbed pane's preferred size
         */
        public Dimension getPreferredSize() {
            Dimension ps = super.getPreferredSize();

            // The size captured in the constructor acts as a floor for each dimension. Example:
            // captured 600x400 and current 550x420 give 600x420. When neither captured dimension
            // is larger, the pane's own size is returned unchanged.
            if (tabbedPanePreferredSize != null
                    && (tabbedPanePreferredSize.width > ps.width || tabbedPanePreferredSize.height > ps.height)) {
                ps = new Dimension(Math.max(tabbedPanePreferredSize.width, ps.width),
                        Math.max(tabbedPanePreferredSize.height, ps.height));
            }

            return ps;
        }

    }

    /**
     * Panel that is shown when the attributes tab is selected.
     */
    private class AttributesPanel extends JPanel implements EditScheduleTabPanel {
        /**
         * Instantiates a new AttributesPanel object.
         *
         */
        AttributesPanel() {
            super();
        }

        /**
         * @return Help ID for panel.
         */
        public String getHelpID() {
            // CHANGE_MODE uses the attributes help topic; every other mode uses the general
            // schedules topic.
            return getParentDialog().getDialogMode() == BackupPolicyDialogConstants.CHANGE_MODE ? "BPMScheduleAttributesHelp" : "BPMSchedulesHelp";
        }

        /**
         * Called when tab is selected.
         *
         */
        public void tabToFront() {
            // Nothing to do, required by interface EditScheduleTabPanel.
        }

    }

    // ----------------------------------------------------------------------
    // End of simple Helper Classes.
    // ----------------------------------------------------------------------

    /**
     * Schedule Editor Constructor.
     *
     * @param dialogMode                  design mode
     * @param view                        parent
     * @param plProvider                  volume pool list provider
     * @param iStorageServiceListProvider storage service list provider
     */
    public EditSchedulePanel(int dialogMode, BackupPoliciesView view, VolumePoolListProvider plProvider,
            IStorageServiceListProvider iStorageServiceListProvider) {
        super(view, plProvider, iStorageServiceListProvider);

        this.dialogMode = dialogMode;

        setLayout(new BorderLayout(0, 0));
        setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));

        // create tabs

        tabbedPane = new ExtendedTabbedPane();
        add(BorderLayout.CENTER, tabbedPane);

        attributesPanel = createAttributesPanel();
        attributesPanel.setLayout(new GridLayout(1, 2));
        tabbedPane.addTab(TAB_ATTRIBUTES, Icons.SCHEDULE_ATTRIBUTES_ICON, attributesPanel);

        startWindowPanel = new EditScheduleWindowPanel();
        tabbedPane.addTab(TAB_SCHED_START_WINDOW, Icons.SCHEDULE_START_WINDOW_ICON, startWindowPanel);

        // One schedule object is shared by the exclude dates and calendar panels.
        // setCalendarTabVisible swaps it for a new object and must point both panels at the
        // replacement.
        sigSchedule = SigScheduleUI.createJSchedule();
        excludeDatesPanel = new EditScheduleExcludeDatesPanel();
        excludeDatesPanel.setSchedule(sigSchedule);
        // The exclude dates tab is inserted before the calendar tab when one exists. The calendar
        // panel is not in the pane yet here, so this tab is appended.
        addExcludeDatesTab();

        calendarPanel = new EditScheduleCalendarPanel();
        calendarPanel.setSchedule(sigSchedule);
        addCalendarTab();

        // save the initial preferred size of the tabbed pane, for ExtendedTabbedPane
        tabbedPanePreferredSize = tabbedPane.getPreferredSize();

        // --------------------------------------------------
        // add controllers to the attributes tab
        // --------------------------------------------------

        JPanel mainPanel = new JPanel(new GridBagLayout());
        // Attributes controls are added only after tabbedPanePreferredSize has been captured. They
        // therefore do not count toward the floor that ExtendedTabbedPane keeps, which reflects
        // the other tabs.
        attributesPanel.add(mainPanel);

        JPanel DestinationPanel = new JPanel(new GridBagLayout());
        attributesPanel.add(DestinationPanel);

        int gridy = 0;

        // name

        nameLabel = new JVLabel(NAME_LABEL);
        GUIHelper.addTo(mainPanel, nameLabel, 0, gridy++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 5), 0);
        nameField = new DefaultTextField(10);
        nameLabel.setLabelFor(nameField);
        GUIHelper.addTo(mainPanel, nameField, 0, gridy++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);

        // filler to eat extra vertical space
        GUIHelper.addTo(mainPanel, Box.createVerticalGlue(), 0, gridy++, 1, 1, 1.0, 0.2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.VERTICAL, new Insets(5, 0, 0, 0), 0);

        // duplication priority
        duplicationPrioritySpinner = new DuplicationPrioritySpinner();
        GUIHelper.addTo(mainPanel, duplicationPrioritySpinner, 0, gridy++, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 5), 0);

        // back up type
        backupTypeLabel = new JVLabel(TYPE_OF_BACKUP_LABEL);
        GUIHelper.addTo(mainPanel, backupTypeLabel, 0, gridy++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 5), 0);
        backupTypeComboBox = new LightComboBox();
        backupTypeLabel.setLabelFor(backupTypeComboBox);

        GUIHelper.addTo(mainPanel, backupTypeComboBox, 0, gridy++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);

        // Optional backup settings grouped in a panel

        JPanel optionalBackupSettingsPanel = new JPanel(new GridBagLayout());

        // synthetic backup
        syntheticBackupCheckBox = new JVCheckBox(SYNTHETIC_BACKUP_LABEL);
        GUIHelper.addTo(optionalBackupSettingsPanel, syntheticBackupCheckBox, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 5), 0);
        // checksum validation
        checksumValidationCheckBox = new JVCheckBox(CHECKSUM_VALIDATION_LABEL);
        GUIHelper.addTo(optionalBackupSettingsPanel, checksumValidationCheckBox, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 5), 0);

        // indexing
        indexingCheckBox = new JVCheckBox(ENABLE_INDEXING_FOR_SEARCH);
        GUIHelper.addTo(optionalBackupSettingsPanel, indexingCheckBox, 0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 5), 0);

        // indexing message
        indexnigMessageLabel = new MultilineLabel(ENABLE_INDEXING_LABEL_SCHEDULE);
        GUIHelper.addTo(optionalBackupSettingsPanel, indexnigMessageLabel, 0, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 5), 0);

        GUIHelper.addTo(mainPanel, optionalBackupSettingsPanel, 0, gridy++, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);

        // filler to eat extra vertical space
        GUIHelper.addTo(mainPanel, Box.createVerticalGlue(), 0, gridy++, 1, 1, 1.0, 0.1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.VERTICAL, new Insets(3, 0, 0, 0), 0);

        // schedule options

        scheduleOptionSelector = new ScheduleOptionSelector();
        GUIHelper.addTo(mainPanel, scheduleOptionSelector, 0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 10, 10, 5), 0);

        // storage unit controller
        storageUnitComboBox = new InnerStorageUnitComboBox();
        storageUnitComboBox.setUsingSteppedPopup(true);

        // volume pool controller
        volumePoolComboBox = new InnerVolumePoolComboBox(this, this, getView());

        // Share group controller
        m_mediaOwnerComboBox = new InnerShareGroupComboBox();
        m_mediaOwnerComboBox.setUsingSteppedPopup(true);

        // set up the destination panel
        singleCopyDestination = createSingleCopyDestinationPanel();
        // The three combo boxes must exist before createSingleCopyDestinationPanel runs, because
        // its constructor lays them out. It also creates multipleCopiesCheckbox, which gets a
        // listener further down.
        GUIHelper.addTo(DestinationPanel, getDestinationPanel(singleCopyDestination), 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5, 10, 10), 0);

        // ----------------------------------------------------------------------
        // Set up listeners
        // ----------------------------------------------------------------------

        // Add tab listener to process tab changes.

        tabbedPane.addChangeListener(new ChangeListener() {
            /**
             * Called whenever the selected tab of tabbedPane changes.
             *
             * @param se Change event information.
             */
            public void stateChanged(ChangeEvent se) {
                processTabChange();
            }

        });

        // backup type listener
        backupTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Checksum editability is computed here with the previous selectedScheduleType.
                // propertyChange recomputes it for SELECTED_SCHEDULE_TYPE_CHANGED with the new
                // type.
                setEnabledChecksumValidation();
                setSelectedScheduleType(getScheduleType());
            }
        });

        // storage unit listener
        storageUnitComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Skipped while isOrverideClicked is set, so refilling or re-enabling this combo
                // box from the override check box handler does not push an intermediate selection
                // through setSelectedStorageUnit.
                if (!isOrverideClicked) {
                    IStorageUnitData storageUnitData = (IStorageUnitData) storageUnitComboBox.getSelectedItem();
                    setSelectedStorageUnit(storageUnitData);
                    setEnabledMultipleCopies(EditSchedulePanel.this);
                }
            }
        });

        // start with the dependent settings disabled
        setEnabledSyntheticBackup(false);
        // These calls go through singleCopyDestination and so have to follow its creation.
        setEnabledChecksumValidation(false);
        scheduleOptionSelector.setEnabled(false);

        setEnabledMPX(false);
        setEnabledRetentionLevel(false);

        setEnabledStorageUnit(false);

        setVisibleDuplicationPrioritySpinner(false);

        syntheticBackupCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                setEnabledMultipleCopies(EditSchedulePanel.this);
                setEnabledMPX();
            }
        });

        // multipleCopiesCheckbox is created by the SingleCopyDestinationPanel constructor, so this
        // listener can only be attached after that panel exists.
        multipleCopiesCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                setEnabledDiskOnlyBackup();
                setEnabledSyntheticBackup();
            }
        });
    }

    /**
     * Called when this panel is added to a parent container (e.g. a Dialog).
     */
    public void addNotify() {
        super.addNotify();

        // focus should be given to the name field
        getParentDialog().setWantsFocusOnOpen(nameField);
    }

    /**
     * Creates the attributes panel.
     *
     * @return Attributes panel.
     */
    protected JPanel createAttributesPanel() {
        return new AttributesPanel();
    }

    /**
     * Processes the selection of a different panel in the tabbed pane.
     */
    private void processTabChange() {
        // Every tab component must implement EditScheduleTabPanel, or the cast below and getHelpID
        // fail. The calendar and exclude date panels are flushed on every tab change, whichever
        // tab was left.
        getParentDialog().setDefaultButton();

        // Request focus according to the used tab strategy.
        ((EditScheduleTabPanel) tabbedPane.getSelectedComponent()).tabToFront();

        // Make sure that calendar and exclude date panels have saved their state.
        calendarPanel.UpdatePanel();
        excludeDatesPanel.UpdatePanel();
    }

    /**
     * Sets the focus window to the window of a component in error.
     */
    public void requestLastErrorFocus() {
        // select the tab of the component in error before requesting focus for it
        if (lastErrorComponentTab != null) {
            // The tab is selected first so the component in error is showing when
            // super.requestLastErrorFocus asks for focus. The field is then cleared so a later
            // call does not switch tabs again.
            tabbedPane.setSelectedComponent(lastErrorComponentTab);
            lastErrorComponentTab = null;
        }

        super.requestLastErrorFocus();
    }

    /**
     * Resets this object to its default state. This method assumes that its
     * interface and support are already initialized.
     *
     */
    public void reset() {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "reset()");
        }

        super.reset();

        // Saved calendar dates and all originals are cleared so nothing from the previous schedule
        // can be restored or compared against.
        saveCalendarChanges = null;

        originalExcludeDates = null;
        originalIncludeDates = null;
        originalDaysOfWeek = null;
        originalDaysOfWeek2 = null;
        originalDaysOfMonth = null;

        // A NullPointerException from ResetAll is swallowed so the rest of the reset still runs.
        try {
            sigSchedule.ResetAll();
        } catch (java.lang.NullPointerException e) {
            // do nothing...
        }

        // Selecting null makes InnerStorageUnitComboBox fall back to the class storage unit when a
        // class node is set.
        storageUnitComboBox.setSelectedItem(null);
        setSelectedStorageUnit(null);

        // -1 means no retention level is saved, so setEnabledRetentionLevel picks the default or
        // the SLP marker instead of restoring.
        saveRetentionLevel = -1;

        originalStorageUnits = null;

        originalVolumePools = null;

        originalShareGroups = null;
    }

    // ----------------------------------------------------------------------
    // Interface methods for getting and setting schedule information.
    // ----------------------------------------------------------------------

    /**
     * Gets the schedule object.
     *
     * @return Schedule object.
     */
    public ScheduleInfo getScheduleObject() {
        // A new ScheduleInfo is built on each call from the current control state.
        ScheduleInfo schedule = new ScheduleInfo();

        schedule.setScheduleName(getScheduleName());
        schedule.setInternal(false);

        schedule.setScheduleType(getScheduleType());
        schedule.setSyntheticBackupEnabled(isSyntheticBackup());
        schedule.setChecksumValidationEnabled(isChecksumValidation());
        schedule.setDiskOnlyBackupEnabled(isDiskOnlyBackup());
        // Holds the multiple copies list when the copy count is positive, otherwise a one-element
        // array.
        schedule.setRetentionLevels(getRetentionLevels());

        schedule.setFrequency(getFrequency());

        schedule.setStorageUnits(getStorageUnits());
        schedule.setShareGroups(getShareGroups());
        schedule.setVolumePools(getVolumePools());
        schedule.setCopyCount(getCopyCount());
        schedule.setFailOnError(getFailOnError());
        schedule.setMaxMediaMultiplexing(getMPX());

        schedule.setCalendarSelected(isCalendarSelected());
        schedule.setExcludeDates(BackupPoliciesUtil.convertDateToLong(getExcludeDates()));
        schedule.setIncludeDates(BackupPoliciesUtil.convertDateToLong(getIncludeDates()));
        // Days of month and days of week are copied for calendar types 1 and 2 only.
        schedule.setDaysOfMonth((short) 1, getDaysOfMonth((short) 1));
        schedule.setDaysOfMonth((short) 2, getDaysOfMonth((short) 2));
        schedule.setDaysOfWeek((short) 1, BackupPoliciesUtil.convertShortToDayOfWeek(getDaysOfWeek((short) 1)));
        schedule.setDaysOfWeek((short) 2, BackupPoliciesUtil.convertShortToDayOfWeek(getDaysOfWeek((short) 2)));
        schedule.setRetryAfterRundayAllowed(isRetryAfterRundayAllowed());

        schedule.setAfterEachBackupSession(isAfterEachBackupSessionSelected());

        schedule.setIsResidenceSS(isResidenceSS());

        return schedule;
    }

    /**
     * Sets the selected schedule type.
     *
     * @param scheduleType Schedule type.
     */
    void setSelectedScheduleType(int scheduleType) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setSelectedScheduleType(): schedule type " + scheduleType);
        }

        // Fires only on a real change, so reselecting the same type does not re-run the dependent
        // setup in both propertyChange handlers. On the first selection the old value is -1.
        if (selectedScheduleType != scheduleType) {
            int oldScheduleType = selectedScheduleType;

            selectedScheduleType = scheduleType;

            firePanelPropertyChange(SELECTED_SCHEDULE_TYPE_CHANGED, new Integer(oldScheduleType),
                    new Integer(selectedScheduleType));
        }
    }

    /**
     * Creates the Single Copy Destination.
     *
     */
    AbstractSingleCopyDestinationPanel createSingleCopyDestinationPanel() {
        return new SingleCopyDestinationPanel();

    }

    /*
     * ======================================================================
     * class ScheduleEditor$AbstractSingleCopyDestinationPanel
     * ----------------------
     * ======================================================================
     */

    /**
     *
     * Inner class which is the single copy destination panel, open for
     * subclassing.
     *
     */
    abstract class AbstractSingleCopyDestinationPanel extends JPanel {
        /**
         * Sets the Disk Only Backup enabled state.
         *
         * @param enabled boolean flag to set the enabled state
         */
        abstract void setEnabledDiskOnlyBackup(boolean enabled);

        /**
         * Sets the DiskOnly Backup state.
         *
         * @param diskOnly boolean flag to set the diskOnly state.
         */
        abstract void setDiskOnlyBackup(boolean diskOnly);

        /**
         * Gets the DiskOnly Backup state.
         *
         * @return boolean flag to set the diskOnly state.
         */
        abstract boolean isDiskOnlyBackup();

        /**
         * Sets the storage unit state.
         *
         * @param enabled boolean flag to set the enabled state
         *
         */
        abstract void setEnabledStorageUnit(boolean enabled);

        /**
         * @return whether the storage unit is overridden.
         */
        abstract boolean getOverrideSingleStorageUnit();

        /**
         * Given a boolean , set the override flag for the storage unit.
         *
         * @param override
         */
        abstract void setOverrideSingleStorageUnit(boolean override);

        /**
         * @return whether the shareGroup is overridden.
         */
        abstract boolean getOverrideShareGroup();

        /**
         * Given a boolean , set the override flag for the shareGroup.
         *
         * @param override
         */
        abstract void setOverrideShareGroup(boolean override);

        /**
         * Sets the share group state.
         *
         * @param enabled boolean flag to set the enabled state
         *
         */
        abstract void setEnabledShareGroup(boolean enabled);

        /**
         * Sets the volume pool state.
         *
         * @param enabled boolean flag to set the enabled state
         *
         */
        abstract void setEnabledVolumePool(boolean enabled);

        /**
         * @return whether the volume pool is overridden.
         */
        abstract boolean getOverrideSingleVolumePool();

        /**
         * Given a boolean , set the override flag for the volume pool.
         *
         * @param override
         */
        abstract void setOverrideSingleVolumePool(boolean override);

        /**
         * Sets the mpx state.
         *
         * @param enabled boolean flag to set the enabled state
         *
         */
        abstract void setEnabledMPX(boolean enabled);

        /**
         * Given an int, set the maximum MPX.
         *
         * @param max
         */
        abstract void setMaxMPX(int max);

        /**
         * @return the max number of mpx.
         */
        abstract int getMPX();

        /**
         * Given an int, set the MPX.
         *
         * @param mpx
         */
        abstract void setMPX(int mpx);

        /**
         * Sets the retention level state.
         *
         * @param enabled boolean flag to set the enabled state
         *
         */
        abstract void setEnabledRetentionLevel(boolean enabled);

        /**
         * @return the retention level.
         */
        abstract int getSelectedRetentionLevel();

        /**
         * Sets the retention levels list.
         *
         * @param retentionLevelList list of retention levels
         *
         */
        abstract void setRetentionLevelList(RetentionLevelList retentionLevelList);

        /**
         * Sets Retention level component to the passed value.
         *
         * @param retentionLevel retention level
         *
         */
        abstract void setRetentionLevel(int retentionLevel);

        /**
         * Sets using of an alternative read server.
         *
         * @param value true if using an alternative read server
         *
         */
        abstract void setUseAlternateReadServer(boolean value);

        /**
         * Gets use of an alternative read server.
         *
         * @return true if using an alternative read server
         *
         */
        abstract boolean getUseAlternateReadServer();

        /**
         * Sets selected alternate read server.
         *
         * @param value alternate read server name, null to default
         *
         */
        abstract void setSelectedAlternateReadServer(String value);

        /**
         * Gets selected alternate read server.
         *
         * @return name of selected alternate read server, null to read locally
         *
         */
        abstract String getSelectedAlternateReadServer();
    }

    /*
     * ======================================================================
     * class ScheduleEditor$SingleCopyDestinationPanel ----------------------
     * ======================================================================
     */

    /**
     *
     * Inner class which is the single copy destination panel.
     *
     */
    class SingleCopyDestinationPanel extends AbstractSingleCopyDestinationPanel {

        private JVLabel instantRecoveryLabel;
        private JRadioButton snapshotToStorageUnitRadioButton;
        private JRadioButton snapshotOnlyRadioButton;
        private JCheckBox storageUnitCheckbox;
        private JCheckBox volumePoolCheckbox;
        private JCheckBox mediaOwnerShipCheckbox;
        private JVLabel mpxLabel;
        private CommonNumberSpinner mpxSpinner;
        private JVLabel retentionLabel;
        private RetentionLevelComboBox retentionComboBox;

        /**
         * Instantiates a new SingleCopyDestinationPanel object. This will set up the
         * default single copy destination (without multiple copies destinations).
         *
         */
        SingleCopyDestinationPanel() {

            super();
            // One listener serves all three override check boxes and tells them apart by source.
            CheckboxListener cbListener = new CheckboxListener();
            setLayout(new GridBagLayout());
            int y = 0;
            multipleCopiesCheckbox = new JCheckBox(MULTIPLE_COPIES_LABEL);
            multipleCopiesCheckbox.setSelected(false);
            GUIHelper.addTo(this, multipleCopiesCheckbox, 0, y, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0, 0), 0);

            copiesConfigurationButton = new JVButton(CONFIGURE_BUTTON);
            copiesConfigurationButton.setEnabled(false);
            GUIHelper.addTo(this, copiesConfigurationButton, 1, y++, 1, 1, 0.5, 0, GridBagConstraints.NORTHEAST,
                    GridBagConstraints.NONE,
                    new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            storageUnitCheckbox = new JCheckBox(OVERRIDE_STORAGE_UNIT_LABEL);
            GUIHelper.addTo(this, storageUnitCheckbox, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            storageUnitCheckbox.addItemListener(cbListener);
            GUIHelper.addTo(this, storageUnitComboBox, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, y++, 2, 1, 1, 0.25, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(5, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            volumePoolCheckbox = new JCheckBox(OVERRIDE_VOLUME_POOL_LABEL);
            GUIHelper.addTo(this, volumePoolCheckbox, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            volumePoolCheckbox.addItemListener(cbListener);

            GUIHelper.addTo(this, volumePoolComboBox, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, y++, 2, 1, 1, 0.25, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(10, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            mediaOwnerShipCheckbox = new JCheckBox(OVERRIDE_OWNERSHIP_MODE_LABEL);
            mediaOwnerShipCheckbox.addItemListener(cbListener);
            GUIHelper.addTo(this, mediaOwnerShipCheckbox, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            GUIHelper.addTo(this, m_mediaOwnerComboBox, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 5, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            retentionLabel = new JVLabel(RETENTION_LABEL);
            GUIHelper.addTo(this, retentionLabel, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            retentionComboBox = new RetentionLevelComboBox();
            retentionLabel.setLabelFor(retentionComboBox);

            GUIHelper.addTo(this, retentionComboBox, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, y++, 2, 1, 1, 0.25, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(10, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            mpxLabel = new JVLabel(MPX_LABEL);
            GUIHelper.addTo(this, mpxLabel, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 0, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            // set up a spinner with bounded integer range and width of two digits
            mpxSpinner = new CommonNumberSpinner(MPX_MIN, MPX_INC, MPX_COL);
            mpxLabel.setLabelFor(mpxSpinner);
            // The constructor receives only the start value, increment and column count. The
            // bounds are set separately, and setMaxMPX can later move the maximum to the rule's
            // value.
            mpxSpinner.setMinimumValue(MPX_MIN);
            mpxSpinner.setMaximumValue(MPX_MAX);

            GUIHelper.addTo(this, mpxSpinner, 0, y++, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(0, DESTINATION_PANEL_LEFT_MARGIN, 15, DESTINATION_PANEL_RIGHT_MARGIN), 0);

            // Changing MPX re-evaluates synthetic backup and snapshot-only, both of which are
            // refused when MPX is above 1.
            mpxSpinner.addChangeListener(new ChangeListener() {
                /**
                 * Called after state of mpx spinner is changed.
                 *
                 * @param e Event
                 */
                public void stateChanged(ChangeEvent e) {
                    setEnabledSyntheticBackup();
                    EditSchedulePanel.this.setEnabledDiskOnlyBackup();
                }
            });

            // filler to eat extra vertical space
            GUIHelper.addTo(this, Box.createVerticalGlue(), 0, y++, 1, 1, 1.0, 0.1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0);

            instantRecoveryLabel = new JVLabel(INSTANT_RECOVERY_LABEL);
            GUIHelper.addTo(this, instantRecoveryLabel, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);
            // Retention strategy
            ButtonGroup snapshotGroup = new ButtonGroup();
            snapshotToStorageUnitRadioButton = new JRadioButton(SNAPSHOT_TO_STORAGE_UNIT_LABEL);
            // Exactly one of the two radio buttons is selected; isDiskOnlyBackup reads the
            // snapshot-only button.
            snapshotToStorageUnitRadioButton.setSelected(true);
            snapshotGroup.add(snapshotToStorageUnitRadioButton);

            GUIHelper.addTo(this, snapshotToStorageUnitRadioButton, 0, y++, 2, 1, 1.0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);

            snapshotOnlyRadioButton = new JRadioButton(SNAPSHOT_ONLY_BACKUP_LABEL);
            snapshotGroup.add(snapshotOnlyRadioButton);

            GUIHelper.addTo(this, snapshotOnlyRadioButton, 0, y++, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0);

            // Both buttons report each switch, one deselection and one selection, so
            // snapshotStateChanged runs twice per change.
            snapshotToStorageUnitRadioButton.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    snapshotStateChanged();
                }
            });

            snapshotOnlyRadioButton.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    snapshotStateChanged();
                }
            });
        }

        void setEnabledDiskOnlyBackup(boolean enabled) {
            // The label follows the storage-unit radio button. The snapshot-only button also needs
            // isSnapshotOnlyBackupEditable, so it can be disabled while the other button is
            // enabled.
            if (snapshotToStorageUnitRadioButton.isEnabled() != enabled) {
                snapshotToStorageUnitRadioButton.setEnabled(enabled);
                instantRecoveryLabel.setEnabled(enabled);
            }
            snapshotOnlyRadioButton.setEnabled(enabled && isSnapshotOnlyBackupEditable());
        }

        void setDiskOnlyBackup(boolean enabled) {
            snapshotToStorageUnitRadioButton.setSelected(!enabled);
            snapshotOnlyRadioButton.setSelected(enabled);
        }

        boolean isDiskOnlyBackup() {
            return snapshotOnlyRadioButton.isSelected();
        }

        /**
         * Snapshot-only changes which destination settings apply, so multiple copies, storage
         * unit, volume pool, share group and MPX are all recomputed.
         */
        private void snapshotStateChanged() {
            setEnabledMultipleCopies(EditSchedulePanel.this);
            EditSchedulePanel.this.setEnabledStorageUnit();
            EditSchedulePanel.this.setEnabledVolumePool();
            EditSchedulePanel.this.setEnabledShareGroup();
            EditSchedulePanel.this.setEnabledMPX();
        }

        /**
         * Given a boolean, set the enabled state of the storage unit override.
         *
         * @param enabled
         */
        void setEnabledStorageUnit(boolean enabled) {

            // the storage unit cannot be changed while multiple copies is selected
            if (isMultipleCopiesSelected()) {
                enabled = false;
            }
            // Vault forcing turns an enabled request into a locked override. Enabled with vault
            // gives a selected, disabled check box; enabled without vault gives an enabled,
            // cleared one; disabled gives cleared and disabled. The box is only rewritten when its
            // current pair differs from this, and the combo box always follows the check box.
            boolean isEnabled = enabled && !overrideStuAndVolumePoolForVault;
            boolean isSelected = enabled && overrideStuAndVolumePoolForVault;
            if (storageUnitCheckbox.isEnabled() != isEnabled || storageUnitCheckbox.isSelected() != isSelected) {
                storageUnitCheckbox.setSelected(isSelected);
                storageUnitCheckbox.setEnabled(isEnabled);
            }
            storageUnitComboBox.setEnabled(storageUnitCheckbox.isSelected());
        }

        /**
         * @return whether the storage unit is overridden.
         */
        boolean getOverrideSingleStorageUnit() {
            return storageUnitCheckbox.isSelected();
        }

        /**
         * Given a boolean , set the override flag for the storage unit.
         *
         * @param override
         */
        void setOverrideSingleStorageUnit(boolean override) {
            // While the vault catalog schedule forces the override, persisted values cannot switch
            // it on or off.
            if (overrideStuAndVolumePoolForVault) {
                return;
            }

            // An override of false only clears the check box and leaves its enabled state as it
            // is. An override of true enables and selects it only when the rules let the storage
            // unit be edited for this schedule type.
            boolean enabled = isStorageUnitEditable();
            if (override) {
                storageUnitCheckbox.setEnabled(override && enabled);
            }
            storageUnitCheckbox.setSelected(override && enabled);
            storageUnitComboBox.setEnabled(override && enabled);
        }

        /**
         * Given a boolean, set the enabled state of the VP override.
         *
         * @param enabled
         */
        void setEnabledVolumePool(boolean enabled) {
            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setEnabledVolumePool(): " + enabled);
            }
            boolean isMultiSelect = isMultipleCopiesSelected();
            boolean isDisk = isDiskOnlyBackup();

            // Volume pool overrides do not apply with multiple copies or a snapshot-only backup.
            if (isMultiSelect || isDisk) {
                enabled = false;
            }

            // Same enabled/selected pairing as the storage unit override, including vault forcing.
            boolean isEnabled = enabled && !overrideStuAndVolumePoolForVault;
            boolean isSelected = enabled && overrideStuAndVolumePoolForVault;

            if (volumePoolCheckbox.isEnabled() != isEnabled || volumePoolCheckbox.isSelected() != isSelected) {
                volumePoolCheckbox.setSelected(isSelected);
                volumePoolCheckbox.setEnabled(isEnabled);
            }
            volumePoolComboBox.setEnabled(volumePoolCheckbox.isSelected());
        }

        /**
         * @return whether the volume pool is overridden.
         */
        boolean getOverrideSingleVolumePool() {
            return volumePoolCheckbox.isSelected();
        }

        /**
         * Given a boolean , set the override flag for the volume pool.
         *
         * @param override
         */
        void setOverrideSingleVolumePool(boolean override) {

            if (overrideStuAndVolumePoolForVault) {
                return;
            }
            // Same rule as the storage unit override: false only clears the box, true needs the
            // rule to allow editing the volume pool.
            boolean enabled = isVolumePoolEditable();
            if (override) {
                volumePoolCheckbox.setEnabled(override && enabled);
            }
            volumePoolCheckbox.setSelected(override && enabled);
            volumePoolComboBox.setEnabled(override && enabled);
        }

        /**
         * Given a boolean, set the enabled state of the MPX override.
         *
         * @param enabled
         */
        void setEnabledMPX(boolean enabled) {
            mpxLabel.setEnabled(enabled);
            mpxSpinner.setEnabled(enabled);

            // when disabled for a disk only backup, save the current value and set mpx
            // to the minimum
            if (!enabled && isDiskOnlyBackup()) {
                // save current MPX count
                saveMPX = getMPX();
                // The current value is saved before the spinner drops to its minimum. Example: MPX
                // 4 with snapshot-only selected is saved as 4 and shown as the minimum. When MPX
                // is re-enabled, or disabled for another reason, 4 is put back and saveMPX returns
                // to -1, meaning nothing is saved.
                setMPX(mpxSpinner.getMinimumValue());
            } else {
                if (saveMPX != -1) {
                    // restore saved value of MPX count
                    setMPX(saveMPX);
                }
                saveMPX = -1;
            }
        }

        /**
         * Given an int, set the maximum MPX.
         *
         * @param max
         */
        void setMaxMPX(int max) {
            mpxSpinner.setMaximumValue(max);
        }

        /**
         * @return the max number of mpx.
         */
        int getMPX() {
            return mpxSpinner.getCurrentValue();
        }

        /**
         * Given an int, set the MPX.
         *
         */
        void setMPX(int mpx) {
            mpxSpinner.setCurrentValue(mpx);
        }

        /**
         * Sets the retention level state.
         *
         * @param enabled boolean flag to set the enabled state
         *
         */
        void setEnabledRetentionLevel(boolean enabled) {
            boolean isMultiSelect = isMultipleCopiesSelected();
            if (isMultiSelect) {
                enabled = false;
            }
            retentionLabel.setEnabled(enabled);

            // With multiple copies the combo box is made editable so it can show the
            // MULTIPLE_COPIES text, which is not a list entry; a non-editable JComboBox ignores
            // items outside its model. The real level is kept in saveRetentionLevel.
            if (!enabled && isMultiSelect) {
                saveRetentionLevel = retentionComboBox.getSelectedRetentionLevel();
                retentionComboBox.setEditable(true);
                retentionComboBox.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
            } else {
                retentionComboBox.setEditable(false);
                // When nothing is saved, a storage service shows the SLP marker; otherwise the
                // rule default for the schedule type is applied. A saved level is restored once
                // and then forgotten.
                if (saveRetentionLevel == -1) {
                    if (isStorageServiceSelected()) {
                        retentionComboBox.setSelectedItem(DETERMINEDBYSLP);
                    } else {
                        setDefaultRetentionLevel();
                    }
                } else {
                    retentionComboBox.setRetentionLevel(saveRetentionLevel);
                }
                saveRetentionLevel = -1;
            }
            retentionComboBox.setEnabled(enabled);
        }

        /**
         * @return the retention level.
         */
        int getSelectedRetentionLevel() {
            // A disabled combo box reports level 0, and that is what getRetentionLevels stores for
            // a single copy.
            if (retentionComboBox.isEnabled()) {
                return retentionComboBox.getSelectedRetentionLevel();
            } else {
                return 0;
            }
        }

        /**
         * Sets the retention levels list.
         *
         * @param retentionLevelList list of retention levels
         */
        void setRetentionLevelList(RetentionLevelList retentionLevelList) {
            // With a storage service in effect, the model is replaced by the single SLP entry and
            // left disabled.
            if (isStorageServiceSelected()) {
                String[] mediaLevels = new String[] { DETERMINED_BY_SLP_STRING };

                retentionComboBox.setModel(new DefaultComboBoxModel<>(mediaLevels));
                retentionComboBox.setSelectedItem(DETERMINEDBYSLP);
                retentionComboBox.setEnabled(false);
            } else {
                retentionComboBox.changeRetentionLevelList(retentionLevelList);
                retentionComboBox.revalidate();

                EditSchedulePanel.this.setEnabledRetentionLevel();
            }
            // relayout the dialog to its ideal size
            validate();
            // Model changes can change the combo box width, so the layout is revalidated and the
            // dialog packed.
            packDialog();
        }

        /**
         * Sets retention level component to passed value.
         *
         * @param retentionLevel retention level
         */
        void setRetentionLevel(int retentionLevel) {
            retentionComboBox.setRetentionLevel(retentionLevel);

            if (!isStorageServiceSelected()) {
                retentionComboBox.setRetentionLevel(retentionLevel);
            }
        }

        /**
         * Method stubs implementions
         **/
        public void setUseAlternateReadServer(boolean value) {
        }

        public boolean getUseAlternateReadServer() {
            return false;
        }

        public void setSelectedAlternateReadServer(String value) {
        }

        public String getSelectedAlternateReadServer() {
            return null;
        }

        /**
         * @return whether the shareGroup is overridden.
         */
        boolean getOverrideShareGroup() {
            return mediaOwnerShipCheckbox.isSelected();
        }

        /**
         * Given a boolean , set the override flag for the shareGroup.
         *
         * @param override
         */
        void setOverrideShareGroup(boolean override) {

            // Vault forcing also locks the share group override against persisted values.
            if (overrideStuAndVolumePoolForVault) {
                return;
            }

            boolean enabled = isShareGroupEditable();
            if (override) {
                mediaOwnerShipCheckbox.setEnabled(override && enabled);
            }
            mediaOwnerShipCheckbox.setSelected(override && enabled);
            m_mediaOwnerComboBox.setEnabled(override && enabled);
        }

        /**
         * Given a boolean, set the enabled state of the ShareGroup override.
         *
         * @param enabled
         */
        void setEnabledShareGroup(boolean enabled) {
            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setEnabledShareGroup(): " + enabled);
            }

            boolean inMultipleCopies = isMultipleCopiesSelected();
            boolean isDisk = isDiskOnlyBackup();
            // Share group overrides do not apply with multiple copies or a snapshot-only backup.
            // Otherwise the same enabled/selected pairing as the storage unit override is used.
            if (inMultipleCopies || isDisk) {
                enabled = false;
            }

            boolean isEnabled = enabled && !overrideStuAndVolumePoolForVault;
            boolean isSelected = enabled && overrideStuAndVolumePoolForVault;

            if (mediaOwnerShipCheckbox.isEnabled() != isEnabled || mediaOwnerShipCheckbox.isSelected() != isSelected) {
                mediaOwnerShipCheckbox.setSelected(isSelected);
                mediaOwnerShipCheckbox.setEnabled(isEnabled);
            }

            m_mediaOwnerComboBox.setEnabled(mediaOwnerShipCheckbox.isSelected());
        }

        /*
         * ============================================================
         * class ScheduleEditor$SingleCopyDestinationPanel$CheckboxListener
         * ------------------------
         * ============================================================
         */

        class CheckboxListener implements ItemListener {
            public void itemStateChanged(ItemEvent e) {
                if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                    debugPrintln(HIGH_PRI_DEBUG_LEVEL, "CheckboxListener#itemStateChanged(): " + e.paramString());
                }

                // Any override change can alter whether snapshot-only is allowed, because
                // isDiskOnlyBackupEditable refuses it with volume pool or share group overrides.
                // That option is therefore recomputed first.
                EditSchedulePanel.this.setEnabledDiskOnlyBackup();

                boolean enabled = (e.getStateChange() == ItemEvent.SELECTED);
                if (e.getSource().equals(storageUnitCheckbox)) {
                    if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                        debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                                "CheckboxListener#itemStateChanged(): storageUnitComboBox.setEnabled(" + enabled + ")");
                    }
                    // Raised while the storage unit override check box is handled. The combo box
                    // listener then skips setSelectedStorageUnit, and setStorageServiceList leaves
                    // the list with no selection instead of restoring the saved unit. It must be
                    // lowered again at the end of this branch.
                    isOrverideClicked = true;
                    storageUnitComboBox.setEnabled(enabled);
                    // Turning the storage unit override on re-evaluates the volume pool and share
                    // group overrides. Both depend on whether the selected unit is a disk unit or
                    // a storage service.
                    if (enabled) {
                        EditSchedulePanel.this.setEnabledVolumePool();
                        EditSchedulePanel.this.setEnabledShareGroup();
                    } else {
                        // storage unit checkbox is deselected
                        if (!volumePoolCheckbox.isSelected() && !isMultipleCopiesSelected()) {
                            // With no other override and no multiple copies, the schedule falls
                            // back to a single copy, so the copy count returns to 0.
                            setCopyCount(0);
                        }
                    }
                    isOrverideClicked = false;
                } else if (e.getSource().equals(volumePoolCheckbox)) {
                    if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                        debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                                "CheckboxListener#itemStateChanged(): volumePoolComboBox.setEnabled(" + enabled + ")");
                    }
                    volumePoolComboBox.setEnabled(enabled);
                    // Clearing the volume pool override resets the copy count only when the
                    // storage unit override and multiple copies are both off.
                    if (!enabled && !storageUnitCheckbox.isSelected() && !isMultipleCopiesSelected()) {
                        // volume pool checkbox is deselected
                        setCopyCount(0);
                    }
                } else if (e.getSource().equals(mediaOwnerShipCheckbox)) {
                    if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                        debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                                "CheckboxListener#itemStateChanged(): mediaOwnerShipCheckbox.setEnabled(" + enabled + ")");
                    }
                    m_mediaOwnerComboBox.setEnabled(enabled);
                    if (!enabled && !storageUnitCheckbox.isSelected() && !isMultipleCopiesSelected()) {
                        // share group checkbox is deselected
                        setCopyCount(0);
                    }
                }
            }
        }

    }

    /*
     * ======================================================================
     * class ScheduleEditor$SingleCopyDestinationPanel ---------------------- end
     * ======================================================================
     */

    /**
     * Gets the destination panel, using the given single copy destination panel
     * as its content.
     *
     * @param single_copy_destination_panel content of the destination panel
     *
     * @return destination panel.
     */
    CopyDestinationPanel getDestinationPanel(AbstractSingleCopyDestinationPanel single_copy_destination_panel) {

        // The base class builds the frame with the shared margins; this panel supplies the content
        // and registers for multiple copies events.
        CopyDestinationPanel dp = super.getDestinationPanel(DESTINATION_PANEL_LEFT_MARGIN, DESTINATION_PANEL_RIGHT_MARGIN, null);

        dp.setContentPane(single_copy_destination_panel);
        dp.addMultipleCopiesListeners(this);
        return dp;
    }

    /**
     * Gets the storage unit controller for this schedule editor.
     *
     */
    StorageUnitComboBox getStorageUnitComboBox() {
        return storageUnitComboBox;
    }

    /**
     * Gets the share group controller for this schedule editor.
     *
     */
    ShareGroupComboBox getShareGroupComboBox() {
        return m_mediaOwnerComboBox;
    }

    /**
     * Gets the volume pool controller for this schedule editor.
     *
     */
    VolumePoolComboBox getVolumePoolComboBox() {
        return volumePoolComboBox;
    }

    /**
     * Sets whether the contents of the name text field are editable.
     *
     * @param enabled flag.
     */
    void setEditableName(boolean enabled) {
        nameField.setEditable(enabled);
    }

    /**
     * Enables/disables the name and its label to the value <code>enabled</code>.
     *
     */
    private void setEnabledName(boolean enabled) {
        nameLabel.setEnabled(enabled);
        nameField.setEnabled(enabled);
    }

    /**
     * Sets the visibility of the backup type and its label to the value
     * <code>visible</code>.
     *
     * @param visible flag.
     */
    void setVisibleBackupType(boolean visible) {
        if (backupTypeLabel.isVisible() != visible) {
            backupTypeLabel.setVisible(visible);
            backupTypeComboBox.setVisible(visible);
        }
    }

    /**
     * Sets the enabled state of the backup type and its label to the default value.
     *
     */
    void setEnabledBackupType() {
        setEnabledBackupType(isBackupTypeEditable());
    }

    /**
     * Sets the enabled state of the backup type and its label to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledBackupType(boolean enabled) {
        if (backupTypeLabel.isEnabled() != enabled) {
            backupTypeLabel.setEnabled(enabled);
            backupTypeComboBox.setEnabled(enabled);
        }
    }

    /**
     * Indicates whether or not the backup type is editable.
     *
     * @return True if editable
     */
    boolean isBackupTypeEditable() {
        // default to disabled if we don't have fully valid class info
        boolean enabled = false;

        // A selectedScheduleType of -1 or beyond the rule array lands in the catch and disables
        // the backup type.
        if (rule != null) {
            try {
                enabled = rule.schedTypeEditable[selectedScheduleType];
            } catch (ArrayIndexOutOfBoundsException e) {
                // index is out of bounds, so disable it
                enabled = false;
            }
        }

        return enabled;
    }

    /**
     * Sets the visibility of the synthetic backup check box to the value
     * <code>visible</code>.
     *
     * @param visible flag.
     */
    void setVisibleSyntheticBackup(boolean visible) {
        if (syntheticBackupCheckBox.isVisible() != visible) {
            syntheticBackupCheckBox.setVisible(visible);
        }
    }

    /**
     * Sets the enabled state of the synthetic backup check box to the default
     * value.
     *
     */
    void setEnabledSyntheticBackup() {
        setEnabledSyntheticBackup(isSyntheticBackupEditable());
    }

    /**
     * Sets the enabled state of the synthetic backup check box to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledSyntheticBackup(boolean enabled) {
        // Disabling also clears the selection, so a check box that cannot be edited never reports
        // synthetic backup. Enabling leaves the selection as it was.
        if (syntheticBackupCheckBox.isEnabled() != enabled) {
            if (!enabled) {
                syntheticBackupCheckBox.setSelected(false);
            }
            syntheticBackupCheckBox.setEnabled(enabled);
        }
    }

    /**
     * Indicates whether or not the synthetic backup check box should be enabled.
     * This method assumes <code>setClassVariables</code> has been or is being
     * called before it is called.
     *
     * @return True if editable
     */
    boolean isSyntheticBackupEditable() {
        // default to disabled if we don't have fully valid class info
        boolean enabled = false;

        // We do not allow synthetic backup with multiple copies or multiplexing.
        if (multipleCopiesCheckbox.isSelected()) {
            return false;
        }

        // Synthetic backup is refused with multiple copies or MPX above 1. isMPXEditable in turn
        // refuses MPX while synthetic is selected, so the two exclude each other.
        if (getMPX() > 1) {
            return false;
        }

        if (rule != null) {
            // get attributes node
            ClassNode classNode = getClassNode();

            if (classNode != null && selectedScheduleType >= 0) {
                AttributesNode attributesNode = classNode.getAttributes();

                if (attributesNode != null) {
                    // Beyond the rule's per-type decision, the result depends on the policy's TIR
                    // move detection and accelerator selection.
                    enabled = rule.isSyntheticBackupsEditable(selectedScheduleType, attributesNode.getTIRMoveDetection(),
                            attributesNode.getEnableAcceleratorSelection());
                }
            }
        }

        return enabled;
    }

    /**
     * Sets the visibility of the checksum validation check box to the value
     * <code>visible</code>.
     *
     * @param visible flag.
     */
    void setVisibleChecksumValidation(boolean visible) {
        if (checksumValidationCheckBox.isVisible() != visible) {
            checksumValidationCheckBox.setVisible(visible);
        }
    }

    /**
     * Sets the enabled state of the checksum validation check box to the default
     * value.
     *
     */
    void setEnabledChecksumValidation() {
        setEnabledChecksumValidation(isChecksumValidationEditable());
    }

    /**
     * Sets the enabled state of the checksum validation check box to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledChecksumValidation(boolean enabled) {
        // Disabling clears the selection, as with synthetic backup.
        if (checksumValidationCheckBox.isEnabled() != enabled) {
            if (!enabled) {
                checksumValidationCheckBox.setSelected(false);
            }
            checksumValidationCheckBox.setEnabled(enabled);
        }
    }

    /**
     * Indicates whether or not the checksum validation check box should be enabled.
     * This method assumes <code>setClassVariables</code> has been or is being
     * called before it is called.
     *
     * @return True if editable
     */
    boolean isChecksumValidationEditable() {
        // default to disabled if we don't have fully valid class info
        boolean enabled = false;

        // We do not allow checksum validation if multiplexing is enabled.

        if (getMPX() > 1) {
            return false;
        }

        if (rule != null) {
            // get attributes node
            ClassNode classNode = getClassNode();

            // Only schedule type 0 can have checksum validation, and only while the policy has
            // accelerator selected.
            if (classNode != null && selectedScheduleType == 0) {
                AttributesNode attributesNode = classNode.getAttributes();

                if (attributesNode != null) {
                    enabled = attributesNode.getEnableAcceleratorSelection();
                }
            }
        }

        return enabled;
    }

    /**
     * Sets the visibility of the duplication priority spinner to the value
     * <code>visible</code>.
     *
     * @param visible flag.
     */
    protected void setVisibleDuplicationPrioritySpinner(boolean visible) {
        duplicationPrioritySpinner.setVisible(visible);
    }

    /**
     * Sets the enabled state of the disk only backup option to the default value.
     *
     */
    void setEnabledDiskOnlyBackup() {
        setEnabledDiskOnlyBackup(isDiskOnlyBackupEditable());
    }

    /**
     * Sets the enabled state of the disk only backup option to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledDiskOnlyBackup(boolean enabled) {
        singleCopyDestination.setEnabledDiskOnlyBackup(enabled);
    }

    /**
     * Indicates whether or not the Disk only backup option should be enabled.
     * This method assumes <code>setClassVariables</code> has been or is being
     * called before it is called.
     *
     * @return True if editable
     */
    boolean isDiskOnlyBackupEditable() {
        // default to disabled if we don't have fully valid class info
        boolean enabled = false;

        // Snapshot-only is refused with multiple copies, MPX above 1, or a volume pool or share
        // group override. Once it is chosen, setEnabledMPX forces MPX to its minimum.
        if (multipleCopiesCheckbox.isSelected() || getMPX() > 1 || getOverrideSingleVolumePool()
                || getOverrideSharegroup()) {
            return false;
        }

        // first get the class node.
        ClassNode classNode = getClassNode();

        if (classNode != null && selectedScheduleType >= 0) {
            AttributesNode attributesNode = classNode.getAttributes();

            if (attributesNode != null) {
                if (getOverrideSingleStorageUnit()) {
                    // retained snapshots cannot go to an overriding storage service
                    IStorageUnitData obj = (IStorageUnitData) storageUnitComboBox.getSelectedItem();
                    // With retained snapshots, an overriding storage service cannot take a
                    // snapshot-only backup. This uses type id -4, the same test isResidenceSS
                    // uses. Without an override, the policy's own residence is checked instead.
                    if (attributesNode.getRetainSnapshots() && obj != null && obj.getSUDataTypeID() == -4) {
                        return false;
                    }
                } else if (attributesNode.getRetainSnapshots() && attributesNode.isResidenceSS()) {
                    return false;
                }

                if (rule != null) {
                    enabled = rule.isDiskOnlyBackupsEditable(selectedScheduleType, attributesNode.getRetainSnapshots());
                }

                // class type 4 does not allow disk only backups for these schedule types
                if (attributesNode.getClassType() == 4) {
                    switch (selectedScheduleType) {
                    case 1:
                    case 4:
                    case 5:
                        enabled = false;
                        break;
                    default:
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    /**
     * Indicates whether the snapshot only backup option may be selected for the
     * current schedule type.
     *
     * @return True if editable
     */
    private boolean isSnapshotOnlyBackupEditable() {
        // Unlike the other checks this defaults to true, so with no rule or class node the
        // snapshot-only button follows only the enabled request.
        boolean enabled = true;

        if (rule != null) {
            ClassNode classNode = getClassNode();

            // get attributes node
            if (classNode != null && selectedScheduleType >= 0) {
                AttributesNode attributesNode = classNode.getAttributes();

                if (attributesNode != null) {
                    int nClientType = attributesNode.getClassType();
                    String strScheduleType = ScheduleTypeStrings.getScheduleTypeString(selectedScheduleType,
                            nClientType);
                    boolean isSnapshotRetained = attributesNode.getRetainSnapshots();

                    if (isSnapshotRetained && nClientType == 16) {
                        if (strScheduleType.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP)) {
                            if (rule.isDiskOnlyBackupsEditable(selectedScheduleType,
                                    attributesNode.getRetainSnapshots())) {
                                enabled = false; // not a snapshot only image.
                            }
                        }
                    }
                    // incremental backups cannot be snapshot only
                    if (enabled) {
                        // Differential and cumulative incremental schedules never allow
                        // snapshot-only.
                        if (strScheduleType.equals(ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP)
                                || strScheduleType
                                        .equals(ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP)) {
                            enabled = false;
                        }
                    }
                }
            }
        }

        return enabled;
    }

    /**
     * @return true if the frequency scheduling option is editable.
     */
    private boolean isFrequencyEditable() {
        boolean enabled = false;

        // A null rule and an out-of-range type, including -1, both leave frequency not editable.
        try {
            enabled = rule.frequencyEditable[selectedScheduleType];
        } catch (java.lang.NullPointerException e) {
            // no rules defined
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            // index is out of bounds, so disable it
        }

        return enabled;
    }

    /**
     * Sets the default MPX value for the schedule type if specified by the plugin.
     *
     */
    void setDefaultMPX() {
        // In modes other than ADD_MODE, the MPX loaded with the schedule is kept.
        if (rule != null && selectedScheduleType >= 0 && dialogMode == BackupPolicyDialogConstants.ADD_MODE) {
            setMPX(rule.schedMaxMPXDefaults[selectedScheduleType]);
        }
    }

    /**
     * Sets the maximum MPX value from the rules.
     *
     */
    void setMaxMPX() {
        if (rule != null && selectedScheduleType >= 0) {
            // The spinner maximum comes from the rules; setMPX additionally clamps to
            // schedMaxMPXMin..schedMaxMPXMax.
            singleCopyDestination.setMaxMPX(rule.schedMaxMPXMax);
        }
    }

    /**
     * Indicates whether or not the MPX spinner should be enabled.
     * This method assumes <code>setClassVariables</code> has been or is being
     * called before it is called.
     *
     * @return True if editable
     */
    boolean isMPXEditable() {

        // default to disabled if we don't have fully valid class info
        boolean enabled = false;

        // MPX cannot be used if synthetic backup is selected.
        if (syntheticBackupCheckBox.isSelected()) {
            return false;
        }

        // If disk only is selected MPX cannot be used.
        if (isDiskOnlyBackup()) {
            return false;
        }

        if (rule != null) {
            try {
                // Reached only when neither synthetic nor snapshot-only is selected. A type of -1
                // is out of range and disables MPX.
                enabled = rule.schedMaxMPXEditable[selectedScheduleType];
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                // index is out of bounds, so disable it
            }
        }

        return enabled;
    }

    /**
     * Sets the enabled state of the mpx spinner to the default value.
     *
     */
    void setEnabledMPX() {
        setEnabledMPX(isMPXEditable());

    }

    /**
     * Sets the enabled state of the mpx spinner to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledMPX(boolean enabled) {
        singleCopyDestination.setEnabledMPX(enabled);
    }

    /**
     * Validate that snapshot-only image type is allowed
     *
     * @return boolean
     */
    private boolean performValidationsOnSnapshotStateChange() {
        boolean rv = true;
        IStorageUnitData storageUnitData;
        // Requires a class node.
        AttributesNode attributesNode = getClassNode().getAttributes();
        if (attributesNode != null) {
            if (attributesNode.isResidenceSS()) {
                storageUnitData = getClassStorageUnit();
                StorageServiceInfo storageServiceInfo = null;
                if (storageUnitData instanceof StorageServiceData) {
                    storageServiceInfo = ((StorageServiceData) storageUnitData).getStorageServiceInfo();
                }

                // See if the SLP has a destination used for snapshots
                boolean hasSnapshotDest = false;

                if (storageServiceInfo != null) {
                    ArrayList alStgDest = storageServiceInfo.getStorageServiceDestinationList();
                    if (alStgDest != null && alStgDest.size() > 0) {
                        Iterator itr = alStgDest.iterator();
                        while (itr.hasNext()) {
                            // A destination with usage id 2 triggers the schedule mix check below;
                            // without one the check is skipped.
                            if (((StorageServiceDestinationInfo) itr.next()).getUseFor().getId() == 2) {
                                hasSnapshotDest = true;
                                break;
                            }
                        }
                    }
                }

                int nbDisk = 0;
                int nbNonDisk = 0;

                if (hasSnapshotDest) {
                    // Get policy-backup schedules count.
                    BackupPolicyNode[] schedChildren = classNode.getSchedules().getChildren();

                    // Counts the policy's saved schedules plus the one being edited. Example: two
                    // saved snapshot-only schedules and this one snapshot-only give nbDisk 3 and
                    // nbNonDisk 0, which is rejected. Any non-snapshot schedule makes it pass.
                    for (int nbi = 0; nbi < schedChildren.length; nbi++) {
                        if (((ScheduleNode) schedChildren[nbi]).isDiskOnlyBackup()) {
                            nbDisk++;
                        } else {
                            nbNonDisk++;
                        }
                    }

                    if (isDiskOnlyBackup()) {
                        nbDisk++;
                    } else {
                        nbNonDisk++;
                    }

                    // at least 1 non snapshot schedule must be defined
                    if (nbDisk != 0 && nbNonDisk == 0) {
                        // Shows the message itself and reports false, so validateInput returns
                        // without throwing in this case.
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                Util.format(INVALID_SNAPSHOT_SCHEDULE, storageServiceInfo.getName()),
                                ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                        rv = false;
                    }
                }
            }
        }

        return rv;
    }

    /**
     * Makes sure that when the SLP duplicates from a snapshot, no synthetic or
     * schedule type 3 schedules exist, and that multiple data streams are not used
     * with such an overriding storage unit.
     *
     * @return boolean
     */
    private boolean validateSnapshotWithDuplicationSTU() {
        boolean rv = true;

        AttributesNode attributesNode = getClassNode().getAttributes();
        IStorageUnitData storageUnitData = null;

        // The class storage unit is looked up only when the policy or the selected unit is a
        // storage service. Otherwise storageUnitData stays null and the SLP check below yields
        // false.
        if ((attributesNode != null && attributesNode.isResidenceSS()) || isResidenceSS()) {
            storageUnitData = getClassStorageUnit();
        }
        boolean bCheckSnapDupDest = false;

        bCheckSnapDupDest = checkIfSnapDupeDestination(storageUnitData);
        if (bCheckSnapDupDest == true) {

            BackupPolicyNode[] schedChildren = classNode.getSchedules().getChildren();
            // With no saved schedules, this schedule is the one checked for synthetic backup and
            // type 3. When schedules exist, only the saved ones are checked.
            if (schedChildren != null && schedChildren.length == 0) {
                if (isSyntheticBackup() == true) {
                    AttentionDialog.showMessageDialog(getParentDialog(), INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                            ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                    return false;

                } else if (getScheduleType() == 3) {
                    AttentionDialog.showMessageDialog(getParentDialog(), INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                            ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            for (int nbi = 0; nbi < schedChildren.length; nbi++) {

                ScheduleNode scheduleNode = (ScheduleNode) schedChildren[nbi];
                if (scheduleNode.isSyntheticBackup()) {
                    AttentionDialog.showMessageDialog(getParentDialog(), INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                            ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                    return false;
                } else if (scheduleNode.getScheduleType() == 3) {
                    AttentionDialog.showMessageDialog(getParentDialog(), INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE,
                            ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        if (rv == true) {
            // Second check: an overriding storage unit that is itself an SLP of that shape cannot
            // be combined with multiple data streams.
            if (getOverrideSingleStorageUnit() == true) {
                // multiple data streams are not allowed with a snapshot duplication
                // destination
                if (attributesNode.getMultipleDataStreamsSelection() == true) {

                    bCheckSnapDupDest = checkIfSnapDupeDestination((IStorageUnitData) storageUnitComboBox.getSelectedItem());

                    if (bCheckSnapDupDest == true) {

                        String strMessage = Util.format(INVALID_DATA_STREAM_SET_FOR_SNAPDUPE,
                                new String[] { getStorageUnit() });
                        AttentionDialog.showMessageDialog(getParentDialog(), strMessage,
                                ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }

        }

        return rv;
    }

    /**
     * Checks whether the storage unit is an SLP whose first snapshot destination
     * is directly followed by a duplication destination at the next level.
     */
    private boolean checkIfSnapDupeDestination(IStorageUnitData storageUnitData) {
        StorageServiceInfo storageServiceInfo = null;
        boolean bCheckSnapDupDest = false;
        if (storageUnitData != null) {
            if (storageUnitData instanceof StorageServiceData) {
                storageServiceInfo = ((StorageServiceData) storageUnitData).getStorageServiceInfo();
            } else {
                // A selection that is not an SLP entry still resolves an SLP when the selected
                // unit is a storage service. This is done by looking up the overriding unit's
                // label.
                if (isResidenceSS() != false) {
                    storageServiceInfo = ((StorageServiceData) getStorageService(getStorageUnit()))
                            .getStorageServiceInfo();
                }
            }

        }
        if (storageServiceInfo != null) {
            ArrayList alStgDest = storageServiceInfo.getStorageServiceDestinationList();
            if (alStgDest != null && alStgDest.size() > 0) {

                Iterator itr = alStgDest.iterator();
                while (itr.hasNext()) {
                    StorageServiceDestinationInfo stgDestInfo = (StorageServiceDestinationInfo) itr.next();

                    // The entry right after the first snapshot destination is consumed here. If it
                    // is a duplication, its level decides and the loop ends; otherwise the walk
                    // continues after it. Example: snapshot at level 1 with duplication at level 2
                    // gives true, while duplication at level 3 gives false.
                    if (IStorageDestinationUsageType.SNAPSHOT.equals(stgDestInfo.getUseFor())) {
                        int nextLevel = stgDestInfo.getLevel() + 1;
                        if (itr.hasNext()) {
                            StorageServiceDestinationInfo dupInfo = (StorageServiceDestinationInfo) itr.next();
                            if (IStorageDestinationUsageType.DUPLICATION.equals(dupInfo.getUseFor())) {
                                if (nextLevel > 0 && nextLevel == dupInfo.getLevel()) {
                                    bCheckSnapDupDest = true;
                                }
                                return bCheckSnapDupDest;
                            }
                        }
                    }
                }
            }
        }
        return bCheckSnapDupDest;
    }

    /**
     * Sets the default retention level for the schedule type if specified by the
     * plugin.
     *
     */
    void setDefaultRetentionLevel() {
        if (rule != null && selectedScheduleType >= 0) {
            if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                        "setDefaultRetentionLevel(): new level = " + rule.retLevelDefaults[selectedScheduleType]);
            }

            // Goes through the private setRetentionLevel, which clamps to the rule range.
            setRetentionLevel(rule.retLevelDefaults[selectedScheduleType]);
        }
    }

    /**
     * Indicates whether or not the retention level list for a schedule type is
     * editable.
     *
     * @return True if editable
     */
    boolean isRetentionLevelEditable() {
        boolean enabled = false;
        if (rule != null) {
            try {
                enabled = rule.schedRetLevelEditable[selectedScheduleType];
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                // index is out of bounds, so disable the list
                enabled = false;
            }
        }
        boolean retval = false;
        if (enabled) {
            // Even an editable type loses the retention list when a storage service is in effect.
            retval = !isStorageServiceSelected();
        }
        return retval;
    }

    /**
     * Returns true if Storage Service is selected.
     *
     */
    private boolean isStorageServiceSelected() {
        boolean isStorageServiceSelected = false;
        // The policy's residence decides unless the storage unit override is on with a selection.
        // In that case the selected entry decides by its type id, -4.
        if (getClassNode() != null) {
            isStorageServiceSelected = getClassNode().getAttributes().isResidenceSS();
            Object obj = storageUnitComboBox.getSelectedItem();
            if (obj != null && getOverrideSingleStorageUnit()) {
                // -4 identifies a storage service
                if (((IStorageUnitData) obj).getSUDataTypeID() != -4) {
                    isStorageServiceSelected = false;
                } else {
                    isStorageServiceSelected = true;
                }
            }
        }
        return isStorageServiceSelected;
    }

    /**
     * Sets the enabled state of the retention lists to the default value.
     *
     */
    void setEnabledRetentionLevel() {
        setEnabledRetentionLevel(isRetentionLevelEditable());
    }

    /**
     * Sets the enabled state of the retention lists to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledRetentionLevel(boolean enabled) {
        singleCopyDestination.setEnabledRetentionLevel(enabled);
    }

    /**
     * Indicates whether or not the volume pool list is editable.
     *
     * @return true if editable
     */
    boolean isVolumePoolEditable() {

        boolean enabled = false;
        boolean enabled1 = false;
        if (rule != null) {
            try {
                enabled = rule.schedVolPoolEditable[selectedScheduleType];
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                // index is out of bounds, so disable the list
                enabled = false;
            }

            if (enabled) {
                enabled1 = !getClassNode().getAttributes().isResidenceSS();
                Object obj = storageUnitComboBox.getSelectedItem();
                // With an overriding storage unit, a disk unit or a storage service (-4) disables
                // the pool, whatever the policy residence is.
                if (obj != null && getOverrideSingleStorageUnit()) {
                    IStorageUnitData unitData = (IStorageUnitData) obj;
                    if (unitData != null && unitData.getSUDataTypeID() != -4) {
                        enabled1 = !(storageUnitIsDisk(unitData.getLabel()));
                    } else {
                        enabled1 = false;

                    }
                }
            }
        }

        return enabled1;
    }

    /**
     * Sets the enabled state of the volume pool list to the default value.
     *
     */
    protected void setEnabledVolumePool() {
        setEnabledVolumePool(isVolumePoolEditable());
    }

    /**
     * Sets the enabled state of the volume pool list to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledVolumePool(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setEnabledVolumePool(): " + enabled);
        }

        singleCopyDestination.setEnabledVolumePool(enabled);
    }

    /**
     * Indicates whether or not the Share Group list is editable.
     *
     * @return true if editable
     */
    boolean isShareGroupEditable() {

        boolean enabled = false;
        boolean enabled1 = false;
        if (rule != null) {
            try {
                enabled = rule.schedShareGroupEditable[selectedScheduleType];
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                // index is out of bounds, so disable the list
                enabled = false;
            }
        }
        // Considered only when the rule allows share groups for this type. The policy residence
        // disables it, and so does an overriding disk unit or storage service.
        if (enabled) {
            enabled1 = !getClassNode().getAttributes().isResidenceSS();
            Object obj = storageUnitComboBox.getSelectedItem();
            if (obj != null && getOverrideSingleStorageUnit()) {
                IStorageUnitData unitData = (IStorageUnitData) obj;
                if (unitData != null && unitData.getSUDataTypeID() != -4) {
                    enabled1 = !(storageUnitIsDisk(unitData.getLabel()));
                } else {
                    enabled1 = false;

                }
            }
        }
        return enabled1;
    }

    /**
     * Sets the enabled state of the Share Group edit box list to the default value.
     *
     */
    protected void setEnabledShareGroup() {
        setEnabledShareGroup(isShareGroupEditable());
    }

    /**
     * Sets the enabled state of the Share GroupList list to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledShareGroup(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setEnabledShareGroup(): " + enabled);
        }

        singleCopyDestination.setEnabledShareGroup(enabled);
    }

    /**
     * @return the selected storage unit, or the class storage unit when none is
     *         overridden.
     */
    public IStorageUnitData getSelectedStorageUnit() {
        // An override selection wins. Otherwise the first class storage unit is used, or null when
        // the class has none.
        String anAnswer = getStorageUnit();
        if (anAnswer == null) {
            ClassNode cn = getClassNode();

            if (getClassNode() != null) {
                String[] storageUnits = cn.getStorageUnits();
                anAnswer = (storageUnits != null && storageUnits.length > 0 ? storageUnits[0] : null);
            }
        }

        return getStorageUnit(anAnswer);
    }

    public void setDuplicationPriority(int priority) {
        duplicationPrioritySpinner.setDuplicationPriority(priority);
    }

    public int getDuplicationPriority() {
        return duplicationPrioritySpinner.getDuplicationPriority();
    }

    /**
     * Sets using alternate read server
     *
     * @param value true use alternate read server on read & restore operations
     *
     */
    public void setUseAlternateReadServer(boolean value) {
        singleCopyDestination.setUseAlternateReadServer(value);
    }

    /**
     * Gets using alternate read server
     *
     * @return true use alternate read server on read & restore operations
     *
     */
    public boolean getUseAlternateReadServer() {
        return singleCopyDestination.getUseAlternateReadServer();
    }

    /**
     * Sets selected alternate read server
     *
     * @param value name of server to use for alternate read servers, null to read
     *              locally
     *
     */
    public void setSelectedAlternateReadServer(String value) {
        singleCopyDestination.setSelectedAlternateReadServer(value);
    }

    /**
     * Gets selected alternate read server
     *
     * @return name of selected alternate read server, null to read locally
     *
     */
    public String getSelectedAlternateReadServer() {
        return singleCopyDestination.getSelectedAlternateReadServer();
    }

    // --------------------------------------------------------------------
    // Multiple Copies Support.
    // --------------------------------------------------------------------

    /**
     * Gets the multiplecopies checkbox component
     *
     * @param text title for the checkbox
     */
    public JCheckBox getMultipleCopiesCheckbox(String text) {
        return null;
    }

    /**
     * Gets the configure button component
     *
     * @param text title for the button
     */
    public JVButton getConfigureButton(String text) {
        return null;
    }

    /**
     * @return the destination dialog title.
     */
    public String getCopyDestinationDialogTitle() {
        return MULTIPLE_COPIES_DIALOG_TITLE;
    }

    /**
     * @return the destination dialog mode.
     */
    public int getCopyDestinationDialogMode() {
        return 1;
    }

    /**
     * Indicates whether or not the multiple copies check box should be enabled.
     * This method assumes <code>setClassVariables</code> has been or is being
     * called before it is called.
     *
     * @return True if editable
     */
    public boolean isMultipleCopiesEditable() {
        // default to disabled if we don't have fully valid class info
        boolean enabled = false;

        // Don't allow multiple copies if disk only is requested
        if (isDiskOnlyBackup()) {
            // Multiple copies is refused with snapshot-only or synthetic backup. The multiple
            // copies check box listener re-evaluates both of those in turn.
            return false;
        }

        // Multiple copies is not allowed if synthetic backup is selected.
        if (syntheticBackupCheckBox.isSelected()) {
            return false;
        }

        try {
            AttributesNode attributesNode = getClassNode().getAttributes();

            enabled = rule.isMultipleCopiesEditable(getScheduleType(), attributesNode.getUseDataMoverSelection(),
                    attributesNode.getDataMoverType(), attributesNode.getRetainSnapshots(),
                    attributesNode.getEnableAcceleratorSelection());

            // a storage service as storage unit disables multiple copies
            Object obj = storageUnitComboBox.getSelectedItem();
            // A storage service selected in the combo box disables multiple copies even when the
            // override is off, and so does a policy residing on a storage service.
            if ((obj != null) && ((IStorageUnitData) obj).getSUDataTypeID() == -4) {
                enabled = false;
            }
            // If we have a Residence storage disable it
            enabled = enabled && !attributesNode.isResidenceSS();

        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            // A null class node or rule surfaces as a NullPointerException here and means not
            // editable.
            enabled = false;
        } catch (java.lang.NullPointerException npe) {
            // class node must be null
            enabled = false;
        }

        return enabled;
    }

    /**
     * Initialize copy destination dialog.
     *
     * @param dialog being initialized.
     */
    public void initializeCopyDestinationDialog(BackupCopyDestinationDialog dialog) {

        AttributesNode attributesNode = getClassNode().getAttributes();

        // The any-available entry is filtered out for off-host backups, retained snapshots and
        // vault catalog schedules.
        dialog.setFilterAnyAvailableStorageUnit(
                (attributesNode.getOffhostBackup() || attributesNode.getRetainSnapshots()
                        || isVaultCatalogBackupSchedule()));

        int copyCount = getCopyCount();

        if (copyCount > 0) {
            // initialize storage unit list
            dialog.setNumberOfCopies(Math.max(2, copyCount));
            dialog.setSelectedStorageUnits(super.getStorageUnits());

            String[] volumePools = super.getVolumePools();
            // Pools are passed only when at least one differs from the default name checked in
            // areVolumePoolsDefault.
            if (!areVolumePoolsDefault(volumePools)) {
                dialog.setSelectedVolumePools(volumePools);
            }

            // initialize Share Group list
            dialog.setSelectedMediaOwners(super.getShareGroups());

            // initialize continue on failure
            dialog.setContinueOnFailure(getContinueOnFailure());

            // initialize retention level list
            dialog.setSelectedRetentionLevels(retentionLevels);
        }
    }

    /**
     * Process copy destination dialog results.
     *
     * @param dialog being processed.
     */
    protected void processCopyDestinationDialogResults(BackupCopyDestinationDialog dialog) {

        super.processCopyDestinationDialogResults(dialog);

        // Retention levels are taken only when the dialog result is 0; other results keep the
        // previous list.
        if (dialog != null && dialog.getResult() == 0) {
            retentionLevels = dialog.getSelectedRetentionLevels();
        }
    }

    /**
     * Indicates whether or not the storage unit override is editable.
     *
     * @return true if editable
     */
    boolean isStorageUnitEditable() {
        boolean enabled = false;
        if (rule != null) {
            try {
                enabled = rule.schedStorUnitEditable[selectedScheduleType];
            } catch (java.lang.ArrayIndexOutOfBoundsException e) {
                // index is out of bounds, so disable the list
                enabled = false;
            }
        }

        return enabled;
    }

    /**
     * Sets the enabled state of the storage unit override to the default value.
     *
     */
    protected void setEnabledStorageUnit() {
        // Passes through only when the rule's editability and the combo box's enabled state
        // disagree, so a matching state is never rewritten.
        if (isStorageUnitEditable() && !storageUnitComboBox.isEnabled()
                || !isStorageUnitEditable() && storageUnitComboBox.isEnabled()) {

            setEnabledStorageUnit(isStorageUnitEditable());
        }
    }

    /**
     * Sets the enabled state of the storage unit override to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    void setEnabledStorageUnit(boolean enabled) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setEnabledStorageUnit(" + enabled + ")");
        }

        singleCopyDestination.setEnabledStorageUnit(enabled);
    }

    /**
     * @return the storage unit data for the class storage unit.
     */
    private IStorageUnitData getClassStorageUnit() {
        String classStorageUnit = null;

        if (classNode != null) {
            String[] classStorageUnits = classNode.getStorageUnits();

            if (classStorageUnits != null && classStorageUnits.length > 0) {
                classStorageUnit = classStorageUnits[0];
            }
        }
        Object dataObject = null;
        if (classStorageUnit == null) {
            // No class storage unit maps to ANY_AVAILABLE_DATA. For a policy residing on a storage
            // service, the name is resolved as a storage service instead of a storage unit.
            dataObject = ANY_AVAILABLE_DATA;
        } else {
            if (!classNode.getAttributes().isResidenceSS()) {
                dataObject = getStorageUnit(classStorageUnit);
            } else {
                dataObject = getStorageService(classStorageUnit);
            }
        }

        return (IStorageUnitData) dataObject;
    }

    /**
     * @return the class volume pool, or an empty string if there is none.
     */
    private String getClassVolumePoolString() {
        String classVolumePool = null;

        if (classNode != null) {
            String[] classVolumePools = classNode.getVolumePools();

            if (classVolumePools != null && classVolumePools.length > 0) {
                classVolumePool = classVolumePools[0];
            }
        }

        if (classVolumePool == null) {
            // An empty string rather than null, so the disabled volume pool combo box shows a
            // blank entry.
            classVolumePool = "";
        }

        return classVolumePool;
    }

    /**
     * @return possibly null shareGroup string object for the class Share Group.
     */
    private String getClassShareGroupString() {
        String classShareGroup = null;

        if (classNode != null) {
            String[] classShareGroups = classNode.getShareGroups();

            if (classShareGroups != null && classShareGroups.length > 0) {
                classShareGroup = classShareGroups[0];
            }
        }

        return classShareGroup;
    }

    /**
     * Shows the Exclude dates tab if calendar scheduling is allowed and the
     * backup schedule frequency is editable.
     *
     */
    private void setEnabledExcludeDates() {
        // The exclude dates tab needs both an editable frequency and calendar scheduling allowed
        // by the global rules; otherwise it is removed.
        setExcludeDatesTabVisible(isFrequencyEditable() && isCalendarAllowed());
    }

    /**
     * @return true if exclude dates tab is shown
     */
    private boolean isEnabledExcludeDates() {
        return isExcludeDatesTabVisible();
    }

    /**
     * @return true if the start window tab is allowed based on the rules.
     */
    private boolean isStartWindowAllowed() {
        // Without rules, the start window tab stays allowed.
        return rule == null || rule.isStartWindowTabAllowed(selectedScheduleType);
    }

    /**
     *
     * Enables/disables the start window tab.
     *
     */
    private void setEnabledStartWindow() {
        // Get start window panel index and enable/disable it.
        int index = tabbedPane.indexOfComponent(startWindowPanel);

        if (index >= 0) {
            tabbedPane.setEnabledAt(index, isStartWindowAllowed());
        }
    }

    /**
     * @return explicit state data classification state
     */
    public String getSelectedDataClassification() {
        String dataClass = getClassNode().getAttributes().getDataClassification();
        // A missing classification is reported as NULL_POINTER rather than null.
        return dataClass == null ? NULL_POINTER : dataClass;
    }

    /**
     * Sets the class variables to the values in the specified class node.
     *
     * @param classNode Class node containing class variables.
     */
    public void setClassVariables(ClassNode classNode) {
        super.setClassVariables(classNode);

        // Populate the backup types list based on class node values.
        backupTypeComboBox.removeAllItems();
        // Rebuilt from scratch for every class node. Selection changes made while filling reach
        // the backup type listener, which updates selectedScheduleType.
        if (classNode != null && rule != null) {
            AttributesNode attr = classNode.getAttributes();
            Properties method_args = attr.getSnapshotMethodArgs();
            scheduleTypes = rule.getScheduleTypes();
            Vector v = new Vector(scheduleTypes.getScheduleTypeList());
            if (attr.getClassType() == 29) {
                if (method_args != null) {
                    String elem = method_args.getProperty(VIRTUAL_MACHINE_BACKUP_KEY);
                    if ((elem != null) && (!elem.equals(""))) {

                        // For class type 29, a full virtual machine backup request without block
                        // level incremental leaves only the full backup type.
                        if (attr.isUseVirtualMachine() == true && attr.getBlockLevelIncr() == false) {
                            // only full backups when a full virtual machine backup was selected
                            if (elem.equals(FULL_VM_BACKUP_VALUE)) {
                                // remove unwanted backup-types
                                for (int i = 0; i < v.size(); i++) {
                                    if (v.get(i).toString() != ScheduleTypeStrings.FULL_BACKUP) {
                                        v.remove(i);
                                        i = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // remove the schedule type not supported by the client list type
            if (attr.getClassType() == 4) {
                String strScheduleType = ScheduleTypeStrings.DB_APPLICATION_BACKUP;
                // For class type 4, one database schedule type is removed, chosen by the client
                // list type.
                if (attr.getClientListType() == 0) {
                    strScheduleType = ScheduleTypeStrings.DB_ARCHIVE_REDO_LOG_BACKUP;
                }

                for (int i = 0; i < v.size(); i++) {
                    if (v.get(i).toString().equals((strScheduleType))) {
                        v.remove(i);
                        i = 0;
                    }
                }
            }

            // only full backups are allowed when secondary snapshot methods exist
            if (attr.getClassType() == 40) {
                List methods = attr.getSecondarySnapshotMethods();

                if ((methods != null) && (methods.size() > 0)) {
                    String strFullBackup = ScheduleTypeStrings.FULL_BACKUP;
                    // Walks backwards so a removal does not shift entries that have not been
                    // visited yet.
                    for (int i = v.size() - 1; i > -1; i--) {
                        if (!v.get(i).toString().equals((strFullBackup))) {
                            v.remove(i);
                        }
                    }
                }
            }

            setVolumePoolFilter(classNode.getClassType());
            for (int nbi = 0; nbi < v.size(); nbi++) {
                backupTypeComboBox.addItem((String) v.elementAt(nbi));
            }
            backupTypeComboBox.invalidate();

            // layout the dialog to its ideal size
            validate();
            packDialog();

            // Selecting the rule's default type sets selectedScheduleType and fires the change
            // that sets up the dependent options.
            setScheduleType(rule.schedTypeDefault);
        } else {
            // A single blank entry keeps the combo box non-empty when there is no class node or
            // rule.
            backupTypeComboBox.addItem(" ");
        }
    }

    /**
     * Sets the attribute rules.
     *
     * @param rules ClassAttributeRules object containing the attribute rules of
     *              the class being edited/viewed.
     */
    public void setRules(ClassAttributeRules rules) {
        super.setRules(rules);
    }

    /**
     * Whether the selected schedule type is a vault catalog backup
     *
     * @return boolean
     */
    private boolean isVaultCatalogBackupSchedule() {
        return rule != null && rule.isVaultCatalogBackupSchedule(selectedScheduleType);
    }

    /**
     * Validate the schedule editor.
     *
     * @return true if the input is valid, false otherwise.
     *
     */
    public boolean validateInput() {
        String errorString = null;
        String name = getScheduleName();

        try {
            scheduleNameValidator.validate(name);

            if (isVaultCatalogBackupSchedule()) {
                // An error is raised for a vault catalog schedule with a single copy when no
                // override is on, as long as the volume pool and share group are both editable.
                if (!isMultipleCopiesSelected() && //
                        getOverrideSingleStorageUnit() == false && //
                        isVolumePoolEditable() == true //
                        && getOverrideSingleVolumePool() == false //
                        && isShareGroupEditable() == true //
                        && getOverrideSharegroup() == false //
                ) {
                    errorString = Util.format(VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG,
                            new Object[] { ScheduleTypeStrings.CATALOG_VAULT_BACKUP });
                }
            }

            // Validate the overriding storage unit.
            if ((errorString == null)) {
                if (getOverrideSingleStorageUnit() == true) {

                    IStorageUnitData selectedStorageUnit = (IStorageUnitData) storageUnitComboBox.getSelectedItem();

                    errorString = validateStorageUnit(selectedStorageUnit);

                    if (errorString == null) {
                        PolicyInfo policyInfo = ((ClassNodeInfoModel) getClassNode().getModel()).getInfo();
                        ScheduleInfo[] defSchdInfoArr = policyInfo.getSchedules();
                        // With accelerator enabled, the server checks the overriding unit. The
                        // policy's schedule list is replaced by a single probe schedule for the
                        // call and put back afterwards, also when the check throws.
                        if (policyInfo.attributes_.isEnableAccelerator()) {
                            IPolicyPortal policyPortal = null;

                            // Create server portal
                            policyPortal = PortalControl
                                    .getServerPortal(
                                            getView().getUIArgumentSupplier().getSubject(), getView()
                                                    .getUIArgumentSupplier().getServerName())
                                    .getPolicyPortal();

                            ScheduleInfo[] tempSchInfo = new ScheduleInfo[1];
                            tempSchInfo[0] = new ScheduleInfo(name);
                            tempSchInfo[0].setCopyCount(0);
                            tempSchInfo[0].setStorageUnits(new String[] { selectedStorageUnit.getLabel() });
                            policyInfo.setSchedules(tempSchInfo);
                            try {
                                policyPortal.validateFastBackupResidence(policyInfo, true);
                            } catch (PortalException e) {
                                HashMap validSTSTypes = null;
                                String message = "";
                                try {
                                    validSTSTypes = policyPortal.fetchValidSTSTypeForAccBackup();
                                } catch (PortalException ex) {
                                    message = ex.getLocalizedMessage();
                                }
                                // If the list of valid types cannot be fetched, that message is
                                // passed on together with the original failure.
                                errorString = BackupPoliciesUtil.composeFastBackupInvalidSTUMessage(false,
                                        validSTSTypes, e, message);
                            }

                            policyInfo.setSchedules(defSchdInfoArr);

                        }
                    }
                }

            }

            // Storage unit errors point focus at the combo box on the attributes tab;
            // requestLastErrorFocus uses these two fields.
            if (errorString != null) {
                lastErrorComponent = storageUnitComboBox;
                lastErrorComponentTab = attributesPanel;
            } else {
                errorString = validateFirstVolumePool();

                if (errorString != null) {
                    lastErrorComponent = volumePoolComboBox;
                    lastErrorComponentTab = attributesPanel;
                } else {
                    // Check for errors specific to the kind of schedule currently being created.
                    String scheduleError = checkScheduleForErrors();
                    if (scheduleError != null) {
                        errorString = scheduleError;
                    }
                }
            }

            // reject schedule types not supported by the requested virtual machine
            // backup method
            if (errorString == null) {
                AttributesNode attributesNode = getClassNode().getAttributes();
                if (((attributesNode.isUseVirtualMachine()) && (attributesNode.getBlockLevelIncr() == false))
                        || (attributesNode.isUseHyperVMachine())) {
                    // A missing virtual machine backup property counts as 1. With value 1,
                    // schedule types 1 and 4 are refused.
                    int input = 1;

                    if (attributesNode.getSnapshotMethodArgs() != null) {
                        String temp = attributesNode.getSnapshotMethodArgs().getProperty(VIRTUAL_MACHINE_BACKUP_KEY);
                        if (temp != null) {
                            input = Integer.parseInt(temp);
                        }

                        if ((input == 1) && ((getScheduleType() == 1) || (getScheduleType() == 4))) {
                            AttentionDialog.showMessageDialog(getParentDialog(), INVALID_VIRTUAL_BACKUP_SCHEDULE,
                                    ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
                            // These checks show their own dialog and return false instead of
                            // throwing EditorInputException.
                            return false;
                        }
                    }
                }
            }

            // See if Snapshot only option is valid w.r.t. SLP
            boolean validityCheckForSnapshotOnly = true;
            if ((errorString == null)) {
                validityCheckForSnapshotOnly = performValidationsOnSnapshotStateChange();
                if (!validityCheckForSnapshotOnly) {
                    return validityCheckForSnapshotOnly;
                }
            }
            boolean validityCheckForSnapDupdest = false;

            // Runs even when an earlier error string is pending. That error is thrown afterwards
            // if this check passes.
            validityCheckForSnapDupdest = validateSnapshotWithDuplicationSTU();
            if (!validityCheckForSnapDupdest) {
                return validityCheckForSnapDupdest;
            }

        } catch (NodeNameException nname) {
            errorString = nname.getMessage();
            // Selects the invalid characters so the offending part of the name is highlighted.
            nameField.select(nname.getInvalidCharStart(), nname.getInvalidCharEnd());
            lastErrorComponent = nameField;
            lastErrorComponentTab = attributesPanel;
        }

        if (errorString != null) {
            // Callers get the message through EditorInputException. The fields set above let
            // requestLastErrorFocus bring the right tab and control forward.
            throw new EditorInputException(errorString);
        }

        return true;
    }

    /**
     * Validates the first volume pool. If there's an error, then it's reported for
     * the component that provided the first volume pool.
     *
     * @return null if the volume pool is valid, an error string otherwise.
     */
    private String validateFirstVolumePool() {
        String errorString = null;
        String volumePool;

        if (getOverrideSingleVolumePool() == true) {
            volumePool = getVolumePool();
            // Only an overriding pool is checked; otherwise there is nothing to validate.
            errorString = VolumePoolNameValidator.getInstance().validate(volumePool, false);
            if (errorString != null) {
                lastErrorComponent = volumePoolComboBox;
                lastErrorComponentTab = attributesPanel;
            }
        }

        return errorString;
    }

    /**
     * Get the help id string for the selected tab.
     *
     * @return help id
     */
    public String getHelpID() {
        return ((EditScheduleTabPanel) tabbedPane.getSelectedComponent()).getHelpID();
    }

    /**
     * Validates a given storage unit.
     *
     * @param storageUnit Storage unit to validate.
     *
     * @return null if the storage unit is valid, a message string otherwise.
     */
    protected String validateStorageUnit(String storageUnit) {
        String message = null;
        // A null name is an error only while the storage unit is overridden.
        if (storageUnit != null) {
            message = super.validateStorageUnit(storageUnit);
        } else {
            if (getOverrideSingleStorageUnit()) {
                message = BLANK_STORAGE_UNIT_NAME_MSG;
            }
        }
        return message;
    }

    protected String validateStorageUnit(IStorageUnitData storageUnit) {
        AttributesNode attr = getClassNode().getAttributes();

        String message = null;

        // A blank label, as on BLANKDATA, is an error only under override. Every other unit,
        // including null, goes to the full check with the policy's attributes.
        if (storageUnit != null && storageUnit.getLabel().equals("")) {
            if (getOverrideSingleStorageUnit()) {
                message = BLANK_STORAGE_UNIT_NAME_MSG;
            }
        } else {
            message = validateStorageUnit(storageUnit, attr.getOffhostBackup(), attr.getRetainSnapshots(),
                    attr.getUseDataMover(), attr.getDataMoverType(), attr.isResidenceSS(),
                    attr.getDataClassification());
        }
        return message;
    }

    /**
     * Set the schedule name to the specified string.
     *
     * @param name Schedule name to be set.
     */
    public void setScheduleName(String name) {
        nameField.setText(name);
    }

    /**
     * Request that focus be given to the schedule name text field.
     *
     */
    public void requestScheduleNameFocus() {
        // Nothing happens while the name field is disabled. Otherwise the attributes tab is
        // brought forward first so the field can take focus.
        if (nameField.isEnabled()) {
            tabbedPane.setSelectedComponent(attributesPanel);
            nameField.setCaretPosition(0);
            nameField.selectAll();
            nameField.requestFocus();
        }
    }

    /**
     * Get the name of the schedule.
     *
     * @return name of schedule.
     */
    public String getScheduleName() {
        return nameField.getText();
    }

    /**
     * Set the selection on the specified schedule type in the list.
     *
     * @param scheduleType The schedule type to select. If not in list, nothing is
     *                     selected.
     */
    public void setScheduleType(int scheduleType) {
        // Requires a class node. An unknown type leaves the combo box selection as it is but still
        // updates selectedScheduleType.
        int classType = getClassNode().getClassType();
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL))
            debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                    "setScheduleType(): type = " + scheduleType + ", class type = " + classType);
        String scheduleTypeString = ScheduleTypeStrings.getScheduleTypeString(scheduleType, classType);

        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL))
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setScheduleType(): type string = " + scheduleTypeString);

        if (scheduleTypeString != null) {
            backupTypeComboBox.setSelectedItem(scheduleTypeString);
        }

        // Keep track of currently selected schedule type
        setSelectedScheduleType(scheduleType);
    }

    /**
     * Get the type of the selected schedule.
     *
     * @return type of the selected schedule. -1 on error.
     */
    public int getScheduleType() {
        // -1 when nothing is selected or no type list has been loaded by setClassVariables.
        int scheduleType = -1;

        String selectedScheduleType = (String) backupTypeComboBox.getSelectedItem();

        if (selectedScheduleType != null && scheduleTypes != null) {
            scheduleType = scheduleTypes.getScheduleType(selectedScheduleType);
        }

        return scheduleType;
    }

    /**
     *
     * Indicates whether Indexing Checkbox is editable
     *
     */
    public boolean isIndexingEditable() {
        return getClassNode().getAttributes().getRule().isIndexingEditable();

    }

    /**
     * Sets the enabled state of the indexing check box.
     *
     */
    public void setIndexingEditable() {
        setIndexingEditable(isIndexingEditable());
    }

    /**
     * Sets the enabled state of the indexing check box to the value
     * <code>enabled</code>.
     *
     * @param enabled flag.
     */
    public void setIndexingEditable(boolean enabled) {
        // Disabling clears the check box. While it stays disabled, setIndexingEnabled and
        // isIndexingEnabled use initialIndexingState instead.
        if (!enabled) {
            indexingCheckBox.setSelected(false);
        }
        indexingCheckBox.setEnabled(enabled);
        indexnigMessageLabel.setEnabled(enabled);
    }

    /**
     * Selects the indexing check box if it is enabled, otherwise remembers the
     * value.
     *
     * @param enabled flag.
     */
    public void setIndexingEnabled(boolean enabled) {
        // While the box is disabled, the value is only remembered, and isIndexingEnabled returns
        // it.
        if (indexingCheckBox.isEnabled()) {
            indexingCheckBox.setSelected(enabled);
        } else {
            initialIndexingState = enabled;
        }
    }

    /**
     * Gets the selected state of the indexing check box if it is enabled,
     * otherwise the remembered value.
     *
     * @return indexing state.
     */
    public boolean isIndexingEnabled() {
        if (indexingCheckBox.isEnabled()) {
            return indexingCheckBox.isSelected();
        } else {
            return initialIndexingState;
        }
    }

    /**
     * Set the synthetic backup option.
     *
     * @param enabled Enable/disable option.
     */
    public void setSyntheticBackup(boolean enabled) {
        syntheticBackupCheckBox.setSelected(enabled);
    }

    /**
     * Get whether Synthetic backup is enabled.
     *
     * @return True if selected.
     */
    public boolean isSyntheticBackup() {
        // if supported and enabled
        if (syntheticBackupCheckBox.isVisible()) {
            return syntheticBackupCheckBox.isSelected();
        } else {
            return false;
        }
    }

    /**
     * Set the checksum validation option.
     *
     * @param enabled Enable/disable option.
     */
    public void setChecksumValidation(boolean enabled) {
        checksumValidationCheckBox.setSelected(enabled);
    }

    /**
     * Get whether checksum validation is enabled.
     *
     * @return True if selected.
     */
    public boolean isChecksumValidation() {
        // if supported and enabled
        if (checksumValidationCheckBox.isVisible()) {
            return checksumValidationCheckBox.isSelected();
        } else {
            return false;
        }
    }

    /**
     * Set the DiskOnly Backup option.
     *
     * @param enabled Enable/disable option.
     */
    public void setDiskOnlyBackup(boolean enabled) {
        singleCopyDestination.setDiskOnlyBackup(enabled);
    }

    /**
     * Returns whether disk only backup flag is selected.
     *
     * @return True if selected.
     */
    public boolean isDiskOnlyBackup() {
        return singleCopyDestination.isDiskOnlyBackup();
    }

    /**
     * Check the schedule for errors.
     *
     * return The error string, or null if everything is OK.
     */
    String checkScheduleForErrors() {
        return null;
    }

    /**
     * Initialize schedule times.
     *
     */
    public void initializeScheduleTimes() {
        // Seven entries, one per day, all starting at 0.
        setScheduleTimes(new long[7], new long[7]);
    }

    /**
     * set the start times and durations for the backup window schedule.
     *
     * @param start start times for all the days
     * @param dur   duration times for all the days
     *
     */
    public void setScheduleTimes(long[] start, long[] dur) {
        startWindowPanel.initializeWindows(start, dur);
    }

    /**
     * Get array of start times being set for the backup window.
     *
     * @return array of start times
     *
     */
    public long[] getScheduleStartTimes() {
        return startWindowPanel.getWindowStartTimes();
    }

    /**
     * Get array of durations being set for the backup window.
     *
     * @return array of durations
     *
     */
    public long[] getScheduleDurations() {
        return startWindowPanel.getWindowDurations();
    }

    // -----------------------------------------------------------------------
    // Default methods for getting and setting various schedule attributes.
    // Subclasses can override various methods to provide different behaviors.
    // -----------------------------------------------------------------------

    /**
     * @return list of retention levels. The list will order the levels from the
     *         PRIMARY copy, to the last copy.
     */
    public int[] getRetentionLevels() {
        // With a positive copy count, returns the per-copy list, primary first. Otherwise returns
        // the single-copy level, which is 0 when the combo box is disabled.
        if (this.getCopyCount() > 0) {
            return retentionLevels;
        } else {
            return new int[] { singleCopyDestination.getSelectedRetentionLevel() };
        }

    }

    /**
     * Set the list of retention levels. The list orders the levels from the PRIMARY
     * copy, to the last copy.
     *
     * @param retentionLevelList A list of retention levels
     * @param copiesSelected     true if multiple copies selected
     */
    private void setRetentionLevels(int[] retentionLevelList, boolean copiesSelected) {
        retentionLevels = BackupPoliciesUtil.cloneArray(retentionLevelList);

        int numberOfCopies = retentionLevels == null ? 0 : retentionLevels.length;
        // The single-copy combo box is set only for fewer than two levels, or when multiple copies
        // cannot be enabled. Example: {3} sets level 3, while {} or null applies the default.
        // {3,5} with multiple copies editable leaves the levels to the copies dialog.
        if (numberOfCopies < 2 || !isMultipleCopiesEditable()) {
            if (numberOfCopies > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }

            // set the retention level.
            if (numberOfCopies == 0) {
                setDefaultRetentionLevel();
            } else if (!copiesSelected) {
                setRetentionLevel(retentionLevels[0]);
            }
        }
    }

    /** Current list of retention levels. */
    private RetentionLevelList retentionLevelsList;

    /**
     * @param retentionLevels
     */
    public void setRetentionLevelList(RetentionLevelList retentionLevels) {
        // save the current retention level
        int retentionLevel = singleCopyDestination.getSelectedRetentionLevel();

        // change the available list
        retentionLevelsList = retentionLevels;
        // The current level is read before the list changes and reapplied afterwards.
        singleCopyDestination.setRetentionLevelList(retentionLevels);

        // set the current retention level
        singleCopyDestination.setRetentionLevel(retentionLevel);
    }

    /**
     * Sets Retention level component to the passed value.
     *
     * @param retentionLevel retention level
     *
     */
    private void setRetentionLevel(int retentionLevel) {
        if (Debug.doDebug(HIGH_PRI_DEBUG_LEVEL)) {
            debugPrintln(HIGH_PRI_DEBUG_LEVEL, "setRetentionLevel(" + retentionLevel + ")");
        }

        // clip retention level to proper range
        try {
            // Example: with retLevelMin 0 and retLevelMax 9, 12 becomes 9 and -1 becomes 0. With
            // no rule, the value passes through unclamped.
            retentionLevel = Math.max(retentionLevel, rule.retLevelMin);
            retentionLevel = Math.min(retentionLevel, rule.retLevelMax);
        } catch (java.lang.NullPointerException e) {
            // If we have no rules defined, cannot check.
        }

        singleCopyDestination.setRetentionLevel(retentionLevel);

    }

    /**
     * @return state of frequency option.
     */
    public boolean isFrequencySelected() {
        return scheduleOptionSelector.isFrequencySelected();
    }

    /**
     * Sets the state of the frequency option.
     *
     * @param enable Enable/disable state
     */
    public void setFrequencySelected(boolean enable) {
        scheduleOptionSelector.setFrequencySelected(enable);
    }

    /**
     * @return backup frequency in seconds.
     */
    public long getFrequency() {
        return scheduleOptionSelector.getFrequency();
    }

    /**
     * @param frequency Sets backup frequency.
     */
    public void setFrequency(long frequency) {
        scheduleOptionSelector.setFrequency(frequency);
    }

    /**
     * @return true if calendar scheduling is allowed based on the rules.
     */
    private boolean isCalendarAllowed() {
        boolean enabled = false;
        try {
            // Missing rules or globals leave calendar scheduling off.
            if (rules.getGlobals().allowCalendarSchedules) {
                enabled = true;
            }
        } catch (java.lang.NullPointerException e) {
            // if there are no global rules, then assume calendar not enabled
        }

        return enabled;
    }

    /**
     * @return true if calendar option is selected.
     */
    public boolean isCalendarSelected() {
        return scheduleOptionSelector.isCalendarSelected();
    }

    /**
     * @param state
     */
    public void setCalendarSelected(boolean state) {
        scheduleOptionSelector.setCalendarSelected(state);
    }

    /**
     * @return true if retry after every run day is allowed.
     */
    public boolean isRetryAfterRundayAllowed() {
        return scheduleOptionSelector.isRetryAfterRundayAllowed();
    }

    /**
     * @param state
     */
    public void setRetryAfterRundayAllowed(boolean state) {
        scheduleOptionSelector.setRetryAfterRundayAllowed(state);
    }

    /**
     * @return true if the after each backup session option is selected
     */
    public boolean isAfterEachBackupSessionSelected() {
        return scheduleOptionSelector.isAfterEachBackupSessionSelected();
    }

    /**
     * Sets the state of the after each backup session option.
     *
     * @param state
     */
    public void setAfterEachBackupSessionSelected(boolean state) {
        scheduleOptionSelector.setAfterEachBackupSessionSelected(state);
    }

    /**
     * Has the list of exclude dates changed.
     *
     * @return true if exclude dates have changed.
     */
    public boolean haveExcludeDatesChanged() {

        // With the tab hidden, the dates are reported as empty, so a change exists exactly when
        // the schedule came with exclude dates.
        if (isEnabledExcludeDates()) {
            return !SigScheduleUI.areExcludeDatesEqual(sigSchedule, originalExcludeDates);
        } else // exclude dates not available
        {
            // true if exclude dates existed
            return originalExcludeDates != null && originalExcludeDates.length > 0;
        }
    }

    /**
     * @return list of exclude dates.
     */
    public Date[] getExcludeDates() {
        if (isEnabledExcludeDates()) {
            return sigSchedule.getExcludeDates();
        } else {
            return EMPTY_DATE_ARRAY;
        }
    }

    /**
     * Has the list of include dates changed.
     *
     * @return true if include dates have changed.
     */
    public boolean haveIncludeDatesChanged() {
        return !SigScheduleUI.areIncludeDatesEqual(sigSchedule, originalIncludeDates);
    }

    /**
     * @return list of include dates.
     */
    public Date[] getIncludeDates() {
        return sigSchedule.getIncludeDates();
    }

    /**
     * Has the list of days of the week changed for a particular calendar type.
     *
     * @param calendarType Type of the calendar associated with the list.
     * @return true if the day list has changed for this calendar type.
     */
    public boolean haveDaysOfWeekChanged(short calendarType) {
        if (!SigScheduleUI.areDaysOfWeekEqual(calendarType, sigSchedule,
                calendarType == 2 ? originalDaysOfWeek2 : originalDaysOfWeek)) {
            return true;
        }

        return false;
    }

    /**
     * Gets the list of days of week for a particular calendar type.
     *
     * @param calendarType Type of the calendar associated with the list.
     *
     * @return list of days of week for this calendar type.
     */
    public short[] getDaysOfWeek(short calendarType) {
        return sigSchedule.getDaysOfWeek(calendarType);
    }

    /**
     * Has the list of days of the month changed for a particular calendar type.
     *
     * @param calendarType Type of the calendar associated with the list.
     *
     * @return true if the day list has changed for this calendar type.
     */
    public boolean haveDaysOfMonthChanged(short calendarType) {
        return !SigScheduleUI.areDaysOfMonthEqual(calendarType, sigSchedule, originalDaysOfMonth);
    }

    /**
     * Gets the list of days of month for a particular calendar type.
     *
     * @param calendarType Type of the calendar associated with the list.
     *
     * @return list of days of month for this calendar type.
     */
    public int[] getDaysOfMonth(short calendarType) {
        return sigSchedule.getDaysOfMonth(calendarType);
    }

    /**
     * Sets the list of exclude dates.
     *
     * @param excludeDates Exclude date list.
     */
    public void setExcludeDates(Date[] excludeDates) {
        // Originals are recorded only when calendars are allowed. Otherwise non-empty input just
        // prints a notice and is dropped; the other calendar setters below follow the same rule.
        if (isCalendarAllowed()) {
            originalExcludeDates = excludeDates;
            sigSchedule.setExcludeDates(excludeDates);
            SigScheduleUI.notifyJScheduleChanged();
        } else {
            if (excludeDates != null && excludeDates.length > 0) {
                System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
            }
        }
    }

    /**
     * Sets the list of include dates.
     *
     * @param includeDates Include date list.
     */
    public void setIncludeDates(Date[] includeDates) {
        if (isCalendarAllowed()) {
            originalIncludeDates = includeDates;
            sigSchedule.setIncludeDates(includeDates);
            SigScheduleUI.notifyJScheduleChanged();
        } else {
            if (includeDates != null && includeDates.length > 0) {
                System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
            }
        }
    }

    /**
     * Sets the list of days of the week for <code>calendarType</code>.
     *
     * @param calendarType Type of the calendar associated with the list.
     * @param daysOfWeek   Days of the week list.
     */
    public void setDaysOfWeek(short calendarType, short[] daysOfWeek) {
        if (isCalendarAllowed()) {
            if (calendarType == 2) {
                originalDaysOfWeek2 = daysOfWeek;
            } else {
                originalDaysOfWeek = daysOfWeek;
            }
            sigSchedule.setDaysOfWeek(calendarType, daysOfWeek);
            SigScheduleUI.notifyJScheduleChanged();
        } else {
            if (daysOfWeek != null && daysOfWeek.length > 0) {
                System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
            }
        }
    }

    /**
     * Sets the list of days of the month for <code>calendarType</code>.
     *
     * @param calendarType Type of the calendar associated with the list.
     * @param daysOfMonth  Days of the month list.
     */
    public void setDaysOfMonth(short calendarType, int[] daysOfMonth) {
        if (isCalendarAllowed()) {
            originalDaysOfMonth = daysOfMonth;
            sigSchedule.setDaysOfMonth(calendarType, daysOfMonth);
            SigScheduleUI.notifyJScheduleChanged();
        } else {
            if (daysOfMonth != null && daysOfMonth.length > 0) {
                System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
            }
        }
    }

    /**
     * @return Maximum number of multiplexed backups
     */
    public int getMPX() {
        return singleCopyDestination.getMPX();
    }

    /**
     * @param value maximum number of multiplexed backups
     */
    public void setMPX(int value) {
        // Falls back to MPX_MIN..MPX_MAX without rules. Example: with bounds 1..32, 40 becomes 32
        // and 0 becomes 1. Synthetic and snapshot-only are re-evaluated afterwards because both
        // depend on MPX being above 1.
        int min_mpx = MPX_MIN;
        int max_mpx = MPX_MAX;
        if (rule != null) {
            min_mpx = rule.schedMaxMPXMin;
            max_mpx = rule.schedMaxMPXMax;
        }

        int max = Math.min(Math.max(value, min_mpx), max_mpx);
        singleCopyDestination.setMPX(max);
        setEnabledSyntheticBackup();
        setEnabledDiskOnlyBackup();
    }

    /**
     * Set up all necessary copy destination data to be persisted in the schedule
     * attributes.
     *
     * @param numOfCopies
     * @param storageUnitsList
     * @param volumePoolsList
     * @param retentionLevelsList
     * @param shareGroupsList
     * @param failOnErrorList
     *
     */
    public void setCopyDestinationOptions(int numOfCopies, String[] storageUnitsList, String[] volumePoolsList,
            int[] retentionLevelsList, String[] shareGroupsList, boolean[] failOnErrorList) {
        // setCopyCount may force the count to 0 when multiple copies cannot be enabled, so the
        // adjusted value is read back from the base class.
        setCopyCount(numOfCopies);

        // Storage unit list overrides persisted properties of storage units.
        int cnt = super.getCopyCount();

        boolean override = false;
        boolean vp_override = false;
        boolean shareGroup_override = false;
        // Overrides are derived only for a single copy. An entry counts when its first element is
        // non-null, and for share groups it must also not be NULL_POINTER. With multiple copies,
        // all override flags stay false.
        if (cnt == 0) {
            if (storageUnitsList != null && storageUnitsList.length > 0 && storageUnitsList[0] != null) {
                override = true;
            }
            if (volumePoolsList != null && volumePoolsList.length > 0 && volumePoolsList[0] != null) {
                vp_override = true;
            }
            if (shareGroupsList != null && shareGroupsList.length > 0 && shareGroupsList[0] != null
                    && !shareGroupsList[0].equals(NULL_POINTER)) {
                shareGroup_override = true;
            }
        }

        boolean multi_select = isMultipleCopiesSelected();

        // Originals are recorded before the setters so the getters can fall back to them in
        // CHANGE_MODE with multiple copies selected. Each override flag is applied before its
        // value, so the combo box is already in its final enabled state when the value is
        // selected.
        originalStorageUnits = storageUnitsList;
        setOverrideSingleStorageUnit(override);
        setStorageUnits(storageUnitsList, multi_select);

        originalVolumePools = volumePoolsList;
        setOverrideSingleVolumePool(vp_override);
        setVolumePools(volumePoolsList, multi_select);

        originalShareGroups = shareGroupsList;
        setOverrideShareGroup(shareGroup_override);
        setShareGroups(shareGroupsList, multi_select);

        // Retention level list overrides retention levels persisted.
        setRetentionLevels(retentionLevelsList, multi_select);

        // Fail on error list overrides fail on error persisted values.
        setFailOnError(failOnErrorList);
    }

    /**
     * @return Whether the storage unit is overridden.
     */
    private boolean getOverrideSingleStorageUnit() {
        return singleCopyDestination.getOverrideSingleStorageUnit();
    }

    /**
     * Set Override for the storage unit
     *
     * @param override override or not.
     */
    private void setOverrideSingleStorageUnit(boolean override) {
        singleCopyDestination.setOverrideSingleStorageUnit(override);
    }

    /**
     * @return Array of storage units.
     */
    public String[] getStorageUnits() {
        String[] storageUnits;

        // Three cases. A positive copy count returns every copy's unit. Multiple copies selected
        // with no count yet in CHANGE_MODE returns only the first original unit, or null.
        // Otherwise the single override is returned, or null without an override.
        if (this.getCopyCount() > 0) {
            storageUnits = super.getStorageUnits();
        } else if (isMultipleCopiesSelected() && dialogMode == BackupPolicyDialogConstants.CHANGE_MODE) {
            // keep the first of the original storage units
            String[] ministorageUnits = new String[] { null };
            if (originalStorageUnits != null && originalStorageUnits.length > 0) {
                ministorageUnits[0] = originalStorageUnits[0];
            }
            storageUnits = ministorageUnits;
        } else {
            String storageUnit = getStorageUnit();
            // isAnyAvailableSUAllowed always returns false in this class, so this mapping only
            // takes effect where that method is overridden.
            if (isAnyAvailableSUAllowed()) {
                if (ANY_AVAILABLE_STRING.equals(storageUnit)) {
                    storageUnit = null;
                }
            }

            storageUnits = new String[] { storageUnit };
        }
        return storageUnits;
    }

    /**
     * @return A string indicating the selected storage unit.
     */
    private String getStorageUnit() {
        String storageUnitString = null;
        // Null unless the override is on and something is selected.
        if (getOverrideSingleStorageUnit()) {
            IStorageUnitData item = (IStorageUnitData) storageUnitComboBox.getSelectedItem();
            if (item != null) {
                storageUnitString = item.getLabel();
            }

        }

        return storageUnitString;
    }

    /**
     * Sets the storage unit
     *
     * @param storageUnit The storage unit.
     */
    private void setStorageUnit(String storageUnit) {
        IStorageUnitData data = null;
        // Null selects a placeholder: any-available if allowed, otherwise BLANKDATA. A name is
        // resolved as a storage service after setIsResidenceSS(true), otherwise as a storage unit.
        if (storageUnit == null) {
            if (isAnyAvailableSUAllowed()) {
                data = ANY_AVAILABLE_DATA;
            } else {
                data = BLANKDATA;
            }
        } else {
            if (m_isResSS == false) {
                data = getStorageUnit(storageUnit);
            } else {
                data = getStorageService(storageUnit);
            }
        }

        storageUnitComboBox.setSelectedItem(data);
        setSelectedStorageUnit(data);
    }

    /**
     * @param storageUnits array of storage units.
     * @param multi_select true if multiple copies selected
     */
    private void setStorageUnits(String[] storageUnits, boolean multi_select) {

        // Set the actual storage units.
        super.setStorageUnits(storageUnits);

        // if list is < min count or multiple copies cannot be enabled
        int nbi = storageUnits == null ? 0 : storageUnits.length;
        // Same rule as setRetentionLevels: the combo box is set only for one or no entries, or
        // when multiple copies cannot be enabled, and not while multiple copies is selected.
        if (nbi < 2 || !isMultipleCopiesEditable()) {
            if (nbi > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }

            if (nbi == 0) {
                // set the storage unit.
                setStorageUnit(null);
            } else if (!multi_select) {
                setStorageUnit(storageUnits[0]);
            }

        }

    }

    /**
     * @param sgListProvider list provider
     */
    public void setShareGroupListProvider(IShareGroupListProvider sgListProvider) {
        m_mediaOwnerComboBox.setShareGroupListProvider(sgListProvider);
    }

    /**
     * Add a storage unit list provider.
     *
     * @param sup list provider
     */
    public void setStorageUnitProvider(StorageUnitDataProvider sup) {
        super.setStorageUnitProvider(sup);

        storageUnitComboBox.removeAllItems();

        boolean anyAvailableSUAllowed = isAnyAvailableSUAllowed();
        // BLANKDATA goes last when any-available is not allowed, giving a selectable blank.
        // Snapshot-enabled units are left out.
        if (anyAvailableSUAllowed) {
            storageUnitComboBox.addItem(ANY_AVAILABLE_DATA);
        }
        if (sup != null) {
            StorageUnitDataEnumeration se = sup.enumerateStorageUnits();
            while (se.hasMoreElements()) {
                IStorageUnitData unitData = se.nextElement();
                // snapshot enabled storage units are left out
                if (isStorageUnitAllowedInList(unitData)) {
                    storageUnitComboBox.addItem(unitData);
                }
            }
            if (!anyAvailableSUAllowed) {
                storageUnitComboBox.addItem(BLANKDATA);
            }
        }
    }

    boolean isAnyAvailableSUAllowed() {
        return false;
    }

    boolean isStorageUnitAllowedInList(IStorageUnitData unitData) {
        if (unitData.isSnapshotEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Whether the volumePool is overriden.
     *
     * @return boolean override
     */
    private boolean getOverrideSingleVolumePool() {
        return singleCopyDestination.getOverrideSingleVolumePool();
    }

    /**
     * Set Override for the volumePool
     *
     * @param override override or not.
     */
    private void setOverrideSingleVolumePool(boolean override) {
        singleCopyDestination.setOverrideSingleVolumePool(override);
    }

    /**
     * Whether the Share Group is overriden.
     *
     * @return boolean override
     */
    private boolean getOverrideSharegroup() {
        return singleCopyDestination.getOverrideShareGroup();
    }

    /**
     * Set Override for the Share Group
     *
     * @param override override or not.
     */
    private void setOverrideShareGroup(boolean override) {
        singleCopyDestination.setOverrideShareGroup(override);
    }

    /**
     * @return Array of media owners
     */
    public String[] getShareGroups() {
        String[] shareGroups;

        if (this.getCopyCount() > 0) {
            shareGroups = super.getShareGroups();
        } else if (isMultipleCopiesSelected() && dialogMode == BackupPolicyDialogConstants.CHANGE_MODE) {
            // keep the first of the original share groups
            String[] minis = new String[] { null };
            if (originalShareGroups != null && originalShareGroups.length > 0) {
                minis[0] = originalShareGroups[0];
            }
            shareGroups = minis;
        } else {
            String shareGroup = getShareGroup();

            shareGroups = new String[] { shareGroup };
        }
        return shareGroups;
    }

    /**
     * @return the selected share group, with the "none" and "any" choices mapped
     *         to their persisted values; null if not overridden.
     */
    public String getShareGroup() {
        String shareGroupString = null;

        if (getOverrideSharegroup()) {
            Object obj = m_mediaOwnerComboBox.getSelectedItem();
            if (obj != null) {
                shareGroupString = obj.toString().trim();

                // The display labels for none and any are stored as *NONE* and *ANY*; other names
                // pass through trimmed.
                if (shareGroupString.equals(NONE_STRING)) {
                    shareGroupString = "*NONE*";
                } else if (shareGroupString.equals(ANY_STRING)) {
                    shareGroupString = "*ANY*";
                }
            }
        }

        return shareGroupString;
    }

    /**
     * Set selected shareGroup, saving it while the combo box is disabled.
     */
    private void setShareGroup(String shareGroup) {

        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "setShareGroups(): " + shareGroup);
        }

        // While the combo box is disabled, the value is also kept in saveSharegroup; the selection
        // is set either way.
        if (!m_mediaOwnerComboBox.isEnabled()) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "setShareGroups():  pool not enabled");
            }

            saveSharegroup = shareGroup;

        }
        m_mediaOwnerComboBox.setSelectedItem(shareGroup);

    }

    /**
     * @param shareGroups  array of media owners
     * @param multi_select true if multiple copies selected
     */
    private void setShareGroups(String[] shareGroups, boolean multi_select) {
        super.setShareGroups(shareGroups);

        // if list is < min count or multiple copies cannot be enabled
        int nbi = shareGroups == null ? 0 : shareGroups.length;
        if (nbi < 2 || !isMultipleCopiesEditable()) {
            if (nbi > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }

            if (nbi == 0) {
                // set the shareGroup.
                setShareGroup(null);
            } else if (!multi_select) {
                setShareGroup(shareGroups[0]);
            }

        }

    }

    /**
     * @return Array of volume pools
     */
    public String[] getVolumePools() {
        String[] volumePools;

        if (this.getCopyCount() > 0) {
            volumePools = super.getVolumePools();
        } else if (isMultipleCopiesSelected() && dialogMode == BackupPolicyDialogConstants.CHANGE_MODE) {
            // keep the first of the original volume pools
            String[] minivps = new String[] { null };
            if (originalVolumePools != null && originalVolumePools.length > 0) {
                minivps[0] = originalVolumePools[0];
            }
            volumePools = minivps;
        } else {
            volumePools = new String[] { getVolumePool() }; // only one string.
        }
        return volumePools;
    }

    /**
     * @return Returns the name of the selected volume pool.
     */
    private String getVolumePool() {
        String volumePoolString = null;
        if (getOverrideSingleVolumePool()) {
            Object item = volumePoolComboBox.getSelectedItem();

            if (item != null) {
                volumePoolString = item.toString();
                // Blank or whitespace-only names become null, meaning no override.
                if (volumePoolString != null
                        && (volumePoolString = volumePoolString.trim()).length() == 0) {
                    volumePoolString = null;
                }
            }
        }

        return volumePoolString;
    }

    /**
     * @param volumePool volume pool to select
     */
    private void setVolumePool(String volumePool) {
        // The list holds just the pool and a blank entry. setSelectedItem turns a null pool into
        // the class pool while disabled, otherwise into the blank.
        volumePoolComboBox.setVolumePoolList(new String[] { volumePool, "" }, volumePool);
        volumePoolComboBox.setSelectedItem(volumePool);
    }

    /**
     * @param volumePoolNames array of volume pools.
     * @param multi_select    true if multiple copies selected
     */
    private void setVolumePools(String[] volumePoolNames, boolean multi_select) {
        super.setVolumePools(volumePoolNames);

        // if list is < min count or multiple copies cannot be enabled
        int nbi = volumePoolNames == null ? 0 : volumePoolNames.length;
        if (nbi < 2 || !isMultipleCopiesEditable()) {
            if (nbi > 1 && !isMultipleCopiesEditable()) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }

            if (nbi == 0) {
                // set the volume pool.
                setVolumePool(null);
            } else if (!multi_select) {
                setVolumePool(volumePoolNames[0]);
            }

        }

    }

    /**
     * Sets the volume pool filter based on the client type.
     *
     * @param clientType Client type.
     */
    public void setVolumePoolFilter(int clientType) {
        VolumePoolFilter volumePoolFilter;

        // create filter based on class type, and pass to generic method
        volumePoolFilter = VolumePoolFilterFactory.createVolumePoolFilter(clientType);
        volumePoolComboBox.setVolumePoolFilter(volumePoolFilter);
    }

    /**
     * @return true if the volume pools are default values
     */
    private boolean areVolumePoolsDefault(String[] volumePools) {
        boolean volumePoolsAreDefault = true;

        // Stops at the first non-default pool; an empty array counts as default.
        for (int nbi = 0; volumePoolsAreDefault && nbi < volumePools.length; nbi++) {
            if (!"NetBackup".equals(volumePools[nbi])) {
                volumePoolsAreDefault = false;
            }
        }

        return volumePoolsAreDefault;
    }

    /**
     * set number of copies
     *
     * @param numOfCopies
     */
    public void setCopyCount(int numOfCopies) {
        boolean enabled = numOfCopies > 0;

        // When multiple copies cannot be enabled, any count becomes 0. A count of 1 only prints a
        // notice and is still stored.
        if (isMultipleCopiesEditable() == false) {
            if (numOfCopies > 0) {
                System.out.println(MULTIPLE_COPIES_NOT_ENABLED_MSG);
            }

            enabled = false;
            numOfCopies = 0;
        }

        if (numOfCopies == 1) {
            System.out.println(ILLEGAL_SCHEDULE_COPY_COUNT_MSG);
        }

        super.setCopyCount(numOfCopies);

        setMultipleCopiesSelected(enabled);
    }

    // ======================================================================
    // PropertyChangeListener operations
    // ======================================================================

    /**
     * This method gets called when a property that we're listening to changes.
     *
     * @param evt property change event
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        // Detect changes to the selected backup schedule type for
        // determining how to enable/disable backup options that depend
        // on the schedule type.

        String propertyName = evt.getPropertyName();

        // Order matters here. Synthetic and disk-only are settled before MPX, because
        // isMPXEditable reads both selections. The vault flag is updated before the storage unit,
        // volume pool and share group overrides, which read it.
        if (propertyName.equals("classNode") || propertyName.equals(SELECTED_SCHEDULE_TYPE_CHANGED)) {
            setEnabledBackupType();
            setEnabledSyntheticBackup();
            setEnabledDiskOnlyBackup();
            // setDefaultMPX acts only in ADD_MODE; setMaxMPX then applies the rule's spinner
            // bound.
            setDefaultMPX();
            setMaxMPX();
            setEnabledMPX();
            // Retention defaults are applied on every type change in ADD_MODE. In other modes
            // they are applied only when a new class node arrives.
            if ((dialogMode == BackupPolicyDialogConstants.ADD_MODE) || propertyName.equals("classNode")) {
                setDefaultRetentionLevel();
            }
            setEnabledRetentionLevel();

            setEnabledMultipleCopies(this);

            if (propertyName.equals(SELECTED_SCHEDULE_TYPE_CHANGED)) {
                // The vault flag is set only when the type becomes a vault catalog backup without
                // multiple copies, and cleared when the type moves away. A class node change
                // leaves it unchanged.
                if (isVaultCatalogBackupSchedule()) {
                    if (!isMultipleCopiesSelected()) {
                        overrideStuAndVolumePoolForVault = true;
                    }
                } else {
                    if (propertyName.equals(SELECTED_SCHEDULE_TYPE_CHANGED) && overrideStuAndVolumePoolForVault) {
                        overrideStuAndVolumePoolForVault = false;
                    }
                }
            }

            setEnabledChecksumValidation();
            setEnabledStorageUnit();
            setEnabledVolumePool();
            // The share group list is refreshed before its enabled state is recomputed.
            m_mediaOwnerComboBox.updateShareGroupList();
            setEnabledShareGroup();
            setEnabledExcludeDates();
            setEnabledStartWindow();
        } else if (propertyName.equals(CALENDAR_ENABLED_STATE_CHANGED)) {
            processCalendarEnabledStateChange();
        }
    }

    // ----------------------------------------------------------------------
    // Calendar tab functionality.
    // ----------------------------------------------------------------------

    /**
     * Adds the <i>Calendar</i> tab to the tabbed pane.
     */
    private void addCalendarTab() {
        tabbedPane.addTab(TAB_SCHED_CALENDAR_SCHEDULE, Icons.SCHEDULE_CALENDAR_ICON, calendarPanel);
    }

    /**
     * Processes a change to the enabled state of the calendar option by showing or
     * hiding the <i>Calendar</i> tab.
     */
    private void processCalendarEnabledStateChange() {
        setCalendarTabVisible(scheduleOptionSelector.isCalendarSelected());
    }

    /**
     * Adds/removes the <i>Calendar</i> tab to/from the tabbed pane.
     *
     * @param visible True to add, false to remove.
     */
    private void setCalendarTabVisible(boolean visible) {
        int index;

        // Find index of calendar tab.

        index = tabbedPane.indexOfComponent(calendarPanel);

        if (visible) {
            // A saved calendar is copied back only when the tab is actually re-added, and is then
            // discarded.
            if (index < 0) {
                addCalendarTab();

                // restore schedule
                if (saveCalendarChanges != null) {
                    sigSchedule.copyCalendarDates(saveCalendarChanges);

                    saveCalendarChanges = null;
                    SigScheduleUI.notifyJScheduleChanged();
                }
            }
        } else {
            if (index >= 0) {
                tabbedPane.removeTabAt(index);
            }

            // save the calendar schedule and start a new one holding only the exclude
            // dates.

            Date[] excludes = sigSchedule.getExcludeDates();

            // Hiding keeps the full schedule in saveCalendarChanges and continues with a new
            // schedule that carries over only the exclude dates. While the calendar option is off,
            // include dates and day lists therefore come from the new object. Both panels are
            // repointed below.
            saveCalendarChanges = sigSchedule;
            sigSchedule = SigScheduleUI.createJSchedule();

            if (excludes != null && excludes.length > 0) {
                sigSchedule.setExcludeDates(excludes);
            }

            excludeDatesPanel.setSchedule(sigSchedule);
            calendarPanel.setSchedule(sigSchedule);
        }
    }

    // ----------------------------------------------------------------------
    // Exclude dates tab functionality.
    // ----------------------------------------------------------------------

    /**
     * Adds the <i>Exclude Dates</i> tab to the tabbed pane.
     *
     */
    private void addExcludeDatesTab() {
        int index;

        if (tabbedPane.indexOfComponent(excludeDatesPanel) < 0) {
            // Find index of calendar tab.

            index = tabbedPane.indexOfComponent(calendarPanel);

            // Insert exclude dates tab before (to the left of) the calendar tab if it
            // exists. Otherwise, append the tab.

            if (index < 0) {
                index = tabbedPane.getTabCount();
            }

            tabbedPane.insertTab(TAB_SCHED_EXCLUDE_DATES, Icons.SCHEDULE_EXCLUDE_DATES_ICON, excludeDatesPanel, null,
                    index);
        }
    }

    /**
     * Adds/removes the <i>Exclude Dates</i> tab to/from the tabbed pane.
     *
     * @param visible True to add, false to remove.
     */
    private void setExcludeDatesTabVisible(boolean visible) {
        int index;

        if (visible) {
            addExcludeDatesTab();
        } else {
            // remove existing tab, if one exists

            index = tabbedPane.indexOfComponent(excludeDatesPanel);

            if (index >= 0) {
                tabbedPane.removeTabAt(index);
            }
        }
    }

    /**
     * @return true if exclude dates tab is currently shown
     *
     */
    private boolean isExcludeDatesTabVisible() {
        return tabbedPane.indexOfComponent(excludeDatesPanel) >= 0;
    }

    /*
     * ======================================================================
     * class ScheduleEditor$ScheduleOptionSelector
     * ------------------------------------------------------------ begin
     * ======================================================================
     */

    /**
     *
     * Inner class that panel containing controllers for selecting scheduling
     * options.
     */
    class ScheduleOptionSelector extends JPanel implements PropertyChangeListener {

        ButtonGroup scheduleOptionGroup = new ButtonGroup();

        private JRadioButton afterEachBackupSessionRadioButton;

        JRadioButton calendarRadioButton;
        JCheckBox retryAfterRundayCheckbox;

        JRadioButton frequencyRadioButton;
        JRadioButton clearSelectionButton;

        FrequencySelector frequencySelector;

        private ButtonModel saveSelection = null;

        private boolean saveRetryAfterRundayState;

        private ButtonModel oldSelection = null;

        /**
         * Instantiates a new ScheduleOptionSelector object.
         *
         */
        ScheduleOptionSelector() {
            super();

            setLayout(new GridBagLayout());
            setBorder(new TitledBorder(new EtchedBorder(), SCHEDULE_TYPE_LABEL, TitledBorder.LEFT, TitledBorder.TOP));

            // Never added to the layout. Selecting its model leaves every visible option
            // unselected.
            clearSelectionButton = new JRadioButton("");
            scheduleOptionGroup.add(clearSelectionButton);

            int y = 0;

            calendarRadioButton = new JRadioButton(CALENDAR_SCHEDULE_LABEL);
            scheduleOptionGroup.add(calendarRadioButton);
            GUIHelper.addTo(this, calendarRadioButton, 0, y++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0);

            retryAfterRundayCheckbox = new JCheckBox(RETRIES_AFTER_RUN_DAY_LABEL);
            GUIHelper.addTo(this, retryAfterRundayCheckbox, 0, y++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 25, 0, 25), 0);

            frequencyRadioButton = new JRadioButton(FREQUENCY_LABEL);
            scheduleOptionGroup.add(frequencyRadioButton);
            GUIHelper.addTo(this, frequencyRadioButton, 0, y++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0);

            frequencySelector = new FrequencySelector();

            GUIHelper.addTo(this, frequencySelector, 0, y++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 25, 15, 25), 0);

            afterEachBackupSessionRadioButton = new JRadioButton(AFTER_EACH_BACKUP_SESSION_LABEL);
            scheduleOptionGroup.add(afterEachBackupSessionRadioButton);

            GUIHelper.addTo(this, afterEachBackupSessionRadioButton, 0, y++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0);

            calendarRadioButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    processCalendarSelectionChange();
                }
            });

            frequencyRadioButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                    processFrequencySelectionChange();
                }
            });

            // Listens for this panel's own class node and schedule type events; the outer
            // propertyChange handles the same events separately.
            addPanelPropertyChangeListener(this);
        }

        /**
         * This method gets called when a property that we're listening to changes.
         *
         * @param evt Property change event.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();

            if (propertyName.equals("classNode") || propertyName.equals(EditSchedulePanel.SELECTED_SCHEDULE_TYPE_CHANGED)) {
                // Units and bounds come first, then the enabled state, then the default option.
                // setEnabled saves the current selection, which selectDefaultOption then reads.
                updateFrequencyOptionSelection();
                setMaxFrequency();
                setDefaultFrequency();

                setEnabledScheduleOption();
                setDefaultScheduleOption();
            }
        }

        /**
         * Sets enabled state of schedule option selector. This method has special
         * handling for restoring the schedule option selected when the selector is
         * re-enabled.
         *
         * @param enable
         */
        public void setEnabled(boolean enable) {
            // The selection is saved only while enabled, so a disabled selector never overwrites
            // the saved choice with the hidden clear button.
            boolean enabledStateChanged = isEnabled() != enable;

            if (isEnabled()) {
                saveSelection = scheduleOptionGroup.getSelection();
                saveRetryAfterRundayState = retryAfterRundayCheckbox.isSelected();
            }

            super.setEnabled(enable);

            setVisibleAfterEachBackupSessionOption();
            setEnabledAfterEachBackupSessionOption(enable);

            setEnabledCalendarOption(enable);
            setEnabledFrequencyOption(enable);

            // Disabling selects the hidden clear button and clears retry. Re-enabling restores the
            // saved choice only on a real state change. The calendar event is fired on every call.
            if (!enable) {
                scheduleOptionGroup.setSelected(clearSelectionButton.getModel(), true);
                retryAfterRundayCheckbox.setSelected(false);
            } else if (enabledStateChanged) {
                // restore selection to saved selection
                JRadioButton selectedButton = getButtonForModel(saveSelection);

                if (selectedButton != null) {
                    selectedButton.setSelected(true);
                }
            }

            fireCalendarEnabledPropertyChange();
        }

        /**
         * Sets the maximum frequency based on the frequencyMax value of the rule
         * object. If rule object is not defined, the default value is used
         */
        private void setMaxFrequency() {
            try {
                // With no rules, the selector keeps its own maximum.
                frequencySelector.setMaximum(rule.frequencyMax);
            } catch (java.lang.NullPointerException e) {
                // If we have no rules defined, never mind....
            }
        }

        /**
         * Sets the default frequency based on the frequencyDefaults array of the rule
         * object for the current schedule type. If rule object is not defined, the
         * default value is used.
         */
        private void setDefaultFrequency() {
            try {
                int type = selectedScheduleType;

                // The default frequency applies only in ADD_MODE with a known type. A null
                // rule or frequencyDefaults is ignored.
                if (type >= 0 && dialogMode == BackupPolicyDialogConstants.ADD_MODE) {
                    setFrequency(rule.frequencyDefaults[type]);
                }
            } catch (java.lang.NullPointerException e) {
                // If we have no rules about frequency, then nothing to set
            }
        }

        /**
         * Sets frequency units based on the current class and schedule type.
         *
         */
        private void updateFrequencyOptionSelection() {
            int type = selectedScheduleType;
            // Requires a class node. Day units are offered only for class type 4 with schedule
            // type 5.
            boolean allowDays = getClassNode().getClassType() == 4 && type == 5;
            frequencySelector.updateFrequencyUnits(allowDays);
        }

        /**
         * @return true if scheduling option is editable based on the rules.
         */
        private boolean isScheduleOptionEditable() {
            return isFrequencyEditable();
        }

        /**
         * Enables schedule option radio buttons based on the rules.
         *
         */
        private void setEnabledScheduleOption() {
            boolean enabled = isScheduleOptionEditable();

            setEnabled(enabled);
        }

        /**
         * Selects the default schedule option.
         */
        private void setDefaultScheduleOption() {
            selectDefaultOption();
        }

        /**
         * Sets enabled state of items that depend on the calendar option.
         *
         */
        private void processCalendarSelectionChange() {
            // The retry state is read before it is cleared so it can be restored. Example: with
            // retry on, switching to frequency clears and disables the box and saves true;
            // switching back to calendar enables it and sets it again.
            boolean retrySelected = retryAfterRundayCheckbox.isSelected();
            boolean enabled = calendarRadioButton.isSelected();

            retryAfterRundayCheckbox.setEnabled(enabled);

            if (!enabled) {
                // Disable retry after rundays and save current selection state
                // for restoration if calendar option is re-enabled.

                retryAfterRundayCheckbox.setSelected(false);
                saveRetryAfterRundayState = retrySelected;
            } else {
                retryAfterRundayCheckbox.setSelected(saveRetryAfterRundayState);
            }

            fireCalendarEnabledPropertyChange();
        }

        /**
         * Sets enabled state of items that depend on the frequency option.
         *
         */
        private void processFrequencySelectionChange() {
            boolean enabled = frequencyRadioButton.isEnabled() && frequencyRadioButton.isSelected();

            frequencySelector.setEnabled(enabled);
        }

        /**
         * Notifies listeners that the selected option changed.
         *
         */
        private void fireCalendarEnabledPropertyChange() {
            ButtonModel selection = scheduleOptionGroup.getSelection();

            // oldSelection keeps the last value sent, so each event carries the previous
            // selection.
            firePanelPropertyChange(CALENDAR_ENABLED_STATE_CHANGED, oldSelection, selection);

            oldSelection = selection;
        }

        /**
         * @return true if after each backup session is allowed, based on the rule
         *
         */
        private boolean isAfterEachBackupSessionOptionAllowed() {
            if (rule != null) {
                return rule.isAfterEachBackupSessionAllowed();
            }

            return false;
        }

        /**
         * @return true if after each backup session option is editable based on the
         *         rule
         *
         */
        private boolean isAfterEachBackupSessionOptionEditable() {
            boolean enabled = false;

            if (rule != null) {
                enabled = rule.isAfterEachBackupSessionEditable(selectedScheduleType);
            }

            return enabled;
        }

        /**
         * set Visible state of after each backup session option based on the rule
         *
         */
        private void setVisibleAfterEachBackupSessionOption() {
            setVisibleAfterEachBackupSessionOption(isAfterEachBackupSessionOptionAllowed());
        }

        /**
         * @param visible is visible or not
         */
        private void setVisibleAfterEachBackupSessionOption(boolean visible) {
            afterEachBackupSessionRadioButton.setVisible(visible);
        }

        /**
         * @param enabled is enabled or not
         */
        private void setEnabledAfterEachBackupSessionOption(boolean enabled) {
            // Enabling needs both the request and the rule for the current type.
            enabled = enabled && isAfterEachBackupSessionOptionEditable();
            afterEachBackupSessionRadioButton.setEnabled(enabled);
        }

        /**
         * @return true if after each backup session option is selected
         *
         */
        private boolean isAfterEachBackupSessionSelected() {
            return afterEachBackupSessionRadioButton.isSelected();
        }

        /**
         * Sets selected state of after each backup session option, if it's allowed.
         *
         */
        private void setAfterEachBackupSessionSelected(boolean val) {
            // Ignored when the rule does not allow the option for the current type.
            if (isAfterEachBackupSessionOptionEditable()) {
                afterEachBackupSessionRadioButton.setSelected(val);
            }
        }

        /**
         * Sets enabled state of the calendar option, based on the rule
         *
         */
        private void setEnabledCalendarOption(boolean enabled) {
            if (enabled) {
                // The calendar button stays disabled when global rules forbid calendars. Retry is
                // enabled only while the calendar button is enabled and selected.
                enabled = isCalendarAllowed();
            }

            calendarRadioButton.setEnabled(enabled);

            enabled = enabled && calendarRadioButton.isSelected();
            retryAfterRundayCheckbox.setEnabled(enabled);
        }

        /**
         * Sets enabled state of frequency option.
         *
         */
        private void setEnabledFrequencyOption(boolean enabled) {
            frequencyRadioButton.setEnabled(enabled);

            enabled = enabled && frequencyRadioButton.isSelected();
            frequencySelector.setEnabled(enabled);
        }

        /**
         * @return currently selected frequency (in seconds).
         */
        long getFrequency() {
            return frequencySelector.getFrequency();
        }

        /**
         * Sets the selected frequency (in seconds).
         *
         * @param value Selected frequency (in seconds).
         */
        void setFrequency(long value) {
            // Values of 1 or less are ignored, and the selector keeps its current frequency.
            if (value > 1) {
                frequencySelector.setFrequency(value);
            }
        }

        /**
         * Selects the saved option if it is still usable, otherwise the frequency
         * option.
         *
         */
        void selectDefaultOption() {

            // Frequency is the default. A saved calendar choice is kept only when calendars are
            // allowed and its button is enabled; a saved after-each-session choice only when the
            // rule allows it. Nothing happens while disabled.
            if (isEnabled()) {
                JRadioButton defaultButton = frequencyRadioButton;

                if (saveSelection != null) {
                    if ((getButtonForModel(saveSelection) == calendarRadioButton) && isCalendarAllowed()
                            && calendarRadioButton.isEnabled()) {
                        defaultButton = calendarRadioButton;
                    } else if ((getButtonForModel(saveSelection) == afterEachBackupSessionRadioButton)
                            && isAfterEachBackupSessionOptionEditable()) {
                        defaultButton = afterEachBackupSessionRadioButton;
                    }
                }

                defaultButton.setSelected(true);
            }
        }

        /**
         * @return true if calendar option is selected.
         */
        boolean isCalendarSelected() {
            return calendarRadioButton.isSelected();
        }

        /**
         * Sets the state of the calendar selection option.
         *
         * @param val
         */
        void setCalendarSelected(boolean val) {

            // Without an editable schedule option, the hidden clear button is selected, leaving no
            // option chosen.
            if (!isScheduleOptionEditable()) {
                // no scheduling options, must clear the selection.

                scheduleOptionGroup.setSelected(clearSelectionButton.getModel(), true);
            } else {
                // A calendar request becomes false when calendars are not allowed.
                if (val && !isCalendarAllowed()) {
                    System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);

                    val = false;
                }

                calendarRadioButton.setSelected(val);
            }
        }

        /**
         * @return true if retry after every run day is allowed.
         */
        boolean isRetryAfterRundayAllowed() {
            return retryAfterRundayCheckbox.isSelected();
        }

        /**
         * Sets the retry after rundays state.
         *
         * @param val
         */
        void setRetryAfterRundayAllowed(boolean val) {
            retryAfterRundayCheckbox.setSelected(val);
        }

        /**
         * @return state of frequency option.
         */
        boolean isFrequencySelected() {
            return frequencyRadioButton.isSelected();
        }

        /**
         * Sets state of frequency option.
         *
         * @param val
         */
        private void setFrequencySelected(boolean val) {
            frequencyRadioButton.setSelected(val);
        }

        /**
         * Gets the corresponding button based on the saved button selection model.
         *
         * @param selection
         */
        private JRadioButton getButtonForModel(ButtonModel selection) {
            // Returns null for the hidden clear button or a null model, and callers then skip the
            // restore.
            JRadioButton selectedButton = null;

            if (calendarRadioButton.getModel().equals(selection)) {
                selectedButton = calendarRadioButton;
            } else if (frequencyRadioButton.getModel().equals(selection)) {
                selectedButton = frequencyRadioButton;
            } else if (afterEachBackupSessionRadioButton.getModel().equals(selection)) {
                selectedButton = afterEachBackupSessionRadioButton;
            }

            return selectedButton;
        }
    }

    /*
     * ======================================================================
     * class ScheduleEditor$ScheduleOptionSelector ---------------------------- end
     * ======================================================================
     */

    /**
     * Enables or disables this component.
     *
     * @param enable A boolean indicating whether or not the component should be
     *               enabled.
     */
    public void setEnabled(boolean enable) {
        // enable/disable name

        setEnabledName(enable);

        // enable/disable class-specific properties

        super.setEnabled(enable);
    }

    /**
     * Recomputes the settings depending on the storage unit.
     *
     * @param event a property change event
     */

    protected void storageUnitChanged(PropertyChangeEvent event) {

        // The retention list goes first because it shows the SLP marker when the new unit is a
        // storage service. Volume pool and share group follow, since both depend on the unit type.
        setRetentionLevelList(retentionLevelsList);

        setEnabledVolumePool();
        setEnabledShareGroup();
        // An enabled pool list is reloaded for the new unit, keeping the chosen pool name
        // selected.
        if (volumePoolComboBox.isEnabled()) {
            String spc = (String) volumePoolComboBox.getSelectedItem();
            volumePoolComboBox.initializeVolumePoolList();
            volumePoolComboBox.setSelectedItem(spc);
        }
        setEnabledDiskOnlyBackup();
    }

    protected void dataClassChanged(PropertyChangeEvent event) {

    }

    protected void indexingServerChanged(PropertyChangeEvent event) {
    }

    public void setIsResidenceSS(boolean isResSS) {
        m_isResSS = isResSS;
    }

    public boolean isResidenceSS() {
        IStorageUnitData obj;
        boolean isResSS = false;
        // Decided by the combo box entry alone, whether or not the override is on. m_isResSS only
        // affects name lookup in setStorageUnit.
        obj = (IStorageUnitData) storageUnitComboBox.getSelectedItem();
        if (obj == null) {
            return false;
        }
        if (obj.getSUDataTypeID() == -4) {
            isResSS = true;
        }
        return isResSS;
    }

    protected void multipleCopiesSelectionChanged() {

        super.multipleCopiesSelectionChanged();
        // The retention combo box switches between a level and the multiple copies text, so its
        // state follows each selection change.
        setEnabledRetentionLevel();

    }

    protected int getDefaultSingleCopyCount() {
        // A single copy is a copy count of 0; the getters treat only positive counts as multiple
        // copies.
        return 0;
    }

    /**
     * Share group combo box which restores its selection when re-enabled.
     *
     */
    private class InnerShareGroupComboBox extends ShareGroupComboBox {

        String saveShareGroup = null;
        private IStorageUnitData saveStorageUnit = null;

        public InnerShareGroupComboBox() {
        }

        /**
         * Saves the selection when disabled and restores it when enabled again.
         *
         * @param state enabled state
         */
        public void setEnabled(boolean state) {
            // Editable while disabled so text outside the list, such as the multiple copies string
            // or the class share group, can be shown. A non-editable JComboBox ignores such items.
            setEditable(!state);

            if (isEnabled() != state) {
                if (!state) {
                    // Disabling saves the user's choice and the storage unit it belonged to.
                    // Enabling restores it, reloading the list first if the storage unit changed
                    // in between.
                    saveShareGroup = (String) getSelectedItem();
                    saveStorageUnit = (IStorageUnitData) storageUnitComboBox.getSelectedItem();
                } else {
                    // reload the list if the storage unit changed meanwhile
                    Object storageUnitSelected = storageUnitComboBox.getSelectedItem();
                    if (storageUnitSelected != null && saveStorageUnit != null
                            && storageUnitSelected.equals(saveStorageUnit)) {
                        setSelectedItem(saveShareGroup);
                    } else {
                        updateShareGroupList();
                        setSelectedItem(saveShareGroup);
                    }
                }
            }

            // While disabled, the box shows what applies instead: the multiple copies text or the
            // class share group.
            if (!state) {
                if (isMultipleCopiesSelected()) {
                    super.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
                } else if (classNode != null) {
                    setSelectedItem(getClassShareGroupString());
                }
            }

            super.setEnabled(state);
        }

    } // end class InnerShareGroupComboBox

    /**
     * Fills the storage unit combo box.
     *
     */
    public void setStorageUnitList() {
        storageUnitComboBox.initializeStorageUnitList();
    }

    /**
     * Storage unit combo box which restores its selection when re-enabled.
     *
     */
    class InnerStorageUnitComboBox extends StorageUnitComboBox {

        private IStorageUnitData saveStorageUnit = null;

        Window parent = null;

        public InnerStorageUnitComboBox() {
            super(EditSchedulePanel.this);
        }

        /**
         * Saves the selection when disabled and restores it when enabled again.
         *
         * @param state enabled state
         */
        public void setEnabled(boolean state) {
            setEditable(!state);

            if (isEnabled() != state) {
                if (!state) {
                    // Disabling saves the selection and replaces the list with a single
                    // placeholder, multiple copies or blank. Enabling refills the list through
                    // initializeStorageUnitList, which reselects the saved unit unless an override
                    // click is in progress.
                    saveStorageUnit = (IStorageUnitData) getSelectedItem();
                } else {
                    super.setSelectedItem(saveStorageUnit);
                }
            }

            if (!state) {
                removeAllItems();

                if (isMultipleCopiesSelected()) {
                    addItem(MULTIPLEDATA);
                    super.setSelectedItem(MULTIPLEDATA);
                } else {
                    addItem(BLANKDATA);
                    super.setSelectedItem(BLANKDATA);
                }
            } else {
                initializeStorageUnitList();
            }

            super.setEnabled(state);

        }

        /**
         * Selects the class storage unit when null is passed.
         *
         * @param item item to select
         */
        public void setSelectedItem(Object item) {
            // Null means the class storage unit when a class node is set, so reset and the refill
            // show the policy's own unit.
            if (item == null && classNode != null) {
                item = getClassStorageUnit();
            }

            super.setSelectedItem(item);
        }

        /**
         * Called when the combo box is added to its parent; remembers the enclosing
         * window.
         */
        public void addNotify() {
            super.addNotify();

            Component c = getParent();
            // Walks up to the nearest Dialog or Frame; parent stays null if the combo box is not
            // inside one.
            while (c != null && !(c instanceof Dialog) && !(c instanceof Frame)) {
                c = c.getParent();
            }

            if (c != null) {
                parent = (Window) c;
            }
        }

        /**
         * Fills the list of storage units, showing a wait cursor meanwhile.
         *
         */
        public void initializeStorageUnitList() {
            // Requires the combo box to have a parent. The wait cursor is restored in finally even
            // if the refill throws.
            Component comp = getParent();
            Cursor savedCursor = comp.getCursor();
            comp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                setStorageServiceList();
            } finally {
                comp.setCursor(savedCursor);
            }
        }

        /**
         * Create the list of storage units and storage services shown in the storage
         * unit combo box
         *
         */
        public void setStorageServiceList() {
            removeAllItems();
            boolean anyAvailableSUAllowed = isAnyAvailableSUAllowed();
            if (anyAvailableSUAllowed) {
                addItem(ANY_AVAILABLE_DATA);
            }
            if (storageUnitProvider != null) {
                StorageUnitDataEnumeration se = storageUnitProvider.enumerateStorageUnits();
                while (se.hasMoreElements()) {
                    IStorageUnitData unitData = se.nextElement();
                    // snapshot enabled storage units are left out
                    if (isStorageUnitAllowedInList(unitData)) {
                        addItem(unitData);
                    }
                }
            }
            // Storage services come after any-available and the storage units, one entry per SLP
            // for the current server.
            if (isStorageServiceAllowed()) {
                for (StorageServiceInfo storageService : (Vector<StorageServiceInfo>) fetchStorageServiceList()) {
                    addItem(new StorageServiceData(storageService,
                            getView().getUIArgumentSupplier().getServerName()));
                }
            }
            // During an override click the selection is cleared to index -1 rather than restored,
            // so the user picks a unit afresh. Otherwise the unit saved when the box was disabled
            // is selected again, and setSelectedItem turns a null saved unit into the class
            // storage unit.
            if (isOrverideClicked) {
                super.setSelectedIndex(-1);
            } else {
                setSelectedItem(saveStorageUnit);
            }
        }

        /**
         * Fetches the list of storage services.
         *
         */
        public Vector fetchStorageServiceList() {
            return m_StorageServiceListProvider.fetchStorageServiceList(view, EditSchedulePanel.this);
        }

    } // end class InnerStorageUnitComboBox

    /**
     * Volume pool combo box which restores its selection when re-enabled.
     *
     */
    class InnerVolumePoolComboBox extends VolumePoolComboBox {

        private String saveVolumePool = null;
        private IStorageUnitData saveStorageUnit = null;

        public InnerVolumePoolComboBox(VolumePoolListProvider vplProvider, StorageUnitSelectionProvider selnProvider,
                BackupPoliciesView view) {
            super(vplProvider, selnProvider, view);
        }

        /**
         * Saves the selection when disabled and restores it when enabled again.
         *
         * @param enabled enabled state
         */
        public void setEnabled(boolean enabled) {
            // Same save/restore pattern as the share group combo box; the pool list is reloaded
            // when the storage unit changed while disabled.
            if (enabled != isEnabled()) {
                if (!enabled) {
                    saveVolumePool = (String) getSelectedItem();

                    saveStorageUnit = (IStorageUnitData) storageUnitComboBox.getSelectedItem();

                } else {
                    setEditable(false);
                    Object storageUnitSelected = storageUnitComboBox.getSelectedItem();
                    if (storageUnitSelected != null && saveStorageUnit != null
                            && storageUnitSelected.equals(saveStorageUnit)) {
                        super.setSelectedItem(saveVolumePool);
                    } else {
                        initializeVolumePoolList();
                        super.setSelectedItem(saveVolumePool);
                    }
                }
            }

            if (!enabled) {
                // Editable while disabled so the multiple copies text or the class pool can be
                // shown, although neither is in the list.
                setEditable(true);

                if (isMultipleCopiesSelected()) {
                    super.setSelectedItem(MULTIPLE_COPIES_COMBO_BOX_STRING);
                } else if (classNode != null) {
                    super.setSelectedItem(getClassVolumePoolString());
                }
            }
            super.setEnabled(enabled);
        }

        /**
         * Replaces null by the class volume pool when disabled, else by a blank.
         *
         * @param item item to select
         */
        public void setSelectedItem(Object item) {
            // Null becomes the class volume pool when disabled with a class node, otherwise a
            // blank entry.
            if (item == null) {
                if (classNode != null && !isEnabled()) {
                    item = getClassVolumePoolString();
                } else {
                    item = "";
                }
            }

            super.setSelectedItem(item);
        }

    }

    /**
     * Panel holding the duplication priority spinner and its labels.
     *
     */
    private class DuplicationPrioritySpinner extends JPanel {

        private JVNumberSpinner duplicationPrioritySpinner;

        /**
         * Constructor.
         */
        public DuplicationPrioritySpinner() {
            Box stackedComponents = Box.createVerticalBox();

            Box row2 = Box.createHorizontalBox();
            row2.setAlignmentX(Component.LEFT_ALIGNMENT);

            JVLabel duplicationPriorityMessage = new JVLabel(DUPLICATION_PRIORITY_LABEL);

            stackedComponents.add(duplicationPriorityMessage);
            // Starts at the server's default duplication priority, within
            // DUPLICATION_PRIORITY_MIN..DUPLICATION_PRIORITY_MAX in steps of 1, six columns wide.
            duplicationPrioritySpinner = new JVNumberSpinner(getDefaultStagingPriority(), DUPLICATION_PRIORITY_MIN,
                    DUPLICATION_PRIORITY_MAX, DUPLICATION_PRIORITY_INC);
            duplicationPriorityMessage.setLabelFor(duplicationPrioritySpinner);
            duplicationPrioritySpinner.setFieldWidth(DUPLICATION_PRIORITY_COLUMNS);
            row2.add(duplicationPrioritySpinner);
            row2.add(Box.createRigidArea(new Dimension(7, 0)));

            MultilineLabel label = new MultilineLabel(JOB_PRIORITY_MSG);

            label.setSize(200, 1);
            row2.add(label);
            stackedComponents.add(row2);

            stackedComponents.add(Box.createRigidArea(new Dimension(0, 10)));

            add(stackedComponents);
        }

        /**
         * get the default staging priority
         *
         * @return default staging priority
         */
        private int getDefaultStagingPriority() {
            UIArgumentSupplier argumentSupplier = getView().getUIArgumentSupplier();
            String defaultDuplicationPriority = JobPriorityDefaultsProvider.getPriorityForJobType(
                    argumentSupplier.getSubject(), argumentSupplier.getServerName(), "4");

            // A missing or non-numeric default falls back to 90000, which lies inside the spinner
            // range.
            if (defaultDuplicationPriority == null) {
                return 90000;
            }

            try {
                return Integer.parseInt(defaultDuplicationPriority);
            } catch (NumberFormatException e) {
                return 90000;
            }
        }

        /**
         * @param duplicationPriority
         */
        public void setDuplicationPriority(int duplicationPriority) {
            duplicationPrioritySpinner.setValue(new Integer(duplicationPriority));
        }

        /**
         * @return duplication priority
         */
        public int getDuplicationPriority() {
            return ((Number) duplicationPrioritySpinner.getNumber()).intValue();
        }
    }

    /*
     * Storage unit data object that only wraps a display string.
     */

    private static class TypedStringData implements IStorageUnitData {

        /**
         * Wraps a display string so placeholders can sit in a list of IStorageUnitData. Everything
         * except the label and toString returns null, 0 or false, and the setters do nothing.
         */
        private String m_Label = "";

        public TypedStringData(String label) {
            m_Label = label;
        }

        public String getLabel() {
            return m_Label;
        }

        public String getMasterServerName() {
            return null;
        }

        public StorageUnitDataTypeI getSUDataType() {
            return null;
        }

        /**
         * Type id 0 keeps these placeholders from matching the -4 storage service test.
         */
        public int getSUDataTypeID() {
            return 0;
        }

        public int getSUDiskType() {
            return 0;
        }

        public void setLabel(String label) {

        }

        public String getDebugName(int propIndex) {
            return null;
        }

        public Object getPropertyValue(int propIndex) {
            return null;
        }

        public ConfigTypeInf getType() {
            return null;
        }

        public void setPropertyValue(int propIndex, Object value) {

        }

        /**
         * The combo box renders entries by toString, so the label is what is shown.
         */
        public String toString() {
            return getLabel();
        }

        public boolean isSnapshotEnabled() {
            return false;
        }

        public void setSnapshotEnabled(boolean snapshotEnabled) {
        }

        public boolean isPrimary() {
            return false;
        }

        public boolean isMirror() {
            return false;
        }

        public boolean isIndependent() {
            return false;
        }

    }

}
