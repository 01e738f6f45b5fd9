/*
 * Shows the closing summary page of an alternate-location restore wizard and runs a pre-restore
 * check on request. createMainPanel and its helpers build a fixed grid of caption and value labels
 * plus a read-only text pane. initialize fills every value label from the shared
 * VsphereRestoreWizardInfo, so the components must already exist when it runs. The rerun button
 * hands the same wizard info to the inner BpVMReqProvider, which packs it into a
 * RestoreValidationParams request for BpVMReqDelegate. The delegate's callbacks then print the
 * check results, or a red error line, into the pane. The finish button stays disabled from
 * initialize until one of those callbacks arrives.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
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
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.client.JBP.RestoreInfoObject;

/**
 * Wizard page that lists the chosen destination and gates the finish button behind a pre-restore
 * check. The page number 13 and the title and subtitle keys go to VsphereWizardPanel. The
 * constants interfaces supply the localized label keys and image URLs used below.
 */
public class VCloudAlternateRestoreSummaryPanel extends VsphereWizardPanel
    implements vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants,
    vrts.nbu.common.vsphereRestoreWizard.VshpereWizardConstants
{
    /**
     * Shared wizard state filled by earlier pages. This page reads it in initialize and in
     * performPreRestoreValidation, and passes the same instance on as the next argument.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
    /**
     * Preferred size of 100 by 15 pixels for value labels that can hold long names, so a long name
     * does not set the column width. Where a value is present, its full text is also set as the
     * tooltip.
     */
    private static final Dimension prefferedTextSize = new Dimension(100, 15);
    
    /**
     * Sends the pre-restore validation request. It is built once in the constructor from the UI
     * arguments' subject and server name.
     */
    private BpVMReqDelegate bpVMReqDelegate;
    /**
     * Inner adapter that builds the request and receives the delegate's result and error
     * callbacks.
     */
    private BpVMReqProvider bpVMReqProvider;
    
    
    // main panel
    // Recovery info panel
    private JVLabel recoveryInfoLabel;
    /**
     * Each caption label below has a matching value label. initialize sets the value text, writing
     * "None" when the source value is null or empty.
     */
    private JVLabel vmNameLabel;
    private JVLabel vmNameValuelabel;
    private JVLabel recoveryHostLabel;
    private JVLabel recoveryHostValueLabel;
    private JVLabel transportModesLabel;
    private JVLabel transportModesValueLabel;
    
    // destination info
    private JVLabel vCloudServerLabel;
    private JVLabel vCloudServerValueLabel;
    private JVLabel organizationLabel;
    private JVLabel organizationValueLabel;
    private JVLabel orgvDCLabel;
    private JVLabel orgvDCValueLabel;
    private JVLabel vAppNameLabel;
    private JVLabel vAppValueLabel;
    private JVLabel vCenterServerLabel;
    private JVLabel vCenterServerValueLabel;
    private JVLabel esxServerLabel;
    private JVLabel esxServerValueLabel;
    private JVLabel datacenterLabel;
    private JVLabel datacenterValueLabel;
    private JVLabel resourcePoolLabel;
    private JVLabel resourcePoolValueLabel;
    private JVLabel datastoreLabel;
    private JVLabel datastoreValueLabel;
    private JVLabel networkLabel;
    private JVLabel networkValueLabel;
    
    // vApp option summary panel
    private JVLabel vAppInfoLabel;
    private JVLabel vAppOptionLabelOne;
    private JVLabel vAppOptionLabelTwo;
    
    /**
     * mediaServerValueLabel starts as "None". initialize overwrites it with the selected media
     * server when one is set.
     */
    private JVLabel mediaServerLabel;
    private JVLabel mediaServerValueLabel;
    
    /**
     * Starts a fresh pre-restore check each time it is clicked, through
     * PreRestoreCheckButtonActionHandler.
     */
    private JVButton runPreRestoreCheckButton;
    private JVLabel runPreRestoreCheckButtonDescLable;
    
    /**
     * Holds the check output. initialize and every new check clear it, and insertText appends to
     * it.
     */
    private JTextPane preRestoreSummaryTextPane;
    private JScrollPane preRestoreSummaryScrollPane;
    
    /**
     * Shared 12-point text styles for the output pane. The result callback uses BOLD_BLACK and the
     * error callback uses RED.
     */
    static SimpleAttributeSet RED = new SimpleAttributeSet();
    static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();
    static SimpleAttributeSet BLACK = new SimpleAttributeSet();
    
    /**
     * Fills the static attribute sets once, when the class loads, before any page instance inserts
     * text with them.
     */
    static
    {
        StyleConstants.setForeground(RED, Color.red);
        StyleConstants.setFontSize(RED, 12);

        StyleConstants.setForeground(BOLD_BLACK, Color.black);
        StyleConstants.setBold(BOLD_BLACK, true);
        StyleConstants.setFontSize(BOLD_BLACK, 12);

        StyleConstants.setForeground(BLACK, Color.black);
        StyleConstants.setFontSize(BLACK, 12);
    }
    
    /**
     * Needs getUIargs() to return a non-null value, because the delegate is built from its subject
     * and server name. The wizard info is kept both here and by the superclass call.
     */
    public VCloudAlternateRestoreSummaryPanel(VsphereRestoreWizardInfo vSphereRestoreWizardInfo)
    {
        super(13, vSphereRestoreWizardInfo, Vsphere_Restore_SummaryPageTitile, Vsphere_Restore_SummaryPageSubTitile);
        this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;
        this.bpVMReqDelegate =new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(), this.vSphereRestoreWizardInfo.getUIargs().getServerName());
        this.bpVMReqProvider = new BpVMReqProvider();
    }
    
    /**
     * Returns -1 instead of a page index. No page follows this one, and leaving it goes through
     * the finish button.
     */
    public int getNextPanel() {
        return -1;
    } 
    
    /**
     * Disables finish before going back, so a later return to this page cannot finish without a
     * new check. The target page depends on isStripNetworkInfo: true goes back to page 2, false to
     * page 7.
     */
    public int getPreviousPanel() {
        finishButton.setEnabled(false);
        if(vSphereRestoreWizardInfo.isStripNetworkInfo())
        	return 2;
        else
        	return 7;
    }
    
    /**
     * Passes the same wizard info object on, with no copy.
     */
    public Object getNextArgument() {
        return vSphereRestoreWizardInfo;
    }   
    
    /**
     * Lays out three rows. Row 0 is the summary panel across both columns. Row 1 is the output
     * pane, which takes all spare height through weighty 1.0. Row 2 has the hint label on the left
     * and the rerun button on the right. It also creates preRestoreSummaryTextPane, which
     * initialize clears later.
     */
    protected java.awt.Component createMainPanel()
    {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        Insets panelInsets = new Insets(5, 5, 5, 5);

        GridBagConstraints c = new GridBagConstraints();
        int row = 0;
        c.gridx = 0;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0d;
        c.gridwidth = 2;
        c.insets = panelInsets;
        mainPanel.add(createSummaryPanel(), c);

        row++;
        // setEditable(false) blocks typing by the user. insertText writes through the Document, so
        // program output still appears.
        preRestoreSummaryTextPane = new JTextPane();
        preRestoreSummaryScrollPane = new JScrollPane();
        // A 300 by 300 preferred size gives the pane a starting height. weighty then lets it grow
        // with the dialog.
        preRestoreSummaryScrollPane.setPreferredSize(new Dimension(300,300));
        preRestoreSummaryScrollPane.setViewportView(preRestoreSummaryTextPane);
        preRestoreSummaryTextPane.setEditable(false);
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0d;
        c.weighty = 1.0d;
        c.gridwidth = 2;
        c.insets = panelInsets;
        mainPanel.add(preRestoreSummaryScrollPane, c);

        row++;
        // The icon image is loaded through Util.getImage. createvAppSummaryPanel builds its icon
        // straight from the same URL constant.
        ImageIcon icon = new ImageIcon(vrts.common.utilities.Util.getImage(LocalizedConstants.URL_GF_info));
        runPreRestoreCheckButtonDescLable = new JVLabel(Vsphere_ReRunPreRestoreCheckButtonDescLabel, icon, SwingConstants.LEFT);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0d;
        c.weighty = 0.0d;
        c.insets = panelInsets;
        mainPanel.add(runPreRestoreCheckButtonDescLable, c);
        runPreRestoreCheckButton = new JVButton(Vsphere_RerunPreRestoreCheckButtonLabel);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHEAST;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0d;
        c.weighty = 0.0d;
        c.insets = panelInsets;
        mainPanel.add(runPreRestoreCheckButton, c);
        // Each click calls performPreRestoreValidation again, which clears the previous output
        // first.
        runPreRestoreCheckButton.addActionListener(new PreRestoreCheckButtonActionHandler());
        return mainPanel;
    }
   
    /**
     * Builds a four-column grid. Row 0 is the title across all four columns. Columns 0 and 1 hold
     * seven caption and value pairs in rows 1 to 7: VM name, recovery host, transport, vCloud
     * server, organization, org vDC and vApp. Row 8 holds the vApp option subpanel across four
     * columns. Columns 2 and 3 reuse rows 1 to 7 for vCenter, ESX, datacenter, resource pool,
     * datastore, network and media server, so both halves end at row 7.
     */
    public JPanel createSummaryPanel()
    {
        // Captions get a 10-pixel left inset and the title row a 2-pixel one. The literal 05 is
        // octal and equals 5.
        Insets labelInsets = new Insets(5, 10, 05, 05);
        
        Insets valueInsets = new Insets(5, 2, 5, 5);

        JPanel panel = new JPanel(new GridBagLayout());

        TitledBorder border = BorderFactory.createTitledBorder(Vsphere_summaryLabel);
        panel.setBorder(border);

        recoveryInfoLabel = new JVLabel(Vsphere_alternaterestoVM);
        vmNameLabel = new JVLabel(vCloud_VMNameLabel);
        vmNameValuelabel = new JVLabel();
        vmNameValuelabel.setPreferredSize(prefferedTextSize);
        recoveryHostLabel = new JVLabel(Vsphere_proxyServerNLabel);
        recoveryHostValueLabel = new JVLabel();
        transportModesLabel = new JVLabel(Vsphere_transferTypeNabel);
        transportModesValueLabel = new JVLabel();
        
        // vcloud specific
        vCloudServerLabel = new JVLabel(vCloud_ServerLabel);
        vCloudServerValueLabel = new JVLabel();
        organizationLabel = new JVLabel(vCloud_OrganizationLabel);
        organizationValueLabel = new JVLabel();
        organizationValueLabel.setPreferredSize(prefferedTextSize);
        orgvDCLabel= new JVLabel(vCloud_OrgDCLabel);
        orgvDCValueLabel= new JVLabel();
        orgvDCValueLabel.setPreferredSize(prefferedTextSize);
        vAppNameLabel = new JVLabel(vCloud_vAppName);
        vAppValueLabel = new JVLabel();
        vAppValueLabel.setPreferredSize(prefferedTextSize);
        
        vCenterServerLabel = new JVLabel(Vsphere_vcLabel);
        vCenterServerValueLabel = new JVLabel();
        esxServerLabel = new JVLabel(Vsphere_esxServerLabel);
        esxServerValueLabel = new JVLabel();
        datacenterLabel = new JVLabel(Vsphere_datacentreFolderLabel);
        datacenterValueLabel = new JVLabel();
        datacenterValueLabel.setPreferredSize(prefferedTextSize);
        resourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel);
        resourcePoolValueLabel = new JVLabel();
        resourcePoolValueLabel.setPreferredSize(prefferedTextSize);
        datastoreLabel = new JVLabel(Vsphere_dataStoreNLabel);
        datastoreValueLabel = new JVLabel();
        datastoreValueLabel.setPreferredSize(prefferedTextSize);
        networkLabel = new JVLabel(vCloud_networkLabel);
        networkValueLabel = new JVLabel();

        mediaServerLabel = new JVLabel(LocalizedConstants.LAB_MEDIA_SERVER_RESTORE);
        // The starting text shows until initialize sets the media server value.
        mediaServerValueLabel = new JVLabel("None");
        
        // One constraints object is reused for every add. GridBagLayout copies the constraints at
        // add time, so changing gbc afterwards does not move cells already placed.
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = valueInsets;
        gbc.gridwidth = 4;
        // weightx is still the default 0 here. The title's width comes only from its four-column
        // span.
        panel.add(recoveryInfoLabel, gbc);
        
        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        // gridwidth must drop back to 1 here. Otherwise every caption and value cell would keep
        // the title's four-column span.
        gbc.gridwidth = 1;
        panel.add(vmNameLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = row;
        // Value columns take weightx 1.0 and caption columns take 0, so extra width goes to the
        // values.
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(vmNameValuelabel, gbc);
        
        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(recoveryHostLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(recoveryHostValueLabel, gbc);

        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(transportModesLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(transportModesValueLabel, gbc);

        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(vCloudServerLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(vCloudServerValueLabel, gbc);

        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(organizationLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(organizationValueLabel, gbc);

        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(orgvDCLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(orgvDCValueLabel, gbc);
        
        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(vAppNameLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(vAppValueLabel, gbc);
        
        row++;
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The subpanel spans all four columns below both halves. It keeps weightx 1.0 from the
        // last value cell, because weightx is not reset before this add.
        gbc.gridwidth = 4;
        gbc.insets = labelInsets;
        panel.add(createvAppSummaryPanel(), gbc);

        // Restarting at row 1 fills the right-hand columns beside the left-hand pairs instead of
        // below the subpanel.
        row = 1 ;
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        // gridwidth must return to 1 after the subpanel's span of 4, or the right-hand captions
        // would overlap the value column.
        gbc.gridwidth = 1;
        panel.add(vCenterServerLabel, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(vCenterServerValueLabel, gbc);

        row ++;
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(esxServerLabel, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(esxServerValueLabel, gbc);
        
        row ++;
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(datacenterLabel, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(datacenterValueLabel, gbc);
        
        row ++;
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(resourcePoolLabel, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(resourcePoolValueLabel, gbc);
        
        row ++;
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(datastoreLabel, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(datastoreValueLabel, gbc);
        
        row ++;
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(networkLabel, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(networkValueLabel, gbc);
        
        row ++;
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 0.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(mediaServerLabel, gbc);
        
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0d;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(mediaServerValueLabel, gbc);
        
        return panel;
    }
    
    /**
     * Builds an icon beside three stacked text rows: vAppInfoLabel, then two option lines. All
     * three start empty, and initialize fills them with the chosen vApp mode and options.
     */
    public JPanel createvAppSummaryPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        vAppInfoLabel = new JVLabel();
        vAppOptionLabelOne = new JVLabel();
        vAppOptionLabelTwo = new JVLabel();
        
        ImageIcon icon = new ImageIcon(URL_GF_info);
        
        JVLabel iconLabel = new JVLabel(icon);
        GridBagConstraints gbc = new GridBagConstraints();
        // one label is one row
        // icon spans all three label rows
        Insets labelInsets = new Insets(5, 5,0,5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0d;
        // The icon spans all three text rows. gridheight is set back to 1 before the text labels,
        // so each of them takes one row.
        gbc.gridheight = 3;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = labelInsets;
        panel.add(iconLabel, gbc);
        
        // vApp info
        gbc.gridx = 1;
        gbc.gridy = 0;
        // weightx 1.0 stays set for the two option rows as well, so all three labels stretch
        // across the remaining width.
        gbc.weightx = 1.0d;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = labelInsets;
        panel.add(vAppInfoLabel, gbc);
        
        // first vApp option
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The 20-pixel left inset indents the two option lines under the vApp info line.
        Insets rowInsets = new Insets(0, 20, 5, 0);
        gbc.insets = rowInsets;
        panel.add(vAppOptionLabelOne, gbc);
        
        // second vApp option
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        rowInsets = new Insets(0, 20, 5, 0);
        gbc.insets = rowInsets;
        panel.add(vAppOptionLabelTwo, gbc);
        
        return panel;
    }
    
    /**
     * Routes button clicks to the provider. No check runs until the button is pressed.
     */
    private class PreRestoreCheckButtonActionHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent actionevent)
        {
            bpVMReqProvider.performPreRestoreValidation();
        }
    }
    
    /**
     * Appends at the document's current length, so successive calls build the output in call
     * order. A BadLocationException is only printed, and the text is then not added.
     */
    protected void insertText(String message, AttributeSet set)
    {
        try
        {
            preRestoreSummaryTextPane.getDocument().insertString(preRestoreSummaryTextPane.getDocument().getLength(), message, set);
        }
        catch (BadLocationException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Resets this page each time it is shown. It disables finish, clears the footer and the old
     * check output, then fills every value label from the wizard info. A value that is null or ""
     * shows "None". The tooltip is set only when a value exists.
     */
    public void initialize(Object arg)
    {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
        // Finish stays off until a check result or error callback enables it again.
        finishButton.setEnabled(false);
        setFooterText("");
        // Clears any check output from a previous visit, so old results are not shown against
        // changed settings.
        preRestoreSummaryTextPane.setText("");
        // The same null-or-empty test and "None" fallback repeat for each destination field below.
        if(vSphereRestoreWizardInfo.getDestinationVirtualMachineName() != null && !vSphereRestoreWizardInfo.getDestinationVirtualMachineName().equals(""))
        {
            vmNameValuelabel.setText(vSphereRestoreWizardInfo.getDestinationVirtualMachineName());
            vmNameValuelabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationVirtualMachineName());
        }
        else
            vmNameValuelabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationProxyServer() != null && !vSphereRestoreWizardInfo.getDestinationProxyServer().equals(""))
        {
        	recoveryHostValueLabel.setText(vSphereRestoreWizardInfo.getDestinationProxyServer());
        	recoveryHostValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationProxyServer());
        	
        }
        else
        	recoveryHostValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationTransferType() != null && !vSphereRestoreWizardInfo.getDestinationTransferType().equals(""))
        {
        	transportModesValueLabel.setText(vSphereRestoreWizardInfo.getDestinationTransferType());
        	transportModesValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationTransferType());
        	
        }
        else
        	transportModesValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationvCloudServer() != null && !vSphereRestoreWizardInfo.getDestinationvCloudServer().equals(""))
        {
        	vCloudServerValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudServer());
        	vCloudServerValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudServer());
        	
        }
        else
        	vCloudServerValueLabel.setText("None");
        if(vSphereRestoreWizardInfo.getDestinationvCloudOrganization() != null && !vSphereRestoreWizardInfo.getDestinationvCloudOrganization().equals(""))
        {
        	organizationValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
        	organizationValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
        	
        }
        else
        	organizationValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC() != null && !vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC().equals(""))
        {
        	orgvDCValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
        	orgvDCValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
        	
        }
        else
        	orgvDCValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationvCloudVApp() != null && !vSphereRestoreWizardInfo.getDestinationvCloudVApp().equals(""))
        {
        	vAppValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudVApp());
        	vAppValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudVApp());
        	
        }
        else
        	vAppValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationVC() != null && !vSphereRestoreWizardInfo.getDestinationVC().equals(""))
        {
        	vCenterServerValueLabel.setText(vSphereRestoreWizardInfo.getDestinationVC());
        	vCenterServerValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationVC());
        	
        }
        else
        	vCenterServerValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationEsxServer() != null && !vSphereRestoreWizardInfo.getDestinationEsxServer().equals(""))
        {
        	esxServerValueLabel.setText(vSphereRestoreWizardInfo.getDestinationEsxServer());
        	esxServerValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationEsxServer());
        	
        }
        else
        	esxServerValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationDataCentre() != null && !vSphereRestoreWizardInfo.getDestinationDataCentre().equals(""))
        {
        	datacenterValueLabel.setText(vSphereRestoreWizardInfo.getDestinationDataCentre());
        	datacenterValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationDataCentre());
        	
        }
        else
        	datacenterValueLabel.setText("None");
        
        if(vSphereRestoreWizardInfo.getDestinationResourcePool() != null && !vSphereRestoreWizardInfo.getDestinationResourcePool().equals(""))
        {
        	resourcePoolValueLabel.setText(vSphereRestoreWizardInfo.getDestinationResourcePool());
        	resourcePoolValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationResourcePool());
        	
        }
        else
        	resourcePoolValueLabel.setText("None");
        
        // The datastore is read as a DataStore and shown by name. When none is set, the "largest
        // available space" label is shown if that option is on, and "None" otherwise.
        if(vSphereRestoreWizardInfo.getDestinationDataStore() != null && !vSphereRestoreWizardInfo.getDestinationDataStore().equals(""))
        {
        	datastoreValueLabel.setText(((DataStore)vSphereRestoreWizardInfo.getDestinationDataStore()).getName());
        	datastoreValueLabel.setToolTipText(((DataStore)vSphereRestoreWizardInfo.getDestinationDataStore()).getName());
        	
        }
        else if(vSphereRestoreWizardInfo.isLargestAvailableSpaceDataStore())
			datastoreValueLabel.setText(LB_vCloud_Largest_space_datastore);
        else
        	datastoreValueLabel.setText("None");
        
        // The media server value gets text but no tooltip.
        if(vSphereRestoreWizardInfo.getSelectedMediaServer() != null && !vSphereRestoreWizardInfo.getSelectedMediaServer().equals(""))
        {
            mediaServerValueLabel.setText(vSphereRestoreWizardInfo.getSelectedMediaServer());
        }
        else
            mediaServerValueLabel.setText("None");
        
        // Network text follows an order of precedence. Strip comes first, then retain, then an
        // empty string when there are no networks. Otherwise the selected names are joined with ",
        // ", so a list of netA and netB gives "netA, netB".
        String networkValue = null;
        if(vSphereRestoreWizardInfo.isStripNetworkInfo())
        	networkValue = LB_Remove_Network;
        else if(vSphereRestoreWizardInfo.isRetainNetwork())
        	networkValue = LB_Retain_Network;
        else if(vSphereRestoreWizardInfo.hasNoNetworks())
        	networkValue = "";
        else
        {
        	// If this list is null or empty, networkValue stays null. The check below then leaves
        	// the label's earlier text in place.
        	ArrayList netNameList = vSphereRestoreWizardInfo.getSelectedNetworkNamesList();
        	if(netNameList!=null)
        	{
        		int netListSize = netNameList.size();
        		for(int index = 0; index < netListSize;index++)
        		{
        			if(networkValue == null)
        				networkValue = netNameList.get(index) + "";
        			else
        				networkValue = networkValue + ", " + netNameList.get(index);
        		}
        	}
        }
        // Only a non-null value replaces the label text and tooltip. An empty string from
        // hasNoNetworks does clear the label.
        if(networkValue != null)
    	{
    		networkValueLabel.setText(networkValue);
    		networkValueLabel.setToolTipText(networkValue);
    	} 
        
        // Fills the three vApp summary lines. The info line shows restore into an existing vApp or
        // creation of a new one. Option one shows the capture-as-template text, or "" when that
        // option is off. Option two shows the overwrite-VM text, or "".
        if(vSphereRestoreWizardInfo.isRestoreIntoExistingvApp())
        {
        	vAppInfoLabel.setText(LB_restoreIntoExistingvAppLabel);
        	if(vSphereRestoreWizardInfo.isCreatevAppAsTemplate())
        	{
        	    
        		// For an existing vApp, the template text is formatted with the destination vApp
        		// template name and catalog. With remove-original set, the remove text is appended
        		// after a space.
        		String summaryPageOptionLabel = Util.format(LB_capturevAppAsTemplateLabel, new Object[]{vSphereRestoreWizardInfo.getDestinationvAppTemplate(),vSphereRestoreWizardInfo.getDestinationvCloudCatalog()});
        		if(vSphereRestoreWizardInfo.isRemoveOriginalvAppAfterCapture())
        			summaryPageOptionLabel = summaryPageOptionLabel+ " " + LB_removevAppSummaryPageLabel;
        		vAppOptionLabelOne.setText(summaryPageOptionLabel);
        	}
        	else
        	{
        		vAppOptionLabelOne.setText("");
        	}
        	if(vSphereRestoreWizardInfo.isOverWriteVM())
        	{
        		// Formats the overwrite text with the vCloud VM name, and uses the same text as
        		// the tooltip.
        		String summaryPageOptionLabel = Util.format(vCloud_overwirteVMsSummaryPageLabel,vSphereRestoreWizardInfo.getVCloudVMName());
        		vAppOptionLabelTwo.setText(summaryPageOptionLabel);
        		vAppOptionLabelTwo.setToolTipText(summaryPageOptionLabel);
        	}
        	else
        		vAppOptionLabelTwo.setText("");
        }
        else
        {
        	vAppInfoLabel.setText(LB_createNewvAppLabel);
        	// For a new vApp, the template text is formatted with the destination vApp name and
        	// the catalog. No remove-original text is added in this branch.
        	if(vSphereRestoreWizardInfo.isCreatevAppAsTemplate())
        		vAppOptionLabelOne.setText(Util.format(LB_capturevAppAsTemplateLabel, new Object[]{vSphereRestoreWizardInfo.getDestinationvCloudVApp(),vSphereRestoreWizardInfo.getDestinationvCloudCatalog()}));
        	else
        		vAppOptionLabelOne.setText("");
        	if(vSphereRestoreWizardInfo.isOverWriteVM())
        	{
        	    String summaryPageOptionLabel = Util.format(vCloud_overwirteVMsSummaryPageLabel,vSphereRestoreWizardInfo.getVCloudVMName());
        		vAppOptionLabelTwo.setText(summaryPageOptionLabel);
        		vAppOptionLabelTwo.setToolTipText(summaryPageOptionLabel);
        	}
        	else
        		vAppOptionLabelTwo.setText("");
        }        
    }

    /**
     * Creates the help topic on first call and caches it in the inherited m_helpTopicInfo. Later
     * calls return the same object.
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
        if(m_helpTopicInfo == null)
        {
            String className = "Client";
            m_helpTopicInfo = new HelpTopicInfo(className, "VCLOUD_ALTERNATE_RESTORE_SUMMARY_PANEL");
        }
        return m_helpTopicInfo;
    }

    /**
     * Builds the validation request from the wizard info and handles the delegate's two callbacks.
     * It touches the outer panel's text pane, footer, cursor and finish button.
     */
    private class BpVMReqProvider extends vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter
    {
    	/**
    	 * Shows the loading footer and a wait cursor, clears old output, then copies the wizard's
    	 * destination settings into a RestoreValidationParams. The cursor and footer are reset
    	 * only in preRestoreValidationUpdated or portalException.
    	 */
    	private void performPreRestoreValidation()
    	{
    		setFooterText(LB_Loading_preRecoveryCheck);
    		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    		preRestoreSummaryTextPane.setText("");
    		
    		RestoreValidationParams restoreValidationParams = new RestoreValidationParams();
    		String vcOrEsxServer;
    		// Sends the vCenter name when one is set. Otherwise it sends the ESX server name as
    		// the target.
    		if(vSphereRestoreWizardInfo.getDestinationVC() != null && !vSphereRestoreWizardInfo.getDestinationVC().equals(""))
            	vcOrEsxServer = vSphereRestoreWizardInfo.getDestinationVC();
            else
            	vcOrEsxServer = vSphereRestoreWizardInfo.getDestinationEsxServer();
    		restoreValidationParams.setVcorEsxServer(vcOrEsxServer);
    		restoreValidationParams.setResourcePoolorvApp(vSphereRestoreWizardInfo.getDestinationResourcePool());
    		// The datastore requirement is a map from datastore name to total megabytes, built
    		// from the file datastore rows.
    		restoreValidationParams.setDsRequirement(getDSRequirementHM(vSphereRestoreWizardInfo.getFileDataStoreArray()));
    		restoreValidationParams.setDestinationPoxyServer(vSphereRestoreWizardInfo.getDestinationProxyServer());
    		restoreValidationParams.setVirtualMachine(vSphereRestoreWizardInfo.getDestinationVirtualMachineName());
    		restoreValidationParams.setDataCentre(vSphereRestoreWizardInfo.getDestinationDataCentre());
    		restoreValidationParams.setFolder(vSphereRestoreWizardInfo.getDestinationFolder());
    		// A named datastore is sent only when largest-available-space is off, and then the
    		// destination datastore must be a DataStore. Otherwise the datastore stays unset, and
    		// the flag is sent further down.
    		if(!vSphereRestoreWizardInfo.isLargestAvailableSpaceDataStore()) {
    			restoreValidationParams.setDataStore(((DataStore)vSphereRestoreWizardInfo.getDestinationDataStore()).getName());
    		}

    		restoreValidationParams.setSelectedNetworkList(vSphereRestoreWizardInfo.getSelectedNetworkNamesList());
    		restoreValidationParams.setOverWriteVM(vSphereRestoreWizardInfo.isOverWriteVM());
    		restoreValidationParams.setPerformIdentityRestore(vSphereRestoreWizardInfo.isPerformIdentityRestore());
    		restoreValidationParams.setUuid(vSphereRestoreWizardInfo.getUUID());
    		restoreValidationParams.setEsxServer(vSphereRestoreWizardInfo.getDestinationEsxServer());
    		restoreValidationParams.setTransferTypeValue(vSphereRestoreWizardInfo.getDestinationTransferTypeValue());
    		restoreValidationParams.setFileDataStoreArray(vSphereRestoreWizardInfo.getFileDataStoreArray());
            // Vcloud specific values...
    		restoreValidationParams.setVCloudRestore(true);
    		restoreValidationParams.setVCloudServer(vSphereRestoreWizardInfo.getDestinationvCloudServer());
    		restoreValidationParams.setVCloudOrganization(vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
    		restoreValidationParams.setVCloudOrgvDC(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
    		restoreValidationParams.setVCloudvApp(vSphereRestoreWizardInfo.getDestinationvCloudVApp());
    		restoreValidationParams.setRestoreToExistingvApp(vSphereRestoreWizardInfo.isRestoreIntoExistingvApp());
    		restoreValidationParams.setVCloudVM(vSphereRestoreWizardInfo.getDestinationVirtualMachineName());
    		restoreValidationParams.setVCloudOverWritevApp(vSphereRestoreWizardInfo.isVCloudOverWritevApp());
    		restoreValidationParams.setLargestAvailableSpaceDataStore(vSphereRestoreWizardInfo.isLargestAvailableSpaceDataStore());
    		restoreValidationParams.setVCloudCatalog(vSphereRestoreWizardInfo.getDestinationvCloudCatalog());
    		
    		
    		// Passes this adapter as the listener, so the result comes back through
    		// preRestoreValidationUpdated or portalException.
    		bpVMReqDelegate.doDifferentLocationPreRestoreValidation(vSphereRestoreWizardInfo.getServerName(), 
    				this, restoreValidationParams);
    	}
    	
    	/**
    	 * Totals restore size in MB per datastore node name. Each row must be a VmdkTableRowData.
    	 * Its RestoreInfoObject is wrapped in a one-element Vector for Utility.getSizeInBytes, and
    	 * the bytes are divided by 1048576. For example, rows of 1048576 and 2097152 bytes on ds1
    	 * give ds1 mapped to 3.0. A null list returns an empty map.
    	 */
    	public java.util.HashMap getDSRequirementHM(ArrayList dsObjectList)
    	{
    		java.util.HashMap timeStampDSNameHM = new java.util.HashMap();
    		if(dsObjectList != null)
    		{
    			int dsObjectListSize = dsObjectList.size();
    			for(int index = 0; index < dsObjectListSize;index++)
    			{
    				VmdkTableRowData vmdkData = (VmdkTableRowData)dsObjectList.get(index);
    				String dsName = vmdkData.getDataStore().getNodeName();
    				double previousSize = 0d;
    				
    				// Rows that share a datastore add to the running total already in the map,
    				// instead of replacing it.
    				if(timeStampDSNameHM.containsKey(dsName))
    					previousSize = ((Double)timeStampDSNameHM.get(dsName)).doubleValue();
    				RestoreInfoObject rio = vmdkData.getRestoreInfoObject();
    				Vector images = new Vector(1);
    				images.add(rio);
    				
    				// size in MB
    				double currentSize = Utility.getSizeInBytes(images)/1048576.0;
    				timeStampDSNameHM.put(dsName, new Double(previousSize+currentSize));
    			}
    		}
    		return timeStampDSNameHM;
    	}
    	
    	/**
    	 * Returns the text between the first and second slash. For "x/ds1/disk", startIndex is 1
    	 * and endIndex is 5, which gives "ds1". A string with no slash returns "".
    	 */
    	public String getVMDKDataStoreName(String vmdkID)
    	{
    		String dsName = "";
    		
    		int startIndex = vmdkID.indexOf("/");
    		if(startIndex != -1)
    		{
    			int endIndex = vmdkID.indexOf("/",startIndex+1);
        		
        		dsName = vmdkID.substring(startIndex+1, endIndex);
    		}
    		
    		return dsName;
    	}
    
    	/**
    	 * Takes the callback's return value as an ArrayList. Utility.handleValidationList, given
    	 * the wizard info and 2, turns it into lines, and each line is appended in bold black.
    	 * Finish is then enabled and the cursor and footer are reset, whatever the lines say.
    	 */
    	public void preRestoreValidationUpdated(BpVMReqEvent event)
        {
        	ArrayList returnList = (ArrayList)event.getReturnValue();
        	
        	ArrayList validationList = vrts.nbu.common.vsphereRestoreWizard.Utility.handleValidationList(returnList,vSphereRestoreWizardInfo,2);
        	AttributeSet tempAttrSet = VCloudAlternateRestoreSummaryPanel.BOLD_BLACK;
        	for(Object rawStatement : validationList)
            {
            	String statement = (String)rawStatement;
            	insertText(statement+"\n", tempAttrSet);
            }
        	
        	finishButton.setEnabled(true);
        	setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        	setFooterText("");
        }
        /**
         * Handles a failed request. Finish, the footer and the cursor are reset for any operation.
         * A red line with the portal status code is written only when the failed operation is the
         * pre-restore event.
         */
        public void portalException(PortalExceptionEvent event)
        {
        	finishButton.setEnabled(true);
        	setFooterText("");
        	setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        	if(event.getOperation()==BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT)
        	{
        		javax.swing.text.AttributeSet tempAttrSet = VCloudAlternateRestoreSummaryPanel.RED;
    			String statusCode = event.getPortalException().getStatusCode()+"";
            	String statement = vrts.common.utilities.Util.format(LocalizedConstants.Vsphere_Error_While_PreRestoreValidation, statusCode);
            	insertText(statement+"\n", tempAttrSet);
        	}
        	
        }
    }
}
