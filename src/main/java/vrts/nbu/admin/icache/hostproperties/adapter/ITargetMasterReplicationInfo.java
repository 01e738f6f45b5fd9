/*
 * Receives the replication target array fetched from a target master server, or a failure through
 * the inherited portalException callback.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ReplicationTargetInfo;
import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ITargetMasterReplicationInfo extends PortalExceptionListener
{
    void targetMasterReplicationInfoFetched(ReplicationTargetInfo[] replicationTargetInfoList);
}
