/*
 * Fixes the column indexes of the user table and the user group table, plus small code sets. Each
 * NUM_ constant is one past the last index of its table, for example 5 for the user columns, which
 * run from 0 to 4.
 */
package vrts.nbu.admin.rba;

/**
 * This class holds constants for the Role Based Management.
 *
 */
public interface RoleBasedMgmtConstants {

    public static final int COL_UT_UserName = 0;
    public static final int COL_UT_Type = 1;
    public static final int COL_UT_Domain = 2;
    public static final int Col_UT_Auth_Type = 3;
    public static final int Col_UT_UserGroup = 4;
    public static final int NUM_USER_COLUMNS = 5;

    public static final int COL_RT_UserGroupName = 0;
    public static final int COL_RT_Activated = 1;
    public static final int Col_RT_Description = 2;
    public static final int NUM_USERGROUP_COLUMNS = 3;

    /**
     * Two separate code sets share 0 to 2, so a value is meaningful only together with its set.
     */
    public static final int ACCESS = 0, GROUPS = 1, USERS = 2, TREE = 3;

    public static final int NEW_USER = 0, CHANGE_USER = 1, COPY_USER = 2;

}
