/*
 * Builds and drives the volumes page of the configuration editor: a tab pane holding a table view,
 * a disk view and an optional pool view, each comparing an original layout (top) with a new layout
 * (bottom). updateCurrentView takes the selected tree node, saves scroll state, shows or hides the
 * pool tab by tree depth and ZFS ancestry, then hands the node to an
 * ECVolumesTreeSelectionTracker. The package-visible setters (setTableViewFromModel,
 * setSingleTableViewFromModel, setDiskView, setPoolView) build panes from the given models or
 * vectors and place them into the tabs. Each table selection change recomputes a BitSet of allowed
 * operations and enables the shared popup actions. Those actions pass the selected row to
 * ECVolumesHelper.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/**
 * This class provides "Volumes" view which will provide various
 * alternative view of volume configuration. In general, the VolumesPane
 * will contain following sub panes -
 *
 * <pre>
 *          TABULAR VIEW                 / LAYOUT VIEW
 * 1. Physical Disks                (a) Volumes
 * 2. Volumes
 * 3. Files/ Partitions/ Slices
 * 5. Filesystems
 * </pre>
 * 
 * We will maintain instances of each sub-view. These will be asked by
 * EditConfigurationDialog on as required basis to create and pass on to
 * the container.
 *
 */
class ECVolumes extends BaseConfigObject implements LocalizedConstants, ActionListener {
    /**
     * Text returned by getDisplayName; it starts as the same constant that addVolumeSubnodes
     * compares tree node names against.
     */
    private String m_title = TR_Volumes;
    /**
     * Created lazily by updateCurrentView; setDiskView, setPoolView and canEnableMapAction read
     * its selected volume manager, so updateCurrentView must run before any of them.
     */
    private ECVolumesTreeSelectionTracker m_treeTracker = null;
    /**
     * Last node passed to updateCurrentView; helpClicked picks the help topic from it.
     */
    private TreeNode m_currentNode = null;
    /**
     * Built by getMainPanel; every tab setter returns early while it is still null. Tab order is
     * table view at 0, then pool view (when present) and disk view.
     */
    private CommonTabbedPane m_tabPane = null;

    /* Table view components */
    private JVMultiViewPane m_mvpTop = null;
    /**
     * A null value marks single-table mode: getSingleTablePane clears it. The double-click,
     * restrict and map-enable logic then acts on the top table only.
     */
    private JVMultiViewPane m_mvpBottom = null;

    /* Disk view components */
    private ViewMainPane m_dvTop = null;
    /**
     * Disk view panes for the original (top) and new (bottom) layouts. getDiskViewSinglePane
     * places only m_dvTop, under the new-layout heading.
     */
    private ViewMainPane m_dvBottom = null;

    /* Pool view components */
    private ViewMainPane m_pvTop = null;
    /**
     * Pool view panes, filled by setPoolView and placed by getPoolViewPane.
     */
    private ViewMainPane m_pvBottom = null;

    /**
     * Legend panes shown under the disk and pool views. getDiskViewPane and getPoolViewPane build
     * a default one only when null; setDiskView and setPoolView replace them for the selected
     * volume manager.
     */
    private JScrollPane m_diskViewLegendScrollPane = null;
    private JScrollPane m_poolViewLegendScrollPane = null;

    // Toolbar buttons, not created for B2V client nodes
    private CommonImageButton m_cmdImport = null;
    private CommonImageButton m_cmdAutoMap = null;
    private CommonImageButton m_cmdUnmapAll = null;

    // Tab indexes
    private static final int INDEX_TABLE_VIEW = 0;
    /**
     * INDEX_DISK_VIEW is where the disk tab sits with no pool tab. Once the pool tab is inserted
     * there, the disk tab moves to INDEX_DISK_VIEW + 1.
     */
    private static final int INDEX_DISK_VIEW = 1;
    /**
     * View kinds passed to ViewLayeredPane through constructViewElementsPanel; they are not tab
     * indexes, even though TYPE_POOL_VIEW has the same value as INDEX_DISK_VIEW.
     */
    private static final int TYPE_POOL_VIEW = 1;
    private static final int TYPE_DISK_VIEW = 2;

    // various menu objects created for popup menus
    private Object[] m_topMenus = null;
    /**
     * Cached popup arrays for the top and bottom tables, built on first request and reused
     * afterwards.
     */
    private Object[] m_bottomMenus = null;
    /**
     * One cache shared by getDiskMenus, getWindowsDiskMenus and getSfwDiskMenus; the action at
     * index 2 tells which of them built it.
     */
    private Object[] m_diskMenus = null;

    // various actions
    private ECVolMapAction m_mapAction = null;
    private ECVolUnmapAction m_unmapAction = null;
    private RestrictDiskAction m_restrictDiskAction = null;
    private RemoveRestrictAction m_removeRestrictAction = null;
    private PromoteDiskAction m_promoteDiskAction = null;
    private DemoteDiskAction m_demoteDiskAction = null;
    private PromoteDiskgroupAction m_promoteDiskgroupAction = null;
    private DemoteToBasicgroupAction m_demoteToBasicgroupDiskAction = null;
    /**
     * Two properties actions, so the menu item reads the selection of the table it was built for.
     */
    private PropertiesAction m_propActionTop = null;
    private PropertiesAction m_propActionBottom = null;
    private ChangeSizeAction m_changeSizeAction = null;

    private AddMirrorAction m_addMirrorAction = null;
    private RemoveMirrorAction m_removeMirrorAction = null;
    private AddToVGAction m_addToVGAction = null;

    private CommonSplitterPane m_dvSplitter = null;
    private CommonSplitterPane m_pvSplitter = null;

    /**
     * Pane identifiers passed to setTableProps, PropertiesAction, ViewLayeredPane and the
     * ECVolumesHelper dialogs.
     */
    public static final int TOP_PANE = 0;
    public static final int BOTTOM_PANE = 1;
    /**
     * Shared disk-view event handler, created on the first setDiskView or setPoolView call and
     * handed out by getDVEventHandler.
     */
    private DiskViewEventHandler m_eventHandler = null;

    // Constants used to track enabled state of menus

    /** Bit flags, */
    private static final int BIT_PROP_TOP = 0;
    /**
     * Bit positions in the BitSet that shouldEnable fills and setMenuState reads; each bit drives
     * the enabled state of one action.
     */
    private static final int BIT_PROP_BOTTOM = 1;
    /** "Add Mapping..." menu */
    private static final int BIT_MAP = 3;
    /** "Remove mapping" menu */
    private static final int BIT_UNMAP = 4;
    /** "Restrict Disk" menu */
    private static final int BIT_RESTRICT = 5;
    /** "Remove Restriction" menu */
    private static final int BIT_REM_RESTRICT = 6;
    /** "Promote to Dynamic Disk" menu */
    private static final int BIT_PROMOTABLE = 7;
    /** "Revert to Basic Disk" menu */
    private static final int BIT_DEMOTABLE = 8;

    /** "Change Size" */
    private static final int BIT_CHANGE_SIZE = 9;
    /** "Add Mirror" */
    private static final int BIT_ADD_MIRROR = 10;
    /** "Remove Mirror" */
    private static final int BIT_REMOVE_MIRROR = 11;
    /** "Add To Volume Group" */
    private static final int BIT_ADD_TO_VG = 12;

    /** "Promote to Dynamic Disk group" menu */
    private static final int BIT_DG_PROMOTABLE = 13;
    /** "Demote to Basic Disk group" menu */
    private static final int BIT_DG_DEMOTABLE = 14;

    /**
     * Creates each action once. The same instances go into every popup array, so one setEnabled
     * call in setMenuState reaches each menu that shows it. All actions start disabled until a
     * selection enables them.
     */
    ECVolumes(EditConfigurationDialog editConf) {
        super(editConf);

        // create various action objects
        m_mapAction = new ECVolMapAction();
        m_unmapAction = new ECVolUnmapAction();
        m_restrictDiskAction = new RestrictDiskAction();
        m_removeRestrictAction = new RemoveRestrictAction();
        m_promoteDiskAction = new PromoteDiskAction();
        m_demoteDiskAction = new DemoteDiskAction();
        m_promoteDiskgroupAction = new PromoteDiskgroupAction();
        m_demoteToBasicgroupDiskAction = new DemoteToBasicgroupAction();
        m_propActionTop = new PropertiesAction(TOP_PANE);
        m_propActionBottom = new PropertiesAction(BOTTOM_PANE);
        m_changeSizeAction = new ChangeSizeAction();
        m_addMirrorAction = new AddMirrorAction();
        m_removeMirrorAction = new RemoveMirrorAction();
        m_addToVGAction = new AddToVGAction();
    }

    protected int getNodeID() {
        return 6;
    }

    String getDisplayName() {
        return m_title;
    }

    /**
     * Wraps the main panel in a GridBagLayout panel that lets it grow in both directions to fill
     * the editor area.
     */
    protected JPanel getMainDisplayComponent() {
        JPanel jp = new JPanel(new GridBagLayout());
        Utilities.constrain(getMainPanel(), jp, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 1.0, 1.0, 
                                1, 1);
        return jp;
    }

