/*
 * Handles the two steps of adding NDMP credentials for one media server. The "add" command opens
 * an entry dialog that lists the media servers not yet configured, and the "OK" command from that
 * dialog checks what was entered and stores it. The advanced credential dialog must be set before
 * "add" arrives, and "OK" relies on the entry dialog that "add" creates lazily and then reuses.
 * Credentials go back through the advanced dialog's setCredentials: after the media server
 * verifies them, after a back-level warning, or after the user accepts an unverifiable entry.
 * Release lookups go through the device portal, or through the host portal in wizard mode.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DeviceWizardPortal;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

public class AddCredentialAction extends CommonBaseAction
    implements PortalConstants, NBUConstants,
    DeviceMgmtConstants, 
    LocalizedConstants, MMLocalizedConstants{

    /**
     * NDMP host whose credentials are verified; it stays null until setNDMPHostName is called.
     */
    String ndmpHostName_ = null;
    /**
     * Never null: it starts as an empty array and the setter ignores null.
     */
    String[] mediaHostNames;
    DeviceMgmtInf devMgmtInf_ = null;
    DeviceModelListener deviceModelListener_ = null;
    DevicePortal devicePortal_ = null;
    DeviceWizardPortal deviceWizardPortal_ = null;
    ServerPortal serverPortal_ = null;

    AdvancedCredentialDialog advCredDialog_ = null;
    AddCredentialDialog addCredDialog_ = null;

    Component parent_ = null;
    /**
     * True only when the action is built with a Dialog parent; it decides which portal answers
     * release-number queries.
     */
    private boolean m_wizardMode;

    public AddCredentialAction(DeviceMgmtInf devMgmtInf_, 
			       DeviceModelListener deviceModelListener_,
			       ServerPortal serverPortal_){
	super(devMgmtInf_);
	mediaHostNames = new String[0];
	parent_ = devMgmtInf_.getFrame();
	this.serverPortal_ = serverPortal_;	
	this.devMgmtInf_ = devMgmtInf_;
	this.deviceModelListener_ = deviceModelListener_;
	devicePortal_ = serverPortal_.getDevicePortal();	
        deviceWizardPortal_ = serverPortal_.getDeviceWizardPortal();
	m_wizardMode = false;
    }

    public AddCredentialAction(Frame parent, 
			       DeviceModelListener deviceModelListener_,
                               ServerPortal serverPortal_){
	super(parent);
	mediaHostNames = new String[0];
	parent_ = parent;
        this.deviceModelListener_ = deviceModelListener_;	
	this.serverPortal_ = serverPortal_;
        devicePortal_ = serverPortal_.getDevicePortal();
        deviceWizardPortal_ = serverPortal_.getDeviceWizardPortal();
	m_wizardMode = false;
    }

    public AddCredentialAction(Dialog parent, 
			       DeviceModelListener deviceModelListener_,
			       ServerPortal serverPortal_){
	super(parent);
	mediaHostNames = new String[0];
	parent_ = parent;
	this.deviceModelListener_ = deviceModelListener_;
	this.serverPortal_ = serverPortal_;
	devicePortal_ = serverPortal_.getDevicePortal();
	deviceWizardPortal_ = serverPortal_.getDeviceWizardPortal();
	m_wizardMode = true;
    }


    public void setNDMPHostName(String ndmpHostName){
	ndmpHostName_ = ndmpHostName;
    }

    public void setMediaHostNames(String[] hostNames){
        if(hostNames != null){
            mediaHostNames = hostNames;
        }
    }

    public void setAdvanceCredentialDialog(AdvancedCredentialDialog dialog){
        advCredDialog_ = dialog;
    }


    public void actionPerformed(ActionEvent e){
	String cmd = e.getActionCommand();
	// Commands other than these two are ignored.
	if(cmd.equals("add")){
	    handleAddOnAdvCredDlg();
	}
	else if(cmd.equals("OK")){
	    handleOkOnAddCredDlg();
	}
    }

    private void handleAddOnAdvCredDlg(){
	setWaitCursor(true);    
	// Built once, with the advanced dialog as parent and this action as listener, so this action
	// receives the entry dialog's events.
	if(addCredDialog_ == null){
	    addCredDialog_ = new AddCredentialDialog(advCredDialog_, this);
	}
	// Refilled on every opening because the configured list may have changed since the last one.
	addCredDialog_.setHostNames(getFilteredMediaServerList());
	addCredDialog_.setVisible(true);
	setWaitCursor(false);
    }
	
    private void handleOkOnAddCredDlg(){

	String mediaServerName = addCredDialog_.getMediaServerName();
	String usrname = addCredDialog_.getUserName();
	char[] pswd = addCredDialog_.getPassword();
	// The encrypted password is computed on every path, but only the verify call below uses it;
	// the other paths pass the plain characters to setCredentials.
	String key = AdvancedCredentialDialog.getKey();
	String encryPass = 
	    AdvancedCredentialDialog.getEncryptedPassword(new String(pswd), key);

	// An unknown host stops here with an error and leaves the entry dialog open for correction.
	if(getReleaseNumber(mediaServerName) == NDMPActionHelper.INVALID_HOST){
			AttentionDialog.showMessageDialog(parent_, 
			    ERRORMSG_INVALID_HOSTNAME, 
			    DG_Media_and_Device_Management_NetBackup);	    
			return;
		}
	// back-level media servers cannot verify credentials
	if(getReleaseNumber(mediaServerName) < 600000){
	    // Such servers get a warning, and the credentials are stored without verification.
	    AttentionDialog.showMessageDialog(parent_, 
					      ST_Back_Level_Credential_Check,
					      DG_Media_and_Device_Management_NetBackup);	    
	    advCredDialog_.setCredentials(mediaServerName, usrname, pswd);
	    addCredDialog_.setVisible(false);
	    return;
	}
	try{
	    devicePortal_.verifyNDMPCredential(mediaServerName, ndmpHostName_, usrname, encryPass, key);	    
	    advCredDialog_.setCredentials(mediaServerName, usrname, pswd);
	    addCredDialog_.setVisible(false);
	}
	catch(PortalException pe){
	    // After a failed verification the user decides: a true result from the yes/no prompt,
	    // whose default is No, keeps the unverified credentials and closes the entry dialog;
	    // otherwise the dialog stays open.
	    if(AttentionDialog.showYesNoDialog(parent_, 
					       ST_NDMP_Credentials_not_Exist,
					       DG_Media_and_Device_Management_NetBackup, 
					       JOptionPane.INFORMATION_MESSAGE, 
					       JOptionPane.NO_OPTION)){
		advCredDialog_.setCredentials(mediaServerName, usrname, pswd);
		addCredDialog_.setVisible(false);
	    }
	}
    }

    /**
     * Wizard mode asks the server portal's host portal, and other modes ask the device portal; the
     * caller compares the result with NDMPActionHelper.INVALID_HOST and with 600000.
     */
    private int getReleaseNumber(String mediaServerName){
        if(!m_wizardMode){   
	    return NDMPActionHelper.getReleaseNumber(devicePortal_, mediaServerName);
	}
        return NDMPActionHelper.getReleaseNumber(serverPortal_.getHostPortal(), mediaServerName);
    }

    private String[] getFilteredMediaServerList(){
        String[] remianingList;       
	String[] addedServers = advCredDialog_.getConfiguredMediaServerList();

	// When there are no media hosts, the result is empty.
	if(mediaHostNames.length == 0){
	    return (new String[0]);
	}
	// Sized for the case where no host is configured yet, then trimmed. Example: media hosts {a,
	// b, c} and configured {b} store a and c, leave idx at 2, and copyOf returns {a, c}.
	remianingList = new String[mediaHostNames.length];
	int idx = 0;
	for(int i = 0; i < mediaHostNames.length; i++){
	    boolean exists = false;
	    for(int j = 0; j < addedServers.length; j++){
		// Matching uses HostnameValidator.isSameHost rather than string equality, so two spellings
		// that the validator treats as one host count as already configured.
		if(HostnameValidator.isSameHost(mediaHostNames[i], addedServers[j])){
		    exists = true;
		    break;
		}
	    }
	    if(!exists){
		remianingList[idx++] = mediaHostNames[i];
	    }
	}
	return Arrays.copyOf(remianingList, idx);
    }

}
