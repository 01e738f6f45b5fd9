/*
 * Fronts host properties administration for one master server by delegating every call to one of
 * two agents built from the same Subject and master server name. The NBSL agent handles credential
 * validation, target masters, import SLPs, replication targets, FIM methods, named resources, IP
 * lookup and network status. The bpjava agent handles config lists, global attributes, retention
 * levels, bpclient and EMM settings, and trusted masters. Five of the NBSL calls hold a shared
 * lock; the rest run without it. Named resource reads and updates fetch two lists and copy the
 * limits from one into the other.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ReplicationTargetInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.IBpjavaHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.IHostPropertiesPortal;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;

public class HostPropertiesPortal implements IHostPropertiesPortal {

	/**
	 * Set once in the constructor and never reassigned, so it is non-null for the portal's
	 * lifetime.
	 */
	private INBSLHostPropertiesAgent nbslHostPropertiesAgent = null;
	private IBpjavaHostPropertiesAgent bpjavaHostPropertiesAgent = null;
	/**
	 * Guards the synchronized NBSL calls, so only one of them runs at a time on a given portal
	 * instance.
	 */
	private Object hostPropertiesPortalLock = new Object();
	private static String debugHeader_ = "HostPropertiesPortal ->";
	/**
	 * Level passed to Debug.println for the trace line written on entry to validateCredential.
	 */
	private static final int DEFAULT_DEBUG_LEVEL = 262144;
	
	
	/**
	 * Both agents get the same subject and master server, so every call made through this portal
	 * targets that one master.
	 */
	public  HostPropertiesPortal(Subject subject, String masterServerName) {
		this.nbslHostPropertiesAgent = 
			new NBSLHostPropertiesAgent(subject, masterServerName);
		this.bpjavaHostPropertiesAgent = 
			new BpjavaHostPropertiesAgent(subject, masterServerName);
	}

	public CredentialsValidationInfo validateCredential(
			CredentialInfo credentialInfo,
			CredentialsValidationInfo.CredentialsValidationType validationType) throws PortalException {
		CredentialsValidationInfo credentialsValidationInfo = null;
		// The lock is held across the whole remote call, so a slow validation blocks the other
		// locked NBSL methods of this portal until it returns.
		synchronized (hostPropertiesPortalLock) {
			Debug.println(DEFAULT_DEBUG_LEVEL , debugHeader_ + " in validateCredential", true);
			credentialsValidationInfo = 
				nbslHostPropertiesAgent.validateCredential(credentialInfo, validationType);
		}
		return credentialsValidationInfo;
	}
	
	public String[] getAllTargetMasterServers() throws PortalException {
		String[] masterServerArray = null;
		synchronized (hostPropertiesPortalLock) {
			masterServerArray = nbslHostPropertiesAgent.getAllTargetMasterServers();
		}
		return masterServerArray;
	}

	public String[] getImportSLPsFromTargetMaster(
			String targetMaster, String userName, String password)
			throws PortalException {
		String[] importSLPArray = null;
		synchronized (hostPropertiesPortalLock) {
			importSLPArray = nbslHostPropertiesAgent.getImportSLPsFromTargetMaster(
							targetMaster, userName, password);
		}
		return importSLPArray;
	}

	
	public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(
			String masterServer, STORAGE_SERVER_TYPE stsType)
			throws PortalException {
		ReplicationTargetInfo[] replicationTargetInfoArray = null;
		synchronized (hostPropertiesPortalLock) {
			replicationTargetInfoArray = 
				nbslHostPropertiesAgent
					.getReplicationTargetInfoFromTargetMaster(masterServer, stsType);
		}
		return replicationTargetInfoArray;
	}
	
    /**
     * Fetches all FIM parameters from the system.
     * 
     * @return <code>FimMethodInfo</code> array.
     */
	public FimMethodInfo[] fetchAllFIMParams() throws PortalException {
		FimMethodInfo[] fimMethods = null;
		synchronized (hostPropertiesPortalLock) {
			fimMethods = nbslHostPropertiesAgent.fetchFIMMethods();
		}
		return fimMethods;
	}	
	
	/**
	 * Sets the config server list
	 */
	public void setHostConfig(String listName, String[] hostNameList) throws PortalException	{
		// Like the other bpjava setters and fetchers below, this forwards straight to the agent
		// without taking hostPropertiesPortalLock.
		bpjavaHostPropertiesAgent.setHostConfig(listName, hostNameList);
	}

	/**
	 * Sets the global attributes
	 */
	public void setGlobalAttributes(String ID, Hashtable globalAttributeList) throws PortalException	{
		bpjavaHostPropertiesAgent.setGlobalAttributes(ID,globalAttributeList);
	}
			
	/**
	 * Sets the retention levels
	 */
	public void setRetentionLevel(Hashtable retentionLevelList, String serverName, int fillValue ) throws PortalException	{
		bpjavaHostPropertiesAgent.setRetentionLevel(retentionLevelList, serverName,fillValue);
	}
	
	
  /**
	 * Sets the temporary retention levels
	 */
	public void setRetentionLevelTmp(Hashtable retentionLevelList, String serverName, int fillValue ) throws PortalException	{
		bpjavaHostPropertiesAgent.setRetentionLevelTmp(retentionLevelList, serverName,fillValue);
	}
	
	public void setBpclientMasterInfo(String servername, Hashtable bpclientHashTable, String oldMasterServer) 
												throws PortalException	{
		bpjavaHostPropertiesAgent.setBpclientMasterInfo(servername, bpclientHashTable,oldMasterServer);
	}

	public void setBpclientClientInfo(String serverName, String uNameOrIP, String operation )
												throws PortalException {
		// Whether the client already has a record picks -add or -update, passed with the client.
		String existingValue =  bpjavaHostPropertiesAgent.fetchOperationForGranularProxy(uNameOrIP);
		// The value looked up for the client, not the operation argument, is what reaches the
		// agent.
		bpjavaHostPropertiesAgent.setBpclientClientInfo(serverName, uNameOrIP, existingValue);
	}

	public void setEMMSettings(String masterServer, String otherSetting, String masterServers , Hashtable everySetting ) 
											throws PortalException{
	    bpjavaHostPropertiesAgent.setEMMSettings(masterServer, otherSetting, masterServers,everySetting );
	}
	
	/**
	 * Returns nothing; the agent is handed the caller's Hashtable.
	 */
	public void fetchBpclientMasterInfo(String serverName, Hashtable bpclientHashTable) throws ServerException, PortalException {
			bpjavaHostPropertiesAgent.fetchBpclientMasterInfo(serverName, bpclientHashTable );
	}

	public void fetchBpclientClientInfo(String serverName, Hashtable bpclientHashTable)
			throws ServerException, PortalException {
		bpjavaHostPropertiesAgent.fetchBpclientClientInfo(serverName, bpclientHashTable );
	}

	public void fetchEmmSetting(String masterServerName, Hashtable  emmHashTable) 
			throws ServerException, PortalException {
		 bpjavaHostPropertiesAgent.fetchEmmSetting( masterServerName,  emmHashTable);
	}


	/**
	 * This call adds into command_master or master_servers based on the bool value
	 */
	public boolean addRemoveTrustedMasterServer(String currentMasterServerNameInFocus,
														String listOfOtherMasterServers,String shareDomain, String description,
														String netbackupMasterDescription, boolean bareMetal) 
														throws PortalException {
		// The agent's boolean result is passed back unchanged.
		return bpjavaHostPropertiesAgent.addRemoveTrustedMasterServer( currentMasterServerNameInFocus,
				 listOfOtherMasterServers, shareDomain,  description,
				 netbackupMasterDescription,  bareMetal);
	}
	
	public void fetchGlobalAttributes(String serverName,	Hashtable globalAttributeHashTable) throws ServerException, PortalException {
			bpjavaHostPropertiesAgent.fetchGlobalAttributes(serverName, globalAttributeHashTable );
	}

	public void fetchHostConfig(int type,String serverName,	Hashtable result, Vector orderList) throws ServerException, PortalException {
			bpjavaHostPropertiesAgent.fetchHostConfig(type, serverName, result, orderList );
	}

	public void fetchRetentionLevelDetails(String serverName,	Hashtable retentionLevelHashTable) throws ServerException, PortalException {
			bpjavaHostPropertiesAgent.fetchRetentionLevelDetails(serverName, retentionLevelHashTable );
	}

	    /**
     * Fetches the named resource information from the server, merged with the resource values.
     * 
     * @return Named Resource info structure.
     */
	public NamedResourceIterator fetchNamedResourceList(boolean mysticLogoStatus) throws PortalException {
		// Values are fetched first and the full list second, and neither call holds the portal
		// lock.
		NamedResourceIterator namedResourceIterator = nbslHostPropertiesAgent.fetchNamedResourceValues() ;
		NamedResourceIterator namedResourceInfoInternalIterator = nbslHostPropertiesAgent.fetchNamedResourceList(mysticLogoStatus) ;
    	// The result is the list iterator from the second fetch, carrying the limits copied from
    	// the values iterator.
    	return mergeNamedResourceIterators( namedResourceIterator,  namedResourceInfoInternalIterator);
	}
	
    /**
     * Updates the limits of the named resources and returns the refreshed, merged list.
     * 
     * @return  <code>NamedResourceIterator</code>.
     */
	public NamedResourceIterator updateNamedResource(	NamedResourceIterator namedResourceIterator	) throws PortalException {
		NamedResourceIterator namedResourceValuesIterator = null ;
		NamedResourceIterator namedResourceInfoInternalIterator = null ;
		NamedResourceIterator mergedIterator = null;
		// The update is applied before both lists are fetched again, so the merged result reflects
		// the server state after the change.
		nbslHostPropertiesAgent.updateNamedResource( namedResourceIterator );
		namedResourceValuesIterator = nbslHostPropertiesAgent.fetchNamedResourceValues() ;
		// Unlike fetchNamedResourceList, this always passes false as the status flag.
		namedResourceInfoInternalIterator = nbslHostPropertiesAgent.fetchNamedResourceList(false) ;

    	mergedIterator = mergeNamedResourceIterators( namedResourceValuesIterator,  namedResourceInfoInternalIterator);

   	    return mergedIterator;
}

	/**
     * fetch the ip for a host. 
     * 
     */
	public  String fetchIPAddress(String hostName) throws PortalException{
		return (nbslHostPropertiesAgent.fetchIPAddress(hostName));
	}

	/**
	 * Copies the resource limits of the first iterator into the matching entries
	 * of the second one, recursing into nested resources.
	 * @param namedResourceIterator
	 * @param namedResourceInfoInternalIterator
	 */
	private NamedResourceIterator mergeNamedResourceIterators(
			NamedResourceIterator namedResourceIterator,
			NamedResourceIterator namedResourceInfoInternalIterator) {
		// Compares every values entry with every list entry, so the cost is the product of the two
		// lengths; entries present only in the list keep their own limit.
		NamedResourceInfo internalNamedResourceInfo;
		NamedResourceInfo namedResourceInfo;
        
				// The values iterator is reset first so that an iterator a caller has already
				// advanced is still read from its start.
				namedResourceIterator.reset();

		while( namedResourceIterator.hasNext()) {
			namedResourceInfo = namedResourceIterator.nextResourceLimitInfo(); 

			// The list iterator is reset for each values entry so that every values entry is
			// compared against the whole list. For example, values [A:5, B:7] merged into list
			// [B:0, A:0, C:0] gives B:7, A:5, C:0.
			namedResourceInfoInternalIterator.reset();
			while ( namedResourceInfoInternalIterator.hasNext() ){
				internalNamedResourceInfo = namedResourceInfoInternalIterator.nextResourceLimitInfo(); 
				// Names are matched with equals, so matching is case-sensitive. A null name on the
				// list side throws NullPointerException. If several values entries share a name,
				// the last one read sets the limit.
				if ( internalNamedResourceInfo.getResourceName().equals( namedResourceInfo.getResourceName())) {
					internalNamedResourceInfo.setResourceLimit(namedResourceInfo.getResourceLimit());
				}
				
				// Nested resources are merged for every matching pair where both sides have nested info,
				// one level deeper per call.
				if ( internalNamedResourceInfo.getResourceName().equals( namedResourceInfo.getResourceName())
						&& namedResourceInfo.getNamedResourceInfo() != null && internalNamedResourceInfo.getNamedResourceInfo() != null ) {
					mergeNamedResourceIterators(	new   NamedResourceIterator(namedResourceInfo.getNamedResourceInfo()) ,
							new   NamedResourceIterator(internalNamedResourceInfo.getNamedResourceInfo()) );
					}
				

			}
		}
		// Both loops run to the end, so the iterator is returned positioned past its last element.
		return namedResourceInfoInternalIterator;
	}
	
	/**
	 * Forwards the host name to the NBSL agent and returns its status code as is, without taking
	 * the portal lock.
	 */
	public int fetchResilentNetworkStatus( String hostname) throws PortalException {
		return (nbslHostPropertiesAgent.fetchResilentNetworkStatus(hostname));
		
	}

}
