package vrts.nbu.admin.icache;

/**
 * This is the listener interface that should be implemented by classes
 * who wish to listen for instance changes.
 */
public interface PolicyModelInstanceListener extends PortalExceptionListener
{
    
     /**
     * This event should be raised when a instance has been added
     * @param effected An effected event object (PolicyModelInstanceEvent)
     */
    public void InstanceAdded(PolicyModelInstanceEvent effected);
    
    
    /**
     * This event should be raised when a instance has changed
     * @param effected An effected event object (PolicyModelInstanceEvent)
     */
    public void InstanceChanged(PolicyModelInstanceEvent effected);
    
    
    /**
     * This event should be raised when a instance has been deleted from a policy
     * @param effected An effected event object (PolicyModelInstanceEvent)
     */
    public void InstanceDeleted(PolicyModelInstanceEvent effected);
    
}
