package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 *
 * ClassNodeActivateOperation class
 * This class represents the Activate Operation on the Policy Node
 */
public class ClassNodeActivateOperation extends DefaultOperation
{
   public ClassNodeActivateOperation()
   {
      super(true, true);
   }

   /**
    * In a mixed selection, one inactive policy is enough to enable Activate; a selection of only
    * active policies leaves it disabled.
    */
   public boolean isEnabled(OperationContext context)
   {
      boolean enabled = super.isEnabled(context)
         // enabled if selection contains one or more inactive nodes.
         && context.selectionContainsInactivePolicy();

      return enabled;
   }
}
