package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 * getVMServerHostList declares no PortalException, unlike refreshVMServerHostList. Callers that
 * need current data from the server use the refresh method.
 */
public interface IVMServerHostPortal
{
    /**
     * This method fetches the list of VMServerHosts
     * 
     * @return ArrayList containing list of VMServerHosts presently configured.
     */

    public ArrayList getVMServerHostList();

    /**
     * This method refreshes list of VMServer hosts
     * 
     * @return ArrayList containing list of VirtualServerHosts presently
     *         configured.
     * @exception PortalException
     * 
     */

    public ArrayList refreshVMServerHostList() throws PortalException;

    /**
     * This method adds the vmServerHost
     * 
     * @param vmserverHostInfo
     *            object to be added
     * @exception PortalException
     */
    public void addVMServerHost(VMServerHostInfo vmserverHostInfo)
            throws PortalException;

    /**
     * This method changes the vmServerHost
     * 
     * @param vmserverHostInfo
     *            object to be changed
     * @exception PortalException
     */
    public void changeVMServerHost(VMServerHostInfo vmserverHostInfo)
            throws PortalException;

    /**
     * This method deletes the list of vmServerHosts
     * 
     * @param vmServerhostList
     *            to be deleted
     * @exception PortalException
     */
    public void deleteVMServerHosts(ArrayList vmServerhostList)
            throws PortalException;

    /**
     * This method validates the virtual machine domain credentials
     * 
     * @param vmserverHostname
     * @param domainID
     * @return VMVirtualServerCredStatus
     * @exception PortalException
     */
    public VMVirtualServerCredStatus validateVmCredentials(
            String vmserverHostname, String domainID) throws PortalException;
}
