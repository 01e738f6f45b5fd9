/*
 * Base for the pages of a BMRBaseFormattedWizard. The wizard calls canShowNext before Next and
 * validateOnFinish before Finish, and both allow the action unless a page overrides them. Pages
 * reach the source and editable configurations through the argument supplier, which must be the
 * wizard itself.
 */
package vrts.nbu.admin.bmr;

import java.awt.Image;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.nbu.admin.bmr.db.Bmr;

public abstract class BMRBaseFormattedWizardPanel extends FormattedWizardPanel
                                                  implements LocalizedConstants {

    protected DefaultWizardPanelArgSupplier m_wizArgSupp = null;
    /**
     * Stays -1 unless a constructor is given a next-panel id.
     */
    private int nextPanelId = -1;

    /**
     * Passes -1 as the next panel to the full constructor.
     */
    public BMRBaseFormattedWizardPanel( int stepId, Image docIcon,
                                         DefaultWizardPanelArgSupplier as, String helpTopic,
                                         String title, String description,
                                         String instructions) {
        this(stepId, docIcon, as, helpTopic, title, description,
                                             instructions, -1);
	m_wizArgSupp = as;
    } //BMRBaseFormattedWizardPanel

    /**
     * Uses no document icon.
     */
    public BMRBaseFormattedWizardPanel( int stepId,
                                         DefaultWizardPanelArgSupplier as, String helpTopic,
                                         String title, String description,
                                         String instructions,
                                         int nextPanel) {
            this( stepId, null, as, helpTopic, title, description,
                                         instructions, nextPanel);
        m_wizArgSupp = as;
    } //BMRBaseFormattedWizardPanel

    /**
     * Every other constructor ends up here.
     */
    public BMRBaseFormattedWizardPanel( int stepId, Image docIcon,
                                         DefaultWizardPanelArgSupplier as, String helpTopic,
                                         String title, String description,
                                         String instructions,
                                         int nextPanel) {
       super( stepId, docIcon, as,
                                                     helpTopic,
                                                     title,
                                                      description,
                                                      instructions);

      nextPanelId = nextPanel;
      m_wizArgSupp = as;
    } //BMRBaseFormattedWizardPanel

    public String getBmrHelpSetId() {
        // Always returns the fixed help set id "Bmr".
        return "Bmr";
    }

    public int getNextPanel() {
        return nextPanelId;
    }

    /**
     * Always false at this level.
     */
    public boolean isBusy() {
        return false;
    }

    public void cleanup() {
        //GUI cleanup
        //derived class must override this method to recursively
        //dispose of all windows and share this cleanup with
        //parent
    } //cleanup

    /**
     * Returning false stops the wizard's Next button from leaving this page.
     */
    public boolean canShowNext() {
        return true;
    } //canShowNext

    /**
     * Casts the supplier to the wizard, so a supplier of any other type throws ClassCastException.
     */
    public BMRBaseFormattedWizard getWizardArgSupp() {
        return ((BMRBaseFormattedWizard) m_wizArgSupp);
    }

    public Bmr getSourceConfig() {
        return getWizardArgSupp().getSourceConfig();
    }
    
    public Bmr getEditableConfig() {
        return getWizardArgSupp().getEditableConfig();
    }
    
    /**
     * Returning false makes the wizard's Finish button do nothing.
     */
    public boolean validateOnFinish() { return true;}

} //BMRBaseFormattedWizardPanel
