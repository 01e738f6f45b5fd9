/*
 * A CORBA value factory that unmarshals one of three value types, chosen by the repository id
 * fixed at construction. read_value compares that id with the single-value and sequence helper ids
 * for dedup server info, replication target info and storage server info. It then hands the stream
 * a fresh anonymous instance of the matching type to fill; an id matching none of the six yields
 * null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfoSeqHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfoSeqHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class InterDomainHelperFactoryImpl implements ValueFactory {

    private String interFaceID;

    public InterDomainHelperFactoryImpl(String ifID) {
        this.interFaceID = ifID;
    }

    /**
     * A sequence helper id selects the same element type as its single-value helper, so
     * DedupServerInfoSeqHelper's id also reads a DedupServerInfo. interFaceID must be non-null,
     * because equals is called on it.
     */
    public Serializable read_value(InputStream stream) {
        if (interFaceID.equals(DedupServerInfoHelper.id()))
            return stream.read_value(new DedupServerInfo() {
            });
        else if (interFaceID.equals(DedupServerInfoSeqHelper.id()))
            return stream.read_value(new DedupServerInfo() {
            });
        else if (interFaceID.equals(ReplicationTargetInfoHelper.id()))
            return stream.read_value(new ReplicationTargetInfo() {
            });
        else if (interFaceID.equals(ReplicationTargetInfoSeqHelper.id()))
            return stream.read_value(new ReplicationTargetInfo() {
            });
        else if (interFaceID.equals(StorageServerInfoHelper.id()))
            return stream.read_value(new StorageServerInfo() {
            });
        else if (interFaceID.equals(StorageServerInfoSeqHelper.id()))
            return stream.read_value(new StorageServerInfo() {
            });

        return null;
    }
}