    private JPanel getToolBar() {
        // Buttons share one grid row and sit at the west edge of a padded border panel, so they
        // keep their preferred width and do not stretch.
        JPanel jpRes = new JPanel(new GridLayout(1, 3, 3, 3));
        JPanel jpBorder = new JPanel(new BorderLayout(3, 3));
        jpBorder.setBorder(new EmptyBorder(3, 2, 3, 5));
        // Toolbar buttons are not shown for B2V client nodes
        if (!m_editConf.isB2VClientNode) {
            Border rolloverBorder = Utilities.getRolloverBorder();

            m_cmdImport = new CommonImageButton(BT_Initialize,
                    new ImageIcon(URL_GF_Initialize));
            m_cmdImport.setRolloverEnabled(true);
            m_cmdImport.setBorder(rolloverBorder);
            m_cmdImport.setToolTipText(TT_Initialize);
            m_cmdImport.addActionListener(this);
            
            // Initialize is disabled when auto-initialize is on
            if (m_editConf.isAutoInitialize()) {
                m_cmdImport.setEnabled(false);
            }

            m_cmdAutoMap = new CommonImageButton(BT_AutoMap, 
                    					new ImageIcon(URL_GF_AutoMap));
            m_cmdAutoMap.setToolTipText(TT_AutoMap);
            m_cmdAutoMap.setRolloverEnabled(true);
            m_cmdAutoMap.setBorder(rolloverBorder);

            m_cmdUnmapAll = new CommonImageButton(BT_UnmapAll,
                    					new ImageIcon(URL_GF_UnmapAll));
            m_cmdUnmapAll.setToolTipText(TT_UnmapAll);
            m_cmdUnmapAll.setRolloverEnabled(true);
            m_cmdUnmapAll.setBorder(rolloverBorder);

            m_cmdAutoMap.addActionListener(this);
            m_cmdUnmapAll.addActionListener(this);

            // Buttons are added in this order, so unmap-all appears left of import.
            jpRes.add(m_cmdUnmapAll);
            jpRes.add(m_cmdImport);
        }

        jpBorder.add(jpRes, BorderLayout.WEST);
        return jpBorder;
    }

    /**
     * Toolbar in row 0 at its natural size, tab pane in row 1 taking all extra space. This method
     * creates m_tabPane, so it must run before any tab setter or updateCurrentView.
     */
    private JPanel getMainPanel() {
        JPanel jpMain = new JPanel(new GridBagLayout());
        Utilities.constrain(getToolBar(), jpMain, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        				new Insets(0, 0, 0, 0), 0.0, 0.0, 
        				1, 1);

        // Both tabs start with empty placeholder panels; setTableViewPane and setDiskViewPane
        // later swap real content in by index.
        m_tabPane = new CommonTabbedPane();
        m_tabPane.addTab(TB_TableView, new ImageIcon(URL_GF_TableView),
                new JPanel(), TT_TableView);
        m_tabPane.addTab(TB_DiskView, new ImageIcon(URL_GF_DiskView),
                new JPanel(), TT_DiskView);
        Utilities.constrain(m_tabPane, jpMain, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                0), 1.0, 1.0, 1, 1);

