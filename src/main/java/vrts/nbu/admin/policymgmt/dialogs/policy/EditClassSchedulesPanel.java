/*
 * Schedules tab of the policy dialog. It reuses the list panel from EditClassElementsPanel with a
 * schedule column model, and takes the class node's schedules as its parent node. The constructor
 * wires New, Delete and Change actions, makes Change respond to double-clicks, then lays out the
 * table and main panels.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.table.DialogScheduleListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class EditClassSchedulesPanel extends EditClassElementsPanel 
    implements LocalizedString, NBUHelpConstants {


    // -----------------------------------------------------------------
    //
    // Constructors
    //
    // -----------------------------------------------------------------

    public EditClassSchedulesPanel(OperationDelegate operationDelegate, 
                                   BackupPoliciesView policiesView, 
                                   ClassNodeProvider classNodeProvider) {
        // The schedule column model passed here decides which columns the shared list table shows
        // for each schedule row.
        super(operationDelegate, policiesView, classNodeProvider,
              new DialogScheduleListColumnModel());
        // actionAdapter is assigned inside the array initializer, so one ChangeAdapter instance
        // serves as both the Change action and the double-click action. It is non-null by the time
        // registerDoubleClickAction runs.
        ChangeAdapter actionAdapter = null;
        setActions(new OperationAdapter[] {
            new NewAdapter(this),
            new DeleteAdapter(this),
            actionAdapter = new ChangeAdapter(this) });
        registerDoubleClickAction(actionAdapter);
        addComponents();
    }


    // -----------------------------------------------------------------
    //
    // Private Methods
    //
    // -----------------------------------------------------------------

    private void addComponents() {
        addTablePanel();
        addMainPanel();
    }


    // -----------------------------------------------------------------
    //
    // Public Methods
    //
    // -----------------------------------------------------------------

    /**
     * @see EditClassElementsPanel#getParentNode
     */
    public BackupPolicyLeafNode getParentNode() {
        // With no class node yet, this returns null instead of calling getSchedules on null.
        if(getClassNode() != null) {
            return getClassNode().getSchedules();
        }
        return null;
    }

    /**
     * @return true
     * @see EditClassOptionalTabPanel#isApplyButtonAllowed
     */
    public boolean isApplyButtonAllowed() {
        return true;
    }

    /**
     * @see HelpHandler#getHelpID
     */
    public String getHelpID() {
        return "BPMSchedulesTabHelp";
    }
 
}
