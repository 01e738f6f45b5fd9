/*
 * Pairs one host name, from "HOST", with the per-process outcome on that host, from "PROCESS";
 * LoggingStatus holds arrays of these for each host role.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for Process status indicator
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostProcessStatus {

    @JsonProperty("HOST")
    String hostname;

    /**
     * Holds lists of succeeded, failed and warned processes; null when the "PROCESS" key is
     * absent.
     */
    @JsonProperty("PROCESS")
    ProcessStatus processStatus;

    // hostname
    public String getHostname() {
        return this.hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    // process status
    public ProcessStatus getProcessStatus() {
        return this.processStatus;
    }

    public void setProcessStatus(ProcessStatus processStatus) {
        this.processStatus = processStatus;
    }

}
