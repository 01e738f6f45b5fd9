/*
 * Keeps the node tree held by a BackupPoliciesModel in step with policy-model events for
 * schedules, policies, clients, backup selections, Oracle instances and instance groups. Each
 * handler locates the affected policy's ClassNode by calling findClass with the policy name on the
 * model's root collection. It then builds nodes from the info objects carried by the event and
 * passes them to the model's addNode, addNodes, removeNode, removeNodes, removeNodeChildren or
 * changeNode methods. Most handlers return early for internal policies. For deletions, nodes are
 * matched by their node string, or by instance name together with host for Oracle instances. The
 * only state is the model reference supplied at construction.
 */
package vrts.nbu.admin.policymgmt.common.policymodel;

import java.util.ArrayList;

import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.PolicyModelBkupSelListener;
import vrts.nbu.admin.icache.PolicyModelClientEvent;
import vrts.nbu.admin.icache.PolicyModelClientListener;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupListener;
import vrts.nbu.admin.icache.PolicyModelInstanceListener;
import vrts.nbu.admin.icache.PolicyModelListener;
import vrts.nbu.admin.icache.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.PolicyModelScheduleListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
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
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;

/**
 * A single instance implements all six listener interfaces, so it can be registered for every kind
 * of policy-model event and route each one into the same tree.
 */
public class PolicyModelPortalListener implements PolicyModelBkupSelListener, PolicyModelClientListener, PolicyModelScheduleListener, PolicyModelListener, PolicyModelInstanceListener, PolicyModelInstanceGroupListener {
  /**
   * Every handler reads the tree root from this model and applies its tree changes through it.
   */
  private BackupPoliciesModel policiesModel_;

  public PolicyModelPortalListener(BackupPoliciesModel backuppoliciesmodel) {
    // The null check runs at construction, so every handler can dereference policiesModel_ without
    // a check of its own.
    if (backuppoliciesmodel == null)
      throw new NullPointerException("Policy Management Node's Portal Listener must have a non-null Model reference.");
    policiesModel_ = backuppoliciesmodel;
  }

