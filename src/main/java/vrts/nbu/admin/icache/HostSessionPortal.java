/*
 * Lazily opens a CORBA host session and hands out the management interfaces it provides, caching
 * each one. getHostSession finds the remote factory through the server portal's object service,
 * asks it for a session named after the local host, and starts a heartbeat thread that pings that
 * session. Most getters share one pattern: when their field is null they call getHostSession,
 * fetch their manager and keep it, turning remote errors into PortalException. reset clears the
 * session and every cached manager only when a ping fails, and destroy ends the session and stops
 * the heartbeat.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManager;
import Symantec.NetBackup.SL.CloudMgmt.CloudManager;
import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManager;
import Symantec.NetBackup.SL.HPMgmt.HPManager;
import Symantec.NetBackup.SL.IndexMgmt.IndexManager;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManager;
import Symantec.NetBackup.SL.KMS.KeyMgmtServiceMgr;
import Symantec.NetBackup.SL.LicMgmt.LicenseManager;
import Symantec.NetBackup.SL.MediaMgmt.MediaManager;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NCFMgmt.NCFManager;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManager;
import Symantec.NetBackup.SL.ServiceManagerEx;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceManager;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.HostSession;
import Veritas.NetBackup.HostSessionFactory;
import Veritas.NetBackup.HostSessionFactoryHelper;
import Veritas.NetBackup.MgmtInterface;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.security.auth.Subject;

import org.omg.CORBA.SystemException;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.utils.TimerThread;

/**
 * 
 * <p>
 * HostSessionPortal establishes a CORBA connection with NBSL via HostSessionFactory and hands out the management
 * interfaces obtained from the resulting HostSession.
 * 
 */
public class HostSessionPortal extends PortalImpl {
    
    /**
     * HostSession allows access to various management packages
     */
    private HostSession hostSession_ = null;
    
    /**
     * DeviceManager management interface
     */
    private DeviceManager deviceMgr_ = null;
    
    /**
     * PolicyManager management interface
     */
    private PolicyManager policyMgrEx = null;
    
    /**
     * StorageServiceManager management interface
     */
    private StorageServiceManager m_StorageServiceMgr = null;
    
    /**
     * IndexManager management interface
     */
    private IndexManager m_IndexMgr = null;
    /**
     * InterDomainManager management interface
     */
    private InterDomainManager m_InterDomainManager = null;
    
    /**
     * StorageUnitMgmt management interface
     */
    private StorageUnitManager m_StorageUnitMgr = null;
    
    /**
     * ServiceManagerEx management interface
     */
    private ServiceManagerEx m_ServiceManagerEx = null;
    
    /**
     * LicenseManager management interface
     */
    private LicenseManager m_licenseMgr = null;
    
    /**
     * MediaServerManager management interface
     */
    private MediaManager m_MediaMgmt = null;
    /**
     * HPManager management interface
     */
    private HPManager m_HPMgr = null;
    
    /**
     * Remote object name used for registration
     */
    private static String CONTEXT = "nbsl";
    /**
     * CONTEXT and NAME together are the lookup key passed to connectToRemoteObject to find the
     * host session factory.
     */
    private static String NAME = "HSFactory";
    
    /**
     * FATServerManager management interface
     */
    private FATServiceManager m_FATServiceMgr = null;
    
    /**
     * PolicyManager management interface
     */
    private PolicyManager policyMgr_ = null;
    
    /**
     * Each of these is fetched once from the host session and cached until reset() drops the
     * session.
     */
    private DiskServiceManager diskServiceMgr_;
    private NCFManager ncfMgr_;
    private CloudManager cloudMgr_;
    private KeyMgmtServiceMgr keyMgmtServiceMgr_;
    /**
     * Created and started only when a session is actually obtained, so it is non-null whenever
     * hostSession_ is set, which destroy relies on before calling stopTimer.
     */
    private HeartBeat heartBeat = null;
    private ApplicationsManager applicationMgr;

    /**
     * Constructor
     */
    protected HostSessionPortal(Subject subject, String serverName) {
        // The subject and server name are later used to look up the ServerPortal that resolves the
        // remote factory.
        super(subject, serverName);
    }
    

