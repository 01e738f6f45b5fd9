package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.RobotData;

import vrts.common.utilities.framework.BaseInfo;

/**
 * This class holds Robot information.
 */
public class VaultRobotInfo extends BaseInfo {
    /**
     * Wraps one RobotData record. The getters read it live, and resetValues swaps the record in
     * place.
     */
    private RobotData robotData_ = null;

    /**
     * Constructor
     */
    public VaultRobotInfo(RobotData robotData) {
        this.robotData_ = robotData;
    }

    /**
     * This method returns the Robot ID for this Robot in the system.
     */
    public int getRobotID() {
        return robotData_.key.id;
    }

    /**
     * This method returns the name of the Robot.
     */
    public String getRobotName() {
        return robotData_.key.name;
    }

    /**
     * This method returns the Robot type.
     */
    public String getRobotType() {
        return robotData_.key.rbt_type;
    }

    /**
     * This method returns the Robot number.
     */
    public int getRobotNumber() {
        // Returned as an int, while StartVaultSessionParameter carries the robot number as a
        // String.
        return robotData_.key.rbt_number;
    }

    /**
     * This method returns the name of the control host for this Robot.
     */
    public String getRobotControlHost() {
        return robotData_.control_host;
    }

    /**
     * This method returns the eject notification email for this Robot.
     */
    public String getEjectNotificationEmail() {
        // A true discriminator() means a robot-specific address is set. Otherwise an empty string
        // is returned, and the vault preferences address is meant to apply.
        if (robotData_.eject_notification_email.discriminator()) {
            //there is a valid email string
            return robotData_.eject_notification_email.value();
        } else {
            //there is no email string specified, use vlt prop instead
            return "";
        }
    }

    /**
     * This method returns true if no eject notification email is set for
     * this Robot, so the Vault Preferences one applies. Otherwise returns false.
     */
    public boolean useVaultPropertiesENE() {
        // Always the inverse of whether getEjectNotificationEmail has a value, so the two methods
        // must change together.
        if (!robotData_.eject_notification_email.discriminator()) {
            //there is no email string specified, use vlt prop instead
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method gets the RobotData object.
     */
    public RobotData getRobotData() {
        return robotData_;
    }

    /**
     * This method resets all the values--for updates.
     */
    public void resetValues(RobotData robotData) {
        this.robotData_ = robotData;
    }

    /**
     * This method returns the name of the Robot.
     */
    public String toString() {
        return this.getRobotName();
    }

    /**
     * This method tests two RobotInfo instances for equality.
     * @param obj The object to compare.
     * @return true if the objects are equal.
     */
    public boolean equals(BaseInfo obj) {
        VaultRobotInfo tmp = (VaultRobotInfo) obj;

        // Robots are matched on rbt_number alone, regardless of their id or name.
        if (robotData_.key.rbt_number == tmp.getRobotNumber())
            return true;
        else
            return false;
    }

    public String getKey() {
        return null;
    }

}
