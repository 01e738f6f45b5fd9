/*
 * Shows the last step of the vSphere restore wizard: a read-only summary of the chosen restore
 * settings, plus a log pane where a pre-restore check reports its results. The constructor creates
 * a BpVMReqDelegate and an inner BpVMReqProvider. createMainPanel builds the widgets, and
 * initialize refills the value labels from the shared VsphereRestoreWizardInfo each time the panel
 * is shown. Pressing the check button runs BpVMReqProvider.performPreRestoreValidation, which
 * packs the wizard info into RestoreValidationParams and hands them to the delegate with the
 * provider as listener. The result comes back through preRestoreValidationUpdated or
 * portalException, which write styled lines into the text pane, enable Finish and restore the
 * cursor. Finish stays disabled from initialize until one of those callbacks runs.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.client.JBP.RestoreInfoObject;

/**
 * @(#)VsphereRestoreSummaryPanel.java 
 * The panel displays Restore summary
 */
public class VsphereRestoreSummaryPanel extends VsphereWizardPanel implements LocalizedConstants, VshpereWizardConstants {
    // wizard info
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

    /**
     * Virtual Machine Display name label
     */
    private JVLabel vmNameLabel;
    /**
     * Virtual Machine Display name value label
     */
    private JVLabel vmNameValueLabel;

    /**
     * Virtual Machine Proxy Server label
     */
    private JVLabel virtualMachineProxyServerLabel;
    /**
     * Virtual Machine Proxy Server value label
     */
    private JVLabel virtualMachineProxyServerValueLabel;

    /**
     * Virtual Machine transfer Type Label
     */
    private JVLabel transferTypeLabel;
    /**
     * Virtual Machine transfer Type value Label
     */
    private JVLabel transferTypeValueLabel;

    /**
     * Virtual Machine overwriteVM Label
     */
    private JVLabel overwriteVMLabel;
    /**
     * Virtual Machine overwriteVM value Label
     */
    private JVLabel overwriteVMValueLabel;

    /**
     * Virtual Machine VMVersion Label
     */
    private JVLabel lblVMVersion;

    /**
     * Virtual Machine VMVersion value Label
     */
    private JVLabel lblVMVersionValue;

    /**
     * Media Server label
     */
    private JVLabel mediaServerLabel;

    /**
     * Media Server value Label
     */
    private JVLabel mediaServerValueLabel;

    /**
     * Run Pre Restore Check Button
     */
    private JVButton runPreRestoreCheckButton;

    /**
     * Run Pre Restore Check Button Description Label
     */
    private JVLabel runPreRestoreCheckButtonDescLable;

    /**
     * To seperate the Virtual Infrastructure import details and Pre-recovery
     * check text
     */
    private javax.swing.JPanel linePanel1;

    /**
     * To show VMWare Pre Restore check logs
     */
    private javax.swing.JTextPane preRestoreSummaryTextPane;

    /**
     * ScrollPane which contains VMware Pre Restore check logs
     */
    private javax.swing.JScrollPane preRestoreSummaryScrollPane;

    /**
     * Provider for bp vm req
     */
    private BpVMReqProvider bpVMReqProvider;

    /**
     * Constant simpleattributeset for red color
     */
    static SimpleAttributeSet RED = new SimpleAttributeSet();

    /**
     * Constant simpleattributeset for yellow color
     */
    static SimpleAttributeSet YELLOW = new SimpleAttributeSet();

    /**
     * Constant simpleattributeset for bold black color
     */
    static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();

    /**
     * Constant simpleattributeset for black color
     */
    static SimpleAttributeSet BLACK = new SimpleAttributeSet();
    /**
     * Delegate ommunicate with adapter object
     */
    private BpVMReqDelegate bpVMReqDelegate;

    /**
     * Static block to set color and size of text.
     */
    static {
        // Shared by every instance of the panel and set once when the class loads. RED styles the
        // error line in portalException and BOLD_BLACK styles each validation line. Despite its
        // name, YELLOW gives bold black text on a yellow background. All four use 12-point text.
        StyleConstants.setForeground(RED, Color.red);
        StyleConstants.setFontSize(RED, 12);
        StyleConstants.setForeground(YELLOW, Color.black);
        StyleConstants.setBold(YELLOW, true);
        StyleConstants.setBackground(YELLOW, Color.yellow);
        StyleConstants.setFontSize(YELLOW, 12);
        StyleConstants.setForeground(BOLD_BLACK, Color.black);
        StyleConstants.setBold(BOLD_BLACK, true);
        StyleConstants.setFontSize(BOLD_BLACK, 12);
        StyleConstants.setForeground(BLACK, Color.black);
        StyleConstants.setFontSize(BLACK, 12);
    }

