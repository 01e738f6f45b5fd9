/*
 * Builds and runs the snapshot-policy wizard page that asks whether backups run off-host and, if
 * so, whether through an alternate client or through a data mover with a storage unit. pageShown
 * rebuilds the layout, reads availability flags from the wizard and calls setSelections to derive
 * widget state from the shared wizard.policyInfo. saveSelections writes widget state back, and it
 * is called from actionPerformed, canShowNext and the back button, so the two methods form a round
 * trip through policyInfo. canShowNext validates the alternate client name, checking Oracle
 * policies against their clients, instances or instance-group hosts. It then looks the client up
 * on a background worker, whose callback presses Next again. The ignoreAction counter and the
 * listenersAdded flag keep programmatic widget changes from re-entering the event handler.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;

/**
 * Implements ActionListener itself, so a single actionPerformed handles the yes/no buttons, both
 * off-host method buttons and both combo boxes.
 */
public class BPMSnapshotWizOffhostBackupPage extends BackupPoliciesWizardPage
    implements ActionListener, NBUConstants, vrts.nbu.LocalizedConstants, LocalizedConstants {
    /**
     * The same wizard passed to super, kept here to read policyInfo, client info and storage lists
     * and to drive navigation.
     */
    private BackupPoliciesWizard wizard = null;

    private MultilineLabel offhostSelectionLabel =
        new MultilineLabel(SNAPSHOT_WIZ_OFFHOST_SELECTION_LABEL);

    private MultilineLabel offhostTypeSelectionLabel =
        new MultilineLabel(SNAPSHOT_WIZ_OFFHOST_TYPE_SELECTION_LABEL);

    private MultilineLabel alternateClientLabel =
        new MultilineLabel(SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_LABEL);

    private JLabel storageUnitLabel =
        new JLabel(SNAPSHOT_WIZ_OFFHOST_STORAGE_UNIT_LABEL);

    private CommonRadioButton offhostSelectionYesButton =
         new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
    private CommonRadioButton offhostSelectionNoButton =
         new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);
    /**
     * Built once, on the first pageShown, and reused because its two buttons never change; the
     * rest of the layout is rebuilt on every showing.
     */
    private JPanel offhostSelectionButtonPanel = null;

    private CommonRadioButton alternateClientRadioButton =
        new CommonRadioButton(SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_BUTTON);

    private CommonRadioButton dataMoverRadioButton =
        new CommonRadioButton(SNAPSHOT_WIZ_OFFHOST_DATA_MOVER_BUTTON);

    /**
     * Replaced by a new field on every pageShown, so its text is always restored from
     * alternateClientName by setSelections.
     */
    private DefaultTextField alternateClientTextField = null;

    private LightComboBox dataMoverComboBox = new LightComboBox();

    private LightComboBox storageUnitComboBox = new LightComboBox();

    /**
     * storageUnitList and slpList hold the last lists fetched by populateStorageUnits;
     * saveSelections compares the chosen entry against slpList to set isResidenceSS.
     */
    private String[] storageUnitList = null;
    private String[] slpList = null;
    /**
     * Working copy of the alternate client name. It outlives page rebuilds and is refilled from
     * wizard.alternateClientInfo only while it is empty.
     */
    private String alternateClientName = new String("");

    /**
     * Availability flags read from the wizard in pageShown; for NDMP policies they are forced so
     * that only the data mover path is offered.
     */
    private boolean alternateClientAvailable = false;
    private boolean alternateClientRequired = false;
    private boolean dataMoverAvailable = false;
    private boolean offhostCopyAvailable = false;
    private boolean nasSnapshotAvailable = false;
    /**
     * Guards addListeners and removeListeners so the page is registered at most once per widget; a
     * second registration would run actionPerformed twice for each event.
     */
    private boolean listenersAdded = false;

    /**
     * Enabled states captured by showBusy(true) and put back by showBusy(false) around the
     * background client lookup.
     */
    private boolean offhostEnabled = false;
    private boolean alternateClientEnabled = false;
    private boolean dataMoverEnabled = false;

    /**
     * Nesting counter: while it is above zero, actionPerformed ignores events. This stops
     * selections made by code, during loading or inside the handler itself, from triggering
     * another save and refresh.
     */
    private int ignoreAction = 0;
    /**
     * Previous page index recorded by getNextPanel; -1 means not yet recorded, and
     * getPreviousPanel then defers to the superclass.
     */
    private int previousPanel = -1;
    private boolean isNDMPPolicyType = false;

    protected HelpTopicInfo helpTopicInfo = null;
    /**
     * Listener that loads Oracle instances for instance-group policies; validate4InstanceGroups
     * reads its results later.
     */
    private ExpandInstanceGroups exListner = new ExpandInstanceGroups();

    public
    BPMSnapshotWizOffhostBackupPage(int maxLabelWidth,
                                    BackupPoliciesWizard wizard) {
        super(maxLabelWidth, wizard);
        this.wizard = wizard;
    }

    protected void
    pageShown() {
        // Raised before any widget changes so actionPerformed ignores the events fired while the
        // page is rebuilt; it is lowered again at the end of the method.
        ignoreAction++;
        // Drops the components of the previous showing, because the whole layout is added again
        // below.
        removeAll();
        invalidate();
        super.pageShown();

        // NDMP policies get a fixed setup: off-host on, data mover only, no alternate client, no
        // copy or NAS entries.
        isNDMPPolicyType = (wizard.getSelectedOption() ==
                         BackupPoliciesWizard.POLICY_CONFIGURED.NDMP);

        if (isNDMPPolicyType) {
            alternateClientAvailable = false;
            alternateClientRequired = false;
            dataMoverAvailable = true;
            offhostCopyAvailable = false;
            nasSnapshotAvailable = false;
        } else {
            alternateClientAvailable = wizard.alternateClientAvailable();
            // The alternate client becomes mandatory when one is available and the policy data is
            // on VVR; setSelections then locks the page to that choice.
            alternateClientRequired =
                (wizard.alternateClientAvailable() && wizard.policyInfo.dataOnVVR);
            dataMoverAvailable = wizard.dataMoverAvailable();
            offhostCopyAvailable = wizard.offhostCopyAvailable();
            nasSnapshotAvailable = wizard.nasSnapshotAvailable();
        }

        // Preferred text width, used to size the wrapping labels; the two question labels get 10
        // less than this.
        int index = getPreferredTextWidth();
        int gridy = addHeader(SNAPSHOT_WIZ_OFFHOST_BACKUP_HEADER,
                SNAPSHOT_WIZ_OFFHOST_BACKUP_SUB_HEADER);

        Insets insets = new Insets(0, 10, 0, 10);
        Insets panelInsets = new Insets(0, 0, 0, 0);

        // New groups are created on each showing; they make the yes/no pair, and the two off-host
        // methods, mutually exclusive.
        ButtonGroup offhostSelection = new ButtonGroup();
        offhostSelection.add(offhostSelectionYesButton);
        offhostSelection.add(offhostSelectionNoButton);

        ButtonGroup dataOffhost = new ButtonGroup();
        dataOffhost.add(alternateClientRadioButton);
        dataOffhost.add(dataMoverRadioButton);

        // Refilled on each showing so the entries match the current flags. With copy and NAS both
        // available the order is 3PC, media server, NAS, NDMP; for an NDMP policy only the NDMP
        // entry is added, since nasSnapshotAvailable is then false.
        dataMoverComboBox.removeAllItems();

        if(dataMoverAvailable) {
                if(offhostCopyAvailable) {
                    dataMoverComboBox.addItem(SNAPSHOT_WIZ_DATA_MOVER_3PC);
                    dataMoverComboBox.addItem(SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER);
                }
                if(nasSnapshotAvailable) {
                    dataMoverComboBox.addItem(SNAPSHOT_WIZ_DATA_MOVER_NAS);
                    dataMoverComboBox.addItem(NDMP_WIZ_DATA_MOVER);
                }

                if(isNDMPPolicyType) {
                    dataMoverComboBox.addItem(NDMP_WIZ_DATA_MOVER);
                }
        }

        // offhostPanel stacks its rows top to bottom: the yes/no question, the method question,
        // the alternate client button, name field and note, then the data mover and storage unit
        // block.
        JPanel offhostPanel = new JPanel(new GridBagLayout());
        addTo(this, offhostPanel,
                0, gridy++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 10, 0, 10), 0);

        int panelGridy = 0;

        offhostSelectionLabel.setSize((index - 10), 1);
        addTo(offhostPanel, offhostSelectionLabel, 0, panelGridy++, 0, panelInsets);

        if (offhostSelectionButtonPanel == null) {
            offhostSelectionButtonPanel = new JPanel();
            offhostSelectionButtonPanel.setLayout(new FlowLayout
                    (FlowLayout.LEFT, 10, 0));
            offhostSelectionButtonPanel.add(offhostSelectionYesButton);
            offhostSelectionButtonPanel.add(offhostSelectionNoButton);
        }
        addTo(offhostPanel, offhostSelectionButtonPanel, 0, panelGridy++,
                1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                panelInsets, 0);

        //vspace
        panelInsets.top = 10;

        // The same panelInsets object is adjusted before each addTo below, setting the top gap and
        // indent for the row that follows.
        offhostTypeSelectionLabel.setSize((index - 10), 1);
        addTo(offhostPanel, offhostTypeSelectionLabel, 0, panelGridy++, 0, panelInsets);

        panelInsets.top = 5;
        panelInsets.left = 13;

        addTo(offhostPanel, alternateClientRadioButton, 0, panelGridy++, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                panelInsets, 0);

        panelInsets.top = 0;

        alternateClientTextField = new DefaultTextField();
        addTo(offhostPanel, alternateClientTextField, 0, panelGridy++, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                panelInsets, 0);

        panelInsets.top = 10;

        alternateClientLabel.setSize(index, 1);
        addTo(offhostPanel, alternateClientLabel, 0, panelGridy++, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                panelInsets, 0);

        panelInsets.top = 5;

        // dataMoverPanel1 holds two columns side by side: the data mover button above its combo,
        // and the storage unit label above its combo.
        JPanel dataMoverPanel1 = new JPanel();
        dataMoverPanel1.setLayout(new GridBagLayout());
        addTo(offhostPanel, dataMoverPanel1,
                0, panelGridy++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                panelInsets, 0);

        // col is passed in the row position, so it counts rows inside each inner panel.
        int col = 0;
        JPanel dataMoverPanel = new JPanel(new GridBagLayout());
        addTo(dataMoverPanel, dataMoverRadioButton, 0, col++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0,0 , 0), 0);
        addTo(dataMoverPanel, dataMoverComboBox, 0, col++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0,0 , 0), 0);

        col = 0;
        JPanel storageUnitPanel = new JPanel(new GridBagLayout());
        addTo(storageUnitPanel, storageUnitLabel, 0, col++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 35, 5, 0), 0);
        addTo(storageUnitPanel, storageUnitComboBox, 0, col++, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 35,0 , 0), 0);

        addTo(dataMoverPanel1, dataMoverPanel,
                0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0,0 , 0), 0);

        addTo(dataMoverPanel1, storageUnitPanel,
                1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0,0 , 0), 0);

        // Vertical glue with a large weight takes the leftover height so the content stays at the
        // top of the page.
        addTo(this, Box.createVerticalGlue(),
                0, gridy++, 1, 1, 1.0, 10.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(0, 10, 0, 10), 0);

        // Order matters: widget state is set from policyInfo, the layout is validated, and only
        // then are listeners attached, so none of the programmatic selections reach
        // actionPerformed.
        setSelections();
        validate();
        addListeners();
        ignoreAction--;
    }

    protected void
    cleanupPage() {
        // Listeners come off first so resetting the buttons below fires no actions; the counter
        // and the recorded previous page are cleared for the next showing.
        removeListeners();
        ignoreAction = 0;
        previousPanel = -1;
        offhostSelectionNoButton.setSelected(true);
        alternateClientRadioButton.setSelected(true);
        alternateClientRadioButton.setEnabled(false);
        alternateClientName = "";
        // The field exists only after pageShown has run at least once.
        if (alternateClientTextField !=null ) {
            alternateClientTextField.setText(alternateClientName);
            alternateClientTextField.setEnabled(false);
        }
        dataMoverRadioButton.setEnabled(false);
        // Resets the data mover choice only when the combo has entries.
        if(dataMoverComboBox.getItemCount() > 0) {
            dataMoverComboBox.setSelectedIndex(0);
        }
    }

    protected boolean
    canShowNext() {
        // Copies the widgets into policyInfo first, so the checks below see the user's current
        // choices.
        saveSelections();
        if(wizard.policyInfo.useOffHost) {
            if (wizard.policyInfo.useAlternateClient) {
                // A name that is empty or only spaces stops navigation with an error.
                alternateClientName = alternateClientTextField.getText().trim();
                if (alternateClientName.length() == 0) {
                    wizard.showErrorMessage(
                                    SNAPSHOT_WIZ_ERROR_CLIENT_REQUIRED,
                                    BPM_SNAPSHOT_WIZARD_TITLE);
                    return false;
                }

                // Oracle policy (type 4): the alternate client must not be
                // one of the policy's own clients, instances or instance group hosts
                if( wizard.policyInfo.policyType == 4) {

                    boolean goodEntry = isValidAlternateClientName4OraclePolicy(alternateClientName);
                    if(!goodEntry) {
                        String msg = Util.format(
                                SNAPSHOT_WIZ_ERROR_ALT_AND_PRIM_ARE_SAME,
                                alternateClientName);
                        wizard.showErrorMessage(msg,
                                BPM_SNAPSHOT_WIZARD_TITLE);
                        return goodEntry;
                    }
                } else if (alternateClientName.equals(wizard.primaryClientInfo.clientName)) {
                    String[] args = { wizard.primaryClientInfo.clientName };
                    String msg = Util.format(
                                    SNAPSHOT_WIZ_ERROR_ALT_AND_PRIM_ARE_SAME,
                                    args);
                    wizard.showErrorMessage(msg,
                                    BPM_SNAPSHOT_WIZARD_TITLE);
                    return false;
                }

                // A lookup is needed when there is no client info, the name has changed, or the
                // earlier lookup failed; otherwise the cached valid result lets the page advance
                // at once.
                if ((wizard.alternateClientInfo == null) ||
                    (!alternateClientName.equals(wizard.alternateClientInfo.clientName)) ||
                    (!wizard.alternateClientInfo.clientIsValid)) {
                    // Fresh info for the new name replaces the old one before the worker reads it.
                    wizard.alternateClientInfo =
                                        new SnapshotClientInfo(alternateClientName);

                    // The lookup runs off the event thread and showBusy brackets it. finished
                    // passes the error text, or null on success, to finish, which marks the info
                    // valid and presses Next again, so this method reruns and takes the cached
                    // branch.
                    new SwingWorker() {
                        String errorMessage = null;
                        public Object construct() {
                            showBusy(true);
                            errorMessage =
                                wizard.getClientInfo(
                                        false, wizard.alternateClientInfo);
                            showBusy(false);
                            return null;
                        }

                        public void finished() {
                            finish(errorMessage);
                        }
                    }.start();
                } else {
                    return true;
                }
            } else {
                // if there are no storage units
                if (storageUnitComboBox.getItemCount() == 0) {
                    // The data mover is chosen but no storage unit is listed, so the error names
                    // the selected data mover.
                    String dataMover =
                        ((String)dataMoverComboBox.getSelectedItem()).trim();
                    String[] args = {dataMover};
                    wizard.showErrorMessage(Util.format(
                        SNAPSHOT_WIZ_ERROR_SPECIFIC_STORAGE_UNIT_REQUIRED, args),
                        BPM_SNAPSHOT_WIZARD_TITLE);
                    return false;
                }
            }
        }

        // Reached after a lookup was started, or when off-host is off or uses the data mover. For
        // the alternate client it passes only when client info is complete and the client is
        // marked valid; otherwise focus goes back to the name field.
        boolean valid = true;
        if(wizard.policyInfo.useOffHost && wizard.policyInfo.useAlternateClient) {
            valid = ((wizard.policyInfo.getClientInfoComplete) &&
                     (wizard.alternateClientInfo != null) &&
                     (wizard.alternateClientInfo.clientIsValid));
            if(!valid) {
                alternateClientTextField.requestFocus();
            }
        }
        return valid;
    } //canshow()

    private boolean
    validate4Instances(String alternateClientName) {

        boolean ret = true;

        // No instances means there is nothing to clash with, so the name is accepted.
        OracleInstanceNode[] instances = wizard.getInstances();
        if(instances == null || instances.length <= 0) return ret;

        // Fails on the first instance whose host equals the name, ignoring case; for example host
        // "DbHost" rejects "dbhost".
        for(int i=0; i<instances.length; i++) {
           String instName = instances[i].getHost();
           if(instName.equalsIgnoreCase(alternateClientName)) {
               ret = false;
               return ret;
           }
        }
        return ret;
    }

    private boolean
    validate4Clients(String alternateClientName) {

        boolean ret = true;

        // No configured clients means the name is accepted.
        ClientNode[] clients = wizard.getClients();
        if(clients == null || clients.length <= 0) return ret;

        // Case-insensitive match against each configured client name; the first match rejects the
        // alternate client.
        for(int i=0; i<clients.length; i++) {
           String clientName = clients[i].getClientName();
           if(clientName.equalsIgnoreCase(alternateClientName)) {
               ret = false;
               return ret;
           }
        }
        return ret;
    }

    private boolean
    isValidAlternateClientName4OraclePolicy(String alternateClientName) {
        boolean ret = true;

        // The primary client is rejected first, ignoring case, before any check specific to a
        // list.
        if(alternateClientName.equalsIgnoreCase(
                    wizard.primaryClientInfo.clientName)) {
            ret = false;
        }

        if(ret == false) return ret;

        // clientListType picks which list of the policy to check; any other value leaves only the
        // primary-client check in force.
        switch(wizard.policyInfo.clientListType) {
            case 0: // clients
                ret = validate4Clients(alternateClientName);
                break;

            case 1: // instances
                ret = validate4Instances(alternateClientName);
                break;

            case 2: // instance groups
                ret = validate4InstanceGroups(alternateClientName);
                break;

            default:

                break;
        }

        return ret;
    }

    private boolean
    validate4InstanceGroups(String alternateClientName) {

        boolean ret = true;

        OracleInstanceGroupNode[] igs = wizard.getInstanceGroups();
        // With no selected groups there is nothing to compare against.
        if(igs == null || igs.length <= 0) return ret;

        // The instance list comes from exListner and is filled asynchronously after
        // expandInstanceGroups. If no successful refresh has arrived, the load errors are shown
        // and the name is refused.
        if(!exListner.isLoadSuccessful()) {
            String[] errMsgs = exListner.getErrorMsgs();
            wizard.showErrorMessage(Util.format(SNAPSHOT_WIZ_ERROR_LOAD_INSTANCE_GROUPS, errMsgs),
                    BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }

        // Only instances in the selected groups count; the name fails if it equals any of their
        // hosts, ignoring case.
        ArrayList<OracleInstanceInfo> selectedInstances = makeSelectedInstanceList(
                exListner.getInstances());
        Iterator<OracleInstanceInfo> iter = selectedInstances.iterator();

        while(iter.hasNext()) {
            OracleInstanceInfo info = iter.next();
            String instName = info.getHost();
            if(alternateClientName.equalsIgnoreCase(instName)){
                ret = false;
                return ret;
            }
        } //while

        return ret;
    }

    private ArrayList<OracleInstanceInfo>
    makeSelectedInstanceList(ArrayList<OracleInstanceInfo> allInstances) {
        // Rereads the selected groups from the wizard; an empty or null selection yields an empty
        // list.
        OracleInstanceGroupNode[] selectedIgs = wizard.getInstanceGroups();
        ArrayList<OracleInstanceInfo> selectedInstances = new ArrayList<OracleInstanceInfo>();

        if(selectedIgs == null || selectedIgs.length <= 0) {
           return selectedInstances;
        }

        // Each group name is matched against every instance's group, ignoring case. With groups A
        // and B, an instance in group "b" is added once; a group name listed twice would add its
        // instances twice.
        for(int i=0; i<selectedIgs.length; i++) {
            String igName = selectedIgs[i].getGroupName();
            Iterator<OracleInstanceInfo> iter = allInstances.iterator();
            while(iter.hasNext()) {
                OracleInstanceInfo instance = iter.next();
                String instName = instance.getInstanceGroup();

                if(instName.equalsIgnoreCase(igName)) {
                    selectedInstances.add(instance);
                }
            } //while
        } //for i
        return selectedInstances;
    }

    public int
    getNextPanel() {
        int ret = -1;
        // The superclass's previous page is stored on the first call after a reset, and
        // getPreviousPanel returns that stored value from then on.
        if(previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }
        // The returned numbers are page indices of the wizard; with no policy information the
        // result is 17, the same page used when the alternate client is not confirmed.
        if (wizard.policyInfo == null) {
            return 17;
        }

        // NDMP policies always go to page 20.
        if(wizard.getSelectedOption() ==
                          BackupPoliciesWizard.POLICY_CONFIGURED.NDMP) {
            return 20;
        }

        // An alternate client whose info exists but is incomplete or invalid leads to 17; all
        // other cases, including no off-host use, lead to 18.
        if(wizard.policyInfo.useOffHost) {
            if((wizard.policyInfo.useAlternateClient) && (wizard.alternateClientInfo != null)) {
                if (wizard.policyInfo.getClientInfoComplete && wizard.alternateClientInfo.clientIsValid) {
                    ret = 18;
                } else {
                    ret = 17;
                }
            } else { //alternate not selected
                ret = 18;
            }
        } else {
            ret = 18;
        }
        return ret;
    } //getnext

    public int
    getPreviousPanel() {
        if (previousPanel < 0) {
            return super.getPreviousPanel();
        }
        return previousPanel;
    }

    public void
    backButtonClicked() {
        // Keeps the current choices in policyInfo when the user goes back, so they reappear when
        // the page is shown again.
        saveSelections();
    }

    public void
    actionPerformed(ActionEvent event) {
        if (ignoreAction > 0) return; // ignore due to page being loaded

        // Storage unit changes are not handled here; saveSelections reads the chosen unit later.
        // Button and data mover changes save the widgets, then rebuild the widget state, which
        // also refetches storage units for the new data mover type.
        Object source = event.getSource();
        if (source instanceof CommonRadioButton ||
            (source instanceof LightComboBox && source != storageUnitComboBox)) {
            // Raised around the refresh because setSelections changes selections that would
            // otherwise fire this handler again.
            ignoreAction++;
            saveSelections();
            setSelections();
            if (source instanceof CommonRadioButton) {
                CommonRadioButton button = (CommonRadioButton)source;
                // Selecting No disables the method controls in setSelections, so focus is placed
                // on the Yes button.
                if (button == offhostSelectionNoButton) {
                    if (button.isSelected()) {
                        offhostSelectionYesButton.requestFocus();
                    }
                }
            }
            ignoreAction--;
        }
    }

    public HelpTopicInfo
    getHelpTopicInfo() {
        // Created on first request and reused afterwards.
        if(helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo(
            "AdvancedClient", "HLIDD_OFFHOST_BACKUP");
        }
        return helpTopicInfo;
    }

    private void
    setSelections() {
        // The first pass sets a base state. NDMP forces Yes and the data mover and enables the
        // storage controls; other policies start with everything disabled and unselected, and the
        // later branches enable only what applies.
        if (isNDMPPolicyType) {
            offhostSelectionLabel.setEnabled(false);
            offhostTypeSelectionLabel.setEnabled(false);

            offhostSelectionYesButton.setEnabled(false);
            offhostSelectionYesButton.setSelected(true);
            offhostSelectionNoButton.setEnabled(false);
            alternateClientLabel.setEnabled(false);

            alternateClientRadioButton.setEnabled(false);
            alternateClientRadioButton.setSelected(false);

            alternateClientTextField.setEnabled(false);

            dataMoverRadioButton.setEnabled(true);
            dataMoverRadioButton.setSelected(true);

            dataMoverComboBox.setEnabled(true);
            storageUnitLabel.setEnabled(true);
            storageUnitComboBox.setEnabled(true);

        } else {
            offhostSelectionLabel.setEnabled(true);
            // The method question label is enabled only while off-host is in use.
            offhostTypeSelectionLabel.setEnabled(wizard.policyInfo.useOffHost);

            offhostSelectionYesButton.setEnabled(false);
            offhostSelectionYesButton.setSelected(false);
            offhostSelectionNoButton.setEnabled(false);
            alternateClientLabel.setEnabled(false);

            alternateClientRadioButton.setEnabled(false);
            alternateClientRadioButton.setSelected(false);

            alternateClientTextField.setEnabled(false);

            dataMoverRadioButton.setEnabled(false);
            dataMoverComboBox.setEnabled(false);
            storageUnitLabel.setEnabled(false);
            storageUnitComboBox.setEnabled(false);
        }

        // Mandatory alternate client: Yes and the alternate client button are selected but stay
        // disabled from the base state, so the user can only edit the name.
        if (alternateClientRequired) {
            offhostSelectionYesButton.setSelected(true);
            alternateClientRadioButton.setSelected(true);

            alternateClientTextField.setEnabled(true);

            // The name comes from earlier client info only when the working copy is empty, so a
            // name already typed is not replaced.
            if((wizard.alternateClientInfo != null) &&
               (wizard.alternateClientInfo.clientName != null) &&
               (alternateClientName.length() == 0)){
                alternateClientName = wizard.alternateClientInfo.clientName;
            }

            alternateClientTextField.setText(alternateClientName);

            alternateClientLabel.setEnabled(true);
        } else {
            if (!isNDMPPolicyType) {
                // A NAS file system always uses the data mover: Yes and the data mover are
                // selected while the yes/no buttons stay disabled.
                if(wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM &&
                    wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS) {
                    offhostSelectionLabel.setEnabled(false);
                    offhostSelectionYesButton.setSelected(true);
                    offhostTypeSelectionLabel.setEnabled(false);
                    dataMoverRadioButton.setSelected(true);
                    dataMoverComboBox.setEnabled(true);

                } else {

                    // Yes and No are usable only when at least one off-host method exists.
                    offhostSelectionYesButton.setEnabled(alternateClientAvailable || dataMoverAvailable);
                    offhostSelectionNoButton.setEnabled(alternateClientAvailable || dataMoverAvailable);
                    offhostSelectionYesButton.setSelected(wizard.policyInfo.useOffHost);
                    offhostSelectionNoButton.setSelected(!wizard.policyInfo.useOffHost);

                    // The local dataMoverEnabled shadows the field of the same name that showBusy
                    // uses.
                    boolean alternateEnabled = wizard.policyInfo.useOffHost && alternateClientAvailable;
                    boolean dataMoverEnabled = wizard.policyInfo.useOffHost && dataMoverAvailable;

                    // with instant recovery the data mover also needs non-snapshot copies
                    if(wizard.policyInfo.useInstantRecovery) {
                       dataMoverEnabled = dataMoverEnabled && wizard.policyInfo.nonSnapshotCopies;
                    }

                    // Off-host is on but no method is chosen, so a default is written into
                    // policyInfo: the alternate client when available, otherwise the data mover.
                    if(wizard.policyInfo.useOffHost && !wizard.policyInfo.useAlternateClient && !wizard.policyInfo.useDataMover) {
                        if( alternateClientAvailable ) {
                            wizard.policyInfo.useAlternateClient = true;
                        } else {
                            wizard.policyInfo.useDataMover = true;
                        }
                    }

                    alternateClientRadioButton.setEnabled(alternateEnabled);
                    dataMoverRadioButton.setEnabled(dataMoverEnabled);

                    // The combo shows the saved data mover type only while the data mover is the
                    // active choice; NDMP and unrecognised types leave the current entry.
                    if(dataMoverComboBox.getItemCount() > 0) {
                        if(dataMoverRadioButton.isEnabled() && dataMoverRadioButton.isSelected()) {
                            if(wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_3PC) {
                                dataMoverComboBox.setSelectedItem(SNAPSHOT_WIZ_DATA_MOVER_3PC);
                            } else if(wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER) {
                                dataMoverComboBox.setSelectedItem(SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER);
                            } else if(wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NAS) {
                                dataMoverComboBox.setSelectedItem(SNAPSHOT_WIZ_DATA_MOVER_NAS);
                            }
                        }
                    }

                    // The alternate client is checked only when it is enabled and chosen in
                    // policyInfo; the name field and note follow the button's state.
                    boolean checkAlternate = alternateEnabled && wizard.policyInfo.useAlternateClient;
                    alternateClientRadioButton.setSelected(checkAlternate);
                    alternateClientTextField.setEnabled(alternateClientRadioButton.isEnabled() &&
                            alternateClientRadioButton.isSelected());
                    alternateClientLabel.setEnabled(alternateClientRadioButton.isEnabled() &&
                            alternateClientRadioButton.isSelected());

                    if((wizard.alternateClientInfo != null) &&
                       (wizard.alternateClientInfo.clientName != null) &&
                       (alternateClientName.length() == 0)) {
                        alternateClientName = wizard.alternateClientInfo.clientName;
                    }
                    alternateClientTextField.setText(alternateClientName);

                    // The data mover is checked only when it is enabled, chosen in policyInfo, and
                    // the alternate client is not already checked.
                    boolean checkDataMover =
                    (dataMoverEnabled && wizard.policyInfo.useDataMover &&
                    !(alternateClientRadioButton.isSelected()));
                    dataMoverRadioButton.setSelected(checkDataMover);
                    dataMoverComboBox.setEnabled(offhostSelectionYesButton.isSelected() &&
                            dataMoverRadioButton.isSelected());
                    // Starts the asynchronous Oracle instance load that validate4InstanceGroups
                    // needs later.
                    if ( offhostSelectionYesButton.isSelected() ) {
                        expandInstanceGroups();
                    }
                }
            } else { //isNDMP..
                    // NDMP policies: the combo and policyInfo are fixed to the NDMP data mover.
                    dataMoverComboBox.setSelectedItem(NDMP_WIZ_DATA_MOVER);
                    wizard.policyInfo.dataMoverType = SnapshotPolicyInfo.DATA_MOVER_NDMP;
                    wizard.policyInfo.useDataMover = true;
            }

            // Storage units follow the data mover type settled above; they are not refetched when
            // the alternate client is mandatory.
            populateStorageUnits();
        }
    }

    private void
    saveSelections() {
        // Nothing is written before the wizard has policy information.
        if (wizard.policyInfo == null) {
            return;
        }

        // The flags are derived so that both methods are false whenever off-host is off, except
        // that NDMP always keeps the data mover flag on.
        wizard.policyInfo.useOffHost = offhostSelectionYesButton.isSelected();


        wizard.policyInfo.useAlternateClient = wizard.policyInfo.useOffHost
                && alternateClientRadioButton.isSelected();

        if (isNDMPPolicyType) {
            wizard.policyInfo.useDataMover = true;
        } else {
            wizard.policyInfo.useDataMover = wizard.policyInfo.useOffHost
                        && dataMoverRadioButton.isSelected();
        }

        // The working name is refreshed only for the alternate client, so switching to the data
        // mover keeps the last typed name.
        if (wizard.policyInfo.useAlternateClient) {
            alternateClientName = alternateClientTextField.getText().trim();
        }

        if(dataMoverComboBox.getItemCount() > 0) {
            // Maps the shown label back to a type constant; an unrecognised label leaves
            // dataMoverType unchanged.
            String dataMover = ((String)dataMoverComboBox.getSelectedItem()).trim();
            if(dataMover.equals(SNAPSHOT_WIZ_DATA_MOVER_3PC)) {
                wizard.policyInfo.dataMoverType = SnapshotPolicyInfo.DATA_MOVER_3PC;
            } else if(dataMover.equals(SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER)) {
                wizard.policyInfo.dataMoverType = SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER;
            } else if(dataMover.equals(SNAPSHOT_WIZ_DATA_MOVER_NAS)) {
                wizard.policyInfo.dataMoverType = SnapshotPolicyInfo.DATA_MOVER_NAS;
            } else if(dataMover.equals(NDMP_WIZ_DATA_MOVER)) {
                wizard.policyInfo.dataMoverType = SnapshotPolicyInfo.DATA_MOVER_NDMP;
            }

            // The storage unit is saved only when the data mover combo also has entries.
            if (storageUnitComboBox.getItemCount() > 0) {
                String selectedStorageUnit =
                            (String)storageUnitComboBox.getSelectedItem();
                if (selectedStorageUnit != null) {
                    wizard.policyInfo.isResidenceSS = false;
                    if (slpList != null) {
                        for (int i = 0; i < slpList.length; i++) {
                            // A match against slpList sets isResidenceSS. Without a match it
                            // stays false.
                            if (selectedStorageUnit.equalsIgnoreCase(slpList[i])) {
                                wizard.policyInfo.isResidenceSS = true;
                            }
                        }
                    }
                    // Stored exactly as shown, including the any-available entry when that one is
                    // chosen.
                    wizard.policyInfo.storageUnit = selectedStorageUnit;
                }
            }
        }
    }

    private void
    populateStorageUnits() {
        // Cleared first; the list is filled only when Yes and the data mover are both selected,
        // and otherwise stays empty.
        storageUnitComboBox.removeAllItems();
        slpList = null;

        if (offhostSelectionYesButton.isSelected() && dataMoverRadioButton.isSelected()) {
            if (isNDMPPolicyType) {
                // NDMP policies list storage units and groups; others list the units for the saved
                // data mover type, so saveSelections must run before this when the type changes.
                storageUnitList = wizard.getStorageUnitAndGroupList();
            } else  {
                storageUnitList = wizard.getStorageUnitList(wizard.policyInfo.dataMoverType);
            }
            // SLPs are listed only for NDMP.
            if (isNDMPPolicyType || wizard.policyInfo.dataMoverType ==
                                    SnapshotPolicyInfo.DATA_MOVER_NDMP) {
                slpList = wizard.getSLPList();
            }
            // NAS and NDMP start with the any-available entry. Example: an NDMP policy with two
            // units and one SLP gives four entries, in this order: any available, both units, then
            // the SLP.
            if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NAS ||
                    wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NDMP) {
                storageUnitComboBox.addItem(ANY_AVAILABLE_STRING);
            }

            if (storageUnitList != null) {
                for (int i=0; i < storageUnitList.length; i++) {
                    storageUnitComboBox.addItem(storageUnitList[i]);
                }
            }
            if (slpList != null) {
                for (int i=0; i < slpList.length; i++) {
                    storageUnitComboBox.addItem(slpList[i]);
                }
            }

            // The label and combo are enabled only when something is listed, and the saved storage
            // unit is then selected again.
            boolean storageUnitsAvailable = (storageUnitComboBox.getItemCount() > 0);
            storageUnitLabel.setEnabled(storageUnitsAvailable);
            storageUnitComboBox.setEnabled(storageUnitsAvailable);
            if (storageUnitsAvailable && wizard.policyInfo.storageUnit != null) {
                storageUnitComboBox.setSelectedItem(wizard.policyInfo.storageUnit);
            }
        }
    }

    private void
    addListeners() {
        // All six widgets share this page as their listener, including the storage unit combo,
        // whose events actionPerformed then ignores.
        if (!listenersAdded) {
            offhostSelectionYesButton.addActionListener(this);
            offhostSelectionNoButton.addActionListener(this);
            alternateClientRadioButton.addActionListener(this);
            dataMoverRadioButton.addActionListener(this);
            dataMoverComboBox.addActionListener(this);
            storageUnitComboBox.addActionListener(this);
            listenersAdded = true;
        }
    }

    private void
    removeListeners() {
        if (listenersAdded) {
            offhostSelectionYesButton.removeActionListener(this);
            offhostSelectionNoButton.removeActionListener(this);
            alternateClientRadioButton.removeActionListener(this);
            dataMoverRadioButton.removeActionListener(this);
            dataMoverComboBox.removeActionListener(this);
            storageUnitComboBox.removeActionListener(this);
            listenersAdded = false;
        }
    }

    private void
    showBusy(final boolean show) {
        // Called from the worker thread, so all widget changes are posted to the event thread.
        // Posted tasks run in order, so the hide step restores what the show step captured.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                wizard.showBusy(show);
                if(show) {
                    // Enabled states are captured before disabling. On hide, the No button is
                    // restored from the Yes button's state and the name field from the alternate
                    // client button's state.
                    offhostEnabled = offhostSelectionYesButton.isEnabled();
                    alternateClientEnabled = alternateClientRadioButton.isEnabled();
                    dataMoverEnabled = dataMoverRadioButton.isEnabled();
                    offhostSelectionYesButton.setEnabled(false);
                    offhostSelectionNoButton.setEnabled(false);
                    alternateClientRadioButton.setEnabled(false);
                    alternateClientTextField.setEnabled(false);
                    dataMoverRadioButton.setEnabled(false);
                } else {
                    offhostSelectionYesButton.setEnabled(offhostEnabled);
                    offhostSelectionNoButton.setEnabled(offhostEnabled);
                    alternateClientRadioButton.setEnabled(alternateClientEnabled);
                    alternateClientTextField.setEnabled(alternateClientEnabled);
                    dataMoverRadioButton.setEnabled(dataMoverEnabled);
                }
            }
        });
    }

    private void
    finish(final String errorMessage) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Runs on the event thread. A null message marks the alternate client valid and
                // presses Next again, so canShowNext reruns with the cached result; on error the
                // client stays invalid and focus returns to the name field.
                wizard.alternateClientInfo.clientIsValid = (errorMessage == null);
                if (errorMessage != null) {
                    wizard.showErrorMessage(errorMessage,
                            LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
                    alternateClientTextField.requestFocus();
                } else {
                    wizard.nextButton_clicked();
                }
            }
        });
    }

    //
    // Loads the instances of the selected instance groups so the
    // alternate client can be checked against their hosts.
    //
    private void
    expandInstanceGroups() {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Only instance-group policies with at least one group selected start a load;
                // other list types need no instances.
                if( wizard.policyInfo.clientListType == 2) { // instance groups

                   OracleInstanceGroupNode[] igs = wizard.getInstanceGroups();

                   if(igs != null && igs.length > 0) {
                       exListner.loadInstances();
                   }
               } //if
           }
        });
    } // expandInstanceGroups

    //
    // Collects the Oracle instances, or the errors of loading them.
    //
    private class ExpandInstanceGroups implements IOracleInstanceListener
    {
        /**
         * Stays false until an instance refresh arrives, and any portal exception sets it back to
         * false.
         */
        private boolean isLoadSuccessful = false;
        /**
         * Every instance reported by the last refresh, unfiltered; makeSelectedInstanceList
         * narrows it to the selected groups.
         */
        private ArrayList<OracleInstanceInfo> instances = null;
        private String[] errorMsg = null;

        public ExpandInstanceGroups() {}

        public void
        loadInstances() {
            // Fetches once directly, then asks again with this listener attached. The flag passed
            // is true only when the first fetch returned no instances; results arrive through
            // oracleInstancesRefreshed or portalException.
            OracleAppDelegate oracleApp = PortalControl.getServerPortal(
                    wizard.getUIArgumentSupplier()).getOracleAppAdapter();
            // first get a set of instances
            ArrayList<OracleInstanceInfo> ins = oracleApp.
                        fetchAllOracleInstances(true);

            oracleApp.fetchAllOracleInstances(this, ins.size() <= 0);
        }

        public void
        portalException(PortalExceptionEvent event) {
	        isLoadSuccessful = false;
            String[] errMsgs = event.getPortalException().getMessages();
            // One extra slot holds the lookup label and the status code. Example: two messages and
            // status 5 give three entries, the last being the label, a space and 5.
            String[] errsToReturn = new String[errMsgs.length + 1];
            for(int i=0; i<errMsgs.length; i++) {
                errsToReturn[i] = errMsgs[i];
            }
            Integer iStatusCode = new Integer(event.getPortalException().getStatusCode());
            String strStatusCode = iStatusCode.toString();
            StringBuffer strAlert = new StringBuffer(vrts.nbu.LocalizedConstants.LB_Lookup).append(" ").append(strStatusCode);
            errsToReturn[errMsgs.length] = strAlert.toString();
            errorMsg = errsToReturn;
        }

        public String[] getErrorMsgs() {
            return errorMsg;
        }

        public boolean isLoadSuccessful() {
            return isLoadSuccessful;
        }

        public ArrayList<OracleInstanceInfo> getInstances() {
            return instances;
        }

        /**
         * The remaining callbacks are not needed by this page and do nothing.
         */
        public void
        oracleInstanceCreated(OracleAppEvent event) {}

        public void
        oracleInstanceDeleted(OracleAppEvent event) {}

        public void
        oracleInstanceModified(OracleAppEvent event) {}

        public void
        oracleInstancesRefreshed(OracleAppEvent event) {
            // Stores the full list and marks the load successful for validate4InstanceGroups.
            instances = event.getInstancesInfo();
            isLoadSuccessful = true;
        }

        public void
        oracleInstanceGroupsRefreshed(OracleAppEvent event) {}

        public void
        oracleCredentialsValidated(OracleAppEvent event) {}

        public void
        oracleInstanceGroupsDeleted(OracleAppEvent event) {}

        public void
        oracleCredentialsFetched(OracleAppEvent event){}

        public void
        oracleInstanceGroupCreated(OracleAppEvent event){}

        public void
        oracleInstanceTablespaceRefreshed(OracleAppEvent event) {}

        public void
        oracleInstanceDatafilesRefreshed(OracleAppEvent event) {}
    } //inner class

}
