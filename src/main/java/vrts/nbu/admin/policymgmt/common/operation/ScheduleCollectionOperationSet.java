/*
 * Fills the action table for the schedule collection node in its constructor. NEW and NEW_SCHEDULE
 * use MULTI_SELECT_IFENABLED, while change, refresh and manual backup use SINGLE_SELECT_IFENABLED,
 * so creating schedules and editing them follow different selection rules. The client and
 * backup-selection keys reuse operations from SharedOperations.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * ScheduleCollectionOperationSet class
 * This class defines an operationset for schedule collection.
 */
public class ScheduleCollectionOperationSet extends OperationSet
{
   public ScheduleCollectionOperationSet()
   {
      setOperation(OperationKey.NEW, MULTI_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_SCHEDULE, MULTI_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_SCHEDULE);
   }
}
