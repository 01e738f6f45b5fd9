package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * The hierarchy of a vCloud Director server as bpVMreq reports it: organizations, virtual data
 * centers, catalogs, vApps and templates under one root.
 */
public class VCloudServerInfo {

    private VCloudInfoRootNode rootNode_ = null;

    public VCloudServerInfo() {
    }

    public VCloudInfoRootNode getRootNode() {
        return rootNode_;
    }

    public void setRootNode(VCloudInfoRootNode rootNode) {
        rootNode_ = rootNode;
    }

    /**
     * A node of the hierarchy: its name, its type (a number the parser assigns per kind of
     * node), its parent and its children in order.
     */
    public class ChildNode {

        private String nodeName_ = null;
        private int nodeType_ = 0;
        private ChildNode parent_ = null;
        private ArrayList children_ = new ArrayList();

        public ChildNode() {
        }

        public String getNodeName() {
            return nodeName_;
        }

        public void setNodeName(String name) {
            nodeName_ = name;
        }

        public int getNodeType() {
            return nodeType_;
        }

        public void setNodeType(int type) {
            nodeType_ = type;
        }

        public ChildNode getParent() {
            return parent_;
        }

        public void setParent(ChildNode parent) {
            parent_ = parent;
        }

        public void addChild(ChildNode child) {
            children_.add(child);
        }

        public ArrayList getChildren() {
            return children_;
        }

        public boolean hasChildren() {
            return !children_.isEmpty();
        }

        public String toString() {
            return nodeName_;
        }
    }

    /**
     * The root of the hierarchy.
     */
    public class VCloudInfoRootNode extends ChildNode {

        public VCloudInfoRootNode() {
        }
    }
}
