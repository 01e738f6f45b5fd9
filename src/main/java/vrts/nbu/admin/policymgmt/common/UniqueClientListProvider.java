package vrts.nbu.admin.policymgmt.common;

import java.util.Collection;

import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * UniqueClientListProvider provides unique client list.
 */
public interface UniqueClientListProvider {

    /**
     * Gets the unique client list
     * 
     * @param classCollection The ClassCollection.
     * @param currentView     Current backup policies view.
     * @return Unique client list.
     */
    public Collection getUniqueClientList(ClassCollection classCollection, BackupPoliciesView currentView);
}
