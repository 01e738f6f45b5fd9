/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It reaches
 * no database: instances, groups and what a discovery finds are records of its tables.
 */
package standin.server.corba;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.omg.CORBA.portable.StreamableValue;
import org.omg.CORBA.portable.ValueFactory;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PartialErrorInfo;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AdditionalCredentialInfo;
import Symantec.NetBackup.SL.ApplicationsMgmt.AdditionalCredentialInfoHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManagerPOA;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.BaseInstance;
import Symantec.NetBackup.SL.ApplicationsMgmt.BaseInstanceHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialSet;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialSetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileIteratorHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileIteratorPOA;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupIteratorHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupIteratorPOA;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceProperties;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesIteratorHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesIteratorPOA;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppControlFacetPOA;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppModifiableFacetPOA;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppQueryFacetPOA;
import Symantec.NetBackup.SL.ApplicationsMgmt.StandaloneInstance;
import Symantec.NetBackup.SL.ApplicationsMgmt.StandaloneInstanceHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpace;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceIteratorHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceIteratorPOA;
import standin.server.Store;

/**
 * The applications manager and its Oracle facets (application 1), over the tables
 * <code>oracle_instances</code> (key, client, name, oracle_home, tns_admin, os_type (1 Windows,
 * 2 UNIX), registered (epoch seconds), state (0 active, 1 inactive, 2 not registered: no
 * credentials yet), group (an instance group's name or empty), policies and the credentials of a
 * stand-alone instance), <code>oracle_groups</code> (key, name, policies and the group's
 * credentials), <code>oracle_autoreg</code> (the one auto-registration rule: name, unix_tns_admin,
 * windows_tns_admin), <code>oracle_discoverable</code> (what a discovery finds on the clients:
 * client, name, oracle_home, tns_admin, os_type), <code>oracle_tablespaces</code> and
 * <code>oracle_datafiles</code> (by instance key).
 * <p>
 * Credentials: the tables keep the user names, domains and net service names, never a password;
 * the facets answer empty passwords. A check of credentials cannot log in anywhere: it passes when
 * the instance's client is a host of the master and the user names the authentication type needs
 * (operating system: the UNIX or Windows user by the instance's OS; Oracle: the Oracle user) are
 * given. Each operation answers one result per instance or group, failures first.
 */
final class ApplicationsManagerServant extends ApplicationsManagerPOA {

    static final String INSTANCES = "oracle_instances";
    static final String GROUPS = "oracle_groups";
    static final String AUTOREG = "oracle_autoreg";
    static final String DISCOVERABLE = "oracle_discoverable";
    static final String TABLESPACES = "oracle_tablespaces";
    static final String DATAFILES = "oracle_datafiles";

    /** The application number of Oracle. */
    static final int APP_ORACLE = 1;
    static final int OS_WINDOWS = 1;
    static final int OS_UNIX = 2;
    static final int STATE_ACTIVE = 0;
    static final int STATE_UNREGISTERED = 2;
    static final int AUTH_OS = 0x01;
    static final int AUTH_ORACLE = 0x02;

    /** Result codes of the stand-in. */
    static final int OK = 0;
    static final int INVALID = 20;
    static final int NOT_VALIDATED = 1;
    static final int EXISTS = 96;

    static final int PAGE = 100;
    private static final AtomicInteger ITERATORS = new AtomicInteger();

    private final HostSessionServant session;

    ApplicationsManagerServant(HostSessionServant session) {
        this.session = session;
        factory(InstanceGroupHelper.id(), () -> new InstanceGroup() {});
        factory(InstancePropertiesHelper.id(), () -> new InstanceProperties() {});
        factory(AdditionalCredentialInfoHelper.id(), () -> new AdditionalCredentialInfo() {});
        factory(DomainCredentialHelper.id(), () -> new DomainCredential() {});
        factory(CredentialHelper.id(), () -> new Credential() {});
        factory(AppCredentialHelper.id(), () -> new AppCredential() {});
        factory(BaseInstanceHelper.id(), () -> new BaseInstance() {});
        factory(CredentialSetHelper.id(), () -> new CredentialSet() {});
        factory(StandaloneInstanceHelper.id(), () -> new StandaloneInstance() {});
        factory(AutoRegInstGroupHelper.id(), () -> new AutoRegInstGroup() {});
    }

