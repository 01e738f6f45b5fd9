package vrts.nbu.admin.icache.bar.dto;

/**
 * Class to encapsulate the parameters used for building a VM restore command.
 *
 */
public class BprestoreVMCommandParams {
  
  /**
   * Both arrays are held by reference, so edits to a returned array change this object.
   */
  private String[] fileList;
  private String[] renameList;
  private String selectedVMServer;
  private String selectedProxyServer;
  private boolean restoreEntireVM;
  private boolean replaceExistingVM;
  private boolean removeBackingInfo;
  private String keyword;
  /**
   * Priority is a plain int with no range check here. It is 0 when never set.
   */
  private int priority;
  private boolean isUniversalUniqueIdentifierSelected;
  private boolean isNetworkInterfaceSelected;
  private boolean isBackingDeviceSelected;
  private String client;
  private String serverName;
  /**
   * Numeric client type code, passed through as given.
   */
  private int typeOfClient;
  private String redirectLogFileName;
  private boolean powerOnVM;
  /**
   * Stored as given and null until setTransferTypeValue runs.
   */
  private String transferTypeValue;
  /**
   * The three disk-type flags are independent booleans; nothing here keeps more than one of them
   * from being true.
   */
  private boolean createFlatDisks;
  private boolean createThinDisks;
  private boolean createThickDisks;
  /**
   * Boxed Long, so an unset bound stays null, which is distinct from a value of 0.
   */
  private Long start_date;
  private Long end_date;
  private boolean useDataStoreForAllVMDKs; // For vmware restore 
  private boolean retainOrigHWVersion; // For vmware restore 	
  private boolean restoreIntoExistingvApp; // For vmware restore
  private boolean isVCloudRestore; // For vmware restore
  private boolean useMaxSpaceAvailableDataStore; // For vmware restore
  private boolean createvAppAsTemplate; // For vmware restore
  private boolean removevAppAfterCapture; // For vmware restore
  private String mediaServer;

  /**
   * Empty form for callers that fill every value through setters. Booleans start false, priority
   * and typeOfClient start at 0, and references start null.
   */
  public BprestoreVMCommandParams () {}
  
  /**
   * Only the listed values are set here. removeBackingInfo, powerOnVM, transferTypeValue, the
   * three disk flags, the date range, the vApp and vCloud flags and mediaServer keep their
   * defaults until their setters run.
   */
  public BprestoreVMCommandParams(String[] fileList, 
                                  String[] renameList, 
                                  String selectedVMServer, 
                                  String selectedProxyServer, 
                                  boolean restoreEntireVM, 
                                  boolean replaceExistingVM,
                                  String keyword,
                                  int priority,
                                  boolean isUniversalUniqueIdentifierSelected,
                                  boolean isNetworkInterfaceSelected, 
                                  boolean isBackingDeviceSelected,
                                  String client, 
                                  String serverName, 
                                  int typeOfClient, 
                                  String redirectLogFileName, 
                                  boolean useDataStoreForAllVMDKs,
                                  boolean retainOrigHWVersion) {
    
    this.fileList = fileList;
    this.renameList = renameList;
    this.selectedVMServer = selectedVMServer;
    this.selectedProxyServer = selectedProxyServer;
    this.restoreEntireVM = restoreEntireVM;;
    this.replaceExistingVM = replaceExistingVM;
    this.keyword = keyword;
    this.priority = priority;
    this.isUniversalUniqueIdentifierSelected = isUniversalUniqueIdentifierSelected;
    this.isNetworkInterfaceSelected = isNetworkInterfaceSelected; 
    this.isBackingDeviceSelected = isBackingDeviceSelected;
    this.client = client;
    this.serverName = serverName; 
    this.typeOfClient = typeOfClient; 
    this.redirectLogFileName = redirectLogFileName;
    this.useDataStoreForAllVMDKs = useDataStoreForAllVMDKs;
    this.retainOrigHWVersion = retainOrigHWVersion;
  }
  
  /**
   * @return the restoreIntoExistingvApp
   */
  public boolean isRestoreIntoExistingvApp() {
    return restoreIntoExistingvApp;
  }  
  
  
  /**
   * @return the isVCloudRestore
   */
  public boolean isVCloudRestore() {
    return isVCloudRestore;
  }
  
  
  /**
   * @return the useMaxSpaceAvailableDataStore
   */
  public boolean isUseMaxSpaceAvailableDataStore() {
    return useMaxSpaceAvailableDataStore;
  }
  
  /**
   * @return the is createvAppAsTemplate
   */
  public boolean isCreatevAppAsTemplate() {
    return createvAppAsTemplate;
  }
  
  /**
   * @return the is removevAppAfterCapture
   */
  public boolean isRemovevAppAfterCapture() {
    return removevAppAfterCapture;
  }
  
