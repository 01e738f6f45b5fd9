package vrts.nbu.admin.icache.accessmgmt.adapter;

/**
 * Sends added, deleted, changed and refreshed events to modelChanged. Validation is left out:
 * userValidated does nothing unless it is overridden.
 */
public abstract class UserModelAdapter implements UserModelListener {

    /**
     * A user was added to the model.
     * @param ume Contains the event for users
     */
    public void userAdded(UserModelEvent ume) {
        modelChanged(ume);
    }

    
    /**
     * One or more users were removed from the model.
     * @param ume Contains the event for users
     */
    public void userDeleted(UserModelEvent ume) {
        modelChanged(ume);
    }

        
    /**
     * One or more users were changed
     * @param ume Contains the event for users
     */
    public void userChanged(UserModelEvent ume) {
        modelChanged(ume);
    }
        

    /**
     * One or more users have been validated
     * @param ume Contains the event for users
     */
    public void userValidated(UserModelEvent ume) {
        // nothing
    }


    /**
     * User information has been refreshed
     * @param ume Contains the event for users
     */
    public void userRefreshed(UserModelEvent ume) {
        modelChanged(ume);
    }

 
    /**
     * modelChanged is called when any of the above events occur, except
     * validation, enabling clients to focus on this kind of event if they
     * are not interested in the others.
     */
    abstract public void modelChanged(UserModelEvent ume); 
}
