package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 *
 *	The model for storing and retriving VMware server hosts to be
 *  displayed in a table. 
 *
 * 
 */
public class VMServerHostTableModel extends BaseInfoTableModel
{

	/**
	 * Each ID equals its position in columnIDs and columnHeaders, and getValueAt and
	 * getColumnClass switch on the column index directly. A new column needs an entry in both
	 * arrays and a case in both switches.
	 */
	private static final int COL_ID_CH_VMSERVER_HOST 				= 0;
	private static final int COL_ID_CH_VMSERVER_TYPE 				= 1;
	private static final int COL_ID_CH_PORT 						= 2;
		
	private int[] columnIDs 		= {	COL_ID_CH_VMSERVER_HOST, 
										COL_ID_CH_VMSERVER_TYPE, 
										COL_ID_CH_PORT};
	
	private String[] columnHeaders 	= {	vrts.nbu.LocalizedConstants.CH_Name,
					    				LocalizedConstants.CH_VMServer_Type,
										LocalizedConstants.CH_Port};
							
			
	/**
	 * Holds VMServerHostInfo elements; every row accessor casts to that type.
	 */
	private ArrayList m_vmServerHostInfo = null;
	
	
	/**
	 ** Constructor
	 */
	public VMServerHostTableModel()
	{
		super();
		m_vmServerHostInfo = new ArrayList();
	}
  

	/**
	 ** Constructor
	 */
	public VMServerHostTableModel(ArrayList vmServerHostInfo)
  {
		setData( vmServerHostInfo );
  }

  
  /**
   ** Set the ArrayList that contains VMServerHostInfo objects. 
   ** @param vmServerHostInfo - ArrayList of VMServerHostInfo
   */
  public void setData(ArrayList vmServerHostInfo)
  {
	  // The list is kept as passed, not copied, so later changes the caller makes to it are not
	  // announced to listeners.
	  m_vmServerHostInfo = vmServerHostInfo;
	  fireTableDataChanged();
  }
  
    
	/**
	 * Loaded once when the class initialises and shared by every row and every instance.
	 */
	public static final  ImageIcon
		m_ImageIcon = new ImageIcon( Util.getImage(Util.getURL(LocalizedConstants.GFs_VM_Server_Host)) );

  /**
   * Returns the icon for the specified row.
   *
   * @param iRow The row number whose icon we are requesting.
   * @return The VM server host icon, the same for every row.
   */
  public Icon getSmallIcon(int iRow)
  {		  
	  return m_ImageIcon; 
  }

  /**
   * Returns the large icon for the specified row.
   *
   * @param iRow The row number whose large icon we are requesting.
   * @return The large icon for the specified row, which is the small icon.
   */
  public Icon getLargeIcon(int iRow)
  {
    return getSmallIcon(iRow);
  }

  /**
	 * Returns the key for the specified row.
	 *
	 * @param iRow The row whose key we are requesting.
	 * @return The key for the specified row.
	 */
	public Object getRowKey(int iRow)
	{
		return ((VMServerHostInfo)m_vmServerHostInfo.get(iRow)).getKey();
	}

	/**
	 * Returns the java.lang.Object at the specified row.  This should
	 * be cast to whatever data object makes sense for the type of table.
	 * (i.e. Media, PoolData, etc.)
	 *
	 * @param iRow The row whose Object we are requesting.
	 * @return The Object for the specified row.
	 */
	public Object getRowObject(int iRow)
	{
		return m_vmServerHostInfo.get(iRow);
	}

	/**
	 * Returns the model Identifier for the table.  This identifier must 
	 * be unique to the table.
	 *
	 * @return The Identifier of the model.
	 */
	public String getModelIdentifier()
	{
		return VMServerHostTableModel.class.getName();
	}

	/**
	 * Returns the table column identifier for the passed in column.
	 *
	 * @param iCol The column whose Identifier we are requesting.
	 * @return The model identifier for the column.
	 */
	public String getColumnIdentifier(int iCol)
	{
		return String.valueOf(columnIDs[iCol]);
	}

	/**
	 * Returns the table column classType for the passed in column. This
	 * is used by table sorting functions.
	 *
         * @param iCol The column whose class we are requesting.
	 */
	public Class getColumnClass(int iCol)
	{
		Class classType = null;

	 switch(iCol) {
		
		// Port sorts as a number, so 80 comes before 443; compared as strings, "443" would come
		// first.
		case COL_ID_CH_PORT:
		classType = java.lang.Integer.class;
		break;
		
		default:
		classType = CollatableString.class;
	}

	return classType;

	}

	/**
	 * Returns the number of rows in this table.
	 * 
	 * @return The number of rows in the table model.
	 */
	public int getRowCount()
	{
		int iRow = 0;
		
		// A null list, as setData(null) leaves it, gives an empty table rather than an exception.
		if( null != m_vmServerHostInfo )
		{
			iRow = m_vmServerHostInfo.size();
		}		
		return( iRow );
	}

	/**
	 * Returns the number of columns in this table.
	 * 
	 * @return The number of columns in the table model
	 */
	public int getColumnCount()
	{
		return columnIDs.length;
	}

	/**
	 * Gets the name of the specified column.
	 * 
	 * @param		iCol The column whose name we are interested in.
	 * @return The name of the specified column.
	 */
	public String getColumnName(int iCol)
	{
		return columnHeaders[iCol];
	}

	
  /**
	 * Returns the Object at the specified row/column in the table model.
	 *
	 * @param iRow
	 *            The row whose Object we are requesting.
	 * @param iCol
	 *            The column whose object we are requesting.
	 * @return The Object for the specified row/column.  For an unknown
	 *         column an empty string is returned.
	 */
	public Object getValueAt(int iRow, int iCol)
	{
		Object 				oValue 			= null;
		VMServerHostInfo	vmHostInfo 	= null;

		vmHostInfo = ((VMServerHostInfo)m_vmServerHostInfo.get(iRow));
		
		  switch(iCol) 
		  {		  	
		  	case COL_ID_CH_VMSERVER_HOST:
		  		oValue = getCollatableString(vmHostInfo.getHostName());
				break;
			case COL_ID_CH_VMSERVER_TYPE:
				oValue = getCollatableString(
						vmHostInfo.getVMServerType().getName());
				break;
			case COL_ID_CH_PORT:
				// Boxed so the value matches the Integer class reported by getColumnClass for this
				// column.
				oValue = new Integer(vmHostInfo.getPortNumber());
				break;
		    default:
		  		oValue = getCollatableString("");;
	      }

	  return oValue;

	}

}
