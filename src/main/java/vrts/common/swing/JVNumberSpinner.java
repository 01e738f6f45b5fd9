package vrts.common.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;

/**
 * A spinner for whole numbers between a minimum and a maximum. Values set by code are clamped
 * into the range. A typed value outside the range is refused (the field keeps the last value, or
 * returns to it on focus loss after setRevertOnFocusLost(true)), unless the spinner is set to
 * clamp it (setEmulateCommonNumberSpinner) or to take the maximum for it (setAutoSetsMaxOnInvalid).
 * The field may be left blank unless setAllowblank(false); getValue() is then null.
 */
public class JVNumberSpinner extends JSpinner {

    private boolean allowBlank_ = true;
    private boolean blank_ = false;
    private boolean emulateCommon_ = false;
    private boolean autoSetsMaxOnInvalid_ = false;
    private boolean blankWhenDisabled_ = false;
    private String invalidRangeMessage_ = null;
    private CellEditor cellEditor_ = null;

    public JVNumberSpinner() {
        this(0, Integer.MIN_VALUE, Integer.MAX_VALUE, null);
    }

    /**
     * A spinner with no bounds, stepping by step, whose field is columns characters wide.
     */
    public JVNumberSpinner(int value, int step, int columns) {
        this(value, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.valueOf(step));
        setFieldWidth(columns);
    }

    /**
     * A null step steps by one.
     */
    public JVNumberSpinner(int value, int minimum, int maximum, Integer step) {
        super(new SpinnerNumberModel(Integer.valueOf(value), Integer.valueOf(minimum), Integer.valueOf(maximum),
                (step == null) ? Integer.valueOf(1) : step));
        installField();
    }

    /**
     * The field shows plain digits, without grouping.
     */
    protected JComponent createEditor(SpinnerModel model) {
        return new JSpinner.NumberEditor(this, "#");
    }

    /**
     * A new model gets a new field, set up as before.
     */
    public void setModel(SpinnerModel model) {
        super.setModel(model);
        if (getTextComponent() != null) {
            installField();
        }
    }

