/*
 * Specializes the volume-mapping wizard base for a LinuxMultiDevice source object. It adds a
 * layout page and a disk-selection page, reads the source volume's disks and file system from the
 * source configuration, and lists candidate disks from the editable configuration. At
 * argument-building time it copies the stripe width from the layout page when that page has stripe
 * info enabled.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.Volume;

public class LinuxMDMapWizard extends VolMapWizBase {

    LinuxMDMapWizard(EditConfigurationDialog parent, LinuxMultiDevice sourceObject)
    {
        super( parent,sourceObject);
    }
       
    protected void addSpecificWizPanels()
    {
        // Pages are added in this order, and getDDRWizSpecificArgSup casts getPanel(PAGE_ONE) to
        // LinuxMDWizLayout, so that page must stay the layout panel.
        addWizardPanel( new LinuxMDWizLayout(this));
        addWizardPanel( new LinuxMDWizDiskSel(this));
    }        

    public LinuxMultiDevice getVolumeObject()
    {
        return( (LinuxMultiDevice)m_sourceObj);
    }

    protected LinuxFileSystem getFileSystem()
    {
        return(VolFind.findLinuxFileSystem(getSourceConfig(), getVolumeObject()));
    }


    protected Vector getOriginalDisks()
    {
        Vector srcDisks = null;
        long   volId = getVolumeObject().getId();
        srcDisks = VolFind.getLinuxMultiDeviceDisks(getSourceConfig(), volId);
        return(srcDisks );
    }

    /**
     * The Volume overload returns null; getNewDisksString calls the LinuxMultiDevice overload
     * below, which Java picks by the argument's static type.
     */
    protected Vector getNewDisks( Bmr config, Volume vol)
    {
        return(null);
    }


    protected Vector getNewDisks( Bmr config, LinuxMultiDevice vol)
    {
        Vector disks = VolFind.getLinuxMultiDeviceDisks(config, vol.getId());                    
        return(disks);
    }


    public Object getObjectInRefrConfig(Bmr refrConfig)
    {
        LinuxMultiDevice volObj = getVolumeObject();
        Object retObj = null;
        Object arr = (Object)refrConfig.m_vLinuxMultiDevice;
        // The reference configuration is matched by volume name rather than id; with no match the
        // method returns null.
        Object st = Bmr.getObjectByName((Vector)arr, volObj.getName());
        if( st != null)
            retObj = st;

        return(retObj);
    }

    protected void getDDRWizSpecificArgSup( DDRVolWizArgSup wizardArgSup )
    {
        LinuxMDWizLayout mirrLayoutPanel = (LinuxMDWizLayout)getPanel(PAGE_ONE);
        // The stripe width is set only when the layout page reports stripe info enabled; otherwise
        // this method leaves it unset.
        if(mirrLayoutPanel.isStripeInfoEnabled() )
            wizardArgSup.setStripeWidth(mirrLayoutPanel.getStripeSize());
    }


    protected Vector getDisksVector()
    {
        return( getEditableConfig().m_vLinuxDisk);
    }


    protected String getNewDisksString( Bmr config, LinuxMultiDevice volume)
    {
        Vector vDisks = getNewDisks( config, volume);
        return( DDRWizardHelper.formNameString(vDisks));
    }         
}
