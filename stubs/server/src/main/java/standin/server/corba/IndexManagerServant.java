/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.portable.ValueFactory;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;
import Symantec.NetBackup.SL.IndexMgmt.IndexManagerPOA;
import Symantec.NetBackup.SL.IndexMgmt.IndexModifiableFacetPOA;
import Symantec.NetBackup.SL.IndexMgmt.IndexQueryFacetPOA;
import Symantec.NetBackup.SL.IndexMgmt.IndexSchedInfo;
import Symantec.NetBackup.SL.IndexMgmt.IndexSchedInfoHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;

/**
 * The indexing servers of the master and the schedules (of the internal indexing policy) each
 * one runs, kept in the <code>index_servers</code> table: <code>host</code> and
 * <code>schedules</code> (names separated by commas).
 */
final class IndexManagerServant extends IndexManagerPOA {

    private static final String TABLE = "index_servers";

    private final HostSessionServant session;

    IndexManagerServant(HostSessionServant session) {
        this.session = session;
        // updateIndexServerScheduleInfo receives a value: the server reads it into a fresh instance.
        session.services().registerValueFactory(IndexSchedInfoHelper.id(), new ValueFactory() {
            @Override
            public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in) {
                return in.read_value(new IndexSchedInfo() {});
            }
        });
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("IndexModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("IndexQueryFacet", Query::new));
    }

    private Map<String, String> server(String host) throws NBSLOpException {
        Map<String, String> row = host == null ? null : session.state().find(TABLE, "host", host.trim());
        if (row == null) {
            throw Faults.opFailed(session.master(), Faults.NO_ENTRY, host + " is not an indexing server.");
        }
        return row;
    }

    private static List<String> schedules(Map<String, String> row) {
        List<String> names = new ArrayList<>();
        for (String s : row.getOrDefault("schedules", "").split(",")) {
            if (!s.trim().isEmpty()) {
                names.add(s.trim());
            }
        }
        return names;
    }

    /** Lists the indexing servers and their schedules. */
    final class Query extends IndexQueryFacetPOA {

        @Override
        public String[] getConfiguredIndexServerNames() {
            List<String> hosts = new ArrayList<>();
            for (Map<String, String> row : session.state().list(TABLE)) {
                hosts.add(row.get("host"));
            }
            return hosts.toArray(new String[0]);
        }

        @Override
        public String[] getSchedulesForIndexServer(String host) throws NBSLOpException {
            return schedules(server(host)).toArray(new String[0]);
        }
    }

    /** Makes a known host an indexing server; adds schedules to or removes them from one. */
    final class Modify extends IndexModifiableFacetPOA {

        @Override
        public void addIndexServer(String host) throws NBSLOpException {
            String name = host == null ? "" : host.trim();
            if (session.state().find("hosts", "name", name) == null) {
                throw Faults.opFailed(session.master(), Faults.UNKNOWN_HOST, "The host " + name + " is not known.");
            }
            if (session.state().find(TABLE, "host", name) != null) {
                throw Faults.opFailed(session.master(), Faults.FAILED, name + " is already an indexing server.");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("host", name);
            row.put("schedules", "");
            session.state().add(TABLE, row, session.user());
        }

        /** Create and update add the names the server does not run yet; delete removes them. */
        @Override
        public void updateIndexServerScheduleInfo(IndexSchedInfo info, IndexServerScheduleOperation operation)
                throws NBSLOpException {
            Map<String, String> row = server(info.indexServerName);
            List<String> names = schedules(row);
            for (String s : info.scheduleNames == null ? new String[0] : info.scheduleNames) {
                String name = s.trim();
                if (operation == IndexServerScheduleOperation.INDEXING_SCHEDULE_DELETE) {
                    names.remove(name);
                } else if (!name.isEmpty() && !names.contains(name)) {
                    names.add(name);
                }
            }
            session.state().change(TABLE, "host", row.get("host"),
                    Map.of("schedules", String.join(",", names)), session.user());
        }
    }
}
