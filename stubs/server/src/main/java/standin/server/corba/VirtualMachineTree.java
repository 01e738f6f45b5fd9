/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMServerType;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import standin.server.Store;

/**
 * The virtual machine tree that Browse for Virtual Machines asks the policy query facet for
 * ({@code getVMVirtualServerInfoList(backupHost, flags)}), built from the inventory tables: each
 * management server of {@code vm_hosts} (field {@code vcenter}) with its datacenters, clusters and
 * hosts, each host with the machines of {@code vm_machines} that run on it ({@code esxhost}).
 * Flag 4 asks for the servers of the second hypervisor type instead: {@code hyperv_servers},
 * each with the machines whose {@code server} it is. No hypervisor is contacted, so every
 * answer is the current inventory, discovered now; the backup host does not narrow it.
 */
final class VirtualMachineTree {

    private static final int HYPERV = 4;

    private VirtualMachineTree() {
    }

    static VMVirtualServerInfo[] servers(Store state, int flags) {
        long now = System.currentTimeMillis() / 1000;
        List<VMVirtualServerInfo> out = new ArrayList<>();
        if ((flags & HYPERV) != 0) {
            for (Map<String, String> h : state.list("hyperv_servers")) {
                out.add(node(VMServerType.HYPERV_SERVER, h.get("name"), guests(state, "server", h.get("name"), "HYPER-V", now), List.of(), now));
            }
            return out.toArray(new VMVirtualServerInfo[0]);
        }
        // management server -> datacenter -> cluster ("" for none) -> hosts, in table order
        Map<String, Map<String, Map<String, List<String>>>> tree = new LinkedHashMap<>();
        for (Map<String, String> h : state.list("vm_hosts")) {
            tree.computeIfAbsent(h.get("vcenter"), k -> new LinkedHashMap<>())
                .computeIfAbsent(h.getOrDefault("datacenter", ""), k -> new LinkedHashMap<>())
                .computeIfAbsent(h.getOrDefault("cluster", ""), k -> new ArrayList<>())
                .add(h.get("name"));
        }
        for (Map.Entry<String, Map<String, Map<String, List<String>>>> vc : tree.entrySet()) {
            List<VMVirtualServerInfo> datacenters = new ArrayList<>();
            for (Map.Entry<String, Map<String, List<String>>> dc : vc.getValue().entrySet()) {
                List<VMVirtualServerInfo> below = new ArrayList<>();
                for (Map.Entry<String, List<String>> cluster : dc.getValue().entrySet()) {
                    List<VMVirtualServerInfo> hosts = new ArrayList<>();
                    for (String host : cluster.getValue()) {
                        hosts.add(node(VMServerType.ESX_SERVER, host, guests(state, "esxhost", host, "VMware", now), List.of(), now));
                    }
                    if (cluster.getKey().isEmpty()) {
                        below.addAll(hosts);
                    } else {
                        below.add(node(VMServerType.VMWARE_CLUSTER, cluster.getKey(), new VMVirtualMachineInfo[0], hosts, now));
                    }
                }
                datacenters.add(node(VMServerType.DATACENTER, dc.getKey(), new VMVirtualMachineInfo[0], below, now));
            }
            out.add(node(VMServerType.VIRTUAL_CENTER_SERVER, vc.getKey(), new VMVirtualMachineInfo[0], datacenters, now));
        }
        return out.toArray(new VMVirtualServerInfo[0]);
    }

    private static VMVirtualServerInfo node(VMServerType type, String name, VMVirtualMachineInfo[] guests,
            List<VMVirtualServerInfo> children, long now) {
        VMVirtualServerInfo n = new VMVirtualServerInfo() {};
        n.type = type;
        n.vServerName = name;
        n.flags = 0;
        n.cacheTime = now;
        n.errorString = "";
        n.vmGuests = guests;
        n.childSeq = children.toArray(new VMVirtualServerInfo[0]);
        return n;
    }

    /** The machines whose field names this server, powered on as flag 1. */
    private static VMVirtualMachineInfo[] guests(Store state, String field, String server, String hardware, long now) {
        List<VMVirtualMachineInfo> out = new ArrayList<>();
        for (Map<String, String> vm : state.list("vm_machines")) {
            if (server.equalsIgnoreCase(vm.get(field))) {
                VMVirtualMachineInfo g = new VMVirtualMachineInfo() {};
                g.vmDisplayName = vm.get("name");
                g.vmHostName = vm.getOrDefault("host_name", "");
                g.vmDNSName = vm.getOrDefault("dns_name", "");
                g.vmipaddr = vm.getOrDefault("ip", "");
                g.vmuuid = vm.getOrDefault("uuid", "");
                g.vmInstanceUUID = vm.getOrDefault("instance_uuid", "");
                g.vmOS = vm.getOrDefault("os", "");
                g.vmHardware = hardware;
                g.vmDataStore = vm.getOrDefault("datastore", "");
                g.vmResourcePool = vm.getOrDefault("resourcepool", "");
                g.discoverdTime = now;
                g.flags = "poweredOn".equals(vm.get("power")) ? 1 : 0;
                out.add(g);
            }
        }
        return out.toArray(new VMVirtualMachineInfo[0]);
    }
}
