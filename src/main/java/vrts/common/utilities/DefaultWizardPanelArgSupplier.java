package vrts.common.utilities;

import javax.swing.JDialog;

/**
 * What a FormattedWizardPanel asks of the wizard it is shown in.
 */
public interface DefaultWizardPanelArgSupplier {

    /**
     * The width the panels lay their text out for.
     */
    int getPreferredPanelWidth();

    /**
     * True when the wizard shows one image beside all its panels, so that the panels show none
     * of their own.
     */
    boolean isWizardUsingCommonImage();

    /**
     * Cancels the wizard as its Cancel button does.
     */
    void clickCancelButton();

    /**
     * The wizard's dialog, to own the panels' message boxes; null when there is none.
     */
    JDialog getParentDialog();
}
