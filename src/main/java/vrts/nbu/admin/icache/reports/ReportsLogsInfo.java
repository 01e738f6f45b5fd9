package vrts.nbu.admin.icache.reports;

/**
 * This class defines useful information for Tape Logs Report
 ********************************************************************************************************************************************
 */

public class ReportsLogsInfo extends ReportsLogsBaseInfo
{
	/**
	 * The only field added to the base class. The constructor relies on the implicit super() call,
	 * so the media server starts as null.
	 */
	private String	m_diskType;


	/** The default constructor that constructs a new ReportsLogsInfo object
	 */
	public ReportsLogsInfo()
	{
	}
	
	/**
	 * Method for setting the DiskType
	 * @param strDiskType
	 */
    public void setDiskType(String strDiskType)
    {
        m_diskType=strDiskType;
    }


	/**
	 * Method for getting the DiskType
	 * @return value
	 */
    public String getDiskType()
    {
        return m_diskType;
    }

}
