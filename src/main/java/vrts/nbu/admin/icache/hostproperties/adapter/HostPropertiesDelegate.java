/*
 * Gives the admin UI access to host property operations on one server through a
 * HostPropertiesPortal built for a subject and server name. Most methods forward straight to the
 * portal and let PortalException propagate. Overloads that take a listener run the same portal
 * call inside a SwingWorker, return at once, and report the outcome later as a callback or a
 * portalException event. Host name results and resource limit updates go instead to listeners
 * registered in one EventListenerList, and a single lock guards every registration and broadcast.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.server.ServerException;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ReplicationTargetInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.HostPropertiesPortal;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.IHostPropertiesPortal;

public class HostPropertiesDelegate
{
    /**
     * Set once by the constructor and used by every call; only validateCredential checks it for
     * null first.
     */
    private IHostPropertiesPortal hostPropertiesPortal = null;
    /**
     * Holds both host name and resource limit listeners, keyed by their interface class, so each
     * fire method picks out only its own kind.
     */
    private EventListenerList m_listeners = new EventListenerList();
    /**
     * Guards every add, remove and fire on m_listeners; fire methods hold it while calling
     * listeners, so a slow listener delays registration from other threads.
     */
    private Object m_listenersLock = new Object();
	
	private static final int DEFAULT_DEBUG_LEVEL = 262144;
	private static String debugHeader = "HostPropertiesDelegate->";
	/**
	 * Each delegate owns its own portal bound to the given subject and server name.
	 */
	public HostPropertiesDelegate(Subject subject, String serverName)
	{
		hostPropertiesPortal = new HostPropertiesPortal(subject, serverName);
	}
	
    /**
     * Returns the portal's validation result unchanged; a PortalException from the portal reaches
     * the caller.
     */
    public CredentialsValidationInfo validateCredential(CredentialInfo credInfo, CredentialsValidationInfo.CredentialsValidationType type)
        throws PortalException
	{
        CredentialsValidationInfo info = null;
		debugPrint("in getPortal().validateCredential()");
		if(hostPropertiesPortal != null)
	        info = hostPropertiesPortal.validateCredential(credInfo, type);
        return info;
    }

    /**
     * Forwards to the portal's fetchAllFIMParams without adding or filtering anything.
     */
    public FimMethodInfo[] fetchFIMMethods() throws PortalException
    {
		return hostPropertiesPortal.fetchAllFIMParams();
	}

    public String[] getAllTargetMasterServers()
        throws PortalException
    {
        return hostPropertiesPortal.getAllTargetMasterServers();
    }

    public String[] getImportSLPsFromTargetMaster(String mediaServer, String targetMaster, String replicationTargetType)
        throws PortalException
    {
        return hostPropertiesPortal.getImportSLPsFromTargetMaster(mediaServer, targetMaster, replicationTargetType);
    }

    public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(
        String targetMaster, STORAGE_SERVER_TYPE targetType) throws PortalException
    {
		return hostPropertiesPortal.getReplicationTargetInfoFromTargetMaster(targetMaster, targetType);
	}
			
	/**
	 * Asynchronous form of the overload above: the target array or a portalException event reaches
	 * the listener after the worker finishes.
	 */
	public void getReplicationTargetInfoFromTargetMaster(
        final String targetMaster, final STORAGE_SERVER_TYPE targetType, final ITargetMasterReplicationInfo listener) 
	{
		SwingWorker worker = new SwingWorker() {			
			// Returns the PortalException instead of throwing it, so finished can tell failure
			// from success by type.
			public Object construct() 
			{
				debugPrint("getReplicationTargetInfoFromTargetMaster: thread created");
				try
				{
					return hostPropertiesPortal.getReplicationTargetInfoFromTargetMaster(targetMaster, targetType);
				}
				catch(PortalException pe)
				{
					return pe;
				}
			}
				
			public void finished() 
			{
				debugPrint("getReplicationTargetInfoFromTargetMaster: thread finished");
				// getValue yields what construct returned; anything that is not a PortalException,
				// including null, is cast to the array and passed on, so a null result reaches the
				// listener as null.
				Object obj = getValue();
				if (obj instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this,(PortalException)obj));
                else
                    listener.targetMasterReplicationInfoFetched((ReplicationTargetInfo[])getValue());
            }
        };
        worker.start();
    }

	private void debugPrint(String msg){
		// Every message gets the class header prefix and the fixed debug level.
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader + msg, true);
	}

    public void setHostConfig(String hostName, String[] args) throws PortalException
    {
        hostPropertiesPortal.setHostConfig(hostName, args);
    }

    public void setGlobalAttributes(String masterServer, Hashtable attributes) throws PortalException
    {
        hostPropertiesPortal.setGlobalAttributes(masterServer, attributes);
    }

    public void setRetentionLevel(Hashtable attributes, String masterServerName, int newRetentionLevel)
        throws PortalException
    {
        hostPropertiesPortal.setRetentionLevel(attributes, masterServerName, newRetentionLevel);
    }

    public void setRetentionLevelTmp(Hashtable attributes, String masterServer, int newRetentionLevel)
        throws PortalException
    {
        hostPropertiesPortal.setRetentionLevelTmp(attributes, masterServer, newRetentionLevel);
    }

    public void setBpclientMasterInfo(String clientServerName, Hashtable attributes, String clientServerNameTmp)
        throws PortalException
    {
        hostPropertiesPortal.setBpclientMasterInfo(clientServerName, attributes, clientServerNameTmp);
    }

    public void setBpclientClientInfo(String serverName, String clientName, String comment) throws PortalException
    {
        hostPropertiesPortal.setBpclientClientInfo(serverName, clientName, comment);
    }

    public void setEMMSettings(String masterServerName, String userName, String password, Hashtable attributes)
        throws PortalException
    {
        hostPropertiesPortal.setEMMSettings(masterServerName, userName, password, attributes);
    }

    /**
     * The method returns nothing, so any result can only come back through the attributes table
     * handed to the portal.
     */
    public void fetchBpclientMasterInfo(String server, Hashtable attributes) throws ServerException, PortalException
    {
        hostPropertiesPortal.fetchBpclientMasterInfo(server, attributes);
    }

    public void fetchBpclientClientInfo(String serverName, Hashtable attributes)
        throws ServerException, PortalException
    {
        hostPropertiesPortal.fetchBpclientClientInfo(serverName, attributes);
    }

    /**
     * The boolean from the portal call is discarded: any outcome without an exception, true or
     * false, is reported as targetMasterServerOperationSuccess.
     */
    public void addRemoveTrustedMasterServer(final String localMasterServer, final String masterServerToAdd, 
                                            final String CACipherText, final String cryptPassword, final String CAnickName, 
                                            final boolean addRemoveFlag, final ITargetMasterServerOpeartions listener) 
    {
		SwingWorker worker = new SwingWorker() 
        {			
			public Object construct() 
			{
				debugPrint("addRemoveTrustedMasterServer: thread created");
				try
				{
                    return hostPropertiesPortal.addRemoveTrustedMasterServer(localMasterServer, masterServerToAdd,
                                                    				CACipherText, cryptPassword, CAnickName, addRemoveFlag);
				}
				catch(PortalException pe)
				{
					return pe;
				}
            }
				
			public void finished() 
			{
				debugPrint("addRemoveTrustedMasterServer: thread finished");
				Object obj = getValue();
				if (obj instanceof PortalException)
                {
                    listener.portalException(new PortalExceptionEvent(this,(PortalException)obj));
                }
                else
                    listener.targetMasterServerOperationSuccess();
            }
        };
        worker.start();
    }

    /**
     * Synchronous form that keeps the portal's boolean result for the caller.
     */
    public boolean addRemoveTrustedMasterServer(String localMasterServer, String masterServerToAdd,
        String CACipherText, String cryptPassword, String CAnickName, boolean addRemoveFlag)
        throws PortalException
    {
        return hostPropertiesPortal.addRemoveTrustedMasterServer(localMasterServer, masterServerToAdd, CACipherText,
                cryptPassword, CAnickName, addRemoveFlag);
	}

    public void fetchEmmSetting(String serverName, Hashtable attributes) throws ServerException, PortalException
    {
        hostPropertiesPortal.fetchEmmSetting(serverName, attributes);
    }

    public void fetchGlobalAttributes(String serverName, Hashtable attributes) throws ServerException, PortalException
    {
        hostPropertiesPortal.fetchGlobalAttributes(serverName, attributes);
    }

    public void fetchHostConfig(int arrSize, String serverName, Hashtable host, Vector vec)
        throws ServerException, PortalException
    {
        hostPropertiesPortal.fetchHostConfig(arrSize, serverName, host, vec);
    }

    public void fetchRetentionLevelDetails(String serverName, Hashtable attributes)
        throws ServerException, PortalException
    {
        hostPropertiesPortal.fetchRetentionLevelDetails(serverName, attributes);
    }

    /**
     * EventListenerList ignores a null listener and does not reject duplicates, so adding the same
     * listener twice makes fireResourceLimitUpdated call it twice.
     */
    public void addResourceLimitModelListener(IResourceLimitModelListener listener)
    {
        synchronized (m_listenersLock)
        {
            m_listeners.add(IResourceLimitModelListener.class,listener);
        }
    }

    public void removeResourceLimitModelListener(IResourceLimitModelListener listener)
    {
        synchronized (m_listenersLock)
        {
            m_listeners.remove(IResourceLimitModelListener.class,listener);
        }
    }

    /**
     * Success goes straight to the passed listener's resourceLimitListFetched; listeners
     * registered through addResourceLimitModelListener are not told.
     */
    public void fetchNamedResourceList(final boolean forceLoad, 
                                       final IResourceLimitModelListener resourceLimitModelListener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                // Returns resource limit info as NamedResourceIterator.
                debugPrint("fetchResourceLimitList: fetching RL start");
                try
                {
                    return hostPropertiesPortal.fetchNamedResourceList(forceLoad);
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                // Get return value from thread
                debugPrint("fetchResourceLimitList: RL received finish");
                Object obj = getValue();
                if (obj instanceof PortalException)
                {
                    debugPrint("fetchResourceLimitList: PortalException" + ((PortalException)obj).getMessage());
                    resourceLimitModelListener.portalException(new PortalExceptionEvent(this,(PortalException)obj));
                }
                else
                {
                    // The event source is the worker, and a null result from the portal passes
                    // through the cast as a null iterator.
                    ResourceLimitEvent resourceLimitEvent = new ResourceLimitEvent(this,
                                                                        (NamedResourceIterator)obj); 
                    resourceLimitModelListener.resourceLimitListFetched(resourceLimitEvent);
                }
            }
        };
        worker.start();
    }    

	public String fetchIPAddress(String host) throws PortalException
	{
        return hostPropertiesPortal.fetchIPAddress(host);
    }

    /**
     * The passed listener is called only on failure; a successful address goes to every listener
     * registered through addHostNameModelListener, so a caller must register to see it.
     */
    public void fetchIPAddress(final String host, final PortalExceptionListener hostNameModelListener)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                // Returns host's IP address.
                debugPrint("getIPAddress: start");
                try
                {
                    return hostPropertiesPortal.fetchIPAddress(host);
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                // Get return value from thread
                Object obj = getValue();
                debugPrint("fetchIPAddress: finish value " + host + ":" + obj);
                if (obj instanceof PortalException)
                {
                    debugPrint("fetchIPAddress: PortalException"  + ((PortalException)obj).getMessage());
                    hostNameModelListener.portalException(new PortalExceptionEvent(this,(PortalException)obj));
                }
                else
                {
                   // Pairs the requested host with the returned address string.
                   HostNameModelEvent hostNameModelEvent = new HostNameModelEvent(this, host, (String) obj); 
                   fireHostNameUpdated(hostNameModelEvent);
                }
            }
        };
        worker.start();
    }

	public void addHostNameModelListener(IHostNameModelListener listener)
	{
			synchronized (m_listenersLock)
			{
					m_listeners.add(IHostNameModelListener.class,listener);
			}
	}

	public void removeHostNameModelListener(IHostNameModelListener listener)
	{
			synchronized (m_listenersLock)
			{
					m_listeners.remove(IHostNameModelListener.class,listener);
			}
	}

	/**
	 * Called from the worker's finished step; the lock is held for the whole loop.
	 */
	protected void fireHostNameUpdated(HostNameModelEvent hostNameModelEvent)
	{
		synchronized (m_listenersLock)
		{
            //Code assumes the array comes back with 0,1,2,3,null for values notice
            //no nulls between populated the array.
            //Any nulls would cause a NullPointerException.
            Object[] listeners = m_listeners.getListenerList();
            // Walks pairs from the end, so later registrations are called first: with two host
            // listeners the array has four entries and i takes 2, then 0.
            for (int i = listeners.length-2; i>=0; i-=2)
            {
                // The class check skips resource limit listeners that share the same list.
                if (listeners[i] == IHostNameModelListener.class)
                {
                    ((IHostNameModelListener)listeners[i+1]).hostNameFetched(hostNameModelEvent);
                }
            }
		}
    }

    /**
     * Synchronous form returning the portal's iterator directly.
     */
    public NamedResourceIterator fetchNamedResourceList(boolean forceLoad) throws PortalException
    {
        debugPrint("fetchResourceLimitList: getting RL List");
        return hostPropertiesPortal.fetchNamedResourceList(forceLoad);
    }
    
    /**
     * As with fetchIPAddress, the passed listener hears only failures; the updated list goes to
     * registered resource limit listeners through fireResourceLimitUpdated.
     */
    public void updateNamedResource(final NamedResourceIterator modifiedResourceLimit, 
                                              final PortalExceptionListener resourceLimitModelListener)
    {
         SwingWorker worker = new SwingWorker()
         {
             public Object construct()
             {
                 // Updates the limit defined on a resource.
                 debugPrint("updateResourceLimit: Modified DC start");
                 try
                 {
                     return hostPropertiesPortal.updateNamedResource(modifiedResourceLimit);
                 }
                 catch (PortalException pe)
                 {
                     return pe;
                 }
            }

            public void finished()
            {
                // Get return value from thread
                debugPrint("updateResourceLimit: Modified DC finish");
                Object obj = getValue();
                if (obj instanceof PortalException)
                {
                    debugPrint("updateResourceLimit: PortalException" + ((PortalException)obj).getMessage());
                    resourceLimitModelListener.portalException(new PortalExceptionEvent(this,(PortalException)obj));
                }
                else
                {
                   ResourceLimitEvent resourceLimitEvent = new ResourceLimitEvent(this, (NamedResourceIterator) obj); 
                   fireResourceLimitUpdated(resourceLimitEvent);
                }
            }
        };
        worker.start();
    }

    /**
     * Same reverse walk as fireHostNameUpdated: with one host listener added before one resource
     * listener, the array is host class, h, resource class, r; i starts at 2, and only r is
     * called.
     */
    protected void fireResourceLimitUpdated(ResourceLimitEvent resourceLimitEvent)
    {
    synchronized (m_listenersLock)
    {
            //Code assumes the array comes back with 0,1,2,3,null for values notice
            //no nulls between populated the array.
            //Any nulls would cause a NullPointerException.
            Object[] listeners = m_listeners.getListenerList();
            for (int i = listeners.length-2; i>=0; i-=2)
            {
                if (listeners[i] == IResourceLimitModelListener.class)
                {
                    ((IResourceLimitModelListener)listeners[i+1]).resourceLimitUpdated(resourceLimitEvent);
                }
            }
    }
    }

    /**
     * Passes the portal's int status through unchanged.
     */
    public int fetchResilentNetworkStatus(String server) throws PortalException
    {
        return hostPropertiesPortal.fetchResilentNetworkStatus(server);
    }
}
