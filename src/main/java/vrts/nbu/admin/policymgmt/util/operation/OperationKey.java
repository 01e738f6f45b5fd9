/*
 * Typed set of tree actions, where each constant is a singleton holding an index from 0 to 22 that
 * OperationSet uses to address its arrays. The constructors are private, so these constants are
 * the only instances, and equals stays identity. hashCode returns the index, which keeps HashSet
 * and HashMap lookups consistent with that identity.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public class OperationKey {

    private OperationKey() {
    }
    
    private OperationKey(int key) {
        key_ = key;
    }
    
    public static final OperationKey NEW = new OperationKey(0);
    public static final OperationKey INSERT = new OperationKey(1);
    public static final OperationKey DELETE = new OperationKey(2);
    public static final OperationKey CHANGE = new OperationKey(3);
    public static final OperationKey COPYTO = new OperationKey(4);
    public static final OperationKey FIND = new OperationKey(5);
    public static final OperationKey REFRESH = new OperationKey(6);
    public static final OperationKey HELP = new OperationKey(7);
    public static final OperationKey MANUAL_BACKUP = new OperationKey(8);
    public static final OperationKey INSTALL_SOFTWARE = new OperationKey(9);
    public static final OperationKey ACTIVATE = new OperationKey(10);
    public static final OperationKey DEACTIVATE = new OperationKey(11);
    public static final OperationKey CHANGE_PROPERTIES = new OperationKey(12);
    public static final OperationKey NEW_POLICY = new OperationKey(13);
    public static final OperationKey NEW_SCHEDULE = new OperationKey(14);
    public static final OperationKey NEW_CLIENT = new OperationKey(15);
    public static final OperationKey NEW_BACKUP_SELECTION = new OperationKey(16);

    public static final OperationKey NEW_INSTANCE = new OperationKey(17);
    public static final OperationKey DELETE_INSTANCE = new OperationKey(18);
    public static final OperationKey NEW_INSTANCE_GROUP = new OperationKey(19);
    public static final OperationKey DELETE_INSTANCE_GROUP = new OperationKey(20);
    public static final OperationKey PREVIEW_INSTANCES = new OperationKey(21);
    public static final OperationKey BROWSE_N_ADD = new OperationKey(22);

    /**
     * One more than the highest index. A new key needs a new index and a higher value here, or the
     * array stores in OperationSet go out of bounds.
     */
    public static final int MAX_OPERATIONS = 23;

    /**
     * Package-private; set once by the constructor.
     */
    int key_;

    public int getIntKey() {
        return key_;
    }

    public int hashCode() {
        return key_;
    }

}
