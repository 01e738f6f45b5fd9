package vrts.nbu.client.JBP.vmMachinesWizard;

import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/**
 * The list table model to handle virtual machine list table data.
 * 
 * 
 */
public class VMSearchTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel
{
	/**
	 * This must equal the length of COLUMN_NAMES and COLUMN_IDENTIFIERS (11).
	 */
	private static final int COLUMN_COUNT = 11;
    private static final int COL_DISPLAY_NAME = 0;
    private static final int COL_CLIENT_NAME = 1;
    private static final int COL_HOST_NAME = 2;
	private static final int COL_DNS_NAME = 3;
    private static final int COL_IPADDRESS = 4;
    /**
     * Column indices must match the order of both arrays. Instance UUID is 5 and BIOS UUID is 6
     * there.
     */
    private static final int COL_BIOS_UUID = 6;
    private static final int COL_INSTANCE_UUID = 5;
    private static final int COL_ESX_SERVER = 7;
    private static final int COL_VAPP = 8;
    private static final int COL_VCLOUD_ORG = 9;
    private static final int COL_LAST_BACKUP = 10;

	private static final String COLUMN_NAMES[] =
	{
		CH_Display_Name,
		CH_Client_Name,
		CH_Host_Name,
		CH_DNS_Name,
		CH_IP_Address,
		CH_INSTANCE_UUID,
		CH_BIOS_UUID,
		CH_ESX_Server,
		CH_vApp,
		CH_vCloudOrg,
		CH_Last_Backup
	};

	private static final String MODEL_IDENTIFIER = "VirtualMachineSearch"; 
	private static final String COLUMN_IDENTIFIERS[] =
	{
		"DisplayName", 
		"ClientName", 
		"HostName",
		"DNSName", 
		"IPAddress", 
		"InstanceUUID", 
		"BIOSUUID", 
		"ESXServer",
		"vApp",
		"vCloudOrg",
		"LastBackup"
	};
	
	/**
	 * Null until setData is called with a list. setData(null) empties the table.
	 */
	protected List<VMSearchResultInfo> m_virtualMachineList;
		
	/**
	 * Sets the virtual machine list shown by the table.
	 * @param vector
	 */
	public void setData( List<VMSearchResultInfo> vector )
	{
		m_virtualMachineList = vector;
		// Tells the table that rows and values have all changed, so it re-reads everything.
		fireTableDataChanged();
	}
	
	public List<VMSearchResultInfo> getData(){
		return m_virtualMachineList;
	}
		
	/**
	 * Return number of columns to be shown in the table.
	 * @return number of columns
	 */
	public int getColumnCount()
	{
		return COLUMN_COUNT;
	}
	/**
     * Gets the number of rows in the table.
     * 
     * @return the number of rows in the table.
	 */
	public int getRowCount()
	{	
		if ( m_virtualMachineList == null )
		{
			return 0;
		}
		else
		{
			return m_virtualMachineList.size();
		}
	}
	
	/**
	 * Returns the specific data value for a particular row and column.
	 * 
	 * @param rowIndex
	 *            The row index for the data value.
	 * @param columnIndex
	 *            The column index for the data value.
	 * @return the value for the particular row and column.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
    	// Precondition: rowIndex is below getRowCount(). That count is 0 when the list is null, so
    	// the table never reaches this line with a null list.
    	VMSearchResultInfo info = m_virtualMachineList.get(rowIndex);

	    switch (columnIndex) { 
		    case COL_DISPLAY_NAME:
				return info.getVmDisplayName();
		    case COL_CLIENT_NAME:
				return info.getClientMachineName();
		    case COL_HOST_NAME:
				return info.getVmHostName();
		    case COL_DNS_NAME:
			    return info.getVmdnsname();
		    case COL_IPADDRESS:
				return info.getIpaddress();
		    case COL_BIOS_UUID:
				return info.getBiosUuid();
		    case COL_INSTANCE_UUID:
				return info.getInstanceUuid();
			case COL_ESX_SERVER:
				return info.getEsxserver();
			case COL_VAPP:
				return info.getVappname();
			case COL_VCLOUD_ORG:
				return info.getVcloudorg();
		    case COL_LAST_BACKUP:
				// Converts seconds to milliseconds. The 1000L makes the product long arithmetic,
				// so 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
				return new Date(info.getBackupTime()*1000L);
		    default:
				return null;
			}
	}
		
	/**
	 * Return class type of the column values. Used during comparison for sort.
	 * @return String.class by default.
	 */
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
		    case COL_DISPLAY_NAME:
		    case COL_CLIENT_NAME:	  
		    case COL_HOST_NAME:
		    case COL_DNS_NAME:
		    case COL_IPADDRESS:
		    case COL_BIOS_UUID:
		    case COL_INSTANCE_UUID:
		    case COL_ESX_SERVER:
		    case COL_VAPP:
		    case COL_VCLOUD_ORG:
		    return String.class;
			case COL_LAST_BACKUP:
				return Date.class;
			default: // for other column classes
				return String.class;
	    }
	}
	
		
	/**
	 * Get a column identifier.
	 * 
	 * @param columnIndex -
	 * 			  index of column
	 */
	 public String getColumnIdentifier( int columnIndex ) {
		 // Indexed directly: an index outside 0..10 throws ArrayIndexOutOfBoundsException.
		 return COLUMN_IDENTIFIERS[columnIndex];
	 }

	
	/**
	 * Get a string identifier for the model.  This identifier is used
	 * by the table to save off information about its current state.
	 * That way, when this model is reused, the table will display its
	 * columns exactly as the user has previous configured them.
	 *
	 * @return the identifier for this model
	 */
	 public String getModelIdentifier() {
		 return MODEL_IDENTIFIER;
	 }



	/**
	 * Get the unique key to use for a particular row which is used to
	 * generate keys for this table.  If this value is a numeric scalar (or
	 * an Array/Vector with a numeric scalar as its first element), consumer
	 * can use that numeric scalar accurately to find a row number using
	 * getRowForKey() defined in the consumer class.
	 * 
	 * @param rowIndex -
	 * 			  index of row
	 */
	public Object getRowKey( int rowIndex ){
		// The row key is the IP address column value, so it has the same rowIndex precondition as
		// getValueAt.
		return  getValueAt(rowIndex, COL_IPADDRESS);
	}

	/**
	 * Returns the object-based data for a particular row.
	 *
	 * @param rowIndex -
	 * 		      index of row
	 * @return request data at specified row.
	 */
	public Object getRowObject( int rowIndex ) {
		
		// Returns null when there is no list or rowIndex is at or past the end. A negative index
		// still throws.
		if ( m_virtualMachineList != null && m_virtualMachineList.size() > rowIndex )
		{
			return m_virtualMachineList.get( rowIndex );
		}
		else
		{
			return null;
		}
	}
	/**
	 * Returns the name of the column
	 * @param column the column being queried
	 * @return a string containing the name of column
	 */
	 public String getColumnName( int column ) {
		 return COLUMN_NAMES[column];
	 }
     
	
}
