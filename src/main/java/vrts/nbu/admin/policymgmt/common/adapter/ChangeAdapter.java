/*
 * Routes a change command to the first node returned for the CHANGE key, which receives the full
 * node array along with the consumer's delegate and view.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
ChangeAdapter
    extends OperationAdapter 
    implements Icons {
	public 
	ChangeAdapter(OperationConsumer consumer) {
		this(CHANGE_ELLIPSE_BUTTON, consumer); 
	}

	/**
	 * Lets code in this package reuse the change behavior under another command name, while the
	 * icon and the CHANGE key stay fixed.
	 */
	ChangeAdapter(String commandName, OperationConsumer consumer) {
		super(commandName, CHANGES_ICON, CHANGE, consumer);
	}

	public void 
	processCommand(ActionEvent e) {
		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, CHANGE);

		if (nodes == null || nodes.length <= 0) {
			return;
		}

		nodes[0].change(consumer.getOperationDelegate(), 
						nodes, 
						consumer.getView());
	}
}
