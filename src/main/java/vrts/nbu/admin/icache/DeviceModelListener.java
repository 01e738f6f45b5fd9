package vrts.nbu.admin.icache;

/**
 * Device Model Listener.
 */
public interface DeviceModelListener extends PortalExceptionListener {

    /**
     * DeviceModel Event.
     * @param e a device model event
     */
    public void globalInfoUpdate(DeviceModelEvent e);

    /**
     * Ask whether the daemon may be restarted.
     *
     * @param e a device model event
     */
    public void askDaemonRestart(DeviceModelEvent e);
}
