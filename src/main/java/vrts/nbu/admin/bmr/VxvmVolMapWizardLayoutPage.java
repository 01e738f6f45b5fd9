package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;

/**
 * Adds specific functionality into VolumeMapWizardLayoutPage class for showing
 * a Layout Page in the specific case of adding a new VxVM volume.
 * @see VolumeMapWizardLayoutPage
 */
public class VxvmVolMapWizardLayoutPage	
	extends VolumeMapWizardLayoutPage
{

	//
	//******************************* Members ********************************
	//
	

  private ButtonGroup m_buttonGroupLayout;


	// Possible layout options for a volume
	private CommonRadioButton m_radConcatenatedVolume;
	private CommonRadioButton m_radConcatenatedProVolume;
	private CommonRadioButton m_radStripedVolume;
	private CommonRadioButton m_radStripedProVolume;
	private CommonRadioButton m_radMirrorConcatenatedVolume;
	private CommonRadioButton m_radMirrorStripedVolume;
	private CommonRadioButton m_radRaid5Volume;
	private RadioButtonListener radioButtonListener;


	// Selected Layout
	// This value is initialized when user makes a choice
	private int m_selLayout;


  //****************************** Methods ******************************

  /**
   * This is the contructor for the action interface.
   * 
   * @param   DefaultWizardPanelArgSupplier supp - the action interface wdgt object
   */
  VxvmVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier supp)
  {
	  // VxvmVolWizDiskSel reads this page back with getPanel(1) and casts it to this class.
	  super(supp, 1);
  }
 
 
  /**
   * Selects the "enable logs" checkbox if any layout that supports logs
   * is enabled and the source volume has a log.
   */
  protected void initEnableLogChkBox()
  {
  	// These are the layouts for which the listener enables the log checkbox; plain concatenated
  	// and striped are left out.
  	if (m_radConcatenatedProVolume.isEnabled() ||
  		m_radMirrorConcatenatedVolume.isEnabled() ||
		m_radStripedProVolume.isEnabled() ||
		m_radMirrorStripedVolume.isEnabled() ||
		m_radRaid5Volume.isEnabled() )
  	{
    	// The checkbox may not exist yet, so it is tested for null before use.
    	if (m_chkEnableLogs != null &&
    		(VolFind.volumeHasLog(getSourceConfig(), (VxvmVolume)getVolumeObject()) == true))
    		m_chkEnableLogs.setSelected(true);
  	}
  }
 
 
	/**
	 * Gets the name of a VG the volume belongs to. It is used as a possible
	 * volume name for VxVM volumes.
	 * @return The name of the VG or "unknown" string if VG name cannot
	 *         be found.
	 */
	protected String getVGName()
	{
		Object objVxVMGroup = null;
		// The group is found by id in the source configuration. getDisksInVG then matches that
		// name in the editable configuration by name, not by id.
		objVxVMGroup = Bmr.getObjectById(getSourceConfig().m_vVxvmDiskGroup, 
									 	 ((VxvmVolume)getVolumeObject()).getVxvmDiskGroupId());
		
		String dgName = ST_Unknown;
		
		if(objVxVMGroup != null)
			dgName = ((VxvmDiskGroup)objVxVMGroup).getName();
			
		return dgName;
	}

	/**
	 * Gets the number of disks the Disk Group has.
	 * @return The number of disks the Disk Group has.
	 */
	protected int getDisksInVG()
	{
		// Get Disk Group name
		String vgName = getVGName();
		int diskNum = 0;

		Object objVxVMGroup;
		Vector vVxVMDisk;

		// An unknown group name gives 0 disks. So does a group that is missing from the editable
		// configuration.
		if(!vgName.equals(ST_Unknown))
		{
			objVxVMGroup = Bmr.getObjectByName(getEditableConfig().m_vVxvmDiskGroup, 
											   vgName);
			if(objVxVMGroup != null)
			{
				vVxVMDisk = VolFind.findByVxvmDiskGroupId(getEditableConfig().m_vVxvmDisk, 
										  			      ((VxvmDiskGroup)objVxVMGroup).getId());
				if(vVxVMDisk != null)
					diskNum = vVxVMDisk.size();
			}
		}
		
		return diskNum;
	}
	
	/**
	 * Overrides the abstract method. 
	 * In case of VxVM volumes we need to display strip info panel.
	 * @return boolean true
	 */
	protected boolean toShowStripeInfoPanel()
	{
		return true;
	}
	
	/**
	 * Overrides the abstract method. 
	 * In case of VxVM volumes we need to display mirror info panel.
	 * @return boolean true
	 */	
	protected boolean toShowMirrorInfoPanel()
	{
		return true;
	}
	
	/**
	 * Determines the label the combo-box with VGs (is used in each of vol layout panels).
	 * For this panel we show 'Disk Group:'.
	 * @return LBc_Disk_Group
	 */
	protected String getDiskGroupLabel()
	{
		return LBc_Disk_Group;
	}
	
	
	/**
	 * Determines whether the additional panel in the middle of the page is present.
	 * @return true
	 */ 
	protected boolean middleAdditionalPanel()
	{
		return true;
	}


	/**
	 * Determines whether the additionl panel by bottom edge of the page does present between
	 * user input panel and the buttons Back, Next, Cancel, Help.
	 * @return true
	 */
	protected boolean bottomAdditionalPanel()
	{
		return true;
	}
	
  


	/**
	 * Returns the value of the selected volume layout.
	 * Value is 1 for Concatenated, 2 for Mirrored, 3 for Striped,
	 * 4 for RAID5
	 * @return	int	this value
	 */
	public int getSelectedLayoutInt()
	{
		return m_selLayout;
	}



	class RadioButtonListener implements ItemListener
	{
	  public void itemStateChanged(ItemEvent e)
	  {
		// Only SELECTED is handled. The DESELECTED event from the previously chosen button is
		// ignored, so each change runs once.
		if (e.getStateChange() ==  ItemEvent.SELECTED)
		{	  	
			if(e.getSource() == m_radStripedVolume)
			{

				m_lblTip.setText(LocalizedConstants.INFO_VxStripedVolumeDescr);
				m_selLayout = 3; // striped
				setStripeSelected(true);
				setMirrorSelected(false);
				enableChkEnableLogs(false);

			}
			else if(e.getSource() == m_radConcatenatedVolume)
			{
				m_lblTip.setText(LocalizedConstants.INFO_VxConcatenatedVolumeDescr);
				m_selLayout = 1; // concatenated
				setStripeSelected(false);
				setMirrorSelected(false);
				enableChkEnableLogs(false);
			}
			else if(e.getSource() == m_radStripedProVolume)
			{
				m_lblTip.setText(LocalizedConstants.INFO_StripedProVolumeDescr);
				m_selLayout = 6; // striped-pro
				setStripeSelected(true);
				setMirrorSelected(true);
				enableChkEnableLogs(true);
			}
			else if(e.getSource() == m_radConcatenatedProVolume)
			{
				m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedProVolumeDescr);
				m_selLayout = 11; // concatenated-pro
				setStripeSelected(false);
				setMirrorSelected(true);
				enableChkEnableLogs(true);
			}
			else if(e.getSource() == m_radMirrorStripedVolume)
			{
				m_lblTip.setText(LocalizedConstants.INFO_MirrorStripedVolumeDescr);
				m_selLayout = 5; // mirrored striped
				setStripeSelected(true);
				setMirrorSelected(true);
				enableChkEnableLogs(true);
			}
			else if(e.getSource() == m_radMirrorConcatenatedVolume)
			{
				m_lblTip.setText(LocalizedConstants.INFO_MirrorConcatenatedVolumeDescr);
				m_selLayout = 2; // mirrored
				setStripeSelected(false);
				setMirrorSelected(true);
				enableChkEnableLogs(true);
			}
			else if (e.getSource() == m_radRaid5Volume)
			{
				m_lblTip.setText(LocalizedConstants.INFO_VxRAID5VolumeDescr);
				m_selLayout = 4; // RAID5
				setStripeSelected(true);
				setMirrorSelected(false);
				enableChkEnableLogs(true);
			}

			//Set columns in the stripe unit/columns combobox
			if (e.getSource() == m_radRaid5Volume)
				refreshStripeColumns(3);
			else
				refreshStripeColumns(2);
			
			refreshMirrorCopies();
		}
	  }
	}
	
	private void selectOriginalLayout()
	{
		int volumeLayout = getVolumeObject().getLayout();
		
		CommonRadioButton suitedLayoutOption = null;
		if (volumeLayout == 3)
		{
			suitedLayoutOption = m_radStripedVolume;
		}
		else if (volumeLayout == 1)
		{
			suitedLayoutOption = m_radConcatenatedVolume;
		}
		else if (volumeLayout == 6)
		{
			suitedLayoutOption = m_radStripedProVolume;
		}
		else if (volumeLayout == 11)
		{
			suitedLayoutOption = m_radConcatenatedProVolume;
		}
		else if (volumeLayout == 5)
		{
			suitedLayoutOption = m_radMirrorStripedVolume;
		}
		else if (volumeLayout == 2 || volumeLayout == 12)
		{
			suitedLayoutOption = m_radMirrorConcatenatedVolume;
		}
		else if (volumeLayout == 4)
		{
			suitedLayoutOption = m_radRaid5Volume;
		}		
			
		// Concatenated is the fallback for an unmatched or disabled layout. It is used even if
		// that button is itself disabled.
		if (suitedLayoutOption == null || suitedLayoutOption.isEnabled() == false)
		{
			suitedLayoutOption = m_radConcatenatedVolume;
		}
		
		// The chosen button goes from unselected to selected, so the listener fires. That sets
		// m_selLayout, the tip text and the stripe, mirror and log states.
		suitedLayoutOption.setSelected(true);
	}


	/**
	 * Creates the panel with radio buttons to choose the volume type.
	 * @return JPanel the panel with the volume types.
	 */
	protected JPanel getVolumeTypesPanel() 
	{
		int currentRow = 0;
		
		m_buttonGroupLayout = new ButtonGroup();
		radioButtonListener = new RadioButtonListener();

		//put the radio buttons in the panel
		JPanel mountOpPanel = new JPanel(new GridBagLayout());

		//Button to simulate that there is no choice of layout since
		//radio buttons must always belong to a group.
		CommonRadioButton dummy = new CommonRadioButton("", true);
		m_buttonGroupLayout.add(dummy);

		m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
		m_buttonGroupLayout.add(m_radConcatenatedVolume);
		m_radConcatenatedVolume.addItemListener(radioButtonListener);
		
		// Insert it in the panel
		Utilities.constrain(m_radConcatenatedVolume, mountOpPanel, 0,  currentRow, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_zeroInsets, 1.0, 1.0, 1, 1);
		 		
		//Create striped layout
		m_radStripedVolume = new CommonRadioButton(RB_Stripe);
		m_buttonGroupLayout.add(m_radStripedVolume);
		m_radStripedVolume.addItemListener(radioButtonListener);
		
		//increment rows
		currentRow++;
		
		// Insert it in the panel
		Utilities.constrain(m_radStripedVolume, mountOpPanel, 0,  currentRow, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_zeroInsets, 1.0, 1.0, 1, 1);

		//Create Concatenated-pro layout
		m_radConcatenatedProVolume = new CommonRadioButton(RB_ConcatenatedPro);
		m_buttonGroupLayout.add(m_radConcatenatedProVolume);
		m_radConcatenatedProVolume.addItemListener(radioButtonListener);

		//increment rows
		currentRow++;

		// Insert it in the panel
		Utilities.constrain(m_radConcatenatedProVolume, mountOpPanel, 0,  currentRow, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_zeroInsets, 1.0, 1.0, 1, 1);

		//Create striped pro layout
		m_radStripedProVolume = new CommonRadioButton(RB_StripePro);
		m_buttonGroupLayout.add(m_radStripedProVolume);
		m_radStripedProVolume.addItemListener(radioButtonListener);

		//increment rows
		currentRow++;

		// Insert it in the panel
		Utilities.constrain(m_radStripedProVolume, mountOpPanel, 0,  currentRow, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_zeroInsets, 1.0, 1.0, 1, 1);

		//Create Mirrored layout
		m_radMirrorConcatenatedVolume = new CommonRadioButton(RB_MirrorConcatenated);
		m_buttonGroupLayout.add(m_radMirrorConcatenatedVolume);
		m_radMirrorConcatenatedVolume.addItemListener(radioButtonListener);
		
		//increment rows
		currentRow++;
				
		// Insert it in the panel
		Utilities.constrain(m_radMirrorConcatenatedVolume, mountOpPanel, 0,  currentRow, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_zeroInsets, 1.0, 1.0, 1, 1);

		//create mirrored striped layout.
		m_radMirrorStripedVolume = new CommonRadioButton(RB_MirrorStripe);
		m_buttonGroupLayout.add(m_radMirrorStripedVolume);
		m_radMirrorStripedVolume.addItemListener(radioButtonListener);
			
		//increment rows
		currentRow++;

		//Insert it in the panel
		Utilities.constrain(m_radMirrorStripedVolume, mountOpPanel, 0,  currentRow, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_zeroInsets, 1.0, 1.0, 1, 1);

		//create RAID5 volume.
		m_radRaid5Volume = new CommonRadioButton(RB_RAID5);
		m_buttonGroupLayout.add(m_radRaid5Volume);
		m_radRaid5Volume.addItemListener(radioButtonListener);
			
		//increment rows
		currentRow++;

		//Insert it in the panel
		Utilities.constrain(m_radRaid5Volume, mountOpPanel, 0,  currentRow, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			m_zeroInsets, 1.0, 1.0, 1, 1);

		disableSomeVolumeLayouts();
		
		//This method must be invoked after all viable volumes are already
		//enabled/disabled. Otherwise, a suitable radio button might 
		//not be selected.
		selectOriginalLayout();
			
		mountOpPanel.setBorder(new TitledBorder(LB_VolumeLayout));
			
		return mountOpPanel;
	}
	
	/**
	 * Sets the default settings for the stripe elements in this panel.
	 */
	protected void setStripeDefaults()
	{
		int defaultStripe;
		
		// concatenated, concatenated-pro and mirrored concatenated layouts
		if (( getVolumeObject().getLayout() == 1) ||
			( getVolumeObject().getLayout() == 11) ||
			( getVolumeObject().getLayout() == 12))
		{	
		  defaultStripe = 64;
		}
		else
		{
		  // Use the volume's stripe width if it is within the allowed range
		  defaultStripe = getVolumeObject().getStripeWidth();
		  // A width outside 8 to 8192 falls back to 64. For example, 4 becomes 64, 8192 is kept
		  // and 8193 becomes 64.
		  if ((defaultStripe < 8) || (defaultStripe > 8192))
			  defaultStripe = 64; 
		}
		
		m_defaultStripeSize = defaultStripe;
		m_minStripeSize = 8;
		m_maxStripeSize = 8192;
		m_stripeSizeStep = 1;
	}
	
	/**
	 * Sets the default settings for the mirror elements in this panel.
	 */
	protected void setMirrorDefaults()
	{
		/* Hard code to 2 */
		m_defaultCopies = 2;
		// The upper limit is reduced to the disk count only when that count is already within 2 to
		// 32. With 5 disks the maximum is 5; with 1 or 40 disks it stays 32.
		m_minCopies = 2;
		m_maxCopies = 32; /* limit for VxVM volumes */
		
		if(m_numOfDisks >= m_minCopies &&
		   m_numOfDisks <= m_maxCopies)
			m_maxCopies = m_numOfDisks;
			
		m_copiesStep = 1;
	}
	
	/**
	 * Uses the BMR object passed in to populate the file system vector.
	 */
	protected Vector getFSVector(Bmr bmr)
	{
		return bmr.m_vVxvmFileSystem;
	}


	/**
	 * Disables the layout options that are not viable for this wizard.
	 */
	private void disableSomeVolumeLayouts()
	{
		// Any layout code missing from the wizard's list disables its button. The
		// mirrored-concatenated button is checked against 12 here.
		int viableLayouts[] = ((VolMapWizBase)wizard).getViableLayouts();
			 
		if(!Utilities.contains(viableLayouts, 3))
			m_radStripedVolume.setEnabled(false);
			
		if(!Utilities.contains(viableLayouts, 1))
			m_radConcatenatedVolume.setEnabled(false);
			
		if(!Utilities.contains(viableLayouts, 6))
			m_radStripedProVolume.setEnabled(false);	
						
		if(!Utilities.contains(viableLayouts, 11))
			m_radConcatenatedProVolume.setEnabled(false);	
			
		if(!Utilities.contains(viableLayouts, 5))
			m_radMirrorStripedVolume.setEnabled(false);
			
		if(!Utilities.contains(viableLayouts, 12))
			m_radMirrorConcatenatedVolume.setEnabled(false);	
			
		if(!Utilities.contains(viableLayouts, 4))
			m_radRaid5Volume.setEnabled(false);					
	}

	public HelpTopicInfo getHelpTopicInfo()
	{
		return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardVxvmVolLayout");
	}
	

}
