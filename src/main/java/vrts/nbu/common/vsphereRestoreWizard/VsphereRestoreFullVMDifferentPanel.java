/*
 * Builds and runs the wizard page that collects where a whole virtual machine is restored to:
 * proxy server, media server, transfer type, vCentre or standalone ESX host, datacentre, folder,
 * display name, resource pool and datastore. On the first showing, initialize starts a chain of
 * requests through the inner BpVMReqProvider. The proxy list callback requests the vCentre/ESX
 * list, and that callback picks the host mode, which may request resource pools. Combo listeners
 * and the handleVCSelected/handleNonVCSelected pair keep the ESX field, datacentre, folder, pools
 * and datastore consistent with the chosen vCentre entry. validatePage checks the fields in a
 * fixed order, and getNextArgument copies everything into the shared VsphereRestoreWizardInfo. A
 * request counter shared by the provider callbacks starts and stops the wizard animation.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ResourcePool;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;

/**
 * State lives in the Swing widgets rather than in a separate model: the selected combo items and
 * label texts are the values that validatePage and getNextArgument read back. Changing a widget's
 * text therefore changes what is restored.
 */
public class VsphereRestoreFullVMDifferentPanel extends VsphereWizardPanel implements LocalizedConstants,
        VshpereWizardConstants {

    /**
     * Server type codes compared with VCESxServer.getServerType() in esxServerListUpdated, and
     * also the selector passed to getEsxServerOrVCenter: 1 asks for the vCentre name and any other
     * value asks for the ESX name.
     */
    private static final int VCENTER = 1;
    private static final int ESXSERVER = 2;

    /**
     * One shared preferred size for both the datacentre and folder value labels, so they line up
     * in column 1.
     */
    private static final Dimension prefferedTextSize = new Dimension(200, 15);

    /**
     * Replaced by the object passed to initialize, so anything read after the first showing comes
     * from that object rather than the constructor argument.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

    // Proxy Server Panel
    private JVLabel virtualMachineProxyServerLabel;
    /**
     * A selection change here refreshes the transfer types once the page has been shown.
     * proxyServerListUpdated detaches and reattaches this combo's listeners while filling it.
     */
    private LightComboBox virtualMachineProxyServerComboBox;

    private JVLabel mediaServerLabel;
    /**
     * The first entry is always LAB_DEFAULT, which getNextArgument stores as an empty media server
     * name.
     */
    private LightComboBox mediaServerComboBox;

    // ESX Server Panel
    private JVLabel vCentreLabel;
    private JVLabel dcLabel;
    private JVLabel dcValueLabel;
    /**
     * Holds the vCentre names, plus the Vsphere_novCentreLabel entry when standalone hosts exist;
     * choosing that entry switches the page to standalone mode. Many methods cast the selection to
     * String, so only strings may be added.
     */
    private LightComboBox vCentreComboBox;
    /**
     * Shown inside esxPanel only in standalone mode, where it takes the place of
     * esxServerTextField.
     */
    private LightComboBox standaloneEsxServerComboBox;
    private JVLabel folderLabel;
    /**
     * The literal text "None" stands for no folder; validatePage compares against it, and in some
     * modes getNextArgument stores the label text as is.
     */
    private JVLabel folderValueLabel;
    private JVButton browseFolderButton;
    private JVLabel esxServerNote;
    private JVLabel esxServerLabel;
    /**
     * Never editable by the user. It holds the original ESX server when the defaults are restored,
     * or a value written through setEsxServerName, and handleVCSelected clears it on every switch
     * to a vCentre.
     */
    private CommonTextField esxServerTextField;
    private JVLabel isoPathLabel;
    /**
     * Visible only when bmrConfig is set; validatePage and getNextArgument look at it only while
     * it is visible.
     */
    private CommonTextField isoPathTextField;
    private JVButton browseButton;

    private JVLabel vmLabel;
    private CommonTextField vmTextField;

    private JVLabel vmDataStoreLabel;
    /**
     * Read-only display of the datastore name. getNextArgument compares it with the original
     * datastore to decide whether to look the node up again or to use the dataStore field.
     */
    private CommonTextField dataStoreField;
    private JVButton changeDataStoreButton;
    private JVCheckBox useDataStoreForAll;

    private JVLabel vmResourcePoolComboBoxLabel;
    /**
     * Items are Holder objects (name, type, path) added by populateResourcePoolCombo; several
     * methods cast the selection to Holder.
     */
    public JComboBox vmResourcePoolComboBox;

    /**
     * Holds the most recently opened browse dialog; each browse or change button creates a new
     * instance.
     */
    private SelectESXServerDlg selectESXServerDlg = null;

    private JPanel linePanel1, linePanel2, linePanel3;

    private JPanel panel;
    /**
     * Sits in column 1 of the ESX row and holds whichever of esxServerTextField or
     * standaloneEsxServerComboBox the current mode shows.
     */
    private JPanel esxPanel;

    /**
     * Built once in the constructor from the wizard's subject and server name; every provider
     * request goes through it and reports back to the provider's callbacks.
     */
    private BpVMReqDelegate bpVMReqDelegate;
    /**
     * Created lazily in loadData and then reused. populateResourcePoolBG depends on loadData
     * having run first.
     */
    private BpVMReqProvider bpVMReqProvider;
    /**
     * Backing value for getFolder, written only by setFolder. Unlike folderValueLabel, it is not
     * reset to "None" by the mode handlers.
     */
    private String selectedFolder = "";
    /**
     * When true, handleVCSelected restores the original datacentre, folder, ESX server and
     * datastore, and populateResourcePoolCombo preselects the original resource pool.
     * createMainPanel and each vCentre selection set it true; validatePage sets it false.
     */
    private boolean showDefaultValues = true;
    /**
     * Datastore node supplied through setDataStoreObject. getNextArgument uses it when the field's
     * name differs from the original datastore, and handleVCSelected clears it to null.
     */
    private ESXServerInfo.ChildNode dataStore;

    private VSphereRestoreVMTransferTypePanel vsphereRestoreTransferTypePanel;

    /**
     * Only wires up the wizard info, the request delegate and the headers; the widgets are built
     * in createMainPanel, not here.
     */
    public VsphereRestoreFullVMDifferentPanel(VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {

        super(3, vSphereRestoreWizardInfo,
                Vsphere_RestoreToDifferentLocation_PageTitile, Vsphere_RestoreToDifferentLocation_PageSubTitile);

        this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;
        bpVMReqDelegate
                = new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(), this.vSphereRestoreWizardInfo.getUIargs().getServerName());
        // Use the convert-to-VM headers when a BMR configuration is present
        if (this.vSphereRestoreWizardInfo.bmrConfig != null) {
            this.setMainHeader(Vsphere_ConvertToVM_summaryLabel);
            this.setSubHeader(Vsphere_ConvertToVM_Settings_PageSubTitile);
        }
    }

    /**
     * Always moves on to panel number 2, whatever was chosen on this page.
     */
    @Override
    public int getNextPanel() {
        return 2;
    }

    /**
     * Goes back to panel 8 when a non-empty vCloud server is recorded, and otherwise to panel 0.
     * For example, getVCloudServer() returning "" fails the length test and gives 0.
     */
    @Override
    public int getPreviousPanel() {
        if ((this.vSphereRestoreWizardInfo.getVCloudServer() != null)
            && (this.vSphereRestoreWizardInfo.getVCloudServer().length() > 0)) {
            return 8;
        }
        return 0;

    }

    /**
     * Tests the rules in a fixed order and stops at the first that applies: ISO path (only while
     * visible), ESX host with no vCentre selection, ESX host under a real vCentre, datastore,
     * display name, then either doVMExistValidation or the folder rule. Each warning shows a
     * one-button dialog and returns false when that dialog reports index 0. Turning off
     * showDefaultValues first means later pool loads stop preselecting the original pool until a
     * vCentre selection turns it back on.
     */
    @Override
    public boolean validatePage() {

        showDefaultValues = false;
        // A whitespace-only ISO path counts as empty because of the trim.
        if (isoPathTextField.isVisible() && ((isoPathTextField.getText() == null) || (isoPathTextField.getText().trim().length() <= 0))) {
            if (showAttentionDialog(LB_Wizard_EMPTY_ISOPathMsg).getSelectedButtonIndex() == 0) {
                return false;
            }
        } else if ((this.vCentreComboBox.getSelectedIndex() == - 1) && (this.esxServerTextField.getText().equals(""))) {

            if (showAttentionDialog(LB_Wizard_EMPTY_ESXMsg).getSelectedButtonIndex() == 0) {
                return false;
            }

        } else if ((!((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel))
                && this.esxServerTextField.getText().equals("")
                || ((this.vCentreComboBox.getSelectedIndex() == - 1) && (this.esxServerTextField.getText().equals("")))) {
            if (showAttentionDialog(LB_Wizard_EMPTY_ESXMsg).getSelectedButtonIndex() == 0) {
                return false;
            }

        } else if (this.dataStoreField.getText().equals("")) {
            if (showAttentionDialog(LB_Wizard_EMPTY_DATASTORE_ESXMsg).getSelectedButtonIndex() == 0) {
                return false;
            }
        } else if (this.vmTextField.getText().equals("")) {
            if (showAttentionDialog(LB_Wizard_EMPTY_DISPLAYNAME_ESXMsg).getSelectedButtonIndex() == 0) {
                return false;
            }
        } else if ((((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel))
                || (!this.folderValueLabel.getText().equals("None"))) {
            if (!doVMExistValidation()) {
                return false;
            }

        } else {
            // No folder in vCentre mode is accepted without a warning when no pool is selected or
            // the pool is a vApp, because selecting a vApp disables folder browsing.
            Holder type = (Holder) this.vmResourcePoolComboBox.getSelectedItem();
            if (type != null && !(type.getType().equals("vApp"))) {
                if (showAttentionDialog(LB_Wizard_EMPTY_FOLDER_Msg).getSelectedButtonIndex() == 0) {

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Shows the message with a single OK button and returns the dialog, so that callers can read
     * which button index was reported.
     */
    private AttentionDialog showAttentionDialog(String msg) {
        String[] buttons = {BT_OK};

        AttentionDialog ad = new AttentionDialog(Util.getFrame(this), msg, buttons, 230, 115, false);
        ad.setTitle(Vsphere_popupDialogTitle);
        AttentionDialog.resizeDialog(ad);
        ad.setVisible(true);
        return ad;
    }

    /**
     * Resolves the target host, which is the standalone combo selection in standalone mode and the
     * ESX field otherwise. The vCentre name falls back to that host when the standalone entry is
     * chosen. It returns false only when no proxy is selected or the resolved name is null.
     * Example: standalone mode with host hostA gives vCentre "" and then hostA, so the method
     * returns true once a proxy is selected.
     */
    private boolean doVMExistValidation() {

        String strGivenServer = "";
        String strVM = "";
        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)) {
            strGivenServer = (String) standaloneEsxServerComboBox.getSelectedItem();
        } else {
            strGivenServer = this.esxServerTextField.getText();
        }
        String vCentre = ((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)
            ? "" : (String) vCentreComboBox.getSelectedItem();
        String iVCentre_Name = null;
        if (vCentre.equals("")) {
            vCentre = strGivenServer;
        }

        if (((this.virtualMachineProxyServerComboBox.getSelectedItem() == null) || (vCentre == null))) {
            return false;
        }

        return true;
    }

    /**
     * Writes the page into vSphereRestoreWizardInfo and returns that same object. In standalone
     * mode the destination vCentre is "" and the ESX name comes from the standalone combo;
     * otherwise both come from the vCentre combo and the ESX field. The datastore is looked up
     * again by name when it still equals the original, and otherwise taken from the node set
     * through setDataStoreObject.
     */
    @Override
    public Object getNextArgument() {

        // The trim strips the indentation that populateResourcePoolCombo puts before nested pools.
        // For example, "    poolB" at depth 2 (four spaces) is stored as "poolB".
        if ((this.vmResourcePoolComboBox.getSelectedItem() != null) && (this.vmResourcePoolComboBox.getSelectedItem() instanceof Holder)) {
            Holder selectedType = (Holder) this.vmResourcePoolComboBox.getSelectedItem();
            vSphereRestoreWizardInfo.setDestinationResourcePool(selectedType.getName().trim());
        }
        // The pool path is recorded only after a pool list has been loaded at least once.
        if (this.vSphereRestoreWizardInfo.getResourcePoolList() != null) {
            setDestinationResourcePoolPath();
        }

        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)) {
            vSphereRestoreWizardInfo.setDestinationEsxServer((String) standaloneEsxServerComboBox.getSelectedItem());
        } else {
            vSphereRestoreWizardInfo.setDestinationEsxServer(this.esxServerTextField.getText());
        }

        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)) {
            vSphereRestoreWizardInfo.setDestinationVC("");
        } else {
            vSphereRestoreWizardInfo.setDestinationVC((String) this.vCentreComboBox.getSelectedItem());
        }
        vSphereRestoreWizardInfo.setDestinationProxyServer((String) this.virtualMachineProxyServerComboBox.getSelectedItem());

        // The ISO path is stored only while its field is visible, which means only when bmrConfig
        // is set.
        if (this.isoPathTextField.isVisible()) {
            vSphereRestoreWizardInfo.setIsoPath(this.isoPathTextField.getText().trim());
        }
        // The transfer type is taken only outside the bmrConfig flow, matching initialize, which
        // hides the transfer type panel in that flow.
        if (this.vSphereRestoreWizardInfo.bmrConfig == null) {
            this.vSphereRestoreWizardInfo.setDestinationTransferType(vsphereRestoreTransferTypePanel.getDestinationTransferTypeLabel());
            this.vSphereRestoreWizardInfo.setDestinationTransferTypeValue(vsphereRestoreTransferTypePanel.findTransferType());
        }
        // No selection or the LAB_DEFAULT entry is stored as an empty string; any other entry is
        // stored by its toString value.
        String sSelectedMediaServer
                = (mediaServerComboBox.getSelectedItem() == null || LAB_DEFAULT.equals(mediaServerComboBox.getSelectedItem()))
                ? "" : mediaServerComboBox.getSelectedItem().toString();
        vSphereRestoreWizardInfo.setSelectedMediaServer(sSelectedMediaServer);

        vSphereRestoreWizardInfo.setDestinationDataCentre(this.dcValueLabel.getText());

        // Standalone mode stores the folder label text, which handleNonVCSelected sets to "None".
        // In vCentre mode a non-vApp pool stores selectedFolder through getFolder, while a vApp or
        // no pool stores the label text.
        if (((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)) {
            vSphereRestoreWizardInfo.setDestinationFolder(this.folderValueLabel.getText());
        } else {
            Holder selectedType = (Holder) this.vmResourcePoolComboBox.getSelectedItem();
            if ((selectedType != null) && !(selectedType.getType().equals("vApp"))) {
                vSphereRestoreWizardInfo.setDestinationFolder(getFolder());
            } else {
                vSphereRestoreWizardInfo.setDestinationFolder(this.folderValueLabel.getText());
            }
        }

        vSphereRestoreWizardInfo.setDestinationVirtualMachineName(vmTextField.getText());
        // While the field still shows the original datastore name, the full node is fetched from a
        // fresh delegate call. The destination is cleared first, so an unmatched name or a failed
        // call leaves null for the fallback below.
        if (this.dataStoreField.getText() != null) {
            if (this.dataStoreField.getText().equalsIgnoreCase(vSphereRestoreWizardInfo.getDataStore())) {
                BpVMReqDelegate delegate = new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(),
                        this.vSphereRestoreWizardInfo.getUIargs().getServerName());
                String Proxyserver = ((String) this.virtualMachineProxyServerComboBox.getSelectedItem());
                vSphereRestoreWizardInfo.setDestinationDataStore(null);
                try {
                    // Host arguments come from getEsxServerOrVCenter; in standalone mode both are
                    // the selected host name. Names are matched ignoring case, and the first match
                    // wins.
                    List dataStoreList
                            = delegate.getDataStoreList(this.vSphereRestoreWizardInfo.getServerName(), Proxyserver,
                                    getEsxServerOrVCenter(VCENTER), getEsxServerOrVCenter(ESXSERVER));

                    for (Iterator iterator = dataStoreList.iterator(); iterator.hasNext();) {
                        DataStore dataStore = (DataStore) iterator.next();
                        if (dataStore.getName().equalsIgnoreCase(this.dataStoreField.getText())) {
                            vSphereRestoreWizardInfo.setDestinationDataStore(dataStore);
                            break;
                        }
                    }
                } catch (PortalException ex) {

                }
                // No matching data store found, or the list could not be read: build one from the entered name
                if (vSphereRestoreWizardInfo.getDestinationDataStore() == null) {
                    DataStore dataStore = new DataStore();
                    dataStore.setName(Util.handleSpecialCharacters(dataStoreField.getText()));
                    dataStore.setNodeName(Util.handleSpecialCharacters(dataStoreField.getText()));
                    dataStore.setNodeType(BpVMReqConstants.NODE_TYPE_DATASTORE);
                    vSphereRestoreWizardInfo.setDestinationDataStore(dataStore);
                }

            } else {
                vSphereRestoreWizardInfo.setDestinationDataStore(dataStore);
            }
        }

        // Copied whichever datastore branch ran.
        vSphereRestoreWizardInfo.setUseDataStoreForAllVMDK(useDataStoreForAll.isSelected());
        return this.vSphereRestoreWizardInfo;

    }

    /**
     * Records the selected Holder's path next to the name stored in getNextArgument; nothing is
     * written when no Holder is selected.
     */
    private void setDestinationResourcePoolPath() {
        if ((this.vmResourcePoolComboBox.getSelectedItem() != null)
            && (this.vmResourcePoolComboBox.getSelectedItem() instanceof Holder)) {
            Holder selectedType = (Holder) this.vmResourcePoolComboBox.getSelectedItem();
            vSphereRestoreWizardInfo.setDestinationResourcePoolPath(selectedType.getPath());
        }
    }

    /**
     * Creates every widget and places it on one three-column GridBagLayout: labels in column 0,
     * inputs in column 1, buttons in column 2. Full-width bordered panels separate the proxy, host
     * and VM sections. iRow is advanced once per row, so each label and its input share a gridy.
     * Resets showDefaultValues so that a newly built page again restores the original location.
     */
    @Override
    protected Component createMainPanel() {

        showDefaultValues = true;
        panel = new JPanel(new GridBagLayout());

        int iRow = 0;

        virtualMachineProxyServerLabel = new JVLabel(Vsphere_proxyServerLabel);
        virtualMachineProxyServerComboBox = new LightComboBox();
        virtualMachineProxyServerComboBox.setPreferredSize(new Dimension(200, 25));
        virtualMachineProxyServerComboBox.setUsingSteppedPopup(true);
        // Reacts only to the SELECTED half of a change, and only after the page has been shown
        // once. proxyServerListUpdated calls getApplicableTransferTypes itself when it leaves the
        // selection unchanged.
        virtualMachineProxyServerComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (!firstTimeShown) {
                        getApplicableTransferTypes();
                    }
                }
            }
        });
        virtualMachineProxyServerLabel.setLabelFor(virtualMachineProxyServerComboBox);

        mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE);
        mediaServerComboBox = new LightComboBox();
        mediaServerComboBox.setPreferredSize(new Dimension(200, 25));
        mediaServerComboBox.setUsingSteppedPopup(true);
        mediaServerLabel.setLabelFor(mediaServerComboBox);

        // Esx Server Panel
        vCentreLabel = new JVLabel(Vsphere_vCentreRadioLabel);
        vCentreComboBox = new LightComboBox();
        vCentreComboBox.setPreferredSize(new Dimension(200, 25));
        vCentreComboBox.setUsingSteppedPopup(true);
        vCentreLabel.setLabelFor(vCentreComboBox);
        // Both host combos share handleVCentreRadioSelection, which tells them apart by the event
        // source.
        vCentreComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                handleVCentreRadioSelection(e);
            }
        });

        standaloneEsxServerComboBox = new LightComboBox();
        standaloneEsxServerComboBox.setPreferredSize(new Dimension(200, 20));
        standaloneEsxServerComboBox.setUsingSteppedPopup(true);
        standaloneEsxServerComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                handleVCentreRadioSelection(e);
            }
        });

        dcLabel = new JVLabel(Vsphere_datacentreFolderLabel);
        dcValueLabel = new JVLabel();
        dcValueLabel.setPreferredSize(prefferedTextSize);

        folderLabel = new JVLabel(Vsphere_folderLabel);
        folderValueLabel = new JVLabel();
        folderValueLabel.setPreferredSize(prefferedTextSize);

        // note
        esxServerNote = new JVLabel(Vsphere_esxServerServerNoteLabel);

        // esxserver
        esxServerLabel = new JVLabel(Vsphere_esxServerNLabel);
        esxServerTextField = new CommonTextField();
        esxServerTextField.setPreferredSize(new Dimension(200, 20));
        // Kept read-only, so the ESX name only changes through setEsxServerName or the default
        // restore in handleVCSelected.
        esxServerTextField.setEditable(false);
        esxServerLabel.setLabelFor(esxServerTextField);

        isoPathLabel = new JVLabel(Vsphere_ISOPathNLabel);
        isoPathTextField = new CommonTextField();
        isoPathTextField.setPreferredSize(new Dimension(200, 20));
        isoPathLabel.setLabelFor(isoPathTextField);

        browseButton = new JVButton(Vsphere_browseLabel);
        // Each click builds a new SelectESXServerDlg in its ESX-server mode from the current proxy
        // and vCentre selections, then shows it.
        browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String browseESXDialogTitle = LocalizedConstants.VM_BROWSE_DIALOG_TITLE;
                selectESXServerDlg = new SelectESXServerDlg(vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
                        browseESXDialogTitle, SelectESXServerDlg.selectEsxServerDialog, vSphereRestoreWizardInfo.getUIargs(),
                        (String) virtualMachineProxyServerComboBox.getSelectedItem(), (String) vCentreComboBox.getSelectedItem(),
                        dcLabel.getText(),
                        // there is no dependent value so it is passed as empty string
                        "", vSphereRestoreWizardInfo.getServerName());
                selectESXServerDlg.setVisible(true);

            }
        });
        // Pinning the preferred size to the minimum keeps the button at its natural width inside
        // the grid.
        browseButton.setPreferredSize(browseButton.getMinimumSize());

        browseFolderButton = new JVButton(Vsphere_browseFolderLabel);
        // Opens a new SelectESXServerDlg in its folder mode, passing the datacentre value
        // currently shown on the page.
        browseFolderButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String browseFolderDialogTitle = LocalizedConstants.VM_BROWSE_FOLDER_DIALOG_TITLE;

                selectESXServerDlg = new SelectESXServerDlg(vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
                        browseFolderDialogTitle, SelectESXServerDlg.selectFolderDialog, vSphereRestoreWizardInfo.getUIargs(),
                        (String) virtualMachineProxyServerComboBox.getSelectedItem(), (String) vCentreComboBox.getSelectedItem(),
                        dcValueLabel.getText(),
                        // there is no dependent value so it is passed as empty string
                        "", vSphereRestoreWizardInfo.getServerName());
                selectESXServerDlg.setVisible(true);

            }
        });
        browseFolderButton.setPreferredSize(browseFolderButton.getMinimumSize());

        // vm textfield
        vmLabel = new JVLabel(Vsphere_displayNameNLabel);
        vmTextField = new CommonTextField();
        vmLabel.setLabelFor(vmTextField);

        changeDataStoreButton = new JVButton(Vsphere_changeDataStoreLabel);
        // Delegates to invokeChangeDialog, which also derives the host arguments for standalone
        // mode.
        changeDataStoreButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                invokeChangeDialog();

            }
        });
        changeDataStoreButton.setPreferredSize(changeDataStoreButton.getMinimumSize());

        vmDataStoreLabel = new JVLabel(Vsphere_dataStoreNLabel);
        dataStoreField = new CommonTextField();
        dataStoreField.setPreferredSize(new Dimension(200, 20));
        // Read-only; the name reaches it only through setDataStoreName or the defaults.
        dataStoreField.setEditable(false);
        vmResourcePoolComboBoxLabel = new JVLabel(Vsphere_resourcePoolNLabel);
        vmResourcePoolComboBox = new JComboBox();
        vmResourcePoolComboBox.setPreferredSize(new Dimension(200, 25));
        vmResourcePoolComboBoxLabel.setLabelFor(vmResourcePoolComboBox);
        useDataStoreForAll = new JVCheckBox(Vsphere_UseDataStoreForAll);

        iRow = 0;

        linePanel1 = new JPanel();
        linePanel1.setLayout(new GridBagLayout());
        linePanel1.setBorder(BorderFactory.createLineBorder(Color.gray));

        {
            // The first separator goes on row 0 across all three columns; the post-increment moves
            // the proxy row to row 1.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = iRow++;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 3;
            gbc.weightx = 1.0;
            gbc.insets = new Insets(10, 0, 0, 0);
            panel.add(linePanel1, gbc);
        }

        {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = iRow;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(10, 0, 0, 0);
            panel.add(virtualMachineProxyServerLabel, gbc);
        }
        {
            GridBagConstraints vspConstraints = new GridBagConstraints();
            vspConstraints.gridx = 1;
            vspConstraints.gridy = iRow;
            vspConstraints.anchor = GridBagConstraints.NORTHWEST;
            vspConstraints.fill = GridBagConstraints.HORIZONTAL;
            vspConstraints.insets = new Insets(10, 5, 0, 0);
            panel.add(virtualMachineProxyServerComboBox, vspConstraints);
        }

        {
            GridBagConstraints iPConstraints = new GridBagConstraints();
            iPConstraints.gridx = 0;
            iPConstraints.gridy = ++iRow;
            iPConstraints.anchor = GridBagConstraints.NORTHWEST;
            iPConstraints.fill = GridBagConstraints.HORIZONTAL;
            iPConstraints.insets = new Insets(10, 0, 0, 0);
            panel.add(isoPathLabel, iPConstraints);
        }

        {
            GridBagConstraints iPConstraints = new GridBagConstraints();
            iPConstraints.gridx = 1;
            iPConstraints.gridy = iRow;
            iPConstraints.anchor = GridBagConstraints.NORTHWEST;
            iPConstraints.fill = GridBagConstraints.HORIZONTAL;
            iPConstraints.insets = new Insets(10, 5, 0, 0);
            panel.add(isoPathTextField, iPConstraints);
        }

        {
            GridBagConstraints mediaServerLabelConstraints = new GridBagConstraints();
            mediaServerLabelConstraints.gridx = 0;
            mediaServerLabelConstraints.gridy = ++iRow;
            mediaServerLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            mediaServerLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            mediaServerLabelConstraints.insets = new Insets(10, 0, 0, 0);
            panel.add(mediaServerLabel, mediaServerLabelConstraints);
        }
        {
            GridBagConstraints mediaServerConstraints = new GridBagConstraints();
            mediaServerConstraints.gridx = 1;
            mediaServerConstraints.gridy = iRow;
            mediaServerConstraints.anchor = GridBagConstraints.NORTHWEST;
            mediaServerConstraints.fill = GridBagConstraints.HORIZONTAL;
            mediaServerConstraints.insets = new Insets(10, 5, 0, 0);
            panel.add(mediaServerComboBox, mediaServerConstraints);
        }

        {
            // The transfer type panel spans all three columns, and ipady adds 20 pixels of height.
            // It is created here, so getApplicableTransferTypes and getNextArgument only work
            // after createMainPanel has run.
            GridBagConstraints transferTypePanelConstraints = new GridBagConstraints();
            transferTypePanelConstraints.gridx = 0;
            transferTypePanelConstraints.gridy = ++iRow;
            transferTypePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
            transferTypePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            transferTypePanelConstraints.weighty = 0;
            transferTypePanelConstraints.gridwidth = 3;
            transferTypePanelConstraints.ipady = 20;
            transferTypePanelConstraints.insets = new Insets(10, 0, 0, 0);
            vsphereRestoreTransferTypePanel = new VSphereRestoreVMTransferTypePanel();
            panel.add(vsphereRestoreTransferTypePanel.getTransferTypePanel(), transferTypePanelConstraints);
        }

        linePanel2 = new JPanel();
        linePanel2.setLayout(new GridBagLayout());
        linePanel2.setBorder(BorderFactory.createLineBorder(Color.gray));

        {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = ++iRow;
            gbc.ipady = 0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 3;
            gbc.weightx = 1.0;
            gbc.insets = new Insets(10, 0, 0, 0);
            panel.add(linePanel2, gbc);
        }

        {
            GridBagConstraints cl = new GridBagConstraints();
            cl.gridx = 0;
            cl.gridy = ++iRow;
            cl.anchor = GridBagConstraints.NORTHWEST;
            cl.fill = GridBagConstraints.HORIZONTAL;
            cl.insets = new Insets(10, 0, 0, 0);
            panel.add(vCentreLabel, cl);
        }
        {
            GridBagConstraints cc = new GridBagConstraints();
            cc.gridx = 1;
            cc.gridy = iRow;
            cc.anchor = GridBagConstraints.NORTHWEST;
            cc.fill = GridBagConstraints.HORIZONTAL;

            cc.insets = new Insets(10, 5, 0, 0);
            panel.add(vCentreComboBox, cc);
        }

        {

            // The note sits under the vCentre combo in columns 1 and 2; esxServerListUpdated shows
            // it only when standalone hosts exist.
            GridBagConstraints nc = new GridBagConstraints();
            nc.gridx = 1;
            nc.gridwidth = 2;
            nc.gridy = ++iRow;
            nc.anchor = GridBagConstraints.NORTHWEST;
            nc.fill = GridBagConstraints.HORIZONTAL;
            nc.insets = new Insets(10, 5, 0, 0);
            panel.add(esxServerNote, nc);
        }
        {

            // esxPanel starts out holding the text field; the mode handlers swap its single child.
            esxPanel = new JPanel();

            GridBagConstraints el = new GridBagConstraints();
            el.gridx = 0;
            el.gridy = ++iRow;
            el.anchor = GridBagConstraints.NORTHWEST;
            el.fill = GridBagConstraints.NONE;
            el.insets = new Insets(10, 0, 0, 0);
            panel.add(esxServerLabel, el);

            GridBagConstraints ec = new GridBagConstraints();
            ec.gridx = 0;
            ec.gridy = 0;
            ec.anchor = GridBagConstraints.NORTHWEST;
            ec.fill = GridBagConstraints.BOTH;
            ec.weightx = 1;
            ec.insets = new Insets(0, 0, 0, 0);
            esxPanel.add(esxServerTextField, ec);

            GridBagConstraints bc = new GridBagConstraints();
            bc.gridx = 2;
            bc.gridy = iRow;
            bc.anchor = GridBagConstraints.NORTHWEST;
            bc.fill = GridBagConstraints.NONE;
            bc.weightx = 0;
            bc.insets = new Insets(10, 5, 0, 0);
            panel.add(browseButton, bc);

            // The swappable ESX container sits between the label in column 0 and the browse button
            // in column 2.
            GridBagConstraints escClockConstraints = new GridBagConstraints();
            escClockConstraints.gridx = 1;
            escClockConstraints.gridy = iRow;
            escClockConstraints.anchor = GridBagConstraints.NORTHEAST;
            escClockConstraints.fill = GridBagConstraints.BOTH;
            escClockConstraints.weightx = 0;
            escClockConstraints.insets = new Insets(10, 0, 0, 0);
            panel.add(esxPanel, escClockConstraints);
        }

        {
            GridBagConstraints dl = new GridBagConstraints();
            dl.gridx = 0;
            dl.gridy = ++iRow;
            dl.anchor = GridBagConstraints.NORTHWEST;
            dl.fill = GridBagConstraints.HORIZONTAL;

            dl.insets = new Insets(10, 0, 0, 0);
            panel.add(dcLabel, dl);
        }
        {
            GridBagConstraints dc = new GridBagConstraints();
            dc.gridx = 1;
            dc.gridy = iRow;
            dc.anchor = GridBagConstraints.NORTHWEST;
            dc.fill = GridBagConstraints.HORIZONTAL;
            dc.insets = new Insets(10, 5, 0, 0);
            panel.add(dcValueLabel, dc);
        }
        {
            GridBagConstraints fl = new GridBagConstraints();
            fl.gridx = 0;
            fl.gridy = ++iRow;
            fl.anchor = GridBagConstraints.NORTHWEST;
            fl.fill = GridBagConstraints.HORIZONTAL;
            fl.insets = new Insets(10, 0, 0, 0);
            panel.add(folderLabel, fl);
        }

        {
            GridBagConstraints fc = new GridBagConstraints();
            fc.gridx = 1;
            fc.gridy = iRow;
            fc.anchor = GridBagConstraints.NORTHWEST;
            fc.fill = GridBagConstraints.NONE;
            fc.weightx = 0.0;

            fc.insets = new Insets(10, 5, 0, 0);
            panel.add(folderValueLabel, fc);
        }
        {
            GridBagConstraints bc = new GridBagConstraints();
            bc.gridx = 2;
            bc.gridy = iRow;
            bc.anchor = GridBagConstraints.NORTHWEST;
            bc.fill = GridBagConstraints.NONE;
            bc.weightx = 0;
            bc.insets = new Insets(10, 5, 0, 0);
            panel.add(browseFolderButton, bc);
        }

        // Moves past the folder row so the third separator gets a row of its own.
        iRow++;
        {
            linePanel3 = new JPanel();
            linePanel3.setLayout(new GridBagLayout());
            linePanel3.setBorder(BorderFactory.createLineBorder(Color.gray));

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = iRow;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 3;
            gbc.weightx = 1.0;
            gbc.insets = new Insets(10, 0, 0, 0);
            panel.add(linePanel3, gbc);
        }
        {
            GridBagConstraints vl = new GridBagConstraints();
            vl.gridx = 0;
            vl.gridy = ++iRow;
            vl.anchor = GridBagConstraints.NORTHWEST;
            vl.fill = GridBagConstraints.HORIZONTAL;
            vl.insets = new Insets(10, 0, 0, 0);
            panel.add(vmLabel, vl);
        }
        {
            GridBagConstraints vc = new GridBagConstraints();
            vc.gridx = 1;
            vc.gridy = iRow;
            vc.anchor = GridBagConstraints.NORTHWEST;
            vc.fill = GridBagConstraints.HORIZONTAL;
            vc.insets = new Insets(10, 5, 0, 0);
            panel.add(vmTextField, vc);
        }
        {
            GridBagConstraints rl = new GridBagConstraints();
            rl.gridx = 0;
            rl.gridy = ++iRow;
            rl.anchor = GridBagConstraints.NORTHWEST;
            rl.fill = GridBagConstraints.HORIZONTAL;
            rl.insets = new Insets(10, 0, 0, 0);
            panel.add(vmResourcePoolComboBoxLabel, rl);
        }
        {
            GridBagConstraints rc = new GridBagConstraints();
            rc.gridx = 1;
            rc.gridy = iRow;
            rc.anchor = GridBagConstraints.NORTHWEST;
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.insets = new Insets(10, 5, 0, 0);
            panel.add(vmResourcePoolComboBox, rc);
        }
        {
            GridBagConstraints dl = new GridBagConstraints();
            dl.gridx = 0;
            dl.gridy = ++iRow;
            dl.anchor = GridBagConstraints.NORTHWEST;
            dl.fill = GridBagConstraints.HORIZONTAL;

            dl.weighty = 0;
            dl.insets = new Insets(10, 0, 0, 0);
            panel.add(vmDataStoreLabel, dl);
        }
        {
            GridBagConstraints dc = new GridBagConstraints();
            dc.gridx = 1;
            dc.gridy = iRow;
            dc.anchor = GridBagConstraints.NORTHWEST;
            dc.fill = GridBagConstraints.BOTH;
            dc.insets = new Insets(10, 5, 0, 0);
            panel.add(dataStoreField, dc);
        }
        {
            GridBagConstraints cc = new GridBagConstraints();
            cc.gridx = 2;
            cc.gridy = iRow;
            cc.anchor = GridBagConstraints.NORTHWEST;
            cc.fill = GridBagConstraints.NONE;
            cc.weightx = 0;

            cc.insets = new Insets(10, 5, 0, 0);
            panel.add(changeDataStoreButton, cc);
        }
        // The checkbox goes on the last row under the datastore field; weighty 1 gives it all
        // spare vertical space, which keeps the rows above packed at the top.
        iRow++;
        {
            GridBagConstraints cuc = new GridBagConstraints();
            cuc.gridx = 1;
            cuc.gridy = iRow;
            cuc.gridwidth = 2;
            cuc.anchor = GridBagConstraints.NORTHWEST;
            cuc.fill = GridBagConstraints.HORIZONTAL;

            cuc.insets = new Insets(0, 0, 0, 0);
            cuc.weighty = 1;
            panel.add(useDataStoreForAll, cuc);
        }
        return panel;
    }

    /**
     * Handles only SELECTED events. A standalone-combo change first resets the datastore to the
     * original name when the new host is the original ESX server, or to blank otherwise, then goes
     * to handleNonVCSelected. A vCentre-combo change to a real vCentre turns default values back
     * on and goes to handleVCSelected; choosing the standalone entry goes to handleNonVCSelected.
     */
    private void handleVCentreRadioSelection(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource() == standaloneEsxServerComboBox) {
                if (((String) standaloneEsxServerComboBox.getSelectedItem()).equalsIgnoreCase(vSphereRestoreWizardInfo.getEsxServer())) {
                    this.dataStoreField.setText(vSphereRestoreWizardInfo.getDataStore());
                } else {
                    this.dataStoreField.setText("");
                }
            }
            if (e.getSource() == vCentreComboBox) {
                if (vCentreComboBox.getSelectedItem() != null
                    && !((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)) {

                    this.showDefaultValues = true;
                    handleVCSelected();
                    return;
                }
            }
            handleNonVCSelected();
        }
    }

    /**
     * Standalone mode has no datacentre or folder. The datastore reverts to the original name only
     * for the original host, and pools are loaded for the selected host.
     */
    private void handleNonVCSelected() {

        // After swapping the child, validate and repaint are needed so Swing lays out and draws
        // the standalone combo in place of the text field.
        esxPanel.remove(esxServerTextField);
        esxPanel.add(standaloneEsxServerComboBox);
        esxPanel.validate();
        esxPanel.repaint();

        // In standalone mode these "None" values are what getNextArgument stores for datacentre
        // and folder.
        dcValueLabel.setText("None");
        folderValueLabel.setText("None");

        // The selection can be null before the standalone list arrives; that case gives an empty
        // datastore name.
        Object selectedEsx = standaloneEsxServerComboBox.getSelectedItem();
        setDataStoreName((selectedEsx != null) && ((String) selectedEsx).equalsIgnoreCase(vSphereRestoreWizardInfo.getEsxServer())
                ? vSphereRestoreWizardInfo.getDataStore() : "");
        esxServerTextField.setEditable(false);
        browseButton.setEnabled(false);

        standaloneEsxServerComboBox.setEnabled(true);

        // In standalone mode populateResourcePool sends the host as both the ESX and the vCentre
        // argument.
        populateResourcePool();
    }

    /**
     * Switches to vCentre mode and clears every value that depends on the host: ESX field, pools,
     * datacentre, folder label, datastore node and name. The original values and a pool load come
     * back only when the original server type is "1" and the selected vCentre is the original
     * server. For any other vCentre the page stays empty until a host is supplied.
     */
    private void handleVCSelected() {

        esxPanel.remove(standaloneEsxServerComboBox);
        esxPanel.add(esxServerTextField);
        esxPanel.validate();
        esxPanel.repaint();

        standaloneEsxServerComboBox.setEnabled(false);

        esxServerTextField.setEditable(false);
        esxServerTextField.setText("");

        browseButton.setEnabled(true);
        vmResourcePoolComboBox.removeAllItems();
        dcValueLabel.setText("None");
        folderValueLabel.setText("None");
        // The button state follows the current selection rather than the argument; with the ESX
        // field just emptied, the button ends up disabled.
        enableBrowseFolderButton(false);
        setDataStoreObject(null);
        this.setDataStoreName("");

        // "1" is the same server-type code that esxServerListUpdated treats as a vCentre original.
        if (String.valueOf(1).equalsIgnoreCase(vSphereRestoreWizardInfo.getVmServerType())
            && ((String) vCentreComboBox.getSelectedItem()).equals(vSphereRestoreWizardInfo.getVmServer())) {
            if (this.showDefaultValues) {
                this.dcValueLabel.setText(vSphereRestoreWizardInfo.getDataCentre());
                setFolder(vSphereRestoreWizardInfo.getFolder());
                esxServerTextField.setText(vSphereRestoreWizardInfo.getEsxServer());
                this.setDataStoreName(vSphereRestoreWizardInfo.getDataStore());
            }
            // If showDefaultValues was false, the ESX field is still empty here, so the folder
            // button stays disabled and populateResourcePool sends no request.
            enableBrowseFolderButton(true);
            populateResourcePool();
        }

    }

    /**
     * Resets the transfer type panel to the backup's default transport. Skipped in the bmrConfig
     * flow and when no default transport is known.
     */
    private void getApplicableTransferTypes() {
        if ((this.vSphereRestoreWizardInfo.bmrConfig == null) && (this.vSphereRestoreWizardInfo.getDefaultBackupTransportType() != null)) {
            vsphereRestoreTransferTypePanel.setDefaultTransferTypesForRestore(this.vSphereRestoreWizardInfo.getDefaultBackupTransportType());
        }
    }

    /**
     * Opens the datastore chooser for the current target. In standalone mode getEsxServerOrVCenter
     * gives the selected host for both the vCentre and the ESX argument.
     */
    public void invokeChangeDialog() {
        String proxyserver = (String) this.virtualMachineProxyServerComboBox.getSelectedItem();
        String datastoreSelectionDialogTitle = LocalizedConstants.VM_CHANGE_DATASTORE_DIALOG_TITLE;
        selectESXServerDlg = new SelectESXServerDlg(vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
                datastoreSelectionDialogTitle, SelectESXServerDlg.selectDataStoreDialog, vSphereRestoreWizardInfo.getUIargs(), proxyserver,
                getEsxServerOrVCenter(VCENTER), dcValueLabel.getText(), getEsxServerOrVCenter(ESXSERVER), vSphereRestoreWizardInfo.getServerName());
        selectESXServerDlg.setVisible(true);
    }

    /**
     * Returns null when no proxy is selected or the host is not chosen. In vCentre mode, VCENTER
     * gives the combo's vCentre name and any other code gives the ESX field text. In standalone
     * mode both codes give the selected host; for example, host hostA with a proxy chosen returns
     * hostA for 1 and for 2.
     */
    private String getEsxServerOrVCenter(int iVC) {
        String iESX_Name = null;
        String iVC_Name = null;

        if (((String) this.vCentreComboBox.getSelectedItem() != null)
            && !(((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel))) {
            if ((this.virtualMachineProxyServerComboBox.getSelectedItem() != null)
                && (this.vCentreComboBox.getSelectedItem() != null)
                && (this.esxServerTextField.getText() != null)) {
                iVC_Name = (String) this.vCentreComboBox.getSelectedItem();
                iESX_Name = this.esxServerTextField.getText();
            }
        } else {
            if ((this.virtualMachineProxyServerComboBox.getSelectedItem() != null)
                && (this.standaloneEsxServerComboBox.getSelectedItem() != null)) {
                iESX_Name = (String) this.standaloneEsxServerComboBox.getSelectedItem();
                iVC_Name = iESX_Name;
            }
        }

        if (iVC == VCENTER) {
            return iVC_Name;
        } else {
            return iESX_Name;
        }

    }

    /**
     * Requests pools only when a proxy is selected and, in vCentre mode, the ESX field and vCentre
     * name are non-blank. Otherwise no request is sent and the combo keeps its current items.
     * Results arrive in resourcePoolListUpdated.
     */
    public void populateResourcePool() {

        if (((String) vCentreComboBox.getSelectedItem() != null)
            && !(((String) vCentreComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel))) {
            if (this.virtualMachineProxyServerComboBox.getSelectedItem() != null && this.esxServerTextField.getText() != null
                && this.esxServerTextField.getText().trim().length() != 0 && this.vCentreComboBox.getSelectedItem().toString().trim().length() != 0) {
                String proxyserver = (String) this.virtualMachineProxyServerComboBox.getSelectedItem();
                String vCentre = ((String) vCentreComboBox.getSelectedItem());
                populateResourcePoolBG(proxyserver, this.esxServerTextField.getText(), vCentre);
            }

        } else {
            if ((this.virtualMachineProxyServerComboBox.getSelectedItem() != null)
                && (this.standaloneEsxServerComboBox.getSelectedItem() != null)) {

                String proxyserver = (String) this.virtualMachineProxyServerComboBox.getSelectedItem();
                String esxServer = (String) this.standaloneEsxServerComboBox.getSelectedItem();
                populateResourcePoolBG(proxyserver, esxServer, esxServer);
            }
        }

    }

    /**
     * The provider raises the request counter and starts the call; the delegate answers through
     * resourcePoolListUpdated or portalException.
     */
    private void populateResourcePoolBG(String proxyserver, String esxServer, String vCentre) {
        bpVMReqProvider.fetchResourcePoolList(proxyserver, esxServer, vCentre);
    }

    /**
     * Runs each time the page is shown. The wizard info is replaced by obj first. On the first
     * showing only, it seeds the display name and datastore, resets datacentre and folder to
     * "None", fills the media list and starts the proxy, ESX list and pool request chain through
     * loadData. ISO and transfer-type visibility are reapplied on every showing, and
     * firstTimeShown is cleared at the end.
     */
    @Override
    public void initialize(Object obj) {

        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
        if (this.vSphereRestoreWizardInfo.bmrConfig != null) {
            this.finishButton.setText(Vsphere_Convert2VMButtonLabel);
        }
        this.setEnabled(8104, false);
        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) obj;

        if (firstTimeShown) {

            vmTextField.setText(vSphereRestoreWizardInfo.getVirtualMachine());

            this.dcValueLabel.setText("None");
            this.folderValueLabel.setText("None");

            enableBrowseFolderButton(false);

            dataStoreField.setText(vSphereRestoreWizardInfo.getDataStore());
            initializeMediaServerList();
            loadData();

        }
        // When isRDSnapshot is true, the proxy choice is locked to whatever proxyServerListUpdated
        // selects.
        if (vSphereRestoreWizardInfo.isRDSnapshot()) {
            virtualMachineProxyServerComboBox.setEnabled(false);
        }
        // Hide the transfer type panel in the conversion to VM flow
        if (this.vSphereRestoreWizardInfo.bmrConfig != null) {
            vsphereRestoreTransferTypePanel.getTransferTypePanel().setVisible(false);
            isoPathLabel.setVisible(true);
            isoPathTextField.setVisible(true);
        } else {
            isoPathLabel.setVisible(false);
            isoPathTextField.setVisible(false);
        }
        setFirstTimeShown(false);
    }

    /**
     * The provider is created once and reused. Only the proxy list is requested here; the other
     * requests follow from its callbacks.
     */
    private void loadData() {
        if (bpVMReqProvider == null) {
            bpVMReqProvider = new BpVMReqProvider();
        }
        bpVMReqProvider.fetchProxyServerList();

    }

    /**
     * Always adds LAB_DEFAULT first. With a null or empty list the combo is disabled and holds
     * only that entry. initialize calls this only on the first showing; a further call would
     * append the entries again.
     */
    public void initializeMediaServerList() {
        List sMediaServerList = vSphereRestoreWizardInfo.getMadiaServerList();
        mediaServerComboBox.addItem(LAB_DEFAULT);
        if ((sMediaServerList != null) && (sMediaServerList.size() > 0)) {
            mediaServerComboBox.setEnabled(true);
            for (int i = 0; i < sMediaServerList.size(); i++) {
                mediaServerComboBox.addItem(sMediaServerList.get(i));
            }
        } else {
            mediaServerComboBox.setEnabled(false);
        }

    }

    /**
     * Built once and cached, so the topic is fixed by whether bmrConfig was set at the first call.
     */
    public vrts.common.utilities.HelpTopicInfo getHelpTopicInfo() {
        if (this.m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Client", null);
            if (this.vSphereRestoreWizardInfo.bmrConfig != null) {
                m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_CONF";
            } else {
                m_helpTopicInfo.helpTopic = "IDD_VSPHERE_ALTERNATE_CONF";
            }
        }

        return m_helpTopicInfo;

    }

    /**
     * Receives the delegate's callbacks for proxy servers, vCentre/ESX servers and resource pools.
     * Each fetch raises requestsCount, and each success callback or portalException lowers it, so
     * the wizard animation runs while requests are outstanding.
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {

        private static final String VAPP = "vApp";
        private static final String RESOURCE_POOL = "ResourcePool";

        /**
         * Number of outstanding requests, changed only through the synchronized increment and
         * decrement methods.
         */
        int requestsCount;
        Boolean requestCountLocked;

        public BpVMReqProvider() {
            requestsCount = 0;
            requestCountLocked = new Boolean(false);
        }

        /**
         * The animation is started on every increment but stopped only when the count drops back
         * to 0.
         */
        public synchronized int incrementRequestsCount() {
            requestsCount += 1;
            vSphereRestoreWizardInfo.getWizard().startAnimation(true);
            return requestsCount;
        }

        public synchronized int decrementRequestsCount() {
            requestsCount -= 1;
            if (requestsCount == 0) {
                vSphereRestoreWizardInfo.getWizard().stopAnimation();
            }
            return requestsCount;
        }

        /**
         * Shows the loading text, counts the request, then asks the delegate for the proxy list of
         * the wizard's server.
         */
        public void fetchProxyServerList() {
            setFooterText(LocalizedConstants.LB_Loading_proxyServers);
            incrementRequestsCount();
            bpVMReqDelegate.getProxyServerList(vSphereRestoreWizardInfo.getServerName(), this);
        }

        /**
         * Fills the proxy combo with its listeners detached, so adding items triggers no
         * transfer-type refreshes. It picks the entry equal to getVmProxy ignoring case, or else
         * the entry equal to the part of getVmProxy before the first dot; for example "alpha.beta"
         * can match an entry "ALPHA". It then reattaches the listeners, selects the entry and
         * requests the ESX list.
         */
        @Override
        public void proxyServerListUpdated(BpVMReqEvent e) {
            vSphereRestoreWizardInfo.setProxyServerList((ArrayList) e.getReturnValue());
            ItemListener itemListenerArray[] = virtualMachineProxyServerComboBox.getItemListeners();
            removeProxyServerItemListeners(itemListenerArray);
            String selectedProxyServer = null;
            Iterator iterator = vSphereRestoreWizardInfo.getProxyServerList().listIterator();
            while (iterator.hasNext()) {
                String proxyServerName = (String) iterator.next();
                virtualMachineProxyServerComboBox.addItem(proxyServerName);
                // The loop does not stop at a match, so with several case-insensitive matches the
                // last one is selected.
                if (vSphereRestoreWizardInfo.getVmProxy() != null) {
                    if (vSphereRestoreWizardInfo.getVmProxy().equalsIgnoreCase(proxyServerName)) {
                        selectedProxyServer = proxyServerName;
                    }
                }
            }
            if ((vSphereRestoreWizardInfo.getVmProxy() != null) && (selectedProxyServer == null)) {
                String proxyName = vSphereRestoreWizardInfo.getVmProxy();

                // Fall back to matching the short host name of the proxy
                int index = vSphereRestoreWizardInfo.getVmProxy().indexOf(".");
                if (index != - 1) {
                    String vmProxyName = vSphereRestoreWizardInfo.getVmProxy().substring(0, index);

                    for (Iterator itr = vSphereRestoreWizardInfo.getProxyServerList().listIterator(); itr.hasNext();) {
                        String proxyServerName = (String) itr.next();
                        if (proxyServerName.equalsIgnoreCase(vmProxyName)) {
                            selectedProxyServer = proxyServerName;
                            break;
                        }

                    }
                }

            }
            // Listeners are reattached before selecting, so a changed selection fires the combo
            // listener. An already selected entry fires no event, so that case calls
            // getApplicableTransferTypes directly.
            addProxyServerItemListeners(itemListenerArray);
            if (selectedProxyServer != null) {
                if (virtualMachineProxyServerComboBox.getSelectedItem() != null
                    && virtualMachineProxyServerComboBox.getSelectedItem().equals(selectedProxyServer)) {
                    getApplicableTransferTypes();
                } else {
                    virtualMachineProxyServerComboBox.setSelectedItem(selectedProxyServer);
                }

            } else {
                // With no match, the first entry is selected when one exists, and transfer types
                // are refreshed directly either way.
                if (virtualMachineProxyServerComboBox.getItemCount() > 0) {
                    virtualMachineProxyServerComboBox.setSelectedIndex(0);
                }
                getApplicableTransferTypes();
            }
            decrementRequestsCount();
            // The ESX list is requested only after the proxy list has arrived. A failed proxy
            // request goes to portalException instead, and the chain stops there.
            bpVMReqProvider.fetchEsxServerList();
        }

        private void addProxyServerItemListeners(ItemListener itemListeners[]) {
            if (itemListeners != null) {
                // Listeners are put back unless bmrConfig is set and isRDSnapshot is true; in that
                // case the proxy combo keeps no listeners.
                if ((vSphereRestoreWizardInfo.bmrConfig == null) || !vSphereRestoreWizardInfo.isRDSnapshot()) {
                    for (int itr = 0; itr < itemListeners.length; itr++) {
                        if (itemListeners[itr] != null) {
                            virtualMachineProxyServerComboBox.addItemListener(itemListeners[itr]);
                        }
                    }
                }
            }
        }

        private void removeProxyServerItemListeners(ItemListener itemListeners[]) {
            if (itemListeners != null) {
                for (int itr = 0; itr < itemListeners.length; itr++) {
                    if (itemListeners[itr] != null) {
                        virtualMachineProxyServerComboBox.removeItemListener(itemListeners[itr]);
                    }
                }
            }
        }

        /**
         * Every failed request still lowers the counter and clears the footer before showing the
         * message, so the animation stops with the last outstanding request.
         */
        @Override
        public void portalException(PortalExceptionEvent e) {
            decrementRequestsCount();
            setStatusBlank();
            showAttentionDialog(e.getPortalException().getMessage());
            setEnabled(8102, false);
        }

        public void fetchEsxServerList() {
            setFooterText(LocalizedConstants.LB_Loading_vcs);
            incrementRequestsCount();
            bpVMReqDelegate.getVCEsxList(vSphereRestoreWizardInfo.getServerName(), this);
        }

        /**
         * Sorts the returned servers into the vCentre combo (type 1) and the standalone combo
         * (type 2), with listeners detached so filling does not run the mode handlers. An original
         * standalone host is preselected together with the standalone entry; otherwise the
         * original vCentre index is selected. Because the selections were made without listeners,
         * handleVCSelected or handleNonVCSelected is then called directly once.
         */
        @Override
        public void esxServerListUpdated(BpVMReqEvent e) {
            ArrayList esxServerList = (ArrayList) e.getReturnValue();
            String selectedStanEsxServer = "";
            String selectedVCentre = "";
            int selectedStanEsxIndex = - 1;
            int selectedVCentreIndex = - 1;
            // 0 when the original server is a vCenter, 1 for a standalone ESX server
            int virtualMachineServerType = 0;

            // A null server type leaves virtualMachineServerType at 0 and preselects neither name.
            if (vSphereRestoreWizardInfo.getVmServerType() != null) {
                if (String.valueOf(1).equalsIgnoreCase(vSphereRestoreWizardInfo.getVmServerType())) {
                    virtualMachineServerType = 0;
                    selectedVCentre = vSphereRestoreWizardInfo.getVmServer();
                } else {
                    virtualMachineServerType = 1;
                    selectedStanEsxServer = vSphereRestoreWizardInfo.getEsxServer();
                }
            }
            ItemListener vCListners[] = vCentreComboBox.getItemListeners();
            removeVcEsxItemListeners(vCentreComboBox, vCListners);
            ItemListener standalonelisteners[] = standaloneEsxServerComboBox.getItemListeners();
            removeVcEsxItemListeners(standaloneEsxServerComboBox, standalonelisteners);
            int iEsxRow = 0, iVCount = 0;
            int notVCount = 0;

            for (Iterator iterator = esxServerList.listIterator(); iterator.hasNext();) {
                VCESxServer VCESxServer = (VCESxServer) iterator.next();
                if (VCESxServer.getServerType() == VCENTER) {
                    vCentreComboBox.addItem(VCESxServer.getServerName());
                    if (VCESxServer.getServerName().equals(selectedVCentre)) {
                        // iVCount counts only vCentre entries, so the saved index matches the
                        // combo position. The standalone entry is appended only after the loop.
                        selectedVCentreIndex = iVCount;
                    }
                    iVCount++;
                } else if (VCESxServer.getServerType() == ESXSERVER) {
                    standaloneEsxServerComboBox.addItem(VCESxServer.getServerName());
                    if (VCESxServer.getServerName().equals(selectedStanEsxServer)) {
                        selectedStanEsxIndex = iEsxRow;
                    }
                    iEsxRow++;
                    notVCount++;
                }
            }
            // The standalone entry and the note appear only when at least one standalone host
            // exists, so without one the page cannot switch to standalone mode.
            if (notVCount > 0) {
                vCentreComboBox.addItem(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_novCentreLabel);
                esxServerNote.setVisible(true);
            } else {
                esxServerNote.setVisible(false);
            }

            if (selectedStanEsxIndex != - 1) {
                standaloneEsxServerComboBox.setSelectedIndex(selectedStanEsxIndex);
                vCentreComboBox.setSelectedItem(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_novCentreLabel);
            } else if (selectedVCentreIndex != - 1) {
                vCentreComboBox.setSelectedIndex(selectedVCentreIndex);
            }

            addVcEsxItemListeners(vCentreComboBox, vCListners);
            addVcEsxItemListeners(standaloneEsxServerComboBox, standalonelisteners);

            // An original vCentre with at least one vCentre listed, or any entry other than the
            // standalone one, leads to handleVCSelected. For example, an original standalone host
            // that was found selects the standalone entry and leads to handleNonVCSelected.
            if (vCentreComboBox.getSelectedItem() != null) {
                if (((virtualMachineServerType == 0) && (iVCount != 0))
                    || !(vCentreComboBox.getSelectedItem().equals(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_novCentreLabel))) {
                    handleVCSelected();

                } else {
                    handleNonVCSelected();
                }
            }

            decrementRequestsCount();
            setStatusBlank();
        }

        private void addVcEsxItemListeners(LightComboBox comboBox, ItemListener itemListeners[]) {
            if (itemListeners != null) {
                for (int itr = 0; itr < itemListeners.length; itr++) {
                    if (itemListeners[itr] != null) {
                        comboBox.addItemListener(itemListeners[itr]);
                    }
                }
            }
        }

        private void removeVcEsxItemListeners(LightComboBox comboBox, ItemListener itemListeners[]) {
            if (itemListeners != null) {
                for (int itr = 0; itr < itemListeners.length; itr++) {
                    if (itemListeners[itr] != null) {
                        comboBox.removeItemListener(itemListeners[itr]);
                    }
                }
            }
        }

        /**
         * Counts the request, then asks for the pools of the given proxy, ESX host and vCentre;
         * standalone callers pass the host as the vCentre.
         */
        public void fetchResourcePoolList(String proxyserver, String esxServer, String vCentre) {
            setFooterText(LocalizedConstants.LB_Loading_resourcePools);
            incrementRequestsCount();
            bpVMReqDelegate.getResourcePoolList(vSphereRestoreWizardInfo.getServerName(), this, proxyserver, esxServer, vCentre);

        }

        /**
         * Maps each displayed, indented pool name to its icon for IconListRenderer, and is cleared
         * on each reload. Pools with the same indented name share one key, and the icon added last
         * wins.
         */
        HashMap dataMap = new HashMap();

        /**
         * Stores the new pool list in the wizard info before filling, because setSelection reads
         * it back during the fill.
         */
        @Override
        public void resourcePoolListUpdated(BpVMReqEvent e) {
            ArrayList esxServerList = (ArrayList) e.getReturnValue();
            vSphereRestoreWizardInfo.setResourcePoolList(esxServerList);
            vmResourcePoolComboBox.removeAllItems();
            dataMap.clear();
            populateResourcePoolCombo(esxServerList);
            vmResourcePoolComboBox.addActionListener(new ResourcePoolAction());
            vmResourcePoolComboBox.setRenderer(new IconListRenderer(dataMap));
            decrementRequestsCount();
            setStatusBlank();

        }

        /**
         * Walks the pool tree depth-first, adding each pool before its children and indenting
         * names by two spaces per depth level; for example, poolA at depth 1 becomes "  poolA".
         * The icon variable carries over between entries: it starts as the datacentre icon and
         * keeps the last pool or vApp icon for types that match neither.
         */
        private void populateResourcePoolCombo(ArrayList esxServerList) {
            ImageIcon icon = new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.GF_DATA_CENTER)));
            for (Iterator iterator = esxServerList.listIterator(); iterator.hasNext();) {
                ResourcePool RPool = (ResourcePool) iterator.next();

                String spaces = "";
                for (int i = 0; i < (2 * RPool.getDepth()); i++) {
                    spaces = spaces + " ";
                }

                if (RPool.getType() != null && RPool.getType().equals(RESOURCE_POOL)) {
                    icon = new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.VM_RESOURCEPOOL)));
                } else if (RPool.getType() != null && RPool.getType().equals(VAPP)) {
                    icon = new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.VM_VAPPS)));
                }

                String rpool = spaces + RPool.getName();
                Holder holder = new Holder(rpool, RPool.getType(), RPool.getPath());
                dataMap.put(holder.getName(), icon);
                vmResourcePoolComboBox.addItem(holder);
                // Selects the entry whose path equals the original vApp, or the original resource
                // pool while showDefaultValues is true. With a resource pool recorded the entry is
                // forced to type ResourcePool; otherwise, with a vApp recorded, it keeps its own
                // type. setSelection is called directly so the folder controls follow the
                // preselection.
                if ((showDefaultValues && (RPool.getPath().equals(vSphereRestoreWizardInfo.getResourcePool())))
                    || (RPool.getPath().equals(vSphereRestoreWizardInfo.getVApp()))) {
                    if (vSphereRestoreWizardInfo.getResourcePool() != null && !vSphereRestoreWizardInfo.getResourcePool().equals("")) {
                        holder.setType(RESOURCE_POOL);
                        vmResourcePoolComboBox.setSelectedItem(holder);
                        setSelection(holder);
                    } else if (vSphereRestoreWizardInfo.getVApp() != null && !vSphereRestoreWizardInfo.getVApp().equals("")) {
                        vmResourcePoolComboBox.setSelectedItem(holder);
                        setSelection(holder);
                    }
                }
                // Recurses into the children, which keeps them listed right after their parent
                // with a deeper indent.
                populateResourcePoolCombo(RPool.getResourcePoolChildrens());
            }
        }

        /**
         * Any action on the pool combo with a Holder selected updates the folder controls through
         * setSelection.
         */
        class ResourcePoolAction implements ActionListener {

            @Override
            public void actionPerformed(ActionEvent e) {
                Holder selectedType;
                if (vmResourcePoolComboBox.getSelectedItem() instanceof Holder) {
                    selectedType = (Holder) vmResourcePoolComboBox.getSelectedItem();
                    setSelection(selectedType);

                }
            }
        }

        /**
         * A vApp disables folder browsing and shows NONE_STRING. Any other type lets
         * enableBrowseFolderButton decide, then restores the original folder when a pool of type
         * ResourcePool in the stored list has the selected name and the original pool's path. Only
         * the stored list is scanned, not its children.
         */
        public void setSelection(Holder type) {
            if (type.getType().equals(VAPP)) {
                browseFolderButton.setEnabled(false);
                folderValueLabel.setText(vrts.nbu.LocalizedConstants.NONE_STRING);
            } else {
                enableBrowseFolderButton(true);
                ArrayList esxServerList = vSphereRestoreWizardInfo.getResourcePoolList();
                if (esxServerList != null) {
                    for (Iterator iterator = esxServerList.listIterator(); iterator.hasNext();) {
                        ResourcePool RPool = (ResourcePool) iterator.next();
                        if (RPool.getName().equals(type.getName()) && RPool.getType().equals(RESOURCE_POOL)
                            && RPool.getPath().equals(vSphereRestoreWizardInfo.getResourcePool())) {
                            setFolder(vSphereRestoreWizardInfo.getFolder());
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Changes only the field text; it neither reloads pools nor updates the folder button.
     */
    public void setEsxServerName(String serverName) {
        this.esxServerTextField.setText(serverName);
    }

    public String getEsxServerName() {
        return this.esxServerTextField.getText();

    }

    /**
     * Changes only the label; getNextArgument stores this text as the destination datacentre.
     */
    public void setDataCenterName(String dataCentre) {
        this.dcValueLabel.setText(dataCentre);

    }

    /**
     * Lets outside code switch off default restoring before it changes the vCentre selection.
     */
    public void showDefaultValues(boolean show) {
        this.showDefaultValues = show;
    }

    /**
     * Updates the label, its tooltip and selectedFolder together. In vCentre mode with a non-vApp
     * pool, getNextArgument reads selectedFolder.
     */
    public void setFolder(String folder) {
        this.folderValueLabel.setText(folder);
        this.folderValueLabel.setToolTipText(folder);
        selectedFolder = folder;
    }

    public String getFolder() {
        return selectedFolder;
    }

    /**
     * The enable argument does not affect the result. The button is enabled only when a vCentre
     * entry other than the standalone one is selected and the ESX field is non-blank.
     */
    public void enableBrowseFolderButton(boolean enable) {

        if ((vCentreComboBox.getSelectedItem() == null) || ((String) vCentreComboBox.getSelectedItem()).trim().equalsIgnoreCase(
                Vsphere_novCentreLabel)
                || this.esxServerTextField.getText().trim().equals("")) {
            browseFolderButton.setEnabled(false);
        } else {
            browseFolderButton.setEnabled(true);
        }
    }

    /**
     * Called after each successful callback so the loading text set by the matching fetch is
     * removed.
     */
    private void setStatusBlank() {
        setFooterText("");
    }

    /**
     * The node used by getNextArgument when the datastore name differs from the original.
     */
    public void setDataStoreObject(ESXServerInfo.ChildNode dataStore) {
        this.dataStore = dataStore;

    }

    public String getDataStoreName() {
        return this.dataStoreField.getText();
    }

    /**
     * Changes only the displayed name; getNextArgument compares it with the original datastore to
     * decide which node to store.
     */
    public void setDataStoreName(String dataStoreName) {
        dataStoreField.setText(dataStoreName);

    }

}
