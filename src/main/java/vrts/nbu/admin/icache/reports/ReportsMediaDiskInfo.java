package vrts.nbu.admin.icache.reports;

/**
 * This class defines Disk information 
 * 
 ********************************************************************************************************************************************
 */

public class ReportsMediaDiskInfo extends ReportsMediaBaseInfo
{

	/**
	 * Disk-only fields. ReportsMediaInfo has fields of the same names, and the disk reports pass
	 * parsed ReportsMediaInfo entries alongside these objects to be filled. The implicit super()
	 * leaves the host null.
	 */
	private String	m_diskType;
	private String	m_path;
	private String	m_diskGroup;

	/** The default constructor that constructs a new ReportsMediaDiskInfo object
	 */
	public ReportsMediaDiskInfo()
	{
	}

	/**
	 * Method for setting the Disk Type 
	 * @param strDiskType
	 */
    public void setDiskType(String strDiskType)
    {
        m_diskType=strDiskType;
    }


	/**
	 * Method for getting the Disk Type 
	 * @return value
	 */
    public String getDiskType()
    {
        return m_diskType;
    }
    
	/**
	 * Method for setting the Path  
	 * @param strPath
	 */
    public void setPath(String strPath)
    {
        m_path=strPath;
    }


	/**
	 * Method for getting the Path 
	 * @return value
	 */
    public String getPath()
    {
        return m_path;
    }
    
	/**
	 * Method for setting the DiskGroup  
	 * @param strDiskGroup
	 */
    public void setDiskGroup(String strDiskGroup)
    {
        m_diskGroup=strDiskGroup;
    }


	/**
	 * Method for getting the DiskGroup 
	 * @return value
	 */
    public String getDiskGroup()
    {
        return m_diskGroup;
    }


}
