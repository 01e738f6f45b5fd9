/*
 * Builds a Swing tree of a vCloud organization's hierarchy from a VCloudServerInfo.ChildNode tree
 * and reports the user's selection to the owning BrowsevAppDialog. The constructor runs init,
 * which creates the model with a placeholder root and wires the selection listener, and then
 * refreshUI, which replaces that root with nodes built recursively by populateChild. executeSearch
 * walks the tree's leaves in order, selecting and expanding the next leaf whose text contains the
 * keyword. The searchSelectedNode field carries the search position from one call to the next.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;

/**
 * VCloud vApp tree pane 
 * 
 */
public class VCloudvAppTreePane extends JPanel {

    private JVTree vAppHierarchyTree_;        
    private JVTreePane treePane = null;
    private DefaultTreeModel vAppTreeModel = null;    
    private VAppTreeNode rootNode;    
    private CommonBaseDialog parentDialog = null;    
    private VCloudServerInfo.ChildNode orgInfo = null;
    private boolean searchSuccess = false;
    /**
     * Leaf matched by the last search; the next search resumes after it, and it is cleared when
     * the user selects a different node or when no later leaf matches.
     */
    private VAppTreeNode searchSelectedNode;

    /**
     * init must run before refreshUI, because refreshUI sets its root on the model that init
     * creates.
     */
    public VCloudvAppTreePane(CommonBaseDialog parentDialog, VCloudServerInfo.ChildNode orgInfo) {
        
        this.parentDialog = parentDialog;
        this.orgInfo = orgInfo;
        init();
        refreshUI(orgInfo);
    }

