package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisSlice;

/**
 * Two-panel wizard: an intro page, then the slice panel at index 1.
 */
public class SolarisSliceMapWizard extends BMRBaseFormattedWizard
{
	private static final int NUM_PANELS = 2;
    
	// constructor

	SolarisSliceMapWizard(
                EditConfigurationDialog dialog,
		SolarisSlice slice)
	{
		super( dialog, NUM_PANELS, LocalizedConstants.DG_SliceMappingWizard, slice);
	}


	// adds the different panel for this wizard
	protected void addWizardPanels()
	{
		addWizardPanel( new DDRWizardIntro(this, WIZ_SliceMapHeader) );
		addWizardPanel( new SolarisSliceWizardPanel(this, 1) );
	}


	// returns the SolSlice object for which we are doing mapping
	public SolarisSlice getSolarisSliceObject()
	{
		return (SolarisSlice)getSourceObject();
	}


	protected DDRVolWizArgSup getDDRWizArgSup(boolean listDisk) {
		DDRVolWizArgSup arg= new DDRVolWizArgSup();
		// Panel index 1 must be the SolarisSliceWizardPanel added second in addWizardPanels, or
		// this cast fails.
		SolarisSliceWizardPanel bMapSlicePanel=
			 (SolarisSliceWizardPanel)getWizard().getPanel(PAGE_ONE);

		// first set the required Filesystem option
		arg.setSelFSOption(bMapSlicePanel.getSelectedFileSysOption());


		Vector vSelectedDisks= new Vector();
		// just one disk can be selected at a time
		vSelectedDisks.add(bMapSlicePanel.getSelectedDisk());

		arg.setSelDisks(vSelectedDisks);

		// in case of list disk there is just disk and no size
		// to be dealt with.
		if (!listDisk)  {
			arg.setCreationSize(bMapSlicePanel.getTotalCreationSize());
		} else {
			// Unlike the native partition wizard, listing passes the panel's used space instead of
			// 0.
			arg.setCreationSize(bMapSlicePanel.getUsedSpace());
		}

		arg.setEditableConfigObj(getEditableConfigObj());
		arg.setResource(getSolarisSliceObject());
		arg.setResourceLabel(DDRWizardHelper.getResourceLabel(getSourceObject(), null));
		arg.setListDisk(listDisk);

		return arg;
	}


	protected void sendCommand() {
		m_bmrClientConfigPortal.mapVolume(getDDRWizArgSup(false), m_bmrConfigModelAdapter);
	}


	public SolarisSlice getObjectInRefrConfig(Bmr refrCfg)
	{
		// Finds the reference slice whose mapped-from id equals this slice's id. Returns null if
		// there is none.
		Object temp=
			getObjectByMapFromID(refrCfg.m_vSolarisSlice,
				getSolarisSliceObject().getId());
		if (temp == null) {
			return(null);
		}
		return((SolarisSlice)temp);
	}


	/**
	 * The first match wins. A null vector or no match gives null.
	 */
	private Object getObjectByMapFromID(Vector v, long id) {

		SolarisSlice obj= null;
		if (v != null) {
			for (int i=0; i < v.size(); i++)
			{
				if (((SolarisSlice)v.get(i)).getMappedFromId() == id)
				{
					obj= (SolarisSlice)v.get(i);
					break;
				}
			}
		}
		return(obj);
	}


	// return the Solaris disks available in the editable config
    	protected Vector getDisksVector()
	{
		return(VolFind.getPossibleAvailableSolDisks(getEditableConfig()));
	}
}
