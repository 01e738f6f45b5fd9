/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Invocation;
import vrts.nbu.admin.bmr.db.CONFIG_TYPE;

/**
 * {@code bmrconfig}: changes a client configuration in the BMR database.
 * <pre>
 *   bmrconfig -operation change|add|delete|map|clearAll -resource R -name N [-manager M]
 *             -client C -configuration CFG [-attributes "key=value" ...] [-force]
 *   bmrconfig -operation initialize -resource disk|network|device|driver -client C
 *             -configuration CFG [-sourceclient SC -sourceconfiguration S]
 *   bmrconfig -operation verify -client C -configuration CFG
 * </pre>
 * The resource is the row of the configuration's tree whose table fits R (and M) and whose name
 * (or address) is N. An attribute sets the column of the same name, or the column its alias names
 * (newname, cpu, memory, address, interface, ...); attributes that name no column are directions
 * (maplevel, force, ...). {@code map} copies a resource of the configuration the edited one was
 * copied from into it, marked as mapped from the original and onto the disk a {@code disk=}
 * attribute names (a disk mapped onto a disk gives that disk its layout; a Linux volume group is
 * built on the {@code physicalvolume=} volumes that add made, and a Linux logical volume's
 * extents are laid on those it names), or with
 * {@code listdisks=true} / {@code listlayouts=true} prints the disks or layouts it could be
 * mapped to. {@code clearAll} takes off a disk what lies on it (see {@link #layout}).
 */
final class BmrConfigs {

    /**
     * Resource name to the tables that hold it: a table's name, or * and the ending of the names.
     */
    private static final Map<String, List<String>> RESOURCES = Map.ofEntries(
            Map.entry("disk", List.of("*Disk")), Map.entry("nativedisk", List.of("SolarisNativeDisk")),
            Map.entry("volume", List.of("*Volume")), Map.entry("logicalvolume", List.of("*LogicalVolume")),
            Map.entry("logicaldrive", List.of("WindowsVolume")), Map.entry("metadb", List.of("SvmVolume")),
            Map.entry("volumegroup", List.of("*VolumeGroup")), Map.entry("diskgroup", List.of("*DiskGroup")),
            Map.entry("diskset", List.of("SvmDiskSet")),
            Map.entry("physicalvolume", List.of("*PhysicalVolume")),
            Map.entry("partition", List.of("LinuxPartition", "HpuxPhysicalVolumePartition")),
            Map.entry("nativepart", List.of("SolarisNativePartition")),
            Map.entry("slice", List.of("SolarisSlice")), Map.entry("hotsparepool", List.of("SvmHotSparePool")),
            Map.entry("filesystem", List.of("*FileSystem")),
            Map.entry("multidevice", List.of("LinuxMultiDevice")),
            Map.entry("zfsfilesystem", List.of("ZfsFileSystem")), Map.entry("zfsvolume", List.of("ZfsVolume")),
            Map.entry("zfsstoragepool", List.of("ZfsStoragePool")),
            Map.entry("nic", List.of("NetworkInterface")), Map.entry("ip", List.of("NetworkIdentity")),
            Map.entry("host", List.of("HostList")), Map.entry("gateway", List.of("Gateway")),
            Map.entry("system", List.of("System")), Map.entry("esm", List.of("Esm")),
            Map.entry("license", List.of("ConfigKey")), Map.entry("driver", List.of("ConfigPackage")),
            Map.entry("hotfix", List.of("ConfigPackage")), Map.entry("device", List.of("WindowsDevice")));

    /** Volume manager to the beginnings of its tables. */
    private static final Map<String, List<String>> MANAGERS = Map.of(
            "native", List.of("Solaris", "Linux"), "lvm", List.of("Aix", "Linux", "Hpux"),
            "ldm", List.of("Windows", "Hpux"), "vxvm", List.of("Vxvm"), "sfw", List.of("Sfw"),
            "svm", List.of("Svm"), "zfs", List.of("Zfs"));

    /** Attribute names that set a column of another name. */
    private static final Map<String, List<String>> ALIASES = Map.ofEntries(
            Map.entry("newname", List.of("Name", "IpAddress")), Map.entry("cpu", List.of("NumberOfCPUs")),
            Map.entry("memory", List.of("TotalPhysicalMemorySize")), Map.entry("address", List.of("IPAddress")),
            Map.entry("mac", List.of("MacAddress")), Map.entry("dhcp", List.of("DhcpEnabled")),
            Map.entry("network", List.of("DestNetwork")), Map.entry("netmask", List.of("Netmask", "DestNetmask")),
            Map.entry("newrole", List.of("Role")), Map.entry("layout", List.of("Layout")),
            Map.entry("key", List.of("KeyValue")));

    /** The console's words for a layout to the names it reads layouts by (VOLUME_LAYOUT). */
    private static final Map<String, String> LAYOUTS = Map.of(
            "concatenated", "concat", "striped", "stripe", "concatenated_mirror", "concat-mirror",
            "mirroredconcatenated", "mirror-concat", "mirrored_stripe", "mirror-stripe",
            "mirroredstripe", "mirror-stripe", "striped_mirror", "stripe-mirror");

    /** The console's words for a licence key's product to the names it reads them by (PRODUCT_TYPE). */
    private static final Map<String, String> PRODUCTS = Map.of("vxvm", "volumemanager", "vxfs", "filesystem");

