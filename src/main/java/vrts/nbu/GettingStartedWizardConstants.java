package vrts.nbu;

import java.awt.Image;

import vrts.common.utilities.Util;

/**
 * Values shared by the pages of the getting started wizard.
 */
public interface GettingStartedWizardConstants {

    /** The image of the warnings on the pages. */
    public static final Image WARNING_IMAGE = Util.getImage(LocalizedConstants.URL_GF_warning);

    /** The width the wizard lays its pages out for. */
    public static final int WIDE_TEXT_WIDTH = 520;
}
