package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDataFlowDirection;

/**
 * This class represents the pipe properties.
 */

public class FTPipeInfo extends BaseInfo 
{  
    private int    m_iPipeId;
    /**
     * The default is backup, so a pipe built with the no-argument constructor reads as backup
     * until a direction is set.
     */
    private IFTDataFlowDirection m_direction = IFTDataFlowDirection.BACKUP_DIRECTION;
    private String m_strTargetHostName;
    /**
     * The job id starts empty rather than null, though setJobId can still store null.
     */
    private String m_strJobId = "";
    /**
     * Unset HBA and LUN values read as 0. The converter leaves them that way for pipes without a
     * device path.
     */
    private int       m_iServerHBA;
    private int       m_iClientHBA;
    private int       m_iServerLUN;

    public FTPipeInfo() { }    
    public FTPipeInfo(int pipeId, IFTDataFlowDirection direction, String targetHostName, String jobId, int serverHBA, int clientHBA, int serverLUN)
    {
        this();
        setPipeId(pipeId);
        setDataFlowDirection(direction);
        setTargetHostName(targetHostName);
        setJobId(jobId);
        setServerHBA(serverHBA);
        setClientHBA(clientHBA);
        setServerLUN(serverLUN);
        }

    /**
     * Getter for property PipeId.
     * @return Value of property PipeId.
     */
    public int getPipeId()
    {
        return m_iPipeId;
    }
    
    /**
     * Setter for property PipeId.
     * @param m_iPipeId New value of property PipeId.
     */
    public void setPipeId(int m_iPipeId)
    {
        this.m_iPipeId = m_iPipeId;
    }
    
    /**
     * Getter for property DataFlowDirection.
     * @return Value of property DataFlowDirection.
     */
    public IFTDataFlowDirection getDataFlowDirection()
    {
        return m_direction;
    }
    
    /**
     * Setter for property DataFlowDirection.
     * @param direction New value of property DataFlowDirection.
     */
    public void setDataFlowDirection(IFTDataFlowDirection direction)
    {
        m_direction = direction;
    }
    
    /**
     * Getter for property TargetHostName.
     * @return Value of property TargetHostName.
     */
    public String getTargetHostName()
    {
        return m_strTargetHostName;
    }
    
    /**
     * Setter for property TargetHostName.
     * @param m_strTargetHostName New value of property TargetHostName.
     */
    public void setTargetHostName(String m_strTargetHostName)
    {
        this.m_strTargetHostName = m_strTargetHostName;
    }
    
    /**
     * Getter for property JobId.
     * @return Value of property JobId.
     */
    public String getJobId()
    {
        return m_strJobId;
    }
    
    /**
     * Setter for property JobId.
     * @param m_strJobId New value of property JobId.
     */
    public void setJobId(String m_strJobId)
    {
        this.m_strJobId = m_strJobId;
    }
    
    /**
     * Getter for property ServerHBA.
     * @return Value of property ServerHBA.
     */
    public int getServerHBA()
    {
        return m_iServerHBA;
    }
    
    /**
     * Setter for property ServerHBA.
     * @param m_iServerHBA New value of property ServerHBA.
     */
    public void setServerHBA(int m_iServerHBA)
    {
        this.m_iServerHBA = m_iServerHBA;
    }
    
    /**
     * Getter for property ClientHBA.
     * @return Value of property ClientHBA.
     */
    public int getClientHBA()
    {
        return m_iClientHBA;
    }
    
    /**
     * Setter for property ClientHBA.
     * @param m_iClientHBA New value of property ClientHBA.
     */
    public void setClientHBA(int m_iClientHBA)
    {
        this.m_iClientHBA = m_iClientHBA;
    }
    
    /**
     * Getter for property ServerLUN.
     * @return Value of property ServerLUN.
     */
    public int getServerLUN()
    {
        return m_iServerLUN;
    }
    
    /**
     * Setter for property ServerLUN.
     * @param m_iServerLUN New value of property ServerLUN.
     */
    public void setServerLUN(int m_iServerLUN)
    {
        this.m_iServerLUN = m_iServerLUN;
    }
    
    public boolean equals(Object o)
    {
        boolean bSame = o==this;
        if(!bSame && o instanceof FTPipeInfo)
        {
            FTPipeInfo other = (FTPipeInfo)o;

            // Pipes are equal when their ids match, whatever their other fields hold.
            bSame = m_iPipeId == other.m_iPipeId;
        }
        return bSame;
    }    
    
    public String toString()
    {
        // toString and getKey both give the decimal pipe id, so 12 becomes "12".
        Integer iVal = new Integer(getPipeId());
        return iVal.toString();
    }
    
    public String getKey()
    {
        return String.valueOf(m_iPipeId);
    }
}
