/*
 * Serves lists of backup servers to listeners, fetching them through an IServerObjectAgent and a
 * few helper agents. Each asynchronous request kind owns a lock, a busy flag and a worker slot.
 * The first caller starts an InfoSwingWorker, and callers that arrive while it is busy only add
 * their listener to that worker and share its result. The worker's construct() calls the agent and
 * returns either the data or the caught PortalException. finished() reads that value, reports the
 * failure or fires a typed event to the worker's listeners, then empties the slot and clears the
 * flag. Host configuration entries such as the master server, EMM server, port and cluster name
 * are read once and kept in fields.
 */
package vrts.nbu.admin.icache.common;

import java.util.ArrayList;
import java.util.Arrays;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IHostGenderAgent;

/**
 *
 * This class implements the server object portal.
 *
 */
public class ServerObjectPortalImpl extends PortalImpl implements IServerObjectPortal
{
	/**
	 * Held while fireServerObjectFetched and fireServerObjectInClusterFetched walk their listener
	 * lists, so those two notifications never run at the same time; the other fire methods do not
	 * take it.
	 */
	private Object listenerLock_ = new Object();
	/**
	 * Guards the resets of m_ServerObjectInfo done at the start of getServerObjects(listener) and
	 * getVltMediaServerObjects.
	 */
	private Object m_ServerObjectCacheLock_ = new Object();
	/**
	 * Lock, busy flag and worker slot for the server fetch. getServerObjects(listener) and
	 * getVltMediaServerObjects both use this trio, so a call to one while the other is running
	 * joins that running fetch and receives the event that fetch fires.
	 */
	private Object m_ServerObjectInfoWorkerLock_ = new Object();
	private boolean  m_ServerObjectWorking_    = false;
	private InfoSwingWorker m_ServerObjectInfoWorker_ = null;

	/**
	 * Same lock, flag and worker pattern for the pure disk storage server fetch: the flag is set
	 * under the lock before the worker is built and cleared as the last step of finished().
	 */
	private Object m_PureDiskServerObjectInfoWorkerLock_ = new Object();
    private boolean  m_PureDiskServerObjectWorking_    = false;
    private InfoSwingWorker m_PureDiskServerObjectInfoWorker_ = null;

    private Object m_PureDiskMediaServerObjectInfoWorkerLock_ = new Object();
    private boolean  m_PureDiskMediaServerObjectWorking_    = false;
    private InfoSwingWorker m_PureDiskMediaServerObjectInfoWorker_ = null;

    private Object m_fetchStorageServerNamesWorkerLock_ = new Object();
    private boolean  m_fetchStorageServerNamesWorking_    = false;
    private InfoSwingWorker m_fetchStorageServerListNamesWorker_ = null;

    private Object m_ClusterObjectInfoWorkerLock_ = new Object();
    private boolean  m_ClusterObjectWorking_    = false;
    private InfoSwingWorker m_ClusterObjectInfoWorker_ = null;

    /**
     * One lock serves two fetches with separate flags and workers. m_VMProxyWorking_ with
     * m_VMProxyInfoWorker_ belongs to getVMProxyServerName, and m_VMProxyMediaWorking_ with
     * m_VMProxyMediaInfoWorker_ belongs to getVMAndMediaServers, so each can start while the other
     * is busy.
     */
    private Object m_VMProxyInfoWorkerLock_ = new Object();
    private boolean  m_VMProxyWorking_    = false;
    private boolean  m_VMProxyMediaWorking_ = false;
    private InfoSwingWorker m_VMProxyInfoWorker_ = null;
    private InfoSwingWorker m_VMProxyMediaInfoWorker_ = null;

    /**
     * Trios for the cloud and dedup media server list fetches, used the same way as the ones
     * above.
     */
    private Object m_CloudEnabledMediaServersWorkerLock_ = new Object();
    private boolean  m_CloudEnabledMediaServersWorking_    = false;
    private InfoSwingWorker m_CloudEnabledMediaServersWorker_ = null;

    private Object m_DedupEnabledMediaServersWorkerLock_ = new Object();
    private boolean  m_DedupEnabledMediaServersWorking_    = false;
    private InfoSwingWorker m_DedupEnabledMediaServersWorker_ = null;

	/**
	 * Last server array fetched by a server worker. It is reset to null at the start of each
	 * server request and passed as the second array in the pure disk and cluster events, so those
	 * events may carry null.
	 */
	private ServerObjectInfo[] m_ServerObjectInfo;
	/**
	 * Lazily read configuration values; null means not read yet, so a null answer from the agent
	 * is asked for again on the next call.
	 */
	private String m_emmServer = null;
	private String m_clusterName = null;

	protected IServerObjectAgent m_agent;
	private StorageServerListAgent m_storageServerListAgent;
	
	private String m_masterServerName = null;
	private String m_jobPrioriries = null;
	/**
	 * 0 marks a port that has not been read yet.
	 */
	private int m_emmPort = 0;
	/**
	 * Version values passed to ServerObjectUtilities.getMediaServersOfOSType when picking Linux
	 * hosts in getVMAndMediaServers.
	 */
	private static final int SUSE_SUPPORT_BASE_VERSION = 750200;
  	private static final int RHEL_SUPPORT_BASE_VERSION = 750500;

	/**
	 * Creates a new instance of ServerObjectPortalImpl.
	 * 
	 * @param j the JAAS 'Subject' associated with user performing this operation
	 * @param serverName the server name this portal communicates to
	 */

	public ServerObjectPortalImpl(Subject j, String serverName)
	{
		super(j, serverName);
		debugHeader_ = "rts.nbu.admin.icache.common.ServerObjectPortalImpl-> ";
		// initAgent runs from inside the constructor, so an override in a subclass runs before
		// that subclass's own field initialisers have been applied.
		initAgent();
	}

