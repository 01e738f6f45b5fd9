/*
 * Dialog that hosts an OracleInstanceGroupsSelectableTable above an OK/Cancel/Help button row and
 * forwards the selection calls to it. The caller passes the baseline groups with
 * setSelectedInstanceGroups and calls refreshPanel to trigger the fetch. After OK it can read the
 * added and removed groups through the two getters, which compare the table's rows with that
 * baseline.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class OracleInstanceGroupsSelectionDialog extends CommonBaseDialog {

	private OracleInstanceGroupsSelectableTable tablePanel;
	private BackupPoliciesView activeView_;
	
	public OracleInstanceGroupsSelectionDialog(Dialog parent, String title, boolean modal,
    										   ActionListener actionListener,
    										   BackupPoliciesView activeView) {
        super(parent, title, modal, actionListener);
        activeView_ = activeView;
        initComponents();
    }

	public OracleInstanceGroupsSelectionDialog(Frame parent, String title, boolean modal,
    										   ActionListener actionListener,
    										   BackupPoliciesView activeView) {
        super(parent, title, modal, actionListener);
        activeView_ = activeView;
        initComponents();
    }	
	
	/**
	 * The table gets weighty 1.0 so it takes any extra height, while the button panel at weighty 0
	 * keeps its preferred height; pack then sizes the dialog to both.
	 */
	private void initComponents() {
        tablePanel = new OracleInstanceGroupsSelectableTable(activeView_,this);
        setLayout(new GridBagLayout());
		GUIHelper.addTo(this, tablePanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
        		GridBagConstraints.BOTH, new Insets(0,5,0,5), 0, 0);		
		

		GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 1.0, 0,GridBagConstraints.NORTHWEST,
        		GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0);
		 this.setHelpTopicInfo("HSIDD_POLICY_ORALCE_INSTANCE_GROUP_SELECT_DLG");
		 pack();
	}	
	
	private JPanel buildControlButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "help", "none", "none", 0);
    }
	
	/**
	 * Fetches only while the table has not finished loading, so a reopened dialog keeps its rows
	 * and a failed fetch is retried. The table's refresh callback handles the cursor when results
	 * arrive, so resetting it here only ends this method's own wait.
	 */
	public void refreshPanel() {
        setWaitCursor(true);
        if (!tablePanel.isTableLoaded()) {
        	tablePanel.initTable();
        }
        setWaitCursor(false);

	}
	
	public BackupPoliciesView getActiveView() {
		return activeView_;
	}

	public void setSelectedInstanceGroups(ArrayList<OracleInstanceGroupsInfo> objects) {
		tablePanel.setSelectedObjects(objects);
	}

	public OracleInstanceGroupsInfo[] getSelectedInstanceGroups() {
		return tablePanel.getSelectedObjects();
	}
	
	public OracleInstanceGroupsInfo[] getDeletedInstanceGroups() {
		return tablePanel.getDeletedObjects();
	}	
	
	
	/**
	 * Only notifies the action listener with the OK command; this method does not read the table
	 * itself.
	 */
	@Override
	protected void okButton_clicked() {
        fireActionPerformed("OK");
    }

	@Override
	protected void helpButton_clicked() {
        // helpTopicInfo is set in initComponents, so this is normally non-null.
        if (helpTopicInfo != null) {
        	Util.showHelpTopic(helpTopicInfo.helpSet,helpTopicInfo.helpTopic, Util.getWindow(this));
        }			
	}	
}
