package vrts.nbu.admin.icache;

/**
 * This is the listener interface that should be implemented by classes
 * who wish to listen for client changes.
 */
public interface PolicyModelClientListener extends PortalExceptionListener
{
    
    /**
     * This event should be raised when a client has been added
     * @param effected An effected event object (PolicyModelClientEvent)
     */
    public void clientAdded(PolicyModelClientEvent effected);
    
    /**
     * This event should be raised when a client has changed
     * @param effected An effected event object (PolicyModelClientEvent)
     */
    public void clientChanged(PolicyModelClientEvent effected);
    
    /**
     * This event should be raised when a client has been deleted
     * @param effected An effected event object (PolicyModelClientEvent)
     */
    public void clientDeleted(PolicyModelClientEvent effected);
}
