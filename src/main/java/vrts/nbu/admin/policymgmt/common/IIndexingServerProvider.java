package vrts.nbu.admin.policymgmt.common;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;

/**
 * Provides the list of indexing servers.
 */
public interface IIndexingServerProvider {
	
	/**
	 * Receives list of indexing servers
	 */
	public void getIndexingServerList(UIArgumentSupplier argSupplier, BackupPoliciesMessageLogger bppMsgLogger);
	
	/**
	 * Provides list of indexing server
	 *
	 * @return Vector
	 */
	public Vector provideIndexingServerList();
}
