package vrts.common.utilities;

import java.text.DateFormatSymbols;

/**
 * A combo box of the days of the week, in the default locale's names. Day indexes run from 0
 * (Sunday) to 6 (Saturday).
 */
public class DayPicker extends LightComboBox {

    public DayPicker() {
        super(dayNames());
    }

    /**
     * The index of the selected day, or -1 if none is selected.
     */
    public int getSelectedDayIndex() {
        return getSelectedIndex();
    }

    public void setSelectedDay(int dayIndex) {
        setSelectedIndex(dayIndex);
    }

    private static String[] dayNames() {
        String[] weekdays = new DateFormatSymbols().getWeekdays();
        String[] names = new String[7];
        // DateFormatSymbols counts from Calendar.SUNDAY (1)
        for (int i = 0; i < 7; i++) {
            names[i] = weekdays[i + 1];
        }
        return names;
    }
}
