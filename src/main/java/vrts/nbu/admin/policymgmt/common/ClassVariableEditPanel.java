package vrts.nbu.admin.policymgmt.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.BackupCopyDestinationValidator;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.icache.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Abstract base class for policy editor panels that deal with storage units,
 * volume pools and multiple copies.
 */

public abstract class ClassVariableEditPanel extends ClassVariableBaseEditPanel
	implements NBUConstants,
		PropertyChangeListener,
		StorageUnitDataProvider,
		VolumePoolListProvider,
		LocalizedString,
	    StorageUnitSelectionProvider,
	    IStorageServiceListProvider
{
//---------------------------------------------------------------------------
//                        STATIC FINALS, ENUMERATED TYPES
//---------------------------------------------------------------------------

    public static final String     SELECTED_STORAGE_UNIT_CHANGED     = "selectedStorageUnit";
    public static final String     SELECTED_INDEXING_SERVER_CHANGED  = "selectedIndexingServer";
    public static final String     SELECTED_DATA_CLASS_CHANGED       = "selectedDataclassification";

	public static final String MULTIPLE_COPIES_SELECTION_CHANGED = "multipleCopies";

//---------------------------------------------------------------------------
//                              STATIC FIELDS
//---------------------------------------------------------------------------

// Shared instance representing the "any available" storage unit
protected static final AnyAvailableStorageUnitData
    ANY_AVAILABLE_DATA = new AnyAvailableStorageUnitData();

//---------------------------------------------------------------------------
//                              INSTANCE FIELDS
//---------------------------------------------------------------------------

/// The following fields are related to multiple copies
    protected JCheckBox          multipleCopiesCheckbox;
    protected JVButton           copiesConfigurationButton;

    /**
     * copyDestinationDialog is built at most once per panel; initializedCopyDestinationDialog
     * refers to the same object once init has run, and is null again after reset.
     */
    private BackupCopyDestinationDialog copyDestinationDialog = null;
	private BackupCopyDestinationDialog initializedCopyDestinationDialog = null;

	protected UIArgumentSupplier argumentSupplier;

    /// private
    private IStorageUnitData  selectedStorageUnit = null;
    private String selectedDataClass = null;
    private String selectedIndexingServer = null;

    private int copyCount = 0;
    /**
     * copyCount is the count in effect; saveCopyCount is the count to restore when multiple copies
     * is checked, or -1 when none is held.
     */
    private int saveCopyCount = -1;
    private String[] storageUnits = null;
    private String[] indexingServers = null;
    private String[] volumePools = null;
    private String[] shareGroups = null;
    private boolean[] failOnError = null;

    /**
     * Set after construction through setStorageUnitProvider; until then lookups return null, zero
     * or an empty enumeration.
     */
    protected StorageUnitDataProvider storageUnitProvider = null;
    private VolumePoolListProvider volumePoolProvider = null;
    protected IStorageServiceListProvider m_StorageServiceListProvider = null;

//---------------------------------------------------------------------------
//                             GEN CONSTRUCTORS
//---------------------------------------------------------------------------


    /**
	* Creates a new ClassVariableEditPanel with the specified UI Context.
	*
	* @param context UI initialization context.
	*/
	public ClassVariableEditPanel(BackupPoliciesView context,
	                              VolumePoolListProvider volumePoolListProvider, 
	                              IStorageServiceListProvider provider)
	{
		super(context);

		// context must not be null. Its argument supplier is kept for the licence check and for
		// dialog init.
		argumentSupplier = context.getUIArgumentSupplier();
		this.volumePoolProvider = volumePoolListProvider;
		m_StorageServiceListProvider = provider;
	}

//---------------------------------------------------------------------------
//                     ClassVariableEditor interface
//---------------------------------------------------------------------------

    /**
	 * Reset the panel to a valid default state.
	 */
	public void reset()
	{
        debugPrintln(DEBUG_LEVEL, "super.reset()");

		super.reset();
		
        // Forces init to run again on the next Configure press; the dialog object itself is kept.
        initializedCopyDestinationDialog = null;

		storageUnits = null;
        indexingServers = null;
		volumePools = null;
		failOnError = null;

		// -1 marks that no count is saved, so nothing is restored until setCopyCount or an uncheck
		// stores one.
		saveCopyCount = -1;
	}

//---------------------------------------------------------------------------
//                               PUBLIC METHODS
//---------------------------------------------------------------------------

// The failOnError array is only used for multiple copies.
// Return null if we are not editing multiple copies
public boolean[] getFailOnError() {

	// Returns null while unchecked although the array is kept, so unchecking and rechecking brings
	// the earlier values back.
	if (!isMultipleCopiesSelected()) {
		return(null);
	}

	return(failOnError);
}

// The failOnError array is only used for multiple copies.
public void setFailOnError(boolean[] fail) {

	this.failOnError = BackupPoliciesUtil.cloneArray(fail);
}

/**
 * The stored form is fail-on-error while the dialog works in continue-on-failure, so values are
 * inverted on the way in and out.
 */
protected boolean[] getContinueOnFailure() {
	// failOnError is inverse of continueOnFailure
	return BackupPoliciesUtil.invertArray(failOnError);
}

// Wrapper for static util method
protected String format(String pattern, String[] replacement) {
	return(Util.format(pattern, replacement));
}

    public String[] getStorageUnits()
    {
        //TODO - SLP  Should we return a local here?
        return storageUnits;
    }
    
    public String[] getIndexingServers()
    {
        //TODO - SLP  Should we return a local here?
        return indexingServers;
    }

    protected void  setStorageUnits (final String[] aStorageUnits)
    {
        storageUnits = BackupPoliciesUtil.cloneArray(aStorageUnits);
    }
    
    protected void  setIndexingServers (final String[] aIndexingServers)
    {
        indexingServers = BackupPoliciesUtil.cloneArray(aIndexingServers);
    }
    
    
	public String[] getVolumePools()
	{
		//TODO - SLP  Should we return a local here?
		return volumePools;
	}

	public void setVolumePools(String[] volumePools)
	{
		this.volumePools = BackupPoliciesUtil.cloneArray(volumePools);
	}

	public String[] getShareGroups()
	{
		//TODO - SLP  Should we return a local here?
		return shareGroups;
	}

	public void setShareGroups(String[] shareGroups)
	{
		this.shareGroups = BackupPoliciesUtil.cloneArray(shareGroups);
	}

	public int getCopyCount() {
		return copyCount;
	}

	/**
	 * Besides setting the count, seeds saveCopyCount, which multipleCopiesSelectionChanged
	 * restores when multiple copies is checked.
	 */
	public void setCopyCount(int copyCount) {
		this.copyCount = copyCount;

		// The restored copyCount is also a cached copy - that is,
		// it is the previously selected value before we initialized the panel.
		saveCopyCount = copyCount;
	}

	public class CopyDestinationPanel extends JPanel implements BackupCopyDestinationValidator {
		private JPanel contentPane;
		private int leftMargin = 5;
		private int rightMargin = 5;
		private Boolean multipleCopiesSelected = Boolean.FALSE;
		private String validatorErrorString = null;

		private EventListenerList attributeListeners;
		/**
		 * Builds the titled destination box. A null consumer omits the multiple copies row and
		 * attaches no listeners, leaving the outer checkbox and button fields untouched.
		 */
		CopyDestinationPanel(int left, int right, final MultipleCopiesConfigurationConsumer multipleCopiesConsumer) {

			Border etched = new EtchedBorder();
			TitledBorder border = new TitledBorder(etched, DESTINATION_LABEL, TitledBorder.LEFT, TitledBorder.TOP);
			setBorder(border);
			setLayout(new GridBagLayout());

			int row = 0;
			int width = 1;
			leftMargin = left;
			rightMargin = right;

			// The checkbox gets only the left margin; the button at the right edge also takes the
			// right margin.
			Insets limits = new Insets(5, left, 0, 0);

			// percent of remaining space the checkbox and button will use
			final double PERCENT_USE = .5;
			
			if (multipleCopiesConsumer != null) {
			
				// We need to display the Multiple Copies checkbox and Configure button
		
				multipleCopiesCheckbox = multipleCopiesConsumer.getMultipleCopiesCheckbox(MULTIPLE_COPIES_LABEL);
				// The consumer may return its own control; a null return falls back to a new one
				// with the given label. Either way it goes into the outer panel's field, so the
				// outer class reads the controls of the most recently built destination panel.
				if (multipleCopiesCheckbox == null)
					multipleCopiesCheckbox = new JCheckBox(MULTIPLE_COPIES_LABEL);

                // Unchecked before the listeners are attached, so no state change event fires here
                // and the button can start disabled.
                multipleCopiesCheckbox.setSelected(false);

				GUIHelper.addTo(this, multipleCopiesCheckbox,
							0,row, 1,1, PERCENT_USE, 0.0, GridBagConstraints.NORTHWEST,
							GridBagConstraints.NONE, limits, 0);
			
				copiesConfigurationButton = multipleCopiesConsumer.getConfigureButton(CONFIGURE_BUTTON);
				if (copiesConfigurationButton == null)
					copiesConfigurationButton = new JVButton(CONFIGURE_BUTTON);
				
				// default is no checkbox
				copiesConfigurationButton.setEnabled(false);

				limits = new Insets(5, left, 0, right);
				// Checkbox and button share the first row in columns 0 and 1, each weighted 0.5.
				// The row advances only after the button, so the content pane goes below them.
				GUIHelper.addTo(this, copiesConfigurationButton,
							1,row++, 1,1, PERCENT_USE, 0.0, GridBagConstraints.NORTHEAST,
							GridBagConstraints.NONE, limits, 0);
			
				// if the user checks off multiple copies checkbox, bring up the copy config dialog if config button is pressed
				addMultipleCopiesListeners(multipleCopiesConsumer);

				// The content pane must span both columns when the checkbox row exists; otherwise
				// width stays 1 and the content pane takes row 0.
				width = 2;
			}
			
			contentPane = new JPanel();
			contentPane.setLayout(new BorderLayout());
			GUIHelper.addTo(this, contentPane, 
				0, row++, width, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
				GridBagConstraints.BOTH,  new Insets(0, 0, 0, 0), 0);

		}

		/**
		 * Each call adds to the CENTER slot of a BorderLayout, so after a second call only the
		 * last component is laid out there.
		 */
		public void setContentPane(JComponent comp) 
		{
			contentPane.add(comp, BorderLayout.CENTER);
		}

		// implements BackupCopyDestinationValidator
		public boolean isParameterValid(int field, int index) {

			// Cleared first so a passing check leaves no stale message for getConfigurationError.
			validatorErrorString = null;

			if (copyDestinationDialog != null) {
				
				// Field 0 is the storage unit and field 1 the volume pool. Any other field, or no
				// dialog yet, counts as valid.
				if (field == 0) {
					// storage unit field
					String newValue = copyDestinationDialog.getSelectedStorageUnit(index);
					validatorErrorString = validateStorageUnit(newValue, index);
				}
				else if (field == 1) {
					// volume pool field
					String newVolume = copyDestinationDialog.getSelectedVolumePool(index);
					// The pool is checked against the storage unit chosen for the same copy index,
					// because whether that unit is a disk changes the pool rule.
					String newValue = copyDestinationDialog.getSelectedStorageUnit(index);
					validatorErrorString = validateVolumePool(newVolume, getStorageUnit(newValue));
				}
			}

			if (validatorErrorString != null) {
				return(false);
			}

			return(true);
		}

		// implements BackupCopyDestinationValidator
		public String getConfigurationError() {
			// Returns the message from the last failed isParameterValid call; a second call
			// returns null.
			String s = validatorErrorString;

			// clear our validatorErrorString.  It should only be obtained once per error.
			validatorErrorString = null;

			return(s);
		}

		/**
		 * add listeners to multiple copies checkbox and configuration button
		 */
		public void addMultipleCopiesListeners(final MultipleCopiesConfigurationConsumer multipleCopiesConsumer) {
		
			if (multipleCopiesConsumer != null) {
			
				// Whenever the "copiesCheckbox" is checked or unchecked, we enable or disable
				// the other controls.
				multipleCopiesCheckbox.addItemListener(new ItemListener() {
					
					/**
					 * Handle the change in state of the "copies" checkbox.
					 */
					public void itemStateChanged(ItemEvent event) {
	
						processMultipleCopiesStateChange();
					}
				});
			
				copiesConfigurationButton.addActionListener(new ActionListener() {
			
					/**
					 * Handle notification from the multi-copy configuration button that it 
					 * has received an ActionEvent.
					 */
					public void actionPerformed(ActionEvent event) {
	
						processCopiesConfigurationButtonAction(multipleCopiesConsumer);
					}
				});
			}
		}

		/**
		 * Invoked when the "use multiple copies" checkbox is selected or unselected.
		 */
		protected void processMultipleCopiesStateChange() {

			boolean isSelected = multipleCopiesCheckbox.isSelected();

			// The event is fired before the cached flag is updated, so oldValue is the previous
			// state. The flag starts FALSE, matching the checkbox forced off in the constructor.
			Boolean oldValue = multipleCopiesSelected;
			Boolean newValue = (isSelected) ? Boolean.TRUE : Boolean.FALSE;

			// The new value is cached in the panel.
			firePanelPropertyChange(MULTIPLE_COPIES_SELECTION_CHANGED, oldValue, newValue);
			multipleCopiesSelected = newValue;

			// The button is enabled only when the checkbox is both checked and enabled; a disabled
			// checkbox that stays checked still leaves the button off.
			boolean enableButton = isSelected && multipleCopiesCheckbox.isEnabled();
			if (!enableButton && copiesConfigurationButton.isDefaultButton()) {
				// The configuration button is about to be disabled while it is the
				// default button, so let the parent dialog reset its default button.
				getParentDialog().setDefaultButton();
			}
			copiesConfigurationButton.setEnabled(enableButton);
		}


		/**
		 * Invoked when the multi-copy "Configure..." button is enabled, and is pressed.
		 */
		private void processCopiesConfigurationButtonAction(final MultipleCopiesConfigurationConsumer multipleCopiesConsumer) {

			// The dialog is built and init'd only on the first press after construction or reset.
			// Later presses reuse it and call resetToDefaults instead. reset clears only
			// initializedCopyDestinationDialog, so the next press runs init again on the same
			// dialog object rather than building a new one.
			if (initializedCopyDestinationDialog == null) {

				if (copyDestinationDialog == null) {
					copyDestinationDialog = new BackupCopyDestinationDialog(
										getParentDialog(),
										multipleCopiesConsumer.getCopyDestinationDialogTitle(),
										true,
										multipleCopiesConsumer.getCopyDestinationDialogMode(),
										classNode.getClassType());

					// While open, the dialog calls back into this panel to validate each field and
					// into the outer class for storage unit data.
					copyDestinationDialog.setValidator(this);

					// Set this object as the StorageUnitDataProvider as well
                    copyDestinationDialog.setStorageUnitDataProvider(ClassVariableEditPanel.this);
				}

                final DefaultPolicyResources policyResources =
                    ((DefaultPolicyResources) classNode.getPolicyResources());

				// set the server name
				copyDestinationDialog.init(policyResources.getServerName(),
				                                          argumentSupplier);

				// No initializedCopyDestinationDialog, therefore this copyDestinationDialog has
				// never been initialized.  Save pointer so we don't do this again.
				initializedCopyDestinationDialog = copyDestinationDialog;

			} else {
				copyDestinationDialog.resetToDefaults();
			}

			// The consumer fills the dialog after init or resetToDefaults, so its values are not
			// overwritten by those defaults.
			multipleCopiesConsumer.initializeCopyDestinationDialog(initializedCopyDestinationDialog);

			// invoke the dialog
			
			initializedCopyDestinationDialog.setVisible(true);
			
			// Results are read as soon as setVisible returns, so this order relies on that call
			// returning only once the dialog is closed. Attribute listeners are notified whether
			// the dialog was approved or cancelled.
			processCopyDestinationDialogResults(initializedCopyDestinationDialog);
			
			if (attributeListeners != null) {
				BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
			}
		}

		int getLeftMargin() {
			return leftMargin;
 		}

		int getRightMargin() {
			return rightMargin;
 		}
	}


	public interface MultipleCopiesConfigurationConsumer {

		public JCheckBox getMultipleCopiesCheckbox(String label);
		public JVButton  getConfigureButton(String label);
		public String    getCopyDestinationDialogTitle();
		public int       getCopyDestinationDialogMode();
		public boolean   isMultipleCopiesEditable();
		public void      initializeCopyDestinationDialog(BackupCopyDestinationDialog copyDestinationDialog);

	}


	/**
	 * Returns a panel on which destination-related configuration can be set, with or without
	 * support for configuring multiple copies.
	 *
	 * @param leftSide        left margin
	 * @param rightSide       right margin
	 * @param multipleCopies  MultipleCopiesConfigurationConsumer, or null if the destination
	 *                        panel should not support multiple copies
	 * @return  CopyDestinationPanel, the destination panel
	 */
	protected CopyDestinationPanel getDestinationPanel(int leftSide, int rightSide,
	                                                   final MultipleCopiesConfigurationConsumer multipleCopies) {
		
		return (new CopyDestinationPanel(leftSide, rightSide, multipleCopies));
	}


	/**
	 * Returns a panel on which destination-related configuration can be set, without
	 * support for configuring multiple copies.
	 *
	 * @param leftSide        left margin
	 * @param rightSide       right margin
	 * @return  CopyDestinationPanel, the destination panel
	 */
	protected CopyDestinationPanel getDestinationPanel(int leftSide, int rightSide) {

		return getDestinationPanel(leftSide, rightSide, null);
	}


	/**
	 * Processes the result of the multiple copies configuration dialog,
	 * so the selected settings for multiple copies can be used.
	 *
	 * @param multipleCopiesDialog  BackupCopyDestinationDialog, the multiple copies dialog
	 *                              that was just invoked and canceled or closed
	 */
	protected void processCopyDestinationDialogResults(BackupCopyDestinationDialog multipleCopiesDialog) {

		// A null dialog or any non-zero result leaves all copy settings unchanged.
		if (multipleCopiesDialog != null) {
			
			// a result of 0 means the dialog was approved
			if (multipleCopiesDialog.getResult() == 0) {
				
				// Retrieve the data the user entered/selected through the dialog
				copyCount = multipleCopiesDialog.getNumberOfCopies();
				storageUnits = multipleCopiesDialog.getSelectedStorageUnits();
				volumePools = multipleCopiesDialog.getSelectedVolumePools();
				shareGroups = multipleCopiesDialog.getSelectedMediaOwners();
				// Inverted into fail-on-error form, the reverse of getContinueOnFailure.
				failOnError = BackupPoliciesUtil.invertArray(multipleCopiesDialog.getContinueOnFailure());
			}
		}
	}



	/**
	 * This method can be used by a derived class to select or deselect the multiple
	 * copies option.
	 *
	 * @param selected  boolean
	 */
	protected void setMultipleCopiesSelected(boolean selected) {

		// No effect until a destination panel with multiple copies has been built. A change of
		// state fires the item listener just as a user click would.
		if (multipleCopiesCheckbox != null) {
			multipleCopiesCheckbox.setSelected(selected);
		}

	}

	/**
	 * Check if net backup advanced backup option has been 
	 * licensed.  If it has we can use storage service.
	 *
	 * @return  boolean;  true if ABO key exists, otherwise false
	 */
	protected boolean isStorageServiceAllowed()
	{
        return ABOLicenseVerifier.isABOLicensed(argumentSupplier);
	}


	/**
	 * Return whether the "use multiple copies" option is in place.
	 *
	 * @return  boolean, true if it is in place.
	 */
	protected boolean isMultipleCopiesSelected() {

		// False when no multiple copies row was built.
		if (multipleCopiesCheckbox != null) {
			return multipleCopiesCheckbox.isSelected();
		}
		else return(false);
	}


	/**
	 * Set whether it is valid to check the "use multiple copies" option, as
	 * dictated by the given consumer.
	 */
	protected void setEnabledMultipleCopies(final MultipleCopiesConfigurationConsumer multipleCopies) {
		
		// multipleCopies must not be null.
		setEnabledMultipleCopies(multipleCopies.isMultipleCopiesEditable());
	}
		
	/**
	 * Set whether it is valid to check the "use multiple copies" option.
	 *
	 * @param enabled  boolean, true if it is to be enabled, otherwise false
	 */
	protected void setEnabledMultipleCopies(boolean enabled) {

		if (multipleCopiesCheckbox != null) {

			// Deselecting before disabling fires the item listener, so the switch to single copy
			// mode goes through the usual path. A disabled checkbox is never left checked.
			if (!enabled && multipleCopiesCheckbox.isSelected()) {
				multipleCopiesCheckbox.setSelected(false);
			}

			multipleCopiesCheckbox.setEnabled(enabled);
		}

	}

	/**
	 * Gets the list of volume pool names from the volume pool provider.
	 *
	 * @param aSelectionProvider  StorageUnitSelectionProvider for the selected storage unit
	 * @param context             the parent view
	 * @param volumeFilter        VolumePoolFilter - determines which volume pools to include
	 * @return                    String[]; the list of volume pools, or an empty array if
	 *                            no volume pool provider is available
	 */
	public String[] getVolumePoolList(final StorageUnitSelectionProvider aSelectionProvider,
	                                  final BackupPoliciesView context,
	                                  final VolumePoolFilter volumeFilter)
	{
	    // Any NullPointerException, whether from a missing provider or raised inside it, yields
	    // this empty array.
	    String[] volumePools2 = new String[0];
	    try
	    {
            volumePools2 =
                this.volumePoolProvider.getVolumePoolList(aSelectionProvider,
                                                          context,
                                                          volumeFilter);
	    }
	    catch (final NullPointerException npe) { /* ignore */ }

	    return volumePools2;
	}

    /**
     * Fetch a list of available Storage Services
     * @param aPropertiesContainer The parent view
     * @param aSelectionProvider Is the dialog that provides the data
	 *                            classification
     * @return a list of available Storage Services.
     */
    public Vector<StorageServiceInfo> fetchStorageServiceList(
                                        BackupPoliciesView aPropertiesContainer,
                                        IDataClassificationSelectionProvider aSelectionProvider)
    {
        /*
         * Call the source object to fetch the storage services
         */
        return m_StorageServiceListProvider.fetchStorageServiceList(aPropertiesContainer,
                                                                    aSelectionProvider);
    }

    /**
     * Fetch the user selected storage unit.
     * @return null if no Storage Unit is selected
	 *
	 * Note that only the first selected storage unit is returned.
     */
    public IStorageUnitData getSelectedStorageUnit() {
        IStorageUnitData su = null;

        String[] storageUnits = getStorageUnits();

        // A null or empty array passes null to getStorageUnit. With several copies only the first
        // copy's unit is used.
        String storageUnitName = (storageUnits != null && storageUnits.length > 0) ?
			                             storageUnits[0] : null;
		su = getStorageUnit(storageUnitName);

        return su;
    }

    //##########################################################################
    // Implementation of StorageUnitDataProvider interface
    //##########################################################################

    /**
	 * Enumerates the storage units that are defined
	 *
	 * @return the storage units
	 */
    public StorageUnitDataEnumeration enumerateStorageUnits()
    {
        StorageUnitDataEnumeration storageUnitsEnumeration = null;

        try
        {
            storageUnitsEnumeration = this.storageUnitProvider.enumerateStorageUnits();
        }
        catch (final NullPointerException npe)
        {
            // Without a provider callers get an empty enumeration; nextElement follows the
            // Enumeration contract and throws.
            storageUnitsEnumeration = new StorageUnitDataEnumeration()
            {
                public boolean hasMoreElements()
                {
                    return false;
                }

                public IStorageUnitData nextElement() throws NoSuchElementException
                {
                    throw new NoSuchElementException();
                }
            };
        }

        return storageUnitsEnumeration;
    }

    /**
	 * Gets the number of storage units that have been defined
	 *
	 * @return the count
	 */
    public int getStorageUnitCount()
    {
        int storageUnitCount = 0;
        
        try
        {
            // A missing provider reports 0.
            storageUnitCount = this.storageUnitProvider.getStorageUnitCount();
        }
        catch (final NullPointerException npe) { /* ignore */ }
        
        return storageUnitCount;
    }

    /**
	 * Gets the storage unit with the specified label (name)
	 *
	 * @param label the name of the storage unit
	 * @return the storage unit with the specified label
	 */
    public IStorageUnitData getStorageUnit(final String label)
    {
        IStorageUnitData storageUnitData = null;
        // Null when no provider is set; the label is passed on as given, including null.
        if (this.storageUnitProvider != null)
            storageUnitData = this.storageUnitProvider.getStorageUnit(label);

        return storageUnitData;
    }

    /**
	 * Retrieve the storage service data associated with the given name
	 *
	 * @param aName String; name that matches the Storage Service name
	 * @return the storage service data, or null if there is no provider
	 */
    public IStorageUnitData getStorageService(final String aName)
    {
        IStorageUnitData ssInfo = null;
        
        //Delegate retrieval to the appropriate data repository
        if (m_StorageServiceListProvider != null)
            ssInfo = m_StorageServiceListProvider.getStorageService(aName);

        return ssInfo;
    }

    /**
	 * Cache the user-selected storage unit
	 *
	 * @param aUnit the user selected storage unit
	 */
    protected void setSelectedStorageUnit (final IStorageUnitData aUnit)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "super.setSelectedStorageUnit(): storage unit = " + aUnit);
        
        // A null argument changes nothing and fires nothing.
        IStorageUnitData oldVal = selectedStorageUnit;
        if (this.selectedStorageUnit == null)
            selectedStorageUnit = aUnit;

        if (aUnit != null)
        {
            selectedStorageUnit = aUnit;
            
            firePanelPropertyChange(SELECTED_STORAGE_UNIT_CHANGED, oldVal, selectedStorageUnit);
        }
    }

    /**
     * Cache the user selected data classification identifier.
     * @param aDataClassId
     */
    protected void setSelectedDataClassification(final String aDataClassId)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "super.setSelectedDataClassification(): data class = " + aDataClassId);
        
        // Fires on any change, including to or from null. Null to null, or an equal string, fires
        // nothing.
        if (this.selectedDataClass == null && aDataClassId != null ||
            this.selectedDataClass != null && !selectedDataClass.equals(aDataClassId))
        {
            String oldVal = selectedDataClass;
            selectedDataClass = aDataClassId;
            firePanelPropertyChange(SELECTED_DATA_CLASS_CHANGED, oldVal, selectedDataClass);
        }
    }

    /**
     * Cache the user selected indexing server identifier.
     * @param aIndexingServer
     */
    protected void setSelectedIndexingServer(final String aIndexingServer)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "super.setSelectedIndexingServer(): indexing server = " + aIndexingServer);
        
        // A null argument never clears a cached server and fires nothing. Only a first non-null
        // value or a different non-null value is stored and announced.
        if ((null == this.selectedIndexingServer && null != aIndexingServer) ||
            (null != this.selectedIndexingServer &&
             null != aIndexingServer &&
             !this.selectedIndexingServer.equals(aIndexingServer)))
        {
            String oldVal = selectedIndexingServer;
            selectedIndexingServer = aIndexingServer;
            firePanelPropertyChange(SELECTED_INDEXING_SERVER_CHANGED, oldVal, selectedIndexingServer);
        }
    }

    /**
	 * Validate the volume pool name against the specified storage unit
     * @param volumePool
     * @param aStorageUnit
     * @return a localized error message if validation fails, otherwise null
     */
    protected String validateVolumePool (final String volumePool, final IStorageUnitData aStorageUnit)
    {
        String errMsg = null;

		String storageUnitLabel = null;
		
		// The validation depends on whether this storage unit is a disk
		// storage unit.
		if (aStorageUnit != null) {
	        storageUnitLabel = aStorageUnit.getLabel();
		}

        // A null storage unit gives a null label, which storageUnitIsDisk treats as not disk.
        errMsg = VolumePoolNameValidator.getInstance().validate(volumePool, storageUnitIsDisk(storageUnitLabel));

        return errMsg;
    }

    /**
	 * Validates the storage unit selected for the given copy
	 *
	 * @return a localized error message if validation fails
	 */
    private String validateStorageUnit(final String label, final int copy) {

		String errMsg = null;
		
		// Only a blank but non-null label gets the per-copy message. copy is zero-based, so index
		// 0 is reported as copy 1. Null goes to the general check.
		if (label != null && label.trim().length() == 0) {
			errMsg = Util.format(MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG, 
					new Integer(copy + 1));
		}
		else {
			errMsg = validateStorageUnit(label);
		}
		
		return errMsg;
    }

    /**
	 * Validates the storage unit with the given label
	 *
	 * @return a localized error message if validation fails
	 */
    protected String validateStorageUnit(final String label) {
	
		IStorageUnitData su = null;
		
		// Lookup failures are swallowed, so an unknown or failing label reaches the abstract
		// validator as a null unit.
		try {
			su = getStorageUnit(label);
		} catch (final Exception e) { /* ignore */ }
		
		String errMsg = validateStorageUnit(su);

		return errMsg;
	}


	/**
	 * Get localized message describing problem with the selected storage unit.
	 *
	 * @param su the storage unit to validate
	 * @return a localized error message if there is a problem with storage unit; otherwise null
	 */
	protected abstract String validateStorageUnit(IStorageUnitData su);


    /**
     * Validates that the given storage unit can be used for the given
     * backup copy type.
     *
     * @param su                       IStorageUnitData, the storage unit to validate
     * @param validSUIfLabelAny        boolean
     * @param validSUIfTypeAny         boolean
     * @param validSUIfBackupTypeAny   boolean
     * @param backupCopyType           int, the backup copy type
     * @param snapshot                 boolean
     * @param msg                      String
     * @return  String, error message describing the invalid storage unit selection, or
     *          null if the storage unit is valid
     */
    protected String validateStorageUnit(IStorageUnitData su,
    		                             boolean validSUIfLabelAny,
    		                             boolean validSUIfTypeAny,
    		                             boolean validSUIfBackupTypeAny,
    		                             int backupCopyType,
    		                             boolean snapshot,
    		                             String msg) {

	    // The backup copy type is only checked when both validSUIfLabelAny and
    	// validSUIfBackupTypeAny are set; otherwise 0 is passed to the validation.
    	int ctv = 0;
		if (validSUIfLabelAny && validSUIfBackupTypeAny) {
			ctv = backupCopyType;
		}

		String errMsg = null;
		
		if (!BackupCopyTypeStrings.isValidStorageUnit(su, ctv)) {
			String suNameAsPassed = null;
			// name here is the user-friendly name
			if (su != null) {
				// A null unit is reported under ANY_AVAILABLE_STRING.
				suNameAsPassed = su.getLabel();
			}

			String snapshotStr  = BackupCopyTypeStrings.getBackupCopyTypeString(backupCopyType);
			
			// Arguments are the unit name, the copy type string and the numeric copy type, in that
			// order. The numeric type is the one passed in, even when 0 was used for the check.
			errMsg = Util.format(STORAGE_UNIT_NOT_ALLOWED_MSG,
							   new Object[] { ((suNameAsPassed != null) ? suNameAsPassed : ANY_AVAILABLE_STRING),
 								              snapshotStr,
							                  new Integer(backupCopyType)});

		}
		
        return errMsg;
    }

    /** Only for multiple copies, we enable/disable storage unit
     * checkbox when selecting/unselecting multiple copies or
     * when initializing control
     */
    protected abstract void setEnabledStorageUnit();

    /** Only for multiple copies, we enable/disable volume pool
     * checkbox when selecting/unselecting multiple copies or
     * when initializing control
     */
    protected abstract void setEnabledVolumePool();

    /**
     * Only for multiple copies, we enable/disable share group checkbox
     * when selecting/unselecting multiple copies or when initializing control
     */
    protected abstract void setEnabledShareGroup();

    public void setStorageUnitProvider(StorageUnitDataProvider storageUnitProvider) {

        this.storageUnitProvider = storageUnitProvider;
    }

	/**
	 * Handle property change event
	 *
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// The base class sees every event first; names not listed here are left to it alone.
		super.propertyChange(evt);
		
		String propertyName = evt.getPropertyName();

		if      (propertyName.equals(SELECTED_STORAGE_UNIT_CHANGED))    { 
            storageUnitChanged(evt); 
        }
		else if (propertyName.equals(MULTIPLE_COPIES_SELECTION_CHANGED)) { 
            multipleCopiesSelectionChanged(); 
        }
        else if (propertyName.equals(SELECTED_DATA_CLASS_CHANGED))   {
            dataClassChanged(evt);
        }
        else if (propertyName.equals(SELECTED_INDEXING_SERVER_CHANGED))   {
            indexingServerChanged(evt);
        }
	}

	protected abstract void dataClassChanged(PropertyChangeEvent evt);

    protected abstract void storageUnitChanged(PropertyChangeEvent evt);

	protected abstract void indexingServerChanged(PropertyChangeEvent evt);

	protected void multipleCopiesSelectionChanged()
	{
		// Worked example: with multiple copies checked and copyCount 3, unchecking stores 3 in
		// saveCopyCount and drops copyCount to 1. Checking again takes the else branch and
		// restores 3. The else branch also runs while unchecked if copyCount is already at or
		// below the default, so any saved count replaces it then. After reset, saveCopyCount is -1
		// and nothing is restored.
		if (!isMultipleCopiesSelected() && copyCount > getDefaultSingleCopyCount())
		{
			// Switching from multiple copies to single copy mode: cache the
			// multiple copies count so it can be restored later.
			saveCopyCount = copyCount;

			// For single copy, use the default single copy count
			copyCount = getDefaultSingleCopyCount();
		}
		else if (saveCopyCount >= 0) {
			// Restore a previously saved copy count.
			copyCount = saveCopyCount;
		}

		// The dependent controls are updated only after copyCount is settled, so subclasses see
		// the final count when they enable or disable them.
		setEnabledStorageUnit();
		setEnabledVolumePool();
		setEnabledShareGroup();

	}


	/**
	 * Determines the default copy count to be used when multiple copies is not selected.
	 * Subclasses may override this.
	 */
	protected int getDefaultSingleCopyCount() {
        return(1);
    }

	protected boolean storageUnitIsDisk(String storageUnitName)
	{
		boolean isStorageUnitDisk = false;

		// A null name or no provider gives false without a lookup.
		if (storageUnitName != null && storageUnitProvider != null)
        {
		    // A NullPointerException anywhere in the lookup leaves the result false.
		    try
		    {
    			IStorageUnitData sunit = this.storageUnitProvider.getStorageUnit(storageUnitName);
    			if (sunit != null) {

    			    int suDataTypeId = sunit.getSUDataTypeID();

    			    // -2 is a storage unit group: the best we can do is determine if every
    			    // member is a disk storage unit or not.
    			    if (-2 == suDataTypeId)
    	            {
        					String[] sugMembers = ((StorageUnitGroup) sunit).getMembers();

        					// A null or empty member list leaves the group as not disk.
        					if ((sugMembers != null) && (sugMembers.length > 0))
        					{
        					    isStorageUnitDisk = true;
        					    // Members are checked by recursion, so a nested group is handled
        					    // the same way. The loop stops at the first member that is not a
        					    // disk.
        					    for (int i = 0; isStorageUnitDisk && i < sugMembers.length; i++)
        					    {
        					        isStorageUnitDisk = storageUnitIsDisk(sugMembers[i]);
        					    }
        					}
    	            }
    			    else
    			    {
    			        // data types 0 and 6 are treated as disk storage units
    			        isStorageUnitDisk = ((0 == suDataTypeId) ||
                                           (6 == suDataTypeId));
    			    }
    			}
		    }
		    catch (final NullPointerException npe) { /* ignore */ }
        }

		return isStorageUnitDisk;
	}
}
