package vrts.nbu.admin.policymgmt.common.adapter;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Action;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * Supplies the nodes, delegate and view an adapter needs, and receives its property change events.
 * Adapters treat a null or empty node array as nothing to do and act through element 0.
 */
public interface OperationConsumer {
	/**
	 * This method is defined to return all nodes on which command execution 
	 * should be performed.
	 * @param evt the {@link ActionEvent} an event.
	 * @param key the {@link OperationKey} instance. Specifies the operation
	 * type to be performed on node.
	 * @return an array of type {@link BackupPolicyNode} where operation to be
	 *  performed on element one (at index 0) and other on elements at index 1 
	 *  and onwards.
	 */
	public BackupPolicyNode[] 
		getOperationNodes(ActionEvent evt, OperationKey key);

	/**
	 * Returns <CODE>OperationDelegate</CODE> instance.
	 * @return an instance of {@link OperationDelegate}.
	 */
	public OperationDelegate 
		getOperationDelegate();

	/**
	 * Returns caller's view. 
	 * @return an instance of {@link BackupPoliciesView}.
	 */
	public BackupPoliciesView
		getView();

	/**
	 * Handles an operation's property change event.
	 * @param evt the {@link PropertyChangeEvent} instance.
	 * @param key the {@link OperationKey} constant.
	 * @param origin the {@link Action} instance that dispatched event. 
	 */
	public void 
	processOperationPropertyChangeEvent(PropertyChangeEvent evt, 
										OperationKey key, 
										Action   origin);
}