    /** What initialize replaces; disk is every table of the tree outside these. */
    private static final Map<String, Set<String>> PARTS = Map.of(
            "network", Set.of("NetworkInterface", "NetworkIdentity", "Gateway",
                    "WindowsDNSToNetworkInterface"),
            "device", Set.of("WindowsDevice", "WindowsDeviceToDeviceIds"),
            "driver", Set.of("ConfigPackage"));
    private static final Set<String> NOT_DISK = Set.of("Config", "ConfigEditSession", "System",
            "WindowsSystem", "Network", "NetworkInterface", "NetworkIdentity", "Gateway",
            "WindowsDNSToNetworkInterface", "HostList", "Esm", "EsmConf", "ConfigKey",
            "ConfigPackage", "WindowsDevice", "WindowsDeviceToDeviceIds", "VolumeInfo");

    private final Invocation inv;
    private final BmrDatabase db;
    private String configId;

    BmrConfigs(Invocation inv) {
        this.inv = inv;
        db = new BmrDatabase(inv);
    }

    int run() {
        String client = inv.value("-client");
        String name = inv.value("-configuration");
        configId = configId(client, name);
        if (configId == null) {
            return BmrCommands.fail(inv, 1, "Configuration " + name + " of client " + client
                    + " does not exist.");
        }
        String operation = String.valueOf(inv.value("-operation")).trim();
        switch (operation) {
        case "verify":
            return verify(client, name);
        case "initialize":
            return initialize(client);
        case "change":
        case "add":
        case "delete":
        case "map":
        case "clearAll":
            break;
        default:
            return BmrCommands.fail(inv, 1, "Unknown operation " + operation + ".");
        }
        String resource = String.valueOf(inv.value("-resource")).trim();
        if (!RESOURCES.containsKey(resource)) {
            return BmrCommands.fail(inv, 1, "Unknown resource " + resource + ".");
        }
        String resourceName = inv.value("-name");
        List<String[]> attributes = attributes();
        Map<String, List<Map<String, String>>> tree = db.tree(configId);
        switch (operation) {
        case "add":
            return add(tree, resource, resourceName, attributes);
        case "map":
            if (!Set.of("nic", "ip", "host", "gateway", "system", "esm").contains(resource)) {
                return map(tree, resource, resourceName, attributes);
            }
            // mapping a network resource or the system sets its values in the configuration
        default:
            String[] row = locate(tree, resource, resourceName);
            if (row == null) {
                return BmrCommands.fail(inv, 1, "There is no " + resource + " " + resourceName
                        + " in configuration " + name + ".");
            }
            if (operation.equals("delete")) {
                String group = BmrDatabase.get(db.byId(row[0], row[1]), "LinuxVolumeGroupId");
                db.delete(subtree(tree, row[0], row[1]));
                if (row[0].equals("LinuxLogicalVolume")) {
                    count(group);
                }
            } else if (operation.equals("clearAll")) {
                Map<String, List<Map<String, String>>> on = layout(tree, row[0], row[1]);
                on.get(row[0]).removeIf(r -> row[1].equals(BmrDatabase.get(r, "Id")));
                db.delete(on);
                if (BmrDatabase.column(db.byId(row[0], row[1]), "MappedFromId") != null) {
                    db.update(row[0], row[1], Map.of("MappedFromId", "0"));
                }
            } else {
                apply(tree, row[0], row[1], resource, resourceName, attributes);
            }
            return 0;
        }
    }

    private String configId(String client, String name) {
        for (Map<String, String> c : db.rows("Config")) {
            if (name != null && name.equals(BmrDatabase.get(c, "Name"))
                    && client != null && client.equalsIgnoreCase(BmrDatabase.get(c, "ClientName"))) {
                return BmrDatabase.get(c, "Id");
            }
        }
        return null;
    }

    /** The words after -attributes up to the next option, split at the first '='. */
    private List<String[]> attributes() {
        List<String[]> out = new ArrayList<>();
        List<String> args = inv.args();
        int i = args.indexOf("-attributes");
        for (i++; i > 0 && i < args.size() && !args.get(i).startsWith("-"); i++) {
            int eq = args.get(i).indexOf('=');
            if (eq > 0) {
                out.add(new String[] {args.get(i).substring(0, eq).trim().toLowerCase(),
                    args.get(i).substring(eq + 1).trim()});
            }
        }
        return out;
    }

    private static String value(List<String[]> attributes, String key) {
        for (String[] a : attributes) {
            if (a[0].equals(key)) {
                return a[1];
            }
        }
        return null;
    }

