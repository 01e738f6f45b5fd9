package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;

/**
 * RenameDialog: encapsulates GUI to change restore destinations
 * 
 * This class implements the DISPLAY logic only. No file validation occurs in
 * here. When the OK button is clicked, the entered paths are handed to the
 * restore general panel (which knows how to validate filenames); if a path is
 * rejected, an error is shown and the dialog stays open.
 * 
 * Objects of this class are accessed via the RestoreDialog class. Methods
 * involved in the creation of this class' instances and with accessing the text
 * fields represent the used "interface".
 */

public class RenameDialog extends CommonDialog implements LocalizedConstants, TextListener {
	////////////////////////////////////////////////////////////////////////////
	// Constants

	public static final int REPLACE = 0;
	public static final int REPLACE_ALL = 1;
	public static final int ADD_TO_LIST = 2;

	////////////////////////////////////////////////////////////////////////////
	// Member variables

	protected int renameType; // One of the contants defined near the top
	// This is set by the caller before making the
	// dialog visible.

	boolean doingAFS;

	RestoreDialog restoreDlg; // back pointer used to reach the restore general
	// panel (path validation, destination changes)

	////////////////////////////////////////////////////////////////////////////
	// ctor() chain
	public RenameDialog(Frame parent) {
		super(parent, true);
		// A renameType of -1 matches no constant, so unless setRenameType is called, doOK changes
		// nothing, returns true, and OK just closes the dialog.
		renameType = -1;
		doingAFS = false;
		// restoreDlg must be assigned by the caller before OK is pressed, because every OK path
		// goes through restoreDlg.restoreGeneralPanel.
		restoreDlg = null;
		setLayout(new BorderLayout(0, 0));
		setSize(430, 190);
		setVisible(false);
		panel1.setLayout(new GridBagLayout());
		add("North", panel1);
		sourceLB = new CommonLabel(LAB_SOURCE);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints3.fill = GridBagConstraints.NONE;
		gridBagConstraints3.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout) panel1.getLayout()).setConstraints(sourceLB, gridBagConstraints3);
		panel1.add(sourceLB);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout) panel1.getLayout()).setConstraints(sourceTF, gridBagConstraints4);
		panel1.add(sourceTF);
		destinationLB = new CommonLabel(LAB_DESTINATION);
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints7.fill = GridBagConstraints.NONE;
		gridBagConstraints7.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout) panel1.getLayout()).setConstraints(destinationLB, gridBagConstraints7);
		panel1.add(destinationLB);
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout) panel1.getLayout()).setConstraints(destinationTF, gridBagConstraints8);
		panel1.add(destinationTF);
		panel2.setLayout(new GridBagLayout());
		add("South", panel2);
		panel3.setLayout(new GridLayout(1, 1, 40, 0));
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
		gridBagConstraints16.gridx = 0;
		gridBagConstraints16.weightx = 1.0;
		gridBagConstraints16.anchor = GridBagConstraints.CENTER;
		gridBagConstraints16.fill = GridBagConstraints.NONE;
		gridBagConstraints16.insets = new Insets(20, 0, 10, 0);
		((GridBagLayout) panel2.getLayout()).setConstraints(panel3, gridBagConstraints16);
		panel2.add(panel3);
		panel3.add(m_OKButton);
		panel3.add(m_cancelButton);
		setTitle("Change restore location");
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		m_OKButton.addActionListener(lSymAction);
		m_cancelButton.addActionListener(lSymAction);
		sourceTF.addTextListener(this);
		destinationTF.addTextListener(this);
	}

	/**
	 * RenameDialog
	 * 
	 * @param parent    parent frame
	 * @param modal     whether the dialog is modal
	 */
	public RenameDialog(Frame parent, boolean modal) {
		this(parent);
		setModal(modal);
	}

	/**
	 * The size is read before super.addNotify because creating the peer is what sets the insets.
	 * The window then grows by the insets so the content area keeps its 430x190 size. For example,
	 * left+right = 8 and top+bottom = 29 gives 438x219.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		super.addNotify();

		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets.
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		// This flag keeps the resize and shift from being applied twice if addNotify runs again.
		fComponentsAdjusted = true;
	}

	protected boolean fComponentsAdjusted = false;

	// Used for addNotify check.

	/**
	 * RenameDialog
	 * 
	 * @param parent    parent frame
	 * @param title     window title
	 * @param modal     whether the dialog is modal
	 */
	
	public RenameDialog(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * setVisible
	 * 
	 * make visible or not visible the rename dialog, centered on its parent
	 * 
	 * @param flag true to show the dialog
	 */
	public void setVisible(boolean flag) {

		if (flag) // further down in this method, we make this dialog visible
		{
			Rectangle b = getParent().getBounds();

			Rectangle abounds = getBounds();
			// Centers the dialog on its parent. A parent at (100,100) of size 800x600 with a
			// 430x190 dialog puts the dialog at (285,305).
			this.setLocation(b.x + (b.width - abounds.width) / 2, b.y + (b.height - abounds.height) / 2);

			// This must be queued before super.setVisible(true), since for a modal dialog that
			// call blocks until the dialog is hidden. The task then runs once the dialog is
			// showing.
			CommonUtil.invokeLater(new Runnable() {
				public void run() {
					updateDefaultButton();
					if (sourceTF.isEnabled()) {
						sourceTF.requestFocus();
					} else {
						destinationTF.requestFocus();
					}
				}
			});
		}

		super.setVisible(flag);

	}

	protected JPanel panel1 = new JPanel();
	protected CommonTextField sourceTF = new CommonTextField();
	protected CommonTextField destinationTF = new CommonTextField();
	protected JPanel panel2 = new JPanel();
	protected JPanel panel3 = new JPanel();
	protected JVButton m_OKButton = new JVButton(BT_OK);
	protected JVButton m_cancelButton = new JVButton(BT_Cancel);
	protected CommonLabel sourceLB;
	protected CommonLabel destinationLB;

	class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == RenameDialog.this)
				RenameDialog_WindowClosing(event);
		}
	}

	/**
	 * Closing the window acts like Cancel: nothing is validated or applied.
	 */
	protected void RenameDialog_WindowClosing(WindowEvent event) {
		setVisible(false);
	}

	/**
	 * SymAction
	 */
	class SymAction implements ActionListener {
		/**
		 * actionPerformed
		 * 
		 * the overridden method handles OK and Cancel buttons
		 * 
		 * @param event
		 * @see ActionListener
		 */
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();

			if (source == m_cancelButton) {
				setVisible(false);
				return;

			}

			else if (source == m_OKButton) {
				String src = getSourcePath().trim();
				String dest = getDestinationPath().trim();

				boolean handlerPathValid = true;

				// This is true only when the trimmed source contains the literal text "vicep*". It
				// is passed to every validation and error-selection call below.
				boolean UNIXAndVICEPath = (src.indexOf("vicep*") != -1);

				// The source is validated only while it is editable; a disabled source is whatever
				// the caller set and is taken as given.
				if (sourceTF.isEnabled()) {
					// A return of 0 means the path is valid. Any other value is a reason code,
					// shared by showPathErrDlg and selectBadText.
					int reason = restoreDlg.restoreGeneralPanel.validatePath(src, true, true, UNIXAndVICEPath);
					if (reason != 0) {
						restoreDlg.restoreGeneralPanel.showPathErrDlg(reason);
						sourceTF.requestFocus();
						restoreDlg.restoreGeneralPanel.selectBadText(sourceTF, reason, UNIXAndVICEPath);
						handlerPathValid = false;
					}
				}

				if (handlerPathValid == true) {
					// 2nd step: check dest alone
					boolean isDir = true;
					// The destination is checked as a directory when the source is editable or
					// ends with the panel's file separator. For example, "/a/b/" is checked as a
					// directory, while a fixed "/a/b.txt" is checked as a file.
					if (sourceTF.isEnabled() || src.endsWith(restoreDlg.restoreGeneralPanel.getFileSeparator())) {
						// in this case you get redirected to a dir or
						// renamed to a dir.

					} else {
						// otherwise the destination is validated as a file
						isDir = false;
					}

					int reason2 = restoreDlg.restoreGeneralPanel.validatePath(dest, isDir, false, UNIXAndVICEPath);

					if (reason2 != 0) {
						restoreDlg.restoreGeneralPanel.showPathErrDlg(reason2);
						destinationTF.requestFocus();
						restoreDlg.restoreGeneralPanel.selectBadText(destinationTF, reason2, UNIXAndVICEPath);
						handlerPathValid = false;
					}
				}

				// Both paths passed validation: apply the change according to
				// renameType (set by the caller) and close the dialog. If the
				// change is refused, show the catch-all path error and keep the
				// dialog open.

				if (handlerPathValid == true) {
					// A refused change shows error code 7, returns focus to the source field and
					// leaves the dialog open.
					if (doOK(src, dest)) {
						setVisible(false);
					}

					else
					{
						restoreDlg.restoreGeneralPanel.showPathErrDlg(7);
						sourceTF.requestFocus();
					}

				}

			}

		}
	}

	/** Set two strings of data on the dialog, as source and destination text */

	public void setSourcePath(String str) {
		sourceTF.setText(str);
	}

	/**
	 * For the following two get... methods to make sense, one must have called
	 * setSourcePath and setDestinationPath.
	 */
	public String getSourcePath() {
		return sourceTF.getText().trim();
	}

	public void setDestinationPath(String str) {
		destinationTF.setText(str);
	}

	public String getDestinationPath() {
		return destinationTF.getText().trim();
	}

	/** Set the type code for this change. */

	public void setRenameType(int t) {
		renameType = t;
	}

	////////////////////////////////////////////////////////////////////////////
	// Non basic interface methods: ways for redirecting source & destination

	/*
	 * Enable / disable editing of the source text field.
	 */

	public void setSourceEnabled(boolean b) {
		// Both flags are toggled together. isEnabled alone decides whether the source is validated
		// and which field gets the initial focus.
		sourceTF.setEnabled(b);
		sourceTF.setEditable(b);
	}

	////////////////////////////////////////////////////////////////////////////
	// Enabling logic of the OK button.

	public void textValueChanged(TextEvent e) {
		updateDefaultButton();
	}

	/**
	 * Checks whether the OK button can be enabled. The enabling is a based on the
	 * following conditions:
	 * <ul>
	 * <li>the dest path must not be empty
	 * <li>the source path must not be empty
	 * </ul>
	 * <p>
	 * All other (more advanced) logic, as for example whether the paths are legal,
	 * type of change, etc. is done when the user clicks OK.
	 * <p>
	 */

	protected void updateDefaultButton() {
		// The text is trimmed, so a field holding only blanks counts as empty. When OK is off,
		// Cancel becomes the default button, so Enter closes the dialog.
		boolean enable = getSourcePath().length() > 0 && getDestinationPath().length() > 0;
		if (enable) {
			m_OKButton.setEnabled(true);
			setDefaultButton(m_OKButton);
		} else {
			m_OKButton.setEnabled(false);
			setDefaultButton(m_cancelButton);
		}
	}

	////////////////////////////////////////////////////////////////////////////
	// Applies the change to the restore general panel.
	private boolean doOK(String source, String dest) {
		// For ADD_TO_LIST, and for any unknown renameType, the result stays true; addAltPath has
		// no result to check.
		boolean ok = true;
		// renameType indicates if this was invoked to:
		// 1.) replace a destination path,
		// 2.) replace all matching destination paths,
		// 3.) add to the list of redirected paths.

		if (renameType == REPLACE) {
			ok = restoreDlg.restoreGeneralPanel.changeDestination(source, dest, false);

		} else if (renameType == REPLACE_ALL) {
			ok = restoreDlg.restoreGeneralPanel.changeDestination(source, dest, true);

		} else if (renameType == ADD_TO_LIST) {
			// add to list of redirected paths
			restoreDlg.restoreGeneralPanel.addAltPath(source, dest);

		}
		return ok;
	}

}
