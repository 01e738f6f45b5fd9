package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Also a PortalExceptionListener, so implementers handle failures too. UserGroupDelegate reports
 * new groups through userGroupRefreshed, not userGroupAdded.
 */
public interface UserGroupModelListener extends PortalExceptionListener {

    /**
     * User group has been added
     * @param ugme Contains the event for user groups
     */
    void userGroupAdded(UserGroupModelEvent ugme);
    

    /**
     * User group has been removed
     * @param ugme Contains the event for user groups
     */
    void userGroupDeleted(UserGroupModelEvent ugme);
        
    /**
     * User group has been changed
     * @param ugme Contains the event for user groups
     */
    void userGroupChanged(UserGroupModelEvent ugme);
        
        
    /**
     * User group information has refreshed
     * @param ugme Contains the event for user groups
     */
    void userGroupRefreshed(UserGroupModelEvent ugme);
}
