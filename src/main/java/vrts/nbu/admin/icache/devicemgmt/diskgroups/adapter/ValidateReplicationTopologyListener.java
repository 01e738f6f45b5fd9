package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The success callback carries no result. Used by validateReplicationTopology.
 */
public interface ValidateReplicationTopologyListener extends PortalExceptionListener
{
	/**
	 * Fired when the replication topology has been validated.
	 */
	void replicationTopologyValidated();
	
}
