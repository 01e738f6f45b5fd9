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
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * Windows-specific layout page of the volume mapping wizard. It offers seven layout radio buttons,
 * and m_selLayout holds the value of whichever one was last selected.
 */
public class WinVolWizLayout extends VolumeMapWizardLayoutPage {

   /*
    *  radio buttons for layouts for new type of volumes
    */
   private ButtonGroup  m_buttonGroupLayout;
   private CommonRadioButton  m_radPrimaryPartition;
   private CommonRadioButton  m_radLogicalDrive;
   private CommonRadioButton m_radSpanned;
   private CommonRadioButton m_radSimple;
   private CommonRadioButton m_radMirrored;
   private CommonRadioButton m_radStriped;
   private CommonRadioButton m_radRAID5;

   private RadioButtonListener radioButtonListener;
   /*
    * volume types explicitly supported by the Windows GUI
    * use int < 0 as their layout value
    */
   private int m_selLayout;
   /**
    * Simple and Spanned get negative values so they never match a layout code passed on to
    * BMRConstants. getSelectedLayout turns them into labels itself.
    */
   public static final int SIMPLE = -1;
   public static final int SPANNED = -2;
   
   WinVolWizLayout(DefaultWizardPanelArgSupplier wizard) {
      super(wizard, 1);
   }
   
   public String getVolumeName() {
      // The wizard's source object must be a WindowsVolume, or this cast throws
      // ClassCastException.
      return VolFind.getWinVolString((WindowsVolume)(wizard.getSourceObject()),
                                      wizard.getSourceConfig());
   }
   
   /**
    * Returns a string that corresponds to the <code>Layout...</code> panel 
    * selection - overrides VolumeMapWizardLayoutPage.getSelectedLayout() 
    * to handle the volume types specific to the Windows GUI
    */
   public String getSelectedLayout() {
      // Value 10, set by the Logical Drive button, gets its own label here. Any other non-negative
      // value is labelled by BMRConstants.
      if (m_selLayout == 10)
        return LocalizedConstants.ST_LogicalDrive;
      if (m_selLayout == SIMPLE)
        return LocalizedConstants.LB_SimpleVolume;
      if (m_selLayout == SPANNED)
        return LocalizedConstants.LB_SpannedVolume;
      return BMRConstants.getVolumeLayoutString(getSelectedLayoutInt(), 1 );
   }
   
   /**
    * Returns a string representing Volume Group - always empty for the 
    * Windows GUI (Windows Disk Manager does not support Volume Groups)
    */
   protected String getVGName() { return ""; }

   /**
    * returns the number of Windows disks in the source configuration
    */
   protected int getDisksInVG()  { 
      // Counts every Windows disk in the source configuration, not only the disks the volume uses.
      return VolFind.getWindowsDisks( wizard.getSourceConfig().m_vWindowsDisk).size();
   }

   /**
    * Returns Disk Group label text - empty for the Windows GUI 
    * (Windows Disk Manager does not support Volume Groups)
    */
   protected String getDiskGroupLabel() { return ""; }

   /**
    * returns whether we are to show the stripe panel - always false for 
    * Windows GUI (Windows Disk Manager does not support Volume Groups)
    */
   protected boolean toShowStripeInfoPanel() { return false; }

   /*
    * overiding method in parent, as there is no method in Bmr class to
    * find the Windows filesystems - they are all stored in a single Vector
    */
   protected Vector getFSVector( Bmr config ) {
      return config.m_vWindowsFileSystem;
   }
   
   /* Returns a volume layout type based on the user selected options. */ 
   public int getSelectedLayoutInt() {
        return m_selLayout;
   }
   
