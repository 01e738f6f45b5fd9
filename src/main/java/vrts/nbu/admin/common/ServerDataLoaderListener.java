package vrts.nbu.admin.common;

/**
 * An object capable of handling the message indicating that the server data
 * has been loaded.
 */
public interface ServerDataLoaderListener
{
    /**
     * Called when loading ends; the event's source is the ServerDataLoader.
     */
    public void loadFinished(ServerDataLoadEvent e);
}
