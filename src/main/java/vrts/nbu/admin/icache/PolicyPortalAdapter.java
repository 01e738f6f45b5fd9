/*
 * Receives callbacks from six listener interfaces, covering policies, backup selections, clients,
 * schedules, instances and instance groups, and funnels each one into the modelChanged overload
 * that matches its event type. Every overload and portalException has an empty body, so the class
 * works as it stands and a subclass overrides only the overloads it needs. The compiler picks the
 * overload from the parameter's declared type, so each callback group lands on exactly one
 * overload.
 */
package vrts.nbu.admin.icache;

/**
 * This is an Adapter for listening to policy portal changes.
 * It responds to all policy portal-related events with
 * a single modelChanged method, allowing clients
 * to intercept all changes easier
 */


public class PolicyPortalAdapter implements 
    PolicyModelListener, 
    PolicyModelBkupSelListener, 
    PolicyModelClientListener, 
    PolicyModelScheduleListener,
    PolicyModelInstanceListener,
    PolicyModelInstanceGroupListener {
        
    
    ///////////////////////////////////////////
    // PolicyModelListener implementation
    //////////////////////////////////////////
    

    public void policyAdded(PolicyModelEvent event) {
        // Add, delete, change and refresh all arrive at the same overload, so only the event's own
        // type code tells them apart.
        modelChanged(event);
    }
    
    public void policyDeleted(PolicyModelEvent event) {
        modelChanged(event);
    }
    
    public void policyChanged(PolicyModelEvent event) {
        modelChanged(event);
    }
    
    public void policyRefresh(PolicyModelEvent event) {
        modelChanged(event);
    }
    
    
    ///////////////////////////////////////////
    // PolicyModelBkupSelListener implementation
    //////////////////////////////////////////
    
    public void backupSelectionAdded(PolicyModelBkupSelEvent event) {
        // Added, deleted and replaced selections share one overload, and a subclass that must tell
        // them apart reads getEventType on the event.
        modelChanged(event);
    }
    
    public void backupSelectionDeleted(PolicyModelBkupSelEvent event) {
        modelChanged(event);
    }
    
    public void backupSelectionReplaced(PolicyModelBkupSelEvent event) {
        modelChanged(event);
    }
    
    ///////////////////////////////////////////
    // PolicyModelClientListener implementation
    //////////////////////////////////////////
    
    public void clientAdded(PolicyModelClientEvent event) {
        // A client event built with the count-only constructor arrives here with null policy-list
        // and client arrays, so an override should check for them.
        modelChanged(event);
    }

    public void clientChanged(PolicyModelClientEvent event) {
        modelChanged(event);
    }

    public void clientDeleted(PolicyModelClientEvent event) {
        modelChanged(event);
    }
    
    ///////////////////////////////////////////
    // PolicyModelScheduleListener implementation
    //////////////////////////////////////////
    
    public void scheduleAdded(PolicyModelScheduleEvent event) {
        modelChanged(event);
    }
    
    public void scheduleChanged(PolicyModelScheduleEvent event) {
        modelChanged(event);
    }

    public void scheduleDeleted(PolicyModelScheduleEvent event) {
        modelChanged(event);
    }

    ///////////////////////////////////////////
    // Miscellaneous implementations
    //////////////////////////////////////////
    
    public void portalException(PortalExceptionEvent event) {
    }

    /**
     * Empty by default, so policy events have no effect until a subclass overrides this overload.
     */
    public void modelChanged(PolicyModelEvent event) 
    {
    }

    public void modelChanged(PolicyModelBkupSelEvent event) 
    {
    }
    
    public void modelChanged(PolicyModelClientEvent event) 
    {
    }

    public void modelChanged(PolicyModelScheduleEvent event) 
    {
    }
    
    public void modelChanged(PolicyModelInstanceEvent event) 
    {
    }
    
    public void modelChanged(PolicyModelInstanceGroupEvent event) 
    {
    }
    
    ///////////////////////////////////////////
    // PolicyModelInstanceListener implementation
    //////////////////////////////////////////

    public void InstanceAdded(PolicyModelInstanceEvent event) 
    {
        // Instance group callbacks below go to their own overload, so overriding only this one
        // misses group changes.
        modelChanged(event);
    }
    
    
    public void InstanceChanged(PolicyModelInstanceEvent event) 
    {
        modelChanged(event);
    }
    
    public void InstanceDeleted(PolicyModelInstanceEvent event) 
    {
        modelChanged(event);
    }
    
    ///////////////////////////////////////////
    // PolicyModelInstanceGroupListener implementation
    //////////////////////////////////////////

    public void InstanceGroupAdded(PolicyModelInstanceGroupEvent event) 
    {
        modelChanged(event);
    }
    
    
    public void InstanceGroupChanged(PolicyModelInstanceGroupEvent event) 
    {
        modelChanged(event);
    }
    
    public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent event) 
    {
        modelChanged(event);
    }
    
}