    /**
     * VSphere Restore Summary Panel Constructor
     * 
     * @param vSphereRestoreWizardInfo
     *            VSphere Restore wizard information
     */
    public VsphereRestoreSummaryPanel(
            VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {

        // Passes the wizard info and the localized summary title and subtitle to the base wizard
        // panel along with the fixed value 4.
        super(4,
                vSphereRestoreWizardInfo, Vsphere_Restore_SummaryPageTitile,
                Vsphere_Restore_SummaryPageSubTitile);

        this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;
        // Built once per panel from the UI arguments' subject and server name;
        // performPreRestoreValidation reuses this same delegate for every check.
        bpVMReqDelegate = new BpVMReqDelegate(
                this.vSphereRestoreWizardInfo.getUIargs().getSubject(),
                this.vSphereRestoreWizardInfo.getUIargs().getServerName());
        // The inner provider is the listener object passed to the delegate, so its overridden
        // callbacks receive the validation result or error.
        bpVMReqProvider = new BpVMReqProvider();
        
        // When bmrConfig is set, only the header texts switch to the convert-to-VM titles; the
        // layout, the check and the help topic stay the same.
        if (this.vSphereRestoreWizardInfo.bmrConfig != null) {
            setMainHeader(Vsphere_ConvertToVM_summaryLabel);
            setSubHeader(Vsphere_ConvertToVM_SummaryPageSubTitile);
        }
    }

    /**
     * return index of next panel
     */
    @Override
    public int getNextPanel() {
        // Always returns -1, whatever the state; from this panel the user finishes rather than
        // moves forward.
        return -1;
    }

    /**
     * return index of previous panel
     */
    @Override
    public int getPreviousPanel() {
        // Finish is disabled before going back, so it cannot stay enabled from an earlier check.
        // Back navigation goes to panel index 2.
        finishButton.setEnabled(false);
        return 2;
    }

    /**
     * Returns reference to vsphere restore wizard info
     */
    @Override
    public Object getNextArgument() {
        // Hands on the same wizard info instance this panel holds, not a copy made here.
        return vSphereRestoreWizardInfo;
    }

    /**
     * Method to create main panel
     */
    @Override
    protected java.awt.Component createMainPanel() {
        // Two nested GridBagLayouts. summaryPannel holds label/value pairs in columns 0 and 1.
        // mainPanel stacks the summary, the log pane, and a row with the description and the check
        // button.
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // One Insets object serves every constraint below; GridBagLayout clones the constraints it
        // is given, so sharing it is harmless.
        Insets space = new Insets(5, 5, 5, 5);

        // Virtual Machine Display name label
        vmNameLabel = new JVLabel(Vsphere_displayNameLabel);
        // Value labels start empty; initialize replaces their text each time the panel is shown.
        vmNameValueLabel = new JVLabel("");

        // Virtual Machine proxy server label
        virtualMachineProxyServerLabel = 
        			new JVLabel(Vsphere_proxyServerNLabel);
        virtualMachineProxyServerValueLabel = new JVLabel("");

        // It will show transfer type information
        transferTypeLabel = new JVLabel(Vsphere_transferTypeNabel);
        transferTypeValueLabel = new JVLabel("");

        // It will show information about overwrite VM or not
        overwriteVMLabel = new JVLabel(Vsphere_overWriteVMLabel);
        overwriteVMValueLabel = new JVLabel("");
        
        lblVMVersion = new JVLabel(Vsphere_VMVersion);
        // Starts as "None". initialize overwrites it only when getVMVersion is non-null, so "None"
        // remains otherwise.
        lblVMVersionValue = new JVLabel("None");

        // Media Server label
        mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE);
        // Media Server value label
        mediaServerValueLabel = new JVLabel("None");

        // At middle of MainPanel this panel will contain all summary labels and
        // values
        JPanel summaryPannel = new JPanel(new GridBagLayout());
        summaryPannel.setBorder(BorderFactory
                .createTitledBorder(Vsphere_summaryLabel));

        // Each row pair works the same way: the label takes the current rowIndex and the value
        // takes rowIndex++, so both share a row and the next pair moves down one row.
        int rowIndex = 0;

        // Vsphere_restoreTypeOriginalLocLabel
        GridBagConstraints gridBagConstraintsForVsphereRestoreTypeOriginalLocLabel = new GridBagConstraints();
        gridBagConstraintsForVsphereRestoreTypeOriginalLocLabel.gridx = 0;
        // The restore-type heading sits alone at row 0 with no value cell, so the row is advanced
        // right away.
        gridBagConstraintsForVsphereRestoreTypeOriginalLocLabel.gridy = rowIndex++;
        gridBagConstraintsForVsphereRestoreTypeOriginalLocLabel.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForVsphereRestoreTypeOriginalLocLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForVsphereRestoreTypeOriginalLocLabel.insets = space;
        summaryPannel.add(new JVLabel(Vsphere_restoreTypeOriginalLocLabel),
                gridBagConstraintsForVsphereRestoreTypeOriginalLocLabel);

        // row - VM Display name label gridBagConstraintsForVMnameLabel
        GridBagConstraints gridBagConstraintsForVMnameLabel = new GridBagConstraints();
        gridBagConstraintsForVMnameLabel.gridx = 0;
        // No increment here, so the value label added next lands on this same row.
        gridBagConstraintsForVMnameLabel.gridy = rowIndex;
        gridBagConstraintsForVMnameLabel.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForVMnameLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForVMnameLabel.insets = space;
        summaryPannel
                .add(vmNameLabel, gridBagConstraintsForVMnameLabel);
        // value VM Display name label
        GridBagConstraints gridBagConstraintsForVMnameValueLabel = new GridBagConstraints();
        gridBagConstraintsForVMnameValueLabel.gridx = 1;
        gridBagConstraintsForVMnameValueLabel.gridy = rowIndex++;
        gridBagConstraintsForVMnameValueLabel.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForVMnameValueLabel.fill = GridBagConstraints.HORIZONTAL;
        // Only value cells get horizontal weight, so extra width goes to column 1 and the labels
        // keep their preferred width.
        gridBagConstraintsForVMnameValueLabel.weightx = 1.0;
        gridBagConstraintsForVMnameValueLabel.insets = space;
        summaryPannel.add(vmNameValueLabel,
                gridBagConstraintsForVMnameValueLabel);

        // row - Virtual machine proxy server label
        GridBagConstraints gridBagConstraintsForVMProxyServerLabel = new GridBagConstraints();
        gridBagConstraintsForVMProxyServerLabel.gridx = 0;
        gridBagConstraintsForVMProxyServerLabel.gridy = rowIndex;
        gridBagConstraintsForVMProxyServerLabel.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForVMProxyServerLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForVMProxyServerLabel.insets = space;
        summaryPannel.add(virtualMachineProxyServerLabel,
                gridBagConstraintsForVMProxyServerLabel);
        // value Virtual machine proxy server label
        GridBagConstraints gridBagConstraintsForVMProxyServerValueLabel = new GridBagConstraints();
        gridBagConstraintsForVMProxyServerValueLabel.gridx = 1;
        gridBagConstraintsForVMProxyServerValueLabel.gridy = rowIndex++;
        gridBagConstraintsForVMProxyServerValueLabel.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForVMProxyServerValueLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForVMProxyServerValueLabel.weightx = 1.0;
        gridBagConstraintsForVMProxyServerValueLabel.insets = space;
        summaryPannel.add(virtualMachineProxyServerValueLabel,
                gridBagConstraintsForVMProxyServerValueLabel);

        // row - transferTypeLabel
        GridBagConstraints gridBagConstraintsForTransferTypeLabel = new GridBagConstraints();
        gridBagConstraintsForTransferTypeLabel.gridx = 0;
        gridBagConstraintsForTransferTypeLabel.gridy = rowIndex;
        gridBagConstraintsForTransferTypeLabel.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForTransferTypeLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForTransferTypeLabel.insets = space;
        summaryPannel.add(transferTypeLabel,
                gridBagConstraintsForTransferTypeLabel);
        // value transferTypeLabel
        GridBagConstraints gridBagConstraintsForTransferTypeValueLabel = new GridBagConstraints();
        gridBagConstraintsForTransferTypeValueLabel.gridx = 1;
        gridBagConstraintsForTransferTypeValueLabel.gridy = rowIndex++;
        gridBagConstraintsForTransferTypeValueLabel.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForTransferTypeValueLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForTransferTypeValueLabel.weightx = 1.0;
        gridBagConstraintsForTransferTypeValueLabel.insets = space;
        summaryPannel.add(transferTypeValueLabel,
                gridBagConstraintsForTransferTypeValueLabel);

        // row - overwriteVMLabel
        GridBagConstraints gridBagConstraintsForOverWriteVMLabel = new GridBagConstraints();
        gridBagConstraintsForOverWriteVMLabel.gridx = 0;
        gridBagConstraintsForOverWriteVMLabel.gridy = rowIndex;
        gridBagConstraintsForOverWriteVMLabel.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForOverWriteVMLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForOverWriteVMLabel.insets = space;
        summaryPannel.add(overwriteVMLabel,
                gridBagConstraintsForOverWriteVMLabel);
        // value overwriteVMLabel
        GridBagConstraints gridBagConstraintsForOverWriteVMValueLabel = new GridBagConstraints();
        gridBagConstraintsForOverWriteVMValueLabel.gridx = 1;
        gridBagConstraintsForOverWriteVMValueLabel.gridy = rowIndex++;
        gridBagConstraintsForOverWriteVMValueLabel.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForOverWriteVMValueLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForOverWriteVMValueLabel.weightx = 1.0;
        gridBagConstraintsForOverWriteVMValueLabel.insets = space;
        summaryPannel.add(overwriteVMValueLabel,
                gridBagConstraintsForOverWriteVMValueLabel);

        // Virtual Machine Hardware version
        GridBagConstraints gridBagConstraintsForlblVMHardwareVersion = new GridBagConstraints();
        gridBagConstraintsForlblVMHardwareVersion.gridx = 0;
        gridBagConstraintsForlblVMHardwareVersion.gridy = rowIndex;
        gridBagConstraintsForlblVMHardwareVersion.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForlblVMHardwareVersion.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForlblVMHardwareVersion.insets = space;
        summaryPannel.add(lblVMVersion,
                gridBagConstraintsForlblVMHardwareVersion);
        // value VMVersion label
        GridBagConstraints gridBagConstraintsForlblVMVersion = 
        									new GridBagConstraints();
        gridBagConstraintsForlblVMVersion.gridx = 1;
        gridBagConstraintsForlblVMVersion.gridy = rowIndex++;
        gridBagConstraintsForlblVMVersion.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForlblVMVersion.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForlblVMVersion.weightx = 1.0;
        gridBagConstraintsForlblVMVersion.insets = space;
        summaryPannel.add(lblVMVersionValue,
                gridBagConstraintsForlblVMVersion);
        
        // Media Server
        GridBagConstraints gridBagConstraintsForMediaServerLabel = new GridBagConstraints();
        gridBagConstraintsForMediaServerLabel.gridx = 0;
        gridBagConstraintsForMediaServerLabel.gridy = rowIndex;
        gridBagConstraintsForMediaServerLabel.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForMediaServerLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForMediaServerLabel.insets = space;
        summaryPannel.add(mediaServerLabel,
                gridBagConstraintsForMediaServerLabel);
        // value
        GridBagConstraints gridBagConstraintsForMediaServerValueLabel = 
        										new GridBagConstraints();
        gridBagConstraintsForMediaServerValueLabel.gridx = 1;
        gridBagConstraintsForMediaServerValueLabel.gridy = rowIndex++;
        gridBagConstraintsForMediaServerValueLabel.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForMediaServerValueLabel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForMediaServerValueLabel.weightx = 1.0;
        gridBagConstraintsForMediaServerValueLabel.insets = space;
        summaryPannel.add(mediaServerValueLabel,
                gridBagConstraintsForMediaServerValueLabel);

        // Restarts the row count for mainPanel's own grid. Rows are 0 for the summary, 1 for the
        // log pane and 2 for the description and button.
        rowIndex = 0;
        GridBagConstraints gridBagConstraintsForSummaryPannel = new GridBagConstraints();
        gridBagConstraintsForSummaryPannel.gridx = 0;
        gridBagConstraintsForSummaryPannel.gridy = rowIndex;
        gridBagConstraintsForSummaryPannel.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForSummaryPannel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForSummaryPannel.weightx = 1.0;
        // Spans both columns of mainPanel so the summary box lines up over the log pane, which
        // also spans two.
        gridBagConstraintsForSummaryPannel.gridwidth = 2;
        gridBagConstraintsForSummaryPannel.insets = space;
        mainPanel.add(summaryPannel, gridBagConstraintsForSummaryPannel);

        rowIndex++;

        // Add primary restore (pre-restore check) progress panel to mainpanel
        preRestoreSummaryTextPane = new javax.swing.JTextPane();
        preRestoreSummaryScrollPane = new JScrollPane();
        // Asks for 300x300 at first. With fill BOTH and weighty 1.0 below, the pane grows with the
        // dialog.
        preRestoreSummaryScrollPane.setPreferredSize(new Dimension(300, 300));
        preRestoreSummaryScrollPane.setViewportView(preRestoreSummaryTextPane);
        // Read-only for the user; text reaches the pane only through setText("") and insertText.
        preRestoreSummaryTextPane.setEditable(false);

        GridBagConstraints gridBagConstraintForPreRestoreCheckSummary = new GridBagConstraints();
        gridBagConstraintForPreRestoreCheckSummary.gridx = 0;
        gridBagConstraintForPreRestoreCheckSummary.gridy = rowIndex;
        gridBagConstraintForPreRestoreCheckSummary.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintForPreRestoreCheckSummary.fill = GridBagConstraints.BOTH;
        gridBagConstraintForPreRestoreCheckSummary.weightx = 1.0;
        gridBagConstraintForPreRestoreCheckSummary.weighty = 1.0;
        gridBagConstraintForPreRestoreCheckSummary.gridwidth = 2;
        gridBagConstraintForPreRestoreCheckSummary.insets = space;
        mainPanel.add(preRestoreSummaryScrollPane,
                gridBagConstraintForPreRestoreCheckSummary);

        rowIndex++;

        // row - pre-restore check description label
        ImageIcon runPreRestoreCheckButtonUpdateImage = new ImageIcon(Util
                .getImage(LocalizedConstants.URL_GF_info));
        runPreRestoreCheckButtonDescLable = new JVLabel(
                Vsphere_ReRunPreRestoreCheckButtonDescLabel,
                runPreRestoreCheckButtonUpdateImage, SwingConstants.LEFT);
        GridBagConstraints gridBagConstraintsForRunPreRestoreCheckButtonDescLable = new GridBagConstraints();
        gridBagConstraintsForRunPreRestoreCheckButtonDescLable.gridx = 0;
        gridBagConstraintsForRunPreRestoreCheckButtonDescLable.gridy = rowIndex;
        gridBagConstraintsForRunPreRestoreCheckButtonDescLable.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsForRunPreRestoreCheckButtonDescLable.fill = GridBagConstraints.NONE;
        gridBagConstraintsForRunPreRestoreCheckButtonDescLable.weightx = 0.0;
        // This row also has weighty 1.0. Both row 1 and row 2 carry weight 1, so spare vertical
        // space is shared between the log row and this bottom row.
        gridBagConstraintsForRunPreRestoreCheckButtonDescLable.weighty = 1.0;
        gridBagConstraintsForRunPreRestoreCheckButtonDescLable.insets = space;
        mainPanel.add(runPreRestoreCheckButtonDescLable,
                gridBagConstraintsForRunPreRestoreCheckButtonDescLable);

        // Run Pre Restore Check Button
        runPreRestoreCheckButton = new JVButton(
                Vsphere_RerunPreRestoreCheckButtonLabel);
        GridBagConstraints gridBagConstraintsForRunPreRestoreCheckButton = new GridBagConstraints();
        gridBagConstraintsForRunPreRestoreCheckButton.gridx = 1;
        gridBagConstraintsForRunPreRestoreCheckButton.gridy = rowIndex;
        gridBagConstraintsForRunPreRestoreCheckButton.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraintsForRunPreRestoreCheckButton.fill = GridBagConstraints.NONE;
        gridBagConstraintsForRunPreRestoreCheckButton.weightx = 0.0;
        gridBagConstraintsForRunPreRestoreCheckButton.weighty = 1.0;
        gridBagConstraintsForRunPreRestoreCheckButton.insets = space;
        mainPanel.add(runPreRestoreCheckButton,
                gridBagConstraintsForRunPreRestoreCheckButton);
        // The handler only forwards the click to the provider; all request building happens in
        // performPreRestoreValidation.
        runPreRestoreCheckButton
                .addActionListener(new PreRestoreCheckButtonActionHandler());

        return mainPanel;
    }

