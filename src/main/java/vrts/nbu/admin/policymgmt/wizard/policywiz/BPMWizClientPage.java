package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;

/**
 * Presents the Clients panel for the New Backup Policy wizard. 
 */
public class BPMWizClientPage
            extends BackupPoliciesWizardPage
            implements BackupPolicyDialogConstants, BackupPoliciesConstants,
		       RowCollectionSource {

	/*
	 * The HelpTopicInfo object associated with this wizard page.
	 */
	HelpTopicInfo helpTopicInfo = null;

	/*
	 * Dialogs
	 */
	private EditClientDialog addClientDialog = null;
	private EditClientDialog changeClientDialog = null;

	/*
	 * The main table model for the clients panel.
	 */
	PolicyTableModel clientTableModel;

	/*
	 * The table used to show the list of all clients for the current
	 * policy.
	 */
	JVTable clientTable = null;
	
	JVScrollPane clientTableScroller ;

	/*
	 * The list of clients for the policy. Same as what's in the
	 * clientTableModel. This is passed to the various
	 * client-add-change-etc. dialogs.
	 */
	private ClientCollection list = null;

	/*
	 * Add button
	 */
	private JVButton addButton;

	/*
	 * Change button
	 */
	private JVButton changeButton;

	/*
	 * Delete button
	 */
	private JVButton deleteButton;

	/**
	 * The OS/hardware list, shared amongst all policies.
	 */
	HardwareOSList hardwareOSList = null;
	
public BPMWizClientPage(int wizIndex, BackupPoliciesWizard parentWizard) {
	super(wizIndex, parentWizard);

	// Indent in pixels for all components below title bar.
	final int INDENT = 10;

	int minWide = getPreferredTextWidth();

	String description = Util.format(WIZ_CLIENT_HEADER,
					 BPM_POLICY_WIZ_HEADER_PART_CLIENT);
	String subHeader = Util.format(WIZ_CLIENT_SUB_HEADER,
				       BPM_POLICY_WIZ_HEADER_PART_CLIENTS);
	int rowIndex = addHeader(description, subHeader);

	//Set up GB constraints for remaining 
	Insets ins = new Insets(0,0,0,0);
	ins.top = 10;
	ins.bottom =0;
	ins.left = INDENT;
	ins.right = INDENT;

	MultilineLabel textLabel
	= new MultilineLabel(WIZ_CLIENT_P1);
	textLabel.setSize(minWide, 1);
	addTo(this, textLabel, 0, rowIndex++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, ins, 0);
	ins.top = 15; ins.bottom =0;
	textLabel = new MultilineLabel(WIZ_CLIENT_P2);
	textLabel.setSize(minWide, 1);
	addTo(this, textLabel, 0, rowIndex++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, ins, 0);

	//table panel
	ins.bottom = 20;
	
	// Any exception while the table, scroller or buttons are built is caught here, so the page can
	// end up without them.
	try {
		// The model reads its rows from getSelectedRowCollection(), which returns list. Whenever
		// list is replaced, the table must be told through fireTableDataChanged().
		clientTableModel = new PolicyTableModel(this, new DialogClientListColumnModel());

		clientTable = new JVTable(clientTableModel);
    		clientTable.autoAdjustColumnsToViewportSize();

		clientTableScroller = new JVScrollPane(clientTable);

		//We can't get the height here and use it
		//because we won't know for several more steps.
		clientTableScroller.setPreferredSize(new Dimension(0, 0));

		// A table action opens the change dialog for the selection, the same as the Change button.
		clientTable.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
			processTableActionEvent();
		    }
		});

	    	JVButton [] buttons = createButtons(clientTable);

		addTo(this, clientTableScroller,
		      clientTable, buttons, 0, rowIndex++, 1,
		      1, 5.0, 5.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, ins);

	} catch( Exception e ) {

	}
}

public void addNotify() {
	super.addNotify();
}
/**
 * getClients
 * @return ClientNode[]
 */
ClientNode [] getClients() {
	//use cached list for clients..this more easily allows us to add
	//nodes to the model without having to "validate" the name.
	//If we used the table model directly (like for scripts),
	//the model would need to have something to call to add
	//a node...the fact the node may not be valid would make this
	//API somewhat clumsy.
	return ClientNode.castNodeArray(list.getChildren());
}

/**
 * Replaces the client list with an empty one, discarding clients added earlier.
 */
