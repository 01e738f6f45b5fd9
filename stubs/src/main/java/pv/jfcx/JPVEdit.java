/*
 * Stand-in for a third-party widget library (pv.jfcx), which no package registry serves: a small
 * Swing replacement with only the members the console calls. JPVEdit is its single-line edit field.
 */
package pv.jfcx;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

/**
 * A single-line edit field whose text listeners hear every change of its text: once for text set
 * by the program, and not at all when that text is the text shown (as with java.awt.TextComponent).
 */
public class JPVEdit extends JTextField {

    private EventListenerList textListeners_ = new EventListenerList();
    private boolean settingText_ = false;

    public JPVEdit() {
        super();
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                if (!settingText_) {
                    fireTextValueChanged();
                }
            }

            public void removeUpdate(DocumentEvent e) {
                if (!settingText_) {
                    fireTextValueChanged();
                }
            }

            public void changedUpdate(DocumentEvent e) {
                fireTextValueChanged();
            }
        });
    }

    public void setText(String text) {
        String shown = getText();
        if (shown.equals(text == null ? "" : text)) {
            return;
        }
        settingText_ = true;
        try {
            super.setText(text);
        } finally {
            settingText_ = false;
        }
        if (!getText().equals(shown)) {
            fireTextValueChanged();
        }
    }

    public void addTextListener(TextListener listener) {
        textListeners_.add(TextListener.class, listener);
    }

    public void removeTextListener(TextListener listener) {
        textListeners_.remove(TextListener.class, listener);
    }

    protected void fireTextValueChanged() {
        TextEvent event = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        TextListener[] listeners = textListeners_.getListeners(TextListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].textValueChanged(event);
        }
    }
}
