/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
 * (the servers of the second hypervisor type, which request 18 asks about). The answer
 * is the path of a result file holding the request's XML; an unknown request gets a Failure
 * document.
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

    private static void datastores(Invocation inv, StringBuilder x, List<String> args) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> h : namedHosts(inv, args)) {
            for (String d : split(h.get("datastores"))) {
                if (!names.contains(d)) {
                    names.add(d);
                }
            }
        }
        x.append("<DatastoreList>");
        for (String d : names) {
            Map<String, String> ds = inv.state().find(DATASTORES, "name", d);
            x.append("<Datastore Name=\"").append(attr(d)).append("\" AvailableMBytes=\"")
                .append(ds == null ? "0" : ds.getOrDefault("free_mb", "0")).append("\"/>");
        }
        x.append("</DatastoreList>");
    }

    private static void networks(Invocation inv, StringBuilder x, List<String> args) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> h : namedHosts(inv, args)) {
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
}
