/*
 * Declares a credential check for a VM server name within a domain, returning a
 * VMVirtualServerCredStatus.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import vrts.nbu.admin.icache.PortalException;

public interface IVMServerHostNBSLAgent
{
    public VMVirtualServerCredStatus validateVMcredentials(String vmServerName,
            String domainId) throws PortalException;
}
