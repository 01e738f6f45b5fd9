package vrts.common.swing;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.utilities.CommonTextArea;

/**
 * A text area for a setting edited for several hosts at once. In its third state, set with
 * setTriStateBehavior(true), it shows "Multiple" and is greyed because the hosts differ, and
 * isTriState() tells the caller to leave the setting alone; typing leaves that state. Unless
 * blank text is allowed, a field left empty returns to the third state.
 */
public class TriStateTextArea extends CommonTextArea {

    private static final Color TRI_STATE_BACKGROUND = new Color(235, 235, 235);

    private boolean triState_ = false;
    private boolean allowedBlank_ = false;
    private boolean settingText_ = false;

    public TriStateTextArea() {
        super(0, 0);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textEdited();
            }

            public void removeUpdate(DocumentEvent e) {
                textEdited();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (!allowedBlank_ && getText().trim().length() == 0) {
                    setTriStateBehavior(true);
                }
            }
        });
    }

    public void setTriStateBehavior(boolean triState) {
        triState_ = triState;
        if (triState) {
            settingText_ = true;
            setText(vrts.LocalizedConstants.SS_Multiple);
            settingText_ = false;
        }
        setBackground(triState ? TRI_STATE_BACKGROUND : UIManager.getColor("TextArea.background"));
    }

    public boolean isTriState() {
        return triState_;
    }

    public void setAllowedBlank(boolean allowedBlank) {
        allowedBlank_ = allowedBlank;
    }

    private void textEdited() {
        if (triState_ && !settingText_) {
            setTriStateBehavior(false);
        }
    }
}
