package vrts.nbu.admin.support.resetLogWizard;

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
 * ResetLogWizard A wizard for setting debug logging to minimum.
 */

public class ResetLogWizard extends FormattedWizard implements LocalizedConstants {

    private static final long serialVersionUID = -5547864285573436670L;
    private UIArgumentSupplier s_uiArgumentSupplier;
    private final static int NUM_PANELS = 5;
    private final static int WIZARD_HEIGHT = 600; // WIZARD height
    private final static int WIZARD_WIDTH = 400; // WIZARD width
    private boolean m_isBusy = false;
    private final ServerPortal serverPortal;
    private SupportValetDelegate supportValetDelegate;
    private final ResetLogWizardInfo resetLogWizardInfo;

    private static String debugHeader_ = "ResetLogWizard ";

    /**
     * General debug level, some debug info messages
     */
    public final static int DEBUG_LEVEL_MEDIUM = 7;

    /**
     * @return UIArgumentSupplier
     */
    public UIArgumentSupplier getUIArgumentSupplier() {
        return s_uiArgumentSupplier;
    }

    /* Set default debug level */
    final static int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

    /**
     * @param resetLogWizardInfo
     */
    public ResetLogWizard(ResetLogWizardInfo resetLogWizardInfo) {
        // The dialog title is DG_Reset_Log_Wizard with the case id substituted. The wizard info
        // and its UIArgumentSupplier must not be null.
        super(resetLogWizardInfo.getUIArgumentSupplier().getFrame(), true, (Image) null, NUM_PANELS, WIZARD_WIDTH,
                WIZARD_HEIGHT, true, Util.format(DG_Reset_Log_Wizard, resetLogWizardInfo.getCaseId()));

        serverPortal = PortalControl.getServerPortal(resetLogWizardInfo.getUIArgumentSupplier());
        s_uiArgumentSupplier = resetLogWizardInfo.getUIArgumentSupplier();

        this.resetLogWizardInfo = resetLogWizardInfo;
        // Register the back-reference before the panels are created so that they can reach the
        // wizard through the info object.
        this.resetLogWizardInfo.setWizard(this);

        // Panels are added in the same order as their panel numbers: welcome, host/process,
        // result.
        addPanels();
        pack();
        setLocationRelativeTo(getParent()); // center the wizard
        setResizable(false);
        showWizardPanel(ResetLogWizardConstants.PANEL_WELCOME_PAGE, null);
        return;
    }

    /**
     * Invoked when the back button is clicked
     */
    public void backButton_clicked() {
        super.backButton_clicked();

        return;
    }

    /**
     * Invoked when the cancel button is clicked
     */
    public void cancelButton_clicked() {
        // If the user answers No, the wizard stays open on the current page.
        if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, LocalizedConstants.DG_Warning, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
            return;
        }
        super.cancelButton_clicked();
        dispose();
    }

    /**
     * Invoked when the finish button is clicked
     */
    public void finishButton_clicked() {
        // Finish runs the current page's validation and populateInformation before closing. A
        // failed validation keeps the wizard open.
        ResetLogWizardPanel curPanel = (ResetLogWizardPanel) getCurrentPanel();

        if (curPanel.validatePage() == false) {
            return;
        }
        curPanel.populateInformation();
        // setVisible(false) already calls cleanup(), and cleanup() is called again below. Cleanup
        // must tolerate running twice.
        setVisible(false);
        dispose();
        cleanup();

    }

    public boolean isBusy() {
        return m_isBusy;
    }

    /**
     * Invoked when the next button is clicked
     */
    public void nextButton_clicked() {

        ResetLogWizardPanel curPanel = (ResetLogWizardPanel) getCurrentPanel();
        if (curPanel.validatePage() == false)
            return;
        // Populate before advancing. On the host/process page this is the call that sets logging
        // to minimum, before the result page is shown.
        curPanel.populateInformation();
        super.nextButton_clicked();

    }

    /**
     * Open the Wizard. The busy flag is set to false every time the wizard is opened.
     * 
     * @param state
     *            boolean state value to indicate the visible state of the wizard.
     */
    public void setVisible(boolean state) {

        if (state) {
            // Showing the wizard clears the busy flag. Hiding it triggers cleanup.
            m_isBusy = false; // set the busy flag to false.
        } else {
            // Do a cleanup when the wizard is hidden.
            cleanup();
        }
        super.setVisible(state);

    }

    /**
     * Displays the wizard starting at the welcome panel.
     * 
     * @return void
     */
    public void startChildOperation() {
        setVisible(ResetLogWizardConstants.PANEL_WELCOME_PAGE, null);
    }

    /**
     * Displays the wizard starting at the welcome panel. The arguments are not used.
     */
    public void startChildOperation(Object obj, int type) {
        startChildOperation();

    }

    public void showWizardPanel(int whichPanel, Object obj) {
        super.showWizardPanel(whichPanel, obj);

    }

    /**
     * Do any cleanup necessary before the wizard is terminated.
     * 
     * @return nothing
     */
    protected void cleanup() {
        super.cleanup();
    }

    /**
     * Add all the required panels to the ResetLogWizard.
     * 
     * @return void
     */
    private void addPanels() {
        addWizardPanel(new ResetLogWelcomePanel(this, resetLogWizardInfo));
        addWizardPanel(new ResetLogHostPanel(this, resetLogWizardInfo));
        addWizardPanel(new ResultPanel(this, resetLogWizardInfo));

    }

    /**
     * Returns the same info object that the panels share.
     */
    public ResetLogWizardInfo getEnableLogWizardInfo() {
        return resetLogWizardInfo;
    }

    public SupportValetDelegate getSupportValetDelegate() {
        // The delegate is fetched once from the server portal on first use and cached after that.
        if (supportValetDelegate == null) {
            supportValetDelegate = serverPortal.getSupportValetDelegate();
        }
        return supportValetDelegate;
    }

    /*----------------------------------------------------------------------
     * -- debugPrint
     * ----------------------------------------------------------------------
     */
    private static void debugPrint(String message) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message, true);
    }

    /*----------------------------------------------------------------------
     * -- debugPrint
     * ----------------------------------------------------------------------
     */
    private static void debugPrint(int debugLevel, String message) {
        Debug.println(debugLevel, debugHeader_ + message, true);
    }

    /*----------------------------------------------------------------------
     * -- debugPrint
     * ----------------------------------------------------------------------
     */
    protected static void debugPrint(String message, Exception e) {
        // Unlike the other overloads, this one writes to standard output and ignores the debug
        // level.
        System.out.println(message);
        e.printStackTrace();
    }
}
