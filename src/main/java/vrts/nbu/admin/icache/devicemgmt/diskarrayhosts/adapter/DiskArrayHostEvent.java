package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

/**
 * Contains the disk array host model.
 */
public class DiskArrayHostEvent extends EventObject {

    /**
     * Holds the array as passed, not a copy. From the delegate this is the very array the portal
     * caches, so listeners should not alter it.
     */
    DiskArrayHostInfo[] m_diskArrayHostModel;

    /**
     * constructor
     */
    public DiskArrayHostEvent(Object source, DiskArrayHostInfo[] diskArrayHostModel) {
        super(source);
        m_diskArrayHostModel = diskArrayHostModel;
    }

    /**
     * Get the model.
     * @return the model.
     */
    public DiskArrayHostInfo[] getDiskArrayHostModel() {
        return m_diskArrayHostModel;
    }
}
