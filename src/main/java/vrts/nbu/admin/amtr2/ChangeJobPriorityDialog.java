/*
 * Shows a dialog where the user picks one of three ways to change job priority: set an absolute
 * value with a spinner, or raise or lower it by an amount chosen from a combo box. A radio-button
 * listener enables only the input beside the chosen button. On OK the caller's listener receives
 * an action event and can then read the choice through getOptionSelected, which encodes the mode
 * as the map key.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.LocalizedConstants;

/**
 * This class provides a dialog box for allowing the user to change job priorities.
 *
 */
public class ChangeJobPriorityDialog extends BaseDialog
{

	private JVRadioButton m_setPriority,
		m_incrPriority,
		m_decrPriority;
	private LightComboBox m_incrPriorityCB,
		m_decrPriorityCB;
	private JVNumberSpinner m_setPrioritySpinner;
	/**
	 * Listener supplied by the caller; the OK handler forwards its event here before the dialog
	 * closes.
	 */
	private ActionListener returnListener;

	/**
	 * Constructs the dialogue which will be used for users to be able to change priority of
	 * jobs.
	 */
	public ChangeJobPriorityDialog(Frame aParent, ActionListener l, boolean isRestoreContext)
	{
		// The restore-context flag is passed on as the modality flag of BaseDialog.
		super(aParent,
			  LocalizedConstants.LB_ChangeJobPriority,
			  isRestoreContext, // modal
			  null); // helpContext
		returnListener = l;
		initialize();
	}

	private void initialize()
	{
		Insets insets = new Insets(10, 10, 10, 10);
		Insets labelInsets = new Insets(20, 20, 10, 10);
		Insets radianInsets = new Insets(20, 10, 10, 10);
		Insets inputInsets = new Insets(10, 10, 10, 10);

		JPanel radianPanel = null;

		setLayout(new GridBagLayout());
		MultilineLabel mlbLabel = new MultilineLabel(
			LocalizedConstants.LB_InfoLabel, 2, 20);

		GUIHelper.addTo(this, mlbLabel,
						  0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, labelInsets,
						  1.0D, 1.0D,
						  1, 1);

		radianPanel = new JPanel(new GridBagLayout());
		radianPanel.setBorder(new EtchedBorder());

		m_setPriority = new JVRadioButton(LocalizedConstants.LB_SetPriorityTo);
		m_incrPriority = new JVRadioButton(LocalizedConstants.LB_IncrPriorityBy);
		m_decrPriority = new JVRadioButton(LocalizedConstants.LB_DecrPriorityBy);

		// Make buttons mutually exclusive
		ButtonGroup bg = new ButtonGroup();
		bg.add(m_setPriority);
		bg.add(m_incrPriority);
		bg.add(m_decrPriority);

		// Add item listener.
		ItemListener controlListener = new RadioButtonListener();
		m_setPriority.addItemListener(controlListener);
		m_incrPriority.addItemListener(controlListener);
		m_decrPriority.addItemListener(controlListener);

		// Built with the arguments 0, 0, 99999 and 1; the Long-to-String-to-int round trip yields
		// exactly those plain int values.
		m_setPrioritySpinner = new JVNumberSpinner(
			Integer.parseInt(Long.toString(0L)),
			Integer.parseInt(Long.toString(0L)),
			Integer.parseInt(Long.toString(99999L)), 1);
		m_setPrioritySpinner.setFieldWidth(5);
		m_setPrioritySpinner.setEmulateCommonNumberSpinner(true);

		m_incrPriorityCB = new LightComboBox();
		m_decrPriorityCB = new LightComboBox();

		// Populate the contents of the CombBos.
		for (int i = 0; i < ActivityMonitorConstants.CHANGE_PRIORITY_BY.length; i++)
		{
			// Both combo boxes hold the same Integer step values, so getOptionSelected can cast
			// either selection straight to Integer.
			Integer iValue = new Integer(ActivityMonitorConstants.CHANGE_PRIORITY_BY[i]);
			m_incrPriorityCB.addItem(iValue);
			m_decrPriorityCB.addItem(iValue);
		}

		// Layout radiobutton
		GUIHelper.addTo(radianPanel, m_setPriority,
						  0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, radianInsets,
						  1.0D, 1.0D,
						  1, 1);
		GUIHelper.addTo(radianPanel, m_setPrioritySpinner,
						  1, 1, GridBagConstraints.SOUTHEAST,
						  GridBagConstraints.HORIZONTAL, inputInsets,
						  1.0D, 1.0D,
						  1, 1);
		GUIHelper.addTo(radianPanel, m_incrPriority,
						  0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inputInsets,
						  1.0D, 1.0D,
						  1, 1);
		GUIHelper.addTo(radianPanel, m_incrPriorityCB,
						  1, 2, GridBagConstraints.SOUTHEAST,
						  GridBagConstraints.HORIZONTAL, inputInsets,
						  1.0D, 1.0D,
						  1, 1);
		GUIHelper.addTo(radianPanel, m_decrPriority,
						  0, 3, GridBagConstraints.NORTHWEST,
						  GridBagConstraints.HORIZONTAL, inputInsets,
						  1.0D, 1.0D,
						  1, 1);
		GUIHelper.addTo(radianPanel, m_decrPriorityCB,
						  1, 3, GridBagConstraints.SOUTHEAST,
						  GridBagConstraints.HORIZONTAL,
						  new Insets(10, 10, 20, 10),
						  1.0D, 1.0D,
						  1, 1);

		//
		// Add all of the components
		//

		GUIHelper.addTo(this, radianPanel,
						  0, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets,
						  1.0D, 1.0D,
						  1, 1);

		GUIHelper.addTo(this, createButtonPanel(false, false),
						  0, 2, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets,
						  1.0D, 1.0D,
						  1, 1);

		//Enable the sub-panels
		m_setPriority.setSelected(true);
		// Selecting the set button just before this fires RadioButtonListener, so the dialog opens
		// with only the spinner enabled; pack then sizes the window to the laid-out components.
		pack();
	}

