/*
 * Gives the console one object per service area of a master server, for one subject and server
 * name: each synchronized getter creates its portal, delegate or agent on its first call, stores
 * it in its own field and returns that same instance afterwards. Most are built from the subject
 * and server name alone. The host gender agent, the storage unit portal and the storage server
 * adapter also take an argument supplier: the one passed at construction or through
 * setArgumentSupplier, else a fallback built from the subject. A supplier must be in place before
 * the first call of those three getters, because the stored object keeps the supplier it was built
 * with.
 */
package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.accessmgmt.adapter.IUserDelegate;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.catalog.adapter.CatalogRecoveryDelegate;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectPortalImpl;
import vrts.nbu.admin.icache.common.adapter.DaemonPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.common.adapter.HostPortal;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.DiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.indexing.adapter.IIndexingServerDelegate;
import vrts.nbu.admin.icache.indexing.adapter.IndexingServerDelegate;
import vrts.nbu.admin.icache.intf.IMasterServerAgent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.ISUGroupDelegate;
import vrts.nbu.admin.icache.intf.IVolumePortal;
import vrts.nbu.admin.icache.kms.adapter.KMSDelegate;
import vrts.nbu.admin.icache.licensing.adapter.LicensingDelegate;
import vrts.nbu.admin.icache.liveupdate.ILiveUpdatePortal;
import vrts.nbu.admin.icache.liveupdate.LiveUpdatePortalImpl;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumePortal;
import vrts.nbu.admin.icache.ncf.adapter.NCFDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortal;
import vrts.nbu.admin.icache.slp.adapter.SLPPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.StorageUnitNBSLAgent;
import vrts.nbu.admin.icache.storageunit.SUGroupDelegate;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.vault.ConfigAgent;
import vrts.nbu.admin.icache.vault.adapter.ConfigPortal;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostDelegate;

/**
 * Everything the console reaches on one master server for one logged-on subject: each getter
 * creates its portal, delegate or agent on first use and hands out the same one afterwards.
 * PortalControl keeps one ServerPortal per subject and server.
 */
public class ServerPortal extends PortalControl {

    /**
     * The identity every created object is bound to; fixed for the life of this instance, so all
     * cached objects share it.
     */
    private final Subject subject_;
    /**
     * The server every created object talks to; like the subject it never changes, so each cached
     * object here serves this one server only.
     */
    private final String serverName_;
    /**
     * May be null, and getArgumentSupplier then builds a fallback instead; read and written only
     * under this instance's lock.
     */
    private UIArgumentSupplier argSupplier_ = null;

    /**
     * Each cache field stays null until its getter's first call and is then set once; no method of
     * this class sets one back to null, so a created object lives as long as this ServerPortal. A
     * null field is how a getter tells that its object has not been made yet.
     */
    private IServerObjectPortal serverObjectPortal_ = null;
    private HostSessionPortal hostSessionPortal_ = null;
    private PortalObjectService portalObjectService_ = null;
    private DevicePortal devicePortal_ = null;
    private DeviceDiscoveryPortal deviceDiscoveryPortal_ = null;
    private DeviceMonitorPortal deviceMonitorPortal_ = null;
    private DeviceWizardPortal deviceWizardPortal_ = null;
    private IVolumePortal volumePortal_ = null;
    private HostAttrPortal hostAttrPortal_ = null;
    private GlobalAttrPortal globalAttrPortal_ = null;
    private HostGenderPortal hostGenderPortal_ = null;
    private HostGenderAgent hostGenderAgent_ = null;
    private HostPortal hostPortal_ = null;
    private HostAgent hostAgent_ = null;
    private DaemonPortal daemonPortal_ = null;
    private IMasterServerAgent masterServerAgent_ = null;
    private NBConfigurationAgent nbConfigurationAgent_ = null;
    private IPolicyPortal policyPortal_ = null;
    private SnapshotPortal snapshotPortal_ = null;
    private ILiveUpdatePortal liveUpdatePortal_ = null;
    private StorageUnitPortal storageUnitPortal_ = null;
    private StorageUnitAgent storageUnitAgent_ = null;
    private StorageUnitNBSLAgent storageUnitNBSLAgent_ = null;
    private ISUGroupDelegate suGroupDelegate_ = null;
    private SLPPortal slpPortal_ = null;
    private StorageServerAdapter storageServerAdapter_ = null;
    private IDiskGroupDelegate diskGroupDelegate_ = null;
    private IServerGroupDelegate serverGroupDelegate_ = null;
    private FTPipeDelegate ftPipeDelegate_ = null;
    private DiskArrayHostDelegate diskArrayHostDelegate_ = null;
    private VMServerHostDelegate vmServerHostDelegate_ = null;
    private KMSDelegate kmsPortal_ = null;
    private ConfigAgent configAgent_ = null;
    private ConfigPortal configPortal_ = null;
    private OracleAppDelegate oracleAppDelegate_ = null;
    private LicensingDelegate licensingDelegate_ = null;
    private NCFDelegate ncfDelegate_ = null;
    private CatalogRecoveryDelegate catalogRecoveryDelegate_ = null;
    private IDataClassificationDelegate dataClassificationDelegate_ = null;
    private HostPropertiesDelegate hostPropertiesDelegate_ = null;
    private SupportValetDelegate supportValetDelegate_ = null;
    private BMRPortal bmrPortal_ = null;
    private BMRResourcePortal bmrResourcePortal_ = null;
    private BMRClientConfigurationPortal bmrClientConfigurationPortal_ = null;
    private BARDelegate barDelegate_ = null;
    private IIndexingServerDelegate indexingServerDelegate_ = null;
    private IUserDelegate userDelegate_ = null;

