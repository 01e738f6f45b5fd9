package vrts.nbu.admin.common;

import java.util.ArrayList;

import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

/**
 * Keeps the robots that can hold a drive of driveType (all robots when driveType is null, and
 * robots whose type is not known yet).
 */
public class RobotFilter {

    public DriveType driveType = null;

    public RobotFilter() {
    }

    /**
     * The robots of robots whose type accepts driveType, in their order; null stays null.
     */
    public RobotInfo[] filter(RobotInfo[] robots) {
        if (robots == null) {
            return null;
        }
        ArrayList kept = new ArrayList();
        for (int i = 0; i < robots.length; i++) {
            if (robots[i] != null && accepts(robots[i])) {
                kept.add(robots[i]);
            }
        }
        return (RobotInfo[]) kept.toArray(new RobotInfo[kept.size()]);
    }

    private boolean accepts(RobotInfo robot) {
        if (driveType == null || robot.getRobotType() == null) {
            return true;
        }
        return RobotTypeProvider.isValidDriveType(driveType, robot.getRobotType());
    }
}
