/*
 * Maps the result of enabling or disabling logging, nested in ChangeLoggingStatus under
 * "loggingstatus": an overall status, the action string and one HostProcessStatus array per host
 * role. Each array entry names a host and lists which of its processes succeeded, failed or
 * warned.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for enabling/disabling logging
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoggingStatus {

    /**
     * Defaults to 0 if "STATUS" is absent.
     */
    @JsonProperty("STATUS")
    int status;

    /**
     * Kept as sent in "ACTION"; no set of allowed values is checked here.
     */
    @JsonProperty("ACTION")
    String action;

    @JsonProperty("MASTER")
    HostProcessStatus[] master;

    @JsonProperty("MEDIA")
    HostProcessStatus[] media;

    @JsonProperty("CLIENT")
    HostProcessStatus[] client;

    // status
    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // master status
    public HostProcessStatus[] getMaster() {
        return this.master;
    }

    public void setMaster(HostProcessStatus[] master) {
        this.master = master;
    }

    // media status
    public HostProcessStatus[] getMedia() {
        return this.media;
    }

    public void setMedia(HostProcessStatus[] media) {
        this.media = media;
    }

    // client status
    public HostProcessStatus[] getClient() {
        return this.client;
    }

    public void setClient(HostProcessStatus[] client) {
        this.client = client;
    }

    // action
    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
