package vrts.common.utilities;

import java.awt.Cursor;

import javax.swing.JPanel;

/**
 * A page of a LightWizard. The page is known by its id; it names the pages Next and Back lead
 * to and may switch the wizard's buttons on and off by their ids (8101 Back, 8102 Next,
 * 8103 Cancel, 8104 Finish, 8105 Help).
 */
public abstract class LightWizardPanel extends JPanel {

    /**
     * The page's id, by which the wizard finds it.
     */
    protected int id;

    /**
     * True until the page has set itself up; the wizard sets it again when it is cleaned up.
     */
    protected boolean firstTimeShown = true;

    /**
     * The wizard's buttons; set when the page joins a wizard.
     */
    protected CommonImageButton backButton;
    protected CommonImageButton nextButton;
    protected CommonImageButton cancelButton;
    protected CommonImageButton finishButton;
    protected CommonImageButton helpButton;

    private LightWizard wizard_ = null;
    private int previousPanel_ = -1;
    private Object shownArgument_ = null;
    private boolean busy_ = false;

    public LightWizardPanel(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public void setFirstTimeShown(boolean firstTimeShown) {
        this.firstTimeShown = firstTimeShown;
    }

    /**
     * The help of this page; null for none, and the wizard shows its own.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return null;
    }

    /**
     * The id of the page Next leads to; -1 for none. A page that leads on names its next page;
     * by default a page is the last.
     */
    public int getNextPanel() {
        return -1;
    }

    /**
     * The id of the page Back leads to; -1 for none. By default the page Next was pressed on to
     * come here.
     */
    public int getPreviousPanel() {
        return previousPanel_;
    }

    /**
     * True when Finish may be pressed on this page; by default on a page with no next page.
     */
    public boolean canFinishHere() {
        return getNextPanel() < 0;
    }

    /**
     * Called each time the page is shown, with the argument it is shown with. A page with
     * nothing to prepare keeps this.
     */
    public void initialize(Object argument) {
    }

    /**
     * The argument Next hands the next page; by default the one this page was shown with.
     */
    public Object getNextArgument() {
        return shownArgument_;
    }

    /**
     * Called when the wizard is cleaned up. A page that holds nothing keeps this.
     */
    public void cleanup() {
    }

    /**
     * True while the page works: from setWaitCursor(true) to setWaitCursor(false).
     */
    public boolean isBusy() {
        return busy_;
    }

    public void setWaitCursor(boolean busy) {
        busy_ = busy;
        setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
    }

    /**
     * Switches the wizard's button with buttonId on or off.
     */
    public void setEnabled(int buttonId, boolean enabled) {
        if (wizard_ != null) {
            wizard_.setButtonEnabled(buttonId, enabled);
        }
    }

    /**
     * Joins the page to a wizard: the page gets the wizard's buttons.
     */
    void joinWizard(LightWizard wizard) {
        wizard_ = wizard;
        backButton = wizard.backButton;
        nextButton = wizard.nextButton;
        cancelButton = wizard.cancelButton;
        finishButton = wizard.finishButton;
        helpButton = wizard.helpButton;
    }

    LightWizard getJoinedWizard() {
        return wizard_;
    }

    void setPreviousPanel(int previousPanel) {
        previousPanel_ = previousPanel;
    }

    void setShownArgument(Object argument) {
        shownArgument_ = argument;
    }

    Object getShownArgument() {
        return shownArgument_;
    }
}
