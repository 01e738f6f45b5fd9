/*
 * Holds one immutable media ID, and toString shows it, or "null" when the ID is null.
 */
package vrts.nbu.admin.icache.bar.dto;

/**
 * A media ID a restore needs.
 */
public class Media {

    private final String mediaId_;

    public Media(String mediaId) {
        mediaId_ = mediaId;
    }

    public String getMediaId() {
        return mediaId_;
    }

    public String toString() {
        return String.valueOf(mediaId_);
    }
}