  /**
   * For each deleted schedule name, collects the first child of the policy's schedule collection
   * whose node string equals that name, then removes all of them in one call. For example, if the
   * event names Full and Incr and the collection holds Full, Diff and Incr, then Full and Incr are
   * removed and Diff stays. Names with no matching node are skipped. The findClass result is used
   * without a null check, so the policy must already be in the tree.
   */
  public void scheduleDeleted(PolicyModelScheduleEvent policymodelscheduleevent) {
    if (policymodelscheduleevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelscheduleevent.getEffectedPolicy();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    ScheduleCollection schedulecollection = classnode.getSchedules();
    ScheduleInfo ascheduleinfo[] = policymodelscheduleevent.getEffectedSchedules();
    BackupPolicyNode backuppolicynode[] = schedulecollection.getChildren();
    // The capacity is the number of names in the event, which is the most nodes that can match.
    ArrayList arraylist = new ArrayList(ascheduleinfo.length);
    for (int i = 0; i < ascheduleinfo.length; i++) {
      String scheduleName = ascheduleinfo[i].getScheduleName();
      boolean found = false;
      // The !found condition stops the scan at the first match, so each event name adds at most
      // one node.
      for (int j = 0; j < backuppolicynode.length && !found; j++)
        if (scheduleName.equals(backuppolicynode[j].getNodeString())) {
          arraylist.add(backuppolicynode[j]);
          found = true;
        }

    }

    // The array is sized exactly to the list, so toArray fills it in place with nodes typed as
    // ScheduleNode.
    ScheduleNode aschedulenode[] = new ScheduleNode[arraylist.size()];
    arraylist.toArray(aschedulenode);
    policiesModel_.removeNodes(aschedulenode);
  }

  /**
   * Only the first schedule in the event is applied. The handler finds the node whose node string
   * equals that schedule's name, gives it a fresh ScheduleNodeInfoModel built from the event data,
   * and then reports the change. schedulenode is dereferenced without a check, so a node with that
   * name has to exist.
   */
  public void scheduleChanged(PolicyModelScheduleEvent policymodelscheduleevent) {
    if (policymodelscheduleevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelscheduleevent.getEffectedPolicy();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    ScheduleCollection schedulecollection = classnode.getSchedules();
    ScheduleInfo scheduleinfo = policymodelscheduleevent.getEffectedSchedules()[0];
    String scheduleName = scheduleinfo.getScheduleName();
    BackupPolicyNode backuppolicynode[] = schedulecollection.getChildren();
    ScheduleNode schedulenode = null;
    boolean found = false;
    for (int i = 0; i < backuppolicynode.length && !found; i++)
      if (scheduleName.equals(backuppolicynode[i].getNodeString())) {
        schedulenode = (ScheduleNode) backuppolicynode[i];
        found = true;
      }

    // The new model is set before changeNode, so the change notification carries the updated
    // schedule data.
    schedulenode.setModel(new ScheduleNodeInfoModel(scheduleinfo));
    policiesModel_.changeNode(schedulenode);
  }

  /**
   * Only the first schedule in the event becomes a node. It is added under the policy's existing
   * schedule collection.
   */
  public void scheduleAdded(PolicyModelScheduleEvent policymodelscheduleevent) {
    if (policymodelscheduleevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelscheduleevent.getEffectedPolicy();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    ScheduleCollection schedulecollection = classnode.getSchedules();
    ScheduleNode schedulenode = new ScheduleNode(policymodelscheduleevent.getEffectedSchedules()[0]);
    policiesModel_.addNode(schedulecollection, schedulenode);
  }

  /**
   * Builds the subtree for the first policy in the event. A ClassNode goes under the root, and
   * then an attributes node, an empty schedule collection, one client-type collection and an empty
   * file collection go under it. The ClassNode is added first so that the child nodes have a
   * parent already in the tree. Schedules, clients and selections are not filled in here.
   */
  public void policyAdded(PolicyModelEvent policymodelevent) {
    if (policymodelevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelevent.getEffectedPolicies()[0];
    ClassCollection rootcollection = policiesModel_.getRootNode();
    ClassNode classnode = new ClassNode(policyinfo);
    policiesModel_.addNode(rootcollection, classnode);
    PolicyAttrInfo policyattrinfo = policyinfo.getAttributes();
    AttributesNode attributesnode = new AttributesNode(policyattrinfo);
    policiesModel_.addNode(classnode, attributesnode);
    policiesModel_.changeNode(attributesnode);
    ScheduleCollection schedulecollection = new ScheduleCollection();
    policiesModel_.addNode(classnode, schedulecollection);
    // clientListType chooses which single client-type collection the policy gets: 0 gives plain
    // clients, 1 gives Oracle instances and 2 gives Oracle instance groups. Any other value adds
    // no client-type collection.
    switch (policyinfo.attributes_.clientListType) {
      case 0:
        ClientCollection clientcollection = new ClientCollection();
        policiesModel_.addNode(classnode, clientcollection);
        break;

      case 1:
        OracleInstanceCollection orainstancecollection = new OracleInstanceCollection();
        policiesModel_.addNode(classnode, orainstancecollection);
        break;

      case 2:
        OracleInstanceGroupCollection orainstancegrpcollection = new OracleInstanceGroupCollection();
        policiesModel_.addNode(classnode, orainstancegrpcollection);
        break;
    }
    FileCollection filecollection = new FileCollection();
    policiesModel_.addNode(classnode, filecollection);
  }

  /**
   * Handles every policy in the event, not just the first. The children of each ClassNode are
   * removed before the node itself, and the policy must be present because findClass is not
   * null-checked.
   */
  public void policyDeleted(PolicyModelEvent policymodelevent) {
    if (policymodelevent.isInternalPolicy())
      return;
    PolicyInfo apolicyinfo[] = policymodelevent.getEffectedPolicies();
    for (int i = 0; i < apolicyinfo.length; i++) {
      PolicyInfo policyinfo = apolicyinfo[i];
      ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
      policiesModel_.removeNodeChildren(classnode);
      policiesModel_.removeNode(classnode);
    }

  }

  /**
   * Rebuilds the tree for the first policy in the event instead of comparing old and new. The
   * attributes node gets a new model, and the schedule, client-type and file collections are each
   * cleared and refilled from the PolicyInfo. The policy's ClassNode must already exist.
   */
  public void policyChanged(PolicyModelEvent policymodelevent) {
    if (policymodelevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelevent.getEffectedPolicies()[0];
    PolicyAttrInfo policyattrinfo = policyinfo.getAttributes();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    AttributesNode attributesnode = classnode.getAttributes();
    attributesnode.setModel(new AttributesNodeInfoModel(policyattrinfo));
    policiesModel_.changeNode(attributesnode);
    ScheduleCollection schedulecollection = classnode.getSchedules();
    // Clearing first means schedules that no longer exist in the policy disappear. Only the
    // schedules in policyinfo remain afterwards.
    policiesModel_.removeNodeChildren(schedulecollection);
    ScheduleInfo ascheduleinfo[] = policyinfo.getSchedules();
    ScheduleNode aschedulenode[] = new ScheduleNode[ascheduleinfo.length];
    for (int i = 0; i < ascheduleinfo.length; i++)
      aschedulenode[i] = new ScheduleNode(ascheduleinfo[i]);

    // addNodes is called only when there is at least one schedule, so a policy with no schedules
    // leaves the collection empty.
    if (aschedulenode.length > 0)
      policiesModel_.addNodes(schedulecollection, aschedulenode);
    // Each case makes sure the collection for the current client list type exists and is emptied,
    // creating and attaching it if it is missing. It then removes the other two client-type
    // collections, so a policy whose type changed, say from 0 to 1, ends up with only the instance
    // collection.
    switch (policyinfo.attributes_.clientListType) {
      case 0:
        ClientCollection clientcollection = classnode.getClients();
        if (clientcollection != null) {
          policiesModel_.removeNodeChildren(clientcollection);
        } else {
          clientcollection = new ClientCollection();
          policiesModel_.addNode(classnode, clientcollection);
        }
        if (classnode.getInstanceGroups() != null)
          policiesModel_.removeNode(classnode.getInstanceGroups());
        if (classnode.getInstances() != null)
          policiesModel_.removeNode(classnode.getInstances());
        policiesModel_.removeNodeChildren(clientcollection);
        // The client nodes are rebuilt from the policy's full client list, with one ClientNode per
        // ClientInfo in the same order.
        ClientInfo aclientinfo[] = policyinfo.getClients();
        ClientNode aclientnode[] = new ClientNode[aclientinfo.length];
        for (int j = 0; j < aclientinfo.length; j++)
          aclientnode[j] = new ClientNode(aclientinfo[j]);

        if (aclientnode.length > 0)
          policiesModel_.addNodes(clientcollection, aclientnode);
        break;

      // Oracle instance list: an existing instance collection is emptied, or a new one is attached
      // to the ClassNode. Any instance-group or plain-client collection is then removed.
      case 1:
        OracleInstanceCollection orainstancecollection = classnode.getInstances();
        if (orainstancecollection != null) {
          policiesModel_.removeNodeChildren(orainstancecollection);
          removeOtherClientTypeNodes();
        } else {
          orainstancecollection = new OracleInstanceCollection();
          policiesModel_.addNode(classnode, orainstancecollection);
        }
        if (classnode.getInstanceGroups() != null)
          policiesModel_.removeNode(classnode.getInstanceGroups());
        if (classnode.getClients() != null)
          policiesModel_.removeNode(classnode.getClients());
        // An OracleInstanceNode is created from each OracleInstanceInfo in the policy. They are
        // added in one call only when the array is not empty.
        OracleInstanceInfo aorainstanceinfo[] = policyinfo.getInstances();
        OracleInstanceNode aorainstancenode[] = new OracleInstanceNode[aorainstanceinfo.length];
        for (int k = 0; k < aorainstanceinfo.length; k++)
          aorainstancenode[k] = new OracleInstanceNode(aorainstanceinfo[k]);

        if (aorainstancenode.length > 0)
          policiesModel_.addNodes(orainstancecollection, aorainstancenode);
        break;

      // Oracle instance-group list: an existing group collection is emptied, or a new one is
      // attached to the ClassNode. Any instance or plain-client collection is then removed.
      case 2:
        OracleInstanceGroupCollection orainstancegrpcollection = classnode.getInstanceGroups();
        if (orainstancegrpcollection != null) {
          policiesModel_.removeNodeChildren(orainstancegrpcollection);
          removeOtherClientTypeNodes();
        } else {
          orainstancegrpcollection = new OracleInstanceGroupCollection();
          policiesModel_.addNode(classnode, orainstancegrpcollection);
        }
        if (classnode.getInstances() != null)
          policiesModel_.removeNode(classnode.getInstances());
        if (classnode.getClients() != null)
          policiesModel_.removeNode(classnode.getClients());
        // These group nodes are built from the full OracleInstanceGroupsInfo, whereas
        // InstanceGroupAdded builds them from the group name only.
        OracleInstanceGroupsInfo aorainstancegrpinfo[] = policyinfo.getInstanceGroups();
        OracleInstanceGroupNode aorainstancegrpnode[] = new OracleInstanceGroupNode[aorainstancegrpinfo.length];
        for (int l = 0; l < aorainstancegrpinfo.length; l++)
          aorainstancegrpnode[l] = new OracleInstanceGroupNode(aorainstancegrpinfo[l]);

        if (aorainstancegrpnode.length > 0)
          policiesModel_.addNodes(orainstancegrpcollection, aorainstancegrpnode);
        break;
    }
    // The file collection is cleared and rebuilt from the policy's backup selections. It is
    // assumed to exist, since getFiles is not null-checked.
    FileCollection filecollection = classnode.getFiles();
    policiesModel_.removeNodeChildren(filecollection);
    BackupSelectionInfo abackupselinfo[] = policyinfo.getBackupSelections();
    FileNode afilenode[] = new FileNode[abackupselinfo.length];
    for (int i = 0; i < abackupselinfo.length; i++)
      afilenode[i] = new FileNode(abackupselinfo[i]);

    if (afilenode.length > 0)
      policiesModel_.addNodes(filecollection, afilenode);
  }

  private void removeOtherClientTypeNodes() {
  }

  public void policyRefresh(PolicyModelEvent policymodelevent) {
  }

  /**
   * Matches each client in the event against the node strings of the policy's client collection
   * and removes the first match for each. Nothing happens when the policy has no client
   * collection, for example when it lists Oracle instances instead. The ClassNode itself is not
   * null-checked.
   */
  public void clientDeleted(PolicyModelClientEvent policymodelclientevent) {
    if (policymodelclientevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelclientevent.getEffectedPolicy();
    ClientCollection clientcollection = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName()).getClients();
    ClientInfo aclientinfo[] = policymodelclientevent.getEffectedClients();
    if (clientcollection != null) {
      BackupPolicyNode abackuppolicynode[] = clientcollection.getChildren();
      ArrayList arraylist = new ArrayList(aclientinfo.length);
      for (int i = 0; i < aclientinfo.length; i++) {
        String clientName = aclientinfo[i].getClientName();
        boolean found = false;
        for (int j = 0; j < abackuppolicynode.length && !found; j++)
          if (clientName.equals(abackuppolicynode[j].getNodeString())) {
            arraylist.add(abackuppolicynode[j]);
            found = true;
          }

      }

      ClientNode aclientnode[] = new ClientNode[arraylist.size()];
      arraylist.toArray(aclientnode);
      policiesModel_.removeNodes(aclientnode);
    }
  }

  public void clientChanged(PolicyModelClientEvent policymodelclientevent) {
  }

  /**
   * Does nothing if the policy is not in the tree or the event carries no clients. Otherwise only
   * the first client in the event is added. The policy's client collection is used without a null
   * check.
   */
  public void clientAdded(PolicyModelClientEvent policymodelclientevent) {
    if (policymodelclientevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelclientevent.getEffectedPolicy();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    if (classnode != null) {
      ClientCollection clientcollection = classnode.getClients();
      ClientInfo aclientinfo[] = policymodelclientevent.getEffectedClients();
      if (aclientinfo != null && aclientinfo.length > 0) {
        ClientNode clientnode = new ClientNode(aclientinfo[0]);
        policiesModel_.addNode(clientcollection, clientnode);
      }
    }
  }

  /**
   * Selection replacements for a policy that has no node in the tree, such as an internal
   * policy, are ignored.
   */
  public void backupSelectionReplaced(PolicyModelBkupSelEvent policymodelbkupselevent) {
    PolicyInfo policyinfo = policymodelbkupselevent.getEffectedPolicy();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    if (classnode == null)
      return;
    // Replaces every file node. The children are cleared and the new array is added even when it
    // is empty, so an event with no selections leaves the collection empty. For example, with 3
    // existing nodes and 2 new selections, exactly 2 nodes remain.
    FileCollection filecollection = classnode.getFiles();
    BackupSelectionInfo abackupselectioninfo[] = policymodelbkupselevent.getEffectedBackupSelections();
    FileNode afilenode[] = new FileNode[abackupselectioninfo.length];
    for (int i = 0; i < afilenode.length; i++)
      afilenode[i] = new FileNode(abackupselectioninfo[i]);

    policiesModel_.removeNodeChildren(filecollection);
    policiesModel_.addNodes(filecollection, afilenode);
  }

  public void backupSelectionDeleted(PolicyModelBkupSelEvent policymodelbkupselevent) {
  }

  /**
   * Appends selections without clearing the existing ones. This handler checks neither
   * isInternalPolicy nor the findClass result, so the policy must already be in the tree.
   */
  public void backupSelectionAdded(PolicyModelBkupSelEvent policymodelbkupselevent) {
    PolicyInfo policyinfo = policymodelbkupselevent.getEffectedPolicy();
    FileCollection filecollection = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName()).getFiles();
    BackupSelectionInfo abackupselectioninfo[] = policymodelbkupselevent.getEffectedBackupSelections();
    // One FileNode per selection, sized from the event array. addNodes is called even if that
    // array is empty.
    FileNode afilenode[] = new FileNode[abackupselectioninfo.length];
    for (int i = 0; i < afilenode.length; i++)
      afilenode[i] = new FileNode(abackupselectioninfo[i]);

    policiesModel_.addNodes(filecollection, afilenode);
  }

  public void portalException(PortalExceptionEvent portalexceptionevent) {
  }

  /**
   * Adds one node per instance in the event, each through its own addNode call. Policies missing
   * from the tree are ignored.
   */
  public void InstanceAdded(PolicyModelInstanceEvent policymodelinstanceevent) {
    if (policymodelinstanceevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelinstanceevent.getEffectedPolicy();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    if (classnode != null) {
      OracleInstanceCollection orainstancecollection = classnode.getInstances();
      // When the policy has no instance collection yet, one is created and attached with its own
      // addToParent. This does not go through policiesModel_.addNode.
      if (orainstancecollection == null) {
        orainstancecollection = new OracleInstanceCollection();
        orainstancecollection.addToParent(classnode);
      }
      OracleInstanceInfo aorainstanceinfo[] = policymodelinstanceevent.getEffectedInstances();
      OracleInstanceNode orainstancenode = null;
      for (int i = 0; i < aorainstanceinfo.length; i++) {
        orainstancenode = new OracleInstanceNode(aorainstanceinfo[i]);
        policiesModel_.addNode(orainstancecollection, orainstancenode);
      }

    }
  }

  public void InstanceChanged(PolicyModelInstanceEvent policymodelinstanceevent) {
  }

  /**
   * A node is removed only when both its instance name and its host equal those of an instance in
   * the event. For example, an event entry for ORCL on hostA does not remove an ORCL node on
   * hostB. Nothing happens when the policy has no instance collection.
   */
  public void InstanceDeleted(PolicyModelInstanceEvent policymodelinstanceevent) {
    if (policymodelinstanceevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelinstanceevent.getEffectedPolicy();
    OracleInstanceCollection orainstancecollection = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName()).getInstances();
    OracleInstanceInfo aorainstanceinfo[] = policymodelinstanceevent.getEffectedInstances();
    if (orainstancecollection != null) {
      BackupPolicyNode abackuppolicynode[] = orainstancecollection.getChildren();
      ArrayList arraylist = new ArrayList(aorainstanceinfo.length);
      String instanceName = null;
      String host = null;
      for (int i = 0; i < aorainstanceinfo.length; i++) {
        instanceName = aorainstanceinfo[i].getInstanceName();
        host = aorainstanceinfo[i].getHost();
        boolean found = false;
        for (int j = 0; j < abackuppolicynode.length && !found; j++) {
          // Every child of the instance collection is cast to OracleInstanceNode, because matching
          // needs its getInstanceName and getHost methods rather than the node string.
          OracleInstanceNode orainstancenode = (OracleInstanceNode) abackuppolicynode[j];
          if (instanceName.equals(orainstancenode.getInstanceName()) && host.equals(orainstancenode.getHost())) {
            arraylist.add(orainstancenode);
            found = true;
          }
        }

      }

      OracleInstanceNode aorainstancenode[] = new OracleInstanceNode[arraylist.size()];
      arraylist.toArray(aorainstancenode);
      policiesModel_.removeNodes(aorainstancenode);
    }
  }

  /**
   * Adds one group node per group in the event, built only from the group name. Unlike
   * InstanceAdded, this handler does not create a missing collection. The policy's instance-group
   * collection is passed to addNode as it is.
   */
  public void InstanceGroupAdded(PolicyModelInstanceGroupEvent policymodelinstancegrpevent) {
    if (policymodelinstancegrpevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelinstancegrpevent.getEffectedPolicy();
    ClassNode classnode = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName());
    if (classnode != null) {
      OracleInstanceGroupCollection orainstancegrpcollection = classnode.getInstanceGroups();
      OracleInstanceGroupsInfo aorainstancegrpinfo[] = policymodelinstancegrpevent.getEffectedInstanceGroups();
      OracleInstanceGroupNode orainstancegrpnode = null;
      for (int i = 0; i < aorainstancegrpinfo.length; i++) {
        orainstancegrpnode = new OracleInstanceGroupNode(aorainstancegrpinfo[i].getGroupName());
        policiesModel_.addNode(orainstancegrpcollection, orainstancegrpnode);
      }

    }
  }

  public void InstanceGroupChanged(PolicyModelInstanceGroupEvent policymodelinstancegrpevent) {
  }

  /**
   * Matches each group name in the event against the node strings of the policy's instance-group
   * collection and removes the first match for each. Nothing happens when that collection is
   * absent.
   */
  public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent policymodelinstancegrpevent) {
    if (policymodelinstancegrpevent.isInternalPolicy())
      return;
    PolicyInfo policyinfo = policymodelinstancegrpevent.getEffectedPolicy();
    OracleInstanceGroupCollection orainstancegrpcollection = policiesModel_.getRootNode().findClass(policyinfo.getPolicyName()).getInstanceGroups();
    OracleInstanceGroupsInfo aorainstancegrpinfo[] = policymodelinstancegrpevent.getEffectedInstanceGroups();
    if (orainstancegrpcollection != null) {
      BackupPolicyNode abackuppolicynode[] = orainstancegrpcollection.getChildren();
      ArrayList arraylist = new ArrayList(aorainstancegrpinfo.length);
      String groupName = null;
      for (int i = 0; i < aorainstancegrpinfo.length; i++) {
        groupName = aorainstancegrpinfo[i].getGroupName();
        boolean found = false;
        for (int j = 0; j < abackuppolicynode.length && !found; j++)
          if (groupName.equals(abackuppolicynode[j].getNodeString())) {
            arraylist.add(abackuppolicynode[j]);
            found = true;
          }

      }

      OracleInstanceGroupNode aorainstancegrpnode[] = new OracleInstanceGroupNode[arraylist.size()];
      arraylist.toArray(aorainstancegrpnode);
      policiesModel_.removeNodes(aorainstancegrpnode);
    }
  }
}
