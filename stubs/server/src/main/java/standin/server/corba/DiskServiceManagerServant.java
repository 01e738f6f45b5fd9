/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.ValueFactory;

import Symantec.NetBackup.DL.DiskService.DataMover;
import Symantec.NetBackup.DL.DiskService.DataMoverHelper;
import Symantec.NetBackup.DL.DiskService.DbMode;
import Symantec.NetBackup.DL.DiskService.Disk;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupHelper;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolumeSeqHolder;
import Symantec.NetBackup.DL.DiskService.EnclosureInfo;
import Symantec.NetBackup.DL.DiskService.Property;
import Symantec.NetBackup.DL.DiskService.PropertyHelper;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItemHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerInfo;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceControlFacetPOA;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManagerPOA;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceModifiableFacetPOA;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetPOA;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskVolumeCreationInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskVolumeCreationInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.TL.Framework.ExpansionAttribute;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DSMValueFactoryImpl;

/**
 * The disk service manager and its facets, over the tables:
 * <ul>
 * <li>{@code storage_servers}: name, stype (AdvancedDisk, PureDisk, an OpenStorage or cloud type),
 * type (5 AdvancedDisk, 6 PureDisk, 7 others), flags_ext, subtype (the storage unit disk type its
 * pools serve: 6 OpenStorage). The media servers that reach a
 * storage server are those with credentials for it; an AdvancedDisk server reaches itself.</li>
 * <li>{@code sts_credentials}: server, media, user, key (the mangled password is not kept).</li>
 * <li>{@code sts_config}: server, name, value, cdtype, fixed (y: read only), description.</li>
 * <li>{@code sts_type_config}: prefix (of storage server types), name, value, cdtype, description:
 * the properties a new storage server of such a type has from its plug-in. Setting a server's
 * {@code ...CHILD_ACCOUNT_NAME} property to a new name makes a volume of that name, of its
 * {@code ...CHILD_ACCOUNT_SIZE} bytes. Setting its {@code CRYPT:KMS_SERVER} sets that of the global
 * cloud configuration of each media server reaching it ({@code cloud_config}).</li>
 * <li>{@code sts_replication}: server, name, value: the replication topology items.</li>
 * <li>{@code disk_volumes}: name, server, size, free, flags (as the storage server has them), pool
 * and pool_size, pool_free, pool_flags (as the disk pool last recorded them).</li>
 * <li>{@code disk_pools}: name, stype, servers (storage servers, comma separated), comment, low,
 * high, max_io, state (2 up, 3 down), flags, flags_ext (answered with 2, targeted replication,
 * while a storage server of the pool replicates to another master).</li>
 * <li>{@code disk_array_hosts} (name, subtype, display, user, port) and {@code disk_array_types}
 * (subtype, display): disk array credentials, changed by {@code vmoprcmd -devconfig}.</li>
 * <li>{@code disk_global_attributes}: name, value.</li>
 * </ul>
 * A volume belongs to one disk pool at most; a pool given a volume name takes the volume of that
 * name of each of its storage servers. A disk pool a storage unit uses (its {@code disk_pool}) and
 * a storage server a disk pool uses are not deleted. No disk is touched.
 */
final class DiskServiceManagerServant extends DiskServiceManagerPOA {

    static final String SERVERS = "storage_servers";
    static final String CREDENTIALS = "sts_credentials";
    static final String CONFIG = "sts_config";
    static final String TYPE_CONFIG = "sts_type_config";
    static final String TOPOLOGY = "sts_replication";
    static final String REP_TARGET = "DEDUP:REP_TARGET";
    static final String KMS_SERVER = "CRYPT:KMS_SERVER";
    static final String VOLUMES = "disk_volumes";
    static final String POOLS = "disk_pools";
    static final String ARRAYS = "disk_array_hosts";
    static final String ARRAY_TYPES = "disk_array_types";
    static final String GLOBALS = "disk_global_attributes";

    static final int ADVANCED_DISK = 5;
    static final int STATE_UP = 2;
    static final int STATE_DOWN = 3;
    /** The storage server type has no replication topology (the console reads it as none). */
    static final int NOT_SUPPORTED = 16;

    /** The editable disk pool properties and their record keys. */
    private static final String[][] POOL_PROPERTIES = {{"DSM::userTag", "comment"}, {"DSM::lowWaterMark", "low"},
        {"DSM::highWaterMark", "high"}, {"DSM::maxIOStreams", "max_io"}, {"DSM::flagsExt", "flags_ext"}};

    private final HostSessionServant session;

    DiskServiceManagerServant(HostSessionServant session) {
        this.session = session;
        String[] ids = {DiskGroupHelper.id(), DiskGroupInfoHelper.id(), PropertyHelper.id(), DiskVolumeHelper.id(),
            DiskHelper.id(), StorageServerHelper.id(), DataMoverHelper.id(), StorageServerConfigItemHelper.id()};
        for (String id : ids) {
            session.services().registerValueFactory(id, new DSMValueFactoryImpl(id));
        }
        session.services().registerValueFactory(DiskVolumeCreationInfoHelper.id(), (ValueFactory)
                in -> in.read_value(new DiskVolumeCreationInfo() {}));
    }

