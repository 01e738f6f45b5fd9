package vrts.nbu.admin.devicemgmt;

/**
 * Names of the views of the device branch, of its pop-up menus and of the commands its menus,
 * tool bar and dialogs send. The commands are compared with equals(), so each must stay distinct.
 */
public interface DeviceMgmtConstants {

    /** Views of DeviceMgmt (setCurrentView). */
    String HOST_DISPLAY = "host_display";
    String ROBOT_DISPLAY = "robot_display";
    String DRIVE_DISPLAY = "drive_display";
    String TOPOLOGY_DISPLAY = "topology_display";
    String DISK_GROUPS_DISPLAY = "disk_groups_display";
    String SERVER_GROUP_DISPLAY = "server_group_display";
    String SAN_CLIENT_DISPLAY = "san_client_display";

    /** Pop-up menus of the nodes (DeviceMgmt.getPopupMenu(int)). */
    int HOST_POPUP = 1;
    int DRIVE_POPUP = 2;
    int TOPOLOGY_POPUP = 3;
    int ROBOT_POPUP = 4;
    int SERVER_GROUP_POPUP = 7;
    int SAN_CLIENT_POPUP = 8;
    int DISK_GROUPS_POPUP = 9;

    /** Commands. */
    String NEW_COMMAND = "new";
    String CHANGE_COMMAND = "change";
    String DELETE_COMMAND = "delete";
    String REFRESH_COMMAND = "refresh";
    String NEW_ROBOT_COMMAND = "new-robot";
    String CHANGE_ROBOT_COMMAND = "change-robot";
    String DELETE_ROBOT_COMMAND = "delete-robot";
    String NEW_DRIVE_COMMAND = "new-drive";
    String CHANGE_DRIVE_COMMAND = "change-drive";
    String DRIVE_NAME_RULES_COMMAND = "drive-name-rules";
    String RESTART_DAEMON_COMMAND = "restart-device-daemon";
    String DEVICE_WIZARD_COMMAND = "device-configuration-wizard";
    String SHARED_DRIVE_WIZARD_COMMAND = "shared-drive-wizard";
    String DEVICE_QUALIFICATION_COMMAND = "device-qualification-test";
}
