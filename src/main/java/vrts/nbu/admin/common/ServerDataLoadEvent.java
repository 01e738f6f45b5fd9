package vrts.nbu.admin.common;

import java.util.EventObject;

/**
 * This event is sent when a ServerDataLoader has finished loading the
 * information.
 */
public class ServerDataLoadEvent extends EventObject
{
    /**
     * The finished loader becomes the event source, read back through getSource().
     */
    public ServerDataLoadEvent(ServerDataLoader loader)
    {
        super(loader);
    }
}
