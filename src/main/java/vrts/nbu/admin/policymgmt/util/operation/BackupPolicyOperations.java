/*
 * Gathers OperationKey singletons under short constant names so that implementing classes can use
 * them unqualified. Each constant is the same object as its OperationKey field, so identity
 * comparison and array indexing by getIntKey behave the same. Only some keys are re-exported here;
 * the instance and instance-group keys are not.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public interface BackupPolicyOperations {

    public static final OperationKey NEW = OperationKey.NEW;
    public static final OperationKey INSERT = OperationKey.INSERT;
    public static final OperationKey DELETE = OperationKey.DELETE;
    public static final OperationKey CHANGE = OperationKey.CHANGE;
    public static final OperationKey COPYTO = OperationKey.COPYTO;
    public static final OperationKey FIND = OperationKey.FIND;
    public static final OperationKey REFRESH = OperationKey.REFRESH;
    public static final OperationKey HELP = OperationKey.HELP;
    
    public static final OperationKey MANUAL_BACKUP = OperationKey.MANUAL_BACKUP;
    public static final OperationKey INSTALL_SOFTWARE = OperationKey.INSTALL_SOFTWARE;
    public static final OperationKey ACTIVATE = OperationKey.ACTIVATE;
    public static final OperationKey DEACTIVATE = OperationKey.DEACTIVATE;
    public static final OperationKey CHANGE_PROPERTIES = OperationKey.CHANGE_PROPERTIES;
    public static final OperationKey NEW_POLICY = OperationKey.NEW_POLICY;
    public static final OperationKey NEW_SCHEDULE = OperationKey.NEW_SCHEDULE;
    public static final OperationKey NEW_CLIENT = OperationKey.NEW_CLIENT;
    public static final OperationKey NEW_BACKUP_SELECTION = OperationKey.NEW_BACKUP_SELECTION;
    /**
     * Exposed under the singular name PREVIEW_INSTANCE, while the key itself is PREVIEW_INSTANCES,
     * index 21.
     */
    public static final OperationKey PREVIEW_INSTANCE = OperationKey.PREVIEW_INSTANCES;
    public static final OperationKey BROWSE_N_ADD = OperationKey.BROWSE_N_ADD;

    /**
     * 23, the size of the arrays that OperationSet indexes by key.
     */
    public static final int MAX_OPERATIONS = OperationKey.MAX_OPERATIONS;

}
