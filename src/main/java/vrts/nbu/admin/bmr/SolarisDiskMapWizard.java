/*
 * Runs a two-page wizard that maps a source Solaris disk onto target disks chosen on a selection
 * page. The candidates come from VolFind.getPossibleAvailableSolDisks on the editable
 * configuration. sendCommand passes the source disk, the editable configuration and the page-one
 * selection to mapDisk.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SolarisDisk;

public class SolarisDiskMapWizard extends BMRBaseFormattedWizard {

    private static final int NUM_PANELS = 2;

    SolarisDiskMapWizard(EditConfigurationDialog parent, SolarisDisk sourceSolDisk) {
        super(parent,
        	  Util.getImage(LocalizedConstants.URL_GF_WaterDiskMapping),
        	  NUM_PANELS, LocalizedConstants.DG_DiskMappingWizard, sourceSolDisk);
    }

    protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_DiskMapHeader));
        // The cast in sendCommand requires this page to be a DiskMapWizDiskSelPanel.
        addWizardPanel(new SolarisDiskWizDiskSel(this));
    }

    public SolarisDisk getSolarisDiskObject() {
    	return (SolarisDisk) getSourceObject();
	}

    protected void sendCommand() {
        // The selection is read from page PAGE_ONE, and the literal true flag is passed through
        // unchanged.
        m_bmrClientConfigPortal.mapDisk(
				getSolarisDiskObject(),
				getEditableConfigObj(),
				((DiskMapWizDiskSelPanel)getPanel(PAGE_ONE)).getSelectedDisks(),
				true,
				m_bmrConfigModelAdapter);
    }

    protected Vector getDisksVector() {
        // Unlike the native-disk wizard, the candidates are computed by VolFind rather than read
        // straight from a configuration vector.
        return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
    }
}
