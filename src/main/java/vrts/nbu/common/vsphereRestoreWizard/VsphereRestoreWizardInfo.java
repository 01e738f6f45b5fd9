/*
 * Holds the state collected by a vSphere restore wizard in one mutable object. That state covers
 * the backed-up VM's identity and location, the chosen vSphere or vCloud destination, disk,
 * network and overwrite options, and job settings such as priority, transfer type and media
 * server. Almost every member is a plain accessor that stores or returns a reference without
 * validation or copying. The exceptions are the derived methods: getUUID falls back from instance
 * UUID to BIOS UUID, the master-server helpers delegate to the JBPConfig with fixed fallbacks
 * while none is set, getVcESxTypeValue searches the VC/ESX list by name, and getVAppVMList hands
 * out a copy. setJbpConfig and setVcEsxServerList must run before those lookups return real data.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.client.JBP.JBPConfig;

/*
 * Class for storing the information critical to validation of input
 * in the entire Wizard.
 */
public class VsphereRestoreWizardInfo
{

	/**
	 * Wizard panel argument supplier, set only through setDefaultWizardArgSupplier and returned
	 * unchanged; it stays null until that setter runs.
	 */
	private DefaultWizardPanelArgSupplier wizardArgSupplier;

	/**
	 * UI argument supplier, filled by the one-argument constructor or by setUIArgs; the
	 * no-argument constructor leaves it null.
	 */
	private UIArgumentSupplier m_uiargs;

	/*
	 * This indicates whether it is a full VM restoration
	 */
	private int restoreFullVMType;
	
	/**
	 * Source-side values describing the backed-up VM. The destination* fields further down hold
	 * the chosen restore target, and this class copies nothing between the two groups, so each
	 * must be set on its own.
	 */
	private String virtualMachine;
	private String dataCentre;
	private String folder;
	private String resourcePool;
	private String esxServer;
	private String dataStore;
	/**
	 * The BIOS and instance UUIDs are stored separately and are combined only by getUUID, which
	 * prefers the instance UUID.
	 */
	private String biosUUID;
	private String instanceUUID;
	private String backupReference;
	private String vmServer;
	private String vmProxy;
	private String isoPath;
	private String veProfileName;
	private String virtualMachineHostName;
	private String destinationProxyServer;
	private String destinationTransferType;
	private String policyType;

	/**
	 * Restore option flags; like every boolean here they start false until a setter changes them.
	 */
	private boolean performIdentityRestore;
	private boolean stripNetworkInfo;
	private boolean hasNoNetworks;
	private boolean retainNetwork;
	private boolean powerOnVM;
	private boolean restoreSystemDisksVolumes;
	private boolean systemOnly;

	/**
	 * Master-server configuration; while it is null the getServerName, getPC, getClient and
	 * getTypeOfClient helpers return fallback values instead of throwing.
	 */
	private JBPConfig jbpConfig;
	/**
	 * Raw-typed collections such as this one are not element-checked by the compiler, so readers
	 * must cast their elements and a wrong element type only fails at the cast.
	 */
	private ArrayList proxyServerList;
	/**
	 * Exposed through getDestinationTransferTypeValue and setDestinationTransferTypeValue, and
	 * kept apart from destinationTransferType; setting one never changes the other.
	 */
	private String transferTypeValue;
	/**
	 * rios and filePaths are both Vectors held by reference; filePaths is reached through
	 * setFileRios and getFileRios rather than accessors named after the field.
	 */
	private Vector rios;
	/**
	 * Job priority read and written through getPriority and setPriority; an int, so it defaults to
	 * 0 until set.
	 */
	private int priority;

	private ArrayList dataStoreList;
	private ArrayList resourcePoolList;
	/**
	 * The destination datastore is kept as a tree node object rather than a name string, unlike
	 * the source-side dataStore field.
	 */
	private ESXServerInfo.ChildNode destinationDataStore;
	private String destinationResourcePool;
	private String destinationResourcePoolPath;

	/**
	 * Elements are cast to VCESxServer by getVcESxTypeValue, so any other element type causes a
	 * ClassCastException during that lookup.
	 */
	private ArrayList vcEsxServerList;

