/*
 * Declares the same seven SLP storage service calls as ISLPAgent, each declaring PortalException,
 * without extending AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

public interface ISLPDelegate  {

	/**
	 * Like the agent, fetch returns a StorageServiceIterator and takes a boolean.
	 */
	vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator fetchSLPList(boolean flag) throws PortalException;

	public vrts.nbu.admin.icache.slp.dto.StorageServiceInfo createSLP(StorageServiceInfo storageServiceInfo) throws PortalException;

	public vrts.nbu.admin.icache.slp.dto.StorageServiceInfo updateSLP(StorageServiceInfo storageServiceInfo) throws PortalException;

	/**
	 * Uses a raw ArrayList on both sides, as the agent does.
	 */
	public java.util.ArrayList deleteSLPList(java.util.ArrayList storageServicesVectorInfo) throws PortalException;

	public vrts.nbu.admin.icache.slp.dto.ImpactReportInfo[] fetchImpactReportData(StorageServiceInfo storageServiceInfo) throws PortalException;

	public void suspendStorageService(StorageServiceInfo ssinfo, boolean flag) throws PortalException;

	public StorageServiceValidationInfo[] validateStorageService(StorageServiceInfo storageService) throws PortalException;

}
