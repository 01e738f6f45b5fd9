/*
 * Keeps the list of LiveUpdate policies shown by a LiveUpdateDialog in step with the server's
 * policy portal. The constructor asks the portal for all policies, and the answer arrives in
 * modelChanged. modelChanged keeps only LiveUpdate-type policies in a name-keyed map and rebuilds
 * a sorted list model of their names for the dialog. Adds and deletes change the map first and
 * then redraw the list; a delete also goes to the server. Running policies goes through the
 * LiveUpdate portal, whose reply is reported back into the dialog.
 */
package vrts.nbu.admin.liveupdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListModel;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PolicyModelAdapter;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.liveupdate.LiveUpdateEvent;
import vrts.nbu.admin.icache.liveupdate.LiveUpdateJobStatusListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class LiveUpdatePolicyDataManager extends PolicyModelAdapter implements LiveUpdateJobStatusListener, LocalizedConstants {
    
    private ServerPortal m_serverPortal;
    private IPolicyPortal policyPortal;
    private PolicyInfo policiesArray[];
    
    /**
     * Policy name to PolicyInfo, for LiveUpdate policies only; it feeds the list model and is null
     * until the first load or add.
     */
    private HashMap liveUpdatePolicyMap;
    private DefaultListModel policyListModel;
    
    private LiveUpdateDialog luDialog;
    
    private String m_serverName;
    private String submittedPolicies[];
    
    /**
     * The listener is registered before refreshPolicies so that the portal's reply reaches
     * modelChanged; the list stays empty until then.
     */
    public LiveUpdatePolicyDataManager(UIArgumentSupplier argumentSupplier, LiveUpdateDialog luDialog) {
        m_serverPortal = PortalControl.getServerPortal(argumentSupplier);
        m_serverName = argumentSupplier.getServerName();
        this.luDialog = luDialog;
        this.policyPortal = m_serverPortal.getPolicyPortal();
        this.policyPortal.addPolicyModelListener(this);
        this.policyPortal.refreshPolicies(this, true);
    }

    /**
     * The listener is removed right after the filter, so later model events stop reaching this
     * object; it is added again only around a delete.
     */
    public void modelChanged(PolicyModelEvent event) {
    	policiesArray = event.getAllPolicies();
        filterLiveUpdatePolicies();
        policyPortal.removePolicyModelListener(this);
        setModifyListModel();
    }
    
    
    public void portalException(PortalExceptionEvent event) {
        int msgType = 0;
        String title = LB_LiveUpdate;
        PortalException portalException = event.getPortalException();
        // The portal's localized message and its numeric status code fill the two slots of the
        // exit-status format.
        String msg = Util.format(LocalizedString.EXIT_STATUS_FMT,
        						 new Object[] {portalException.getLocalizedMessage(), new Integer(portalException.getStatusCode())}); 
        luDialog.displayMessage(msg, title, msgType);
    }
    
    /**
     * Keys by name, so a policy whose name is already present replaces the old entry. Returns true
     * in every case.
     */
    public boolean addLiveUpdatePolicy(PolicyInfo newInfo) {
        if (liveUpdatePolicyMap == null) {
            liveUpdatePolicyMap = new HashMap();
        }
        liveUpdatePolicyMap.put(newInfo.getPolicyName(), newInfo);
        setModifyListModel();
        
        return true;
    }
    
    public DefaultListModel getLiveUpdatePolicyListModel() {
        return(policyListModel);
    }
    
    /**
     * Each selected object is used as a map key, so it must be a policy name as held in the list
     * model. The PolicyInfo objects are collected before removal so the server call still has
     * them.
     */
    public void deleteLiveUpdatePolicies(Object selPolicies[]) {
        PolicyInfo deleteInfoArray[] = new PolicyInfo[selPolicies.length];
        
        for (int i = 0; i < selPolicies.length; i++) {
            deleteInfoArray[i] = (PolicyInfo) liveUpdatePolicyMap.get(selPolicies[i]);
            liveUpdatePolicyMap.remove(selPolicies[i]);
        }
            
        setModifyListModel();
        
        // Listens again only for this deletion; policyDeleted removes the listener when the portal
        // reports back.
        policyPortal.addPolicyModelListener(this);
        policyPortal.deletePolicy(deleteInfoArray, this, true);
    }
    
    public PolicyInfo getPolicyInfo(String policyName) {
        if (liveUpdatePolicyMap == null) {
            return(null);
        }
        
        return((PolicyInfo) liveUpdatePolicyMap.get(policyName));
    }
        
    public void policyDeleted(PolicyModelEvent event) {
        luDialog.policyDeletionCompleted();
        policyPortal.removePolicyModelListener(this);
    }
    
    public void runLiveUpdate(String submittedPolicies[]) {
        this.submittedPolicies = submittedPolicies;
        m_serverPortal.getLiveUpdatePortal().runLiveUpdate(this, submittedPolicies);
    }
    
    public void liveUpdateJobSubmitted(LiveUpdateEvent event) {
        int msgType = 1;	//Informational dialog
        String title = LB_LiveUpdate;
        
        // A full submission closes the dialog after the message. Otherwise the dialog stays open
        // and lists the failed policies along with how many jobs did start.
        if (event.isFullJobSubmission()) {
            String msg = LB_FullJobSubmission;
            luDialog.displayMessage(msg, title, msgType);
            luDialog.dispose();	 //Close the dialog window.
        } else {
            luDialog.displayFailedPolicies(event.getFailedJobs(), event.getSuccessJobCount());
        }
    }
    
    /**
     * Needs a non-null map. Names sort in String order, which is case-sensitive, so the keys {"b",
     * "A", "a"} give "A", "a", "b". The dialog is then told to pick up the model.
     */
    private void setModifyListModel() {
        if (policyListModel == null) {
            policyListModel = new DefaultListModel();
        }
        
        policyListModel.removeAllElements();
        ArrayList tempList=new ArrayList(liveUpdatePolicyMap.keySet());
        Collections.sort(tempList);
        for (Iterator it = tempList.iterator(); it.hasNext();) {
            policyListModel.addElement(it.next());
        }
        
        luDialog.setListModel();
    }
    
    /**
     * Replaces the map rather than adding to it, so a reload drops policies the server no longer
     * returns. A null array gives an empty map, and when two policies share a name, the later one
     * stays.
     */
    private void filterLiveUpdatePolicies() {
        liveUpdatePolicyMap = new HashMap();
        if (policiesArray != null) {
            for (int i = 0; i < policiesArray.length; i++) {
                if (policiesArray[i].getAttributes().getJobSubType().equals("LIVEUPDATE")) {
                    liveUpdatePolicyMap.put(policiesArray[i].getPolicyName(), policiesArray[i]);
                } 
            }
        }
    }
}
