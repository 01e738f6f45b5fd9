package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;

/**
 * Information pertaining to copies. 
 */
class CopyInfoImpl extends CopyInfo {


}
