/*
 * Lets a listener handle every snapshot model callback in one place, because each of the seven
 * notifications forwards its event to modelChanged. A subclass implements modelChanged plus
 * whatever PortalExceptionListener requires, and can call getEventType on the event to tell the
 * cases apart.
 */
package vrts.nbu.admin.icache;

public abstract class SnapshotModelAdapter implements SnapshotModelListener
{
	public void snapInfoListRefreshed(SnapshotModelEvent e)		
	{
		modelChanged(e);
	}

	public void snapconfigInfoRefreshed(SnapshotModelEvent e)		
	{
		modelChanged(e);
	}
	
	public void snapshotPolicyValidated(SnapshotModelEvent e)
	{
		modelChanged(e);
	}	
	
	public void snapshotMirrorCreated(SnapshotModelEvent e)
	{
		modelChanged(e);
	}	

	public void snapshotSelectMethodRefreshed(SnapshotModelEvent e)
	{
		modelChanged(e);
	}	

	public void clientCacheDevicesRefreshed(SnapshotModelEvent e)
	{
		modelChanged(e);
	}	

	public void clientCacheDeviceValidated(SnapshotModelEvent e)
	{
		modelChanged(e);
	}	
	
	public abstract void modelChanged(SnapshotModelEvent e);	
}
