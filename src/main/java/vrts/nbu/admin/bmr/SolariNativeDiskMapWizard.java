/*
 * Runs a two-page wizard that maps a source Solaris native disk onto disks chosen from the
 * editable configuration's native disk vector. It shows an intro page and then a disk selection
 * page. sendCommand passes the source disk, the editable configuration and the page-one selection
 * to mapDisk.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

public class SolariNativeDiskMapWizard extends BMRBaseFormattedWizard {

    private static final int NUM_PANELS = 2;

    SolariNativeDiskMapWizard(EditConfigurationDialog parent, SolarisNativeDisk sourceSolNativeDisk) {
        super(parent,
        	  Util.getImage(LocalizedConstants.URL_GF_WaterDiskMapping),
        	  NUM_PANELS, LocalizedConstants.DG_DiskMappingWizard, sourceSolNativeDisk);
    }

    protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_DiskMapHeader));
        // The cast in sendCommand requires this second page to be a DiskMapWizDiskSelPanel.
        addWizardPanel(new SolarisNativeDiskWizDiskSel(this));
    }

    public SolarisNativeDisk getSolarisNativeDisk() {
    	return (SolarisNativeDisk) getSourceObject();
	}

    protected void sendCommand() {
        // The literal true and the model adapter are passed on unchanged; the selection is read
        // from page PAGE_ONE.
        m_bmrClientConfigPortal.mapDisk(
        	getSolarisNativeDisk(),
            getEditableConfigObj(),
            ((DiskMapWizDiskSelPanel)getPanel(PAGE_ONE)).getSelectedDisks(),
            true,
            m_bmrConfigModelAdapter);
    }

    /**
     * The candidates are the whole native disk vector, with no CD-ROM filtering applied here.
     */
    protected Vector getDisksVector() {
        return getEditableConfig().m_vSolarisNativeDisk;
    }
}
