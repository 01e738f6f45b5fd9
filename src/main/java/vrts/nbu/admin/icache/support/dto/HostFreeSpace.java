/*
 * Maps one host's disk-space entry: the host name, its collect-logs root directory and the free
 * space there, each read as a string from upper-case JSON keys.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for disk space available on host
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostFreeSpace {

    @JsonProperty("HOST")
    private String hostName;

    @JsonProperty("COLLECT_LOGS_ROOT_DIR")
    private String logLocation;

    /**
     * Kept as the raw string from the reply; no unit conversion or numeric parsing happens here,
     * so callers must parse it themselves.
     */
    @JsonProperty("FREE_SPACE")
    private String freeSpace;

    // host name
    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    // log location
    public String getLogLocation() {
        return this.logLocation;
    }

    public void setLogLocation(String logLocation) {
        this.logLocation = logLocation;
    }

    // free space available
    public String getFreeSpace() {
        return this.freeSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
    }

}
