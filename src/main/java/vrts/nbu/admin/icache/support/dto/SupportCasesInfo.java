/*
 * Carries the shorter per-case record used in lists of cases. It keeps the same annotated JSON
 * keys as SupportCaseDetail but has no job id, selections, staging directory or upload time, and
 * unknown keys are skipped. Timestamps arrive as seconds and are stored as Date, and the id and
 * status setters copy their strings.
 */
package vrts.nbu.admin.icache.support.dto;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SupportCasesInfo
{
    @JsonProperty("ID")
    private String supportCaseID;
    
    @JsonProperty("DATE_SETUP")
    private Date creationDate;  

    @JsonProperty("LAST_ACTIVITY")
    private Date lastActivity;

    @JsonProperty("STATUS")
    private String status;
    
    @JsonProperty("LOGS_ENABLED")
    private Date logEnableTime;
    
    @JsonProperty("PROGRESS")
    private String progress;
    
    @JsonProperty("DESCRIPTION")
    private String description;
    
    @JsonProperty("LOGS_ENABLE_STATUS")
    private boolean logsEnabled;
    
    @JsonProperty("ACTIVITY_INPROGRESS")
    private boolean activityInProgress;


    public SupportCasesInfo() 
    {                                 
        
    }
    
    public String getSupportCaseID()
    {
        return supportCaseID;
    }

    public Date getCreationDate()
    {
        return creationDate;
    }

    public Date getLastActivity()
    {
        return lastActivity;
    }

    public String getStatus() {
        return status;
    }

    public void setSupportCaseID(String id)
    {
        // Copies through new String, so a null id throws NullPointerException instead of storing
        // null.
        supportCaseID = new String(id);        
    }

    public void setCreationDate(long dateTimeSecs)
    {
      // Seconds times 1000 gives milliseconds, e.g. 2 becomes 2000 ms; -1 is not special here.
      creationDate = new Date(dateTimeSecs*1000); 
    }

    public void setLastActivity(long lastActivitySecs)
    {
        lastActivity = new Date(lastActivitySecs*1000);
    }

    public void setStatus(String status)
    {
        // Makes the same copy as setSupportCaseID, so a null status throws NullPointerException.
        this.status = new String(status);
    }

    public Date getLogEnableTime()
    {
      return logEnableTime;
    }

    public void setLogEnableTime(long logEnableTime)
    {
        // -1 means no enable time and stores null; 0 instead gives a Date at the epoch itself.
        if(logEnableTime == -1)
        {
            this.logEnableTime = null;            
        }
        else
            this.logEnableTime = new Date(logEnableTime*1000);
    }

    public String getProgress()
    {
      return progress;
    }

    public void setProgress(String progress)
    {
      this.progress = progress;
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
     * The boolean accessors here use the is prefix, while SupportCaseDetail uses get for the same
     * JSON keys.
     */
    public boolean isLogsEnabled()
    {
      return logsEnabled;
    }

    public void setLogsEnabled(boolean logsEnabled)
    {
      this.logsEnabled = logsEnabled;
    }    
    
    public void setActivityInProgress(boolean activityInProgress) {
      this.activityInProgress = activityInProgress;      
    }
    
    public boolean isActivityInProgress() {      
      return activityInProgress;      
    }    
}
