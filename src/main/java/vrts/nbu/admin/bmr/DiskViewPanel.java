/*
 * Shows one disk-like object from a bare-metal restore configuration as a selectable tile, with a
 * title built from its name, group, restricted state, total size and free size, plus a context
 * menu whose items depend on the object's class, the pane and several flags. The constructor must
 * set m_disk before initialize() runs, because the title helpers read the restricted state from
 * it, and initialize() must run before createPopupMenu(), which reads the group labels and m_dg
 * that initialize() sets. Focus and mouse events call fireDiskSelected on the shared handler,
 * which calls diskSelected() on the listening views to update highlighting. Menu actions pass
 * m_disk or m_dg to ECVolumesHelper.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.WindowsDisk;

class DiskViewPanel extends ViewPanel implements DiskViewSelectionListener
{
    /**
     * The object shown by this tile; it may be any of the disk classes handled in initialize(), so
     * code casts it to Disk only after an instanceof check or where the class is known.
     */
    private Object m_disk = null;
    /**
     * Set only by the VxVM, SFW, AIX and non-528 HP-UX branches of initialize(), and null when the
     * group lookup finds nothing; every group menu item needs it to be non-null.
     */
    private DiskGroup m_dg = null;
    private EditConfigurationDialog m_editConf = null;
    private int m_pane = 0;
    /**
     * Compared only with 528, which switches HP-UX physical volumes to a branch with no volume
     * group lookup and a disk map menu item.
     */
    private int m_selManager = 0;
    /**
     * These three group labels are filled by initialize(); an empty label means the matching group
     * menu item is not added.
     */
    private String m_strDiskGroupProp = "";
    private String m_strDiskGroupMap = "";
    private String m_strDiskGroupUnmap = "";
    /**
     * Defaults for plain disks; the AIX and HP-UX branches of initialize() replace these with
     * physical-volume wording.
     */
    private String m_strDiskProp = MNe_Disk_Properties;
    private String m_strDiskMap = MNe_Map_Disk;
    private String m_strDiskUnmap = MN_Unmap_Disk;
    /**
     * True when the disk's group already has a mapped target, or for a Solaris ZFS disk; it
     * disables the group map menu item.
     */
    private boolean m_flagDGMapped = false;
    /**
     * Set only in the constructor, so the background, icon and menu keep the restricted state the
     * disk had when this view was built.
     */
    private boolean m_flagDiskRestricted = false;
    private boolean m_emptyDisksNode = false;

    /**
     * Pane 0 is built from the read-only configuration, any other pane from the editable one; the
     * pane also picks the menu layout in createPopupMenu().
     */
    DiskViewPanel (EditConfigurationDialog parent, Object disk, int pane, 
	    Vector dgViews, boolean emptyDisksNode, int selManager)
    {
	m_editConf = parent;
	m_disk = disk;
	m_pane = pane;
	m_emptyDisksNode = emptyDisksNode;
	m_selManager = selManager;

	// pane 0 shows the read-only configuration
	if (m_pane == 0)
	    initialize(disk, m_editConf.getReadOnlyBmrObject());
	else
	    initialize(disk, m_editConf.getBmrObject());

	// Only real disks can be restricted.
	if (disk instanceof Disk) {
	    if (((Disk)disk).getRestricted())
		m_flagDiskRestricted = true;
	}

	setOpaque (false);
        setToolTipText(m_title);
	createPopupMenu();
	if (m_flagDiskRestricted)
	    setBackground(s_disableMapColor);
	else
	    setBackground(s_bodyBkColor);
	// Unselected tiles draw their focus border in the title color; showViewAsSelected() switches
	// it to the foreground color.
	m_focusedBorderColor = m_titleBkColor;
	setFocusable(true);

	// Gaining focus goes through the shared handler so every view, this one included, can
	// re-evaluate its highlight in diskSelected(); losing focus clears only this view.
	addFocusListener (new FocusListener() {
		public void focusGained(FocusEvent e) {
		    m_editConf.getECVolumesObject().
			getDVEventHandler().fireDiskSelected(m_disk);
		}

		public void focusLost(FocusEvent e) {
		    showViewAsUnSelected();
		}
	  });

	addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
                // A left press takes focus, and the selection event then comes from focusGained;
                // other buttons fire the selection directly without moving focus.
                if(e.getButton() == MouseEvent.BUTTON1)
                    requestFocus();
                else
                    m_editConf.getECVolumesObject().
                        getDVEventHandler().fireDiskSelected(m_disk);

		// A left double-click also opens the properties dialog; the first press of the pair has
		// already selected the tile.
		if (e.getClickCount() == 2  &&
		    e.getButton() == MouseEvent.BUTTON1  &&
		    m_disk != null)
		    showPropertiesDialog();
	    }
	});
    }

    protected void showViewAsSelected ()
    {
	// A restricted tile keeps its disabled background when selected; only the border color shows
	// the selection.
	m_focusedBorderColor = getForeground();
	if (!m_flagDiskRestricted)
	    setBackground (ViewHelper.s_selColor);
	repaint();
    }

    protected void showViewAsUnSelected ()
    {
	if (!m_flagDiskRestricted)
	    setBackground (s_bodyBkColor);
	m_focusedBorderColor = m_titleBkColor;
	repaint();
    }

    /**
     * Invoked when a disk is selected. Shows this view as selected
     * if it represents the same disk, otherwise as unselected.
     */
    public void diskSelected(Object disk) 
    {
	// Two objects match only when their runtime class names are equal; a Disk then matches by id,
	// so two distinct VxvmDisk objects both with id 7 select this view, while non-Disk objects
	// match by toString().
	boolean select = false; 
	if (disk != null && m_disk != null) {
	    String clsName = disk.getClass().getName();
	    if (clsName.equals(m_disk.getClass().getName())) {
		if (m_disk instanceof Disk) {
		    if (((Disk)disk).getId() == ((Disk)m_disk).getId())
			select = true;
		} else {
		    if (disk.toString().equals(m_disk.toString()))
			select = true;
		}
	    }
	}

	if (select)
	    showViewAsSelected();
	else
	    showViewAsUnSelected();
    }

    /**
     * volumeselected()
     * invoked when a volume is selected....
     * Show unselected..
     */
    public void volumeSelected(Object vol) 
    {
	// Selecting a volume never leaves a disk tile highlighted.
	showViewAsUnSelected();
    }

    protected void createPopupMenu ()
    {
	// 1st create popup menu, so it's available for 
	//  same derived class (like physvolviews)..
	m_menu = new CommonPopupMenu();
	// The menu is created and armed first, before any items are added, so even a menu left empty
	// (B2V client on pane 0) is attached.
	m_menu.armMouse(this);
	// Check if the Disks belong to a B2V Client.
	// If yes, only pane = 1 is valid. 
        // m_flagDGMapped will be set to true by determineIfDGMapped.
        if (m_editConf.isB2VClientNode) {
            if (m_pane == 1) { // To support Restricted item.
                m_menu.add(new RestrictDiskAction());
                m_menu.add(new RemoveRestrictAction());
            }
	} else {
	    if (m_pane == 0) {  
		// For the configuration pane,
		// 1. If EmptyDisk then and action "Add to Volume Group".
		if (m_emptyDisksNode) {
		    // Ideally, LinuxDisk is added to "Unmapped Disks"
		    // pane of the EditConf.
		    // But, it could be on "Configuration" pane
		    // of ExcludeConf, so protecting the call with
		    // this check explicitly.
		    if (!(m_disk instanceof LinuxDisk)) {
	    	        m_menu.add(new AddToVGAction());
		        m_menu.addSeparator(); 
		    }
		    m_menu.add(new RestrictDiskAction());
		    m_menu.add(new RemoveRestrictAction());
		    m_menu.addSeparator(); 
		} else {
		    // 2. always map to ___ disk group.
		    // 3. if dgmap not possible(e.g., missing other part(vx-case))
		    // then menu-item present, but disabled.
		    boolean showSeparator = false;

		    // The group map item appears only when initialize() set a group label and found the
		    // group; DiskGroupMapAction then disables itself if m_flagDGMapped is true.
		    if (m_strDiskGroupMap.length() > 0 && m_dg != null) {
	    		m_menu.add(new DiskGroupMapAction(m_strDiskGroupMap));
			showSeparator = true;
		    }

		    // HP-UX physical volumes (except for manager 528), AIX
		    // physical volumes, VxVM disks and Linux disks get no
		    // disk map item.
		    if ( ( !(m_disk instanceof HpuxPhysicalVolume) ||
			  (m_selManager == 528) ) &&
			 !(m_disk instanceof AixPhysicalVolume) &&
                         !(m_disk instanceof VxvmDisk) &&
			 !(m_disk instanceof LinuxDisk) ) {
			// The type-specific wording such as "Map Disk" is used only when a group item sits
			// next to it; otherwise the generic "Map" label is enough.
			if (m_strDiskGroupProp.length() != 0 && m_dg != null)
 			    m_menu.add(new ViewMapAction(m_strDiskMap, m_flagDiskRestricted));
			else
 			    m_menu.add(new ViewMapAction(MNe_Map, m_flagDiskRestricted));
			showSeparator = true;
		    }

		    if (showSeparator)
		        m_menu.addSeparator(); 
		}
	    } else if (m_pane == 1) {
		// 1.DGUnmap
		if (m_strDiskGroupUnmap.length() > 0 && m_dg != null) 
		    m_menu.add(new DiskGroupUnmapAction(m_strDiskGroupUnmap));
               // 2.Unmap disk
		if (!(m_disk instanceof LinuxDisk)) {	
                    if (m_strDiskGroupProp.length() != 0 && m_dg != null)
                        m_menu.add(new ViewUnmapAction(m_strDiskUnmap, m_flagDiskRestricted));
                    else
                        m_menu.add(new ViewUnmapAction(MN_Unmap, m_flagDiskRestricted));
		}
		// 3. separator
		if (m_menu.getComponentCount() > 0)
		    m_menu.addSeparator(); 
		// 4. Bare Metal Disk operation - basic / dynamic
		if ( m_disk instanceof WindowsDisk ) {
		    m_menu.add(new PromoteDiskAction());
		    m_menu.add(new DemoteDiskAction());
		    m_menu.addSeparator();
		}
                // 5. Bare Metal Disk group operation - basic / dynamic for SFW 
                else if ( m_disk instanceof SfwDisk ){
                        m_menu.add (new PromoteDiskgroupAction());
                        m_menu.add(new DemoteToBasicgroupAction());
                        m_menu.addSeparator();
                }
		// 6. disable or enable
		m_menu.add(new RestrictDiskAction());
 		m_menu.add(new RemoveRestrictAction());
		m_menu.addSeparator(); 
	    }

	    // VG properties
	    if (m_strDiskGroupProp.length() > 0 && m_dg != null) 
		m_menu.add(new DiskGroupPropertiesAction(m_strDiskGroupProp));
	    // disk properties
	    if (m_strDiskGroupProp.length() != 0 && m_dg != null)
 	        m_menu.add(new ViewPropertiesAction(m_strDiskProp)); 
	    else 
 	        m_menu.add(new ViewPropertiesAction(MNe_Properties)); 
	}
    }

    protected ImageIcon getIconToUse ()
    {
	return m_flagDiskRestricted ? m_iconGrayed : m_iconColored;
    }

    private String getStateString()
    {
	// The cast assumes m_disk is a Disk; every branch of initialize() that builds a title is for a
	// class the file also casts to Disk.
	if (((Disk)m_disk).getRestricted())
	    return LocalizedConstants.LB_Restricted;
	return "";
    }

    public Object getSelectedView ()
    {
	return m_disk;
    }

    private DiskGroup getSelectedDiskGroup()
    {
	return m_dg;
    }

    /**
     * Each branch computes the total size, the free size clamped at zero, the title and the group
     * menu labels; an object of a class not listed leaves m_title null and the group labels empty.
     */
    protected void initialize(Object disk, Bmr bmr) 
    {
	String dgName, diskName, total, free;
	m_title = null;
	Object dgObject;
	m_strDiskGroupProp = ""; 
	m_strDiskGroupMap = ""; 
	m_strDiskGroupUnmap = "";

	if (disk instanceof VxvmDisk) {
	    diskName = ((VxvmDisk)disk).getName();
	    dgName = null;
	    // When the lookup gives null, dgName stays null and the title uses the format without a
	    // group name.
	    dgObject = Bmr.getObjectById(bmr.m_vVxvmDiskGroup , 
		((VxvmDisk)disk).getVxvmDiskGroupId());
	    if (dgObject != null)
		dgName = ((VxvmDiskGroup)dgObject).getName();

	    // The last DA name goes into the internal-name title format as an extra field.
	    String lastDAName = ((VxvmDisk)disk).getLastDaName();
	    total = Utilities.sizeToString(((Disk)disk).getLength());

	    // The calculated free space can be negative; it is shown
	    // to the user as zero size.
            long diskLen = ((Disk)disk).getLength() - 
                VolCalculations.getVxvmDiskUsedSpace(bmr, 
				    ((Disk)disk).getId());
            if (diskLen < 0)
                diskLen = 0;
	    free = Utilities.sizeToString(diskLen);

	    m_title = getDiskViewEltStringInternaName(
		    diskName, lastDAName, dgName, total, free);
	    m_strDiskGroupProp = MNe_Disk_Group_Properties;
	    m_strDiskGroupMap = MNe_Map_Disk_Group;
	    m_strDiskGroupUnmap = MN_Unmap_Disk_Group;
	    m_dg = (VxvmDiskGroup)dgObject;
	    // The mapped check always looks in the editable configuration's groups, even when this
	    // view was built from the read-only one.
	    determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vVxvmDiskGroup);
	} else if (disk instanceof SfwDisk) {
	    diskName = ((Disk)disk).getName();
	    dgName = null;
	    dgObject = Bmr.getObjectById(bmr.m_vSfwDiskGroup , 
		((SfwDisk)disk).getSfwDiskGroupId());
	    if (dgObject != null)
		dgName = ((SfwDiskGroup)dgObject).getName();

	    total = Utilities.sizeToString(((Disk)disk).getLength());
	    long diskLen = VolCalculations.calculateFreeSpace(
					bmr, (SfwDisk)disk);
	    free = Utilities.sizeToString(diskLen);
	    m_title = getDiskViewEltString(diskName, dgName, total, free);
	    m_strDiskGroupProp = MNe_Disk_Group_Properties;
	    m_strDiskGroupMap = MNe_Map_Disk_Group;
	    m_strDiskGroupUnmap = MN_Unmap_Disk_Group;
	    m_dg = (SfwDiskGroup)dgObject;
	    determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vSfwDiskGroup);
	} else if (disk instanceof AixPhysicalVolume) {
	    diskName = ((Disk)disk).getName();
	    dgName = null;
	    dgObject = Bmr.getObjectById(bmr.m_vAixVolumeGroup, 
		((AixPhysicalVolume)disk).getAixVolumeGroupId());
	    if (dgObject != null)
		dgName = ((AixVolumeGroup)dgObject).getName();

	    total = Utilities.sizeToString(((Disk)disk).getLength());

	    long diskLen = ((Disk)disk).getLength() - 
		VolCalculations.getAixPhysicalVolumeUsedSpace(bmr,
				    ((Disk)disk).getId());
	    if (diskLen < 0)
		diskLen = 0;
	    free = Utilities.sizeToString(diskLen);

	    m_title = getDiskViewEltString(diskName, dgName, total, free);
	    m_strDiskGroupProp = MNe_Volume_Group_Properties;
	    m_strDiskGroupMap = MNe_Map_Volume_Group;
	    m_strDiskGroupUnmap = MN_Unmap_Volume_Group;
	    m_strDiskUnmap = MN_Unmap_Physical_Volume;
	    m_strDiskProp = MNe_Physical_Volume_Properties;
	    m_dg = (AixVolumeGroup)dgObject;
	    determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vAixVolumeGroup);
	} else if (disk instanceof HpuxPhysicalVolume) {
	    // No group is looked up here, so m_dg stays null and the group menu items that test m_dg
	    // are not added even though their labels are set.
	    if (m_selManager == 528) { // no volume group lookup
		total = Utilities.sizeToString(((HpuxPhysicalVolume)disk).getLength());
		long freeSize = VolCalculations.calculateFreeSpace(
					    bmr, (HpuxPhysicalVolume)disk);
		if (freeSize < 0)
		    freeSize = 0;
		free = Utilities.sizeToString(freeSize);
		m_title = getDiskViewEltString(((Disk)disk).getName(), null, total, free);
		m_strDiskGroupProp = MNe_Volume_Group_Properties;
		m_strDiskGroupMap = MNe_Map_Volume_Group;
		m_strDiskGroupUnmap = MN_Unmap_Volume_Group;
		m_strDiskUnmap = MN_Unmap_Physical_Volume;
		m_strDiskProp = MNe_Physical_Volume_Properties;
	    } else { // HPUX - Volume Manager
		diskName = ((Disk)disk).getName();
		dgName = null;
		dgObject = Bmr.getObjectById(bmr.m_vHpuxVolumeGroup, 
		    ((HpuxPhysicalVolume)disk).getHpuxVolumeGroupId());
		if (dgObject != null)
		    dgName = ((HpuxVolumeGroup)dgObject).getName();

		total = Utilities.sizeToString(((Disk)disk).getLength());

		long diskLen = ((Disk)disk).getLength() - 
		    VolCalculations.getHpuxPhysicalVolumeUsedSpace(bmr,
				    ((Disk)disk).getId());
		if (diskLen < 0)
		    diskLen = 0;
		free = Utilities.sizeToString(diskLen);

		m_title = getDiskViewEltString(diskName, dgName, total, free);
                m_strDiskGroupProp = MNe_Volume_Group_Properties;
                m_strDiskGroupMap = MNe_Map_Volume_Group;
                m_strDiskGroupUnmap = MN_Unmap_Volume_Group;
                m_strDiskUnmap = MN_Unmap_Physical_Volume;
                m_strDiskProp = MNe_Physical_Volume_Properties;
                m_dg = (HpuxVolumeGroup)dgObject;
		determineIfDGMapped(m_dg, m_editConf.getBmrObject().m_vHpuxVolumeGroup);
	    }
	} else if (disk instanceof WindowsDisk) {
	    total = Utilities.sizeToString(((Disk)disk).getLength());
	    long diskLen = ((Disk)disk).getLength() - 
		VolCalculations.getWindowsDiskUsedSpace(bmr,
				    ((Disk)disk).getId());
	    if ( diskLen < 0 )
		diskLen = 0;
	    free = Utilities.sizeToString(diskLen);
	    // The device-type text takes the group-name slot of the title format, so it appears where
	    // other disks show their group.
	    String deviceTypeStr = BMRConstants.getWindowsDiskDeviceTypeString(
		((WindowsDisk)disk).getDeviceType());

	    m_title = getDiskViewEltString(((Disk)disk).getName(), 
		deviceTypeStr, total, free); 
	    m_strDiskGroupProp = "";
	    m_strDiskGroupMap = "";
	    m_strDiskGroupUnmap = "";
	} else if(disk instanceof SolarisDisk) {
	    total = Utilities.sizeToString(((Disk)disk).getLength());
	    long diskLen = ((Disk)disk).getLength() - 
		VolCalculations.getSolarisDiskUsedSpace(bmr,
                                    ((Disk)disk).getId());
            if(diskLen < 0)
                diskLen = 0;
            free = Utilities.sizeToString(diskLen);
            // A name such as c0t0d0s2 is shown as c0t0d0.
            String diskSet = ((Disk)disk).getName();
            // check that this is a whole disc and if it is, 
            // strip off the s2, as that is meaningless to 
            // the user
            if(diskSet.endsWith("s2"))
                diskSet = diskSet.substring(0, diskSet.length() - 2);

            m_title = getDiskViewEltString(diskSet, 
			    null, total, free);

	    m_strDiskGroupProp = MNe_Disk_Set_Properties; 
	    m_strDiskGroupMap = MNe_Map_Disk_Set; 
	    m_strDiskGroupUnmap = MN_Unmap_Disk_Set; 
            // Marking a ZFS disk as group-mapped disables the disk set map item for it.
            if(VolFind.isZfsDisk(m_editConf.getBmrObject(), (SolarisDisk)disk))
                m_flagDGMapped = true; // dont map ZFS disks
	} else if (disk instanceof LinuxDisk) {
	    total = Utilities.sizeToString(((LinuxDisk)disk).getLength());

	    long diskLen = VolCalculations.calculateFreeSpace(
				bmr, (LinuxDisk)disk);
	    if ( diskLen < 0 )
		diskLen = 0;
	    free = Utilities.sizeToString(diskLen);

	    m_title = getDiskViewEltString(((Disk)disk).getName(), 
		null, total, free); 
	    m_strDiskGroupProp = ""; 
	    m_strDiskGroupMap = ""; 
	    m_strDiskGroupUnmap = ""; 
	} else if ( disk instanceof SolarisNativeDisk ) {
	    // The total here comes from VolCalculations rather than getLength(), and the title uses
	    // the three-field format that has no group slot.
	    total = Utilities.sizeToString(
		VolCalculations.getSolarisNativeDiskLength(
                                    (SolarisNativeDisk)disk));
	    long diskLen = VolCalculations.getSolarisNativeDiskFreeLength(
                                bmr, (SolarisNativeDisk)disk);
	    if ( diskLen < 0 )
		diskLen = 0;
	    free = Utilities.sizeToString(diskLen);
	    m_title = getDiskViewEltString(((Disk)disk).getName(), 
		total, free); 
	    
	    m_strDiskGroupProp = ""; 
	    m_strDiskGroupMap = ""; 
	    m_strDiskGroupUnmap = ""; 
        } 

    }

    /**
     * One of four formats is chosen by whether a group name exists and whether the state text is
     * non-empty; daName is passed in every case.
     */
    private String getDiskViewEltStringInternaName(
	String diskName, String daName, String dgName, String total, String free)
    {
	String labelDiskState = getStateString();
	if (dgName != null) {
	    if (labelDiskState != null  &&  labelDiskState.length() > 0) {
		return Util.format (LocalizedConstants.
		    FMT_DiskViewEltStringIntName, new String[] {
		    diskName, daName, dgName, labelDiskState, total, free});
	    } else {
		return Util.format (LocalizedConstants.
		    FMT_DiskViewEltStringNoStateIntName, new String[] {
		    diskName, daName, dgName, total, free });
	    }
	} else {
	    if (labelDiskState != null  &&  labelDiskState.length() > 0) {
		return Util.format (LocalizedConstants.
		    FMT_DiskViewEltStringNoDGNameIntName, new String[] {
		    diskName, daName, labelDiskState, total, free });
	    } else {
		return Util.format (
		    LocalizedConstants.
		    FMT_DiskViewEltStringNoDGNameNoStateIntName, new String[] {
		    diskName, daName, total, free });
	    }
	}
    }

    /**
     * Same four-way choice as the internal-name variant, without the DA name field.
     */
    private String getDiskViewEltString(
	String diskName, String dgName, String total, String free)
    {
	String labelDiskState = getStateString();
	if (dgName != null) {
	    if (labelDiskState != null  &&  labelDiskState.length() > 0) {
		return Util.format (LocalizedConstants.
		    FMT_DiskViewEltString, new String[] {
		    diskName, dgName, labelDiskState, total, free});
	    } else {
		return Util.format (LocalizedConstants.
		    FMT_DiskViewEltStringNoState, new String[] {
		    diskName, dgName, total, free });
	    }
	} else {
	    if (labelDiskState != null  &&  labelDiskState.length() > 0) {
		return Util.format (LocalizedConstants.
		    FMT_DiskViewEltStringNoDGName, new String[] {
		    diskName, labelDiskState, total, free });
	    } else {
		return Util.format (LocalizedConstants.
		    FMT_DiskViewEltStringNoDGNameNoState, new String[] {
		    diskName, total, free });
	    }
	}
    }

    /**
     * Native disks have no group, so only the state text decides between the two formats.
     */
    private String getDiskViewEltString(
	String diskName, String total, String free)
    {
	String labelDiskState = getStateString();
	if (labelDiskState != null  &&  labelDiskState.length() > 0) {
	    return Util.format (LocalizedConstants.
		FMT_DiskViewEltStringNativeDisk,new String[] {
		diskName,labelDiskState, total, free });
	} else {
	    return Util.format (LocalizedConstants.
		FMT_DiskViewEltStringNativeDiskNoState,new String[] {
		diskName, total, free });
	}
    }

    /**
     * Only ever sets the flag to true, so a value set earlier, such as by the ZFS check, is never
     * reset here.
     */
    private void determineIfDGMapped(DiskGroup dg, Vector dgs)
    {
	if (dg != null  &&  VolFind.findMappedTarget(dg, dgs) != null)
	    m_flagDGMapped = true;
    }

    public void doUnmapAction()
    {
	ECVolumesHelper.doDiskUnmapAction (
		    m_editConf, getSelectedView());
    }
    public void showMapWizard()
    {
	ECVolumesHelper.showDiskMapWizard (
		    m_editConf, getSelectedView());
    }
    /**
     * The pane is passed on so the dialog can tell which configuration the disk came from.
     */
    public void showPropertiesDialog()
    {
	ECVolumesHelper.showDiskPropertiesDialog (
		    m_editConf, getSelectedView(), m_pane);
    }

    class DiskGroupPropertiesAction extends CommonAbstractAction {
	DiskGroupPropertiesAction (String name)
	{
	    super (name);
	    setEnabled (true);
	}
	public void actionPerformed (ActionEvent evt)
	{
	    ECVolumesHelper.showDiskPropertiesDialog (
			m_editConf, getSelectedDiskGroup(), m_pane);
	}
    }
    class DiskGroupMapAction extends CommonAbstractAction {
	DiskGroupMapAction (String name)
	{
	    super (name);
	    // The enabled state is fixed when the menu is built, from the flag computed in
	    // initialize().
	    setEnabled(!m_flagDGMapped);
	}
	public void actionPerformed (ActionEvent evt)
	{
	    ECVolumesHelper.showDiskMapWizard (
		m_editConf, getSelectedDiskGroup());
	}
    }
    class DiskGroupUnmapAction extends CommonAbstractAction {
	DiskGroupUnmapAction(String name)
	{
	    super (name);
	}
	public void actionPerformed (ActionEvent evt)
	{
	    ECVolumesHelper.doDiskUnmapAction (
		m_editConf, getSelectedDiskGroup());
	}
    }
    class RestrictDiskAction extends CommonAbstractAction {
	RestrictDiskAction ()
	{
	    super (LocalizedConstants.MN_Restrict);
	    // Enabled only for a Disk that is not yet restricted.
	    if (m_disk instanceof Disk) {
		setEnabled(!((Disk)m_disk).getRestricted());
	    } else {
		setEnabled(false);
	    }
	}
	public void actionPerformed (ActionEvent evt)
	{
	    if (m_disk instanceof Disk) {
		ECVolumesHelper.restrictDisk (
		    m_editConf, (Disk)m_disk);
	    }
	}
    }
    class RemoveRestrictAction extends CommonAbstractAction {
	RemoveRestrictAction()
	{
	    super (LocalizedConstants.MN_RemoveRestriction);
	    // Enabled only for a restricted Disk that has no DMP name; a non-empty DMP name keeps the
	    // item disabled.
	    if (m_disk instanceof Disk) {
		Disk rdisk = (Disk)m_disk;
		setEnabled(rdisk.getRestricted());
		if (rdisk.getRestricted()) {
		    if (rdisk.getDMPName() != null  &&
		        !rdisk.getDMPName().equals(""))
			setEnabled(false);
		}
	    } else {
		setEnabled(false);
	    }
	}
	public void actionPerformed (ActionEvent evt)
	{
	    if (m_disk instanceof Disk) {
		ECVolumesHelper.unrestrictDisk (
			    m_editConf, (Disk)m_disk);
	    }
	}
    }
    class PromoteDiskAction extends CommonAbstractAction {
	PromoteDiskAction()
	{
	    super (LocalizedConstants.MN_PromoteToDynamicDisk);
	    // Needs a WindowsDisk that is not restricted and that VolFind reports as promotable; the
	    // demote item below follows the same rule with the demotable check.
	    if (m_disk instanceof WindowsDisk) {
		setEnabled(!((Disk)m_disk).getRestricted() && 
                       VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(),(WindowsDisk )m_disk));
	    } else {
		setEnabled(false);
	    }
	}
	public void actionPerformed (ActionEvent evt)
	{
	    ECVolumesHelper.promoteDiskToDynamic (
			m_editConf, (Disk)m_disk);
	}
    }
    class DemoteDiskAction extends CommonAbstractAction {
	DemoteDiskAction()
	{
	    super (LocalizedConstants.MN_RevertToBasicDisk);
	    if (m_disk instanceof WindowsDisk) {
		setEnabled(!((Disk)m_disk).getRestricted() &&
                       VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(),(WindowsDisk )m_disk));
	    } else {
		setEnabled(false);
	    }
	}
	public void actionPerformed (ActionEvent evt)
	{
	    ECVolumesHelper.revertDiskToBasic (
			m_editConf, (Disk)m_disk);
	}
    }

    class PromoteDiskgroupAction extends CommonAbstractAction {
    	public PromoteDiskgroupAction  ()
        {
            super (LocalizedConstants.MN_PromoteToDynamicDiskgroup );
            // Unlike the Windows items, the SFW group items do not look at the restricted flag;
            // only VolFind decides.
            if ( m_disk instanceof SfwDisk){
                 setEnabled(VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(),(SfwDisk )m_disk));  
            }
            else {
                setEnabled(false);
            }
        }
	public void actionPerformed (ActionEvent evt){
	    ECVolumesHelper.promoteDiskgroupToDynamicDG (m_editConf, (Disk)m_disk);
	}
    }
    class DemoteToBasicgroupAction extends CommonAbstractAction {
        public DemoteToBasicgroupAction(){
        	super (LocalizedConstants.MN_DemoteToBasicgroup );
        	if( m_disk instanceof SfwDisk){
        		setEnabled(VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(),(SfwDisk )m_disk));
        	}
        	else{
        		setEnabled(false);
        	}
        }
        public void actionPerformed (ActionEvent evt){
            ECVolumesHelper.demoteToBasicgroup (m_editConf, (Disk)m_disk);
        }
     }
    class AddToVGAction extends CommonAbstractAction {
	public AddToVGAction(){
	     super (LocalizedConstants.MNe_AddToVolumeGroup);
	     
            // The cast assumes the empty-disks tile holds a Disk; createPopupMenu() adds this item
            // only on pane 0 for non-Linux disks.
            if( ECVolumesHelper.canEnableAddToVG(m_editConf.getBmrObject(), 
				    (Disk)m_disk) ){
		setEnabled(true);
	    }
	    else
		setEnabled(false);
	}

	public void actionPerformed (ActionEvent evt){
	    ECVolumesHelper.doAddToVGAction (m_editConf, (Disk)m_disk);
	}	
    }

}
