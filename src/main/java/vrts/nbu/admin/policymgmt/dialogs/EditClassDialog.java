package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.HiddenFrame;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelEvent;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHyperVPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditOracleInstancesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditOracleRMANAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.dialogs.catdr.EditDisasterRecoveryPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassElementsPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassFilesPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassSchedulesPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.nbu.admin.utils.LocalizedStrings;

public class EditClassDialog extends AbstractAttributesEditorDialog
       implements ChangeListener, BackupPoliciesModelListener,
                  BackupPoliciesView, ClassNodeProvider, NBUConstants {

    // debug variable
    public static int DEBUG_LEVEL = 16;

    // minimum size of dialog
    private static int minimumWidth = 485;
    private static int minimumHeight = 400;

    // tabs in the dialogs
    private ExtendedTabbedPane tabbedPane = new ExtendedTabbedPane();

    // Tab panels
    private EditAttributesPanel attributesPanel;
    private EditClassSchedulesPanel schedulesPanel;
    private EditClassClientsPanel clientsPanel;
    private EditClassFilesPanel filesPanel;
    private EditDisasterRecoveryPanel disasterRecoveryPanel;
    private EditVMWarePanel vmwarePanel;
    private EditHyperVPanel hyperVPanel;
    private EditOracleRMANAttributesPanel oracleRMANPanel;
    private EditOracleInstancesPanel oracleInstancePanel;

    private TabDisplayer     clientsTabDisplayer;
    private TabDisplayer     filesTabDisplayer;
    private TabDisplayer     disasterRecoveryTabDisplayer;
    private TabDisplayer     vmwareTabDisplayer;
    private TabDisplayer     hyperVTabDisplayer;
    private TabDisplayer     oracleRManTabDisplayer;
    private TabDisplayer     oracleInstanceTabDisplayer;

    // delegate for performing operations
    private OperationDelegate opDelegate = null;
    private AttributesEditorAgent attributesEditorAgent = null;
    private BackupPoliciesView parentView = null;

    // class node that is being displayed in the dialog
    ClassNode classNode = null;

    private boolean refreshInProgress_ = false;   // true, when a modelRefeshed
    // on the model is expected

    // keep track of the policyName involved for this dialog, so it can be
    // located in the dialog after a refresh.
    private String policyName_ = null;

    public ClassNode getCurrentClassNode() {
        return classNode;
    }

    // keep track of the type of the selected class
    private int selectedClassType = -1;

    // model used by the classnode
    BackupPoliciesModel dataModel = null;

    private CommonImageButton applyButton;
    private AttentionDialog attributesConfirmationDialog = null;
    private AttentionDialog clientConfirmationDialog = null;
    private String serverName = null;
    private boolean locationSet = false;

    /**
     * Set by the disaster recovery save listener and consumed by disasterRecoveryInfoChanged,
     * which uses it to finish a vetoed tab switch to nextTabIndex.
     */
    private boolean tabSwitchDeferred = false;
    private int nextTabIndex = -1;


    // icon for client tab
    public static final ImageIcon CLIENT_TAB_ICON = new ImageIcon(ClientCollection.smallImage);

    // icon for instance tab
    public static final ImageIcon INSTANCE_TAB_ICON = new ImageIcon(OracleInstanceCollection.smallImage);


    /**
     * constructor
     * @param frame java.awt.Frame
     */
    public EditClassDialog(Frame frame, VolumePoolListProvider volumePoolList, OperationDelegate del, AttributesEditorAgent agent, BackupPoliciesView view, ClassNode aClassNode, PolicySnapshotMethodProvider pnetWorkDiscoveryProvider, IStorageServiceListProvider storageServiceListProvider, HashMap mediaServerListMap) {
        // The dialog's parent is a HiddenFrame wrapping frame; dispose and setLocation depend on
        // this.
        super(new HiddenFrame(frame), view, false, ADD_MODE);

        opDelegate = del;
        attributesEditorAgent = agent;
        parentView = view;
        classNode = aClassNode;
        policyName_ = classNode.getPolicyName();

        // The model is taken here, but the dialog is not registered as its listener until
        // changeClassNode runs from show().
        dataModel = ((DefaultPolicyResources)classNode.getPolicyResources()).getPolicyModel();

        // initialize apply button from abstract base class
        applyButton = addButton;

        // create panels
        attributesPanel = new EditAttributesPanel(this, volumePoolList, storageServiceListProvider, pnetWorkDiscoveryProvider,mediaServerListMap);
        setEditor(attributesPanel);
        attributesPanel.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    attributesChanged();
                }
        });
        schedulesPanel = new EditClassSchedulesPanel(opDelegate, this, this);
        clientsPanel = new EditClassClientsPanel(opDelegate, this, this, attributesPanel);
        clientsPanel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                attributesChanged();
            }
        });
        filesPanel = new EditClassFilesPanel(opDelegate, this, this);
        disasterRecoveryPanel = new EditDisasterRecoveryPanel(this,minimumWidth);
        disasterRecoveryPanel.addChangeListener(new javax.swing.event.ChangeListener(){
                public void stateChanged(javax.swing.event.ChangeEvent event){
                    disasterRecoveryInfoChanged();
                }
            });

        // policy info model shared by the VMware, Hyper-V and Oracle panels
        ClassNodeInfoModel classNodeInfo = ((ClassNodeInfoModel)classNode.getModel());

        // Create VMWare Configuration panel
        vmwarePanel = new EditVMWarePanel(this, classNodeInfo.getInfo(), attributesPanel);
        vmwarePanel.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(ChangeEvent event){
                // make sure tab is displayed before enabling options
                if (vmwarePanel.tabLoadComplete){
                    vmwareInfoChanged();
                }
            }
        });

        // Create HyperV Configuration Panel
        hyperVPanel = new EditHyperVPanel(this, classNodeInfo.getInfo(), attributesPanel);
        hyperVPanel.addChangeListener(new javax.swing.event.ChangeListener(){
                public void stateChanged(ChangeEvent event) {
                    // As for VMware, change events that arrive before the tab has loaded are
                    // ignored.
                    if (hyperVPanel.tabLoadComplete) {
                        hyperVInfoChanged();
                    }
                }
            });

        // Create Oracle RMAN attributes panel
        oracleRMANPanel = new EditOracleRMANAttributesPanel(this, this, classNodeInfo.getInfo());
        // add listener
        oracleRMANPanel.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    oracleAttrChanged();
                }
        });

        // Create Instance panel
        oracleInstancePanel = new EditOracleInstancesPanel(opDelegate, this, this);


        // create tabbed pane
        JPanel basePanel = new JPanel();
        basePanel.setLayout(new BorderLayout());
        basePanel.setBorder(new EmptyBorder(new Insets(5,5,5,5)));

        // add a base panel to the dialog
        basePanel.add(tabbedPane, BorderLayout.CENTER);
        // add attributes tab
        tabbedPane.addTab(TAB_ATTRIBUTES, new ImageIcon(AttributesNode.smallImage), attributesPanel);
        // add schedules tab
        tabbedPane.addTab(TAB_SCHEDULES, new ImageIcon(ScheduleCollection.smallImage), schedulesPanel);

        // tab management will handle displaying the clients or instances tabs onto the pane
        clientsTabDisplayer = new TabDisplayer(tabbedPane, TAB_CLIENTS, new ImageIcon(ClientCollection.smallImage), clientsPanel);
        // The order of these addTab calls sets the initial tab order. displayTabs later removes
        // tabs that are not allowed and reinserts them at their own indexes.
        clientsTabDisplayer.addTab();
        String initialInstanceTitle = TAB_INSTANCES;
        ImageIcon initialInstanceIcon = INSTANCE_TAB_ICON;
        // The instances tab starts titled as clients when the client list type is 0, matching
        // displayTabs.
        if( classNode.getAttributes().getClientListType() == 0)
        {
            initialInstanceTitle = TAB_CLIENTS;
            initialInstanceIcon = CLIENT_TAB_ICON;
        }
        oracleInstanceTabDisplayer = new TabDisplayer(tabbedPane, initialInstanceTitle, initialInstanceIcon, oracleInstancePanel);
        oracleInstanceTabDisplayer.addTab();
        filesTabDisplayer = new TabDisplayer(tabbedPane, TAB_SELECTIONS, new ImageIcon(FileCollection.smallImage), filesPanel);
        filesTabDisplayer.addTab();
        // disaster recovery tab
        Image catIcon = Util.getImage(LocalizedStrings.URL_catBackupAction);
        disasterRecoveryTabDisplayer = new TabDisplayer(tabbedPane, TAB_DISASTER_RECOVERY, new ImageIcon(catIcon), disasterRecoveryPanel);
        disasterRecoveryTabDisplayer.addTab();

        // VMWare Configuration Tab
        Image vmWareIcon = Util.getImage(LocalizedStrings.URL_VMWare);
        vmwareTabDisplayer = new TabDisplayer(tabbedPane, TAB_VMWARE, new ImageIcon(vmWareIcon), vmwarePanel);
        vmwareTabDisplayer.addTab();

        // Hyper-V Configuration Tab
        Image hyperVIcon = Util.getImage(LocalizedStrings.URL_VMWare);
        hyperVTabDisplayer = new TabDisplayer(tabbedPane, TAB_HYPERV, new ImageIcon(hyperVIcon), hyperVPanel);
        hyperVTabDisplayer.addTab();

        // Oracle RMAN Configuration Tab
        Image oracleIcon = Util.getImage(LocalizedStrings.URL_Applications_Oracle_Node);
        oracleRManTabDisplayer = new TabDisplayer(tabbedPane, TAB_ORACLE, new ImageIcon(oracleIcon), oracleRMANPanel);
        oracleRManTabDisplayer.addTab();


        // listens for when tabs are selected
        tabbedPane.addChangeListener(this);

        setPanel(basePanel);
        try {
            // If the preferred height exceeds the screen, keep the preferred width and cap the
            // height at 90% of the screen height; a 1080-pixel screen gives 972. Both values are
            // truncated by intValue. A headless environment has no screen size, so the exception
            // is only logged.
            Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
            if( getPreferredSize().getHeight() > screenDim.getHeight()) {
                int aWidth = new Double(getPreferredSize().getWidth()).intValue();
                int aHeight = new Double(screenDim.getHeight() * .90).intValue();
                setSize(new Dimension(aWidth, aHeight));
            }
        } catch(HeadlessException expected) {
                Debug.println(expected);
        }
    }

    private boolean disposed = false;
    /**
     * Guarded so that a second dispose does nothing. The parent is read before super.dispose, and
     * the HiddenFrame created in the constructor is disposed along with the dialog.
     */
    public void dispose() {
        if( !disposed) {
            Container parent = getParent();
            super.dispose();
            disposed = true;
            if( parent instanceof HiddenFrame) {
                ((HiddenFrame)parent).dispose();
            }
        }
    }

    /**
     * Sets the location on the screen for the dialog box, relative to the
     * associated parent.
     */
    protected void setLocation()
    {
        // Positions the dialog only once; after that, or after an explicit setLocation(Point), the
        // existing placement is kept. Centering is relative to the HiddenFrame's pseudo parent
        // rather than to the HiddenFrame itself.
        if( !locationSet) {
            Container parent = getParent();
            if( parent instanceof HiddenFrame) {
                setLocationRelativeTo(((HiddenFrame)parent).getPseudoParent());
            } else {
                super.setLocationRelativeTo(parent);
            }
            locationSet = true;
        }
    }

    public void setLocation(Point point) {
        // Marks the location as set, so a later setLocation() call does not override an explicit
        // position.
        locationSet = true;
        super.setLocation(point);
    }

    /**
     * get the minimum width required for this dialog
     * @return the minimum width
     */
    public int getMinimumWidth() {
        if(Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
        }
        return minimumWidth;
    }

    /**
     * get the minimum height required for this dialog
     * @return the minimum height
     */
    public int getMinimumHeight() {
        if(Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
        }
        return minimumHeight;
    }

    public OperationDelegate getOperationDelegate() {
        return opDelegate;
    }
    // the following methods are simply passed through
    public Window getParentWindow() {
        return this;
    }
    public void selectNode(ViewTreeNode node) {
        // do nothing
    }
    public void expandNode(ViewTreeNode node) {
        // do nothing
    }
    public UIArgumentSupplier getUIArgumentSupplier() {
        return parentView.getUIArgumentSupplier();
    }
    public BackupPoliciesMessageLogger getMessageLogger() {
        return this;
    }

    public void showBusy(boolean busy) {
        // do nothing
    }

    /**
     * set the attributes node for this dialog
     * @param node the attributes node
     */
    public void setClassVariables(AttributesNode node) {
        super.setClassVariables(node);
        disasterRecoveryPanel.setClassVariables(node.getClassNode());
        vmwarePanel.setClassVariables(node.getClassNode());
        hyperVPanel.setClassVariables(node.getClassNode());
    }


    /**
     * set the rules for the panel.  Rules determine what the content of the dialog will be.
     * The validation function will test the settings that the user has made against these rules
     * to determine if the configuration is legal
     * @param rules the class attribute rules
     */
    public void setRules(ClassAttributeRules rules) {
        super.setRules(rules);
        disasterRecoveryPanel.setRules(rules);
        vmwarePanel.setRules(rules);
        hyperVPanel.setRules(rules);
    }


    /**
     * check the current configuration for valid content
     * @param validatorListener listener for results of validation
     * @return whether the configuration has passed validation
     */
    public boolean validateInput(ClassConfigurationValidatorListener validatorListener) {

        // base validation
        boolean passedBaseValidation = validateInput();

        // disaster recovery validation
        boolean passedDisasterRecoveryValidation = passedBaseValidation;
        // Disaster recovery validation runs only when base validation passes. Either failure calls
        // validationFailed once, and only if a listener is given.
        if(passedBaseValidation) {
            passedDisasterRecoveryValidation = disasterRecoveryPanel.validateInput(validatorListener);
        }

        // combine results
        boolean passedValidation = passedBaseValidation && passedDisasterRecoveryValidation;

        if(!passedValidation && validatorListener != null) {
            validatorListener.validationFailed();
        }

        return passedValidation;
    }

    /**
     * Get the VM panel.
     * @return VM panel
     */
    public EditVMWarePanel getVMPanel() {
        if(vmwarePanel != null)
            return vmwarePanel;
        return null;
    }

    public EditAttributesPanel getAttributesPanel()
    {
        return (attributesPanel != null) ? attributesPanel : null;
    }

    /**
     * Get the HPV panel.
     * @return Hyper-V panel
     */
    public EditHyperVPanel gethyperVPanel() {
        if(hyperVPanel != null)
            return hyperVPanel;
        return null;
    }
    /**
     * Get the Oracle Attributes panel.
     * @return Oracle RMAN attributes panel
     */
    public EditOracleRMANAttributesPanel getOracleAttributesPanel() {
    		return this.oracleRMANPanel;
    }

    public boolean hasPolicyDataChanged(){
        if(classNode.getClassType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) {
            // Disaster recovery changes take precedence over client changes. Client changes count
            // only when the policy uses virtual machines.
            if(disasterRecoveryPanel.isEnabled() && disasterRecoveryPanel.hasDisasterRecoveryInfoChanged()) {
                return true;
            }
        }
        if(clientsPanel.isEnabled()&& classNode.getAttributes().isUseVirtualMachine() && clientsPanel.hasClientAttributesChanged())
        	return true;
        return false;
    }

    public boolean savePolicyData(SavePolicyDataListener saveListener) {
        // Saves at most one kind of change, with the same precedence as hasPolicyDataChanged, and
        // returns false when nothing qualifies.
        if(classNode.getClassType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) {
            if(disasterRecoveryPanel.isEnabled() && disasterRecoveryPanel.hasDisasterRecoveryInfoChanged()) {
                return saveDisasterRecoveryInfo(saveListener);
            }
        }
        if(clientsPanel.isEnabled()&& classNode.getAttributes().isUseVirtualMachine() && clientsPanel.hasClientAttributesChanged())
        	return saveClientAdvanceoptions();
        return false;
    }
     private void changeClassNode(ClassNode aNode) {
        // Detaches from the old model before attaching to the new one, so events come from one
        // model at a time. Passing null leaves the dialog detached with no class node.
        if(dataModel != null) {
            dataModel.removeModelListener(this);
            dataModel = null;
        }
        classNode = aNode;
        if(classNode != null) {
            dataModel = ((DefaultPolicyResources)classNode.getPolicyResources()).getPolicyModel();
            dataModel.addModelListener(this);
        }
     }

    /**
     * cleanup - frees objects to avoid memory leaks and ensure proper garbage collection
     */
    protected void doCleanup() {
        // Every tab component is cast to EditClassTabPanel, so each panel added to the pane must
        // implement it. Only tabs currently on the pane are cleaned up.
        int count = tabbedPane.getTabCount();
        for(int i = 0; i < count; i++) {
            ((EditClassTabPanel)tabbedPane.getComponentAt(i)).cleanupTab();
        }

        // unregister from model notifications and dereference to data objects
        changeClassNode(null);

        super.doCleanup();
    }

    /**
     * Each optional tab is inserted at its own getTabIndex when it becomes allowed, so this call
     * order decides placement when several tabs are added at once.
     */
    public void displayTabs() {
        clientsTabDisplayer.display();
        oracleInstanceTabDisplayer.display();
        filesTabDisplayer.display();
        disasterRecoveryTabDisplayer.display();
        vmwareTabDisplayer.display();
        hyperVTabDisplayer.display();
        oracleRManTabDisplayer.display();

        // modify the instance tab based on class attributes
        if( classNode.getAttributes().getClassType() == 4 )
        {
            // Within class type 4, a client list type of 0 titles the instances tab as clients,
            // repeating the choice made in the constructor.
            String instanceTitle = TAB_INSTANCES;
            ImageIcon instanceIcon = INSTANCE_TAB_ICON;
            if( classNode.getAttributes().getClientListType() == 0)
            {
                instanceTitle = TAB_CLIENTS;
                instanceIcon = CLIENT_TAB_ICON;
            }
            changeInstanceTabTitle(instanceTitle, instanceIcon);
        }
    }

    public void changeInstanceTabTitle(String title, ImageIcon icon)
    {
        oracleInstanceTabDisplayer.changeTabTitle(title, icon, oracleInstanceTabDisplayer.component);
    }

    /**
     * a tab displayer object contains all the information required to determine if, and how,
     * to display a tab in the dialog, the dialog is refreshed as necessary to determine based
     * on the class type (or any other factor determined by tab) which tabs should be showing at
     * any given time
     */
    private class TabDisplayer {
        private ExtendedTabbedPane tabbedPane = null;
        private String name = null;
        private ImageIcon icon = null;
        private Component component = null;
        private EditClassOptionalTabPanel tab = null;

        public TabDisplayer(ExtendedTabbedPane tabbedPane, String name, ImageIcon icon,
                            Component component) {
            this.tabbedPane = tabbedPane;
            this.name = name;
            this.icon = icon;
            this.component = component;
            // A component that is not an EditClassOptionalTabPanel is never allowed, so display
            // removes it if present and never inserts it.
            if(component instanceof EditClassOptionalTabPanel) {
                tab = (EditClassOptionalTabPanel)component;
            }
        }
        public void addTab() {
            tabbedPane.addTab(name, icon, component);
        }
        public void addTab(int index) {
            tabbedPane.insertTab(name, icon, component, "", index);
        }
        public void removeTab() {
            // move the selection off the tab before removing it
            if(tabbedPane.getSelectedComponent() == component) {
                // Moving the selection to index 0 goes through processTabSelectionEvent, so
                // leaving a changed tab this way can prompt the user to save.
                tabbedPane.setSelectedIndex(0);
            }
            tabbedPane.remove(component);
        }
        public void display() {
            boolean allowed = false;
            int index = 0;
            if(tab != null) {
                allowed = tab.isTabAllowed();
                index = tab.getTabIndex();
            }
            int indexOfTab = tabbedPane.indexOfComponent(component);
            // add or remove tab based on availability
            if(allowed && indexOfTab < 0) {
                addTab(index);
            } else if(!allowed && indexOfTab >= 0) {
                removeTab();
            }
        }

        public void changeTabTitle(String title, ImageIcon icon, Component component)
        {
            // The check indexOfTab > 0 means the first tab is never retitled, and a missing tab
            // (-1) is ignored.
            int indexOfTab = tabbedPane.indexOfComponent(component);
            // change Tab Title and icon
            if(indexOfTab > 0) {
                tabbedPane.setTitleAt(indexOfTab, title);
                tabbedPane.setIconAt(indexOfTab, icon);
            }
        }
    }

    private void show(Component comp, BackupPolicyLeafNode aNode) {
        changeClassNode(aNode.getClassNode());
        displayTabs();
        // Clearing the selection first passes -1 straight through, because
        // processTabSelectionEvent returns it unchanged. The next selection then has no current
        // tab, so none of the save-on-leave branches fire. Selecting index 0 also prepares the
        // VMware or Hyper-V panel for class types 40 and 41.
        tabbedPane.setSelectedIndex(-1);
        int indexOfTab = tabbedPane.indexOfComponent(comp);
        if(indexOfTab >= 0) {
            tabbedPane.setSelectedIndex(indexOfTab);
        } else {
            tabbedPane.setSelectedIndex(0);
        }
        setVisible(true);
    }

    /**
     * records the server name of this dialog
     */
    public void setServerName(String aServerName) {
        serverName = aServerName;
        super.setServerName(aServerName);
    }

    /**
     * registers the dialog with the PolicyDialogManager while it is visible
     */
    public void setVisible(boolean visible)
        {
            // The dialog is registered under its title plus serverName. Neither may change while
            // the dialog is shown, or the key used for removal will differ. A null serverName
            // becomes the text null in the key.
            if(visible)
                PolicyDialogManager.addEditClassDialog(getTitle() + serverName, this);
            else
                PolicyDialogManager.removeEditClassDialog(getTitle() + serverName);
            super.setVisible(visible);
        }


    /**
     * show the specified panel
     *
     */
    public void show(BackupPolicyTabPanelNode tabPanelNode) {

        // Tab types 0 to 4 map to panels. Any other type is logged, and the dialog is not shown.
        switch (tabPanelNode.getTabType()) {
        case 0:
            show(attributesPanel, tabPanelNode);
            break;
        case 1:
            show(filesPanel, tabPanelNode);
            break;
        case 2:
            show(clientsPanel, tabPanelNode);
            break;
        case 3:
            show(schedulesPanel, tabPanelNode);
            break;
        case 4:
            show(oracleInstancePanel, tabPanelNode);
            break;
        default:
            Debug.print(DEBUG_LEVEL,
                        "show() called.  Node doesn't support EditClassDialog:"
                        + tabPanelNode.getClass().getName());
            break;
        }
    }

    /**
     * selects the specified panel without putting the dialog into view
     * if the panel is not currently visible, it is not made visible
     */
    public void selectPanel(BackupPolicyTabPanelNode tabPanelNode) {
        switch (tabPanelNode.getTabType()) {
        case 0:
            selectPanelIfVisible(attributesPanel);
            break;
        case 1:
            selectPanelIfVisible(filesPanel);
            break;
        case 2:
            selectPanelIfVisible(clientsPanel);
            break;
        case 3:
            selectPanelIfVisible(schedulesPanel);
            break;
        case 4:
            selectPanelIfVisible(oracleInstancePanel);
            break;
        default:
            Debug.print(DEBUG_LEVEL,
                        "selectPanel() called.  Node doesn't support EditClassDialog:"
                        + tabPanelNode.getClass().getName());
            break;
        }
    }

    private void selectPanelIfVisible(Component comp) {
        int indexOfTab = tabbedPane.indexOfComponent(comp);
        if(indexOfTab >= 0) {
            // JTabbedPane.setSelectedComponent calls setSelectedIndex, so this selection also goes
            // through processTabSelectionEvent and may prompt to save or be vetoed.
            tabbedPane.setSelectedComponent(comp);
        }
    }

    public EditClassTabPanel getTabPanel(BackupPolicyTabPanelNode tabPanelNode) {
        EditClassTabPanel panel = null;

        switch (tabPanelNode.getTabType()) {
        case 0:
            panel = attributesPanel;
            break;
        case 1:
            panel = filesPanel;
            break;
        case 2:
            // Tab type 2 resolves to the instances panel for class type 4 and to the clients panel
            // otherwise.
            if( tabPanelNode.getAttributes().getClassType() == 4)
            {
                panel = oracleInstancePanel;
            }
            else
            {
                panel = clientsPanel;
            }
            break;
        case 3:
            panel = schedulesPanel;
            break;
        case 4:
            panel = oracleInstancePanel;
            break;
        default:
            // Unknown tab types fall back to the attributes panel rather than null, so the
            // callers' instanceof checks see an EditAttributesPanel.
            panel = attributesPanel;
            Debug.print(DEBUG_LEVEL,
                        "getTabPanel() called.  Node doesn't support EditClassDialog:"
                        + tabPanelNode.getClass().getName());
            break;
        }
        return panel;
    }

    public EditClassTabPanel getTabPanel(AttributesNode node) {
        return attributesPanel;
    }

    public EditClassTabPanel getTabPanel(ScheduleCollection node) {
        return schedulesPanel;
    }

    public EditClassTabPanel getTabPanel(FileCollection node) {
        return filesPanel;
    }

    public EditClassTabPanel getTabPanel(ClientCollection node) {
        return clientsPanel;
    }
    public EditClassClientsPanel getClientsPanel(){
    	return clientsPanel;
    }


    /**
     * extended tabbed dialog
     */
    private class ExtendedTabbedPane extends CommonTabbedPane {
        /**
         * Every selection change passes through processTabSelectionEvent, including those made by
         * setSelectedComponent and removeTab. An index of -1, which clears the selection, is
         * always applied. Any other request is applied only when the returned index is
         * non-negative, so a result of -1 vetoes the change and the previous tab stays selected.
         * The applied index can differ from the requested one: it becomes 0 when the requested tab
         * was removed.
         */
        public void setSelectedIndex(int index) {
            int modifiedIndex = processTabSelectionEvent(index);
            if(index == -1 || modifiedIndex >= 0) {
                super.setSelectedIndex(modifiedIndex);
            }
        }
    }

    /**
     * process a tab selection event - the method attempts to save any changed data, and confirm
     * any invalid data.
     * @param tabIndex current tab index selected
     * @return index of tabs permited to be selected as a result of selection processing (i.e., if processing
     * fails, the old tab selection may be reinstated if the tab selected is modified).
     */
    private int processTabSelectionEvent(int tabIndex) {
        // Only one branch runs, chosen by the tab being left. Staying on the same tab, or having
        // no current selection, skips them all. Each branch returns -1 to veto the switch when the
        // user's save or validation fails.
        int index = tabIndex;
        // if the current tab is the attributes tab, confirm any changes to attributes
        // validate attributes, and redraw tabs
        // then change tab
        if (index >= 0 &&
            tabbedPane.getSelectedComponent() == attributesPanel &&
            tabbedPane.getComponentAt(index) != attributesPanel) {
            if (attributesPanel.isEnabled() &&
                attributesPanel.haveAttributesChanged()) {
                // go through validation logic
                if (conditionalSaveAttributes()) {
                    // attempt to maintain the same tab selection
                    Component comp = tabbedPane.getComponentAt(index);
                    // attributes changed - the tab types have changed add/delete tabs
                    // as necessary
                    if(hasClassTypeChanged()) {
                        // displayTabs can remove the requested tab when the class type has
                        // changed; selection then falls back to the first tab.
                        displayTabs();
                    }
                    int indexOfTab = (tabbedPane.indexOfComponent(comp));
                    if(indexOfTab < 0) {
                        index = 0;
                        changeButtonOptions(tabbedPane.getComponentAt(index));
                    } else {
                        index = indexOfTab;
                    }
                } else {
                    // is the validation failure
                    return -1;
                }
            }
        }
        // if the current tab index is the disaster recovery tab, validate and save
        // as necessary before changing tabs
        else if (index >= 0 &&
                 tabbedPane.getSelectedComponent() == disasterRecoveryPanel &&
                 tabbedPane.getComponentAt(index) != disasterRecoveryPanel) {
            if (disasterRecoveryPanel.isEnabled() &&
                disasterRecoveryPanel.hasDisasterRecoveryInfoChanged()) {
                if(!conditionalSaveDisasterRecoveryInfo(index)) {
                    // is the validation failure
                    return -1;
                }
            }
        }
        // if the current tab index is the VM Configuration tab, validate and save
        // before changing tabs
        else if (index >= 0 &&
                 tabbedPane.getSelectedComponent() == vmwarePanel &&
                 tabbedPane.getComponentAt(index) != vmwarePanel) {
            if (vmwarePanel.isEnabled() &&
                vmwarePanel.hasVMWareInfoChanged()) {
                // A successful VMware save is followed by the optional configuration notice.
                if(!conditionalSaveVMWareInfo(index)) {
                    // is the validation failure
                    return -1;
                } else {
                     // Show a dialog if required to alert the user to configure the sharepoint host.
                     this.showConfigChangeDialog(this);
                }
            }
        }
        // if the current tab index is the Hyper-V Configuration tab, validate and save
        // before changing tabs
        else if (index >= 0 &&
                 tabbedPane.getSelectedComponent() == hyperVPanel &&
                 tabbedPane.getComponentAt(index) != hyperVPanel) {
            if (hyperVPanel.isEnabled() && hyperVPanel.hasHyperVInfoChanged()) {
                if(!conditionalSaveHyperVInfo(index)) {
                    // is the validation failure
                    return -1;
                }
            }
        }
        else if (index >= 0 &&
        	     tabbedPane.getSelectedComponent() == clientsPanel &&
                 tabbedPane.getComponentAt(index) != clientsPanel) {
        	// Client changes are checked only when the panel reports itself as the client tab.
        	if(clientsPanel.isClientTab())
       			if (clientsPanel.isEnabled() && clientsPanel.hasClientAttributesChanged()) {
       				if(!ConditionalClientSave()) {
       					// is the validation failure
       					return -1;
       				}
       			}
        }
        // if the current tab index is the Oracle RMAN tab, validate and save
        // as necessary before changing tabs
        else if (index >= 0 &&
                 tabbedPane.getSelectedComponent() == oracleRMANPanel &&
                 tabbedPane.getComponentAt(index) != oracleRMANPanel) {
             if (oracleRMANPanel.isEnabled() &&
                 oracleRMANPanel.hasAttributesChanged()) {
                 if(!conditionalSaveOraclAttrInfo()) {
                     // is the validation failure
                     return -1;
                 }
             }
         }
        // Start execution, as the index is valid prepare the tab for delayed initialization
        if( index >= 0)
        {
            // Prepare the target tab before it becomes visible. The cast requires the target to be
            // an EditClassTabPanel.
            EditClassTabPanel currentTab = (EditClassTabPanel)tabbedPane.getComponentAt(index);
            prepareTab(currentTab);

            // tab panel are not yet initialized, select the appropriate tab panel based on the class type
            if( index == 0 && null == tabbedPane.getSelectedComponent() )
            {
                  // With no current selection and index 0, as after show clears the selection, the
                  // VMware or Hyper-V panel is also prepared for class types 40 and 41 before its
                  // own tab is selected.
                  if( attributesPanel.getClassType() == 40)
                  {
                     // If the VMWare Tab panel is not null then prepare the tab panel for delayed initialization
                    if(null != vmwarePanel) {
                        prepareTab(vmwarePanel);
                    }
                  }
                  else if( attributesPanel.getClassType() == 41)
                  {
                      // If the HyperV Tab panel is not null then prepare the tab panel for delayed initialization
                      if(null != hyperVPanel) {
                          prepareTab(hyperVPanel);
                      }
                  }
            }
        }

        return index;
    }

    /**
     * save the attributes to disk found as the result of a tab selection event
     */
    private boolean conditionalSaveAttributes() {
        // prompt the user to see if they want to discard changes
        if (confirmSaveAttributes()) {
            // attributes not permitted unless valid
            if (!validateInput()) {
                // Saving requires both validation and the commit to succeed, and either failure
                // vetoes the switch. Declining restores the attribute values and lets the switch
                // proceed.
                return false;
            }
            // store attributes
            if (!saveAttributes()) {
                return false;
            }
        } else {
            // changes discarded
            attributesPanel.restoreAttributes();
        }
        // indicate tab may change
        return true;
    }

    /**
     * Saving client options vetoes the switch only if the save fails. Declining resets the query
     * panel and lets the switch proceed.
     */
    private boolean ConditionalClientSave() {
        // prompt the user to see if they want to discard changes
        if (confirmSaveClients()) {
            // store client options
            if (!saveClientAdvanceoptions()) {
                return false;
            }
        } else {
            // changes discarded
        	clientsPanel.resetQueryPanel();
        }
        // indicate tab may change
        return true;
    }

    /**
     * save the disaster recovery information to disk found as the result of a tab selection
     * event
     */
    private boolean conditionalSaveDisasterRecoveryInfo(int tabIndex) {
        // Choosing to save always vetoes this switch, because validation and save finish
        // asynchronously through DisasterRecoveryInfoValidationListener. That listener later
        // arranges a deferred switch to tabIndex. okToChangeTabs is returned only on the discard
        // path, where it is still true.
        boolean okToChangeTabs = true;
        // prompt the user to see if they want to discard changes
        if (confirmSaveAttributes()) {
            // changes are not discarded  verify content before storing
            // define the validation listener - when validation is complete, save the disaster
            // recovery changes if required
            ClassConfigurationValidatorListener validationListener = new DisasterRecoveryInfoValidationListener(tabIndex);
            boolean valid = validateInput(validationListener);
            // indicate tab may change
            if(!valid) {
                 okToChangeTabs = false;
            }

            // since the save of the disaster recovery information can ultimately involve
            // requiring a user to confirm changes in a dialog, the process is asynchronous
            // I.e., multiple dialogs are shown while the changes are validated and confirmed
            // The listener will be notified and the next tab will be selected when the user
            // has been prompted for all required changes and validation is complete

            // return false here preventing tab switch complete because confirmation process
            // is not complete
            return false;
        } else {
            // changes discarded
            disasterRecoveryPanel.restoreInitialValues();
        }
        // indicate tab may change
        return okToChangeTabs;
    }

    /**
     * save the Oracle attributes
     */
    private boolean conditionalSaveOraclAttrInfo() {
        // Returns true in every case, so leaving the Oracle tab is never vetoed, whatever
        // saveAttributes returns.
        boolean okToChangeTabs = true;
        // prompt the user to see if they want to save changes
        if (confirmSaveAttributes()) {
            saveAttributes();
        }
        // indicate tab may change
        return okToChangeTabs;
    }


    /**
     * Save VM resource allocation Info from the tab panel.
     * @param tabIndex
     * @return true/false
     */
    private boolean conditionalSaveVMWareInfo(int tabIndex) {

        // A failed snapshot-method check on a visible, fully loaded panel vetoes the switch before
        // the user is asked to save.
        boolean okToChangeTabs = true;
        // prompt the user to see if they want to discard changes

        // Here we have to check if All the mandatory entries are validated if not We need to show the error message
        if(vmwarePanel.validateInput() == false && vmwarePanel.isVisible() && vmwarePanel.tabLoadComplete)
        {
            AttentionDialog.showMessageDialog( this, VM_SNAPSHOT_METHOD_SELECTION_ERROR, DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (confirmSaveAttributes()) {
            // changes are not discarded  verify content before storing
            if (vmwarePanel.validateInputs() )
            {
                // The model's snapshot arguments and the proxy server are passed to the panel for
                // updating before saveAttributes, so the commit follows those updates.
                Properties snapshotMethodArgs = classNode.getAttributes().getModel().getSnapshotMethodArgs();
                vmwarePanel.updateSnapShotMethodArgs(snapshotMethodArgs);
                vmwarePanel.updateVMProxyServer();
                saveAttributes();

            }
            else
            {
                    ErrorDisplayUtil.showErrorMessage((Dialog)this , vmwarePanel.getErrorString() );
                    okToChangeTabs = false;
            }
        } else {
            // changes discarded
            vmwarePanel.restoreValues();
        }
        // indicate tab may change
        return okToChangeTabs;
    }

    /**
     * Save Hyper-V attributes from the tab panel.
     * @param tabIndex
     * @return true/false
     */
    private boolean conditionalSaveHyperVInfo(int tabIndex) {
        // Uses the same order as the VMware case: update the panel values, then commit. Declining
        // leaves the panel values untouched.
        boolean okToChangeTabs = true;

        // prompt the user to see if they want to discard changes
        if (confirmSaveAttributes()) {
           // changes are not discarded  verify content before storing
            if(hyperVPanel.validateInputs() )
            {
                hyperVPanel.updateSnapShotMethodArgs();
                hyperVPanel.updateHyperVServer();
                saveAttributes();
            }else
            {
                ErrorDisplayUtil.showErrorMessage( (Dialog)this,   hyperVPanel.getErrorString());
                okToChangeTabs = false;
            }

       }
        // indicate tab can change or not
        return okToChangeTabs;
    }


    private boolean  ConditionalClientSave(int index)
    {
    	boolean okToChangeTabs = true;
        // prompt the user to see if they want to discard changes
        if (confirmSaveAttributes()) {
            // changes are not discarded  verify content before storing
            // define the validation listener - when validation is complete, save the disaster
            // recovery changes if required
            ClassConfigurationValidatorListener validationListener = new DisasterRecoveryInfoValidationListener(index);
            boolean valid = validateInput(validationListener);
            // indicate tab may change
            if(!valid) {
                 okToChangeTabs = false;
            }

            // the save completes asynchronously through the listener, so the
            // tab switch is not completed here
            return false;
        } else {
            // changes discarded
            disasterRecoveryPanel.restoreInitialValues();
        }
        // indicate tab may change
        return okToChangeTabs;
    }

    /**
     * display the dialog to confirm changes to the attributes
     */
    private boolean confirmSaveAttributes() {
        // prompt the user if they want to discard changed data
        if (attributesConfirmationDialog == null) {
            // YES_BUTTON comes first, so a selected index of 0 means save.
            String[] buttonStrings = new String[] {YES_BUTTON, NO_BUTTON};
            attributesConfirmationDialog = new AttentionDialog(this,
                CONFIRM_SAVE_ATTRIBUTES_MSG, buttonStrings,
                DIALOG_TITLE);
            AttentionDialog.resizeDialog(attributesConfirmationDialog);
        }
        attributesConfirmationDialog.setVisible(true);
        // paint the dialog before calling methods that will put up other dialogs
        // if the dialog isn't painted before changing tabs, the dialog will not
        // be cleared properly
        JComponent contentPane = (JComponent)getContentPane();
        contentPane.paintImmediately(contentPane.getBounds());

        // The dialog is created once and reused; its selected index is read after setVisible
        // returns.
        return (attributesConfirmationDialog.getSelectedButtonIndex() == 0);
    }

    private boolean confirmSaveClients() {
        // prompt the user if they want to discard changed data
        if (clientConfirmationDialog == null) {
            String[] buttonStrings = new String[] {YES_BUTTON, NO_BUTTON};
            clientConfirmationDialog = new AttentionDialog(this,
                CONFIRM_SAVE_CLIENTS_MSG, buttonStrings,
                DIALOG_TITLE);
            AttentionDialog.resizeDialog(clientConfirmationDialog);
        }
        clientConfirmationDialog.setVisible(true);
        // paint the dialog before calling methods that will put up other dialogs
        // if the dialog isn't painted before changing tabs, the dialog will not
        // be cleared properly
        JComponent contentPane = (JComponent)getContentPane();
        contentPane.paintImmediately(contentPane.getBounds());

        return (clientConfirmationDialog.getSelectedButtonIndex() == 0);
    }


    /**
     * save attributes
     * @return whether attributes were permitted to be saved
     */
    private boolean saveAttributes() {

        return attributesEditorAgent.commitChangedAttributes(getAttributesNode(), this, this, this);
    }

    /**
     * save disaster recovery information
     * @return whether the information was permitted to be saved
     */
    private boolean saveDisasterRecoveryInfo(SavePolicyDataListener saveListener) {

        return disasterRecoveryPanel.saveDisasterRecoveryInfo(saveListener);
    }

    private boolean saveClientAdvanceoptions() {
        return clientsPanel.saveClientAdvanceoptions();
    }

    /**
     * override button to be the apply button
     */
    protected CommonImageButton createAddButton() {
        // The base class's add button becomes the apply button, which the constructor stores as
        // applyButton.
        return createApplyButton();
    }


    /**
     * Conditional popup of a dialog asking the user to configure the sharepoint host,
     * when the VM panel requests it.
     */
    public void showConfigChangeDialog(EditClassDialog comp) {
       // The notice is shown only when the VMware panel is visible and asks for it.
       EditVMWarePanel vmwarePanel  = comp.getVMPanel();
       if(vmwarePanel != null && vmwarePanel.isVisible()) {
        if(vmwarePanel.showSharePointConfigDialog() == true) {
            AttentionDialog.showMessageDialog( comp, CONFIGURE_SHAREPOINT_HOST_MESSAGE,
            ST_Backup_Policy_Management, JOptionPane.INFORMATION_MESSAGE);
        }
       }
    }

    /**
     * adjust visibility of buttons according to panel
     */
    public void stateChanged(ChangeEvent event) {
        // if a tab is selected, change button options in accordance with properties of tab
        changeButtonOptions(tabbedPane.getSelectedComponent());
    }

    /**
     * prepares the tab for display
     *
     */
    private void prepareTab(EditClassTabPanel component) {
        component.showTab();
    }

    /**
     * changes the dialog buttons according to the component
     */
    private void changeButtonOptions(Component component) {
        // whether the tab allows the apply button
        boolean applyAllowed = false;
        // Tabs that are not a ClassVariableBaseEditPanel hide both the apply and OK buttons. OK
        // mirrors apply's state, but apply is further disabled until haveAttributesChanged is
        // true. OK becomes the default button only when apply is both allowed and enabled.
        if(component instanceof ClassVariableBaseEditPanel) {
            applyAllowed = ((ClassVariableBaseEditPanel)component).isApplyButtonAllowed();
        }
        boolean enabled = component != null && component.isEnabled() && applyAllowed;
        // apply button only enabled
        changeButtonState(applyButton, enabled, applyAllowed);
        // make ok same state as apply button
        changeButtonState(okButton, enabled, applyAllowed);

        // if the apply button is shown and enabled, use the ok button as the primary default because it
        // implements the "do apply, but then close" behavior
        CommonImageButton defaultButton = cancelCloseButton;
        if(applyAllowed && enabled) {
            defaultButton = okButton;
            applyButton.setEnabled(haveAttributesChanged());
        }
        primaryDefaultButton = defaultButton;
        setDefaultButton(defaultButton);

        // if the tabbed pane does not have the focus, focus to the default button
        // this prevents focus to the default button if a component in the right panel
        // of the tab has the focus.
        // this method does not set default focus if the tabbedpane component has the
        // focus.
        if(!tabbedPane.hasFocus()) {
            defaultButton.requestFocusInWindow();
        }
    }
    // enabled shows whether the button should be enabled
    // visible shows whether the button should be shown
    private void changeButtonState(CommonImageButton button, boolean enabled, boolean visible) {
        button.setEnabled(enabled);
        button.setVisible(visible);
    }

    /**
     * refreshes tabs and buttons after an "apply" event
     *
     */
    protected void applyActionDone() {
        // for class type changes - redraw tabs
        // no effect if class didn't change
        displayTabs();
        // no state changed event occurs from apply button invoking
        stateChanged(null);
        // if the default button must change because its removed, request
        // focus to default button from here
        if(okButton == primaryDefaultButton) {
            okButton.requestFocus();
        }
    }

    /**
     * Shared by the attributes and clients panels. Apply is recomputed only for the selected tab.
     * The class type check runs whenever the dialog is visible; it keeps the current tab if that
     * tab survives displayTabs and otherwise selects the first tab.
     */
    private void attributesChanged() {
        // this functionality is only valid for the attributes tab
        // or for the clients tab
        if(isVisible() &&
           tabbedPane.getSelectedComponent() == attributesPanel &&
           attributesPanel.isEnabled()) {
            // When an attribute change occurs, enable the apply button.
            // The apply button operates on the attributes
            boolean enable = haveAttributesChanged() || attributesPanel.havePreferredServersChanged();
            applyButton.setEnabled(enable);
        }
        if(isVisible() &&
           tabbedPane.getSelectedComponent() == clientsPanel) {
                applyButton.setEnabled(clientsPanel.hasClientAttributesChanged());
        }
        if(isVisible() &&
                tabbedPane.getSelectedComponent() == vmwarePanel &&
                vmwarePanel.isEnabled()) {
            applyButton.setEnabled(vmwarePanel.hasVMWareInfoChanged());
        }
        // in any model (regardless of tab selected), change the tabs that are
        // being displayed in reponse to a class type change
        if(isVisible() && hasClassTypeChanged()) {
            // maintain selected tab if possible when class changes
            Component comp = tabbedPane.getSelectedComponent();
            displayTabs();
            int indexOfTab = (tabbedPane.indexOfComponent(comp));
            if(indexOfTab < 0) {
                tabbedPane.setSelectedIndex(0);
            }
        }
    }

    private void disasterRecoveryInfoChanged() {
        // this functionality is only valid for the disaster recovery tab
        if(isVisible() &&
           tabbedPane.getSelectedComponent() == disasterRecoveryPanel &&
           disasterRecoveryPanel.isEnabled() &&
           classNode.getClassType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) {
            // When an attribute change occurs, enable the apply button.
            // The apply button operates on the disaster recovery information, but has the
            // same effect as the attributes apply button.  An apply command will cause attributes
            // to be written, and will also cause disaster recovery information to be written.
            boolean enable = disasterRecoveryPanel.hasDisasterRecoveryInfoChanged();
            applyButton.setEnabled(enable);
            // if a tab change was caused by the disaster recovery tab validation failure, change
            // tabs in response to confirmation of change
            if(tabSwitchDeferred) {
                // Completes a switch that conditionalSaveDisasterRecoveryInfo vetoed, once
                // saveSucceeded has set the flag. The flag is cleared at once so only one switch
                // is queued. invokeLater runs the switch after the current change notification,
                // and the selection still passes through processTabSelectionEvent.
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            tabbedPane.setSelectedIndex(nextTabIndex);
                            nextTabIndex = -1;
                        }
                    });
                tabSwitchDeferred = false;
            }
        }
    }

    private void vmwareInfoChanged() {
        // this functionality is only valid for the VMware tab
         if(isVisible() &&
            tabbedPane.getSelectedComponent() == vmwarePanel &&
            vmwarePanel.isEnabled() &&
            classNode.getClassType() == 40) {
             // When an attribute change occurs, enable the apply button.
             boolean enable = vmwarePanel.hasVMWareInfoChanged();
             applyButton.setEnabled(enable);
         }
    }

    private void hyperVInfoChanged() {
        // this functionality is only valid for the Hyper-V tab
         if(isVisible() &&
            tabbedPane.getSelectedComponent() == hyperVPanel &&
            hyperVPanel.isEnabled() &&
            classNode.getClassType() == 41)
         {
             // When an attribute change occurs, enable the apply button.
             boolean enable = hyperVPanel.hasHyperVInfoChanged();
             applyButton.setEnabled(enable);

         }
    }

    private void oracleAttrChanged() {
        // this functionality is only valid for the Oracle RMAN tab
         if(isVisible() &&
            tabbedPane.getSelectedComponent() == oracleRMANPanel &&
            oracleRMANPanel.isEnabled() &&
            classNode.getClassType() == 4) {
             // When an attribute change occurs, enable the apply button.
             boolean enable = oracleRMANPanel.hasAttributesChanged();
             applyButton.setEnabled(enable);
         }
    }

    /**
     * compares current class type with last known class type
     * @return whether the class type has changed
     */
    private boolean hasClassTypeChanged() {
        // This has a side effect: a true result records the current type, so an immediately
        // repeated call returns false. Callers must redraw the tabs on the first true result.
        // selectedClassType starts at -1, so the first call returns true for any other type.
        int currentClassType = classNode.getClassType();
        boolean classHasChanged = (selectedClassType != currentClassType);
        if(classHasChanged) {
            selectedClassType = currentClassType;
        }
        return classHasChanged;
    }

    /**
     * changes nodes in the view
     * @param aNodes - the nodes that changed
     */
    private void changeNodesInView(BackupPolicyNode[] aNodes) {
        if (aNodes != null && aNodes.length > 0) {
            BackupPolicyParentNode tabPanelNode = null;

                // Only the first node's parent is used, so all nodes in one event are taken to
                // share a parent.
                tabPanelNode = aNodes[0].getParent();

            // is the node's parent a tab panel node?
            if (tabPanelNode != null &&
                tabPanelNode instanceof BackupPolicyTabPanelNode) {
                EditClassTabPanel tabPanel =
                    getTabPanel((BackupPolicyTabPanelNode)tabPanelNode);
                if (tabPanel instanceof EditClassElementsPanel) {
                    ((EditClassElementsPanel)tabPanel).changeNodes(aNodes);
                }
            }
        }
        return;
    }

    /**
     * adds nodes to the view
     * @param aNodes - the nodes that changed
     * @param aParent - the parent node (a tab panel node)
     */
    private void addNodesToView(BackupPolicyEndNode[] aNodes,
                                BackupPolicyTabPanelNode aParent) {

        EditClassTabPanel tabPanel = getTabPanel(aParent);
        if (tabPanel instanceof EditClassElementsPanel) {
           ((EditClassElementsPanel)tabPanel).addNodes(aNodes, aParent);
        }
        if (tabPanel instanceof EditOracleInstancesPanel) {
           ((EditOracleInstancesPanel)tabPanel).addNodes(aNodes, aParent);
        }
    }

    /**
     * inserts nodes in the view
     * @param aNodes - the nodes that changed
     * @param aSibling - the sibling before or after which to insert
     * @param aParent - the parent node (a tab panel node)
     */
    private void insertNodesInView(BackupPolicyEndNode[] aNodes,
                                    BackupPolicyEndNode aSibling,
                                    BackupPolicyTabPanelNode aParent) {

        // This cast is unconditional. A panel that is not an EditClassElementsPanel raises
        // ClassCastException, which endNodesInserted catches and ignores.
        EditClassTabPanel tabPanel = getTabPanel(aParent);

        ((EditClassElementsPanel)tabPanel).insertNodes(aNodes, aSibling,
                                                        aParent);
    }

    /**
     * removes class nodes from the view
     * @param aNodes - the nodes that are to be removed
     * @param aParent - the parent node, must be the class collection
     */
    private void removeNodesFromView(BackupPolicyParentNode[] aNodes,
                                      BackupPolicyParentNode aParent) {
        // removing the classNode?
        if (aNodes != null) {
            for (int i=0; i < aNodes.length; i++) {
                // A null classNode counts as a match. The break ensures each element panel is told
                // only once, even when several removed nodes match.
                if (aNodes[i].equals(classNode) || classNode == null) {
                    // notify the element panels that the class node is gone
                    int size = tabbedPane.getTabCount();
                    for(int j = 0; j < size; j++) {
                        Component comp = tabbedPane.getComponentAt(j);
                        if(comp instanceof EditClassElementsPanel) {
                            ((EditClassElementsPanel)comp).classNodeRemoved();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * removes nodes from the view
     * @param aNodes - the nodes that are to be removed
     * @param aParent - the parent node (a tab panel node)
     */
    private void removeNodesFromView(BackupPolicyEndNode[] aNodes,
                                      BackupPolicyTabPanelNode aParent) {
        EditClassTabPanel tabPanel = getTabPanel(aParent);
        if (tabPanel instanceof EditClassElementsPanel) {
            ((EditClassElementsPanel)tabPanel).removeNodes(aNodes, aParent);
        }
        else if (tabPanel instanceof EditOracleInstancesPanel) {
            ((EditOracleInstancesPanel)tabPanel).removeNodes(aNodes, aParent);
        }
    }

    /**
     * BackupPoliciesModelListener interface methods
     */
    public void setRoot(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void nodeStructureChanged(BackupPoliciesModelEvent event) {
        // notification may come due to other operations, and may not reflect this dialog
        // it's only when we're expecting this after a user has confirmed fixing the configuration
        // that the refresh can be flagged
        if (refreshInProgress_) {
            refreshInProgress_ = false;

            // still enabling the UI
            allowInput();

            // assume it worked
            ClassCollection classes = (ClassCollection)event.getParent();
            // The event parent is cast to ClassCollection, so this path expects the structure
            // change to come from the class collection. The class is found again by name because
            // nodeChildrenRemoved cleared classNode. If the class is gone, classNode stays null
            // and input is only re-enabled.
            ClassNode aClassNode = classes.findClass(policyName_);

            // if class still exists, reset the various tabs
            if (aClassNode != null) {
                // class exist, in the model
                classNode = aClassNode;
                AttributesNode aAttributesNode = aClassNode.getAttributes();
                int nf = tabbedPane.getTabCount();
                for (int intF = 0; intF < nf; intF++) {
                    Component comp = tabbedPane.getComponentAt(intF);
                    // attributes tab updatable
                    if (comp instanceof EditAttributesPanel) {
                        ((EditAttributesPanel)comp).setClassVariables(aAttributesNode);
                    }
                    else if (comp instanceof EditDisasterRecoveryPanel) {
                        ((EditDisasterRecoveryPanel)comp).setClassVariables(aClassNode);
                        ((EditDisasterRecoveryPanel)comp).restoreInitialValues();

                    }
                    // selections or clients tab updatable
                    else if (comp instanceof EditClassElementsPanel) {
                        ((EditClassElementsPanel)comp).tableModelRefreshed();
                    }
                    // Oracle instance tab updatable
                    else if (comp instanceof EditOracleInstancesPanel) {
                        ((EditOracleInstancesPanel)comp).tableModelRefreshed();
                    }
                }
            }
        }
    }

    public void nodesChanged(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodesChanged: " + event);
        }
        try {
            // Events whose nodes are not the expected array types raise ClassCastException here
            // and are ignored, as in the other node listeners below.
            changeNodesInView(event.getNodes());
        }
        catch (final ClassCastException ex) {
        }
    }

    public void compositeNodeAdded(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void classNodeAdded(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void attributesNodeAdded(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void scheduleCollectionAdded(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void fileCollectionAdded(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void clientCollectionAdded(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void endNodesAdded(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
           debugPrintln(DEBUG_LEVEL, "endNodesAdded: " + event);
        }
        try {
            addNodesToView((BackupPolicyEndNode[])event.getNodes(),
                           (BackupPolicyTabPanelNode)event.getParent());
       }
        catch (final ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    public void parentNodesInserted(BackupPoliciesModelEvent event) {
        // do nothing
    }

    public void endNodesInserted(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesInserted: " + event);
        }
        try {
            insertNodesInView((BackupPolicyEndNode[])event.getNodes(),
                              (BackupPolicyEndNode)event.getSibling(),
                              (BackupPolicyTabPanelNode)event.getParent());
       }
        catch (final ClassCastException ex){
        }
    }

    public void parentNodesRemoved(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
           debugPrintln(DEBUG_LEVEL, "parentNodesRemoved: " + event);
        }
        try {
            // only interested in nodes being removed from the Class collection
            removeNodesFromView((BackupPolicyParentNode[])event.getNodes(),
                                event.getParent());
        }
        catch (final ClassCastException ex) {
        }
    }

    public void endNodesRemoved(BackupPoliciesModelEvent event) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
           debugPrintln(DEBUG_LEVEL, "endNodesRemoved: " + event);
        }
        try {
            removeNodesFromView((BackupPolicyEndNode[])event.getNodes(),
                                (BackupPolicyTabPanelNode)event.getParent());
        }
        catch (final ClassCastException ex) {
        }
    }

    /**
     * cancels the dialog/triggers a refresh if the parent node was removed - it means the
     * class has expired
     */
    public void nodeChildrenRemoved(BackupPoliciesModelEvent event) {
        // When the class collection loses children, classNode is cleared and input is blocked.
        // Input stays blocked until nodeStructureChanged sees refreshInProgress_ and looks the
        // policy up again by policyName_. The following removeNodesFromView notifies the element
        // panels, since it treats a null classNode as removed. A tab's collection emptied (a
        // policy rebuilt with no backup selection left) refreshes that tab's table.
        BackupPolicyParentNode parent = event.getParent();
        if(parent instanceof ClassCollection) {
            // trigger data refresh
            classNode = null;
            refreshInProgress_ = true;
            // block input until refresh for the policy chagned from underneath this dialog is complete
            blockInput(true);
        }
        removeNodesFromView(new BackupPolicyParentNode[] {parent}, null);
        if (parent instanceof BackupPolicyTabPanelNode)
            removeNodesFromView(new BackupPolicyEndNode[0], (BackupPolicyTabPanelNode)parent);
        // Closing happens only when the node whose children were removed is this dialog's own
        // class node; processActionEvent is given null.
        if(parent == classNode) {
            // if the tree refreshed underneath, the class in the dialog may have changed/update data
            // close the dialog at this time
            setResult(6);
            // close the dialog
            processActionEvent(null);
        }
    }


    /**
     * determine if this dialog is configured to record the "Validate Snapshot Target Select" result
     * @return boolean
     */
    protected boolean isFrozenImageValidationIndicated() {
        return attributesPanel.isFrozenImageValidationIndicated();
    }

    /**
     * determine if target storage topology validation is required
     * @return boolean
     */
    protected boolean isSLPStorageIndicated() {
        return attributesPanel.isTopologyValidationRequired();
    }

    /**
     * returns the help ID of the selected tab
     *
     * @return - the help ID
     *
     **/
    public String getHelpID() {
        // Requires a selected tab. With none, getSelectedComponent returns null and this call
        // throws.
        EditClassTabPanel selectedTab = (EditClassTabPanel)tabbedPane.getSelectedComponent();
        return selectedTab.getHelpID();
    }



    /**
     * a listener notified when the disaster recovery tab validates its data
     */
    private class DisasterRecoveryInfoValidationListener implements ClassConfigurationValidatorListener,
                                                                    SavePolicyDataListener {
        /**
         * Shadows the dialog's nextTabIndex; saveSucceeded copies the value across.
         */
        private int nextTabIndex = -1;

        public DisasterRecoveryInfoValidationListener(int nextTabIndex) {
            this.nextTabIndex = nextTabIndex;
        }

        public void validationFailed() {
            if(Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "validatationFailed");
            }
        }

        /**
         * Runs the save with this listener so that saveSucceeded or saveFailed reports back here.
         * saveFailed leaves the current tab selected.
         */
        public void validationSucceeded() {
            if(Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "validatationSucceeded");
            }
            // pass this as the save listener to have changes reflected back to this dialog
            saveDisasterRecoveryInfo(this);
        }

        public void saveFailed() {
            if(Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "saveFailed");
            }
            // no tab change
        }

        /**
         * Does not switch tabs itself. It records the target in the dialog's nextTabIndex; the
         * qualifier is needed because this class's own field shadows it. The switch happens on the
         * panel's next change event, in disasterRecoveryInfoChanged.
         */
        public void saveSucceeded() {
            if(Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "saveSucceeded");
            }
            // tell the dialog to display the tab under the mouse
            // because dialog focus should be preserved, tab change will not actually occur
            // until attributes have been modified to reflect "modified data"
            tabSwitchDeferred = true;
            // record which tab was "under the mouse"
            EditClassDialog.this.nextTabIndex = nextTabIndex;
        }
    }
    /**
     * Oracle instance collection notification
     */
    public void oracleInstanceCollectionAdded(BackupPoliciesModelEvent event) {
        // do nothing
    }

    /**
     * Oracle instance group collection notification
     */
    public void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent event) {
        //do nothing
    }
}
