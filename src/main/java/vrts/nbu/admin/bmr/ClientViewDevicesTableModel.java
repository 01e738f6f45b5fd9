/*
 * Presents the Windows devices of a BMR record as a three-column table of description, enabled
 * flag and driver. Each row is an element of the base class row list, cast to WindowsDevice, and
 * each cell is wrapped as a CollatableString. The driver cell is the only one that needs more than
 * the device: it resolves a package name through the config package and package lists of the Bmr
 * stored by updateModel, so that call must come first for driver names to appear.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.WindowsDevice;

public class ClientViewDevicesTableModel extends BMRBaseTableModel
{
	private static final String[] s_columnNames = { CH_Description, CH_Enabled, CH_Driver };

	private static final int COL_DEVICE_DESCR = 0;

	private static final int COL_DEVICE_ENABLED = 1;

	private static final int COL_DEVICE_DRIVER = 2;

	private static final String COL_IDF_DEVICE_DESCR = "BMRConfigDeviceDescr";

	private static final String COL_IDF_DEVICE_ENABLED = "BMRConfigDeviceEnabled";

	private static final String COL_IDF_DEVICE_DRIVER = "BMRConfigDeviceDriver";

	//BackEnd Objects
	private Bmr m_bmr = null;

	/**
	 * Stores the record before handing its device list to the base class, so later driver lookups
	 * use the same record. A null bmr throws at the dereference below.
	 */
	public void updateModel( Bmr bmr )
	{
		m_bmr = bmr;
		updateModel(m_bmr.m_vWindowsDevice);
	}
  
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		WindowsDevice device = (WindowsDevice)m_label.elementAt(rowIndex);
		switch(columnIndex)
		{
        case COL_DEVICE_DESCR:
			return getCollatableString(device.getDescription());
        case COL_DEVICE_ENABLED:
			return ((device.getActive())? LB_Yes : LB_No);
        // Example: an enabled device that is not built in, has PnP id 0 and config package 5 looks
        // up config package 5, then that entry's package id in the package list, and shows the
        // package name; a miss at either lookup leaves the cell blank.
        case COL_DEVICE_DRIVER:
			// The driver is shown only for enabled devices
			if(!device.getActive())
				return null;
			// Built-in devices and devices with PnP info use the Windows native driver
			if(device.getBuiltIn() || (device.getPnpInfoId() != 0))			
				return getCollatableString(ST_WindowsNativeDriver);
			// Reaching here means the device is active, not built in and has no PnP id. A config
			// package id of 0 gives the no-matching-driver text, while a nonzero id with no stored
			// Bmr gives a blank cell.
			if(device.getConfigPackageId()==0 || m_bmr==null)
			{
				if((device.getBuiltIn() == false) && (device.getConfigPackageId()== 0) && (device.getConfigPackageId()==0))  
					return getCollatableString(ST_NoMatchingDriver);
				return null;
			}
			ConfigPackage configPackage = 
			(ConfigPackage)Utilities.getObjectById(m_bmr.m_vConfigPackage,device.getConfigPackageId());
			if(configPackage == null)
				return null;

			vrts.nbu.admin.bmr.db.Package packages = 
			(vrts.nbu.admin.bmr.db.Package)Utilities.getObjectById(m_bmr.m_vPackage,configPackage.getPackageId());
			if(packages == null)
				return null;
			return getCollatableString(packages.getName());
		}
		return null;
	}

	public int getColumnCount()
	{
		return s_columnNames.length;
	}

	public String getColumnName(int columnIndex)
	{
		return s_columnNames[columnIndex];
	}

    /**
     * Identifiers are fixed strings that do not change with the displayed headers; an index
     * outside 0 to 2 yields null.
     */
    public String getColumnIdentifier(int columnIndex)
    {
        switch(columnIndex)
        {
        case COL_DEVICE_DESCR:
			return COL_IDF_DEVICE_DESCR;
        case COL_DEVICE_ENABLED:
			return COL_IDF_DEVICE_ENABLED;
        case COL_DEVICE_DRIVER:
			return COL_IDF_DEVICE_DRIVER;
        default:
            return null;
        }
    }

    /**
     * Uses the runtime class name, so a subclass gets its own identifier.
     */
    public String getModelIdentifier()
    {
        return this.getClass().getName();
    }

	public Class getColumnClass (int columnIndex)
	{
		return vrts.common.utilities.CollatableString.class;
	}
}
