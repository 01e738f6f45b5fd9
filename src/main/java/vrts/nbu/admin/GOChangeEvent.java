package vrts.nbu.admin;

import java.util.EventObject;

/**
 * Tells a GOChangeListener that a global option changed; the source is the options panel.
 */
public class GOChangeEvent extends EventObject {

    public GOChangeEvent(Object source) {
        super(source);
    }
}
