/*
 * Fills the action table for the Oracle instance group collection node in its constructor, in the
 * same layout as the instance collection node but with NEW_INSTANCE_GROUP and PREVIEW_INSTANCES in
 * place of NEW_INSTANCE. The single-selection keys use SINGLE_SELECT_IFENABLED and delete uses
 * MULTI_SELECT_IFENABLED. New schedule and new backup selection reuse operations from
 * SharedOperations.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * OracleInstanceGroupCollectionOperationSet class
 * This class defines an operationset for the Oracle instance group collection node
 */
public class OracleInstanceGroupCollectionOperationSet extends OperationSet
{
   public OracleInstanceGroupCollectionOperationSet()
   {
      setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_INSTANCE_GROUP, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.PREVIEW_INSTANCES, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
   }
}
