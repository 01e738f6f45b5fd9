package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pv.jfcx.JPVDate;

/**
 * An entry field for a time of day, shown as HH:mm:ss (or HH:mm without seconds), in the date
 * field family so that a spin box steps it. Fields are numbered 0 (hours), 1 (minutes) and
 * 2 (seconds). The user types the time or steps it with the Up and Down keys or a spin box;
 * shiftField steps it by the delta set with setDelta, in seconds, wrapping round midnight. The
 * field may be empty (null) while null is allowed. Text listeners hear of every change of the
 * text; action listeners hear Enter.
 */
public abstract class CommonJPVTime extends JPVDate {

    private static final int SECONDS_PER_DAY = 24 * 3600;

    /** The separator between hours, minutes and seconds. */
    protected char m_chSep = ':';
    /** The caret position. */
    protected int m_iCaret = 0;

    private int seconds_ = 0;
    private boolean null_ = true;
    private boolean allowNull_ = true;
    private boolean showSeconds_ = true;
    private int delta_ = 0;
    private boolean updating_ = false;

    public CommonJPVTime() {
        super();
        setColumns(8);
        setEditable(true);
        setText("");
        addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                m_iCaret = e.getDot();
            }
        });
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
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                showValue();
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    shiftField(-1, e.getKeyCode() == KeyEvent.VK_UP);
                    e.consume();
                }
            }
        });
    }

    /**
     * Sets the step of shiftField, in seconds.
     */
    public void setDelta(int seconds) {
        delta_ = seconds;
    }

    /**
     * Steps the time up or down by the delta. Without a delta the step is that of the field:
     * channel 0 an hour, 1 a minute, 2 a second, and a negative channel the field at the caret.
     */
    public void shiftField(int channel, boolean up) {
        int field = (channel >= 0) ? channel : fieldAtCaret();
        int step = delta_;
        if (step <= 0) {
            step = (field == 0) ? 3600 : (field == 1) ? 60 : 1;
        }
        int caret = m_iCaret;
        setSeconds(seconds_ + (up ? step : -step));
        setCaretPosition(Math.min(caret, getText().length()));
    }

    /**
     * Tells the action listeners, as Enter does.
     */
    public void fireAction(int modifiers) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText(),
                System.currentTimeMillis(), modifiers);
        for (ActionListener l : getActionListeners()) {
            l.actionPerformed(event);
        }
    }

    /**
     * Enter: takes the typed time and tells the action listeners.
     */
    protected void fireActionPerformed() {
        showValue();
        AWTEvent current = EventQueue.getCurrentEvent();
        fireAction((current instanceof InputEvent) ? ((InputEvent) current).getModifiers() : 0);
    }

    /**
     * The hours (0), minutes (1) or seconds (2) of the time; 0 when empty.
     */
    public long getField(int field) {
        switch (field) {
            case 0:
                return seconds_ / 3600;
            case 1:
                return (seconds_ / 60) % 60;
            default:
                return seconds_ % 60;
        }
    }

    public boolean isNull() {
        return null_;
    }

    /**
     * With false, an empty field shows 00:00:00.
     */
    public void setAllowNull(boolean allowNull) {
        allowNull_ = allowNull;
        if (!allowNull && null_) {
            setSeconds(0);
        }
    }

    public void setShowSeconds(boolean showSeconds) {
        showSeconds_ = showSeconds;
        if (!showSeconds) {
            seconds_ -= seconds_ % 60;
        }
        showValue();
    }

    /**
     * Shows the time of day of the date, in the default time zone.
     */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        setCalendar(c);
    }

    /**
     * The time today, in the default time zone, as a Date; null when empty.
     */
    public Object getTime() {
        if (null_) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, (int) getField(0));
        c.set(Calendar.MINUTE, (int) getField(1));
        c.set(Calendar.SECOND, (int) getField(2));
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Shows the time of day of the calendar, read in the calendar's own time zone.
     */
    public void setCalendar(Calendar calendar) {
        setSeconds(calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND));
    }

    private void setSeconds(int seconds) {
        seconds_ = ((seconds % SECONDS_PER_DAY) + SECONDS_PER_DAY) % SECONDS_PER_DAY;
        if (!showSeconds_) {
            seconds_ -= seconds_ % 60;
        }
        null_ = false;
        showValue();
    }

    /**
     * Shows the held value in the text, unless that is what the text says already.
     */
    private void showValue() {
        String text = null_ ? "" : format();
        if (!text.equals(getText())) {
            updating_ = true;
            try {
                setText(text);
            } finally {
                updating_ = false;
            }
        }
    }

    private String format() {
        StringBuilder sb = new StringBuilder();
        append(sb, getField(0));
        sb.append(m_chSep);
        append(sb, getField(1));
        if (showSeconds_) {
            sb.append(m_chSep);
            append(sb, getField(2));
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, long value) {
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
    }

    /**
     * Takes a typed text that reads as a time; an emptied field becomes null if allowed.
     */
    private void textChanged() {
        if (updating_) {
            return;
        }
        String text = getText().trim();
        if (text.length() == 0) {
            if (allowNull_) {
                null_ = true;
                seconds_ = 0;
            }
        } else {
            String[] parts = text.split(String.valueOf(m_chSep), -1);
            try {
                int h = Integer.parseInt(parts[0].trim());
                int m = (parts.length > 1) ? Integer.parseInt(parts[1].trim()) : 0;
                int s = (parts.length > 2 && showSeconds_) ? Integer.parseInt(parts[2].trim()) : 0;
                if (parts.length <= 3 && h >= 0 && h < 24 && m >= 0 && m < 60 && s >= 0 && s < 60) {
                    seconds_ = h * 3600 + m * 60 + s;
                    null_ = false;
                }
            } catch (NumberFormatException e) {
                // not a time yet: the held value stays until the text reads as one
            }
        }
    }

    private int fieldAtCaret() {
        String text = getText();
        int field = 0;
        for (int i = 0; i < Math.min(m_iCaret, text.length()); i++) {
            if (text.charAt(i) == m_chSep) {
                field++;
            }
        }
        return field;
    }
}
