package vrts.common.utilities;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field for a setting edited for several hosts at once. In the tri-state (the hosts
 * hold different values) the field is shaded and shows "Multiple", which getText() returns, and
 * isTriState() is true, which tells the caller to leave the setting alone. A text other than
 * "Multiple", typed or set, ends the tri-state, and "Multiple" set again goes back to it. Emptying
 * the field goes back to the tri-state too, unless a blank value is allowed.
 */
public class TriStateTextField extends CommonTextField {

    private static final Color TRI_STATE_BACKGROUND = new Color(0xE0, 0xE0, 0xE0);

    private boolean triStateBehavior_ = false;
    private boolean triState_ = false;
    private boolean allowedBlank_ = false;
    private boolean updating_ = false;

    public TriStateTextField() {
        this("", 0);
    }

    public TriStateTextField(String text, int columns) {
        super(text, columns);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * true puts the field in the tri-state: it shows "Multiple" and is shaded. false makes it an
     * ordinary field that shows one value. The flags are set after the text, so a document
     * listener of the caller that ends the tri-state on the text's change does not undo this.
     */
    public void setTriStateBehavior(boolean triState) {
        if (triState) {
            updating_ = true;
            try {
                setText(vrts.LocalizedConstants.SS_Multiple);
            } finally {
                updating_ = false;
            }
        }
        triStateBehavior_ = triState;
        setTriState(triState);
    }

    /**
     * True while the field stands for differing values and holds no value of its own.
     */
    public boolean isTriState() {
        return triState_;
    }

    /**
     * Allows an empty field as a value. Without it, a field that was in the tri-state goes back
     * to it when it is emptied.
     */
    public void setAllowedBlank(boolean allowed) {
        allowedBlank_ = allowed;
    }

    private void textChanged() {
        if (updating_ || !triStateBehavior_) {
            return;
        }
        if (getDocument().getLength() > 0) {
            setTriState(vrts.LocalizedConstants.SS_Multiple.equals(getText()));
        } else {
            setTriState(!allowedBlank_);
        }
    }

    private void setTriState(boolean triState) {
        triState_ = triState;
        setBackground(triState ? TRI_STATE_BACKGROUND : UIManager.getColor("TextField.background"));
    }
}
