package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.DriveStatusInfo;

/**
 * What the device monitor's drive actions ask of the monitor view: its frame and dialog title,
 * the drives the user selected, the host it monitors and the agents it holds.
 */
public interface DeviceMonitorMgmtInf extends CommonBaseMgmtInf
{
    /**
     * The agents of the monitored host; null when the view holds none.
     */
    public AgentProvider getAgentProvider();

    /**
     * The host whose devices are monitored.
     */
    public String getCurrentDeviceHost();

    /**
     * The title of the monitor's message dialogs.
     */
    public String getDialogTitle();

    /**
     * The drives selected in the drive view, one entry per selected row.
     */
    public DriveStatusInfo[] getSelectedDriveStatusInfo();

    /**
     * The drive paths selected in the drive path view, one entry per selected row.
     */
    public DriveStatusInfo[] getSelectedDrivePathStatusInfo();
}