    /**
     * getHostSession
     * 
     * @return the host session, or null if none could be obtained
     * @throws PortalException exception if request fails
     * @throws ActionFailedException
     */
    public synchronized HostSession getHostSession() throws PortalException, ActionFailedException {

        // Connecting happens only while no session is cached, and the method is synchronized, so
        // concurrent callers share one connection attempt.
        if (hostSession_ == null) {
            ServerPortal sp = PortalControl.getServerPortal(getSubject(), getServerName());
            PortalObjectService pos = sp.getPortalObjectService();

            // The object service resolves the factory from the name pair; failures here are not
            // caught by the CORBA handler below and propagate as thrown.
            Object actualObject = pos.connectToRemoteObject(CONTEXT, NAME);

            try {
                // The generic reference must be narrowed to the factory type before use; a CORBA
                // SystemException from the narrow or from the session request becomes a
                // PortalException.
                HostSessionFactory fact = HostSessionFactoryHelper.narrow((org.omg.CORBA.Object) actualObject);

                // A null factory is only logged, so getHostSession then returns null rather than
                // throwing.
                if (fact == null)
                    debugPrint("Null host session factory for: " + actualObject);
                else {
                    String locName;
                    try {
                        // The session id is the local host name with ",JAVA_GUI" appended, for
                        // example "adminpc,JAVA_GUI"; if the local name cannot be resolved the
                        // server name is used in its place.
                        locName = InetAddress.getLocalHost().getHostName();
                    } catch (UnknownHostException e) {
                        locName = getServerName();
                    }
                    hostSession_ = fact.getHostSession(locName + ",JAVA_GUI", ServerRequest.getLocaleSentToBpjava());
                    if (hostSession_ == null)
                        debugPrint("Null host session for: " + getServerName());

                    // The heartbeat runs only for a real session, so a failed request leaves no
                    // timer thread behind.
                    if (hostSession_ != null) {
                        heartBeat = new HeartBeat();
                        heartBeat.start();
                    }

                }
            } catch (org.omg.CORBA.SystemException e) {
                throw new PortalException(e);
            }

            // Only for a host that reports itself as Master is the service manager fetched and its
            // services queried up front; any exception there is logged and swallowed so it cannot
            // fail the session request.
            try {
                HostGenderPortal hostGenderPortal = sp.getHostGenderPortal();
                
                if (hostGenderPortal.getHostGenderInfo(false).getHostTypeString().equalsIgnoreCase("Master"))
                    getServiceMangerEx().getAllServicesInfo();
            } catch (Exception e) {
                debugPrint("getAllServicesInfo() failed " + e.getMessage());
            }
        }

        // May be null when no factory or session was obtained; getServiceMangerEx,
        // getFATServiceManager and getHPManager turn that into a PortalException with
        // ERRORMSG_HOSTSESSION_INIT_FAILED.
        return hostSession_;

    }
    

    /**
     * reset the host session
     * 
     */
    public synchronized void reset() {
        // Dropping state depends on a ping. Only when the ping raises a CORBA SystemException are
        // the session and every manager it handed out cleared, so the next getter reconnects. A
        // reachable session is kept unchanged.
        debugPrint("Start of Reset");
        // With no session there is nothing to test or clear, so reset is a no-op.
        if (hostSession_ != null) {
            try {
                hostSession_.ping();
            } catch (org.omg.CORBA.SystemException e) {
                debugPrint("System exception set the objects to null ");
                hostSession_ = null;
                deviceMgr_ = null;
                m_MediaMgmt = null;
                m_StorageServiceMgr = null;
                m_FATServiceMgr = null;
                m_licenseMgr = null;
                diskServiceMgr_ = null;
                policyMgr_ = null;
                ncfMgr_ = null;
                policyMgrEx = null;
                m_IndexMgr = null;
                m_InterDomainManager = null;
                m_StorageUnitMgr = null;
                // Clearing the service manager means the next getServiceMangerEx fetches a fresh
                // one and registers its event consumer again on the new session.
                m_ServiceManagerEx = null;
                m_HPMgr = null;
                cloudMgr_ = null;
                keyMgmtServiceMgr_ = null;
                applicationMgr = null;
            }
        }
        debugPrint("End of Reset");
    }
    

    /**
     * class HeartBeat
     * 
     * Periodically pings the host session to keep it alive.
     * 
     */
    private class HeartBeat extends TimerThread {
        
        /**
         * HeartBeat the heartbeat is sent to NBSL every 40 minutes
         */
        public HeartBeat() {
            super(2400000); // 40 minutes
        }
        

