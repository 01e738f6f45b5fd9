package vrts.nbu.admin.icache.reports;

import java.util.Date;

/**
 * The base class to define all the attributes related to Logs
 *********************************************************************************************
 */
public class ReportsLogsBaseInfo
{
	/**
	 * Holds one log entry. Every field stays null until set; the one-argument constructor fills
	 * only the media server.
	 */
	private Date    m_dateTime;
	private String  m_mediaServer;
	private String	m_clientName;
	/**
	 * Job ID, severity and status are kept as text, exactly as given.
	 */
	private String	m_jobID;
	private String	m_severity;
	private String	m_description;
	private String	m_policy;
	private String	m_schedule;
	private String	m_status;
	private String	m_process;
	private String	m_type;
	private String	m_tag;

	/** The default constructor that constructs a new ReportsLogsBaseInfo object
	 */
	public ReportsLogsBaseInfo()
	{
		// The cast names the String constructor explicitly, so this call stays unambiguous if
		// another one-argument constructor is added.
		this( (String) null );
	}

	/** The constructor that constructs a new ReportsLogsBaseInfo object
	 */
	public ReportsLogsBaseInfo(String mediaServerName)
	{
		// The name given here is what getMediaServer returns until setMediaServer replaces it.
		m_mediaServer = mediaServerName;
	}

	/**
	 * Method for setting the Date Time
	 * @param dateTime
	 */
    public void setDateTime(Date dateTime)
    {
        // The Date is stored by reference, so later changes to the caller's object show up here.
        m_dateTime=dateTime;
    }


	/**
	 * Method for getting the Date Time
	 * @return value
	 */
    public Date getDateTime()
    {
        return m_dateTime;
    }



	/** Use this method to set the Media Server name.
	 *  @param str
	 */
	public void setMediaServer( String str ) {
			m_mediaServer = str;
	}

	/** Use this method to get the Media Server name.
	 *  @return hostname
	 */
	public String  getMediaServer() {
			return m_mediaServer;
	}


	/** Use this method to set the Tag.
	 *  @param str
	 */
	public void setTag( String str ) {
			m_tag = str;
	}

	/** Use this method to get the Tag.
	 *  @return tag
	 */
	public String  getTag() {
			return m_tag;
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
	 * Method for setting the JobID
	 * @param strJobID
	 */

    public void setJobID(String strJobID)
    {
        m_jobID=strJobID;
    }


	/**
	 * Method for getting the JobID
	 * @return value
	 */
    public String getJobID()
    {
        return m_jobID;
    }


	/**
	 * Method for setting the Severity
	 * @param strSeverity
	 */

    public void setSeverity(String strSeverity)
    {
        m_severity=strSeverity;
    }


	/**
	 * Method for getting the Severity
	 * @return value
	 */
    public String getSeverity()
    {
        return m_severity;
    }


	/**
	 * Method for setting the Description
	 * @param strDescription
	 */
    public void setDescription(String strDescription)
    {
        m_description=strDescription;
    }


	/**
	 * Method for getting the Description
	 * @return value
	 */
    public String getDescription()
    {
        return m_description;
    }


	/**
	 * Method for setting the Policy
	 * @param strPolicy
	 */
    public void setPolicy(String strPolicy)
    {
        m_policy=strPolicy;
    }


	/**
	 * Method for getting the Policy
	 * @return value
	 */
    public String getPolicy()
    {
        return m_policy;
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
	 * Method for setting the Status
	 * @param strStatus
	 */
    public void setStatus(String strStatus)
    {
        m_status=strStatus;
    }


	/**
	 * Method for getting the Status
	 * @return value
	 */
    public String getStatus()
    {
        return m_status;
    }


	/**
	 * Method for setting the Process
	 * @param strProcess
	 */
    public void setProcess(String strProcess)
    {
        m_process=strProcess;
    }


	/**
	 * Method for getting the Process
	 * @return value
	 */
    public String getProcess()
    {
        return m_process;
    }


	/**
	 * Method for setting the Type
	 * @param strType
	 */
    public void setType(String strType)
    {
        m_type=strType;
    }


	/**
	 * Method for getting the Type
	 * @return value
	 */
    public String getType()
    {
        return m_type;
    }




}
