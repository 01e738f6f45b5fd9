package vrts.nbu.admin.icache;

import vrts.nbu.admin.icache.mediadevices.dto.MediaType;

/**
 * A barcode rule as vmrule lists it: the barcode tag, the media type and pool media with that tag
 * get, their maximum mounts (cleanings for cleaning media) and a description.
 */
public class BarcodeRuleInfo {

    private String mediaManagerHostname_;
    private String tag_;
    private String mediaTypeDisplayName_;
    private String volumePool_;
    private int maxMountsCleanings_;
    private String description_;
    private MediaType mediaType_ = null;
    private String mediaTypeIdentifier_ = null;

    public BarcodeRuleInfo(String mediaManagerHostname, String tag, String mediaTypeDisplayName,
                           String volumePool, int maxMountsCleanings, String description) {
        mediaManagerHostname_ = mediaManagerHostname;
        tag_ = tag;
        mediaTypeDisplayName_ = mediaTypeDisplayName;
        volumePool_ = volumePool;
        maxMountsCleanings_ = maxMountsCleanings;
        description_ = description;
    }

    public String getMediaManagerHostname() {
        return mediaManagerHostname_;
    }

    public String getTag() {
        return tag_;
    }

    public String getMediaTypeDisplayName() {
        return mediaTypeDisplayName_;
    }

    public String getVolumePool() {
        return volumePool_;
    }

    public String getMaxMountsCleanings() {
        return Integer.toString(maxMountsCleanings_);
    }

    public String getDescription() {
        return description_;
    }

    public void setMediaType(MediaType mediaType) {
        mediaType_ = mediaType;
    }

    /**
     * The media type as the commands name it: the one set, else that of the resolved type, else
     * the listed name.
     */
    public String getMediaTypeIdentifier() {
        if (mediaTypeIdentifier_ != null) {
            return mediaTypeIdentifier_;
        }
        return (mediaType_ != null) ? mediaType_.getIdentifier() : mediaTypeDisplayName_;
    }

    public void setMediaTypeIdentifier(String identifier) {
        mediaTypeIdentifier_ = identifier;
    }
}
