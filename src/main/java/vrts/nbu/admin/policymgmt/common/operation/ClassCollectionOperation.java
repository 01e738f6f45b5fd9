package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * 
 * ClassCollectionOperation class
 * This class represents an operation on the Class Collection Node
 * that is enabled only once the data is loaded.
 */
public class ClassCollectionOperation extends DefaultOperation
{
   public ClassCollectionOperation()
   {
      super(true);
   }

   /**
    * Stays disabled until data is loaded, even when the base check passes; the base check is
    * evaluated first.
    */
   public boolean isEnabled(OperationContext context)
   {
      return super.isEnabled(context) && context.isDataLoaded();
   }
}