    /**
     * Package-private, so only code in this package creates instances; argSupplier may be null and
     * can then be given later through setArgumentSupplier.
     */
    ServerPortal(Subject subject, String serverName, UIArgumentSupplier argSupplier) {
        subject_ = subject;
        serverName_ = serverName;
        argSupplier_ = argSupplier;
    }

    /**
     * Fixed at construction; the fallback supplier answers with this same subject.
     */
    public Subject getSubject() {
        return subject_;
    }

    public String getServerName() {
        return serverName_;
    }

    /**
     * Remembers the console's supplier for the portals that need one; the first one given wins.
     */
    synchronized void setArgumentSupplier(UIArgumentSupplier argSupplier) {
        // Passing null leaves the field null, so a later call can still set it. Objects already
        // created keep the supplier they were built with; only getters not yet called see the new
        // one.
        if (argSupplier_ == null) {
            argSupplier_ = argSupplier;
        }
    }

    /**
     * The console's supplier, or one that answers this portal's subject, server and connection
     * when the portal was reached without one.
     */
    private synchronized UIArgumentSupplier getArgumentSupplier() {
        // The fallback is not stored in argSupplier_, so each call without a supplier makes a new
        // adapter, and setArgumentSupplier can still take effect afterwards.
        if (argSupplier_ == null) {
            // Only subject, server name and server request are overridden; any other supplier
            // method keeps the adapter class's behaviour.
            return new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject_;
                }

                public String getServerName() {
                    return serverName_;
                }

                public ServerRequest getServerRequest() {
                    // Looked up from the subject on each call rather than captured when the
                    // adapter is made, so it reflects the subject at the time of the request.
                    return ServerRequestPrincipal.getServerRequestFromSubject(subject_);
                }
            };
        }
        return argSupplier_;
    }

    /**
     * Check and create run under the same lock as every other getter, so concurrent first calls
     * produce a single instance. The created object's constructor runs while the lock is held, so
     * a slow one delays every other getter of this ServerPortal; if it throws, the field stays
     * null and the next call tries again. The field's type is the interface, so callers see only
     * IServerObjectPortal.
     */
    public synchronized IServerObjectPortal getServerObjectPortal() {
        if (serverObjectPortal_ == null) {
            serverObjectPortal_ = new ServerObjectPortalImpl(subject_, serverName_);
        }
        return serverObjectPortal_;
    }

    /**
     * Same check, create and return pattern as every getter below; HostSessionPortal gets the
     * subject and server name.
     */
    public synchronized HostSessionPortal getHostSessionPortal() {
        if (hostSessionPortal_ == null) {
            hostSessionPortal_ = new HostSessionPortal(subject_, serverName_);
        }
        return hostSessionPortal_;
    }

    /**
     * Declared as PortalObjectService but built as PortalObjectServiceCorbaImpl, so callers get
     * only the PortalObjectService type.
     */
    public synchronized PortalObjectService getPortalObjectService() {
        if (portalObjectService_ == null) {
            portalObjectService_ = new PortalObjectServiceCorbaImpl(subject_, serverName_);
        }
        return portalObjectService_;
    }

    /**
     * DevicePortal and the discovery and monitor portals of the next two getters are independent
     * objects, each created on its own first call.
     */
    public synchronized DevicePortal getDevicePortal() {
        if (devicePortal_ == null) {
            devicePortal_ = new DevicePortal(subject_, serverName_);
        }
        return devicePortal_;
    }

    public synchronized DeviceDiscoveryPortal getDeviceDiscoveryPortal() {
        if (deviceDiscoveryPortal_ == null) {
            deviceDiscoveryPortal_ = new DeviceDiscoveryPortal(subject_, serverName_);
        }
        return deviceDiscoveryPortal_;
    }

    public synchronized DeviceMonitorPortal getDeviceMonitorPortal() {
        if (deviceMonitorPortal_ == null) {
            deviceMonitorPortal_ = new DeviceMonitorPortal(subject_, serverName_);
        }
        return deviceMonitorPortal_;
    }

    /**
     * DeviceWizardPortal is a type of this package, built like the rest from subject and server
     * name.
     */
    public synchronized DeviceWizardPortal getDeviceWizardPortal() {
        if (deviceWizardPortal_ == null) {
            deviceWizardPortal_ = new DeviceWizardPortal(subject_, serverName_);
        }
        return deviceWizardPortal_;
    }

    /**
     * Declared through IVolumePortal; the instance is the VolumePortal of the media devices
     * adapter package.
     */
    public synchronized IVolumePortal getVolumePortal() {
        if (volumePortal_ == null) {
            volumePortal_ = new VolumePortal(subject_, serverName_);
        }
        return volumePortal_;
    }

    public synchronized HostAttrPortal getHostAttrPortal() {
        if (hostAttrPortal_ == null) {
            hostAttrPortal_ = new HostAttrPortal(subject_, serverName_);
        }
        return hostAttrPortal_;
    }

    /**
     * GlobalAttrPortal belongs to this package, while HostAttrPortal above comes from the common
     * adapter package; both take subject and server name.
     */
    public synchronized GlobalAttrPortal getGlobalAttrPortal() {
        if (globalAttrPortal_ == null) {
            globalAttrPortal_ = new GlobalAttrPortal(subject_, serverName_);
        }
        return globalAttrPortal_;
    }

    /**
     * HostGenderPortal and the HostGenderAgent of the next getter are cached apart; the agent does
     * not reuse this portal.
     */
    public synchronized HostGenderPortal getHostGenderPortal() {
        if (hostGenderPortal_ == null) {
            hostGenderPortal_ = new HostGenderPortal(subject_, serverName_);
        }
        return hostGenderPortal_;
    }

    /**
     * Built from the argument supplier alone, not from the subject and name directly.
     * getArgumentSupplier also locks this instance; Java monitors are reentrant, so calling it
     * here while holding the lock does not block. If no supplier is set yet, the agent keeps a
     * fallback adapter for good, even if setArgumentSupplier is called later.
     */
    public synchronized HostGenderAgent getHostGenderAgent() {
        if (hostGenderAgent_ == null) {
            hostGenderAgent_ = new HostGenderAgent(getArgumentSupplier());
        }
        return hostGenderAgent_;
    }

    /**
     * HostPortal and the HostAgent of the next getter are separate objects with separate caches;
     * creating one does not create the other.
     */
    public synchronized HostPortal getHostPortal() {
        if (hostPortal_ == null) {
            hostPortal_ = new HostPortal(subject_, serverName_);
        }
        return hostPortal_;
    }

    public synchronized HostAgent getHostAgent() {
        if (hostAgent_ == null) {
            hostAgent_ = new HostAgent(subject_, serverName_);
        }
        return hostAgent_;
    }

    public synchronized DaemonPortal getDaemonPortal() {
        if (daemonPortal_ == null) {
            daemonPortal_ = new DaemonPortal(subject_, serverName_);
        }
        return daemonPortal_;
    }

    /**
     * The field is typed IMasterServerAgent and holds the MasterServerAgent of this package.
     */
    public synchronized IMasterServerAgent getMasterServerAgent() {
        if (masterServerAgent_ == null) {
            masterServerAgent_ = new MasterServerAgent(subject_, serverName_);
        }
        return masterServerAgent_;
    }

    public synchronized NBConfigurationAgent getNBConfigurationAgent() {
        if (nbConfigurationAgent_ == null) {
            nbConfigurationAgent_ = new NBConfigurationAgent(subject_, serverName_);
        }
        return nbConfigurationAgent_;
    }

    /**
     * The field is typed IPolicyPortal and holds the PolicyPortal of the policy adapter package.
     */
    public synchronized IPolicyPortal getPolicyPortal() {
        if (policyPortal_ == null) {
            policyPortal_ = new PolicyPortal(subject_, serverName_);
        }
        return policyPortal_;
    }

    /**
     * The SnapshotPortal handed out is a SnapshotPortalImplAgent.
     */
    public synchronized SnapshotPortal getSnapshotPortal() {
        if (snapshotPortal_ == null) {
            snapshotPortal_ = new SnapshotPortalImplAgent(subject_, serverName_);
        }
        return snapshotPortal_;
    }

    /**
     * The instance is a LiveUpdatePortalImpl, seen by callers only as ILiveUpdatePortal.
     */
    public synchronized ILiveUpdatePortal getLiveUpdatePortal() {
        if (liveUpdatePortal_ == null) {
            liveUpdatePortal_ = new LiveUpdatePortalImpl(subject_, serverName_);
        }
        return liveUpdatePortal_;
    }

    /**
     * Unlike its neighbours, this portal gets the subject, the server name and the argument
     * supplier together. The getter's name says adapter while its type is StorageUnitPortal;
     * callers find it by this name.
     */
    public synchronized StorageUnitPortal getStorageUnitAdapter() {
        if (storageUnitPortal_ == null) {
            storageUnitPortal_ = new StorageUnitPortal(subject_, serverName_, getArgumentSupplier());
        }
        return storageUnitPortal_;
    }

    /**
     * StorageUnitAgent and the StorageUnitNBSLAgent of the next getter are cached apart, so a
     * caller may hold both for the same server.
     */
    public synchronized StorageUnitAgent getStorageUnitAgent() {
        if (storageUnitAgent_ == null) {
            storageUnitAgent_ = new StorageUnitAgent(subject_, serverName_);
        }
        return storageUnitAgent_;
    }

    public synchronized StorageUnitNBSLAgent getStorageUnitNBSLAgent() {
        if (storageUnitNBSLAgent_ == null) {
            storageUnitNBSLAgent_ = new StorageUnitNBSLAgent(subject_, serverName_);
        }
        return storageUnitNBSLAgent_;
    }

    /**
     * Returns a SUGroupDelegate behind the ISUGroupDelegate type.
     */
    public synchronized ISUGroupDelegate getSUGroupDelegate() {
        if (suGroupDelegate_ == null) {
            suGroupDelegate_ = new SUGroupDelegate(subject_, serverName_);
        }
        return suGroupDelegate_;
    }

    public synchronized SLPPortal getSLPPortal() {
        if (slpPortal_ == null) {
            slpPortal_ = new SLPPortal(subject_, serverName_);
        }
        return slpPortal_;
    }

    /**
     * Takes only the argument supplier, as the host gender agent does; whatever supplier is
     * current at the first call is the one this adapter keeps.
     */
    public synchronized StorageServerAdapter getStorageServerPortalAdapter() {
        if (storageServerAdapter_ == null) {
            storageServerAdapter_ = new StorageServerAdapter(getArgumentSupplier());
        }
        return storageServerAdapter_;
    }

    /**
     * Returns a DiskGroupDelegate behind the IDiskGroupDelegate type.
     */
    public synchronized IDiskGroupDelegate getDiskGroupDelegate() {
        if (diskGroupDelegate_ == null) {
            diskGroupDelegate_ = new DiskGroupDelegate(subject_, serverName_);
        }
        return diskGroupDelegate_;
    }

    /**
     * Returns a ServerGroupDelegate behind the IServerGroupDelegate type.
     */
    public synchronized IServerGroupDelegate getServerGroupDelegate() {
        if (serverGroupDelegate_ == null) {
            serverGroupDelegate_ = new ServerGroupDelegate(subject_, serverName_);
        }
        return serverGroupDelegate_;
    }

    public synchronized FTPipeDelegate getFTPipeDelegate() {
        if (ftPipeDelegate_ == null) {
            ftPipeDelegate_ = new FTPipeDelegate(subject_, serverName_);
        }
        return ftPipeDelegate_;
    }

    public synchronized DiskArrayHostDelegate getDiskArrayHostDelegate() {
        if (diskArrayHostDelegate_ == null) {
            diskArrayHostDelegate_ = new DiskArrayHostDelegate(subject_, serverName_);
        }
        return diskArrayHostDelegate_;
    }

    public synchronized VMServerHostDelegate getVMServerHostDelegate() {
        if (vmServerHostDelegate_ == null) {
            vmServerHostDelegate_ = new VMServerHostDelegate(subject_, serverName_);
        }
        return vmServerHostDelegate_;
    }

    /**
     * Named as a portal, but it creates and returns a KMSDelegate, stored in kmsPortal_.
     */
    public synchronized KMSDelegate getKMSPortal() {
        if (kmsPortal_ == null) {
            kmsPortal_ = new KMSDelegate(subject_, serverName_);
        }
        return kmsPortal_;
    }

    /**
     * ConfigAgent and the ConfigPortal of the next getter come from different packages and are
     * cached separately.
     */
    public synchronized ConfigAgent getConfigAgent() {
        if (configAgent_ == null) {
            configAgent_ = new ConfigAgent(subject_, serverName_);
        }
        return configAgent_;
    }

    public synchronized ConfigPortal getConfigPortal() {
        if (configPortal_ == null) {
            configPortal_ = new ConfigPortal(subject_, serverName_);
        }
        return configPortal_;
    }

    /**
     * Creates and returns an OracleAppDelegate, although the getter's name says adapter.
     */
    public synchronized OracleAppDelegate getOracleAppAdapter() {
        if (oracleAppDelegate_ == null) {
            oracleAppDelegate_ = new OracleAppDelegate(subject_, serverName_);
        }
        return oracleAppDelegate_;
    }

    public synchronized LicensingDelegate getLicensingDelegate() {
        if (licensingDelegate_ == null) {
            licensingDelegate_ = new LicensingDelegate(subject_, serverName_);
        }
        return licensingDelegate_;
    }

    public synchronized NCFDelegate getNCFDelegate() {
        if (ncfDelegate_ == null) {
            ncfDelegate_ = new NCFDelegate(subject_, serverName_);
        }
        return ncfDelegate_;
    }

    public synchronized CatalogRecoveryDelegate getCatalogRecoveryDelegate() {
        if (catalogRecoveryDelegate_ == null) {
            catalogRecoveryDelegate_ = new CatalogRecoveryDelegate(subject_, serverName_);
        }
        return catalogRecoveryDelegate_;
    }

    /**
     * Returns a DataClassificationDelegate behind IDataClassificationDelegate.
     */
    public synchronized IDataClassificationDelegate getDataClassificationDelegate() {
        if (dataClassificationDelegate_ == null) {
            dataClassificationDelegate_ = new DataClassificationDelegate(subject_, serverName_);
        }
        return dataClassificationDelegate_;
    }

    public synchronized HostPropertiesDelegate getHostPropertiesDelegate() {
        if (hostPropertiesDelegate_ == null) {
            hostPropertiesDelegate_ = new HostPropertiesDelegate(subject_, serverName_);
        }
        return hostPropertiesDelegate_;
    }

    public synchronized SupportValetDelegate getSupportValetDelegate() {
        if (supportValetDelegate_ == null) {
            supportValetDelegate_ = new SupportValetDelegate(subject_, serverName_);
        }
        return supportValetDelegate_;
    }

    /**
     * Each of the three BMR getters returns an implementation class behind its own declared type;
     * they share nothing but the subject and server name.
     */
    public synchronized BMRPortal getBMRPortal() {
        if (bmrPortal_ == null) {
            bmrPortal_ = new BMRPortalImpl(subject_, serverName_);
        }
        return bmrPortal_;
    }

    public synchronized BMRResourcePortal getBMRResourcePortal() {
        if (bmrResourcePortal_ == null) {
            bmrResourcePortal_ = new BMRResourcePortalImpl(subject_, serverName_);
        }
        return bmrResourcePortal_;
    }

    public synchronized BMRClientConfigurationPortal getBMRClientConfigurationPortal() {
        if (bmrClientConfigurationPortal_ == null) {
            bmrClientConfigurationPortal_ = new BMRClientConfigurationPortalImpl(subject_, serverName_);
        }
        return bmrClientConfigurationPortal_;
    }

    public synchronized BARDelegate getBARDelegate() {
        if (barDelegate_ == null) {
            barDelegate_ = new BARDelegate(subject_, serverName_);
        }
        return barDelegate_;
    }

    /**
     * Returns an IndexingServerDelegate behind the IIndexingServerDelegate type.
     */
    public synchronized IIndexingServerDelegate getIndexignServerDelegate() {
        if (indexingServerDelegate_ == null) {
            indexingServerDelegate_ = new IndexingServerDelegate(subject_, serverName_);
        }
        return indexingServerDelegate_;
    }

    /**
     * Like every object above, the user delegate is bound to this instance's subject and server
     * name at first use and kept from then on.
     */
    public synchronized IUserDelegate getUserDelegate() {
        if (userDelegate_ == null) {
            userDelegate_ = new UserDelegate(subject_, serverName_);
        }
        return userDelegate_;
    }
}
