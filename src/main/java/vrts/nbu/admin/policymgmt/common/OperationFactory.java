/*
 * Builds the operations and operation sets used by policy management. Each accessor returns a new
 * instance, so callers share no state through them. getSharedOperationSetMap is the one exception:
 * it fills a single OperationSetMap keyed by node class on its first call and returns that same
 * map on every later call, so the sets it holds are shared by all callers. All seven
 * Server*Collection classes map to one GenericOperationSet. A static tooltip table, filled when
 * the class loads, is indexed by OperationKey integer values and read through getDefaultTooltip.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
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
import vrts.nbu.admin.policymgmt.common.operation.AttributesNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionInstallOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClassCollectionRefreshOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassNodeActivateOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassNodeDeactivateOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClassNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClientCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ClientNewOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClientNodeChangePropertiesOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClientNodeInstallOperation;
import vrts.nbu.admin.policymgmt.common.operation.ClientNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.EndNodeGenericOperation;
import vrts.nbu.admin.policymgmt.common.operation.FileCollectionInsertOperation;
import vrts.nbu.admin.policymgmt.common.operation.FileCollectionNewOperation;
import vrts.nbu.admin.policymgmt.common.operation.FileCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.FileNodeOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.GenericOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.OracleInstanceCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.OracleInstanceGroupCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ScheduleCollectionOperationSet;
import vrts.nbu.admin.policymgmt.common.operation.ScheduleNodeOperationSet;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;

/**
 * Has only static members; its state lives in the two static fields operationSetMap_ and
 * defaultTooltips.
 */
public class OperationFactory {

    /**
     * Null until the first getSharedOperationSetMap call, then holds the one map every caller
     * receives from then on.
     */
    private static OperationSetMap operationSetMap_ = null;

    // Operation accessors (each call returns a new instance)
    public static ClassCollectionInstallOperation getClassCollectionInstallOperation() {

        // Every accessor in this group has no arguments and no side effects, so two calls always
        // give two distinct objects.
        return new ClassCollectionInstallOperation();
    }
    
    public static ClassCollectionOperation getClassCollectionOperation() {

        return new ClassCollectionOperation();
    }

    public static ClassCollectionRefreshOperation getClassCollectionRefreshOperation() {

        return new ClassCollectionRefreshOperation();
    }

    public static ClassNodeActivateOperation getClassNodeActivateOperation() {

        return new ClassNodeActivateOperation();
    }

    public static ClassNodeDeactivateOperation getClassNodeDeactivateOperation() {

        return new ClassNodeDeactivateOperation();
    }

    public static ClientNewOperation getClientNewOperation() {

        return new ClientNewOperation();
    }
    
    public static ClientNodeChangePropertiesOperation getClientNodeChangePropertiesOperation() {

        return new ClientNodeChangePropertiesOperation();
    }

    public static ClientNodeInstallOperation getClientNodeInstallOperation() {

        return new ClientNodeInstallOperation();
    }

    public static EndNodeGenericOperation getEndNodeGenericOperation() {

        return new EndNodeGenericOperation();
    }
    
    public static FileCollectionInsertOperation getFileCollectionInsertOperation() {

        return new FileCollectionInsertOperation();
    }

    public static FileCollectionNewOperation getFileCollectionNewOperation() {

        return new FileCollectionNewOperation();
    }

    // OperationSet accessors (each call returns a new instance)
    public static AttributesNodeOperationSet getAttributesNodeOperationSet() {

        return new AttributesNodeOperationSet();
    }

    public static ClassCollectionOperationSet getClassCollectionOperationSet() {

        return new ClassCollectionOperationSet();
    }

    public static ClassNodeOperationSet getClassNodeOperationSet() {

        return new ClassNodeOperationSet();
    }

    public static ClientCollectionOperationSet getClientCollectionOperationSet() {

        return new ClientCollectionOperationSet();
    }

    public static ClientNodeOperationSet getClientNodeOperationSet() {

        return new ClientNodeOperationSet();
    }

    public static OracleInstanceCollectionOperationSet getOracleInstanceCollectionOperationSet() {
    
    	return new OracleInstanceCollectionOperationSet();
    }
    
    public static OracleInstanceGroupCollectionOperationSet getOracleInstanceGroupCollectionOperationSet() {
        
    	return new OracleInstanceGroupCollectionOperationSet();
    	
    }
    
    /**
     * Returns a ClientNodeOperationSet, the same type as getClientNodeOperationSet, as a separate
     * new instance.
     */
    public static ClientNodeOperationSet getInstanceNodeOperationSet() {

        return new ClientNodeOperationSet();
    }

    public static FileCollectionOperationSet getFileCollectionOperationSet() {

        return new FileCollectionOperationSet();
    }

    public static FileNodeOperationSet getFileNodeOperationSet() {

        return new FileNodeOperationSet();
    }

    public static ScheduleCollectionOperationSet getScheduleCollectionOperationSet() {

        return new ScheduleCollectionOperationSet();
    }

    public static ScheduleNodeOperationSet getScheduleNodeOperationSet() {

        return new ScheduleNodeOperationSet();
    }

