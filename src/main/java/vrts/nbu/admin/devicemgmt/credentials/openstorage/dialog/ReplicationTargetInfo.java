package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

/**
 * @description : Propeties class having STS dedup and storage information
 *              details
 */
public class ReplicationTargetInfo {
    /**
     * Pairs one deduplication server with its storage server details for a replication target.
     * Both stay null until set.
     */
    private DeduplicationServerInfo dedupServer;

    private STSInfo stsInfo;

    public DeduplicationServerInfo getDedupServer() {
        return dedupServer;
    }

    public void setDedupServer(DeduplicationServerInfo dedupServer) {
        this.dedupServer = dedupServer;
    }

    /**
     * @return the stsInfo
     */
    public STSInfo getStsInfo() {
        return stsInfo;
    }

    /**
     * @param stsInfo
     *            the stsInfo to set
     */
    public void setStsInfo(STSInfo stsInfo) {
        this.stsInfo = stsInfo;
    }

}
