/*
 * Checks whether adding or changing a backup schedule would conflict with storage lifecycle
 * policies by asking the server's policy portal for an impact report. When the check fails, it
 * shows that report or the portal error. The constructor used decides the path: a schedule node
 * means a change, a schedule collection means an add, and execute branches on whether node is set.
 * The dialog supplies the edited schedule and its name, and it is also the parent of any window
 * opened on failure.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.common.AbstractValidator;
import vrts.nbu.admin.common.AdvanceValidationResult;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;

/**
 * This class contains SLP validation methods for the schedule "Add" and "Change" 
 * actions.
 */
public class ScheduleSLPValidator extends AbstractValidator {

   
    /**
     * Only one of node and parentNode is set, according to the constructor used; the other stays
     * null, and execute relies on that.
     */
    private ScheduleNode node = null;
    private ScheduleCollection parentNode = null;
    private EditScheduleDialog d = null;
    private PolicyPortal policyPortal = null;
    /**
     * 
     * @param d : the modal dialog calling the test
     * @param node : the schedule node being changed
     */
    public ScheduleSLPValidator(EditScheduleDialog d,
                                  ScheduleNode node) {
        this.node = node;
        this.d = d;
        DefaultPolicyResources res = (DefaultPolicyResources)node.getPolicyResources();
       
        // The portal is looked up once, from the subject and server name in the node's policy
        // resources, and both validation paths reuse it.
        this.policyPortal = (PolicyPortal) PortalControl.getServerPortal(res.getSubject(), 
                                                                  res.getServerName()).getPolicyPortal();
    }

    public ScheduleSLPValidator(EditScheduleDialog d, ScheduleCollection parentNode) {
        this.parentNode= parentNode;
        this.d = d;
        DefaultPolicyResources res = (DefaultPolicyResources)parentNode.getPolicyResources();
       
        this.policyPortal = (PolicyPortal) PortalControl.getServerPortal(res.getSubject(), 
                                                                  res.getServerName()).getPolicyPortal();     
    }

/* (non-Javadoc)
 * @see vrts.nbu.admin.common.AbstractValidator#execute()
 */
public AdvanceValidationResult execute() throws PortalException {
        if(node != null)
        return changeScheduleValidation();
        else
            return addScheduleValidation();
    }

    /**
     * When neither the schedule parameters nor its windows differ from the node, the result is a
     * success with no server call. Otherwise the dialog's schedule object is checked against the
     * node's policy. The impact data is stored as the return object whatever the outcome, so that
     * onFail can show it.
     */
    private AdvanceValidationResult changeScheduleValidation() throws PortalException {
        boolean haschanged = BackupPoliciesUtil.haveScheduleParametersChanged(node, d);
        boolean chChanged = BackupPoliciesUtil.haveScheduleWindowsChanged(node, d);
         AdvanceValidationResult res = new AdvanceValidationResult();
        if( !(haschanged || chChanged)) {
        // schedule parameters did not change
            res.setSuccess(true);
            return res;
        }
        // validation code starts here
        
        ImpactReportInfo[] data = null;
        String nodeName = null;
        String className = null;
        String scheduleName = null;
        ScheduleInfo schedule = null;
        
        className = node.getClassName();
        nodeName = node.toString();
        scheduleName = d.getScheduleName();
        // The trimmed name is not passed on; the server call uses the node's own name.
        if(scheduleName != null)
        scheduleName = scheduleName.trim();
        
        schedule = d.getScheduleObject();
        
        data = policyPortal.checkConsistencyWithOnePolicy(null, className, nodeName, schedule);
        res.setReturnObject(data);
        if(!BackupPoliciesUtil.isImpactValid(data))
            res.setSuccess(false);
        else 
            res.setSuccess(true);
        
        
        return res;
    }
    
    private AdvanceValidationResult addScheduleValidation() throws PortalException{
        
        
        AdvanceValidationResult res = new AdvanceValidationResult();
        ImpactReportInfo[] data = null;
        String className = null;
        ScheduleInfo schedule = null;
        
        className = parentNode.getClassName();
        schedule = d.getScheduleObject();
        // A null schedule name is passed because the schedule being added has no existing node
        // yet.
        data = policyPortal.checkConsistencyWithOnePolicy(null, className, null, schedule);
        
        res.setReturnObject(data);
        if(!BackupPoliciesUtil.isImpactValid(data))
            res.setSuccess(false);
         else 
             res.setSuccess(true);
        return res;
        
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.common.AbstractValidator#onSuccess(vrts.nbu.admin.common.AdvanceValidationResult)
     */
    public void onSuccess(AdvanceValidationResult res) {

    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.common.AbstractValidator#onFail(vrts.nbu.admin.common.AdvanceValidationResult)
     */
    public void onFail(AdvanceValidationResult res){
        Object returnObject = res.getReturnObject();
        // An impact report array means the server found conflicts, and the dialog lists them.
        // Otherwise only a portal exception recorded in the result is shown, and a failure
        // carrying neither shows nothing.
        if(returnObject != null && returnObject instanceof ImpactReportInfo[] ) { 
            String infoTitle = LocalizedConstants.LB_Impact_Report_Title;
            String note      = LocalizedConstants.LB_Impact_Report_Note;
            ImpactReportInfo[] data = (ImpactReportInfo[])returnObject;
            ImpactReportDialog infoDialog = new ImpactReportDialog(d, 
                                                                   infoTitle, 
                                                                   note, 
                                                                    data);
            infoDialog.show();
        } else {
            if(res.getPortalException() != null) {
                PortalException pe = res.getPortalException();
                String title = LocalizedConstants.LB_Impact_Report_Title;
              ErrorDisplayUtil.showErrorMessage(d, pe.getLocalizedMessage(), title);
               
            }
        
        
        }
 }
    

}
