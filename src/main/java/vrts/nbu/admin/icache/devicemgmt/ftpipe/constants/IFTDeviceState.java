package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDeviceState;

/**
 * This class defines the supported states of a device.
 */

public interface IFTDeviceState extends IName {
	/**
	 * This member represents the int id for the active state of the device.
	 */
	int ACTIVE_ID = 1;

	/**
	 * This member represents the int id for the not active state of the device.
	 */
	int NOTACTIVE_ID = 2;

	/**
	 * This member represents the int id for the unknown state of the device.
	 */
	int UNKNOWN_ID = 0;

	/**
	 * This member represents the int id for the missing state of the device.
	 */
	int MISSING_ID = 3;

	/**
	 * This member string represents the string id for the active state of the
	 * device.
	 */
	String ACTIVE_LABEL = LocalizedConstants.LBc_Active_State;

	/**
	 * This member string represents the string id for the not active state of
	 * the device.
	 */
	String NOTACTIVE_LABEL = LocalizedConstants.LBc_Not_Active_State;

	/**
	 * This member string represents the string id for the unknown state of the
	 * device.
	 */
	String UNKNOWN_LABEL = LocalizedConstants.LBc_Unknown;

	/**
	 * This member string represents the string id for the missing state of the
	 * device.
	 */
	String MISSING_LABEL = LocalizedConstants.LBc_FTMissing_Device_State;

	/**
	 * This member represents the active state object for any device.
	 */
	IFTDeviceState ACTIVE_STATE = new FTDeviceState(ACTIVE_ID, ACTIVE_LABEL);

	/**
	 * This member represents the not active state object for any device.
	 */
	IFTDeviceState NOTACTIVE_STATE = new FTDeviceState(	NOTACTIVE_ID, NOTACTIVE_LABEL);

	/**
	 * This member represents the unknown state object for any device.
	 */
	IFTDeviceState UNKNOWN_STATE = new FTDeviceState(UNKNOWN_ID, UNKNOWN_LABEL);

	/**
	 * This member represents the missing state object for any device.
	 */
	IFTDeviceState MISSING_STATE = new FTDeviceState(MISSING_ID, MISSING_LABEL);
}
