package vrts.nbu.admin.reports2;

import java.util.Hashtable;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.sumgmt2.SUInfoTableModel;

/**
 * It is used to create DSU Status Report Table Model
 */
public class DsuStatusReportTableModelCreator {

    private StorageUnitInfo stuInfoObject;

    private StorageUnitInfo[] stuInfoArray;

    private boolean flagAll;

    /** Model for the DSU status report */
    private DsuStatusReportTableModel dsReportModel;

    /** Report rows built from the storage unit info. */
    private Object[][] data;

    /** Number of columns in the report. */
    private int columnCount = 11;

    private int debugLevel = 3;

    private Hashtable diskTypeMapping;

    /**
     * Constructor for the DsuStatusReportTableModelCreator object
     * 
     * @param stuInfo
     *            stuInfo object containg all DSUs info to be used in report.
     * 
     */
    public DsuStatusReportTableModelCreator(StorageUnitInfo[] stuInfo,
	    Hashtable diskTypeMapping) {

	Debug.println(this, debugLevel,
		"Entered Constructor  method" );

	stuInfoArray = stuInfo;
	flagAll = true;
	this.diskTypeMapping = diskTypeMapping;

	Debug.println(this, debugLevel,
		"Exiting Constructor  method" );

    }

    /**
     * Builds the table model from the storage unit info.
     * 
     * @return Model which is associated with the report table.
     */

    public DsuStatusReportTableModel getTableModel() {

	Debug.println(this, debugLevel,
		"Entered getTableModel  method" );

	// Rows are rebuilt and a new model is created on every call.
	makeDataArray();

	dsReportModel = new DsuStatusReportTableModel(data);

	Debug.println(this, debugLevel,
		"Exiting getTableModel  method" );

	return dsReportModel;

    }

    /**
     * Make a 2D Array of objects, each row containing the StorageUnit info.
     */
    private void makeDataArray() {

	Debug.println(this, debugLevel,
		"Entered makeDataArray  method" );

	int counter = 0;

	// A null storage unit array leaves data null, which gives a model with zero rows.
	if (stuInfoArray != null) {
	    data = new Object[stuInfoArray.length][columnCount];
	    for (int i = 0; i < stuInfoArray.length; i++) {
		// counter always equals i; each preallocated row is replaced by a freshly built array.
		data[counter++] = convertDSUInfoToObjArray(stuInfoArray[i]);
	    }
	}

	Debug.println(this, debugLevel,
		"Exiting makeDataArray  method" );

    }

    /**
     * This method converts the DSUinfo object to an Object array holding one
     * report row.
     */

