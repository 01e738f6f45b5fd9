/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import static java.util.Map.entry;

import java.util.Map;
import java.util.function.Function;

import org.omg.PortableServer.Servant;

/**
 * The managers a host session hands out, by IDL interface name: one servant file each
 * (see stubs/server/README.md). A session creates a manager on its first use; a manager that is
 * not listed here is answered with status 505.
 */
final class Managers {

    static final Map<String, Function<HostSessionServant, Servant>> ALL = Map.ofEntries(
            entry("ServiceManagerEx", ServiceManagerServant::new),
            entry("MediaManager", MediaManagerServant::new),
            entry("PolicyManager", PolicyManagerServant::new),
            entry("LicenseManager", LicenseManagerServant::new),
            entry("StorageUnitManager", StorageUnitManagerServant::new),
            entry("StorageServiceManager", StorageServiceManagerServant::new),
            entry("ApplicationsManager", ApplicationsManagerServant::new),
            entry("LiveUpdateManager", LiveUpdateManagerServant::new),
            entry("FATServiceManager", FATServiceManagerServant::new),
            entry("HPManager", HPManagerServant::new),
            entry("DiskServiceManager", DiskServiceManagerServant::new),
            entry("CloudManager", CloudManagerServant::new),
            entry("KeyMgmtServiceMgr", KeyManagementServant::new),
            entry("IndexManager", IndexManagerServant::new),
            entry("NCFManager", NCFManagerServant::new),
            entry("InterDomainManager", InterDomainManagerServant::new));

    private Managers() {
    }
}
