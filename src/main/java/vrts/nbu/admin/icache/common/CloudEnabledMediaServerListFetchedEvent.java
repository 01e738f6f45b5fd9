package vrts.nbu.admin.icache.common;

import java.util.EventObject;

/**
 *
 *         Class represents the event of fetching of the list of cloud enabled
 *         media servers
 */
public class CloudEnabledMediaServerListFetchedEvent extends EventObject {
    /**
     * Holds the caller's array itself; no copy is made, so later changes to it show through the
     * getter.
     */
    private String[] m_CloudEnabledMediaServerList;

    /**
     * construct the event object
     * 
     * @param source
     *            event source
     * @param list
     *            cloud enabled media list
     */
    public CloudEnabledMediaServerListFetchedEvent(Object source,
            String[] list) {
        // The source must be non-null, because EventObject rejects a null source with
        // IllegalArgumentException.
        super(source);
        m_CloudEnabledMediaServerList = list;
    }

    /**
     * get the cloud enabled media server list
     * 
     * @return The media server list
     */
    public String[] getCloudEnabledMediaServerList() {
        return m_CloudEnabledMediaServerList;
    }
}
