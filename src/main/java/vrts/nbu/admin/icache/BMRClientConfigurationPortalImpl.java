/*
 * Caches each client's Config list, keyed by host name, and each configuration's Bmr detail
 * record, and sends most fetch, edit and validation requests to a BMRClientConfigurationAgent on a
 * background SwingWorker. Each worker calls the agent in construct and treats status code 0 as
 * success; any other code comes back as a PortalException value, not a throw. finished then passes
 * that exception to the caller's PortalExceptionListener, or fires an event to one of the portal's
 * four listener lists. Edits finish through postMap, which re-reads and caches the whole detail
 * record, or postMapNoRefresh, which leaves the cache untouched. The discovered-configuration
 * fetch and the P2V pre-restore check each run one worker at a time, and later callers join that
 * worker's listener list.
 */
package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.DDRChangePropertiesArgSupplier;
import vrts.nbu.admin.bmr.DDRRemoveActionArgSup;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.VolFind;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMReqListener;

/**
 * Declared final, so it cannot be subclassed. Apart from the simple cache getters and
 * convertToVirtualMachine, every public request returns at once, and its outcome arrives later
 * through listener callbacks.
 */
public final class BMRClientConfigurationPortalImpl
	extends PortalImpl
	implements BMRClientConfigurationPortal
{
	/**
	 * Every server request goes through this agent. The constructor builds it last, with the same
	 * subject and domain that were passed to the superclass.
	 */
	private BMRClientConfigurationAgent bmrClientConfigurationAgent_;
	/**
	 * Maps a client host name to that client's Config array. Deleting or adding a configuration
	 * never edits the array in place; a new array is built and stored, so arrays handed out
	 * earlier keep their old contents.
	 */
	private Hashtable configInfo_;
	/**
	 * Guards registeredConfigListeners_. That one list holds three listener types:
	 * configuration-model, verification and device-id listeners. Each fire method picks out its
	 * own type by the class token stored beside each listener.
	 */
	private Object configEventListenersLock_;
	private EventListenerList registeredConfigListeners_;
	/**
	 * Maps the string from getDetailHashKey (client name, configuration name and type) to the Bmr
	 * detail record last fetched for that configuration.
	 */
	private Hashtable configDetailsInfo_;
	/**
	 * Held while reading and setting discoveredConfigInfoWorking_, so that only one
	 * discovered-configuration fetch runs at a time.
	 */
	private Object discoveredConfigInfoWorkerLock_;
	private boolean discoveredConfigInfoWorking_;
	/**
	 * Guards discoveredConfigInfo_. The cached record is null before the first successful fetch,
	 * and again from the moment a new fetch starts.
	 */
	private Object discoveredConfigInfoCacheLock_;
	private Bmr discoveredConfigInfo_;
	/**
	 * Guards registeredDiscoveredConfigListeners_ during registration and while
	 * discovered-configuration events are fired.
	 */
	private Object discoveredConfigEventListenersLock_;
	private EventListenerList registeredDiscoveredConfigListeners_;
	/**
	 * The discovered-configuration worker that is running now, if any. It is assigned before start
	 * and reset to null in its finished, under discoveredConfigInfoWorkerLock_.
	 */
	GetInfoSwingWorker discoveredConfigInfoWorker_;
    /*for pre restore checks*/
    private Object m_PreRestoreCheckWorkerLock_;
    /**
     * Set under m_PreRestoreCheckWorkerLock_ when a pre-restore validation starts, and cleared in
     * that worker's finished. While it is set, further requests only attach their listener to
     * preRestoreCheckInfoWorker_.
     */
    private boolean m_PreRestoreCheckWorking_;
    GetInfoSwingWorker preRestoreCheckInfoWorker_;
	/**
	 * fireFetchedDisksForMapping holds this lock while it notifies disk listeners; adding and
	 * removing disk listeners use disksEventListenersLock_.
	 */
	private Object disksInfoWorkerLock_;
	private Object disksEventListenersLock_;
	private EventListenerList registeredDisksListeners_;
	/**
	 * fireFetchedLayouts holds this lock while it notifies layout listeners; adding and removing
	 * layout listeners use layoutsEventListenersLock_.
	 */
	private Object layoutsInfoWorkerLock_;
	private Object layoutsEventListenersLock_;
	private EventListenerList registeredLayoutsListeners_;
	/**
	 * Joins the three parts of a detail-cache key. isKeyForClient treats everything before the
	 * first occurrence of this separator as the client name.
	 */
	private static String KEY_SEPARATOR = " ";

	/**
	 * Creates every cache, lock and listener list before the agent, so no field is null when the
	 * first request arrives. debugHeader_ is a field inherited from PortalImpl.
	 */
	public BMRClientConfigurationPortalImpl(Subject subject, String domain)
	{
		super(subject, domain);
		bmrClientConfigurationAgent_ = null;
		configInfo_ = new Hashtable();
		configEventListenersLock_ = new Object();
		registeredConfigListeners_ = new EventListenerList();
		configDetailsInfo_ = new Hashtable();
		discoveredConfigInfoWorkerLock_ = new Object();
		discoveredConfigInfoWorking_ = false;
		discoveredConfigInfoCacheLock_ = new Object();
		discoveredConfigInfo_ = null;
		discoveredConfigEventListenersLock_ = new Object();
		registeredDiscoveredConfigListeners_ = new EventListenerList();
		discoveredConfigInfoWorker_ = null;
        m_PreRestoreCheckWorkerLock_ = new Object();
		m_PreRestoreCheckWorking_ = false;
        preRestoreCheckInfoWorker_ = null;
		disksInfoWorkerLock_ = new Object();
		disksEventListenersLock_ = new Object();
		registeredDisksListeners_ = new EventListenerList();
		layoutsInfoWorkerLock_ = new Object();
		layoutsEventListenersLock_ = new Object();
		registeredLayoutsListeners_ = new EventListenerList();
		debugHeader_ = "ICACHE.BMRClientConfigurationPortalImpl-> ";
		bmrClientConfigurationAgent_ = new BMRClientConfigurationAgent(subject, domain);
	}

	/**
	 * Verification listeners share registeredConfigListeners_ with the model listeners. Only
	 * fireConfigVerified selects them, by their class token.
	 */
	public void addConfigVerificationListener(BMRConfigVerificationListener configverificationlistener)
	{
		synchronized(configEventListenersLock_)
		{
			registeredConfigListeners_.add(BMRConfigVerificationListener.class, configverificationlistener);
		}
	}

	public void removeConfigVerificationListener(BMRConfigVerificationListener configverificationlistener)
	{
		synchronized(configEventListenersLock_)
		{
			registeredConfigListeners_.remove(BMRConfigVerificationListener.class, configverificationlistener);
		}
	}
	/**
	 * Listeners registered here receive refreshed, added, deleted and changed configurations,
	 * detail refreshes, system info and auto-initialize results.
	 */
	public void addClientConfigurationModelListener(BMRClientConfigurationModelListener bmrclientconfigurationmodellistener)
	{
		synchronized(configEventListenersLock_)
		{
			registeredConfigListeners_.add(BMRClientConfigurationModelListener.class, bmrclientconfigurationmodellistener);
		}
	}

	public void removeClientConfigurationModelListener(BMRClientConfigurationModelListener bmrclientconfigurationmodellistener)
	{
		synchronized(configEventListenersLock_)
		{
			registeredConfigListeners_.remove(BMRClientConfigurationModelListener.class, bmrclientconfigurationmodellistener);
		}
	}

	/**
	 * These listeners receive refreshed discovered configurations, deletions of them, and
	 * successful prepare-to-discover requests.
	 */
	public void addDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener bmrdiscoveredconfigmodellistener)
	{
		synchronized(discoveredConfigEventListenersLock_)
		{
			registeredDiscoveredConfigListeners_.add(BMRDiscoveredConfigModelListener.class, bmrdiscoveredconfigmodellistener);
		}
	}

	public void removeDiscoveredConfigModelListener(BMRDiscoveredConfigModelListener bmrdiscoveredconfigmodellistener)
	{
		synchronized(discoveredConfigEventListenersLock_)
		{
			registeredDiscoveredConfigListeners_.remove(BMRDiscoveredConfigModelListener.class, bmrdiscoveredconfigmodellistener);
		}
	}

	/**
	 * Disk listeners are told of the results of every fetchDisksForMapping variant and of
	 * fetchDisksForMapSolNativePartition.
	 */
	public void addDDRDisksModelListener(BMRDDRDisksModelListener bmrddrdisksmodellistener)
	{
		synchronized(disksEventListenersLock_)
		{
			registeredDisksListeners_.add(BMRDDRDisksModelListener.class, bmrddrdisksmodellistener);
		}
	}

	public void removeDDRDisksModelListener(BMRDDRDisksModelListener bmrddrdisksmodellistener)
	{
		synchronized(disksEventListenersLock_)
		{
			registeredDisksListeners_.remove(BMRDDRDisksModelListener.class, bmrddrdisksmodellistener);
		}
	}

	public void addDDRLayoutsModelListener(BMRDDRLayoutsModelListener bmrddrlayoutsmodellistener)
	{
		synchronized(layoutsEventListenersLock_)
		{
			registeredLayoutsListeners_.add(BMRDDRLayoutsModelListener.class, bmrddrlayoutsmodellistener);
		}
	}

	public void removeDDRLayoutsModelListener(BMRDDRLayoutsModelListener bmrddrlayoutsmodellistener)
	{
		synchronized(layoutsEventListenersLock_)
		{
			registeredLayoutsListeners_.remove(BMRDDRLayoutsModelListener.class, bmrddrlayoutsmodellistener);
		}
	}

	/**
	 * Holds the instance monitor but has an empty body, so no cache, listener or agent state is
	 * reset here.
	 */
	public synchronized void reconnect()
	{
	}

	/**
	 * Reads only the local cache and never contacts the server. It returns null for a client that
	 * has not been refreshed yet or whose cache entry was deleted.
	 */
	public Config[] getClientConfigurations(String client)
	{
		if(configInfo_.containsKey(client))
		{
			return (Config[])configInfo_.get(client);
		} else
		{
			return null;
		}
	}

	/**
	 * The synchronized modifier covers only building and starting the worker; the server round
	 * trip happens later, outside this monitor. On success the fetched array replaces the client's
	 * cache entry.
	 */
	public synchronized void refreshClientConfigurationInfo(final String client, final PortalExceptionListener excListener)
	{
		SwingWorker swingworker = new SwingWorker() {

			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.getClientConfigurations(client);
				// Status code 0 is the success value for every ServerPacket in this class. The
				// exception is returned, not thrown, so that finished can tell failure from
				// success with instanceof.
				if(serverpacket.getStatusCode() == 0)
				{
					configInfo_.put(client, (Config[])serverpacket.getObjects());
					return configInfo_.get(client);
				} else
				{
					return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
				}
			}

			public void finished()
			{
				Object obj = getValue();
				if(obj instanceof PortalException)
				{

					excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
				} else
				{
					// The same cached array is passed as both the old and the new list in the
					// event.
					fireConfigsRefreshed(new BMRClientConfigurationModelEvent(this, client, (Config[])configInfo_.get(client), (Config[])configInfo_.get(client)));
				}
			}
		};
		swingworker.start();
	}

	/**
	 * A null or empty array returns at once and no listener is called. Example: the cache holds A,
	 * B and C and B is deleted; the client's cache becomes a new array of A and C, B's detail
	 * record is dropped, and the event carries B and the remaining list.
	 */
	public void deleteConfigurations(final String client, final Config configs[], final PortalExceptionListener excListener)
	{
		if(configs == null || configs.length < 1)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.deleteConfigurations(configs);
					if(serverpacket.getStatusCode() == 0)
					{
						// Assumes the client's list was cached earlier, for example by
						// refreshClientConfigurationInfo. Cached and deleted configurations are
						// matched by name only.
						Config cachedConfigs[] = (Config[])configInfo_.get(client);
						Vector vector = new Vector();
						for(int j = 0; j < cachedConfigs.length; j++)
						{
							Config config = cachedConfigs[j];
							boolean found = false;
							for(int k = 0; k < configs.length; k++)
							{
								if(config.getName().equals(configs[k].getName()))
								{
									found = true;
									// The key is built from the caller's Config, so its client
									// name and type must match the ones used when the details were
									// cached.
									configDetailsInfo_.remove(getDetailHashKey(configs[k]));
								}
							}

							if(!found)
							{
								vector.add(config);
							}
						}

						Config remainingConfigs[] = new Config[vector.size()];
						vector.copyInto(remainingConfigs);
						configInfo_.put(client, remainingConfigs);
						return configInfo_.get(client);
					} else
					{
						return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
					}
				}

				public void finished()
				{
					Object obj = getValue();
					if(obj instanceof PortalException)
					{
						excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
					} else
					{
						fireConfigsDeleted(new BMRClientConfigurationModelEvent(this, client, configs, (Config[])configInfo_.get(client)));
					}
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * By Java precedence the guard reads config==null || client==null || (initOption!=4 &&
	 * origConfig==null). So origConfig may be null only when initOption is 4. A rejected call
	 * returns silently.
	 */
	public void initializeConfig(final Config config, final Client client, final Config origConfig, final String org_client, final int initOption, final PortalExceptionListener excListener)
	{
		if(config == null || client == null || initOption != 4 && origConfig == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {
				public Object construct()
				{
					// The source configuration's name is sent only when origConfig is present;
					// otherwise null is sent.
					ServerPacket serverpacket = bmrClientConfigurationAgent_.initializeConfig(config.getName(), client.getHostName(), origConfig == null ? null : origConfig.getName(), org_client, initOption);
					if(serverpacket.getStatusCode() == 0)
					{
						// After a successful initialize, the details are re-read with the refresh
						// flag set to true, and the first Bmr of the reply is cached under this
						// config's key and passed to listeners.
						ServerPacket detailsPacket = bmrClientConfigurationAgent_.getConfigDetails(config.getId(), true);
						if(detailsPacket.getStatusCode() == 0)
						{
							Bmr bmr = ((Bmr[])detailsPacket.getObjects())[0];
							configDetailsInfo_.put(getDetailHashKey(config), bmr);
							return bmr;
						} else
						{
							return new PortalException(detailsPacket.getStatusCode(), detailsPacket.getMessages());
						}
					} else
					{
						return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
					}
				}

				public void finished()
				{
					Object obj = getValue();
					if(obj instanceof PortalException)
					{
						excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
					} else
					{
						fireConfigChanged(new BMRConfigChangeModelEvent(this, client, config, (Bmr)obj));
					}
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * The guard needs a new name plus at least one of origConfigName and policyName. If both are
	 * null, or the name is null, the call does nothing and reports nothing.
	 */
	public void newConfig(final String new_config_name, final String clientName, final String origConfigName, final String policyName, final long epochEndDate, final boolean isB2VClient, final PortalExceptionListener excListener)
	{
		if(new_config_name == null || origConfigName == null && policyName == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.newConfig(new_config_name, clientName, origConfigName, policyName, epochEndDate, isB2VClient);
					if(serverpacket.getStatusCode() == 0)
					{
						Config config = null;
						// The create call does not return the new Config, so it is read back by
						// client and name to get its server-side fields before it goes into the
						// cache.
						ServerPacket configPacket = bmrClientConfigurationAgent_.getConfigObject(clientName, new_config_name);
						if(configPacket.getStatusCode() == 0)
						{
							config = ((Config[])configPacket.getObjects())[0];
							Vector vector = new Vector();
							// Requires a cached entry for clientName. The new Config is appended
							// after the existing ones, in a new array that replaces the old one.
							Config cachedConfigs[] = (Config[])configInfo_.get(clientName);
							for(int j = 0; j < cachedConfigs.length; j++)
							{
								vector.add(cachedConfigs[j]);
							}

							vector.add(config);
							Config updatedConfigs[] = new Config[vector.size()];
							vector.copyInto(updatedConfigs);
							configInfo_.put(clientName, updatedConfigs);
							return config;
						} else
						{
							return new PortalException(configPacket.getStatusCode(), configPacket.getMessages());
						}
					} else
					{
						return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
					}
				}

				public void finished()
				{
					Object obj = getValue();
					if(obj instanceof PortalException)
					{
						excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
					} else
					{
						// The event lists only the configuration just added, together with the
						// client's updated full list.
						Config addedConfigs[] = new Config[1];
						addedConfigs[0] = (Config)obj;
						fireConfigAdded(new BMRClientConfigurationModelEvent(this, clientName, addedConfigs, (Config[])configInfo_.get(clientName)));
					}
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Looks up the configuration for automatic initialization by id. A successful reply with no
	 * configurations still fires the event, with a null Config, so listeners learn that nothing
	 * was found.
	 */
	public void getDiscConfigForAutoInitialize(final long configId, final PortalExceptionListener excListener)
	{
		SwingWorker swingworker = new SwingWorker() {

			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.getDiscConfigForAutoInitialize(configId);
				if(serverpacket.getStatusCode() == 0)
				{
					Config configs[] = (Config[])serverpacket.getObjects();
					if(configs != null && configs.length > 0)
						return configs[0];
					else
					{
						return null;
					}
				} else
				{
					return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
				}
			}

			public void finished()
			{
				Object obj = getValue();
				if(obj instanceof PortalException)
				{

					excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
				} else
				{
					fireConfigRetrForAutoInitialize(new BMRConfigForAutoInitializeModelEvent(this, configId, obj != null ? (Config)obj : null));
				}
			}
		};
		swingworker.start();
	}

	/**
	 * EventListenerList stores pairs of class token and listener in one flat array, so the loop
	 * starts at length-2 and steps back by two. With three listeners the array has six slots and i
	 * takes 4, 2 and 0. Each fire method below scans this way and skips entries of other listener
	 * types.
	 */
	private void fireConfigsRefreshed(BMRClientConfigurationModelEvent bmrclientconfigurationmodelevent)
	{
		synchronized(configEventListenersLock_)
		{
			Object listeners[] = registeredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRClientConfigurationModelListener.class)
					((BMRClientConfigurationModelListener)listeners[i + 1]).clientConfigurationRefreshed(bmrclientconfigurationmodelevent);
			}

		}
	}

	private void fireConfigsDeleted(BMRClientConfigurationModelEvent bmrclientconfigurationmodelevent)
	{
		synchronized(configEventListenersLock_)
		{
			Object listeners[] = registeredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRClientConfigurationModelListener.class)
					((BMRClientConfigurationModelListener)listeners[i + 1]).clientConfigurationsDeleted(bmrclientconfigurationmodelevent);
			}

		}
	}

	private void fireConfigAdded(BMRClientConfigurationModelEvent bmrclientconfigurationmodelevent)
	{
		synchronized(configEventListenersLock_)
		{
			Object listeners[] = registeredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRClientConfigurationModelListener.class)
					((BMRClientConfigurationModelListener)listeners[i + 1]).clientConfigurationAdded(bmrclientconfigurationmodelevent);
			}

		}
	}

	private void fireConfigRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent bmrconfigforautoinitializemodelevent)
	{
		synchronized(configEventListenersLock_)
		{
			Object listeners[] = registeredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRClientConfigurationModelListener.class)
					((BMRClientConfigurationModelListener)listeners[i + 1]).confRetrForAutoInitialize(bmrconfigforautoinitializemodelevent);
			}

		}
	}

	/**
	 * Example: a Config whose client name is hostA, whose name is current and whose type is 2
	 * gives the key "hostA current 2". Two configurations that differ only in type get separate
	 * cache entries.
	 */
	private Object getDetailHashKey(Config config)
	{
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append(config.getClientName());
		stringbuffer.append(KEY_SEPARATOR);
		stringbuffer.append(config.getName());
		stringbuffer.append(KEY_SEPARATOR);
		stringbuffer.append((new Integer(config.getType())).toString());
		return stringbuffer.toString();
	}

	/**
	 * Works only on keys built by getDetailHashKey. A string without KEY_SEPARATOR would make
	 * indexOf return -1, and substring would then throw.
	 */
	private boolean isKeyForClient(Object obj, Client client)
	{
		String key = obj.toString();
		String keyClient = key.substring(0, key.indexOf(KEY_SEPARATOR));
		if(keyClient.equals(client.getHostName()))
			return true;
		else
			return false;
	}

	/**
	 * Removes the client's Config list and every detail record whose key starts with the client's
	 * host name. The discovered-configuration cache is left as it is.
	 */
	public void deleteConfigCacheForClient(Client client)
	{
		if(configInfo_ != null)
			configInfo_.remove(client.getHostName());
		if(configDetailsInfo_ != null)
		{
			for(Enumeration enumeration = configDetailsInfo_.keys(); enumeration.hasMoreElements();)
			{
				Object obj = enumeration.nextElement();
				if(isKeyForClient(obj, client))
					configDetailsInfo_.remove(obj);
			}

		}
	}

	/**
	 * Empties both per-client caches; the discovered-configuration record and all listener
	 * registrations stay.
	 */
	public void deleteCompleteConfigCache()
	{
		configInfo_.clear();
		configDetailsInfo_.clear();
	}

	/**
	 * Reads the cache only. It returns null until an initialize, refresh or postMap call has
	 * stored details for this configuration's key.
	 */
	public Bmr getConfigDetails(Config config)
	{
		if(configDetailsInfo_.containsKey(getDetailHashKey(config)))
			return (Bmr)configDetailsInfo_.get(getDetailHashKey(config));
		else
			return null;
	}

	/**
	 * Works in two stages. This worker re-reads the Config by client and name to learn its current
	 * id; finished then hands that id to the id overload, which fetches the details. If the server
	 * no longer lists the configuration, the caches are trimmed and a delete event is fired.
	 */
	public synchronized void refreshConfigDetails(final Config config, final PortalExceptionListener excListener, final boolean refreshBMRPackage)
	{
		if(config == null)
			return;
		SwingWorker swingworker = new SwingWorker() {

			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.getConfigObject(config.getClientName(), config.getName());
				if(serverpacket.getStatusCode() == 0)
				{
					Config configs[] = (Config[])serverpacket.getObjects();
					if(configs != null && configs.length > 0)
					{
						Config currentConfig = configs[0];
						return new Long(currentConfig.getId());
					} else
					{
						return null;
					}
				} else
				{
					return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
				}
			}

			public void finished()
			{
				Object obj = getValue();
				if(obj instanceof PortalException)
				{
					excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
				} else
				{
					if(obj == null)
					{
						// the configuration no longer exists on the server: drop it from the caches
						Config deletedConfigs[] = new Config[1];
						deletedConfigs[0] = config;
						Config remainingConfigs[];
						Vector vector = new Vector();
						remainingConfigs = (Config[])configInfo_.get(config.getClientName());
						// Unlike deleteConfigurations, this removal matches by id. It assumes the
						// client's list is cached.
						for(int j = 0; j < remainingConfigs.length; j++)
						{
							if(remainingConfigs[j].getId() != config.getId())
							{
								vector.add(remainingConfigs[j]);
							}
						}

						remainingConfigs = new Config[vector.size()];
						vector.copyInto(remainingConfigs);
						configInfo_.put(config.getClientName(), remainingConfigs);
						configDetailsInfo_.remove(getDetailHashKey(config));
						fireConfigsDeleted(new BMRClientConfigurationModelEvent(this, config.getClientName(), deletedConfigs, (Config[])configInfo_.get(config.getClientName())));
					} else
					if(obj != null)
					{
						// Starts a second worker through the id overload. That worker fires
						// clientConfigDetailsRefreshed when it finishes.
						refreshConfigDetails(((Long)obj).longValue(), excListener, refreshBMRPackage);
						return;
					}
				}
			}
		};
		swingworker.start();
	}

	/**
	 * Sends refreshBMRPackage to the agent unchanged. The cache key is taken from the first Config
	 * inside the returned record, not from any Config supplied by a caller.
	 */
	public synchronized void refreshConfigDetails(final long configId, final PortalExceptionListener excListener, final boolean refreshBMRPackage)
	{
		SwingWorker swingworker = new SwingWorker() {
			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.getConfigDetails(configId, refreshBMRPackage);
				if(serverpacket.getStatusCode() == 0)
				{
					Bmr bmr = ((Bmr[])serverpacket.getObjects())[0];
					configDetailsInfo_.remove(getDetailHashKey((Config)bmr.m_vConfig.get(0)));
					configDetailsInfo_.put(getDetailHashKey((Config)bmr.m_vConfig.get(0)), bmr);
					return bmr;
				} else
				{
					return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
				}
			}

			public void finished()
			{
				Object obj = getValue();
				if(obj instanceof PortalException)
				{
					excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
				} else
				{
					Bmr bmr = (Bmr)obj;
					Config bmrConfig = null;
					if(bmr.m_vConfig != null && bmr.m_vConfig.size() > 0)
						bmrConfig = (Config)bmr.m_vConfig.get(0);
					// When the record holds no Config, a blank Config goes into the event, so
					// listeners never receive a null configuration here.
					fireConfigDetailsRefreshed(new BMRConfigDetailsModelEvent(this, bmrConfig != null ? bmrConfig : new Config(), bmr, bmr));
				}
			}
		};
		swingworker.start();
	}

	private void fireConfigDetailsRefreshed(BMRConfigDetailsModelEvent bmrconfigdetailsmodelevent)
	{
		synchronized(configEventListenersLock_)
		{
			Object listeners[] = registeredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRClientConfigurationModelListener.class)
					((BMRClientConfigurationModelListener)listeners[i + 1]).clientConfigDetailsRefreshed(bmrconfigdetailsmodelevent);
			}

		}
	}

	/**
	 * Returns a snapshot under the cache lock. It is null before the first successful fetch and
	 * while a fetch is running.
	 */
	public Bmr getDiscoveredConfigs()
	{
		Bmr bmr = null;
		synchronized(discoveredConfigInfoCacheLock_)
		{
			bmr = discoveredConfigInfo_;
		}
		return bmr;
	}

	public void refreshDiscoveredConfigInfo(final PortalExceptionListener excListener)
	{
		// The cache is cleared when a new fetch starts, so getDiscoveredConfigs returns null
		// until its fresh result arrives.
		synchronized(discoveredConfigInfoWorkerLock_)
		{
			// A second caller does not start another fetch. Its listener is added to the running
			// worker, and it is told only of failures; success reaches the registered
			// discovered-configuration listeners instead.
			if(discoveredConfigInfoWorking_)
			{
				discoveredConfigInfoWorker_.addFailureListener(excListener);
				return;
			}
			discoveredConfigInfoWorking_ = true;
		}
		synchronized(discoveredConfigInfoCacheLock_)
		{
			discoveredConfigInfo_ = null;
		}
		discoveredConfigInfoWorker_ = new GetInfoSwingWorker() {

			public Object construct()
			{
				// The first caller's failure listener is added inside construct, on the worker,
				// rather than before start.
				discoveredConfigInfoWorker_.addFailureListener(excListener);
				ServerPacket serverpacket = bmrClientConfigurationAgent_.getDiscoveredConfigs(true);
				if(serverpacket.getStatusCode() == 0)
				{
					synchronized(discoveredConfigInfoCacheLock_)
					{
						Bmr bmrs[] = (Bmr[])serverpacket.getObjects();
						discoveredConfigInfo_ = bmrs[0];
					}
					return discoveredConfigInfo_;
				} else
				{
					return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
				}
			}

			public void finished()
			{
				Object obj = getValue();
				// The busy flag and worker reference are reset before any listener runs. Monitors
				// are re-entrant, so a listener that calls refreshDiscoveredConfigInfo again from
				// here starts a new fetch instead of joining this finished one.
				synchronized(discoveredConfigInfoWorkerLock_)
				{
					discoveredConfigInfoWorking_ = false;
					discoveredConfigInfoWorker_ = null;
					if(obj instanceof PortalException)
					{
						notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)obj));
					} else
					{
						synchronized(discoveredConfigInfoCacheLock_)
						{
							// Copies the record's config vector into an array for the event; the
							// event also carries the whole cached Bmr.
							Config configs[] = new Config[discoveredConfigInfo_.m_vConfig.size()];
							discoveredConfigInfo_.m_vConfig.copyInto(configs);
							fireDiscoveredConfigsRefreshed(new BMRDiscoveredConfigModelEvent(this, configs, discoveredConfigInfo_));
						}
					}
				}
			}
		};
		discoveredConfigInfoWorker_.start();
	}

	/**
	 * Uses the same agent delete call as deleteConfigurations, but then filters the discovered
	 * record's m_vConfig by name. It assumes a discovered record has been fetched already.
	 */
	public void deleteDiscoveredConfig(final Config configs[], final PortalExceptionListener excListener)
	{
		if(configs == null || configs.length < 1)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.deleteConfigurations(configs);
					if(serverpacket.getStatusCode() == 0)
					{
						synchronized(discoveredConfigInfoCacheLock_)
						{
							Vector vector = new Vector();
							for(int j = 0; j < discoveredConfigInfo_.m_vConfig.size(); j++)
							{
								Config config = (Config)discoveredConfigInfo_.m_vConfig.get(j);
								boolean found = false;
								for(int k = 0; k < configs.length; k++)
								{
									if(config.getName().equals(configs[k].getName()))
									{
										found = true;
									}
								}

								if(!found)
								{
									vector.add(config);
								}
							}

							// The filtered vector replaces m_vConfig on the shared cached record,
							// so getDiscoveredConfigs sees the change at once.
							discoveredConfigInfo_.m_vConfig = vector;
						}
						return discoveredConfigInfo_;
					} else
					{
						return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
					}
				}

				public void finished()
				{
					Object obj = getValue();
					if(obj instanceof PortalException)
					{

						excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
					} else
					{
						fireDiscoveredConfigsDeleted(new BMRDiscoveredConfigModelEvent(this, configs, discoveredConfigInfo_));
					}
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Requires the address, mask, gateway, server IP, MAC, srt and configuration name. server_gw,
	 * console_device_name and arch_type may be null and are passed on unchecked.
	 */
	public void prepareToDiscover(final String ipAddr, final String subnetMask, final String gateway, final String server_ip, final String server_gw, final String macAddr, final String srt, final String config_name, final boolean debugLoggingEnabled, final boolean runEP, final String console_device_name, final String arch_type, final PortalExceptionListener excListener)
	{
		if(config_name == null || ipAddr == null || subnetMask == null || gateway == null || server_ip == null || 
		   macAddr == null || srt == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.prepareToDiscover(ipAddr, subnetMask, gateway, server_ip, server_gw, macAddr, srt, config_name, debugLoggingEnabled, runEP, console_device_name, arch_type);
					if(serverpacket.getStatusCode() == 0)
					{
						// The returned value is used only to rule out a failure in finished; the
						// discovered-configuration cache is not changed.
						return discoveredConfigInfo_;
					} else
					{
						return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
					}
				}

				public void finished()
				{
					Object obj = getValue();
					if(obj instanceof PortalException)
					{
						excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
					} else
					{
						// The server reply carries no Config, so the event gets a new Config that
						// holds only the requested name.
						Config configs[] = new Config[1];
						configs[0] = new Config();
						configs[0].setName(config_name);
						firePrepareToDiscoverSuccessful(new BMRDiscoveredConfigModelEvent(this, configs, discoveredConfigInfo_));
					}
				}
			};
			worker.start();
			return;
		}
	}
	private void fireDiscoveredConfigsRefreshed(BMRDiscoveredConfigModelEvent bmrdiscoveredconfigmodelevent)
	{
		synchronized(discoveredConfigEventListenersLock_)
		{
			Object listeners[] = registeredDiscoveredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRDiscoveredConfigModelListener.class)
					((BMRDiscoveredConfigModelListener)listeners[i + 1]).discoveredConfigsRefreshed(bmrdiscoveredconfigmodelevent);
			}

		}
	}

	private void fireDiscoveredConfigsDeleted(BMRDiscoveredConfigModelEvent bmrdiscoveredconfigmodelevent)
	{
		synchronized(discoveredConfigEventListenersLock_)
		{
			Object listeners[] = registeredDiscoveredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRDiscoveredConfigModelListener.class)
					((BMRDiscoveredConfigModelListener)listeners[i + 1]).discoveredConfigsDeleted(bmrdiscoveredconfigmodelevent);
			}

		}
	}

	private void firePrepareToDiscoverSuccessful(BMRDiscoveredConfigModelEvent bmrdiscoveredconfigmodelevent)
	{
		synchronized(discoveredConfigEventListenersLock_)
		{
			Object listeners[] = registeredDiscoveredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRDiscoveredConfigModelListener.class)
					((BMRDiscoveredConfigModelListener)listeners[i + 1]).prepareToDiscoverSuccessful(bmrdiscoveredconfigmodelevent);
			}

		}
	}

	private void fireFetchedDisksForMapping(BMRDDRDisksModelEvent bmrddrdisksmodelevent)
	{
		synchronized(disksInfoWorkerLock_)
		{
			Object listeners[] = registeredDisksListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRDDRDisksModelListener.class)
					((BMRDDRDisksModelListener)listeners[i + 1]).fetchedDisks(bmrddrdisksmodelevent);
			}

		}
	}

	private void fireFetchedLayouts(BMRDDRLayoutsModelEvent bmrddrlayoutsmodelevent)
	{
		synchronized(layoutsInfoWorkerLock_)
		{
			Object listeners[] = registeredLayoutsListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRDDRLayoutsModelListener.class)
					((BMRDDRLayoutsModelListener)listeners[i + 1]).fetchedLayouts(bmrddrlayoutsmodelevent);
			}

		}
	}

	/**
	 * Returns silently when the supplier, its resource or its editable config is missing; selDisks
	 * is passed through unchecked and may be null.
	 */
	public void fetchDisksForMappingVolume(final DDRVolWizArgSup volumewizardargsupplier, final Vector selDisks, final PortalExceptionListener excListener)
	{
		if(volumewizardargsupplier == null || volumewizardargsupplier.getResource() == null || volumewizardargsupplier.getEditableConfigObj() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchDisksForMappingVolume(volumewizardargsupplier, selDisks);
					return postDiskFetch(serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyDiskFetchResult(obj, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * On success the reply objects must be a String array, because conveyLayoutFetchResult casts
	 * them to one; the supplier's resource goes into the event.
	 */
	public void fetchViableLayouts(final DDRVolWizArgSup volumewizardargsupplier, final PortalExceptionListener excListener)
	{
		if(volumewizardargsupplier == null || volumewizardargsupplier.getResource() == null || volumewizardargsupplier.getEditableConfigObj() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchViableLayouts(volumewizardargsupplier);
					return postLayoutFetch(serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyLayoutFetchResult(obj, excListener, volumewizardargsupplier.getResource());
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * This disk-group overload passes the boolean auto flag; the LinuxVolumeGroup overload below
	 * takes an int option instead.
	 */
	public void fetchDisksForMappingVG(final DiskGroup dg, final Config config, final boolean auto, final Vector selDisks, final PortalExceptionListener excListener)
	{
		if(dg == null || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchDisksForMappingVG(dg, config, auto, selDisks);
					return postDiskFetch(serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyDiskFetchResult(obj, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	public void fetchDisksForMappingVG(final LinuxVolumeGroup vg, final Config config, final int option, final Vector selDisks, final PortalExceptionListener excListener)
	{
		if(vg == null || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchDisksForMappingVG(vg, config, option, selDisks);
					return postDiskFetch(serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyDiskFetchResult(obj, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	public void fetchDisksForMappingZfsPool(final ZfsStoragePool sp, final Config config, final Vector selDisks, final PortalExceptionListener excListener)
	{
		if(sp == null || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchDisksForMappingZfsPool(sp, config, selDisks);
					return postDiskFetch(serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyDiskFetchResult(obj, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	public void fetchDisksForMappingDisk(final Disk sd, final Config config, final boolean mapToVols, final Vector selDisks, final PortalExceptionListener excListener)
	{
		if(sd == null || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchDisksForMappingDisks(sd, config, mapToVols, selDisks);
					return postDiskFetch(serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyDiskFetchResult(obj, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Passes the agent's objects through as they are on success, and wraps any other status as a
	 * PortalException.
	 */
	private Object postDiskFetch(ServerPacket serverpacket)
	{
		if(serverpacket.getStatusCode() == 0)
			return serverpacket.getObjects();
		else
			return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
	}

	/**
	 * Same rule as postDiskFetch; the layout result is given its type later, by the cast in
	 * conveyLayoutFetchResult.
	 */
	private Object postLayoutFetch(ServerPacket serverpacket)
	{
		if(serverpacket.getStatusCode() == 0)
			return serverpacket.getObjects();
		else
			return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
	}

	/**
	 * The disk event has null in its second argument and the fetched objects, cast to Object[], in
	 * its third.
	 */
	private void conveyDiskFetchResult(Object obj, PortalExceptionListener excListener)
	{
		if(obj instanceof PortalException)
		{
			excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
		} else
		{
			BMRDDRDisksModelEvent bmrddrdisksmodelevent = new BMRDDRDisksModelEvent(this, null, (Object[])obj);
			fireFetchedDisksForMapping(bmrddrdisksmodelevent);
		}
	}

	/**
	 * Unlike the disk result, the layout event carries the resource that was being mapped, so
	 * listeners can tell which item the layouts apply to.
	 */
	private void conveyLayoutFetchResult(Object obj, PortalExceptionListener excListener, Object resource)
	{
		if(obj instanceof PortalException)
		{
			excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
		} else
		{
			BMRDDRLayoutsModelEvent bmrddrlayoutsmodelevent = new BMRDDRLayoutsModelEvent(this, (String[])obj, resource);
			fireFetchedLayouts(bmrddrlayoutsmodelevent);
		}
	}

	/**
	 * Also rejects an empty disk array. On success postMap re-reads the configuration details, and
	 * the event carries the refreshed Bmr with dg as its resource.
	 */
	public void mapVG(final DiskGroup dg, final Disk disks[], final Config config, final boolean auto, final boolean simplifyVG, final PortalExceptionListener excListener)
	{
		if(dg == null || disks == null || disks.length == 0 || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.mapVG(dg, disks, config, auto, simplifyVG);
					return postMap(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, dg, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * p_vols is not checked and may be null or empty; mapOption is forwarded to the agent
	 * unchanged.
	 */
	public void mapVG(final LinuxVolumeGroup vg, final String p_vols[], final Config config, final int mapOption, final PortalExceptionListener excListener)
	{
		if(vg == null || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.mapVG(vg, p_vols, config, mapOption);
					return postMap(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, vg, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * In addition to the checks done by the fetch calls, the supplier must carry a non-empty list
	 * of selected disks.
	 */
	public void mapVolume(final DDRVolWizArgSup volumewizardargsupplier, final PortalExceptionListener excListener)
	{
		if(volumewizardargsupplier == null || volumewizardargsupplier.getResource() == null || volumewizardargsupplier.getSelDisks() == null || volumewizardargsupplier.getSelDisks().size() == 0 || volumewizardargsupplier.getEditableConfigObj() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.mapVolume(volumewizardargsupplier);
					return postMap(volumewizardargsupplier.getEditableConfigObj(), serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, volumewizardargsupplier.getResource(), volumewizardargsupplier.getEditableConfigObj(), excListener);
				}
			};
			worker.start();
			return;
		}
	}

	public void mapZfsStoragePool(final DDRVolWizArgSup volumewizardargsupplier, final PortalExceptionListener excListener)
	{
		if(volumewizardargsupplier == null || volumewizardargsupplier.getResource() == null || volumewizardargsupplier.getSelDisks() == null || volumewizardargsupplier.getSelDisks().size() == 0 || volumewizardargsupplier.getEditableConfigObj() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.mapZfsStoragePool(volumewizardargsupplier);
					return postMap(volumewizardargsupplier.getEditableConfigObj(), serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, volumewizardargsupplier.getResource(), volumewizardargsupplier.getEditableConfigObj(), excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * The worker's field carries the new partition name from construct to finished; it stays null
	 * when the request fails.
	 */
	public void mapPartition(final DDRVolWizArgSup volumewizardargsupplier, final PortalExceptionListener excListener)
	{
		if(volumewizardargsupplier == null || volumewizardargsupplier.getResource() == null || volumewizardargsupplier.getSelDisks() == null || volumewizardargsupplier.getSelDisks().size() == 0 || volumewizardargsupplier.getEditableConfigObj() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {
				private String newPartitionName = null;

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.mapPartition(volumewizardargsupplier);
					// On success the agent's first message is taken as the new partition's name
					// and passed to listeners in the change event.
					if(serverpacket.getStatusCode() == 0)
						newPartitionName = serverpacket.getMessages()[0];
					return postMap(volumewizardargsupplier.getEditableConfigObj(), serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, volumewizardargsupplier.getResource(), volumewizardargsupplier.getEditableConfigObj(), newPartitionName, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Requires a non-empty selDisks vector. The configuration details are re-read, and the event's
	 * resource is the mapped disk.
	 */
	public void mapDisk(final Disk sd, final Config config, final Vector selDisks, final boolean mapToVols, final PortalExceptionListener excListener)
	{
		if(sd == null || config == null || selDisks == null || selDisks.size() == 0)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.mapDisk(sd, config, selDisks, mapToVols);
					return postMap(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, sd, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Does not re-read the details; the change event carries a null Bmr, plus the partition name
	 * when a partition was created.
	 */
	public void addPV(final Disk disk, final Config config, final long length, final boolean createPart, final PortalExceptionListener excListener)
	{
		if(disk == null || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {
				private String newPartitionName = null;

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.addPV(disk, config, length, createPart);
					// a partition is created when only part of the disk is used or one is requested
					if(serverpacket.getStatusCode() == 0 && (disk.getLength() != length || createPart))
						newPartitionName = serverpacket.getMessages()[0];
					return postMapNoRefresh(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResultOfMapNoRefresh(obj, disk, config, newPartitionName, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Shorthand that never attempts the follow-up mapping change.
	 */
	public void removeResource(DDRRemoveActionArgSup argSup, PortalExceptionListener excListener)
	{
		removeResource(argSup, false, excListener);
	}

	/**
	 * Needs the resource, both labels and the editable config. When removal succeeds and
	 * tryRemoveDiskMapping is set, a second request follows to change or delete the resource's
	 * mapping. argSup.isConfigRefreshNeeded decides both how construct builds the result and how
	 * finished reports it.
	 */
	public void removeResource(final DDRRemoveActionArgSup argSup, final boolean tryRemoveDiskMapping, final PortalExceptionListener excListener)
	{
		if(argSup == null || argSup.getResource() == null || argSup.getOperationLabel() == null || argSup.getResourceLabel() == null || argSup.getEditableConfigObj() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{					
					ServerPacket serverpacket = bmrClientConfigurationAgent_.removeResource(argSup);
					
					// When removing a Solaris disk fails, fetch the latest configuration details and notify the listeners before reporting the result
					if(argSup.getResource() instanceof SolarisDisk && serverpacket.getStatusCode() != 0)
					{
						ServerPacket detailsPacket = bmrClientConfigurationAgent_.getConfigDetails(argSup.getEditableConfigObj().getId(), true);
						if(detailsPacket != null && detailsPacket.getStatusCode() == 0)
						{
							Bmr bmr = ((Bmr[])detailsPacket.getObjects())[0];
							// This fires from construct, before the result is returned, so
							// listeners receive the re-read details first and then the failure
							// report from finished.
							fireConfigChanged(new BMRConfigChangeModelEvent(this, argSup.getResource(), argSup.getEditableConfigObj(), bmr));
						}
						
						// Because the status is nonzero and errors are not ignored, postMap
						// returns a PortalException here without re-reading the details.
						return postMap(argSup.getEditableConfigObj(), serverpacket);
					} else if(serverpacket.getStatusCode() != 0)
					{
						return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
					} else
					{
						if(tryRemoveDiskMapping)
						{
							DDRChangePropertiesArgSupplier supplier = new DDRChangePropertiesArgSupplier();
							supplier.setEditableConfig(argSup.getEditableConfigObj());
							supplier.setResource(argSup.getResource());
							supplier.setResourceName(argSup.getResourceName());
							supplier.setResourceType(argSup.getResourceLabel());
							Vector vector = new Vector();
							Object res = supplier.getResource();
							// HP-UX and AIX physical volumes get a volumegroup attribute, SfwDisk
							// gets a diskgroup attribute, and VxvmDisk gets none. Other resource
							// types get an empty attribute vector.
							if(res instanceof HpuxPhysicalVolume || res instanceof AixPhysicalVolume)
								vector.add(new String(" \"volumegroup=Not Managed\" "));
							else if(res instanceof SfwDisk)
								vector.add(new String(" \"diskgroup=BasicGroup\" "));
							if(!(res instanceof VxvmDisk))
								supplier.setAttributes(vector);
							if(res instanceof VxvmDisk)
								supplier.setOperation("delete");
							else
								supplier.setOperation("change");
							// The follow-up reply replaces the removal reply, so from here on the
							// follow-up's status decides whether a success or a failure is
							// reported.
							serverpacket = bmrClientConfigurationAgent_.operationOnResource(supplier);
						}
						
						// construct and finished must make the same choice here. conveyResult
						// casts the value to Bmr, while the no-refresh path returns the raw reply
						// objects.
						if(argSup.isConfigRefreshNeeded())
							return postMap(argSup.getEditableConfigObj(), serverpacket);
						else
							return postMapNoRefresh(argSup.getEditableConfigObj(), serverpacket);
					}
				}

				public void finished()
				{
					if(argSup.isConfigRefreshNeeded())
					{
						Object obj = getValue();
						conveyResult(obj, argSup.getResource(), argSup.getEditableConfigObj(), excListener);
					} else
					{
						Object obj = getValue();
						conveyResultOfMapNoRefresh(obj, argSup.getResource(), argSup.getEditableConfigObj(), excListener);
					}
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Unlike most requests here, this one also needs a non-null exception listener. The change
	 * event is sent with a null resource.
	 */
	public void removeLinuxPVs(final Config configObj, final String pvNames[], final PortalExceptionListener excListener)
	{
		if(configObj == null || pvNames == null || excListener == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.removeLinuxPVs(configObj, pvNames);
					return postMapNoRefresh(configObj, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResultOfMapNoRefresh(obj, null, configObj, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * property_code is forwarded to the agent unchanged; the details are then re-read and cached.
	 */
	public void modifyDiskAttributes(final int property_code, final Disk disk, final Config config, final PortalExceptionListener excListener)
	{
		if(disk == null || config == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.modifyDiskAttributes(property_code, disk, config);
					return postMap(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, disk, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * A non-empty MAC address is required. The cached details are not refreshed, and listeners
	 * receive a change event with a null Bmr.
	 */
	public void mapNetworkInterface(final Config config, final NetworkInterface adapter, final String macAddress, final boolean dhcp, final boolean boot, final PortalExceptionListener excListener)
	{
		if(config == null || adapter == null || macAddress == null || macAddress.length() == 0)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.mapNetworkInterface(config, adapter, macAddress, dhcp, boot);
					return postMapNoRefresh(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResultOfMapNoRefresh(obj, adapter, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	public void changeResourceAttributes(final DDRChangePropertiesArgSupplier supplier, final boolean refreshNeeded, final PortalExceptionListener excListener)
	{
		// The attribute collection must be non-empty, along with the config, resource name,
		// resource type and resource.
		if(supplier == null || supplier.getAttributes() == null || supplier.getAttributes().isEmpty() || supplier.getEditableConfig() == null || supplier.getResourceName() == null || supplier.getResourceType() == null || supplier.getResource() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.changeResourceAttributes(supplier);
					if(refreshNeeded)
						return postMap(supplier.getEditableConfig(), serverpacket);
					else
						return postMapNoRefresh(supplier.getEditableConfig(), serverpacket);
				}

				// finished always uses conveyResult, which casts any value that is not an
				// exception to Bmr, whichever path construct took.
				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, supplier.getResource(), supplier.getEditableConfig(), excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Shorthand that always re-reads the configuration details afterwards.
	 */
	public void changeResourceAttributes(DDRChangePropertiesArgSupplier supplier, PortalExceptionListener excListener)
	{
		changeResourceAttributes(supplier, true, excListener);
	}

	/**
	 * Sends the supplier's operation through operationOnResource. Unlike changeResourceAttributes,
	 * attributes are not required.
	 */
	public void operationOnLicenseKey(final DDRChangePropertiesArgSupplier supplier, final boolean refreshNeeded, final PortalExceptionListener excListener)
	{
		if(supplier == null || supplier.getOperation() == null || supplier.getEditableConfig() == null || supplier.getResourceName() == null || supplier.getResourceType() == null || supplier.getResource() == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.operationOnResource(supplier);
					if(refreshNeeded)
						return postMap(supplier.getEditableConfig(), serverpacket);
					else
						return postMapNoRefresh(supplier.getEditableConfig(), serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, supplier.getResource(), supplier.getEditableConfig(), excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Only config and adapter are checked; macAddress is forwarded even when null or empty.
	 */
	public void changeNetworkInterface(final Config config, final NetworkInterface adapter, final String macAddress, final boolean dhcp, final boolean boot, final PortalExceptionListener excListener)
	{
		if(config == null || adapter == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.changeNetworkInterface(config, adapter, macAddress, dhcp, boot);
					return postMapNoRefresh(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResultOfMapNoRefresh(obj, adapter, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Re-reads the details afterwards, so listeners receive the updated Bmr with the adapter as
	 * the resource.
	 */
	public void removeAllNetworkIdsOfInterface(final Config config, final NetworkInterface adapter, final PortalExceptionListener excListener)
	{
		if(config == null || adapter == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.removeAllNetworkIdsOfInterface(config, adapter);
					return postMap(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResult(obj, adapter, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Sends one removal per mapped interface but keeps only the last reply. postMap is called with
	 * ignoreErrors set, so the details are re-read even if that reply failed. Example: with three
	 * interfaces there are three removal calls and then one details fetch.
	 */
	public void unmapAllNetworkIInterfaces(final Config config, final Vector m_vMappedNics, final PortalExceptionListener excListener)
	{
		if(config == null || m_vMappedNics == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = null;
					for(int i = 0; i < m_vMappedNics.size(); i++)
						serverpacket = bmrClientConfigurationAgent_.removeAllNetworkIdsOfInterface(config, (NetworkInterface)m_vMappedNics.get(i));

					if(serverpacket != null)
					{
						return postMap(config, serverpacket, true);
					} else
					{
						// An empty vector leaves serverpacket null. The cached details are then
						// returned without any server call, and they may be null.
						return getConfigDetails(config);
					}
				}

				public void finished()
				{
					Object obj = getValue();
					// The event's resource is the whole vector of mapped interfaces, not a single
					// interface.
					conveyResult(obj, m_vMappedNics, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Only config and netID are checked. IPAddress, navIntfc, SubnetMask and FQDN are forwarded as
	 * they are, and the cache is not refreshed.
	 */
	public void addNetworkIdentity(final Config config, final NetworkIdentity netID, final String IPAddress, final NetworkInterface navIntfc, final String SubnetMask, final String FQDN, final PortalExceptionListener excListener)
	{
		if(config == null || netID == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.addNetworkIdentity(config, netID, IPAddress, navIntfc, SubnetMask, FQDN);
					return postMapNoRefresh(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResultOfMapNoRefresh(obj, netID, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * orgIip is forwarded to the agent unchanged, together with the new values; the event's
	 * resource is netID.
	 */
	public void changeNetworkIdentity(final Config config, final String orgIip, final NetworkIdentity netID, final String IPAddress, final NetworkInterface navIntfc, final String SubnetMask, final String FQDN, final PortalExceptionListener excListener)
	{
		if(config == null || netID == null)
		{
			return;
		} else
		{
			SwingWorker worker = new SwingWorker() {

				public Object construct()
				{
					ServerPacket serverpacket = bmrClientConfigurationAgent_.changeNetworkIdentity(config, orgIip, netID, IPAddress, navIntfc, SubnetMask, FQDN);
					return postMapNoRefresh(config, serverpacket);
				}

				public void finished()
				{
					Object obj = getValue();
					conveyResultOfMapNoRefresh(obj, netID, config, excListener);
				}
			};
			worker.start();
			return;
		}
	}

	/**
	 * Has no null checks, unlike most requests here. On success the details are re-read, and
	 * hostObject becomes the event's resource.
	 */
	public void addHost(final HostList hostObject, final String nicName, final Config config, final PortalExceptionListener excListener)
	{
		SwingWorker worker = new SwingWorker() {

			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.addHost(hostObject, nicName, config);
				return postMap(config, serverpacket);
			}

			public void finished()
			{
				Object obj = getValue();
				conveyResult(obj, hostObject, config, excListener);
			}

		};
		worker.start();
	}

	/**
	 * The original name and orgRole are forwarded together with the new values; the details are
	 * re-read afterwards.
	 */
	public void changeHost(final HostList hostObject, final String orgName, final String nicName, final String newNicName, final int orgRole, final Config config, final PortalExceptionListener excListener)
	{
		SwingWorker worker = new SwingWorker() {

			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.changeHost(hostObject, orgName, nicName, newNicName, orgRole, config);
				return postMap(config, serverpacket);
			}

			public void finished()
			{
				Object obj = getValue();
				conveyResult(obj, hostObject, config, excListener);
			}

		};
		worker.start();
	}

    /**
     * The cache is not refreshed, and the change event names oldEsm as the resource.
     */
    public void changeNBUClientProperties(final Config config, final Esm oldEsm, final Esm newEsm, final PortalExceptionListener excListener)
    {
		SwingWorker worker = new SwingWorker() {
			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.changeNBUClientProperties(config, oldEsm, newEsm);
				return postMapNoRefresh(config, serverpacket);
			}

			public void finished()
			{
				Object obj = getValue();
				conveyResultOfMapNoRefresh(obj, oldEsm, config, excListener);
			}

		};
		worker.start();
	}
	
	/**
	 * Add a gateway to a network interface of the configuration
	 */
	public void addGateway(final Gateway gateway, final NetworkInterface nic,final Config config, final PortalExceptionListener excListener)
	{
		// Does not refresh the cached details; listeners receive the gateway as the resource and a
		// null Bmr.
		SwingWorker worker = new SwingWorker() {
			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.addGateway(gateway,nic,config);
				return postMapNoRefresh(config, serverpacket);
			}

			public void finished()
			{
				Object obj = getValue();
				conveyResultOfMapNoRefresh(obj, gateway, config, excListener);
			}

		};
		worker.start();
	}
	/**
	 * Change a gateway of a network interface
	 * @param gateway
	 * @param nic
	 * @param oldGateway
	 * @param config
	 * @param excListener
	 */
	public void changeGateway(final Gateway gateway,final NetworkInterface nic, final String oldGateway, final Config config, final PortalExceptionListener excListener)
	{
		// oldGateway is forwarded together with the new Gateway; as with addGateway, the cache is
		// not refreshed.
		SwingWorker worker = new SwingWorker() {
			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.changeGateway(gateway,nic, oldGateway, config);
				return postMapNoRefresh(config, serverpacket);
			}

			public void finished()
			{
				Object obj = getValue();
				conveyResultOfMapNoRefresh(obj,gateway, config, excListener);
			}

		};
		worker.start();
	}
	/**Change Default Gateway 
	 * @param config
	 * @param newGatewayIP
	 * @param excListener
	 */
	public void changeDefaultGateway(final Config config, final long newGatewayIP, final PortalExceptionListener excListener)
	{
		// The change event has no resource and a null Bmr; newGatewayIP is forwarded to the agent
		// as a long.
		SwingWorker worker = new SwingWorker() {
			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.changeDefaultGateway(config, newGatewayIP);
				return postMapNoRefresh(config, serverpacket);
			}

			public void finished()
			{
				Object obj = getValue();
				conveyResultOfMapNoRefresh(obj, null, config, excListener);
			}

		};
		worker.start();
	}
	
	/**
	 * Change the CPU units of the configuration
	 * @param conf
	 * @param newCPUUnits CPU units
	 */
	public void changeCPU(final Config conf, final int newCPUUnits, final PortalExceptionListener excListener) {
		// Does not refresh; listeners get a change event with no resource and a null Bmr, so any
		// cached details still hold the old CPU value.
		SwingWorker sw = new SwingWorker() {

			@Override
			public Object construct() {
				ServerPacket packet = bmrClientConfigurationAgent_.changeCPU(conf, newCPUUnits);
				return postMapNoRefresh(conf, packet);
			}

			@Override
			public void finished() {
				Object result = getValue();
				conveyResultOfMapNoRefresh(result, null, conf, excListener);
			}
		};

		sw.start();
	}
	
	/**
	 * Change the RAM size of the configuration
	 * @param conf
	 * @param newRAMSize
	 */
	public void changeRAMSize(final Config conf, final long newRAMSize, final PortalExceptionListener excListener) {
		// Follows the same no-refresh pattern as changeCPU, with the new RAM size forwarded as a
		// long.
		SwingWorker sw = new SwingWorker() {

			@Override
			public Object construct() {
				ServerPacket packet = bmrClientConfigurationAgent_.changeRAMSize(conf, newRAMSize);
				return postMapNoRefresh(conf, packet);
			}

			@Override
			public void finished() {
				Object result = getValue();
				conveyResultOfMapNoRefresh(result, null, conf, excListener);
			}
		};

		sw.start();
	}
	
	/**
	 * Add package to BMR Config object
	 * @param conf
	 * @param pack package to add
	 */
	@Override
	public void addPackage(final Config conf, final vrts.nbu.admin.bmr.db.Package pack, final PortalExceptionListener excListener) {
		// The package becomes the event's resource; the cached details are not re-read, so their
		// package vectors are unchanged.
		SwingWorker sw = new SwingWorker() {

			@Override
			public Object construct() {
				ServerPacket packet = bmrClientConfigurationAgent_.addPackage(conf, pack);
				return postMapNoRefresh(conf, packet);
			}

			@Override
			public void finished() {
				Object result = getValue();
				conveyResultOfMapNoRefresh(result, pack, conf, excListener);
			}
		};
		
		sw.start();
		
	}
	/**
	 * Remove package from bmr Config object
	 * @param conf
	 * @param pack package to remove
	 */
	@Override
	public void removePackage(final Config conf, final vrts.nbu.admin.bmr.db.Package pack, final PortalExceptionListener excListener) {
		 // Follows the same no-refresh pattern as addPackage.
		 SwingWorker sw = new SwingWorker() {

			@Override
			public Object construct() {
				ServerPacket packet = bmrClientConfigurationAgent_.removePackage(conf, pack);
				return postMapNoRefresh(conf, packet);
			}

			@Override
			public void finished() {
				Object result = getValue();
				conveyResultOfMapNoRefresh(result, pack, conf, excListener);
			}
		};
		
		sw.start();
		
	}
	
	/**
	 * Null Boolean flags mean "leave unchanged". On success the cached details are patched in
	 * place, without re-reading them from the server: the ConfigPackage whose id matches the
	 * package gets the given flags.
	 */
	public void changePackage(final Config config, final vrts.nbu.admin.bmr.db.Package pack, final Boolean skipTextMode, 
								final Boolean useBmrDiscovered, final PortalExceptionListener excListener) {
		SwingWorker sw = new SwingWorker() {

			@Override
			public Object construct() {
				ServerPacket packet = bmrClientConfigurationAgent_.changePackage(config, pack, skipTextMode, useBmrDiscovered);
				if(packet.getStatusCode() == 0) {
					Bmr bmr = getConfigDetails(config);
					if(bmr != null) {
						ConfigPackage configPackage = VolFind.getConfigPackageObject(pack.getId(), bmr.m_vConfigPackage);
						if(configPackage != null) {
							if(skipTextMode != null)
								configPackage.setSkipTextMode(skipTextMode);
							if(useBmrDiscovered != null)
								configPackage.setUseBmrDiscovered(useBmrDiscovered);
						}
					}
					// The cached record is returned. When none is cached it is null, and
					// conveyResult then fires the change event with a null Bmr.
					return bmr;
				}
				
				return (new PortalException(packet.getStatusCode(), packet.getMessages()));
			}

			@Override
			public void finished() {
				Object result = getValue();
				conveyResult(result, pack, config, excListener);
			}
		};
		
		sw.start();
	}
	
	
	/**
	 * Fetches only the package lists and merges them into the cached details. If this
	 * configuration has no cached details, the reply is dropped and no event fires.
	 */
	public void refreshConfigPackages(final Config config, final PortalExceptionListener excListener) {
		if(config == null)
			return;
		SwingWorker sw = new SwingWorker() {

			public Object construct()
			{
				ServerPacket serverpacket = bmrClientConfigurationAgent_.getConfigPackages(config);
				if(serverpacket.getStatusCode() == 0)
				{
					Bmr[] bmrConfigArray = (Bmr[]) serverpacket.getObjects();
					return bmrConfigArray[0];
				}
				return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
			}

			public void finished()
			{
				Object obj = getValue();
				if(obj instanceof PortalException)
				{
					excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
				} else
				{
					Bmr bmrPackages = (Bmr) obj;
					Bmr bmrOriginal = getConfigDetails(config);
					if(bmrOriginal == null)
						return;
					// The cached record gets new vectors copied from the fetched ones, so it does
					// not share them with the reply; the event passes this one record as both the
					// old and the new details.
					bmrOriginal.m_vConfigPackage = new	Vector<ConfigPackage>(bmrPackages.m_vConfigPackage);
					bmrOriginal.m_vPackage=new Vector<vrts.nbu.admin.bmr.db.Package>(bmrPackages.m_vPackage);
					fireConfigDetailsRefreshed(new BMRConfigDetailsModelEvent(this, config, bmrOriginal, bmrOriginal));
				}
			}
		};
		sw.start();
	}
	
	/**
	 * Shorthand in which a failed status is reported without re-reading the details.
	 */
	private Object postMap(Config pconfig, ServerPacket psp)
	{
		return postMap(pconfig,psp,false);
	}


	/**
	 * Runs inside construct. When the status fails and errors are not ignored, it returns a
	 * PortalException at once. Otherwise it re-reads the details with the refresh flag set, caches
	 * them under pconfig's key and returns the Bmr. Example: status 5 without ignoreErrors gives
	 * PortalException(5, messages) and no details fetch.
	 */
	private Object postMap(Config pconfig, ServerPacket psp, boolean ignoreErrors)
	{
		if(psp.getStatusCode() != 0 && !ignoreErrors)
			return new PortalException(psp.getStatusCode(), psp.getMessages());
		ServerPacket l_new_sp = bmrClientConfigurationAgent_.getConfigDetails(pconfig.getId(), true);
		if(l_new_sp.getStatusCode() == 0)
		{
			Bmr l_new_conf = ((Bmr[])l_new_sp.getObjects())[0];
			configDetailsInfo_.put(getDetailHashKey(pconfig), l_new_conf);
			return l_new_conf;
		} else
		{
			return new PortalException(l_new_sp.getStatusCode(), l_new_sp.getMessages());
		}
	}

	/**
	 * Returns the raw reply objects on success and leaves the detail cache as it was; pconfig
	 * plays no part in the result.
	 */
	private Object postMapNoRefresh(Config pconfig, ServerPacket psp)
	{
		if(psp.getStatusCode() == 0)
			return psp.getObjects();
		else
			return new PortalException(psp.getStatusCode(), psp.getMessages());
	}

	/**
	 * A null Bmr in the event tells listeners that no new details come with this change; resource
	 * may also be null.
	 */
	private void conveyResultOfMapNoRefresh(Object obj, Object resource, Config pconfig, PortalExceptionListener excListener)
	{
		if(obj instanceof PortalException)
		{
			excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
		} else
		{
			BMRConfigChangeModelEvent bmrconfigchangemodelevent = new BMRConfigChangeModelEvent(this, resource, pconfig, null);
			fireConfigChanged(bmrconfigchangemodelevent);
		}
	}

	private void conveyResultOfMapNoRefresh(Object obj, Object resource, Config pconfig, Object newPartitionName, PortalExceptionListener excListener)
	{
		if(obj instanceof PortalException)
		{
			excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
		} else
		{
			BMRConfigChangeModelEvent bmrconfigchangemodelevent = new BMRConfigChangeModelEvent(this, resource, pconfig, null, newPartitionName);
			fireConfigChanged(bmrconfigchangemodelevent);
		}
	}

	/**
	 * Any value that is not an exception is cast to Bmr, so a null value gives an event with null
	 * details and any other type throws a ClassCastException.
	 */
	private void conveyResult(Object obj, Object resource, Config pconfig, PortalExceptionListener excListener)
	{
		if(obj instanceof PortalException)
		{
			excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
		} else
		{
			BMRConfigChangeModelEvent bmrconfigchangemodelevent = new BMRConfigChangeModelEvent(this, resource, pconfig, (Bmr)obj);
			fireConfigChanged(bmrconfigchangemodelevent);
		}
	}

	private void conveyResult(Object obj, Object resource, Config pconfig, Object newPartitionName, PortalExceptionListener excListener)
	{
		if(obj instanceof PortalException)
		{
			excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
		} else
		{
			BMRConfigChangeModelEvent bmrconfigchangemodelevent = new BMRConfigChangeModelEvent(this, resource, pconfig, (Bmr)obj, newPartitionName);
			fireConfigChanged(bmrconfigchangemodelevent);
		}
	}

	private void fireConfigChanged(BMRConfigChangeModelEvent bmrconfigchangemodelevent)
	{
		synchronized(configEventListenersLock_)
		{
			Object listeners[] = registeredConfigListeners_.getListenerList();
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == BMRClientConfigurationModelListener.class)
					((BMRClientConfigurationModelListener)listeners[i + 1]).clientConfigChanged(bmrconfigchangemodelevent);
			}

		}
	}

	/**
	 * Each instance keeps its own listener list, so callers who join a running worker are notified
	 * by that worker alone, not through the portal's registered lists.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker
	{
		private Object listenerLock_ = new Object();
		EventListenerList workerListeners_ = new EventListenerList();

		protected void addFailureListener(PortalExceptionListener portalexceptionlistener)
		{
			synchronized(listenerLock_)
			{
				workerListeners_.add(PortalExceptionListener.class, portalexceptionlistener);
			}
		}
        public void addBMRVMReqListListener(BMRVMReqListener listener)
        {
            synchronized(listenerLock_)
            {
                workerListeners_.add(BMRVMReqListener.class, listener);
            }
        }
		/**
		 * Tells only the PortalExceptionListener entries on this worker's list, while holding the
		 * worker's own lock.
		 */
		protected void notifyFailureListeners(PortalExceptionEvent portalexceptionevent)
		{
			synchronized(listenerLock_)
			{
				Object listeners[] = workerListeners_.getListenerList();
				for(int i = listeners.length - 2; i >= 0; i -= 2)
				{
					if(listeners[i] == PortalExceptionListener.class)
						((PortalExceptionListener)listeners[i + 1]).portalException(portalexceptionevent);
				}

			}
		}
        /**
         * Takes the list as a parameter and locks nothing itself; the pre-restore finished already
         * holds m_PreRestoreCheckWorkerLock_ when it calls this.
         */
        protected void firePreRestoreCheckUpdated(BMRVMEvent event, EventListenerList detailsList)
        {            
            Object listeners[] = detailsList.getListenerList();
            Debug.println("in firePreRestoreCheckUpdated ");
            for(int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if(listeners[i] == BMRVMReqListener.class){
                    ((BMRVMReqListener)listeners[i + 1]).preRestoreP2VValidationUpdated(event);
                }
            }
        }
	}

    /**
     * A null clientName is ignored. The reply objects must be a BMRConfigSystemInfo array, and a
     * null array fires nothing.
     */
    public void getConfigSystemInfo(final String clientName, final PortalExceptionListener excListener)
    {
        if(clientName == null)
            return;
        SwingWorker sw = new SwingWorker() {

            public Object construct()
            {
                ServerPacket serverpacket = bmrClientConfigurationAgent_.getConfigSystemInfo(clientName);
                if(serverpacket.getStatusCode() == 0)
                {
                    return (BMRConfigSystemInfo[]) serverpacket.getObjects();
                }
                return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
            }

            public void finished()
            {
                Object obj = getValue();
                if(obj instanceof PortalException)
                {
                    excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
                } else
                {
                    BMRConfigSystemInfo systems[] = (BMRConfigSystemInfo[]) obj;
                    if(systems == null)
                        return;
                    fireConfigSystemFetched(new BMRConfigSystemModelEvent(this, clientName, systems));
                }
            }
        };
        sw.start();
    }

    private void fireConfigSystemFetched(BMRConfigSystemModelEvent event)
    {
        synchronized(configEventListenersLock_)
        {
            Object listeners[] = registeredConfigListeners_.getListenerList();
            for(int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if(listeners[i] == BMRClientConfigurationModelListener.class)
                    ((BMRClientConfigurationModelListener)listeners[i + 1]).clientConfigSystemFetched(event);
            }

        }
    }

    /**
     * client must not be null, because its host name is read before the guard. On success the
     * compressed messages become the first argument of the verification event.
     */
    public void validateClientConfig(final Client client, final Config conf, final PortalExceptionListener excListener)
    {
        if(client.getHostName() == null || conf == null)
            return;
        SwingWorker sw = new SwingWorker() {

            public Object construct()
            {
                ServerPacket serverpacket = bmrClientConfigurationAgent_.validateClientConfig(client, conf);
                if(serverpacket.getStatusCode() == 0)
                {
                    return serverpacket.getCompressedMessages();
                }
                return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
            }

            public void finished()
            {
                Object obj = getValue();
                if(obj instanceof PortalException)
                {
                    excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
                } else
                {
                    fireConfigVerified(new BMRConfigVerifiedEvent(getValue(), conf, null));
                }
            }
        };
        sw.start();
    }

    private void fireConfigVerified(BMRConfigVerifiedEvent event)
    {
        synchronized(configEventListenersLock_)
        {
            Object listeners[] = registeredConfigListeners_.getListenerList();
            for(int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if(listeners[i] == BMRConfigVerificationListener.class)
                    ((BMRConfigVerificationListener)listeners[i + 1]).clientConfigVerified(event);
            }

        }
    }

    /**
     * Listeners receive the raw reply objects. They register through addDeviceIdsRefreshListener,
     * in the same list as the configuration listeners.
     */
    public void fetchDeviceIdList(final long discoveredConfigId, final PortalExceptionListener excListener)
    {
        SwingWorker sw = new SwingWorker() {

            public Object construct()
            {
                ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchDeviceIdList(discoveredConfigId);
                if(serverpacket.getStatusCode() == 0)
                {
                    return serverpacket.getObjects();
                }
                return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
            }

            public void finished()
            {
                Object obj = getValue();
                if(obj instanceof PortalException)
                {
                    excListener.portalException(new PortalExceptionEvent(this, (PortalException)obj));
                } else
                {
                    BMRDeviceIDRefreshedEvent event = new BMRDeviceIDRefreshedEvent(getValue());
                    fireDeviceIdsRefreshed(event);
                }
            }
        };
        sw.start();
    }

    private void fireDeviceIdsRefreshed(BMRDeviceIDRefreshedEvent event)
    {
        synchronized(configEventListenersLock_)
        {
            Object listeners[] = registeredConfigListeners_.getListenerList();
            for(int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if(listeners[i] == BMRDeviceIdsRefreshListener.class)
                    ((BMRDeviceIdsRefreshListener)listeners[i + 1]).deviceIdsRefreshed(event);
            }

        }
    }

	public void addDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener deviceidsrefreshlistener)
	{
		synchronized(configEventListenersLock_)
		{
			registeredConfigListeners_.add(BMRDeviceIdsRefreshListener.class, deviceidsrefreshlistener);
		}
	}

	public void removeDeviceIdsRefreshListener(BMRDeviceIdsRefreshListener deviceidsrefreshlistener)
	{
		synchronized(configEventListenersLock_)
		{
			registeredConfigListeners_.remove(BMRDeviceIdsRefreshListener.class, deviceidsrefreshlistener);
		}
	}
    /**
     * Same flow as mapPartition: on success the first message is kept as the new partition name,
     * and the details are re-read.
     */
    public void mapSolarisNativePartition(final DDRVolWizArgSup volumewizardargsupplier, final PortalExceptionListener excListener)
    {
        if(volumewizardargsupplier == null || volumewizardargsupplier.getResource() == null || volumewizardargsupplier.getSelDisks() == null || volumewizardargsupplier.getSelDisks().size() == 0 || volumewizardargsupplier.getEditableConfigObj() == null)
        {
            return;
        } else
        {
            SwingWorker worker = new SwingWorker() {
                private String newPartitionName = null;

                public Object construct()
                {
                    ServerPacket serverpacket = bmrClientConfigurationAgent_.mapSolarisNativePartition(volumewizardargsupplier);
                    if(serverpacket.getStatusCode() == 0)
                        newPartitionName = serverpacket.getMessages()[0];
                    return postMap(volumewizardargsupplier.getEditableConfigObj(), serverpacket);
                }

                public void finished()
                {
                    Object obj = getValue();
                    conveyResult(obj, volumewizardargsupplier.getResource(), volumewizardargsupplier.getEditableConfigObj(), newPartitionName, excListener);
                }
            };
            worker.start();
            return;
        }
    }

    /**
     * Same checks and disk-listener delivery as fetchDisksForMappingVolume, but through the
     * Solaris native-partition agent call.
     */
    public void fetchDisksForMapSolNativePartition(final DDRVolWizArgSup volumewizardargsupplier, final Vector selDisks, final PortalExceptionListener excListener)
    {
        if(volumewizardargsupplier == null || volumewizardargsupplier.getResource() == null || volumewizardargsupplier.getEditableConfigObj() == null)
        {
            return;
        } else
        {
            SwingWorker worker = new SwingWorker() {

                public Object construct()
                {
                    ServerPacket serverpacket = bmrClientConfigurationAgent_.fetchDisksForMapSolNativePartition(volumewizardargsupplier, selDisks);
                    return postDiskFetch(serverpacket);
                }

                public void finished()
                {
                    Object obj = getValue();
                    conveyDiskFetchResult(obj, excListener);
                }
            };
            worker.start();
            return;
        }
    }

    /**
     * Runs one validation at a time. A call made while one is running only adds its listener,
     * which then gets the success result but not the failure. If stored profile options match,
     * they are validated; if none match, the options are inserted and the insert reply is
     * returned.
     */
    public void doP2VPreRestoreValidation(BMRVMReqListener m_dialog,
                                          String netBackupRecoveryHost,
                                          String esxServer,
                                          String vcServer,
                                          String toolPath,
                                          String dataStore,
                                          String folder,
                                          String resourcePool,
                                          String dataCentre,
                                          ArrayList networkList,
                                          String diskFormat,
                                          boolean overWriteVM,
                                          boolean isPowerOnVM,
                                          boolean stripeNwInterfaces)
    {
        final BMRVMReqListener listener;
        listener = m_dialog;

        synchronized(m_PreRestoreCheckWorkerLock_)
        {
            if(m_PreRestoreCheckWorking_)
            {
                /* already started do not retrigger */
                preRestoreCheckInfoWorker_.addBMRVMReqListListener(listener);
                return ;
            }
            m_PreRestoreCheckWorking_ = true;
        }

        preRestoreCheckInfoWorker_ = new GetInfoSwingWorker() {

            public Object construct()
            {
                debugPrint("getPreRestoreCheck: fetching start");
                VmwareProfileOptions prof_index[] = null;
                // The first caller's listener goes onto the worker's own list here, so
                // firePreRestoreCheckUpdated reaches it along with any joiners.
                preRestoreCheckInfoWorker_.addBMRVMReqListListener(listener);
                /*
                 * look up stored profile options: validate them if present, otherwise insert them
                 */
                ServerPacket serverpacket = bmrClientConfigurationAgent_.getVmwareProfileOptions( netBackupRecoveryHost,
                                                                                                    esxServer,
                                                                                                    vcServer,
                                                                                                    toolPath,
                                                                                                    dataStore,
                                                                                                    folder,
                                                                                                    resourcePool,
                                                                                                    dataCentre,
                                                                                                    networkList,
                                                                                                    diskFormat,
                                                                                                    overWriteVM,
                                                                                                    isPowerOnVM,
                                                                                                    stripeNwInterfaces);
                if(serverpacket.getStatusCode() == 0)
                {
                    prof_index = (VmwareProfileOptions[])serverpacket.getObjects();
                    if(prof_index.length > 0)
                    {
                        try
                        {
                            // The agent may throw PortalException here. It is caught and returned
                            // as the value, so finished reports it like a failed status.
                            serverpacket = bmrClientConfigurationAgent_.doP2VPreRestoreValidation(prof_index[0]);
                            return serverpacket.getObjects();
                        }
                        catch(PortalException e)
                        {
                            return e;
                        }
                    }
                    else
                    {
                        try
                        {
                            serverpacket = bmrClientConfigurationAgent_.insertVmwareProfileOptions(netBackupRecoveryHost,
                                                                                                    esxServer,
                                                                                                    vcServer,
                                                                                                    toolPath,
                                                                                                    dataStore,
                                                                                                    folder,
                                                                                                    resourcePool,
                                                                                                    dataCentre,
                                                                                                    networkList,
                                                                                                    diskFormat,
                                                                                                    overWriteVM,
                                                                                                    isPowerOnVM,
                                                                                                    stripeNwInterfaces);
                            return serverpacket.getObjects();
                        }
                        catch(PortalException e)
                        {
                            return e;
                        }

                    }
                } else
                {
                    return new PortalException(serverpacket.getStatusCode(), serverpacket.getMessages());
                }
            }

            public void finished()
            {
                debugPrint("getPreRestoreCheck: list received finish");
                synchronized(m_PreRestoreCheckWorkerLock_)
                {
                    m_PreRestoreCheckWorking_ = true;
                    Object obj = getValue();
                    if(obj instanceof PortalException)
                    {
                        debugPrint("getP2VPreRestoreCheck: PortalException" + ((PortalException)obj).getMessage());
                        // Failures reach only the listener of the call that started this worker,
                        // tagged with BMRVMEvent.BPVMREQ_PRE_RESTORE_EVENT.
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)obj, BMRVMEvent.BPVMREQ_PRE_RESTORE_EVENT));
                    } else
                    {
                        firePreRestoreCheckUpdated(new BMRVMEvent(this, obj), workerListeners_);
                    }
                    preRestoreCheckInfoWorker_ = null;
                    // The flag is cleared together with the worker reference, so the next call
                    // starts a fresh validation.
                    m_PreRestoreCheckWorking_ = false;
                }
            }
        };

        preRestoreCheckInfoWorker_.start();
    }

    /**
     * Unlike the other requests, this runs on the caller's thread with no worker; the agent's
     * boolean comes straight back, and any PortalException reaches the caller.
     */
    public boolean convertToVirtualMachine(    String nbrsName,
                                               String esxServer,
                                               String vcServer,
                                               String vcUserName,
                                               String dataStore,
                                               List<String> networkList,
                                               boolean overWriteVM,
                                               boolean isPowerOnVM,
                                               boolean stripeNwInterfaces,
                                               boolean isDebugLogsEnabled) throws PortalException
    {
        return bmrClientConfigurationAgent_.convertToVirtualMachine(nbrsName, esxServer,vcServer,vcUserName,dataStore,networkList,
                overWriteVM,isPowerOnVM, stripeNwInterfaces, isDebugLogsEnabled );
    }
}
