/*
 * Shows the network interfaces of a discovered configuration as a two-column table of name and MAC
 * address. Each row is read from a NetworkInterface in m_label. Columns map to fixed identifiers,
 * and the model has one constant identifier.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.NetworkInterface;

/** 
 * Table model for the network interfaces of a discovered configuration
 */
public class DiscConf_NetItfTableModel extends BMRBaseTableModel 
{

	private static final String[] s_columnNames =  
	{
		CH_Name,
		CH_MACAddress
	};

	private static final int COL_NET_ITFS_NAME  	= 0;
	private static final int COL_NET_ITFS_MACADD 	= 1;
	private static final String COL_IDF_NET_ITFS_NAME = "BMRNet_ItfName";
	private static final String COL_IDF_NET_ITFS_MACADD = "BMRNet_ItfMacAddress";
	private final static String BMR_NET_ITF_TABLE_MODEL_IDENTIFIER = "BMRNet_ItfsableModelIdentifier";
	
	public Object getValueAt(int row, int col) 
	{
		// Every element of m_label must be a NetworkInterface. Values are returned as the strings
		// it gives, without the collatable wrapping that the device model uses.
		NetworkInterface ni = (NetworkInterface)m_label.elementAt(row);
		
		switch (col) 
		{
		case COL_NET_ITFS_NAME :
			return 	ni.getName();
		case COL_NET_ITFS_MACADD  : 
			return ni.getMacAddress();
		}
		// Any column other than 0 or 1 gives null, as does getColumnIdentifier for such a column.
		return null;
	}


	public int getColumnCount() 
	{
		return s_columnNames.length;
	}

	public String getColumnName(int column) 
	{
		return s_columnNames[column];
	}


	public String getColumnIdentifier(int col)
	{
		String idf;
		
		switch (col)
		{
			case COL_NET_ITFS_NAME  :
				idf = COL_IDF_NET_ITFS_NAME;
				break;
			case COL_NET_ITFS_MACADD  :
				idf = COL_IDF_NET_ITFS_MACADD;
				break;
			default:
				idf = null;
		}
		return idf;
	}

	public String getModelIdentifier()
	{
		return BMR_NET_ITF_TABLE_MODEL_IDENTIFIER;
	}
}
