/*
 * Runs a two-page wizard, an intro page followed by an SfwDGWizMain page, for mapping one software
 * disk group. The group is passed to the base wizard as its source object.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

/**
 *	DG Mapping wizard. Launches the wizard for mapping software disk groups.
 */
public class SfwDGMapWizard extends BMRBaseFormattedWizard {
	/**
	 * Must match the number of addWizardPanel calls below.
	 */
	private static final int NUM_PANELS = 2;
	SfwDGMapWizard(EditConfigurationDialog parentDialog, SfwDiskGroup dg) {
		super(parentDialog, Util.getImage(URL_GF_WaterDGMapping), NUM_PANELS, DG_DiskGroupMappingWizard, dg);
	}

	protected void addWizardPanels() {
		addWizardPanel( new DDRWizardIntro( this, WIZ_DiskGroupMapHeader ) );
		addWizardPanel( new SfwDGWizMain( this ) );
	}

	public SfwDiskGroup getDiskGroupObject() {
		return (SfwDiskGroup)m_sourceObj;
	}
	
	protected Vector getDisksVector() {
		// Disks come from the editable configuration's SFW disk list.
		return getEditableConfig().m_vSfwDisk;
	}
}