    /**
     * Action Hander for Run Pre Restore Check Button
     */
    private class PreRestoreCheckButtonActionHandler implements ActionListener {
        // @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Each click starts a fresh check. The log is cleared first and refilled by whichever
            // provider callback answers.
            bpVMReqProvider.performPreRestoreValidation();
        }
    }

    /**
     * To add the text into Component
     * 
     * @param toInsert
     *            text which have to added the component
     * @param styleSet
     *            simpleattributeset for color of the text.
     */
    protected void insertText(String toInsert, AttributeSet styleSet) {
        // Appends at the current document length, so successive calls add lines in call order and
        // nothing earlier is replaced.
        try {
            // Any BadLocationException is caught and ignored, so that text is not added and no
            // message is shown.
            preRestoreSummaryTextPane.getDocument().insertString(
                    preRestoreSummaryTextPane.getDocument().getLength(),
                    toInsert, styleSet);
        } catch (BadLocationException e) {
        }
    }

    /**
     * initialize the panel
     * 
     * @param arg
     */
    @Override
    public void initialize(Object arg) {
        // reset the Cancel and Finish buttons
        cancelButton.setText(BT_Cancel);
        // Runs each time the panel is shown. It resets Cancel, disables Finish and clears the log,
        // so results from a previous visit never carry over and a new check is needed before
        // finishing.
        cancelButton.setEnabled(true);
        finishButton.setEnabled(false);
        preRestoreSummaryTextPane.setText("");

        // Set Virtual Machine Display name Value label
        if (vSphereRestoreWizardInfo.getVirtualMachine() != null
                && !vSphereRestoreWizardInfo.getVirtualMachine().equals("")) {
            // Display name, proxy server, transfer type and media server all follow one rule: a
            // null or empty string from the wizard info shows "None".
            vmNameValueLabel.setText(vSphereRestoreWizardInfo
                    .getVirtualMachine());
        } else {
            vmNameValueLabel.setText("None");
        }

        // Set Virtual Machine proxy server value label
        if (vSphereRestoreWizardInfo.getDestinationProxyServer() != null
                && !vSphereRestoreWizardInfo.getDestinationProxyServer()
                        .equals("")) {
            virtualMachineProxyServerValueLabel
                    .setText(vSphereRestoreWizardInfo
                            .getDestinationProxyServer());
        } else {
            virtualMachineProxyServerValueLabel.setText("None");
        }

        // Set overwrite VM value label
        if (vSphereRestoreWizardInfo.isOverWriteVM()) {
            // The boolean overwrite flag is shown as the localized Yes or No text, never "None".
            overwriteVMValueLabel.setText(Vsphere_YesLabel);
        } else {
            overwriteVMValueLabel.setText(Vsphere_NoLabel);
        }
        
        if (vSphereRestoreWizardInfo.getVMVersion() != null) {
            // getVMVersionValue receives the whole wizard info and is only reached when a version
            // is present.
            lblVMVersionValue.setText(getVMVersionValue(vSphereRestoreWizardInfo));
        } 
	        
        // Set transfer type value label
        if (vSphereRestoreWizardInfo.getDestinationTransferType() != null
                && !vSphereRestoreWizardInfo.getDestinationTransferType()
                        .equals("")) {
            transferTypeValueLabel.setText(vSphereRestoreWizardInfo
                    .getDestinationTransferType());
        } else {
            transferTypeValueLabel.setText("None");
        }
        
        // MediaServer
        if (vSphereRestoreWizardInfo.getSelectedMediaServer() != null
                && !vSphereRestoreWizardInfo.getSelectedMediaServer()
                        .equals("")) {
            mediaServerValueLabel.setText(vSphereRestoreWizardInfo
                    .getSelectedMediaServer());
        } else {
            mediaServerValueLabel.setText("None");
        }

        // Clears any footer text left over, such as the loading message from an earlier check.
        setFooterText("");
    }

    /**
     * Returns the help topic for this panel
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // The keyword and topic are fixed. The topic is built on the first call and cached in
        // m_helpTopicInfo, and later calls return that same object, including for the
        // convert-to-VM headers.
        String sKeyword = "Client";

        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(sKeyword,
                    "IDD_VSPHERE_ORIGINAL_SUMMARY");
        }
        return m_helpTopicInfo;
    }

    /**
     * Provider Class for BpVMReqDelegate class
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {
        /**
         * Calls the doOriginalLocationPreRestoreValidation API of bpvmreq
         * adapter
         */
        private void performPreRestoreValidation() {
            // Loading footer and wait cursor are shown here and reset only in
            // preRestoreValidationUpdated or portalException, so they stay until the delegate
            // reports back.
            setFooterText(LocalizedConstants.LB_Loading_preRecoveryCheck);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            preRestoreSummaryTextPane.setText("");
            RestoreValidationParams restoreValidationParams = new RestoreValidationParams();
            // Uses the vCenter-or-ESX server from getVmServer when it is non-empty; otherwise it
            // falls back to getEsxServer, and null or "" count as missing.
            String vmServer = vSphereRestoreWizardInfo.getVmServer();
            if (vmServer == null || vmServer.equals("")) {
                vmServer = vSphereRestoreWizardInfo.getEsxServer();
            }
            restoreValidationParams.setVcorEsxServer(vmServer);
            // Same fallback for placement: the resource pool if set, otherwise the vApp. Example:
            // a resource pool of "" and a vApp of "app1" send "app1".
            String resPool = vSphereRestoreWizardInfo.getResourcePool();
            if (resPool == null || resPool.equals("")) {
                resPool = vSphereRestoreWizardInfo.getVApp();
            }
            restoreValidationParams.setResourcePoolorvApp(resPool);
            // Per-datastore space needed, in MB, built from the same file list that is scanned
            // below.
            restoreValidationParams.setDsRequirement(getDSRequirementHM());
            Vector vmdkFileData = vSphereRestoreWizardInfo.getFileRios();
            ESXServerInfo.ChildNode selectedDataStore = vSphereRestoreWizardInfo
                    .getDestinationDataStore();
            // Every element of getFileRios is cast to RestoreInfoObject. Only entries accepted by
            // isVMDKfile become rows, each paired with the one destination datastore. Example:
            // three files of which two are VMDKs give two rows, both with selectedDataStore.
            int numberOfFiles = vmdkFileData.size();
            ArrayList vmdkDataStore = new ArrayList();
            for (int i = 0; i < numberOfFiles; i++) {
                RestoreInfoObject rios = (RestoreInfoObject) vmdkFileData
                        .elementAt(i);
                if (isVMDKfile(rios)) {
                    vmdkDataStore.add(new VmdkTableRowData(rios,
                            selectedDataStore));
                }
            }
            restoreValidationParams.setFileDataStoreArray(vmdkDataStore);
            restoreValidationParams
                    .setDestinationPoxyServer(vSphereRestoreWizardInfo
                            .getDestinationProxyServer());
            restoreValidationParams
                    .setVirtualMachine(vSphereRestoreWizardInfo
                            .getVirtualMachine());
            restoreValidationParams.setDataCentre(vSphereRestoreWizardInfo
                    .getDataCentre());
            restoreValidationParams.setFolder(vSphereRestoreWizardInfo
                    .getFolder());
            restoreValidationParams.setDataStore(vSphereRestoreWizardInfo
                    .getDataStore());
            restoreValidationParams.setOverWriteVM(vSphereRestoreWizardInfo
                    .isOverWriteVM());
            restoreValidationParams
                    .setPerformIdentityRestore(vSphereRestoreWizardInfo
                            .isPerformIdentityRestore());
            restoreValidationParams.setUuid(vSphereRestoreWizardInfo.getUUID());
            restoreValidationParams.setEsxServer(vSphereRestoreWizardInfo
                    .getEsxServer());
            restoreValidationParams
                    .setTransferTypeValue(vSphereRestoreWizardInfo
                            .getDestinationTransferTypeValue());
            // The server name comes from the wizard info rather than the UI arguments used to
            // build the delegate. Passing this makes the provider the receiver of the result or
            // error callbacks.
            bpVMReqDelegate.doOriginalLocationPreRestoreValidation(
                    vSphereRestoreWizardInfo.getServerName(), this,
                    restoreValidationParams);

        }

        /**
         * creates Hashmap for datastore name and size
         * 
         * @return HashMap containing VMDK datastore name and size
         */
        public HashMap getDSRequirementHM() {
            // Adds up VMDK sizes per datastore name in MB, dividing bytes by 1.048576E06 (1024 *
            // 1024). Example: "/ds1/vm/a.vmdk" at 1,048,576 bytes and "/ds1/vm/b.vmdk" at
            // 2,097,152 bytes give {"ds1" = 3.0}.
            Vector vmdkFileData = vSphereRestoreWizardInfo.getFileRios();
            double fileSize = 0;
            int numberOfFiles = vmdkFileData.size();
            HashMap vmdkDataStoreSizeMap = new HashMap();

            for (int i = 0; i < numberOfFiles; i++) {
                RestoreInfoObject rios = (RestoreInfoObject) vmdkFileData
                        .elementAt(i);
                if (isVMDKfile(rios)) {
                    // Each file is wrapped in a one-element Vector so that Utility.getSizeInBytes
                    // measures just that file.
                    Vector tempVector = new Vector(1);
                    tempVector.add(rios);
                    fileSize = Utility
                            .getSizeInBytes(tempVector);
                    String dataStoreName = getVMDKDataStoreName(rios.m_path);
                    // sizes are stored in MB
                    if (!vmdkDataStoreSizeMap.containsKey(dataStoreName)) {
                        vmdkDataStoreSizeMap.put(
                                dataStoreName,
                                new Double(fileSize
                                        / 1.048576E06));
                    } else {
                        Double dataStoreSize = 
                        			(Double) vmdkDataStoreSizeMap
                                .get(dataStoreName);
                        if (dataStoreSize != null) {
                            double tempSize = dataStoreSize
                                    .doubleValue()
                                    + (fileSize / 1.048576E06);
                            vmdkDataStoreSizeMap.put(dataStoreName, new Double(
                                    tempSize));
                        }
                    }
                }
            }
            return vmdkDataStoreSizeMap;
        }

        /**
         * method to find the datastore name of the destination
         * 
         * @param dataStorePath
         *            vmdk file path
         * @return datastore name
         */
        public String getVMDKDataStoreName(String dataStorePath) {
            // Returns the text between the first and second "/". For "/ds1/vm/a.vmdk", pos1 is 0,
            // pos2 is 4, and the result is "ds1". A path with no "/" returns "", so such files are
            // grouped under the empty key.
            String dataStoreName = "";

            int pos1 = dataStorePath.indexOf("/");
            if (pos1 != -1) {
                // Paths need a second "/" after the first. If there is none, pos2 is -1 and
                // substring throws StringIndexOutOfBoundsException.
                int pos2 = dataStorePath.indexOf("/", pos1 + 1);
                dataStoreName = dataStorePath.substring(pos1 + 1, pos2);
            }
            return dataStoreName;
        }

        @Override
        public void preRestoreValidationUpdated(BpVMReqEvent event) {
            // The event's return value is cast to an ArrayList of strings.
            // setVmWithSameNameExist(true) is set before Utility.handleValidationList processes
            // the list with the wizard info and the mode value 1.
            ArrayList result = (ArrayList) event.getReturnValue();
            vSphereRestoreWizardInfo.setVmWithSameNameExist(true);
            result = Utility.handleValidationList(result, vSphereRestoreWizardInfo,1);
            SimpleAttributeSet ss = BOLD_BLACK;// default color
            
            // Each string from the processed list is appended on its own line in bold black, after
            // the log was cleared when the check started.
            for(String restoreValidation : (ArrayList<String>) result){
            	insertText(restoreValidation + "\n", ss);
    		}
            
            // Finish becomes available only once a check has reported back. The wait cursor and
            // loading footer set at the start are cleared here.
            finishButton.setEnabled(true);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            setFooterText("");
        }

        /**
         * method to handle the portal exception from adapter
         * 
         * @param event
         *            to handle the exception
         */
        @Override
        public void portalException(PortalExceptionEvent event) {
            // The error path also enables Finish and resets the cursor and footer, so a failed
            // check does not leave the wizard stuck.
            finishButton.setEnabled(true);
            setFooterText("");
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Text is written only for pre-restore validation events. For any other operation the
            // error shows nothing in the log.
            if (event.getOperation() == BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT) {
                SimpleAttributeSet ss = RED;
                // The portal exception's status code is turned into a string and placed into the
                // localized error message, which is appended in red.
                String status = event.getPortalException().getStatusCode() + "";

                String message = Util.format(
                        LocalizedConstants.Vsphere_Error_While_PreRestoreValidation, status);
                insertText(message + "\n", ss);
            }
        }

    }
}
