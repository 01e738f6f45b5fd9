/*
 * Builds the per-volume-manager branches of the configuration editor's volume tree. It also
 * launches the properties dialogs, map wizards and change requests for the storage objects shown
 * in that tree. An instance holds one Bmr configuration, and each add...InTree method appends a
 * manager node as the last child of the given parent, inserts its category nodes under that node
 * in a fixed order, and fills the categories from Bmr vectors through addNodesInTree, which sorts
 * those vectors in place. The static launchers take the EditConfigurationDialog as context: they
 * pick a dialog, wizard or request by the object's runtime type, read either the read-only or the
 * editable configuration from the dialog, and send changes through its config portal with its
 * config listener after starting its progress status. The predicates at the end decide which
 * context actions can be enabled and which disks count as empty for a given set of volume
 * managers.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/**
 A helper class for the EditConfigurationDialog to create the volume tree.
 */
class ECVolumesHelper implements LocalizedConstants {
    
    /**
     * Configuration whose object vectors feed every tree builder. Several builders sort those
     * vectors in place, so building the tree also changes the order of objects inside this shared
     * Bmr.
     */
    private Bmr m_bmr = null;
    /**
     * Only the Bmr argument is stored, and every builder below reads its vectors through m_bmr.
     */
    ECVolumesHelper(Bmr bmr, Client client) {
        m_bmr = bmr;
    }
    
    
    /**
     Creates the structure of nodes for volumes managed
     by Veritas Volume Manager.
     @param treeModel the default tree model
     @param parentNode the parent node
     */
    public void addVxvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        // insertIndex sets the order of the category nodes under the manager node: disk groups go
        // to index 0 and volumes to index 1.
        int insertIndex = 0;
        VolumesSubNode vxvmMgr = new VolumesSubNode(TR_SymantecVolumeManager,"BMRChangeConfig_VVM_NodeSelected", true);
        // The manager node is appended after the children the parent already has, so calling
        // several builders in a row lays their manager nodes out in call order.
        treeModel.insertNodeInto(vxvmMgr, parentNode, parentNode.getChildCount());
        VolumesSubNode vxvmDGs = new VolumesSubNode(TR_DiskGroups,"BMRChangeConfig_VVM_DiskGroups_NodeSelected", true);
        treeModel.insertNodeInto(vxvmDGs, vxvmMgr, insertIndex++);
        // Disk-group objects are appended under the disk-groups node in sorted order, and the sort
        // reorders m_vVxvmDiskGroup inside m_bmr itself.
        addNodesInTree(m_bmr.m_vVxvmDiskGroup, treeModel, vxvmDGs, "BMRChangeConfig_VVM_DiskGroup_NodeSelected");
        
