/*
 * Decides whether Install software is enabled on a client node, based on the selection and on
 * server capabilities.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * ClientNodeInstallOperation class
 * This class represents the Install software operation on the Client Node
 */
public class ClientNodeInstallOperation extends DefaultOperation {
  public ClientNodeInstallOperation() {
    super(true, true);
  }

  public boolean isEnabled(OperationContext context) {
    // Rejects a multiple selection that includes the summary node, then requires the base check,
    // server support for software install, and at least one selected client that supports it. The
    // first false term stops evaluation.
    boolean enabled = ( !context.isSummaryNodeSelected() || !context.isMultipleSelection())
      && super.isEnabled(context)
      && context.isSoftwareInstallSupportedOnServer()
             && context.selectionContainsClientSupportingSoftwareInstall();
    return enabled;
  }
}
