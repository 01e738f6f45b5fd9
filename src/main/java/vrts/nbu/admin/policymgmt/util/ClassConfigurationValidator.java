package vrts.nbu.admin.policymgmt.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.security.auth.Subject;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.util.widget.ReadOnlyTextArea;

public class ClassConfigurationValidator {

	// =================================================================
	//
	// State variables

	private Window parentWindow = null;
	/**
	 * Package-private so that ErrorReport.showReport can notify the listener.
	 */
	ClassConfigurationValidatorListener validationListener = null;

	// =================================================================
	//
	// Constructors

	/**
	 * <p>
	 * Create a ClassConfigurationValidator that will be used with respect to
	 * the given parent window.
	 * 
	 */
	public ClassConfigurationValidator(Window parentWindow,
			ClassConfigurationValidatorListener validationListener) {
		this.parentWindow = parentWindow;
		this.validationListener = validationListener;
	}

	// =================================================================
	//
	// Public methods

	/**
	 * <p>
	 * Validate a class configuration for the given policy using the given
	 * provider.
	 * 
	 */
	public void validate(ClassConfigurationValidationProvider provider,
			Subject subject, String serverName, String policyName) {
		// Validation runs on a worker thread, so this returns at once; the result arrives later
		// through the listener.
		new ClassConfigurationValidatorWorker(provider, subject, serverName,
				policyName).start();
	}

	/**
	 * <p>
	 * Dispose any components that are being used internally by the validator.
	 * 
	 */
	public void dispose() {
		// Releases the cached report; the next showErrorReport builds a fresh one.
		if (privateErrorReport != null) {
			privateErrorReport.dispose();
			privateErrorReport = null;
		}
	}

	// =================================================================
	//
	// Utility methods

	/**
	 * <p>
	 * This method is called when the worker thread is done with it's
	 * completion.
	 * 
	 */
	void validationFinished(int returnCode,
			ClassConfigurationValidationProvider provider) {
		// Any nonzero code counts as failure and opens the report on the event thread. Zero
		// notifies the listener directly and shows no report.
		if (returnCode != 0) {
			CommonUtil.invokeLater(new ErrorDisplayer(this, provider));
		} else {
			// ...Otherwise, let the listener know we're done
			validationListener.validationSucceeded();
		}
	}

	/**
	 * <p>
	 * This method scoops a caught exception message into the event thread and
	 * displays it in a dialog.
	 * 
	 */
	void showExceptionMessage(String exceptionMessage) {
		CommonUtil.invokeLater(new ExceptionDisplayer(parentWindow,
				exceptionMessage, validationListener));
	}

	// -----------------------------------------------------------------
	//
	// ERROR REPORT

	void showErrorReport(ClassConfigurationValidationProvider provider) {
		// Create the dialog...
		ErrorReport errorReport = getErrorReport(parentWindow);

		// ...then set whatever information we have had added to us...
		String errorReportTitle = provider.getErrorReportTitle();

		// A provider returns null to mean the default title.
		if (errorReportTitle == null) {
			errorReportTitle = LocalizedString.DIALOG_TITLE;
		}
		errorReport.setTitle(errorReportTitle);
		errorReport.setHeadline(provider.getErrorHeadline());
		errorReport.setMessageAndStatus(provider.getErrorMessage(), provider
				.getStatusCode());
		errorReport.setConfirmationQuestion(provider
				.getConfirmationQuestion());
		// Packing after all texts are set sizes the dialog to the new content. Positioning comes
		// after packing so it uses the final size.
		errorReport.pack();
		errorReport.setLocationRelativeTo(parentWindow);

		// ...and show it.
		errorReport.showReport(this);
	}

	private ErrorReport privateErrorReport = null;

	/**
	 * The report is built once and reused, so its owner is fixed by the first call. The window
	 * must be a Dialog or a Frame, or the cast fails.
	 */
	private ErrorReport getErrorReport(Window window) {
		if (privateErrorReport == null) {
			if (window instanceof Dialog) {
				privateErrorReport = new ErrorReport((Dialog) window);
			} else {
				privateErrorReport = new ErrorReport((Frame) window);
			}
		}

		return privateErrorReport;
	}

	static class ErrorReport extends CommonDialog {
		private static Image WARNING_IMAGE = Util
				.getImage(LocalizedString.URL_GF_warning);
		private static int HEADLINE_PREFERRED_WIDTH = 350;
		private static int IMAGE_GAP = 10;

		MultilineLabel headline;
		JTextArea textArea;
		Dialog parent;
		MultilineLabel confirmationQuestion;

