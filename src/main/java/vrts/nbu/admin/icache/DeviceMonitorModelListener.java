package vrts.nbu.admin.icache;

/**
 * Device Monitor Model Listener.
 */
public interface DeviceMonitorModelListener extends PortalExceptionListener {

    /**
     * DeviceMonitorModel Event.
     * @param e a device monitor model event
     */
    public void deviceMonitorInfoUpdate(DeviceMonitorModelEvent e);
}
