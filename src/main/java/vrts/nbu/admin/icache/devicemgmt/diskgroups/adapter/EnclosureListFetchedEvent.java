/*
 * Carries an array of enclosure records to an EnclosureListFetchListener.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;

public class EnclosureListFetchedEvent
{
    private EnclosureInfo[] m_enclosureListFetched;
    
    /**
     * Keeps the caller's array reference with no copy or null check, so later changes to that
     * array show through the getter.
     */
    public EnclosureListFetchedEvent(EnclosureInfo[] enclosureInfoList)
    {
        m_enclosureListFetched= enclosureInfoList;
    }
    
    public EnclosureInfo[] getEnclosureInfoList()
    {
        return m_enclosureListFetched;
    }
    
    
}
