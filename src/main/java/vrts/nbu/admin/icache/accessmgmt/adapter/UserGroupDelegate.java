package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.swing.MessageDisplayFrame;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.accessmgmt.PermissionPortal;
import vrts.nbu.admin.icache.accessmgmt.UserGroupPortal;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.intf.IPermissionPortal;
import vrts.nbu.admin.icache.intf.IUserGroupPortal;

/**
 * Keeps a cache of the master server's user groups, runs each server call on its own SwingWorker,
 * and reports results to registered UserGroupModelListeners. Readers get the cached array itself,
 * not a copy; create and delete swap in a new array rather than resizing the old one.
 */
public final class UserGroupDelegate extends PortalImpl implements VMConstants, LocalizedConstants, IUserGroupDelegate {

    /** Reference to the user group portal */
    private IUserGroupPortal userGroupPortal = null;

    /**
     * A lock in order to signify whether an existing thread is already
     * working on fetching the user group information.
     */
    private java.lang.Object userGroupInfoWorkerLock_		= new java.lang.Object();

    /** An internal flag that signifies whether an existing thread is working on user group information */
    private boolean userGroupInfoWorking_					= false;

    /** A lock that guards access to the cache of user group data */
	private java.lang.Object userGroupInfoCacheLock_		= new java.lang.Object();

    /**
     * Temporarily saves the user group information.
     * NOTE: In order to prevent the class to write dirty data, this data can be switched
     * atomically to a new block of data using the cacheLock_.
     */
    private UserGroupInfo[] userGroupInfo_					= null;

	/**
     * Many different parts of the interface could register to get user group change
     * events, so a lock for the registered listeners is necessary.
     */
    private java.lang.Object eventListenersLock_ = new java.lang.Object();

    /**
     * All listeners that are registered for user group change events are
     * listed here. The eventListenersLock_ should guard access to this member.
     */
    private EventListenerList registeredUserGroupInfoListeners_				= new EventListenerList();

    /** A reference to a working swing worker */
    private GetInfoSwingWorker userGroupInfoWorker_				= null;

    // additional delegates that are needed
    private IPermissionPortal permissionPortal = null;
    private IUserDelegate userDelegate = null;


    /**
     * Constructor; initializes the portal classes
     * @param subject The subject to log in
     * @param master The server that is used as master
     */
    public UserGroupDelegate(Subject subject, String master) {
        super(subject, master);
        debugHeader_ = "ICACHE.UserGroupDelegate-> ";

        userGroupPortal = new UserGroupPortal(subject, master);
        permissionPortal = new PermissionPortal(subject, master);
        // The user delegate comes from the shared server portal, so user refreshes started here
        // are shared with other users of that delegate.
        userDelegate = PortalControl.getServerPortal(subject, master).getUserDelegate();
    }


    /**
     * Add a user group listener to the delegate
     * @param listener The class that implements userGroupListener
     */
    public void addUserGroupModelListener(UserGroupModelListener listener) {
        // Firing also holds eventListenersLock_, so adding a listener from another thread waits
        // until any notification in progress has finished.
        synchronized(eventListenersLock_) {
            registeredUserGroupInfoListeners_.add(UserGroupModelListener.class, listener);
        }
    }


    /**
     * Remove a user group listener from the delegate
     * @param listener The class that implements userGroupListener
     */
    public void removeUserGroupModelListener(UserGroupModelListener listener) {
        synchronized(eventListenersLock_) {
            registeredUserGroupInfoListeners_.remove(UserGroupModelListener.class, listener);
        }
    }


    // nothing to do on reconnect
    public synchronized void reconnect() {
    }


    /**
     * Fetches the array of user group info data
     * @return An array of UserGroupInfo data
     */
    public UserGroupInfo[] getUserGroupInfo() {
        // Returns null from the moment a refresh starts until its worker stores the new groups.
        synchronized (userGroupInfoCacheLock_) {
            return userGroupInfo_;
        }
    }


