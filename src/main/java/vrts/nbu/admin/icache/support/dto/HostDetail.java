package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for the host specific status as returned by support valet service.
 *
 */
public class HostDetail {
    /**
     * This class does not ignore unknown keys, so under default mapper settings an extra key fails
     * deserialization. STATUS is an int, so a missing key reads as 0.
     */
    @JsonProperty("STATUS")
    int status;
    @JsonProperty("MASTER")
    HostStatus[] master;
    @JsonProperty("MEDIA")
    HostStatus[] media;
    @JsonProperty("CLIENT")
    HostStatus[] client;

    // status
    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // host status on master
    public HostStatus[] getMaster() {
        return this.master;
    }

    public void setMaster(HostStatus[] master) {
        this.master = master;
    }

    // host status on media server
    public HostStatus[] getMedia() {
        return this.media;
    }

    public void setMedia(HostStatus[] media) {
        this.media = media;
    }

    // host status on client
    public HostStatus[] getClient() {
        return this.client;
    }

    public void setClient(HostStatus[] client) {
        this.client = client;
    }

}
