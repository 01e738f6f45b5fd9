/*
 * Copies each service-layer ReplicationTargetInfo into the dialog's own ReplicationTargetInfo. For
 * each element it builds a new DeduplicationServerInfo from the dedupServer fields and a new
 * STSInfo from the stsInfo fields. The output array keeps the input's length and order.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

/**
 * @description : Convertor copy the Domain object "ReplicationTargetInfo" to
 *              local "ReplicationTargetInfo"
 */
public class ReplicationTargetInfoConvertor {

    public static ReplicationTargetInfo[] convertReplicationTargetInfo(
            Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo[] tmpInfo) {
        // Stays null when tmpInfo is null; an empty input gives an empty array.
        ReplicationTargetInfo[] destRepInfo = null;
        if (tmpInfo != null) {

            destRepInfo = new ReplicationTargetInfo[tmpInfo.length];

            // These are declared outside the loop, but each pass assigns fresh objects, so no two
            // results share a DeduplicationServerInfo or STSInfo.
            DeduplicationServerInfo deduplicationServerInfo = null;
            STSInfo stsServerInfo = null;
            for (int i = 0; i < tmpInfo.length; i++) {
                destRepInfo[i] = new ReplicationTargetInfo();

                deduplicationServerInfo = new DeduplicationServerInfo();
                // Each element and its dedupServer and stsInfo must be non-null, or this
                // dereference throws NullPointerException.
                deduplicationServerInfo
                        .setServerName(tmpInfo[i].dedupServer.serverName);
                deduplicationServerInfo
                        .setUserName(tmpInfo[i].dedupServer.userName);
                deduplicationServerInfo
                        .setSecure(tmpInfo[i].dedupServer.secure);
                deduplicationServerInfo.setPort(tmpInfo[i].dedupServer.port);

                stsServerInfo = new STSInfo();
                stsServerInfo
                        .setStorageServerName(tmpInfo[i].stsInfo.storageServerName);
                stsServerInfo
                        .setStorageServerType(tmpInfo[i].stsInfo.storageServerType);
                stsServerInfo.setUserName(tmpInfo[i].stsInfo.userName);
                stsServerInfo.setVolumes(tmpInfo[i].stsInfo.volumeSeq);

                destRepInfo[i].setDedupServer(deduplicationServerInfo);
                destRepInfo[i].setStsInfo(stsServerInfo);
            }
        }

        return destRepInfo;
    }
}
