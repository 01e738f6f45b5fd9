/*
 * Builds the layout page of the Linux logical volume mapping wizard, where the user picks
 * concatenated (layout 1) or striped (layout 3) for the mapped volume. getVolumeTypesPanel creates
 * both radio buttons, disables those the wizard reports as not viable, preselects the source
 * volume's layout and syncs the stripe panel. RadioButtonListener then keeps m_selLayout and the
 * tip text current, and the wizard reads the choice through getSelectedLayoutInt. The other
 * overrides give the base page the volume group name, the disk count for striping, stripe spinner
 * ranges and file system facts, each looked up in the source or the editable configuration.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.Volume;

public class LinuxLVWizLayout extends VolumeMapWizardLayoutPage
{

    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radStripedVolume;
    private RadioButtonListener radioButtonListener;
        
    /**
     * Chosen layout code, 3 for striped or 1 for concatenated; it stays 0 until the listener sees
     * a SELECTED event from one of the two visible buttons.
     */
    private int m_selLayout;

    LinuxLVWizLayout(DefaultWizardPanelArgSupplier def_wiz_args)
    {
        super(def_wiz_args, 1);	
    }

    protected boolean toShowStripeInfoPanel()
    {
        return true;
    }

    /**
     * Resolves the group in the source configuration by the volume's group id, and falls back to
     * ST_Unknown when no group has that id.
     */
    protected String getVGName()
    {
        Object obj = null;
        LinuxLogicalVolume vol =
            (LinuxLogicalVolume)(getVolumeObject());
        obj = Bmr.getObjectById(getSourceConfig().m_vLinuxVolumeGroup, 
                                vol.getLinuxVolumeGroupId());
        String vgName = ST_Unknown;
        if (obj != null)
            vgName = ((LinuxVolumeGroup)obj).getName();

        return vgName;
    }

    /**
     * The group name comes from the source configuration but is matched by name in the editable
     * configuration. The count is therefore the physical volumes that the same-named group has in
     * the configuration being edited. An unknown name, a group missing there, or a null search
     * result all give 0.
     */
    protected int getDisksInVG()
    {
        LinuxLogicalVolume vol =
            (LinuxLogicalVolume)(getVolumeObject());
        String vgName = getVGName();
        if (vgName.equals(ST_Unknown) == false)
        {
            LinuxVolumeGroup vg = (LinuxVolumeGroup)Bmr.getObjectByName(getEditableConfig().m_vLinuxVolumeGroup,
                                                      vgName);
            if (vg != null)
            {
                Vector tmpVector = VolFind.findByLinuxVolumeGroupId(getEditableConfig().m_vLinuxPhysicalVolume,
                                                     vg.getId());
                if (tmpVector != null)
                    return tmpVector.size();
            }
        }
        return 0;
    }

    protected String getDiskGroupLabel()
    {
        return LBc_Volume_Group;
    }

    /**
     * LinuxLogicalVolumeMapWizard reads this from its PAGE_ONE panel to decide whether stripe
     * count and size are passed on.
     */
    public int getSelectedLayoutInt()
    {
        return m_selLayout;
    }

    /////
    // inner class to handle radio buttons selection
    //
    class RadioButtonListener implements ItemListener
    {

        /**
         * Invoked when an item has been selected or deselected by the user.
         */
        public void itemStateChanged(ItemEvent e)
        {
            // Runs before the SELECTED filter below, so the stripe panel follows the striped
            // button on both selection and deselection. Switching to concatenated fires a
            // DESELECTED event from the striped button here, which turns stripes off.
            if(e.getSource() == m_radStripedVolume)
            {	
                setStripeSelected(m_radStripedVolume.isSelected());
            }

            // Only SELECTED events update the tip text and m_selLayout; the deselection of the
            // previous button is ignored.
            if (e.getStateChange() != ItemEvent.SELECTED)
                return;
            if (e.getSource() == m_radStripedVolume)
            {
                m_lblTip.setText(LocalizedConstants.INFO_StripedVolumeDescr);
                // striped layout
                m_selLayout = 3;
            } 
            else if (e.getSource() == m_radConcatenatedVolume)
            {
                m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
                // concatenated layout
                m_selLayout = 1;
            }
        }
    }
    /////
    // select volume layout corresponding to the original volume layout
    //
    private void selectOriginalLayout()
    {
        // An original layout other than 3 or 1, or a matching button left disabled by
        // disableSomeVolumeLayouts, falls back to the concatenated button. For example, a striped
        // source volume in a wizard whose viable layouts lack 3 opens with concatenated selected.
        Volume vol = getVolumeObject();
        int origLayout = vol.getLayout();
        CommonRadioButton radButton = null;

        // decide which radio should be selected (3: striped, 1: concatenated)
        if (origLayout == 3)
        {
            radButton = m_radStripedVolume;
        }
        else if (origLayout == 1)
        {
            radButton = m_radConcatenatedVolume;
        }

        // in rare case when radio is not existing/active, 
        // select default radio button instead
        if(radButton == null || radButton.isEnabled() != true)
        {
            radButton = m_radConcatenatedVolume;
        }

            // Because the hidden dummy button holds the group's selection, this call is a real
            // state change and fires the listener, which sets m_selLayout and the tip.
            radButton.setSelected(true);		
    }

    
    /**
     * Build order matters here. Both buttons must exist before disableSomeVolumeLayouts runs, and
     * disabling must come before selectOriginalLayout, which checks isEnabled to choose its
     * fallback.
     */
    protected JPanel getVolumeTypesPanel()
    {
        m_buttonGroupLayout = new ButtonGroup();
        radioButtonListener = new RadioButtonListener();
        
        
        // create volume types panel 
        JPanel volTypePanel = new JPanel(new GridBagLayout());
        int row = 0;
       
        // Group member that starts selected and is never added to the panel, so neither visible
        // button begins selected and the later setSelected(true) raises an ItemEvent.
        CommonRadioButton dummy = new CommonRadioButton("",true);
        m_buttonGroupLayout.add(dummy);

        //
        // add list of parameters
        //

        // -- non-striped volume    
        //
        m_radConcatenatedVolume =
            new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);		
        Utilities.constrain(m_radConcatenatedVolume,volTypePanel,0,row, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0,
                  1, 1 );

        // -- striped volume
        //
        m_radStripedVolume =
            new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume,volTypePanel,0,++row, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0,
                  1,1);
        
        // disable some layouts, if needed
        disableSomeVolumeLayouts();

        // make corresponding volume button initially selected
        selectOriginalLayout();
        // Needed because selecting concatenated raises no event from the striped button, so in
        // that case the listener never sets the stripe panel.
        setStripeSelected(m_radStripedVolume.isSelected());
        
        volTypePanel.setBorder(new TitledBorder(LB_VolumeLayout));
        return volTypePanel;
    }

    /**
     * The stripe count range is 2 to m_numOfDisks, raised to 2 when there are fewer disks; the
     * stripe size range is 4 to 512 in steps of 1. The defaults copy the source volume's columns
     * and stripe width only when it is striped and each value is in range, otherwise 2 and 64.
     * Example: a striped source with 5 columns and width 1024 on 3 disks gets defaults of 2
     * stripes and size 64.
     */
    protected void setStripeDefaults()
    {
        // get volume object
        Volume v = getVolumeObject();
        
        // default stripe range
        m_minStripes = 2; 
        m_maxStripes = m_numOfDisks;

        int ind_stripes;
        int ind_stripeSize;
        
        // set allowed stripe values
        if (v.getLayout() == 3)
        {
            // get number of stripes
            ind_stripes = v.getColumns(); 
            // This is compared against m_maxStripes before it is raised below. With a single disk
            // the max is 1, so any original column count is replaced by 2, and the max then
            // becomes 2.
            if((ind_stripes < m_minStripes) || (ind_stripes > m_maxStripes))
            {
                ind_stripes = 2;
            }
            
            // get stripe size
            ind_stripeSize = v.getStripeWidth();
            if((ind_stripeSize < 4) || (ind_stripeSize > 512))
            {
                // use default stripe size if it is invalid
                ind_stripeSize = 64;
            }
        }
        else
        {
            ind_stripes = 2;
            ind_stripeSize = 64;
        }
        m_defaultStripes = ind_stripes;

        // spinner step
        m_stripesStep = 1;
        
        // in case number of disks is smaller than minimum number of stripes
        if(m_maxStripes < m_minStripes) 
        {
            m_maxStripes = m_minStripes;
        }

        // stripe size range
        m_defaultStripeSize = ind_stripeSize;
        m_minStripeSize = 4;
        m_maxStripeSize = 512;
        m_stripeSizeStep = 1;
    }
    
    
    protected boolean volumeHasFS()
    {
        if (findLinuxFS() != null)
            return true;
        return false;
    } 
    
    /**
     * True only when a file system is found and its type code is 12; no file system gives false.
     */
    protected boolean isSwapFS()
    {
        LinuxFileSystem fs = findLinuxFS();
        // 12: swap file system type
        if ((fs != null) &&
            (fs.getType() == 12))
        {
            return true;
        } 
        return false;
    }

    /**
     * Searches the source configuration for the file system on this page's volume. volumeHasFS and
     * isSwapFS both rely on it, so null here means no file system and not swap.
     */
    protected LinuxFileSystem findLinuxFS()
    {
        LinuxFileSystem fs = 
            VolFind.findLinuxFileSystem(getSourceConfig(), 
                                        (LinuxLogicalVolume)getVolumeObject());
        return fs;
    }

    protected Vector getFSVector(Bmr bmr_obj)
    {
        return null;
    }

    /**
     * Disable the layouts that are not viable for this volume.
     */ 
    private void disableSomeVolumeLayouts()
    {
        // The page expects its wizard to be a VolMapWizBase. A layout missing from the viable list
        // leaves its button disabled, which selectOriginalLayout then honours.
        int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();

        // check if striped volumes are supported
        if (! Utilities.contains(viableLayouts, 3))
        {
            m_radStripedVolume.setEnabled(false);
        }

        // check if concatenated volumes are supported
        if (! Utilities.contains(viableLayouts, 1))
        {
            m_radConcatenatedVolume.setEnabled(false);
        }
    }   
    // public methods
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        return new HelpTopicInfo( getBmrHelpSetId(), "BMRDDRWizardLinuxLogicalVolLayout");
    }

}
