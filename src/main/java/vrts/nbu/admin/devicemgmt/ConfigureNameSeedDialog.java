package vrts.nbu.admin.devicemgmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVCheckBoxList;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.devwiz.WizardHostInfo;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

public class ConfigureNameSeedDialog extends NonModalDialog
	implements ListSelectionListener, DocumentListener, LocalizedConstants
{
	private JVCheckBox globalCheckbox_ = null;
	private JVList hostList_ = null;
	private JVList fieldList_ = null;
	private JVList ruleList_ = null;
	private CommonTextField customText_ = null;
	private NameSeedListModel hostListModel_ = null;
	private NameSeedListModel fieldListModel_ = null;
	private NameSeedListModel ruleListModel_ = null;
	private JVButton clearHostsButton_ = null;
	private JVButton addFieldButton_ = null;
	private JVButton addCustomTextButton_ = null;
	private JVButton removeFieldButton_ = null;
	private JVButton moveUpButton_ = null;
	private JVButton moveDownButton_ = null;
	private JVButton createRuleButton_ = null;
	private JVButton deleteRuleButton_ = null;
	private RuleTableModel ruleTableModel_ = null;
	private JVTable ruleTable_ = null;
	private UIComponent animationPanel_ = null;
	private HashMap driveNameSeedFields_ = null;

	private static final String VALID_SEED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-+_";
    private static final String GLOBAL_RULE_NAME = "GLOBAL";

	/** Margin size for interior items */
	private static final int INSET1 = 4;

	//constants that indicate the state of a RuleData record.
	/*
	* This rule was originally in the database when the dialog opened.
	*/
	public static final int STATE_OLD = 0;

	/*
	* This is a new rule, added by the user in this session.
	* It is not yet in the database.
	*/
	public static final int STATE_NEW = 1;

	/*
	* This rule was in the database when the dialog opened.
	* The user has since modified it.
	*/
	public static final int STATE_UPDATE = 2;

	/**
	 *  Constructor: call the base class constructor, initiate components and build the dialog 
	 */
	public ConfigureNameSeedDialog( ServerPortal sp, JDialog aWindow )
    {
		super( sp, aWindow, vrts.nbu.admin.devicemgmt.LocalizedConstants.DG_CONFIGURE_NAME_SEED, true );

		JPanel mainPanel = createMainPanel();

		// replace dialog's main panel with animationPanel
		animationPanel_ = new UIComponent();
		// The busy animation is drawn over the main panel while data is loading or being saved.
		animationPanel_.setContent( mainPanel );
		setContentPane( animationPanel_ );
    }


	public void initialize( ArrayList hostNames )
    {
        // The dialog stays busy and disabled until finishInitialize runs, once every awaited
        // listener has reported.
        animationPanel_.showBusyAnimation();

        setEnabled( false );

        DevicePortal devicePortal = serverPortal_.getDevicePortal();

		// A single empty entry gives each list a row to size from during pack(). It is removed
		// after pack unless real data has already replaced it.
		String[] dummyNameArray = new String[] { "" };

		//setup list of hosts
        hostListModel_ = new NameSeedListModel( true );
        hostList_.setModel( hostListModel_ );
		clearHostsButton_.setEnabled( true );
		if ( hostNames == null ) {
			dataRecievedMask_ = NONE;
			hostListModel_.setItems( dummyNameArray );
            try {devicePortal.getGlobalInfo( new DataListener( HOST_NAMES ), true );} catch (PortalException pe) {dataRecievedMask_ = HOST_NAMES;}
		} else {		// hostNames are set
			for (int i=0; i<hostNames.size(); i++) {
				String hName = ((WizardHostInfo)hostNames.get(i)).getHostname();
				hostListModel_.addItem( hName );
			}
			// The caller supplied the hosts, so that part of the data counts as received and no
			// host fetch is made.
			dataRecievedMask_ = HOST_NAMES;
		}

		//setup list of fields
        fieldListModel_ = new NameSeedListModel( false );
        fieldListModel_.setItems( dummyNameArray );
        fieldList_.setModel( fieldListModel_ );
        devicePortal.fetchDriveSeedFields( new DataListener( FIELD_NAMES ) );

		//setup rule list
        ruleListModel_ = new NameSeedListModel( false );
        ruleListModel_.setItems( dummyNameArray );
        ruleList_.setModel( ruleListModel_ );
        devicePortal.fetchDriveSeedRules( new DataListener( RULES ) );

		//unselect all hosts
		globalCheckbox_.setSelected( false );
		hostList_.setEnabled( true );

		//custom text
		customText_.setText("");

		//size and format the dialog
        pack();
        setResizable( false );

		//if necessary, turn the dummy empty string into empty rule list
		if (hostListModel_.getSize() == 1 && hostListModel_.getElementAt( 0 ).equals("") )
			hostListModel_.removeAllItems();
		if (fieldListModel_.getSize() == 1 && fieldListModel_.getElementAt( 0 ).equals("") )
			fieldListModel_.removeAllItems();
		// The order list always starts empty; it holds only what the user builds in this session.
		ruleListModel_.removeAllItems();
    }

    public void finishInitialize()
    {
		ruleTable_.adjustColumnWidthsToPreferredSize();
		resetButtonStates();
        animationPanel_.hideBusyAnimation(); 
        setEnabled( true );
    }


	/**
	 *  Creates the main panel for this dialog 
	 */
	private JPanel createMainPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());

		Insets basicInsets = new Insets(INSET1, INSET1, INSET1, INSET1);

		//instructions panel
		MultilineLabel instructions = new MultilineLabel(LB_Configure_Drive_Rules_Instructions,
			 												SwingConstants.CENTER, 40 );
		GUIHelper.addTo(panel, instructions, GridBagConstraints.NORTHWEST,
										GridBagConstraints.HORIZONTAL, basicInsets, 0.0, 0.0, 0, 1);

		//host select panel
		GUIHelper.addTo(panel, getHostSelectionPanel(), GridBagConstraints.NORTHWEST,
										GridBagConstraints.BOTH, basicInsets, 1.0, 1.0, 1, 1);

		//Fields And Order Panel
		GUIHelper.addTo(panel, getFieldsAndOrderPanel(), GridBagConstraints.NORTHWEST,
										GridBagConstraints.BOTH, basicInsets, 1.0, 1.0, 0, 1);

		//Create Rule button Panel
		JPanel ruleButtonPanel = getCreateRuleButtonPanel();
		GUIHelper.addTo(panel, ruleButtonPanel, GridBagConstraints.NORTH,
										GridBagConstraints.HORIZONTAL, basicInsets, 1.0, 0.0, 0, 1);

		//Table panel
		JPanel ruleTablePanel = getRuleTablePanel();
		GUIHelper.addTo(panel, ruleTablePanel, GridBagConstraints.NORTHWEST,
										GridBagConstraints.BOTH, basicInsets, 1.0, 1.0, 0, 1);

		//button Panel
		JPanel buttonPanel = createButtonPanel(
										new OkAction(),
										null,
										new CancelAction(),
										new HelpAction() );
		GUIHelper.addTo(panel, buttonPanel, GridBagConstraints.NORTHEAST,
										GridBagConstraints.HORIZONTAL, basicInsets, 0.0, 0.0, 0, 1);

		return ( panel );
	}


	/**
	 *  Get the Host Name Select Panel.
	 *  This panel presents the hosts to the user.
	 */
	private JPanel getHostSelectionPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		TitledBorder border = new TitledBorder ( new EtchedBorder(), LB_Host_Selection );
		panel.setBorder( border );

		Insets basicInsets = new Insets(INSET1, INSET1, 0, INSET1);


		//Label for host selection list
        MultilineLabel hostSelectLabel = new MultilineLabel( LB_Host_Selection_Instruction,
          													SwingConstants.LEFT, 15 );
		GUIHelper.addTo(panel, hostSelectLabel, GridBagConstraints.NORTHWEST,
										GridBagConstraints.NONE, basicInsets, 0.0, 0.0, 0, 1);

		//Check box for GLOBAL rule
		globalCheckbox_ = new JVCheckBox(LB_Global_Rule);
        globalCheckbox_.addActionListener( new GlobalRuleAction() );
		GUIHelper.addTo(panel, globalCheckbox_, GridBagConstraints.NORTHWEST,
									GridBagConstraints.HORIZONTAL, basicInsets,	0.0, 0.0, 0, 1);


		//Host selection list
		hostList_ = new JVCheckBoxList();
        hostList_.addListSelectionListener( this );
        JVScrollPane fieldsPane = new JVScrollPane(hostList_);
		fieldsPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
		GUIHelper.addTo(panel, fieldsPane, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
							basicInsets, 1.0, 1.0, 0, 1);


		//Clear All button
		clearHostsButton_ = new JVButton(BT_Clear_All_l);
        clearHostsButton_.addActionListener( new ClearHostsAction() );
		GUIHelper.addTo(panel, clearHostsButton_, GridBagConstraints.WEST, GridBagConstraints.NONE,
							 new Insets(INSET1, INSET1, INSET1, INSET1), 0.0, 0.0, 0, 0);


		return ( panel );
	}


	/**
	 *  Fields And Order Panel
	 */
	private JPanel getFieldsAndOrderPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		TitledBorder border = new TitledBorder ( new EtchedBorder(), LB_Fields_And_Order );
		panel.setBorder( border );

		Insets basicInsets = new Insets(INSET1, INSET1, 0, INSET1);


		//Left Panel of this panel - Fields And Custom Text 
		JPanel leftPanel = getFieldListAndTextPanel();
		GUIHelper.addTo(panel, leftPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
							basicInsets, 1.0, 1.0, 1, 2);


		//Label for drive order list
        MultilineLabel orderLabel = new MultilineLabel( LB_Order_Instruction,
          													SwingConstants.LEFT, 15 );
		GUIHelper.addTo(panel, orderLabel, GridBagConstraints.NORTHWEST,
										GridBagConstraints.NONE, basicInsets, 0.0, 0.0, 1, 1);


		//spacer
		JPanel spacerPanel = new JPanel();
 		GUIHelper.addTo(panel, spacerPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							basicInsets, 0.0, 0.0, 0, 1);


		//Drive order list
		ruleList_ = new JVList();
        ruleList_.addListSelectionListener( this );
		JVScrollPane fieldsPane = new JVScrollPane(ruleList_);
		fieldsPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
 		GUIHelper.addTo(panel, fieldsPane, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
							new Insets(INSET1, INSET1, INSET1, INSET1), 1.0, 1.0, 1, 1);

		//Move Buttons
		JPanel moveButtonPanel = getMoveButtonPanel();
		GUIHelper.addTo(panel, moveButtonPanel, GridBagConstraints.CENTER, GridBagConstraints.NONE,
							basicInsets, 1.0, 1.0, 0, 3);
		return ( panel );
	}

	/**
	 * Produces the left panel of the Fields And Order Panel 
	 *  
	 */
	private JPanel getFieldListAndTextPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
        Insets basicInsets = new Insets(INSET1, INSET1, 0, INSET1);

		//Label for list fields
        MultilineLabel fieldsLabel = new MultilineLabel( LB_Fields_Instruction,
          													SwingConstants.LEFT, 15 );
		GUIHelper.addTo(panel, fieldsLabel, GridBagConstraints.NORTHWEST,
										GridBagConstraints.NONE, basicInsets, 0.0, 0.0, 1, 1);


		//spacer
		JPanel spacerPanel = new JPanel();
 		GUIHelper.addTo(panel, spacerPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
							basicInsets, 0.0, 0.0, 0, 1);


		//List of fields
		fieldList_ = new JVList();
		fieldList_.addListSelectionListener( this );
		JVScrollPane fieldsPane = new JVScrollPane(fieldList_);
		fieldsPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
 		GUIHelper.addTo(panel, fieldsPane, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
							basicInsets, 1.0, 1.0, 1, 1);


		//Add field button
		addFieldButton_ = new JVButton(BT_Add_Arrow);
		addFieldButton_.addActionListener( new AddFieldAction() );
 		GUIHelper.addTo(panel, addFieldButton_, GridBagConstraints.CENTER, GridBagConstraints.NONE,
							basicInsets, 0.0, 0.0, 0, 1);


        CommonLabel customLabel = new CommonLabel(LBc_Custom_Text);
		GUIHelper.addTo(panel, customLabel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				basicInsets, 0.0, 0.0, 0, 1);

		//custom text field
		customText_ = new CommonTextField();
		customText_.getDocument().addDocumentListener( this );
		// Restricts custom text to letters, digits and ".-+_", which keeps ':' and '#' out of the
		// stored rule.
		customText_.addValidator( new CharValidator( VALID_SEED_CHARS ) );
 		GUIHelper.addTo(panel, customText_, GridBagConstraints.WEST, GridBagConstraints.BOTH,
							new Insets(INSET1, INSET1, INSET1, INSET1), 1.0, 0.0, 1, 1);


		//add literal button
		addCustomTextButton_ = new JVButton(BT_Add_Custom_Text_Arrow);
		addCustomTextButton_.addActionListener( new AddCustomTextAction() );
 		GUIHelper.addTo(panel, addCustomTextButton_, GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets(INSET1, INSET1, INSET1, INSET1), 0.0, 0.0, 0, 1);

		return (panel);
	}


	/**
	 * Produces the right panel of the Fields And Order Panel 
	 *  
	 */
	private JPanel getMoveButtonPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
        Insets basicInsets = new Insets(0, 0, INSET1, INSET1);

    	//Move Up button
		moveUpButton_ = new JVButton(BT_Move_Up);
		moveUpButton_.addActionListener( new MoveUpAction() );
 		GUIHelper.addTo(panel, moveUpButton_, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
							basicInsets, 0.0, 0.0, 0, 1);

    	//Down button
		moveDownButton_ = new JVButton(BT_Move_Down);
		moveDownButton_.addActionListener( new MoveDownAction() );
 		GUIHelper.addTo(panel, moveDownButton_, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
							basicInsets, 0.0, 0.0, 0, 1);

		//Remove button
		removeFieldButton_ = new JVButton(BT_Remove);
		removeFieldButton_.addActionListener( new RemoveFieldAction() );
 		GUIHelper.addTo(panel, removeFieldButton_, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
							basicInsets, 0.0, 0.0, 0, 1);

		return (panel);
	}


	/**
	 * Produces a panel containing the horizontal line and the Create Rule button.
	 *  
	 */
	private JPanel getCreateRuleButtonPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		Insets basicInsets = new Insets(0, 0, 0, 0);


		//Line
		Line  line2 = new Line();
 		GUIHelper.addTo(panel, line2, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							basicInsets, 1.0, 1.0, 1, 1);

		//Create button
		Line line = new Line();
	    createRuleButton_ = new JVButton(BT_Create_Rule);
		createRuleButton_.addActionListener( new CreateRuleAction() );
 		GUIHelper.addTo(panel, createRuleButton_, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							basicInsets, 0.0, 0.0, 1, 1);


		//line
 		GUIHelper.addTo(panel, line, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							basicInsets, 1.0, 1.0, 0, 0);



		return (panel);
	}


	/**
	 * Produces a panel containing the Drive Name Rules table
	 * and Delete Rule button.
	 *  
	 */
	private JPanel getRuleTablePanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		TitledBorder border = new TitledBorder ( new EtchedBorder(), LB_Drive_Name_Rules );
		panel.setBorder( border );
		Insets basicInsets = new Insets(INSET1, INSET1, 0, INSET1);


		//rule table
		ruleTableModel_ = new RuleTableModel();
		JVTablePane tablePane = new JVTablePane(ruleTableModel_, true);
		tablePane.setPreferredSize( new Dimension( 500, 200 ) );
		ruleTable_ = tablePane.getTable();
        ruleTable_.addListSelectionListener( this );
        ruleTable_.setEnabled( true );
		GUIHelper.addTo(panel, tablePane, GridBagConstraints.NORTHWEST,
							GridBagConstraints.BOTH, basicInsets, 1.0, 1.0, 0, 1);


		//delete rule button
		deleteRuleButton_ = new JVButton(BT_Delete_Rule);
		deleteRuleButton_.addActionListener( new DeleteRuleAction() );
 		GUIHelper.addTo(panel, deleteRuleButton_, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
							new Insets(INSET1, INSET1, INSET1, INSET1), 0.0, 0.0, 0, 1);

		return ( panel );
	}


	//Listener -- DocumentListener
	public void changedUpdate(DocumentEvent documentEvent) {
	}

	//Listener -- DocumentListener
	public void insertUpdate(DocumentEvent documentEvent) {
        // Keeps the custom-text button in step with whether the field holds any text.
        addCustomTextButton_.setEnabled( customText_.getText().length() > 0 );
	}

	//Listener -- DocumentListener
	public void removeUpdate(DocumentEvent documentEvent) {
        addCustomTextButton_.setEnabled( customText_.getText().length() > 0 );
	}

	//Listener -- ListSelectionListener
	public void valueChanged(ListSelectionEvent listSelectionEvent)
	{
		resetButtonStates();
	}


	/**
	 * Updates the state of the panel's buttons based on the user's selections.
	 */
	private void resetButtonStates()
	{
		addFieldButton_.setEnabled( fieldList_.getSelectedIndex() > -1 );

		addCustomTextButton_.setEnabled( customText_.getText().length() > 0 );

		int[] ruleIndices = ruleList_.getSelectedIndices();
		// Moving is offered only for exactly one selected item, and never past either end of the
		// list.
		if (ruleIndices.length == 1) {
			moveUpButton_.setEnabled( ruleIndices[0] != 0 );
			moveDownButton_.setEnabled( ruleIndices[0] != (ruleList_.getModel().getSize() -1) );
		} else {
			moveUpButton_.setEnabled( false );
			moveDownButton_.setEnabled( false );
		}

		removeFieldButton_.setEnabled( ruleIndices.length > 0 );

		//Is a host or GLOBAL selected?
		boolean selectionExists = (globalCheckbox_.isSelected() || hostList_.getSelectedIndex() > -1);

		//do we have rules to create?
		boolean rulesExist = (ruleList_.getModel().getSize() > 0);

		// Creating a rule needs a target (GLOBAL or at least one host) and at least one field or
		// literal in the order list.
		createRuleButton_.setEnabled( selectionExists && rulesExist );
		deleteRuleButton_.setEnabled( ruleTable_.getSelectedRowCount() > 0 );
	}



	/**
	 * This class is the model that backs the JLists shown in this dialog.
	 */
	private class NameSeedListModel extends AbstractListModel
	{
		/* list items */
		private ArrayList items_ = new ArrayList(200);

		/* Should the list maintain acending alphabetical order? */
		private boolean alphabetize_ = false;

		public NameSeedListModel(boolean alphabetizeList) {
			alphabetize_ = alphabetizeList;
		}

		/* Add items to the list .*/
		public void addItems(Object[] values) {
			if ((values == null) || (values.length == 0))
				return;
			for (int i = 0; i < values.length; i++) {
				items_.add( values[i] );
			}

			// Resort, if necessary
			if ( alphabetize_ ) {
				// Sorting can move any item, so the whole range is reported as changed rather than
				// just the new tail.
				Collections.sort( items_ );
			}

			fireIntervalAdded(this, 0, items_.size() - 1);
		}

		/* Add items to the list.*/
		public void addItem(Object value) {
			if (value == null)
				return;
			items_.add( value );

			// Resort, if necessary
			if ( alphabetize_ ) {
				Collections.sort( items_ );
			}

			fireIntervalAdded(this, items_.size() - 1, items_.size() - 1);
			fireContentsChanged(this, 0, items_.size() - 1);
		}


		/* returns the element at the index passed in.*/
		public Object getElementAt(int index)
		{
			Object returnValue = null;

			// Out-of-range indices return null instead of throwing.
			if ( (items_.size() > 0 ) && (index < items_.size()) ) {
				returnValue = items_.get( index );
			}
			return (returnValue);
		}


		/* returns a copy of the items in the list as an array.*/
		public Object[] getItems() {
			Object[] array = null;

			int size = items_.size();
			if (size == 0) {
				array = new Object[0];				//no items, no problem
			} else {
				// The array type must match the elements so callers can cast the result to
				// FieldData[] or String[].
				Object listObj = items_.get(0);		//the first item decides the array type
				if (listObj instanceof String) {
					array = new String[ size ];
				} else if (listObj instanceof FieldData) {
					array = new FieldData[ size ];
				}
			}
			array = items_.toArray( array );
			return (array);
		}

		/* returns the size of the list .*/
		public int getSize()
		{
			// Get the number of rules to get
			int returnValue = items_.size();
			return (returnValue);
		}

		/* Moves an Object down in the list.*/
		public void moveDown(int index)
		{
			// Does nothing for the last item or an index outside the list.
			if ( (index >= 0) && (index < items_.size()-1) ) {
				Object obj = items_.get( index );

				items_.remove( index );
				items_.add( index + 1, obj );

				fireContentsChanged(this, index, index+1);
			}
		}

		/* Swaps an Object with the item in the list which precedes it.*/
		public void moveUp(int index)
		{
			// Does nothing for the first item or an index outside the list.
			if ( (index > 0) && (index < getSize()) ) {
				Object obj = items_.get( index );

				items_.remove( index );
				items_.add( (index - 1), obj );

				fireContentsChanged(this, (index - 1), index);
			}
		}

		/* Removes the items from the list.*/
		public void removeItems(int[] indices)
		{
			int lastIndex = items_.size() - 1;
			
			//Since we are always removing higher indexed 
			//item, the indices passed in are still valid.
			for (int i=indices.length-1; i>=0; i--){
				items_.remove( indices[i] );
			}
			// Reports the whole old range as removed so the list view refreshes completely.
			fireIntervalRemoved(this, 0, Math.max(0,(lastIndex)));
		}

		/* Replace the contents of the existing list with this one.*/
		public void setItems(Object[] values) {
			removeAllItems();
			addItems( values );
		}

		/* remove all items from the list*/
		public void removeAllItems()
		{
			int size = items_.size();
			if ( size > 0 ) {
				items_.clear();
				fireIntervalRemoved(this, 0, size - 1);
			}
		}
	}


	/**
	 * This class is the model that backs the Drive Name Rules table.
	 * It maintains a list of RuleData objects.
	 */
	private class RuleTableModel extends AbstractTableModel implements Comparator
    {
		private ArrayList ruleData_ = new ArrayList(100);				//active rules
		private ArrayList deletedRuleData_ = new ArrayList(20);		//rules to delete
		private String[] columnHeaders = new String[] { vrts.nbu.LocalizedConstants.CH_Host_Name, CH_RULE };


		public RuleTableModel() {
		}

		/**
		 *  banner columns in the table 
		 */
		public int getColumnCount() {
			// Matches the two entries in columnHeaders: host name and rule.
			return ( 2 );
		}


		/** the number of rows in the table
		 */
		public int getRowCount() {
			return ( ruleData_.size() );

		}

		/** the banner string for a specified column
		 */

		public String getColumnName( int column ){
			return ( columnHeaders[column] );
		}

		public Object getValueAt( int row, int column ) {
            switch ( column ) {
                case 0: return( ((RuleData)ruleData_.get( row )).getHostName() );
                case 1: return( ((RuleData)ruleData_.get( row )).getDisplayRule() );
                default: return ( "" );
            }
        }


		/**
		 * Add a rule representation in the data as a row in the table
		 */
		public void addRow(RuleData rule) {
			int ruleIndex = ruleData_.indexOf( rule );
			int delRuleIndex = deletedRuleData_.indexOf( rule );
			// Rows are matched by host name only (see RuleData.equals), so a second rule for the
			// same host replaces the row rather than adding one. The new object's state records
			// which database operation OK must send: unseen and never deleted means add, and
			// deleted then recreated in this session means update.
			if (ruleIndex == -1) {								//rule doesn't exist

				if (delRuleIndex == -1) {							// New rule added in the wizard
					rule.setState( STATE_NEW );
				} else {											// Deleted and recreated(changed)

					//remove from deleted list
					deletedRuleData_.remove( delRuleIndex );

					//set state and add in
					rule.setState( STATE_UPDATE );
				}
                
				ruleData_.add( rule );
				int index = ruleData_.size() - 1;
				fireTableRowsInserted( index, index);
			} else {
				int oldState = ((RuleData)ruleData_.get(ruleIndex)).getState();

				// A rule still STATE_NEW stays new, because the database has not seen it yet and
				// must get an "add". A rule that came from the database becomes an update whether
				// or not it was already edited.
				if (oldState == STATE_NEW) {
					rule.setState( STATE_NEW );
				} else if (oldState == STATE_OLD || oldState == STATE_UPDATE) {
					rule.setState( STATE_UPDATE );
				}
				ruleData_.remove( ruleIndex );
				ruleData_.add( ruleIndex, rule );
				fireTableRowsUpdated( ruleIndex, ruleIndex );
			}
		}


		/**
		 * Remove the data for the drive name rule that is represented by this row in the table
		 */
		public void removeRow( int row ) {
			RuleData data = (RuleData)ruleData_.get( row );
			int state = data.getState();

			//deleted rules go into list of deleted rules
			if (state == STATE_OLD || state == STATE_UPDATE) {
				deletedRuleData_.add( data );
			}

			//whether new or old or update, it no longer belongs in active rule set
			ruleData_.remove( row );
			fireTableRowsDeleted( row, row );
		}


		/**
		 * Sort the rules in ascending alphabetical order.
		 */
		public void sort() {
			Collections.sort(ruleData_, this);
			fireTableDataChanged();
		}


		//Compare method from implementing the Comparator  interface
		public int compare(Object obj1, Object obj2) {
			// Sorts by host name, so GLOBAL falls wherever "GLOBAL" sorts among the host names.
			return (((RuleData)obj1).getHostName().compareTo( ((RuleData)obj2).getHostName() ));
		}

		/** returns the class that all the values for gives column are derived from
		 */
		public Class getColumnClass(int column) {
			return ( String.class );
		}


		/** returns true if the cell is editable
		 */
		public boolean isCellEditable(int row, int column) {
			return ( false );
		}


		/**
		 * Does the table (rule data list) contain this rule data?
		 */
		public boolean contains(RuleData rData) {
			return ( ruleData_.contains( rData) );
		}

		/**
		 * Does the table (rule data list) contain a rule for the host in this row.
		 */
		public boolean contains(String host) {
			boolean returnValue = false;
			for (int i=0; i<ruleData_.size(); i++) {
				if (((RuleData)ruleData_.get( i )).getHostName().equals( host )) {
					returnValue = true;
					break;
				}
			}
			return ( returnValue );
		}

		/**
		 * Get an array of the rule data objects in this table.
		 */
		public RuleData[] getRules() {
			RuleData[] rulesArray = new RuleData[ ruleData_.size() ];
			rulesArray = (RuleData[]) ruleData_.toArray( rulesArray ); 
			return ( rulesArray );
		}


		/**
		 * Get an array of the rule data objects marked for deletion .
		 */
		public RuleData[] getDeletedRules() {
			RuleData[] rulesArray = new RuleData[ deletedRuleData_.size() ];
			rulesArray = (RuleData[]) deletedRuleData_.toArray( rulesArray ); 
			return ( rulesArray );
		}


		/**
		 * Clear the rule list table
		 */
		public void clearRules() {
			int rowCount = ruleData_.size();

			//clear active list
			ruleData_.clear();

			//fire table refresh
			if (rowCount > 0) {
				fireTableRowsDeleted( 0, rowCount-1 );
			}

			//clear any deleted list
			deletedRuleData_.clear();
		}
    }

	/**
	 * A simple object for managing field name values.
	 */
	private class FieldData
	{
		private String internalName_ = null;
		private String displayName_ = null;
		private boolean displayWithBrackets_ = false;

		/**
		 * Constructor.
		 * @param internalName The internal source from which to derive the data.
		 * @param displayName The name to be shown in the UI
		 * 
		 * If internalName is null, it is assumed that this FieldData represents a 
		 * literal(non-field) string value.
		 */
		public FieldData(String internalName, String displayName) {
			internalName_ = internalName;
			displayName_ = displayName;
		}

		/**
		 * @return True if this field data represents a literal value (non-field)
		 */
		public boolean isLiteral() {
			// A null internal name marks literal text; getDisplayName never adds brackets to
			// literals.
			return (internalName_ == null);
		}

		/**
		 * @return True if this field data represents a field
		 */
		public boolean isField() {
			return (internalName_ != null);
		}

		/**
		 * Returns the internal name of this field.
		 * This will be null if this FieldData represents a literal(non-field) value.
		 */
		public String getInteralName() {
			return ( internalName_ );
		}

		public String getDisplayName() {
			String returnValue = displayName_;
			if (isField() && displayWithBrackets_) {
				returnValue = "<" + displayName_ + ">";
			}
			return ( returnValue );
		}

		/**
		 * Surround the display name with brackets
		 */
		public void setDisplayWithBrackets(boolean withBrackets) {
			displayWithBrackets_ = withBrackets;
		}

		public String toString() {
			return ( getDisplayName() );
		}

		/**
		 * Make a deep clone of this object.
		 * NOTE that the returned object type will be FieldData rather than Object.
		 */
		public Object clone() {
			FieldData returnValue = new FieldData(internalName_, displayName_);
			returnValue.setDisplayWithBrackets( displayWithBrackets_ );
			return ( returnValue );
		}
	}


	/**
	 * A simple object for managing Drive Name Rule values.
	 */
	private class RuleData
	{
		/** The host name to which this rule applies. A GLOBAL rule will have "GLOBAL" set as its host name. */
		private String hostName_ = null;
		/** The rule representation stored in the database */
		private String internalRule_ = null;
		/** The rule representation shown in the UI. */
		private String displayRule_ = null;
		/** The state of this rule record.
		 *  Can be STATE_NEW, STATE_OLD, or STATE_UPDATE.  */
		private int state_  = STATE_OLD;

		/**
		 * Constructor.
		 * @param hostName The host name to which the drive name rule applies
		 * @param internalRule The database representation of the rule
		 * 
		 * This constructor is used when building a RuleData object from a
		 * rule record retrieved from the database.
		 */
		public RuleData(String hostName, String internalRule) {
			hostName_ = hostName;
			internalRule_ = internalRule;
			displayRule_ = parseDisplayRule( internalRule_ );
		}

		/**
		 * Constructor.
		 * @param hostName The host name to which the drive name rule applies
		 * @param ruleFields The rule data specified by the user in the wizard.
		 * 
		 * This constructor is used when building a RuleData object from a
		 * rule record typed by the user in the UI.
		 */
		public RuleData(String hostName, FieldData[] ruleFields) {
			hostName_ = hostName;

			StringBuffer driveNameSeed = new StringBuffer(30);
			StringBuffer displayRule = new StringBuffer(100);

			FieldData fieldData = null;
			// Tokens are joined with ':' and literal text is prefixed with '#'. For example, a
			// field with internal name F1 followed by the literal "-x" gives the internal rule
			// "F1:#-x". Field display names already carry angle brackets from AddFieldAction.
			for (int i=0; i<ruleFields.length; i++) {
				fieldData = ruleFields[ i ];
				if (i > 0) {
					driveNameSeed.append( ":" );
				}
				if (fieldData.isLiteral()) {
					driveNameSeed.append( "#" );
					driveNameSeed.append( fieldData.getDisplayName() );
					displayRule.append( fieldData.getDisplayName() );
				} else {
					driveNameSeed.append( fieldData.getInteralName() );
					displayRule.append( fieldData.getDisplayName() );
				}
			}
			internalRule_ = driveNameSeed.toString();
			displayRule_ = displayRule.toString();
		}


		private String parseDisplayRule(String internalRule) {
			String returnValue = null;

			// Returns null until the field names have arrived. getDisplayRule tries again on each
			// call, so rules loaded before the field map still display correctly once it is
			// filled.
			if ( driveNameSeedFields_ != null && internalRule.trim().length() > 0) {
				// Splitting on ':' gives back the tokens built by the RuleData(String,
				// FieldData[]) constructor. VALID_SEED_CHARS allows neither ':' nor '#', so custom
				// text cannot add a separator or a false literal marker. For example, "F1:#-x"
				// shows as "<name of F1>-x".
				String[] seedTokens = internalRule.split(":");				//no space before colon

				StringBuffer seedBuf = new StringBuffer(100);
				for (int i=0; i<seedTokens.length; i++) {
					//if a token is a literal, remove the '#' and continue
					String seedToken = seedTokens[i];
					if (seedToken.charAt( 0 ) == '#') {
						seedBuf.append( seedToken.substring(1) );
						continue;
					} else {
						//if it is a field, parse out the corresponding
						//display name for the shown rule

						//readable display strings are in inside angle brackets
						seedBuf.append( "<" );
						seedBuf.append( (String)driveNameSeedFields_.get( seedToken ) );
						seedBuf.append( ">" );
					}
				}
				returnValue = seedBuf.toString();
			}
			return ( returnValue );
		}

		/**
		 * @return The host name to which this rule applies
		 */
		public String getHostName() {
			return ( hostName_ );
		}

		/**
		 * @return The internal representation of this rule
		 */
		public String getInternalRule() {
			return ( internalRule_ );
		}


		/**
		 * @return The rule representation to be displayed in the UI
		 */
		public String getDisplayRule() {
			if ( displayRule_ == null ) {
				displayRule_ = parseDisplayRule( internalRule_ );
			}
			// A rule that cannot be parsed yet shows as an empty cell rather than "null".
			return ( (displayRule_ == null ? "" : displayRule_) );
		}

		public int getState()  {
			return ( state_ );
		}

		public void setState(int state)  {
			state_ = state;
		}

		/**
		 * RuleData records are equal if their host names are the same.  
		 */
		public boolean equals(Object obj) {
			boolean returnValue = false;
			if (obj instanceof RuleData) {

				String driveName1 = getHostName();
				String driveName2 = ((RuleData)obj).getHostName();
				returnValue = driveName1.equals( driveName2 );
			}
			return (returnValue);
		}
	}

	/**
	 * A convenience class for drawing a horizontal line, used by this dialog.
	 */
	private class Line extends JComponent
	{

		protected void paintComponent (Graphics g) {
			if (isOpaque()) {							// paint background
				g.setColor(getBackground());
				g.fillRect(0,0,getWidth(),getHeight());
			}
			Insets insets  = getInsets();
			int left   = insets.left + 5;
			int right  = getWidth() - insets.left - insets.right - 5;
			int top    = (getHeight() - insets.top - insets.bottom) / 2;
			int bottom = top;
	    
			// draw line
			g.setColor(Color.darkGray);
			// A dark line with a white line one pixel below and to the right gives an etched look.
			// top is the vertical middle inside the insets.
			g.drawLine(left, top, right, bottom);
			g.setColor(Color.white);
			g.drawLine(left+1, top+1, right+1, bottom+1);
		}
	}

	/**
	 * Invoked when the user requests all hosts in the list be deselected
	 */
	private class ClearHostsAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
            // clearSelection fires an event only if something was selected, so the direct call
            // keeps the buttons correct either way.
            hostList_.clearSelection();		//selection model fires event to update button states
			resetButtonStates();
		}
    }


	/**
	 * Invoked when the user requests additional fields be added to the rule 
	 */
	private class AddFieldAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
            ruleList_.clearSelection();

			Object[] fields = fieldList_.getSelectedValues();
			FieldData aField = null;
			for (int i=0; i<fields.length; i++) {
				// The copy gets the brackets, so the entry in the field list keeps its plain
				// display name.
				aField = (FieldData)((FieldData)fields[i]).clone();
				aField.setDisplayWithBrackets( true );
				ruleListModel_.addItem( aField );
			}
	        resetButtonStates();
		}
    }


	/**
	 * Invoked when the user wants to add the contents of the CustomText field to the rule string 
	 */
	private class AddCustomTextAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
			String text = customText_.getText();
			if (text.length() > 0) {
				FieldData aField = new FieldData(null, text );
				ruleListModel_.addItem( aField );
			}
	        resetButtonStates();
		}
    }

	/**
	 * Listener for the GLOBAL rule checkbox.
	 */
	private class GlobalRuleAction implements ActionListener
    {
		private int[] saveSelectedHosts_ = null;

		public void actionPerformed(ActionEvent e) {

			if (globalCheckbox_.isSelected()) {
				//save currently selected hosts
				//clear selections
				//disable host list
				saveSelectedHosts_ = hostList_.getSelectedIndices();
				hostList_.clearSelection();
				hostList_.setEnabled( false );
				clearHostsButton_.setEnabled( false );
			} else {
				//enable host list
				//restore selected hosts
	            hostList_.setEnabled( true );
				clearHostsButton_.setEnabled( true );
				// Re-selecting the hosts fires selection events, and resetButtonStates below also
				// runs in case nothing changed.
				hostList_.setSelectedIndices( saveSelectedHosts_ );
			}
	        resetButtonStates();
		}
    }

	/* Invoked when the user wants to remove the selected fields from the order list */
	private class RemoveFieldAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
			int[] indices = ruleList_.getSelectedIndices();
			ruleListModel_.removeItems( indices );

			//reselect a choice if only 1 selected
			if ( indices.length == 1) {
				// Keeps the selection at the same position, clamped to the new last item. For
				// example, removing index 4 of 5 selects index 3.
				int fieldToSelect = indices[0];
				int filedToStopAt = ruleListModel_.getSize() -1;
				if ( fieldToSelect > filedToStopAt) {
					fieldToSelect = filedToStopAt;
				}
				ruleList_.setSelectedIndex( fieldToSelect );
			}
			resetButtonStates();
		}
    }

	/* Invoked when the user wants to move a field up in the order list.*/
	private class MoveUpAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
			int moveUpThisItem = ruleList_.getSelectedIndex();
			ruleListModel_.moveUp( moveUpThisItem );
			// The button is enabled only for a single selection that is not at the top, so the
			// index stays in range.
			ruleList_.setSelectedIndex( moveUpThisItem - 1 );
			resetButtonStates();
		}
    }


	/* Invoked when the user wants to move a field down in the order list.*/
    private class MoveDownAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
			int moveDownThisItem = ruleList_.getSelectedIndex();
			ruleListModel_.moveDown( moveDownThisItem );
			// The button is enabled only for a single selection that is not the last item, so the
			// index stays in range.
			ruleList_.setSelectedIndex( moveDownThisItem + 1 );
			resetButtonStates();
		}
    }


	/* Invoked when the user wants to create a rule for the selected hosts from the order list.*/
    private class CreateRuleAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {

			// The order list holds only FieldData, so getItems returns a FieldData[]. The Create
			// Rule button is enabled only when this list is non-empty, which makes index 0 valid.
			FieldData[] exclusionRuleArray = (FieldData[])ruleListModel_.getItems();
			FieldData exclZero = exclusionRuleArray[0];
			// Only the first element is checked, since only the start of the rule is restricted.
			if (exclZero.isLiteral() && exclZero.getDisplayName().startsWith(("-"))) {
				AttentionDialog.showMessageDialog( ConfigureNameSeedDialog.this,
					ERRORMSG_RULE_CANT_START_WITH_DASH, DG_CREATE_RULES , JOptionPane.ERROR_MESSAGE);
				return;
			}

			//build array of host names this rule is supposed to represent
			Object[] hostNames = null;
			if (globalCheckbox_.isSelected()) {
				// A GLOBAL rule is stored under the host name "GLOBAL" and goes through the same
				// duplicate check and table rows as a host rule.
				hostNames = new String[] { GLOBAL_RULE_NAME };
			} else {
				hostNames = hostList_.getSelectedValues();
			}

			//do any of these rules already exist for the host list selected?
			StringBuffer duplicateList = new StringBuffer(50);
			for (int i=0; i<hostNames.length; i++) {
				//does rule table contain rule for this host?
				if ( ruleTableModel_.contains( (String)hostNames[i] )) {
					if (duplicateList.length() > 0) {
						duplicateList.append( ", " );
					}
					duplicateList.append( hostNames[i] );
				}
			}
			// Existing rules for these hosts are replaced only if the user confirms. Declining
			// leaves the table unchanged.
			if (duplicateList.length() > 0) {
				String[] msgTokens = new String[] { duplicateList.toString() };
				String message = Util.format( FMTq_Rule_Already_Exists, msgTokens );

				//prompt user
				if ( ! AttentionDialog.showYesNoDialog( ConfigureNameSeedDialog.this, message,
											DG_CREATE_RULES, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_OPTION) ) {
					return;
				}
			}

			//create a rule for each of these host names
			for (int i=0; i<hostNames.length; i++) {
				// Each host gets its own RuleData built from the same ordered fields. addRow then
				// decides whether it is new, an update, or a replacement.
				RuleData aRule = new RuleData( (String)hostNames[i], exclusionRuleArray );
				ruleTableModel_.addRow( aRule );
			}
			ruleTableModel_.sort();
			ruleTable_.adjustColumnWidthsToPreferredSize();
			resetButtonStates();
		}
    }


	/* Invoked when the user wants to delete the selected rules from the table.*/
    private class DeleteRuleAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
			// These are model indices, as removeRow expects, not view rows.
			int[] selectedRows = ruleTable_.getSelectedDataModelRows();						//indices into model
			// Rows are removed from the highest index down, so the lower indices still to be
			// removed stay valid. This relies on the indices coming in ascending order.
			for (int i=selectedRows.length-1; i>=0; i--) {
				ruleTableModel_.removeRow( selectedRows[i] );
			}

			//if there was one selected, reselect next
			if ( selectedRows.length == 1) {
				int lastRow = ruleTableModel_.getRowCount() - 1;
				// Selects the row that moved into the removed row's place, or the new last row.
				// For example, deleting row 4 of 5 leaves rows 0 to 3, so row 3 is selected.
				int fieldToStopAt = Math.min(selectedRows[0], lastRow);
				ruleTable_.setSelectedDataModelRows( new int[] {fieldToStopAt} );
			}

			//update buttons
			resetButtonStates();
		}
    }


 	/**
	 * Invoked when the user requests that the changes be committed
	 */
	private class OkAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {

			//post busy animation
            animationPanel_.showBusyAnimation();
            // Stays disabled until the MODIFY_RULES reply closes the dialog, or an error does.
            setEnabled( false );

			//extract the new and modified rules for transport back
			//to the server to process

			//Note that the RuleData state attribute is used to relate the
			//state of a rule record with the underlying database.
			//Each record gets one operation (add, upd, del) based on its state.
			RuleData[] ruleData = ruleTableModel_.getRules();
			RuleData[] deletedRuleData = ruleTableModel_.getDeletedRules();

			//allocate storage for host names, seed rules and operations
			int rowCount = deletedRuleData.length;
			for (int i=0; i<ruleData.length; i++) {
				if (ruleData[i].getState() != STATE_OLD)
					rowCount++;
			}

			//Fill in the deleted rules as well as the new ones that
			//were added and the updated ones that were edited.
			String[] hostArray = new String[rowCount];
			String[] seedArray = new String[rowCount];
			String[] operArray = new String[rowCount];

			//new rules(state is new : add)
			int index = 0;
			for (int i=0; i<ruleData.length; i++) {
				switch ( ruleData[i].getState() ) {
            		case STATE_NEW :
						hostArray[ index ] = ruleData[i].getHostName();
						seedArray[ index ] = ruleData[i].getInternalRule();
						operArray[ index ] = "add";
						index++;
						break;
        			case STATE_UPDATE :
						hostArray[ index ] = ruleData[i].getHostName();
						seedArray[ index ] = ruleData[i].getInternalRule();
						operArray[ index ] = "upd";
						index++;
						break;
                    case STATE_OLD :
					default:
						break;
				}
			}

			//deleted rules(deleted list has them marked : del)
			for (int i=0; i<deletedRuleData.length; i++) {			
				// Deleted rows carry no seed, so their seedArray entries stay null.
				hostArray[ index ] = deletedRuleData[i].getHostName();
				operArray[ index ] = "del";
				index++;
			}

			// send it back to server to process
			serverPortal_.getDevicePortal().modifyDriveSeedRules(
                new DataListener( ConfigureNameSeedDialog.MODIFY_RULES ), hostArray, seedArray, operArray );
		}
    }


	/* Invoked when the user wants to abort the changes */
	private class CancelAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
			 // Nothing is sent to the server. The next initialize reloads the rules, which clears
			 // both rule lists.
			 setVisible( false );
		}
    }

	/**
	 * Invoked when the user requests help in this dialog.
	 */
	private class HelpAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {
			Util.showHelpTopic( "Main", "MMConfigureDriveSeedHelp", ConfigureNameSeedDialog.this.getOwner() );
		}
    }

	// Guards dataRecievedMask_ while the data listeners report back
    private Object dataLockObject_ = new Object();

	/**
	 * Bit mask used to indicate which data update has been received.
	 * Once all bits of ALL_DONE are set, the dialog finishes initializing.
	 */
	private int dataRecievedMask_ = 0;

	private static final int NONE = 0x0000;
	private static final int HOST_NAMES = 0x0001;
	private static final int RULES = 0x0002;
	private static final int FIELD_NAMES = 0x0004;
	/**
	 * HOST_NAMES | RULES | FIELD_NAMES = 1 | 2 | 4 = 7.
	 */
	private static final int ALL_DONE = 7;

	/**
	 * Lies outside the ALL_DONE bits, and its case returns before the mask is touched, so a modify
	 * reply never completes initialization.
	 */
	private static final int MODIFY_RULES = 8;

	/*
	* Listener for drive name rules, field names, and host names.
	*    All data must be present for the dialog to unbusy.
	*/
	private class DataListener implements vrts.nbu.admin.icache.DeviceModelListener
	{
		int dataType_ = NONE;

		public DataListener(int dataType) {
			dataType_ = dataType;
		}


		public void globalInfoUpdate(DeviceModelEvent deviceModelEvent)
		{
			switch ( dataType_ ) {
				case HOST_NAMES :
					String[] names = deviceModelEvent.getGlobalInfo().getHostnames();
					hostListModel_.setItems( names );
					break;
				case RULES :
        			// Clears both the active and the deleted lists, so a refresh starts from the
        			// database contents alone.
        			ruleTableModel_.clearRules(); // clear the table, if refresh now
					HashMap dnRules = deviceModelEvent.getDriveNameRuleInfo();
					int index = 0;
					Iterator it = dnRules.keySet().iterator();
					String host = null;
					String rule = null;
					RuleData rData = null;
					while (it.hasNext()) {
						host = (String)it.next();
						rule = (String)dnRules.get( host );
						rData = new RuleData( host, rule );
						ruleTableModel_.addRow( rData );
						// addRow marks any rule it has never seen as STATE_NEW, so a rule just
						// loaded from the database is reset to STATE_OLD here. Without this,
						// pressing OK would send every loaded rule back as an "add". clearRules
						// above also empties the deleted list, so a reloaded rule is never
						// mistaken for one that was deleted and recreated.
						rData.setState( STATE_OLD );
						index++;
					}
					ruleTableModel_.sort();
        			ruleTable_.adjustColumnWidthsToPreferredSize();
					break;
				case FIELD_NAMES :
					// Maps internal field name to display name. parseDisplayRule reads this map,
					// so it must be set before rules can be shown with names.
					driveNameSeedFields_ = deviceModelEvent.getDriveNameRuleInfo();

					it = driveNameSeedFields_.keySet().iterator();
					String internalName = null;
					String dispName = null;
					FieldData[] fields = new FieldData[ driveNameSeedFields_.size() ];
					index = 0;
					while (it.hasNext()) {
						internalName = (String)it.next();
						dispName = (String)driveNameSeedFields_.get( internalName );
						fields[index] = new FieldData(internalName, dispName);
						index++;
					}
					fieldListModel_.setItems( fields );
					break;

				case MODIFY_RULES :

					//disable animation panel
        			animationPanel_.hideBusyAnimation();
					setEnabled( true );
					ConfigureNameSeedDialog.this.setVisible( false );
					// Returning skips the mask update below, so the modify reply only closes the
					// dialog.
					return;

				default :
					break;
			}

			//track data to determine when all data has been recieved
			synchronized ( dataLockObject_ ) {
				// Each listener adds its own bit. HOST_NAMES may already be set by initialize when
				// host names were passed in, so then only RULES and FIELD_NAMES are awaited. The
				// reset to NONE means the next complete set of reports calls finishInitialize
				// again.
				dataRecievedMask_ |= dataType_;
				if (dataRecievedMask_ == ALL_DONE) {
					dataRecievedMask_ = NONE;
					finishInitialize();
				}
			}
		}

       public void askDaemonRestart(DeviceModelEvent deviceModelEvent) {
       }

    	/* Portal Exception occurred */
    	public void portalException(PortalExceptionEvent pe)
        {
			// Errors are reported only while the dialog is shown, using the first message. The
			// dialog is then closed.
			if ( ConfigureNameSeedDialog.this.isVisible() ) {
            	PortalException exception = pe.getPortalException();
    			AttentionDialog.showMessageDialog(ConfigureNameSeedDialog.this, (exception.getMessages())[0], null,
                	                         JOptionPane.ERROR_MESSAGE);
				ConfigureNameSeedDialog.this.setVisible( false );
			}
		}
	}
}
