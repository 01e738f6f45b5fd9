/*
 * Base for wizard panels that show a heading text, a pair of radio options and a single-selection
 * table with a Properties button beneath it. createMainPanel builds the table first, then the
 * options, and stacks them as heading, options, table. Subclasses supply the text, option labels,
 * option listener, table model and property action through abstract hooks. The Properties button
 * is enabled only while a table row is selected, and both the button and the table's action event
 * go to propButtonClicked. showBusy and showNotBusy bracket long work by toggling wizard controls
 * and the progress status.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.table.RadioButtonTable;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

/**
 * This abstract class will be extended by any wizard Panel
 * that requires a table and a set of radio buttons above the table
 */
public abstract class AbstractDiskObjectSelectionPanel extends NBDGWizardPanel {
	/**
	 * Single-selection table built by createTablePanel; it is null until then, so initialize needs
	 * it created first.
	 */
	protected RadioButtonTable m_jTable;
	/**
	 * The two options labelled from getOptionLabels, index 0 and 1; they share one ButtonGroup, so
	 * exactly one is selected, starting with m_Importable.
	 */
	protected JVRadioButton m_Importable, m_All;
	protected JVButton m_propButton;
	protected AbstractTableModel m_tableModel;

	/**
	 * Animated image created in createMainPanel; it is not added to the panel built there.
	 */
	protected CommonAnimateImageButton m_animImage;

	public AbstractDiskObjectSelectionPanel(int panel_id,
		NBDGWizardInfo wizard_info, String heading, String hsTopic) {

		super(panel_id, wizard_info, heading, hsTopic);
	}

