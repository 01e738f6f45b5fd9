/*
 * Runs the wizard that maps one HP-UX logical volume, adding a layout page and then a
 * disk-selection page. getDDRWizSpecificArgSup turns what the user chose on the layout page into
 * column, stripe-width and copy settings. The other overrides find the volume's file system and
 * physical volumes in either the source configuration or a given configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class HpuxVolMapWizard extends VolMapWizBase {

    HpuxVolMapWizard(EditConfigurationDialog parent, HpuxLogicalVolume volumeObj) {
        super(parent, volumeObj);
    }

    /**
     * The order matters, because getDDRWizSpecificArgSup casts the page at PAGE_ONE to
     * VolumeMapWizardLayoutPage.
     */
    protected void addSpecificWizPanels() {
        addWizardPanel(new HpuxVolWizLayout(this));
        addWizardPanel(new HpuxVolWizDiskSel(this));
    }

    public HpuxLogicalVolume getVolumeObject() {
        return (HpuxLogicalVolume) m_sourceObj;
    }

    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup uiargs) {

        // ---------- inits ------------------------
        uiargs.setColumns(1);
        // The defaults are 1 column and 1 copy. Columns and stripe width are overwritten only for
        // layout 3, the striped choice on HpuxVolWizLayout. Copies are overwritten only when
        // mirror info is enabled. For example, a striped layout with 4 stripes and no mirroring
        // gives 4 columns and 1 copy.
        uiargs.setCopies(1);

        // ---------- get info from panels ---------
        VolumeMapWizardLayoutPage pageWizLayout =
                (VolumeMapWizardLayoutPage) getPanel(PAGE_ONE);

        // ---------- set uiargs -------------------
        if (pageWizLayout.getSelectedLayoutInt() == 3) {

            uiargs.setColumns(((VolumeMapWizardLayoutPage) getPanel(PAGE_ONE)).getNumStripes());

            uiargs.setStripeWidth(((VolumeMapWizardLayoutPage) getPanel(PAGE_ONE)).getStripeSize());
        }

        if (pageWizLayout.isMirrorInfoEnabled()) {
            uiargs.setCopies(pageWizLayout.getNumCopies());
        }
    }

    protected HpuxFileSystem getFileSystem() {
        // Finds the file system in the source configuration that belongs to this logical volume's
        // id.
        HpuxFileSystem fs =
                VolFind.findHpuxFileSystem(getSourceConfig().m_vHpuxFileSystem, getVolumeObject().getId());

        return fs;
    }

    public String getLabel() {
        return null;
    }

    protected Vector getOriginalDisks() {
        // Returns the source configuration's physical volumes that hold this logical volume;
        // getNewDisks runs the same lookup against any given configuration.
        Vector vDiskRes = VolFind.findHpuxPhysicalVolumesInLogicalVolume(
                getSourceConfig(), getVolumeObject().getId());
        return vDiskRes;
    }

    protected Vector getNewDisks(Bmr data, Volume volObj) {
        return VolFind.findHpuxPhysicalVolumesInLogicalVolume(data, volObj.getId());
    }

    /**
     * Gets the volume that is being mapped to here and returns the same volume
     * from the edited configuration.
     */
    public Object getObjectInRefrConfig(Bmr refConfig) {

        // Matches by name, because the returned object comes from the reference configuration
        // rather than the source configuration.
        Object refVolume = Bmr.getObjectByName(refConfig.m_vHpuxLogicalVolume, getVolumeObject().getName());
        return ((refVolume == null) ? null : refVolume);
    }

    protected Vector getDisksVector() {
        // Disk choices come from the editable configuration, not the source configuration.
        return getEditableConfig().m_vHpuxPhysicalVolume;
    }
}
