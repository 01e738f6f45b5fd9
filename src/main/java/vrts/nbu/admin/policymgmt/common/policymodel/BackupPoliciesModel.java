/*
 * Holds a tree of backup-policy nodes under one ClassCollection root and tells registered
 * listeners about every change to it. Instances are shared through the cache inherited from
 * AbstractDataModel, keyed by class, Subject and host. A model closes itself once its last
 * listener is removed: it drops its root and leaves the cache. Each mutating method first edits
 * the tree through the node objects and then, unless modelAdjusting is set, fires one typed
 * BackupPoliciesModelEvent to every BackupPoliciesModelListener. A separate callback list carries
 * operation results and log messages, and the load state is published as a "modelState" property
 * change.
 */
package vrts.nbu.admin.policymgmt.common.policymodel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.EventListener;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.util.AbstractDataModel;
import vrts.nbu.admin.policymgmt.util.PolicyResources;

public class BackupPoliciesModel extends AbstractDataModel
{
    /**
     * Level passed to every Debug.doDebug and Debug.println call here. Each trace is guarded by
     * doDebug, so its string building is skipped when that level is off. Being public and
     * non-final, it can be changed at run time for all models at once.
     */
    public static int DEBUG_LEVEL = 256;

    /**
     * Load states held in modelState. Within this class only removeListener sets one itself
     * (MODEL_CLOSED); the others arrive from callers through setModelState. MAX_MODEL_STATES is
     * the count of states, 0 through 4.
     */
    public static final int MODEL_NEVER_LOADED = 0;
    public static final int MODEL_LOAD_PENDING = 1;
    public static final int MODEL_LOADED = 2;
    public static final int MODEL_LOAD_FAILED = 3;
    public static final int MODEL_CLOSED = 4;
    public static final int MAX_MODEL_STATES = 5;

    /**
     * Property name sent with each state change; the old and new values are Integer boxes of the
     * state constants.
     */
    public static final String MODEL_STATE_PROPERTY = "modelState";
    /**
     * Created on the first addPropertyChangeListener call. While it is null, removing or firing
     * does nothing.
     */
    private PropertyChangeSupport changes;

    private ClassCollection rootNode = null;
    private PolicyModelPortalListener portalListener_ = null;
    /**
     * When true, tree edits still happen but no BackupPoliciesModelListener events are fired.
     * setModelAdjusting mirrors the flag onto the root node.
     */
    private boolean modelAdjusting = false;
    private int modelState = MODEL_NEVER_LOADED;

    /**
     * Holds model listeners and observers, and its total count decides when the model closes (see
     * removeListener). Callbacks live in callbackList, so they never keep the model open.
     */
    private EventListenerList listenerList = new EventListenerList();
    private EventListenerList callbackList = new EventListenerList();
    /**
     * Model-level resources that findServer reads for "server.name". This is a different object
     * from the resources reached through the root node in setRootNode.
     */
    private PolicyResources policyResources_;

    /**
     * Same as getModel: both return the shared cached instance for this Subject and host.
     */
    public static BackupPoliciesModel getPoliciesModel(Subject subject, String host) {
        return getModel(subject, host);
    }

    /**
     * Returns the cached model for this Subject and host, or builds one whose root is a new
     * ClassCollection for host and caches it. Later calls with the same pair then get the same
     * object until it closes.
     */
    public static BackupPoliciesModel getModel(Subject subject, String host) {
        BackupPoliciesModel model = (BackupPoliciesModel) getCachedModel(BackupPoliciesModel.class, subject, host);

        if (model == null) {
            model = createNewModel(host);
            cacheModel(model, BackupPoliciesModel.class, subject, host);
        }
        return model;
    }


    /**
     * Builds a model the same way getModel does but never puts it in the cache, so getModel
     * callers never receive it.
     */
    public static BackupPoliciesModel createScratchModel(String host) {
        return createNewModel(host);
    }


    /**
     * The root is installed through setRootNode, so its setRoot event goes out before the caller
     * can register any listener of its own.
     */
    private static BackupPoliciesModel createNewModel(String host) {
        BackupPoliciesModel model = new BackupPoliciesModel();
        model.setRootNode(new ClassCollection(host));
        return model;
    }

