package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A problem category of the support logs: its key, its shown name, and the processes whose logs
 * it covers on master servers, media servers and clients.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProblemCategory {

    @JsonProperty("ID")
    private String key;

    @JsonProperty("NAME")
    private String displayName;

    @JsonProperty("MASTER")
    private String[] master;

    @JsonProperty("MEDIA")
    private String[] media;

    @JsonProperty("CLIENT")
    private String[] client;

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String[] getMaster() {
        return master;
    }

    public String[] getMedia() {
        return media;
    }

    public String[] getClient() {
        return client;
    }
}
