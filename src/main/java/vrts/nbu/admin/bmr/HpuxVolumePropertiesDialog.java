/*
 * Shows the properties of one HP-UX logical volume in a two-column grid and, when the dialog is
 * editable, lets five of its attributes be changed through combo boxes. getPropertiesPanel builds
 * the grid: read-only text fields for the volume group, layout and copies, then either a combo or
 * a read-only field for each editable attribute, then a size/free-space panel and a
 * file-system/mount-point panel. getDDRChangePropertiesArgSupplier compares each combo's selection
 * with the volume's current value, records the differing ones in pending fields and turns them
 * into quoted name=value strings. updateCache writes only those pending values back into the
 * volume object, so it changes nothing unless the supplier method has run first and found a
 * difference.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Fills in the hooks that BaseDDRPropertiesDialog calls for the title, icon, help topic, panel,
 * change arguments and cache update.
 */
public class HpuxVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants
{

    /**
     * The volume being shown, cast from the supplied bmrObject in initialize; every displayed
     * value and every setter in updateCache goes through it.
     */
    private HpuxLogicalVolume m_hpuxVol;

    /**
     * These combos stay null unless the panel is built in editable mode, and the null checks in
     * getDDRChangePropertiesArgSupplier rely on that so that read-only mode reports no changes.
     */
    private LightComboBox m_cmbAllocation;
    private LightComboBox m_cmbConsistencyRecovery;
    private LightComboBox m_cmbSchedulingPolicy;
    private LightComboBox m_cmbBadBlock;
    private LightComboBox m_cmbAccessPermission;

    private DefaultVectorComboBoxModel m_allocationModel;
    private DefaultVectorComboBoxModel m_consistencyRecoveryModel;
    private DefaultVectorComboBoxModel m_badBlockModel;
    private DefaultVectorComboBoxModel m_accessPermissionModel;
    private DefaultVectorComboBoxModel m_schedulingPolicyModel;

    /**
     * Pending new values: null means unchanged. Each is set only when its combo's selection
     * differs from the volume's value, and updateCache applies only the non-null ones.
     */
    private String m_strAllocation = null;
    private String m_strConsistencyRecovery = null;
    /**
     * The scheduling option is an int, which cannot be null, so a separate flag records whether it
     * changed.
     */
    private int m_selectedMwsOption;
    private boolean m_boolMwsOptionChanged = false;
    private String m_strBadBlock = null;
    private String m_strAccessPermission = null;

    HpuxVolumePropertiesDialog( DDRPropertiesArgsSupplier propArgs )
    {
	super( propArgs );
    }

    protected void initialize()
    {
	// The cast requires bmrObject to be an HpuxLogicalVolume, or a ClassCastException is thrown.
	m_hpuxVol = ( HpuxLogicalVolume ) m_propArgs.bmrObject;

	m_DG_Title = DG_Volume_Properties;
    }

    protected String getEntityName()
    {
	return m_hpuxVol.getName();
    }

    protected URL getIconURL()
    {
	// On pane 0 only, the icon is grayed when findMappedTarget finds a target for this volume's id
	// among the parent's HP-UX logical volumes. This requires the parent to be an
	// EditConfigurationDialog.
	if ( m_propArgs.pane == 0 )
	{
	    Object mappedTarget = VolFind.findMappedTarget( m_hpuxVol.getId(),
                    ( ( EditConfigurationDialog ) m_propArgs.parent ).getBmrObject().m_vHpuxLogicalVolume );
	    if ( mappedTarget != null )
	    {
		return URL_GF_VolumeGray;
	    }
	}

	return URL_GF_Volumes;
    }

    protected void showHelpTopic()
    {
	Util.showHelpTopic( "Bmr",
			    "BMRDialogForHpuxVolumeProperties",
			    Util.getWindow( this ) );
    }

