package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * 
 * ClassCollectionInstallOperation class
 * This class represents the Install software operation on the Class Collection Node.
 */
public class ClassCollectionInstallOperation extends DefaultOperation
{
   public ClassCollectionInstallOperation()
   {
      super(true);
   }

   /**
    * Enabled only when the base check passes, data has loaded and the server supports software
    * install; all three must hold.
    */
   public boolean isEnabled(OperationContext context)
   {
      return super.isEnabled(context) && context.isDataLoaded() && context.isSoftwareInstallSupportedOnServer();
   }
}
