/*
 * Caches several lists of BMR resources read from one server (SRTs, packages, Windows hot fixes
 * and arch boot floppies), plus per-SRT-id package arrays, and tells registered model listeners
 * when they change. For each kind, the refresh method claims a working flag under its own worker
 * lock, so a second caller joins the running GetInfoSwingWorker instead of starting another fetch;
 * the SRT package refresh does this only for the same id. Each worker's construct calls
 * BMRResourceAgent, stores the result under the cache lock, and returns either that array or a
 * PortalException. Its finished then clears the flag and either notifies the worker's failure
 * listeners or fires the model event. Delete and copy run a plain SwingWorker that changes the
 * server first, then patch the cached array instead of fetching it again.
 */
package vrts.nbu.admin.icache;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.bmr.ArchBootFloppiesInfo;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.bmr.db.WindowsHotFix;

/**
 * Every cache starts null, and the per-id SRT package table starts empty. They fill only through
 * the refresh, delete and copy methods; no getter here ever starts a fetch.
 */
final public class BMRResourcePortalImpl
extends PortalImpl
implements BMRResourcePortal
{
	/**
	 * Holds the subject and server name given to the constructor and makes every server call in
	 * this class. The version check reads them back through getSubject and getServerName.
	 */
	private BMRResourceAgent bmrResourceAgent_;

        /**
         * SRT-Specific resource initialization...
         */

        private Object srtInfoWorkerLock_;
        /**
         * True from the moment a refresh claims the SRT slot until that worker's finished runs. It
         * is read and written only under srtInfoWorkerLock_.
         */
        private boolean srtInfoWorking_;
	/**
	 * Guards srtInfo_ while refresh, delete and copy workers assign new arrays to it and getSRTs
	 * reads it.
	 */
	private Object srtInfoCacheLock_;
	/**
	 * Null before the first successful refresh, and again while each new refresh runs. Delete and
	 * copy assign a new array rather than changing the elements of the old one.
	 */
	private Srt[] srtInfo_;
	/**
	 * Monitor for the SRT listener list; add, remove and all four SRT fire methods lock it.
	 */
	private Object srtEventListenersLock_;
	private EventListenerList registeredSRTListeners_;
	/**
	 * Worker of the running SRT refresh, or null when none runs. A caller who arrives mid-refresh
	 * adds its failure listener here.
	 */
	GetInfoSwingWorker srtInfoWorker_;

        private Object srtPackageInfoWorkerLock_;
        /**
         * Set while a package fetch runs for the id in srtPackageInfoWorkerId_. A fetch for
         * another id takes over the flag, the worker field and the id.
         */
        private boolean srtPackageInfoWorking_;
	/**
	 * Maps a Long SRT id to the EmbeddedSrtPackage array last fetched for it. Hashtable
	 * synchronizes each single get, put and remove, and no other lock here guards this table.
	 */
	private Hashtable srtPackageInfo_;
	GetInfoSwingWorker srtPackageInfoWorker_;
	/**
	 * Id of the fetch that srtPackageInfoWorker_ is running. It is compared with equals to decide
	 * whether a new call joins that run.
	 */
	private Long srtPackageInfoWorkerId_;

        private Object packageInfoWorkerLock_;
        /**
         * Working flag for package refreshes, read and written only under packageInfoWorkerLock_.
         */
        private boolean packageInfoWorking_;
	private Object packageInfoCacheLock_;
	/**
	 * Package cache, with the same null rules as srtInfo_ and guarded by packageInfoCacheLock_.
	 */
	private vrts.nbu.admin.bmr.db.Package[] packageInfo_;
	private Object packageEventListenersLock_;
	private EventListenerList registeredPackageListeners_;
	GetInfoSwingWorker packageInfoWorker_;

        private Object windowsHotFixInfoWorkerLock_;
        private boolean windowsHotFixInfoWorking_;
	/**
	 * Hot fix cache. The refresh worker writes it under windowsHotFixInfoWorkerLock_, because it
	 * has no cache lock of its own.
	 */
	private WindowsHotFix[] windowsHotFixInfo_;
	private Object windowsHotFixEventListenersLock_;
	private EventListenerList registeredWindowsHotFixListeners_;
	GetInfoSwingWorker windowsHotFixInfoWorker_;

        private Object abfInfoWorkerLock_;
        /**
         * Working flag for arch boot floppy refreshes, read and written only under
         * abfInfoWorkerLock_.
         */
        private boolean abfInfoWorking_;
	private Object abfInfoCacheLock_;
	/**
	 * Arch boot floppy cache, with the same null rules as srtInfo_ and guarded by
	 * abfInfoCacheLock_.
	 */
	private ArchBootFloppiesInfo[] abfInfo_;
	private Object abfEventListenersLock_;
	private EventListenerList registeredABFListeners_;
	GetInfoSwingWorker abfInfoWorker_;

	/**
	 * Creates every lock and empty listener list before any method can use them, and passes the
	 * same subject and server name to both PortalImpl and a new BMRResourceAgent.
	 */
	BMRResourcePortalImpl(Subject subject, String serverName)
	{
		super(subject,serverName);

                srtInfoWorkerLock_ = new Object();
                srtInfoWorking_ = false;
                srtInfoCacheLock_ = new Object();
                srtInfo_ = null;
		srtEventListenersLock_ = new Object();
		registeredSRTListeners_ = new EventListenerList();
                srtInfoWorker_ = null;

                srtPackageInfoWorkerLock_ = new Object();
                srtPackageInfoWorking_ =false;
                srtPackageInfo_ = new Hashtable();
                srtPackageInfoWorker_ = null;

                packageInfoWorkerLock_ = new Object();
                packageInfoWorking_ = false;
                packageInfoCacheLock_ = new Object();
                packageInfo_ = null;
		packageEventListenersLock_ = new Object();
		registeredPackageListeners_ = new EventListenerList();
                packageInfoWorker_ = null;

                windowsHotFixInfoWorkerLock_ = new Object();
                windowsHotFixInfoWorking_ = false;
                windowsHotFixInfo_ = null;
		windowsHotFixEventListenersLock_ = new Object();
		registeredWindowsHotFixListeners_ = new EventListenerList();
                windowsHotFixInfoWorker_ = null;

                // Prefix stored in the inherited debugHeader_ field.
                debugHeader_ = "ICACHE.BMRResourcePortalImpl-> ";
                bmrResourceAgent_ = new BMRResourceAgent(subject,serverName);

                abfInfoWorkerLock_ = new Object();
                abfInfoWorking_ = false;
                abfInfoCacheLock_ = new Object();
                abfInfo_ = null;
		abfEventListenersLock_ = new Object();
		registeredABFListeners_ = new EventListenerList();
                abfInfoWorker_ = null;
	}

	// implements BMRResourcePortal
	public void addSRTModelListener(BMRSRTModelListener listener)
	{
		// Listeners are stored under their class key, so the fire methods can pick out this type.
		// EventListenerList.add ignores a null listener and keeps duplicates, so a listener added
		// twice gets every event twice.
		synchronized (srtEventListenersLock_)
		{
			registeredSRTListeners_.add(BMRSRTModelListener.class,listener);
		}
	}

	// implements BMRResourcePortal
	public void removeSRTModelListener(BMRSRTModelListener listener)
	{
		synchronized (srtEventListenersLock_)
		{
			// EventListenerList.remove drops one matching registration, so a listener added twice
			// needs two removes.
			registeredSRTListeners_.remove(BMRSRTModelListener.class,listener);
		}
	}

	// implements BMRResourcePortal
	public void addPackageModelListener(BMRPackageModelListener listener)
	{
		synchronized (packageEventListenersLock_)
		{
			registeredPackageListeners_.add(BMRPackageModelListener.class,listener);
		}
	}

	// implements BMRResourcePortal
	public void removePackageModelListener(BMRPackageModelListener listener)
	{
		synchronized (packageEventListenersLock_)
		{
			registeredPackageListeners_.remove(BMRPackageModelListener.class,listener);
		}
	}

	// implements BMRResourcePortal
	public void addWindowsHotFixModelListener(BMRWindowsHotFixModelListener listener)
	{
		// Adding or removing a hot fix listener locks packageEventListenersLock_, the same monitor
		// used when package listeners change.
		synchronized (packageEventListenersLock_)
		{
			registeredWindowsHotFixListeners_.add(BMRWindowsHotFixModelListener.class,listener);
		}
	}

	// implements BMRResourcePortal
	public void removeWindowsHotFixModelListener(BMRWindowsHotFixModelListener listener)
	{
		synchronized (packageEventListenersLock_)
		{
			registeredWindowsHotFixListeners_.remove(BMRWindowsHotFixModelListener.class,listener);
		}
	}

	// implements BMRResourcePortal
	public void addArchBootFloppiesModelListener(BMRABFModelListener listener)
	{
		synchronized (abfEventListenersLock_)
		{
			registeredABFListeners_.add(BMRABFModelListener.class,listener);
		}
	}

	// implements BMRResourcePortal
	public void removeArchBootFloppiesModelListener(BMRABFModelListener listener)
	{
		synchronized (abfEventListenersLock_)
		{
			registeredABFListeners_.remove(BMRABFModelListener.class,listener);
		}
	}


	/**
	 * Has no body, so a reconnect leaves every cache, flag and worker as it was.
	 */
	public synchronized void reconnect()
        {
        }

	/**
         * SRT-Specific methods...
	 */

	// implements BMRResourcePortal
	public Srt[] getSRTs()
        {
		// Returns the cached array itself, not a copy. Callers get null before the first
		// successful refresh and while any refresh is running.
		synchronized (srtInfoCacheLock_)
		{
			return(srtInfo_);
		}
	}


        /**
         * Adds to SwingWorker a list of PortalExceptionListener that each refresh's finished calls
         * only when the fetch failed. Each refresh supplies construct and finished in an anonymous
         * subclass.
         */
        abstract class GetInfoSwingWorker extends SwingWorker
        {
		/**
		 * Guards only this worker's listener list, separate from the portal's own locks, so
		 * joining callers and finished coordinate on it alone.
		 */
		private Object listenerLock_ = new Object();
		EventListenerList workerListeners_ = new EventListenerList();

		protected void addFailureListener(PortalExceptionListener listener)
		{
			synchronized (listenerLock_)
			{
				workerListeners_.add(PortalExceptionListener.class,listener);
			}
		}

		protected void notifyFailureListeners(PortalExceptionEvent event)
		{
			synchronized (listenerLock_)
			{
				Object[] listeners = workerListeners_.getListenerList();
				// getListenerList stores class and listener in alternating slots. With two
				// listeners the array has 4 entries, so i takes 2 and then 0, and the later-added
				// listener is called first.
				for (int i = listeners.length - 2; i >= 0; i -= 2) 
				{
					if (listeners[i] == PortalExceptionListener.class)
					{
						((PortalExceptionListener) listeners[i+1]).portalException(event);
					}
				}
			}
		}
	}


	// implements BMRResourcePortal
	public void refreshSRTInfo(PortalExceptionListener listener)
	{
            // The cache is cleared when this call starts a new refresh, so getSRTs returns null
            // until that refresh completes.
            synchronized (srtInfoWorkerLock_)
            {
                // A caller who arrives mid-refresh starts no second fetch. Its listener hears only
                // about a failure, because success is announced to the registered model listeners
                // instead.
                if (srtInfoWorking_)
                {
                    srtInfoWorker_.addFailureListener(listener);
                    return;
                }
                else
                {
                    srtInfoWorking_ = true;
                }
            }

            // Cleared after the flag is claimed, outside the worker lock, so only the caller that
            // set the flag clears the cache.
            synchronized (srtInfoCacheLock_)
            {
		srtInfo_ = null;
            }

            // Assigned before start, because construct reads srtInfoWorker_ to register the first
            // caller's listener.
            srtInfoWorker_ = new GetInfoSwingWorker()
            {
                public Object construct()
                {
                    // Registers the listener of the caller that started this refresh; callers who
                    // join later are added from refreshSRTInfo.
                    srtInfoWorker_.addFailureListener(listener);

                    // We check if this is a 7.0 host. If so, we initialize it for BMR 7.0 operations.
                    try
                    {
                        // A PortalException from the version check or from the registration call
                        // ends the refresh with that exception as its result, and the SRT fetch is
                        // not tried.
                        if (HostGenderInfoProvider.isHostVersionCompatible(bmrResourceAgent_.getSubject(), bmrResourceAgent_.getServerName(),"7.0.0"))
                        {
                            // This is a 7.0 master; register it for BMR.
                            // We only care whether the op succeeded, so no need for any return value parsing.
                            ServerPacket packet = bmrResourceAgent_.fetchBMRRegistered();
                            // A nonzero status becomes a PortalException carrying that code and
                            // the packet's messages, which the failure listeners later receive.
                            if (packet.getStatusCode() != 0)
                            {
                                // The init failed. So we have to stop here.
                                return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                            }
                        }
                    }
                    catch (PortalException pex)
                    {
                        return(pex);
                    }

                    // Now that we have initialized the 7.0 master for BMR, we can proceed with the real op.
                    ServerPacket packet = bmrResourceAgent_.getSRTs(true);

		    // On status 0 the packet's objects are cast to Srt[] and become the cache. Returning
		    // that array gives finished a value that is not a PortalException.
		    if (packet.getStatusCode() == 0)
		    {
                    	synchronized (srtInfoCacheLock_)
			{
			    srtInfo_ = (Srt[]) packet.getObjects();
                            return(srtInfo_);
			}
                    }
		    else
		    {
                        return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                    }
                }

                public void finished()
		{
        	    Object value = getValue();

                    // The flag and the field are reset before anyone is notified. A listener that
                    // calls refreshSRTInfo on this thread can then start a new fetch, since Java
                    // monitors are reentrant.
                    synchronized (srtInfoWorkerLock_)
                    {
                        srtInfoWorking_ = false;
			srtInfoWorker_ = null;

                        if (value instanceof PortalException)
                        {
                            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
                            // Both event arrays are the cache field as it stands here, not the
                            // value that construct returned.
                            fireSRTsRefreshed(new BMRSRTModelEvent(this,srtInfo_,srtInfo_));
                        }
                    }
                }
            };

            srtInfoWorker_.start();
	}

	// implements BMRResourcePortal
	public void deleteSRT(final Srt[] srts, final PortalExceptionListener listener)
	{
		// A null or empty selection returns at once, with no server call and no event.
		if ((srts == null) || (srts.length < 1))
		{
			return;
		}

                (new SwingWorker()
                {
                    public Object construct()
                    {
                        // The server deletion runs first; the cache is trimmed only after status
                        // 0.
                        ServerPacket packet = bmrResourceAgent_.deleteSRT(srts);

                        if (packet.getStatusCode() == 0)
                        {
                            synchronized (srtInfoCacheLock_)
                            {
                                Vector sVector = new Vector();

                                // If no cache is loaded, construct returns null. Finished treats
                                // null as success and fires srtDeleted with a null current list.
                                if (srtInfo_ == null) return(null);
                                for (int i = 0; i < srtInfo_.length; i++)
                                {
                                    Srt srt = srtInfo_[i];

                                    boolean ignore = false;
                                    // Entries match by name against every selected SRT. For
                                    // example, cache A, B, C with B selected leaves a new array A,
                                    // C of length 2.
                                    for (int j = 0; j < srts.length; j++)
                                    {
                                        if (srt.getName().equals(srts[j].getName()))
                                        {
                                            ignore = true;
                                        }
                                    }
                                    if (!ignore) sVector.add(srt);
                                }

                                // A new array replaces the field, so an array a caller got earlier
                                // from getSRTs keeps its old contents.
                                srtInfo_ = new Srt[sVector.size()];
                                sVector.copyInto(srtInfo_);
			    }

                            return(srtInfo_);
                        }
                        else
                        {
                            return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                        }
		    }

		    public void finished()
		    {
                        Object value = getValue();

                        // A delete failure goes only to the listener passed in. Success goes to
                        // every registered SRT listener, with the selection and the trimmed cache.
                        if (value instanceof PortalException)
                        {
                            listener.portalException(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
                            fireSRTsDeleted(new BMRSRTModelEvent(this,srts,srtInfo_));
                        }
                    }
                }).start();
	}

	// implements BMRResourcePortal
	public void copySRT(final Srt sourceSRT, final String destinationSRTName, final String fileServerName, final String destinationPath, final PortalExceptionListener listener)
	{
		// Any null argument returns at once, with no server call and no event.
		if ((sourceSRT == null) || (destinationSRTName == null) || (destinationPath == null) || (fileServerName == null))
		{
			return;
		}

                (new SwingWorker()
                {
                    public Object construct()
                    {
                        ServerPacket packet = bmrResourceAgent_.copySRT(sourceSRT, destinationSRTName, fileServerName, destinationPath);

                        if (packet.getStatusCode() == 0)
                        {
				// Get the Srt Object for the new SRT.
				packet = bmrResourceAgent_.getSRTDetails(destinationSRTName);
                            // If the details fetch fails, the result is its PortalException even
                            // though the copy succeeded, and the cache stays unchanged.
                            synchronized (srtInfoCacheLock_)
                            {
        			if (packet.getStatusCode() == 0)
				{
					// The first Srt returned by the details call becomes the new entry.
					Srt newSRT = ((Srt[]) packet.getObjects())[0];

		                        Vector sVector = new Vector();

                		        // A null cache counts as empty, so the copy becomes a one-element
                		        // cache. Otherwise the new SRT is appended after the existing
                		        // entries, so 3 cached SRTs give a new array of 4. No existing
                		        // entry is checked for the same name.
                		        for (int i = 0; srtInfo_ != null && i < srtInfo_.length; i++)
					{
						sVector.add(srtInfo_[i]);
					}

					sVector.add(newSRT);

       		                 	srtInfo_ = new Srt[sVector.size()];
               		        	sVector.copyInto(srtInfo_);
	                	}
				else
				{
	                            return(new PortalException(packet.getStatusCode(),packet.getMessages()));
				}
                            }

                            return(srtInfo_);
                        }
                        else
                        {
                            return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                        }
		    }

		    public void finished()
		    {
                        Object value = getValue();

                        if (value instanceof PortalException)
                        {
                            listener.portalException(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
				// Create the Object array of newly added Srt.
				Srt[] copiedSRTs = new Srt[1];
				// Finds the copy in the current cache by its destination name, and the first match
				// wins. copiedSRTs has one slot, which stays null if no entry matches.
				for (int i = 0 ; i < srtInfo_ .length; i++)
				{
					if (srtInfo_[i].getName().equals(destinationSRTName))
					{
						copiedSRTs[0] = srtInfo_[i];
						break;
					}
				}
                            fireSRTCopied(new BMRSRTModelEvent(this,copiedSRTs,srtInfo_));
                        }
                    }
                }).start();
	}


        // implements BMRResourcePortal
        public EmbeddedSrtPackage[] getSrtPackageInfo(long srtid)
        {
                // Boxes the id into a Long key. It returns null both for an id never fetched and
                // for one whose fetch is running, because the refresh removes the old entry first.
                if (srtPackageInfo_.containsKey(new Long(srtid)))
                {
                        return((EmbeddedSrtPackage[]) (srtPackageInfo_.get(new Long(srtid))));
                }
                else
                {
                        return(null);
                }
        }


       // implements BMRResourcePortal
       public void refreshSrtPackageInfo(long srtid, PortalExceptionListener listener)
       {
		// id is used for the agent call and the event. srtId is the table key and marks which
		// fetch is running.
		final long id = srtid;
	      
		final Long srtId = new Long (srtid);

		synchronized (srtPackageInfoWorkerLock_)
		{
			// A call for the id being fetched attaches its listener to that run. A call for a
			// different id starts a fetch of its own, which becomes the tracked run.
			if (srtPackageInfoWorking_ && srtId.equals(srtPackageInfoWorkerId_))
			{
				srtPackageInfoWorker_.addFailureListener(listener);
				return;
			}
			else
			{
				srtPackageInfoWorking_ = true;
				srtPackageInfoWorkerId_ = srtId;
		       	}
		}

		// The stale entry is dropped when a fetch for this id starts, so getSrtPackageInfo returns
		// null for this id until the fetch completes.
		if (srtPackageInfo_.containsKey(srtId))
		{
			srtPackageInfo_.remove(srtId);
		}

		// This assignment makes the new worker the tracked run even while a fetch for another id
		// is still working. That older worker keeps its own listeners and still fires its own
		// event.
		srtPackageInfoWorker_ = new GetInfoSwingWorker()
		{
			public Object construct()
		   	{
				// Calls this worker's own method rather than going through the field, so the first
				// listener joins this run even after a fetch for another id takes over the field.
				addFailureListener(listener);
				ServerPacket packet = bmrResourceAgent_.getSrtPackageInfo(id);

		                if (packet.getStatusCode() == 0)
				{
					// Stores the array under the Long key and returns what was stored; a later
					// fetch for the same id overwrites it.
					srtPackageInfo_.put(srtId,(EmbeddedSrtPackage[])packet.getObjects());

		                        return(srtPackageInfo_.get(srtId));	
		                }
				else
				{
		                        return(new PortalException(packet.getStatusCode(),packet.getMessages()));
		                }
		           }

		            public void finished()
		            {
			            Object value = getValue();

		                    synchronized (srtPackageInfoWorkerLock_)
		                    {
					// A later fetch for another id may have become the tracked run.
					if (srtPackageInfoWorker_ == this)
					{
			                srtPackageInfoWorking_ = false;
					srtPackageInfoWorker_ = null;
					}
		                       
					// The outcome is reported whether or not this worker is still the tracked one.
					// Success fires srtPackageInfoRetrieved to the SRT model listeners, with the
					// id and the array read back from the table.
					if (value instanceof PortalException)
		                        {
		                            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException) value));
		                        }
		                        else
		                        {
					    fireSrtPackageInfoRefreshed(new BMRSrtPackageModelEvent(this,id,(EmbeddedSrtPackage[]) (srtPackageInfo_.get(new Long(id)))));
		                        }
		                    }
		                }
            };

            srtPackageInfoWorker_.start();

	}
	
	/**
	 * Calls listeners while holding the listener lock. A listener on this thread can add or remove
	 * SRT listeners through reentry, and other threads wait until the loop ends.
	 */
	private void fireSRTsRefreshed(BMRSRTModelEvent event)
	{
		synchronized (srtEventListenersLock_)
		{
			Object[] listeners = registeredSRTListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRSRTModelListener.class)
				{
					((BMRSRTModelListener) listeners[i+1]).srtRefreshed(event);
				}
			}
		}
	}

	/**
	 * Same reverse walk as fireSRTsRefreshed, but calls srtDeleted. The event carries the deleted
	 * selection and the remaining cache.
	 */
	private void fireSRTsDeleted(BMRSRTModelEvent event)
	{
		synchronized (srtEventListenersLock_)
		{
			Object[] listeners = registeredSRTListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRSRTModelListener.class)
				{
					((BMRSRTModelListener) listeners[i+1]).srtDeleted(event);
				}
			}
		}
	}

	/**
	 * Same reverse walk, calling srtCopied with a one-element array holding the copy, plus the
	 * grown cache.
	 */
	private void fireSRTCopied(BMRSRTModelEvent event)
	{
		synchronized (srtEventListenersLock_)
		{
			Object[] listeners = registeredSRTListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRSRTModelListener.class)
				{
					((BMRSRTModelListener) listeners[i+1]).srtCopied(event);
				}
			}
		}
	}

	/**
	 * Fires srtPackageInfoRetrieved to the
	 * registered SRT model listeners.
	 */	 
	private void  fireSrtPackageInfoRefreshed(BMRSrtPackageModelEvent event)
	{
		// Uses the SRT listener list and its lock, because package detail for an SRT is delivered
		// through BMRSRTModelListener.
		synchronized (srtEventListenersLock_)
		{
			Object[] listeners = registeredSRTListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRSRTModelListener.class)
				{
					((BMRSRTModelListener) listeners[i+1]).srtPackageInfoRetrieved(event);
				}
			}
		}
	}

	/**
	 * Package-Specific methods...
	 */

	// implements BMRResourcePortal
	public vrts.nbu.admin.bmr.db.Package[] getPackages()
        {
		// Returns the cached array itself; it is null before the first successful package refresh
		// and while any refresh is running.
		synchronized (packageInfoCacheLock_)
		{
			return(packageInfo_);
		}
	}


	// implements BMRResourcePortal
	public void refreshPackageInfo(PortalExceptionListener listener)
	{
            // As with SRTs, the cache reads as null from the start of a refresh until it completes,
            // and a caller who joins a running refresh hears only about a failure.
            synchronized (packageInfoWorkerLock_)
            {
                if (packageInfoWorking_)
                {
                    packageInfoWorker_.addFailureListener(listener);
                    return;
                }
                else
                {
                    packageInfoWorking_ = true;
                }
            }

            // Cleared only by the caller that claimed the flag, just as in refreshSRTInfo.
            synchronized (packageInfoCacheLock_)
            {
		packageInfo_ = null;
            }

            // Assigned before start, because construct reads packageInfoWorker_ to register the
            // first caller's listener.
            packageInfoWorker_ = new GetInfoSwingWorker()
            {
                public Object construct()
                {
                    packageInfoWorker_.addFailureListener(listener);

                    // We check if this is a 7.0 host. If so, we initialize it for BMR 7.0 operations.
                    try
                    {
                        // Same registration step as the SRT refresh. A PortalException or a
                        // nonzero status here skips the package fetch.
                        if (HostGenderInfoProvider.isHostVersionCompatible(bmrResourceAgent_.getSubject(), bmrResourceAgent_.getServerName(),"7.0.0"))
                        {
                            // This is a 7.0 master; register it for BMR.
                            // We only care whether the op succeeded, so no need for any return value parsing.
                            ServerPacket packet = bmrResourceAgent_.fetchBMRRegistered();
                            if (packet.getStatusCode() != 0)
                            {
                                // The init failed. So we have to stop here.
                                return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                            }
                        }
                    }
                    catch (PortalException pex)
                    {
                        return(pex);
                    }

                    // Now that we have initialized the 7.0 master for BMR, we can proceed with the real op.
                    ServerPacket packet = bmrResourceAgent_.getPackages(true);

		    // On status 0 the objects are cast to the package array and become the cache.
		    if (packet.getStatusCode() == 0)
		    {
                    	synchronized (packageInfoCacheLock_)
			{
			    packageInfo_ = (vrts.nbu.admin.bmr.db.Package[]) packet.getObjects();
                            return(packageInfo_);
			}
                    }
		    else
		    {
                        return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                    }
                }

                public void finished()
		{
        	    Object value = getValue();

                    // Resets the flag and the worker before notifying, so a listener on this
                    // thread can start the next refresh.
                    synchronized (packageInfoWorkerLock_)
                    {
                        packageInfoWorking_ = false;
			packageInfoWorker_ = null;

                        if (value instanceof PortalException)
                        {
                            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
                            // Both event arrays are the package cache as it stands after this
                            // refresh.
                            firePackagesRefreshed(new BMRPackageModelEvent(this,packageInfo_,packageInfo_));
                        }
                    }
                }
            };

            packageInfoWorker_.start();
	}

	// implements BMRResourcePortal
	public void deletePackage(final vrts.nbu.admin.bmr.db.Package[] packages, final PortalExceptionListener listener)
	{
		// A null or empty selection returns at once, with no server call and no event.
		if ((packages == null) || (packages.length < 1))
		{
			return;
		}

                (new SwingWorker()
                {
                    public Object construct()
                    {
                        ServerPacket packet = bmrResourceAgent_.deletePackages(packages);

                        if (packet.getStatusCode() == 0)
                        {
                            synchronized (packageInfoCacheLock_)
                            {
                                Vector sVector = new Vector();

                                // With no cache loaded, construct returns null, and finished still
                                // fires packagesDeleted with a null current list.
                                if (packageInfo_ == null) return(null);
                                for (int i = 0; i < packageInfo_.length; i++)
                                {
                                    vrts.nbu.admin.bmr.db.Package p = packageInfo_[i];

                                    boolean ignore = false;
                                    // Matches by name against every selected package. For example,
                                    // cache P, Q, R with R selected leaves P, Q.
                                    for (int j = 0; j < packages.length; j++)
                                    {
                                        if (p.getName().equals(packages[j].getName()))
                                        {
                                            ignore = true;
                                        }
                                    }
                                    if (!ignore) sVector.add(p);
                                }

                                // A new array replaces the field, so arrays already handed out by
                                // getPackages keep their old entries.
                                packageInfo_ = new vrts.nbu.admin.bmr.db.Package[sVector.size()];
                                sVector.copyInto(packageInfo_);
			    }

                            return(packageInfo_);
                        }
                        else
                        {
                            return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                        }
		    }

		    public void finished()
		    {
                        Object value = getValue();

                        // A failure goes only to the listener passed in; success goes to every
                        // registered package listener.
                        if (value instanceof PortalException)
                        {
                            listener.portalException(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
                            firePackagesDeleted(new BMRPackageModelEvent(this,packages,packageInfo_));
                        }
                    }
                }).start();
	}
	
	/**
	 * Reverse walk over the class and listener pairs, calling packagesRefreshed on each package
	 * listener while the lock is held.
	 */
	private void firePackagesRefreshed(BMRPackageModelEvent event)
	{
		synchronized (packageEventListenersLock_)
		{
			Object[] listeners = registeredPackageListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRPackageModelListener.class)
				{
					((BMRPackageModelListener) listeners[i+1]).packagesRefreshed(event);
				}
			}
		}
	}

	/**
	 * Same walk, calling packagesDeleted with the deleted selection and the remaining cache.
	 */
	private void firePackagesDeleted(BMRPackageModelEvent event)
	{
		synchronized (packageEventListenersLock_)
		{
			Object[] listeners = registeredPackageListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRPackageModelListener.class)
				{
					((BMRPackageModelListener) listeners[i+1]).packagesDeleted(event);
				}
			}
		}
	}

	/**
	 * WindowsHotFix-Specific methods...
	 */

	// implements BMRResourcePortal
	public void refreshWindowsHotFixInfo(PortalExceptionListener listener)
	{
            // Unlike the other list refreshes, this one does not clear the cache at the start and
            // has no registration step before the fetch. This class has no getter for it, so the
            // array reaches callers only through the event.
            synchronized (windowsHotFixInfoWorkerLock_)
            {
                if (windowsHotFixInfoWorking_)
                {
                    windowsHotFixInfoWorker_.addFailureListener(listener);
                    return;
                }
                else
                {
                    windowsHotFixInfoWorking_ = true;
                }
            }

            windowsHotFixInfoWorker_ = new GetInfoSwingWorker()
            {
                public Object construct()
                {
                    // Registers the first caller's failure listener through the field assigned
                    // just before start.
                    windowsHotFixInfoWorker_.addFailureListener(listener);
                    ServerPacket packet = bmrResourceAgent_.getWindowsHotFixes();

		    if (packet.getStatusCode() == 0)
		    {
                    	// The cache is written under the worker lock, because the hot fix array
                    	// has no separate cache lock.
                    	synchronized (windowsHotFixInfoWorkerLock_)
			{
			    windowsHotFixInfo_ = (WindowsHotFix[]) packet.getObjects();
                            return(windowsHotFixInfo_);
			}
                    }
		    else
		    {
                        return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                    }
                }

                public void finished()
		{
        	    Object value = getValue();

                    synchronized (windowsHotFixInfoWorkerLock_)
                    {
                        // Resets the flag and the worker before notifying, so a listener on this
                        // thread can start another refresh.
                        windowsHotFixInfoWorking_ = false;
			windowsHotFixInfoWorker_ = null;

                        if (value instanceof PortalException)
                        {
                            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
                            // The event carries only the hot fix array as it stands after this
                            // refresh.
                            fireWindowsHotFixesRefreshed(new BMRWindowsHotFixModelEvent(this,windowsHotFixInfo_));
                        }
                    }
                }
            };

            windowsHotFixInfoWorker_.start();
	}

	/**
	 * Reverse walk over the pairs, calling windowsHotFixesRefreshed on each hot fix listener while
	 * holding windowsHotFixEventListenersLock_.
	 */
	private void fireWindowsHotFixesRefreshed(BMRWindowsHotFixModelEvent event)
	{
		synchronized (windowsHotFixEventListenersLock_)
		{
			Object[] listeners = registeredWindowsHotFixListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRWindowsHotFixModelListener.class)
				{
					((BMRWindowsHotFixModelListener) listeners[i+1]).windowsHotFixesRefreshed(event);
				}
			}
		}
	}
	
	/**
	 * ArchBootFloppy-Specific methods...
	 */

	// implements BMRResourcePortal
	public ArchBootFloppiesInfo[] getArchBootFloppies()
        {
		// Returns the cached array itself; it is null before the first successful refresh and
		// while any refresh is running.
		synchronized (abfInfoCacheLock_)
		{
			return(abfInfo_);
		}
	}


	// implements BMRResourcePortal
	public void refreshABFInfo(PortalExceptionListener listener)
	{
            // As with SRTs, the cache reads as null from the start of a refresh until it ends, and
            // a caller who joins a running refresh gets failures only.
            synchronized (abfInfoWorkerLock_)
            {
                if (abfInfoWorking_)
                {
                    abfInfoWorker_.addFailureListener(listener);
                    return;
                }
                else
                {
                    abfInfoWorking_ = true;
                }
            }

            // Cleared only by the caller that claimed the flag, just as in refreshSRTInfo.
            synchronized (abfInfoCacheLock_)
            {
		abfInfo_ = null;
            }

            abfInfoWorker_ = new GetInfoSwingWorker()
            {
                public Object construct()
                {
                    // Registers the first caller's failure listener through the field assigned
                    // just before start.
                    abfInfoWorker_.addFailureListener(listener);

                    // We check if this is a 7.0 host. If so, we initialize it for BMR 7.0 operations.
                    try
                    {
                        // Same registration step as the SRT refresh. A PortalException or a
                        // nonzero status here skips the floppy fetch.
                        if (HostGenderInfoProvider.isHostVersionCompatible(bmrResourceAgent_.getSubject(), bmrResourceAgent_.getServerName(),"7.0.0"))
                        {
                            // This is a 7.0 master; register it for BMR.
                            // We only care whether the op succeeded, so no need for any return value parsing.
                            ServerPacket packet = bmrResourceAgent_.fetchBMRRegistered();
                            if (packet.getStatusCode() != 0)
                            {
                                // The init failed. So we have to stop here.
                                return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                            }
                        }
                    }
                    catch (PortalException pex)
                    {
                        return(pex);
                    }

                    // Now that we have initialized the 7.0 master for BMR, we can proceed with the real op.
                    ServerPacket packet = bmrResourceAgent_.getArchBootFloppies();

		    // On status 0 the objects are cast to ArchBootFloppiesInfo[] and become the cache.
		    if (packet.getStatusCode() == 0)
		    {
                    	synchronized (abfInfoCacheLock_)
			{
			    abfInfo_ = (ArchBootFloppiesInfo[]) packet.getObjects();
                            return(abfInfo_);
			}
                    }
		    else
		    {
                        return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                    }
                }

                public void finished()
		{
        	    Object value = getValue();

                    synchronized (abfInfoWorkerLock_)
                    {
                        // Resets the flag and the worker before notifying, so a listener on this
                        // thread can start the next refresh.
                        abfInfoWorking_ = false;
			abfInfoWorker_ = null;

                        if (value instanceof PortalException)
                        {
                            notifyFailureListeners(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
                            fireABFRefreshed(new BMRABFModelEvent(this,abfInfo_,abfInfo_));
                        }
                    }
                }
            };

            abfInfoWorker_.start();
	}

	// implements BMRResourcePortal
	public void deleteABF(final ArchBootFloppiesInfo[] abfs, final PortalExceptionListener listener)
	{
		// A null or empty selection returns at once, with no server call and no event.
		if ((abfs == null) || (abfs.length < 1))
		{
			return;
		}

                (new SwingWorker()
                {
                    public Object construct()
                    {
                        ServerPacket packet = bmrResourceAgent_.deleteArchBootFloppies(abfs);

                        if (packet.getStatusCode() == 0)
                        {
                            synchronized (abfInfoCacheLock_)
                            {
                                Vector sVector = new Vector();

                                // With no cache loaded, construct returns null, and finished still
                                // fires archBootFloppiesDeleted with a null current list.
                                if (abfInfo_ == null) return(null);
                                for (int i = 0; i < abfInfo_.length; i++)
                                {
                                    ArchBootFloppiesInfo abfInfoObj = abfInfo_[i];

                                    boolean ignore = false;
                                    for (int j = 0; j < abfs.length; j++)
                                    {
                                        // Entries match when the getId values of their custom
                                        // floppy file objects compare equal with ==, not by name.
                                        // For example, cached ids 4, 9, 12 with 9 selected leave 4
                                        // and 12.
                                        if (abfInfoObj.getCustomFloppyFileObject().getId() == abfs[j].getCustomFloppyFileObject().getId())
                                        {
                                            ignore = true;
                                        }
                                    }
                                    if (!ignore) sVector.add(abfInfoObj);
                                }

                                // A new array replaces the field, so arrays already returned by
                                // getArchBootFloppies keep their old entries.
                                abfInfo_ = new ArchBootFloppiesInfo[sVector.size()];
                                sVector.copyInto(abfInfo_);
			    }

                            return(abfInfo_);
                        }
                        else
                        {
                            return(new PortalException(packet.getStatusCode(),packet.getMessages()));
                        }
		    }

		    public void finished()
		    {
                        Object value = getValue();

                        // A failure goes only to the listener passed in; success goes to every
                        // registered arch boot floppy listener with the selection and the trimmed
                        // cache.
                        if (value instanceof PortalException)
                        {
                            listener.portalException(new PortalExceptionEvent(this,(PortalException) value));
                        }
                        else
                        {
                            fireABFDeleted(new BMRABFModelEvent(this,abfs,abfInfo_));
                        }
                    }
                }).start();
	}
	
	/**
	 * Reverse walk over the pairs, calling archBootFloppiesRefreshed on each arch boot floppy
	 * listener while the lock is held.
	 */
	private void fireABFRefreshed(BMRABFModelEvent event)
	{
		synchronized (abfEventListenersLock_)
		{
			Object[] listeners = registeredABFListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRABFModelListener.class)
				{
					((BMRABFModelListener) listeners[i+1]).archBootFloppiesRefreshed(event);
				}
			}
		}
	}

	/**
	 * Same walk, calling archBootFloppiesDeleted with the deleted selection and the remaining
	 * cache.
	 */
	private void fireABFDeleted(BMRABFModelEvent event)
	{
		synchronized (abfEventListenersLock_)
		{
			Object[] listeners = registeredABFListeners_.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) 
			{
				if (listeners[i] == BMRABFModelListener.class)
				{
					((BMRABFModelListener) listeners[i+1]).archBootFloppiesDeleted(event);
				}
			}
		}
	}

}
