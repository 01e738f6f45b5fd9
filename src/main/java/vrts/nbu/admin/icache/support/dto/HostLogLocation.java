package vrts.nbu.admin.icache.support.dto;

/**
 * DTO to hold changed log location info
 */
public class HostLogLocation {

    /**
     * No Jackson annotations here, so any mapping uses the bean names host and logLocation.
     */
    private String host;

    private String logLocation;

    // host name
    public String getHost() {
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    // log location
    public String getLogLocation() {
        return this.logLocation;
    }

    public void setLogLocation(String logLocation) {
        this.logLocation = logLocation;
    }


}
