package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Model for the class node of BP policies.
 *
 */
public class ClassNodeInfoModel implements ClassNodeModel {

    /**
     * The underlying info object from which this model will fetch and update
     * details to be displayed by the view.
     */
    private PolicyInfo info_;

    /**
     * Default constructor.
     */
    public ClassNodeInfoModel() {
        // Passes null so the other constructor supplies a fresh PolicyInfo.
        this(null);
    }

    /**
     * Construct from a PolicyInfo object.
     *
     * @param inInfo A PolicyInfo object containing the policy information.
     */
    public ClassNodeInfoModel(PolicyInfo inInfo) {
        // A null argument gets a fresh PolicyInfo. This means info_ is never null and the name
        // accessors need no check.
        if (inInfo == null) {
            info_ = new PolicyInfo("");
        } else {
            // Kept by reference, not copied, so setPolicyName on this model changes the caller's
            // PolicyInfo.
            info_ = inInfo;
        }
    }

    /**
     * Get the PolicyInfo object which this model represents.
     *
     * @return PolicyInfo object represented by this model.
     */
    public PolicyInfo getInfo() {
        return info_;
    }

    /**
     * Set the PolicyInfo object represented by this model to a new value.
     *
     * @param inInfo The PolicyInfo object containing new information to be
     *               represented by this model.
     */
    public void setInfo(PolicyInfo inInfo) {
        // Rejects null to keep the rule set up by the constructors that info_ is never null.
        if (inInfo == null) {
            throw new NullPointerException(
                "PolicyInfo cannot be null for model");
        }
        info_ = inInfo;
    }

    /** @see ClassNodeModel#getPolicyName */
    public String getPolicyName() {
        return info_.getPolicyName();
    }

    /** @see ClassNodeModel#setPolicyName */
    public void setPolicyName(String inPolicyName) {
        info_.setPolicyName(inPolicyName);
    }


}
