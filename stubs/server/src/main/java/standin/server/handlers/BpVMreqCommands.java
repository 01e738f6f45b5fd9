/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.CommandHandler;
import standin.server.Invocation;

/**
 * The virtual machine requests {@code bpVMreq <server> <request> <flag> <arg> <arg> <master>}
 * over a virtual machine inventory held in tables (no hypervisor is contacted): {@code vm_servers}
 * (management servers type 1, standalone hosts type 2, recovery hosts type proxy), {@code vm_hosts}
 * (hypervisor hosts: manager (field vcenter), datacenter, cluster, datastores, networks), {@code vm_datastores}
 * (free space), {@code vm_pools}, {@code vm_folders}, {@code vm_machines} and {@code hyperv_servers}
 * (the servers of the second hypervisor type, which request 18 asks about). Request 31
 * ({@code "vmsearch:/;reqType=..." 31 <master>}) browses and searches the backed-up virtual
 * machines: the newest image of each client in {@code bar_images} with the facts of its backup.
 * The answer is the path of a result file holding the request's XML; an unknown request gets a
 * Failure document.
 */
public class BpVMreqCommands implements CommandHandler {

    private static final String SERVERS = "vm_servers";
    private static final String HOSTS = "vm_hosts";
    private static final String DATASTORES = "vm_datastores";
    private static final String POOLS = "vm_pools";
    private static final String FOLDERS = "vm_folders";
    private static final String HYPERV_SERVERS = "hyperv_servers";

    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    public String[] programs() {
        return new String[] {"bpVMreq"};
    }

    public int run(Invocation inv) throws Exception {
        List<String> args = inv.args();
        int request = args.size() > 1 ? Integer.parseInt(args.get(1)) : -1;
        StringBuilder x = new StringBuilder(XML);
        switch (request) {
        case 9:
            serverList(inv, x, "ProxyServerList", true);
            break;
        case 10:
            serverList(inv, x, "VirtualMachineServerList", false);
            break;
        case 7:
            // bpVMreq <recovery host> 7 0 _NONE_ <management server> <master>
            hierarchy(inv, x, args.get(4));
            break;
        case 11:
            pools(inv, x, args);
            break;
        case 12:
            datastores(inv, x, args);
            break;
        case 22:
            x.append("<HostMachinesProxyView/>");
            break;
        case 13:
            vmList(inv, x, args);
            break;
        case 16:
            transferTypes(x);
            break;
        case 17:
            networks(inv, x, args);
            break;
        case 19:
            folders(inv, x, args);
            break;
        case 4:
            validate(inv, x, args.get(3));
            break;
        case 31:
            vmSearch(inv, x, args.get(0));
            break;
        case 18:
            return inv.state().find(HYPERV_SERVERS, "name", args.get(0)) != null ? 0
                : inv.fail(BarCommands.NONE_FOUND, args.get(0) + " is not a server of that hypervisor type");
        default:
            x.append("<Failure><ErrorCode>").append(BarCommands.NONE_FOUND).append("</ErrorCode></Failure>");
        }
        String file = inv.files().createTemp();
        Files.writeString(inv.files().resolve(null, file), x.toString(), StandardCharsets.UTF_8);
        inv.out(file);
        return 0;
    }

    private static String attr(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static String text(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String s : (list == null ? "" : list).split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static void serverList(Invocation inv, StringBuilder x, String root, boolean proxies) {
        x.append('<').append(root).append('>');
        for (Map<String, String> s : inv.state().list(SERVERS)) {
            boolean proxy = "proxy".equals(s.get("type"));
            if (proxy == proxies) {
                x.append("<Server Name=\"").append(attr(s.get("name"))).append('"');
                if (!proxies) {
                    x.append(" Type=\"").append(s.get("type")).append('"');
                }
                x.append("/>");
            }
        }
        x.append("</").append(root).append('>');
    }

    /** The hosts a request names: any argument that is a host, a cluster or a management server. */
    private static List<Map<String, String>> namedHosts(Invocation inv, List<String> args) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> h : inv.state().list(HOSTS)) {
            for (String a : args) {
                if (a.equalsIgnoreCase(h.get("name")) || a.equalsIgnoreCase(h.get("cluster"))
                        || a.equalsIgnoreCase(h.get("vcenter"))) {
                    out.add(h);
                    break;
                }
            }
        }
        return out;
    }

