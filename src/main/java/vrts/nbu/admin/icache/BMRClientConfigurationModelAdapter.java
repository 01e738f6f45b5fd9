package vrts.nbu.admin.icache;

/**
 * Abstract adapter with empty bodies for the client configuration callbacks, so subclasses
 * override only the events they need. Methods inherited from PortalExceptionListener are not
 * implemented here.
 */
public abstract class BMRClientConfigurationModelAdapter
    implements BMRClientConfigurationModelListener {

    public void clientConfigurationAdded(BMRClientConfigurationModelEvent evt) {
    }
    public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent evt) {
    }

    public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent evt) {
    }

    //
    // For Client configuration details
    //
    public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent evt) {
    }

    /**
     * A no-op; subclasses override it to react to configuration changes.
     */
    public void clientConfigChanged(BMRConfigChangeModelEvent evt) {
    }

    public void confRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent evt) {
    }

    //
    // used to fetch all the fields for a system
    //
    public void clientConfigSystemFetched(BMRConfigSystemModelEvent evt) {
    }

}
