package vrts.nbu.admin.icache;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.VMConstants;

/**
 * This portal stores information about snapshot method.
 * All info is stored in the form of a hash table, where the key is built
 * from the server and client names (and request arguments) for which this
 * info was retrieved, and value is the list of the info.
 */
public final class SnapshotPortalImplAgent extends PortalImpl
         implements SnapshotPortal,  VMConstants

{

    //----------------------------------------------------------
    //                       Data Member
    //----------------------------------------------------------

    /*
     * Reference to SnapshotAgent
     */
    private SnapshotAgent 	snapshotAgent_ = null;		
    
    // to store the cache for snapInfoList
    private HashMap snapInfoListHash_ = null;
    /**
     * Each cache map and each listener list has its own lock object, so work on one cache or event
     * type never waits on another. The cache maps start null and are created on first update; the
     * getters treat a null map as a miss.
     */
    private Object snapInfoListHashLock_ = new Object();
	 //to store cache for listener
	private Object snapInfoListModelListenerLock_ = new Object();
	private EventListenerList snapInfoListModelListeners_ = new EventListenerList();	

	// to store cache for snapconfigInfo
	private HashMap snapconfigInfoHash_ = null;
	private Object snapconfigInfoHashLock_ = new Object();
	// to store cache for listener of snapConfigInfo
	private Object snapconfigInfoModelListenerLock_ = new Object();
	private EventListenerList snapconfigInfoModelListeners_ = new EventListenerList();	

	// to store cache for listener of validate policy
	private EventListenerList snapshotPolicyModelListeners_ = new EventListenerList();
	private Object snapshotPolicyModelListenerLock_ = new Object();	

	// to store cache for listener of create mirror
	private EventListenerList snapshotMirrorModelListeners_ = new EventListenerList();
	private Object snapshotMirrorModelListenerLock_ = new Object();	

	// to store cache for listener of select method
	private EventListenerList snapshotSelectMethodModelListeners_ = new EventListenerList();
	private Object snapshotSelectMethodModelListenerLock_ = new Object();	

	// to store cache for listener of cache device
	private EventListenerList clientCacheDevicesModelListeners_ = new EventListenerList();
	private Object clientCacheDevicesModelListenerLock_ = new Object();	

	// to store cache for listener of validate cache device list
	private EventListenerList validateClientCacheDeviceModelListeners_ = new EventListenerList();
	private Object validateClientCacheDeviceModelListenerLock_ = new Object();	

    //////////////////////////////////////////////////////////////
    // Listener methods
    //////////////////////////////////////////////////////////////  

    //----------------------------------------------------------
    // method: getSnapInfoListModelListeners
    //
    // purpose: to get listeners
    //
    // return: snapshot model listeners
    //
	public SnapshotModelListener[] getSnapInfoListModelListeners() {
		synchronized(snapInfoListModelListenerLock_) {
			// getListeners builds a new array whose element type is the class passed in, so the
			// cast holds. Later add or remove calls do not change an array already returned.
			return (SnapshotModelListener[])snapInfoListModelListeners_.getListeners(SnapshotModelListener.class);
		}			    
    }

    //----------------------------------------------------------
    // method: addSnapInfoListModelListener
    //
    // purpose: to add listeners
    //
    // parameters:
    //		[in] l: listener to add
    //
    // return: none
    //
	public void addSnapInfoListModelListener(SnapshotModelListener l) {
		synchronized(snapInfoListModelListenerLock_) {
			// Adding the same listener twice registers it twice, and it is then notified twice per
			// event. Each remove takes out one registration, and a null listener is ignored.
			snapInfoListModelListeners_.add(SnapshotModelListener.class, l);
		}    
    }

    //----------------------------------------------------------
    // method: removeSnapInfoListModelListener
    //
    // purpose: to remove listeners
    //
    // parameters:
    //		[in] l: listener to remove
    //
    // return: none
    //
	public void removeSnapInfoListModelListener(SnapshotModelListener l) {	    
		synchronized(snapInfoListModelListenerLock_) {
			snapInfoListModelListeners_.remove(SnapshotModelListener.class, l);
		}
    }      

    //----------------------------------------------------------
    // method: getSnapconfigInfoListModelListeners
    //
    // purpose: to get listeners
    //
    // return: snapshot model listeners
    //
	public SnapshotModelListener[] getSnapconfigInfoListModelListeners() {
		synchronized(snapconfigInfoModelListenerLock_) {
			return snapconfigInfoModelListeners_.getListeners(SnapshotModelListener.class);
		}			    
    }

    //----------------------------------------------------------
    // method: addSnapconfigInfoModelListener
    //
    // purpose: to add listeners
    //
    // parameters:
    //		[in] l: listener to add
    //
    // return: none
    //
	public void addSnapconfigInfoModelListener(SnapshotModelListener l) {
		synchronized(snapconfigInfoModelListenerLock_) {
			snapconfigInfoModelListeners_.add(SnapshotModelListener.class, l);
		}    
    }

    //----------------------------------------------------------
    // method: removeSnapconfigInfoModelListener
    //
    // purpose: to remove listeners
    //
    // parameters:
    //		[in] l: listener to remove
    //
    // return: none
    //
	public void removeSnapconfigInfoModelListener(SnapshotModelListener l) {	    
		synchronized(snapconfigInfoModelListenerLock_) {
			snapconfigInfoModelListeners_.remove(SnapshotModelListener.class, l);
		}
    }      

    //----------------------------------------------------------
    // method: getSnapshotPolicyModelListeners
    //
    // purpose: to get listeners
    //
    // return: snapshot model listeners
    //
	public SnapshotModelListener[] getSnapshotPolicyModelListeners() {
		synchronized(snapshotPolicyModelListenerLock_) {
			return snapshotPolicyModelListeners_.getListeners(SnapshotModelListener.class);
		}			    
    }

    //----------------------------------------------------------
    // method: addSnapshotPolicyModelListener
    //
    // purpose: to add listeners
    //
    // parameters:
    //		[in] l: listener to add
    //
    // return: none
    //
	public void addSnapshotPolicyModelListener(SnapshotModelListener l) {
		synchronized(snapshotPolicyModelListenerLock_) {
			snapshotPolicyModelListeners_.add(SnapshotModelListener.class, l);
		}    
    }

    //----------------------------------------------------------
    // method: removeSnapshotPolicyModelListener
    //
    // purpose: to remove listeners
    //
    // parameters:
    //		[in] l: listener to remove
    //
    // return: none
    //
	public void removeSnapshotPolicyModelListener(SnapshotModelListener l) {	    
		synchronized(snapshotPolicyModelListenerLock_) {
			snapshotPolicyModelListeners_.remove(SnapshotModelListener.class, l);
		}
    }      

    //----------------------------------------------------------
    // method: getSnapshotMirrorModelListeners
    //
    // purpose: to get listeners
    //
    // return: snapshot model listeners
    //
	public SnapshotModelListener[] getSnapshotMirrorModelListeners() {
		synchronized(snapshotMirrorModelListenerLock_) {
			return snapshotMirrorModelListeners_.getListeners(SnapshotModelListener.class);
		}			    
    }

    //----------------------------------------------------------
    // method: addSnapshotMirrorModelListener
    //
    // purpose: to add listeners
    //
    // parameters:
    //		[in] l: listener to add
    //
    // return: none
    //
	public void addSnapshotMirrorModelListener(SnapshotModelListener l) {
		synchronized(snapshotMirrorModelListenerLock_) {
			snapshotMirrorModelListeners_.add(SnapshotModelListener.class, l);
		}    
    }

    //----------------------------------------------------------
    // method: removeSnapshotMirrorModelListener
    //
    // purpose: to remove listeners
    //
    // parameters:
    //		[in] l: listener to remove
    //
    // return: none
    //
	public void removeSnapshotMirrorModelListener(SnapshotModelListener l) {	    
		synchronized(snapshotMirrorModelListenerLock_) {
			snapshotMirrorModelListeners_.remove(SnapshotModelListener.class, l);
		}
    }      
    //----------------------------------------------------------
    // method: getSnapshotSelectMethodModelListeners
    //
    // purpose: to get listeners
    //
    // return: snapshot model listeners
    //
	public SnapshotModelListener[] getSnapshotSelectMethodModelListeners() {
		synchronized(snapshotSelectMethodModelListenerLock_) {
			return snapshotSelectMethodModelListeners_.getListeners(SnapshotModelListener.class);
		}			    
    }

    //----------------------------------------------------------
    // method: addSnapshotSelectMethodModelListener
    //
    // purpose: to add listeners
    //
    // parameters:
    //		[in] l: listener to add
    //
    // return: none
    //
	public void addSnapshotSelectMethodModelListener(SnapshotModelListener l) {
		synchronized(snapshotSelectMethodModelListenerLock_) {
			snapshotSelectMethodModelListeners_.add(SnapshotModelListener.class, l);
		}    
    }

    //----------------------------------------------------------
    // method: removeSnapshotSelectMethodModelListener
    //
    // purpose: to remove listeners
    //
    // parameters:
    //		[in] l: listener to remove
    //
    // return: none
    //
	public void removeSnapshotSelectMethodModelListener(SnapshotModelListener l) {	    
		synchronized(snapshotSelectMethodModelListenerLock_) {
			snapshotSelectMethodModelListeners_.remove(SnapshotModelListener.class, l);
		}
    }      

    //----------------------------------------------------------
    // method: getSnapshotCacheDeviceModelListeners
    //
    // purpose: to get listeners
    //
    // return: snapshot model listeners
    //
	public SnapshotModelListener[] getSnapshotCacheDeviceModelListeners() {
		synchronized(clientCacheDevicesModelListenerLock_) {
			return clientCacheDevicesModelListeners_.getListeners(SnapshotModelListener.class);
		}			    
    }

    //----------------------------------------------------------
    // method: addSnapshotCacheDeviceModelListener
    //
    // purpose: to add listeners
    //
    // parameters:
    //		[in] l: listener to add
    //
    // return: none
    //
	public void addSnapshotCacheDeviceModelListener(SnapshotModelListener l) {
		synchronized(clientCacheDevicesModelListenerLock_) {
			clientCacheDevicesModelListeners_.add(SnapshotModelListener.class, l);
		}    
    }

    //----------------------------------------------------------
    // method: removeSnapshotCacheDeviceModelListener
    //
    // purpose: to remove listeners
    //
    // parameters:
    //		[in] l: listener to remove
    //
    // return: none
    //
	public void removeSnapshotCacheDeviceModelListener(SnapshotModelListener l) {	    
		synchronized(clientCacheDevicesModelListenerLock_) {
			clientCacheDevicesModelListeners_.remove(SnapshotModelListener.class, l);
		}
    }      

    //----------------------------------------------------------
    // method: getValidateClientCacheDeviceModelListeners
    //
    // purpose: to get listeners
    //
    // return: snapshot model listeners
    //
	public SnapshotModelListener[] getValidateClientCacheDeviceModelListeners() {
		synchronized(validateClientCacheDeviceModelListenerLock_) {
			return validateClientCacheDeviceModelListeners_.getListeners(SnapshotModelListener.class);
		}			    
    }

    //----------------------------------------------------------
    // method: addValidateClientCacheDeviceModelListener
    //
    // purpose: to add listeners
    //
    // parameters:
    //		[in] l: listener to add
    //
    // return: none
    //
	public void addValidateClientCacheDeviceModelListener(SnapshotModelListener l) {
		synchronized(validateClientCacheDeviceModelListenerLock_) {
			validateClientCacheDeviceModelListeners_.add(SnapshotModelListener.class, l);
		}    
    }

    //----------------------------------------------------------
    // method: removeValidateClientCacheDeviceModelListener
    //
    // purpose: to remove listeners
    //
    // parameters:
    //		[in] l: listener to remove
    //
    // return: none
    //
	public void removeValidateClientCacheDeviceModelListener(SnapshotModelListener l) {	    
		synchronized(validateClientCacheDeviceModelListenerLock_) {
			validateClientCacheDeviceModelListeners_.remove(SnapshotModelListener.class, l);
		}
    }      


    //////////////////////////////////////////////////////////////
    // end of listener methods
    //////////////////////////////////////////////////////////////


    //----------------------------------------------------------
    //                       Methods
    //----------------------------------------------------------
    
    //----------------------------------------------------------
    // method: SnapshotPortalImplAgent
    //
    // purpose: creates the object - constructor
    //
    // parameters:
    //		[in] mySubject: the subject for authorization
    // 		[in] server: server name
    //
    // return: none.
    //
    public SnapshotPortalImplAgent (Subject	mySubject, 
    								String	server)
    {
		super(mySubject, server);
		debugHeader_ = "ICACHE.SnapshotPortal-> ";
		snapshotAgent_ = new SnapshotAgent(mySubject,server);
	}
    

	////////////////////////////////////////////////////
	// to process response from the agent
	////////////////////////////////////////////////////
	//----------------------------------------------------------
	// method: getServerSnapshotMethods
	//
	// purpose: to get the server snapshot methods
	//
	// parameter:
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void getServerSnapshotMethods(PortalExceptionListener portalExceptionListener) {
		// On a cache hit the event fires at once on the calling thread with the GET id, and the
		// exception listener is never registered. On a miss a worker fires later with the REFRESH
		// id. Listeners must accept both ids for the same data.
		SnapshotInfo[] infoList = getSnapInfoListFromCache(getServerSnapshotMethodKey());
	
		if(infoList != null) {
			fireSnapInfoListCacheRefreshed(new SnapshotModelEvent(this,
																   infoList, 
																   infoList, 
			                                                       SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS));
		} else {
			refreshServerSnapshotMethods(portalExceptionListener);
		}
	}
	
	//----------------------------------------------------------
	// method: refreshServerSnapshotMethods
	//
	// purpose: to get the current snapshot methods
	//
	// parameter:
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void refreshServerSnapshotMethods(PortalExceptionListener portalExceptionListener) {
		// The listener is copied into a final local so the anonymous worker can reach it.
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
		    public Object construct() {
			    // Each request creates its own worker, so this listener is registered only for
			    // this request and hears only its failure. EventListenerList ignores a null
			    // listener, so with a null portalExceptionListener a failure reaches no one.
			    addFailureListener(listener);
			    
	            ServerPacket packet = snapshotAgent_.getAvailableSnapshotMethods();
				// A non-zero status returns the exception as the worker's value instead of
				// throwing, and finished tells the two apart with instanceof. Nothing is cached on
				// failure, so any earlier entry for this key stays in place.
				if (packet.getStatusCode() != 0) 
                    return new PortalException(packet.getStatusCode(), packet.getLocalizedNBUErrorMessage());
				
				// list of snapshot info
				SnapshotInfo[] listInfo = (SnapshotInfo[])packet.getObjects();
				
				// The cache is written on the worker thread before finished runs. A get call made
				// in between can already hit this list and fire its GET event ahead of this
				// REFRESH event.
				updateSnapInfoListCache(getServerSnapshotMethodKey(), listInfo);
				
				return listInfo;
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
					// The list is read back from the cache, not taken from the worker's value. If
					// another refresh stored a newer list under the same key after this construct
					// ran, listeners get that newer list.
					SnapshotInfo[] infoList = getSnapInfoListFromCache(getServerSnapshotMethodKey());
		        	fireSnapInfoListCacheRefreshed(new SnapshotModelEvent(this,
        	        															   infoList, 
																			   infoList, 
			    														       SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS));
		        }
		    }
		}).start();
	}	
	
	//----------------------------------------------------------
	// method: getClientSnapshotMethods
	//
	// purpose: to get the current snapshot methods
	//
	// parameter:
	//		[in] client: name of client
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void getClientSnapshotMethods(String client,
										 PortalExceptionListener portalExceptionListener) {
		SnapshotInfo[] infoList = getSnapInfoListFromCache(getClientSnapshotMethodKey(getServerName(),client));
	
		if(infoList != null) {
			fireSnapInfoListCacheRefreshed(new SnapshotModelEvent(this,
																   infoList, 
																   infoList, 
			                                                       SnapshotModelEvent.GET_CLIENT_SNAPSHOT_METHODS));
		} else {
			refreshClientSnapshotMethods(client, portalExceptionListener);
		}
	}
	
	//----------------------------------------------------------
	// method: refreshClientSnapshotMethods
	//
	// purpose: to get the current snapshot methods
	//
	// parameter:
	//		[in] client: name of client
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void refreshClientSnapshotMethods(final String client,
											 PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
			// key_ is set in construct and read in finished. It stays null when construct returns
			// early on failure, but finished reads it only on the success path.
			String key_ = null;
		    public Object construct() {
			    addFailureListener(listener);
			    
	            ServerPacket packet = snapshotAgent_.getAvailableClientSnapshotMethods(client);
				if (packet.getStatusCode() != 0) 
					return new PortalException(packet.getStatusCode(), 
											   packet.getLocalizedNBUErrorMessage());
				
				// list of snapshot info
				SnapshotInfo[] listInfo = (SnapshotInfo[])packet.getObjects();
				
				key_ = getClientSnapshotMethodKey(getServerName(),client);
				updateSnapInfoListCache(key_, listInfo);
				
				return listInfo;
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
					SnapshotInfo[] infoList = getSnapInfoListFromCache(key_);
		        	fireSnapInfoListCacheRefreshed(new SnapshotModelEvent(this,
        	        															   infoList, 
																			   infoList, 
			    														       SnapshotModelEvent.REFRESH_CLIENT_SNAPSHOT_METHODS));
					
		        }
		    }
		}).start();
	}	
	
	//----------------------------------------------------------
	// method: getClientSnapconfigInfo
	//
	// purpose: to get the client snapconfig information
	//
	// parameter:
	//		[in] client: client name
	//		[in] policy: policy name
	//		[in] infoType: type of information sought
	//		[in] infoArgs: information arguments
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void getClientSnapconfigInfo(String client, 	
										String policy, 
										String infoType,  
										String [] infoArgs,
										PortalExceptionListener portalExceptionListener) {
		String[] infoList = getSnapconfigInfoFromCache(getClientSnapconfigKey(getServerName(),
																			client, 
																			policy, 
																			infoType,  
																			infoArgs));
	
		if(infoList != null) {
			fireSnapconfigInfoCacheRefreshed(new SnapshotModelEvent(this,
																   infoList, 
																   infoList, 
			                                                       SnapshotModelEvent.GET_CLIENT_SNAPCONFIG_INFO));
		} else {
			refreshClientSnapconfigInfo(client, 
										policy, 
										infoType,  
										infoArgs,
										portalExceptionListener);
		}
	}	
	
	//----------------------------------------------------------
	// method: refreshClientSnapconfigInfo
	//
	// purpose: to get the client snapconfig information
	//
	// parameter:
	//		[in] client: client name
	//		[in] policy: policy name
	//		[in] infoType: type of information sought
	//		[in] infoArgs: information arguments
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void refreshClientSnapconfigInfo(final String client, 	
											final String policy, 
											final String infoType,  
											final String [] infoArgs,
											PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
			String key_ = null;
		    public Object construct() {
			    addFailureListener(listener);
			    
				String policy_ = (policy == null)?"":policy;
				
	            ServerPacket packet = snapshotAgent_.getClientSnapconfigInfo(client, 
	            														   infoType, 
	            														   infoArgs);
				if (packet.getStatusCode() != 0)
					return new PortalException(packet.getStatusCode(), 
											   (String [])packet.getObjects());
				
				// list of snapconfig info
				String[] infoList = (String [])packet.getObjects();
				// The policy goes only into the cache key and is not sent to the agent. Two
				// policies with the same client, infoType and infoArgs therefore hold separate
				// entries built from the same kind of agent request.
				key_ = getClientSnapconfigKey(getServerName(),client, policy, infoType, infoArgs);
				updateSnapconfigInfoCache(key_, infoList);
				
				return infoList;
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
					// The list is read back from the cache, not taken from the worker's value. If
					// purgeSnapconfigInfoCache ran between construct and here, the lookup misses
					// and the event carries a null list.
					String[] infoList = getSnapconfigInfoFromCache(key_);
		        	fireSnapconfigInfoCacheRefreshed(new SnapshotModelEvent(this,
        	        															   infoList, 
																			   infoList, 
			    														       SnapshotModelEvent.REFRESH_CLIENT_SNAPCONFIG_INFO));
					
		        }
		    }
		}).start();
	}	
	
	//----------------------------------------------------------
	// method: getServerSnapconfigInfo
	//
	// purpose: to get the server snapconfig information
	//
	// parameter:
	//		[in] policy: policy name
	//		[in] infoType: type of information sought
	//		[in] infoArgs: information arguments
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void getServerSnapconfigInfo(String policy, 
										String infoType,  
										String [] infoArgs,
										PortalExceptionListener portalExceptionListener) {
		String[] infoList = getSnapconfigInfoFromCache(getServerSnapconfigKey(getServerName(),
																			policy, 
																			infoType,  
																			infoArgs));
	
		if(infoList != null) {
			fireSnapconfigInfoCacheRefreshed(new SnapshotModelEvent(this,
																   infoList, 
																   infoList, 
			                                                       SnapshotModelEvent.GET_SERVER_SNAPCONFIG_INFO));
		} else {
			refreshServerSnapconfigInfo(policy, 
										infoType,  
										infoArgs,
										portalExceptionListener);
		}
	}	
	
	//----------------------------------------------------------
	// method: refreshServerSnapconfigInfo
	//
	// purpose: to get the server snapconfig information
	//
	// parameter:
	//		[in] policy: policy name
	//		[in] infoType: type of information sought
	//		[in] infoArgs: information arguments
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void refreshServerSnapconfigInfo(final String policy, 
											final String infoType,  
											final String [] infoArgs,
											PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {
			String key_ = null;				
		    public Object construct() {
			    addFailureListener(listener);
			    
				String client_ = "";
				String policy_ = (policy == null)?"":policy;
				
	            ServerPacket packet = snapshotAgent_.getServerSnapconfigInfo(infoType, 
	            														   infoArgs);
				if (packet.getStatusCode() != 0)
					return new PortalException(packet.getStatusCode(), 
											   (String [])packet.getObjects());
				
				// list of snapconfig info
				String[] infoList = (String [])packet.getObjects();
				// As with client keys, the policy shapes only the cache key; the agent call uses
				// just infoType and infoArgs.
				key_ = getServerSnapconfigKey(getServerName(), policy, infoType, infoArgs);
				updateSnapconfigInfoCache(key_, infoList);
				
				return infoList;
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
					String[] infoList = getSnapconfigInfoFromCache(key_);
		        	fireSnapconfigInfoCacheRefreshed(new SnapshotModelEvent(this,
        	        															   infoList, 
																			   infoList, 
			    														       SnapshotModelEvent.REFRESH_SERVER_SNAPCONFIG_INFO));
		        }
		    }
		}).start();
	}	

	//----------------------------------------------------------
	// method: validateSnapshotPolicy
	//
	// purpose: to validate the snapshot policy
	//
	// parameter:
	//		[in] policy: name of the policy to be validated
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void validateSnapshotPolicy(final String policy,
							  		   PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
		    public Object construct() {
			    addFailureListener(listener);
			    
	            ServerPacket packet = snapshotAgent_.validateSnapshotPolicy(policy);
				if (packet.getStatusCode() != 0) 
					return new PortalException(packet.getStatusCode(), 
											   (String [])packet.getObjects());
		        
				return packet.getObjects();
		        
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
		        	// The agent's reply is not passed on; both slots of the event carry only the
		        	// validated policy name.
		        	fireSnapshotPolicyValidated(new SnapshotModelEvent(this,
        	        															   new String[] {policy}, 
																			   new String[] {policy}, 
			    														       SnapshotModelEvent.VALIDATE_SNAPSHOT_POLICY));
		        }
		    }
		}).start();
	}	
	
	//----------------------------------------------------------
	// method: purgeSnapconfigInfoCache
	//
	// purpose: to remove information saved in the cache
	//
	// return: none
	//
	public void purgeSnapconfigInfoCache() {
		synchronized(snapconfigInfoHashLock_) {
			// Dropping the whole map makes every snapconfig lookup miss until the next update
			// creates a new map. The snapshot-method map is not touched.
			snapconfigInfoHash_ = null;
		}
	}	
	
	
	//----------------------------------------------------------
	// method: createSnapshotMirror
	//
	// purpose: to create the snapshot mirror
	//
	// parameter:
	//		[in] client: name of the client
	//		[in] commandType: snapshot command type
	//		[in] primaryVolume: volume to mirror
	//		[in] primaryMountPoint: passed on to the agent as the fourth argument
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void createSnapshotMirror(final String client,
									 final String commandType,
									 final String primaryVolume,
									 final String primaryMountPoint,
									 PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
		    public Object construct() {
			    addFailureListener(listener);
			    
	            // Mirror creation is not cached, so every call starts its own agent request.
	            ServerPacket packet = snapshotAgent_.snapconfigCreateMirror(client,
	            															commandType, 
				 														    primaryVolume,
				 														    primaryMountPoint);
				if (packet.getStatusCode() != 0) 
					return new PortalException(packet.getStatusCode(), 
											   (String [])packet.getObjects());
		        
				return packet.getObjects();
		        
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
		        	// The worker value is cast to String[], so the agent's object list must be a
		        	// String array or the cast fails on the event thread.
		        	fireSnapshotMirrorCreated(new SnapshotModelEvent(this,
        	        														(String[]) value, 
																			(String[]) value, 
			    														    SnapshotModelEvent.CREATE_SNAPSHOT_MIRROR));
		        }
		    }
		}).start();
	}	

	//----------------------------------------------------------
	// method: getClientSelectMethod
	//
	// purpose: to get the snapshot method selected for the client
	//
	// parameter:
	//		[in] client: name of the client
	//		[in] commandType: snapshot command type
	//		[in] assetListType: type of the asset list
	//		[in] offHost: off host backup method
	//		[in] instantRecovery: instant recovery boolean value
	//		[in] replicatedData: replicated data boolean value
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void getClientSelectMethod(final String client,
										 final String commandType,
										 final String assetListType,
										 final String offHost,
										 final boolean instantRecovery,
										 final boolean replicatedData,
										 PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
		    public Object construct() {
			    addFailureListener(listener);
			    
	            // The selected method is not cached; every call asks the agent again and the reply
	            // is passed on as String[].
	            ServerPacket packet = snapshotAgent_.selectMethod(client, 
	            												  commandType, 
	            												  assetListType, 
	            												  offHost, 
	            												  instantRecovery, 
	            												  replicatedData);
				if (packet.getStatusCode() != 0) 
					return new PortalException(packet.getStatusCode(), 
											   packet.getMessages());
		        
				return packet.getObjects();
		        
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
		        	fireSelectMethodRefreshed(new SnapshotModelEvent(this,
        	        															(String[]) value, 
																			(String[]) value, 
			    														    SnapshotModelEvent.GET_CLIENT_SELECT_METHOD));
		        }
		    }
		}).start();
	}	

	//----------------------------------------------------------
	// method: getClientCacheDevices
	//
	// purpose: to get the cache devices of the client
	//
	// parameter:
	//		[in] client: name of the client
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void getClientCacheDevices(final String client,
								 PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
		    public Object construct() {
			    addFailureListener(listener);
			    
	            // Cache device lists are not stored in either cache map, so each call goes to the
	            // agent.
	            ServerPacket packet = snapshotAgent_.getCacheDeviceList(client);
				if (packet.getStatusCode() != 0) 
					return new PortalException(packet.getStatusCode(), 
											   packet.getMessages());
		        
				return packet.getObjects();
		        
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
		        	fireClientCacheDevicesRefreshed(new SnapshotModelEvent(this,
        	        															(String[]) value, 
																			(String[]) value, 
			    														    SnapshotModelEvent.GET_CLIENT_CACHE_DEVICES));
		        }
		    }
		}).start();
	}	
	
	//----------------------------------------------------------
	// method: validateClientCacheDevice
	//
	// purpose: to validate a cache device of the client
	//
	// parameter:
	//		[in] client: name of the client
	//		[in] cacheDevice: name of the cache device
	//		[in] portalExceptionListener: exception listener 		
	//
	// return: none
	//
	public void validateClientCacheDevice(final String client,
								 		  final String cacheDevice,
								 		  PortalExceptionListener portalExceptionListener) {
		final PortalExceptionListener listener = portalExceptionListener;

		(new GetInfoSwingWorker() {				
		    public Object construct() {
			    addFailureListener(listener);
			    
	            // Validation results are not cached; the reply is handed to listeners as String[].
	            ServerPacket packet = snapshotAgent_.validateClientCacheDevice(client, cacheDevice);
				if (packet.getStatusCode() != 0) 
					return new PortalException(packet.getStatusCode(), 
											   packet.getMessages());
		        
				return packet.getObjects();
		        
		    } 
		    //Runs on the event-dispatching thread.
		    public void finished() {
		        Object value = this.getValue();
		        if(value instanceof PortalException) {
		            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
		        } else {
		        	fireClientCacheDeviceValidated(new SnapshotModelEvent(this,
        	        															(String[]) value, 
																			(String[]) value, 
			    														    SnapshotModelEvent.VALIDATE_CLIENT_CACHE_DEVICE));
		        }
		    }
		}).start();
	}	
	

    //////////////////////////////////////////////////////////////
    // private methods
    //////////////////////////////////////////////////////////////

	// to get the snapshot information list from cache
	private SnapshotInfo[] getSnapInfoListFromCache(String serverClientKey) {
		SnapshotInfo[] info = null;
		synchronized(snapInfoListHashLock_) {
			if(snapInfoListHash_ != null) {
				// The stored array itself is returned, not a copy, so changing its elements
				// changes what later cache hits see.
				info = (SnapshotInfo[]) snapInfoListHash_.get(serverClientKey);
			}
		}
		return info;
	}
	
	// to update cache for snapInfo
	private void updateSnapInfoListCache(String serverClientKey, SnapshotInfo[] infoArray) {
		
		synchronized(snapInfoListHashLock_) {
			if(snapInfoListHash_ == null) 
				snapInfoListHash_ = new HashMap();
			// put replaces any earlier array for the key. If the agent's object list is null, null
			// is stored, and later lookups treat it as a miss and refresh again.
			snapInfoListHash_.put(serverClientKey,infoArray);
		}
	}
	
	// to get the snapshot information from cache
	private String[] getSnapconfigInfoFromCache(String clientInfoTypeKey) {
		String[] arrayInfo = null;
		synchronized(snapconfigInfoHashLock_) {
			if(snapconfigInfoHash_ != null) {
				arrayInfo = (String[]) snapconfigInfoHash_.get(clientInfoTypeKey);
			}
		}
		return arrayInfo;
	}
	
	// to update cache for snapconfigInfo
	private void updateSnapconfigInfoCache(String clientInfoTypeKey, String[] arrayInfo) {
		synchronized(snapconfigInfoHashLock_) {
			if(snapconfigInfoHash_ == null) {
				snapconfigInfoHash_ = new HashMap();
			}
			snapconfigInfoHash_.put(clientInfoTypeKey,arrayInfo);
		}
	}
	
	// to get key for bpplinfo
	private String getClientSnapshotMethodKey(String server, String client) {
		// Example: server "srv" and client "c1" give "srv:bpplinfo:c1".
		return server + ":bpplinfo:" + client;
	}
	
	// to get key for client snapconfig info
	private String getClientSnapconfigKey(String server, 
											String client, 
											String policy, 
											String infoType,  
											String [] infoArgs) {
		String arg = null;
		String infoArg = "";
		if(infoArgs != null && infoArgs.length > 0) {
			for(int i=0; i<infoArgs.length; i++) {
				 // Example: infoArgs {"a","b"} builds ":a:b", which becomes "a:b" once the leading
				 // colon is dropped. Null and empty infoArgs both give "", so they share one cache
				 // entry.
				 infoArg += ":" + infoArgs[i];
			}
		}
		
		// drop the leading separator
		int len = infoArg.length();
		if(len > 0) {
			infoArg = infoArg.substring(1,len);
		}
		
		// Example: server "srv", client "c1", policy "p", infoType "t" and args {"a","b"} give
		// "srv:c1:p:t:a:b". A null policy or client is joined as the text "null", so the lookup
		// and the refresh must pass the same values for their keys to match.
		return (server + ":" + client + ":" + policy + ":" + infoType + ":" + infoArg);
	}						

	// to get key for server snapshot methods
	private String getServerSnapshotMethodKey() {
		// Server method lists are keyed by the bare server name, e.g. "srv". Client lists use keys
		// like "srv:bpplinfo:c1", and both kinds live in snapInfoListHash_.
		return getServerName(); 
	}

	// to get key for server snapconfig key
	private String getServerSnapconfigKey(String server, 
										String policy, 
										String infoType,  
										String [] infoArgs) {
		// An empty client gives keys such as "srv::p:t:a:b", with two colons after the server.
		// These share the snapconfig map with client keys but match no client with a non-empty
		// name.
		return getClientSnapconfigKey(server, "", policy, infoType, infoArgs);
	}	
	
    //----------------------------------------------------------
    // method: fireSnapInfoListCacheRefreshed
    //
    // purpose:to fire snapshot info list refreshed event
    //
    // parameters:
    //		[in/out] event: event of snapshot model
    //
    private void fireSnapInfoListCacheRefreshed(SnapshotModelEvent event) {
		synchronized(snapInfoListModelListenerLock_) {
			Object[] listeners = snapInfoListModelListeners_.getListenerList();
			// getListenerList returns class and listener pairs in one flat array. Even indexes
			// hold the class and the next index holds the listener. Walking back from length-2
			// notifies the most recently added listener first. Listeners run while the lock is
			// held, so a slow listener delays add and remove calls on this list until it returns.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == SnapshotModelListener.class) {
					((SnapshotModelListener)listeners[i+1]).snapInfoListRefreshed(event);
			    }
			}
	   }
    }

    //----------------------------------------------------------
    // method: fireSnapconfigInfoCacheRefreshed
    //
    // purpose:to fire snapconfig info refreshed event
    //
    // parameters:
    //		[in/out] event: event of snapshot model
    //
    private void fireSnapconfigInfoCacheRefreshed(SnapshotModelEvent event) {
		synchronized(snapconfigInfoModelListenerLock_) {
			Object[] listeners = snapconfigInfoModelListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == SnapshotModelListener.class) {
					((SnapshotModelListener)listeners[i+1]).snapconfigInfoRefreshed(event);
			    }
			}
	   }
    }

	// fire event for validating policy
    private void fireSnapshotPolicyValidated(SnapshotModelEvent event) {
		synchronized(snapshotPolicyModelListenerLock_) {
			Object[] listeners = snapshotPolicyModelListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == SnapshotModelListener.class) {
					((SnapshotModelListener)listeners[i+1]).snapshotPolicyValidated(event);
			    }
			}
	   }
    }

	// fire event for snapshot mirror
    private void fireSnapshotMirrorCreated(SnapshotModelEvent event) {
		synchronized(snapshotMirrorModelListenerLock_) {
			Object[] listeners = snapshotMirrorModelListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == SnapshotModelListener.class) {
					((SnapshotModelListener)listeners[i+1]).snapshotMirrorCreated(event);
			    }
			}
	   }
    }

	// fire event for snapshot select method
    private void fireSelectMethodRefreshed(SnapshotModelEvent event) {
		synchronized(snapshotSelectMethodModelListenerLock_) {
			Object[] listeners = snapshotSelectMethodModelListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == SnapshotModelListener.class) {
					((SnapshotModelListener)listeners[i+1]).snapshotSelectMethodRefreshed(event);
			    }
			}
	   }
    }

	// fire event for validated client cache device
    private void fireClientCacheDeviceValidated(SnapshotModelEvent event) {
		synchronized(validateClientCacheDeviceModelListenerLock_) {
			Object[] listeners = validateClientCacheDeviceModelListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == SnapshotModelListener.class) {
					((SnapshotModelListener)listeners[i+1]).clientCacheDeviceValidated(event);
			    }
			}
	   }
    }

	// fire event for refreshed client cache devices
    private void fireClientCacheDevicesRefreshed(SnapshotModelEvent event) {
		synchronized(clientCacheDevicesModelListenerLock_) {
			Object[] listeners = clientCacheDevicesModelListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == SnapshotModelListener.class) {
					((SnapshotModelListener)listeners[i+1]).clientCacheDevicesRefreshed(event);
			    }
			}
	   }
    }
