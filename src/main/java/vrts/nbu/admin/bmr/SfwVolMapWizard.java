/*
 * Specialises the volume mapping wizard for SfwVolume objects: it adds a layout page and a disk
 * selection page, and looks up file systems, disks and reference volumes in the SFW lists of the
 * source, editable or reference configuration. getDDRWizSpecificArgSup copies stripe and mirror
 * choices from the layout page into the argument supplier only when those panels are enabled.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class SfwVolMapWizard extends VolMapWizBase {
    public SfwVolMapWizard(EditConfigurationDialog p_parentDialog, SfwVolume  p_specificVolume) {
        super(p_parentDialog, p_specificVolume);
    }
    
    /**
     * The layout page is added first; this method and SfwVolWizDiskSel both cast the PAGE_ONE
     * panel to the layout page type.
     */
    protected void addSpecificWizPanels() {
        addWizardPanel(new SfwVolMapWizardLayoutPage(this));
        addWizardPanel(new SfwVolWizDiskSel(this));
    }    
    
    public SfwVolume getVolumeObject() {
        return (SfwVolume) getSourceObject();
    }
    
    /**
     * Stripe and mirror values are copied only when their panels are enabled, so disabled settings
     * never reach the arguments; the logging flag is set in every case.
     */
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup args) {
        VolumeMapWizardLayoutPage layoutPage = 
                (VolumeMapWizardLayoutPage) getPanel(PAGE_ONE);

        if (layoutPage.isStripeInfoEnabled()) {
            args.setColumns(layoutPage.getNumStripes());
            args.setStripeWidth(layoutPage.getStripeSize());
        }

        if (layoutPage.isMirrorInfoEnabled())
           args.setCopies(layoutPage.getNumCopies());
        args.setPassLoggingAttribInCommand(true);
    }
    
    /**
     * Matches by the volume's id within the source configuration's SFW file systems.
     */
    protected SfwFileSystem getFileSystem() {
        return VolFind.findSfwFileSystem(
                    getSourceConfig().m_vSfwFileSystem, 
                    (getVolumeObject()).getId());
    }

    public String getLabel() {
        return getFileSystem().getLabel();
    }

    protected Vector getOriginalDisks() {
        return VolFind.findDisks(getSourceConfig(), getVolumeObject());
    }
    
    protected Vector getNewDisks(Bmr newBmr, Volume volume) {
        return VolFind.findDisks(newBmr, (SfwVolume)volume);
    }
    
    /**
     * Matches by volume name, not id, in the given reference configuration's SFW volume list.
     */
    public Object getObjectInRefrConfig(Bmr referenceConfig) {
        Object obj =
          Bmr.getObjectByName(referenceConfig.m_vSfwVolume, getVolumeObject().getName());
        return obj == null ? null : obj;  
    }

    protected Vector getDisksVector() {
        return getEditableConfig().m_vSfwDisk;
    }
}
