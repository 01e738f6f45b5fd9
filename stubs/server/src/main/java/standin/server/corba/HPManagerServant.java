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

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.HPMgmt.FimEntity;
import Symantec.NetBackup.SL.HPMgmt.FimNode;
import Symantec.NetBackup.SL.HPMgmt.FimParam;
import Symantec.NetBackup.SL.HPMgmt.HPControlFacetPOA;
import Symantec.NetBackup.SL.HPMgmt.HPManagerPOA;
import Symantec.NetBackup.SL.HPMgmt.HPQueryFacetPOA;
import Symantec.NetBackup.SL.HPMgmt.NamedResource;
import Symantec.NetBackup.SL.HPMgmt.NamedResourceHelper;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentials;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHolder;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;

/**
 * The host properties manager and its facets: the resource limits of the master, kept in the
 * <code>resource_limits</code> table. A record is one resource of one application:
 * <code>id</code> (<code>application/resource</code>), <code>application</code>,
 * <code>resource</code> and <code>limit</code> (0 = no limit). The table also gives the list of
 * resources the master knows (getResources: every resource with limit 0); getResourceLimits gives
 * the limits set. The choices of the snapshot method parameters that are lists come from the
 * <code>fim_param_lists</code> table (a record per choice: <code>header</code>,
 * <code>display</code>, <code>value</code>, <code>default = yes</code> on the list's default).
 * The target masters are the masters of the <code>remote_masters</code> table that this master
 * trusts. It reaches no application on a client, so a SharePoint account is taken for any client
 * it knows, and the Exchange check is refused.
 */
final class HPManagerServant extends HPManagerPOA {

    private static final String TABLE = "resource_limits";
    private static final String FIM_LISTS = "fim_param_lists";

    private final HostSessionServant session;

