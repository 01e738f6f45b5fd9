/*
 * Event carrying one disk group record, delivered to NBDGInventoryListener.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class NBDGInventoryEvent extends EventObject 
{
    private NBDiskGroupInfo m_diskGroup;
    
    /**
     * EventObject rejects a null source; a null disk group is stored as given.
     */
    public NBDGInventoryEvent(Object source, NBDiskGroupInfo diskGroup) {
        super(source);
        this.m_diskGroup = diskGroup;
    }
    
    public NBDiskGroupInfo getDiskGroup() 
    {
        return m_diskGroup;
    }
}
