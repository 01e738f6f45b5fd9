/*
 * Provides a wizard page where the user maps a ZFS storage pool onto disks or Solaris slices,
 * sorting them into four selected lists: main layout devices, spares, logs and caches. Available
 * devices arrive through setAvailableDisks and are wrapped as DiskSliceData rows that carry their
 * free space. The arrow buttons move rows between the available table and whichever selected model
 * the combo box has put in selModel. tableChanged refreshes the size fields from the main selected
 * list. initialize reads the layout chosen on the first page before base setup runs, and
 * validateOnFinish checks the device count for that layout and whether free space covers the
 * pool's used size.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AccessibilityHelper;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.ZFSPOOL_DEVICE_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

/**
 * Wizard page that is its own listener for the arrow buttons, for selection changes in both tables
 * and for changes to the available and main selected models.
 */
public class ZfsDiskSlicesPanel 
	extends BaseWizDiskSel
	implements ActionListener, ListSelectionListener, TableModelListener
{
	/**
	 * Selected-list model currently shown in the right-hand table, and the target of Add, Add All
	 * and Keep Original. It stays null until the combo box's listener first runs, which
	 * setSelectedLayout triggers through setSelectedIndex(0).
	 */
	protected BMRBaseTableModel 	selModel					= null;

	/**
	 * Devices not yet assigned to any list; the add/remove actions move rows between this model
	 * and selModel.
	 */
	protected BMRBaseTableModel 	m_avlDisksModel				= null;
	/**
	 * Main layout devices. Only this model feeds the size fields, getSpaceOnSelDisks and the
	 * device-count checks in validateOnFinish.
	 */
	protected BMRBaseTableModel 	m_selDisksModel				= null;
	/**
	 * Spare, log and cache lists. No table-model listener is added to these three, so changes to
	 * them do not trigger tableChanged.
	 */
	protected BMRBaseTableModel 	m_selSpareDisksModel		= null;
	protected BMRBaseTableModel 	m_selLogDisksModel			= null;
	protected BMRBaseTableModel 	m_selCacheDisksModel		= null;
	private JVTablePane				m_jvpAvlDisks				= null;
	protected JVTablePane			m_jvpSelDisks				= null;
	private CommonImageButton		m_cmdKeepOroginal			= null;
	private CommonImageButton		m_cmdAdd					= null;
	private CommonImageButton		m_cmdAddAll					= null;
	private CommonImageButton		m_cmdRemove					= null;
	private CommonImageButton		m_cmdRemoveAll				= null;
	private LightComboBox 			cmdLayoutType;
	protected DefaultTextField		m_txtTotalPoolSize			= null;
	private DefaultTextField		m_txtAvailaibleSize			= null;
    protected DefaultTextField 		m_txtUsedSize				= null;
    protected CommonLabel			m_lblTotalCopies			= null;
    protected JVNumberSpinner		m_spnTotalCopies			= null;
	protected DefaultTextField txtOrignalLayout;
	
    /**
     * Layout index taken from the first page. The switches here treat 1 as concatenated, 2 as
     * mirror, and 3 to 5 as RAIDZ1 to RAIDZ3.
     */
    private int newSelectedlayoutIndex;
    /**
     * Display text for the layout. It becomes entry 0 of the combo box and the text of
     * txtOrignalLayout.
     */
    private String newSelectedlayout;

	private int m_minCopies;
	private int m_maxCopies;
	private int m_defaultCopies;
	private int m_copiesStep;
	/**
	 * Count of devices last passed to setAvailableDisks while the layout was mirror. It is 0
	 * before that, which leaves setMirrorDefaults' upper bound at 3.
	 */
	private int m_numOfDisks = 0;
	/**
	 * Base value that getTotalSpaceInAvlDisks adds selected free space to. No shown code changes
	 * it from 0.
	 */
	private long poolSize = 0;
	
	/**
	 * Builds the models before the panes because the table panes are created around them. The
	 * wizard's source object must be a ZfsStoragePool, because constructPane and getSizesPanel
	 * cast it.
	 */
	public ZfsDiskSlicesPanel( DefaultWizardPanelArgSupplier dwpa )
	{
		super( 2, null, dwpa, ZFS_StoragePoolDisksSlicesUtility, ZFS_StoragePoolDisksSlicesLayout, null, null, -1 );
		initializeDisksModels();
		constructPane();
	}

	/**
	 * The layout is resolved before base initialization. The mirror check in setAvailableDisks and
	 * the rules in validateOnFinish both read the layout fields.
	 */
	@Override
	public void initialize( Object s ) {
		setSelectedLayout();
		super.initialize(s);
	}
	
	/**
	 * Disables the copies controls, then enables them only for the mirror layout. For an index
	 * outside 1..5, newSelectedlayout keeps its previous value.
	 */
	private void setSelectedLayout() {
		newSelectedlayoutIndex = ((ZfsPoolLayoutPanel)wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getSelectedLayoutInt();
		m_lblTotalCopies.setEnabled(false);
		m_spnTotalCopies.setEnabled(false);

		switch (newSelectedlayoutIndex) {
			case 1:
			newSelectedlayout = new AccessibilityHelper(ZFS_Concatenated_Layout).getText();
			break;

			case 2:
			newSelectedlayout = new AccessibilityHelper(ZFS_Mirror_Layout).getText();
			m_lblTotalCopies.setEnabled(true);
			m_spnTotalCopies.setEnabled(true);
			// Bounds are set first, so refreshMirrorCopies can test the pool's copy count against
			// the new minimum and maximum.
			setMirrorDefaults();
			refreshMirrorCopies();
			break;

			case 3:
			newSelectedlayout = new AccessibilityHelper(ZFS_RAIDZ1_Layout).getText();
			break;

			case 4:
			newSelectedlayout = new AccessibilityHelper(ZFS_RAIDZ2_Layout).getText();
			break;

			case 5:
			newSelectedlayout = new AccessibilityHelper(ZFS_RAIDZ3_Layout).getText();
			break;

		}

		// Entry 0 of the combo box is replaced rather than added to, so repeated visits keep
		// exactly the layout entry followed by spare, log and cache.
		this.txtOrignalLayout.setText(newSelectedlayout);
		((DefaultComboBoxModel)cmdLayoutType.getModel()).removeElementAt(0);
		((DefaultComboBoxModel)cmdLayoutType.getModel()).insertElementAt(newSelectedlayout, 0);
		// Selecting index 0 fires the combo's action listener. That points selModel and the
		// right-hand table at m_selDisksModel and refreshes Remove All and Keep Original.
		cmdLayoutType.setSelectedIndex(0);
	}	

	/** 
     *  Sets the bounds and default of the mirror copies spinner.
    */
    private void setMirrorDefaults() {

    	m_defaultCopies = 2;
    	m_minCopies = 2;
    	m_maxCopies = 3;
    	
    	// The upper bound drops to the device count only when that count is 2 or 3. For example, 2
    	// devices give a maximum of 2, 5 devices keep 3, and 0 devices keep 3.
    	if(m_numOfDisks < m_minCopies || m_numOfDisks > m_maxCopies) {}
    	else
    		m_maxCopies = m_numOfDisks;
    	
    	m_copiesStep = 1;

		SpinnerNumberModel srcNumModel = (SpinnerNumberModel)m_spnTotalCopies.getModel();

		srcNumModel.setStepSize( new Integer( m_copiesStep ) );
		// The maximum is set before the value, and the default 2 always lies within [2, max]
		// because max is never below 2 here.
		srcNumModel.setMaximum( new Integer( m_maxCopies ) );
		srcNumModel.setMinimum( new Integer( m_minCopies ) );
		srcNumModel.setValue( new Integer( m_defaultCopies ) );
	}

	/**
	 * Uses the pool's own copy count when it lies within the spinner's bounds; otherwise the value
	 * is left as it is. For example, copies 3 with a maximum of 2 leaves the default. A source
	 * that is not a pool resets the spinner to its minimum.
	 */
	protected void refreshMirrorCopies()
	{
		
		Object inputObj = wizard.getSourceObject();

		if ( inputObj instanceof ZfsStoragePool ) {
			ZfsStoragePool storagePool = (ZfsStoragePool)inputObj;
			if(storagePool.getCopies() < m_spnTotalCopies.getMinimumValue() || storagePool.getCopies() > m_spnTotalCopies.getMaximumValue())
			{
			}
			else
				m_spnTotalCopies.setCurrentValue(storagePool.getCopies());
		}		
		else
			m_spnTotalCopies.setCurrentValue( m_spnTotalCopies.getMinimumValue() );
		
	}

	/**
	 * Returns the spinner value whatever the layout. m_defaultCopies is used only before
	 * getSizesPanel has created the spinner.
	 */
	public int getNumCopies()
	{
		if ( m_spnTotalCopies == null )
			return m_defaultCopies;

		return ((Integer)m_spnTotalCopies.getValue()).intValue();
	}

	/**
	 * Stacks four rows: pool name, chosen layout, the sizes panel spanning both columns, and the
	 * disk selection area, which takes all extra space.
	 */
	private void constructPane()
	{
		JPanel pnlPane = new JPanel( new GridBagLayout() );
		int y = 0;
		JPanel pnlMain = new JPanel( new GridBagLayout() );

		// Called first so that the copies spinner and size fields exist before the rest of the
		// page is wired.
		JPanel pnlSizes = getSizesPanel();

		// Storage Pool name
		Utilities.constrain( new CommonLabel( ZFS_Pool_Name ), pnlPane, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0, 1, 1 );
		// Throws ClassCastException if the wizard's source object is not a ZfsStoragePool.
		DefaultTextField txtPoolName = new DefaultTextField( ((ZfsStoragePool)wizard.getSourceObject()).getName() );
		txtPoolName.setEditable( false );			
		Utilities.constrain( txtPoolName, pnlPane, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 1, 0, 1, 1 );
		
		// Selected Pool type
		Utilities.constrain( new CommonLabel( ZFS_New_Selected_Layout ), pnlPane, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0, 1, 1 );
		// newSelectedlayout is still null during construction; setSelectedLayout fills this field
		// in later.
		txtOrignalLayout = new DefaultTextField( newSelectedlayout );
		txtOrignalLayout.setEditable( false );
		Utilities.constrain( txtOrignalLayout, pnlPane, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 1, 0, 1, 1 );
		
		// Selected Pool sizes
		Utilities.constrain( pnlSizes, pnlPane, 0, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 1, 0, 2, 1 );

		// Add the Disk selection section
		Utilities.constrain( getDiskSelPanel(), pnlPane, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 1, 1, 2, 1 );
		
		this.setBody( pnlPane );
	}

	/**
	 * Row 0 holds the copies label and spinner. Row 1 holds a separator spanning 7 columns. Row 2
	 * holds pool size, available size and used size as label/field pairs in columns 0 to 5.
	 */
	private JPanel getSizesPanel()
	{
		JPanel pnlSizes = new JPanel( new GridBagLayout() );

		int x = 0, y = 0; 

		// Number of Copies
		m_lblTotalCopies = new CommonLabel( LBc_NumberOfCopies );
    	m_lblTotalCopies.setEnabled( false );
    	
		Utilities.constrain( m_lblTotalCopies, pnlSizes, x++, y, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0, 1, 1 );

		m_spnTotalCopies = new JVNumberSpinner();
		m_spnTotalCopies.setRevertOnFocusLost(true);
		
		m_lblTotalCopies.setLabelFor( m_spnTotalCopies );
		m_lblTotalCopies.setEnabled( false );

		Utilities.constrain( m_spnTotalCopies, pnlSizes, x++, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 1, 0, 1, 1 );
		
		//Add separator
	    Utilities.constrain( new JSeparator( ), pnlSizes, x=0, ++y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 0, 0, 7, 1 );
        

		// Total Pool Size
		Utilities.constrain( new CommonLabel( ZFS_Pool_Size ), pnlSizes, x++, ++y, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0, 1, 1 );
		
		// Initial size; the real size is displayed after selection
		m_txtTotalPoolSize = new vrts.common.utilities.DefaultTextField( Utilities.sizeToString( poolSize ) );
		// Starts at poolSize (0); tableChanged overwrites it whenever the available or main
		// selected model changes.
		m_txtTotalPoolSize.setEditable( false );
		Utilities.constrain( m_txtTotalPoolSize, pnlSizes, x++, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 1, 0, 1, 1 );

		// Available Size
		Utilities.constrain( new CommonLabel( ZFS_AvaialableSize ), pnlSizes, x++, y, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0, 1, 1 );
		
		// Temporarily set to zero size initially. Real size will be displayed after selection
		m_txtAvailaibleSize = new DefaultTextField( Utilities.sizeToString( 0L ) );
		m_txtAvailaibleSize.setEditable( false );
		Utilities.constrain( m_txtAvailaibleSize, pnlSizes, x++, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 1, 0, 1, 1 );
		
	   // Used Size
		Utilities.constrain( new CommonLabel( ZFS_UsedSize ), pnlSizes, x++, y, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0, 1, 1 );
        
		// The pool's used size is shown once here; tableChanged reads it again to compute the
		// available size.
		long size = ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getUsed();
        m_txtUsedSize = new DefaultTextField( Utilities.sizeToString( size ) );
        m_txtUsedSize.setEditable(false);
        Utilities.constrain( m_txtUsedSize, pnlSizes, x++, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 5, 5 ), 1, 0, 1, 1 );


		pnlSizes.setBorder (BorderFactory.createCompoundBorder (
	      BorderFactory.createEmptyBorder (5, 0, 5, 0),
	      BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder(), "")));

		return pnlSizes;
	}

	/**
	 * Lays out three columns: the available table, the arrow button column, and the selected area
	 * with the list-type combo above its table.
	 */
	private Component getDiskSelPanel()
	{
		JPanel _pnlSetButtons = getAddRemoveButtonSetPanel();
		int x = 0;
		JPanel pnlDisks = new JPanel( new GridBagLayout() );
		JPanel pnlAvlDisks = new JPanel( new GridBagLayout() );

		CommonLabel lblAvlDisks = new CommonLabel( LBc_AvailableDisks );
		Utilities.constrain( lblAvlDisks, pnlAvlDisks, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0, 1, 1 );
		m_jvpAvlDisks = new vrts.common.swing.JVTablePane( m_avlDisksModel );
		
		JVTable tblAvlDisksModel = m_jvpAvlDisks.getTable();		
		tblAvlDisksModel.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
		// Both tables share this page as selection listener, so valueChanged re-evaluates Add and
		// Remove on any selection change.
		tblAvlDisksModel.getSelectionModel().addListSelectionListener( this );

		lblAvlDisks.setLabelFor( tblAvlDisksModel );
		Utilities.constrain( m_jvpAvlDisks, pnlAvlDisks, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 1, 1, 1, 1 );
		Utilities.constrain( pnlAvlDisks, pnlDisks, x++, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 1, 1, 1, 1 ); 
		Utilities.constrain( _pnlSetButtons, pnlDisks, x++, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 25, 5, 5, 5 ), 0, 0, 1, 1 );
		


		JPanel pnlSelDisks = new JPanel( new GridBagLayout() );
			
		// Entries: the selected layout, then the spare, log and cache device types
		String comboStr[] = {newSelectedlayout,ZFSPOOL_DEVICE_TYPE.getStringVal(6),ZFSPOOL_DEVICE_TYPE.getStringVal(7),ZFSPOOL_DEVICE_TYPE.getStringVal(8)};
		cmdLayoutType  = new LightComboBox(comboStr);
		cmdLayoutType.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				// Swaps which selected list is being edited. Remove All and Keep Original are
				// refreshed for the new list, while Add and Remove wait for the next selection
				// event.
				switch (((JComboBox)ae.getSource()).getSelectedIndex()) {
					case 1:
						selModel = m_selSpareDisksModel;
						m_cmdRemoveAll.setEnabled( selModel.getRowCount() > 0 );
						m_cmdKeepOroginal.setEnabled( canEnableKeepOriginal() );
						break;

					case 2:
						selModel = m_selLogDisksModel;
						m_cmdRemoveAll.setEnabled( selModel.getRowCount() > 0 );
						m_cmdKeepOroginal.setEnabled( canEnableKeepOriginal() );
						break;

					case 3:
						selModel = m_selCacheDisksModel;
						m_cmdRemoveAll.setEnabled( selModel.getRowCount() > 0 );
						m_cmdKeepOroginal.setEnabled( canEnableKeepOriginal() );
						break;

					default:
						selModel = m_selDisksModel;
						m_cmdRemoveAll.setEnabled( selModel.getRowCount() > 0 );
						m_cmdKeepOroginal.setEnabled( canEnableKeepOriginal() );
						break;
				}
				// The same JTable is reused with the new model, so its selection listener stays
				// attached.
				m_jvpSelDisks.getTable().setModel(selModel);
			} 
			
		});

		Utilities.constrain( cmdLayoutType, pnlSelDisks, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 5,5, 0, 5 ), 1, 0, 1, 1 );		

		// Starts on the main list, matching combo index 0.
		m_jvpSelDisks = new vrts.common.swing.JVTablePane( m_selDisksModel );
		JVTable selDisksTable = m_jvpSelDisks.getTable();
		selDisksTable.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
		selDisksTable.getSelectionModel().addListSelectionListener( this );
		Utilities.constrain( m_jvpSelDisks, pnlSelDisks, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 5, 5, 5), 1, 1, 1, 1 );
		Utilities.constrain( pnlSelDisks, pnlDisks, x++, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 1, 1, 1, 1 ); 

	    // Both tables share the width left beside the add/remove buttonset.
	    // The height is based on the height of the add/remove buttonset, so we can keep the
	    // lower borders aligned.

	    Dimension d = 
	    	new Dimension(
	    	(getPreferredWidth() - _pnlSetButtons.getPreferredSize().width - 10 ) / 2,
	    	_pnlSetButtons.getPreferredSize().height );

		// Both tables get the same size. For example, a preferred width of 800 with a 60-wide
		// button set gives (800 - 60 - 10) / 2 = 365 each, and their height matches the button
		// column so the lower edges line up.
		m_jvpAvlDisks.setPreferredSize( d);
		m_jvpSelDisks.setPreferredSize( d);
		
		return pnlDisks;
	}

	/**
	 * Five buttons are stacked in a 5x1 grid, all disabled at first. valueChanged, tableChanged,
	 * the combo listener and actionPerformed later enable them according to list contents and
	 * selections.
	 */
	private JPanel getAddRemoveButtonSetPanel()
	{
		JPanel pnlAddRemoveButtons = new JPanel( new GridLayout( 5, 1, 3, 3 ) );

		JPanel buttonPanel = new JPanel( new BorderLayout(3, 3));
		buttonPanel.setBorder( new EmptyBorder(0, 3, 0, 3));

		m_cmdKeepOroginal = new CommonImageButton( BT_KeepOriginalArrow );
		m_cmdKeepOroginal.setActionCommand( BT_KeepOriginalArrow );
		m_cmdKeepOroginal.setEnabled( false );
		m_cmdKeepOroginal.addActionListener( this );
		pnlAddRemoveButtons.add( m_cmdKeepOroginal );
		
		m_cmdAdd = new CommonImageButton( BT_AddArrow );
		m_cmdAdd.setActionCommand(BT_AddArrow );
		m_cmdAdd.setEnabled( false );
		m_cmdAdd.addActionListener( this );
		pnlAddRemoveButtons.add( m_cmdAdd );
		
		m_cmdAddAll = new CommonImageButton( BT_AddAllArrow );
		m_cmdAddAll.setActionCommand( BT_AddAllArrow );
		m_cmdAddAll.setEnabled( false );
		m_cmdAddAll.addActionListener( this );
		pnlAddRemoveButtons.add( m_cmdAddAll );
		
		m_cmdRemove = new CommonImageButton( BT_RemoveArrow );
		m_cmdRemove.setActionCommand( BT_RemoveArrow );
		m_cmdRemove.setEnabled( false );
		m_cmdRemove.addActionListener( this );
		pnlAddRemoveButtons.add( m_cmdRemove );
		
		m_cmdRemoveAll = new CommonImageButton( BT_RemoveAllArrow );
		m_cmdRemoveAll.setActionCommand( BT_RemoveAllArrow );
		m_cmdRemoveAll.setEnabled( false );
		m_cmdRemoveAll.addActionListener( this );
		pnlAddRemoveButtons.add( m_cmdRemoveAll );
		
		buttonPanel.add( pnlAddRemoveButtons, BorderLayout.CENTER);

		return( buttonPanel);
	}	

	/**
	 * Passes the pool, the editable configuration, the wizard's disk vector and the inherited
	 * disksModelAdapter to the portal's ZFS pool disk fetch.
	 */
	@Override
	protected void fireFetchDiskCommand( BMRClientConfigurationPortal cachePortal )
	{
		cachePortal.fetchDisksForMappingZfsPool(
			(ZfsStoragePool)wizard.getSourceObject(),
			wizard.getEditableConfigObj(),
			wizard.getDisksVector(),
			disksModelAdapter );
	}

	/**
	 * The null check on the available model makes repeat calls no-ops, so the constructor and any
	 * later caller share one set of five models.
	 */
	@Override
	protected void initializeDisksModels()
	{
		// Initialize models only if they are null
		if ( m_avlDisksModel == null )
		{
			m_avlDisksModel = new ZFSNameFreeSpaceTableModel(2);
			m_avlDisksModel.addTableModelListener(this);
			m_selDisksModel = new ZFSNameFreeSpaceTableModel(2);
			m_selDisksModel.addTableModelListener(this);
			m_selSpareDisksModel = new ZFSNameFreeSpaceTableModel(2);
			m_selLogDisksModel = new ZFSNameFreeSpaceTableModel(2);
			m_selCacheDisksModel = new ZFSNameFreeSpaceTableModel(2);

		}	
	}

	protected Disk getDiskObject()
	{
		return (Disk)getWizardArgSupp().getSourceObject();
	}

	/**
	 * Empties all four selected lists and then the available list, skipping any model that already
	 * has no rows.
	 */
	@Override
	protected void resetDisksModels()
	{
		if ( m_selDisksModel.getRowCount() > 0 )
			m_selDisksModel.removeAllRows();

		if ( m_selSpareDisksModel.getRowCount() > 0 )
			m_selSpareDisksModel.removeAllRows();

		if ( m_selLogDisksModel.getRowCount() > 0 )
			m_selLogDisksModel.removeAllRows();

		if ( m_selCacheDisksModel.getRowCount() > 0 )
			m_selCacheDisksModel.removeAllRows();

		if ( m_avlDisksModel.getRowCount() > 0 )
			m_avlDisksModel.removeAllRows();
	}

	// cached available disks
	@Override
	protected void setAvailableDisks( Object diskObjects[] )
	{
		Object allDisks[] = diskObjects;
		if(allDisks != null && allDisks.length > 0) {
			if ( m_avlDisksModel == null )
				return;
	
			m_avlDisksModel.removeAllRows();
	
			// this should never ever be null, but just as a quick sanity check if this is null
			// then this method will quietly return.
			if ( allDisks == null )
				return;
	
			m_avlDisksModel.updateModel( constructDiskSliceDataObjects( allDisks, wizard.getEditableConfig() ) );
	
			// For a mirror, the spinner maximum becomes the full device count, replacing the cap
			// of 3 from setMirrorDefaults. For example, 5 devices allow up to 5 copies.
			// refreshMirrorCopies then re-applies the pool's copy count against the new bound.
			if ( new AccessibilityHelper(ZFS_Mirror_Layout).getText().equals(newSelectedlayout) )
            	{
				m_numOfDisks = allDisks.length;
				m_maxCopies = m_numOfDisks;
				((SpinnerNumberModel)m_spnTotalCopies.getModel()).setMaximum( new Integer( m_maxCopies ) );	
				refreshMirrorCopies();
			}
		}
	}

	/**
	 * Empty on this page, so rows reach the available list only through the Object[] overload.
	 */
	@Override
	protected void setAvailableDisks(vrts.nbu.admin.bmr.db.Disk[] disks )
	{

	}

    public vrts.common.utilities.HelpTopicInfo getHelpTopicInfo()
    {
        return new vrts.common.utilities.HelpTopicInfo( getBmrHelpSetId(), "BMRDDRWizardZFSDiskSlicePage" );
    }

	/**
	 * The Bmr argument is not used; used space always comes from the editable configuration. For
	 * example, a 100 GB disk with 30 GB used gives 70 GB.
	 */
	protected long getFreeSpaceOnDisk( Bmr refrEditableConfigObj, Disk dataObj )
	{
		return dataObj.getLength() - getUsedSpaceOnDisk( dataObj.getId() );
	}

	protected long getUsedSpaceOnDisk( long diskId )
	{
		return getUsedSpaceOnDisk( getEditableConfig(), diskId );
	}

	/**
	 * A negative result from VolCalculations is clamped to 0, so a disk's free space is never
	 * reported above its length. For example, -5 becomes 0.
	 */
	protected long getUsedSpaceOnDisk( Bmr refrEditableConfigObj, long diskId )
	{
		long used = VolCalculations.getSolarisDiskUsedSpace( refrEditableConfigObj, diskId );

		if ( used < 0 )
			used = 0;

		return used;
	}

	/**
	 * Add and Add All move rows from the available table into selModel, whichever list it
	 * currently is; Remove and Remove All move them back from the shown list.
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		// add button
		if ( e.getSource() == m_cmdAdd )
		{
			selModel.addRows( Utilities.extractSelectedObjects( m_jvpAvlDisks ) );
		}
		// remove button
		else if ( e.getSource() == m_cmdRemove )
		{
			m_avlDisksModel.addRows( Utilities.extractSelectedObjects( m_jvpSelDisks ) );
		}
		// Add all the available disks/slices into the selected list
		else if ( e.getSource() == m_cmdAddAll )
		{
			selModel.addRows( Utilities.extractAllRows( m_avlDisksModel ) );
		}
		// Move all the selected disks/slices back into the available list
		else if ( e.getSource() == m_cmdRemoveAll )
		{
			m_avlDisksModel.addRows( Utilities.extractAllRows(selModel ) );
		}
		// Keep the original disk/slice of the system-under-test
		else if ( e.getSource() == m_cmdKeepOroginal )
		{
			Object diskOrSlice = null;
		    Object origDiskslice;

			// First, we need to check if the original disks/slices exist in 
			// the available disks list. Two catalogs of disk names are needed here:
			// 1. original set of disks from layout panel,
			// 2. available disks list in this panel.
			BMRBaseTableModel TableModel = getOrignalDisksModel();

			// run through original set of disks models
			for(int i=0; i<TableModel.getRowCount(); i++) {
				diskOrSlice = null;
				if(((DiskSliceData)TableModel.getRowObject(i)).isDiskObject())
				{
					diskOrSlice = ((DiskSliceData)TableModel.getRowObject(i)).getDiskObj();
				}
				else // Slice Object
				{
					diskOrSlice = ((DiskSliceData)TableModel.getRowObject(i)).getSliceObj();
				}
			
				// run a list of available disks list to see if this one exists there
				origDiskslice = getOrigDiskSliceInList(diskOrSlice, m_avlDisksModel);

				// check the original disk/slice in the available disks list 
				if(origDiskslice != null)
				{
					// remove the original device from the available list
					for(int k = 0; k < m_avlDisksModel.getRowCount(); k++)
					{
						// Rows are compared by identity with the object getOrigDiskSliceInList
						// returned, checking the disk side for disk rows and the slice side for
						// slice rows.
						if(((DiskSliceData)TableModel.getRowObject(i)).isDiskObject() && ((DiskSliceData)m_avlDisksModel.getRowObject(k)).getDiskObj() == origDiskslice
							|| (!((DiskSliceData)TableModel.getRowObject(i)).isDiskObject() && ((DiskSliceData)m_avlDisksModel.getRowObject(k)).getSliceObj() == origDiskslice))
						{
							m_avlDisksModel.removeRow(k);
						}
					}

					Object[] toBeAddedSlice = new Object[1];
					toBeAddedSlice[0] = origDiskslice;
					// add this original selection to the selected list model 
					addDiskDataRows(selModel, toBeAddedSlice, wizard.getEditableConfig());
				}
			}
		}

		// Refreshed after every action, because tableChanged does not fire for the spare, log and
		// cache models.
		m_cmdRemoveAll.setEnabled( selModel.getRowCount() > 0 );
	}

	/**
	 * Maps the combo index to the first page's matching original model: 1 spare, 2 log, 3 cache,
	 * and anything else the main list.
	 */
	private BMRBaseTableModel getOrignalDisksModel() {

		switch(cmdLayoutType.getSelectedIndex())
		{
			case 1:
				return ((ZfsPoolLayoutPanel)wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getOriginalSpareDisksModel();
				
			case 2:
				return ((ZfsPoolLayoutPanel)wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getOriginalLogDisksModel();

			case 3:
				return ((ZfsPoolLayoutPanel)wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getOriginalCacheDisksModel();

			default:
				return ((ZfsPoolLayoutPanel)wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getOriginalDisksModel();
		}
	}

	/**
	 * Looks up a pool with the same name as the wizard's pool in the given configuration's pool
	 * vector, returning null when none is found.
	 */
	protected ZfsStoragePool getObjectInRefrConfig( Bmr refrConfigObj )
	{
		Object zfsPool = Bmr.getObjectByName( refrConfigObj.m_vZfsStoragePool, 
			((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getName() );

		return (zfsPool == null ? null : (ZfsStoragePool)zfsPool );
	}

	/**
	 * A null model or array does nothing; otherwise each object is wrapped as a DiskSliceData row
	 * and appended.
	 */
	protected void addDiskDataRows( BMRBaseTableModel model, Object[] diskObjects, Bmr dataObject )
	{
		if ( model == null || diskObjects == null )
			return;

		Object dataObjs[] = constructDiskSliceDataObjects( diskObjects, dataObject );
		model.addRows( dataObjs );
	}

	/**
	 * Builds one row per input in the same order, each with free space from
	 * getFreeSpaceOnDiskObject. bmrObj is not used. A null array gives null and an empty array
	 * gives an empty result.
	 */
	protected DiskSliceData[] constructDiskSliceDataObjects( Object[] diskOrSliceObjects, Bmr bmrObj )
	{
		if (diskOrSliceObjects == null )
			return null;

		DiskSliceData dataObjs[] = new DiskSliceData[diskOrSliceObjects.length];

		for ( int i=0; i<diskOrSliceObjects.length; i++)
		{
			long freeSpace = getFreeSpaceOnDiskObject( diskOrSliceObjects[i] );
            if(freeSpace == 0){
            	freeSpace = 0;
            }
			dataObjs[i] = new DiskSliceData( diskOrSliceObjects[i], freeSpace );
		}

		return dataObjs;
	}

	@Override
	public void valueChanged( ListSelectionEvent lse )
	{
		m_cmdAdd.setEnabled( m_jvpAvlDisks.getTable().getSelectedRowCount() > 0 );
		m_cmdRemove.setEnabled( m_jvpSelDisks.getTable().getSelectedRowCount() > 0 );
	}

	/**
	 * Runs for changes to the available and main selected models only. Add All follows the
	 * available row count, and Keep Original is re-evaluated against the current original list.
	 */
	@Override
	public void tableChanged( TableModelEvent e )
	{
		m_cmdAddAll.setEnabled( m_avlDisksModel.getRowCount() > 0 );
		m_cmdKeepOroginal.setEnabled( canEnableKeepOriginal() );

		// Get available pool size
        if ( m_txtTotalPoolSize != null )
        {
	        // Worked example: a total of 100 GB with 40 GB used shows 60 GB available. When the
	        // total is below the used size, the available field shows zero.
	        long totalPoolSize = getTotalSpaceInAvlDisks();
		    m_txtTotalPoolSize.setText( Utilities.sizeToString( totalPoolSize ));

            long usedSize = ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getUsed();
            
			if( m_txtAvailaibleSize != null )
            {
            	long availableSize = totalPoolSize - usedSize;
	            if(availableSize < 0)
	            {	
	            	m_txtAvailaibleSize.setText(Util.sizeToString(0L));
	            }
	            else
	            {
	            	m_txtAvailaibleSize.setText( Utilities.sizeToString( availableSize ) );
	            }
            }
	        if (totalPoolSize == 0) {
            	m_txtAvailaibleSize.setText(Util.sizeToString(0L));
            }
        }
	}


	/**
	 * Sums over the main selected model, not the available one, recomputing each row's free space.
	 * For example, a 100 GB disk with 20 GB used plus a 30 GB slice adds 80 + 30 = 110 GB to
	 * poolSize.
	 */
	protected long getTotalSpaceInAvlDisks()
	{
		long size = poolSize;
		
		for( int i = 0; i < m_selDisksModel.getRowCount(); i++)
		{
			Object diskOrSlice = null;
			DiskSliceData dataObj = (DiskSliceData)m_selDisksModel.getRowObject(i);
			if (dataObj.isDiskObject())
			{
				diskOrSlice = dataObj.getDiskObject();
			}
			else // Slice Object
			{
				diskOrSlice = dataObj.getSliceObj();
			}
			
			size += getFreeSpaceOnDiskObject(diskOrSlice); 
		}
		
		return size;
	}
	
	// Returns the free space of a disk, or the length of a slice
	protected long getFreeSpaceOnDiskObject(Object diskOrSlice)
	{		
		if(diskOrSlice instanceof Disk)
			return getFreeSpaceOnDisk((Disk)diskOrSlice);
		else if (diskOrSlice instanceof SolarisSlice)
			return ((SolarisSlice)diskOrSlice).getLength();
		else
			return 0;		
	}


	/**
	 * Used by getFreeSpaceOnDiskObject for Disk rows: the disk length minus its used space in the
	 * editable configuration.
	 */
	protected long getFreeSpaceOnDisk( Disk dataObj )
	{
		return dataObj.getLength() - getUsedSpaceOnDisk( dataObj.getId() );
	}
	
	/**
	 * True when at least one device in the current original list still has a match among the
	 * available rows. An empty original list gives false. The loop keeps running after a match,
	 * but the result does not change.
	 */
	private boolean canEnableKeepOriginal()
	{
		boolean canEnable = false;
		Object diskOrSlice = null;
		Object origDiskslice;

		// Nothing to keep if the original list is empty
		BMRBaseTableModel TableModel = getOrignalDisksModel();
		if(TableModel.getRowCount() == 0)
			return false;

		// run through original set of devices in the original model
		for(int i=0; i<TableModel.getRowCount(); i++) {
			diskOrSlice = null;
			DiskSliceData dataObj = (DiskSliceData)TableModel.getRowObject(i);
			if(dataObj.isDiskObject())
			{
				diskOrSlice = dataObj.getDiskObject();
			}
			else // Slice Object
			{
				diskOrSlice = dataObj.getSliceObj();
			
			}

			// run a list of available devices model to see if the original device actually exists there
			origDiskslice = getOrigDiskSliceInList(diskOrSlice, m_avlDisksModel);
			if(origDiskslice != null) {
				canEnable = true;
			}
		}
		
		return canEnable;
	}		    

	/**
	 * Disks match through VolFind.isSameDisk. Slices match by equal name when the available slice
	 * is at least as long; for example, an original 10 GB slice matches an available 12 GB one but
	 * not an 8 GB one. The available list's own object is returned.
	 */
	private Object getOrigDiskSliceInList(Object diskOrSlice, BMRBaseTableModel TableModel) {

		if(diskOrSlice == null)
			return null;
		
		// run through the available devices model
		if(diskOrSlice instanceof Disk)
		{
			Disk currentDisk = null;

			for(int i=0; i<TableModel.getRowCount(); i++) {
				
				if(((DiskSliceData)TableModel.getRowObject(i)).isDiskObject())
				{
					currentDisk = ((DiskSliceData)TableModel.getRowObject(i)).getDiskObj();
					
					if(VolFind.isSameDisk((Disk)diskOrSlice, currentDisk, true)) {
						return currentDisk;
					}
				}
			}
		}
		else
		{
			// Any non-null, non-Disk argument is cast to SolarisSlice. Rows without a slice
			// object, such as disk rows, are skipped.
			SolarisSlice currentSlice;

			for(int i=0; i<TableModel.getRowCount(); i++) {
				
				currentSlice = (SolarisSlice)((DiskSliceData)TableModel.getRowObject(i)).getSliceObj();

				if( currentSlice != null ) {
					if(( ((SolarisSlice)diskOrSlice).getName().equals(currentSlice.getName()))
						&& ((SolarisSlice)diskOrSlice).getLength() <= currentSlice.getLength() ) {
						return currentSlice;
					}				 
				}
			}
		}

		return null;
	}
	
	/**
	 * Returns the raw Disk or SolarisSlice objects in row order, or null rather than an empty
	 * Vector when the list is empty. The spare, cache and log variants below follow the same rules
	 * for their own models.
	 */
	protected Vector getSelectedDisks()
	{
		if ( m_selDisksModel == null || m_selDisksModel.getRowCount() == 0 )
			return null;

		Vector selDisks = new Vector();

		for ( int i=0; i<m_selDisksModel.getRowCount(); i++ )
		{
			if( ((DiskSliceData)m_selDisksModel.getRowObject(i)).isDiskObject())
			{
				selDisks.add( ((DiskSliceData)m_selDisksModel.getRowObject(i)).getDiskObj() );
			}
			else	//Slice Object
			{
				selDisks.add( ((DiskSliceData)m_selDisksModel.getRowObject(i)).getSliceObj() );
			}
		}

		return selDisks;
	}

	protected Vector getSelectedSpareDisks()
	{
		if ( m_selSpareDisksModel == null || m_selSpareDisksModel.getRowCount() == 0 )
			return null;

		Vector selDisks = new Vector();

		for ( int i=0; i<m_selSpareDisksModel.getRowCount(); i++ )
		{
			if( ((DiskSliceData)m_selSpareDisksModel.getRowObject(i)).isDiskObject())
			{
				selDisks.add( ((DiskSliceData)m_selSpareDisksModel.getRowObject(i)).getDiskObj() );
			}
			else	//Slice Object
			{
				selDisks.add( ((DiskSliceData)m_selSpareDisksModel.getRowObject(i)).getSliceObj() );
			}
		}

		return selDisks;
	}

	protected Vector getSelectedCacheDisks()
	{
		if ( m_selCacheDisksModel == null || m_selCacheDisksModel.getRowCount() == 0 )
			return null;

		Vector selDisks = new Vector();

		for ( int i=0; i<m_selCacheDisksModel.getRowCount(); i++ )
		{
			if( ((DiskSliceData)m_selCacheDisksModel.getRowObject(i)).isDiskObject())
			{
				selDisks.add( ((DiskSliceData)m_selCacheDisksModel.getRowObject(i)).getDiskObj() );
			}
			else	//Slice Object
			{
				selDisks.add( ((DiskSliceData)m_selCacheDisksModel.getRowObject(i)).getSliceObj() );
			}
		}

		return selDisks;
	}

	protected Vector getSelectedLogDisks()
	{
		if ( m_selLogDisksModel == null || m_selLogDisksModel.getRowCount() == 0 )
			return null;

		Vector selDisks = new Vector();

		for ( int i=0; i<m_selLogDisksModel.getRowCount(); i++ )
		{
			if( ((DiskSliceData)m_selLogDisksModel.getRowObject(i)).isDiskObject())
			{
				selDisks.add( ((DiskSliceData)m_selLogDisksModel.getRowObject(i)).getDiskObj() );
			}
			else	//Slice Object
			{
				selDisks.add( ((DiskSliceData)m_selLogDisksModel.getRowObject(i)).getSliceObj() );
			}
		}

		return selDisks;
	}

	/**
	 * Finish is always offered from this page; validateOnFinish decides whether it succeeds.
	 */
	@Override
	public boolean canFinishHere()
	{
		return true;
	}

	/**
	 * Only the main list is counted. Mirror and RAIDZ1 need at least 2 devices and no fewer than
	 * getNumCopies(); for example, copies 3 with 2 devices fails. RAIDZ2 needs 3, RAIDZ3 needs 4,
	 * and any other index needs 1.
	 */
	@Override
	public boolean validateOnFinish()
	{
		  
		switch(newSelectedlayoutIndex)
        {
            // mirror and RAIDZ1
            case 2:
            case 3:
            	if(m_selDisksModel.getRowCount() < 2)
            	{
					AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this, ERROR_SelectAtLeastTwoDevice, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
					return false;
            	}
            	else if( m_selDisksModel.getRowCount() < getNumCopies() ) 
            	{
					AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this, ERROR_SelectCopiesDevice, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
					return false;
            	}
            	break;

            // RAIDZ2
            case 4:
            	if(m_selDisksModel.getRowCount() < 3)
            	{
            		AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this, ERROR_SelectAtLeastThreeDevice, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
					return false;
            	}
            	break;
            // RAIDZ3
            case 5:
            	if(m_selDisksModel.getRowCount() < 4)
            	{
            		AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this, ERROR_SelectAtLeastFourDevice, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
					return false;
            	}
            	break;
            default:
            	if(m_selDisksModel.getRowCount() == 0) 
            	{
					AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this, ERROR_SelectAtLeastOneDisk, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
					return false;
            	}
            	break;
        }
		// get size of selected disk and see if we have enough space
		long usedSize = ((ZfsStoragePool)getWizardArgSupp().getSourceObject()).getUsed();

		// Uses the free space stored in each row when it was built. For example, three 40 GB rows
		// give 120 GB, which passes for 100 GB used and fails for 130 GB used.
		if ( getSpaceOnSelDisks() < usedSize )
		{
			notEnoughSpaceOnSelDisk();
			return false;
		}

		// Everything looks good
		return true;
	}

	private void notEnoughSpaceOnSelDisk()
	{
		AttentionDialog.showMessageDialog(ZfsDiskSlicesPanel.this, ERROR_NotEnoughSpaceOnSelDisk, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
	}

	protected long getSpaceOnSelDisks()
	{
		long space = 0;

		if ( m_selDisksModel != null )
		{
			for ( int i=0; i<m_selDisksModel.getRowCount(); i++ )
			{
				space += ((DiskSliceData)m_selDisksModel.getRowObject(i)).getFreeSpace();
			}
		}

		return space;
	}

	/**
	 * Two-column model over DiskSliceData rows: a short device name and the free space as a
	 * Double, so the Double renderer set on both tables displays it.
	 */
	class ZFSNameFreeSpaceTableModel extends Name_FreeSpaceTableModel {
		
		public ZFSNameFreeSpaceTableModel(int sizeToDisplay)
		{
			super(sizeToDisplay);
		}
		
		@Override
		public Object getValueAt( int row, int column )
		{
			DiskSliceData dataObj = (DiskSliceData)m_label.elementAt( row );

			switch ( column )
			{
				// name column
				case 0:
					{
						String devName = VolFind.getShortName(dataObj.getDiskName());

						// A trailing "s2" is stripped, so "c0t0d0s2" shows as "c0t0d0", while a
						// name such as "c0t0d0s5" keeps its suffix.
						if(devName.endsWith("s2")){
							return devName.substring(0, devName.length() - 2);
						}

						return devName;
					}
				// free space column
				case 1:
					{
						// The size is formatted in the model's unit and then parsed back with the
						// default-locale NumberFormat. That parse reads the leading number and
						// ignores any trailing unit text, so "12.5 GB" would give 12.5.
						final String diskSizeStr = Utilities.sizeToString(
							dataObj.getFreeSpace(), sizeUnit );
						Number  devSize;
						try  {
							devSize = NumberFormat.getInstance().parse( diskSizeStr );
						} catch ( ParseException pe ) {
							// When the formatted text does not start with a number, the cell shows
							// 0.0 and the text is written to the debug log.
							Debug.println("ZFSNameFreeSpaceTableModel: getValueAt() -> parse exception : " + diskSizeStr);
							return new Double( 0.0 );
						}
						return new Double( devSize.doubleValue() );
					}
				default:
					return null;
			}
		}
	}
}
