/*
 * Maps one AIX logical volume onto disks of the edited configuration. It adds a layout page and a
 * disk-selection page to the shared volume-mapping steps of its base class. Stripe and copy
 * choices are read back from the layout panel into the argument supplier. Disks, the file system
 * and reference objects are looked up by the volume's id or name in the source, edited or given
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;

public class AixVolMapWizard extends VolMapWizBase {
    AixVolMapWizard(EditConfigurationDialog dialog, vrts.nbu.admin.bmr.db.AixLogicalVolume volume) {
        super(dialog, volume);
    }

    protected void addSpecificWizPanels() {
        addWizardPanel(new AixVolWizLayout(this));
        addWizardPanel(new AixVolWizDiskSel(this));
    }

    public AixLogicalVolume getVolumeObject() {
        return (AixLogicalVolume)m_sourceObj;
    }

    //how to perform mapping
    //This is used to extract the stripe and copy settings the user wants.
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup vwasup) {
        // Starting from one column and one copy means a layout with neither striping nor mirroring
        // enabled still maps as a plain single copy; the stripe width is then left untouched.
        vwasup.setColumns(1);
        vwasup.setCopies(1);
        VolumeMapWizardLayoutPage panel = (VolumeMapWizardLayoutPage)getPanel(PAGE_ONE);

        if (panel.isStripeInfoEnabled()) {
            vwasup.setColumns(panel.getNumStripes());
            vwasup.setStripeWidth(panel.getStripeSize());
        }

        if (panel.isMirrorInfoEnabled()) {
            vwasup.setCopies(panel.getNumCopies());

        }
    }

    protected AixFileSystem getFileSystem() {
        return VolFind.findAixFileSystem(getSourceConfig().m_vAixFileSystem, getVolumeObject().getId());
    }

    public String getLabel() {
        return getVolumeObject().getLabel();
    }

////////////////////////////////////////////////////////////////////////////////
//some more wrappers
    protected Vector getOriginalDisks() {
        return VolFind.findAixPhysicalVolumesInLogicalVolume(
                   getSourceConfig(),
                   getVolumeObject().getId());
    }

    protected Vector getNewDisks(Bmr editedConfig, Volume v) {
        return VolFind.findAixPhysicalVolumesInLogicalVolume(
                   editedConfig,
                   v.getId());
    }


    public Object getObjectInRefrConfig(Bmr bmrConfig){
         // Matches by the volume's name within the given configuration's logical volume list, and
         // yields null when no entry has that name.
         Object  obj = Bmr.getObjectByName(bmrConfig.m_vAixLogicalVolume,getVolumeObject().getName());
         if(obj == null)
         return null;
         else
         return obj;
    }

    protected Vector getDisksVector()
    {
       return getEditableConfig().m_vAixPhysicalVolume;
    }



}
