/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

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
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfoHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactErrorInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceControlFacetPOA;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNodeHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNodeHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManagerPOA;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceModifiableFacetPOA;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceQueryFacetPOA;
import vrts.nbu.admin.icache.common.DataClassificationInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.StorageServiceDestTreeNodeValueFactoryImpl;

/**
 * The storage lifecycle policy manager and its facets, over the tables {@code slps} (name,
 * data_classification, max_jobs, priority, flags (8 = secondary operations suspended), version,
 * activation), {@code slp_operations} (one record per operation: slp, id, parent (-1 for a
 * first-level operation) and the operation's fields) and {@code data_classifications} (name,
 * id, rank, description). Validation checks the operations against the storage units and groups
 * of {@link standin.server.handlers.StorageCommands}; the impact report lists the policies of the
 * {@code policies} table (name, residence, data_classification) that use the policy with another
 * data classification.
 */
final class StorageServiceManagerServant extends StorageServiceManagerPOA {

    static final String SLPS = "slps";
    static final String OPERATIONS = "slp_operations";
    static final String CLASSIFICATIONS = "data_classifications";

    /** A storage lifecycle policy of that name exists already / does not exist. */
    static final int SLP_EXISTS = 1519;
    static final int NO_SLP = 1520;
    /** The storage of an operation is not a storage unit or group of this server. */
    static final int NO_STORAGE = 219;
    /** An operation is not allowed where it stands. */
    static final int BAD_OPERATION = 1523;

    static final int BACKUP = 0;
    static final int DUPLICATION = 1;
    static final int SNAPSHOT = 2;
    static final int REPLICATION = 3;
    static final int IMPORT = 4;

    /** The keys of an operation record, in the order of the 7.6 operation's fields. */
    private static final String[] FIELDS = {"residence", "volume_pool", "server_group", "alt_read_server", "usage",
        "retention_type", "retention_level", "flags", "preserve_mpx", "dest_tag", "source_tag", "deferred",
        "priority", "dest_tag2", "target_guid", "slp_index", "target_master", "target_import_slp", "window",
        "window_close", "activation"};

    private final HostSessionServant session;

    StorageServiceManagerServant(HostSessionServant session) {
        this.session = session;
        String[] ids = {StorageServiceDestTreeNodeHelper.id(),
            Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNodeHelper.id(),
            Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNodeHelper.id(),
            Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNodeHelper.id()};
        for (String id : ids) {
            session.services().registerValueFactory(id, new StorageServiceDestTreeNodeValueFactoryImpl(id));
        }
        String[] policyIds = {StorageServiceInfoTreeNodeHelper.id(),
            Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNodeHelper.id()};
        for (String id : policyIds) {
            session.services().registerValueFactory(id,
                    new vrts.nbu.admin.icache.common.StorageServiceInfoTreeNode(id));
        }
        session.services().registerValueFactory(DataClassificationInfoHelper.id(),
                new DataClassificationInfoValueFactoryImpl(DataClassificationInfoHelper.id()));
    }