        /**
         * 'heartbeat' Implementation of TimerThread's method, called each time the timer elapses
         * 
         * @exception InterruptedException the exception occurred and the timer was interrupted
         * 
         */
        public void runMethod() throws InterruptedException {
            Debug.println(4, "HeartBeat::runMethod- Sending HeartBeat to NBSL.");
            
            // The session can be cleared by reset or destroy between ticks, so it is checked
            // before each ping.
            if (hostSession_ != null) {
                hostSession_.ping();
            }
        }
    }

    /**
     * destroy the host session
     */
    void destroy() {
        // Any exception is swallowed, so callers never see a failure; only the session reference
        // is cleared here, not the cached managers.
        try {
            if (hostSession_ != null) {
                hostSession_.destroy();
                heartBeat.stopTimer();
                hostSession_ = null;
            }
        } catch (Exception e) {
        }
    }
    
 
    
    /**
     * Get the PolicyManager management interface
     */
    public PolicyManager getPolicyManager() throws PortalException, ActionFailedException {
        // The first call fetches and caches the manager; later calls return the cached one until
        // reset clears it.
        if (policyMgr_ == null)
            try {
                policyMgr_ = getHostSession().getPolicyManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            } catch (org.omg.CORBA.SystemException e) {
                throw new PortalException(e);
            }
        return policyMgr_;
    }
    

    /**
     * Get the Applications Manager management interface
     * 
     */
    public ApplicationsManager getApplicationManager() throws PortalException, ActionFailedException {
        if (applicationMgr == null)
            try {
                applicationMgr = getHostSession().getApplicationsManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            } catch (org.omg.CORBA.SystemException e) {
                throw new PortalException(e);
            }
        return applicationMgr;
    }
    
