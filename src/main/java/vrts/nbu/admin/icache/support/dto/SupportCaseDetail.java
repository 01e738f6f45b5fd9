/*
 * Describes one support case as read from JSON, with each field tied to an upper-case key by an
 * annotation and unknown keys skipped instead of failing the read. Timestamp setters take whole
 * seconds and turn them into Date objects in milliseconds. Two of them treat -1 as no value and
 * store null. The MASTER, MEDIA and CLIENT keys nest a HostProcessSelection each, and the boolean
 * getters use the get prefix rather than is.
 */
package vrts.nbu.admin.icache.support.dto;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SupportCaseDetail {
     
   @JsonProperty("ID")
    private String supportCaseID;  

    @JsonProperty("JOBID")
    private String jobID;
    
    @JsonProperty("DATE_SETUP")
    private Date creationDate;  

    @JsonProperty("LAST_ACTIVITY")
    private Date lastActivity;

    @JsonProperty("STATUS")
    private String status;

    /**
     * Time at which logging was enabled, kept apart from the LOGS_ENABLE_STATUS flag below; null
     * means no time was reported.
     */
    @JsonProperty("LOGS_ENABLED")
    private Date logEnableTime;
    
    @JsonProperty("MASTER")
    private HostProcessSelection masterSelection;
    
    @JsonProperty("MEDIA")
    private HostProcessSelection mediaSelection;
    
    @JsonProperty("CLIENT")
    private HostProcessSelection clientSelection;
    
    @JsonProperty("STAGINGROOTDIR")
    private String stagingDir;
    
    @JsonProperty("PROGRESS")
    private String progress;
    
    @JsonProperty("LOGS_ENABLE_STATUS")
    private boolean logsEnabled;
    
    @JsonProperty("DESCRIPTION")
    private String description;
    
    @JsonProperty("ACTIVITY_INPROGRESS")
    private boolean activityInProgress;
    
    @JsonProperty("LAST_UPLOAD_TS")
    private Date lastUploadTime;


    /**
     * Every reference field starts null and every flag false until set.
     */
    public SupportCaseDetail()
    {

    }


    public String getSupportCaseID()
    {
        return supportCaseID;
    }

    public void setSupportCaseID(String id)
    {
        supportCaseID = id;
    }

    public String getJobID()
    {
        return jobID;
    }

    public void setJobID(String id)
    {
        jobID = id;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    /**
     * Multiplies by 1000 because Date counts milliseconds from the epoch, so 1500 seconds becomes
     * 1500000 ms. Unlike setLogEnableTime, -1 is not special here and yields a Date one second
     * before the epoch.
     */
    public void setCreationDate(long dateTimeSecs)
    {
      creationDate = new Date(dateTimeSecs*1000);
    }
    
    public Date getLastActivity()
    {
        return lastActivity;
    }

    /**
     * Same seconds-to-milliseconds conversion as setCreationDate, with no special case for -1.
     */
    public void setLastActivity(long dateTimeSecs)
    {
        lastActivity = new Date(dateTimeSecs*1000);
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public Date getLogEnableTime()
    {
        return logEnableTime;
    }

    /**
     * -1 is the no-value marker and clears the field, so getLogEnableTime returns null. Any other
     * value, 0 included, becomes a Date: 60 gives 60000 ms, and 0 gives the epoch itself.
     */
    public void setLogEnableTime(long logEnableTime)
    {
        if(logEnableTime == -1)
        {
            this.logEnableTime = null;            
        }
        else
            this.logEnableTime = new Date(logEnableTime*1000);
    }
    
    public Date getLastUploadTime()
    {
        return lastUploadTime;
    }

    /**
     * Same rule as setLogEnableTime: -1 stores null, and anything else is seconds times 1000.
     */
    public void setLastUploadTime(long lastTime)
    {
        if(lastTime == -1)
        {
            this.lastUploadTime = null;            
        }
        else
            this.lastUploadTime = new Date(lastTime*1000);
    }

    public HostProcessSelection getMasterSelection()
    {
        return masterSelection;
    }

    public void setMasterSelection(HostProcessSelection masterSelection)
    {
        this.masterSelection = masterSelection;
    }

    public HostProcessSelection getMediaSelection()
    {
        return mediaSelection;
    }

    public void setMediaSelection(HostProcessSelection mediaSelection)
    {
        this.mediaSelection = mediaSelection;
    }

    public HostProcessSelection getClientSelection()
    {
        return clientSelection;
    }

    public void setClientSelection(HostProcessSelection clientSelection)
    {
        this.clientSelection = clientSelection;
    }


    public String getStagingDir()
    {
        return stagingDir;
    }


    public void setStagingDir(String stagingDir)
    {
        this.stagingDir = stagingDir;
    }

    public String getProgress()
    {
        return progress;
    }

    public void setProgress(String progress)
    {
        this.progress = progress;
    }

    /**
     * Reports the LOGS_ENABLE_STATUS flag only; nothing in this class ties it to logEnableTime, so
     * either may be set without the other.
     */
    public boolean getLogsEnabled()
    {
        return logsEnabled;
    }

    public void setLogsEnabled(boolean logsEnabled)
    {
        this.logsEnabled = logsEnabled;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
    
    /**
     * False until set; the class never changes it by itself.
     */
    public boolean getActivityInProgress() {      
      return activityInProgress;      
    }
    
    public void setActivityInProgress(boolean activityInProgress) {
      this.activityInProgress = activityInProgress;    
    }   
    
}
