/*
 * Builds and runs the dialog for creating or changing a storage service: its name, data
 * classification, duplication job priority, active or inactive state with an optional until date,
 * and a table of destinations that forms a tree. The tree is kept as a flat list of rows in the
 * table model. Each row carries a level, and a row's descendants are the rows that follow it at a
 * deeper level. The private scans (getLastChildIndex, getSiblingAbove/Below, getParentAbove,
 * getLastSibling) walk that list. The add, change, remove and arrow-button operations rebuild it,
 * mostly through getModifiedDataModel. The constructor creates the widgets, the caller registers
 * its listeners, and packAndShow lays the widgets out. isValidInput then applies the destination
 * rules and registers optimized duplication targets on the server. isSTUSameMediaServer runs a
 * check command through the server request pool, and the impact report tab is filled when a portal
 * callback arrives.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineTableCell;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IImapactReportModelListener;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.adapter.ImpactReportEvent;
import vrts.nbu.admin.icache.slp.adapter.SLPPortal;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The constants from StorageUnitConstants and LocalizedConstants (labels, error texts, icon URLs,
 * NO_CLASSIFICATION) are used here without qualification. Helpers such as getButton,
 * setDefaultButton, fireActionPerformed, debugPrint and the display...Message calls are not
 * declared in this class, so they come from CommonBaseDialog or the interfaces it uses.
 */
public class StorageServiceDialog extends CommonBaseDialog implements StorageUnitConstants, LocalizedConstants {

    /**
     * Action commands set on the three popup menu items, in the order Add, Change, Remove. A
     * listener registered through addPopupMenuListener gets all three items, so it can use
     * getActionCommand to tell them apart.
     */
    public static final String REMOVE_CMD = "REMOVE";
    public static final String CHANGE_CMD = "CHANGE";
    public static final String ADD_CMD    = "ADD";


    // components for the first tab list
    private CommonLabel lblServiceName;
    private CommonLabel lblClassification;
    private CommonLabel lblDuplicationJobPriority;
    private CommonLabel lblJobPriorityNote;

    /**
     * Holds the flags last passed to setStatusFlags. getStatusFlags rewrites only the bit with
     * value 8, based on the radio buttons, so every other bit the caller supplied goes back out
     * unchanged.
     */
    private int statusFlags;
    private CommonTextField txtStorageServiceName;
    private DataClassificationComboBox cmbClassification;
    private CommonImageButton addButton_;
    private CommonImageButton changeButton_;
    private CommonImageButton deleteButton_;
    private CommonImageButton leftButton;
    private CommonImageButton rightButton;
    private CommonImageButton upButton;
    private CommonImageButton downButton;
    private JVButton          impactButton;
    private JVRadioButton activeButton;
    private JVRadioButton inactiveButton;
    private RadioButtonListener rdListener;
    private JVCheckBox chkUntil;
    private DateTimeSpinner untilDateSpinner;
    private ButtonGroup rdButtonGroup;


    private JVNumberSpinner spinnerJobPriority;

    /**
     * The row order of this model is the destination tree itself: a row's children are the
     * deeper-level rows directly after it. The model is edited both through setData and by
     * changing getDataModel() in place and then calling fireTableDataChanged.
     */
    private StorageServiceDestinationTableModel m_DestinationTableModel =  null;
    private JVTable m_DestinationTable  =  null;
    private JVMultiViewPane m_DestinationTablePane =  null;
    private UIArgumentSupplier m_argSupplier = null;
    /**
     * Read only in isValidInput, where a mode of 2 skips the duplicate-name check against the
     * server.
     */
    private int m_mode = 0;


    /**
     * Marker string with three uses: getSelectedDataClassification returns it for "no
     * classification", the storage unit check command writes it for a null storage unit, and the
     * renderer never shows it as cell text.
     */
    private static final String  NULL_POINTER = "*NULL*";

    private JVLabel numPolicyLabel = null;

    /**
     * Holds the Add, Change and Remove popup items at indexes 0, 1 and 2. setMenuEnable and
     * addPopupMenuListener index into it, so it must be filled first; initialize does this through
     * getDestinationPopupMenu.
     */
    private JComponent[] m_menuItems = null;
    /**
     * This field and allStorageServiceInfos are only stored and returned here, for callers that
     * need the service being compared or the full list of services.
     */
    private StorageServiceInfo ssInfotoCompare = null;
    private StorageServiceInfo[] allStorageServiceInfos = null;
    // possible Check Original values
    public static final int CONFIG_VALID=0;
    public static final int CONFIG_INVALID=1;
    public static final int CONFIG_INVALID_VETOABLE=2;
    private String configurationErrorString = "";
    /**
     * Remembers the requested classification while the classification list is still loading.
     * DataClassificationComboBox.dataLoaded selects it once the items arrive.
     */
    private String selectedDataClass = NO_CLASSIFICATION;
    private ImpactReportTableModel reportTableModel;
    private ImpactReportContentProvider m_ImpactReportContentProvider;

    private JTabbedPane tabPane;

    /**
     * These have the same values as the flag passed to getDiskGroupNames: 0 for the parent
     * (source) storage unit and 1 for the child (target) storage unit.
     */
    public static final int SOURCE = 0;
    public static final int TARGET = 1;

    /**
     * Only builds and wires the widgets through initialize. Nothing is laid out until packAndShow,
     * so the caller can fill in data and register listeners on a dialog that is not yet visible.
     */
    public StorageServiceDialog(Frame parent, String title, boolean modal, int mode, UIArgumentSupplier argumentSupplier) {
        super(parent, title, modal, null);
        m_argSupplier = argumentSupplier;
        m_mode = mode;
        initialize();
    }

    public StorageServiceDialog(Dialog parent, String title, boolean modal, int mode, UIArgumentSupplier argumentSupplier) {
        super(parent, title, modal, null);
        m_argSupplier = argumentSupplier;
        m_mode = mode;
        initialize();
    }


    /**
     * addComponents builds a fresh layout each time it runs, so this should be called once per
     * dialog. If the dialog is modal, setVisible returns only after the dialog closes.
     */
    public void packAndShow() {
        addComponents();
        pack();
        setVisible(true);
    }

    /**
     * Creates every widget and wires the listeners inside the dialog. The layout itself is built
     * later in addComponents, so the panels created there all refer to these same instances.
     */
    private void initialize() {
        lblServiceName = new CommonLabel(LBc_STORAGE_SERVICE_NAME);
        txtStorageServiceName =  new CommonTextField(20);
        // The validator and the 128-character limit apply to what the user types. isValidInput
        // separately rejects a blank name.
        txtStorageServiceName.addValidator(new DefaultLabelValidator());
        txtStorageServiceName.setMaximumLength(128);
        lblClassification = new CommonLabel(LBc_data_classification);
        cmbClassification = new DataClassificationComboBox() ;
        cmbClassification.setUsingSteppedPopup(true);
        lblDuplicationJobPriority = new CommonLabel(LBc_Duplication_job_priority);
        lblJobPriorityNote = new CommonLabel(LBc_Duplication_job_priority_Note);
        spinnerJobPriority = new JVNumberSpinner(0, 0, 99999, 1);
        addButton_ = new CommonImageButton(BTe_Add);
        changeButton_ = new CommonImageButton(BTg_Change);
        deleteButton_ = new CommonImageButton(BT_Remove);
        impactButton = new JVButton(BT_Impact_Button);

        // One listener serves both radio buttons. Selecting one deselects the other, so it runs
        // for both, and it reads the current state rather than the event source.
        rdListener = new RadioButtonListener();
        activeButton = new JVRadioButton(LB_Active_SLP);
        activeButton.addChangeListener(rdListener);
        inactiveButton = new JVRadioButton(LB_Inactive_SLP);
        inactiveButton.addChangeListener(rdListener);
        rdButtonGroup = new ButtonGroup();
        rdButtonGroup.add(activeButton);
        rdButtonGroup.add(inactiveButton);

        // The until check box stays disabled until Inactive is chosen (see RadioButtonListener).
        // Toggling the box enables or disables the date spinner.
        chkUntil = new JVCheckBox(LB_SLP_Until);
        chkUntil.setEnabled(false);
        chkUntil.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                untilDateSpinner.setEnabled(chkUntil.isSelected());
            }
        });
        // With the default limits turned off and both limits set to null, any date can be chosen
        // as the inactive-until time.
        untilDateSpinner = new DateTimeSpinner(null);
        untilDateSpinner.setEnabled(false);
        untilDateSpinner.setUseDefaultDateLimits(false);
        untilDateSpinner.setUpperLimit(null);
        untilDateSpinner.setLowerLimit(null);

        // by default the service is active
        activeButton.setSelected(true);

        // The four arrow buttons start disabled (see createArrowButtonPanel). They only become
        // usable through setArrowKeyEnable, which decides from the single selected row which moves
        // the tree allows.
        leftButton = new CommonImageButton(URL_SS_LEFT);
        rightButton = new CommonImageButton(URL_SS_RIGH);
        upButton = new CommonImageButton(URL_SS_UP);
        downButton= new CommonImageButton(URL_SS_DOWN);

        ArrowLeftActionListener leftListener = new ArrowLeftActionListener();
        leftButton.addActionListener(leftListener);

        ArrowRightActionListener rightListener = new ArrowRightActionListener();
        rightButton.addActionListener(rightListener);

        ArrowUpActionListener upListener = new ArrowUpActionListener();
        upButton.addActionListener(upListener);

        ArrowDownActionListener downListener = new ArrowDownActionListener();
        downButton.addActionListener(downListener);
        
        // The provider is only created here. It connects to the portal lazily, the first time
        // initializeImpactReportProvider runs.
        m_ImpactReportContentProvider = new ImpactReportContentProvider();

        // initialize tables
        m_DestinationTableModel = new StorageServiceDestinationTableModel();
        m_DestinationTablePane = new JVMultiViewPane(m_DestinationTableModel);
        m_DestinationTablePane.setTableTitleText(LBc_OPERATIONS, false);

        // The table is taken from the multi-view pane so that the renderer, key listener and
        // selection calls all act on the same JVTable the pane shows.
        m_DestinationTable = m_DestinationTablePane.getTable();
        // column 3 shows the storage unit
        m_DestinationTable.getColumnModel().getColumn(3).setCellRenderer(new StorageUnitRenderer());
        
        // The popup items are created here, which fills m_menuItems before any call to
        // setMenuEnable or addPopupMenuListener.
        m_DestinationTablePane.setCustomPopupMenuComponents(getDestinationPopupMenu());
        m_DestinationTable.autoAdjustColumnsToViewportSize();
        // Sorting is turned off because the row order encodes the parent/child tree. A sorted view
        // would split children from their parents, and StorageUnitRenderer reads model rows using
        // the view row number.
        m_DestinationTablePane.setSortable(false);
        // The same Escape handler is attached to the table, its pane and the dialog, so Escape
        // clears the destination selection wherever focus sits among them.
        m_DestinationTable.addKeyListener(new EscapeKeyListener());
        m_DestinationTablePane.addKeyListener(new EscapeKeyListener());
        this.addKeyListener(new EscapeKeyListener());
        // A click on the dialog itself, outside the table, clears the selection by passing an
        // empty row array.
        this.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_DestinationTable.setSelectedDataModelRows(new int[0]);
            }
        });
    }

    /**
     * Builds the two tabs. The Configuration tab holds the name/classification/priority row, then
     * the destination table, the arrow buttons, the Add/Change/Remove buttons, and finally the
     * active/inactive box with the impact panel beside it. The Impact Report tab comes second,
     * with the dialog's button panel below the tabs.
     */
    private void addComponents() {
        // build the UI
        setLayout(new GridBagLayout());
        JPanel panel = new JPanel(new GridBagLayout());

        tabPane = new JTabbedPane();
        JPanel tab1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(tab1, createTopPanel(),
                0, 0,
                1, 1,
                1, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5),
                0, 0);

        JPanel tableAndActions = new JPanel(new GridBagLayout());
        // rowcount is pre-incremented for each full-width row, so the table, arrows, buttons and
        // state box take rows 0 to 3. The impact panel reuses the same row in column 1, next to
        // the state box.
        int rowcount = 0;
        GUIHelper.addTo(tableAndActions, createTable(),
                0, rowcount,
                2, 1,
                1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0,0,0,0),
                0,0);
        
        JPanel arrowButtonPanel = createArrowButtonPanel();
        GUIHelper.addTo(tableAndActions, arrowButtonPanel,
                0, ++rowcount,
                1, 1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0,0,0,0),
                0,0);

        JPanel innerButtonPanel = createInnerButtonPanel();
        GUIHelper.addTo(tableAndActions, innerButtonPanel,
                0, ++rowcount,
                1, 1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0,0,0,0),
                0,0);

        JPanel activeInactivePanel = createActiveInactivePanel();
        GUIHelper.addTo(tableAndActions, activeInactivePanel,
                0, ++rowcount,
                1, 1,
                1, 0.5,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(10,5,5,5),
                0, 0);
        
        // The impact panel shares the grid row of the active/inactive panel (column 1, rowcount
        // not advanced), and both get vertical weight 0.5.
        JPanel impactButtonPanel = createImpactButtonPanel();
        GUIHelper.addTo(tableAndActions, impactButtonPanel,
                1, rowcount,
                1, 1,
                1, 0.5,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(17,5,7,5),
                0, 0);


        GUIHelper.addTo(tab1, tableAndActions,
                0, 1,
                1, 1,
                1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0,0,0,0),
                0,0);
        
        // Tab index 0 is Configuration and tab index 1 is Impact Report. setSelectedTabIndex
        // relies on this order.
        tabPane.add(LBc_Configuration, tab1);
        
        tabPane.add(LBc_Impact_Report, getImpactReportPanel());
        
        
        GUIHelper.addTo(panel, tabPane,
                0, 0,
                1,1,
                1.0,1.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.BOTH,
                new Insets(10,0,5,5), 0,0);

        GUIHelper.addTo(panel, createButtonPanel(),
                0, 1,
                1,  1,
                1.0,0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL,
                new Insets(10,0,5,5), 0,0);
        GUIHelper.addTo(this, panel, 0, 0, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0,0,0,0), 0, 0);

        // OK is the default button, so pressing Enter in the dialog acts on it.
        this.setDefaultButton(getButton("OK"));
        this.setHelpTopicInfo("H8IDD_STORAGE_SERVICE_NEWCHG");
    }

