package vrts.nbe;

import java.awt.Window;

import javax.swing.Icon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBUHelpConstants;

/**
 * Base of the console's tree nodes. It holds the supplier, the icon, the children and the parent
 * of a node, and gives the defaults of the UIObject methods a node does not override: no popup
 * menu, nothing to activate, the console's main help, and authorization and host support taken
 * from the node's place in the tree.
 */
public abstract class NBEObject implements UIObject, LocalizedConstants
{
    protected UIArgumentSupplier argumentSupplier_;
    protected Icon icon_ = null;
    protected UIObject[] children_ = null;
    protected NBEObject parent_ = null;
    /**
     * When set, one application number per child: the node is authorized when the user may run
     * at least one of them.
     */
    protected int[] childrenPermission_ = null;

    public NBEObject(UIArgumentSupplier argumentSupplier)
    {
        argumentSupplier_ = argumentSupplier;
    }

    public UIObject getParent()
    {
        return parent_;
    }

    /**
     * The parent of a console node is always another console node.
     */
    public void setParent(UIObject parent)
    {
        parent_ = (NBEObject) parent;
    }

    public Icon getSmallIcon()
    {
        return getIcon();
    }

    public CommonPopupMenu getPopupMenu()
    {
        return null;
    }

    /**
     * A node with nothing of its own to start when its window or view becomes active.
     */
    public void activate(boolean fromWithinApp)
    {
    }

    /**
     * A node with nothing of its own to stop when its window or view becomes inactive.
     */
    public void deactivate(boolean fromWithinApp)
    {
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        Util.showHelpTopic("Main", NBUHelpConstants.NB_MAIN_HELP, parent);
    }

    public UIObject[] getChildren()
    {
        if (children_ == null)
        {
            return new UIObject[0];
        }
        return children_;
    }

    public boolean hasChildren()
    {
        return getChildren().length > 0;
    }

    public UIObject getChild(int index)
    {
        return getChildren()[index];
    }

    public int getChildCount()
    {
        return getChildren().length;
    }

    public boolean allowNewWindow()
    {
        return true;
    }

    public boolean allowServerChange()
    {
        return true;
    }

    public boolean isAuthorized()
    {
        if (childrenPermission_ != null)
        {
            for (int i = 0; i < childrenPermission_.length; i++)
            {
                if (argumentSupplier_.isAppAuthorized(childrenPermission_[i]))
                {
                    return true;
                }
            }
            return false;
        }
        return (parent_ == null) || parent_.isAuthorized();
    }

    public boolean supportsHostType(int hostType)
    {
        return (parent_ == null) || parent_.supportsHostType(hostType);
    }

    /**
     * Closes the children this node has created.
     */
    public void close()
    {
        if (children_ != null)
        {
            for (int i = 0; i < children_.length; i++)
            {
                if (children_[i] != null)
                {
                    children_[i].close();
                }
            }
        }
    }
}
