package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * A listener for receiving elements from a NetBackup backup policy.
 * 
 */
public interface ClassElementsListener {
    /**
     * Next element parsed from the bppllist command output.
     * @param leafNode Node that contains the data.
     * @param parentNode Parent node of the element.
     */
    public void nextElement(BackupPolicyEndNode leafNode, BackupPolicyLeafNode parentNode);

    /**
     * Next warning parsed from the bppllist command output.
     * @param warning Warning parsed from the output.
     * @param parentNode associated node.
     */
    public void parseWarning(CommandOutputException warning, BackupPolicyLeafNode parentNode);

    /**
     * Next error parsed from the bppllist command output.
     * @param error Error parsed from the output.
     * @param parentNode associated node.
     */
    public void parseError(CommandOutputException error, BackupPolicyLeafNode parentNode);
}
