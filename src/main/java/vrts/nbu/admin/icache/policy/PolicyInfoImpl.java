/*
 * Package-private subclass of PolicyInfo that declares no members of its own.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;

class PolicyInfoImpl extends PolicyInfo {
	
}
