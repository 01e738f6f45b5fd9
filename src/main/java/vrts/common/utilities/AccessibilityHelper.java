package vrts.common.utilities;

/**
 * Splits a label text of the form "Text|M", where the character after the bar is the
 * mnemonic, into its parts.
 */
public class AccessibilityHelper {

    private final String text_;

    public AccessibilityHelper(String labelText) {
        int bar = (labelText == null ? -1 : labelText.lastIndexOf('|'));
        // Only a single character after the last bar is a mnemonic; other bars are text.
        if (bar >= 0 && bar == labelText.length() - 2) {
            text_ = labelText.substring(0, bar);
        } else {
            text_ = labelText;
        }
    }

    /**
     * @return the label text without its mnemonic
     */
    public String getText() {
        return text_;
    }
}
