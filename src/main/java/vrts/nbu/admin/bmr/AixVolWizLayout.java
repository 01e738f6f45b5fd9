/*
 * Builds the layout page of the AIX logical volume mapping wizard, with four layout radio buttons
 * coded 1 (concatenated), 2 (concatenated with copies), 3 (striped) and 5 (striped with copies),
 * and the stripe limits the base page needs. getVolumeTypesPanel creates the buttons, disables
 * layouts the volume cannot use, and then selects the volume's original layout. Each selection
 * goes through RadioButtonListener, which records the code in m_selLayout and toggles the stripe
 * and mirror sections. Volume group data is found by id in the source configuration and then by
 * name in the editable configuration.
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
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;

public class AixVolWizLayout extends VolumeMapWizardLayoutPage {



    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radConcatenatedWithCopiesVolume;
    private CommonRadioButton m_radStripedVolume;
    private CommonRadioButton m_radStripedWithCopiesVolume;
    private RadioButtonListener radioButtonListener;
    /**
     * Layout code of the current selection (1, 2, 3 or 5), set only by the listener; it stays 0
     * until a visible button is selected.
     */
    private int m_selLayout;

    private static final String AIXLV_BOOT = "boot";

    //Constructor
    AixVolWizLayout(DefaultWizardPanelArgSupplier supplier) {
        super( supplier, 1 );
    }

 /**
  * Looks up the volume's group by id in the source configuration and returns its name, or
  * ST_Unknown when no group has that id.
  */
 protected String  getVGName(){
         AixLogicalVolume volume   = (AixLogicalVolume)getVolumeObject();
         Object           volGroup  = Bmr.getObjectById(getSourceConfig().m_vAixVolumeGroup,volume.getAixVolumeGroupId());
                          String           vgName    = ST_Unknown;
                 if(volGroup != null)
                        vgName = ((AixVolumeGroup)volGroup).getName();

         return vgName;
 }

    /**
     * Counts the editable configuration's physical volumes assigned to the matching group's id. It
     * returns 0 when the name is unknown, when the group is missing, or when no list comes back.
     */
    protected int getDisksInVG() {
        AixLogicalVolume volume =  (AixLogicalVolume) getVolumeObject();

        // The group is matched by name in the editable configuration, so a name present only in
        // the source configuration counts as having no disks.
        String vgName = getVGName();
        if (vgName.equals(ST_Unknown)) {
            return 0;
        }
        AixVolumeGroup volGroup = (AixVolumeGroup) Bmr.getObjectByName(getEditableConfig().m_vAixVolumeGroup, vgName);
        if (volGroup == null) {
            return 0;
        }

        //Find disks in the vol grop
        Vector disks = VolFind.findByAixVolumeGroupId(
                           getEditableConfig().m_vAixPhysicalVolume,
                           volGroup.getId());
        if (disks == null)
            return 0;
        else
            return disks.size();
    }

    protected boolean toShowMirrorInfoPanel() {
        return true;
    }

    protected boolean toShowStripeInfoPanel() {
        return true;
    }

    protected String getDiskGroupLabel() {
        return LBc_Volume_Group;
    }

    class RadioButtonListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Only the selecting half of a change is handled. The deselect event for the previous
            // button is ignored, so the tip and flags reflect the new choice.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (e.getSource() == m_radStripedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_AIXStripedVolumeDescr);
                    m_selLayout = 3;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                } else if (e.getSource() == m_radConcatenatedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
                    m_selLayout = 1;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                } else if (e.getSource() == m_radStripedWithCopiesVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_StripedWithCopiesVolumeDescr);
                    m_selLayout = 5;
                    setStripeSelected(true);
                    setMirrorSelected(true);
                } else if (e.getSource() == m_radConcatenatedWithCopiesVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedWithCopiesVolumeDescr);
                    m_selLayout = 2;
                    setStripeSelected(false);
                    setMirrorSelected(true);
                }

                // This runs after every selection, so the copy settings follow the mirror flag
                // that was just set.
                refreshMirrorCopies();
            }
        }
    }

/**
 * Maps the stored layout code to its button; for example, code 5 selects striped with copies. An
 * unknown code, or a button disabled earlier, falls back to concatenated, and the selection fires
 * the listener that sets m_selLayout.
 */
