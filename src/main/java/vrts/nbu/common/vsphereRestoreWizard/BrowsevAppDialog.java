/*
 * Shows a modal dialog with a vApp search field above a vCloud vApp tree for one organization. It
 * copies the chosen vApp and vDC into the wizard panel behind it. The selected vApp, vDC and node
 * type are never assigned inside this class; they come through the public setters and are read
 * only when OK is pressed. On OK, validateSelection must pass before the values are pushed into
 * the current VCloudAlternatevAppOptionsPanel and the dialog closes; Cancel just disposes it.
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
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;

/**
 * The BrowsevAppDialog is the dialog to select a different vApp from the
 * vCloud server in the restore pane. The selection is copied into the
 * VCloudAlternatevAppOptionsPanel.
 *
 */
public class BrowsevAppDialog extends CommonBaseDialog
		implements LocalizedConstants {

	private String orgName = null;
	private JPanel treePanel = null;

	/* Also for searching vApp */
	private CommonImageButton searchButton = null;
	/**
	 * These three are created in init() before buildSearchPanel runs, because the search panel
	 * adds them as they stand.
	 */
	private CommonTextField txtvAppName = null;
	private JVLabel lblSearchLabel = null;
	private Dialog parent = null;
	private String selectedvApp = null;
	private String selectedvDC = null;
	/**
	 * Compared against VCLOUD_NODE_TYPE_VAPP in validateSelection; it is 0 until
	 * setSelectedNodetype is called.
	 */
	private int selectedNodetype;

	private VCloudServerInfo.ChildNode orgInfo = null;

	/**
	 * The fields are assigned before init() because init builds the tree pane from orgInfo. pack()
	 * comes last so the window is sized to the laid-out components.
	 */
	public BrowsevAppDialog(Dialog parent, String title,
			String orgName, VCloudServerInfo.ChildNode info) {
		super(parent, title, true, null);
		this.orgName = orgName;
		this.parent = parent;
		orgInfo = info;
		init();
		pack();
	}

	public void init() {

		setResizable(true);
		setLayout(new GridBagLayout());

		/* Vapp tree view */
		treePanel = new VCloudvAppTreePane(this, orgInfo);
		txtvAppName = new CommonTextField(25);
		lblSearchLabel = new JVLabel(vCloud_vAppSearchLabel);
		searchButton = new CommonImageButton(Vsphere_searchEsxServerLabel);

		// Each addTo call uses gridY and then increments it, stacking the search panel, tree,
		// separator and buttons in rows 0 to 3. Only the tree row has a vertical weight of 1.0, so
		// it alone takes extra height when the dialog is resized.
		int gridY = 0;

		/* Search pane* */
		JPanel vAppSearchPanel;
		vAppSearchPanel = buildSearchPanel();

		GUIHelper.addTo(this, vAppSearchPanel, 0, gridY++, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 5, 0, 5), 0, 0);
		GUIHelper.addTo(this, treePanel, 0, gridY++, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 2, 5), 0, 0);

		JSeparator sep = new JSeparator();
		GUIHelper.addTo(this, sep, 0, gridY++, 1, 1, 1.0, 0.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);

		JPanel buttonsPanel = buildButtonsPanel();
		GUIHelper.addTo(this, buttonsPanel, 0, gridY++, 1, 1, 1.0, 0.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);

	}

	public JPanel buildSearchPanel() {
		JPanel vAppSearchPanel = new JPanel();
		vAppSearchPanel.setLayout(new GridBagLayout());

		GUIHelper.addTo(vAppSearchPanel, lblSearchLabel, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
				new Insets(5, 5, 5, 5), 0, 0);

		GUIHelper.addTo(vAppSearchPanel, txtvAppName, 1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0);

		GUIHelper.addTo(vAppSearchPanel, searchButton, 2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0);

		// The search uses the text as it stands when the button is clicked, not as it is typed.
		searchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String vAppName = txtvAppName.getText();
				executeSearch(vAppName);
			}
		});

		return vAppSearchPanel;
	}

	/**
	 *
	 * Performs the actual search in the tree for node with matching name.
	 *
	 * @param vAppName
	 */
	private void executeSearch(String vAppName) {
		// Text that Util.isBlank reports as blank is ignored, and the tree and its selection are
		// left as they are.
		if (Util.isBlank(vAppName)) {
			return;
		}
		((VCloudvAppTreePane) treePanel).executeSearch(vAppName);
	}

	public JPanel buildButtonsPanel() {
		return createButtonPanel(true, false);
	}

	protected void helpButton_clicked() {
		Util.showHelpTopic("Client", "VCLOUD_BROWSE_VAPP_DIALOG",
				Util.getWindow(this));
	}

	protected void cancelButton_clicked() {
		super.cancelButton_clicked();
		dispose();
	}

	/**
	 *
	 * When you select a vApp the name is copied in the restore pane
	 *
	 *
	 */
	protected void okButton_clicked() {

		boolean result = validateSelection();
		if (result) {
			// Precondition: parent must be a VsphereRestoreWizard whose current panel is a
			// VCloudAlternatevAppOptionsPanel; otherwise these casts throw ClassCastException.
			VCloudAlternatevAppOptionsPanel panel =
					(VCloudAlternatevAppOptionsPanel)
							((VsphereRestoreWizard) parent).getCurrentPanel();
			panel.setvAppNameTextField(selectedvApp);
			panel.setvDCName(selectedvDC);
			// Reuses the cancel path to close the dialog, so the superclass cancel handling runs
			// and then dispose().
			cancelButton_clicked();
		}
	}

	/**
	 *
	 * Checks if a vApp is selected.Else throw an attention dialog and return
	 * false.
	 *
	 * @return false or true
	 */
	public boolean validateSelection() {
		// Rejects a null or whitespace-only name. It also rejects a node of any type other than a
		// vApp, even when its name is non-empty.
		if ((selectedvApp == null) || (selectedvApp.trim().equals(""))
				|| (getSelectedNodetype() != BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP)) {
			final String bt[] = new String[]{BT_OK};
			AttentionDialog attentionDialog = new AttentionDialog(
					Util.getFrame(this),
					LB_Wizard_vApp_Invalid_SelectionMsg, bt, 230, 115, false);
			attentionDialog.setTitle(Vsphere_popupDialogTitle);
			AttentionDialog.resizeDialog(attentionDialog);
			attentionDialog.setVisible(true);
			// Returning false makes okButton_clicked do nothing further, so the dialog stays open
			// for another choice.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Set the value of selectedvApp.
	 *
	 * @param selectedvApp The selectedvApp to set.
	 */
	public void setSelectedvApp(String selectedvApp) {
		this.selectedvApp = selectedvApp;
	}

	/**
	 * Get the value of selectedvApp.
	 *
	 * @return Returns the selectedvApp.
	 */
	public String getSelectedvApp() {
		return selectedvApp;
	}

	public void setSelectedvDC(String selectedvDC) {
		this.selectedvDC = selectedvDC;
	}

	public String getSelectedvDC() {
		return selectedvDC;
	}

	public int getSelectedNodetype() {
		return selectedNodetype;
	}

	public void setSelectedNodetype(int selectedNodetype) {
		this.selectedNodetype = selectedNodetype;
	}
}
