package vrts.nbu.admin.policymgmt.common;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import vrts.common.utilities.CommonJPVTime;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

/**
 * <code>TimeField</code> a field for specifying times of day.
 * 
 */
public class TimeField extends CommonJPVTime {
    private TimeResolutionSelector timeResolutionSelector = null;
    private AttributeChangeListener timeResolutionListener = null;
    /**
     * Spin step in seconds for the minute part; it stays 0 until a resolution selector is
     * attached.
     */
    private int delta = 0;
    private boolean bTriState = false;

    /**
     * Returns whether TimeField has implemented Tri State behavior
     */
    public boolean isTriState() {
        return bTriState;
    }

    /**
     * Enables Tri-State behavior in TimeField by setting time to 00:00:00
     * TODO: Currently no code to prevent actual text from being visible.
     */
    public void setTriStateBehavior(boolean bState) {
        if (bState == true) {
            // Sets 00:00:00 of the current day in the default time zone. Turning tri-state off
            // leaves the time unchanged.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 00);
            cal.set(Calendar.MINUTE, 00);
            cal.set(Calendar.SECOND, 00);
            setTime(new Date(cal.getTimeInMillis()));
        }
        // Set after the time, so a text listener that ends the tri-state when the time changes
        // does not undo it.
        bTriState = bState;
    }

    public TimeField() {
        // An empty field already reports 0, so this call returns early and leaves the field empty.
        setSecondsPastMidnight(0);
    }

    public void setTimeResolutionSelector(TimeResolutionSelector s) {
        // cleanup any old selector.
        if ((timeResolutionSelector != null) && (timeResolutionListener != null)) {
            timeResolutionSelector.removeAttributeChangeListener(timeResolutionListener);
        }

        // create a listener for the selector if we don't have one. we never
        // remove these so we can keep it cached.

        if (timeResolutionListener == null) {

            timeResolutionListener = new AttributeChangeListener() {
                public void attributeChanged() {
                    processTimeResolutionChange();
                }
            };
        }

        timeResolutionSelector = s;
        // s must not be null. The current resolution is applied at once, so delta is correct
        // before the first spin.
        timeResolutionSelector.addAttributeChangeListener(timeResolutionListener);
        processTimeResolutionChange();
    }

    private void processTimeResolutionChange() {
        try {
            // delta is the difference between currently displayed value and next one displayed.
            // seconds past midnight=0 for 00:00 -> next one is 5 minutes past midnight = 00:05
            delta = (int) NBUTimeUtil.minutesToSeconds(timeResolutionSelector.getResolution());
        } catch (NullPointerException npe) {
            // do nothing
        }
    }

    /**
     * Stores the seconds past midnight for the field.
     */
    public void setSecondsPastMidnight(long secs) {
        // An empty field also reports 0, so asking for 0 on an empty field changes nothing.
        if (getSecondsPastMidnight() == secs)
            return;

        // Seconds are taken as an offset from the epoch and read in GMT, so the clock shows the
        // time of day. Example: 3661 shows 01:01:01; 90000 wraps to 01:00:00.
        Date d = new Date(secs * 1000);
        Calendar c = Calendar.getInstance();

        // Interpret the seconds in GMT so no local timezone offset is applied
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        c.setTime(d);
        setCalendar(c);
    }

    /**
     * Returns the seconds past midnight this spinner represents.
     */
    public long getSecondsPastMidnight() {
        long time = 0;
        if (!isNull()) {
            // fields 0, 1 and 2 are hours, minutes and seconds
            time += NBUTimeUtil.hoursToSeconds(getField(0));
            time += NBUTimeUtil.minutesToSeconds(getField(1));
            time += getField(2);
        }
        return time;
    }

    /**
     * Resets the step to one second before firing the action
     */
    public void fireAction(int modifiers) {
        setDelta(1);
        super.fireAction(modifiers);
    }

    /**
     * Adjusts the minute count according to current time resolution
     */
    public void shiftField(int channel, boolean jump) {
        // check for hour field
        if (channel == 0) {
            // The hour field always steps by one hour.
            setDelta(3600);
        } else if (channel < 0) {
            // A negative channel is resolved by caret position: left of the first separator means
            // hours.
            int sepIndex = getText().indexOf(m_chSep);
            // check for minute vs. hours - respect any minute resolution
            // changes!
            if (m_iCaret < sepIndex) {
                // check for minimum hour resolution
                if (delta < 3600) {
                    // Every resolution is 5 to 30 minutes (at most 1800 s), so the hours part
                    // always steps by 3600.
                    setDelta(3600);
                }
            } else {
                setDelta(delta);
            }
        } else {
            // Steps by the selected resolution, or by whatever the last setDelta left when no
            // selector is attached.
            setDelta(delta);
        }
        super.shiftField(channel, jump);
    }
}