	/**
	 * Initialize the agent.
	 */
	protected void initAgent()
	{
		debugPrint("Using ServerGroupAgentImpl");
		// Every fetch below goes through this one agent, built from the subject and server name
		// held by the superclass.
		m_agent = new ServerObjectAgentImpl(getSubject(), getServerName());
	}
	 

    /**
     * Call the stub method to fetch the pure disk storage servers
     * @param listener - The listener to notify.
     * @param _mediaServer - The interested Media Server
     */
    public void getPureDiskServerObjects(final ServerObjectModelListener listener,
                                         final String _mediaServer)
    {
        // If a fetch is already running, the listener is added to that worker and the call
        // returns; it receives the same result as the first caller, and the agent is not called a
        // second time. Otherwise the flag is set while still under the lock, so only one caller
        // gets past this block.
        synchronized (m_PureDiskServerObjectInfoWorkerLock_)
        {
            if(m_PureDiskServerObjectWorking_)
            {
                m_PureDiskServerObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            }
            m_PureDiskServerObjectWorking_ = true;
        }

        // construct() computes the value that finished() later reads through getValue(); a
        // PortalException is returned rather than thrown, so finished() tells failure from data by
        // its type.
        m_PureDiskServerObjectInfoWorker_ = new InfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("getPureDiskServerObjects: fetching start");
                // The first listener is registered on the worker itself, so it is in the listener
                // list that finished() notifies, next to any listeners that joined.
                m_PureDiskServerObjectInfoWorker_.addServerObjectModelListener(
                                                                            listener);
                try
                {
                    // The EMM server name is looked up first, and a failure there is caught by the
                    // same handler as a failure of the fetch.
                    return m_agent.getPureDiskServerObjects(_mediaServer,
                                                            getEMMServerName());
                }
                catch(PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("getPureDiskServerObjects: list received finish");

                // The lock is held while the result is dispatched, so a caller arriving during
                // notification waits instead of joining a worker that has already fired.
                synchronized (m_PureDiskServerObjectInfoWorkerLock_)
                {
                    m_PureDiskServerObjectWorking_    = true;
                    Object returnValue = getValue();
                    if (returnValue instanceof PortalException)
                    {
                        debugPrint("fetchPureDiskServerList: PortalException" +
                                    ((PortalException)returnValue).getMessage());
                      notifyFailureListeners(
                          new PortalExceptionEvent(this,
                                (PortalException)returnValue));
                    }
                    else
                    {
                        // The event pairs the new pure disk servers with the current
                        // m_ServerObjectInfo cache, whatever a server fetch last left there.
                        ServerObjectModelEvent moe =
                                new ServerObjectModelEvent(this,
                                (ServerObjectInfo[])returnValue, m_ServerObjectInfo);
                        firePureDiskServerObjectsFetched(moe,workerListeners_);
                    }

                    // Emptying the slot and then clearing the flag lets the next call start a new
                    // fetch instead of joining this finished one.
                    m_PureDiskServerObjectInfoWorker_    = null;
                }
                m_PureDiskServerObjectWorking_ = false;
            }
        };

