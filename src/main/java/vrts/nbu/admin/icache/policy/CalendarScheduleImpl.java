package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule;

/**
 * This class is a placeholder class for all the fields required for calendar based schedules. 
 */
class CalendarScheduleImpl extends CalendarSchedule {


}
