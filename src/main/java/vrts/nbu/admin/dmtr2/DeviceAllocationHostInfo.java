package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.framework.BaseInfo;

/**
 * A host that shares drives through the device allocator, from a vmdareq DA_HOST_INFO line:
 * {@code DA_HOST_INFO <host> <registered 0|1>}.
 */
public class DeviceAllocationHostInfo extends BaseInfo
{
    private final String daHost_;
    private String name_ = "";
    private boolean registered_ = false;
    private boolean scanning_ = false;

    /**
     * @param daHost the host whose device allocator listed the line
     * @param line the DA_HOST_INFO line
     */
    public DeviceAllocationHostInfo(String daHost, String line)
    {
        debugHeader_ = "DMTR2.DeviceAllocationHostInfo-> ";
        daHost_ = daHost;
        String[] fields = tokenize(line);
        if (fields == null || fields.length < 2 || !fields[0].equals("DA_HOST_INFO"))
        {
            errorPrint("not a DA_HOST_INFO line: " + line);
            return;
        }
        name_ = fields[1];
        registered_ = fields.length > 2 && fields[2].equals("1");
    }

    public String getKey()
    {
        return name_;
    }

    public String getName()
    {
        return name_;
    }

    public String getDaHost()
    {
        return daHost_;
    }

    public boolean isRegistered()
    {
        return registered_;
    }

    /**
     * True when the host scans at least one shared drive.
     */
    public boolean isScanning()
    {
        return scanning_;
    }

    public void setScanning(boolean scanning)
    {
        scanning_ = scanning;
    }
}
