/*
 * Splits one host's process outcomes into three lists read from "SUCCESS", "FAIL" and "WARN".
 * Succeeded processes are plain name strings, while failed and warned ones are FailedProcess
 * entries carrying a name and English and localized messages.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for Success/failure indicator
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessStatus {

    @JsonProperty("SUCCESS")
    String[] successProcessList;

    @JsonProperty("FAIL")
    FailedProcess[] failedProcessList;
    
    /**
     * Reuses FailedProcess, so a warning has the same fields as a failure; only the list it sits
     * in tells them apart.
     */
    @JsonProperty("WARN")
    FailedProcess[] warnProcessList;

    // success process list
    public String[] getSuccessProcessList() {
        return this.successProcessList;
    }

    public void setSuccessProcessList(String[] successProcessList) {
        this.successProcessList = successProcessList;
    }

    // failed process list
    public FailedProcess[] getFailedProcessList() {
        return this.failedProcessList;
    }

    public void setFailedProcessList(FailedProcess[] failedProcessList) {
        this.failedProcessList = failedProcessList;
    }
    
 // warning process list
    public FailedProcess[] getWarnProcessList() {
        return this.warnProcessList;
    }
    
    public void setWarnProcessList(FailedProcess[] warnProcessList) {
        this.warnProcessList = warnProcessList;
    }

}
