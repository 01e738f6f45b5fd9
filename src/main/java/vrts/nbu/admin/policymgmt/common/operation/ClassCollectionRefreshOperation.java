package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * ClassCollectionRefreshOperation class
 * This class represents Refresh operation on the Policy Collection Node
 */
public class ClassCollectionRefreshOperation extends DefaultOperation
{
   public ClassCollectionRefreshOperation()
   {
      super(true, true);
   }

   /**
    * Enabled once loading has ended either way, so Refresh stays available after a failed load,
    * not only a successful one.
    */
   public boolean isEnabled(OperationContext context)
   {
      return super.isEnabled(context) && (context.isDataLoaded() || context.isDataLoadFailure());
   }
}
