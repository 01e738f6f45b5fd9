package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * Contains the data about the user model that are sent to each listener.
 */
public class UserModelEvent extends EventObject {

    /** Information about the users that caused this event */
    UserInfo[] userInfoForEvent_ = null;

    /** Information that represents the complete list of users */
    UserInfo[] completeUserInfo_ = null;

    /**
     * Creates a basic user event
     * @param source The non-null object that originated the call
     * @param changedUserInfo The list of changed user info objects
     * @param allUserInfo A complete list of the user info
     */
    public UserModelEvent(Object source, UserInfo[] changedUserInfo, UserInfo[] allUserInfo) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        userInfoForEvent_ = changedUserInfo;
        completeUserInfo_ = allUserInfo;
    }


    /**
     * Accessor for the list of user info which has changed
     * This may be a partial or complete list.
     * @return The changed UserInfo objects
     */
    public UserInfo[] getChangedUserInfo() {
        // Returns the array passed in, not a copy, so changes made by a receiver are seen by every
        // other listener of the same event.
        return userInfoForEvent_;
    }


    /**
     * Accessor for the complete list of user info. No assumption should be made as to what
     * has and has not changed as the client is only being provided with a complete list of 
     * user info.
     * @return All UserInfo objects
     */
    public UserInfo[] getCompleteUserInfo() {
        // Shared array: changes made here are visible to all receivers.
        return completeUserInfo_;
    }
}
