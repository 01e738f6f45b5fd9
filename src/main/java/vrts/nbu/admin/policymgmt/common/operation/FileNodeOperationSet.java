/*
 * Fills the action table for a single backup-selection node on top of EndNodeOperationSet, whose
 * constructor runs first. It uses the same getters as the collection node for the creation, insert
 * and change keys, so those actions follow the same rules at both levels. It adds delete through
 * its own shared operation and attaches tooltips to delete, insert, new and change.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * FileNodeOperationSet class
 * This class defines an Operation Set for File Node
 */
public class FileNodeOperationSet extends EndNodeOperationSet
{
   public FileNodeOperationSet()
   {
      // Sets MANUAL_BACKUP again, this time to the operation from
      // getSharedEndNodeGenericOperation, after EndNodeOperationSet's constructor has already set
      // it to MULTI_SELECT_IFENABLED.
      setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedEndNodeGenericOperation());
      setOperation(OperationKey.DELETE, SharedOperations.getSharedFileCollectionDeleteOperation());
      setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedEndNodeGenericOperation());
      setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.BROWSE_N_ADD, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.NEW, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.INSERT, SharedOperations.getSharedFileCollectionInsertOperation());
      setOperation(OperationKey.CHANGE, SharedOperations.getSharedFileCollectionChangeOperation());

      setTooltip(OperationKey.DELETE, LocalizedString.TOOLTIP_DELETE_BACKUP_SELECTION);
      setTooltip(OperationKey.INSERT, LocalizedString.TOOLTIP_INSERT_BACKUP_SELECTION);
      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_BACKUP_SELECTION);
      setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_BACKUP_SELECTION);
   }
}
