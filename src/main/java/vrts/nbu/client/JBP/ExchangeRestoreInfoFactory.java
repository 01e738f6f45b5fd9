/*
 * Picks or adjusts the restore-tree object for an Exchange catalog entry according to its name and
 * parent path. The DAG container itself and its direct children each get a new dedicated object.
 * Any other entry keeps the caller's object, which must be an ExchangeDirectoryObject, and gets
 * its role flags set.
 */
package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class ExchangeRestoreInfoFactory implements ClientConstants{

	public static RestoreInfoObject 
		getRestoreInfoObject(	DirectoryDateObject parentDDO,
								RestoreFileInfo fileInfo,
								String rawFileName,
								String workingPath,
								String newWorkingPath,
								RestoreInfoObject restoreInfoObject)
	{
		// add DAG node
		if( rawFileName.equals("/Microsoft Exchange Database Availability Groups/")){
			// The constructor receives newWorkingPath as its raw file name and workingPath as its
			// working path.
			restoreInfoObject = new ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(	fileInfo,
																							newWorkingPath,
																							workingPath,
																							parentDDO);
		}
		else if( workingPath.equals("/Microsoft Exchange Database Availability Groups/")){
				restoreInfoObject = new ExchangeDAGNodeRestoreInfoObject( fileInfo,
																		newWorkingPath,
																		workingPath,
																		parentDDO);
		}
		else{
			((ExchangeDirectoryObject)restoreInfoObject).m_Exchange2000 = true;
			// Only this branch casts the incoming object, so passing any other type here throws
			// ClassCastException. The store itself is flagged as a server, and its direct children
			// are flagged as folders with drive type 11. Both get the 2000 variant icons in
			// ExchangeDirectoryObject.getImage.
			if ( newWorkingPath.equals("Microsoft Information Store")) {
				((ExchangeDirectoryObject)restoreInfoObject).m_ExchangeServer = true;
			} else if ( workingPath.endsWith("/Microsoft Information Store/") ) {
				((ExchangeDirectoryObject)restoreInfoObject).m_ExchangeFolders = true;
				((ExchangeDirectoryObject)restoreInfoObject).setDriveType(11);					
			}
		}
			
		return restoreInfoObject;
	}
}
