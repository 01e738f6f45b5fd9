package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * What logging was asked for on one kind of host: the hosts, the problem categories, the extra
 * processes, and whether logging is on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostProcessSelection {

    @JsonProperty("HOST")
    private String[] hostList = new String[0];

    @JsonProperty("CATEGORY")
    private String[] category = new String[0];

    @JsonProperty("PROCESS")
    private String[] processList = new String[0];

    @JsonProperty("LOGS_ENABLED")
    private boolean enableLogs = false;

    public String[] getHostList() {
        return hostList;
    }

    public String[] getCategory() {
        return category;
    }

    public String[] getProcessList() {
        return processList;
    }

    public boolean isEnableLogs() {
        return enableLogs;
    }
}
