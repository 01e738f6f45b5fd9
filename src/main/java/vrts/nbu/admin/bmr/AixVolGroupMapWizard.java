/*
 * Sets up a two-panel wizard for mapping an AIX volume group. The volume group goes to the base
 * class as the source object, and the disks offered come from the physical volumes of the editable
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;

public class AixVolGroupMapWizard extends BMRBaseFormattedWizard
{

    // Constants
    private static final int NUM_PANELS = 2; // Number of panels to use

    //Constructor
    AixVolGroupMapWizard ( EditConfigurationDialog dialog,AixVolumeGroup volGroup)
    {
        super(dialog, Util.getImage(LocalizedConstants.URL_GF_WaterDGMapping), NUM_PANELS, LocalizedConstants.DG_VolGroupMappingWizard, volGroup);
    }

    /**
     * Two panels are added, the intro first and then the main mapping page, which matches
     * NUM_PANELS.
     */
    protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_VolGroupMapHeader));
        addWizardPanel(new AixVGWizMain(this));
    }

   public AixVolumeGroup getVolGroupObject()
   {
      return (AixVolumeGroup)getSourceObject();
   }

    protected Vector getDisksVector()
    {
        return getEditableConfig().m_vAixPhysicalVolume;
    }


}
