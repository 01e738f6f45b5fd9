/*
 * Wizard for remapping one source volume of this type, built on VolMapWizBase with a layout page
 * and a disk-selection page. After the user picks a layout, getDDRWizSpecificArgSup turns that
 * page's stripe and mirror settings into column, copy and stripe-width values for the argument
 * supplier. The other helpers find the volume's file system and disks in the source, editable or
 * reference configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmFileSystem;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class SvmVolumeMapWizard extends VolMapWizBase {

    public SvmVolumeMapWizard(EditConfigurationDialog owner, 
			      SvmVolume volume){
        super(owner, volume);
    }
    
    /**
     * getDDRWizSpecificArgSup fetches getPanel(PAGE_ONE) and casts it to the layout page, so that
     * page must stay where PAGE_ONE finds it.
     */
    protected void addSpecificWizPanels(){
        addWizardPanel(new SvmVolMapWizardLayoutPage(this));
	addWizardPanel(new SvmVolWizDiskSel(this));
    }
    
    public SvmVolume getVolumeObject(){
        return (SvmVolume)m_sourceObj;
    }

    /**
     * Specific Volume wizard's argument supplier.
     */
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup argSup){
        // One column and one copy stay in effect when the page has stripe or mirror input
        // disabled.
        argSup.setColumns(1);
        argSup.setCopies(1);
        VolumeMapWizardLayoutPage layoutPage =
            (VolumeMapWizardLayoutPage)getPanel(PAGE_ONE);
        if ( layoutPage.isStripeInfoEnabled() ) {
            argSup.setColumns(layoutPage.getNumStripes());
            // The page works in kilobytes, so 16 becomes a stripe width of 16384 bytes.
            argSup.setStripeWidth(layoutPage.getStripeSize() * 1024);
        }
        if ( layoutPage.isMirrorInfoEnabled() ) {
            argSup.setCopies(layoutPage.getNumCopies());
        }
    }

    // Return the file system that this volume is part of
    protected SvmFileSystem getFileSystem() {
        return VolFind.findSvmFileSystem(getSourceConfig().m_vSvmFileSystem, 
                                        getVolumeObject().getId() );
    }

    public String getLabel() {
        return null;
    }
    
    // Return Disks of this source object 
    protected Vector getOriginalDisks() {
        return VolFind.findDisks(getSourceConfig(), getVolumeObject());
    }
    // Return Disks of this object 
    protected Vector getNewDisks(Bmr bmr, Volume vol) {
        return VolFind.findDisks(bmr, (SvmVolume) vol);
    }

    public Object getObjectInRefrConfig(Bmr Config){
        // The match is by name, not id, in the given configuration's volume list.
        Object tmp = Bmr.getObjectByName
            ( Config.m_vSvmVolume, getVolumeObject().getName() );
        return (tmp == null) ? null : 
               tmp;
    }

    /**
     * Return the disks of the original configuration including the
     * new disks that are added so far.
     */
    protected Vector getDisksVector() {
        return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
    }
}//SvmVolumeMapWizard
