/*
 * Declares create, update, delete, fetch, impact report, suspend and validate calls for SLP
 * storage services, each declaring PortalException. It extends AgentIntf and has the same seven
 * methods as ISLPDelegate.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

public interface ISLPAgent extends AgentIntf {

	/**
	 * Returns a StorageServiceIterator rather than an array; the boolean's effect is decided by
	 * the implementation.
	 */
	public vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator fetchSLPList(boolean flag) throws PortalException;

	public vrts.nbu.admin.icache.slp.dto.StorageServiceInfo createSLP(StorageServiceInfo storageServiceInfo) throws PortalException;

	public vrts.nbu.admin.icache.slp.dto.StorageServiceInfo updateSLP(StorageServiceInfo storageServiceInfo) throws PortalException;

	/**
	 * Takes and returns a raw ArrayList, so the element types are not checked at compile time.
	 */
	public java.util.ArrayList deleteSLPList(java.util.ArrayList storageServicesVectorInfo) throws PortalException;

	public vrts.nbu.admin.icache.slp.dto.ImpactReportInfo[] fetchImpactReportData(StorageServiceInfo storageServiceInfo) throws PortalException;

	/**
	 * Takes the storage service and a boolean.
	 */
	public void suspendStorageService(StorageServiceInfo storageservice, boolean flag) throws PortalException;
	
	public StorageServiceValidationInfo[] validateStorageService(StorageServiceInfo storageService) throws PortalException;

}
