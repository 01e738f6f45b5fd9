/*
 * Builds the disk-selection page of the Solaris native partition mapping wizard, where the user
 * picks one disk, sets the space the mapped partition gets and gives its partition identifier. The
 * constructor reads the partition from the owning wizard and creates the two shared identifier
 * choices before building the layout, because the size and identifier widgets depend on them.
 * Creation size is either typed directly or derived from a percentage of the selected disk's
 * length. Two radio buttons switch which of these inputs is enabled. The wizard reads the chosen
 * identifier and percentage back through getPartid and getPercent when it assembles the mapping
 * request.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

public class SolarisNativePartitionMapWizardPanel extends BaseWizSingleDiskSel
	implements ListSelectionListener
{
	protected DefaultTextField m_txtPartitionName;
	/**
	 * Accepts digits only and is shown only when the partition is not active. It shares one grid
	 * cell with the combo box.
	 */
	protected CommonTextField  m_txtPartitionIdentifier;
	protected CommonLabel m_lblPartitionIdentifier;

	protected LightComboBox m_cbPartitionIdentifier;

	/**
	 * Holds a percentage of the selected disk's length, from 0 to 100. It starts at 100 and stays
	 * disabled until the percent radio button is chosen.
	 */
	protected JVNumberSpinner m_spnPercentCreationSize;

	private SolarisNativePartition m_SolarisNativePartition;

	private JVRadioButton rbActual, rbPercent;

	private RBActionListener rbActionListener = new RBActionListener();
	private PercentChangeListener psChangeListener = new PercentChangeListener();

	private JPanel m_jpDescriptionPanel;
	/**
	 * These are the static choices for the identifier combo box. Each constructor call replaces
	 * both, and getPartitionByID creates either one if it is still null.
	 */
	public static PartitionIdentifier PI130;
	public static PartitionIdentifier PI191;

	private static final int SOLARIS_PARTITION_130 = 130;
	private static final int SOLARIS2_PARTITION_191 = 191;
	private static final int PERCENT_MIN = 0;
	private static final int PERCENT_MAX = 100;
	private static final int SPINNER_STEP_SIZE = 1;


	// constructor
	SolarisNativePartitionMapWizardPanel(
		DefaultWizardPanelArgSupplier argSup, int panelNum )
	{
		super( panelNum,
			null,
			argSup,
			WIZ_PartitionMappingUtility,
			WIZ_SelectDisksWherePartitionBeMapped,
			null,
			null);

		// The argument supplier must be the Solaris native partition wizard, because the partition
		// read here is the source of the length, name, active flag and identifier used below.
		m_SolarisNativePartition =
			((SolarisNativePartitionMapWizard)getWizardArgSupp()).getSolarisNativePartitionObject();
		// Both identifier choices must exist before constructPane runs, because createSizePanel
		// builds the combo box from them and selects one by id.
		PI130 = new PartitionIdentifier ( SOLARIS_PARTITION_130,LBc_SOLARIS_PARTITION_130 );
		PI191 = new PartitionIdentifier ( SOLARIS2_PARTITION_191,LBc_SOLARIS2_PARTITION_191 );
		constructPane();
	}


	protected void initializeDisksModels() {
		// The model is built only once. The display unit is picked from the partition length, so
		// the table and the size text field show the same unit.
		if (m_selDisksModel == null) {
			m_unitToUse= Utilities.getUnit(getLength());
			m_selDisksModel= new Name_FreeSpaceTableModel(m_unitToUse);
		}
	}

	public void valueChanged(ListSelectionEvent event)
	{
		// In percent mode the size field is refreshed from the selected disk before the base class
		// handles the new selection.
		if (rbPercent.isSelected())
			recalculatePercentage();
		super.valueChanged(event);
	}

	protected void fireFetchDiskCommand(BMRClientConfigurationPortal portal)
	{
		// Requests the candidate disks using the wizard's listing arguments, in which the creation
		// size is a filler 0, and delivers them to the disks model adapter.
		portal.fetchDisksForMapSolNativePartition(
			((SolarisNativePartitionMapWizard)wizard).
			getDDRWizArgSup(true),
			wizard.getDisksVector(),
			disksModelAdapter);
	}


	protected long getUsedSpace() {
		return 0;
	}


	protected long getLength()
	{
		return m_SolarisNativePartition.getLength();
	}


	protected long getFreeSpaceOnDisk(Disk disk)
	{
 		// Solaris native disks use their own free-space rule against the editable configuration.
 		// Any other disk type gets the base page's value.
 		if (disk instanceof SolarisNativeDisk)
 			return VolCalculations.getSolarisNativeDiskFreeLength(getEditableConfig(), (SolarisNativeDisk)disk);

 		// all other case will be delegated to super
 		return super.getFreeSpaceOnDisk(disk);
	}

	
	protected long getUsedSpaceOnDisk (Bmr icfg, long disk_size)
	{
		// For example, a result of -512 becomes 0, so callers never see a negative used size.
		long used= VolCalculations.getSolarisNativeDiskUsedLength( icfg, disk_size);
		if (used < 0) {
			used = 0; // negative values are defaulted to zero
		}
		return(used);
	}


	// Upper Panel with the partition name and the selected disk
	protected JPanel getUpperPanel()
	{
		// Lays out four rows in one column: the name label, the read-only name, the disk label and
		// the read-only selected-disk field.
		JPanel mupPanel= new JPanel(new GridBagLayout());

		int labelRow= 0;

		Insets lowerInsets= new Insets(0, 0, 5, 10);

		// partition name label
		CommonLabel volName= new CommonLabel(LBc_PartitionName);
		Utilities.constrain(volName, mupPanel,
			0, labelRow,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_zeroInsets, 1, 0,
			1, 1);

		// partition name
		m_txtPartitionName= new DefaultTextField(m_SolarisNativePartition.getName());
		m_txtPartitionName.setEditable(false);
		// LowerLeftRow carries the row index forward, so the disk label lands in row 2 and its
		// field in row 3.
		int LowerLeftRow= ++labelRow;
		Utilities.constrain(m_txtPartitionName, mupPanel,
			0, LowerLeftRow,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_midValueInsets, 1, 0,
			1, 1);
		
		// disk name
		CommonLabel selectedDisk= new CommonLabel(LBc_SelectedDisk);
		Utilities.constrain(selectedDisk, mupPanel,
			0, ++LowerLeftRow,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_zeroInsets, 1, 0,
			1, 1);

		m_txtSelDisk= new DefaultTextField();
		m_txtSelDisk.setEditable(false);
		Utilities.constrain(m_txtSelDisk, mupPanel,
			0, ++LowerLeftRow,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			lowerInsets, 1, 0,
			1, 1);
			
		return(mupPanel);
	}


	protected boolean volumeHasFS()
	{
		// Solaris Native Partition does not have specific filesystem type
		return (false);
	}



	protected boolean isSwapFS() {

		return false;
	}


	// Size panel followed by the partition identifier
	protected JPanel createSizePanel()
	{
		// The sizes box shows the original length and the creation-size choices. It is then placed
		// in row 0 of an outer panel whose row 1 holds the identifier.
		JPanel icfgPanel= new JPanel(new GridBagLayout());

		int lastRow= 0;
		
		// Original SolarisNativePartition size label
		CommonLabel labelOrgPartitionSize= new CommonLabel(LBc_OriginalSize);
		Utilities.constrain(labelOrgPartitionSize, icfgPanel,
			0, lastRow++,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_labelInsets, 1, 1,
			2, 1);

		// Original SolarisNativePartition size
		DefaultTextField txtOrgPartitionSize=
			new DefaultTextField(Utilities.sizeToString(getLength()));
                txtOrgPartitionSize.setEditable(false);
		Utilities.constrain(txtOrgPartitionSize, icfgPanel,
			0, lastRow++,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_midValueInsets, 1, 1,
			2, 1);

		// Total Used size label
		CommonLabel labelTotalCreationSize= new CommonLabel(LBc_TotalCreationSize1);
		Utilities.constrain(labelTotalCreationSize, icfgPanel,
			0, lastRow++,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets, 1, 1,
			2, 1);


		// The Total Used Panel
		JPanel jpTotalCreationSize= getCreationSizePanel(); 

		Utilities.constrain(jpTotalCreationSize, icfgPanel,
			0, lastRow++,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_midValueInsets,
			1, 1,
			2, 1);

		icfgPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5,0,5,0),
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LB_Sizes)));

		// MAKING THE PARTITION ID PANEL
		JPanel jpPartIden= new JPanel(new GridBagLayout());

		// placing in jpPartIden the icfgPanel 
		Utilities.constrain(icfgPanel, jpPartIden,
			0, 0,
			GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
			m_midValueInsets,
			1, 1,
			2, 1);


		m_lblPartitionIdentifier = new CommonLabel( LBc_PartitionID  );

		m_txtPartitionIdentifier = new CommonTextField();
		// Because only digits are accepted, getPartid can parse the text as an int unless the
		// field is empty.
		m_txtPartitionIdentifier.addValidator(new CharValidator("0123456789"));

		PartitionIdentifier partitions[] = {PI130,PI191};
		// Each entry is shown by its label through toString and carries 130 or 191 as its value.
		m_cbPartitionIdentifier = new LightComboBox(partitions);
		m_cbPartitionIdentifier.setUsingSteppedPopup(true);
		m_cbPartitionIdentifier.setPreferredSize( new Dimension(70, m_cbPartitionIdentifier.getPreferredSize().height ));
		// Runs after both identifier widgets exist. It hides one of them and then selects or fills
		// in the current identifier.
		setPartitionIdentifierCB();
		

		// now placing the Partition ID combo box

	      	Utilities.constrain(m_lblPartitionIdentifier, jpPartIden, 0, 1, GridBagConstraints.WEST,
				    GridBagConstraints.HORIZONTAL, m_midValueInsets, 0, 0.5, 1, 1);

	      	// The text field and the combo box occupy the same cell (1, 1). Only one of them is
	      	// visible, chosen by the partition's active flag.
	      	Utilities.constrain(m_txtPartitionIdentifier, jpPartIden, 1, 1, GridBagConstraints.EAST,
				    GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 0.5, 1, 1);

	      	Utilities.constrain(m_cbPartitionIdentifier, jpPartIden, 1, 1, GridBagConstraints.EAST,
				    GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 0.5, 1, 1);

		return jpPartIden;
	}


	// Creation size: a radio button with a size textfield and
	// a radio button with a percentage number spinner
	private JPanel getCreationSizePanel()
	{
		JPanel jpCreationSizePanel= new JPanel(new GridBagLayout());

		int usedRow= 0;

		ButtonGroup bgRadioButtons= new ButtonGroup();

		String labelRB1= LBc_Sizein;
		// The unit chosen in initializeDisksModels is inserted into the radio button label,
		// matching the unit of the size text below.
		labelRB1= Util.format(labelRB1, new String[]{Utilities.unitToString(m_unitToUse)});

		// This button starts selected, so the typed size is the active input while the spinner
		// starts disabled.
		rbActual= new JVRadioButton(labelRB1, true);
		bgRadioButtons.add(rbActual);
		rbActual.addActionListener(rbActionListener);

		Utilities.constrain(rbActual, jpCreationSizePanel,
			0, usedRow,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_midValueInsets, 0, 1,
			1, 1);

		// Prefilled with the full partition length in the chosen unit.
		m_txtTotalCreationSize= new CommonTextField(Utilities.sizeToString(getLength(), m_unitToUse));
		m_txtTotalCreationSize.addValidator(Utilities.getFloatValidator());
		m_txtTotalCreationSize.setPreferredSize(new Dimension(70, m_txtTotalCreationSize.getPreferredSize().height));

		Utilities.constrain(m_txtTotalCreationSize, jpCreationSizePanel,
			1, usedRow,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_midValueInsets, 1, 1,
			2, 1);

  		rbPercent= new JVRadioButton(LBc_SizeinPercent);
  		bgRadioButtons.add(rbPercent);
  		rbPercent.addActionListener(rbActionListener);


		Utilities.constrain(rbPercent, jpCreationSizePanel,
			0, ++usedRow,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			m_midValueInsets, 0, 1,
			1, 1);


		m_spnPercentCreationSize= 
			new JVNumberSpinner(100, PERCENT_MIN, PERCENT_MAX, 1);

			// Arrow clicks on the spinner send change events and typing in its text sends key
			// releases; both recompute the size.
			m_spnPercentCreationSize.addChangeListener(psChangeListener);
           	m_spnPercentCreationSize.getTextComponent().addKeyListener(psChangeListener);
           	m_spnPercentCreationSize.addKeyListener(psChangeListener);

           	m_spnPercentCreationSize.setEnabled(false);

		Utilities.constrain(m_spnPercentCreationSize, jpCreationSizePanel,
			1, usedRow,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			m_midValueInsets, 1, 1,
			1, 1);


		Utilities.constrain(new CommonLabel(LBc_Percentage), jpCreationSizePanel,
			2, usedRow,
			GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
			m_midValueInsets, 0, 1,
			1, 1);
	return(jpCreationSizePanel);
	}


	class RBActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// The button group keeps exactly one button selected, so only one of the two inputs is
			// enabled after each click.
			m_txtTotalCreationSize.setEnabled(rbActual.isSelected());
			m_spnPercentCreationSize.setEnabled(rbPercent.isSelected());
		}
	}


	/**
	 * Handles both spinner changes and key releases, so the size field follows typed digits as
	 * well as arrow clicks.
	 */
	class PercentChangeListener implements ChangeListener, KeyListener
	{
		public void stateChanged(ChangeEvent ce)
	    	{
			recalculatePercentage();
            	}

	    	public void keyPressed(KeyEvent ke)
	    	{
	    	}

	    	public void keyReleased(KeyEvent ke)
	    	{
			recalculatePercentage();
	    	}

	    	public void keyTyped(KeyEvent ke)
	    	{
	    	}
	}


	private void recalculatePercentage()
	{

		// Reads the spinner's raw text rather than its value, so a number still being typed is
		// taken into account.
		JTextComponent tempTextComponent=(JTextComponent)m_spnPercentCreationSize.getTextComponent();
	    	int percent= 0;
	    	try
	    	{
			// Empty or non-numeric text leaves percent at 0. Since 0 is within range, the size
			// field is then set to zero.
			percent= Integer.parseInt(tempTextComponent.getText());
	    	}
	    	catch(Exception ex)
	    	{
			Debug.println(16, ex.getMessage());
	    	}

	    	// Values outside 0 to 100 leave the size field unchanged.
	    	if (percent >= PERCENT_MIN && percent <= PERCENT_MAX)
	    	{
			long nTotalSize= getSelectedDisk().getLength();
			// Multiplying before dividing keeps integer precision. For example, a disk length of
			// 2000 at 25 percent gives 2000*25/100 = 500.
			nTotalSize= nTotalSize*percent/100;
			m_txtTotalCreationSize.setText(Utilities.sizeToString(nTotalSize, m_unitToUse));
	    	}
	}

	
	protected boolean isFSPanelshown() {
		return(false);
	}


	protected boolean isDescPanelShown() {
		return true;
	}
	

	protected JPanel getDescriptionPanel()
	{
		// The panel is built on the first call and reused on later calls.
		if (m_jpDescriptionPanel == null)
		{
			m_jpDescriptionPanel= buildDescriptionPanel();
		}
		return(m_jpDescriptionPanel);
	}


	private JPanel buildDescriptionPanel()
	{
		JPanel jpDescriptionPanel= new JPanel(new GridBagLayout());
		Utilities.constrain(new MultilineLabel(LBc_Solaris_Native_Partition_Description, 4, 30),
			jpDescriptionPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
			m_midValueInsets, 1, 1, 1, 1);
		jpDescriptionPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(10, 0, 20, 0),
      			BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_Description)));
		return(jpDescriptionPanel);
	}
	
	
	/**
	 * Active partitions take the identifier from the combo box, and other partitions take it from
	 * the text field. A missing selection or unparsable text is logged and yields 0.
	 */
	public int getPartid() {
		int id = 0 ;

		if (m_SolarisNativePartition.getActive() == true) {
			try {

				id = ((PartitionIdentifier)m_cbPartitionIdentifier.getSelectedItem() ).getValue();

			}catch ( Exception i_eException ) {
				Debug.print(16, i_eException.getMessage());
			
			}

		} else {

			try {
				
				id = Integer.parseInt(m_txtPartitionIdentifier.getText());

			}catch ( Exception i_eException ) {
				Debug.print(16, i_eException.getMessage());
			}
		}
		return id;
	}


	public int getPercent() {
		// Returns the spinner's value even when percent mode is off, so callers get the last
		// setting, which is 100 by default.
		return m_spnPercentCreationSize.getIntValue();
	}


	private void setPartitionIdentifierCB() {

		int  partID;
		boolean bIsActive;

		bIsActive =  m_SolarisNativePartition.getActive();
		partID    =  m_SolarisNativePartition.getPartitionIdentifier();

		m_cbPartitionIdentifier.setVisible( bIsActive );
		m_txtPartitionIdentifier.setVisible( !bIsActive );

		if (bIsActive == true) {

		      	// For an id other than 130 or 191, getPartitionByID returns null, and that null is
		      	// what the combo box is given.
		      	m_cbPartitionIdentifier.setSelectedItem(getPartitionByID(partID));
			m_lblPartitionIdentifier.setLabelFor( m_cbPartitionIdentifier );

		} else {
			// Inactive partitions show the stored id as decimal text.
			m_txtPartitionIdentifier.setText(""+partID);
			m_lblPartitionIdentifier.setLabelFor( m_txtPartitionIdentifier );
		}
	}

	public HelpTopicInfo getHelpTopicInfo()
	{
		HelpTopicInfo helpTopicInfo= new HelpTopicInfo(
			getBmrHelpSetId(),
			"BMRDDRWizardSolNativePartitionMapPage"
		);
		return(helpTopicInfo);
	}


	/**
	 * Pairs an identifier number with its display label. toString supplies the combo box text, and
	 * getValue supplies the number used by getPartid.
	 */
	class PartitionIdentifier {
		int    m_PartID;
		String m_PartitionName;

		private PartitionIdentifier ( int piPartitionID, String psPartitionName ) {
			 
			 m_PartID = piPartitionID;
			 m_PartitionName = psPartitionName;

		}

		public String toString() {
			return m_PartitionName;
		}

		public int getValue() {
			return m_PartID;
		}

	}


	/**
	 * Maps 130 and 191 to the shared entries, creating an entry if it is still null; any other id
	 * returns null. The 191 branch falls through to the final return of PI191.
	 */
	public PartitionIdentifier getPartitionByID( int i_nPartitionID ) {
		
			if ( i_nPartitionID == SOLARIS_PARTITION_130) {
			
				if (PI130 == null)
					PI130 = new PartitionIdentifier ( SOLARIS_PARTITION_130,LBc_SOLARIS_PARTITION_130 );
				return PI130;

			} else if ( i_nPartitionID == SOLARIS2_PARTITION_191 ) {
			
				if (PI191 == null) 
					PI191 = new PartitionIdentifier ( SOLARIS2_PARTITION_191,LBc_SOLARIS2_PARTITION_191 );

			}else
				return null;
		
				return PI191;
	}	


}
