package vrts.nbu.admin;

/**
 * The SCSI address of a device path: port, bus, target and LUN.
 */
public class SCSIInfo {

    public int port = -1;
    public int bus = -1;
    public int target = -1;
    public int lun = -1;
}
