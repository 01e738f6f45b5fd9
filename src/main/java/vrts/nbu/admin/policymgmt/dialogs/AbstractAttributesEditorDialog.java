package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IIndexingServerProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationCommandProxy;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotValidationProvider;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidator;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;

/**
 * Every AttributesEditor call is forwarded to the editor a subclass installs with setEditor. The
 * dialog is also its own validator listener: it receives the frozen image validation result and
 * passes it on to the listener of the current request.
 */
public abstract class AbstractAttributesEditorDialog extends EditPanelDialog implements AttributesEditor, ClassConfigurationValidatorListener {

	/**
	 * Delegate implementation to the panel.
	 */
	AttributesEditor editor = null;
	
	/**
	 * Build the attributes editor passing along a backup policies view.
	 * @param frame
	 * @param view
	 * @param modal
	 * @param dialogMode
	 */
	public AbstractAttributesEditorDialog(Frame frame, BackupPoliciesView view, boolean modal, int dialogMode) {
		super(frame, modal, dialogMode);
		// May be null; acceptFrozenImageConfiguration checks for that before using it.
		this.view = view;
	}
	
	/**
	 * Must be called before any AttributesEditor method is used; all of them dereference editor
	 * without a null check.
	 */
	void setEditor(AttributesEditor editor) {
		this.editor = editor;
	}
	//************************************************************************************************************
	// AttributesEditor interface
	//************************************************************************************************************
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#reset() */
	public void reset() {
		editor.reset();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setClassVariables(AttributesNode) */
	public void setClassVariables(AttributesNode node) {
		editor.setClassVariables(node);
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getAttributesNode() */
	public AttributesNode getAttributesNode() {
		return editor.getAttributesNode();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#haveAttributesChanged() */
	public boolean haveAttributesChanged() {
		return editor.haveAttributesChanged();
	}

	public boolean haveAttributesChanged(AttributesNode node) {
		return editor.haveAttributesChanged(node);
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setRules(ClassAttributeRules) */
	public void setRules(ClassAttributeRules rules) {
		editor.setRules(rules);
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#requestLastErrorFocus() */
	public void requestLastErrorFocus() {
		editor.requestLastErrorFocus();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getClassType() */
	public int getClassType() {
		return editor.getClassType();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getCopyCount() */
	public int getCopyCount() {
		return editor.getCopyCount();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setCopyCount(int) */
	public void setCopyCount(int copyCount) {
		editor.setCopyCount(copyCount);
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getStorageUnits() */
	public String[] getStorageUnits() {
		return editor.getStorageUnits();
	}
	
	/**
	 * Set the object to provide storage units.
	 * @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setStorageUnitProvider(StorageUnitDataProvider)
	 */
	public void setStorageUnitProvider(StorageUnitDataProvider provider) {
		editor.setStorageUnitProvider(provider);
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getVolumePools() */
	public String[] getVolumePools() {
		return editor.getVolumePools();
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setVolumePools(String[]) */
	public void setVolumePools(String[] pools) {
		editor.setVolumePools(pools);
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getFailOnError() */
	public boolean[] getFailOnError() {
		return editor.getFailOnError();
	}

	/*
	 * Checkpoint restart
	 * @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getCheckpointRestart()
	 */
	public boolean getCheckpointRestart(){
		return  editor.getCheckpointRestart();
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getCheckpointRestartInterval() */
	public int getCheckpointRestartInterval(){
		return  editor.getCheckpointRestartInterval();
	}
	
	
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getActive() */
	public boolean getActive() {
		return editor.getActive();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getKeywordPhrase() */
	public String getKeywordPhrase() {
		return editor.getKeywordPhrase();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getMaxJobsPerClass() */
	public int getMaxJobsPerClass() {
		return editor.getMaxJobsPerClass();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getPriority() */
	public int getPriority() {
		return editor.getPriority();
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getDataClassification() */
	public String getDataClassification(){
		return editor.getDataClassification();
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setDataClassification(String) */
	public void setDataClassification(String dc){
		editor.setDataClassification(dc);
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setDataClassificationProvider(IDataClassificationListProvider) */
	public void setDataClassificationProvider(IDataClassificationListProvider dataClassificationProvider){
		editor.setDataClassificationProvider(dataClassificationProvider);				
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setIndexingServerProvider(IIndexingServerProvider) */
	public void setIndexingServerProvider(IIndexingServerProvider indexingServerProvider) {
		editor.setIndexingServerProvider(indexingServerProvider);				
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setShareGroupListProvider(IShareGroupListProvider)  */
	public void setShareGroupListProvider(IShareGroupListProvider shareGroupListProvider)
	{
		editor.setShareGroupListProvider(shareGroupListProvider);
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#setResidenceIsStorageService(boolean) */
	public void setResidenceIsStorageService(boolean value) {
		editor.setResidenceIsStorageService(value);
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#isResidenceSS() */
	public boolean isResidenceSS() {
		return editor.isResidenceSS();
	}
	
	@Override
	public String[] getShareGroups() {
		return editor.getShareGroups();
	}
	
	@Override
	public void setShareGroups(String[] sg) {
		editor.setShareGroups(sg);
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getCompression() */
	public boolean getCompression(){
		return editor.getCompression();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getFollowNFS() */
	public boolean getFollowNFS(){
		return editor.getFollowNFS();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getCrossMountPoints() */
	public boolean getCrossMountPoints(){
		return editor.getCrossMountPoints();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getTrueImageRecovery() */
	public boolean getTrueImageRecovery(){
		return editor.getTrueImageRecovery();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getTIRMoveDetection() */
	public boolean getTIRMoveDetection() {
		return editor.getTIRMoveDetection();
	}
	
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getIFRFR() */
	public boolean getIFRFR() {
		return editor.getIFRFR();
	}
		
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getEncryption() */
	public int getEncryption(){
		return editor.getEncryption();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getBlockLevelIncr() */
	public boolean getBlockLevelIncr(){
		return editor.getBlockLevelIncr();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getConcurrentDataStreams() */
	public boolean getConcurrentDataStreams(){
		return editor.getConcurrentDataStreams();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getBareMetalRestore() */
	public boolean getBareMetalRestore(){
		return editor.getBareMetalRestore();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#isGranularRestore() */	
	public boolean isGranularRestore() {
		return editor.isGranularRestore();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#isEnableAccelerator() */	
	public boolean isEnableAccelerator() {
		return editor.isEnableAccelerator();
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getFrozenImage() */	
	public boolean getFrozenImage(){
		return editor.getFrozenImage();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getEffectiveDate() */	
	public Date getEffectiveDate(){
		return editor.getEffectiveDate();
	}
	
	//- Offhost Backup Method attributes
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getOffhostBackup() */	
	public boolean getOffhostBackup() {
		return editor.getOffhostBackup();
	}	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getRetainSnapshots() */	
	public boolean getRetainSnapshots() {
		return editor.getRetainSnapshots();
	}	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getUseAlternateClient() */	
	public boolean getUseAlternateClient() {
		return editor.getUseAlternateClient();
	}	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getAlternateClient() */	
	public String getAlternateClient() {
		return editor.getAlternateClient();
	}	
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#isUseVirtualMachine() */
	public boolean isUseVirtualMachine() {
		return editor.isUseVirtualMachine();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#isUseHyperVMachine() */
	public boolean isUseHyperVMachine() {
		return editor.isUseHyperVMachine();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getHyperVMachineName() */
	public String getHyperVMachineName() {
		return editor.getHyperVMachineName();
	}
	
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getVMProxyServerName() */
	public String getVMProxyServerName() {
		return editor.getVMProxyServerName();
	}
	
    //- DataMover Method attributes

	public boolean getUseDataMover() {
		return editor.getUseDataMover();
	}	
	
	public int getDataMoverType() {
		return editor.getDataMoverType();
	}
	
	//-Snapshot Method attributes
	/**
	 * Return the method snapshot method name.
	 * @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getSnapshotMethod() */
	public String getSnapshotMethod() {
		return editor.getSnapshotMethod();
	}

	/**
	 * Return the snapshot method properties.
	 * @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getSnapshotMethodArgs() */
	public Properties getSnapshotMethodArgs() {
		return editor.getSnapshotMethodArgs();
	}
	public List getSecondarySnapshotMethods(){
		return editor.getSecondarySnapshotMethods();	
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getApplicationConsistent() */
	public int getApplicationConsistent(){
		return editor.getApplicationConsistent();
	}
	
	/**
	 * Return whether the snapshot backup may be made directly off the snapshot.
	 * @return boolean
	 */
	public boolean getIgnoreClientDirect(){
		return editor.getIgnoreClientDirect();
	}
	
	/*
	 * Indexing
	 * @see vrts.nbu.admin.policymgmt.common.AttributesEditor#isIndexing()
	 */
	public boolean isIndexing(){
		return editor.isIndexing();
	}
	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getIndexingServer() */
	public String getIndexingServer() {
		return editor.getIndexingServer();
	}

	/** @see vrts.nbu.admin.policymgmt.common.AttributesEditor#getApplicationProtectionAttrs() */
	public String[] getApplicationProtectionAttrs() {
		return editor.getApplicationProtectionAttrs();
		
	}


	/**
	 * Validates the input.  Overrides the superclass in order to ensure the
	 * component associated with the error is focused wherever necessary.
	 */
	public boolean validateInput() {
		try {
			// An EditorInputException becomes an error message and a false return instead of
			// propagating to the caller.
			return editor.validateInput();
		} catch (EditorInputException eie) {
			// indicate error
			showErrorMessage(eie.getMessage());
			
			// focus on component associated with error
			scheduleRequestLastErrorFocus();
			return false;
		}
	}

	/**
	 * Validate the input and report the result to the listener.
	 * @param listener
	 * @return boolean
	 */
	public boolean validateInput(ClassConfigurationValidatorListener listener) {
		// With a null listener the result is only returned; otherwise exactly one callback is
		// made, matching the return value.
		boolean success = validateInput();
		if (listener != null) {
			if (success)
				listener.validationSucceeded();
			else
				listener.validationFailed();
		}
		return success;
	}

	public boolean hasPolicyDataChanged() {
		return false;
	}
	
	public boolean savePolicyData(SavePolicyDataListener listener) {
		return true;
	}
	
	/**
	 * Release retained resources.
	 */
	protected void doCleanup() {
		// Disposed and nulled so that a later validation lazily builds a fresh validator; done
		// before the superclass cleanup runs.
		if (configurationValidator != null) {
			configurationValidator.dispose();
			configurationValidator = null;
		} 
		super.doCleanup(); 		
	}
	/**
	 * Task requesting focus on the component of the last error; created lazily and reused.
	 */
	private Runnable lastErrorFocusTask = null;
	
	/**
	 * Allows the request for the last error focus to be scheduled apart from
	 * the event that reported the error. This is very useful when a visual
	 * component such as a text field that is reporting an error cannot adjust
	 * the current caret position because of restrictions in the JTextField for
	 * caret behavior when focus is lost.
	 * 
	 */
	void scheduleRequestLastErrorFocus() {
		// lazy instantiation
		if (lastErrorFocusTask == null) {
			// Built once and reused; if errors repeat, the same task can be queued several times,
			// and each run asks the editor again.
			lastErrorFocusTask = new Runnable() {
				public void run() {
					editor.requestLastErrorFocus();
				}
			};
		}

		// schedule task, invokeLater defers the request until pending events
		// on the event dispatch thread have been processed
		SwingUtilities.invokeLater(lastErrorFocusTask);

	}
	
	/**
	 * Provide customization by subclasses whether or not the extended validation needs to run. 
	 * May be overridden by a subclass; by default the entire validation must run 
	 * (which may take a long time). 
	 * @return boolean
	 */
	public boolean performExtendedValidation() {
		return true;
	}  
	
	/**
	   * Performs frozen image validation against the inputs when indicated,
	   * otherwise reports success to the listener right away.
	   * @param proxy to interact with the validation command
	   * @param listener to receive validation success or fail callback
	   */
	public void performPostValidation(SnapshotValidationCommandProxy proxy, ClassConfigurationValidatorListener listener) {
   	// Both checks must hold to start the asynchronous path, where the result arrives later through
   	// this dialog's validator callbacks. Otherwise success is reported at once, and listener must
   	// be non-null here because it is called without a check.
   	if (isFrozenImageValidationIndicated() && mayIRunFrozenImageValidation()) {
   		if (isSLPStorageIndicated()) {
   			//a.k.a. topology validation
            TopologyValidationDialog levelChooser = new TopologyValidationDialog(this, editor.getAttributesNode().getPolicyNameCollatableString().toString());
            levelChooser.show();
            // The level picked in the topology chooser is set on the command before validation
            // starts, so the validator sees it.
            proxy.getCommand().setSelectedValidationLevel(levelChooser.getSelectedValidationLevel());
   			}
   		acceptFrozenImageConfiguration(proxy, listener);
   	} else {
 			listener.validationSucceeded();
   	}
	} 
	/**
	 * Provides customization by subclasses to process warnings. By default there is no processing.
	 */
	public void processWarnings() {
  }
	/**
	 * Whether frozen image validation may run.
	 * @return boolean
	 */
	private boolean mayIRunFrozenImageValidation() {
		return true;
	}
	/**
	 * Provide ability to track synchronously if validation is in progress or not.
	 */
	private boolean validationInProgress = false;
	/**
	 * @param b
	 */
	void setValidationInProgress(boolean b) {
		synchronized (this) {
			// Locked like the check in acceptFrozenImageConfiguration, so a reset here cannot
			// interleave with that check-and-set.
			validationInProgress = b;
		}
	}
	/**
	 * Perform the validation asynchronously. 
	 */
	private void acceptFrozenImageConfiguration(SnapshotValidationCommandProxy proxy, ClassConfigurationValidatorListener listener) {
		// 
		// intialized data and invoke validation asynchronously
		//
		synchronized (this) {
			// Check and set happen under one lock, so only one frozen image validation runs at a
			// time. A request made while one is running returns at once, and its listener gets no
			// callback at all.
			if (validationInProgress) {
				return;
			} else {
				validationInProgress = true;
			}
		}
		ClassConfigurationValidator validator = getConfigurationValidator();
		// Only one pending listener is kept; each accepted run replaces it, and
		// validationSucceeded/validationFailed forward to whichever listener was stored last.
		validationListener = listener;
	   SnapshotValidationProvider validationProvider = new SnapshotValidationProvider(proxy);
	   // the provider needs to know whether this is a replication director configuration
	   AttributesNode node = getAttributesNode();
	   boolean rdEnabled = isRDConfiguration(node);
	   validationProvider.setRDConfiguration(rdEnabled);
	   if (view != null) {
		   UIArgumentSupplier argumentSupplier = view.getUIArgumentSupplier();
		   if (argumentSupplier != null) {
			   argumentSupplier.getSubject();
		   }
		   
	   }
	   // Disables the dialog until validationSucceeded or validationFailed hides the pane again.
	   showBusyAnimation(true, rdEnabled);
 		// Requires the node's policy resources to be a DefaultPolicyResources; any other type
 		// throws ClassCastException after the busy pane is already shown and the in-progress flag
 		// is already set.
 		validator.validate(validationProvider, null, ((DefaultPolicyResources) node.getPolicyResources()).getServerName(), node.getClassName());
	}
	/**
	 * Is RD configuration.
	 * @param node
	 * @return boolean
	 */
	private boolean isRDConfiguration(AttributesNode node) {
		if ("OST_FIM".equals(node.getSnapshotMethod()))
			return true;
		// class type 40: the secondary snapshot method decides
		if (node.getClassType() == 40) {
			if (node.getSecondarySnapshotMethods() != null) {
				if (node.getSecondarySnapshotMethods().size() > 0) {
					// Only the first secondary method is examined, and its elements are cast to
					// SecondarySnapshotMethod; a null or empty list yields false.
					SecondarySnapshotMethod ssmSub0 = (SecondarySnapshotMethod)(node.getSecondarySnapshotMethods().get(0));
					if ("OST_FIM".equals(ssmSub0.getMethodName())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/*
	 * Busy animation shown while validating.
	 */
	private BusyAnimation busyAnimation = null;
	/**
	 * @param b
	 */
	private void showBusyAnimation(boolean b, boolean rdEnabled) {
		if (b) {
			// Created only when none is showing, so repeated calls never stack panes. The
			// replication director text replaces the default text when rdEnabled is true.
			if (busyAnimation == null) {
				busyAnimation = new BusyAnimation(rdEnabled);
				busyAnimation.setText(VALIDATING_ADVANCED_CLIENT_CONFIGURATION);
				if (rdEnabled)
					busyAnimation.setText(VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION);
				busyAnimation.showPane(mainPanel);
			}
		} else {
			if (busyAnimation != null) {
				busyAnimation.hidePane();
				// dispose of busy animation
				busyAnimation = null;
			}
		}
		// Runs for both show and hide, so hiding the pane always re-enables the dialog.
		setEnabled(!b);
	}
	/*
	 * Validator used for frozen image configuration validation, created lazily.
	 */
	private ClassConfigurationValidator configurationValidator = null;
	private ClassConfigurationValidatorListener validationListener = null;
	//
	// supporting these fields
	//
	private BackupPoliciesView view;
	
	/**
	 * Get the validator object
	 * @return ClassConfigurationValidator
	 */
	private ClassConfigurationValidator getConfigurationValidator() {
		// Created on first use and reused for every later validation until doCleanup releases it.
		if (configurationValidator == null) {
			configurationValidator = new ClassConfigurationValidator(this, this);
		}
		return configurationValidator;
	}
	
	/**
	 * To be implemented in subclasses. Frozen image validation should be indicated
	 * only if validation has indicated it should be invoked. This method provides
	 * for this functionality.
	 * @return boolean
	 */
	protected abstract boolean isFrozenImageValidationIndicated();
		
	/**
	 * Implemented in subclasses. Needs to be exposed in the subclass.
	 */
	protected abstract boolean isSLPStorageIndicated();
	
	/**
	 * Used in EditAttributesDialog.
	 * @return String help topic
	 */
	public abstract String getHelpID();
	
	/**
	 * Perform post validation steps after a successful validation.
	 * @see vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener#validationSucceeded()
	 */
	public void validationSucceeded() {
		// remove busy animation
		// report result
		showBusyAnimation(false, false);
		// The busy pane is removed and the listener told before the in-progress flag is cleared. A
		// new validation started from inside the listener callback is therefore still rejected by
		// the guard in acceptFrozenImageConfiguration.
		if (validationListener != null)
			validationListener.validationSucceeded();

		setValidationInProgress(false);
	}
	
	/**
	 * Perform post validation steps after a failed validation.
	 * @see vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener#validationFailed()
	 */
	public void validationFailed() {
		// remove busy animation
		showBusyAnimation(false,false);
		// report result
		if (validationListener != null)
			validationListener.validationFailed();
		// The flag is cleared last, as in validationSucceeded, so a retry started from the failure
		// callback is dropped.
		setValidationInProgress(false);
	}

	// Exchange related methods
	
	@Override
	public int getExchangeDatabaseBackupSrc() {
		return editor.getExchangeDatabaseBackupSrc();
	}
	
	@Override
	public String[] getExchangePreferredServers() {
		return editor.getExchangePreferredServers();
	}

	@Override
	public String getClassID() {
		return editor.getClassID();
	}
	@Override
	public void setClassId(String classId) {
		editor.setClassId(classId);
	}
	@Override
	public boolean getApplicationDiscovery() {
		return editor.getApplicationDiscovery();
	}
	
	@Override
	public void setFileListType(int fileListType) {
		editor.setFileListType(fileListType);
	}

	@Override
	public int getFileListType() {
		return editor.getFileListType();
	}

	@Override
	public int getClientListType() {
		return editor.getClientListType();
	}

	@Override
	public void setClientListType(int clientListType) {
		editor.setClientListType(clientListType);		
	}

	@Override
	public String getOraBkupDataFileNameFmt() {
		return editor.getOraBkupDataFileNameFmt();		
	}

	@Override
	public String getOraBkupArchFileNameFmt() {
		return editor.getOraBkupArchFileNameFmt();
	}

	@Override
	public String getOraBkupCtrlFileNameFmt() {
		return editor.getOraBkupCtrlFileNameFmt();
	}
	
	@Override
	public String getOraBkupFraFileNameFmt() {
		 return editor.getOraBkupFraFileNameFmt();		
	}

	@Override
	public String getOraBkupSetId() {
		return editor.getOraBkupSetId();
	}

	@Override
	public Properties getOraBkupDataFileArgs() {
		return editor.getOraBkupDataFileArgs();
	}

	@Override
	public Properties getOraBkupArchLogArgs() {
		return editor.getOraBkupArchLogArgs();
	}

	@Override
	public boolean isOptimizedBackup() {
		return editor.isOptimizedBackup();
	}
}
