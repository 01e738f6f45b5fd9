/*
 * Listener contract: implementers receive each update as one string through doUpdate.
 */
package vrts.nbu.client.JBP;

import java.util.EventListener;

public interface TreeListener extends EventListener
{
    void doUpdate(String ITVInfo);
}