private void doInitialization() {
	//force initialization
	list = new ClientCollection();
	clientTableModel.fireTableDataChanged();
}
	/**
	* @see BackupPoliciesWizardPage#initializePage(String, DefaultPolicyResources)
	*/ 
    protected void initializePage(String policyName, DefaultPolicyResources resources) {
		doInitialization();
		// Kept for the add and change dialogs, which receive it each time they open.
		hardwareOSList = resources.getHardwareOSList();
		setHardwareOSList(resources.getHardwareOSList());
	}

	
	/**
	 * @see BackupPoliciesWizardPage#resetPage(String)
	 */
    protected void resetPage(String newPolicyName) {
		doInitialization();
	}		
	
	
	/**
	 * @see BackupPoliciesWizardPage#cleanupPage
	 */
    protected void cleanupPage() {
		// After this, getClients() and the dialogs have no list until initializePage() or
		// resetPage() runs again.
		list = null;
		clientTableModel.fireTableDataChanged();
	}

// PRIVATE METHODS

/**
 * setHardwareOSList 
 *
 */
private void setHardwareOSList(HardwareOSList list) {
}


/**
 * processTableActionEvent
 * Processes an action-event for the clients table (triggered a modification of the
 * selected table entry
 */
private void processTableActionEvent() {
	//Open the change dialog for the selected row
	changeAction();
}

/**
* createButtons
* Create the add/change/delete buttons
* @param table vrts.common.swing.JVTable
*/
private JVButton [] createButtons(JVTable table) {
	addButton = createAddButton(table, new ButtonAdapter() {
		public void buttonClicked(ActionEvent evt) {
			addAction();
		}
	}, ADD_ELLIPSE_BUTTON);

    changeButton = createChangeButton(table, new ButtonAdapter() {
	    public void buttonClicked(ActionEvent evt) {
		changeAction();
	    }
	}, CHANGE_ELLIPSE_BUTTON);

    deleteButton = createDeleteButton(table, new ButtonAdapter() {
		public void buttonClicked(ActionEvent evt) {
			deleteAction();
		}
	});

	// The buttons are passed in the order add, change, delete.
	JVButton [] buttons = new JVButton[3];
	buttons[0]=addButton;
	buttons[1]=changeButton;
	buttons[2]=deleteButton;
	
	return buttons;
}

/**
 * addAction
 * The action for when the user presses the "Add" button.
 */
private void addAction() {
	// A new dialog is obtained on every press, with a fresh listener, and its name field starts
	// empty.
	addClientDialog = EditClientDialog.getWizardAddClientDialog(wizard);
	addClientDialog.setResizable(false);
	addClientDialog.addActionListener(new ButtonAdapter() {
		public void buttonClicked(ActionEvent evt) {
			processAddClientResults();
		}
	});
	addClientDialog.setClientName("");

	addClientDialog.setHardwareOSList(hardwareOSList);
	addClientDialog.setTitle(Util.format(ADD_CLIENT_TITLE,new String[]{wizard.getPolicyName()}));
	addClientDialog.setVisible(true);
}

/**
 * changeAction
 * The action for when the user presses the "Change" button.
 */
private void changeAction() {
	Object [] nodes = clientTable.getSelectedRowObjects();
	// Changing needs exactly one selected row. With none or several selected, no dialog opens.
	if(nodes.length != 1) {
		//just return..nothing will change
		return;
	}

	changeClientDialog = EditClientDialog.getWizardChangeClientDialog(wizard);
	changeClientDialog.setResizable(false);
	changeClientDialog.addActionListener(new ButtonAdapter() {
		public void buttonClicked(ActionEvent evt) {
			processChangeClientResults();
		}
	});
	
	changeClientDialog.setHardwareOSList(hardwareOSList);
	changeClientDialog.setTitle(Util.format(CHANGE_CLIENT_TITLE,new String[]{wizard.getPolicyName()}));
	ClientNode selectedNode = (ClientNode)nodes[0];
	changeClientDialog.setClientName(selectedNode.toString());
	changeClientDialog.setSelectedHardwareOS(selectedNode.getHardware(), selectedNode.getOS());
	changeClientDialog.setVisible(true);
}

/**
 * deleteAction
 * The action for when the user presses the "Delete" button.
 */
private void deleteAction() {
	Object [] nodes = clientTable.getSelectedRowObjects();
	
	if( nodes.length >0) {
		// All selected nodes are removed before a single fireTableDataChanged() call. An empty
		// selection changes nothing.
		for( int i=0; i<nodes.length; i++) {
			((ClientNode)nodes[i]).removeFromParent();
		}
	
		clientTableModel.fireTableDataChanged();
	}
}

/**
 * processAddClientResults
 * Called when a button is pressed in the Add-Client dialog.
 */
