package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * An item event whose id tells which kind of change in a composite component caused it.
 */
public class ExtendedItemEvent extends ItemEvent {

    public ExtendedItemEvent(ItemSelectable source, int id, Object item, int stateChange) {
        super(source, id, item, stateChange);
    }
}
