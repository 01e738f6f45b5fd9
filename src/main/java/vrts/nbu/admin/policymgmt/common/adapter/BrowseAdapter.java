/*
 * Routes a browse-and-add command to the first node the consumer returns for the BROWSE_N_ADD key,
 * passing only the consumer's delegate and view and not the node array.
 */
package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.Icons;

public class
BrowseAdapter 
    extends OperationAdapter 
    implements Icons {
	public
	BrowseAdapter(OperationConsumer consumer) {
		super(BROWSE_N_ADD_BUTTON, NEWS_ICON, BROWSE_N_ADD, consumer);
	}

	public void
	processCommand(ActionEvent e) {
		if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
			Debug.println(this, 
						  OPERATION_ADAPTER_DEBUG_LEVEL, 
						  "processCommand: " + e);

		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, BROWSE_N_ADD);

		// A null or empty result means there is nothing to act on, so the command is dropped.
		if (nodes == null || nodes.length <= 0) {
			return;
		}

		nodes[0].browseNAddNewChild(consumer.getOperationDelegate(), 
								consumer.getView());
	}
}