        m_PureDiskServerObjectInfoWorker_.start();
    }

    /**
     * Call the stub method to fetch the media servers having pure disk storage
     * servers configured.
     * @param listener - The listener to notify.
     * @param masterServer - The interested Master Server
     */
    public void getPureDiskMediaServerObjects(
        final ServerObjectModelListener listener,
        final String masterServer )
    {
        // Same joining rule as getPureDiskServerObjects: a running fetch absorbs this listener and
        // the call returns.
        synchronized (m_PureDiskMediaServerObjectInfoWorkerLock_)
        {
            if(m_PureDiskMediaServerObjectWorking_)
            {
                m_PureDiskMediaServerObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            }
            m_PureDiskMediaServerObjectWorking_ = true;
        }

        m_PureDiskMediaServerObjectInfoWorker_ = new InfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("getPureDiskMediaServerObjects: fetching start");

                m_PureDiskMediaServerObjectInfoWorker_.addServerObjectModelListener(
                                                listener);
                try
                {
                    return m_agent.getPureDiskMediaServerObjects(masterServer,
                                                            getEMMServerName());
                }
                catch(PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("getPureDiskMediaServerObjects: list received finish");

                synchronized (m_PureDiskMediaServerObjectInfoWorkerLock_)
                {
                    m_PureDiskMediaServerObjectWorking_    = true;
                    Object returnValue = getValue();
                    if (returnValue instanceof PortalException)
                    {
                        debugPrint("fetchPureDiskServerList: PortalException" +
                                    ((PortalException)returnValue).getMessage());
                        // On failure only the listener passed to the starting call is told;
                        // listeners that joined later get neither an event nor this error.
                        listener.portalException(new PortalExceptionEvent(this,
                                            (PortalException)returnValue));
                    }
                    else
                    {
                        ServerObjectModelEvent moe = new ServerObjectModelEvent(
                            this, (ServerObjectInfo[])returnValue, m_ServerObjectInfo);
                        // Calls pureDiskMediaServerObjectsFetched on every
                        // ServerObjectModelListener registered on this worker.
                        firePureDiskMediaServerObjectsFetched(moe,workerListeners_);
                    }

                    m_PureDiskMediaServerObjectInfoWorker_    = null;
                }
                m_PureDiskMediaServerObjectWorking_ = false;
            }
        };

        m_PureDiskMediaServerObjectInfoWorker_.start();
    }

    /** getServerObjects method that takes listener as anrgument
     *	@param listener a ServerObjectModelListener.
     */
    public void getVltMediaServerObjects( final ServerObjectModelListener listener )
    {
    	// null our shared variable
    	synchronized(m_ServerObjectCacheLock_)
        {
        	// The cache is cleared even when this call then joins a running fetch.
        	m_ServerObjectInfo = null;
        }


    	// Shares its lock, flag and worker with getServerObjects(listener), so the two never run a
    	// server fetch side by side.
    	synchronized(m_ServerObjectInfoWorkerLock_)
        {
            if(m_ServerObjectWorking_)
            {
                m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            }
            m_ServerObjectWorking_    = true;
        }

    	m_ServerObjectInfoWorker_ = new InfoSwingWorker()
        {
        	public Object construct()
            {
        		debugPrint("viewServerObjects: thread created");
        		m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
        		try
                {
                    // Kept in the worker's own field so finished() can put the same array into the
                    // event, and also published to the shared cache.
                    fetchedServerObjectInfo_ =
                        m_agent.getNBUServerObjects(getMasterServerName(), 
                                                    getEMMServerName());
                    m_ServerObjectInfo = fetchedServerObjectInfo_;
		            /*
                     * Add App Cluster.
                     */
                    String[] alpha = PortalControl.getServerPortal(getSubject(), getServerName())
                                .getDevicePortal().fetchAppClusterInfo(getServerName()); 
                    Debug.println("Received m_ServerObjectInfo from Agent " + m_ServerObjectInfo);
                    // Builds a name list from the fetched servers, appends the application cluster
                    // names and sorts the result. For example, servers m2 and m1 with cluster c1
                    // give m2, m1, c1, which sort to c1, m1, m2.
                    ArrayList ls1 = new ArrayList();
                    for(int index=0;index < fetchedServerObjectInfo_.length;index++)
                        ls1.add(fetchedServerObjectInfo_[index].getServerName());
                        String [] mStrs = (String[]) ls1.toArray(new String[0]);
                        String [] returnValue = mStrs;
                        // With no cluster names the server name array is returned as it is.
                        if(alpha != null && alpha.length > 0) {
                            if(mStrs != null) {
                                returnValue = new String[mStrs.length + alpha.length];
                                System.arraycopy(mStrs, 0, returnValue, 0, mStrs.length);
                                System.arraycopy(alpha, 0, returnValue, mStrs.length, alpha.length);
                            } else {
                                returnValue = new String[alpha.length];
                                System.arraycopy(alpha, 0, returnValue, 0, alpha.length);
                            }
                        }
                    /* sort server names before they get populated on UI */
                    if(returnValue != null) {
                            // Arrays.sort uses natural String order, which is case sensitive, so
                            // names starting in uppercase sort before lowercase ones.
                            Arrays.sort( returnValue );
            		}
       		return returnValue;
                } 
                catch(PortalException pe)
                {
        			debugPrint(
        					"ServerObjectPortalImpl.refreshServerObjects status " + 
        					  pe.getStatusCode());
        			Debug.println("ServerObjectPortalImpl.refreshServerObjects status "+ pe.getStatusCode());
        			// Returning the exception makes finished() report it to the failure listeners
        			// instead of firing an event.
        			return pe;
                }
            }

        	// Written by construct() and read by finished(); volatile so the array set in one is
        	// seen by the other when they run on different threads.
        	private volatile ServerObjectInfo[] fetchedServerObjectInfo_ = null;

        	public void finished()
            {
            	debugPrint("viewServerObjects: thread finished");
				Debug.println("viewServerObjects: thread finished ");

            	synchronized(m_ServerObjectInfoWorkerLock_)
                {
                    m_ServerObjectWorking_ = true;
                	Object returnValue = getValue();
	                if (returnValue instanceof PortalException)
                    {
                        notifyFailureListeners(
                            new PortalExceptionEvent(this,(PortalException) returnValue));
                    }
                	else
                    {
                		String [] returnedServerNames =null;

                		// Only a String[] returned by construct() becomes the name list. The event
                		// also carries the server info array obtained by this fetch.
                		if(returnValue instanceof String[])
                		{
                			returnedServerNames = (String[])returnValue;
                		}
                		// Both array arguments of the event are this worker's fetched array, so a
                		// getServerObjects caller that joined this fetch still receives the
                		// servers along with the name list.
                		fireServerObjectFetched(new ServerObjectModelEvent(this,fetchedServerObjectInfo_,fetchedServerObjectInfo_,returnedServerNames),workerListeners_);
                	}
                    
	                Debug.println("viewServerObjects: thread finished returnValue "+returnValue);

	                m_ServerObjectInfoWorker_ = null;
                }
                m_ServerObjectWorking_ = false;
            }
        };
        m_ServerObjectInfoWorker_.start();
    }

    /** getServerObjects method that takes listener as anrgument
     *	@param listener a ServerObjectModelListener.
     */
    public void getServerObjects( final ServerObjectModelListener listener )
    {
    	// null our shared variable
    	synchronized(m_ServerObjectCacheLock_)
        {
        	// Cleared before the joining check, so a caller that joins a running fetch still
        	// resets the cache.
        	m_ServerObjectInfo = null;
        }

    	synchronized(m_ServerObjectInfoWorkerLock_)
        {
            if(m_ServerObjectWorking_)
            {
                m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            }
            m_ServerObjectWorking_    = true;
        }

    	m_ServerObjectInfoWorker_ = new InfoSwingWorker()
        {
        	public Object construct()
            {
        		debugPrint("viewServerObjects: thread created");
        		m_ServerObjectInfoWorker_.addServerObjectModelListener(listener);
        		try
                {
                    ServerObjectInfo[] serverObjectInfo =
                        m_agent.getNBUServerObjects(getMasterServerName(), 
                                                    getEMMServerName());
                    // Published to the shared cache that the pure disk and cluster events read.
                    m_ServerObjectInfo = serverObjectInfo;
                    Debug.println("Received m_ServerObjectInfo from Agent " + serverObjectInfo);
                    
        			// The fetched array is returned itself, not the cache read again, which a
        			// request joining this fetch resets; finished() sends it to every listener.
        			return serverObjectInfo;
                } 
                catch(PortalException pe)
                {
        			debugPrint(
        					"ServerObjectPortalImpl.refreshServerObjects status " + 
        					  pe.getStatusCode());
        			Debug.println("ServerObjectPortalImpl.refreshServerObjects status "+ pe.getStatusCode());
        			return pe;
                }
            }

        	public void finished()
            {
            	debugPrint("viewServerObjects: thread finished");
				Debug.println("viewServerObjects: thread finished ");

            	synchronized(m_ServerObjectInfoWorkerLock_)
                {
                    m_ServerObjectWorking_ = true;
                	Object returnValue = getValue();
	                if (returnValue instanceof PortalException)
                    {
                        // listener added as part of listener-list
                        notifyFailureListeners(
                            new PortalExceptionEvent(this,(PortalException) returnValue));
                    }
                	else
                    {
                		// Success sends the fetched array as both arrays of the event, with no
                		// name list.
                		fireServerObjectFetched(new ServerObjectModelEvent(this,(ServerObjectInfo[]) returnValue,(ServerObjectInfo[]) returnValue),workerListeners_);
                	}
                    
	                Debug.println("viewServerObjects: thread finished returnValue "+returnValue);

	                m_ServerObjectInfoWorker_ = null;
                }
                m_ServerObjectWorking_ = false;
            }
        };
        m_ServerObjectInfoWorker_.start();
    }

	/**
     * This method gets all media servers
     * in the administration console that is being managed by
     * the current master server
     *
     * @exception PortalException If an error occurred.
     */
	public ServerObjectInfo[] getServerObjects() throws PortalException
	{
			// Blocking variant: it calls the agent on the current thread, leaves the
			// m_ServerObjectInfo cache unchanged and lets any PortalException from the name
			// lookups or from the fetch reach the caller.
			return m_agent.getNBUServerObjects(getMasterServerName(), getEMMServerName());
	}

	/**
     * Call the stub method to fetch the storage server list.
     * @param listener - The listener to notify.
     */
    public void getStorageServerNames( final ServerObjectModelListener listener)
    {
    // Same joining rule as the other fetches, but the data comes from a separately held
    // StorageServerListAgent rather than m_agent.
    synchronized(m_fetchStorageServerNamesWorkerLock_)
    {
        if(m_fetchStorageServerNamesWorking_)
        {
            m_fetchStorageServerListNamesWorker_.addServerObjectModelListener(listener);
            return;
        }
        m_fetchStorageServerNamesWorking_    = true;
    }

    m_fetchStorageServerListNamesWorker_ = new InfoSwingWorker()
    {
        public Object construct()
        {
            debugPrint("getStorageServerNames: thread created");
            // Registers the listener on this worker directly, which has the same effect as the
            // slot-based call in the other fetches.
            addServerObjectModelListener(listener);
            try
            {
                  ArrayDiskStorageServerInfo [] value =
                    getStorageServerListAgent().getStorageServerList();
                debugPrint(
                        "Received Storage Server List from Agent ");
                return value;
            }

            catch(PortalException pe)
            {
                debugPrint(
                        "ServerObjectPortalImpl.getStorageServerNames status "+
                        pe.getStatusCode());

                return pe;
            }
        }

        public void finished()
        {
            debugPrint("getStorageServerNames: thread finished");

            synchronized(m_fetchStorageServerNamesWorkerLock_)
            {
                Object returnValue = getValue();
                if (returnValue instanceof PortalException)
                {
                    notifyFailureListeners(
                                new PortalExceptionEvent(this,
                                (PortalException)returnValue));
                }
                else
                {
                    // The event carries only the storage server array, with no source object and
                    // no cache value.
                    StorageServerListFetchedEvent moe =
                        new StorageServerListFetchedEvent(
                        (ArrayDiskStorageServerInfo[])returnValue);
                    fireStorageServerListFetched(moe,workerListeners_);
                }

                Debug.println("getStorageServerNames: thread finished returnValue "+
                                returnValue);

                m_fetchStorageServerListNamesWorker_ = null;
            }
            m_fetchStorageServerNamesWorking_ = false;
        }
    };
    m_fetchStorageServerListNamesWorker_.start();
    }


    /**
     * This method gets the Emm server name.
     *
     * @exception PortalException If an error occurred.
     */
    public String getEMMServerName() throws PortalException
    {
    	// Read once and reused by every fetch that needs the EMM server; the key is passed with
    	// its spaces as it stands.
    	if( m_emmServer == null )
            m_emmServer = m_agent.getHostConfigEntry(" EMMSERVER ");
    	return m_emmServer;
    }

   /**
     * This method gets Master Server name.
     *
     * @exception PortalException If an error occurred.
     */
   public String getMasterServerName() throws PortalException
   {
	   // Same lazy read for the master server name, used by the server fetches and the cluster
	   // fetch.
	   if( m_masterServerName == null )
		   m_masterServerName = m_agent.getHostConfigEntry(" SERVER ");
	return m_masterServerName;
   }


   /**
    * This method gets Host config entry.
    * @param key the config entry to look up
    * @exception PortalException If an error occurred.
    */
  public String getHostConfigEntry(String key) throws PortalException
  {
	  // Not cached: each call asks the agent again.
	  return m_agent.getHostConfigEntry( key );
  }


  
  public void getVMProxyServerName(final ServerObjectModelListener listener)
  {
	// Joins a running proxy fetch if there is one; the getVMAndMediaServers fetch uses a different
	// flag under the same lock and is not affected.
	synchronized(m_VMProxyInfoWorkerLock_)
	{
		if(m_VMProxyWorking_)
		{
			m_VMProxyInfoWorker_.addServerObjectModelListener(listener);
			return;
		}
		m_VMProxyWorking_ = true;
	}
  
	m_VMProxyInfoWorker_ = new InfoSwingWorker()
	{
		public Object construct()
		{
			debugPrint("getVMProxyServerName: fetching start");
			m_VMProxyInfoWorker_.addServerObjectModelListener(listener);
			try
			{
				// Returns every configured value of the proxy entry, which finished() sends as the
				// proxy list.
				return m_agent.getHostConfigEntries(" VM_PROXY_SERVER ");
			}
			catch(PortalException pe)
			{
				return pe;
			}
		}

		public void finished()
		{
			debugPrint("getVMProxyServerName: list received finish");

			synchronized(m_VMProxyInfoWorkerLock_)
			{
				m_VMProxyWorking_ = true;
				Object returnValue = getValue();
				if (returnValue instanceof PortalException)
				{
					debugPrint("getVMProxyServerName: PortalException" +
								((PortalException)returnValue).getMessage());
					// Failure goes only to this call's listener, not to listeners that joined
					// while the fetch ran.
					listener.portalException(new PortalExceptionEvent(this,
										(PortalException)returnValue));
				}
				else
				{
					VMProxyListFetchedEvent moe = new VMProxyListFetchedEvent(this,(String[] ) returnValue);
					fireVMProxyServerListFetched(moe,workerListeners_);
				}

				m_VMProxyInfoWorker_ = null;
			}
			m_VMProxyWorking_ = false;
		}
	};

	m_VMProxyInfoWorker_.start();
  }
  
  /**
   * Get Combined List from 
   * 1. Servers installed with OS = Windows
   * 2. Servers installed with OS = linux and REDHAT
   * 3. Servers installed with OS = linux and SUSE
   * plus the configured VM proxy servers.
   */
  
  public void getVMAndMediaServers(final ServerObjectModelListener listener) 
  {
    // Created per call and captured by the worker, which fills it in construct(); when this call
    // joins a running fetch, this list is never filled.
    ArrayList<String> finalServerList = new ArrayList<String>();
  	synchronized(m_VMProxyInfoWorkerLock_)
  	{
  		if(m_VMProxyMediaWorking_)
  		{
  			m_VMProxyMediaInfoWorker_.addServerObjectModelListener(listener);
  			return;
  		}
  		m_VMProxyMediaWorking_ = true;
  	}
  	
  	m_VMProxyMediaInfoWorker_ = new InfoSwingWorker()
  	{
  		public Object construct()
  		{
  			debugPrint("getVMAndMediaServers: fetching start");
  			m_VMProxyMediaInfoWorker_.addServerObjectModelListener(listener);
  			try
  			{
  			  // Uses the blocking getServerObjects(), so this fetch does not touch the shared
  			  // server cache.
  			  ServerObjectInfo[] serverInfoList = getServerObjects();
  				// Windows hosts are taken straight from the filter, while the Linux hosts below
  				// are checked one by one against the OS type each reports.
  				String[] windowsList = ServerObjectUtilities.getMediaServersOfOSType( serverInfoList,
  							new int[] { 750000 },
							"windows",
							1);
  								
				addToFinalList(finalServerList, windowsList);
				
				// The same Linux candidates are checked once for RedHat and once for SuSE, and
				// each matching host is appended.
				String[] linuxList = ServerObjectUtilities.getMediaServersOfOSType( serverInfoList,
						new int[] { RHEL_SUPPORT_BASE_VERSION },
						"linux",
						1);
				
				/* Media server Type Verification for RedHat */		
				String[] redHatList = verifyLinuxHostGenderInfo(linuxList,"RedHat");
			
				addToFinalList(finalServerList, redHatList);

				/* Media server Type Verification for SuSE */
				String[] suSEList = verifyLinuxHostGenderInfo(linuxList,"SuSE");
			
				addToFinalList(finalServerList, suSEList);
				
				// A second Linux query with both version values and a different last argument
				// yields more candidates, of which only SuSE hosts are kept. addToFinalList
				// appends without checking for names already present; only the proxy entries below
				// are compared against the list.
				String[] linuxSuseList = ServerObjectUtilities.getMediaServersOfOSType( serverInfoList,
				   new int[] { SUSE_SUPPORT_BASE_VERSION, RHEL_SUPPORT_BASE_VERSION },
				   "linux",
				   3);

				/* Media server Type Verification for SuSE */				
				String[] suSEListPrdStack = verifyLinuxHostGenderInfo(linuxSuseList,"SuSE");
			
				addToFinalList(finalServerList, suSEListPrdStack);
  			
  				// Add configured VM proxy servers not already in the list
				String[] vmProxyList = m_agent.getHostConfigEntries( " VM_PROXY_SERVER " );
				// Empty entries and names already in the list are skipped, by exact case-sensitive
				// match. For example, list [m1, w1] with proxies [w1, p1, ""] becomes [m1, w1,
				// p1].
				if( vmProxyList != null && ! (vmProxyList.length == 0) )
				{
					for (int i = 0; i < vmProxyList.length; i++) 
					{
						if (!(vmProxyList[i].toString().equals("")) && !(finalServerList.contains(vmProxyList[i])))
						{
							finalServerList.add(vmProxyList[i]);
						}
					}
				}
			        
				// The result keeps insertion order: Windows hosts, RedHat hosts, SuSE hosts,
				// further SuSE hosts, then the new proxies.
				String[] resultList = new String[finalServerList.size()];
				finalServerList.toArray(resultList);
				
				return resultList;
			}
  			catch(PortalException pe)
  			{
  				return pe;
  			}
  		}

  		public void finished()
  		{
  			debugPrint("getVMAndMediaServers: list received finish");

  			// Shares the proxy lock with getVMProxyServerName but changes only this fetch's flag
  			// and slot.
  			synchronized(m_VMProxyInfoWorkerLock_)
  			{
  				m_VMProxyMediaWorking_ = true;
  				Object returnValue = getValue();
  				if (returnValue instanceof PortalException)
  				{
  					debugPrint("getVMProxyServerName: PortalException" +
  								((PortalException)returnValue).getMessage());
  					listener.portalException(new PortalExceptionEvent(this,
  										(PortalException)returnValue));
  				}
  				else
  				{
  					// Success fires the same vmProxyServerListFetched callback as
  					// getVMProxyServerName, so listeners cannot tell the two fetches apart by the
  					// method called.
  					VMProxyListFetchedEvent moe = new VMProxyListFetchedEvent(this,(String[] ) returnValue);
  					fireVMProxyServerListFetched(moe,workerListeners_);
  				}

  				m_VMProxyMediaInfoWorker_ = null;
  			}
  			m_VMProxyMediaWorking_ = false;
  		}

		// Appends every name of the array in order; a null array adds nothing.
		private void addToFinalList(ArrayList<String> finalServerList,
				String[] StringList) {
			if (StringList != null) {
				for (int i = 0; i < StringList.length; i++) {
					finalServerList.add(StringList[i]);
				}
			}
		}
		
		// Keeps the names whose reported OS type starts with osFlavour and whose hardware type is
		// linux, both compared without case. For example, a host reporting OS type "RedHat
		// Enterprise" and hardware "Linux" passes for "RedHat" but not for "SuSE".
		private String[] verifyLinuxHostGenderInfo(String[] linuxOSList,String osFlavour) throws PortalException
		{
			PortalException busyFlagException = null;
			boolean unProcessedPortalHit = false;
            // A new host-info agent is built on each call, and each host is queried separately.
            IHostGenderAgent hostGenderAgent =  new HostGenderAgent(getSubject(), getServerName());
            HostGenderInfo hostGenderInfo = null;
			
			ArrayList<String> resultArrayList = new ArrayList<String>();
			for (int i=0; i< linuxOSList.length; i++) 
            {	
				try 
				{
					hostGenderInfo = hostGenderAgent.fetchHostGenderInfo(linuxOSList[i]);
					
					if (hostGenderInfo.getOSType().toLowerCase().startsWith(osFlavour.toLowerCase()) && hostGenderInfo.getHWType().equalsIgnoreCase("linux")) 
					{
						resultArrayList.add(linuxOSList[i]);
					}
				} 
				catch (PortalException e) 
				{
					// A host that cannot be queried is left out and the loop goes on; only the
					// last such error is kept.
					unProcessedPortalHit = true;
					busyFlagException = e;
				}
            }
			
			/* If any host could not be queried, log the last failure */
            if (unProcessedPortalHit)
            {   
            	// The failure is only logged, so the caller gets a shorter list rather than an
            	// exception.
            	Debug.print(16, busyFlagException.getMessage());
            }
			return  resultArrayList.toArray(new String[resultArrayList.size()]);
		}
  	};
  	m_VMProxyMediaInfoWorker_.start();
  }
  


  /**
   * This method gets Emm server port number.
   *
   * @exception PortalException If an error occurred.
   */
  public int getEMMServerPort() throws PortalException
  {
    // A value that cannot be parsed, including a missing entry, falls back to 1556 and is kept, so
    // the agent is not asked again. An entry that parses to 0 is asked for again on every call.
    if( m_emmPort == 0 )
    {
    	String port = m_agent.getHostConfigEntry(" EMMPORT ");
       	try{ m_emmPort = Integer.parseInt(port);}
			catch( NumberFormatException nfe ){ m_emmPort = 1556; }
	}
    return m_emmPort;
  }

    /** getClusterName
     * @return cluster name
     * @exception PortalException If an error occurred.
     */
    public String getClusterName() throws PortalException
    {
    	// Same lazy read as the EMM and master server names.
    	if( m_clusterName == null )
    		m_clusterName = m_agent.getHostConfigEntry(" CLUSTER_NAME ");
    	return m_clusterName;
    }


  /**
     * Call the stub method to fetch the servers in a cluster
     * @param listener - The listener to notify.
     * @param clusterName - An interested cluster
     */
    public void getServerObjectsInCluster(final ServerObjectModelListener listener,
                                         final String clusterName)
    {
        // Same joining rule as the other fetches: a running cluster fetch absorbs this listener,
        // even if it was started for a different cluster name.
        synchronized (m_ClusterObjectInfoWorkerLock_)
        {
            if(m_ClusterObjectWorking_)
            {
                m_ClusterObjectInfoWorker_.addServerObjectModelListener(listener);
                return;
            }
            m_ClusterObjectWorking_ = true;
        }
            
        m_ClusterObjectInfoWorker_ = new InfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("getPureDiskMediaServerObjects: fetching start");
                
                m_ClusterObjectInfoWorker_.addServerObjectModelListener(
                                                                            listener);
                try
                {
                    // The master server name is resolved first, and a failure there is reported
                    // like a failed fetch.
                    return m_agent.getServerObjectsInCluster(getMasterServerName(),
                                                            clusterName);
                }
                catch(PortalException pe)
                {
                    return pe;
                }
            }
            
            public void finished()
            {
                debugPrint("getServerObjectsInCluster: list received finish");
                
                synchronized (m_ClusterObjectInfoWorkerLock_)
                {
                    m_ClusterObjectWorking_    = true;
                    Object returnValue = getValue();
                    if (returnValue instanceof PortalException)
                    {
                        debugPrint("fetchServerObjectsInCluster: PortalException" +
                                    ((PortalException)returnValue).getMessage());
                        listener.portalException(new PortalExceptionEvent(this, 
                                                           (PortalException)returnValue));	 	   	  	           
                    }
                    else
                    {
                        // Pairs the cluster members with the current m_ServerObjectInfo cache,
                        // which may be null.
                        ServerObjectModelEvent moe = 
                                new ServerObjectModelEvent(this,
                                        (ServerObjectInfo[])returnValue, 
                                                    m_ServerObjectInfo);
                        fireServerObjectInClusterFetched(moe,workerListeners_);
                    }
                    
                    m_ClusterObjectInfoWorker_    = null;
                } 
                m_ClusterObjectWorking_ = false;
            }
        };
        
        m_ClusterObjectInfoWorker_.start();
    }
    
  /**
   * This method gets Job priority.
   *
   * @exception PortalException If an error occurred.
   */
  public String getJobPriority() throws PortalException
  {
	  // Read fresh on every call.
	  return m_agent.getHostConfigEntry(" JOB_PRIORITY ");
  }

  /**
   * EventListenerList keeps class and listener in pairs, so the loop steps by two from the last
   * pair. It calls listeners in reverse order of registration and skips any entry not registered
   * as ServerObjectModelListener.
   */
  protected void fireServerObjectFetched(
    final ServerObjectModelEvent portalEvent, final EventListenerList listenerList)
    {
        synchronized (listenerLock_)
        {
            Object[] listeners = listenerList.getListenerList();
            Debug.println("Inside notifyServerObjectRefreshed ");
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
            	Debug.println("Inside notifyServerObjectRefreshed " + listeners[i]);
                if (listeners[i] == ServerObjectModelListener.class)
                {
                	((ServerObjectModelListener)listeners[i + 1]).serverObjectRefreshed(portalEvent);
                }

            }
        }
    }

  /**
   * Same reverse pairwise walk as fireServerObjectFetched, but without listenerLock_, calling
   * pureDiskServerObjectsFetched.
   */
  protected void firePureDiskServerObjectsFetched(
                        final ServerObjectModelEvent portalEvent, final EventListenerList listenerList)
    {
        Object[] listeners = listenerList.getListenerList();
        Debug.println("Inside firePureDiskServerObjectsFetched ");
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            Debug.println("Inside firePureDiskServerObjectsFetched " + listeners[i]);
            if (listeners[i] == ServerObjectModelListener.class)
            {
                ((ServerObjectModelListener)listeners[i + 1]).pureDiskServerObjectsFetched(portalEvent);
            }
        }
    }

    /**
     * Same walk, without the listener lock, calling pureDiskMediaServerObjectsFetched.
     */
    protected void firePureDiskMediaServerObjectsFetched(
                final ServerObjectModelEvent portalEvent, final EventListenerList listenerList)
    {
        Object[] listeners = listenerList.getListenerList();
        Debug.println("Inside firePureDiskMediaServerObjectsFetched ");
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            Debug.println(
                            "Inside firePureDiskMediaServerObjectsFetched " +
                            listeners[i]);
            if (listeners[i] == ServerObjectModelListener.class)
            {
                ((ServerObjectModelListener)listeners[i + 1]).
                        pureDiskMediaServerObjectsFetched(portalEvent);
            }
        }
    }

    /**
     * Same walk, without the listener lock, calling storageServerListFetched.
     */
    protected void fireStorageServerListFetched(
        final StorageServerListFetchedEvent portalEvent, final EventListenerList listenerList)
    {
        Object[] listeners = listenerList.getListenerList();
        Debug.println("in fireStorageServerListFetched ");

        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == ServerObjectModelListener.class)
            {
                ((ServerObjectModelListener)listeners[i + 1]).storageServerListFetched(portalEvent);
            }
        }
    }
    
  /**
   * Same walk, without the listener lock, calling vmProxyServerListFetched; used by both proxy
   * fetches.
   */
  protected void fireVMProxyServerListFetched(
	final VMProxyListFetchedEvent portalEvent, final EventListenerList listenerList)
	{
		Object[] listeners = listenerList.getListenerList();
		Debug.println("in fireVMProxyServerListFetched ");
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == ServerObjectModelListener.class)
			{
				((ServerObjectModelListener)listeners[i + 1]).vmProxyServerListFetched(portalEvent);
			}
		}
  }

    /**
     * Same walk as fireServerObjectFetched and under the same listenerLock_, calling
     * serverObjectsInCluster.
     */
    protected void fireServerObjectInClusterFetched(
        final ServerObjectModelEvent portalEvent, final EventListenerList listenerList)
    {
        synchronized (listenerLock_)
        {
            Object[] listeners = listenerList.getListenerList();
            Debug.println("Inside notifyServerObjectRefreshed ");
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                Debug.println("Inside notifyServerObjectRefreshed " + listeners[i]);
                if (listeners[i] == ServerObjectModelListener.class)
                {
                    ((ServerObjectModelListener)listeners[i + 1]).serverObjectsInCluster(portalEvent);
                }
                
            }
        }
    }

    /**
     * Get the storage server list agent.
     * @return StorageServerListAgent - The storage server list agent.
     */
    private StorageServerListAgent getStorageServerListAgent()
    {
        // Created on first use and kept for later storage server fetches.
        if ( m_storageServerListAgent == null )
        {
            m_storageServerListAgent =
            new StorageServerListAgent(getSubject(), getServerName());
        }
        return m_storageServerListAgent;
    }

    /**
     * Same joining rule as the other fetches, applied to the cloud configured media server list.
     */
    public void fetchCloudConfiguredMediaServers(final ServerObjectModelListener listener)
	  {
		synchronized(m_CloudEnabledMediaServersWorkerLock_)
		{
			if(m_CloudEnabledMediaServersWorking_)
			{
				m_CloudEnabledMediaServersWorker_.addServerObjectModelListener(listener);
				return;
			}
			m_CloudEnabledMediaServersWorking_ = true;
		}
	  
		m_CloudEnabledMediaServersWorker_ = new InfoSwingWorker()
		{
			public Object construct()
			{
				debugPrint("fetchCloudConfiguredMediaServers: fetching start");
				m_CloudEnabledMediaServersWorker_.addServerObjectModelListener(listener);
				try
				{
					// The names come back as a String array, which finished() casts into the
					// event.
					return m_agent.fetchCloudConfiguredMediaServers();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			}

			public void finished()
			{
				debugPrint("fetchCloudConfiguredMediaServers: list received finish");

				synchronized(m_CloudEnabledMediaServersWorkerLock_)
				{
					m_CloudEnabledMediaServersWorking_ = true;
					Object returnValue = getValue();
					if (returnValue instanceof PortalException)
					{
						debugPrint("fetchCloudConfiguredMediaServers: PortalException" +
									((PortalException)returnValue).getMessage());
						listener.portalException(new PortalExceptionEvent(this,
											(PortalException)returnValue));
					}
					else
					{
                        CloudEnabledMediaServerListFetchedEvent moe = new CloudEnabledMediaServerListFetchedEvent(this,(String[] ) returnValue);
                        fireCloudEnabledMediaServerListFetched(moe,workerListeners_);
					}

					m_CloudEnabledMediaServersWorker_ = null;
				}
				m_CloudEnabledMediaServersWorking_ = false;
			}
		};

		m_CloudEnabledMediaServersWorker_.start();
	  }
    /**
     * Same reverse pairwise walk, calling cloudEnabledMediaServerListFetched.
     */
    protected void fireCloudEnabledMediaServerListFetched(
      final CloudEnabledMediaServerListFetchedEvent portalEvent, final EventListenerList listenerList)
    {
      Object[] listeners = listenerList.getListenerList();
      Debug.println("in fireCloudEnabledMediaServerListFetched ");
      for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
        if (listeners[i] == ServerObjectModelListener.class)
        {
            ((ServerObjectModelListener)listeners[i + 1]).cloudEnabledMediaServerListFetched(portalEvent);
        }
      }
    }
  
    
  
  /**
   * Returns true only when every name in validServerArray matches some cloud configured server
   * according to HostnameValidator.isSameHost. An empty array, a null list from the agent or a
   * PortalException each give false. For example, names a and b checked against the cloud list [a]
   * match a and then fail on b, so the method returns false.
   */
  public boolean isCloudEnabledMediaServer(String[] validServerArray)
  {
	boolean mediaServer = false;

	Debug.println(
	    8,
	    debugHeader_ + " isCloudEnabledMediaServer ()",
	    true);
	
	String[] cloudConfiguredServerList = null;
	try
    {
		// Fetch list of cloud enabled Media servers
        cloudConfiguredServerList = m_agent.fetchCloudConfiguredMediaServers();
        
        if(cloudConfiguredServerList != null)
   		{
   			// Validate selected sever list.
           	for (int cntr1 = 0; cntr1 < validServerArray.length; cntr1++)
           	{
           		// Reset for each name, so after the loop the flag is true only if the last name,
           		// and therefore every earlier one, matched.
           		mediaServer = false;
   				for (int cntr2 = 0; cntr2 < cloudConfiguredServerList.length; cntr2++)
   				{
   					if (HostnameValidator.isSameHost(cloudConfiguredServerList[cntr2], validServerArray[cntr1]))
   					{
   						mediaServer = true;
   						break;
   					}
   				}
   				// Stops at the first name with no match.
   				if (!mediaServer)
   					return mediaServer;
           	}
   		}
    }
    catch (PortalException pe)
    {
    	Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_
				+ " isCloudEnabledMediaServer: PortalException"
				+ pe.getLocalizedMessage());
    }
    
	return mediaServer;
  }

  /**
   * Same joining rule as the cloud fetch, applied to the dedup configured media server list.
   */
  public void fetchDedupConfiguredMediaServers(final ServerObjectModelListener listener)
	  {
		synchronized(m_DedupEnabledMediaServersWorkerLock_)
		{
			if(m_DedupEnabledMediaServersWorking_)
			{
				m_DedupEnabledMediaServersWorker_.addServerObjectModelListener(listener);
				return;
			}
			m_DedupEnabledMediaServersWorking_ = true;
		}
	  
		m_DedupEnabledMediaServersWorker_ = new InfoSwingWorker()
		{
			public Object construct()
			{
				debugPrint("fetchDedupConfiguredMediaServers: fetching start");
				m_DedupEnabledMediaServersWorker_.addServerObjectModelListener(listener);
				try
				{
					return m_agent.fetchDedupConfiguredMediaServers();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			}

			public void finished()
			{
				debugPrint("fetchDedupConfiguredMediaServers: list received finish");

				synchronized(m_DedupEnabledMediaServersWorkerLock_)
				{
					m_DedupEnabledMediaServersWorking_ = true;
					Object returnValue = getValue();
					if (returnValue instanceof PortalException)
					{
						debugPrint("fetchDedupConfiguredMediaServers: PortalException" +
									((PortalException)returnValue).getMessage());
						listener.portalException(new PortalExceptionEvent(this,
											(PortalException)returnValue));
					}
					else
					{
                        // The dedup names are cast to a String array and sent only to this
                        // worker's listeners.
                        DedupEnabledMediaServerListFetchedEvent moe = new DedupEnabledMediaServerListFetchedEvent(this,(String[] ) returnValue);
                        fireDedupEnabledMediaServerListFetched(moe,workerListeners_);
					}

					m_DedupEnabledMediaServersWorker_ = null;
				}
				m_DedupEnabledMediaServersWorking_ = false;
			}
		};

		m_DedupEnabledMediaServersWorker_.start();
	  }

    /**
     * Same reverse pairwise walk, calling dedupEnabledMediaServerListFetched.
     */
    protected void fireDedupEnabledMediaServerListFetched(
      final DedupEnabledMediaServerListFetchedEvent portalEvent, final EventListenerList listenerList)
    {
      Object[] listeners = listenerList.getListenerList();
      Debug.println("in fireDedupEnabledMediaServerListFetched ");
      for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
        if (listeners[i] == ServerObjectModelListener.class)
        {
            ((ServerObjectModelListener)listeners[i + 1]).dedupEnabledMediaServerListFetched(portalEvent);
        }
      }
    }
}
