/*
 * Turns a command into an addNewChild call on the instances collection of the class node reached
 * from the first returned node. It is built with the NEW_CLIENT button, icon and key, and asks the
 * consumer for nodes under NEW_CLIENT.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
NewInstanceAdapter
    extends OperationAdapter 
    implements Icons {

    public
    NewInstanceAdapter(OperationConsumer consumer) {
	super(NEW_CLIENT_BUTTON, NEW_CLIENTS_ICON, NEW_CLIENT, consumer);
    }

    public void 
    processCommand(ActionEvent e) {
	if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
	    Debug.println(this, 
			  OPERATION_ADAPTER_DEBUG_LEVEL, 
			  "processCommand: " + e);

	BackupPolicyNode nodes[] = consumer.getOperationNodes(e, NEW_CLIENT);

	ClassNode cNode = null;

	if (nodes != null && nodes.length > 0) {
	    cNode = nodes[0].getClassNode();
	}

	// A null class node, or no nodes at all, ends the command without action.
	if (cNode != null) {
	    cNode.getInstances().addNewChild(consumer.getOperationDelegate(),
				      consumer.getView());
	}
    }
}
