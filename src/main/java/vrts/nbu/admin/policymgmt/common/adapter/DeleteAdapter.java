/*
 * Routes a delete command to the first node the consumer returns for the DELETE key, handing it
 * the full node array, the delegate and the view; a null or empty result does nothing.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
DeleteAdapter
    extends OperationAdapter 
    implements Icons {
	public
	DeleteAdapter(OperationConsumer consumer) {
		super(DELETE_BUTTON, DELETES_ICON, DELETE, consumer);
	}

	public void
	processCommand(ActionEvent e) {
		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, DELETE);

		if (nodes == null || nodes.length <= 0) {
			return;
		}

		nodes[0].delete(consumer.getOperationDelegate(), 
						nodes, 
						consumer.getView());
	}
}
