/*
 * Provides the Oracle tab of the policy edit dialog. Here a policy lists its backup targets as
 * Oracle instances, instance groups or clients, chosen by three radio buttons over a CardLayout
 * that holds one table panel per type. A radio click passes through isConfirmationRequired. When
 * the choice differs from the stored client list type and did not come from showing the tab, the
 * user must confirm; the old entries and all backup selections are then deleted on the server and
 * in the local cache, and the new type is written to the policy. All three tables read rows from
 * getParentNode, which follows currentSelection, and share one PropertyChangeSupport whose
 * table-selection event makes every action button recheck its enabled state against the table
 * shown. Shared state across these steps is currentTable, currentSelection, isTabEvent and
 * tableSelectionHash.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PolicyPortalFriend;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.policymgmt.common.adapter.PreviewInstancesAdapter;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesJPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.EventDispatcher;

/**
 * Changes made through the tables come back through addNodes, removeNodes and tableModelRefreshed,
 * which reload the shown table and restore its row selection.
 */
public class EditOracleInstancesPanel extends ClassVariableBaseEditPanel
    implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString {

    /** Radio button when clients are selected */
    private JVRadioButton rdoClientScript;

    /** Radio button when instance is selected */
    private JVRadioButton rdoInstance;

    /** Radio button when Instance group is selected */
    private JVRadioButton rdoInstanceGrp;

    /**
     * Holds the three cards keyed by INSTANCES_SELECT, INSTANCE_GROUPS_SELECT and CLIENTS_LABEL.
     * The client card is keyed by CLIENTS_LABEL although its button text is CLIENTS_SELECT, so
     * every show call must use the keys given in buildOperationPanels.
     */
    private JPanel pnlTable;

    /**
     * Table of the card last chosen by a radio action. It stays null until the first action event,
     * and the constructor fires none because it adds the listeners after its initial click, so
     * each user of this field checks for null.
     */
    private JVTable currentTable;

    /**
     * Handed to the operation adapters by each InstanceOperationConsumer through
     * getOperationDelegate.
     */
    private OperationDelegate opDelegate_;
    private ClassNodeProvider classNodeProvider_;

    /**
     * One card per list type. Each builds its own table, but every table reads its rows through
     * getParentNode.
     */
    private OracleClientsPanel clientsPanel;
    private OracleInstancePanel instancePanel;
    private OracleInstanceGroupPanel instanceGroupPanel;

    /**
     * Single channel for the table-selection event. Every action button of all three cards is
     * added as a listener in getButton, so one event also updates buttons on hidden cards.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private static final String TABLE_SELECTION_PROPERTY =
        "tableSelection";
    /**
     * Runs the registered CHANGE action on a table double click; null when the last registered
     * action had another key.
     */
    private EventDispatcher doubleClickEventDispatcher = null;
    /**
     * Row-to-node map of the last completed selection in any of the three tables;
     * processModelChange uses it to reselect rows after a reload.
     */
    private HashMap tableSelectionHash;

    /**
     * These equal the client list type codes stored in the policy attributes (0 clients, 1
     * instances, 2 instance groups), so they are compared directly with getClientListType and used
     * as row indexes into warningMessages.
     */
    private static int INSTANCE_SELECTION  = 1;
    private static int INSTANCE_GROUP_SELECTION  = 2;
    private static int CLIENT_SELECTION  = 0;

    /**
     * Type whose card is shown and whose entries removeExistingSelections deletes. It changes only
     * after a switch is accepted and starts at instances.
     */
    private int currentSelection = INSTANCE_SELECTION;

    /**
     * Indexed by list type. confirmChangeSelection takes column 0 of the old type and column 1 of
     * the new type as the two message arguments, so only a switch to clients adds a non-empty
     * second argument.
     */
    private static final String[][] warningMessages = {
    {   BPM_POLICY_WIZ_HEADER_PART_CLIENT,
        AUX_ORACLE_STRING,
    },
    {
    BPM_POLICY_WIZ_HEADER_PART_INSTANCE,
        ""
    },
    {
        BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP,
        ""
    }
};

    /**
     * True while a radio click comes from showTab or the constructor rather than from the user.
     * isConfirmationRequired then skips the prompt and the server update, and actionPerformed
     * clears the flag after handling one click.
     */
    boolean isTabEvent = false;

    /**
     * Order matters here: createControls builds the buttons before setRadioBtnSelection clicks
     * one, and the listeners are added only afterwards. The initial click therefore just marks the
     * stored type, without switching cards, setting currentTable or contacting the server.
     */
    public EditOracleInstancesPanel(OperationDelegate opDelegate,
        BackupPoliciesView view, ClassNodeProvider classNodeProvider) {
        super( view );

        opDelegate_ = opDelegate;
        classNodeProvider_  = classNodeProvider;
        createControls();
        isTabEvent = true;
        setRadioBtnSelection();
        addRadioBtnListeners();
       }

    /**
     * Selects the button matching the stored list type with doClick, which fires an action event
     * even when the button is already selected, so once listeners exist the matching card and
     * currentTable are set too. A type outside 0..2 clicks nothing and keeps the instance title
     * and icon.
     */
    private void setRadioBtnSelection(){
        AttributesNode attribNode = getClassNode().getAttributes();
        String strTabTitle = TAB_INSTANCES;
        ImageIcon tabIcon = EditClassDialog.INSTANCE_TAB_ICON;
        // Client list type: 0 = clients, 1 = instances, 2 = instance groups
        switch(attribNode.getClientListType()){
            case 0:
                rdoClientScript.doClick();
                strTabTitle = TAB_CLIENTS;
                tabIcon = EditClassDialog.CLIENT_TAB_ICON;
                break;
            case 1:
                rdoInstance.doClick();
                break;
            case 2:
                rdoInstanceGrp.doClick();
                break;
        }
        // Title and icon change only when the panel sits in a parent dialog: clients get the
        // client title and icon, both instance types the instance ones.
        if(getParentDialog()!= null){
            ((EditClassDialog)getParentDialog()).changeInstanceTabTitle(
                strTabTitle, tabIcon);
        }
    }

    public boolean isApplyButtonAllowed(){
        return true;
    }

    public void cleanupTab() {
    }

    /**
     * Marks the next click as a tab event, so resynchronising the buttons with the stored type
     * never prompts, then reloads the shown table.
     */
    public void showTab() {
        isTabEvent = true;
        setRadioBtnSelection();
        updateTable();
    }

    /**
     * Copies the multiple-selection rule of the current collection to the shown table, reloads it
     * and fires the selection event so the action buttons recompute their enabled state.
     */
    private void updateTable() {
        BackupPolicyLeafNode parentNode = getParentNode();
        if ( parentNode != null && parentNode instanceof PolicyTableRowCollection && currentTable != null) {
            currentTable.setMultipleSelectionAllowed( ( ( PolicyTableRowCollection ) parentNode).isMultipleSelectionAllowed());
        }
        // The tables read their rows from the collection of the current selection, so the shown
        // one is reset after the selection changed.
        if ( currentTable != null ) {
            ( (AbstractTableModel) currentTable.getDataModel()).fireTableDataChanged();
        }
        fireTableSelectionChanged();
    }


    /**
     * Passes null as both old and new value. PropertyChangeSupport suppresses an event only when
     * the two values are equal and non-null, so registered listeners always receive this one.
     */
    private void fireTableSelectionChanged() {
        changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
   }

    public boolean isTabAllowed() {
        // This panel only applies to Oracle policies
        return getClassNode().getClassType() == 4;
    }

    public String getHelpID() {
        return "HSIDD_POLICY_ORACLE_INSTANCE_PANEL";
    }

    /**
     * The radio buttons take row 0 without stretching. The card panel takes row 1 and all extra
     * space, after buildOperationPanels has filled it with its three cards.
     */
    private void createControls() {
        GridBagLayout gb = new GridBagLayout();
        setLayout( gb ); 
        pnlTable = new JPanel( new CardLayout() );
        GUIHelper.addTo(this, buildRadioButtonPanel(), 0, 0, 1, 1,
            1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0,5,0,0), 0,0);

        buildOperationPanels();

        GUIHelper.addTo(this, pnlTable, 0, 1, 1, 1,
            1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
             new Insets(0,0,0,0), 0,0);
   }

    /**
     * Stacks a label and the three buttons in one column, indenting the buttons 10 pixels past the
     * label. The ButtonGroup keeps only one of them selected.
     */
    private JPanel buildRadioButtonPanel(){
        JPanel pnlRadioBtns = new JPanel(new GridBagLayout());
        int y = 0;
        GUIHelper.addTo(pnlRadioBtns, new JVLabel(OPTION_SELECT), 0, y, new Insets(0,5,0,0),
        GridBagConstraints.HORIZONTAL, 0.0, 0.0, 0, 0);

        Insets rdoBtnInsets = new Insets(0,10,0,0);

        rdoInstance = new JVRadioButton(INSTANCES_SELECT);
        y = y + 1;
        GUIHelper.addTo(pnlRadioBtns, rdoInstance, 0,  y, GridBagConstraints.REMAINDER,
           1,
            1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            rdoBtnInsets, 0,0);

            rdoInstanceGrp = new JVRadioButton(INSTANCE_GROUPS_SELECT);

        y = y + 1;
        GUIHelper.addTo(pnlRadioBtns, rdoInstanceGrp, 0,  y, GridBagConstraints.REMAINDER,
           1,
            1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            rdoBtnInsets, 0,0);

        rdoClientScript = new JVRadioButton(CLIENTS_SELECT);
        y = y + 1;
        GUIHelper.addTo(pnlRadioBtns, rdoClientScript, 0,  y, GridBagConstraints.REMAINDER,
           1,
            1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            rdoBtnInsets, 0,0);

        ButtonGroup group = new ButtonGroup();
        group.add(rdoInstance);
        group.add(rdoInstanceGrp);
        group.add(rdoClientScript);
        return pnlRadioBtns;
    }

    /**
     * The instance card is added first, so CardLayout shows it until a radio action picks another.
     */
    private void buildOperationPanels(){
        instancePanel = new OracleInstancePanel( this );
        pnlTable.add ( instancePanel, INSTANCES_SELECT);
        instanceGroupPanel = new OracleInstanceGroupPanel( this );
        pnlTable.add ( instanceGroupPanel, INSTANCE_GROUPS_SELECT);
        clientsPanel = new OracleClientsPanel( this );
        pnlTable.add ( clientsPanel, CLIENTS_LABEL);
    }

    /**
     * One listener serves all three buttons and tells them apart by event source.
     */
    private void addRadioBtnListeners(){
        InstanceButtonSelectionListner btnListner = new InstanceButtonSelectionListner();
        rdoInstance.addActionListener(btnListner);
        rdoInstanceGrp.addActionListener(btnListner);
        rdoClientScript.addActionListener(btnListner);
    }

    /**
     * For each button the switch happens only if isConfirmationRequired accepts it: then
     * currentTable and currentSelection are set, the cached attributes are applied and the card is
     * shown.
     */
    private class InstanceButtonSelectionListner implements ActionListener{
        public void actionPerformed(ActionEvent evt) {
            CardLayout panelLayout = (CardLayout )pnlTable.getLayout();
            if(evt.getSource() == rdoInstance){
                if(isConfirmationRequired(INSTANCE_SELECTION)){
                    currentTable = instancePanel.getTable();
                    currentSelection = INSTANCE_SELECTION;
                    updatePolicyAttributes();
                    panelLayout.show(pnlTable, INSTANCES_SELECT);
                }
            }else if(evt.getSource() == rdoInstanceGrp){
                if(isConfirmationRequired(INSTANCE_GROUP_SELECTION)){
                    currentTable = instanceGroupPanel.getTable();
                    currentSelection = INSTANCE_GROUP_SELECTION;
                    updatePolicyAttributes();
                    panelLayout.show(pnlTable, INSTANCE_GROUPS_SELECT);
                 }
            }else if(evt.getSource() == rdoClientScript){
                if(isConfirmationRequired(CLIENT_SELECTION)){
                    currentTable = clientsPanel.getTable();
                    currentSelection = CLIENT_SELECTION;
                    updatePolicyAttributes();
                    panelLayout.show(pnlTable, CLIENTS_LABEL);
                }
            }
            // Runs whether or not the switch went through, so after a refusal the table of the
            // previous type is reloaded.
            updateTable();
            // From here on every click counts as a user click and will prompt.
            isTabEvent = false;
        }

        /**
         *  Update the policy attribute information.
         */
        private void updatePolicyAttributes(){
            // Get current ClassNodes
            ClassNode curClassNode =
                classNodeProvider_.getCurrentClassNode();
            AttributesNode attrNode = curClassNode.getAttributes();

            // Get policyPortal from current ClassNode
            DefaultPolicyResources pr = (DefaultPolicyResources)
                curClassNode.getPolicyResources();
            // This portal is looked up from the class node's policy resources, while the outer
            // panel's methods look it up from the view's argument supplier.
            ServerPortal serverPortal = PortalControl.getServerPortal(
                pr.getSubject(), pr.getServerName());

            PolicyPortalFriend ppFriend =
                serverPortal.getPolicyPortal().getPolicyPortalFriend();

            // Get current PolicyInfo from ClassNodeInfoModel
            ClassNodeInfoModel classNodeInfoModel =
                (ClassNodeInfoModel)curClassNode.getModel();
            PolicyInfo curPolicy = classNodeInfoModel.getInfo();

            // Applies the attributes held by the attributes node to the current policy through the
            // portal friend. On a tab event this is the only update a click causes.
            ppFriend.changePolicyAttributes(curPolicy,
                ((AttributesNodeInfoModel)attrNode.getModel()).getInfo());
    }


    }

    /**
     * Returns true when the click may switch the card. Tab events and clicks on the type already
     * stored pass without a prompt. Otherwise the user confirms, and under a wait cursor the old
     * entries are deleted and the new type is written. Both steps run while currentSelection still
     * names the old type, which removeExistingSelections relies on. A refusal or a PortalException
     * returns false and reselects the previous button.
     */
    private boolean isConfirmationRequired(int listType) {
        boolean confirmed = true;
        if(!isTabEvent){
            ClassNode curClassNode = classNodeProvider_.getCurrentClassNode();
            AttributesNode attrNode = curClassNode.getAttributes();
            if(attrNode.getClientListType()!= listType){
                // Example: switching from instances to clients passes 0 as the new type and 1 as
                // the old.
                confirmed = confirmChangeSelection(listType, 
                    attrNode.getClientListType());
                if (!confirmed) {
                    // setSelected fires no action event, so reverting does not re-enter the
                    // listener.
                    revert2CurrentSelection();
                } else {
                    Window parentWindow = getView().getParentWindow();
                    // The saved cursor is restored in finally, whether the update succeeded or
                    // threw.
                    Cursor oldCursor = parentWindow.getCursor();
                    parentWindow.setCursor(
                        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    try {
                        removeExistingSelections();
                        updatePolicyAttributes(listType);
                        String strTabTitle = TAB_CLIENTS;
                        ImageIcon tabIcon = EditClassDialog.CLIENT_TAB_ICON;
                        // Both instance types add default backup nodes and take the instance
                        // title; only the client type keeps the client title.
                        if (listType != 0) {
                            addDefaultBackupNodes(1);
                            strTabTitle = TAB_INSTANCES;
                            tabIcon = EditClassDialog.INSTANCE_TAB_ICON;
                        }
                        EditClassDialog parent = (EditClassDialog)getParentDialog();
                        parent.changeInstanceTabTitle(strTabTitle, tabIcon);
                        parent.displayTabs();
                    } catch (PortalException e) {
                        // The method that threw has already shown the error, so here it is only
                        // printed and the click is undone.
                        e.printStackTrace();
                        confirmed = false;
                        revert2CurrentSelection();
                    } finally {
                        parentWindow.setCursor(oldCursor);
                    }
                }
            }
        }
        return confirmed;
    }

    /**
     * Fills the failure message with three fields in order: the policy name, the exception's
     * status code as text and its localized message.
     */
    private void showErrorMsg(PortalException e) {
        PolicyInfo curPolicy = ((ClassNodeInfoModel)
            classNodeProvider_.getCurrentClassNode().getModel()).getInfo();
        String[] errorFields = { curPolicy.getPolicyName(),
            String.valueOf(e.getStatusCode()), e.getLocalizedMessage()
        };
        String errorMsgFmt = CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
        ErrorDisplayUtil.showErrorMessage(getView().getParentWindow(),
            Util.format(errorMsgFmt, errorFields));
    }

    /**
     * Sends the new list type to the server and mirrors it into the attributes node only if that
     * call returned normally. On failure the node keeps its old values, the error is shown and the
     * exception is rethrown, so isConfirmationRequired can undo the click.
     */
    private void updatePolicyAttributes(int listType) throws PortalException {
        ServerPortal serverPortal = PortalControl.getServerPortal(
            getView().getUIArgumentSupplier());
        AttributesNode attrNode = getClassNode().getAttributes();

        // Get current PolicyInfo from ClassNodeInfoModel
        ClassNodeInfoModel classNodeInfoModel =
            (ClassNodeInfoModel)classNodeProvider_.getCurrentClassNode().getModel();
        PolicyInfo curPolicy = classNodeInfoModel.getInfo();

        // The node's generation goes into the request, and after success the policy's generation
        // is copied back into the node.
        curPolicy.getAttributes().setGeneration(attrNode.getGeneration());
        curPolicy.getAttributes().setClientListType(listType);
        // Backup selection list type follows the client type: 0 for clients, 1 for either instance
        // type. For clients the Oracle file-name formats, arguments and set id are also cleared to
        // null.
        int backupSelectionListType = 1;
        if ( listType == 0 ) {
            backupSelectionListType = 0;
            curPolicy.getAttributes().setOraBkupArchFileNameFmt(null);
            curPolicy.getAttributes().setOraBkupArchLogArgs(null);
            curPolicy.getAttributes().setOraBkupCtrlFileNameFmt(null);
            curPolicy.getAttributes().setOraBkupDataFileArgs(null);
            curPolicy.getAttributes().setOraBkupDataFileNameFmt(null);
            curPolicy.getAttributes().setOraBkupFraFileNameFmt(null);
            curPolicy.getAttributes().setOraBkupSetId(null);
         }
        curPolicy.getAttributes().setSelectionListType(backupSelectionListType);

        try {
            serverPortal.getPolicyPortal().updatePolicyAttributes(curPolicy,
                getView().getUIArgumentSupplier().getServerName(), false);

            // update successful, set the local version
            attrNode.setClientListType(listType);
            attrNode.setBackupSelectionListType(backupSelectionListType);
            attrNode.setGeneration(curPolicy.getAttributes().getGeneration());

        } catch (PortalException e) {
            showErrorMsg(e);
            throw e;
        }
    }

    /**
     * Deletes the entries of the type in currentSelection, the one being left, then every backup
     * selection of the policy. Each delete goes to the server first and only then to the portal
     * friend's cached policy, so a PortalException leaves the cache unchanged for that step. The
     * error is then shown, the exception rethrown and the later deletes skipped.
     */
    private void removeExistingSelections() throws PortalException {
        ServerPortal serverPortal = PortalControl.getServerPortal(
            getView().getUIArgumentSupplier());
        PolicyPortalFriend ppFriend =
            serverPortal.getPolicyPortal().getPolicyPortalFriend();

        ClassNode curClassNode = classNodeProvider_.getCurrentClassNode();
        // Get current PolicyInfo from ClassNodeInfoModel
        PolicyInfo curPolicy = ((ClassNodeInfoModel)curClassNode.getModel()).getInfo();

        if(currentSelection == CLIENT_SELECTION){
            ClientCollection clientCollection = curClassNode.getClients();
            // A null collection skips the deletion; an empty one still sends an empty array.
            if(null != clientCollection ){
                BackupPolicyNode[] clientNodes = clientCollection.getChildren();
                ClientInfo[] clients = new ClientInfo[clientNodes.length];
                for(int i = 0; i < clientNodes.length; i++){
                    // Clients are identified by their node's string form.
                    clients[i] = new ClientInfo(((ClientNode)clientNodes[i]).toString());
                }
                try{
                    serverPortal.getPolicyPortal().deleteClient(curPolicy, clients);
                    ppFriend.removeClient(curPolicy, clients);
                } catch(PortalException e){
                    showErrorMsg(e);
                    throw e;
                }
            }
        }else if(currentSelection == INSTANCE_SELECTION){
            OracleInstanceCollection instanceNodes = curClassNode.getInstances();
            if(instanceNodes != null){
                BackupPolicyNode[] instanceArray = instanceNodes.getChildren();
                // Instances are identified by instance name and host; instance groups below by
                // group name only.
                OracleInstanceInfo[] instances = new OracleInstanceInfo[instanceArray.length];
                for(int i = 0; i < instanceArray.length; i++){
                    instances[i] = new OracleInstanceInfo();
                    instances [i].setInstanceName(((OracleInstanceNode)instanceArray[i]).getInstanceName());
                    instances [i].setHost(((OracleInstanceNode)instanceArray[i]).getHost());
                }
                try{
                    serverPortal.getPolicyPortal().deleteInstance(curPolicy, instances);
                    ppFriend.removeInstance(curPolicy, instances);
                } catch(PortalException e){
                    showErrorMsg(e);
                    throw e;
                }
            }
        }else if(currentSelection == INSTANCE_GROUP_SELECTION){
            OracleInstanceGroupCollection instanceNodes = curClassNode.getInstanceGroups();
            if(instanceNodes != null){
                BackupPolicyNode[] instanceArray = instanceNodes.getChildren();
                OracleInstanceGroupsInfo[] instances = new OracleInstanceGroupsInfo[instanceArray.length];
                for(int i = 0; i < instanceArray.length; i++){
                    instances[i] = new OracleInstanceGroupsInfo();
                    instances [i].setGroupName(((OracleInstanceGroupNode)instanceArray[i]).getGroupName());
                }
                try{
                    serverPortal.getPolicyPortal().deleteInstanceGroups(curPolicy, instances);
                    ppFriend.removeInstanceGroups(curPolicy, instances);
                } catch(PortalException e){
                    showErrorMsg(e);
                    throw e;
                }
            }
        }
        // Backup selections are dropped for every type; a null or empty array skips both calls.
        BackupSelectionInfo bkupSelectionInfo[] = curPolicy.getBackupSelections();
        try{
            if(bkupSelectionInfo!= null && bkupSelectionInfo.length > 0){
                serverPortal.getPolicyPortal().deleteBackupSelection(curPolicy, bkupSelectionInfo);
                ppFriend.removeAllBackupSelections(curPolicy);
            }
        }catch(PortalException e){
            showErrorMsg(e);
            throw e;
        }
    }


    /**
     * Without a parent dialog no prompt appears and the change counts as refused. Example: moving
     * from instance groups (2) to clients (0) formats the message with
     * BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP and AUX_ORACLE_STRING.
     */
    private boolean confirmChangeSelection(int newType, int oldType) {
        boolean confirmed = false;
        if (getParentDialog() != null) {
           confirmed = AttentionDialog.showYesNoDialog(
             getParentDialog(),
             Util.format(
                CONFIRM_SAVE_INSTANCE_SELECTION, new
                String[]{warningMessages[oldType][0], warningMessages[newType][1]}),
             DIALOG_TITLE, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_OPTION);
        }
        return confirmed;
    }

    /**
     * Reselects the button of currentSelection, which still holds the old type because the
     * listener changes it only after an accepted switch.
     */
    private void revert2CurrentSelection() {
        if( currentSelection == INSTANCE_SELECTION)
            rdoInstance.setSelected(true);
        else if( currentSelection == INSTANCE_GROUP_SELECTION)
            rdoInstanceGrp.setSelected(true);
        else if ( currentSelection == CLIENT_SELECTION)
            rdoClientScript.setSelected(true);
    }

    /**
     * Row source of all three tables and the parent node that NEW receives when nothing is
     * selected; null without a class node.
     */
    public BackupPolicyLeafNode getParentNode() {
        BackupPolicyTabPanelNode parentNode = null;
        if (getClassNode() != null) {
            if(currentSelection == INSTANCE_SELECTION){
               parentNode = getClassNode().getInstances();
            }else if(currentSelection == INSTANCE_GROUP_SELECTION){
                parentNode = getClassNode().getInstanceGroups();
            }else if(currentSelection ==  CLIENT_SELECTION){
                parentNode = getClassNode().getClients();
            }
        }
        return parentNode;
    }

    /**
     * Returns the table of the shown card; each consumer acts on its selection, whichever card
     * built it.
     */
    public JVTable getTable() {
        return currentTable;
    }

    /**
     * Asks the provider on each call, so the panel follows whichever class node is current.
     */
    public ClassNode getClassNode() {
        return classNodeProvider_.getCurrentClassNode();
    }

    /**
        Add a property change listener to the panel. Any classes that wish
         to be notified of changes that occurr on the panel should register
         using this method.
    */
    public void addPanelPropertyChangeListener( PropertyChangeListener listener ) {
        if (changes != null) {
            changes.addPropertyChangeListener(listener);
        }
    }

    /**
     * Only a CHANGE key is forwarded, and only when registerDoubleClickAction stored a dispatcher.
     */
    private void processDoubleClickOperation( OperationKey key ) {
        if ( doubleClickEventDispatcher != null
            && key == OperationKey.CHANGE ) {
            doubleClickEventDispatcher.sendActionEvent();
        }
    }
    /**
     * Each call replaces the previous dispatcher. The cards are built instance, group, then
     * clients. The instance and client cards register their New adapters and the group card none,
     * so the client card's call sets the final result.
     */
    void registerDoubleClickAction( OperationAdapter action ) {
        if ( (action != null)
          && (action.getOperationKey() == OperationKey.CHANGE )) {
            doubleClickEventDispatcher
                = new EventDispatcher( action );
        }
        else {
            doubleClickEventDispatcher = null;
        }
    }

    /**
     * Client card: New and Delete actions over the client column model.
     */
    private class OracleClientsPanel extends OracleTablePanel {
        public OracleClientsPanel( EditOracleInstancesPanel parent ) {
            super();

            // -------Construct the actions:

            List actionList = new ArrayList();

            InstanceOperationConsumer opConsumer =
                        new InstanceOperationConsumer();

            // 1.) New
            NewAdapter newAdapter = new NewAdapter(opConsumer);
            actionList.add(newAdapter);

            // 2.) Delete
            DeleteAdapter deleteAdapter =
                new DeleteAdapter(opConsumer);
            actionList.add(deleteAdapter);

            // -------Setup the parent attributes:

            EditOracleInstancesPanel.this.registerDoubleClickAction(newAdapter);

            // Assign the actions
            setActionsList(actionList);
            // Assign the operation consumer
            setOperationConsumer(opConsumer);

            // Assign the table model column model
            setColumnModel( new DialogClientListColumnModel());

            // Runs last because the table and buttons it builds read the actions and table model
            // set above.
            createControls();
        }

        /**
            Get the selected row collection.
            Overriding this method allows the row collection to not
            be the permanent parent node, but rather a temporary alternative
            just for the purposes of the table.
          @return The row collection to use as the source of data for
             the table displayed by this panel.
        */
        public PolicyTableRowCollection getSelectedRowCollection() {
            // Reads through getParentNode, so this table shows the client collection only while
            // currentSelection is the client type.
            return (PolicyTableRowCollection) EditOracleInstancesPanel.this.getParentNode();
        }
    }

    /**
     * Instance card, wired like the client card but with instance columns.
     */
    private class OracleInstancePanel extends OracleTablePanel {
        public OracleInstancePanel( EditOracleInstancesPanel parent ) {
            super();
            List actionList = new ArrayList();
            InstanceOperationConsumer opConsumer =
                        new InstanceOperationConsumer();
            NewAdapter newAdapter = new NewAdapter(opConsumer);
            actionList.add(newAdapter);
            DeleteAdapter deleteAdapter =
                new DeleteAdapter(opConsumer);
            actionList.add(deleteAdapter);
            EditOracleInstancesPanel.this.registerDoubleClickAction(newAdapter);
            // Assign the actions
            setActionsList(actionList);
            // Assign the operation consumer
            setOperationConsumer(opConsumer);
            // Assign the table model column model
            setColumnModel( new DefaultOracleInstanceListColumnModel());
            createControls();
        }

        public PolicyTableRowCollection getSelectedRowCollection() {
            return (PolicyTableRowCollection) EditOracleInstancesPanel.this.getParentNode();
        }
    }

    /**
     * Instance group card; it adds a preview action and registers no double-click action.
     */
    private class OracleInstanceGroupPanel extends OracleTablePanel {
        public OracleInstanceGroupPanel( EditOracleInstancesPanel parent ) {
            super();
            List actionList = new ArrayList();
            InstanceOperationConsumer opConsumer =
                        new InstanceOperationConsumer();
            NewAdapter newAdapter = new NewAdapter(opConsumer);
            actionList.add(newAdapter);
            DeleteAdapter deleteAdapter =
                new DeleteAdapter(opConsumer);
            actionList.add(deleteAdapter);
            PreviewInstancesAdapter previewAdapter =
            new PreviewInstancesAdapter(opConsumer);
            actionList.add(previewAdapter);
            // Assign the actions
            setActionsList(actionList);
            // Assign the operation consumer
            setOperationConsumer(opConsumer);
            // Assign the table model column model
            setColumnModel( new DefaultOracleInstanceGroupListColumnModel());
            createControls();
        }
        public PolicyTableRowCollection getSelectedRowCollection() {
            return (PolicyTableRowCollection) EditOracleInstancesPanel.this.getParentNode();
        }
    }


    /**
     * Base of the three cards: a table with its own model and a row of action buttons. Callers
     * must set the actions, consumer and column model before createControls.
     */
    private abstract class OracleTablePanel extends BackupPoliciesJPanel
        implements RowCollectionSource {

        private JVTablePane tablePane;
        private JVTable table;
        private AbstractTableModel tableModel;
        private AbstractColumnModel tableColumnModel;
        private OperationConsumer opConsumer_;
        /**
         * Replaced by setActionsList; a null list yields a button panel without buttons.
         */
        private List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();

        /**
         * Sets the actionsList.
         */
        public void setActionsList(List actionsList) {
            this.actionsList = actionsList;
        }

        /**
         * Sets the opConsumer_.
         */
        public void setOperationConsumer( OperationConsumer opConsumer ){
            opConsumer_ = opConsumer;
        }

        /**
         * Also creates the table model with this panel as its row source, so it must run before
         * createControls.
         */
        public void setColumnModel( AbstractColumnModel columnModel ){
            tableColumnModel = columnModel;
            // Create the table model
            tableModel = new PolicyTableModel(this, tableColumnModel);
        }

        /**
         * Builds the table panel before the button panel because setPopupMenu needs tablePane.
         */
        public void createControls(){

            setLayout( new GridBagLayout());
            GUIHelper.addTo(this, buildInstanceTablePanel(), 0, 0,
                new Insets(0,0,0,0), GridBagConstraints.BOTH,
                1.0, 1.0, 5, 0);

            GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), 0,0);

        }

        private JPanel buildControlButtonPanel() {

            JPanel buttonPanel = new JPanel(new BorderLayout());
            buttonPanel.setBorder(new EmptyBorder(0 ,10, 10, 10));
            if (actionsList != null) {
                OperationAdapter[] actions =
                    new OperationAdapter[actionsList.size()];
                actionsList.toArray(actions);
                int length = actions.length;

                JPanel pnButtons = new JPanel();
                // A default GridLayout puts all buttons in one row with equal widths, 10 pixels
                // apart.
                GridLayout gridLayout = new GridLayout();
                pnButtons.setLayout(gridLayout);
                gridLayout.setHgap(10);
                buttonPanel.add("East", pnButtons);
                for ( int i = 0; i < actions.length; ++i ) {
                    JVButton button = getButton(actions[i]);
                    // Each action starts disabled until a table-selection event enables it.
                    actions[i].setEnabled( false );
                    pnButtons.add( button );
                }
                // When there are any actions, add them to the table's popup menu
                if ( length > 0 ) {
                    setPopupMenu( actions );
                }
            }
            return buttonPanel;
        }

        private JVButton getButton(OperationAdapter action) {
            JVButton pushButton = new JVButton();
            pushButton.setHorizontalAlignment(SwingConstants.LEADING);
            pushButton.setHorizontalTextPosition(SwingConstants.TRAILING);
            pushButton.setAction(action);
            // Registering the action with the enclosing panel's property change support is how its
            // enabled state follows table selections.
            EditOracleInstancesPanel.this.addPanelPropertyChangeListener(action);
            return pushButton;
        }

        private void setPopupMenu( OperationAdapter[] actions ){
            tablePane.setCustomPopupMenuObjects(actions);
        }

        private JPanel buildInstanceTablePanel(){

             /*
           Note:
           Any objects that you wish added to the pupup menu: use the JVTablePanes
           setCustomPopupMenuObjects(Object[] objects) to  register objects to be
           added to the pop-up menu for the table.
           ----------
           You can pass the currentSelection to the consumer as the processor
           of the operation.
           They will then use 'getSelectedRowObjects()' to get the array
           of selected objects that are selected at the time the operation
           is executed.
        */

        tablePane = new JVTablePane(
            tableModel);
        // The table comes from a pane built on tableModel, so setColumnModel must already have
        // run.
        table = tablePane.getTable();

        tablePane.setBorder(new CompoundBorder
            (
                new FocusedLineBorder( getBackground(),
                    1, table, tablePane),
                tablePane.getBorder()
            )
        );

        // Monitor the table selection model:
        table.autoAdjustColumnsToViewportSize();
        // Listens to this card's own table, even while the card is hidden.
        table.addListSelectionListener( new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt) {
                processTableSelectionEvent(evt);
            }
        });

        // Monitor the table action event:
        table.addActionListener( new ActionListener(){
                public void actionPerformed(ActionEvent actionEvent) {
                    processDoubleClick();
                }
            }
        );

        // Construct the table panel
        JPanel instanceTablePanel = new JPanel( new GridBagLayout());
        // Setup a border to visibly contain this panel:
        instanceTablePanel.setBorder(
                new CompoundBorder(
                    new EmptyBorder( 10, 10, 10, 10 ),
                    new BevelBorder( BevelBorder.LOWERED )));
        // Add the table panel
        GUIHelper.addTo( instanceTablePanel,
            tablePane, 0, 0, new Insets(5,5,0,10),
            GridBagConstraints.BOTH, 1.0, 1.0, 0, 0 );
        return instanceTablePanel;
        }


    /**
     * tableSelectionHash belongs to the enclosing panel and is shared by all three tables. The
     * last table to report a completed selection event overwrites it.
     */
    private void processTableSelectionEvent( ListSelectionEvent evt ){
        // Skips intermediate events while a selection is still changing, so the hash and the event
        // follow only final selections.
        if (!evt.getValueIsAdjusting()) {
            tableSelectionHash = table.getSelectedRowObjectHash();
            fireTableSelectionChanged();
        }
    }

    /**
     * Gets the selected nodes as for CHANGE and asks the first one for its double-click operation.
     * Nothing happens with no selection or a null key.
     */
    private void processDoubleClick( ) {
        OperationKey operationKey = OperationKey.CHANGE;
        BackupPolicyNode[]  opNodes =
            opConsumer_.getOperationNodes(null, operationKey);
        if(opNodes != null && opNodes.length > 0 ){
            operationKey =
                opNodes[0].getDoubleClickOperation();
            if(operationKey != null ){
                processDoubleClickOperation(operationKey);
            }
        }
    }
    /**
     * Returns this card's own table, unlike the enclosing panel's getTable.
     */
    public JVTable getTable() {
        return table;
    }
    }

    /**
     * Each card has its own consumer, but all read the selection of the enclosing panel's
     * currentTable, so they act on the shown table.
     */
    private class InstanceOperationConsumer implements OperationConsumer {

        public InstanceOperationConsumer() {
        }

        /**
         * Gets the opDelegate() associated with this consumer.
         * @return Returns a OperationDelegate
         */
        public OperationDelegate getOperationDelegate() {
            return EditOracleInstancesPanel.this.opDelegate_;
        }

        /**
         * Gets the nodes that the operation will process.
         * @param e The action event that triggered the operation.
         * @param key The operation key.
         * @return Returns an array of nodes.
         */
        public BackupPolicyNode[] getOperationNodes(
            ActionEvent e,
            OperationKey key ) {
            // Selected rows are copied into a node array, which requires every row object to be a
            // BackupPolicyNode. With nothing selected, NEW gets the current collection as its
            // single node and other keys an empty array; a null selection counts as empty.
            // Example: no instance row selected and key NEW gives one node, the instance
            // collection.
            Object[] selectedObjects =
                EditOracleInstancesPanel.this.getTable().getSelectedRowObjects();
            BackupPolicyNode[] opNodes = new BackupPolicyNode[0];
            if( selectedObjects!= null){
                opNodes = new BackupPolicyNode[selectedObjects.length];
            }
            if (opNodes.length > 0) {
                System.arraycopy(selectedObjects, 0, opNodes, 0,
                    opNodes.length);
            } else if (key.equals( OperationKey.NEW ) ) {
                if ( getParentNode() != null ) {
                    // There was no selection, but we know the node that will be
                    // the parent when a new node is created:
                    opNodes = new BackupPolicyNode[1];
                    opNodes[0] = getParentNode();
                }
                else {
                    opNodes = new BackupPolicyNode[0];
                }
            }
            return opNodes;
        }
        /**
         * Gets the view of the enclosing panel.
         * @return Returns a view
         */
        public BackupPoliciesView getView() {
            return EditOracleInstancesPanel.this.view;
        }
        /**
         * This method is invoked by the operation adapter, when it receives
         * a PropertyChange event from one of its listeners.
         * @param evt The property change event.
         * @param key The operation key.
         * @param action The action that is associated with the event and key.
         */
        public void processOperationPropertyChangeEvent(
            PropertyChangeEvent evt, OperationKey key, Action action) {
            // Only the table-selection event changes the enabled state; other properties are
            // ignored.
            if ( evt.getPropertyName().equals(TABLE_SELECTION_PROPERTY)) {
                // Update the enabled state:
                BackupPolicyNode[]  opNodes = null;
                opNodes = getOperationNodes(null, key);
                boolean enable = false;
                if ( opNodes != null && opNodes.length > 0 ) {
                    // Get the set of operations and use it to determine
                    // whether the operation is enabled
                    OperationSet opSet = OperationFactory.getSharedOperationSetMap()
                        .get( opNodes[0].getClass() );
                    if ( opSet != null ) {
                        DefaultOperationContext context = null;
                        // For NEW the first node itself is the context parent, since with nothing
                        // selected it is the collection; other keys use that node's parent.
                        if ( key.equals( OperationKey.NEW )) {
                            // In the case of new, the parent node is used
                            context = new DefaultOperationContext(
                                opNodes, opNodes[0] );
                        }
                        else {
                            context = new DefaultOperationContext(
                                opNodes, opNodes[0].getParent() );
                        }
                        enable = opSet.operationEnabled ( key,  context );
                    }
                }
                // Stays disabled when no node is found for the key or no operation set is
                // registered for the node's class.
                action.setEnabled( enable );
            }
        }
    }
    // End of inner class
    /**
     * Refreshes the current table after nodes were added to the given parent
     * node and scrolls to its last row.
     */
    public void addNodes(BackupPolicyEndNode[] nodes, BackupPolicyLeafNode parentNode){
        // Reloads the table first, then scrolls to the collection's last row; an empty collection
        // gives -1, which scrollTableRowToVisible ignores.
        processModelChange(parentNode);

        if( parentNode instanceof PolicyTableRowCollection){
            PolicyTableRowCollection collection = (PolicyTableRowCollection)parentNode;
            scrollTableRowToVisible( collection.getSize() - 1 );
        }
    }


    public void removeNodes(BackupPolicyEndNode [] nodes, BackupPolicyLeafNode parentNode){
        // Removal only reloads the table; no scrolling follows.
        processModelChange(parentNode);
    }

    // The operation that added a node to, or removed a node from the model, has finished
    // its refresh operation of the model. Update any node associated with the
    // model.
    public void tableModelRefreshed() {
        updateTable();
    }

    /**
     * Reloads the shown table only when the changed parent is the collection shown, or no
     * collection is shown, then reselects rows from tableSelectionHash. The map is read before the
     * reload because the reload can fire selection events that overwrite the field.
     */
    private void processModelChange( BackupPolicyParentNode parentNode ) {
        BackupPolicyLeafNode selectedNode = getParentNode();
        // before the tab has shown a table there is none to reset, as in updateTable
        if( currentTable != null && (parentNode.equals(selectedNode) || selectedNode == null)){
            HashMap rowNodeMap = tableSelectionHash ;

            // FORCE THE TABLE TO RESET ITSELF (SINCE WE ARE NOT REMOVING
            // OR ADDING AT SPECIFIC LOCATIONS)
            ( (AbstractTableModel) currentTable.getDataModel()).fireTableDataChanged();

            // Restore the previous row selection
            if ( rowNodeMap != null ) {
                currentTable.setSelectedRowsFromHash(rowNodeMap);
            }
        }
    }
    /**
     * Takes a model row index and converts it to the table's view index before scrolling; negative
     * rows and a missing table are ignored.
     */
    private void scrollTableRowToVisible( int row ){
        if( row >= 0 && currentTable != null){
            int viewRow = currentTable.convertRowIndexToTableView( row);
            currentTable.scrollRowToVisible( viewRow );
        }
    }

   public int getTabIndex() {
    return 2;
  }
}
