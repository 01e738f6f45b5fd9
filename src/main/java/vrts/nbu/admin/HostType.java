package vrts.nbu.admin;

/**
 * The media-manager type and release of a host, as vmoprcmd reports them in its HOSTTYPE line.
 * The type stays unknown (null) until set.
 */
public class HostType {

    private Integer hostType_ = null;
    private String releaseVersion_ = null;
    private int releaseNumber_ = 0;

    public HostType() {
    }

    public void setHostType_(int hostType) {
        hostType_ = Integer.valueOf(hostType);
    }

    public void setReleaseVersionString_(String releaseVersion) {
        releaseVersion_ = releaseVersion;
    }

    public void setReleaseNumber_(int releaseNumber) {
        releaseNumber_ = releaseNumber;
    }

    /**
     * The host type; null when it has not been determined.
     */
    public Integer getHostTypeInteger() {
        return hostType_;
    }

    /**
     * The host type as text; null when it has not been determined.
     */
    public String getHostTypeString() {
        return (hostType_ == null) ? null : hostType_.toString();
    }

    /**
     * The release, e.g. "7.6.0.1"; null when not reported.
     */
    public String getReleaseVersion() {
        return releaseVersion_;
    }

    /**
     * The release as a number, e.g. 760000; 0 when not reported.
     */
    public int getReleaseNumber() {
        return releaseNumber_;
    }

    public String toString() {
        return "HostType[" + hostType_ + ", " + releaseVersion_ + ", " + releaseNumber_ + "]";
    }
}
