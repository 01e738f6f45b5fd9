package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditLiveUpdateAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditLiveUpdateClientPanel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class EditLiveUpdateClassDialog extends BackupPolicyEditDialog implements LocalizedString {
    /** NetBackup Addendum: Tab Pane */
    private ExtendedTabbedPane m_tabbedPane = new ExtendedTabbedPane();

    /** NetBackup Addendum: extended common tabbed pane */
    private class ExtendedTabbedPane extends CommonTabbedPane {

        /**
         * The argument is the index being requested. Leaving a changed attributes tab first
         * validates and saves, -1 is passed on to clear the selection, and any other negative
         * result is dropped so the selection stays.
         */
        @Override
        public void setSelectedIndex(final int oldIndex) {

            final int newIndex = processTabSelectionEvent(oldIndex);

            if (oldIndex == -1 || newIndex >= 0) {
                super.setSelectedIndex(newIndex);
            }
        }
    }

    /** NetBackup Addendum: Attributes Panel */
    private EditLiveUpdateAttributesPanel m_attributesPanel;
    private EditLiveUpdateClientPanel m_clientsPanel;

    private ILiveUpdatePoliciesView parentView = null;
    private PolicyInfo m_PolicyInfo = null;
    private AttentionDialog attributesConfirmationDialog = null;
    private int result = 1;
    private DefaultPolicyResources m_policyResources = null;

    /** Minimum width of the dialog **/
    private static int minimumWidth = 485;

    /** Minimum height of the dialog **/
    private static int minimumHeight = 400;

    // Apply button, taken over from the inherited add button
    private CommonImageButton applyButton;

    /**
     * parent must also be a Dialog, since it is cast for the superclass constructor.
     */
    public EditLiveUpdateClassDialog(ILiveUpdatePoliciesView parent, String policyName, PolicyInfo policyObject,
	    DefaultPolicyResources resourceObj, final int clientType) {
	// Create the dialog with the given title.
	super((Dialog) (parent), Util.format(CHANGE_CLASS_TITLE, policyName), true, ADD_MODE, SOUTH_EAST);
	this.parentView = parent;
	this.m_PolicyInfo = policyObject;
	this.m_policyResources = resourceObj;

	addComponents();
    }

    private void addComponents() {
	// Create the panes
	{

	    /** NetBackup Addendum: Attributes Panel */
	    m_attributesPanel = new EditLiveUpdateAttributesPanel(m_policyResources, m_PolicyInfo);

	    /** NetBackup Addendum: Listener on Attribute Changes */
	    m_attributesPanel.addChangeListener(new ChangeListener() {
		// Keeps the apply button and default button in step with edits on the attributes panel.
		public void stateChanged(final ChangeEvent e) {
		    attributesChanged();
		}
	    });
	    m_clientsPanel = new EditLiveUpdateClientPanel(this, m_policyResources, m_PolicyInfo);
	}

	// Hook up tab pane.
	final JPanel panel = new JPanel(new GridBagLayout());
	panel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
	GUIHelper.addTo(panel, m_tabbedPane,
		// Component
		0, 0, // x, y
		1, 1, // number of rows and columns to occupy
		1.0, 1.0, // growx and growy
		GridBagConstraints.NORTHEAST, // anchor
		GridBagConstraints.BOTH, // fill
		new Insets(5, 5, 5, 5), // insets
		0, 0); // ipadx, ipady

	// The attributes tab is added first, so index 0 is the attributes tab;
	// processTabSelectionEvent relies on that when it falls back to 0.
	m_tabbedPane.addTab(TAB_ATTRIBUTES, new ImageIcon(Util.getImage(URL_Gs_Attr)), m_attributesPanel);
	m_tabbedPane.addTab(TAB_CLIENTS, new ImageIcon(Util.getImage(URL_Gs_Clients)), m_clientsPanel);

	// Add a change listener.
	m_tabbedPane.addChangeListener(new ChangeListener() {
	    public void stateChanged(final ChangeEvent event) {
		final Component comp = EditLiveUpdateClassDialog.this.m_tabbedPane.getSelectedComponent();
		EditLiveUpdateClassDialog.this.changeButtonOptions(comp);
	    }
	});
	m_tabbedPane.setSelectedIndex(0);

	// The add button serves as the apply button.
	applyButton = addButton;
	// Starts disabled unless the attributes panel already reports changes.
	applyButton.setEnabled(this.haveAttributesChanged());

	// Add the panel to the dialog.
	mainPanel.setLayout(new BorderLayout(0, 0));
	mainPanel.add("Center", panel);

	addWindowListener(new WindowAdapter() {
	    // Focus goes to the attributes panel once the window is first shown.
	    public void windowOpened(final WindowEvent e) {
		EditLiveUpdateClassDialog.this.m_attributesPanel.setDefaultFocus();
	    }
	});
	pack();
    }

    /**
     * Pushes the new policy into both tabs, then refreshes button state and focus for the current
     * tab.
     */
    public void setPolicyInfo(final PolicyInfo _policyInfo) {
	this.m_PolicyInfo = _policyInfo;
	m_attributesPanel.setPolicyInfo(_policyInfo);
	m_clientsPanel.setPolicyInfo(_policyInfo);
	applyPostProcessing();
    }

    protected void applyPostProcessing() {
	changeButtonOptions(m_tabbedPane.getSelectedComponent());
	// Focus returns to OK only when it is the current default, which happens only on an enabled
	// attributes tab.
	if (this.okButton == this.primaryDefaultButton) {
	    this.okButton.requestFocus();
	}
    }

    private void changeButtonOptions(final Component comp) {
	// Apply and OK are shown only on the attributes tab and enabled only if that panel is enabled.
	// On any other tab, or with no selection, cancel/close becomes the default.
	final boolean attributesComponentFlag = comp instanceof EditLiveUpdateAttributesPanel;

	boolean enable = comp != null && comp.isEnabled() && attributesComponentFlag;
	changeButtonState(applyButton, enable, attributesComponentFlag);
	changeButtonState(okButton, enable, attributesComponentFlag);
	CommonImageButton defaultButton = cancelCloseButton;

	if (attributesComponentFlag && enable) {
	    defaultButton = okButton;
	    // Apply is then narrowed to pending changes, overriding the enable set just above.
	    applyButton.setEnabled(this.haveAttributesChanged());
	}

	primaryDefaultButton = defaultButton;
	setDefaultButton(defaultButton);
	// Leaves focus on the tab strip while the user moves between tabs.
	if (!this.m_tabbedPane.hasFocus()) {
	    defaultButton.requestFocusInWindow();
	}
    }

    private void changeButtonState(final CommonImageButton button, final boolean enabledFlag, final boolean visibleFlag) {
	button.setEnabled(enabledFlag);
	button.setVisible(visibleFlag);
    }

    public Window getParentWindow() {
	return this;
    }

    /** NetBackup Addendum: Gets the Argument Supplier for this Dialog **/
    public UIArgumentSupplier getUIArgumentSupplier() {
	return (this.parentView.getUIArgumentSupplier());
    }

    /** NetBackup Addendum: Busy state is not shown by this Dialog **/
    public void showBusy(final boolean toggle) {
    }

    /** NetBackup Addendum: Checks whether the Attributes have Changed **/
    public boolean haveAttributesChanged() {
	return this.m_attributesPanel.haveAttributesChanged();
    }

    protected void doCleanup() {
	final int tabCount = this.m_tabbedPane.getTabCount();

	// Every tab must be an EditClassTabPanel, or the cast throws.
	for (int i = 0; i < tabCount; i++) {
	    ((EditClassTabPanel) this.m_tabbedPane.getComponentAt(i)).cleanupTab();
	}
    }

    /** The add button of this dialog is an apply button **/
    @Override
    protected CommonImageButton createAddButton() {
	return createApplyButton();
    }

    /** NetBackup Addendum: Process the Tab Selection Event **/
    private int processTabSelectionEvent(final int newIndex) {
	int fin = newIndex;

	// Validation and saving happen only when leaving an enabled attributes tab with unsaved
	// changes. Reselecting the same tab, or moving among the other tabs, skips them.
	if (fin >= 0 && m_tabbedPane.getSelectedComponent() == m_attributesPanel
		&& m_tabbedPane.getComponentAt(fin) != m_attributesPanel
		&& (m_attributesPanel.isEnabled() && m_attributesPanel.haveAttributesChanged())) {
	    final Component comp = m_tabbedPane.getComponentAt(fin);

	    // Invalid attributes keep the user on index 0, the attributes tab, without saving.
	    if (!performValidation()) {
		return 0;
	    }
	    // Saving fires the apply action, which may change the tabs. If the requested tab is gone,
	    // selection falls back to the attributes tab and the buttons are refreshed for it.
	    conditionalSaveAttributes();
	    if (m_tabbedPane.indexOfComponent(comp) < 0) {
		fin = 0;
		changeButtonOptions(m_tabbedPane.getComponentAt(fin));
	    }
	}

	if (fin >= 0) {
	    // The target tab must be an EditClassTabPanel. It is shown before the selection itself
	    // changes.
	    final EditClassTabPanel tabPanel = (EditClassTabPanel) m_tabbedPane.getComponentAt(fin);
	    prepareTab(tabPanel);
	}
	return fin;
    }

    /** NetBackup Addendum: Prepare this Tab **/
    private void prepareTab(final EditClassTabPanel tabPanel) {
	tabPanel.showTab();

    }

    /** NetBackup Addendum: Save the Attributes **/
    private void conditionalSaveAttributes() {
	saveAttributes();
    }

    /** NetBackup Addendum: Confirm Save Attributes **/
    private boolean confirmSaveAttributes() {
	// Built once and reused for later cancels.
	if (this.attributesConfirmationDialog == null) {
	    final String[] buttons = { YES_BUTTON, NO_BUTTON };
	    this.attributesConfirmationDialog = new AttentionDialog(this, CONFIRM_SAVE_LIVEUP_ATTRIBUTES_MSG, buttons,
		    LIVE_UPDATE_DIALOG_TITLE);
	    AttentionDialog.resizeDialog(this.attributesConfirmationDialog);
	}

	this.attributesConfirmationDialog.setVisible(true);
	final JComponent contentPane = (JComponent) this.getContentPane();
	contentPane.paintImmediately(contentPane.getBounds());
	// Index 0 is YES_BUTTON, so true means the user chose to save.
	return (this.attributesConfirmationDialog.getSelectedButtonIndex() == 0);
    }

    /** NetBackup Addendum: Save the Attributes by pressing the Apply Button **/
    private void saveAttributes() {
	// Enabled first because doClick on a disabled Swing button fires no action.
	applyButton.setEnabled(true);
	applyButton.doClick();
    }

    /** NetBackup Addendum: Process Attributes Panel Changes **/
    private void attributesChanged() {
	// Changes are ignored while the dialog is not visible.
	if (isVisible()) {
	    if (m_tabbedPane.getSelectedComponent() == this.m_attributesPanel && this.m_attributesPanel.isEnabled()) {
		applyButton.setEnabled(this.haveAttributesChanged());
		// Pending changes make apply the default button.
		if (this.haveAttributesChanged()) {
		    setDefaultButton(applyButton);
		}
	    }
	}
    }

    /** NetBackup Addendum: Returns the HelpID for the Selected Tab **/
    public String getHelpID() {
	return ((EditClassTabPanel) m_tabbedPane.getSelectedComponent()).getHelpID();
    }

    /** NetBackup Addendum: The OK Button was Pressed **/
    protected void okButton_Action(final ActionEvent action) {
	// Result codes set here: 0 for OK or for saving on cancel, 1 for cancel (the initial value), 2
	// for help, 5 for apply.
	this.result = 0;
    }

    /** NetBackup Addendum: Process the Action Performed Event **/
    protected void processActionEvent(final ActionEvent action) {
	if (this.actionListener != null) {
	    this.actionListener.actionPerformed(action);
	}
    }

    /** NetBackup Addendum: The Apply Button was Pressed **/
    protected void applyButton_Action(final ActionEvent action) {
	okButton.setEnabled(false);
	this.result = 5;
	okButton.setEnabled(true);
    }

    /** NetBackup Addendum: The Help Button was Pressed **/
    protected void helpButton_Action(final ActionEvent action) {
	this.result = 2;
    }

    /** NetBackup Addendum: The Cancel Button was Pressed **/
    protected void cancelCloseButton_Action(final ActionEvent action) {
	this.result = 1;
	// Unsaved changes prompt once, and answering Yes reports result 0, the same as OK.
	if (this.m_attributesPanel.haveAttributesChanged()) {
	    if (confirmSaveAttributes()) {
		this.result = 0;
	    }
	}
	// The parent view is refreshed from the server whatever the answer, using the first policy
	// returned. A PortalException is only printed, leaving the parent view as it was.
	try {
	    // call the main policy listing Model to refresh the panel
	    PolicyInfo updatedPolicy = this.getPolicyDelegate(this.m_policyResources).getPolicy(
		    this.m_PolicyInfo.getPolicyName(), true)[0];
	    parentView.updateModel(updatedPolicy);
	} catch (PortalException pe) {
	    pe.printStackTrace();
	}
    }

    /** NetBackup Addendum: Hides the Dialog **/
    public void setCloseDialog() {
	this.setVisible(false);
    }

    private IpolicyDelegate getPolicyDelegate(final DefaultPolicyResources resources) {
	return (new PolicyDelegate(resources.getSubject(), resources.getServerName()));
    }

    /** NetBackup Addendum: Returns the Result **/
    public int getResult() {
	return (this.result);
    }

    public PolicyInfo getUpdatedPolicyInfo() {
	// Built from a clone of m_PolicyInfo with fixed settings: policy type 36, a single storage
	// unit naming the selected media server, bare metal restore off and job subtype LIVEUPDATE.
	PolicyInfo updatedPolicyInfo = (PolicyInfo) this.m_PolicyInfo.clone();
	PolicyAttrInfo attributes = updatedPolicyInfo.getAttributes();
	attributes.setPolicyType(36);
	String[] storageUnits = new String[1];
	storageUnits[0] = this.m_attributesPanel.getSelectedMediaServer();
	attributes.setStorageUnits(storageUnits);
	attributes.setMaxPolicyJobs(this.m_attributesPanel.getMaxJobPerPolicy());
	attributes.setBareMetalRestoreEnabled(false);
	attributes.setJobSubType("LIVEUPDATE");

	return updatedPolicyInfo;
    }

    public boolean isUseLiveUpdateServer() {
	return m_attributesPanel.isUseLiveUpdateServer();
    }

    public String getServerProtocol() {
	return m_attributesPanel.getServerProtocol();
    }

    /**
     * Returns the minimum width that the dialog should be.
     * 
     * @return the minimum width in pixels
     */
    public int getMinimumWidth() {
	return minimumWidth;
    }

    /**
     * Returns the minimum height that the dialog should be.
     * 
     * @return the minimum height in pixels
     */
    public int getMinimumHeight() {
	return minimumHeight;
    }

    public boolean performValidation() {
	return m_attributesPanel.performValidation();
    }

    public void processImportedClients(ArrayList clients) {
	// Skipped when no clients panel exists.
	if (m_clientsPanel != null) {
	    m_clientsPanel.processImportedClients(clients);
	}
    }
}
