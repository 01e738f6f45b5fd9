/*
 * Turns a new-policy command into an addNewChild call on the class collection obtained from the
 * first returned node, passing the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
NewPolicyAdapter
    extends OperationAdapter 
    implements Icons {
	public
	NewPolicyAdapter(OperationConsumer consumer) {
		super(NEW_POLICY_BUTTON, NEW_POLICYS_ICON, NEW_POLICY, consumer);
	}

	public void
	processCommand(ActionEvent e) {
		if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
			Debug.println(this, 
						  OPERATION_ADAPTER_DEBUG_LEVEL, 
						  "processCommand: " + e);

		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, NEW_POLICY);

		ClassCollection classCollection = null;
		// Only the first node is consulted, and only to obtain its class collection.
		if (nodes != null && nodes.length > 0) {
			classCollection = nodes[0].getClassCollection();
		}

		// Null nodes, an empty array or a node without a class collection all end the command
		// without action.
		if (classCollection != null) {
			classCollection.addNewChild(consumer.getOperationDelegate(),
								 consumer.getView());
		}
	}
}
