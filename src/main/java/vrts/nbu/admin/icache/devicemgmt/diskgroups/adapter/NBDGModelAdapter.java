/*
 * Implements every NBDGModelListener callback and portalException as an empty method. A listener
 * can extend it and override only the events it needs, and any event it does not override is
 * silently ignored.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class NBDGModelAdapter implements NBDGModelListener {
    
    public NBDGModelAdapter() {
    }
    
    public void diskGroupModelUpdated(NBDGModelEvent event) {
    }
    
    public void diskGroupUpdated(NBDGModelEvent event) {
    }
    
    public void diskGroupCapacityUpdated(NBDGModelEvent event) {
    }
    
    public void diskGroupsDeleted(NBDGModelEvent event) {
    }
    
    public void diskGroupStateChanged(NBDGModelEvent event) {
    }
    
    public void diskGroupAdded(NBDGModelEvent event) {
    }
    
    public void portalException(PortalExceptionEvent event){
    }
}
