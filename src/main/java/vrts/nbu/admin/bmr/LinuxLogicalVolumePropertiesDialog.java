/*
 * Shows a read-only properties dialog for one Linux logical volume. initialize caches the volume,
 * the file system found for it in the dialog's configuration, the title, and shared insets and
 * weights. getPropertiesPanel then stacks two grids built from those fields. The top grid holds
 * volume group, device numbers, layout, read-ahead and flags. The middle grid holds size, space,
 * mount and inode data, which falls back to LB_None when no file system or mount point is found.
 * Each value is a non-editable text field on the row just under its label, and getIconURL picks
 * the icon from whether the volume has a mapped target.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxLogicalVolumePropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants
{

    /**
     * Set in initialize and read by every panel builder, so initialize has to run before
     * getPropertiesPanel.
     */
    private LinuxLogicalVolume 	m_linuxLogicalVolume;
    /**
     * File system on the volume, or null when none is found; every file-system-derived field in
     * the middle panel checks it.
     */
    private LinuxFileSystem	m_linuxFS;
    /**
     * Labels get 10 pixels above them to separate pairs, and values get none so each sits directly
     * under its label. Column 0 of both grids uses these, while the other columns use their own
     * insets with a 20-pixel left gap.
     */
    private Insets		m_labelInsets;
    private Insets		m_valueInsets;
    private double m_weightx;
    private double m_weighty;

    /**
     * Constructor
     * @param args arguments of the properties dialog
     */
    LinuxLogicalVolumePropertiesDialog(  DDRPropertiesArgsSupplier args )
    {
        super( args ) ;
    }

    
    /**
     * do UI initialization.
     */
    protected void initialize()
    {
        // The cast assumes the dialog was opened for a LinuxLogicalVolume. The file system is
        // searched in m_propArgs.bmr, the same configuration the panels read.
        m_linuxLogicalVolume = (LinuxLogicalVolume) m_propArgs.bmrObject;
        
        m_linuxFS = VolFind.findLinuxFileSystem( m_propArgs.bmr, m_linuxLogicalVolume );
        
        m_DG_Title = DG_Volume_Properties;

        m_weightx = 1.0;
        m_weighty = 1.0;

        m_labelInsets = new Insets(10, 0, 0, 0);
        m_valueInsets = new Insets(0, 0, 0, 0);
    }

    
    /**
     * Returns name of the logical volume.
     */
    protected String getEntityName()
    {
        return m_linuxLogicalVolume.getName();
    }
        
    /**
     * Returns gray or colored icon, depending on if volume is mapped for target configuration
     */
    protected URL getIconURL()
    {

        // pane 0 is the source configuration
        if (m_propArgs.pane == 0){

            Vector vTgtVolumes = ((EditConfigurationDialog)m_propArgs.parent).
                getBmrObject().m_vLinuxLogicalVolume;
            Object tgtVolume = VolFind.findMappedTarget(m_linuxLogicalVolume.getId(),
                                                    vTgtVolumes);
            if (tgtVolume != null){

                return URL_GF_VolumeGray;

            }
        }
        return URL_GF_Volumes;
    }

    
    /**
     * Shows the help topic of this dialog.
     */
    protected void showHelpTopic()
    {
        Util.showHelpTopic( "Bmr", "BMRLinuxLogicalVolumeProperties", Util.getWindow( this ) );
    } 

    /**
     * Returns the panel with the volume properties.
     */
    protected JPanel getPropertiesPanel()
    {

        int row=0;
        JPanel propPanel = new JPanel();

        GridBagLayout gblayout = new GridBagLayout();
        propPanel.setLayout( gblayout );

        // The top panel goes on row 0 and the middle panel on row 1, both stretching horizontally;
        // the middle one gets 20 pixels above and 10 below.
        Utilities.constrain(getTopPanel(),   propPanel, 0, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10,0,0,0), m_weightx, m_weighty, 1, 1);
        ++row;
        Utilities.constrain(getMiddlePanel(),  propPanel, 0, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20,0,10,0), m_weightx, m_weighty, 1, 1);
        
        return propPanel;        
    }
    
    /**
     * Returns top part of the properties panel
     */
    protected JPanel getTopPanel()
    {
        // Three columns, each a stack of label and value pairs. row advances once for the label
        // and once for the value, and is reset to 0 at each new column, so every column fills rows
        // 0 to 5.
        JPanel titlePanel = new JPanel(new GridBagLayout());
        
        int row=0;
        int col=0;
        CommonLabel lblText; 
        DefaultTextField txtField;

        //  ----- Column 0 -------------
        
        //  volume group name
        lblText = new CommonLabel(LBc_VolumeGroupName);
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, m_weightx, m_weighty, 1, 1);
        // Looks up the group by the volume's group id in the dialog's configuration; its name
        // fills the first field.
        LinuxVolumeGroup vg = (LinuxVolumeGroup)Bmr.getObjectById(m_propArgs.bmr.m_vLinuxVolumeGroup, 
                                                   m_linuxLogicalVolume.getLinuxVolumeGroupId());
        txtField = new DefaultTextField(vg.getName());
        txtField.setEditable(false);
        ++row;
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 1, 1);


        //  major number
        lblText = new CommonLabel(LBc_MajorNumber);
        ++row;
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 1, 1);
        txtField = new DefaultTextField(new Integer(m_linuxLogicalVolume.getMajor()).toString());
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0, 1.0, 1, 1);

        //  minor number
        lblText = new CommonLabel(LBc_MinorNumber);
        ++row;
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 1, 1);
        txtField = new DefaultTextField(new Integer(m_linuxLogicalVolume.getMinor()).toString());
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, 1.0, 1.0, 1, 1);


        //  ----- Column 1 -------------
        col++;
        row = 0;

        //  Layout
        lblText = new CommonLabel(LBc_Layout);
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);
        txtField = new DefaultTextField(BMRConstants.getVolumeLayoutString(
                       m_linuxLogicalVolume.getLayout(), 256));
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);

        //  Read Ahead Sectors
        lblText = new CommonLabel(LBc_ReadAheadSectors);
        ++row;
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);
        txtField = new DefaultTextField(new Integer(m_linuxLogicalVolume.getReadAhead()).toString());
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);

        // Allocation
        lblText = new CommonLabel(LBc_Allocation);
        ++row;
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);
        // Boolean properties are shown as LB_Yes or LB_No, here and for Available and Writable.
        txtField = new DefaultTextField(m_linuxLogicalVolume.getAllocationPolicy() ? LB_Yes : LB_No);
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);   


        //  ----- Column 2 -------------
        col++;
        row = 0;

        //  Number 
        CommonLabel numberLabel = new CommonLabel(LBc_Number);
        // Fixes the Number label's preferred width at 150 while keeping its height, so column 2's
        // width does not depend on the label text.
        Dimension dim = new Dimension(numberLabel.getPreferredSize());
        dim.width = 150;
        numberLabel.setPreferredSize(dim);

        Utilities.constrain(numberLabel, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);
        txtField = new DefaultTextField(new Integer(m_linuxLogicalVolume.getNumber()).toString());
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);

        // Available
        lblText = new CommonLabel(LBc_Available);
        ++row;
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);
        txtField = new DefaultTextField(m_linuxLogicalVolume.getAvailable() ? LB_Yes : LB_No);
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);   

        // Writable
        lblText = new CommonLabel(LBc_Writable);
        ++row;
        Utilities.constrain(lblText, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);
        txtField = new DefaultTextField(m_linuxLogicalVolume.getWriteable() ? LB_Yes : LB_No);
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, titlePanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);   

        return titlePanel;
    }

    /**
     * Returns middle part of the properties panel
     */
    protected JPanel getMiddlePanel()
    {
        // Two columns: column 0 holds size, free space, mount options and mount point on rows 0 to
        // 7, and column 1 holds file system type, inodes and free inodes on rows 0 to 5. Each
        // first label gets a 200-pixel preferred width.
        JPanel volPanel = new JPanel(new GridBagLayout());
        
        int row=0;
        int col=0;
        CommonLabel lblText; 
        DefaultTextField txtField;

        //  ----- Column 0 -------------
        // 
        // size, free space, mount options, mount point

        lblText = new CommonLabel(LBc_Size);
        Dimension dim = new Dimension(lblText.getPreferredSize());
        dim.width = 200;
        lblText.setPreferredSize(dim);

        Utilities.constrain(lblText, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, m_weightx, m_weighty, 1, 1);
        // Size comes from the volume length, but free space comes from the file system's available
        // space. A volume without a file system therefore shows a size yet LB_None for free space.
        txtField = new DefaultTextField(new SizeInUnits(m_linuxLogicalVolume.getLength()).toString());
        txtField.setEditable(false);
        ++row;
        Utilities.constrain(txtField, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 1, 1);

        // Unused space
        lblText = new CommonLabel(LBc_Free_Space);
        ++row;
        Utilities.constrain(lblText, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, m_weightx, m_weighty, 1, 1);
        txtField = new DefaultTextField((m_linuxFS != null)
                ? new SizeInUnits(m_linuxFS.getAvailableSpace()).toString() : LB_None);
        txtField.setEditable(false);
        ++row;
        Utilities.constrain(txtField, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 1, 1);

        // Mount Options
        lblText = new CommonLabel(LBc_MountOptions);
        ++row;
        Utilities.constrain(lblText, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, m_weightx, m_weighty, 1, 1);
        
        // The mount point is only searched when a file system exists; without one, both mount
        // options and mount point show LB_None.
        LinuxMountPoint mntPnt = null;
        if (m_linuxFS != null)
            mntPnt = VolFind.findMountPoint( m_propArgs.bmr, m_linuxFS );
        String str_mntOps;
        if (mntPnt != null){
            str_mntOps = mntPnt.getMountOptions();

        }else{

            str_mntOps = LB_None;
        }
        txtField = new DefaultTextField(str_mntOps);
        txtField.setEditable(false);
        ++row;
        Utilities.constrain(txtField, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 1, 1);
      
        // Mount Point
        lblText = new CommonLabel(LBc_Mount_Point);
        ++row;
        // The mount point label and field get a span of 2 instead of 1. They sit on rows 6 and 7,
        // below column 1's last field on row 5, so the span overlaps nothing.
        Utilities.constrain(lblText, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_labelInsets, m_weightx, m_weighty, 2, 1);

        String str_mntPnt;
        if (mntPnt != null){

            str_mntPnt = mntPnt.getName();

        }else{
            str_mntPnt = LB_None;
        }
        txtField = new DefaultTextField(str_mntPnt);
        txtField.setEditable(false);
        ++row;
        Utilities.constrain(txtField, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_valueInsets, m_weightx, m_weighty, 2, 1);
  

        //  ----- Column 1 -------------
        col++;
        row = 0;

        //  File system type
        lblText = new CommonLabel(LBc_File_System_Type);
        Dimension dim2 = new Dimension(lblText.getPreferredSize());
        dim2.width = 200;
        lblText.setPreferredSize(dim2);
        Utilities.constrain(lblText, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);
        
        String str_fsType;
        if (m_linuxFS != null){

            // The type code is turned into display text by BMRConstants.getFSTypeString.
            str_fsType = 
                BMRConstants.getFSTypeString(m_linuxFS.getType());      

        }else{
            str_fsType = LB_None;
        }
        txtField = new DefaultTextField(str_fsType);
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);
        
        // Inodes
        lblText = new CommonLabel(LBc_Inodes);
        ++row;
        Utilities.constrain(lblText, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);

        String str_inodes;
        if (m_linuxFS != null){

            // Inode counts are longs turned into text through Long; a volume without a file system
            // shows LB_None rather than 0.
            str_inodes = new Long(m_linuxFS.getInodes()).toString();      

        }else{
            str_inodes = LB_None;
        }
        txtField = new DefaultTextField(str_inodes);
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);
    
        // Free inodes
        lblText = new CommonLabel(LBc_FreeInodes);
        ++row;
        Utilities.constrain(lblText, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,20,0,0), 1.0, 1.0, 1, 1);

        String str_freeInodes;
        if (m_linuxFS != null){

            str_freeInodes = new Long(m_linuxFS.getFreeInodes()).toString();      

        }else{
            str_freeInodes = LB_None;
        }
        txtField = new DefaultTextField(str_freeInodes);
        ++row;
        txtField.setEditable(false);
        Utilities.constrain(txtField, volPanel, col, row, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,20,0,0), 1.0, 1.0, 1, 1);
    
        return volPanel;
    }


}
