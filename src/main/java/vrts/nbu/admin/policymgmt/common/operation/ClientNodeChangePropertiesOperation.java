package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * ClientNodeChangePropertiesOperation class
 * This class represents the change properties operation on the Client Node
 */
public class ClientNodeChangePropertiesOperation extends DefaultOperation {
  public ClientNodeChangePropertiesOperation() {
    super(true);
  }

  /**
   * Offered only when the context reports the advanced client enabled; otherwise it is disabled
   * for any selection.
   */
  public boolean isEnabled(OperationContext context) {
    return super.isEnabled(context) && context.isAdvancedClientEnabled();
  }
}
