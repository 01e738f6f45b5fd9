/*
 * Lets a client manage the users of one server through a UserPortal built from the same Subject
 * and server, and keeps a shared cache of the user list that create, delete and refresh update.
 * Most operations start a SwingWorker whose construct step calls the portal and returns either a
 * result or the caught PortalException. Its finished step reads that value back through getValue
 * and then either tells the caller's PortalExceptionListener or fires an event to registered
 * UserModelListener or UserIdentityListener objects. The cache, the running refresh worker and the
 * listener list each have their own lock object. A refresh clears the cache first, so getUserInfo
 * returns null until the fetch succeeds, and concurrent refresh requests share one worker.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.server.ServerException;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.accessmgmt.UserPortal;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.intf.IUserPortal;

/****************************************************************************
 * Delegate for user management. Calls for querying, creating, validating
 * and deleting users go through this class to a UserPortal, while the
 * list of known users is cached here and listeners are notified of
 * changes asynchronously.
 * 
 ****************************************************************************/
public final class UserDelegate 
extends PortalImpl
implements VMConstants, 
    IUserDelegate, 
    AppsPermissionConstants
{
    /**
     * Target of every pass-through call; created once in the constructor from the same Subject and
     * server given to the superclass.
     */
    private IUserPortal userPortal = null;
    
    /**
     * Guards userInfoWorking_ and userInfoWorker_ together, so checking for a running refresh and
     * claiming a new one happen as one step.
     */
    private Object userInfoWorkerLock_ = new Object();
    /**
     * True from the moment a refresh is claimed until its finished step runs; while true, further
     * refresh callers join the running worker instead of starting another.
     */
    private boolean userInfoWorking_ = false;
    /**
     * Guards every read and replacement of userInfo_. The array is always replaced by a new one
     * rather than edited in place, so a reference already handed out does not change under its
     * holder.
     */
    private Object userInfoCacheLock_ = new Object();
    /**
     * Cached user list; null before the first successful refresh, and from the start of each
     * refresh until it succeeds.
     */
    private UserInfo[] userInfo_ = null;
    
    /**
     * Held for every add, remove and dispatch on registeredListeners_.
     */
    private Object eventListenersLock_ = new Object();
    /**
     * One list holds both model and identity listeners, each entry keyed by its listener class.
     */
    private EventListenerList registeredListeners_ = new EventListenerList();
    
    /**
     * The refresh worker in flight, or null when none is running.
     */
    private GetInfoSwingWorker userInfoWorker_ = null;
    
    /*
     * Sets the debug header to UserDelegate.
     * Creates a UserPortal object for use in pass-through calls.
     * @param subject Subject for invoking portal methods
     * @param server server to connect to
     */ 
    public UserDelegate(Subject subject, String server) {
        super(subject, server);
        
        debugHeader_ = "ICACHE.UserDelegate-> ";
        
        userPortal = new UserPortal(subject, server);
    }
    
    public void addUserModelListener(UserModelListener listener) {
        synchronized (eventListenersLock_) {
            // Model listeners receive userAdded, userDeleted, userValidated and userRefreshed
            // events.
            registeredListeners_.add(UserModelListener.class,listener);
        }
    }

    public void removeUserModelListener(UserModelListener listener) {
        synchronized (eventListenersLock_) {
            registeredListeners_.remove(UserModelListener.class,listener);
        }
    }
    
    public void addUserIdentityListener(UserIdentityListener listener) {
        synchronized (eventListenersLock_) {
            // Identity listeners are told only of whoAmI results.
            registeredListeners_.add(UserIdentityListener.class,listener);
        }
    }

    public void removeUserIdentityListener(UserIdentityListener listener) {
        synchronized (eventListenersLock_) {
            registeredListeners_.remove(UserIdentityListener.class,listener);
        }
    }
    
    public synchronized void reconnect() {
        
    }
    
    /**
     * Retrieves cached UserInfo[]
     */
    public UserInfo[] getUserInfo() {
        UserInfo[] returnVal = null;
        // Hands back the current array reference, which is null before the first refresh and
        // during any refresh, since fetchUserInfo(listener) clears it before starting.
        synchronized (userInfoCacheLock_) {
            returnVal = userInfo_;
        }
        
        return returnVal;
    }
    
    /**
     * Retrieves data on all known UserInfo
     *
     * @exception PortalException Any problem that occurs querying using
     * current passthru
     */
    public UserInfo[] fetchUserInfo() 
    throws PortalException 
    {
	// Blocking query that neither reads nor updates the cache and fires no event; it passes false,
	// while the asynchronous refresh passes true.
	UserInfo[] info = userPortal.fetchUserInfo(false);

        return info;
    }

    public void fetchUserInfo(PortalExceptionListener listener) {
	// Set cached UserInfo to null
        synchronized (userInfoCacheLock_) {
            // Cleared before the fetch starts so no caller reads the old list while a new one is
            // on its way; it stays null if the fetch fails.
            userInfo_ = null;
        }

	// If there is a fetch already running,
	//    then add this listener to the callback
	//    list of the running fetch, and return
	//

        synchronized (userInfoWorkerLock_) {
            // A caller arriving during a running refresh only adds its listener and returns; that
            // listener then hears only of this refresh's failure, since success is reported to all
            // model listeners instead.
            if ( userInfoWorking_ ) {
                userInfoWorker_.addFailureListener(listener);
                return;
            }
            // Claimed under the lock, so of two concurrent callers only one creates and starts a
            // worker.
            userInfoWorking_ = true;

	// If we didn't return out of the lock above, we need
	// to actually start a new fetching operation.
	//

        userInfoWorker_ = new GetInfoSwingWorker() {
            public Object construct() {
                // The starting caller's listener joins the same per-worker failure list that later
                // joining callers are added to.
                userInfoWorker_.addFailureListener(listener);
                try {
                    UserInfo[] reply = userPortal.fetchUserInfo(true);
                    synchronized (userInfoCacheLock_) {
                        // The cache is replaced only on success; on failure it keeps the null set
                        // at the start of the refresh.
                        userInfo_ = reply;
                    }
                } catch (PortalException e) {
                    return e;
                }
                return userInfo_;
            }
            public void finished() {
                Object value = getValue();

                synchronized (userInfoWorkerLock_) {
                    // Flags are reset before notifying, so a listener that starts a new refresh
                    // from its callback gets a new worker instead of joining this finished one.
                    userInfoWorking_ = false;
                    userInfoWorker_ = null;
                    // Failure reaches only the failure listeners gathered by this worker; success
                    // goes to every registered model listener, with the cache passed as both
                    // arrays of the event.
                    if ( value instanceof PortalException ) {
                        notifyFailureListeners(new PortalExceptionEvent(this,(PortalException)value));
                    } else {
                        fireUserRefreshed(new UserModelEvent(this,
                                    userInfo_,
                                    userInfo_));
                    }
                }
            } // end finished
        };
        }

        // Started after leaving the worker lock, once the field holds the new worker.
        userInfoWorker_.start();
    }

    public void deleteUser(final UserInfo[] users, 
        final PortalExceptionListener listener)
    {
        // Null or empty input starts no worker and tells no listener.
        if (users == null || users.length < 1)
            return;
            
        SwingWorker deleteService = new SwingWorker() {
            public Object construct() {
                try {
                    // A false result leaves the cache as it is and yields null, for which
                    // finished() tells no listener.
                    if (!userPortal.delete(users))
                            return null;
                    synchronized(userInfoCacheLock_) {
                        // The cache becomes a new array sized to and filled from the Vector that
                        // BaseInfo.diffArray returns for the deleted users and the current cache.
                        Vector diffInfo = BaseInfo.diffArray(users,userInfo_);
                        userInfo_ = new UserInfo[diffInfo.size()];
                        diffInfo.copyInto(userInfo_);
                    }

                } catch (PortalException e) {
                    return e;
                }
                return userInfo_;
            }
            public void finished() {
                Object value = getValue();
                // The caller's listener hears only of failure; success fires userDeleted with the
                // deleted users and the rebuilt cache.
                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, 
                                            (PortalException)value));
                } else if (value != null) {
                    UserModelEvent ue = new UserModelEvent(this, 
                                            users,
                                            userInfo_);
                    fireUserDeleted(ue);
                }
            }
        };
        
        deleteService.start();
    }

    public void createUser(final String username, 
                           final String opsys,
                           final String domain,
                           final String domainType, 
                           final PortalExceptionListener listener)
    {
        SwingWorker createService = new SwingWorker() {
            public Object construct() {
                try {
                    if (!userPortal.create(username,
                                           opsys,
                                           domain,
                                           domainType))
                            return null;
                    // The cache is extended only when it is loaded; while it is empty, the user
                    // arrives with the next successful fetch. The copy is one longer, e.g. 3
                    // cached users become 4, with the new user at index 3.
                    UserInfo newUser = new UserInfo(username, opsys, domain, domainType);
                    synchronized(userInfoCacheLock_) {
                        if (userInfo_ != null) {
                            UserInfo[] tmpuserInfo_ = 
                                new UserInfo[userInfo_.length + 1];
                            for (int i=0; i<userInfo_.length; i++) 
                                tmpuserInfo_[i] = userInfo_[i];
                            tmpuserInfo_[userInfo_.length] = newUser;
                            userInfo_ = tmpuserInfo_;
                        }
                    }
                    // The result is the added user alone as a one-element array, while the event
                    // also carries the whole cache, which is null if none was loaded.
                    UserInfo[] returnVal = new UserInfo[1];
                    returnVal[0] = newUser;
                    return returnVal;

                } catch (PortalException e) {
                    return e;
                }
            }
            public void finished() {
                Object value = getValue();
                // Failure goes to the caller's listener; otherwise every model listener gets
                // userAdded.
                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                                    (PortalException)value));
                } else {
                    UserModelEvent ue = new UserModelEvent(this,
                                            (UserInfo[])value,
                                            userInfo_);
                    fireUserAdded(ue);
                }
            }
        };
        createService.start();
    }

    public void validateUser(final String username, 
                                final String opsys,
                                final String domain,
                                final String domainType, 
                                final PortalExceptionListener listener)
    {
        SwingWorker validateService = new SwingWorker() {
            public Object construct() {
                try {
                    // Validation leaves the cache untouched; a passing check yields a UserInfo
                    // built from the same four strings.
                    if (!userPortal.validateUser(username,
                                             opsys,
                                             domain,
                                             domainType))
                            return null;
                    return new UserInfo(username, opsys, domain, domainType);
                } catch (PortalException e) {
                    return e;
                }
            }
            public void finished() {
                Object value = getValue();
                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                                    (PortalException)value));
                } else {
                    // The validated user is wrapped in a one-element array to fit the event's
                    // array form, and the event carries the current cache alongside.
                    UserInfo[] valUser = new UserInfo[1];
                    valUser[0] = (UserInfo)value;
                    UserModelEvent ue = new UserModelEvent(this,
                                            valUser,
                                            userInfo_);
                    fireUserValidated(ue);
                }
            }
        };
        validateService.start();
    }
    
    public void whoAmI(final PortalExceptionListener listener) {
        SwingWorker whoService = new SwingWorker() {
            public Object construct() {
                try {
                    // The portal's WhoAmIInfo is passed through as is.
                    return userPortal.whoAmI();
                } catch (PortalException e) {
                    return e;
                }
            }
            public void finished() {
                Object value = getValue();
                // Only failures reach the caller's listener; a result goes to the registered
                // identity listeners, not to it.
                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                                        (PortalException)value));
                }
                else 
                    fireWhoAmI((WhoAmIInfo)value);
            }
        };
        whoService.start();
    }
    
    public String getLoginUsersDomainType(int domainTypeConstant) {
        String domainType = null;
        // Maps the code to a domain-type name, e.g. 5 gives "ldap"; any value outside 0 to 7, such
        // as 8 or -1, falls to the default and gives "unknown", the same as 0.
        switch(domainTypeConstant) {
            case 0:
                domainType = "unknown";
                break;
            case 1:
                domainType = "windows";
                break;
            case 2:
                domainType = "nisplus";
                break;
            case 3:
                domainType = "vx";
                break;
            case 4:
                domainType = "unixpwd";
                break;
            case 5:
                domainType = "ldap";
                break;
            case 6:
                domainType = "nis";
                break;
            case 7:
                domainType = "localhost";
                break;
            default:
                domainType = "unknown";
        }
        return domainType;
    }
    
    private void fireUserAdded(UserModelEvent e) {
        synchronized (eventListenersLock_) {
            // Dispatch runs while holding eventListenersLock_, so a listener added or removed from
            // another thread waits until every listener has been told.
            Object[] listeners = registeredListeners_.getListenerList();
            // EventListenerList keeps class and listener in alternating slots, so stepping back by
            // two from the end visits each pair, the last registered first, and the class check
            // skips identity listeners.
            for (int i=listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==UserModelListener.class) {
                    ((UserModelListener) listeners[i+1]).userAdded(e);
                }
            }
        }
    }
    
    private void fireUserDeleted(UserModelEvent e) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredListeners_.getListenerList();
            // Same backward walk over class and listener pairs as in fireUserAdded.
            for (int i=listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==UserModelListener.class) {
                    ((UserModelListener) listeners[i+1]).userDeleted(e);
                }
            }
        }
    }

    private void fireUserValidated(UserModelEvent e) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredListeners_.getListenerList();
            // Same backward walk, telling model listeners of a validation.
            for (int i=listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==UserModelListener.class) {
                    ((UserModelListener) listeners[i+1]).userValidated(e);
                }
            }
        }
    }

    private void fireUserRefreshed(UserModelEvent e) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredListeners_.getListenerList();
            // Same backward walk, telling model listeners that a refresh completed.
            for (int i=listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==UserModelListener.class) {
                    ((UserModelListener) listeners[i+1]).userRefreshed(e);
                }
            }
        }
    }

    private void fireWhoAmI(WhoAmIInfo info) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredListeners_.getListenerList();
            for (int i=listeners.length-2; i>=0; i-=2) {
                // Only UserIdentityListener entries are told; model listeners in the same list are
                // skipped.
                if (listeners[i]==UserIdentityListener.class) {
                    ((UserIdentityListener) listeners[i+1]).whoAmI(info);
                }
            }
        }
    }

    /*
     * Get the user's credential data in the form of UserCredentialData.
     */ 
    public static UserCredentialData fetchUserCredentialData() 
        throws PortalException, ServerException {
        // Static pass-through to UserPortal, needing no delegate instance or Subject.
        return UserPortal.fetchUserCredentialData();
    }

    /****************************************************************
     * Inner class
     * Implements a basic SwingWorker which allows for multiple listeners
     * to be told of a failure of the task when it completes
     ****************************************************************/

    abstract class GetInfoSwingWorker extends SwingWorker {

        /**
         * Separate from the delegate's locks, so failure listeners can be added and notified
         * without holding them.
         */
        private Object listenerLock_ = new Object();
        /**
         * Per-worker list, so each refresh's failure is reported only to callers that asked for
         * that refresh.
         */
        EventListenerList workerListeners_ = new EventListenerList();

        protected void addFailureListener(PortalExceptionListener l) {
            synchronized(listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class,l);
            }
        }

        protected void notifyFailureListeners(PortalExceptionEvent e) {
            synchronized(listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();

                // Same backward walk over class and listener pairs as the delegate's fire methods.
                for (int i=listeners.length-2; i>=0; i-=2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i+1])
                            .portalException(e);
                    }
                }
            }
        }

    } // end inner class

}
