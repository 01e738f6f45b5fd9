package vrts.nbu.admin.icache.reports;

import java.util.Date;

/**
 * This class defines useful information for Images On Media Tape Report
 ********************************************************************************************************************************************
 */
public class ReportsMediaTapeInfo extends ReportsMediaBaseInfo
{
	/**
	 * Same tape fields as ReportsMediaInfo, but this class is a sibling of it, not a subclass.
	 * Both extend ReportsMediaBaseInfo, so neither can be cast to the other and values must be
	 * copied field by field. The host starts as null through the implicit constructor.
	 */
	private String  m_mediaID;
	private int     m_mediaType;
	private String  m_density;
	private String  m_deviceWrittenOn;
	private Date    m_mediaDateTime;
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
