package vrts.nbu.admin.icache.reports;

import java.util.Date;

/**
 * The base class to define all the attributes related to Media
 ********************************************************************************************************************************************
 */

public class ReportsMediaBaseInfo
{
	/**
	 * Fields shared by every media report row. The int and boolean fields read as 0 or false until
	 * set; the object fields read as null.
	 */
	private String  m_backupID;
	private int     m_retentionLevel;
	/**
	 * File number and offset are kept as text exactly as given; no numeric check is made.
	 */
	private String  m_fNumber;
	private String  m_clientName;
	private String  m_host;
	private String  m_mediaServer;
	private String  m_schedule;
	private int     m_scheduleType;
	/**
	 * These three flags are ints. The Is... getters return the stored int, not a boolean.
	 */
	private int     m_multiplexed;
	private int     m_encrypted;
	private int     m_compressed;
	/**
	 * Exposed through setFragmentSize and getFragmentSize. Being a Long, it reads as null until
	 * set, unlike the int fields.
	 */
	private Long 	m_kiloBytes;
	private String 	m_offSet;
	private String  m_policy;
	private int	    m_policyType;
	private int     m_remainder;
	private int	    m_blockSize;
	private int     m_blockMap;
	private Date    m_expires;
	private boolean m_indexing;
	private boolean m_hold;
	private String	m_tag;
	private int     m_numberofFiles;
	private int   	m_copyNumber;
	private int   	m_fragmentNumber;
	/**
	 * Shares its name with the method isDeviceEncripted(). Java keeps fields and methods in
	 * separate namespaces, so both compile.
	 */
	private boolean isDeviceEncripted;
	

	/** The default constructor that constructs a new ReportsMediaBaseInfo object
	 */
	public ReportsMediaBaseInfo() 
	{
		// The cast selects the String constructor explicitly.
		this( (String) null );
	}

	/** The constructor that constructs a new ReportsMediaBaseInfo object
	 */
	public ReportsMediaBaseInfo(String mediaServerName) 
	{
		// The name given here becomes the host, not the media server. getMediaServer stays null
		// until setMediaServer is called.
		m_host = mediaServerName;
	}

	/** Use this method to set the Backed Up ID.
	 *  @param str
	 */
	public void setBackupID( String str ) 
	{
			m_backupID = str;
	}

	/** Use this method to get the BackedUp ID.
	 *  @return backedupid
	 */
	public String  getBackupID() 
	{
			return m_backupID;
	}

	/** Use this method to set the Tag.
	 *  @param str
	 */
	public void setTag( String str ) 
	{
			m_tag = str;
	}

	/** Use this method to get the Tag.
	 *  @return tag
	 */
	public String  getTag() 
	{
			return m_tag;
	}

        /** Use this method to set the Number of Files.
         *  @param number
         */
        public void setNumberOfFiles( int number )
        {
                        m_numberofFiles = number;
        }

        /** Use this method to get the Number of Files.
         *  @return value
         */
        public int getNumberOfFiles()
        {
                        return m_numberofFiles;
        }

		 /** Use this method to set the Copy Number.
		 *  @param number
		 */
        public void setCopyNumber( int number )
        {
                        m_copyNumber = number;
        }

        /** Use this method to get the Copy Number.
         *  @return value
         */
        public int getCopyNumber()
        {
                        return m_copyNumber;
        }

		/** Use this method to set the Fragment Number
		 *  @param number
		 */
        public void setFragmentNumber( int number )
        {
                        m_fragmentNumber = number;
        }

        /** Use this method to get the Fragment Number.
         *  @return value
         */
        public int getFragmentNumber()
        {
                        return m_fragmentNumber;
        }

		/** Use this method to set the Fragment Size.
		 *  @param number
		 */
        public void setFragmentSize( Long number )
        {
                        // A null argument is kept as null; nothing is unboxed here.
                        m_kiloBytes = number;
        }

        /** Use this method to get the Fragment Size.
         *  @return value
         */
        public Long getFragmentSize()
        {
                        return m_kiloBytes;
        }

	/**
	 * Method for setting the File Number
	 * @param strfNumber
	 */
    public void setfileNumber(String strfNumber)
    {
        m_fNumber=strfNumber;
    }


	/**
	 * Method for getting the File Number
	 * @return value
	 */
    public String getfileNumber()
    {
        return m_fNumber;
    }


	/**
	 * Method for setting the ClientName
	 * @param strClientName
	 */
    public void setClientName(String strClientName)
    {
        m_clientName=strClientName;
    }


	/**
	 * Method for getting the ClientName
	 * @return value
	 */
    public String getClientName()
    {
        return m_clientName;
    }


	/**
	 * Method for setting the Schedule
	 * @param strSchedule
	 */
    public void setSchedule(String strSchedule)
    {
        m_schedule=strSchedule;
    }


	/**
	 * Method for getting the Schedule
	 * @return value
	 */
    public String getSchedule()
    {
        return m_schedule;
    }


	/**
	 * Method for setting the ScheduleType
	 * @param intScheduleType
	 */
    public void setScheduleType(int intScheduleType)
    {
        m_scheduleType=intScheduleType;
    }

	/**
	 * Method for getting the Schedule Type
	 * @return value
	 */
    public int getScheduleType()
    {
        return m_scheduleType;
    }

