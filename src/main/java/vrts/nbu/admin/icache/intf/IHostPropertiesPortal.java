/*
 * Declares host-properties operations: credential validation, target master and replication
 * queries, FIM parameters, set and fetch pairs for host config, global attributes, retention
 * levels, bpclient master and client info and EMM settings, plus named resources, IP and
 * resilient-network lookups and trusted master changes. Each fetch method returns void and takes a
 * caller-supplied Hashtable, so results can only come back through that argument and the caller
 * must create it first. The fetch methods declare ServerException as well as PortalException.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ReplicationTargetInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

public interface IHostPropertiesPortal
{
	/**
	 * The validation type is a nested type of CredentialsValidationInfo, and the result has that
	 * same outer type.
	 */
	public CredentialsValidationInfo validateCredential( CredentialInfo credentialDetails, CredentialsValidationInfo.CredentialsValidationType validationType ) throws PortalException;
	public String[] getAllTargetMasterServers() throws PortalException;
	public String[] getImportSLPsFromTargetMaster( String destinationMaster, String masterServerName, String credentials ) throws PortalException;
	public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster( String destinationMaster, STORAGE_SERVER_TYPE serverType ) throws PortalException;
	/**
	 * Named fetchAllFIMParams here but fetchFIMMethods on INBSLHostPropertiesAgent; both return
	 * FimMethodInfo[].
	 */
	public FimMethodInfo[] fetchAllFIMParams() throws PortalException;
    public void setHostConfig( String configServer, String[] configEntries ) 
		throws PortalException;

    public void setGlobalAttributes( String serverName, Hashtable attrInfo )
		throws PortalException;
    
    /**
     * mode is a plain int, and setRetentionLevelTmp takes the same parameters.
     */
    public void setRetentionLevel( Hashtable retenList, String serverName,
								   int mode ) throws PortalException;
    
    public void setRetentionLevelTmp( Hashtable retenList, String serverName,
									  int mode ) throws PortalException;
    
    public void setBpclientMasterInfo( String serverName, Hashtable masterInfo,
									   String clientName ) 
		throws PortalException;

    /**
     * resources is a single String here, while the master form takes a Hashtable.
     */
    public void setBpclientClientInfo( String serverName, String resources,
									   String clientName ) 
		throws PortalException;
    
    public void setEMMSettings( String clientName, String emmServer, 
                                String masterServer, Hashtable emmData ) 
		throws PortalException;

    public void fetchBpclientClientInfo( String clientName, 
										 Hashtable clientInfo )
		throws ServerException, PortalException;

    public void fetchBpclientMasterInfo( String serverName, Hashtable masterInfo )
		throws ServerException, PortalException;

    public void fetchEmmSetting( String clientName, Hashtable emmData )
		throws ServerException, PortalException;

    public void fetchGlobalAttributes( String serverName, Hashtable attrInfo )
		throws ServerException, PortalException;

    /**
     * Takes both a Hashtable and a Vector, so the caller supplies two containers as well as an int
     * mode.
     */
    public void fetchHostConfig( int mode, String clientName, 
								 Hashtable configResults, Vector resultVector )
		throws ServerException, PortalException;

    public void fetchRetentionLevelDetails ( String serverName, Hashtable retenList )
		throws ServerException, PortalException;
    
    public NamedResourceIterator fetchNamedResourceList( boolean refresh ) throws PortalException;
    
    /**
     * Returns a NamedResourceIterator, while the agent form of updateNamedResource returns void.
     */
    public NamedResourceIterator updateNamedResource( NamedResourceIterator namedResources ) throws PortalException;

    public String fetchIPAddress( String hostName ) throws PortalException;
    
    /**
     * The status comes back as an int, and this interface defines no constants for it.
     */
    public int fetchResilentNetworkStatus( String hostName ) throws PortalException;

	/**
	 * User name, password and domain pass as plain Strings, and a single boolean operation flag
	 * comes last.
	 */
	public boolean addRemoveTrustedMasterServer( String trustedMaster, String serverName,
												  String userName, String password,
												   String domain, boolean operation )
				throws PortalException;
}
