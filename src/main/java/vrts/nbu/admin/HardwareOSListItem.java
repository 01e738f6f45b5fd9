package vrts.nbu.admin;

/**
 * Used with ComboBox models to separate display value
 * from value returned by combobox.
 */

public class HardwareOSListItem {
    String hardware,os, hardwareOS;

    public HardwareOSListItem( String hardware, String os ) {
        this.hardware=hardware;
        this.os=os;
        hardwareOS = HardwareOSList.getHardwareOSString(hardware,os);
    }

    /**
     * The combo box shows the combined HardwareOSList string, while hardware and os stay stored
     * separately.
     */
    public String toString() { return hardwareOS; }
}
