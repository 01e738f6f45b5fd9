/*
 * A modal dialog lets the user pick an ESX server, a folder inside a data center, or a datastore
 * or datastore cluster, depending on dialogType. init stacks rows in one GridBag column, with a
 * tree pane as the only row that grows; in ESX and datastore modes a search row passes non-blank
 * text to that pane. The current choice lives in fields written through the public setters. On OK,
 * validateSelection checks the fields for the current mode, the result is pushed into the current
 * panel of the parent (cast to VsphereRestoreWizard), and the dialog disposes itself.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;

public class SelectESXServerDlg extends CommonBaseDialog implements
	LocalizedConstants {

    private UIArgumentSupplier m_argSupplier = null;

    private String m_vmProxyServer = null;
    private String virtualCenter = null;
    private String dataCenter = null;
    private String esxServer = null;
    boolean m_useHyperV = false;

    private JPanel treePanel = null;
    private CommonImageButton searchButton = null;
    private CommonTextField txtESXServerName = null;
    private JVLabel lblSearchLabel = null;
    private JVLabel additionalInfoLabel;
    private JVLabel availableSpaceLabel;
    /**
     * Kept only for okButton_clicked, which casts it to VsphereRestoreWizard to reach the panel
     * that receives the selection.
     */
    private Dialog parent = null;
    /**
     * Together with the fields below, set from outside through the setters and read on OK; nothing
     * here checks them until validateSelection runs.
     */
    private String selectedEsxServer = null;
    private String selectedDataCenter = null;
    private String selectedFolder = null;
    private String selectedFolderPath = null;

    private ESXServerInfo.ChildNode selectedDataStore = null;

    /**
     * Mode values for dialogType; they pick the layout, help topic, validation rule and where the
     * result goes, and are also passed to the tree pane.
     */
    public static final int selectEsxServerDialog = 1;
    public static final int selectFolderDialog = 2;
    public static final int selectDataStoreDialog = 3;
    private int dialogType = selectEsxServerDialog;
    private String selectedMasterServer;

    /**
     * Compared with BpVMReqConstants node types in validateSelection, so it must describe the same
     * node as the selection fields.
     */
    private int selectedNodetype;
    
    public SelectESXServerDlg(Dialog parent, String title, int dialogType,
            UIArgumentSupplier argSupplier, String vmProxyServer,
            String virtualCenter, String dataCenter, String esxServer, String selectedMasterServer) {
	super(parent, title, true, null);

	m_argSupplier = argSupplier;
	m_vmProxyServer = vmProxyServer;
	this.virtualCenter = virtualCenter;
	this.dataCenter = dataCenter;
	this.esxServer = esxServer;
	this.parent = parent;
	this.dialogType = dialogType;
	this.selectedMasterServer = selectedMasterServer;

	// init has to add every row before pack, so the packed size covers the whole mode-specific
	// layout.
	init();
	pack();
    }

    public void init() {
	setResizable(true);
	setLayout(new GridBagLayout());

	// The tree pane gets this dialog as a back reference along with the connection and mode
	// values.
	treePanel = new ESXTreePane(m_argSupplier, this, m_vmProxyServer,
		virtualCenter, dialogType, dataCenter, esxServer, selectedMasterServer);

	txtESXServerName = new CommonTextField(25);
	// Only datastore mode uses the datastore prompt; ESX and folder modes share the ESX prompt,
	// and folder mode never shows it.
	if (dialogType == selectDataStoreDialog)
	    lblSearchLabel = new JVLabel(Vsphere_specifyDataStoreLabel);
	else
	    lblSearchLabel = new JVLabel(Vsphere_specifyEsxServerLabel);
	searchButton = new CommonImageButton(Vsphere_searchEsxServerLabel);

	// Running GridBag row. Each add takes the next row, so the order of the blocks below is the
	// on-screen order. In datastore mode the search row is 0, the two labels 1 and 2, the tree 3,
	// the info labels 4 and 5, the separator 6 and the buttons 7. In ESX mode the rows are search
	// 0, tree 1, separator 2 and buttons 3.
	int index = 0;
	if (dialogType == selectEsxServerDialog
		|| dialogType == selectDataStoreDialog) {
	    GUIHelper.addTo(this, buildSearchPanel(), 0, index++, 1, 1, 1.0,
		    0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		    new Insets(10, 5, 0, 5), 0, 0);
	}

	if (dialogType == selectDataStoreDialog) {
	    GUIHelper.addTo(this,
		    new CommonLabel(Vsphere_SelectDataStoreLabel), 0, index++,
		    1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.BOTH, new Insets(10, 5, 0, 5), 0, 0);
	    GUIHelper.addTo(this, new CommonLabel(
		    Vsphere_SelectDataStoreLabelNote), 0, index++, 1, 1, 1.0,
		    0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		    new Insets(5, 5, 10, 5), 0, 0);
	}

	if (dialogType == selectFolderDialog) {
	    String folderLabel = Util.format(Vsphere_foldersInDatacenterLabel,
		    dataCenter);
	    GUIHelper.addTo(this, new CommonLabel(folderLabel), 0, index++, 1,
		    1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0);
	}

	// This is the only row with vertical weight 1.0, so all extra height goes to the tree when the
	// dialog is resized.
	GUIHelper.addTo(this, treePanel, 0, index++, 1, 1, 1.0, 1.0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		new Insets(5, 5, 2, 5), 0, 0);

	// The info labels exist only in datastore mode, so the two update methods below must only be
	// called on a datastore-mode dialog.
	if (dialogType == selectDataStoreDialog) {
	    additionalInfoLabel = new JVLabel();
	    availableSpaceLabel = new JVLabel();

	    GUIHelper.addTo(this, additionalInfoLabel, 0, index++, 1, 1, 1.0,
		    0.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0);
	    GUIHelper.addTo(this, availableSpaceLabel, 0, index++, 1, 1, 1.0,
		    0.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
	}

	GUIHelper.addTo(this, new JSeparator(), 0, index++, 1, 1, 1.0, 0.0,
		GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
			5, 5, 5, 5), 0, 0);
	GUIHelper.addTo(this, buildButtonsPanel(), 0, index++, 1, 1, 1.0, 0.0,
		GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
			5, 5, 5, 5), 0, 0);
    }

    public JPanel buildSearchPanel() {
	// Column indexes for the prompt, text field and button. Only the text field gets horizontal
	// weight, so it takes any extra width.
	final int LABEL_COL = 0;
	final int VALUE_COL = 1;
	final int RIGHT_CMPT_COL = 2;

	final double NOT_SHRINKING = 0.0;
	final double SHRINKABLE = 1.0;

	JPanel pnl = new JPanel();

	// set panel's layout
	pnl.setLayout(new GridBagLayout());

	// add lblSearchLabel to the panel
	GUIHelper.addTo(pnl, lblSearchLabel, LABEL_COL, 0, 1, 1, NOT_SHRINKING,
		NOT_SHRINKING, GridBagConstraints.NORTHWEST,
		GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 0, 0);

	GUIHelper.addTo(pnl, txtESXServerName, VALUE_COL, 0, 1, 1, SHRINKABLE,
		NOT_SHRINKING, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

	GUIHelper.addTo(pnl, searchButton, RIGHT_CMPT_COL, 0, 1, 1,
		NOT_SHRINKING, NOT_SHRINKING, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
	searchButton.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent ae) {
		// Reads the text when the button is clicked, not when the panel is built.
		executeSearch(txtESXServerName.getText());
	    }
	});

	return pnl;
    }

    private void executeSearch(String searchString) {

	// Empty or blank input is ignored; anything else goes to the tree pane, which treePanel is
	// always created as.
	if (Util.isBlank(searchString))
	    return;
	
	((ESXTreePane) treePanel).executeSearch(searchString);

    }

    public JPanel buildButtonsPanel() {
	JPanel buttonsPnl = null;
	buttonsPnl = createButtonPanel(true, false);
	return buttonsPnl;
    }

    @Override
    protected void helpButton_clicked() {

	// Each mode opens its own help topic; any other dialogType value opens nothing.
	if (dialogType == selectEsxServerDialog) {
	    Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_ESX_DLG",
		    Util.getWindow(this));
	} else if (dialogType == selectFolderDialog) {
	    Util.showHelpTopic("Client", "IDD_VSPHERE_BROWSE_FOLDER_DLG",
		    Util.getWindow(this));
	} else if (dialogType == selectDataStoreDialog) {
	    Util.showHelpTopic("Client", "IDD_VSPHERE_DATASTORE_PAGE",
		    Util.getWindow(this));
	}

    }

    @Override
    protected void cancelButton_clicked() {
	super.cancelButton_clicked();
	// Also the closing path after a successful OK, which is why it disposes as well as running the
	// base handling.
	this.dispose();
    }

    @Override
    protected void okButton_clicked() {
	// If validation fails, an error dialog has already been shown and this dialog stays open.
	if (validateSelection()) {
	    // ESX mode sets the server name and data center on the panel and fills its resource pools.
	    // It also clears the datastore name, resets the folder to "None" and enables folder
	    // browsing, so no earlier choices carry over to the new server.
	    if (dialogType == selectEsxServerDialog) {
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel())).setEsxServerName(selectedEsxServer);
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel()))
			.setDataStoreName(""); // resetting data store name.
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel())).populateResourcePool();
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel())).enableBrowseFolderButton(true);
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel())).setFolder("None");
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel()))
			.setDataCenterName(selectedDataCenter);
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel())).showDefaultValues(false);
	    } else if (dialogType == selectFolderDialog) {
		((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			.getCurrentPanel()))
			.setFolder(getSelectedFolderPath());
	    } else if (dialogType == selectDataStoreDialog) {

		VsphereRestoreWizard parentDlg = (VsphereRestoreWizard) (parent);
		// In datastore mode the current panel is either a full-VM panel, which gets both the node
		// and its name, or is cast to VmdkDataStoreMappingPanel, which gets only the node.
		if (parentDlg.getCurrentPanel() instanceof VsphereRestoreFullVMDifferentPanel) {
		    ((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			    .getCurrentPanel()))
				    .setDataStoreObject(getSelectedDataStoreOrCluster());
		    ((VsphereRestoreFullVMDifferentPanel) (((VsphereRestoreWizard) parent)
			    .getCurrentPanel()))
				    .setDataStoreName(getSelectedDataStoreOrCluster()
					    .getNodeName());

		} else {

		    ((VmdkDataStoreMappingPanel) (((VsphereRestoreWizard) parent)
			    .getCurrentPanel()))
				    .setSelectedDataStore(getSelectedDataStoreOrCluster());

		}

	    }

	    cancelButton_clicked();
	}
    }

    /**
     * Returns true as soon as the rule for the current mode passes. For any of the three modes, a
     * failed rule falls through to a blocking attention dialog with that mode's message and
     * returns false.
     */
    public boolean validateSelection() {

	String errorMsg = null;
	String okLabel[] = { BT_OK };
	if (dialogType == selectEsxServerDialog) {
	    // node type 3 is an ESX server
	    if (selectedEsxServer == null || selectedEsxServer.trim().equals("")
		    || getSelectedNodetype() != BpVMReqConstants.NODE_TYPE_ESX_SERVER) {
		errorMsg = LB_Wizard_EMPTY_ESXMsg;
	    } else {
		return true;
	    }

	} else if (dialogType == selectFolderDialog) {
	    if (getSelectedFolderPath() == null
		    || getSelectedFolderPath().trim().equals("")) {
		errorMsg = LB_Wizard_EMPTY_FOLDER_Msg;
	    } else {
		return true;
	    }
	} else if (dialogType == selectDataStoreDialog) {
	    // node types 6 and 7 are a datastore and a datastore cluster
	    if (getSelectedDataStoreOrCluster() == null
		    || getSelectedDataStoreOrCluster().getNodeName().trim()
			    .equals("")
		    || !(getSelectedNodetype() == BpVMReqConstants.NODE_TYPE_DATASTORE || getSelectedNodetype() == BpVMReqConstants.NODE_TYPE_STORAGE_POD_DATASTORE)) {
		errorMsg = LB_Wizard_EMPTY_DATASTORE_Msg;
	    } else {
		return true;
	    }
	}
	// The dialog is sized at 230 by 115, then resizeDialog adjusts it to fit the message.
	AttentionDialog dlg = new AttentionDialog(Util.getFrame(SelectESXServerDlg.this),
		errorMsg, okLabel, 230, 115,
		false);
	dlg.setTitle(Vsphere_popupDialogTitle);
	AttentionDialog.resizeDialog(dlg);
	dlg.setVisible(true);
	return false;
    }

    
    /**
     * Fills the two datastore labels: a heading naming the datastore and a one-row HTML table
     * showing cluster type ("-" when null), free space formatted by Util.sizeToString, and minimum
     * block size.
     */
    public void updateDataStoreLabels(String selectedDataStore,
	    long dataStoreAvailableSpace, String clusterType, long dataStoreMinBlkSize) {
	additionalInfoLabel.setText(Util.format(
		Vsphere_DataStoreLabelAdditionalLabel,
		new String[] { selectedDataStore }));
	final String emptyField = "-";

	StringBuffer sb = new StringBuffer();
	sb.append("<html><body>");
	sb.append("<table>");
	sb.append("<tr>");
	sb.append("<td width='100'>");

	sb.append(Vsphere_DataStoreClusterType);
	sb.append(clusterType == null?emptyField:clusterType);
	sb.append("</td>");

	sb.append("<td width='200'>");
	sb.append(Vsphere_DataStoreClusterAdditionalAvailiableSpace);
	sb.append(Util.sizeToString(dataStoreAvailableSpace));
	sb.append("</td>");

	sb.append("<td width='200'>");
	sb.append(Vsphere_DataStoreClusterAdditionalBlkSize);
	// Long-to-string concatenation, so a block size of 8 is shown as "8" followed by ST_MB.
	sb.append(dataStoreMinBlkSize + ST_MB);
	sb.append("</td>");

	sb.append("</tr>");
	sb.append("</body></html>");
	availableSpaceLabel.setText(sb.toString());
    }
    
    /**
     * Cluster version of the labels: the heading names the cluster, and the table has two cells,
     * free space and a yes or no taken from clusterStorageDRS.
     */
    public void updateDataStoreClusterLabels(String dataStoreClusterName,
	    long clusterAvailiableSpace, boolean clusterStorageDRS) {
	additionalInfoLabel.setText(Util.format(
		Vsphere_DataStoreLabelAdditionalLabel,
		new String[] { dataStoreClusterName }));

	StringBuffer sb = new StringBuffer();
	sb.append("<html><body>");
	sb.append("<table>");
	sb.append("<tr>");
	
	sb.append("<td width='200'>");
	sb.append(Vsphere_DataStoreClusterAdditionalAvailiableSpace);
	sb.append(Util.sizeToString(clusterAvailiableSpace));
	sb.append("</td>");
	
	sb.append("<td width='200'>");
	sb.append(Vsphere_DataStoreClusterAdditionalBlkSize);
	sb.append(clusterStorageDRS ? LB_Yes : LB_No);
	sb.append("</td>");

	sb.append("</tr>");
	sb.append("</body></html>");
	availableSpaceLabel.setText(sb.toString());
    }
    public void setSelectedEsxServer(String selectedEsxServer) {
	this.selectedEsxServer = selectedEsxServer;
    }

    public void setSelectedDataCenter(String selectedDataCenter) {
	this.selectedDataCenter = selectedDataCenter;
    }

    public String getSelectedFolder() {
	return selectedFolder;
    }

    public void setSelectedFolder(String selectedFolder) {
	this.selectedFolder = selectedFolder;
    }

    public String getSelectedFolderPath() {
	return selectedFolderPath;
    }

    public void setSelectedFolderPath(String selectedFolderPath) {
	this.selectedFolderPath = selectedFolderPath;
    }

    /**
     * Holds either a datastore or a cluster node; selectedNodetype tells which, and validation
     * needs both to agree.
     */
    public void setSelectedDataStoreOrCluster(
	    ESXServerInfo.ChildNode selectedDataStore) {
	this.selectedDataStore = selectedDataStore;
    }

    public ESXServerInfo.ChildNode getSelectedDataStoreOrCluster() {
	return selectedDataStore;
    }

	public int getSelectedNodetype() {
		return selectedNodetype;
	}

	public void setSelectedNodetype(int selectedNodetype) {
		this.selectedNodetype = selectedNodetype;
	}

}
