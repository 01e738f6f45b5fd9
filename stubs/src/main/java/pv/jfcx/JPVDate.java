/*
 * Stand-in for a third-party widget library (pv.jfcx), which no package registry serves: a small
 * Swing replacement with only the members the console calls. JPVDate is its date and time field.
 */
package pv.jfcx;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A field that shows a date and time and steps the part of it under the caret.
 */
public class JPVDate extends JPVEdit {

    private static final int[][] FIELDS = {
        { DateFormat.YEAR_FIELD, Calendar.YEAR },
        { DateFormat.MONTH_FIELD, Calendar.MONTH },
        { DateFormat.DATE_FIELD, Calendar.DATE },
        { DateFormat.HOUR_OF_DAY0_FIELD, Calendar.HOUR_OF_DAY },
        { DateFormat.MINUTE_FIELD, Calendar.MINUTE },
        { DateFormat.SECOND_FIELD, Calendar.SECOND },
    };

    private Calendar calendar_ = Calendar.getInstance();
    private SimpleDateFormat format_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public JPVDate() {
        super();
        setEditable(false);
        setText(format_.format(calendar_.getTime()));
    }

    /**
     * Steps one part of the date by one, up or down: the part with the given DateFormat field
     * number, or for -1 the part the caret is in (the last part when the caret is past them all).
     */
    public void shiftField(int field, boolean up) {
        int calendarField = Calendar.SECOND;
        int caret = getCaretPosition();
        for (int i = 0; i < FIELDS.length; i++) {
            FieldPosition position = new FieldPosition(FIELDS[i][0]);
            format_.format(calendar_.getTime(), new StringBuffer(), position);
            if (field == FIELDS[i][0] || (field == -1 && caret >= position.getBeginIndex() && caret <= position.getEndIndex())) {
                calendarField = FIELDS[i][1];
                break;
            }
        }
        calendar_.add(calendarField, up ? 1 : -1);
        setText(format_.format(calendar_.getTime()));
        setCaretPosition(Math.min(caret, getText().length()));
    }
}
