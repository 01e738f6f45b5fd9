package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMReqListener;

/**
 * Portal for reading and changing BMR client configurations. Most operations return void and take
 * a PortalExceptionListener, so the caller gets no result from the call itself. Any result has to
 * reach it another way, such as the listeners registered with the add...Listener methods, each of
 * which has a paired remove method. Only getClientConfigurations, getConfigDetails,
 * getDiscoveredConfigs and convertToVirtualMachine return a value directly. Some overloads share a
 * name and differ in one parameter type. For example, refreshConfigDetails takes a Config or a
 * long id, and a literal null first argument selects the Config form. Raw Vector and ArrayList
 * parameters do not constrain element types. changePackage takes Boolean objects rather than
 * booleans, so null can reach implementations. validateClientConfig has no public modifier but is
 * still public, as every interface method is.
 */
public interface BMRClientConfigurationPortal extends Portal
{
  /**
   * Status value for success. Interface fields are implicitly public static final, so this is a
   * compile-time constant inlined into callers. Changing it means recompiling every class that
   * reads it.
   */
  public static final int EC_success = 0;

  /**
   * Adds the BMRClientConfigurationModelListener object to the Portal.
   * The client may then receive CLIENT_CONFIG related notifications from the Portal
   */
  public void addClientConfigurationModelListener(BMRClientConfigurationModelListener clientConfigurationModelListener);