	/**
	 * The caller is notified first, while the controls still hold the user's choice, so it can
	 * call getOptionSelected before the dialog is hidden and disposed.
	 */
	public void okButton_clicked()
	{
		// Communicate event back to object dialog was launched from.
		returnListener.actionPerformed(new ActionEvent(okButton_, ActionEvent.ACTION_PERFORMED, okButton_.getActionCommand()));
		// Deallocate this dialog.
		closeDialog();
		dispose();
	}

	/**
	 * Returns the hashmap reflecting the users change priority choice
	 */
	public HashMap getOptionSelected()
	{
		// Holds at most one entry: key 0 with the spinner value for set, 1 with the step for
		// increase, 2 with the step for decrease, and it stays empty if no button is selected. For
		// example, set chosen with the spinner at 100 gives {0=100}.
		HashMap changeValueMap = new HashMap();
		if (m_setPriority.isSelected())
		{
			Integer setValue = new Integer(m_setPrioritySpinner.getCurrentValue());
			changeValueMap.put(new Integer(0), setValue);
		}
		else if (m_incrPriority.isSelected())
		{
			Integer incrValue = (Integer) m_incrPriorityCB.getSelectedItem();
			changeValueMap.put(new Integer(1), incrValue);
		}
		else if (m_decrPriority.isSelected())
		{
			Integer decrValue = (Integer) m_decrPriorityCB.getSelectedItem();
			changeValueMap.put(new Integer(2), decrValue);
		}
		return changeValueMap;
	}

	/**
	 * Cancel only closes the dialog; the caller's listener is not notified.
	 */
	public void cancelButton_clicked()
	{
		closeDialog();
	}

	private void closeDialog()
	{
		setVisible(false);
		dispose(); // Deallocate this dialog.
	}

	private class RadioButtonListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			// Reacts to both selection and deselection events without checking the state. When
			// switching buttons, ButtonGroup deselects the old button before the new one is
			// selected, so the last event enables the newly chosen input.
			m_setPrioritySpinner.setEnabled(false);
			m_incrPriorityCB.setEnabled(false);
			m_decrPriorityCB.setEnabled(false);

			Object control = event.getSource();
			if (control == m_setPriority)
			{
				m_setPrioritySpinner.setEnabled(true);
			}
			else if (control == m_incrPriority)
			{
				m_incrPriorityCB.setEnabled(true);
			}
			else if (control == m_decrPriority)
			{
				m_decrPriorityCB.setEnabled(true);
			}
		}
	}

}
