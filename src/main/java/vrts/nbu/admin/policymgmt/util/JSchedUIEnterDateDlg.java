/*
 * Asks for a single date in a modal dialog. Each constructor builds a spinner that starts at
 * midnight today and has no lower or upper bound, then shows the dialog. Because the dialog is
 * modal, the constructor only returns after OK or Cancel hides it. The caller then checks
 * okClicked before reading getDate.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonDialog;

/**
 * Asks for one date. The dialog is modal and shows itself when it is made; okClicked and getDate
 * tell what the user chose.
 */
public class JSchedUIEnterDateDlg extends CommonDialog implements LocalizedString {

	private final JSpinner dateSpinner;
	private boolean ok = false;

	public JSchedUIEnterDateDlg() {
		// The cast chooses the Frame constructor, because a bare null would match both the Frame
		// and the Dialog overloads.
		this((Frame) null);
	}

	public JSchedUIEnterDateDlg(Frame parent) {
		super(parent, DATE_DLG_TITLE, true);
		dateSpinner = build();
		// dateSpinner is assigned before the blocking show, so getDate still has a spinner to read
		// after the dialog closes.
		showDialog();
	}

	public JSchedUIEnterDateDlg(Dialog parent) {
		super(parent, DATE_DLG_TITLE, true);
		dateSpinner = build();
		showDialog();
	}

	private JSpinner build() {
		// Clearing the time fields makes the first value the start of today, which getDate's
		// comment relies on.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// The null bounds let any date be entered, and the model's step field is the day of the
		// month.
		JSpinner spinner = new JSpinner(new SpinnerDateModel(today.getTime(), null, null, Calendar.DAY_OF_MONTH));
		spinner.setEditor(new JSpinner.DateEditor(spinner, SHORT_DATE_FORMAT));
		spinner.setFont(JSchedUISettings.FONT);

		JButton okButton = new JButton(OK_BTN);
		okButton.setMnemonic(OK_MNEMONIC.charAt(0));
		JButton cancelButton = new JButton(CANCEL_BTN);
		cancelButton.setMnemonic(CANCEL_MNEMONIC.charAt(0));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The flag is set before hiding, so it is already true when the blocked
				// constructor returns.
				ok = true;
				setVisible(false);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel leaves ok false.
				setVisible(false);
			}
		});

		JPanel content = new JPanel(new BorderLayout(10, 10));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.add(spinner, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		content.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(content);
		// Enter presses OK.
		getRootPane().setDefaultButton(okButton);
		return spinner;
	}

	private void showDialog() {
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	public boolean okClicked() {
		return ok;
	}

	/**
	 * The date entered, at the start of its day.
	 */
	public Date getDate() {
		// After Cancel this still returns whatever the spinner holds, so okClicked decides whether
		// the value is used.
		return (Date) dateSpinner.getValue();
	}
}
