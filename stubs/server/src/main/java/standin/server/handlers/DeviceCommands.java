/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.CommandHandler;
import standin.server.CommandLine;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The device configuration commands, over the tables {@code drives} (shared with the device
 * monitor: one record per drive path), {@code robots} (one record per robot and device host),
 * {@code discovered_devices}, {@code drive_name_rules}, {@code ndmp_hosts}, {@code server_groups},
 * {@code dtest_runs} and {@code device_types}. No device is touched.
 * <ul>
 * <li>{@code vmoprcmd -h H -devconfig "ARGS"}: {@code -emm_dev_list} lists the device hosts,
 * robots, drive paths and NDMP hosts as {@code TPC_DEV65 EMMSERVER|DEVHOST|ROBOT|DRIVE|FILER}
 * lines (asked of a device host other than the master, the devices found on that host and not
 * configured are listed too, robots with type 4 and drives with type 5);
 * {@code -add|-update -robot N -robtype T (-robpath P [-nh X] | -cntlhost C)};
 * {@code -multiple_delete -robot N} (the robot and its drive paths on H);
 * {@code -add -drive [-asciiname D] -type T [-robot N -robtype T -robdrnum R] PATH} (an unnamed
 * drive is named by the drive name rules, and the name is the first output line);
 * {@code -update -drive INDEX [-asciiname D] -type T [robot]};
 * {@code -add|-update -drpath -asciiname D PATH}; {@code -delete -drpath PATH -asciiname D};
 * {@code -delete -drive -asciiname D | -index I}; {@code -multiple_delete -drive H}, where PATH is
 * {@code -path P | -port -bus -target -lun} with {@code [-nh X] [-enabled yes|no]
 * [-scsi_reserve SPR|PR|DEFAULT]}; the NDMP credentials {@code -ddnh},
 * {@code -add|-update -nh X -filer_user_id|-user_id U -password P -key K},
 * {@code -add|-update -default_user_id U ...}, {@code -delete -nh X ...},
 * {@code -delete -default_user_id}; the disk array host and virtual machine server credentials
 * ({@code disk_array_hosts}, {@code vm_server_credentials}): {@code -ddiskarrays},
 * {@code -dvirtualmachines}, {@code -add|-update|-delete -disk_array H ...} and
 * {@code -add|-update|-delete -virtual_machine H ...}.</li>
 * <li>{@code vmoprcmd -h H -extall}: the device, density, drive and media types and the host's
 * ATTRIBUTE lines; {@code -hostinfo}; {@code -hosttype}, {@code -stopltid},
 * {@code -startltid}: the device daemon of H (table {@code device_daemons});
 * {@code -autoconfig " -java -r "} (robots on H), {@code " -sync "},
 * {@code "-verify X ..."}; {@code -set_ndmp_attr "... -insert|-update|-delete -auth ..."}.
 * Device monitor forms are handed to {@link DeviceMonitorCommands#runDeviceMonitor}.</li>
 * <li>{@code tpautoconf -get_field_names | -all -list_rule -java | -global|-h H
 * -add_rule|-update_rule R | -delete_rule}: drive name rules, one {@code TPAC60} line.</li>
 * <li>{@code vmglob -h H -get_gdbhost | -set_gdbhost G | -delete -devhost D}.</li>
 * <li>{@code nbsvrgrp -list [-grptype T] | -list_machine_membership -m H | -add|-update|-delete
 * -grpname G ...}: server groups.</li>
 * <li>{@code dtest OPTION -java -host H ...}: device qualification test runs on H.</li>
 * <li>{@code mmcrawl -s H,H | -h H}: the configuration analyzer's report.</li>
 * <li>{@code nbkms}: the key management service runs (table {@code services}).</li>
 * <li>{@code bpstsinfo -lsuinfo ... | -si -stype T}: the volumes of storage servers, from the
 * disk service's tables {@code storage_servers} and {@code disk_volumes}.</li>
 * <li>{@code nbemmcmd -deletehost -machinename H -machinetype ndmp|virtual_machine} (registered by
 * {@link HostPropertiesCommands}, which hands it here): the NDMP host's or virtual machine
 * server's records.</li>
 * </ul>
 * The ATTRIBUTE lines answer every licensed capability (library sharing, NDMP, shared drives,
 * device qualification, disk optimization, snapshots to filers) with N: the stand-in refuses
 * every licence.
 */
public class DeviceCommands implements CommandHandler {

    static final String DRIVES = "drives";
    static final String ROBOTS = "robots";
    static final String DISCOVERED = "discovered_devices";
    static final String RULES = "drive_name_rules";
    static final String NDMP = "ndmp_hosts";
    static final String GROUPS = "server_groups";
    static final String RUNS = "dtest_runs";
    static final String TYPES = "device_types";
    static final String DAEMONS = "device_daemons";
    static final String REMOVED_HOSTS = "removed_device_hosts";
    static final String ARRAYS = "disk_array_hosts";
    static final String ARRAY_TYPES = "disk_array_types";
    static final String VM_SERVERS = "vm_server_credentials";
    static final String STORAGE_SERVERS = "storage_servers";
    static final String VOLUMES = "disk_volumes";

    /** Cannot connect to the device daemon of the host. */
    static final int NO_CONNECTION = 70;
    /** The device or entry does not exist. */
    static final int NO_DEVICE = 71;
    /** A robot number, drive name or path is in use. */
    static final int IN_USE = 72;
    /** An argument is missing or not valid. */
    static final int INVALID = 20;
    /** The device daemon is not running. */
    static final int NOT_RUNNING = 21;

    /** Robot type identifiers by ordinal. */
    static final List<String> ROBOT_TYPES = Arrays.asList("none", "acs", "ts8", "tc8", "pcr", "odl", "tl8", "tl4",
        "tld", "tc4", "tsd", "tsh", "tlh", "tlm", "tl2", "sl1", "sl2", "lmf", "rsm");
    /** Drive type identifiers by ordinal (5 is an unconfigured drive, "" is no type). */
    static final List<String> DRIVE_TYPES = Arrays.asList("qscsi", "", "", "hcart", "", "", "odisk", "", "4mm",
        "dlt", "hcart2", "dlt2", "8mm", "8mm2", "", "dtf", "hcart3", "dlt3", "8mm3");
    /** The fields of the drive name rules and their labels. */
    static final String[][] NAME_FIELDS = {{"HOST_NAME", "Host name"}, {"ROBOT_NUM", "Robot number"},
        {"ROBOT_TYPE", "Robot type"}, {"ROBOT_DRIVE", "Robot drive number"}, {"DRIVE_TYPE", "Drive type"},
        {"SERIAL_NUM", "Serial number"}, {"VENDOR_ID", "Vendor ID"}, {"PRODUCT_ID", "Product ID"},
        {"INDEX", "Index"}};

    public String[] programs() {
        return new String[] {"vmoprcmd", "tpautoconf", "vmglob", "nbsvrgrp", "dtest", "mmcrawl", "bpstsinfo", "nbkms"};
    }

    public int run(Invocation inv) throws Exception {
        switch (inv.program()) {
        case "vmoprcmd":
            return vmoprcmd(inv);
        case "tpautoconf":
            return tpautoconf(inv);
        case "vmglob":
            return vmglob(inv);
        case "nbsvrgrp":
            return nbsvrgrp(inv);
        case "dtest":
            return dtest(inv);
        case "mmcrawl":
            return mmcrawl(inv);
        case "bpstsinfo":
            return bpstsinfo(inv);
        case "nbkms":
            return startKeyManagement(inv);
        default:
            return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
        }
    }

    // ------------------------------------------------------------------ hosts

    static String master(Invocation inv) {
        Map<String, String> m = inv.state().find("hosts", "type", "master");
        return m == null ? inv.host() : m.get("name");
    }

    /** The host a command addresses with -h (the master's aliases give the master's name). */
    static String target(Invocation inv) {
        String h = inv.value("-h");
        if (h == null || inv.files().isMaster(h)) {
            return h == null ? inv.host() : master(inv);
        }
        return h;
    }

    /** The known master and media servers, less those removed as device hosts. */
    static List<Map<String, String>> deviceHosts(Invocation inv) {
        List<Map<String, String>> hosts = new ArrayList<>();
        for (Map<String, String> h : inv.state().list("hosts")) {
            String type = h.getOrDefault("type", "client");
            if ((type.equals("master") || type.equals("media"))
                && inv.state().find(REMOVED_HOSTS, "name", h.get("name")) == null) {
                hosts.add(h);
            }
        }
        return hosts;
    }

    static Map<String, String> server(Invocation inv, String name) {
        Map<String, String> h = inv.state().find("hosts", "name", name);
        if (h == null) {
            return null;
        }
        String type = h.getOrDefault("type", "client");
        return (type.equals("master") || type.equals("media")) ? h : null;
    }

    /** The operating system type the device listing reports: 11 for Windows, else 16. */
    static int osType(Map<String, String> host) {
        return host.getOrDefault("os", "").toLowerCase().startsWith("win") ? 11 : 16;
    }

    private static int unreachable(Invocation inv, String host) {
        return inv.fail(NO_CONNECTION, "cannot connect to the device daemon on host " + host);
    }

    // ------------------------------------------------------------------ vmoprcmd

    private int vmoprcmd(Invocation inv) throws Exception {
        Integer monitor = DeviceMonitorCommands.runDeviceMonitor(inv);
        if (monitor != null) {
            return monitor;
        }
        String host = target(inv);
        List<String> args = inv.args();
        if (inv.value("-devconfig") != null) {
            return devconfig(inv, host, CommandLine.split(inv.value("-devconfig")));
        }
        if (inv.value("-set_ndmp_attr") != null) {
            return setNdmpAttr(inv, CommandLine.split(inv.value("-set_ndmp_attr")));
        }
        if (inv.value("-autoconfig") != null) {
            return autoconfig(inv, host, CommandLine.split(inv.value("-autoconfig")));
        }
        Map<String, String> h = server(inv, host);
        if (h == null) {
            return unreachable(inv, host);
        }
        if (args.contains("-extall")) {
            return extall(inv);
        }
        if (args.contains("-hostinfo")) {
            inv.out("HOSTINFO " + osType(h) + " 0 " + h.getOrDefault("version", "-") + " "
                + h.getOrDefault("release_number", "0"));
            return 0;
        }
        if (args.contains("-hosttype")) {
            inv.out("HOSTTYPE " + osType(h) + " " + (ltidRunning(inv, host) ? "1" : "0"));
            return 0;
        }
        if (args.contains("-stopltid")) {
            if (!ltidRunning(inv, host)) {
                return inv.fail(NOT_RUNNING, "the device daemon is not running on " + host);
            }
            setLtid(inv, host, "no");
            return 0;
        }
        if (args.contains("-startltid")) {
            setLtid(inv, host, "yes");
            return 0;
        }
        return inv.fail(Protocol.UNKNOWN_COMMAND, "vmoprcmd: this option is not served: " + args);
    }

    static boolean ltidRunning(Invocation inv, String host) {
        Map<String, String> d = inv.state().find(DAEMONS, "host", host);
        return d == null || !"no".equals(d.get("running"));
    }

    private static void setLtid(Invocation inv, String host, String running) {
        if (!inv.state().change(DAEMONS, "host", host, Map.of("running", running), inv.user())) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("host", host);
            d.put("running", running);
            inv.state().add(DAEMONS, d, inv.user());
        }
    }

    /** The types of the device host, then its attributes; licensed capabilities are refused. */
    private int extall(Invocation inv) {
        for (Map<String, String> t : inv.state().list(TYPES)) {
            inv.out(t.get("line"));
        }
        inv.out("ATTRIBUTE REMOTE_HOST_SUPPORT y");
        inv.out("ATTRIBUTE LIBRARY_SHARING n");
        inv.out("ATTRIBUTE NDMP n");
        inv.out("ATTRIBUTE MULTIHOSTED_DRIVES n");
        inv.out("ATTRIBUTE DEVICE_QUALIFICATION n");
        inv.out("ATTRIBUTE DISK_OPTIMIZATION n");
        inv.out("ATTRIBUTE NETAPP_SNAPVAULT n");
        inv.out("ATTRIBUTE MAX_ROBOTS_PER_SERVER 128");
        inv.out("ATTRIBUTE MAX_DRIVES_PER_SERVER 128");
        return 0;
    }

    // ------------------------------------------------------------------ -devconfig

    private int devconfig(Invocation inv, String host, List<String> a) {
        if (a.contains("-emm_dev_list")) {
            return emmDevList(inv, host);
        }
        if (a.contains("-ddiskarrays")) {
            for (Map<String, String> d : inv.state().list(ARRAYS)) {
                inv.out("TPC_DEV65 DISK_ARRAY " + d.get("name") + " " + d.get("subtype") + " " + field(d.get("user")) + " "
                    + d.getOrDefault("port", "0"));
            }
            return 0;
        }
        if (a.contains("-dvirtualmachines")) {
            for (Map<String, String> v : inv.state().list(VM_SERVERS)) {
                inv.out("TPC_DEV65 VIRTUAL_MACHINE " + v.get("name") + " " + v.get("vm_type") + " - \"\" " + v.get("user")
                    + " " + v.getOrDefault("port", "0"));
            }
            return 0;
        }
        if (a.contains("-disk_array")) {
            return diskArray(inv, a);
        }
        if (a.contains("-virtual_machine")) {
            return virtualMachine(inv, a);
        }
        if (a.contains("-ddnh")) {
            Map<String, String> global = inv.state().find(NDMP, "name", "*");
            if (global != null) {
                inv.out("TPC_DEV65 FILER * " + global.get("user") + " 1");
            }
            return 0;
        }
        if (a.contains("-default_user_id") || (a.contains("-nh") && !a.contains("-drpath") && !a.contains("-robot")
            && !a.contains("-drive"))) {
            return ndmpCredentials(inv, host, a);
        }
        if (server(inv, host) == null) {
            return unreachable(inv, host);
        }
        String op = a.isEmpty() ? "" : a.get(0);
        if (op.equals("-multiple_delete")) {
            if (value(a, "-robot") != null) {
                return deleteRobot(inv, host, value(a, "-robot"));
            }
            if (value(a, "-drive") != null) {
                return deleteHostDrives(inv, value(a, "-drive"));
            }
        } else if (a.contains("-robot") && !a.contains("-drive") && !a.contains("-drpath")) {
            if (op.equals("-add") || op.equals("-update")) {
                return addOrUpdateRobot(inv, host, a, op.equals("-add"));
            }
        } else if (a.contains("-drpath")) {
            if (op.equals("-add") || op.equals("-update")) {
                return addOrUpdatePath(inv, host, a, op.equals("-add"));
            }
            if (op.equals("-delete")) {
                return deletePath(inv, host, a);
            }
        } else if (a.contains("-drive")) {
            if (op.equals("-add")) {
                return addDrive(inv, host, a);
            }
            if (op.equals("-update")) {
                return updateDrive(inv, host, a);
            }
            if (op.equals("-delete")) {
                return deleteDrive(inv, host, a);
            }
        }
        return inv.fail(INVALID, "vmoprcmd -devconfig: this option is not served: " + a);
    }

    /** The value after an option in a split argument list; null when absent. */
    static String value(List<String> a, String option) {
        int i = a.indexOf(option);
        return i >= 0 && i + 1 < a.size() && !a.get(i + 1).startsWith("-") ? a.get(i + 1) : null;
    }

    /** Like value, for values that may start with '-' (numbers, names). */
    static String rawValue(List<String> a, String option) {
        int i = a.indexOf(option);
        return i >= 0 && i + 1 < a.size() ? a.get(i + 1) : null;
    }

    static String field(String value) {
        return (value == null || value.isEmpty()) ? "-" : value.replace(' ', '~');
    }

    static String number(String value) {
        return (value == null || value.isEmpty()) ? "-1" : value;
    }

    // ------------------------------------------------------------------ listing

    private int emmDevList(Invocation inv, String host) {
        String master = master(inv);
        Map<String, String> m = inv.state().find("hosts", "name", master);
        inv.out("TPC_DEV65 EMMSERVER " + master + " " + m.getOrDefault("release_number", "0") + " "
            + m.getOrDefault("version", "-") + " " + osType(m));
        for (Map<String, String> h : deviceHosts(inv)) {
            inv.out("TPC_DEV65 DEVHOST " + h.get("name") + " " + h.getOrDefault("release_number", "0") + " "
                + h.getOrDefault("version", "-") + " " + osType(h) + " 12 1 -");
        }
        for (Map<String, String> r : inv.state().list(ROBOTS)) {
            inv.out(robotLine(r, master));
        }
        List<Map<String, String>> drives = inv.state().list(DRIVES);
        for (Map<String, String> d : drives) {
            inv.out(driveLine(d, isShared(drives, d)));
        }
        for (Map<String, String> n : inv.state().list(NDMP)) {
            if (!n.get("name").equals("*")) {
                // credentials for all media servers are listed once for each of them
                List<String> media = new ArrayList<>();
                if (n.getOrDefault("media", "-").equals("-")) {
                    deviceHosts(inv).forEach(h -> media.add(h.get("name")));
                } else {
                    media.add(n.get("media"));
                }
                for (String server : media) {
                    inv.out("TPC_DEV65 FILER " + server + " " + n.get("name") + " " + field(n.get("user")) + " "
                        + n.getOrDefault("cred_type", "2"));
                }
            }
        }
        if (!host.equalsIgnoreCase(master)) {
            for (Map<String, String> d : unconfigured(inv, host)) {
                inv.out(d.get("kind").equals("robot") ? discoveredRobotLine(d, master) : discoveredDriveLine(d));
            }
        }
        return 0;
    }

    private static boolean isShared(List<Map<String, String>> drives, Map<String, String> d) {
        for (Map<String, String> o : drives) {
            if (o != d && o.get("name").equals(d.get("name"))) {
                return true;
            }
        }
        return false;
    }

    static String robotLine(Map<String, String> r, String master) {
        String type = r.get("type").toLowerCase();
        return "TPC_DEV65 ROBOT " + type.toUpperCase() + "(" + r.get("number") + ") " + ROBOT_TYPES.indexOf(type) + " "
            + r.get("number") + " " + r.get("host") + " " + field(r.get("path")) + " " + field(r.get("ndmp_host"))
            + " " + number(r.get("port")) + " " + number(r.get("bus")) + " " + number(r.get("target")) + " "
            + number(r.get("lun")) + " " + field(r.get("serial")) + " " + field(r.get("control_host")) + " "
            + r.getOrDefault("vdbhost", master) + " " + field(r.get("inquiry")) + " - "
            + ("no".equals(r.get("path_enabled")) ? "0" : "1") + " " + ("no".equals(r.get("enabled")) ? "1" : "0");
    }

    static String driveLine(Map<String, String> d, boolean shared) {
        String robotType = d.getOrDefault("robot_type", "");
        int robotOrdinal = robotType.isEmpty() ? 0 : ROBOT_TYPES.indexOf(robotType.toLowerCase());
        int pathStatus = "no".equals(d.get("enabled")) ? 4 : "DOWN".equals(d.get("state")) ? 2 : 1;
        String reserve = d.getOrDefault("scsi_reserve", "DEFAULT");
        int scsi = reserve.equals("PR") ? 0x88 : reserve.equals("SPR") ? 0x80 : 0x08;
        StringBuilder l = new StringBuilder("TPC_DEV65 DRIVE ");
        l.append(d.get("name")).append(' ').append(DRIVE_TYPES.indexOf(d.get("type"))).append(' ').append(robotOrdinal);
        l.append(' ').append(robotOrdinal == 0 ? "-1" : number(d.get("robot_number")));
        l.append(' ').append(robotOrdinal == 0 ? "-1" : number(d.get("robot_drive")));
        l.append(' ').append(field(d.get("vendor_name"))).append(" -1 -1 -1 -1 ");
        l.append(d.get("host")).append(' ').append(field(d.get("path"))).append(' ').append(field(d.get("serial")));
        // a drive several hosts reach: multihosted (0x80), listed as a shared drive (0x2000)
        l.append(' ').append(field(d.get("wwn"))).append(" 0x").append(Integer.toHexString(shared ? 0x2080 : 0));
        l.append(' ').append(pathStatus);
        for (String key : new String[] {"port", "bus", "target", "lun"}) {
            l.append(' ').append(number(d.get(key)));
        }
        l.append(' ').append(d.getOrDefault("last_mounted", "0")).append(' ').append(d.getOrDefault("total_mount", "0.0"));
        l.append(' ').append(d.getOrDefault("cleaning_frequency", "0")).append(' ').append(d.getOrDefault("last_cleaned", "0"));
        l.append(' ').append(field(d.get("cleaning_comment"))).append(" 0x0 ").append(field(d.get("vh_name")));
        l.append(' ').append(field(d.get("comment"))).append(' ').append(field(d.get("inquiry")));
        l.append(' ').append(field(d.get("ndmp_host"))).append(' ').append(d.get("index"));
        l.append(' ').append(scsi);
        return l.toString();
    }

    /** The devices found on the host that no configured robot or drive path has. */
    static List<Map<String, String>> unconfigured(Invocation inv, String host) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> d : inv.state().list(DISCOVERED)) {
            if (!d.get("host").equalsIgnoreCase(host)) {
                continue;
            }
            boolean configured = false;
            for (Map<String, String> c : inv.state().list(d.get("kind").equals("robot") ? ROBOTS : DRIVES)) {
                configured |= host.equalsIgnoreCase(c.get("host")) && d.get("path").equals(c.get("path"));
            }
            if (!configured) {
                found.add(d);
            }
        }
        return found;
    }

    private static String discoveredRobotLine(Map<String, String> d, String master) {
        return "TPC_DEV65 ROBOT " + field(d.get("path")) + " 4 -1 " + d.get("host") + " " + field(d.get("path"))
            + " - -1 -1 -1 -1 " + field(d.get("serial")) + " - " + master + " " + field(d.get("inquiry")) + " - 1 0";
    }

    private static String discoveredDriveLine(Map<String, String> d) {
        return "TPC_DEV65 DRIVE " + field(d.get("path")) + " 5 0 -1 -1 - -1 -1 -1 -1 " + d.get("host") + " "
            + field(d.get("path")) + " " + field(d.get("serial")) + " - 0x0 1 -1 -1 -1 -1 0 0.0 0 0 - 0x0 - - "
            + field(d.get("inquiry")) + " - -1 0x8";
    }

    // ------------------------------------------------------------------ robots

    /** The next free id of a table whose records have a numeric id. */
    static String nextId(Invocation inv, String table) {
        int max = 0;
        for (Map<String, String> r : inv.state().list(table)) {
            max = Math.max(max, Integer.parseInt(r.getOrDefault("id", "0")));
        }
        return Integer.toString(max + 1);
    }

    private int addOrUpdateRobot(Invocation inv, String host, List<String> a, boolean add) {
        String number = rawValue(a, "-robot");
        String type = value(a, "-robtype");
        if (number == null || !number.matches("\\d+") || type == null || ROBOT_TYPES.indexOf(type.toLowerCase()) <= 0) {
            return inv.fail(INVALID, "a robot needs a number and a valid robot type");
        }
        String path = value(a, "-robpath");
        String controlHost = value(a, "-cntlhost");
        if (path == null && controlHost == null) {
            return inv.fail(INVALID, "a robot needs a robotic path or a robot control host");
        }
        for (Map<String, String> r : inv.state().list(ROBOTS)) {
            if (r.get("number").equals(number) && !r.get("type").equalsIgnoreCase(type)
                && !(r.get("host").equalsIgnoreCase(host) && !add)) {
                return inv.fail(IN_USE, "robot number " + number + " is in use by a robot of type " + r.get("type"));
            }
        }
        Map<String, String> existing = robotOn(inv, host, number);
        Map<String, String> robot = new LinkedHashMap<>();
        robot.put("type", type.toUpperCase());
        robot.put("path", path);
        robot.put("control_host", controlHost);
        robot.put("ndmp_host", value(a, "-nh"));
        if (add) {
            if (existing != null) {
                return inv.fail(IN_USE, "robot number " + number + " is already configured on " + host);
            }
            Map<String, String> record = new LinkedHashMap<>();
            record.put("id", nextId(inv, ROBOTS));
            record.put("number", number);
            record.put("host", host);
            record.putAll(robot);
            record.put("enabled", "yes");
            record.values().removeIf(v -> v == null);
            inv.state().add(ROBOTS, record, inv.user());
        } else {
            if (existing == null) {
                return inv.fail(NO_DEVICE, "no robot number " + number + " on " + host);
            }
            inv.state().change(ROBOTS, "id", existing.get("id"), robot, inv.user());
            for (Map<String, String> d : inv.state().list(DRIVES)) {
                if (host.equalsIgnoreCase(d.get("host")) && number.equals(d.get("robot_number"))) {
                    inv.state().change(DRIVES, "id", d.get("id"), Map.of("robot_type", type.toUpperCase()), inv.user());
                }
            }
        }
        return 0;
    }

    private static Map<String, String> robotOn(Invocation inv, String host, String number) {
        for (Map<String, String> r : inv.state().list(ROBOTS)) {
            if (r.get("number").equals(number) && r.get("host").equalsIgnoreCase(host)) {
                return r;
            }
        }
        return null;
    }

    /** Deletes the robot from the host, with its drive paths on the host. */
    private int deleteRobot(Invocation inv, String host, String number) {
        Map<String, String> robot = robotOn(inv, host, number);
        if (robot == null) {
            return inv.fail(NO_DEVICE, "no robot number " + number + " on " + host);
        }
        inv.state().delete(ROBOTS, "id", robot.get("id"), inv.user());
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (host.equalsIgnoreCase(d.get("host")) && number.equals(d.get("robot_number"))) {
                inv.state().delete(DRIVES, "id", d.get("id"), inv.user());
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ drives

    /** The drive's path options: -path, or -port -bus -target -lun; then -nh, -enabled, -scsi_reserve. */
    private static Map<String, String> pathValues(List<String> a) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("path", rawValue(a, "-path"));
        for (String key : new String[] {"port", "bus", "target", "lun"}) {
            p.put(key, rawValue(a, "-" + key));
        }
        p.put("ndmp_host", value(a, "-nh"));
        String enabled = value(a, "-enabled");
        p.put("enabled", enabled == null ? "yes" : enabled.toLowerCase());
        String reserve = value(a, "-scsi_reserve");
        p.put("scsi_reserve", reserve == null ? "DEFAULT" : reserve.toUpperCase());
        return p;
    }

    /** Null when the path values name a device path or a whole SCSI address, else the message. */
    private static String checkPath(Map<String, String> p) {
        if (p.get("path") != null) {
            return p.get("path").isEmpty() ? "the drive path is empty" : null;
        }
        for (String key : new String[] {"port", "bus", "target", "lun"}) {
            if (p.get(key) == null || !p.get(key).matches("\\d+")) {
                return "a drive needs a path or a SCSI port, bus, target and LUN";
            }
        }
        return null;
    }

    private static boolean samePath(Map<String, String> d, Map<String, String> p) {
        if (p.get("path") != null) {
            return p.get("path").equals(d.get("path"));
        }
        for (String key : new String[] {"port", "bus", "target", "lun"}) {
            if (!p.get(key).equals(d.get(key))) {
                return false;
            }
        }
        return d.get("path") == null || d.get("path").isEmpty();
    }

    private static Map<String, String> pathOn(Invocation inv, String host, Map<String, String> p) {
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (host.equalsIgnoreCase(d.get("host")) && samePath(d, p)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, String> driveOn(Invocation inv, String host, String key, String value) {
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (host.equalsIgnoreCase(d.get("host")) && value.equals(d.get(key))) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, String> anyDrive(Invocation inv, String name) {
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (name.equals(d.get("name"))) {
                return d;
            }
        }
        return null;
    }

    private static String nextIndex(Invocation inv, String host) {
        int max = -1;
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (host.equalsIgnoreCase(d.get("host"))) {
                max = Math.max(max, Integer.parseInt(d.getOrDefault("index", "0")));
            }
        }
        return Integer.toString(max + 1);
    }

    /**
     * The robot values of a drive command (robot type, number, drive number), all null for a
     * standalone drive; the message when the robot is not configured on the host or its drive
     * number is taken by another drive.
     */
    private static String robotValues(Invocation inv, String host, List<String> a, String name,
            Map<String, String> into) {
        String number = rawValue(a, "-robot");
        into.put("robot_type", null);
        into.put("robot_number", null);
        into.put("robot_drive", null);
        if (number == null) {
            return null;
        }
        Map<String, String> robot = robotOn(inv, host, number);
        String type = value(a, "-robtype");
        if (robot == null || (type != null && !type.equalsIgnoreCase(robot.get("type")))) {
            return "robot " + (type == null ? "" : type.toUpperCase()) + "(" + number + ") is not configured on " + host;
        }
        String driveNumber = rawValue(a, "-robdrnum");
        if (driveNumber == null || !driveNumber.matches("\\d+")) {
            return "a robotic drive needs a robot drive number";
        }
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (number.equals(d.get("robot_number")) && driveNumber.equals(d.get("robot_drive"))
                && !d.get("name").equals(name)) {
                return "robot drive number " + driveNumber + " is in use by drive " + d.get("name");
            }
        }
        into.put("robot_type", robot.get("type"));
        into.put("robot_number", number);
        into.put("robot_drive", driveNumber);
        return null;
    }

    private int addDrive(Invocation inv, String host, List<String> a) {
        String type = value(a, "-type");
        if (type == null || type.isEmpty() || DRIVE_TYPES.indexOf(type) < 0) {
            return inv.fail(INVALID, "a drive needs a valid drive type");
        }
        Map<String, String> p = pathValues(a);
        String bad = checkPath(p);
        if (bad != null) {
            return inv.fail(INVALID, bad);
        }
        if (pathOn(inv, host, p) != null) {
            return inv.fail(IN_USE, "the path is in use by drive " + pathOn(inv, host, p).get("name") + " on " + host);
        }
        String name = rawValue(a, "-asciiname");
        if (name != null && anyDrive(inv, name) != null) {
            return inv.fail(IN_USE, "drive name " + name + " is in use");
        }
        Map<String, String> d = new LinkedHashMap<>();
        d.put("id", nextId(inv, DRIVES));
        d.put("name", name);
        d.put("type", type);
        d.put("host", host);
        d.put("index", nextIndex(inv, host));
        bad = robotValues(inv, host, a, name, d);
        if (bad != null) {
            return inv.fail(INVALID, bad);
        }
        for (Map<String, String> found : inv.state().list(DISCOVERED)) {
            if (host.equalsIgnoreCase(found.get("host")) && found.get("path").equals(p.get("path"))) {
                d.put("serial", found.get("serial"));
                d.put("inquiry", found.get("inquiry"));
            }
        }
        d.putAll(p);
        d.put("state", "UP");
        d.put("ready", "No");
        if (name == null) {
            name = ruleName(inv, host, d);
            if (name == null) {
                return inv.fail(INVALID, "no drive name rule applies to " + host);
            }
            d.put("name", name);
        }
        d.values().removeIf(v -> v == null);
        inv.state().add(DRIVES, d, inv.user());
        inv.out(name);
        return 0;
    }

    /** Changes the drive at the index on the host, on every path of the drive. */
    private int updateDrive(Invocation inv, String host, List<String> a) {
        String index = rawValue(a, "-drive");
        Map<String, String> drive = index == null ? null : driveOn(inv, host, "index", index);
        if (drive == null) {
            return inv.fail(NO_DEVICE, "no drive of index " + index + " on " + host);
        }
        String oldName = drive.get("name");
        String name = rawValue(a, "-asciiname");
        if (name != null && !name.equals(oldName) && anyDrive(inv, name) != null) {
            return inv.fail(IN_USE, "drive name " + name + " is in use");
        }
        Map<String, String> change = new LinkedHashMap<>();
        String bad = robotValues(inv, host, a, oldName, change);
        if (bad != null) {
            return inv.fail(INVALID, bad);
        }
        String type = value(a, "-type");
        if (type != null) {
            if (DRIVE_TYPES.indexOf(type) < 0 || type.isEmpty()) {
                return inv.fail(INVALID, "a drive needs a valid drive type");
            }
            change.put("type", type);
        }
        if (name != null) {
            change.put("name", name);
        }
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (oldName.equals(d.get("name"))) {
                inv.state().change(DRIVES, "id", d.get("id"), change, inv.user());
            }
        }
        return 0;
    }

    /** Adds a path of a configured drive on the host, or changes the drive's path there. */
    private int addOrUpdatePath(Invocation inv, String host, List<String> a, boolean add) {
        String name = rawValue(a, "-asciiname");
        Map<String, String> drive = name == null ? null : anyDrive(inv, name);
        if (drive == null) {
            return inv.fail(NO_DEVICE, "no drive named " + name);
        }
        Map<String, String> p = pathValues(a);
        String bad = checkPath(p);
        if (bad != null) {
            return inv.fail(INVALID, bad);
        }
        Map<String, String> mine = driveOn(inv, host, "name", name);
        Map<String, String> other = pathOn(inv, host, p);
        if (other != null && !other.get("name").equals(name)) {
            return inv.fail(IN_USE, "the path is in use by drive " + other.get("name") + " on " + host);
        }
        if (!add) {
            if (mine == null) {
                return inv.fail(NO_DEVICE, "drive " + name + " has no path on " + host);
            }
            Map<String, String> change = new LinkedHashMap<>(p);
            inv.state().change(DRIVES, "id", mine.get("id"), change, inv.user());
            return 0;
        }
        if (mine != null) {
            return inv.fail(IN_USE, "drive " + name + " has a path on " + host + " already");
        }
        if (drive.get("robot_number") != null && robotOn(inv, host, drive.get("robot_number")) == null) {
            return inv.fail(INVALID, "robot " + drive.get("robot_type") + "(" + drive.get("robot_number")
                + ") is not configured on " + host);
        }
        Map<String, String> d = new LinkedHashMap<>();
        d.put("id", nextId(inv, DRIVES));
        for (String key : new String[] {"name", "type", "robot_type", "robot_number", "robot_drive", "serial",
            "inquiry"}) {
            d.put(key, drive.get(key));
        }
        d.put("host", host);
        d.put("index", nextIndex(inv, host));
        d.putAll(p);
        d.put("state", "UP");
        d.put("ready", "No");
        d.values().removeIf(v -> v == null);
        inv.state().add(DRIVES, d, inv.user());
        return 0;
    }

    private int deletePath(Invocation inv, String host, List<String> a) {
        String name = rawValue(a, "-asciiname");
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (host.equalsIgnoreCase(d.get("host")) && d.get("name").equals(name)) {
                inv.state().delete(DRIVES, "id", d.get("id"), inv.user());
                return 0;
            }
        }
        return inv.fail(NO_DEVICE, "drive " + name + " has no path on " + host);
    }

    /** Deletes a drive (every path) by name, or by its index on the host. */
    private int deleteDrive(Invocation inv, String host, List<String> a) {
        String name = rawValue(a, "-asciiname");
        if (name == null && rawValue(a, "-index") != null) {
            Map<String, String> d = driveOn(inv, host, "index", rawValue(a, "-index"));
            name = d == null ? null : d.get("name");
        }
        if (name == null || anyDrive(inv, name) == null) {
            return inv.fail(NO_DEVICE, "no such drive");
        }
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (name.equals(d.get("name"))) {
                inv.state().delete(DRIVES, "id", d.get("id"), inv.user());
            }
        }
        return 0;
    }

    private int deleteHostDrives(Invocation inv, String host) {
        for (Map<String, String> d : inv.state().list(DRIVES)) {
            if (host.equalsIgnoreCase(d.get("host"))) {
                inv.state().delete(DRIVES, "id", d.get("id"), inv.user());
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ drive name rules

    /** The rule for the host, else the GLOBAL rule; null when there is none. */
    static String ruleFor(Invocation inv, String host) {
        Map<String, String> r = inv.state().find(RULES, "host", host);
        if (r == null) {
            r = inv.state().find(RULES, "host", "GLOBAL");
        }
        return r == null ? null : r.get("rule");
    }

    /**
     * Names a drive by the rule: field values (an empty one drops out) and literal text (kept only
     * between two values); INDEX is the lowest three-digit number that gives an unused name.
     */
    static String ruleName(Invocation inv, String host, Map<String, String> d) {
        String rule = ruleFor(inv, host);
        if (rule == null) {
            return null;
        }
        String inquiry = d.getOrDefault("inquiry", "").trim();
        int blank = inquiry.indexOf(' ');
        Map<String, String> values = new LinkedHashMap<>();
        values.put("HOST_NAME", host);
        values.put("ROBOT_NUM", d.get("robot_number"));
        values.put("ROBOT_TYPE", d.get("robot_type"));
        values.put("ROBOT_DRIVE", d.get("robot_drive"));
        values.put("DRIVE_TYPE", d.get("type") == null ? null : d.get("type").toUpperCase());
        values.put("SERIAL_NUM", d.get("serial"));
        values.put("VENDOR_ID", blank > 0 ? inquiry.substring(0, blank) : null);
        values.put("PRODUCT_ID", blank > 0 ? inquiry.substring(blank + 1).trim().replace(' ', '-')
            : d.get("type") == null ? null : d.get("type").toUpperCase());
        for (int n = 0; n < 1000; n++) {
            values.put("INDEX", String.format("%03d", n));
            List<String> parts = new ArrayList<>();
            List<Boolean> literal = new ArrayList<>();
            for (String token : rule.split(":")) {
                String v = token.startsWith("#") ? token.substring(1) : values.get(token);
                if (v != null && !v.isEmpty()) {
                    parts.add(v);
                    literal.add(token.startsWith("#"));
                }
            }
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < parts.size(); i++) {
                boolean keep = !literal.get(i) || (i > 0 && !literal.get(i - 1) && i + 1 < parts.size()
                    && !literal.get(i + 1));
                if (keep) {
                    name.append(parts.get(i));
                }
            }
            String result = name.toString().replace(' ', '_');
            if (!result.isEmpty() && anyDrive(inv, result) == null) {
                return result;
            }
            if (!rule.contains("INDEX")) {
                return null;
            }
        }
        return null;
    }

    private int tpautoconf(Invocation inv) {
        List<String> a = inv.args();
        if (a.contains("-get_field_names")) {
            StringBuilder l = new StringBuilder("TPAC60");
            for (String[] f : NAME_FIELDS) {
                l.append(' ').append(f[0]).append(' ').append(f[1].replace(' ', '~'));
            }
            inv.out(l.toString());
            return 0;
        }
        if (a.contains("-list_rule")) {
            StringBuilder l = new StringBuilder("TPAC60");
            for (Map<String, String> r : inv.state().list(RULES)) {
                l.append(' ').append(r.get("host")).append(' ').append(r.get("rule"));
            }
            inv.out(l.toString());
            return 0;
        }
        if (a.contains("-list_snapvault_volumes")) {
            return 0;
        }
        String host = a.contains("-global") ? "GLOBAL" : target(inv);
        if (!host.equals("GLOBAL") && server(inv, host) == null) {
            return unreachable(inv, host);
        }
        Map<String, String> existing = inv.state().find(RULES, "host", host);
        if (a.contains("-delete_rule")) {
            if (existing == null) {
                return inv.fail(NO_DEVICE, "no drive name rule for " + host);
            }
            inv.state().delete(RULES, "host", host, inv.user());
            return 0;
        }
        String rule = inv.value("-add_rule") != null ? inv.value("-add_rule") : inv.value("-update_rule");
        if (rule == null || rule.trim().isEmpty()) {
            return inv.fail(INVALID, "tpautoconf: a rule is needed");
        }
        for (String token : rule.split(":")) {
            boolean known = token.startsWith("#") && token.length() > 1;
            for (String[] f : NAME_FIELDS) {
                known |= f[0].equals(token);
            }
            if (!known) {
                return inv.fail(INVALID, "tpautoconf: " + token + " is not a drive name field");
            }
        }
        if (a.contains("-add_rule")) {
            if (existing != null) {
                return inv.fail(IN_USE, "a drive name rule for " + host + " exists already");
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("host", host);
            r.put("rule", rule);
            inv.state().add(RULES, r, inv.user());
        } else {
            if (existing == null) {
                return inv.fail(NO_DEVICE, "no drive name rule for " + host);
            }
            inv.state().change(RULES, "host", host, Map.of("rule", rule), inv.user());
        }
        return 0;
    }

    // ------------------------------------------------------------------ NDMP

    private static Map<String, String> ndmpHost(Invocation inv, String name, String media) {
        for (Map<String, String> n : inv.state().list(NDMP)) {
            if (n.get("name").equalsIgnoreCase(name) && n.getOrDefault("media", "-").equalsIgnoreCase(media)) {
                return n;
            }
        }
        return null;
    }

    /** Adds, changes or (when user is null) deletes the credentials of an NDMP host. */
    private static void putNdmp(Invocation inv, String name, String media, String user, String credType) {
        Map<String, String> existing = ndmpHost(inv, name, media);
        if (user == null) {
            if (existing != null) {
                inv.state().delete(NDMP, "id", existing.get("id"), inv.user());
            }
            return;
        }
        if (existing != null) {
            inv.state().change(NDMP, "id", existing.get("id"), Map.of("user", user, "cred_type", credType),
                inv.user());
            return;
        }
        Map<String, String> n = new LinkedHashMap<>();
        n.put("id", nextId(inv, NDMP));
        n.put("name", name);
        n.put("user", user);
        n.put("media", media);
        n.put("cred_type", credType);
        inv.state().add(NDMP, n, inv.user());
    }

    /**
     * The NDMP credential forms of -devconfig: the global credentials (-default_user_id), those
     * of a host for all media servers (-filer_user_id) or for the media server H (-user_id).
     */
    private int ndmpCredentials(Invocation inv, String host, List<String> a) {
        String op = a.isEmpty() ? "" : a.get(0);
        boolean delete = op.equals("-delete");
        if (!delete && !op.equals("-add") && !op.equals("-update")) {
            return inv.fail(INVALID, "vmoprcmd -devconfig: this option is not served: " + a);
        }
        if (!delete && rawValue(a, "-password") == null && !op.equals("-update")) {
            return inv.fail(INVALID, "NDMP credentials need a password");
        }
        if (a.contains("-default_user_id")) {
            String user = rawValue(a, "-default_user_id");
            if (!delete && (user == null || user.startsWith("-"))) {
                return inv.fail(INVALID, "NDMP credentials need a user name");
            }
            putNdmp(inv, "*", "-", delete ? null : user, "1");
            return 0;
        }
        String name = value(a, "-nh");
        if (name == null) {
            return inv.fail(INVALID, "NDMP credentials need an NDMP host");
        }
        boolean filer = a.contains("-filer_user_id");
        String media = filer ? "-" : host;
        if (delete) {
            if (ndmpHost(inv, name, media) == null) {
                return inv.fail(NO_DEVICE, "no credentials for NDMP host " + name);
            }
            putNdmp(inv, name, media, null, null);
            return 0;
        }
        String user = rawValue(a, filer ? "-filer_user_id" : "-user_id");
        if (user == null || user.startsWith("-")) {
            return inv.fail(INVALID, "NDMP credentials need a user name");
        }
        putNdmp(inv, name, media, user, filer ? "2" : "3");
        return 0;
    }

    /**
     * Disk array host credentials: {@code -add|-update -disk_array H -disk_user_id U -arraytype_name
     * "SUBTYPE:NAME" -requiredport P -password X -key K}, {@code -delete -disk_array H ...}. The
     * mangled password is not kept.
     */
    private int diskArray(Invocation inv, List<String> a) {
        String op = a.isEmpty() ? "" : a.get(0);
        String name = value(a, "-disk_array");
        if (name == null) {
            return inv.fail(INVALID, "a disk array host needs a name");
        }
        Map<String, String> old = inv.state().find(ARRAYS, "name", name);
        if (op.equals("-delete")) {
            if (old == null) {
                return inv.fail(NO_DEVICE, "no credentials for disk array host " + name);
            }
            inv.state().delete(ARRAYS, "name", name, inv.user());
            return 0;
        }
        if (!op.equals("-add") && !op.equals("-update")) {
            return inv.fail(INVALID, "vmoprcmd -devconfig: this option is not served: " + a);
        }
        if (op.equals("-add") == (old != null)) {
            return inv.fail(old == null ? NO_DEVICE : IN_USE, "disk array host " + name
                + (old == null ? " has no credentials" : " already has credentials"));
        }
        String user = rawValue(a, "-disk_user_id");
        String type = rawValue(a, "-arraytype_name");
        if (user == null || user.trim().isEmpty() || rawValue(a, "-password") == null || rawValue(a, "-key") == null) {
            return inv.fail(INVALID, "disk array credentials need a user name and a password");
        }
        int colon = type == null ? -1 : type.indexOf(':');
        if (colon < 0 || inv.state().find(ARRAY_TYPES, "subtype", type.substring(0, colon)) == null) {
            return inv.fail(INVALID, "not a known disk array type: " + type);
        }
        Map<String, String> d = new LinkedHashMap<>();
        d.put("name", name);
        d.put("subtype", type.substring(0, colon));
        d.put("display", type.substring(colon + 1));
        d.put("user", user);
        d.put("port", rawValue(a, "-requiredport") == null ? "0" : rawValue(a, "-requiredport"));
        if (old == null) {
            inv.state().add(ARRAYS, d, inv.user());
        } else {
            inv.state().change(ARRAYS, "name", name, d, inv.user());
        }
        return 0;
    }

    /**
     * Virtual machine server credentials: {@code -add|-update -virtual_machine H -vm_user_id U
     * -vm_type T -requiredport P -password X -key K}, {@code -delete -virtual_machine H -vm_user_id
     * U -vm_type T}. The mangled password is not kept.
     */
    private int virtualMachine(Invocation inv, List<String> a) {
        String op = a.isEmpty() ? "" : a.get(0);
        String name = value(a, "-virtual_machine");
        String type = rawValue(a, "-vm_type");
        if (name == null || type == null) {
            return inv.fail(INVALID, "a virtual machine server needs a name and a type");
        }
        Map<String, String> old = null;
        for (Map<String, String> v : inv.state().list(VM_SERVERS)) {
            if (v.get("name").equalsIgnoreCase(name) && type.equals(v.get("vm_type"))) {
                old = v;
            }
        }
        String id = name + "/" + type;
        if (op.equals("-delete")) {
            if (old == null) {
                return inv.fail(NO_DEVICE, "no credentials for virtual machine server " + name);
            }
            inv.state().delete(VM_SERVERS, "id", old.get("id"), inv.user());
            return 0;
        }
        if (!op.equals("-add") && !op.equals("-update")) {
            return inv.fail(INVALID, "vmoprcmd -devconfig: this option is not served: " + a);
        }
        if (op.equals("-add") == (old != null)) {
            return inv.fail(old == null ? NO_DEVICE : IN_USE, "virtual machine server " + name
                + (old == null ? " has no credentials" : " already has credentials"));
        }
        String user = rawValue(a, "-vm_user_id");
        if (user == null || user.trim().isEmpty() || rawValue(a, "-password") == null || rawValue(a, "-key") == null) {
            return inv.fail(INVALID, "virtual machine server credentials need a user name and a password");
        }
        Map<String, String> v = new LinkedHashMap<>();
        v.put("id", old == null ? id : old.get("id"));
        v.put("name", name);
        v.put("vm_type", type);
        v.put("user", user);
        v.put("port", rawValue(a, "-requiredport") == null ? "0" : rawValue(a, "-requiredport"));
        if (old == null) {
            inv.state().add(VM_SERVERS, v, inv.user());
        } else {
            inv.state().change(VM_SERVERS, "id", old.get("id"), v, inv.user());
        }
        return 0;
    }

    /**
     * {@code nbemmcmd -deletehost -machinename H -machinetype ndmp|virtual_machine}, handed on by
     * {@link HostPropertiesCommands}: deletes the records of H, its NDMP credentials or its virtual
     * machine server credentials. The console deletes a virtual machine server's credentials with
     * vmoprcmd first, so none left of it is no failure.
     */
    static int deleteHost(Invocation inv) {
        String name = inv.value("-machinename");
        String type = inv.value("-machinetype");
        String table = "ndmp".equals(type) ? NDMP : "virtual_machine".equals(type) ? VM_SERVERS : null;
        if (name == null || table == null) {
            return inv.fail(INVALID, "nbemmcmd -deletehost needs a machine name and the type ndmp or virtual_machine");
        }
        boolean found = false;
        while (inv.state().delete(table, "name", name, inv.user())) {
            found = true;
        }
        return found || table.equals(VM_SERVERS) ? 0 : inv.fail(NO_DEVICE, "no NDMP host " + name);
    }

    /**
     * {@code bpstsinfo -lsuinfo -serverprefix P: [-servername S] [-lsuname L]}: the volumes of the
     * storage server S (of every storage server whose type starts with P) from the disk service's
     * tables, a line each: {@code LSU total used name}. {@code bpstsinfo -si -stype T}: a line when
     * a storage server of type T exists.
     */
    private int bpstsinfo(Invocation inv) {
        String prefix = inv.value("-serverprefix");
        prefix = prefix == null ? "" : prefix.replace(":", "");
        String name = inv.value("-servername");
        if (inv.args().contains("-si")) {
            String type = inv.value("-stype");
            for (Map<String, String> s : inv.state().list(STORAGE_SERVERS)) {
                if (s.get("stype").equalsIgnoreCase(type)) {
                    inv.out("STYPE " + s.get("stype"));
                    return 0;
                }
            }
            return 0;
        }
        if (!inv.args().contains("-lsuinfo")) {
            return inv.fail(INVALID, "bpstsinfo: this option is not served: " + inv.args());
        }
        if (name != null && inv.state().find(STORAGE_SERVERS, "name", name) == null) {
            return inv.fail(NO_DEVICE, "storage server " + name + " does not exist");
        }
        String lsu = inv.value("-lsuname");
        for (Map<String, String> s : inv.state().list(STORAGE_SERVERS)) {
            if (name == null ? s.get("stype").startsWith(prefix) : s.get("name").equalsIgnoreCase(name)) {
                for (Map<String, String> v : inv.state().list(VOLUMES)) {
                    if (v.get("server").equalsIgnoreCase(s.get("name")) && (lsu == null || lsu.equals(v.get("name")))) {
                        long size = Long.parseLong(v.getOrDefault("size", "0"));
                        inv.out("LSU " + size + " " + (size - Long.parseLong(v.getOrDefault("free", "0"))) + " "
                            + v.get("name"));
                    }
                }
            }
        }
        return 0;
    }

    /**
     * {@code nbkms}, as the console starts the key management service: the service of that name in
     * the {@code services} table runs from now on (it is added when the table lacks it).
     */
    private int startKeyManagement(Invocation inv) {
        if (!inv.state().change("services", "name", "nbkms", Map.of("running", "yes"), inv.user())) {
            Map<String, String> s = new LinkedHashMap<>();
            s.put("name", "nbkms");
            s.put("running", "yes");
            inv.state().add("services", s, inv.user());
        }
        return 0;
    }

    /** {@code -set_ndmp_attr}: -insert|-update -auth USER PASSWORD HOST, -delete -auth HOST, -verify. */
    private int setNdmpAttr(Invocation inv, List<String> a) {
        int auth = a.indexOf("-auth");
        if (a.contains("-verify")) {
            String name = value(a, "-verify");
            return name != null && (ndmpHost(inv, name, "-") != null || inv.state().find(NDMP, "name", "*") != null)
                ? 0 : inv.fail(NO_DEVICE, "cannot connect to NDMP host " + name);
        }
        if (a.contains("-delete") && auth >= 0 && auth + 1 < a.size()) {
            String name = a.get(auth + 1);
            if (ndmpHost(inv, name, "-") == null) {
                return inv.fail(NO_DEVICE, "no credentials for NDMP host " + name);
            }
            putNdmp(inv, name, "-", null, null);
            return 0;
        }
        if ((a.contains("-insert") || a.contains("-update")) && auth >= 0 && auth + 3 < a.size()) {
            putNdmp(inv, a.get(auth + 3), "-", a.get(auth + 1), "2");
            return 0;
        }
        return inv.fail(INVALID, "vmoprcmd -set_ndmp_attr: this option is not served: " + a);
    }

    /** {@code -autoconfig}: robot discovery on the host, -sync, -verify of an NDMP host. */
    private int autoconfig(Invocation inv, String host, List<String> a) {
        if (a.contains("-verify")) {
            String name = value(a, "-verify");
            boolean known = name != null && (ndmpHost(inv, name, "-") != null || ndmpHost(inv, name, host) != null
                || a.contains("-user_id") || inv.state().find(NDMP, "name", "*") != null);
            return known ? 0 : inv.fail(NO_DEVICE, "cannot connect to NDMP host " + name
                + ": no credentials are configured");
        }
        if (server(inv, host) == null) {
            return unreachable(inv, host);
        }
        if (a.contains("-sync")) {
            return 0;
        }
        if (a.contains("-r")) {
            for (Map<String, String> r : inv.state().list(ROBOTS)) {
                if (host.equalsIgnoreCase(r.get("host")) && r.get("path") != null) {
                    inv.out("TPAC60 " + field(r.get("inquiry")) + " " + serial(r.get("serial")) + " -1 -1 -1 -1 "
                        + r.get("path") + " - 0");
                }
            }
            for (Map<String, String> d : unconfigured(inv, host)) {
                if (d.get("kind").equals("robot")) {
                    inv.out("TPAC60 " + field(d.get("inquiry")) + " " + serial(d.get("serial")) + " -1 -1 -1 -1 "
                        + d.get("path") + " - 0");
                }
            }
            return 0;
        }
        return inv.fail(INVALID, "vmoprcmd -autoconfig: this option is not served: " + a);
    }

    private static String serial(String s) {
        return s == null || s.isEmpty() ? "?" : s;
    }

    // ------------------------------------------------------------------ vmglob

    private int vmglob(Invocation inv) {
        String host = target(inv);
        if (server(inv, host) == null) {
            return unreachable(inv, host);
        }
        List<String> a = inv.args();
        if (a.contains("-get_gdbhost")) {
            inv.out(master(inv));
            return 0;
        }
        if (inv.value("-set_gdbhost") != null) {
            String g = inv.value("-set_gdbhost");
            return g.equalsIgnoreCase(master(inv)) || inv.files().isMaster(g) ? 0
                : inv.fail(INVALID, g + " is not the EMM server of this domain");
        }
        if (a.contains("-delete") && inv.value("-devhost") != null) {
            String d = inv.value("-devhost");
            if (inv.files().isMaster(d) || d.equalsIgnoreCase(master(inv))) {
                return inv.fail(INVALID, "the master server cannot be deleted as a device host");
            }
            for (Map<String, String> x : inv.state().list(DRIVES)) {
                if (d.equalsIgnoreCase(x.get("host"))) {
                    return inv.fail(IN_USE, d + " has configured drives");
                }
            }
            for (Map<String, String> x : inv.state().list(ROBOTS)) {
                if (d.equalsIgnoreCase(x.get("host"))) {
                    return inv.fail(IN_USE, d + " has configured robots");
                }
            }
            if (server(inv, d) == null || inv.state().find(REMOVED_HOSTS, "name", d) != null) {
                return inv.fail(NO_DEVICE, d + " is not a device host");
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("name", server(inv, d).get("name"));
            inv.state().add(REMOVED_HOSTS, r, inv.user());
            return 0;
        }
        return inv.fail(INVALID, "vmglob: this option is not served: " + a);
    }

    // ------------------------------------------------------------------ server groups

    /** The group types the console creates. */
    static final List<String> GROUP_TYPES = Arrays.asList("MediaSharing", "OperationsManager", "AltServerRestore",
        "HAAppliance");
    /** Server type names of the group commands, by their number in the listing. */
    static final Map<String, String> SERVER_TYPES = Map.of("media", "1", "ndmp", "2", "master", "3", "cluster", "5");

    private int nbsvrgrp(Invocation inv) {
        List<String> a = inv.args();
        if (a.contains("-list") || a.contains("-list_machine_membership")) {
            String type = inv.value("-grptype");
            String member = a.contains("-list_machine_membership") ? inv.value("-m") : null;
            for (Map<String, String> g : inv.state().list(GROUPS)) {
                if (type != null && !type.equals(g.get("type"))) {
                    continue;
                }
                if (member != null && !members(g).containsKey(member.toLowerCase())) {
                    continue;
                }
                inv.out("SVRGRP " + g.get("name") + " " + g.get("type") + " " + g.get("state") + " "
                    + g.get("servers") + " " + g.getOrDefault("description", ""));
            }
            return 0;
        }
        String name = inv.value("-grpname");
        if (name == null || !name.matches("[A-Za-z0-9_.+-]+") || name.startsWith("-")) {
            return inv.fail(INVALID, "nbsvrgrp: a valid group name is needed");
        }
        Map<String, String> existing = inv.state().find(GROUPS, "name", name);
        if (a.contains("-delete")) {
            if (existing == null) {
                return inv.fail(NO_DEVICE, "server group " + name + " does not exist");
            }
            inv.state().delete(GROUPS, "name", name, inv.user());
            return 0;
        }
        String type = inv.value("-grptype");
        String state = inv.value("-grpstate");
        if (type != null && !GROUP_TYPES.contains(type)) {
            return inv.fail(INVALID, "nbsvrgrp: " + type + " is not a server group type");
        }
        if (state != null && !state.equals("ACTIVE") && !state.equals("INACTIVE")) {
            return inv.fail(INVALID, "nbsvrgrp: " + state + " is not a server group state");
        }
        Map<String, String> servers;
        if (a.contains("-add")) {
            if (existing != null) {
                return inv.fail(IN_USE, "server group " + name + " exists already");
            }
            if (type == null) {
                return inv.fail(INVALID, "nbsvrgrp: a group type is needed");
            }
            servers = new LinkedHashMap<>();
            String bad = addServers(inv, servers, inv.value("-server"));
            if (bad != null) {
                return inv.fail(INVALID, bad);
            }
        } else if (a.contains("-update")) {
            if (existing == null) {
                return inv.fail(NO_DEVICE, "server group " + name + " does not exist");
            }
            servers = members(existing);
            String bad = addServers(inv, servers, inv.value("-addsvr"));
            if (bad != null) {
                return inv.fail(INVALID, bad);
            }
            String remove = inv.value("-remsvr");
            if (remove != null) {
                String[] parts = remove.split(":");
                for (int i = 0; i < parts.length; i += 2) {
                    servers.remove(parts[i].toLowerCase());
                }
            }
        } else {
            return inv.fail(INVALID, "nbsvrgrp: this option is not served: " + a);
        }
        if (servers.isEmpty()) {
            return inv.fail(INVALID, "a server group needs at least one server");
        }
        Map<String, String> g = new LinkedHashMap<>();
        g.put("name", name);
        g.put("type", type != null ? type : existing.get("type"));
        g.put("state", state != null ? state : existing == null ? "ACTIVE" : existing.get("state"));
        g.put("servers", String.join(":", servers.values()));
        String description = inv.value("-description");
        g.put("description", description != null ? description : existing == null ? "" : existing.get("description"));
        if (existing == null) {
            inv.state().add(GROUPS, g, inv.user());
        } else {
            inv.state().change(GROUPS, "name", name, g, inv.user());
        }
        return 0;
    }

    /** The group's servers: lower-case name to its name:type pair. */
    private static Map<String, String> members(Map<String, String> group) {
        Map<String, String> m = new LinkedHashMap<>();
        String[] parts = group.getOrDefault("servers", "").split(":");
        for (int i = 0; i + 1 < parts.length; i += 2) {
            m.put(parts[i].toLowerCase(), parts[i] + ":" + parts[i + 1]);
        }
        return m;
    }

    /** Adds the name:type pairs of the list (type by name); the message when one is not valid. */
    private static String addServers(Invocation inv, Map<String, String> servers, String list) {
        if (list == null) {
            return null;
        }
        String[] parts = list.split(":");
        for (int i = 0; i < parts.length; i += 2) {
            String type = i + 1 < parts.length ? SERVER_TYPES.get(parts[i + 1].toLowerCase()) : null;
            if (type == null) {
                return "nbsvrgrp: server " + parts[i] + " has no valid server type";
            }
            boolean known = type.equals("2") ? inv.state().find(NDMP, "name", parts[i]) != null
                : server(inv, parts[i]) != null;
            if (!known) {
                return "nbsvrgrp: " + parts[i] + " is not a known server";
            }
            servers.put(parts[i].toLowerCase(), parts[i] + ":" + type);
        }
        return null;
    }

    // ------------------------------------------------------------------ device qualification

    /** Test steps: index, name, description; drive steps 5xx, robot steps 6xx. */
    static final String[][] STEPS = {{"501", "Inquiry", "Reads the inquiry data of the device"},
        {"502", "Test_unit_ready", "Checks that the device answers"},
        {"503", "Load_unload", "Loads and unloads a tape"},
        {"504", "Write_read", "Writes a pattern and reads it back"},
        {"505", "Position", "Positions the tape forward and back"},
        {"601", "Robot_inventory", "Reads the robot's slots"},
        {"602", "Move_media", "Moves a tape from a slot to a drive and back"}};
    /** The steps of the tests: short, long and custom for drives, then for robots. */
    static final String[] TEST_DEFS = {"501##502", "501##502##503##504##505", "501##502##503##504##505",
        "601", "601##602", "601##602"};
    static final String[][] STATES = {{"210", "Pending"}, {"220", "Waiting"}, {"230", "In_progress"},
        {"240", "Failed"}, {"250", "Successful"}, {"260", "Stopping"}};
    /** Seconds a started test runs before it succeeds. */
    static final int TEST_SECONDS = 5;

    /**
     * dtest OPTION -java -host H [-drivename D | -robot N] ...: the runs of a device host. A test
     * is started on a drive (-drivename) or robot (-robot) of H; -stoptest, -deletetest and
     * -getsteps address the runs of the drive D on H (the latest one for -getsteps).
     */
    private int dtest(Invocation inv) {
        List<String> a = inv.args();
        String op = a.isEmpty() ? "" : a.get(0);
        String host = inv.value("-host");
        String device = inv.value("-drivename");
        switch (op) {
        case "-getstepdefs":
            for (String[] s : STEPS) {
                inv.out(s[0] + "##" + s[1] + "##" + s[2]);
            }
            return 0;
        case "-gettestdefs":
            for (String t : TEST_DEFS) {
                inv.out(t);
            }
            return 0;
        case "-getstatdefs":
            for (String[] s : STATES) {
                inv.out(s[0] + "##" + s[1]);
            }
            return 0;
        case "-gettests":
            for (Map<String, String> r : runs(inv)) {
                if (host == null || host.equalsIgnoreCase(r.get("host"))) {
                    inv.out(("robot".equals(r.get("kind")) ? "-1" : "0") + "##" + (("robot".equals(r.get("kind")))
                        ? r.get("drive") + "##" + r.get("id") : r.get("id") + "##" + r.get("drive")) + "##"
                        + r.get("start") + "##" + r.get("test_type") + "##" + r.get("log") + "##" + r.get("status"));
                }
            }
            return 0;
        case "-getsteps": {
            Map<String, String> run = null;
            for (Map<String, String> r : runs(inv)) {
                if (r.get("host").equalsIgnoreCase(String.valueOf(host)) && r.get("drive").equals(device)) {
                    run = r;
                }
            }
            if (run == null) {
                return inv.fail(NO_DEVICE, "dtest: no test of " + device + " on " + host);
            }
            int kind = (Integer.parseInt(run.get("test_type")) - 410) / 10;
            for (String step : TEST_DEFS[Math.max(0, Math.min(5, kind))].split("##")) {
                inv.out(step + "##" + run.get("status") + "##" + run.get("drive"));
            }
            return 0;
        }
        case "-newtest":
            return newTest(inv, host, device, inv.value("-robot"));
        case "-stoptest":
        case "-deletetest": {
            boolean stop = op.equals("-stoptest");
            int count = 0;
            for (Map<String, String> r : runs(inv)) {
                if (r.get("host").equalsIgnoreCase(String.valueOf(host)) && r.get("drive").equals(device)
                    && r.get("status").equals("230") == stop) {
                    if (stop) {
                        inv.state().change(RUNS, "id", r.get("id"), Map.of("status", "240"), inv.user());
                    } else {
                        inv.state().delete(RUNS, "id", r.get("id"), inv.user());
                    }
                    count++;
                }
            }
            return count > 0 ? 0 : inv.fail(NO_DEVICE, "dtest: no " + (stop ? "running " : "finished ")
                + "test of " + device + " on " + host);
        }
        case "-getstepdetails":
        case "-gettestprop":
        case "-getdriveprop":
        case "-getrobotprop":
        case "-continue":
            inv.out("Device " + (device == null ? "-" : device) + " on " + (host == null ? "-" : host));
            return 0;
        case "-sendtest":
            return inv.fail(Protocol.FAILED, "dtest: mail cannot be sent from this server");
        default:
            return inv.fail(INVALID, "dtest: this option is not served: " + a);
        }
    }

    /** The runs; one running longer than TEST_SECONDS has succeeded. */
    private static List<Map<String, String>> runs(Invocation inv) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, String> r : inv.state().list(RUNS)) {
            // A run counts as successful here once TEST_SECONDS have passed since its start,
            // whatever the device and whatever the test type, and no step is carried out. In a
            // real device qualification test, the final status comes from how its steps went on
            // the device.
            if (r.get("status").equals("230") && now - Long.parseLong(r.get("start")) >= TEST_SECONDS) {
                inv.state().change(RUNS, "id", r.get("id"), Map.of("status", "250"), inv.user());
            }
        }
        return inv.state().list(RUNS);
    }

    /** Starts a test of the drive named device, or of robot number robot, on the host. */
    private static int newTest(Invocation inv, String host, String device, String robot) {
        String name;
        if (device != null) {
            name = host == null ? null : driveOn(inv, host, "name", device) == null ? null : device;
        } else {
            Map<String, String> r = host == null || robot == null ? null : robotOn(inv, host, robot);
            name = r == null ? null : r.get("type") + "(" + robot + ")";
        }
        if (name == null) {
            return inv.fail(NO_DEVICE, "dtest: no such device on " + host);
        }
        for (Map<String, String> r : runs(inv)) {
            if (r.get("host").equalsIgnoreCase(host) && r.get("drive").equals(name) && r.get("status").equals("230")) {
                return inv.fail(IN_USE, "dtest: a test of " + name + " is running");
            }
        }
        String type = inv.value("-testtype");
        if (type == null || !type.matches("4[1-6]0")) {
            type = device != null ? "410" : "440";
        }
        String id = nextId(inv, RUNS);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("kind", device != null ? "drive" : "robot");
        r.put("drive", name);
        r.put("host", host);
        r.put("start", Long.toString(System.currentTimeMillis() / 1000));
        r.put("test_type", type);
        r.put("status", "230");
        // The log path is only recorded in the run and no file is written there in this stub,
        // unlike a real test run, which writes its log to the file it reports.
        r.put("log", "/usr/openv/volmgr/debug/dtest/" + id);
        inv.state().add(RUNS, r, inv.user());
        return 0;
    }

    // ------------------------------------------------------------------ configuration analyzer

    /** mmcrawl -s H,H | -h H: what the analyzer finds in the configuration of each host. */
    private int mmcrawl(Invocation inv) {
        List<String> hosts = new ArrayList<>();
        if (inv.value("-s") != null) {
            hosts.addAll(Arrays.asList(inv.value("-s").split(",")));
        } else {
            for (Map<String, String> h : deviceHosts(inv)) {
                hosts.add(h.get("name"));
            }
        }
        int findings = 0;
        List<Map<String, String>> drives = inv.state().list(DRIVES);
        for (String host : hosts) {
            inv.out("Analyzing the device configuration of " + host + "...");
            if (server(inv, host) == null) {
                inv.out("  Cannot connect to " + host + ".");
                findings++;
                continue;
            }
            int before = findings;
            for (Map<String, String> d : drives) {
                if (!host.equalsIgnoreCase(d.get("host"))) {
                    continue;
                }
                String robot = d.get("robot_number");
                if (robot != null && !robot.isEmpty() && robotOn(inv, host, robot) == null) {
                    inv.out("  Drive " + d.get("name") + " is in robot " + robot + ", which is not configured on " + host
                        + ".");
                    findings++;
                }
                if (d.get("serial") == null || d.get("serial").isEmpty()) {
                    inv.out("  Drive " + d.get("name") + " has no serial number; it cannot be told apart from others.");
                    findings++;
                }
                if ("DOWN".equals(d.get("state")) || "no".equals(d.get("enabled"))) {
                    inv.out("  The path " + field(d.get("path")) + " of drive " + d.get("name") + " is down or disabled.");
                    findings++;
                }
            }
            for (Map<String, String> r : inv.state().list(ROBOTS)) {
                if (!host.equalsIgnoreCase(r.get("host"))) {
                    continue;
                }
                boolean hasDrive = false;
                for (Map<String, String> d : drives) {
                    hasDrive |= host.equalsIgnoreCase(d.get("host")) && r.get("number").equals(d.get("robot_number"));
                }
                if (!hasDrive) {
                    inv.out("  Robot " + r.get("type") + "(" + r.get("number") + ") has no drives on " + host + ".");
                    findings++;
                }
            }
            for (Map<String, String> d : unconfigured(inv, host)) {
                inv.out("  The " + d.get("kind") + " at " + d.get("path") + " (serial number " + d.get("serial")
                    + ") is not configured.");
                findings++;
            }
            if (findings == before) {
                inv.out("  No problems found.");
            }
        }
        inv.out("Analysis complete: " + findings + (findings == 1 ? " finding." : " findings."));
        return 0;
    }
}
