/*
 * Abstract tree node that is both a BackupPolicyParentNode and a ViewTreeLeafNode. Both
 * constructors forward the optional name to the parent-node constructor and then call the empty
 * private initialize.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;

/**
 *         Leaf node for the policies tree
 */
public abstract class BackupPolicyLeafNode
    extends BackupPolicyParentNode implements ViewTreeLeafNode {

    public BackupPolicyLeafNode() {
        super();
        initialize();
    }

    public BackupPolicyLeafNode(String name) {
        super(name);
        initialize();
    }

    private void initialize() {
    }
}
