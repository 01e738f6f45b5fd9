package vrts.common.utilities;

import java.text.NumberFormat;

/**
 * A percentage shown in a table cell, such as "37.50%", that sorts by its value.
 */
public class ValueInPercentage implements Comparable<ValueInPercentage> {

    private final float value_;

    /**
     * @param value the percentage, 0 to 100
     */
    public ValueInPercentage(float value) {
        value_ = value;
    }

    public int compareTo(ValueInPercentage other) {
        return Float.compare(value_, other.value_);
    }

    public String toString() {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(value_) + "%";
    }
}