    /**
     * Refreshes the user group data, gets a list of all user groups on the
     * master server and returns this to the client
     */
    public void fetchUserGroupInfo(final PortalExceptionListener listener) {
        // get the worker lock
        synchronized (userGroupInfoWorkerLock_) {
            // Only one refresh worker runs at a time. A second caller does not start another
            // fetch; its listener joins the running worker and is told only if that fetch fails.
            if (userGroupInfoWorking_) {
                userGroupInfoWorker_.addFailureListener(listener);
                return;
            } else {
                userGroupInfoWorking_ = true;
                // clear the info; queries will see this
                // Cleared only when a new fetch starts, so a caller that joins a running fetch
                // leaves the cache as it is.
                synchronized (userGroupInfoCacheLock_) {
                    userGroupInfo_ = null;
                }
            }

        // start the worker to execute the command
        userGroupInfoWorker_ = new GetInfoSwingWorker() {
            // Steps run in a fixed order: permission set, groups, users, then group permissions.
            // The first failure is returned as the PortalException rather than thrown, and
            // finished() separates failure from success by its type.
            public Object construct() {

                // add the provided listener
                userGroupInfoWorker_.addFailureListener(listener);

                // get the permission sets that are possible
                PermissionSet[] permissionSet = null;
                try {
                    permissionSet = permissionPortal.fetchPermissionSet();
                } catch (PortalException pe) {
                    // Returning here leaves the cache null, because it was cleared before the
                    // worker started.
                    return pe;
                }

                // Get a list of the available user groups
                UserGroupInfo[] returnUGI = null;
                try {
                    returnUGI = userGroupPortal.fetchUserGroups();
                } catch (PortalException pe) {
                    return pe;
                }

                // Get the user list and add the user info in the user groups
                synchronized (userGroupInfoCacheLock_) {
                    // fill the userGroupInfo with the user groups obtained from server
                    userGroupInfo_ = returnUGI;	// save the data of user group

                    // Get the userinfo and fill in the arrays
                    UserInfo[] userInfo = null;
                    try {
                        userInfo = userDelegate.fetchUserInfo();
                    } catch (PortalException pe) {
                        userGroupInfo_ = null;
                        return pe;
                    }

                    // A user is added to every group named in its group list. Names that match no
                    // cached group are skipped.
                    for (int i=0; i < userInfo.length; i++) {
                        String[] tempGroupArray = userInfo[i].getArrayOfGroups();
                        for (int j = 0; j < tempGroupArray.length; j++) {
                            addUserToGroup(userInfo[i], tempGroupArray[j]);
                        }
                    }

                    // get the permissions associated with the user groups
                    UserGroupPermissions[] permissions = null;
                    try {
                        permissions = userGroupPortal.fetchPermissionsForGroup();
                    } catch (PortalException pe) {
                        userGroupInfo_ = null;
                        return pe;
                    }

                    // Set the permission in the UserGroupInfo
                    setThePermissions(permissionSet, userGroupInfo_, permissions);
                }

                return userGroupInfo_;
            }

            // Exact, case-sensitive name match; only the first matching group receives the user.
            private void addUserToGroup(UserInfo ui , String group) {
                for (int i=0; i < userGroupInfo_.length; i++) {
                    if (group.equals(userGroupInfo_[i].getUserGroupName())) {
                        userGroupInfo_[i].addUser(ui);
                        return;
                    }
                }

                return;
            }

            // Each group first gets its own copy of the full permission set. Then every permission
            // the server grants is set to true on the group with the matching name.
            private void setThePermissions(PermissionSet[] permSet, UserGroupInfo[] ugi, UserGroupPermissions[] perm) {
                PermissionSet[] psData = null;
                for (int i = 0; i < ugi.length; i++) {
                    // This is a way to ensure that each ugi has separate copy of permissionset
                    try{
                        // A serialize and deserialize round trip makes a deep copy, so setting a
                        // permission on one group never changes another group's set.
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = new ObjectOutputStream(bos);
                        oos.writeObject(permSet);
                        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
                        psData = (PermissionSet[])ois.readObject();
                    } catch (Exception e){
                        System.out.println(e);
                    }

                    ugi[i].setPermissions(psData);
                }

                // With no grants from the server, every group keeps only its copied default set.
                if(perm == null){
                    return;
                }

                UserGroupInfo theGroup = null;
                UserGroupPermissionSet[] permSet1 = null;
                String tempStringArray = null;
                int[] tempIntArray = null;

                for(int i = 0; i < perm.length; i++){
                    theGroup = getTheGroup(perm[i].getUserGroupName(), ugi);
                    if (theGroup == null) {
                        continue;
                    }
                    permSet1 = perm[i].getPermissionSet();
                    for(int j = 0; j < permSet1.length; j++){
                        tempStringArray = permSet1[j].getPermissionObject();
                        tempIntArray = permSet1[j].getPermissions();
                        for(int k = 0; k < tempIntArray.length; k++){
                            // Every int in the granted list is switched on for the same permission
                            // object. For example, a list of three values makes three
                            // setPermission calls.
                            theGroup.setPermission(tempStringArray, tempIntArray[k], true);
                        }
                    }
                }
            }

            // Returns the first group whose name equals the given one exactly, or null when none
            // does.
            private UserGroupInfo getTheGroup(String group, UserGroupInfo[] ugi){
                UserGroupInfo returnUGI = null;

                for(int i=0; i < ugi.length; i++){
                    if (ugi[i].getUserGroupName().equals(group)) {
                        returnUGI = ugi[i];
                        break;
                    }
                }

                return returnUGI;
            }

            public void finished() {
                Object ret = getValue();
                synchronized (userGroupInfoWorkerLock_) {
                    // The flag and the worker are reset under the worker lock, so the next fetch
                    // request starts a new worker instead of joining this one.
                    userGroupInfoWorking_ = false;
                    userGroupInfoWorker_ = null;

                    // Failure goes only to the failure listeners collected by this worker. Success
                    // goes to all model listeners, with the full cache passed as both the changed
                    // and the complete list.
                    if (ret instanceof PortalException) {
                        // not successful; notify everyone
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)ret));
                    } else {
                        // successful; notify our listeners
                        fireUserGroupRefreshed(new UserGroupModelEvent(this, userGroupInfo_, userGroupInfo_));
                    }
                }
            }
        };
        }
        userGroupInfoWorker_.start();
    }


    /**
     * Creates a new user group.
     * @param userGroup The user group to create
     */
    public void createUserGroup(final UserGroupInfo userGroup, final PortalExceptionListener listener, final MessageDisplayFrame messageFrame) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    // Add the user group to the server
                    if (!userGroupPortal.create(userGroup)) {
                        return null;
                    }

                    // fill the userGroupInfo with the user group just created,
                    synchronized (userGroupInfoCacheLock_) {
                        // The cache is extended only when it is loaded; while it is empty, the group
                        // arrives with the next successful refresh. Example: with 3 cached groups the
                        // new array has length 4 and the new group sits at index 3.
                        if (userGroupInfo_ != null) {
                            UserGroupInfo[] newUserGroupInfo_ = new UserGroupInfo[userGroupInfo_.length + 1];
                            for (int i=0; i < userGroupInfo_.length; i++) {
                                newUserGroupInfo_[i] = userGroupInfo_[i];
                            }
                            newUserGroupInfo_[userGroupInfo_.length] = userGroup;
                            userGroupInfo_ = newUserGroupInfo_;
                        }

                        // Refresh the user information, since group membership may have changed
                        userDelegate.fetchUserInfo(listener);
                    }

                    // return the info on the new group
                    return new UserGroupInfo[] { userGroup };
                } catch (PortalException pe) {
                    return pe;
                }
            }

            // Without a message frame, a failure goes to the listener. With a frame, the messages
            // go to the frame, and the completion message is added after either outcome.
            public void finished() {
                Object ret = getValue();
                if (ret instanceof PortalException) {
                    if (messageFrame == null) {
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)ret));
                    } else {
                        messageFrame.append(((PortalException)ret).getMessages());
                    }
                } else {
                    // Reported through fireUserGroupAdded, which calls userGroupRefreshed on each
                    // listener.
                    fireUserGroupAdded(new UserGroupModelEvent(this, (UserGroupInfo[]) ret, userGroupInfo_));
                }
                if (null != messageFrame)
                    messageFrame.append(ST_Operation_complete);
            }
        };
        worker.start();
    }


    /**
     * Change the specified user group
     * @param userGroup Represents the UserGroup to change
     * @param listener Where to send status messages
     */
    public void changeUserGroup(final UserGroupInfo userGroup, final UserInfo[] newUserList, final PermissionSet[] newPermSet, final PortalExceptionListener listener, final MessageDisplayFrame messageFrame) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    // Change the user group from the server
                    if (!userGroupPortal.change(userGroup, newUserList, newPermSet)) {
                        return null;
                    }

                    // Reflect the changes in the local userGroupInfo_
                    synchronized (userGroupInfoCacheLock_) {
                        // Refresh the users
                        userDelegate.fetchUserInfo(listener);

                        // Change the user group information
                        userGroup.setUsers(newUserList);
                        userGroup.setPermissions(newPermSet);
                    }

                    return userGroup;
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                Object ret = getValue();
                if (ret instanceof PortalException) {
                    PortalException tempPE = (PortalException)ret;
                    // A status of -2 is not treated as an error. With a frame it appears as the
                    // no-change message; without a frame it is dropped.
                    if (tempPE.getStatusCode() != -2) {
                        if (messageFrame == null) {
                            listener.portalException(new PortalExceptionEvent(this, (PortalException)ret));
                        } else {
                            messageFrame.append(tempPE.getMessages());
                        }
                    } else if (messageFrame != null) {
                        messageFrame.append(ST_No_Change);
                    }
                } else {
                    fireUserGroupChanged(new UserGroupModelEvent(this, new UserGroupInfo[] { (UserGroupInfo) ret }, userGroupInfo_));
                }
                if (null != messageFrame)
                    messageFrame.append(ST_Operation_complete);
            }
        };
        worker.start();
    }


    /**
     * Deletes the given user groups from the master server
     * @param userGroups The user groups to delete.  This cannot be null.
     * @param listener A listener who is notified if anything bad happens.  This also cannot be null.
     */
    public void deleteUserGroups(final UserGroupInfo[] userGroups, final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            // Needed because diffArray returns a raw Vector.
            @SuppressWarnings("unchecked")
            public Object construct() {
                try {
                    // delete the user groups off of the server
                    if (!userGroupPortal.delete(userGroups)) {
                        return null;
                    }

                    // find the new user groups list
                    synchronized (userGroupInfoCacheLock_) {
                        // The result of diffArray replaces the cache as a new array of exactly its
                        // size.
                        Vector newUserGroupInfo = BaseInfo.diffArray(userGroups, userGroupInfo_);
                        userGroupInfo_ = new UserGroupInfo[newUserGroupInfo.size()];
                        newUserGroupInfo.copyInto(userGroupInfo_);

                        // Refresh the user information, since group membership may have changed
                        userDelegate.fetchUserInfo(listener);
                    }

                    return userGroupInfo_;
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                Object ret = getValue();
                if (ret instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)ret));
                } else {
                    // The deleted event carries the groups that were asked to be deleted as its
                    // changed list.
                    fireUserGroupDeleted(new UserGroupModelEvent(this, userGroups, userGroupInfo_));
                }
            }
        };
        worker.start();
    }


    /**
     * fireUserGroupAdded()
     * Enables the firing of user group added events; listeners are notified
     * through userGroupRefreshed.
     */
    private void fireUserGroupAdded(UserGroupModelEvent ine) {
        synchronized (eventListenersLock_) {
            // Process the listeners last to first, notifying
            // those that are interested in this event, they are listed in pairs
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();

            // getListenerList holds pairs of class and listener, so the loop steps back two at a
            // time. Example: two listeners give length 4, visiting i = 2 and then i = 0.
            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i] == UserGroupModelListener.class) {
                    ((UserGroupModelListener) listeners[i+1]).userGroupRefreshed(ine);
                }
            }
        }
    }


    /**
     * fireUserGroupDeleted()
     * Enables the firing of user group deleted events.
     */
    private void fireUserGroupDeleted(UserGroupModelEvent ine) {
        synchronized (eventListenersLock_) {
            // Process the listeners last to first, notifying
            // those that are interested in this event, they are listed in pairs
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();

            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i] == UserGroupModelListener.class) {
                    ((UserGroupModelListener) listeners[i+1]).userGroupDeleted(ine);
                }
            }
        }
    }


    /**
     * fireUserGroupChanged()
     * Enables the firing of user group changed events.
     */
    private void fireUserGroupChanged(UserGroupModelEvent ine) {
        synchronized (eventListenersLock_) {
            // Process the listeners last to first, notifying
            // those that are interested in this event, they are listed in pairs
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();

            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i] == UserGroupModelListener.class) {
                    ((UserGroupModelListener) listeners[i+1]).userGroupChanged(ine);
                }
            }
        }
    }


    /**
     * fireUserGroupRefreshed()
     * Enables the firing of user group refreshed events.
     */
    private void fireUserGroupRefreshed(UserGroupModelEvent ine) {
        synchronized (eventListenersLock_) {
            // Process the listeners last to first, notifying
            // those that are interested in this event, they are listed in pairs
            Object[] listeners = registeredUserGroupInfoListeners_.getListenerList();

            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i] == UserGroupModelListener.class) {
                    ((UserGroupModelListener) listeners[i+1]).userGroupRefreshed(ine);
                }
            }
        }
    }


    /**
     * Internal swing worker that fetches data and notifies failure listeners.
     */
    abstract class GetInfoSwingWorker extends SwingWorker {

        /**
         * A separate lock, because callers add listeners from their own threads while the worker
         * is running or finishing.
         */
        private Object listenerLock_					= new java.lang.Object();
        EventListenerList workerListeners_				= new EventListenerList();

        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        }

        /*
         * notifyFailureListeners()
         * Notifies the registered failure listeners of the given exception event.
         */
        protected void notifyFailureListeners(PortalExceptionEvent ine) {
            synchronized (listenerLock_) {
                // Process the listeners last to first, notifying
                // those that are interested in this event, they are listed in pairs
                Object[] listeners = workerListeners_.getListenerList();

                for (int i = listeners.length-2; i>=0; i-=2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i+1]).portalException(ine);
                    }
                }
            }
        }
    }
}
