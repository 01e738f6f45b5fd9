package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.adapter.BrowseAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InsertAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DialogFileListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Files (backup selections) tab of the policy dialog.
 */
public class EditClassFilesPanel extends EditClassElementsPanel
        implements LocalizedString, NBUHelpConstants, NBUConstants, EditClassOptionalTabPanel {

    
	/**
	 * The four radio buttons are built in oracleBackupSelectionTypePanel and share one
	 * ButtonGroup, so only one is selected at a time. The listener maps them to selection list
	 * types 1 (whole DB), 2 (tablespaces), 3 (datafiles) and 4 (FRA).
	 */
	private JVRadioButton rdoWholeDB;
	private JVRadioButton rdoPartialTablespace;
	private JVRadioButton rdoPartialDatafiles;
	private JVRadioButton rdoFRA;
	private JPanel oraBSTypePanel = null;

	/**
	 * Change a file in the file list.
	 */
	private OperationAdapter changeAction = new ChangeAdapter(this);

	/**
	 * Add a new file to the file list.
	 */
	private OperationAdapter newAction = new NewAdapter(this);

	/**
	 * Insert a new file into the file list.
	 */
	private OperationAdapter insertAction = new InsertAdapter(this);

	/**
	 * Delete a file from the file list.
	 */
	private OperationAdapter deleteAction = new DeleteAdapter(this);
	private OperationAdapter browseAction = new BrowseAdapter(this);

	// Actions to be set
	private OperationAdapter[] oldActions = { newAction, insertAction, 
			deleteAction, changeAction };
	/**
	 * Browse is offered only in this Oracle action set, and Insert only in the other one.
	 */
	private OperationAdapter[] newORAActions = {newAction, browseAction, changeAction, deleteAction};
	/**
	 * True while the tab is being shown. The programmatic radio click made then only refreshes the
	 * table; it skips the confirmation, the removal of selections and the type change. The
	 * listener clears it after each action, so later user clicks do all of that.
	 */
	private boolean isTabEvent = true;
	private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	public EditClassFilesPanel(OperationDelegate delegate,
			BackupPoliciesView policiesView,
			ClassNodeProvider classNodeProvider) {
		super(delegate, policiesView, classNodeProvider, new DialogFileListColumnModel());
		/** Not interested in sorting files */
		tablePane.setSortable(false);
		// Must follow super, which supplies tablePane, table and tablePanel used by the layout.
		initComponents();

	}

	
	private void initComponents(){
		// Must run before registerRadioButtonActions, which dereferences the buttons created here.
		oraBSTypePanel = oracleBackupSelectionTypePanel();
		GUIHelper.addTo(this, oraBSTypePanel, 0, 0, 1, 1, 
				1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 5), 0, 0);
		registerRadioButtonActions();
		addTablePanel();
		// Row 1 with weighty 1.0 lets the table take all spare height. The radio panel in row 0
		// has weighty 0.0 and keeps its preferred height.
		GUIHelper.addTo(this, tablePanel, 0, 1, 1, 1, 
		        1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		        new Insets(0, 5, 0, 5), 0, 0);
			table.setStretchToViewportHeight(true);
	}

	/**
	 * Creating a listener and register it to all the radio buttons
	 * This is for the type of backup selection list panel
	 */
	private void registerRadioButtonActions(){
		OraBkpSelectionListner bsListner = new OraBkpSelectionListner();
		rdoFRA.addActionListener(bsListner);
		rdoPartialDatafiles.addActionListener(bsListner);
		rdoPartialTablespace.addActionListener(bsListner);
		rdoWholeDB.addActionListener(bsListner);
	}

	/**
	 * Creating Oracle backup selection type Panel
	 * @return JPanel
	 */
	private JPanel oracleBackupSelectionTypePanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		Insets inset = new Insets(0, 5, 0, 0);

		int row = 0;
		rdoWholeDB = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
		GUIHelper.addTo(panel, rdoWholeDB, 0, row, inset,
				GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
		rdoPartialTablespace = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_TABLE);
		GUIHelper.addTo(panel, rdoPartialTablespace, 0, ++row, inset,
				GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
		rdoPartialDatafiles = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_FILES);
		GUIHelper.addTo(panel, rdoPartialDatafiles, 0, ++row, inset,
				GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
		rdoFRA = new JVRadioButton(LABEL_BACKUP_FRA);
		GUIHelper.addTo(panel, rdoFRA, 0, ++row, inset,
				GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);

		ButtonGroup group = new ButtonGroup();
		group.add(rdoWholeDB);
		group.add(rdoPartialTablespace);
		group.add(rdoPartialDatafiles);
		group.add(rdoFRA);

		return panel;
	}

	/**
	 * Return the parent file node for this current class node for acquiring the
	 * table model.
	 * 
	 * @see EditClassElementsPanel#getParentNode
	 */
	public BackupPolicyLeafNode getParentNode() {
		if (getClassNode() != null) {
			return getClassNode().getFiles();
		}
		return null;
	}

	/**
	 * Display the Files Tab
	 * <P>
	 * 
	 * @see EditClassOptionalTabPanel#isTabAllowed()
	 * @return true unless the policy type is 35.
	 */
	public boolean isTabAllowed() {
		return (getClassNode().getClassType() != NBCatalogWizardHelper.CATALOG_POLICY_TYPE);
	}

	/**
	 * Allow the apply button.
	 * 
	 * @return true
	 * @see EditClassOptionalTabPanel#isApplyButtonAllowed
	 */
	public boolean isApplyButtonAllowed() {
		return true;
	}

	/**
	 * Return the context sensitive help.
	 * 
	 * @return BPMFilesTabHelp
	 * @see HelpHandler#getHelpID
	 */
	public String getHelpID() {
		return "BPMFilesTabHelp";
	}

	public void showTab(){
		// remove the outer button panel before laying out the tab
        	if(outerButtonPanel != null){ 
        		remove (outerButtonPanel);
       			getView().getParentWindow().pack();
        	}
		// Oracle policy (type 4) with a non-default client list type
		if( (getClassNode().getClassType() == 4) 
				&& (getClassNode().getAttributes().getClientListType() != 0)){
			// Set before updateBSTypeSelection so the click it makes is handled as a tab event.
			isTabEvent = true;
			if(oraBSTypePanel != null){
				oraBSTypePanel.setVisible(true);
				updateBSTypeSelection();			
				isTabEvent = false;
			}
			// Runs after updateBSTypeSelection, so this action set replaces whatever that call
			// set.
			setActions(newORAActions);
		}else{
			setActions(oldActions);
			registerDoubleClickAction(changeAction);
			if(oraBSTypePanel != null)
				oraBSTypePanel.setVisible(false);
			outerButtonPanel.repaint();
			outerButtonPanel.setVisible(true);
			getView().getParentWindow().pack();	
		}
		super.showTab();
	}

	/**
	 * Updates `Backup Selection type` radio buttons based on the current
	 * backup selection list type
	 */
	private void updateBSTypeSelection(){
		int currSelectionListType = getClassNode().getAttributes()
			.getBackupSelectionListType();
		// doClick fires the listener even when the button is already selected, so the table is
		// refreshed every time the tab is shown. Types outside 1 to 4 click nothing and leave the
		// buttons as they were.
		switch(currSelectionListType){
			case 1:
				rdoWholeDB.doClick();
				break;
			case 2:
				setActions(newORAActions);
				registerDoubleClickAction(changeAction);
				rdoPartialTablespace.doClick();
				break;
			case 3:
				rdoPartialDatafiles.doClick();
				break;
			case 4:
				setActions(newORAActions);
				registerDoubleClickAction(changeAction);
				rdoFRA.doClick();			
				break;
		}
	}

	/**
	 * This listener is for the radio buttons for the backup selection type panel for
	 * Oracle policies
	 */
	private class OraBkpSelectionListner implements ActionListener {

		public void actionPerformed(ActionEvent evt) {
			boolean isTaskComplete = true;
			// Sources are matched by identity. An event from any other source leaves
			// isTaskComplete true and only refreshes the table.
			if( evt.getSource() == EditClassFilesPanel.this.rdoFRA ) {
				isTaskComplete = performActionOnSelection(4);				
			} else if( evt.getSource() == EditClassFilesPanel.this.rdoPartialDatafiles ) {
				isTaskComplete = performActionOnSelection(3);
			} else if ( evt.getSource() == rdoPartialTablespace ) {
				isTaskComplete = performActionOnSelection(2);
			} else if ( evt.getSource() == rdoWholeDB ) {
				isTaskComplete = performActionOnSelection(1);
			}
			//Non tab event
			isTabEvent = false;	
			if(isTaskComplete)
				updateTable();
		}

		/**
		 * Shows the wait cursor and puts the previous one back before returning. Outside a tab
		 * event it removes the existing selections and then stores the new type on the server.
		 * Types 1 and 4 then get default nodes, while 2 and 3 start empty. Any failed step returns
		 * false and skips tableModelRefreshed.
		 */
		private boolean performActionOnSelection(int selectedListType){
			boolean isTaskCompleted = true;
			Cursor currentCursor = 
					getView().getParentWindow().getCursor();
			getView().getParentWindow().setCursor(WAIT_CURSOR);

			switch(selectedListType){
				case 1:
				case 4:
					if(!isTabEvent){
						if(removeExistingBackupNodes(selectedListType)){
							if(updateSelectionListType(selectedListType)){
								addDefaultBackupNodes(selectedListType);	
							}else{
								isTaskCompleted = false;
							}
						}else{
							isTaskCompleted = false;
						}
					}				
					break;
				case 2:
				case 3: 
					if(!isTabEvent){
						if(removeExistingBackupNodes(selectedListType)){
							if(updateSelectionListType(selectedListType)){
							}else{
								isTaskCompleted = false;
							}
						}else{
							isTaskCompleted = false;
						}
					}				
					break;
			}
			if(isTaskCompleted){
				tableModelRefreshed();
			}
			getView().getParentWindow().setCursor(currentCursor);
			return isTaskCompleted;
		}

		/**
		 * Returns false without calling the server when the stored type already equals the
		 * requested one.
		 */
		private boolean updateSelectionListType(int selectionLstType){
			boolean isUpdated = false;
			PolicyInfo policyInfo = ((ClassNodeInfoModel)getClassNode()
					.getModel()).getInfo();
			if(!isPreviousSelectionSame(policyInfo, selectionLstType)){
				// The local policy info takes the new type before the server call. A
				// PortalException shows its message, restores the previous type and returns false.
				int previousType = policyInfo.getAttributes().getSelectionListType();
				policyInfo.getAttributes().setSelectionListType(selectionLstType);
				ServerPortal serverPortal = PortalControl.getServerPortal(
						getView().getUIArgumentSupplier());
				try{
					serverPortal.getPolicyPortal().updatePolicyAttributes(policyInfo,
						getView().getUIArgumentSupplier().getServerName(), false);
					isUpdated = true;
				}catch(PortalException pExep){
					policyInfo.getAttributes().setSelectionListType(previousType);
					ErrorDisplayUtil.showErrorMessage(getParentDialog(), pExep.getMessage());
					isUpdated = false;
				}
			}
			return isUpdated;	
		}

		/**
		 * Performs the following tasks:														
		 * 1. Checks whether the previous selection type was empty/same			
		 *   if no shows the confirmation dialog												
		 * 2. If oracle backup selection list is not empty deletes them			
		 *																									
		 * @param selectedListType The selection type that has to be made active
		 * @return true if both the above tasks are performed successfully else returns false.			
		 */
		private boolean removeExistingBackupNodes(int selectedListType){
			boolean isRemoveSuceeded = false;
			if(!isTabEvent){
				PolicyInfo policyInfo = ((ClassNodeInfoModel)getClassNode()
						.getModel()).getInfo();
				BackupSelectionInfo backupSelections[] = policyInfo.getBackupSelections();			
				ServerPortal serverPortal = PortalControl.getServerPortal(
								getView().getUIArgumentSupplier());
				// Confirmation is asked only when leaving a stored type 2 or 3, and only if a
				// parent dialog exists. Otherwise removal goes ahead without asking.
				boolean isSameSelection = isPreviousSelectionSame(policyInfo, selectedListType);
				if(!isSameSelection && (getParentDialog() != null)){
					int selectionList = getClassNode().getAttributes()
						.getBackupSelectionListType();
					String msg = null;
					if(selectionList == 2){
							msg = LocalizedString.Ora_TABLESPACES_WARNING;
					} else if(selectionList == 3){
							msg = LocalizedString.Ora_DATAFILES_WARNING;
					}
					if(msg != null){						
						// Declining re-clicks the button for the stored type, so the radio buttons
						// show it again, and nothing is removed.
						if(!AttentionDialog.showYesNoDialog(
								getParentDialog(),
								msg,
								LocalizedString.DIALOG_TITLE,
								JOptionPane.ERROR_MESSAGE,
								JOptionPane.YES_OPTION)){
							//User did not select Yes for deletion of other selection nodes
							updateBSTypeSelection(); //updating Selection type
							return false;
						}
					}
				}
				// A null or empty list counts as removed. A non-empty list is removed only when
				// the type changes; with the type unchanged this returns false.
				if((backupSelections != null)
						&& (backupSelections.length > 0)){
					if(!isPreviousSelectionSame(policyInfo, selectedListType)){
						//previous selection made
						isRemoveSuceeded = removeAllBackupSelections(
								policyInfo, backupSelections, serverPortal);	
					}
				}else{
					isRemoveSuceeded = true;
				}
			}
			return isRemoveSuceeded;
		}
	}

	/**
	 * This is for changing the selection from one to other
	 */
	public void updateTable(){
		// Calls the superclass showTab directly, so this class's layout and action switching is
		// not repeated and isTabEvent stays false.
		super.showTab();
	}
	
	/**
	 * Returns this tabs index
	 * @return int tabs index
	 * @see vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel#getTabIndex()
	 */
	public int getTabIndex() {
		return 3;
	}

}
