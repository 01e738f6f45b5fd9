/*
 * Callback through which implementers receive the RobotDeviceOptionBox that was selected.
 */
package vrts.nbu.admin.devicemgmt;

public interface RobotDeviceOptionBoxListener {
	public void onSelect(RobotDeviceOptionBox box);
}
