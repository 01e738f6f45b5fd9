package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

/**
 * Contains the list of supported disk arrays fetched from the server.
 */
public class DiskArrayListFetchedEvent extends EventObject {

    /**
     * Holds the array as passed, not a copy; the getter hands back that same array.
     */
    DiskArrayInfo[] m_diskArrayList;

    /**
     * constructor
     */
    public DiskArrayListFetchedEvent(Object source, DiskArrayInfo[] diskArrayList) {
        super(source);
        m_diskArrayList = diskArrayList;
    }

    /**
     * Get the disk array list.
     * @return the disk array list.
     */
    public DiskArrayInfo[] getDiskArrayList() {
        return m_diskArrayList;
    }
}
