package vrts.nbu;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;

/**
 * A page of the getting started wizard that stands for one of its four steps: it lists the
 * steps with the current one marked, and Next starts the step's wizard (getNextWizard); the
 * next page is shown when that wizard ends.
 */
public abstract class GSWizAbstractStepsPanel extends GettingStartedWizardPanel
    implements GettingStartedWizardConstants {

    /** The wizards a step starts. */
    public static final int NO_WIZARD = 0;
    public static final int DEVICE_WIZARD = 1;
    public static final int VOLUME_WIZARD = 2;
    public static final int CATALOG_WIZARD = 3;

    private static final String[] STEPS = { LocalizedConstants.LB_GSStep_Devices, LocalizedConstants.LB_GSStep_Volumes,
                                            LocalizedConstants.LB_GSStep_Catalog, LocalizedConstants.LB_GSStep_Policy };

    /**
     * @param nextWizardToInvoke the index of the page shown after this step
     * @param currentStep the step (1 to 4) marked in the list; another value marks none
     */
    public GSWizAbstractStepsPanel(int index, GettingStartedWizard wizard, String title, String mainText,
                                   int nextWizardToInvoke, String clickNext, int currentStep) {
        super(index, wizard, title, null, mainText, clickNext, nextWizardToInvoke);
        JPanel steps = new JPanel(new GridLayout(0, 1, 0, 4));
        steps.setBorder(BorderFactory.createEmptyBorder(15, 20, 0, 0));
        for (int i = 0; i < STEPS.length; i++) {
            CommonLabel label = new CommonLabel((i + 1) + ". " + STEPS[i]);
            label.setFont(label.getFont().deriveFont((i + 1 == currentStep) ? Font.BOLD : Font.PLAIN));
            label.setEnabled(i + 1 == currentStep || currentStep < 0);
            steps.add(label);
        }
        JPanel body = new JPanel(new java.awt.BorderLayout());
        body.add(steps, java.awt.BorderLayout.NORTH);
        setBody(body);
    }

    /** The wizard Next starts (DEVICE_WIZARD, VOLUME_WIZARD, CATALOG_WIZARD), or NO_WIZARD. */
    public int getNextWizard() {
        return NO_WIZARD;
    }

    /**
     * Starts the step's wizard and goes on when it ends; a page without one goes on at once.
     */
    public void nextButton_clicked() {
        if (getNextWizard() == NO_WIZARD) {
            super.nextButton_clicked();
        } else {
            wizardUtility.startStepWizard(getNextWizard());
        }
    }
}
