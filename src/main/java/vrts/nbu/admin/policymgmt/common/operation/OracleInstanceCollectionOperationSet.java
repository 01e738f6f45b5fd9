/*
 * Fills the action table for the Oracle instance collection node in its constructor. New, new
 * instance, change and refresh take SINGLE_SELECT_IFENABLED, and delete takes
 * MULTI_SELECT_IFENABLED. New schedule and new backup selection reuse the client-new and
 * backup-selection operations from SharedOperations, and only NEW gets a tooltip.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * OracleInstanceCollectionOperationSet class
 * This class defines an operationset for the Oracle collection node
 */
public class OracleInstanceCollectionOperationSet extends OperationSet
{
   public OracleInstanceCollectionOperationSet()
   {
      setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_INSTANCE, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
      
      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_INSTANCE);
   }
}
