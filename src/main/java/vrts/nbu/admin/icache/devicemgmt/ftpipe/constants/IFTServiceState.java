package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServiceState;

/**
 * This class defines the supported states of a service.
 */

public interface IFTServiceState extends	IName {
	/**
	 * This member represents the int id for the active state of the device.
	 */
	int ACTIVE_ID = 1;

	/**
	 * This member represents the int id for the not active state of the device.
	 */
	int NOTACTIVE_ID = 2;

	/**
	 * This member represents the int id for the disabled state of the device.
	 */
	int DISABLED_ID = 3;

	/**
	 * This member represents the int id for the unknown state of the device.
	 */
	int UNKNOWN_ID = 0;

	/**
	 * This member represents the int id for the discovery in progress state of
	 * the device.
	 */
	int DISCOVERY_INPROGRESS_ID = 4;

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
	 * This member string represents the string id for the disabled state of the
	 * device.
	 */
	String DISABLED_LABEL = LocalizedConstants.LBc_Disabled_State;

	/**
	 * This member string represents the string id for the unknown state of the
	 * device.
	 */
	String UNKNOWN_LABEL = LocalizedConstants.LBc_Unknown;

/**
	 * This member string represents the string id for the discovery in progress
	 * state of the device.
	 */
	String DISCOVERY_INPROGRESS_LABEL = LocalizedConstants.LBc_Discovery_InProgress_State;

	/**
	 * This member represents the active state object for any device.
	 */
	IFTServiceState ACTIVE_STATE = new FTServiceState(ACTIVE_ID, ACTIVE_LABEL);

/**
	 * This member represents the not active state object for any device.
	 */
	IFTServiceState NOTACTIVE_STATE = new FTServiceState(	NOTACTIVE_ID, NOTACTIVE_LABEL);

	/**
	 * This member represents the disabled state object for any device.
	 */
	IFTServiceState DISABLED_STATE = new FTServiceState(DISABLED_ID, DISABLED_LABEL);

	/**
	 * This member represents the unknown state object for any state.
	 */
	IFTServiceState UNKNOWN_STATE = new FTServiceState(UNKNOWN_ID, UNKNOWN_LABEL);

	/**
	 * This member represents the discovery in progress state object for any device.
	 */
	IFTServiceState DISCOVERY_INPROGRESS_STATE = new FTServiceState(DISCOVERY_INPROGRESS_ID, DISCOVERY_INPROGRESS_LABEL);
}
