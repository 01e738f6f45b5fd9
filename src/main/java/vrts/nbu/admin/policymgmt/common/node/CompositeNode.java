/*
 * Abstract parent node whose subclasses decide which nodes may be added, and whose double-click
 * triggers no operation.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

public abstract class CompositeNode extends BackupPolicyParentNode {
	
    public CompositeNode(String name) {
        super(name);
    }
    
    public abstract boolean canAddNode(BackupPolicyNode node);
    
	/**
	 * Overrides superclass method to return null.
	 */
	public OperationKey getDoubleClickOperation() {
	    return null;
	}    
}
