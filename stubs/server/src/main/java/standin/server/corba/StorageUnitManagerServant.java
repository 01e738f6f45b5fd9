/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfo;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfoHelper;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManagerPOA;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacetPOA;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacetPOA;
import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;
import vrts.nbu.admin.icache.common.StorageUnitGroupInfoValueFactoryImpl;

/**
 * The storage unit manager and its facets, over the tables of
 * {@link standin.server.handlers.StorageCommands}: a group's members and selection method are
 * changed; the replication targets are the disk units whose flags mark them as targets
 * (0x4000000).
 */
final class StorageUnitManagerServant extends StorageUnitManagerPOA {

    static final String UNITS = "storage_units";
    static final String GROUPS = "storage_unit_groups";
    static final long REPLICATION_TARGET = 0x4000000L;

    private final HostSessionServant session;

    StorageUnitManagerServant(HostSessionServant session) {
        this.session = session;
        session.services().registerValueFactory(StorageUnitGroupInfoHelper.id(),
                new StorageUnitGroupInfoValueFactoryImpl(StorageUnitGroupInfoHelper.id()));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("StorageUnitModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("StorageUnitQueryFacet", Query::new));
    }

    /** Changes a group's members (all storage units) and selection method. */
    final class Modify extends StorageUnitModifiableFacetPOA {

        @Override
        public void updateStorageUnitGroupInfo(StorageUnitGroupInfo group) throws NBSLOpException {
            if (session.state().find(GROUPS, "label", group.group_name) == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                        "Storage unit group " + group.group_name + " does not exist.");
            }
            List<String> members = new ArrayList<>();
            for (String m : group.stuNames == null ? new String[0] : group.stuNames) {
                if (session.state().find(UNITS, "label", m) == null) {
                    throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "Storage unit " + m + " does not exist.");
                }
                members.add(m);
            }
            Map<String, String> changes = new LinkedHashMap<>();
            changes.put("members", String.join(" ", members));
            changes.put("selection", group.selection_method);
            session.state().change(GROUPS, "label", group.group_name, changes, session.user());
        }
    }

    /** Lists the units that can receive replicated images. */
    final class Query extends StorageUnitQueryFacetPOA {

        @Override
        public TargetStuInfo[] getReplicationtargetStus(String suGroup, String barCode, int p2) {
            List<TargetStuInfo> targets = new ArrayList<>();
            for (Map<String, String> u : session.state().list(UNITS)) {
                long flags = Long.parseLong(u.getOrDefault("flags", "0"));
                if ((flags & REPLICATION_TARGET) != 0) {
                    TargetStuInfo t = new TargetStuInfo() {};
                    t.stuOrGroupName = u.get("label");
                    t.stuType = Integer.parseInt(u.getOrDefault("type", "0"));
                    t.diskGroupFlags = (int) flags;
                    t.diskGroupFlagsExt = flags;
                    targets.add(t);
                }
            }
            return targets.toArray(new TargetStuInfo[0]);
        }
    }
}