    /** A management server (type 0), its datacenters (1), clusters (5) and hosts (3). */
    private static void hierarchy(Invocation inv, StringBuilder x, String vcenter) {
        x.append("<VirtualCenterViewNode Type=\"0\"><Name>").append(text(vcenter)).append("</Name><Children>");
        List<Map<String, String>> hosts = new ArrayList<>();
        for (Map<String, String> h : inv.state().list(HOSTS)) {
            if (vcenter.equalsIgnoreCase(h.get("vcenter"))) {
                hosts.add(h);
            }
        }
        List<String> datacenters = new ArrayList<>();
        for (Map<String, String> h : hosts) {
            if (!datacenters.contains(h.get("datacenter"))) {
                datacenters.add(h.get("datacenter"));
            }
        }
        for (String dc : datacenters) {
            x.append("<VirtualCenterViewNode Type=\"1\"><Name>").append(text(dc)).append("</Name><Children>");
            List<String> clusters = new ArrayList<>();
            for (Map<String, String> h : hosts) {
                String cluster = h.getOrDefault("cluster", "");
                if (dc.equals(h.get("datacenter")) && cluster.isEmpty()) {
                    hostNode(x, h);
                } else if (dc.equals(h.get("datacenter")) && !clusters.contains(cluster)) {
                    clusters.add(cluster);
                }
            }
            for (String cluster : clusters) {
                x.append("<VirtualCenterViewNode Type=\"5\"><Name>").append(text(cluster)).append("</Name><Children>");
                for (Map<String, String> h : hosts) {
                    if (cluster.equals(h.get("cluster"))) {
                        hostNode(x, h);
                    }
                }
                x.append("</Children></VirtualCenterViewNode>");
            }
            x.append("</Children></VirtualCenterViewNode>");
        }
        x.append("</Children></VirtualCenterViewNode>");
    }

    private static void hostNode(StringBuilder x, Map<String, String> h) {
        x.append("<VirtualCenterViewNode Type=\"3\"><Name>").append(text(h.get("name")))
            .append("</Name></VirtualCenterViewNode>");
    }

    /** The resource pools (and vApps) of the named hosts, nested by their parent. */
    private static void pools(Invocation inv, StringBuilder x, List<String> args) {
        List<String> owners = new ArrayList<>();
        for (Map<String, String> h : namedHosts(inv, args)) {
            owners.add(h.get("name"));
            owners.add(h.getOrDefault("cluster", ""));
        }
        x.append("<ResourcePoolList>");
        poolLevel(inv, x, owners, "");
        x.append("</ResourcePoolList>");
    }

    private static void poolLevel(Invocation inv, StringBuilder x, List<String> owners, String parent) {
        for (Map<String, String> p : inv.state().list(POOLS)) {
            if (owners.contains(p.get("owner")) && parent.equals(p.getOrDefault("parent", ""))) {
                x.append("<ResourcePool Name=\"").append(attr(p.get("name"))).append("\" Path=\"")
                    .append(attr(p.get("path"))).append("\" Type=\"").append(p.getOrDefault("type", "ResourcePool"))
                    .append("\"><ResourcePoolList>");
                poolLevel(inv, x, owners, p.get("name"));
                x.append("</ResourcePoolList></ResourcePool>");
            }
        }
    }

