package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.TimeUnitStrings;

/**
 * A spinner plus a unit combo. The value in seconds is the spinner count times the size of the
 * selected unit.
 */
public class FrequencySelector extends Container {

    private JVNumberSpinner frequencySpinner_;
    private LightComboBox frequencyUnitsComboBox_ = new LightComboBox();

    // maximumFrequency_ is stored in seconds
    private long maximumFrequency_;

    public final static int FREQUENCY_MIN = 1;
    public final static int FREQUENCY_INC = 1;

    // length of JVNumberSpinner
    public final static int FREQUENCY_COL = 6;

    /**
     * Positions in the unit list used by TimeUnitStrings. getSelectedIndex and getItemSelected
     * count over that list, not over combo positions.
     */
    private final static int I_FREQUENCY_HOURS = 1;
    private final static int I_FREQUENCY_DAYS = 2;
    private final static int I_FREQUENCY_WEEKS = 3;
    private final static int I_FREQUENCY_MINUTES = 0;
    private final static int I_FREQUENCY_MAX = 4;

    private final static TimeUnitStrings timeUnits;

    private final static int DEFAULT_FREQUENCY = 7 * 24 * 3600; // 7 days
    /**
     * 520 × 604800 = 314,496,000 seconds, which still fits in an int.
     */
    private final static int DEFAULT_MAX_FREQUENCY = 520 * DEFAULT_FREQUENCY; // 520 weeks

    private static int[] frequencyUnitsArray = new int[I_FREQUENCY_MAX];
    static {
        frequencyUnitsArray[I_FREQUENCY_MINUTES] = 1;
        frequencyUnitsArray[I_FREQUENCY_HOURS] = 2;
        frequencyUnitsArray[I_FREQUENCY_DAYS] = 3;
        frequencyUnitsArray[I_FREQUENCY_WEEKS] = 4;
        timeUnits = new TimeUnitStrings(frequencyUnitsArray);
    }

