package vrts.nbu.admin.bmr;

import javax.swing.Icon;

import vrts.nbu.admin.bmr.db.NetworkIdentity;

/**
 *   Table model for the network identities (IP address, netmask, FQDN).
 **/

public class	NetItfMiniTableModel
	extends	BMRBaseTableModel
{
	/** data */
	private static final String[] s_columnNames =
		new String[] {CH_IPAddress, CH_NetworkMask, CH_Fqdn};

	/** columns */
	public final static int COL_NET_ITF_IP = 0;
	/**
	 * Indices must match the order of s_columnNames.
	 */
	public final static int COL_NET_ITF_NETMASK = 1;
	public final static int COL_NET_ITF_FQDN = 2;

	private final static String COL_IDF_NET_ITF_IP	= "BMRNetIntfIPAddress";
	private final static String COL_IDF_NET_ITF_NETMASK	= "BMRNetIntfNetmask";
	private final static String COL_IDF_NET_ITF_FQDN		= "BMRNetIntfFqdn";
	private final static String	BMR_NET_ITF_MINI_TABLE_MODEL_IDENTIFIER	= "BMRNetItfMiniTableModelIdentifier";

	/**
	 * get the row data.
	 */

	public	Object getValueAt(int rowIndex, int colIndex)
	{
		// Every row must be a NetworkIdentity, or this cast throws.
		NetworkIdentity	netItf	= (NetworkIdentity)m_label.elementAt(rowIndex);

		switch (colIndex)
		{
		case COL_NET_ITF_IP:
			// Addresses are stored as numbers and shown as dotted strings.
			return Utilities.getIPString(netItf.getIPAddress());
		case COL_NET_ITF_NETMASK:
			return Utilities.getIPString(netItf.getNetmask());
		case COL_NET_ITF_FQDN:
			return netItf.getfqdn();
		}

		return null;
	}

	/**
	 * set the value at the specified row and column.
	 */

	public	void setValueAt(Object value, int rowIndex, int colIndex)
	{
		NetworkIdentity	netItf = (NetworkIdentity)m_label.elementAt(rowIndex);
		switch (colIndex)
		{
		case COL_NET_ITF_IP:
		{
			// The value must be non-null. Text that fails validation is ignored and the old
			// address is kept without any message.
			if (Utilities.isValidIPAddress(value.toString()))
				netItf.setIPAddress(Utilities.getIPLong(value.toString()));
		}
		break;
		case COL_NET_ITF_NETMASK:
		{
			if (Utilities.isValidNetmask(value.toString()))
				netItf.setNetmask(Utilities.getIPLong(value.toString()));
		}
		break;
		case COL_NET_ITF_FQDN:
		{
			// The FQDN is stored unvalidated, and the value must be a String.
			netItf.setfqdn((String)value);
		}
		break;
		}

	} //-- setValueAt()

	/**
	 * get the number of columns in the table model.
	 */

	public int getColumnCount()
	{
		return s_columnNames.length;
	}	//-- getColumnCount()

	/**
	 * get the column names (i18n).
	 */

	public String getColumnName(int c)
	{
		return s_columnNames[c];
	}	//-- getColumnName()

	/**
	 * get the small icon for the row.
	 */

	public Icon	getSmallIcon(int row)
	{
		// Rows in this table have no icon.
		return null;
	}
	public String getColumnIdentifier(int column)
	{
		switch (column)
		{
		case	COL_NET_ITF_IP:
			return	COL_IDF_NET_ITF_IP;
		case	COL_NET_ITF_NETMASK:
			return	COL_IDF_NET_ITF_NETMASK;
		case	COL_NET_ITF_FQDN:
			return COL_IDF_NET_ITF_FQDN;
		}

		return	null;
	}
	public String getModelIdentifier()
	{
		return	BMR_NET_ITF_MINI_TABLE_MODEL_IDENTIFIER;
	}

}	//-- NetItfMiniTableModel
