/*
 * Shows the properties of an AIX volume group as a two-column form of read-only values. When the
 * dialog is editable, it also lets the user change four settings: concurrent capable, enhanced
 * concurrent capable, auto-concurrent and the volume group type. initialize takes the group from
 * the supplied arguments, and getPropertiesPanel builds the form from the group's own values and
 * from VolCalculations totals. getDDRChangePropertiesArgSupplier compares each combo selection
 * with the stored value, records every difference in the paired fields, and turns it into a quoted
 * attribute string; it returns null when nothing differs. updateCache then writes back only the
 * recorded differences, so it has an effect only after that comparison has run.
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
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;

public class AixVolumeGroupPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {
    /**
     * The group being shown, set in initialize and dereferenced by nearly every other method, so
     * initialize must run before any of them.
     */
    private AixVolumeGroup      m_aixVolumeGroup;
    /**
     * These combo boxes are created only when the dialog is editable and stay null otherwise,
     * which is why getDDRChangePropertiesArgSupplier checks each one for null before reading it.
     */
    private LightComboBox       m_cmbConcurrentCapable;
    private LightComboBox       m_cmbAutoConcurrent;
    private LightComboBox       m_cmbEnhancdConcntCapable;
    private LightComboBox       m_cmbVolGrpType;

    /**
     * Each value/flag pair holds the selection found to differ from the stored group and tells
     * updateCache to write it; the flags start false and are only ever set to true.
     */
    private boolean             m_boolConcurrentCapable;
    private boolean             m_boolChangedConcurrentCapable = false;

    private boolean             m_boolAutoConcurrent;
    private boolean             m_boolChangedAutoConcurrent = false;

    private boolean             m_boolEnhancdConcntCapable;
    private boolean             m_boolChangedEnhancdConcntCapable = false;

    /**
     * Numeric type code chosen in getDDRChangePropertiesArgSupplier, using the same mapping as
     * getDefaultVGTypeString: 1 standard, 2 big, 3 scalable.
     */
    private int                 m_newVolGrpTypeVal;
    private boolean             m_isVolGrpTypeChanged = false;

    /**
     * These strings are both the combo items and the values compared by equality when detecting a
     * type change, so the combo and the change test always agree on the same text.
     */
    private final static String STANDARD_VG = "Standard Volume Group";
    private final static String BIG_VG      = "Big Volume Group";
    private final static String SCALABLE_VG = "Scalable Volume Group";

    AixVolumeGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
	super(propArgs);
    }

    @Override
    protected void initialize() {
	// The cast assumes the supplied object is an AixVolumeGroup; any other type throws
	// ClassCastException here.
	m_aixVolumeGroup = (AixVolumeGroup)m_propArgs.bmrObject;
	m_DG_Title = DG_Volume_Group_Properties;
    }

    @Override
    protected String getEntityName() {
	return m_aixVolumeGroup.getName();
    }

    @Override
    protected URL getIconURL() {
	// Any pane other than 0 gets the plain icon without looking for a mapped target.
	if(!(m_propArgs.pane == 0)) {
	    return URL_GF_DiskGroup;
	}

	// Looks up this group's id among the parent dialog's AIX volume groups; the cast requires the
	// parent to be an EditConfigurationDialog.
	Object existingVol = VolFind.findMappedTarget(m_aixVolumeGroup.getId(),
				((EditConfigurationDialog)m_propArgs.parent).getBmrObject().m_vAixVolumeGroup);
	
	// a volume group that already has a mapped target is shown with the gray icon
	if (existingVol == null) {
	    return URL_GF_DiskGroup;
	}
	else {
	    return URL_GF_DiskGroupGray;
	}
    }

    @Override
    protected void showHelpTopic() {
	Util.showHelpTopic("Bmr", "BMRDialogForAixVolumeGroupproperties",
			   Util.getWindow(this) );

    }
    
    @Override
    protected JPanel getPropertiesPanel()    {
	// Column 0 holds physical volumes, partition size, concurrent capable, enhanced concurrent
	// capable and size; column 1 holds logical volumes, quorum, auto-concurrent, type and free
	// space. Each entry takes two rows, a label and then its value, so row advances by one before
	// every placement.
	JPanel jpPhysicalVol = new JPanel();
	jpPhysicalVol.setLayout( new GridBagLayout() );

	int column = 0;  // column of gridbag
	int row = 0;     // row of gridbag
	// Label insets put a 10-pixel gap above each label, while value insets add none, so each value
	// sits directly under its label.
	Insets gbIniLabInsets = new Insets( 10, 0, 2, 0 );
	Insets gbIniFieInsets = new Insets( 0, 0, 0, 0 );
	// Weights of 1 in both directions on every cell spread extra space evenly across all cells.
	double wx = 1d;
	double wy = 1d;

	//Physical Volumes - label
	String strLabel = LBc_Physical_Volumes;
	CommonLabel jlabLabel = new CommonLabel(strLabel);
	// Keeps the label's preferred height but fixes its width at 250 pixels, which sets a minimum
	// width for column 0.
	Dimension dimLabel = new Dimension(jlabLabel.getPreferredSize());
	dimLabel.width = 250;
	jlabLabel.setPreferredSize(dimLabel);
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );
	
	//Physical Volumes - data
	String strLField = new Integer(
	        VolCalculations.getNumDisksInDiskGroup(m_propArgs.bmr.m_vAixPhysicalVolume, m_aixVolumeGroup.getId())
		).toString();
	// Shows how many entries in m_vAixPhysicalVolume belong to this group's id, as read-only text.
	DefaultTextField jLField = new DefaultTextField( strLField );
	jLField.setEditable(false);
	row += 1;
	Utilities.constrain( jLField, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbIniFieInsets, wx, wy, 1, 1 );

	//Physical Partition Size
	strLabel = LBc_PhysicalPartitionSize;
	jlabLabel = new CommonLabel(strLabel);
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );

	//Physical Partition Size - data (stored in MB)
	strLField = Utilities.sizeToString(m_aixVolumeGroup.getPhysicalPartitionSize()*1024*1024);
	// The multiplication turns megabytes into bytes before formatting; for example, a stored 64
	// becomes 67108864.
	jLField = new DefaultTextField( strLField );
	jLField.setEditable(false);
	row += 1;
	Utilities.constrain( jLField, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbIniFieInsets, wx, wy, 1, 1 );

	// LABEL: Concurrent Capable
	jlabLabel = new CommonLabel();
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );
        // When editable, a False/True combo is preselected from the stored value and uses a label
        // constant that differs from the read-only branch. Otherwise the same value appears in an
        // uneditable text field.
        if( m_propArgs.editable ) {
            String [] aBoolean = { LB_False, LB_True };
            m_cmbConcurrentCapable = new LightComboBox(aBoolean);
            jlabLabel.setText(LBc_ConcurrentCapableN);
            jlabLabel.setLabelFor(m_cmbConcurrentCapable);
            // A maximum row count of 2 lets the popup list both choices without scrolling.
            m_cmbConcurrentCapable.setMaximumRowCount(2);
            m_cmbConcurrentCapable.setUsingSteppedPopup(true);
            m_cmbConcurrentCapable.setEnabled( m_propArgs.editable );
            Dimension ddim = new Dimension(m_cmbConcurrentCapable.getPreferredSize());
            ddim.width = 250;
            m_cmbConcurrentCapable.setPreferredSize(ddim);
	    if(m_aixVolumeGroup != null) {
		// The item chosen comes from the same LB_True/LB_False constants that fill the combo, so
		// it matches one of its entries exactly.
		m_cmbConcurrentCapable.setSelectedItem(m_aixVolumeGroup.getConcurrentCapable() ? LB_True : LB_False);
	    }
	    row += 1;
            Utilities.constrain( m_cmbConcurrentCapable, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
        } else {
            jlabLabel.setText(LBc_ConcurrentCapable);
	    DefaultTextField jTextFiled = new DefaultTextField();
	    if(m_aixVolumeGroup != null) {
		jTextFiled.setText(m_aixVolumeGroup.getConcurrentCapable() ? LB_True : LB_False);
	    }
	    jTextFiled.setEditable(false);
	    Dimension ddim   = new Dimension( jTextFiled.getPreferredSize() );
	    ddim.width = 250;
	    jTextFiled.setPreferredSize(ddim);
	    row += 1;
	    Utilities.constrain( jTextFiled, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
	}

	// LABEL: Enhanced Concurrent Capable
	jlabLabel = new CommonLabel();
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );
        // Same editable/read-only pattern as above, for the enhanced concurrent capable flag.
        if( m_propArgs.editable ) {
            String [] aBoolean = { LB_False, LB_True };
            m_cmbEnhancdConcntCapable = new LightComboBox(aBoolean);
            jlabLabel.setText(LBc_EnhancdConcCapableE);
            jlabLabel.setLabelFor( m_cmbEnhancdConcntCapable );
            m_cmbEnhancdConcntCapable.setMaximumRowCount(2);
            m_cmbEnhancdConcntCapable.setUsingSteppedPopup(true);
            m_cmbEnhancdConcntCapable.setEnabled( m_propArgs.editable );

            Dimension ddim = new Dimension(m_cmbEnhancdConcntCapable.getPreferredSize());
            ddim.width = 250;
            m_cmbEnhancdConcntCapable.setPreferredSize(ddim);
	    if(m_aixVolumeGroup != null) {
		m_cmbEnhancdConcntCapable.setSelectedItem(m_aixVolumeGroup.getEnhancedConcurrentCapable() ? LB_True : LB_False);
	    }
	    row += 1;
            Utilities.constrain( m_cmbEnhancdConcntCapable, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
        } else {
            jlabLabel.setText(LBc_EnhancdConcCapable);
	    DefaultTextField jTextFiled = new DefaultTextField();
	    if(m_aixVolumeGroup != null) {
		jTextFiled.setText(m_aixVolumeGroup.getEnhancedConcurrentCapable() ? LB_True : LB_False);
	    }
	    jTextFiled.setEditable(false);
	    Dimension ddim   = new Dimension( jTextFiled.getPreferredSize() );
	    ddim.width = 250;
	    jTextFiled.setPreferredSize(ddim);
	    row += 1;
	    Utilities.constrain( jTextFiled, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
	}

	//Volume group size - label
	strLabel = LBc_Size;    
	jlabLabel = new CommonLabel(strLabel);
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );
	
	//Volume group size - data
	long totalVGSize = VolCalculations.getAixVolumeGroupSize(m_propArgs.bmr, m_aixVolumeGroup.getId());
	// totalVGSize stays in a local because the free-space value at the end of the second column
	// subtracts used space from it.
	strLField = Utilities.sizeToString(totalVGSize);
	jLField = new DefaultTextField( strLField );
	jLField.setEditable(false);
	row += 1;
	Utilities.constrain( jLField, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbIniFieInsets, wx, wy, 1, 1 );
	    
	// Switching to column 1 and restarting at row 0 lines the second column up row by row with the
	// first.
	column = 1;
	row = 0;

	//Logical Volumes - label
	gbIniLabInsets = new Insets( 10, 20, 2, 0 );
	// Together with the label insets just above, the 20-pixel left inset separates column 1 from
	// column 0.
	gbIniFieInsets = new Insets( 0, 20, 0, 0 );
	strLabel = LBc_Logical_Volumes;
	jlabLabel = new CommonLabel(strLabel);
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );

	//Logical Volumes - data
	strLField = new Integer(
		VolCalculations.getNumVolsInDiskGroup(m_propArgs.bmr.m_vAixLogicalVolume, m_aixVolumeGroup.getId())
		).toString();
	// Shows how many entries in m_vAixLogicalVolume carry this group's id.
	jLField = new DefaultTextField( strLField );
	jLField.setEditable(false);
	row += 1;
	Utilities.constrain( jLField, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbIniFieInsets, wx, wy, 1, 1 );

	//Quorum - label
	strLabel = LBc_Quorum;  
	jlabLabel = new CommonLabel(strLabel);
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );
	
	//Quorum - data
	strLField = new Integer(m_aixVolumeGroup.getQuorum()).toString();
	// The quorum number is shown as plain integer text.
	jLField = new DefaultTextField( strLField );
	jLField.setEditable(false);
	row += 1;
	Utilities.constrain( jLField, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbIniFieInsets, wx, wy, 1, 1 );

	// LABEL: Autoconcurrent
	jlabLabel = new CommonLabel();
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );
        // Same editable/read-only pattern, for the auto-concurrent flag.
        if( m_propArgs.editable ) {
            String [] aBoolean = { LB_False, LB_True };
            m_cmbAutoConcurrent = new LightComboBox(aBoolean);
            jlabLabel.setText(LBc_AutoConcurrentA);
            jlabLabel.setLabelFor(m_cmbAutoConcurrent);
            m_cmbAutoConcurrent.setMaximumRowCount(2);
            m_cmbAutoConcurrent.setUsingSteppedPopup(true);
            m_cmbAutoConcurrent.setEnabled( m_propArgs.editable );
            Dimension ddim = new Dimension(m_cmbAutoConcurrent.getPreferredSize());
            ddim.width = 250;
            m_cmbAutoConcurrent.setPreferredSize(ddim);
	    if(m_aixVolumeGroup != null) {
		m_cmbAutoConcurrent.setSelectedItem(m_aixVolumeGroup.getAutoConcurrent() ? LB_True : LB_False);
	    }
	    row += 1;
            Utilities.constrain( m_cmbAutoConcurrent, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
        } else {
            jlabLabel.setText(LBc_AutoConcurrent);
	    DefaultTextField jTextFiled = new DefaultTextField();
	    if(m_aixVolumeGroup != null) {
		jTextFiled.setText(m_aixVolumeGroup.getAutoConcurrent() ? LB_True : LB_False);
	    }
	    jTextFiled.setEditable(false);
	    Dimension ddim   = new Dimension( jTextFiled.getPreferredSize() );
	    ddim.width = 250;
	    jTextFiled.setPreferredSize(ddim);
	    row += 1;
	    Utilities.constrain( jTextFiled, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
	}

	// LABEL: Volume Group Type
	jlabLabel = new CommonLabel();
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );

	// Computed once and used as the combo's initial selection or as the read-only text; it is
	// empty when the stored type code is not 1, 2 or 3.
	String selItem = getDefaultVGTypeString();

	if(m_propArgs.editable) {
	    DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
	    // The model gets two or three entries depending on the client's OS level, and the maximum
	    // row count of 3 fits the longest list.
	    model.changeModel(getVolGroupTypeStrings());
	    m_cmbVolGrpType = new LightComboBox(model);
	    jlabLabel.setText(LBc_VolumeGroupTypeV);
	    jlabLabel.setLabelFor(m_cmbVolGrpType);
	    m_cmbVolGrpType.setMaximumRowCount(3);
	    m_cmbVolGrpType.setUsingSteppedPopup(true);
	    m_cmbVolGrpType.setEnabled( m_propArgs.editable );
	    Dimension ddim = new Dimension(m_cmbVolGrpType.getPreferredSize());
	    ddim.width = 250;
	    m_cmbVolGrpType.setPreferredSize(ddim);
	    m_cmbVolGrpType.setSelectedItem(selItem);

	    row += 1;
	    Utilities.constrain( m_cmbVolGrpType, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
	}
	else {
	    DefaultTextField jTextFiled = new DefaultTextField();
	    jTextFiled.setText(selItem);
	    jTextFiled.setEditable(false);
	    jlabLabel.setText(LBc_VolumeGroupType);
	    Dimension ddim   = new Dimension( jTextFiled.getPreferredSize() );
	    ddim.width = 250;
	    jTextFiled.setPreferredSize(ddim);
	    row += 1;
	    Utilities.constrain( jTextFiled, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniFieInsets, wx, wy, 1, 1 );
	}

	// Free Space - label
	strLabel = LBc_Free_Space;
	jlabLabel = new CommonLabel(strLabel);
	row += 1;
	Utilities.constrain( jlabLabel, jpPhysicalVol, column, row,
		      GridBagConstraints.WEST, GridBagConstraints.NONE, gbIniLabInsets, wx, wy, 1, 1 );

	// Free Space - data
	long usedVGSize = VolCalculations.getAixUsedVolumeGroupSize(m_propArgs.bmr, m_aixVolumeGroup.getId());
	// Used space can exceed the total, so the difference is clamped; for example, a total of 10 GB
	// with 12 GB used shows 0 rather than a negative size.
	long freeSpace = totalVGSize - usedVGSize;
	if(freeSpace < 0) freeSpace = 0;	
	strLField = Utilities.sizeToString(freeSpace);
	jLField = new DefaultTextField( strLField );
	jLField.setEditable(false);
	row += 1;
        Utilities.constrain( jLField, jpPhysicalVol, column, row,
                     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, gbIniFieInsets, wx, wy, 1, 1 );

    	return jpPhysicalVol;
    }

    /**
     * Always returns standard and big in that order, adding scalable as a third entry only for
     * clients at level 5.3 or higher.
     */
    private String[] getVolGroupTypeStrings() {
	String [] list;
	// scalable volume groups are only offered for AIX 5.3 or higher clients
	boolean is53 = isAix53orHigherClient();

	if(is53) {
	    list = new String[3];
	}
	else {
	    list = new String[2];
	}
	
	list[0] = STANDARD_VG;
	list[1] = BIG_VG;

	if(is53) {
	    list[2] = SCALABLE_VG;
	}

	return list;
    }

    /**
     * Maps the stored vgType code to its display string. It serves both as the initial selection
     * and as the baseline that getDDRChangePropertiesArgSupplier compares against, so a group with
     * an unknown code counts as changed for any selection.
     */
    private String getDefaultVGTypeString() {

	if(m_aixVolumeGroup == null) {
	    return "";
	}

	switch (m_aixVolumeGroup.getVgType()) {
	    case (1) : return STANDARD_VG;
	    case (2) : return BIG_VG;
	    case (3) : return SCALABLE_VG;
	    default  : return "";
	}
    }

    private boolean isAix53orHigherClient() {
	// The cast requires the parent to be an EditConfigurationDialog; a client with no OS level is
	// treated as below 5.3.
	EditConfigurationDialog ecd = (EditConfigurationDialog)m_propArgs.parent;
	String ver = ecd.getClient().getOsLevel();
	if(ver == null) return false;
	Float ver2 = new Float( Utilities.getAixMajorVersion(ver) );
	// The float value is widened to double for the comparison; 5.3f widens to slightly above 5.3,
	// so a major version that converts to 5.3 passes, while 5.2 does not.
	if( ver2.floatValue() >= 5.3 ) {
	    return true;
	}
	else {
	    return false;
	}
    }

    @Override
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {

	// Collects one attribute string per changed setting; it stays empty when the dialog is
	// read-only, because every combo is then null.
	Vector vAttrList = new Vector();

	// Only a selection that differs from the stored flag is recorded, together with a set change
	// flag. The attribute has the form space, quote, key=value, quote, space; for example,
	// choosing True when the stored value is false adds ` "conccapable=true" `.
	if(m_cmbConcurrentCapable != null && m_cmbConcurrentCapable.getSelectedItem() != null) {
	    // build the attribute if the property has changed
	    m_boolConcurrentCapable = ((String)m_cmbConcurrentCapable.getSelectedItem()).equals(LB_True);
	    if(m_boolConcurrentCapable != m_aixVolumeGroup.getConcurrentCapable()) {
		m_boolChangedConcurrentCapable = true;
		vAttrList.add(new String(" \"conccapable=" + m_boolConcurrentCapable + "\" "));
	    }
	}

	// Same comparison for auto-concurrent, producing for example ` "autoconc=false" ` when a
	// stored true is switched off.
	if(m_cmbAutoConcurrent != null && m_cmbAutoConcurrent.getSelectedItem() != null) {
	    m_boolAutoConcurrent = ((String)m_cmbAutoConcurrent.getSelectedItem()).equals(LB_True);
	    if(m_boolAutoConcurrent != m_aixVolumeGroup.getAutoConcurrent()) {
		// build the attribute if the property has changed
		m_boolChangedAutoConcurrent = true;
		vAttrList.add(new String(" \"autoconc=" + m_boolAutoConcurrent + "\" "));
	    }
	}

	// Same comparison for enhanced concurrent capable, under the key enhancedconc.
	if(m_cmbEnhancdConcntCapable != null && m_cmbEnhancdConcntCapable.getSelectedItem() != null) {
	    m_boolEnhancdConcntCapable = ((String)m_cmbEnhancdConcntCapable.getSelectedItem()).equals(LB_True);
	    if(m_boolEnhancdConcntCapable != m_aixVolumeGroup.getEnhancedConcurrentCapable()) {
		// build the attribute if the property has changed
		m_boolChangedEnhancdConcntCapable = true;
		vAttrList.add(new String(" \"enhancedconc=" + m_boolEnhancdConcntCapable + "\" "));
	    }
	}

	// Any selection other than the big and scalable strings falls through to standard with code 1.
	// For example, choosing Scalable for a group stored with code 2 records code 3 and adds `
	// "vgtype=scalable" `.
	if(m_cmbVolGrpType != null && m_cmbVolGrpType.getSelectedItem() != null) {
	    String volGrpStr = (String)m_cmbVolGrpType.getSelectedItem();
	    if(!volGrpStr.equals(getDefaultVGTypeString())) {
		m_isVolGrpTypeChanged = true;
		StringBuffer buf = new StringBuffer(" \"vgtype=");
		if(volGrpStr.equals(BIG_VG)) {
		    m_newVolGrpTypeVal = 2;
		    buf.append("big");
		}
		else if (volGrpStr.equals(SCALABLE_VG)) {
		    m_newVolGrpTypeVal = 3;
		    buf.append("scalable");
		}
		else {
		    m_newVolGrpTypeVal = 1;
		    buf.append("standard");
		}
		buf.append("\" ");
		vAttrList.add(buf.toString());
	    }
	}

	// Returning null signals that nothing changed, so an argument supplier is built only when at
	// least one attribute was collected.
	if(vAttrList.isEmpty()) {
	    return null;
	}

	DDRChangePropertiesArgSupplier args = new DDRChangePropertiesArgSupplier();
	// Takes the editable configuration from the parent dialog, which again must be an
	// EditConfigurationDialog, and attaches the group, its name, its resource label and the
	// attribute list.
	args.setEditableConfig(((EditConfigurationDialog)m_propArgs.parent).getConfig());
	args.setResource(m_aixVolumeGroup);
	args.setResourceName(m_aixVolumeGroup.getName());
	args.setResourceType(DDRWizardHelper.getResourceLabel(m_aixVolumeGroup, null));
	args.setAttributes(vAttrList);

	return args;
    }

    @Override
    protected void updateCache() {
	// Writes only the settings whose change flags are set, so untouched settings keep their stored
	// values; called before getDDRChangePropertiesArgSupplier, it writes nothing, because all
	// flags start false.
	if(m_boolChangedAutoConcurrent)
	    m_aixVolumeGroup.setAutoConcurrent(m_boolAutoConcurrent);
	if(m_isVolGrpTypeChanged)
	    m_aixVolumeGroup.setVgType(m_newVolGrpTypeVal);
	if(m_boolChangedConcurrentCapable) 
	    m_aixVolumeGroup.setConcurrentCapable(m_boolConcurrentCapable);
	if(m_boolChangedEnhancdConcntCapable)
	    m_aixVolumeGroup.setEnhancedConcurrentCapable(m_boolEnhancdConcntCapable);
    }
}