   /* Inner class to handle pressing of the layout option radio buttons */
   class RadioButtonListener implements ItemListener
   {
       public void itemStateChanged(ItemEvent e) 
       {
           // An ItemListener is called for the button losing selection as well as the one gaining
           // it. Only SELECTED is handled, so m_selLayout follows the newly chosen button.
           int id = e.getStateChange();           
           if (id != ItemEvent.SELECTED) return;
           
           // The values set below must match the codes tested in selectOriginalLayout and
           // disableSomeVolumeLayouts.
           if (e.getSource() == m_radPrimaryPartition) {
             m_lblTip.setText(LocalizedConstants.INFO_PrimaryPartitionDescr);
             m_selLayout = 9;
            
           } else if (e.getSource() == m_radLogicalDrive) {
	      m_lblTip.setText(LocalizedConstants.INFO_LogicalDriveVolumeDescr);
	      m_selLayout = 10;
               
           } else if (e.getSource() == m_radMirrored) {
	      m_lblTip.setText(LocalizedConstants.INFO_MirroredVolumeDescr);
	      m_selLayout = 2;
               
           } else if (e.getSource() == m_radRAID5) {
	      m_lblTip.setText(LocalizedConstants.INFO_RAID5VolumeDescr);
	      m_selLayout = 4;
               
           } else if (e.getSource() == m_radSimple) {
	      m_lblTip.setText(LocalizedConstants.INFO_SimpleVolumeDescr);
	      m_selLayout = SIMPLE;
               
           } else if (e.getSource() == m_radSpanned) {
	      m_lblTip.setText(LocalizedConstants.INFO_SpannedVolumeDescr);
	      m_selLayout = SPANNED;
               
           } else if (e.getSource() == m_radStriped) {
	      m_lblTip.setText(LocalizedConstants.INFO_StripedVolumeDescr);
	      m_selLayout = 3;
           }
       }
   }
   /**
    * returns number of disks the original volume occupies
    */
   private int disksInOrgVolume()
   {
      int numDisks = 0;
      // A null result counts as zero disks, which selectOriginalLayout treats as Simple.
      Vector vDisks = VolFind.findDisks( getSourceConfig(),(WindowsVolume)getVolumeObject());
      if ( vDisks != null )
         numDisks = vDisks.size();
      return numDisks;
   }
   
   /**
    * selects the radio button for the layout of the original volume
    */
   private void selectOriginalLayout()
   {	
	// Layout 1 covers both Simple and Spanned. Two or more disks in the original volume pick
	// Spanned; zero or one picks Simple.
	int layout = getVolumeObject().getLayout();

	CommonRadioButton button = null;

	if ( layout == 9 ) {
		button = m_radPrimaryPartition;

	} else if ( layout == 10 ) {
		button = m_radLogicalDrive;

	} else if ( layout == 3) {
		button = m_radStriped;
		
	} else if ( layout == 1) {
		//determine from the disk number whether
		//to select Simple or Spanned volume layout
		if ( disksInOrgVolume() > 1)
			button = m_radSpanned;
		else button = m_radSimple;
		
	} else if ( layout == 2) {
		button = m_radMirrored;
		
	} else if ( layout == 4) {
		button = m_radRAID5;
		
	}
	
	if ( button == null || button.isEnabled() == false )  {
		//layout of original volume is not viable,
		//or volume layout property is not defined, use default  
		button = m_radPrimaryPartition;
	}
	
	//mark it as selected
	button.setSelected(true);
	   
   }
   /**
    * Builds the panel with the volume layout radio buttons.
    */
   protected JPanel getVolumeTypesPanel() {
       
       // The listener must exist before the buttons are built. selectOriginalLayout selects a
       // button at the end, which fires it and sets m_selLayout.
       radioButtonListener = new RadioButtonListener();
       
       int rows = 0;

       JPanel volTypesPanel = new JPanel( new GridBagLayout());
        
       // All seven buttons share one group, so exactly one layout is selected at a time.
       m_buttonGroupLayout = new ButtonGroup();

       m_radPrimaryPartition = new CommonRadioButton(LocalizedConstants.RB_PrimaryPartition);
       m_buttonGroupLayout.add(m_radPrimaryPartition);
       m_radPrimaryPartition.addItemListener( radioButtonListener );
       Utilities.constrain( m_radPrimaryPartition, volTypesPanel,    0, rows++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        m_zeroInsets, 1.0, 1.0, 1, 1);
       
       m_radLogicalDrive = new CommonRadioButton(LocalizedConstants.RB_LogicalDrive);
       m_buttonGroupLayout.add(m_radLogicalDrive);
       m_radLogicalDrive.addItemListener( radioButtonListener );
       Utilities.constrain( m_radLogicalDrive, volTypesPanel,    0, rows++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        m_zeroInsets, 1.0, 1.0, 1, 1);
       
       m_radSimple = new CommonRadioButton(LocalizedConstants.RB_SimpleVolume);
       m_buttonGroupLayout.add(m_radSimple);
       m_radSimple.addItemListener( radioButtonListener );
       Utilities.constrain( m_radSimple, volTypesPanel,    0, rows++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        m_zeroInsets, 1.0, 1.0, 1, 1);
       
       m_radSpanned = new CommonRadioButton(LocalizedConstants.RB_SpannedVolume);
       m_buttonGroupLayout.add(m_radSpanned);
       m_radSpanned.addItemListener( radioButtonListener );
       Utilities.constrain( m_radSpanned, volTypesPanel,    0, rows++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        m_zeroInsets, 1.0, 1.0, 1, 1);
       
       // reset counter
       rows = 0;
       
       // Rows restart here, so column 0 holds four buttons and column 1 holds three.
       m_radMirrored = new CommonRadioButton(LocalizedConstants.RB_MirroredVolume);
       m_buttonGroupLayout.add(m_radMirrored);
       m_radMirrored.addItemListener( radioButtonListener );
       Utilities.constrain( m_radMirrored, volTypesPanel,    1, rows++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        m_zeroInsets, 1.0, 1.0, 1, 1);
       
       m_radStriped = new CommonRadioButton(LocalizedConstants.RB_StripedVolume);
       m_buttonGroupLayout.add(m_radStriped);
       m_radStriped.addItemListener( radioButtonListener );
       Utilities.constrain( m_radStriped, volTypesPanel,    1, rows++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        m_zeroInsets, 1.0, 1.0, 1, 1);
       
       m_radRAID5 = new CommonRadioButton(LocalizedConstants.RB_RAID5Volume);
       m_buttonGroupLayout.add(m_radRAID5);
       m_radRAID5.addItemListener( radioButtonListener );
       Utilities.constrain( m_radRAID5, volTypesPanel,    1, rows++, 
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        m_zeroInsets, 1.0, 1.0, 1, 1);

       //disable not-applicable radiobuttons  
       disableSomeVolumeLayouts();
       
       //select the appropriate volume layout button 
       selectOriginalLayout();
       
       volTypesPanel.setBorder(new TitledBorder( LocalizedConstants.LB_VolumeLayout ));
       
       return volTypesPanel;
    }
    
    
    /**
     * Minimum, maximum and default copies are all 2. The maximum is clamped to the disk count only
     * when that count lies between min and max, so 1 or 3 disks leave it at 2.
     */
    protected void setMirrorDefaults()
    {
       m_defaultCopies = 2;
       m_minCopies     = 2;
       m_maxCopies     = 2;
    
       if ( (m_numOfDisks >= m_minCopies) && (m_numOfDisks <= m_maxCopies) )
           m_maxCopies = m_numOfDisks;
           
       m_copiesStep    = 1;
    }

