/*
 * Listener interface that adds a daemon-name setter to portal exception callbacks.
 */
package vrts.nbu.admin.icache.common;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface StopStartServicesListener extends PortalExceptionListener
{

    public void setDaemonName(String daemon);

}
