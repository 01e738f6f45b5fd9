package vrts.nbu.admin.policymgmt.common.operation;

/**
 * This class maintains collection of commonly used
 * BackupPolicyNodeOperation objects.
 */
public class SharedOperations
{
    /**
     * Every field starts null and is filled by its own getter on first call. Nothing in this class
     * sets one back to null, so each object lives as long as the class and is shared by every
     * caller.
     */
    private static ClassCollectionInstallOperation
        classCollectionInstallOperation_ = null;
    private static ClassCollectionOperation
        classCollectionOperation_ = null;
    private static ClassCollectionRefreshOperation
        classCollectionRefreshOperation_ = null;
    private static ClassNodeActivateOperation
        classNodeActivateOperation_ = null;
    private static ClassNodeDeactivateOperation
        classNodeDeactivateOperation_ = null;
    private static ClientNewOperation
        clientNewOperation_ = null;
    private static ClientNodeChangePropertiesOperation
        clientNodeChangePropertiesOperation_ = null;
    private static ClientNodeInstallOperation
        clientNodeInstallOperation_ = null;
    private static EndNodeGenericOperation
        endNodeGenericOperation_ = null;
    private static FileCollectionInsertOperation
        fileCollectionInsertOperation_ = null;
    private static FileCollectionNewOperation
        fileCollectionNewOperation_ = null;
    private static FileCollectionDeleteOperation
        fileCollectionDeleteOperation_ = null;
    private static FileCollectionChangeOperation
        fileCollectionChangeOperation_ = null;

    /**
     * This method will create a new instance of
     * ClassCollectionInstallOperation class if not previously
     * instantiated and return it.
     *
     * @return ClassCollectionInstallOperation - operation
     *
     * @see ClassCollectionInstallOperation
     */
    public static ClassCollectionInstallOperation
               getSharedClassCollectionInstallOperation()
    {
        // Built only on the first request; each later caller receives the object made here.
        if (classCollectionInstallOperation_ == null) {
            classCollectionInstallOperation_ =
                new ClassCollectionInstallOperation();
        }
        return classCollectionInstallOperation_;
    }

    /**
     * This method will create a new instance of
     * ClassCollectionOperation class if not previously
     * instantiated and return it.
     *
     * @return ClassCollectionOperation - operation
     *
     * @see ClassCollectionOperation
     */
    public static ClassCollectionOperation getSharedClassCollectionOperation()
    {
        // One collection operation serves every operation set that asks for it.
        if (classCollectionOperation_ == null) {
            classCollectionOperation_ = new ClassCollectionOperation();
        }
        return classCollectionOperation_;
    }

    /**
     * This method will create a new instance of
     * ClassCollectionRefreshOperation class if not previously
     * instantiated and return it.
     *
     * @return ClassCollectionRefreshOperation - operation
     *
     * @see ClassCollectionRefreshOperation
     */
    public static ClassCollectionRefreshOperation
        getSharedClassCollectionRefreshOperation()
    {
        // The refresh operation is created once, then handed out again on every call.
        if (classCollectionRefreshOperation_ == null) {
            classCollectionRefreshOperation_ =
                new ClassCollectionRefreshOperation();
        }
        return classCollectionRefreshOperation_;
    }

    /**
     * This method will create a new instance of
     * ClassNodeActivateOperation class if not previously
     * instantiated and return it.
     *
     * @return ClassNodeActivateOperation - operation
     *
     * @see ClassNodeActivateOperation
     */
    public static ClassNodeActivateOperation
        getSharedClassNodeActivateOperation()
    {
        // Activate and deactivate are separate shared objects, each made on its own first request.
        if (classNodeActivateOperation_ == null) {
            classNodeActivateOperation_ = new ClassNodeActivateOperation();
        }
        return classNodeActivateOperation_;
    }

    /**
     * This method will create a new instance of
     * ClassNodeDeactivateOperation class if not previously
     * instantiated and return it.
     *
     * @return ClassNodeDeactivateOperation - operation
     *
     * @see ClassNodeDeactivateOperation
     */
    public static ClassNodeDeactivateOperation
        getSharedClassNodeDeactivateOperation()
    {
        // Created lazily, independent of the activate instance above.
        if (classNodeDeactivateOperation_ == null) {
            classNodeDeactivateOperation_ = new ClassNodeDeactivateOperation();
        }
        return classNodeDeactivateOperation_;
    }

