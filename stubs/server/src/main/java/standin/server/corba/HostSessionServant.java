/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManager;
import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManagerHelper;
import Symantec.NetBackup.SL.CloudMgmt.CloudManager;
import Symantec.NetBackup.SL.CloudMgmt.CloudManagerHelper;
import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DeviceMgmt.DeviceManagerHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManagerHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManager;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManagerHelper;
import Symantec.NetBackup.SL.HPMgmt.HPManager;
import Symantec.NetBackup.SL.HPMgmt.HPManagerHelper;
import Symantec.NetBackup.SL.IndexMgmt.IndexManager;
import Symantec.NetBackup.SL.IndexMgmt.IndexManagerHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManager;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManagerHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtServiceMgr;
import Symantec.NetBackup.SL.KMS.KeyMgmtServiceMgrHelper;
import Symantec.NetBackup.SL.LicMgmt.LicenseManager;
import Symantec.NetBackup.SL.LicMgmt.LicenseManagerHelper;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateManager;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateManagerHelper;
import Symantec.NetBackup.SL.MediaMgmt.MediaManager;
import Symantec.NetBackup.SL.MediaMgmt.MediaManagerHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NCFMgmt.NCFManager;
import Symantec.NetBackup.SL.NCFMgmt.NCFManagerHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManagerHelper;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManager;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManagerHelper;
import Symantec.NetBackup.SL.ServiceManagerEx;
import Symantec.NetBackup.SL.ServiceManagerExHelper;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManager;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManagerHelper;
import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.HostSessionInfo;
import Veritas.NetBackup.HostSessionPOA;
import Veritas.NetBackup.MgmtInterface;
import Veritas.NetBackup.MgmtInterfaceHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.omg.PortableServer.Servant;

import standin.server.Store;

/**
 * One console's session: hands out the managers listed in {@link Managers}, each created on first
 * use and kept for the session, and answers the heartbeat.
 */
final class HostSessionServant extends HostSessionPOA {

    private final CorbaServices services;
    private final HostSessionFactoryServant factory;
    private final String id;
    private final String client;
    /** The objects activated for this session, by name. */
    private final Map<String, org.omg.CORBA.Object> objects = new LinkedHashMap<>();
    private volatile long lastUsed = System.currentTimeMillis();

    HostSessionServant(CorbaServices services, HostSessionFactoryServant factory, String id, String client) {
        this.services = services;
        this.factory = factory;
        this.id = id;
        this.client = client;
    }

    /** The client, as the console names itself ("host,JAVA_GUI"): the journal's user. */
    String user() {
        return client;
    }

    CorbaServices services() {
        return services;
    }

    Store state() {
        return services.state();
    }

    String master() {
        return services.master();
    }

    long lastUsed() {
        return lastUsed;
    }

    /** The session's object of that name; the servant is made and activated on first use. */
    synchronized org.omg.CORBA.Object object(String name, Supplier<Servant> servant) {
        lastUsed = System.currentTimeMillis();
        org.omg.CORBA.Object ref = objects.get(name);
        if (ref == null) {
            ref = services.activate(id + "/" + name, servant.get());
            objects.put(name, ref);
        }
        return ref;
    }

    private org.omg.CORBA.Object manager(String name) throws NBSLOpException {
        Function<HostSessionServant, Servant> make = Managers.ALL.get(name);
        if (make == null) {
            throw Faults.opFailed(master(), Faults.UNKNOWN_REQUEST, "This server does not serve the " + name + ".");
        }
        return object(name, () -> make.apply(this));
    }

    @Override
    public ApplicationsManager getApplicationsManager() throws NBSLOpException {
        return ApplicationsManagerHelper.narrow(manager("ApplicationsManager"));
    }

    @Override
    public CloudManager getCloudManager() throws NBSLOpException {
        return CloudManagerHelper.narrow(manager("CloudManager"));
    }

    @Override
    public DeviceManager getDeviceManager() throws NBSLOpException {
        return DeviceManagerHelper.narrow(manager("DeviceManager"));
    }

    @Override
    public DiskServiceManager getDiskServiceManager() throws NBSLOpException {
        return DiskServiceManagerHelper.narrow(manager("DiskServiceManager"));
    }

    @Override
    public FATServiceManager getFATServiceManager() throws NBSLOpException {
        return FATServiceManagerHelper.narrow(manager("FATServiceManager"));
    }

    @Override
    public HPManager getHPManager() throws NBSLOpException {
        return HPManagerHelper.narrow(manager("HPManager"));
    }

    @Override
    public IndexManager getIndexManager() throws NBSLOpException {
        return IndexManagerHelper.narrow(manager("IndexManager"));
    }

    @Override
    public InterDomainManager getInterDomainManager() throws NBSLOpException {
        return InterDomainManagerHelper.narrow(manager("InterDomainManager"));
    }

    @Override
    public KeyMgmtServiceMgr getKMSManager() throws NBSLOpException {
        return KeyMgmtServiceMgrHelper.narrow(manager("KeyMgmtServiceMgr"));
    }

    @Override
    public LicenseManager getLicenseManager() throws NBSLOpException {
        return LicenseManagerHelper.narrow(manager("LicenseManager"));
    }

    @Override
    public LiveUpdateManager getLiveUpdateManager() throws NBSLOpException {
        return LiveUpdateManagerHelper.narrow(manager("LiveUpdateManager"));
    }

    @Override
    public MediaManager getMediaServiceManager() throws NBSLOpException {
        return MediaManagerHelper.narrow(manager("MediaManager"));
    }

    @Override
    public NCFManager getNCFManager() throws NBSLOpException {
        return NCFManagerHelper.narrow(manager("NCFManager"));
    }

    @Override
    public PolicyManager getPolicyManager() throws NBSLOpException {
        return PolicyManagerHelper.narrow(manager("PolicyManager"));
    }

    @Override
    public ServiceManagerEx getServiceManagerEx() throws NBSLOpException {
        return ServiceManagerExHelper.narrow(manager("ServiceManagerEx"));
    }

    @Override
    public StorageServiceManager getStorageServiceManager() throws NBSLOpException {
        return StorageServiceManagerHelper.narrow(manager("StorageServiceManager"));
    }

    @Override
    public StorageUnitManager getStorageUnitManager() throws NBSLOpException {
        return StorageUnitManagerHelper.narrow(manager("StorageUnitManager"));
    }

    @Override
    public MgmtInterface getMgmtInterface(String name) throws ActionFailedException {
        Function<HostSessionServant, Servant> make = Managers.ALL.get(name);
        if (make == null) {
            throw Faults.actionFailed(Faults.UNKNOWN_REQUEST, "This server does not serve the " + name + ".");
        }
        return MgmtInterfaceHelper.narrow(object(name, () -> make.apply(this)));
    }

    @Override
    public HostSessionInfo getHostSessionInfo() {
        HostSessionInfo info = new Veritas.NetBackup.NBU_7_1.HostSessionInfo() {};
        info.hostName = master();
        return info;
    }

    /** The heartbeat: keeps the session from being closed as idle. */
    @Override
    public void ping() {
        lastUsed = System.currentTimeMillis();
    }

    /** Deactivates the session and every object it made. */
    @Override
    public synchronized void destroy() {
        for (String name : objects.keySet()) {
            services.deactivate(id + "/" + name);
        }
        objects.clear();
        services.deactivate(id);
        factory.closed(id);
    }
}
