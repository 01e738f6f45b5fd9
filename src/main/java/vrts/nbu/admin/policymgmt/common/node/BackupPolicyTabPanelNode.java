package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * this abstract class is the base of the nodes that represent a tab of the
 * policy detail panel.
 */
public abstract class BackupPolicyTabPanelNode extends BackupPolicyLeafNode {

	// Tab type constants
	public static final int ATTRIBUTES_TAB 		= 0;
	/**
	 * Values are indexes of the tabs on the policy detail panel.
	 */
	public static final int BACKUPSELECTION_TAB 	= 1;
	public static final int CLIENT_TAB 			= 2;
	public static final int SCHEDULE_TAB 			= 3;
	public static final int INSTANCES_TAB 		= 4;
	/**
	 * INSTANCES_TAB, INSTANCE_GROUPS_TAB and OTHER_EXTRA_TAB share the value 4. A switch on
	 * getTabType() cannot hold separate cases for them.
	 */
	public static final int INSTANCE_GROUPS_TAB 	= 4;
	public static final int OTHER_EXTRA_TAB 		= 4;

	/**
	 *
	 * This is the default constructor.
	 *
	 */
	public BackupPolicyTabPanelNode() {
		super();
	}

	/**
	 *
	 * This is the constructor with name of the object.
	 *
	 * @param name The name of the object.
	 */
	public BackupPolicyTabPanelNode(String name) {
		super(name);
	}

	// Override
	/**
	 *
	 * This method is to handle the change operation for this node
	 * by delegating the change of the class.
	 *
	 */
	public void change(OperationDelegate operDelegate, BackupPolicyNode[] nodes, final BackupPoliciesView policyView, boolean calledFromToolBar) {
		// Every tab node is changed by changing its class. The nodes array and the toolbar flag
		// are not used.
		operDelegate.changeClass(this, policyView);
	}

	// Abstract Methods
	/**
	 *
	 * @return The TabType for the node for the detail panel.
	 */
	public abstract int getTabType();

} // end of class
