package vrts.nbu.admin.policymgmt.common;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;

/**
 * Returns list of DataClassification objects
 */
public interface IDataClassificationListProvider {
	
	/**
	 * Receives list of DataClassification objects
	 */
	
	public void getDataClassificationList(UIArgumentSupplier argSupplier, BackupPoliciesMessageLogger bppMsgLogger);

	/**
	 * Returns the DataClassification objects that getDataClassificationList receives.
	 */
	public Vector provideDataClassificationList();
}
