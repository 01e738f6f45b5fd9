package vrts.common.utilities;

import javax.swing.event.EventListenerList;

/**
 * The listener list the console's models keep their listeners in.
 */
public class CommonEventListenerList extends EventListenerList {

    public CommonEventListenerList() {
        super();
    }
}