	private String destinationEsxServer;
	private String destinationVC;
	private String destinationDataCentre;
	private String destinationFolder;
	private String destinationVirtualMachineName;

	private ArrayList fileDataStoreArray;
	private boolean restoreFiredSuccessfully;

	/**
	 * Holds the Vector passed to setFileRios; the stored reference is shared with the caller.
	 */
	private Vector filePaths;
	private ArrayList selectedNetworkNamesList;
	private ArrayList backedupNetworkList;

	private int jobPriority;

	private boolean overWriteVM;

	private boolean retainOrigHWVersion;

	private boolean removeBackingInfo;

	private boolean vmWithSameUUIDExist;
	private boolean vmWithSameNameExist;

	private String vmServerType;

	private String defaultBackupTransportType;

	/**
	 * These four start null explicitly, which matches the Java default, so getters return null
	 * until a setter runs.
	 */
	private String cluster = null;
	private String template = null;
	private String dnsName = null;
	private String vApp = null;
	
	/**
	 * The three disk-provisioning flags are set independently; nothing in this class stops more
	 * than one of them from being true at once.
	 */
	private boolean createFlatDisks;
	private boolean createThinDisks;
	private boolean createThickDisks;
	
	/**
	 * Back reference to the owning wizard, set through setWizard; it is null for objects that have
	 * never been given one.
	 */
	private VsphereRestoreWizard vWizard;

	/**
	 * Skipped-disk flags for independent, RDM, boot and data disks, each stored and read
	 * separately with no cross-checks between them.
	 */
	private boolean independentDisksSkipped;
	private boolean rdmDisksSkipped;
	private boolean bootDisksSkipped;
	private boolean dataDisksSkipped; 
	private boolean useDataStoreForAllVMDK;
	
	private String vmVersion;
	
	private boolean isRDSnapshot;
	private boolean isVMQuiesced;
	
	// CloudDirector restore fields	
	private String vCloudServer;
	private String  vCloudOrganization;
	private String  vCloudOrgVDC;
	private String  vCloudVApp;
	private String  vCloudVMName;
	private String  VCloudVAppStatus;
	private String vCloudCatalog;
	
	private boolean restoreIntoExistingvApp;
	/**
	 * Stored by reference from setVAppVMList, but getVAppVMList returns a copy, so edits to the
	 * returned list never reach this field.
	 */
	private ArrayList<String> vAppVMList;
	private boolean isvAppExistInvCloud;
	private int vCloudvAppVMCount;
	private ArrayList<String> othervAppVMs;
	private boolean vCloudOverWritevApp;
	private String  destinationvCloudServer;
	private String  destinationvCloudOrganization;
	private String  destinationvCloudOrgVDC;
	private String  destinationvCloudVApp;
	private String destinationvCloudCatalog;
	private String destinationvAppTemplate;
	/**
	 * Datastore and template options for the vCloud restore path, each a plain flag with no
	 * dependency on the others enforced here.
	 */
	private boolean largestAvailableSpaceDataStore;
	private boolean enableOverWriteVM;
	private boolean createvAppAsTemplate;
	private boolean vAppExistsInCatalogAsTemplate;
	private boolean removeOriginalvAppAfterCapture;

	/**
	 * Candidate media servers; selectedMediaServer is not checked against this list, so a
	 * selection outside it is stored as given.
	 */
	private List<String> madiaServerList;
	private String selectedMediaServer;
	
	/*
	 * Component which stores all the BMR configuration details of Serialized backup image
	 */
	public SelectedBMRConfigurations	bmrConfig;

	/**
	 * Leaves every field at its default, including m_uiargs, which stays null until setUIArgs is
	 * called.
	 */
	public VsphereRestoreWizardInfo()
	{
	}

	/**
	 * Stores the supplied UI argument supplier as is; a null argument gives the same state as the
	 * no-argument constructor.
	 */
	public VsphereRestoreWizardInfo(UIArgumentSupplier aUIargs)
	{
		m_uiargs = aUIargs;
	}

	public DefaultWizardPanelArgSupplier getDefaultWizardArgSupplier()
	{
		return wizardArgSupplier;
	}

	public void setDefaultWizardArgSupplier(DefaultWizardPanelArgSupplier argSupplier)
	{
		wizardArgSupplier = argSupplier;
	}

