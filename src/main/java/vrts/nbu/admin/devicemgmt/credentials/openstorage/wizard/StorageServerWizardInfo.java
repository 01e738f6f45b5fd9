/*
 * Holds the data that all pages of the storage server wizard share: the wizard constructor creates
 * one instance and hands it to every panel, the pages fill it as the user moves on, and progress
 * states such as VerifyMediaServerCredsState read it back. Name, server type, media server list
 * and subtype are delegated to a StorageServerInfo object, while the other values live in fields
 * here. The accessors only store and return what they are given, with no checks and no copying.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class StorageServerWizardInfo {
    
    /**
     * Values for storageTypeSelected, matching positions in storageTypes; for example
     * DEDUPLICATION_MEDIA_SERVER = 1 selects "Media Server Deduplication Pool", and
     * VerifyMediaServerCredsState tests for this value.
     */
    public final static int ADVANCEDDISK = 0; 
    public final static int DEDUPLICATION_MEDIA_SERVER = 1;
    public final static int PUREDISK_STORAGE_POOL = 2;
    public final static int OPENSTORAGE = 3; 
    
    public final static int DSM_DEFAULT_STORAGE_SERVER = 1;

    /**
     * Display names in the same index order as the option constants; getStorageTypes returns this
     * very array, so any change a caller makes to it is seen by every wizard.
     */
    private final static String[] storageTypes = new String[] {"AdvancedDisk", 
    	"Media Server Deduplication Pool", "PureDisk Deduplication Pool", "OpenStorage"};
    
    /**
     * Backing object for name, type, media server list and subtype; the constructor creates it so
     * those delegating accessors have an object before any page sets a value.
     */
    private StorageServerInfo storageServerInfo;
    /**
     * Stays null until setCredentialInformation is called. For each non-primary media server,
     * VerifyMediaServerCredsState sets that server's name on this same object, so later readers
     * see the last name it set.
     */
    private StorageServerCredentialInfo credsInfo;
    private String mediaServer;
    /**
     * Kept apart from selectedMediaServers and from the list in storageServerInfo;
     * VerifyFingerPrintingMediaServerCreds uses the length of selectedMediaServers and its entries
     * from index 1 on to verify each remaining server.
     */
    private String[] allMediaServers;
    private String[] selectedMediaServers;
    /**
     * Defaults to 0, which is ADVANCEDDISK, until setStorageTypeOption is called.
     */
    private int storageTypeSelected;
    private boolean isStorageServerCreationSuccessful;
    private UIArgumentSupplier m_uiargs;
    /**
     * The wizard constructor fills this through setWizard(this) straight after building this
     * object, so it is null only during construction.
     */
    private DefaultWizardPanelArgSupplier m_wizard;
    /**
     * Taken from the server portal in the constructor and replaceable through the setter;
     * VerifyMediaServerCredsState sends credentials through it.
     */
    private StorageServerAdapter storageServerAdapter;
    
    //private var needed to retain the SPA Cred.
    private String spausername;
    private String spaPasswd;
    
    private String storagePath;
    private String dbPath;
    
    private String networkInterface;
    private boolean isNetworkStorageServer;
    
    /**
     * serverPortal is dereferenced right away, so passing null throws NullPointerException.
     */
    public StorageServerWizardInfo(final UIArgumentSupplier uiArgs, final ServerPortal serverPortal){
	storageServerAdapter  = serverPortal.getStorageServerPortalAdapter();
	m_uiargs = uiArgs;
	storageServerInfo = new StorageServerInfo();
    }
    
    public DefaultWizardPanelArgSupplier getWizard() {
	return m_wizard;
    }

    public void setWizard(DefaultWizardPanelArgSupplier m_wizard) {
	this.m_wizard = m_wizard;
    }
    
    public void setStorageServerName(final String name){
	this.storageServerInfo.setName(name);
    }
    
    public String getStorageServerName(){
	return this.storageServerInfo.getName();
    }
    
    public String getStorageServerType()
    {
    	return this.storageServerInfo.getStsType();
    }
    
    public void setStorageServerType(String storageServerType)
    {
    	this.storageServerInfo.setStsType(storageServerType);
    }
    
    public StorageServerAdapter getStorageServerAdapter() {
	return storageServerAdapter;
    }

    public void setStorageServerAdapter(StorageServerAdapter storageServerAdapter) {
	this.storageServerAdapter = storageServerAdapter;
    }
    
    public int getStorageTypeOption(){
    	return storageTypeSelected;
    }

    public void setStorageTypeOption(final int option){
    	this.storageTypeSelected = option;
    }

    public boolean isStorageServerCreationSuccessful() {
	return isStorageServerCreationSuccessful;
    }

    public void setStorageServerCreationSuccessful(
    	boolean isStorageServerCreationSuccessful) {
	this.isStorageServerCreationSuccessful = isStorageServerCreationSuccessful;
    }

    /**
     * This is the list held inside storageServerInfo. For a deduplication pool,
     * VerifyMediaServerCredsState overwrites it with the one destination that succeeded.
     */
    public String[] getMediaServerList(){
    	return storageServerInfo.getMediaServerList();
    }
    
    public void setMediaServerList(final String[] mediaServerList)
    {
    	this.storageServerInfo.setMediaServerList(mediaServerList);
    }
    
    public int getStsSubType(){
    	return storageServerInfo.getStuSubType();
    }
    
    public void setStsSubType(final int stsSubType){
    	this.storageServerInfo.setStuSubType(stsSubType);
    }
    
    public static String[] getStorageTypes() {
	return storageTypes;
    }
    
    public StorageServerInfo getStorageServerInfo() {
	return storageServerInfo;
    }

    /**
     * Replacing this object swaps name, type, media server list and subtype at once; with null,
     * every one of those delegating accessors throws NullPointerException.
     */
    public void setStorageServerInfo(StorageServerInfo storageServerInfo) {
	this.storageServerInfo = storageServerInfo;
    }
    
    public UIArgumentSupplier getUIArgumentSupplier(){
	return m_uiargs;
    }

    public String getMediaServer() {
	return mediaServer;
    }

    public void setMediaServer(String mediaServer) {
	this.mediaServer = mediaServer;
    }
    
    public void setCredentialInformation(StorageServerCredentialInfo credsInfo){
	this.credsInfo = credsInfo;
    }
    
    public StorageServerCredentialInfo getCredentialInformation(){
	return credsInfo;
    }

    public String getStoragePath() {
	return storagePath;
    }

    public String getDbPath() {
	return dbPath;
    }

    public void setStoragePath(String storagePath) {
	this.storagePath = storagePath;
    }

    public void setDbPath(String dbPath) {
	this.dbPath = dbPath;
    }

    public String[] getAllMediaServers() {
	return allMediaServers;
    }
    
    public void setAllMediaServers(String[] allMediaServers){
    	this.allMediaServers = allMediaServers;
    }
    
    /**
     * The SPA user name and password are kept as plain strings, apart from credsInfo.
     */
    public void setSpaUserName(final String username){
    	this.spausername = username;
    }
    
    public void setSpaPassword(final String password){
    	this.spaPasswd = password;
    }
    
    public String getSpausername(){
    	return spausername;
    }
    
    public String getSpaPasswd(){
    	return spaPasswd;
    }

    public String[] getSelectedMediaServers() {
	return selectedMediaServers;
    }

    public void setSelectedMediaServers(String[] selectedMediaServers) {
	this.selectedMediaServers = selectedMediaServers;
    }

    public String getNetworkInterface() {
	return networkInterface;
    }

    public void setNetworkInterface(String networkInterface) {
	this.networkInterface = networkInterface;
    }

    public boolean isNetworkStorageServer() {
	return isNetworkStorageServer;
    }

    /**
     * Defaults to false until it is set.
     */
    public void setNetworkStorageServer(boolean isNetworkStorageServer) {
	this.isNetworkStorageServer = isNetworkStorageServer;
    }
    
}
