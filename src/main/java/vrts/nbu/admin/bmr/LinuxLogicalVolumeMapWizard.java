/*
 * Drives the mapping wizard for one Linux logical volume. It adds the layout page and the disk
 * selection page, and answers the base class's lookups for this volume type: its file system, its
 * original and new physical volumes, and its counterpart in another configuration. When the layout
 * page reports striped, that page's stripe count and stripe size are copied into the argument
 * supplier.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class LinuxLogicalVolumeMapWizard extends VolMapWizBase
{

    /**
     * Constructs a VolumeMapWizard for the given LinuxLogicalVolume.
     * @param parent The parent dialog.
     * @param obj The object being wizarded.
     */
    LinuxLogicalVolumeMapWizard(EditConfigurationDialog parent, LinuxLogicalVolume obj)
    {
        // pass up to parent
        super(parent, obj);
    }


    /**
     * getDDRWizSpecificArgSup casts the PAGE_ONE panel to a layout page, so this add order and
     * that index must stay in step.
     */
    protected void addSpecificWizPanels()
    {
        addWizardPanel(new LinuxLVWizLayout(this));
        addWizardPanel(new LinuxLVWizDiskSel(this));
    }

    public LinuxLogicalVolume getVolumeObject() 
    {
        return (LinuxLogicalVolume) m_sourceObj;
    }
    
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup args)
    {
        // panel 1 is the layout page, layout 3 is striped
        if(((VolumeMapWizardLayoutPage)getPanel(PAGE_ONE)).getSelectedLayoutInt()
                    == 3)
        {
            args.setColumns(((VolumeMapWizardLayoutPage)getPanel(PAGE_ONE)).getNumStripes());
            args.setStripeWidth(((VolumeMapWizardLayoutPage)getPanel(PAGE_ONE)).getStripeSize());
        }
    }
    
    protected LinuxFileSystem getFileSystem()
    {
        return VolFind.findLinuxFileSystem(getSourceConfig(), getVolumeObject());
    }

    public String getLabel()
    {
        return null;
    }
    
    protected Vector getOriginalDisks()
    {
        Vector vDisks = VolFind.findLinuxPhysicalVolumesInLogicalVolume(getSourceConfig(),
                                                     getVolumeObject());
        return vDisks;
    }
    
    /**
     * Searches the given configuration rather than the source one, and expects volume to be a
     * LinuxLogicalVolume.
     */
    protected Vector getNewDisks(Bmr bmr_obj, Volume volume)
    {
        Vector vDisks =
            VolFind.findLinuxPhysicalVolumesInLogicalVolume(bmr_obj,(LinuxLogicalVolume)volume);
        return vDisks;
    }

    public Object getObjectInRefrConfig(Bmr bmr_obj)
    {
        //get new object by old name
        Object obj = 
            Bmr.getObjectByName(bmr_obj.m_vLinuxLogicalVolume, 
            getVolumeObject().getName());
        return (obj == null) ? null : obj;
    }

    protected Vector getDisksVector()
    {
        return getEditableConfig().m_vLinuxPhysicalVolume;
    }
}
