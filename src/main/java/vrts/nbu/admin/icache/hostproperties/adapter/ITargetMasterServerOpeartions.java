/*
 * Called when adding or removing a trusted master server throws no PortalException.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ITargetMasterServerOpeartions extends PortalExceptionListener
{
    void targetMasterServerOperationSuccess();
}
