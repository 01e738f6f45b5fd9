/*
 * Caches and fetches one server's bare-metal-restore data (boot servers, clients, restore and P2V
 * tasks with their logs) and runs client actions such as delete, prepare-to-restore and activating
 * a restore task. Each public refresh or action method starts a SwingWorker. Its construct() calls
 * BMRAgent, and its finished() turns the ServerPacket status into either a model event for the
 * registered listeners or a PortalException for the caller's PortalExceptionListener. The
 * boot-server, client and task caches are fields guarded by their own lock objects, and the get
 * methods return them as they stand. Boot-server, client, backup-end-date and restore-option
 * refreshes coalesce: while one such fetch runs, later callers only attach their failure listener
 * to it.
 */
package vrts.nbu.admin.icache;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.VolumeInfo;

// This implementation manages only a single server.
public final class BMRPortalImpl extends PortalImpl implements BMRPortal
{
    /**
     * Sends every server request made by the workers; the constructor builds it from the same
     * subject and server name as the portal.
     */
    private BMRAgent bmrAgent_ = null;
    
    // Client queue!!
    // Keeps track of in-progress get*() calls.  
    // Multiple get*s are not sent to the server
    // at the same time.
    private Object bsInfoWorkerLock_ = new Object();
    /**
     * True from the moment refreshBSInfo starts a worker until that worker's finished() runs; it
     * is set and cleared only under bsInfoWorkerLock_.
     */
    private boolean bsInfoWorking_ = false;
    
    private Object bsInfoCacheLock_ = new Object();
    /**
     * Null before the first successful fetch, set to null again whenever refreshBSInfo starts a
     * new fetch, and left null if that fetch fails; on success the whole array is replaced by the
     * server's.
     */
    private BootServer[] bsInfo_ = null;
    
    // Boot-servers
    private Object bsEventListenersLock_ = new Object();
    /**
     * EventListenerList stores class/listener pairs, which is what the fire loops step through two
     * entries at a time.
     */
    private EventListenerList registeredBSListeners_ = 
	new EventListenerList();
    
    // Clients
    private Object clientInfoWorkerLock_ = new Object();
    /**
     * Same coalescing flag as bsInfoWorking_, guarded by clientInfoWorkerLock_ and cleared in the
     * client worker's finished().
     */
    private boolean clientInfoWorking_ = false;
    
    private Object clientInfoCacheLock_ = new Object();
    /**
     * Besides full refreshes, getClientDetails replaces or drops single entries here and
     * deleteClients rebuilds the array without the deleted hosts, all under clientInfoCacheLock_.
     */
    private Client[] clientInfo_ = null;
    
    private Object clientEventListenersLock_ = new Object();
    private EventListenerList registeredClientListeners_ = 
	new EventListenerList();
    
    private Object backupEndDateInfoWorkerLock_ = new Object();
    /**
     * Only one backup-end-date fetch runs at a time, whatever the client. A caller asking about
     * another client while a fetch runs just joins it, and the resulting event names the first
     * client.
     */
    private boolean backupEndDateInfoWorking_ = false;
    
    private Object restoreOptionsInfoWorkerLock_ = new Object();
    /**
     * Same one-at-a-time rule for restore options: a second caller joins the running fetch
     * whatever client name it passed.
     */
    private boolean restoreOptionsInfoWorking_ = false;
    
    // Tasks and Logs
    private Object tasksInfoCacheLock_ = new Object();
    /**
     * Created on the first successful refreshTasks and then updated field by field, so the restore
     * and P2V task lists share one Bmr object across refreshes.
     */
    private Bmr tasksInfo_= null;
    
    private Object tasksEventListenersLock_ = new Object();
    private EventListenerList registeredTasksListeners_ = 
	new EventListenerList();
    
    /**
     * Each of these is non-null only while its fetch runs; finished() sets it back to null so the
     * next refresh builds a new worker.
     */
    GetInfoSwingWorker bsInfoWorker_ = null;
    GetInfoSwingWorker clientInfoWorker_ = null;
    GetInfoSwingWorker backupEndDateInfoWorker_ = null;
    GetInfoSwingWorker restoreOptionsInfoWorker_ = null;
    
    /**
     * Construct a BMRPortalImpl for the server serverName
     */
    BMRPortalImpl(Subject subject, String serverName)
    {
	super(subject, serverName);
	
	debugHeader_ = "ICACHE.BMRPortalImpl-> ";
	// Every BMRAgent request made by this portal goes to this server under this subject.
	bmrAgent_ = new BMRAgent(subject, serverName);
    }
    
    public void addBSModelListener(BMRBSModelListener bsml)
    {
	// Guarded by the same lock the fire methods hold while walking the list, so a listener added
	// from another thread waits until any notification in progress ends.
	synchronized(bsEventListenersLock_)
	{
	    registeredBSListeners_.add(BMRBSModelListener.class, bsml);
	}
    }
    
    public void removeBSModelListener(BMRBSModelListener bsml)
    {
	synchronized(bsEventListenersLock_)
	{
	    registeredBSListeners_.remove(BMRBSModelListener.class, 
	    		      	      bsml);
	}
    }
    
    public void addClientModelListener(BMRClientModelListener cml)
    {
	synchronized(clientEventListenersLock_)
	{
	    registeredClientListeners_.add(BMRClientModelListener.class, cml);
	}
    }
    
