/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.ServiceManagerExPOA;
import Symantec.NetBackup.SL.ServiceProcessInfov1;
import Veritas.NetBackup.ActionFailedException;

/**
 * The service manager: the server's services from the <code>services</code> table
 * (<code>name</code>, <code>running</code> yes/no), started and stopped by name; and the media
 * servers of the hosts table that serve cloud storage (<code>cloud = yes</code>).
 */
final class ServiceManagerServant extends ServiceManagerExPOA {

    private final HostSessionServant session;
    /** The event consumers the session registered, with their event masks. */
    private final Map<org.omg.CORBA.Object, Integer> consumers = new HashMap<>();

    ServiceManagerServant(HostSessionServant session) {
        this.session = session;
    }

    @Override
    public ServiceProcessInfov1[] getAllServicesInfo() {
        List<Map<String, String>> rows = session.state().list("services");
        ServiceProcessInfov1[] services = new ServiceProcessInfov1[rows.size()];
        for (int i = 0; i < services.length; i++) {
            services[i] = new ServiceProcessInfov1() {};
            services[i].name = rows.get(i).get("name");
            services[i].running = "yes".equalsIgnoreCase(rows.get(i).get("running"));
        }
        return services;
    }

    @Override
    public void startServices(String[] services) throws ActionFailedException {
        setRunning(services, "yes");
    }

    @Override
    public void stopServices(String[] services) throws ActionFailedException {
        setRunning(services, "no");
    }

    @Override
    public String[] getCloudMediaServers() {
        List<String> names = new ArrayList<>();
        for (Map<String, String> host : session.state().list("hosts")) {
            if (!"client".equalsIgnoreCase(host.get("type")) && "yes".equalsIgnoreCase(host.get("cloud"))) {
                names.add(host.get("name"));
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public synchronized void registerEventConsumer(org.omg.CORBA.Object consumer, int eventMask) {
        consumers.put(consumer, eventMask);
    }

    /** Sets the services' running flag; names no service has are reported after the others are set. */
    private void setRunning(String[] services, String running) throws ActionFailedException {
        List<String> unknown = new ArrayList<>();
        for (String name : services) {
            if (!session.state().change("services", "name", name, Map.of("running", running), session.user())) {
                unknown.add(name);
            }
        }
        if (!unknown.isEmpty()) {
            throw Faults.actionFailed(Faults.NO_ENTRY, "No such service: " + String.join(", ", unknown));
        }
    }
}
