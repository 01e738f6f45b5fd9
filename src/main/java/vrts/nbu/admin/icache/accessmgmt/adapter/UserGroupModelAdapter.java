package vrts.nbu.admin.icache.accessmgmt.adapter;

/**
 * Sends all four user group callbacks to modelChanged. Subclasses still have to implement the
 * portal exception callback inherited from PortalExceptionListener.
 */
public abstract class UserGroupModelAdapter implements UserGroupModelListener {

    /**
     * User group has been added
     * @param ugme Contains the event for user groups
     */
    public void userGroupAdded(UserGroupModelEvent ugme) {
        modelChanged(ugme);
    }
    

    /**
     * User group has been removed
     * @param ugme Contains the event for user groups
     */
    public void userGroupDeleted(UserGroupModelEvent ugme) {
        modelChanged(ugme);
    }

        
    /**
     * User group has been changed
     * @param ugme Contains the event for user groups
     */
    public void userGroupChanged(UserGroupModelEvent ugme) {
        modelChanged(ugme);
    }
        

    /**
     * User group information has refreshed
     * @param ugme Contains the event for user groups
     */
    public void userGroupRefreshed(UserGroupModelEvent ugme) {
        modelChanged(ugme);
    }


    /**
     * modelChanged is called when any of the above events occur, enabling
     * clients to focus on this kind of event if they are not interested in
     * the others.
     */
    abstract public void modelChanged(UserGroupModelEvent ugme); 
}