    public void removeClientModelListener(BMRClientModelListener cml)
    {
	synchronized(clientEventListenersLock_)
	{
	    registeredClientListeners_.remove(BMRClientModelListener.class, 
	    	      	      		      cml);
	}
    }
   
    public void addRestoreTasksModelListener(BMRRestoreTaskModelListener rtml)
    {
	synchronized(tasksEventListenersLock_)
	{
	    registeredTasksListeners_.add(BMRRestoreTaskModelListener.class,
	    				  rtml);
	}
    }
    
    public void removeRestoreTasksModelListener(BMRRestoreTaskModelListener 
						rtml)
    {
	synchronized(tasksEventListenersLock_)
	{
	    registeredTasksListeners_.remove(BMRRestoreTaskModelListener.class,
	    				  rtml);
	}    
    } 
    
    // If out server or net connection goes down..
    public synchronized void reconnect() 
    {
    }
    
    // Always return cached data
    public BootServer[] getBootServers()
    {
	// Returns the shared array without locking; it is null before any successful refresh and while
	// a refreshBSInfo fetch runs.
	return bsInfo_;
    }    
    
    /**
     * Starts a background fetch of the boot-server list, or joins one already running. Success is
     * announced to every BMRBSModelListener through bootServerRefreshed, while the listener passed
     * here hears only about failure.
     */
    public void refreshBSInfo(final PortalExceptionListener listener)
    {
	// The cache is cleared only when this call starts a new fetch, so getBootServers returns
	// null until that fetch succeeds.
	
	synchronized(bsInfoWorkerLock_)
	{
	    // If already fetching info,
 	    // Inform the caller about success or failure
	    if(bsInfoWorking_ == true)
	    {
		// Joins the running fetch: this caller will be told only if it fails; a success reaches it
		// only if it is also a registered BMRBSModelListener.
		bsInfoWorker_.addFailureListener(listener);
		return;
	    }
	    
	    // A new BS tree is being constructed
	    bsInfoWorking_ = true;
	
	    // Lock order is worker lock first, then cache lock; construct() takes the cache lock
	    // alone, so the two cannot deadlock.
	    synchronized(bsInfoCacheLock_)
	    {
		// Should data be cleared on failure??
		bsInfo_ = null;
	    }
	
	// The worker is assigned while bsInfoWorkerLock_ is still held, so a caller that sees the flag
	// set also sees a non-null worker to join; it is started only after the lock is released.
	bsInfoWorker_ = new GetInfoSwingWorker()
	{
	    public Object construct()
	    {
	        // The first caller's listener is added here on the worker thread; later callers add
	        // theirs in refreshBSInfo while the flag is set.
	        bsInfoWorker_.addFailureListener(listener);
		
		ServerPacket resultSP;

		try
		{
		    // When isHostVersionCompatible reports the server compatible with "7.0.0", BMR
		    // registration is checked first and a non-zero status ends the fetch before any boot
		    // servers are asked for; otherwise the check is skipped.
		    if (HostGenderInfoProvider.isHostVersionCompatible(bmrAgent_.getSubject(), bmrAgent_.getServerName(), "7.0.0"))
		    {
			resultSP = bmrAgent_.fetchBMRRegistered();
			if(resultSP.getStatusCode() != 0)
		            return new PortalException(resultSP.getStatusCode(), resultSP.getMessages());
		    }
		}
		catch(PortalException pe)
		{
            // The exception is returned rather than thrown so finished() can send it to every
            // failure listener joined to this worker.
            return pe;
		}

            resultSP = bmrAgent_.getBootServers(true);			
	    	    
		if(resultSP.getStatusCode() == 0)
		{
		    synchronized(bsInfoCacheLock_)
		    {
			// The packet's objects are cast to BootServer[]; this array becomes the new cache and
			// is also handed to listeners.
			bsInfo_ = (BootServer[]) resultSP.getObjects();
		    }
		    return bsInfo_;
		}
		else
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
	    }
	    
	    public void finished()
	    {
		// The construct() result drives the outcome: a PortalException means failure, and any
		// other value, even null, counts as success.
		Object worked = getValue();
		
		// Should data be cleared on failure??
		synchronized(bsInfoWorkerLock_)
		{
		    // The flag and worker are cleared before anyone is notified, so a listener that calls
		    // refreshBSInfo again starts a fresh fetch instead of joining this finished one.
		    bsInfoWorking_   = false;
		    bsInfoWorker_    = null;
		    
		    if(worked instanceof PortalException)
		    {
			notifyFailureListeners(
				new PortalExceptionEvent(this, 
					(PortalException)worked));
		    }
		    else
		    {
			// The fresh cache is passed as both array arguments of the event.
			fireBSsRefreshed(new BMRBSModelEvent(this, bsInfo_, 
								   bsInfo_));
		    }
		}
	    }
        };
	    
	}
        bsInfoWorker_.start();
    }    
    
