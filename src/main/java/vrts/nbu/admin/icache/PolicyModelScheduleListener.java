package vrts.nbu.admin.icache;

/**
 * This is the listener interface that should be implemented by classes
 * who wish to listen for schedule changes.
 */
public interface PolicyModelScheduleListener extends PortalExceptionListener
{
    /**
     * This event should be raised when a schedule has been added
     * @param effected An effected event object (PolicyModelScheduleEvent)
     */
    public void scheduleAdded(PolicyModelScheduleEvent effected);
    
    /**
     * This event should be raised when a schedule has changed
     * @param effected An effected event object (PolicyModelScheduleEvent)
     */
    public void scheduleChanged(PolicyModelScheduleEvent effected);
    
    /**
     * This event should be raised when a schedule has been deleted
     * @param effected An effected event object (PolicyModelScheduleEvent)
     */
    public void scheduleDeleted(PolicyModelScheduleEvent effected);

    
}
