/*
 * Single callback receiving an NBDGInventoryEvent, plus the inherited exception callback.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public abstract interface NBDGInventoryListener extends PortalExceptionListener {
    
    public abstract void NBDGInventoryUpdate(NBDGInventoryEvent event);
}