    private void installField() {
        JFormattedTextField field = (JFormattedTextField) getTextComponent();
        field.setFormatterFactory(new DefaultFormatterFactory(new RangeFormatter()));
        field.setFocusLostBehavior(JFormattedTextField.COMMIT);
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (cellEditor_ != null) {
                    cellEditor_.stopCellEditing();
                }
            }
        });
        field.setValue(getValue());
    }

    /**
     * The text field of the spinner.
     */
    public Component getTextComponent() {
        JComponent editor = getEditor();
        return (editor instanceof JSpinner.DefaultEditor) ? ((JSpinner.DefaultEditor) editor).getTextField() : null;
    }

    private SpinnerNumberModel getNumberModel() {
        return (SpinnerNumberModel) getModel();
    }

    /**
     * The value, or null while the field is blank.
     */
    public Object getValue() {
        return blank_ ? null : super.getValue();
    }

    /**
     * Sets a number, clamped into the range; null blanks the field when blanks are allowed.
     */
    public void setValue(Object value) {
        if (value == null) {
            if (allowBlank_ && !blank_) {
                blank_ = true;
                refreshField();
                fireStateChanged();
            }
            return;
        }
        int number = (value instanceof Number) ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        Integer clamped = Integer.valueOf(clamp(number));
        boolean wasBlank = blank_;
        blank_ = false;
        if (clamped.equals(super.getValue())) {
            if (wasBlank) {
                refreshField();
                fireStateChanged();
            }
        } else {
            super.setValue(clamped);
        }
    }

    private int clamp(int value) {
        return Math.max(getMinimumValue(), Math.min(getMaximumValue(), value));
    }

    public int getCurrentValue() {
        return getNumberModel().getNumber().intValue();
    }

    public void setCurrentValue(int value) {
        setValue(Integer.valueOf(value));
    }

    public int getIntValue() {
        return getCurrentValue();
    }

    /**
     * The last number entered, also while the field is blank.
     */
    public Object getNumber() {
        return getNumberModel().getNumber();
    }

    public int getMinimumValue() {
        return ((Number) getNumberModel().getMinimum()).intValue();
    }

    public int getMaximumValue() {
        return ((Number) getNumberModel().getMaximum()).intValue();
    }

    /**
     * Sets the minimum; a current value below it is raised to it.
     */
    public void setMinimumValue(int minimum) {
        getNumberModel().setMinimum(Integer.valueOf(minimum));
        if (getCurrentValue() < minimum) {
            super.setValue(Integer.valueOf(minimum));
        }
    }

    /**
     * Sets the maximum; a current value above it is lowered to it.
     */
    public void setMaximumValue(int maximum) {
        getNumberModel().setMaximum(Integer.valueOf(maximum));
        if (getCurrentValue() > maximum) {
            super.setValue(Integer.valueOf(maximum));
        }
    }

    public void setMinimum(Integer minimum) {
        setMinimumValue(minimum.intValue());
    }

    public void setMaximum(Integer maximum) {
        setMaximumValue(maximum.intValue());
    }

    public void setStepSize(Integer step) {
        getNumberModel().setStepSize(step);
    }

    public void setFieldWidth(int columns) {
        ((JFormattedTextField) getTextComponent()).setColumns(columns);
        revalidate();
    }

    public void setEditable(boolean editable) {
        ((JFormattedTextField) getTextComponent()).setEditable(editable);
    }

    public void setAllowblank(boolean allowBlank) {
        allowBlank_ = allowBlank;
        if (!allowBlank && blank_) {
            setValue(getNumber());
        }
    }

    boolean isBlankValue() {
        return blank_;
    }

    /**
     * Out-of-range entries are moved to the nearest bound instead of being refused.
     */
    public void setEmulateCommonNumberSpinner(boolean emulate) {
        emulateCommon_ = emulate;
    }

    /**
     * An entry above the maximum becomes the maximum instead of being refused.
     */
    public void setAutoSetsMaxOnInvalid(boolean autoSetsMax) {
        autoSetsMaxOnInvalid_ = autoSetsMax;
    }

    /**
     * When on, a field whose text is not a valid entry returns to the last value when it loses
     * the focus; otherwise the text stays for the user to correct.
     */
    public void setRevertOnFocusLost(boolean revert) {
        ((JFormattedTextField) getTextComponent()).setFocusLostBehavior(
                revert ? JFormattedTextField.COMMIT_OR_REVERT : JFormattedTextField.COMMIT);
    }

    /**
     * The message shown when an entry outside the range is refused; {0} and {1} stand for the
     * minimum and the maximum.
     */
    public void setInvalidNumberRangeMessage(String message) {
        invalidRangeMessage_ = message;
    }

    /**
     * While disabled, the field shows no number.
     */
    public void setBlankTextWhenDisabled(boolean blankWhenDisabled) {
        blankWhenDisabled_ = blankWhenDisabled;
        refreshField();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshField();
    }

    /**
     * Enter in the field ends the editing of the table cell this spinner edits.
     */
    public void setTableCellEditor(CellEditor editor) {
        cellEditor_ = editor;
    }

    /**
     * Takes the text of the field as the value; text that is not a valid entry is replaced by
     * the last value.
     */
    public void validateDisplayedText() {
        JFormattedTextField field = (JFormattedTextField) getTextComponent();
        try {
            field.commitEdit();
        } catch (ParseException e) {
            refreshField();
        }
    }

    private void refreshField() {
        JFormattedTextField field = (JFormattedTextField) getTextComponent();
        if (field != null) {
            field.setValue(getValue());
        }
    }

    /**
     * Reads and writes the field's text: blank text is a blank value (when allowed); numbers
     * outside the range are refused, clamped or raised to the maximum as the spinner is set.
     */
    private class RangeFormatter extends NumberFormatter {

        RangeFormatter() {
            super(new DecimalFormat("#"));
            setValueClass(Integer.class);
        }

        public Object stringToValue(String text) throws ParseException {
            if (text == null || text.trim().length() == 0) {
                if (allowBlank_) {
                    return null;
                }
                throw new ParseException("", 0);
            }
            long value = ((Number) getFormat().parseObject(text.trim())).longValue();
            if (value > getMaximumValue() && (autoSetsMaxOnInvalid_ || emulateCommon_)) {
                return Integer.valueOf(getMaximumValue());
            }
            if (value < getMinimumValue() && emulateCommon_) {
                return Integer.valueOf(getMinimumValue());
            }
            if (value < getMinimumValue() || value > getMaximumValue()) {
                reportInvalidRange();
                throw new ParseException(text, 0);
            }
            return Integer.valueOf((int) value);
        }

        public String valueToString(Object value) throws ParseException {
            if (value == null || (blankWhenDisabled_ && !isEnabled())) {
                return "";
            }
            return super.valueToString(value);
        }
    }

    private void reportInvalidRange() {
        if (invalidRangeMessage_ != null) {
            final String message = Util.format(invalidRangeMessage_,
                    new Object[] { Integer.valueOf(getMinimumValue()), Integer.valueOf(getMaximumValue()) });
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    AttentionDialog.showMessageDialog(JVNumberSpinner.this, message);
                }
            });
        }
    }
}
