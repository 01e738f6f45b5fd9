/*
 * Converts each policy impact record into an ImpactReportInfo for display, keeping input order,
 * with one output element per policy that carries the policy name and three parallel string arrays
 * taken from that policy's error list.
 */
package vrts.nbu.admin.icache.slp.parser;

import Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo;

import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

/**
 * Class to parse the <code>SSPolicyImpactInfo</code> to get the GUI level data
 *  - <code>ImpactReportInfo</code> data
 * @see Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo
 * @see vrts.nbu.admin.icache.slp.dto.ImpactReportInfo
 */

public class SLPImpactReportParser {
	/**
	 * Parse the <code>SSPolicyImpactInfo</code> array to get the Impact Analysis report
	 * @param arrSSPolicyImpactInfo
	 * @see Symantec.NetBackup.SL.StorageServiceMgmt.SSPolicyImpactInfo
	 * @return ImpactReportInfo[]
	 * @see vrts.nbu.admin.icache.slp.dto.ImpactReportInfo
	 */
	public static ImpactReportInfo[] parseImpactReportResult(SSPolicyImpactInfo[] arrSSPolicyImpactInfo) {
		// A null input array throws a NullPointerException here, while an empty array gives an
		// empty result rather than null.
		ImpactReportInfo[] arrImpactReportInfo = new ImpactReportInfo[arrSSPolicyImpactInfo.length];
		for (int indx = 0; indx < arrSSPolicyImpactInfo.length; indx++) {
			arrImpactReportInfo[indx] = new ImpactReportInfo();
			arrImpactReportInfo[indx].setPolicy(arrSSPolicyImpactInfo[indx].policyName);
			
			// The three arrays share one length and one index, so slot jnd in the old, new and
			// conflict arrays describes the same error. For example, a policy with two errors gets
			// three arrays of length two.
			String[] arrNewAttribute = new String[arrSSPolicyImpactInfo[indx].policyImpactErrorList.length];
			String[] arrOldAttribute = new String[arrSSPolicyImpactInfo[indx].policyImpactErrorList.length];
			String[] arrConflictStatement = new String[arrSSPolicyImpactInfo[indx].policyImpactErrorList.length];
			
			for (int jnd = 0; jnd < arrSSPolicyImpactInfo[indx].policyImpactErrorList.length; jnd++) {
				// The error's currentValue becomes the old attribute and its newValue the new one.
				arrOldAttribute[jnd] = arrSSPolicyImpactInfo[indx].policyImpactErrorList[jnd].currentValue;
				arrNewAttribute[jnd] = arrSSPolicyImpactInfo[indx].policyImpactErrorList[jnd].newValue;
				arrConflictStatement[jnd] = arrSSPolicyImpactInfo[indx].policyImpactErrorList[jnd].errorString;
			}
			
			arrImpactReportInfo[indx].setNewAttributes(arrNewAttribute);
			arrImpactReportInfo[indx].setOldAttributes(arrOldAttribute);
			arrImpactReportInfo[indx].setConflictStatement(arrConflictStatement);
		}
		
		return arrImpactReportInfo;
	}
}
