package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class ServerGroupModelAdapter implements ServerGroupModelListener{

	public void serverGroupAdded(ServerGroupModelEvent event) {
		//Implemented by subclasses.
		
		
	}

	public void serverGroupChanged(ServerGroupModelEvent event) {
		//Implemented by subclasses.
		
	}

	public void serverGroupDeleted(ServerGroupModelEvent event) {
		//Implemented by subclasses.
		
	}

	public void serverGroupRefreshed(ServerGroupModelEvent event) {
		//Implemented by subclasses.
		
	}
	
	public void serverGroupFetched(ServerGroupModelEvent event) {
		//Implemented by subclasses.
		
	}
	
	public void serverGroupNamesFetched(ServerGroupModelEvent event) {
		//Implemented by subclasses.
		
	}
	

	public void portalException(PortalExceptionEvent pee) {
		//Implemented by subclasses.
		
	}

}
