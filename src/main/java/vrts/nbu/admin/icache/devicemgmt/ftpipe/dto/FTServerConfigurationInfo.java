package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

/**
 * This is the FT server configuration data holder class which is 
 * used for configuring Fiber Transport on a media server. It contains
 * properties that determine the limitations on maximum number 
 * of FT pipes allowed on the media server, recommended and
 * maximum number of Pipes under drive path.
 */

public class FTServerConfigurationInfo
{
    /**
     * The server name is null until setServerName is called. The converter sets it right after
     * construction.
     */
    private String m_serverName;
    private int    m_NumberOfPipes;
    private int    m_RecommendedNumberOfPipes;
    private int    m_MaxNumberOfPipes;
    private int    m_MaxNumberOfLUNsPerPort;
    private int	   maxNumberOfPorts;
  
    /**
     * Values are stored as given. Nothing checks that the current or recommended pipe counts stay
     * within the maximum.
     */
    public FTServerConfigurationInfo(int numberOfPipes, int recommendedNumberOfPipes, int maxNumberOfPipes,
                        int maxNumberOfLUNsPerPort, int maxNumberOfPorts)
    {
        m_NumberOfPipes = numberOfPipes;
        m_RecommendedNumberOfPipes = recommendedNumberOfPipes;
        m_MaxNumberOfPipes = maxNumberOfPipes;
        m_MaxNumberOfLUNsPerPort = maxNumberOfLUNsPerPort;
   	this.maxNumberOfPorts = maxNumberOfPorts;
        }

    /**
     * Setter for property Server Name.
     */
    public void setServerName(String serverName)
    {
        // Surrounding whitespace is trimmed, so " host1 " becomes "host1". A null name throws
        // NullPointerException.
        m_serverName = serverName.trim();
    }
	
    
    /**
     * Getter for property Server Name
     * @return Value of property Server Name
     */
    public String getServerName()
    {
        return m_serverName;
    }
	
    /**
     * Getter for property NumberOfPipes.
     * @return Value of property NumberOfPipes.
     */
    public int getNumberOfPipes()
    {
        return m_NumberOfPipes;
    }
    
    /**
     * Setter for property NumberOfPipes.
     * @param m_NumberOfPipes New value of property NumberOfPipes.
     */
    public void setNumberOfPipes(int m_NumberOfPipes)
    {
        this.m_NumberOfPipes = m_NumberOfPipes;
    }
    
    /**
     * Getter for property MaxNumberOfLUNsPerPort.
     * @return Value of property MaxNumberOfLUNsPerPort.
     */
    public int getMaxNumberOfLUNsPerPort()
    {
        return m_MaxNumberOfLUNsPerPort;
    }
    
    /**
     * Setter for property MaxNumberOfLUNsPerPort.
     * @param m_MaxNumberOfLUNsPerPort New value of property MaxNumberOfLUNsPerPort.
     */
    public void setMaxNumberOfLUNsPerPort(int m_MaxNumberOfLUNsPerPort)
    {
        this.m_MaxNumberOfLUNsPerPort = m_MaxNumberOfLUNsPerPort;
    }
    
    /**
     * Getter for property MaxNumberOfPipes.
     * @return Value of property MaxNumberOfPipes.
     */
    public int getMaxNumberOfPipes()
    {
        return m_MaxNumberOfPipes;
    }
    
    /**
     * Setter for property MaxNumberOfPipes.
     * @param m_MaxNumberOfPipes New value of property MaxNumberOfPipes.
     */
    public void setMaxNumberOfPipes(int m_MaxNumberOfPipes)
    {
        this.m_MaxNumberOfPipes = m_MaxNumberOfPipes;
    }
    
    /**
     * Getter for property RecommendedNumberOfPipes.
     * @return Value of property RecommendedNumberOfPipes.
     */
    public int getRecommendedNumberOfPipes()
    {
        return m_RecommendedNumberOfPipes;
    }
    
    /**
     * Setter for property RecommendedNumberOfPipes.
     * @param m_RecommendedNumberOfPipes New value of property RecommendedNumberOfPipes.
     */
    public void setRecommendedNumberOfPipes(int m_RecommendedNumberOfPipes)
    {
        this.m_RecommendedNumberOfPipes = m_RecommendedNumberOfPipes;
    }
    	
    /**
     * Getter for property maxNumberOfPorts.
     * @return Value of property maxNumberOfPorts.
     */
    public int getMaxNumberOfPorts()
    {
        return maxNumberOfPorts;
    }
    
    /**
     * Setter for property maxNumberOfPorts.
     * @param maxNumberOfPorts New value of property maxNumberOfPorts.
     */
    public void setMaxNumberOfPorts(int maxNumberOfPorts)
    {
        this.maxNumberOfPorts = maxNumberOfPorts;
    }
	
}
