package vrts.nbu.admin.icache.hostproperties.dto;

/**
 * A storage lifecycle policy parameter of a host: its ID, shown name, value and unit, how it is
 * edited (type, unit type) and the range of its value in base units.
 */
public class SLPParameterInfo {

    private String id_;
    private String name_;
    private String value_;
    private String selectedUnit_;
    private int type_;
    private long minValue_;
    private long maxValue_;
    private int unitType_;

    public SLPParameterInfo(String id, String name, String value, String selectedUnit, int type, int minValue,
                            long maxValue, int unitType) {
        id_ = id;
        name_ = name;
        value_ = value;
        selectedUnit_ = selectedUnit;
        type_ = type;
        minValue_ = minValue;
        maxValue_ = maxValue;
        unitType_ = unitType;
    }

    public String getId() {
        return id_;
    }

    public String getName() {
        return name_;
    }

    public String getValue() {
        return value_;
    }

    public void setValue(String value) {
        value_ = value;
    }

    public String getSelectedUnit() {
        return selectedUnit_;
    }

    public void setSelectedUnit(String unit) {
        selectedUnit_ = unit;
    }

    public int getType() {
        return type_;
    }

    public long getMinValue() {
        return minValue_;
    }

    public long getMaxValue() {
        return maxValue_;
    }

    public int getUnitType() {
        return unitType_;
    }
}
