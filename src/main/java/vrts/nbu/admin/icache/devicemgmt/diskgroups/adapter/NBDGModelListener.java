/*
 * Callbacks for disk group model changes (added, whole model updated, one group updated, capacity
 * updated, deleted, state changed), each receiving an NBDGModelEvent, plus the inherited exception
 * callback.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public abstract interface NBDGModelListener extends PortalExceptionListener {

	public abstract void diskGroupAdded(NBDGModelEvent event);

	public abstract void diskGroupModelUpdated(
			NBDGModelEvent event);

	public abstract void diskGroupUpdated(NBDGModelEvent event);

	public abstract void diskGroupCapacityUpdated(
			NBDGModelEvent event);

	public abstract void diskGroupsDeleted(NBDGModelEvent event);

	public abstract void diskGroupStateChanged(
			NBDGModelEvent event);

}
