/*
 * Asynchronous front end for VM-related portal queries. One IBpVMReqPortal, built from the Subject
 * and server name, serves every request. Each blocking method forwards to the portal on the
 * caller's thread and lets PortalException propagate. Each listener variant runs the same call in
 * a SwingWorker's construct, returns the exception as the value rather than throwing it, and
 * dispatches the result or failure in finished. For several request kinds a lock, a busy flag and
 * a worker field merge concurrent calls into one portal request whose result goes to every
 * listener; the other asynchronous methods start an independent worker per call.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqPortal;
import vrts.nbu.admin.icache.bpVMReq.IBpVMReqPortal;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;

public class BpVMReqDelegate {

	 /**
	  * Assigned only in the constructor and shared by every blocking and background call, so all
	  * portal traffic from this delegate goes through this one object.
	  */
	 private IBpVMReqPortal bpVMReqPortal = null;
	 
	 /**
	  * Current proxy-list worker, guarded together with m_VMProxyWorking_ by
	  * m_VMProxyInfoWorkerLock_; under that lock it is non-null exactly while the flag is set, and
	  * both are cleared together in the worker's finished.
	  */
	 private GetInfoSwingWorker m_BpVMReqInfoWorker_;
	 private Object m_VMProxyInfoWorkerLock_ = new Object();
	 private boolean m_VMProxyWorking_ = false;
	 /**
	  * Prefix placed before every message written by debugPrint.
	  */
	 private String debugHeader_;
	 
	 /**
	  * Lock, busy flag and current worker for getVCEsxList, used the same way as the proxy-list
	  * triple above.
	  */
	 private Object m_VCEsxListWorkerLock_ = new Object();
	 private boolean m_VCEsxListWorking_ = false;
	 private GetInfoSwingWorker m_VCEsxListWorker_;
	 
	 /**
	  * Lock, busy flag and current worker for fetchVirtualMachineList.
	  */
	 private Object m_SearchVMListWorkerLock_ = new Object();
	 private boolean m_SearchVMListWorking_ = false;
	 private GetInfoSwingWorker m_SearchVMListWorker_;
	 /**
	  * The DataStore lock and flag serve fetchDataStoreHierarchy and the ResourcePool ones serve
	  * getResourcePoolList; each request kind merges only with calls of its own kind.
	  */
	 private Object m_DataStoreWorkerLock_ = new Object();
	 private Object m_ResourcePoolWorkerLock_ = new Object();
	 private boolean m_DataStoreWorking_ = false;
	 private boolean m_ResourcePoolWorking_ = false;
	 private GetInfoSwingWorker m_DataStoreWorker_;
	 private GetInfoSwingWorker m_ResourcePoolWorker_;
	 private Object m_TransferTypeWorkerLock_ = new Object();
	 private boolean m_TransferTypeWorking_ = false;
	 private GetInfoSwingWorker m_TransferTypeWorker_;
	 
	 /**
	  * For doOriginalLocationPreRestoreValidation; doDifferentLocationPreRestoreValidation keeps
	  * the triple after it, so a call of one kind never joins a running check of the other.
	  */
	 private Object m_PreRestoreCheckWorkerLock_ = new Object();
	 private boolean m_PreRestoreCheckWorking_ = false;
	 private GetInfoSwingWorker m_PreRestoreCheckWorker_;
	 private Object m_DiffPreRestoreCheckWorkerLock_ = new Object();
	 private boolean m_DiffPreRestoreCheckWorking_ = false;
	 private GetInfoSwingWorker m_DiffPreRestoreCheckWorker_;
	 
	 /**
	  * Lock, busy flag and current worker for the listener variant of getNetworkOptions.
	  */
	 private Object m_NetworkOptionsWorkerLock_ = new Object();
	 private boolean m_NetworkOptionsWorking_ = false;
	 private GetInfoSwingWorker m_NetworkOptionsWorker_;	
	 
	 /**
	  * Lock, busy flag and current worker for fetchVCloudVCenterServerInfo.
	  */
	 private Object m_vCloudWorkerLock_ = new Object();
     private boolean m_vCloudInfoWorking_ = false;
     private GetInfoSwingWorker m_vCloudInfoWorker_;

  //Constructor
    public BpVMReqDelegate(Subject subject, String selectedServer)
    {
	  // The Subject and server name reach the portal once here, yet every request method still
	  // passes selectedServer explicitly on each call.
	  bpVMReqPortal = new BpVMReqPortal(subject, selectedServer);
    }
    
    /**
     * Runs on the caller's thread and throws PortalException to it, unlike the listener overload
     * below, which reports failure through a PortalExceptionEvent.
     */
    public ArrayList getProxyServerList(String selectedServer) throws PortalException
    {
        return bpVMReqPortal.getProxyServerList(selectedServer);
    }
    
    /**
     * While a fetch is running, a new caller's listener is added to the running worker and no
     * second portal request is made. For example, two calls made before the first finishes yield
     * one getProxyServerList request and two proxyServerListUpdated callbacks. A joining call's
     * selectedServer is not used; it receives the result for the server the first caller asked
     * for. Otherwise the flag is set, a worker is built under the lock, and it is started after
     * the lock is released.
     */
    public void getProxyServerList(String selectedServer, final IBpVMReqListener listener)
    {
            synchronized(m_VMProxyInfoWorkerLock_)
            {
                if(m_VMProxyWorking_)
                {
                    // A joined listener is told of the result or of the failure, like the first
                    // caller's listener.
                    m_BpVMReqInfoWorker_.addBpVMReqListListener(listener);
                    return;
                }
                // The flag is set and the worker assigned inside the same lock, so a caller
                // blocked on the lock sees both when it gets in.
                m_VMProxyWorking_ = true;
       
        m_BpVMReqInfoWorker_ = new GetInfoSwingWorker()
        {
            // The blocking portal call runs here, off the calling thread. Returning the exception
            // as the value lets finished tell success from failure with instanceof.
            public Object construct()
            {
                debugPrint("getProxyServerList: fetching start");
                // The starting caller's listener is registered only here, once background work
                // begins. The field already refers to this worker because it is assigned before
                // start is called.
                m_BpVMReqInfoWorker_.addBpVMReqListListener(listener);
                try
                {
                    return bpVMReqPortal.getProxyServerList(selectedServer);
                }
                catch(PortalException exception)
                {
                    return exception;
                }
            }
            
            // getValue yields what construct returned. Dispatch happens while the lock is held, so
            // no caller can join between notification and the reset below.
            public void finished()
            {
                debugPrint("getProxyServerList: list received finish");
                synchronized(m_VMProxyInfoWorkerLock_)
                {
                    m_VMProxyWorking_ = true;
                    Object result = getValue();
                    if(result instanceof PortalException)
                    {
                        debugPrint("getProxyServerList: PortalException" + ((PortalException)result).getMessage());
                        // Every listener registered on this worker is told of the failure, the
                        // starting caller's included.
                        fireBpVMReqFailure(new PortalExceptionEvent(this, (PortalException) result), workerListeners_);
                    } else
                    {
                        // The event carries the raw portal result together with the proxy-server
                        // kind constant, and listeners receive it through proxyServerListUpdated.
                        BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_PROXY_SERVER_EVENT);
                        
                        fireProxyServerListFetched(event, workerListeners_);
                    }
                    // Clearing the worker and the flag together makes the next call start a fresh
                    // fetch instead of joining one that has already reported.
                    m_BpVMReqInfoWorker_ = null;
                    m_VMProxyWorking_ = false;
                }
            }
        }
;
            }
        // Only the caller that set the flag reaches this line, since a joining caller has already
        // returned; start runs after the lock is released.
        m_BpVMReqInfoWorker_.start();
    }
    /**
     * Blocking pass-through for the datastore hierarchy; all five arguments go to the portal
     * unchanged.
     */
    public ESXServerInfo fetchDataStoreHierarchy(String selectedServer, String proxyName, String vcOrEsxServer, String vmPath, String adminProxy) throws PortalException
    {
        return bpVMReqPortal.fetchDataStoreHierarchy(selectedServer, proxyName, vcOrEsxServer, vmPath, adminProxy);
    }
    
    /**
     * Merges concurrent calls like getProxyServerList, under its own lock. A joining caller's
     * proxy, server, path and admin-proxy arguments are not used, so it receives the running
     * fetch's result.
     */
    public void fetchDataStoreHierarchy(String selectedServer, final IBpVMReqListener listener,final String proxyName, final String vcOrEsxServer, final String vmPath, final String adminProxy)
    {
            synchronized(m_DataStoreWorkerLock_)
            {
                if(m_DataStoreWorking_)
                {
                    m_DataStoreWorker_.addBpVMReqListListener(listener);
                    return;
                }
                m_DataStoreWorking_ = true;
       
        m_DataStoreWorker_ = new GetInfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("getDataStore: fetching start");
                m_DataStoreWorker_.addBpVMReqListListener(listener);
                try
                {
                    return bpVMReqPortal.fetchDataStoreHierarchy(selectedServer, proxyName, vcOrEsxServer, vmPath, adminProxy);
                }
                catch(PortalException exception)
                {
                    return exception;
                }
            }
            
            public void finished()
            {
                debugPrint("DataStore: list received finish");
                synchronized(m_DataStoreWorkerLock_)
                {
                    m_DataStoreWorking_ = true;
                    Object result = getValue();
                    if(result instanceof PortalException)
                    {
                        debugPrint("getDataStore: PortalException" + ((PortalException)result).getMessage());
                        // On failure only the listener of the call that started this worker gets
                        // portalException; listeners that joined receive no event at all for this
                        // run.
                        listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
                    } else
                    {
                    	BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_DATA_STORE_EVENT);
                        // On success every listener registered on the worker, joined ones
                        // included, gets dataStoreListUpdated.
                        fireDataStoreFetched(event, workerListeners_);
                    }
                    m_DataStoreWorker_= null;
                    m_DataStoreWorking_= false;
                }
            }
        }
