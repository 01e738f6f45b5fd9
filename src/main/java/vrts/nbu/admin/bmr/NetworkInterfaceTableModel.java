package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;

/**
 * This model has one row per IP of each NIC. A NIC with no IP still gets a single row.
 */
public class	NetworkInterfaceTableModel
    extends		BMRBaseTableModel
{
		// class data
    private String[] m_columnNames = null;

    /** columns */
    public final static int COL_NET_ITF_MAC = 0;
    public final static int COL_NET_ITF_NAME = 1;
    public final static int COL_NET_ITF_IP = 2;
    public final static int COL_NET_ITF_NETMASK = 3;
    public final static int COL_NET_ITF_STATUS = 4;
    public final static int COL_NET_ITF_DHCP = 5;
    /**
     * Index 6 exists only when os is not 1. With os 1 there are six headers, so the table never
     * asks for this column.
     */
    public final static int COL_NET_ITF_BOOT = 6;

    private final static String COL_IDF_NET_ITF_NAME		= "BMRNetIntfName";
    private final static String COL_IDF_NET_ITF_MAC		= "BMRNetIntfMACAddress";
    private final static String COL_IDF_NET_ITF_IP		= "BMRNetIntfIPAddress";
    private final static String COL_IDF_NET_ITF_NETMASK	= "BMRNetIntfNetmask";
    private final static String COL_IDF_NET_ITF_STATUS	= "BMRNetIntfStatus";
    private final static String COL_IDF_NET_ITF_DHCP		= "BMRNetIntfDHCP";
    private final static String COL_IDF_NET_ITF_BOOT		= "BMRNetIntfBoot";
    private final static String	BMR_NET_ITF_TABLE_MODEL_IDENTIFIER 	= "BMRNetworkInterfaceTableModelIdentifier";

		//-- class variables
    private	int			m_os = 0;

		//-- class constants.
    private static final ImageIcon ICON_NET_ITF
		= new ImageIcon(NetworkInterfaceTableModel.URL_GF_NetworkInterfaces);

		/**
		 *-------------------------------------------------------------------------------
		 * Constructor: sets up the column names for the table.
		 * 	If os is 1, the Bootable column is not displayed.
		 *	The BMR NIC table contains the IPs; If you have one NIC with 3 IPs
		 *	there will be 3 rows corresponding to these IPs.
		 *-------------------------------------------------------------------------------
		 */

    public	NetworkInterfaceTableModel(int os)
    {
	m_os = os;
	// When os is 1, the Bootable header is dropped and the name column shows the NIC description
	// instead of its name.
	if (m_os == 1)
	{
	    m_columnNames = new String[] {CH_MACAddress,
					  CH_Name,
					  CH_IPAddress,
					  CH_NetworkMask,
					  CH_Status,
					  CH_DHCP};
	}
	else
	{
	    m_columnNames = new String[] {CH_MACAddress,
					  CH_Name,
					  CH_IPAddress,
					  CH_NetworkMask,
					  CH_Status,
					  CH_DHCP,
					  CH_Bootable};
	}
    } //-- NetworkInterfaceTableModel()


		/**
		 *-------------------------------------------------------------------------------
		 *	Update BMR NIC table.
		 *-------------------------------------------------------------------------------
		 */

    public void	updateModel(Bmr bmr)
    {
		// create the vector for table display; each rows consists of 2 objects
		// corresponding to network interface and network identity (check the
		//	definition of NetworkInterfaceTableRow).

	Vector<NetworkInterfaceTableRow> vecNetItf = null;
	Object arr = null;

	// If there is no interface vector, null is passed on to updateModel.
	if (bmr.m_vNetworkInterface != null)
	{
	    vecNetItf = new Vector<NetworkInterfaceTableRow>();
	    for (int i = 0; i < bmr.m_vNetworkInterface.size(); i++)
	    {
		final NetworkInterface ni = (NetworkInterface)bmr.m_vNetworkInterface.get(i);
		// Every identity is scanned once per NIC.
		final Vector vecNetIds = getNetIdsForNIC(bmr, ni);
		final int size = vecNetIds.size();

		// A NIC row with no identity keeps a null NetId. getValueAt shows empty IP and netmask for
		// it.
		if (size == 0)
		{
					// Add the NIC even if there is no IP
		    NetworkInterfaceTableRow row = new NetworkInterfaceTableRow();
		    row.setNetItf(ni);
		    vecNetItf.addElement(row);
		}
		else
		{
		    // For example, a NIC with 3 IPs gives 3 rows that share the same NetworkInterface
		    // object.
		    for	(int j = 0; j < size; j++)
		    {
			NetworkInterfaceTableRow row = new NetworkInterfaceTableRow();
			row.setNetItf(ni);
			row.setNetId((NetworkIdentity) vecNetIds.get(j));
			vecNetItf.addElement(row);
		    }
		}
	    }
	}

	updateModel(vecNetItf);

    } //-- updateModel(bmr)

		/**
		 *-------------------------------------------------------------------------------
		 * Retrieve the network information for the specified network interface. We use this
		 *	method for the case of multiple IPs. This is because BMR NIC table displays
		 *	NIC and its corresponding IPs in different rows.
		 *-------------------------------------------------------------------------------
		 */

    private Vector getNetIdsForNIC(Bmr bmr, NetworkInterface i_netItf)
    {
	final Vector vecNetIds = new Vector();
	// Unlike the interface vector, m_vNetworkIdentity is not null-checked, so it must be non-null
	// here.
	for (int i = 0; i < bmr.m_vNetworkIdentity.size(); i++)
	{
	    final NetworkIdentity	netId = (NetworkIdentity)bmr.m_vNetworkIdentity.get(i);
	    // Identities are matched by interface id and keep their order from m_vNetworkIdentity. An
	    // identity whose id matches no NIC never appears.
	    if (netId.getNetworkInterfaceId() == i_netItf.getId())
	    {
		vecNetIds.add(netId);
	    }
	}

	return	vecNetIds;

    }	//-- getNetIdsForNIC(i_netItf)

		/**
		 * -------------------------------------------------------------------------------
		 * get the row data for sorting.
		 *
		 * --------------------------------------------------------------------------------
		 */

    public	Object getValueAt(int rowIndex, int colIndex)
    {
	NetworkInterfaceTableRow row = (NetworkInterfaceTableRow)m_label.elementAt(rowIndex);
	NetworkIdentity	netId  = row.getNetId();
	NetworkInterface netItf = row.getNetItf();

	switch (colIndex)
	{
	    case COL_NET_ITF_MAC:
		return netItf.getMacAddress();

	    case COL_NET_ITF_NAME:
		if (m_os == 1)
		{
		    // This keeps the os 1 rule set by the constructor.
		    return getCollatableString(netItf.getDescription());
		}
		else
		{
		    return getCollatableString(netItf.getName());
		}

	    case COL_NET_ITF_IP:
		// netId is null on rows for NICs without an IP.
		if (netId != null)
		{
		    return Utilities.getIPString(netId.getIPAddress());
		}
		else
		{
		    return "";
		}
	    case COL_NET_ITF_NETMASK:
		if (netId != null)
		{
		    return Utilities.getIPString(netId.getNetmask());
		}
		else
		{
		    return "";
		}

	    case COL_NET_ITF_STATUS:
		// The numeric status is turned into text, then wrapped so the column matches
		// getColumnClass.
		int status = netItf.getConnectionStatus();
		String statusStr = BMRConstants.getNetItfStatusString(status);
		return getCollatableString(statusStr);

	    case COL_NET_ITF_DHCP:
		if (netItf.getDhcpEnabled())
		{
		    return getCollatableString(LB_Yes);
		}
		else
		{
		    return getCollatableString(LB_No);
		}

	    case COL_NET_ITF_BOOT:
		if (netItf.getBoot())
		{
		    return getCollatableString(LB_Yes);
		}
		else
		{
		    return getCollatableString(LB_No);
		}
	}

	// Unknown column indices show null.
	return null;
    } //-- getValueAt()

		/**
		 * -------------------------------------------------------------------------------
		 * get the column class
		 *
		 * --------------------------------------------------------------------------------
		 */

    public	Class getColumnClass(int column)
    {
	// MAC, IP and netmask use the base class type. Every other column must return a
	// CollatableString from getValueAt to match.
	switch (column)
	{
	    case	COL_NET_ITF_MAC:
	    case	COL_NET_ITF_NETMASK:
	    case	COL_NET_ITF_IP:
		return super.getColumnClass(column);

	    default:
		return CollatableString.class;
	}
    }

		/**
		 * -------------------------------------------------------------------------------
		 * get the number of columns in the table model.
		 * -------------------------------------------------------------------------------
		 */

    public int getColumnCount()
    {
	return m_columnNames.length;
    }	//-- getColumnCount()

		/**
		 * -------------------------------------------------------------------------------
		 * get the column names (i18n).
		 * -------------------------------------------------------------------------------
		 */

    public	String getColumnName(int column)
    {
	return m_columnNames[column];
    }	//-- getColumnName()

		// -------------------------------------------------------------------------------
		// get the small icon for the row.
		// -------------------------------------------------------------------------------

    public Icon	getSmallIcon(int row)
    {
	// Every row shows the same icon.
	return ICON_NET_ITF;
    }
    public String getColumnIdentifier(int column)
    {
	switch (column)
	{
	    case	COL_NET_ITF_MAC:
		return	COL_IDF_NET_ITF_MAC;
	    case	COL_NET_ITF_NAME:
		return	COL_IDF_NET_ITF_NAME;
	    case	COL_NET_ITF_IP:
		return	COL_IDF_NET_ITF_IP;
	    case	COL_NET_ITF_NETMASK:
		return	COL_IDF_NET_ITF_NETMASK;
	    case	COL_NET_ITF_STATUS:
		return	COL_IDF_NET_ITF_STATUS;
	    case	COL_NET_ITF_DHCP:
		return	COL_IDF_NET_ITF_DHCP;
	    case	COL_NET_ITF_BOOT:
		return	COL_IDF_NET_ITF_BOOT;
	}

	return	null;
    } // -- getColumnIndentifier()

    public String getModelIdentifier()
    {
	return	BMR_NET_ITF_TABLE_MODEL_IDENTIFIER;
    }

} //-- NetworkInterfaceTableModel