  /**
   * @return the selectedVMServer
   */
  public String getSelectedVMServer() {
    return selectedVMServer;
  }

  /**
   * @param theSelectedVMServer the selectedVMServer to set
   */
  public void setSelectedVMServer(String theSelectedVMServer) {
    this.selectedVMServer = theSelectedVMServer;
  }
  
  /**
   * @return the selectedProxyServer
   */
  public String getSelectedProxyServer() {
    return selectedProxyServer;
  }

  /**
   * @param isSelectedProxyServer the selectedProxyServer to set
   */
  public void setSelectedProxyServer(String isSelectedProxyServer) {
    this.selectedProxyServer = isSelectedProxyServer;
  }
  
  /**
   * @return the restoreEntireVM
   */
  public boolean isRestoreEntireVM() {
    return restoreEntireVM;
  }

  /**
   * @param isRestoreEntireVM the restoreEntireVM to set
   */
  public void setRestoreEntireVM(boolean isRestoreEntireVM) {
    this.restoreEntireVM = isRestoreEntireVM;
  }
  
  /**
   * @return the replaceExistingVM
   */
  public boolean isReplaceExistingVM() {
    return replaceExistingVM;
  }

  /**
   * @param isReplaceExistingVM the replaceExistingVM to set
   */
  public void setReplaceExistingVM(boolean isReplaceExistingVM) {
    this.replaceExistingVM = isReplaceExistingVM;
  }
  
  /**
   * @return the removeBackingInfo
   */
  public boolean isRemoveBackingInfo() {
    return removeBackingInfo;
  }

  /**
   * @param isRemoveBackingInfo the removeBackingInfo to set
   */
  public void setRemoveBackingInfo(boolean isRemoveBackingInfo) {
    this.removeBackingInfo = isRemoveBackingInfo;
  }
  
  /**
   * @return the keyword
   */
  public String getKeyword() {
    return keyword;
  }

  /**
   * @param theKeyword the keyword to set
   */
  public void setKeyword(String theKeyword) {
    this.keyword = theKeyword;
  }
  
  /**
   * @return the priority
   */
  public int getPriority() {
    return priority;
  }
  
  /**
   * @param start_date the start date to set
   */
  public void setStartDate(Long start_date) {
    this.start_date = start_date;
  }
  
  /**
   * @return the start date
   */
  public Long getStartDate() {
    return start_date;
  }
  
  /**
   * @param end_date the end date to set
   */
  public void setEndDate(Long end_date) {
    this.end_date = end_date;
  }
  
  /**
   * @return the end date
   */
  public Long getEndDate() {
    return end_date;
  }
  
  /**
   * @param priority the priority to set
   */
  public void setPriority(int priority) {
    this.priority = priority;
  }
  
  /**
   * @return the isUniversalUniqueIdentifierSelected
   */
  public boolean isUniversalUniqueIdentifierSelected() {
    return isUniversalUniqueIdentifierSelected;
  }

  /**
   * @param isUniversalUniqueIdentifierSelected the isUniversalUniqueIdentifierSelected to set
   */
  public void setUniversalUniqueIdentifierSelected(boolean isUniversalUniqueIdentifierSelected) {
    this.isUniversalUniqueIdentifierSelected = isUniversalUniqueIdentifierSelected;
  }
  
  /**
   * @return the isNetworkInterfaceSelected
   */
  public boolean isNetworkInterfaceSelected() {
    return isNetworkInterfaceSelected;
  }

  /**
   * @param isNetworkInterfaceSelected the isNetworkInterfaceSelected to set
   */
  public void setNetworkInterfaceSelected(boolean isNetworkInterfaceSelected) {
    this.isNetworkInterfaceSelected = isNetworkInterfaceSelected;
  }
  
  /**
   * @return the isBackingDeviceSelected
   */
  public boolean isBackingDeviceSelected() {
    return isBackingDeviceSelected; 
  }

  /**
   * @param isBackingDeviceSelected the isBackingDeviceSelected to set
   */
  public void setBackingDeviceSelected(boolean isBackingDeviceSelected) {
    this.isBackingDeviceSelected = isBackingDeviceSelected;
  }
  
  /**
   * @return the client
   */
  public String getClient() {
    return client;
  }

  /**
   * @param client the client to set
   */
  public void setClient(String client) {
    this.client = client;
  }
  
  /**
   * @return the serverName
   */
  public String getServerName() {
    return serverName;
  }

