/*
 * Builds and drives the host-properties page for the shared-disk default mount point and for the
 * shared storage access choice between dynamic LUN and SPR. The mount point is a per-host property
 * read and written through pm. The SPR setting is a global attribute fetched asynchronously
 * through a disk group delegate: fetchGlobalAttribute requests it, and globalAttrSettingFetched
 * stores the reply in pm and calls refreshUI to select the matching radio button.
 * updateChangedProperties writes the mount point to every host, and sends the SPR choice back
 * through the same delegate only when it has changed.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.SSOGlobalAttrEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.SSOGlobalAttrModelListener;

public class SSOForDisk extends ConfigObject {
    /**
     * Characters handed to the mount point field's CharValidator. The set includes '/', which
     * onValidatePage requires as the first character.
     */
    private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789/`~%^!@#$_,-{}[]:'";
    private static final int FIELD_WIDTH = 30;
    private TriStateTextField m_defaultMountPoint;
    private CommonRadioButton m_rb_DynamicLUN;
    private CommonRadioButton m_rb_SPR_Enabled;
    private ButtonGroup m_btngrp_SSO_Option;
    /**
     * A single listener instance is passed to both the fetch call and the update call on the
     * delegate.
     */
    private SSOGlobalAttrListener m_SSOGlobalListener = new SSOGlobalAttrListener();
    private ServerPortal serverPortal;
    /**
     * Set only by fetchGlobalAttribute. updateChangedProperties uses it, so a fetch must have run
     * first.
     */
    private IDiskGroupDelegate diskGroupDelegate;

    public SSOForDisk(HPD hosts) {
        super(hosts);
    }
    
    protected JPanel getMyDisplayComponent() {
        // Grid rows in the outer panel start at 1, so the mount point section goes in row 1 and
        // the shared storage box in row 2.
        int    panelNo = 1;  
        JPanel panel   = new JPanel(new GridBagLayout());
        
        JPanel defaultMountPointPanel = new JPanel(new GridBagLayout());
        m_defaultMountPoint = new TriStateTextField();
        m_defaultMountPoint.setColumns(FIELD_WIDTH);
        m_defaultMountPoint.addValidator(new CharValidator(VALID_CHARS));
        JVLabel l_defaultMountPoint = new JVLabel(LB_SSO_Default_Mount_Point);
        
        JPanel b_SSO_OptionPanel = new JPanel(new GridBagLayout());
        b_SSO_OptionPanel.setBorder(new TitledBorder(LB_Shared_Storage_Access));


        m_rb_DynamicLUN = new CommonRadioButton(BT_SSO_Dynamic_LUN);
        m_rb_SPR_Enabled = new CommonRadioButton(BT_SSO_SPR_Option);

        // Grouping makes the two radio buttons mutually exclusive.
        m_btngrp_SSO_Option = new ButtonGroup();
        m_btngrp_SSO_Option.add(m_rb_DynamicLUN);
        m_btngrp_SSO_Option.add(m_rb_SPR_Enabled);
        
        
        MultilineLabel sprMesage = new MultilineLabel(LB_SSO_SPR_Message);
                

        int row = 0;
        GUIHelper.addTo(defaultMountPointPanel, l_defaultMountPoint, 0, row++, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0,0,0,0), 0.0, 0.0
       );
        GUIHelper.addTo(defaultMountPointPanel, m_defaultMountPoint, 0, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0,0,5,5), 0.0, 0.0
       );
        
        
        row = 0;
        GUIHelper.addTo(b_SSO_OptionPanel, m_rb_DynamicLUN, 0, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(2,2,2,180), 0.0, 0.0
       );
        
        GUIHelper.addTo(b_SSO_OptionPanel, m_rb_SPR_Enabled, 0, row++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(2,2,2,180), 0.0, 0.0
       );

 
        
        // After the two row++ calls row is 2, so ++row puts the message in grid row 3 and leaves
        // row 2 empty.
        GUIHelper.addTo(b_SSO_OptionPanel, sprMesage, 0, ++row, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(20,5,5,5), 0.0, 0.0);
      
                
        GUIHelper.addTo(panel, defaultMountPointPanel, 0, panelNo++, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(1,1,5,5), 0.0, 0.0);
        
        GUIHelper.addTo(panel, b_SSO_OptionPanel, 0, panelNo++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(15,1,2,2), 0.0, 0.0);
        
        return panel;
    }

    protected int getNodeID() {
        return 47;
    }

    protected void refreshPanel(boolean forced) {

        // Shown values come from the first host, with keys prefixed by its name and a dot. The
        // tri-state display below covers the case where the hosts differ.
        String singleHost = pm.getFirstHostName();
        String prefix = singleHost+"."; 

        // Refreshes on a forced call, or when the last focused control belongs to this page.
        if (forced || 
            lastFocus == m_defaultMountPoint ||
            lastFocus == m_btngrp_SSO_Option) {

            if (pm.isPropertySame("SHAREDDISK_MOUNT_POINT")) {
                m_defaultMountPoint.setTriStateBehavior(false);
                m_defaultMountPoint.setText(pm.getProperty(prefix + "SHAREDDISK_MOUNT_POINT"));
            } else {
                m_defaultMountPoint.setTriStateBehavior(true); // show - - - -
            }
            
            refreshUI(true);

        }
    }

    private void refreshUI(boolean forced) {
        // A null setting means no value has been fetched yet. This starts the asynchronous fetch,
        // and its callback calls refreshUI again once pm holds the value.
        if (pm.getSPRSetting() == null) {   
            m_SSOGlobalListener.fetchGlobalAttribute();
        } else {    //update UI           
            // Only "1" selects SPR. Any other stored value selects dynamic LUN.
            if (m_btngrp_SSO_Option != null && pm.getSPRSetting().equals("1"))
                m_rb_SPR_Enabled.setSelected(true);
            else if (m_rb_DynamicLUN != null)
                m_rb_DynamicLUN.setSelected(true);
        }   
    }
    String getDisplayName() {
        return LB_Array_Disk_Type;
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_HostProperties);
    }

    String updateChangedProperties() {
        
        boolean bSPRSetting = false;
        
        // The text is written to every host each time, even when it has not changed.
        pm.setPropertyForAllHosts("SHAREDDISK_MOUNT_POINT", m_defaultMountPoint.getText()+"");

        
        // The SPR choice is written back only once the stored setting has been fetched, which
        // also sets diskGroupDelegate, and only when the choice has changed.
        String currentSPRSetting = pm.getSPRSetting();
        // For example, a stored "0" with SPR selected writes "1". A stored "1" with SPR still
        // selected writes nothing.
        if (currentSPRSetting != null && (m_rb_SPR_Enabled.isSelected() && !currentSPRSetting.equals("1")
                        || m_rb_DynamicLUN.isSelected() && !currentSPRSetting.equals("0"))) {
            if (m_rb_SPR_Enabled.isSelected())
                pm.setSPRSetting("1");
            else if (m_rb_DynamicLUN.isSelected())
                pm.setSPRSetting("0");
            
            bSPRSetting = true;
        }
                
        if(bSPRSetting) {
            diskGroupDelegate.setSharedDiskGlobalAttribute("DSM::ATTR::SCSI_PR_ENABLED", pm.getSPRSetting(), m_SSOGlobalListener);
        }
        
        return null;
    }

    protected void resetToDefaults() {
        // Only the mount point is reset. The SPR choice is not touched.
        pm.resetToDefaultForAllHosts("SHAREDDISK_MOUNT_POINT");
    }

    /**
     * Rejects an empty mount point, or one not starting with '/', by showing an error and
     * returning focus to the field. The empty check runs first, so charAt(0) never sees an empty
     * string.
     */
    protected boolean onValidatePage() {
        AttentionDialog ad;
        if (m_defaultMountPoint.getText().length() == 0) {
            ad = new AttentionDialog(hpd,ERROR_RequiredEntryAbsent, LB_Array_Disk_Type);
            ad.setVisible(true);
            ad.dispose();
            m_defaultMountPoint.requestFocus();
            return false;
        } else {
            if(m_defaultMountPoint.getText().charAt(0) != '/'){
                    ad = new AttentionDialog(hpd,ERROR_InValid_First_Char, LB_Array_Disk_Type);
                    ad.setVisible(true);
                    ad.dispose();
                    m_defaultMountPoint.requestFocus();
                    return false;                 
            }
        }
        return true;
    }

    protected void getTransferable() {
        // Fetches the stored SPR setting again, and the radio buttons are refreshed when the reply
        // is handled.
        m_SSOGlobalListener.fetchGlobalAttribute();
    }
    
    /**************************************************************************
     * SSO global attribute listener.
    ***************************************************************************/
    
    private class SSOGlobalAttrListener implements SSOGlobalAttrModelListener { 
        /**
         * Last value received. globalAttrSettingFetched also copies it into pm, which is where the
         * rest of the page reads it.
         */
        String settingVal = "";
        
        public SSOGlobalAttrListener() { 
        }

        
       public void fetchGlobalAttribute() {
             // Get access to the DiskGroupDelegate and        
             // get the current shared disk global attribute settings
             serverPortal = HPDManager.getServerPortal();
             diskGroupDelegate = serverPortal.getDiskGroupDelegate();
             // This listener is passed as the receiver of the result.
             diskGroupDelegate.fetchSharedDiskGlobalAttribute("DSM::ATTR::SCSI_PR_ENABLED", this);
        }
        
       public void portalException(PortalExceptionEvent e) {
            // Shows the error with the page's node title and the portal's status code and message.
            // pm's SPR setting is not changed here, so it stays null if no fetch has succeeded.
            CommonBaseDialog.displayNBUErrorMessage(
                  hpd,
                  getNodeTitle(),
                  e.getPortalException().getStatusCode(),
                  new String[] {e.getPortalException().getMessage()});
        }

        public void globalAttrSettingFetched(SSOGlobalAttrEvent evt) {
            settingVal = evt.getGlobalAttributeSetting();
            // Storing the value in pm before calling refreshUI makes refreshUI take its update
            // branch instead of fetching again.
            pm.setSPRSetting(settingVal);
            refreshUI(true);
        }

        public void globalAttrSettingUpdated(SSOGlobalAttrEvent evt) {

        }      
       
    }

}
