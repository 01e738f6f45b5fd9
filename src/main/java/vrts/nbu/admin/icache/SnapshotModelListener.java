/*
 * Defines the seven callbacks a snapshot model listener receives, each taking a
 * SnapshotModelEvent. Error reporting comes from the PortalExceptionListener it extends.
 */
package vrts.nbu.admin.icache;

public interface SnapshotModelListener extends PortalExceptionListener
{
	public void snapInfoListRefreshed(SnapshotModelEvent e);
	public void snapconfigInfoRefreshed(SnapshotModelEvent e);
	public void snapshotPolicyValidated(SnapshotModelEvent e);
	public void snapshotMirrorCreated(SnapshotModelEvent e);
	public void snapshotSelectMethodRefreshed(SnapshotModelEvent e);
	public void clientCacheDevicesRefreshed(SnapshotModelEvent e);
	public void clientCacheDeviceValidated(SnapshotModelEvent e);
}