        return jpMain;
    }

    /**
     * Set the multi pane table view on the object.
     * 
     * @param jComp
     *            The JComponent callee wants to be displayed alongwith button
     *            row
     */
    void setTableViewPane(JComponent jComp) {
        if (m_tabPane == null)
            return;

        // Only the component is replaced; title, icon and tooltip stay as set in getMainPanel.
        m_tabPane.setComponentAt(INDEX_TABLE_VIEW, jComp);
    }

    /**
     * Sets the disk view panel
     * 
     * @param jComp
     *            The JComponent callee wants to be displayed alongwith button
     *            row
     */
    void setDiskViewPane(JComponent jComp) {
        if (m_tabPane == null)
            return;

        // If pool view shown, set disk view at 2nd index else 1st
        if (m_tabPane.getTabCount() > 2)
            m_tabPane.setComponentAt(INDEX_DISK_VIEW + 1, jComp);
        else
            m_tabPane.setComponentAt(INDEX_DISK_VIEW, jComp);
    }

    /**
     * Displays/Hides pool view tab based on the value provided
     * 
     * @param add
     *            <code>true</code> to add; <code>false</code> to remove
     *            pool view
     */
    void managePoolViewPane(boolean add) {
        if (m_tabPane == null)
            return;

        // Adding is skipped when a third tab already exists or index 1 is already the pool tab, so
        // repeated calls never insert a second pool tab. Otherwise the pool tab is inserted at
        // index 1 and the disk tab moves to 2.
        if (add) {
            if (m_tabPane.getTabCount() > 2
                    || m_tabPane.getTitleAt(INDEX_DISK_VIEW).equals(TB_PoolView))
                return;

            // Add the pool view
            m_tabPane.insertTab(TB_PoolView, new JPanel(), TB_PoolView,
                    INDEX_DISK_VIEW);
            // Pool view uses the disk view icon
            m_tabPane.setIconAt(INDEX_DISK_VIEW,
                    new ImageIcon(URL_GF_DiskView));
        } else {
            // Removal handles two shapes. With three tabs, index 1 (pool) is dropped and the disk
            // tab slides back to 1. With two tabs where index 1 is the pool tab, as after
            // setDiskViewTabVisible(false), the pool tab is dropped and a fresh disk tab with an
            // empty panel is appended.
            if (m_tabPane.getTabCount() > 2) {
                // Remove pool view
                m_tabPane.removeTabAt(INDEX_DISK_VIEW);
            } else if (m_tabPane.getTitleAt(INDEX_DISK_VIEW).equals(
                    TB_PoolView)) {
                // Remove pool view
                m_tabPane.removeTabAt(INDEX_DISK_VIEW);

                // Add disk view again
                m_tabPane.addTab(TB_DiskView,
                        new ImageIcon(URL_GF_DiskView), new JPanel(),
                        TT_DiskView);
            }
        }
    }

    /**
     * Writes to index 1, which holds the pool tab only after managePoolViewPane(true); otherwise
     * it replaces the disk tab's content.
     */
    void setPoolViewPane(JComponent jComp) {
        if (m_tabPane == null)
            return;

        // Set pool view at 1st index
        m_tabPane.setComponentAt(INDEX_DISK_VIEW, jComp);
    }

    /**
     * Returns panel containing single table.
     * 
     * @return JPanel Panel with single table
     */
    private JPanel getSingleTablePane() {
        // Reuses the top multi-view pane when it exists, so its listeners from setTableProps are
        // registered only once.
        if (m_mvpTop == null) {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }
        // Dropping the bottom pane switches the rest of the class into single-table mode, where
        // the remaining table is read as m_mvpTop.
        m_mvpBottom = null;
        JPanel jpMain = new JPanel(new GridBagLayout());

        Utilities.constrain(m_mvpTop, jpMain, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                0), 1.0, 1.0, 1, 1);

        return (jpMain);
    }

    /**
     * Returns panel containing two tables.
     * 
     * @return JPanel Panel with two tables
     */
    private JPanel getTableViewPane() {


        // Each table pane is built lazily and kept, so the listeners from setTableProps are
        // registered only once per pane.
        if (m_mvpTop == null) {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }
		
        if (m_mvpBottom == null) {
            m_mvpBottom = new JVMultiViewPane();
            setTableProps(m_mvpBottom, BOTTOM_PANE);
        }

        JPanel jpMain = new JPanel(new GridBagLayout());
        // The 10-pixel bottom inset separates the original-layout table from the new-layout table
        // below it.
        Utilities.constrain(m_mvpTop, jpMain, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0,
                10, 0), 1.0, 1.0, 1, 1);
        Utilities.constrain(m_mvpBottom, jpMain, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        return jpMain;

    }

    /**
     * Returns disk view panel
     * 
     * @return JPanel Panel with disk view
     */
    private JPanel getDiskViewPane() {
        JPanel jp = new JPanel(new GridBagLayout());

        // Use splitter pane
        try {
            // A new splitter is made on every call, split evenly (resize weight .5) between the
            // original and new layouts.
            m_dvSplitter = CommonSplitterPane.getInstance(1, false);
            m_dvSplitter.setOneTouchExpandable(true);
            m_dvSplitter.setResizeWeight(.5);
        } catch (Exception e) {
            // A failure to create the splitter is only logged at debug level 4; the code below
            // still uses m_dvSplitter.
            Debug.println(4, "Exception: " + e, true);
        }

        JPanel jpTop = new JPanel(new GridBagLayout());
        JLabel jlOL = new JLabel(Util.format(TA_OriginalVolumeLayout, m_editConf.getClient().getHostName()));
        jlOL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(jlOL, jpTop, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 
                        1, 1);
        // The placeholder is used only when setDiskView has not yet supplied a pane.
        if( m_dvTop == null ) {
            m_dvTop = new ViewMainPane( new JPanel() );
        }
        Utilities.constrain(m_dvTop, jpTop, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                        new Insets(0, 0, 0, 0), 1.0, 1.0, 
                        1, 1);
        m_dvSplitter.setTopComponent(jpTop);

        JPanel jpBottom = new JPanel(new GridBagLayout());
        JLabel jlNL = new JLabel(Util.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        jlNL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(jlNL, jpBottom, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 
                        1, 1);
        if( m_dvBottom == null ) {
            m_dvBottom = new ViewMainPane( new JPanel() );
        }
        Utilities.constrain(m_dvBottom, jpBottom, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                        new Insets(0, 0, 0, 0), 1.0, 1.0, 
                        1, 1);
        m_dvSplitter.setBottomComponent(jpBottom);

        Utilities.constrain(m_dvSplitter, jp, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                        new Insets(0, 0, 0, 0), 1.0, 1.0, 
                        1, 1);
        // Default legend for manager selection 0L, built from the managers of the first VolumeInfo
        // in the editable Bmr. That vector must not be empty, since firstElement throws on an
        // empty vector.
        if( m_diskViewLegendScrollPane == null ) {
            m_diskViewLegendScrollPane = ViewHelper.getViewLegendScrollPane( 0L, 
            								( (VolumeInfo) m_editConf
													.getBmrObject().m_vVolumeInfo
													.firstElement() )
													.getManagers() );
        }
        Utilities.constrain( m_diskViewLegendScrollPane, jp, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 
                        1, 1);
        return jp;
    }

    /**
     * Returns disk view panel
     * 
     * @return JPanel Panel with disk view
     */
    private JPanel getDiskViewSinglePane() {
        // Single-pane disk view has only the new-layout heading and shows m_dvTop, which the
        // one-vector setDiskView fills.
        JPanel jp = new JPanel(new GridBagLayout());

        JPanel jpBottom = new JPanel(new GridBagLayout());
        JLabel jlNL = new JLabel(Util.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        jlNL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(jlNL, jpBottom, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 
                        1, 1);
        // A placeholder is used when no view has been built yet.
        if (m_dvTop == null) {
            m_dvTop = new ViewMainPane( new JPanel() );
        }
        Utilities.constrain(m_dvTop, jpBottom, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 
                        1.0, 1.0, 1, 1);

        Utilities.constrain(jpBottom, jp, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 
                        1.0, 1.0, 1, 1);

        return jp;
    }

    /**
     * Returns pool view panel
     * 
     * @return JPanel Panel with pool view
     */
    private JPanel getPoolViewPane() {
        // Same structure as getDiskViewPane but with the pool view panes, its own splitter and its
        // own legend.
        JPanel jp = new JPanel(new GridBagLayout());

        // Use splitter pane
        try {
            m_pvSplitter = CommonSplitterPane.getInstance(1, false);
            m_pvSplitter.setOneTouchExpandable(true);
            m_pvSplitter.setResizeWeight(.5);
        } catch (Exception e) {
            Debug.println(4, "Exception: " + e, true);
        }

        JPanel jpTop = new JPanel(new GridBagLayout());
        JLabel jlOL = new JLabel( Util.format(TA_OriginalVolumeLayout, m_editConf.getClient().getHostName()) );
        jlOL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(jlOL, jpTop, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 
                        1, 1);
        if (m_pvTop == null) {
            m_pvTop = new ViewMainPane(new JPanel());
        }
        Utilities.constrain(m_pvTop, jpTop, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 
                        1.0, 1.0, 1, 1);
        m_pvSplitter.setTopComponent(jpTop);

        JPanel jpBottom = new JPanel(new GridBagLayout());
        JLabel jlNL = new JLabel(Util.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        jlNL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        Utilities.constrain(jlNL, jpBottom, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 
                        1, 1);
        if (m_pvBottom == null) {
            m_pvBottom = new ViewMainPane(new JPanel());
        }
        Utilities.constrain(m_pvBottom, jpBottom, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 
                        1.0, 1.0, 1,
                        1);
        m_pvSplitter.setBottomComponent(jpBottom);

        Utilities.constrain(m_pvSplitter, jp, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 
                        1.0, 1.0, 1,
                        1);
        if (m_poolViewLegendScrollPane == null) {
            m_poolViewLegendScrollPane = ViewHelper.getViewLegendScrollPane(0L, 
            					((VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo
									.firstElement()).getManagers());
        }
        Utilities.constrain(m_poolViewLegendScrollPane, jp, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 
                        1, 1);
        return jp;
    }

    /**
     * Builds the panel holding the disk view elements
     */
    private JPanel constructDiskViewElementsPanel(Vector selected, Bmr bmr,
            int paneType, int selectionType) {
        // Disk and pool view panels keep the element hierarchy (ignoreHierarchy false); only the
        // one-vector setDiskView passes true.
        return constructViewElementsPanel(selected, bmr, paneType, false,
                selectionType, TYPE_DISK_VIEW);
    }

    private JPanel constructPoolViewElementsPanel(Vector selected, Bmr bmr,
            int paneType, int selectionType) {
        return constructViewElementsPanel(selected, bmr, paneType, false,
                selectionType, TYPE_POOL_VIEW);
    }

    private JPanel constructViewElementsPanel(Vector selected, Bmr bmr,
            int paneType, boolean ignoreHierarchy, int selectionType,
            int viewType) {
        JPanel jp = new JPanel();
        // The vertical BoxLayout stacks one ViewLayeredPane per element, top to bottom. A null
        // vector yields a new empty panel, not this one.
        jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));

        // Return empty panel for null vector
        if (selected == null)
            return new JPanel();

        int size = selected.size();

        int count = 0;
        ViewLayeredPane[] layeredPane = new ViewLayeredPane[size];

        // Collections.sort reorders the caller's vector in place, so after this call the vector
        // passed in stays in NameComparator order.
        Collections.sort(selected, new NameComparator());

        for (int i = 0; i < selected.size(); i++) 
        {
            // count always equals i here, so the array fills densely with one pane per element;
            // left and top alignment keeps the stacked panes flush in the BoxLayout.
            layeredPane[count] = new ViewLayeredPane(m_editConf, 
        				selected.get(i), paneType, ignoreHierarchy, 
        				selectionType, viewType);
            layeredPane[count].setAlignmentX(Component.LEFT_ALIGNMENT);
            layeredPane[count].setAlignmentY(Component.TOP_ALIGNMENT);
            jp.add(layeredPane[count]);
            count++;
        } // end for
        return jp;
    }

    void setDiskView(Vector top, Bmr topbmr, Vector bottom, Bmr bottombmr) 
    {
        // An existing handler has its listeners cleared before new panes are built, so listeners
        // from the replaced panes are not kept; otherwise one is created.
        if( m_eventHandler != null ) 
        {
            m_eventHandler.removeAllListeners();
        }
        else 
        {
            m_eventHandler = new DiskViewEventHandler();
        }

        // Both panes are built with the tracker's selected volume manager; m_treeTracker must
        // already exist, which updateCurrentView ensures.
        m_dvTop = ViewHelper.getViewMainPane(constructDiskViewElementsPanel(top,
                topbmr, TOP_PANE, m_treeTracker.getSelVolumeManager()));
        m_dvBottom = ViewHelper.getViewMainPane(constructDiskViewElementsPanel(
                bottom, bottombmr, BOTTOM_PANE, m_treeTracker
                        .getSelVolumeManager()));
        // The legend is rebuilt for the selected manager before getDiskViewPane runs, so that
        // method's null check keeps this legend rather than the default one.
        m_diskViewLegendScrollPane = ViewHelper.getViewLegendScrollPane(
                m_treeTracker.getSelVolumeManager(),
                    ((VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo
							.firstElement()).getManagers());

        // The freshly built panel replaces the disk tab's component; setDiskViewPane picks index 1
        // or 2 depending on whether the pool tab exists.
        setDiskViewPane(getDiskViewPane());
    }

    void setPoolView(Vector top, Bmr topbmr, Vector bottom, Bmr bottombmr) 
    {
        // Unlike setDiskView, an existing handler's listeners are left in place here.
        if (m_eventHandler == null) 
        {
            m_eventHandler = new DiskViewEventHandler();
        }

        // Same flow as setDiskView, but the panes, legend and tab target are the pool ones; the
        // tab goes to index 1, so managePoolViewPane(true) should have run first.
        m_pvTop = ViewHelper.getViewMainPane(constructPoolViewElementsPanel(top,
                topbmr, TOP_PANE, m_treeTracker.getSelVolumeManager()));
        m_pvBottom = ViewHelper.getViewMainPane(constructPoolViewElementsPanel(
                bottom, bottombmr, BOTTOM_PANE, m_treeTracker
                        .getSelVolumeManager()));
        m_poolViewLegendScrollPane = ViewHelper.getViewLegendScrollPane(
                m_treeTracker.getSelVolumeManager(),
                    ((VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo
							.firstElement()).getManagers());

        // Set pool view pane as well
        setPoolViewPane(getPoolViewPane());
    }

    /**
     * Single-vector variant: ignoreHierarchy true, the result lands in m_dvTop, and the panel
     * shows it under the new-layout heading only.
     */
    void setDiskView(Vector selected, Bmr bmr) 
    {
        if( m_eventHandler != null ) 
        {
            m_eventHandler.removeAllListeners();
        }
        else 
        {
            m_eventHandler = new DiskViewEventHandler();
        }

        m_dvTop = ViewHelper.getViewMainPane(constructViewElementsPanel(
                selected, bmr, TOP_PANE, true, m_treeTracker
                        .getSelVolumeManager(), TYPE_DISK_VIEW));
        setDiskViewPane(getDiskViewSinglePane());
    }

    /**
     * May return null until setDiskView or setPoolView has run once.
     */
    DiskViewEventHandler getDVEventHandler() {
        return this.m_eventHandler;
    }

    /**
     * Set's the table model for the table view
     * 
     * @param topModel
     *            BMRBaseTableModel representing the disk table
     * @param bottomModel
     *            BMRBaseTableModel representing the volume table
     * 
     */
    void setTableViewFromModel(BMRBaseTableModel topModel, BMRBaseTableModel bottomModel) 
    {
        setTableViewFromModel(topModel, bottomModel, null);
    }

    /**
     * Set's the table model for the table view
     * 
     * @param topModel
     *            BMRBaseTableModel representing the disk table
     * @param bottomModel
     *            BMRBaseTableModel representing the volume table
     * @param bottomMenus
     *            popup menu objects for the bottom table, or null for the
     *            default menus
     */
    void setTableViewFromModel(BMRBaseTableModel topModel,
            BMRBaseTableModel bottomModel, Object[] bottomMenus) 
    {
        // The top pane is created and wired on first use, then given the new model and an
        // original-layout title carrying the client host name.
        if (m_mvpTop == null) 
        {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }
        m_mvpTop.getTable().setDataModel(topModel);
        m_mvpTop.setTableTitleText(Util.format(TA_OriginalVolumeLayout, m_editConf.getClient().getHostName()));
        
        // Set the alignment of the numeric columns to right
        Utilities.setColumnRendererRightAlign(m_mvpTop, topModel);

        if (m_mvpBottom == null) 
        {
            m_mvpBottom = new JVMultiViewPane();
            setTableProps(m_mvpBottom, BOTTOM_PANE);
        }
        
        m_mvpBottom.getTable().setDataModel(bottomModel);
        m_mvpBottom.setTableTitleText(Util.format(TA_NewVolumeLayout, m_editConf.getClient().getHostName()));
        // Set the alignment of the numeric columns to right
        Utilities.setColumnRendererRightAlign(m_mvpBottom, bottomModel);

        // Non-B2V nodes get map/properties on top and the default unmap/properties menu on bottom
        // unless the caller supplies its own. B2V nodes get no top menu and only the two
        // restriction items on bottom.
        if (m_editConf.isB2VClientNode == false) 
        {
            m_mvpTop.setCustomPopupMenuObjects(getOriginalLayoutMenus());
            if (bottomMenus == null) {
                m_mvpBottom.setCustomPopupMenuObjects(getNewLayoutMenus());
            } else {
                m_mvpBottom.setCustomPopupMenuObjects(bottomMenus);
            }
        } 
        else 
        {
            m_mvpTop.setCustomPopupMenuObjects(null);
            m_mvpBottom.setCustomPopupMenuObjects(getB2VWindowsDiskMenus());
        }

        // getTableViewPane reuses both panes just configured, so the tab shows the models set
        // above.
        setTableViewPane(getTableViewPane());
    }

    /**
     * Set certain properties for the multi view pane
     * 
     * @param mvp
     *            MultiViewPane to be considered
     * @param tableID
     *            Flag as to whether the table is top or bottom
     */
    private void setTableProps(JVMultiViewPane mvp, final int tableID) 
    {
        // Multi pane table double click
        ActionListener aclTable = new ActionListener() 
        {
            public void actionPerformed(ActionEvent event) 
            {
                // tableID is captured when the listener is built, so each table always routes
                // double-clicks to its own handler.
                if (tableID == TOP_PANE)
                    processDoubleClickTop(event);
                else
                    processDoubleClickBottom(event);
            }
        };

        // Multi pane table selection changed
        ListSelectionListener lslTable = new ListSelectionListener() 
        {
            public void valueChanged(ListSelectionEvent event) 
            {
                // Events fired while the selection is still changing are ignored; menu state is
                // recomputed once the selection settles.
                if (!event.getValueIsAdjusting()) 
                {
                    processSelectionChanged(event);
                }
            }
        };

        // Initialize table
        JVTable tblUnderlying = mvp.getTable();
        // Single selection keeps Utilities.getSelectedObject unambiguous for the actions and the
        // enable logic.
        tblUnderlying.setMultipleSelectionAllowed(false);
        tblUnderlying.addActionListener(aclTable);
        tblUnderlying.getSelectionModel().addListSelectionListener(lslTable);
    }    

    /**
     * Returns menu objects for original layout 
     * pane which have actions which can be performed.
     */
    private Object[] getOriginalLayoutMenus() {
        // Built once and reused; the array holds map, a separator and the top-pane properties
        // action.
        if (m_topMenus == null) {
            m_topMenus = new Object[3];
            int i = 0;
            m_topMenus[i++] = m_mapAction;
            m_topMenus[i++] = new JPopupMenu.Separator();
            m_topMenus[i++] = m_propActionTop;
        }
        return m_topMenus;
    }

    /**
     * Returns menu objects for new layout pane
     */
    private Object[] getNewLayoutMenus() {

        if (m_bottomMenus == null) 
        {
            m_bottomMenus = new Object[3];
            int i = 0;
            m_bottomMenus[i++] = m_unmapAction;
            m_bottomMenus[i++] = new JPopupMenu.Separator();
            m_bottomMenus[i++] = m_propActionBottom;
        }
        return m_bottomMenus;
    }

    /**
     * Returns menu objects for a new layout pane containing a Windows volume 
     * which has actions which can be performed.
     */
    Object[] getWinVolMenus() {
        // A new array is returned on each call, so callers may keep or change it without touching
        // other menus.
        int i = 0;
        Object[] objs = new Object[7];
        objs[i++] = m_unmapAction;
        objs[i++] = new JPopupMenu.Separator();
        objs[i++] = m_changeSizeAction;
        objs[i++] = m_addMirrorAction;
        objs[i++] = m_removeMirrorAction;
        objs[i++] = new JPopupMenu.Separator();
        objs[i++] = m_propActionBottom;

        return objs;
    }

    /**
     * Returns menu objects for a new layout pane containing a SFW volume
     * which has actions which can be performed.
     */
    Object[] getSfwVolMenus() {
        int i = 0;
        Object[] objs = new Object[5];
        objs[i++] = m_unmapAction;
        objs[i++] = new JPopupMenu.Separator();
        objs[i++] = m_changeSizeAction;
        objs[i++] = new JPopupMenu.Separator();
        objs[i++] = m_propActionBottom;

        return objs;
    }

    /**
     * getDiskMenus, getWindowsDiskMenus and getSfwDiskMenus all cache into the one field
     * m_diskMenus. Each rebuilds the cached array when it holds another method's menus.
     */
    Object[] getDiskMenus() {
        // The identity check on index 2 finds out which getter built the cache. For example, after
        // getWindowsDiskMenus the cache holds the promote action at index 2, so this call rebuilds
        // a 6-entry array; a second call in a row returns the same array.
        if (m_diskMenus == null || m_diskMenus[2] != m_restrictDiskAction) {
            m_diskMenus = new Object[6];
            int i = 0;
            m_diskMenus[i++] = m_unmapAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_restrictDiskAction;
            m_diskMenus[i++] = m_removeRestrictAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_propActionBottom;
        }
        return m_diskMenus;
    }

    /**
     * Shares the m_diskMenus cache with getDiskMenus and getSfwDiskMenus, so this array is rebuilt
     * when the cache holds their menus.
     */
    Object[] getWindowsDiskMenus() {
        // Rebuilds unless index 2 already holds the promote action, then returns a 9-entry array
        // with promote/demote and restrict/remove-restrict groups.
        if (m_diskMenus == null || m_diskMenus[2] != m_promoteDiskAction) {
            m_diskMenus = new Object[9];
            int i = 0;
            m_diskMenus[i++] = m_unmapAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_promoteDiskAction;
            m_diskMenus[i++] = m_demoteDiskAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_restrictDiskAction;
            m_diskMenus[i++] = m_removeRestrictAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_propActionBottom;
        }
        return m_diskMenus;
    }

    /**
     * Returns menus which are visible and enabled for a disk in BMR_B2V 
     * 
     * @return Object[] containing restrict and remove restrict menus.
     */
    Object[] getB2VWindowsDiskMenus() {
        // A new two-entry array on each call, with no separators and no properties item.
        Object[] objs = new Object[2];

        int i = 0;
        objs[i++] = m_restrictDiskAction;
        objs[i++] = m_removeRestrictAction;

        return objs;
    }

    /**
     * Shares the m_diskMenus cache with getDiskMenus and getWindowsDiskMenus, so this array is
     * rebuilt when the cache holds their menus.
     */
    Object[] getSfwDiskMenus() {
        // Same caching as the other disk menus, keyed on the disk-group promote action at index 2.
        if (m_diskMenus == null || m_diskMenus[2] != m_promoteDiskgroupAction) {
            m_diskMenus = new Object[9];
            int i = 0;
            m_diskMenus[i++] = m_unmapAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_promoteDiskgroupAction;
            m_diskMenus[i++] = m_demoteToBasicgroupDiskAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_restrictDiskAction;
            m_diskMenus[i++] = m_removeRestrictAction;
            m_diskMenus[i++] = new JPopupMenu.Separator();
            m_diskMenus[i++] = m_propActionBottom;
        }
        return m_diskMenus;
    }

    /**
     * Returns the menu objects required for empty disks
     */
    Object[] getEmptyDisksMenu(VolumeInfo volInfo) {
        boolean winHPLVM = true;
        // Without a VolumeInfo argument, the first VolumeInfo of the editable Bmr is used; it must
        // exist.
        if (volInfo == null) {
            volInfo = (VolumeInfo) m_editConf.getBmrObject().m_vVolumeInfo
                    .firstElement();
        }

        // No "Add To Volume Group" for Linux native or Linux LVM
        if ((volInfo.getManagers() & 0x80L) != 0 
        		|| (volInfo.getManagers() & 0x100L) != 0) {
            // Either manager bit listed above clears the flag, so the add-to-volume-group entry
            // and its separator are left out.
            winHPLVM = false;
        }

        Object[] menus = null;
        int i = 0;
        // Array size matches the entries filled: with managers 0x100L the result is restrict,
        // remove restriction, separator, top properties (4); otherwise add-to-VG and a separator
        // come first (6).
        if (winHPLVM) {
        	menus = new Object[6];
        	menus[i++] = m_addToVGAction;
        	menus[i++] = new JPopupMenu.Separator();
        }else{
        	menus = new Object[4];
        }

        menus[i++] = m_restrictDiskAction;
        //Remove restriction can be drawn disabled, so just make both visible
        menus[i++] = m_removeRestrictAction;
        menus[i++] = new JPopupMenu.Separator();
        // The properties entry is the top-pane action, so it reads the top table's selection.
        menus[i++] = m_propActionTop;
        return menus;
    }

    Object[] getEmptyDisksMenu() {
        return getEmptyDisksMenu(null);
    }

    /**
     * Set's the table model for the single table view
     * 
     * @param model
     *            BMRBaseTableModel
     * @param title
     *            Table title
     */
    void setSingleTableViewFromModel(BMRBaseTableModel model, String title) {
        setSingleTableViewFromModel(model, title, null);
    }

    /**
     * Set's the table model for the single table view
     * 
     * @param model
     *            BMRBaseTableModel
     * @param title
     *            Table title
     */
    void setSingleTableViewFromModel(BMRBaseTableModel model, String title,
            Object[] menus) {
        // Single-table content always goes into the top pane; getSingleTablePane then drops the
        // bottom pane.
        if (m_mvpTop == null) {
            m_mvpTop = new JVMultiViewPane();
            setTableProps(m_mvpTop, TOP_PANE);
        }

        m_mvpTop.getTable().setDataModel(model);
        m_mvpTop.setTableTitleText(title);
        // Set the alignment of the numeric columns to right
        Utilities.setColumnRendererRightAlign(m_mvpTop, model);

        // A null menus argument keeps whatever popup objects the top pane already had.
        if (menus != null) {
            m_mvpTop.setCustomPopupMenuObjects(menus);
        }

        setTableViewPane(getSingleTablePane());
    }

    private void processDoubleClickTop(ActionEvent e) {
        // In single-table mode a double-click may open a disk or a ZFS properties dialog and then
        // also move the tree to the matching child node.
        if (m_mvpBottom == null) {
	        if (Utilities.getSelectedObject(m_mvpTop) instanceof Disk) {
	            ECVolumesHelper.showDiskPropertiesDialog(m_editConf,
	                    Utilities.getSelectedObject(m_mvpTop), TOP_PANE);
	        }
            if (Utilities.getSelectedObject(m_mvpTop) instanceof ZfsStoragePool
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsFileSystem
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsVolume) {
                ECVolumesHelper.showPoolPropertiesDialog(m_editConf, 
                                    Utilities.getSelectedObject(m_mvpTop), TOP_PANE);
            }
            // Tree nodes are matched by display string, so the child whose toString equals the
            // selected row's string is expanded and selected.
            String selObj = Utilities.getSelectedObject(m_mvpTop).toString();
            DefaultMutableTreeNode currentNode = m_editConf.getSelectedNodeInTree();
            // The loop has no break, so every child with a matching name is expanded and selected
            // in turn.
            for (int i = 0; i < currentNode.getChildCount(); i++) {
                if (currentNode.getChildAt(i).toString().equals(selObj)) {
                    m_editConf.expandNodeInTreeAndSetSelected((DefaultMutableTreeNode) currentNode
                            .getChildAt(i));
                }
            }
        } else {
            // In two-table mode ZFS objects get the pool dialog and every other selection the disk
            // dialog, both for the top pane.
            if (Utilities.getSelectedObject(m_mvpTop) instanceof ZfsStoragePool
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsFileSystem
                    || Utilities.getSelectedObject(m_mvpTop) instanceof ZfsVolume) {
                ECVolumesHelper.showPoolPropertiesDialog(m_editConf, 
        						Utilities.getSelectedObject(m_mvpTop), TOP_PANE);
            } else {
	            ECVolumesHelper.showDiskPropertiesDialog(m_editConf,
	                    Utilities.getSelectedObject(m_mvpTop), TOP_PANE);
            }
        }
    }

    private void processDoubleClickBottom(ActionEvent e) 
    {
        // Bottom double-clicks open the ZFS pool dialog or the disk dialog, always with
        // BOTTOM_PANE as the source.
        if (Utilities.getSelectedObject(m_mvpBottom) instanceof ZfsStoragePool
                || Utilities.getSelectedObject(m_mvpBottom) instanceof ZfsFileSystem
                || Utilities.getSelectedObject(m_mvpBottom) instanceof ZfsVolume) {
            ECVolumesHelper.showPoolPropertiesDialog(m_editConf, Utilities
                    .getSelectedObject(m_mvpBottom), BOTTOM_PANE);
        } else {
            ECVolumesHelper.showDiskPropertiesDialog(m_editConf, Utilities
                    .getSelectedObject(m_mvpBottom), BOTTOM_PANE);
        }
    }

    public void addVolumeSubnodes(DefaultTreeModel model) 
    {
        DefaultMutableTreeNode volTag = null;
        // Only direct children of the root are searched; the first one named like the volumes node
        // becomes the parent for all added subnodes.
        for (int i = 0; i < ((DefaultMutableTreeNode) model.getRoot())
                .getChildCount(); i++) 
        {
            DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) model
                    .getRoot()).getChildAt(i);
            if (currentNode.toString().equals(TR_Volumes)) 
            {
                volTag = currentNode;
                break;
            }
        }

        // Without a volumes node nothing is added.
        if (volTag == null) 
        {
            return;
        }

        // Tree structure is built from the read-only Bmr, not the editable copy used by the menu
        // logic.
        ECVolumesHelper helper = new ECVolumesHelper(m_editConf
                .getReadOnlyBmrObject(), m_editConf.getClient());

        boolean dataPresent = false;
        // With no VolumeInfo entries no subnodes are added at all.
        if (m_editConf.getReadOnlyBmrObject().m_vVolumeInfo.size() > 0) 
        {
            // Manager bits come from the first VolumeInfo. Each set bit adds its own nodes, in the
            // order tested below, so several managers can contribute side by side.
            long volMgrs = ((VolumeInfo) m_editConf.getReadOnlyBmrObject().m_vVolumeInfo
                    .get(0)).getManagers();

            // VxVM
            if ((volMgrs & 0x20L) != 0) 
            {
                helper.addVxvmNodesInTree(model, volTag);
                dataPresent = true;
            }
            // ZFS
            if ((volMgrs & 0x400L) != 0) 
            {
                helper.addZfsNodesInTree(model, volTag);
                dataPresent = true;
            }
            // SFW
            if ((volMgrs & 2L) != 0) 
            {
                helper.addSfwNodesInTree(model, volTag);
                dataPresent = true;
            }
            // SVM
            if ((volMgrs & 0x40L) != 0) 
            {
                helper.addSvmNodesInTree(model, volTag);
                dataPresent = true;
            }
            // AIX LVM
            if ((volMgrs & 4L) != 0) 
            {
                helper.addAixLvmNodesInTree(model, volTag);
                dataPresent = true;
            }
            // HP-UX LVM
            if ((volMgrs & 8L) != 0) 
            {
                helper.addHpuxLvmNodesInTree(model, volTag);
                dataPresent = true;
            }
            // This disks node depends on the first System entry, not on the manager bits.
            if (Utilities.isHPUXia64((vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(m_editConf
                    .getReadOnlyBmrObject().m_vSystem))) 
            {
                helper.addHpuxIA64DisksNodeInTree(model, volTag);
            }
            // Windows LDM
            if (((volMgrs & 1L) != 0)
                    || ((volMgrs & 0x200L) != 0)) 
            {
                // Either of the two bits adds LDM nodes, but neither sets dataPresent.
                helper.addLdmNodesInTree(model, volTag);
            }
            // Solaris native
            if ((volMgrs & 0x10L) != 0) 
            {
                helper.addSolarisNodesInTree(model, volTag);
            }
            // Linux LVM
            if ((volMgrs & 0x100L) != 0) 
            {
                helper.addLinuxLvmNodesInTree(model, volTag);
                dataPresent = true;
            }
            // Linux native
            if ((volMgrs & 0x80L) != 0) 
            {
                helper.addLinuxNonManagedNodesInTree(model, volTag);
                dataPresent = true;
            }
            if (Utilities.isSolx64((vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(m_editConf
                    .getReadOnlyBmrObject().m_vSystem))) 
            {
                helper.addNativeDisksNodeInTree(model, volTag);
            }
            // The empty-disks node needs at least one manager that set dataPresent. For example,
            // managers 0x20L|0x10L add VxVM nodes, Solaris nodes and empty disks; 0x10L alone adds
            // only the Solaris nodes.
            if (dataPresent) 
            {
                helper.addEmptyDisksNodeInTree(model, volTag);
            }
        }
    }

    public void updateCurrentView(DefaultMutableTreeNode currentNode) 
    {
        updateCurrentView(currentNode, false);
    }

    public void updateCurrentView(DefaultMutableTreeNode currentNode,
            boolean preserveScrollAndSel) {
        // Stored before any view work so helpClicked uses the latest node.
        m_currentNode = currentNode;

        if (m_treeTracker == null) {
            m_treeTracker = new ECVolumesTreeSelectionTracker(m_editConf);
        }

        // deselect all old selections
        if (m_mvpTop != null) {
            // Selections in both tables are cleared before the tracker replaces the views.
            m_mvpTop.getTable().setSelectedDataModelRows(null);
        }
        if (m_mvpBottom != null) {
            m_mvpBottom.getTable().setSelectedDataModelRows(null);
        }

        // Save old table scroll positions
        int topHorzScrollValue = 0;
        int topVertScrollValue = 0;
        // Scroll values are read now because the tracker may install new models or panes; they are
        // restored only when preserveScrollAndSel is true.
        if (m_mvpTop != null) {
            topHorzScrollValue = m_mvpTop.getScrollPane()
                    .getHorizontalScrollBar().getValue();
            topVertScrollValue = m_mvpTop.getScrollPane()
                    .getVerticalScrollBar().getValue();
        }

        int bottomHorzScrollValue = 0;
        int bottomVertScrollValue = 0;
        if (m_mvpBottom != null) {
            bottomHorzScrollValue = m_mvpBottom.getScrollPane()
                    .getHorizontalScrollBar().getValue();
            bottomVertScrollValue = m_mvpBottom.getScrollPane()
                    .getVerticalScrollBar().getValue();
        }

        // Save information to refresh disk view panels
        Point topViewPos = null;
        // Viewport positions are taken from the current disk view panes; if setDiskView later
        // replaces them, the saved points go to the new panes.
        if (m_dvTop != null) {
            topViewPos = m_dvTop.getViewport().getViewPosition();
        }

        Point bottomViewPos = null;
        if (m_dvBottom != null) {
            bottomViewPos = m_dvBottom.getViewport().getViewPosition();
        }

        // Tree level 1 is a child of the root, so handlePathCountN is called with N equal to level
        // + 1, the path length including the root.
        int pathCount = currentNode.getLevel();
        //set all table views to enabled first
        m_tabPane.setEnabledAt(INDEX_TABLE_VIEW + 1 /* Disk view */, true);
        // The tab at index 2 is re-enabled as well when more than two components exist; the
        // tracker may disable them again through disableDiskViewTab.
        if (m_tabPane.getComponentCount() > 2) {
            m_tabPane.setEnabledAt(INDEX_DISK_VIEW + 1 /* Pool view */, true);
        }

        boolean isPoolView;
        switch (pathCount) 
        {
            // Node and sub node level
            case 1:
                // Level 1 never shows a pool view, so any pool tab is removed.
                managePoolViewPane(false /* Do not show pool view */);
                m_treeTracker.handlePathCount2(currentNode);
                break;
            case 2:
                // At level 2 the pool tab appears only when this node's name equals the ZFS
                // manager label.
                isPoolView = currentNode.toString().equals(ZFS_Manager);
                managePoolViewPane(isPoolView);
                m_treeTracker.handlePathCount3(currentNode);
                break;
            case 3:
                // if zfs node
                VolumeInfo volumeInfo = (VolumeInfo) Utilities
                        .findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
                // At level 3 the pool tab needs both the ZFS manager bit in the first VolumeInfo
                // and a parent named like the ZFS manager.
                isPoolView = ((volumeInfo.getManagers() & 0x400L) != 0) 
                					&& currentNode.getParent().toString().equals(ZFS_Manager);
                managePoolViewPane(isPoolView);
                m_treeTracker.handlePathCount4(currentNode, volumeInfo);
                break;
            case 4:
                // Goes to the bottom most node
                volumeInfo = (VolumeInfo) Utilities
                        .findFirstinVector(m_editConf.getReadOnlyBmrObject().m_vVolumeInfo);
                // At level 4 the same test uses the grandparent; for example, a node under a pool
                // under the ZFS node shows the pool tab.
                isPoolView = ((volumeInfo.getManagers() & 0x400L) != 0) 
                					&& currentNode.getParent().getParent().toString().equals(ZFS_Manager);
                managePoolViewPane(isPoolView);
                m_treeTracker.handlePathCount5(currentNode, volumeInfo);
                break;

            // Deeper or root-level nodes leave the tabs and views unchanged.
            default:
                break;
        } // end switch

        // Scroll and viewport positions are put back after the tracker has rebuilt content, so the
        // user keeps their place when the same node is refreshed.
        if (preserveScrollAndSel) {
            // Set top scroll positions
            if (m_mvpTop != null) {
                m_mvpTop.getScrollPane().getHorizontalScrollBar().setValue(
                        topHorzScrollValue);
                m_mvpTop.getScrollPane().getVerticalScrollBar().setValue(
                        topVertScrollValue);
            }

            // Set bottom scroll positions
            if (m_mvpBottom != null) {
                m_mvpBottom.getScrollPane().getHorizontalScrollBar().setValue(
                        bottomHorzScrollValue);
                m_mvpBottom.getScrollPane().getVerticalScrollBar().setValue(
                        bottomVertScrollValue);
            }

            // Restore disk view positions
            if (topViewPos != null) {
                m_dvTop.getViewport().setViewPosition(topViewPos);
            }

            if (bottomViewPos != null) {
                m_dvBottom.getViewport().setViewPosition(bottomViewPos);
            }
        }
    }

    /**
     * Disables disk view for Multiview pane
     */
    void disableDiskViewTab() {
        //if view is just disabled, then scroll positions etc. should not be lost
        //so when switching between different nodes, let the views be retained
        
        m_tabPane.setEnabledAt(INDEX_TABLE_VIEW + 1 /* Disk view */, false);
        // The table tab is selected so that a disabled tab is not left showing; the disk views
        // themselves are kept.
        if (m_tabPane.getComponentCount() > 2) {
            m_tabPane.setEnabledAt(INDEX_DISK_VIEW + 1 /* Pool view */, false);
        }
        m_tabPane.setSelectedIndex(INDEX_TABLE_VIEW);
    }
    
    void setDiskViewTabVisible(boolean visible) {
        // Inserts a disk tab at index 2 only when no third tab exists.
        if (visible) {
            if (m_tabPane.getTabCount() <= 2) {
                m_tabPane.insertTab(TB_DiskView, new ImageIcon(
                        URL_GF_DiskView), new JPanel(), TT_DiskView, 2);
            }
        } else {
            // Removing index 2 takes away the third tab, whichever view it holds.
            if (m_tabPane.getTabCount() > 2) {
                m_tabPane.removeTabAt(2);
            }
        }
    }

    /**
     * Called when selection changes.
     */
    private void processSelectionChanged(ListSelectionEvent ev) {
        // set button on/off
        setMenuState(shouldEnable());
    }

    /**
     * Set the enabled state of the menu actions.
     */
    private void setMenuState(BitSet args) {

        // Every action's state is set from the bits on every selection change, so a bit left clear
        // disables its action.
        m_mapAction.setEnabled(args.get(BIT_MAP));
        m_unmapAction.setEnabled(args.get(BIT_UNMAP));

        // Disk actions
        m_restrictDiskAction.setEnabled(args.get(BIT_RESTRICT));
        m_removeRestrictAction.setEnabled(args.get(BIT_REM_RESTRICT));
        m_promoteDiskAction.setEnabled(args.get(BIT_PROMOTABLE));
        m_demoteDiskAction.setEnabled(args.get(BIT_DEMOTABLE));

        m_promoteDiskgroupAction.setEnabled(args.get(BIT_DG_PROMOTABLE));
        m_demoteToBasicgroupDiskAction.setEnabled(args.get(BIT_DG_DEMOTABLE));

        m_propActionTop.setEnabled(args.get(BIT_PROP_TOP));
        m_propActionBottom.setEnabled(args.get(BIT_PROP_BOTTOM));

        // Auto-initialize overrides the computed bit and keeps change-size disabled.
        if (m_editConf.isAutoInitialize())
            m_changeSizeAction.setEnabled(false);
        else
            m_changeSizeAction.setEnabled(args.get(BIT_CHANGE_SIZE));
        
        m_addMirrorAction.setEnabled(args.get(BIT_ADD_MIRROR));
        m_removeMirrorAction.setEnabled(args.get(BIT_REMOVE_MIRROR));

        m_addToVGAction.setEnabled(args.get(BIT_ADD_TO_VG));

    }

    /**
     * Should we enable menu or map or unmap or properties.
     */
    private BitSet shouldEnable() {
        // BitSet grows as needed, so bits 13 and 14 can be set past the initial size hint of 12.
        BitSet bitState = new BitSet(12);
        Object object = null;

        // A top selection always enables top properties; map depends on canEnableMapAction.
        if (m_mvpTop != null && m_mvpTop.getTable().getSelectedRowCount() > 0) {
            bitState.set(BIT_PROP_TOP);

            // Get Row Selection
            object = Utilities.getSelectedObject(m_mvpTop);

            // Set Map button's state.
            if (canEnableMapAction(object)) {
                bitState.set(BIT_MAP);
            } else {
                bitState.clear(BIT_MAP);
            }
        }

        // A bottom selection starts with unmap and bottom properties enabled; the checks below may
        // clear unmap again.
        if (m_mvpBottom != null
                && m_mvpBottom.getTable().getSelectedRowCount() > 0) {
            bitState.set(BIT_UNMAP);
            bitState.set(BIT_PROP_BOTTOM);

            // Get Row Selection
            object = Utilities.getSelectedObject(m_mvpBottom);

            // Only system Windows volumes get change-size. Add-mirror wins when ECVolumesHelper
            // allows it; remove-mirror is offered only when add-mirror is not and the layout value
            // is 2.
            if (object instanceof WindowsVolume) {
                WindowsVolume v = (WindowsVolume) object;
                if (v.getIsSystem()) {
                    bitState.set(BIT_CHANGE_SIZE);
                    if (ECVolumesHelper.canEnableAddMirror(m_editConf
                            .getBmrObject(), v)) {
                        bitState.set(BIT_ADD_MIRROR);
                    } else if (v.getLayout() == 2) {
                        bitState.set(BIT_REMOVE_MIRROR);
                    }
                }
            } else if (object instanceof SfwVolume) {
                // SFW system volumes follow the same change-size and mirror rules as Windows
                // volumes.
                SfwVolume v = (SfwVolume) object;
                if (v.getIsSystem()) {
                    bitState.set(BIT_CHANGE_SIZE);
                    if (ECVolumesHelper.canEnableAddMirror(m_editConf
                            .getBmrObject(), v)) {
                        bitState.set(BIT_ADD_MIRROR);
                    } else if (v.getLayout() == 2) {
                        bitState.set(BIT_REMOVE_MIRROR);
                    }
                }
            }
            if (object instanceof Volume
                    || object instanceof SubDisk
                    || object instanceof LinuxPartition
                    || object instanceof LinuxMultiDevice
                    || object instanceof SolarisNativePartition
                    || object instanceof HpuxPhysicalVolumePartition) {
                // Items on a restricted disk cannot be unmapped, so the unmap bit set above is
                // cleared.
                if (VolFind.isDiskRestricted(object, m_editConf
                        .getBmrObject())) {
                    bitState.clear(BIT_UNMAP);
                }
            }
        }

        // Restrict / remove restriction state for disks
        if (object != null && object instanceof Disk) {
            // object holds the bottom selection when the bottom table has one, otherwise the top
            // selection, so the disk bits follow the bottom row when both tables have a selection.
            if (!((Disk) object).getRestricted()) {
                bitState.set(BIT_RESTRICT);
            } else {
                bitState.set(BIT_REM_RESTRICT);
                bitState.clear(BIT_UNMAP);
                Disk disk = (Disk) object;
                // A restricted disk with a non-empty DMP name keeps remove-restriction disabled,
                // so it can be neither unmapped nor unrestricted.
                if (disk.getDMPName() != null
                        && !(disk.getDMPName().equals(""))) {
                    bitState.clear(BIT_REM_RESTRICT);
                }
            }

            // For Windows, promote\demote
            if (object instanceof WindowsDisk) 
            {
                // Promote and demote are exclusive: demote is checked only when the disk cannot be
                // promoted.
                if (VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(), 
                                            (WindowsDisk) object)) 
                {
                    bitState.set(BIT_PROMOTABLE);
                } 
                else if (VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(), 
                                                        (WindowsDisk) object)) 
                {
                    bitState.set(BIT_DEMOTABLE);
                }
            } 
            else if (object instanceof SfwDisk) //For SFW, promote\demote group
            {
                // SFW disks use the disk-group bits instead of the Windows disk bits, with the
                // same promote-first rule.
                if (VolFind.isDiskPromotabletoDynamic(m_editConf.getBmrObject(), 
                                                     (SfwDisk) object)) 
                {
                    bitState.set(BIT_DG_PROMOTABLE);
                } 
                else if (VolFind.isDiskDemotabletoBasic(m_editConf.getBmrObject(), 
                                                        (SfwDisk) object)) 
                {
                    bitState.set(BIT_DG_DEMOTABLE);
                }
            }

            // for add to VG
            if (ECVolumesHelper.canEnableAddToVG(m_editConf.getBmrObject(),
                    (Disk) object)) {
                // Add-to-VG is decided per disk by ECVolumesHelper, independent of the other disk
                // bits.
                bitState.set(BIT_ADD_TO_VG);
            }
        }
        return bitState;
    }

    /**
     * Returns whether Map action can be performed for the selected device
     */
    private boolean canEnableMapAction(Object selected) 
    {
        //can only map disks, volumes and partitions
        if (!(selected instanceof IDbId)) 
        {
            // Rows that are not IDbId objects, including null when nothing is selected, can never
            // be mapped.
            return false;
        }

        // Disks are rejected when restricted or of a kind mapped only through its container; every
        // other disk passes.
        if (selected instanceof Disk) 
        {
            if (((Disk) selected).getRestricted()) 
            {
                return false; //cannot map restricted disk
            }

            // HP-UX physical volumes only with the matching volume manager selection
            if( selected instanceof HpuxPhysicalVolume 
                    && m_treeTracker.getSelVolumeManager() != 528) 
            {
                // An HP-UX physical volume passes only when the tracker's selected manager equals
                // the value tested above.
                return false;
            }

            // Disks of these kinds are not mapped directly
            if( selected instanceof AixPhysicalVolume 
                    || selected instanceof VxvmDisk 
                    || selected instanceof SfwDisk 
                    || selected instanceof LinuxDisk ) 
            {
                return false;
            }
        } 
        else 
        {
            // Can not map WINDOWS recovery\vendor partitions
            if( (selected instanceof WindowsVolume 
                    || selected instanceof SfwVolume)
                    && VolFind.isVendorPartition( (Volume)selected, 
                            m_editConf.getReadOnlyBmrObject()) ) 
            {
                // Vendor or recovery partitions on Windows and SFW volumes are judged against the
                // read-only Bmr.
                return false;
            }

            // If source is currently mapped to a target; do not enable
            if( m_mvpBottom != null 
                    && VolFind.findMappedTarget
                    				(selected, 
                    				((BMRBaseTableModel)m_mvpBottom.getTable().getDataModel()).getAllRows()
                    				) != null ) 
            {
                // A source that already has a target among the bottom table's rows is rejected; in
                // single-table mode this check is skipped.
                return false;
            }

            //for volume, volume group should be mapped 
            if ((selected instanceof AixLogicalVolume)
                    || (selected instanceof HpuxLogicalVolume)
                    || (selected instanceof VxvmVolume)
                    || (selected instanceof LinuxLogicalVolume)
                    || (selected instanceof SvmVolume)) 
            {
                //check if vg is mapped, if so, map can be enabled
                if (!VolFind.isVgMapped((Volume) selected, m_editConf.getBmrObject())) 
                {
                    // Logical volumes of these managers become mappable only after their volume
                    // group is mapped.
                    return false;
                }
            }

            // Restricted disks can not be mapped with volume\filesystem
            if ((selected instanceof Volume) || 
            		(selected instanceof SubDisk) || 
            		(selected instanceof LinuxPartition) ||
                     (selected instanceof LinuxMultiDevice) || 
                     (selected instanceof SolarisNativePartition) || 
                     (selected instanceof HpuxPhysicalVolumePartition)) 
            {
                // Any volume-like item on a restricted disk is rejected, checked against the
                // read-only Bmr.
                if (VolFind.isDiskRestricted(selected, m_editConf.getReadOnlyBmrObject()))
                    return false;
            }
        }

        // Every check passed, so mapping is allowed.
        return true;
    }

    /**
     * No validation of modified volume data is done here.
     * 
     * @return String always null
     */
    String updateChangedProperties() {
        // Nothing is validated here; the page never blocks the dialog from closing.
        return null;
    }

    public void actionPerformed(ActionEvent ev) {
        // Import opens the dialog next to the editor and brings it to the front.
        if (ev.getSource() == m_cmdImport) {
            ImportFromConfigDialog iFCd = new ImportFromConfigDialog(m_editConf,
                    2);
            iFCd.setLocationRelativeTo(m_editConf);
            iFCd.setVisible(true);
            iFCd.toFront();
        } else if (ev.getSource() == m_cmdAutoMap) {
            // Auto map has no action
        } else if (ev.getSource() == m_cmdUnmapAll) {
            // Ask user confirmation for unmap.
            if (!AttentionDialog.showYesNoDialog(
                    m_editConf,
                    FMTq_UnmapAllVolume,
                    DG_BMRMgt, JOptionPane.ERROR_MESSAGE,
                    JOptionPane.NO_OPTION)) {
                // No not interested in unmapping, so return
                return;
            }
            // After the user confirms (the default answer is No), progress status is started and
            // the whole volume configuration is initialized through the config portal, with the
            // current config as both the config to change and the source, and the editor's config
            // listener passed along.
            m_editConf.startProgressStatus(LB_Saving_Changes);
            // Initialize entire volume configuration
            m_editConf.getConfigPortal().initializeConfig(
                    m_editConf.getConfig(), m_editConf.getClient(),
                    m_editConf.getConfig(),
                    m_editConf.getClient().getHostName(), 2,
                    m_editConf.getConfigListener());

        }

    }

    protected void okClicked() {
    }

    protected void helpClicked() {
        // Volume subnodes carry their own help topic id; every other node falls back to the
        // general volumes topic.
        if(m_currentNode instanceof VolumesSubNode) {
            Util.showHelpTopic("Bmr", ((VolumesSubNode) m_currentNode).topicId, Util.getWindow(m_editConf));
        } else {
            Util.showHelpTopic("Bmr", "BMRChangeConfig_VolumesNodeSelected", Util.getWindow(m_editConf));
        }
    }

    /**
     * This action will map a mapable source with viewable local target device.
     */
    class ECVolMapAction extends CommonAbstractAction {
        /**
         * Starts disabled; setMenuState enables it once a top selection passes canEnableMapAction.
         */
        public ECVolMapAction() {
            super(MNe_Map, new ImageIcon(URL_GF_Map));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) 
        {
            // ZFS pools, file systems and volumes go to the pool map wizard; everything else goes
            // to the disk map wizard.
            Object selected = Utilities.getSelectedObject(m_mvpTop);
            if (selected instanceof ZfsStoragePool 
                    || selected instanceof ZfsFileSystem
                    || selected instanceof ZfsVolume) 
            {
                ECVolumesHelper.showPoolMapWizard(m_editConf, Utilities
                        .getSelectedObject(m_mvpTop));
            } 
            else 
            {
                ECVolumesHelper.showDiskMapWizard(m_editConf, Utilities
                        .getSelectedObject(m_mvpTop));
            }
        }
    }

    class ECVolUnmapAction extends CommonAbstractAction 
    {
        public ECVolUnmapAction() 
        {
            // Acts on the bottom table's selection; shouldEnable clears its bit for restricted
            // items.
            super(MN_Unmap, new ImageIcon(URL_GF_Unmap));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) 
        {
            ECVolumesHelper.doDiskUnmapAction(m_editConf, Utilities.getSelectedObject(m_mvpBottom));
        }
    }

    class RestrictDiskAction extends CommonAbstractAction {
        public RestrictDiskAction() {
            super(MN_Restrict);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // In single-table mode the disk comes from the top table; otherwise from the bottom
            // table.
            if( m_mvpBottom == null ) // Single table
                ECVolumesHelper.restrictDisk(m_editConf, 
                		(Disk) Utilities.getSelectedObject(m_mvpTop));
            else // Table view
                ECVolumesHelper.restrictDisk(m_editConf, 
                		(Disk)Utilities.getSelectedObject(m_mvpBottom));
        }
    }

    class RemoveRestrictAction extends CommonAbstractAction {
        public RemoveRestrictAction() {
            super(MN_RemoveRestriction);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            if( m_mvpBottom == null ) // Single table
                ECVolumesHelper.unrestrictDisk(m_editConf, 
                		(Disk) Utilities.getSelectedObject(m_mvpTop));
            else // Table view
                ECVolumesHelper.unrestrictDisk(m_editConf, 
                		(Disk) Utilities.getSelectedObject(m_mvpBottom));
        }
    }

    class PromoteDiskAction extends CommonAbstractAction {
        public PromoteDiskAction() {
            super(MN_PromoteToDynamicDisk);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // The cast to Disk relies on BIT_PROMOTABLE being set only for a WindowsDisk
            // selection.
            ECVolumesHelper.promoteDiskToDynamic(m_editConf, (Disk)Utilities.getSelectedObject(m_mvpBottom));
        }
    }

    class DemoteDiskAction extends CommonAbstractAction {
        public DemoteDiskAction() {
            super(MN_RevertToBasicDisk);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.revertDiskToBasic(m_editConf, (Disk)Utilities
                    .getSelectedObject(m_mvpBottom));
        }
    }
    
    class PromoteDiskgroupAction extends CommonAbstractAction {
        public PromoteDiskgroupAction() {
            super(MN_PromoteToDynamicDiskgroup);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.promoteDiskgroupToDynamicDG(m_editConf, (Disk)Utilities
                    .getSelectedObject(m_mvpBottom));
        }
    }
    
    class DemoteToBasicgroupAction extends CommonAbstractAction {
        public DemoteToBasicgroupAction() {
            super(MN_DemoteToBasicgroup);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.demoteToBasicgroup(m_editConf, (Disk)Utilities.getSelectedObject(m_mvpBottom));
        }
    }    
    class ChangeSizeAction extends CommonAbstractAction {
        public ChangeSizeAction() {
            super(MNe_ChangeSize);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // The cast relies on BIT_CHANGE_SIZE being set only for system WindowsVolume or
            // SfwVolume rows, which the helper receives as a Volume.
            ECVolumesHelper.doChangeSizeAction(m_editConf, (Volume) Utilities
                    .getSelectedObject(m_mvpBottom));
        }
    }
    
    class AddMirrorAction extends CommonAbstractAction {
        public AddMirrorAction() {
            super(MNe_AddMirror);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doAddMirrorAction(m_editConf, (Volume) Utilities
                    .getSelectedObject(m_mvpBottom));
        }
    }

    class RemoveMirrorAction extends CommonAbstractAction {
        public RemoveMirrorAction() {
            super(MN_RemoveMirror);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doRemoveMirrorAction(m_editConf, (Volume) Utilities
                    .getSelectedObject(m_mvpBottom));
        }
    }

    class AddToVGAction extends CommonAbstractAction {
        public AddToVGAction() {
            super(MNe_AddToVolumeGroup);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Acts on the top table's selection, cast to Disk.
            ECVolumesHelper.doAddToVGAction(m_editConf, (Disk) Utilities
                    .getSelectedObject(m_mvpTop));
        }
    }

    class PropertiesAction extends CommonAbstractAction {
        /**
         * Which table this action reads, fixed at construction to TOP_PANE or BOTTOM_PANE.
         */
        int sourcePane;

        public PropertiesAction(int mvpID) {
            super(MNe_Properties, new ImageIcon(URL_GF_Properties));
            sourcePane = mvpID;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            Object selectedObject = null;
            // Any other pane value leaves the selection null, and null is then passed to the disk
            // properties dialog.
            if (sourcePane == TOP_PANE)
                selectedObject = Utilities.getSelectedObject(m_mvpTop);
            else if (sourcePane == BOTTOM_PANE)
                selectedObject = Utilities.getSelectedObject(m_mvpBottom);

            if (selectedObject instanceof ZfsStoragePool 
                    || selectedObject instanceof ZfsFileSystem
                    || selectedObject instanceof ZfsVolume) {
                ECVolumesHelper.showPoolPropertiesDialog(m_editConf,
                        selectedObject, sourcePane);
            } else {
                ECVolumesHelper.showDiskPropertiesDialog(m_editConf,
                        selectedObject, sourcePane);
            }
        }
    }

}
