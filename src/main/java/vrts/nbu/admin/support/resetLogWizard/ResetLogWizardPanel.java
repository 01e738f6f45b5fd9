/*
 * Serves as the abstract base for every page of the reset-log wizard. Its constructor passes the
 * banner and headings to FormattedWizardPanel, installs the body from the subclass's
 * createMainPanel, sets a default footer and creates the wait and default cursors. Subclasses
 * override navigation, initialization and populateInformation. The wizard calls validatePage and
 * then populateInformation on the current page before it moves on.
 */
package vrts.nbu.admin.support.resetLogWizard;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

public abstract class ResetLogWizardPanel extends FormattedWizardPanel implements LocalizedConstants {

    protected static final int DEBUG_LEVEL_DEFAULT = 64;
    protected HelpTopicInfo m_helpTopicInfo;
    protected ResetLogWizardInfo m_ResetLogInfo;
    protected ResetLogWizard m_ResetLogWizard;
    protected Cursor waitCursor;
    protected Cursor defCursor;

    public ResetLogWizardPanel(int panelNumber, ResetLogWizard a_LogWizard,
            ResetLogWizardInfo a_wizInfo, String heading, String subHeading) {

        // The banner image is loaded from the URL constant inherited from the localized constants.
        super(panelNumber, Util.getImage(URL_GF_SupportValetWizardBanner), a_LogWizard, heading, subHeading, null, null, 0,

        0);

        m_ResetLogInfo = a_wizInfo;
        m_ResetLogWizard = a_LogWizard;

        // createMainPanel is called here, before the subclass constructor body and its field
        // initializers have run, so subclasses must not depend on their own initialized fields
        // when building the body.
        setBody(createMainPanel());
        // Change the footer text here so that it replaces the default
        // text in the superclass
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        // Create waitCursor
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        // Create defCursor
        defCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    }

    protected abstract Component createMainPanel();

    /**
     * The wizard calls this on Next and Finish after validatePage passes; the default does
     * nothing.
     */
    protected void populateInformation() {

    }

    public void cleanup() {
    }

    public boolean isBusy() {
        return false;
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    /**
     * Wraps a multiline label that is column-limited and sized to the panel's preferred width in
     * its own GridBag panel, anchored top-left.
     */
    protected JPanel getTextPanel(String textString, int column) {

        MultilineLabel textLabel = new MultilineLabel(textString);
        JPanel innertextpanel = new JPanel(new GridBagLayout());
        textLabel.setColumns(column);
        textLabel.setSize(getPreferredWidth(), 1);
        GUIHelper.addTo(innertextpanel, textLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0.0);

        return innertextpanel;
    }

    public ResetLogWizardInfo getResetLogWizardInfo() {
        return m_ResetLogInfo;
    }

    public void setResetLogWizardInfo(ResetLogWizardInfo wizInfo) {

        m_ResetLogInfo = wizInfo;

    }

    /**
     * Returning true by default means no page blocks Next or Finish unless a subclass overrides
     * this.
     */
    protected boolean validatePage() {
        return true;
    }

    /**
     * @return ResetLogWizard
     */
    public ResetLogWizard getResetLogWizard() {
        return m_ResetLogWizard;
    }

    /**
     * If busy argument is true, shows wait cursor, else default.
     * 
     * @param busy
     *            whether to show the wait cursor
     */
    public void showBusy(boolean busy) {

        // Switches between the two cursors created in the constructor.
        if (busy) {
            this.setCursor(waitCursor);
        } else {
            this.setCursor(defCursor);
        }

    }

}
