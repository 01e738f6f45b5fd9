package vrts.common.swing.calendar;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A spinner for a time of day; getValue and setValue take a Date. The arrows step the field the
 * caret is in.
 */
public class JVTimeSpinner extends JSpinner {

    /**
     * @param showSeconds whether the seconds are shown and can be set
     * @param twentyFourHour whether the hours run 0-23 rather than 1-12 with AM/PM
     */
    public JVTimeSpinner(boolean showSeconds, boolean twentyFourHour) {
        super(new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE));
        String pattern = (twentyFourHour ? "HH:mm" : "hh:mm") + (showSeconds ? ":ss" : "") + (twentyFourHour ? "" : " a");
        setEditor(new JSpinner.DateEditor(this, pattern));
    }
}