    /**
     * The only property this class fires is modelState, from setModelState.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (changes == null) {
            changes = new PropertyChangeSupport(this);
        }
        changes.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (changes != null) {
            changes.removePropertyChangeListener(l);
        }
    }

    private void firePropertyChange(String property, Object old, Object current) {
        if (changes != null) {
            changes.firePropertyChange(property, old, current);
        }
    }
    
    /**
     * PropertyChangeSupport skips the event when the old and new values are equal, so setting the
     * current state again notifies nobody. For example, LOADED to LOADED sends nothing, while
     * LOADED to CLOSED sends 2 then 4.
     */
    public void setModelState(final int state) {
        int old = modelState;
        modelState = state;
        firePropertyChange(MODEL_STATE_PROPERTY, new Integer(old), new Integer(modelState));

    }

    public boolean isModelLoaded() {
        return modelState == MODEL_LOADED;
    }
    
    public int getModelState() {
        return modelState;
    }

    /**
     * Each model owns one PolicyModelPortalListener bound to it, handed out by getPortalListener.
     */
    protected BackupPoliciesModel() {
        portalListener_ = new PolicyModelPortalListener(this);
    }

    private void addListener(Class type, EventListener l) {
        listenerList.add(type, l);
    }

    /**
     * When this removal leaves listenerList empty, the model closes. Its state becomes
     * MODEL_CLOSED, setRootNode(null) empties any old root and marks it not loaded, and the model
     * leaves the cache, so the next getModel for the same key builds a fresh one. The count covers
     * listeners and observers together. The check runs even if l was not registered, so a removal
     * from an already empty list also closes the model.
     */
    private void removeListener(Class type, EventListener l) {
        listenerList.remove(type, l);
        if (listenerList.getListenerCount() == 0) {
            // The three closing steps run while holding this model's monitor.
            synchronized (this) {
                setModelState(MODEL_CLOSED);
                setRootNode(null);
                removeCachedModel(this, getClass());
            }
        }
    }

    /**
     * Observers are stored under their concrete class, not under
     * BackupPoliciesModelListener.class. The fire methods match only that interface key, so they
     * never call observers; an observer only adds to the count that keeps the model open. Removal
     * must pass the same object, since its class is the key.
     */
    public void addModelObserver(EventListener l) {
        addListener(l.getClass(), l);
    }

    public void removeModelObserver(EventListener l) {
        removeListener(l.getClass(), l);
    }

    /**
     * Listeners registered here are the ones every fire method notifies. Removing the last one
     * closes the model, as described in removeListener.
     */
    public void addModelListener(BackupPoliciesModelListener l) {
        addListener(BackupPoliciesModelListener.class, l);
    }

    public void removeModelListener(BackupPoliciesModelListener l) {
        removeListener(BackupPoliciesModelListener.class, l);
    }

    /**
     * Callbacks receive only the notify messages and are not counted when deciding whether to
     * close the model.
     */
    public void addCallback(BackupPoliciesModelCallback l) {
        callbackList.add(BackupPoliciesModelCallback.class, l);
    }

    void removeCallback(BackupPoliciesModelCallback l) {
        callbackList.remove(BackupPoliciesModelCallback.class, l);
    }

    /**
     * Works from a snapshot array of the registered callbacks and removes each one, last
     * registered first. With none registered it does nothing.
     */
    public void removeAllCallbacks() {
        EventListener[] l = callbackList.getListeners(BackupPoliciesModelCallback.class);
        int count;

        if (l != null && (count = l.length) > 0) 
            for (int i = count - 1; i >= 0; i--)
                removeCallback((BackupPoliciesModelCallback) l[i]);
    }

    /**
     * Also pushes the flag to the current root, if there is one; a root set later through
     * setRootNode does not get it from here. Listeners hear of edits made while adjusting only
     * through a later event such as fireNodeStructureChanged, which is public and ignores this
     * flag.
     */
    public void setModelAdjusting(boolean status) {
        modelAdjusting = status;
        if (rootNode != null)
            rootNode.setAdjusting(status);
    }

    public boolean isModelAdjusting() {
        return modelAdjusting;
    }

    public void setPolicyResources(PolicyResources policyResources) {
        policyResources_ = policyResources;
    }

    public PolicyResources getPolicyResources() {
        return policyResources_;
    }

    public PolicyModelPortalListener getPortalListener() {
        return portalListener_;
    }