    @Override
    public ControlFacet acontrolFacet() {
        return ControlFacetHelper.narrow(session.object("StorageServiceControlFacet", Control::new));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("StorageServiceModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("StorageServiceQueryFacet", Query::new));
    }

    // ------------------------------------------------------------------ state <-> value types

    /** A policy of the tables as a 7.6 tree. */
    private StorageServiceInfoTreeNode toNode(Map<String, String> slp) {
        Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode node =
                new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode() {};
        node.storageServiceName = slp.get("name");
        node.dataClassification = slp.getOrDefault("data_classification", "");
        node.policyName = "";
        node.maxJobs = num(slp.get("max_jobs"));
        node.dupPriority = num(slp.get("priority"));
        node.flags = num(slp.get("flags"));
        node.versionNumber = num(slp.get("version"));
        node.activationTime = Long.parseLong(slp.getOrDefault("activation", "0"));
        node.rootLevelDestinations = children(slp.get("name"), "-1");
        return node;
    }

    private StorageServiceDestTreeNode[] children(String slp, String parent) {
        List<StorageServiceDestTreeNode> nodes = new ArrayList<>();
        for (Map<String, String> op : session.state().list(OPERATIONS)) {
            if (slp.equalsIgnoreCase(op.get("slp")) && parent.equals(op.get("parent"))) {
                Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode d =
                        new Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode() {};
                d.residence = op.getOrDefault("residence", "");
                d.volumePool = op.getOrDefault("volume_pool", "");
                d.serverGroup = op.getOrDefault("server_group", "");
                d.altReadServer = op.getOrDefault("alt_read_server", "");
                d.usageType = num(op.get("usage"));
                d.retentionType = num(op.get("retention_type"));
                d.retentionLevel = num(op.get("retention_level"));
                d.flags = num(op.get("flags"));
                d.preserveMpx = "1".equals(op.get("preserve_mpx"));
                d.destinationTag = num(op.get("dest_tag"));
                d.sourceTag = num(op.get("source_tag"));
                d.deferredDuplicationTime = num(op.get("deferred"));
                d.destJobPriority = num(op.get("priority"));
                d.destinationTag2 = op.getOrDefault("dest_tag2", "");
                d.targetMSGUID = op.getOrDefault("target_guid", "");
                d.slpIndex = num(op.get("slp_index"));
                d.targetMasterServer = op.getOrDefault("target_master", "");
                d.targetImportSLP = op.getOrDefault("target_import_slp", "");
                d.dupSchedWindowName = op.getOrDefault("window", "");
                d.windowCloseOptions = op.getOrDefault("window_close", "");
                d.destActivationTime = num(op.get("activation"));
                d.children = children(slp, op.get("id"));
                nodes.add(d);
            }
        }
        return nodes.toArray(new StorageServiceDestTreeNode[0]);
    }

    /** The policy's own fields as a record. */
    private static Map<String, String> record(StorageServiceInfoTreeNode node, int version) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("name", node.storageServiceName);
        r.put("data_classification", node.dataClassification == null ? "" : node.dataClassification);
        r.put("max_jobs", Integer.toString(node.maxJobs));
        r.put("priority", Integer.toString(node.dupPriority));
        r.put("flags", Integer.toString(node.flags));
        r.put("version", Integer.toString(version));
        r.put("activation", node instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode
                ? Long.toString(((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode) node)
                        .activationTime) : "0");
        return r;
    }

    /** Adds the operation records of nodes (and their children) under parent; returns the next id. */
    private int addOperations(String slp, StorageServiceDestTreeNode[] nodes, String parent, int nextId) {
        for (StorageServiceDestTreeNode d : nodes == null ? new StorageServiceDestTreeNode[0] : nodes) {
            Map<String, String> op = new LinkedHashMap<>();
            op.put("slp", slp);
            String id = Integer.toString(nextId++);
            op.put("id", id);
            op.put("parent", parent);
            op.put("op", slp + "/" + id);
            String[] values = {d.residence, d.volumePool, d.serverGroup, d.altReadServer,
                Integer.toString(d.usageType), Integer.toString(d.retentionType), Integer.toString(d.retentionLevel),
                Integer.toString(d.flags), d.preserveMpx ? "1" : "0", Integer.toString(d.destinationTag),
                Integer.toString(d.sourceTag), Integer.toString(d.deferredDuplicationTime), null, null, null, null,
                null, null, null, null, null};
            if (d instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode) {
                values[12] = Integer.toString(
                        ((Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode) d).destJobPriority);
            }
            if (d instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode) {
                Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode d6 =
                        (Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode) d;
                values[13] = d6.destinationTag2;
                values[14] = d6.targetMSGUID;
                values[15] = Integer.toString(d6.slpIndex);
                values[16] = d6.targetMasterServer;
                values[17] = d6.targetImportSLP;
                values[18] = d6.dupSchedWindowName;
                values[19] = d6.windowCloseOptions;
                values[20] = Integer.toString(d6.destActivationTime);
            }
            for (int i = 0; i < FIELDS.length; i++) {
                if (values[i] != null) {
                    op.put(FIELDS[i], values[i]);
                }
            }
            session.state().add(OPERATIONS, op, session.user());
            nextId = addOperations(slp, d.children, id, nextId);
        }
        return nextId;
    }

    private void deleteOperations(String slp) {
        for (Map<String, String> op : session.state().list(OPERATIONS)) {
            if (slp.equalsIgnoreCase(op.get("slp"))) {
                session.state().delete(OPERATIONS, "op", op.get("op"), session.user());
            }
        }
    }

