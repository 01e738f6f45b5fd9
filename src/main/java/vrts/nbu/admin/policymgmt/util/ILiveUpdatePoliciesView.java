package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * ILiveUpdatePoliciesView defines the interface used to gain access to common operations
 * for a BackupPoliciesView which may process live update events received from the server.
 * The ILiveUpdatePoliciesView encapsulates access to all modules that implement
 * this interface.
 */

public interface ILiveUpdatePoliciesView extends BackupPoliciesView {

    /**
     * Add a policy information object to a model
     */
    public void addToModel(PolicyInfo pi);
    
    /**
     * Update a policy information object in a model
     */
    public void updateModel(PolicyInfo pi);

}
