/*
 * Base for a three-panel wizard that maps a Volume or a LinuxMultiDevice source onto disks, shown
 * only after the client configuration portal reports which layouts are viable. showWizard builds a
 * list-layouts request, registers an inner listener with the portal, asks for the fetch and starts
 * a progress status. When the listener receives layouts for this wizard's source object, it stores
 * them as sorted int codes, unregisters itself and calls the superclass showWizard. If no layouts
 * come back, a conversion fails or the portal raises an exception, the listener unregisters itself
 * and disposes the wizard instead. Once the panels are filled in, sendCommand sends a map request
 * built from the layout page and the disk selection panel.
 */
package vrts.nbu.admin.bmr;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.MULTI_DEVICE_LEVEL;
import vrts.nbu.admin.bmr.db.VOLUME_LAYOUT;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRDDRLayoutsModelEvent;
import vrts.nbu.admin.icache.BMRDDRLayoutsModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public abstract class VolMapWizBase extends BMRBaseFormattedWizard 
{

    /**
     * Layout codes the portal reported as viable for the source object, sorted ascending; null
     * until a fetch succeeds.
     */
    private int[] m_viableLayouts;

    /**
     * Panel count passed to the superclass; NUM_PANELS-1 is the index of the last panel, which
     * getDDRWizArgSup casts to VolWizDiskSel.
     */
    private static final int NUM_PANELS = 3;

    public String getLabel()
    {  
        return null; 
    }

    public String getGrpName() 
    {  
        return null; 
    }

    public String getGroupLabel() 
    {  
        return LBc_Volume_Group; 
    }

    public String getOriginalDisksString() 
    {  
        return DDRWizardHelper.formNameString(getOriginalDisks()); 
    }

    protected abstract Vector getOriginalDisks();


    public String getNewDisksString(Bmr pi_bmr, Volume pi_srcDisk) 
    {  
        return DDRWizardHelper.formNameString(getNewDisks(pi_bmr, pi_srcDisk)); 
    }

    protected abstract Vector getNewDisks(Bmr pi_bmr, Volume pi_srcDisk);

    /**
     * Returns the field itself rather than a copy, so callers share the array; it is null before
     * the layouts arrive.
     */
    public int[] getViableLayouts() {
        return m_viableLayouts;
    }

    /**
    * This method overrides the default show Wizard. 
    * It asks the client configuration portal for the viable layouts;
    * the wizard itself is shown once they have been fetched.
    */
    public void showWizard()
    {
        BMRClientConfigurationPortal bmrClientConfigurationPortal = getClientConfigPortal();
        DDRVolWizArgSup ddrWizardArgSup = getDDRWizArgSupForListLayout();
        MyBMRDDRLayoutsModelListener l_MyBMRDDRLayoutsModelListener = 
	    new MyBMRDDRLayoutsModelListener();
        // The listener is added before the fetch is requested so that it is in place when the
        // fetch reports back; the progress status started next is stopped by the listener.
        bmrClientConfigurationPortal.addDDRLayoutsModelListener(l_MyBMRDDRLayoutsModelListener);
        bmrClientConfigurationPortal.fetchViableLayouts(ddrWizardArgSup, l_MyBMRDDRLayoutsModelListener);
        m_editConf.startProgressStatus(LocalizedConstants.LB_ConstructingMapWizard,true);
    }

    /**
     * Reached only from the listener after m_viableLayouts has been filled and sorted, so the
     * superclass wizard is built with the layouts already available.
     */
    private void layoutsFetched () {
        super.showWizard();
        return;
    }

    /**
     * Handles a single layout fetch; every path that acts on an event for this wizard's source
     * removes the listener from the portal.
     */
    class MyBMRDDRLayoutsModelListener implements BMRDDRLayoutsModelListener {

	public void fetchedLayouts (BMRDDRLayoutsModelEvent pi_BmrDDRLayoutsModelEvent) {

	    // Events whose trigger is not this wizard's source object are ignored, and the listener
	    // stays registered for its own event.
	    if (pi_BmrDDRLayoutsModelEvent.getTrigger() != getSourceObject()) {
	        return;
	    }

            m_editConf.stopProgressStatus();

            String tempViableLayouts[] = pi_BmrDDRLayoutsModelEvent.getViableLayouts();
            // An empty result means there are not enough disks for any mapping, so an error is
            // shown and the wizard is disposed without ever being displayed.
            if (tempViableLayouts.length == 0) {
                AttentionDialog.showMessageDialog(m_editConf, LocalizedConstants.ERROR_NotEnoughDisksForMapOp,
                                                  LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                removeListener();
                dispose();
                return;
            } else {
                m_viableLayouts = new int[tempViableLayouts.length];
                try {
	            // The strings are converted with the enumeration that matches the source type; for
	            // a source of neither type, the array keeps the zeros it was created with.
	            if (getSourceObject() instanceof Volume) {
	                for (int index=0; index < tempViableLayouts.length; index++) {
	                    m_viableLayouts[index] = 
				(new Integer(VOLUME_LAYOUT.getIntVal(tempViableLayouts[index]))).intValue();
	                }
                    }
                    else if (getSourceObject() instanceof LinuxMultiDevice) {
	                for (int index=0; index < tempViableLayouts.length; index++) {
	                    m_viableLayouts[index] = 
				(new Integer(MULTI_DEVICE_LEVEL.getIntVal(tempViableLayouts[index]))).intValue();
	                }
                    }
                } catch (Exception e) {
                    // Any exception from either conversion is logged and ends the wizard in the
                    // same way as an empty result.
                    e.printStackTrace();
                    AttentionDialog.showMessageDialog(m_editConf,
                                                      vrts.LocalizedConstants.ERR_Exception_Occurred_Check_Log,
                                                      LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                    removeListener();
                    dispose();
                    return;
                }
                // Sorting makes the order independent of the portal; for example, fetched codes 5,
                // 1, 3 become 1, 3, 5.
                Arrays.sort(m_viableLayouts);
            }
            removeListener();
            layoutsFetched();
            return;
        }

	private void removeListener() {
            getClientConfigPortal().removeDDRLayoutsModelListener(this);
            return;
        }

	/**
	 * A portal failure is reported, and the listener is removed before progress is stopped and the
	 * wizard is disposed.
	 */
	public void portalException (PortalExceptionEvent pi_PortalExceptionEvent) {
	    Utilities.handlePortalException(pi_PortalExceptionEvent, m_editConf);
            removeListener();
            m_editConf.stopProgressStatus();
            dispose();
        }

    }

    /**
    * This method constructs the DDRWizArgSup object that is to be sent to the Client server
    * with the information that the user has selected on the Wizard.
    * With listDisk set, the used space is sent as creation size and the request
    * is flagged as a disk listing; otherwise the total creation size is sent.
    */
    protected DDRVolWizArgSup getDDRWizArgSup(final boolean listDisk)
    {
        DDRVolWizArgSup ddrWizArgSup = new DDRVolWizArgSup();

        // Reads the layout page at PAGE_ONE and the disk selection panel, so both panels must
        // already exist when this is called.
        ddrWizArgSup.setSelFSOption
                ((((VolumeMapWizardLayoutPage)(getWizard().getPanel(PAGE_ONE))).
                    getSelectedFileSysOption()));

        ddrWizArgSup.setSelDisks
                ( (((VolWizDiskSel)(getWizard().getPanel(NUM_PANELS-1))).
                    getSelectedDisks()));

        // With listDisk true, the used space of the selected disks is sent in place of the total
        // creation size.
        if( !listDisk )
            ddrWizArgSup.setCreationSize
                ( (((VolWizDiskSel)(getWizard().getPanel(NUM_PANELS-1))).
                    getTotalCreationSize()));
        else
            ddrWizArgSup.setCreationSize
                ( (((VolWizDiskSel)(getWizard().getPanel(NUM_PANELS-1))).
                    getUsedSpace()));

        // The single selected layout code determines both the resource label and the layout string
        // for the source.
        int layout = (((VolumeMapWizardLayoutPage)(getWizard().getPanel(PAGE_ONE))).
                                            getSelectedLayoutInt());
        ddrWizArgSup.setResourceLabel
                (DDRWizardHelper.getVolResourceLabel(getSourceObject(), layout));
        ddrWizArgSup.setLayoutString
                (DDRWizardHelper.getLayoutString(getSourceObject(), layout));

        ddrWizArgSup.setResource( getSourceObject() );
        // For a VxVM volume, the disk group is looked up by id in the read-only configuration; if
        // no group matches, the group name is left unset.
        if( getSourceObject() instanceof VxvmVolume )
        {
            VxvmVolume vxvmVol = (VxvmVolume) getSourceObject();
            VxvmDiskGroup vxvmDg =
                (VxvmDiskGroup) Bmr.getObjectById
                (m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup,
                                            vxvmVol.getVxvmDiskGroupId());
            if( vxvmDg != null )  {
                ddrWizArgSup.setDisk_VolGroupName( vxvmDg.getName() );
            }
        }
        ddrWizArgSup.setEditableConfigObj(getEditableConfigObj());
        ddrWizArgSup.setListDisk(listDisk);

        ddrWizArgSup.setEnableLogs
            ( ((VolumeMapWizardLayoutPage) getWizard().getPanel(PAGE_ONE)).isEnableLogsSelected());
        // The subclass hook runs last, so it can add to or overwrite any field filled above.
        getDDRWizSpecificArgSup(ddrWizArgSup);

        return ddrWizArgSup;
    }

    /**
    * This method returns the DDRWizArgSup argument set that has to be passed
    * to send a listLayout command to the client server.
    */
    protected DDRVolWizArgSup getDDRWizArgSupForListLayout()
    {
        // A layout listing needs no panel data, because the panels are not built yet; the label is
        // formed from the source's current layout or level.
        DDRVolWizArgSup ddrWizArgSup = new DDRVolWizArgSup();
        ddrWizArgSup.setListLayouts(true);
        ddrWizArgSup.setResource(getSourceObject());
        if (getSourceObject() instanceof Volume) {
            ddrWizArgSup.setResourceLabel(DDRWizardHelper.getVolResourceLabel
                    (getSourceObject(),
                     ((Volume) getSourceObject()).getLayout()));
        }
        else if (getSourceObject() instanceof LinuxMultiDevice) {
            ddrWizArgSup.setResourceLabel(DDRWizardHelper.getVolResourceLabel
                    (getSourceObject(),
                     ((LinuxMultiDevice) getSourceObject()).getLevel()));
        }

        // Same VxVM disk group lookup as in getDDRWizArgSup, so both requests carry the group name
        // when it is found.
        if( getSourceObject() instanceof VxvmVolume ) {
            VxvmVolume vxvmVol = (VxvmVolume) getSourceObject();
            VxvmDiskGroup vxvmDg = (VxvmDiskGroup)
                 Bmr.getObjectById(
                             m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup,
                              vxvmVol.getVxvmDiskGroupId());
              if( vxvmDg != null )  {
                  ddrWizArgSup.setDisk_VolGroupName( vxvmDg.getName() );
              }
        }
        ddrWizArgSup.setEditableConfigObj(getEditableConfigObj());
        return ddrWizArgSup;
    }

    /**
     * Empty by default; subclasses put their extra request fields on pi_ArgSup here.
     */
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup pi_ArgSup)
    {

    }

    /**
     * a volume map command is sent
     */
    protected void sendCommand()
    {
        // Passes listDisk false, so the map request carries the total creation size rather than
        // the used space.
        m_bmrClientConfigPortal.mapVolume(getDDRWizArgSup(false),m_bmrConfigModelAdapter);
    }

    protected void addWizardPanels()
    {
        // The intro panel always comes first; the remaining panels come from addSpecificWizPanels,
        // which adds nothing unless a subclass overrides it.
        addWizardPanel( new DDRWizardIntro(this,WIZ_VolMapHeader));
        addSpecificWizPanels();
    }

    protected void addSpecificWizPanels() {}


    /**
     * Both constructors pass the same panel count and title and differ only in the type of the
     * source object handed to the superclass.
     */
    public VolMapWizBase( EditConfigurationDialog pi_editConf, Volume pi_srcVol) 
    {
        super( pi_editConf, NUM_PANELS, LocalizedConstants.DG_VolumeMappingWizard,
               pi_srcVol);
    }

    public VolMapWizBase( EditConfigurationDialog pi_editConf, LinuxMultiDevice pi_srcMD) 
    {
        super( pi_editConf, NUM_PANELS, LocalizedConstants.DG_VolumeMappingWizard,
               pi_srcMD);
    }

    public abstract Object getObjectInRefrConfig(Bmr refrConf);
	  
}
