package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * The item event a tree sends when one of its nodes is expanded, collapsed or clicked, so that
 * listeners can tell it from a plain selection change.
 */
public class CommonTreeItemEvent extends ItemEvent {

    public CommonTreeItemEvent(ItemSelectable source, int id, Object item, int stateChange) {
        super(source, id, item, stateChange);
    }
}
