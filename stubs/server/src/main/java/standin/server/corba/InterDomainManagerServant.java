/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It
 * contacts no other master: what a trusted master holds is read from the tables.
 */
package standin.server.corba;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.portable.ValueFactory;

import Symantec.NetBackup.SL.InterDomainMgmt.DedupServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManagerPOA;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacetPOA;
import Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;
import Symantec.NetBackup.SL.InterDomainMgmt.SourceProperties;
import Symantec.NetBackup.SL.InterDomainMgmt.SourcePropertiesHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.StorageServerInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import standin.server.Store;

/**
 * The manager of replication to other master servers: what the masters this master trusts
 * ({@code remote_masters}, {@code trusted = yes}) offer as targets. A master's import storage
 * lifecycle policies are those of {@code remote_slps} whose first operation is an import (usage 4);
 * its deduplication storage servers are those of {@code remote_storage_servers}. A master this
 * master does not trust is refused.
 */
final class InterDomainManagerServant extends InterDomainManagerPOA {

    static final String MASTERS = "remote_masters";
    static final String SLPS = "remote_slps";
    static final String SERVERS = "remote_storage_servers";

    private final HostSessionServant session;

    InterDomainManagerServant(HostSessionServant session) {
        this.session = session;
        session.services().registerValueFactory(SourcePropertiesHelper.id(), new ValueFactory() {
            @Override
            public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in) {
                return in.read_value(new SourceProperties() {});
            }
        });
    }

    /** The masters this master trusts, in table order. */
    static List<String> trusted(Store state) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> m : state.list(MASTERS)) {
            if ("yes".equals(m.get("trusted"))) {
                names.add(m.get("name"));
            }
        }
        return names;
    }

    /** The storage server of that name of a master this master trusts; null when there is none. */
    static Map<String, String> remoteServer(Store state, String name) {
        List<String> masters = trusted(state);
        for (Map<String, String> s : state.list(SERVERS)) {
            if (name.equalsIgnoreCase(s.get("name")) && masters.contains(s.get("master"))) {
                return s;
            }
        }
        return null;
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("InterDomainQueryFacet", Query::new));
    }

    /** The rows of the table that belong to the trusted master of that name. */
    private List<Map<String, String>> of(String table, String master) throws NBSLOpException {
        if (master == null || trusted(session.state()).stream().noneMatch(master::equalsIgnoreCase)) {
            throw Faults.opFailed(session.master(), Faults.UNKNOWN_HOST,
                    master + " is not a trusted master server of " + session.master() + ".");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : session.state().list(table)) {
            if (master.equalsIgnoreCase(r.get("master"))) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** Import policies and deduplication storage servers of a trusted master. */
    final class Query extends InterDomainQueryFacetPOA {

        /** The master's import policies of the source's data classification. */
        @Override
        public TargetInfo getImportSLPsForStuFromTargetMaster(String master, SourceProperties source)
                throws NBSLOpException {
            List<String> names = new ArrayList<>();
            for (Map<String, String> slp : of(SLPS, master)) {
                if ("4".equals(slp.get("usage"))
                        && slp.getOrDefault("data_classification", "").equalsIgnoreCase(source.dataClassification)) {
                    names.add(slp.get("name"));
                }
            }
            TargetInfo info = new TargetInfo() {};
            info.slpSeq = names.toArray(new String[0]);
            return info;
        }

        /** The master's storage servers of the type: PureDisk ones for ST_MSDP, the others for ST_TITAN. */
        @Override
        public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(String master,
                STORAGE_SERVER_TYPE type) throws NBSLOpException {
            List<ReplicationTargetInfo> out = new ArrayList<>();
            for (Map<String, String> s : of(SERVERS, master)) {
                String stype = s.getOrDefault("stype", "");
                if (stype.equals("PureDisk") != (type == STORAGE_SERVER_TYPE.ST_MSDP)) {
                    continue;
                }
                StorageServerInfo sts = new StorageServerInfo() {};
                sts.storageServerName = s.get("name");
                sts.storageServerType = stype;
                sts.userName = s.getOrDefault("user", "");
                sts.volumeSeq = s.getOrDefault("volumes", "").split(",");
                DedupServerInfo dedup = new DedupServerInfo() {};
                dedup.serverName = s.getOrDefault("dedup_server", s.get("name"));
                dedup.userName = sts.userName;
                dedup.secure = "1".equals(s.get("secure"));
                dedup.port = Integer.parseInt(s.getOrDefault("port", "0"));
                ReplicationTargetInfo info = new ReplicationTargetInfo() {};
                info.dedupServer = dedup;
                info.stsInfo = sts;
                out.add(info);
            }
            return out.toArray(new ReplicationTargetInfo[0]);
        }
    }
}