	public UIArgumentSupplier getUIargs()
	{
		return m_uiargs;
	}

	public void setUIArgs(UIArgumentSupplier aCVArgs)
	{
		m_uiargs = aCVArgs;
	}

	public int getRestoreFullVMType()
	{
		return restoreFullVMType;
	}

	public void setRestoreFullVMType(int restoreFullVM)
	{
		restoreFullVMType = restoreFullVM;
	}

	public String getDataCentre()
	{
		return dataCentre;
	}

	public void setDataCentre(String aDataCentre)
	{
		dataCentre = aDataCentre;
	}

	public String getDataStore()
	{
		return dataStore;
	}

	public void setDataStore(String aDataStore)
	{
		dataStore = aDataStore;
	}

	public String getEsxServer()
	{
		return esxServer;
	}

	public void setEsxServer(String anEsxServer)
	{
		esxServer = anEsxServer;
	}

	public String getIsoPath()
	{
		return isoPath;
	}

	public void setIsoPath(String anIsoPath)
	{
		isoPath = anIsoPath;
	}

	public String getVeProfileName()
	{
		return veProfileName;
	}

	public void setVeProfileName(String anVeProfileName)
	{
		veProfileName = anVeProfileName;
	}

	public String getResourcePool()
	{
		return resourcePool;
	}

	public void setResourcePool(String aResourcePool)
	{
		resourcePool = aResourcePool;
	}

	public String getBiosUUID()
	{
		return biosUUID;
	}

	public void setBiosUUID(String aBiosUUID)
	{
		biosUUID = aBiosUUID;
	}

	/**
	 * Returns the instance UUID when it has non-blank text, otherwise the BIOS UUID. The result is
	 * null when the instance UUID is blank or null and no BIOS UUID has been set.
	 */
	public String getUUID()
	{
		String retVal = getInstanceUUID();
		// Trimming treats whitespace-only values as missing. For example, an instance UUID of "  "
		// trims to length 0, so the BIOS UUID is returned instead.
		if (retVal == null || retVal.trim().length() == 0) retVal = getBiosUUID();
		return retVal;
	}

	public String getInstanceUUID()
	{
		return instanceUUID;
	}

	public void setInstanceUUID(String instanceUUID1)
	{
		instanceUUID = instanceUUID1;
	}

	public String getVirtualMachine()
	{
		return virtualMachine;
	}

	public void setVirtualMachine(String aVirtualMachine)
	{
		virtualMachine = aVirtualMachine;
	}

	public String getBackupReference()
	{
		return backupReference;
	}

	public void setBackupReference(String aBackupReference)
	{
		backupReference = aBackupReference;
	}

	public String getDestinationProxyServer()
	{
		return destinationProxyServer;
	}

	public void setDestinationProxyServer(String destinationProxyServer1)
	{
		destinationProxyServer = destinationProxyServer1;
	}

	public String getDestinationTransferType()
	{
		return destinationTransferType;
	}

	public void setDestinationTransferType(String destinationTransferType1)
	{
		destinationTransferType = destinationTransferType1;
	}

	/* 
	 * Helper methods for getting MasterServer related info.
	 */
	public String getServerName()
	{
		// Each helper has its own fallback while no JBPConfig is set: an empty string here, false
		// for getPC, null for getClient and -1 for getTypeOfClient, so callers must handle each
		// case differently.
		if (jbpConfig != null)
			return jbpConfig.getServerName();
		else
			return "";
	}

	/**
	 * Delegates to the JBPConfig when one is set and returns false otherwise, so an unset
	 * configuration reads the same as a false flag.
	 */
	public boolean getPC()
	{
		if (jbpConfig != null)
			return jbpConfig.getPC();
		else
			return false;
	}

	/**
	 * Unlike getServerName, this returns null rather than an empty string when no JBPConfig is
	 * set.
	 */
	public String getClient()
	{
		if (jbpConfig != null)
			return jbpConfig.getClient();
		else
			return null;
	}

	/**
	 * Returns -1 as the no-configuration marker; it is only distinguishable from a real client
	 * type if the configuration never reports -1 itself.
	 */
	public int getTypeOfClient()
	{
		if (jbpConfig != null)
			return jbpConfig.getTypeOfClient();
		else
			return -1;
	}