    /**
     * The datastores of the host {@code bpVMreq <recovery host> 12 0 <host> <management server> <master>}
     * names; a request 17 for its networks has the same arguments.
     */
    private static void datastores(Invocation inv, StringBuilder x, List<String> args) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> h : namedHosts(inv, args.subList(3, 4))) {
            for (String d : split(h.get("datastores"))) {
                if (!names.contains(d)) {
                    names.add(d);
                }
            }
        }
        x.append("<DatastoreList>");
        for (String d : names) {
            Map<String, String> ds = inv.state().find(DATASTORES, "name", d);
            x.append("<Datastore Name=\"").append(attr(d)).append("\" AvailableMbytes=\"")
                .append(ds == null ? "0" : ds.getOrDefault("free_mb", "0")).append("\"/>");
        }
        x.append("</DatastoreList>");
    }

    private static void networks(Invocation inv, StringBuilder x, List<String> args) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> h : namedHosts(inv, args.subList(3, 4))) {
            for (String n : split(h.get("networks"))) {
                if (!names.contains(n)) {
                    names.add(n);
                }
            }
        }
        x.append("<NetworkList>");
        for (String n : names) {
            x.append("<Network Name=\"").append(attr(n)).append("\"/>");
        }
        x.append("</NetworkList>");
    }

    private static void transferTypes(StringBuilder x) {
        String[] types = {"san", "nbd", "nbdssl", "Try san then nbd", "Try san then nbdssl", "hotadd", "Try all types"};
        x.append("<VMware_transfer_list Default=\"3\">");
        for (int i = 0; i < types.length; i++) {
            x.append("<VMware_transfer><Display>").append(types[i]).append("</Display><Value>").append(i)
                .append("</Value></VMware_transfer>");
        }
        x.append("</VMware_transfer_list>");
    }

    /** The machines of the name (or uuid) in the request's XML argument. */
    private static void vmList(Invocation inv, StringBuilder x, List<String> args) {
        String all = String.join(" ", args);
        String name = match(all, "<Name>(.*?)</Name>");
        String uuid = match(all, "<uuid>(.*?)</uuid>");
        x.append("<VirtualMachineList>");
        for (Map<String, String> vm : inv.state().list(BarCommands.VMS)) {
            if ((name != null && name.equalsIgnoreCase(vm.get("name"))) || (uuid != null && uuid.equals(vm.get("uuid")))) {
                x.append("<VirtualMachine><Name>").append(text(vm.get("name"))).append("</Name><uuid>")
                    .append(text(vm.getOrDefault("uuid", ""))).append("</uuid><powerState>")
                    .append(vm.getOrDefault("power", "poweredOff")).append("</powerState></VirtualMachine>");
            }
        }
        x.append("</VirtualMachineList>");
    }

    private static String match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    /** The folders of the datacenters the request names (or of all), nested by parent. */
    private static void folders(Invocation inv, StringBuilder x, List<String> args) {
        String dc = null;
        for (Map<String, String> f : inv.state().list(FOLDERS)) {
            for (String a : args) {
                if (a.replace("/", "").equalsIgnoreCase(f.get("datacenter"))) {
                    dc = f.get("datacenter");
                }
            }
        }
        x.append("<VmFolderView>");
        folderLevel(inv, x, dc, "");
        x.append("</VmFolderView>");
    }

    private static void folderLevel(Invocation inv, StringBuilder x, String dc, String parent) {
        for (Map<String, String> f : inv.state().list(FOLDERS)) {
            if ((dc == null || dc.equals(f.get("datacenter"))) && parent.equals(f.getOrDefault("parent", ""))) {
                x.append("<Folder><Name>").append(text(f.get("name"))).append("</Name><Path>")
                    .append(text(f.get("path"))).append("</Path>");
                folderLevel(inv, x, dc, f.get("name"));
                x.append("</Folder>");
            }
        }
    }

    /**
     * Checks a restore configuration (the file the request names): the host is known (4), a
     * machine of that name exists only when it may be replaced (5), each datastore has the
     * space asked for (6).
     */
    private static void validate(Invocation inv, StringBuilder x, String file) throws Exception {
        String config = Files.readString(inv.files().resolve(null, file.replace("\"", "")), StandardCharsets.UTF_8);
        String vm = match(config, "Keyword=\"VmDisplayName\" Value=\"(.*?)\"");
        String host = match(config, "Keyword=\"VmHost\" Value=\"(.*?)\"");
        boolean overwrite = "true".equalsIgnoreCase(match(config, "Keyword=\"VmOverwrite\" Value=\"(.*?)\""));
        x.append("<RestoreValidationList>");
        boolean known = host != null && (inv.state().find(HOSTS, "name", host) != null
                || inv.state().find(SERVERS, "name", host) != null);
        validation(x, 4, known ? "pass" : "error", known ? 40 : 41, host);
        boolean exists = vm != null && inv.state().find(BarCommands.VMS, "name", vm) != null;
        validation(x, 5, !exists ? "pass" : overwrite ? "warn" : "error", 50, vm);
        Matcher m = Pattern.compile("<Datastore Name=\"(.*?)\" RequiredMbytes=\"(\\d+)\"").matcher(config);
        while (m.find()) {
            Map<String, String> ds = inv.state().find(DATASTORES, "name", m.group(1));
            long free = ds == null ? -1 : Long.parseLong(ds.getOrDefault("free_mb", "0"));
            validation(x, 6, free >= Long.parseLong(m.group(2)) ? "pass" : "error", free < 0 ? 61 : 60, m.group(1));
        }
        x.append("</RestoreValidationList>");
    }

    private static void validation(StringBuilder x, int id, String result, int message, String argument) {
        x.append("<RestoreValidation ID=\"").append(id).append("\" Result=\"").append(result).append("\">");
        if (!result.equals("pass")) {
            x.append("<Message ID=\"").append(message).append("\"><ArgumentList><Argument type=\"xs:string\">")
                .append(text(String.valueOf(argument))).append("</Argument></ArgumentList></Message>");
        }
        x.append("</RestoreValidation>");
    }

    /**
     * The search fields: name, value type (0 keywords, 1 date, 2 text) and the result fact it
     * reads.
     */
    private static final String[][] FIELDS = {{"VMDisplayName", "2", "vmdisplayname"},
        {"VMHostName", "2", "vmhostname"}, {"VMDNSName", "2", "vmdnsname"}, {"IPAddress", "2", "ipaddress"},
        {"InstanceUUID", "2", "instanceuuid"}, {"BiosUUID", "2", "biosuuid"}, {"vCenter", "2", "vcenterserver"},
        {"DataCenter", "2", "datacenter"}, {"Cluster", "2", "cluster"}, {"ESXServer", "2", "esxserver"},
        {"Policy", "2", "policyname"}, {"BackupTime", "1", "backuptime"}, {"ScheduleType", "0", "scheduletype"},
        {"vCDServer", "2", "vcdserver"}, {"vCDOrg", "2", "vcdorg"}, {"vCDOrgvDC", "2", "vcdorgvdc"},
        {"vCDvApp", "2", "vcdvappname"}};

    /** The keywords of the schedule type field: code and name. */
    private static final String[][] SCHEDULES = {{"0", "Full"}, {"1", "Differential Incremental"},
        {"4", "Cumulative Incremental"}};

    /** The operators of each value type; AnyOf (attribute 7) takes a list of values. */
    private static final String[][] OPERATORS = {{"Equal", "NotEqual"}, {"Greater", "Less"},
        {"Contains", "Equal", "NotEqual", "StartsWith", "EndsWith", "AnyOf"}};

    private static final Pattern CLAUSE = Pattern.compile(
        "\\s*(?:(AND|OR)\\s+)?(\\w+)\\s+(\\w+)((?:\\s*,?\\s*'(?:[^'\\\\]|\\\\.)*')*)", Pattern.CASE_INSENSITIVE);
    private static final Pattern VALUE = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'");

    private static void vmSearch(Invocation inv, StringBuilder x, String spec) throws Exception {
        String type = match(spec, "reqType=(\\w+)");
        List<Map<String, String>> vms = backedUpVMs(inv);
        StringBuilder start = new StringBuilder("<Start>");
        if ("listFields".equals(type)) {
            for (String[] f : FIELDS) {
                start.append("<FIELD><vmsearch><NAME>").append(f[0]).append("</NAME><VALUETYPE>").append(f[1])
                    .append("</VALUETYPE></vmsearch>");
                for (String[] k : f[1].equals("0") ? SCHEDULES : new String[0][]) {
                    start.append("<KEYWORD><vmsearch><NAME>").append(k[1]).append("</NAME><VALUE>").append(k[0])
                        .append("</VALUE></vmsearch></KEYWORD>");
                }
                start.append("</FIELD>");
            }
        } else if ("listOps".equals(type)) {
            String[] field = field(match(spec, "fieldName=([^;]*)"));
            if (field == null) {
                status(x, 1, "Unknown field " + match(spec, "fieldName=([^;]*)"));
                return;
            }
            start.append("<FIELD>");
            for (String op : OPERATORS[Integer.parseInt(field[1])]) {
                start.append("<OPERATOR><vmsearch><NAME>").append(op).append("</NAME><ATTRIBUTE>")
                    .append(op.equals("AnyOf") ? 7 : 1).append("</ATTRIBUTE></vmsearch></OPERATOR>");
            }
            start.append("</FIELD>");
        } else if ("browse".equals(type)) {
            if (!"vcloud".equals(match(spec, "viewType=(\\w+)"))) {
                browseLevel(start, vms, new String[] {"VCENTER", "DATACENTER", "CLUSTER", "ESX"},
                    new String[] {"vcenterserver", "datacenter", "cluster", "esxserver"}, 0);
            }
        } else {
            String filter = URLDecoder.decode(spec.substring(spec.indexOf("filter=") + 7), "UTF-8");
            for (Map<String, String> vm : vms) {
                String error = matchesQuery(filter, vm);
                if (error != null && !error.isEmpty()) {
                    status(x, 1, error);
                    return;
                }
                if (error != null) {
                    start.append("<VM><NBU><NAME>").append(text(vm.get("clientmachinename"))).append("</NAME></NBU><vmsearch>");
                    for (Map.Entry<String, String> f : vm.entrySet()) {
                        start.append('<').append(f.getKey()).append('>').append(text(f.getValue()))
                            .append("</").append(f.getKey()).append('>');
                    }
                    start.append("</vmsearch></VM>");
                }
            }
        }
        x.append("<vmsearch><StatusMsg NBUStatus=\"0\"/>").append(start).append("</Start></vmsearch>");
    }

    private static void status(StringBuilder x, int status, String message) {
        x.append("<vmsearch><StatusMsg NBUStatus=\"").append(status).append("\"><P>").append(text(message))
            .append("</P></StatusMsg></vmsearch>");
    }

    private static String[] field(String name) {
        for (String[] f : FIELDS) {
            if (f[0].equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    /** The newest virtual machine image of each client, as the facts a search result holds. */
    private static List<Map<String, String>> backedUpVMs(Invocation inv) {
        List<Map<String, String>> out = new ArrayList<>();
        List<String> clients = new ArrayList<>();
        int key = 0;
        for (BarCommands.Image image : BarCommands.images(inv, null)) {
            key++;
            Map<String, String> r = image.record;
            if (image.policyType() != 40 || clients.contains(r.get("client"))) {
                continue;
            }
            clients.add(r.get("client"));
            Map<String, String> machine = inv.state().find(BarCommands.VMS, "uuid", r.getOrDefault("vm.VMUUID", ""));
            Map<String, String> host = inv.state().find(HOSTS, "name", r.getOrDefault("vm.ESXHOST", ""));
            Map<String, String> vm = new LinkedHashMap<>();
            vm.put("clientmachinename", r.get("client"));
            vm.put("vmhostname", r.getOrDefault("vm.VMHOSTNAME", ""));
            vm.put("vmdisplayname", r.getOrDefault("vm.DisplayName", ""));
            vm.put("biosuuid", r.getOrDefault("vm.VMGUID", ""));
            vm.put("instanceuuid", r.getOrDefault("vm.VMUUID", ""));
            vm.put("vcenterserver", r.getOrDefault("vm.VMSERVER", ""));
            vm.put("vmxdatastore", r.getOrDefault("vm.VMXDIR", ""));
            vm.put("datacenter", r.getOrDefault("vm.DataCenter", ""));
            vm.put("resourcepool", r.getOrDefault("vm.VMRESOURCEPOOL", ""));
            vm.put("folder", r.getOrDefault("vm.Folder", ""));
            vm.put("cluster", host == null ? "" : host.getOrDefault("cluster", ""));
            vm.put("esxserver", r.getOrDefault("vm.ESXHOST", ""));
            vm.put("policyname", image.policy());
            vm.put("ipaddress", machine == null ? "" : machine.getOrDefault("ip", ""));
            vm.put("vmdnsname", machine == null ? "" : machine.getOrDefault("dns_name", ""));
            vm.put("imagekey", String.valueOf(key));
            vm.put("vmwareimagekey", String.valueOf(key));
            vm.put("scheduletype", String.valueOf(image.sched()));
            vm.put("backuptime", String.valueOf(image.time()));
            for (String f : new String[] {"vcdserver", "vcdorg", "vcdorgvdc", "vcdvappname", "vcdvmname"}) {
                vm.put(f, "");
            }
            out.add(vm);
        }
        return out;
    }

    /** One level of the browse tree: the machines' values of the level's fact, each with the levels below. */
    private static void browseLevel(StringBuilder x, List<Map<String, String>> vms, String[] tags, String[] facts,
            int level) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> vm : vms) {
            if (!values.contains(vm.get(facts[level]))) {
                values.add(vm.get(facts[level]));
            }
        }
        for (String v : values) {
            x.append('<').append(tags[level]).append('>');
            if (!v.isEmpty()) {
                x.append("<NBU><NAME>").append(text(v)).append("</NAME></NBU>");
            }
            if (level + 1 < tags.length) {
                List<Map<String, String>> below = new ArrayList<>();
                for (Map<String, String> vm : vms) {
                    if (v.equals(vm.get(facts[level]))) {
                        below.add(vm);
                    }
                }
                browseLevel(x, below, tags, facts, level + 1);
            }
            x.append("</").append(tags[level]).append('>');
        }
    }

    /**
     * Whether the machine meets the query (clauses {@code Field Operator 'value'} joined by AND,
     * which binds first, and OR): "" when it does, null when not, else the query's error.
     */
    private static String matchesQuery(String query, Map<String, String> vm) {
        query = query.trim();
        boolean any = false;
        boolean all = true;
        Matcher m = CLAUSE.matcher(query);
        int end = 0;
        while (end < query.length() && m.find(end) && m.start() == end) {
            end = m.end();
            String[] field = field(m.group(2));
            if (field == null) {
                return "Unknown field " + m.group(2);
            }
            String have = vm.get(field[2]);
            List<String> values = new ArrayList<>();
            Matcher v = VALUE.matcher(m.group(4));
            while (v.find()) {
                values.add(v.group(1).replaceAll("\\\\(.)", "$1"));
            }
            String want = values.isEmpty() ? "" : values.get(0);
            boolean hit;
            switch (m.group(3).toLowerCase()) {
            case "contains": hit = have.toLowerCase().contains(want.toLowerCase()); break;
            case "equal": hit = have.equalsIgnoreCase(want); break;
            case "notequal": hit = !have.equalsIgnoreCase(want); break;
            case "startswith": hit = have.toLowerCase().startsWith(want.toLowerCase()); break;
            case "endswith": hit = have.toLowerCase().endsWith(want.toLowerCase()); break;
            case "anyof": hit = values.stream().anyMatch(have::equalsIgnoreCase); break;
            case "greater": hit = Long.parseLong(have) > Long.parseLong(want); break;
            case "less": hit = Long.parseLong(have) < Long.parseLong(want); break;
            default: return "Unknown operator " + m.group(3);
            }
            if ("OR".equalsIgnoreCase(m.group(1))) {
                any |= all;
                all = hit;
            } else {
                all &= hit;
            }
        }
        if (end < query.length()) {
            return "The query cannot be read from: " + query.substring(end);
        }
        return any || all ? "" : null;
    }
}