;
            }
        m_DataStoreWorker_.start();
   	
    }
    
    /**
     * Blocking pass-through that throws PortalException to the caller.
     */
    public ArrayList getVCEsxList(String selectedServer) throws PortalException
    {
        return bpVMReqPortal.getVCEsxList(selectedServer);
    }
    
    /**
     * Merges concurrent calls under m_VCEsxListWorkerLock_ as in getProxyServerList; a joining
     * call's selectedServer is not used.
     */
    public void getVCEsxList(String selectedServer, final IBpVMReqListener listener)
    {
            synchronized(m_VCEsxListWorkerLock_)
            {
                if(m_VCEsxListWorking_)
                {
                    m_VCEsxListWorker_.addBpVMReqListListener(listener);
                    return;
                }
                m_VCEsxListWorking_ = true;
       
        m_VCEsxListWorker_ = new GetInfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("getVCEsxList: fetching start");
                m_VCEsxListWorker_.addBpVMReqListListener(listener);
                try
                {
                    return bpVMReqPortal.getVCEsxList(selectedServer);
                }
                catch(PortalException exception)
                {
                    return exception;
                }
            }
            
            public void finished()
            {
                debugPrint("getVCEsxList: list received finish");
                synchronized(m_VCEsxListWorkerLock_)
                {
                    m_VCEsxListWorking_ = true;
                    Object result = getValue();
                    if(result instanceof PortalException)
                    {
                        debugPrint("getVCEsxList: PortalException" + ((PortalException)result).getMessage());
                        // As in fetchDataStoreHierarchy, a failure reaches only the starting
                        // listener.
                        listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
                    } else
                    {
                        BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_VCESX_SERVER_EVENT);
                        // Success is delivered to all registered listeners through
                        // esxServerListUpdated.
                        fireEsxServerListFetched(event, workerListeners_);
                    }
                    m_VCEsxListWorker_= null;
                    m_VCEsxListWorking_= false;
                }
            }
        }
