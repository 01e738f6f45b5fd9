package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * EndNodeOperationSet class
 * This class defines the operation set for end node.
 */
public abstract class EndNodeOperationSet extends OperationSet
{
   /**
    * Subclass constructors run after this one, so any MANUAL_BACKUP entry they set comes later.
    */
   public EndNodeOperationSet()
   {
      setOperation(OperationKey.MANUAL_BACKUP, MULTI_SELECT_IFENABLED);
   }
}
