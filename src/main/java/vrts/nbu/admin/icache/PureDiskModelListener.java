package vrts.nbu.admin.icache;

// Interface for a Listener that is interested in model change events for
// logical storage units.

public interface PureDiskModelListener extends DeviceModelListener
{
    /**
     * Called with a DeviceModelEvent, alongside the callbacks inherited from DeviceModelListener.
     */
    void getPureDiskLogicalDeviceInfo(DeviceModelEvent e);
}
