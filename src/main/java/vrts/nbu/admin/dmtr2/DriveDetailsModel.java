/*
 * Holds the DriveDetailsInfo currently shown and notifies every registered DetailsListener
 * whenever setData replaces it. Views pull values back through getProperty by key, and through
 * getGroupProperty for the robotic, ACS and TLH/TLM groups.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.event.EventListenerList;

public class DriveDetailsModel implements DeviceMonitorConstants {

    protected EventListenerList listeners = new EventListenerList();

    DriveDetailsInfo info;

    public DriveDetailsModel() {
    }

    public void setData(DriveDetailsInfo info) {
        this.info = info;
        fireDetailsChanged();
    }

    public void addDetailsListener(DetailsListener lis) {
        listeners.add(DetailsListener.class, lis);
    }

    public Object getProperty(int key) {
        // Returns null when no info is set, so a view can render before data arrives.
        if (info != null) return info.getPropertyValue(key);
        return null;
    }

    public int getHostType() {
        return info.getHostType();
    }

    /**
     * Group 0 is robotic, group 1 is ACS, group 2 is TLH or TLM, and any other group is false.
     * Info must already be set.
     */
    public boolean getGroupProperty(int group) {

        switch (group) {
            case 0:
                return info.isRobotic();

            case 1:
                return info.isACS();

            case 2:
                return info.isTLH() || info.isTLM();

            default:
                return false;
        }
    }
    /**
     * Notifies registered details listeners that the details changed.
     */
    public void fireDetailsChanged() {

        Object[] Listeners = listeners.getListenerList();
        // EventListenerList stores pairs of listener class and listener, so the loop steps by two
        // from the end and the most recently added listener is notified first.
        for (int i = Listeners.length - 2; i >= 0; i -= 2) {
            if (Listeners[i] == DetailsListener.class) {
                ((DetailsListener) Listeners[i+1]).detailsChanged();
            }
        }
    }
}
