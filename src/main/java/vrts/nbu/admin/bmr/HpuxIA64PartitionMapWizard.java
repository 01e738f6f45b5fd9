/*
 * Runs a two-page wizard that maps an HP-UX IA-64 partition: an intro page, then a
 * HpuxIA64PartitionMapWizardPanel. getDDRWizArgSup gathers that panel's choices, along with the
 * editable configuration and the partition itself, into one argument object. sendCommand passes
 * that object to the client config portal's mapPartition.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;

public class HpuxIA64PartitionMapWizard extends BMRBaseFormattedWizard {

    private final static int NUM_PANELS = 2;

    HpuxIA64PartitionMapWizard(EditConfigurationDialog dialog,
	HpuxPhysicalVolumePartition pPartition ) { 

	super(dialog,
	    NUM_PANELS, DG_PartitionMappingWizard, pPartition);
    } 
 
    protected void addWizardPanels() {
        addWizardPanel( new DDRWizardIntro( this, WIZ_PartitionMapHeader ) );
        BMRBaseFormattedWizardPanel panel = new HpuxIA64PartitionMapWizardPanel(this,1);
        addWizardPanel(panel);
    } // protected void addWizardPanels()

    public HpuxPhysicalVolumePartition getHpuxIA64PartitionObject() {
        return (HpuxPhysicalVolumePartition)getSourceObject();
    }

    /**
     * The page at PAGE_ONE must be the HpuxIA64PartitionMapWizardPanel added in addWizardPanels,
     * or the cast fails.
     */
    protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk) {
        DDRVolWizArgSup wizArgSup = new DDRVolWizArgSup();
	HpuxIA64PartitionMapWizardPanel panel = 
	    (HpuxIA64PartitionMapWizardPanel)getWizard().getPanel(PAGE_ONE);
        wizArgSup.setSelFSOption(panel.getSelectedFileSysOption());
        // Only one disk can be chosen on the panel, but the argument object takes a Vector, so the
        // disk is wrapped in a single-element list.
        Vector selectedDisks = new Vector();
        selectedDisks.add(panel.getSelectedDisk());
        wizArgSup.setSelDisks(selectedDisks);
        // listDisk picks the size: false sends the panel's total creation size, true sends its
        // used space.
        if(!listDisk)
        wizArgSup.setCreationSize(panel.getTotalCreationSize());
        else
            wizArgSup.setCreationSize(panel.getUsedSpace());
        wizArgSup.setEditableConfigObj(getEditableConfigObj());
	wizArgSup.setResource(getHpuxIA64PartitionObject());
	wizArgSup.setResourceLabel(DDRWizardHelper.getResourceLabel(
	    getSourceObject(), null));
	wizArgSup.setListDisk(listDisk);

        return wizArgSup;
    }

    protected void sendCommand() {
        // Mapping always asks for the total creation size, because listDisk is false here.
        m_bmrClientConfigPortal.mapPartition(
	    getDDRWizArgSup(false), m_bmrConfigModelAdapter);
    } // protected void sendCommand()

    public HpuxPhysicalVolumePartition getObjectInRefrConfig(
	String dgName, Bmr refrBmr ) {
        // Finds the reference configuration's partition whose name matches dgName; the result is
        // null if no partition matches.
        Object partitionInj = Bmr.getObjectByName(
	    refrBmr.m_vHpuxPhysicalVolumePartition, dgName);
        HpuxPhysicalVolumePartition partInj = 
	    partitionInj == null ? null : 
	    (HpuxPhysicalVolumePartition)partitionInj;
        return partInj;
    }

    protected Vector getDisksVector() {
	return getEditableConfig().m_vHpuxPhysicalVolume;
    }

} // public class HpuxIA64PartitionMapWizard extends BMRBaseFormattedWizard
