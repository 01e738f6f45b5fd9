/*
 * Maps each operation key to the object that handles it and sets localized tooltips for some keys,
 * all at construction. Operation objects come from SharedOperations, which creates each one on
 * first request and then reuses it.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * This class is the operation set for BackupPolicyScheduleNode.
 */
public class ScheduleNodeOperationSet extends EndNodeOperationSet
{
    public ScheduleNodeOperationSet() {
        // MANUAL_BACKUP, DELETE and NEW_SCHEDULE all receive one shared generic operation
        // instance.
        setOperation(OperationKey.MANUAL_BACKUP,
            SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.DELETE,
            SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.NEW_SCHEDULE,
            SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.NEW_CLIENT,
            SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION,
            SharedOperations.getSharedFileCollectionNewOperation());

        // These keys get selection-mode constants instead of operation objects: NEW permits
        // multiple selection, CHANGE and COPYTO a single one.
        setOperation(OperationKey.NEW, MULTI_SELECT_IFENABLED);
        setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.COPYTO, SINGLE_SELECT_IFENABLED);

        // Only NEW, DELETE, CHANGE and COPYTO get tooltips here.
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_SCHEDULE);
        setTooltip(OperationKey.DELETE,
                   LocalizedString.TOOLTIP_DELETE_SCHEDULE);
        setTooltip(OperationKey.CHANGE,
                   LocalizedString.TOOLTIP_CHANGE_SCHEDULE);
        setTooltip(OperationKey.COPYTO, LocalizedString.TOOLTIP_COPY_SCHEDULE);
    }
}