	/**
	 * Passing null here brings back the fallback results of the master-server helpers above.
	 */
	public void setJbpConfig(JBPConfig jbp_con)
	{
		jbpConfig = jbp_con;
	}

	public ArrayList getProxyServerList()
	{
		return proxyServerList;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through getProxyServerList.
	 */
	public void setProxyServerList(ArrayList proxyServerList1)
	{
		proxyServerList = proxyServerList1;
	}

	public Vector getRios()
	{
		return rios;
	}

	public void setRios(Vector theRios)
	{
		rios = theRios;
	}

	public String getVmServer()
	{
		return vmServer;
	}

	public void setVmServer(String vmServer1)
	{
		vmServer = vmServer1;
	}

	public String getVmProxy()
	{
		return vmProxy;
	}

	public void setVmProxy(String vmProxy1)
	{
		vmProxy = vmProxy1;
	}

	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int priority1)
	{
		priority = priority1;
	}

	public boolean isPerformIdentityRestore()
	{
		return performIdentityRestore;
	}

	public void setPerformIdentityRestore(boolean performIdentityRestore1)
	{
		performIdentityRestore = performIdentityRestore1;
	}

	public boolean isPowerOnVM()
	{
		return powerOnVM;
	}

	public void setPowerOnVM(boolean powerOnVM1)
	{
		powerOnVM = powerOnVM1;
	}

	public boolean isSystemOnly()
	{
		return systemOnly;
	}

	public void setSystemOnly(boolean systemOnly1)
	{
		systemOnly = systemOnly1;
	}

	/**
	 * Reads transferTypeValue, not destinationTransferType, despite the similar accessor name.
	 */
	public String getDestinationTransferTypeValue()
	{
		return transferTypeValue;
	}

	public void setDestinationTransferTypeValue(String val)
	{
		transferTypeValue = val;
	}

	public ArrayList getDataStoreList()
	{
		return dataStoreList;
	}

	public void setDataStoreList(ArrayList dataStoreList1)
	{
		dataStoreList = dataStoreList1;
	}

	public ArrayList getVcEsxServerList()
	{
		return vcEsxServerList;
	}

	public void setVcEsxServerList(ArrayList vcEsxServerList1)
	{
		vcEsxServerList = vcEsxServerList1;
	}

	/**
	 * Scans vcEsxServerList in order and returns the server type of the first entry whose name
	 * matches, ignoring case. For example, with an entry named "vc01" a query for "VC01" matches
	 * it. The scan throws NullPointerException if the list has not been set or if an entry's name
	 * is null.
	 */
	public int getVcESxTypeValue(String vcESxServerName)
	{
		for (int i = 0; i < vcEsxServerList.size(); i++) {
			// A null argument never matches, because equalsIgnoreCase returns false for null, so
			// the method falls through to -1.
			if (((VCESxServer)vcEsxServerList.get(i)).getServerName().equalsIgnoreCase(vcESxServerName)) {
				return ((VCESxServer)vcEsxServerList.get(i)).getServerType();
			}
		}
		// -1 marks that no server matched, including the case of an empty list.
		return -1;
	}

	public ESXServerInfo.ChildNode getDestinationDataStore()
	{
		return destinationDataStore;
	}

	public void setDestinationDataStore(ESXServerInfo.ChildNode destinationDataStore1)
	{
		destinationDataStore = destinationDataStore1;
	}

	public String getDestinationEsxServer()
	{
		return destinationEsxServer;
	}

	public void setDestinationEsxServer(String destinationEsxServer1)
	{
		destinationEsxServer = destinationEsxServer1;
	}

	public String getDestinationDataCentre()
	{
		return destinationDataCentre;
	}

	public void setDestinationDataCentre(String destinationDataCentre1)
	{
		destinationDataCentre = destinationDataCentre1;
	}

	/**
	 * Stores the caller's list without copying, so the getter below returns the same instance.
	 */
	public void setFileDataStoreArray(ArrayList fileData)
	{
		fileDataStoreArray = fileData;
	}

	public ArrayList getFileDataStoreArray()
	{
		return fileDataStoreArray;
	}

