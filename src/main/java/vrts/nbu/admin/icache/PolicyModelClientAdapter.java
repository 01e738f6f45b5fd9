package vrts.nbu.admin.icache;

/**
 * This is an Adapter for listening to client changes.
 * It responds to all client-related events with
 * a single modelChanged method, allowing clients
 * to intercept all changes easier
 */
public abstract class PolicyModelClientAdapter implements PolicyModelClientListener  {
    /**
    * Invoked when a client has been added
    * @param event A event object detailing the client change
    */
    public void clientAdded(PolicyModelClientEvent event) {
        // Every client callback goes to modelChanged. Use event.getEventType() to tell add, change
        // and delete apart.
        modelChanged(event);
    }
    
    /**
    * Invoked when a client has changed
    * @param event A event object detailing the client change
    */
    public void clientChanged(PolicyModelClientEvent event) {
        modelChanged(event);
    }
    
    /**
    * Invoked when a client has been deleted from a policy
    * @param event A event object detailing what
    * client was deleted.
    */
    public void clientDeleted(PolicyModelClientEvent event) {
        modelChanged(event);
    }
    
    /**
     * Subclasses implement this and still have to supply whatever PortalExceptionListener
     * declares.
     */
    public abstract void modelChanged(PolicyModelClientEvent event);
    
}
