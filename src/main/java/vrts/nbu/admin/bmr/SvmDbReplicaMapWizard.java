package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmVolume;

/**
 * Two-step wizard that maps an SVM database replica volume: an introduction panel, then disk and
 * length selection.
 */
public class SvmDbReplicaMapWizard extends BMRBaseFormattedWizard
{

    /* Used to hold the number of panels for the wizard
     * @see BMRBaseFormattedWizard
     */
    private static final int NUM_PANELS = 2;

    /** Constructor
     */
    SvmDbReplicaMapWizard(EditConfigurationDialog ecd,
                           SvmVolume volume)
    {
        // NUM_PANELS must equal the number of panels added in addWizardPanels.
        super(ecd, NUM_PANELS, DG_DbReplicaMappingWizard, volume);
    }

    /** fill up the wizard with appropriate panels */
    protected void addWizardPanels()
    {
        // panel-0: introduction
        addWizardPanel(new DDRWizardIntro(this,
                WIZ_DbReplicaMapHeader));

        // panel-1: selection/manual entry of svm vol info
        addWizardPanel(new SvmDbReplicaWizardPanel(this, 1));


    }

    // utility Methods -------------------------------------------------------

    // return all the disks whose drive layout info is available
    protected Vector getDisksVector()
    {
        // Candidate disks are taken from the editable configuration.
        return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
    }

    // return the volume
    public SvmVolume   getVolumeObject()
    {
        return ((SvmVolume)m_sourceObj);
    }

    /** get the wizard argument supplier for the map operation
     * @return wizard argument supplier object
     */
    protected DDRVolWizArgSup getDDRWizArgSup(boolean is_getDisk)
    {
        // is_getDisk becomes the list-disk flag; sendCommand passes false for the actual map
        // request.
        DDRVolWizArgSup arg =  new DDRVolWizArgSup();

        // Index 1 is the replica panel because it is added second in addWizardPanels. Reordering
        // the panels breaks this cast.
        SvmDbReplicaWizardPanel drp = (SvmDbReplicaWizardPanel)
            getWizard().getPanel(PAGE_ONE);

        // get the selected disks
        Vector disk = new Vector();
        // Exactly one disk is passed: the one chosen on the replica panel.
        disk.add(drp.getSelectedDisk());

        // selected disk
        arg.setSelDisks(disk);

        // volume size
        arg.setCreationSize(drp.getLength());

        // editable config
        arg.setEditableConfigObj(getEditableConfigObj());

        // volume data obj
        arg.setResource(getVolumeObject());

        // source client name and unique system name
        arg.setResourceLabel(DDRWizardHelper.getResourceLabel(getSourceObject(),
                getSourceConfig()));

        // whether to list the disks
        arg.setListDisk(is_getDisk);

        return arg;
    }

    /**
     * send the map volume command
     */
    protected void sendCommand()
    {
        // and now map the volume with all args
        m_bmrClientConfigPortal.mapVolume(getDDRWizArgSup(false),
                m_bmrConfigModelAdapter);
    }

    public SvmVolume getObjectInRefrConfig(Bmr bmr)
    {
        Bmr refConf = bmr;
        // Looks up the volume by name in the given configuration's SVM volume list. Returns null
        // when that configuration has no volume of this name.
        Object obj = Bmr.getObjectByName(
                refConf.m_vSvmVolume,
                getVolumeObject().getName());
        if (obj == null)
        {
            return null;
        }
        return (SvmVolume)obj;
    }
}