	@Override
	public void initialize(Object object) {
		super.initialize(object);
		// Starts with control id 8102 disabled; nothing in this class enables it again.
		setEnabled(8102, false);

		// m_jTable must already exist, built by createTablePanel through createMainPanel, or this
		// throws NullPointerException. The listener keeps the Properties button enabled exactly
		// while a row is selected, since getSelectedRow returns -1 when none is.
		m_jTable.addListSelectionListener(
			new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (m_jTable.getSelectedRow() != -1) {
						m_propButton.setEnabled(true);
					} else {
						m_propButton.setEnabled(false);
					}
				}
			}
		);
	}

	protected Component createMainPanel() {

		m_animImage = new CommonAnimateImageButton(GF_mmcrawler, "", 52, 52, 56, 3);
		m_animImage.setRepaint(true);

		JPanel panel = new JPanel (new GridBagLayout());

		JPanel headingPanel = createWizardHeaderPanel();
		// The table is built before the options so that the setSelected call in
		// createOptionsPanel, which fires the subclass item listener, finds m_jTable and
		// m_tableModel already set.
		JPanel tablePanel = createTablePanel();
		JPanel optionsPanel = createOptionsPanel();

		// Grid rows are heading 0, options 1, table 2, so the options appear above the table even
		// though they are built after it.
		GUIHelper.addTo(panel, headingPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10,0,10,0), 0.0, 0.0);
		GUIHelper.addTo(panel, optionsPanel, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0,0,10,0), 0.0, 0.0);
		GUIHelper.addTo(panel, tablePanel, 0, 2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0,0,10,0), 0.0, 0.0);

		return panel;
	}

	protected JPanel createWizardHeaderPanel() {
		MultilineLabel label = new MultilineLabel(getWizardText());
		JPanel panel = new JPanel(new GridBagLayout());

		label.setSize(getPreferredWidth(), 1);
		label.setColumns(45);
		GUIHelper.addTo(panel, label, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0,0,0,0), 1.0, 0.0);
		return panel;
	}

	/**
		Make the gui non-interactive but also indicate some work is happening.
		Not expected to be called unless something can take a noticeable amount of time.
	*/
	protected void showBusy(NBDGWizard wizard_p) {
		// Starts the wizard's progress indicator before disabling controls; showNotBusy must be
		// called afterwards to stop it.
		wizard_p.startProgressStatus(LB_Discovering_Progress_Text);
		// next button stays disabled until the work is done
		// options should be left unaltered
		setEnabled(8101, false);
		setEnabled(8103, false);
		setEnabled(8102, false);
		// Disabled even when a row is selected; showNotBusy does not enable it again, so it stays
		// off until the table selection changes.
		m_propButton.setEnabled(false);
	}

	/**
		undoes the work of showBusy().
		Not expected to be called unless something can take a noticeable amount of time.
	*/
	protected void showNotBusy(NBDGWizard wizard) {

		wizard.stopProgressStatus();
		// Restores only ids 8101 and 8103; 8102 and the Properties button keep the state showBusy
		// left them in.
		setEnabled(8101, true);
		setEnabled(8103, true);
		wizard.setDefaultButton();
	}

	protected JPanel createOptionsPanel() {

		// The subclass must return at least two labels, index 0 for m_Importable and index 1 for
		// m_All, or this throws ArrayIndexOutOfBoundsException.
		String[] labels = getOptionLabels();

		ButtonGroup radioGroup = new ButtonGroup();

		m_Importable = new JVRadioButton(labels[0]);
		m_All = new JVRadioButton(labels[1]);

		radioGroup.add(m_Importable);
		radioGroup.add(m_All);

		// getOptionsListener is called once per button, so each button gets whatever instance the
		// subclass returns on that call.
		m_Importable.addItemListener(getOptionsListener());
		m_All.addItemListener(getOptionsListener());

		JPanel optionsPanel = new JPanel(new GridBagLayout());

		// Selecting after the listeners are attached fires an item event, so the subclass listener
		// runs once during construction with m_Importable selected.
		m_Importable.setSelected(true);

		GUIHelper.addTo(optionsPanel, m_Importable, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0);
		GUIHelper.addTo(optionsPanel, m_All, 0, 1, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0);

		return optionsPanel;

	}

	protected JPanel createTablePanel() {

		JPanel tablePanel = new JPanel(new GridBagLayout());

		m_tableModel = getTableModel();
		m_jTable = new RadioButtonTable(m_tableModel);
		JVScrollPane scrollPane = new JVScrollPane(m_jTable);
		scrollPane.setPreferredSize(new Dimension(500,200));
		FocusedLineBorder focusedBorder =
			new FocusedLineBorder(Color.GRAY, m_jTable, scrollPane);
		scrollPane.setBorder(new CompoundBorder(focusedBorder,
				scrollPane.getBorder() ) );

		// Single selection keeps getSelectedRow meaningful for the Properties button.
		m_jTable.setMultipleSelectionAllowed(false);
		m_jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// The RadioButtonTable action event goes to the same handler as the Properties button.
		m_jTable.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					propButtonClicked();
				}
		} );

		// created disabled; enabled once a row is selected
		createPropertyButton();

		// The scroll pane takes all spare weight, and the button sits right-aligned below it.
		GUIHelper.addTo(tablePanel, scrollPane, 0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE,  new Insets(0, 0, 8, 0) , 1.0, 1.0);

		GUIHelper.addTo(tablePanel, m_propButton, 0, 1, GridBagConstraints.EAST,
					GridBagConstraints.NONE,  new Insets(0, 0, 0, 0), 0.0, 0.0);

		return tablePanel;

	}

	private void createPropertyButton() {

		m_propButton = new JVButton(LB_NBDG_Wizard_Properties);
		m_propButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						propButtonClicked();
					}
				}
			);
		m_propButton.setEnabled(false);
	}

	/**
	 * Hooks the subclass fills: getWizardText feeds the header, getOptionLabels and
	 * getOptionsListener the radio buttons, getTableModel the table, and propButtonClicked handles
	 * both the button and the table action.
	 */
	protected abstract String getWizardText();
	protected abstract String[] getOptionLabels();
	protected abstract ItemListener getOptionsListener();
	protected abstract AbstractTableModel getTableModel();
	protected abstract void propButtonClicked();
}
