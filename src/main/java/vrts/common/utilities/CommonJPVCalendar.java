package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A month calendar: the month and year with buttons to the previous and next month, and the
 * days of the month to pick from. Action listeners hear, with this calendar as the source, the
 * kinds of action the action mask lets through, told by the event's modifiers: DATE_SELECTED
 * when the user picks a day and MONTH_CHANGED when the month shown changes. Days outside the
 * lower and upper limits cannot be picked. With multiple selection Ctrl-click adds or removes
 * days; with range selection Shift-click selects the days from the last picked one.
 */
public class CommonJPVCalendar extends JPanel {

    /** Action kind: a day was picked. */
    public static final int DATE_SELECTED = 0x1000000;
    /** Action kind: the month shown changed. */
    public static final int MONTH_CHANGED = 0x4000000;

    private static final Color SELECTED_DAY = new Color(0, 0, 160);

    private final Calendar shown_ = Calendar.getInstance();
    private final TreeSet<Long> selected_ = new TreeSet<Long>();
    private final JLabel title_ = new JLabel("", SwingConstants.CENTER);
    private final JPanel days_ = new JPanel(new GridLayout(7, 7, 1, 1));
    private boolean mondayFirst_ = false;
    private boolean localeStrings_ = false;
    private boolean multiSelection_ = false;
    private boolean rangeSelection_ = false;
    private int actionMask_ = DATE_SELECTED | MONTH_CHANGED;
    private Date lower_ = null;
    private Date upper_ = null;
    private long anchor_ = -1;

    public CommonJPVCalendar() {
        super(new BorderLayout(0, 4));
        toDay(shown_);
        shown_.set(Calendar.DAY_OF_MONTH, 1);
        selected_.add(Long.valueOf(today()));
        JButton previous = new JButton("<");
        JButton next = new JButton(">");
        previous.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveMonth(-1);
            }
        });
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveMonth(1);
            }
        });
        JPanel header = new JPanel(new BorderLayout());
        header.add(previous, BorderLayout.WEST);
        header.add(title_, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(days_, BorderLayout.CENTER);
        rebuild();
    }

    /** The month shown, 0 for January as in Calendar. */
    public int getMonth() {
        return shown_.get(Calendar.MONTH);
    }

    /** The year shown. */
    public int getYear() {
        return shown_.get(Calendar.YEAR);
    }

    public void setMondayFirst(boolean mondayFirst) {
        mondayFirst_ = mondayFirst;
        rebuild();
    }

    /**
     * true names months and days in the default locale's language, false in English.
     */
    public void setLocaleStrings(boolean localeStrings) {
        localeStrings_ = localeStrings;
        rebuild();
    }

    /**
     * Lets through only the action kinds in the mask (DATE_SELECTED, MONTH_CHANGED).
     */
    public void setActionMask(int mask) {
        actionMask_ = mask;
    }

    public void setMultiSelection(boolean multi) {
        multiSelection_ = multi;
    }

    public void setRangeSelection(boolean range) {
        rangeSelection_ = range;
    }

    public void setLowerLimit(Date lower) {
        lower_ = lower;
        rebuild();
    }

    public void setUpperLimit(Date upper) {
        upper_ = upper;
        rebuild();
    }

    /**
     * Selects the day of the date alone and shows its month.
     */
    public void setSelDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        toDay(c);
        selected_.clear();
        selected_.add(Long.valueOf(c.getTimeInMillis()));
        anchor_ = c.getTimeInMillis();
        boolean monthChanged = c.get(Calendar.YEAR) != getYear() || c.get(Calendar.MONTH) != getMonth();
        shown_.setTimeInMillis(c.getTimeInMillis());
        shown_.set(Calendar.DAY_OF_MONTH, 1);
        rebuild();
        if (monthChanged) {
            fire(MONTH_CHANGED);
        }
    }

    /**
     * The first selected day, at midnight; null if no day is selected.
     */
    public Date getSelDate() {
        return selected_.isEmpty() ? null : new Date(selected_.first().longValue());
    }

    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    public void removeActionListener(ActionListener listener) {
        listenerList.remove(ActionListener.class, listener);
    }

    private void moveMonth(int months) {
        shown_.add(Calendar.MONTH, months);
        rebuild();
        fire(MONTH_CHANGED);
    }

    private void pick(long day, int modifiers) {
        Long key = Long.valueOf(day);
        if (multiSelection_ && (modifiers & InputEvent.CTRL_MASK) != 0) {
            if (!selected_.remove(key)) {
                selected_.add(key);
            }
        } else if (rangeSelection_ && (modifiers & InputEvent.SHIFT_MASK) != 0 && anchor_ >= 0) {
            selected_.clear();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Math.min(anchor_, day));
            while (c.getTimeInMillis() <= Math.max(anchor_, day)) {
                selected_.add(Long.valueOf(c.getTimeInMillis()));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            selected_.clear();
            selected_.add(key);
        }
        if ((modifiers & InputEvent.SHIFT_MASK) == 0) {
            anchor_ = day;
        }
        rebuild();
        fire(DATE_SELECTED);
    }

    private void fire(int kind) {
        if ((actionMask_ & kind) == 0) {
            return;
        }
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null, kind);
        for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
            l.actionPerformed(event);
        }
    }

    private void rebuild() {
        DateFormatSymbols symbols = new DateFormatSymbols(localeStrings_ ? Locale.getDefault()
                : Locale.ENGLISH);
        title_.setText(symbols.getMonths()[getMonth()] + " " + getYear());
        days_.removeAll();
        String[] weekdays = symbols.getShortWeekdays();
        int firstDay = mondayFirst_ ? Calendar.MONDAY : Calendar.SUNDAY;
        for (int i = 0; i < 7; i++) {
            days_.add(new JLabel(weekdays[(firstDay - 1 + i) % 7 + 1], SwingConstants.CENTER));
        }
        Calendar c = (Calendar) shown_.clone();
        int lead = (c.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        for (int i = 0; i < lead; i++) {
            days_.add(new JLabel());
        }
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= length; d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            final long day = c.getTimeInMillis();
            JButton button = new JButton(String.valueOf(d));
            button.setMargin(new java.awt.Insets(1, 1, 1, 1));
            button.setEnabled(inLimits(day));
            if (selected_.contains(Long.valueOf(day))) {
                button.setFont(button.getFont().deriveFont(Font.BOLD));
                button.setForeground(SELECTED_DAY);
            }
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pick(day, e.getModifiers());
                }
            });
            days_.add(button);
        }
        for (int i = lead + length; i < 42; i++) {
            days_.add(new JLabel());
        }
        revalidate();
        repaint();
    }

    private boolean inLimits(long day) {
        if (lower_ != null && day < startOfDay(lower_)) {
            return false;
        }
        return upper_ == null || day <= startOfDay(upper_);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        toDay(c);
        return c.getTimeInMillis();
    }

    private static long today() {
        return startOfDay(new Date());
    }

    private static void toDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
