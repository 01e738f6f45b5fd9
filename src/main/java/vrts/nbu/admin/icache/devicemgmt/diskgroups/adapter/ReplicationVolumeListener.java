package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Raw ArrayList, so callers of fetchDedupReplicationTargets must cast its elements.
 */
public interface ReplicationVolumeListener extends PortalExceptionListener {
	/**
	 * Fired when the replication target volume topology has been fetched.
	 * @param dedupReplicationTargets the dedupe replication target topology.
	 */
	void dedupReplicationTopologyFetched(ArrayList dedupReplicationTargets);
	
}
