/*
 * Two-page wizard, an intro then HpuxPhysicalVolWizDiskSel, that maps one HP-UX physical volume to
 * disks. sendCommand reads the chosen disks from page PAGE_ONE and asks the portal to map them
 * with the editable configuration; results go to the configuration model adapter.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;

/**
 * This wizard is for mapping an HP-UX physical volume to a physical disk.
 */ 
public class HpuxPhysicalVolumeMapWizard extends BMRBaseFormattedWizard
{
    // Number of wizard panels
    private static final int NUM_PANELS = 2;
	
	HpuxPhysicalVolumeMapWizard (
        EditConfigurationDialog ecd, HpuxPhysicalVolume volume) 
    {
	    // NUM_PANELS must equal the two panels added in addWizardPanels.
	    super (
            ecd, 
            Util.getImage (LocalizedConstants.URL_GF_WaterDiskMapping),
            NUM_PANELS, LocalizedConstants.DG_DiskMappingWizard, volume);
	}
	
	protected void addWizardPanels()
    {
		addWizardPanel (new DDRWizardIntro (this, WIZ_DiskMapHeader));
	    addWizardPanel (new HpuxPhysicalVolWizDiskSel (this));
	}
	
	public HpuxPhysicalVolume getHpuxPhysicalVolume () 
    {
		return (HpuxPhysicalVolume)getSourceObject();
	}
	
	protected void sendCommand()
    {
		// The cast holds because HpuxPhysicalVolWizDiskSel extends DiskMapWizDiskSelPanel.
		m_bmrClientConfigPortal.mapDisk(
			getHpuxPhysicalVolume(), 
			getEditableConfigObj(), 
			((DiskMapWizDiskSelPanel)getPanel (PAGE_ONE)).getSelectedDisks(), 
			true, 
			m_bmrConfigModelAdapter);
	}
	
	/**
	* 
	* @return java.util.Vector : vector containing disks
	*/
	protected Vector getDisksVector () {
	    return getEditableConfig().m_vHpuxPhysicalVolume;
    }
}
