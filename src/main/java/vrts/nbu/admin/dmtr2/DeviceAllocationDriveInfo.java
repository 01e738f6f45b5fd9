package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.framework.BaseInfo;

/**
 * A shared drive as the device allocator reports it: a vmdareq DA_DRIVE_1 line (name, reserved,
 * reservation time) and the DA_HOST lines after it (the hosts registered for the drive, which of
 * them reserve it and which scans it).
 */
public class DeviceAllocationDriveInfo extends BaseInfo
{
    private String daHost_ = "";
    private String name_ = "";
    private String reservedHost_ = "";
    private String scanHost_ = "";
    private int nRegHosts_ = 0;

    /** True while a host holds a reservation on the drive. */
    public boolean reserved_ = false;

    /** The time of the reservation, formatted; "" when there is none. */
    public String reservedDateTime_ = "";

    public DeviceAllocationDriveInfo()
    {
        debugHeader_ = "DMTR2.DeviceAllocationDriveInfo-> ";
    }

    public String getKey()
    {
        return name_;
    }

    public String getDaHost()
    {
        return daHost_;
    }

    public void setDaHost(String daHost)
    {
        daHost_ = daHost;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name)
    {
        name_ = name;
    }

    /**
     * The hosts that reserve the drive, each followed by a space.
     */
    public String getReservedHost()
    {
        return reservedHost_;
    }

    public void setReservedHost(String reservedHost)
    {
        reservedHost_ = reservedHost;
    }

    /**
     * The hosts that scan the drive, each followed by a space.
     */
    public String getScanHost()
    {
        return scanHost_;
    }

    public void setScanHost(String scanHost)
    {
        scanHost_ = scanHost;
    }

    /**
     * The number of hosts registered for the drive.
     */
    public int getNRegHosts()
    {
        return nRegHosts_;
    }

    public void setNRegHosts(int nRegHosts)
    {
        nRegHosts_ = nRegHosts;
    }
}
