package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;

/**
 * Wizard page for the policy name and type. The type is chosen in a combo box when the wizard
 * allows editing it, and is shown read-only in a label otherwise.
 */
public class BPMWizClassPage extends BackupPoliciesWizardPage {

    /**
     * Constant describing indentation of various components on this panel.
     */
    static final int INDENT = 15;
	/*
	 * Used to validate the name of the policy.
	 */
	private static ClassNameValidator nameValidator = new ClassNameValidator();

	/*
	 * The HelpTopicInfo object associated with this wizard page.
	 */
    protected HelpTopicInfo helpTopicInfo =  null;

	/*
	 * Text field for policy name.
	 */
	private DefaultTextField policyNameField_ = new DefaultTextField();

	/*
	 * Used to show the policy type of an existing policy.
	 */
	private JLabel policyTypeLabel_ = null;

	/*
	 * The "listener" we'll assign to the policy type combo box.
	 * Will cause button states/etc. to change.
	 */
	private PolicyTypeActionListener policyTypeActionListener_ = null;

	/*
	 * The combo box used to select the policy type in case this is a
	 * new policy.
	 */
	private ClassTypeComboBox policyTypeComboBox_ = null;

	/**
	 * A panel for the tip in the wizard to create a policy
	 */
	private JPanel tipPanel = new JPanel();

	/*
	 * Flag indicating the return from the last call to
	 * this.canShowNext()
	 */
	private boolean okayLastCheck_ = false;

	/*
	 * The last value of the policy name field that was checked
	 * in canShowNext().
	 */
	private String lastCheckPolicyName_ = null;

	/*
	 * The NodeNameException created the last time canShowNext() was
	 * called.
	 */
	private NodeNameException lastCheckException_ = null;

    /**
     * Only one of policyTypeComboBox_ and policyTypeLabel_ is created, depending on
     * wizard.isPolicyTypeEditable() at construction time; the other stays null. Every later method
     * branches on the same call, so that value must not change for the life of the page.
     */
    public BPMWizClassPage(int wizIndex, BackupPoliciesWizard parentWindow) {
		//This statement must be first in constructor
        super(wizIndex, parentWindow);

		int	minWide = getPreferredTextWidth();

		//Set up header
		String subHeader;
		if (wizard.isPolicyTypeEditable()) {
			subHeader = LocalizedString.WIZ_CLASS_SUB_HEADER;

		} else {
			subHeader = LocalizedString.WIZ_CLASS_SUB_HEADER_NO_EDIT;
		}
        int rowIndex = addHeader(WIZ_CLASS_HEADER, subHeader);

		//Set up GridBagConstraints for remaining components
		Insets ins = new Insets(0,0,0,0);
		// The same Insets object is adjusted before each addTo call. Its current top value sets
		// the gap above the component being added.
		ins.top = 20;
		ins.bottom = 0;
		ins.left = INDENT;
		ins.right = INDENT;

		//Add lable and text field for policy name.
		JVLabel nameLabel = new JVLabel(LocalizedString.WIZ_CLASS_POLICY_NAME);
		nameLabel.setLabelFor(policyNameField_);
		addTo(this, nameLabel, 0, rowIndex++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 0);
		ins.top = 5;
		addTo(this, policyNameField_, 0, rowIndex++, 1, 1, 0.0, 0.0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, ins, 0);

		//Add labels and combo box for policy type.
		ins.top = 15;
        MultilineLabel typeDesc = new MultilineLabel(WIZ_CLASS_CLASS_TYPE_DESC);
		typeDesc.setSize(minWide, 1);
		addTo(this, typeDesc, 0, rowIndex++, 1, 1, 0.0, 0.0,
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 0);


		ins.top = 10;
		JLabel typeLabel;
		if (wizard.isPolicyTypeEditable()) {
			typeLabel = new JVLabel(LocalizedString.SELECT_THE_CLASS_TYPE_LABEL);
		} else {
			typeLabel = new JLabel(LocalizedString.THE_CLASS_TYPE_LABEL);
		}

		addTo(this, typeLabel, 0, rowIndex++, 1, 1, 0.0, 0.0,
										GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 0);

		ins.top = 5;
		if (wizard.isPolicyTypeEditable()) {
			policyTypeActionListener_ = new PolicyTypeActionListener();
			policyTypeComboBox_ = new ClassTypeComboBox(policyTypeActionListener_, true);
			typeLabel.setLabelFor(policyTypeComboBox_);

			addTo(this, policyTypeComboBox_, 0, rowIndex++, 2, ins);
		} else {
			// Placeholder text. initializePolicyTypeSelection() replaces it with the wizard's
			// policy type.
			policyTypeLabel_ = new JLabel(ClassTypeStrings.UNUSED);
			addTo(this, policyTypeLabel_, 0, rowIndex++, 2, ins);
		}

		//Add tip on how to create a backup job for the given policy
		if (wizard.isPolicyTypeEditable()) {
            ins.top = 10;
            ins.bottom = 20;

			//A tip panel containing hints
			tipPanel.setLayout(new BorderLayout(5,0));
			tipPanel.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(5,5,5,5)));