    private void save(StorageServiceInfoTreeNode node, boolean create) throws NBSLOpException {
        String name = node.storageServiceName;
        if (name == null || name.trim().isEmpty()) {
            throw Faults.opFailed(session.master(), BAD_OPERATION, "A storage lifecycle policy needs a name.");
        }
        Map<String, String> old = session.state().find(SLPS, "name", name);
        if (create && old != null) {
            throw Faults.opFailed(session.master(), SLP_EXISTS, "Storage lifecycle policy " + name + " already exists.");
        }
        if (!create && old == null) {
            throw Faults.opFailed(session.master(), NO_SLP, "Storage lifecycle policy " + name + " does not exist.");
        }
        List<SLPValidationInfo> errors = validate(node);
        if (!errors.isEmpty()) {
            throw Faults.opFailed(session.master(), errors.get(0).errorCode, errors.get(0).errorString);
        }
        if (old == null) {
            session.state().add(SLPS, record(node, 1), session.user());
        } else {
            session.state().change(SLPS, "name", name, record(node, num(old.get("version")) + 1), session.user());
            deleteOperations(name);
        }
        addOperations(name, node.rootLevelDestinations, "-1", 1);
    }

    // ------------------------------------------------------------------ rules

    /**
     * The faults of a policy: no operations; an operation whose storage is no storage unit or group
     * here; a first-level operation that copies (a duplication needs a source); a fixed retention
     * level outside 0 to 100. Each fault names its operation by its place (1 first).
     */
    List<SLPValidationInfo> validate(StorageServiceInfoTreeNode node) {
        List<SLPValidationInfo> errors = new ArrayList<>();
        if (node.rootLevelDestinations == null || node.rootLevelDestinations.length == 0) {
            errors.add(error(BAD_OPERATION, "The storage lifecycle policy has no operations.", 0));
        }
        validate(node.rootLevelDestinations, true, new int[] {0}, errors);
        return errors;
    }

    private void validate(StorageServiceDestTreeNode[] nodes, boolean root, int[] index,
            List<SLPValidationInfo> errors) {
        for (StorageServiceDestTreeNode d : nodes == null ? new StorageServiceDestTreeNode[0] : nodes) {
            int place = ++index[0];
            boolean local = d.usageType != REPLICATION && d.usageType != IMPORT;
            String residence = d.residence == null ? "" : d.residence.trim();
            if (local && !residence.isEmpty() && !residence.equals("*ANY*")
                    && session.state().find("storage_units", "label", residence) == null
                    && session.state().find("storage_unit_groups", "label", residence) == null) {
                errors.add(error(NO_STORAGE, "Operation " + place + ": storage " + residence
                        + " is not a storage unit or storage unit group of this server.", place));
            }
            if (root && d.usageType == DUPLICATION) {
                errors.add(error(BAD_OPERATION, "Operation " + place
                        + ": a duplication operation needs a source operation above it.", place));
            }
            if (d.retentionType == 0 && (d.retentionLevel < 0 || d.retentionLevel > 100)) {
                errors.add(error(BAD_OPERATION, "Operation " + place + ": retention level " + d.retentionLevel
                        + " is not valid.", place));
            }
            validate(d.children, false, index, errors);
        }
    }

    private static SLPValidationInfo error(int code, String text, int place) {
        SLPValidationInfo e = new SLPValidationInfo() {};
        e.errorCode = code;
        e.errorString = text;
        e.slpIndex = place;
        return e;
    }

    private static int num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ facets

    /** Lists the policies and the data classifications. */
    final class Query extends StorageServiceQueryFacetPOA {

        @Override
        public StorageServiceInfoTreeNode[] getStorageServiceInfos() {
            List<StorageServiceInfoTreeNode> nodes = new ArrayList<>();
            for (Map<String, String> slp : session.state().list(SLPS)) {
                nodes.add(toNode(slp));
            }
            return nodes.toArray(new StorageServiceInfoTreeNode[0]);
        }

        @Override
        public DataClassificationInfo[] getDataClassificationInfos() {
            List<DataClassificationInfo> list = new ArrayList<>();
            for (Map<String, String> c : session.state().list(CLASSIFICATIONS)) {
                list.add(classification(c));
            }
            return list.toArray(new DataClassificationInfo[0]);
        }
    }

