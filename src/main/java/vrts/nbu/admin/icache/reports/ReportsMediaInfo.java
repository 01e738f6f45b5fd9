package vrts.nbu.admin.icache.reports;

import java.util.Date;

/**
 * This class defines Media informations
 ********************************************************************************************************************************************
 */
public class ReportsMediaInfo extends ReportsMediaBaseInfo 
{
	/**
	 * Parser output for every images-on-media report. It carries both the tape fields (media ID,
	 * type, density, device, date, key tag) and the disk fields (type, path, group), so one parsed
	 * entry can feed either a ReportsMediaTapeInfo or a ReportsMediaDiskInfo. No constructor is
	 * declared, so the implicit one calls super() and the host starts as null.
	 */
	private String  m_mediaID;
	private int     m_mediaType;
	private String  m_density;
	private String  m_deviceWrittenOn;
	private Date    m_mediaDateTime;
	private String  m_diskType;
	private String  m_path;
	private String  m_diskGroup;
	private String  encryptionKeyTag;

	/**
	 * Method for setting the Media ID
	 * @param strmediaID
	 */
    public void setMediaID(String strmediaID)
    {
        m_mediaID=strmediaID;
    }


	/**
	 * Method for getting the Media ID
	 * @return value
	 */
    public String getMediaID()
    {
        return m_mediaID;
    }

	/**
	 * Method for setting the Media Type
	 * @param strmediaType
	 */
    public void setMediaType(int strmediaType)
    {
        m_mediaType=strmediaType;
    }


	/**
	 * Method for getting the Media Type
	 * @return value
	 */
    public int getMediaType()
    {
        return m_mediaType;
    }


	/**
	 * Method for setting the Density
	 * @param strdensity
	 */
    public void setDensity(String strdensity)
    {
        m_density=strdensity;
    }


	/**
	 * Method for getting the Density
	 * @return value
	 */
    public String getDensity()
    {
        return m_density;
    }



	/**
	 * Method for setting the DeviceWrittenOn
	 * @param strDeviceWrittenOn
	 */
    public void setDeviceWrittenOn(String strDeviceWrittenOn)
    {
        m_deviceWrittenOn=strDeviceWrittenOn;
    }
    


	/**
	 * Method for getting the DeviceWrittenOn
	 * @return value
	 */
    public String getDeviceWrittenOn()
    {
        return m_deviceWrittenOn;
    }


	/**
	 * Method for setting the Media Date Time
	 * @param strDate
	 */
    public void setMediaDateTime(Date strDate)
    {
        // The Date is stored by reference, not copied.
        m_mediaDateTime=strDate;
    }

	/**
	 * Method for getting the Media Date Time
	 * @return value
	 */
    public Date getMediaDateTime()
    {
        return m_mediaDateTime;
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

	/**
	 * Method for getting the encryption key tag
	 * @return value
	 */
	public String getEncryptionKeyTag() {
		return encryptionKeyTag;
	}


	/**
	 * Method for setting the  encryption key tag
	 * @param encryptionKeyTag
	 */
	public void setEncryptionKeyTag(String encryptionKeyTag) {
		this.encryptionKeyTag = encryptionKeyTag;
	}

	
}
