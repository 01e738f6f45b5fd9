/*
 * Provides the enablement rule for generic end-node actions, which pass the base check unless the
 * summary node is part of a multiple selection.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * EndNodeGenericOperation class
 * This class represents the generic end node operation
 */
public class EndNodeGenericOperation extends DefaultOperation
{
   public EndNodeGenericOperation()
   {
      super(true, true);
   }

   public boolean isEnabled(OperationContext context)
   {
      // The summary node on its own, or any single selection, still passes; only the two together
      // disable the action.
      boolean enabled = (!context.isSummaryNodeSelected() || !context.isMultipleSelection())
         && super.isEnabled(context);

      return enabled;
   }
}
