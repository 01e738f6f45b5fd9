package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

public class
PreviewInstancesAdapter
extends OperationAdapter {
	/**
	 * default constructor that takes an instance of 
	 * <CODE>OperationConsumer</CODE> as argument.
	 * @param consumer the {@link OperationConsumer} instance.
	 */
	public
	PreviewInstancesAdapter(OperationConsumer consumer) {
		// Fixes the operation key to PREVIEW_INSTANCES; the private constructor keeps callers from
		// supplying another key.
		this(OperationKey.PREVIEW_INSTANCES, consumer);
	}

	private
	PreviewInstancesAdapter(OperationKey key, OperationConsumer consumer) {
		// No icon is given, so the command is built with a null icon.
		super(LocalizedString.PREVIEW_INSTANCES_BUTTON, key, consumer);
	}

	/** 
	 * Template method which performs actual handlebar command.
	 * @param e the {@link ActionEvent} instance.
	 */
	protected void 
	processCommand(ActionEvent e) {
		if (Debug.doDebug(OPERATION_ADAPTER_DEBUG_LEVEL))
			Debug.println(this, 
						  OPERATION_ADAPTER_DEBUG_LEVEL, 
						  "processCommand: " + e);

		BackupPolicyNode nodes[] = consumer.getOperationNodes(e, 
													PREVIEW_INSTANCE);

		// A null or empty result does nothing; only the first node previews, and the rest of the
		// selection is not passed on.
		if (nodes != null && nodes.length > 0) {
			nodes[0].previewInstance(consumer.getOperationDelegate(), 
								consumer.getView());
		}
	}
}
