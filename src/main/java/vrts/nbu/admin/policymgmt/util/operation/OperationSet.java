/*
 * Base table of which actions a node type supports. Subclasses fill slots in an array indexed by
 * OperationKey, and operationEnabled combines a slot's own Operation with, for listed keys, the
 * parent operation the context supplies. The constructor marks seven creation keys as needing an
 * enabled parent, sets fourteen keys to NOT_SUPPORTED, and sets REFRESH and NEW_POLICY to
 * MULTI_SELECT_IFENABLED, so subclasses only override what they support. Keys no one sets, such as
 * HELP, stay null and are reported disabled.
 */
package vrts.nbu.admin.policymgmt.util.operation;

import java.util.HashSet;
import java.util.Set;

public abstract class OperationSet {

    private Operation[] operations_ = new Operation[OperationKey.MAX_OPERATIONS];
    private String[] tooltips_ = new String[OperationKey.MAX_OPERATIONS];
    /**
     * Holds OperationKey singletons, which compare by identity, so membership goes by the
     * constants themselves.
     */
    private Set operationsRequiringParentEnabled_ = new HashSet();

    /**
     * Static flag combinations shared by every subclass. The two variants of each selection mode
     * differ only in allowIfDisabled.
     */
    protected static Operation NOT_SUPPORTED = new DefaultOperation(false);
    protected static Operation SINGLE_SELECT = new DefaultOperation(true, false, true);
    protected static Operation SINGLE_SELECT_IFENABLED = new DefaultOperation(true);
    protected static Operation MULTI_SELECT = new DefaultOperation(true, true, true);
    protected static Operation MULTI_SELECT_IFENABLED = new DefaultOperation(true, true);

    public OperationSet() {
        
        addOperationRequiringParentEnabled(OperationKey.NEW);                  
        addOperationRequiringParentEnabled(OperationKey.INSERT);               
        addOperationRequiringParentEnabled(OperationKey.NEW_SCHEDULE);       
        addOperationRequiringParentEnabled(OperationKey.NEW_CLIENT);        
        addOperationRequiringParentEnabled(OperationKey.NEW_INSTANCE);       
        addOperationRequiringParentEnabled(OperationKey.NEW_INSTANCE_GROUP);
        addOperationRequiringParentEnabled(OperationKey.NEW_BACKUP_SELECTION);
        
        //initialize to not supported so subclass need show what IS supported
        setOperation(OperationKey.NEW, NOT_SUPPORTED);                  
        setOperation(OperationKey.INSERT, NOT_SUPPORTED);               
        setOperation(OperationKey.DELETE, NOT_SUPPORTED);               
        setOperation(OperationKey.CHANGE, NOT_SUPPORTED);               
        setOperation(OperationKey.COPYTO, NOT_SUPPORTED); 
        setOperation(OperationKey.FIND, NOT_SUPPORTED); 
        setOperation(OperationKey.MANUAL_BACKUP, NOT_SUPPORTED);         
        setOperation(OperationKey.ACTIVATE, NOT_SUPPORTED);
        setOperation(OperationKey.DEACTIVATE, NOT_SUPPORTED);
        setOperation(OperationKey.INSTALL_SOFTWARE, NOT_SUPPORTED);
        setOperation(OperationKey.CHANGE_PROPERTIES, NOT_SUPPORTED);  
        setOperation(OperationKey.NEW_SCHEDULE, NOT_SUPPORTED);       
        setOperation(OperationKey.NEW_CLIENT, NOT_SUPPORTED);       
        setOperation(OperationKey.NEW_BACKUP_SELECTION, NOT_SUPPORTED);       
        setOperation(OperationKey.REFRESH, MULTI_SELECT_IFENABLED);       
        setOperation(OperationKey.NEW_POLICY, MULTI_SELECT_IFENABLED); 

    }

    public boolean operationEnabled(OperationKey operationKey,
                                    OperationContext opContext) {
        boolean ret = false;
        Operation operation = getOperation(operationKey);
        if (operation != null) {
            ret = operation.isEnabled(opContext);
        }

        // The parent check runs only when the key's own operation is enabled. For example, NEW set
        // to SINGLE_SELECT with one node selected is enabled on its own, but it then needs a
        // non-null parent operation from the context that is also enabled in that same context.
        if (ret) {
            if (operationRequiresParentEnabled(operationKey)) {
                Operation parentOp = opContext.getParentOperation(operationKey);
                if (parentOp != null) {
                    ret = parentOp.isEnabled(opContext);
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    public Operation getOperation(OperationKey operationKey) {
        return operations_[operationKey.getIntKey()];
    }

    /**
     * Replaces any earlier operation for the key, including the constructor's defaults.
     */
    protected void setOperation(OperationKey operationKey, Operation operation) {
        operations_[operationKey.getIntKey()] = operation;
    }

    public String getTooltip(OperationKey operationKey) {
        return tooltips_[operationKey.getIntKey()];
    }

    protected void setTooltip(OperationKey operationKey, String tooltip) {
        tooltips_[operationKey.getIntKey()] = tooltip;
    }

    protected void addOperationRequiringParentEnabled(OperationKey operationKey) {
        operationsRequiringParentEnabled_.add(operationKey);
    }
    
    protected void removeOperationRequiringParentEnabled(OperationKey operationKey) {
        operationsRequiringParentEnabled_.remove(operationKey);
    }

    /**
     * Keeps the caller's set itself, so later add and remove calls change that set; null keeps the
     * current set.
     */
    protected void setOperationRequiringParentEnabled(Set operations) {
        if (operations != null) {
            operationsRequiringParentEnabled_ = operations;
        }
    }

    protected boolean operationRequiresParentEnabled(OperationKey operationKey) {
        return operationsRequiringParentEnabled_.contains(operationKey);
    }

}