	public boolean isRestoreFiredSuccessfully()
	{
		return restoreFiredSuccessfully;
	}

	public void setRestoreFiredSuccessfully(boolean restoreFiredSuccessfully1)
	{
		restoreFiredSuccessfully = restoreFiredSuccessfully1;
	}

	public void setFileRios(Vector file)
	{
		filePaths = file;
	}

	public Vector getFileRios()
	{
		return filePaths;
	}

	public ArrayList getSelectedNetworkNamesList()
	{
		return selectedNetworkNamesList;
	}

	public void setSelectedNetworkNamesList(ArrayList selectedNetworkNamesList1)
	{
		selectedNetworkNamesList = selectedNetworkNamesList1;
	}

	public String getFolder()
	{
		return folder;
	}

	public void setFolder(String folder1)
	{
		folder = folder1;
	}

	public boolean isStripNetworkInfo()
	{
		return stripNetworkInfo;
	}

	public void setStripNetworkInfo(boolean stripNetworkInfo1)
	{
		stripNetworkInfo = stripNetworkInfo1;
	}

	/**
	 * Named without an is prefix, unlike the other boolean getters; it returns the hasNoNetworks
	 * flag unchanged.
	 */
	public boolean hasNoNetworks()
	{
		return hasNoNetworks;
	}

	public void setHasNoNetworks(boolean noNetworks)
	{
		hasNoNetworks = noNetworks;
	}

	public boolean isRetainNetwork()
	{
		return retainNetwork;
	}

	public void setRetainNetwork(boolean retainNetwork1)
	{
		retainNetwork = retainNetwork1;
	}

	public boolean isRestoreSystemDisksVolumes()
	{
		return restoreSystemDisksVolumes;
	}

	public void setRestoreSystemDisksVolumes(boolean restoreSystemDisksVolumes1)
	{
		restoreSystemDisksVolumes = restoreSystemDisksVolumes1;
	}

	public String getDestinationFolder()
	{
		return destinationFolder;
	}

	public void setDestinationFolder(String destinationFolder1)
	{
		destinationFolder = destinationFolder1;
	}

	public boolean isOverWriteVM()
	{
		return overWriteVM;
	}

	public void setOverWriteVM(boolean overWriteVM1)
	{
		overWriteVM = overWriteVM1;
	}

	/**
	 * Lowercase after is and set, so callers must use these exact names to reach
	 * removeBackingInfo.
	 */
	public boolean isremoveBackingInfo()
	{
		return removeBackingInfo;
	}

	public void setremoveBackingInfo(boolean removeBackingInfo1)
	{
		removeBackingInfo = removeBackingInfo1;
	}

	/**
	 * The same-UUID and same-name flags are stored separately and are not derived from getUUID or
	 * the destination name here; whoever computes them must set both.
	 */
	public boolean isVmWithSameUUIDExist()
	{
		return vmWithSameUUIDExist;
	}

	public void setVmWithSameUUIDExist(boolean vmWithSameUUIDExist1)
	{
		vmWithSameUUIDExist = vmWithSameUUIDExist1;
	}

	public boolean isVmWithSameNameExist()
	{
		return vmWithSameNameExist;
	}

	public void setVmWithSameNameExist(boolean vmWithSameNameExist1)
	{
		vmWithSameNameExist = vmWithSameNameExist1;
	}

	public String getVirtualMachineHostName()
	{
		return virtualMachineHostName;
	}

	public void setVirtualMachineHostName(String virtualMachineHostName1)
	{
		virtualMachineHostName = virtualMachineHostName1;
	}

	public String getDestinationVC()
	{
		return destinationVC;
	}

	public void setDestinationVC(String destinationVC1)
	{
		destinationVC = destinationVC1;
	}

	public String getDestinationVirtualMachineName()
	{
		return destinationVirtualMachineName;
	}

	public void setDestinationVirtualMachineName(String destinationVirtualMachineName1)
	{
		destinationVirtualMachineName = destinationVirtualMachineName1;
	}

	public ArrayList getBackedupNetworkList()
	{
		return backedupNetworkList;
	}

