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
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

/**
 * This class represents the layout panel in the Linux multi-device wizard.  Here
 * the user selects the types of layout desired for the volume.  Some radio
 * buttons may be disabled because they don't apply to the selected volume.
 */

public class LinuxMDWizLayout extends VolumeMapWizardLayoutPage
{

		private ButtonGroup m_buttonGroupLayout;

		private CommonRadioButton m_concatenatedLinear;

		private CommonRadioButton m_mirrorRAID1;

		private CommonRadioButton m_stripedRAID0;

		private CommonRadioButton m_RAID5;

		// listener definition
		private RadioButtonListener radioButtonListener;
		
		/**
		 * Holds the layout code of the checked button: 1 linear, 2 striped, 3 mirrored, 5 RAID5.
		 * The same codes are passed to BMRConstants and checked against getViableLayouts.
		 */
		private int m_selLayout;	


		LinuxMDWizLayout(DefaultWizardPanelArgSupplier supplier) {
			super(supplier, 1);
		}

		// implementation of getVolumeName
		public String getVolumeName() {
			// get the multidevice name
			return ( (LinuxMultiDevice)wizard.getSourceObject()).getName();
		}

		public String getSelectedLayout() {
			return BMRConstants.getMultiDeviceLevelString(m_selLayout);
		}

		public String getOriginalLayout() {
			// The source device's level can be 4 or 6, which have no button of their own and are
			// shown under the RAID5 button.
			return BMRConstants.getMultiDeviceLevelString(((LinuxMultiDevice)wizard.getSourceObject()).getLevel());
		}

        /**
         * Method override for VolumeMapWizardLayoutPage
         * @return empty string
         */
		protected String getVGName() {
			return "";
		}

        /**
         * Method override for VolumeMapWizardLayoutPage
         * @return number of disks
         */
		protected int getDisksInVG() {
			return this.getEditableConfig().m_vLinuxDisk.size();
		}

        /**
         * Method override to blank the radio button title.
         * @return empty string
         */
		protected String getDiskGroupLabel() {
			return "";
		}

		// implementation of toShowStripeInfoPanel
		protected boolean toShowStripeInfoPanel()
		{
			// show the stripe detail panel for these layouts
			return true; 
		}

		
		// implementation of setStripeDefaults		
		protected void  setStripeDefaults()
		{			
			LinuxMultiDevice multiDevice = (LinuxMultiDevice)wizard.getSourceObject() ;
			long granularity ;
			// Default, minimum and maximum stripe size, in the units convertBytesToUnits returns
			// for unit 0.
			int defaultStripeSize = 64 ;			
	        int minStripeSize = 4 ;	
			int maxStripeSize = 4096 ;
						
			// only striped and parity levels carry a chunk size
			if ( multiDevice.getLevel() == 2 ||
				 multiDevice.getLevel() == 5 || 
				 multiDevice.getLevel() == 4 ||
				 multiDevice.getLevel() == 6)
			{	
				 // Only levels 2, 4, 5 and 6 take the default from the device's chunk length.
				 // Levels 1 and 3 always get 64.
				 granularity = multiDevice.getChunkLength() ;
				 // The cast truncates any fraction. If the chunk converts to 128, the default
				 // becomes 128. If it converts to 8192 or to 2, it is out of the 4..4096 range and
				 // the default stays 64.
				 granularity = (int)Utilities.convertBytesToUnits(granularity, 0);
				 if ((granularity >= minStripeSize)&&(granularity <= maxStripeSize) )
 					  defaultStripeSize = (int)granularity ;
			 }			
		
			// The base class reads these fields to set up the stripe size controls.
			m_defaultStripeSize = defaultStripeSize ;	 
			m_minStripeSize = minStripeSize ;	 
			m_maxStripeSize = maxStripeSize ;	 

		}

		// implementation of setStripeRanges		
		protected void setStripeRanges()
		{
					
			LinuxMultiDevice multiDevice = (LinuxMultiDevice)wizard.getSourceObject() ;

			 // values to pass to layout
			 m_minStripes = 2; 
			 /* Use the value of the given device object instead of 
			  * using from the dialog control.
			  */
			 if (isStripeInfoEnabled())				  
				 m_defaultStripes = multiDevice.getNumberOfDevices(); 
			 
			 // Parity levels 4, 5 and 6 need at least 3 devices. Linear, striped and mirrored need
			 // 2.
			 if (multiDevice.getLevel()== 5 ||  
				 multiDevice.getLevel()== 4  ||
					 multiDevice.getLevel()== 6	 )
				m_minStripes = 3;		
			
			 m_maxStripes = m_numOfDisks; 
			 m_stripesStep = 1; 
			 
			 // Keeps the range non-empty when there are fewer disks than the minimum. With 2 disks
			 // and level 5, min and max both become 3.
			 if(m_maxStripes < m_minStripes) m_maxStripes = m_minStripes;
			 // m_defaultStripes is reloaded from the device only while stripe info is enabled, so
			 // a stale or unset value falls back to the minimum.
			 if(m_defaultStripes < m_minStripes || m_defaultStripes > m_maxStripes )
			 	m_defaultStripes = m_minStripes;
			 
			 // assign values only if stripe details panel is present
			 if(toShowStripeInfoPanel())
			 {
			      // toShowStripeInfoPanel always returns true here, so the spinner is always
			      // updated.
			      m_spnNumStripes.setMinimum(new Integer(m_minStripes));
			      m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
			      // set the default value
			      m_spnNumStripes.setCurrentValue(m_defaultStripes);
			}
		}
					

