package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import vrts.ImageLoader;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * A grouping node at the top of the tree (the backup management areas, or media and device
 * management). Its children come from NBEMain.createGroupChildren; its view lists the children
 * the user may see, and double-clicking one selects it in the tree.
 */
public class NBEGroupObject extends NBEAbstractParentNode
{
    public static final int MANAGEMENT = 1;
    public static final int MEDIA_AND_DEVICE_MANAGEMENT = 2;

    private final int group_;
    private JPanel display_ = null;
    private final DefaultListModel listModel_ = new DefaultListModel();

    public NBEGroupObject(UIArgumentSupplier argumentSupplier, int group)
    {
        super(argumentSupplier);
        group_ = group;
    }

    public UIObject[] getChildren()
    {
        if (children_ == null)
        {
            children_ = ((NBEMain) argumentSupplier_).createGroupChildren(group_);
            for (int i = 0; i < children_.length; i++)
            {
                children_[i].setParent(this);
            }
        }
        return children_;
    }

    public String getDisplayName()
    {
        return (group_ == MANAGEMENT) ? TR_Management : TR_Media_and_Device_Management;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            String path = (group_ == MANAGEMENT) ? GF_Management : GF_Media_and_Device_Management;
            icon_ = new ImageIcon(new ImageLoader().getImage(path, new JPanel()));
        }
        return icon_;
    }

    public Component getDisplayComponent()
    {
        if (display_ == null)
        {
            final JList list = new JList(listModel_);
            list.setCellRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList l, Object value, int index,
                                                              boolean selected, boolean focus)
                {
                    super.getListCellRendererComponent(l, value, index, selected, focus);
                    setText(((UIObject) value).getDisplayName());
                    setIcon(((UIObject) value).getIcon());
                    return this;
                }
            });
            list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e)
                {
                    if (e.getClickCount() == 2 && list.getSelectedValue() != null)
                    {
                        argumentSupplier_.getUIContext().select(NBEGroupObject.this,
                                                                (UIObject) list.getSelectedValue());
                    }
                }
            });
            display_ = new JPanel(new BorderLayout());
            display_.add(new JScrollPane(list), BorderLayout.CENTER);
        }
        return display_;
    }

    /**
     * 1 (selected): the list shows the children the user may see.
     */
    public void doAction(int action)
    {
        if (action == 1)
        {
            listModel_.clear();
            UIObject[] children = getChildren();
            for (int i = 0; i < children.length; i++)
            {
                if (children[i].isAuthorized()
                    && children[i].supportsHostType(argumentSupplier_.getServerType()))
                {
                    listModel_.addElement(children[i]);
                }
            }
        }
    }

    /**
     * Authorized when the user may see one of its children; a group no area has joined yet is
     * shown empty. A child without a permission of its own asks its parent, this group: that
     * question, asked while the group is asking its children, is answered yes.
     */
    public boolean isAuthorized()
    {
        if (askingChildren_)
        {
            return true;
        }
        askingChildren_ = true;
        try
        {
            UIObject[] children = getChildren();
            for (int i = 0; i < children.length; i++)
            {
                if (children[i].isAuthorized())
                {
                    return true;
                }
            }
            return children.length == 0;
        }
        finally
        {
            askingChildren_ = false;
        }
    }

    private boolean askingChildren_ = false;

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEGroupObject(argumentSupplier, group_);
    }

    /**
     * A group has no menus or tools of its own; the window's own are shown.
     */
    public JMenuBar getAppMenuBar()
    {
        return null;
    }

    public JToolBar getAppToolBar()
    {
        return null;
    }
}
