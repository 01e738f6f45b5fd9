package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;

/**
 * Two-panel wizard: an intro page, then the mapping panel at index 1.
 */
public class SolarisNativePartitionMapWizard extends BMRBaseFormattedWizard
{
	private static final int NUM_PANELS = 2;
    
	// constructor

	SolarisNativePartitionMapWizard(
                EditConfigurationDialog dialog,
		SolarisNativePartition partition)
	{
		super( dialog, NUM_PANELS, LocalizedConstants.DG_PartitionMappingWizard, partition);
	}


	// adds the different panel for this wizard
	protected void addWizardPanels()
	{
		addWizardPanel( new DDRWizardIntro(this, WIZ_PartitionMapHeader) );
		addWizardPanel( new SolarisNativePartitionMapWizardPanel(this, 1) );
	}


	// returns the Partition object for which we are doing mapping
	public SolarisNativePartition getSolarisNativePartitionObject()
	{
		return (SolarisNativePartition)getSourceObject();
	}


	protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk) {
		DDRVolWizArgSup arg= new DDRVolWizArgSup();
		// Panel index 1 must be the mapping panel added second in addWizardPanels, or this cast
		// fails.
		SolarisNativePartitionMapWizardPanel bMapSlicePanel=
			 (SolarisNativePartitionMapWizardPanel)getWizard().getPanel(PAGE_ONE);

		Vector vSelectedDisks= new Vector();

		// just one disk can be selected at a time
		vSelectedDisks.add(bMapSlicePanel.getSelectedDisk());

		arg.setSelDisks(vSelectedDisks);
		
		// in case of list disk there is just disk and no size
		// to be dealt with.
		if (!listDisk)  {
			arg.setCreationSize(bMapSlicePanel.getTotalCreationSize());
		} else {
			arg.setCreationSize(0); // this is dummy filled
		}

		arg.setEditableConfigObj(getEditableConfigObj());
		arg.setResource(getSolarisNativePartitionObject());
		arg.setResourceLabel(DDRWizardHelper.getResourceLabel(getSourceObject(), null));
		arg.setListDisk(listDisk);
		arg.setPartid(bMapSlicePanel.getPartid());
		arg.setPercent(bMapSlicePanel.getPercent());
		return arg;
	}


	/**
	 * Sends listDisk false, so the request carries the panel's size, partition id and percent.
	 */
	protected void sendCommand() {
		m_bmrClientConfigPortal.mapSolarisNativePartition(
			getDDRWizArgSup(false),
			m_bmrConfigModelAdapter);
	}


	public SolarisNativePartition getObjectInRefrConfig(String partName, Bmr refrCfg)
	{
	      	// Looks up by partition name in the reference config. Returns null when no partition
	      	// has that name.
	      	Object temp= Bmr.getObjectByName(refrCfg.m_vSolarisNativePartition, partName);
		if (temp == null) {
			return null;
		}
		return((SolarisNativePartition)temp);
	}

	// return all Solaris native disks in the editable Config Object
	protected Vector getDisksVector()
	{
		return getEditableConfig().m_vSolarisNativeDisk;
	}

}