    public FrequencySelector() {
        super();
        this.setLayout(new GridBagLayout());

        frequencySpinner_ = new JVNumberSpinner(1, 1, FREQUENCY_COL);
        frequencySpinner_.setMinimumValue(1); // don't allow negative numbers!
        frequencySpinner_.setEmulateCommonNumberSpinner(true);
        frequencySpinner_.setBlankTextWhenDisabled(true);

        // Fills the combo before reading its preferred height.
        this.updateFrequencyUnits(true);

        Dimension dim = new Dimension(150, frequencyUnitsComboBox_.getPreferredSize().height);
        frequencyUnitsComboBox_.setPreferredSize(dim);
        frequencyUnitsComboBox_.setMinimumSize(frequencyUnitsComboBox_.getPreferredSize());

        Insets insets = new Insets(0, 0, 0, 0);

        GUIHelper.addTo(this, frequencySpinner_, 0, 0, 1, 1, 0.25, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, insets, 0);
        GUIHelper.addTo(this, frequencyUnitsComboBox_, 1, 0, 1, 1, 0.75, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        // Runs before the item listener is added.
        this.restoreDefaults();

        frequencyUnitsComboBox_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                processFrequencyUnitsChoiceEvent();
            }
        });
    } // constructor

    /**
     * Listeners are detached so that removeAllItems and addItem fire no unit-change events, then
     * reattached.
     */
    public void updateFrequencyUnits(boolean allowMinutes) {
        Object found = null;

        // turn off change listeners
        ItemListener[] itemListeners = frequencyUnitsComboBox_.getItemListeners();
        for (int i = 0; i < itemListeners.length; i++) {
            frequencyUnitsComboBox_.removeItemListener(itemListeners[i]);
        }

        frequencyUnitsComboBox_.removeAllItems();
        for (Enumeration e = timeUnits.elements(); e.hasMoreElements();) {
            String el = (String) e.nextElement();

            // skip minutes when they are not allowed
            if (!allowMinutes && el.equals(TimeUnitStrings.LB_minutes)) {
                continue;
            }

            frequencyUnitsComboBox_.addItem(el);
        }

        // restore change listeners
        for (int i = 0; i < itemListeners.length; i++) {
            frequencyUnitsComboBox_.addItemListener(itemListeners[i]);
        }
    }

    /**
     * Child components do not inherit visibility or enabled state from an AWT Container, so both
     * are set on each child.
     */
    public void setVisible(boolean flag) {
        super.setVisible(flag);
        frequencySpinner_.setVisible(flag);
        frequencyUnitsComboBox_.setVisible(flag);
    }

    public void setEnabled(boolean flag) {
        super.setEnabled(flag);
        frequencySpinner_.setEnabled(flag);
        frequencySpinner_.setEditable(flag);
        frequencyUnitsComboBox_.setEnabled(flag);
    }

    public void requestFocus() {
        frequencySpinner_.requestFocus();
    }

    public void restoreDefaults() {
        this.setMaximum(DEFAULT_MAX_FREQUENCY);
        this.setFrequency(DEFAULT_FREQUENCY);
    }

    public void setMaximum(long frequency) {
        // this is the maximum the user can specify.
        // setMaximum must be called before setFrequency
        maximumFrequency_ = frequency;
        resetSpinnerMaximum();
    }

    /**
     * Divides the maximum by the size of one selected unit. For example, 314,496,000 s with hours
     * selected gives 87,360.
     */
    private void resetSpinnerMaximum() {
        // set the maximum in the **currently selected** units
        long numSeconds = timeUnits.getTimeAsSeconds(1, this.getSelectedIndex());

        // NOTE: this will never exceed Integer.MAX_VALUE, so we know
        // it will not overflow.
        frequencySpinner_.setMaximumValue((int) (maximumFrequency_ / numSeconds));
    }

    /**
     * The position of the selected string in timeUnits. If no string matches, the result is the
     * element count.
     */
    private int getSelectedIndex() {
        // determine the current selection based on its value
        String selection = (String) frequencyUnitsComboBox_.getSelectedItem();
        int index = 0;
        for (Enumeration e = timeUnits.elements(); e.hasMoreElements() && !(((String) e.nextElement()).equals(selection));) {
            index++;
        }
        return index;
    }

    // frequency is in seconds
    public long getFrequency() {
        // The spinner count times the seconds in one selected unit.
        return (timeUnits.getTimeAsSeconds(frequencySpinner_.getCurrentValue(), this.getSelectedIndex()));
    }

    public void setFrequency(long frequency) {
        // accepts a frequency in seconds
        // note that we can't use Integer as the input type, because frequency
        // values may be much more than Integer.MAX_VALUE seconds
        int currentIndex = this.getSelectedIndex();
        // A frequency of zero selects hours. Weeks are used only when no other branch applies.
        long value = 0; // not yet set
        int index = 0; // not yet set
        NBUTimeUtil time = NBUTimeUtil.secondsToWeeks(frequency);

        // Minutes are used only while the units list offers them (it starts with them).
        if (time.minutes > 0 && TimeUnitStrings.LB_minutes.equals(frequencyUnitsComboBox_.getItemAt(0))) {
            time = NBUTimeUtil.secondsToMinutes(frequency);
            value = time.minutes;
            index = I_FREQUENCY_MINUTES;
        } else if (frequency == 0 || time.hours > 0 || (time.days == 0 && time.weeks == 0)) {
            time = NBUTimeUtil.secondsToHours(frequency);
            value = time.hours;
            index = I_FREQUENCY_HOURS;
        } else if (time.days > 0) {
            time = NBUTimeUtil.secondsToDays(frequency);
            value = time.days;
            index = I_FREQUENCY_DAYS;
        } else {
            value = time.weeks; // might overflow
            index = I_FREQUENCY_WEEKS;
        }

        // don't call listeners' methods unless actual change occurs
        if (index != currentIndex) {
            frequencyUnitsComboBox_.setSelectedItem(getItemSelected(index));
            // explicitly reset the maximum for the new units
            resetSpinnerMaximum();
        }

        // now that spinner maximum is correct, we can setvalue
        frequencySpinner_.setCurrentValue((int) value);
    } // setFrequency()

    /**
     * Returns the element at index. An index past the end yields the last element.
     */
    private String getItemSelected(int index) {
        String item = null;
        int counter = 0;
        for (Enumeration e = timeUnits.elements(); e.hasMoreElements() && (counter <= index); counter++) {
            item = (String) e.nextElement();
        }
        return item;
    }

    /**
     * The spinner number stays as it is; only its maximum is rescaled to the new unit.
     */
    private void processFrequencyUnitsChoiceEvent() {
        resetSpinnerMaximum();
    }

} // class