	public void setBackedupNetworkList(ArrayList backedupNetworkList1)
	{
		backedupNetworkList = backedupNetworkList1;
	}

	public ArrayList getResourcePoolList()
	{
		return resourcePoolList;
	}

	public void setResourcePoolList(ArrayList resourcePoolList1)
	{
		resourcePoolList = resourcePoolList1;
	}

	public String getDestinationResourcePool()
	{
		return destinationResourcePool;
	}

	public void setDestinationResourcePool(String destinationResourcePool1)
	{
		destinationResourcePool = destinationResourcePool1;
	}

	public String getDestinationResourcePoolPath()
	{
		return destinationResourcePoolPath;
	}

	public void setDestinationResourcePoolPath(String destinationResourcePoolPath1)
	{
		destinationResourcePoolPath = destinationResourcePoolPath1;
	}

	public String getVmServerType()
	{
		return vmServerType;
	}

	public void setVmServerType(String vmServerType1)
	{
		vmServerType = vmServerType1;
	}

	public String getDefaultBackupTransportType()
	{
		return defaultBackupTransportType;
	}

	public void setDefaultBackupTransportType(String defaultBackupTransportType1)
	{
		defaultBackupTransportType = defaultBackupTransportType1;
	}

	/**
	 * Returns the stored thin-disk flag; it is not derived from the flat or thick flags.
	 */
	public boolean isCreateThinDisks()
	{
		return createThinDisks;
	}

	public void setCreateThinDisks(boolean createThinDisks1)
	{
		createThinDisks = createThinDisks1;
	}

	public boolean isCreateFlatDisks()
	{
		return createFlatDisks;
	}

	public void setCreateFlatDisks(boolean createFlatDisks1)
	{
		createFlatDisks = createFlatDisks1;
	}
	
	public boolean isCreateThickDisks()
	{
		return createThickDisks;
	}

	public void setCreateThickDisks(boolean createThickDisks1)
	{
		createThickDisks = createThickDisks1;
	}

	public String getCluster()
	{
		return cluster;
	}

	public void setCluster(String cluster1)
	{
		cluster = cluster1;
	}

	public String getTemplate()
	{
		return template;
	}

	public void setTemplate(String template1)
	{
		template = template1;
	}

	public String getDnsName()
	{
		return dnsName;
	}

	public void setDnsName(String dnsName1)
	{
		dnsName = dnsName1;
	}


	public String getVApp()
	{
		return vApp;
	}

	public void setVApp(String vApp1)
	{
		vApp = vApp1;
	}

	public VsphereRestoreWizard getWizard()
	{
		return vWizard;
	}

	public void setWizard(VsphereRestoreWizard wizard1)
	{
		vWizard = wizard1;
	}

	public boolean isIndependentDisksSkipped()
	{
		return independentDisksSkipped;
	}

	public void setIndependentDisksSkipped(boolean indpendentDisksSkipped)
	{
		independentDisksSkipped = indpendentDisksSkipped;
	}

	public boolean isRdmDisksSkipped()
	{
		return rdmDisksSkipped;
	}

	public void setRdmDisksSkipped(boolean rdmDisksSkipped1)
	{
		rdmDisksSkipped = rdmDisksSkipped1;
	}

	public boolean isBootDisksSkipped()
	{
		return bootDisksSkipped;
	}

	public void setBootDisksSkipped(boolean bootDisksSkipped1)
	{
		bootDisksSkipped = bootDisksSkipped1;
	}

	public boolean isDataDisksSkipped()
	{
		return dataDisksSkipped;
	}

	public void setDataDisksSkipped(boolean dataDisksSkipped1)
	{
		dataDisksSkipped = dataDisksSkipped1;
	}

	/**
	 * Plain flag store; nothing here ties it to destinationDataStore being set.
	 */
	public void setUseDataStoreForAllVMDK(boolean dataStoreForAllDisks)
	{
		useDataStoreForAllVMDK = dataStoreForAllDisks;
	}

	public boolean isUseDataStoreForAllVMDK() {
		return useDataStoreForAllVMDK;
	}
	
	public boolean isRetainOrigHWVersion()
	{
		return retainOrigHWVersion;
	}

	public void setRetainOrigHWVersion(boolean retainOrigHWVersion1)
	{
		retainOrigHWVersion = retainOrigHWVersion1;
	}

