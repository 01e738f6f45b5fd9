package vrts.nbu.admin;

import java.util.EventListener;

/**
 *  GOChangeListener is notified when a global option
 *  attribute value is changed.
 *
 *  @see GOChangeEvent
 *  @see GlobalOptionsI
 *
 *  @pkg vrts.nbu.admin
 */
public interface GOChangeListener extends EventListener {

    /** Notify GOChangeListener of change to Global Option attribute.
     *  The passed in GOChangeEvent defines the actual attribute that
     *  has changed.
     */
    void globalOptionChanged(GOChangeEvent evt);
}
