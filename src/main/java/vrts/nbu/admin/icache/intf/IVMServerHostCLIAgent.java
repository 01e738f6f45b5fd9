package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 * Returns raw ArrayLists, so callers cast the elements.
 */
public interface IVMServerHostCLIAgent extends AgentIntf
{
    /**
     * This method is used to fetch the details about the VMServerHosts
     * 
     * @return list of VMServerHosts
     */
    public ArrayList getVMServerHostList() throws PortalException;

    /**
     * This method is used to add a VMServerHost
     * 
     * @param hostInfo
     *            (The host information object)
     */
    public void addVMServerHost(VMServerHostInfo hostInfo)
            throws PortalException;

    /**
     * This method is used to change a VMServerHost
     * 
     * @param hostInfo
     *            (The host information object)
     */
    public void changeVMServerHost(VMServerHostInfo hostInfo)
            throws PortalException;

    /**
     * This method is used to delete the VMServerHost(s)
     * 
     * @param vectList
     */
    public void deleteVMServerHost(ArrayList vectList) throws PortalException;

}
