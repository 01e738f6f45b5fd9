/*
 * Sets up a two-page wizard for mapping an HP-UX volume group: an intro page, then an
 * HpuxVGWizMain page. The volume group handed to the constructor becomes the wizard's source
 * object, and the disk list comes from the editable configuration's HP-UX physical volumes.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

public class HpVolGroupMapWizard extends BMRBaseFormattedWizard {

    private final static int NUM_PANELS = 2;

    HpVolGroupMapWizard(EditConfigurationDialog dialog,
	HpuxVolumeGroup pHpuxVolumeGroup ) { 
      // The volume group goes to the base class as its source object, which getVolGroupObject
      // later casts back.
      super(dialog, Util.getImage(
          URL_GF_WaterDGMapping ), NUM_PANELS, DG_VolGroupMappingWizard,
	  pHpuxVolumeGroup);
    } 
 
    protected void addWizardPanels() {
        addWizardPanel( new DDRWizardIntro( this, WIZ_VolGroupMapHeader ) );
        BMRBaseFormattedWizardPanel panel = new HpuxVGWizMain(this);
        addWizardPanel(panel);
    } // protected void addWizardPanels()

    public HpuxVolumeGroup getVolGroupObject() {
        return (HpuxVolumeGroup)m_sourceObj;
    }


    /**
     * Gives the candidate disks for the mapping: the HP-UX physical volumes of the editable
     * configuration.
     */
    protected Vector getDisksVector() {
	return getEditableConfig().m_vHpuxPhysicalVolume;
    }

} // public class HpVolGroupMapWizard extends BMRBaseFormattedWizard
