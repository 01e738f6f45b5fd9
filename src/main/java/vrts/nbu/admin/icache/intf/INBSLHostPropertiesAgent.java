/*
 * Declares credential validation, target master, replication, FIM, named resource, IP and
 * resilient-network operations that IHostPropertiesPortal also exposes. The first four keep the
 * same signatures as in the portal.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ReplicationTargetInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

public interface INBSLHostPropertiesAgent
{
	public CredentialsValidationInfo validateCredential( CredentialInfo credentialDetails, CredentialsValidationInfo.CredentialsValidationType validationType ) throws PortalException;
	public String[] getAllTargetMasterServers() throws PortalException;
	public String[] getImportSLPsFromTargetMaster( String destinationMaster, String masterServerName, String credentials ) throws PortalException;
	public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster( String destinationMaster, STORAGE_SERVER_TYPE serverType ) throws PortalException;
	public FimMethodInfo[] fetchFIMMethods() throws PortalException;
	/**
	 * Takes refreshFlag, whereas fetchNamedResourceValues takes no argument.
	 */
	public NamedResourceIterator fetchNamedResourceList( boolean refreshFlag ) throws PortalException;
    /**
     * Returns void, whereas the portal form of updateNamedResource returns an iterator.
     */
    public void updateNamedResource( NamedResourceIterator namedResourcesI ) throws PortalException;
	public NamedResourceIterator fetchNamedResourceValues() throws PortalException;
	public String fetchIPAddress( String hostName ) throws PortalException;
	/**
	 * Returns an int status, as the portal form does.
	 */
	public int fetchResilentNetworkStatus( String hostname ) throws PortalException;
}
