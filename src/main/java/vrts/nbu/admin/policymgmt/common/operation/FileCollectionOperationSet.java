/*
 * Fills the action table for the backup-selection collection node in its constructor. NEW,
 * BROWSE_N_ADD and NEW_BACKUP_SELECTION all use the operation from
 * getSharedFileCollectionNewOperation, so they are enabled and disabled together. Change and
 * insert use their own shared operations, new client follows the client-new rule, and the
 * remaining keys use the inherited selection constants.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * FileCollectionOperationSet class
 * This class defines an operation set for file collection.
 */
public class FileCollectionOperationSet extends OperationSet
{
   public FileCollectionOperationSet()
   {
      setOperation(OperationKey.NEW, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.BROWSE_N_ADD, SharedOperations.getSharedFileCollectionNewOperation());
      // NEW_SCHEDULE is the only key here that uses MULTI_SELECT_IFENABLED.
      setOperation(OperationKey.NEW_SCHEDULE, MULTI_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.CHANGE, SharedOperations.getSharedFileCollectionChangeOperation());
      setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.INSERT, SharedOperations.getSharedFileCollectionInsertOperation());

      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_BACKUP_SELECTION);
   }
}
