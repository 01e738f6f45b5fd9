/*
 * An image button bound to one action; sendActionEvent lets code trigger it, building an
 * ACTION_PERFORMED event only while the button is enabled.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.event.ActionEvent;

import vrts.common.swing.AbstractVAction;
import vrts.common.utilities.CommonImageButton;

public class EventDispatcher extends CommonImageButton {
    public EventDispatcher(AbstractVAction action) {
        setAction(action);
    }

    public void sendActionEvent() {
        if (this.isEnabled()) {
            super.redispatch(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        }
    }
}
