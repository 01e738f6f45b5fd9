/*
 * Builds the layout page for mapping an HP-UX logical volume, offering a concatenated layout (code
 * 1) and a striped layout (code 3) as radio buttons. A shared item listener keeps m_selLayout, the
 * tip text and the stripe panel in step with the selected button. getVolumeTypesPanel builds the
 * buttons, disables layouts the wizard cannot use, and then preselects the volume's original
 * layout. setStripeDefaults derives the stripe-count and stripe-size ranges and defaults from the
 * disk count and the original volume. The volume-group helpers look the group up by id in the
 * source configuration and by name in the editable configuration.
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
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.Volume;

public class HpuxVolWizLayout extends VolumeMapWizardLayoutPage {

    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_radConcatenatedVolume;
    private CommonRadioButton m_radStripedVolume;
    private RadioButtonListener radioButtonListener;
    /**
     * Holds 1 for concatenated or 3 for striped. Only the listener writes it, so it stays 0 until
     * a button is selected.
     */
    private int m_selLayout;

    HpuxVolWizLayout(DefaultWizardPanelArgSupplier ws) {
        super(ws, 1);
    }

    protected boolean toShowStripeInfoPanel() {
        return true;
    }

    protected String getVGName() {

        HpuxLogicalVolume volObj = (HpuxLogicalVolume) getVolumeObject();
        HpuxVolumeGroup hpVolGroup = null;

        // Looks the group up by id in the source configuration and returns ST_Unknown when no
        // group has that id.
        Object obj = Bmr.getObjectById(getSourceConfig().m_vHpuxVolumeGroup, volObj.getHpuxVolumeGroupId());
        String vgName = ST_Unknown;
        if (obj != null) {
            hpVolGroup = (HpuxVolumeGroup) obj;
            vgName = hpVolGroup.getName();
        }
        return vgName;
    }

    protected int getDisksInVG() {
        HpuxLogicalVolume volObj = (HpuxLogicalVolume) getVolumeObject();
        int numDisks = 0;
        HpuxVolumeGroup hpVolGroup = null;

        String vgName = getVGName();

        if (!vgName.equals(ST_Unknown)) {
            // The name from the source configuration is used to find the matching group in the
            // editable configuration. The result is 0 when the name is unknown, the group is
            // missing there, or no disks are found.
            hpVolGroup = (HpuxVolumeGroup) Bmr.getObjectByName(getEditableConfig().m_vHpuxVolumeGroup, vgName);

            if (hpVolGroup != null) {
                Vector vDisksInVol = VolFind.findByHpuxVolumeGroupId(getEditableConfig().m_vHpuxPhysicalVolume, hpVolGroup.getId());

                if (vDisksInVol != null) {
                    numDisks = vDisksInVol.size();
                }
            }
        }
        return numDisks;
    }

    protected String getDiskGroupLabel() {
        return LBc_Volume_Group;
    }

    public int getSelectedLayoutInt() {
        return m_selLayout;
    }

    class RadioButtonListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {

            // The stripe panel follows the striped button on both selection and deselection. The
            // tip and m_selLayout change only on SELECTED, so deselecting a button does not clear
            // them.
            if (e.getSource() == m_radStripedVolume) {
                setStripeSelected(m_radStripedVolume.isSelected());
            }

            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (e.getSource() == m_radStripedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_HPUXStripedVolumeDescr);
                    m_selLayout = 3;
                } else if (e.getSource() == m_radConcatenatedVolume) {
                    m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
                    m_selLayout = 1;
                }
            }
        }
    }
    
    private void selectOriginalLayout() {
        int volLayout = getVolumeObject().getLayout();
        CommonRadioButton originalLayoutBtn = null ;

        // Layout 3 maps to the striped button and layout 1 to the concatenated button. Any other
        // value, or a chosen button that has been disabled, falls back to concatenated.
        if (volLayout == 3) {
            // volume is striped layout
            originalLayoutBtn = m_radStripedVolume;
        } else if (volLayout == 1) {
            // volume is concat layout
            originalLayoutBtn = m_radConcatenatedVolume;
        }
        
        if (originalLayoutBtn == null
                 || originalLayoutBtn.isEnabled() == false)
           originalLayoutBtn = m_radConcatenatedVolume;
        
        // setSelected fires the item listener, which sets m_selLayout and the tip text for the
        // preselected layout.
        originalLayoutBtn.setSelected(true);
    }

    protected JPanel getVolumeTypesPanel() {

        // Init Variables
        m_buttonGroupLayout = new ButtonGroup();

        radioButtonListener = new RadioButtonListener();

        int gridy = 0;

        JPanel volumeTypesPanel = new JPanel(new GridBagLayout());

        // Add a dummy radio Button as a placeholder as the selection is 
        // done through selectOriginalLayout routine
        CommonRadioButton radDummy = new CommonRadioButton("", true);
        m_buttonGroupLayout.add(radDummy);
        
        // The "Concatenated" button
        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume);
        m_radConcatenatedVolume.addItemListener(radioButtonListener);

        Utilities.constrain(m_radConcatenatedVolume,
                volumeTypesPanel,
                0,
                gridy++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                m_zeroInsets,
                1,
                1,
                1,
                1);
        
        // The "Striped" button
        m_radStripedVolume = new CommonRadioButton(RB_Stripe);
        m_buttonGroupLayout.add(m_radStripedVolume);
        m_radStripedVolume.addItemListener(radioButtonListener);

        Utilities.constrain(m_radStripedVolume,
                volumeTypesPanel,
                0,
                gridy++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                m_zeroInsets,
                1,
                1,
                1,
                1);

        // Layouts must be disabled before selectOriginalLayout, because the fallback checks
        // whether the button is enabled. The stripe panel is synced afterwards, because the
        // listener only runs on changes.
        disableSomeVolumeLayouts();
        selectOriginalLayout();
        setStripeSelected(m_radStripedVolume.isSelected());

        // Panel decorations
        volumeTypesPanel.setBorder(
                new TitledBorder(LB_VolumeLayout));

        return volumeTypesPanel;
    }

    protected void setStripeDefaults() {

        // The stripe count ranges from 2 up to m_numOfDisks, with defaults of 2 stripes and a
        // stripe size of 8.
        int tmpMinStripes = 2;
        int tmpMaxStripes = m_numOfDisks;
        int tmpDefaultStripes = 2;
        int tmpDefaultStripeSize = 8;

        Volume origVol = getVolumeObject();

        // For a striped original, its column count and stripe width become the defaults when they
        // are in range. With 3 disks, 4 columns fall back to 2, a width of 16 is kept, and a width
        // of 128 falls back to 8.
        if (origVol.getLayout() == 3) {
            // Stripe number related
            tmpDefaultStripes = origVol.getColumns();
            if (tmpDefaultStripes < tmpMinStripes ||
                    tmpDefaultStripes > tmpMaxStripes) {
                tmpDefaultStripes = 2;
            }

            // Stripe size related
            tmpDefaultStripeSize = origVol.getStripeWidth();
            if (tmpDefaultStripeSize < 4 || tmpDefaultStripeSize > 64) {
                tmpDefaultStripeSize = 8;
            }

        }

        m_minStripes = tmpMinStripes;
        m_defaultStripes = tmpDefaultStripes;
        m_stripesStep = 1;
        m_maxStripes = tmpMaxStripes;
        // With fewer than two disks, the maximum is raised to 2 so that the range is never empty.
        if (m_maxStripes < m_minStripes) {
            m_maxStripes = m_minStripes;
        }

        m_defaultStripeSize = tmpDefaultStripeSize;
        // from 4 to 64 with increments of 1
        m_minStripeSize = 4;
        m_maxStripeSize = 64;
        m_stripeSizeStep = 1;
    }

    protected Vector getFSVector(Bmr refbmr) {
        return refbmr.m_vHpuxFileSystem;
    }

    /** Disables the layouts that are not among the wizard's viable layouts. */
    private void disableSomeVolumeLayouts() {
        // A button is disabled when its layout code is missing from the wizard's viable layouts.
        int[] viableLayouts = ((VolMapWizBase) wizard).getViableLayouts();
        if (!Utilities.contains(viableLayouts, 3))
            m_radStripedVolume.setEnabled(false);

        if (!Utilities.contains(viableLayouts, 1))
            m_radConcatenatedVolume.setEnabled(false);

    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                "BMRDDRWizardHPUXVolLayout");
    }
}