    /**
     * The tables among the candidates that hold a resource (of the -manager's tables, if given);
     * a table that links two others (XToY) holds none.
     */
    private List<String> tables(Iterable<String> candidates, String resource) {
        List<String> prefixes = MANAGERS.get(String.valueOf(inv.value("-manager")).trim());
        List<String> out = new ArrayList<>();
        for (String t : candidates) {
            for (String p : RESOURCES.get(resource)) {
                if (p.startsWith("*") ? t.endsWith(p.substring(1)) && !t.matches(".*[a-z]To[A-Z].*")
                        && (prefixes == null || prefixes.stream().anyMatch(t::startsWith))
                        : t.equals(p)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** The table and Id of the resource in a tree, or null. */
    private String[] locate(Map<String, List<Map<String, String>>> tree, String resource,
            String name) {
        if (resource.equals("esm") || resource.equals("system")) {
            // both are the configuration's own; for esm, -name is the client's new name
            for (String t : tables(tree.keySet(), resource)) {
                return new String[] {t, BmrDatabase.get(tree.get(t).get(0), "Id")};
            }
            return null;
        }
        for (String t : tables(tree.keySet(), resource)) {
            for (Map<String, String> r : tree.get(t)) {
                if (named(r, name)) {
                    return new String[] {t, BmrDatabase.get(r, "Id")};
                }
            }
        }
        return null;
    }

    /**
     * A row's name: its Name (a licence key's value), or its address, or for a package in a
     * configuration "Driver" + Id.
     */
    private static boolean named(Map<String, String> r, String name) {
        if (name == null) {
            return false;
        }
        if (name.equals(BmrDatabase.get(r, "Name")) || name.equals(BmrDatabase.get(r, "KeyValue"))) {
            return true;
        }
        if (("Driver" + BmrDatabase.get(r, "PackageId")).equals(name)) {
            return true;
        }
        for (String c : new String[] {"IPAddress", "IpAddress"}) {
            String v = BmrDatabase.get(r, c);
            if (v != null && v.equals(address(name))) {
                return true;
            }
        }
        return false;
    }

    /** A dotted address as the number it is kept as; other text unchanged. */
    private static String address(String value) {
        if (!value.matches("\\d+\\.\\d+\\.\\d+\\.\\d+")) {
            return value;
        }
        long n = 0;
        for (String part : value.split("\\.")) {
            n = n * 256 + Long.parseLong(part);
        }
        return String.valueOf(n);
    }

    /** Sets the columns the attributes name on a row. */
    private void apply(Map<String, List<Map<String, String>>> tree, String table, String id,
            String resource, String name, List<String[]> attributes) {
        Map<String, String> row = db.byId(table, id);
        if (resource.equals("nic") && "true".equalsIgnoreCase(value(attributes, "clearall"))) {
            for (Map<String, String> r : tree.getOrDefault("NetworkIdentity", List.of())) {
                if (id.equals(BmrDatabase.get(r, "NetworkInterfaceId"))) {
                    db.delete("NetworkIdentity", BmrDatabase.get(r, "Id"));
                }
            }
        }
        Map<String, String> changes = changes(tree, row, attributes);
        if (resource.equals("esm")) {
            changes.put("NodeName", name);
        }
        if (!changes.isEmpty()) {
            db.update(table, id, changes);
        }
        if (table.equals("System") && tree.containsKey("WindowsSystem")) {
            db.update("WindowsSystem", BmrDatabase.get(tree.get("WindowsSystem").get(0), "Id"),
                    changes(tree, tree.get("WindowsSystem").get(0), attributes));
        }
    }

    /** The column values the attributes give a row (of its table's columns). */
    private static Map<String, String> changes(Map<String, List<Map<String, String>>> tree,
            Map<String, String> row, List<String[]> attributes) {
        Map<String, String> changes = new LinkedHashMap<>();
        for (String[] a : attributes) {
            String column = BmrDatabase.column(row, a[0]);
            for (String alias : ALIASES.getOrDefault(a[0], List.of())) {
                column = column != null ? column : BmrDatabase.column(row, alias);
            }
            if (column == null && Set.of("interface", "nicname", "newnicname").contains(a[0])) {
                String nic = BmrDatabase.column(row, "NetworkInterfaceId");
                for (Map<String, String> n : tree.getOrDefault("NetworkInterface", List.of())) {
                    if (nic != null && a[1].equals(BmrDatabase.get(n, "Name"))) {
                        changes.put(nic, BmrDatabase.get(n, "Id"));
                    }
                }
            } else if (column != null && !column.equalsIgnoreCase("Id")) {
                String v = a[1].equalsIgnoreCase("true") ? "1"
                        : a[1].equalsIgnoreCase("false") ? "0" : address(a[1]);
                changes.put(column, column.equals("Layout") ? LAYOUTS.getOrDefault(v, v)
                        : column.equals("Product") ? PRODUCTS.getOrDefault(v, v) : v);
            }
        }
        return changes;
    }

    /**
     * A row and every row of the tree that points at it, directly or through another, with what
     * their links (the XToY tables) join them to: a volume brings its file system.
     */
    private static Map<String, List<Map<String, String>>> subtree(
            Map<String, List<Map<String, String>>> tree, String table, String id) {
        Map<String, List<Map<String, String>>> out = new LinkedHashMap<>();
        Map<String, Set<String>> ids = new HashMap<>();
        ids.put(table, new HashSet<>(Set.of(id)));
        for (Map<String, String> r : tree.get(table)) {
            if (id.equals(BmrDatabase.get(r, "Id"))) {
                out.put(table, new ArrayList<>(List.of(r)));
            }
        }
        boolean grown = true;
        while (grown) {
            grown = false;
            for (Map.Entry<String, List<Map<String, String>>> e : tree.entrySet()) {
                for (Map<String, String> r : e.getValue()) {
                    Set<String> in = ids.computeIfAbsent(e.getKey(), k -> new HashSet<>());
                    if (in.contains(BmrDatabase.get(r, "Id"))) {
                        continue;
                    }
                    for (Map.Entry<String, String> c : r.entrySet()) {
                        String t = BmrDatabase.target(c.getKey());
                        if (t != null && ids.containsKey(t) && ids.get(t).contains(c.getValue())) {
                            in.add(BmrDatabase.get(r, "Id"));
                            out.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(r);
                            grown = true;
                            if (e.getKey().matches(".*[a-z]To[A-Z].*")) {
                                linked(tree, r, ids, out);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return out;
    }

    /**
     * A disk's subtree and every volume (with its subtree) that has a row in it, as a Windows
     * volume has its plex's regions on disks.
     */
    private Map<String, List<Map<String, String>>> layout(
            Map<String, List<Map<String, String>>> tree, String table, String id) {
        Map<String, List<Map<String, String>>> on = subtree(tree, table, id);
        Map<String, List<Map<String, String>>> out = subtree(tree, table, id);
        for (String t : tables(tree.keySet(), "volume")) {
            for (Map<String, String> v : tree.get(t)) {
                Map<String, List<Map<String, String>>> volume = subtree(tree, t, BmrDatabase.get(v, "Id"));
                if (volume.entrySet().stream().anyMatch(e -> e.getValue().stream()
                        .anyMatch(on.getOrDefault(e.getKey(), List.of())::contains))) {
                    volume.forEach((k, rows) -> rows.forEach(r -> {
                        List<Map<String, String>> in = out.computeIfAbsent(k, x -> new ArrayList<>());
                        if (!in.contains(r)) {
                            in.add(r);
                        }
                    }));
                }
            }
        }
        return out;
    }

    /** Adds the rows of the tree a link row points at, but for disks: they stay where they are. */
    private static void linked(Map<String, List<Map<String, String>>> tree, Map<String, String> link,
            Map<String, Set<String>> ids, Map<String, List<Map<String, String>>> out) {
        for (Map.Entry<String, String> c : link.entrySet()) {
            String t = c.getKey().endsWith("DiskId") ? null : BmrDatabase.target(c.getKey());
            Set<String> in = t == null ? null : ids.computeIfAbsent(t, k -> new HashSet<>());
            for (Map<String, String> r : t == null ? List.<Map<String, String>>of()
                    : tree.getOrDefault(t, List.of())) {
                if (c.getValue().equals(BmrDatabase.get(r, "Id")) && in.add(c.getValue())) {
                    out.computeIfAbsent(t, k -> new ArrayList<>()).add(r);
                }
            }
        }
    }

    // ------------------------------------------------------------------ add

    private int add(Map<String, List<Map<String, String>>> tree, String resource, String name,
            List<String[]> attributes) {
        List<String> tables = tables(tree.keySet(), resource);
        if (tables.isEmpty()) {
            // one of the configuration's own platform (the first word of its tables)
            tables = tables(BmrDatabase.TABLES, resource);
            tables.sort(Comparator.comparing(t -> tree.keySet().stream()
                    .noneMatch(k -> k.startsWith(t.split("(?=[A-Z])")[0]))));
        }
        if (tables.isEmpty()) {
            return BmrCommands.fail(inv, 1, "A " + resource + " cannot be added here.");
        }
        String table = tables.get(0);
        if (table.equals("LinuxPhysicalVolume")) {
            return linuxPhysicalVolume(tree, name, attributes);
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (String c : BmrDatabase.columns(table)) {
            row.put(c, c.equals("Name") || c.equals("KeyValue") ? name : parentOf(tree, c));
        }
        if (name != null && name.startsWith("Driver") && row.containsKey("PackageId")) {
            row.put("PackageId", name.substring(6));
        }
        if (!row.containsKey("Name") && row.containsKey("IPAddress")) {
            row.put("IPAddress", address(name));
        }
        row.putAll(changes(tree, row, attributes));
        if (exists(tree, resource, name, row)) {
            return BmrCommands.fail(inv, 1, resource + " " + name + " already exists.");
        }
        db.insert(table, row);
        return 0;
    }

    /**
     * A Linux physical volume on the disk of the name: on a new partition of the length asked for
     * (as far as the disk goes) after the disk's last one when a partition is asked for
     * (createpart=true) or the length is not the disk's, else on the whole disk. Prints the
     * volume's name.
     */
    private int linuxPhysicalVolume(Map<String, List<Map<String, String>>> tree, String disk,
            List<String[]> attributes) {
        String[] on = locate(tree, "disk", disk);
        if (on == null) {
            return BmrCommands.fail(inv, 1, "There is no disk " + disk + ".");
        }
        long length = BmrDatabase.number(value(attributes, "length"));
        long size = BmrDatabase.number(BmrDatabase.get(db.byId(on[0], on[1]), "Length"));
        boolean partition = "true".equals(value(attributes, "createpart")) || length != size;
        long end = 62; // the first track stays free
        long number = 0;
        for (Map<String, String> p : tree.getOrDefault("LinuxPartition", List.of())) {
            if (on[1].equals(BmrDatabase.get(p, "LinuxDiskId"))) {
                end = Math.max(end, BmrDatabase.number(BmrDatabase.get(p, "EndP")));
                number = Math.max(number, BmrDatabase.number(BmrDatabase.get(p, "Number")));
            }
        }
        String name = partition ? disk + (number + 1) : disk;
        Map<String, String> link = new LinkedHashMap<>(Map.of(on[0] + "Id", on[1]));
        if (locate(tree, "physicalvolume", name) != null) {
            return BmrCommands.fail(inv, 1, "physicalvolume " + name + " already exists.");
        }
        if (partition) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String c : BmrDatabase.columns("LinuxPartition")) {
                row.put(c, parentOf(tree, c));
            }
            row.putAll(Map.of("Name", name, "Number", String.valueOf(number + 1),
                    "StartP", String.valueOf(end + 1),
                    "EndP", String.valueOf(Math.min(end + length / 512, size / 512 - 1)),
                    "Type", "primary", "Flags", "lvm", "PartitionIdentifier", "142",
                    "LinuxDiskId", on[1]));
            link = new LinkedHashMap<>(Map.of("LinuxPartitionId", db.insert("LinuxPartition", row)));
        }
        Map<String, String> pv = new LinkedHashMap<>();
        pv.put("Name", name);
        pv.put("LinuxVolumeGroupId", "0");
        link.put("LinuxPhysicalVolumeId", db.insert("LinuxPhysicalVolume", pv));
        db.insert((partition ? "LinuxPartition" : on[0]) + "ToPhysicalVolume", link);
        inv.out(name);
        return 0;
    }

    /** Whether the tree has a resource of the name; for a gateway, the same route through it. */
    private boolean exists(Map<String, List<Map<String, String>>> tree, String resource,
            String name, Map<String, String> row) {
        if (!resource.equals("gateway")) {
            return locate(tree, resource, name) != null;
        }
        for (Map<String, String> g : tree.getOrDefault("Gateway", List.of())) {
            if (named(g, name) && row.get("DestNetwork").equals(BmrDatabase.get(g, "DestNetwork"))
                    && row.get("DestNetmask").equals(BmrDatabase.get(g, "DestNetmask"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value of a new row's column: for a column that points at a table of which the tree has
     * one row (its Config, Network, ...) that row's Id, else 0.
     */
    private String parentOf(Map<String, List<Map<String, String>>> tree, String column) {
        String t = BmrDatabase.target(column);
        if (t != null && tree.containsKey(t) && tree.get(t).size() == 1) {
            return BmrDatabase.get(tree.get(t).get(0), "Id");
        }
        return "0";
    }

    // ------------------------------------------------------------------ map

    private int map(Map<String, List<Map<String, String>>> tree, String resource, String name,
            List<String[]> attributes) {
        if ("true".equals(value(attributes, "listlayouts"))) {
            for (String layout : layouts(tree, resource)) {
                inv.out(layout);
            }
            return 0;
        }
        if ("true".equals(value(attributes, "listdisks"))) {
            List<Map<String, String>> onto = new ArrayList<>();
            if (resource.equals("logicalvolume")) {
                // a logical volume is mapped onto physical volumes
                tables(tree.keySet(), "physicalvolume").forEach(t -> onto.addAll(tree.get(t)));
            } else {
                onto.addAll(disks(tree));
            }
            for (Map<String, String> d : onto) {
                inv.out(BmrDatabase.get(d, "Name"));
            }
            return 0;
        }
        Map<String, List<Map<String, String>>> original = original(tree);
        String[] source = original == null ? null : locate(original, resource, name);
        if (source == null) {
            return BmrCommands.fail(inv, 1, "There is no " + resource + " " + name
                    + " in the original configuration.");
        }
        for (Map<String, String> r : tree.getOrDefault(source[0], List.of())) {
            if (source[1].equals(BmrDatabase.get(r, "MappedFromId"))) {
                return BmrCommands.fail(inv, 1, resource + " " + name + " is already mapped.");
            }
        }
        if (source[0].equals("LinuxVolumeGroup") && value(attributes, "physicalvolume") != null) {
            return group(tree, original, source, name, attributes);
        }
        Map<String, List<Map<String, String>>> rows = subtree(original, source[0], source[1]);
        Map<String, Long> laid = null;
        long extent = 0;
        if (source[0].equals("LinuxLogicalVolume") && value(attributes, "physicalvolume") != null) {
            // its extents are laid anew on the physical volumes named, at the length given
            extent = extent(db.byId("LinuxVolumeGroup",
                    BmrDatabase.get(rows.get(source[0]).get(0), "LinuxVolumeGroupId")));
            Map<String, Long> room = room(tree, attributes, extent);
            if (room == null) {
                return 1;
            }
            String length = value(attributes, "length");
            laid = lay(room, (BmrDatabase.number(length != null ? length
                    : BmrDatabase.get(rows.get(source[0]).get(0), "Length")) + extent - 1) / extent,
                    !"striped".equals(value(attributes, "layout")) ? 0 : value(attributes, "columns") == null
                    ? room.size() : (int) BmrDatabase.number(value(attributes, "columns")));
            if (laid == null) {
                return BmrCommands.fail(inv, 1, "The physical volumes named have no room for "
                        + name + ".");
            }
            rows.remove("LinuxLogicalExtent");
        }
        String disk = value(attributes, "disk");
        String[] onto = disk == null ? null : locate(tree, "disk", disk);
        if (disk != null && onto == null) {
            return BmrCommands.fail(inv, 1, "There is no disk " + disk + " to map onto.");
        }
        if (onto != null && onto[0].equals(source[0])) {
            // a disk is mapped onto a disk of the configuration: that disk takes its layout
            rows = layout(original, source[0], source[1]);
            rows.remove(source[0]);
            Map<String, Map<String, String>> relink = relink(original, tree, rows);
            relink.put(source[0], Map.of(source[1], onto[1]));
            db.copy(rows, true, relink);
            db.update(onto[0], onto[1], Map.of("MappedFromId", source[1]));
            inv.out(disk);
            return 0;
        }
        Map<String, Map<String, String>> ids = db.copy(rows, true, relink(original, tree, rows));
        String copy = ids.get(source[0]).get(source[1]);
        Map<String, List<Map<String, String>>> now = db.tree(configId);
        Map<String, String> changes = changes(now, db.byId(source[0], copy), attributes);
        String onDisk = onto == null ? null : BmrDatabase.column(db.byId(source[0], copy), onto[0] + "Id");
        if (onDisk != null) {
            changes.put(onDisk, onto[1]);
        }
        String length = value(attributes, "length");
        Map<String, String> copied = db.byId(source[0], copy);
        if (length != null) {
            // a partition's length is the 512-byte sectors from its start
            long start = BmrDatabase.number(BmrDatabase.get(copied, "StartP"));
            boolean partition = BmrDatabase.column(copied, "EndP") != null;
            long grown = BmrDatabase.number(length) - (partition
                    ? (BmrDatabase.number(BmrDatabase.get(copied, "EndP")) - start + 1) * 512
                    : BmrDatabase.number(BmrDatabase.get(copied, "Length")));
            if (partition) {
                changes.put("EndP", String.valueOf(start + BmrDatabase.number(length) / 512 - 1));
            }
            // its file system takes the new length and keeps its used space
            for (String t : rows.keySet()) {
                for (String id : t.endsWith("FileSystem") ? ids.get(t).values() : List.<String>of()) {
                    Map<String, String> fs = db.byId(t, id);
                    if (BmrDatabase.column(fs, "AvailableSpace") != null) {
                        db.update(t, id, Map.of("Length", length, "AvailableSpace", String.valueOf(
                                BmrDatabase.number(BmrDatabase.get(fs, "AvailableSpace")) + grown)));
                    }
                }
            }
        }
        if (laid != null) {
            String n = String.valueOf(extents(copy, laid, extent));
            changes.put("CurrentLogicalExtents", n);
            changes.put("AllocatedLogicalExtents", n);
        }
        if (!changes.isEmpty()) {
            db.update(source[0], copy, changes);
        }
        if (laid != null) {
            count(BmrDatabase.get(db.byId(source[0], copy), "LinuxVolumeGroupId"));
        }
        inv.out(BmrDatabase.get(db.byId(source[0], copy), "Name"));
        return 0;
    }

    /**
     * A Linux volume group recreated on the physical volumes named (made by add) and as long as
     * they are: the group alone, or at maplevel=volume with those of its logical volumes (with
     * their file systems) whose extents fit, laid over the physical volumes in order.
     */
    private int group(Map<String, List<Map<String, String>>> tree,
            Map<String, List<Map<String, String>>> original, String[] source, String name,
            List<String[]> attributes) {
        Map<String, String> group = db.byId(source[0], source[1]);
        long extent = extent(group);
        Map<String, Long> room = room(tree, attributes, extent);
        if (room == null) {
            return 1;
        }
        long length = 0;
        long all = 0;
        for (Map.Entry<String, Long> pv : room.entrySet()) {
            length += length(tree, pv.getKey());
            all += pv.getValue();
        }
        Map<String, List<Map<String, String>>> rows = new LinkedHashMap<>();
        rows.put(source[0], new ArrayList<>(List.of(group)));
        Map<String, Map<String, Long>> laid = new LinkedHashMap<>();
        for (Map<String, String> lv : original.getOrDefault("LinuxLogicalVolume", List.of())) {
            String id = BmrDatabase.get(lv, "Id");
            Map<String, Long> on = "volume".equals(value(attributes, "maplevel"))
                    && source[1].equals(BmrDatabase.get(lv, "LinuxVolumeGroupId"))
                    ? lay(room, BmrDatabase.number(BmrDatabase.get(lv, "AllocatedLogicalExtents")),
                            "stripe".equals(BmrDatabase.get(lv, "Layout"))
                            ? (int) BmrDatabase.number(BmrDatabase.get(lv, "Columns")) : 0)
                    : null;
            if (on != null) {
                laid.put(id, on);
                subtree(original, "LinuxLogicalVolume", id).forEach((t, r) ->
                        rows.computeIfAbsent(t, k -> new ArrayList<>()).addAll(r));
            }
        }
        rows.remove("LinuxLogicalExtent");
        Map<String, Map<String, String>> ids = db.copy(rows, true, relink(original, tree, rows));
        String vg = ids.get(source[0]).get(source[1]);
        for (String pv : room.keySet()) {
            db.update("LinuxPhysicalVolume", pv, Map.of("LinuxVolumeGroupId", vg));
        }
        laid.forEach((lv, on) -> extents(ids.get("LinuxLogicalVolume").get(lv), on, extent));
        long free = room.values().stream().mapToLong(Long::longValue).sum();
        db.update(source[0], vg, Map.of("Length", String.valueOf(length),
                "AllocatedPhysicalExtents", String.valueOf(all - free),
                "AvailablePhysicalExtents", String.valueOf(free)));
        inv.out(name);
        return 0;
    }

    /** The bytes of a Linux volume group's physical extent (kept in MiB). */
    private static long extent(Map<String, String> group) {
        return Math.max(1, BmrDatabase.number(BmrDatabase.get(group, "PhysicalExtentSize"))) << 20;
    }

    /**
     * The Linux physical volumes the physicalvolume attributes name, by Id, with the extents each
     * has room for: those of its length but one (as the console counts) less those its logical
     * extents take. Null, and the request failed, when one is not there.
     */
    private Map<String, Long> room(Map<String, List<Map<String, String>>> tree,
            List<String[]> attributes, long extent) {
        Map<String, Long> room = new LinkedHashMap<>();
        for (String[] a : attributes) {
            String[] pv = a[0].equals("physicalvolume") ? locate(tree, a[0], a[1]) : null;
            if (a[0].equals("physicalvolume") && pv == null) {
                BmrCommands.fail(inv, 1, "There is no physicalvolume " + a[1] + ".");
                return null;
            }
            if (pv != null) {
                long used = 0;
                for (Map<String, String> e : tree.getOrDefault("LinuxLogicalExtent", List.of())) {
                    if (pv[1].equals(BmrDatabase.get(e, "LinuxPhysicalVolumeId"))) {
                        used += BmrDatabase.number(BmrDatabase.get(e, "Length")) / extent;
                    }
                }
                room.put(pv[1], length(tree, pv[1]) / extent - 1 - used);
            }
        }
        return room;
    }

    /**
     * The extents of a logical volume laid over the physical volumes (Id to their room) in order
     * as far as each has room, or (at stripes above 0) striped an equal part on each of the first
     * that many with room for it; their room is taken. Null, and nothing taken, when they have too
     * little room.
     */
    private static Map<String, Long> lay(Map<String, Long> room, long extents, int stripes) {
        Map<String, Long> on = new LinkedHashMap<>();
        long left = extents;
        long part = stripes > 0 ? (extents + stripes - 1) / stripes : 0;
        for (Map.Entry<String, Long> pv : room.entrySet()) {
            long n = stripes == 0 ? Math.min(left, pv.getValue())
                    : on.size() < stripes && part <= pv.getValue() ? part : 0;
            if (n > 0) {
                on.put(pv.getKey(), n);
            }
            left -= n;
        }
        if (left > 0) {
            return null;
        }
        on.forEach((pv, n) -> room.merge(pv, -n, Long::sum));
        return on;
    }

    /** Adds a logical volume's extents, one on each physical volume; answers how many in all. */
    private long extents(String lv, Map<String, Long> on, long extent) {
        long all = 0;
        for (Map.Entry<String, Long> pv : on.entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("Length", String.valueOf(pv.getValue() * extent));
            row.put("LinuxPhysicalVolumeId", pv.getKey());
            row.put("LinuxLogicalVolumeId", lv);
            db.insert("LinuxLogicalExtent", row);
            all += pv.getValue();
        }
        return all;
    }

    /**
     * A Linux volume group's allocated extents are those that logical extents take on its
     * physical volumes, the rest of its extents are available.
     */
    private void count(String vg) {
        Map<String, String> group = db.byId("LinuxVolumeGroup", vg);
        long used = 0;
        for (Map<String, String> e : group == null ? List.<Map<String, String>>of()
                : db.rows("LinuxLogicalExtent")) {
            Map<String, String> pv = db.byId("LinuxPhysicalVolume",
                    BmrDatabase.get(e, "LinuxPhysicalVolumeId"));
            if (pv != null && vg.equals(BmrDatabase.get(pv, "LinuxVolumeGroupId"))) {
                used += BmrDatabase.number(BmrDatabase.get(e, "Length")) / extent(group);
            }
        }
        if (group != null) {
            long all = BmrDatabase.number(BmrDatabase.get(group, "AllocatedPhysicalExtents"))
                    + BmrDatabase.number(BmrDatabase.get(group, "AvailablePhysicalExtents"));
            db.update("LinuxVolumeGroup", vg, Map.of("AllocatedPhysicalExtents", String.valueOf(used),
                    "AvailablePhysicalExtents", String.valueOf(Math.max(0, all - used))));
        }
    }

    /** The length of a Linux physical volume: its partition's, or its disk's. */
    private long length(Map<String, List<Map<String, String>>> tree, String pv) {
        long length = 0;
        for (Map<String, String> l : tree.getOrDefault("LinuxPartitionToPhysicalVolume", List.of())) {
            if (pv.equals(BmrDatabase.get(l, "LinuxPhysicalVolumeId"))) {
                Map<String, String> p = db.byId("LinuxPartition", BmrDatabase.get(l, "LinuxPartitionId"));
                length += (BmrDatabase.number(BmrDatabase.get(p, "EndP"))
                        - BmrDatabase.number(BmrDatabase.get(p, "StartP")) + 1) * 512;
            }
        }
        for (Map<String, String> l : tree.getOrDefault("LinuxDiskToPhysicalVolume", List.of())) {
            if (pv.equals(BmrDatabase.get(l, "LinuxPhysicalVolumeId"))) {
                length += BmrDatabase.number(BmrDatabase.get(
                        db.byId("LinuxDisk", BmrDatabase.get(l, "LinuxDiskId")), "Length"));
            }
        }
        return length;
    }

    /** The tree of the configuration the edited one was copied from, or null. */
    private Map<String, List<Map<String, String>>> original(
            Map<String, List<Map<String, String>>> tree) {
        for (Map<String, String> s : tree.getOrDefault("ConfigEditSession", List.of())) {
            return db.tree(BmrDatabase.get(s, "OriginalConfigId"));
        }
        return null;
    }

    /**
     * For the rows a copy points at outside itself: the row of the target tree of the same table
     * and name (or the table's first row) by table and Id in the source tree.
     */
    private static Map<String, Map<String, String>> relink(
            Map<String, List<Map<String, String>>> source,
            Map<String, List<Map<String, String>>> target,
            Map<String, List<Map<String, String>>> copied) {
        Map<String, Map<String, String>> out = new HashMap<>();
        for (Map.Entry<String, List<Map<String, String>>> e : source.entrySet()) {
            List<Map<String, String>> there = target.get(e.getKey());
            if (copied.containsKey(e.getKey()) || there == null || there.isEmpty()) {
                continue;
            }
            Map<String, String> m = out.computeIfAbsent(e.getKey(), k -> new HashMap<>());
            for (Map<String, String> r : e.getValue()) {
                Map<String, String> match = there.get(0);
                for (Map<String, String> t : there) {
                    String n = BmrDatabase.get(r, "Name");
                    if (n != null && n.equals(BmrDatabase.get(t, "Name"))) {
                        match = t;
                    }
                }
                m.put(BmrDatabase.get(r, "Id"), BmrDatabase.get(match, "Id"));
            }
        }
        return out;
    }

    /** The disks of the tree a resource can be mapped to: those that are not restricted. */
    private List<Map<String, String>> disks(Map<String, List<Map<String, String>>> tree) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String t : tables(tree.keySet(), "disk")) {
            for (Map<String, String> d : tree.get(t)) {
                if (!"1".equals(BmrDatabase.get(d, "Restricted"))) {
                    out.add(d);
                }
            }
        }
        return out;
    }

    /**
     * The layouts a volume could have on the tree's free disks: concatenated on one disk, mirrored
     * and striped on two, RAID-5 on three, mirrored stripes and striped mirrors on four.
     */
    private List<String> layouts(Map<String, List<Map<String, String>>> tree, String resource) {
        int n = disks(tree).size();
        List<String> out = new ArrayList<>();
        if (resource.equals("zfsstoragepool")) {
            String[] pool = {"concat", "mirror", "raidz1", "raidz2", "raidz3"};
            for (int i = 0; i < pool.length && i < n; i++) {
                out.add(pool[i]);
            }
        } else if (resource.equals("multidevice")) {
            String[] levels = {"linear", "raid0", "raid1", "raid4", "raid5", "raid6"};
            int[] least = {1, 2, 2, 3, 3, 4};
            for (int i = 0; i < levels.length; i++) {
                if (n >= least[i]) {
                    out.add(levels[i]);
                }
            }
        } else {
            String[] layouts = {"concat", "mirror", "stripe", "raid5", "mirror-stripe",
                "stripe-mirror"};
            int[] least = {1, 2, 2, 3, 4, 4};
            for (int i = 0; i < layouts.length; i++) {
                if (n >= least[i]) {
                    out.add(layouts[i]);
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ initialize, verify

    /**
     * Replaces the configuration's disks (its whole storage layout), network, devices or drivers
     * by those of the source configuration (by default the configuration it was copied from).
     * What comes from the source is new hardware: nothing in it is mapped.
     */
    private int initialize(String client) {
        String part = String.valueOf(inv.value("-resource")).trim();
        if (!part.equals("disk") && !PARTS.containsKey(part)) {
            return BmrCommands.fail(inv, 1, "Cannot initialize " + part + ".");
        }
        Map<String, List<Map<String, String>>> tree = db.tree(configId);
        Map<String, List<Map<String, String>>> source;
        if (inv.value("-sourceconfiguration") != null) {
            String from = inv.value("-sourceclient") != null ? inv.value("-sourceclient") : client;
            String id = configId(from, inv.value("-sourceconfiguration"));
            for (Map<String, String> c : db.rows("Config")) {
                // without a source client, the source may also be a discovered configuration
                if (id == null && inv.value("-sourceclient") == null
                        && inv.value("-sourceconfiguration").equals(BmrDatabase.get(c, "Name"))
                        && CONFIG_TYPE.getIntVal(BmrDatabase.get(c, "Type")) == 1) {
                    id = BmrDatabase.get(c, "Id");
                }
            }
            if (id == null) {
                return BmrCommands.fail(inv, 1, "Configuration " + inv.value("-sourceconfiguration")
                        + " of client " + from + " does not exist.");
            }
            source = db.tree(id);
        } else {
            source = original(tree);
            if (source == null) {
                return BmrCommands.fail(inv, 1, "The configuration was not copied from another.");
            }
        }
        db.delete(part(tree, part));
        Map<String, List<Map<String, String>>> rows = part(source, part);
        Map<String, Map<String, String>> ids = db.copy(rows, false, relink(source, tree, rows));
        for (Map.Entry<String, Map<String, String>> e : ids.entrySet()) {
            if (rows.containsKey(e.getKey())
                    && BmrDatabase.columns(e.getKey()).contains("MappedFromId")) {
                for (String id : e.getValue().values()) {
                    db.update(e.getKey(), id, Map.of("MappedFromId", "0"));
                }
            }
        }
        return 0;
    }

    private static Map<String, List<Map<String, String>>> part(
            Map<String, List<Map<String, String>>> tree, String part) {
        Map<String, List<Map<String, String>>> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, String>>> e : tree.entrySet()) {
            if (part.equals("disk") ? !NOT_DISK.contains(e.getKey())
                    : PARTS.get(part).contains(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /**
     * A configuration can be restored when it describes the system, has a disk and a network
     * interface, and knows its master server.
     */
    private int verify(String client, String name) {
        Map<String, List<Map<String, String>>> tree = db.tree(configId);
        List<String> problems = new ArrayList<>();
        if (!tree.containsKey("System")) {
            problems.add("The configuration does not describe the system.");
        }
        if (tables(tree.keySet(), "disk").isEmpty()) {
            problems.add("The configuration has no disk.");
        }
        if (!tree.containsKey("NetworkInterface")) {
            problems.add("The configuration has no network interface.");
        }
        boolean master = false;
        for (Map<String, String> h : tree.getOrDefault("HostList", List.of())) {
            master |= "masterserver".equals(BmrDatabase.get(h, "Role"));
        }
        if (!master) {
            problems.add("The configuration names no master server.");
        }
        if (!problems.isEmpty()) {
            problems.forEach(inv::out);
            return inv.fail(1, problems.get(0));
        }
        inv.out("Configuration " + name + " of client " + client + " is verified.");
        return 0;
    }
}
