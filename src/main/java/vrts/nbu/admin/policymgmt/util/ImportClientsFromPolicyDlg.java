/*
 * A resizable dialog for importing clients by policy, with a PolicyTable on top and an
 * include/exclude client panel below; both are given this dialog so they can call back into it.
 * Callers fill the panels through the update methods, and the OK button stays disabled until
 * toggleOkButton enables it. On OK, the panel's selected items go unchanged to the parent's
 * processImportedClients, and then the parent and this dialog are disposed.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.liveupdate.ImportClientsBaseDlg;

public class ImportClientsFromPolicyDlg extends CommonBaseDialog {
	
	private JPanel topPanel = null;
	private ClientsIncludeExclude bottomPanel = null;
	/**
	 * Must be an ImportClientsBaseDlg at runtime, because okButton_clicked casts it to that type.
	 */
	private CommonDialog parent = null;
	private JSeparator seperator;
	
	public ImportClientsFromPolicyDlg(CommonDialog txParentFrame, boolean acceptButton, String title) {
		super(txParentFrame,title, acceptButton, null);
		parent = txParentFrame;
	}
	
	public void init() {
		setSize(new Dimension(700, 500));
		setResizable(true);
		setLayout(new GridBagLayout());
		seperator = new JSeparator(JSeparator.HORIZONTAL);
		bottomPanel = new ClientsIncludeExclude(false, this);
		
		topPanel = new PolicyTable(this);
		
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		
		// The policy table spans three columns and has vertical weight 1.0, like the client panel
		// below it, so the two share any extra height on resize.
		GUIHelper.addTo(tempPanel, topPanel, 0, 0, 3, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 1, 1);
		
		GUIHelper.addTo(tempPanel, bottomPanel, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 1, 1);
		
		GUIHelper.addTo(tempPanel, seperator, 0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 10, 5, 10), 0, 0);
		
		GUIHelper.addTo(this,tempPanel ,0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
				new Insets(0,0,0,0),1,1);
		
		GUIHelper.addTo(this,createButtonPanel(true,false),0,1,3,1,1.0,0.0,GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL,new Insets(5,5,10,10),0,0);
		
		setDefaultButton(okButton_);
		okButton_.setEnabled(false);
	}
	
	/**
	 * Both list getters read directly from the client panel, so init must have run first, since
	 * bottomPanel is null until then.
	 */
	public ArrayList getSelectedList() {
		return bottomPanel.getSelectedModelList();
	}
	
	public ArrayList getAvlList() {
		return bottomPanel.getAvlModelList();
	}
	
	public void updateBottomModel(Vector entitySelectedList){
		bottomPanel.updateModel(entitySelectedList);
	}
	
	public void updateClientModel(Vector entityList) {
		((PolicyTable) topPanel).updateModel(entityList);
	}
	
	public void updateBottomSelectedModel(Vector entitySelectedList){
		bottomPanel.updateselectedModel(entitySelectedList);
	}

	protected void okButton_clicked() {
		setCursor(WAIT_CURSOR);
		
		((ImportClientsBaseDlg) parent).processImportedClients(bottomPanel.getSelectedModelItems());
		
		fireActionPerformed("OK");
		// The parent is disposed before this dialog here, the reverse of the order in the file
		// import dialog.
		parent.dispose();
		dispose();
	}

	public void helpButton_clicked() {
		String helpTag = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_POLICY";
		Util.showHelpTopic("Main", helpTag, Util.getWindow(this));
	}

	public void toggleOkButton(boolean enable) {
		okButton_.setEnabled(enable);	
	}

	public void setBusyCursor() {
		bottomPanel.setBusyCursor();
	}
}
