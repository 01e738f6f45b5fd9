/*
 * Package-private subclass of PolicyClientInfo that declares no members of its own.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo;

class PolicyClientInfoImpl extends PolicyClientInfo {
	
}