    /** Reads a value the console sends into a fresh instance of its (abstract) class. */
    private void factory(String id, Supplier<StreamableValue> make) {
        session.services().registerValueFactory(id, new ValueFactory() {
            @Override
            public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in) {
                return in.read_value(make.get());
            }
        });
    }

    private void oracleOnly(int app) throws NBSLOpException {
        if (app != APP_ORACLE) {
            throw Faults.opFailed(session.master(), Faults.UNKNOWN_REQUEST,
                    "This server manages no application " + app + ".");
        }
    }

    @Override
    public ControlFacet acontrolFacet(int app) throws NBSLOpException {
        oracleOnly(app);
        return ControlFacetHelper.narrow(session.object("OracleAppControlFacet", Control::new));
    }

    @Override
    public ModifiableFacet amodifyFacet(int app) throws NBSLOpException {
        oracleOnly(app);
        return ModifiableFacetHelper.narrow(session.object("OracleAppModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet(int app) throws NBSLOpException {
        oracleOnly(app);
        return QueryableFacetHelper.narrow(session.object("OracleAppQueryFacet", Query::new));
    }

    // ------------------------------------------------------------------ records and values

    private Store state() {
        return session.state();
    }

    private static String text(String value) {
        return (value == null) ? "" : value.trim();
    }

    private static int num(Map<String, String> r, String key) {
        String v = r.get(key);
        return (v == null || v.isEmpty()) ? 0 : Integer.parseInt(v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private int nextKey(String table) {
        int max = 0;
        for (Map<String, String> r : state().list(table)) {
            max = Math.max(max, num(r, "key"));
        }
        return max + 1;
    }

    private Map<String, String> instance(int key) {
        return state().find(INSTANCES, "key", String.valueOf(key));
    }

    private Map<String, String> group(String name) {
        return text(name).isEmpty() ? null : state().find(GROUPS, "name", text(name));
    }

    private Map<String, String> group(int key) {
        return state().find(GROUPS, "key", String.valueOf(key));
    }

    private List<Map<String, String>> membersOf(String groupName) {
        List<Map<String, String>> members = new ArrayList<>();
        for (Map<String, String> r : state().list(INSTANCES)) {
            if (groupName.equals(r.get("group"))) {
                members.add(r);
            }
        }
        return members;
    }

    private Map<String, String> registered(String client, String name, String home) {
        for (Map<String, String> r : state().list(INSTANCES)) {
            if (r.get("client").equals(text(client)) && r.get("name").equals(text(name))
                    && r.get("oracle_home").equals(text(home))) {
                return r;
            }
        }
        return null;
    }

    static int osOf(String home, int given) {
        if (given == OS_WINDOWS || given == OS_UNIX) {
            return given;
        }
        return (home != null && (home.contains("\\") || home.matches("^[A-Za-z]:.*"))) ? OS_WINDOWS : OS_UNIX;
    }

    private static InstanceProperties properties(Map<String, String> r) {
        InstanceProperties p = new InstanceProperties() {};
        p.key = num(r, "key");
        p.clientName = r.get("client");
        p.name = r.get("name");
        p.groupName = text(r.get("group"));
        p.oracleHome = text(r.get("oracle_home"));
        p.tnsAdmin = text(r.get("tns_admin"));
        p.osType = num(r, "os_type");
        p.regDataTime = num(r, "registered");
        p.state = num(r, "state");
        p.verifier = text(r.get("verifier"));
        p.policies = text(r.get("policies"));
        return p;
    }

    /** The instance as the console sent it, for a result about an instance that has no record. */
    private static InstanceProperties properties(String client, String name, String home, String tnsAdmin) {
        InstanceProperties p = new InstanceProperties() {};
        p.clientName = text(client);
        p.name = text(name);
        p.oracleHome = text(home);
        p.tnsAdmin = text(tnsAdmin);
        p.osType = osOf(home, 0);
        p.state = STATE_UNREGISTERED;
        return p;
    }

    private static InstanceGroup groupValue(Map<String, String> g) {
        InstanceGroup value = new InstanceGroup() {};
        value.key = num(g, "key");
        value.name = g.get("name");
        value.verifier = text(g.get("verifier"));
        value.policies = text(g.get("policies"));
        return value;
    }

    private static PartialErrorInfo error(int code, String message) {
        return new PartialErrorInfo(code, text(message), "");
    }

    private static InstPropResult result(InstanceProperties instance, int code, String message) {
        InstPropResult r = new InstPropResult() {};
        r.instance = instance;
        r.errRec = error(code, message);
        return r;
    }

    private static InstPropOpResult opResult(List<InstPropResult> results) {
        List<InstPropResult> ordered = new ArrayList<>();
        long failed = 0;
        for (InstPropResult r : results) {
            if (r.errRec.errorCode != OK) {
                ordered.add((int) failed++, r);
            } else {
                ordered.add(r);
            }
        }
        InstPropOpResult op = new InstPropOpResult() {};
        op.NoOfFailedEntities = failed;
        op.NoOfSuccEntities = results.size() - failed;
        op.resultSeq = ordered.toArray(new InstPropResult[0]);
        return op;
    }

    private static OpResult ok(String message) {
        OpResult r = new OpResult() {};
        r.overallResult = new ErrorRecord(OK, message, "", 0);
        return r;
    }

    // ------------------------------------------------------------------ credentials

    /** The credentials of a record as fields (no password). */
    private static Map<String, String> credentialFields(int authType, int applicableOs, DomainCredential domain,
            Credential unix, AppCredential oracle, AppCredential rman, boolean useRmanCatalog) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("auth_type", String.valueOf(authType));
        c.put("applicable_os", String.valueOf(applicableOs));
        c.put("domain", domain == null ? "" : text(domain.domain));
        c.put("windows_user", domain == null ? "" : text(domain.userName));
        c.put("unix_user", unix == null ? "" : text(unix.userName));
        c.put("oracle_user", oracle == null ? "" : text(oracle.userName));
        c.put("oracle_service", oracle == null ? "" : text(oracle.netServiceName));
        c.put("rman_user", rman == null ? "" : text(rman.userName));
        c.put("rman_service", rman == null ? "" : text(rman.netServiceName));
        c.put("rman_catalog", String.valueOf(useRmanCatalog));
        return c;
    }

    private static Map<String, String> credentialFields(AdditionalCredentialInfo c) {
        return credentialFields(c.authType, c.applicableOS, c.domainCred, c.unixCred, c.oracleCred, c.rmanCred,
                c.useRMANCat);
    }

    /** A credential set names one OS user: the Windows user with its domain, or the UNIX user. */
    private static Map<String, String> credentialFields(CredentialSet c, int os) {
        Credential unix = new Credential() {};
        DomainCredential domain = c.domainCred;
        if (os == OS_UNIX && domain != null) {
            unix.userName = domain.userName;
            domain = null;
        }
        return credentialFields(c.authType, os, domain, unix, c.oracleCred, c.rmanCred, c.useRMANCat);
    }

    /** Why the credentials do not serve an instance of that client and OS; null when they do. */
    private String credentialFault(String client, int os, Map<String, String> c) {
        if (state().find("hosts", "name", text(client)) == null) {
            return "client " + text(client) + " is not a host of master server " + session.master();
        }
        int auth = Integer.parseInt(c.getOrDefault("auth_type", "0"));
        String osUser = (os == OS_WINDOWS) ? c.get("windows_user") : c.get("unix_user");
        if ((auth & AUTH_OS) != 0 && text(osUser).isEmpty()) {
            return "no operating system user for instance credentials on " + text(client);
        }
        if ((auth & AUTH_ORACLE) != 0 && text(c.get("oracle_user")).isEmpty()) {
            return "no Oracle user for instance credentials on " + text(client);
        }
        if (auth == 0) {
            return "no credentials given";
        }
        return null;
    }

    /** Why an instance the console names cannot be registered; null when it can. */
    private String instanceFault(String client, String name, String home, String groupName) {
        if (text(name).isEmpty() || text(home).isEmpty()) {
            return "an instance needs its name and Oracle home";
        }
        if (state().find("hosts", "name", text(client)) == null) {
            return "client " + text(client) + " is not a host of master server " + session.master();
        }
        if (!text(groupName).isEmpty() && group(groupName) == null) {
            return "instance group " + text(groupName) + " does not exist";
        }
        return null;
    }

    private InstanceCredential noCredential() {
        InstanceCredential c = new InstanceCredential() {};
        c.domainCred = new DomainCredential() {};
        c.oracleCred = new AppCredential() {};
        c.rmanCred = new AppCredential() {};
        c.unixCred = new Credential() {};
        return c;
    }

    // ------------------------------------------------------------------ query

    /** Lists instances, groups, their credentials (no passwords), data files and table spaces. */
    final class Query extends OracleAppQueryFacetPOA {

        @Override
        public InstancePropertiesIterator getAllInstances() {
            List<InstanceProperties> all = new ArrayList<>();
            for (Map<String, String> r : state().list(INSTANCES)) {
                all.add(properties(r));
            }
            return InstancePropertiesIteratorHelper.narrow(session.object(
                    "OracleInstances-" + ITERATORS.incrementAndGet(), () -> new Instances(all)));
        }

        @Override
        public InstanceGroupIterator getAllInstanceGroups() {
            List<InstanceGroup> all = new ArrayList<>();
            for (Map<String, String> g : state().list(GROUPS)) {
                all.add(groupValue(g));
            }
            return InstanceGroupIteratorHelper.narrow(session.object(
                    "OracleGroups-" + ITERATORS.incrementAndGet(), () -> new Groups(all)));
        }

        @Override
        public DataFileIterator getAllDataFiles(int instanceId) throws NBSLOpException {
            known(instanceId);
            List<DataFile> files = new ArrayList<>();
            for (Map<String, String> f : state().list(DATAFILES)) {
                if (num(f, "instance") == instanceId) {
                    DataFile d = new DataFile() {};
                    d.dfName = f.get("name");
                    d.dfSize = Long.parseLong(f.getOrDefault("size", "0"));
                    d.dfStatus = text(f.get("status"));
                    d.tsName = text(f.get("tablespace"));
                    files.add(d);
                }
            }
            return DataFileIteratorHelper.narrow(session.object(
                    "OracleDataFiles-" + ITERATORS.incrementAndGet(), () -> new DataFiles(files)));
        }

        @Override
        public TableSpaceIterator getAllTableSpaces(int instanceId) throws NBSLOpException {
            known(instanceId);
            List<TableSpace> spaces = new ArrayList<>();
            for (Map<String, String> t : state().list(TABLESPACES)) {
                if (num(t, "instance") == instanceId) {
                    TableSpace s = new TableSpace() {};
                    s.name = t.get("name");
                    s.size = Long.parseLong(t.getOrDefault("size", "0"));
                    s.status = text(t.get("status"));
                    spaces.add(s);
                }
            }
            return TableSpaceIteratorHelper.narrow(session.object(
                    "OracleTableSpaces-" + ITERATORS.incrementAndGet(), () -> new TableSpaces(spaces)));
        }

        private void known(int instanceId) throws NBSLOpException {
            if (instance(instanceId) == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                        "Oracle instance " + instanceId + " does not exist.");
            }
        }

        @Override
        public AutoRegInstGroup getAutoRegInstanceGroup() {
            AutoRegInstGroup rule = new AutoRegInstGroup() {};
            List<Map<String, String>> rules = state().list(AUTOREG);
            if (!rules.isEmpty()) {
                rule.name = text(rules.get(0).get("name"));
                rule.unixTnsAdmin = text(rules.get(0).get("unix_tns_admin"));
                rule.windowsTnsAdmin = text(rules.get(0).get("windows_tns_admin"));
            }
            return rule;
        }

        @Override
        public InstanceGrpCredential getGroupCredentialInfo(int groupId) throws NBSLOpException {
            Map<String, String> g = group(groupId);
            if (g == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                        "Oracle instance group " + groupId + " does not exist.");
            }
            InstanceCredential c = credential(g);
            InstanceGrpCredential gc = new InstanceGrpCredential() {};
            gc.group = groupValue(g);
            gc.applicableOS = c.applicableOS;
            gc.authType = c.authType;
            gc.encryptionKey = "";
            gc.oracleCred = c.oracleCred;
            gc.rmanCred = c.rmanCred;
            gc.unixCred = c.unixCred;
            gc.domainCred = c.domainCred;
            gc.useRMANCat = c.useRMANCat;
            return gc;
        }

        @Override
        public InstanceCredential getInstanceCredentialInfo(int instanceId) throws NBSLOpException {
            known(instanceId);
            Map<String, String> r = instance(instanceId);
            Map<String, String> g = group(r.get("group"));
            InstanceCredential c = credential(g == null ? r : g);
            c.groupName = text(r.get("group"));
            c.unregistered = (num(r, "state") == STATE_UNREGISTERED) ? 1 : 0;
            return c;
        }

        private InstanceCredential credential(Map<String, String> r) {
            InstanceCredential c = noCredential();
            c.authType = num(r, "auth_type");
            c.applicableOS = num(r, "applicable_os");
            c.domainCred.domain = text(r.get("domain"));
            c.domainCred.userName = text(r.get("windows_user"));
            c.unixCred.userName = text(r.get("unix_user"));
            c.oracleCred.userName = text(r.get("oracle_user"));
            c.oracleCred.netServiceName = text(r.get("oracle_service"));
            c.rmanCred.userName = text(r.get("rman_user"));
            c.rmanCred.netServiceName = text(r.get("rman_service"));
            c.useRMANCat = Boolean.parseBoolean(r.get("rman_catalog"));
            c.groupName = "";
            c.encryptionKey = "";
            return c;
        }
    }

    // ------------------------------------------------------------------ control (checks)

    /** Checks instances and credentials; changes nothing. */
    final class Control extends OracleAppControlFacetPOA {

        @Override
        public InstPropOpResult validateInstanceProperties(InstanceProperties[] instances) {
            List<InstPropResult> results = new ArrayList<>();
            for (InstanceProperties p : instances) {
                String fault = instanceFault(p.clientName, p.name, p.oracleHome, p.groupName);
                results.add(result(p, fault == null ? OK : INVALID, fault));
            }
            return opResult(results);
        }

        @Override
        public InstPropOpResult validateManualInstance(BaseInstance instance, String groupName) {
            return opResult(List.of(manualInstance(instance, groupName)));
        }

        @Override
        public InstPropOpResult validateManualStandaloneInstance(BaseInstance instance, CredentialSet credentials) {
            InstPropResult r = manualInstance(instance, "");
            if (r.errRec.errorCode == OK) {
                int os = osOf(instance.oracleHome, 0);
                String fault = credentialFault(instance.clientName, os, credentialFields(credentials, os));
                r = result(r.instance, fault == null ? OK : NOT_VALIDATED, fault);
            }
            return opResult(List.of(r));
        }

        @Override
        public InstPropOpResult validateStandaloneInstancesCredential(StandaloneInstance[] instances,
                CredentialSet credentials) {
            List<InstPropResult> results = new ArrayList<>();
            for (StandaloneInstance s : instances) {
                int os = osOf(s.oracleHome, s.osType);
                String fault = credentialFault(s.clientName, os, credentialFields(credentials, os));
                Map<String, String> r = instance(s.key);
                InstanceProperties p = (r == null) ? properties(s.clientName, s.name, s.oracleHome, s.tnsAdmin)
                        : properties(r);
                results.add(result(p, fault == null ? OK : NOT_VALIDATED, fault));
            }
            return opResult(results);
        }

        @Override
        public InstPropOpResult validateInstancesForCredential(String hostName, AdditionalCredentialInfo credentials,
                InstanceProperties[] instances) {
            List<InstPropResult> results = new ArrayList<>();
            for (InstanceProperties p : instances) {
                String fault = credentialFault(p.clientName, osOf(p.oracleHome, p.osType),
                        credentialFields(credentials));
                results.add(result(p, fault == null ? OK : NOT_VALIDATED, fault));
            }
            return opResult(results);
        }

        @Override
        public InstPropOpResult validateGroupCredential(InstanceGroup group, AdditionalCredentialInfo credentials) {
            List<InstPropResult> results = new ArrayList<>();
            for (Map<String, String> r : membersOf(text(group.name))) {
                String fault = credentialFault(r.get("client"), num(r, "os_type"), credentialFields(credentials));
                results.add(result(properties(r), fault == null ? OK : NOT_VALIDATED, fault));
            }
            return opResult(results);
        }

        private InstPropResult manualInstance(BaseInstance b, String groupName) {
            InstanceProperties p = properties(b.clientName, b.name, b.oracleHome, b.tnsAdmin);
            p.groupName = text(groupName);
            String fault = instanceFault(b.clientName, b.name, b.oracleHome, groupName);
            if (fault == null && registered(b.clientName, b.name, b.oracleHome) != null) {
                return result(p, EXISTS, "instance " + text(b.name) + " on " + text(b.clientName)
                        + " is already registered");
            }
            return result(p, fault == null ? OK : INVALID, fault);
        }
    }

    // ------------------------------------------------------------------ modify

    /** Registers, changes, groups and deletes instances; keeps the auto-registration rule. */
    final class Modify extends OracleAppModifiableFacetPOA {

        @Override
        public InstPropOpResult createInstance(BaseInstance b, String groupName) throws NBSLOpException {
            Map<String, String> g = group(groupName);
            return opResult(List.of(add(b, g == null ? null : credentialsOf(g), text(groupName))));
        }

        @Override
        public InstPropOpResult createStandaloneInstance(BaseInstance b, CredentialSet credentials) {
            int os = osOf(b.oracleHome, 0);
            return opResult(List.of(add(b, credentialFields(credentials, os), "")));
        }

        private InstPropResult add(BaseInstance b, Map<String, String> credentials, String groupName) {
            String fault = instanceFault(b.clientName, b.name, b.oracleHome, groupName);
            InstanceProperties sent = properties(b.clientName, b.name, b.oracleHome, b.tnsAdmin);
            if (fault != null) {
                return result(sent, INVALID, fault);
            }
            if (registered(b.clientName, b.name, b.oracleHome) != null) {
                return result(sent, EXISTS, "instance " + text(b.name) + " on " + text(b.clientName)
                        + " is already registered");
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("key", String.valueOf(nextKey(INSTANCES)));
            r.put("client", text(b.clientName));
            r.put("name", text(b.name));
            r.put("oracle_home", text(b.oracleHome));
            r.put("tns_admin", text(b.tnsAdmin));
            r.put("os_type", String.valueOf(osOf(b.oracleHome, 0)));
            r.put("registered", String.valueOf(now()));
            r.put("state", String.valueOf(credentials == null ? STATE_UNREGISTERED : STATE_ACTIVE));
            r.put("group", groupName);
            r.put("policies", "");
            r.put("verifier", String.valueOf(now()));
            if (credentials != null && groupName.isEmpty()) {
                r.putAll(credentials);
            }
            state().add(INSTANCES, r, session.user());
            return result(properties(r), OK, "");
        }

        private Map<String, String> credentialsOf(Map<String, String> g) {
            return credentialFields(num(g, "auth_type"), num(g, "applicable_os"), null, null, null, null, false);
        }

        @Override
        public InstPropOpResult modifyInstanceProperties(InstanceProperties[] instances) {
            List<InstPropResult> results = new ArrayList<>();
            for (InstanceProperties p : instances) {
                Map<String, String> r = instance(p.key);
                String fault = (r == null) ? "Oracle instance " + p.key + " does not exist"
                        : instanceFault(r.get("client"), r.get("name"), p.oracleHome, p.groupName);
                if (fault != null) {
                    results.add(result(p, r == null ? Faults.NO_ENTRY : INVALID, fault));
                    continue;
                }
                Map<String, String> changes = new LinkedHashMap<>();
                changes.put("oracle_home", text(p.oracleHome));
                changes.put("tns_admin", text(p.tnsAdmin));
                changes.put("os_type", String.valueOf(osOf(p.oracleHome, p.osType)));
                changes.put("group", text(p.groupName));
                if (p.state >= STATE_ACTIVE && p.state <= STATE_UNREGISTERED) {
                    changes.put("state", String.valueOf(p.state));
                } else if (!text(p.groupName).isEmpty()) {
                    changes.put("state", String.valueOf(STATE_ACTIVE));
                }
                changes.put("verifier", String.valueOf(now()));
                state().change(INSTANCES, "key", String.valueOf(p.key), changes, session.user());
                results.add(result(properties(instance(p.key)), OK, ""));
            }
            return opResult(results);
        }

        @Override
        public InstPropOpResult modifyStandaloneInstances(StandaloneInstance[] instances, CredentialSet credentials) {
            List<InstPropResult> results = new ArrayList<>();
            for (StandaloneInstance s : instances) {
                Map<String, String> r = instance(s.key);
                if (r == null) {
                    results.add(result(properties(s.clientName, s.name, s.oracleHome, s.tnsAdmin), Faults.NO_ENTRY,
                            "Oracle instance " + s.key + " does not exist"));
                    continue;
                }
                int os = osOf(s.oracleHome, s.osType);
                Map<String, String> changes = credentialFields(credentials, os);
                changes.put("oracle_home", text(s.oracleHome));
                changes.put("tns_admin", text(s.tnsAdmin));
                changes.put("os_type", String.valueOf(os));
                changes.put("group", "");
                changes.put("state", String.valueOf(credentials.authType == 0 ? STATE_UNREGISTERED : STATE_ACTIVE));
                changes.put("verifier", String.valueOf(now()));
                state().change(INSTANCES, "key", String.valueOf(s.key), changes, session.user());
                results.add(result(properties(instance(s.key)), OK, ""));
            }
            return opResult(results);
        }

        @Override
        public InstPropOpResult deleteInstances(InstanceProperties[] instances) {
            List<InstPropResult> results = new ArrayList<>();
            for (InstanceProperties p : instances) {
                if (instance(p.key) == null) {
                    results.add(result(p, Faults.NO_ENTRY, "Oracle instance " + p.key + " does not exist"));
                    continue;
                }
                state().delete(INSTANCES, "key", String.valueOf(p.key), session.user());
                results.add(result(p, OK, ""));
            }
            return opResult(results);
        }

        @Override
        public InstPropOpResult removeInstancesFromGroups(InstanceProperties[] instances) {
            List<InstPropResult> results = new ArrayList<>();
            for (InstanceProperties p : instances) {
                if (instance(p.key) == null) {
                    results.add(result(p, Faults.NO_ENTRY, "Oracle instance " + p.key + " does not exist"));
                    continue;
                }
                ungroup(String.valueOf(p.key));
                results.add(result(properties(instance(p.key)), OK, ""));
            }
            return opResult(results);
        }

        /** An instance out of its group has no credentials of its own: it is not registered. */
        private void ungroup(String key) {
            Map<String, String> changes = new LinkedHashMap<>();
            changes.put("group", "");
            changes.put("state", String.valueOf(STATE_UNREGISTERED));
            changes.put("verifier", String.valueOf(now()));
            state().change(INSTANCES, "key", key, changes, session.user());
        }

        @Override
        public InstGroupDetResult addInstanceGroup(String groupName, AdditionalCredentialInfo credentials,
                InstanceProperties[] instances) {
            InstGroupResult groupResult = new InstGroupResult() {};
            InstanceGroup sent = new InstanceGroup() {};
            sent.name = text(groupName);
            List<InstPropResult> members = new ArrayList<>();
            if (sent.name.isEmpty() || group(sent.name) != null) {
                groupResult.group = sent;
                groupResult.errRec = sent.name.isEmpty() ? error(INVALID, "an instance group needs a name")
                        : error(EXISTS, "instance group " + sent.name + " already exists");
                return detail(groupResult, members);
            }
            Map<String, String> g = new LinkedHashMap<>();
            g.put("key", String.valueOf(nextKey(GROUPS)));
            g.put("name", sent.name);
            g.put("policies", "");
            g.put("verifier", String.valueOf(now()));
            g.putAll(credentialFields(credentials));
            state().add(GROUPS, g, session.user());
            join(sent.name, credentials, instances, members);
            groupResult.group = groupValue(group(sent.name));
            groupResult.errRec = error(OK, "");
            return detail(groupResult, members);
        }

        @Override
        public InstGroupDetResult modifyInstanceGroup(InstanceGroup sent, AdditionalCredentialInfo credentials) {
            InstGroupResult groupResult = new InstGroupResult() {};
            List<InstPropResult> members = new ArrayList<>();
            Map<String, String> g = group(sent.key);
            Map<String, String> other = group(sent.name);
            if (g == null || text(sent.name).isEmpty() || (other != null && !other.get("key").equals(g.get("key")))) {
                groupResult.group = sent;
                groupResult.errRec = (g == null) ? error(Faults.NO_ENTRY, "instance group " + sent.key + " does not exist")
                        : text(sent.name).isEmpty() ? error(INVALID, "an instance group needs a name")
                                : error(EXISTS, "instance group " + text(sent.name) + " already exists");
                return detail(groupResult, members);
            }
            String oldName = g.get("name");
            Map<String, String> changes = credentialFields(credentials);
            changes.put("name", text(sent.name));
            changes.put("verifier", String.valueOf(now()));
            state().change(GROUPS, "key", g.get("key"), changes, session.user());
            for (Map<String, String> r : membersOf(oldName)) {
                Map<String, String> moved = new LinkedHashMap<>();
                moved.put("group", text(sent.name));
                state().change(INSTANCES, "key", r.get("key"), moved, session.user());
                String fault = credentialFault(r.get("client"), num(r, "os_type"), credentialFields(credentials));
                members.add(result(properties(instance(num(r, "key"))), fault == null ? OK : NOT_VALIDATED, fault));
            }
            groupResult.group = groupValue(group(sent.key));
            groupResult.errRec = error(OK, "");
            return detail(groupResult, members);
        }

        /** Puts the instances in the group; each gets a result of the check of its credentials. */
        private void join(String groupName, AdditionalCredentialInfo credentials, InstanceProperties[] instances,
                List<InstPropResult> members) {
            for (InstanceProperties p : instances) {
                Map<String, String> r = instance(p.key);
                if (r == null) {
                    members.add(result(p, Faults.NO_ENTRY, "Oracle instance " + p.key + " does not exist"));
                    continue;
                }
                Map<String, String> changes = new LinkedHashMap<>();
                changes.put("group", groupName);
                changes.put("state", String.valueOf(STATE_ACTIVE));
                changes.put("verifier", String.valueOf(now()));
                state().change(INSTANCES, "key", r.get("key"), changes, session.user());
                String fault = credentialFault(r.get("client"), num(r, "os_type"), credentialFields(credentials));
                members.add(result(properties(instance(p.key)), fault == null ? OK : NOT_VALIDATED, fault));
            }
        }

        private InstGroupDetResult detail(InstGroupResult groupResult, List<InstPropResult> members) {
            InstPropOpResult op = opResult(members);
            InstGroupDetResult d = new InstGroupDetResult() {};
            d.result = groupResult;
            d.instPropResultSeq = op.resultSeq;
            d.NoOfFailedEntities = op.NoOfFailedEntities + (groupResult.errRec.errorCode == OK ? 0 : 1);
            d.NoOfSuccEntities = op.NoOfSuccEntities + (groupResult.errRec.errorCode == OK ? 1 : 0);
            return d;
        }

        /** Deletes the groups; their instances stay, out of any group and not registered. */
        @Override
        public InstGroupOpResult deleteInstanceGroups(InstanceGroup[] groups) {
            List<InstGroupResult> results = new ArrayList<>();
            long failed = 0;
            for (InstanceGroup sent : groups) {
                InstGroupResult r = new InstGroupResult() {};
                r.group = sent;
                Map<String, String> g = group(sent.key);
                if (g == null) {
                    r.errRec = error(Faults.NO_ENTRY, "instance group " + text(sent.name) + " does not exist");
                    results.add((int) failed++, r);
                    continue;
                }
                for (Map<String, String> member : membersOf(g.get("name"))) {
                    ungroup(member.get("key"));
                }
                state().delete(GROUPS, "key", g.get("key"), session.user());
                r.errRec = error(OK, "");
                results.add(r);
            }
            InstGroupOpResult op = new InstGroupOpResult() {};
            op.NoOfFailedEntities = failed;
            op.NoOfSuccEntities = groups.length - failed;
            op.resultSeq = results.toArray(new InstGroupResult[0]);
            return op;
        }

        @Override
        public OpResult modifyAutoRegistration(AutoRegInstGroup rule, boolean forceNewDiscovery)
                throws NBSLOpException {
            if (!text(rule.name).isEmpty() && group(rule.name) == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                        "Instance group " + text(rule.name) + " does not exist.");
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("name", text(rule.name));
            r.put("unix_tns_admin", text(rule.unixTnsAdmin));
            r.put("windows_tns_admin", text(rule.windowsTnsAdmin));
            if (state().list(AUTOREG).isEmpty()) {
                state().add(AUTOREG, r, session.user());
            } else {
                state().change(AUTOREG, "name", state().list(AUTOREG).get(0).get("name"), r, session.user());
            }
            return forceNewDiscovery ? refreshOracleDiscoveries() : ok("");
        }

        /**
         * Adds what the clients hold and is not yet registered. With an auto-registration rule, a
         * new instance whose TNS_ADMIN is the rule's for its OS joins the rule's group.
         */
        @Override
        public OpResult refreshOracleDiscoveries() {
            List<Map<String, String>> rules = state().list(AUTOREG);
            Map<String, String> rule = rules.isEmpty() ? Map.of() : rules.get(0);
            int added = 0;
            for (Map<String, String> d : state().list(DISCOVERABLE)) {
                if (registered(d.get("client"), d.get("name"), d.get("oracle_home")) != null) {
                    continue;
                }
                int os = osOf(d.get("oracle_home"), num(d, "os_type"));
                String ruleTns = text(rule.get(os == OS_WINDOWS ? "windows_tns_admin" : "unix_tns_admin"));
                String groupName = text(rule.get("name"));
                boolean joins = !groupName.isEmpty() && group(groupName) != null
                        && (ruleTns.isEmpty() || ruleTns.equals(text(d.get("tns_admin"))));
                Map<String, String> r = new LinkedHashMap<>();
                r.put("key", String.valueOf(nextKey(INSTANCES)));
                r.put("client", d.get("client"));
                r.put("name", d.get("name"));
                r.put("oracle_home", d.get("oracle_home"));
                r.put("tns_admin", text(d.get("tns_admin")));
                r.put("os_type", String.valueOf(os));
                r.put("registered", String.valueOf(now()));
                r.put("state", String.valueOf(joins ? STATE_ACTIVE : STATE_UNREGISTERED));
                r.put("group", joins ? groupName : "");
                r.put("policies", "");
                r.put("verifier", String.valueOf(now()));
                state().add(INSTANCES, r, session.user());
                added++;
            }
            return ok(added + " instances discovered");
        }
    }

    // ------------------------------------------------------------------ iterators

    /** The pages of one listing. */
    static final class Pages<T> {
        private final List<T> values;
        private int next;

        Pages(List<T> values) {
            this.values = new ArrayList<>(values);
        }

        synchronized List<T> next() {
            int from = Math.min(next, values.size());
            List<T> page = new ArrayList<>(values.subList(from, Math.min(values.size(), from + PAGE)));
            next += page.size();
            return page;
        }
    }

    static final class Instances extends InstancePropertiesIteratorPOA {
        private final Pages<InstanceProperties> pages;

        Instances(List<InstanceProperties> values) {
            pages = new Pages<>(values);
        }

        @Override
        public InstanceProperties[] getNextPage() {
            return pages.next().toArray(new InstanceProperties[0]);
        }
    }

    static final class Groups extends InstanceGroupIteratorPOA {
        private final Pages<InstanceGroup> pages;

        Groups(List<InstanceGroup> values) {
            pages = new Pages<>(values);
        }

        @Override
        public InstanceGroup[] getNextPage() {
            return pages.next().toArray(new InstanceGroup[0]);
        }
    }

    static final class DataFiles extends DataFileIteratorPOA {
        private final Pages<DataFile> pages;

        DataFiles(List<DataFile> values) {
            pages = new Pages<>(values);
        }

        @Override
        public DataFile[] getNextPage() {
            return pages.next().toArray(new DataFile[0]);
        }
    }

    static final class TableSpaces extends TableSpaceIteratorPOA {
        private final Pages<TableSpace> pages;

        TableSpaces(List<TableSpace> values) {
            pages = new Pages<>(values);
        }

        @Override
        public TableSpace[] getNextPage() {
            return pages.next().toArray(new TableSpace[0]);
        }
    }
}
