package vrts.nbu.admin.icache;

/**
 * This is the listener interface that should be implemented by classes
 * who wish to listen for policy changes.
 */
public interface PolicyModelListener extends PortalExceptionListener
{
    
    /**
     * This event should be raised when a policy has been added
     * @param effected An effected event object (PolicyModelEvent)
     */
    public void policyAdded(PolicyModelEvent effected);
    
        /**
     * This event should be raised when a policy has been deleted
     * @param effected An effected event object (PolicyModelEvent)
     */
    public void policyDeleted(PolicyModelEvent effected);
    
        /**
     * This event should be raised when a policy has changed
     * @param effected An effected event object (PolicyModelEvent)
     */
    public void policyChanged(PolicyModelEvent effected);
    
        /**
     * This event should be raised when a policy has been refreshed
     * @param effected An effected event object (PolicyModelEvent)
     */
    public void policyRefresh(PolicyModelEvent effected);
}
