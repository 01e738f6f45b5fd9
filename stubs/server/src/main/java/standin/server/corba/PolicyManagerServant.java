/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHolder;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetPOA;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIterator;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIteratorHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIteratorPOA;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManagerPOA;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyModifiableFacetPOA;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetPOA;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetail;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo;
import Symantec.NetBackup.SL.PolicyMgmt.WizardAtts;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;
import Veritas.NetBackup.ActionFailedException;
import standin.server.handlers.PolicyCommands;
import standin.server.handlers.PolicyData;
import vrts.nbu.admin.icache.common.CatalogDRInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.GenerationInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyAttributeValueFactoryImpl;
import vrts.nbu.admin.icache.common.PolicyClientInfoValueFactoryImpl;

/**
 * The policy manager and its facets, over {@link PolicyData}: the policies are listed page by
 * page, read one by one, created by copy, changed (attributes, clients, backup selections,
 * schedules, catalog recovery settings), activated and deleted. Writes carry the policy's
 * generation; a stale one is refused. The attribute rules of each policy type and the server's
 * global policy settings are answered from fixed tables, the policy templates from
 * {@code policy_templates}.
 */
final class PolicyManagerServant extends PolicyManagerPOA {

    private static final String NULL = "*NULL*";
    private static final int PAGE = 25;
    private static final String TEMPLATES = "policy_templates";

    private final HostSessionServant session;
    private int iterators = 0;

    PolicyManagerServant(HostSessionServant session) {
        this.session = session;
        CorbaServices services = session.services();
        String[] attributeIds = {
            Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper.id(),
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id(),
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id(),
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id()};
        for (String id : attributeIds) {
            services.registerValueFactory(id, new PolicyAttributeValueFactoryImpl(id));
        }
        String[] clientIds = {
            Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfoHelper.id(),
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper.id(),
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper.id(),
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id()};
        for (String id : clientIds) {
            services.registerValueFactory(id, new PolicyClientInfoValueFactoryImpl(id));
        }
        services.registerValueFactory(GenerationInfoHelper.id(), new GenerationInfoValueFactoryImpl(GenerationInfoHelper.id()));
        services.registerValueFactory(CatalogDRInfoHelper.id(), new CatalogDRInfoValueFactoryImpl(CatalogDRInfoHelper.id()));
        services.registerValueFactory(Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethodHelper.id(),
            new vrts.nbu.admin.icache.common.SecondarySnapshotMethodValueFactoryImpl(
                Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethodHelper.id()));
    }

    private PolicyData data() {
        return new PolicyData(session.state(), session.user());
    }

    private NBSLOpException refused(PolicyData.Refused r) {
        return Faults.opFailed(session.master(), r.status, r.getMessage());
    }

