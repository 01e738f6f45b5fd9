/*
 * Defines a step that can be started and undone through rollback.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

public interface SSProgressHelperState {
    void beginState();

    void rollbackState();
}
