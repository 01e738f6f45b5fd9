package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;

/**
 * This class is a placeholder class for all the fields required for SchedWindowInfo.
 */
class SchedWindowInfoImpl extends SchedWindowInfo {
	
   
}