    private static DataClassificationInfo classification(Map<String, String> c) {
        DataClassificationInfo info = new DataClassificationInfo() {};
        info.dataClassificiationName = c.get("name");
        info.description = c.getOrDefault("description", "");
        info.id = c.getOrDefault("id", "");
        info.rank = num(c.get("rank"));
        return info;
    }

    /** Creates, changes and deletes policies and data classifications; reports a change's impact. */
    final class Modify extends StorageServiceModifiableFacetPOA {

        @Override
        public void createStorageServices(StorageServiceInfoTreeNode node) throws NBSLOpException {
            save(node, true);
        }

        @Override
        public void updateStorageService(StorageServiceInfoTreeNode node) throws NBSLOpException {
            save(node, false);
        }

        @Override
        public void saveStorageServiceWithCurrentVersion(StorageServiceInfoTreeNode node) throws NBSLOpException {
            save(node, false);
        }

        @Override
        public void deleteStorageServices(String[] names) throws NBSLOpException {
            for (String name : names) {
                if (!session.state().delete(SLPS, "name", name, session.user())) {
                    throw Faults.opFailed(session.master(), NO_SLP, "Storage lifecycle policy " + name
                            + " does not exist.");
                }
                deleteOperations(name);
            }
        }

        @Override
        public SSPolicyImpactInfo[] checkConsistencyWithPolicies(StorageServiceInfoTreeNode node) {
            List<SSPolicyImpactInfo> impact = new ArrayList<>();
            String classification = node.dataClassification == null ? "" : node.dataClassification;
            for (Map<String, String> policy : session.state().list("policies")) {
                String used = policy.getOrDefault("data_classification", "");
                if (node.storageServiceName.equalsIgnoreCase(policy.get("residence")) && !used.equals(classification)) {
                    SSPolicyImpactErrorInfo e = new SSPolicyImpactErrorInfo() {};
                    e.currentValue = used;
                    e.newValue = classification;
                    e.errorString = "The data classification of the policy differs from that of the storage"
                            + " lifecycle policy.";
                    SSPolicyImpactInfo info = new SSPolicyImpactInfo() {};
                    info.policyName = policy.get("name");
                    info.policyImpactErrorList = new SSPolicyImpactErrorInfo[] {e};
                    impact.add(info);
                }
            }
            return impact.toArray(new SSPolicyImpactInfo[0]);
        }

        @Override
        public DataClassificationInfo[] createDataClassifications(DataClassificationInfo[] infos)
                throws NBSLOpException {
            List<DataClassificationInfo> created = new ArrayList<>();
            for (DataClassificationInfo info : infos) {
                if (session.state().find(CLASSIFICATIONS, "name", info.dataClassificiationName) != null) {
                    throw Faults.opFailed(session.master(), Faults.FAILED, "Data classification "
                            + info.dataClassificiationName + " already exists.");
                }
                Map<String, String> c = new LinkedHashMap<>();
                c.put("name", info.dataClassificiationName);
                // The server gives each new classification its own id; the console's is a placeholder.
                c.put("id", Long.toHexString(System.nanoTime()));
                c.put("rank", Integer.toString(info.rank));
                c.put("description", info.description == null ? "" : info.description);
                session.state().add(CLASSIFICATIONS, c, session.user());
                created.add(classification(c));
            }
            // The reply lists the classifications created.
            return created.toArray(new DataClassificationInfo[0]);
        }

        @Override
        public DataClassificationInfo[] updateDataClassifications(DataClassificationInfo[] infos)
                throws NBSLOpException {
            for (DataClassificationInfo info : infos) {
                Map<String, String> changes = new LinkedHashMap<>();
                changes.put("rank", Integer.toString(info.rank));
                changes.put("description", info.description == null ? "" : info.description);
                if (!session.state().change(CLASSIFICATIONS, "name", info.dataClassificiationName, changes,
                        session.user())) {
                    throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "Data classification "
                            + info.dataClassificiationName + " does not exist.");
                }
            }
            // The reply lists the classifications that could not be changed: none got this far.
            return new DataClassificationInfo[0];
        }
    }

    /** Validates a policy without saving it. */
    final class Control extends StorageServiceControlFacetPOA {

        @Override
        public SLPValidationInfo[] validateSLP(StorageServiceInfoTreeNode node) {
            return validate(node).toArray(new SLPValidationInfo[0]);
        }
    }
}
