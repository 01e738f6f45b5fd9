/*
 * Callback interface that receives a fetched array of region key/value pairs and inherits portal
 * exception handling.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface SupportedMediaServerListener extends PortalExceptionListener
{

     public void supportedRegionListFetched(SRKeyValuePair[] regionsList);

} //SupportedMediaServerListener
