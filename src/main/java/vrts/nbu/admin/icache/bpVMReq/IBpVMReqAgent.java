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
 * Backend for BpVMReqPortal, which holds one instance built from a Subject and a server name. Raw
 * ArrayList returns carry no element type, so callers must know what each list holds and cast to
 * it.
 */
public interface IBpVMReqAgent {
    
    /*
     *  Get the list of proxy server on specified VC server
     */
    public ArrayList getProxyServerList(String vcServer) throws PortalException;

    /*
     * Get list of ESX servers on specified VC
     */
    public ArrayList getVCEsxList(String vcServer) throws PortalException;

    /*
     *  Fetch datastorehierarchy for specified VMs
     */
    public ESXServerInfo fetchDataStoreHierarchy(String vcServerName, String nbuClient, String restoreType, String vmName, String proxyServer) throws PortalException;

    /*
     * Pre-restore validation for same location restore
     */
    public ArrayList doOriginalLocationPreRestoreValidation(String serverName, RestoreValidationParams validationParams) throws PortalException;

    /*
     * Fetch VC Heirarchy for specified vc server
     */
    public ESXServerInfo fetchVCHierarchy(String vcServerName, String nbuClient, String restoreTpe) throws PortalException;

    /**
     * BpVMReqPortal passes these arguments in exactly this order, and both booleans go through
     * unchanged.
     */
    public ArrayList getVMList(String serverName, String nbuClient, String policyType,
            String srcClient, String destClient, boolean isMultiNode, boolean isIndividualLoc) throws PortalException;

    /*
     * Fetch target path for restore for full restore to hyperV
     */
    public ProxyDirectory fetchHyperVTargetDirectory(String serverName, String nbuClient, String stagingPath, String proxy) throws PortalException;

    /*
     * pre-rstore validation for different location restore
     */
    public ArrayList doDifferentLocationPreRestoreValidation(String serverName, RestoreValidationParams validationParams) throws PortalException;

    /*
     * Get network option list for specified VC
     */
    public ArrayList getNetworkOptions(String vcServerName, String serverType, String nbuClient, String proxyServer) throws PortalException;

    /*
     * check whether the top level master VC is hyperV or not
     */
    public boolean isHyperVServer(String vcServer, String nbuClient) throws PortalException;

    /**
     * BpVMReqPortal fills these four slots with its serverName, OS, nbuClient and proxyMachine, in
     * that order, so the names here do not describe what arrives.
     */
    public ArrayList getResourcePoolList(String OS, String nbuClient, String restoreType, String computeResource) throws PortalException;

    /*
     * Fetch folder Heirarchy for specified VC
     */
    public ESXServerInfo fetchFolderHierarchy(String vcServerName, String nbuClient, String restoreType, String vmName) throws PortalException;

    /**
     * BpVMReqPortal forwards the fetchTarget string as is; nothing on this side limits its values.
     */
    public ArrayList<DataStore> getDataStoreList(String serverName, String nbuClient,
            String fetchTarget, String proxyServer) throws PortalException;
    
    /**
     * BpVMReqPortal fills nodeType with a node ID, vAppName with a node type and parentName with
     * the vApp name. Keep this order in step with it.
     */
    public ArrayList<String> getvAppVMList(String vcServerName, String nbuClient, String restoreType, String nodeType, String vAppName, String parentName, boolean isIndividualLoc) throws PortalException;

    /*
     * API to get VC Cloud server info
     */
    public VCloudServerInfo fetchVCloudServerInfo(String serverName, String nbuClient, String proxyServerName) throws PortalException;

    /*
     * API to get VC Center server info for vCloud director server
     */
    public ESXServerInfo fetchVCloudVCenterServerInfo(String vCloudServerName, String nbuClient, String proxyServer) throws PortalException;

    /*
     * API to fetch Virtual Machine list
     */
    public List<VMSearchResultInfo> fetchVirtualMachineList(String searchKey, String searchParam) throws PortalException;
    
    /*
     * API to fetch list of filterValues
     */
    public Map<Integer, List<String>> fetchFilterList(String searchKey) throws PortalException;

    /*
     * Get operation list for specified filter
     */
    public Map<Integer, List<String>> fetchOperationList(String searchKey, String filter) throws PortalException;
    
    
    /**
     * API to fetch VM Browse Hierarchy
     */
    public ESXServerInfo fetchVMBrowseHirarchy(String vcServerName, String param) throws PortalException;

}
