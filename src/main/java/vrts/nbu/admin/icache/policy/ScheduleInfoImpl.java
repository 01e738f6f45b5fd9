package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo;

/**
 * This class consists of methods used for the policy schedules.
 */
class ScheduleInfoImpl extends ScheduleInfo {

	
}
