/*
 * Builds a wizard page that shows the name of the volume group taken from the wizard's source
 * object and offers three mutually exclusive radio buttons. One shared item listener records the
 * chosen button as 1, 2 or 3 in m_selectedMapOption, which callers read through
 * getSelectedMapOption. The listener also flips the enabled state of the wizard controls 8104 and
 * 8102: the first button enables 8104 and disables 8102, and either of the other two does the
 * reverse. Each call to initialize selects the first button unless one of the other two is already
 * selected.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxVGWizMapOptions extends BMRBaseFormattedWizardPanel implements LocalizedConstants
{
	private Insets m_zeroInsets = new Insets(0,0,10,5);
	private Insets m_labelInsets = new Insets(5,0,10,20);
	private RadioButtonListener radioButtonListener;
	
	private ButtonGroup m_buttonGroupLayout;
	private MultilineRadioButton m_rbRecreateOriginal;
	private MultilineRadioButton m_rbRecreateAndMap;
	private MultilineRadioButton m_rbRecreateOnly;
	
	/**
	 * Stays 0 until a button fires a SELECTED event; after that it holds 1, 2 or 3 for the first,
	 * second or third button.
	 */
	private int m_selectedMapOption = 0;
	
	public LinuxVGWizMapOptions(DefaultWizardPanelArgSupplier dwp) 
	{
		super(1, null, dwp, WIZ_VolumeGroupMappingUtility, WIZ_SelectVGMappingOption, null, null, 2);
		// Runs after super so that getWizardArgSupp() is available; the source object must be a
		// LinuxVolumeGroup, or the cast below throws ClassCastException.
		constructPane();
	}
	
	public void initialize(Object sourceReference)	
	{
		setDefaultOption();
	}
	
	private void constructPane()
	{
		JPanel mainPanel = new JPanel(new GridBagLayout());
		CommonLabel comLbl;
		int counter = 0;
		comLbl = new CommonLabel(LBc_Volume_Group);
		radioButtonListener = new RadioButtonListener();
		vrts.nbu.admin.bmr.Utilities.constrain(comLbl, mainPanel, 0, counter, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 0.0, 0.0, 1,1);
		comLbl = new CommonLabel(((LinuxVolumeGroup)getWizardArgSupp().getSourceObject()).getName());
		vrts.nbu.admin.bmr.Utilities.constrain(comLbl, mainPanel, 1, counter, GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 0.0, 0.0, 1,1);
		
		JPanel panelRadio = new JPanel(new GridBagLayout());
		m_buttonGroupLayout = new ButtonGroup();
		m_rbRecreateOriginal = new MultilineRadioButton(RB_RecreateVGPVOriginal);
		m_buttonGroupLayout.add(m_rbRecreateOriginal);
		m_rbRecreateOriginal.addItemListener(radioButtonListener);
		// The label row leaves counter at 0, so the radio buttons take rows 0, 1 and 2 of their
		// own panelRadio, which is then placed at row 1 of mainPanel.
		vrts.nbu.admin.bmr.Utilities.constrain(m_rbRecreateOriginal, panelRadio, 0, counter++, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 0.0, 1, 1);
		
		m_rbRecreateAndMap = new MultilineRadioButton(RB_RecreateVGPVMap);
		m_buttonGroupLayout.add(m_rbRecreateAndMap);
		m_rbRecreateAndMap.addItemListener(radioButtonListener); 
		vrts.nbu.admin.bmr.Utilities.constrain(m_rbRecreateAndMap, panelRadio, 0, counter++, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 0.0, 1, 1);
			
		m_rbRecreateOnly = new MultilineRadioButton(RB_RecreateVGPVOnly);
		m_buttonGroupLayout.add(m_rbRecreateOnly);
		m_rbRecreateOnly.addItemListener(radioButtonListener);
		vrts.nbu.admin.bmr.Utilities.constrain(m_rbRecreateOnly, panelRadio, 0, counter++, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL, m_labelInsets, 1.0, 0.0, 1, 1);
		
		vrts.nbu.admin.bmr.Utilities.constrain(panelRadio, mainPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,20,10), 1.0, 0.0, 3, 1);
		setBody(mainPanel);		
	}
	
	public int getSelectedMapOption()
	{
		return m_selectedMapOption;
	}
	
	/**
	 * Gives the inner listener a handle on this panel so it can reach setEnabled(int, boolean).
	 */
	private LinuxVGWizMapOptions getDialog()
	{
		return this;
	}

	class RadioButtonListener
		implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// DESELECTED events from the button that loses its selection are ignored, so each
			// change of choice is handled exactly once.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				if (e.getSource()==m_rbRecreateOriginal)
				{
					getDialog().setEnabled(8104,true);
					getDialog().setEnabled(8102,false);					
					m_selectedMapOption = 1;
				}
				else
				{
					getDialog().setEnabled(8104,false);
					getDialog().setEnabled(8102,true);					
				}
				
				if (e.getSource()==m_rbRecreateAndMap)
				{
					m_selectedMapOption = 2;
				}
				if (e.getSource()==m_rbRecreateOnly)
				{
					m_selectedMapOption = 3;
				}					
			}
		}
	}
	
	private void setDefaultOption()
	{
		// If the first button is already selected, setSelected(true) fires no item event, so the
		// enabled states are set here explicitly rather than left to the listener.
		if (m_rbRecreateAndMap.isSelected()==false
			&& m_rbRecreateOnly.isSelected()==false)
		{
			m_rbRecreateOriginal.setSelected(true);
			getDialog().setEnabled(8104,true);
			getDialog().setEnabled(8102,false);	
		}	
				
	}

	public HelpTopicInfo getHelpTopicInfo() 
	{
        return new HelpTopicInfo(
        getBmrHelpSetId(),
                     "BMRDDRWizardLinuxVGMapOptionsPage");	
		
	}	
}