    private Object[] convertDSUInfoToObjArray(StorageUnitInfo object) {
	Debug.println(this, debugLevel,
		"Entered convertDSUInfoToObjArray  method" );
	// Cells are placed by the COL_INDEX constants, not in the order written here. Index 9, the
	// disk group name, fills the "Disk Pool" column.
	Object[] objArray = new Object[columnCount];

	objArray[COL_INDEX_STUNAME] = new CollatableString(object.getLabel());

	// ------------------------------
	// Media Server
	// ------------------------------
	objArray[COL_INDEX_MEDIASERVERLIST] = new CollatableString(
		SUInfoTableModel.getTableDisplayValue(object, 2).toString());

	// A missing disk group shows as an empty string, while a missing path further down shows as a
	// dash.
	if (object.getDiskGroupName() != null) {
	    objArray[COL_INDEX_DISKGROUPNAME] = new CollatableString(
		    object.getDiskGroupName());
	} else {
	    objArray[COL_INDEX_DISKGROUPNAME] = new CollatableString("");
	}

	objArray[COL_INDEX_DISKTYPE] = new CollatableString(ReportsManager.getTableDisplayValue( object.getSUDiskType()));

	// ------------------------------
	// Capacity
	// ------------------------------

	if (object.getCapacityInBytes() == 0) {
	    objArray[COL_INDEX_TOTALCAPACITY] = new DashForSizeInUnits();
	    objArray[COL_INDEX_USERCAPACITY] = new DashForSizeInUnits();
	    objArray[COL_INDEX_AVAILABLECAPACITY] = new DashForSizeInUnits();
	} else {
	    objArray[COL_INDEX_TOTALCAPACITY] = new SizeInUnits(object
		    .getCapacityInBytes());
	    objArray[COL_INDEX_USERCAPACITY] = new SizeInUnits(object
		    .getUsedCapacityInBytes());
	    objArray[COL_INDEX_AVAILABLECAPACITY] = new SizeInUnits(object
		    .getAvailableSpaceInBytes());
	}

	// ------------------------------
	// High / Low Water Mark
	// ------------------------------

	if (object.isOpenStorageDiskType()) {
	    objArray[COL_INDEX_HIGHWATERMARK] = new DashForNumber();
	    objArray[COL_INDEX_LOWWATERMARK] = new DashForNumber();
     } else {
	    objArray[COL_INDEX_HIGHWATERMARK] = new Long(object.getHighWaterMark());
	    objArray[COL_INDEX_LOWWATERMARK] = new Long(object.getLowWaterMark());
     }

	// ------------------------------
	// Max Concurrent Jobs
	// ------------------------------
	objArray[COL_INDEX_MAXCONCURRENTJOBS] = new Long(object
		.getMaxConcurrentJobs());

	// ------------------------------
	// Path
	// ------------------------------
	if (object.getPathName() != null) {
	    objArray[COL_INDEX_PATH] = new CollatableString(
		    (object.getPathName()));
	} else {
	    objArray[COL_INDEX_PATH] = new CollatableString(vrts.nbu.admin.LocalizedConstants.LB_Dash);
	}

	Debug.println(this, debugLevel,
		"Exiting convertDSUInfoToObjArray  method" );
	return objArray;
    }

    /**
     * Joins the strings with commas.
     */
    private String convertStringArrToString(String[] strArr) {
	Debug.println(this, debugLevel,
		"Entered convertStringArrToString  method" );

	StringBuffer strBuf = new StringBuffer();
	for (int i = 0; i < strArr.length; i++) {
	    strBuf.append(strArr[i] + ',');
	}

	strBuf.deleteCharAt(strBuf.length() - 1);
	Debug.println(this, debugLevel,
		"Exiting convertStringArrToString  method" );

	return strBuf.toString();
    }

    private final int COL_INDEX_STUNAME = 0;

    private final int COL_INDEX_MEDIASERVERLIST = 1;

    private final int COL_INDEX_TOTALCAPACITY = 2;

    private final int COL_INDEX_USERCAPACITY = 3;

    private final int COL_INDEX_AVAILABLECAPACITY = 4;

    private final int COL_INDEX_HIGHWATERMARK = 5;

    private final int COL_INDEX_LOWWATERMARK = 6;

    private final int COL_INDEX_MAXCONCURRENTJOBS = 7;

    private final int COL_INDEX_PATH = 8;

    private final int COL_INDEX_DISKGROUPNAME = 9;

    private final int COL_INDEX_DISKTYPE = 10;

    /**
     * If the size is invalid, then a dash ( - ) is displayed
     */
    private class DashForSizeInUnits extends SizeInUnits {

	public DashForSizeInUnits() {
	    super(-1L);
	}

	final String m_dash = vrts.nbu.admin.LocalizedConstants.LB_Dash;

	public String toString() {
	    return m_dash;
	}
    }

    /**
     * If the number is invalid, then a dash ( - ) is displayed
     */
    private class DashForNumber extends Number {

	final String m_dash = vrts.nbu.admin.LocalizedConstants.LB_Dash;

	public String toString() {
	    return m_dash;
	}

	public double doubleValue() {
	    return 0;
	}

	public float floatValue() {
	    return 0;
	}

	public int intValue() {
	    return 0;
	}

	public long longValue() {
	    return 0;
	}
    }

}//  DsuStatusReportTableModelCreator
