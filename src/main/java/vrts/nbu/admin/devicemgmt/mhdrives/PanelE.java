/*
 * Runs the wizard page that asks for the volume database host of a shared drive. createMainPanel
 * builds the texts with an empty drive name; initialize refills them with the name from the
 * received MultihostedDriveInfo and loads its current host into the text field, remembering it as
 * beforeHostname. keyReleased keeps Next enabled only while the host field is non-blank.
 * getNextArgument passes the same drive object on and, when the entered host names the same host
 * as the loaded one, records it through MHDWizardPanel.setStandaloneVolumeDBHost; getNextPanel
 * returns 2 in every case. main shows the page in a frame for layout testing.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

public class PanelE extends MHDWizardPanel implements KeyListener {
    
    public PanelE(DefaultWizardPanelArgSupplier parent, DeviceMgmtInf deviceMgmt)
    {
        super(4, parent, vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_PanelE_header,
            vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_PanelE_subheader,
            false,
            deviceMgmt);
        debugHeader = "MM.mhdrives.PanelE";
    }
    
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel();
        
        // Both message formats take one argument; an empty one is used until initialize supplies
        // the drive name.
        String[] args = new String[] { "" };
        String msg = Util.format(vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_0, args);
        label0 = new MultilineLabel(msg);
        label0.setSize(WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH, 1);

        String warningText = Util.format(vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_1, args);
		// Warning icon with its text, padded 8 pixels on each side and given the same preferred
		// width as label0.
		warningLabel = new MultilineImagePanel(IMAGE_GF_warning, warningText, 8);
		warningLabel.setInternalPadding(new Insets(8,8,8,8));
		warningLabel.setPreferredWidth(WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH);
        
        hostTextField = new CommonTextField();
        hostTextField.addKeyListener(this);
        hostTextField.addValidator(new HostnameValidator());
        
        CommonLabel label1 = new CommonLabel(vrts.nbu.admin.common.LocalizedConstants.LBc_Volume_database_host);
        
        //constrain (component, container, anchor, fill, insets, weightx, weighty, gridwidth, gridheight)
        mainPanel.setLayout(new GridBagLayout());
        constrain(label0, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        JPanel warningPanel = new JPanel(new BorderLayout());
        warningPanel.add(warningLabel, BorderLayout.CENTER);
        constrain(warningPanel, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(label1, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        JPanel textFieldPanel = new JPanel(new BorderLayout());  //keep the textfield from being forced to be as wide as this panel
        textFieldPanel.add(hostTextField, BorderLayout.NORTH);
        // The 300-pixel right inset keeps the host field narrower than the page.
        constrain(textFieldPanel, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,300), 0.5, 1.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        
        return mainPanel;
    }
     

    //@param arg - a MultihostedDriveInfo object
    public void initialize(Object arg)
    {
        String msg;
        String val;
        // Fields and mhDrive_ are cleared before the argument checks, so a null or wrong-type
        // argument leaves an empty host field and a null mhDrive_, and Next keeps its earlier
        // state because the method returns early.
        hostTextField.setText("");
        beforeHostname=null;
        mhDrive_ = null;
        
        if (arg == null) {
            errorPrint("initialize(): ERROR - null argument.");
            return;
        }
        if (!(arg instanceof MultihostedDriveInfo)) {
            errorPrint("initialize(): ERROR - argument is not a MultihostedDriveInfo obj.");
            return;
        }
        
        mhDrive_ = (MultihostedDriveInfo) arg;
        
        val = Util.nullToEmptyString(mhDrive_.getDriveName());
        hostTextField.setText(Util.nullToEmptyString(mhDrive_.getVolumeDatabaseHost()));
        // Holds the host as loaded, with null turned into empty, for the comparison in
        // getNextArgument.
        beforeHostname=hostTextField.getText();
        

        msg = Util.format(vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_0, new String[] { val });
        label0.setText(msg);
        msg = Util.format(vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_1, new String[] { val });
        warningLabel.setLongText(msg);
        
        // Next starts enabled only if the drive already had a volume database host.
        setEnabled(8102, !Util.isBlank(hostTextField.getText()));
    }


    public int getNextPanel() { return 2; }


    public Object getNextArgument() 
    {
    	//if the user decides to keep the existing volume database host, we must set this value
    	String newHostname = hostTextField.getText();
        // Both names must be non-blank and HostnameValidator.isSameHost must match them; any other
        // entry is not recorded by this method.
        if (!Util.isBlank(newHostname) && !Util.isBlank(beforeHostname) && HostnameValidator.isSameHost(newHostname, beforeHostname)) {
        	MHDWizardPanel.setStandaloneVolumeDBHost(newHostname);
        }
         
        return mhDrive_;
    }

    public boolean helpPageAvailableHere() { return true; }

    public HelpTopicInfo getHelpTopicInfo() {
        String TopicFileName="Wizard";        // With respect to the mapping file name
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(TopicFileName, "MMSSOWizVDBHost");
        }
        return helpTopicInfo_;
    }
    
    
    
    // KeyListener interface:
    public void keyPressed(KeyEvent e) {
    }
    
    public void keyTyped(KeyEvent e) { }
    public void keyReleased(KeyEvent e)
    {
        // Re-evaluated on each key release, so clearing the field disables Next at once.
        setEnabled(8102, !Util.isBlank(hostTextField.getText()));
    }


    /**
     * Layout test with a 200-pixel preferred width and a null DeviceMgmtInf; initialize is never
     * called, so the texts keep the empty drive name.
     */
    public static void main(String args[])
    {
        CommonUIFactory.setUIDefaults();
        int dbgLevel = 9;
        Debug.debugLevel = dbgLevel;
        
        PanelE testPanel = new PanelE(
                new DefaultWizardPanelArgSupplier() {
                    public int getPreferredPanelWidth() { return 200; } //small width to test the layout
                    public boolean isWizardUsingCommonImage() { return false; } //does this wizard use the common image on the left side?
                    public void clickCancelButton() { }
                    public JDialog getParentDialog() { return null; }
                }, null);
        Frame frame = new Frame("Testing PanelE");
        frame.setSize(MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
        frame.setLayout(new BorderLayout());
        frame.add(testPanel, BorderLayout.CENTER);
        frame.setLocation (200, 200);
        frame.setVisible (true); 
    }




    //data fields:
    protected HelpTopicInfo helpTopicInfo_ = null;
    protected MultilineLabel label0;
    protected CommonTextField hostTextField; //must enter text
    private MultilineImagePanel warningLabel;
    /**
     * Loaded once when the class is initialized and shared by all instances.
     */
    private static Image IMAGE_GF_warning = imageLoader.getImage(LocalizedConstants.GF_warning, new JLabel());
    private String beforeHostname = null;
    
}
