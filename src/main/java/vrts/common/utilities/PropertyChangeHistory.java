package vrts.common.utilities;

import java.util.Hashtable;

/**
 * The properties of an object the user has changed, each name mapped to the value it had
 * before the change. Whoever applies the changes walks its keys.
 */
public class PropertyChangeHistory extends Hashtable<String, Object> {
}
