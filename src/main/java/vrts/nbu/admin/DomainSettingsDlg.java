/*
 * Builds a dialog for entering a domain, its authentication mechanism, broker host, optional
 * custom broker port and description. The caller fills fields through the setters, shows the
 * dialog, and reads the values back through the getters after it hides. Add hides the dialog only
 * after doValidate accepts the domain and broker. Close, or closing the window, clears the fields
 * and hides it. Showing the dialog brings the port spinner in line with the custom-port check box,
 * whose clicks enable or blank the spinner.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;

public class DomainSettingsDlg extends CommonDialog
		implements ActionListener, LocalizedConstants {
	private CommonLabel clDlgDomain,  clDlgAuthMech,  clDlgBroker,
		clDlgDesc;
	private CommonTextField ctfDlgBroker,  ctfDlgDesc,  ctfDlgDomain;
	private LightComboBox lcbDlgAuthMech;
	private AutoNumberSpinner ansDlgPorts;
	private TriStateCheckBox tcbDlgPorts;
	private JVButton cibAdd,  cibClose,  cibHelp;
	private JPanel jp;
	/**
	 * Bounds and default for the broker port spinner; the default is also restored when the
	 * custom-port box is turned on over a blank spinner.
	 */
	public static final int RANGE_MIN_BROKER_PORT_WINDOW     = 1;
	public static final int RANGE_DEFAULT_BROKER_PORT_WINDOW = 13783;
	public static final int RANGE_MAX_BROKER_PORT_WINDOW     = 32767;

	public DomainSettingsDlg(Frame f) {
		super(f);
		init();
	}

	public DomainSettingsDlg(Frame f, boolean b) {
		super(f, b);
		init();
	}

	public DomainSettingsDlg() {
		init();
	}

	public DomainSettingsDlg(Dialog f) {
		super(f);
		init();
	}

	public DomainSettingsDlg(Dialog f, boolean b) {
		super(f, b);
		init();
	}

	/**
	 * Each constructor calls this after its super call, so every widget exists before any setter
	 * can be used.
	 */
	private void init() {
		clDlgDomain = new CommonLabel(LBc_Domain);
		clDlgAuthMech = new CommonLabel(LBc_AuthMech);
		clDlgBroker = new CommonLabel(LBc_Broker);
		clDlgDesc = new CommonLabel(LBc_Description);
		ctfDlgDomain = new CommonTextField("", 20);
		ctfDlgBroker = new CommonTextField("", 20);
		ctfDlgDesc = new CommonTextField("", 20);
		tcbDlgPorts = new TriStateCheckBox(LB_CustomBrokerPort);
		tcbDlgPorts.setTriStateBehavior(false);
		ansDlgPorts = new AutoNumberSpinner(5,
				RANGE_DEFAULT_BROKER_PORT_WINDOW,
				RANGE_MIN_BROKER_PORT_WINDOW, RANGE_MAX_BROKER_PORT_WINDOW);
		lcbDlgAuthMech = new LightComboBox();
		lcbDlgAuthMech.addItem(LB_NIS);
		lcbDlgAuthMech.addItem(LB_NISPlus);
		lcbDlgAuthMech.addItem(LB_Passwd);
		lcbDlgAuthMech.addItem(LB_VxPD);
		lcbDlgAuthMech.addItem(LB_WindowsCaps);
		lcbDlgAuthMech.addItem(LB_LDAP);

		cibAdd = new JVButton(BT_Add);
		cibClose = new JVButton(BT_Close);
		cibHelp = new JVButton(BT_Help);

		Insets zb = new Insets(0, 0, 2, 0);
		JPanel propPanel = new JPanel(new BorderLayout());
		propPanel.setBorder(new TitledBorder(DG_DomainSettingsTitle));
		JPanel properties = new JPanel(new GridBagLayout());
		GUIHelper.addTo(properties, clDlgDomain, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, zb, 0, 0);
		GUIHelper.addTo(properties, ctfDlgDomain, 0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, zb,
				0, 0);
		GUIHelper.addTo(properties, clDlgAuthMech, 0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, zb, 0, 0);
		GUIHelper.addTo(properties, lcbDlgAuthMech, 0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, zb,
				0, 0);
		GUIHelper.addTo(properties, clDlgBroker, 0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, zb, 0, 0);
		GUIHelper.addTo(properties, ctfDlgBroker, 0, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, zb,
				0, 0);
		// Row 6 holds nothing; GridBagLayout gives an empty row no height, so the check box sits
		// right under the broker field.
		GUIHelper.addTo(properties, tcbDlgPorts, 0, 7, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, zb, 0, 0);
		// Indented 10 pixels so the spinner reads as belonging to the check box above it.
		GUIHelper.addTo(properties, ansDlgPorts, 0, 8, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 10, 0, 0), 0, 0);
		GUIHelper.addTo(properties, clDlgDesc, 0, 9, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, zb, 0, 0);
		GUIHelper.addTo(properties, ctfDlgDesc, 0, 10, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, zb,
				0, 0);

		//add above panels to jpanel
		propPanel.add(properties, BorderLayout.NORTH);

		JPanel jp1 = new JPanel(new GridLayout(1, 3));
		jp1.add(cibAdd);
		jp1.add(cibClose);
		jp1.add(cibHelp);

		JPanel jp2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jp2.add(jp1);
		setLayout(new BorderLayout());
		add(propPanel, BorderLayout.CENTER);
		add(jp2, BorderLayout.SOUTH);

		// Routes the window's close box through the Close button, so closing the window also
		// clears the fields before hiding.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cibClose.doClick();
			}
		});

		cibAdd.addActionListener(this);
		cibClose.addActionListener(this);
		cibHelp.addActionListener(this);
		tcbDlgPorts.addActionListener(this);

		// Enter triggers Add, which validates. Close and Help are made non-default-capable so
		// focusing them does not move Enter to them.
		getRootPane().setDefaultButton(cibAdd);

		cibClose.setDefaultCapable(false);
		cibHelp.setDefaultCapable(false);

		// Widens the preferred size by 30% while keeping its aspect ratio: 400 x 300 becomes 520 x
		// 390.
		Dimension dim = getPreferredSize();
		double w = dim.getWidth();
		double h = dim.getHeight();
		double aspectRatio = w / h;
		double nw = w * 1.3;
		double nh = nw / aspectRatio;
		dim.setSize((int) nw, (int) nh);
		setSize(dim);
		setLocationRelativeTo(Util.getFrame(this));
	}

	/**
	 * Retrieve the broker port value from the spinner.
	 */
	public int getPortValue() {
		return ansDlgPorts.getCurrentValue();
	}
	/**
	 * If the custom-port box is off, the next setVisible(true) blanks the spinner again through
	 * changePort_clicked.
	 */
	public void setAnsDlgPorts(int val) {
		ansDlgPorts.setCurrentValue(val);
	}

	/**
	 * Retrieve the domain name
	 */
	public String getDomainName() {
		// Trimmed, matching the text doValidate checks.
		return ctfDlgDomain.getText().trim();
	}
	public void setDomainName(String dName) {
		ctfDlgDomain.setText(dName);
	}

	/**
	 * Retrieve the broker host
	 */
	public String getBroker() {
		// Returned untrimmed, although doValidate checks the trimmed text, so leading or trailing
		// spaces pass validation and come back here.
		return ctfDlgBroker.getText();
	}
	public void setBroker(String broker) {
		ctfDlgBroker.setText(broker);
	}

	/**
	 * Retrieve the domain description
	 */
	public String getDescription() {
		return ctfDlgDesc.getText();
	}
	public void setDescription(String desc) {
		ctfDlgDesc.setText(desc);
	}

	/**
	 * Retrieve the authentication mechanism that will be used
	 */
	public String getMechanism() {
		return (String)lcbDlgAuthMech.getSelectedItem();
	}
	public void setMechanism(int mech) {
		// An index past the end of the list falls back to the first entry.
		if (mech < lcbDlgAuthMech.getItemCount())
			lcbDlgAuthMech.setSelectedIndex(mech);
		else
			lcbDlgAuthMech.setSelectedIndex(0);
	}

	/**
	 * Check the status of the checkbox that determines if a custom broker port is used.
	 */
	public boolean getPortStatus() {
		return tcbDlgPorts.isSelected();
	}
	public void setPortStatus(boolean status) {
		tcbDlgPorts.setSelected(status);
	}

	public boolean isTriState() {
		return tcbDlgPorts.isTriState();
	}

	// Event handling routines follow
	// -----------------------------------------------------------------------

	/**
	 * Event handler
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		// Check box clicks also arrive here, since the dialog listens to the box as well as to the
		// three buttons.
		if (o == cibAdd)
			addButton_clicked();
		else if (o == cibHelp)
			helpButton_clicked();
		else if (o == cibClose)
			cancelButton_clicked();
		else if (o == tcbDlgPorts)
			changePort_clicked();
	}

	/**
	 * Event handler when the custom broker port check box is clicked
	 */
	public void changePort_clicked() {
		// state 2 is the selected state of the check box
		if (tcbDlgPorts.isEnabled() && tcbDlgPorts.getState() == 2) {
			// Blanks are allowed only after the box was last turned off. In that case the spinner
			// restarts at the default port; otherwise the user's last value is kept.
			if (ansDlgPorts.getAllowBlank()) {
				ansDlgPorts.setAllowBlank(false);
				ansDlgPorts.setCurrentValue(RANGE_DEFAULT_BROKER_PORT_WINDOW);
			}
			ansDlgPorts.setEnabled(true);
		}
		else {
			// A disabled box, or any state other than 2, leaves the spinner blank and unusable.
			ansDlgPorts.setAllowBlank(true);
			ansDlgPorts.setBlank();
			ansDlgPorts.setEnabled(false);
		}
	}

	/**
	 * Event handler when the help button is clicked
	 */
	public void helpButton_clicked() {
		Util.showHelpTopic("Main", "ServerPropAccessCtrl", Util.getWindow(
				this));
	}

	/**
	 * Event handler when the close/cx button is clicked
	 */
	public void cancelButton_clicked() {
		// Resets the text fields, the mechanism and the box. The spinner itself is blanked by
		// changePort_clicked the next time the dialog is shown.
		clearFields();
		setVisible(false);
	}

	/**
	 * Event handler when the add button is clicked
	 */
	public void addButton_clicked() {
		// On failure the dialog stays open with focus on the field that failed.
		if (doValidate())
			setVisible(false);
	}

	public void clearFields() {
		tcbDlgPorts.setSelected(false);
		lcbDlgAuthMech.setSelectedIndex(0);
		ctfDlgDesc.setText("");
		ctfDlgBroker.setText("");
		ctfDlgDomain.setText("");
	}

	public void setVisible(boolean b) {
		if (!b) {
			super.setVisible(false);
			return;
		}
		// Each show restores Add as the default button, makes the spinner match the check box, and
		// puts focus in the domain field.
		getRootPane().setDefaultButton(cibAdd);
		changePort_clicked();
		ctfDlgDomain.requestFocus();
		super.setVisible(true);
	}

	/**
	 * Utility method to create an AttentionDialog.
	 */
	private AttentionDialog getErrorMessageDialog(String msg) {
		// Single OK button, so index 0 is the only choice the user can make.
		String[] btns = new String[1];
		btns[0] = BT_OK;
		AttentionDialog dlg =
			new AttentionDialog(this, msg, btns, DG_InvalidEntry);
		AttentionDialog.resizeDialog(dlg);
		return dlg;
	}

	/**
	 * Validate entries in the fields
	 */
	public boolean doValidate() {
		// Checks run in order and stop at the first failure: blank domain, blank broker, then
		// whitespace inside the broker. For example, broker "my host" passes the blank check and
		// fails the third.
		String domain = ctfDlgDomain.getText().trim();
		String broker = ctfDlgBroker.getText().trim();

		if (Util.isBlank(domain)) {
			AttentionDialog dlg = getErrorMessageDialog(ERROR_Invalid_Domain2);
			dlg.setVisible(true);
			if (dlg.getSelectedButtonIndex() == 0)
				dlg.setVisible(false);
			dlg.dispose();

			ctfDlgDomain.requestFocus();
			return false;
		}
		else if (Util.isBlank(broker)) {
			AttentionDialog dlg = getErrorMessageDialog(ERROR_Invalid_Broker2);
			dlg.setVisible(true);
			if (dlg.getSelectedButtonIndex() == 0)
				dlg.setVisible(false);
			dlg.dispose();
			ctfDlgBroker.requestFocus();
			return false;
		}
		else if (Util.containsWhitespace(broker)) {
			AttentionDialog dlg =
				getErrorMessageDialog(ERROR_BrokerContainsInvalidChars);
			dlg.setVisible(true);
			if (dlg.getSelectedButtonIndex() == 0)
				dlg.setVisible(false);
			dlg.dispose();
			ctfDlgBroker.requestFocus();
			return false;
		}
		return true;
	}
}
