package vrts.nbu.admin.icache.applications.oracle.delegate;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Receives the outcome of instance, group, credential, tablespace and datafile operations, each as
 * an OracleAppEvent. It also inherits whatever PortalExceptionListener requires.
 */
public interface IOracleInstanceListener extends PortalExceptionListener {
    /**
     * Fired if a single Oracle instance is created.
     */
    void oracleInstanceCreated(OracleAppEvent event);

    /**
     * Fired if a single Oracle Instance is deleted
     *
     * @param event
     */
    void oracleInstanceDeleted(OracleAppEvent event);

    /**
     * Fired if any information of a single Oracle instance is modified
     *
     * @param event
     */
    void oracleInstanceModified(OracleAppEvent event);

    void oracleInstancesRefreshed(OracleAppEvent event);

    void oracleInstanceGroupsRefreshed(OracleAppEvent event);

    void oracleCredentialsValidated(OracleAppEvent event);

    void oracleInstanceGroupsDeleted(OracleAppEvent event);

    void oracleCredentialsFetched(OracleAppEvent event);

    void oracleInstanceGroupCreated(OracleAppEvent event);

    void oracleInstanceTablespaceRefreshed(OracleAppEvent event);

    void oracleInstanceDatafilesRefreshed(OracleAppEvent event);
}
