/*
 * Builds the read-only properties dialog for one VxVM volume, filling the panel supplied to
 * BaseDDRPropertiesDialog. initialize takes the volume from the property arguments, and
 * getEntityName and getPropertiesPanel both read that field, so it must run before them. Every
 * value is looked up in m_propArgs.bmr: disk group name, log presence, free space, file system and
 * mount point. The values are laid out in two grid-bag columns of title/value pairs, with a
 * full-width comment row beneath them. The icon is greyed only in pane 0, and only when the volume
 * already has a mapped target in the edit dialog's configuration.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.VxvmVolume;

/** 	This Dialog displays Properties of VxVolume.
 */
public class VxvmVolumePropertiesDialog extends BaseDDRPropertiesDialog
implements LocalizedConstants
{
    
    /**
     * Set in initialize from the property arguments; it is null until then, and the other methods
     * dereference it.
     */
    private VxvmVolume m_vxvmVol;
    
    VxvmVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super( propArgs );
    }
    
    protected void initialize()
    {
        m_vxvmVol = ((VxvmVolume)m_propArgs.bmrObject);
        m_DG_Title = DG_Volume_Properties;
    }
    
    protected String getEntityName()
    {
        return m_vxvmVol.getName();
    }
    
    protected URL getIconURL()
    {
        URL iconURL = null;
        
        // Only pane 0 checks for a mapping, and it expects the parent to be an
        // EditConfigurationDialog; every other pane gets the coloured icon directly.
        if ( m_propArgs.pane == 0 )
        {
            EditConfigurationDialog eConfDlg = 
                (EditConfigurationDialog)m_propArgs.parent;
                
            // A non-null mapped target in the edit dialog's VxVM volume list means this volume has
            // already been mapped, so the grey icon marks it.
            if
            (
                VolFind.findMappedTarget
                (
                    m_vxvmVol.getId(),
                    eConfDlg.getBmrObject().m_vVxvmVolume
                )
                != null
            )
            {
                iconURL = URL_GF_VolumeGray;
            }
            else
            {
                iconURL = URL_GF_Volumes;
            }
        }
        else
        {
            iconURL = URL_GF_Volumes;
        }		
        
        return iconURL;
    }
    
    protected void showHelpTopic()
    {
        Util.showHelpTopic
        (
            "Bmr",
            "BMRDialogForVxvmVolumeProperties",
            Util.getWindow(this)
        );			
    }
    protected JPanel getPropertiesPanel()
    {
        JPanel propPan = new JPanel();
        GridBagLayout gblay = new GridBagLayout();
        propPan.setLayout(gblay);
        
        // First set of stuff
        Insets DGT_insets = new Insets(10 ,0,2,0 );
        // Value fields get zero insets so that each sits directly below its title, while titles
        // carry a 10-pixel top gap that separates one pair from the next.
        Insets DGD_insets = new Insets(0 ,0,0,0 );
        
        
        int gridBagX = 0;
        int gridBagY = 0;
        double gridBagWeightX = 1.0d;
        double gridBagWeightY = 1.0d;
        
        CommonLabel DiskGroupTitle = new CommonLabel(LBc_DiskGroup);
        Dimension dim = new Dimension(DiskGroupTitle.getPreferredSize());
        // Fixing the preferred width of the first title at 250 sets a minimum width for column 0,
        // whatever the label text's own width.
        dim.width = 250; 
        DiskGroupTitle.setPreferredSize(dim);
        Utilities.constrain
        (
            DiskGroupTitle, 
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST, 
            GridBagConstraints.NONE,
            DGT_insets ,
            gridBagWeightX,
            gridBagWeightY,
            1,
            1
        );		
        
        // ST_Unknown is shown when the volume's disk group id matches no group in the
        // configuration.
        String diskGroupName = ST_Unknown;
        Object DiskGroupObject = Bmr.getObjectById
        (
            m_propArgs.bmr.m_vVxvmDiskGroup ,
            m_vxvmVol.getVxvmDiskGroupId()
        );
        
        if ( DiskGroupObject != null )
        {
            diskGroupName = ((VxvmDiskGroup)DiskGroupObject).getName();
        }
        
        DefaultTextField diskGroup = 
            new DefaultTextField(diskGroupName);
        diskGroup.setEditable( false );
        
        // Column 0 fills rows 0 to 8 in order: disk group title and value, copies, log, the size
        // panel at row 6, then the comment title and value.
        gridBagY++;
        Utilities.constrain
        (
            diskGroup ,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets ,
            gridBagWeightX,
            gridBagWeightY,
            1,
            1
        );
        
        CommonLabel copiesTitle = new CommonLabel(LBc_Copies);
        
        gridBagY++;
        Utilities.constrain
        (
            copiesTitle ,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            DGT_insets ,
            gridBagWeightX,
            gridBagWeightY,
            1,
            1
        );
        
        // The integer copy count is turned into its decimal string for display; for example, 2
        // copies shows as "2".
        DefaultTextField copies = new DefaultTextField
        (
            (
                new Integer
                (
                    m_vxvmVol.getCopies()
                )
            ).toString()
        );
        copies.setEditable( false );
        
        gridBagY++;
        Utilities.constrain
        (
            copies,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets,
            gridBagWeightX,
            gridBagWeightY,
            1,
            1
        );
        
        CommonLabel logTitle = new CommonLabel(LBc_Log);
        
        gridBagY++;
        Utilities.constrain
        (
            logTitle ,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            DGT_insets ,
            1.0d,
            1.0d,
            1,
            1
        );
        
        // The field shows LB_No by default and switches to LB_Yes only when VolFind reports a log
        // for this volume.
        String hasLog = LB_No;
        if
        (
            VolFind.volumeHasLog
            (
                m_propArgs.bmr ,
                m_vxvmVol
            )
        )
        {
            hasLog = LB_Yes;
        }			
        
        DefaultTextField dtfLog = new DefaultTextField
        (
            hasLog
        );
        dtfLog.setEditable( false );
        
        gridBagY++;
        Utilities.constrain
        (
            dtfLog,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets,
            1.0d,
            1.0d,
            1,
            1
        );
        
        // The size panel's row is saved in sizePanelY so that the file system panel in column 1
        // can share it, which keeps the two panels aligned side by side.
        gridBagY++;
        // the file system panel of the second column goes on this row too
        int sizePanelY = gridBagY;
        // The panel is given the volume's total length and the free space computed for it in the
        // same configuration.
        Utilities.constrain
        (
            getSizeFreeSpacePanel
            (
                m_vxvmVol.getLength(),
                VolCalculations.getFreeSpaceInVolume
                (
                    m_propArgs.bmr ,
                    m_vxvmVol 
                )
            ),
            propPan,
            gridBagX,
            sizePanelY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets,
            gridBagWeightX, 
            gridBagWeightY,
            1,
            1
        );
        
        CommonLabel commentsTitle = new CommonLabel( LBc_Comment );
        
        gridBagY++;
        Utilities.constrain
        (
            commentsTitle ,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            DGT_insets ,
            1.0d,
            1.0d,
            1,
            1
        );
        
        DefaultTextField commentVal = 
            new DefaultTextField( m_vxvmVol.getVcomment() );
        commentVal.setEditable( false );
        
        gridBagY++;
        // The comment field has a grid width of 2, so it spans both columns across the bottom of
        // the dialog.
        Utilities.constrain
        (
            commentVal,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets,
            1.0d,
            1.0d,
            2,
            1
        );
        
        // Start of the second column
        gridBagX = 1;
        // Resetting the row to 0 starts column 1 at the top, level with the disk group title.
        gridBagY = 0;
        // The 20-pixel left inset on both inset sets spaces column 1 away from column 0.
        DGT_insets = new Insets(10 ,20,2,0 );
        DGD_insets = new Insets(0 ,20,0,0 );
        
        CommonLabel LayoutTitle = new CommonLabel(LBc_Layout);
        dim = new Dimension(LayoutTitle.getPreferredSize());
        // The same 250 fixed width sets the width of column 1 so that both columns line up.
        dim.width = 250; 
        LayoutTitle.setPreferredSize(dim);
        Utilities.constrain
        (
            LayoutTitle, 
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST, 
            GridBagConstraints.NONE,
            DGT_insets ,
            gridBagWeightX,
            gridBagWeightY,
            1,
            1
        );		
        
        // The layout code is turned into text by BMRConstants with the argument 32, the same call
        // the volumes table uses.
        DefaultTextField LayoutVal = new DefaultTextField( 
            BMRConstants.getVolumeLayoutString( m_vxvmVol.getLayout(), 
            32 )
        );
        LayoutVal.setEditable( false );
        
        gridBagY++;
        Utilities.constrain
        (
            LayoutVal ,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets ,
            gridBagWeightX,
            gridBagWeightY,
            1,
            1
        );
        
        
        CommonLabel usageType = new CommonLabel( LBc_Usage );
        gridBagY++;
        Utilities.constrain
        (
            usageType ,
            propPan ,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            DGT_insets ,
            1.0d,
            1.0d,
            1,
            1
        );		
        
        DefaultTextField usageTypeVal = 
            new DefaultTextField(m_vxvmVol.getUseType());
        usageTypeVal.setEditable( false );
        
        // Column 1 leaves rows 4 and 5 empty after the usage value, because its next item goes on
        // the shared size panel row.
        gridBagY++;
        Utilities.constrain
        (
            usageTypeVal,
            propPan,
            gridBagX,
            gridBagY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets,
            1.0d,
            1.0d,
            1,
            1
        );
        
        // Both the file system and the mount point are looked up by the volume's id;
        // getFSMountPointPanel receives whatever these lookups return.
        VxvmFileSystem fileSystem = VolFind.findVxFileSystem
            (
                m_propArgs.bmr.m_vVxvmFileSystem, 
                m_vxvmVol.getId()
            );
            
        VxvmMountPoint mountPoint = (VxvmMountPoint)
            VolFind.findMountPointByVolumeId
            (
                m_propArgs.bmr.m_vVxvmMountPoint ,
                m_vxvmVol.getId()
            );
            
        // The panel is placed at sizePanelY rather than the running row, so it sits beside the
        // size and free space panel.
        Utilities.constrain
        (
            getFSMountPointPanel( fileSystem, mountPoint),
            propPan,
            gridBagX,
            sizePanelY,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            DGD_insets,
            gridBagWeightX,
            gridBagWeightY,
            1,
            1
        );
        
        
        
        return propPan;
    }
    
}
