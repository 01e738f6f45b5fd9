package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Image;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;

/**
 * Modal wizard with three panels (welcome, upload, result). All of them share one
 * UploadEvidenceWizardInfo.
 */
public class UploadEvidenceWizard extends FormattedWizard implements LocalizedConstants {

	private static final long serialVersionUID = -5547864285573436670L;
	private UIArgumentSupplier s_uiArgumentSupplier;
	private static final int NUM_PANELS = 3;
	private static final int WIZARD_HEIGHT = 600;
	private static final int WIZARD_WIDTH = 400;
	private boolean m_isBusy = false;

	private final ServerPortal serverPortal;
	private SupportValetDelegate supportValetDelegate;
	private final UploadEvidenceWizardInfo uploadEvidenceWizardInfo;

	// [Debug]
	private static String debugHeader_ = "UploadEvidenceWizard ";
	public static final int DEBUG_LEVEL_MEDIUM = 7;
	static final int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

	/**
	 * @return the s_uiArgumentSupplier
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	public UploadEvidenceWizard(UploadEvidenceWizardInfo uploadEvidenceWizardInfo) {
		// Takes the parent frame and the case id from the info, so the info and its argument
		// supplier must be non-null before super runs.
		super(uploadEvidenceWizardInfo.getUIArgumentSupplier().getFrame(),
				true,
				(Image) null, NUM_PANELS,
				WIZARD_WIDTH, WIZARD_HEIGHT,
				true,
				Util.format(DG_UploadEvidence_Wizard, uploadEvidenceWizardInfo.getCaseId()));
		serverPortal = PortalControl.getServerPortal(uploadEvidenceWizardInfo.getUIArgumentSupplier());
		s_uiArgumentSupplier = uploadEvidenceWizardInfo.getUIArgumentSupplier();
		this.uploadEvidenceWizardInfo = uploadEvidenceWizardInfo;
		// Registers itself on the shared info before the panels are built, so panel constructors
		// can reach the wizard through it.
		this.uploadEvidenceWizardInfo.setWizard(this);
		// The order of the panels must match PANEL_WELCOME_PAGE, PANEL_UPLOAD_LOGS and
		// PANEL_RESULT (0, 1, 2).
		addPanels();
		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);
		showWizardPanel(UploadEvidenceWizardConstants.PANEL_WELCOME_PAGE, null /* argument */);
	}

	public void backButton_clicked() {
		super.backButton_clicked();
	}

	/**
	 * The user clicked the Cancel button. Asks for confirmation, then closes
	 * the dialog.
	 */
	public void cancelButton_clicked() {
		// Closes only on Yes. No leaves the wizard open with its entered data intact.
		if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, LocalizedConstants.DG_Warning,
				JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
			return;
		} // end if
		super.cancelButton_clicked();
		dispose();
	}

	public void finishButton_clicked() {
		UploadEvidenceWizardPanel selectedPanel = (UploadEvidenceWizardPanel) getCurrentPanel();
		// A failed validation keeps the user on the current page.
		if (!selectedPanel.validatePage()) {
			return;
		}
		// Copies the page's fields into the shared info before the dialog is hidden and disposed.
		selectedPanel.populateInformation();
		setVisible(false);
		dispose();
		cleanup();
	}

	public boolean isBusy() {
		return m_isBusy;
	}

	public void nextButton_clicked() {
		// validate the current panel before loading the next one.
		UploadEvidenceWizardPanel selectedPanel = (UploadEvidenceWizardPanel) getCurrentPanel();
		if (!selectedPanel.validatePage()) {
			return;
		}
		// Runs before advancing, so the next panel sees this page's data when it initializes.
		selectedPanel.populateInformation();
		super.nextButton_clicked();
	}

	/**
	 * Sets the visibility of the dialog.
	 */
	@Override
	public void setVisible(boolean visible) {
		// Showing clears the busy flag. Hiding runs cleanup before the dialog is hidden.
		if (visible) {
			m_isBusy = false;
		} else {
			cleanup();
		} // end else

		super.setVisible(visible);
	}// end public void setVisible( boolean visible )

	/**
	 * Starts the wizard's first operation.
	 */
	public void startChildOperation() {
		setVisible(UploadEvidenceWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	@Override
	public void startChildOperation(Object arg, int index) {
		startChildOperation();
	}

	/**
	 * Shows the created panels.
	 *
	 * @param panelIndex Index of the panel that will be shown
	 * @param argument   Any object that a receiving panel might need.
	 */
	@Override
	public void showWizardPanel(int panelIndex, Object argument) {
		super.showWizardPanel(panelIndex, argument);
	} // end showWizardPanel ( )

	@Override
	protected void cleanup() {
		super.cleanup();
	}

	private void addPanels() {
		addWizardPanel(new UploadEvidenceWelcomePanel(this, uploadEvidenceWizardInfo));
		addWizardPanel(new UploadEvidencePanel(this, uploadEvidenceWizardInfo));
		addWizardPanel(new UploadEvidenceResultPanel(this, uploadEvidenceWizardInfo));
	}

	public UploadEvidenceWizardInfo getUploadEvidenceWizardInfo() {
		return uploadEvidenceWizardInfo;
	}

	/**
	 * Returns an instance of SupportValetDelegate
	 */
	public SupportValetDelegate getSupportValetDelegate() {
		// Fetched from the server portal on first use, then cached.
		if (supportValetDelegate == null) {
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;
	}

	// ----------------------------------------------------------------------
	// Debug Utilities.
	// ----------------------------------------------------------------------

	/*
	 * Prints at the default level.
	 */
	static void debugPrint(String s) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + s, true);
	}

	/**
	 * Prints at the given level.
	 */
	private static void debugPrint(int level, String s) {
		Debug.println(level, debugHeader_ + s, true);
	}

	/**
	 * Error messages, etc.
	 */
	protected static void debugPrint(String s, Exception e) {
		// Ignores debug levels and always writes the message and stack trace to standard output.
		System.out.println(s);
		e.printStackTrace();
	} // end protected static void debugPrint( String s, Exception e )
}
