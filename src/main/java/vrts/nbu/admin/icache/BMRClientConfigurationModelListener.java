/*
 * Listener for client configuration events: add, delete, refresh, detail refresh, change,
 * auto-initialize retrieval and system fetch. It extends PortalExceptionListener, and
 * BMRClientConfigurationModelAdapter gives empty defaults for these.
 */
package vrts.nbu.admin.icache;

public interface BMRClientConfigurationModelListener extends PortalExceptionListener {

    public void clientConfigurationAdded(BMRClientConfigurationModelEvent event);
    public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent event);

    public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent event);

    public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent event);

    public void clientConfigChanged(BMRConfigChangeModelEvent evt);

    public void confRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent event);
    
    //
    // used to fetch all the fields for a system
    //
    public void clientConfigSystemFetched(BMRConfigSystemModelEvent event);
}