		//*************************************
		// define functions required by subclass or other methods
		//*************************************
	
		// overridden from base class to return the selected layout type
        public int getSelectedLayoutInt() {
           return m_selLayout;
        }

		/**
		*  Listener class which holds the definition of action
		*  Whenever user switches over the layout radio button this 
	    *  class does required actions
		*/
		class RadioButtonListener implements ItemListener
		{
	
			public void itemStateChanged(ItemEvent evt)
			{
				// Selecting a button in the group fires DESELECTED on the old one and SELECTED on
				// the new one. Only the new selection is acted on.
				if (evt.getStateChange() != ItemEvent.SELECTED)
					return;
	
				if(evt.getSource() == m_concatenatedLinear)
				{
					 m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
					 m_selLayout = 1;
					 // Linear and mirrored layouts use no stripe details, so the stripe controls
					 // are turned off.
					 setStripeSelected (false);

				}
				else if(evt.getSource() == m_RAID5)
				{
					 m_lblTip.setText(LocalizedConstants.INFO_RAID5VolumeDescr);
					 m_selLayout = 5;
					 /* Fill appropriate default values in the stripes and stripe size */
					 refreshStripeColumns(3);
					 setStripeSelected (true);

				}
				else if(evt.getSource() == m_stripedRAID0)
				{
					 m_lblTip.setText(LocalizedConstants.INFO_StripedVolumeDescr);
					 m_selLayout = 2;
					 /* Fill appropriate default values in the stripes and stripe size */				 
					 refreshStripeColumns(2);
					 setStripeSelected (true);

				}
				else if(evt.getSource() == m_mirrorRAID1)
				{
					 m_lblTip.setText(LocalizedConstants.INFO_MirroredVolumeDescr);
					 m_selLayout = 3;
					 setStripeSelected (false);
				}
			}
		}    // RadioButtonListener

