package vrts.nbu.admin.icache.applications.oracle.delegate;

/**
 * Adapter with an empty body for every Oracle event, so a subclass overrides only the events it
 * needs. It stays abstract and leaves any PortalExceptionListener methods for subclasses to
 * implement.
 */
public abstract class AOracleInstanceListener implements IOracleInstanceListener {
    /**
     * Fired if a single Oracle Instance is created
     *
     * @param event
     */
    @Override
    public void oracleInstanceCreated(OracleAppEvent event) {
    }

    /**
     * Fired if a single Oracle Instance is deleted
     *
     * @param event
     */
    @Override
    public void oracleInstanceDeleted(OracleAppEvent event) {
    }

    /**
     * Fired if any information of a single Oracle instance is modified
     *
     * @param event
     */
    @Override
    public void oracleInstanceModified(OracleAppEvent event) {
    }

    @Override
    public void oracleInstancesRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleCredentialsValidated(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
    }

    @Override
    public void oracleCredentialsFetched(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceGroupCreated(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
    }

    @Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
    }
}
