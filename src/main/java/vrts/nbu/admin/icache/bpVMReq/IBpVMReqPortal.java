/*
 * Declares the VM query methods that BpVMReqPortal implements, mirroring IBpVMReqAgent method for
 * method except that getVCloudServerInfo corresponds to the agent's fetchVCloudServerInfo. Every
 * method declares PortalException. Parameter names here are labels only; BpVMReqPortal names
 * several of them differently but keeps the order, and the order is what reaches the agent.
 */
package vrts.nbu.admin.icache.bpVMReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/**
 * Interface for BpVMReqPortal
 */

public interface IBpVMReqPortal {

    /**
     * Several lists come back as raw ArrayList, so the compiler does not check their element
     * types; callers must know what the implementation puts in them.
     */
    public ArrayList getProxyServerList(String vcServer) throws PortalException;

    public ArrayList getVCEsxList(String vcServer) throws PortalException;

    /**
     * Implementations receive five strings by position; BpVMReqPortal calls the second one
     * serverType rather than nbuClient.
     */
    public ESXServerInfo fetchDataStoreHierarchy(String vcServerName, String nbuClient, String restoreType, String vmName,
            String proxyServer) throws PortalException;

    public ArrayList doOriginalLocationPreRestoreValidation(String serverName,
            RestoreValidationParams validationParams) throws PortalException;

    public ESXServerInfo fetchVCHierarchy(String vcServerName,String nbuClient,String restoreTpe) throws PortalException;

    public ArrayList getVMList(String serverName,String nbuClient,String policyType,String srcClient,
            String destClient,boolean isMultiNode,boolean isIndividualLoc) throws PortalException;

    /**
     * The third and fourth arguments, named stagingPath and proxy here, are called proxyName and
     * domainName in BpVMReqPortal.
     */
    public ProxyDirectory fetchHyperVTargetDirectory(String serverName, String nbuClient,
            String stagingPath, String proxy) throws PortalException;

    public ArrayList doDifferentLocationPreRestoreValidation(String serverName,
            RestoreValidationParams validationParams) throws PortalException;

    public ArrayList getNetworkOptions(String vcServerName, String serverType, String nbuClient, String proxyServer)
            throws PortalException;

    public boolean isHyperVServer(String vcServer, String nbuClient) throws PortalException;

    /**
     * The first parameter is named OS here, while BpVMReqPortal takes a server name in that slot
     * and names the remaining three OS, nbuClient and proxyMachine.
     */
    public ArrayList getResourcePoolList(String OS, String nbuClient,String restoreType, String computeResource)
            throws PortalException;

    public ESXServerInfo fetchFolderHierarchy(String vcServerName, String nbuClient,String restoreType, String vmName)
            throws PortalException;

    public ArrayList<DataStore> getDataStoreList(
            String serverName, String backupHostName, String fetchTarget, String proxyServerName) throws PortalException;

    /**
     * Seven arguments in a fixed order; BpVMReqPortal passes the boolean isIndividualLoc through
     * untouched.
     */
    public ArrayList<String> getvAppVMList(String vcServerName, String nbuClient, String restoreType, String nodeType,
            String vAppName, String parentName, boolean isIndividualLoc) throws PortalException;

    public VCloudServerInfo getVCloudServerInfo(String serverName, String nbuClient, String proxyServerName)throws PortalException;

    public ESXServerInfo fetchVCloudVCenterServerInfo(String vCloudServerName, String nbuClient, String proxyServer)
            throws PortalException;

    public List<VMSearchResultInfo> fetchVirtualMachineList(String searchKey, String searchParam) throws PortalException;

    public Map<Integer, List<String>> fetchFilterList(String searchKey) throws PortalException;

    /**
     * Returns a map from integer keys to string lists, the same shape that fetchFilterList
     * returns.
     */
    public Map<Integer, List<String>> fetchOperationList(String searchKey, String filter)throws PortalException;

    public ESXServerInfo fetchVMBrowseHirarchy(String vcServerName, String param) throws PortalException;
}
