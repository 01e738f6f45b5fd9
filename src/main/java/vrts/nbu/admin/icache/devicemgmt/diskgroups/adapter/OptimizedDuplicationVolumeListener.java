package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSOptimizedDuplicationTargetsInfo;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Passed to fetchOptimizedDuplicationTargets. Unlike ReplicationVolumeListener, its result list is
 * typed.
 */
public interface OptimizedDuplicationVolumeListener extends PortalExceptionListener
{
	/**
	 * Fired when the optimized duplication topology has been fetched.
	 * @param optimizedDuplicationVectors the optimized duplication topology
	 */
	void optimizedDuplicationTopologyFetched(ArrayList<STSOptimizedDuplicationTargetsInfo> optimizedDuplicationVectors);

}
