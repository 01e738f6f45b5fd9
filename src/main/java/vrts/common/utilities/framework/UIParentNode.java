package vrts.common.utilities.framework;

/**
 * A node of the console's object tree that has child nodes.
 */
public interface UIParentNode extends UIObject {

    UIObject getChild(int index);

    int getChildCount();
}