		CommonImageButton yesButton = new CommonImageButton(
				LocalizedString.YES_BUTTON);
		CommonImageButton noButton = new CommonImageButton(
				LocalizedString.NO_BUTTON);
		/**
		 * showReport treats anything other than yesButton as No, so this value only has to differ
		 * from yesButton.
		 */
		CommonImageButton selectedButton = noButton;

		/**
		 * Only a Dialog owner is kept, so showReport can hand focus back to it.
		 */
		ErrorReport(Dialog parent) {
			super(parent, true);
			this.parent = parent;
			init();
		}

		ErrorReport(Frame frame) {
			super(frame, true);
			init();
		}

		private void init() {
			setLayout(new BorderLayout());

			// ...the warning image and dialog headline at the top...
			JPanel panel = new JPanel(new BorderLayout(IMAGE_GAP, 0));
			LightImageCanvas canvas = new LightImageCanvas(WARNING_IMAGE,
					this);

			panel.add("West", canvas);

			// The canvas width is read so the question below can span image, gap and headline.
			int width = (canvas.getSize()).width;

			headline = new MultilineLabel("");
			headline.setSize(HEADLINE_PREFERRED_WIDTH, 1);
			panel.add("Center", headline);
			panel.setBorder(new EmptyBorder(20, 15, 10, 15));
			add("North", panel);

			// ...then put in the text area in the middle...
			panel = new JPanel(new BorderLayout(0, 20));
			panel.setBorder(new EmptyBorder(0, 15, 0, 15));
			textArea = new ReadOnlyTextArea(7, 40);
			textArea.setFont(UIManager.getFont("Label.font"));
			textArea.setMargin(new Insets(2, 2, 2, 2));
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);

			JScrollPane pane = new JScrollPane(textArea);
			CompoundBorder border = new CompoundBorder(
					new FocusedLineBorder(getBackground(), textArea, pane),
					pane.getBorder());

			pane.setBorder(new CompoundBorder((new TitledBorder(
					new EtchedBorder(),
					LocalizedString.VALIDATOR_DETAILS_BORDER_TITLE,
					TitledBorder.LEADING, TitledBorder.TOP)), border));
			panel.add("Center", pane);

			// ...then put the confirmation question at the bottom...
			confirmationQuestion = new MultilineLabel("");
			// For example, a 32-pixel image gives 350 + 10 + 32 = 392.
			confirmationQuestion.setSize(HEADLINE_PREFERRED_WIDTH
					+ IMAGE_GAP + width, 1);
			confirmationQuestion
					.setBorder(new CompoundBorder(new EmptyBorder(0, 7, 0,
							7), confirmationQuestion.getBorder()));
			panel.add("South", confirmationQuestion);

			add("Center", panel);

			// ...and the yes-no buttons at the very bottom.
			add("South", getButtonPanel());

			// Now default the selected button to 'No'...
			setDefaultButton(noButton);

