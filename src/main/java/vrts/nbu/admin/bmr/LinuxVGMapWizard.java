/*
 * Wizard that maps a Linux volume group from the source configuration into the editable one, using
 * an intro page, a map-option page, a disk-selection page and a physical-volume page. After disks
 * are chosen, it creates one physical volume per selected disk. Each create is an asynchronous
 * portal request whose adapter callback advances m_CurrentDisk, records the PV name and either
 * moves the PV page to the next disk or, after the last disk, requests the volume group. Back
 * removes the most recent PV, and Cancel removes every PV created so far. m_SelectedDisks,
 * m_PVNames, m_CurrentDisk and m_Cancelled are the state shared between the button handlers and
 * the callbacks.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

public class LinuxVGMapWizard extends BMRBaseFormattedWizard 
{

    // Flag used to indicate the map option choice to the map UI
    //
    public final static int RECREATE_ORIGINAL      = 1;
    public final static int RECREATE_PV_MAP_VOLUMES= 2;
    public final static int RECREATE_PV_ONLY       = 3;
    public final static int USE_WHOLE_DISK         = 5;
    public final static int CREATE_ON_FREE_SPACE   = 6;
    public final static int CREATE_ON_PARTITION    = 7;
	/**
	 * CREATE_PV through CREATE_VG are the adapter invocation modes; they tell clientConfigChanged
	 * which request it is answering.
	 */
	public final static int CREATE_PV              = 8;
	public final static int DELETE_PV              = 9;
	public final static int DELETE_ALL_PVS         = 10;
	public final static int CREATE_VG              = 11;
	

	/**
	 * Matches the four panels added in addWizardPanels.
	 */
	private final static int NUM_PANELS    = 4; 

    LinuxVGWizPVCreation m_PVPage = null;


	/**
	 * Index of the last selected disk that already has a PV; -1 means none, and entries
	 * 0..m_CurrentDisk of m_PVNames are filled.
	 */
	private   int       m_CurrentDisk = -1;
	private	  String[]  m_PVNames;
	private   Disk[]    m_SelectedDisks;
	/**
	 * Set once cancel is confirmed, so a PV create still in flight removes its own result when it
	 * completes.
	 */
	private   boolean   m_Cancelled = false;

    LinuxVGMapWizard(
		EditConfigurationDialog 	edit, 
		LinuxVolumeGroup volGroup ) 
    {
        super(edit,
	      Util.getImage(        LocalizedConstants.URL_GF_WaterDGMapping),
	      NUM_PANELS,
	      LocalizedConstants.DG_VolGroupMappingWizard,
	      volGroup);
    }
    
    /**
     * Panel order fixes the indexes that getPanel(PAGE_ONE) and getPanel(PAGE_TWO) are cast
     * against elsewhere.
     */
    protected void addWizardPanels()
    {
	// Add intro panel
	addWizardPanel(new DDRWizardIntro(
            this,  WIZ_VolGroupMapHeader));
	
	addWizardPanel(new LinuxVGWizMapOptions(this));
    addWizardPanel(new LinuxVGWizDiskSel(this));
	
	m_PVPage = new LinuxVGWizPVCreation(this);
    addWizardPanel(m_PVPage);
	
    }

    public LinuxVolumeGroup getVolGroupObject()
    {
	return (LinuxVolumeGroup)getSourceObject();
    }
    
    protected Vector  getDisksVector()
    {
        return getEditableConfig().m_vLinuxDisk;
    }

	protected void createPV()
	{
		// Example: with 3 selected disks and m_CurrentDisk 2, every disk has a PV, so the volume
		// group is requested instead.
		if ((m_CurrentDisk + 1) == m_SelectedDisks.length)
		{
			createVG();
			return;
		}
		// Only the callback advances m_CurrentDisk, so a failed request leaves the same disk to be
		// retried.
		LinuxDisk disk = (LinuxDisk) m_SelectedDisks[m_CurrentDisk+1];
		long   pvSize = m_PVPage.getPVSize();
		boolean createPartVal = m_PVPage.getCreatePartVal();
        MyBMRClientConfigurationModelAdapter adapter = new MyBMRClientConfigurationModelAdapter(CREATE_PV);
        
    			 
    	// The listener is registered before the request so the completion event reaches it; the
    	// adapter removes itself on success or exception.
    	getClientConfigPortal().addClientConfigurationModelListener(adapter);
        getClientConfigPortal().addPV(disk, getEditableConfigObj(), 
					pvSize, createPartVal, adapter);
		
		startProgressStatus(LB_Saving_Changes, true);
	}

	protected void deletePV()
	{   	
        MyBMRClientConfigurationModelAdapter adapter = new MyBMRClientConfigurationModelAdapter(DELETE_PV);
        
    	getClientConfigPortal().addClientConfigurationModelListener(adapter);
    	
		String[] pv = new String[1];
		// Only the most recently created PV is removed, undoing one step.
		pv[0] = m_PVNames[m_CurrentDisk];
        getClientConfigPortal().removeLinuxPVs(getEditableConfigObj(), pv, adapter);
		
		startProgressStatus(LB_Saving_Changes, true);
	
	}

	protected void deleteAllPVs()
	{   
		// Example: m_CurrentDisk 1 removes the names at 0 and 1 in one request, and the
		// DELETE_ALL_PVS callback then disposes. If no PV exists, the wizard closes at once.
		if( m_CurrentDisk >= 0 )
		{
			String pvArr[] = new String[ m_CurrentDisk + 1];
			for( int i = 0; i <= m_CurrentDisk; i++ ) pvArr[i] = m_PVNames[i];
	        MyBMRClientConfigurationModelAdapter adapter = new MyBMRClientConfigurationModelAdapter(DELETE_ALL_PVS);

	    	getClientConfigPortal().addClientConfigurationModelListener(adapter);	    	
            getClientConfigPortal().removeLinuxPVs(getEditableConfigObj(), pvArr, adapter);

			startProgressStatus(LB_Saving_Changes, true);
		}
		else
		{
		    dispose();			
		}
	
	}

	protected void createVG()
	{
    	//TODO  - this map option should be a constant 
		int selMapOption = ((LinuxVGWizMapOptions)getPanel(PAGE_ONE)).getSelectedMapOption();
		boolean mapVolumes = 
			( selMapOption == RECREATE_PV_ONLY )?
				false:true;

		MyBMRClientConfigurationModelAdapter adapter = new MyBMRClientConfigurationModelAdapter(CREATE_VG);
        
    	getClientConfigPortal().addClientConfigurationModelListener(adapter);
		
		// By this point every entry of m_PVNames has been filled by the CREATE_PV callbacks.
		getClientConfigPortal().mapVG(getVolGroupObject(), 
	    								  m_PVNames,
			                              getEditableConfigObj(),
										  ((LinuxVGWizMapOptions)getPanel(PAGE_ONE)).getSelectedMapOption(),
										  adapter);
		startProgressStatus(LB_Saving_Changes, true);

	}
    	
    public void finishButton_clicked() 
    {
    	BMRBaseFormattedWizardPanel aPanel = (BMRBaseFormattedWizardPanel) getCurrentPanel(); 
        if( aPanel.validateOnFinish())   
        {
        	// Finish on the map-option page requests the volume group directly. On the PV page it
        	// creates the next PV, or the group once all PVs exist.
        	if(  aPanel instanceof LinuxVGWizMapOptions )
			{
	    		createVG();
			} 
        	if (  aPanel instanceof LinuxVGWizPVCreation )
        	{
				createPV();
			}
   		} 
    }

    
    public void nextButton_clicked() 
    {

    	BMRBaseFormattedWizardPanel aPanel = (BMRBaseFormattedWizardPanel) getCurrentPanel(); 

		if(aPanel != null && (aPanel.canShowNext() == false))
        {
                return;
        }
        
        // Leaving the disk page snapshots the selection, sizes the PV name array to match, and
        // hands the disks to the PV page before it is shown.
        if(aPanel instanceof LinuxVGWizDiskSel)
        {	
            LinuxVGWizDiskSel diskPage = (LinuxVGWizDiskSel) getPanel(PAGE_TWO);
			if (diskPage.validateOnNext())
			{
				m_SelectedDisks = diskPage.getSelectedDisks();
				m_PVPage.setSelectedDisks(m_SelectedDisks);
				m_PVNames = new String[m_SelectedDisks.length];
				super.nextButton_clicked();
				m_PVPage.nextClicked();
			}
        	
        }
    	else
    	{
			// A valid Next on the PV page starts the next PV create; the base navigation below
			// still runs afterwards.
			if ( (  aPanel instanceof LinuxVGWizPVCreation ) &&  
                 (( LinuxVGWizPVCreation ) aPanel).validateOnNext())
			{
				
				createPV();
			}

        	super.nextButton_clicked();
    	}

    }
    
    public void cancelButton_clicked()
    {
		// While busy, cancellation goes ahead without asking the user.
		if (isBusy() || AttentionDialog.showYesNoDialog((this), LocalizedConstants.FMTq_ExitWizard,  LocalizedConstants.DG_BMRMgt,
						                 JOptionPane.ERROR_MESSAGE , JOptionPane.NO_OPTION ) )
		{
			m_Cancelled = true;
			BMRBaseFormattedWizardPanel aPanel = (BMRBaseFormattedWizardPanel) getCurrentPanel(); 

			// On the PV page, the PVs already created are removed before the wizard closes.
			if ( aPanel == m_PVPage )
			{
				deleteAllPVs();
			}
			else
			{
			    dispose();			
			}
		}
    }
    
    public void backButton_clicked()
    {
    	BMRBaseFormattedWizardPanel aPanel = (BMRBaseFormattedWizardPanel) getCurrentPanel(); 

		if ( aPanel == m_PVPage )
		{

		    // With at least one PV created, Back deletes the latest one; the DELETE_PV callback
		    // then decrements m_CurrentDisk and steps the page back.
		    if ( m_CurrentDisk > -1)
	   		{
	   			deletePV();
	   		}
	   		else
	   		{
		    	super.backButton_clicked();
	   		}
		}
		else
		{
	    	super.backButton_clicked();
		}
		
    }

    public  static String  getPhysicalVolumesString(
		Bmr 	bmr, 
		long 	volGroupId)
    {
	return DDRWizardHelper.formNameStringWithLineBreaks(getPhysicalVolumes(bmr, volGroupId));
    }
    
    public  static String  getLogicalVolumesString(
		Bmr 	bmr, 
		long 	volGroupId)
    {
	return DDRWizardHelper.formNameStringWithLineBreaks(getLogicalVolumes(bmr, volGroupId));
    }
        
    private  static Vector getPhysicalVolumes(
		Bmr 	bmr, 
		long 	volGroupId)
    {
		// Selects the entries whose volume group id matches volGroupId.
		return VolFind.findByLinuxVolumeGroupId(
		        	  bmr.m_vLinuxPhysicalVolume,
				  volGroupId);
    }
    
    
    private  static Vector getLogicalVolumes(
		Bmr 	bmr, 
		long 	volGroupId)

    { 
	return VolFind.findByLinuxVolumeGroupId(
		        	  bmr.m_vLinuxLogicalVolume,
				  volGroupId);
    }

    /**
     * One adapter per request; m_invocMode selects the branch taken when the portal reports
     * completion or failure.
     */
    public class MyBMRClientConfigurationModelAdapter  extends BMRClientConfigurationModelAdapter implements PortalExceptionListener
    {
        private int m_invocMode;

        public MyBMRClientConfigurationModelAdapter(int invocMode) {
            super();
            m_invocMode = invocMode;
		}
    
	    public void clientConfigChanged(BMRConfigChangeModelEvent event)
        {
	    	// Progress stops and the adapter unregisters before any follow-up request registers
	    	// its own adapter.
	    	stopProgressStatus();
	    	removeListener();
			
			if (m_invocMode == CREATE_PV) 
			{
				m_CurrentDisk++;
				// The PV name comes from the event's aux data when present, otherwise from the
				// name of the disk that triggered the event.
				Object aux = event.getAuxData();
				if (aux != null)
				{
					m_PVNames[m_CurrentDisk] = (String)event.getAuxData();
				}
				else
				{
					Disk tDisk = (Disk) event.getTrigger();
					m_PVNames[m_CurrentDisk] = tDisk.getName();
				}
				// Cancel arrived during this create, so only this new PV is removed. The
				// DELETE_ALL_PVS adapter then disposes the wizard.
				if (m_Cancelled)
				{
					String[] pv = { m_PVNames[m_CurrentDisk] };
					MyBMRClientConfigurationModelAdapter undo = new MyBMRClientConfigurationModelAdapter(DELETE_ALL_PVS);
					getClientConfigPortal().addClientConfigurationModelListener(undo);
					getClientConfigPortal().removeLinuxPVs(getEditableConfigObj(), pv, undo);
					return;
				}
				if ((m_CurrentDisk + 1) == m_SelectedDisks.length)
				{					
					createVG();
				}
				else
				{
					m_PVPage.nextClicked();
				}
				
			}
			else		
			if (m_invocMode == DELETE_PV) 
			{
				m_CurrentDisk--;
				m_PVPage.backClicked();
			}
			else if ( m_invocMode == DELETE_ALL_PVS )
			{
				dispose();
			}
			else
			if ( (m_invocMode == CREATE_VG) && 
				 (event.getTrigger() == getVolGroupObject()))
			{
				setWizBusy(false);
				
				Bmr refrConfig = event.getConfigQueryTree();
				// The summary appears and the wizard closes only when a refreshed configuration
				// came back; otherwise the wizard stays open and no longer busy.
				if ( refrConfig != null )
				{
					WizSummaryPage summPage = new WizSummaryPage(getWizard(), 
									    getWizard().getTitle(),
									    DDRWizardHelper.getSummaryText(m_sourceObj, 
									    				   refrConfig,
									    				   event.getAuxData(),
									    				   getWizard()));
					 summPage.setLocationRelativeTo(getWizard());
					 summPage.setVisible(true);  
					 summPage.toFront();
					 
					 // Dispose the wizard frame once the summary page is shown
					 //
					 dispose(); 
				}			
			}
		}
        
        /**
         * m_CurrentDisk is left unchanged, so the failed step can be repeated. A failed cancel
         * leaves the wizard open, so it no longer counts as cancelled.
         */
        public void portalException(PortalExceptionEvent evt){
        	stopProgressStatus();
            removeListener();
            if (m_invocMode == DELETE_ALL_PVS)
            	m_Cancelled = false;
            Utilities.handlePortalException(evt, m_editConf);
        }       

        private void removeListener() {
        	// Unregisters this adapter from the portal so later events do not reach it.
        	getClientConfigPortal().removeClientConfigurationModelListener(this);
        }
        
    }
}