  /**
   * In order to receive device ids refresh notification this listener must be added
   * @param deviceIdsRefreshListener
   */
  public void addDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener deviceIdsRefreshListener);

  /**
   * Removes the CLIENT_CONFIG-return values listener from the Portal that was added via. addClientConfigurationModelListener()
   */
  public void removeClientConfigurationModelListener(BMRClientConfigurationModelListener clientConfigurationModelListener);

  /**
   * Add a config verification listener.
   * This listener needs to be removed by a call to removeConfigVerificationListener(), otherwise it will be leaked.
   **/
  public void addConfigVerificationListener(BMRConfigVerificationListener listener);

  /**
   * Remove a config verification listener added by a call to addConfigVerificationListener()
   **/
  public void removeConfigVerificationListener(BMRConfigVerificationListener listener);

  /**
   * Get config info (POINT) by client and get it returned
   */
  public Config[] getClientConfigurations(String clientName);

  /**
   * Get all devices on the system for the config.
   */
  public void fetchDeviceIdList(long configId, PortalExceptionListener portalExceptionListener);

  /**
   * Refreshes BMRClientConfigurationModel
   */
  public void refreshClientConfigurationInfo(String clientName, PortalExceptionListener portalExceptionListener);

  /**
   * Backend function to delete configurations from the server
   */
  public void deleteConfigurations(String clientName, Config[] configs,
                                   PortalExceptionListener portalExceptionListener);

  /**
   * Creates new config object
   */
  public void newConfig(String oldName, String newName, String osVersion, String osArch, long FPType, boolean discoverClient,
    PortalExceptionListener portalExceptionListener);

  /**
   * method to initialize or autoInitialize a config.
   * initalized a config object.
   */
  public void initializeConfig(Config config, Client client, Config discConfig,
    String hwType, int version, PortalExceptionListener portalExceptionListener);

  /**
   * performs nquery to get the config details.
   */
  public Bmr getConfigDetails(Config config);

  /**
   * Backend function to refresh config object
   * @param config config object
   * @param portalExceptionListener exceptionListener
   * @param query if set to true then perform nquery to get all details irrespective
   * of whether details are present in cache or not
   */
  public void refreshConfigDetails(Config config, PortalExceptionListener portalExceptionListener, boolean query);

  /**
   * Backend function to refresh config object
   * @param configId config ID
   * @param portalExceptionListener exceptionListener
   * @param query if set to true then perform nquery to get all details irrespective
   * of whether details are present in cache or not
   */
  public void refreshConfigDetails(long configId, PortalExceptionListener portalExceptionListener, boolean query);

  /**
   * Backend function to get the discovered config ID for auto initialize.
   * @param configId config ID
   * @param exceptionListener exceptionListener
   */
  public void getDiscConfigForAutoInitialize(long configId, PortalExceptionListener exceptionListener);

  /**
   * Removes the configDetails from the cache
   * @param client
   */
  public void deleteConfigCacheForClient(Client client);

  /**
   * Removes the complete configDetails from the cache
   */
  public void deleteCompleteConfigCache();

  /**
   * Add DiscoveredConfigModelListener
   */
  public void addDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener listener);

  /**
   * Remove DiscoveredConfigModelListener
   */
  public void removeDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener listener);

  /**
   * Getting all the discovered configs from Model
   */
  public Bmr getDiscoveredConfigs();

  /**
   * Refreshes BMRDiscoveredConfigsModel
   */
  public void refreshDiscoveredConfigInfo(PortalExceptionListener portalExceptionListener);

  /**
   * Backend function to delete discovered configurations from the server
   */
  public void deleteDiscoveredConfig(Config[] configs, PortalExceptionListener portalExceptionListener);

  /**
   * Backend function to do prepareToDiscover
   * @param domain
   */
  public void prepareToDiscover(
    String userName,
    String password,
    String domain,
    String clientName,
    String osmServeImage,
    String listenPort,
    String clientMediaServer,
    String clientConfig,
    boolean northBoundSOAPCall,
    boolean skipSanityCheck,
    String subSystemInterface,
    String subSystem,
    PortalExceptionListener portalExceptionListener);

  /**
   * In order to receive disks refresh notification this listener must be added
   * @param ddrVolumesModelListener
   */
  public void addDDRDisksModelListener(BMRDDRDisksModelListener ddrVolumesModelListener);

  /**
   * Needs to be called when we are no longer interested in disks model-return values
   * @param ddrVolumesModelListener
   */
  public void removeDDRDisksModelListener(BMRDDRDisksModelListener ddrVolumesModelListener);

  /**
   * In order to receive Layouts refresh notification this listener must be added
   * @param ddrLayoutsModelListener
   */
  public void addDDRLayoutsModelListener(BMRDDRLayoutsModelListener ddrLayoutsModelListener);

  /**
   * Needs to be called when we are no longer interested in Layout model-return values
   * @param ddrLayoutsModelListener
   */
  public void removeDDRLayoutsModelListener(BMRDDRLayoutsModelListener ddrLayoutsModelListener);

  /**
   * Fetches all the disks for the particular layout template supplied as an argument
   */
  public void fetchDisksForMappingVolume(DDRVolWizArgSup ddrArgSupplier, Vector packageNames,
                                         PortalExceptionListener ddrpExceptionListener);

  /**
   * Fetches all the disks for the particular layout template supplied as an argument
   */
  public void fetchDisksForMapSolNativePartition(DDRVolWizArgSup ddrArgSupplier, Vector packageNames,
                                                 PortalExceptionListener ddrpExceptionListener);

  /**
   * Fetches viable layouts for the particular argument supplied
   */
  public void fetchViableLayouts(DDRVolWizArgSup ddrArgSupplier, PortalExceptionListener ddrpExceptionListner);

  /**
   * Fetches all the disks for the selected volume
   */
  public void fetchDisksForMappingVG(DiskGroup dg, Config selectedConfig, boolean backup,
                                     Vector packageNames, PortalExceptionListener ddrpExceptionListener);

  /**
   * Fetches all selected and available disks for the selected objectName
   */
  public void fetchDisksForMappingVG(LinuxVolumeGroup linuxVg, Config selectedConfig, int nHowLong,
                                     Vector packageNames, PortalExceptionListener ddrpExceptionListener);

  /**
   * Fetches all disks for the selected zfs pool
   * volume group
   */
  public void fetchDisksForMappingZfsPool(ZfsStoragePool zfsPool, Config selectedConfig,
                                          Vector packageNames, PortalExceptionListener ddrpExceptionListener);

  /**
   * Fetches all selected and available disks for the selected objectName
   */
  public void fetchDisksForMappingDisk(Disk selectedObject, Config selectedConfig,
                                       boolean selectedOnly, Vector selectedList, PortalExceptionListener ddrpExceptionListener);

  /**
   * Map Volume Group Backend function
   * @param selectedVG
   */
  public void mapVG(DiskGroup selectedVG, Disk[] selectedDisks,
                    Config selectedConfig, boolean freeze, boolean validateOnly,
                    PortalExceptionListener ddrpExceptionListener);

  /**
   * Map Volume Group Backend function
   * @param linuxVolGroup
   */
  public void mapVG(LinuxVolumeGroup linuxVolGroup,
                    String[] paths,
                    Config selectedConfig,
                    int mode,
                    PortalExceptionListener ddrpExceptionListener);

  /**
   * Map Volume Backend function for both Redhat as well as Suse Linux
   */
  public void mapVolume(DDRVolWizArgSup ddrArgSupplier, PortalExceptionListener portalExceptionListener);

  /**
   * Map Zfs Storage Pool Backend function
   * @param ddrArgSupplier
   */
  public void mapZfsStoragePool(DDRVolWizArgSup ddrArgSupplier,
                                PortalExceptionListener ddrpExceptionListener);

  /**
   * Map Partition Backend function for SUSE Linux
   * @param ddrArgSupplier
   */
  public void mapPartition(DDRVolWizArgSup ddrArgSupplier,
                           PortalExceptionListener portalExceptionListener);

  /**
   * Map Partition Backend function for Solaris Native
   * @param ddrArgSupplier
   */
  public void mapSolarisNativePartition(DDRVolWizArgSup ddrArgSupplier,
                                        PortalExceptionListener portalExceptionListener);

  /**
   * mapDisk
   * @param selectedDisk
   * @param backup
   * @param selectedConfig
   */
  public void mapDisk(Disk selectedDisk, Config selectedConfig, Vector diskList, boolean backup,
                      PortalExceptionListener ddrpExceptionListener);

  /**
   * addPV
   * @param selectedDisk
   * @param selectedConfig
   * @param nVolumeGroupId
   * @param backup
   */
  public void addPV(Disk selectedDisk, Config selectedConfig, long nVolumeGroupId, boolean backup,
                    PortalExceptionListener ddrpExceptionListener);

  /**
   * UnMap / Freeze / Deactivate / Activate respectively
   * @param nArgType
   * @param disk
   * @param config
   */
  public void modifyDiskAttributes(int nArgType, Disk disk, Config config,
                                   PortalExceptionListener ddrpExceptionListener);

  /**
   * changeResourceAttributes
   * @param ddrChangeArgSup
   */
  public void changeResourceAttributes(DDRChangePropertiesArgSupplier ddrChangeArgSup,
                                       PortalExceptionListener ddrpExceptionListener);

  /**
   * changeResourceAttributes
   * @param ddrChangeArgSup
   */
  public void changeResourceAttributes(DDRChangePropertiesArgSupplier ddrChangeArgSup,
                                       boolean proceedAnyway, PortalExceptionListener ddrpExceptionListener);

  /**
   * Remove license key.
   * @param ddrChangeArgSup
   */
  public void operationOnLicenseKey(DDRChangePropertiesArgSupplier ddrChangeArgSup, boolean proceedAnyway,
                                    PortalExceptionListener ddrpExceptionListener);

  /**
   * Map the platform level interface
   * @param intfcObject
   */
  public void mapNetworkInterface(Config selectedConfig, NetworkInterface intfcObject, String pszDGM,
                                  boolean bOperation, boolean backup, PortalExceptionListener ddrpExceptionListener);

  /**
   * Change the NetworkInterface.
   * @param intfcObject
   */
  public void changeNetworkInterface(Config selectedConfig, NetworkInterface intfcObject, String pszDGM,
                                     boolean bOperation, boolean backup, PortalExceptionListener ddrpExceptionListener);

  /**
   * Change Network Identity from Network Interface menu.
   * @param nwidObject
   * @param intfcObject
   */
  public void changeNetworkIdentity(Config selectedConfig, String oldPublicHostName,
                                    NetworkIdentity nwidObject, String pszIPAddress, NetworkInterface intfcObject,
                                    String pszDGM, String pszGDGM, PortalExceptionListener ddrpExceptionListener);

  /**
   * add Network Identity from Network Interface menu.
   * @param nwidObject
   */
  public void addNetworkIdentity(Config selectedConfig, NetworkIdentity nwidObject,
                                 String pszIP, NetworkInterface intfcObject,
                                 String pszDGM, String pszGDGM,
                                 PortalExceptionListener ddrpExceptionListener);

  /**
   * remove All Network Identity from Network Interface menu.
   * @param intfcObject
   */
  public void removeAllNetworkIdsOfInterface(Config selectedConfig, NetworkInterface intfcObject,
                                             PortalExceptionListener ddrpExceptionListener);

  /**
   * Unmap All Network Interface(s).
   * @param interfaces
   */
  public void unmapAllNetworkIInterfaces(Config selectedConfig, Vector interfaces,
                                         PortalExceptionListener ddrpExceptionListener);

  /**
   * remove resource from device manager tree
   * @param ddrRemoveArgs
   */
  public void removeResource(DDRRemoveActionArgSup ddrRemoveArgs,
                             PortalExceptionListener ddrpExceptionListener);

  /**
   * remove resource from device manager tree
   * @param ddrRemoveArgs
   * @param bRemoveAllResources
   */
  public void removeResource(DDRRemoveActionArgSup ddrRemoveArgs,
                             boolean bRemoveAllResources, PortalExceptionListener ddrpExceptionListener);

  /**
   * Remove selected Linux PVs.
   * @param pszaDeviceNames
   */
  public void removeLinuxPVs(Config selectedConfig, String[] pszaDeviceNames,
                             PortalExceptionListener ddrpExceptionListener);

  /**
   * add a host in existing Hostlist
   * @param selectedHostList, pszHostName, config
   */
  public void addHost(HostList selectedHostList, String pszHostName, Config config,
                      PortalExceptionListener ddrpExceptionListener);

  /**
   * modify a host.
   * @param selectedHostList
   * @param pszOldhost
   * @param pszNewHost
   */
  public void changeHost(HostList selectedHostList,
                         String pszOldhost,
                         String pszNewHost,
                         String pszIPAddress,
                         int nOperation, /* Modify, Add, Remove */
                         Config selectedConfig,
                         PortalExceptionListener ddrpExceptionListener);

  /**
   * Change NBU Client Properties.
   * @param selectedConfig
   * @param oldESM
   * @param newESM
   */
  public void changeNBUClientProperties(Config selectedConfig, Esm oldESM, Esm newESM, PortalExceptionListener ddrpExceptionListener);

  /**
   * Add Gateway
   * @param newGateway
   * @param ifObject
   * @param selectedConfig
   */
  public void addGateway(Gateway newGateway, NetworkInterface ifObject, Config selectedConfig,
                         PortalExceptionListener ddrpExceptionListener);
  /**
   * Change Gateway
   * @param selectedGateway
   * @param ifObject
   * @param oldGateway
   * @param selectedConfig
   */
  public void changeGateway(Gateway selectedGateway, NetworkInterface ifObject, String oldGateway,
                            Config selectedConfig, PortalExceptionListener ddrpExceptionListener);

  /**
   * change default gateway
   * @param selectedConfig
   * @param selectedGateway
   */
  public void changeDefaultGateway(Config selectedConfig, long selectedGateway,
                                   PortalExceptionListener ddrpExceptionListener);

  /**
   * change processor count
   * @param selectedConfig
   * @param m_cpuCount
   */
  public void changeCPU(Config selectedConfig, int m_cpuCount, PortalExceptionListener ddrpExceptionListener);

  /**
   * Change RAM size.
   * @param selectedConfig
   * @param m_ramSize
   */
  public void changeRAMSize(Config selectedConfig, long m_ramSize, PortalExceptionListener ddrpExceptionListener);

  /**
   * Add package.
   * @param m_selectedConfig
   * @param pkg
   * @param portalExceptionListener
   */
  public void addPackage(Config m_selectedConfig,
                         vrts.nbu.admin.bmr.db.Package pkg,
                         PortalExceptionListener portalExceptionListener);

  /**
   * Remove package.
   * @param m_selectedConfig
   * @param pkg
   * @param portalExceptionListener
   */
  public void removePackage(Config m_selectedConfig,
                            vrts.nbu.admin.bmr.db.Package pkg,
                            PortalExceptionListener portalExceptionListener);

  /**
   * Change package.
   * @param m_selectedConfig
   * @param pkg
   * @param m_installAtBoot
   * @param m_unmappedInCurrentCycle
   * @param portalExceptionListener
   */
  public void changePackage(Config m_selectedConfig,
                            vrts.nbu.admin.bmr.db.Package pkg,
                            Boolean m_installAtBoot,
                            Boolean m_unmappedInCurrentCycle,
                            PortalExceptionListener portalExceptionListener);

  /**
   * Refresh the config install packages.
   * @param m_selectedConfig
   * @param portalExceptionListener
   */
  public void refreshConfigPackages(Config m_selectedConfig,
                                    PortalExceptionListener portalExceptionListener);

  /**
   * get system information.
   * @param clientName
   * @param portalExceptionListener
   */
  public void getConfigSystemInfo(String clientName, PortalExceptionListener portalExceptionListener);

  /**
   * Validate a client's configuration.
   *
   * @param clnt the client whose configuration needs to be validated
   * @param cfg the config of the client on which the validation is to be done
   */
  void validateClientConfig(Client clnt, Config cfg, PortalExceptionListener listener);

  /**
   * Removes a listener added by addDeviceIdsRefreshListener()
   * @param deviceIdsRefreshListener
   */
  public void removeDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener deviceIdsRefreshListener);

  /**
   * Void like most operations here, so the validation outcome is not returned. vmReqListener is
   * the result channel this signature offers, and unlike the other operations there is no
   * PortalExceptionListener. Nine String parameters follow the listener in a row, including
   * userName, password and domain in that order, so swapping two of them still compiles. disks is
   * a raw ArrayList, so its element type is not checked.
   */
  public void doP2VPreRestoreValidation(BMRVMReqListener vmReqListener,
                                  String clientName,
                                  String vCenterServer,
                                  String userName,
                                  String password,
                                  String domain,
                                  String VMName,
                                  String datastore,
                                  String network,
                                  ArrayList disks,
                                  String resourcePool,
                                  boolean useSsl,
                                  boolean keepSource,
                                  boolean powerOn);

  /**
   * This is the only method here with a throws clause, so callers see two outcomes: the boolean
   * result and a PortalException. backupIds is typed List<String>, while the disks list of
   * doP2VPreRestoreValidation is raw. useSsl, keepSource and powerOn appear in the same order as
   * in that validation call, with overwrite added last. Five String parameters lead the list, so
   * argument order is easy to get wrong.
   */
  public boolean convertToVirtualMachine(String clientName,
                                         String vCenterServer,
                                         String userName,
                                         String password,
                                         String vodName,
                                         List<String> backupIds,
                                         boolean useSsl,
                                         boolean keepSource,
                                         boolean powerOn,
                                         boolean overwrite) throws PortalException;

  // CHECKSTYLE OFF "This is the end of BMRClientConfigurationPortal class"
}
// CHECKSTYLE ON
