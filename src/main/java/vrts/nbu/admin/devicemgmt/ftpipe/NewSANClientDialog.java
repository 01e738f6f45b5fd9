/*
 * Shows a small dialog for entering a SAN client name, with OK, Cancel and Help buttons. A text
 * listener enables OK only while the trimmed name is non-blank. Pressing OK sets the result to
 * "OK" and hides the dialog, while Cancel keeps "CANCEL" and disposes it. Callers then read
 * getResult and getSanClientName.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;

public class NewSANClientDialog extends BaseDialog implements
		LocalizedConstants {
	private CommonTextField m_sanClientNameTextField;
	/**
	 * Starts as "CANCEL", so the result stays "CANCEL" unless okButton_clicked runs.
	 */
	private String result = "CANCEL";

	public NewSANClientDialog(Dialog parent, boolean modal) {
		super(parent, LB_Add_San_Client, modal, null);
		initComponents();
	}

	public NewSANClientDialog(Frame parent, boolean modal) {
		super(parent, LB_Add_San_Client, modal, null);
		initComponents();
	}

	private void initComponents() {
		setLayout(new GridBagLayout());

		// San Client Name Text box
		CommonLabel clientLabel = new CommonLabel(LB_SAN_CLIENT_NAME);
		m_sanClientNameTextField = new CommonTextField();
		// The 325 by 30 size keeps the field usable, because the GridBag cell it sits in fills
		// only horizontally.
		m_sanClientNameTextField.setPreferredSize(new Dimension(325, 30));
		m_sanClientNameTextField.addValidator(new DefaultLabelValidator());
		clientLabel.setLabelFor(m_sanClientNameTextField);
		JPanel namePanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(namePanel, clientLabel, 0, 0, 1, 1, 0.5, .5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						5, 5, 5), 0, 0);
		GUIHelper.addTo(namePanel, m_sanClientNameTextField, 0, 1, 1, 1, 1.0, .5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						5, 5, 5), 0, 0);

		GUIHelper.addTo(this, namePanel, 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);

		GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(
						20, 5, 5, 5), 0, 0);

		// OK starts disabled because the field starts empty, and only the text listener below
		// turns it on.
		okButton_.setEnabled(false);

		// Pressing Enter anywhere in the dialog goes through the root pane to this OK button.
		getRootPane().setDefaultButton(getButton("OK"));

		m_sanClientNameTextField.setFocusable(true);

		// OK is only enabled while a non-blank client name is entered
		m_sanClientNameTextField.addTextListener(new TextListener() {
			public void textValueChanged(TextEvent te) {
				// Trimming makes a name such as "   " count as blank, so OK stays disabled.
				if (!(m_sanClientNameTextField.getText().trim().equals(""))) {
					okButton_.setEnabled(true);
				} else {
					okButton_.setEnabled(false);
				}
			}
		});
		pack();
	}

	/**
	 * Hides the dialog instead of disposing it, so the caller can still read the result and the
	 * typed name after a modal show returns.
	 */
	protected void okButton_clicked() {
		result = "OK";
		this.setVisible(false);
	}

	protected void cancelButton_clicked() {
		result = "CANCEL";
		dispose();
	}

	protected void helpButton_clicked() {
		Util.showHelpTopic("Main", "HAIDD_ADD_SAN_CLIENT", Util
				.getWindow(this));
	}

	/**
	 * Returns either "OK" or "CANCEL".
	 */
	public String getResult() {
		return result;
	}

	/**
	 * Returns the raw text without trimming, so leading or trailing spaces typed by the user come
	 * through even though the OK check trims.
	 */
	public String getSanClientName() {
		return m_sanClientNameTextField.getText();
	}

}
