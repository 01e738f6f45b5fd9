/*
 * Parses single TPC_DEV65 ROBOT lines and a ROBOTIC type line with VmoprcmdCommandParser, and
 * checks the names and hosts the console derives from them. The two robot lines differ in their
 * host fields. Those fields decide whether the robot is remote and which host its view name and
 * inventory use.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * Robot lines of the device configuration (TPC_DEV65 ROBOT) and the hosts the console then
 * addresses for the robot.
 */
class RobotConfigurationLineTest {

    private static RobotInfo parse(String line) {
        // split(" ") needs exactly one blank between fields, which is why the second part of each
        // test line starts with a blank.
        return VmoprcmdCommandParser.parseRobotInfoOutput(line.split(" "), "master1");
    }

    @Test
    void aLocallyControlledRobotIsShownAndInventoriedOnItsDeviceHost() {
        RobotInfo robot = parse("TPC_DEV65 ROBOT robot_tld_0 8 0 media1 /dev/sg3 - 0 0 3 0 MX1234 - master1"
            + " IBM~3573-TL - 1 0");

        assertEquals("TLD(0)", robot.getDisplayName());
        assertEquals(0, robot.getRobotNumber());
        assertFalse(robot.hasRemoteRobotFlag());
        assertEquals("media1", robot.getRobotHost());
        // The view name appends the robot host to the display name.
        assertEquals("TLD(0) - media1", robot.getViewDisplayName());
        assertEquals("media1", robot.getInventoryHost());
        assertEquals("master1", robot.getVolumeDatabaseHost());
        assertTrue(robot.isEnabled());
    }

    @Test
    void aRobotControlledFromAnotherHostIsAddressedThere() {
        // A hyphen stands where the first line has a device path, and media2 stands where the
        // first line has a hyphen; the robot is then flagged remote, and both its robot host and
        // inventory host are media2.
        RobotInfo robot = parse("TPC_DEV65 ROBOT robot_tld_1 8 1 media1 - - -1 -1 -1 -1 - media2 master1"
            + " - - 1 1");

        assertTrue(robot.hasRemoteRobotFlag());
        assertEquals("media2", robot.getRobotHost());
        assertEquals("media2", robot.getInventoryHost());
        assertEquals("TLD(1) - media2", robot.getViewDisplayName());
        // Unlike the first line, this robot is not enabled.
        assertFalse(robot.isEnabled());
    }

    @Test
    void aRobotTypeWithoutUpperVendorMediaKeepsItsFullName() {
        RobotType type = VmoprcmdCommandParser.parseRobotTypeOutput("master1",
            "ROBOTIC 8 tld TLD 1 2 3 4 0 0 -1 -1 0 5 - TLD - Tape Library DLT");

        assertEquals("TLD - Tape Library DLT", type.getFullDisplayName());
        // The vendor-media field "5" is read as a long, so the expected value is 5L.
        assertEquals(5L, type.validVendorMedia_);
    }
}
