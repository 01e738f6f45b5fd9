/*
 * Maps one host's entry in a log-size estimate: host name, collect-logs root directory, free space
 * and the space the collection needs, all as strings. It shares its first three keys with
 * HostFreeSpace and adds "REQUIRED_SPACE".
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for log size required on a host
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostLogSize {

    @JsonProperty("HOST")
    private String hostName;

    @JsonProperty("COLLECT_LOGS_ROOT_DIR")
    private String logLocation;

    @JsonProperty("FREE_SPACE")
    private String freeSpace;

    /**
     * A string like FREE_SPACE, so comparing needed against free space means parsing both outside
     * this class.
     */
    @JsonProperty("REQUIRED_SPACE")
    private String requiredSpace;

    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getLogLocation() {
        return this.logLocation;
    }

    public void setLogLocation(String logLocation) {
        this.logLocation = logLocation;
    }

    public String getFreeSpace() {
        return this.freeSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
    }

    public String getRequiredSpace() {
        return this.requiredSpace;
    }

    public void setRequiredSpace(String requiredSpace) {
        this.requiredSpace = requiredSpace;
    }

}