			//Tip description
			MultilineLabel tipDetails = new MultilineLabel(WIZ_CLASS_TIP1);
			Insets tipInsets = tipPanel.getInsets();

			//Tip image
			Image tipImg = Util.getImage(URLs.INFOBUBBLE_GIF);
			LightImageCanvas tipImageLabel = new LightImageCanvas(tipImg, this);
			// The tip text width leaves room for the panel border insets on both sides, the image,
			// and the 5 pixel horizontal gap of the BorderLayout. For example, a width of 400 with
			// insets of 7 on each side and a 20 pixel image gives 400 - 7 - 7 - 20 - 5 = 361.
			tipDetails.setSize(minWide-tipInsets.left-tipInsets.right-tipImageLabel.getSize().width-5, 1);
			tipPanel.add(tipImageLabel, BorderLayout.WEST);
			tipPanel.add(tipDetails, BorderLayout.CENTER);
			addTo(this, tipPanel, 0, rowIndex++, 1, 1, 0.0, 0.0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 0);

		}
	}


	/**
	* @see BackupPoliciesWizardPage#getIndent
	*/
	int getIndent() {
		return INDENT;
	}

	/**
	 * @see BackupPoliciesWizardPage#initializePage(String, DefaultPolicyResources)
	 */ 
    protected void initializePage(String policyName, DefaultPolicyResources resources) {
    	// The name is set first, then the type. Selecting the type notifies the wizard through
    	// processPolicyTypeSelected().
    	initializePolicyName(policyName);
		initializePolicyTypeSelection();
    }

	/**
	 * @see BackupPoliciesWizardPage#resetPage(String)
	 */
    protected void resetPage(String newPolicyName) {
    	// Only the name is reset; the current type selection is kept.
    	initializePolicyName(newPolicyName);
    }

    /**
     * @see BackupPoliciesWizardPage#getNextPanel()
     */
    public int getNextPanel() {
    	if( wizard.getPolicyType()==NBCatalogWizardHelper.CATALOG_POLICY_TYPE ) {
    		return 4;
    	} else {
    		return 2;
    	}
    }

    /**
     * @see BackupPoliciesWizardPage#getPreviousPanel()
     */
    public int getPreviousPanel() {
    	return 0;
    }

	/**
     * @see BackupPoliciesWizardPage#canShowNext()
     */
    protected boolean canShowNext() {
		// Validates the name before the wizard moves on. A name that passed earlier is accepted
		// again without another server lookup. Only successful checks are cached, so a rejected
		// name is checked again on every call.
		boolean retval = true;
		String policyName = policyNameField_.getText();

		// A new delegate is built from the wizard's subject and server on each call, including
		// calls answered from the cache.
		IpolicyDelegate pd = new PolicyDelegate(wizard.getUIArgumentSupplier().getSubject(), 
						wizard.getUIArgumentSupplier().getServerName());
		try {
			//See if our last check "covers" the current policy name
			if(lastCheckPolicyName_ != null && lastCheckPolicyName_.equals(policyName)) {
				retval = okayLastCheck_;

				//Throw exception if needed
				if( !retval ) {
					// Rethrowing the stored exception reaches the catch block below, which shows
					// the message and the selection again.
					throw lastCheckException_;
				}

				return retval;
			}

			//If we're creating a new policy,
			//check to see if one by this name exists
			if( wizard.getPolicyResources().getPolicyModel() == null ) {
				// Throws NodeNameException for a rejected name before the server is asked about
				// it.
				nameValidator.validate(policyName);
				boolean nameSeemsValid = true;

				try {
					// nameSeemsValid stays true only when this lookup succeeds, that is, when a
					// policy of this name already exists, and that case is rejected below. A
					// PortalException means the name is free.
					pd.getPolicy(policyName, false);
				} catch( PortalException e ) {
					//this exception means the policy does not exist...name is okay
					nameSeemsValid = false;
				}

				if( nameSeemsValid ) {
					// The range from 0 to the name's length highlights the whole name.
					throw new NodeNameException(Util.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG,
											policyName),0, policyName.length());
				}
			} else {
				//Validate the name against the existing policy model
				nameValidator.validate(policyName, wizard.getPolicyResources().getPolicyModel().getRootNode());
			}

			//Update our "cached" checks
			okayLastCheck_ = retval;
			lastCheckPolicyName_ = policyName;
		} catch( NodeNameException e ) {
			retval = false;
			wizard.showErrorMessage(e.getMessage());
			// Highlights only the characters the exception marks as invalid.
			policyNameField_.select(e.getInvalidCharStart(), e.getInvalidCharEnd());
			policyNameField_.requestFocus();
			lastCheckException_ = e;
		} finally {
			//Sync the model position
			String policyTypeString = "";

			//Get the policy type string
			if( wizard.isPolicyTypeEditable()) {
				// This block runs on every exit, including the cached return and failures, so the
				// wizard always receives the current type. Without attribute rules, policyType
				// keeps its previous value. The previous type is always passed as -1 here.
				policyTypeString = (String)policyTypeComboBox_.getSelectedItem();
			} else {
				policyTypeString = policyTypeLabel_.getText();
			}

			//Get the int
			ClassAttributeRules rules = wizard.getPolicyResources().getPolicyAttributes();
			if(rules != null) {
				policyType = rules.getClassType(policyTypeString);
			}
		
			wizard.policyTypeChanged(-1, policyType);
		}

		return retval;
    }

	/**
	 * @see BackupPoliciesWizardPage#pageShown
	 */
    protected void pageShown() {
    	//Remember the initial name of the policy
    	String initialPolicyModelName = policyNameField_.getText();

		policyNameField_.requestFocus();

		//If we have an initial name, highlight the text for the name field
		if( initialPolicyModelName != null && initialPolicyModelName.length() >0) {
			// Selecting an existing name lets typing replace it.
			policyNameField_.selectAll();
		}
	}

