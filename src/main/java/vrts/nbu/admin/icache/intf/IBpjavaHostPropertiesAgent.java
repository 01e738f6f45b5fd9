package vrts.nbu.admin.icache.intf;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;

/**
 * Most fetch methods return void and deliver results by filling the Hashtable or Vector the caller
 * passes in, so read results from those containers after the call. They are raw types, so values
 * come back as Object and need casts. Hashtable rejects null keys and values.
 * fetchOperationForGranularProxy returns a String and addRemoveTrustedMasterServer returns a
 * boolean. setHostConfig's String masterServer[] is the same type as String[]. Every method
 * declares PortalException.
 */
public interface IBpjavaHostPropertiesAgent {
	
	
	/**
	 * fetchHostConfig
	 * 
	 * @param iHostType
	 * @param strMasterHostName
	 * @param hHostTableResultData
	 * @param vVectHostNames
	 */
	public void fetchHostConfig(int iHostType, String strMasterHostName, Hashtable hHostTableResultData,	Vector vVectHostNames) throws PortalException ;


	/**
	 * setHostConfig
	 * 
	 * @param tabName
	 * @param masterServer
	 */
	public void setHostConfig(String tabName, String masterServer[]) throws PortalException ;	
	
	/**
	 * This method to set Retention Level Details
	 */
	public void setRetentionLevel(Hashtable inParams, String hostName, int newRetentionLevel) throws PortalException ;

	/**
	 * setRetentionLevelTmp
	 */
	public void setRetentionLevelTmp(Hashtable hParams, String hostName, int iVal) throws PortalException ;	

	/**
	 * This method to fetch Retention Level Details
	 */
	public void fetchRetentionLevelDetails(String strSelectedClient, Hashtable hash) throws PortalException ;
	
	/**
	 * This method to set EMM settings
	 */
	public void setEMMSettings(String strMasterServerName, String strUserName, String strPassword, Hashtable commmandMap) throws PortalException ;
	
	/**
	 * to fetch the current settings
	 */
	public void fetchEmmSetting(String serverName, Hashtable tmpHashTable) throws PortalException ;

	/**
	 * setBpclientClientInfo
	 */
	public void setBpclientClientInfo(String strSelectedClient, String downloadJobFlag, String bpclientCmd) throws PortalException ;
	
	/**
	 * fetchBpclientClientInfo
	 * @param strSelectedClient
	 */
	public void fetchBpclientClientInfo(String strSelectedClient, Hashtable hTable) throws PortalException ;
	
	/**
	 * fetchBpclientMasterInfo
	 * @param strSelectedClient
	 */
	public void fetchBpclientMasterInfo(String strSelectedClient, Hashtable hTable) throws PortalException ;
	
	/**
	 * setBpclientMasterInfo
	 */
	public void setBpclientMasterInfo(String strSelectedClient, Hashtable hParams, String bpclientCmd) throws PortalException ;
	
	/**
	 * setGlobalAttributes
	 */
	public void setGlobalAttributes(String strSelectedClient,  Hashtable hParams) throws PortalException ;
	
	
	/**
	 * fetchGlobalAttributes
	 */
	public void fetchGlobalAttributes(String strSelectedClient, Hashtable hashTable) throws PortalException ;
	
	
	/**
	 * To fetch operation for Granular backup using granular Proxy Clients
	 */
	public String fetchOperationForGranularProxy(String sSelectedClient)throws PortalException ;
	
	/**
	 * To add or remove a trusted master server
	 */
	public boolean addRemoveTrustedMasterServer(String selectedDataStorageServer, 
			String dataDirectory, String emmServerName, String userName, String password, boolean talkToEmmServerFlag)throws PortalException ;
}
