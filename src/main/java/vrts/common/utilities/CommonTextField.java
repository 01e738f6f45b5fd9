package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

/**
 * The text field used across the console. Edits by the user are checked as they are typed: an
 * edit is refused if the resulting text would be longer than the maximum length, not a number
 * in a numeric mode, not made of label characters in the label mode, or rejected by one of the
 * added validators. Validators see the whole text, so they must accept partial input. Text set
 * by the program is taken as it is. Text listeners hear of every change of the text; text set to
 * what the field already shows is no change (as with java.awt.TextComponent).
 */
public class CommonTextField extends JTextField {

    private final TextInputFilter filter_ = new TextInputFilter();
    private transient TextListener textListener_ = null;
    private boolean unchanged_ = false;

    public CommonTextField() {
        this(null, 0);
    }

    public CommonTextField(String text) {
        this(text, 0);
    }

    public CommonTextField(int columns) {
        this(null, columns);
    }

    public CommonTextField(String text, int columns) {
        super(text, columns);
        final TextChangeForwarder forwarder = new TextChangeForwarder();
        hookDocument(getDocument(), forwarder);
        addPropertyChangeListener("document", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (e.getOldValue() instanceof Document) {
                    ((Document) e.getOldValue()).removeDocumentListener(forwarder);
                }
                hookDocument((Document) e.getNewValue(), forwarder);
            }
        });
    }

    public void addValidator(InputTextValidator validator) {
        filter_.addValidator(validator);
    }

    public void removeValidator(InputTextValidator validator) {
        filter_.removeValidator(validator);
    }

    /**
     * Sets the most characters the user may enter; 0 or less means no limit.
     */
    public void setMaximumLength(int length) {
        filter_.setMaximumLength(length);
    }

    /**
     * Allows only an integer, optionally negative.
     */
    public void allowNumericOnly(boolean on) {
        filter_.setNumericOnly(on);
    }

    /**
     * Allows only digits.
     */
    public void allowPositiveNumericOnly(boolean on) {
        filter_.setPositiveNumericOnly(on);
    }

    /**
     * Allows only the characters DefaultLabelValidator accepts.
     */
    public void allowLabelCharsOnly(boolean on) {
        filter_.setLabelCharsOnly(on);
    }

    public void setText(String text) {
        if (filter_ == null) {
            // called by the JTextField constructor, before the filter is installed
            super.setText(text);
            return;
        }
        filter_.setChecking(false);
        unchanged_ = getText().equals(text == null ? "" : text);
        try {
            super.setText(text);
        } finally {
            filter_.setChecking(true);
            unchanged_ = false;
        }
    }

    public synchronized void addTextListener(TextListener listener) {
        textListener_ = AWTEventMulticaster.add(textListener_, listener);
    }

    public synchronized void removeTextListener(TextListener listener) {
        textListener_ = AWTEventMulticaster.remove(textListener_, listener);
    }

    /**
     * Tells the text listeners that the text changed.
     */
    protected void fireTextValueChanged() {
        TextListener listener = textListener_;
        if (listener != null && !unchanged_) {
            listener.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
        }
    }

    private void hookDocument(Document doc, DocumentListener forwarder) {
        if (doc instanceof AbstractDocument) {
            ((AbstractDocument) doc).setDocumentFilter(filter_);
        }
        if (doc != null) {
            doc.addDocumentListener(forwarder);
        }
    }

    private class TextChangeForwarder implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            fireTextValueChanged();
        }

        public void removeUpdate(DocumentEvent e) {
            fireTextValueChanged();
        }

        public void changedUpdate(DocumentEvent e) {
        }
    }
}
