/*
 * Gates client-creation actions, which are enabled only when the base DefaultOperation check
 * passes and the context reports that client addition is allowed.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * ClientNewOperation class
 * This class represents client addition operation
 */
public class ClientNewOperation extends DefaultOperation {
  public ClientNewOperation() {
    super(true, true);
  }

  public boolean isEnabled(OperationContext context) {
    return super.isEnabled(context) && context.isClientAdditionAllowed();
  }
}
