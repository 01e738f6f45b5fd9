/*
 * Checks an edited policy against the server for consistency and shows the impact report when the
 * check fails. execute builds a PolicyInfo from the editor dialog and node, sends it to the policy
 * portal of the resources' server, and stores the returned ImpactReportInfo array as the result's
 * return object. onFail reads that object back to open an ImpactReportDialog, or shows the
 * result's PortalException when no array is present.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.common.AbstractValidator;
import vrts.nbu.admin.common.AdvanceValidationResult;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;

public class PolicySLPValidator extends AbstractValidator {
	
	private AttributesNode node = null ;
	private AbstractAttributesEditorDialog dialog = null ;
	
	public PolicySLPValidator(AbstractAttributesEditorDialog dialog, AttributesNode node){
		this.node = node ;
		this.dialog = dialog ;
	}

	public AdvanceValidationResult execute() throws PortalException {

		DefaultPolicyResources resources = (DefaultPolicyResources)node.getPolicyResources();

		PolicyPortal policyPortal = (PolicyPortal) PortalControl.getServerPortal(resources.getSubject(),
				resources.getServerName()).getPolicyPortal();

		PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, dialog, dialog.getClassType());

		ImpactReportInfo[] impactReportInfo = policyPortal.checkConsistencyWithOnePolicy(policyInfo, null, null, null);

		AdvanceValidationResult result = new AdvanceValidationResult();
		result.setReturnObject(impactReportInfo);


		// Success depends only on BackupPoliciesUtil.isImpactValid; the reports are returned
		// either way.
		if(BackupPoliciesUtil.isImpactValid(impactReportInfo)){
			result.setSuccess(true);
		}else{
			result.setSuccess(false);
		}

		return result;
	}

	/**
	 * Nothing is shown when the check passes.
	 */
	public void onSuccess(AdvanceValidationResult result) {
	}

	public void onFail(AdvanceValidationResult result) {

		Object obj =  result.getReturnObject();
		if(obj != null && obj instanceof ImpactReportInfo[]){

			String title =  LocalizedConstants.LB_Impact_Report_Title;
			String message =  LocalizedConstants.LB_Impact_Report_Note;
			ImpactReportInfo[] report = (ImpactReportInfo[])obj;
			ImpactReportDialog  impactReportDialog = new ImpactReportDialog(dialog,  title,	message,report);
			impactReportDialog.show();
		}else if(result.getPortalException() != null){
			String title =  LocalizedConstants.LB_Impact_Report_Title;
			PortalException e = result.getPortalException();
			ErrorDisplayUtil.showErrorMessage(dialog, e.getLocalizedMessage(), title);
		}

	}

}
