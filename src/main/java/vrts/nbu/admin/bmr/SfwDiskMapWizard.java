package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SfwDisk;

/**
 * A wizard to map entities from left pane to 
 * entities in the right pane.
 */
public class SfwDiskMapWizard extends BMRBaseFormattedWizard {
	/**
	 * The number pages in the wizard.
	 */
	private static final int NUM_PANELS = 2;

	//Creates an instance of this class.
	SfwDiskMapWizard(EditConfigurationDialog dialog, SfwDisk sfwDiskObj) {
		// NUM_PANELS must equal the number of panels added in addWizardPanels, which is two.
		super(dialog, Util.getImage(LocalizedConstants.URL_GF_WaterDiskMapping),
			NUM_PANELS, LocalizedConstants.DG_DiskMappingWizard, sfwDiskObj);
	}

	//Add panels to this wizard.
	protected void addWizardPanels() {
		addWizardPanel(new DDRWizardIntro(this, WIZ_DiskMapHeader));
		addWizardPanel(new SfwDiskWizDiskSel(this));
	}

	//Returns the source disk being mapped.
	public SfwDisk getSfwDiskObject() {
		return ((SfwDisk)getSourceObject());
	}

	//Send the mapDisk command.
	protected void sendCommand() {
		// Panel 1 is the SfwDiskWizDiskSel added second, after the intro at index 0. Reordering
		// the panels breaks this cast.
		m_bmrClientConfigPortal.mapDisk(
				getSfwDiskObject(),					//source item to remap from.
				getEditableConfigObj(), 			//bmr object
				((DiskMapWizDiskSelPanel)getPanel(PAGE_ONE)).getSelectedDisks(), 	//the selected target disks
				true,
				m_bmrConfigModelAdapter);			//the model adapter to be called on return.
	}

	//Get the vector of disks.
	protected Vector getDisksVector() {
		return ((getEditableConfig()).m_vSfwDisk);
	}
}
