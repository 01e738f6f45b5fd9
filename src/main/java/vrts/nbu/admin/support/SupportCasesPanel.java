package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.ImageLoader;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.support.collectWizard.CollectLogWizard;
import vrts.nbu.admin.support.collectWizard.CollectLogWizardInfo;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;
import vrts.nbu.admin.support.common.SupportValetRecordIdValidator;
import vrts.nbu.admin.support.disableLogWizard.DisableLogWizard;
import vrts.nbu.admin.support.disableLogWizard.DisableLogWizardInfo;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizard;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizardInfo;
import vrts.nbu.admin.support.resetLogWizard.ResetLogWizard;
import vrts.nbu.admin.support.resetLogWizard.ResetLogWizardInfo;
import vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizard;
import vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardInfo;
import vrts.nbu.admin.support.wizard.EnableLogWizard;
import vrts.nbu.admin.support.wizard.EnableLogWizardInfo;

/**
 * Class to display support case records
 */
public class SupportCasesPanel 
		implements LocalizedConstants,FrameworkConstants, ExportSelectionProvider, Exportable, PrintCapable, ActionTarget {
	
	public static final int BIT_PROPERTIES = 0;
	public static final int BIT_EXPORT = 1;
	public static final int BIT_REFRESH = 2;
        public static final int DEBUG_LEVEL_MEDIUM = 7;

	
	//declare menu/actions
	Cursor waitCursor;
	Cursor defCursor ;
	
	/**
	 * Menubar and toolbar for this instance...
	 */
	JMenuBar            menuBar;

	CommonMenu          menu_action;
	CommonMenu          menu_Edit;
	CommonMenu          menu_Help;
	CommonMenu          menu_View;
	
	CommonMenuItem      menuItem_Properties;
	CommonMenuItem      menuItem_Export;
	CommonMenuItem      menuItem_Print;
	CommonMenuItem      menuItemP_Properties;
	CommonMenuItem      menuItemP_Export;
	CommonMenuItem      menuItemP_Print;
	
	CommonMenuItem      menuItem_Refresh;
	CommonMenuItem      menuItem_RefreshAll;
	CommonMenuItem      menuItemP_Refresh;
	CommonMenuItem      menuItemP_tshooter;
	CommonMenuItem      menuItemP_Copy;
	CommonMenuItem      menuItem_Find;
	CommonMenuItem      menuItem_FindNext;
	CommonMenuItem      menuItem_FindPrevious;
	CommonMenuItem      menuItem_FindAll;
	CommonMenuItem      menuItem_SelectAll;
	CommonMenuItem      menuItemP_SelectAll;
	CommonMenuItem      menuItem_About;
	CommonMenuItem      menuItem_HelpT;
	
    private ExportAction exportAction;
	ColumnLayoutDelegatingAction	columnLayoutDelegatingAction;
	SortDelegatingAction			sortDelegatingAction;
	FindDelegatingAction			findDelegatingAction;
	FilterDelegatingAction			filterDelegatingAction;
	
	NewAction newAction;
	DetailsAction detailsAction;
	
	DeleteAction deleteAction;
	
	SetupLogAction setupLogAction;
	ResetLogAction resetAction;
	DisableLogAction disableLogAction;
	CollectLogAction collectLogAction;
	CollectUploadNBSUAction collectNbsuAction;
	UploadEvidenceAction uploadAction;
	
	CancelAction cancelAction;
	
	RefreshAction refreshAction;
	
	protected JVMultiViewPane multiviewPane = null;
	
	/**
	 * Table models for this instance's tables...
	 */
	protected SupportCasesTableModel    	supportCasesTableModel;
	
	/*
	 * The UI component for the entire Support Cases panel(UIS)
	 */
	private UIComponent uicSupportPanel;
	/*
	 *  The table for the support cases panel(UIS)
	 */
	private JVTable supportCaseTable;
	/*
	 *  The Multi View Pane for the support cases panel(UIS)
	 */
	private JVMultiViewPane mvpSupportPanel;
	
	private final boolean bFirstTime = true;
	
	UIObject[]                          children_;
	
	private final UIArgumentSupplier m_uiArgSup_;
	
	private final IServerObjectPortal serverObjectPortal = null;
	
	/**
	 * Graphics, icons, etc...
	 */
	protected ImageLoader				imageLoader;
	
	JLabel                              iconLabel;
	
	/**
	 * Worker that loads the support case list.
	 */
	private SupportCasesLoadWorker      m_LoadWorker;
	
	private boolean         wasInterrupted;

    ServerPortal serverPortal;
    private SupportValetDelegate supportValetDelegate;
	
	/**
	 * Helper data members hold the current set of support case records displayed.
	 */
	
	private SupportCasesInfo[] selectedCases;
	private ProblemCategoryProcessObject problemCategoryProcessObject;
	
	private SupportCasesInfo[] caseList;
		
        //The debug header string and the default debug levels for tracing.
	private static String debugHeader_ = "support.SupportCasesPanel-> ";
	
	static final int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;
	
	public SupportCasesPanel(final UIArgumentSupplier uiArgSup) {
		// Assigned before initializeAll because initTables reads the server name from it.
		m_uiArgSup_ = uiArgSup;
		this.initializeAll(uiArgSup);
	}
	
	public SupportValetDelegate getSupportValetDelegate() {
		// Normally already set by createSVDelegate during construction. This lazy fetch covers a
		// null field, and workInterrupted replaces the delegate.
		if (supportValetDelegate == null) {
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;
	} 
	
	public JPanel getDisplayPane() {
		JPanel displayPanel = null;
		
		// Builds a new UIComponent on every call and adds the same mvpSupportPanel to it. Swing
		// removes the pane from its previous parent, so only the latest returned panel shows the
		// table.
		this.createUIComp();
		displayPanel = uicSupportPanel ;
		
		// Retrieve the support cases
		this.getSupportCases();
		
		//Once the support cases panel is displayed, the menus need to be updated
		//according to the properties of the current selection.
		this.setMenuState();
		
		return displayPanel;
	}
	
	/**
	 * Does everything needed to be initialized once for each instance:
	 * cursors, delegate, table, menu/action creation, etc.
	 */
	private void initializeAll(final UIArgumentSupplier uiArgSup) {
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		
		//get the server portal object
		serverPortal = PortalControl.getServerPortal(uiArgSup);
		
		//create the case records delegate for returning the case list
		createSVDelegate();
		
		//inialize the support Cases panel.
		this.initTables();
		
		//create and set the menu bar.
		this.createMenuBar();
		
		//initialize the worker for UI processing.
		if (m_LoadWorker == null) 							  {
			m_LoadWorker = new SupportCasesLoadWorker();
		}
		
		//sets the initial state for the menu entries.
		this.setMenuState();
	}//initalizeAll()
	
	/**
	 * Creates the delegate to fetch the support case details
	 */
	private void createSVDelegate() {
		supportValetDelegate = serverPortal.getSupportValetDelegate();
	}//createSVDelegate().
	
	/**
	 * If the current table selection isn't a "legal" selection, it's 
	 * changed automagically to the first available row (if any).
	 */
	private void selectRow(final int[] rows) {
		int i = 0;
		// getCurrentPane always returns mvpSupportPanel, so this is the table created in
		// initTables.
		final JVTable table = getCurrentPane().getTable();
		if (table != null) {
			final int rowCount = table.getRowCount();
			if (rowCount > 0) {
				int[] is = { 0 };
				// Only the first entry is checked against rowCount. A null list, an empty list, or
				// one whose first row is past the end falls back to row 0. With rowCount 5, rows
				// {7} selects row 0 and rows {2} selects row 2. Nothing is selected when the table
				// has no rows.
				if (rows != null && rows.length > 0 && rows[0] < rowCount) {
					is = rows;
				}
				table.setSelectedDataModelRows(is);
			}
		}
	}
	
	//this method creates an int array object from the given row
	private void selectRow(final int row) {
		this.selectRow(new int[]{row});
	}//selectRow()
	
	/**
	 * Creates the UI component for the UIS panels
	 */
	private void createUIComp() {
		JPanel displayPane = new JPanel(new BorderLayout());
		displayPane.add(mvpSupportPanel, BorderLayout.CENTER);
		uicSupportPanel = new UIComponent();
		uicSupportPanel.setContent(displayPane);	 
	}//createUIComp().
	
	/**
	 * Convenience method for getting the current multi view panel or table:
	 * in case we want to make the multi-view capability a runtime option.
	 */
	private JVMultiViewPane getCurrentPane() {
		return mvpSupportPanel;
	}//getCurrentPane().
	
	//initializes the panel for showing the support case records.
    private void initTables() {
        //create Actionlistener for handling double click
        ActionListener actList = new ActionListener(){
            public void actionPerformed(final ActionEvent e){
                processDoubleClick(e);
            }
        };
        
        //create listselectionlistener for handling selection changes
        //of the table.
        ListSelectionListener listSelList = new ListSelectionListener(){
            public void valueChanged(final ListSelectionEvent e){
                //ignore the events which do not indicate final selection
                if(!e.getValueIsAdjusting()){
                    processSelectionChanged(e);
                }
            }
        };
	
		//create tablemodellistener for handling table datamodel changes. 
		TableModelListener tblListener = new TableModelListener(){
			public void tableChanged(final TableModelEvent e) {
				// Keeps the row and selection counts in the header current after updateModel
				// replaces the data.
				setTableHeaderText();
			}
		};
        
        // Create Table model for the Support Case Records.This defines the
        // model of the table.
        supportCasesTableModel = new SupportCasesTableModel();

        // Create a multi view pane with the above created table model.
        mvpSupportPanel = new JVMultiViewPane(supportCasesTableModel);

        // Get the properly adjusted table contained within this multi view
        // panel.
        supportCaseTable = mvpSupportPanel.getTable();

        // Now let's spruce up this table.
        supportCaseTable.setMultipleSelectionAllowed(false);

        // Register the actionListener on this table.
        supportCaseTable.addActionListener(actList);

        // Register the listSelectionListener on this table.
        supportCaseTable.getSelectionModel().addListSelectionListener( listSelList);

	// Register the tableModelListener on this table.
	(supportCaseTable.getModel()).addTableModelListener( tblListener);
	
        // set the following properties for this table.
        supportCaseTable.setRowSelectionAllowed(true);
        supportCaseTable.setColumnSelectionAllowed(false);
        supportCaseTable.setShowGrid(false);

        // Preselect a record when the table is not empty.
        int rows = supportCaseTable.getRowCount();

        if (rows > 0) {
            // Select data model row 1.
            int[] selectRows = { 0 + 1 };
            supportCaseTable.setSelectedDataModelRows(selectRows);
        }

        // Get the rows selected in the table.
        int[] currentSelectedRows = supportCaseTable.getSelectedDataModelRows();

        // Get the number of Rows present in the table and bind it to the
        // msgCount.
        int msgCount = rows;
        
        // Build the msgDisplay String.
        
        String[] msgDispParam = {
                String.valueOf(msgCount),
                m_uiArgSup_.getServerName(),
                String.valueOf(currentSelectedRows.length)};
	// Builds the same title as setTableHeaderText, computed once here for the table's initial
	// contents.
	String msgDisp = Util.format(LB_AllSupportCaseRecordsFor, msgDispParam);

        // Set the text on the multiview pane header to be msgDisp.
        mvpSupportPanel.setTableTitleText(msgDisp, true);
	}//initTables().
    
	//gets the existing case records from storage mechanism and stuff it into the
	//table model.
	public void getSupportCases() {
		debugPrint( "getSupportCases() started" );
		// The selection is captured before the load because updateModel replaces the rows. It is
		// restored by data-model index, not by record id, so a row added or removed above it
		// shifts which case ends up selected.
		final int[] lastSelectedRows = supportCaseTable.getSelectedDataModelRows();
		// Since the fetch runs synchronously, the wait cursor stays up for the whole load and is
		// reset below.
		m_uiArgSup_.getFrame().setCursor( waitCursor );
		//get the records.
		m_LoadWorker.startWork(this);
		//select the same rows as selected before.
		selectRow(lastSelectedRows);
		//now set the menu items aligned according to the current selection.
		setMenuState();
		debugPrint("getting Support Case List");
		m_uiArgSup_.getFrame().setCursor( defCursor );
		debugPrint( "getSupportCases() finished" );
	}
	
	//fetches the support case list from the delegate and updates the table model.
	private void updateSupportCaseList() {
				
		try {
			// caseList is kept so that selectRow(String) can map a record id to a data-model row,
			// which assumes the model keeps the delegate's order. On PortalException the
			// assignment is skipped, so caseList and the model keep their previous contents.
			caseList = supportValetDelegate.fetchSupportCasesInfo();
			supportCasesTableModel.updateModel(caseList);
			uicSupportPanel.hideBusyAnimation();	
		} catch (PortalException pe) {
			pe.printStackTrace();
			AttentionDialog.showMessageDialog(uicSupportPanel, 
			    pe.getMessage(), ERROR_Error_Get_Support_Cases, JOptionPane.ERROR_MESSAGE);
		} 
		
	}
	
	//gets the case details of the given id.
	public SupportCaseDetail getSupportCaseDetails(final String supportCaseId) {
		debugPrint( "getSupportCaseDetails() started" );
		this.m_uiArgSup_.getFrame().setCursor( this.waitCursor );
		
		SupportCaseDetail supportCaseDetail = null;
		try {
			// Returns null when the delegate throws PortalException, and the error dialog is shown
			// before returning. The cursor is reset to default in both branches.
			supportCaseDetail = this.supportValetDelegate.getCaseDetails(supportCaseId);
		    this.m_uiArgSup_.getFrame().setCursor( this.defCursor );
		    debugPrint( "getSupportCases() finished" );
		    debugPrint( "getSupportCaseDetails() finished" );
		} catch (PortalException pe) {
			this.m_uiArgSup_.getFrame().setCursor( this.defCursor );
			debugPrint( "getSupportCases() finished" );
			pe.printStackTrace();
			AttentionDialog.showMessageDialog(uicSupportPanel, pe.getMessage(), 
						"Error! while getting case details for id : " + supportCaseId, JOptionPane.ERROR_MESSAGE);
		}
		return supportCaseDetail; 
	}//getSupportCaseDetails()
	
	//processor for the table selection changed
	public void processSelectionChanged(final ListSelectionEvent e) {
		//Update the header line of the UIS panel to reflect the current number of rows
		//selected.
		this.setTableHeaderText();
		
		//set the appropriate menu actions enabled and disabled.
		this.setMenuState();
	}//processSelectionChanged()
	
	private void setMenuState () {	
		// Each of the four queries reads the table selection anew, and each one rewrites
		// selectedCases through getSelectedCases.
		this.setMenuState(this.isRecordSelected(), this.isLoggingEnabled(), this.isActivityInProgress(), this.isLogEnabledAtLeastOnce());
	}//setMenuState()
		
	public void setTableHeaderText() {
		//Update the header line of the UIS panel to reflect the current number of rows selected.
		final JVTable c_table = this.getCurrentPane().getTable() ;
		final int rows[] = c_table.getSelectedDataModelRows(); // Which rows are selected
		
		final int msgCount = c_table.getRowCount();
		// The format arguments are total rows, server name and selected rows. For example, 12
		// cases with one selected gives {"12", server, "1"}.
		final String[] msgDispParam = {String.valueOf(msgCount), 
					       this.m_uiArgSup_.getServerName(),
					       String.valueOf(rows.length)} ;
		final String msgDisp = Util.format(LB_AllSupportCaseRecordsFor, msgDispParam);
		//Now, after we got the title text and the current selections, now set the table
		// header text.
		(mvpSupportPanel).setTableTitleText(msgDisp, true);
	}//setTableHeaderText()
	
	/**
	 * Double click shows the details dialog of the selected record.
	 */
	public void processDoubleClick(final ActionEvent e) {
		this.showViewDetailsDialog();
	}//processDoubleClick()
	
	public void close() {
	}//close().
	
	private boolean isLoggingEnabled() {
		
		boolean loggingEnabled = false;
		final SupportCasesInfo currentRecord = this.getSelectedCase();
		if (currentRecord != null) {
			loggingEnabled = currentRecord.isLogsEnabled();
		}
		
		return loggingEnabled;
	}//isLoggingEnabled()
	
	private boolean isLogEnabledAtLeastOnce() {
		
		final SupportCasesInfo currentRecord = this.getSelectedCase();
		boolean logEnabledAtLeastOnce = false;
		
		if (currentRecord != null) {
			// A non-null logEnableTime counts as enabled at least once, whatever isLogsEnabled
			// reports now. With no selection the result is false.
			if (currentRecord.getLogEnableTime() != null) {
				logEnabledAtLeastOnce = true;
			} else {
				logEnabledAtLeastOnce = false;
			}
		}
		
		return logEnabledAtLeastOnce;
		
	}//isLogEnabledAtLeastOnce()
	
	private boolean isActivityInProgress() {
		
		boolean activityInProgress = false;
		final SupportCasesInfo currentRecord = this.getSelectedCase();
		if (currentRecord != null) {
			activityInProgress = currentRecord.isActivityInProgress();
		}
		
		return activityInProgress;
	}//isActivityInProgress()
	
	private boolean isRecordSelected() {
		
		boolean recordSelected = false;
		final JVTable table = getCurrentPane().getTable();
		if ( (table != null) && 
			     table.getSelectedRowCount() > 0) 
		{
			recordSelected = true;
		}
		
		return recordSelected;
	}//isRecordSelected()
	
	private void setMenuState (final boolean recordSelected, 
		 				  	   final boolean loggingEnabled, 
		 				  	   final boolean activityInProgress,
					      	   final boolean logEnabledAtLeastOnce) {
		
		//NewAction is always enabled

		this.deleteAction.setEnabled(recordSelected && ( ! activityInProgress));
		// Together with deleteAction above, every action that changes a record needs a selection
		// and no activity in progress. Cancel is the reverse and is enabled only while an activity
		// runs. Details needs only a selection. newAction and refreshAction are never touched
		// here, so they stay enabled.
		this.setupLogAction.setEnabled(recordSelected && ( ! activityInProgress));
		this.uploadAction.setEnabled(recordSelected && ( ! activityInProgress));
		this.collectNbsuAction.setEnabled(recordSelected && ( ! activityInProgress));
		this.cancelAction.setEnabled(recordSelected && activityInProgress);
		this.detailsAction.setEnabled(recordSelected);
		// Collect only needs logging to have been enabled at some point (a non-null
		// logEnableTime). It therefore stays available after logging is switched off, unlike reset
		// and disable below, which need logging on now.
		this.collectLogAction.setEnabled(recordSelected && logEnabledAtLeastOnce && ( ! activityInProgress));
		this.resetAction.setEnabled(recordSelected && loggingEnabled && ( ! activityInProgress));
		this.disableLogAction.setEnabled(recordSelected && loggingEnabled && ( ! activityInProgress));
		
	}//setMenuState()
	
	//toolBar shows two actions : refresh and New Support case record
	public JToolBar getToolBar() {
		JToolBar toolbar = new JToolBar();
		Insets inset = new Insets(0, 0, 0, 0);
		
		toolbar.setFloatable(false);
		
		//add new support case record action to the tool bar.
		toolbar.add(BaseMgmt.createImageButton(URL_Gs_New, newAction, TT_New_Support_Case_Record));
		
		//add the refresh action to the tool bar.
		toolbar.add(BaseMgmt.createImageButton(URL_Gs_Refresh, refreshAction, TT_Refresh));
		
		return toolbar;
	}//getToolBar() 
	
	public JMenuBar getMenuBar() {
		return menuBar;
	}//getMenuBar().
	
	//constructs the menu bar for the Support cases panel.
	private JMenuBar createMenuBar() {
		// Built once during construction; getMenuBar returns this same instance.
		this.menuBar = new JMenuBar();
		
		//Creates all the actions enlisted in the panel
		
		this.newAction = new NewAction();
		this.detailsAction = new DetailsAction();
		this.deleteAction = new DeleteAction();
		this.setupLogAction = new SetupLogAction();
		this.disableLogAction = new DisableLogAction();
		this.resetAction = new ResetLogAction();
		this.collectLogAction = new CollectLogAction();
		this.collectNbsuAction = new CollectUploadNBSUAction();
		this.uploadAction = new UploadEvidenceAction();
		this.cancelAction = new CancelAction();
		this.refreshAction = new RefreshAction();
		
		//Create templates for popup menu and set these in the multi view pane(UIS)
		configurePopupMenus();
		
		//Create the Action and View menu
		menu_action = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
		menu_View = new CommonMenu(vrts.LocalizedConstants.MN_View);
		
		menu_action.add(newAction);
		menu_action.add(detailsAction);
		menu_action.add(deleteAction);
		menu_action.addSeparator();
		menu_action.add(this.setupLogAction);
		menu_action.add(this.resetAction);
		menu_action.add(this.disableLogAction);
		menu_action.addSeparator();
		menu_action.add(this.collectLogAction);
		menu_action.add(this.collectNbsuAction);
		menu_action.add(this.uploadAction);
		menu_action.add(this.cancelAction);

		menu_View.add(this.refreshAction);
		
		//add menus to the menu bar.
		this.menuBar.add(this.menu_action);
		this.menuBar.add(this.menu_View);
		
		return this.menuBar;
	}//createMenuBar()
	
	//Creates and sets the popup menu items fot the support case panel.
	private void configurePopupMenus() {
	    	this.columnLayoutDelegatingAction  = new ColumnLayoutDelegatingAction();  
		this.sortDelegatingAction = new SortDelegatingAction();
		this.findDelegatingAction = new FindDelegatingAction();
		this.filterDelegatingAction = new FilterDelegatingAction();
		
		// The array is sized for exactly the 14 entries below: 11 actions and 3 separators. Adding
		// an entry without growing it throws ArrayIndexOutOfBoundsException.
		Object[] popupMenuObjects = new Object[14];
		int menuObjectIndex = 0;
	
		//Add the actions to the popup menu;
		popupMenuObjects[menuObjectIndex++] = this.newAction;
		popupMenuObjects[menuObjectIndex++] = this.detailsAction;
		popupMenuObjects[menuObjectIndex++] = this.deleteAction;
		// Each separator is a new instance because a Swing component can have only one parent. The
		// order mirrors the Actions menu, with Refresh appended at the end.
		popupMenuObjects[menuObjectIndex++] = new JPopupMenu.Separator();
		popupMenuObjects[menuObjectIndex++] = this.setupLogAction;
		popupMenuObjects[menuObjectIndex++] = this.resetAction;
		popupMenuObjects[menuObjectIndex++] = this.disableLogAction;
		popupMenuObjects[menuObjectIndex++] = new JPopupMenu.Separator();
		popupMenuObjects[menuObjectIndex++] = this.collectLogAction;
		popupMenuObjects[menuObjectIndex++] = this.collectNbsuAction;
		popupMenuObjects[menuObjectIndex++] = this.uploadAction;
		popupMenuObjects[menuObjectIndex++] = this.cancelAction;
		popupMenuObjects[menuObjectIndex++] = new JPopupMenu.Separator();
		popupMenuObjects[menuObjectIndex++] = this.refreshAction;
		
		this.mvpSupportPanel.setCustomPopupMenuObjects(popupMenuObjects);
    }//configurePopupMenus()
	
	/**
	 * Convenience base class for the actions of this panel.
	 */
	abstract class SupportCasesPanelAction extends CommonAbstractAction {
		public SupportCasesPanelAction() {
			super ();
		}
		
		public SupportCasesPanelAction(String s) {
			super (s);
		}
		
		public SupportCasesPanelAction(String s, Icon i) {
			super (s, i);
		}
	} //abstract Class SupportCasesPanelAction
	
	/**
	 * The New Action class to add new support case record.
	 */
	class NewAction
	extends SupportCasesPanelAction {
		String recordId;
		String desc;
		InputTextDialog newRecordDlg;
		CommonTextField cfRecId;
		CommonTextField cfDesc;
		
		private DefaultTextValidator defaultTextValidator;
		private SupportCaseIdValidator caseIdValidator;
		private SupportValetRecordIdValidator recordIdValidator;
		
		public NewAction() {
			super( MN_NewSupportCaseRecord, new ImageIcon( vrts.nbu.LocalizedConstants.URL_Gs_New ) );
			putValue( Action.SHORT_DESCRIPTION, TT_New_Support_Case_Record );
			setEnabled( true );
		}
		
		public void actionPerformed(final ActionEvent e) {
			final String title = "";
			
			//create the new support case record dialog and show it
			final NewRecordDialog newRecordDialog = new NewRecordDialog(m_uiArgSup_, serverPortal);
			newRecordDialog.setVisible(true);
			
			//update the support case list
			getSupportCases();
			//get the record Id of the new record
			final String newRecordId = newRecordDialog.getRecordId();
			// With an empty id, the selection restored by getSupportCases is kept.
			if ( ! newRecordId.equals("")) {
				//select the row whose record ID matches the same.
				selectRow(newRecordDialog.getRecordId());
			}
		}//actionPerformed()
	}//class NewAction
	
	/**
	 * selects the row(table) whose record ID matches the given one.
	 */
	void selectRow ( final String recordId) {
		if ( caseList != null && caseList.length > 0 ) {
			for (int i = 0; i < caseList.length; i++) {
				// The first matching id wins, and the loop index is used directly as the
				// data-model row. An id that is not in caseList leaves the selection unchanged.
				if ( caseList[i].getSupportCaseID().equals(recordId) ) {
					//select the row
					this.selectRow(i);
					break;
				}
			}//for
		}		
	}//selectRow()

	
	/**
	 * The view details action class of the support case records.
	 *
	 */
	class DetailsAction
	extends SupportCasesPanelAction {
		String recordId;
		String desc;
		InputTextDialog newRecordDlg;
		CommonTextField cfRecId;
		CommonTextField cfDesc;
		
		private DefaultTextValidator defaultTextValidator;
		
		public DetailsAction() {
			super( MN_ViewDetails, new ImageIcon( vrts.LocalizedConstants.URL_GF_info));
			putValue( Action.SHORT_DESCRIPTION, TT_New_Support_Case_Record );
			setEnabled( true );
		}//constructor DetailsAction()
		
		public void actionPerformed(final ActionEvent e) {
			showViewDetailsDialog();
		}//actionPerformed()
	}//class DetailsAction
	
	/**
	 * shows the view details dialog of the support case record. This method is invoked
	 * from processDoubleClick() of the support case table or from the Details Action
	 * of the Action menu.
	 *
	 */
	private void showViewDetailsDialog() {
		//get the selected case
		final SupportCasesInfo selectedCase = getSelectedCase();
		if (selectedCase == null) {
			//shows the error dialog saying that no record has been selected
			AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
					DG_View_Details, JOptionPane.ERROR_MESSAGE);
		} else {	//get the selected case details
			//show the busy symbol on the UI panel
			this.uicSupportPanel.showBusyAnimation();
			final SupportCaseDetail caseDetail = getSupportCaseDetails(selectedCase.getSupportCaseID());
			this.uicSupportPanel.hideBusyAnimation();
			if (caseDetail == null) {
				//shows the error dialog saying that the case details could not be fetched
				AttentionDialog.showMessageDialog(this.uicSupportPanel, ERROR_Error_Get_Case_Details, 
					DG_View_Details, JOptionPane.ERROR_MESSAGE);
				return;
			}
			//create the record details dialog and show it.
			RecordDetailsDialog recDetailsDlg = new RecordDetailsDialog(m_uiArgSup_, serverPortal, caseDetail, this.getProblemCategoryProcessObject());
			recDetailsDlg.setVisible(true);
		}		
	}//showViewDetailsDialog()
	
	/**
	 * The delete action handler class of the support case records.
	 *
	 */
	class DeleteAction
	extends SupportCasesPanelAction {
		String recordId;
		
		public DeleteAction() {
			super( vrts.LocalizedConstants.MN_Delete, new ImageIcon( vrts.nbu.LocalizedConstants.URL_Gs_Delete ) );
			putValue( Action.SHORT_DESCRIPTION, TT_Delete_Support_Case_Record );
			// Starts disabled until setMenuState sees a selected record with no activity in
			// progress.
			setEnabled( false );
		}
		
		public void actionPerformed(final ActionEvent e) {
			final SupportCasesInfo selectedCase = getSelectedCase();
			if (selectedCase == null) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 ERROR_Delete_Support_Valet_Record, JOptionPane.ERROR_MESSAGE);
			} else {
				//get the support case id of the selected record.
				final String supportCaseId = selectedCase.getSupportCaseID();
				// A null or empty id gets the same no-selection message as having no row selected
				// at all.
				if ((supportCaseId != null) && ( ! supportCaseId.equals(""))) {
					//now create the text to be used for asking confirmation from user
					//for deleting this record
					final String[] msgParam = {supportCaseId}; 
					String deleteCaseRecordMsg = 
						Util.format(LB_Confirm_Delete_Record, msgParam) ;
							
					//set the button that will be the default choice for the yesNo dialog
					//to be displayed for asking confirmation.
					int defaultOptionChoice = 1;
					// isLoggingEnabled reads the table selection again. When logging is on for
					// that record, the message switches to the log-enabled text and the default
					// choice changes from 1 to 0.
					if ( isLoggingEnabled() ) {
						deleteCaseRecordMsg = Util.format(LB_Confirm_Delete_Record_LogEnabled, msgParam);
						defaultOptionChoice = 0;
					}
					final boolean deleteChoice = 
						AttentionDialog.showYesNoDialog(m_uiArgSup_.getFrame(), deleteCaseRecordMsg, 
						 DG_Delete_Support_Case_Record, defaultOptionChoice, JOptionPane.NO_OPTION);
					if (deleteChoice) {
						m_uiArgSup_.getFrame().setCursor(waitCursor);
						this.deleteRecord(supportCaseId);
						m_uiArgSup_.getFrame().setCursor(defCursor);
					}//if
				} else {
					//shows the error dialog saying that no record has been selected
					AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
					 ERROR_Delete_Support_Valet_Record, JOptionPane.ERROR_MESSAGE);
				}//else
			}//else of with non null selectedCase
		}//actionPerformed()
		
		private void deleteRecord(final String supportCaseId) {
			// Repeats the id check, so nothing happens for a null or empty id. The list is
			// refreshed only after a successful delete; on PortalException it is left as it was.
			if ( (supportCaseId != null) && (supportCaseId.length() > 0) ) {
				try {
					//delete the support case record tree for the case id.
					supportValetDelegate.deleteRecord(supportCaseId);
					//refresh the support case records panel.
					getSupportCases();
				} catch (PortalException pe) {
					pe.printStackTrace();
					AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), pe.getMessage(), 
						 ERROR_Delete_Support_Valet_Record, JOptionPane.ERROR_MESSAGE);
				}//catch
			}//if for non empty recordID		
		}//deleteRecord()
	}//class DeleteAction
	
	/**
	 * Cancel current operation Action of the support case menu. Asks for confirmation
	 * and calls the delegate's cancel operation method.
	 */
	class CancelAction
	extends SupportCasesPanelAction {
		String recordId;
		
		public CancelAction() {
			super( MN_CancelOperation, new ImageIcon( URL_GF_CancelOperation ) );
			putValue( Action.SHORT_DESCRIPTION, TT_Cancel_Current_Operation );
			setEnabled( false );
		}
		
		public void actionPerformed(final ActionEvent e) {
			final SupportCasesInfo selectedCase = getSelectedCase();
			if (selectedCase == null) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 ERROR_Cancel_Operation, JOptionPane.ERROR_MESSAGE);
			} else {
				//get the support case id of the selected record.
				final String supportCaseId = selectedCase.getSupportCaseID();
				if ((supportCaseId != null) && ( ! supportCaseId.equals(""))) {
					//first confirm from the user
					final boolean confirmFromUser = 
						AttentionDialog.showYesNoDialog(m_uiArgSup_.getFrame(), LB_Confirm_Cancel_Operation, 
							DG_Cancel_Operation, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);
					if (confirmFromUser) {
						m_uiArgSup_.getFrame().setCursor(waitCursor);
						this.cancelOperation(supportCaseId);
						m_uiArgSup_.getFrame().setCursor(defCursor);
					}//if
				} else {
					//shows the error dialog saying that no record has been selected
					AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
					 ERROR_Cancel_Operation, JOptionPane.ERROR_MESSAGE);
				}//else
			}//else of with non null selectedCase
		}//actionPerformed()
		
		//request cancel of current support case record operation.
		private void cancelOperation(final String supportCaseId) {
			// Same id check as deleteRecord. The list is refreshed only when the cancel request
			// succeeds.
			if ( (supportCaseId != null) && (supportCaseId.length() > 0) ) {
				try {
					//cancel current operation on the record.
					supportValetDelegate.cancelOperation(supportCaseId);
					//refresh the support case records panel.
					getSupportCases();
				} catch (PortalException pe) {
					pe.printStackTrace();
					AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), pe.getMessage(), 
						 ERROR_Cancel_Operation, JOptionPane.ERROR_MESSAGE);
				}//catch
			}//if for non empty recordID		
		}//cancelOperation()
	}//class CancelAction
		
	/**
	 * Reset debug logging Action of the support case record.
	 * Shows the reset logging wizard for the selected record.
	 */
	class ResetLogAction
	extends SupportCasesPanelAction {
		String recordId;
		CommonDialog resetLoggingDlg;
			
		public ResetLogAction() {
			super( MN_SetLoggingToDefault, new ImageIcon( URL_GF_ResetLogging ) );
			putValue( Action.SHORT_DESCRIPTION, TT_SetLoggingToDefault );
			setEnabled( false );
		}
		
		public void actionPerformed(final ActionEvent e) {
			//get the selected support case records.
			selectedCases = getSelectedCases();
			if ( (selectedCases == null) || ( selectedCases.length <= 0) ) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 DG_Reset_Debug_Logging, JOptionPane.ERROR_MESSAGE);
			} else {
				//get the selected case details record.
				uicSupportPanel.showBusyAnimation();				
				// Only the first selected case is used; with single selection it is the only one.
				final SupportCaseDetail selectedCaseDetail = getSupportCaseDetails(selectedCases[0].getSupportCaseID());
				uicSupportPanel.hideBusyAnimation();
				if (selectedCaseDetail == null) {
					//shows the error dialog saying that the case details could not be fetched
					AttentionDialog.showMessageDialog(uicSupportPanel, ERROR_Error_Get_Case_Details, 
					 	DG_Reset_Debug_Logging, JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				final ResetLogWizardInfo resetLoggingWizardInfo = new ResetLogWizardInfo(m_uiArgSup_, serverPortal, selectedCaseDetail, getProblemCategoryProcessObject());
				final ResetLogWizard      resetLoggingWizard = new ResetLogWizard(resetLoggingWizardInfo);
				resetLoggingWizard.setVisible(true);
				//refresh the support case records panel.
				getSupportCases();
			}//else
		}// actionPerformed()
	}//class ResetLogAction

	/**
	 * Disable debug logging Action of the support case record.
	 * Shows the disable logging wizard for the selected record.
	 */
	class DisableLogAction
	extends SupportCasesPanelAction {
		String recordId;
		CommonDialog disableLoggingDlg;
			
		public DisableLogAction() {
			super( MN_DisbaleLogging, new ImageIcon( URL_GF_DisableLogging ) );
			putValue( Action.SHORT_DESCRIPTION, TT_DisbaleLogging );
			setEnabled( false );
		}
		
		public void actionPerformed(final ActionEvent e) {
			//get the selected support case records.
			selectedCases = getSelectedCases();
			if ( (selectedCases == null) || ( selectedCases.length <= 0) ) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 DG_Disable_Debug_Logging, JOptionPane.ERROR_MESSAGE);
			} else {
				//get the selected case details record.
				uicSupportPanel.showBusyAnimation();				
				final SupportCaseDetail selectedCaseDetail = getSupportCaseDetails(selectedCases[0].getSupportCaseID());
				uicSupportPanel.hideBusyAnimation();
				if (selectedCaseDetail == null) {
					//shows the error dialog saying that the case details could not be fetched
					AttentionDialog.showMessageDialog(uicSupportPanel, ERROR_Error_Get_Case_Details, 
					 DG_Disable_Debug_Logging, JOptionPane.ERROR_MESSAGE);
					return;
				}
				final DisableLogWizardInfo disableLoggingWizardInfo = new DisableLogWizardInfo(m_uiArgSup_, serverPortal, selectedCaseDetail, getProblemCategoryProcessObject());
				final DisableLogWizard      disableLoggingWizard = new DisableLogWizard(disableLoggingWizardInfo);
				disableLoggingWizard.setVisible(true);
				//refresh the support case records panel.
				getSupportCases();
			}//else
		}// actionPerformed()
	}//class DisableLogAction
	
	/**
	 * Collect and upload NBSU Action of the support case record.
	 * Shows the NBSU wizard for the selected record.
	 */
	class CollectUploadNBSUAction
	extends SupportCasesPanelAction {
		String recordId;
		CommonDialog nbsuDlg;
		
		public CollectUploadNBSUAction() {
			super( MN_CollectUploadNbsu, new ImageIcon( URL_GF_CollectNBSU ) );
			putValue( Action.SHORT_DESCRIPTION, TT_CollectUploadNbsu );
			setEnabled( false );
		}
		
		public void actionPerformed(final ActionEvent e) {
  
			//get the selected case
			final SupportCasesInfo selectedCase = getSelectedCase();
			if (selectedCase == null) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 DG_Collect_Upload_Nbsu, JOptionPane.ERROR_MESSAGE);
			} else {
				uicSupportPanel.showBusyAnimation();
				
				//get the selected case details
					final SupportCaseDetail selectedCaseDetail = getSupportCaseDetails(selectedCase.getSupportCaseID());
					uicSupportPanel.hideBusyAnimation();

				if (selectedCaseDetail == null) {
					//shows the error dialog saying that the case details could not be fetched
					AttentionDialog.showMessageDialog(uicSupportPanel, ERROR_Error_Get_Case_Details, 
					 DG_Collect_Upload_Nbsu, JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// The NBSU wizard gets no ProblemCategoryProcessObject, unlike the logging
				// wizards.
				final NbsuWizardInfo nbsuWizardInfo = 
					new NbsuWizardInfo(m_uiArgSup_, serverPortal, selectedCaseDetail);
				final NbsuWizard nbsuWizard = new NbsuWizard(nbsuWizardInfo);
				nbsuWizard.setVisible(true);
				//refresh the support case records panel.
				getSupportCases();

			}//else of with non null selectedCase
		}// actionPerformed()
	}//class CollectUploadNBSUAction
		

	/**
	 * Upload Action of the support case record.
	 * Shows the upload evidence wizard for the selected record.
	 */
	class UploadEvidenceAction
	extends SupportCasesPanelAction {
		String recordId;
		CommonDialog uploadEvidenceDlg;
		
		public UploadEvidenceAction() {
			super( MN_UploadEvidence, new ImageIcon( URL_GF_UploadEvidence ) );
			putValue( Action.SHORT_DESCRIPTION, TT_UploadEvidence );
			setEnabled( false );
		}
		
		public void actionPerformed(final ActionEvent e) {
			
			//get the selected case
			final SupportCasesInfo selectedCase = getSelectedCase();
			if (selectedCase == null) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 DG_Upload_Evidence, JOptionPane.ERROR_MESSAGE);
			} else {
				//get the support case id of the selected record.
				final String supportCaseId = selectedCase.getSupportCaseID();
				// This wizard receives only the case id, so no case details are fetched before it
				// opens.
				if ((supportCaseId != null) && ( ! supportCaseId.equals(""))) {
					//create the upload evidence wizard
					final UploadEvidenceWizardInfo uploadWizardInfo = 
						new UploadEvidenceWizardInfo(m_uiArgSup_, supportCaseId);
					final UploadEvidenceWizard uploadWizard = new UploadEvidenceWizard(uploadWizardInfo);
					//show the wizard panel.
					uploadWizard.setVisible(true);
					getSupportCases();
				} else {
					//shows the error dialog saying that no case has been selected.
					AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
					 DG_Upload_Evidence, JOptionPane.ERROR_MESSAGE);
				}//else

			}//else of with non null selectedCase
		}// actionPerformed()
	}//class UploadEvidenceAction
		
	//gets the problem category process object, creating it on first use.
	public ProblemCategoryProcessObject getProblemCategoryProcessObject(){
		if (problemCategoryProcessObject == null) {
			// Created once and shared by the details dialog and the logging wizards. It goes
			// through getSupportValetDelegate, so a null delegate is fetched first.
			problemCategoryProcessObject = new ProblemCategoryProcessObject(getSupportValetDelegate());
		}
		return problemCategoryProcessObject;
	}//getProblemCategoryProcessObject()
	
	/**
	 * Enable debug logging Action of the support case record.
	 * Shows the enable logging wizard for the selected record.
	 */
	class SetupLogAction
	extends SupportCasesPanelAction {
		
		public SetupLogAction() {
			super( MN_SetupLog, new ImageIcon( URL_GF_SetupLog ) );
			putValue( Action.SHORT_DESCRIPTION, TT_Setup_Debug_Log );
			setEnabled( false );
		}
		
		public void actionPerformed(final ActionEvent e) {
			//get the selected support case records.
			selectedCases = getSelectedCases();
			if ( (selectedCases == null) || ( selectedCases.length <= 0) ) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 DG_Setup_Debug_Logging, JOptionPane.ERROR_MESSAGE);
			} else {
				//get the selected case details record.
				uicSupportPanel.showBusyAnimation();				
				SupportCaseDetail selectedCaseDetail = getSupportCaseDetails(selectedCases[0].getSupportCaseID());
				uicSupportPanel.hideBusyAnimation();
				if (selectedCaseDetail == null) {
					//shows the error dialog saying that the case details could not be fetched
					AttentionDialog.showMessageDialog(uicSupportPanel, ERROR_Error_Get_Case_Details, 
					 DG_Setup_Debug_Logging, JOptionPane.ERROR_MESSAGE);
					return;
				}
				final EnableLogWizardInfo enableLoggingWizardInfo = new EnableLogWizardInfo(m_uiArgSup_, serverPortal, getProblemCategoryProcessObject(), selectedCaseDetail);
				EnableLogWizard      enableLoggingWizard = new EnableLogWizard(enableLoggingWizardInfo);
				uicSupportPanel.hideBusyAnimation();
				enableLoggingWizard.setVisible(true);
				//refresh the support case records panel.
				getSupportCases();
			}//else
		}// actionPerformed()
	}//class SetupLogAction
	
	/**
	 * Collect and Upload debug logs Action.
	 * Shows the collect logs wizard for the selected record.
	 */
	class CollectLogAction
	extends SupportCasesPanelAction {
		private Object m_CaseDetailWorker;
		
		public CollectLogAction() {
			super( MN_CollectUploadLog, new ImageIcon( URL_GF_CollectUploadLog ) );
			putValue( Action.SHORT_DESCRIPTION, TT_CollectUploadLog );
			setEnabled(false);
		}
		
		public void actionPerformed(final ActionEvent e) {
			
			//get the selected support case records.
			selectedCases = getSelectedCases();
			if ( (selectedCases == null) || ( selectedCases.length <= 0) ) {
				//shows the error dialog saying that no record has been selected
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(), ERROR_No_Record_Selected, 
				 DG_Collect_Upload_Logs, JOptionPane.ERROR_MESSAGE);
			} else {
				//get the selected case details record.
				uicSupportPanel.showBusyAnimation();
				final SupportCaseDetail selectedCaseDetail = getSupportCaseDetails(selectedCases[0].getSupportCaseID());
				uicSupportPanel.hideBusyAnimation();
				if (selectedCaseDetail == null) {
					//shows the error dialog saying that the case details could not be fetched
					AttentionDialog.showMessageDialog(uicSupportPanel, ERROR_Error_Get_Case_Details, 
					 DG_Collect_Upload_Logs, JOptionPane.ERROR_MESSAGE);
					return;
				}
				final CollectLogWizardInfo collectLoggingWizardInfo = 
					new CollectLogWizardInfo(m_uiArgSup_, serverPortal, selectedCaseDetail, getProblemCategoryProcessObject());
				final CollectLogWizard      collectLoggingWizard = new CollectLogWizard(collectLoggingWizardInfo);
				collectLoggingWizard.setVisible(true);
				//refresh the support case records panel.
				getSupportCases();
			}//else
		}// actionPerformed()
	}//class CollectLogAction
	
	/**
	 * Gives all records selected and stores them in the selectedCases member.
	 * @return an array of selected cases, null if none selected
	 */
	private SupportCasesInfo[] getSelectedCases() {
		
		//get the table opbect.
		final JVTable table = getCurrentPane().getTable();
		
		//get the number of rows selected
		final int numRows = table.getSelectedRowCount();
		// When no row is selected the method returns null, not an empty array, and selectedCases
		// keeps whatever value it held before.
		if (numRows > 0) {
			//get the row indices of the selected rows
			final int[] rowIndices = table.getSelectedDataModelRows();
			//get all selected row objects
			final Object[] rows = table.getSelectedRowObjects();
			// Every call overwrites the selectedCases field. That means setMenuState,
			// getSelectedCase and the action handlers all leave it holding the latest selection as
			// a side effect.
			selectedCases = new SupportCasesInfo[rowIndices.length];
			for (int i = 0; i < rowIndices.length; i++) {
				// This relies on getSelectedRowObjects returning the same rows in the same order
				// as getSelectedDataModelRows. Every row object must also be a SupportCasesInfo,
				// or the cast throws ClassCastException.
				selectedCases[i] = (SupportCasesInfo) rows[i];
			}//for
			return selectedCases;
		}//if with non 0 number of rows
		return null;
	}//getSelectedCases
	
	/**
	 * Gets the selected support case. This method actually gets the records selected in the
	 * table, and returns the 1st among them if there is one ; otherwise returns null.
	 */
	private SupportCasesInfo getSelectedCase() {
		final SupportCasesInfo[] selectedCaseRecords = this.getSelectedCases();
		// Returns the first selected case, or null when nothing is selected. Because it goes
		// through getSelectedCases, calling it also rewrites selectedCases.
		if ( (selectedCaseRecords != null) && (selectedCaseRecords.length > 0) ) {
	 		return selectedCaseRecords[0];
		}
		return null;
	}//getSelectedCase()
	
	/**
	 * Class RefreshAction is used to refresh the Support case records panel
	 */
	class RefreshAction
	extends SupportCasesPanelAction {
		public RefreshAction() {
			super( vrts.LocalizedConstants.MN_Refresh, 
					new ImageIcon( vrts.nbu.LocalizedConstants.URL_Gs_Refresh ) );
			putValue( Action.SHORT_DESCRIPTION, TT_Refresh );
			setEnabled( true ); // Refresh should always be enabled
		}
		
		public void actionPerformed(final ActionEvent e) {
			getSupportCases();
		}//actionPerformed()
	}//class RefreshAction
        
        public Object getTarget() {
		// The panel itself serves as the action target.
		return this;
    }
	
	public boolean isPrintCapable ()
	{
		return true;
	}
	
	public DocFlavor getDocFlavor()
	{
		// Printing is delegated to the multi view pane, which supplies both the flavor and the
		// data.
		return getCurrentPane().getDocFlavor();
	}
	
	public Object getPrintData(PageFormat format )
	{
		return getCurrentPane().getPrintData( format );
	}
	
	public boolean isExportable() {
		return exportAction != null && exportAction.isEnabled();
	}
	
	public Transferable getTransferable() {
		return null;
	}
	
	public Object getExportSelection() {
		// The panel itself is handed out as the export selection.
		return this;
	}
        
        
        private static void debugPrint(final String message){
        	// Always logs at DEBUG_LEVEL_MEDIUM with the class header prefixed.
        	Debug.println( DEBUG_LEVEL_MEDIUM, 
        				   debugHeader_ + message,
        				   true);
        }//debugPrint()
        
        private static void debugPrint(final int debugLevel,final String message){
        	Debug.println( debugLevel, 
  				   debugHeader_ + message,
  				   true);        
        }//debugPrint
        
        
        protected static void debugPrint( final String header, final Exception e )
	{
		// Writes to System.out directly instead of going through Debug.println like the other
		// overloads.
		System.out.println( header );
		e.printStackTrace();
	}

	class SupportCasesLoadWorker implements BusyWorker {
		public void workFinished(final Object o) {
			
		}//workfinished()
		
		public void workInterrupted() {
			wasInterrupted = true;
			// After an interruption a new delegate is fetched from the same portal and replaces
			// the field used by later loads.
			createSVDelegate();
		}//workinterrupted()
		
		public Object startWork( final Object o ) {
			// Cleared before every load so the flag reflects only the latest run.
			wasInterrupted = false;
			//update the support case list
			updateSupportCaseList();
			return null;
		}//startWork()
	}//inner class SupportCasesLoadWorker implements BusyWorker 
	
}//class SupportCasesPanel.
