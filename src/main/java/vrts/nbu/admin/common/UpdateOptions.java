package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;

/**
 * The choices of a robot inventory update (vmcheckxxx / vmupdate). A null field or false leaves
 * the command's default.
 */
public class UpdateOptions
{
    /** True empties the robot's media access port before the inventory. */
    public boolean emptyInport_ = false;

    /** The media type of volumes the update adds. */
    public MediaType mediaType_ = null;

    /** True to give new volumes their attributes by the barcode rules. */
    public boolean useBarcodeRules_ = false;

    /** The prefix of generated media IDs; null uses the configured seed. */
    public String mediaIDPrefix_ = null;

    /** The volume group of volumes that leave the robot. */
    public String outVolumeGroup_ = null;

    /** The volume group of volumes that enter the robot. */
    public String inVolumeGroup_ = null;

    /** The volume pool of volumes the update adds. */
    public VolumePoolInfo volumePool_ = null;

    /** 1 overwrites optical labels, 2 leaves optical media unformatted. */
    public int labelOpticalMediaOption_ = 0;
}
