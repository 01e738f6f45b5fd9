package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.AppsPermission;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * The content of a console window: the tree of nodes on the left and the display of the selected
 * node on the right. It is the nodes' UIArgumentSupplier and UIContext: it gives them the server,
 * the subject, the frame and the user's permissions, and adds, selects and expands nodes in the
 * tree. Nodes the user is not authorized for, or that do not support the server's host type, are
 * not shown. The nodes of the tree are created in createTopNodes and createGroupChildren.
 */
public class NBEMain extends JPanel
    implements UIArgumentSupplier, UIContext, LocalizedConstants
{
    /** Host type of a master server. */
    public static final int MASTER_SERVER = 0;
    /** Host type used when the server does not tell its type. */
    private static final int UNKNOWN_HOST_TYPE = 2;

    private final NBEFrame frame_;
    private final Subject subject_;
    private final String serverName_;
    private final boolean isAdmin_;
    private final ServerRequest serverRequest_;
    private final AppsPermission appsPermission_;
    private int hostType_ = UNKNOWN_HOST_TYPE;

    private final NBETree tree_ = new NBETree(new NodeRenderer());
    /** The tree node that shows each node of the console in the tree. */
    private final Map<UIObject, ObjectTreeNode> treeNodes_ = new IdentityHashMap<UIObject, ObjectTreeNode>();
    private final JPanel displayPanel_ = new JPanel(new BorderLayout());
    private UIObject selectedNode_ = null;

    public NBEMain(NBEFrame frame, Subject subject, String serverName, boolean isAdmin)
    {
        super(new BorderLayout());
        frame_ = frame;
        subject_ = subject;
        serverName_ = serverName;
        isAdmin_ = isAdmin;
        serverRequest_ = ServerRequestPrincipal.getServerRequestFromSubject(subject);
        appsPermission_ = new AppsPermission(this);
        hostType_ = readHostType();

        tree_.getRealTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree_.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e)
            {
                // expansion and collapse come as CommonTreeItemEvents; only selections show a node
                if (!(e instanceof CommonTreeItemEvent) && e.getItem() instanceof ObjectTreeNode)
                {
                    ObjectTreeNode node = (ObjectTreeNode) e.getItem();
                    node.setWasLastSelectedNode(e.getStateChange() == ItemEvent.SELECTED);
                    if (e.getStateChange() == ItemEvent.SELECTED)
                    {
                        showNode(node.object_);
                    }
                }
            }
        });
        tree_.addRawMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                showPopup(e);
            }
        });

        UIObject[] top = createTopNodes();
        for (int i = 0; i < top.length; i++)
        {
            addTreeNode(null, top[i]);
        }

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree_, displayPanel_);
        split.setDividerLocation(240);
        add(split, BorderLayout.CENTER);
    }

    /**
     * The nodes at the top of the tree. An area's node joins the console by one line here (or in
     * createGroupChildren when it belongs to a group).
     */
    private UIObject[] createTopNodes()
    {
        return new UIObject[] {
            new NBEGroupObject(this, NBEGroupObject.MANAGEMENT),
            new NBEGroupObject(this, NBEGroupObject.MEDIA_AND_DEVICE_MANAGEMENT),
            new NBEActivityMonitorObject(this),
            new NBEBMRMgmt(this),
            new NBESupportValetObject(this),
        };
    }

    /**
     * The nodes of a group (NBEGroupObject.MANAGEMENT or MEDIA_AND_DEVICE_MANAGEMENT).
     */
    UIObject[] createGroupChildren(int group)
    {
        switch (group)
        {
            case NBEGroupObject.MANAGEMENT:
                return new UIObject[] {
                    new NBEReportsObject(this),
                    new NBEPoliciesObject(this),
                    new NBEStorageObject(this),
                    new NBECatalogObject(this),
                    new NBEHostPropertiesObject(this),
                    new NBEApplicationsObject(this),
                };
            case NBEGroupObject.MEDIA_AND_DEVICE_MANAGEMENT:
                return new UIObject[] {
                    new NBEDeviceMonitorObject(this),
                    new NBEMediaObject(this),
                    new NBEDeviceObject(this),
                    new NBECredentials(this),
                    new NBEVaultObject(this),
                };
            default:
                return new UIObject[0];
        }
    }

    private int readHostType()
    {
        if (serverRequest_ == null)
        {
            return UNKNOWN_HOST_TYPE;
        }
        ServerPacket packet = new HostGenderAgent(this).getHostGenderInfo(serverName_, false);
        if (packet != null && packet.getStatusCode() == 0 && packet.getObjects().length > 0)
        {
            return ((HostGenderInfo) packet.getObjects()[0]).getHostType();
        }
        return UNKNOWN_HOST_TYPE;
    }

    public String getApplicationTitle()
    {
        return vrts.nbu.LocalizedConstants.ST_NetBackup_Administration;
    }

    /**
     * Selects the first node of the tree and gives the tree the focus.
     */
    public void setDefaultFocus()
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                if (tree_.getSelectedNode() == null && tree_.getRoot() != null)
                {
                    tree_.selectNode(tree_.getRoot());
                }
                tree_.getRealTree().requestFocusInWindow();
            }
        });
    }

    UIObject getSelectedNode()
    {
        return selectedNode_;
    }

    /**
     * Tells every node of the tree that the window is going away.
     */
    void close()
    {
        for (CommonTreeNode top = tree_.getRoot(); top != null; top = top.getNextSibling())
        {
            ((ObjectTreeNode) top).object_.close();
        }
    }

    private boolean isShown(UIObject node)
    {
        return node.isAuthorized() && node.supportsHostType(hostType_);
    }

    /**
     * Puts the node into the tree under parent (at the top for null). A node with children gets
     * them when it is first expanded.
     */
    private void addTreeNode(ObjectTreeNode parent, UIObject node)
    {
        if (node != null && isShown(node))
        {
            ObjectTreeNode treeNode = new ObjectTreeNode(node);
            treeNodes_.put(node, treeNode);
            if (parent == null)
            {
                tree_.add(treeNode);
            }
            else
            {
                tree_.add(parent, treeNode);
            }
            if (node.hasChildren())
            {
                treeNode.registerChildNodeLoader(new CommonTreeNodeLoader() {
                    public boolean loadChildren(CommonTree tree, CommonTreeNode expanding)
                    {
                        loadChildrenIntoTree(((ObjectTreeNode) expanding).object_);
                        return true;
                    }
                }, tree_, false);
            }
        }
    }

    /**
     * Takes the tree node, with its children, out of the tree.
     */
    private void removeTreeNode(ObjectTreeNode treeNode)
    {
        forget(treeNode);
        tree_.remove(treeNode);
    }

    private void forget(ObjectTreeNode treeNode)
    {
        for (CommonTreeNode child = treeNode.getFirstChild(); child != null; child = child.getNextSibling())
        {
            forget((ObjectTreeNode) child);
        }
        treeNodes_.remove(treeNode.object_);
    }

    private ObjectTreeNode findTreeNode(UIObject node)
    {
        return treeNodes_.get(node);
    }

    private void showNode(UIObject node)
    {
        if (selectedNode_ != null && selectedNode_ != node)
        {
            selectedNode_.deactivate(true);
        }
        selectedNode_ = node;
        Component display;
        try
        {
            display = node.getDisplayComponent();
            node.doAction(1);
            node.activate(true);
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            display = new JLabel(Util.format(FMT_Node_not_shown, node.getDisplayName()));
        }
        displayPanel_.removeAll();
        if (display != null)
        {
            displayPanel_.add(display, BorderLayout.CENTER);
        }
        displayPanel_.revalidate();
        displayPanel_.repaint();
        frame_.setNodeBars(node.getAppMenuBar(), node.getAppToolBar());
        frame_.setTitle(getWindowTitle(node));
    }

    private String getWindowTitle(UIObject node)
    {
        if (node instanceof WindowTitleProvider)
        {
            return ((WindowTitleProvider) node).getWindowTitle();
        }
        return Util.format(FMT_Application_Title,
                           new String[] { node.getDisplayName(), serverName_, getApplicationTitle() });
    }

    private void showPopup(MouseEvent e)
    {
        if (!e.isPopupTrigger())
        {
            return;
        }
        Object treeNode = tree_.getNodeAtPoint(e.getX(), e.getY());
        if (!(treeNode instanceof ObjectTreeNode))
        {
            return;
        }
        tree_.selectNode((ObjectTreeNode) treeNode);
        JPopupMenu popup = ((ObjectTreeNode) treeNode).object_.getPopupMenu();
        if (popup != null)
        {
            popup.show(tree_.getRealTree(), e.getX(), e.getY());
        }
    }

    // ------------------------------------------------------------------
    // UIArgumentSupplier
    // ------------------------------------------------------------------

    public String getServerName()
    {
        return serverName_;
    }

    public Subject getSubject()
    {
        return subject_;
    }

    public ServerRequest getServerRequest()
    {
        return serverRequest_;
    }

    public Frame getFrame()
    {
        return frame_;
    }

    public UIContext getUIContext()
    {
        return this;
    }

    public void showStatus(String status)
    {
        frame_.showStatus(status);
    }

    /**
     * The console connects to single servers only, so there is no cluster name.
     */
    public String getClusterName()
    {
        return "";
    }

    public int getServerType()
    {
        return hostType_;
    }

    /**
     * An administrator may run every application; anyone else as the server's authorization
     * check allows.
     */
    public boolean isAppAuthorized(int appId)
    {
        return isAdmin_ || appsPermission_.isAppAuthorized(appId);
    }

    /**
     * "add_children" / "delete_children": the source node's children in the event's new value
     * (an array of nodes) join or leave the tree; "update_internal_state": the selected node's
     * menus and tool bar are shown again.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        String name = event.getPropertyName();
        if ("add_children".equals(name) || "delete_children".equals(name))
        {
            ObjectTreeNode parent = findTreeNode((UIObject) event.getSource());
            Object[] children = (Object[]) event.getNewValue();
            if (parent == null || children == null)
            {
                return;
            }
            for (int i = 0; i < children.length; i++)
            {
                if ("add_children".equals(name))
                {
                    addTreeNode(parent, (UIObject) children[i]);
                }
                else
                {
                    ObjectTreeNode child = findTreeNode((UIObject) children[i]);
                    if (child != null)
                    {
                        removeTreeNode(child);
                    }
                }
            }
        }
        else if ("update_internal_state".equals(name) && selectedNode_ != null)
        {
            frame_.setNodeBars(selectedNode_.getAppMenuBar(), selectedNode_.getAppToolBar());
        }
    }

    // ------------------------------------------------------------------
    // UIContext
    // ------------------------------------------------------------------

    /**
     * Puts the children of a node into the tree, replacing those shown before.
     */
    public void addChildrenToTree(UIParentNode parent)
    {
        loadChildrenIntoTree(parent);
    }

    /**
     * Puts the children of a node into the tree, replacing those shown before; they need no
     * loading on expansion after that.
     */
    private void loadChildrenIntoTree(UIObject parent)
    {
        ObjectTreeNode treeNode = findTreeNode(parent);
        if (treeNode == null)
        {
            return;
        }
        // asked first: a node that reads its children may put them into the tree itself
        UIObject[] children = parent.getChildren();
        treeNode.unregisterChildNodeLoader();
        while (treeNode.getFirstChild() != null)
        {
            removeTreeNode((ObjectTreeNode) treeNode.getFirstChild());
        }
        for (int i = 0; children != null && i < children.length; i++)
        {
            addTreeNode(treeNode, children[i]);
        }
    }

    public void select(UIParentNode parent, UIObject child)
    {
        ObjectTreeNode parentNode = findTreeNode(parent);
        if (parentNode != null && parentNode.getFirstChild() == null)
        {
            addChildrenToTree(parent);
        }
        ObjectTreeNode childNode = findTreeNode(child);
        if (childNode != null)
        {
            tree_.selectNode(childNode);
        }
    }

    public void select(UIParentNode node)
    {
        ObjectTreeNode treeNode = findTreeNode(node);
        if (treeNode != null)
        {
            tree_.selectNode(treeNode);
        }
    }

    public void expand(UIParentNode node)
    {
        ObjectTreeNode treeNode = findTreeNode(node);
        if (treeNode != null)
        {
            tree_.expandNode(treeNode);
        }
    }

    public void requestFocus()
    {
        tree_.getRealTree().requestFocusInWindow();
    }

    /**
     * The tree node of a node of the console: it shows the node's name and small icon.
     */
    private static class ObjectTreeNode extends NBETreeNode
    {
        final UIObject object_;

        ObjectTreeNode(UIObject object)
        {
            object_ = object;
            update();
        }

        /**
         * Takes the node's name and icon again; they may change while the node is shown.
         */
        void update()
        {
            setText(object_.getDisplayName());
            Icon icon = object_.getSmallIcon();
            setImageIcon((icon instanceof ImageIcon) ? (ImageIcon) icon : null);
        }
    }

    /**
     * Shows each node with its name and icon.
     */
    private static class NodeRenderer extends DefaultTreeCellRenderer
    {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                      boolean expanded, boolean leaf, int row,
                                                      boolean hasFocus)
        {
            if (value instanceof ObjectTreeNode)
            {
                ((ObjectTreeNode) value).update();
            }
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            if (value instanceof ObjectTreeNode && ((ObjectTreeNode) value).getImageIcon() != null)
            {
                setIcon(((ObjectTreeNode) value).getImageIcon());
            }
            return this;
        }
    }
}
