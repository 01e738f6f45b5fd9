/*
 * Builds the disaster-recovery tab of a policy edit dialog for catalog backup policies. The tab
 * has a recovery-methods panel, a table of critical policies with Add, Change and Delete buttons,
 * and an information note. Policy data arrives asynchronously: loadPolicyData registers the inner
 * PolicyCache with the server's policy portal and requests all policies. Each portal callback
 * replaces the cached array and fires a property change, which reloads the critical-policy list
 * from the stored catalog DR info. Edits to the list go into CriticalPolicyModel, whose "values"
 * changes redraw the table. Validation and save disable the parent dialog until an asynchronous
 * result re-enables it.
 */
package vrts.nbu.admin.policymgmt.dialogs.catdr;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyModelListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.DisasterRecoveryMethodsPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.InvalidStateException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;

public class EditDisasterRecoveryPanel extends ClassVariableBaseEditPanel implements EditClassTabPanel, LocalizedString,
        NBUConstants, EditClassOptionalTabPanel, NBUHelpConstants, RowCollectionSource, BackupPolicyDialogConstants {
    /**
     * Holds the recovery-method choices; its change events are forwarded as this panel's state
     * changes.
     */
    private DisasterRecoveryMethodsPanel disasterRecoveryMethodsPanel = null;
    private PolicyTableModel tableModel;
    private JVTablePane tablePane;
    private JVTable table;

    private JVButton addCriticalPolicyButton = null;
    private JVButton changeCriticalPolicyButton = null;
    private JVButton deleteCriticalPolicyButton = null;

    /**
     * Set by loadPolicyData for the policy's server. While non-null, policyCache is registered
     * with it as a listener, which cleanupTab relies on to unregister.
     */
    private IPolicyPortal policyPortal = null;
    /**
     * Holds the latest array of all policies from the portal. It is null after cleanupTab until
     * showTab creates a new one, and methods such as getPolicyInfoForPolicy use it without a null
     * check.
     */
    private PolicyCache policyCache = null;
    /**
     * Serves as the table's row source, returned by getSelectedRowCollection. It is also the
     * working list of critical policy names that createCurrentDisasterRecoveryInfo copies into the
     * DR info to save.
     */
    private CriticalPolicyModel criticalPolicyModel;
    /**
     * Compared in validateInput with the attributes' storage unit display string.
     */
    private String ANY_AVALABEL_STU = "<any>";

    /**
     * The model and cache are created before any widget so the table model and the listeners below
     * can refer to them. The constructor ends by loading any critical policies already known and
     * syncing the buttons and title. Until the cache has received policies, the lookup yields
     * nothing and the list starts empty.
     */
    public EditDisasterRecoveryPanel(BackupPoliciesView viewIn, int availableWidth) {
        super(viewIn);
        criticalPolicyModel = new CriticalPolicyModel();
        policyCache = createPolicyCache();
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

        disasterRecoveryMethodsPanel = new DisasterRecoveryMethodsPanel();
        disasterRecoveryMethodsPanel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                fireStateChanged();
            }
        });

        JPanel criticalPoliciesPanel = new JPanel(new GridBagLayout());

        JPanel innerTablePanel = new JPanel();
        innerTablePanel.setLayout(new BorderLayout());
        innerTablePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AbstractColumnModel columnModel = new DialogClassAttributesColumnModel();
        tableModel = new PolicyTableModel(this, columnModel);

        tablePane = new JVTablePane(tableModel);
        table = tablePane.getTable();
        tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(getBackground(), 1, table, tablePane),
                tablePane.getBorder()));
        // A zero preferred size lets the GridBag weights, not the table's content, decide how
        // large the table grows.
        tablePane.setPreferredSize(new Dimension(0, 0));

        columnModel.initializeTableCellRenderers(table);
        table.autoAdjustColumnsToViewportSize();
        // The table title shows counts of listed and selected rows, and Change and Delete are
        // enabled only while at least one row is selected.
        table.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                refreshTableTitle();
                enableCriticalPolicyButtons();
            }
        });

        // One listener instance serves both the table's action event and the Change button, so
        // both open the same change dialog and share its remembered rows.
        ChangeCriticalPolicyActionListener changeCoritcalPolicyListener = new ChangeCriticalPolicyActionListener();
        table.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCoritcalPolicyListener.actionPerformed(e);
            }
        });

        innerTablePanel.add(tablePane, BorderLayout.CENTER);
        // Any change to the model's "values" property redraws the whole table from the model.
        criticalPolicyModel.addPropertyChangeListener("values", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                tableModel.fireTableDataChanged();
            }
        });

        GUIHelper.addTo(criticalPoliciesPanel, innerTablePanel, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        JPanel buttonPanel = new JPanel(new GridBagLayout());
        addCriticalPolicyButton = new JVButton(ADD_BUTTON);
        addCriticalPolicyButton.addActionListener(new AddCriticalPolicyActionListener());
        GUIHelper.addTo(buttonPanel, addCriticalPolicyButton, 0, 0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0.0, 0.0, 1, 1);

        changeCriticalPolicyButton = new JVButton(CHANGE_BUTTON);
        changeCriticalPolicyButton.addActionListener(changeCoritcalPolicyListener);
        GUIHelper.addTo(buttonPanel, changeCriticalPolicyButton, 0, 1, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0.0, 0.0, 1, 1);

        deleteCriticalPolicyButton = new JVButton(DELETE_BUTTON);
        deleteCriticalPolicyButton.addActionListener(new DeleteCriticalPolicyActionListener());
        // Only the Delete button gets weight 1.0, so it takes the spare vertical space and the
        // three buttons stay packed at the top.
        GUIHelper.addTo(buttonPanel, deleteCriticalPolicyButton, 0, 2, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        GUIHelper.addTo(criticalPoliciesPanel, buttonPanel, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0.0, 1.0, 1, 1);

        JPanel informationTextPanel = createInfoPanel(availableWidth);

        GUIHelper.addTo(this, disasterRecoveryMethodsPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(this, criticalPoliciesPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, 0, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(this, informationTextPanel, 0, 2, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 0.0, 1, 1);

        addCriticalPolicyListToModel();
        enableCriticalPolicyButtons();
        refreshTableTitle();
    }

    /**
     * A MultilineLabel needs a width before it can wrap, so the text width is derived from the
     * available width. For example, availableWidth 400, zero insets and a 32-pixel icon give 400 -
     * 0 - 0 - 32 - 5 = 363 pixels, where the 5 matches the layout's horizontal gap.
     */
    private JPanel createInfoPanel(int availableWidth) {
        JPanel informationTextPanel = new JPanel(new BorderLayout(5, 0));
        MultilineLabel informationLabel = new MultilineLabel(DR_CRITICAL_POLICIES_INFO);

        Image image = Util.getImage(URLs.INFOBUBBLE_GIF);
        LightImageCanvas imageCanvas = new LightImageCanvas(image, this);

        // Insets are read before the border is set below, so the bevel and padding widths are not
        // part of this subtraction.
        Insets insets = informationTextPanel.getInsets();
        int totalWidthForText = availableWidth - insets.left - insets.right - imageCanvas.getSize().width - 5;
        informationLabel.setSize(totalWidthForText, 1);

        informationTextPanel.add("Center", informationLabel);
        informationTextPanel.add("West", imageCanvas);
        informationTextPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        return informationTextPanel;
    }

    public boolean isApplyButtonAllowed() {
        return true;
    }

    /**
     * Fixed position of this tab within the policy dialog.
     */
    public int getTabIndex() {
        return 2;
    }

    /**
     * The tab is offered only when the node's class type equals CATALOG_POLICY_TYPE.
     */
    public boolean isTabAllowed() {
        return isCatalogBackupPolicyType();
    }

    /**
     * Recreates the cache after cleanupTab has dropped it. The new cache is registered with a
     * portal only when setClassVariables next calls loadPolicyData.
     */
    public void showTab() {
        if (policyCache == null) {
            policyCache = createPolicyCache();
        }
    }

    /**
     * Unregisters the cache from the portal before discarding it, so no further callbacks reach
     * it. Clearing policyPortal lets loadPolicyData register again later.
     */
    public void cleanupTab() {
        if (policyPortal != null) {
            policyPortal.removePolicyModelDRInfoListener(policyCache);
            policyPortal.removePolicyModelListener(policyCache);
            policyPortal = null;
        }
        if (policyCache != null) {
            policyCache.cleanup();
            policyCache = null;
        }
    }

    public String getHelpID() {
        return "h2idd_RECOVERY";
    }

    public PolicyTableRowCollection getSelectedRowCollection() {
        return criticalPolicyModel;
    }

    /**
     * Passes the icons, resources and policy name to the model and methods panel, then starts the
     * asynchronous policy load. Critical policies appear only once the portal answers.
     */
    public void setClassVariables(ClassNode classNode) {
        super.setClassVariables(classNode);

        if (classNode != null) {
            criticalPolicyModel.setLargeIcon(classNode.getLargeIcon());
            criticalPolicyModel.setSmallIcon(classNode.getSmallIcon());

            DefaultPolicyResources policyResources = (DefaultPolicyResources) classNode.getPolicyResources();
            disasterRecoveryMethodsPanel.setPolicyResources(policyResources);
            disasterRecoveryMethodsPanel.setPolicyName(classNode.getClassName());
            loadPolicyData(classNode);
        }
    }

    /**
     * DR validation runs only for catalog policies, and then only when the dialog result is OK
     * with the "<any>" storage unit or when this tab is visible. In every other case success is
     * reported to the listener at once. Validation is asynchronous: the parent dialog is disabled
     * here and DialogEnableListener re-enables it when the result comes. A true return means
     * validation started without an InvalidStateException, not that it passed.
     */
    public boolean validateInput(ClassConfigurationValidatorListener listenerIn) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "validateInput:");
        }
        boolean success = false;

        AttributesNode aNode = getClassNode().getAttributes();
        int returnValue = getParentDialog().getResult();
        if ((isCatalogBackupPolicyType() && returnValue == OK && aNode
                .getStorageUnitDisplayString().equals(ANY_AVALABEL_STU)) || (isCatalogBackupPolicyType() && isVisible())) {
            getParentDialog().setEnabled(false);

            try {
                DialogEnableListener dialogEnableListener = new DialogEnableListener(listenerIn);
                disasterRecoveryMethodsPanel.validate(dialogEnableListener, getView().getParentWindow());
                success = true;
            } catch (InvalidStateException wrongStateException) {
                getParentDialog().setEnabled(true);
                getView().getMessageLogger().logMessage(BackupPoliciesMessageLogger.ERROR_MESSAGE,
                        wrongStateException.getMessage());
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fireStateChanged();
                    }
                });
            }
        } else {
            if (listenerIn != null) {
                listenerIn.validationSucceeded();
            }
            success = true;
        }

        return success;
    }

    /**
     * Sends the current DR info to the portal with the cache as callback. The outcome reaches the
     * listener later, through PolicyCache.disasterRecoveryInfoChanged or portalException, both of
     * which re-enable the dialog. The returned value is false on both paths. If the policy is not
     * in the cache, nothing is sent and the listener is never called.
     */
    public boolean saveDisasterRecoveryInfo(SavePolicyDataListener listener) {
        boolean success = false;
        PolicyInfo currentPolicyInfo = getPolicyInfoForPolicy();

        if (currentPolicyInfo != null) {
            getParentDialog().setEnabled(false);
            DisasterRecoveryInfo drInfo = createCurrentDisasterRecoveryInfo();
            // The listener is stored on the cache before the request so the callback can find it.
            policyCache.setSavePolicyDataListener(listener);
            policyPortal.changeCatalogDisasterRecoveryInfo(currentPolicyInfo, drInfo, policyCache);
        }

        return success;
    }

    /**
     * Discards unsaved list edits and reloads the critical policies and methods from the cached
     * catalog DR info. If the policy has no stored DR info, the methods panel keeps its current
     * settings.
     */
    public void restoreInitialValues() {
        criticalPolicyModel.clearValues();
        addCriticalPolicyListToModel();
        PolicyInfo currentPolicyInfo = getPolicyInfoForPolicy();

        if (currentPolicyInfo != null) {
            DisasterRecoveryInfo catalogDRInfo = currentPolicyInfo.getCatalogDRInfo();

            if (catalogDRInfo != null) {
                disasterRecoveryMethodsPanel.setDisasterRecoveryInfo(catalogDRInfo);
            }
        }
    }

    /**
     * Reports a change only for catalog policies found in the cache. With no stored DR info and
     * the panel still showing defaults, nothing counts as changed. Otherwise the current info must
     * equal the stored one and selectedValuesSet must hold. For example, stored info equal to the
     * current info but with no alternate location set still reports a change.
     */
    public boolean hasDisasterRecoveryInfoChanged() {
        boolean drInfoChanged = false;

        if (isCatalogBackupPolicyType()) {
            PolicyInfo currentPolicyInfo = getPolicyInfoForPolicy();

            if (currentPolicyInfo != null) {
                DisasterRecoveryInfo oldDRModel = currentPolicyInfo.getCatalogDRInfo();
                DisasterRecoveryInfo newDRModel = createCurrentDisasterRecoveryInfo();

                if (oldDRModel != null || !disasterRecoveryMethodsPanel.areDefaultValuesSelected()) {
                    drInfoChanged = !(((newDRModel.contentEquals(oldDRModel)) && selectedValuesSet(oldDRModel)));
                }
            }
        }

        return drInfoChanged;
    }

    /**
     * Returns true for null input. Otherwise it returns false when the stored info lacks an
     * alternate location, or lacks an email address while the panel has email selected.
     */
    private boolean selectedValuesSet(DisasterRecoveryInfo oldDRModelIn) {
        if (oldDRModelIn == null)
            return true;
        boolean success = true;
        if (!oldDRModelIn.isAlternateLocationSet())
            success = false;
        if (!oldDRModelIn.isEmailAddressSet() && disasterRecoveryMethodsPanel.isEmailSelected())
            success = false;
        return success;
    }

    private void refreshTableTitle() {
        int numberPolicies = criticalPolicyModel.getSize();
        int numberSelected = table.getSelectedRowCount();
        tablePane.setTableTitleText(criticalPolicyModel.getTableTitle(numberPolicies, numberSelected));
    }

    private void enableCriticalPolicyButtons() {
        boolean enabled = table.getSelectedRowCount() > 0;
        changeCriticalPolicyButton.setEnabled(enabled);
        deleteCriticalPolicyButton.setEnabled(enabled);
    }

    /**
     * Builds a new dialog on each call, titled with the policy name and owned by the view's parent
     * window; any window that is not a Frame is cast to Dialog. Both Add and Change use it in
     * CHANGE_MODE.
     */
    private AddCriticalPolicyDialog createAddCriticalPolicyDialog() {
        String title = Util.format(ADD_CRITICAL_POLICIES_TITLE, new Object[] { getClassNode().getClassName() });

        AddCriticalPolicyDialog dialog = null;

        Window window = getView().getParentWindow();
        if (window instanceof Frame) {
            dialog = new AddCriticalPolicyDialog((Frame) window, title, CHANGE_MODE, NORTH_EAST, "");
        } else {
            dialog = new AddCriticalPolicyDialog((Dialog) window, title, CHANGE_MODE, NORTH_EAST, "");
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) getClassNode().getPolicyResources();
        dialog.setServerName(policyResources.getServerName());
        return dialog;
    }

    /**
     * Every fresh policy list restores the initial values, so unsaved edits to the critical list
     * are replaced whenever the portal reports a policy event.
     */
    private PolicyCache createPolicyCache() {
        PolicyCache cache = new PolicyCache();
        cache.addPropertyChangeListener(PolicyCache.ALL_POLICIES_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // received updated list of policies. Default the Critical
                // policies as that may have changed
                restoreInitialValues();
                fireStateChanged();
            }
        });

        return cache;
    }

    /**
     * Does nothing while a portal is set, so later calls with another class node reuse the
     * existing portal and cache. The cache is registered as a listener before getPolicies, which
     * also receives it as the callback.
     */
    private void loadPolicyData(ClassNode classNode) {
        if (policyPortal == null) {
            DefaultPolicyResources resources = (DefaultPolicyResources) classNode.getPolicyResources();
            policyPortal = PortalControl.getServerPortal(resources.getSubject(), resources.getServerName())
                    .getPolicyPortal();
            policyPortal.addPolicyModelListener(policyCache);
            policyPortal.addPolicyModelDRInfoListener(policyCache);
            policyPortal.getPolicies(policyCache);
        }
    }

    /**
     * Returns null when the policy is not cached or has no catalog DR info.
     */
    private String[] getCriticalPolicyList() {
        String[] criticalPolicies = null;
        PolicyInfo currentPolicyInfo = getPolicyInfoForPolicy();

        if (currentPolicyInfo != null) {
            DisasterRecoveryInfo catalogDRInfo = currentPolicyInfo.getCatalogDRInfo();

            if (catalogDRInfo != null) {
                criticalPolicies = catalogDRInfo.getCriticalPolicies();
            }
        }

        return criticalPolicies;
    }

    /**
     * Looks up the current policy by its node string. The result is null before the first portal
     * reply or when the name is absent.
     */
    private PolicyInfo getPolicyInfoForPolicy() {
        PolicyInfo currentPolicyInfo = null;
        ClassNode classNode = getClassNode();

        if (classNode != null) {
            currentPolicyInfo = policyCache.search(classNode.getNodeString());
        }

        return currentPolicyInfo;
    }

    private void addCriticalPolicyListToModel() {
        String[] criticalPolicyList = getCriticalPolicyList();

        if (criticalPolicyList != null) {
            criticalPolicyModel.addValues(criticalPolicyList);
        }
    }

    /**
     * Returns null rather than an empty array when no non-catalog policy exists, and callers check
     * for that.
     */
    private String[] createNonCatalogPolicyArray() {
        java.util.ArrayList arrayList = new java.util.ArrayList();
        String[] policyArray = null;
        PolicyInfo[] allPolicies = policyCache.getAllPolicies();

        if (allPolicies != null) {

            for (int i = 0; i < allPolicies.length; i++) {

                // 35 is the catalog backup policy type
                if (allPolicies[i].getAttributes().getPolicyType() != NBCatalogWizardHelper.CATALOG_POLICY_TYPE) {
                    arrayList.add(allPolicies[i].getPolicyName());
                }
            }
        }

        if (arrayList.size() > 0) {
            policyArray = new String[arrayList.size()];
            arrayList.toArray(policyArray);
        }

        return policyArray;
    }

    /**
     * Takes the methods panel's info and replaces its critical policies with the model's values.
     * The arraycopy into a String[] throws ArrayStoreException if any value is not a String.
     */
    private DisasterRecoveryInfo createCurrentDisasterRecoveryInfo() {
        DisasterRecoveryInfo drInfo = disasterRecoveryMethodsPanel.getDisasterRecoveryInfo();
        Object[] criticalPolicies = criticalPolicyModel.getValues();
        String[] policies = new String[criticalPolicies.length];
        System.arraycopy(criticalPolicies, 0, policies, 0, criticalPolicies.length);
        drInfo.setCriticalPolicies(policies);
        return drInfo;
    }

    /**
     * -1 stands for no node and never equals the catalog type.
     */
    private boolean isCatalogBackupPolicyType() {
        ClassNode classNode = getClassNode();
        int policyType = classNode != null ? classNode.getClassType() : -1;
        return policyType == NBCatalogWizardHelper.CATALOG_POLICY_TYPE;
    }

    /**
     * Offers every non-catalog policy not already listed; OK appends the dialog's selected names
     * to the model.
     */
    private class AddCriticalPolicyActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            final AddCriticalPolicyDialog dialog = createAddCriticalPolicyDialog();
            dialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked(ActionEvent event) {
                    dialog.setVisible(false);
                    processDialogSelections(event, dialog);
                }
            });

            String[] nonCatalogPolicyArray = createNonCatalogPolicyArray();
            if (nonCatalogPolicyArray != null) {
                dialog.addValues(nonCatalogPolicyArray);
            }

            // All candidates are added first and the already-chosen ones removed, so the dialog
            // lists only policies that can still be added.
            Object[] selectedPolicies = criticalPolicyModel.getValues();
            if (selectedPolicies != null) {
                dialog.removeValues(selectedPolicies);
            }

            dialog.setVisible(true);

            // A modal dialog blocks in setVisible until the button handler hides it, so it can be
            // disposed here. A non-modal dialog returns at once and must stay alive.
            if (dialog.isModal()) {
                dialog.dispose();
            }
        }

        private void processDialogSelections(ActionEvent event, AddCriticalPolicyDialog dialog) {
            String actionCommand = event.getActionCommand();
            if (actionCommand.equals("OK")) {
                Object[] selectedValues = dialog.getSelectedValues();
                criticalPolicyModel.addValues(selectedValues);
                fireStateChanged();
            }
        }
    }

    /**
     * Remembers the selected model rows when opened. The dialog offers the unchosen non-catalog
     * policies plus the rows being changed, so those can be kept. On OK those rows are removed
     * first, while their indices still match, and then the selection is appended; any other
     * command leaves the list untouched. Example: list A, B, C with B selected, and choosing D,
     * yields A, C, D.
     */
    private class ChangeCriticalPolicyActionListener implements ActionListener {
        /**
         * Model indices captured when the dialog opens and used on OK; the single instance
         * overwrites them on each invocation.
         */
        private int[] changingRows = null;

        public void actionPerformed(ActionEvent event) {
            changingRows = table.getSelectedDataModelRows();
            final AddCriticalPolicyDialog dialog = createAddCriticalPolicyDialog();
            dialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked(ActionEvent event) {
                    dialog.setVisible(false);
                    processDialogSelections(event, dialog);
                }
            });

            String[] nonCatalogPolicyArray = createNonCatalogPolicyArray();
            if (nonCatalogPolicyArray != null) {
                dialog.addValues(nonCatalogPolicyArray);
            }

            Object[] selectedPolicies = criticalPolicyModel.getValues();
            if (selectedPolicies != null) {
                dialog.removeValues(selectedPolicies);
            }

            dialog.addValues(criticalPolicyModel.getValues(changingRows));

            dialog.setVisible(true);

            if (dialog.isModal()) {
                dialog.dispose();
            }
        }

        private void processDialogSelections(ActionEvent event, AddCriticalPolicyDialog dialog) {
            String actionCommand = event.getActionCommand();
            if (actionCommand.equals("OK")) {
                criticalPolicyModel.removeValuesAt(changingRows);
                Object[] selectedValues = dialog.getSelectedValues();
                criticalPolicyModel.addValues(selectedValues);
                fireStateChanged();
            }
        }
    }

    /**
     * Removes the rows returned by getSelectedDataModelRows and signals a state change.
     */
    private class DeleteCriticalPolicyActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            int[] rows = table.getSelectedDataModelRows();
            criticalPolicyModel.removeValuesAt(rows);
            fireStateChanged();
        }
    }

    /**
     * Receives portal callbacks for this panel. Every policy event replaces the whole array and
     * fires ALL_POLICIES_PROPERTY.
     */
    private class PolicyCache implements PolicyModelListener, PolicyModelDRInfoListener, PortalExceptionListener {
        public static final String ALL_POLICIES_PROPERTY = "allPolicies";
        private PolicyInfo[] allPolicies = null;
        private PropertyChangeSupport propertyChangeHelper = null;
        private SavePolicyDataListener listener_ = null;

        public PolicyCache() {
            propertyChangeHelper = new PropertyChangeSupport(this);
        }

        public PolicyInfo[] getAllPolicies() {
            return allPolicies;
        }

        public void setSavePolicyDataListener(SavePolicyDataListener listenerIn) {
            listener_ = listenerIn;
        }

        /**
         * Arrays.binarySearch with a String key needs allPolicies sorted in an order under which
         * each element compares against a policy name. A negative index means not found.
         */
        public PolicyInfo search(String policyName) {
            PolicyInfo policyInfo = null;

            if (allPolicies != null) {
                int index = Arrays.binarySearch(allPolicies, policyName);

                if (index >= 0) {
                    policyInfo = allPolicies[index];
                }
            }

            return policyInfo;
        }

        public void policyAdded(PolicyModelEvent event) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "policyAdded: " + event);
            }
            allPolicies = event.getAllPolicies();
            firePropertyChange();
        }

        public void policyChanged(PolicyModelEvent event) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "policyChanged: " + event);
            }
            allPolicies = event.getAllPolicies();
            firePropertyChange();
        }

        public void policyDeleted(PolicyModelEvent event) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "policyDeleted: " + event);
            }

            allPolicies = event.getAllPolicies();
            firePropertyChange();
        }

        public void policyRefresh(PolicyModelEvent event) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "policyRefresh: " + event);
            }

            allPolicies = event.getAllPolicies();
            firePropertyChange();
        }

        /**
         * Acts only when the affected policy equals the current one: it then re-enables the
         * dialog, reports save success and reloads from the new array. Events for other policies
         * are ignored, including their policy array.
         */
        public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent event) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "disasterRecoveryInfoChanged: " + event);
            }

            PolicyInfo currentPolicyInfo = getPolicyInfoForPolicy();

            if (currentPolicyInfo != null && currentPolicyInfo.equals(event.getEffectedPolicy())) {
                getParentDialog().setEnabled(true);
                if (listener_ != null) {
                    listener_.saveSucceeded();
                }

                allPolicies = event.getAllPolicies();
                firePropertyChange();
            }
        }

        /**
         * Validation events need no handling here.
         */
        public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent event) {
        }

        /**
         * Any portal failure re-enables the dialog, reports save failure to the stored listener if
         * one is set, and logs the exception.
         */
        public void portalException(PortalExceptionEvent event) {
            getParentDialog().setEnabled(true);
            if (listener_ != null) {
                listener_.saveFailed();
            }

            fireStateChanged();
            getView().getMessageLogger().logPortalException(event.getPortalException());
        }

        public void addPropertyChangeListener(PropertyChangeListener listener) {
            propertyChangeHelper.addPropertyChangeListener(listener);
        }

        public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
            propertyChangeHelper.addPropertyChangeListener(propertyName, listener);
        }

        public void removePropertyChangeListener(PropertyChangeListener listener) {
            propertyChangeHelper.removePropertyChangeListener(listener);
        }

        public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
            propertyChangeHelper.removePropertyChangeListener(propertyName, listener);
        }

        /**
         * The listeners are copied into an array first, so removal does not disturb the iteration.
         */
        public void removePropertyChangeListeners() {
            PropertyChangeListener[] listeners = propertyChangeHelper.getPropertyChangeListeners();
            for (int i = 0; i < listeners.length; i++) {
                propertyChangeHelper.removePropertyChangeListener(listeners[i]);
            }
        }

        /**
         * After the listeners are removed, later policy events no longer trigger
         * restoreInitialValues.
         */
        public void cleanup() {
            removePropertyChangeListeners();
            allPolicies = null;
            listener_ = null;
        }

        /**
         * With both old and new values null, PropertyChangeSupport does not suppress the event as
         * unchanged, so every call notifies the listeners.
         */
        private void firePropertyChange() {
            propertyChangeHelper.firePropertyChange(ALL_POLICIES_PROPERTY, null, null);
        }
    }

    /**
     * Wraps the caller's listener and re-enables the parent dialog before forwarding each result.
     * On failure it also fires a state change.
     */
    private class DialogEnableListener implements ClassConfigurationValidatorListener {
        private ClassConfigurationValidatorListener realListener_ = null;

        public DialogEnableListener(ClassConfigurationValidatorListener realListenerIn) {
            realListener_ = realListenerIn;
        }

        public void validationSucceeded() {
            getParentDialog().setEnabled(true);
            if (realListener_ != null) {
                realListener_.validationSucceeded();
            }
        }

        public void validationFailed() {
            getParentDialog().setEnabled(true);
            if (realListener_ != null) {
                realListener_.validationFailed();
            }

            fireStateChanged();
        }
    }
}
