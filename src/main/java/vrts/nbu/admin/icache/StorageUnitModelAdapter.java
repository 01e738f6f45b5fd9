/*
 * Gives StorageUnitModelListener an implementation in which every callback, including
 * portalException, does nothing. A subclass overrides only the notifications it needs.
 */
package vrts.nbu.admin.icache;

public class StorageUnitModelAdapter implements StorageUnitModelListener
{
	public StorageUnitModelAdapter()
	{
	}

	public void storageUnitAdded(StorageUnitModelEvent e)		
	{
	}
	
	public void storageUnitDeleted(StorageUnitModelEvent e)
	{
	}

	public void storageUnitChanged(StorageUnitModelEvent e)
	{
	}
	
	public void storageUnitCopied(StorageUnitModelEvent e)
	{
	}

	public void storageUnitRefreshed(StorageUnitModelEvent e)
	{
	}
	
	public void portalException(PortalExceptionEvent e)
	{
	}
}
