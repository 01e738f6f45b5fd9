/*
 * Abstract tree node that derives directly from BackupPolicyNode. Both constructors forward to the
 * matching super constructor and then run the empty private initialize.
 */
package vrts.nbu.admin.policymgmt.common.node;

/**
 *         Leaf node for the policies tree
 */
public abstract class BackupPolicyEndNode extends BackupPolicyNode {
    public BackupPolicyEndNode() {
        super();
        initialize();
    }

    public BackupPolicyEndNode(String name) {
        super(name);
        initialize();
    }

    private void initialize() {
    }
}
