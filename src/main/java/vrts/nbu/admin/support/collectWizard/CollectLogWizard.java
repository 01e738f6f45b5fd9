/*
 * Builds and runs a five-page modal wizard that collects debug logs for one support case and
 * uploads them. The constructor takes everything from a CollectLogWizardInfo and registers itself
 * on that object. It then adds the pages in a fixed order and opens the welcome page. On Next and
 * Finish the current page must pass validatePage before populateInformation copies its input into
 * the shared info. Cancel asks for confirmation before disposing. The server portal's support
 * valet delegate is fetched on first use and kept.
 */
package vrts.nbu.admin.support.collectWizard;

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

public class CollectLogWizard extends FormattedWizard implements
		LocalizedConstants {

	private static final long serialVersionUID = -5547864285573436670L;

	/**
	 * Taken from the info object in the constructor and returned by getUIArgumentSupplier.
	 */
	private UIArgumentSupplier s_uiArgumentSupplier;

	public UIArgumentSupplier getUIArgumentSupplier() {
		return s_uiArgumentSupplier;
	}

	private static final int NUM_PANELS = 5;

	private static final int WIZARD_HEIGHT = 600;

	private static final int WIZARD_WIDTH = 400;

	private boolean m_isBusy = false;

	private final ServerPortal serverPortal;

	private SupportValetDelegate supportValetDelegate;

	private final CollectLogWizardInfo collectLogWizardInfo;

	public CollectLogWizard(CollectLogWizardInfo collectLogWizardInfo) {
		// The title argument is DG_Collect_Log_Wizard with its {0} filled by the case ID, so case
		// 4711 gives "...Record: 4711".
		super(collectLogWizardInfo.getUIArgumentSupplier().getFrame(), true,
				(Image) null, NUM_PANELS, WIZARD_WIDTH, WIZARD_HEIGHT, true,
				Util.format(DG_Collect_Log_Wizard, collectLogWizardInfo.getCaseId()));
		s_uiArgumentSupplier = collectLogWizardInfo.getUIArgumentSupplier();
		serverPortal = PortalControl.getServerPortal(collectLogWizardInfo
				.getUIArgumentSupplier());
		this.collectLogWizardInfo = collectLogWizardInfo;
		// Registering must happen before addPanels, because the pages are built with the same info
		// object and read from it in their constructors.
		this.collectLogWizardInfo.setWizard(this);
		addPanels();
		pack();
		setLocationRelativeTo(getParent());
		setResizable(false);
		// Index 0 is the welcome page that addPanels adds first.
		showWizardPanel(CollectLogWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	@Override
	public void backButton_clicked() {
		super.backButton_clicked();
	}

	@Override
	public void cancelButton_clicked() {
		// Returning leaves the wizard open and unchanged when the user does not confirm.
		if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg,
				DG_Warning, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
			return;
		}
		super.cancelButton_clicked();
		this.dispose();
	}

	@Override
	public void finishButton_clicked() {
		// The cast holds only while every page added in addPanels is a CollectLogWizardPanel; any
		// other page would throw ClassCastException here.
		CollectLogWizardPanel wp = (CollectLogWizardPanel) this
				.getCurrentPanel();

		if (!wp.validatePage()) {
			return;
		}
		wp.populateInformation();

		// Closes the wizard and performs cleanup.
		setVisible(false);
		// setVisible(false) above has already run cleanup through the override below; dispose then
		// releases the window.
		dispose();
		this.cleanup();
	}

	public boolean isBusy() {
		return m_isBusy;
	}

	@Override
	public void nextButton_clicked() {
		CollectLogWizardPanel wp = (CollectLogWizardPanel) this
				.getCurrentPanel();
		// Check to make sure that the information provided is valid.
		if (!wp.validatePage()) {
			return;
		}
		// Populate the static information panel with values known to the current
		// panel
		wp.populateInformation();
		// Populating first means the next page sees this page's input once the base class
		// advances.
		super.nextButton_clicked();
	}

	public void setVisible(boolean enable) {
		if (enable) {
			m_isBusy = false;
		} else {
			cleanup();
		}
		super.setVisible(enable);
	}

	public void startChildOperation() {
		setVisible(CollectLogWizardConstants.PANEL_WELCOME_PAGE, null);
	}

	public void startChildOperation(Object data, int status) {
		// Both arguments are ignored; this only reopens the wizard at the welcome page.
		startChildOperation();
	}

	public void showWizardPanel(int index, Object data) {
		super.showWizardPanel(index, data);
	}

	protected void cleanup() {
		super.cleanup();
	}

	/**
	 * The order here must match the indices in CollectLogWizardConstants (welcome 0 through result
	 * 4) and the NUM_PANELS count of 5.
	 */
	private void addPanels() {
		this.addWizardPanel(new CollectLogWelcomePanel(this,
				collectLogWizardInfo));
		this
				.addWizardPanel(new CollectLogHostPanel(this,
						collectLogWizardInfo));
		this.addWizardPanel(new CollectLogTimePeriod(this, collectLogWizardInfo));
		this.addWizardPanel(new UploadEvidencePanel(this, collectLogWizardInfo));
		this.addWizardPanel(new CollectLogResultPanel(this,
				collectLogWizardInfo));

	}

	public CollectLogWizardInfo getEnableLogWizardInfo() {
		return collectLogWizardInfo;
	}

	// Gets the support valet delegate from the server portal on first use.
	public SupportValetDelegate getSupportValetDelegate() {
		// Later calls reuse the stored delegate; if the portal returns null, the next call asks it
		// again.
		if (supportValetDelegate == null)
			supportValetDelegate = serverPortal.getSupportValetDelegate();

		return supportValetDelegate;
	}

	public static final int DEBUG_LEVEL_MEDIUM = 7;

	static final int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

	private static String debugHeader_ = "UploadEvidenceWizard ";

	protected static void debugPrint(String text) {
		debugPrint(DEFAULT_DEBUG_LEVEL, text);
	}

	private static void debugPrint(int debugLevel, String text) {
		// Every line goes through Debug at level 7 by default, prefixed with debugHeader_.
		Debug.println(debugLevel, debugHeader_ + text, true);
	}

	protected static void debugPrint(String text, Exception e) {
		// Unlike the other two overloads, this one bypasses Debug and writes the text and stack
		// trace to standard output.
		System.out.println(text);
		e.printStackTrace();
	}
}
