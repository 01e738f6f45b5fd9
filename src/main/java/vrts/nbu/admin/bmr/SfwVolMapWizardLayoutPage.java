/*
 * Builds the layout page of the SFW volume wizard: seven radio buttons, one per layout code, where
 * codes missing from the wizard's viable list are disabled and the volume's own layout is
 * preselected. The listener records the chosen code in m_selLayout, switches the stripe, mirror
 * and log controls, and resizes the stripe columns and mirror copies. Stripe size defaults to the
 * volume's width when it lies in 4 to 64, else 8, and mirror copies are held at 2. getDisksInVG
 * counts the disks of the volume's disk group in the editable configuration.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class SfwVolMapWizardLayoutPage extends VolumeMapWizardLayoutPage {

	/* Radio buttons for volume layout selection */
	private ButtonGroup m_buttonGroupLayout;
	/**
	 * All these buttons are created in getVolumeTypesPanel and are null before it runs, so
	 * initEnableLogChkBox and the listener depend on that panel being built first.
	 */
	private CommonRadioButton m_radPrimaryPartitionVolume;
	private CommonRadioButton m_radLogicalDriveVolume;
	private CommonRadioButton m_radConcatenatedVolume;
	private CommonRadioButton m_radStripedVolume;
	private CommonRadioButton m_radMirrorConcatenatedVolume;
	private CommonRadioButton m_radMirrorStripedVolume;
	private CommonRadioButton m_radRaid5Volume;
	private RadioButtonListener radioButtonListener;

	/* User selected layout */
	private int m_selLayout;

	/**
	 * Index 1 marks this as the first page; the disk selection page passes 2.
	 */
	SfwVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier wizArgSupplier) {
	    super(wizArgSupplier, 1); //Always set wizard panel index
	}

	/**
	 * Looks up the group by id in the source configuration and returns ST_Unknown when there is no
	 * match, which getDisksInVG checks for.
	 */
	protected String getVGName() {

		Object obj = null;
		obj = Bmr.getObjectById(
				getWizardArgSupp().getSourceConfig().m_vSfwDiskGroup,
				((SfwVolume) getVolumeObject()).getSfwDiskGroupId());

		String vgName = ST_Unknown;
		if (obj != null)
			vgName = ((SfwDiskGroup) obj).getName();

		return vgName;
	}

	/**
	 * The log box is only ever turned on here, never off, and only if one of the three log-capable
	 * layouts is viable, the box exists and the source volume has a log.
	 */
	protected void initEnableLogChkBox() {
		if ((m_radMirrorConcatenatedVolume.isEnabled()
				|| m_radMirrorStripedVolume.isEnabled() 
				|| m_radRaid5Volume.isEnabled())
				&& (m_chkEnableLogs != null)
				&& VolFind.volumeHasLog(
                        getSourceConfig(),
                        (SfwVolume) getVolumeObject())) {
			m_chkEnableLogs.setSelected(true);
		}
	}

	/**
	 * The group is found by id in the source configuration, then by that name in the editable one,
	 * so the count follows the editable group of the same name; removable disks are left out, and
	 * any failed lookup gives 0.
	 */
	protected int getDisksInVG() {
		//return the amount of the disks which is under the VG.
		String vgName = getVGName();
		if (!vgName.equals(ST_Unknown)) {
			Object obj = null;

			obj = Bmr.getObjectByName(
					getEditableConfig().m_vSfwDiskGroup, vgName);

			if (obj != null) {
				Vector filteredDisks = null;

				// Filters the editable configuration's SFW disks by the id of the editable group
				// found above.
				filteredDisks = VolFind.findBySfwDiskGroupId(
						getWizardArgSupp ().
						getEditableConfig ().
						m_vSfwDisk, ((SfwDiskGroup) obj).getId());
				filteredDisks =
						VolFind.skipRemovableSfwDisks(filteredDisks);

				if (filteredDisks != null)
					return filteredDisks.size();
			}
		}
        
		return 0;

	}
	
	/**
	 * Both stripe and mirror panels and both additional panels are always shown; the listener
	 * decides which are selected.
	 */
	protected boolean toShowStripeInfoPanel() {
		return true;
	}
	
	protected boolean toShowMirrorInfoPanel() {
		return true;
	}

	protected String getDiskGroupLabel() {
		return LBc_Disk_Group;		
	}
	
	protected boolean bottomAdditionalPanel() {
		return true;
	}
	
	protected boolean middleAdditionalPanel() {
		return true;
	}	

	/**
	 * Holds the code set by the listener; SfwVolWizDiskSel reads it to size the disk count.
	 */
	public int getSelectedLayoutInt() {
		return m_selLayout;
	}

	/* --- Event listeners --- */

	class RadioButtonListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {

			// Only SELECTED events act, so the deselect event fired for the button losing the
			// selection is ignored.
			if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {

				// Each branch sets the tip, the layout code, the stripe and mirror panels and the
				// log box; logs are enabled only for the mirror-striped, mirror-concatenated and
				// RAID-5 buttons, the same three initEnableLogChkBox checks.
				if (e.getSource() == m_radPrimaryPartitionVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_PrimaryPartitionDescr);
					m_selLayout = 9;
					setStripeSelected(false);
					setMirrorSelected(false);
					enableChkEnableLogs(false);

				} else if (e.getSource() == m_radLogicalDriveVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_LogicalDriveVolumeDescr);
					m_selLayout = 10;
					setStripeSelected(false);
					setMirrorSelected(false);
					enableChkEnableLogs(false);

				} else if (e.getSource() == m_radStripedVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_VxStripedVolumeDescr);
					m_selLayout = 3;
					setStripeSelected(true);
					setMirrorSelected(false);
					enableChkEnableLogs(false);

				} else if (e.getSource() == m_radConcatenatedVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_VxConcatenatedVolumeDescr);
					m_selLayout = 1;
					setStripeSelected(false);
					setMirrorSelected(false);
					enableChkEnableLogs(false);

				} else if (e.getSource() == m_radMirrorStripedVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_MirrorStripedVolumeDescr);
					m_selLayout = 5;
					setStripeSelected(true);
					setMirrorSelected(true);
					enableChkEnableLogs(true);

				} else if (e.getSource() == m_radMirrorConcatenatedVolume) {
					m_lblTip.setText(LocalizedConstants.INFO_MirrorConcatenatedVolumeDescr);
					m_selLayout = 12;
					setStripeSelected(false);
					setMirrorSelected(true);
					enableChkEnableLogs(true);

				} else if (e.getSource() == m_radRaid5Volume) {
					m_lblTip.setText(LocalizedConstants.INFO_VxRAID5VolumeDescr);
					m_selLayout = 4;
					setStripeSelected(true);
					setMirrorSelected(false);
					enableChkEnableLogs(true);
				}
				
				// The RAID-5 button passes 3 to refreshStripeColumns and every other button passes
				// 2; for example, choosing the striped button passes 2.
				if (e.getSource() != m_radRaid5Volume)
					refreshStripeColumns(2);
				else
					refreshStripeColumns(3);

				// Runs after every selection so the copies spinner matches the newly chosen mirror
				// state.
				refreshMirrorCopies();
			}
		}
	}

	/**
	 * Uses the same code-to-button pairs as the listener; an unknown code or a disabled button
	 * falls back to the primary partition button.
	 */
	private void selectOriginalLayout() {

		int selLayout = getVolumeObject().getLayout();
		CommonRadioButton layoutToSelect = null;

		if (selLayout == 9) {
			layoutToSelect = m_radPrimaryPartitionVolume;

		} else if (selLayout == 10) {
			layoutToSelect = m_radLogicalDriveVolume;

		} else if (selLayout == 3) {
			layoutToSelect = m_radStripedVolume;

		} else if (selLayout == 1) {
			layoutToSelect = m_radConcatenatedVolume;

		} else if (selLayout == 5) {
			layoutToSelect = m_radMirrorStripedVolume;

		} else if (selLayout == 12) {
			layoutToSelect = m_radMirrorConcatenatedVolume;

		} else if (selLayout == 4) {
			layoutToSelect = m_radRaid5Volume;
		}

		if((layoutToSelect == null) || (!layoutToSelect.isEnabled())) {
			layoutToSelect = m_radPrimaryPartitionVolume;
		}
		
		// Only the dummy button is selected at this point, so this change fires the listener,
		// which sets m_selLayout and the stripe, mirror and log controls for the starting layout.
		layoutToSelect.setSelected(true);
	}

	
	/**
	 * Buttons must be disabled before selectOriginalLayout runs, because its fallback checks
	 * isEnabled.
	 */
	protected JPanel getVolumeTypesPanel() {
		m_buttonGroupLayout = new ButtonGroup();
		radioButtonListener = new RadioButtonListener();

		JPanel volTypePanel = new JPanel(new GridBagLayout());
		// Incremented before each later button, so the seven buttons take rows 0 to 6 in a single
		// column.
		int row = 0;

		/* auxiliary null radio button, needed to deselect all radio buttons */
		CommonRadioButton dummyRadio = new CommonRadioButton("", true);
		m_buttonGroupLayout.add(dummyRadio);

		m_radPrimaryPartitionVolume = new CommonRadioButton(RB_PrimaryPartition);
		m_buttonGroupLayout.add(m_radPrimaryPartitionVolume);
		m_radPrimaryPartitionVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radPrimaryPartitionVolume, volTypePanel, 0, row,
				GridBagConstraints.WEST, GridBagConstraints.REMAINDER,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radLogicalDriveVolume = new CommonRadioButton(RB_LogicalDrive);
		m_buttonGroupLayout.add(m_radLogicalDriveVolume);
		m_radLogicalDriveVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radLogicalDriveVolume, volTypePanel, 0, ++row,
				GridBagConstraints.WEST, GridBagConstraints.REMAINDER,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
		m_buttonGroupLayout.add(m_radConcatenatedVolume);
		m_radConcatenatedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radConcatenatedVolume, volTypePanel, 0, ++row,
				GridBagConstraints.WEST, GridBagConstraints.REMAINDER,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radStripedVolume = new CommonRadioButton(RB_Stripe);
		m_buttonGroupLayout.add(m_radStripedVolume);
		m_radStripedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radStripedVolume, volTypePanel, 0, ++row,
				GridBagConstraints.WEST, GridBagConstraints.REMAINDER,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radMirrorConcatenatedVolume = new CommonRadioButton(RB_MirrorConcatenated);
		m_buttonGroupLayout.add(m_radMirrorConcatenatedVolume);
		m_radMirrorConcatenatedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radMirrorConcatenatedVolume, volTypePanel, 0, ++row,
				GridBagConstraints.WEST, GridBagConstraints.REMAINDER,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radMirrorStripedVolume = new CommonRadioButton(RB_MirrorStripe);
		m_buttonGroupLayout.add(m_radMirrorStripedVolume);
		m_radMirrorStripedVolume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radMirrorStripedVolume, volTypePanel, 0, ++row,
				GridBagConstraints.WEST, GridBagConstraints.REMAINDER,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		m_radRaid5Volume = new CommonRadioButton(RB_RAID5);
		m_buttonGroupLayout.add(m_radRaid5Volume);
		m_radRaid5Volume.addItemListener(radioButtonListener);
		Utilities.constrain(m_radRaid5Volume, volTypePanel, 0, ++row,
				GridBagConstraints.WEST, GridBagConstraints.REMAINDER,
				m_zeroInsets, 1.0, 1.0, 1, 1);

		disableSomeVolumeLayouts();
		
		selectOriginalLayout();
		volTypePanel.setBorder(new TitledBorder(LB_VolumeLayout));
		return volTypePanel;
	}

	
	/**
	 * Only codes 3, 5 and 4 keep the volume's own stripe width; for example, width 16 stays 16,
	 * while 128 or 2 become 8, as does any other layout.
	 */
	protected void setStripeDefaults() {
		final int MIN_STRIPE = 4;
		final int MAX_STRIPE = 64;

		Volume vol = getVolumeObject();
		if (vol.getLayout() == 3
				|| vol.getLayout() == 5
				|| vol.getLayout() == 4) {

			int stripSize = vol.getStripeWidth();
			if (stripSize < MIN_STRIPE || stripSize > MAX_STRIPE)
				stripSize = 8; // some default

			m_defaultStripeSize = stripSize;
		} else {
			m_defaultStripeSize = 8; // some default
		}

		m_minStripeSize = MIN_STRIPE;
		m_maxStripeSize = MAX_STRIPE;
		m_stripeSizeStep = 1;
	}

	/**
	 * Reads the fields set by setStripeDefaults, so that method must run before this model is
	 * built.
	 */
	protected SpinnerNumberModel getStripeSizeModel() {
		return new SpinnerNumberModel(m_defaultStripeSize, m_minStripeSize,
				m_maxStripeSize, 1);
	}

	/**
	 * Minimum and maximum are both 2; the test passes only when m_numOfDisks is exactly 2, which
	 * sets the maximum to 2 again, so copies stay at 2.
	 */
	protected void setMirrorDefaults() {
		m_defaultCopies = 2;
		m_minCopies = 2;
		m_maxCopies = 2;

		if ((m_numOfDisks >= m_minCopies) && (m_numOfDisks <= m_maxCopies))
			m_maxCopies = m_numOfDisks;

		m_copiesStep = 1;
	}

	/**
	 * Each button whose code is missing from the wizard's viable list is disabled; for viable
	 * codes {1, 3} only the concatenated and striped buttons stay enabled.
	 */
	private void disableSomeVolumeLayouts() {

		int[] viableLayouts = ((VolMapWizBase) wizard).getViableLayouts();

		if (!Utilities.contains(viableLayouts, 9)) {
			
			m_radPrimaryPartitionVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts, 10)) {
			
			m_radLogicalDriveVolume.setEnabled(false);
		}

		if (!Utilities.contains(viableLayouts, 3))
			m_radStripedVolume.setEnabled(false);

		if (!Utilities.contains(viableLayouts, 1))
			m_radConcatenatedVolume.setEnabled(false);

		if (!Utilities.contains(viableLayouts, 5))
			m_radMirrorStripedVolume.setEnabled(false);
		
		if (!Utilities.contains(viableLayouts, 12))
			m_radMirrorConcatenatedVolume.setEnabled(false);

		if (!Utilities.contains(viableLayouts, 4))
			m_radRaid5Volume.setEnabled(false);
	}

	/**
	 * Supplies the SFW file system list of whichever configuration is passed in.
	 */
	protected Vector getFSVector(Bmr bmr) {
		return bmr.m_vSfwFileSystem;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(getBmrHelpSetId(),
				"BMRDDRWizardSFWVolLayout");
	}

}
