package vrts.common.swing.tree;

import javax.swing.Icon;

/**
 * A tree node that can be disabled; JVTree draws a disabled node greyed with its disabled icon.
 */
public interface EnabledStateTreeValue {

    boolean isEnabled();

    Icon getSmallDisabledIcon();
}
