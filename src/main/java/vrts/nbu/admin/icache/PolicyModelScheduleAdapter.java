package vrts.nbu.admin.icache;

/**
 * This is an Adapter for listening to schedule changes.
 * It responds to all schedule-related events with
 * a single modelChanged method, allowing clients
 * to intercept all changes easier
 */
public abstract class PolicyModelScheduleAdapter implements PolicyModelScheduleListener  {
    /**
    * Invoked when a schedule has been added
    * @param event A event object detailing the schedule change
    */
    public void scheduleAdded(PolicyModelScheduleEvent event) {
        // All schedule callbacks go to modelChanged. getEventType() gives ADD, CHANGE or DELETE to
        // tell them apart.
        modelChanged(event);
    }
    
    /**
    * Invoked when a schedule has changed
    * @param event A event object detailing the schedule change
    */
    public void scheduleChanged(PolicyModelScheduleEvent event) {
        modelChanged(event);
    }
    
    /**
    * Invoked when a schedule has been deleted from a policy
    * @param event A event object detailing what
    * schedule was deleted.
    */
    public void scheduleDeleted(PolicyModelScheduleEvent event) {
        modelChanged(event);
    }
    
    /**
     * Subclasses implement this and still have to supply whatever PortalExceptionListener
     * declares.
     */
    public abstract void modelChanged(PolicyModelScheduleEvent event);
    
}