        VolumesSubNode vxvmVolumes = new VolumesSubNode(TR_Volumes,"BMRChangeConfig_VVM_Volumes_NodeSelected", true);
        treeModel.insertNodeInto(vxvmVolumes, vxvmMgr, insertIndex++);
        // Only the volumes that VolFind.filterVxvmVolumes returns are shown, so the tree can list
        // fewer volumes than m_vVxvmVolume holds. The sort in addNodesInTree applies to this
        // returned vector rather than to the field.
        Vector vVVector = VolFind.filterVxvmVolumes(m_bmr.m_vVxvmVolume);
        addNodesInTree(vVVector, treeModel, vxvmVolumes, "BMRChangeConfig_VVM_Volume_NodeSelected");
        
    }
    
    /**
     Creates the structure of nodes for ZFS filesystems managed
     by Solaris ZFS.
     @param treeModel the default tree model
     @param parentNode the parent node
     */
    public void addZfsNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        // insertIndex is never incremented in this method, so every category is inserted at index
        // 0.
        int insertIndex = 0;
        VolumesSubNode svmMgr = new VolumesSubNode(ZFS_Manager,"BMRChangeConfig_ZFS_NodeSelected", true);
        treeModel.insertNodeInto(svmMgr, parentNode, parentNode.getChildCount());
        
        // each node is inserted at the top, above the ones added before
        VolumesSubNode zfsVolume = new VolumesSubNode(ZFS_Volume,"BMRChangeConfig_ZFS_Volumes_NodeSelected", true);
        treeModel.insertNodeInto(zfsVolume, svmMgr, insertIndex);
        // Each category is filled right after it is inserted. addNodesInTree indexes by the
        // category's own child count, so later inserts that push the category down do not disturb
        // its children.
        addNodesInTree(m_bmr.m_vZfsVolume, treeModel, zfsVolume, "BMRChangeConfig_ZFS_Volume_NodeSelected");
        
        //zfs file systems
        VolumesSubNode zfsFileSystems = new VolumesSubNode(ZFS_FileSystem,"BMRChangeConfig_ZFS_FileSystems_NodeSelected", true);
        // Inserting at index 0 pushes the volumes node down to index 1.
        treeModel.insertNodeInto(zfsFileSystems, svmMgr, insertIndex);
        addNodesInTree(m_bmr.m_vZfsFileSystem, treeModel, zfsFileSystems, "BMRChangeConfig_ZFS_FileSystem_NodeSelected");
        
        //zfs storage pools
        VolumesSubNode zfsStoragePools = new VolumesSubNode(ZFS_Pools,"BMRChangeConfig_ZFS_Pools_NodeSelected", true);
        // After this insert the order under the manager node is pools, file systems, volumes,
        // which is the reverse of creation order.
        treeModel.insertNodeInto(zfsStoragePools, svmMgr, insertIndex);
        addNodesInTree(m_bmr.m_vZfsStoragePool, treeModel, zfsStoragePools, "BMRChangeConfig_ZFS_Pool_NodeSelected");
    }
    
    
    
    /**
     Creates the structure of nodes for volumes managed
     by Solaris Volume Manager.
     @param treeModel the default tree model
     @param parentNode the parent node
     */
    public void addSvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // The manager node is created first and appended as the last child of parentNode, and its
        // three categories follow at increasing indexes.
        VolumesSubNode svmMgr = new VolumesSubNode(TR_SolarisVolumeManager,"BMRChangeConfig_SVM_NodeSelected", true);
        treeModel.insertNodeInto(svmMgr, parentNode, parentNode.getChildCount());
        
        VolumesSubNode svmDiskSets = new VolumesSubNode(TR_DiskSets,"BMRChangeConfig_SVM_DiskSets_NodeSelected", true);
        // Disk sets go to index 0, volumes to index 1 and state replicas to index 2.
        treeModel.insertNodeInto(svmDiskSets, svmMgr, insertIndex++);
        // Only the sets that VolFind.getDiskSets returns from m_vSvmDiskSet are listed, and it is
        // that returned vector that gets sorted.
        Vector realDiskSets = VolFind.getDiskSets(m_bmr.m_vSvmDiskSet);
        addNodesInTree(realDiskSets, treeModel, svmDiskSets, "BMRChangeConfig_SVM_DiskSet_NodeSelected");
        
        //keep volume above state replicas
        VolumesSubNode svmVolumes = new VolumesSubNode(TR_Volumes,"BMRChangeConfig_SVM_Volumes_NodeSelected", true);
        treeModel.insertNodeInto(svmVolumes, svmMgr, insertIndex++);
        // Volumes come from VolFind.getSvmVolumes over the whole configuration rather than from a
        // single vector of m_bmr.
        Vector vVSvmVolumes = VolFind.getSvmVolumes(m_bmr);
        addNodesInTree(vVSvmVolumes, treeModel, svmVolumes, "BMRChangeConfig_SVM_Volume_NodeSelected");
        
        //always add State Database Replica at the end of the collection
        VolumesSubNode stateReplica = new VolumesSubNode(TR_StateDatabaseReplicas,"BMRChangeConfig_SVM_StateDatabaseReplicas_NodeSelected", true);
        // The state-replica category gets no child nodes from this method; only the category node
        // itself is added.
        treeModel.insertNodeInto(stateReplica, svmMgr, insertIndex++);
        
    }
    
    /**
     Add all AIX LVM nodes in the tree.
     @param treeModel tree model
     @param parentNode parent node for the LVM
     */
    public void addAixLvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // Same layout as the HP-UX and Linux builders: one manager node appended to the parent,
        // with a volume-groups category at index 0 and a volumes category at index 1.
        VolumesSubNode lvm = new VolumesSubNode(TR_LogicalVolumeManager,"BMRChangeConfig_AIX_LVM_NodeSelected", true);
        treeModel.insertNodeInto(lvm, parentNode, parentNode.getChildCount());
        
        VolumesSubNode lvmVGroups = new VolumesSubNode(TR_VolumeGroups,"BMRChangeConfig_AIX_LVM_VolumeGroups_NodeSelected", true);
        treeModel.insertNodeInto(lvmVGroups, lvm, insertIndex++);
        // Volume groups come from VolFind.getAixLdmVolumeGroups. The volumes below come straight
        // from m_vAixLogicalVolume, which the sort in addNodesInTree reorders in m_bmr.
        Vector vVolGroups = VolFind.getAixLdmVolumeGroups(m_bmr);
        addNodesInTree(vVolGroups, treeModel, lvmVGroups, "BMRChangeConfig_AIX_LVM_VolumeGroup_NodeSelected");
        
        VolumesSubNode lvmVolumes = new VolumesSubNode(TR_Volumes,"BMRChangeConfig_AIX_LVM_Volumes_NodeSelected", true);
        treeModel.insertNodeInto(lvmVolumes, lvm, insertIndex++);
        addNodesInTree(m_bmr.m_vAixLogicalVolume, treeModel, lvmVolumes, "BMRChangeConfig_AIX_LVM_Volume_NodeSelected");
        
    }
    
    /**
     Add all HPUX LVM nodes in the tree.
     @param treeModel tree model
     @param parentNode parent node for the LVM
     */
    public void addHpuxLvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // Mirrors the AIX builder. Only the selection strings and the source vectors differ.
        VolumesSubNode lvm = new VolumesSubNode(TR_LogicalVolumeManager,"BMRChangeConfig_HPUX_LVM_NodeSelected", true);
        treeModel.insertNodeInto(lvm, parentNode, parentNode.getChildCount());
        
        VolumesSubNode lvmVGroups = new VolumesSubNode(TR_VolumeGroups,"BMRChangeConfig_HPUX_LVM_VolumeGroups_NodeSelected", true);
        treeModel.insertNodeInto(lvmVGroups, lvm, insertIndex++);
        // Volume groups come from VolFind.getHpuxLdmVolumeGroups. Logical volumes are taken
        // directly from m_vHpuxLogicalVolume and sorted in place.
        Vector vVolGroups = VolFind.getHpuxLdmVolumeGroups(m_bmr);
        addNodesInTree(vVolGroups, treeModel, lvmVGroups, "BMRChangeConfig_HPUX_LVM_VolumeGroup_NodeSelected");
        
        VolumesSubNode lvmVolumes = new VolumesSubNode(TR_Volumes,"BMRChangeConfig_HPUX_LVM_Volumes_NodeSelected", true);
        treeModel.insertNodeInto(lvmVolumes, lvm, insertIndex++);
        addNodesInTree(m_bmr.m_vHpuxLogicalVolume, treeModel, lvmVolumes, "BMRChangeConfig_HPUX_LVM_Volume_NodeSelected");
        
    }
    
    
    /**
     Create Logical Disk Manager nodes in the tree.
     @param treeModel tree model
     @param parentNode parent node
     */
    public void addLdmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        // insertIndex puts disks at index 0 and volumes at index 1 under the manager node.
        int insertIndex = 0;
        
        VolumesSubNode windowsManager = new VolumesSubNode(TR_LogicalDiskManager,"BMRChangeConfig_LDM_NodeSelected", true);
        treeModel.insertNodeInto(windowsManager, parentNode, parentNode.getChildCount());
        // The disks category is created with no children here.
        VolumesSubNode windowsDisks = new VolumesSubNode( TR_Disks,"BMRChangeConfig_LDM_Disks_NodeSelected",false);
        treeModel.insertNodeInto(windowsDisks, windowsManager, insertIndex++);
        VolumesSubNode windowsVolumes = new VolumesSubNode(TR_Volumes,"BMRChangeConfig_LDM_Volumes_NodeSelected", true);
        treeModel.insertNodeInto(windowsVolumes, windowsManager, insertIndex++);
        // validVolumes counts only the volume nodes actually inserted, so skipping memberless
        // volumes leaves no gaps in the child indexes. For volumes A (2 members), B (0) and C (1),
        // A goes to index 0 and C to index 1.
        int validVolumes = 0;
        // The sort with WinVolNameComparator, which is given the configuration, reorders
        // m_vWindowsVolume in m_bmr itself before the loop reads it by index. This method does not
        // use addNodesInTree or NameComparator.
        Collections.sort(m_bmr.m_vWindowsVolume,new WinVolNameComparator(m_bmr));
        for(int i = 0; i < m_bmr.m_vWindowsVolume.size(); i++){
            WindowsVolume winVol = (WindowsVolume)m_bmr.m_vWindowsVolume.get(i);
            // Exclude volumes that don't have members.
            if (winVol.getMemberCount() == 0)
                continue;
            // Every Windows volume node uses the same selection string, so all children of the
            // volumes category report the same node type.
            VolumesSubNode winVolNode = new VolumesSubNode(winVol,"BMRChangeConfig_LDM_Volume_NodeSelected" ,false);
            treeModel.insertNodeInto(winVolNode, windowsVolumes, validVolumes++);
        }
    }
    
    /**
     Create the Softwre Foundation for Windows nodes in the tree.
     @param treeModel tree model
     @param parentNode parent node
     */
    public void addSfwNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // The SFW branch gets a manager node with disk groups at index 0 and volumes at index 1.
        VolumesSubNode sfwNode = new VolumesSubNode(TR_SymantecVolumeManager,"BMRChangeConfig_SFW_NodeSelected", true);
        treeModel.insertNodeInto(sfwNode, parentNode, parentNode.getChildCount());
        
        VolumesSubNode dgNode = new VolumesSubNode(TR_DiskGroups,"BMRChangeConfig_SFW_DiskGroups_NodeSelected", true);
        treeModel.insertNodeInto(dgNode, sfwNode, insertIndex++);
        
        // the basic group is always listed, on top
        int dgInsertIndex = 0;
        // The placeholder node carries the plain string BasicGroup instead of a configuration
        // object. It is added only when Bmr.getObjectByName finds no disk group of that name, so
        // the name appears once either way.
        if(Bmr.getObjectByName(m_bmr.m_vSfwDiskGroup,"BasicGroup")==null){
            VolumesSubNode dNode = new VolumesSubNode("BasicGroup","BMRChangeConfig_SFW_DiskGroup_NodeSelected" ,false);
            // dgInsertIndex is 0 and the category is still empty at this point, so the placeholder
            // becomes its first child.
            treeModel.insertNodeInto(dNode, dgNode, dgInsertIndex);
        }
        
        // addNodesInTree starts at the category's current child count, so real disk groups follow
        // the placeholder. With a placeholder present and groups DG2 and DG1, the sorted groups
        // land at indexes 1 and 2.
        addNodesInTree(m_bmr.m_vSfwDiskGroup, treeModel, dgNode, "BMRChangeConfig_SFW_DiskGroup_NodeSelected");
        
        VolumesSubNode sfwVolume = new VolumesSubNode(TR_Volumes,"BMRChangeConfig_SFW_Volumes_NodeSelected",true);
        treeModel.insertNodeInto(sfwVolume, sfwNode, insertIndex++);
        // SFW volumes are taken from m_vSfwVolume as is, with no filtering, and sorted in place.
        addNodesInTree(m_bmr.m_vSfwVolume,treeModel, sfwVolume, "BMRChangeConfig_SFW_Volume_NodeSelected");
    }
    
    
    /**
     Create the structure of nodes for all disks that are not managed
     @param treeModel tree model
     @param parentNode parent node
     */
    public void addSolarisNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // Builds only the category skeleton: the disks and slices nodes get no children from this
        // method.
        VolumesSubNode nonManaged = new VolumesSubNode(TR_NonManaged,"BMRChangeConfig_NonManaged_SOLARIS_NodeSelected", true);
        treeModel.insertNodeInto(nonManaged, parentNode, parentNode.getChildCount());
        VolumesSubNode nonDisks = new VolumesSubNode(TR_Disks,"BMRChangeConfig_NonManaged_Disks_NodeSelected", false);
        // insertIndex is set to 0 again, which it already holds, so disks land at index 0 and
        // slices at index 1.
        insertIndex = 0;
        treeModel.insertNodeInto(nonDisks, nonManaged, insertIndex++);
        VolumesSubNode slices = new VolumesSubNode(TR_Slices,"BMRChangeConfig_NonManaged_Slices_NodeSelected", false);
        treeModel.insertNodeInto(slices, nonManaged, insertIndex++);
    }
    
    
    /**
     Create the structure of nodes for all disks that are not managed
     @param treeModel tree model
     @param parentNode parent node
     */
    public void addNativeDisksNodeInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // Same skeleton as the Solaris non-managed builder, with a partitions category in place of
        // slices. Both categories are left empty here.
        VolumesSubNode nativedisks = new VolumesSubNode(TR_NativeDisks,"BMRChangeConfig_NativeDisks_SOLARIS_NodeSelected", true);
        treeModel.insertNodeInto(nativedisks, parentNode, parentNode.getChildCount());
        VolumesSubNode nonDisks = new VolumesSubNode(TR_Disks,"BMRChangeConfig_NativeDisks_Disks_NodeSelected", false);
        insertIndex = 0;
        treeModel.insertNodeInto(nonDisks, nativedisks, insertIndex++);
        VolumesSubNode slices = new VolumesSubNode(TR_Partitions,"BMRChangeConfig_NativeDisks_Partitions_NodeSelected", false);
        treeModel.insertNodeInto(slices, nativedisks, insertIndex++);
    }
    
    
    
    
    /**
     Create the structure of nodes for all disks that are not managed
     For HPUX IA64 physical volumes
     @param treeModel tree model
     @param parentNode parent node
     */
    public void addHpuxIA64DisksNodeInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // Same two-category skeleton, placed under a physical-volumes node for HP-UX IA64. The
        // disks and partitions categories get no children here.
        VolumesSubNode nativedisks = new VolumesSubNode(TR_Physical_Volumes,"BMRChangeConfig_HPUXIA64Disks_NodeSelected", true);
        treeModel.insertNodeInto(nativedisks, parentNode, parentNode.getChildCount());
        VolumesSubNode nonDisks = new VolumesSubNode(TR_Disks,"BMRChangeConfig_HPUXIA64Disks_Disks_NodeSelected", false);
        insertIndex = 0;
        treeModel.insertNodeInto(nonDisks, nativedisks, insertIndex++);
        VolumesSubNode slices = new VolumesSubNode(TR_Partitions,"BMRChangeConfig_HPUXIA64Disks_Partitions_NodeSelected", false);
        treeModel.insertNodeInto(slices, nativedisks, insertIndex++);
    }
    
    
    /**
     Create the nodes under Linux Logical Volume Manager node.
     @param treeModel tree model
     @param parentNode parent node
     */
    public void addLinuxLvmNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        VolumesSubNode lvm = new VolumesSubNode(TR_LogicalVolumeManager,"BMRChangeConfig_LINUX_LVM_NodeSelected", true);
        treeModel.insertNodeInto(lvm, parentNode, parentNode.getChildCount());
        
        // Volume groups go to index 0 and the volumes category to index 1.
        VolumesSubNode lvmVGroups = new VolumesSubNode(TR_VolumeGroups,"BMRChangeConfig_LINUX_LVM_VolumeGroups_NodeSelected", true);
        treeModel.insertNodeInto(lvmVGroups, lvm, insertIndex++);
        // Volume groups come from VolFind.getLinuxLdmVolumeGroups, and it is that returned vector
        // that addNodesInTree sorts.
        Vector vVolGroups = VolFind.getLinuxLdmVolumeGroups(m_bmr);
        addNodesInTree(vVolGroups, treeModel, lvmVGroups, "BMRChangeConfig_LINUX_LVM_VolumeGroup_NodeSelected");
        
        // no logical volumes are listed under this node
        VolumesSubNode lvmVolumes = new VolumesSubNode(TR_Volumes,"BMRChangeConfig_LINUX_LVM_Volumes_NodeSelected", false);
        treeModel.insertNodeInto(lvmVolumes, lvm, insertIndex++);
        
    }
    
    
    /**
     Creates the structure of nodes for all unmanaged partitions and
     multi-device volumes.
     @param treeModel the default tree model
     @param parentNode the parent node
     */
    public void addLinuxNonManagedNodesInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        int insertIndex = 0;
        // Partitions go to index 0 and multi-device volumes to index 1. Neither category is filled
        // here.
        VolumesSubNode nonManaged = new VolumesSubNode(TR_NonManaged,"BMRChangeConfig_NonManaged_LINUX_NodeSelected", true);
        treeModel.insertNodeInto(nonManaged, parentNode, parentNode.getChildCount());
        VolumesSubNode nonPartitions = new VolumesSubNode(TR_Partitions,"BMRChangeConfig_NonManaged_Partitions_NodeSelected", false);
        treeModel.insertNodeInto(nonPartitions, nonManaged, insertIndex++);
        // multi device volumes
        VolumesSubNode nonMultiDeviceVolumes = new VolumesSubNode(TR_MultiDeviceVolumes,"BMRChangeConfig_NonManaged_MultDeviceVolumes_NodeSelected", false);
        treeModel.insertNodeInto(nonMultiDeviceVolumes, nonManaged, insertIndex++);
    }
    
    /**
     * Create the structure of nodes for Empty Disks.
     * @param treeModel
     * @param parentNode
     */
    public void addEmptyDisksNodeInTree(DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode) {
        // A single category node is appended after the parent's existing children, and no disk
        // objects are attached to it here.
        VolumesSubNode emptyDisks = new VolumesSubNode(TR_EmptyDisks,"BMRChangeConfig_EmptyDisks_NodeSelected", false );
        treeModel.insertNodeInto(emptyDisks, parentNode, parentNode.getChildCount());
    }
    
    /**
     Creates the tree nodes for each of the bmr object;
     @param object set of vector objects to add in the tree, sorted in place by name
     @param treeModel the default tree model
     @param parentNode the parent node
     @param volumeSubNodeString the final node type
     */
    private void addNodesInTree( Vector object, DefaultTreeModel treeModel, DefaultMutableTreeNode parentNode, String volumeSubNodeString){
        // A null vector adds nothing. An empty vector is sorted and then passes through the loop
        // zero times, so it also adds nothing.
        if( object == null )
            return;
        // The sort happens on the caller's vector, so the fields of m_bmr passed in keep the new
        // order after this call returns.
        Collections.sort(object,new NameComparator());
        int nodeIndex = 0 + parentNode.getChildCount(); // the parent node plus its children, otherwise it puts these nodes on top
        for(int i=0; i < object.size(); i++){
            // Each object is wrapped with the same selection string, so every child of one
            // category reports the same node type. Object nodes always get false as the third
            // argument, while most category nodes above get true.
            VolumesSubNode vVNode = new VolumesSubNode( object.get(i), volumeSubNodeString ,false);
            // Indexes run contiguously from the starting child count. For example, a parent with 1
            // child and 3 objects receives them at indexes 1, 2 and 3.
            treeModel.insertNodeInto(vVNode, parentNode, nodeIndex+ i);
        }
    }
    
    
    // Common dialog launchers
    //PROPERTIES DIALOG LAUNCHERS
    static void showDiskPropertiesDialog(EditConfigurationDialog parent, Object bmrObject, int mode){
        // Opens the properties dialog that matches the runtime type of bmrObject. Its data comes
        // from the read-only configuration when mode is 0 and from the editable one when mode is
        // 1.
        Bmr roBmrObject = null;
        //here we can use either the readonly or the editable copy of the configuration object
        Config config = null;
        // These defaults stay in effect when mode is neither 0 nor 1 or the configuration is null,
        // which gives type 0 and an empty name.
        int type = 0;
        String configName = "";
        BaseDDRPropertiesDialog dlg = null;
        if(bmrObject == null)
            return;
        if(mode == 0){
            config = parent.getReadOnlyBmrConfigObject();
            roBmrObject = parent.getReadOnlyBmrObject();
        }
        else if (mode == 1){
            config = parent.getConfig();
            roBmrObject = parent.getBmrObject();
        }
        if(config!=null) {
            type = config.getType();
            configName = config.getName();
        }
        // One argument bundle serves every branch below; only bmrObject, bmrObjectId and editable
        // differ by type.
        DDRPropertiesArgsSupplier allArgs = new  DDRPropertiesArgsSupplier();
        allArgs.uiArgs = parent.getArgSup();
        allArgs.parent = parent;
        allArgs.client = parent.getClient().getHostName();
        allArgs.configName = configName;
        allArgs.configType = type;
        allArgs.bmr = roBmrObject;
        // pane records which copy the data came from, using the same 0 or 1 value as mode.
        allArgs.pane = mode;
        // Editing starts off, and only some branches turn it on, and then only in mode 1. Types
        // without a mode check, such as SfwDisk, VxvmDisk or HpuxVolumeGroup, always open
        // read-only here.
        allArgs.editable = false;
        
        // Branches are tried in order and the first instanceof match wins. An object of no listed
        // type leaves dlg null, so nothing is shown.
        if (bmrObject instanceof AixPhysicalVolume){
            allArgs.bmrObject = (AixPhysicalVolume) bmrObject;
            allArgs.bmrObjectId = ((AixPhysicalVolume) bmrObject).getId();
            dlg = new AixDiskPropertiesDialog(allArgs);
        }
        else if (bmrObject instanceof AixLogicalVolume){
            allArgs.bmrObject = (AixLogicalVolume) bmrObject;
            allArgs.bmrObjectId = ((AixLogicalVolume) bmrObject).getId();
            if(mode==1)
                allArgs.editable = true;
            dlg = new AixVolumePropertiesDialog(allArgs);
        }
        else if (bmrObject instanceof AixVolumeGroup){
            allArgs.bmrObject = (AixVolumeGroup) bmrObject;
            allArgs.bmrObjectId = ((AixVolumeGroup) bmrObject).getId();
            if(mode==1)
                allArgs.editable = true;
            dlg = new AixVolumeGroupPropertiesDialog(allArgs);
        } else if (bmrObject instanceof HpuxPhysicalVolume){
            allArgs.bmrObject = (HpuxPhysicalVolume) bmrObject;
            allArgs.bmrObjectId = ((HpuxPhysicalVolume) bmrObject).getId();
            dlg = new HpuxDiskPropertiesDialog(allArgs);
        }
        // HPUX phys vol Partition
        else if (bmrObject instanceof HpuxPhysicalVolumePartition){
            allArgs.bmrObject = bmrObject;
            // This branch and the two Solaris native branches read the id through the IDbId
            // interface instead of a cast to the concrete type.
            allArgs.bmrObjectId = ((IDbId)bmrObject).getId();
            dlg = new HpuxPhysicalVolumePartitionPropertiesDialog(allArgs);
        }
        // HPUX logical volume
        else if (bmrObject instanceof HpuxLogicalVolume){
            allArgs.bmrObject = (HpuxLogicalVolume) bmrObject;
            allArgs.bmrObjectId = ((HpuxLogicalVolume) bmrObject).getId();
            if(mode==1)
                allArgs.editable = true;
            dlg = new HpuxVolumePropertiesDialog(allArgs);
        }
        // HPUX vol grp
        else if (bmrObject instanceof HpuxVolumeGroup){
            allArgs.bmrObject = (HpuxVolumeGroup) bmrObject;
            allArgs.bmrObjectId = ((HpuxVolumeGroup) bmrObject).getId();
            dlg = new HpuxVolumeGroupPropertiesDialog(allArgs);
            
        }
        // Symantec Foundation for Windows phys disk
        else if (bmrObject instanceof SfwDisk)
        {
            allArgs.bmrObject = (SfwDisk) bmrObject;
            allArgs.bmrObjectId = ((SfwDisk) bmrObject).getId();
            dlg = new SfwDiskPropertiesDialog(allArgs);
        }
        // Symantec Foundation for Windows disk group
        else if (bmrObject instanceof SfwDiskGroup)
        {
            allArgs.bmrObject = (SfwDiskGroup) bmrObject;
            allArgs.bmrObjectId = ((SfwDiskGroup) bmrObject).getId();
            dlg = new SfwDiskGroupPropertiesDialog(allArgs);
        }
        // Symantec Foundation for Windows volume
        else if (bmrObject instanceof SfwVolume)
        {
            allArgs.bmrObject = (SfwVolume) bmrObject;
            allArgs.bmrObjectId = ((SfwVolume) bmrObject).getId();
            if(mode==1)
                allArgs.editable = true;
            dlg = new SfwVolumePropertiesDialog(allArgs);
        }
        //  Solaris Disk Properties
        else if (bmrObject instanceof SolarisDisk){
            allArgs.bmrObject = (SolarisDisk) bmrObject;
            allArgs.bmrObjectId = ((SolarisDisk) bmrObject).getId();
            if(mode==1)
                allArgs.editable = true;
            dlg = new SolarisDiskPropertiesDialog(allArgs);
        }
        // Solaris slices
        else if (bmrObject instanceof SolarisSlice) {
            allArgs.bmrObject = (SolarisSlice) bmrObject;
            allArgs.bmrObjectId = ((SolarisSlice) bmrObject).getId();
            dlg = new SolarisSlicePropertiesDialog(allArgs);
        }
        // SOlaris Diskset
        else if (bmrObject instanceof SvmDiskSet){
            allArgs.bmrObject = (SvmDiskSet) bmrObject;
            allArgs.bmrObjectId = ((SvmDiskSet) bmrObject).getId();
            dlg = new SvmDiskSetPropertiesDialog(allArgs);
        }
        // Solaris Host Spare pool
        else if (bmrObject instanceof SvmHotSpareUsage) {
            allArgs.bmrObject = (SvmHotSpareUsage) bmrObject;
            allArgs.bmrObjectId = ((SvmHotSpareUsage) bmrObject).getId();
            dlg = new SvmHotSparePoolPropertiesDialog(allArgs);
        }
        // Solaris Vol
        else if (bmrObject instanceof SvmVolume){
            allArgs.bmrObject = (SvmVolume) bmrObject;
            allArgs.bmrObjectId = ((SvmVolume) bmrObject).getId();
            // The replica test looks the volume's id up in the plex vector of whichever
            // configuration mode selected. Because of this, an SvmVolume can open either the
            // replica dialog or the metadevice dialog.
            if(VolFind.isSvmDbReplica(allArgs.bmr.m_vSvmPlex , ((SvmVolume) bmrObject).getId()) ){ //vol db replica?
                dlg = new SvmDbReplicaPropertiesDialog(allArgs);
            }
            else{// regular metadevice
                // Only regular metadevices become editable in mode 1; replicas always stay
                // read-only.
                if(mode==1)
                    allArgs.editable = true;
                dlg = new SvmVolumePropertiesDialog(allArgs);
            }
        }
        // Windows LDM disk
        else if (bmrObject instanceof WindowsDisk){
            allArgs.bmrObject = (WindowsDisk) bmrObject;
            allArgs.bmrObjectId = ((WindowsDisk) bmrObject).getId();
            dlg = new WindowsLdmDiskPropertiesDialog(allArgs);
        }
        // Windows volume
        else if (bmrObject instanceof WindowsVolume){
            allArgs.bmrObject = (WindowsVolume) bmrObject;
            allArgs.bmrObjectId = ((WindowsVolume) bmrObject).getId();
            if(mode==1)
                allArgs.editable = true;
            dlg = new WindowsLdmVolumePropertiesDialog(allArgs);
        }
        else  if (bmrObject instanceof VxvmDisk){
            allArgs.bmrObject = (VxvmDisk) bmrObject;
            allArgs.bmrObjectId = ((VxvmDisk) bmrObject).getId();
            dlg = new VxvmDiskPropertiesDialog(allArgs);
        }
        else  if (bmrObject instanceof VxvmVolume){
            // Unlike the Windows, SFW, AIX, HP-UX and SVM volume branches, VxVM volumes never get
            // the editable flag here.
            allArgs.bmrObject = (VxvmVolume) bmrObject;
            allArgs.bmrObjectId = ((VxvmVolume) bmrObject).getId();
            dlg = new VxvmVolumePropertiesDialog(allArgs);
        }
        else  if (bmrObject instanceof VxvmDiskGroup){
            allArgs.bmrObject = (VxvmDiskGroup) bmrObject;
            allArgs.bmrObjectId = ((VxvmDiskGroup) bmrObject).getId();
            dlg = new VxvmDiskGroupPropertiesDialog(allArgs);
        }
        else  if (bmrObject instanceof LinuxPartition){
            allArgs.bmrObject = (LinuxPartition) bmrObject;
            allArgs.bmrObjectId = ((LinuxPartition) bmrObject).getId();
            dlg = new LinuxPartitionPropertiesDialog(allArgs);
        } else  if (bmrObject instanceof LinuxMultiDevice){
            allArgs.bmrObject = (LinuxMultiDevice) bmrObject;
            allArgs.bmrObjectId = ((LinuxMultiDevice) bmrObject).getId();
            dlg = new MultiDeviceVolumePropertiesDialog(allArgs);
        } else  if (bmrObject instanceof LinuxLogicalVolume){
            allArgs.bmrObject = (LinuxLogicalVolume) bmrObject;
            allArgs.bmrObjectId = ((LinuxLogicalVolume) bmrObject).getId();
            dlg = new LinuxLogicalVolumePropertiesDialog(allArgs);
        }else  if (bmrObject instanceof LinuxVolumeGroup){
            allArgs.bmrObject = (LinuxVolumeGroup) bmrObject;
            allArgs.bmrObjectId = ((LinuxVolumeGroup) bmrObject).getId();
            dlg = new LinuxVolumeGroupPropertiesDialog(allArgs);
        }else  if (bmrObject instanceof LinuxPhysicalVolume){
            allArgs.bmrObject = (LinuxPhysicalVolume) bmrObject;
            allArgs.bmrObjectId = ((LinuxPhysicalVolume) bmrObject).getId();
            dlg = new LinuxPhysicalVolumePropertiesDialog(allArgs);
        }	 else  if (bmrObject instanceof LinuxDisk){
            allArgs.bmrObject = (LinuxDisk) bmrObject;
            allArgs.bmrObjectId = ((LinuxDisk) bmrObject).getId();
            dlg = new LinuxDiskPropertiesDialog(allArgs);
        }
        else  if (bmrObject instanceof SolarisNativePartition){
            allArgs.bmrObject = (SolarisNativePartition) bmrObject;
            allArgs.bmrObjectId = ((IDbId)bmrObject).getId();
            dlg = new SolNativePartitionPropertiesDialog(allArgs);
        }
        else  if (bmrObject instanceof SolarisNativeDisk){
            allArgs.bmrObject = (SolarisNativeDisk) bmrObject;
            allArgs.bmrObjectId = ((IDbId)bmrObject).getId();
            dlg = new SolNativeDiskPropertiesDialog(allArgs);
        }
        // A null dlg means no branch matched. A found dialog is positioned relative to the parent
        // before it is made visible.
        if(dlg!=null){
            dlg.setLocationRelativeTo(parent);
            dlg.setVisible(true);
        }
        
    }
    
    //PROPERTIES DIALOG LAUNCHERS
    static void showPoolPropertiesDialog(EditConfigurationDialog parent, Object bmrObject, int mode){
        // Same setup as showDiskPropertiesDialog, but it handles only the three ZFS types, and the
        // editable flag follows mode before the type checks.
        Bmr roBmrObject = null;
        //here we can use either the readonly or the editable copy of the configuration object
        Config config = null;
        int type = 0;
        String configName ="";
        BaseDDRPropertiesDialog dlg = null;
        if(bmrObject == null)
            return;
        if(mode == 0){
            config = parent.getReadOnlyBmrConfigObject();
            roBmrObject = parent.getReadOnlyBmrObject();
        }
        else if (mode == 1){
            config = parent.getConfig();
            roBmrObject = parent.getBmrObject();
        }
        if(config!=null){
            type = config.getType();
            configName = config.getName();
        }
        DDRPropertiesArgsSupplier allArgs = new  DDRPropertiesArgsSupplier();
        allArgs.uiArgs = parent.getArgSup();
        allArgs.parent = parent;
        allArgs.client = parent.getClient().getHostName();
        allArgs.configName = configName;
        allArgs.configType = type;
        allArgs.bmr = roBmrObject;
        allArgs.pane = mode;
        // In mode 1 editing is on by default here, the reverse of the disk launcher, which starts
        // with it off.
        if( mode== 1)
            allArgs.editable = true;
        else allArgs.editable = false;
        
        // ZFS storage pool
        if (bmrObject instanceof ZfsStoragePool){
            allArgs.bmrObject = (ZfsStoragePool) bmrObject;
            allArgs.bmrObjectId = ((ZfsStoragePool) bmrObject).getId();
            // Storage pools override the mode and always open read-only.
            allArgs.editable = false;
            dlg = new ZfsStoragePoolPropertiesDialog(allArgs);
        }
        // ZFS volume
        else if (bmrObject instanceof ZfsVolume){
            allArgs.bmrObject = (ZfsVolume) bmrObject;
            allArgs.bmrObjectId = ((ZfsVolume) bmrObject).getId();
            // Volumes and file systems keep the mode-based flag. The extra argument here is false,
            // while showPoolMapWizard passes true for the same two types.
            dlg = new ZfsVolumePropertiesDialog(allArgs,false);
        }
        // ZFS filesystem
        else if (bmrObject instanceof ZfsFileSystem){
            allArgs.bmrObject = (ZfsFileSystem) bmrObject;
            allArgs.bmrObjectId = ((ZfsFileSystem) bmrObject).getId();
            dlg = new ZfsFileSystemPropertiesDialog(allArgs,false);
        }
        if(dlg!=null){
            dlg.setLocationRelativeTo(parent);
            dlg.setVisible(true);
        }
        
    }
    
    //MAP WIZARD LAUNCHERS
    static void showDiskMapWizard(EditConfigurationDialog parent, Object volObj){
        // A null object returns before the cursor is changed, so that path needs no cursor reset.
        if (volObj == null)
            return;
        // The wait cursor set here is reset to the default at the end and on the early return for
        // Solaris disks, so any new early return must reset it as well.
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BMRBaseFormattedWizard wizard = null;
        if (volObj instanceof SvmVolume){
            // The replica test always uses the read-only configuration, unlike the properties
            // launcher, which follows the mode.
            if(VolFind.isSvmDbReplica(parent.getReadOnlyBmrObject().m_vSvmPlex , ((SvmVolume) volObj).getId()) ){ //vol db replica?
                wizard = new SvmDbReplicaMapWizard(parent, (SvmVolume) volObj);
            }
            else{
                wizard = new SvmVolumeMapWizard(parent, (SvmVolume) volObj);
            }
        }else if (volObj instanceof AixLogicalVolume)
            wizard = new AixVolMapWizard(parent,(AixLogicalVolume)volObj);
        else if (volObj instanceof HpuxLogicalVolume)
            wizard = new HpuxVolMapWizard(parent,(HpuxLogicalVolume)volObj);
        else if (volObj instanceof HpuxPhysicalVolume) {
            // HP-UX physical volumes get a wizard only when the first System object in the
            // read-only configuration passes Utilities.isHPUXia64. Otherwise wizard stays null and
            // only the cursor is reset.
            if(Utilities.isHPUXia64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(parent.getReadOnlyBmrObject().m_vSystem))){
                wizard = new HpuxPhysicalVolumeMapWizard(parent,(HpuxPhysicalVolume)volObj);
            }
        }
        else if (volObj instanceof HpuxPhysicalVolumePartition) {
            wizard = new HpuxIA64PartitionMapWizard(parent,(HpuxPhysicalVolumePartition)volObj);
        }
        else if( volObj instanceof VxvmVolume)
            wizard = new VxvmVolumeMapWizard(parent, (VxvmVolume)volObj);
        else if( volObj instanceof WindowsVolume)
            wizard = new WinVolMapWizard(parent, (WindowsVolume)volObj);
        else if( volObj instanceof WindowsDisk)
            wizard = new WindowsDiskMapWizard(parent, (WindowsDisk)volObj);
        else if( volObj instanceof HpuxVolumeGroup)
            wizard = new HpVolGroupMapWizard(parent,(HpuxVolumeGroup)volObj);
        else if( volObj instanceof AixVolumeGroup )
            wizard = new AixVolGroupMapWizard(parent, (AixVolumeGroup)volObj );
        else if( volObj instanceof SolarisSlice )
            wizard = new SolarisSliceMapWizard(parent, (SolarisSlice)volObj);
        else if( volObj instanceof SolarisDisk )
        {
            // When VolFind.diskHasVxvmSlice reports true for this disk, the user is shown an
            // information message, the cursor is restored and the method returns before any wizard
            // is built.
            if( VolFind.diskHasVxvmSlice(parent.getReadOnlyBmrObject() , (SolarisDisk) volObj ) ){
                AttentionDialog.showMessageDialog(parent,INFO_VxvmDGOnSlice,DG_BMRMgt,JOptionPane.INFORMATION_MESSAGE);
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            wizard = new SolarisDiskMapWizard(parent, (SolarisDisk) volObj);
        }
        else if( volObj instanceof SolarisNativeDisk )
            wizard = new SolariNativeDiskMapWizard(parent, (SolarisNativeDisk) volObj);
        else if( volObj instanceof SolarisNativePartition )
            wizard = new SolarisNativePartitionMapWizard(parent, (SolarisNativePartition) volObj);
        else if( volObj instanceof SfwVolume )
            wizard = new SfwVolMapWizard(parent, (SfwVolume) volObj);
        else if( volObj instanceof VxvmDiskGroup )
            wizard = new VxvmDGMapWizard(parent, (VxvmDiskGroup) volObj);
        else if( volObj instanceof SfwDiskGroup )
            wizard = new SfwDGMapWizard(parent, (SfwDiskGroup) volObj);
        else if( volObj instanceof SvmDiskSet)
            wizard = new SvmDiskSetMapWizard(parent, (SvmDiskSet) volObj);
        else if( volObj instanceof LinuxPartition )
            wizard = new LinuxPartitionMapWizard(parent, (LinuxPartition) volObj);
        else if( volObj instanceof LinuxMultiDevice )
            wizard = new LinuxMDMapWizard(parent, (LinuxMultiDevice) volObj);
        else if( volObj instanceof SfwDisk )
            wizard = new SfwDiskMapWizard(parent, (SfwDisk) volObj );
        else if(volObj instanceof LinuxLogicalVolume)
            wizard = new LinuxLogicalVolumeMapWizard(parent, (LinuxLogicalVolume) volObj);
        else if(volObj instanceof LinuxVolumeGroup)
            wizard = new LinuxVGMapWizard(parent, (LinuxVolumeGroup) volObj);
        else Debug.println("showMapWizard(): Do not know which wizard to show for this object type "+ volObj.getClass().getName());
        // An unmatched type only writes a debug line. The wizard then stays null and the method
        // just restores the cursor.
        if( wizard!= null)
            wizard.showWizard();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Storage pools get a map wizard. ZFS file systems and volumes instead get their properties
     * dialog built from the read-only configuration with the extra flag set to true, and any other
     * type only writes a debug line.
     */
    static void showPoolMapWizard(EditConfigurationDialog parent, Object poolObj){
        if ( (poolObj instanceof ZfsStoragePool ) ){
            BMRBaseFormattedWizard wizard = new ZfsStoragePoolMapWizard(parent, (ZfsStoragePool) poolObj);
            // setPaintOnShow(true) runs only after showWizard has returned.
            if( wizard!= null) {
                wizard.showWizard();
                wizard.setPaintOnShow(true);
            }
            
        }
        else if ( (poolObj instanceof ZfsFileSystem ) || (poolObj instanceof ZfsVolume ) ){
            BaseDDRPropertiesDialog dlg = null;
            // All values come from the read-only copy and pane is 0, yet editable is set to true
            // below.
            Config config = parent.getReadOnlyBmrConfigObject();
            // we have to pass the arguments to the properties dialog somehow
            DDRPropertiesArgsSupplier allArgs = new  DDRPropertiesArgsSupplier();
            allArgs.uiArgs = parent.getArgSup();
            allArgs.parent = parent;
            allArgs.client = parent.getClient().getHostName();
            allArgs.configName = config.getName();
            allArgs.configType = config.getType();
            allArgs.bmr = parent.getReadOnlyBmrObject();
            allArgs.pane = 0;
            allArgs.editable = true;
            if(poolObj instanceof ZfsVolume){
                allArgs.bmrObject = (ZfsVolume)poolObj;
                allArgs.bmrObjectId = ((ZfsVolume) poolObj).getId();
                dlg = new ZfsVolumePropertiesDialog(allArgs,true);
            }
            else if( (poolObj instanceof ZfsFileSystem) ){
                allArgs.bmrObject = (ZfsFileSystem)poolObj;
                allArgs.bmrObjectId = ((ZfsFileSystem) poolObj).getId();
                dlg = new ZfsFileSystemPropertiesDialog(allArgs,true);
            }
            if(dlg!=null){
                dlg.setLocationRelativeTo(parent);
                dlg.setVisible(true);
            }
        }
        else Debug.println("showpoolWizard(): Do not know which wizard to show for this object type "+ poolObj.getClass().getName());
        // The cursor is reset to the default on every path, although this method never sets the
        // wait cursor itself.
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    
    //unmap wizard launchers
    static void doDiskUnmapAction(EditConfigurationDialog parent, Object object){
        // Solaris disks are first checked against the editable configuration. If
        // VolFind.diskHasVxvmSlice reports true, the user is informed and nothing is removed.
        if(object instanceof SolarisDisk){
            if( VolFind.diskHasVxvmSlice(parent.getBmrObject() , (SolarisDisk) object ) ){
                AttentionDialog.showMessageDialog(parent,INFO_VxvmDGOnSlice,DG_BMRMgt,JOptionPane.INFORMATION_MESSAGE);
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }
        // useForce stays false unless the confirmation below is answered yes.
        boolean useForce = false;
        DDRRemoveActionArgSup allArgs = new DDRRemoveActionArgSup();
        // Only Disk objects get an explicit force value and, further down, the clearAll operation
        // label; other resources keep whatever DDRRemoveActionArgSup holds by default.
        if(object instanceof Disk)
            allArgs.setForce(false);
        allArgs.setResource( object );
        // The label is derived from the object and the editable configuration, while the name
        // comes from the object's toString.
        allArgs.setResourceLabel(DDRWizardHelper.getResourceLabel(object, parent.getBmrObject()));
        allArgs.setEditableConfigObj(parent.getConfig());
        allArgs.setResourceName(object.toString());
        if(object instanceof VxvmVolume){
            // For VxVM volumes the owning disk group is looked up by id in the editable
            // configuration. When no group matches, the group name is simply left unset.
            VxvmDiskGroup vxvmDG =(VxvmDiskGroup)Bmr.getObjectById(parent.getBmrObject().m_vVxvmDiskGroup,
                    ((VxvmVolume)object).getVxvmDiskGroupId());
            if(vxvmDG != null)
                allArgs.setDisk_VolGroupName(vxvmDG.getName());
        }
        if(object instanceof Disk)
            allArgs.setOperationLabel("clearAll");
        allArgs.setEditableConfigBmrObj(parent.getBmrObject());
        // physical volume, ask for confirmation
        if(
                (object instanceof HpuxPhysicalVolume) || (object instanceof AixPhysicalVolume)
                || (object instanceof SfwDisk) || object instanceof VxvmDisk
                ){
            // HP-UX and AIX physical volumes get the physical-volume wording, and SFW and VxVM
            // disks keep the disk wording.
            String message = FMTq_UnmapDisk;
            if ( (object instanceof HpuxPhysicalVolume) || (object instanceof AixPhysicalVolume) )
                message = FMTq_UnmapPhysicalVolume;
            // Answering no does not cancel the action: the removal below still runs, with useForce
            // false, and only a yes answer sends it with force.
            boolean response = AttentionDialog.showYesNoDialog(parent,message,DG_BMRMgt,JOptionPane.ERROR_MESSAGE, JOptionPane.YES_OPTION);
            if (response)
                useForce = true;
        }
        
        // Progress status starts before the request is sent, and the dialog's config listener is
        // passed to the portal together with the arguments.
        parent.startProgressStatus(LB_Saving_Changes);
        parent.getConfigPortal().removeResource(allArgs,useForce,parent.getConfigListener());
    }
    
    static void doPoolUnmapAction(EditConfigurationDialog parent, Object object){
        // Pool objects go through the same removal path as disks. For them the Solaris-disk check,
        // the Disk-specific settings and the confirmation match no ZFS type, so they are skipped.
        doDiskUnmapAction(parent, object);
    }
    
    //Disk specific actions
    static void restrictDisk(EditConfigurationDialog parent, Disk object){
        // object is declared as Disk, so this instanceof fails only for null and serves as a null
        // guard.
        if( !(object instanceof Disk) )
            return;
        parent.startProgressStatus(LB_Saving_Changes);
        // Each of the four disk-attribute actions passes its own code, 1 to 4, to the same portal
        // call, along with the editable configuration and the dialog's listener. This one passes
        // 1.
        parent.getConfigPortal().modifyDiskAttributes(1,object, parent.getConfig(),parent.getConfigListener());
        
    }
    static void unrestrictDisk(EditConfigurationDialog parent, Disk object){
        if( !(object instanceof Disk) )
            return;
        parent.startProgressStatus(LB_Saving_Changes);
        // Same guard and request as restrictDisk; only the code passed, 2, differs.
        parent.getConfigPortal().modifyDiskAttributes(2,object, parent.getConfig(),parent.getConfigListener());
    }
    
    // Promotes Windows disk to dynamic
    static void promoteDiskToDynamic(EditConfigurationDialog parent, Disk object){
        // Only WindowsDisk objects proceed. Any other disk type, and null, returns before progress
        // status starts.
        if( !(object instanceof WindowsDisk) )
            return;
        parent.startProgressStatus(LB_Saving_Changes);
        parent.getConfigPortal().modifyDiskAttributes(3,object,parent.getConfig(),parent.getConfigListener());
    }
    
    // REverts Windows disk to basic
    static void revertDiskToBasic(EditConfigurationDialog parent, Disk object){
        // Same filter as promoteDiskToDynamic, sending code 4 instead of 3.
        if( !(object instanceof WindowsDisk) )
            return;
        parent.startProgressStatus(LB_Saving_Changes);
        parent.getConfigPortal().modifyDiskAttributes(4, object, parent.getConfig(),parent.getConfigListener());
    }
    
    // Promotes any SFW disk group to dynamic
    static void promoteDiskgroupToDynamicDG(EditConfigurationDialog parent, Disk object){
        // No request is sent directly from here. For an SfwDisk this opens AddToVGDialogForSFW
        // through doAddToVGAction, which sets and resets the cursor itself.
        if( !(object instanceof SfwDisk) )
            return;
        doAddToVGAction(parent, object);
    }
    
    // Demotes a SFW disk from DynamicGroup to Basic
    static void demoteToBasicgroup(EditConfigurationDialog parent, Disk object){
        if( !(object instanceof SfwDisk) )
            return;
        // Progress status starts before the argument object is built, whereas doRemoveMirrorAction
        // starts it just before sending.
        parent.startProgressStatus(LB_Saving_Changes);
        DDRChangePropertiesArgSupplier createArgs = new DDRChangePropertiesArgSupplier();
        createArgs.setEditableConfig(parent.getConfig());
        createArgs.setResource(object);
        createArgs.setResourceName(object.getName());
        // getResourceLabel is given null instead of a configuration here, while doDiskUnmapAction
        // passes the editable Bmr.
        createArgs.setResourceType(DDRWizardHelper.getResourceLabel(object, null));
        // The change request asks for force.
        createArgs.setForceNeeded(true);
        // only the disk group changes
        Vector vectAttrs = new Vector();
        // The attribute is one string that carries its own surrounding spaces and double quotes,
        // in the same form doRemoveMirrorAction uses for its layout change.
        vectAttrs.add( new String(" \"diskgroup=BasicGroup\" ") );
        createArgs.setAttributes(vectAttrs);
        parent.getConfigPortal().changeResourceAttributes(createArgs, parent.getConfigListener());
        
    }
    
    public static void doChangeSizeAction(EditConfigurationDialog parent, Volume object){
        // Only Windows and SFW volumes are handled; any other Volume type, and null, does nothing.
        // The wait cursor covers building and showing the size dialog, and the default cursor
        // comes back once setVisible returns.
        if( ( object instanceof WindowsVolume ) || (object instanceof SfwVolume) ){
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            new VolumeSizeChangeDialog(parent, object ).setVisible(true);
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    
    public static void doAddMirrorAction(EditConfigurationDialog parent, Volume object){
        // Same type filter as doChangeSizeAction; the mirror dialog is opened through show()
        // rather than setVisible.
        if((object instanceof WindowsVolume) || (object instanceof SfwVolume)){
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            new AddMirrorDialog(parent, object).show();
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    public static void doRemoveMirrorAction(EditConfigurationDialog parent, Volume object){
        // Same type filter. Removing a mirror is sent as an attribute change that sets
        // layout=simple on the volume, with the resource type given as volume.
        if((object instanceof WindowsVolume) || (object instanceof SfwVolume)){
            DDRChangePropertiesArgSupplier createArgs = new DDRChangePropertiesArgSupplier();
            createArgs.setEditableConfig(parent.getConfig());
            createArgs.setResource(object);
            createArgs.setResourceName(object.getName());
            createArgs.setResourceType("volume");
            // volume changed with simple layout
            Vector vectAttrs = new Vector();
            vectAttrs.add( new String(" \"layout=simple\" ") );
            createArgs.setAttributes(vectAttrs);
            // Progress status starts only after the arguments are complete, just before the portal
            // call.
            parent.startProgressStatus(LB_Saving_Changes);
            parent.getConfigPortal().changeResourceAttributes(createArgs,parent.getConfigListener());
        }
    }
    
    
    
    
    public static void doAddToVGAction(EditConfigurationDialog parent, Disk object){
        // The wait cursor is set first and reset on both exits below.
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        AddToVGDialog dlg = null;
        // The dialog class follows the disk type. Any other type, such as a Linux, Windows or
        // Solaris native disk, leaves dlg null.
        if(object instanceof AixPhysicalVolume)
            dlg = new AddToVGDialogForAIX(parent,object);
        else if( object instanceof HpuxPhysicalVolume)
            dlg = new AddToVGDialogForHP(parent,object);
        else if( object instanceof SfwDisk)
            dlg = new AddToVGDialogForSFW(parent,object);
        else if( object instanceof SolarisDisk)
            dlg = new AddToVGDialogForSolaris(parent,object);
        if(dlg==null){
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        dlg.setLocationRelativeTo(parent);
        dlg.setVisible(true);
        // toFront runs after setVisible returns.
        dlg.toFront();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     Helper methods
     */
    public static boolean canEnableAddToVG(Bmr bmr, Disk object){
        // For each platform the check fails only when there is no target group of any kind. An AIX
        // volume with no AIX volume groups but one VxVM disk group still passes.
        if(object instanceof AixPhysicalVolume){
            Vector aixVGs = AddToVGDialogForAIX.getAixVGs(bmr);
            Vector vxvmDGs = AddToVGDialogForAIX.getVxvmDGs(bmr);
            if( ( (aixVGs == null) || ( aixVGs.size() == 0 ) )&&
                    ( (vxvmDGs == null) || ( vxvmDGs.size() == 0 ) )
                    )
                return false;
            
        }
        else if( object instanceof HpuxPhysicalVolume){
            // HP-UX uses the same rule: false only when both the HP volume groups and the VxVM
            // disk groups are null or empty.
            Vector hpuxVGs = AddToVGDialogForHP.getHPVGs(bmr);
            Vector vxvmDGs = AddToVGDialogForHP.getVxvmDGs(bmr);
            if( ( (hpuxVGs == null) || ( hpuxVGs.size() == 0 ) )&&
                    ( (vxvmDGs == null) || ( vxvmDGs.size() == 0 ) )
                    )
                return false;
        }
        else if( object instanceof SfwDisk ){
            // SFW disks have a single kind of target, the SFW disk groups.
            Vector sfwDGs = AddToVGDialogForSFW.getSFWDGs(bmr);
            if( (sfwDGs == null) || (sfwDGs.size() == 0 ) )
                return false;
        }
        else if ( object instanceof SolarisDisk) {
            // Solaris disks pass when there is either an SVM disk set or a VxVM disk group.
            Vector svmDiskSets = AddToVGDialogForSolaris.getSVMDiskSets(bmr);
            Vector vxvmDGs = AddToVGDialogForSolaris.getVxvmDGs(bmr);
            if( ( (svmDiskSets == null) || (svmDiskSets.size() == 0) ) && ( (vxvmDGs == null) || (vxvmDGs.size() == 0) ) )
                return false;
        }
        else if ( object instanceof SolarisNativeDisk) {
            // native disks cannot be added to a group
            return false;
        }
        
        //here means we have something to add to, let's check this disk's restrictions
        if ( object.getRestricted() && (object.getDMPName() != null) && (!object.getDMPName().equals("") ) )
            return false;
        // A disk passes when a target exists and it is not restricted with a non-empty DMP name. A
        // restricted disk with a null or empty DMP name still passes, and disk types that match
        // none of the branches skip the target check entirely.
        return true;
    }
    
    /**
     * This method is used from the Context Menu to determine if the function should be enabled.
     * Returns true only for system volumes.
     * @param bmr
     * @param sysResource
     * @return
     */
    public static boolean canEnableAddMirror(Bmr bmr, Volume sysResource) {
        // only for system volumes with a simple layout and disks available for the mirror
        if ( ((sysResource instanceof WindowsVolume) && (((WindowsVolume)sysResource).getIsSystem())) ||
                ((sysResource instanceof SfwVolume)&&((SfwVolume)sysResource).getIsSystem())) {
            // The disk search runs only for system volumes. The result is true only when
            // getLayout() returns 1 and the search returns at least one entry; otherwise it is
            // false.
            Vector searchArea = VolFind.getDiskDataForAddMirror(bmr, sysResource);
            if(sysResource.getLayout() == 1 && searchArea != null && searchArea.size() > 0 )
                return true;
        }
        return false;
    }
    
    /**
     * Chooses a source of empty disks from the first bit of vInfo.getManagers() that is set,
     * tested in the order 2, 4, 8, 0x10, then 0x80 or 0x100. With a value of 6, only the 2 branch
     * runs. The result is null, not an empty vector, when nothing qualifies or no bit matches.
     */
    public static Vector getEmptyDisks(VolumeInfo vInfo, Bmr bmr){
        Vector consideredDisks = null;
        if( (vInfo.getManagers() & 2L ) != 0 ){
            for( int i = 0; i < bmr.m_vSfwDisk.size(); i++){
                SfwDisk sfwDisk = (SfwDisk)bmr.m_vSfwDisk.get(i);
                // do not consider disks that are in a managed disk group
                SfwDiskGroup sfwDiskGroup = (SfwDiskGroup)Bmr.getObjectById(bmr.m_vSfwDiskGroup,sfwDisk.getSfwDiskGroupId());
                if(sfwDiskGroup!=null && sfwDiskGroup.getManaged())
                    continue;
                Vector volumesOnDisk = VolFind.findVolumes(bmr,sfwDisk);
                // A disk qualifies with a non-zero sector size, a device type other than 2 and no
                // volumes on it. The vector is created only on the first match, which keeps the
                // null-when-empty result.
                if( sfwDisk.getBytesPerSector() != 0 && sfwDisk.getDeviceType() != 2 &&
                        ( volumesOnDisk == null || (volumesOnDisk!=null && volumesOnDisk.size() == 0) ) ){
                    if( consideredDisks == null)
                        consideredDisks = new Vector();
                    consideredDisks.add(sfwDisk);
                }
            }
        }
        else if( (vInfo.getManagers() & 4L ) != 0 )
            // okay, add aix physical volumes
            consideredDisks = VolFind.getUnmanagedAixDisks(bmr);
        else if( (vInfo.getManagers() & 8L )!= 0 ) {
            // The unmanaged HP disks are passed through VolFind.skipCdRom before the vector is
            // returned.
            consideredDisks = VolFind.getUnmanagedHpDisks(bmr);
            consideredDisks = VolFind.skipCdRom(consideredDisks);
        }
        // Solaris Vxvm native
        else if ( (vInfo.getManagers() & 0x10L ) != 0){
            // A managers value of exactly 16 has only this bit set and adds nothing, so the result
            // stays null. With 0x30, for example, the Solaris disks are gathered.
            if ((vInfo.getManagers() != 16L) ) {
                consideredDisks = getEmptySolarisDisks(bmr);
                // on Solaris x64 also add the native disks that have no partitions
                vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(bmr.m_vSystem);
                // The extra native disks are added only when the first System object passes
                // Utilities.isSolx64.
                if( Utilities.isSolx64(system) ) {
                    Vector uninitDisks = VolFind.skipCdRom(bmr.m_vSolarisNativeDisk);
                    if (uninitDisks != null) {
                        for(int i = 0; i < uninitDisks.size(); i++) {
                            SolarisNativeDisk nInit = (SolarisNativeDisk) uninitDisks.get(i);
                            Vector partitions = VolFind.getPartitions(bmr,nInit);
                            // A native disk qualifies only when VolFind.getPartitions returns null
                            // or nothing for it. It is appended after the SolarisDisk entries in
                            // the same vector, so the result can mix both disk types.
                            if (partitions == null || partitions.size() == 0){
                                if(consideredDisks == null)
                                    consideredDisks = new Vector();
                                consideredDisks.add((Disk)nInit);
                            }
                        }                        
                    }
                }
                
            }
        }else if( ( vInfo.getManagers() & 0x80L )!= 0 ||
                (vInfo.getManagers() & 0x100L )!= 0){
            // Both remaining bits share one source, VolFind.getEmptyDisks.
            consideredDisks = VolFind.getEmptyDisks(bmr);
        }
        return consideredDisks;
    }
    /**
     * Returns the unmanaged Solaris disks, after VolFind.skipCdRom, that isSolarisDiskEmpty
     * accepts, or null when none are accepted.
     */
    private static Vector getEmptySolarisDisks(Bmr bmr) {
        Vector rv = null, disks = null;
        vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(bmr.m_vSystem);
        disks = VolFind.skipCdRom(VolFind.getUnmanagedSolarisDisks(bmr,true));
        
        // keep the disks that have no slices in use
        if (disks != null)
            for (int i = 0; i < disks.size(); i++) {
                
                SolarisDisk disk = (SolarisDisk)disks.get(i);
                // The x64 result from the first System object decides which single-slice tags
                // count as empty.
                if (isSolarisDiskEmpty(bmr, disk, Utilities.isSolx64(system)))
                {
                    if (rv == null) {
                        rv = new Vector();
                    }
                    rv.add(disk);
                }
            }
        
        return rv;
    }
    
    /**
     * Three cases by slice count. None means empty; two or more means empty unless
     * VolFind.isSliceInUse reports one of them in use; exactly one is judged only by its tag.
     */
    private static boolean isSolarisDiskEmpty(Bmr bmr, SolarisDisk disk, boolean isX64) {
        
        Vector attachedSlices = VolFind.findSlices(bmr, disk);
        boolean isEmpty=true;
        
        if (attachedSlices == null || (attachedSlices != null && attachedSlices.size() == 0)) {
            // no slices, the disk is empty
        }else if (attachedSlices.size() != 1) {
            // The first slice found in use ends the check with false, and the remaining slices are
            // not examined.
            for( int f=0 ; f<attachedSlices.size() ; f++) {
                SolarisSlice slice = (SolarisSlice) attachedSlices.get(f);
                if ( VolFind.isSliceInUse(bmr, slice))
                    return false;                        
                
            }
            return isEmpty;
        }
        else {
            // a single slice leaves the disk empty only for these tags
            SolarisSlice slice = (SolarisSlice) attachedSlices.get(0);
            // On x64 a lone slice with tag 5, 1 or 9 leaves the disk empty, but elsewhere only tag
            // 5 does. So a lone tag-1 slice counts as empty on x64 and as used on other systems.
            if (isX64) {
                if ( slice.getTag() != 5 && slice.getTag() != 1 && slice.getTag() != 9 ) 
                    isEmpty = false;
            }else {
                if ( slice.getTag() != 5 )
                    isEmpty = false;	
            }
        }
        return isEmpty;
    }
    
}
