/*
 * The policies area's central manager: one shared instance that builds DefaultPolicyResources per
 * server, ties each to a BackupPoliciesModel, and registers a ModelBridge on the server's policy
 * portal so that portal events patch or rebuild the tree on the event thread. Node operations
 * (add, delete, change, copy, paste, activate, manual backup, install) go through instanceof
 * dispatchers to dialogs whose listeners send requests through the portal with an errorListener;
 * the tree then follows the portal's events rather than being edited here. Wizard, disk staging
 * schedule and LiveUpdate entry points run server commands, several of them in SwingWorkers whose
 * finished step applies the result. A model must be joined and loaded through loadModel before the
 * bridge patches it, and swapping_ mutes bridge events while a cached policy is replaced in place.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Interruptible;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.HardwareOSListItem;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.VolumePoolListFactory;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.PolicyModelBkupSelListener;
import vrts.nbu.admin.icache.PolicyModelClientEvent;
import vrts.nbu.admin.icache.PolicyModelClientListener;
import vrts.nbu.admin.icache.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupListener;
import vrts.nbu.admin.icache.PolicyModelInstanceListener;
import vrts.nbu.admin.icache.PolicyModelListener;
import vrts.nbu.admin.icache.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.PolicyModelScheduleListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupAgent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortal;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.liveupdate.LiveUpdateDialog;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.Command;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.command.InstallSoftwareCommand;
import vrts.nbu.admin.policymgmt.command.ListStorageUnitsCommand;
import vrts.nbu.admin.policymgmt.command.ManualBackupCommand;
import vrts.nbu.admin.policymgmt.command.SnapshotValidationCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IIndexingServerProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.OracleInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.nbu.admin.policymgmt.dialogs.CopyScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditDSSUScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.InstallSoftwareDialog;
import vrts.nbu.admin.policymgmt.dialogs.ManualBackupDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHyperVPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.NewLiveUpdateDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationCommandProxy;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyObject;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;

/**
 * The hub of the policies view. One instance serves every view and dialog of the area: it carries
 * out the operations the nodes hand it (OperationDelegate), opens the dialogs of those operations,
 * commits their results through the policy portal, keeps each server's policy model in step with
 * the portal's events, and supplies the lists the editors and the wizard ask for.
 */
