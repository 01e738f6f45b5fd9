package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class
ChangePropertiesAdapter
	extends OperationAdapter
	implements LocalizedString
{
	/**
	* default constructor that takes <CODE>OperationConsumer</CODE> as argument
	 * @param consumer the {@link OperationConsumer} instance. 
	 */
	public
	ChangePropertiesAdapter(OperationConsumer consumer) {
		// No icon is given, so the command is built with a null icon.
		super(FROZEN_IMAGE_BUTTON, CHANGE_PROPERTIES, consumer);
	}

	/** 
	 * Template method which performs actual handlebar command.
	 * @param e the {@link ActionEvent} instance.
	 */
	public void 
	processCommand(ActionEvent e) {
		if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
			Debug.println(this, 
						  OPERATION_ADAPTER_DEBUG_LEVEL, 
						  "processCommand: " + e);

		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, 
													CHANGE_PROPERTIES);

		// A null or empty selection does nothing; otherwise the first node applies the property
		// change and receives every selected node.
		if (nodes != null && nodes.length > 0) {
			nodes[0].changeProperties(consumer.getOperationDelegate(), 
								nodes, 
								consumer.getView());
		}
	}
}
