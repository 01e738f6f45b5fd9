package vrts.common.utilities;

import javax.swing.UIManager;

/**
 * Sets up the look of the console's windows.
 */
public class CommonUIFactory {

    private CommonUIFactory() {
    }

    /**
     * Selects the cross-platform look and feel with plain, not bold, control fonts.
     */
    public static void setUIDefaults() {
        UIManager.put("swing.boldMetal", Boolean.FALSE);
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            Debug.println("CommonUIFactory.setUIDefaults(): look and feel not set: " + e);
        }
    }
}