    @Override
    public ControlFacet acontrolFacet() {
        return ControlFacetHelper.narrow(session.object("PolicyControlFacet", Control::new));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("PolicyModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("PolicyQueryFacet", Query::new));
    }

    // --------------------------------------------------------------------------------------
    // Reading
    // --------------------------------------------------------------------------------------

    final class Query extends PolicyQueryFacetPOA {

        @Override
        public PolicyInfoIterator getPolicyListSince(int since, org.omg.CORBA.IntHolder count) {
            List<Map<String, String>> policies = data().policies(false);
            List<PolicyInfo> all = new ArrayList<>();
            for (Map<String, String> p : policies) {
                all.add(policyInfo(data(), p));
            }
            count.value = all.size();
            String name;
            synchronized (PolicyManagerServant.this) {
                name = "PolicyInfoIterator-" + (++iterators);
            }
            return PolicyInfoIteratorHelper.narrow(session.object(name, () -> new Pages(all)));
        }

        @Override
        public PolicyInfo getPolicyInfo(String policyName) throws ActionFailedException {
            Map<String, String> p = data().policy(policyName);
            if (p == null) {
                throw Faults.actionFailed(PolicyData.NOT_FOUND, "policy " + policyName + " does not exist");
            }
            return policyInfo(data(), p);
        }

        @Override
        public Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo[] getClients(String policyName)
                throws ActionFailedException {
            Map<String, String> p = data().policy(policyName);
            if (p == null) {
                throw Faults.actionFailed(PolicyData.NOT_FOUND, "policy " + policyName + " does not exist");
            }
            return clients(data(), p);
        }

        @Override
        public CatalogDRInfo getCatalogDRInfo(String policyName) throws ActionFailedException {
            Map<String, String> p = data().policy(policyName);
            if (p == null) {
                throw Faults.actionFailed(PolicyData.NOT_FOUND, "policy " + policyName + " does not exist");
            }
            return catalogDR(p);
        }

        @Override
        public PolicyAttributeRules getAllGlobalPolicyAttributeRules() {
            return rules();
        }

        /**
         * The templates of {@code policy_templates}: each a policy of its type holding the
         * template's backup selections ({@code selections}, ";"-joined), no clients or schedules.
         */
        @Override
        public PolicyInfo[] getAllPolicyTemplates() {
            List<PolicyInfo> templates = new ArrayList<>();
            for (Map<String, String> t : session.state().list(TEMPLATES)) {
                PolicyInfo info = new PolicyInfo() {};
                info.name = t.get("name");
                info.attributes = attributes(t);
                info.schedules = new ScheduleInfo[0];
                info.clients = new PolicyClientInfo[0];
                String lines = t.getOrDefault("selections", "").trim();
                info.fileList = lines.isEmpty() ? new String[0] : lines.split("\\s*;\\s*");
                info.catalogDR = catalogDR(t);
                templates.add(info);
            }
            return templates.toArray(new PolicyInfo[0]);
        }

        @Override
        public String[] getExchange2010PreferredServers(String policyName) {
            Map<String, String> p = data().policy(policyName);
            String servers = (p == null) ? "" : p.getOrDefault("preferred_servers", "");
            return servers.isEmpty() ? new String[0] : servers.split(",");
        }

        /** The hardware and operating systems of the hosts the server knows, each pair once. */
        @Override
        public HWOSInfo[] getHWOSList() {
            Map<String, HWOSInfo> pairs = new LinkedHashMap<>();
            String[][] known = {{"Linux", "RedHat"}, {"Linux", "SuSE"}, {"Windows", "Windows2008"},
                {"Windows", "Windows2012"}, {"Solaris", "Solaris10"}, {"HP-UX-IA64", "HP-UX11.31"},
                {"RS6000", "AIX6"}};
            for (Map<String, String> h : session.state().list("hosts")) {
                String[] hw = h.getOrDefault("platform", "").split(",");
                if (hw.length == 2) {
                    add(pairs, hw[0], hw[1]);
                }
            }
            for (String[] k : known) {
                add(pairs, k[0], k[1]);
            }
            return pairs.values().toArray(new HWOSInfo[0]);
        }

        private void add(Map<String, HWOSInfo> pairs, String hardware, String os) {
            HWOSInfo info = new HWOSInfo() {};
            info.hardware = hardware;
            info.operatingSystem = os;
            pairs.putIfAbsent(hardware + "/" + os, info);
        }

        @Override
        public SnapshotInfo[] getSnapShotMethodsFromAttributes(PolicyAttributes attributes, int kind) {
            List<Map<String, String>> methods = session.state().list(PolicyCommands.SNAPSHOT_METHODS);
            SnapshotInfo[] result = new SnapshotInfo[methods.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = new SnapshotInfo() {};
                result[i].nameOfMethod = methods.get(i).get("method");
            }
            return result;
        }

        @Override
        public VMVirtualServerInfo[] getVMVirtualServerInfoList(String inputFilter, int iterations) {
            // This stub ignores inputFilter and applies no filter: the server list comes from the
            // inventory tables, and only iterations is passed on.
            return VirtualMachineTree.servers(session.state(), iterations);
        }

        /** The storage server types whose storage supports accelerated backups. */
        @Override
        public STSDetail[] getValidSTSTypesForAcc() {
            List<STSDetail> result = new ArrayList<>();
            for (Map<String, String> u : session.state().list("storage_units")) {
                String label = u.get("label");
                if (label != null && (label.startsWith("disk") || label.startsWith("dedup"))) {
                    STSDetail d = new STSDetail() {};
                    d.type = label.startsWith("dedup") ? "PureDisk" : "AdvancedDisk";
                    d.name = label;
                    result.add(d);
                }
            }
            return result.toArray(new STSDetail[0]);
        }
    }

    /** The pages of one policy list; the last call answers an empty page. */
    final class Pages extends PolicyInfoIteratorPOA {
        private final List<PolicyInfo> all;
        private int next = 0;

        Pages(List<PolicyInfo> all) {
            this.all = all;
        }

        @Override
        public synchronized PolicyInfo[] getNextPage() {
            int end = Math.min(all.size(), next + PAGE);
            PolicyInfo[] page = all.subList(next, end).toArray(new PolicyInfo[0]);
            next = end;
            return page;
        }

        @Override
        public void release() {
        }
    }

    // --------------------------------------------------------------------------------------
    // Changing
    // --------------------------------------------------------------------------------------

    final class Modify extends PolicyModifiableFacetPOA {

        private Map<String, String> checked(PolicyData d, GenerationInfo gen) throws PolicyData.Refused {
            Map<String, String> p = d.require(gen.name);
            d.checkGeneration(p, String.valueOf(gen.generationNo));
            return p;
        }

        private void answer(PolicyData d, String policy, GenerationInfoHolder holder) throws PolicyData.Refused {
            d.touch(policy);
            GenerationInfo g = new GenerationInfo() {};
            g.name = policy;
            g.generationNo = Integer.parseInt(d.require(policy).get("generation"));
            holder.value = g;
        }

        @Override
        public void addClients(GenerationInfo gen, PolicyClientInfo[] clients, GenerationInfoHolder holder)
                throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                for (PolicyClientInfo c : clients) {
                    String host = decode(c.newHostname);
                    String hw = decode(c.hardware);
                    switch (c.clientInfoType) {
                        case 1:
                            d.addClient(gen.name, hw, "", "", 1, host);
                            break;
                        case 2:
                            d.addClient(gen.name, hw, "", "", 2, "");
                            break;
                        default:
                            if (session.state().find("hosts", "name", host) == null && !host.matches("[A-Za-z0-9_.-]+")) {
                                throw new PolicyData.Refused(PolicyData.BAD_ARGUMENT, "invalid client name: " + host);
                            }
                            d.addClient(gen.name, host, hw, c.operatingSystem, 0, "");
                            break;
                    }
                }
                answer(d, gen.name, holder);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void modifyClients(GenerationInfo gen, PolicyClientInfo[] clients, GenerationInfoHolder holder)
                throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                for (PolicyClientInfo c : clients) {
                    d.changeClient(gen.name, decode(c.newHostname), c.hardware, c.operatingSystem);
                }
                answer(d, gen.name, holder);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void deleteClients(GenerationInfo gen, String[] clients, GenerationInfoHolder holder)
                throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                for (String c : clients) {
                    String name = decode(c);
                    if (d.part(PolicyData.CLIENTS, gen.name, name) == null) {
                        // an instance is named "instance@host", "instance.host" (as the console
                        // deletes one) or by the instance alone
                        for (Map<String, String> r : d.parts(PolicyData.CLIENTS, gen.name)) {
                            if (name.equalsIgnoreCase(r.get("client"))
                                    || name.equalsIgnoreCase(r.get("client") + "." + r.get("host"))) {
                                name = r.get("name");
                                break;
                            }
                        }
                    }
                    d.deleteClient(gen.name, name);
                }
                answer(d, gen.name, holder);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void addFiles(GenerationInfo gen, String[] files, GenerationInfoHolder holder) throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                List<String> current = d.selections(gen.name);
                for (String f : files) {
                    current.add(f);
                }
                d.setSelections(gen.name, current);
                answer(d, gen.name, holder);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void deleteFiles(GenerationInfo gen, String[] files, GenerationInfoHolder holder) throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                List<String> current = d.selections(gen.name);
                for (String f : files) {
                    if (!current.remove(f)) {
                        throw new PolicyData.Refused(PolicyData.NOT_FOUND, f + " is not a backup selection of " + gen.name);
                    }
                }
                d.setSelections(gen.name, current);
                answer(d, gen.name, holder);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void copyPolicy(String originalName, String newPolicyName) throws NBSLOpException {
            try {
                data().copyPolicy(originalName, newPolicyName);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void deletePolicies(GenerationInfo[] policies) throws NBSLOpException {
            PolicyData d = data();
            try {
                for (GenerationInfo g : policies) {
                    checked(d, g);
                }
                for (GenerationInfo g : policies) {
                    d.deletePolicy(g.name);
                }
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void deleteSchedules(GenerationInfo gen, String[] names, GenerationInfoHolder holder) throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                for (String s : names) {
                    d.deleteSchedule(gen.name, s);
                }
                answer(d, gen.name, holder);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void modifyAttributes(String policyName, PolicyAttributes attributes) throws NBSLOpException {
            PolicyData d = data();
            try {
                Map<String, String> p = d.require(policyName);
                d.checkGeneration(p, String.valueOf(attributes.generationNo));
                Map<String, String> c = attributeChanges(attributes);
                if (!c.get("snapshot_method").isEmpty()) {
                    c.put("snapshot_args", arguments(c.get("snapshot_method"), c.get("snapshot_args")));
                }
                // an Oracle backup setting the policy has not and is not given is left out
                c.keySet().removeIf(k -> k.startsWith("ora_") && c.get(k).isEmpty() && p.getOrDefault(k, "").isEmpty());
                d.change(policyName, c);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void modifyAttributesWithSLPValidation(String policyName, PolicyAttributes attributes, boolean validate)
                throws NBSLOpException {
            // The validate flag is ignored: this stub runs no storage lifecycle policy check, so
            // the policy changes exactly as it does through modifyAttributes.
            modifyAttributes(policyName, attributes);
        }

        @Override
        public void modifyCatalogDRInfo(GenerationInfo gen, CatalogDRInfo dr, GenerationInfoHolder holder)
                throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                Map<String, String> c = new LinkedHashMap<>();
                c.put("dr_path", value(dr.path));
                c.put("dr_email", value(dr.email));
                c.put("dr_user", value(dr.userName));
                c.put("dr_media", value(dr.mediaId));
                c.put("dr_density", String.valueOf(dr.density));
                c.put("dr_critical", String.join(" ", dr.classNames == null ? new String[0] : dr.classNames));
                if (dr.password != null && !dr.password.isEmpty() && !NULL.equals(dr.password)) {
                    c.put("dr_password_set", "1");
                }
                d.change(gen.name, c);
                GenerationInfo g = new GenerationInfo() {};
                g.name = gen.name;
                g.generationNo = Integer.parseInt(d.require(gen.name).get("generation"));
                holder.value = g;
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void setExchange2010PreferredServers(GenerationInfo gen, String[] servers) throws NBSLOpException {
            PolicyData d = data();
            try {
                checked(d, gen);
                Map<String, String> c = new LinkedHashMap<>();
                c.put("preferred_servers", String.join(",", servers));
                d.change(gen.name, c);
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }
    }

    // --------------------------------------------------------------------------------------
    // Control
    // --------------------------------------------------------------------------------------

    final class Control extends PolicyControlFacetPOA {

        private void setActive(String[] names, boolean active) throws NBSLOpException {
            PolicyData d = data();
            try {
                for (String n : names) {
                    d.require(n);
                }
                for (String n : names) {
                    Map<String, String> c = new LinkedHashMap<>();
                    c.put("active", active ? "1" : "0");
                    d.change(n, c);
                }
            } catch (PolicyData.Refused r) {
                throw refused(r);
            }
        }

        @Override
        public void activate(String[] names) throws NBSLOpException {
            setActive(names, true);
        }

        @Override
        public void deactivate(String[] names) throws NBSLOpException {
            setActive(names, false);
        }

        @Override
        public PolicySLPImpactInfo[] checkConsistencyWithOnePolicy(PolicyInfo policy) {
            // This stub reports no storage lifecycle policy impact for any policy, whatever it is
            // given.
            return new PolicySLPImpactInfo[0];
        }

        /** The recovery file path must be absolute; an e-mail address needs an @. */
        @Override
        public void validateCatalogDRInfo(String policyName, CatalogDRInfo dr) throws NBSLOpException {
            String path = value(dr.path);
            if (path.isEmpty() || !(path.startsWith("/") || path.matches("[A-Za-z]:\\\\.*") || path.startsWith("\\\\"))) {
                throw Faults.opFailed(session.master(), PolicyData.BAD_ARGUMENT,
                    "the disaster recovery file path must be an absolute path: " + path);
            }
            String email = value(dr.email);
            if (!email.isEmpty() && !email.contains("@")) {
                throw Faults.opFailed(session.master(), PolicyData.BAD_ARGUMENT, "invalid e-mail address: " + email);
            }
        }

        @Override
        public void validateEVPolicy(String policyName) {
        }

        /**
         * Accelerated backups need a disk storage unit: the policy's storage (when one is named)
         * must be one.
         */
        @Override
        public void validateFastBackupResidence(PolicyInfo policy) throws ActionFailedException {
            String residence = policy.attributes == null ? "" : value(policy.attributes.residence);
            if (!residence.isEmpty() && !residence.startsWith("disk") && !residence.startsWith("dedup")) {
                throw Faults.actionFailed(PolicyData.BAD_ARGUMENT,
                    "storage unit " + residence + " does not support accelerated backups");
            }
        }

        /**
         * A Hyper-V server is valid when the {@code hyperv_servers} table holds it: the answer is
         * "OK", as the policy wizard expects; no licence is asked.
         */
        @Override
        public VMVirtualServerCredStatus validateHyperVCredential(String input) {
            String server = input == null ? "" : input.trim();
            return session.state().find("hyperv_servers", "name", server) != null
                ? new VMVirtualServerCredStatus("OK", 0)
                : new VMVirtualServerCredStatus("no Hyper-V server " + server, PolicyData.BAD_ARGUMENT);
        }

        /**
         * The virtual machine server's credentials are valid when the credential list holds them;
         * no licence is asked.
         */
        @Override
        public VMVirtualServerCredStatus validateVMCredential(String proxy, String server) {
            return session.state().find("vm_server_credentials", "name", server) != null
                ? new VMVirtualServerCredStatus("", 0)
                : new VMVirtualServerCredStatus("no credentials for virtual machine server " + server,
                    PolicyData.BAD_ARGUMENT);
        }
    }

    // --------------------------------------------------------------------------------------
    // Conversion between the tables and the value types
    // --------------------------------------------------------------------------------------

    private static String value(String s) {
        return (s == null || NULL.equals(s)) ? "" : s;
    }

    private static String wire(String s) {
        return (s == null || s.isEmpty()) ? NULL : s;
    }

    private static String decode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    private static int num(Map<String, String> r, String key, int dflt) {
        try {
            return Integer.parseInt(r.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean flag(Map<String, String> r, String key) {
        return "1".equals(r.get(key));
    }

    private static String bit(boolean b) {
        return b ? "1" : "0";
    }

    /** A policy with its parts as the console's converter reads it. */
    static PolicyInfo policyInfo(PolicyData d, Map<String, String> p) {
        PolicyInfo info = new PolicyInfo() {};
        info.name = p.get("name");
        info.attributes = attributes(p);
        List<ScheduleInfo> schedules = new ArrayList<>();
        for (Map<String, String> s : d.parts(PolicyData.SCHEDULES, p.get("name"))) {
            schedules.add(schedule(s));
        }
        info.schedules = schedules.toArray(new ScheduleInfo[0]);
        info.clients = clients(d, p);
        info.fileList = d.selections(p.get("name")).toArray(new String[0]);
        info.catalogDR = catalogDR(p);
        return info;
    }

    static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes attributes(Map<String, String> p) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes a =
            new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {};
        a.keyword = p.getOrDefault("keyword", "");
        a.clientType = num(p, "type", 0);
        a.residence = wire(p.get("residence"));
        a.shareGroup = wire(p.getOrDefault("sharegroup", "*ANY*"));
        a.pool = wire(p.get("pool"));
        a.checkPoint = flag(p, "checkpoint");
        a.checkPointInterval = num(p, "checkpoint_interval", 15);
        a.priority = num(p, "priority", 0);
        a.maxJobsPerPolicy = num(p, "max_jobs", Integer.MAX_VALUE);
        a.dataClassificationName = wire(p.get("data_classification"));
        a.active = flag(p, "active");
        a.clientCompress = flag(p, "compression");
        a.followNFSMounts = flag(p, "follow_nfs");
        a.crossMountPoints = flag(p, "cross_mount");
        a.collectTIRInfo = num(p, "tir", 0);
        a.clientEncrypt = num(p, "encryption", 0);
        a.collectBMRInfo = flag(p, "bmr");
        a.blockIncr = flag(p, "block_incr");
        a.streaming = flag(p, "streams");
        a.effectiveDate = num(p, "effective", 0);
        a.useAltClient = flag(p, "use_alt_client");
        a.altClientName = wire(p.get("alt_client"));
        a.offHostBackup = flag(p, "offhost");
        a.useDataMover = flag(p, "use_data_mover");
        a.dataMoverType = num(p, "data_mover_type", 0);
        a.useVirtualMachine = num(p, "type", 0) == 40 ? 1 : num(p, "type", 0) == 41 ? 2 : 0;
        a.hyperVServer = wire(p.get("hyperv_server"));
        a.ignoreClientDirect = 0;
        a.classID = p.getOrDefault("class_id", "");
        a.snapshotMethod = wire(p.get("snapshot_method"));
        a.snapshotMethodArgs = p.getOrDefault("snapshot_args", "");
        a.preferredServers = new String[0];
        a.generationNo = num(p, "generation", 1);
        a.frozenImage = num(p, "snapshot", 0);
        a.numberOfCopies = 1;
        a.proxyClient = NULL;
        a.useFastBackup = flag(p, "accelerator");
        a.enableMetaIndexing = num(p, "indexing", 0);
        a.indexServerName = p.getOrDefault("index_server", "");
        a.ascAppandAttrs = PolicyData.wordsOf(p.get("app_protection")).toArray(new String[0]);
        a.applicationDiscovery = num(p, "app_discovery", 0);
        a.discoveryLifetime = num(p, "discovery_lifetime", 0);
        a.clientListType = num(p, "client_list_type", 0);
        a.selectionListType = num(p, "selection_list_type", 0);
        a.oraBkupDataFileNameFmt = wire(p.get("ora_data_fmt"));
        a.oraBkupArchFileNameFmt = wire(p.get("ora_arch_fmt"));
        a.oraBkupCtrlFileNameFmt = wire(p.get("ora_ctrl_fmt"));
        a.oraBkupFraFileNameFmt = wire(p.get("ora_fra_fmt"));
        a.oraBkupSetId = wire(p.get("ora_set_id"));
        a.oraBkupDataFileArgs = p.getOrDefault("ora_data_args", "");
        a.oraBkupArchLogArgs = p.getOrDefault("ora_arch_args", "");
        a.secondarySnapshotMethods = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[0];
        a.applicationConsistent = num(p, "application_consistent", 1) == 1;
        return a;
    }

    /**
     * The arguments a snapshot method has with those given: each parameter of the method
     * ({@code snapshot_methods}) that they leave out (the console sends no empty value) kept
     * empty, or, when none is given, at its default: a choice at the one {@code fim_param_lists}
     * marks default, a number given as "min-max:value" at its value.
     */
    private String arguments(String method, String given) {
        Map<String, String> m = session.state().find(PolicyCommands.SNAPSHOT_METHODS, "method", method);
        StringBuilder args = new StringBuilder(given);
        for (String param : (m == null) ? new String[0] : m.getOrDefault("params", "").split(",")) {
            int eq = param.indexOf('=');
            int open = param.indexOf('[');
            if (eq < 0 || open < 0 || !param.endsWith("]") || ("," + given).contains("," + param.substring(0, eq + 1))) {
                continue;
            }
            String type = param.substring(eq + 1, open);
            String v = param.substring(open + 1, param.length() - 1);
            if (type.endsWith("dd")) {
                String list = v;
                v = "";
                for (Map<String, String> choice : session.state().list("fim_param_lists")) {
                    if (list.equals(choice.get("header")) && "yes".equalsIgnoreCase(choice.get("default"))) {
                        v = choice.getOrDefault("value", "");
                    }
                }
            } else if (type.equals("%d")) {
                v = v.substring(v.indexOf(':') + 1);
            }
            args.append(args.length() == 0 ? "" : ",").append(param, 0, eq).append('=').append(given.isEmpty() ? v : "");
        }
        return args.toString();
    }

    /** The table values the console's attributes give. */
    static Map<String, String> attributeChanges(PolicyAttributes a) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("type", String.valueOf(a.clientType));
        c.put("keyword", value(a.keyword).trim());
        c.put("residence", value(a.residence));
        c.put("snapshot_method", value(a.snapshotMethod));
        c.put("snapshot_args", value(a.snapshotMethodArgs));
        c.put("pool", value(a.pool));
        c.put("sharegroup", value(a.shareGroup));
        c.put("data_classification", value(a.dataClassificationName));
        c.put("checkpoint", bit(a.checkPoint));
        c.put("checkpoint_interval", String.valueOf(a.checkPointInterval));
        c.put("priority", String.valueOf(a.priority));
        c.put("max_jobs", String.valueOf(a.maxJobsPerPolicy));
        c.put("active", bit(a.active));
        c.put("compression", bit(a.clientCompress));
        c.put("follow_nfs", bit(a.followNFSMounts));
        c.put("cross_mount", bit(a.crossMountPoints));
        c.put("tir", String.valueOf(a.collectTIRInfo));
        c.put("encryption", String.valueOf(a.clientEncrypt));
        c.put("bmr", bit(a.collectBMRInfo));
        c.put("block_incr", bit(a.blockIncr));
        c.put("streams", bit(a.streaming));
        c.put("effective", String.valueOf(a.effectiveDate));
        c.put("snapshot", String.valueOf(a.frozenImage));
        c.put("hyperv_server", value(a.hyperVServer));
        c.put("use_alt_client", bit(a.useAltClient));
        c.put("alt_client", value(a.altClientName));
        c.put("offhost", bit(a.offHostBackup));
        c.put("use_data_mover", bit(a.useDataMover));
        c.put("data_mover_type", String.valueOf(a.dataMoverType));
        if (a instanceof Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes a5 =
                (Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes) a;
            c.put("accelerator", bit(a5.useFastBackup));
            c.put("indexing", String.valueOf(a5.enableMetaIndexing));
            c.put("index_server", value(a5.indexServerName));
            c.put("app_protection", String.join(" ", a5.ascAppandAttrs));
            c.put("app_discovery", String.valueOf(a5.applicationDiscovery));
            c.put("discovery_lifetime", String.valueOf(a5.discoveryLifetime));
        }
        if (a instanceof Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) {
            Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes a6 =
                (Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes) a;
            c.put("client_list_type", String.valueOf(a6.clientListType));
            c.put("selection_list_type", String.valueOf(a6.selectionListType));
            c.put("ora_data_fmt", value(a6.oraBkupDataFileNameFmt));
            c.put("ora_arch_fmt", value(a6.oraBkupArchFileNameFmt));
            c.put("ora_ctrl_fmt", value(a6.oraBkupCtrlFileNameFmt));
            c.put("ora_fra_fmt", value(a6.oraBkupFraFileNameFmt));
            c.put("ora_set_id", value(a6.oraBkupSetId));
            c.put("ora_data_args", value(a6.oraBkupDataFileArgs));
            c.put("ora_arch_args", value(a6.oraBkupArchLogArgs));
            c.put("application_consistent", bit(a6.applicationConsistent));
        }
        return c;
    }

    static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo[] clients(PolicyData d, Map<String, String> p) {
        List<PolicyClientInfo> list = new ArrayList<>();
        for (Map<String, String> r : d.parts(PolicyData.CLIENTS, p.get("name"))) {
            PolicyClientInfo c = new PolicyClientInfo() {};
            int kind = num(r, "kind", 0);
            c.clientInfoType = kind;
            c.id = "";
            c.disableMetaIndexing = !flag(r, "indexing");
            switch (kind) {
                case 1:
                    c.newHostname = r.get("host");
                    c.hardware = r.get("client");
                    c.operatingSystem = NULL;
                    break;
                case 2:
                    c.newHostname = NULL;
                    c.hardware = r.get("client");
                    c.operatingSystem = NULL;
                    break;
                default:
                    c.newHostname = r.get("client");
                    c.hardware = r.getOrDefault("hardware", "");
                    c.operatingSystem = r.getOrDefault("os", "");
                    break;
            }
            list.add(c);
        }
        return list.toArray(new PolicyClientInfo[0]);
    }

    static CatalogDRInfo catalogDR(Map<String, String> p) {
        CatalogDRInfo dr = new CatalogDRInfo() {};
        dr.path = p.getOrDefault("dr_path", "");
        String critical = p.getOrDefault("dr_critical", "").trim();
        dr.classNames = critical.isEmpty() ? new String[0] : critical.split("\\s+");
        dr.email = p.getOrDefault("dr_email", "");
        dr.userName = p.getOrDefault("dr_user", "");
        dr.density = num(p, "dr_density", 0);
        dr.mediaId = p.getOrDefault("dr_media", "");
        dr.password = "";
        dr.passwordEncrypted = false;
        dr.key = "";
        dr.isPasswordSet = flag(p, "dr_password_set");
        return dr;
    }

    static ScheduleInfo schedule(Map<String, String> s) {
        Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo info =
            new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo() {};
        info.name = s.get("name");
        info.type = num(s, "type", 0);
        info.synthetic = flag(s, "synthetic");
        info.fastRecovery = flag(s, "disk_only");
        info.schedIndexing = flag(s, "indexing");
        info.checksumValidation = flag(s, "checksum");
        long[] w = PolicyData.windowsOf(s);
        info.days = new SchedWindowInfo[7];
        for (int day = 0; day < 7; day++) {
            SchedWindowInfo win = new SchedWindowInfo() {};
            win.window = new org.omg.TimeBase.IntervalT(w[2 * day], w[2 * day] + w[2 * day + 1]);
            info.days[day] = win;
        }
        info.maxMPX = num(s, "mpx", 1);
        int copies = Math.max(1, num(s, "copies", 1));
        info.numberOfCopies = copies;
        List<String> residence = PolicyData.listOf(s.get("residence"));
        List<String> pool = PolicyData.listOf(s.get("pool"));
        List<String> group = PolicyData.listOf(s.get("sharegroup"));
        List<String> levels = PolicyData.listOf(s.get("retention"));
        info.copies = new CopyInfo[copies];
        for (int i = 0; i < copies; i++) {
            CopyInfo c = new CopyInfo() {};
            c.residence = at(residence, i);
            c.pool = at(pool, i);
            c.shareGroup = at(group, i);
            String level = at(levels, i);
            c.retentionLevel = level.isEmpty() ? 1 : Integer.parseInt(level);
            info.copies[i] = c;
        }
        info.frequency = num(s, "frequency", 0);
        info.failOnError = num(s, "foe", 0);
        info.calendarBased = num(s, "calendar", 0);
        CalendarSchedule cal = new CalendarSchedule() {};
        cal.specificIncludeDates = times(s.get("incl"));
        cal.specificExcludeDates = times(s.get("excl"));
        cal.daysOfMonth = monthDays(s.get("monthdays"));
        cal.exdaysOfMonth = monthDays(s.get("xmonthdays"));
        cal.days = weekDays(s.get("weekdays"));
        cal.exdays = weekDays(s.get("xweekdays"));
        info.calendarSched = cal;
        info.isResidenceStorageService = flag(s, "res_is_stl");
        info.id = "";
        return info;
    }

    private static String at(List<String> l, int i) {
        return i < l.size() ? l.get(i) : "";
    }

    /** Dates are kept in seconds, as the console's commands send them. */
    private static long[] times(String stored) {
        List<String> w = PolicyData.wordsOf(stored);
        long[] t = new long[w.size()];
        for (int i = 0; i < t.length; i++) {
            t[i] = Long.parseLong(w.get(i));
        }
        return t;
    }

    /** Days 1-31 (l = last) as a 32-slot flag array, day n at n-1 and the last day at 31. */
    private static boolean[] monthDays(String stored) {
        boolean[] b = new boolean[32];
        for (String d : PolicyData.wordsOf(stored)) {
            int i = "l".equals(d) ? 31 : Integer.parseInt(d) - 1;
            if (i >= 0 && i < 32) {
                b[i] = true;
            }
        }
        return b;
    }

    /** Pairs "day week" (day 0-6, week 1-5) as flags [week-1][day]. */
    private static boolean[][] weekDays(String stored) {
        boolean[][] b = new boolean[5][7];
        List<String> w = PolicyData.wordsOf(stored);
        for (int i = 0; i + 1 < w.size(); i += 2) {
            int day = Integer.parseInt(w.get(i));
            int week = Integer.parseInt(w.get(i + 1)) - 1;
            if (day >= 0 && day < 7 && week >= 0 && week < 5) {
                b[week][day] = true;
            }
        }
        return b;
    }

    // --------------------------------------------------------------------------------------
    // Attribute rules and global settings
    // --------------------------------------------------------------------------------------

    /**
     * The rules of every policy type the console lists, and the server's global settings. The
     * stand-in is the license server: every licensed capability (the *_allowed settings) is
     * refused.
     */
    static PolicyAttributeRules rules() {
        PolicyAttributeRules rules = new PolicyAttributeRules() {};
        List<PolicyTypeAttribute> types = new ArrayList<>();
        for (int t = 0; t < PolicyData.TYPE_NAMES.length; t++) {
            if (PolicyData.TYPE_NAMES[t] != null) {
                types.add(typeRules(t));
            }
        }
        rules.policyTypeRules = types.toArray(new PolicyTypeAttribute[0]);
        Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts g = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts() {};
        g.abo_allowed = false;
        g.block_incrementals_allowed = false;
        g.bmr_allowed = false;
        g.calendar_scheds_allowed = false;
        WizardAtts w = new WizardAtts() {};
        w.w_catalog = "1";
        w.w_device = "1";
        w.w_dcstart = "1";
        w.w_start = "1";
        w.w_media = "1";
        w.w_multidrv = "1";
        w.w_troub = "1";
        g.wizAtts = w;
        g.fi_allowed = false;
        g.disk_staging_allowed = false;
        g.device_qualification_allowed = false;
        g.duplicate_images = "1";
        g.encryption_allowed = false;
        g.exchange_allowed = false;
        g.flashbackup_allowed = false;
        g.import_images = "1";
        g.inline_cloning_allowed = false;
        g.lotus_allowed = false;
        g.nbar_allowed = false;
        g.ndmp_allowed = false;
        g.per_client_snapshot_configuration_allowed = false;
        g.persistent_fi_allowed = false;
        g.remote_media_server = "1";
        g.sharepoint_allowed = false;
        g.split_mirror_allowed = false;
        g.sso_allowed = false;
        g.vault_allowed = false;
        g.verify_images = "1";
        g.mom_allowed = false;
        g.advanced_disk_allowed = false;
        g.sts_enabled_allowed = false;
        g.pure_disk_allowed = false;
        g.san_client_allowed = false;
        g.max_clients = "2147483647";
        g.concurrent_jobs_per_client = "99";
        g.max_drives_per_server = "2147483647";
        g.max_mpx_per_drive = 32;
        g.max_robots_per_server = "2147483647";
        g.max_simultaneous_copies = "4";
        g.max_standalone_drives_per_stu = "2147483647";
        g.max_storage_units = "2147483647";
        g.soft_exp = "0";
        g.ignore_client_direct_allowed = false;
        g.use_fast_backup_allowed = false;
        rules.globalRules = g;
        return rules;
    }

    /**
     * The rules of one policy type: which attributes the user may set (y-: 0 never, 1 always,
     * 2 either), ranges and defaults (r-: "min-max:default"), and what the schedules and the
     * policy may name (g-).
     */
    static PolicyTypeAttribute typeRules(int type) {
        boolean standard = type == 0;
        boolean windows = type == 13;
        boolean catalog = type == 35;
        boolean vmware = type == 40 || type == 41;
        boolean database = type == 4 || type == 6 || type == 7 || type == 15 || type == 17 || type == 18;
        Map<String, Integer> yn = new LinkedHashMap<>();
        yn.put("y-act", 2);
        yn.put("y-comp", standard || windows ? 2 : 0);
        yn.put("y-NFS", standard ? 2 : 0);
        yn.put("y-mnt_pnts", standard ? 2 : 0);
        yn.put("y-tir", standard || windows ? 2 : 0);
        yn.put("y-ifrfr", 0);
        yn.put("y-encr", catalog || vmware ? 0 : 2);
        yn.put("y-blkinc", 0);
        yn.put("y-str", standard || windows ? 2 : 0);
        yn.put("y-cpr", standard || windows ? 2 : 0);
        yn.put("y-fi", standard || windows ? 2 : 0);
        yn.put("y-pfi", 0);
        yn.put("y-pohb", 0);
        yn.put("y-uac", 0);
        yn.put("y-udm", 0);
        yn.put("y-dmt", 0);
        yn.put("y-bmr", standard || windows ? 2 : 0);
        yn.put("y-grst", 0);
        yn.put("y-fscp", 0);
        yn.put("y-usevm", 0);
        yn.put("y-icd", catalog ? 0 : 2);
        yn.put("y-emi", standard || windows ? 2 : 0);
        yn.put("y-e-src", 0);
        yn.put("y-optimized", 0);
        Map<String, Integer> g = new LinkedHashMap<>();
        g.put("g-vpoolc", 1);
        g.put("g-stuc", 1);
        g.put("g-vpools", 1);
        g.put("g-stus", 1);
        g.put("g-key", 1);
        g.put("g-freq", 1);
        g.put("g-pri", 1);
        g.put("g-mjcls", 1);
        g.put("g-mjbclnt", 1);
        g.put("g-schtp", 1);
        g.put("g-schmpx", 1);
        g.put("g-ret", 1);
        g.put("g-syn", standard || windows ? 1 : 0);
        g.put("g-pfido", 0);
        g.put("g-sharegp", 1);
        g.put("g-sharegs", 1);
        g.put("g-acn", 0);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("r-cnc", "1-4:1");
        r.put("r-freq", "0-2419200:604800");
        r.put("r-pri", "0-99999:0");
        r.put("r-mxjobcls", "1-2147483647:2147483647");
        r.put("r-cpint", "5-180:15");
        r.put("r-inact_cp", "0-0:0");
        r.put("r-schtp", catalog ? "0-1,4:0" : type == 4 ? "0-2,4-5:0" : database ? "0-2,4:0" : vmware ? "0-1,4:0" : "0-4:0");
        r.put("r-snc", "1-4:1");
        r.put("r-maxmpx", "1-32:1");
        r.put("r-ret", "0-24:1");
        r.put("r-tir", standard || windows ? "0-2:0" : "0-0:0");
        r.put("r-encr", "0-1:0");
        r.put("r-dmt", "0");
        PolicyTypeAttribute a = new PolicyTypeAttribute() {};
        a.policyType = type;
        List<PolicyAttribLong> ynList = new ArrayList<>();
        for (Map.Entry<String, Integer> e : yn.entrySet()) {
            ynList.add(longAttr(e.getKey(), e.getValue()));
        }
        List<PolicyAttribLong> defList = new ArrayList<>();
        for (Map.Entry<String, Integer> e : g.entrySet()) {
            defList.add(longAttr(e.getKey(), e.getValue()));
        }
        List<PolicyAttribString> rangeList = new ArrayList<>();
        for (Map.Entry<String, String> e : r.entrySet()) {
            PolicyAttribString s = new PolicyAttribString() {};
            s.name = e.getKey();
            s.value = e.getValue();
            rangeList.add(s);
        }
        a.ynAttSeq = ynList.toArray(new PolicyAttribLong[0]);
        a.defAttSeq = defList.toArray(new PolicyAttribLong[0]);
        a.rangeAttSeq = rangeList.toArray(new PolicyAttribString[0]);
        return a;
    }

    private static PolicyAttribLong longAttr(String name, int value) {
        PolicyAttribLong l = new PolicyAttribLong() {};
        l.name = name;
        l.value = value;
        return l;
    }
}