  /**
   * @param serverName the serverName to set
   */
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }
  
  /**
   * @return the typeOfClient
   */
  public int getTypeOfClient() {
    return typeOfClient;
  }

  /**
   * @param typeOfClient the typeOfClient to set
   */
  public void setTypeOfClient(int typeOfClient) {
    this.typeOfClient = typeOfClient;
  }
  
  /**
   * @return the fileList
   */
  public String[] getFileList() {
    return fileList;
  }

  /**
   * @param fileList the fileList to set
   */
  public void setFileList(String[] fileList) {
    this.fileList = fileList;
  }
  
  /**
   * @return the renameList
   */
  public String[] getRenameList() {
    return renameList;
  }

  /**
   * @param renameList the renameList to set
   */
  public void setRenameList(String[] renameList) {
    this.renameList = renameList;
  }
  
  /**
   * @return the redirectLogFileName
   */
  public String getRedirectLogFileName() {
    return redirectLogFileName;
  }

  /**
   * @param redirectLogFileName the redirectLogFileName to set
   */
  public void setRedirectLogFileName(String redirectLogFileName) {
    this.redirectLogFileName = redirectLogFileName;
  }
  
  /**
   * @return isPowerOnVM
   */
  public boolean isPowerOnVM() {
    return powerOnVM;
  }
  
  /**
   * @param powerOnVM
   */
  public void setPowerOnVM(boolean powerOnVM) {
    this.powerOnVM = powerOnVM;
  }
  
  /**
   * @return the transferTypeValue
   */
  public String getTransferTypeValue() {
    return transferTypeValue;
  }

  /**
   * @param transferTypeValue
   */
  public void setTransferTypeValue(String transferTypeValue) {
    this.transferTypeValue = transferTypeValue;
  }

  /**
   * @return the createThinDisks
   */
  public boolean isCreateThinDisks() {
    return createThinDisks;
  }

  /**
   * @param createThinDisks the createThinDisks to set
   */
  public void setCreateThinDisks(boolean createThinDisks) {
    this.createThinDisks = createThinDisks;
  }

  /**
   * @return the createFlatDisks
   */
  public boolean isCreateFlatDisks() {
    return createFlatDisks;
  }

  /**
   * @param createFlatDisks the createFlatDisks to set
   */
  public void setCreateFlatDisks(boolean createFlatDisks) {
    this.createFlatDisks = createFlatDisks;
  }

  
  /**
   * @return the createThickDisks
   */
  public boolean isCreateThickDisks() {
    return createThickDisks;
  }

  /**
   * @param createThickDisks the createThickDisks to set
   */
  public void setCreateThickDisks(boolean createThickDisks) {
    this.createThickDisks = createThickDisks;
  }
  
  /**
   * @return the useDataStoreForAllVMDKs
   */
  public boolean isUseDataStoreForAllVMDKs() {
    return useDataStoreForAllVMDKs;
  }

  /**
   * @param useDataStoreForAllVMDKs the useDataStoreForAllVMDKs to set
   */
  public void setUseDataStoreForAllVMDKs(boolean useDataStoreForAllVMDKs) {
    this.useDataStoreForAllVMDKs = useDataStoreForAllVMDKs;
  }

  /**
   * @return the retainOrigHWVersion
   */
  public boolean isRetainOrigHWVersion() {
    return retainOrigHWVersion;
  }

  /**
   * @param retainOrigHWVersion the retainOrigHWVersion to set
   */
  public void setRetainOrigHWVersion(boolean retainOrigHWVersion) {
    this.retainOrigHWVersion = retainOrigHWVersion;
  }

  /**
   * @param _restoreIntoExistingvApp the _restoreIntoExistingvApp to set
   */
  public void setRestoreIntoExistingvApp(boolean _restoreIntoExistingvApp) {
    this.restoreIntoExistingvApp = _restoreIntoExistingvApp;
  }

  /**
   * @param isVCloudRestore the isVCloudRestore to set
   */
  public void setVCloudRestore(boolean isVCloudRestore) {
    this.isVCloudRestore = isVCloudRestore;
  }

  /**
   * @param _useMaxSpaceAvailableDataStore the useMaxSpaceAvailableDataStore to set
   */
  public void setUseMaxSpaceAvailableDataStore(boolean _useMaxSpaceAvailableDataStore) {
    this.useMaxSpaceAvailableDataStore = _useMaxSpaceAvailableDataStore;
  }

  /**
   * @param _createvAppAsTemplate the createvAppAsTemplate to set
   */
  public void setCreatevAppAsTemplate(boolean _createvAppAsTemplate) {
    this.createvAppAsTemplate = _createvAppAsTemplate;
  }
  
  /**
   * @param _removevAppAfterCapture the removevAppAfterCapture to set
   */
  public void setRemovevAppAfterCapture(boolean _removevAppAfterCapture) {
    this.removevAppAfterCapture = _removevAppAfterCapture;
  }
  
  /**
   * @return the mediaServer
   */
  public String getMediaServer() {
    return mediaServer;
  }

  /**
   * @param mediaServer the mediaServer to set
   */
  public void setMediaServer(String mediaServer) {
    this.mediaServer = mediaServer;
  }
}
