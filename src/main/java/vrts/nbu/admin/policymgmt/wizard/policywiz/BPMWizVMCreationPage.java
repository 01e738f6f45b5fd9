/*
 * Lets the user name a new policy and choose VMware or Hyper-V, with Hyper-V also needing a
 * machine name. Each time the page is shown, it enables the Hyper-V fields to match the radio
 * choice and asks the snapshot portal for the server's snapshot methods. A one-shot adapter stores
 * the reply in wizard.policyInfo. When Next is pressed, canShowNext validates the policy name and,
 * for Hyper-V, the machine name against the server. It then writes the method, policy type and
 * flags into policyInfo and picks the matching SnapshotInfo from the fetched list. getNextPanel
 * routes to a different panel for each choice.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.SnapshotModelAdapter;
import vrts.nbu.admin.icache.SnapshotModelEvent;
import vrts.nbu.admin.icache.SnapshotPortal;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

public class BPMWizVMCreationPage extends BackupPoliciesWizardPage
	implements LocalizedString, BackupPoliciesWizardConstants,
	LocalizedConstants, BackupPoliciesConstants {

    private CommonLabel lab_hypervMachineName;

    private CommonTextField hyperVMachineName;
    private VMOptionActionListener listener;
    private CommonLabel lblVMWare;
    private JVLabel lblPolicyName;
    private JVRadioButton btnVMWare;
    private JVRadioButton btnHyperV;
    private DefaultTextField txtPolicyName;
    
    /**
     * A single validator is shared by all instances of the page.
     */
    private static ClassNameValidator policyNameValidator = new
    	ClassNameValidator();
    
    protected HelpTopicInfo helpTopicInfo = null;

    //Constructor
    public BPMWizVMCreationPage(int pageNumber,
    	BackupPoliciesWizard wizard) {
	super(pageNumber, wizard);
	this.wizard = wizard;
	listener = new VMOptionActionListener();
	int row = addHeader(WIZ_VM_CREATION_PAGE_HEADER,
			    WIZ_VM_CREATION_PAGE_SUBHEADER);
	getPreferredTextWidth();
	Insets insets;
	lblPolicyName = new JVLabel(
		SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL);
	insets = new Insets(15, 10, 0, 0);
	addTo(this, lblPolicyName, 0, row++, 1, 1,
	      1.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.NONE, insets, 0);

	
	txtPolicyName = new DefaultTextField();
	lblPolicyName.setLabelFor(txtPolicyName);
	insets = new Insets(0, 10, 0, 40);
	addTo(this, txtPolicyName, 0, row++, 1, 1,
	      1.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, insets, 0);

	JPanel jpanel = new JPanel(new GridBagLayout());
	jpanel.setBorder(
		BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(),
		SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_LABEL));
	// A weighty of 1.0 lets the option panel take the page's extra vertical space.
	insets = new Insets(10, 10, 30, 40);
	addTo(this, jpanel, 0, row++, 1, 1,
	      1.0, 1.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, insets, 0);
		
	lblVMWare = new CommonLabel(
		SNAPSHOT_WIZ_CLIENT_VIRTUAL_MACHINE_LABEL);
	insets = new Insets(0, 10, 0, 0);
	addTo(jpanel, lblVMWare, 0, 0, 1, 1,
	      1.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, insets, 0);

	btnVMWare = new JVRadioButton(
		SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_VIRTUAL);
	btnHyperV = new JVRadioButton(
		SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_HYEPRV);
	// Both buttons share one listener, so any change of choice re-runs showComponents to update
	// the Hyper-V fields.
	btnVMWare.addActionListener(listener);
	btnHyperV.addActionListener(listener);
	ButtonGroup btnGroup = new ButtonGroup();
	btnGroup.add(btnVMWare);
	btnGroup.add(btnHyperV);	
	insets = new Insets(5, 10, 0, 15);
	addTo(jpanel, btnVMWare, 0, 1, 1, 1,
	      1.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, insets, 0);
	insets = new Insets(15, 10, 0, 0);
	addTo(jpanel, btnHyperV, 0, 2, 1, 1,
	      1.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, insets, 0);
	lab_hypervMachineName = new 
	    	CommonLabel(SNAPSHOT_WIZ_CLIENT_LB_HYPER_MACHINE);
	hyperVMachineName = new CommonTextField();
        // A left inset of 20 indents the Hyper-V machine name label and field under the Hyper-V
        // button.
        insets = new Insets(0, 20, 0, 15);
        addTo(jpanel, lab_hypervMachineName, 0, 3, 1, 1,
	      1.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, insets, 0);
        insets = new Insets(0, 20, 20, 10);
        addTo(jpanel, hyperVMachineName, 0, 4, 1, 1,
	      1.0, 0.0, GridBagConstraints.NORTHWEST,
	      GridBagConstraints.HORIZONTAL, insets, 0);
    }

    public int getNextPanel() {
	// VMware continues to panel 38; Hyper-V, or no choice at all, continues to panel 30.
	if (btnVMWare.isSelected()) {
	    return 38;
	}else {
	    return 30;
	}
    }

    public int getPreviousPanel() {
	return 0;
    }

    protected void pageShown() {
	// Field enablement is set first, then the snapshot method fetch starts, then the name is
	// selected so that typing replaces it.
	showComponents();
	getSnapshotParameters();
	String strName = txtPolicyName.getText();
        if (strName != null && strName.length() > 0) {
            txtPolicyName.selectAll();
	}	
    }

    protected void initializePage(String uniquePolicyName,
	      DefaultPolicyResources policyResources) {
	// VMware is the default choice, and the generated unique name is prefilled.
	btnVMWare.setSelected(true);
	txtPolicyName.setText(uniquePolicyName);
    }
    
    public class VMOptionActionListener implements ActionListener {

	public void actionPerformed(ActionEvent event) {
	    showComponents();
	}
    } 

    public void showComponents() {
    	if (btnHyperV.isSelected()) {
	    lab_hypervMachineName.setEnabled(true);
	    hyperVMachineName.setEnabled(true);
	    // Focus moves to the machine name field so the required Hyper-V name can be typed right
	    // away.
	    hyperVMachineName.requestFocus();
    	}else {
	    lab_hypervMachineName.setEnabled(false);
	    hyperVMachineName.setEnabled(false);
    	}
    }
    
    public void getSnapshotParameters(){
	ServerPortal serverPortal = PortalControl.getServerPortal(
		wizard.getUIArgumentSupplier());
	SnapshotPortal snapshotPortal = serverPortal.getSnapshotPortal();
        
	// The adapter is registered before the request is sent, so the reply cannot arrive unheard; it
	// removes itself on reply or error, which makes each fetch one-shot.
	SnapshotPortalModelAdapter portal = new SnapshotPortalModelAdapter(
		SnapshotParameterEvent.TYPE_GET_METHOD);
	snapshotPortal.addSnapInfoListModelListener(portal);
	snapshotPortal.getServerSnapshotMethods(portal);
	
    }

    private class SnapshotPortalModelAdapter extends
    	SnapshotModelAdapter {
	int type = -1;

	SnapshotPortalModelAdapter(int type) {
	    this.type = type;
	}

	public void portalException(PortalExceptionEvent event) {
	    vrts.nbu.admin.icache.ServerPortal serverPortal;	    
	    serverPortal = PortalControl.getServerPortal(
	    	wizard.getUIArgumentSupplier());
	    vrts.nbu.admin.icache.SnapshotPortal snapPortal =
	    	serverPortal.getSnapshotPortal();
	    // On failure, the listener detaches and the portal's message is shown under the snapshot
	    // wizard title.
	    snapPortal.removeSnapInfoListModelListener(this);
	    PortalException exc = event.getPortalException();
	    wizard.showErrorMessage(exc.getMessage(),
		    vrts.nbu.admin.policymgmt.util.
		    LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
	}

	public void modelChanged(SnapshotModelEvent event) {
	    vrts.nbu.admin.icache.ServerPortal serverPortal =
		    PortalControl.getServerPortal(
		    wizard.getUIArgumentSupplier());
	    vrts.nbu.admin.icache.SnapshotPortal snapPortal =
		    serverPortal.getSnapshotPortal();
	    snapPortal.removeSnapInfoListModelListener(this);

	    // Only get and refresh replies update policyInfo; any other event type just detaches the
	    // listener.
	    if (event.getEventType() ==
		    vrts.nbu.admin.icache.SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS ||
		    event.getEventType() ==
		    vrts.nbu.admin.icache.SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
		
		wizard.policyInfo.allsnapshotInfos =
			event.getCompleteFrozenImageInfo();
		int count = wizard.policyInfo.allsnapshotInfos.length;

		// Builds a list of method names that parallels allsnapshotInfos index for index.
		String snapshotMethods[] = new String[count];

		for (int i = 0; i < count; i++) {
		    snapshotMethods[i] = wizard.policyInfo.
			    allsnapshotInfos[i].getMethod();
		}
		wizard.policyInfo.snapshotMethods = snapshotMethods;
	    }	    
	}
    }
    /**
     * Returns false to keep the user on this page after any validation error; on success, it fills
     * policyInfo before returning true.
     */
    protected boolean canShowNext() {
	try {
	    ServerPortal serverPortal;
	    serverPortal = PortalControl.getServerPortal(
		    wizard.getUIArgumentSupplier());
	    IpolicyDelegate policyPortal = new PolicyDelegate(wizard.
		    getUIArgumentSupplier().getSubject(), wizard.
		    getUIArgumentSupplier().getServerName());
	    
	    String candidate = txtPolicyName.getText();
	    // Assumes the policy exists until the server lookup fails; only a PortalException from
	    // getPolicy clears this flag.
	    boolean policyAlreadyExists = true;
	    // With no policy model loaded, uniqueness is checked against the server; otherwise the
	    // name is validated against the model's root node.
	    if (wizard.getPolicyResources().getPolicyModel() == null) {
		policyNameValidator.validate(candidate);
		wizard.showBusy(true);
		try {
		    // a lookup failure means no policy of this name exists
		    policyPortal.getPolicy(candidate,
			    false);
		}catch (PortalException exc) {
		    policyAlreadyExists = false;
		}
		wizard.showBusy(false);
		if (policyAlreadyExists) {
		    // The error range spans the whole name, from 0 to its length, so the catch block
		    // selects all of it.
		    throw new NodeNameException(
		    Util.format(CLASS_ALREADY_EXISTS_MSG,
		    candidate), 0,
		    candidate.length());
		}
		    
	    }else {
		policyNameValidator.validate(candidate, wizard.
			getPolicyResources().getPolicyModel().
			getRootNode());
	    }
	    if (btnHyperV.isSelected()) {
		String hypervName = hyperVMachineName.getText().trim();
		// A blank name is rejected locally before the server is asked; the server must then answer
		// "OK", in any letter case.
		if (hypervName == null || hypervName.equals("")) {
		    wizard.showErrorMessage(INVALID_HYPERVNAME);
		    return false;
		} else {
		    wizard.showBusy(true);
		    String result = serverPortal.getPolicyPortal().
			    validateHyperVMachines(hyperVMachineName.
			    getText().trim());
		    wizard.showBusy(false);
		    if (!result.equalsIgnoreCase("OK")) {
                        wizard.showErrorMessage(INVALID_HYPERVNAME);
			return false;
		    }
		}
	    }
	}catch (NodeNameException exc) {        
	    // Shows the message, selects the offending range reported by the exception, and returns
	    // focus to the name field.
	    wizard.showErrorMessage(
		    exc.getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
	    txtPolicyName.select(exc.getInvalidCharStart(),
	    	exc.getInvalidCharEnd());
            txtPolicyName.requestFocus();
	    return false;
	}

	// The trimmed name is stored in both policy info objects.
	wizard.policyInfo.policyName = getTrimmedClassName();
	wizard.polInfo.setPolicyName(getTrimmedClassName());

	if (btnVMWare.isSelected()) {
		// VMware uses method VMware_v2, policy type 40 and off-host backup.
		wizard.policyInfo.useVirtualMachine = btnVMWare.isSelected();
		wizard.policyInfo.useHyperv = false;
	    	wizard.policyInfo.useOffHost = true;
		wizard.policyInfo.method = "VMware_v2";
		wizard.policyInfo.policyType = 40;	
	} else if (btnHyperV.isSelected()) {
        String hypervName = hyperVMachineName.getText();
        if (hypervName == null ||
            (hypervName != null && hypervName.equals(""))) {
            wizard.showErrorMessage(SNAPSHOT_WIZ_ERROR_HYPERV_INVALID_HOSTNAME,
            BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }else {
            // The name is stored as typed; blank input was already rejected above.
            wizard.policyInfo.hypervName = hypervName;
	    wizard.policyInfo.useHyperv = true;
	    wizard.policyInfo.useVirtualMachine = false;
	    wizard.policyInfo.useOffHost = false;
	    wizard.policyInfo.method = "Hyper-V_v2";
	    wizard.policyInfo.policyType = 41;
    
        }
	}						
	// These three options are switched off for both VMware and Hyper-V policies.
	wizard.policyInfo.useAlternateClient = false;
	wizard.policyInfo.useDataMover = false;
	wizard.policyInfo.useInstantRecovery = false;
	SnapshotInfo[] snapshotinfo = wizard.
		policyInfo.allsnapshotInfos;

	// Takes the first fetched SnapshotInfo whose method matches the chosen type; if the fetch has
	// not completed or nothing matches, snapshotInfo is left unchanged.
	if (snapshotinfo != null) {
	    
	    for (int i = 0; i < snapshotinfo.length; i++) {

		if (snapshotinfo[i].getMethod().
			equals("VMware_v2")
			&& wizard.policyInfo.useVirtualMachine) {
		    
		    wizard.policyInfo.snapshotInfo =
			    snapshotinfo[i];
		    
		    break;			    
		} 
		
		else if (snapshotinfo[i].getMethod().
			equals("Hyper-V_v2")
			&& wizard.policyInfo.useHyperv) {
		    
		    wizard.policyInfo.snapshotInfo =
			    snapshotinfo[i];
		    
		    break;
		}
	    }
	}

	return true;
    }

    /**
     * Leading and trailing spaces are removed; a null text stays null.
     */
    private String getTrimmedClassName() {
        String policyName = txtPolicyName.getText();
        if (policyName != null) {
            policyName = policyName.trim();
        }
        return policyName;
    }
    
    public HelpTopicInfo getHelpTopicInfo()  {
        if (helpTopicInfo == null) {
            // The help topic is built on first request and then cached.
            helpTopicInfo = new HelpTopicInfo("AdvancedClient",
			"HLIDD_VMWARE_INPUT_PAGE");
	}
        return(helpTopicInfo);
    }

    protected void resetPage(String uniquePolicyName) {
	super.resetPage(uniquePolicyName);
	// A reset restores the generated unique name in the name field.
	txtPolicyName.setText(uniquePolicyName);
    }
}