private void selectOriginalLayout(){

     //select origianl layout
        int origLayout = getVolumeObject().getLayout();
        CommonRadioButton layoutBtn = null;

        if(origLayout == 3)
           layoutBtn = m_radStripedVolume;
        else if( origLayout == 1)
                  layoutBtn = m_radConcatenatedVolume;
        else if(  origLayout == 5     )
                  layoutBtn = m_radStripedWithCopiesVolume;
        else if(  origLayout == 2)
                  layoutBtn = m_radConcatenatedWithCopiesVolume;

        //Default layout
        if( layoutBtn == null || !layoutBtn.isEnabled())
           layoutBtn = m_radConcatenatedVolume;

        layoutBtn.setSelected(true);

}// method selectOriginalLayout


    protected JPanel getVolumeTypesPanel() {
        m_buttonGroupLayout = new ButtonGroup();
        radioButtonListener = new RadioButtonListener();
        int yPos = 0;

        JPanel layoutPanel = new JPanel(new GridBagLayout());

        // This hidden entry, created with true and never placed on the panel, holds the group's
        // initial selection. Choosing a visible layout later therefore changes the selection and
        // reaches the listener.
        CommonRadioButton dummy = new CommonRadioButton("", true);
        m_buttonGroupLayout.add(dummy);

        // This is the first visible radio button
        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedVolume, layoutPanel, 0, yPos++, GridBagConstraints.WEST, GridBagConstraints.NONE,
        m_zeroInsets, 1, 1, 1, 1);

        m_radConcatenatedWithCopiesVolume = new CommonRadioButton(RB_ConcatenatedWithCopies);
        m_buttonGroupLayout.add(m_radConcatenatedWithCopiesVolume);
        m_radConcatenatedWithCopiesVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedWithCopiesVolume, layoutPanel, 0, yPos++, GridBagConstraints.WEST, GridBagConstraints.NONE,
        m_zeroInsets, 1, 1, 1, 1);

        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, layoutPanel, 0, yPos++, GridBagConstraints.WEST, GridBagConstraints.NONE,
        m_zeroInsets, 1, 1, 1, 1);

        m_radStripedWithCopiesVolume = new CommonRadioButton(RB_StripeWithCopies);
        m_buttonGroupLayout.add(m_radStripedWithCopiesVolume);
        m_radStripedWithCopiesVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedWithCopiesVolume, layoutPanel, 0, yPos, GridBagConstraints.WEST,
        GridBagConstraints.NONE, m_zeroInsets, 1, 1, 1, 1);

        layoutPanel.setBorder(new TitledBorder(LB_VolumeLayout));

        // Layouts must be disabled first, because selectOriginalLayout checks isEnabled to pick
        // its fallback.
        disableSomeVolumeLayouts();
        selectOriginalLayout();

        return layoutPanel;
    }

    private void disableSomeVolumeLayouts() {
        AixVolMapWizard wiz = (AixVolMapWizard)getWizardArgSupp();
        AixLogicalVolume vol = wiz.getVolumeObject();

        //A boot logical volume can only be concatenated
        if(vol.getType().equals(AIXLV_BOOT) ){
             m_radStripedVolume.setEnabled(false);
             m_radStripedWithCopiesVolume.setEnabled(false);

             m_radConcatenatedWithCopiesVolume.setEnabled(true); //Enable these
             m_radConcatenatedVolume.setEnabled(true);
             m_radConcatenatedVolume.setSelected(true);
        }

        // Each layout code missing from the wizard's viable list disables its button; for example,
        // a list of {1, 2} leaves only the two concatenated layouts enabled.
        int[] i = ((VolMapWizBase)wizard).getViableLayouts();
        if (!Utilities.contains(i, 3)) {
            m_radStripedVolume.setEnabled(false);
        }

        if (!Utilities.contains(i, 1)) {
            m_radConcatenatedVolume.setEnabled(false);
        }
        if (!Utilities.contains(i, 2)) {
            m_radConcatenatedWithCopiesVolume.setEnabled(false);
        }
        if (!Utilities.contains(i, 5)) {
            m_radStripedWithCopiesVolume.setEnabled(false);
        }

    }

    public int getSelectedLayoutInt() {
        return m_selLayout;
    }

    /**
     * The stripe count defaults to the volume's own column count when its layout is striped (3 or
     * 5) and that count lies within 2 and the disk count. Otherwise it is 2, and a non-striped
     * volume also gets stripe size 16. For example, a striped volume with 6 columns on 4 disks
     * gets 2 stripes.
     */
    protected void setStripeDefaults() {
        Volume volume = getVolumeObject();
        m_minStripes = 2;
        m_maxStripes = m_numOfDisks;

        int stripeSize = 0;
        int stripes = 0;
        if (volume.getLayout() == 3 ||
            volume.getLayout() == 5)

        {
            stripeSize = volume.getStripeWidth();
            stripes = volume.getColumns();
            // At this point m_maxStripes is still the raw disk count; the clamp to at least 2
            // happens below. So with one disk, a 3-column volume is reset to 2.
            if (stripes < m_minStripes || stripes > m_maxStripes)
                stripes = 2;
        } else {
            stripeSize = 16;
            stripes = 2;
        }

        //Max stripe size depends on the AIX level
        String osLevel = getWizardArgSupp().getClient().getOsLevel();
        // An OS level starting with 5.3 gives a maximum stripe size of 131072; any other level
        // gives 128.
        if(osLevel.startsWith("5.3")) // 5.3 or something like it.
              m_maxStripeSize =  131072;
        else
             m_maxStripeSize =  128;

        m_minStripes  = 2;
        m_maxStripes  = m_numOfDisks;
        // Keeps the range non-empty: with 0 or 1 disks the maximum becomes 2, equal to the
        // minimum.
        if(m_maxStripes < m_minStripes)
              m_maxStripes = m_minStripes;

       //This is the default stripe size
        m_defaultStripeSize = stripeSize;

        //This is the min stripe size
        m_minStripeSize = 4;

        //stripe size can be incremented or decremeted by 1
       m_stripeSizeStep = 1;

       //This is the default strip number
      m_defaultStripes = stripes;

      //stripe number can be incremented or decremented by 1
      m_stripesStep = 1;

    } //setStripeDefaults

protected Vector getFSVector(Bmr bmr){
    return bmr.m_vAixFileSystem;
}

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardAixVolLayout");
    }


} //class
