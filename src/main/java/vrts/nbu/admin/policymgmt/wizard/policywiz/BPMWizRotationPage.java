/*
 * Builds a wizard page where the user sets how often full, incremental and archive-redo-log
 * backups run and which retention level each one gets. Each of the three choices is a
 * RotationComponent that pairs a labelled FrequencySelector panel with a labelled
 * RetentionLevelComboBox panel. The page lays the three pairs out in one grid and exposes their
 * values through getters. initializePage, and any later "classAttributeRule" wizard property
 * change, run classAttributeRuleChanged. That method sets visibility, maximum frequency, default
 * frequencies, default retention levels and enablement from the current rule. The incremental pair
 * adds radio buttons that choose between a fixed frequency and running after each session, which
 * its getFrequency reports as 0.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;

public class BPMWizRotationPage extends BackupPoliciesWizardPage implements
		NBUConstants, PropertyChangeListener {

	protected HelpTopicInfo helpTopicInfo_ = null;

	protected HelpTopicInfo catalogBackupHelpTopicInfo_ = null;

	private RotationComponent fullRotation_;

	private RotationComponent incrementalRotation_;

	private RotationComponent archiveRedoLogRotation_;

	private RetentionLevelList retentionLevelList = null;

	/**
	 * Last full-backup default frequency put into the selector; setDefaultFrequencies compares new
	 * rule defaults against it, so an unchanged default does not overwrite the current selection.
	 */
	private long fullFrequencyDefault = 0;

	/**
	 * Same role as fullFrequencyDefault, for the incremental selector.
	 */
	private long incrementalFrequencyDefault = 0;

	public BPMWizRotationPage(int id, BackupPoliciesWizard wizard) {
		super(id, wizard);
		Insets insets;
		
		// The three rotation components must exist before the layout code below, which places
		// their panels.
		fullRotation_ = new RotationComponent(wizard,
				WIZ_ROTATION_SPECIFY_FULL, WIZ_ROTATION_SPECIFY_FULL_RETENTION,
				false);

		incrementalRotation_ = new IncrementalRotationComponent(wizard,
				WIZ_ROTATION_SPECIFY_INCREMENTAL,
				WIZ_ROTATION_SPECIFY_INC_RETENTION);

		archiveRedoLogRotation_ = new RotationComponent(wizard,
				WIZ_ROTATION_SPECIFY_ARCHIVE,
				WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION);

		int i = addHeader(WIZ_ROTATION_HEADER, WIZ_ROTATION_SUB_HEADER);

		insets = new Insets(20, 0, 0, 0);
		// Rows of this panel hold one rotation pair each: the frequency panel in column 0, then
		// the retention panel filling the rest of the row; j advances only after the retention
		// panel is added.
		JPanel panel = new JPanel(new GridBagLayout());
		addTo(this, panel, 0, i++, 1, GridBagConstraints.RELATIVE, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				insets, 0);

		int j = 0;
		insets.top = 0;
		insets.bottom = 0;
		insets.left = 10;
		insets.right = 0;
		addTo(panel, fullRotation_.getFrequencyComponent(), 0, j,
				GridBagConstraints.RELATIVE, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

		addTo(panel, fullRotation_.getRetentionComponent(),
				GridBagConstraints.RELATIVE, j++, GridBagConstraints.REMAINDER, 1,
				1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				insets, 0);

		// From here on the shared insets object carries a top gap of 20, which spaces the
		// incremental and archive rows from the row above.
		insets.top = 20;
		addTo(panel, incrementalRotation_.getFrequencyComponent(), 0, j,
				GridBagConstraints.RELATIVE, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

		addTo(panel, incrementalRotation_.getRetentionComponent(),
				GridBagConstraints.RELATIVE, j++, GridBagConstraints.REMAINDER, 1,
				1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				insets, 0);

		addTo(panel, archiveRedoLogRotation_.getFrequencyComponent(), 0, j,
				GridBagConstraints.RELATIVE, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

		addTo(panel, archiveRedoLogRotation_.getRetentionComponent(),
				GridBagConstraints.RELATIVE, j++, GridBagConstraints.REMAINDER, 1,
				1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				insets, 0);

		// Empty label with vertical weight 1.0 takes up the leftover height, so the rotation rows
		// stay packed at the top.
		addTo(panel, new JLabel(), GridBagConstraints.RELATIVE, j++,
				GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0);

		insets.top = 15;
		insets.right = 10;
		insets.bottom = 20;

		JPanel offset = new JPanel(new BorderLayout(5, 0));
		Border lowered = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
		offset.setBorder(BorderFactory.createCompoundBorder(lowered,
				(BorderFactory.createEmptyBorder(5, 5, 5, 5))));
		addTo(this, offset, 0, i++, 0, 0, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.BOTH, insets, 0);

		MultilineLabel inf = new MultilineLabel(WIZ_ROTATION_INFO1);
		Image lampImg = Util.getImage(URLs.INFOBUBBLE_GIF);
		LightImageCanvas lampImage = new LightImageCanvas(lampImg, this);

		Insets ins1 = offset.getInsets();
		// The label width leaves room for the border insets, the lamp image and the 5-pixel
		// horizontal gap of the BorderLayout, so the text wraps inside the box.
		inf.setSize(
				getPreferredTextWidth() - ins1.left - ins1.right
						- lampImage.getSize().width - 5, 1);
		offset.add("Center", inf);
		offset.add("West", lampImage);

		// Registering last means classAttributeRule events only reach a fully built page.
		wizard.addWizardPropertyChangeListener(this);
	}

	/**
	 * Only the class attribute rule matters here; other wizard properties are handled by the
	 * incremental component's own listeners.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("classAttributeRule")) {
			classAttributeRuleChanged();
		}
	}

	public long getFullFrequency() {
		return fullRotation_.getFrequency();
	}

	public long getIncrementalFrequency() {
		return incrementalRotation_.getFrequency();
	}

	public long getArchiveFrequency() {
		return archiveRedoLogRotation_.getFrequency();
	}

	/**
	 * IncrementalRotationComponent.getFrequency returns 0 when the after-each-session radio is
	 * selected, so that case is detected by a zero frequency.
	 */
	public boolean isAfterEachBackupSessionSelected() {
		return incrementalRotation_.getFrequency() == 0;
	}

	public int getFullRetentionLevel() {
		return fullRotation_.getRetentionLevel();
	}

	public int getIncrementalRetentionLevel() {
		return incrementalRotation_.getRetentionLevel();
	}

	public int getArchiveRetentionLevel() {
		return archiveRedoLogRotation_.getRetentionLevel();
	}

	public int getNextPanel() {
		return 7;
	}

	/**
	 * Enables each rotation pair from the backup types picked on the backup type page; a later
	 * classAttributeRuleChanged call can override this through initializeRetentionSelection.
	 */
	public void initialize(Object obj) {
		enableRotationComponents();
	}

	/**
	 * Builds and caches one help topic for the catalog policy type and another for all other
	 * types, choosing by the wizard's current policy type on each call.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		HelpTopicInfo helpTopic = null;

		if (wizard.getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) {
			if (catalogBackupHelpTopicInfo_ == null)
				catalogBackupHelpTopicInfo_ = new HelpTopicInfo("Wizard",
						"HJIDD_ROTATION_CB");
			helpTopic = catalogBackupHelpTopicInfo_;
		} else {
			if (helpTopicInfo_ == null)
				helpTopicInfo_ = new HelpTopicInfo("Wizard",
						"HJIDD_ROTATIONDB");
			helpTopic = helpTopicInfo_;
		}

		return helpTopic;

	}

	/**
	 * Records the selectors' current frequencies as the baseline defaults before applying the
	 * rule. A rule default equal to the value already shown therefore causes no setFrequency call.
	 */
	protected void initializePage(String subClientType,
			DefaultPolicyResources defPolicy) {
		fullFrequencyDefault = fullRotation_.getFrequency();
		incrementalFrequencyDefault = incrementalRotation_.getFrequency();
		// The retention list must be loaded before classAttributeRuleChanged, because
		// initializeRetentionSelection leaves everything disabled while the list is null.
		initializeRetentionOptions(defPolicy);

		classAttributeRuleChanged();
	}

	/**
	 * Dropping the list makes any later initializeRetentionSelection call before initializePage
	 * leave all three pairs disabled.
	 */
	protected void cleanupPage() {
		retentionLevelList = null;
	}

	/**
	 * Order matters: visibility is set first because setDefaultFrequencies only updates visible
	 * components, and the maximum is set before the defaults are applied.
	 */
	private void classAttributeRuleChanged() {
		ClassAttributeRule rule = wizard.getClassAttributeRule();

		setFrequencySelectionVisibility(rule);
		setMaximumFrequencies(rule);
		setDefaultFrequencies(rule);
		initializeRetentionSelection(rule);
	}

	private void enableRotationComponents() {
		BPMWizAbstractBackupType backupTypePage = wizard.getBackupTypePage();

		fullRotation_.setEnabled(backupTypePage.isFullBackupSelected());
		incrementalRotation_.setEnabled(backupTypePage
				.isDifferentialBackupSelected()
				|| backupTypePage.isCumulativeBackupSelected());
		archiveRedoLogRotation_.setEnabled(backupTypePage
				.isArchiveBackupSelected());
	}

	/**
	 * With a null rule both the full and the incremental pair are hidden. The archive pair's
	 * visibility is set only by pageShown.
	 */
	private void setFrequencySelectionVisibility(ClassAttributeRule r) {
		boolean showFull = false;
		boolean showIncr = false;

		if (r != null) {
			showFull = r.supportedSchedTypes[0];
			showIncr = r.supportedSchedTypes[1]
					|| r.supportedSchedTypes[4];
		}

		fullRotation_.setVisible(showFull);
		incrementalRotation_.setVisible(showIncr);
	}

	/**
	 * The full and incremental selectors share the rule's single maximum; the archive selector is
	 * left unchanged.
	 */
	private void setMaximumFrequencies(ClassAttributeRule r) {
		if (r != null) {
			long frequencyMax = r.frequencyMax;
			fullRotation_.setMaxFrequency(frequencyMax);
			incrementalRotation_.setMaxFrequency(frequencyMax);
		}
	}

	/**
	 * A null rule leaves the frequencies untouched.
	 */
	private void setDefaultFrequencies(ClassAttributeRule r) {
		if (r != null) {
			int defaultFullFreq = 0;
			int defaultIncrFreq = 0;

			defaultFullFreq = r.frequencyDefaults[0];
			defaultIncrFreq = r.frequencyDefaults[1];

			// incremental backups must run more often than full backups
			if (defaultFullFreq <= defaultIncrFreq) {
				if (defaultFullFreq == 604800)
					defaultIncrFreq = 86400;
				else
					defaultIncrFreq = defaultFullFreq;
			}

			// Only a visible component takes a new default. A hidden one keeps its old baseline,
			// so it gets the default once it is visible and the rule is applied again.
			if (defaultFullFreq != fullFrequencyDefault
					&& fullRotation_.isVisible()) {
				fullRotation_.setFrequency(defaultFullFreq);
				fullFrequencyDefault = defaultFullFreq;
			}

			if (defaultIncrFreq != incrementalFrequencyDefault
					&& incrementalRotation_.isVisible()) {
				incrementalRotation_.setFrequency(defaultIncrFreq);
				incrementalFrequencyDefault = defaultIncrFreq;
			}
		}
	}

	private void initializeRetentionOptions(DefaultPolicyResources defPolicy) {
		retentionLevelList = RetentionLevelList.getListByServerName(defPolicy.getServerName());

		fullRotation_.setRetentionLevelList(retentionLevelList);
		incrementalRotation_.setRetentionLevelList(retentionLevelList);
		archiveRedoLogRotation_.setRetentionLevelList(retentionLevelList);
		validate();
	}

	/**
	 * Every flag starts false, so a null rule or a missing retention list disables all three
	 * pairs; setEnabled here affects the whole pair, frequency included.
	 */
	private void initializeRetentionSelection(ClassAttributeRule r) {
		boolean fullEnabled = false;
		boolean incrEnabled = false;
		boolean archiveEnabled = false;

		if (r != null) {
			if (retentionLevelList != null) {
				fullEnabled = r.schedRetLevelEditable[0];
				incrEnabled = r.schedRetLevelEditable[1]
						|| r.schedRetLevelEditable[4];
				archiveEnabled = r.schedRetLevelEditable[5];
			}

			fullRotation_.setRetentionLevel(selectDefaultRetentionLevel(
					r.retLevelDefaults[0], r));

			// The incremental default retention is read from index 1 when differential backup is
			// selected on the backup type page, otherwise from index 4.
			int incrType = wizard.getBackupTypePage()
					.isDifferentialBackupSelected() ? 1 : 4;
			incrementalRotation_.setRetentionLevel(selectDefaultRetentionLevel(
					r.retLevelDefaults[incrType], r));

			archiveRedoLogRotation_
					.setRetentionLevel(selectDefaultRetentionLevel(
							r.retLevelDefaults[5], r));
		}
		fullRotation_.setEnabled(fullEnabled);
		incrementalRotation_.setEnabled(incrEnabled);
		archiveRedoLogRotation_.setEnabled(archiveEnabled);
	}

	/**
	 * Clamps the default into the rule's range, first raising it to retLevelMin, then lowering it
	 * to retLevelMax. Example: with min 0 and max 9, a default of 12 gives 9 and a default of -1
	 * gives 0.
	 */
	private int selectDefaultRetentionLevel(int defaultRetention,
			ClassAttributeRule r) {
		return Math
				.min(Math.max(defaultRetention, r.retLevelMin), r.retLevelMax);
	}

	/**
	 * Called from the incremental frequency panel's listener whenever the wizard's classType
	 * changes, so the label text follows the policy type.
	 */
	private void changeIncrementalFrequencyLabel(int pt, JVLabel freqLabel) {
		if (pt == NBCatalogWizardHelper.CATALOG_POLICY_TYPE)
			freqLabel.setText(LocalizedString.WIZ_ROTATION_SPECIFY_CATALOG_INCREMENTAL);
		else
			freqLabel.setText(LocalizedString.WIZ_ROTATION_SPECIFY_INCREMENTAL);
	}

	@Override
	public void pageShown() {
		if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.ORACLE) {
			archiveRedoLogRotation_.setVisible(true);
		} else if ((wizard.policyInfo.policyType == 40)
				&& (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT)) {
			archiveRedoLogRotation_.setVisible(true);
		} else {
			archiveRedoLogRotation_.setVisible(false);
		}
	}

	/**
	 * Pairs one frequency selector with one retention combo box, each inside its own labelled
	 * panel, and shows, hides, enables and disables them as one unit.
	 */
	private class RotationComponent {
		/**
		 * Field initializers run before the constructor body, so both widgets exist when the
		 * overridable create methods are called from the constructor.
		 */
		protected FrequencySelector frequencySelector_ = new FrequencySelector();

		protected RetentionLevelComboBox retentionLevelComboBox_ = new RetentionLevelComboBox();

		private JComponent frequencyComponent_ = null;

		private JComponent retentionComponent_ = null;

		/**
		 * Gates whether setEnabled(true) also enables the combo box; setRetentionLevelList(null)
		 * clears it.
		 */
		private boolean retentionLevelEnabled_ = true;

		public RotationComponent(BackupPoliciesWizard wizard,
				String frequencyLabel, String retentionLabel) {
			frequencySelector_.restoreDefaults();

			retentionLevelComboBox_.setMaximumRowCount(6);
			retentionLevelComboBox_.setUsingSteppedPopup(true);

			// Fixes the combo width at 150 while keeping its natural height; setting the minimum
			// too keeps GridBagLayout from shrinking it.
			Dimension dim = new Dimension(150,
					retentionLevelComboBox_.getPreferredSize().height);
			retentionLevelComboBox_.setPreferredSize(dim);
			retentionLevelComboBox_.setMinimumSize(dim);

			// These calls are virtual, so a subclass's createFrequencyComponent runs here, before
			// that subclass's own field initializers.
			frequencyComponent_ = createFrequencyComponent(wizard,
					frequencyLabel);
			retentionComponent_ = createRetentionComponent(retentionLabel);
		}

		/**
		 * Adds a units update to the base constructor, which is passed the updateUnit flag.
		 */
		public RotationComponent(BackupPoliciesWizard wizard,
				String frequencyLabel, String retentionLabel, boolean updateUnit) {
			this(wizard, frequencyLabel, retentionLabel);
			frequencySelector_.updateFrequencyUnits(updateUnit);
		}

		protected JComponent createFrequencyComponent(BackupPoliciesWizard wizard,
				String frequencyLabel) {
			JPanel p = new JPanel(new GridBagLayout());
			JVLabel label = new JVLabel(frequencyLabel);
			label.setLabelFor(frequencySelector_);

			Insets insets = new Insets(0, 0, 0, 0);
			GUIHelper.addTo(p, label, 0, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, insets, 1.0, 0.0, 1, 1);
			insets.top = 5;
			GUIHelper.addTo(p, frequencySelector_, 0, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1.0, 1.0, 1, 1);

			return p;
		}

		protected JComponent createRetentionComponent(String retentionLabel) {
			JPanel p = new JPanel(new GridBagLayout());
			JVLabel label = new JVLabel(retentionLabel);
			label.setLabelFor(retentionLevelComboBox_);

			Insets insets = new Insets(0, 0, 0, 0);
			GUIHelper.addTo(p, label, 0, 0, GridBagConstraints.NORTHWEST,
					11, insets, 1.0, 0.0, 1, 1);
			insets.top = 5;
			GUIHelper.addTo(p, retentionLevelComboBox_, 0, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1.0, 1.0, 1, 1);

			return p;
		}

		public void setFrequency(long frequency) {
			frequencySelector_.setFrequency(frequency);
		}

		public long getFrequency() {
			return frequencySelector_.getFrequency();
		}

		public void setMaxFrequency(long frequency) {
			frequencySelector_.setMaximum(frequency);
		}

		/**
		 * A null list permanently disables the combo box: retentionLevelEnabled_ becomes false, so
		 * later setEnabled(true) calls skip it.
		 */
		public void setRetentionLevelList(RetentionLevelList list) {
			retentionLevelComboBox_.changeRetentionLevelList(list);
			if (list == null) {
				retentionLevelEnabled_ = false;
				retentionLevelComboBox_.setEnabled(false);
			}
			retentionLevelComboBox_.invalidate();
		}

		public void setRetentionLevel(int level) {
			retentionLevelComboBox_.setRetentionLevel(level);
		}

		public int getRetentionLevel() {
			return retentionLevelComboBox_.getSelectedRetentionLevel();
		}

		/**
		 * Turning the flag on enables the combo box at once only if the pair is enabled; a false
		 * value only takes effect at the next setEnabled call.
		 */
		public void setRetentionLevelEnabled(boolean enabled) {
			retentionLevelEnabled_ = enabled;
			if (isEnabled())
				retentionLevelComboBox_.setEnabled(true);
		}

		public boolean isRetentionLevelEnabled() {
			return retentionLevelEnabled_;
		}

		/**
		 * Disabling always disables the combo box; enabling turns it on only while
		 * retentionLevelEnabled_ is true.
		 */
		public void setEnabled(boolean enabled) {
			frequencyComponent_.setEnabled(enabled);
			frequencySelector_.setEnabled(enabled);
			retentionComponent_.setEnabled(enabled);
			if (!enabled || isRetentionLevelEnabled())
				retentionLevelComboBox_.setEnabled(enabled);
		}

		/**
		 * The frequency panel's state stands for the whole pair, as setEnabled changes it together
		 * with the other widgets.
		 */
		public boolean isEnabled() {
			return frequencyComponent_.isEnabled();
		}

		public void setVisible(boolean visible) {
			frequencyComponent_.setVisible(visible);
			frequencySelector_.setVisible(visible);
			retentionComponent_.setVisible(visible);
			retentionLevelComboBox_.setVisible(visible);
		}

		public boolean isVisible() {
			return frequencyComponent_.isVisible();
		}

		public JComponent getFrequencyComponent() {
			return frequencyComponent_;
		}

		public JComponent getRetentionComponent() {
			return retentionComponent_;
		}
	}

	/**
	 * Incremental pair whose frequency panel adds a frequency radio and an after-each-session
	 * radio. A hidden third button in the same group lets the pair show neither radio as selected
	 * while disabled.
	 */
	private class IncrementalRotationComponent extends RotationComponent {
		/**
		 * These fields are assigned in createFrequencyComponent during the super constructor call
		 * and have no initializers. An initializer added to any of them would run after super
		 * returns and overwrite that value.
		 */
		private ButtonGroup scheduleTypeButtonGroup_;

		private JVRadioButton frequencyRadio_;

		private JVRadioButton afterEachSessionRadio_;

		private JRadioButton noSelectionRadio_;

		private JLabel padding_;

		/**
		 * Remembers which visible radio was chosen when the pair was disabled, so re-enabling can
		 * restore it; it defaults to the frequency radio.
		 */
		private boolean lastStateWasFrequency_ = true;

		public IncrementalRotationComponent(BackupPoliciesWizard wizard,
				String frequencyLabel, String retentionLabel) {

			super(wizard, frequencyLabel, retentionLabel, false);

			// Starts with no visible radio selected; a classType event later selects the frequency
			// radio through changePolicyType.
			noSelectionRadio_.setSelected(true);
			wizard.addWizardPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					if (e.getPropertyName().equals("classType")
							&& e.getNewValue() != null) {
						int pt = ((Integer) e.getNewValue()).intValue();
						changePolicyType(pt);
					}
				}
			});
		}

		/**
		 * Reports 0 when the after-each-session radio is selected, regardless of the selector's
		 * value.
		 */
		public long getFrequency() {
			long freq = afterEachSessionRadio_.isSelected() ? 0 : super
					.getFrequency();
			return freq;
		}

		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			frequencyRadio_.setEnabled(enabled);

			afterEachSessionRadio_.setEnabled(enabled);

			// Example: the user picks after each session, the pair is disabled, so the flag
			// becomes false and the hidden button is selected; on re-enable the after-each-session
			// radio is selected again.
			if (!enabled) {
				if (!noSelectionRadio_.isSelected())
					lastStateWasFrequency_ = frequencyRadio_.isSelected();
				noSelectionRadio_.setSelected(true);
			} else if (noSelectionRadio_.isSelected()) {
				if (lastStateWasFrequency_)
					frequencyRadio_.setSelected(true);
				else
					afterEachSessionRadio_.setSelected(true);
			}
			// super.setEnabled just enabled the selector, so it is turned off again unless the
			// frequency radio is the selected choice.
			if (enabled && !frequencyRadio_.isSelected())
				frequencySelector_.setEnabled(false);

		}

		protected JComponent createFrequencyComponent(
				BackupPoliciesWizard wizard,
				String frequencyLabel) {
			scheduleTypeButtonGroup_ = new ButtonGroup();
			frequencyRadio_ = new JVRadioButton(LocalizedString.WIZ_ROTATION_FREQ_RADIO);

			afterEachSessionRadio_ = new JVRadioButton(
					LocalizedString.WIZ_ROTATION_AFTEREVERY_RADIO);
			noSelectionRadio_ = new JRadioButton();
			padding_ = new JLabel();

			scheduleTypeButtonGroup_.add(frequencyRadio_);
			scheduleTypeButtonGroup_.add(afterEachSessionRadio_);
			// hidden button used to clear the visible selection
			scheduleTypeButtonGroup_.add(noSelectionRadio_);

			// The padding width equals the radio icon width plus the icon-text gap, which indents
			// the selector under the radio's text; a missing icon falls back to a width of 10.
			Icon radioIcon = UIManager.getIcon("RadioButton.icon");
			int iw = 10;
			if (radioIcon != null) {
				iw = radioIcon.getIconWidth();
			}
			int aw = UIManager.getInt("RadioButton.textIconGap");

			int w = iw + aw;
			Dimension dim = new Dimension(w, frequencyRadio_.getHeight());

			padding_.setPreferredSize(dim);
			padding_.setMaximumSize(dim);
			padding_.setMinimumSize(dim);

			Insets insets;
			JPanel p = new JPanel(new GridBagLayout());

			JVLabel freqLabel = new JVLabel(frequencyLabel);

			freqLabel.setLabelFor(frequencySelector_);
			insets = new Insets(0, 0, 0, 0);
			int j = 0;
			GUIHelper.addTo(p, freqLabel, 0, j, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					insets, 1.0, 0.0, 0, 1);
			insets.top = 5;
			j++;
			GUIHelper.addTo(p, frequencyRadio_, 0, j, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, insets, 1.0, 0.0, 0, 1);
			j++;
			GUIHelper.addTo(p, padding_, 0, j, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
					insets, 0.0, 0.0, GridBagConstraints.RELATIVE, 1);
			// Placed in the same row as the padding label, so it sits to the right of that indent.
			GUIHelper.addTo(p, frequencySelector_, -1, j,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1.0, 0.0, 0, 1);
			j++;

			GUIHelper.addTo(p, afterEachSessionRadio_, 0, j,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1.0, 0.0, 0, 1);

			// Keeps the selector enabled exactly while the frequency radio is selected.
			frequencyRadio_.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					frequencySelector_.setEnabled(frequencyRadio_.isSelected());
				}

			});

			wizard.addWizardPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					if (e.getPropertyName().equals("classType")
							&& e.getNewValue() != null) {
						int pt = ((Integer) e.getNewValue()).intValue();
						changeIncrementalFrequencyLabel(pt, freqLabel);
					}
				}
			});

			return p;
		}

		/**
		 * The radios and their padding are shown only for the catalog policy type; in every case
		 * the frequency radio becomes selected, so getFrequency returns the selector's value.
		 */
		private void changePolicyType(int pt) {
			boolean cb = (pt == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) ? true : false;

			frequencyRadio_.setVisible(cb);
			padding_.setVisible(cb);
			afterEachSessionRadio_.setVisible(cb);
			frequencyRadio_.setSelected(true);
		}

	}

}