	/**
	 * Method for setting the RetentionLevel
	 * @param intRetentionLevel
	 */
    public void setRetentionLevel(int intRetentionLevel)
    {
        m_retentionLevel=intRetentionLevel;
    }


	/**
	 * Method for getting the RetentionLevel
	 * @return value
	 */
    public int getRetentionLevel()
    {
        return m_retentionLevel;
    }


	/** Use this method to set the host name.
	 *  @param str
	 */
	public void setHost( String str ) 
	{
			m_host = str;
	}

	/** Use this method to get the host name.
	 *  @return hostname
	 */
	public String  getHost() 
	{
			return m_host;
	}
	
	/**
	 * Method for setting the Multiplexed Data
	 * @param intMultiplexed
	 */
    public void setMultiplexed(int intMultiplexed)
    {
        m_multiplexed=intMultiplexed;
    }


	/**
	 * Method for getting the Multiplexed Flag
	 * @return value
	 */
    public int IsMultiplexed()
    {
        return m_multiplexed;
    }


	/**
	 * Method for setting the Encrypted Data
	 * @param intencrypted
	 */
    public void setEncrypted(int intencrypted)
    {
        m_encrypted=intencrypted;
    }


	/**
	 * Method for getting the Encrypted Flag
	 * @return value
	 */
    public int IsEncrypted()
    {
        return m_encrypted;
    }
	/**
	 * Method for setting the Compressed Data
	 * @param intcompressed
	 */
    public void setCompressed(int intcompressed)
    {
        m_compressed=intcompressed;
    }


	/**
	 * Method for getting the Compressed Flag
	 * @return value
	 */
    public int IsCompressed()
    {
        return m_compressed;
    }



	/**
	 * Method for setting the Offset
	 * @param strOffSet
	 */
    public void setOffSet(String strOffSet)
    {
        m_offSet=strOffSet;
    }


	/**
	 * Method for getting the OffSet
	 * @return value
	 */
    public String getOffSet()
    {
        return m_offSet;
    }
	
	
	/** Use this method to set the policy
	 *  @param str
	 */
	public void setPolicy( String str ) 
	{
			m_policy = str;
	}

	
	/** Use this method to get the policy 
	 *  @return policy
	 */
	public String  getPolicy() 
	{
			return m_policy;
	}

	/**
	 * Method for setting the Policy Type
	 * @param intPolicyType
	 */
    public void setPolicyType(int intPolicyType)
    {
        m_policyType=intPolicyType;
    }

	/**
	 * Method for getting the Policy Type
	 * @return value
	 */
    public int getPolicyType()
    {
        return m_policyType;
    }


	
	/**
	 * Method for setting the Remainder
	 * @param intRemainder
	 */
    public void setRemainder(int intRemainder)
    {
        m_remainder=intRemainder;
    }


	/**
	 * Method for getting the Remainder 
	 * @return value
	 */
    public int getRemainder()
    {
        return m_remainder;
    }


	
	/**
	 * Method for setting the BlockMap
	 * @param intBlockMap
	 */
    public void setBlockMap(int intBlockMap)
    {
        m_blockMap=intBlockMap;
    }


	/**
	 * Method for getting the BlockMap 
	 * @return value
	 */
    public int getBlockMap()
    {
        return m_blockMap;
    }


	/**
	 * Method for getting the Encripted
	 * @return value
	 */
    public boolean isDeviceEncripted()
    {
        return isDeviceEncripted;
    }


	/**
	 * Method for setting the Encripted
	 * @param deviceEncripted
	 */
    public void setDeviceEncripted( boolean deviceEncripted)
    {
    	isDeviceEncripted=deviceEncripted;
    }


	/**
	 * Method for setting the BlockSize
	 * @param intBlockSize
	 */
    public void setBlockSize(int intBlockSize)
    {
        m_blockSize=intBlockSize;
    }


	/**
	 * Method for getting the Block Size
	 * @return value
	 */
    public int getBlockSize()
    {
        return m_blockSize;
    }


	/**
	 * Method for setting the Expires Date Time
	 * @param strExpireDateTime
	 */
    public void setExpireDateTime(Date strExpireDateTime)
    {
        // The Date is stored by reference, not copied.
        m_expires=strExpireDateTime;
    }


	/**
	 * Method for getting the Expires Date Time
	 * @return value
	 */
    public Date getExpireDateTime()
    {
        return m_expires;
    }
	
	/** Use this method to set the Media Server.
	 *  @param str
	 */
	public void setMediaServer( String str ) 
	{
			m_mediaServer = str;
	}
	
	/** Use this method to get the Media Server.
	 *  @return mediaserver
	 */
	public String  getMediaServer() 
	{
			return m_mediaServer;
	}
	
	/**
	 * Method for getting the Indexing Flag
	 * @return isIndexing
	 */
	public boolean isIndexing() {
		return m_indexing;
	}

	/**
	 * Method for setting the Indexing Flag
	 * @param strindexing
	 */
	public void setIndexing(boolean strindexing) {
		this.m_indexing = strindexing;
	}

	/**
	 * Method for getting the OnHold Flag
	 * @return ishold
	 */
	public boolean isHold() {
		return m_hold;
	}

	/**
	 * Method for setting OnHold Flag
	 * @param strhold
	 */
	public void setHold(boolean strhold) {
		this.m_hold = strhold;
	}

}
