/*
 * Event that carries a fetched array of VM proxy server names from its source; the array reference
 * is stored and returned as given, without copying.
 */
package vrts.nbu.admin.icache.common;

import java.util.EventObject;

/** This class contains the VMProxy server list fetched. */
public class VMProxyListFetchedEvent extends EventObject {
    
    private String[] m_VMProxyServerList;
    
    public VMProxyListFetchedEvent(Object source, String[] VMProxies) {
        super(source);
        m_VMProxyServerList = VMProxies;
    }
    
    public String[] getVMProxyServerList() {
        return m_VMProxyServerList;
    }    
    
} //VMProxyListFetchedEvent
