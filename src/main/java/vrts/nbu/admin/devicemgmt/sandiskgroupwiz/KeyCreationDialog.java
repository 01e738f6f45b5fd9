/*
 * Asks for a passphrase twice for the first volume in the given array; when the entries match, it
 * writes that volume's name and the passphrase into the shared NBDGWizardInfo. The constructor
 * builds the layout before calling initialize, because initialize fills lblEncryption and disables
 * okButton_, which createMainPanel and createButtonPanel create. One document listener serves both
 * fields; a "name" property on each document tells it which field changed, and it keeps OK enabled
 * only while both fields hold text. OkAction sets result to OK and hides the dialog, CancelAction
 * sets CANCEL and disposes it, and callers read the outcome through getResult.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

public class KeyCreationDialog extends BaseDialog
		implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants {
	public static final int OK = 0;
	public static final int CANCEL = 1;

	/**
	 * Starts as CANCEL, so a dialog closed any way other than a confirmed OK reports CANCEL.
	 */
	private int result = CANCEL; // default

	private UIComponent animationPanel_ = null;
	private JPasswordField txtPassphrase, txtRePassphrase;
	private JVLabel lblPassphrase, lblRePassphrase, lblEncryption;
	private JPanel mainPanel, encryptionPanel;

	/**
	 * Must hold at least one element: initialize and OkAction read only index 0, and an empty
	 * array throws ArrayIndexOutOfBoundsException in initialize.
	 */
	private DiskVolumeInfo[] volumeList;
	protected NBDGWizardInfo m_NBDGWizardInfo;
	/**
	 * Key under which each password field's document stores its PASSPHRASE or REPASSPHRASE code.
	 */
	private final String NAME = "name";
	private MyDocumentListener myDocumentListener;
	public static final int PASSPHRASE = 0;
	public static final int REPASSPHRASE = 1;
	private JDialog parent_ = null;
	/**
	 * For example, a 25-character name shows as its first 20 characters plus "...", while the
	 * tooltip keeps the full name.
	 */
	public static final int VOLUME_NAME_DISPLAY_LIMIT = 20;

	public KeyCreationDialog(JDialog parent, NBDGWizardInfo wizardInfo, DiskVolumeInfo[] volumeList_) {
		super(parent, LB_CTS_Wizard_Settings, true, null);
		m_NBDGWizardInfo = wizardInfo;
		this.volumeList = volumeList_;
		parent_ = parent;
		myDocumentListener = new MyDocumentListener();
		// This local shadows the field, but createMainPanel also assigns the field, so both refer
		// to the same panel.
		JPanel mainPanel = createMainPanel();
		animationPanel_ = new UIComponent();
		animationPanel_.setContent(mainPanel);
		setContentPane(animationPanel_);
		initialize();

	}

	public void initialize() {
		// The busy animation and the disabled state are lifted by finishInitialize at the end of
		// this same call.
		animationPanel_.showBusyAnimation();
		setEnabled(false);
		StringBuffer strBuf = new StringBuffer(LB_CTS_Wizard_PassphraseForLSU);
		if (volumeList[0].getName().length() > VOLUME_NAME_DISPLAY_LIMIT) {
			strBuf.append(volumeList[0].getName().substring(0, VOLUME_NAME_DISPLAY_LIMIT));
			strBuf.append("...");
		} else
			strBuf.append(volumeList[0].getName());
		lblEncryption.setText(strBuf.toString());
		lblEncryption.setToolTipText(LB_CTS_Wizard_PassphraseForLSU + volumeList[0].getName());
		// OK stays disabled until the document listener sees text in both fields.
		okButton_.setEnabled(false);
		// Packing after the label text is set sizes the dialog to the truncated label.
		pack();
		setResizable(false);
		finishInitialize();

	}

	/**
	 * Finishes off the initialize method after retrieving the data.
	 */
	public void finishInitialize() {
		animationPanel_.hideBusyAnimation();
		setEnabled(true);
	}

	private JPanel createMainPanel() {
		mainPanel = new JPanel(new GridBagLayout());

		encryptionPanel = new JPanel(new GridBagLayout());
		TitledBorder tb1 = new TitledBorder(LB_CTS_Wizard_Encryption);
		encryptionPanel.setBorder(tb1);
		lblEncryption = new JVLabel(LB_CTS_Wizard_PassphraseForLSU);

		GUIHelper.addTo(mainPanel, encryptionPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0, 0, 3);

		lblPassphrase = new JVLabel(LB_PassPhrase);
		lblRePassphrase = new JVLabel(LB_RePassPhrase);
		txtPassphrase = new JPasswordField();
		// The int is boxed to an Integer; updateLog reads it back with toString and parseInt.
		txtPassphrase.getDocument().putProperty(NAME, PASSPHRASE);
		lblPassphrase.setLabelFor(txtPassphrase);
		txtPassphrase.getDocument().addDocumentListener(myDocumentListener);

		txtRePassphrase = new JPasswordField();
		txtRePassphrase.getDocument().putProperty(NAME, REPASSPHRASE);
		lblRePassphrase.setLabelFor(txtRePassphrase);
		txtRePassphrase.getDocument().addDocumentListener(myDocumentListener);

		GUIHelper.addTo(encryptionPanel, lblEncryption, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0, 0, 1);
		GUIHelper.addTo(encryptionPanel, lblPassphrase, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0, 1, 1);
		GUIHelper.addTo(encryptionPanel, txtPassphrase, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0, 1, 1);
		GUIHelper.addTo(encryptionPanel, lblRePassphrase, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0, 1, 1);
		GUIHelper.addTo(encryptionPanel, txtRePassphrase, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0, 1, 1);

		// Passing null for the apply listener means no Apply button is created; this call also
		// assigns okButton_, which initialize and the listener use.
		JPanel pp = createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());
		GUIHelper.addTo(mainPanel, pp, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 15, 10, 10), 0, 0, 1, 1);

		return mainPanel;
	}

	/**
	 * Creates the button panel for the dialog.
	 * 
	 * @param okActionListener
	 *            the ActionListener for the Ok button
	 * @param applyActionListener
	 *            the ActionListener for the Apply button
	 * @param cancelActionListener
	 *            the ActionListener for the Cancel button
	 * @param helpActionListener
	 *            the ActionListener for the Help button
	 * @return the button panel
	 */
	protected JPanel createButtonPanel(ActionListener okActionListener, ActionListener applyActionListener, ActionListener cancelActionListener, ActionListener helpActionListener) {
		// Buttons are collected in the order OK, Apply, Cancel, Help, and any with a null listener
		// are skipped.
		Vector<CommonImageButton> v = new Vector<CommonImageButton>();

		if (okActionListener != null) {
			okButton_ = new CommonImageButton(Btn_Ok);
			okButton_.addActionListener(okActionListener);
			v.addElement(okButton_);
		}
		if (applyActionListener != null) {
			applyButton_ = new CommonImageButton(BT_Apply);
			applyButton_.addActionListener(applyActionListener);
			v.addElement(applyButton_);
		}
		if (cancelActionListener != null) {
			cancelButton_ = new CommonImageButton(BT_Cancel);
			cancelButton_.addActionListener(cancelActionListener);
			v.addElement(cancelButton_);
		}
		if (helpActionListener != null) {
			helpButton_ = new CommonImageButton(BT_Help);
			helpButton_.addActionListener(helpActionListener);
			v.addElement(helpButton_);
		}

		int count = v.size();
		JPanel pane = new JPanel();
		// One row with as many columns as there are buttons and 10-pixel gaps; placing the row in
		// the EAST region keeps it right-aligned at its preferred width.
		pane.setLayout(new GridLayout(1, 0, 10, 0));
		for (int i = 0; i < count; i++) {
			pane.add(v.elementAt(i));
		}

		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.add(pane, BorderLayout.EAST);

		return buttonPanel;
	}

	/**
	 * Displays an error message.
	 * 
	 * @param message
	 *            the message to be displayed
	 */

	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, Advanced_Server_Configuration, JOptionPane.ERROR_MESSAGE);
	}

	private class OkAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			boolean passwordMatch = true;
			// Compares the full text of both fields; on a mismatch the error is shown, the dialog
			// stays open, and result keeps its previous value.
			if (!(new String(txtPassphrase.getPassword()).equals(new String(txtRePassphrase.getPassword())))) {
				passwordMatch = false;
				showErrorMessage(ERR_Passphrase);
			}
			if (passwordMatch) {

				// The volume and passphrase are stored only after the two entries match, before
				// result becomes OK.
				m_NBDGWizardInfo.setVolume(volumeList[0].getName());
				m_NBDGWizardInfo.setPassphrase(new String(txtPassphrase.getPassword()));
				result = OK;
				// The dialog is only hidden here, not disposed as in CancelAction.
				setVisible(false);
				parent_.toFront();
			}
		}
	}

	/**
	 * Returns OK only after OkAction has accepted matching passphrases, and CANCEL otherwise.
	 */
	public int getResult() {
		return result;
	}

	private class CancelAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			result = CANCEL;
			setVisible(false);
			dispose();
			parent_.toFront();
		}
	}

	private class HelpAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Util.showHelpTopic("Cloud", "HZHIDD_KEYRECORDINPUT_DLG", getOwner());
		}
	}

	class MyDocumentListener implements DocumentListener {

		public void insertUpdate(DocumentEvent e) {
			updateLog(e);
		}

		public void removeUpdate(DocumentEvent e) {
			updateLog(e);
		}

		/**
		 * Attribute changes leave the text length unchanged, so they cannot affect whether OK is
		 * enabled.
		 */
		public void changedUpdate(DocumentEvent e) {
		}

		/**
		 * Enables OK only when the changed document and the other field are both non-empty. For
		 * example, with "abc" typed as the passphrase and the repeat field empty, OK stays off;
		 * typing one character into the repeat field takes the REPASSPHRASE branch with length 1
		 * and other length 3, so OK turns on, and clearing either field turns it off again.
		 */
		public void updateLog(DocumentEvent event) {
			int nameCode;
			Document doc = event.getDocument();
			int length = doc.getLength();
			// Recovers the field code stored by createMainPanel, which selects the branch below.
			nameCode = Integer.parseInt(doc.getProperty(NAME).toString());

			switch (nameCode) {
			case PASSPHRASE:
				if (length > 0 && (new String(txtRePassphrase.getPassword())).length() > 0)
					okButton_.setEnabled(true);
				else
					okButton_.setEnabled(false);
				break;
			case REPASSPHRASE:
				if (length > 0 && (new String(txtPassphrase.getPassword())).length() > 0)
					okButton_.setEnabled(true);
				else
					okButton_.setEnabled(false);
				break;
			}
		}
	}

}
