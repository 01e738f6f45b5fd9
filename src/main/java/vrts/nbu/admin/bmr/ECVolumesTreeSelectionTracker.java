/*
 * Fills the ECVolumes panel of the Edit Configuration dialog from the node selected in the volumes
 * tree. Each view can have a title, one table or a pair of tables, and optional disk and ZFS pool
 * views. The dialog's read-only configuration feeds the left table and its editable configuration
 * the right, so both are shown side by side. handlePathCount2 and handlePathCount3 act on upper
 * nodes by their text. handlePathCount4 and handlePathCount5 test VolumeInfo's manager flags and
 * pass the node to every matching per-manager handler, which acts only on labels or user object
 * types it recognises and records the manager in m_intSelVolumeManager.
 */
package vrts.nbu.admin.bmr;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/*
 *
 * This class provides the ability to track the user's selections in the
 * Volumes Tree panel of the Configuration details in the Edit Configuration 
 * dialog. 
 */ 
class ECVolumesTreeSelectionTracker implements LocalizedConstants {
 
    /**
     * Source of both configurations, the client host name and the volumes panel. Every handler
     * calls getReadOnlyBmrObject and getBmrObject at the moment it runs, so changes the dialog
     * makes to either configuration are picked up on the next selection.
     */
    EditConfigurationDialog m_editConf = null; 
    /**
     * Panel that every handler writes titles, tables, menus and disk or pool views into. It is
     * fetched once in the constructor, so the dialog must already return its panel when this
     * tracker is built.
     */
    ECVolumes m_ecVol = null; 
    /**
     * Code of the volume manager whose handler ran last for the current selection. It is 0 after
     * handlePathCount2 or handlePathCount3, or when nothing matched in the deeper handlers. Each
     * flag branch stores the same number as the bit it tests, for example 32 for 0x20. The Solaris
     * x64 check stores 512 and the HP-UX IA64 handler stores 528.
     */
    private int m_intSelVolumeManager = 0;

    /**
     * Keeps the dialog and caches its volumes panel; no handler tests m_ecVol for null, so the
     * panel must exist at this point.
     */
    ECVolumesTreeSelectionTracker (EditConfigurationDialog editConf) {
        m_editConf = editConf;
        m_ecVol = m_editConf.getECVolumesObject();
    }
           
    /**
     * Acts only on a node whose text equals TR_Volumes: the text of each child goes into a
     * DDRSubNodesTableModel and the disk view tab is disabled. Any other node leaves the panel as
     * it was. For example, a Volumes node with three manager children yields a three-entry array,
     * one string per child in tree order.
     */
    void handlePathCount2 (DefaultMutableTreeNode node) {

        // Cleared before the text check, so a value left by an earlier deeper selection is not
        // reported while this node is selected, even when the text does not match.
        m_intSelVolumeManager = 0;
        
        if (node.toString().equals(TR_Volumes)) {
            m_ecVol.setTitleText(TR_Volumes);
            DDRSubNodesTableModel model = new DDRSubNodesTableModel();
            // Children are read by position, so table rows follow the tree's child order; a node
            // without children gives an empty array and an empty table.
            int childCount = node.getChildCount();
            String[] volNodes = new String[childCount];
            for (int i = 0; i < childCount; i++) {
                volNodes[i] = node.getChildAt(i).toString();
            }
            model.updateModel(volNodes);
            // A single-table view is used because this level has no read-only/editable pair of
            // rows to compare.
            m_ecVol.setSingleTableViewFromModel (model, node.toString());
            m_ecVol.disableDiskViewTab();
        }
    }

