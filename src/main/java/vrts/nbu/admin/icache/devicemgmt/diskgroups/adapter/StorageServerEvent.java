/*
 * Event carrying an array of storage servers and an operation code, ADD_SS or DEL_SS, which is set
 * after construction.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class StorageServerEvent extends EventObject {

	private StorageServerInfo[] m_storageServerInfo;

	/**
	 * Starts at 0, the value of ADD_SS, so an event whose operation is never set reads as an add.
	 */
	private int operation;

	/**
	 * Add storage server event
	 */
	public static int ADD_SS = 0;
	/**
	 * delete storage server event
	 */
	public static int DEL_SS = 1;

	public StorageServerEvent(Object source , StorageServerInfo[] sInfo) {
		super(source);
		this.m_storageServerInfo = sInfo ;

	}

	/**
	 * Leaves the server array null, so the getter returns null.
	 */
	public StorageServerEvent(Object source) {
		super(source);
		
	}

	public StorageServerInfo[] getStorageerverHostModel() {
		return this.m_storageServerInfo;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(final int operation) {
		this.operation = operation;
	}
}