    @Override
    public ControlFacet acontrolFacet() {
        return ControlFacetHelper.narrow(session.object("DiskServiceControlFacet", Control::new));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("DiskServiceModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("DiskServiceQueryFacet", Query::new));
    }

    // ------------------------------------------------------------------ state helpers

    private NBSLOpException fault(int code, String message) {
        return fault(code, message, 0);
    }

    /** A refusal about the input at index of a request that sends several. */
    private NBSLOpException fault(int code, String message, int index) {
        return Faults.opFailed(session.master(), code, message, index);
    }

    private static String prop(Property[] props, String name) {
        String value = null;
        for (int i = 0; props != null && i < props.length; i++) {
            if (name.equals(props[i].name)) {
                value = props[i].value;
            }
        }
        return value;
    }

    private static boolean has(Property[] props, String name) {
        for (int i = 0; props != null && i < props.length; i++) {
            if (name.equals(props[i].name)) {
                return true;
            }
        }
        return false;
    }

    private static long num(String value) {
        try {
            return Long.parseLong(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> list(String value) {
        List<String> names = new ArrayList<>();
        for (String s : (value == null ? "" : value).split(",")) {
            if (!s.trim().isEmpty()) {
                names.add(s.trim());
            }
        }
        return names;
    }

    private static Property property(String name, String value) {
        Property p = new Property() {};
        p.name = name;
        p.value = value == null ? "" : value;
        p.expansion = new ExpansionAttribute[0];
        return p;
    }

    private Map<String, String> server(String name) throws NBSLOpException {
        Map<String, String> s = name == null ? null : session.state().find(SERVERS, "name", name);
        if (s == null) {
            throw fault(Faults.NO_ENTRY, "Storage server " + name + " does not exist.");
        }
        return s;
    }

    private Map<String, String> pool(String name) throws NBSLOpException {
        Map<String, String> p = name == null ? null : session.state().find(POOLS, "name", name);
        if (p == null) {
            throw fault(Faults.NO_ENTRY, "Disk pool " + name + " does not exist.");
        }
        return p;
    }

    /** The known master and media servers. */
    private List<Map<String, String>> mediaServers() {
        List<Map<String, String>> hosts = new ArrayList<>();
        for (Map<String, String> h : session.state().list("hosts")) {
            String type = h.getOrDefault("type", "client");
            if (type.equals("master") || type.equals("media")) {
                hosts.add(h);
            }
        }
        return hosts;
    }

    private String mediaServer(String name) throws NBSLOpException {
        for (Map<String, String> h : mediaServers()) {
            if (h.get("name").equalsIgnoreCase(name)) {
                return h.get("name");
            }
        }
        throw fault(Faults.UNKNOWN_HOST, name + " is not a media server of " + session.master() + ".");
    }

    /** The media servers that reach the storage server. */
    private List<String> movers(Map<String, String> sts) {
        Set<String> names = new LinkedHashSet<>();
        if ("AdvancedDisk".equals(sts.get("stype"))) {
            names.add(sts.get("name"));
        }
        for (Map<String, String> c : session.state().list(CREDENTIALS)) {
            if (c.get("server").equalsIgnoreCase(sts.get("name"))) {
                names.add(c.get("media"));
            }
        }
        return new ArrayList<>(names);
    }

    private StorageServer toServer(Map<String, String> s) {
        StorageServer sts = new StorageServer() {};
        sts.name = s.get("name");
        sts.objId = s.get("name");
        sts.servertype = s.getOrDefault("stype", "");
        sts.type = (int) num(s.get("type"));
        List<String> movers = movers(s);
        sts.properties = new Property[] {property("DSM::mediaServer", movers.isEmpty() ? "" : movers.get(0)),
            property("DSM::flagsExt", s.getOrDefault("flags_ext", "0")),
            property("DSM::StuSubType", s.getOrDefault("subtype", "0"))};
        sts.expansion = new ExpansionAttribute[0];
        return sts;
    }

    private List<Map<String, String>> volumes(String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> v : session.state().list(VOLUMES)) {
            if (value.equalsIgnoreCase(v.getOrDefault(key, ""))) {
                found.add(v);
            }
        }
        return found;
    }

    /** A volume as the pool recorded it (recorded) or as its storage server has it now. */
    private static DiskVolume toVolume(Map<String, String> v, boolean recorded) {
        String prefix = recorded ? "pool_" : "";
        DiskVolume d = new DiskVolume() {};
        d.name = v.get("name");
        d.objId = v.get("server") + ":" + v.get("name");
        d.type = 0;
        d.size = num(v.get(prefix + "size"));
        d.properties = new Property[] {property("DSM::freeSpace", v.getOrDefault(prefix + "free", "0")),
            property("DSM::flags", v.getOrDefault(prefix + "flags", "0")),
            property("DSM::storageServer", v.get("server"))};
        d.expansion = new ExpansionAttribute[0];
        return d;
    }

    private DiskVolume[] toVolumes(List<Map<String, String>> vs, boolean recorded) {
        DiskVolume[] out = new DiskVolume[vs.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = toVolume(vs.get(i), recorded);
        }
        return out;
    }

    /**
     * Whether a storage server of the pool replicates to another master (targeted replication: the
     * pool's ext flag 2).
     */
    private boolean targeted(Map<String, String> p) {
        for (Map<String, String> r : session.state().list(TOPOLOGY)) {
            String[] f = r.getOrDefault("value", "").split("##");
            if (REP_TARGET.equals(r.get("name")) && list(p.get("servers")).contains(r.get("server")) && f.length > 8
                && !f[8].isEmpty() && !f[8].equalsIgnoreCase(session.master())) {
                return true;
            }
        }
        return false;
    }

    /** The pool with its volumes as recorded, or (current) as their storage servers have them. */
    private DiskGroupInfo toInfo(Map<String, String> p, boolean current) {
        List<Map<String, String>> vs = volumes("pool", p.get("name"));
        String prefix = current ? "" : "pool_";
        long size = 0;
        long free = 0;
        for (Map<String, String> v : vs) {
            size += num(v.get(prefix + "size"));
            free += num(v.get(prefix + "free"));
        }
        DiskGroup g = new DiskGroup() {};
        g.name = p.get("name");
        g.objId = p.get("name");
        g.size = size;
        g.expansion = new ExpansionAttribute[0];
        List<Property> props = new ArrayList<>();
        props.add(property("DSM::master", session.master()));
        props.add(property("DSM::servertype", p.get("stype")));
        for (String[] pp : POOL_PROPERTIES) {
            String value = p.getOrDefault(pp[1], "");
            props.add(property(pp[0], pp[1].equals("flags_ext") && targeted(p) ? Long.toString(num(value) | 2) : value));
        }
        props.add(property("DSM::state", p.getOrDefault("state", Integer.toString(STATE_UP))));
        props.add(property("DSM::flags", p.getOrDefault("flags", "0")));
        props.add(property("DG_TOTAL_SZ", Long.toString(size)));
        props.add(property("DG_USED_SZ", Long.toString(size - free)));
        props.add(property("DG_FREE_SZ", Long.toString(free)));
        props.add(property("DSM::imported", "no"));
        props.add(property("Connectivity", "yes"));
        g.properties = props.toArray(new Property[0]);

        List<StorageServer> hosts = new ArrayList<>();
        Set<String> movers = new LinkedHashSet<>();
        for (String name : list(p.get("servers"))) {
            Map<String, String> s = session.state().find(SERVERS, "name", name);
            if (s != null) {
                hosts.add(toServer(s));
                movers.addAll(movers(s));
            }
        }
        DiskGroupInfo info = new DiskGroupInfo() {};
        info.group = g;
        info.name = g.name;
        info.id = g.name;
        info.servertype = p.get("stype");
        info.master_server = session.master();
        info.hosts = hosts.toArray(new StorageServer[0]);
        info.volumes = toVolumes(vs, !current);
        List<DataMover> dms = new ArrayList<>();
        for (String m : movers) {
            DataMover dm = new DataMover() {};
            dm.name = m;
            dm.properties = new Property[0];
            dm.expansion = new ExpansionAttribute[0];
            dms.add(dm);
        }
        info.datamovers = dms.toArray(new DataMover[0]);
        info.disks = new Disk[0];
        info.expansion = new ExpansionAttribute[0];
        return info;
    }

    private DiskGroupInfo info(String pool) throws NBSLOpException {
        return toInfo(pool(pool), false);
    }

    /** Records what the storage server has now as the pool's values of the volume. */
    private void record(Map<String, String> v, String pool) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("pool", pool);
        c.put("pool_size", v.getOrDefault("size", "0"));
        c.put("pool_free", v.getOrDefault("free", "0"));
        c.put("pool_flags", v.getOrDefault("flags", "0"));
        changeVolume(v, c);
    }

    private void changeVolume(Map<String, String> v, Map<String, String> changes) {
        session.state().change(VOLUMES, "id", v.get("id"), changes, session.user());
    }

    /** The volumes of that name on the storage servers (each that has one); all must be free. */
    private List<Map<String, String>> freeVolumes(String name, List<String> servers) throws NBSLOpException {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> v : volumes("name", name)) {
            if (servers.stream().anyMatch(s -> s.equalsIgnoreCase(v.get("server")))) {
                if (!v.getOrDefault("pool", "").isEmpty()) {
                    throw fault(Faults.FAILED, "Disk volume " + name + " is already in disk pool " + v.get("pool") + ".");
                }
                found.add(v);
            }
        }
        if (found.isEmpty()) {
            throw fault(Faults.NO_ENTRY, "Disk volume " + name + " does not exist on " + String.join(", ", servers)
                + ".");
        }
        return found;
    }

    private DiskGroupInfo createPool(DiskGroup dg, List<String> servers, List<String> volumeNames)
            throws NBSLOpException {
        if (dg.name == null || dg.name.trim().isEmpty()) {
            throw fault(Faults.FAILED, "A disk pool needs a name.");
        }
        if (session.state().find(POOLS, "name", dg.name) != null) {
            throw fault(Faults.FAILED, "Disk pool " + dg.name + " already exists.");
        }
        if (servers.isEmpty() || volumeNames.isEmpty()) {
            throw fault(Faults.FAILED, "A disk pool needs a storage server and a disk volume.");
        }
        for (String s : servers) {
            server(s);
        }
        List<Map<String, String>> vs = new ArrayList<>();
        for (String name : new LinkedHashSet<>(volumeNames)) {
            vs.addAll(freeVolumes(name, servers));
        }
        Map<String, String> p = new LinkedHashMap<>();
        p.put("name", dg.name.trim());
        String stype = prop(dg.properties, "DSM::servertype");
        p.put("stype", stype == null || stype.isEmpty() ? server(servers.get(0)).get("stype") : stype);
        p.put("servers", String.join(",", servers));
        for (String[] pp : POOL_PROPERTIES) {
            String value = prop(dg.properties, pp[0]);
            p.put(pp[1], value == null ? "" : value);
        }
        p.put("state", Integer.toString(STATE_UP));
        p.put("flags", "0");
        session.state().add(POOLS, p, session.user());
        for (Map<String, String> v : vs) {
            record(v, p.get("name"));
        }
        return info(p.get("name"));
    }

    private static List<String> names(StorageServer[] servers) {
        List<String> names = new ArrayList<>();
        for (int i = 0; servers != null && i < servers.length; i++) {
            names.add(servers[i].name);
        }
        return names;
    }

    /** The storage servers of the type the media servers reach, as the disk pool wizard lists them. */
    private StorageServerInfo toServerInfo(Map<String, String> s) {
        StorageServerInfo info = new StorageServerInfo() {};
        info.name = s.get("name");
        info.host = toServer(s);
        List<String> movers = movers(s);
        info.datamovers = new EnclosureInfo[movers.size()];
        for (int i = 0; i < movers.size(); i++) {
            info.datamovers[i] = new EnclosureInfo() {};
            info.datamovers[i].name = movers.get(i);
        }
        return info;
    }

    private Map<String, String> credential(String server, String media) {
        for (Map<String, String> c : session.state().list(CREDENTIALS)) {
            if (c.get("server").equalsIgnoreCase(server) && c.get("media").equalsIgnoreCase(media)) {
                return c;
            }
        }
        return null;
    }

    private StorageServerConfigItem[] config(String table, String server) {
        List<StorageServerConfigItem> items = new ArrayList<>();
        for (Map<String, String> r : session.state().list(table)) {
            if (r.get("server").equalsIgnoreCase(server)) {
                StorageServerConfigItem item = new StorageServerConfigItem() {};
                item.name = r.get("name");
                item.value = r.getOrDefault("value", "");
                item.cdtype = (int) num(r.get("cdtype"));
                List<Property> props = new ArrayList<>();
                if ("y".equals(r.get("fixed"))) {
                    props.add(property("DSM::ConfigFixed", "y"));
                }
                if (r.get("description") != null) {
                    props.add(property("DSM::ConfigDescription", r.get("description")));
                }
                item.properties = props.toArray(new Property[0]);
                item.expansion = new ExpansionAttribute[0];
                items.add(item);
            }
        }
        return items.toArray(new StorageServerConfigItem[0]);
    }

    private Map<String, String> topologyItem(String server, String name, String value) {
        for (Map<String, String> r : session.state().list(TOPOLOGY)) {
            if (r.get("server").equalsIgnoreCase(server) && r.get("name").equalsIgnoreCase(name)
                && (value == null || value.equals(r.get("value")))) {
                return r;
            }
        }
        return null;
    }

    /** The target a PureDisk replication request of that operation names (items operation, rephostname). */
    private String repHost(StorageServerConfigItem[] items, String operation) throws NBSLOpException {
        String op = null;
        String host = null;
        for (StorageServerConfigItem item : items) {
            if ("operation".equals(item.name)) {
                op = item.value;
            } else if ("rephostname".equals(item.name)) {
                host = item.value;
            }
        }
        if (!operation.equals(op) || host == null || host.trim().isEmpty()) {
            throw fault(Faults.FAILED, "Not a " + operation + " request naming its rephostname.");
        }
        return host.trim();
    }

    /** The replication target item of the server whose tuple names that target storage server. */
    private Map<String, String> replicationTarget(String server, String target) {
        for (Map<String, String> r : session.state().list(TOPOLOGY)) {
            String[] f = r.getOrDefault("value", "").split("##");
            if (r.get("server").equalsIgnoreCase(server) && REP_TARGET.equals(r.get("name")) && f.length > 10
                && f[10].equalsIgnoreCase(target)) {
                return r;
            }
        }
        return null;
    }

    private String firstVolume(String server) {
        List<Map<String, String>> vs = volumes("server", server);
        return vs.isEmpty() ? "" : vs.get(0).get("name");
    }

    private Map<String, String> replicating(StorageServer sts) throws NBSLOpException {
        Map<String, String> s = server(sts.name);
        if ("AdvancedDisk".equals(s.get("stype"))) {
            throw fault(NOT_SUPPORTED, "Storage server " + s.get("name") + " has no replication.");
        }
        return s;
    }

    /**
     * The storage server that is to get a new volume of that name; a refusal names index, the
     * server's place among those the request sends.
     */
    private Map<String, String> newVolumeServer(String server, String name, int index) throws NBSLOpException {
        Map<String, String> s = server == null ? null : session.state().find(SERVERS, "name", server);
        if (s == null) {
            throw fault(Faults.NO_ENTRY, "Storage server " + server + " does not exist.", index);
        }
        if (name == null || name.trim().isEmpty()) {
            throw fault(Faults.FAILED, "A disk volume needs a name.", index);
        }
        for (Map<String, String> v : volumes("server", s.get("name"))) {
            if (v.get("name").equals(name)) {
                throw fault(Faults.FAILED, "Disk volume " + name + " already exists on " + server + ".", index);
            }
        }
        return s;
    }

    /**
     * The size of a new volume on the storage server: that of its largest volume, or while it has
     * none, that of the file system under its host's folder.
     */
    private long newVolumeSize(String server) {
        long size = 0;
        for (Map<String, String> v : volumes("server", server)) {
            size = Math.max(size, num(v.get("size")));
        }
        return size > 0 ? size : session.services().files().totalSpace(server);
    }

    private DiskVolume createVolume(String server, String name, long size, long flags) throws NBSLOpException {
        Map<String, String> s = newVolumeServer(server, name, 0);
        Map<String, String> v = new LinkedHashMap<>();
        v.put("id", s.get("name") + ":" + name);
        v.put("name", name);
        v.put("server", s.get("name"));
        v.put("size", Long.toString(size));
        v.put("free", Long.toString(size));
        v.put("flags", Long.toString(flags));
        session.state().add(VOLUMES, v, session.user());
        return toVolume(v, false);
    }

    // ------------------------------------------------------------------ facets

    /** The listings. */
    final class Query extends DiskServiceQueryFacetPOA {

        @Override
        public DiskArrayCredentialInfo[] getAllDiskArrayCredentials() {
            List<DiskArrayCredentialInfo> out = new ArrayList<>();
            for (Map<String, String> r : session.state().list(ARRAYS)) {
                DiskArrayCredentialInfo c = new DiskArrayCredentialInfo() {};
                c.appServerName = r.get("name");
                c.subTypeName = r.getOrDefault("subtype", "");
                c.displayName = r.getOrDefault("display", "");
                c.userName = r.getOrDefault("user", "");
                c.port = (int) num(r.get("port"));
                out.add(c);
            }
            return out.toArray(new DiskArrayCredentialInfo[0]);
        }

        @Override
        public DiskArrayTypeInfo[] getAllDiskArrayTypes() {
            List<DiskArrayTypeInfo> out = new ArrayList<>();
            for (Map<String, String> r : session.state().list(ARRAY_TYPES)) {
                DiskArrayTypeInfo t = new DiskArrayTypeInfo() {};
                t.subTypeName = r.get("subtype");
                t.displayName = r.getOrDefault("display", "");
                out.add(t);
            }
            return out.toArray(new DiskArrayTypeInfo[0]);
        }

        @Override
        public DiskGroupInfo[] getAllNBDiskGroupInfoList() {
            List<DiskGroupInfo> out = new ArrayList<>();
            for (Map<String, String> p : session.state().list(POOLS)) {
                out.add(toInfo(p, false));
            }
            return out.toArray(new DiskGroupInfo[0]);
        }

        /** The master and media servers that can serve as storage servers, with their OS type. */
        @Override
        public StorageServerMcInfo[] getArrayDiskStorageServerList() {
            List<StorageServerMcInfo> out = new ArrayList<>();
            for (Map<String, String> h : mediaServers()) {
                StorageServerMcInfo m = new StorageServerMcInfo() {};
                m.ssName = h.get("name");
                m.stsOS = h.getOrDefault("os", "").toLowerCase().startsWith("win") ? 11 : 16;
                out.add(m);
            }
            return out.toArray(new StorageServerMcInfo[0]);
        }

        /** The volumes of the storage server that no disk pool holds yet. */
        @Override
        public DiskVolume[] getDiskVolumeList(StorageServer sts) throws NBSLOpException {
            return getDiskVolumeListBySTServers(new StorageServer[] {sts});
        }

        @Override
        public DiskVolume[] getDiskVolumeListBySTServers(StorageServer[] servers) throws NBSLOpException {
            List<Map<String, String>> free = new ArrayList<>();
            for (String name : names(servers)) {
                for (Map<String, String> v : volumes("server", server(name).get("name"))) {
                    if (v.getOrDefault("pool", "").isEmpty()) {
                        free.add(v);
                    }
                }
            }
            return toVolumes(free, false);
        }

        @Override
        public DiskGroupInfo getNBDiskGroupInfo(DiskGroup dg) throws NBSLOpException {
            return info(dg.name);
        }

        /** The storage servers of the pool's type that a pool may use. */
        @Override
        public DiskGroupInfo getPotentialDiskGroupInfo(DiskGroup dg) throws NBSLOpException {
            DiskGroupInfo info = info(dg.name);
            List<StorageServer> hosts = new ArrayList<>();
            for (Map<String, String> s : session.state().list(SERVERS)) {
                if (s.getOrDefault("stype", "").equals(info.servertype)) {
                    hosts.add(toServer(s));
                }
            }
            info.hosts = hosts.toArray(new StorageServer[0]);
            return info;
        }

        /**
         * unique: the pool's volumes whose flags are unchanged on their storage server; latest:
         * the others, as their storage server has them now (flag 1: replication properties changed),
         * then the volumes of the pool's storage servers that no pool holds yet, to be added.
         */
        @Override
        public void getRefreshedDiskVolumeList(DiskGroup dg, DiskVolumeSeqHolder unique, DiskVolumeSeqHolder latest,
                IntHolder flags) throws NBSLOpException {
            Map<String, String> p = pool(dg.name);
            List<Map<String, String>> same = new ArrayList<>();
            List<Map<String, String>> changed = new ArrayList<>();
            for (Map<String, String> v : volumes("pool", dg.name)) {
                (v.getOrDefault("flags", "0").equals(v.getOrDefault("pool_flags", "0")) ? same : changed).add(v);
            }
            flags.value = changed.isEmpty() ? 0 : 1;
            List<Map<String, String>> now = new ArrayList<>(changed);
            for (String server : list(p.get("servers"))) {
                for (Map<String, String> v : volumes("server", server)) {
                    if (v.getOrDefault("pool", "").isEmpty()) {
                        now.add(v);
                    }
                }
            }
            unique.value = toVolumes(same, true);
            latest.value = toVolumes(now, false);
        }

        @Override
        public StorageServerConfigItem[] getReplicationTopology(StorageServer sts, String type) throws NBSLOpException {
            return config(TOPOLOGY, replicating(sts).get("name"));
        }

        /** The pool's capacity as its volumes have it now (nothing is recorded). */
        @Override
        public DiskGroupInfo getSANDiskGroupInfo(DiskGroup dg) throws NBSLOpException {
            return toInfo(pool(dg.name), true);
        }

        @Override
        public STSCredentialInfo[] getSTSCredential(StorageServer sts) throws NBSLOpException {
            Map<String, String> s = server(sts.name);
            List<STSCredentialInfo> out = new ArrayList<>();
            for (Map<String, String> c : session.state().list(CREDENTIALS)) {
                if (c.get("server").equalsIgnoreCase(s.get("name"))) {
                    STSCredentialInfo info = new STSCredentialInfo() {};
                    info.mediaServer = c.get("media");
                    info.userId = c.getOrDefault("user", "");
                    info.encryptedPassword = "";
                    info.passwordKey = c.getOrDefault("key", "");
                    out.add(info);
                }
            }
            return out.toArray(new STSCredentialInfo[0]);
        }

        @Override
        public String getSharedDiskGlobalAttribute(String name) throws NBSLOpException {
            Map<String, String> a = session.state().find(GLOBALS, "name", name);
            if (a == null) {
                throw fault(Faults.NO_ENTRY, "The global attribute " + name + " is not set.");
            }
            return a.getOrDefault("value", "");
        }

        @Override
        public StorageServerConfigItem[] getStorageServerConfig(StorageServer sts) throws NBSLOpException {
            return config(CONFIG, server(sts.name).get("name"));
        }

        @Override
        public StorageServerInfo[] getOpenStorageServersList() {
            List<StorageServerInfo> out = new ArrayList<>();
            for (Map<String, String> s : session.state().list(SERVERS)) {
                out.add(toServerInfo(s));
            }
            return out.toArray(new StorageServerInfo[0]);
        }
    }

    /** Disk pools, volumes, storage servers, their credentials, properties and replication. */
    final class Modify extends DiskServiceModifiableFacetPOA {

        @Override
        public void addDiskVolumes(DiskGroup dg, DiskVolume[] vols) throws NBSLOpException {
            Map<String, String> p = pool(dg.name);
            List<Map<String, String>> vs = new ArrayList<>();
            Set<String> names = new LinkedHashSet<>();
            for (DiskVolume v : vols) {
                names.add(v.name);
            }
            for (String name : names) {
                vs.addAll(freeVolumes(name, list(p.get("servers"))));
            }
            for (Map<String, String> v : vs) {
                record(v, p.get("name"));
            }
        }

        /**
         * A set-replication request: the server replicates to the storage server its rephostname
         * names, one of this master or of a master it trusts.
         */
        @Override
        public void addReplicationTarget(StorageServer sts, StorageServerConfigItem[] items) throws NBSLOpException {
            String server = replicating(sts).get("name");
            String host = repHost(items, "set-replication");
            Map<String, String> target = session.state().find(SERVERS, "name", host);
            target = target != null ? target : InterDomainManagerServant.remoteServer(session.state(), host);
            String name = (target != null ? target : server(host)).get("name");
            String master = target.getOrDefault("master", session.master());
            String volume = target.containsKey("master") ? list(target.get("volumes")).get(0) : firstVolume(name);
            if (replicationTarget(server, name) != null) {
                throw fault(Faults.FAILED, "The replication target is already set on " + server + ": " + name);
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("id", server + "/" + REP_TARGET + "/" + name);
            r.put("server", server);
            r.put("name", REP_TARGET);
            r.put("value", firstVolume(server) + "##" + volume + "##".repeat(7) + master + "##" + target.get("stype")
                + "##" + name);
            session.state().add(TOPOLOGY, r, session.user());
        }

        @Override
        public void addSTSCredential(StorageServer sts, String user, String password, String key, String media)
                throws NBSLOpException {
            String server = server(sts.name).get("name");
            String host = mediaServer(media);
            if (user == null || user.trim().isEmpty()) {
                throw fault(Faults.FAILED, "The credentials need a user name.");
            }
            if (credential(server, host) != null) {
                throw fault(Faults.FAILED, "Media server " + host + " already has credentials for " + server + ".");
            }
            Map<String, String> c = new LinkedHashMap<>();
            c.put("id", server + "/" + host);
            c.put("server", server);
            c.put("media", host);
            c.put("user", user);
            c.put("key", key == null ? "" : key);
            session.state().add(CREDENTIALS, c, session.user());
        }

        /** Adds a storage server to a disk pool of its type. */
        @Override
        public void addStorageServer(DiskGroup dg, StorageServer sts) throws NBSLOpException {
            Map<String, String> p = pool(dg.name);
            Map<String, String> s = server(sts.name);
            if (!s.getOrDefault("stype", "").equals(p.get("stype"))) {
                throw fault(Faults.FAILED, "Storage server " + s.get("name") + " is not of the disk pool's type "
                    + p.get("stype") + ".");
            }
            List<String> servers = list(p.get("servers"));
            if (servers.stream().anyMatch(n -> n.equalsIgnoreCase(s.get("name")))) {
                throw fault(Faults.FAILED, "Storage server " + s.get("name") + " is already in disk pool " + dg.name + ".");
            }
            servers.add(s.get("name"));
            session.state().change(POOLS, "name", p.get("name"), Map.of("servers", String.join(",", servers)),
                    session.user());
        }

        @Override
        public DiskGroupInfo createDiskGroupBySTServers(DiskGroup dg, StorageServer[] servers, String[] volumeNames)
                throws NBSLOpException {
            return createPool(dg, names(servers), volumeNames == null ? List.of() : List.of(volumeNames));
        }

        @Override
        public DiskGroupInfo createDiskGroupWithFullDiskVolume(DiskGroup dg, StorageServer server, DiskVolume[] vols)
                throws NBSLOpException {
            List<String> names = new ArrayList<>();
            for (DiskVolume v : vols) {
                names.add(v.name);
            }
            return createPool(dg, List.of(server.name), names);
        }

        @Override
        public DiskVolume createDiskVolume(DiskVolumeCreationInfo info) throws NBSLOpException {
            return createVolume(info.storageServer, info.diskVolume, 0, 0);
        }

        @Override
        public DiskVolume createDiskVolumeEx(DiskVolumeCreationInfo info, DiskVolume volume) throws NBSLOpException {
            return createVolume(info.storageServer, info.diskVolume, volume == null ? 0 : volume.size,
                    volume == null ? 0 : num(prop(volume.properties, "DSM::flags")));
        }

        /**
         * A volume of that name (the Add New Volume dialog's) on each storage server, sized by what
         * the server holds; when one server refuses it, none gets it.
         */
        @Override
        public DiskVolume[] createDiskVolumeForSTS(String name, StorageServer[] servers) throws NBSLOpException {
            for (int i = 0; i < servers.length; i++) {
                newVolumeServer(servers[i].name, name, i);
            }
            DiskVolume[] out = new DiskVolume[servers.length];
            for (int i = 0; i < servers.length; i++) {
                String server = server(servers[i].name).get("name");
                out[i] = createVolume(server, name, newVolumeSize(server), 0);
            }
            return out;
        }

        /** A new storage server; DSM::mediaServer names the media server that reaches it. */
        @Override
        public StorageServer createStorageServer(StorageServer sts) throws NBSLOpException {
            if (sts.name == null || sts.name.trim().isEmpty()) {
                throw fault(Faults.FAILED, "A storage server needs a name.");
            }
            Map<String, String> old = session.state().find(SERVERS, "name", sts.name.trim());
            if (old != null) {
                if (has(sts.properties, "DSM::StorageServerMustNotExist")) {
                    throw fault(Faults.FAILED, "Storage server " + sts.name + " already exists.");
                }
                return toServer(old);
            }
            String media = prop(sts.properties, "DSM::mediaServer");
            mediaServer(media);
            if ("AdvancedDisk".equals(sts.servertype)) {
                mediaServer(sts.name.trim());
            }
            Map<String, String> s = new LinkedHashMap<>();
            s.put("name", sts.name.trim());
            s.put("stype", sts.servertype);
            s.put("type", "AdvancedDisk".equals(sts.servertype) ? "5" : "PureDisk".equals(sts.servertype) ? "6" : "7");
            s.put("flags_ext", "0");
            s.put("subtype", "6");
            session.state().add(SERVERS, s, session.user());
            for (Map<String, String> t : session.state().list(TYPE_CONFIG)) {
                if (sts.servertype != null && sts.servertype.startsWith(t.get("prefix"))) {
                    Map<String, String> r = new LinkedHashMap<>(t);
                    r.remove("prefix");
                    r.put("id", s.get("name") + "/" + t.get("name"));
                    r.put("server", s.get("name"));
                    session.state().add(CONFIG, r, session.user());
                }
            }
            return toServer(s);
        }

        /** Deletes the disk pool; its volumes are free again. A pool a storage unit uses stays. */
        @Override
        public void deleteDiskGroup(DiskGroup dg, DbMode mode) throws NBSLOpException {
            Map<String, String> p = pool(dg.name);
            Map<String, String> stu = session.state().find("storage_units", "disk_pool", p.get("name"));
            if (stu != null) {
                throw fault(Faults.FAILED, "Disk pool " + p.get("name") + " is used by storage unit " + stu.get("label")
                    + ".");
            }
            for (Map<String, String> v : volumes("pool", p.get("name"))) {
                Map<String, String> c = new LinkedHashMap<>();
                c.put("pool", null);
                c.put("pool_size", null);
                c.put("pool_free", null);
                c.put("pool_flags", null);
                changeVolume(v, c);
            }
            session.state().delete(POOLS, "name", p.get("name"), session.user());
        }

        /** A delete-replication request: the server no longer replicates to the one its rephostname names. */
        @Override
        public void deleteReplicationTarget(StorageServer sts, StorageServerConfigItem[] items) throws NBSLOpException {
            String server = replicating(sts).get("name");
            String target = repHost(items, "delete-replication");
            Map<String, String> r = replicationTarget(server, target);
            if (r == null) {
                throw fault(Faults.NO_ENTRY, "No such replication target on " + server + ": " + target);
            }
            session.state().delete(TOPOLOGY, "id", r.get("id"), session.user());
        }

        /** Takes a storage server out of a disk pool; the last one stays. */
        @Override
        public void deleteStorageServer(DiskGroup dg, StorageServer sts) throws NBSLOpException {
            Map<String, String> p = pool(dg.name);
            List<String> servers = list(p.get("servers"));
            if (!servers.removeIf(n -> n.equalsIgnoreCase(sts.name))) {
                throw fault(Faults.NO_ENTRY, "Storage server " + sts.name + " is not in disk pool " + dg.name + ".");
            }
            if (servers.isEmpty()) {
                throw fault(Faults.FAILED, "Disk pool " + dg.name + " needs a storage server.");
            }
            session.state().change(POOLS, "name", p.get("name"), Map.of("servers", String.join(",", servers)),
                    session.user());
        }

        /** Records the capacity the pool's volumes have now. */
        @Override
        public DiskGroupInfo inventoryDiskGroup(DiskGroup dg) throws NBSLOpException {
            Map<String, String> p = pool(dg.name);
            for (Map<String, String> v : volumes("pool", p.get("name"))) {
                Map<String, String> c = new LinkedHashMap<>();
                c.put("pool_size", v.getOrDefault("size", "0"));
                c.put("pool_free", v.getOrDefault("free", "0"));
                changeVolume(v, c);
            }
            return info(p.get("name"));
        }

        @Override
        public void removeSTSCredential(StorageServer sts, String user, String media) throws NBSLOpException {
            String server = server(sts.name).get("name");
            Map<String, String> c = credential(server, media);
            if (c == null) {
                throw fault(Faults.NO_ENTRY, "Media server " + media + " has no credentials for " + server + ".");
            }
            session.state().delete(CREDENTIALS, "id", c.get("id"), session.user());
        }

        /** Deletes the storage server with its credentials, properties and volumes; not when a pool uses it. */
        @Override
        public void removeStorageServer(StorageServer sts) throws NBSLOpException {
            String server = server(sts.name).get("name");
            for (Map<String, String> p : session.state().list(POOLS)) {
                if (list(p.get("servers")).stream().anyMatch(n -> n.equalsIgnoreCase(server))) {
                    throw fault(Faults.FAILED, "Storage server " + server + " is used by disk pool " + p.get("name") + ".");
                }
            }
            for (String[] t : new String[][] {{CREDENTIALS, "id"}, {CONFIG, "id"}, {TOPOLOGY, "id"}, {VOLUMES, "id"}}) {
                for (Map<String, String> r : session.state().list(t[0])) {
                    if (server.equalsIgnoreCase(r.get("server"))) {
                        session.state().delete(t[0], t[1], r.get(t[1]), session.user());
                    }
                }
            }
            session.state().delete(SERVERS, "name", server, session.user());
        }

        @Override
        public void setSharedDiskGlobalAttribute(String name, String value) {
            if (!session.state().change(GLOBALS, "name", name, Map.of("value", value), session.user())) {
                Map<String, String> a = new LinkedHashMap<>();
                a.put("name", name);
                a.put("value", value);
                session.state().add(GLOBALS, a, session.user());
            }
        }

        /**
         * Sets the properties; a read-only one is refused and nothing is changed. A new child
         * account name makes its volume first. The key management server of a cloud server is
         * also the cloud setting of the media servers that reach it.
         */
        @Override
        public StorageServerConfigItem[] setStorageServerConfig(StorageServer sts, StorageServerConfigItem[] items)
                throws NBSLOpException {
            String server = server(sts.name).get("name");
            Map<String, Map<String, String>> rows = new LinkedHashMap<>();
            for (Map<String, String> r : session.state().list(CONFIG)) {
                if (r.get("server").equalsIgnoreCase(server)) {
                    rows.put(r.get("name"), r);
                }
            }
            for (StorageServerConfigItem item : items) {
                Map<String, String> r = rows.get(item.name);
                if (r != null && "y".equals(r.get("fixed")) && !r.getOrDefault("value", "").equals(item.value)) {
                    throw fault(Faults.FAILED, "The property " + item.name + " of " + server + " cannot be changed.");
                }
            }
            String child = null;
            long childSize = 0;
            for (StorageServerConfigItem item : items) {
                String value = item.value == null ? "" : item.value;
                if (item.name.endsWith("CHILD_ACCOUNT_NAME") && !value.isEmpty()
                        && (!rows.containsKey(item.name) || !value.equals(rows.get(item.name).get("value")))) {
                    child = value;
                } else if (item.name.endsWith("CHILD_ACCOUNT_SIZE")) {
                    childSize = Math.max(0, num(value));
                }
            }
            if (child != null) {
                createVolume(server, child, childSize, 0);
            }
            for (StorageServerConfigItem item : items) {
                String value = item.value == null ? "" : item.value;
                if (rows.containsKey(item.name)) {
                    session.state().change(CONFIG, "id", rows.get(item.name).get("id"), Map.of("value", value),
                            session.user());
                } else {
                    Map<String, String> r = new LinkedHashMap<>();
                    r.put("id", server + "/" + item.name);
                    r.put("server", server);
                    r.put("name", item.name);
                    r.put("value", value);
                    r.put("cdtype", Integer.toString(item.cdtype));
                    session.state().add(CONFIG, r, session.user());
                }
                if (KMS_SERVER.equals(item.name)) {
                    for (String media : movers(server(server))) {
                        CloudManagerServant.setGlobal(session, media, item.name, value);
                    }
                }
            }
            return config(CONFIG, server);
        }

        /** Records what the pool's volumes have now (flags included). */
        @Override
        public DiskGroupInfo updateDiskVolume(DiskGroupInfo dgInfo) throws NBSLOpException {
            Map<String, String> p = pool(dgInfo.name);
            for (Map<String, String> v : volumes("pool", p.get("name"))) {
                record(v, p.get("name"));
            }
            return info(p.get("name"));
        }

        /** Changes the properties sent; with p1 the volumes' replication flags are recorded too. */
        @Override
        public DiskGroupInfo updateNBDiskGroup(DiskGroup dg, boolean replication) throws NBSLOpException {
            Map<String, String> p = pool(dg.name);
            Map<String, String> changes = new LinkedHashMap<>();
            for (String[] pp : POOL_PROPERTIES) {
                String value = prop(dg.properties, pp[0]);
                if (value != null) {
                    changes.put(pp[1], value);
                }
            }
            long low = num(changes.getOrDefault("low", p.get("low")));
            long high = num(changes.getOrDefault("high", p.get("high")));
            if (!"PureDisk".equals(p.get("stype")) && changes.containsKey("high") && low >= high) {
                throw fault(Faults.FAILED, "The low water mark must be below the high water mark.");
            }
            session.state().change(POOLS, "name", p.get("name"), changes, session.user());
            if (replication) {
                for (Map<String, String> v : volumes("pool", p.get("name"))) {
                    changeVolume(v, Map.of("pool_flags", v.getOrDefault("flags", "0")));
                }
            }
            return info(p.get("name"));
        }

        @Override
        public StorageServerConfigItem[] updateReplicationTopology(StorageServer sts, StorageServerConfigItem[] items)
                throws NBSLOpException {
            String server = replicating(sts).get("name");
            for (StorageServerConfigItem item : items) {
                Map<String, String> r = topologyItem(server, item.name, null);
                if (r == null) {
                    throw fault(Faults.NO_ENTRY, "No replication target " + item.name + " on " + server + ".");
                }
                session.state().change(TOPOLOGY, "id", r.get("id"), Map.of("value", item.value), session.user());
            }
            return config(TOPOLOGY, server);
        }

        @Override
        public void updateSTSCredential(StorageServer sts, String user, String password, String key, String media)
                throws NBSLOpException {
            String server = server(sts.name).get("name");
            Map<String, String> c = credential(server, media);
            if (c == null) {
                throw fault(Faults.NO_ENTRY, "Media server " + media + " has no credentials for " + server + ".");
            }
            if (user == null || user.trim().isEmpty()) {
                throw fault(Faults.FAILED, "The credentials need a user name.");
            }
            session.state().change(CREDENTIALS, "id", c.get("id"), Map.of("user", user, "key", key == null ? "" : key),
                    session.user());
        }

        /** Refreshes the storage server's record: it must exist. */
        @Override
        public void updateStorageServer(StorageServer sts) throws NBSLOpException {
            server(sts.name);
        }
    }

    /** Disk pools up and down. */
    final class Control extends DiskServiceControlFacetPOA {

        @Override
        public void downDiskGroup(DiskGroup dg) throws NBSLOpException {
            state(dg, STATE_DOWN);
        }

        @Override
        public void upDiskGroup(DiskGroup dg) throws NBSLOpException {
            state(dg, STATE_UP);
        }

        private void state(DiskGroup dg, int state) throws NBSLOpException {
            session.state().change(POOLS, "name", pool(dg.name).get("name"), Map.of("state", Integer.toString(state)),
                    session.user());
        }
    }
}
