package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Also a PortalExceptionListener, so every implementer receives portal failures alongside user
 * model events.
 */
public interface UserModelListener extends PortalExceptionListener {

    /**
     * A user was added to the model.
     * @param ume Contains the event for users
     */
    void userAdded(UserModelEvent ume);
        
        
    /**
     * One or more users were removed from the model.
     * @param ume Contains the event for users
     */
    void userDeleted(UserModelEvent ume);
        
        
    /**
     * One or more users were changed
     * @param ume Contains the event for users
     */
    void userChanged(UserModelEvent ume);
        
        
    /**
     * One or more users have been validated
     * @param ume Contains the event for users
     */
    void userValidated(UserModelEvent ume);
        
        
    /**
     * User information has been refreshed
     * @param ume Contains the event for users
     */
    void userRefreshed(UserModelEvent ume);
   
}
