package vrts.nbu.admin;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CollatableString;

/**
 * The hardware and operating system pairs a master server knows for its clients, in the order
 * given (HardwareOSListItems). Each pair is shown as one string, "hardware, os".
 */
public class HardwareOSList {

    private final Vector items_;

    /**
     * @param items the HardwareOSListItems, e.g. as the policy portal converts them
     */
    public HardwareOSList(Vector items) {
        items_ = (items == null) ? new Vector() : items;
    }

    public static String getHardwareOSString(String hardware, String os) {
        return hardware + ", " + os;
    }

    /**
     * The operating system as a string that sorts by the rules of the user's language; "" for
     * null.
     */
    public static CollatableString getOSCollatableString(String os) {
        return new CollatableString(os == null ? "" : os);
    }

    /**
     * The pairs as their display strings, in the list's order.
     */
    public Enumeration listHardwareOSStrings() {
        Vector strings = new Vector(items_.size());
        for (int i = 0; i < items_.size(); i++) {
            strings.addElement(((HardwareOSListItem) items_.elementAt(i)).hardwareOS);
        }
        return strings.elements();
    }

    /**
     * The hardware of the pair at index; "" for an index outside the list (e.g. -1, nothing
     * selected).
     */
    public String getHardwareStringFromList(int index) {
        return (index < 0 || index >= items_.size()) ? "" : ((HardwareOSListItem) items_.elementAt(index)).hardware;
    }

    public String getOSStringFromList(int index) {
        return (index < 0 || index >= items_.size()) ? "" : ((HardwareOSListItem) items_.elementAt(index)).os;
    }
}
