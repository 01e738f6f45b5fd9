/*
 * Routes an insert command to the first node returned for the INSERT key, which is given the whole
 * node array plus the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
InsertAdapter
    extends OperationAdapter 
    implements Icons {
	public
	InsertAdapter(OperationConsumer consumer) {

		super(INSERT_ELLIPSE_BUTTON, INSERTS_ICON, INSERT, consumer);
	}

	public void
	processCommand(ActionEvent e) {
		if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
			Debug.println(this, 
						  OPERATION_ADAPTER_DEBUG_LEVEL, 
						  "processCommand: " + e);

		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, INSERT);

		// Guards against a null or empty result so nodes[0] is never read out of bounds.
		if (nodes == null || nodes.length <= 0) {
			return;
		}

		nodes[0].insert(consumer.getOperationDelegate(), 
						nodes, 
						consumer.getView());
	}
}
