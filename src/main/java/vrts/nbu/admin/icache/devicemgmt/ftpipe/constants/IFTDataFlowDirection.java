package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDataFlowDirection;

/**
 * This class defines the supported data flow direction values from a device.
 */

public interface IFTDataFlowDirection extends IName {
	/**
	 * This member represents the int id for the unknown state of the device.
	 */
	int UNKNOWN_ID = 0;

	/**
	 * This member represents the int id for the backup direction of the device.
	 */
	int BACKUP_DIRECTION_ID = 1;

	/**
	 * This member represents the int id for the restore direction of the
	 * device.
	 */
	int RESTORE_DIRECTION_ID = 2;

	/**
	 * This member represents the int id for the closed mode of the device.
	 */
	int CLOSED_MODE_ID = 3;

	/**
	 * This member string represents the string id for the backup direction of
	 * the device.
	 */
	String BACKUP_DIRECTION_LABEL = LocalizedConstants.LBc_Backup;

	/**
	 * This member string represents the string id for the restore direction of
	 * the device.
	 */
	String RESTORE_DIRECTION_LABEL = LocalizedConstants.LBc_Restore;

	/**
	 * This member string represents the string id for the unknown mode of
	 * the device.
	 */
	String UNKNOWN_MODE_LABEL = LocalizedConstants.LBc_Unknown;

	/**
	 * This member string represents the string id for the closed mode of the
	 * device.
	 */
	String CLOSED_MODE_LABEL = LocalizedConstants.LBc_Closed;

	/**
	 * This member represents the Backup direction object for any device.
	 */
	IFTDataFlowDirection BACKUP_DIRECTION = new FTDataFlowDirection(	BACKUP_DIRECTION_ID, BACKUP_DIRECTION_LABEL);

	/**
	 * This member represents the Restore direction object for any device.
	 */
	IFTDataFlowDirection RESTORE_DIRECTION = new FTDataFlowDirection(	RESTORE_DIRECTION_ID, RESTORE_DIRECTION_LABEL);

	/**
	 * This member represents the Unknown mode object for any state.
	 */
	IFTDataFlowDirection UNKNOWN_MODE = new FTDataFlowDirection(UNKNOWN_ID, UNKNOWN_MODE_LABEL);

	/**
	 * This member represents the closed mode object for any device.
	 */
	IFTDataFlowDirection CLOSED_MODE = new FTDataFlowDirection(	CLOSED_MODE_ID, CLOSED_MODE_LABEL);
}
