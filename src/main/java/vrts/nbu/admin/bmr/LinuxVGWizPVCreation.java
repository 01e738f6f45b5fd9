/*
 * Builds a wizard page that steps through an array of disks one at a time and, for each disk, asks
 * how to create a physical volume: on the whole disk (option 5), on its free space (6), or on a
 * partition of a typed size (7). setSelectedDisks resets the index to -1, and each nextClicked or
 * backClicked moves the index and calls refreshData. refreshData shows the disk's name and its
 * free space as computed by VolCalculations, and picks the unit in which the size is typed.
 * getNextPanel returns this page's own ID until the last disk, so the same page is shown again for
 * each disk. getPVSize and getCreatePartVal turn the current choice into a byte count and a flag.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;

public class LinuxVGWizPVCreation extends BMRBaseFormattedWizardPanel
{
	private Insets m_zeroInsets = new Insets(0,0,10,5);
	private Insets m_labelInsets = new Insets(5,0,10,20);
	private Insets m_lastInsets = new Insets(5,0,5,20);
	private RadioButtonListener radioButtonListener;
	private Disk[] m_SelectedDisks;
	/**
	 * Index into m_SelectedDisks; it is -1 right after setSelectedDisks and reaches 0 on the first
	 * nextClicked.
	 */
	private int m_CurrentDisk;
	private CommonLabel m_lblDiskName;
	private CommonLabel m_lblAvailableSpaceVal;
	private ButtonGroup m_buttonGroupLayout;
	private MultilineRadioButton m_rbUseWholeDisk,
										  m_rbCreatePVOnFreeSpace,
										  m_rbCreatePVOnPartition;
	private CommonTextField m_txtPVSize;
	private CommonLabel	m_lblPVSizeUnit;
	/**
	 * Chosen from the free space in refreshData. The same value labels the size field and converts
	 * typed text to bytes, so a typed number is always read in the unit that is displayed.
	 */
	private int m_unitToUse;
	/**
	 * The listener is attached before the setSelected(true) call at the end of constructPane, so
	 * this value becomes 5 as soon as the page is built.
	 */
	private int m_selectedPVCreationOption = 0;
	private CommonLabel m_lblPVSize;	
	
	public LinuxVGWizPVCreation(DefaultWizardPanelArgSupplier wps)
	{
		super(3, null, wps, WIZ_VolumeGroupMappingUtility, WIZ_PVCreationOnDisk, null, null, -1);
		constructPane();
	}
	
	private void constructPane()
	{
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel rbPanel = new JPanel(new GridBagLayout());
		CommonLabel comLbl;
		int counter = 0;
		
		JPanel diskPanel = new JPanel(new GridBagLayout());
		comLbl = new CommonLabel(LBc_Disk);
		radioButtonListener = new RadioButtonListener();
		vrts.nbu.admin.bmr.Utilities.constrain(comLbl, diskPanel, 0, counter, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1,1);
		m_lblDiskName = new CommonLabel();
		vrts.nbu.admin.bmr.Utilities.constrain(m_lblDiskName, diskPanel, 1,counter++,GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);

		comLbl = new CommonLabel(LBc_AvailableSpace);
		vrts.nbu.admin.bmr.Utilities.constrain(comLbl, diskPanel, 0, counter, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 2,1);
		m_lblAvailableSpaceVal = new CommonLabel();
		vrts.nbu.admin.bmr.Utilities.constrain(m_lblAvailableSpaceVal, diskPanel, 2, counter, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 1, 1);
		vrts.nbu.admin.bmr.Utilities.constrain(diskPanel, mainPanel, 0, counter, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20,0,0,0), 1.0, 0.0, 1, 1);

		m_buttonGroupLayout = new ButtonGroup();
		
		int rbCounter = 0;
		m_rbUseWholeDisk = new MultilineRadioButton(RB_RmPartitionCreatePV);
		m_buttonGroupLayout.add(m_rbUseWholeDisk);
		m_rbUseWholeDisk.addItemListener(radioButtonListener);
		vrts.nbu.admin.bmr.Utilities.constrain(m_rbUseWholeDisk, rbPanel, 0, rbCounter++, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 0.0, 1, 1);
		
		m_rbCreatePVOnFreeSpace = new MultilineRadioButton(RB_CreatePVOnFreeSpace);
		m_buttonGroupLayout.add(m_rbCreatePVOnFreeSpace);
		m_rbCreatePVOnFreeSpace.addItemListener(radioButtonListener); 
		vrts.nbu.admin.bmr.Utilities.constrain(m_rbCreatePVOnFreeSpace, rbPanel, 0, rbCounter++, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 0.0, 1, 1);
		
		m_rbCreatePVOnPartition = new MultilineRadioButton(RB_CreatePVOnPartition);
		m_buttonGroupLayout.add(m_rbCreatePVOnPartition);
		m_rbCreatePVOnPartition.addItemListener(radioButtonListener);
		vrts.nbu.admin.bmr.Utilities.constrain(m_rbCreatePVOnPartition, rbPanel, 0, rbCounter++, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, m_lastInsets, 1.0, 0.0, 1, 1);
		
		vrts.nbu.admin.bmr.Utilities.constrain(rbPanel, mainPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 0.0, 3, 1);
		
		JPanel sizePanel = new JPanel(new GridBagLayout());
		m_lblPVSize = new CommonLabel(LBc_PhysicalVolumeSize);
		vrts.nbu.admin.bmr.Utilities.constrain(m_lblPVSize, sizePanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 0.0, 2, 1);
		m_txtPVSize = new CommonTextField();
		vrts.nbu.admin.bmr.Utilities.constrain(m_txtPVSize, sizePanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 0.4, 0.0, 1, 1);
		m_txtPVSize.addValidator(vrts.nbu.admin.bmr.Utilities.getFloatValidator());
		m_lblPVSizeUnit = new CommonLabel();
		vrts.nbu.admin.bmr.Utilities.constrain(m_lblPVSizeUnit, sizePanel, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 0.0, 1, 1);
		
		vrts.nbu.admin.bmr.Utilities.constrain(sizePanel, mainPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,40,30,10), 1.0, 0.0, 1, 1);
		// Fires the listener, which sets option 5 and disables the size field until the partition
		// option is chosen.
		m_rbUseWholeDisk.setSelected(true);
		setBody(mainPanel);
	}
	
	public boolean validateOnNext()
	{
		// If m_txtPVSize is enabled which means that "create physical volume on a partition is selected
		// here the user might have entered txt in that case validation is required.
		if(m_txtPVSize.isEnabled())
			return validateCreationSize();
		else
			return true;	
	}
	
	public boolean validateOnFinish()
	{
		// If m_txtPVSize is enabled which means that "create physical volume on a partition is selected
		// here the user might have entered txt in that case validation is required.
		if(m_txtPVSize.isEnabled())
			return validateCreationSize();
		else
			return true;	
	}		
	
	public int getSelectedPVCreationOption()
	{
		return m_selectedPVCreationOption;
	}
	
	/**
	 * Option 5 returns the full disk length and option 6 returns the computed free space. Any
	 * other value, including 7, parses the typed text and converts it in m_unitToUse; for example,
	 * "2.5" becomes convertSizeToBytes(2.5, m_unitToUse). If the text cannot be parsed, the result
	 * is 0.
	 */
	public long getPVSize()
	{
		if(m_selectedPVCreationOption == 5)
			return m_SelectedDisks[m_CurrentDisk].getLength();
		else if(m_selectedPVCreationOption == 6)
		{
			return VolCalculations.calculateFreeSpace(getEditableConfig(),(LinuxDisk)m_SelectedDisks[m_CurrentDisk]);
		}
		else
		{	
			//Get the parsed number
			Number parsedNumber = null;
			try
			{
				// Uses the default locale, and NumberFormat.parse reads from the start of the
				// text, so "12abc" yields 12 and only text with no leading number throws.
				parsedNumber = NumberFormat.getInstance().parse(m_txtPVSize.getText());
			}
			catch(ParseException e)
			{
				Debug.println("LinuxVGWizPVCreation -> getPVSize(): ParseException: " + m_txtPVSize.getText());
				return 0;
			}
			return vrts.nbu.admin.bmr.Utilities.convertSizeToBytes(parsedNumber.doubleValue(), m_unitToUse);
		}	
	}
	
	/**
	 * True only for the free-space option (6).
	 */
	public boolean getCreatePartVal()
	{
		if(m_selectedPVCreationOption == 6)
			return true;
		else
			return false;
	}
	
	private void refreshData()
	{
		
		// When this guard holds, the disk labels are left as they were, but the navigation enable
		// state below is still updated.
		if(m_SelectedDisks == null || m_SelectedDisks.length < m_CurrentDisk)
		{
			//Do Nothing.
		}
		else
		{
		
			LinuxDisk currentDisk = (LinuxDisk)m_SelectedDisks[m_CurrentDisk];
			//Set the appropriate disk name.
			m_lblDiskName.setText(currentDisk.getName());

			//Calculate and set the amount of space remaining.
			long freeSpace = VolCalculations.calculateFreeSpace(getEditableConfig(), currentDisk);
			m_unitToUse = vrts.nbu.admin.bmr.Utilities.getUnit(freeSpace);
			m_lblAvailableSpaceVal.setText(vrts.nbu.admin.bmr.Utilities.sizeToString(freeSpace));
		    
			// The whole-disk option is offered only when nothing on the disk is used. Otherwise it
			// is disabled and the partition option is selected, which through the listener sets
			// option 7 and enables the size field.
			if(freeSpace == currentDisk.getLength())
			{
				//Disk is free. Enable the use the whole disk option.
				m_rbUseWholeDisk.setEnabled(true);
				m_rbUseWholeDisk.setEnabled(true);
			}
			else
			{
				m_rbUseWholeDisk.setEnabled(false);	
				m_rbCreatePVOnPartition.setSelected(true);
			}	
			//Set the unit with which size will be entered by the user.
			
			m_lblPVSizeUnit.setText(vrts.nbu.admin.bmr.Utilities.unitToString(m_unitToUse));
			
			//Reset the text box.
			m_txtPVSize.setText("");
		}
		//Reset the disk navigation buttons.
		if (isLastDisk() == true)
		{
			// With 3 disks, index 2 is the last: 8104 is enabled and 8102 disabled; at index 0 or
			// 1 it is the reverse.
			setEnabled(8104, true);
			setEnabled(8102, false);
		}
		else
		{
			setEnabled(8104, false);
			setEnabled(8102, true);
		}
	}

	public int getNextPanel()
	{
		// -1 on the last disk; otherwise this page's own ID, so the wizard comes back here for the
		// next disk.
		if(isLastDisk())
			return -1;	    
		else
		{
			return getID();
		}     
	}
	
	private void creationSizeIncorrect()
	{
		// Shows the error, then puts focus back in the size field so the user can correct it.
		AttentionDialog.showMessageDialog(this, ERROR_VolCreationSizeIncorrect, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
		m_txtPVSize.requestFocus();
	}
	
	/**
	 * Rejects empty text, then rejects text containing the decimal separator more than once, then
	 * parses the text and compares it in bytes with the disk's free space. Text that fails to
	 * parse counts as 0 bytes.
	 */
	private boolean validateCreationSize()
	{
		if (m_txtPVSize != null)
		{
			if ((m_txtPVSize.getText() == null)
	 			|| (m_txtPVSize.getText().length() == 0))
			{
				creationSizeIncorrect();
				return false;
			}
			else
			{
			   	// Taken from the default locale, which matches the NumberFormat.getInstance() used
			   	// for parsing.
			   	char separator = (new DecimalFormatSymbols()).getDecimalSeparator();
			    // With no separator both indexes are -1, and with exactly one they are equal; only
			    // "1.2.3"-style input, with two or more separators, differs.
			    if (m_txtPVSize.getText().indexOf(separator)
			    != m_txtPVSize.getText().lastIndexOf(separator))
			    {
					creationSizeIncorrect();                           
					return false;
			    }
			    else
			    {		
					Number parsedNumber = null;
					try
					{
						parsedNumber = NumberFormat.getInstance().parse(m_txtPVSize.getText());
					}
					catch(ParseException e)
					{
						Debug.println("LinuxVGWizPVCreation-> validateCreationSize(): ParseException: " + m_txtPVSize.getText());
						parsedNumber = new Double(0);
					}
					long creationSize = vrts.nbu.admin.bmr.Utilities.convertSizeToBytes(parsedNumber.doubleValue(), m_unitToUse);
			    	LinuxDisk currentDsk = (LinuxDisk)m_SelectedDisks[m_CurrentDisk];
					long availableSize = VolCalculations.calculateFreeSpace(getEditableConfig(),currentDsk);

					// A size exactly equal to the free space passes.
					if (creationSize <= availableSize) 
					{
		    			return true;
					}
					else 
					{
		    			creationSizeIncorrect();
		    			return false;
					}
				}
			}	
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The index starts at -1, so nextClicked must run once before refreshData, getPVSize or
	 * validation index the array.
	 */
	public void setSelectedDisks(Disk[] disks)
	{
		m_SelectedDisks = disks;
		m_CurrentDisk = -1;
	}
	
	public void nextClicked()
	{
		// The increment comes before refreshData so the page displays the disk it has just moved
		// to; backClicked mirrors this with a decrement.
		m_CurrentDisk++;
		refreshData();
	}

	/**
	 * Finishing is allowed only while the last disk is shown.
	 */
	public boolean canFinishHere()
	{
		if(isLastDisk()) 
			return true;
		else
			return false;
	}	
	
	private boolean isLastDisk()
	{
		// For an empty array, length-1 is -1, so the initial index of -1 already counts as the
		// last disk.
		if(m_CurrentDisk == (m_SelectedDisks.length-1))
			return true;
		else
			return false;
	}
	
	public void backClicked()
	{
		m_CurrentDisk--;
		refreshData();
	}
	
	class RadioButtonListener
	implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Maps the whole-disk, free-space and partition buttons to options 5, 6 and 7; only
			// the partition option enables the size field.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				if (e.getSource()==m_rbUseWholeDisk)	
				{
					m_selectedPVCreationOption = 5;
					setPVSizeEnabled(false);
				}	
				if (e.getSource()==m_rbCreatePVOnFreeSpace)	
				{
					m_selectedPVCreationOption = 6;
					setPVSizeEnabled(false);
				}				
				if (e.getSource()==m_rbCreatePVOnPartition)	
				{
					m_selectedPVCreationOption = 7;
					setPVSizeEnabled(true);
				}					
			}
		}
			
	}		
	
	/**
	 * The field, its label and its unit are switched together. The field's enabled state is what
	 * validateOnNext and validateOnFinish use to decide whether to check the size.
	 */
	private void setPVSizeEnabled(boolean b)
	{
		m_txtPVSize.setEnabled(b);
		m_lblPVSize.setEnabled(b);
		m_lblPVSizeUnit.setEnabled(b);
	}

	public HelpTopicInfo getHelpTopicInfo() 
	{
        return new HelpTopicInfo(
		getBmrHelpSetId(),
                     "BMRDDRWizardLinuxVGPVCreationPage");			
	}
	
}
