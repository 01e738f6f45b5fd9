/*
 * Shows a read-only properties dialog for one SVM disk set, taken from the arguments in
 * initialize. Its icon is grayed when the dialog belongs to pane 0 and the disk set already has a
 * mapped target in the parent dialog's configuration. The properties panel stacks label and
 * read-only field pairs for the number of disks, the number of volumes and whether the set is
 * autotake. It ends with a size panel that shows the set's total size and its free space.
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
import vrts.nbu.admin.bmr.db.SvmDiskSet;

public class SvmDiskSetPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    private SvmDiskSet m_svmDiskSet;

    SvmDiskSetPropertiesDialog( DDRPropertiesArgsSupplier props ) {
        super( props );
    }

    protected void initialize() {
        // The argument object must be an SvmDiskSet, or the cast throws.
        m_svmDiskSet = ( SvmDiskSet ) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Set_Properties;
    }

    protected String getEntityName() {
        return m_svmDiskSet.getName();
    }

    protected URL getIconURL() {
        // Requires the parent to be an EditConfigurationDialog; in pane 0 the set's id is looked
        // up among that dialog's disk sets, and a match selects the gray icon.
        if( m_propArgs.pane == 0 && VolFind.findMappedTarget( m_svmDiskSet.getId(), (( EditConfigurationDialog )m_propArgs.parent).getBmrObject().m_vSvmDiskSet ) != null )
            return URL_GF_DiskGroupGray;
        else
            return URL_GF_DiskGroup;
    }

    protected void showHelpTopic() {
        Util.showHelpTopic( "Bmr", "BMRSvmDiskSetProperties", Util.getWindow( this ) );
    }


    protected JPanel getPropertiesPanel() {
        JPanel retPanel = new JPanel();
        retPanel.setLayout( new GridBagLayout() );

        Insets topInsets = new Insets( 10, 0, 0, 0 );
        Insets defaultInsets = new Insets( 0, 0, 0, 0 );

        int xPos = 0, yPos = 0;
        double wtX = 1, wtY = 1;

        CommonLabel diskGrpLabel = new CommonLabel( LBc_NumberOfDisks );
        Dimension dim = new Dimension( diskGrpLabel.getPreferredSize() );
        // Fixes the label width at 250 while keeping its preferred height.
        dim.width = 250;
        diskGrpLabel.setPreferredSize( dim );

	// Every label and field uses the same column and yPos grows by one for each, so each label
	// sits on its own row directly above its value.
	Utilities.constrain( diskGrpLabel, retPanel, xPos, yPos, GridBagConstraints.WEST, GridBagConstraints.NONE, topInsets, wtX, wtY, 1, 1 );
        
	// Disk count is computed from the properties' Bmr for this disk set and shown as decimal text.
	String diskLabelStr = ( new Integer( VolCalculations.getNumDisksInDiskGroup( m_propArgs.bmr, m_svmDiskSet ) ) ).toString();
	DefaultTextField diskGrpField = new DefaultTextField( diskLabelStr );
	diskGrpField.setEditable( false );
        
	Utilities.constrain( diskGrpField, retPanel, xPos, ++yPos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, wtX, wtY, 1, 1 );
	
	CommonLabel volumeGrpLabel = new CommonLabel( LBc_NumberOfVolumes );
	Utilities.constrain( volumeGrpLabel, retPanel, xPos, ++yPos, GridBagConstraints.WEST, GridBagConstraints.NONE, topInsets, wtX, wtY, 1, 1 );
	
        
	String volumelabelStr = ( new Integer( VolCalculations.getNumVolsInDiskGroup( m_propArgs.bmr.m_vSvmVolume, m_svmDiskSet.getId() ) ) ).toString();
	DefaultTextField volGrpField = new DefaultTextField( volumelabelStr );
	volGrpField.setEditable( false );
	Utilities.constrain( volGrpField, retPanel, xPos, ++yPos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, wtX, wtY, 1, 1 );
        

	CommonLabel autotakeLabel = new CommonLabel( LBc_AutotakeDiskSet );
	Utilities.constrain( autotakeLabel, retPanel, xPos, ++yPos, GridBagConstraints.WEST, GridBagConstraints.NONE, topInsets, wtX, wtY, 1, 1 );
	
        // Autotake is looked up against the configuration's SVM host list and shown as LB_Yes or
        // LB_No.
        boolean isAutoTakeSet = VolFind.isAutotakeDiskSet( m_svmDiskSet, m_propArgs.bmr.m_vSvmHost );
        
	DefaultTextField autotakeField = new DefaultTextField( isAutoTakeSet ? LB_Yes : LB_No );
	autotakeField.setEditable( false );
	

        Utilities.constrain( autotakeField, retPanel, xPos, ++yPos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, wtX, wtY, 1, 1 );

	long size = VolCalculations.getSvmDiskSetSize( m_propArgs.bmr, m_svmDiskSet );	
	// Holds the used size at first; after clamping a negative value to zero, the next assignment
	// turns it into free space.
	long freeDgroupSpace = VolCalculations.getSvmDiskSetUsedSize(m_propArgs.bmr, m_svmDiskSet.getId());
	if ( freeDgroupSpace < 0 ) 
	    freeDgroupSpace = 0;

	// Free space is size minus used, for example size 1000 and used 300 give 700, and a used value
	// of -5 is clamped so free equals the whole 1000.
	freeDgroupSpace = size - freeDgroupSpace;
	JPanel sizePanel = getSizeFreeSpacePanel( size, freeDgroupSpace );
	// The size panel goes on the row after the autotake field.
	++yPos;

	Utilities.constrain( sizePanel, retPanel, xPos, yPos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, wtX, wtY, 1, 1 );
	
	return retPanel;
    }
}//end of class
