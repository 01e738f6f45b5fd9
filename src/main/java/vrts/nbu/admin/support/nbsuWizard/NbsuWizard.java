/*
 * Hosts the modal dialog that steps through the welcome, host, upload and result pages, all
 * sharing one NbsuWizardInfo. Next and Finish first ask the current page to validate, then to
 * populate its data, and only then move on or close. Cancel asks for confirmation before
 * disposing. It also lends pages a support delegate, created on first request from the server
 * portal, plus debug logging.
 */
package vrts.nbu.admin.support.nbsuWizard;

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

public class NbsuWizard extends FormattedWizard implements LocalizedConstants {

	private UIArgumentSupplier s_uiArgumentSupplier;
	private final static int NUM_PANELS = 5;
	private static final int WIZARD_HEIGHT = 600;
	private static final int WIZARD_WIDTH = 400;
	private boolean m_isBusy = false;

	private final ServerPortal serverPortal;

	private SupportValetDelegate supportValetDelegate;

	private final NbsuWizardInfo nbsuWizardInfo;

	private static String debugHeader_ = "NbsuWizard ";
	public static final int DEBUG_LEVEL_MEDIUM = 7;
	static final int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	/**
	 * Construct the NBSU Wizard
	 * 
	 * @param nbsuInfo
	 */
	public NbsuWizard(NbsuWizardInfo nbsuInfo) {
		// The dialog title is the localized wizard title formatted with the case id.
		super(nbsuInfo.getUIArgumentSupplier().getFrame(), true, (Image) null, NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT,
				true, Util.format(LocalizedConstants.DG_Nbsu_Wizard, nbsuInfo.getCaseId()));

		this.serverPortal = PortalControl.getServerPortal(nbsuInfo.getUIArgumentSupplier());
		s_uiArgumentSupplier = nbsuInfo.getUIArgumentSupplier();

		this.nbsuWizardInfo = nbsuInfo;
		// Registers this dialog in the shared info object before the pages are built.
		this.nbsuWizardInfo.setWizard(this);

		// The order panels are added in must match the ids in NbsuWizardConstants (welcome 0,
		// hosts 1, upload 2, result 3).
		addPanels();

		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);
		showWizardPanel(NbsuWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	public void backButton_clicked() {
		super.backButton_clicked();
	} // backButton_clicked

	/**
	 * Overloads Wizard.cancelButton_clicked().
	 */
	public void cancelButton_clicked() {
		// Bring up a confirmation dialog.
		if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, LocalizedConstants.DG_Warning, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
			return;
		}

		super.cancelButton_clicked();
		this.dispose();
	} // end cancelButton_clicked

	public void finishButton_clicked() {
		NbsuWizardPanel ilwp = (NbsuWizardPanel) getCurrentPanel();
		// An invalid page keeps the wizard open; otherwise the page saves its data before the
		// dialog is hidden and disposed.
		if (!ilwp.validatePage()) {
			return;
		}
		ilwp.populateInformation();
		setVisible(false);
		dispose();
		cleanup();
	}

	public boolean isBusy() {
		return m_isBusy;
	} // end isBusy()

	public void nextButton_clicked() {
		NbsuWizardPanel ilwp = (NbsuWizardPanel) getCurrentPanel();
		if (!ilwp.validatePage()) {
			return;
		}
		// Populating before the superclass advances lets the upload page run its collect and
		// upload before the result page appears.
		ilwp.populateInformation();
		super.nextButton_clicked();
	}

	public void setVisible(boolean visible) {
		if (visible == true) {
			m_isBusy = false;

		} else {
			// Hiding the dialog triggers cleanup.
			cleanup();
		}

		super.setVisible(visible);
	}// end setVisible()

	public void startChildOperation() {
		// Hides the wizard through the inherited two-argument setVisible.
		setVisible(false, null);

	} // end startChildOperation()

	public void startChildOperation(Object userObject, int panelIndex) {
		startChildOperation();
	}

	public void showWizardPanel(int id, Object args) {
		super.showWizardPanel(id, args);
	} // end showWizardPanel

	/**
	 * Clean up any leftover references.
	 */
	protected void cleanup() {
		super.cleanup();
	}

	private void addPanels() {
		addWizardPanel(new NbsuWelcomePanel(this, nbsuWizardInfo));// 0
		addWizardPanel(new NbsuHostsSelectionPanel(this, nbsuWizardInfo));// 1
		addWizardPanel(new NbsuUploadPanel(this, nbsuWizardInfo));// 2
		addWizardPanel(new NbsuResultPanel(this, nbsuWizardInfo));// 3
	}

	public NbsuWizardInfo getEnableLogWizardInfo() {
		return nbsuWizardInfo;
	}

	public SupportValetDelegate getSupportValetDelegate() {
		// Fetched from the server portal once and cached for later calls.
		if (supportValetDelegate == null) {
			supportValetDelegate = serverPortal.getSupportValetDelegate();
		}
		return supportValetDelegate;
	}

	/**
	 * Debug
	 */
	static void debugPrint(String s) {
		// Logs at the default level of 7, prefixed with the wizard's debug header.
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + s, true);
	}

	/**
	 * Debug
	 */
	private static void debugPrint(int level, String s) {
		Debug.println(level, debugHeader_ + s, true);
	}

	/**
	 * Writes to standard output and prints the stack trace, bypassing the Debug level filter.
	 */
	protected static void debugPrint(String s, Exception ex) {
		System.out.println(s);
		ex.printStackTrace();
	}
}
