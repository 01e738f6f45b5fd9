package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 *
 * ClassNodeDeactivateOperation class
 * This class represents the Deactivate Operation on the Policy Node.
 */
public class ClassNodeDeactivateOperation extends DefaultOperation
{
   public ClassNodeDeactivateOperation()
   {
      super(true, true);
   }

   /**
    * Mirror of Activate: one active policy enables Deactivate, so a mixed selection can enable
    * both operations at once.
    */
   public boolean isEnabled(OperationContext context)
   {
      boolean enabled = super.isEnabled(context)
      // enabled if selection contains one or more active nodes.
      && context.selectionContainsActivePolicy();

      return enabled;
   }
}