    /**
     * Disables all the layouts that are not applicable
     */  
    private void disableSomeVolumeLayouts() {
       // The wizard must be a VolMapWizBase. A button stays enabled only if its layout code is in
       // the viable list.
       int layouts[] = ((VolMapWizBase)wizard).getViableLayouts();
       if ( ! Utilities.contains( layouts, 3 ))
           m_radStriped.setEnabled( false );
       if ( ! Utilities.contains( layouts, 2 ))
           m_radMirrored.setEnabled( false );
       if ( ! Utilities.contains( layouts, 4 ))
           m_radRAID5.setEnabled( false );
       if ( ! Utilities.contains( layouts, 9 ))
           m_radPrimaryPartition.setEnabled( false );
       if ( ! Utilities.contains( layouts, 10 ))
           m_radLogicalDrive.setEnabled( false );
       // Code 1 controls both Simple and Spanned. Spanned also needs at least 2 disks.
       if ( ! Utilities.contains( layouts, 1 )) {
           m_radSpanned.setEnabled( false );
           m_radSimple.setEnabled( false );
       }
       else if (m_numOfDisks < 2) //Simple
           m_radSpanned.setEnabled( false );
       
       // This runs after the viable-layout checks and can only disable more buttons, never
       // re-enable one.
       if ( ((WindowsVolume)wizard.getSourceObject()).getIsBoot() ) {
          //boot volume cannot get Striped, Spanned or RAID5 layout
          m_radRAID5.setEnabled( false );
          m_radStriped.setEnabled( false );
          m_radSpanned.setEnabled( false );
       }
    }
    
    protected void initializeFSPanel(){
       // The parent builds the file system panel first, so the options exist before they are
       // restricted.
       super.initializeFSPanel();
       // A boot volume forces option 0 and disables options 1 to 3.
       if ( ((WindowsVolume)wizard.getSourceObject()).getIsBoot() ) {
          //a boot volume allows only the first file system option
          m_fileSysPanel.setSelectedOption(0);
          m_fileSysPanel.enableOption( 1, false );
          m_fileSysPanel.enableOption( 2, false );
          m_fileSysPanel.enableOption( 3, false );
       }
    }

    public HelpTopicInfo getHelpTopicInfo(){
      return (new HelpTopicInfo( getBmrHelpSetId(), "BMRDDRWizardLdmVolLayout"));
    }
    
}
