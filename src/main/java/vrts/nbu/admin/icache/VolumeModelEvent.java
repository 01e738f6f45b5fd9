/*
 * Carries the arrays a volume portal fetched. Each constructor sets exactly one of the four arrays
 * and leaves the other three null. A listener therefore reads the getter that matches the callback
 * it received and gets null from the others.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * Carries the volumes, volume pools, volume groups or media information a volume portal fetched.
 */
public class VolumeModelEvent extends EventObject {

    /**
     * Only the constructor whose parameter type matches sets each array, and the arrays are stored
     * as given, without copying.
     */
    private VolumeInfo[] volumeInfo_ = null;
    private VolumePoolInfo[] volumePoolInfo_ = null;
    private VolumeGroupInfo[] volumeGroupInfo_ = null;
    private MediaInfo[] mediaInfo_ = null;

    public VolumeModelEvent(Object source, VolumeInfo[] volumes) {
        super(source);
        volumeInfo_ = volumes;
    }

    public VolumeModelEvent(Object source, VolumePoolInfo[] pools) {
        super(source);
        volumePoolInfo_ = pools;
    }

    public VolumeModelEvent(Object source, VolumeGroupInfo[] groups) {
        super(source);
        volumeGroupInfo_ = groups;
    }

    public VolumeModelEvent(Object source, MediaInfo[] media) {
        super(source);
        mediaInfo_ = media;
    }

    public VolumeInfo[] getVolumeInfo() {
        return volumeInfo_;
    }

    public VolumePoolInfo[] getVolumePoolInfo() {
        return volumePoolInfo_;
    }

    public VolumeGroupInfo[] getVolumeGroupInfo() {
        return volumeGroupInfo_;
    }

    public MediaInfo[] getMediaInfo() {
        return mediaInfo_;
    }
}
