package vrts.common.utilities;

import java.text.NumberFormat;

/**
 * A size in bytes shown in the largest unit it reaches (bytes, KB, MB, GB, TB or PB, powers of
 * 1024), such as "1.50 GB". The size can also be edited as a number of a unit, the way a text
 * field and a unit combo box hold it; the size in bytes then follows. Sizes compare by bytes.
 */
public class SizeInUnits implements Comparable<SizeInUnits> {

    static final int DEFAULT_DECIMAL_DIGITS = 2;

    private long size_;
    private Double unitSize_;
    private int unitIndex_;
    private int decimalDigits_;

    /**
     * @param bytes the size in bytes; negative for an unknown size
     */
    public SizeInUnits(long bytes) {
        this(bytes, DEFAULT_DECIMAL_DIGITS);
    }

    public SizeInUnits(long bytes, int decimalDigits) {
        decimalDigits_ = decimalDigits;
        setSize(bytes);
    }

    public SizeInUnits(SizeInUnits other) {
        setSizeInUnitsobject(other);
    }

    /**
     * Sets the size in bytes and picks the unit to show it in.
     */
    public void setSize(long bytes) {
        size_ = bytes;
        unitIndex_ = 0;
        int lastUnit = Util.getSizeUnits().length - 1;
        while (unitIndex_ < lastUnit && Math.abs(bytes) >= Math.pow(1024, unitIndex_ + 1)) {
            unitIndex_++;
        }
        unitSize_ = Double.valueOf(round(bytes / Math.pow(1024, unitIndex_)));
    }

    /**
     * Makes this size a copy of the other.
     */
    public void setSizeInUnitsobject(SizeInUnits other) {
        size_ = other.size_;
        unitSize_ = other.unitSize_;
        unitIndex_ = other.unitIndex_;
        decimalDigits_ = other.decimalDigits_;
    }

    /**
     * @return the size as a number of its unit
     */
    public Double getUnitSize() {
        return unitSize_;
    }

    /**
     * Sets the number of the unit; the size becomes that many units.
     */
    public void setUnitSize(Double unitSize) {
        unitSize_ = unitSize;
        size_ = Util.convertSizeToBytes(unitSize.doubleValue(), unitIndex_);
    }

    /**
     * @return the unit: 0 bytes, 1 KB, 2 MB, 3 GB, 4 TB, 5 PB
     */
    public int getUnitIndex() {
        return unitIndex_;
    }

    /**
     * Sets the unit and keeps the number, so that 2 GB becomes 2 TB.
     */
    public void setUnitIndex(int unitIndex) {
        unitIndex_ = unitIndex;
        size_ = Util.convertSizeToBytes(unitSize_.doubleValue(), unitIndex_);
    }

    public int compareTo(SizeInUnits other) {
        return Long.compare(size_, other.size_);
    }

    /**
     * @return the size in its unit; "---" for an unknown size
     */
    public String toString() {
        return size_ < 0 ? "---" : format(unitSize_.doubleValue(), unitIndex_, decimalDigits_);
    }

    /**
     * @return the number with the unit's name; bytes without decimals
     */
    static String format(double number, int unitIndex, int decimalDigits) {
        NumberFormat format = NumberFormat.getNumberInstance();
        int digits = (unitIndex == 0 ? 0 : decimalDigits);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(number) + " " + Util.getSizeUnits()[unitIndex];
    }

    private double round(double number) {
        double scale = Math.pow(10, decimalDigits_);
        return Math.round(number * scale) / scale;
    }
}
