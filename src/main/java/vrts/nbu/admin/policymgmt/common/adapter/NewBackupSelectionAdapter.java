/*
 * Turns a new-backup-selection command into an addNewChild call on the files collection of the
 * class node reached from the first returned node.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
NewBackupSelectionAdapter
    extends OperationAdapter 
    implements Icons {

    public
    NewBackupSelectionAdapter(OperationConsumer consumer) {
	super(NEW_BACKUP_SELECTION_BUTTON, NEW_BACKUP_SELECTIONS_ICON, NEW_BACKUP_SELECTION, consumer);
    }

    public void 
    processCommand(ActionEvent e) {
	if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
	    Debug.println(this, 
			  OPERATION_ADAPTER_DEBUG_LEVEL, 
			  "processCommand: " + e);

	BackupPolicyNode nodes[] = consumer.getOperationNodes(e, NEW_BACKUP_SELECTION);

	ClassNode cNode = null;

	// Only the first node is consulted, and only to reach its class node.
	if (nodes != null && nodes.length > 0) {
	    cNode = nodes[0].getClassNode();
	}

	// When getClassNode returns null, or no nodes came back, the command ends without action.
	if (cNode != null) {
	    cNode.getFiles().addNewChild(consumer.getOperationDelegate(),
				      consumer.getView());
	}
    }
}
