package vrts.nbu.admin.common;

import java.awt.Window;

import javax.swing.Icon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * A tree node that wraps one object of a view (an instance group, ...). It has no children; its
 * parent node answers for authorization, host support and help, and it tells its listener when it
 * is selected.
 */
public abstract class BaseWrapper implements UIObject, Cloneable {

    protected UIObject parent_ = null;

    protected BaseInfoSelectionListener baseInfoListener_ = null;

    public BaseWrapper() {
    }

    public Icon getSmallIcon() {
        return getIcon();
    }

    /**
     * A copy of this node for another window: the same wrapped object, with no parent until the
     * new tree sets one.
     */
    public UIObject makeCopy(UIArgumentSupplier argumentSupplier) {
        try {
            BaseWrapper copy = (BaseWrapper) clone();
            copy.parent_ = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void deactivate(boolean fromWithinApp) {
        if (parent_ != null) {
            parent_.deactivate(fromWithinApp);
        }
    }

    public void showHelpTopic(String helpPath, Window parent) {
        if (parent_ != null) {
            parent_.showHelpTopic(helpPath, parent);
        } else {
            Util.showHelpTopic(helpPath, null, parent);
        }
    }

    public boolean hasChildren() {
        return false;
    }

    public UIObject[] getChildren() {
        return new UIObject[0];
    }

    public UIObject getParent() {
        return parent_;
    }

    public void setParent(UIObject parent) {
        parent_ = parent;
    }

    public boolean allowNewWindow() {
        return false;
    }

    public boolean allowServerChange() {
        return false;
    }

    public boolean isAuthorized() {
        return (parent_ == null) || parent_.isAuthorized();
    }

    public boolean supportsHostType(int hostType) {
        return (parent_ == null) || parent_.supportsHostType(hostType);
    }

    public void close() {
    }
}