    public void init() {

        setLayout(new GridBagLayout());
        
        // Empty-text placeholder root, which stays in place if the constructor receives a null
        // orgInfo.
        vAppTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));        
        treePane = new JVTreePane(vAppTreeModel);        
        vAppHierarchyTree_ = treePane.getTree();      
        vAppHierarchyTree_.setRootVisible(true);
        vAppHierarchyTree_.setBackground(Color.white);        
        vAppHierarchyTree_.setAutoExpandNode(true);
        vAppHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(final TreeSelectionEvent e) {
                //handle tree selection..                
                Object selectedNode = vAppHierarchyTree_.getLastSelectedPathComponent();
                if (selectedNode instanceof VAppTreeNode) {
                    VAppTreeNode vappTreeNode = (VAppTreeNode) selectedNode;
                    if(vappTreeNode != null) {
                        // The cast requires the parent dialog given to the constructor to be a
                        // BrowsevAppDialog; any other CommonBaseDialog makes the first selection
                        // throw ClassCastException.
                        BrowsevAppDialog dialog = (BrowsevAppDialog) parentDialog;
                        dialog.setSelectedNodetype(vappTreeNode.getNodeType());
                        dialog.setSelectedvApp(vappTreeNode.toString());
                        // The parent node's text is reported as the vDC; for the root, which has
                        // no parent, setSelectedvDC is not called.
                        if(vappTreeNode.getParent() != null)
                            dialog.setSelectedvDC(vappTreeNode.getParent().toString());
                    }
                }
            }
        });         
        
        JPanel treePanel = new JPanel(new GridBagLayout());
        
        GUIHelper.addTo(treePanel, treePane,
            0, 0, 1, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0);       
        
        // Main content panel UI insertion
        GUIHelper.addTo(this, treePanel,
            0, 0, 1, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0);
        
        setPreferredSize(new Dimension(180, 250));
    }


    /**
     * Populate child nodes
     */
    private void populateChild(VAppTreeNode parentNode, VCloudServerInfo.ChildNode parentInfo) {
        
        if (!parentInfo.hasChildren()){
            return;
        }

        ArrayList<VCloudServerInfo.ChildNode> childrens = parentInfo.getChildren();
        if (childrens == null){
            return;
        }

        // Children are visited in list order. A VM or vApp template child returns at once, so
        // later siblings are not added, while a catalog child is only skipped. Example: children
        // [vApp A, catalog C, VM V, vApp B] add only A.
        for(int i = 0; i < childrens.size(); i++) {
            VCloudServerInfo.ChildNode childInfo = childrens.get(i);
            if (childInfo.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VM || childInfo.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE) {
                // these node types end population of this level
                return;
            }

            if (childInfo.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_CATALOG) {
                // skip nodes of this type
                continue;
            }

            final VAppTreeNode child = new VAppTreeNode(childInfo);
            parentNode.add(child);
            // Depth-first recursion builds each added child's whole subtree before the next
            // sibling is added.
            populateChild(child, childInfo);
        }
    }

    private void refreshUI(VCloudServerInfo.ChildNode orgInfo) {
        
        this.orgInfo = orgInfo;
        if (this.orgInfo != null) {
            VCloudServerInfo.ChildNode tbrtreenode = this.orgInfo;
            rootNode = new VAppTreeNode(tbrtreenode);
            if(tbrtreenode != null) {
                if(tbrtreenode.hasChildren()) {
                    populateChild(rootNode, tbrtreenode);
                }
            }
            vAppTreeModel.setRoot(rootNode);
        }
    }

    /**
     * Expands the given node and its following siblings.
     */
    void expandAllNodes(DefaultMutableTreeNode node) {
        // Walks the node and its later siblings, not its children, so only this one level is
        // expanded here.
        for (; node != null; node = node.getNextSibling()) {            
            expandNode(node);
        }
    }

    void expandNode(DefaultMutableTreeNode node) {
        
        if (node == null) return;        
        TreePath path = new TreePath(node.getPath());        
        vAppHierarchyTree_.expandPath(path);
        vAppHierarchyTree_.fireTreeExpanded(path);        
    }

    /**
     * Search vApp tree.
     */
    public void executeSearch(String keyword) {
        
        if (orgInfo == null) {
            return;
        }
        
        VAppTreeNode selectedTreeNode  = null;
        VAppTreeNode nextNode = null;
        VAppTreeNode rootNode =
            (VAppTreeNode) vAppHierarchyTree_.getModel().getRoot();
        selectedTreeNode = (VAppTreeNode) vAppHierarchyTree_.getSelectedTreeNode();               
        
        // if the search node changed, reset selectNode to null, to search keyword from first node
        if (selectedTreeNode != null) {
            // When the user has moved the selection since the last match, the search restarts from
            // the first leaf instead of continuing.
            if (!selectedTreeNode.equals(searchSelectedNode)) {
                searchSelectedNode = null;
            }            
        }

        if (searchSelectedNode != null)  {
            nextNode = (VAppTreeNode)searchSelectedNode.getNextLeaf();
        } else {
            // Only leaves are searched, so a vDC that holds vApps never matches, but a vDC with no
            // children is itself a leaf and can match.
            nextNode = (VAppTreeNode)rootNode.getFirstLeaf();
        }

        searchSuccess = false;
        // case-insensitive substring match on the literal keyword
        String macthReg = "(?i).*" + Pattern.quote(String.valueOf(keyword)) + ".*";
        while (nextNode != null) {
            if (nextNode.toString().matches(macthReg)) {
                vAppHierarchyTree_.expandPath(new TreePath(nextNode.getPath()));
                vAppHierarchyTree_.fireTreeExpanded(new TreePath(nextNode.getPath()));
                vAppHierarchyTree_.setSelectedNode(nextNode);
                vAppHierarchyTree_.requestFocus();
                searchSuccess = true;
                searchSelectedNode = nextNode;
                break;
            }
            nextNode = (VAppTreeNode) nextNode.getNextLeaf();
        }

        // no match node, reset to search again
        if (!searchSuccess && searchSelectedNode != null) {
            searchSelectedNode = null;
            executeSearch(keyword);
        }
    }
}
