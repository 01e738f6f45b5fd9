package vrts.nbu.admin.icache;

/**
 * This is the listener interface that should be implemented by classes
 * who wish to listen for instance group changes.
 */
public interface PolicyModelInstanceGroupListener extends PortalExceptionListener
{
    
     /**
     * This event should be raised when a instance group has been added
     * @param effected An effected event object (PolicyModelInstanceGroupEvent)
     */
    public void InstanceGroupAdded(PolicyModelInstanceGroupEvent effected);
    
    
    /**
     * This event should be raised when a instance group has changed
     * @param effected An effected event object (PolicyModelInstanceGroupEvent)
     */
    public void InstanceGroupChanged(PolicyModelInstanceGroupEvent effected);
    
    
    /**
     * This event should be raised when a instance group has been deleted from a policy
     * @param effected An effected event object (PolicyModelInstanceGroupEvent)
     */
    public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent effected);
    
}
