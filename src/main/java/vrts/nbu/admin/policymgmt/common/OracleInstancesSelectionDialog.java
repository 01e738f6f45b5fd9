/*
 * Lets the user choose Oracle instances through a dialog that pairs an instance-group tree, built
 * with false, with the two-model selectable instance table, under a fixed help topic. The
 * selection passes through the tree panel: setSelectedInstances preloads it, while
 * getSelectedInstances and getDeletedInstances read it back. OK fires "OK" to the listener.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class OracleInstancesSelectionDialog extends TreeTableSelectableBaseDialog {

    public OracleInstancesSelectionDialog(Dialog parent, BackupPoliciesView activeView, String title, boolean modal, ActionListener listener) {
        super(parent, activeView, title, modal, listener, new OracleInstanceGroupTree(false), new OracleInstancesSelectableTable());
        setHelpTopicInfo(new HelpTopicInfo("Main", "HSIDD_POLICY_ORACLE_INSTANCE_SELECT_DLG"));
    }

    public OracleInstancesSelectionDialog(Frame parent, BackupPoliciesView activeView, String title, boolean modal, ActionListener listener) {
        super(parent, activeView, title, modal, listener, new OracleInstanceGroupTree(false), new OracleInstancesSelectableTable());
        setHelpTopicInfo(new HelpTopicInfo("Main", "HSIDD_POLICY_ORACLE_INSTANCE_SELECT_DLG"));
    }

    public void setSelectedInstances(ArrayList<OracleInstanceInfo> newObjects) {
        getTreePanel().setSelectedObjects(newObjects);
    }

    public List<OracleInstanceInfo> getDeletedInstances() {
        // The tree panel's list is cast to a list of OracleInstanceInfo without checking its
        // elements; a wrong element type fails only when that element is read.
        return (List<OracleInstanceInfo>) getTreePanel().getDeletedObjects();
    }

    public List<OracleInstanceInfo> getSelectedInstances() {
        return (List<OracleInstanceInfo>) getTreePanel().getSelectedObjects();
    }

    protected void okButton_clicked() {
        this.fireActionPerformed("OK");
    }
}
