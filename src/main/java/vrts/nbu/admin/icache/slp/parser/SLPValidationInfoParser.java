package vrts.nbu.admin.icache.slp.parser;

import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;

import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * 
 * This class parses the <code>SLPValidationInfo</code> data; this data contains
 *  the validation result for the respective multiple selected SLP(s) 
 * @see Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo
 * @see vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo
 * 
 */

public class SLPValidationInfoParser {
	/**
	 * 	This method returns the corresponding <code>StorageServiceValidationInfo</code> data to the
	 *   <code>SLPValidationInfo</code>
	 * @param arrSLPValidationInfo
	 * @return <code>StorageServiceValidationInfo</code>
	 */
	public static StorageServiceValidationInfo[] parseValidationInfoResult(SLPValidationInfo[] arrSLPValidationInfo) {
		if(arrSLPValidationInfo == null || arrSLPValidationInfo.length == 0) {
			return null;
		}
		
		StorageServiceValidationInfo[] arrStorageServiceValidationInfo = new StorageServiceValidationInfo[arrSLPValidationInfo.length];
		for (int indx = 0; indx < arrSLPValidationInfo.length; indx ++ ) {
			arrStorageServiceValidationInfo[indx] = new StorageServiceValidationInfo(arrSLPValidationInfo[indx]);
		}
		return arrStorageServiceValidationInfo;
	}
}