    /**
     * The shared map below puts one result of this method under all the server collection classes;
     * every other caller gets its own instance.
     */
    public static GenericOperationSet getGenericOperationSet() {
        
        return new GenericOperationSet();
    }

    /**
     * Returns the shared map of node classes to OperationSets, building it
     * on first use.
     */
    public static OperationSetMap getSharedOperationSetMap() {

        // The null test is the only guard, so the map is filled once per class load; later calls
        // go straight to the return, and entries added below take effect only on that first build.
        if (operationSetMap_ == null) {
            operationSetMap_ = new OperationSetMap();

            // Each get*OperationSet call builds a new object, so each key owns its own set unless
            // one object is put under several keys, as with gos below.
            operationSetMap_.put(ClassCollection.class, getClassCollectionOperationSet());

            operationSetMap_.put(ClassNode.class, getClassNodeOperationSet());
            operationSetMap_.put(AttributesNode.class, getAttributesNodeOperationSet());

            operationSetMap_.put(ScheduleCollection.class, getScheduleCollectionOperationSet());
            operationSetMap_.put(ScheduleNode.class, getScheduleNodeOperationSet());

            operationSetMap_.put(FileCollection.class, getFileCollectionOperationSet());
            operationSetMap_.put(FileNode.class, getFileNodeOperationSet());

            operationSetMap_.put(ClientCollection.class, getClientCollectionOperationSet());
            operationSetMap_.put(ClientNode.class, getClientNodeOperationSet());

            operationSetMap_.put(OracleInstanceCollection.class, getOracleInstanceCollectionOperationSet());
            // The instance node is mapped to a collection-level set, like its collection; the two
            // calls create two distinct OracleInstanceCollectionOperationSet objects.
            operationSetMap_.put(OracleInstanceNode.class, getOracleInstanceCollectionOperationSet());

            operationSetMap_.put(OracleInstanceGroupCollection.class, getOracleInstanceGroupCollectionOperationSet());
            // As with the instance classes above, the group node and its collection get two
            // separate OracleInstanceGroupCollectionOperationSet objects.
            operationSetMap_.put(OracleInstanceGroupNode.class, getOracleInstanceGroupCollectionOperationSet());
            
            // One GenericOperationSet is shared by all seven server collection classes, so any
            // state it holds is common to them.
            GenericOperationSet gos = getGenericOperationSet();
            operationSetMap_.put(ServerCompositeCollection.class, gos);
            operationSetMap_.put(ServerAttributesCollection.class, gos);
            operationSetMap_.put(ServerClientCollection.class, gos);
            operationSetMap_.put(ServerFileCollection.class, gos);
            operationSetMap_.put(ServerScheduleCollection.class, gos);
            operationSetMap_.put(ServerOracleInstanceCollection.class, gos);
            operationSetMap_.put(ServerOracleInstanceGroupCollection.class, gos);
         
        }
        return operationSetMap_;
    }

    // Default tooltips for "generic operations"
    private static String[] defaultTooltips = new String[23];
    static {
        // Only these eleven keys get a tooltip. Any other slot from 0 to 22 stays null, and a key
        // whose int value falls outside that range would throw ArrayIndexOutOfBoundsException here
        // while the class loads.
        defaultTooltips[OperationKey.NEW.getIntKey()] = LocalizedString.TOOLTIP_NEW;
        defaultTooltips[OperationKey.NEW_POLICY.getIntKey()] = LocalizedString.TOOLTIP_NEW_CLASS;
        defaultTooltips[OperationKey.NEW_SCHEDULE.getIntKey()] = LocalizedString.TOOLTIP_NEW_SCHEDULE;
        defaultTooltips[OperationKey.NEW_CLIENT.getIntKey()] = LocalizedString.TOOLTIP_NEW_CLIENT;
        defaultTooltips[OperationKey.NEW_BACKUP_SELECTION.getIntKey()] = LocalizedString.TOOLTIP_NEW_BACKUP_SELECTION;
        defaultTooltips[OperationKey.INSERT.getIntKey()] = LocalizedString.TOOLTIP_INSERT;
        defaultTooltips[OperationKey.DELETE.getIntKey()] = LocalizedString.TOOLTIP_DELETE;
        defaultTooltips[OperationKey.CHANGE.getIntKey()] = LocalizedString.TOOLTIP_CHANGE;
        defaultTooltips[OperationKey.COPYTO.getIntKey()] = LocalizedString.TOOLTIP_COPY;
        defaultTooltips[OperationKey.REFRESH.getIntKey()] = LocalizedString.TOOLTIP_REFRESH;
        defaultTooltips[OperationKey.HELP.getIntKey()] = LocalizedString.TOOLTIP_HELP;
    }

    /**
     * Convenience method for getting a "generic tooltip" for buttons, menu
     * items, etc...
     */
    public static String getDefaultTooltip(OperationKey key) {

        // Indexes the array directly by getIntKey(). A key with no tooltip set yields null, an int
        // key outside 0..22 throws ArrayIndexOutOfBoundsException, and a null key throws
        // NullPointerException.
        return defaultTooltips[key.getIntKey()];
    }

}
