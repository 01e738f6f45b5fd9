/*
 * Stand-in for a third-party widget library (pv.jfcx), which no package registry serves: a small
 * Swing replacement with only the members the console calls. JPVNumeric is its whole-number field.
 */
package pv.jfcx;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A field for a whole number. Only digits (and a leading minus sign) can be typed. With upper or
 * lower validation on, values above the maximum or below the minimum are refused: typing that
 * would leave one is rejected when validation on keys is on, and setLong clamps.
 */
public class JPVNumeric extends JPVEdit {

    private double minValue_ = Long.MIN_VALUE;
    private double maxValue_ = Long.MAX_VALUE;
    private boolean lowerValidation_ = false;
    private boolean upperValidation_ = false;
    private boolean validateOnKey_ = false;

    public JPVNumeric(long value) {
        super();
        setHorizontalAlignment(RIGHT);
        setText(Long.toString(value));
    }

    protected javax.swing.text.Document createDefaultModel() {
        return new NumericDocument();
    }

    /**
     * The number shown; a field that holds no number reads 0.
     */
    public long getLong() {
        try {
            return Long.parseLong(getText().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void setLong(int value) {
        setText(Long.toString(clamp(value)));
    }

    public void setMinValue(double minValue) {
        minValue_ = minValue;
    }

    public void setMaxValue(double maxValue) {
        maxValue_ = maxValue;
    }

    public void setLowerValidation(boolean on) {
        lowerValidation_ = on;
    }

    public void setUpperValidation(boolean on) {
        upperValidation_ = on;
    }

    public void setValidateLimitsOnKey(boolean on) {
        validateOnKey_ = on;
    }

    long clamp(long value) {
        if (upperValidation_ && value > maxValue_) {
            return (long) maxValue_;
        }
        if (lowerValidation_ && value < minValue_) {
            return (long) minValue_;
        }
        return value;
    }

    /**
     * Steps the number by one, up or down, within the limits.
     */
    void spin(boolean up) {
        setLong((int) clamp(getLong() + (up ? 1 : -1)));
    }

    private class NumericDocument extends PlainDocument {
        public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
            String result = getText(0, getLength());
            result = result.substring(0, offset) + text + result.substring(offset);
            if (!result.matches("-?[0-9]*")) {
                return;
            }
            if (validateOnKey_ && result.matches("-?[0-9]+")) {
                try {
                    long value = Long.parseLong(result);
                    if (clamp(value) != value) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
            super.insertString(offset, text, attributes);
        }
    }
}
