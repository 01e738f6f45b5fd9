/*
 * Maps the job part of a status reply: a numeric job id plus one HostProcessSelection each for
 * master, media and client hosts, read from "JOBID", "MASTER", "MEDIA" and "CLIENT".
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for the job specific status as returned by support valet service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobDetail {

    /**
     * An int, so a missing "JOBID" key leaves 0 rather than null.
     */
    @JsonProperty("JOBID")
    int jobID;

    /**
     * Each role field is null when its key is absent, so callers reading master, media or client
     * have to check for that.
     */
    @JsonProperty("MASTER")
    HostProcessSelection master;

    @JsonProperty("MEDIA")
    HostProcessSelection media;

    @JsonProperty("CLIENT")
    HostProcessSelection client;

    // job id
    public int getJobID() {
        return this.jobID;
    }

    public void setJobID(int jobID) {
        this.jobID = jobID;
    }

    // master process
    public HostProcessSelection getMaster() {
        return this.master;
    }

    public void setMaster(HostProcessSelection master) {
        this.master = master;
    }

    // media process
    public HostProcessSelection getMedia() {
        return this.media;
    }

    public void setMedia(HostProcessSelection media) {
        this.media = media;
    }

    // client process
    public HostProcessSelection getClient() {
        return this.client;
    }

    public void setClient(HostProcessSelection client) {
        this.client = client;
    }

}