/** 
 * Initialize the panel's policy-name field with the specified
 * text. 
 */
void initializePolicyName(String policyName) {
	policyNameField_.setText(policyName);
}


/**
 * initializePolicyTypeSelection
 * 
 */
private void initializePolicyTypeSelection() {
	String policyTypeString = ClassTypeStrings.getClassTypeString(wizard.getPolicyType());

	if( wizard.isPolicyTypeEditable()) {
		ClassAttributeRules rules = wizard.getPolicyResources().getPolicyAttributes();
		// Called even when rules is null. The selection is only set and processed when rules
		// exist.
		policyTypeComboBox_.changeData(rules, false);
		
		if(rules != null) {
			policyTypeComboBox_.setSelectedItem(policyTypeString);
		
			//Explicit policy type change..since, in the case of setting the selected item, we did not process this stuff.
			processPolicyTypeSelected();
		}
		
		policyTypeComboBox_.invalidate();
	} else {
		policyTypeLabel_.setText(policyTypeString);
		policyTypeLabel_.invalidate();
		// The read-only label is processed without checking for attribute rules.
		processPolicyTypeSelected();
	}

	this.validate();
}

/**
 * getPolicyType
 * @return int
 */
int getPolicyType() {
	String policyTypeString = "";
	// Stays -1 when the policy resources have no attribute rules.
	int policyType = -1;

	//Get the policy type string
	if( wizard.isPolicyTypeEditable()) {
		policyTypeString = (String)policyTypeComboBox_.getSelectedItem();
	} else {
		policyTypeString = policyTypeLabel_.getText();
	}
			
	//Get the int
	ClassAttributeRules rules = wizard.getPolicyResources().getPolicyAttributes();
	if(rules != null) {
		policyType = rules.getClassType(policyTypeString);
	}

	return policyType;
}

/**
 * policyType
 * For getting the new policy type passed to wizard.policyTypeChanged()
 */
Integer policyType = null;

/**
 * Recomputes the selected policy type and notifies the wizard of the
 * change.
 */
private void processPolicyTypeSelected() {
	//Take "snapshot" of previous state of various components
	Integer previousPolicyType = policyType;

	// The previous value is captured first so the wizard receives both values. On the first call
	// the previous value is null.
	policyType = new Integer(getPolicyType());
	wizard.policyTypeChanged(previousPolicyType, policyType);
}

/**
 * Returns trimmed policy name in this panel. 
 */
String getTrimmedPolicyName() {
	String policyName = policyNameField_.getText();

	if( policyName != null ) {
		policyName = policyName.trim();
	}

	return policyName;
}

/**
 * Class to listen for the user selecting a new policy type. This
 * will cause the state of buttons/etc. to change.
 */
class PolicyTypeActionListener implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
		processPolicyTypeSelected();
	}
}


	/**
	 * getHelpTopicInfo
	 * @return vrts.common.utilities.HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if( helpTopicInfo == null ) {
			// Created on first request and reused afterwards.
			helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_TYPE"); //NOI18N
		}

		return helpTopicInfo;
	}
}
