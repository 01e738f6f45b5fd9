package vrts.nbu.admin.policymgmt.common;

import java.util.Vector;

import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Use to get list of storage services and storage service details.
 * 
 */
public interface IStorageServiceListProvider {
	
	/**
	 * Receives list of storage services
	 */
	public Vector<StorageServiceInfo> fetchStorageServiceList(BackupPoliciesView bppView, IDataClassificationSelectionProvider dcSelectionProvider);
	
	/**
	 * Provide selected storage service details
	 * 
	 * @param pStorageServiceName name of the storage service
	 * @return the storage service details
	 */
	public IStorageUnitData getStorageService(String pStorageServiceName);
}