;
            }
        m_VCEsxListWorker_.start();
   	
    }
    /**
     * Same coalescing as getProxyServerList, among original-location checks only.
     */
    public void doOriginalLocationPreRestoreValidation(final String selectedServer, final IBpVMReqListener listener, final RestoreValidationParams RestoreValParams)
    {
        // Unlike the proxy-list method, this lock is released before the worker is built and
        // assigned.
        synchronized(m_PreRestoreCheckWorkerLock_)
        {
            if(m_PreRestoreCheckWorking_)
            {
                m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_PreRestoreCheckWorking_ = true;
        }
       
        m_PreRestoreCheckWorker_ = new GetInfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("getPreRestoreCheck: fetching start");
                m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
                try
                {
                    // Only the starting call's RestoreValidationParams are validated; parameters
                    // passed by a joining call are never sent.
                    return bpVMReqPortal.doOriginalLocationPreRestoreValidation(selectedServer,RestoreValParams);
                }
                catch(PortalException exception)
                {
                    return exception;
                }
            }
            
            public void finished()
            {
                debugPrint("getPreRestoreCheck: list received finish");
                synchronized(m_PreRestoreCheckWorkerLock_)
                {
                	m_PreRestoreCheckWorking_ = true;
                    Object result = getValue();
                    if(result instanceof PortalException)
                    {
                        debugPrint("getPreRestoreCheck: PortalException" + ((PortalException)result).getMessage());
                        // The failure event is tagged with the pre-restore kind constant and
                        // broadcast to every registered listener, joined ones included.
                        fireBpVMReqFailure(new PortalExceptionEvent(this, (PortalException) result, BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT), workerListeners_);
                    } else
                    {
                        BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT);
                        // Listeners receive the validation result through
                        // preRestoreValidationUpdated.
                        firePreRestoreCheckUpdated(event, workerListeners_);
                    }
                    // The worker field is cleared under the lock, and the busy flag is cleared
                    // after the block, which lets the next call start a new validation.
                    m_PreRestoreCheckWorker_= null;
                }
                m_PreRestoreCheckWorking_= false;
            }
        }
