package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;

/**
 * Disaster Recovery Info
 */
class CatalogDRInfoImpl extends CatalogDRInfo {


}
