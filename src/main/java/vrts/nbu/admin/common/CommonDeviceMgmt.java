package vrts.nbu.admin.common;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;

/**
 * Pictures shared by the device views and the device monitor.
 */
public class CommonDeviceMgmt implements LocalizedConstants {

    private CommonDeviceMgmt() {
    }

    /**
     * The picture of a drive path: disabled, shared, robotic or standalone.
     */
    public static Image getImage(DriveInfo drive) {
        String image;
        if (!drive.isPathEnabled()) {
            image = GFs_Drive_Down;
        } else if (drive.isMultihosted()) {
            image = GFs_Shared_Drive;
        } else if (drive.isRobotic()) {
            image = GFs_Robotic_Drive;
        } else {
            image = GFs_Drive;
        }
        return Util.getImage(Util.getURL(image));
    }

    /**
     * The picture of a drive as the device monitor sees it: down, shared, robotic or standalone.
     */
    public static Image getImage(DriveStatusInfo drive) {
        String control = Util.nullToEmptyString(drive.getControl()).toUpperCase();
        String image;
        if (control.indexOf("DOWN") >= 0) {
            image = GFs_Drive_Down;
        } else if (drive.isMultihosted()) {
            image = GFs_Shared_Drive;
        } else if (!Util.isBlank(drive.getRobotType()) && !"-".equals(drive.getRobotType())
                   && !"NONE".equalsIgnoreCase(drive.getRobotType())) {
            image = GFs_Robotic_Drive;
        } else {
            image = GFs_Drive;
        }
        return Util.getImage(Util.getURL(image));
    }
}
