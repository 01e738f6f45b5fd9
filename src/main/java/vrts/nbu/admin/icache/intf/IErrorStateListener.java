/*
 * Receives each ErrorEvent through updateError, a java.util.EventListener callback that returns
 * nothing.
 */
package vrts.nbu.admin.icache.intf;

import java.util.EventListener;

import vrts.nbu.admin.icache.ErrorEvent;

public interface IErrorStateListener extends EventListener
{

    public abstract void updateError(ErrorEvent errorevent);
}
