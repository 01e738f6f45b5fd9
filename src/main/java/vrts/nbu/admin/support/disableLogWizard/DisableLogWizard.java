/*
 * Modal dialog that drives the disable-logging flow over a shared DisableLogWizardInfo. The
 * constructor registers itself in that info, adds the welcome, host-process and result pages, and
 * then opens the welcome page. Next and Finish each ask the current page to validate and then to
 * populate information before moving on or closing, and this is where the host page sends the
 * disable request. Pages reach the server through a delegate that is taken from the portal on
 * first request and then cached.
 */
package vrts.nbu.admin.support.disableLogWizard;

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

public class DisableLogWizard extends FormattedWizard implements LocalizedConstants {

	private static final long serialVersionUID = -5547864285573436670L;
	private UIArgumentSupplier s_uiArgumentSupplier;
	private static final int NUM_PANELS = 5;
	private static final int WIZARD_HEIGHT = 600;
	private static final int WIZARD_WIDTH = 400;
	private boolean m_isBusy = false;
	private final ServerPortal serverPortal;
	private SupportValetDelegate supportValetDelegate;
	private final DisableLogWizardInfo disableLogWizardInfo;

	private static String debugHeader_ = "DisableLogWizard ";

	public static final int DEBUG_LEVEL_MEDIUM = 7;

	static final int DEFAULT_DEBUG_LEVEL = 7;

	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	public DisableLogWizard(DisableLogWizardInfo disableLogWizardInfo) {
		// The dialog's owner frame and its title both come from the info, and the title template
		// is formatted with the case id.
		super(disableLogWizardInfo.getUIArgumentSupplier().getFrame(), true, (Image) null, NUM_PANELS, WIZARD_WIDTH,
				WIZARD_HEIGHT, true,
				Util.format(DG_Disable_Log_Wizard, disableLogWizardInfo.getCaseId()));

		serverPortal = PortalControl.getServerPortal(disableLogWizardInfo.getUIArgumentSupplier());
		s_uiArgumentSupplier = disableLogWizardInfo.getUIArgumentSupplier();
		this.disableLogWizardInfo = disableLogWizardInfo;
		// Registered before the pages are built, so the info already refers to this wizard while
		// the pages are created.
		this.disableLogWizardInfo.setWizard(this);
		// The pages must exist before showWizardPanel opens the first one, and they are added in
		// the order of their index constants 0, 1, 2.
		addPanels();
		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);

		showWizardPanel(DisableLogWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	@Override
	public void backButton_clicked() {
		super.backButton_clicked();
	}

	@Override
	public void cancelButton_clicked() {
		// Answering No returns at once and keeps the wizard open.
		if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, DG_Warning, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
			return;
		}
		super.cancelButton_clicked();
		dispose();
	}

	@Override
	public void finishButton_clicked() {
		DisableLogWizardPanel currentPanel = (DisableLogWizardPanel) getCurrentPanel();
		// Validation comes before populateInformation, so a page that fails validation sends no
		// request.
		if (!currentPanel.validatePage())
			return;

		currentPanel.populateInformation();
		this.setVisible(false);
		this.dispose();
		cleanup();
	}

	public boolean isBusy() {
		return m_isBusy;
	}

	public void nextButton_clicked() {
		DisableLogWizardPanel currentPanel = (DisableLogWizardPanel) getCurrentPanel();

		if (!currentPanel.validatePage())
			return;

		// Populating comes before advancing: on the host page this sends the disable request, so
		// its status is stored before the result page appears.
		currentPanel.populateInformation();
		super.nextButton_clicked();
	}

	public void setVisible(boolean visible) {
		// Showing the dialog clears the busy flag, and hiding it runs cleanup.
		if (visible) {
			m_isBusy = false;
		} else {
			cleanup();
		}
		super.setVisible(visible);
	}

	public void startChildOperation() {
		setVisible(DisableLogWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	public void startChildOperation(Object argObject, int type) {
		// Both arguments are ignored, and the wizard reopens at the welcome page.
		startChildOperation();
	}

	public void showWizardPanel(int wizardPanelIndex, Object arg) {
		super.showWizardPanel(wizardPanelIndex, arg);
	}

	protected void cleanup() {
		super.cleanup();
	}

	private void addPanels() {
		addWizardPanel(new DisableLogWelcomePanel(this, disableLogWizardInfo));
		addWizardPanel(new DisableLogHostPanel(this, disableLogWizardInfo));
		addWizardPanel(new ResultPanel(this, disableLogWizardInfo));
	}

	public DisableLogWizardInfo getEnableLogWizardInfo() {
		return disableLogWizardInfo;
	}

	public SupportValetDelegate getSupportValetDelegate() {
		// Fetched from the portal only on the first call and reused after that for the life of the
		// wizard.
		if (this.supportValetDelegate == null) {
			this.supportValetDelegate = this.serverPortal.getSupportValetDelegate();
		}
		return this.supportValetDelegate;
	}

	private static void debugPrint(String message) {
		// Logs at level 7 when no level is passed.
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message, true);
	}

	private static void debugPrint(int level, String message) {
		Debug.println(level, debugHeader_ + message, true);
	}

	protected static void debugPrint(String msg, Exception e) {
		System.out.println(msg);
		e.printStackTrace();
	}
}