    /**
     * Ignores null or empty input without telling the listener. After the server call it always
     * starts refreshBSInfo, whatever the status, so the cache is cleared and reloaded after a
     * failed delete too. The same listener can get two failure calls: one from the refresh and one
     * from the delete itself.
     */
    public void deleteBootServers(final BootServer[] bsToDel, 
				  final PortalExceptionListener listener)
    {
        if (bsToDel == null || bsToDel.length < 1)
	    return;
	    
	SwingWorker deleteBSWorker = new SwingWorker()
	{
	    public Object construct()
	    {
		ServerPacket resultSP = 
		    bmrAgent_.deleteBootServers(bsToDel);
			
		// Refresh the BS details
		// If either an exception is thrown by the server
		// or the delete has been successful, the cache 
		// should still be refreshed.
		refreshBSInfo(listener);
			
		// Success returns the deleted array, but finished() ignores it; observers learn of the
		// change only through the bootServerRefreshed event of the refresh.
		if(resultSP.getStatusCode() == 0)
		    return bsToDel;
		else
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
	    }
	    
	    public void finished()
	    {
		Object rtnValue = getValue();
		
		// Should data be cleared on failure??
		if(rtnValue instanceof PortalException)
		    listener.portalException(
			new PortalExceptionEvent(this, (PortalException)rtnValue));
	    }
	};
			
	deleteBSWorker.start();
    }
    