;
        m_PreRestoreCheckWorker_.start();
   	
    }

	/**
	 * Calls are not merged: each one starts its own SwingWorker, makes its own portal request and
	 * notifies only the given IVMDataFetchListener.
	 */
	public void fetchVCHierarchy(final String selectedServer, final String proxy, final String vCServerName, final IVMDataFetchListener listener) {
		SwingWorker worker = new SwingWorker()
    	{
			public Object construct()
			{
				try
				{
					return bpVMReqPortal.fetchVCHierarchy(selectedServer, proxy, vCServerName);
				}
				catch(PortalException exception)
				{
					return exception;
				}
			}

			public void finished()
			{
				Object result = getValue();
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)result));
				} else {
					// Any result that is not a PortalException is cast to ESXServerInfo before it
					// is wrapped in a VMHierarchyEvent.
					VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo)result);
					listener.fetchVMHierarchy(event);
				}
			}

			
    	};
    	worker.start();
	}
	/**
	 * Blocking pass-through; every argument, overrideProxyAuthen included, is forwarded in the
	 * same order.
	 */
	public ArrayList<String> getvAppVMList(String selectedServer, String proxyName, String vcOrEsxServer, String dataCenterName, String esxHost ,String vAppName,boolean overrideProxyAuthen) throws PortalException
    {
        return bpVMReqPortal.getvAppVMList(selectedServer, proxyName, vcOrEsxServer, dataCenterName, esxHost, vAppName,overrideProxyAuthen);
    }
	 /**
	  * Blocking pass-through that returns the portal's VCloudServerInfo as is.
	  */
	 public VCloudServerInfo getVCloudServerInfo(String selectedServer, String proxyName, String vCloudVC) throws PortalException
	    {
	        return bpVMReqPortal.getVCloudServerInfo(selectedServer, proxyName, vCloudVC);
	    }

	  /**
	   * Merges concurrent calls under m_vCloudWorkerLock_; a joined caller receives the
	   * information for the vCloud server named by the call that started the worker.
	   */
	  public void fetchVCloudVCenterServerInfo(String selectedServer, final IBpVMReqListener listener, String proxyName, final String vCloudServer)
	    {
	        synchronized(m_vCloudWorkerLock_)
	        {
	            if(m_vCloudInfoWorking_)
	            {
	                m_vCloudInfoWorker_.addBpVMReqListListener(listener);
	                return;
	            }
	            m_vCloudInfoWorking_ = true;
	        }
	   
	    m_vCloudInfoWorker_ = new GetInfoSwingWorker()
	    {
	        public Object construct()
	        {
	            debugPrint("fetchVCloudVCenterServerInfo: fetching start");
	            m_vCloudInfoWorker_.addBpVMReqListListener(listener);
	            try
	            {
	                return bpVMReqPortal.fetchVCloudVCenterServerInfo(selectedServer, proxyName, vCloudServer);
	            }
	            catch(PortalException exception)
	            {
	                return exception;
	            }
	        }
	        
	        public void finished()
	        {
	            debugPrint("fetchVCloudVCenterServerInfo: Info received finish");
	            synchronized(m_vCloudWorkerLock_)
	            {
	                m_vCloudInfoWorking_ = true;
	                Object result = getValue();
	                if(result instanceof PortalException)
	                {
	                    debugPrint("fetchVCloudVCenterServerInfo: PortalException" + ((PortalException)result).getMessage());
	                    // A failure goes only to the starting listener, as in the datastore and
	                    // ESX-list methods.
	                    listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
	                } else
	                {
	                    BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_VCLOUD_SERVER_INFO_EVENT);
	                    
	                    // Success reaches every registered listener through
	                    // vCloudvCenterServerInfoUpdated.
	                    firevCenterServerInfoUpdated(event, workerListeners_);
	                }
	                m_vCloudInfoWorker_ = null;
	            }
	            // The busy flag is cleared after the lock is released; the worker field was
	            // already cleared inside the lock.
	            m_vCloudInfoWorking_ = false;
	        }
	    }
	;
	    m_vCloudInfoWorker_.start();
	}
	  /**
	   * Blocking pass-through; all seven arguments are forwarded unchanged.
	   */
	  public ArrayList getVMList(String selectedServer, String proxyName, String vCloudOrVMServer, String path, String vcClientname,boolean overrideAuth,boolean isvCloud) throws PortalException
	    {
	        return bpVMReqPortal.getVMList(selectedServer, proxyName, vCloudOrVMServer, path, vcClientname, overrideAuth, isvCloud);
	    }
	  
	  /**
	   * Blocking pass-through that returns the portal's ProxyDirectory and throws its
	   * PortalException to the caller.
	   */
	  public ProxyDirectory fetchHyperVTargetDirectory(String selectedServer, String proxyName, String vmServer, String targetDir)
			  throws PortalException {
		  return bpVMReqPortal.fetchHyperVTargetDirectory(selectedServer, proxyName, vmServer, targetDir);
	  }

	  /**
	   * Same coalescing as getProxyServerList, among different-location checks only.
	   */
	  public void doDifferentLocationPreRestoreValidation(final String selectedServer, final IBpVMReqListener listener, final RestoreValidationParams RestoreValParams)
	    {
	        synchronized(m_DiffPreRestoreCheckWorkerLock_)
	        {
	            if(m_DiffPreRestoreCheckWorking_)
	            {
	                m_DiffPreRestoreCheckWorker_.addBpVMReqListListener(listener);
	                return;
	            }
	            m_DiffPreRestoreCheckWorking_ = true;
	        }
	       
	        m_DiffPreRestoreCheckWorker_ = new GetInfoSwingWorker()
	        {
	            public Object construct()
	            {
	                debugPrint("getPreRestoreCheck: fetching start");
	                m_DiffPreRestoreCheckWorker_.addBpVMReqListListener(listener);
	                try
	                {
	                    // The portal's different-location check runs with the starting call's
	                    // parameters only.
	                    return bpVMReqPortal.doDifferentLocationPreRestoreValidation(selectedServer,RestoreValParams);
	                }
	                catch(PortalException exception)
	                {
	                    return exception;
	                }
	            }
	            
	            public void finished()
	            {
	                debugPrint("getPreRestoreCheck: list received finish");
	                synchronized(m_DiffPreRestoreCheckWorkerLock_)
	                {
	                	m_DiffPreRestoreCheckWorking_ = true;
	                    Object result = getValue();
	                    if(result instanceof PortalException)
	                    {
	                        debugPrint("getPreRestoreCheck: PortalException" + ((PortalException)result).getMessage());
	                        // A failure here goes only to the starting listener, tagged with the
	                        // pre-restore kind, whereas the original-location method broadcasts it
	                        // to all listeners.
	                        listener.portalException(new PortalExceptionEvent(this, (PortalException) result, BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT));
	                    } else
	                    {
	                        BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT);
	                        // Success uses the same preRestoreValidationUpdated callback as the
	                        // original-location check, so a listener cannot tell the two kinds
	                        // apart from the method that is called.
	                        firePreRestoreCheckUpdated(event, workerListeners_);
	                    }
	                    m_DiffPreRestoreCheckWorker_= null;
	                }
	                m_DiffPreRestoreCheckWorking_= false;
	            }
	        }
	;
	        m_DiffPreRestoreCheckWorker_.start();
	   	
	    }
	  /**
	   * Blocking pass-through for the network list.
	   */
	  public ArrayList getNetworkOptions(String selectedServer, String proxyName, String vCenter, String esxServer) throws PortalException
	  {
	      return bpVMReqPortal.getNetworkOptions(selectedServer, proxyName, vCenter, esxServer);
	  }
	  
	  /**
	   * Merges concurrent calls under m_NetworkOptionsWorkerLock_; a joining call's proxy, vCenter
	   * and ESX arguments are not used.
	   */
	  public void getNetworkOptions(String selectedServer, final IBpVMReqListener listener,final String proxyName, final String vCenterServer,final String esxServer)

	    {
	            synchronized(m_NetworkOptionsWorkerLock_)
	            {
	                if(m_NetworkOptionsWorking_)
	                {
	                    m_NetworkOptionsWorker_.addBpVMReqListListener(listener);
	                    return;
	                }
	                m_NetworkOptionsWorking_ = true;
	            }
	       
	        m_NetworkOptionsWorker_ = new GetInfoSwingWorker()
	        {
	            public Object construct()
	            {
	                debugPrint("getNetworkOptions: fetching start");
	                m_NetworkOptionsWorker_.addBpVMReqListListener(listener);
	                try
	                {
	                    return bpVMReqPortal.getNetworkOptions(selectedServer, proxyName, vCenterServer, esxServer);
	                }
	                catch(PortalException exception)
	                {
	                    return exception;
	                }
	            }
	            
	            public void finished()
	            {
	                debugPrint("getNetworkOptions: list received finish");
	                synchronized(m_NetworkOptionsWorkerLock_)
	                {
	                    m_NetworkOptionsWorking_ = true;
	                    Object result = getValue();
	                    if(result instanceof PortalException)
	                    {
	                        debugPrint("getNetworkOptions: PortalException" + ((PortalException)result).getMessage());
	                        // A failure goes only to the starting listener.
	                        listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
	                    } else
	                    {
	                        BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_NETWORK_LIST_EVENT);
	                        
	                        // Success reaches every registered listener through
	                        // networkListUpdated.
	                        fireNetworkOptionsFetched(event, workerListeners_);
	                    }
	                    m_NetworkOptionsWorker_ = null;
	                }
	                m_NetworkOptionsWorking_ = false;
	            }
	        }
	;
	        m_NetworkOptionsWorker_.start();
	    }
	  /**
	   * Blocking pass-through; clientName is passed before proxyName, in the same order as the
	   * parameters.
	   */
	  public boolean isHyperVServer(final String clientName, final String proxyName) throws PortalException {
		  return bpVMReqPortal.isHyperVServer(clientName, proxyName);
	  }

	  /**
	   * Merges concurrent calls under m_ResourcePoolWorkerLock_. The portal receives proxyName,
	   * path and vcOrEsxServer in that order, and a joining call's arguments are not used.
	   */
	  public void getResourcePoolList(String selectedServer, final IBpVMReqListener listener, final String proxyName,  final String path, final String vcOrEsxServer)
	    {
	        synchronized(m_ResourcePoolWorkerLock_)
	        {
	            if(m_ResourcePoolWorking_)
	            {
	                m_ResourcePoolWorker_.addBpVMReqListListener(listener);
	                return;
	            }
	            m_ResourcePoolWorking_ = true;
	        }
	       
	        m_ResourcePoolWorker_ = new GetInfoSwingWorker()
	        {
	            public Object construct()
	            {
	                debugPrint("getResourcePoolList: fetching start");
	                m_ResourcePoolWorker_.addBpVMReqListListener(listener);
	                try
	                {
	                    return bpVMReqPortal.getResourcePoolList(selectedServer, proxyName, path, vcOrEsxServer);
	                }
	                catch(PortalException exception)
	                {
	                    return exception;
	                }
	            }
	            
	            public void finished()
	            {
	                debugPrint("ResourcePool: list received finish");
	                synchronized(m_ResourcePoolWorkerLock_)
	                {
	                    m_ResourcePoolWorking_ = true;
	                    Object result = getValue();
	                    if(result instanceof PortalException)
	                    {
	                        debugPrint("getResourcePool: PortalException"+ ((PortalException)result).getMessage());
	                        // A failure goes only to the starting listener.
	                        listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
	                    } else
	                    {
	                        BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_RESOURCE_POOL_EVENT);
	                        // Success reaches every registered listener through
	                        // resourcePoolListUpdated.
	                        fireResourcePoolFetched(event, workerListeners_);
	                    }
	                    m_ResourcePoolWorker_ = null;
	                }
	                m_ResourcePoolWorking_ = false;
	            }
	        }
	;
	        m_ResourcePoolWorker_.start();
	    }	  

	/**
	 * Calls are not merged: each one runs its own SwingWorker and answers only its own listener.
	 */
	public void fetchFolderHierarchy(final String selectedServer, final String proxy, final String installedLocation,final String datacenter, final IVMDataFetchListener listener)	{

		SwingWorker worker = new SwingWorker()
    	{

			public Object construct()
			{
				try
				{
					return bpVMReqPortal.fetchFolderHierarchy(selectedServer, proxy, installedLocation,datacenter);
				}
				catch(PortalException exception)
				{
					return exception;
				}
			}

			public void finished()
			{
				Object result = getValue();
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)result));
				} else {
					// The result is cast to ESXServerInfo, as in fetchVCHierarchy, but it is
					// delivered through fetchFolderHierarchy instead of fetchVMHierarchy.
					VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo)result);
					listener.fetchFolderHierarchy(event);
				}
			}
    	};
    	worker.start();

		

	}
	
	/**
	 * Base class for the merging workers. Each instance owns its own EventListenerList, so the
	 * listeners joined to one run go away with the worker once the delegate clears its field.
	 * Being an inner class, it lets the anonymous subclasses here reach the delegate's portal,
	 * locks and fields.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker
    {

		public GetInfoSwingWorker()
        {
            // Every instance passes the same fixed name to the SwingWorker constructor.
            super("BpVMReqDelegate-GetInfoSwingWorker");
        }

        /**
         * Registers under the PortalExceptionListener key, which the IBpVMReqListener fire methods
         * skip; only notifyFailureListeners reads entries under that key.
         */
        protected void addFailureListener(PortalExceptionListener listener)
        {
            synchronized(listenerLock_)
            {
                workerListeners_.add(vrts.nbu.admin.icache.PortalExceptionListener.class, listener);
            }
        }

        /**
         * Called both by joining callers and by construct, from different threads, so
         * listenerLock_ serialises these additions to workerListeners_.
         */
        public void addBpVMReqListListener(IBpVMReqListener listener)
        {
            synchronized(listenerLock_)
            {
                workerListeners_.add(vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener.class, listener);
            }
        }

        /**
         * Calls every listener registered under the PortalExceptionListener key, while holding
         * listenerLock_.
         */
        protected void notifyFailureListeners(PortalExceptionEvent event)
        {
            synchronized(listenerLock_)
            {
                Object listeners[] = workerListeners_.getListenerList();
                // getListenerList holds class and listener pairs. With two registrations the array
                // has length 4, so i visits 2 and then 0, and the most recently added listener is
                // called first.
                for(int i = listeners.length - 2; i >= 0; i -= 2)
                    if(listeners[i] == vrts.nbu.admin.icache.PortalExceptionListener.class)
                        ((PortalExceptionListener)listeners[i + 1]).portalException(event);

            }
        }

        /**
         * The fire methods read the list without listenerLock_. EventListenerList.add installs a
         * new array, so a listener added during the loop is not called in this pass. Entries are
         * matched by identity against the IBpVMReqListener class.
         */
        protected void fireNetworkOptionsFetched(BpVMReqEvent event, EventListenerList listenerList)
        {
            final Object listeners[] = listenerList.getListenerList();
            Debug.println("in NetworkOptionsFetched ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] == vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener.class)
                    ((vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener)listeners[i + 1]).networkListUpdated(event);

        }
        
        /**
         * Same reverse walk over the pairs, calling proxyServerListUpdated.
         */
        protected void fireProxyServerListFetched(BpVMReqEvent event, EventListenerList listenerList)
        {
            final Object listeners[] = listenerList.getListenerList();
            Debug.println("in VirtualMachineEvent ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] == vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener.class)
                    ((vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener)listeners[i + 1]).proxyServerListUpdated(event);

        }        
        
        /**
         * Same reverse walk, calling esxServerListUpdated for the VC/ESX list.
         */
        protected void fireEsxServerListFetched(BpVMReqEvent event, EventListenerList listenerList)
        {
            final Object listeners[] = listenerList.getListenerList();
            Debug.println("in VirtualMachineEvent ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] == vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener.class)
                    ((vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener)listeners[i + 1]).esxServerListUpdated(event);

        }       
        
        /**
         * Same reverse walk, calling vCloudvCenterServerInfoUpdated.
         */
        protected void firevCenterServerInfoUpdated(BpVMReqEvent event, EventListenerList listenerList)
        {
            final Object listeners[] = listenerList.getListenerList();
            Debug.println("in firevCloudServerInfoUpdated ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] ==IBpVMReqListener.class)
                    ((IBpVMReqListener)listeners[i + 1]).vCloudvCenterServerInfoUpdated(event);

        }        
        
        /**
         * Same reverse walk, calling dataStoreListUpdated.
         */
        protected void fireDataStoreFetched(BpVMReqEvent event, EventListenerList listenerList)
        {
            final Object listeners[] = listenerList.getListenerList();
            Debug.println("in fireDataStoreFetched ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] == IBpVMReqListener.class)
                    ((IBpVMReqListener)listeners[i + 1]).dataStoreListUpdated(event);

        }
        
        /**
         * Same reverse walk, calling resourcePoolListUpdated.
         */
        protected void fireResourcePoolFetched(BpVMReqEvent event, EventListenerList listenerList)
        {
            final Object listeners[] = listenerList.getListenerList();
            Debug.println("in fireResourcePoolFetched ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] == vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener.class)
                    ((vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener)listeners[i + 1]).resourcePoolListUpdated(event);

        }        
        /**
         * Shared by both pre-restore methods; it calls preRestoreValidationUpdated on each
         * registered listener.
         */
        protected void firePreRestoreCheckUpdated(BpVMReqEvent event, EventListenerList listenerList)
        {
            final Object listeners[] = listenerList.getListenerList();
            Debug.println("in firePreRestoreCheckUpdated ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
                if(listeners[i] == vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener.class)
                    ((vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqListener)listeners[i + 1]).preRestoreValidationUpdated(event);

        }        

        /**
         * Guards only this worker's listener list; the delegate's per-kind locks are separate
         * objects.
         */
        private Object listenerLock_ = new Object();
        /**
         * Package-private so the anonymous workers' finished methods can hand it to these fire
         * methods and to the delegate's fireVMListFetched and fireBpVMReqFailure.
         */
        EventListenerList workerListeners_ = new EventListenerList();
    }
	/**
	 * Joins debugHeader_ and the message into one string and passes it to Debug.println with level
	 * 8 and true; the workers call it when a fetch starts, when it finishes and on failure.
	 */
	protected void debugPrint(String message)
	{
		Debug.println(8, (new StringBuilder()).append(debugHeader_).append(message).toString(), true);
	}
	/**
	 * Blocking pass-through returning the portal's typed DataStore list.
	 */
	public ArrayList<DataStore> getDataStoreList(String selectedServer, String proxyName, String vcOrEsxServer, String esxHost) throws PortalException{
		
		return bpVMReqPortal.getDataStoreList(selectedServer, proxyName, vcOrEsxServer, esxHost);
	
	}
	/**
	 * Merges concurrent calls under m_SearchVMListWorkerLock_; a joining call's clientName is not
	 * used, so it receives the running search's result.
	 */
	public void fetchVirtualMachineList(final String selectedServer, final String clientName, final IBpVMReqListener listener)
	{
		synchronized(m_SearchVMListWorkerLock_)
        {
            if(m_SearchVMListWorking_)
            {
            	m_SearchVMListWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_SearchVMListWorking_ = true;
        }
        m_SearchVMListWorker_ = new GetInfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("fetchVirtualMachineList: fetching start");
                m_SearchVMListWorker_.addBpVMReqListListener(listener);
                try
                {
                    return bpVMReqPortal.fetchVirtualMachineList(selectedServer, clientName);
                }
                catch(PortalException exception)
                {
                    return exception;
                }
            }
            
            public void finished()
            {
                debugPrint("fetchVirtualMachineList: list received finish");
                synchronized(m_SearchVMListWorkerLock_)
                {
                	m_SearchVMListWorking_ = true;
                    Object result = getValue();
                    if(result instanceof PortalException)
                    {
                        debugPrint("fetchVirtualMachineList: PortalException"+ ((PortalException)result).getMessage());
                        // A failure goes only to the starting listener.
                        listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
                    } else
                    {
                    	BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_SEARCH_VM_EVENT);
        				// fireVMListFetched belongs to the delegate, not the worker, but it walks
        				// the same per-worker list.
        				fireVMListFetched(event, workerListeners_);
                    }
                    m_SearchVMListWorker_ = null;
                }
                m_SearchVMListWorking_ = false;
            }
        }
;
        m_SearchVMListWorker_.start();
	
	}
	
	/**
	 * Reverse walk over the pairs, calling searchVMResultListUpdated on each IBpVMReqListener.
	 */
	protected void fireVMListFetched(BpVMReqEvent event, EventListenerList listenerList)
	   {
	       final Object listeners[] = listenerList.getListenerList();
	       Debug.println("in VirtualMachineEvent ");
	       for(int i = listeners.length - 2; i >= 0; i -= 2)
	           if(listeners[i] == IBpVMReqListener.class)
	               ((IBpVMReqListener)listeners[i + 1]).searchVMResultListUpdated(event);

	   }
	/**
	 * Sends a failure to every IBpVMReqListener in the given list, joined callers included; the
	 * proxy-list and original-location pre-restore workers use it.
	 */
	private void fireBpVMReqFailure(PortalExceptionEvent event, EventListenerList listenerList)
	{
		final Object listeners[] = listenerList.getListenerList();
		for(int i = listeners.length - 2; i >= 0; i -= 2)
			if(listeners[i] == IBpVMReqListener.class)
				((IBpVMReqListener)listeners[i + 1]).portalException(event);
	}
	/**
	 * Calls are not merged; the result or failure goes only to this call's listener, with success
	 * delivered through filterFeildsListUpdated.
	 */
	public void fetchFilterList (final String selectedServer, final IBpVMReqListener listener)
	{
		SwingWorker worker = new SwingWorker()
    	{

			public Object construct()
			{
				try
				{
					return bpVMReqPortal.fetchFilterList(selectedServer);
				}
				catch(PortalException exception)
				{
					return exception;
				}
			}

			public void finished()
			{
				Object result = getValue();
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)result));
				} else {
					BpVMReqEvent event = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_VM_FILTER_LIST_EVENT);
					listener.filterFeildsListUpdated(event);
				}
			}
    	};
    	worker.start();
	}
	/**
	 * Calls are not merged; the operations for fieldName arrive through
	 * filterOperationsListUpdated, or a failure through portalException.
	 */
	public void fetchOperationList(final String selectedServer, final String fieldName, final IBpVMReqListener listener)
	{
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
			   try
			   {
				return bpVMReqPortal.fetchOperationList(selectedServer, fieldName);   
			   }
			   catch(PortalException pe)
			   {
				   return pe;
			   }
			}
			public void finished()
			{
				Object result = getValue();
				if(result instanceof PortalException)
				{
					listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
				} else
                {
                	BpVMReqEvent bpEvent = new BpVMReqEvent(this, result, BpVMReqEvent.BPVMREQ_VM_OPERATION_LIST_EVENT);
                	listener.filterOperationsListUpdated(bpEvent);
                }
			}
		};
		worker.start();
	}
	
	/**
	 * Calls are not merged. The result is cast to ESXServerInfo and delivered through
	 * fetchVMHierarchy, the same callback fetchVCHierarchy uses, so a listener cannot tell from
	 * the callback which request produced it.
	 */
	public void fetchVMBrowseHirarchy(final String selectedServer,final String hierarchy,  final IVMDataFetchListener listener)
	{
		SwingWorker worker = new SwingWorker()
    	{

			public Object construct()
			{
				try
				{
					return bpVMReqPortal.fetchVMBrowseHirarchy(selectedServer, hierarchy);
				}
				catch(PortalException exception)
				{
					return exception;
				}
			}

			public void finished()
			{
				Object result = getValue();
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)result));
				} else {
					VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo)result);
					listener.fetchVMHierarchy(event);
				}
			}
    	};
    	worker.start();
	}
	
	
}
