/*
 * Shows the devices of a configuration as a two-column table, one WindowsDevice per row. The
 * columns are the device description and its device class as text from BMRConstants, both wrapped
 * as collatable strings to match getColumnClass.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.bmr.db.WindowsDevice;

/** DevicesTableModel. 
* Table model for display of the devices of a configuration.
*/
public class DevicesTableModel extends BMRBaseTableModel 
{

	private static final String[] s_columnNames =  
	{ 
		CH_Name,
		CH_Type
	};
	
	private static final int COL_DEVICE_NAME  = 0;
	private static final int COL_DEVICE_TYPE  = 1;
	
	private static final String COL_IDF_DEVICE_NAME = "BMRConfigDeviceName";
	private static final String COL_IDF_DEVICE_TYPE = "BMRConfigDeviceType";
	
	public Object getValueAt(int row, int col) 
	{
		// Every element of m_label must be a WindowsDevice, or this cast fails.
		WindowsDevice windowsDevice = (WindowsDevice)m_label.elementAt(row);

		switch (col) 
		{
		case COL_DEVICE_NAME :
			return getCollatableString(windowsDevice.getDescription());
		case COL_DEVICE_TYPE : 
			return getCollatableString(BMRConstants.getDeviceClassString(windowsDevice.getDeviceClass()));
		}
		// A column index beyond the two known columns gives null.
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

	public Class getColumnClass(int c) 
	{
		return CollatableString.class;
	}

	public String getColumnIdentifier(int col)
	{
		String idf;
		
		switch (col)
		{
			case COL_DEVICE_NAME :
				idf = COL_IDF_DEVICE_NAME;
				break;
			case COL_DEVICE_TYPE :
				idf = COL_IDF_DEVICE_TYPE;
				break;
			default:
				idf = null;
		}
		return idf;
	}

	public String getModelIdentifier()
	{
		// The identifier is the runtime class name, so a subclass gets its own identifier rather
		// than sharing this one.
		return this.getClass().getName();
	}
}
