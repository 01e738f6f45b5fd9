/*
 * Builds a layered component showing one disk or storage pool. The inner boxes for its contents
 * are laid out in a panel on layer 0, and a ViewPanel outline (DiskViewPanel or PoolViewPanel)
 * sits on a higher layer in the same grid cell. The constructor picks where the boxes come from by
 * view type, registers the boxes and the outline with the volumes object's selection event handler
 * when one exists, and then adds both layers. On each paint the outline is given the inner panel's
 * preferred size, so it grows to enclose the boxes. Positive free space is shown as a trailing
 * DiskViewFreeBox.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.WindowsDisk;

class ViewLayeredPane
extends JLayeredPane
{

    private ViewPanel m_dvPanel = null;
    private EditConfigurationDialog m_editConf = null;
    /**
     * Disk or pool object being shown; its concrete type selects how free space is calculated.
     */
    private Object m_disk = null;
    /**
     * Box components in display order; null when no Bmr object is available, when the helper
     * returns null, or when viewType matches neither constant.
     */
    private Vector m_innerBoxes = null;
    private JPanel m_jp = null;
    /**
     * 0 reads from the read-only Bmr object and any other value from the editable one.
     */
    private int m_pane = 0;
    private int m_selManager = 0;
    private static final int TYPE_POOL_VIEW = 1;
    private static final int TYPE_DISK_VIEW = 2;
    ViewLayeredPane( EditConfigurationDialog editConf,
                     Object disk ,
                     int pane, 
                     boolean readOnly, 
                     int selManager,
                     int viewType)
    {        
        m_editConf = editConf;
        m_disk = disk;
        m_pane = pane;
        m_selManager = selManager;
        
        // Any other viewType leaves m_innerBoxes null, yet the else branch further down still
        // builds a PoolViewPanel.
        if( viewType == TYPE_DISK_VIEW)
        {
            m_innerBoxes = getDiskViewInnerBoxes( disk );
        }
        else if(viewType == TYPE_POOL_VIEW)
        {
            m_innerBoxes = getPoolViewInnerBoxes( disk );
        }
             
        setLayout( new GridBagLayout() );

        m_jp = new JPanel( new GridBagLayout() );
        if( null != m_innerBoxes)
        {
            for( int i = 0; i < m_innerBoxes.size(); i++ )
            {
                // Only boxes implementing DiskViewSelectionListener are registered, and only when
                // the handler is non-null; every box is still added to m_jp with its index i.
                if( m_innerBoxes.get(i) instanceof DiskViewSelectionListener)
                {
                    if( m_editConf.getECVolumesObject().getDVEventHandler() != null)
                    {
                         m_editConf.getECVolumesObject().getDVEventHandler().addListener(
                                        (vrts.nbu.admin.bmr.DiskViewSelectionListener)m_innerBoxes.get(i));
                    }
                }
                //                     add boxes to JPanel( in JLayered pane) with GridbagLayout 
                Utilities.constrain( (Component)(m_innerBoxes.get( i )), m_jp, i, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ),1.0, 1.0, 1, 1 );
            }
        }
        
        
        // m_dvPanel must exist before the inner panel is added, because its lid height sets that
        // panel's top inset. Before display getGraphics normally returns null, so getLidHeight
        // falls back to icon height + 8; for example, a 16-pixel icon gives a top inset of 44.
        if( viewType == TYPE_DISK_VIEW)
        {
            m_dvPanel = new DiskViewPanel( m_editConf, m_disk, m_pane, m_innerBoxes, readOnly, m_selManager);
        }
        else
        {
            m_dvPanel = new PoolViewPanel( m_editConf, m_disk, m_pane, m_innerBoxes, readOnly, m_selManager);
        }
        //add the inner boxes panel to layer
        addImpl( m_jp,
                 new GridBagConstraints( 0,
                                         0,
                                         1,
                                         1,
                                         1.0,
                                         1.0,
                                         GridBagConstraints.NORTHWEST,
                                         GridBagConstraints.NONE,
                                         new Insets( m_dvPanel.getLidHeight(m_dvPanel.getGraphics()) /* don't hide the title */+ 20,
                                                     15, // just little place to breathe
                                                     10, // just big enough to be visible
                                                     0 ),
                                         0,
                                         0 ),
                 new Integer( 0 ) );

        //attach the outer box (with disk name to the pane)
        if( m_editConf.getECVolumesObject().getDVEventHandler() != null)
        {
            // This cast requires every ViewPanel built here to implement
            // DiskViewSelectionListener; the outline is registered after its inner boxes.
            m_editConf.getECVolumesObject().getDVEventHandler().addListener(
                                (vrts.nbu.admin.bmr.DiskViewSelectionListener)m_dvPanel);
        }
        // The outline goes on layer box count + 1, above the inner panel on layer 0; for example,
        // three boxes give layer 4 and a null list gives layer 1.
        int panelLayer = (m_innerBoxes != null) ?
                (m_innerBoxes.size() + 1) :
                    1;
        // HORIZONTAL fill stretches the outline across the cell, while the inner panel keeps its
        // preferred size because it was added with NONE.
        addImpl( m_dvPanel,
                  new GridBagConstraints( 0,
                                          0,
                                          1,
                                          1,
                                          1.0,
                                          1.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets( 0, 0, 0, 0 ),
                                          0,
                                          0 ),
                  new Integer( panelLayer ) );
    }
    
    /**
     * Runs on every repaint. An inner preferred size of 200x80 is passed to the outline as 230x80,
     * and setContainedPanelSize then resizes the outline from its own getPreferredSize.
     */
    public void paintComponent( Graphics g )
    {
        super.paintComponent( g );
        double szW = m_jp.getPreferredSize().getWidth() ;
        double szH = m_jp.getPreferredSize().getHeight() ;
        m_dvPanel.setContainedPanelSize( new Double( szW ).intValue() + 30 /* add some space */ ,
                                         new Double( szH ).intValue() ); 
    }
    /**
     * Returns the disk's inner boxes sorted by OffsetComparator, followed by a free-space box when
     * free space is positive and the list is non-empty; returns null when this pane has no Bmr
     * object.
     */
    private Vector getDiskViewInnerBoxes(Object disk)
    {
        Bmr bmr = null;
        if( m_pane == 0 )    // 0 -> Left Pane , 1 -> Right Pane
        {
            bmr = m_editConf.getReadOnlyBmrObject();
        }
        else
        {
            bmr = m_editConf.getBmrObject();
        }
        if( null == bmr )
            return null;

        long freeSpace = 0;

        // The checks run in order, so VxvmDisk and SfwDisk are handled before the m_selManager
        // test; when m_selManager is 528, no other disk type reaches the branches after that test.
        // Negative used space counts as zero: a length of 1000 with used -1 gives 1000 free, and
        // with used 300 gives 700.
        if(disk instanceof VxvmDisk)
        {
        	long used = VolCalculations.getVxvmDiskUsedSpace(bmr, ((VxvmDisk)disk).getId()); 
            freeSpace = ((VxvmDisk)disk).getLength()-(used>0?used:0);            
            
        }
        else if (disk instanceof SfwDisk)
        {
        	freeSpace = VolCalculations.calculateFreeSpace(bmr, (SfwDisk) disk);
        }
        else if(disk instanceof HpuxPhysicalVolume && m_selManager != 528)
        {
        	long used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(bmr, ((HpuxPhysicalVolume)disk).getId());
            freeSpace = ((HpuxPhysicalVolume)disk).getLength()-(used>0?used:0);            
        }
        else if(m_selManager == 528)
        {
        	freeSpace = VolCalculations.calculateFreeSpace(bmr, (HpuxPhysicalVolume) disk);
        }
        else if(disk instanceof AixPhysicalVolume)
        {
        	long used = VolCalculations.getAixPhysicalVolumeUsedSpace(bmr, ((AixPhysicalVolume)disk).getId());
            freeSpace = ((AixPhysicalVolume)disk).getLength()-(used>0?used:0);            
        }
        else if(disk instanceof WindowsDisk)
        {
        	long used = VolCalculations.getWindowsDiskUsedSpace(bmr, ((WindowsDisk)disk).getId());
            freeSpace = ((WindowsDisk)disk).getLength()-(used>0?used:0);            
        }
        else if(disk instanceof SolarisDisk)
        {
            long used = VolCalculations.getSolarisDiskUsedSpace(bmr, ((SolarisDisk)disk).getId());
            freeSpace = ((SolarisDisk)disk).getLength()-(used>0?used:0);            
        }
        else if(disk instanceof LinuxDisk)
        {
            freeSpace = VolCalculations.calculateFreeSpace(bmr, (LinuxDisk) disk);
            
        }
        else if(disk instanceof SolarisNativeDisk)
        {
            freeSpace = VolCalculations.getSolarisNativeDiskFreeLength(bmr, (SolarisNativeDisk)disk);
        }
        Vector boxes = ViewHelper.getViewInnerBoxObjs( disk, bmr, m_editConf, m_pane, m_selManager);
        // Sorting happens before the free box is appended, so the free box always ends up last.
        if( null != boxes)
            Collections.sort ( boxes , new OffsetComparator() );

        // A disk with no boxes gets no free box, even when free space is positive, because the
        // free box is only appended to a non-empty list.
        if( freeSpace > 0)
        {
            DiskViewFreeBox freeBox = new DiskViewFreeBox( freeSpace );
            if( boxes != null && boxes.size() > 0)
            {
                boxes.add( freeBox );
            }
        }
        return boxes ;
    }
    
    /**
     * Pool counterpart of getDiskViewInnerBoxes. Only a ZfsPoolViewObject contributes free space,
     * taken from its storage pool's available amount, and the helper's list is used without
     * sorting.
     */
    private Vector getPoolViewInnerBoxes(Object pool)
    {
        Bmr bmr = null;
        if( m_pane == 0 )    // 0 -> Left Pane , 1 -> Right Pane
        {
            bmr = m_editConf.getReadOnlyBmrObject();
        }
        else
        {
            bmr = m_editConf.getBmrObject();
        }
        if( null == bmr )
            return null;

        long freeSpace = 0;

        if(pool instanceof ZfsPoolViewObject)
        {
            freeSpace = ((ZfsPoolViewObject)pool).getStoragePool().getAvailable();
        }
        
        Vector boxes = ViewHelper.getPoolViewInnerBoxObjects(pool, bmr, m_editConf, m_pane, m_selManager);

        if( freeSpace > 0)
        {
            DiskViewFreeBox freeBox = new DiskViewFreeBox( freeSpace );
            if( boxes != null && boxes.size() > 0)
            {
                boxes.add( freeBox );
            }
        }
        return boxes ;
    }
  
}