    /**
     * This method will create a new instance of
     * ClientNewOperation class if not previously
     * instantiated and return it.
     *
     * @return ClientNewOperation - operation
     *
     * @see ClientNewOperation
     */
    public static ClientNewOperation getSharedClientNewOperation()
    {
        // ScheduleNodeOperationSet binds its new-client key to this instance, and every other
        // caller receives the same object.
        if (clientNewOperation_ == null) {
            clientNewOperation_ = new ClientNewOperation();
        }
        return clientNewOperation_;
    }

    /**
     * This method will create a new instance of
     * ClientNodeChangePropertiesOperation class if not previously
     * instantiated and return it.
     *
     * @return ClientNodeChangePropertiesOperation - operation
     *
     * @see ClientNodeChangePropertiesOperation
     */
    public static ClientNodeChangePropertiesOperation
        getSharedClientNodeChangePropertiesOperation()
    {
        // The change-properties operation is made once and then shared by all callers.
        if (clientNodeChangePropertiesOperation_ == null) {
            clientNodeChangePropertiesOperation_ =
                new ClientNodeChangePropertiesOperation();
        }
        return clientNodeChangePropertiesOperation_;
    }

    /**
     * This method will create a new instance of
     * ClientNodeInstallOperation class if not previously
     * instantiated and return it.
     *
     * @return ClientNodeInstallOperation - operation
     *
     * @see ClientNodeInstallOperation
     */
    public static ClientNodeInstallOperation
        getSharedClientNodeInstallOperation()
    {
        // Built on first request; later calls skip construction and return this object.
        if (clientNodeInstallOperation_ == null) {
            clientNodeInstallOperation_ =
                new ClientNodeInstallOperation();
        }
        return clientNodeInstallOperation_;
    }

    /**
     * This method will create a new instance of
     * EndNodeGenericOperation class if not previously
     * instantiated and return it.
     *
     * @return EndNodeGenericOperation - operation
     *
     * @see EndNodeGenericOperation
     */
    public static EndNodeGenericOperation getSharedEndNodeGenericOperation()
    {
        // ScheduleNodeOperationSet maps three keys to this single instance, so one object serves
        // manual backup, delete and new schedule.
        if (endNodeGenericOperation_ == null) {
            endNodeGenericOperation_ = new EndNodeGenericOperation();
        }
        return endNodeGenericOperation_;
    }

    /**
     * This method will create a new instance of
     * FileCollectionInsertOperation class if not previously
     * instantiated and return it.
     *
     * @return FileCollectionInsertOperation - operation
     *
     * @see FileCollectionInsertOperation
     */
    public static FileCollectionInsertOperation
               getSharedFileCollectionInsertOperation()
    {
        // The insert operation is shared in the same way as the other file collection operations.
        if (fileCollectionInsertOperation_ == null) {
            fileCollectionInsertOperation_ =
                new FileCollectionInsertOperation();
        }
        return fileCollectionInsertOperation_;
    }

    /**
     * This method will create a new instance of
     * FileCollectionNewOperation class if not previously
     * instantiated and return it.
     *
     * @return FileCollectionNewOperation - operation
     *
     * @see FileCollectionNewOperation
     */
    public static FileCollectionNewOperation
                  getSharedFileCollectionNewOperation()
    {
        // ScheduleNodeOperationSet uses this one instance for its new-backup-selection key.
        if (fileCollectionNewOperation_ == null) {
            fileCollectionNewOperation_ = new FileCollectionNewOperation();
        }
        return fileCollectionNewOperation_;
    }

    /**
     * This method will create a new instance of
     * FileCollectionDeleteOperation class if not previously
     * instantiated and return it.
     *
     * @return FileCollectionDeleteOperation - operation
     *
     * @see FileCollectionDeleteOperation
     */
    public static FileCollectionDeleteOperation
               getSharedFileCollectionDeleteOperation()
    {
        // Made once; every caller asking for the delete operation gets this object.
        if (fileCollectionDeleteOperation_ == null) {
            fileCollectionDeleteOperation_ =
                new FileCollectionDeleteOperation();
        }
        return fileCollectionDeleteOperation_;
    }

    /**
     * This method will create a new instance of
     * FileCollectionChangeOperation class if not previously
     * instantiated and return it.
     *
     * @return FileCollectionChangeOperation - operation
     *
     * @see FileCollectionChangeOperation
     */
    public static FileCollectionChangeOperation
               getSharedFileCollectionChangeOperation()
    {
        // The change operation follows the same create-once rule as the getters above.
        if (fileCollectionChangeOperation_ == null) {
            fileCollectionChangeOperation_ =
                new FileCollectionChangeOperation();
        }
        return fileCollectionChangeOperation_;
    }
}
