package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A spinner of a date and time, optionally with a button that opens a calendar to pick the
 * date. Without limits of its own it keeps to the default limits, 1 January 1970 to
 * 31 December 2037, unless those are turned off.
 */
public class DateTimeSpinner extends JPanel {

    private static final Date DEFAULT_LOWER = defaultLimit(1970, Calendar.JANUARY, 1, 0, 0, 0);
    private static final Date DEFAULT_UPPER = defaultLimit(2037, Calendar.DECEMBER, 31, 23, 59, 59);

    private final SpinnerDateModel model_;
    private final JSpinner spinner_;
    private final JButton calendarButton_;
    private boolean useDefaultLimits_ = true;
    private Date lower_ = null;
    private Date upper_ = null;
    private Window parent_ = null;
    private String dialogTitle_ = null;

    /**
     * @param date the first value; null for now
     */
    public DateTimeSpinner(Date date) {
        this(date, false, null, null);
    }

    public DateTimeSpinner(Date date, boolean calendarButton) {
        this(date, calendarButton, null, null);
    }

    /**
     * @param calendarButton whether a button opens a calendar to pick the date
     * @param lower          the earliest value, or null
     * @param upper          the latest value, or null
     */
    public DateTimeSpinner(Date date, boolean calendarButton, Date lower, Date upper) {
        super(new BorderLayout(4, 0));
        model_ = new SpinnerDateModel();
        model_.setValue(date == null ? new Date() : date);
        spinner_ = new JSpinner(model_);
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        String pattern = (format instanceof SimpleDateFormat)
                ? ((SimpleDateFormat) format).toPattern() : "yyyy-MM-dd HH:mm:ss";
        spinner_.setEditor(new JSpinner.DateEditor(spinner_, pattern));
        add(spinner_, BorderLayout.CENTER);
        if (calendarButton) {
            calendarButton_ = new JButton("...");
            calendarButton_.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pickFromCalendar();
                }
            });
            add(calendarButton_, BorderLayout.EAST);
        } else {
            calendarButton_ = null;
        }
        lower_ = lower;
        upper_ = upper;
        applyLimits();
    }

    public Date getDate() {
        return model_.getDate();
    }

    /**
     * Sets the value, kept within the limits.
     */
    public void setDate(Date date) {
        Date value = date;
        if (model_.getStart() != null && value.before((Date) model_.getStart())) {
            value = (Date) model_.getStart();
        }
        if (model_.getEnd() != null && value.after((Date) model_.getEnd())) {
            value = (Date) model_.getEnd();
        }
        model_.setValue(value);
    }

    /**
     * The value in seconds since 1 January 1970 UTC.
     */
    public long getUTCTime() {
        return getDate().getTime() / 1000;
    }

    public void setLowerLimit(Date lower) {
        lower_ = lower;
        applyLimits();
    }

    public void setUpperLimit(Date upper) {
        upper_ = upper;
        applyLimits();
    }

    /**
     * false removes the default limits; only limits set on the spinner remain.
     */
    public void setUseDefaultDateLimits(boolean use) {
        useDefaultLimits_ = use;
        applyLimits();
    }

    /**
     * The window the calendar dialog belongs to.
     */
    public void setParent(Window parent) {
        parent_ = parent;
    }

    public void setDialogTitle(String title) {
        dialogTitle_ = title;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner_.setEnabled(enabled);
        if (calendarButton_ != null) {
            calendarButton_.setEnabled(enabled);
        }
    }

    private void applyLimits() {
        Date lower = (lower_ == null && useDefaultLimits_) ? DEFAULT_LOWER : lower_;
        Date upper = (upper_ == null && useDefaultLimits_) ? DEFAULT_UPPER : upper_;
        model_.setStart(lower);
        model_.setEnd(upper);
        setDate(getDate());
    }

    private void pickFromCalendar() {
        CalendarDlg dialog = new CalendarDlg(parent_ != null ? parent_ : Util.getWindow(this));
        if (dialogTitle_ != null) {
            dialog.setTitle(dialogTitle_);
        }
        dialog.setDate(getDate());
        dialog.setUpperLimit((Date) model_.getEnd());
        dialog.setVisible(true);
        if (dialog.getReturn() == 0) {
            setDate(dialog.getDateTime());
        }
        dialog.dispose();
    }

    private static Date defaultLimit(int year, int month, int day, int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, h, m, s);
        return c.getTime();
    }
}