		protected LinuxMultiDevice getLinuxMultiDeviceObject()
		{        
			return (LinuxMultiDevice)wizard.getSourceObject();
		}

	
		/**
        * This function is called when the panel is being constructed.  We'll
        * choose the layout that matches the multidevice selected.
        */
		private void selectOriginalLayout() {
			LinuxMultiDevice mdev = this.getLinuxMultiDeviceObject();
			int mdevLevel = mdev.getLevel();
			CommonRadioButton radioButtonToSelect = null;		
				
			// Levels 4, 5 and 6 all map to the RAID5 button. An unknown level, or a target button
			// that is disabled, falls back to the linear button.
			if (mdevLevel == 1) 
			    radioButtonToSelect = m_concatenatedLinear;
			else if (mdevLevel == 3)
			    radioButtonToSelect = m_mirrorRAID1;
			else if (mdevLevel == 4 || mdevLevel == 5 ||
			    mdevLevel == 6)
			    radioButtonToSelect = m_RAID5;
			else if (mdevLevel == 2) 
			    radioButtonToSelect = m_stripedRAID0;
            // if the chosen one isn't enabled, then just keep the first one, simple!
            if (radioButtonToSelect == null || radioButtonToSelect.isEnabled() == false) {
                radioButtonToSelect = m_concatenatedLinear;
            }
			// Selecting fires RadioButtonListener, which sets m_selLayout, the tip text and the
			// stripe state.
			radioButtonToSelect.setSelected(true);  
		}

	
		/**
        * This function is called when the panel is being constructed.  We'll
        * disable the layouts we can't use.
        */
		private void disableSomeVolumeLayouts() { 
            // The viable layout codes use the same numbers as m_selLayout. Any layout missing from
            // the array cannot be picked.
            int[] viableLayouts = ((VolMapWizBase)wizard).getViableLayouts();
            if (!Utilities.contains(viableLayouts, 1)) {
    		    this.m_concatenatedLinear.setEnabled(false);
            }
            if (!Utilities.contains(viableLayouts, 5)) {
    		    this.m_RAID5.setEnabled(false);
            }
            if (!Utilities.contains(viableLayouts, 2)) {
    		    this.m_stripedRAID0.setEnabled(false);
            }
            if (!Utilities.contains(viableLayouts, 3)) {
    		    this.m_mirrorRAID1.setEnabled(false);
            }
        }	
	
	
		/**
		*  Method to add the panel which show radio buttons for differnt layout types
		*/			
		protected JPanel getVolumeTypesPanel() { 							
		
		    // Each button takes the next row of the single-column grid.
		    int row = 0;        // next available row in grid

		    // create listener
			radioButtonListener = new RadioButtonListener();

		    JPanel volTypesPanel = new JPanel(new GridBagLayout());

		    // add concatenated volume option
		    m_buttonGroupLayout = new ButtonGroup() ;
            // All four buttons share one ButtonGroup, so only one layout can be selected at a
            // time.
            m_concatenatedLinear = new CommonRadioButton(RB_ConcatenatedLinear) ;
    	    m_buttonGroupLayout.add(m_concatenatedLinear);
		    m_concatenatedLinear.addItemListener(radioButtonListener) ;
		    Utilities.constrain(m_concatenatedLinear, volTypesPanel, 0, row++, 
						           GridBagConstraints.WEST, GridBagConstraints.NONE,
                                    m_zeroInsets, 
						           1.0, 1.0, // weightx, weighty
            						1, 1); // gridwidth, gridheight		

		    // add striped volume option
            m_stripedRAID0 = new CommonRadioButton(RB_StripedRAID0) ;
    	    m_buttonGroupLayout.add(m_stripedRAID0);
		    m_stripedRAID0.addItemListener(radioButtonListener) ;
		    Utilities.constrain(m_stripedRAID0, volTypesPanel, 0, row++, 
						           GridBagConstraints.WEST, GridBagConstraints.NONE,
                                    m_zeroInsets, 
						           1.0, 1.0, // weightx, weighty
            						1, 1); // gridwidth, gridheight		
    
		    // add mirrored volume option
            m_mirrorRAID1 = new CommonRadioButton(RB_MirrorRAID1) ;
    	    m_buttonGroupLayout.add(m_mirrorRAID1);
		    m_mirrorRAID1.addItemListener(radioButtonListener) ;
		    Utilities.constrain(m_mirrorRAID1, volTypesPanel, 0, row++, 
						           GridBagConstraints.WEST, GridBagConstraints.NONE,
                                    m_zeroInsets, 
						           1.0, 1.0, // weightx, weighty
            						1, 1); // gridwidth, gridheight		
    
		    // add RAID5 option
            m_RAID5 = new CommonRadioButton(RB_RAID5) ;
    	    m_buttonGroupLayout.add(m_RAID5);
		    m_RAID5.addItemListener(radioButtonListener) ;
		    Utilities.constrain(m_RAID5, volTypesPanel, 0, row++, 
						           GridBagConstraints.WEST, GridBagConstraints.NONE,
                                    m_zeroInsets, 
						           1.0, 1.0, // weightx, weighty
            						1, 1); // gridwidth, gridheight		

			// disable layout types that don't apply to this volume
			disableSomeVolumeLayouts();
			
		    // select the right button to start
			selectOriginalLayout();

		    // put these within some border
		    volTypesPanel.setBorder(new TitledBorder(LB_VolumeLayout));
		
		    return volTypesPanel;
		    
		}	// getVolumeTypesPanel
		
		/**
		 * True only when a Linux file system was found on this multi-device in the source
		 * configuration.
		 */
		protected boolean volumeHasFS(){
			LinuxFileSystem linuxfs = findLinuxFS();
		
			if (linuxfs != null) return true;
			else return false;		
		}
		
		protected boolean isSwapFS(){
			LinuxFileSystem linuxfs = findLinuxFS();
		
			// file system type 12 is Linux swap
			if (linuxfs != null && linuxfs.getType() == 12) return true;
			else return false;		
		}
		
		/**
		 * Find the Linux file system belonging to this volume
		 * 
		 * @return the <B>LinuxFileSystem</B>
		 */
		 
		protected LinuxFileSystem findLinuxFS(){		   
			return VolFind.findLinuxFileSystem(getSourceConfig(), getLinuxMultiDeviceObject());
		}

        /**
         * File systems are read from the Linux file system list of the given configuration.
         */
        protected Vector getFSVector(Bmr refrConfig) {
            return refrConfig.m_vLinuxFileSystem;
        }

        public HelpTopicInfo getHelpTopicInfo() {
            return new HelpTopicInfo(getBmrHelpSetId(), 
                "BMRDDRWizardLinuxMultiDeviceVolLayout");
        }
}