/**
 * Builds the Impact Report tab: a note, a label with the policy count, and a table. The count
 * label starts at 0 and is updated by ImpactReportContentProvider whenever data arrives.
 */
private JPanel getImpactReportPanel()
    {
        JPanel impactReportPanel = new JPanel(new GridBagLayout());
        MultilineLabel infoLabel = new MultilineLabel(LB_Impact_Report_Note);
        numPolicyLabel = new JVLabel(Util.format(LB_Impact_Report_Num_Policy_Label, new String[] {"0"}));
       
        reportTableModel = new ImpactReportTableModel();
        final JVTablePane tablePane = new JVTablePane(reportTableModel);
        
         // All four report columns use a multi-line cell renderer so long values wrap instead of
         // being cut off.
         tablePane.getTable().setColumnCellRenderer(0, new MultilineTableCell());
         tablePane.getTable().setColumnCellRenderer(1, new MultilineTableCell());
         tablePane.getTable().setColumnCellRenderer(2, new MultilineTableCell());
         tablePane.getTable().setColumnCellRenderer(3, new MultilineTableCell());

         // As the mouse moves, the table tooltip is set to the value of the cell under the
         // pointer, so the full text of a wrapped cell can be read.
         tablePane.getTable().addMouseMotionListener( new MouseMotionAdapter()
         {
         public void 	mouseMoved(MouseEvent e){
        	Point p = e.getPoint();
        	int index =tablePane.getTable().rowAtPoint(p);
        	int colIndex =tablePane.getTable().columnAtPoint(p);
        	tablePane.getTable().setToolTipText((
                String.valueOf(tablePane.getTable().getValueAt(index, colIndex)))); 
        	
        		}
         });
         

        
         // The column weights give the fourth column the largest share of the viewport width.
         tablePane.getTable().autoAdjustColumnsToViewportSize( new double[]
       		  { 0.15, 0.15, 0.15, 0.7 });
        int row = 0;
        GUIHelper.addTo(impactReportPanel, infoLabel,
        		0, row++,
                1,  1,
                1,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5), 0,0);
        GUIHelper.addTo(impactReportPanel, numPolicyLabel,
        		0, row++,
                1,  1,
                1.0,0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(15,5,0,5), 0,0);
        GUIHelper.addTo(impactReportPanel, tablePane,
        		0, row++,
                1,  1,
                1.0,1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(5,5,5,5), 0,0);
                
        return impactReportPanel;
    }
    /**
     * Two grid rows: labels in row 0 and inputs in row 1. The columns are name, classification,
     * then job priority. The priority label spans two columns so it sits above both the spinner
     * and the note next to it.
     */
    private JPanel createTopPanel() {
        JPanel topPane = new JPanel(new GridBagLayout());
        lblServiceName.setLabelFor( txtStorageServiceName );
        GUIHelper.addTo(topPane, lblServiceName,
                0, 0,
                1, 1,
                0.5, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5,5,5),
                0,0);
        GUIHelper.addTo(topPane, txtStorageServiceName,
                0, 1,
                1, 1,
                0.5, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5,5,5),
                0,0);

        GUIHelper.addTo(topPane, lblClassification,
                1, 0,
                1, 1,
                1, 0.5,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,30,5,5),
                0,0);
        lblClassification.setLabelFor(cmbClassification);
        // A fixed preferred size keeps the combo box from growing to fit its longest
        // classification name.
        cmbClassification.setPreferredSize(new Dimension(100,25));
        GUIHelper.addTo(topPane, cmbClassification,
                1,1,
                1, 1,
                0, 0.5,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,30,5,5),
                0,0);
        
        GUIHelper.addTo(topPane, lblDuplicationJobPriority,
                2, 0,
                2, 1,
                0.5, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,30,0,0),
                0,0);
        
        spinnerJobPriority.setPreferredSize(new Dimension(80,25));
        GUIHelper.addTo(topPane, spinnerJobPriority,
                2,1,
                1, 1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,30,5,5),
                0,0);
        lblDuplicationJobPriority.setLabelFor(spinnerJobPriority);

        GUIHelper.addTo(topPane,lblJobPriorityNote,
                3, 1,
                1, 1,
                1, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,0),
                0,0);
        
        return topPane;
    }

    /**
     * Add starts enabled; Change and Remove start disabled because nothing is selected yet. The
     * caller switches them through setAddEnable, setChangeEnable and setDeleteEnable. The last
     * button gets weightx 1 so the row stays packed to the left.
     */
    private JPanel createInnerButtonPanel() {
        JPanel bottomPane = new JPanel(new GridBagLayout());
        GUIHelper.addTo(bottomPane, addButton_,
                0, 0,
                1,1,
                0,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),
                0,0);

        GUIHelper.addTo(bottomPane, changeButton_,
                1, 0,
                1, 1,
                0,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),
                0,0);

        GUIHelper.addTo(bottomPane, deleteButton_,
                2,0,1,1,
                1,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),
                0,0);
        changeButton_.setEnabled(false);
        deleteButton_.setEnabled(false);
        
        return bottomPane;
    }

    /**
     * The buttons appear in the order up, down, left, right. All start disabled and are only
     * switched on by setArrowKeyEnable. The last button gets weightx 1 so the row is packed to the
     * left.
     */
    private JPanel createArrowButtonPanel()
    {
        JPanel arrowButtonPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(arrowButtonPanel, upButton,
                0,0,1,1,
                0,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),0,0);
        GUIHelper.addTo(arrowButtonPanel, downButton,
                1,0,1,1,
                0,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),0,0);
        GUIHelper.addTo(arrowButtonPanel, leftButton,
                2,0,1,1,
                0,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),0,0);
        GUIHelper.addTo(arrowButtonPanel, rightButton,
                3,0,1,1,
                1,0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),0,0);
        downButton.setEnabled(false);
        upButton.setEnabled(false);
        rightButton.setEnabled(false);
        leftButton.setEnabled(false);

        return arrowButtonPanel;
    }
    /**
     * The radios each span two columns. The until check box and the date spinner share the third
     * row, indented under the radios.
     */
    private JPanel createActiveInactivePanel() {
        JPanel bottomPane = new JPanel(new GridBagLayout());
        bottomPane.setBorder(BorderFactory.createTitledBorder(LB_Active_Inactive_Title));

        GUIHelper.addTo(bottomPane, activeButton,
                        0,0,2,1,
                        0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(5,5,0,5),0,0);

        GUIHelper.addTo(bottomPane, inactiveButton,
                0,1,2,1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,0,5),0,0);

        GUIHelper.addTo(bottomPane, chkUntil,
                0,2,1,1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,20,5,0),0,0);
        GUIHelper.addTo(bottomPane, untilDateSpinner,
                1,2,1,1,
                1, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),0,0);
        return bottomPane;
    }

    /**
     * The empty titled border draws a frame that matches the active/inactive box beside it.
     */
    private JPanel createImpactButtonPanel() {
    	JPanel bottomPane = new JPanel(new GridBagLayout());
        bottomPane.setBorder(BorderFactory.createTitledBorder(""));
        
        GUIHelper.addTo(bottomPane, new MultilineLabel(LBc_Impact_Button_Description, 2, 30),
                0,0,1,1,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),0,0);

        GUIHelper.addTo(bottomPane, impactButton,
                0,1,1,1,
                1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5,5,5,5),0,0);
        return bottomPane;
    	
    }
    /**
     * Wraps the destination table in a panel.
     */
    private JPanel createTable() {
        JPanel tablePane = new JPanel(new GridBagLayout());

        GUIHelper.addTo(tablePane,m_DestinationTablePane,
                0, 1,
                1,1,
                1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5),
                0,0);

        // Adds a focus-aware line on the outside of the pane's existing border instead of
        // replacing that border.
        FocusedLineBorder focusedBorder = new FocusedLineBorder(
                tablePane.getBackground(),
                m_DestinationTable,
                m_DestinationTablePane);
        m_DestinationTablePane.setBorder(
                new CompoundBorder(
                        focusedBorder,
                        m_DestinationTablePane.getBorder()));

        // The preferred size sets the initial size of the table area when the dialog is packed.
        m_DestinationTablePane.setPreferredSize(new Dimension(800, 250));

        return tablePane;
    }


    /**
     * Add is enabled and Change and Remove are disabled at first, matching the state setMenuEnable
     * gives when no row is selected.
     */
    private JComponent[] getDestinationPopupMenu() {
        m_menuItems = new JComponent[3];
        m_menuItems[0] = createMenuItem(ADD_CMD, BTe_Add);
        m_menuItems[1] = createMenuItem(CHANGE_CMD, BTe_Change);
        m_menuItems[2] = createMenuItem(REMOVE_CMD, BT_Remove);
        m_menuItems[0].setEnabled(true);
        m_menuItems[1].setEnabled(false);
        m_menuItems[2].setEnabled(false);
        return m_menuItems;
    }
    /**
     * Table will call this to activate or deactivate the menu items.
     * Add is disabled for multiple selection or a selected index-from-snapshot or replication row.
     * Change is enabled when ONLY ONE item is selected
     * Delete is enabled when at least one SU is selected
     */
    public void setMenuEnable() {
		// The method starts from "only Add enabled" and widens from there. For example, one
		// selected REPLICATE row leaves Change and Remove enabled and Add disabled. Two selected
		// rows leave only Remove enabled. No selection leaves only Add. This method is not called
		// within this class, so the caller must run it, for example from a table selection
		// listener.
		int destCount = getSelectedDestinationsCount();
		m_menuItems[0].setEnabled(true);
		m_menuItems[1].setEnabled(false);
		m_menuItems[2].setEnabled(false);

		if (destCount == 1) {
			m_menuItems[1].setEnabled(true);
			StorageServiceDestinationInfo row = getSelectedDestinationRowObject();
			if(row != null && row.getUseFor().equals(IStorageDestinationUsageType.INDEXFROMSNAPSHOT))
			{
				//do not enable add 
				m_menuItems[0].setEnabled(false);
			}
			else if(row != null && row.getUseFor().equals(IStorageDestinationUsageType.REPLICATE))
				m_menuItems[0].setEnabled(false);
		}
		if (destCount > 0) {
			m_menuItems[2].setEnabled(true);
		}
		if (destCount > 1)
			m_menuItems[0].setEnabled(false);
	}

    /**
     * creates a ContextMenuItem with the specified command and text.
     * @param cmd Command
     * @param Description Description
     */
    protected JVMenuItem createMenuItem(String cmd, String Description) {
        // The action command is set separately from the visible text, so listeners can test for
        // ADD_CMD, CHANGE_CMD or REMOVE_CMD whatever the label text is.
        JVMenuItem menuItem = new JVMenuItem(Description);
        menuItem.setActionCommand(cmd);
        return menuItem;
    }
    /**
     * Enables the until check box only while Inactive is selected. When Active is chosen while the
     * box is ticked, the box is unticked, and its own listener then disables the date spinner. The
     * box stays unticked if Inactive is picked again.
     */
    private class RadioButtonListener implements ChangeListener {

   public void stateChanged(ChangeEvent ce) {
	   chkUntil.setEnabled(inactiveButton.isSelected());
	   if (chkUntil.isSelected())
		   chkUntil.setSelected( inactiveButton.isSelected());
  		}
   }
    /**
     * Only forwards an "OK" action to registered listeners. Nothing here validates or closes the
     * dialog; that is left to the handler, for example by calling isValidInput.
     */
    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }
    /**
     * Goes through this class's dispose override, which also deregisters the classification
     * listener and resets StorageServiceManager.
     */
    protected void cancelButton_clicked() {
        this.dispose();
    }

    // start listener configuration
    /**
     *  Listener to handle the Context Menu events..ie Add Change,Delete options
     */
    public void addPopupMenuListener(ActionListener al) {
        // Every element can be cast to JVMenuItem because getDestinationPopupMenu fills all three
        // slots with createMenuItem. The same listener is added to each item.
        for (int i=0;i<m_menuItems.length; i++) {
            JVMenuItem temp = (JVMenuItem)m_menuItems[i];
            temp.addActionListener(al);
        }
    }
    /**
     *  This listener listens to the ADD button in the screen.
     * 	This can be treated as the ContextMenu ADD action
     */
    public void addAddButtonListener(ActionListener al) {
        // The Add button and the Add popup item are separate components, so a caller that wants
        // both to act must register with both.
        addButton_.addActionListener(al);
    }
    
    /**
     * Listener to the Impact report button
     * @param al
     */
    public void addImpactButtonListener(ActionListener al) {
        impactButton.addActionListener(al);
    }

    /**
     *  Listener to the Change button..This can be treated as ContextMenu change event
     */
    public void addChangeButtonListener(ActionListener al) {
        changeButton_.addActionListener(al);
    }

    /**
     *  Listener to the Delete button..This can be treated as ContextMenu delete event
     */
    public void addDeleteButtonListener(ActionListener al) {
        deleteButton_.addActionListener(al);
    }

    /**
     *  The tableRow selection listener to manupulate the menu items
     */
    public void addTableRowSelectionListener(ListSelectionListener listener) {
        // setMenuEnable, setArrowKeyEnable and the set...Enable methods are public and none of
        // them is called in this class. A selection listener registered here is where the caller
        // can refresh them.
        m_DestinationTable.addListSelectionListener(listener);
    }

    public void addTableActionListener( ActionListener al ) {
        m_DestinationTable.addActionListener( al );
    }

    // end listener configuration

    // start table Operations
    public void setDestinations(ArrayList destArray) {
        // clear the data and set the Modal. Same routine can be called when the Dest DataModel is changed.
        ArrayList temp = new ArrayList();
        // Null or empty input yields an empty table. Otherwise the table gets each element's
        // clone() result in the same order, not the caller's objects. Every element must be a
        // StorageServiceDestinationInfo or the cast fails.
        if (destArray != null && destArray.size() >0) {
            Iterator it = destArray.iterator();
            while (it.hasNext())
            {
                StorageServiceDestinationInfo info = (StorageServiceDestinationInfo)it.next();
                temp.add(info.clone());
            }
        }
        m_DestinationTableModel.setData(temp);
    }


    /**
     * get the position a new root backup will be added at:
     * after the last row if a root backup or import exists,
     * else after a root snapshot, else first.
     */
    private int getInsertionIndex() {
        // Returns the row count when any root row is BACKUP or IMPORT, 1 when a root SNAPSHOT
        // exists but no root BACKUP or IMPORT, and 0 otherwise. For example, [SNAPSHOT(0),
        // DUPLICATION(1)] gives 1, [BACKUP(0), DUPLICATION(1)] gives 2, and an empty table gives
        // 0.
        int insertAt = 0;
        int size=m_DestinationTableModel.getRowCount();
        StorageServiceDestinationInfo info =null;
        for (int i= 0; i< size; i++) {
            info = m_DestinationTableModel.getRowObject(i);
            if (info.getLevel() == 0) {
                if ((info.getUseFor() == IStorageDestinationUsageType.BACKUP ||
                		info.getUseFor() == IStorageDestinationUsageType.IMPORT) )
                    return size;
                else if ((info.getUseFor() == IStorageDestinationUsageType.SNAPSHOT)) {
                    insertAt =1;
                }
            }
            
        }
        return insertAt;
    }


    /**
     *  Add the destination to the Table either as a root node or as a child of parentRow.
     */
    public void addDestinationToTable( StorageServiceDestinationInfo destination_ , int parentRow) {
        // SNAPSHOT, BACKUP and IMPORT rows always go in as roots. Any other kind becomes a child
        // of parentRow, or is appended at the end when parentRow is -1. Child inserts are refused,
        // with an error message, in three cases: under a REPLICATE parent without snapshot enabled
        // unless the new row is BACKUPFROMSNAPSHOT, under a snapshot-enabled DUPLICATION unless
        // the new row is also DUPLICATION, and a snapshot-enabled DUPLICATION under a BACKUP.
        int parentLocation =0;
        IStorageDestinationUsageType use = destination_.getUseFor();
        // The SNAPSHOT has to be first parent followed by any number replicas.
        // backups
        if ((use == IStorageDestinationUsageType.SNAPSHOT) || (use == IStorageDestinationUsageType.BACKUP) || (use == IStorageDestinationUsageType.IMPORT)) {

            // get the current vector.
            ArrayList list = m_DestinationTableModel.getDataModel();
           
            // SNAPSHOT and IMPORT always go to row 0, ahead of existing rows. BACKUP uses
            // getInsertionIndex, which places it after a root SNAPSHOT or at the end when a root
            // BACKUP or IMPORT already exists.
            if ((destination_.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) ||
                    (destination_.getUseFor() == IStorageDestinationUsageType.IMPORT)) {
                    parentLocation = 0;
                    list.add(parentLocation, destination_);

            } else {

                // if snapshot exists then Backup should be at index=1(0 based), else
                // at index=0.
                parentLocation = getInsertionIndex();
                list.add(parentLocation,destination_);
            }
            m_DestinationTableModel.fireTableDataChanged();
            // The new root row is selected so that caller-driven updates of the buttons and menu
            // apply to it.
            m_DestinationTable.setSelectedDataModelRows( new int[] { parentLocation });
        } else {

            // get the Parent at this location.
            if (parentRow >-1) {

                StorageServiceDestinationInfo parent = m_DestinationTableModel.getRowObject( parentRow );
              //AIR
               if(parent.getUseFor() == IStorageDestinationUsageType.REPLICATE && (!parent.isSnapshotEnabled()) &&(destination_.getUseFor() != IStorageDestinationUsageType.BACKUPFROMSNAPSHOT))
                {
            			CommonBaseDialog.displaySimpleErrorMessage(this,
						ERROR_RemoteMaster_No_Children, getTitle());
            			return;
                   	
                }
               //PRM 
               if(parent.getUseFor() == IStorageDestinationUsageType.DUPLICATION && parent.isSnapshotEnabled())
               {
            	   if(destination_.getUseFor() != IStorageDestinationUsageType.DUPLICATION)
            		   {
            		   CommonBaseDialog.displaySimpleErrorMessage(this,
            				   ERROR_PRM_Intra_Invalid_Child_Destination, getTitle());
            		   return;
            		   }
               }
               if(parent.getUseFor() == IStorageDestinationUsageType.BACKUP
            		   && (use == IStorageDestinationUsageType.DUPLICATION)
            		   && destination_.isSnapshotEnabled())
               {
            	   CommonBaseDialog.displaySimpleErrorMessage(this,
						ERROR_PRM_Cannot_Be_Child_Backup, getTitle());
                   return;
               }
                // The new row is inserted right after its parent, one level deeper, so it becomes
                // the first child, ahead of any existing children. For example, a parent at row 2
                // with level 0 gives a new row 3 with level 1.
                destination_.setLevel( parent.getLevel() + 1);
                m_DestinationTableModel.getDataModel().add( parentRow + 1,destination_ );
                m_DestinationTableModel.fireTableDataChanged();
                m_DestinationTable.setSelectedDataModelRows( new int[] { parentRow + 1 });
            } else {

                // With no parent row, the destination is appended after all rows with whatever
                // level it already carries; its level is not set here.
                m_DestinationTableModel.getDataModel().add(destination_ );
                m_DestinationTableModel.fireTableDataChanged();
                m_DestinationTable.setSelectedDataModelRows( new int[] { m_DestinationTableModel.getRowIndex(destination_) });
            }
        }
    }



    /**
     * Returns the first selected model row, or -1 when nothing is selected.
     */
    public int getSelectedIndex() {
        int selectedRow_ = -1;
        int[] selRows = m_DestinationTable.getSelectedDataModelRows();

        if ( selRows.length > 0 )
            selectedRow_ = selRows[0];

        return selectedRow_;
    }

    /**
     * A null or empty array leaves the current selection unchanged rather than clearing it.
     */
    public void setSelectedIndex( int[] selectedIndexes ) {
        if ( (selectedIndexes != null) && (selectedIndexes.length >0) )
            m_DestinationTable.setSelectedDataModelRows(selectedIndexes);
    }

    /**
     * Returns true when no row uses RET_EXPIREAFTERCOPY, or when at least one such row has a child
     * directly below it. It returns false only when every expire-after-copy row is childless. For
     * example, [BACKUP expire-after-copy(0), DUPLICATION(1)] returns true, and a lone
     * expire-after-copy BACKUP returns false.
     */
    private boolean checkIfExpireAfterDupHasChild()
    {
    	boolean retVal = false;
    	boolean isExpireAfterPresent = false;
    	int size = m_DestinationTableModel.getRowCount();
    	StorageServiceDestinationInfo info = null;
    	int index = 0;
    	for(int i=0; i< size; i++)
    	{
    		info = m_DestinationTableModel.getRowObject(i);
    		if(info.getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY)
    		{
    			index = i;
    			isExpireAfterPresent = true;
    			if(checkIfChildExists(index) )
    			{
    				retVal = true;
    				break;
    			}
    			
    		}
    	}
    	if(!isExpireAfterPresent)
    		retVal = true;
    	
    	return retVal;
    	
    }
    /**
     * Returns true when the row right after location is deeper than the row at location. A row at
     * the same or a shallower level stops the scan.
     */
    private boolean checkIfChildExists(int location) {
        // Both branches of the loop break, so only the row directly after location is examined.
        // With location -1 the level stays -1, and row 0 is then reported as a child if the table
        // has any rows.
        int level = -1;
        StorageServiceDestinationInfo info = null;
        boolean hasNext = false;

        // Find the LEvel of the parent.
        if (location >-1) {
            info = m_DestinationTableModel.getRowObject(location);
            level = info.getLevel();

        }

        // The assumption is rows are always sorted by level/position
        for (int i = location+1; i< m_DestinationTableModel.getRowCount(); i++) {
            info = m_DestinationTableModel.getRowObject(i);
            if (info.getLevel() > level) {
                hasNext= true;
                break;
            } else {
                break;
            }
        }

        return hasNext;
    }
    
    /**
     * Skips the row at except, so a caller can ask "is there another snapshot" while a row is
     * being changed. An except of -1 skips no row. Types are compared by reference, consistent
     * with the usage types being shared constants.
     */
    public boolean hasSnapshotDestinationRow(int except)
    {
    	boolean retVal = false;
    	for (int i = 0; i< m_DestinationTableModel.getRowCount(); i++) {
    		if(except != -1 && i==except)
    			continue;
    		StorageServiceDestinationInfo info = m_DestinationTableModel.getRowObject(i);
            if (info.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                retVal= true;
                break;
            }
        }
    	return retVal;    	
    }
    
    /**
     * Same scan as hasSnapshotDestinationRow, but looks for an IMPORT row. An except of -1
     * includes every row.
     */
    public boolean hasImportDestinationRow(int except)
    {
    	boolean retVal = false;
    	for (int i = 0; i< m_DestinationTableModel.getRowCount(); i++) {
    		if(except != -1 && i==except)
    			continue;
    		StorageServiceDestinationInfo info = m_DestinationTableModel.getRowObject(i);
            if (info.getUseFor() == IStorageDestinationUsageType.IMPORT) {
                retVal= true;
                break;
            }
        }
    	return retVal;    	
    }

    /**
     *  When a destination changes to snapshot or backup, move it together
     *  with its children to the root level.
     */
    public void changeDestinationInTable(int location, IStorageDestinationUsageType oldDestination, IStorageDestinationUsageType newDestination) {

        int pLocation =-1;
        StorageServiceDestinationInfo info_ = null;
        StorageServiceDestinationInfo info = null;
        if((oldDestination != IStorageDestinationUsageType.SNAPSHOT && newDestination == IStorageDestinationUsageType.SNAPSHOT)
        		||( oldDestination != IStorageDestinationUsageType.BACKUP && newDestination == IStorageDestinationUsageType.BACKUP) )
        {
	        info_ = m_DestinationTableModel.getRowObject(location);
	        // this is not a root node.
	        if (info_.getLevel()>0) {
	            // The nearest level-0 row above the changed row becomes the insertion point
	            // pLocation. The moved block will be placed in front of it.
	            for (int i = location-1; i>=0; i--) {
	                info = m_DestinationTableModel.getRowObject(i);
	                if (info.getLevel()==0) {
	                    pLocation = i;
	                    break;
	                }
	            }
	
	        }
	
	        // a snapshot goes to the first position when no root was found
	        boolean toggleFlag =false;
	        // toggleFlag makes the descendants of a new SNAPSHOT lose one extra level in the loop
	        // below, and a snapshot with no root above it is placed at row 0.
	        if(newDestination == IStorageDestinationUsageType.SNAPSHOT)
	        {
	            toggleFlag = true;
	            if (pLocation == -1)
	                pLocation = 0;
	        }
	        
	
	
	        // if we can move, then do the action
	        if (pLocation >-1) {
	            info_ = m_DestinationTableModel.getRowObject(location);
	
	            // Get how many children does it have and their level
	            int eLocation =getLastChildIndex(location,info_.getLevel() );
	            if (eLocation == -1)
	                eLocation =location; // no children. Single row
	            // included
	
	            // the level will be 0
	            int ptLevel = info_.getLevel();
	            info_.setLevel(0);
	
	
	            for (int k=location+1; k<m_DestinationTableModel.getRowCount();k++) {
	                StorageServiceDestinationInfo cInfo = m_DestinationTableModel.getRowObject(k);
	                if (cInfo.getLevel() > ptLevel) {
	                    // Each descendant drops by the row's old level, plus one more when the new
	                    // type is SNAPSHOT. For example, with an old level of 1, a level-2 child
	                    // becomes level 1 for BACKUP and level 0 for SNAPSHOT.
	                    cInfo.setLevel(cInfo.getLevel() - ptLevel - ((toggleFlag==true)?1:0));
	                } else {
	                    break;
	                }
	            }
	
	            // Moves rows location..eLocation in front of pLocation. For example, A(0) B(1)
	            // C(2) D(0) with B changed to BACKUP becomes B C A D, and B is then selected at
	            // the old pLocation.
	            m_DestinationTableModel.setData(getModifiedDataModel(pLocation,location,eLocation));
	            location = pLocation;
	        }
	        m_DestinationTableModel.fireTableDataChanged();
	        m_DestinationTable.setSelectedDataModelRows( new int[] { location });
        }
    }


    /**
     *  Delete the selected Rows in the table.
     * 	If the row has children, then promote the children to the parent level and not delete children.
     */
    public void removeDestinationsFromTable() {

        // Walks the model once, copying unselected rows and dropping selected ones. Each remaining
        // descendant of a dropped row has its level reduced by the dropped row's level plus one
        // and is appended after the block being scanned. For example, deleting a root BACKUP(0)
        // with child DUPLICATION(1) leaves the DUPLICATION at level 0. selectedRow only moves
        // forward, so the selected indexes must be in ascending order.
        int selectedIndexes[] = getSelectedDestinationsIndices();
        ArrayList modifiedArray =new ArrayList();
        int selectedRow= 0;
        int origRow_ = 0;
        ArrayList children;
        // get the location of the rows to be deleted.
        while (origRow_ <m_DestinationTableModel.getRowCount()) {

            // get the origInfo and level
            StorageServiceDestinationInfo origInfo_ = m_DestinationTableModel.getRowObject(origRow_);
            children= new ArrayList();

            // get the child count and location
            int eLocation =getLastChildIndex(origRow_,origInfo_.getLevel() );
            // The outer pass handles one block at a time: a row and its descendants. A childless
            // row is a block of one.
            if (eLocation == -1)
                eLocation =origRow_; // no children. Single row
            while (origRow_ <m_DestinationTableModel.getRowCount() && (origRow_<=eLocation)) {
                if (selectedRow< selectedIndexes.length && origRow_==selectedIndexes[selectedRow]) {

                    // dont add this Node to the model.
                    int pLevel = m_DestinationTableModel.getRowObject(origRow_).getLevel();
                    int e1Location =getLastChildIndex(origRow_,pLevel );
                    if (e1Location == -1)
                        e1Location =origRow_; // no children. Single row
                    origRow_++;selectedRow++;
                    // move the childrens Nodes of delete Node to its parent position
                    while (origRow_ <m_DestinationTableModel.getRowCount() && (origRow_<=e1Location)) {
                        StorageServiceDestinationInfo childInfo = m_DestinationTableModel.getRowObject(origRow_);
                        if (selectedRow< selectedIndexes.length && origRow_==selectedIndexes[selectedRow]) {
                            pLevel = childInfo.getLevel();
                            selectedRow++;
                            origRow_++;
                        }else  {
                            // A surviving descendant of the deleted row has its level cut by the
                            // deleted row's level plus one and is collected in children, to be
                            // added after this block.
                            childInfo.setLevel(childInfo.getLevel() - pLevel - 1);
                            children.add(m_DestinationTableModel.getRowObject(origRow_++));
                        }
                    }
                } else {
                   
                    modifiedArray.add(m_DestinationTableModel.getRowObject(origRow_++));

                }
            }
            if (children.isEmpty() == false) {
                modifiedArray.addAll(children);
            }
        }

        // now I have the modified array.
        m_DestinationTableModel.setData(modifiedArray);
        
        //make a similar selection of rows
        m_DestinationTable.repaint();
        // Reselects by position: the first deleted index if that row still exists, otherwise the
        // last row. If the first deleted index was 0, row 0 is selected when any rows remain.
        int selRow = selectedIndexes[0];
        
        int rCount = m_DestinationTableModel.getRowCount();
        if (selRow > 0) {
        	if (rCount >= (selRow + 1)) {
        	m_DestinationTable.setRowSelectionInterval(selRow, selRow);
        	
        	} else {
        		m_DestinationTable.setRowSelectionInterval(rCount - 1, rCount - 1);
        	}
        } else if (rCount > 0)
        	m_DestinationTable.setRowSelectionInterval(0,0);
    }
    
    /**
     * The load listener is registered before the fetch is requested, so a load that completes
     * during fetchDataClassificationList still reaches the combo. Until
     * DataClassificationComboBox.dataLoaded runs, the combo is disabled and shows only the loading
     * text.
     */
    public void setDataClassification(StorageServiceManager.DataClassificationProvider dataClassProvider_) {
        dataClassProvider_.registerLoadListener(cmbClassification);
        dataClassProvider_.fetchDataClassificationList();
        cmbClassification.setEnabled(false);
        cmbClassification.addItem(LBc_Loading_DC);

    }


    /**
     * Once the retention levels arrive, the destination table is redrawn so its cells are
     * refreshed with the loaded data.
     */
    public void setRetentionListProvider(StorageServiceManager.RetentionListProvider retentionListener_) {
        retentionListener_.registerLoadListener(new IDataLoadedListener() {
            public void dataLoaded() {
                m_DestinationTableModel.fireTableDataChanged();
            }
        });
        retentionListener_.fetchRetentionLevelList();
    }


    public void setName(String name) {
        txtStorageServiceName.setText( name );
    }
    
    public void setNameEnabled(boolean enable){
    	txtStorageServiceName.setEnabled(enable);
    }

    /**
     * A null, blank or marker value is normalised to NO_CLASSIFICATION. The value is always
     * remembered in selectedDataClass. The combo is updated only while enabled, which means the
     * list has loaded; otherwise dataLoaded applies the remembered value later.
     */
    public void setSelectedDataClassification(String dataClassification) {
        if (dataClassification == null || (dataClassification != null && dataClassification.trim().equals("")) || dataClassification.equals(NULL_POINTER)) 
        	dataClassification = NO_CLASSIFICATION;
        selectedDataClass = dataClassification;
        if(cmbClassification.isEnabled()) 
        	cmbClassification.setSelectedItem( dataClassification );
    }

    /**
     * Only starts the fetch. The copy limits are read later in isValidInput through
     * StorageServiceManager.getMaxBackupCopyProvider().
     */
    public void setMaxBackupCopies(StorageServiceManager.MaxBackupCopyProvider maxBackProvider_) {
        maxBackProvider_.fetchMaxCopies();
    }

    /**
     * Set the priority value
     */
    public void setJobPriority(int priority) {
        spinnerJobPriority.setCurrentValue( priority );
    }

    /**
     * Sets the radio buttons from the bit with value 8. For example, flags 9 select Inactive and
     * flags 1 select Active. Selecting a radio also triggers rdListener, which enables or disables
     * the until check box. Call this before setInactiveUntilDate, which acts only when Inactive is
     * already selected.
     */
    public void setStatusFlags ( int flags ) {
    	// flag bit 8 marks the storage service inactive
    	if((flags & 8L) == 8L )
    		inactiveButton.setSelected(true);
    	else
    		activeButton.setSelected(true); // default active
    	statusFlags = flags;
    	
    }
    
    /**
     * Only bit 8 is rewritten from the radios; the other bits stay as given. For example, stored
     * flags 9 with Active selected give 1, and stored flags 1 with Inactive selected give 9. The
     * long literal is narrowed back to int by the compound assignment.
     */
    public int getStatusFlags() {
    	if(inactiveButton.isSelected())
    		statusFlags |= 8L ;
    	else
    		statusFlags &= ~8L;
    	
    	return statusFlags;
    			
    }
    
    /**
     * date is in milliseconds. A date whose whole-second value equals 2147483647 (the largest
     * 32-bit int) means "no until date" and unticks the box; any other date ticks the box and
     * loads the spinner. Integer division means both 2147483647000 and 2147483647999 count as "no
     * date". Nothing happens while Active is selected.
     */
    public void setInactiveUntilDate(long date){
    	
    	if(inactiveButton.isSelected()){
    		if((date/1000)==2147483647L){
    			chkUntil.setSelected(false);
    		}else{
	    		chkUntil.setSelected(true);
	    		untilDateSpinner.setDate(new Date(date));
    		}
    	}
    	
    }
    
    /**
     * Returns the inactive-until time in milliseconds,
     * 0 when active and the largest time when no date is set.
     * @return
     */
    public long getInactiveUntilDate(){
    	// Active always gives 0. Inactive with no until date gives 2147483647 seconds in
    	// milliseconds, computed in long arithmetic so it does not overflow. This is the same
    	// value setInactiveUntilDate treats as "no date".
    	if(activeButton.isSelected())
    		return 0;
    	else if(chkUntil.isSelected()){
    		Date sdate = untilDateSpinner.getDate();
    		return sdate.getTime();
    	}else {
    		return 2147483647L *1000L;
    	}
    }

    /**
     * This and setName override Component's name accessors, so any code that reads or sets this
     * dialog's component name works with the storage service name field instead.
     */
    public String getName() {
        return (txtStorageServiceName.getText());
    }

    public int [] getSelectedDestinationsIndices() {

        return m_DestinationTable.getSelectedDataModelRows();
    }

    /**
     * Returns a row only when exactly one row is selected; with none or several selected it
     * returns null.
     */
    public StorageServiceDestinationInfo getSelectedDestinationRowObject() {
        StorageServiceDestinationInfo selDestinstion_ =null;
        int[] selIndexes = getSelectedDestinationsIndices();

        if (selIndexes.length == 1) {
            selDestinstion_ = m_DestinationTableModel.getRowObject(
                    selIndexes[0]);
        }
        return selDestinstion_;
    }

    /**
     * Counts selected rows through JTable, while the index methods go through
     * getSelectedDataModelRows. Sorting is off, so the two agree.
     */
    public int getSelectedDestinationsCount() {
        return m_DestinationTable.getSelectedRowCount();
    }

    /**
     * Returns the marker string when nothing is selected, when "no classification" is chosen, and
     * while the loading placeholder is still shown. Otherwise it returns the item's text.
     */
    public String getSelectedDataClassification() {
        String selectedString = NULL_POINTER;

        Object selObj_ = cmbClassification.getSelectedItem();
        if (selObj_ != null) { 
        	selectedString = selObj_.toString();
        	if (selectedString.equals(NO_CLASSIFICATION) || selectedString.equals(LBc_Loading_DC)) 
        		selectedString = NULL_POINTER;
        	
        	
        }

        return selectedString;
    }

    /**
     * Gets the priority value
     */
    public int getJobPriority () {
        return( spinnerJobPriority.getCurrentValue () );
    }

    /**
     * Returns a new list holding the model's own row objects, so changing an element changes the
     * row shown in the table.
     */
    public ArrayList<StorageServiceDestinationInfo> getDestinations() {
        ArrayList list = new ArrayList();
        int size_ = m_DestinationTableModel.getRowCount();
        StorageServiceDestinationInfo info_ =null;
        for( int i= 0; i<size_; i++) {
            info_ = m_DestinationTableModel.getRowObject(i);
            list.add(info_);
        }
        return list;
    }

    public void setChangeEnable(boolean enable) {
        changeButton_.setEnabled( enable );
    }


   /**
    * depending on the selected configuration enable the add button
    * 
    */
    public void setAddEnable(boolean enable) {
    	// Uses the same rule as setMenuEnable. When enabling, Add stays off if the single selected
    	// row is INDEXFROMSNAPSHOT or REPLICATE, since those rows cannot take children here. With
    	// no selection or several rows selected, Add is enabled.
    	if(enable) {
    		StorageServiceDestinationInfo row = getSelectedDestinationRowObject();
    		if(row != null && row.getUseFor().equals(IStorageDestinationUsageType.INDEXFROMSNAPSHOT))
    		{
    			//do not enable add 
    			addButton_.setEnabled(false);
    		}
    		else if(row != null && row.getUseFor().equals(IStorageDestinationUsageType.REPLICATE))
    			addButton_.setEnabled(false);
    		else
    			addButton_.setEnabled(true);
    	}
    	else
    		addButton_.setEnabled(false);
    }


    public void setDeleteEnable(boolean enable) {
        deleteButton_.setEnabled(enable);
    }

    /**
     * enable the arrow keys based on the selected row of data.
     */
    public void setArrowKeyEnable(int[] selIndexes)
    {
    	// if not selected or multiple selected disable the arrow keys
        upButton.setEnabled(true);
        downButton.setEnabled(true);
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);

        int selRowIndex = 0;
        if (selIndexes.length == 0 ) {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
            return ;
        } else if(selIndexes.length > 1 ) {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
            return ;
        }
        else {
            selRowIndex = selIndexes[0];
        }
        
        // if row 0, then check if any sibLing below.
        StorageServiceDestinationInfo selInfo_ = m_DestinationTableModel.getRowObject(selRowIndex);
        int selRowLevel = selInfo_.getLevel();
        IStorageDestinationUsageType selUse = selInfo_.getUseFor();

        // check the siblings above and below
        if (selRowIndex == 0 ) {
            upButton.setEnabled(false);  // no sibling above
            leftButton.setEnabled(false); // can't go left .. already at left corner
            rightButton.setEnabled(false); // check
            if ( getSiblingBelow(selRowIndex,selRowLevel) == -1) { // no sibling below.
                downButton.setEnabled(false);

            }
        } else {
            // Check if sibling Exists above
            int siblRowIndexAbove = getSiblingAbove( selRowIndex,selRowLevel) ;
            // With no sibling above, the row cannot move up, and it cannot move right either,
            // because moving right makes it a child of the sibling above.
            if ( siblRowIndexAbove == -1 ) {
                upButton.setEnabled(false); // if no sibling above
                rightButton.setEnabled(false); // can't go right . because no parent)
            } else {
            	
            	//Now rules based on the node 
            	StorageServiceDestinationInfo sibDestInfo_ = m_DestinationTableModel.getRowObject(siblRowIndexAbove);
            	
                // The allowed right moves depend on which kinds can sit under the sibling above.
                // REPLICATE may sit under IMPORT, DUPLICATION or BACKUP. SNAPSHOTREPLICA may sit
                // under SNAPSHOT or SNAPSHOTREPLICA. DUPLICATION may sit under BACKUP, DUPLICATION
                // or IMPORT. BACKUPFROMSNAPSHOT needs a snapshot-enabled SNAPSHOT, REPLICATE or
                // SNAPSHOTREPLICA. INDEXFROMSNAPSHOT needs a snapshot-enabled SNAPSHOT or
                // SNAPSHOTREPLICA. SNAPSHOT, BACKUP and IMPORT never move right.
                if (selUse == IStorageDestinationUsageType.SNAPSHOT || selUse == IStorageDestinationUsageType.BACKUP  || selUse == IStorageDestinationUsageType.IMPORT) {
                    rightButton.setEnabled(false);
                } else { 
                	if (selUse == IStorageDestinationUsageType.REPLICATE)
                	{
                		if (sibDestInfo_.getUseFor() != IStorageDestinationUsageType.IMPORT && 
                				sibDestInfo_.getUseFor() != IStorageDestinationUsageType.DUPLICATION && 
                				sibDestInfo_.getUseFor() !=IStorageDestinationUsageType.BACKUP )
                    		rightButton.setEnabled(false);
                		else
                			rightButton.setEnabled(true);
                	} 
                	else if (selUse == IStorageDestinationUsageType.SNAPSHOTREPLICA)
                	{
                		if (sibDestInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOTREPLICA && 
                				sibDestInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOT)
                    		rightButton.setEnabled(false);
                		else
                			rightButton.setEnabled(true);
                	} 
                	else if (selUse == IStorageDestinationUsageType.DUPLICATION)
                	{
                		if(sibDestInfo_.getUseFor() != IStorageDestinationUsageType.BACKUP && 
                				sibDestInfo_.getUseFor() != IStorageDestinationUsageType.DUPLICATION &&
                				sibDestInfo_.getUseFor() != IStorageDestinationUsageType.IMPORT)
                			rightButton.setEnabled(false);
                		else
                			rightButton.setEnabled(true);
                	}
                	else if(selUse == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)
                	{
                		//disable if snapshot is not enabled for Parent
                		if(!sibDestInfo_.isSnapshotEnabled())
                			rightButton.setEnabled(false);
                		else if (sibDestInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOT && 
                				sibDestInfo_.getUseFor() != IStorageDestinationUsageType.REPLICATE &&
                				sibDestInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOTREPLICA)
                			rightButton.setEnabled(false);
                		else
                			rightButton.setEnabled(true);
                	}
                	else if(selUse == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
                	{
                		//disable if snapshot is not enabled for Parent
                		if(!sibDestInfo_.isSnapshotEnabled())
                			rightButton.setEnabled(false);
                		else if (sibDestInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOT && 
                				sibDestInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOTREPLICA)
                			rightButton.setEnabled(false);
                		else
                			rightButton.setEnabled(true);
                	}
                }

            }
            if ((selRowIndex == m_DestinationTableModel.getRowCount()) || (getSiblingBelow(selRowIndex,selRowLevel) == -1)) {
                // no selection below
                downButton.setEnabled(false);
            }

            // check if any parent above
            int pLocation = getParentAbove(selRowIndex,selRowLevel);
            if (selRowLevel == 0 || pLocation == -1) {
                leftButton.setEnabled(false);
            } else { // check if any sibling
                if ( pLocation != (selRowIndex-1) &&  (getLastSibling(selRowIndex,selRowLevel) != -1)) {
                    leftButton.setEnabled(false);
                } else {
                	StorageServiceDestinationInfo parentInfo_ = m_DestinationTableModel.getRowObject(pLocation);
                	int grandParentLocation = getParentAbove(pLocation,parentInfo_.getLevel());
                	StorageServiceDestinationInfo grandParentInfo_ = null;
                	if (grandParentLocation >=0)
                	 grandParentInfo_ = m_DestinationTableModel.getRowObject(grandParentLocation);
                	
                	 // For REPLICATE, SNAPSHOTREPLICA, INDEXFROMSNAPSHOT and BACKUPFROMSNAPSHOT, a
                	 // level of 1 or less blocks left, so these kinds never reach the root.
                	 // REPLICATE, SNAPSHOTREPLICA and INDEXFROMSNAPSHOT also check the parent's
                	 // kind. BACKUPFROMSNAPSHOT checks the grandparent's kind and is blocked when
                	 // there is no grandparent. DUPLICATION is blocked only when a grandparent
                	 // exists and has snapshot enabled.
                	 if (selUse == IStorageDestinationUsageType.REPLICATE) 
                	 {
                		 if(selRowLevel <= 1)
                			 leftButton.setEnabled(false);
                		 else if (parentInfo_.getUseFor() != IStorageDestinationUsageType.IMPORT && 
                				 parentInfo_.getUseFor() != IStorageDestinationUsageType.DUPLICATION && parentInfo_.getUseFor() != IStorageDestinationUsageType.BACKUP)
                			 leftButton.setEnabled(false);
                		 else
                			 leftButton.setEnabled(true);
                	 }
                	 else if (selUse == IStorageDestinationUsageType.SNAPSHOTREPLICA)
                	 {
                		 if(selRowLevel <= 1)
                			 leftButton.setEnabled(false);
                		 else if (parentInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOT && 
                				 parentInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOTREPLICA)
                			 leftButton.setEnabled(false);
                		 else
                			 leftButton.setEnabled(true);
                	 }
                	 else if (selUse == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
                	 {
                		 if(selRowLevel <= 1)
                			 leftButton.setEnabled(false);
                		 else if (parentInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOTREPLICA &&
                				 parentInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOT)
                			 leftButton.setEnabled(false);
                		 else
                			 leftButton.setEnabled(true);
                	 }
                	 else if (selUse == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)
                	 {
                		 if(selRowLevel <= 1)
                			 leftButton.setEnabled(false);
                		 else if(grandParentInfo_ != null)
                		 {
                			 if(grandParentInfo_.getUseFor() != IStorageDestinationUsageType.REPLICATE && 
                					 grandParentInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOT &&
                					 grandParentInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOTREPLICA)
                			 leftButton.setEnabled(false);
                		 	else
                		 		leftButton.setEnabled(true);
                		 }
                		 else
                			 leftButton.setEnabled(false);
                	 }
                	 else if (selUse == IStorageDestinationUsageType.DUPLICATION)
                	 {
                		 if(grandParentInfo_!=null)
                		 {
                			 if(grandParentInfo_.isSnapshotEnabled())
                				 leftButton.setEnabled(false);
                			 else
                				 leftButton.setEnabled(true);
                		 }
                	 }
                }
            }
        }
    	
    }
    
    /**
     * Sets the wait cursor on this dialog only. The impact report callbacks call it with false
     * when data or an error arrives.
     */
    public void showBusy(boolean busy) {
        if ( busy )
            this.setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
        else
            this.setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return m_argSupplier;
    }
    
    /**
     * Looks at each SNAPSHOT row together with the row that follows it. The result is true when
     * that next row is a DUPLICATION exactly one level deeper. The scan stops at the first
     * snapshot that is followed by a duplication at any level.
     */
    private boolean checkSLPIsSnapDupe() {
        boolean retStatus = false;
         ArrayList array = getDestinations();
         if (array != null && array.size() > 0) {
             Iterator it = array.iterator();
             while (it.hasNext()) {
                 StorageServiceDestinationInfo info = (StorageServiceDestinationInfo)it.next();
                 if(IStorageDestinationUsageType.SNAPSHOT.equals(info.getUseFor()))
                 {
                     // level expected for a duplication directly below the snapshot
                     int level = info.getLevel() + 1;
                     StorageServiceDestinationInfo flatDupeInfo = (StorageServiceDestinationInfo)it.next();
                     if (IStorageDestinationUsageType.DUPLICATION.equals(flatDupeInfo.getUseFor())) {
                        if (level>0 && level==flatDupeInfo.getLevel()) {
                        		retStatus=true;
                         }
                        break;
                     }
                 }
             }

         }

         return retStatus;

     }

    /**
     * Throws an Exception carrying the message for the first rule broken; otherwise it returns
     * true. The parent window shows the wait cursor during the checks and gets its earlier cursor
     * back in the finally block. The name and root-row checks always run. The destination rules
     * are skipped while the service is inactive. createOptDupSettings runs whenever no rule
     * throws.
     */
    public boolean isValidInput()
    		throws Exception {
        boolean retValid = true;
        Window parent = Util.getWindow(this);
        Cursor cr = parent.getCursor();
        parent.setCursor(WAIT_CURSOR);
		try {
			String name = getName();
            if ( Util.isBlank( name ) ) 
            	throw new Exception( ERROR_Invalid_SSName );
            
            // Rejects any DUPLICATION, REPLICATE, BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT or
            // SNAPSHOTREPLICA row at level 0; these kinds must always have a parent.
            if (isSecondaryOperationAtRoot()) 
            	throw new Exception(ERROR_Flat_SLP_Msg);
            
            if((getStatusFlags() & 8L) == 8L)
            {
            	// destinations are not validated while the storage service is inactive
            }
            else{
	            // The total number of rows is checked against the configured copy limit here.
	            // Further down, the BACKUP count alone is checked against getMaxCopies.
	            if(m_DestinationTableModel.getRowCount() > StorageServiceManager.getMaxBackupCopyProvider().getConfiguredMaxCopies()) 
	            	throw new Exception(ERROR_Exceeds_MaxConfJobs);
	            
	            
				// These counts drive the chain of checks below. Without an IMPORT row, at least
				// one BACKUP or SNAPSHOT is needed, and a snapshot followed directly by a
				// duplication may not coexist with a backup.
				int backupCount = getBackupDestinationCount( -1);
				boolean hasImportRow = hasImportDestinationRow( -1);
				int snapshotCount = getSnapshotDestinationCount();
				if((hasImportRow == false) && (backupCount + snapshotCount < 1)) 
	            	throw new Exception(ERROR_Backup_Dest_Present); 
				else if ((hasImportRow == false) && (backupCount >= 1 && snapshotCount >= 1) &&  checkSLPIsSnapDupe() )
            		throw new Exception(ERROR_SnapDupe_With_Backup_Dest_Present);
            	else if(backupCount > StorageServiceManager.getMaxBackupCopyProvider().getMaxCopies()) 
            		throw new Exception(ERROR_Exceeds_MaxJobs);
            	else if(hasImportRow  && checkIfAtleastOneRemoteRetentionPresent() == false)
            		throw new Exception(ERROR_Remote_Retention_Present);
                // PRM validation.
            	else if (hasPRMIntraDomainWithoutSnapshotParent())
              	  throw new Exception(ERROR_PRM_Intra_No_Snapshot_Validation);
              	
            	else if((hasImportRow  == false) && (checkIfAtleastOneRemoteRetentionPresent() == true))
            		throw new Exception(ERROR_Remote_Retention_Present_without_import);
            	else if(hasAIRDestination() && !isRetentionPresent(IStorageDestinationRetentionType.RET_FIXED)
            			&& !isRetentionPresent(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT)
            			&& !isRetentionPresent(IStorageDestinationRetentionType.RET_TARGETRETENTION)
            			&& !isRetentionPresent(IStorageDestinationRetentionType.RET_MIRROR))
            		throw new Exception(ERROR_Remote_Master_Retention_Type_Validation);
            	if(!hasAIRDestination() && !isRetentionPresent(IStorageDestinationRetentionType.RET_FIXED)
            			|| isRetentionPresent(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT)
            			|| isRetentionPresent(IStorageDestinationRetentionType.RET_TARGETRETENTION))
            	{
            	}
            	// Without an IMPORT row, at least one row must use RET_FIXED or RET_MAX_SNAPSHOT
            	// retention.
            	if((hasImportRow == false) && (isRetentionPresent(IStorageDestinationRetentionType.RET_FIXED) == false
            		&& isRetentionPresent(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT)== false))
            		throw new Exception(ERROR_Retention_Present);
            	
            	else if (m_mode != 2 && isDuplicateSS(name)){
		        		throw new Exception(Util.format(ERROR_Duplicate_SSName,name));
		        }
		        else if (isExpireAfterDuplicateAllowed() == false)
		        {
		        	
		        	throw new Exception(Util.format(ERROR_ExpireAfterDuplicate_BCK_MSG,name));
		        }
		        else if(checkIfExpireAfterDupHasChild() == false)
		            throw new Exception(ERROR_Expire_Should_Have_Child_Msg);
		        	
            }
            //Create the destination for each Optimized Duplication
            createOptDupSettings();
		} finally {
             if (cr != null)
                 parent.setCursor(cr);
         }
        return retValid;
    }
    
    /**
     * Returns true as soon as any row is REPLICATE.
     */
    private boolean hasAIRDestination() {
		boolean has = false;
		int count = m_DestinationTableModel.getRowCount();
		for (int i = 0; i < count; i++) {
			StorageServiceDestinationInfo rowObject = m_DestinationTableModel
					.getRowObject(i);
			if (rowObject.getUseFor() == IStorageDestinationUsageType.REPLICATE) {
				has = true;
				break;
			}
		}
		return has;

	}
 /**
  * checks for a snapshot-enabled duplication at root or under a parent
  * that is a backup or not snapshot-enabled
 * @return
 */
private boolean hasPRMIntraDomainWithoutSnapshotParent() {
	 boolean retValue = false;
	 int size_ = m_DestinationTableModel.getRowCount();
	 for( int i= 0; i<size_; i++) {
		 StorageServiceDestinationInfo row = m_DestinationTableModel.getRowObject(i);
		 if(row.getUseFor() == IStorageDestinationUsageType.DUPLICATION && row.isSnapshotEnabled())
		 {
			 if(row.getLevel() == 0)
				 return true;
			 
			 else 
			 {
				 int parentIndex = getParentAbove(i, row.getLevel());
				 StorageServiceDestinationInfo parent = m_DestinationTableModel.getRowObject(parentIndex);
				 if(parent.getUseFor() != IStorageDestinationUsageType.SNAPSHOT)
				 {
					 if (parent.getUseFor() == IStorageDestinationUsageType.BACKUP || !parent.isSnapshotEnabled())
						 return true;
				 } 
			 }
		 }
	 }
     
    return retValue;
}

 /**
  * For every nested DUPLICATION row, this looks up its parent row and sends the parent's disk
  * group names (flag 0) and the row's own disk group names (flag 1) to
  * addOptimizedDuplicationTarget. A PortalException is only logged through debugPrint, so one
  * failed registration does not stop the others or fail validation. The server portal is looked up
  * again for each row.
  */
 private void createOptDupSettings()
 {
	 int count=m_DestinationTableModel.getRowCount();
	 showBusy(true);
	 for(int i=0; i < count; i++)
	 {
		StorageServiceDestinationInfo row = m_DestinationTableModel.getRowObject(i);
		if(row.getUseFor() == IStorageDestinationUsageType.DUPLICATION &&  row.getLevel() != 0)
		{
			 int parentIndex = getParentAbove(i, row.getLevel());
			 StorageServiceDestinationInfo parent = m_DestinationTableModel.getRowObject(parentIndex);
			 IStorageUnitData su = row.getStorageUnitObj();
			 IStorageUnitData parentSU=parent.getStorageUnitObj();
			 ServerPortal so = PortalControl.getServerPortal(m_argSupplier.getSubject(), m_argSupplier.getServerName());
			 if (so != null)
			 {
				 try{
					 so.getDiskGroupDelegate().addOptimizedDuplicationTarget(getDiskGroupNames(parentSU,0),
							 getDiskGroupNames(su,1));
					}catch(PortalException pe)
					{	
						debugPrint(pe.getMessage());
					}
			  }
		}
	 }
	 showBusy(false);
 }

 /**
  * Returns the distinct disk group names of storage units for which isOpenStorageDiskType is true.
  * For a storage unit group (type id -2), the members are resolved against the full storage unit
  * list, but only when flag is 0; with flag 1 a group gives an empty array. Any other object is
  * treated as a single StorageUnitInfo.
  */
 public String[] getDiskGroupNames(IStorageUnitData bso,int flag) {
        ArrayList dgList=new ArrayList();
		StorageUnitInfo[] sbsArray=null;
		try{
			sbsArray=(StorageUnitInfo[])(PortalControl.getServerPortal(m_argSupplier.getSubject(),
				m_argSupplier.getServerName()).getStorageUnitAdapter().getStorageUnitList(false));
	    }catch(PortalException pe){} 
		//We need to check if its from or to
		//Only from storage unit group is valid for optimized duplication
         // type id -2 is a storage unit group
         if (bso.getSUDataTypeID() == -2) 
		 {
			 if (0== flag)
			 {
				 StorageUnitGroup sbsGlop=(StorageUnitGroup)bso;   
				 // getMembers returns an array of vectors, and only the first vector is read as
				 // the group's member storage units.
				 Vector[] vectors=sbsGlop.getMembers(sbsArray);
				 Vector glopSUList =vectors[0];
				 int size=glopSUList.size();
				 for(int z=0; z<size;z++)
				 {
					StorageUnitInfo bto=(StorageUnitInfo)glopSUList.get(z);
					if(bto.isOpenStorageDiskType() && !dgList.contains(bto.getDiskGroupName()))
						dgList.add(bto.getDiskGroupName());
				 }
			 }
		 }
		 else
		 {
			 if(((StorageUnitInfo)bso).isOpenStorageDiskType() && !dgList.contains(((StorageUnitInfo)bso).getDiskGroupName()))
				dgList.add(((StorageUnitInfo)bso).getDiskGroupName());
		 }
		return (String[])dgList.toArray(new String[0]);
    }

 /**
  * Counts the REPLICATE rows exactly one level below the given row before its subtree ends, and
  * returns true when there are more than one. Deeper rows are passed over without being counted.
  * For example, BACKUP(0) REPLICATE(1) DUPLICATION(1) REPLICATE(1) gives a count of 2, so true.
  */
 private boolean checkAllChildrens(int lastAddedNode) {
        StorageServiceDestinationInfo selected = null;
        boolean retBool = false;
        int selectedLevel =-1;
        if (lastAddedNode >-1) {
            selected = m_DestinationTableModel.getRowObject(lastAddedNode);
            selectedLevel = selected.getLevel();

        }

        int replicaCount=0;
        // The assumption is rows are always sorted by level/position
        for (int i = lastAddedNode+1; i< m_DestinationTableModel.getRowCount(); i++) {
            StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
            int level_ = info_.getLevel();
            if ((selectedLevel== level_ -1) && (info_.getUseFor() == IStorageDestinationUsageType.REPLICATE)) {
                replicaCount++;
            } else if (selectedLevel >= level_) {
                // no sibling after this
                break;
            }
        }

        if (replicaCount>1) {
            retBool = true;
        }


        return retBool;
    }

    /**
     * Each DUPLICATION or REPLICATE with expire-after-copy retention must have descendants, and
     * its last descendant must not also be expire-after-copy; otherwise this throws with the
     * duplicate message. It returns false only when a BACKUP with expire-after-copy exists and
     * there is no DUPLICATION or REPLICATE at all. For example, a single expire-after-copy BACKUP
     * returns false, which isValidInput turns into the backup message.
     */
    private boolean isExpireAfterDuplicateAllowed()
    throws Exception {
        boolean retStatus = false;
        boolean hasBackup = false;
        int rowCount = m_DestinationTableModel.getRowCount();
        for (int i= 0; i<rowCount; i++) {
            StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
            int level = info_.getLevel();
            if (info_.getUseFor() == IStorageDestinationUsageType.DUPLICATION || info_.getUseFor() == IStorageDestinationUsageType.REPLICATE) {
                retStatus =true;
                if (info_.getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY) {
                    // the duplication has no children.
                    int lastChildIndex = getLastChildIndex(i, level);
                    // A result of -1 means no descendants. A descendant always lies after row i,
                    // so any real index is greater than 0.
                    if (lastChildIndex <=0) {
                        throw new Exception(Util.format(ERROR_ExpireAfterDuplicate_DUP_MSG, getName()));
                    } else {
                        StorageServiceDestinationInfo lcInfo = m_DestinationTableModel.getRowObject(lastChildIndex);
                        if (lcInfo.getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY) {
                            throw new Exception(Util.format(ERROR_ExpireAfterDuplicate_DUP_MSG, getName()));
                        }
                    }
                }
            } else if((info_.getUseFor() == IStorageDestinationUsageType.BACKUP) && (info_.getRetentionType() == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY)) {
                hasBackup = true;
            }
        }
        if (!hasBackup) {
            retStatus = true;
        }
        return retStatus;
    }
    
    /**
     * When the server query fails, the error is shown and false is returned, so validation carries
     * on as if the name were unique.
     */
    private boolean isDuplicateSS(String name) {
    	boolean retVal = false;
    	try {
			 retVal = PortalControl.getServerPortal(m_argSupplier.getSubject(),
					 m_argSupplier.getServerName()).getSLPPortal().isDuplicateSS(name);
		} catch (PortalException e) {
        	CommonBaseDialog.displayNBUErrorMessage(this, getTitle(),
        			0,
        			new String[] { e.getMessage() });	
		}
		return retVal;
	}

    /**
     * Counts BACKUP rows anywhere in the tree, skipping the row at except. An except of -1 counts
     * every row.
     */
    public int getBackupDestinationCount(int except) {
        int count = 0;
        int rowCount = m_DestinationTableModel.getRowCount();
        for (int i= 0; i<rowCount; i++) {
           if(except != -1 && i==except)
        		   continue;
           StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
            if (info_.getUseFor() == IStorageDestinationUsageType.BACKUP) {
                count++;
            }
        }
        return count;
    }

    private int getSnapshotDestinationCount() {
        int count = 0;
        int rowCount = m_DestinationTableModel.getRowCount();
        for (int i= 0; i<rowCount; i++) {
            StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
            if (info_.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
                count++;
            }
        }
        return count;
    }



    /**
     * Retention types are compared by reference. Returns true as soon as one row uses the given
     * type.
     */
    private boolean isRetentionPresent(IStorageDestinationRetentionType retentionType) {
        boolean retStatus = false;
        int rowCount = m_DestinationTableModel.getRowCount();
        for (int i= 0; i<rowCount; i++) {
            StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
            if (info_.getRetentionType() == retentionType) {
                retStatus = true;
                break;
            }
        }
        return retStatus;
    }

    /**
     * Same scan as isRetentionPresent with RET_TARGETRETENTION.
     */
    private boolean checkIfAtleastOneRemoteRetentionPresent() {
        boolean retStatus = false;
        int rowCount = m_DestinationTableModel.getRowCount();
        for (int i= 0; i<rowCount; i++) {
            StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
            if (info_.getRetentionType() == IStorageDestinationRetentionType.RET_TARGETRETENTION) {
                retStatus = true;
                break;
            }
        }
        return retStatus;
    }

    private boolean isSecondaryOperationAtRoot() {
        boolean retStatus = false;
        int rowCount = m_DestinationTableModel.getRowCount();
        StorageServiceDestinationInfo info_ = null;
        for (int i= 0; i<rowCount; i++) {
            info_ = m_DestinationTableModel.getRowObject(i);
            if ((info_.getUseFor() == IStorageDestinationUsageType.DUPLICATION || info_.getUseFor() == IStorageDestinationUsageType.REPLICATE 
            		|| info_.getUseFor() == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT  
            		|| info_.getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT  
            		|| info_.getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA  
            		) && info_.getLevel() == 0) {
                retStatus = true;
                break;
            }
        }
        return retStatus;
    }

    /**
     * returns the configuration error recorded by the last isSTUSameMediaServer call
     */
    String getConfigurationError()
    {
	return configurationErrorString;
    }
    
    /**
     * Validates the selected backup and snapshot storage units with bpstulist.
     * @return CONFIG_VALID if the check succeeds,
     * 			CONFIG_INVALID for status 16, 37 or 227 or a server error,
     * 			CONFIG_INVALID_VETOABLE for any other failure status
     */
    public int isSTUSameMediaServer() {
        // When no BACKUP or SNAPSHOT row exists, the command is null and the result is
        // CONFIG_VALID without any call to the server. The request taken from the pool is returned
        // to it in finally, on both success and failure.
        String cmd = getValidateStorageUnitSelectionCommand();
        if(cmd == null)
            return CONFIG_VALID;
        
        try {
            ServerRequest bpm = ServerRequestPool.getInstance().popServerRequest();
            // push server process on pool 
            try {
                // execute server command, returns ready to read from server.
                ServerRequestPacket received = bpm.execCommand(cmd, true);    
                int ret = received.statusCode;
                if( ret != 0 )
                {
                    // For a nonzero status, the first line of server output becomes the text
                    // returned by getConfigurationError. Statuses 16, 37 and 227 are final
                    // (CONFIG_INVALID); any other nonzero status gives CONFIG_INVALID_VETOABLE.
                    configurationErrorString=received.dataFromServer[0];
                    if ((received.statusCode==16)||(received.statusCode==37)||(received.statusCode==227))
                     	return CONFIG_INVALID;
                     else
                     	return CONFIG_INVALID_VETOABLE;
                    
                }
                return CONFIG_VALID;
            } finally {
                if( bpm != null )
                    ServerRequestPool.getInstance().pushServerRequest( bpm );
            }
        } catch (ServerException se) {
            // A failure to run the command counts as invalid, and the exception's message is kept
            // as the configuration error.
            configurationErrorString=se.getErrorMsg();
            se.printStackTrace();
            return CONFIG_INVALID;
        }
    }
    /**
     * Removes the combo from the classification provider's listeners, so later loads no longer
     * call into this disposed dialog, and resets StorageServiceManager before the normal dispose.
     */
    public void dispose() {
    	StorageServiceManager.getDataClassificationProvider().deRegisterLoadListener(cmbClassification);
    	StorageServiceManager.reset();
    	super.dispose();
    	
    }
    
    private String getValidateStorageUnitSelectionCommand() {
        // Builds the quoted command path followed by " -M <server> -label ", then the storage
        // units separated by commas, then " -check". For example, units X and Y give ...-label X,Y
        // -check, with each name shell-escaped for the server platform and a null unit written as
        // the quoted marker.
        StringBuffer buf = new StringBuffer("\""+ServerRequestPool.getNbAdminCmdPath()+"bpstulist\""+" -M "+m_argSupplier.getServerName()+" -label ");
        Object[] choices = getBackupSelectedStorageUnits();
        if(choices != null) {
            for( int i = 0; i < choices.length; i++ ) {
                if( choices[i] == null ) {
                    buf.append( "\"*NULL*\"" );
                } else {
                    buf.append( Util.getShellSafeString(choices[i].toString(), ServerRequestPool.isPC()) );
                }
                if( i < (choices.length-1) )
                    buf.append(",");
            }
            buf.append(" -check");
            return buf.toString();
        } else
            return null;
    }

    /**
     * Collects the storage unit of every BACKUP and SNAPSHOT row in table order. It returns null,
     * not an empty array, when there are none, which getValidateStorageUnitSelectionCommand relies
     * on.
     */
    public Object[] getBackupSelectedStorageUnits() {
        ArrayList list = new ArrayList();
        int count = m_DestinationTableModel.getRowCount();
        StorageServiceDestinationInfo info = null;
        IStorageDestinationUsageType usage = null;
        for( int i= 0; i<count; i++) {
            info = m_DestinationTableModel.getRowObject(i);
            usage = info.getUseFor();
            if ( usage == IStorageDestinationUsageType.BACKUP ||
            		usage == IStorageDestinationUsageType.SNAPSHOT)
                list.add(info.getStorageUnit());
        }
        if(list.size() > 0)
            return list.toArray();
        else
            return null;
    }
    
    
    /**
     * Combo box filled with the data classifications once they are loaded.
     */
    private class DataClassificationComboBox extends LightComboBox implements IDataLoadedListener {

        public DataClassificationComboBox() {
        }

        public void dataLoaded() {
            Vector classList = null;
            try {
                classList = StorageServiceManager.getDataClassificationProvider().provideDataClassification();
            } catch (Exception ex) {
            	// getTitle resolves to the enclosing dialog's title, so the message has the same
            	// caption as the dialog.
            	CommonBaseDialog.displayNBUErrorMessage(this, getTitle(),0,new String[] { ex.getMessage() });
            	classList = new Vector();
            	classList.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
            }
            this.setEnabled(true);
            this.removeAllItems();
            if ( classList != null ) {
                Iterator iter = classList.iterator();
                while ( iter.hasNext() ) this.addItem( iter.next() );
            }
            this.setSelectedItem(selectedDataClass);
        }

        /**
         * Matches the requested value against the items without regard to case and selects the
         * item's own string. For example, "gold" selects an item "Gold". A non-matching value on a
         * non-editable combo is dropped without any event. An action event is fired on every other
         * path, including when the value equals the current selection.
         */
        public void setSelectedItem(Object obj) {
        	Object originalOperature = selectedItemReminder;
            boolean validChoice = false;
            if ( originalOperature == null || !originalOperature.equals( obj ) ) {
                if ( obj == null || isEditable() ) {
                    validChoice = true;
                } else {
                    int idx = 0;
                    while ( (idx<dataModel.getSize()) && !validChoice ) {
                        if ( (obj != null) && (obj.toString().equalsIgnoreCase( dataModel.getElementAt(idx).toString()) )) {
                            validChoice = true;
                            obj = dataModel.getElementAt(idx).toString();
                        }
                        idx++;
                    }
                }
                // an unknown item is ignored without firing an event
                if ( !validChoice )
                    return;
                dataModel.setSelectedItem( obj );
                // Compares by reference against selectedItemReminder, so selectedItemChanged fires
                // only when the model now holds a different object.
                boolean result =  (selectedItemReminder != dataModel.getSelectedItem());
                if ( result )
                    selectedItemChanged();
            } // end of if selected pool != original pool
            fireActionEvent();
        } // end of setSelectedItem()
    }

    /**
     *  Rearranges the data model and sets the new positions.
     * 	1) copy from 0 to start position.
     *  2) move all the children starting to end to the new array
     *  3) copy the rest of them to the list
     */
     private ArrayList getModifiedDataModel(int start, int end, int lastIndex) {
        ArrayList origArray =m_DestinationTableModel.getDataModel();
        int origRow_ = 0;
        ArrayList children = new ArrayList();
        ArrayList modifiedArray = new ArrayList(origArray.size());
        while (origRow_ <m_DestinationTableModel.getRowCount()) {

            if (origRow_ >=start && origRow_<end) {
                while (origRow_ <end ) {
                    children.add(m_DestinationTableModel.getRowObject(origRow_++));
                }
            }
            if (origRow_>=end&& origRow_<=lastIndex) {
                while ( (origRow_<=lastIndex)) {
                    modifiedArray.add(m_DestinationTableModel.getRowObject(origRow_++));
                }
                modifiedArray.addAll(children);
            }
            if (origRow_ <m_DestinationTableModel.getRowCount()) {
                modifiedArray.add(m_DestinationTableModel.getRowObject(origRow_));
            }
            origRow_++;
        }
        return modifiedArray;
    }


    /**
     * get the location of the last child from the specified location.
     * The ASSUMPTION here is the list is sorted by level and position.
     */
    private int getLastChildIndex(int location, int level) {
        int rVal = -1;
        StorageServiceDestinationInfo selected_ = null;
        for( int i= location+1; i<m_DestinationTableModel.getRowCount(); i++) {
            selected_ = m_DestinationTableModel.getRowObject(i);
            if (selected_.getLevel() > level) {
                rVal = i;
            } else {
                break;
            }
        }
        return rVal;
    }


    /**
     * get the next sibling below this row index
     */
    private int getSiblingBelow(int location, int level) {
        int rVal = -1;
        StorageServiceDestinationInfo info = null;
        for (int i = location+1; i< m_DestinationTableModel.getRowCount(); i++) {
            info = m_DestinationTableModel.getRowObject(i);
            if (info.getLevel()==level) {
                rVal=i;
                break;
            }
            if (info.getLevel()<level) {
                break;
            }
        }
        return rVal;
    }


    /**
     * get the sibling above this row index
     */
    private int getSiblingAbove(int location, int level) {
        int rVal = -1;
        StorageServiceDestinationInfo info = null;
        for (int i = (location-1); i>=0; i--) {
            info = m_DestinationTableModel.getRowObject(i);
            if (info.getLevel()==level) {
                rVal=i;
                break;
            }
            if (info.getLevel()<level) {
                break;
            }
        }
        return rVal;
    }

    /**
     * return the location of parent above this index..
     */
    public int getParentAbove(int location, int level) {
        int rValue = -1;
        StorageServiceDestinationInfo info = null;
        for (int i = (location-1); i>=0; i--) {
            info = m_DestinationTableModel.getRowObject(i);
            if ((info.getLevel() +1)== level) {
                rValue = i;
                break;
            }
        }
        return rValue;

    }


    /**
     * get the location of last sibling
     * @return location number or -1
     */
    private int getLastSibling(int location, int level) {
        int rVal = -1, sVal=-1;
        StorageServiceDestinationInfo info = null;
        for (int i = location+1; i< m_DestinationTableModel.getRowCount(); i++) {
            info = m_DestinationTableModel.getRowObject(i);
            if (info.getLevel()==level) {
                sVal = i;
            } else if (info.getLevel()<level){
                rVal= sVal;
                break;
            }
        }
        return rVal>-1?rVal:sVal;
    }



    /**
     * Moves the selected node with its children below its next sibling.
     */
    private class ArrowDownActionListener implements ActionListener {
        /**
         * Swaps the selected subtree with the subtree of the next sibling, then selects the moved
         * row at its new index. For example, A(0) B(1) C(0) D(1) with A selected becomes C D A B,
         * and row 0 + (3 - 2) + 1 = 2 is selected.
         */
        public void actionPerformed(ActionEvent e) {
            int selectedIndexes[] = m_DestinationTable.getSelectedDataModelRows();

            if (selectedIndexes.length >1) {
                debugPrint("Only one row should be selected by for the changin the hierarchy.");
                return;
            }

            // get the selected Row
            StorageServiceDestinationInfo origInfo_ = m_DestinationTableModel.getRowObject(
                    selectedIndexes[0]);

            int pLevel = origInfo_.getLevel();
            int siblingBelow_ = getSiblingBelow(selectedIndexes[0] ,pLevel);
            if (siblingBelow_ >  -1) {
                // Now check the number of children and level and adjust accordingly
                int level = m_DestinationTableModel.getRowObject(siblingBelow_).getLevel();
                int lastIndex = getLastChildIndex(siblingBelow_ , level);
                lastIndex  = (lastIndex==-1)?siblingBelow_:lastIndex;
                // do rearrange and select the moved node
                m_DestinationTableModel.setData(getModifiedDataModel(selectedIndexes[0],siblingBelow_,lastIndex));
                m_DestinationTable.setSelectedDataModelRows( new int[] { selectedIndexes[0]+(lastIndex -siblingBelow_) + 1 });

            } else {
                debugPrint("cannot move node down, no sibling below.");
            }

        }
    }


    /**
     * Moves the selected subtree in front of the sibling above it; the new selection works out to
     * that sibling's old index. For example, C(0) D(1) A(0) B(1) with A selected becomes A B C D,
     * with row 0 selected.
     */
    private class ArrowUpActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            int selectedIndexes[] = m_DestinationTable.getSelectedDataModelRows();

            if (selectedIndexes.length >1) {
                debugPrint("only one row should be selected by for the changin the hierarchy.");
                return;
            }

            // get the selected Row
            StorageServiceDestinationInfo origInfo_ = m_DestinationTableModel.getRowObject(
                    selectedIndexes[0]);

            // get the level of the selected
            int pLevel = origInfo_.getLevel();
            int siblingAbove_ = getSiblingAbove(selectedIndexes[0] ,pLevel);

            if (siblingAbove_ >  -1) {

                // Now check the number of children and level and adjust accordingly
                int lastIndex = getLastChildIndex(selectedIndexes[0] , pLevel);
                lastIndex  = (lastIndex==-1)?selectedIndexes[0]:lastIndex;
                m_DestinationTableModel.setData(getModifiedDataModel(siblingAbove_,selectedIndexes[0],lastIndex));
                m_DestinationTable.setSelectedDataModelRows( new int[] { selectedIndexes[0] - (selectedIndexes[0]-siblingAbove_) });
            } else {
                debugPrint("cannot move node up, no sibling above.");
            }
        }
    }


    /**
     * Moves the row and its descendants up one level. This is allowed only for the parent's first
     * child or its last sibling. A first child is also moved, with its subtree, in front of the
     * old parent: P(0) X(1) Y(1) with X selected becomes X(0) P(0) Y(1). A last sibling keeps its
     * position and becomes a sibling that follows the parent.
     */
    private class ArrowLeftActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            int selectedIndexes[] = m_DestinationTable.getSelectedDataModelRows();

            if (selectedIndexes.length >1) {
                debugPrint("only one row should be selected by for the changin the hierarchy.");
                m_DestinationTable.repaint();
                return;
            }

            // get the selected Row
            StorageServiceDestinationInfo origInfo_ = m_DestinationTableModel.getRowObject(
                    selectedIndexes[0]);
            int pLevel = origInfo_.getLevel();
            if (pLevel >0) {
                int parentIndex = getParentAbove(selectedIndexes[0],pLevel);
                if (parentIndex >-1) {

                    // check if first row or last child
                    boolean firstSibling = (parentIndex==(selectedIndexes[0]-1))?true:false;
                    if (firstSibling == false) {

                        // Get the location of last child
                        int lastIndex = getLastSibling(selectedIndexes[0], pLevel);
                        if (lastIndex != -1) {
                            debugPrint("cannot move node left, node selected is not first or last sibling.");
                            m_DestinationTable.repaint();
                            return ;
                        }
                    }

                    // move this node to the parent level and same location
                    // move all the children of this node to the parent level.
                    origInfo_.setLevel(origInfo_.getLevel()-1);
                    int lastIndex = selectedIndexes[0];
                    for (int i= selectedIndexes[0]+1; i< m_DestinationTableModel.getRowCount(); i++) {
                        StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
                        if (info_.getLevel() > pLevel)
                        {
                        	info_.setLevel(info_.getLevel()-1);
                        	lastIndex =i;
                        }
                        else
                            break;
                    }

                    // resize the table rows
                    if (firstSibling) {
                        m_DestinationTableModel.setData(getModifiedDataModel(selectedIndexes[0]-1,selectedIndexes[0],lastIndex));
                        m_DestinationTable.setSelectedDataModelRows( new int[] {selectedIndexes[0]-1});
                    } else {
                        // do nothing. The Level is set.
                    }
                } else {
                    debugPrint("cannot move node left, no Parent above this node");
                }
            } else {
                debugPrint("cannot move parent left.");
            }
            m_DestinationTable.repaint();
        }
    }

    /**
     * BACKUP, SNAPSHOT and IMPORT rows are refused. Any other row goes one level deeper together
     * with its descendants, which makes it the last child of the sibling above. For example, P(0)
     * X(1) Y(1) with Y selected gives Y level 2 under X. Row order does not change, only the
     * levels.
     */
    private class ArrowRightActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            int selectedIndexes[] = m_DestinationTable.getSelectedDataModelRows();

            if (selectedIndexes.length >1) {
                debugPrint("only one row should be selected by for the changin the hierarchy.");
                m_DestinationTable.repaint();
                return;
            }

            // get the selected Row
            StorageServiceDestinationInfo origInfo_ = m_DestinationTableModel.getRowObject(
                    selectedIndexes[0]);
            IStorageDestinationUsageType usage = origInfo_.getUseFor();

            if ((usage == IStorageDestinationUsageType.BACKUP) || (usage == IStorageDestinationUsageType.SNAPSHOT) || (usage == IStorageDestinationUsageType.IMPORT) ) {
                debugPrint("cannot move BACKUP && SNAPSHOT && IMPORT right.");
                m_DestinationTable.repaint();
                return;
            }

            // get the level of the selected
            int pLevel = origInfo_.getLevel();
            int siblingAbove_ = getSiblingAbove(selectedIndexes[0], pLevel);
            if (siblingAbove_ > -1) {

            	StorageServiceDestinationInfo sibDestinationInfo_ = m_DestinationTableModel.getRowObject(
            			siblingAbove_);
            	if(sibDestinationInfo_.getUseFor() != IStorageDestinationUsageType.SNAPSHOT ||
            			sibDestinationInfo_.getUseFor() != IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
            	{
	                origInfo_.setLevel(origInfo_.getLevel()+1);
	                for (int i= selectedIndexes[0]+1; i< m_DestinationTableModel.getRowCount(); i++) {
	                    StorageServiceDestinationInfo info_ = m_DestinationTableModel.getRowObject(i);
	                    if (info_.getLevel() > pLevel)
	                        info_.setLevel(info_.getLevel()+1);
	                    else
	                        break;
	                }
	                m_DestinationTable.setSelectedDataModelRows( new int[] { selectedIndexes[0] });
            	}
            	else
            		debugPrint("cannot move node right, SNAPSHOT or REPLICA cannot have childres.");
            } else {
                debugPrint("cannot move node right, no sibling above this node.");
            }
            m_DestinationTable.repaint();
        }
    }
    /**
     * Clears the table selection when Escape is released.
     */
    private class EscapeKeyListener extends KeyAdapter {
        public void keyReleased(KeyEvent e) {
            int event = e.getKeyCode();
            switch(event) {

                case KeyEvent.VK_ESCAPE: {
                    m_DestinationTable.setSelectedDataModelRows( new int[] { } );
                }
                break;
            }
        }
    }
    
    public UIArgumentSupplier getM_argSupplier() {
		return m_argSupplier;
	}

    
    
    /**
     * Fetches the impact report data and fills the report table.
     */
    private class ImpactReportContentProvider implements IImapactReportModelListener {
        private SLPPortal slpPortal = null;
        private boolean isInitialized = false;
        
        public void fetchImpactReportData(StorageServiceInfo info){
        	
        	ImpactReportInfo[] emptyData = new ImpactReportInfo[0];
        	reportTableModel.setData(emptyData);
        	numPolicyLabel.setText(Util.format(LB_Impact_Report_Num_Policy_Label, new String[] {String.valueOf(emptyData.length)}));
        	slpPortal.fetchImpactReportData(info,this);
        }
       
        private void initialize() {
        	// Connects to the portal for the caller's subject and server, and registers this
        	// provider as the listener for impact report results. initializeImpactReportProvider
        	// calls it only while isInitialized is false.
        	slpPortal = PortalControl.getServerPortal(m_argSupplier.getSubject(), m_argSupplier.getServerName()).getSLPPortal();
            slpPortal.addImpactModelListener(this);
            isInitialized = true;
        }
        
        public void impactReportDataFetched(ImpactReportEvent evt){
        	ImpactReportInfo[] data =  evt.getImpactReportBeanArray();
        	reportTableModel.setData(data);
        	numPolicyLabel.setText(Util.format(LB_Impact_Report_Num_Policy_Label, new String[] {String.valueOf(data.length)}));
        	
        	showBusy(false);
    		setImpactButtonEnable(true);
        }
        
        public void portalException(PortalExceptionEvent evt){
    		showBusy(false);
    		setImpactButtonEnable(true);
    		
    		CommonBaseDialog.displayNBUErrorMessage(StorageServiceDialog.this, getTitle(),0,evt.getPortalException().getMessages());
        }

        public boolean isInitialized(){
            return isInitialized;
        }
        
    }
    
    /**
     * Turns on the wait cursor, connects the provider on first use, and starts the fetch. The
     * cursor is reset only by the provider's callbacks, and those callbacks re-enable the impact
     * button.
     */
    public void initializeImpactReportProvider(StorageServiceInfo info) {
    	
    	showBusy(true);
    	if(!m_ImpactReportContentProvider.isInitialized())
    		m_ImpactReportContentProvider.initialize();

        if(m_ImpactReportContentProvider.isInitialized())
        	m_ImpactReportContentProvider.fetchImpactReportData(info);
    }
    
    
    public void setSelectedTabIndex(int index)
    {
    	tabPane.setSelectedIndex(index);
    }
    
    public void setImpactButtonEnable(boolean enable)
    {
    	impactButton.setEnabled(enable);
    }
    
    /**
     * Renders the storage unit column with the storage unit icon.
     */
    class StorageUnitRenderer extends DefaultVTableCellRenderer implements LocalizedConstants {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            Component comp = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
             
            
            StorageServiceDestinationInfo destInfo = m_DestinationTableModel.getRowObject(row);
            setBackground(comp.getBackground());
            setForeground(comp.getForeground());
            setFont(comp.getFont());

            IStorageUnitData su = destInfo.getStorageUnitObj();
            if(su != null)
                setIcon(StorageIconUtility.getSmallImageIcon(su));
                
            if(value != null && !value.equals(NULL_POINTER))
                setText(value.toString());
            
            return this;
        }
    }
    
    
    /**
     * With no selection (-1) any parent type is accepted. Otherwise it returns true only when the
     * selected row has the given type.
     */
    public boolean isParentDestinationPresent(int selectedIndex, IStorageDestinationUsageType type)
    {
    	boolean retValue = false;
    	if(selectedIndex==-1)
    		retValue=true;
    	if(selectedIndex>-1)
    	{
	    	StorageServiceDestinationInfo info = m_DestinationTableModel.getRowObject(selectedIndex);
	    	if(info.getUseFor() == type)
	    		retValue = true;
    	}
		return retValue;
    	
    }
    
    /**
     * With no selection (-1) the result is true. Otherwise the selected row must be a SNAPSHOT, or
     * a snapshot-enabled row of any kind other than BACKUP.
     */
    public boolean isParentValidForPRMIntraDest(int selectedIndex)
    {
    	boolean retVal = false;
    	if(selectedIndex==-1)
    		retVal = true;
    	if(selectedIndex>-1)
    	{
    		StorageServiceDestinationInfo info = m_DestinationTableModel.getRowObject(selectedIndex);
    		if(info.getUseFor() == IStorageDestinationUsageType.SNAPSHOT ||
    				(info.getUseFor() != IStorageDestinationUsageType.BACKUP && info.isSnapshotEnabled()) )
    			retVal=true;
    	}
    	return retVal;
    }
   
    
    
    
    /**
     * Returns null for any negative index instead of asking the model.
     */
    public StorageServiceDestinationInfo getRowObject_2(int selectedIndex)
    {
    	StorageServiceDestinationInfo info = null;
    	if(selectedIndex > -1)
    		return m_DestinationTableModel.getRowObject(selectedIndex);
    	return info;
    }
    
    /**
     * Checks only row 0, because IMPORT rows are always inserted at the top.
     */
    public boolean doesSLPStartWithImport() {
    	boolean retVal = false;
    	if (m_DestinationTableModel.getRowCount() > 0){
    		StorageServiceDestinationInfo info = m_DestinationTableModel.getRowObject(0);
    		if(info.getUseFor() == IStorageDestinationUsageType.IMPORT)
    			retVal = true;
    	}
    	return retVal;
    }
    
    /**
     * Climbs through getParentAbove until it reaches a row with no parent, then tests whether that
     * root row is a SNAPSHOT. For example, in S(0) R(1) B(2), index 2 goes to row 1, then row 0,
     * which is a SNAPSHOT, so the result is true. An index of -1 gives false.
     */
    public boolean doesSLPStartWithSnapshot(int selectedIndex) {
    	boolean retVal = false;
    	if(selectedIndex > -1) {
    		StorageServiceDestinationInfo info = m_DestinationTableModel.getRowObject(selectedIndex);
    		int pLocation = getParentAbove(selectedIndex, info.getLevel());
    		if(pLocation >= 0)
    			return doesSLPStartWithSnapshot(pLocation);
    		
    		if (info.getUseFor() == IStorageDestinationUsageType.SNAPSHOT) {
    			retVal = true; 
    		}
    	}
    	return retVal;
    }
    
    
    

	/**
	 * Plain accessors for the comparison service and the list of all services. This class stores
	 * these values and hands them back without using them.
	 */
	public void setSsInfotoCompare(StorageServiceInfo ssInfotoCompare) {
		this.ssInfotoCompare = ssInfotoCompare;
	}

	public StorageServiceInfo getSsInfotoCompare() {
		return ssInfotoCompare;
	}
	
	public StorageServiceInfo[] getStorageServiceInfoList()
	{
		return allStorageServiceInfos;
	}
	
	public void setStorageServiceInfoList(StorageServiceInfo list[])
	{
		allStorageServiceInfos = list;
	}
		
	

}