    /**
     * Does nothing when root is the same object as the current root. Otherwise the old root, if
     * any, is emptied and its resources get "server.policymodel.loaded" set to FALSE before the
     * switch. Listeners then get setRoot with the new root, which is null when the model closes.
     */
    public void setRootNode(ClassCollection root) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "setRootNode: "+root);

        ClassCollection oldRoot = rootNode;
        
        if (oldRoot != root) {
            if (oldRoot != null) {
                if (Debug.doDebug(DEBUG_LEVEL))
                    Debug.println(this, DEBUG_LEVEL, "setRootNode: removing all children");
                    
                oldRoot.removeAllChildren();
                if (oldRoot.getPolicyResources() != null)
                    oldRoot.getPolicyResources().put("server.policymodel.loaded", Boolean.FALSE);
            }
        
            rootNode = root;
            fireSetRoot(rootNode);

        }
    }

    public ClassCollection getRootNode() {
        return rootNode;
    }

    /**
     * Returns the root only when one exists and hostname names the same host as the model's
     * "server.name" resource; otherwise it returns null. policyResources_ is read only when a root
     * exists, so it must be set by then.
     */
    ClassCollection findServer(String hostname) {
        
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "findServer("+hostname+")");

        ClassCollection node = null;

        if (rootNode instanceof ClassCollection &&
            HostnameValidator.isSameHost(hostname, (String) policyResources_.get("server.name")))
            node = rootNode;
        
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "findServer() returning "+node);

        return node;
    }

    /**
     * Wraps the single node in an array. Like changeNodes, it only notifies and leaves the tree
     * untouched.
     */
    public void changeNode(BackupPolicyNode node) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "changeNode(): "+node);
        
        changeNodes(new BackupPolicyNode[] { node });
    }

    /**
     * Sends nodesChanged with no parent, and sends nothing at all while the model is adjusting.
     */
    public void changeNodes(BackupPolicyNode[] nodes) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "changeNodes()");
        
        if (modelAdjusting == false)
            fireNodesChanged(nodes);
    }

   /**
    * Every addNode overload follows the same two steps. It attaches the child through addTheNode,
    * then, unless adjusting, fires the event method for the child's type, so listeners see the
    * node already in the tree.
    */
   public void addNode(BackupPolicyParentNode parent, CompositeNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNodes(BackupPolicyParentNode, CompositeNode): "+
                          "parent = "+parent+", child = "+child);

        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireCompositeNodeAdded(parent,child);
    }

    public void addNode(ClassCollection parent, ClassNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(ClassCollection, ClassNode): "+
                          "parent = "+parent+", child = "+child);
        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireClassNodeAdded(parent,child);
        
        // Trace only: lists the collection's children after the add, so the new policy node shows
        // up in the output.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL, "class collection enumeration:");
     
            Enumeration e = parent.children();
            while (e.hasMoreElements())
                Debug.println(this, DEBUG_LEVEL, e.nextElement().toString());
        }
    }
    
    public void addNode(ClassNode parent, AttributesNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(ClassNode, AttributesNode): "+
                          "parent = "+parent+", child = "+child);

        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireAttributesNodeAdded(parent,child);
    }

    public void addNode(ClassNode parent, ScheduleCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(ClassNode, ScheduleCollection): "+
                          "parent = "+parent+", child = "+child);

        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireScheduleCollectionAdded(parent,child);
    }

    public void addNode(ClassNode parent, FileCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(ClassNode, FileCollection): "+
                          "parent = "+parent+", child = "+child);

        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireFileCollectionAdded(parent,child);
    }

    public void addNode(ClassNode parent, ClientCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(ClassNode, ClientCollection): "+
                          "parent = "+parent+", child = "+child);

        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireClientCollectionAdded(parent,child);
    }

    /**
     * Delegates to addNodes with a one-element array, so a single end node produces the same
     * endNodesAdded event as a batch.
     */
    public void addNode(BackupPolicyLeafNode parent, BackupPolicyEndNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(BackupPolicyLeafNode, BackupPolicyEndNode): "+
                          "parent = "+parent+", child = "+child);
        
        addNodes(parent,new BackupPolicyEndNode[] {child});
    }

    /**
     * Attaches every child in array order, then fires a single endNodesAdded event that carries
     * the whole array.
     */
    public void addNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNodes(BackupPolicyLeafNode, BackupPolicyEndNode[]): "+
                          "parent = "+parent);

        addTheNodes(parent,children);
 
        if (modelAdjusting == false) 
            fireEndNodesAdded(parent,children);
    }

    public void addNode(ClassNode parent, OracleInstanceCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(ClassNode, OracleInstanceNode): "+
                          "parent = "+parent+", child = "+child);

        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireOracleInstanceCollectionAdded(parent,child);
    }

    public void addNode(ClassNode parent, OracleInstanceGroupCollection child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addNode(ClassNode, OracleInstanceGroupCollection): "+
                          "parent = "+parent+", child = "+child);

        addTheNode(parent,child);
 
        if (modelAdjusting == false) 
            fireOracleInstanceGroupCollectionAdded(parent,child);
    }
    

    /**
     * Each child attaches itself through addToParent; the model makes no checks of its own.
     */
    private void addTheNode(BackupPolicyParentNode parent, BackupPolicyNode child) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addTheNode(): parent = "+parent+", child = "+child);
        
        addTheNodes(parent,new BackupPolicyNode[] {child});
    }

    private void addTheNodes(BackupPolicyParentNode parent, BackupPolicyNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "addTheNodes(): parent = "+parent+", children = "+children);
        
        // Children are attached one at a time. If addToParent throws partway, the earlier children
        // stay attached and no event is fired, because callers fire only after this returns.
        for (int i = 0; i < children.length; ++i) {
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "adding "+children[i]);
            children[i].addToParent(parent);
        }
    }

    /**
     * Package-private. Places child before sibling and, unless adjusting, fires
     * parentNodesInserted with the child wrapped in a one-element array.
     */
    void insertNode(BackupPolicyParentNode parent, BackupPolicyParentNode child, BackupPolicyParentNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "insertNode(BackupPolicyParentNode,"+
                          "BackupPolicyParentNode,BackupPolicyParentNode): "+
                          "parent = "+parent+
                          ", new node = "+child+
                          ", sibling = "+sibling);
        
        insertTheNode(parent,child,sibling);

        if (modelAdjusting == false) 
            fireParentNodesInserted(parent,new BackupPolicyParentNode[] {child},sibling);
    }

    /**
     * Inserts each child before sibling in array order and fires one endNodesInserted event that
     * names the same sibling.
     */
    public void insertNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children, BackupPolicyEndNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, 
                          "insertNode(BackupPolicyLeafNode,"+
                          "BackupPolicyEndNode[],BackupPolicyEndNode): "+
                          "parent = "+parent+
                          ", sibling = "+sibling);
        
        insertTheNodes(parent,children,sibling);

        if (modelAdjusting == false) 
            fireEndNodesInserted(parent,children,sibling);
    }

    private void insertTheNode(BackupPolicyParentNode parent, BackupPolicyNode child, BackupPolicyNode sibling) {
        insertTheNodes(parent,new BackupPolicyNode[] {child},sibling);
    }

    /**
     * Every child is placed through addToParentBefore against the same sibling, starting at index
     * 0.
     */
    private void insertTheNodes(BackupPolicyParentNode parent, BackupPolicyNode[] children, BackupPolicyNode sibling) {
        for (int i = 0; i < children.length; ++i) {
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "inserting "+children[i]+" before "+sibling);

            children[i].addToParentBefore(parent,sibling);
        }
    }

    /**
     * The event must report the former parent and position, so both are read while the node is
     * still attached. Listeners get them as evt.parent and evt.nodeIndexes. The node must have a
     * parent, since getIndexOfChild is called on it.
     */
    public void removeNode(BackupPolicyParentNode node) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNode(BackupPolicyParentNode): "+"node = "+node);
        
        BackupPolicyParentNode[] children = new BackupPolicyParentNode[] { node };
        BackupPolicyParentNode parent = node.getParent();
        int[] childIndices = new int[] { parent.getIndexOfChild(node) };
        
        removeTheNodes(children);

        if (modelAdjusting == false) 
            fireParentNodesRemoved(parent,children,childIndices);
    }

    public void removeNode(BackupPolicyEndNode node) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNode(BackupPolicyEndNode): "+"node = "+node);
        
        removeNodes(new BackupPolicyEndNode[] { node });
    }

    /**
     * The first child's parent is used for the whole event, so all children must share one leaf
     * parent; for example, removing [a, b] under leaf L reports L once. An empty array changes
     * nothing and fires nothing. The parent is read before removal for the same reason as in
     * removeNode.
     */
    public void removeNodes(BackupPolicyEndNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNodes(BackupPolicyEndNode[]");
               
        if (children.length > 0) {
            BackupPolicyLeafNode parent = (BackupPolicyLeafNode) children[0].getParent();
            removeTheNodes(children);
            if (modelAdjusting == false) 
                fireEndNodesRemoved(parent,children);
        }
    }

    /**
     * Each node detaches itself through removeFromParent, in array order.
     */
    private void removeTheNodes(BackupPolicyNode[] children) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeTheNodes(BackupPolicyNode[])");
        
        for (int i = 0; i < children.length; ++i) { 
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this, DEBUG_LEVEL, "removing "+children[i]);
            children[i].removeFromParent();
        }
    }

    /**
     * Empties the parent through removeAllChildren and reports it with nodeChildrenRemoved, whose
     * event carries no node array or indices.
     */
    public void removeNodeChildren(BackupPolicyParentNode parent) {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeNodeChildren(BackupPolicyParentNode");
        
        parent.removeAllChildren();

        if (modelAdjusting == false) 
            fireNodeChildrenRemoved(parent);
    }

    /**
     * Type codes used by the fire methods: 0 setRoot, 1 any add, 2 insert, 3 remove, 4 children
     * removed, 5 nodes changed, 6 structure changed. The single-node and array overloads both end
     * in the five-argument form, the only one that can set nodeIndexes.
     */
    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode node, BackupPolicyNode sibling, int type) {
        return getEvent(parent,new BackupPolicyNode[] { node },sibling,type);
    }

    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode[] nodes, BackupPolicyNode sibling, int type) {
        return getEvent(parent,nodes,sibling,(int[]) null,type);
    }

    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent, BackupPolicyNode[] nodes, BackupPolicyNode sibling, int[] childIndices, int type) {
        BackupPoliciesModelEvent evt = new BackupPoliciesModelEvent(this, type);

        evt.parent = parent;
        evt.nodes = nodes;
        evt.sibling = sibling;
        evt.nodeIndexes = childIndices;

        return evt;
    }

    /**
     * Builds its type 0 event directly instead of through getEvent. Like every fire method, it
     * walks EventListenerList's class/listener pairs from the end, so the most recently added
     * listener is notified first. It creates one event, shared by all listeners, and only if a
     * matching listener exists.
     */
    void fireSetRoot(ClassCollection parent) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) {
                    evt = new BackupPoliciesModelEvent(this, 0);

                    evt.parent = parent;
                    evt.nodes = null;
                    evt.sibling = null;
                }
                ((BackupPoliciesModelListener) listeners[i + 1]).setRoot(evt);
            }
        }
    }

    /**
     * Public and not gated by modelAdjusting, so it can announce a subtree rebuilt while adjusting
     * in one event.
     */
    public void fireNodeStructureChanged(BackupPolicyParentNode parent) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,(BackupPolicyNode[]) null,null,6);

                ((BackupPoliciesModelListener) listeners[i + 1]).nodeStructureChanged(evt);
            }
        }
    }

    /**
     * The event has no parent, only the changed nodes.
     */
    void fireNodesChanged(BackupPolicyNode[] nodes) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(null,nodes,null,5);

                ((BackupPoliciesModelListener) listeners[i + 1]).nodesChanged(evt);
            }
        }
    }
    
    /**
     * Uses type 1 with the child wrapped in a one-element array, as the other single-child add
     * events do.
     */
    void fireCompositeNodeAdded(BackupPolicyParentNode parent, CompositeNode child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).compositeNodeAdded(evt);
            }
        }
    }

    
    /**
     * Same type 1 event as the other add notifications; only the listener method called differs.
     */
    void fireClassNodeAdded(ClassCollection parent, ClassNode child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).classNodeAdded(evt);
            }
        }
    }

    void fireAttributesNodeAdded(ClassNode parent, AttributesNode child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).attributesNodeAdded(evt);
            }
        }
    }

    void fireScheduleCollectionAdded(ClassNode parent, ScheduleCollection child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).scheduleCollectionAdded(evt);
            }
        }
    }
            
    void fireFileCollectionAdded(ClassNode parent, FileCollection child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).fileCollectionAdded(evt);
            }
        }
    }

    void fireClientCollectionAdded(ClassNode parent, ClientCollection child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).clientCollectionAdded(evt);
            }
        }
    }

    /**
     * Unlike the single-child add events, nodes holds the caller's whole array.
     */
    void fireEndNodesAdded(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,children,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).endNodesAdded(evt);
            }
        }
    }

    void fireOracleInstanceCollectionAdded(ClassNode parent, OracleInstanceCollection child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).oracleInstanceCollectionAdded(evt);
            }
        }
    }

    void fireOracleInstanceGroupCollectionAdded(ClassNode parent, OracleInstanceGroupCollection child) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,child,null,1);

                ((BackupPoliciesModelListener) listeners[i + 1]).oracleInstanceGroupCollectionAdded(evt);
            }
        }
    }
    
    /**
     * Type 2 event; sibling tells listeners which node the children were placed before.
     */
    void fireParentNodesInserted(BackupPolicyParentNode parent, BackupPolicyParentNode[] children, BackupPolicyParentNode sibling) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,children,sibling,2);

                ((BackupPoliciesModelListener) listeners[i + 1]).parentNodesInserted(evt);
            }
        }
    }

    void fireEndNodesInserted(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children, BackupPolicyEndNode sibling) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,children,sibling,2);

                ((BackupPoliciesModelListener) listeners[i + 1]).endNodesInserted(evt);
            }
        }
    }
    
    /**
     * The only event here that sets nodeIndexes, which removeNode takes before the node is
     * detached.
     */
    void fireParentNodesRemoved(BackupPolicyParentNode parent, BackupPolicyParentNode[] children, int[] childIndices) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,children,null,childIndices,3);

                ((BackupPoliciesModelListener) listeners[i + 1]).parentNodesRemoved(evt);
            }
        }
    }

    /**
     * No indices are supplied, so listeners get only the parent and the removed nodes.
     */
    void fireEndNodesRemoved(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null) 
                    evt = getEvent(parent,children,null,3);

                ((BackupPoliciesModelListener) listeners[i + 1]).endNodesRemoved(evt);
            }
        }
    }
    
    /**
     * Type 4 with neither nodes nor sibling; listeners learn only which parent was emptied.
     */
    void fireNodeChildrenRemoved(BackupPolicyParentNode parent) {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent evt = null;

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == BackupPoliciesModelListener.class) {
                if (evt == null)
                    evt = getEvent(parent,(BackupPolicyNode[]) null,null,4);

                ((BackupPoliciesModelListener) listeners[i + 1]).nodeChildrenRemoved(evt);
            }
        }
    }

    /**
     * The notify methods walk callbackList the same way the model events walk their list, last
     * registered first. They are never gated by modelAdjusting.
     */
    public void notifyOperationSucceeded() {
        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == BackupPoliciesModelCallback.class)
                ((BackupPoliciesModelCallback) listeners[i + 1]).operationSucceeded();
    }

    public void notifyOperationFailed() {
        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == BackupPoliciesModelCallback.class)
                ((BackupPoliciesModelCallback) listeners[i + 1]).operationFailed();
    }

    public void notifyOperationInterrupted() {
        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == BackupPoliciesModelCallback.class)
                ((BackupPoliciesModelCallback) listeners[i + 1]).operationInterrupted();
    }

    /**
     * type and key are passed unchanged to each callback's logMessage.
     */
    public void notifyLogMessage(int type, String key) {
        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == BackupPoliciesModelCallback.class)
                ((BackupPoliciesModelCallback) listeners[i + 1]).logMessage(type, key);
    }

    public void notifyLogPortalException(PortalException pe) {
        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == BackupPoliciesModelCallback.class)
                ((BackupPoliciesModelCallback) listeners[i + 1]).logPortalException(pe);
    }

    /**
     * Forwards the throwable unchanged to each callback's logThrowable.
     */
    public void notifyLogThrowable(Throwable t) {
        Object[] listeners = callbackList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == BackupPoliciesModelCallback.class)
                ((BackupPoliciesModelCallback) listeners[i + 1]).logThrowable(t);
    }


}
