package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A number field between a minimum and a maximum, with up and down arrows. The user may type
 * digits only; a typed number is checked when the field loses the focus or Enter is pressed, and
 * one outside the range is refused with an error message and the last good value comes back.
 * The field may be left blank while blanks are allowed; a blank field reads as 0.
 */
public class AutoNumberSpinner extends JPanel {

    public static final String FMT_Invalid_Range = ResourceTranslator.translateDefaultBundle(
            "JcuANSfmt001", "Enter a number from {0} to {1}.");

    private final CommonTextField field_;
    private final BasicArrowButton up_ = new BasicArrowButton(SwingConstants.NORTH);
    private final BasicArrowButton down_ = new BasicArrowButton(SwingConstants.SOUTH);
    private final int min_;
    private final int max_;
    private int value_;
    private boolean allowBlank_ = false;
    private boolean showingError_ = false;
    private String rangeMessage_ = FMT_Invalid_Range;

    public AutoNumberSpinner(int columns, int value, int min, int max) {
        super(new BorderLayout());
        min_ = min;
        max_ = max;
        value_ = Math.max(min, Math.min(max, value));
        field_ = new CommonTextField(String.valueOf(value_), columns);
        field_.allowPositiveNumericOnly(min >= 0);
        if (min < 0) {
            field_.allowNumericOnly(true);
        }
        field_.setHorizontalAlignment(SwingConstants.RIGHT);
        field_.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
        field_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commit();
            }
        });
        up_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(1);
            }
        });
        down_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(-1);
            }
        });
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(up_);
        arrows.add(down_);
        add(field_, BorderLayout.CENTER);
        add(arrows, BorderLayout.EAST);
    }

    /**
     * The value shown, or 0 when the field is blank.
     */
    public int getCurrentValue() {
        if (field_.getText().trim().length() == 0) {
            return 0;
        }
        commit();
        return value_;
    }

    /**
     * Shows the value, kept within the minimum and maximum.
     */
    public void setCurrentValue(int value) {
        value_ = Math.max(min_, Math.min(max_, value));
        field_.setText(String.valueOf(value_));
    }

    public void setValue(int value) {
        setCurrentValue(value);
    }

    public boolean getAllowBlank() {
        return allowBlank_;
    }

    public void setAllowBlank(boolean allowBlank) {
        allowBlank_ = allowBlank;
    }

    /**
     * Empties the field, if blanks are allowed.
     */
    public void setBlank() {
        if (allowBlank_) {
            field_.setText("");
        }
    }

    /**
     * True while the out-of-range message is shown.
     */
    public boolean isShowingErrorMsg() {
        return showingError_;
    }

    /**
     * Sets the message shown for a number out of range; {0} is the minimum and {1} the maximum.
     */
    public void setInvalidNumberRangeMessage(String message) {
        rangeMessage_ = message;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        field_.setEnabled(enabled);
        up_.setEnabled(enabled);
        down_.setEnabled(enabled);
    }

    private void step(int direction) {
        if (field_.getText().trim().length() > 0) {
            commit();
        }
        setCurrentValue(value_ + direction);
    }

    /**
     * Takes the typed number if it is within range; else shows the error and restores the last
     * good value. A blank field is kept only while blanks are allowed.
     */
    private void commit() {
        String text = field_.getText().trim();
        if (text.length() == 0) {
            if (!allowBlank_) {
                setCurrentValue(value_);
            }
            return;
        }
        long typed;
        try {
            typed = Long.parseLong(text);
        } catch (NumberFormatException e) {
            typed = Long.MAX_VALUE;
        }
        if (typed >= min_ && typed <= max_) {
            value_ = (int) typed;
            return;
        }
        if (showingError_) {
            return;
        }
        showingError_ = true;
        try {
            setCurrentValue(value_);
            AttentionDialog.showMessageDialog(this, Util.format(rangeMessage_,
                    new Object[] { Integer.valueOf(min_), Integer.valueOf(max_) }),
                    AttentionDialog.DG_Attention, JOptionPane.ERROR_MESSAGE);
        } finally {
            showingError_ = false;
        }
    }
}
