/*
 * Defines the snapshot model API. Listeners register in separate groups, one per kind of result:
 * method lists, snapconfig information, policy validation, mirror creation, method selection,
 * cache device lists and cache device validation. The request methods return nothing and each
 * takes a PortalExceptionListener, so no result comes back through a return value. Most queries
 * come as get/refresh pairs with the same parameters.
 */
package vrts.nbu.admin.icache;

/**
 * Interface to the snapshot model.
 */
public interface SnapshotPortal extends Portal
{
	public abstract SnapshotModelListener[] getSnapInfoListModelListeners();

	public abstract void addSnapInfoListModelListener(SnapshotModelListener l);

	public abstract void removeSnapInfoListModelListener(SnapshotModelListener l);

	public abstract SnapshotModelListener[] getSnapconfigInfoListModelListeners();

	public abstract void addSnapconfigInfoModelListener(SnapshotModelListener l);

	public abstract void removeSnapconfigInfoModelListener(SnapshotModelListener l);

	public abstract SnapshotModelListener[] getSnapshotPolicyModelListeners();

	public abstract void addSnapshotPolicyModelListener(SnapshotModelListener l);

	public abstract void removeSnapshotPolicyModelListener(SnapshotModelListener l);

	public abstract SnapshotModelListener[] getSnapshotMirrorModelListeners();

	public abstract void addSnapshotMirrorModelListener(SnapshotModelListener l);

	public abstract void removeSnapshotMirrorModelListener(SnapshotModelListener l);
	
	public abstract SnapshotModelListener[] getSnapshotSelectMethodModelListeners();

	public abstract void addSnapshotSelectMethodModelListener(SnapshotModelListener l);

	public abstract void removeSnapshotSelectMethodModelListener(SnapshotModelListener l);

	public abstract SnapshotModelListener[] getSnapshotCacheDeviceModelListeners();

	public abstract void addSnapshotCacheDeviceModelListener(SnapshotModelListener l);

	public abstract void removeSnapshotCacheDeviceModelListener(SnapshotModelListener l);


	/**
	 * Cache device validation has its own listener group, separate from the cache device group
	 * above.
	 */
	public abstract void addValidateClientCacheDeviceModelListener(SnapshotModelListener l);

	public abstract void removeValidateClientCacheDeviceModelListener(SnapshotModelListener l);
	
	public abstract SnapshotModelListener[] getValidateClientCacheDeviceModelListeners();

	/*
	 * Gets the available snapshot methods on the server 
	 */
	public abstract void getServerSnapshotMethods(PortalExceptionListener l);

	/*
	 * Refreshes the available snapshot methods on the server
	 */
	public abstract void refreshServerSnapshotMethods(PortalExceptionListener l);

	/*
	 * Gets the available snapshot methods on the given client 
	 */
	public abstract void getClientSnapshotMethods(String clientName, PortalExceptionListener l);

	/*
	 * Refreshes the available snapshot methods on the given client 
	 */
	public abstract void refreshClientSnapshotMethods(String clientName, PortalExceptionListener l);

	/*
	 * Gets the snapshot configuration info for the given client and snapshot method
	 */
	public abstract void getClientSnapconfigInfo(String snapshotMethod, String clientName, String primaryPolicy, String[] clientOptions, PortalExceptionListener l);

	/*
	 * Refreshes the snapshot configuration info for the given client and snapshot method
	 */
	public abstract void refreshClientSnapconfigInfo(String snapshotMethod, String clientName, String primaryPolicy, String[] clientOptions, PortalExceptionListener l);

	/**
	 * Takes a policy name and snapshot method instead of a policy type, plus policy options.
	 */
	public abstract void getServerSnapconfigInfo(String policyName, String snapshotMethod, String[] policyOptions, PortalExceptionListener l);

	public abstract void refreshServerSnapconfigInfo(String policyName, String snapshotMethod, String[] policyOptions, PortalExceptionListener l);

	public abstract void validateSnapshotPolicy(String policyName, PortalExceptionListener l);

	/**
	 * Takes both a client name and a snapshot method along with the two policy names.
	 */
	public abstract void createSnapshotMirror(String primaryPolicy, String snapshotPolicy, String clientName, String snapshotMethod, PortalExceptionListener l);

	/**
	 * Clears stored snapconfig information, so the next request after this call is not answered
	 * from what was stored before it.
	 */
	public abstract void purgeSnapconfigInfoCache();

	/**
	 * Takes the same arguments as SnapshotAgent.selectMethod, plus the exception listener.
	 */
	public abstract void getClientSelectMethod(String clientName, String snapshotMethod, String cacheDevice, 
			String offhostBackupServer, boolean qualifyAllVolumes, boolean multipleProvidersAllowed, PortalExceptionListener l);

	public abstract void getClientCacheDevices(String clientName, PortalExceptionListener l);

	public abstract void validateClientCacheDevice(String clientName, String cacheDevicePath, PortalExceptionListener l);	
}
