package vrts.nbu.admin.icache.accessmgmt.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;

/**
 * Holds both arrays by reference. For a refresh, both point to the same cache array, and the
 * changed list may be null.
 */
public class UserGroupModelEvent extends EventObject {

    UserGroupInfo[] userGroupInfoForEvent_	= null;
    UserGroupInfo[] completeUserGroupInfo_	= null;


    /**
     * Creates a basic user group event.
     * @param source The non-null object that originated the call
     * @param changedUGI The list of changed user group info objects
     * @param allUGI A complete list of the user group info
     */
    public UserGroupModelEvent(Object source, UserGroupInfo[] changedUGI, UserGroupInfo[] allUGI) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        userGroupInfoForEvent_ = changedUGI;
        completeUserGroupInfo_ = allUGI;
    }


    /**
     * Accessor for the list of user group info which has changed
     * This may be a partial or complete list.
     * @return The changed UserGroupInfo objects
     */
    public UserGroupInfo[] getChangedUserGroupInfo() {
        return userGroupInfoForEvent_;
    }


    /**
     * Accessor for the complete list of user group info. No assumption should be made as to what
     * has and has not changed as the client is only being provided with a complete list of 
     * user group info.
     * @return All UserGroupInfo objects
     */
    public UserGroupInfo[] getCompleteUserGroupInfo() {
        return completeUserGroupInfo_;
    }
}
