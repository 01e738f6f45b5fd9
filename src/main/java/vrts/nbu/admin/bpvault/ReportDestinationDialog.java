/*
 * Builds a modal dialog for editing one report's title and the places it is sent: an email
 * address, a print command and a directory, each turned on by its own checkbox, plus an "apply to
 * all selected reports" flag. The constructor must run three steps in order. It fills the lookup
 * tables keyed by report number, then lays out the panels, which creates every field the later
 * steps touch, then loads the incoming title and destination strings into those fields. Item
 * listeners on the three checkboxes keep each text field's enabled state, and the apply-to-all
 * checkbox, in step with the selections. Once OK passes validation, the dialog hides and fires an
 * "OK" action, and the caller reads the results through getReportDestinations and getApplyToAll.
 * Report 13 also edits a from/to period in days, which is returned as an extra string.
 */
package vrts.nbu.admin.bpvault;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * Implementing both constant interfaces lets the label, message and image constants be used
 * without qualification throughout the class.
 */
public class ReportDestinationDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

	private JVCheckBox m_applySettingsCheckbox;
	private CommonImageButton m_cancelButton;
	private JVCheckBox m_directoryCheckbox;
	private CommonTextField m_directoryTextbox;
	private JVCheckBox m_emailCheckbox;
	private CommonTextField m_emailTextbox;
	private CommonTextField m_fromTextbox;
	private CommonImageButton m_helpButton;
	private CommonImageButton m_okButton;
	private JPanel m_optPeriodPanel;
	private JVCheckBox m_printCommandCheckbox;
	private CommonTextField m_printCommandTextbox;
	private CommonTextField m_reportTitleTextbox;
	private CommonImageButton m_setToDefaultButton;
	private CommonTextField m_toTextbox;
	/**
	 * Index into m_defaultReportNames and, as a decimal string, the key looked up in the two
	 * display maps; the value 13 also turns on the period handling in initComponents and
	 * getReportDestinations.
	 */
	int m_reportNumber;
	/**
	 * Positions match report numbers 0 to 14, so get(m_reportNumber) yields that report's default
	 * title; positions 0, 5, 8 and 12 hold null.
	 */
	private List m_defaultReportNames;
	/**
	 * Used as a set: only the keys matter, every value is null, and membership is tested with
	 * containsKey.
	 */
	private HashMap m_displayIconMap;
	/**
	 * Same set-style use as m_displayIconMap; a key here decides whether the period row is built.
	 */
	private HashMap m_displayPeriodMap;

	/**
	 * The destinations array is read by position: 0 email, 1 print command, 2 directory, and for
	 * report 13 position 3 holds the stored period text; an empty string marks an unused
	 * destination, and a null element would throw when equals is called on it.
	 */
	public ReportDestinationDialog(CommonBaseDialog parent, VaultBaseMgmt mgmt, String title,
			String reportTitle, String destinations[], int reportNumber) {
		super(parent, title, true, null);
		m_reportNumber = reportNumber;
		// Must come before layoutComponents, which reads m_displayIconMap and m_displayPeriodMap
		// and would fail on null maps.
		initDefaultReportNames();
		layoutComponents();
		// Runs after layout because it writes into text fields and checkboxes that only exist once
		// the panels are built.
		initComponents(reportTitle, destinations);
	}

	/**
	 * Stacks the sections in a single grid column, and the row counter advances only when a
	 * section is actually added, so optional rows leave no gaps. Report 13 is in both maps and
	 * gets notice row 0, title 1, settings 2, period 3, buttons 4; report 1 is in neither and gets
	 * title 0, settings 1, buttons 2.
	 */
	private void layoutComponents() {
		int row = 0;
		getContentPane().setLayout(new GridBagLayout());
		
		// The key is built by concatenating with an empty string, so report 9 becomes "9",
		// matching the string keys stored in initDefaultReportNames.
		if (m_displayIconMap.containsKey("" + m_reportNumber)) {
		    ImageIcon diskIcon = new ImageIcon(URL_GF_info);
		    CommonLabel diskText = new CommonLabel(LB_EJECT_REQUIRED);
		    diskText.setIcon(diskIcon);
		    
		    GridBagConstraints gbc = new GridBagConstraints();
		    gbc.gridx = 0;
		    gbc.gridy = row;
		    gbc.gridwidth = 2;
		    gbc.ipadx = 9;
		    gbc.anchor = GridBagConstraints.WEST;
		    gbc.weightx = 1D;
		    gbc.weighty = 1D;
		    gbc.insets = new Insets(10, 40, 0, 0);
		    getContentPane().add(diskText, gbc);
		    row++;
		}
		
		JPanel titlePanel = getTitlePanel();
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = row;
		gridBagConstraints1.gridwidth = 3;
		gridBagConstraints1.ipadx = 254;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 1D;
		gridBagConstraints1.weighty = 1D;
		gridBagConstraints1.insets = new Insets(5, 30, 0, 20);
		getContentPane().add(titlePanel, gridBagConstraints1);
		row++;
		JPanel reportSettingsPanel = getReportSettingsPanel();
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = row;
		gridBagConstraints2.gridwidth = 4;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.weightx = 1D;
		gridBagConstraints2.weighty = 1D;
		gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
		getContentPane().add(reportSettingsPanel, gridBagConstraints2);
		row++;
		
		// m_fromTextbox and m_toTextbox are created only on this branch; the code that later reads
		// them tests for report 13, which is the only key placed in this map.
		if (m_displayPeriodMap.containsKey("" + m_reportNumber)) {
		    m_optPeriodPanel = getOptPeriodPanel();
		    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		    gridBagConstraints3.gridx = 0;
		    gridBagConstraints3.gridy = row;
		    gridBagConstraints3.ipadx = 154;
		    gridBagConstraints3.ipady = 7;
		    gridBagConstraints3.anchor = GridBagConstraints.WEST;
		    gridBagConstraints3.weightx = 1D;
		    gridBagConstraints3.weighty = 1D;
		    gridBagConstraints3.insets = new Insets(0, 30, 0, 0);
		    getContentPane().add(m_optPeriodPanel, gridBagConstraints3);
		    row++;
		}
		
		JPanel buttonPanel = getButtonPanel();
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = row;
		gridBagConstraints4.gridwidth = 5;
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.weightx = 1D;
		gridBagConstraints4.weighty = 1D;
		gridBagConstraints4.insets = new Insets(10, 30, 10, 8);
		getContentPane().add(buttonPanel, gridBagConstraints4);
		// Sizes the dialog to the preferred sizes of whichever rows were added above.
		pack();
	}

	/**
	 * Builds the title row: a right-aligned label, a title field that takes all extra width
	 * through weightx 1, and a button that resets the title to the report's default name.
	 */
	private JPanel getTitlePanel() {
		JPanel titlePanel = new JPanel();
		CommonLabel titleLabel = new CommonLabel();
		m_reportTitleTextbox = new CommonTextField();
		m_setToDefaultButton = new CommonImageButton();
		titlePanel.setLayout(new GridBagLayout());
		titleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		titleLabel.setText(LBc_REPORT_TITLE);
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
		titlePanel.add(titleLabel, gridBagConstraints2);
		m_reportTitleTextbox.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridwidth = 5;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 1D;
		gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
		titlePanel.add(m_reportTitleTextbox, gridBagConstraints3);
		m_setToDefaultButton.setText(BT_Set_Defaults);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 6;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
		titlePanel.add(m_setToDefaultButton, gridBagConstraints4);
		// Clicking overwrites whatever the user typed in the title field with the default for the
		// current report number.
		m_setToDefaultButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				setToDefaultHandler(actionEvent);
			}

		});
		return titlePanel;
	}

	/**
	 * Places each destination checkbox in column 0 and its text field at column 2 on the same row
	 * (rows 0, 2 and 4), with the apply-to-all checkbox on row 6 spanning four columns. The text
	 * fields carry weightx 1 so they absorb the panel's extra width.
	 */
	private JPanel getReportSettingsPanel() {
		JPanel reportSettings = new JPanel();
		m_emailCheckbox = new JVCheckBox();
		m_printCommandCheckbox = new JVCheckBox();
		m_directoryCheckbox = new JVCheckBox();
		m_applySettingsCheckbox = new JVCheckBox();
		m_emailTextbox = new CommonTextField();
		m_printCommandTextbox = new CommonTextField();
		m_directoryTextbox = new CommonTextField();
		m_setToDefaultButton = new CommonImageButton();
		reportSettings.setLayout(new GridBagLayout());
		reportSettings.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				LB_REPORT_DISTRIBUTION_SETTINGS));
		m_emailCheckbox.setText(CB_EMAIL);
		m_emailCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		m_emailCheckbox.setMargin(new Insets(0, 0, 0, 0));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		reportSettings.add(m_emailCheckbox, gridBagConstraints2);
		m_printCommandCheckbox.setText(CB_PRINTER);
		m_printCommandCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		m_printCommandCheckbox.setMargin(new Insets(0, 0, 0, 0));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		reportSettings.add(m_printCommandCheckbox, gridBagConstraints3);
		m_directoryCheckbox.setText(CB_FILE);
		m_directoryCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		m_directoryCheckbox.setMargin(new Insets(0, 0, 0, 0));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 4;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
		reportSettings.add(m_directoryCheckbox, gridBagConstraints6);
		m_applySettingsCheckbox.setText(LB_APPLY_TO_ALL_SEL_REPORTS);
		m_applySettingsCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		m_applySettingsCheckbox.setMargin(new Insets(0, 0, 0, 0));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 6;
		gridBagConstraints5.gridwidth = 4;
		gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
		reportSettings.add(m_applySettingsCheckbox, gridBagConstraints5);
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 9;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.weightx = 1D;
		gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
		reportSettings.add(m_emailTextbox, gridBagConstraints9);
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 2;
		gridBagConstraints10.gridy = 2;
		gridBagConstraints10.gridwidth = 9;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.weightx = 1D;
		gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
		reportSettings.add(m_printCommandTextbox, gridBagConstraints10);
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 2;
		gridBagConstraints12.gridy = 4;
		gridBagConstraints12.gridwidth = 9;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		gridBagConstraints12.weightx = 1D;
		gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
		reportSettings.add(m_directoryTextbox, gridBagConstraints12);
		// Each listener forwards the item event to a handler that clears, enables or disables the
		// matching text field and re-evaluates the apply-to-all checkbox.
		m_emailCheckbox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent itemEvent) {
				emailHandler(itemEvent);
			}

		});
		m_printCommandCheckbox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent itemEvent) {
				printHandler(itemEvent);
			}

		});
		m_directoryCheckbox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent itemEvent) {
				directoryHandler(itemEvent);
			}

		});
		return reportSettings;
	}

	/**
	 * Lays out a single row of "period" label, from field, "to" label, to field and "days ago"
	 * label; both number fields are limited through allowPositiveNumericOnly(true) and share extra
	 * width equally.
	 */
	private JPanel getOptPeriodPanel() {
		JPanel optPeriodPanel = new JPanel();
		CommonLabel periodLabel = new CommonLabel();
		m_fromTextbox = new CommonTextField();
		CommonLabel toLabel = new CommonLabel();
		m_toTextbox = new CommonTextField();
		CommonLabel daysAgoLabel = new CommonLabel();
		optPeriodPanel.setLayout(new GridBagLayout());
		periodLabel.setText(LBc_PERIOD);
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
		optPeriodPanel.add(periodLabel, gridBagConstraints2);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridwidth = 3;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.weightx = 1D;
		gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
		m_fromTextbox.allowPositiveNumericOnly(true);
		optPeriodPanel.add(m_fromTextbox, gridBagConstraints3);
		toLabel.setText(LB_TO);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 4;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
		optPeriodPanel.add(toLabel, gridBagConstraints4);
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 5;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridwidth = 3;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 1D;
		gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
		m_toTextbox.allowPositiveNumericOnly(true);
		optPeriodPanel.add(m_toTextbox, gridBagConstraints5);
		daysAgoLabel.setText(LB_DAYS_AGO);
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 8;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.anchor = GridBagConstraints.EAST;
		gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
		optPeriodPanel.add(daysAgoLabel, gridBagConstraints6);
		return optPeriodPanel;
	}

	/**
	 * Places the buttons obtained from the base class's getButton with the keys "OK", "CANCEL" and
	 * "help" in one row; each has weightx 0.5, so extra width is split evenly among the three.
	 */
	private JPanel getButtonPanel() {
		m_okButton = new CommonImageButton();
		m_cancelButton = new CommonImageButton();
		m_helpButton = new CommonImageButton();

        JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());

		GridBagConstraints okCons = new GridBagConstraints();
		okCons.gridx = 0;
		okCons.gridy = 0;
		okCons.gridwidth = 1;
		okCons.gridheight = 1;
		okCons.fill = GridBagConstraints.HORIZONTAL;
		okCons.weightx = 0.5;
		okCons.insets = new Insets(2, 2, 2, 2);
		m_okButton = super.getButton("OK");
		buttonPanel.add(m_okButton, okCons);

		GridBagConstraints cancelCons = new GridBagConstraints();
		cancelCons.gridx = 1;
		cancelCons.gridy = 0;
		cancelCons.gridwidth = 1;
		cancelCons.gridheight = 1;
		cancelCons.fill = GridBagConstraints.HORIZONTAL;
		cancelCons.weightx = 0.5;
		cancelCons.insets = new Insets(2, 2, 2, 2);
		m_cancelButton = super.getButton("CANCEL");
		buttonPanel.add(m_cancelButton, cancelCons);

		GridBagConstraints helpCons = new GridBagConstraints();
		helpCons.gridx = 2;
		helpCons.gridy = 0;
		helpCons.gridwidth = 1;
		helpCons.gridheight = 1;
		helpCons.fill = GridBagConstraints.HORIZONTAL;
		helpCons.weightx = 0.5;
		helpCons.insets = new Insets(2, 2, 2, 2);
		m_helpButton = super.getButton("help");
		buttonPanel.add(m_helpButton, helpCons);

		return buttonPanel;
	}

	/**
	 * Unchecking email empties its field first, so a deselected destination reads back as "" from
	 * getReportDestinations. For example, unchecking with "ops@x" typed clears the text and
	 * disables the field. The field's enabled state then follows the checkbox, and the
	 * apply-to-all checkbox is re-evaluated.
	 */
	private void emailHandler(ItemEvent e) {
		if (!m_emailCheckbox.isSelected())
			m_emailTextbox.setText("");
		m_emailTextbox.setEnabled(m_emailCheckbox.isSelected());
		enableApplytoAllCheckbox();
	}

	/**
	 * Same pattern as emailHandler, applied to the print command checkbox and field.
	 */
	private void printHandler(ItemEvent e) {
		if (!m_printCommandCheckbox.isSelected())
			m_printCommandTextbox.setText("");
		m_printCommandTextbox.setEnabled(m_printCommandCheckbox.isSelected());
		enableApplytoAllCheckbox();
	}

	/**
	 * Same pattern as emailHandler, applied to the directory checkbox and field.
	 */
	private void directoryHandler(ItemEvent e) {
		if (!m_directoryCheckbox.isSelected())
			m_directoryTextbox.setText("");
		m_directoryTextbox.setEnabled(m_directoryCheckbox.isSelected());
		enableApplytoAllCheckbox();
	}

	/**
	 * Looks the default up by report number. Numbers 0, 5, 8 and 12 hold null, so null is passed
	 * to setText, and a number above 14 makes get throw IndexOutOfBoundsException.
	 */
	private void setToDefaultHandler(ActionEvent e) {
		m_reportTitleTextbox.setText((String) (m_defaultReportNames.get(m_reportNumber)));
	}

	/**
	 * The apply-to-all checkbox is enabled only while at least one destination is checked. When
	 * none are checked it is also deselected, so getApplyToAll cannot report true with no
	 * destination; unchecking the last of email, print and directory therefore both disables and
	 * clears it.
	 */
	private void enableApplytoAllCheckbox() {
		boolean checked = m_emailCheckbox.isSelected() || m_directoryCheckbox.isSelected()
				|| m_printCommandCheckbox.isSelected();
		m_applySettingsCheckbox.setEnabled(checked);
		if (!checked)
			m_applySettingsCheckbox.setSelected(checked);
	}

	/**
	 * Fails when no destination is checked, or when any checked destination's text is blank after
	 * trim. Checks run in the order email, print command, directory and stop at the first failure,
	 * each showing the same message. For example, email checked with "   " trims to "" and returns
	 * false.
	 */
	private boolean validateDialog() {
		
		if (!m_directoryCheckbox.isSelected() && !m_printCommandCheckbox.isSelected() && !m_emailCheckbox.isSelected()) {
			displayErrorMessage(ST_SPECIFY_DESTINATION);
			return false;
		}
		if (m_emailCheckbox.isSelected()) {
			if (("").equals(m_emailTextbox.getText().trim())) {
				displayErrorMessage(ST_SPECIFY_DESTINATION);
				return false;
			}
		}
		if (m_printCommandCheckbox.isSelected()) {
			if (("").equals(m_printCommandTextbox.getText().trim())) {
				displayErrorMessage(ST_SPECIFY_DESTINATION);
				return false;
			}
		}
			
		if(m_directoryCheckbox.isSelected()) {
			if (("").equals(m_directoryTextbox.getText().trim())) {
				displayErrorMessage(ST_SPECIFY_DESTINATION);
				return false;
			}
		}
		
		return true;
		
	}

	/**
	 * On success the dialog hides before firing "OK", so listeners read the values from a dialog
	 * that is already hidden. On failure it stays open with the error already displayed and fires
	 * nothing.
	 */
	public void okButton_clicked() {
		if (validateDialog()) {
			setVisible(false);
			fireActionPerformed("OK");
		}
	}

	/**
	 * Opens the Vault help topic with the given topic key, using the window found for this dialog
	 * as the parent.
	 */
	public void helpButton_clicked() {
		Util.showHelpTopic("Vault", "HVIDD_REPORT_NAMES", Util.getWindow(this));
	}

	/**
	 * Starts with every destination field and the apply-to-all checkbox disabled, then checks and
	 * enables only the destinations whose incoming string is non-empty. For example, {"", "lpr",
	 * "", ...} leaves only the print command checked, filled and enabled.
	 */
	private void initComponents(String reportTitle, String destinations[]) {
		m_emailTextbox.setEnabled(false);
		m_printCommandTextbox.setEnabled(false);
		m_directoryTextbox.setEnabled(false);
		m_reportTitleTextbox.setText(reportTitle);
		m_applySettingsCheckbox.setEnabled(false);

		if(!destinations[0].equals("")) {
			m_emailTextbox.setText(destinations[0]);
			m_emailTextbox.setEnabled(true);
			m_emailCheckbox.setSelected(true);	
		}
		
		if(!destinations[1].equals("")) {
			m_printCommandTextbox.setText(destinations[1]);
			m_printCommandTextbox.setEnabled(true);
			m_printCommandCheckbox.setSelected(true);	
		}
		
		if(!destinations[2].equals("")) {
			m_directoryTextbox.setText(destinations[2]);
			m_directoryTextbox.setEnabled(true);
			m_directoryCheckbox.setSelected(true);	
		}
		
		// the recovery report also carries a period in days
		if(m_reportNumber == 13) {
			// Index 0 of the parsed result fills the from field and index 1 fills the to field; a
			// null or empty part falls back to 0 and 7 respectively.
			String searchDays[] = ReportTablePanel.getStartEndDays(destinations[3]);
			if(searchDays[0] == null || searchDays[0].equals(""))
				m_fromTextbox.setText("0");
			else
				m_fromTextbox.setText(searchDays[0]);
			
			if(searchDays[1] == null || searchDays[1].equals(""))
				m_toTextbox.setText("7");
			else
				m_toTextbox.setText(searchDays[1]);
		}
		// Called last so the apply-to-all checkbox reflects the destinations just loaded; for
		// instance, it becomes enabled when any one of them was non-empty.
		enableApplytoAllCheckbox();
	}
	
	/**
	 * Returns email, print command and directory at positions 0 to 2 and the title at 3; report 13
	 * adds position 4, built as ST_START_DAYS + from + ST_END_DAYS + to. The input array uses
	 * position 3 for the period, but the output puts the title there.
	 */
	public String[] getReportDestinations() {
		String destinationStrings[];
		
		if(m_reportNumber == 13) {
			destinationStrings = new String[5];
			destinationStrings[4] = ST_START_DAYS + m_fromTextbox.getText() + ST_END_DAYS + m_toTextbox.getText();
		} else
			destinationStrings = new String[4];
		
		destinationStrings[0] = m_emailTextbox.getText();
		destinationStrings[1] = m_printCommandTextbox.getText();
		destinationStrings[2] = m_directoryTextbox.getText();
		destinationStrings[3] = m_reportTitleTextbox.getText();
		
		return destinationStrings;
	}
	
	/**
	 * Reflects the checkbox directly; enableApplytoAllCheckbox keeps it false whenever no
	 * destination is checked.
	 */
	public boolean getApplyToAll() {
		return m_applySettingsCheckbox.isSelected();
	}
	
	/**
	 * Adding at indexes 0 through 14 in ascending order is the same as appending, so each list
	 * position equals its report number. The two maps are also created here, which is why this
	 * must run before layoutComponents.
	 */
	private void initDefaultReportNames() {
		m_defaultReportNames = new ArrayList();
		m_defaultReportNames.add(0, null);
		m_defaultReportNames.add(1, CB_PICKING_LIST_LIBRARY);
		m_defaultReportNames.add(2, CB_DISTRIBUTION_LIST_VAULT);
		m_defaultReportNames.add(3, CB_DETAILED_DISTRIBUTION);
		m_defaultReportNames.add(4, CB_SUMMARY_DISTRIBUTION);
		m_defaultReportNames.add(5, null);
		m_defaultReportNames.add(6, CB_PICKING_LIST_VAULT);
		m_defaultReportNames.add(7, CB_DISTRIBUTION_LIST_LIBRARY);
		m_defaultReportNames.add(8, null);
		m_defaultReportNames.add(9, CB_INVENTORY_LIST);
		m_defaultReportNames.add(10, CB_FULL_INVENTORY_LIST);
		m_defaultReportNames.add(11, CB_IMAGE_LIST);
		m_defaultReportNames.add(12, null);
		m_defaultReportNames.add(13, CB_RECOVERY_REPORT);
		m_defaultReportNames.add(14, CB_NON_VAULTED_IMAGES);	
		
		m_displayIconMap = new HashMap();
		m_displayPeriodMap = new HashMap();
		
		// reports that show the eject notice / the period panel, keyed by report number
		m_displayIconMap.put("6", null);
		m_displayIconMap.put("7", null);
		m_displayIconMap.put("9", null);
		m_displayIconMap.put("10", null);
		m_displayIconMap.put("11", null);
		m_displayIconMap.put("13", null);
		// The period fields exist only when this key is present, while initComponents and
		// getReportDestinations test the number 13 directly, so this key and those checks must
		// change together.
		m_displayPeriodMap.put("13", null);
		
	}
}