public class BackupPoliciesManager
    extends BackupPolicyObject
    implements OperationDelegate, WizardCommandProxy, AttributesEditorAgent, VolumePoolListProvider,
               PolicySnapshotMethodProvider, IStorageServiceListProvider, UniqueClientListProvider,
               IDataClassificationListProvider, IIndexingServerProvider, IShareGroupListProvider,
               BackupPolicyDialogConstants
{
    /**
     * Debug level for this class's trace output; every debugPrintln here passes it, and the calls
     * wrapped in Debug.doDebug skip building the message when that level is off. It is public and
     * not final, so other code can change it while the console runs.
     */
    public static int DEBUG_LEVEL = 16;

    /**
     * The one manager handed out by sharedInstance; it is created on the first request and not
     * replaced afterwards, so every view and dialog shares the maps and lists below.
     */
    private static BackupPoliciesManager instance_ = null;

    /** Resources (and through them the model) of each server, keyed by server name. */
    private final Map resources_ = new HashMap();

    /** The portal listener bridges already registered, keyed by model. */
    private final Map bridges_ = new HashMap();

    /** Dialogs open per policy, so a second change of the same policy brings the first forward. */
    private final Map openClassDialogs_ = new HashMap();

    /**
     * Last list read by getDataClassificationList, handed out as is by
     * provideDataClassificationList. Each read builds a new Vector and swaps the reference, so a
     * caller still holding the old Vector keeps the old contents; before any read it is empty.
     */
    private Vector dataClassifications_ = new Vector();
    /**
     * Last list of indexing server names read by getIndexingServerList and returned by
     * provideIndexingServerList; replaced whole on each read and empty before the first.
     */
    private Vector indexingServers_ = new Vector();
    /**
     * Last media owner list built by fetchShareGroupList (Any, None, then server groups) and
     * returned by provideShareGroupList; empty until the first fetch.
     */
    private Vector shareGroups_ = new Vector();

    /**
     * Empty and protected: outside a subclass the manager is reached through sharedInstance; all
     * state comes from the field initialisers.
     */
    protected BackupPoliciesManager()
    {
    }

    /**
     * @return the one manager of the console
     */
    public static synchronized BackupPoliciesManager sharedInstance()
    {
        // The method is synchronized, so two threads asking for the first time cannot both see
        // null and build two managers.
        if (instance_ == null)
        {
            instance_ = new BackupPoliciesManager();
        }
        return instance_;
    }

    // ------------------------------------------------------------------------------------------
    // Resources and model
    // ------------------------------------------------------------------------------------------

    /**
     * Reads what the editors of a server need: the policy attribute rules, the hardware and
     * operating system list and the templates, and joins the server's policy model. Blocks on the
     * server; call it off the event thread.
     */
    public DefaultPolicyResources createPolicyResources(String server, Subject subject, Frame frame)
        throws InterruptedException, ServerException, NBUCommandOutputException
    {
        // Cached resources are reused only when their server attributes were read; an entry
        // without them is rebuilt from scratch and replaces the map entry. The map lock is held
        // only for this lookup and the final put, not during the server reads, so two threads
        // missing at the same moment both read the server and the later put wins.
        DefaultPolicyResources res;
        synchronized (resources_)
        {
            res = (DefaultPolicyResources) resources_.get(server);
        }
        // The server-attributes test is what marks an entry as complete: they are read before
        // anything else below and a failure there throws before the entry is stored.
        if (res != null && res.getServerAttributes() != null)
        {
            return res;
        }
        res = new DefaultPolicyResources();
        res.setServerName(server);
        res.setSubject(subject);
        // One portal lookup serves both the client OS list and the templates read below.
        IPolicyPortal portal = getPortal(subject, server);
        try
        {
            // Server attributes are required: a PortalException keeps its status code as a
            // ServerException, any other failure becomes an NBUCommandOutputException with its
            // message, and in both cases nothing is cached.
            res.setServerAttributes(NBAttributes.getInstance(subject, server));
        }
        catch (PortalException pe)
        {
            throw new ServerException(pe.getStatusCode(), pe.getMessage());
        }
        catch (Exception e)
        {
            throw new NBUCommandOutputException(e.getMessage());
        }
        try
        {
            // The hardware and OS list is optional: on a PortalException the editors get an empty
            // list instead of the whole load failing.
            res.setHardwareOSList(new HardwareOSList(toHardwareOSItems(portal.fetchClientOS())));
        }
        catch (PortalException pe)
        {
            res.setHardwareOSList(new HardwareOSList(new Vector()));
        }
        try
        {
            // Templates are optional as well; a failure leaves the templates list unset and is
            // only traced.
            res.setTemplatesList(portal.fetchTemplates());
        }
        catch (PortalException pe)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "createPolicyResources(): no templates: " + pe.getMessage());
        }
        // The returned list is not kept here; a failure to read it is traced and the resources are
        // still built.
        try
        {
            // the schedule editor shows the retention levels of the server by their texts
            vrts.nbu.admin.RetentionLevelList.getInstance(subject, server);
        }
        catch (Exception e)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "createPolicyResources(): no retention levels: " + e.getMessage());
        }
        // Software install is marked supported for every server, with no check against the server.
        res.setSofwareInstallSupportedOnServer(true);
        // the resources join the server's policy model only where one is loaded for a view (see
        // loadModel): the wizards read a model they are given as holding what they create
        if (BackupPoliciesModel.modelExistsFor(BackupPoliciesModel.class, subject, server))
            attachModel(res, BackupPoliciesModel.getModel(subject, server));
        // Stored under the server name; a concurrent call for the same server may replace the
        // entry another thread has just returned, so two resources objects for one server can
        // exist for a while.
        synchronized (resources_)
        {
            resources_.put(server, res);
        }
        return res;
    }

    /**
     * Normalises the portal's client OS list, whose elements may be HardwareOSListItem objects,
     * String arrays or other objects, into HardwareOSListItem entries only. A null input gives an
     * empty Vector; elements of any other shape are dropped.
     */
    private static Vector toHardwareOSItems(Vector raw)
    {
        Vector items = new Vector();
        if (raw != null)
        {
            for (int i = 0; i < raw.size(); i++)
            {
                Object o = raw.elementAt(i);
                if (o instanceof HardwareOSListItem)
                {
                    items.addElement(o);
                }
                else if (o instanceof String[] && ((String[]) o).length >= 2)
                {
                    // Only the first two elements are used: index 0 is the hardware, index 1 the
                    // OS; any further elements are ignored.
                    items.addElement(new HardwareOSListItem(((String[]) o)[0], ((String[]) o)[1]));
                }
                else if (o != null)
                {
                    // Text is split at its first comma and both parts trimmed: "hw1 , os1,x" gives
                    // hardware "hw1" and OS "os1,x". Text with no comma, or with a comma at
                    // position 0, is dropped because comma > 0 is required.
                    String s = o.toString();
                    int comma = s.indexOf(',');
                    if (comma > 0)
                        items.addElement(new HardwareOSListItem(s.substring(0, comma).trim(), s.substring(comma + 1).trim()));
                }
            }
        }
        return items;
    }

    /**
     * Links resources and model both ways and makes sure the model has a root ClassCollection
     * named after the server. An existing root is kept and only given the resources, so a tree
     * already built survives re-attachment.
     */
    private void attachModel(DefaultPolicyResources res, BackupPoliciesModel model)
    {
        res.setPolicyModel(model);
        model.setPolicyResources(res);
        ClassCollection root = model.getRootNode();
        if (root == null)
        {
            root = new ClassCollection(res.getServerName());
            model.setRootNode(root);
        }
        root.setPolicyResources(res);
    }

    /**
     * The resources of the view's server, created on first use. Blocks on the server the first
     * time.
     */
    public DefaultPolicyResources getPolicyResources(UIArgumentSupplier supplier)
        throws InterruptedException, ServerException, NBUCommandOutputException
    {
        // Unlike createPolicyResources alone, this also joins the server's model (creating it when
        // needed), so a view always gets resources that carry a model even where
        // createPolicyResources left it unattached.
        DefaultPolicyResources res = createPolicyResources(supplier.getServerName(), supplier.getSubject(),
            supplier.getFrame());
        joinModel(res);
        return res;
    }

    /** Gives the resources the server's policy model, made on first use. */
    private void joinModel(DefaultPolicyResources res)
    {
        // Does nothing when a model is already attached, so repeated loads keep the same model and
        // therefore the same bridge.
        if (res.getPolicyModel() == null)
            attachModel(res, BackupPoliciesModel.getModel(res.getSubject(), res.getServerName()));
    }

    /**
     * Starts loading (or reloading) the policies of the resources' server into its model. The
     * model announces the result through its state property and its listeners.
     */
    public void loadModel(final DefaultPolicyResources res, final BackupPoliciesView view, boolean refresh)
    {
        // Order matters: the model is joined and the bridge registered before the fetch, so the
        // refresh events the fetch produces reach this model. registerBridge ignores a model
        // already bridged, so repeated loads do not add listeners.
        joinModel(res);
        final BackupPoliciesModel model = res.getPolicyModel();
        IPolicyPortal portal = getPortal(res);
        registerBridge(model, portal);
        // The state goes to pending before the request; rebuildModel, called by the bridge, later
        // sets MODEL_LOADED, while the failure listener below sets MODEL_LOAD_FAILED.
        model.setModelState(BackupPoliciesModel.MODEL_LOAD_PENDING);
        PortalExceptionListener failure = new PortalExceptionListener()
        {
            // Runs the failure on the event thread because it touches the model and the tree. It
            // clears the loaded flags of the resources and the root, marks the model failed, then
            // shows the portal's status and message against the view.
            public void portalException(final PortalExceptionEvent event)
            {
                runOnEventThread(new Runnable()
                {
                    public void run()
                    {
                        res.setModelLoaded(false);
                        ClassCollection root = model.getRootNode();
                        if (root != null)
                            root.setLoaded(false);
                        model.setModelState(BackupPoliciesModel.MODEL_LOAD_FAILED);
                        reportPortalException(view, event.getPortalException());
                    }
                });
            }
        };
        // A refresh asks the portal to read the server again; otherwise getPolicies is used, whose
        // GET event the bridge ignores once the tree is loaded (see policyRefresh), so a plain
        // load of a loaded model leaves the tree as it is.
        if (refresh)
            portal.refreshPolicies(failure);
        else
            portal.getPolicies(failure);
    }

    /**
     * One ModelBridge per model, kept in bridges_ for the manager's lifetime and registered for
     * all seven portal event kinds. The check and the registration happen under the map lock, so
     * concurrent loads of one model register it once; the shown code never removes a bridge.
     */
    private void registerBridge(BackupPoliciesModel model, IPolicyPortal portal)
    {
        synchronized (bridges_)
        {
            if (bridges_.containsKey(model))
                return;
            ModelBridge bridge = new ModelBridge(model);
            bridges_.put(model, bridge);
            portal.addPolicyModelListener(bridge);
            portal.addPolicyModelScheduleListener(bridge);
            portal.addPolicyModelClientListener(bridge);
            portal.addPolicyModelBkupSelListener(bridge);
            portal.addPolicyModelInstanceListener(bridge);
            portal.addPolicyModelInstanceGroupListener(bridge);
            portal.addPolicyModelDRInfoListener(bridge);
        }
    }

    /**
     * Rebuilds the whole tree of a model from the policies the portal holds: the summary branch
     * first, then one branch per policy.
     */
    void rebuildModel(BackupPoliciesModel model, PolicyInfo[] policies)
    {
        // The resources may be null when the model was never attached; the root made here then
        // gets an empty name and no resources.
        DefaultPolicyResources res = (DefaultPolicyResources) model.getPolicyResources();
        ClassCollection root = model.getRootNode();
        if (root == null)
        {
            root = new ClassCollection(res == null ? "" : res.getServerName());
            model.setRootNode(root);
        }
        if (res != null)
            root.setPolicyResources(res);
        // The adjusting flag is on during the bulk adds, and a single fireNodeStructureChanged
        // after it announces the whole tree; the finally clears the flag even when a node add
        // throws.
        model.setModelAdjusting(true);
        try
        {
            // The old branches go first, so a rebuild replaces the whole tree rather than adding
            // duplicates of every policy.
            root.removeAllChildren();
            // The summary branch is the root's first child: server attributes, schedules, clients,
            // backup selections, Oracle instances and instance groups, each a collection of its
            // own.
            ServerCompositeCollection summary = new ServerCompositeCollection(root.toString());
            model.addNode(root, summary);
            model.addNode(summary, new ServerAttributesCollection(root.toString()));
            model.addNode(summary, new ServerScheduleCollection());
            model.addNode(summary, new ServerClientCollection());
            model.addNode(summary, new ServerFileCollection());
            model.addNode(summary, new ServerOracleInstanceCollection());
            model.addNode(summary, new ServerOracleInstanceGroupCollection());
            // Sorting works on a clone, so the portal's array keeps its order. Names compare
            // case-insensitively through String.valueOf: "beta", "Alpha", "gamma" come out as
            // Alpha, beta, gamma.
            PolicyInfo[] sorted = (policies == null) ? new PolicyInfo[0] : policies.clone();
            Arrays.sort(sorted, new java.util.Comparator()
            {
                public int compare(Object a, Object b)
                {
                    return String.valueOf(((PolicyInfo) a).getPolicyName())
                        .compareToIgnoreCase(String.valueOf(((PolicyInfo) b).getPolicyName()));
                }
            });
            for (int i = 0; i < sorted.length; i++)
            {
                if (sorted[i] != null)
                    addPolicyBranch(model, root, sorted[i]);
            }
        }
        finally
        {
            model.setModelAdjusting(false);
        }
        // The loaded flags and the MODEL_LOADED state are set only after adjusting is off and the
        // structure event has gone out, so listeners reacting to the state see the complete tree.
        root.setLoaded(true);
        if (res != null)
            res.setModelLoaded(true);
        model.fireNodeStructureChanged(root);
        model.setModelState(BackupPoliciesModel.MODEL_LOADED);
    }

    /**
     * Adds one policy's branch: attributes, schedules, the clients (or Oracle instances or
     * instance groups, by the policy's client list type) and the backup selections.
     */
    private ClassNode addPolicyBranch(BackupPoliciesModel model, ClassCollection root, PolicyInfo policy)
    {
        // Children are added in a fixed order: attributes, schedules, the one client-kind
        // collection, then backup selections. A null array from the policy leaves its collection
        // empty rather than missing.
        ClassNode classNode = new ClassNode(policy);
        model.addNode(root, classNode);
        model.addNode(classNode, new AttributesNode(policy.getAttributes()));
        ScheduleCollection schedules = new ScheduleCollection();
        model.addNode(classNode, schedules);
        ScheduleInfo[] sched = policy.getSchedules();
        for (int i = 0; sched != null && i < sched.length; i++)
            model.addNode(schedules, new ScheduleNode(sched[i]));
        // The client list type picks the collection: 1 builds an Oracle instance collection, 2 an
        // instance group collection, any other value an ordinary client collection. Each policy
        // branch gets exactly one of the three.
        switch (policy.getAttributes().getClientListType())
        {
            case 1:
            {
                OracleInstanceCollection instances = new OracleInstanceCollection();
                model.addNode(classNode, instances);
                OracleInstanceInfo[] inst = policy.getInstances();
                for (int i = 0; inst != null && i < inst.length; i++)
                    model.addNode(instances, new OracleInstanceNode(inst[i]));
                break;
            }
            case 2:
            {
                OracleInstanceGroupCollection groups = new OracleInstanceGroupCollection();
                model.addNode(classNode, groups);
                OracleInstanceGroupsInfo[] grp = policy.getInstanceGroups();
                for (int i = 0; grp != null && i < grp.length; i++)
                    model.addNode(groups, new OracleInstanceGroupNode(grp[i]));
                break;
            }
            default:
            {
                ClientCollection clients = new ClientCollection();
                model.addNode(classNode, clients);
                ClientInfo[] cl = policy.getClients();
                for (int i = 0; cl != null && i < cl.length; i++)
                    model.addNode(clients, new ClientNode(cl[i]));
                break;
            }
        }
        // The backup selections come last; a policy with none still gets an empty FileCollection,
        // which the add-selection operations rely on as their parent.
        FileCollection files = new FileCollection();
        model.addNode(classNode, files);
        BackupSelectionInfo[] sel = policy.getBackupSelections();
        for (int i = 0; sel != null && i < sel.length; i++)
            model.addNode(files, new FileNode(sel[i]));
        return classNode;
    }

    /**
     * Brings one policy's branch up to the policy the portal now holds.
     */
    void rebuildPolicy(BackupPoliciesModel model, PolicyInfo policy)
    {
        // A policy not yet in the tree gets a whole branch added under the root. A known policy
        // keeps its node: its info model is replaced and the model's own portal listener is fed a
        // CHANGE event, so children are brought up to date in place rather than recreated.
        ClassCollection root = model.getRootNode();
        if (root == null || policy == null)
            return;
        // Lookup is by policy name, so a renamed policy would be treated as new.
        ClassNode node = root.findClass(policy.getPolicyName());
        if (node == null)
        {
            // The adjusting flag wraps only the adds; the single structure event on the root then
            // announces the new branch.
            model.setModelAdjusting(true);
            try
            {
                addPolicyBranch(model, root, policy);
            }
            finally
            {
                model.setModelAdjusting(false);
            }
            model.fireNodeStructureChanged(root);
            return;
        }
        // With the new info model, policyOf on any node of this branch returns the fresh
        // PolicyInfo, so later operations on the branch send the policy as the server now holds
        // it.
        node.setModel(new ClassNodeInfoModel(policy));
        // The synthetic event names this manager as its source, carries the one policy, and is
        // marked not internal.
        model.getPortalListener().policyChanged(
            new PolicyModelEvent(this, new PolicyInfo[] { policy }, policy, PolicyModelEvent.CHANGE, false));
        model.fireNodeStructureChanged(node);
        // An open change dialog of the policy redraws its tabs on Apply before the save lands; once
        // it has, the dialog shows the policy saved (the arguments the server gave its snapshot
        // method) and the tabs of the type saved (a Hyper-V or VMware tab).
        EditClassDialog open = (EditClassDialog) openClassDialogs_.get(resources(node).getServerName() + "/"
            + policy.getPolicyName());
        if (open != null && open.isDisplayable())
        {
            open.getAttributesPanel().restoreAttributes();
            // the Oracle RMAN tab compares its values with the policy saved
            if (open.getOracleAttributesPanel().hasAttributesChanged())
                open.getOracleAttributesPanel().showTab();
            open.displayTabs();
            // and its buttons: Apply is off while nothing differs from the policy saved
            open.stateChanged(null);
        }
    }

    /**
     * Reads a policy again from the server and puts it in the portal's cache and the model. A
     * schedule the schedule editor made carries its include and exclude dates in seconds, while the
     * model reads them in milliseconds; the policy as the server lists it has them right.
     */
    /** True while swapInCache swaps a policy in the portal's cache (on the event thread). */
    private boolean swapping_ = false;

    /**
     * Puts a policy read again in the place of the cached one. The cache entry is swapped, not the
     * policy deleted: the events of the swap are kept from the tree, whose branch the caller brings
     * up to date in place, so an open change dialog of the policy stays open.
     */
    void swapInCache(DefaultPolicyResources res, PolicyInfo old, PolicyInfo fresh)
    {
        // While swapping_ is true, ModelBridge.apply and policyDeleted drop the remove and add
        // events, because the caller rebuilds the branch itself. The finally resets the flag even
        // when the portal throws. The flag is a plain field checked when an event arrives, so it
        // only mutes events delivered on this thread during these two calls.
        IPolicyPortal portal = getPortal(res);
        swapping_ = true;
        try
        {
            portal.getPolicyPortalFriend().removePolicy(new PolicyInfo[] { old });
            portal.getPolicyPortalFriend().addPolicy(fresh);
        }
        finally
        {
            swapping_ = false;
        }
    }

    /**
     * Without resources there is no server to ask, and a null policy has no name, so both cases
     * return with nothing done.
     */
    void rereadPolicy(final BackupPoliciesModel model, final PolicyInfo policy)
    {
        final DefaultPolicyResources res = (DefaultPolicyResources) model.getPolicyResources();
        if (res == null || policy == null)
            return;
        final String name = policy.getPolicyName();
        new SwingWorker("policy-reread")
        {
            // Runs off the event thread; a PortalException or an empty answer gives null, which
            // finished treats as nothing to do, so a failed re-read is silent.
            public Object construct()
            {
                try
                {
                    PolicyInfo[] fresh = new PolicyDelegate(res.getSubject(), res.getServerName()).getPolicy(name, false);
                    return (fresh != null && fresh.length > 0) ? fresh[0] : null;
                }
                catch (PortalException pe)
                {
                    return null;
                }
            }

            // The node is looked up again by name because the tree may have been rebuilt while the
            // read ran; a policy removed meanwhile is left alone. The cache swap comes before
            // rebuildPolicy so the portal and the branch hold the same PolicyInfo.
            public void finished()
            {
                Object value = getValue();
                if (!(value instanceof PolicyInfo) || model.getRootNode() == null)
                    return;
                ClassNode node = model.getRootNode().findClass(name);
                if (node == null)
                    return;
                PolicyInfo fresh = (PolicyInfo) value;
                swapInCache(res, policyOf(node), fresh);
                rebuildPolicy(model, fresh);
            }
        }.start();
    }

    /**
     * Carries the portal's events into a model on the event thread. The events the model's own
     * portal listener handles go to it; those it leaves out (a changed client, a deleted backup
     * selection, a changed instance) and any event it cannot place rebuild the policy's branch; a
     * changed disaster recovery setting reads the policy again; a refresh rebuilds the tree.
     */
    class ModelBridge implements PolicyModelListener, PolicyModelScheduleListener, PolicyModelClientListener,
        PolicyModelBkupSelListener, PolicyModelInstanceListener, PolicyModelInstanceGroupListener,
        PolicyModelDRInfoListener
    {
        /**
         * The model this bridge feeds; a bridge serves one model only.
         */
        private final BackupPoliciesModel model_;

        ModelBridge(BackupPoliciesModel model)
        {
            model_ = model;
        }

        /**
         * The model's own portal listener, which handles the schedule and client deletions
         * incrementally.
         */
        private PolicyModelPortalListener target()
        {
            return model_.getPortalListener();
        }

        /**
         * Common path of the bridge events: events of internal policies and those raised during
         * swapInCache are dropped at once; the rest run on the event thread, and only while the
         * model has a root and is loaded. A RuntimeException from the incremental step (an event
         * the tree cannot place) falls back to rebuilding the policy's whole branch.
         */
        private void apply(final boolean internal, final PolicyInfo policy, final Runnable step)
        {
            if (internal || swapping_)
                return;
            runOnEventThread(new Runnable()
            {
                public void run()
                {
                    if (model_.getRootNode() == null || !model_.isModelLoaded())
                        return;
                    try
                    {
                        step.run();
                    }
                    catch (RuntimeException e)
                    {
                        if (Debug.doDebug(DEBUG_LEVEL))
                            debugPrintln(DEBUG_LEVEL, "ModelBridge: rebuilding after " + e);
                        rebuildPolicy(model_, policy);
                    }
                }
            });
        }

        /**
         * For events that concern a whole policy: the branch is rebuilt, or added when the policy
         * is new.
         */
        private void rebuild(final boolean internal, final PolicyInfo policy)
        {
            apply(internal, policy, new Runnable()
            {
                public void run()
                {
                    rebuildPolicy(model_, policy);
                }
            });
        }

        /** A change inside a policy the tree shows (an internal policy has no branch to add). */
        private void rebuildShown(final boolean internal, final PolicyInfo policy)
        {
            apply(internal, policy, new Runnable()
            {
                public void run()
                {
                    // The tree may not show a policy the event names; then nothing is rebuilt, so
                    // a change to a hidden policy adds no branch.
                    if (policy != null && model_.getRootNode().findClass(policy.getPolicyName()) != null)
                        rebuildPolicy(model_, policy);
                }
            });
        }

        /**
         * Only the first affected policy is used; when there is none, rebuildPolicy receives null
         * and returns without a change.
         */
        public void policyAdded(final PolicyModelEvent e)
        {
            PolicyInfo[] p = e.getEffectedPolicies();
            rebuild(e.isInternalPolicy(), (p != null && p.length > 0) ? p[0] : null);
        }

        public void policyDeleted(final PolicyModelEvent e)
        {
            // Handled here rather than through apply, so a deletion is applied even while the
            // model is not marked loaded. Each deleted policy's children are removed before its
            // node.
            if (e.isInternalPolicy() || swapping_)
                return;
            runOnEventThread(new Runnable()
            {
                public void run()
                {
                    ClassCollection root = model_.getRootNode();
                    PolicyInfo[] gone = e.getEffectedPolicies();
                    for (int i = 0; root != null && gone != null && i < gone.length; i++)
                    {
                        ClassNode node = root.findClass(gone[i].getPolicyName());
                        if (node != null)
                        {
                            model_.removeNodeChildren(node);
                            model_.removeNode(node);
                        }
                    }
                }
            });
        }

        /**
         * Same handling as an add: rebuildPolicy either refreshes the existing branch or adds one.
         */
        public void policyChanged(final PolicyModelEvent e)
        {
            PolicyInfo[] p = e.getEffectedPolicies();
            rebuild(e.isInternalPolicy(), (p != null && p.length > 0) ? p[0] : null);
        }

        /** The policy list the tree was last built from. */
        private PolicyInfo[] builtFrom_ = null;

        /**
         * A refresh rebuilds the tree. A get answered from the portal's cache changes nothing once
         * the tree is loaded, and the portal repeats the event of one refresh (once per policy),
         * so a list already built from is not built again.
         */
        public void policyRefresh(final PolicyModelEvent e)
        {
            // Internal policies never rebuild the tree. The comparison is by identity: repeated
            // events of one refresh share one array, so a refresh of 5 policies firing 5 events
            // rebuilds once; a new array with the same content rebuilds again. A GET before the
            // tree is loaded still builds, which is how a first, non-refresh load fills the tree.
            if (e.isInternalPolicy())
                return;
            runOnEventThread(new Runnable()
            {
                public void run()
                {
                    PolicyInfo[] all = e.getAllPolicies();
                    boolean loaded = model_.isModelLoaded() && model_.getRootNode() != null;
                    if (loaded && (all == builtFrom_ || e.getEventType() == PolicyModelEvent.GET))
                        return;
                    builtFrom_ = all;
                    rebuildModel(model_, all);
                }
            });
        }

        /**
         * The bridge only traces portal failures; the user hears of them from the per-request
         * listeners (errorListener and the failure listener of loadModel).
         */
        public void portalException(PortalExceptionEvent e)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "ModelBridge.portalException: " + e.getPortalException());
        }

        /**
         * The model's listener places the schedule at once, then the whole policy is read again so
         * the schedule shown is the one the server lists, with its date values as the server holds
         * them.
         */
        public void scheduleAdded(final PolicyModelScheduleEvent e)
        {
            apply(e.isInternalPolicy(), e.getEffectedPolicy(), new Runnable()
            {
                public void run()
                {
                    target().scheduleAdded(e);
                    rereadPolicy(model_, e.getEffectedPolicy());
                }
            });
        }

        /**
         * A deletion is left to the model's listener alone; with the schedule gone there is
         * nothing to read back.
         */
        public void scheduleDeleted(final PolicyModelScheduleEvent e)
        {
            apply(e.isInternalPolicy(), e.getEffectedPolicy(), new Runnable()
            {
                public void run()
                {
                    target().scheduleDeleted(e);
                }
            });
        }

        /**
         * As for an added schedule: the incremental change first, then a re-read of the policy so
         * the branch shows the server's values.
         */
        public void scheduleChanged(final PolicyModelScheduleEvent e)
        {
            apply(e.isInternalPolicy(), e.getEffectedPolicy(), new Runnable()
            {
                public void run()
                {
                    target().scheduleChanged(e);
                    rereadPolicy(model_, e.getEffectedPolicy());
                }
            });
        }

        /**
         * Added and changed clients rebuild the policy's branch, and only when the tree shows that
         * policy.
         */
        public void clientAdded(final PolicyModelClientEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        /**
         * A deleted client is removed by the model's listener; if that step throws, apply rebuilds
         * the branch instead.
         */
        public void clientDeleted(final PolicyModelClientEvent e)
        {
            apply(e.isInternalPolicy(), e.getEffectedPolicy(), new Runnable()
            {
                public void run()
                {
                    target().clientDeleted(e);
                }
            });
        }

        public void clientChanged(final PolicyModelClientEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        /**
         * Backup selection events pass false as the internal flag, so they are not dropped as
         * internal; they still wait out swapInCache and skip policies the tree does not show.
         */
        public void backupSelectionAdded(final PolicyModelBkupSelEvent e)
        {
            rebuildShown(false, e.getEffectedPolicy());
        }

        public void backupSelectionDeleted(final PolicyModelBkupSelEvent e)
        {
            rebuildShown(false, e.getEffectedPolicy());
        }

        public void backupSelectionReplaced(final PolicyModelBkupSelEvent e)
        {
            rebuildShown(false, e.getEffectedPolicy());
        }

        /**
         * Instance and instance group events all rebuild the branch of a policy the tree shows.
         */
        public void InstanceAdded(PolicyModelInstanceEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        public void InstanceChanged(PolicyModelInstanceEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        public void InstanceDeleted(PolicyModelInstanceEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        public void InstanceGroupAdded(PolicyModelInstanceGroupEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        public void InstanceGroupChanged(PolicyModelInstanceGroupEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent e)
        {
            rebuildShown(e.isInternalPolicy(), e.getEffectedPolicy());
        }

        /**
         * A changed disaster recovery setting reads the policy again whatever its internal flag;
         * the re-read's swap and rebuild bring the branch up to date.
         */
        public void disasterRecoveryInfoChanged(final PolicyModelDRInfoEvent e)
        {
            apply(false, e.getEffectedPolicy(), new Runnable()
            {
                public void run()
                {
                    rereadPolicy(model_, e.getEffectedPolicy());
                }
            });
        }

        /**
         * A validation changes nothing the tree shows, so the event is ignored.
         */
        public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent e)
        {
        }
    }

    // ------------------------------------------------------------------------------------------
    // Small helpers
    // ------------------------------------------------------------------------------------------

    static void runOnEventThread(Runnable r)
    {
        // Runs at once when already on the event dispatch thread, so callers there see the effect
        // before returning; from any other thread the work is queued with invokeLater and the
        // caller does not wait.
        if (EventQueue.isDispatchThread())
            r.run();
        else
            SwingUtilities.invokeLater(r);
    }

    IPolicyPortal getPortal(Subject subject, String server)
    {
        // Each call asks PortalControl for the server portal of the subject and server; nothing is
        // cached here.
        return PortalControl.getServerPortal(subject, server).getPolicyPortal();
    }

    IPolicyPortal getPortal(DefaultPolicyResources res)
    {
        return getPortal(res.getSubject(), res.getServerName());
    }

    IPolicyPortal getPortal(BackupPolicyNode node)
    {
        return getPortal(resources(node));
    }

    static DefaultPolicyResources resources(BackupPolicyNode node)
    {
        return (DefaultPolicyResources) node.getPolicyResources();
    }

    /**
     * Works for any node inside a policy branch by going to its ClassNode; nodes outside a branch
     * (the root, the summary collections) give null.
     */
    static PolicyInfo policyOf(BackupPolicyNode node)
    {
        ClassNode classNode = node.getClassNode();
        return (classNode == null) ? null : ((ClassNodeInfoModel) classNode.getModel()).getInfo();
    }

    /**
     * The infoOf helpers cast the node's model to the matching NodeInfoModel type; a node with any
     * other model throws ClassCastException.
     */
    static ScheduleInfo infoOf(ScheduleNode node)
    {
        return ((ScheduleNodeInfoModel) node.getModel()).getInfo();
    }

    static ClientInfo infoOf(ClientNode node)
    {
        return ((ClientNodeInfoModel) node.getModel()).getInfo();
    }

    static BackupSelectionInfo infoOf(FileNode node)
    {
        return ((FileNodeInfoModel) node.getModel()).getInfo();
    }

    static OracleInstanceInfo infoOf(OracleInstanceNode node)
    {
        return ((OracleInstanceNodeInfoModel) node.getModel()).getInfo();
    }

    static OracleInstanceGroupsInfo infoOf(OracleInstanceGroupNode node)
    {
        return ((OracleInstanceGroupNodeInfoModel) node.getModel()).getInfo();
    }

    /**
     * Falls back to the argument supplier's frame when the view has none of its own; a null view
     * gives null.
     */
    static Frame frameOf(BackupPoliciesView view)
    {
        Frame f = (view == null) ? null : view.getFrame();
        if (f == null && view != null && view.getUIArgumentSupplier() != null)
            f = view.getUIArgumentSupplier().getFrame();
        return f;
    }

    /** The window a dialog of this view should belong to. */
    static Window ownerOf(BackupPoliciesView view)
    {
        // Prefers the view's parent window, which may be a Dialog; several methods below test for
        // Dialog to pick the matching dialog constructor, and use frameOf otherwise.
        Window w = (view == null) ? null : view.getParentWindow();
        return (w != null) ? w : frameOf(view);
    }

    void reportPortalException(BackupPoliciesView view, PortalException pe)
    {
        // A null exception is ignored; otherwise the message and status code are formatted with
        // EXIT_STATUS_FMT and shown against the view.
        if (pe == null)
            return;
        String msg = Util.format(LocalizedString.EXIT_STATUS_FMT,
            new Object[] { pe.getMessage(), new Integer(pe.getStatusCode()) });
        showError(view, msg);
    }

    void showError(BackupPoliciesView view, final String msg)
    {
        // The owner is resolved on the calling thread and the error dialog shown on the event
        // thread, so worker threads may call this.
        final Window owner = ownerOf(view);
        runOnEventThread(new Runnable()
        {
            public void run()
            {
                ErrorDisplayUtil.showErrorMessage(owner, msg, LocalizedString.DIALOG_TITLE);
            }
        });
    }

    boolean confirm(BackupPoliciesView view, String message, String title)
    {
        // Blocks until the user answers; every delete below goes ahead only when this returns
        // true.
        return AttentionDialog.showYesNoDialog(ownerOf(view), message, title,
            javax.swing.JOptionPane.QUESTION_MESSAGE, javax.swing.JOptionPane.NO_OPTION);
    }

    /** A portal listener reporting a failed operation to the user of a view. */
    PortalExceptionListener errorListener(final BackupPoliciesView view)
    {
        // A new listener per call, carrying the view so the error dialog belongs to that view's
        // window.
        return new PortalExceptionListener()
        {
            public void portalException(PortalExceptionEvent event)
            {
                reportPortalException(view, event.getPortalException());
            }
        };
    }

    static BackupPolicyNode[] typed(BackupPolicyNode[] nodes)
    {
        // A null array becomes an empty one; otherwise the same array is returned.
        return nodes == null ? new BackupPolicyNode[0] : nodes;
    }

    // ------------------------------------------------------------------------------------------
    // OperationDelegate: add
    // ------------------------------------------------------------------------------------------

    public void addNewChildNode(BackupPolicyNode parent, BackupPoliciesView view)
    {
        // Dispatches on the node's type: leaf nodes of clients and backup selections add to their
        // parent collection, instance and group nodes go to their own overloads, and any other
        // node inside the policy area falls back to a new policy. A node with no class collection
        // is ignored.
        if (parent instanceof ClassCollection)
            addNewChildNode((ClassCollection) parent, view);
        else if (parent instanceof ClassNode)
            addNewChildNode((ClassNode) parent, view);
        else if (parent instanceof ScheduleCollection)
            addNewChildNode((ScheduleCollection) parent, view);
        else if (parent instanceof ScheduleNode)
            addNewChildNode((ScheduleNode) parent, view);
        else if (parent instanceof ClientCollection)
            addNewChildNode((ClientCollection) parent, view);
        else if (parent instanceof ClientNode)
            addNewChildNode((ClientCollection) parent.getParent(), view);
        else if (parent instanceof FileCollection)
            addNewChildNode((FileCollection) parent, view);
        else if (parent instanceof FileNode)
            addNewChildNode((FileCollection) parent.getParent(), view);
        else if (parent instanceof OracleInstanceCollection)
            addNewChildNode((OracleInstanceCollection) parent, view);
        else if (parent instanceof OracleInstanceNode)
            addNewChildNode((OracleInstanceNode) parent, view);
        else if (parent instanceof OracleInstanceGroupCollection)
            addNewChildNode((OracleInstanceGroupCollection) parent, view);
        else if (parent instanceof OracleInstanceGroupNode)
            addNewChildNode((OracleInstanceGroupNode) parent, view);
        else if (parent != null && parent.getClassCollection() != null)
            addNewChildNode(parent.getClassCollection(), view);
    }

    /**
     * New policy: asks for the name, then either starts the policy wizard or creates the policy
     * and opens it for change.
     */
    public void addNewChildNode(final ClassCollection parent, final BackupPoliciesView view)
    {
        // The listener fires for every button of the dialog, so it looks at the result each time.
        final NewClassDialog dialog = new NewClassDialog(frameOf(view));
        dialog.setClassCollection(parent);
        dialog.clearClassName();
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK)
                {
                    if (dialog.isVisible())
                        return; // the name was refused; the dialog stays open
                    // The name is trimmed; the dialog is disposed before either the wizard starts
                    // or the create request goes out.
                    final String name = dialog.getClassName().trim();
                    boolean wizard = dialog.useClassWizard();
                    dialog.dispose();
                    if (wizard)
                    {
                        // The wizard receives only the view and the name; the policy it creates
                        // reaches the tree through the portal's events.
                        PolicyWizardFactory.getPolicyWizard(view, name).start();
                    }
                    else
                    {
                        // Passing true makes createPolicy open the new policy's change dialog once
                        // the model shows it.
                        createPolicy(parent, name, view, true);
                    }
                }
                else if (result == CANCEL)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Creates a policy by name and, when asked, opens the new policy's change dialog once the
     * model holds it.
     */
    void createPolicy(final ClassCollection parent, final String name, final BackupPoliciesView view,
        final boolean openEditor)
    {
        // The collection's resources must already carry a model, as loadModel and
        // getPolicyResources make sure.
        final DefaultPolicyResources res = (DefaultPolicyResources) parent.getPolicyResources();
        final BackupPoliciesModel model = res.getPolicyModel();
        // One-element array so the error listener below can reach the opener made inside the if
        // block; it stays null when no editor is to open.
        final vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener[] opener =
            new vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener[1];
        if (openEditor)
        {
            // Open the editor when the model reports the new policy.
            opener[0] = new vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelChangeAdapter()
            {
                // Several model events can arrive before the queued removal runs; the flag makes
                // only the first one that finds the policy open its dialog.
                private boolean done = false;

                public void modelChanged(vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelEvent event)
                {
                    if (done)
                        return;
                    // Waits until the policy's node has its attributes child; an event for the
                    // bare node, before addPolicyBranch adds the attributes, is ignored.
                    final ClassNode node = model.getRootNode() == null ? null : model.getRootNode().findClass(name);
                    if (node != null && node.getAttributes() != null)
                    {
                        done = true;
                        final vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener self = this;
                        // Removal and opening are deferred with invokeLater, so the listener is
                        // not taken off the model while the model is notifying it.
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                model.removeModelListener(self);
                                if (view != null)
                                    view.selectNode(node);
                                changeClass(node.getAttributes(), view);
                            }
                        });
                    }
                }
            };
            model.addModelListener(opener[0]);
        }
        final PortalExceptionListener errors = errorListener(view);
        // On failure the opener is removed first, on the event thread, so a later policy of the
        // same name cannot open an editor, and only then is the error shown.
        getPortal(res).createPolicy(name, new PortalExceptionListener()
        {
            public void portalException(PortalExceptionEvent event)
            {
                if (opener[0] != null)
                {
                    runOnEventThread(new Runnable()
                    {
                        public void run()
                        {
                            model.removeModelListener(opener[0]);
                        }
                    });
                }
                errors.portalException(event);
            }
        });
    }

    /** NEW on a policy is a new policy. */
    public void addNewChildNode(ClassNode parent, BackupPoliciesView view)
    {
        // NEW on a policy node opens the new-policy dialog of its collection.
        addNewChildNode(parent.getClassCollection(), view);
    }

    public void addNewChildNode(ScheduleNode parent, BackupPoliciesView view)
    {
        // NEW on a schedule node adds a schedule to the same policy.
        addNewChildNode((ScheduleCollection) parent.getParent(), view);
    }

    public void addNewChildNode(ScheduleCollection parent, BackupPoliciesView view)
    {
        // A null schedule node makes openScheduleDialog open in add mode with default times.
        openScheduleDialog(parent.getClassNode(), null, view);
    }

    public void addNewChildNode(final ClientCollection parent, final BackupPoliciesView view)
    {
        final ClassNode classNode = parent.getClassNode();
        final DefaultPolicyResources res = resources(parent);
        // Virtual machine and Hyper-V policies add clients by browsing for machines instead of
        // typing a name.
        if (classNode.getAttributes().isUseVirtualMachine() || classNode.getAttributes().isUseHyperVMachine())
        {
            browseVirtualMachines(parent, view);
            return;
        }
        final EditClientDialog dialog = newClientDialog(view,
            format(LocalizedString.ADD_CLIENT_TITLE, classNode.getPolicyName()), "", "", "", res, ADD_MODE);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                // OK and ADD both validate and send. A refused name keeps the dialog open with
                // focus on the name field; ADD, after sending, clears the name for the next client
                // and keeps the dialog open.
                if (result == OK || result == ADD)
                {
                    try
                    {
                        dialog.validateClientNameForAdd(parent);
                    }
                    catch (NodeNameException ex)
                    {
                        ErrorDisplayUtil.showErrorMessage(dialog, ex.getMessage());
                        dialog.requestClientNameFocus();
                        return;
                    }
                    ClientInfo client = new ClientInfo(dialog.getClientName().trim(), dialog.isIndexing(),
                        dialog.getHardware(), dialog.getOS());
                    // Sent without waiting; the client reaches the tree through the portal's
                    // client event (ModelBridge.clientAdded), and a refusal is shown by
                    // errorListener.
                    getPortal(res).createClient(policyOf(classNode), client, errorListener(view));
                    if (result == ADD)
                    {
                        dialog.setClientName("");
                        dialog.requestClientNameFocus();
                        return;
                    }
                }
                // Every result except HELP closes the dialog here, including CANCEL and OK after
                // the send.
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * NEW on the clients of a virtual machine policy: Browse for Virtual Machines (or a typed
     * name); each machine chosen becomes a client, named by the policy's primary VM identifier
     * (nameuse: 0 host name, 1 display name, 2 BIOS UUID, 3 DNS name, 4 instance UUID).
     */
    private void browseVirtualMachines(final ClientCollection parent, final BackupPoliciesView view)
    {
        final ClassNode classNode = parent.getClassNode();
        final DefaultPolicyResources res = resources(parent);
        AttributesNode attributes = classNode.getAttributes();
        final Properties args = attributes.getSnapshotMethodArgs();
        boolean hyperV = attributes.isUseHyperVMachine();
        String host = hyperV ? attributes.getHyperVMachineName() : attributes.getVMProxyServerName();
        // The current client names go to the dialog and are used below to skip machines the policy
        // already lists.
        ClientInfo[] clients = policyOf(classNode).getClients();
        final String[] names = new String[clients == null ? 0 : clients.length];
        for (int i = 0; i < names.length; i++)
            names[i] = clients[i].getClientName();
        Window owner = ownerOf(view);
        final BrowseDialog dialog = (owner instanceof Dialog)
            ? new BrowseDialog((Dialog) owner, true, view.getUIArgumentSupplier(), host, hyperV, args, names)
            : new BrowseDialog(frameOf(view), true, view.getUIArgumentSupplier(), host, hyperV, args, names);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!"OK".equals(e.getActionCommand()))
                    return;
                // The policy's "nameuse" snapshot argument picks the client name; absent or
                // unrecognised values use the host name. Example: nameuse "3" names the client by
                // its DNS name, "1" by its display name.
                String nameUse = args == null ? null : args.getProperty("nameuse");
                for (Object o : dialog.getSelectedVms())
                {
                    VmMachineInfo vm = (VmMachineInfo) o;
                    String name = "1".equals(nameUse) ? vm.getVirtualMachineName()
                        : "2".equals(nameUse) ? vm.getVmBIOSUUID()
                        : "3".equals(nameUse) ? vm.getDnsName()
                        : "4".equals(nameUse) ? vm.getVmInstanceUUID()
                        : vm.getHostName();
                    // Empty names are skipped, as are names already among the policy's clients (an
                    // exact, case-sensitive comparison); each remaining machine is its own
                    // createClient request.
                    if (name != null && name.length() > 0 && !Arrays.asList(names).contains(name))
                        getPortal(res).createClient(policyOf(classNode),
                            new ClientInfo(name, false, vm.getVmHardware(), vm.getVmOS()), errorListener(view));
                }
                // The dialog closes only on the "OK" command; other commands return above and
                // leave it to close itself.
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        dialog.setVisible(true);
    }

    private EditClientDialog newClientDialog(BackupPoliciesView view, String title, String name, String hw,
        String os, DefaultPolicyResources res, int mode)
    {
        // The dialog is created with the owner Dialog when there is one, so it stays above a
        // change dialog; otherwise with the view's frame.
        Window owner = ownerOf(view);
        EditClientDialog dialog;
        if (owner instanceof Dialog)
            dialog = new EditClientDialog((Dialog) owner, title, name, hw, os, res.getHardwareOSList(), mode);
        else
            dialog = new EditClientDialog(frameOf(view), title, name, hw, os, res.getHardwareOSList(), mode);
        // A given hardware value preselects the hardware and OS pair; add mode passes empty
        // strings and gets no preselection.
        if (hw != null && hw.length() > 0)
            dialog.setSelectedHardwareOS(hw, os);
        dialog.setServerName(res.getServerName());
        return dialog;
    }

    public void addNewChildNode(FileCollection parent, BackupPoliciesView view)
    {
        openFileDialog(parent, null, ADD_MODE, view);
    }

    public void addNewChildNode(final OracleInstanceCollection parent, final BackupPoliciesView view)
    {
        final ClassNode classNode = parent.getClassNode();
        // The listener is built before the dialog whose constructor takes it, so the holder lets
        // the listener reach the dialog once it is assigned; an event arriving before that returns
        // at once.
        final OracleInstancesSelectionDialogHolder holder = new OracleInstancesSelectionDialogHolder();
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!"OK".equals(e.getActionCommand()) || holder.dialog == null)
                    return;
                List added = holder.dialog.getSelectedInstances();
                List removed = holder.dialog.getDeletedInstances();
                IPolicyPortal portal = getPortal(classNode);
                // Removals are sent before additions, each as its own portal request; an empty or
                // null list sends nothing.
                if (removed != null && !removed.isEmpty())
                    portal.deleteInstance(policyOf(classNode),
                        (OracleInstanceInfo[]) removed.toArray(new OracleInstanceInfo[removed.size()]), errorListener(view));
                if (added != null && !added.isEmpty())
                    portal.createInstances(policyOf(classNode),
                        (OracleInstanceInfo[]) added.toArray(new OracleInstanceInfo[added.size()]), errorListener(view));
                holder.dialog.setVisible(false);
                holder.dialog.dispose();
            }
        };
        Window owner = ownerOf(view);
        String title = LocalizedString.TREE_HEADER_INSTANCES;
        holder.dialog = (owner instanceof Dialog)
            ? new vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog((Dialog) owner, view, title, true, listener)
            : new vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog(frameOf(view), view, title, true, listener);
        // The instances the policy holds now are passed as the current selection of the dialog.
        ArrayList current = new ArrayList();
        OracleInstanceInfo[] now = policyOf(classNode).getInstances();
        for (int i = 0; now != null && i < now.length; i++)
            current.add(now[i]);
        holder.dialog.setSelectedInstances(current);
        // the tree of the known instances is read when the dialog is filled
        holder.dialog.refreshPanel();
        holder.dialog.setLocationRelativeTo(owner);
        holder.dialog.setVisible(true);
    }

    private static class OracleInstancesSelectionDialogHolder
    {
        vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog dialog;
    }

    private static class OracleInstanceGroupsSelectionDialogHolder
    {
        vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog dialog;
    }

    public void addNewChildNode(final OracleInstanceGroupCollection parent, final BackupPoliciesView view)
    {
        final ClassNode classNode = parent.getClassNode();
        // Same pattern as the instance dialog: a holder so the listener can reach the dialog built
        // after it.
        final OracleInstanceGroupsSelectionDialogHolder holder = new OracleInstanceGroupsSelectionDialogHolder();
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!"OK".equals(e.getActionCommand()) || holder.dialog == null)
                    return;
                OracleInstanceGroupsInfo[] added = holder.dialog.getSelectedInstanceGroups();
                OracleInstanceGroupsInfo[] removed = holder.dialog.getDeletedInstanceGroups();
                IPolicyPortal portal = getPortal(classNode);
                // As with instances, removals go out before additions; the dialog's arrays are
                // used as returned.
                if (removed != null && removed.length > 0)
                    portal.deleteInstanceGroups(policyOf(classNode), removed, errorListener(view));
                if (added != null && added.length > 0)
                    portal.createInstanceGroups(policyOf(classNode), added, errorListener(view));
                holder.dialog.setVisible(false);
                holder.dialog.dispose();
            }
        };
        Window owner = ownerOf(view);
        String title = LocalizedString.TREE_HEADER_INSTANCE_GROUPS;
        holder.dialog = (owner instanceof Dialog)
            ? new vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog((Dialog) owner, title, true, listener, view)
            : new vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog(frameOf(view), title, true, listener, view);
        // The groups the policy holds now are passed as the dialog's current selection.
        ArrayList current = new ArrayList();
        OracleInstanceGroupsInfo[] now = policyOf(classNode).getInstanceGroups();
        for (int i = 0; now != null && i < now.length; i++)
            current.add(now[i]);
        holder.dialog.setSelectedInstanceGroups(current);
        // the tree of the known instances is read when the dialog is filled
        holder.dialog.refreshPanel();
        holder.dialog.setLocationRelativeTo(owner);
        holder.dialog.setVisible(true);
    }

    public void addNewChildNode(OracleInstanceNode parent, BackupPoliciesView view)
    {
        // NEW on a single instance opens the selection dialog of its collection.
        addNewChildNode((OracleInstanceCollection) parent.getParent(), view);
    }

    public void addNewChildNode(OracleInstanceGroupNode parent, BackupPoliciesView view)
    {
        // NEW on a single instance group opens the selection dialog of its collection.
        addNewChildNode((OracleInstanceGroupCollection) parent.getParent(), view);
    }

    // ------------------------------------------------------------------------------------------
    // OperationDelegate: delete
    // ------------------------------------------------------------------------------------------

    public void deleteNode(BackupPolicyNode target, BackupPoliciesView view)
    {
        // Single nodes are wrapped in one-element arrays so the array overloads do the
        // confirmation and batching; an attributes node deletes its whole policy.
        if (target instanceof ClassNode)
            deleteNode(new ClassNode[] { (ClassNode) target }, view);
        else if (target instanceof ScheduleNode)
            deleteNode(new ScheduleNode[] { (ScheduleNode) target }, view);
        else if (target instanceof ClientNode)
            deleteNode(new ClientNode[] { (ClientNode) target }, view);
        else if (target instanceof FileNode)
            deleteNode(new FileNode[] { (FileNode) target }, view);
        else if (target instanceof OracleInstanceNode)
            deleteNode(new OracleInstanceNode[] { (OracleInstanceNode) target }, view);
        else if (target instanceof OracleInstanceGroupNode)
            deleteNode(new OracleInstanceGroupNode[] { (OracleInstanceGroupNode) target }, view);
        else if (target instanceof AttributesNode)
            deleteNode(new ClassNode[] { target.getClassNode() }, view);
    }

    public void deleteNode(ClassNode[] targets, BackupPoliciesView view)
    {
        // Null or empty input returns without a question.
        if (targets == null || targets.length == 0)
            return;
        String names = namesOf(targets);
        // The question lists the node names joined by namesOf; a No leaves everything as it was.
        if (!confirm(view, format(LocalizedString.DELETE_CLASSES_CONFIRM_MSG, names), LocalizedString.DELETE_CLASS_TITLE))
            return;
        PolicyInfo[] policies = new PolicyInfo[targets.length];
        for (int i = 0; i < targets.length; i++)
            policies[i] = policyOf(targets[i]);
        // All policies go in one deletePolicy request on the first target's portal, so the first
        // node's server serves the whole batch; the tree follows the portal's delete event.
        getPortal(targets[0]).deletePolicy(policies, errorListener(view));
    }

    public void deleteNode(ScheduleNode[] targets, BackupPoliciesView view)
    {
        if (targets == null || targets.length == 0)
            return;
        // Every schedule is deleted from the first target's policy in one request.
        if (!confirm(view, format(LocalizedString.DELETE_SCHEDULES_CONFIRM_MSG, namesOf(targets)), LocalizedString.DIALOG_TITLE))
            return;
        ScheduleInfo[] schedules = new ScheduleInfo[targets.length];
        for (int i = 0; i < targets.length; i++)
            schedules[i] = infoOf(targets[i]);
        getPortal(targets[0]).deleteSchedule(policyOf(targets[0]), schedules, errorListener(view));
    }

    public void deleteNode(ClientNode[] targets, BackupPoliciesView view)
    {
        if (targets == null || targets.length == 0)
            return;
        // The client question names the policy and its server, not the clients; the first target's
        // policy is used for the whole batch.
        ClassNode classNode = targets[0].getClassNode();
        String msg = Util.format(LocalizedString.DELETE_CLIENT_CONFIRM_MSG,
            new Object[] { classNode.getPolicyName(), resources(classNode).getServerName() });
        if (!confirm(view, msg, LocalizedString.DIALOG_TITLE))
            return;
        ClientInfo[] clients = new ClientInfo[targets.length];
        for (int i = 0; i < targets.length; i++)
            clients[i] = infoOf(targets[i]);
        getPortal(classNode).deleteClient(policyOf(classNode), clients, errorListener(view));
    }

    public void deleteNode(FileNode[] targets, BackupPoliciesView view)
    {
        if (targets == null || targets.length == 0)
            return;
        if (!confirm(view, format(LocalizedString.DELETE_SELECTIONS_CONFIRM_MSG, namesOf(targets)), LocalizedString.DIALOG_TITLE))
            return;
        BackupSelectionInfo[] sel = new BackupSelectionInfo[targets.length];
        for (int i = 0; i < targets.length; i++)
            sel[i] = infoOf(targets[i]);
        getPortal(targets[0]).deleteBackupSelection(policyOf(targets[0]), sel, errorListener(view));
    }

    public void deleteNode(OracleInstanceNode[] targets, BackupPoliciesView view)
    {
        if (targets == null || targets.length == 0)
            return;
        // Instance deletions share the instances question text and go in one request on the first
        // target's policy.
        if (!confirm(view, format(LocalizedString.DELETE_INSTANCES_CONFIRM_MSG, namesOf(targets)), LocalizedString.DIALOG_TITLE))
            return;
        OracleInstanceInfo[] inst = new OracleInstanceInfo[targets.length];
        for (int i = 0; i < targets.length; i++)
            inst[i] = infoOf(targets[i]);
        getPortal(targets[0]).deleteInstance(policyOf(targets[0]), inst, errorListener(view));
    }

    public void deleteNode(OracleInstanceGroupNode[] targets, BackupPoliciesView view)
    {
        if (targets == null || targets.length == 0)
            return;
        // Instance groups are confirmed with the same instances question and deleted in one
        // request.
        if (!confirm(view, format(LocalizedString.DELETE_INSTANCES_CONFIRM_MSG, namesOf(targets)), LocalizedString.DIALOG_TITLE))
            return;
        OracleInstanceGroupsInfo[] grp = new OracleInstanceGroupsInfo[targets.length];
        for (int i = 0; i < targets.length; i++)
            grp[i] = infoOf(targets[i]);
        getPortal(targets[0]).deleteInstanceGroups(policyOf(targets[0]), grp, errorListener(view));
    }

    static String namesOf(BackupPolicyNode[] nodes)
    {
        // Names are joined with ", " in the given order: nodes "Full" and "Incr" give "Full,
        // Incr".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nodes.length; i++)
        {
            if (i > 0)
                sb.append(", ");
            sb.append(nodes[i].getNodeString());
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------------------------------
    // OperationDelegate: change
    // ------------------------------------------------------------------------------------------

    public void changeNode(BackupPolicyNode target, BackupPoliciesView view)
    {
        // Policy and attributes nodes open the change dialog, client nodes the client dialog,
        // instance and group nodes their selection dialogs; any other tab node opens the policy's
        // change dialog on its tab.
        if (target instanceof ClassNode)
            changeNode((ClassNode) target, view);
        else if (target instanceof AttributesNode)
            changeNode((AttributesNode) target, view);
        else if (target instanceof ScheduleNode)
            changeNode((ScheduleNode) target, view);
        else if (target instanceof ClientNode)
            changeNode(new ClientNode[] { (ClientNode) target }, view);
        else if (target instanceof FileNode)
            changeNode((FileNode) target, view);
        else if (target instanceof OracleInstanceNode)
            changeNode((OracleInstanceNode) target, view);
        else if (target instanceof OracleInstanceGroupNode)
            changeNode((OracleInstanceGroupNode) target, view);
        else if (target instanceof BackupPolicyTabPanelNode)
            changeClass((BackupPolicyTabPanelNode) target, view);
    }

    public void changeNode(ClassNode[] targets, BackupPoliciesView view)
    {
        // A null array changes nothing; otherwise each policy gets its own change dialog, or an
        // open one is brought forward.
        for (int i = 0; targets != null && i < targets.length; i++)
            changeNode(targets[i], view);
    }

    public void changeNode(ClassNode targetClassNode, BackupPoliciesView view)
    {
        // A policy whose attributes node is missing opens nothing.
        if (targetClassNode.getAttributes() != null)
            changeClass(targetClassNode.getAttributes(), view);
    }

    public void changeNode(AttributesNode targetAttributesNode, BackupPoliciesView view)
    {
        changeClass(targetAttributesNode, view);
    }

    public void changeNode(ClientNode[] targets, final BackupPoliciesView view)
    {
        // Only the first client of a multiple selection is edited.
        if (targets == null || targets.length == 0)
            return;
        final ClientNode node = targets[0];
        final ClassNode classNode = node.getClassNode();
        final DefaultPolicyResources res = resources(node);
        final EditClientDialog dialog = newClientDialog(view,
            format(LocalizedString.CHANGE_CLIENT_TITLE, classNode.getPolicyName()), node.getClientName(),
            node.getHardware(), node.getOS(), res, CHANGE_MODE);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK)
                {
                    try
                    {
                        // Checked against the policy's clients, passing the edited node so its own
                        // current name does not count as a clash.
                        dialog.validateClientName(classNode.getClients(), node);
                    }
                    catch (NodeNameException ex)
                    {
                        ErrorDisplayUtil.showErrorMessage(dialog, ex.getMessage());
                        dialog.requestClientNameFocus();
                        return;
                    }
                    ClientInfo old = infoOf(node);
                    // The change is sent as the old client and an edited clone, so fields the
                    // dialog does not show carry over from the old client.
                    ClientInfo changed = (ClientInfo) old.clone();
                    changed.setClientName(dialog.getClientName().trim());
                    changed.setHardware(dialog.getHardware());
                    changed.setOS(dialog.getOS());
                    changed.setIndexing(dialog.isIndexing());
                    getPortal(res).changeClient(policyOf(classNode), old, changed, errorListener(view));
                }
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    public void changeNode(FileNode target, BackupPoliciesView view)
    {
        // The node's parent collection supplies the policy; change mode fills the dialog from the
        // node.
        openFileDialog((FileCollection) target.getParent(), target, CHANGE_MODE, view);
    }

    public void changeNode(ScheduleNode target, BackupPoliciesView view)
    {
        openScheduleDialog(target.getClassNode(), target, view);
    }

    public void changeNode(OracleInstanceNode target, BackupPoliciesView view)
    {
        // There is no separate change dialog for an instance: the selection dialog of its
        // collection adds, changes and removes.
        addNewChildNode((OracleInstanceCollection) target.getParent(), view);
    }

    public void changeNode(OracleInstanceGroupNode target, BackupPoliciesView view)
    {
        addNewChildNode((OracleInstanceGroupCollection) target.getParent(), view);
    }

    public void changeNodeProperties(BackupPolicyNode targetNode, BackupPoliciesView view)
    {
        // Properties of a client edits it and properties of an instance group shows its preview;
        // any other node goes to changeNode.
        if (targetNode instanceof ClientNode)
            changeNode(new ClientNode[] { (ClientNode) targetNode }, view);
        else if (targetNode instanceof OracleInstanceGroupNode)
            previewInstance((OracleInstanceGroupNode) targetNode, view);
        else
            changeNode(targetNode, view);
    }

    /**
     * Opens the change dialog of a policy on the tab of the given node (attributes, schedules,
     * clients, backup selections, instances). An open dialog of the same policy is brought
     * forward instead.
     */
    public void changeClass(final BackupPolicyTabPanelNode tabNode, final BackupPoliciesView view)
    {
        // A node outside a policy, or a policy without its attributes node, opens nothing.
        final ClassNode classNode = tabNode.getClassNode();
        if (classNode == null || classNode.getAttributes() == null)
            return;
        // The "server/policy" key, for example "master1/Daily", lets the same policy name on two
        // servers have two dialogs.
        final String key = resources(classNode).getServerName() + "/" + classNode.getPolicyName();
        EditClassDialog open = (EditClassDialog) openClassDialogs_.get(key);
        // A dialog left in the map but no longer displayable does not block a new one; the new
        // dialog replaces its entry.
        if (open != null && open.isDisplayable())
        {
            open.selectPanel(tabNode);
            open.toFront();
            return;
        }
        final DefaultPolicyResources res = resources(classNode);
        // Shared with the dialog and filled by the worker below; the dialog sees whatever it holds
        // when it looks.
        final HashMap accelerator = new HashMap();
        final EditClassDialog dialog = new EditClassDialog(frameOf(view), this, this, this, view, classNode, this,
            this, accelerator);
        openClassDialogs_.put(key, dialog);
        dialog.setTitle(format(LocalizedString.CHANGE_CLASS_TITLE, classNode.getPolicyName()));
        dialog.setServerName(res.getServerName());
        if (res.getPolicyAttributes() != null)
            dialog.setRules(res.getPolicyAttributes());
        dialog.setClassVariables(classNode.getAttributes());
        dialog.setDataClassificationProvider(this);
        dialog.setIndexingServerProvider(this);
        dialog.setShareGroupListProvider(this);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                // OK and APPLY save, OK also closing once everything has passed; HELP leaves the
                // dialog as it is; every other result closes it and drops its map entry.
                switch (result)
                {
                    case OK:
                        saveClassDialog(dialog, view, true, key);
                        break;
                    case APPLY:
                        saveClassDialog(dialog, view, false, key);
                        break;
                    case HELP:
                        break;
                    default:
                        closeClassDialog(dialog, key);
                        break;
                }
            }
        });
        // The storage units of the server feed the attribute editor's storage list.
        new SwingWorker("policy-storage-units")
        {
            public Object construct()
            {
                try
                {
                    // Storage server types for accelerator checks; on any failure the map stays
                    // empty.
                    accelerator.putAll(getPortal(res).fetchValidSTSTypeForAccBackup());
                }
                catch (Exception e)
                {
                    // accelerator checks are then made without the list
                }
                // Blocking read of the server's storage units, done here on the worker thread.
                return refreshStorageUnitList(false, res.getServerName(), view);
            }

            public void finished()
            {
                Object value = getValue();
                // The provider is given only if the dialog has not been closed meanwhile.
                if (value instanceof StorageUnitDataProvider && dialog.isDisplayable())
                    dialog.setStorageUnitProvider((StorageUnitDataProvider) value);
            }
        }.start();
        dialog.show(tabNode);
    }

    /**
     * Removing the map entry stops rebuildPolicy from redrawing this dialog and lets changeClass
     * open a fresh one.
     */
    private void closeClassDialog(EditClassDialog dialog, String key)
    {
        openClassDialogs_.remove(key);
        dialog.setVisible(false);
        dialog.dispose();
    }

    /**
     * OK or Apply in a policy's change dialog: the input is checked; then the snapshot checks the
     * configuration asks for run; then the changed attributes and the tab data (disaster recovery
     * settings, client options) are committed. OK closes the dialog once all of it has passed.
     */
    void saveClassDialog(final EditClassDialog dialog, final BackupPoliciesView view, final boolean close,
        final String key)
    {
        // Runs only after the snapshot post-validation passes: the attributes are committed first,
        // then the tab data, each only when it changed.
        ClassConfigurationValidatorListener afterPost = new ClassConfigurationValidatorListener()
        {
            public void validationSucceeded()
            {
                if (dialog.haveAttributesChanged())
                {
                    // commitChangedAttributes returns false only for a null node or editor; then
                    // the save stops and the dialog stays.
                    if (!commitChangedAttributes(dialog.getAttributesNode(), dialog, dialog, dialog))
                        return;
                }
                if (dialog.hasPolicyDataChanged())
                {
                    // the client options save at once and answer true; the disaster recovery
                    // settings answer through the listener
                    boolean saved = dialog.savePolicyData(new SavePolicyDataListener()
                    {
                        public void saveSucceeded()
                        {
                            if (close)
                                closeClassDialog(dialog, key);
                        }

                        public void saveFailed()
                        {
                        }
                    });
                    // When the save answered true, OK closes here; on the listener path
                    // saveSucceeded closes instead. The return keeps the final close below from
                    // running before a save that answers later has finished.
                    if (saved && close)
                        closeClassDialog(dialog, key);
                    return;
                }
                if (close)
                    closeClassDialog(dialog, key);
            }

            public void validationFailed()
            {
            }
        };
        // A null listener makes this a plain check; a refusal leaves the dialog open and sends
        // nothing.
        if (!dialog.validateInput((ClassConfigurationValidatorListener) null))
            return;
        // The VMware and Hyper-V tabs hand their settings to the attributes when they are left;
        // OK or Apply on the tab itself does the same.
        EditVMWarePanel vmware = dialog.getVMPanel();
        // Only for class type 40, and only when the VMware panel has finished loading and holds
        // changes, are its values written into the snapshot arguments; invalid input shows the
        // panel's error and stops the save.
        if (dialog.getCurrentClassNode().getClassType() == 40 && vmware.tabLoadComplete && vmware.hasVMWareInfoChanged())
        {
            if (!vmware.validateInputs())
            {
                ErrorDisplayUtil.showErrorMessage((Dialog) dialog, vmware.getErrorString());
                return;
            }
            vmware.updateSnapShotMethodArgs(dialog.getCurrentClassNode().getAttributes().getModel().getSnapshotMethodArgs());
            vmware.updateVMProxyServer();
        }
        EditHyperVPanel hyperV = dialog.gethyperVPanel();
        // For class type 41 the Hyper-V panel's values are written the same way, with no separate
        // input check.
        if (dialog.getCurrentClassNode().getClassType() == 41 && hyperV.tabLoadComplete && hyperV.hasHyperVInfoChanged())
        {
            hyperV.updateSnapShotMethodArgs();
            hyperV.updateHyperVServer();
        }
        // A fresh ValidationProxy per save, so one save's command output does not carry into the
        // next.
        dialog.performPostValidation(new ValidationProxy(), afterPost);
    }

    // ------------------------------------------------------------------------------------------
    // Schedules
    // ------------------------------------------------------------------------------------------

    /**
     * Opens the schedule dialog of a policy: a new schedule when node is null, otherwise the
     * given schedule. OK adds or changes the schedule through the portal; a new schedule is
     * created with every attribute the dialog holds, start windows included.
     */
    void openScheduleDialog(final ClassNode classNode, final ScheduleNode node, final BackupPoliciesView view)
    {
        final DefaultPolicyResources res = resources(classNode);
        // A null schedule node means add mode; otherwise change mode on that schedule.
        final int mode = (node == null) ? ADD_MODE : CHANGE_MODE;
        Window owner = ownerOf(view);
        final EditScheduleDialog dialog = (owner instanceof Dialog)
            ? new EditScheduleDialog((Dialog) owner, mode, view, this, this)
            : new EditScheduleDialog(frameOf(view), mode, view, this, this);
        dialog.setServerName(res.getServerName());
        dialog.setTitle(format(node == null ? LocalizedString.ADD_SCHEDULE_TITLE : LocalizedString.CHANGE_SCHEDULE_TITLE,
            classNode.getPolicyName()));
        if (res.getPolicyAttributes() != null)
            dialog.setRules(res.getPolicyAttributes());
        // The retention levels are set only when a list is known for this server name.
        vrts.nbu.admin.RetentionLevelList levels =
            vrts.nbu.admin.RetentionLevelList.getListByServerName(res.getServerName());
        if (levels != null)
            dialog.setRetentionLevelList(levels);
        dialog.setShareGroupListProvider(this);
        dialog.setClassVariables(classNode);
        // A new schedule starts from default times; an existing one has every setting copied in by
        // fillScheduleEditor.
        if (node == null)
        {
            dialog.initializeScheduleTimes();
        }
        else
        {
            fillScheduleEditor(dialog, node);
        }
        // Storage units load after the dialog is filled, so when they arrive the worker can select
        // the schedule's destinations again from the new list.
        loadStorageUnits(dialog, res.getServerName(), view, node);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK || result == ADD)
                {
                    if (!dialog.validateInput())
                        return;
                    String name = dialog.getScheduleName().trim();
                    // Only a new schedule's name is checked against the policy's schedules; a
                    // clash shows the message and keeps the dialog open.
                    if (node == null && classNode.findScheduleByName(name) != null)
                    {
                        ErrorDisplayUtil.showErrorMessage(dialog, format(LocalizedString.SCHEDULE_ALREADY_EXISTS_MSG, name));
                        dialog.requestScheduleNameFocus();
                        return;
                    }
                    ScheduleInfo info = scheduleFromEditor(dialog, node == null ? null : infoOf(node));
                    info.setScheduleName(name);
                    IPolicyPortal portal = getPortal(res);
                    // A new schedule is created with copyToNewSchedule from the info the editor
                    // built; a change sends the old and the new info.
                    if (node == null)
                        portal.copyToNewSchedule(info, policyOf(classNode), name, errorListener(view));
                    else
                        portal.changeSchedule(policyOf(classNode), infoOf(node), info, errorListener(view));
                    // ADD resets the dialog to default times for the next schedule and keeps it
                    // open.
                    if (result == ADD)
                    {
                        dialog.reset();
                        dialog.initializeScheduleTimes();
                        return;
                    }
                }
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    /** Puts a schedule's settings into the schedule editor. */
    /**
     * Gives a schedule editor the storage units of the server, read in the background; the
     * destinations of the schedule shown are chosen again from the new list.
     */
    void loadStorageUnits(final EditScheduleDialog dialog, final String server, final BackupPoliciesView view,
        final ScheduleNode node)
    {
        new SwingWorker("policy-schedule-storage")
        {
            public Object construct()
            {
                // Two blocking reads off the event thread: the media owner list, stored for
                // provideShareGroupList, then the storage units.
                fetchShareGroupList(view.getUIArgumentSupplier());
                return refreshStorageUnitList(false, server, view);
            }

            public void finished()
            {
                Object value = getValue();
                // The provider is given only to a dialog still open; for an existing schedule its
                // copy destinations are then chosen again, since the earlier choice was made
                // before the list existed.
                if (value instanceof StorageUnitDataProvider && dialog.isDisplayable())
                {
                    dialog.setStorageUnitProvider((StorageUnitDataProvider) value);
                    if (node != null)
                        dialog.setCopyDestinationOptions(node.getCopyCount(), node.getStorageUnits(),
                            node.getVolumePools(), node.getRetentions(), node.getShareGroups(), node.getFailOnError());
                }
            }
        }.start();
    }

    static void fillScheduleEditor(EditScheduleDialog dialog, ScheduleNode node)
    {
        // Copies the schedule node's settings into the editor field by field.
        dialog.setScheduleName(node.getScheduleName());
        dialog.setScheduleType(node.getScheduleType());
        dialog.setSyntheticBackup(node.isSyntheticBackup());
        dialog.setChecksumValidation(node.isChecksumValidation());
        dialog.setDiskOnlyBackup(node.isDiskOnlyBackup());
        dialog.setMPX(node.getMaxMPX());
        dialog.setIsResidenceSS(node.isResidenceSS());
        dialog.setCopyDestinationOptions(node.getCopyCount(), node.getStorageUnits(), node.getVolumePools(),
            node.getRetentions(), node.getShareGroups(), node.getFailOnError());
        // Calendar and frequency scheduling are set as opposites: a calendar schedule has
        // frequency unselected.
        dialog.setCalendarSelected(node.isCalendarSelected());
        dialog.setFrequencySelected(!node.isCalendarSelected());
        dialog.setFrequency(node.getFrequency());
        dialog.setRetryAfterRundayAllowed(node.isRetryAfterRundayAllowed());
        dialog.setAfterEachBackupSessionSelected(node.isAfterEachBackupSessionSelected());
        dialog.setExcludeDates(node.getExcludeDates());
        dialog.setIncludeDates(node.getIncludeDates());
        // Both day-of-week and both day-of-month sets are copied, at indices 1 and 2.
        dialog.setDaysOfWeek((short) 1, node.getDaysOfWeek((short) 1));
        dialog.setDaysOfWeek((short) 2, node.getDaysOfWeek((short) 2));
        dialog.setDaysOfMonth((short) 1, node.getDaysOfMonth((short) 1));
        dialog.setDaysOfMonth((short) 2, node.getDaysOfMonth((short) 2));
        dialog.setDuplicationPriority(node.getDuplicationPriority());
        dialog.setIndexingEnabled(node.isIndexing());
        // Start times and durations go in last.
        dialog.setScheduleTimes(node.getStartTimes(), node.getDurations());
    }

    /**
     * The schedule the editor holds, with its start windows. Values the editor does not show are
     * kept from the old schedule when there is one.
     */
    static ScheduleInfo scheduleFromEditor(EditScheduleDialog dialog, ScheduleInfo old)
    {
        // The editor's own schedule object is the base; the start windows, indexing flag and
        // duplication priority are then set on it.
        ScheduleInfo info = dialog.getScheduleObject();
        long[] starts = dialog.getScheduleStartTimes();
        long[] durations = dialog.getScheduleDurations();
        // Seven windows, indices 0 to 6; missing entries from a short or null array become start 0
        // and duration 0. Example: five start times give windows 5 and 6 as (0, 0).
        ScheduleInfo.StartWindow[] windows = new ScheduleInfo.StartWindow[7];
        for (int day = 0; day < 7; day++)
        {
            long start = (starts != null && day < starts.length) ? starts[day] : 0;
            long duration = (durations != null && day < durations.length) ? durations[day] : 0;
            windows[day] = new ScheduleInfo.StartWindow(start, duration);
        }
        info.setStartWindows(windows);
        info.setIndexingEnabled(dialog.isIndexingEnabled());
        info.setDuplicationPriority(dialog.getDuplicationPriority());
        return info;
    }

    // ------------------------------------------------------------------------------------------
    // Backup selections
    // ------------------------------------------------------------------------------------------

    /**
     * Opens the backup selection dialog of a policy: add (node null), change, or insert before the
     * given selection. Adding appends the entered selections; change and insert rewrite the
     * selection list in its new order.
     */
    void openFileDialog(final FileCollection files, final FileNode node, final int mode, final BackupPoliciesView view)
    {
        final ClassNode classNode = files.getClassNode();
        final DefaultPolicyResources res = resources(files);
        String titleFormat = (mode == CHANGE_MODE) ? LocalizedString.CHANGE_BACKUP_SELECTION_TITLE
            : (mode == INSERT_MODE) ? LocalizedString.INSERT_BACKUP_SELECTION_TITLE : LocalizedString.ADD_BACKUP_SELECTION_TITLE;
        // The title format follows the mode: change, insert, or add for any other mode.
        String title = format(titleFormat, classNode.getPolicyName());
        int classType = classNode.getAttributes().getClassType();
        int listType = classNode.getAttributes().getBackupSelectionListType();
        Window owner = ownerOf(view);
        final EditFileDialog dialog = (owner instanceof Dialog)
            ? new EditFileDialog((Dialog) owner, title, classType, mode, listType)
            : new EditFileDialog(frameOf(view), title, classType, mode, listType);
        dialog.setServerName(resources(classNode).getServerName());
        // Change mode fills the dialog from the selection node; add and insert fill it from the
        // collection.
        if (node != null && mode == CHANGE_MODE)
            dialog.initialize(node);
        else
            dialog.initialize(files);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK || result == ADD || result == INSERT)
                {
                    // Entered paths are trimmed and blanks dropped; when nothing remains no
                    // request goes out, but the dialog still closes below.
                    String[] entered = dialog.getAbsolutePaths();
                    Vector paths = new Vector();
                    for (int i = 0; entered != null && i < entered.length; i++)
                    {
                        if (entered[i] != null && entered[i].trim().length() > 0)
                            paths.addElement(entered[i].trim());
                    }
                    if (!paths.isEmpty())
                    {
                        IPolicyPortal portal = getPortal(res);
                        PolicyInfo policy = policyOf(classNode);
                        // Add mode appends the new selections; change and insert send the whole
                        // rewritten list with replaceAllBackupSelections.
                        if (mode == ADD_MODE)
                        {
                            BackupSelectionInfo[] add = new BackupSelectionInfo[paths.size()];
                            for (int i = 0; i < add.length; i++)
                                add[i] = new BackupSelectionInfo((String) paths.elementAt(i));
                            portal.createBackupSelection(policy, add, errorListener(view));
                        }
                        else
                        {
                            portal.replaceAllBackupSelections(policy, rewriteSelections(files, node, mode, paths),
                                errorListener(view));
                        }
                    }
                }
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    /** The selection list after changing node to paths, or inserting paths before node. */
    static BackupSelectionInfo[] rewriteSelections(FileCollection files, FileNode node, int mode, Vector paths)
    {
        // Walks the current selections in order; at the target node the new paths go in, then
        // change mode drops the node's own entry while insert keeps it after them. Example, [A, B,
        // C], node B, paths [X, Y]: change gives A, X, Y, C; insert gives A, X, Y, B, C; a node
        // not found gives A, B, C, X, Y.
        ArrayList list = new ArrayList();
        BackupPolicyNode[] children = files.getChildren();
        boolean placed = false;
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] == node)
            {
                for (int j = 0; j < paths.size(); j++)
                    list.add(new BackupSelectionInfo((String) paths.elementAt(j)));
                placed = true;
                if (mode == CHANGE_MODE)
                    continue;
            }
            // Existing selections are rebuilt from their node text, so the list sent is what the
            // tree shows.
            list.add(new BackupSelectionInfo(children[i].getNodeString()));
        }
        if (!placed)
        {
            for (int j = 0; j < paths.size(); j++)
                list.add(new BackupSelectionInfo((String) paths.elementAt(j)));
        }
        return (BackupSelectionInfo[]) list.toArray(new BackupSelectionInfo[list.size()]);
    }

    public void insertNode(BackupPolicyParentNode parent, BackupPolicyNode child, BackupPoliciesView view)
    {
        // With no FileNode child the insert dialog gets a null node, so rewriteSelections appends
        // the paths at the end.
        if (parent instanceof FileCollection && child instanceof FileNode)
            openFileDialog((FileCollection) parent, (FileNode) child, INSERT_MODE, view);
        else if (parent instanceof FileCollection)
            openFileDialog((FileCollection) parent, null, INSERT_MODE, view);
    }

    public void insertNode(FileCollection parent, FileNode[] child, BackupPoliciesView view)
    {
        // Only the first of several selected nodes marks the insert position.
        openFileDialog(parent, (child != null && child.length > 0) ? child[0] : null, INSERT_MODE, view);
    }

    public void browseAddNewChildNode(BackupPolicyNode parent, BackupPoliciesView view)
    {
        // A selection node browses for its parent collection; other nodes are ignored.
        if (parent instanceof FileCollection)
            browseAddNewChildNode((FileCollection) parent, view);
        else if (parent instanceof FileNode)
            browseAddNewChildNode((FileCollection) parent.getParent(), view);
    }

    /**
     * Opens the Oracle tablespace or datafile chooser of the policy (its selection list type says
     * which) with the current selections ticked; OK makes the ticked ones the policy's selections.
     */
    public void browseAddNewChildNode(FileCollection parent, final BackupPoliciesView view)
    {
        final ClassNode classNode = parent.getClassNode();
        // The current selections are kept to compare with the ticked list when the dialog answers.
        final ArrayList current = parent.getSelectedFiles();
        String title = format(LocalizedString.ADD_BACKUP_SELECTION_TITLE, classNode.getPolicyName());
        Window owner = ownerOf(view);
        final OracleBackupFilesSelectionDialog dialog = (owner instanceof Dialog)
            ? new OracleBackupFilesSelectionDialog((Dialog) owner, view, title, true, null, classNode)
            : new OracleBackupFilesSelectionDialog(frameOf(view), view, title, true, null, classNode);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The listener does not look at which command fired: any action compares the
                // ticked list with the current one and then closes the dialog.
                ArrayList ticked = dialog.getSelectedFiles();
                // A list equal in entries and order sends nothing; any difference replaces the
                // whole selection list.
                if (!ticked.equals(current))
                {
                    BackupSelectionInfo[] selections = new BackupSelectionInfo[ticked.size()];
                    for (int i = 0; i < selections.length; i++)
                        selections[i] = new BackupSelectionInfo((String) ticked.get(i));
                    getPortal(classNode).replaceAllBackupSelections(policyOf(classNode), selections, errorListener(view));
                }
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        // The current selections are ticked before refreshPanel fills the dialog.
        dialog.setSelectedFiles(current);
        dialog.refreshPanel();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    // ------------------------------------------------------------------------------------------
    // Refresh
    // ------------------------------------------------------------------------------------------

    public void refreshNode(BackupPolicyNode target, BackupPoliciesView view)
    {
        // A node inside a policy refreshes only that policy; a node outside a branch that has a
        // class collection refreshes every policy of the server.
        if (target instanceof ClassNode)
            refreshNode((ClassNode) target, view);
        else if (target != null && target.getClassNode() != null)
            refreshNode(target.getClassNode(), view);
        else if (target != null && target.getClassCollection() != null)
            refreshNode(target.getClassCollection(), view);
    }

    public void refreshNode(ClassCollection target, BackupPoliciesView view)
    {
        // Whole-server refresh through loadModel with refresh true; without resources nothing
        // happens.
        DefaultPolicyResources res = (DefaultPolicyResources) target.getPolicyResources();
        if (res != null)
            loadModel(res, view, true);
    }

    public void refreshNode(ClientCollection target, BackupPoliciesView view)
    {
        refreshNode(target.getClassNode(), view);
    }

    public void refreshNode(FileCollection target, BackupPoliciesView view)
    {
        refreshNode(target.getClassNode(), view);
    }

    public void refreshNode(ScheduleCollection target, BackupPoliciesView view)
    {
        refreshNode(target.getClassNode(), view);
    }

    public void refreshNode(AttributesNode target, BackupPoliciesView view)
    {
        refreshNode(target.getClassNode(), view);
    }

    public void refreshNode(OracleInstanceCollection target, BackupPoliciesView view)
    {
        refreshNode(target.getClassNode(), view);
    }

    /** Reads one policy again and rebuilds its branch. */
    public void refreshNode(final ClassNode target, final BackupPoliciesView view)
    {
        // Unlike rereadPolicy, a failure here is shown to the user: construct returns the
        // exception for finished to report.
        final DefaultPolicyResources res = resources(target);
        final String name = target.getPolicyName();
        new SwingWorker("policy-refresh")
        {
            public Object construct()
            {
                try
                {
                    PolicyInfo[] fresh = new PolicyDelegate(res.getSubject(), res.getServerName()).getPolicy(name, false);
                    return (fresh != null && fresh.length > 0) ? fresh[0] : null;
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                Object value = getValue();
                if (value instanceof PortalException)
                {
                    reportPortalException(view, (PortalException) value);
                }
                else if (value instanceof PolicyInfo)
                {
                    PolicyInfo fresh = (PolicyInfo) value;
                    // As in rereadPolicy, the cache swap comes first so the portal and the branch
                    // hold the same PolicyInfo.
                    swapInCache(res, policyOf(target), fresh);
                    rebuildPolicy(res.getPolicyModel(), fresh);
                }
            }
        }.start();
    }

    // ------------------------------------------------------------------------------------------
    // Copy and paste
    // ------------------------------------------------------------------------------------------

    public void copyNode(BackupPolicyNode target, BackupPoliciesView view)
    {
        // Policy and attributes nodes copy the policy; schedule nodes copy the schedule; other
        // nodes are ignored.
        if (target instanceof ClassNode)
            copyNode((ClassNode) target, view);
        else if (target instanceof ScheduleNode)
            copyNode((ScheduleNode) target, view);
        else if (target instanceof AttributesNode)
            copyNode(target.getClassNode(), view);
    }

    /** Copy To New on a policy: asks for the new name and copies the policy on the server. */
    public void copyNode(final ClassNode target, final BackupPoliciesView view)
    {
        final vrts.nbu.admin.policymgmt.dialogs.CopyPolicyDialog dialog =
            new vrts.nbu.admin.policymgmt.dialogs.CopyPolicyDialog(frameOf(view));
        dialog.initialize(target);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK)
                {
                    // Still visible after OK means the dialog refused the new name itself and
                    // stays open.
                    if (dialog.isVisible())
                        return;
                    // The server copies the policy; the copy reaches the tree through the portal's
                    // add event.
                    getPortal(target).copyToNewPolicy(policyOf(target), dialog.getNewPolicyName(), errorListener(view));
                }
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    /** Copy To New on a schedule: the copy goes to the policy chosen in the dialog. */
    public void copyNode(final ScheduleNode target, final BackupPoliciesView view)
    {
        final CopyScheduleDialog dialog = new CopyScheduleDialog(frameOf(view),
            format(LocalizedString.COPY_SCHEDULE_TITLE, target.getScheduleName()));
        dialog.initialize(target);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK)
                {
                    if (!dialog.validateInput())
                        return;
                    String name = dialog.getNewScheduleName().trim();
                    // The destination policy comes from the dialog; no choice uses the schedule's
                    // own policy, and a name not found falls back to the schedule's own policy
                    // too.
                    String policyName = dialog.getClassChoice();
                    ClassNode dst = target.getClassCollection().findClass(
                        policyName == null ? target.getClassName() : policyName);
                    if (dst == null)
                        dst = target.getClassNode();
                    // The clash check is made in the destination policy, not the source.
                    if (dst.findScheduleByName(name) != null)
                    {
                        ErrorDisplayUtil.showErrorMessage(dialog, format(LocalizedString.SCHEDULE_ALREADY_EXISTS_MSG, name));
                        return;
                    }
                    getPortal(target).copyToNewSchedule(infoOf(target), policyOf(dst), name, errorListener(view));
                }
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    public boolean[] processPasteClientNodes(ClientCollection parent, ClientNode[] children, BackupPoliciesView view)
    {
        // One flag per pasted node, true when it was sent. Clients whose name the target already
        // lists are skipped, and the accepted ones go in one copyClient request. Example: pasting
        // A and B where B exists gives [true, false] and one request with A.
        boolean[] accepted = new boolean[children == null ? 0 : children.length];
        if (accepted.length == 0)
            return accepted;
        ArrayList infos = new ArrayList();
        for (int i = 0; i < children.length; i++)
        {
            if (parent.findFirstChildWithName(children[i].getNodeString()) == null)
            {
                infos.add(infoOf(children[i]));
                accepted[i] = true;
            }
        }
        if (!infos.isEmpty())
            getPortal(parent).copyClient((ClientInfo[]) infos.toArray(new ClientInfo[infos.size()]), policyOf(parent),
                errorListener(view));
        return accepted;
    }

    public boolean[] processPasteInstanceNodes(OracleInstanceCollection parent, OracleInstanceNode[] children,
        BackupPoliciesView view)
    {
        // Instances are not checked for duplicates: every pasted instance is accepted and sent in
        // one copyInstance request.
        boolean[] accepted = new boolean[children == null ? 0 : children.length];
        if (accepted.length == 0)
            return accepted;
        OracleInstanceInfo[] infos = new OracleInstanceInfo[children.length];
        for (int i = 0; i < children.length; i++)
        {
            infos[i] = infoOf(children[i]);
            accepted[i] = true;
        }
        getPortal(parent).copyInstance(infos, policyOf(parent), errorListener(view));
        return accepted;
    }

    // ------------------------------------------------------------------------------------------
    // Activate and deactivate
    // ------------------------------------------------------------------------------------------

    public void activateNode(BackupPolicyNode target, BackupPoliciesView view)
    {
        // Every activate and deactivate overload ends in setActive; single nodes are wrapped in
        // one-element arrays.
        setActive(new BackupPolicyNode[] { target }, true, view);
    }

    public void activateNode(BackupPolicyNode[] targets, BackupPoliciesView view)
    {
        setActive(targets, true, view);
    }

    public void activateNode(ClassNode targetClassNode, BackupPoliciesView view)
    {
        setActive(new BackupPolicyNode[] { targetClassNode }, true, view);
    }

    public void activateNode(AttributesNode targetAttributesNode, BackupPoliciesView view)
    {
        setActive(new BackupPolicyNode[] { targetAttributesNode }, true, view);
    }

    public void deactivateNode(BackupPolicyNode target, BackupPoliciesView view)
    {
        setActive(new BackupPolicyNode[] { target }, false, view);
    }

    public void deactivateNode(BackupPolicyNode[] targets, BackupPoliciesView view)
    {
        setActive(targets, false, view);
    }

    public void deactivateNode(ClassNode targetClassNode, BackupPoliciesView view)
    {
        setActive(new BackupPolicyNode[] { targetClassNode }, false, view);
    }

    public void deactivateNode(AttributesNode targetAttributesNode, BackupPoliciesView view)
    {
        setActive(new BackupPolicyNode[] { targetAttributesNode }, false, view);
    }

    /**
     * Activates or deactivates the policies of the nodes on the server, then reads each policy
     * back so the view shows its new state.
     */
    void setActive(BackupPolicyNode[] nodes, final boolean active, final BackupPoliciesView view)
    {
        // Nodes are reduced to their policies, keyed by name in first-seen order, so a schedule
        // and its policy both selected act on the policy once; null nodes and nodes outside a
        // policy are skipped.
        final LinkedHashMap policies = new LinkedHashMap();
        for (int i = 0; nodes != null && i < nodes.length; i++)
        {
            ClassNode classNode = (nodes[i] == null) ? null : nodes[i].getClassNode();
            if (classNode != null)
                policies.put(classNode.getPolicyName(), classNode);
        }
        if (policies.isEmpty())
            return;
        // The first policy's resources supply the server and subject for the whole batch.
        final DefaultPolicyResources res = resources((ClassNode) policies.values().iterator().next());
        new SwingWorker("policy-activate")
        {
            public Object construct()
            {
                PolicyDelegate delegate = new PolicyDelegate(res.getSubject(), res.getServerName());
                ArrayList fresh = new ArrayList();
                for (Iterator it = policies.values().iterator(); it.hasNext();)
                {
                    ClassNode classNode = (ClassNode) it.next();
                    try
                    {
                        // Each policy is changed and then read back in the same worker; a failure
                        // puts the exception in the result list in place of the policy and the
                        // loop goes on with the next one.
                        delegate.activateDeactivateProcessInBackgrnd(policyOf(classNode), active);
                        PolicyInfo[] p = delegate.getPolicy(classNode.getPolicyName(), false);
                        if (p != null && p.length > 0)
                            fresh.add(p[0]);
                    }
                    catch (PortalException pe)
                    {
                        fresh.add(pe);
                    }
                }
                return fresh;
            }

            public void finished()
            {
                // Results come back in the policies' order, failures mixed with policies read
                // back.
                List fresh = (List) getValue();
                for (int i = 0; fresh != null && i < fresh.size(); i++)
                {
                    Object o = fresh.get(i);
                    if (o instanceof PortalException)
                    {
                        reportPortalException(view, (PortalException) o);
                    }
                    else
                    {
                        PolicyInfo p = (PolicyInfo) o;
                        // A policy read back is matched to the tree by name; its attributes go to
                        // the portal's friend interface against the policy the node holds, and a
                        // policy no longer in the tree is skipped.
                        ClassNode node = res.getPolicyModel().getRootNode().findClass(p.getPolicyName());
                        if (node != null)
                            getPortal(res).getPolicyPortalFriend().changePolicyAttributes(policyOf(node), p.getAttributes());
                    }
                }
            }
        }.start();
    }

    // ------------------------------------------------------------------------------------------
    // Manual backup
    // ------------------------------------------------------------------------------------------

    public void manualBackupNode(BackupPolicyNode target, BackupPoliciesView view)
    {
        // Any node inside a policy backs up that policy.
        if (target != null && target.getClassNode() != null)
            manualBackupNode(target.getClassNode(), new BackupPolicyNode[] { target }, view);
    }

    public void manualBackupNode(ClassCollection target, BackupPoliciesView view)
    {
        BackupPolicyNode[] children = target.getChildren();
        // On a policy collection only the first policy found is backed up.
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof ClassNode)
            {
                manualBackupNode((ClassNode) children[i], view);
                return;
            }
        }
    }

    public void manualBackupNode(ClassNode target, BackupPoliciesView view)
    {
        manualBackupNode(target, new BackupPolicyNode[] { target }, view);
    }

    /**
     * Manual backup of a policy: the user picks the schedule and the clients (or instances), and
     * one backup request per client is sent to the server.
     */
    public void manualBackupNode(final ClassNode target, BackupPolicyNode[] targets, final BackupPoliciesView view)
    {
        final AttributesNode attrs = target.getAttributes();
        final int listType = attrs.getClientListType();
        final ManualBackupDialog dialog = new ManualBackupDialog(frameOf(view), listType);
        dialog.setTitle(LocalizedString.MANUAL_BACKUP_TITLE);
        dialog.setClassName(target.getPolicyName());
        dialog.setPolicyType(attrs.getClassType());
        // The dialog's schedule and client choices are the node texts the tree shows.
        ArrayList schedules = new ArrayList();
        BackupPolicyNode[] sched = (target.getSchedules() == null) ? new BackupPolicyNode[0] : target.getSchedules().getChildren();
        for (int i = 0; i < sched.length; i++)
            schedules.add(sched[i].getNodeString());
        dialog.setSchedules((String[]) schedules.toArray(new String[schedules.size()]));
        ArrayList clients = new ArrayList();
        // The client list type picks the list: 1 the Oracle instances, 2 the instance groups,
        // otherwise the clients; a missing collection gives an empty list.
        BackupPolicyParentNode clientParent = (listType == 1) ? (BackupPolicyParentNode) target.getInstances()
            : (listType == 2) ? (BackupPolicyParentNode) target.getInstanceGroups() : target.getClients();
        BackupPolicyNode[] cl = (clientParent == null) ? new BackupPolicyNode[0] : clientParent.getChildren();
        for (int i = 0; i < cl.length; i++)
            clients.add(cl[i].getNodeString());
        dialog.setClients((String[]) clients.toArray(new String[clients.size()]));
        final DefaultPolicyResources res = resources(target);
        dialog.setServerName(res.getServerName());
        // this dialog leaves its placement to the caller
        dialog.setLocationRelativeTo(ownerOf(view));
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK)
                {
                    Object schedule = dialog.getSelectedSchedule();
                    Object[] chosen = dialog.getSelectedClients();
                    // A null schedule is passed when none was chosen; clients are passed as the
                    // dialog returns them, named by their toString.
                    startManualBackup(res, target.getPolicyName(), listType, attrs.getClassType(),
                        schedule == null ? null : schedule.toString(), chosen, view);
                }
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Sends the manual backup requests in the background; a refused request is reported with the
     * server's status and message.
     */
    void startManualBackup(final DefaultPolicyResources res, final String policy, final int listType,
        final int policyType, final String schedule, final Object[] clients, final BackupPoliciesView view)
    {
        new SwingWorker("policy-manual-backup")
        {
            public Object construct()
            {
                // No chosen clients sends one request naming no host or instance. Otherwise each
                // client is a request of its own, in order, and the first failure returns at once:
                // with three clients and the second refused, the first has started and the third
                // is not sent.
                Object[] targets = (clients == null || clients.length == 0) ? new Object[] { null } : clients;
                for (int i = 0; i < targets.length; i++)
                {
                    ManualBackupCommand cmd = new ManualBackupCommand();
                    cmd.className = policy;
                    cmd.policyInfo.setPolicyName(policy);
                    cmd.scheduleName = schedule;
                    cmd.clientListType = listType;
                    cmd.policyType = policyType;
                    cmd.serverName = res.getServerName();
                    cmd.setServerName(res.getServerName());
                    if (targets[i] != null)
                    {
                        // Client list type 0 names a host; any other type names an instance.
                        if (listType == 0)
                            cmd.hostName = targets[i].toString();
                        else
                            cmd.instanceName = targets[i].toString();
                    }
                    try
                    {
                        cmd.execCommand(res.getSubject(), true);
                    }
                    catch (ServerException se)
                    {
                        // A ServerException is turned into a PortalException so finished has a
                        // single error path.
                        return new PortalException(se.getErrorCode(), new String[] { se.getErrorMsg() });
                    }
                    if (cmd.returnCode != 0)
                        return new PortalException(cmd.returnCode, new String[] { cmd.commandErrorMessage });
                }
                return null;
            }

            public void finished()
            {
                Object value = getValue();
                // Success writes the started message to the view's message logger; a failure is
                // shown with its status and message.
                if (value instanceof PortalException)
                    reportPortalException(view, (PortalException) value);
                else
                    view.getMessageLogger().logMessage(BackupPoliciesMessageLogger.INFORMATION_MESSAGE,
                        format(LocalizedString.MANUAL_BACKUP_STARTED_MSG, policy));
            }
        }.start();
    }

    // ------------------------------------------------------------------------------------------
    // Install client software
    // ------------------------------------------------------------------------------------------

    public void installNodeSoftware(BackupPolicyNode target, BackupPoliciesView view)
    {
        // A client node installs on that client; any other node inside the policy area offers the
        // unique clients of all policies.
        if (target instanceof ClientNode)
            installNodeSoftware(new ClientNode[] { (ClientNode) target }, view);
        else if (target != null && target.getClassCollection() != null)
            installNodeSoftware(target.getClassCollection(), view);
    }

    public void installNodeSoftware(ClassCollection target, BackupPoliciesView view)
    {
        // Clients of every policy, each name once (see getUniqueClientList).
        Collection clients = getUniqueClientList(target, view);
        openInstallDialog((ClientNode[]) clients.toArray(new ClientNode[clients.size()]), view,
            (DefaultPolicyResources) target.getPolicyResources());
    }

    public void installNodeSoftware(ClientNode[] target, BackupPoliciesView view)
    {
        if (target == null || target.length == 0)
            return;
        openInstallDialog(target, view, resources(target[0]));
    }

    /**
     * The install dialog: the user chooses the clients; Install sends the install request of each
     * chosen client in turn and logs each result in the dialog.
     */
    void openInstallDialog(ClientNode[] clients, BackupPoliciesView view, final DefaultPolicyResources res)
    {
        // OK starts the install chain and leaves the dialog open for its log; CANCEL closes it;
        // other results do nothing here.
        final InstallSoftwareDialog dialog = new InstallSoftwareDialog(frameOf(view));
        dialog.setClientList(clients);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK)
                {
                    installNext(dialog, res);
                }
                else if (result == CANCEL)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Installs one client at a time: each finished step records the result and calls installNext
     * again, and the chain ends when the dialog has no next selection.
     */
    private void installNext(final InstallSoftwareDialog dialog, final DefaultPolicyResources res)
    {
        final ClientNode node = dialog.getNextSelection();
        if (node == null)
            return;
        // The dialog is told a client is starting before its command runs in the background.
        dialog.startingClientInstall(node);
        new SwingWorker("policy-install")
        {
            public Object construct()
            {
                InstallSoftwareCommand cmd = new InstallSoftwareCommand();
                cmd.clientName = node.getNodeString();
                cmd.setServerName(res.getServerName());
                cmd.execCommand(res.getSubject(), true);
                return cmd;
            }

            public void finished()
            {
                Object value = getValue();
                if (value instanceof InstallSoftwareCommand)
                {
                    InstallSoftwareCommand cmd = (InstallSoftwareCommand) value;
                    String[] out = cmd.getResults();
                    // A null result list is logged as an empty one.
                    dialog.clientInstallDone(cmd.returnCode, out == null ? new String[0] : out, node);
                }
                else
                {
                    ServerException se = (ServerException) value;
                    dialog.clientInstallDone(se.getErrorCode(), new String[] { String.valueOf(se.getErrorMsg()) }, node);
                }
                installNext(dialog, res);
            }
        }.start();
    }

    // ------------------------------------------------------------------------------------------
    // Oracle instance preview, client resiliency
    // ------------------------------------------------------------------------------------------

    public void previewInstance(BackupPolicyNode target, BackupPoliciesView view)
    {
        // Only instance group nodes have a preview; other nodes are ignored.
        if (target instanceof OracleInstanceGroupNode)
            previewInstance((OracleInstanceGroupNode) target, view);
    }

    public void previewInstance(OracleInstanceGroupNode target, BackupPoliciesView view)
    {
        Window owner = ownerOf(view);
        String title = target.getNodeString();
        // The dialog belongs to the owner Dialog when there is one, otherwise to the view's frame,
        // and shows the group's info.
        final OracleInstancesPreviewDialog dialog = (owner instanceof Dialog)
            ? new OracleInstancesPreviewDialog((Dialog) owner, title, true, null, view, infoOf(target))
            : new OracleInstancesPreviewDialog(frameOf(view), title, true, null, view, infoOf(target));
        // as the policy wizard's instance group page shows a preview
        dialog.addActionListener(new ActionListener()
        {
            // Any action only hides the dialog; the dispose after setVisible then releases it.
            public void actionPerformed(ActionEvent e)
            {
                dialog.setVisible(false);
            }
        });
        dialog.refreshPanel();
        dialog.setVisible(true);
        dialog.dispose();
    }

    /**
     * Reads the resilient-network status of clients of one policy from the server (the policy
     * delegate asks the host session for each) and redraws them when a status was had. Blocks;
     * called off the event thread by the clients table's selection listener.
     */
    public void fetchClientResiliency(final ClientNode[] parent)
    {
        // Needs at least one client node inside a policy; the policy's class type goes with the
        // request.
        if (parent == null || parent.length == 0 || parent[0].getClassNode() == null)
            return;
        // The statuses are written into these ClientInfo objects, which are the nodes' own infos.
        ClientInfo[] infos = new ClientInfo[parent.length];
        for (int i = 0; i < parent.length; i++)
            infos[i] = infoOf(parent[i]);
        DefaultPolicyResources res = resources(parent[0]);
        new PolicyDelegate(res.getSubject(), res.getServerName())
            .populateResiliencyStatus(parent[0].getClassNode().getClassType(), infos);
        // A status not had stays -1 and is not redrawn: the redraw restores the table's selection,
        // whose listener would ask for it again at once.
        boolean had = false;
        // A status counts as had when it is 0 or more. Example: statuses -1, -1, 2 redraw the
        // nodes; all -1 leave them alone.
        for (int i = 0; i < infos.length; i++)
            had |= infos[i].getResiliency() >= 0;
        // The redraw goes to the event thread, since this method runs off it.
        final BackupPoliciesModel model = res.getPolicyModel();
        if (model != null && had)
        {
            runOnEventThread(new Runnable()
            {
                public void run()
                {
                    model.changeNodes(parent);
                }
            });
        }
    }

    // ------------------------------------------------------------------------------------------
    // Attributes
    // ------------------------------------------------------------------------------------------

    /**
     * Commits the attributes an editor holds for a policy. The change goes to the server in the
     * background; a refusal is shown to the user, and the view follows the portal's change event.
     *
     * @return true when the change was sent
     */
    public boolean commitChangedAttributes(AttributesNode attrsToModify, AttributesEditor attributesEditor,
        Dialog refreshDlg, BackupPoliciesView view)
    {
        // A null node or editor returns false with nothing sent.
        if (attrsToModify == null || attributesEditor == null)
            return false;
        // A policy that becomes a VMware (Hyper-V) policy in the change dialog takes the snapshot
        // method of its VMware (Hyper-V) tab.
        if (refreshDlg instanceof EditClassDialog && attributesEditor.getClassType() != attrsToModify.getClassType())
        {
            // Only when the editor's class type differs from the policy's: the matching panel sets
            // the editor's snapshot method before the policy is built below.
            if (attributesEditor.getClassType() == 40)
                ((EditClassDialog) refreshDlg).getVMPanel().setSnapShotMethod();
            else if (attributesEditor.getClassType() == 41)
                ((EditClassDialog) refreshDlg).gethyperVPanel().setSnapShotMethod();
        }
        // The full policy is built from the node and the editor, but only its attributes are sent,
        // against the policy currently cached; true means sent, and a refusal arrives later
        // through errorListener.
        PolicyInfo changed = BackupPoliciesUtil.populatePolicyInfo(attrsToModify, attributesEditor,
            attributesEditor.getClassType());
        PolicyInfo current = policyOf(attrsToModify);
        getPortal(attrsToModify).changePolicyAttributes(current, changed.getAttributes(), errorListener(view));
        return true;
    }

    // ------------------------------------------------------------------------------------------
    // WizardCommandProxy
    // ------------------------------------------------------------------------------------------

    /**
     * The wizard's policies reach the view through the portal's events, so there is nothing to add
     * here; the policy collection's first policy node, if any, is returned for the caller to show.
     */
    public ClassNode addClassToView(ClassCollection classes, String masterServer, BackupPoliciesView view)
        throws ServerException, vrts.nbu.admin.policymgmt.util.CommandOutputException
    {
        // The collection's first ClassNode child, or null when it has none.
        BackupPolicyNode[] children = classes.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof ClassNode)
                return (ClassNode) children[i];
        }
        return null;
    }

    public boolean execAddClients(String policyName, String masterServer, ClientNode[] clients, BackupPoliciesView view,
        AttributesNode attributesNode)
    {
        // An empty or null client list returns true with nothing sent.
        if (clients == null || clients.length == 0)
            return true;
        ClientInfo[] infos = new ClientInfo[clients.length];
        // Clients are built from the nodes with indexing off and sent in one createClients request
        // on the attributes node's policy; true is returned without waiting for the server.
        for (int i = 0; i < clients.length; i++)
            infos[i] = new ClientInfo(clients[i].getClientName(), false, clients[i].getHardware(), clients[i].getOS());
        getPortal(attributesNode).createClients(policyOf(attributesNode), infos, errorListener(view), true);
        return true;
    }

    public boolean execAddIncludes(String policyName, String masterServer, String[] backupSelections,
        BackupPoliciesView view, AttributesNode attributesNode)
    {
        // An empty or null list returns true with nothing sent; otherwise one request adds every
        // selection.
        if (backupSelections == null || backupSelections.length == 0)
            return true;
        BackupSelectionInfo[] sel = new BackupSelectionInfo[backupSelections.length];
        for (int i = 0; i < sel.length; i++)
            sel[i] = new BackupSelectionInfo(backupSelections[i]);
        getPortal(attributesNode).createBackupSelection(policyOf(attributesNode), sel, errorListener(view));
        return true;
    }

    /** Runs a schedule's add (or change) command, waiting for the server's answer. */
    public boolean execAddOrChangeSchedule(vrts.nbu.admin.icache.policy.dto.ScheduleObject schedule,
        DefaultPolicyResources resources, PolicyInfo policy)
    {
        // A schedule without a command cannot be sent, so false.
        if (schedule == null || schedule.getCommand() == null)
            return false;
        vrts.nbu.admin.policymgmt.command.AddScheduleCommand cmd = schedule.getCommand();
        cmd.setServerName(resources.getServerName());
        cmd.className = policy.getPolicyName();
        cmd.setScheduleName(schedule.getScheduleName());
        // the command sends the schedule's options
        cmd.scheduleType = schedule.getScheduleType();
        cmd.setSyntheticBackupOption(schedule.getChangedNode(), schedule.isSyntheticBackup());
        cmd.setDiskOnlyBackupOption(schedule.getChangedNode(), schedule.isDiskOnlyBackup());
        cmd.setCopyCountOption(schedule.getChangedNode(), schedule.getCopyCount());
        cmd.retentionLevels = schedule.getRetentionLevels();
        cmd.setFrequency(schedule.getFrequency());
        cmd.setAfterEachBackupSessionSelected(schedule.isAfterEachBackupSession());
        cmd.setStorageUnits(schedule.getStorageUnits());
        cmd.setVolumePools(schedule.getVolumePools());
        cmd.setShareGroups(schedule.getShareGroups());
        cmd.setFailOnError(schedule.getFailOnError());
        cmd.setIsResSS(schedule.isResSS());
        cmd.mpxMax = schedule.getMpx();
        cmd.setRule(schedule.getRule());
        cmd.setCalendarSelected(schedule.isCalendarSelected());
        cmd.setRetryAfterRundayAllowed(schedule.isRetryAfterRundayAllowed());
        cmd.setIncludeDates(schedule.getIncludeDates());
        cmd.setExcludeDates(schedule.getExcludeDates());
        // Both day sets are copied, at indices 0 and 1.
        for (short weight = 0; weight <= 1; weight++)
        {
            cmd.setDaysOfMonth(weight, schedule.getDaysOfMonth(weight));
            cmd.setDaysOfWeek(weight, schedule.getDaysOfWeek(weight));
        }
        try
        {
            // Runs and waits for the server; a ServerException gives false, otherwise true only
            // for return code 0.
            cmd.execCommand(resources.getSubject(), true);
        }
        catch (ServerException se)
        {
            return false;
        }
        return cmd.returnCode == 0;
    }

    /**
     * Sets a schedule's start windows, waiting for the server's answer. The wizard passes the
     * master server first and the policy second.
     */
    public boolean execChangeScheduleWindow(String masterServer, String policyName, String scheduleName,
        long[] startWindows, long[] endWindows, BackupPoliciesView view, AttributesNode attributesNode,
        PolicyInfo policy, DefaultPolicyResources resources)
    {
        vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand cmd =
            new vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand();
        cmd.setServerName(resources.getServerName());
        // The policy's own name is preferred; the name argument is used when no PolicyInfo is
        // given.
        cmd.className = (policy != null) ? policy.getPolicyName() : policyName;
        cmd.scheduleName = scheduleName;
        cmd.startTimes = startWindows;
        cmd.durations = endWindows;
        try
        {
            // Runs and waits; a ServerException gives false.
            cmd.execCommand(resources.getSubject(), true);
        }
        catch (ServerException se)
        {
            return false;
        }
        // the schedule just added and windowed reaches the shown policy, as a portal schedule event does
        if (cmd.returnCode == 0 && resources.getPolicyModel() != null)
            rereadPolicy(resources.getPolicyModel(), policy);
        return cmd.returnCode == 0;
    }

    /** The wizard passes the message format, the dialog, the title, the server's message and status. */
    public void showAddFileFailedMessage(String format, Dialog status, BackupPoliciesView view, String title,
        String message, int statusCode)
    {
        // The wizard's message format receives the status code first and the message second.
        showFailure(status, format, title, message, statusCode);
    }

    public void showAddClientFailedMessage(String format, Dialog status, String title, String message, int statusCode)
    {
        showFailure(status, format, title, message, statusCode);
    }

    public void showAddClassFailedMessage(BackupPoliciesView view, String title, String policyName, int statusCode,
        String message)
    {
        // The add-policy message receives the policy name, the status code and the server's
        // message, in that order.
        String msg = Util.format(LocalizedString.ADD_CLASS_FAILED_MSG,
            new Object[] { policyName, new Integer(statusCode), message });
        ErrorDisplayUtil.showErrorMessage(ownerOf(view), msg, title);
    }

    private void showFailure(Dialog owner, String format, String title, String message, int statusCode)
    {
        String msg = Util.format(format, new Object[] { new Integer(statusCode), message });
        // The given Dialog owns the error window.
        ErrorDisplayUtil.showErrorMessage((Window) owner, msg, title);
    }

    /** The wizard passes the question and the title. */
    public boolean confirmOperation(BackupPoliciesView view, String message, String title)
    {
        return confirm(view, message, title);
    }

    /** Reads the storage units of a server; blocks on the server. */
    public StorageUnitDataProvider refreshStorageUnitList(boolean interruptable, String masterServer,
        BackupPoliciesView view)
    {
        // The subject comes from the server's cached resources when there are any, otherwise from
        // the view's argument supplier. The command itself is returned as the provider; the read
        // blocks.
        Subject subject = subjectFor(masterServer, view);
        ListStorageUnitsCommand cmd = new ListStorageUnitsCommand();
        cmd.setServerName(masterServer);
        cmd.execCommand(PortalControl.getServerPortal(subject, masterServer));
        return cmd;
    }

    private Subject subjectFor(String server, BackupPoliciesView view)
    {
        // Only the map lookup is done under its lock.
        synchronized (resources_)
        {
            DefaultPolicyResources res = (DefaultPolicyResources) resources_.get(server);
            if (res != null)
                return res.getSubject();
        }
        return (view != null && view.getUIArgumentSupplier() != null) ? view.getUIArgumentSupplier().getSubject() : null;
    }

    // ------------------------------------------------------------------------------------------
    // Lists for the editors
    // ------------------------------------------------------------------------------------------

    public String[] getVolumePoolList(StorageUnitSelectionProvider storageUnitProvider, BackupPoliciesView view,
        VolumePoolFilter filter)
    {
        UIArgumentSupplier supplier = view.getUIArgumentSupplier();
        // The pools come from the supplier's server, filtered by the given filter; null becomes an
        // empty array.
        String[] pools = VolumePoolListFactory.getInstance().createVolumePoolList(supplier.getSubject(),
            supplier.getServerName(), filter);
        return (pools == null) ? new String[0] : pools;
    }

    public String[] getPolicySnapshotMethods(AttributesNode node, AttributesEditor editor, BackupPoliciesView activeView)
    {
        try
        {
            // The probe policy is built from the editor's current values, so the methods listed
            // suit unsaved changes such as a new policy type; a failure is shown and an empty list
            // returned.
            PolicyInfo probe = BackupPoliciesUtil.populatePolicyInfo(node, editor, editor.getClassType());
            String[] methods = getPortal(node).fetchSnapshotMethodList(probe);
            return (methods == null) ? new String[0] : methods;
        }
        catch (PortalException pe)
        {
            reportPortalException(activeView, pe);
            return new String[0];
        }
    }

    /** No storage lifecycle policies are offered to the policy editors. */
    public Vector fetchStorageServiceList(BackupPoliciesView bppView, IDataClassificationSelectionProvider dcSelectionProvider)
    {
        return new Vector();
    }

    public IStorageUnitData getStorageService(String pStorageServiceName)
    {
        // No storage service is looked up; callers get null.
        return null;
    }

    /** The clients of every policy, each name once, in policy order. */
    public Collection getUniqueClientList(ClassCollection classCollection, BackupPoliciesView currentView)
    {
        // Lower-cased names are the keys: "HostA" in the first policy and "hosta" in a later one
        // give one entry, the node from the first. Order is first appearance; policies without an
        // ordinary client collection add nothing.
        LinkedHashMap unique = new LinkedHashMap();
        BackupPolicyNode[] policies = classCollection.getChildren();
        for (int i = 0; i < policies.length; i++)
        {
            if (!(policies[i] instanceof ClassNode))
                continue;
            ClientCollection clients = ((ClassNode) policies[i]).getClients();
            BackupPolicyNode[] nodes = (clients == null) ? new BackupPolicyNode[0] : clients.getChildren();
            for (int j = 0; j < nodes.length; j++)
            {
                String key = nodes[j].getNodeString().toLowerCase();
                if (!unique.containsKey(key))
                    unique.put(key, nodes[j]);
            }
        }
        return new ArrayList(unique.values());
    }

    /** Reads the server's data classifications (DataClassificationInfo); blocks. */
    public void getDataClassificationList(UIArgumentSupplier argSupplier, BackupPoliciesMessageLogger bppMsgLogger)
    {
        // On a failure the list keeps what was read before it, and it still replaces the stored
        // list; the failure is logged only when a logger is given.
        Vector list = new Vector();
        try
        {
            DataClassificationIterator it = PortalControl.getServerPortal(argSupplier.getSubject(),
                argSupplier.getServerName()).getDataClassificationDelegate().fetchDataClassificationList(true);
            while (it.hasNext())
                list.addElement(it.nextDataClassificationInfo());
        }
        catch (PortalException pe)
        {
            if (bppMsgLogger != null)
                bppMsgLogger.logPortalException(pe);
        }
        dataClassifications_ = list;
    }

    public Vector provideDataClassificationList()
    {
        return dataClassifications_;
    }

    /** Reads the names of the server's indexing servers; blocks. */
    public void getIndexingServerList(UIArgumentSupplier argSupplier, BackupPoliciesMessageLogger bppMsgLogger)
    {
        // Same as the data classifications: a partial list on failure still replaces the stored
        // one.
        Vector list = new Vector();
        try
        {
            IndexingServerIterator it = PortalControl.getServerPortal(argSupplier.getSubject(),
                argSupplier.getServerName()).getIndexignServerDelegate().fetchIndexingServerList(true);
            while (it.hasNext())
                list.addElement(it.nextIndexingServerName());
        }
        catch (PortalException pe)
        {
            if (bppMsgLogger != null)
                bppMsgLogger.logPortalException(pe);
        }
        indexingServers_ = list;
    }

    public Vector provideIndexingServerList()
    {
        return indexingServers_;
    }

    /**
     * Reads the media owners a policy or schedule may name: any, none and the server's media
     * sharing server groups (as the storage lifecycle policies offer them); blocks.
     */
    public void fetchShareGroupList(UIArgumentSupplier argSupplier)
    {
        // Any and None head the list in every case; the media sharing server groups follow. The
        // master server's name is read first, since the group portal needs it; a failure leaves
        // only Any and None.
        Vector list = new Vector();
        list.addElement(vrts.nbu.LocalizedConstants.ANY_STRING);
        list.addElement(vrts.nbu.LocalizedConstants.NONE_STRING);
        try
        {
            Subject subject = argSupplier.getSubject();
            String server = argSupplier.getServerName();
            String master = PortalControl.getServerPortal(subject, server).getServerObjectPortal().getMasterServerName();
            ServerGroupInfo[] groups = new ServerGroupPortal(subject, server, master)
                .fetchServerGroupsForType(ServerGroupAgent.MEDIA_SHARING);
            for (int i = 0; i < groups.length; i++)
                list.addElement(groups[i].getServerGroupName());
        }
        catch (PortalException pe)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "fetchShareGroupList(): " + pe.getMessage());
        }
        shareGroups_ = list;
    }

    public Vector provideShareGroupList()
    {
        return shareGroups_;
    }

    /**
     * Runs the snapshot configuration check of a policy (the server's client validation) for the
     * attribute editor's post-validation.
     */
    class ValidationProxy implements SnapshotValidationCommandProxy
    {
        /**
         * init must run before executeValidation; each proxy holds a single command.
         */
        private Subject subject_;
        private SnapshotValidationCommand command_ = new SnapshotValidationCommand();

        public void init(Subject subject, String selectedMaster, String selectedPolicy)
        {
            subject_ = subject;
            command_.setServerName(selectedMaster);
            command_.className = selectedPolicy;
        }

        public void executeValidation() throws ServerException
        {
            command_.execCommand(subject_, true);
        }

        public SnapshotValidationCommand getCommand()
        {
            return command_;
        }

        /** The command's output lines, then the server's reason when it gives one. */
        public String[] getResult()
        {
            // Output lines first, then the error message when there is one: output "ok1", "ok2"
            // with error "e" gives ok1, ok2, e.
            String[] r = command_.getResults();
            ArrayList lines = new ArrayList(Arrays.asList((r == null) ? new String[0] : r));
            if (command_.getCommandErrorMessage() != null)
                lines.add(command_.getCommandErrorMessage());
            return (String[]) lines.toArray(new String[0]);
        }

        public int getStatusCode()
        {
            return command_.returnCode;
        }
    }

    // ------------------------------------------------------------------------------------------
    // LiveUpdate policies
    // ------------------------------------------------------------------------------------------

    /** Shows the LiveUpdate policies of the server (list, new, change, delete, run). */
    public void showLiveUpdatePolicies(UIArgumentSupplier supplier)
    {
        // A new LiveUpdate dialog for the supplier's server.
        new LiveUpdateDialog(supplier.getFrame(), false, supplier).show();
    }

    /**
     * New LiveUpdate policy: asks for the name, creates the policy as an internal policy, then
     * opens it for change.
     */
    public void createNewLiveUpdatePolicy(final LiveUpdateDialog view, final DefaultPolicyResources resources)
    {
        // The name dialog's result is read after setVisible returns, unlike the listener-driven
        // dialogs above.
        final NewLiveUpdateDialog dialog = new NewLiveUpdateDialog(view);
        dialog.setLocationRelativeTo(view);
        dialog.setVisible(true);
        if (dialog.getResult() != OK)
            return;
        final String name = dialog.getClassName().trim();
        dialog.dispose();
        new SwingWorker("policy-liveupdate-new")
        {
            public Object construct()
            {
                try
                {
                    PolicyDelegate delegate = new PolicyDelegate(resources.getSubject(), resources.getServerName());
                    // Created as an internal policy; the job sub-type command then runs for it,
                    // and a non-zero return is reported as a PortalException.
                    delegate.createPolicy(name, true);
                    vrts.nbu.admin.policymgmt.command.JobSubTypeCommand subType =
                        new vrts.nbu.admin.policymgmt.command.JobSubTypeCommand();
                    subType.setPolicyName(name);
                    subType.setMServerName(resources.getServerName());
                    subType.setServerName(resources.getServerName());
                    subType.execCommand(resources.getSubject(), true);
                    if (subType.returnCode != 0)
                        return new PortalException(subType.returnCode, new String[] { subType.commandErrorMessage });
                    // The policy is read back as an internal policy; no answer gives null and
                    // finished does nothing.
                    PolicyInfo[] created = delegate.getPolicy(name, true);
                    if (created == null || created.length == 0)
                        return null;
                    // the new policy joins the portal's internal policies, which its changes
                    // are made against
                    ((PolicyPortal) getPortal(resources)).addPolicy(created[0], true);
                    return created[0];
                }
                catch (PortalException pe)
                {
                    return pe;
                }
                catch (ServerException se)
                {
                    return new PortalException(se.getErrorCode(), new String[] { se.getErrorMsg() });
                }
            }

            public void finished()
            {
                Object value = getValue();
                // Failures are shown in the LiveUpdate view with the exit status format; a created
                // policy is added to the view and opened for change.
                if (value instanceof PortalException)
                {
                    PortalException pe = (PortalException) value;
                    view.displayMessage(Util.format(LocalizedString.EXIT_STATUS_FMT,
                        new Object[] { pe.getMessage(), new Integer(pe.getStatusCode()) }),
                        LocalizedString.LIVE_UPDATE_DIALOG_TITLE, 0);
                }
                else if (value instanceof PolicyInfo)
                {
                    view.addToModel((PolicyInfo) value);
                    editLiveUpdatePolicy(view, (PolicyInfo) value, resources, 0);
                }
            }
        }.start();
    }

    /**
     * Change of a LiveUpdate policy: OK or Apply saves the dialog's settings and tells the
     * LiveUpdate view.
     */
    public void editLiveUpdatePolicy(final LiveUpdateDialog view, PolicyInfo policy,
        final DefaultPolicyResources resources, int clientType)
    {
        if (policy == null)
            return;
        // The dialog is built around the given policy, its resources and client type.
        final EditLiveUpdateClassDialog dialog = new EditLiveUpdateClassDialog(view, policy.getPolicyName(), policy,
            resources, clientType);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK || result == APPLY)
                {
                    // A refused input keeps the dialog open with nothing sent.
                    if (!dialog.performValidation())
                        return;
                    final PolicyInfo updated = dialog.getUpdatedPolicyInfo();
                    getPortal(resources).changeLiveUpdatePolicyAttributes(updated, dialog.isUseLiveUpdateServer(),
                        dialog.getServerProtocol(), new PortalExceptionListener()
                        {
                            public void portalException(PortalExceptionEvent event)
                            {
                                PortalException pe = event.getPortalException();
                                view.displayMessage(Util.format(LocalizedString.EXIT_STATUS_FMT,
                                    new Object[] { pe.getMessage(), new Integer(pe.getStatusCode()) }),
                                    LocalizedString.LIVE_UPDATE_DIALOG_TITLE, 0);
                            }
                        }, true);
                    // the view keeps the policy as the server now holds it (its server location
                    // travels as a backup selection)
                    PolicyInfo saved = updated;
                    // The policy as sent is kept when the read-back fails; the failure is only
                    // traced.
                    try
                    {
                        saved = new PolicyDelegate(resources.getSubject(), resources.getServerName())
                            .getPolicy(updated.getPolicyName(), true)[0];
                    }
                    catch (PortalException pe)
                    {
                        debugPrintln(DEBUG_LEVEL, "editLiveUpdatePolicy(): " + pe.getMessage());
                    }
                    view.updateModel(saved);
                    // APPLY keeps the dialog open and makes the saved policy its new base.
                    if (result == APPLY)
                    {
                        // what is saved is no longer a pending change
                        dialog.setPolicyInfo(saved);
                        return;
                    }
                }
                // Every result but HELP closes the dialog here.
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                }
            }
        });
        dialog.setVisible(true);
    }

    // ------------------------------------------------------------------------------------------
    // Disk staging (DSSU) schedules
    // ------------------------------------------------------------------------------------------

    /** Editor of the disk staging schedule of one storage unit. */
    public static DSSUScheduleEditor getDSSUScheduleEditor(String scheduleName, DSSUScheduleModel model,
        Subject subject, UIArgumentSupplier argumentSupplier)
    {
        // The editor for one named staging schedule.
        return new DSSUScheduleEditorImpl(scheduleName, model, subject, argumentSupplier);
    }

    /** Editor of the disk staging schedules of several storage units (for deletion). */
    public static DSSUScheduleEditor getDSSUScheduleEditor(String[] scheduleNames, DSSUScheduleModel model,
        Subject subject, UIArgumentSupplier argumentSupplier)
    {
        return new DSSUScheduleEditorImpl(scheduleNames, model, subject, argumentSupplier);
    }

    public void addNewDSSUSchedule(String scheduleName, Window parent, DSSUScheduleModel model, Subject subject,
        UIArgumentSupplier argumentSupplier, DSSUScheduleEditorCallback callback, DSSUScheduleEditorImpl editor,
        ScheduleNode modifiedSchedule) throws DSSUScheduleEditorException
    {
        // NEW has no source schedule, so the editor starts from default times.
        openDSSUDialog(OperationKey.NEW, scheduleName, null, parent, model, subject, argumentSupplier, callback, editor);
    }

    public void changeDSSUSchedule(String scheduleName, Window parent, DSSUScheduleModel model, Subject subject,
        UIArgumentSupplier argumentSupplier, DSSUScheduleEditorCallback callback, DSSUScheduleEditorImpl editor,
        ScheduleNode modifiedSchedule) throws DSSUScheduleEditorException
    {
        // A schedule name the model does not know throws with the not-found message.
        ScheduleNode node = model.findDSSUSchedule(scheduleName);
        if (node == null)
            throw new DSSUScheduleEditorException(format(LocalizedString.DSSU_SCHEDULE_NOT_FOUND_MSG, scheduleName));
        openDSSUDialog(OperationKey.CHANGE, scheduleName, node, parent, model, subject, argumentSupplier, callback, editor);
    }

    public void copyDSSUSchedule(String fromName, String newName, Window parent, DSSUScheduleModel model, Subject subject,
        UIArgumentSupplier argumentSupplier, DSSUScheduleEditorCallback callback, DSSUScheduleEditorImpl editor,
        ScheduleNode modifiedSchedule) throws DSSUScheduleEditorException
    {
        ScheduleNode node = model.findDSSUSchedule(fromName);
        if (node == null)
            throw new DSSUScheduleEditorException(format(LocalizedString.DSSU_SCHEDULE_NOT_FOUND_MSG, fromName));
        // The source schedule fills the editor, which then takes the new name.
        openDSSUDialog(OperationKey.COPYTO, newName, node, parent, model, subject, argumentSupplier, callback, editor);
    }

    /** Copies a disk staging schedule to a new name without showing the editor. */
    public void copyDSSUSchedule(String fromName, String newName, DSSUScheduleModel model, Subject subject,
        UIArgumentSupplier argumentSupplier, DSSUScheduleCommitCallback callback)
        throws ServerException, DSSUScheduleEditorException
    {
        // The source must exist in the model; its settings go into a fresh node under the new
        // name, which is sent through the same commit path as the editor's.
        ScheduleNode from = model.findDSSUSchedule(fromName);
        if (from == null)
            throw new DSSUScheduleEditorException(format(LocalizedString.DSSU_SCHEDULE_NOT_FOUND_MSG, fromName));
        vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand cmd =
            new vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand();
        ScheduleNode node = new ScheduleNode(newName);
        // copySchedule copies its own schedule into the node it is given
        from.copySchedule(node);
        node.setScheduleName(newName);
        node.setDSSUSchedule(true);
        fillDSSUCommand(cmd, node, model);
        commitDSSU(OperationKey.COPYTO, newName, node, model, subject, cmd, callback);
    }

    /**
     * Shows the disk staging schedule editor. OK hands the caller an edit session; committing it
     * sends the schedule to the server, then its start windows.
     */
    private void openDSSUDialog(final OperationKey operation, final String name, ScheduleNode source, Window parent,
        final DSSUScheduleModel model, final Subject subject, UIArgumentSupplier supplier,
        final DSSUScheduleEditorCallback callback, final DSSUScheduleEditorImpl editor)
    {
        // The editor belongs to the parent when it is a Dialog, otherwise it gets no owner.
        final EditDSSUScheduleDialog dialog = new EditDSSUScheduleDialog(
            (parent instanceof Dialog) ? (Dialog) parent : null, supplier, this, this);
        String title = (operation == OperationKey.NEW) ? LocalizedString.ADD_DSSU_SCHEDULE_TITLE
            : (operation == OperationKey.CHANGE) ? LocalizedString.CHANGE_DSSU_SCHEDULE_TITLE
            : LocalizedString.COPY_DSSU_SCHEDULE_TITLE;
        dialog.setTitle(title);
        // May read the server the first time, when the model has no resources yet.
        DefaultPolicyResources res = dssuResources(model, subject, supplier);
        if (res != null)
        {
            dialog.setServerName(res.getServerName());
            if (res.getPolicyAttributes() != null)
                dialog.setRules(res.getPolicyAttributes());
        }
        // The model's hidden policy gives the editor its class variables.
        ClassNode hidden = model.getHiddenPolicy();
        if (hidden != null)
            dialog.setClassVariables(hidden);
        if (source != null)
            fillScheduleEditor(dialog, source);
        else
            dialog.initializeScheduleTimes();
        // The dialog itself is passed as the view when the storage units load.
        if (res != null)
            loadStorageUnits(dialog, res.getServerName(), dialog, source);
        // Set after filling, so a copy shows the new name rather than the source's.
        dialog.setScheduleName(name);
        dialog.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int result = dialog.getResult();
                if (result == OK)
                {
                    if (!dialog.validateInput())
                        return;
                    // OK builds a fresh node from the editor; nothing is sent yet: the caller
                    // receives an edit session and decides when to commit.
                    final ScheduleNode node = new ScheduleNode(scheduleFromEditor(dialog, null));
                    node.setScheduleName(name);
                    node.setDSSUSchedule(true);
                    node.setDuplicationPriority(dialog.getDuplicationPriority());
                    node.setAlternateReadServer(dialog.getUseAlternateReadServer()
                        ? dialog.getSelectedAlternateReadServer() : null);
                    editor.setModifiedSchedule(node);
                    dialog.setVisible(false);
                    dialog.dispose();
                    callback.editSelected(new DSSUScheduleEditSession()
                    {
                        public void commitEdit(DSSUScheduleCommitCallback commitCallback)
                        {
                            // CHANGE uses the change command; NEW and COPYTO use the add command.
                            EditDSSUScheduleCommandI cmd = (operation == OperationKey.CHANGE)
                                ? (EditDSSUScheduleCommandI) new vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand()
                                : (EditDSSUScheduleCommandI) new vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand();
                            fillDSSUCommand(cmd, node, model);
                            try
                            {
                                commitDSSU(operation, name, node, model, subject, cmd, commitCallback);
                            }
                            catch (ServerException se)
                            {
                                commitCallback.failure(se);
                            }
                        }

                        public void cancelEdit()
                        {
                        }
                    });
                    return;
                }
                // Every result but OK and HELP closes the editor and tells the caller the edit was
                // canceled.
                if (result != HELP)
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                    callback.editCanceled();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * The resources of the staging schedules' server (its rules, its name), given to their model
     * on first use; null when the server cannot be read.
     */
    private DefaultPolicyResources dssuResources(DSSUScheduleModel model, Subject subject, UIArgumentSupplier supplier)
    {
        // A failure is traced and leaves the resources null, so a later call tries again.
        if (model.getPolicyResources() == null)
        {
            try
            {
                model.setPolicyResources(createPolicyResources(supplier.getServerName(), subject, supplier.getFrame()));
            }
            catch (Exception e)
            {
                debugPrintln(DEBUG_LEVEL, "dssuResources(): " + e);
            }
        }
        return (DefaultPolicyResources) model.getPolicyResources();
    }

    /** Copies a schedule node's settings into a disk staging schedule command. */
    static void fillDSSUCommand(EditDSSUScheduleCommandI cmd, ScheduleNode node, DSSUScheduleModel model)
    {
        DefaultPolicyResources res = (DefaultPolicyResources) model.getPolicyResources();
        // The server name is set only when the model's resources are known.
        if (res != null)
            cmd.setServerName(res.getServerName());
        cmd.setScheduleName(node.getScheduleName());
        cmd.setFrequency(node.getFrequency());
        cmd.setCopyCountOption(node, node.getCopyCount());
        cmd.setStorageUnits(node.getStorageUnits());
        cmd.setShareGroups(node.getShareGroups());
        cmd.setVolumePools(node.getVolumePools());
        cmd.setFailOnError(node.getFailOnError());
        cmd.setCalendarSelected(node.isCalendarSelected());
        cmd.setExcludeDates(node.getExcludeDates());
        cmd.setIncludeDates(node.getIncludeDates());
        cmd.setDaysOfMonth((short) 1, node.getDaysOfMonth((short) 1));
        cmd.setDaysOfMonth((short) 2, node.getDaysOfMonth((short) 2));
        cmd.setDaysOfWeek((short) 1, node.getDaysOfWeek((short) 1));
        cmd.setDaysOfWeek((short) 2, node.getDaysOfWeek((short) 2));
        cmd.setRetryAfterRundayAllowed(node.isRetryAfterRundayAllowed());
        cmd.setDuplicationPriority(node.getDuplicationPriority());
        cmd.setAlternateReadServer(node.getAlternateReadServer());
        // Retention levels, multiplexing and schedule type are set only for commands that are
        // AddScheduleCommand.
        if (cmd instanceof vrts.nbu.admin.policymgmt.command.AddScheduleCommand)
        {
            vrts.nbu.admin.policymgmt.command.AddScheduleCommand add = (vrts.nbu.admin.policymgmt.command.AddScheduleCommand) cmd;
            add.retentionLevels = node.getRetentions();
            add.mpxMax = node.getMaxMPX();
            add.scheduleType = node.getScheduleType();
        }
    }

    /**
     * Sends a disk staging schedule, then its start windows; ChangeWindowCallback finishes the
     * commit (model update, or clean-up of a half-made schedule) and reports to the caller.
     */
    void commitDSSU(final OperationKey operation, final String name, final ScheduleNode node,
        final DSSUScheduleModel model, final Subject subject, final EditDSSUScheduleCommandI cmd,
        final DSSUScheduleCommitCallback commitCallback) throws ServerException
    {
        // Two steps: the schedule command, then on success the window command with
        // ChangeWindowCallback. A non-zero return reports the failure with its reason code and the
        // window command is not sent.
        cmd.execCommand(subject, new Command.ResultCallback()
        {
            public void commandFinished()
            {
                if (cmd.getReturnCode() != 0)
                {
                    commitCallback.failure(getDSSUCommandFailureReasonCode(cmd.getReturnCode()),
                        new PortalException(cmd.getReturnCode(), new String[] { cmd.getCommandErrorMessage() }));
                    return;
                }
                // the window callback finds the schedule again in the model by name, so a changed
                // schedule's node there takes the saved values first
                ScheduleNode existing = model.findDSSUSchedule(name);
                if (existing != null && existing != node)
                    node.copySchedule(existing);
                ChangeDSSUScheduleWindowCommand window = new ChangeDSSUScheduleWindowCommand();
                DefaultPolicyResources res = (DefaultPolicyResources) model.getPolicyResources();
                if (res != null)
                    window.setServerName(res.getServerName());
                // The window command sends the node's start times and durations under the
                // schedule's name.
                window.scheduleName = name;
                window.startTimes = node.getStartTimes();
                window.durations = node.getDurations();
                try
                {
                    window.execCommand(subject, new ChangeWindowCallback(BackupPoliciesManager.this, window, model, name,
                        node, operation, cmd, commitCallback, subject));
                }
                catch (ServerException se)
                {
                    commitCallback.failure(se);
                }
            }

            public void commandException(ServerException e)
            {
                commitCallback.failure(e);
            }

            public void commandException(Exception e)
            {
                commitCallback.failure(e);
            }

            public void commandInterruption(InterruptedException e)
            {
                commitCallback.failure(e);
            }
        });
    }

    /** Puts the start windows a window command sent into the schedule node. */
    public void applyDSSUScheduleWindowChanges(ScheduleNode node, ChangeDSSUScheduleWindowCommand window)
    {
        // Both arrays must be present; otherwise the node keeps its windows.
        if (node != null && window.startTimes != null && window.durations != null)
            node.setStartWindows(window.startTimes, window.durations);
    }

    /** Adds (or updates) a committed disk staging schedule in the model's schedule collection. */
    public void addDSSUScheduleToModel(OperationKey operation, String scheduleName, ScheduleNode node,
        DSSUScheduleModel model, EditDSSUScheduleCommandI command, ChangeDSSUScheduleWindowCommand window)
    {
        // Nothing is done without a node or without the model's staging schedule collection.
        if (node == null)
            return;
        ScheduleCollection schedules = model.findDSSUScheduleCollection();
        if (schedules == null)
            return;
        ScheduleNode existing = model.findDSSUSchedule(scheduleName);
        // A different node of the same name is replaced; a node without a parent is added, one
        // already in the tree is changed in place.
        if (existing != null && existing != node)
            model.removeNode(existing);
        if (node.getParent() == null)
            model.addNode(schedules, node);
        else
            model.changeNode(node);
    }

    /** Deletes one disk staging schedule; the callback hears the outcome. */
    public void deleteDSSUSchedule(Object node, String scheduleName, DSSUScheduleModel model, Subject subject,
        Object callback) throws ServerException
    {
        // The single delete goes through the batch delete with one-element arrays.
        deleteDSSUSchedules(new ScheduleNode[] { (ScheduleNode) node }, new String[] { scheduleName }, model, subject,
            (DSSUScheduleCommitCallback) callback);
    }

    /**
     * Deletes disk staging schedules one after the other in the background; the callback hears
     * success once all are gone, or the first failure.
     */
    public Interruptible deleteDSSUSchedules(final ScheduleNode[] nodes, final String[] names,
        final DSSUScheduleModel model, final Subject subject, final DSSUScheduleCommitCallback callback)
        throws ServerException
    {
        // Shared by the worker, its finished step and the returned Interruptible: interrupt sets
        // stop, checked before each next delete, so the command under way completes; done counts
        // the deletes that succeeded.
        final boolean[] stop = new boolean[1];
        final int[] done = new int[1];
        new SwingWorker("policy-dssu-delete")
        {
            public Object construct()
            {
                for (int i = 0; names != null && i < names.length && !stop[0]; i++)
                {
                    vrts.nbu.admin.policymgmt.command.DeleteDSSUScheduleCommand cmd =
                        new vrts.nbu.admin.policymgmt.command.DeleteDSSUScheduleCommand();
                    DefaultPolicyResources res = (DefaultPolicyResources) model.getPolicyResources();
                    if (res != null)
                        cmd.setServerName(res.getServerName());
                    cmd.setScheduleName(names[i]);
                    try
                    {
                        cmd.execCommand(subject, true);
                    }
                    catch (ServerException se)
                    {
                        return se;
                    }
                    // A non-zero return stops the loop; schedules after it are not attempted.
                    if (cmd.returnCode != 0)
                        return new PortalException(cmd.returnCode, new String[] { cmd.commandErrorMessage });
                    done[0]++;
                }
                // An interrupted run returns an InterruptedException as its result.
                return stop[0] ? (Object) new InterruptedException() : null;
            }

            public void finished()
            {
                Object value = getValue();
                // Only the first done[0] schedules are removed from the model. Example: three
                // names with the second refused removes the first only, and the failure is
                // reported. Each node comes from the array when given, otherwise by name.
                for (int i = 0; names != null && i < names.length; i++)
                {
                    ScheduleNode node = (nodes != null && i < nodes.length && nodes[i] != null) ? nodes[i]
                        : model.findDSSUSchedule(names[i]);
                    if (node != null && i < done[0] && node.getParent() != null)
                        model.removeNode(node);
                }
                // Without a callback the model is updated and no one is told.
                if (callback == null)
                    return;
                if (value == null)
                    callback.success();
                else if (value instanceof ServerException)
                    callback.failure((ServerException) value);
                else if (value instanceof PortalException)
                    callback.failure(getDSSUCommandFailureReasonCode(((PortalException) value).getStatusCode()),
                        (PortalException) value);
                else if (value instanceof InterruptedException)
                    callback.failure((InterruptedException) value);
            }
        }.start();
        return new Interruptible()
        {
            public void interrupt()
            {
                stop[0] = true;
            }
        };
    }

    /** Failure reason reported for a disk staging command's status: the status itself. */
    public int getDSSUCommandFailureReasonCode(int returnCode)
    {
        // The status is passed through as the reason code.
        return returnCode;
    }
}
