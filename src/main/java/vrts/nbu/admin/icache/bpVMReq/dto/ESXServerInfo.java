package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * The hierarchy of a virtual machine server (vCenter or ESX) as bpVMreq reports it: a tree of
 * nodes (data centers, folders, hosts, clusters, datastores, ...) under one root.
 */
public class ESXServerInfo {

    private ChildNode rootNode_ = null;
    private String errorMesage_ = null;

    public ESXServerInfo() {
    }

    public ChildNode getRootNode() {
        return rootNode_;
    }

    public void setRootNode(ChildNode rootNode) {
        rootNode_ = rootNode;
    }

    /**
     * The error the server reported instead of the hierarchy; null when there is none.
     */
    public String getErrorMesage() {
        return errorMesage_;
    }

    public void setErrorMesage(String message) {
        errorMesage_ = message;
    }

    /**
     * A node of the hierarchy: its name, its type (a number the parser assigns per kind of
     * node), its parent and its children in order.
     */
    public static class ChildNode {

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

        public void setChildren(ArrayList children) {
            children_ = (children == null) ? new ArrayList() : children;
        }

        public boolean hasChildren() {
            return !children_.isEmpty();
        }

        public String toString() {
            return nodeName_;
        }
    }

    /**
     * A folder node, with its path in the hierarchy.
     */
    public class FolderChildNode extends ChildNode {

        private String path_ = null;

        public FolderChildNode() {
        }

        public String getPath() {
            return path_;
        }

        public void setPath(String path) {
            path_ = path;
        }
    }

    /**
     * A vCenter server node, with the status the server gave for it.
     */
    public class VCenterChildNode extends ChildNode {

        private int vcStatus_ = 0;

        public VCenterChildNode() {
        }

        public int getVCStatus() {
            return vcStatus_;
        }

        public void setVCStatus(int status) {
            vcStatus_ = status;
        }
    }
}