    /**
     * Get the PolicyManagerEX management interface
     * 
     */
    public PolicyManager getPolicyManagerEX() throws PortalException, ActionFailedException {
        // Reads hostSession_ directly instead of calling getHostSession, so it never connects and
        // returns null when no session exists yet; it is cached apart from policyMgr_ although
        // both come from getPolicyManager.
        if (policyMgrEx == null && hostSession_ != null)
            try {
                policyMgrEx = hostSession_.getPolicyManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        return policyMgrEx;

    }
    

    /**
     * Get the DeviceMgr management interface
     */
    public DeviceManager getDeviceMgr() throws PortalException {
        // ActionFailedException is wrapped as well, so this getter declares only PortalException.
        if (deviceMgr_ == null)
            try {
                deviceMgr_ = getHostSession().getDeviceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }
        return deviceMgr_;
    }
    

    /**
     * Get the hold of Storage Device management interface
     */
    public StorageServiceManager getStorageServiceManager() throws ActionFailedException, PortalException {

        // Only NBSLOpException is wrapped here; an ActionFailedException from getHostSession
        // passes through to the caller unchanged.
        if (m_StorageServiceMgr == null) {

            try {
                m_StorageServiceMgr = getHostSession().getStorageServiceManager();

            } catch (NBSLOpException e) {

                throw new PortalException(e);
            }
        }

        return m_StorageServiceMgr;
    }


    /**
     * Get the hold of Index management interface
     */
    public IndexManager getIndexManager() throws ActionFailedException, PortalException {

        if (m_IndexMgr == null) {

            try {
                m_IndexMgr = getHostSession().getIndexManager();

            } catch (NBSLOpException e) {

                throw new PortalException(e);
            }
        }

        return m_IndexMgr;
    }
    
    public InterDomainManager getInterDomainManager() throws ActionFailedException, PortalException {
    	if (m_InterDomainManager == null) {
    		try {
    			m_InterDomainManager = getHostSession().getInterDomainManager();
    		} catch (NBSLOpException e) {
    			throw new PortalException(e);
    		}
    	}
    	return m_InterDomainManager;
    }

    public ServiceManagerEx getServiceMangerEx() throws ActionFailedException, PortalException {

        if (m_ServiceManagerEx == null) {

            // Checking for null first gives a localized PortalException instead of a failure when
            // calling through an absent session.
            if (getHostSession() == null) {
                throw new PortalException(-1,
                        LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }
                
            try {
                m_ServiceManagerEx = getHostSession().getServiceManagerEx();
                // Registration runs only when the manager is first fetched, because later calls
                // return the cached instance without reaching this line.
                m_ServiceManagerEx.registerEventConsumer(null, 0);

            } catch (NBSLOpException e) {

                throw new PortalException(e);
            }
        }

        return m_ServiceManagerEx;
    }


    /**
     * Get the StorageUnitManager management interface
     */
    public StorageUnitManager getStorageUnitManager() throws PortalException {

        // Both remote and action failures are wrapped, so this getter declares only
        // PortalException.
        if (m_StorageUnitMgr == null)
            try {

                m_StorageUnitMgr = getHostSession().getStorageUnitManager();

            } catch (NBSLOpException e) {
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }

        return m_StorageUnitMgr;
    }

    /**
     * Get the hold of FATS Service management interface
     */
    public FATServiceManager getFATServiceManager() throws ActionFailedException, PortalException {
        if (m_FATServiceMgr == null) {

            // Holding the session in a local variable lets one reference serve both the null check
            // and the fetch.
            HostSession localSession = getHostSession();
            if (localSession == null) {
            	throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }

            try {
                m_FATServiceMgr = localSession.getFATServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }

        return m_FATServiceMgr;

    }


    /**
     * Get the LicenseManager management interface
     */
    public LicenseManager getLicenseManager() throws ActionFailedException, PortalException {
        if (m_licenseMgr == null) {
            try {
                m_licenseMgr = getHostSession().getLicenseManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_licenseMgr;
    }
    

    /**
     * Get the MediaManager management interface
     */
    public MediaManager getMediaMgmt() throws ActionFailedException, PortalException {
        if (m_MediaMgmt == null) {
            try {
                m_MediaMgmt = getHostSession().getMediaServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return m_MediaMgmt;
    }
    

    /**
     * getMgmtInterface
     * 
     * Gets the specified mgmt interface
     */
    private MgmtInterface getMgmtInterface(String name) throws PortalException, ActionFailedException {
        // Called for its side effect of connecting; the result is then read back through the field
        // it sets.
        getHostSession();
        return hostSession_.getMgmtInterface(name);
    }


    /**
     * Get the DiskServiceManager management interface
     */
    public DiskServiceManager getDiskServiceMgr() throws ActionFailedException, PortalException {

        // Same lazy pattern: fetched once from the session and kept until reset clears it.
        if (diskServiceMgr_ == null) {

            try {
                diskServiceMgr_ = getHostSession().getDiskServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }

        }

        return diskServiceMgr_;
    }
    
   

    /**
     * Get the Network Connection Manager
     */
    public NCFManager getNCFManager() throws ActionFailedException, PortalException {
        if (ncfMgr_ == null) {
            try {
                ncfMgr_ = getHostSession().getNCFManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return ncfMgr_;
    }

    /**
     * method: getHPManager() Returns the HPManager obtained from the HostSession
     * 
     * @return HPManager
     */
    public HPManager getHPManager() throws ActionFailedException, PortalException {

        if (m_HPMgr == null) {

            // A missing session is reported as a PortalException before any manager is requested.
            HostSession localSession = getHostSession();
            if (localSession == null) {
                throw new PortalException(-1, LocalizedConstants.ERRORMSG_HOSTSESSION_INIT_FAILED);
            }

            try {
                // Also refills the FAT service cache, replacing any value there; if this fetch
                // fails the HP manager is not requested at all.
                m_FATServiceMgr = localSession.getFATServiceManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }

            try {
                // Cached only after the FAT service fetch above has succeeded.
                m_HPMgr = localSession.getHPManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }

        return m_HPMgr;

    }
    
    /**
     * Get the hold of Cloud Service manager
     * 
     * @throws ActionFailedException
     * @throws PortalException
     */
    public CloudManager getCloudServiceMgr() throws ActionFailedException, PortalException {

        if (cloudMgr_ == null) {
            
            try {
                // Fetched once and kept until reset clears it after a failed ping.
                cloudMgr_ = getHostSession().getCloudManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }
        return cloudMgr_;
    }
    
    /**
     * Get the hold of Key Management Service manager
     * 
     * @throws ActionFailedException
     * @throws PortalException
     */
    public KeyMgmtServiceMgr getKMSManager() throws ActionFailedException, PortalException {

        if (keyMgmtServiceMgr_ == null) {

            try {
                // Fetched once and kept until reset clears it after a failed ping.
                keyMgmtServiceMgr_ = getHostSession().getKMSManager();
            } catch (NBSLOpException e) {
                throw new PortalException(e);
            }
        }

        return keyMgmtServiceMgr_;
    }

}