private void processAddClientResults() {
	int result = addClientDialog.getResult();
	// Results 0 and 3 both try to add a client, and any other result closes the dialog without
	// adding. After 0 the dialog closes; after 3 it stays open with an empty name field for the
	// next client.
	if((result != OK) &&
	  (result != ADD)) {
		addClientDialog.setVisible(false);
		addClientDialog.dispose();
		addClientDialog = null;
		
		//Set the table data to dirty
		clientTable.repaint();
	} else {
		// display wait cursor
		Cursor prevCursor = addClientDialog.getCursor();
		addClientDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			// Throws NodeNameException for a name it rejects, before any node is created. In that
			// case nothing is added and the dialog stays open.
			addClientDialog.validateClientNameForAdd(list);
			
			//If we make it to this point, we know the name is okay
	
			//Ok..create the node...
			String nodeName = addClientDialog.getClientName().trim();
			ClientNode node = new ClientNode(nodeName);
			node.setHardware(addClientDialog.getHardware());
			node.setOS(addClientDialog.getOS());
			node.setIndexing(true);
			node.addToParent(list);
				
			//Inform our list model
			int lastRowIndex = clientTableModel.getRowCount()-1;
			// The new node is treated as the last row. With three earlier clients the row count
			// becomes 4, and row 3 is reported as inserted and scrolled into view.
			clientTableModel.fireTableRowsInserted(lastRowIndex, lastRowIndex);
			clientTable.scrollRowToVisible(lastRowIndex);
	
			//Clear the text fields to allow addition of new tasks
			addClientDialog.setClientName("");

			//Close down the dialog?
			if( result == OK ) {
				//We are done with the dialog
				addClientDialog.setVisible(false);
				addClientDialog.dispose();
				addClientDialog = null;
				
				//Set the table data to dirty
				clientTable.repaint();
			} else {
				//Set the focus to client name, but don't select
				//the text since the user may want to type additional
				//characters into it
				addClientDialog.requestClientNameFocus();
			}
		} catch( NodeNameException e ) {
			//Inform the user of invalid character
			wizard.showErrorMessage(addClientDialog, e.getMessage());
		}

		// The dialog is null here only when it was closed after result 0. Otherwise its cursor is
		// restored, including after a failed validation.
		if( addClientDialog != null ) {
			addClientDialog.setCursor(prevCursor);
		}
	}
}

/**
 * processChangeClientResults
 * Called when a button is pressed in the Change-Client dialog.
 */
private void processChangeClientResults() {
	//If the user pressed okay, try to apply the changes
	if( changeClientDialog.getResult() == OK ) {
		// The row and node come from the table's selection at the moment the dialog's button is
		// pressed. Exactly one selected row is expected, as changeAction() required when it opened
		// the dialog.
		int selectedRow = clientTable.getSelectedRow();
		Object [] objs = clientTable.getSelectedRowObjects();
	
		ClientNode node = (ClientNode)objs[0];
	
		// display wait cursor
		Cursor prevCursor = changeClientDialog.getCursor();
		changeClientDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			// The edited node is passed along with the list. On a rejected name, nothing is
			// changed and the dialog stays open.
			changeClientDialog.validateClientName(list, node);
			
			//If we're here, then the name "is okay"...all conditions
			//have been met....apply changes to our table model and
			//inform the list model
			node.setNodeString(changeClientDialog.getClientName().trim());
			node.setIndexing(true);
			node.setHardware(changeClientDialog.getHardware());
			node.setOS(changeClientDialog.getOS());
			clientTableModel.fireTableRowsUpdated(selectedRow, selectedRow);
			
			changeClientDialog.setVisible(false);
			changeClientDialog.dispose();
				
			changeClientDialog = null;
		} catch( NodeNameException e ) {
			//Inform the user of invalid character
			wizard.showErrorMessage(changeClientDialog, e.getMessage());
		}

		// The dialog is still set only when validation failed, so the cursor is restored on the
		// open dialog.
		if( changeClientDialog != null ) {
			changeClientDialog.setCursor(prevCursor);
		}
	} else {
		//User cancelled dialog...
		changeClientDialog.setVisible(false);
		changeClientDialog.dispose();
		changeClientDialog = null;
	}
}

/**
 * getNextPanel
 * Goes to page 37 for snapshot-configured policies of type 4, otherwise to the file page.
 */
public int getNextPanel() {
	int nextPanel =wizard.getFilePageIndex();
	if( wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT && wizard.getPolicyType() == 4) {
	    nextPanel = 37;
	}
	return nextPanel;
}

/**
 * getSelectedRowCollection
 * @see RowCollectionSource
 * @return vrts.nbu.admin.policymgmt.common.node.ClientCollection
 */
 public PolicyTableRowCollection getSelectedRowCollection() {
	// Returns the live list the table model reads. It is null after cleanupPage().
	return list;
}
	/**
	 * getHelpTopicInfo
	 * @return vrts.common.utilities.HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// Created on first request and reused afterwards.
		if( helpTopicInfo == null ) {
			// NOI18N
			helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_CLIENTS");
		}

		return helpTopicInfo;
	}
}
