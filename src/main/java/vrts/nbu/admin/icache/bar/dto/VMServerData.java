/*
 * Gathers the attributes of one virtual machine's backup in a mutable bean: two server lists, many
 * string properties, four disk-skip booleans and a group of vCloud values. The constructor creates
 * only the two server lists, which addVMServer and addProxyServer then grow; all other fields are
 * filled through setters. Getters hand back the stored objects themselves rather than copies, so a
 * caller that changes a returned list changes this object too.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.ArrayList;
import java.util.Vector;

public class VMServerData {

	/**
	 * Declared as a raw Vector but filled by the constructor with an empty Vector<String>;
	 * addVMServer appends to it with duplicates kept in call order.
	 */
	private Vector vmServers;

	/**
	 * Same handling as vmServers, grown through addProxyServer.
	 */
	private Vector proxyServers;
	
	private String vmMountServerString;
	
	private String VMSnapshotMethod;
	
	private String VMDisplayName;
	
	private String EsxServer;
	
	private String biosUUID;
	
	private String instanceUUID;
	
	private String Datastore;
	
	private String Datacenter;
	
	private String folder;
	
	private String resourcePool;
	
	private String backupReference;
	
	private String VMHostname;
	
	private String vmServerType;

	private String defaultBackupTransportType;
	
	// this holds all the networks to which a VM Machine is attached
	private ArrayList backedupNetworkList;
	
	/**
	 * These four are explicitly null until set, unlike the booleans below, which start false.
	 */
	private String vApp = null;
	
	private String cluster = null;

	private String template = null;
	
	private String dnsName = null;
	
	/**
	 * Defaults to false, so an unset value reads as the disks not being skipped.
	 */
	private boolean independentSkipped;
	
	private boolean rdmSkipped;
	
	private boolean bootDisksSkipped;
	
	private boolean dataDisksSkipped;
	
	private String vmVersion;

	/* VMware vCloud Director server */
	private String vCloudServer;
	
	private String vCloudOrganization;
	
	private String vCloudOrgVDC;
	
	/* Backed up vApp from vCloud */
	private String vCloudVApp;
	
	/* Backed up VM Name */
	private String vCloudVMName;
	
	/* Backed up vApp status */
	private String VCloudVAppStatus;
	
	/* VM's vCloud catalog */
	private String vCloudCatalog;

	/* Number of VMs in the vApp */
	private int vCloudvAppVMCount;
	
	/* Other VMs of the vApp */
	private ArrayList<String> othervAppVMs;
	
	/**
	 * Only the two server lists are created here; backedupNetworkList and othervAppVMs stay null
	 * until their setters run, so callers must check them for null before iterating.
	 */
	public VMServerData() {
		vmServers = new Vector<String>();
		proxyServers = new Vector<String>();
	}
	
	/**
	 * Appends without checking for null or duplicates; if setVmServers was given null, this call
	 * throws NullPointerException.
	 */
	public void addVMServer(String vmServer) {
		vmServers.add(vmServer);
	}

	public void addProxyServer(String proxyServer) {
		proxyServers.add(proxyServer);
	}
	
	/**
	 * Returns the stored Vector itself, so additions made by the caller are visible through this
	 * object.
	 */
	public Vector getVmServers() {
		return vmServers;
	}

	public Vector getProxyServers() {
		return proxyServers;
	}

	public String getVmMountServerString() {
		return vmMountServerString;
	}

	public void setVmMountServerString(String vmMountServerString) {
		this.vmMountServerString = vmMountServerString;
	}

	public String getVMSnapshotMethod() {
		return VMSnapshotMethod;
	}

	public void setVMSnapshotMethod(String vMSnapshotMethod) {
		VMSnapshotMethod = vMSnapshotMethod;
	}

	public String getVMDisplayName() {
		return VMDisplayName;
	}

	public void setVMDisplayName(String vMDisplayName) {
		VMDisplayName = vMDisplayName;
	}

	public String getEsxServer() {
		return EsxServer;
	}

	public void setEsxServer(String esxServer) {
		EsxServer = esxServer;
	}

	public String getBiosUUID() {
		return biosUUID;
	}

	public void setBiosUUID(String biosUUID) {
		this.biosUUID = biosUUID;
	}

	public String getInstanceUUID() {
		return instanceUUID;
	}

	public void setInstanceUUID(String instanceUUID) {
		this.instanceUUID = instanceUUID;
	}

	public String getDatastore() {
		return Datastore;
	}

	public void setDatastore(String datastore) {
		Datastore = datastore;
	}

	public String getDatacenter() {
		return Datacenter;
	}

	public void setDatacenter(String datacenter) {
		Datacenter = datacenter;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getResourcePool() {
		return resourcePool;
	}

	public void setResourcePool(String resourcePool) {
		this.resourcePool = resourcePool;
	}

	public String getBackupReference() {
		return backupReference;
	}

	public void setBackupReference(String backupReference) {
		this.backupReference = backupReference;
	}

	public String getVMHostname() {
		return VMHostname;
	}

	public void setVMHostname(String vMHostname) {
		VMHostname = vMHostname;
	}

	/**
	 * Replaces the list created by the constructor rather than copying into it, so later
	 * addVMServer calls write into the caller's Vector.
	 */
	public void setVmServers(Vector vmServers) {
		this.vmServers = vmServers;
	}

	public void setProxyServers(Vector proxyServers) {
		this.proxyServers = proxyServers;
	}

	public String getVmServerType() {
		return vmServerType;
	}

	public void setVmServerType(String vmServerType) {
		this.vmServerType = vmServerType;
	}

	/**
	 * Null unless setBackedupNetworkList has been called.
	 */
	public ArrayList getBackedupNetworkList() {
		return backedupNetworkList;
	}

	public void setBackedupNetworkList(ArrayList backedupNetworkList) {
		this.backedupNetworkList = backedupNetworkList;
	}

	public String getDefaultBackupTransportType() {
		return defaultBackupTransportType;
	}

	public void setDefaultBackupTransportType(String defaultBackupTransportType) {
		this.defaultBackupTransportType = defaultBackupTransportType;
	}

	public String getCluster() {
		return cluster;
	}

	public void setCluster(String cluster) {
		this.cluster = cluster;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getDnsName() {
		return dnsName;
	}

	public void setDnsName(String dnsName) {
		this.dnsName = dnsName;
	}

	public String getVApp() {
		return vApp;
	}

	public void setVApp(String vApp) {
		this.vApp = vApp;
	}

	public boolean isIndependentSkipped() {
		return independentSkipped;
	}

	public void setIndependentSkipped(boolean independentSkipped) {
		this.independentSkipped = independentSkipped;
	}

	public boolean isRdmSkipped() {
		return rdmSkipped;
	}

	public void setRdmSkipped(boolean rdmSkipped) {
		this.rdmSkipped = rdmSkipped;
	}

	public boolean isBootDisksSkipped() {
		return bootDisksSkipped;
	}

	public void setBootDisksSkipped(boolean bootDisksSkipped) {
		this.bootDisksSkipped = bootDisksSkipped;
	}

	public boolean isDataDisksSkipped() {
		return dataDisksSkipped;
	}

	public void setDataDisksSkipped(boolean dataDisksSkipped) {
		this.dataDisksSkipped = dataDisksSkipped;
	}
	
	public void setVMVersion(String vmVersion) {
		this.vmVersion = vmVersion;
	}
	
	public String getVMVersion() {
		return this.vmVersion;
	}

	public String getVCloudServer() {
		return vCloudServer;
	}

	public void setVCloudServer(String vCloudServer) {
		this.vCloudServer = vCloudServer;
	}

	public String getVCloudOrganization() {
		return vCloudOrganization;
	}

	public void setVCloudOrganization(String vCloudOrganization) {
		this.vCloudOrganization = vCloudOrganization;
	}

	public String getVCloudOrgVDC() {
		return vCloudOrgVDC;
	}

	public void setVCloudOrgVDC(String vCloudOrgVDC) {
		this.vCloudOrgVDC = vCloudOrgVDC;
	}

	public String getVCloudVApp() {
		return vCloudVApp;
	}

	public void setVCloudVApp(String vCloudVApp) {
		this.vCloudVApp = vCloudVApp;
	}

	public String getVCloudVMName() {
		return vCloudVMName;
	}

	public void setVCloudVMName(String vCloudVMName) {
		this.vCloudVMName = vCloudVMName;
	}

	public String getVCloudVAppStatus() {
		return VCloudVAppStatus;
	}

	public void setVCloudVAppStatus(String vCloudVAppStatus) {
		VCloudVAppStatus = vCloudVAppStatus;
	}

	/**
	 * Defaults to 0 and is not derived from othervAppVMs, so the count and that list can disagree.
	 */
	public int getVCloudvAppVMCount() {
		return vCloudvAppVMCount;
	}

	public void setVCloudvAppVMCount(int vCloudvAppVMCount) {
		this.vCloudvAppVMCount = vCloudvAppVMCount;
	}

	/**
	 * Returns the stored list, or null if it was never set.
	 */
	public ArrayList<String> getOthervAppVMs() {
		return othervAppVMs;
	}

	public void setOthervAppVMs(ArrayList<String> othervAppVMs) {
		this.othervAppVMs = othervAppVMs;
	}

	public String getVCloudCatalog() {
		return vCloudCatalog;
	}

	public void setVCloudCatalog(String vCloudCatalog) {
		this.vCloudCatalog = vCloudCatalog;
	}
}
