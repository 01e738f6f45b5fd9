/*
 * Event carrying a host name and the address string fetched for it.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import java.util.EventObject;

public class HostNameModelEvent extends EventObject
{
    private String host = null;
    private String ipaddress = null;
	
	public HostNameModelEvent(Object source, String host, String ipaddress)
	{
		super(source);
        this.host = host;
        this.ipaddress = ipaddress;
	}

    public String getHost() {
        return host;
    }

    public String getIpaddress() {
        return ipaddress;
    }
}