/////////////////////////////////////////////////////////////////////////

abstract class GetInfoSwingWorker extends SwingWorker {
/////////////////////////////////////////////////////////////////////////    
	    //Exception listeners.
	    private Object listenerLock_ = new Object();    
	    /**
	     * Each worker keeps its own failure listener list. The lock is needed because
	     * addFailureListener runs in construct on the worker thread, while notifyFailureListeners
	     * runs in finished on the event thread.
	     */
	    EventListenerList workerListeners_ = new EventListenerList();
/////////////////////////////////////////////////////////////////////////    
		protected void addFailureListener(PortalExceptionListener listener) {
			synchronized(listenerLock_) {
		    	workerListeners_.add(PortalExceptionListener.class, listener);
		 	 }
		}
    
	/**
	* send out PortalExceptionEvent to ui
	*/
    protected void notifyFailureListeners(PortalExceptionEvent ex) {
		synchronized(listenerLock_) {
			// Class and listener pairs are walked from the end, as in the portal's own fire
			// methods, so the most recently added listener hears the failure first.
			Object[] listeners = workerListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
			    if (listeners[i] == PortalExceptionListener.class) {
					((PortalExceptionListener)listeners[i+1]).portalException(ex);
			    }
			}
	   }
    }
/////////////////////////////////////////////////////////////////////////    
	} // End of class GetInfoSwingWorker
/////////////////////////////////////////////////////////////////////////    
    // end of private methods
    //////////////////////////////////////////////////////////////
}
