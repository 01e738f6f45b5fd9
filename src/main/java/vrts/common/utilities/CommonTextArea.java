package vrts.common.utilities;

import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;

/**
 * A multi-line text entry area whose length the user can be kept within.
 */
public class CommonTextArea extends JTextArea {

    private final TextInputFilter filter_ = new TextInputFilter();

    public CommonTextArea(int rows, int columns) {
        this(null, rows, columns);
    }

    public CommonTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        if (getDocument() instanceof AbstractDocument) {
            ((AbstractDocument) getDocument()).setDocumentFilter(filter_);
        }
    }

    /**
     * Sets the most characters the user may enter; 0 or less means no limit. Text set by the
     * program is not cut.
     */
    public void setMaximumLength(int length) {
        filter_.setMaximumLength(length);
    }

    public void setText(String text) {
        if (filter_ == null) {
            super.setText(text);
            return;
        }
        filter_.setChecking(false);
        try {
            super.setText(text);
        } finally {
            filter_.setChecking(true);
        }
    }
}
