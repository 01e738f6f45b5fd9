package vrts.nbu.admin.icache.bpVMReq.dto;

import vrts.nbu.LocalizedConstants;

/**
 * Class containing data related with VM Search Result
 */
public class VMSearchResultInfo implements LocalizedConstants {
    /**
     * An instance is one of two kinds. The long constructor builds a found VM and leaves
     * statusMessage null. The one-argument constructor builds a status-only result in which every
     * other field is null or zero. Check statusMessage or a key field to tell them apart.
     */
    private String vmName;
    private String clientMachineName;
    private String vmHostName;
    private String vmDisplayName;
    private String biosUuid;
    private String instanceUuid;
    private String vcenterServer;
    private String vmxdatastore;
    private String policyname;
    private String ipaddress;
    private String vmdnsname;
    private String datacenter;
    private String resourcepool;
    private String folder;
    private String cluster;
    private String esxserver;
    /**
     * In a status-only instance these numeric fields are 0, which cannot be told apart from a real
     * value of 0.
     */
    private int imageKey;
    private int vmwareImageKey;
    private int scheduleType;
    private long backupTime;
    private String vcloudcell;
    private String vcloudorg;
    private String orgvdc;
    private String vappname;
    private String vcdvmname;
    /**
     * Set only by the one-argument constructor or by setStatusMessage.
     */
    private String statusMessage;
    
    /**
     * Constructor for VMSearchResultInfo holding the details of a found VM
     * @param vmName
     * @param clientMachineName
     * @param vmHostName
     * @param vmDisplayName
     * @param biosUuid
     * @param instanceUuid
     * @param vcenterServer
     * @param vmxdatastore
     * @param datacenter
     * @param resourcepool
     * @param folder
     * @param cluster
     * @param esxserver
     * @param vcloudcell
     * @param vcloudorg
     * @param orgvdc
     * @param vappname
     * @param vcdvmname
     * @param imageKey
     * @param vmwareImageKey
     * @param scheduleType
     * @param backupTime
     * @param policyname
     * @param ipaddress
     * @param vmdnsname
     */
    public VMSearchResultInfo(final String vmName, final String clientMachineName,
                              final String vmHostName, final String vmDisplayName,
                              final String biosUuid, final String instanceUuid,
                              final String vcenterServer, final String vmxdatastore,
                              final String datacenter, final String resourcepool,
                              final String folder, final String cluster,
                              final String esxserver, final String vcloudcell,
                              final String vcloudorg, final String orgvdc,
                              final String vappname, final String vcdvmname,
                              final int imageKey, final int vmwareImageKey,
                              final int scheduleType, final long backupTime,
                              final String policyname, final String ipaddress,
                              final String vmdnsname) {
        // The parameter order differs from the field order: policyname, ipaddress and vmdnsname
        // come last, after backupTime, and the vCloud names come before the ints. Many adjacent
        // String parameters share a type, so callers that swap two of them still compile but store
        // values in the wrong fields.
        this.vmName = vmName;
        this.clientMachineName = clientMachineName;
        this.vmHostName = vmHostName;
        this.vmDisplayName = vmDisplayName;
        this.policyname = policyname;
        this.ipaddress = ipaddress;
        this.vmdnsname = vmdnsname;
        this.biosUuid = biosUuid;
        this.instanceUuid = instanceUuid;
        this.vcenterServer = vcenterServer;
        this.vmxdatastore = vmxdatastore;
        this.datacenter = datacenter;
        this.resourcepool = resourcepool;
        this.folder = folder;
        this.cluster = cluster;
        this.esxserver = esxserver;
        this.vcloudcell = vcloudcell;
        this.vcloudorg = vcloudorg;
        this.orgvdc = orgvdc;
        this.vappname = vappname;
        this.vcdvmname = vcdvmname;
        this.imageKey = imageKey;
        this.vmwareImageKey = vmwareImageKey;
        this.scheduleType = scheduleType;
        this.backupTime = backupTime;
    }
    
    /**
     * Constructor for a VM Search Result holding only a status message
     * @param errorMessage string format
     */
    public VMSearchResultInfo(final String errorMessage) {
        // Only the status message is set. All names stay null, and imageKey, vmwareImageKey,
        // scheduleType and backupTime stay 0.
        this.statusMessage = errorMessage;
    }
    