    protected JPanel getPropertiesPanel()
    {
	JPanel pnlProperties = new JPanel();

	pnlProperties.setLayout( new GridBagLayout() );

	// Left-column labels get a 10-pixel top gap to separate them from the control above. Controls
	// get no inset, and each label/control pair takes two consecutive rows.
	Insets leftLabelIns = new Insets( 10, 0, 2, 0 );
	Insets leftCompIns = new Insets( 0, 0, 0, 0 );
	int col = 0;
	int row = 0;
	double wx = 0.5, wy = 1.0;

	CommonLabel lblVolGroup = new CommonLabel( LBc_Volume_Group );
	// The label keeps its natural height but is widened to 250 pixels, which sets a minimum width
	// for the left column.
	Dimension dim = new Dimension( lblVolGroup.getPreferredSize() );
	dim.width = 250;
	lblVolGroup.setPreferredSize( dim );
	Utilities.constrain( lblVolGroup,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     leftLabelIns, wx, wy,
			     1, 1 );

	// The group is looked up by the volume's group id, and the field shows an empty string when no
	// group matches.
	Object obj = Bmr.getObjectById( m_propArgs.bmr.m_vHpuxVolumeGroup,
					m_hpuxVol.getHpuxVolumeGroupId() );
	String strTmp = "";
	if ( obj != null )
	{
	    strTmp = ( ( HpuxVolumeGroup ) obj ).getName();
	}
	DefaultTextField txtVolGroup = new DefaultTextField( strTmp );
	txtVolGroup.setEditable( false );
	row++;
	Utilities.constrain( txtVolGroup,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			     leftCompIns, wx, wy,
			     1, 1 );


	CommonLabel lblLayout = new CommonLabel( LBc_Layout );
	row++;
	Utilities.constrain( lblLayout,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     leftLabelIns, wx, wy,
			     1, 1 );

	// The layout text is produced by getVolumeLayoutString, which is passed 8 as its length
	// argument.
	int layoutControlStringMaxLength = 8;
	DefaultTextField txtLayout = new DefaultTextField( BMRConstants.getVolumeLayoutString( m_hpuxVol.getLayout(), layoutControlStringMaxLength ) );
	txtLayout.setEditable( false );
	row++;
	Utilities.constrain( txtLayout,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			     leftCompIns, wx, wy,
			     1, 1 );


	CommonLabel lblCopies = new CommonLabel( LBc_Copies );
	row++;
	Utilities.constrain( lblCopies,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     leftLabelIns, wx, wy,
			     1, 1 );

	DefaultTextField txtCopies = new DefaultTextField( new Integer( m_hpuxVol.getCopies() ).toString() );
	txtCopies.setEditable( false );
	row++;
	Utilities.constrain( txtCopies,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			     leftCompIns, wx, wy,
			     1, 1 );

	// The label is placed before its text is known, because its wording depends on whether the
	// dialog is editable.
	CommonLabel lblAllocation;
	lblAllocation = new CommonLabel();

	row++;
	Utilities.constrain( lblAllocation,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     leftLabelIns, wx, wy,
			     1, 1 );

	// When editable, the label gets the editable-mode wording and setLabelFor ties it to the
	// combo. When read-only, the raw allocation string is shown in a non-editable field instead.
	if ( m_propArgs.editable )
	{
	    LightComboBox cmbAllocation = getAllocationCombo();

	    lblAllocation.setText( LBc_AllocationA );
	    lblAllocation.setLabelFor( cmbAllocation );

	    row++;
	    Utilities.constrain( cmbAllocation,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 leftCompIns, wx, wy,
				 1, 1 );
	}
	else
	{
	    lblAllocation.setText( LBc_Allocation );

	    DefaultTextField txtAllocation = new DefaultTextField( m_hpuxVol.getAllocation() );
	    txtAllocation.setEditable( false );

	    row++;
	    Utilities.constrain( txtAllocation,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 leftCompIns, wx, wy,
				 1, 1 );
	}

	// The left column fills rows 0 to 7 (four label/control pairs), so mountPointRow is 8. The
	// right column below also fills rows 0 to 7, so the size panel and the mount-point panel share
	// row 8 side by side.
	row++;
	int mountPointRow = row;

	Utilities.constrain( getSizeFreeSpacePanel( m_hpuxVol.getLength(), VolCalculations.getFreeSpaceInVolume( m_propArgs.bmr, m_hpuxVol ) ),
			     pnlProperties,
			     col, mountPointRow,
			     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			     leftCompIns, wx, wy,
			     1, 1 );


	// The right column restarts at row 0. Its insets add a 20-pixel left gap that separates it
	// from the left column.
	col = 1;
	row = 0;

	Insets rightLabelIns = new Insets( 10, 20, 2, 0 );
	Insets rightCompIns = new Insets( 0, 20, 0, 0 );

	CommonLabel lblConsistencyRecovery = new CommonLabel();

	Utilities.constrain( lblConsistencyRecovery,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     rightLabelIns, wx, wy,
			     1, 1 );

	if ( m_propArgs.editable )
	{
	    LightComboBox cmbConsistencyRecovery = getConsistencyRecoveryCombo();

	    lblConsistencyRecovery.setText( LBc_Consistency_RecoveryN );
	    lblConsistencyRecovery.setLabelFor( cmbConsistencyRecovery );

	    row++;
	    Utilities.constrain( cmbConsistencyRecovery,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}
	else
	{
	    lblConsistencyRecovery.setText( LBc_Consistency_Recovery );

	    DefaultTextField txtConsistencyRecovery = new DefaultTextField( m_hpuxVol.getConsistencyRecover() );
	    txtConsistencyRecovery.setEditable( false );

	    row++;
	    Utilities.constrain( txtConsistencyRecovery,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}

	CommonLabel lblSchedulingPolicy = new CommonLabel();

	row++;
	Utilities.constrain( lblSchedulingPolicy,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     rightLabelIns, wx, wy,
			     1, 1 );

	if ( m_propArgs.editable )
	{
	    LightComboBox cmbScheduling = getSchedulingPolicyCombo();

	    lblSchedulingPolicy.setText( LBc_Scheduling_PolicyS );
	    lblSchedulingPolicy.setLabelFor( cmbScheduling );

	    row++;
	    Utilities.constrain( cmbScheduling,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}
	else
	{
	    lblSchedulingPolicy.setText( LBc_Scheduling_Policy );

	    // The read-only scheduling field shows the string form of the stored int option, the same
	    // conversion used to preselect the editable combo.
	    DefaultTextField txtScheduling = new DefaultTextField( BMRConstants.getMirrorWriteOptionString( m_hpuxVol.getMwSchedule() ) );
	    txtScheduling.setEditable( false );

	    row++;
	    Utilities.constrain( txtScheduling,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}

	CommonLabel lblBadBlock = new CommonLabel();

	row++;
	Utilities.constrain( lblBadBlock,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     rightLabelIns, wx, wy,
			     1, 1 );

	if ( m_propArgs.editable )
	{
	    LightComboBox cmbBadBlock = getBadBlockCombo();

	    lblBadBlock.setText( LBc_Bad_BlockB );
	    lblBadBlock.setLabelFor( cmbBadBlock );

	    row++;
	    Utilities.constrain( cmbBadBlock,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}
	else
	{
	    lblBadBlock.setText( LBc_Bad_Block );

	    DefaultTextField txtBadBlock = new DefaultTextField( m_hpuxVol.getBadBlock() );
	    txtBadBlock.setEditable( false );

	    row++;
	    Utilities.constrain( txtBadBlock,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}


	CommonLabel lblAccessPermission = new CommonLabel();

	row++;
	Utilities.constrain( lblAccessPermission,
			     pnlProperties,
			     col, row,
			     GridBagConstraints.WEST, GridBagConstraints.NONE,
			     rightLabelIns, wx, wy,
			     1, 1 );

	if ( m_propArgs.editable )
	{
	    LightComboBox cmbAccessPermission = getAccessPermissionCombo();

	    lblAccessPermission.setText( LBc_Access_PermissionP );
	    lblAccessPermission.setLabelFor( cmbAccessPermission );

	    row++;
	    Utilities.constrain( cmbAccessPermission,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}
	else
	{
	    lblAccessPermission.setText( LBc_Access_Permission );

	    DefaultTextField txtAccessPermission = new DefaultTextField( m_hpuxVol.getPermission() );
	    txtAccessPermission.setEditable( false );

	    row++;
	    Utilities.constrain( txtAccessPermission,
				 pnlProperties,
				 col, row,
				 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				 rightCompIns, wx, wy,
				 1, 1 );
	}

	// The file system and the mount point are both found by this volume's id in the
	// configuration's HP-UX lists. The result of findMountPointByVolumeId is cast to
	// HpuxMountPoint.
	Utilities.constrain( getFSMountPointPanel( VolFind.findHpuxFileSystem( m_propArgs.bmr.m_vHpuxFileSystem,
									       m_hpuxVol.getId() ),
						   ( HpuxMountPoint ) VolFind.findMountPointByVolumeId( m_propArgs.bmr.m_vHpuxMountPoint,
													m_hpuxVol.getId() ) ),
			     pnlProperties,
			     col, mountPointRow,
			     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			     rightCompIns, wx, wy,
			     1, 1 );

	return pnlProperties;
    }

    /**
     * Builds the allocation combo from eight fixed policy strings and preselects the volume's
     * current allocation. A maximum row count of 8 lets all the choices show without scrolling.
     */
    private LightComboBox getAllocationCombo()
    {
	m_allocationModel = new DefaultVectorComboBoxModel();

	Vector vec = new Vector();

	vec.add( "non-strict" );
	vec.add( "non-strict/contiguous" );
	vec.add( "strict" );
	vec.add( "strict/contiguous" );
	vec.add( "PVG-strict" );
	vec.add( "PVG-strict/contiguous" );
	vec.add( "PVG-strict/distributed" );
	vec.add( "PVG-strict/partially-distributed" );

	m_allocationModel.changeModel( vec );

	m_cmbAllocation = new LightComboBox( m_allocationModel );
	m_cmbAllocation.setMaximumRowCount( 8 );
	m_cmbAllocation.setUsingSteppedPopup( true );
	m_cmbAllocation.setEnabled( m_propArgs.editable );

	m_allocationModel.setSelectedItem( m_hpuxVol.getAllocation() );

	return m_cmbAllocation;
    }

    /**
     * Offers three fixed consistency-recovery values and preselects the volume's current one. The
     * combo is stored in a field so that the change check can read its selection later.
     */
    private LightComboBox getConsistencyRecoveryCombo()
    {
	m_consistencyRecoveryModel = new DefaultVectorComboBoxModel();

	Vector vec = new Vector();

	vec.add( "MWC" );
	vec.add( "NOMWC" );
	vec.add( "NONE" );

	m_consistencyRecoveryModel.changeModel( vec );

	m_cmbConsistencyRecovery = new LightComboBox( m_consistencyRecoveryModel );
	m_cmbConsistencyRecovery.setMaximumRowCount( 3 );
	m_cmbConsistencyRecovery.setUsingSteppedPopup( true );
	m_cmbConsistencyRecovery.setEnabled( m_propArgs.editable );

	m_consistencyRecoveryModel.setSelectedItem( m_hpuxVol.getConsistencyRecover() );
	return m_cmbConsistencyRecovery;
    }

    /**
     * Offers on, off or NONE for bad-block handling and preselects the volume's current setting.
     */
    private LightComboBox getBadBlockCombo()
    {
	m_badBlockModel = new DefaultVectorComboBoxModel();

	Vector vec = new Vector();

	vec.add( "on" );
	vec.add( "off" );
	vec.add( "NONE" );

	m_badBlockModel.changeModel( vec );

	m_cmbBadBlock = new LightComboBox( m_badBlockModel );
	m_cmbBadBlock.setMaximumRowCount( 3 );
	m_cmbBadBlock.setUsingSteppedPopup( true );
	m_cmbBadBlock.setEnabled( m_propArgs.editable );

	m_badBlockModel.setSelectedItem( m_hpuxVol.getBadBlock() );

	return m_cmbBadBlock;
    }

    /**
     * Offers the two access-permission strings and preselects the volume's current permission.
     */
    private LightComboBox getAccessPermissionCombo()
    {
	m_accessPermissionModel = new DefaultVectorComboBoxModel();

	Vector vec = new Vector();

	vec.add( "read/write" );
	vec.add( "read-only" );

	m_accessPermissionModel.changeModel( vec );

	m_cmbAccessPermission = new LightComboBox( m_accessPermissionModel );
	m_cmbAccessPermission.setMaximumRowCount( 2 );
	m_cmbAccessPermission.setUsingSteppedPopup( true );
	m_cmbAccessPermission.setEnabled( m_propArgs.editable );

	m_accessPermissionModel.setSelectedItem( m_hpuxVol.getPermission() );

	return m_cmbAccessPermission;
    }

    /**
     * Unlike the other combos, the choices come from the mirror-write option table: the strings
     * stored under keys 1 and 2. The preselection converts the volume's int option to its string,
     * so the volume's option must map into this table for the combo to show it.
     */
    private LightComboBox getSchedulingPolicyCombo()
    {
	m_schedulingPolicyModel = new DefaultVectorComboBoxModel();

	Hashtable ht = BMRConstants.getMirrorWriteOptionHashtable();
	Vector vec = new Vector();

	vec.add( ( String ) ht.get( new Integer( 1 ) ) );
	vec.add( ( String ) ht.get( new Integer( 2 ) ) );

	m_schedulingPolicyModel.changeModel( vec );

	m_cmbSchedulingPolicy = new LightComboBox( m_schedulingPolicyModel );
	m_cmbSchedulingPolicy.setMaximumRowCount( 2 );
	m_cmbSchedulingPolicy.setUsingSteppedPopup( true );
	m_cmbSchedulingPolicy.setEnabled( m_propArgs.editable );

	m_schedulingPolicyModel.setSelectedItem( BMRConstants.getMirrorWriteOptionString( m_hpuxVol.getMwSchedule() ) );

	return m_cmbSchedulingPolicy;
    }

    /**
     * Returns null when no attribute differs. Otherwise each changed attribute becomes one string
     * of the form space, quote, name=value, quote, space, in the order consistency, mwschedule,
     * allocation, permission, badblock. For example, changing allocation from strict to PVG-strict
     * adds ` "allocation=PVG-strict" `.
     */
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier()
    {
	Vector attr = new Vector();

	if ( ( m_cmbConsistencyRecovery != null )
	     && ( m_cmbConsistencyRecovery.getSelectedItem() != null )
	     && ( !( ( String ) m_cmbConsistencyRecovery.getSelectedItem() ).equals( m_hpuxVol.getConsistencyRecover() ) ) )
	{
	    m_strConsistencyRecovery = ( String ) m_cmbConsistencyRecovery.getSelectedItem();
	    attr.add( new String( " \"mirror_consistency=" + m_strConsistencyRecovery + "\" " ) );
	}

	// Scheduling is compared as ints after converting the selected string back through
	// getMirrorWriteOptionIntValue, not by string equality like the other attributes. Its value is
	// lowercased in the attribute string.
	if ( ( m_cmbSchedulingPolicy != null )
	     && ( m_cmbSchedulingPolicy.getSelectedItem() != null ) )
	{
	    m_selectedMwsOption = BMRConstants.getMirrorWriteOptionIntValue( ( String ) m_cmbSchedulingPolicy.getSelectedItem() );

	    if ( m_hpuxVol.getMwSchedule() != m_selectedMwsOption )
	    {
		// Nothing in this class clears this flag or the pending strings, so a value recorded by an
		// earlier call stays pending for updateCache.
		m_boolMwsOptionChanged = true;
		attr.add( new String( " \"mwschedule=" + ( ( String ) m_cmbSchedulingPolicy.getSelectedItem() ).toLowerCase() + "\" " ) );
	    }
	}

	if ( ( m_cmbAllocation != null )
	     && ( m_cmbAllocation.getSelectedItem() != null )
	     && ( !( ( String ) m_cmbAllocation.getSelectedItem() ).equals( m_hpuxVol.getAllocation() ) ) )
	{
	    m_strAllocation = ( String ) m_cmbAllocation.getSelectedItem();
	    attr.add( new String( " \"allocation=" + m_strAllocation + "\" " ) );
	}

	if ( ( m_cmbAccessPermission != null )
	     && ( m_cmbAccessPermission.getSelectedItem() != null )
	     && ( !( ( String ) m_cmbAccessPermission.getSelectedItem() ).equals( m_hpuxVol.getPermission() ) ) )
	{
	    m_strAccessPermission = ( String ) m_cmbAccessPermission.getSelectedItem();
	    attr.add( new String( " \"permission=" + m_strAccessPermission + "\" " ) );
	}

	if ( ( m_cmbBadBlock != null )
	     && ( m_cmbBadBlock.getSelectedItem() != null )
	     && ( !( ( String ) m_cmbBadBlock.getSelectedItem() ).equals( m_hpuxVol.getBadBlock() ) ) )
	{
	    m_strBadBlock = ( String ) m_cmbBadBlock.getSelectedItem();
	    attr.add( new String( " \"badblock=" + m_strBadBlock + "\" " ) );
	}

	// A null supplier tells the caller that there is nothing to apply.
	if ( true == attr.isEmpty() )
	{
	    return null;
	}

	DDRChangePropertiesArgSupplier supplier = new DDRChangePropertiesArgSupplier();

	// The edit target is the parent's configuration, so the parent must be an
	// EditConfigurationDialog. The resource is identified by the volume object, its name and the
	// label that DDRWizardHelper gives it.
	supplier.setEditableConfig( ( ( EditConfigurationDialog ) m_propArgs.parent ).getConfig() );
	supplier.setResource( m_hpuxVol );
	supplier.setResourceName( m_hpuxVol.getName() );
	supplier.setResourceType( DDRWizardHelper.getResourceLabel( m_hpuxVol, null ) );
	supplier.setAttributes( attr );

	return supplier;
    }

    /**
     * Copies each recorded change into the cached volume object so that later displays show the
     * new values. Attributes with no pending value keep their current value.
     */
    protected void updateCache()
    {
	if ( true == m_boolMwsOptionChanged )
	{
	    m_hpuxVol.setMwSchedule( m_selectedMwsOption );
	}
	if ( m_strAccessPermission != null )
	{
	    m_hpuxVol.setPermission( m_strAccessPermission );
	}
	if ( m_strAllocation != null )
	{
	    m_hpuxVol.setAllocation( m_strAllocation );
	}
	if ( m_strBadBlock != null )
	{
	    m_hpuxVol.setBadBlock( m_strBadBlock );
	}
	if ( m_strConsistencyRecovery != null )
	{
	    m_hpuxVol.setConsistencyRecover( m_strConsistencyRecovery );
	}
    }

}