    HPManagerServant(HostSessionServant session) {
        this.session = session;
        // setResourceLimits receives values: the server reads them into fresh instances.
        session.services().registerValueFactory(NamedResourceHelper.id(), new ValueFactory() {
            @Override
            public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in) {
                return in.read_value(new NamedResource() {});
            }
        });
    }

    @Override
    public ControlFacet acontrolFacet() {
        return ControlFacetHelper.narrow(session.object("HPControlFacet", Control::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("HPQueryFacet", Query::new));
    }

    /** The applications of the table, in order, each with its resources. */
    private NamedResource[] resources(boolean withLimits) {
        Map<String, List<NamedResource>> byApp = new LinkedHashMap<>();
        for (Map<String, String> row : session.state().list(TABLE)) {
            NamedResource r = resource(row.get("resource"), withLimits ? limit(row) : 0);
            byApp.computeIfAbsent(row.get("application"), a -> new ArrayList<>()).add(r);
        }
        List<NamedResource> apps = new ArrayList<>();
        for (Map.Entry<String, List<NamedResource>> e : byApp.entrySet()) {
            NamedResource app = resource(e.getKey(), 0);
            app.children = e.getValue().toArray(new NamedResource[0]);
            apps.add(app);
        }
        return apps.toArray(new NamedResource[0]);
    }

    private static NamedResource resource(String name, int limit) {
        NamedResource r = new NamedResource() {};
        r.name = name == null ? "" : name;
        r.limit = limit;
        r.children = new NamedResource[0];
        return r;
    }

    private static int limit(Map<String, String> row) {
        try {
            return Integer.parseInt(row.getOrDefault("limit", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One node per list of the {@code fim_param_lists} table, in table order: the header, one
     * entity per choice ({@code Display} before {@code Value}, as the console matches the default
     * against the values read so far) and the default choice's value.
     */
    private FimNode[] fimLists() {
        Map<String, FimNode> nodes = new LinkedHashMap<>();
        Map<String, List<FimEntity>> entities = new LinkedHashMap<>();
        for (Map<String, String> row : session.state().list(FIM_LISTS)) {
            String header = row.getOrDefault("header", "");
            FimNode node = nodes.computeIfAbsent(header, h -> {
                FimNode n = new FimNode() {};
                n.headerName = h;
                n.defaultId = "";
                return n;
            });
            String value = row.getOrDefault("value", "");
            if ("yes".equalsIgnoreCase(row.get("default"))) {
                node.defaultId = value;
            }
            FimEntity entity = new FimEntity() {};
            entity.fimParamSeq = new FimParam[] {
                fimParam("Display", row.getOrDefault("display", value)), fimParam("Value", value)};
            entities.computeIfAbsent(header, h -> new ArrayList<>()).add(entity);
        }
        for (FimNode node : nodes.values()) {
            node.fimEntitySeq = entities.get(node.headerName).toArray(new FimEntity[0]);
        }
        return nodes.values().toArray(new FimNode[0]);
    }

    private static FimParam fimParam(String key, String value) {
        FimParam p = new FimParam() {};
        p.key = key;
        p.value = value;
        return p;
    }

    /** Reads the resources and their limits and the snapshot parameter lists. */
    final class Query extends HPQueryFacetPOA {

        @Override
        public FimNode[] getAllFimParamConfigInfos() {
            return fimLists();
        }

        @Override
        public String[] getAllTargetMasterServers() {
            return InterDomainManagerServant.trusted(session.state()).toArray(new String[0]);
        }

        @Override
        public NamedResource[] getResourceLimits() {
            return resources(true);
        }

        @Override
        public NamedResource[] getResources() {
            return resources(false);
        }
    }

    /** Sets resource limits; checks a client's SharePoint account, refuses the Exchange check. */
    final class Control extends HPControlFacetPOA {

        /**
         * Each application's resources get the limits given; a negative limit or a resource the
         * master does not know is refused before anything changes.
         */
        @Override
        public void setResourceLimits(NamedResource[] apps) throws NBSLOpException {
            Map<String, String> limits = new LinkedHashMap<>();
            for (NamedResource app : apps == null ? new NamedResource[0] : apps) {
                for (NamedResource r : app.children == null ? new NamedResource[0] : app.children) {
                    String id = app.name + "/" + r.name;
                    if (session.state().find(TABLE, "id", id) == null) {
                        throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                                "The resource " + r.name + " of " + app.name + " is not known.");
                    }
                    if (r.limit < 0) {
                        throw Faults.opFailed(session.master(), Faults.FAILED,
                                "The limit of " + r.name + " must be 0 or more.");
                    }
                    limits.put(id, Integer.toString(r.limit));
                }
            }
            for (Map.Entry<String, String> e : limits.entrySet()) {
                Map<String, String> row = session.state().find(TABLE, "id", e.getKey());
                if (!e.getValue().equals(row.get("limit"))) {
                    session.state().change(TABLE, "id", e.getKey(), Map.of("limit", e.getValue()), session.user());
                }
            }
        }

        @Override
        public void validateExchangeCredentials(String clientName, String masterServer, String userName,
                String passWord, String domain, SPSCredentialsHolder result) throws NBSLOpException {
            throw refuseCheck(clientName);
        }

        /**
         * The SharePoint account of a client the server knows ({@code hosts}) is taken when a user
         * name and a password are given (status 0), else answered with status 1 and the reason;
         * the server reaches no application, so nothing else is checked. Another client is refused.
         */
        @Override
        public void validateSPSCredentials(String clientName, String masterServer, String userName,
                String passWord, String domain, SPSCredentialsHolder result) throws NBSLOpException {
            if (clientName == null || session.state().find("hosts", "name", clientName) == null) {
                throw Faults.opFailed(session.master(), Faults.UNKNOWN_HOST, "The host " + clientName + " is not known.");
            }
            boolean given = userName != null && !userName.trim().isEmpty() && passWord != null && !passWord.isEmpty();
            result.value = new SPSCredentials() {};
            result.value.status = given ? 0 : Faults.FAILED;
            result.value.errorString = given ? "" : "A user name and a password are required.";
        }

        private NBSLOpException refuseCheck(String client) {
            return Faults.opFailed(session.master(), Faults.FAILED,
                    "The credentials cannot be checked: this server reaches no application on " + client + ".");
        }
    }
}
