/*
 * Implements IBpVMReqPortal by forwarding every query to one IBpVMReqAgent, a BpVMReqAgent built
 * in the constructor from the caller's Subject and server name. No method adds logic of its own:
 * each passes its arguments through in the same order and returns the agent's result, so any
 * PortalException from the agent reaches the caller unchanged. The per-call serverName arguments
 * are separate from the server name held in the field, which only the agent constructor receives.
 */
package vrts.nbu.admin.icache.bpVMReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/**
 * Class for all Bpvmreq related queries
 */
public class BpVMReqPortal implements IBpVMReqPortal {

    /**
     * Both fields are kept only to build the agent; no query method reads them.
     */
    private Subject subject;
    private String serverName;
    /**
     * Package-visible and not final, so code in the same package can replace the agent after
     * construction; every query calls through it, so it must be non-null before any query runs.
     */
    IBpVMReqAgent bpVMReqAgent = null;

    public BpVMReqPortal(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        // Must run after both fields are assigned, because initAgent reads them to build the
        // agent.
        initAgent();
    }

    private void initAgent() {
        bpVMReqAgent = new BpVMReqAgent(subject, serverName);
    }

    @Override
    public ArrayList getProxyServerList(String serverName)
            throws PortalException {
        return bpVMReqAgent.getProxyServerList(serverName);
    }

    @Override
    public ArrayList getVCEsxList(String serverName) throws PortalException {
        return bpVMReqAgent.getVCEsxList(serverName);
    }

    @Override
    public ESXServerInfo fetchDataStoreHierarchy(String serverName,
            String serverType, String OS, String NBUclientName,
            String proxyMachine) throws PortalException {
        // Arguments go by position: serverType, OS, NBUclientName and proxyMachine fill the
        // agent's nbuClient, restoreType, vmName and proxyServer parameters in turn.
        return bpVMReqAgent.fetchDataStoreHierarchy(serverName, serverType, OS, NBUclientName, proxyMachine);
    }

    @Override
    public ArrayList doOriginalLocationPreRestoreValidation(String serverName,
            RestoreValidationParams params) throws PortalException {
        return bpVMReqAgent.doOriginalLocationPreRestoreValidation(serverName, params);
    }

    @Override
    public ESXServerInfo fetchVCHierarchy(String serverName, String nbuClient,
            String restoreType) throws PortalException {
        return bpVMReqAgent.fetchVCHierarchy(serverName, nbuClient, restoreType);
    }

    /**
     * Get virtual machines under vApp
     *
     * @param serverName
     * @param nbuClient
     * @param policyType
     * @param nodeID
     * @param nodeType
     * @param vAppName
     * @param isIndividualLoc
     * @return vAppVMList
     * @throws PortalException
     */
    @Override
    public ArrayList<String> getvAppVMList(String serverName, String nbuClient,
            String policyType, String nodeID, String nodeType,
            String vAppName, boolean isIndividualLoc) throws PortalException {
        // Passed by position, so policyType, nodeID, nodeType and vAppName arrive in the agent's
        // restoreType, nodeType, vAppName and parentName parameters.
        return bpVMReqAgent.getvAppVMList(serverName, nbuClient, policyType, nodeID,
            nodeType, vAppName, isIndividualLoc);
    }

    @Override
    public ArrayList getVMList(String serverName, String nbuClient,
            String policyType, String srcClient, String destClient,
            boolean isMultiNode, boolean isIndividualLoc) throws PortalException {
        return bpVMReqAgent.getVMList(serverName, nbuClient, policyType, 
                srcClient, destClient, isMultiNode, isIndividualLoc);
    }

    @Override
    public ProxyDirectory fetchHyperVTargetDirectory(String serverName,
            String nbuClient, String proxyName, String domainName)
            throws PortalException {
        // proxyName lands in the agent's stagingPath parameter and domainName in its proxy
        // parameter.
        return bpVMReqAgent.fetchHyperVTargetDirectory(serverName, nbuClient, proxyName, domainName);
    }

    @Override
    public ArrayList doDifferentLocationPreRestoreValidation(String serverName,
            RestoreValidationParams validationParams) throws PortalException {
        return bpVMReqAgent.doDifferentLocationPreRestoreValidation(serverName, validationParams);
    }

    @Override
    public ArrayList getNetworkOptions(String serverName, String serverType,
            String nbuClient, String proxyServer) throws PortalException {
        return bpVMReqAgent.getNetworkOptions(serverName, serverType, nbuClient, proxyServer);
    }

    @Override
    public boolean isHyperVServer(String serverName, String nbuClient)
            throws PortalException {
        return bpVMReqAgent.isHyperVServer(serverName, nbuClient);
    }

    @Override
    public ArrayList getResourcePoolList(String serverName, String OS,
            String nbuClient, String proxyMachine) throws PortalException {
        // serverName, OS, nbuClient and proxyMachine fill the agent's OS, nbuClient, restoreType
        // and computeResource parameters in that order.
        return bpVMReqAgent.getResourcePoolList(serverName, OS, nbuClient, proxyMachine);
    }

    @Override
    public ESXServerInfo fetchFolderHierarchy(String serverName,
            String serverType, String OS, String NBUclientName)
            throws PortalException {
        // The four arguments map to the agent's vcServerName, nbuClient, restoreType and vmName
        // parameters.
        return bpVMReqAgent.fetchFolderHierarchy(serverName, serverType, OS, NBUclientName);
    }
    @Override
    public ArrayList<DataStore> getDataStoreList(String serverName, String nbuClient,
            String fetchTarget, String proxyName) throws PortalException {
        return bpVMReqAgent.getDataStoreList(serverName, nbuClient, fetchTarget, proxyName);
    }

    @Override
    public VCloudServerInfo getVCloudServerInfo(String serverName,
            String nbuClient, String proxyServerName) throws PortalException {
        // getVCloudServerInfo forwards to the agent's fetchVCloudServerInfo; it is the only method
        // here whose name differs from the agent call it makes.
        return bpVMReqAgent.fetchVCloudServerInfo(serverName, nbuClient, proxyServerName);
    }

    @Override
    public ESXServerInfo fetchVCloudVCenterServerInfo(String serverName,
            String nbuClient, String proxyServerName) throws PortalException {
        return bpVMReqAgent.fetchVCloudVCenterServerInfo(serverName, nbuClient, proxyServerName);
    }

    @Override
    public List<VMSearchResultInfo> fetchVirtualMachineList(String serverName,
            String operationType) throws PortalException {
        // serverName reaches the agent as searchKey and operationType as searchParam.
        return bpVMReqAgent.fetchVirtualMachineList(serverName, operationType);
    }

    @Override
    public Map<Integer, List<String>> fetchFilterList(String serverName)
            throws PortalException {
        // The map comes straight from the agent; serverName is passed as the agent's searchKey.
        return bpVMReqAgent.fetchFilterList(serverName);
    }

    @Override
    public Map<Integer, List<String>> fetchOperationList(String serverName,
            String operationType) throws PortalException {
        // operationType fills the agent's filter parameter.
        return bpVMReqAgent.fetchOperationList(serverName, operationType);
    }

    @Override
    public ESXServerInfo fetchVMBrowseHirarchy(String vcServerName,
            String param) throws PortalException {
        return bpVMReqAgent.fetchVMBrowseHirarchy(vcServerName, param);
    }

}