			// ...and allow for exiting when the dialog's X is clicked.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent event) {
					// Closing with the X counts as choosing No.
					exit(noButton);
				}
			});
		}

		private JPanel getButtonPanel() {
			ButtonAdapter adapter = new ButtonAdapter() {
				public void buttonClicked(ActionEvent event) {
					exit((CommonImageButton) event.getSource());
				}
			};

			JPanel panel = new JPanel(new GridBagLayout());
			JPanel subpanel = new JPanel(new GridLayout(1, 2, 10, 5));

			// This replaces the buttons made by the field initializers. setDefaultButton and the
			// close listener in init run after this, so they use these instances.
			yesButton = new CommonImageButton(LocalizedString.YES_BUTTON);
			yesButton.addActionListener(adapter);

			noButton = new CommonImageButton(LocalizedString.NO_BUTTON);
			noButton.addActionListener(adapter);

			subpanel.add(yesButton);
			subpanel.add(noButton);

			GUIHelper.addTo(panel, subpanel, 0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE,
					new Insets(10, 20, 10, 20), 60, 0);

			return panel;
		}

		private void exit(CommonImageButton selectedButton) {
			this.selectedButton = selectedButton;
			setVisible(false);
		}

		void showReport(ClassConfigurationValidator validator) {
			// The dialog is modal, so this blocks until exit hides it. Only then is selectedButton
			// read.
			setVisible(true);

			if (selectedButton == yesButton) {
				// Yes means the user chose to go on despite the errors, so the caller is told the
				// validation succeeded.
				validator.validationListener.validationSucceeded();
			} else {
				validator.validationListener.validationFailed();
			}

			// Only set when the report was created for a dialog parent
			if (parent != null) {
				parent.requestFocus();
			}
		}

		void setHeadline(String text) {
			headline.setText(text);
			headline.invalidate();
			validate();
		}

		void setMessageAndStatus(String[] messages, int status) {
			// On null, the text area keeps whatever an earlier report left in the reused dialog.
			if (messages != null) {
				// Combine the messages in a fast way...
				int length = 0;

				for (int i = 0; i < messages.length; ++i) {
					// The +1 counts the newline appended after each line. For example, {"ab", "c"}
					// gives 3 + 2 = 5 characters, "ab\nc\n".
					length += messages[i].length() + 1;
				}

				StringBuffer buffer = new StringBuffer(length);

				for (int i = 0; i < messages.length; ++i) {
					buffer.append(messages[i]);
					buffer.append("\n");
				}

				Object[] args = { buffer.toString(), new Integer(status) };

				textArea.setText(Util.format(
						LocalizedString.FMT_ErrStat, args));
				// Puts the caret at the start so the scroll pane shows the top of the text.
				textArea.select(0, 0);
				textArea.invalidate();
				validate();
			} else {
				System.out
						.println("Logic error: null message passed to ClassConfigurationValidator.setMessage()");
			}
		}

		void setConfirmationQuestion(String question) {
			if (question == null) {
				question = LocalizedString.VALIDATOR_DEFAULT_CONFIRMATION_MSG;
			}

			confirmationQuestion.setText(question);
			confirmationQuestion.invalidate();
			validate();
		}
	}

	// =================================================================
	//
	// Inner class, ClassConfigurationValidatorWorker

	/**
	 * <p>
	 * The ClassConfigurationValidatorWorker class is used by the
	 * ClassConfigurationValidator to manage the worker thread that does the
	 * validation.
	 * 
	 */
	private class ClassConfigurationValidatorWorker extends SwingWorker {
		ClassConfigurationValidationProvider validationProvider = null;
		Subject subject = null;
		String serverName = null;
		String className = null;
		/**
		 * This stays -1 if validate throws. If that exception has a null message, finished passes
		 * -1 on and the report is shown.
		 */
		int returnCode = -1;
		String exceptionMessage = null;

		public ClassConfigurationValidatorWorker(
				ClassConfigurationValidationProvider validationProvider,
				Subject subject, String serverName, String className) {
			this.validationProvider = validationProvider;
			this.subject = subject;
			this.serverName = serverName;
			this.className = className;
		}

		public Object construct() {
			try {
				// Now actually perform the validation...
				returnCode = validationProvider.validate(
						subject, serverName, className);
			} catch (ServerException e) {
				// ...unless we run into problems. In this case, we store
				// off the error message so we can report it later...
				exceptionMessage = e.getErrorMsg();
			}

			return null;
		}

		// Does nothing; the validation runs to completion.
		public void interrupt() {
		}

		public void finished() {
			// An exception takes precedence over any return code.
			if (exceptionMessage != null) {
				showExceptionMessage(exceptionMessage);
			} else {
				validationFinished(returnCode, validationProvider);
			}
		}
	}

	// =================================================================
	//
	// Inner class, ExceptionDisplayer

	/**
	 * <p>
	 * The ExceptionDisplayer class displays exceptions caught by the worker in
	 * the event thread.
	 * 
	 */
	class ExceptionDisplayer implements Runnable {
		Window parentWindow = null;
		String exceptionMessage = null;
		ClassConfigurationValidatorListener validationListener = null;

		public ExceptionDisplayer(
				Window parentWindow,
				String exceptionMessage,
				ClassConfigurationValidatorListener validationListener) {
			this.parentWindow = parentWindow;
			this.exceptionMessage = exceptionMessage;
			this.validationListener = validationListener;
		}

		/**
		 * A server exception does not stop the caller: after the message, validationSucceeded is
		 * called, not validationFailed.
		 */
		public void run() {
			// Display the error, i.e. the exception...
			AttentionDialog.showMessageDialog(
					parentWindow,
					Util
							.format(
									LocalizedString.SERVER_EXCEPTION_DURING_VALIDATION_MSG,
									exceptionMessage),
					LocalizedString.DIALOG_TITLE,
					JOptionPane.ERROR_MESSAGE);

			// ...and go on with the caller's task...
			validationListener.validationSucceeded();
		}
	}

	// =================================================================
	//
	// Inner class, ErrorDisplayer

	/**
	 * <p>
	 * The ErrorDisplayer class displays the error report for a failed
	 * validation in the event thread.
	 * 
	 */
	class ErrorDisplayer implements Runnable {
		ClassConfigurationValidator validator = null;
		ClassConfigurationValidationProvider provider = null;

		public ErrorDisplayer(ClassConfigurationValidator validator,
				ClassConfigurationValidationProvider provider) {
			this.validator = validator;
			this.provider = provider;
		}

		public void run() {
			validator.showErrorReport(provider);
			// References are dropped after one run, so this runnable is single use.
			validator = null;
			provider = null;
		}
	}
}
