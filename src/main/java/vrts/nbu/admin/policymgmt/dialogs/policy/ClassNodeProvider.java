/*
 * Supplies a class node on demand through its single abstract method.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import vrts.nbu.admin.policymgmt.common.node.ClassNode;

public abstract interface ClassNodeProvider
{
	/**
	 * EditClassElementsPanel calls this on every getClassNode request rather than caching the
	 * result, so each call sees the node returned now.
	 */
	public abstract ClassNode getCurrentClassNode();
}