	public String getPolicyType()
	{
		return policyType;
	}

	public void setPolicyType(String policyType1)
	{
		policyType = policyType1;
	}

	public void setVMVersion(String vmVersion1) {
		vmVersion = vmVersion1;
	}

	public String getVMVersion() {
		return vmVersion;
	}

	public String getVCloudServer() {
		return vCloudServer;
	}

	public void setVCloudServer(String cloudServer) {
		vCloudServer = cloudServer;
	}

	public String getVCloudOrganization() {
		return vCloudOrganization;
	}

	public void setVCloudOrganization(String cloudOrganization) {
		vCloudOrganization = cloudOrganization;
	}

	public String getVCloudOrgVDC() {
		return vCloudOrgVDC;
	}

	public void setVCloudOrgVDC(String cloudOrgVDC) {
		vCloudOrgVDC = cloudOrgVDC;
	}

	public String getVCloudVApp() {
		return vCloudVApp;
	}

	public void setVCloudVApp(String cloudVApp) {
		vCloudVApp = cloudVApp;
	}

	public String getVCloudVMName() {
		return vCloudVMName;
	}

	public void setVCloudVMName(String cloudVMName) {
		vCloudVMName = cloudVMName;
	}		

	public String getVCloudVAppStatus() {
		return VCloudVAppStatus;
	}

	public void setVCloudVAppStatus(String cloudVAppStatus) {
		VCloudVAppStatus = cloudVAppStatus;
	}	
	
	public boolean isRestoreIntoExistingvApp() {
		return restoreIntoExistingvApp;
	}

	public void setRestoreIntoExistingvApp(boolean restoreIntoExistingvApp) {
		this.restoreIntoExistingvApp = restoreIntoExistingvApp;
	}

	/**
	 * Builds a fresh ArrayList on every call, so the caller can change the result freely. When no
	 * list has been stored it returns an empty list rather than null.
	 */
	public ArrayList<String> getVAppVMList() {
		ArrayList<String> vAppVMArrList = new ArrayList<String>();
		if(vAppVMList != null) {
			// Copies element by element into the new list; the Strings themselves are shared,
			// which is harmless because they are immutable.
			for(int i = 0 ; i < vAppVMList.size() ; i++)
				vAppVMArrList.add(vAppVMList.get(i));
		}
		return vAppVMArrList;
	}

	/**
	 * Stores the caller's list itself. Changes the caller later makes to that list will appear in
	 * the copies returned by getVAppVMList.
	 */
	public void setVAppVMList(ArrayList<String> vAppVMList) {
		this.vAppVMList = vAppVMList;
	}

	public boolean isVAppExistInvCloud() {
		return isvAppExistInvCloud;
	}

	public void setVAppExistInvCloud(boolean isvAppExistInvCloud) {
		this.isvAppExistInvCloud = isvAppExistInvCloud;
	}

	/**
	 * A separately stored count that is not computed from vAppVMList, so the two can disagree
	 * unless both are set together.
	 */
	public int getVCloudvAppVMCount() {
		return vCloudvAppVMCount;
	}

	public void setVCloudvAppVMCount(int cloudvAppVMCount) {
		vCloudvAppVMCount = cloudvAppVMCount;
	}

	/**
	 * Unlike getVAppVMList, this returns the stored list itself, which may be null, and changes
	 * made through it alter this object's state.
	 */
	public ArrayList<String> getOthervAppVMs() {
		return othervAppVMs;
	}

	public void setOthervAppVMs(ArrayList<String> othervAppVMs) {
		this.othervAppVMs = othervAppVMs;
	}

	public boolean isVCloudOverWritevApp() {
		return vCloudOverWritevApp;
	}

	public void setVCloudOverWritevApp(boolean cloudOverWritevApp) {
		vCloudOverWritevApp = cloudOverWritevApp;
	}

	/**
	 * The destination vCloud fields are independent of the source vCloud fields above, and nothing
	 * is copied from source to destination here.
	 */
	public String getDestinationvCloudServer() {
		return destinationvCloudServer;
	}

	public void setDestinationvCloudServer(String destinationvCloudServer) {
		this.destinationvCloudServer = destinationvCloudServer;
	}