    /**
     * @return the vmName
     */
    public String getVmName() {
        return vmName;
    }
    /**
     * @param vmName the vmName to set
     */
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }
    /**
     * @return the clientMachineName
     */
    public String getClientMachineName() {
        return clientMachineName;
    }
    /**
     * @param clientMachineName the clientMachineName to set
     */
    public void setClientMachineName(String clientMachineName) {
        this.clientMachineName = clientMachineName;
    }
    /**
     * @return the vmHostName
     */
    public String getVmHostName() {
        return vmHostName;
    }
    /**
     * @param vmHostName the vmHostName to set
     */
    public void setVmHostName(String vmHostName) {
        this.vmHostName = vmHostName;
    }
    /**
     * @return the vmDisplayName
     */
    public String getVmDisplayName() {
        return vmDisplayName;
    }
    /**
     * @param vmDisplayName the vmDisplayName to set
     */
    public void setVmDisplayName(String vmDisplayName) {
        this.vmDisplayName = vmDisplayName;
    }
    /**
     * @return the biosUuid
     */
    public String getBiosUuid() {
        return biosUuid;
    }
    /**
     * @param biosUuid the biosUuid to set
     */
    public void setBiosUuid(String biosUuid) {
        this.biosUuid = biosUuid;
    }
    /**
     * @return the instanceUuid
     */
    public String getInstanceUuid() {
        return instanceUuid;
    }
    /**
     * @param instanceUuid the instanceUuid to set
     */
    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
    }
    /**
     * @return the vcenterServer
     */
    public String getVcenterServer() {
        return vcenterServer;
    }
    /**
     * @param vcenterServer the vcenterServer to set
     */
    public void setVcenterServer(String vcenterServer) {
        this.vcenterServer = vcenterServer;
    }
    /**
     * @return the datacenter
     */
    public String getDatacenter() {
        return datacenter;
    }
    /**
     * @param datacenter the datacenter to set
     */
    public void setDatacenter(String datacenter) {
        this.datacenter = datacenter;
    }
    /**
     * @return the resourcepool
     */
    public String getResourcepool() {
        return resourcepool;
    }
    /**
     * @param resourcepool the resourcepool to set
     */
    public void setResourcepool(String resourcepool) {
        this.resourcepool = resourcepool;
    }
    /**
     * @return the folder
     */
    public String getFolder() {
        return folder;
    }
    /**
     * @param folder the folder to set
     */
    public void setFolder(String folder) {
        this.folder = folder;
    }
    /**
     * @return the cluster
     */
    public String getCluster() {
        return cluster;
    }
    /**
     * @param cluster the cluster to set
     */
    public void setCluster(String cluster) {
        this.cluster = cluster;
    }
    /**
     * @return the esxserver
     */
    public String getEsxserver() {
        return esxserver;
    }
    /**
     * @param esxserver the esxserver to set
     */
    public void setEsxserver(String esxserver) {
        this.esxserver = esxserver;
    }
    /**
     * @return the imageKey
     */
    public int getImageKey() {
        return imageKey;
    }
    /**
     * @param imageKey the imageKey to set
     */
    public void setImageKey(int imageKey) {
        this.imageKey = imageKey;
    }
    /**
     * @return the vmwareImageKey
     */
    public int getVmwareImageKey() {
        return vmwareImageKey;
    }
    /**
     * @param vmwareImageKey the vmwareImageKey to set
     */
    public void setVmwareImageKey(int vmwareImageKey) {
        this.vmwareImageKey = vmwareImageKey;
    }
    /**
     * @return the scheduleType
     */
    public int getScheduleType() {
        return scheduleType;
    }
    /**
     * @param scheduleType the scheduleType to set
     */
    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }
    /**
     * @return the backupTime
     */
    public long getBackupTime() {
        return backupTime;
    }
    /**
     * @param backupTime the backupTime to set
     */
    public void setBackupTime(long backupTime) {
        this.backupTime = backupTime;
    }
    /**
     * @return the vcloudcell
     */
    public String getVcloudcell() {
        return vcloudcell;
    }
    /**
     * @param vcloudcell the vcloudcell to set
     */
    public void setVcloudcell(String vcloudcell) {
        this.vcloudcell = vcloudcell;
    }
    /**
     * @return the vcloudorg
     */
    public String getVcloudorg() {
        return vcloudorg;
    }
    /**
     * @param vcloudorg the vcloudorg to set
     */
    public void setVcloudorg(String vcloudorg) {
        this.vcloudorg = vcloudorg;
    }
    /**
     * @return the orgvdc
     */
    public String getOrgvdc() {
        return orgvdc;
    }
    /**
     * @param orgvdc the orgvdc to set
     */
    public void setOrgvdc(String orgvdc) {
        this.orgvdc = orgvdc;
    }
    /**
     * @return the vappname
     */
    public String getVappname() {
        return vappname;
    }
    /**
     * @param vappname the vappname to set
     */
    public void setVappname(String vappname) {
        this.vappname = vappname;
    }
    /**
     * @return the vcdvmname
     */
    public String getVcdvmname() {
        return vcdvmname;
    }
    /**
     * @param vcdvmname the vcdvmname to set
     */
    public void setVcdvmname(String vcdvmname) {
        this.vcdvmname = vcdvmname;
    }
    /**
     * @return the vmxdatastore
     */
    public String getVmxdatastore() {
        // vmxdatastore, policyname, ipaddress and vmdnsname have getters but no setters, so they
        // can only be set through the long constructor.
        return vmxdatastore;
    }
    /**
     * @return policy name
     */
    public String getPolicyname() {
        return policyname;
    }
    /**
     * @return the ip address of virtual machine
     */
    public String getIpaddress() {
        return ipaddress;
    }
    /**
     * @return virtual machine dns name
     */
    public String getVmdnsname() {
        return vmdnsname;
    }
    /**
     * @return the statusMessage
     */
    public String getStatusMessage() {
        // Null for instances built by the long constructor unless setStatusMessage is called
        // afterwards.
        return statusMessage;
    }
    /**
     * @param statusMessage the statusMessage to set
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    
}
