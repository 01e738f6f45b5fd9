package vrts.nbu.admin;

/**
 * One retention level of a master server: its number, its period in seconds and its text. Combo
 * boxes show the text.
 */
public class RetentionLevelListItem {

    public int retLevel;
    long retPeriod;
    String label;

    public RetentionLevelListItem(int retLevel, long retPeriod, String label) {
        this.retLevel = retLevel;
        this.retPeriod = retPeriod;
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