	public String getDestinationvCloudOrganization() {
		return destinationvCloudOrganization;
	}

	public void setDestinationvCloudOrganization(String destinationvCloudOrganization) {
		this.destinationvCloudOrganization = destinationvCloudOrganization;
	}

	public String getDestinationvCloudOrgVDC() {
		return destinationvCloudOrgVDC;
	}

	public void setDestinationvCloudOrgVDC(String destinationvCloudOrgVDC) {
		this.destinationvCloudOrgVDC = destinationvCloudOrgVDC;
	}

	public String getDestinationvCloudVApp() {
		return destinationvCloudVApp;
	}

	public void setDestinationvCloudVApp(String destinationvCloudVApp) {
		this.destinationvCloudVApp = destinationvCloudVApp;
	}	

	public boolean isLargestAvailableSpaceDataStore() {
		return largestAvailableSpaceDataStore;
	}

	public void setLargestAvailableSpaceDataStore(boolean largestAvailableSpaceDataStore1) {
		largestAvailableSpaceDataStore = largestAvailableSpaceDataStore1;
	}

	public boolean isEnableOverWriteVM() {
		return enableOverWriteVM;
	}

	public void setEnableOverWriteVM(boolean enableOverWriteVM1) {
		enableOverWriteVM = enableOverWriteVM1;
	}

	public String getDestinationvCloudCatalog() {
		return destinationvCloudCatalog;
	}

	public void setDestinationvCloudCatalog(String destinationvCloudCatalog1) {
		destinationvCloudCatalog = destinationvCloudCatalog1;
	}

	public boolean isCreatevAppAsTemplate() {
		return createvAppAsTemplate;
	}

	public void setCreatevAppAsTemplate(boolean createvAppAsTemplate1) {
		createvAppAsTemplate = createvAppAsTemplate1;
	}

	public String getVCloudCatalog() {
		return vCloudCatalog;
	}

	public void setVCloudCatalog(String cloudCatalog) {
		vCloudCatalog = cloudCatalog;
	}

	public boolean isVAppExistsInCatalogAsTemplate() {
		return vAppExistsInCatalogAsTemplate;
	}

	public void setVAppExistsInCatalogAsTemplate(boolean vAppExistsInCatalogAsTemplate1) {
		vAppExistsInCatalogAsTemplate = vAppExistsInCatalogAsTemplate1;
	}

	public String getDestinationvAppTemplate() {
		return destinationvAppTemplate;
	}

	public void setDestinationvAppTemplate(String destinationvAppTemplate1) {
		destinationvAppTemplate = destinationvAppTemplate1;
	}

	public boolean isRemoveOriginalvAppAfterCapture() {
		return removeOriginalvAppAfterCapture;
	}

	public void setRemoveOriginalvAppAfterCapture(boolean removeOriginalvAppAfterCapture1) {
		removeOriginalvAppAfterCapture = removeOriginalvAppAfterCapture1;
	}

	public boolean isRDSnapshot() {
		return isRDSnapshot;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed; without it the assignment
	 * would only set the parameter.
	 */
	public void setRDSnapshot(boolean isRDSnapshot) {
		this.isRDSnapshot = isRDSnapshot;
	}

	public boolean isVMQuiesced() {
		return isVMQuiesced;
	}

	/**
	 * Uses this. for the same reason as setRDSnapshot, since the parameter shares the field's
	 * name.
	 */
	public void setVMQuiesced(boolean isVMQuiesced) {
		this.isVMQuiesced = isVMQuiesced;
	}

	/**
	 * Returns the stored list reference, or null if none has been set; there is no copy as there
	 * is in getVAppVMList.
	 */
	public List<String> getMadiaServerList() {
		return madiaServerList;
	}

	public void setMadiaServerList(List<String> madiaServerList) {
		this.madiaServerList = madiaServerList;
	}

	public String getSelectedMediaServer() {
		return selectedMediaServer;
	}

	/**
	 * Stores the name as given, with no check that it appears in madiaServerList.
	 */
	public void setSelectedMediaServer(String selectedMediaServer) {
		this.selectedMediaServer = selectedMediaServer;
	}

	
}
