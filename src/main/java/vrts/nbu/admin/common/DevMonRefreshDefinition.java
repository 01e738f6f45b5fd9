package vrts.nbu.admin.common;

/**
 * The refresh definition of the older device-status retriever of this package; it is the device
 * monitor's definition under this package's name.
 */
public class DevMonRefreshDefinition extends vrts.nbu.admin.dmtr2.DevMonRefreshDefinition
{
    public DevMonRefreshDefinition(String host)
    {
        super(host);
    }

    public DevMonRefreshDefinition(String host, String drive, String type)
    {
        super(host, drive, type);
    }
}
