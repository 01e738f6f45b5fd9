/*
 * Holds a media ID, its density and its host as three independent strings; with only the implicit
 * no-argument constructor, all three stay null until their setters are called.
 */
package vrts.nbu.admin.icache.catalog.dto;

public class MediaInfo {
    private String mediaID;
    private String mediaDensity;
    private String mediaHost;
    
    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public String getMediaDensity() {
        return mediaDensity;
    }

    public void setMediaDensity(String mediaDensity) {
        this.mediaDensity = mediaDensity;
    }

    public String getMediaHost() {
        return mediaHost;
    }

    public void setMediaHost(String mediaHost) {
        this.mediaHost = mediaHost;
    }
    
}