    private void fireBSsRefreshed(BMRBSModelEvent bsme)
    {
	// Guaranteed to return a non-null array
	synchronized(bsEventListenersLock_)
	{
	    // getListenerList gives pairs [class, listener, class, listener, ...]. With two listeners
	    // the length is 4, so the loop visits i = 2 then i = 0, the newest first.
	    Object[] listeners = registeredBSListeners_.getListenerList();
	    
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRBSModelListener.class)
		   ((BMRBSModelListener)listeners[i+1]).bootServerRefreshed(bsme);
	    }
	}
    }

    public Client[] getClients()
    {
	// Unlocked read of the shared array: null before a successful refresh or while
	// refreshClientInfo is fetching.
	return clientInfo_;
    }
    
    /**
     * Client counterpart of refreshBSInfo: it coalesces callers, clears the cache, optionally
     * checks BMR registration, then reloads the whole client list and fires clientsRefreshed on
     * success.
     */
    public void refreshClientInfo(final PortalExceptionListener listener)
    {
	synchronized(clientInfoWorkerLock_)
	{
	    // If already fetching info,
 	    // Inform the caller about success or failure
	    if(clientInfoWorking_ == true)
	    {
		clientInfoWorker_.addFailureListener(listener);
		return;
	    }
	    
	    // A new client list is being fetched
	    clientInfoWorking_ = true;
	}
	
	// Clearing before the fetch means getClients returns null until this fetch succeeds, and it
	// stays null if the fetch fails.
	synchronized(clientInfoCacheLock_)
	{
	    // Should data be cleared on failure??
	    clientInfo_ = null;
	}
	
	clientInfoWorker_ = new GetInfoSwingWorker()
	{
	    public Object construct()
	    {
	        clientInfoWorker_.addFailureListener(listener);
		    
		try
		{
		    ServerPacket resultSP;
		    if (HostGenderInfoProvider.isHostVersionCompatible(bmrAgent_.getSubject(), bmrAgent_.getServerName(), "7.0.0"))
		    {
			resultSP = bmrAgent_.fetchBMRRegistered();
			if(resultSP.getStatusCode() != 0)
		            return new PortalException(resultSP.getStatusCode(), resultSP.getMessages());
		    }
		}
		catch(PortalException pe)
		{
		    return pe;
		}
	
            ServerPacket resultSP = bmrAgent_.getClients(true);
		
		if(resultSP.getStatusCode() == 0)
		{
		    synchronized(clientInfoCacheLock_)
		    {
			// A full reload replaces the array, including any single entries that getClientDetails
			// or deleteClients changed earlier.
			clientInfo_ = (Client[]) resultSP.getObjects();
		    }
		    return clientInfo_;
		}
		else
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
	    }
		
	    public void finished()
	    {
		Object worked = getValue();
		
		// Should data be cleared on failure??
		synchronized(clientInfoWorkerLock_)
		{
		    clientInfoWorking_ = false;
		    clientInfoWorker_  = null;
		    
		    if(worked instanceof PortalException)
		    {
			notifyFailureListeners(
				new PortalExceptionEvent(this, 
						         (PortalException)worked));
		    }
		    else
		    {
			fireClientsRefreshed(new BMRClientModelEvent(this, 
						clientInfo_, clientInfo_));
		    }
		}
	    }
        };
	    
        clientInfoWorker_.start();
    }
    
    /**
     * Fetches one client's details and merges them into the cache if a client list is loaded.
     * Failure goes to the listener. A result with no clients means the client is gone: it is
     * removed from the cache and clientsDeleted fires. Otherwise every cached entry with that host
     * name is replaced and clientDetailsRetrieved fires.
     */
    public void getClientDetails(final String clientName, 
				 final PortalExceptionListener listener)
    {
	if (clientName == null)
	    return;
	    
	SwingWorker getClientDetailsWorker = new SwingWorker()
	{
	    // Set in construct() when a cached entry with the host name is removed, then read in
	    // finished() for the deletion event; it stays null when no cached entry matched.
	    Client clientDeleted = null;
		
	    public Object construct()
	    {
            ServerPacket resultSP = bmrAgent_.getClientDetails(clientName);
		
		if(resultSP.getStatusCode() == 0)
		{
		    synchronized(clientInfoCacheLock_)
		    {
			// Has there been a call to refresh the client details??
			if (clientInfo_ != null)
			{
			    Client[] clients = (Client[])resultSP.getObjects();
			    // Has the client been deleted??
			    if (clients == null || clients.length == 0)
			    {
				// Example: a cache of [a, b, c] and clientName b gives a new cache [a, c] with
				// clientDeleted = b; if several entries match, the last one is kept in
				// clientDeleted.
				Vector keptClients = new Vector();
				for (int i=0; i<clientInfo_.length; i++)
				{
				    if (clientInfo_[i].getHostName().
					equals(clientName) == true) 
				    {
					clientDeleted = clientInfo_[i];
				    }
				    else
				    {
				       keptClients.add(clientInfo_[i]);
				    }
				}
				clientInfo_ = new Client[keptClients.size()];
				
				keptClients.copyInto(clientInfo_);
				
				// A null result is what tells finished() to fire clientsDeleted rather than
				// clientDetailsRetrieved.
				return null;
			    }	
			    
			    // Each cached entry with a matching host name is replaced by the first returned
			    // client, and any further returned clients are ignored. A client missing from the
			    // cache is not added.
			    for (int i=0; i<clientInfo_.length; i++)
			    {	
				if (clientInfo_[i].getHostName().
							equals(clientName) == true)
				{
				    clientInfo_[i] = clients[0];
				}
			    }
			}
		    }   
					
		    return (Client[])resultSP.getObjects();
		}
		else
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
	    }
	    
	    public void finished()
	    {
		Object rtnObj = getValue();

		if(rtnObj instanceof PortalException)
		{
		    listener.portalException(
			new PortalExceptionEvent(this, (PortalException)rtnObj));
		}

		else if (rtnObj == null)
		{
		    fireClientsDeleted(new BMRClientModelEvent(this, 
			new Client[]{clientDeleted}, clientInfo_));
		}
		else
		{
		    // The event's second array is the cache when a list is loaded, otherwise the fetched
		    // details themselves.
		    if (clientInfo_ == null)
		    {
			fireClientDetailRetrieved(new BMRClientModelEvent(this,
				       (Client[])rtnObj, (Client[])rtnObj));
		    }
		    else 
		    {	
			fireClientDetailRetrieved(new BMRClientModelEvent(this,
					    (Client[])rtnObj, clientInfo_));
		    }
		}
	    }
	};
			
	getClientDetailsWorker.start();
    }
    
    /**
     * Ignores null or empty input. On success it drops from the cache every entry whose host name
     * matches any requested client, then fires clientsDeleted with the requested clients. Example:
     * cache [a, b, c] and request [b, x] give a cache of [a, c]; the config cache is dropped only
     * for b, since x had no cached entry.
     */
    public void deleteClients(final Client[] clients, 
			     final PortalExceptionListener listener)
    {
    	if (clients == null || clients.length < 1)
	    return;
	    
	SwingWorker deleteClientsWorker = new SwingWorker()
	{
	    public Object construct()
	    {
            ServerPacket resultSP = bmrAgent_.deleteClients(clients);
		
		if(resultSP.getStatusCode() == 0)
		{
		    synchronized(clientInfoCacheLock_)
		    {
			if (clientInfo_ != null)
			{
			Vector vclients = new Vector();
			
			for (int i=0; i<clientInfo_.length; i++)
			{
			    Client clientModel = clientInfo_[i];
			    boolean match = false;
			    for (int j=0; j<clients.length; j++)
			    {
				if (clientModel.getHostName().equals(
				    clients[j].getHostName()) == true)
				{
				    match = true;
				    // Runs once per matching pair while clientInfoCacheLock_ is held; a host name
				    // cached twice has its config cache dropped twice.
				    deleteCacheInConfigPortal(clients[j]);
				}
			    }
					
			    if (match != true)
			    {
				vclients.add(clientModel);
			    }
			}
			
			clientInfo_ = new Client[vclients.size()];
			
			vclients.copyInto(clientInfo_);
			}
		    }
		    // Can be null when no client list was loaded; finished() still treats that as success,
		    // since only a PortalException counts as failure.
		    return clientInfo_;
		}
		else
		    return new PortalException(
			resultSP.getStatusCode(),
			resultSP.getMessages());
	    }
			
	    public void finished()
	    {
		Object rtnValue = getValue();
		
		if(rtnValue instanceof PortalException)
		    listener.portalException(
			new PortalExceptionEvent(this, (PortalException)rtnValue));
		else
		{
		    fireClientsDeleted(new BMRClientModelEvent(this, clients,
							       clientInfo_));
		}
	    }
	};
		    
	deleteClientsWorker.start();
    }

    private void deleteCacheInConfigPortal(Client client)
    {
    
	// Finds the portal for the same subject and server, whose configuration portal holds the
	// per-client config cache being dropped.
	ServerPortal serverPortal = 
		PortalControl.getServerPortal(getSubject(), getServerName());
    	BMRClientConfigurationPortal configPortal = 
					serverPortal.getBMRClientConfigurationPortal();
	configPortal.deleteConfigCacheForClient(client);

    }

    public void prepareToRestoreClient(final Client client, 
					final Config config, 
					final String srtName, 
					final boolean restoreOSOnly, 
					final boolean importNonSysVGs,
					final boolean quickFormatting,
					final boolean ddr,
					final boolean runEPs,
					final boolean enableLogging,
					final PortalExceptionListener listener,
					final String policyName )
    {
	// Returns without telling the listener when the host name, config or srtName is null; client
	// itself must be non-null, since its host name is read before any check.
	if (client.getHostName() == null || config == null || srtName == null)
	    return;
	    
	SwingWorker prepareClientWorker = new SwingWorker()
	{
		   // Filled from the messages of a successful packet and handed to listeners with the
		   // event, so a successful prepare can still carry warnings.
		   String[] warnningMessages = null;
			
	    public Object construct()
	    {
            ServerPacket resultSP = bmrAgent_.prepareToRestoreClient(client, config,
							srtName, restoreOSOnly, importNonSysVGs,
							quickFormatting, ddr, runEPs , enableLogging, policyName);
		if (resultSP.getStatusCode() == 0)
		{
		    synchronized(clientInfoCacheLock_)
		    {
			// Sometime after the setActiveRT request has started,
			// *this* client may need to refresh the data.
		    }  
					warnningMessages = resultSP.getMessages();
		    // The current client cache, possibly null, is returned only as a success marker; the
		    // prepare does not change the cache.
		    return clientInfo_;
		}
		else
		  return new PortalException(resultSP.getStatusCode(),
						resultSP.getMessages());
	    }
			
	    public void finished()
	    {
	        Object rtnValue = getValue();
			    
	        if(rtnValue instanceof PortalException)
		    listener.portalException(
			new PortalExceptionEvent(this, 
						(PortalException)rtnValue));
		else
		{
		    // The event names only the client that was prepared, next to the whole cache.
		    Client[] clients = new Client[1];
		    clients[0] = client;
		    fireClientPreparedForRestore(
			new BMRClientModelEvent(this, clients, clientInfo_,
							warnningMessages ));
		}
	    }
	};
		    
	prepareClientWorker.start();
    }
    
    public void setRTActive(final Client client, 
			    final String configFile,
			    final PortalExceptionListener listener)
    {
	// Incomplete input ends the call silently, without a listener call or an event.
	if (client == null || client.getHostName() == null ||
	    			configFile == null)
	    return;
	    
	SwingWorker rtActiveWorker = new SwingWorker()
	{
	    public Object construct()
	    {
            ServerPacket resultSP = bmrAgent_.setRTActive(client, configFile);
		
		if (resultSP.getStatusCode() == 0)
		{
		    // Success fires clientRestoreTaskActive for this client alone; the client cache is
		    // left unchanged.
		    return client;
		}
		else
		  return new PortalException(resultSP.getStatusCode(),
						resultSP.getMessages());			    
	    }
			
	    public void finished()
	    {
	        Object rtnValue = getValue();
			    
	        if(rtnValue instanceof PortalException)
		    listener.portalException(
			new PortalExceptionEvent(this, (PortalException)rtnValue));
		else
		{		
		    Client[] clients = new Client[1];
		    clients[0] = client;
		    fireRTActive( new BMRClientModelEvent(this, clients, 
							  clientInfo_));
		}
	     }
	};
		    
	rtActiveWorker.start();   
    }
    
    public void refreshBackupEndDatesInfo(final Client client, 
				     final PortalExceptionListener listener)  
    {
	// Same coalescing as the other refreshes, but the flag is not tied to a client; see
	// backupEndDateInfoWorking_.
	synchronized(backupEndDateInfoWorkerLock_)
	{
	    // If already fetching info,
	    // Inform the caller about success or failure
	    if(backupEndDateInfoWorking_ == true)
	    {
		backupEndDateInfoWorker_.addFailureListener(listener);
		return;
	    }
	    backupEndDateInfoWorking_ = true;
	}
	
	backupEndDateInfoWorker_ = new GetInfoSwingWorker()
	{
	    public Object construct()
	    {
	        backupEndDateInfoWorker_.addFailureListener(listener);

        ServerPacket resultSP = bmrAgent_.getBackupEndDates(client);
		    
		if(resultSP.getStatusCode() == 0)
		{
		    // The objects are later cast to Hashtable[], and only the first table is delivered to
		    // listeners.
		    return resultSP.getObjects();
		}
		else
		{   // Server messages go to the debug log; the user sees only the error code
		    Debug.print(resultSP.getMessages());
		    
		    // The user-facing message holds only the status code, formatted into the localized
		    // pattern as its single argument.
		    String errMsg = Util.format(
		        LocalizedConstants.FMT_Unable_to_retrieve_data_errorcodeArg, 
		        new String[] { resultSP.getStatusCode()+"" });
		    
		    return new PortalException(resultSP.getStatusCode(), errMsg);
		}
	    }
	    
	    public void finished()
	    {
		Object worked = getValue();
		
		// Should data be cleared on failure??
		synchronized(backupEndDateInfoWorkerLock_)
		{
		    backupEndDateInfoWorking_ = false;
		    backupEndDateInfoWorker_  = null;
		    
		    if(worked instanceof PortalException)
		    {
			notifyFailureListeners(
				new PortalExceptionEvent(this, 
							(PortalException)worked));
		    }
		    else
		    {
			    // The client name comes from the client this worker was started for, not from any
			    // caller that joined later.
			    String clientName = client.getHostName();
				Hashtable[] backupEndDatesInfo;
				backupEndDatesInfo = (Hashtable[]) worked;
			    
			    fireBackupEndDatesRefreshed(
				    new BMRClientBackupEndDateModelEvent(this, 
					     clientName, backupEndDatesInfo[0]));
		    }
		}
	    }
        };
	    
	backupEndDateInfoWorker_.start();
    }
    
    
    /**
     * Fetches one client's restore options with the same coalescing as the other refreshes.
     * Success fires clientRestoreOptionsRetrieved to every client listener, and failure goes to
     * all the joined failure listeners.
     */
    public void refreshRestoreOptions(final String clientName, 
				     final PortalExceptionListener listener)  
    {
	synchronized(restoreOptionsInfoWorkerLock_)
	{
	    // If already fetching info,
	    // Inform the caller about success or failure
	    if(restoreOptionsInfoWorking_ == true)
	    {
		restoreOptionsInfoWorker_.addFailureListener(listener);
		return;
	    }
	    restoreOptionsInfoWorking_ = true;
	}
	
	restoreOptionsInfoWorker_ = new GetInfoSwingWorker()
	{
	    public Object construct()
	    {
	        restoreOptionsInfoWorker_.addFailureListener(listener);

        ServerPacket resultSP = bmrAgent_.getRestoreOptions(clientName);
		    
		if(resultSP.getStatusCode() == 0)
		{
		    RestoreOptions ret = null;
		    RestoreOptions[] ro = (RestoreOptions[]) resultSP.getObjects();
		    
		    // Uses the first element only; an empty array or a null first element gives a null
		    // result, which still counts as success and fires an event with null options.
		    if (ro.length > 0 && ro[0] != null)
			ret = ro[0];
		    
		    return ret;
		}
		else
		{
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
		}
	    }
	    
	    public void finished()
	    {
		Object worked = getValue();
		
		// Should data be cleared on failure??
		synchronized(restoreOptionsInfoWorkerLock_)
		{
		    restoreOptionsInfoWorking_ = false;
		    restoreOptionsInfoWorker_  = null;
		    
		    if(worked instanceof PortalException)
		    {
			notifyFailureListeners(
				new PortalExceptionEvent(this, 
							(PortalException)worked));
		    }
		    else
		    {    
			fireRestoreOptionsRefreshed(
				new BMRClientRestoreOptionsModelEvent(this, 
					    (RestoreOptions)worked));
		    }
		}
	    }
        };
	    
	restoreOptionsInfoWorker_.start();
    }
    
    /**
     * Not coalesced: each call gets its own worker and failure list. Success fires
     * clientVolInfoRetrieved to every registered client listener, whatever configuration they
     * show.
     */
    public void getVolumeInfoForClient(final long configId, 
				       final PortalExceptionListener listener)
    {
	GetInfoSwingWorker getVolInfoWorker = new GetInfoSwingWorker()
	{
	    public Object construct()
	    {
	        addFailureListener(listener);

            ServerPacket resultSP = bmrAgent_.getVolumeInfoForClient(configId);
		    
		if(resultSP.getStatusCode() == 0)
		{
		    VolumeInfo ret = null;
		    VolumeInfo[] vi = (VolumeInfo[])resultSP.getObjects();
		    
		    // As with restore options, an empty array or a null first element yields null, which
		    // is delivered as a successful result.
		    if (vi.length > 0 && vi[0] != null)
			ret = vi[0];
		    
		    return ret;
		}
		else
		{
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
		}
	    }
	    
	    public void finished()
	    {
		Object worked = getValue();
		
		if(worked instanceof PortalException)
		{
		    notifyFailureListeners(
			new PortalExceptionEvent(this, (PortalException)worked));
		}
		else
		{    
		    fireVolumeInfoRefreshed(new BMRClientVolInfoModelEvent(this, 
					    (VolumeInfo)worked));
		}
	    }
	};
			
	getVolInfoWorker.start();
    }

    /**
     * Ignores the listener and returns the shared Bmr without locking; it is null until a
     * refreshTasks call succeeds.
     */
    public Bmr getRestoreTasks(PortalExceptionListener listener) 
    {
	return tasksInfo_;
    }
    
    /**
     * Fetches restore tasks, or P2V tasks when isB2VTasks is set, and merges them into tasksInfo_.
     * It is not coalesced, so each call runs its own worker; what selects whether task lists or
     * only logs are replaced, and which event fires.
     */
    public void refreshTasks(final int what, final PortalExceptionListener 
					listener, final boolean isB2VTasks)
    {
	SwingWorker rtActiveWorker = new SwingWorker()
	{
	    public Object construct()
	    {
		try
		{
		    ServerPacket resultSP;
		    if (HostGenderInfoProvider.isHostVersionCompatible(bmrAgent_.getSubject(), bmrAgent_.getServerName(), "7.0.0"))
		    {
			resultSP = bmrAgent_.fetchBMRRegistered();
			if(resultSP.getStatusCode() != 0)
		            return new PortalException(resultSP.getStatusCode(), resultSP.getMessages());
		    }
		}
		catch(PortalException pe)
		{
		    return pe;
		}
	
            ServerPacket resultSP; 
			
			if (isB2VTasks) { 
				resultSP = bmrAgent_.getP2VTasks(what);
			} else {
				resultSP = bmrAgent_.getTasks(what);
			}
		
		if(resultSP.getStatusCode() == 0)
		{
		    synchronized(tasksInfoCacheLock_)
		    {		    
			Bmr[] bmrTasks = (Bmr[]) resultSP.getObjects();
				
				// Created once, then updated in place: listeners holding a Bmr from an earlier
				// event see later refreshes through the same object.
				if (tasksInfo_ == null) {
					tasksInfo_ = new Bmr();
				}
	
			// P2V refreshes touch only the P2V fields and the VMware profile options, and regular
			// refreshes only the restore and discover fields, so one kind's refresh leaves the
			// other kind's cached lists as they were.
			if (isB2VTasks) {			
				// With REFRESH_ONLY_LOGS the cached task list is kept and only its log list is
				// replaced; any other value of what replaces both.
				if (what != REFRESH_ONLY_LOGS) {
					tasksInfo_.m_vP2VRestoreTask = 		
						bmrTasks[0].m_vP2VRestoreTask;
				}
				tasksInfo_.m_vP2VRestoreTaskLog = 
					bmrTasks[0].m_vP2VRestoreTaskLog; 
				tasksInfo_.m_vVmwareProfileOptions = 
					bmrTasks[0].m_vVmwareProfileOptions;	
					
			} else {
					
				if (what != REFRESH_ONLY_LOGS) {
					tasksInfo_.m_vRestoreTask = 		
						bmrTasks[0].m_vRestoreTask;
					tasksInfo_.m_vDiscoverTask = 		
						bmrTasks[0].m_vDiscoverTask;						
				}
	
				tasksInfo_.m_vRestoreTaskLog = 
					bmrTasks[0].m_vRestoreTaskLog; 
				tasksInfo_.m_vDiscoverTaskLog = 
					bmrTasks[0].m_vDiscoverTaskLog; 
			}
		    }
		    return tasksInfo_;
		}
		else
		{
		  return new PortalException(resultSP.getStatusCode(),
						resultSP.getMessages());
		}			    
	    }
			
	    public void finished()
	    {
	        Object rtnValue = getValue();
			    
	        if(rtnValue instanceof PortalException)
		    listener.portalException(
			new PortalExceptionEvent(this, (PortalException)rtnValue));
		else
		{
		    Bmr bms = (Bmr)rtnValue;
		    
		    // REFRESH_ONLY_LOGS fires logsRefreshed; any other value of what fires tasksRefreshed.
		    if (what == REFRESH_ONLY_LOGS)
		    {
			fireLogsRefreshed(new BMRRestoreTaskModelEvent(this, bms));
		    }
		    else
		    {
			fireTasksRefreshed(new BMRRestoreTaskModelEvent(this, bms));
		    }
		}
	     }
	};
		    
	rtActiveWorker.start();
    }
    
    /**
     * Ignores null or empty input. After the server call it always starts a logs-only
     * refreshTasks, whatever the status, and the delete's own failure is reported separately to
     * the same listener.
     */
    public void deleteTaskLogs(final Object[] tasklogs, final 
		PortalExceptionListener listener, final boolean isB2VTasks)
    {
        if (tasklogs == null || tasklogs.length < 1)
	    return;
	    
	SwingWorker deleteTasksWorker = new SwingWorker()
	{
	    public Object construct()
	    {
            ServerPacket resultSP = bmrAgent_.deleteTaskLogs(tasklogs);
	    
	    // Refresh the tasks & logs details.
		// If either an exception is thrown by the server
		// or the delete has been successful, the cache 
		// should still be refreshed.
		refreshTasks(REFRESH_ONLY_LOGS, listener, isB2VTasks);
			
		if(resultSP.getStatusCode() == 0)
		    return tasklogs;
		else
		{
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
		}
	    }
			
	    public void finished()
	    {
		Object rtnValue = getValue();
		
		// Should data be cleared on failure??
		if(rtnValue instanceof PortalException)
		{
		    listener.portalException(
			new PortalExceptionEvent(this, 
				(PortalException)rtnValue));
		}
	    }
	};
		    
	deleteTasksWorker.start();
    }

    /**
     * Like deleteTaskLogs, but the refresh that always follows the server call reloads task lists
     * as well as logs, since cancelling changes task state.
     */
    public void cancelTasks(final Object tasks[], final 
		PortalExceptionListener listener, final boolean isB2VTasks)
    {
        if (tasks == null || tasks.length < 1)
	    return;
	    
	SwingWorker cancelTasksWorker = new SwingWorker()
	{
	    public Object construct()
	    {
            ServerPacket resultSP = bmrAgent_.cancelTasks(tasks);
	    
	    // Refresh the tasks (Refreshes cache too)
		// If either an exception is thrown by the server
		// or the cancel has been successful, the cache 
		// should still be refreshed.
		refreshTasks(REFRESH_ALL_TASKS, listener, isB2VTasks);
			
		if(resultSP.getStatusCode() == 0)
		    return tasks;
		else
		{
		    return new PortalException(resultSP.getStatusCode(),
					       resultSP.getMessages());
		}
	    }
			
	    public void finished()
	    {
		Object rtnValue = getValue();
		
		// Should data be cleared on failure??
		if(rtnValue instanceof PortalException)
		{
		    listener.portalException(
			new PortalExceptionEvent(this, 
				(PortalException)rtnValue));
		}
	    }
	};
		    
	cancelTasksWorker.start();
    }
    
    private void fireClientsRefreshed(BMRClientModelEvent cme)
    {
	// Guaranteed to return a non-null array
	synchronized(clientEventListenersLock_)
	{
	    // Listeners run while clientEventListenersLock_ is held, so a listener that adds or
	    // removes listeners from another thread blocks until this loop ends; on the same thread
	    // the lock is re-entered.
	    Object[] listeners = registeredClientListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRClientModelListener.class)
		   ((BMRClientModelListener)listeners[i+1]).clientsRefreshed(cme);
	    }
	}
    }
    
    private void fireClientsDeleted(BMRClientModelEvent cme)
    {
	synchronized(clientEventListenersLock_)
	{
	    Object[] listeners = registeredClientListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRClientModelListener.class)
		   ((BMRClientModelListener)listeners[i+1]).clientsDeleted(cme);
	    }
	}
    }
    
    private void fireClientDetailRetrieved(BMRClientModelEvent cme)
    {
	synchronized(clientEventListenersLock_)
	{
	    Object[] listeners = registeredClientListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRClientModelListener.class)
		   ((BMRClientModelListener)listeners[i+1]).clientDetailsRetrieved(cme);
	    }
	}
    }
    
    private void fireClientPreparedForRestore(BMRClientModelEvent cme)
    {
	synchronized(clientEventListenersLock_)
	{
	    Object[] listeners = registeredClientListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRClientModelListener.class)
		   ((BMRClientModelListener)listeners[i+1]).
		   		clientPreparedForRestore(cme);
	    }
	}
    }
    
    private void fireRTActive(BMRClientModelEvent cme)
    {
	synchronized(clientEventListenersLock_)
	{
	    Object[] listeners = registeredClientListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRClientModelListener.class)
		   ((BMRClientModelListener)listeners[i+1]).
		   			clientRestoreTaskActive(cme);
	    }
	}
    }
    
    private void fireBackupEndDatesRefreshed(BMRClientBackupEndDateModelEvent cbedme)
    {
	synchronized(clientEventListenersLock_)
	{
	    Object[] listeners = registeredClientListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRClientModelListener.class)
		   ((BMRClientModelListener)listeners[i+1]).
		   		clientBackupEndDatesRetrieved(cbedme);
	    }
	}
    }
    
    /**
     * 	For optmization, the listeners should be stored in Hashtable
     * 	with the client name as the Key.
     */
    private void fireRestoreOptionsRefreshed(BMRClientRestoreOptionsModelEvent crome)
    {
	// Every client listener gets the options, and the event carries only the RestoreOptions, not a
	// client name, so listeners must tell for themselves whose options they are.
	synchronized(clientEventListenersLock_)
	{
	    Object[] listeners = registeredClientListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRClientModelListener.class)
		   ((BMRClientModelListener)listeners[i+1]).
		   		clientRestoreOptionsRetrieved(crome);
	    }
	}
    }
    
    private void fireVolumeInfoRefreshed(BMRClientVolInfoModelEvent cvime)
    {
	Object[] listeners = registeredClientListeners_.getListenerList();
			
	// Process the listeners last to first, notifying
	// those that are interested in this event
	for (int i = listeners.length-2; i>=0; i-=2)
	{
	    if(listeners[i] == BMRClientModelListener.class)
		 ((BMRClientModelListener)listeners[i+1]).
		   		clientVolInfoRetrieved(cvime);
	}
    }
    
    private void fireTasksRefreshed(BMRRestoreTaskModelEvent rtme)
    {
	// Guaranteed to return a non-null array
	synchronized(tasksEventListenersLock_)
	{
	    Object[] listeners = registeredTasksListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRRestoreTaskModelListener.class)
		    ((BMRRestoreTaskModelListener)listeners[i+1]).
							tasksRefreshed(rtme);
	    }
	}
    }
    
    private void fireLogsRefreshed(BMRRestoreTaskModelEvent rtme)
    {
	// Guaranteed to return a non-null array
	synchronized(tasksEventListenersLock_)
	{
	    Object[] listeners = registeredTasksListeners_.getListenerList();
			
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
	    for (int i = listeners.length-2; i>=0; i-=2)
	    {
		if(listeners[i] == BMRRestoreTaskModelListener.class)
		    ((BMRRestoreTaskModelListener)listeners[i+1]).
							logsRefreshed(rtme);
	    }
	}
    }
    
    /**
     * Lets several callers wait on one running fetch: each joins by adding a failure listener, and
     * only failures go through this list, while success is announced through the portal's model
     * listeners. It is an inner class, so construct() and finished() can reach the portal's caches
     * and locks.
     */
    abstract class GetInfoSwingWorker extends SwingWorker
    {    
	private Object listenerLock_ = new Object();
	/**
	 * EventListenerList does not filter duplicates, so the same listener added by two calls is
	 * notified twice.
	 */
	EventListenerList workerListeners_ = new EventListenerList();

	protected void addFailureListener(PortalExceptionListener listener)
	{
	    synchronized(listenerLock_)
	    {
		workerListeners_.add(PortalExceptionListener.class, 
						listener);
	    }
	}
	
	protected void notifyFailureListeners(PortalExceptionEvent pee)
	{
	    synchronized(listenerLock_)
	    {
		Object[] listeners = workerListeners_.getListenerList();
			    
		// Process the listeners last to first, notifying
		// those that are interested in the failure
		for (int i = listeners.length-2; i>=0; i-=2)
		{
		    if(listeners[i] == PortalExceptionListener.class)
			((PortalExceptionListener)listeners[i+1]).
			    	portalException(pee);
		}
	    }
	}
    }

}
