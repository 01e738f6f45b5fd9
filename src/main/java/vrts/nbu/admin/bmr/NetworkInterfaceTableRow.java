package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;

/**
 * Encapsulates the BMR network interface and the network identity
 * so we can treat one NIC and its multiple IPs as one row.
 */

class NetworkInterfaceTableRow
{

    /**
     * Several rows may refer to the same NetworkInterface object, one per IP.
     */
    private NetworkInterface m_netItf	= null;
    /**
     * This stays null when the interface has no network identity.
     */
    private NetworkIdentity	m_netId	= null;

    NetworkInterfaceTableRow()
    {
    }   //-- constructor

    /**
     * updateModel does not call this constructor. It uses the empty constructor and the setters.
     */
    NetworkInterfaceTableRow(NetworkInterface i_netItf, NetworkIdentity	i_netId)
    {
	m_netItf	= i_netItf;
	m_netId		= i_netId;
    }

    public NetworkInterface getNetItf()
    {
	return m_netItf;
    }

    public NetworkIdentity getNetId()
    {
	return m_netId;
    }
    public void setNetItf(NetworkInterface i_netItf)
    {
	m_netItf = i_netItf;
    }
    public void setNetId(NetworkIdentity i_netId)
    {
	m_netId = i_netId;
    }
}
