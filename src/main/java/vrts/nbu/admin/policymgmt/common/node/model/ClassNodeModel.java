package vrts.nbu.admin.policymgmt.common.node.model;

/**
 * Declares common operations supported by the model backing the Class
 * node of all kinds of INFO policies.
 *
 */
public interface ClassNodeModel {

    /**
     * Get the name of the policy.
     *
     * @return The name of the policy.
     */
    public String getPolicyName();

    /**
     * Set the name of the policy which this node represents.
     *
     * @param inPolicyName The name of the policy.
     */
    public void setPolicyName(String inPolicyName);
}
