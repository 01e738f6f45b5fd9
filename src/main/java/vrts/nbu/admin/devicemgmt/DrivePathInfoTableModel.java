/*
 * Presents an array of DriveInfo records as an eleven-column table with one row per drive path,
 * and supplies each row's icon, key and record. setData stores the array and also hands it to the
 * base model; getRowCount, getValueAt and the row accessors all index that same array. Column
 * order is fixed in three places that must agree: the two static arrays, which getColumnIdentifier
 * and getColumnName index by column number, and the switch in getValueAt.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveInfo;

public class DrivePathInfoTableModel
     extends BaseInfoTableModel
     implements LocalizedConstants, DeviceMgmtConstants, NBUConstants {

     private DriveInfo[]			driveInfo_ = null;
     private DeviceMgmtInf			deviceMgmtInf_ = null;
     private int				rowCount_;
     /**
      * Locale-independent column keys, kept parallel to columnHeaders: index n in both arrays
      * describes the column that case n of getValueAt fills.
      */
     private static String []			columnIDs = new String[11];
     private static String []			columnHeaders;

    static {
	//Set up ColumnID's

 	columnIDs[0] = "CH_Drive_Name"; //NOI18N
 	columnIDs[1] = "CH_Device_Host"; //NOI18N
 	columnIDs[2] = "CH_Enabled"; //NOI18N
 	columnIDs[3] = "CH_Drive_Path"; //NOI18N
 	columnIDs[4] = "CH_NDMP_Host"; //NOI18N
 	columnIDs[5] = "CH_Serial_Number"; //NOI18N
	columnIDs[6] = "CH_Port"; //NOI18N
	columnIDs[7] = "CH_Bus"; //NOI18N
	columnIDs[8] = "CH_Target"; //NOI18N
	columnIDs[9] = "CH_Lun"; //NOI18N
	columnIDs[10] = "CH_Index"; //NOI18N

	//Set up Column headers

    	columnHeaders = new String[11];
	columnHeaders[0] = CH_Drive_Name;
	columnHeaders[1] = CH_Device_Host;
	columnHeaders[2] = CH_Enabled;
	columnHeaders[3] = CH_Drive_Path;
	columnHeaders[4] = CH_NDMP_Host;
	columnHeaders[5] = CH_Serial_Number;
	columnHeaders[6] = CH_Port;
	columnHeaders[7] = CH_Bus;
	columnHeaders[8] = CH_Target;
	columnHeaders[9] = CH_Lun;
	columnHeaders[10] = CH_Drive_Index;
        }

    public DrivePathInfoTableModel(DeviceMgmtInf  dmi) {

	deviceMgmtInf_ = dmi;
    }

   /**
    * Allows user to specify drive info.  Verbose for the fact that it
    * does additional work in count of rows of data to help getRowCount()
    * @param driveinfo
    */
    public void setData(DriveInfo[] driveinfo) {

	// The count is reset before the null check, so passing null leaves it at zero.
	rowCount_ = 0;


	// The caller's array itself is kept, not a copy, so getValueAt reads whatever that array holds
	// at the time of each call.
	driveInfo_ = driveinfo;
	if (driveInfo_ != null)
		for (int i = 0; i < driveInfo_.length; i++) {
			rowCount_ ++;
		
	}

	super.setData(driveinfo);
    }

    public Icon getSmallIcon(int row) {
	// A new ImageIcon is built on every call from the image CommonDeviceMgmt returns for this
	// row's record.
	return new ImageIcon(CommonDeviceMgmt.getImage(driveInfo_[row]));
    }
    public Icon getLargeIcon(int row) {
	return getSmallIcon(row);
    }

    public Class getColumnClass(int c) {

        try {
            // The switch has only a default branch, so every column reports String.class to the
            // table.
            switch (c) {
                default: return String.class;
            }
        } catch (Exception e) {
	    return Object.class;
        }
    }


    /**
     * Return the number of rows in the table
     */
    public int getRowCount() {

        // A null array yields zero rows, so the table can be drawn before setData is first called.
        if (driveInfo_ == null) {

	    return 0;
	}

	return driveInfo_.length;
    }

    /**
     * Return the number of columns in the table
     */
    public int getColumnCount() {

	// Hard-coded to 11, matching both static arrays and cases 0 through 10 below; a new column
	// needs all of them changed together.
	return 11;
    }

    /**
     * Return the name of the column
     */
    public String getColumnName (int c){

        return columnHeaders[c];

    }

    /**
     * Returns the value of the cell specified
     */
    public Object getValueAt(int row, int col){

        int port;
	int bus;
	int target;
	int lun;

	switch (col) {

	case 0:

            // The text columns go through the inherited getCollatableString, while the serial
            // number in case 5 is returned as it comes from the record.
            return getCollatableString(driveInfo_[row].getDriveName());

	case 1:

            return getCollatableString(driveInfo_[row].getDeviceHostname());

	case 2:

	    // The enabled state is shown as the localized Yes or No label, not as a Boolean.
	    if (driveInfo_[row].isPathEnabled())
 		return LB_Yes;
	    else
 	  	return LB_No;


	case 3:

	    return getCollatableString(driveInfo_[row].getDrivePath());

	case 4:

	    return getCollatableString(driveInfo_[row].getNDMPHostname());

	case 5:

	    return driveInfo_[row].getSerialNumber();

	case 6:

	    // Negative port, bus, target and lun values are shown as a single space. For example, a
	    // port of -1 displays " ", while a port of 2 displays Integer 2.
	    port =  driveInfo_[row].getPort();
            if (port < 0)
               return " ";
	    return new Integer(port);

	case 7:

	    bus = driveInfo_[row].getBus();
            if (bus < 0)
               return " ";
	    return new Integer(bus);

	case 8:

	    target = driveInfo_[row].getTarget();
            if (target < 0)
               return " ";
	    return new Integer(target);

	case 9:

	    lun = driveInfo_[row].getLun();
            if (lun < 0)
               return " ";
            return new Integer(lun);

	case 10:

	    // Unlike the address columns, a negative drive index returns null rather than a space.
	    if (driveInfo_[row].getDriveIndex() < 0)
	       return null;
	    else
            return new Integer(driveInfo_[row].getDriveIndex());

	default:
	    // Reached only for a column number outside 0 through 10.
	    return " ";
	}
    }

   public String getModelIdentifier() {
        return "DrivePathInfoTableModel"; //NOI18N
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

   public Object getRowKey(int row) {
       return(driveInfo_[row].getKey());
   }   

   public Object getRowObject(int row) {
       return(driveInfo_[row]);
   }   

}
