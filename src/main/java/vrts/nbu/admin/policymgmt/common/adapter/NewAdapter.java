/*
 * Routes a new-item command to the first node returned for the NEW key, whose addNewChild receives
 * the full node array, the consumer's delegate and its view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
NewAdapter
    extends OperationAdapter 
    implements Icons {
	public
	NewAdapter(OperationConsumer consumer) {
		super(NEW_ELLIPSE_BUTTON, NEWS_ICON, NEW, consumer);
	}

	public void 
	processCommand(ActionEvent e) {
		if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
			Debug.println(this, 
						  OPERATION_ADAPTER_DEBUG_LEVEL, 
						  "processCommand: " + e);

		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, NEW);

		// With nothing returned, the method exits instead of indexing an empty array.
		if (nodes == null || nodes.length <= 0) {
			return;
		}

		nodes[0].addNewChild(consumer.getOperationDelegate(), 
							nodes, 
							consumer.getView());
	}
}
