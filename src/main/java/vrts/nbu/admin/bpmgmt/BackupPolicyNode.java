package vrts.nbu.admin.bpmgmt;

/**
 * A named element of the policies (a policy, schedule or client name) as the older policy model
 * hands it out.
 */
public class BackupPolicyNode
{
    private final String nodeString_;

    public BackupPolicyNode(String nodeString)
    {
        nodeString_ = nodeString;
    }

    public String getNodeString()
    {
        return nodeString_;
    }

    public String toString()
    {
        return nodeString_;
    }
}