    /**
     * Sets the title to the node text for every node, then branches. The TR_EmptyDisks node shows
     * a table of empty disks with its own menu and a disk view. Any other node lists its
     * children's text as handlePathCount2 does and has no disk view.
     */
    void handlePathCount3 (DefaultMutableTreeNode node) {

        m_intSelVolumeManager = 0;

        // The title is set before the branch, so it changes even for nodes that only list their
        // children.
        m_ecVol.setTitleText(node.toString());
        if (node.toString().equals(TR_EmptyDisks)) {
            // Only the first VolumeInfo record of the read-only configuration is used; it is the
            // argument that chooses the empty-disks menu.
            VolumeInfo vInfo = (VolumeInfo)Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
            BMRBaseTableModel model = null; 
            // The first System record of the read-only configuration picks the model: a Solaris
            // x64 system gets the native-disk model, any other system the generic one. Both models
            // receive the read-only and editable configurations.
            if (Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vSystem)))
                model = new EmptySolarisNativeDisksTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject());
            else
                model = new EmptyDisksTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject());
            // The heading is TA_NewVolumeLayout formatted with the client's host name, and the
            // menu comes from getEmptyDisksMenu for the chosen VolumeInfo.
            m_ecVol.setSingleTableViewFromModel(model, Util.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()), m_ecVol.getEmptyDisksMenu(vInfo));
            // The disk view receives the rows of the same model together with the editable
            // configuration, so it lists exactly the disks in the table.
            m_ecVol.setDiskView(model.getAllRows(), m_editConf.getBmrObject());
        }
        else {
            // Nodes other than empty disks only list sub-nodes and get no disk view.
            m_ecVol.disableDiskViewTab();
            DDRSubNodesTableModel model = new DDRSubNodesTableModel();
            int childCount = node.getChildCount();
            String[] volComps = new String[childCount];
            for (int i = 0; i < childCount; i++) {
                volComps[i] = node.getChildAt(i).toString();
            }
            model.updateModel(volComps);
            m_ecVol.setSingleTableViewFromModel(model, node.toString());
        }
    }

    // The manager checks below test the volume manager bit flags of the configuration.
    void handlePathCount4 (DefaultMutableTreeNode node, VolumeInfo vInfo) {
       
        // Cleared so that getSelVolumeManager reports 0 when no flag matches and neither operating
        // system check passes. The checks below are separate ifs, not else-ifs: every matching
        // handler runs in this order and the last one to store a value wins. For example, with
        // managers 0x120 the VxVM handler runs and stores 32, then the Linux LVM handler runs and
        // stores 256, which is what remains.
        m_intSelVolumeManager = 0;

        // Each handler checks the node's parent text before touching the panel, so when several
        // flags are set only handlers with matching labels change the view. Every branch still
        // overwrites the stored value before its handler is called, whether or not that handler
        // acts.
        if ((vInfo.getManagers() & 0x20L) != 0) {
            m_intSelVolumeManager = 32;
            trackForVxvmPathCount4(node);
        }
        if ((vInfo.getManagers() & 0x400L) != 0) {
            m_intSelVolumeManager = 1024;
            trackForZfsPathCount4(node);
        }
        if ((vInfo.getManagers() & 2L) != 0) {
            m_intSelVolumeManager = 2;
            trackForSfwPathCount4(node);
        }
        if ((vInfo.getManagers() & 0x40L) != 0) {
            m_intSelVolumeManager = 64;
            trackForSvmPathCount4(node);
        }
        if ((vInfo.getManagers() & 0x10L) != 0) {
            m_intSelVolumeManager = 16;
            trackForSolPathCount4(node);
        }
        // Unlike the flag checks, this branch depends on the first System record of the read-only
        // configuration: on Solaris x64 the native-disks handler runs and 512 is stored, whatever
        // the flags hold.
        if (Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vSystem))) {
            m_intSelVolumeManager = 512;
            trackForSolx64PathCount4(node);
        }
        if ((vInfo.getManagers() & 0x80L) != 0) {
            m_intSelVolumeManager = 128;
            trackForLinuxPathCount4(node);
        }
        if ((vInfo.getManagers() & 4L) != 0) {
            m_intSelVolumeManager = 4;
            trackForAixLvmPathCount4(node);
        }
        if ((vInfo.getManagers() & 8L) != 0) {
            m_intSelVolumeManager = 8;
            trackForHpuxLvmPathCount4(node);
        }
        // Nothing is stored here. The HP-UX IA64 handler stores 528 itself, and only for its two
        // labels. For any other node, the value set by an earlier branch stays.
        if (Utilities.isHPUXia64((vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vSystem))) {
            trackForHpuxIA64PathCount4(node);
        }
        if ((vInfo.getManagers() & 1L) != 0) {
            m_intSelVolumeManager = 1;
            trackForWinLdmPathCount4(node);
        }
        // Flags 1 and 0x200 both call the same Windows handler. With both bits set it runs twice
        // and the stored value ends at 512.
        if ((vInfo.getManagers() & 0x200L) != 0) {
            m_intSelVolumeManager = 512;
            trackForWinLdmPathCount4(node);
        }
        // Checked last, so whenever bit 0x100 is set, 256 is the value getSelVolumeManager
        // returns.
        if ((vInfo.getManagers() & 0x100L) != 0) {
            m_intSelVolumeManager = 256;
            trackForLinuxLvmPathCount4(node);
        }
    }

    /**
     * Counterpart of handlePathCount4 for nodes whose user object is a single disk group, volume
     * group, disk set, volume or ZFS object. Its handlers match on the user object's type instead
     * of on labels. It has no branch for bits 0x10 or 0x80, nor for the Solaris x64 or HP-UX IA64
     * checks. When only those apply, the stored value stays 0.
     */
    void handlePathCount5 (DefaultMutableTreeNode node, VolumeInfo vInfo) {
       
        m_intSelVolumeManager = 0;

        if ((vInfo.getManagers() & 0x20L) != 0) {
            m_intSelVolumeManager = 32;
            trackForVxvmPathCount5(node);
        }
        if ((vInfo.getManagers() & 0x400L) != 0) {
            m_intSelVolumeManager = 1024;
            trackForZfsPathCount5(node);
        }
        if ((vInfo.getManagers() & 2L) != 0) {
            m_intSelVolumeManager = 2;
            trackForSfwPathCount5(node);
        }
        if ((vInfo.getManagers() & 0x40L) != 0) {
            m_intSelVolumeManager = 64;
            trackForSvmPathCount5(node);
        }
        if ((vInfo.getManagers() & 4L) != 0) {
            m_intSelVolumeManager = 4;
            trackForAixLvmPathCount5(node);
        }
        if ((vInfo.getManagers() & 8L) != 0) {
            m_intSelVolumeManager = 8;
            trackForHpuxLvmPathCount5(node);
        }
        if ((vInfo.getManagers() & 1L) != 0) {
            m_intSelVolumeManager = 1;
            trackForWinLdmPathCount5(node);
        }
        if ((vInfo.getManagers() & 0x200L) != 0) {
            m_intSelVolumeManager = 512;
            trackForWinLdmPathCount5(node);
        }
        if ((vInfo.getManagers() & 0x100L) != 0) {
            m_intSelVolumeManager = 256;
            // As in handlePathCount4, this final check decides the stored value whenever bit 0x100
            // is set, because no later branch overwrites it.
            trackForLinuxLvmPathCount5(node);
        }
    }

    /**
     * Returns the code stored by the most recent handlePathCount call; it starts at 0 and only
     * describes the current selection after one of those calls has run for it.
     */
    public int getSelVolumeManager() {
    	return m_intSelVolumeManager;
    }
    
    /**
     * Acts only when the node's parent text is TR_SymantecVolumeManager. trackForSfwPathCount4
     * checks the same parent and child labels, so the manager flags decide which of the two fills
     * the panel; if both run, the later SFW handler replaces this view. Both category nodes show
     * the disks of every VxVM disk group in each configuration.
     */
    void trackForVxvmPathCount4 (DefaultMutableTreeNode node) {

    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_SymantecVolumeManager)) {
            if (strNode.equals(TR_DiskGroups)) {
                m_ecVol.setTitleText(TA_VxvmDGs);
                // Both models receive both configurations. The last argument, 0 for the left table
                // and 1 for the right, is the only difference between them, and every two-table
                // view below follows this pattern.
                VxvmDiskGroupsTableModel leftModel = new VxvmDiskGroupsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                VxvmDiskGroupsTableModel rightModel = new VxvmDiskGroupsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                // getVxvmDisksForAllDGs runs once per configuration; when no disk group yields
                // disks it returns null, and that null is handed to setDiskView unchanged.
                m_ecVol.setDiskView(getVxvmDisksForAllDGs(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getVxvmDisksForAllDGs(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Volumes)) {
                m_ecVol.setTitleText(TA_VxvmVolumes);
                VxvmVolumesTableModel leftModel = new VxvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                VxvmVolumesTableModel rightModel = new VxvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getVxvmDisksForAllDGs(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getVxvmDisksForAllDGs(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * Shows a single ZFS file system, volume or pool chosen by the node's user object. The object
     * is looked up by name in each configuration and wrapped in a one-element vector. Each table
     * therefore shows one row taken from its own configuration's copy, not the node's object
     * itself. A user object of any other type changes nothing.
     */
    void trackForZfsPathCount5 (DefaultMutableTreeNode node) {
        Object obj = node.getUserObject();
        if (obj instanceof ZfsFileSystem) {
            m_ecVol.setTitleText(Util.format(TA_SingleZFS_FS, ((ZfsFileSystem)obj).getName()));
            // File system and volume views hide the disk view tab; only the pool branch shows it,
            // because only pools have disks collected for them.
            m_ecVol.setDiskViewTabVisible(false);
            Vector leftVec = new Vector();
            // Whatever the name lookup returns is added; getZfsDisksForAvailaiblePools skips null
            // entries, while the table model receives the vector as built.
            leftVec.add(Bmr.getObjectByName(m_editConf.getReadOnlyBmrObject().m_vZfsFileSystem, ((ZfsFileSystem)obj).getName()));
            ZfsFileSystemsTableModel readOnlyModel = new ZfsFileSystemsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), leftVec, 0);
            Vector rightVec = new Vector();
            rightVec.add(Bmr.getObjectByName(m_editConf.getBmrObject().m_vZfsFileSystem, ((ZfsFileSystem)obj).getName()));
            ZfsFileSystemsTableModel latestModel = new ZfsFileSystemsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), rightVec, 1);
            m_ecVol.setTableViewFromModel(readOnlyModel, latestModel, m_ecVol.getDiskMenus());
            // The pool view is built from the rows each model holds, so the models must exist
            // before this call. getZfsPoolViewObjects then groups those rows by their storage
            // pool.
            m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), readOnlyModel.getAllRows()), m_editConf.getReadOnlyBmrObject(), getZfsPoolViewObjects(m_editConf.getBmrObject(), latestModel.getAllRows()), m_editConf.getBmrObject());
        }
        else if (obj instanceof ZfsVolume) {
            m_ecVol.setTitleText(Util.format(TA_SingleZFS_Volume, ((ZfsVolume)obj).getName()));
            m_ecVol.setDiskViewTabVisible(false);
            Vector leftVec = new Vector();
            leftVec.add(Bmr.getObjectByName(m_editConf.getReadOnlyBmrObject().m_vZfsVolume, ((ZfsVolume)obj).getName()));
            ZfsVolumesTableModel readOnlyModel = new ZfsVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), leftVec, 0);
            Vector rightVec = new Vector();
            rightVec.add(Bmr.getObjectByName(m_editConf.getBmrObject().m_vZfsVolume, ((ZfsVolume)obj).getName()));
            ZfsVolumesTableModel latestModel = new ZfsVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), rightVec, 1);
            m_ecVol.setTableViewFromModel(readOnlyModel, latestModel, m_ecVol.getDiskMenus());
            m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), readOnlyModel.getAllRows()), m_editConf.getReadOnlyBmrObject(), getZfsPoolViewObjects(m_editConf.getBmrObject(), latestModel.getAllRows()), m_editConf.getBmrObject());
        }
        else if (obj instanceof ZfsStoragePool) {
            m_ecVol.setTitleText(Util.format(TA_SingleZFS_Pool, ((ZfsStoragePool)obj).getName()));
            m_ecVol.setDiskViewTabVisible(true);
            Vector leftVec = new Vector();
            leftVec.add(Bmr.getObjectByName(m_editConf.getReadOnlyBmrObject().m_vZfsStoragePool, ((ZfsStoragePool)obj).getName()));
            ZfsPoolTableModel readOnlyModel = new ZfsPoolTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), leftVec, 0);
            Vector rightVec = new Vector();
            rightVec.add(Bmr.getObjectByName(m_editConf.getBmrObject().m_vZfsStoragePool, ((ZfsStoragePool)obj).getName()));
            ZfsPoolTableModel latestModel = new ZfsPoolTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), rightVec, 1);
            m_ecVol.setTableViewFromModel(readOnlyModel, latestModel, m_ecVol.getDiskMenus());
            // The disk view uses the same one-pool vectors, so it lists only the disks behind the
            // selected pool in each configuration, not every pool's disks.
            m_ecVol.setDiskView(getZfsDisksForAvailaiblePools(m_editConf.getReadOnlyBmrObject(), leftVec), m_editConf.getReadOnlyBmrObject(), getZfsDisksForAvailaiblePools(m_editConf.getBmrObject(), rightVec), m_editConf.getBmrObject());
            m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), readOnlyModel.getAllRows()), m_editConf.getReadOnlyBmrObject(), getZfsPoolViewObjects(m_editConf.getBmrObject(), latestModel.getAllRows()), m_editConf.getBmrObject());
        }
    }

    /**
     * Handles the file system, volume and pool category nodes under ZFS_Manager. Each shows two
     * full tables and a pool view built from every object of that kind in each configuration. Only
     * the pools node shows a disk view, and it covers the disks of all pools.
     */
    private void trackForZfsPathCount4 (DefaultMutableTreeNode node) {
        String strNode = node.toString();
        if (node.getParent().toString().equals(ZFS_Manager)) {
            if (strNode.equals(ZFS_FileSystem)) {
                m_ecVol.setTitleText(ZFS_FileSystem);
                m_ecVol.setDiskViewTabVisible(false);
                ZfsFileSystemsTableModel leftModel = new ZfsFileSystemsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                ZfsFileSystemsTableModel rightModel = new ZfsFileSystemsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                // The pool view gets the whole file system vector of each configuration, giving
                // one view object for each pool that holds at least one file system.
                m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), m_editConf.getReadOnlyBmrObject().m_vZfsFileSystem), m_editConf.getReadOnlyBmrObject(), getZfsPoolViewObjects(m_editConf.getBmrObject(), m_editConf.getBmrObject().m_vZfsFileSystem), m_editConf.getBmrObject());
            }
            else if (strNode.equals(ZFS_Volume)) {
                m_ecVol.setTitleText(ZFS_Volume);
                m_ecVol.setDiskViewTabVisible(false);
                ZfsVolumesTableModel leftModel = new ZfsVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                ZfsVolumesTableModel rightModel = new ZfsVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), m_editConf.getReadOnlyBmrObject().m_vZfsVolume), m_editConf.getReadOnlyBmrObject(), getZfsPoolViewObjects(m_editConf.getBmrObject(), m_editConf.getBmrObject().m_vZfsVolume), m_editConf.getBmrObject());
            }
            else if (strNode.equals(ZFS_Pools)) {
                m_ecVol.setTitleText(ZFS_Pools);
                m_ecVol.setDiskViewTabVisible(true);
                ZfsPoolTableModel leftModel = new ZfsPoolTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                ZfsPoolTableModel rightModel = new ZfsPoolTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getZfsDisksForAllPools(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getZfsDisksForAllPools(m_editConf.getBmrObject()), m_editConf.getBmrObject());
                // For pools, each pool gets its own view object filled with the file systems and
                // volumes whose pool id matches, including pools with neither.
                m_ecVol.setPoolView(getZfsPoolViewObjects(m_editConf.getReadOnlyBmrObject(), m_editConf.getReadOnlyBmrObject().m_vZfsStoragePool), m_editConf.getReadOnlyBmrObject(), getZfsPoolViewObjects(m_editConf.getBmrObject(), m_editConf.getBmrObject().m_vZfsStoragePool), m_editConf.getBmrObject());
           }
        }
	}
	
    /**
     * Mirrors trackForVxvmPathCount4 with SFW models: same parent and child labels and the same
     * titles. Both disk views drop removable disks through VolFind.skipRemovableSfwDisks. Only the
     * volumes table gets the SFW volume menus.
     */
    void trackForSfwPathCount4 (DefaultMutableTreeNode node) {
       
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_SymantecVolumeManager)) {
            if (strNode.equals(TR_DiskGroups)) {
                m_ecVol.setTitleText(TA_VxvmDGs);
                SfwDiskGroupsTableModel leftModel = new SfwDiskGroupsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                SfwDiskGroupsTableModel rightModel = new SfwDiskGroupsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                // The disks of all SFW groups are gathered first and then filtered, once per
                // configuration.
                m_ecVol.setDiskView(VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(m_editConf.getReadOnlyBmrObject())), m_editConf.getReadOnlyBmrObject(), VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(m_editConf.getBmrObject())), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Volumes)) {
                m_ecVol.setTitleText(TA_VxvmVolumes);
                SfwVolumesTableModel leftModel = new SfwVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                SfwVolumesTableModel rightModel = new SfwVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getSfwVolMenus());
                m_ecVol.setDiskView(VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(m_editConf.getReadOnlyBmrObject())), m_editConf.getReadOnlyBmrObject(), VolFind.skipRemovableSfwDisks(getSfwDisksForAllDGs(m_editConf.getBmrObject())), m_editConf.getBmrObject());
            }	
        }
    }

	
    /**
     * Handles four category nodes under TR_SolarisVolumeManager. Disk sets and volumes show disks
     * of the SVM disk sets. Hot spare pools show no disk view. State database replicas show only
     * the disks that hold replicas.
     */
    void trackForSvmPathCount4 (DefaultMutableTreeNode node) {

    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_SolarisVolumeManager)) {
            if (strNode.equals(TR_DiskSets)) {
                m_ecVol.setTitleText(TA_SvmDiskSets);
                SvmDiskSetsTableModel leftModel = new SvmDiskSetsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                SvmDiskSetsTableModel rightModel = new SvmDiskSetsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                // The disk sets node filters the disk set vector through VolFind.getDiskSets
                // before collecting disks, while the volumes node passes the whole vector. Both go
                // through getDisksForAllDiskSets, which routes a set named NONAME to its own
                // lookup.
                m_ecVol.setDiskView(getDisksForAllDiskSets(VolFind.getDiskSets(m_editConf.getReadOnlyBmrObject().m_vSvmDiskSet), m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getDisksForAllDiskSets(VolFind.getDiskSets(m_editConf.getBmrObject().m_vSvmDiskSet), m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Volumes)) {
                m_ecVol.setTitleText(TA_SvmVolumes);
                SvmVolumesTableModel leftModel = new SvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                SvmVolumesTableModel rightModel = new SvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getDisksForAllDiskSets(m_editConf.getReadOnlyBmrObject().m_vSvmDiskSet, m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getDisksForAllDiskSets(m_editConf.getBmrObject().m_vSvmDiskSet, m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_HotSparePools)) {
                m_ecVol.setTitleText(TA_SvmHSPs);
                // Hot spare models take no constructor arguments; each is filled from one
                // configuration by updateModel, left from the read-only one and right from the
                // editable one.
                SvmHotSparesTableModel leftModel = new SvmHotSparesTableModel();
                leftModel.updateModel(m_editConf.getReadOnlyBmrObject());
                SvmHotSparesTableModel rightModel = new SvmHotSparesTableModel();
                rightModel.updateModel(m_editConf.getBmrObject());
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.disableDiskViewTab();
            }	
            else if (strNode.equals(TR_StateDatabaseReplicas)) {
                m_ecVol.setTitleText(TA_SvmDbRep);
                SvmDbReplicasTableModel leftModel = new SvmDbReplicasTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                SvmDbReplicasTableModel rightModel = new SvmDbReplicasTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                // Only disks that VolFind.findDisksWithDbReplicas reports for some disk set are
                // shown, gathered over every disk set of each configuration.
                m_ecVol.setDiskView(getDisksForAllDbReplicas(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getDisksForAllDbReplicas(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
        }
    }

    /**
     * Handles the disks and slices nodes under TR_NonManaged. For disks, the disk view reuses the
     * table rows. For slices, it shows each disk that holds an unmanaged slice.
     * trackForLinuxPathCount4 checks the same parent label but answers to other child labels.
     */
    void trackForSolPathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_NonManaged)) {
            if (strNode.equals(TR_Disks)) {
                m_ecVol.setTitleText(TA_NonManagedDisks);
                SolarisDisksTableModel leftModel = new SolarisDisksTableModel(); 
                leftModel.updateModel(m_editConf.getReadOnlyBmrObject());
                SolarisDisksTableModel rightModel = new SolarisDisksTableModel(); 
                rightModel.updateModel(m_editConf.getBmrObject());
                m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
                // Rows are read after updateModel, so the disk view holds exactly the disks listed
                // in each table.
                m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Slices)) {
                m_ecVol.setTitleText(TA_NonManagedSlices);
                SolarisSlicesTableModel leftModel = new SolarisSlicesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0); 
                SolarisSlicesTableModel rightModel = new SolarisSlicesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1); 
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                // getDisksForAllSlices returns null when no unmanaged slice maps to a disk, and
                // that null goes to setDiskView as is.
                m_ecVol.setDiskView(getDisksForAllSlices(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getDisksForAllSlices(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * Handles disks and partitions under TR_NativeDisks, reusing those tree labels as titles. The
     * partitions view shows every native disk that carries at least one partition.
     */
    void trackForSolx64PathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_NativeDisks)) {
            if (strNode.equals(TR_Disks)) {
                m_ecVol.setTitleText(TR_NativeDisks);
                SolNativeDisksTableModel leftModel = new SolNativeDisksTableModel(); 
                leftModel.updateModel(m_editConf.getReadOnlyBmrObject());
                SolNativeDisksTableModel rightModel = new SolNativeDisksTableModel(); 
                rightModel.updateModel(m_editConf.getBmrObject());
                m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
                m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Partitions)) {
                m_ecVol.setTitleText(TR_Partitions);
                SolNativePartitionsTableModel leftModel = new SolNativePartitionsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0); 
                SolNativePartitionsTableModel rightModel = new SolNativePartitionsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1); 
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getDisksForAllPartitions(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getDisksForAllPartitions(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * Handles the partitions and multi-device volume nodes under TR_NonManaged. The disk views
     * come from VolFind's searches for unmanaged disks and for disks under MD volumes, run once
     * per configuration.
     */
    void trackForLinuxPathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_NonManaged)) {
            if (strNode.equals(TR_Partitions)) {
                m_ecVol.setTitleText(TA_NonManagedPartitions);
                LinuxPartitionsTableModel leftModel = new LinuxPartitionsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                LinuxPartitionsTableModel rightModel = new LinuxPartitionsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(VolFind.findLinuxUnmanagedDisks(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), VolFind.findLinuxUnmanagedDisks(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_MultiDeviceVolumes)) {
                m_ecVol.setTitleText(TA_NonManagedMDVols);
                LinuxMDVolsTableModel leftModel = new LinuxMDVolsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                LinuxMDVolsTableModel rightModel = new LinuxMDVolsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(VolFind.findLinuxMdVolumeDisks(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), VolFind.findLinuxMdVolumeDisks(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
        }
    }

    /**
     * Under TR_LogicalVolumeManager, both the volume groups and volumes nodes show the physical
     * volumes of the AIX volume groups, each volume once. The HP-UX and Linux LVM handlers check
     * the same labels, so the manager flags pick which of them runs.
     */
    void trackForAixLvmPathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_LogicalVolumeManager)) {
            if (strNode.equals(TR_VolumeGroups)) {
                m_ecVol.setTitleText(TA_LvmVGs);
                LvmVolumeGroupsTableModel leftModel = new LvmVolumeGroupsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                LvmVolumeGroupsTableModel rightModel = new LvmVolumeGroupsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getAixPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getAixPhyVolsForAllVGs(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Volumes)) {
                m_ecVol.setTitleText(TA_LvmVols);
                LvmVolumesTableModel leftModel = new LvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                LvmVolumesTableModel rightModel = new LvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getAixPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getAixPhyVolsForAllVGs(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * Handles disks and partitions under TR_Physical_Volumes. It is the only handler that sets
     * m_intSelVolumeManager itself: it stores 528, and only for these two labels, because
     * handlePathCount4 stores nothing before calling it.
     */
    void trackForHpuxIA64PathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_Physical_Volumes)) {
            if (strNode.equals(TR_Disks)) {
                m_intSelVolumeManager = 528;
                m_ecVol.setTitleText(TR_Physical_Volumes);
                HpuxIA64DisksTableModel leftModel = new HpuxIA64DisksTableModel(); 
                leftModel.updateModel(m_editConf.getReadOnlyBmrObject());
                HpuxIA64DisksTableModel rightModel = new HpuxIA64DisksTableModel(); 
                rightModel.updateModel(m_editConf.getBmrObject());
                m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
                m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Partitions)) {
                m_intSelVolumeManager = 528;
                m_ecVol.setTitleText(TR_Partitions);
                HpuxIA64PartitionsTableModel leftModel = new HpuxIA64PartitionsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0); 
                HpuxIA64PartitionsTableModel rightModel = new HpuxIA64PartitionsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1); 
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                // The partitions disk view holds each physical volume that has at least one
                // partition, listed once.
                m_ecVol.setDiskView(getHpuxIA64DisksForAllPartitions(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getHpuxIA64DisksForAllPartitions(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * HP-UX version of the LVM handler: same labels and titles as the AIX one, with HP-UX models,
     * and disk views built from the physical volumes of the HP-UX volume groups.
     */
    void trackForHpuxLvmPathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_LogicalVolumeManager)) {
            if (strNode.equals(TR_VolumeGroups)) {
                m_ecVol.setTitleText(TA_LvmVGs);
                HpuxLvmVGsTableModel leftModel = new HpuxLvmVGsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                HpuxLvmVGsTableModel rightModel = new HpuxLvmVGsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getHpuxPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getHpuxPhyVolsForAllVGs(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Volumes)) {
                m_ecVol.setTitleText(TA_LvmVols);
                HpuxLvmVolumesTableModel leftModel = new HpuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                HpuxLvmVolumesTableModel rightModel = new HpuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(getHpuxPhyVolsForAllVGs(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), getHpuxPhyVolsForAllVGs(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * Handles disks and volumes under TR_LogicalDiskManager. The disks table gets the Windows disk
     * menus and the volumes table the Windows volume menus.
     */
    void trackForWinLdmPathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_LogicalDiskManager)) {
            if (strNode.equals(TR_Disks)) {
                m_ecVol.setTitleText(TA_WindowsDiskMgtDisks);
                LdmDisksTableModel leftModel = new LdmDisksTableModel(); 
                leftModel.updateModel(m_editConf.getReadOnlyBmrObject());
                LdmDisksTableModel rightModel = new LdmDisksTableModel(); 
                rightModel.updateModel(m_editConf.getBmrObject());
                m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getWindowsDiskMenus());
                m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Volumes)) {
                m_ecVol.setTitleText (TA_WindowsDiskMgtVolumes);
                LdmVolumesTableModel leftModel = new LdmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                LdmVolumesTableModel rightModel = new LdmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getWinVolMenus());
                // For volumes, the disk view lists the Windows disks VolFind.getWindowsDisks
                // selects from each configuration rather than rows of a disk table.
                m_ecVol.setDiskView(VolFind.getWindowsDisks(m_editConf.getReadOnlyBmrObject().m_vWindowsDisk), m_editConf.getReadOnlyBmrObject(), VolFind.getWindowsDisks(m_editConf.getBmrObject().m_vWindowsDisk), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * Both nodes show the disks VolFind.findLinuxManagedDisks finds in each configuration; the
     * volume groups node shows group tables and the volumes node logical volume tables.
     */
    void trackForLinuxLvmPathCount4 (DefaultMutableTreeNode node) {
        
    	String strNode = node.toString();
    	
        if (node.getParent().toString().equals(TR_LogicalVolumeManager)) {
            if (strNode.equals(TR_VolumeGroups)) {
                m_ecVol.setTitleText(TA_LvmVGs);
                LinuxLvmVGsTableModel leftModel = new LinuxLvmVGsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                LinuxLvmVGsTableModel rightModel = new LinuxLvmVGsTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(VolFind.findLinuxManagedDisks(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), VolFind.findLinuxManagedDisks(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }
            else if (strNode.equals(TR_Volumes)) {
                m_ecVol.setTitleText(TA_LvmVols);
                LinuxLvmVolumesTableModel leftModel = new LinuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
                // After construction, each volumes model is filled again through updateModel with
                // its own configuration's full logical volume vector.
                leftModel.updateModel(m_editConf.getReadOnlyBmrObject().m_vLinuxLogicalVolume); 
                LinuxLvmVolumesTableModel rightModel = new LinuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
                rightModel.updateModel(m_editConf.getBmrObject().m_vLinuxLogicalVolume);
                m_ecVol.setTableViewFromModel(leftModel, rightModel);
                m_ecVol.setDiskView(VolFind.findLinuxManagedDisks(m_editConf.getReadOnlyBmrObject()), m_editConf.getReadOnlyBmrObject(), VolFind.findLinuxManagedDisks(m_editConf.getBmrObject()), m_editConf.getBmrObject());
            }	
        }
    }

    /**
     * Shows the VxVM disks behind one disk group or one volume, with the left side from the
     * read-only configuration and the right from the editable one. The right-side object is found
     * by name. When it is absent, the right model is never updated, and its empty rows also reach
     * the disk view.
     */
    void trackForVxvmPathCount5 (DefaultMutableTreeNode node) {
       
        Object nodeObj = node.getUserObject();

        if (nodeObj instanceof VxvmDiskGroup) {
            m_ecVol.setTitleText(Util.format(TA_SingleVxvmDG, ((VxvmDiskGroup)nodeObj).getName()));
            VxvmDisksTableModel leftModel = new VxvmDisksTableModel();
            // Left-side disks are selected by the id of the node's own disk group object.
            leftModel.updateModel(VolFind.findByVxvmDiskGroupId(m_editConf.getReadOnlyBmrObject().m_vVxvmDisk, ((VxvmDiskGroup)nodeObj).getId()), m_editConf.getReadOnlyBmrObject());
            VxvmDisksTableModel rightModel = new VxvmDisksTableModel();
            // The editable side matches the group by name and then selects disks by the id of that
            // copy, not by the node's id.
            VxvmDiskGroup rDg = (VxvmDiskGroup)Bmr.getObjectByName(m_editConf.getBmrObject().m_vVxvmDiskGroup, ((VxvmDiskGroup)nodeObj).getName()); 
            if (rDg!= null)
                 rightModel.updateModel(VolFind.findByVxvmDiskGroupId(m_editConf.getBmrObject().m_vVxvmDisk, rDg.getId()), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
        else if (nodeObj instanceof VxvmVolume) {
            m_ecVol.setTitleText(Util.format(TA_SingleVxvmVol, ((VxvmVolume)nodeObj).getName()));
            VxvmDisksTableModel leftModel = new VxvmDisksTableModel();
            leftModel.updateModel(VolFind.findDisks(m_editConf.getReadOnlyBmrObject(), (VxvmVolume)nodeObj), m_editConf.getReadOnlyBmrObject());
            VxvmDisksTableModel rightModel = new VxvmDisksTableModel();
            // The volume's disk group is resolved by id in the read-only configuration. Its text
            // and the volume name then locate the volume in the editable configuration. If no
            // group is found, null is passed as the group text.
            Object rDg = Bmr.getObjectById(m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup, ((VxvmVolume)nodeObj).getVxvmDiskGroupId());
            VxvmVolume rVol = VolFind.findVxvmVolume(m_editConf.getBmrObject(), rDg == null ? null : rDg.toString(), ((VxvmVolume)nodeObj).getName());
            if (rVol != null)
                rightModel.updateModel(VolFind.findDisks(m_editConf.getBmrObject(), rVol), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
    }

    /**
     * Works like trackForVxvmPathCount5, but drops removable disks through
     * VolFind.skipRemovableSfwDisks on both sides and uses the SFW disk menus. A third case
     * handles a node whose text is BasicGroup and whose user object is neither an SFW group nor an
     * SFW volume.
     */
    void trackForSfwPathCount5 (DefaultMutableTreeNode node) {
       
        Object nodeObj = node.getUserObject();
        
        if (nodeObj instanceof SfwDiskGroup) {
            m_ecVol.setTitleText(Util.format(TA_SingleVxvmDG, ((SfwDiskGroup)nodeObj).getName()));
            SfwDisksTableModel leftModel = new SfwDisksTableModel();
            leftModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(m_editConf.getReadOnlyBmrObject().m_vSfwDisk, ((SfwDiskGroup)nodeObj).getId())), m_editConf.getReadOnlyBmrObject());
            SfwDisksTableModel rightModel = new SfwDisksTableModel();
            SfwDiskGroup rDg = (SfwDiskGroup)Bmr.getObjectByName(m_editConf.getBmrObject().m_vSfwDiskGroup, ((SfwDiskGroup)node.getUserObject()).getName()); 
            if (rDg!= null)
                 rightModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(m_editConf.getBmrObject().m_vSfwDisk, rDg.getId())), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getSfwDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
        else if (nodeObj instanceof SfwVolume) {
            m_ecVol.setTitleText(Util.format(TA_SingleVxvmVol, ((SfwVolume)nodeObj).getName()));
            SfwDisksTableModel leftModel = new SfwDisksTableModel();
            leftModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findDisks(m_editConf.getReadOnlyBmrObject(), (SfwVolume)nodeObj)), m_editConf.getReadOnlyBmrObject());
            SfwDisksTableModel rightModel = new SfwDisksTableModel();
            SfwVolume rVol = (SfwVolume)Bmr.getObjectByName(m_editConf.getBmrObject().m_vSfwVolume, ((SfwVolume)nodeObj).getName());
            if (rVol != null)
            	rightModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findDisks(m_editConf.getBmrObject(), rVol)), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getSfwDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        } else if (node.toString().equals("BasicGroup")) {
        	m_ecVol.setTitleText(Util.format(TA_SingleVxvmDG, node.toString()));
        	int diskGroupId = 0;
        	SfwDisksTableModel leftModel = new SfwDisksTableModel();
        	leftModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(m_editConf.getReadOnlyBmrObject().m_vSfwDisk, diskGroupId)), m_editConf.getReadOnlyBmrObject());
        	SfwDisksTableModel rightModel = new SfwDisksTableModel();
        	SfwDiskGroup rDg = (SfwDiskGroup)Bmr.getObjectByName(m_editConf.getBmrObject().m_vSfwDiskGroup, "BasicGroup");
        	long rgDiskGroupId = 0;
        	if (rDg!= null) {
        		rgDiskGroupId = rDg.getId();
        	}
        	rightModel.updateModel(VolFind.skipRemovableSfwDisks(VolFind.findBySfwDiskGroupId(m_editConf.getBmrObject().m_vSfwDisk, rgDiskGroupId)), m_editConf.getBmrObject());
        	m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
        	m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
    }

    /**
     * Shows the disks of one SVM disk set or one SVM volume in each configuration, together with a
     * disk set label. For a volume, the label is LB_None when its set id matches nothing or the
     * set is named NONAME, and the set's name otherwise.
     */
    void trackForSvmPathCount5 (DefaultMutableTreeNode node) {
       
        Object nodeObj = node.getUserObject();

        if (nodeObj instanceof SvmDiskSet) {
            m_ecVol.setTitleText(Util.format(TA_SingleSvmDiskSet, ((SvmDiskSet)nodeObj).getName()));
            SvmDisksTableModel leftModel = new SvmDisksTableModel();
            leftModel.updateModel(((SvmDiskSet)nodeObj).getName(), VolFind.findDisksInDiskSet(m_editConf.getReadOnlyBmrObject(), (SvmDiskSet)nodeObj), m_editConf.getReadOnlyBmrObject());
            SvmDisksTableModel rightModel = new SvmDisksTableModel();
            SvmDiskSet rDg = (SvmDiskSet)Bmr.getObjectByName(m_editConf.getBmrObject().m_vSvmDiskSet, ((SvmDiskSet)nodeObj).getName()); 
            if (rDg != null)
                 rightModel.updateModel(rDg.getName(), VolFind.findDisksInDiskSet(m_editConf.getBmrObject(), rDg), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            // The read-only disk view goes through findDisksInDiskSet, which sends a NONAME set to
            // VolFind.findDisksinNoNameDiskSet. The left table, by contrast, used
            // VolFind.findDisksInDiskSet directly.
            m_ecVol.setDiskView(findDisksInDiskSet(m_editConf.getReadOnlyBmrObject(), (SvmDiskSet)nodeObj), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
        else if (nodeObj instanceof SvmVolume) {
            m_ecVol.setTitleText(Util.format(TA_SingleSvmVolume, ((SvmVolume)nodeObj).getName()));
            SvmDisksTableModel leftModel = new SvmDisksTableModel();
            Vector vDisks = VolFind.findDisks(m_editConf.getReadOnlyBmrObject(), (SvmVolume)nodeObj);
            Object dSet = Bmr.getObjectById(m_editConf.getReadOnlyBmrObject().m_vSvmDiskSet, ((SvmVolume)nodeObj).getSvmDiskSetId());
            // For example, a volume whose set is named NONAME gets LB_None as its label, the same
            // as a volume whose set id matches no disk set.
            String strSet = LB_None;
            if (dSet != null && !dSet.toString().equals("NONAME"))
                strSet = ((SvmDiskSet)dSet).getName();
            leftModel.updateModel(strSet, vDisks, m_editConf.getReadOnlyBmrObject());
            SvmDisksTableModel rightModel = new SvmDisksTableModel();
            SvmVolume rVol = (SvmVolume)Bmr.getObjectByName(m_editConf.getBmrObject().m_vSvmVolume, ((SvmVolume)nodeObj).getName());
            // Stays null when the volume is absent from the editable configuration; then the right
            // model is not filled and null is what reaches setDiskView.
            Vector rVec = null;
            if (rVol != null) {
                rVec = VolFind.findDisks(m_editConf.getBmrObject(), rVol);
                Object dRSet = Bmr.getObjectById(m_editConf.getBmrObject().m_vSvmDiskSet, rVol.getSvmDiskSetId());
                // Reset before the editable lookup, so the read-only side's label never carries
                // over to the right table.
                strSet = LB_None;
                if (dRSet != null && !dRSet.toString().equals("NONAME"))
                    strSet = ((SvmDiskSet)dRSet).getName();
                rightModel.updateModel(strSet, rVec, m_editConf.getBmrObject());
            }
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            m_ecVol.setDiskView(vDisks, m_editConf.getReadOnlyBmrObject(), rVec, m_editConf.getBmrObject());
        }
    }

    /**
     * For one AIX volume group, the disks are the physical volumes carrying that group's id. For
     * one logical volume, VolFind finds the physical volumes it uses from the volume's id. Each
     * side matches by name first and then uses ids from its own configuration.
     */
    void trackForAixLvmPathCount5 (DefaultMutableTreeNode node) {
       
        Object nodeObj = node.getUserObject();

        if (nodeObj instanceof AixVolumeGroup) {
            m_ecVol.setTitleText(Util.format(TA_SingleLvmVG, ((AixVolumeGroup)nodeObj).getName()));
            LvmDisksTableModel leftModel = new LvmDisksTableModel();
            leftModel.updateModel(VolFind.findByAixVolumeGroupId(m_editConf.getReadOnlyBmrObject().m_vAixPhysicalVolume, ((AixVolumeGroup)nodeObj).getId()), m_editConf.getReadOnlyBmrObject());
            LvmDisksTableModel rightModel = new LvmDisksTableModel();
            AixVolumeGroup rightDg = (AixVolumeGroup)Bmr.getObjectByName(m_editConf.getBmrObject().m_vAixVolumeGroup, ((AixVolumeGroup)nodeObj).getName()); 
            if (rightDg!= null)
                 rightModel.updateModel(VolFind.findByAixVolumeGroupId(m_editConf.getBmrObject().m_vAixPhysicalVolume, rightDg.getId()), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
        else if (nodeObj instanceof AixLogicalVolume) {
            m_ecVol.setTitleText(Util.format(TA_SingleLvmVolume, ((AixLogicalVolume)nodeObj).getName()));
            LvmDisksTableModel leftModel = new LvmDisksTableModel();
            // The left side uses the node's logical volume id directly against the read-only
            // configuration.
            leftModel.updateModel(VolFind.findAixPhysicalVolumesInLogicalVolume(m_editConf.getReadOnlyBmrObject(), ((AixLogicalVolume)nodeObj).getId()), m_editConf.getReadOnlyBmrObject());
            LvmDisksTableModel rightModel = new LvmDisksTableModel();
            AixLogicalVolume rightDg = (AixLogicalVolume)Bmr.getObjectByName(m_editConf.getBmrObject().m_vAixLogicalVolume, ((AixLogicalVolume)nodeObj).getName()); 
            if (rightDg != null)
            	rightModel.updateModel(VolFind.findAixPhysicalVolumesInLogicalVolume(m_editConf.getBmrObject(), rightDg.getId()), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
    }

    /**
     * HP-UX counterpart of trackForAixLvmPathCount5, with the same steps applied to HP-UX volume
     * groups, logical volumes and physical volumes.
     */
    void trackForHpuxLvmPathCount5 (DefaultMutableTreeNode node) {
       
        Object nodeObj = node.getUserObject();

        if (nodeObj instanceof HpuxVolumeGroup) {
            m_ecVol.setTitleText(Util.format(TA_SingleLvmVG, ((HpuxVolumeGroup)nodeObj).getName()));
            LvmDisksTableModel leftModel = new LvmDisksTableModel();
            leftModel.updateModel(VolFind.findByHpuxVolumeGroupId(m_editConf.getReadOnlyBmrObject().m_vHpuxPhysicalVolume, ((HpuxVolumeGroup)nodeObj).getId()), m_editConf.getReadOnlyBmrObject());
            LvmDisksTableModel rightModel = new LvmDisksTableModel();
            HpuxVolumeGroup rightDg = (HpuxVolumeGroup)Bmr.getObjectByName(m_editConf.getBmrObject().m_vHpuxVolumeGroup, ((HpuxVolumeGroup)nodeObj).getName()); 
            if (rightDg!= null)
                 rightModel.updateModel(VolFind.findByHpuxVolumeGroupId(m_editConf.getBmrObject().m_vHpuxPhysicalVolume, rightDg.getId()), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
        else if (nodeObj instanceof HpuxLogicalVolume) {
            m_ecVol.setTitleText(Util.format(TA_SingleLvmVolume, ((HpuxLogicalVolume)nodeObj).getName()));
            LvmDisksTableModel leftModel = new LvmDisksTableModel();
            leftModel.updateModel(VolFind.findHpuxPhysicalVolumesInLogicalVolume(m_editConf.getReadOnlyBmrObject(), ((HpuxLogicalVolume)nodeObj).getId()), m_editConf.getReadOnlyBmrObject());
            LvmDisksTableModel rightModel = new LvmDisksTableModel();
            HpuxLogicalVolume rightDg = (HpuxLogicalVolume)Bmr.getObjectByName(m_editConf.getBmrObject().m_vHpuxLogicalVolume, ((HpuxLogicalVolume)nodeObj).getName()); 
            if (rightDg!= null)
                 rightModel.updateModel(VolFind.findHpuxPhysicalVolumesInLogicalVolume(m_editConf.getBmrObject(), rightDg.getId()), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
    }

    /**
     * Only Windows volumes are handled here; the editable volume is found by name, and the right
     * table stays empty when it is absent.
     */
    void trackForWinLdmPathCount5 (DefaultMutableTreeNode node) {
       
        Object nodeObj = node.getUserObject();

        if (nodeObj instanceof WindowsVolume) {
            // The title text comes from VolFind.getWinVolString, evaluated against the read-only
            // configuration.
            m_ecVol.setTitleText(Util.format(TA_SingleWinLdmVolume, VolFind.getWinVolString((WindowsVolume)nodeObj, m_editConf.getReadOnlyBmrObject())));
            LdmDisksTableModel leftModel = new LdmDisksTableModel();
            leftModel.updateModel(VolFind.findDisks(m_editConf.getReadOnlyBmrObject(), (WindowsVolume)nodeObj), m_editConf.getReadOnlyBmrObject());
            LdmDisksTableModel rightModel = new LdmDisksTableModel();
            WindowsVolume rVol = (WindowsVolume)Bmr.getObjectByName(m_editConf.getBmrObject().m_vWindowsVolume, ((WindowsVolume)nodeObj).getName()); 
            if (rVol != null)
                 rightModel.updateModel(VolFind.findDisks(m_editConf.getBmrObject(), rVol), m_editConf.getBmrObject());
            m_ecVol.setTableViewFromModel(leftModel, rightModel, m_ecVol.getWindowsDiskMenus());
            m_ecVol.setDiskView(leftModel.getAllRows(), m_editConf.getReadOnlyBmrObject(), rightModel.getAllRows(), m_editConf.getBmrObject());
        }
    }

    /**
     * Selecting a Linux volume group shows its logical volumes in both tables, not its disks. The
     * disk view lists the group's disks from VolFind.getDisksInVolumeGroup.
     */
    void trackForLinuxLvmPathCount5 (DefaultMutableTreeNode node) {

        Object nodeObj = node.getUserObject();

        if (nodeObj instanceof LinuxVolumeGroup) {
            m_ecVol.setTitleText(Util.format(TA_SingleLvmVG, ((LinuxVolumeGroup)nodeObj).getName()));
            LinuxLvmVolumesTableModel leftModel = new LinuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 0);
            // The left model is refilled with only the logical volumes whose group id equals the
            // node's group id.
            leftModel.updateModel(VolFind.findByLinuxVolumeGroupId(m_editConf.getReadOnlyBmrObject().m_vLinuxLogicalVolume, ((LinuxVolumeGroup)nodeObj).getId()));
            LinuxLvmVolumesTableModel rightModel = new LinuxLvmVolumesTableModel(m_editConf.getReadOnlyBmrObject(), m_editConf.getBmrObject(), 1);
            LinuxVolumeGroup rightDg = (LinuxVolumeGroup)Bmr.getObjectByName(m_editConf.getBmrObject().m_vLinuxVolumeGroup, ((LinuxVolumeGroup)nodeObj).getName()); 
            if (rightDg!= null)
                 rightModel.updateModel(VolFind.findByLinuxVolumeGroupId(m_editConf.getBmrObject().m_vLinuxLogicalVolume, rightDg.getId()));
            m_ecVol.setTableViewFromModel(leftModel, rightModel);
            // The editable side passes the group found by name, which is whatever the lookup
            // returned.
            m_ecVol.setDiskView(VolFind.getDisksInVolumeGroup(m_editConf.getReadOnlyBmrObject(), (LinuxVolumeGroup)nodeObj), m_editConf.getReadOnlyBmrObject(), VolFind.getDisksInVolumeGroup(m_editConf.getBmrObject(), rightDg), m_editConf.getBmrObject());
        }
    }

    /**
     * Concatenates the SFW disks of every disk group in the given configuration, in group order.
     * Returns null, not an empty vector, when there are no groups or every lookup returns null.
     * addAll does no duplicate check, so a disk returned for two groups would be listed twice.
     */
    private Vector getSfwDisksForAllDGs(Bmr bmrObj) {
       
        Vector allVec = null;
        for (int i=0; i<bmrObj.m_vSfwDiskGroup.size(); i++) {
            SfwDiskGroup dg = (SfwDiskGroup)bmrObj.m_vSfwDiskGroup.get(i); 
            Vector zVec = VolFind.findBySfwDiskGroupId(bmrObj.m_vSfwDisk, dg.getId());
            if (zVec != null) {
                if (allVec == null) allVec = new Vector();
                allVec.addAll(zVec);
            }
        }
        return allVec;
    }

    /**
     * Same walk as getSfwDisksForAllDGs over VxVM disk groups and disks: null when nothing is
     * found, duplicates kept.
     */
    private Vector getVxvmDisksForAllDGs(Bmr bmrObj) {
       
        Vector allVec = null;
        for (int i=0; i<bmrObj.m_vVxvmDiskGroup.size(); i++) {
            VxvmDiskGroup dg = (VxvmDiskGroup)bmrObj.m_vVxvmDiskGroup.get(i); 
            Vector zVec = VolFind.findByVxvmDiskGroupId(bmrObj.m_vVxvmDisk, dg.getId());
            if (zVec != null) {
                if (allVec == null) allVec = new Vector();
                allVec.addAll(zVec);
            }
        }
        return allVec;
    }


    /**
     * Groups ZFS objects by storage pool into ZfsPoolViewObject entries. The first element decides
     * the kind, and every element is then cast to that kind, so the vector must hold only one
     * kind. Returns an empty vector for null or empty input, never null.
     */
    private Vector getZfsPoolViewObjects(Bmr bmrObj, Vector selVec) {
        Vector rightVec = new Vector();
        if (selVec == null || selVec.size() <= 0)
            return rightVec;
        // An element of any type other than the three handled leaves the result empty.
        Object selobj = selVec.get(0);
        if (selobj instanceof ZfsFileSystem) {
            for (Iterator i=selVec.iterator(); i.hasNext();) {
                ZfsFileSystem zfssys = (ZfsFileSystem)i.next();
                ZfsStoragePool pool = (ZfsStoragePool)Bmr.getObjectById(bmrObj.m_vZfsStoragePool, zfssys.getZfsStoragePoolId());
                ZfsPoolViewObject viewObject = new ZfsPoolViewObject(pool);
                // indexOf compares with equals, so a new view object merges into an existing entry
                // only as far as ZfsPoolViewObject's equals treats them as the same pool. For
                // example, file systems a and b in pool P and c in pool Q give two entries, P
                // holding a and b and Q holding c, in first-seen order.
                int index = rightVec.indexOf(viewObject);
                if (index < 0) {
                    viewObject.addZfsFileSystem(zfssys);
                    rightVec.add(viewObject);
                }
                else {
                    ((ZfsPoolViewObject)rightVec.get(index)).addZfsFileSystem(zfssys);
                }
            }
        }
        else if (selobj instanceof ZfsVolume) {
            for (Iterator i=selVec.iterator(); i.hasNext();) {
                ZfsVolume zfsVol = (ZfsVolume)i.next();
                ZfsStoragePool pool = (ZfsStoragePool)Bmr.getObjectById(bmrObj.m_vZfsStoragePool, zfsVol.getZfsStoragePoolId());
                ZfsPoolViewObject viewObject = new ZfsPoolViewObject(pool);
                int index = rightVec.indexOf(viewObject);
                if (index < 0) {
                    viewObject.addZfsVolume(zfsVol);
                    rightVec.add(viewObject);
                }
                else {
                    ((ZfsPoolViewObject)rightVec.get(index)).addZfsVolume(zfsVol);
                }
            }
        }
        else if (selobj instanceof ZfsStoragePool) {
            // Pools are never merged here: each pool in the vector gets its own entry, even if it
            // appears twice.
            for (Iterator i=selVec.iterator(); i.hasNext();) {
                ZfsStoragePool pool = (ZfsStoragePool)i.next();
                ZfsPoolViewObject viewObject = new ZfsPoolViewObject(pool);
                viewObject.addZfsFileSystem(VolFind.findZfsFileSystemByZfsStoragePoolId(bmrObj, pool.getId()));
                viewObject.addZfsVolume(VolFind.findZfsVolumeByZfsStoragePoolId(bmrObj, pool.getId()));
                rightVec.add(viewObject);
            }
        }
        return rightVec;
    }

    /**
     * Disks for every storage pool of the configuration, using the configuration's own pool
     * vector.
     */
    private Vector getZfsDisksForAllPools(Bmr bmrObj) {
        return getZfsDisksForAvailaiblePools(bmrObj, bmrObj.m_vZfsStoragePool);
    }

    /**
     * Follows each pool to its device-to-pool links, each link to its pool devices, and each
     * device to a native disk, collecting each disk once. zfsPools must not be null, and null pool
     * entries are skipped. Returns null when no disk is found, including for an empty pool vector.
     */
    private Vector getZfsDisksForAvailaiblePools(Bmr bmrObj, Vector zfsPools) {
        Vector allDisksVec = null;
        for (int i=0; i<zfsPools.size(); i++) {
            ZfsStoragePool zfsPool = (ZfsStoragePool)zfsPools.get(i); 
            if (zfsPool == null)
                continue;
            // Links and devices are looked up by id, so each level only sees records of the same
            // configuration.
            Vector deviceToPoolVec = VolFind.findByZfsStoragePoolId(bmrObj.m_vZfsDeviceToStoragePool, zfsPool.getId());
            if (deviceToPoolVec != null && !deviceToPoolVec.isEmpty()) {
                for (Iterator j=deviceToPoolVec.iterator(); j.hasNext();) {
                    ZfsDeviceToStoragePool deviceToPool = (ZfsDeviceToStoragePool)j.next();
                    Vector poolDeviceVec = VolFind.findByZfsDeviceToStoragePoolId(bmrObj.m_vZfsStoragePoolDevice, deviceToPool.getId());
                    if (poolDeviceVec != null && !poolDeviceVec.isEmpty()) {
                        for (Iterator k=poolDeviceVec.iterator(); k.hasNext();) {
                            ZfsStoragePoolDevice poolDevice = (ZfsStoragePoolDevice)k.next();
                            Disk availableDisk = VolFind.findZfsDiskfromNative(bmrObj, poolDevice);
                            if (availableDisk != null) {
                                if (allDisksVec == null) 
                                    allDisksVec = new Vector();
                                boolean found = false;
                                // Duplicates are judged by toString, not equals, so two disk
                                // objects with the same text count as one. The scan does not stop
                                // at a match. For example, two devices that resolve to disks with
                                // the same text add a single entry.
                                for (Iterator l=allDisksVec.iterator(); l.hasNext();) {
                                    Disk disk = (Disk)l.next();
                                    if (disk.toString().equals(availableDisk.toString()))
                                        found = true;
                                }
                                if (found == false)
                                    allDisksVec.add(availableDisk);
                            }
                        }
                    }
                }
            }
        }
        return allDisksVec;
    }

   /**
    * For each unmanaged slice, the first disk whose id equals the slice's disk id is added once,
    * with contains comparing by equals. Returns null when there are no slices or none matches a
    * disk; the work grows with slices times disks.
    */
   private Vector getDisksForAllSlices(Bmr bmrObj) {
       
       Vector allVec = null;
       Vector slices = VolFind.getUnmanagedSlices(bmrObj);
		if (slices != null) {
			for (int i = 0; i < slices.size(); ++i) {
				SolarisSlice slice = (SolarisSlice) slices.get(i);
				for (int j = 0; j < bmrObj.m_vSolarisDisk.size(); ++j) {
					SolarisDisk disk = (SolarisDisk) bmrObj.m_vSolarisDisk
							.get(j);
					if (disk.getId() == slice.getSolarisDiskId()) {
						if (allVec == null)
							allVec = new Vector();
						if (!allVec.contains(disk))
							allVec.add(disk);
						// Only the first disk with a matching id is considered for each slice.
						break;
					}
				}
			}

		}
		return allVec;
    }

   /**
    * Same scheme as getDisksForAllSlices over every native partition and native disk of the
    * configuration.
    */
   private Vector getDisksForAllPartitions(Bmr bmrObj) {
       
       Vector allVec = null;
       // The partition vector may be null and yields null, but the native disk vector is sized
       // without a null check.
       Vector partitions = bmrObj.m_vSolarisNativePartition;
		if (partitions != null) {
			for (int i = 0; i < partitions.size(); ++i) {
				SolarisNativePartition partn = (SolarisNativePartition) partitions.get(i);
				for (int j = 0; j < bmrObj.m_vSolarisNativeDisk.size(); ++j) {
					SolarisNativeDisk disk = (SolarisNativeDisk) bmrObj.m_vSolarisNativeDisk
							.get(j);
					if (disk.getId() == partn.getSolarisNativeDiskId()) {
						if (allVec == null)
							allVec = new Vector();
						if (!allVec.contains(disk))
							allVec.add(disk);
						break;
					}
				}
			}

		}
		return allVec;
    }

   /**
    * Same scheme again for HP-UX IA64: each physical volume that owns a partition is listed once,
    * and the result is null when none does.
    */
   private Vector getHpuxIA64DisksForAllPartitions(Bmr bmrObj) {
       
       Vector allVec = null;
       Vector partitions = bmrObj.m_vHpuxPhysicalVolumePartition;
		if (partitions != null) {
			for (int i = 0; i < partitions.size(); ++i) {
				HpuxPhysicalVolumePartition pVolPartition = (HpuxPhysicalVolumePartition) partitions.get(i);
				for (int j = 0; j < bmrObj.m_vHpuxPhysicalVolume.size(); ++j) {
					HpuxPhysicalVolume disk = (HpuxPhysicalVolume) bmrObj.m_vHpuxPhysicalVolume
							.get(j);
					if (disk.getId() == pVolPartition.getHpuxPhysicalVolumeId()) {
						if (allVec == null)
							allVec = new Vector();
						if (!allVec.contains(disk))
							allVec.add(disk);
						break;
					}
				}
			}

		}
		return allVec;
    }

   /**
    * Unlike the SFW and VxVM helpers, this one drops duplicates with contains, so a physical
    * volume listed under two groups appears once. Only the groups VolFind.getAixLdmVolumeGroups
    * returns are visited, and the result is null when none yields a vector.
    */
   private Vector getAixPhyVolsForAllVGs(Bmr bmrObj) {
       
       Vector allVec = null;
       Vector aixVgs = VolFind.getAixLdmVolumeGroups(bmrObj);
		if (aixVgs != null) {
			for (int i = 0; i < aixVgs.size(); ++i) {
				AixVolumeGroup vg = (AixVolumeGroup) aixVgs.get(i);
				Vector zVec = VolFind.findByAixVolumeGroupId(bmrObj.m_vAixPhysicalVolume, vg.getId());
				if (zVec != null) {
					if (allVec == null)
						allVec = new Vector();
					for (int j = 0; j < zVec.size(); ++j) {
						// contains makes each insertion scan the whole result, which is acceptable
						// for the handful of volumes a configuration holds.
						if (!allVec.contains(zVec.get(j)))
							allVec.add(zVec.get(j));
					}
				}
			}
		}
		return allVec;
    }

   /**
    * HP-UX copy of getAixPhyVolsForAllVGs, with the same duplicate removal and the same null
    * result when no group yields physical volumes.
    */
   private Vector getHpuxPhyVolsForAllVGs(Bmr bmrObj) {
       
       Vector allVec = null;
       Vector hpuxVgs = VolFind.getHpuxLdmVolumeGroups(bmrObj);
		if (hpuxVgs != null) {
			for (int i = 0; i < hpuxVgs.size(); ++i) {
				HpuxVolumeGroup vg = (HpuxVolumeGroup) hpuxVgs.get(i);
				Vector zVec = VolFind.findByHpuxVolumeGroupId(bmrObj.m_vHpuxPhysicalVolume, vg.getId());
				if (zVec != null) {
					if (allVec == null)
						allVec = new Vector();
					for (int j = 0; j < zVec.size(); ++j) {
						if (!allVec.contains(zVec.get(j)))
							allVec.add(zVec.get(j));
					}
				}
			}
		}
		return allVec;
    }

    /**
     * Concatenates the disks of each disk set in vector order, with no duplicate removal. The
     * result is null when no set yields a vector.
     */
    private Vector getDisksForAllDiskSets(Vector vec, Bmr bmr) {
       
        Vector allVec = null;
        // A null configuration or disk set vector gives null at once, before any set is examined.
        if (bmr == null || vec == null)
            return allVec;

        for (int i=0; i<vec.size(); i++) {
            SvmDiskSet dset = (SvmDiskSet)vec.get(i); 
            Vector zVec = findDisksInDiskSet(bmr, dset);
            if (zVec != null) {
                if (allVec == null) allVec = new Vector();
                allVec.addAll(zVec);
            }
        }
        return allVec;
    }

    /**
     * A set named NONAME goes to VolFind.findDisksinNoNameDiskSet and any other set to
     * VolFind.findDisksInDiskSet. dSet must not be null, because its name is read first.
     */
    private Vector findDisksInDiskSet(Bmr bmr, SvmDiskSet dSet) {
        if (dSet.getName().equals("NONAME"))
            return VolFind.findDisksinNoNameDiskSet(bmr, dSet);
        else
            return VolFind.findDisksInDiskSet(bmr, dSet);
    }

    /**
     * Gathers the disks holding state database replicas across every disk set of the
     * configuration, keeping duplicates, or null when no set yields a vector.
     */
    private Vector getDisksForAllDbReplicas(Bmr bmrObj) {
       
        Vector allVec = null;
        for (int i=0; i<bmrObj.m_vSvmDiskSet.size(); i++) {
            SvmDiskSet dset = (SvmDiskSet)bmrObj.m_vSvmDiskSet.get(i); 
            Vector zVec = VolFind.findDisksWithDbReplicas(bmrObj, dset);
            if (zVec != null) {
                if (allVec == null) allVec = new Vector();
                allVec.addAll(zVec);
            }
        }
        return allVec;
    }
}
