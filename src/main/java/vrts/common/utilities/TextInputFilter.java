package vrts.common.utilities;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * The document filter behind CommonTextField and CommonTextArea. An edit by the user is taken
 * only if the text it would leave passes every rule: the maximum length, the numeric modes, the
 * label characters and each added validator. A refused edit leaves the text as it was and
 * beeps. Text set by the program is not checked.
 */
class TextInputFilter extends DocumentFilter {

    private final List<InputTextValidator> validators_ = new ArrayList<InputTextValidator>();
    private int maximumLength_ = 0;
    private boolean numericOnly_ = false;
    private boolean positiveNumericOnly_ = false;
    private InputTextValidator labelValidator_ = null;
    private boolean checking_ = true;

    void addValidator(InputTextValidator validator) {
        if (validator != null && !validators_.contains(validator)) {
            validators_.add(validator);
        }
    }

    void removeValidator(InputTextValidator validator) {
        validators_.remove(validator);
    }

    void setMaximumLength(int length) {
        maximumLength_ = length;
    }

    void setNumericOnly(boolean on) {
        numericOnly_ = on;
    }

    void setPositiveNumericOnly(boolean on) {
        positiveNumericOnly_ = on;
    }

    void setLabelCharsOnly(boolean on) {
        labelValidator_ = on ? new DefaultLabelValidator() : null;
    }

    /**
     * Turns checking off (false) while the program sets the text, and on again (true).
     */
    void setChecking(boolean on) {
        checking_ = on;
    }

    /**
     * True if the text passes every rule.
     */
    boolean accepts(String text) {
        if (maximumLength_ > 0 && text.length() > maximumLength_) {
            return false;
        }
        if (positiveNumericOnly_ && !text.matches("\\d*")) {
            return false;
        }
        if (numericOnly_ && !text.matches("-?\\d*")) {
            return false;
        }
        if (labelValidator_ != null && !labelValidator_.isValid(text)) {
            return false;
        }
        for (InputTextValidator v : validators_) {
            if (!v.isValid(text)) {
                return false;
            }
        }
        return true;
    }

    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
            throws BadLocationException {
        replace(fb, offset, 0, string, attr);
    }

    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        replace(fb, offset, length, "", null);
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
            throws BadLocationException {
        if (text == null) {
            text = "";
        }
        if (checking_) {
            String old = fb.getDocument().getText(0, fb.getDocument().getLength());
            String result = old.substring(0, offset) + text + old.substring(offset + length);
            if (!accepts(result)) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
        }
        if (text.length() == 0) {
            fb.remove(offset, length);
        } else {
            fb.replace(offset, length, text, attrs);
        }
    }
}
