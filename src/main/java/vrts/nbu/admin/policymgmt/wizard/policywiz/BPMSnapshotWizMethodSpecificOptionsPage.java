/*
 * Builds and runs a wizard page where the user picks a snapshot method, edits that method's
 * parameters, and has the choice written back into the wizard's policy info. pageShown rebuilds
 * the whole layout each time it is called. It derives a parameter list from the policy, blanks
 * integer values in copies, loads them into a FrozenImageParamsPanel, and then fills the method
 * combo. Choosing another method in the combo reloads the panel in the same way. canShowNext
 * validates the parameters and, when a non-default cache device is named, starts a background
 * check whose result returns through finish, which calls the wizard's next step again. The three
 * cacheValidation flags carry state between those two calls to canShowNext.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.FrozenImageConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.FrozenImageParamsPanel;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * BPMSnapshotWizMethodSpecificOptionsPage is a panel from which the user sets the 
 * method specific parameters for a snapshot. 
 */
public class BPMSnapshotWizMethodSpecificOptionsPage extends BackupPoliciesWizardPage
        implements NBUConstants, FrozenImageConstants, vrts.nbu.admin.LocalizedConstants,
                FrozenImageLocalizedStrings, LocalizedConstants
{
    
    /**
     * Header names of FIM methods whose default value is forced from the policy's VM backup type
     * and then disabled, in setDefaultForFimMethods.
     */
    private final static String HYPERV_BACKUP_TYPE_LIST = "hyperv_backup_type_list";
    private final static String VMWARE_BACKUP_TYPE_LIST = "vmware_backup_type_list";
    private BackupPoliciesWizard wizard = null;
    private LightComboBox methodCombo = null;
    private FrozenImageParamsPanel fimParamsPanel = null;
    private UIArgumentSupplier argumentSupplier = null;
    /**
     * cacheDeviceValue is set by canShowNext and read later by the background worker and by
     * finish, so it must not change while a validation is running.
     */
    private Vector cacheDevicesVector = null;
    private String cacheDeviceValue = null;
    /**
     * cacheDeviceValid holds the user's answer from finish and is consumed and reset by the next
     * canShowNext.
     */
    private boolean cacheDeviceValid = false;
    /**
     * True from the moment a validation worker starts until canShowNext consumes its result or
     * cleanupPage clears it; while it is true, no second worker is started.
     */
    private boolean cacheValidationInProgress = false;
    /**
     * Set by the worker thread when validation ends and read by canShowNext once finish has
     * re-entered it.
     */
    private boolean cacheValidationComplete = false;
    /**
     * The primary client's parameters for the policy's current method, as looked up in pageShown;
     * null when no list entry matches.
     */
    FrozenImageParameter[] actualParameters = null;
    /**
     * @supplierCardinality 0..1
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Constructs the BPSnapshotWizMethodSpecificOptionsPage.
     *
     * @param number the page number. 
     * @param wizard the wizard that the page is in.
     */
    public BPMSnapshotWizMethodSpecificOptionsPage(int number, BackupPoliciesWizard wizard)
    {
        super(number, wizard);
        this.wizard = wizard;
    }

    /**
     * This method is called when screen really initializes, but just before it's actually
     * shown to user.
     * 
     */
    public void pageShown()
    {
        // Clearing all children first lets the page be shown repeatedly without stacking duplicate
        // widgets, because everything below is added again.
        removeAll();
        invalidate();
        super.pageShown();

        // Setup header info.
        int rowIndex = 0;
        // addHeader returns the next free grid row, so the snapshot panel goes directly below the
        // header.
        rowIndex = addHeader(SNAPSHOT_WIZ_METHOD_OPTIONS_HEADER, SNAPSHOT_WIZ_METHOD_OPTIONS_SUB_HEADER);

        // Setup row spacing.
        Insets normalInsets = new Insets(5, 10, 0, 10);
        Insets zeroInsets = new Insets(0, 0, 0, 0);

        // Add the snapshot method combo.
        methodCombo = new LightComboBox(new DefaultArrayComboBoxModel());
        methodCombo.setEditable(false);
        methodCombo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // A selection change also fires a DESELECTED event for the old item, so without
                // this check the parameter panel would be reloaded twice.
                if (e.getStateChange() != ItemEvent.SELECTED)
                {
                    return;
                }
                processSnapshotMethodChanged();
            }
        });

        // Add a panel that will hold all the snapshot related widgets.
        JPanel snapshotPanel = new JPanel(new GridBagLayout()); 

        // The snapshot panel takes all extra space in both directions (weights 1.0, fill BOTH), so
        // the parameter table can grow with the page.
        addTo(
                this,
                snapshotPanel,
                0, rowIndex++,
                1, 1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                normalInsets, 0);

        int subPanelRow = 0;
        addTo(
                snapshotPanel,
                new JLabel(SNAPSHOT_WIZ_METHOD_OPTIONS_METHOD_LABEL),
                0, subPanelRow++,
                1, 1,
                0.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                zeroInsets, 0);

        // The combo gets 5 pixels of top spacing below its label, while the label itself was added
        // with no insets.
        zeroInsets.top = 5;
        zeroInsets.left = 0;
        zeroInsets.right = 0;
        addTo(
                snapshotPanel,
                methodCombo,
                0, subPanelRow++,
                1, 1,
                0.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                zeroInsets, 0);

        FrozenImageParameter[] modField = null;
        // The lookup runs only when both client info and policy snapshot info exist; otherwise
        // actualParameters keeps whatever it held from an earlier showing, since it is a field.
        if (wizard.primaryClientInfo != null && wizard.policyInfo.snapshotInfo != null)
        {
            actualParameters = null;
            for (int i = 0; i<wizard.primaryClientInfo.snapshotInfoList.length; i++)
            {
            	// The first snapshot entry whose method name equals the policy's method supplies
            	// the parameters.
            	if(wizard.primaryClientInfo.snapshotInfoList[i].getMethod().equals(wizard.policyInfo.method))
            	{
            		actualParameters = wizard.primaryClientInfo.snapshotInfoList[i].getParameters();
            		break;
            	}
            }
       
        }
        
        if (wizard.policyInfo.snapshotInfo != null )
        {	
        	int policyParametLen = wizard.policyInfo.snapshotInfo.getParameters().length ;
        	// The max_snapshots-free list is built from the client's parameters, not the policy's.
        	// This happens only for these five methods, and only when both lists are non-empty and
        	// of equal length; in every other case the policy's parameters are used unchanged.
        	if((wizard.policyInfo.method.equals("FlashSnap") || 
        			wizard.policyInfo.method.equals("vxvm") ||
        			wizard.policyInfo.method.equals("VVR") ||
        			wizard.policyInfo.method.equals("VxFS_Checkpoint") ||
        			wizard.policyInfo.method.equals("NAS_Snapshot")) && 
        			actualParameters != null && actualParameters.length > 0 && 
        			policyParametLen > 0 && actualParameters.length == policyParametLen)
        	{
        		// Will not show MaxSnapshots attribute for few Instant Recovery Policies
        		int keepCount = 0;
        		// Two passes, counting then copying, size the array exactly. For example, four
        		// client parameters including one max_snapshots give keepCount 3, and the three
        		// others keep their order.
        		for (int k = 0; k < actualParameters.length; k++)
        		{
        			if(!actualParameters[k].key.equals("max_snapshots"))
        			{
        				keepCount++;
        			}
        		}
        		modField = new FrozenImageParameter[keepCount];
        		int modCounter=0;
        		for (int k =0; k < actualParameters.length; k++)
        		{
        			if(!actualParameters[k].key.equals("max_snapshots"))
        			{
        				modField[modCounter++] = actualParameters[k];
        			}
        		}
        	}
        	else
        	{
        		modField = wizard.policyInfo.snapshotInfo.getParameters();
        	}        	
        }
        
        // Add the snapshot parameters panel.
        if (modField != null)
        {
            // The panel and SnapshotInfo constructor both take an array, so the single method is
            // wrapped in a one-element array.
            SnapshotInfo[]  snapshotInfo = new SnapshotInfo[1];
            
            snapshotInfo[0] = new SnapshotInfo(wizard.policyInfo.method, modField);
            
            fimParamsPanel = new FrozenImageParamsPanel(
                    snapshotInfo,
                    wizard.policyInfo.method,
                    modField.length,
                    "Center");
            // SetFimNodes calls setFimMethodInfos on fimParamsPanel, so it must run only after the
            // panel is assigned above.
            SetFimNodes();
            fimParamsPanel.setCacheDeviceList(wizard.
                    getCacheDeviceList());

            // Range fields are set from the unblanked parameters, before integer values are
            // cleared in the copies below.
            fimParamsPanel.setRangeFields(snapshotInfo[0]);
            fimParamsPanel.setEnabled(true);
            
            SnapshotInfo[]  snapshotInfoTemp = new SnapshotInfo[1];
            // device maps each combo-type parameter's alias to its current value; this map becomes
            // the panel's default combo selections at 241.
            HashMap device = new HashMap();
            if(snapshotInfo[0] != null)
            {      
                snapshotInfoTemp[0] = new SnapshotInfo(snapshotInfo[0].getMethod(), null);
                snapshotInfoTemp[0].setParameters(new FrozenImageParameter[snapshotInfo[0].getParameters().length]);
                for (int i = 0; i < snapshotInfoTemp[0].getParameters().length; i++)
                {
                    // Each parameter is copied into a new FrozenImageParameter, so blanking a
                    // value below changes only the copy and not the objects held in modField.
                    FrozenImageParameter tmp = new FrozenImageParameter(snapshotInfo[0].getParameters()[i].key,
                            snapshotInfo[0].getParameters()[i].type,
                            snapshotInfo[0].getParameters()[i].alias,
                            snapshotInfo[0].getParameters()[i].value);
                    if(tmp.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)||
                            tmp.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO))
                        device.put(snapshotInfo[0].getParameters()[i].alias,snapshotInfo[0].getParameters()[i].value);
                    // Integer parameters are shown with an empty value in the table, while combo
                    // values were already recorded in device.
                    if(tmp.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER))
                        tmp.value = "";
                    snapshotInfoTemp[0].setParameter(i, tmp);
                }
            }

            fimParamsPanel.setDefaultComboValue(device);
            fimParamsPanel.setFrozenImagePanelParams(snapshotInfoTemp,wizard.policyInfo.method);

            fimParamsPanel.updateTableData(snapshotInfoTemp[0]);
            fimParamsPanel.validate();
        }
        // Fallback used when no parameter panel exists yet: a panel with no snapshot info and zero
        // rows, so the addTo below always receives a panel.
        if(fimParamsPanel == null)
        {
            fimParamsPanel = new FrozenImageParamsPanel(
                    null,
                    wizard.policyInfo.method,
                    0,
                    "Center");
            SetFimNodes();
            fimParamsPanel.setCacheDeviceList(wizard.
                    getCacheDeviceList());

            fimParamsPanel.setEnabled(true);
        }
        addTo(snapshotPanel, fimParamsPanel,
                0, subPanelRow++,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(5, 0, 0, 0), 0);

        // The combo is filled only after fimParamsPanel exists, because selecting an item can fire
        // the listener, and processSnapshotMethodChanged uses the panel.
        setSnapshotMethods();

        validate();
    }



    /**
     * Set all the FIM nodes for FIM type of parameters.
     */
    public void SetFimNodes () {

        // Fetches every FIM method description from the server, applies VM backup-type defaults,
        // and hands the array to the panel. If a PortalException occurs, the trace is printed and
        // the panel's FIM infos are left unchanged.
        ServerPortal portal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
        try 
        {
            FimMethodInfo[] FIM_all_methods = portal.getHostPropertiesDelegate().fetchFIMMethods();
            setDefaultForFimMethods(FIM_all_methods, wizard.policyInfo.method);
                     fimParamsPanel.setFimMethodInfos(FIM_all_methods);

        }catch (PortalException ex) {
            ex.printStackTrace();
        }
    }
    
    private void setDefaultForFimMethods(FimMethodInfo[] FIM_all_methods,
            String method)
    {

        // With no method name there is nothing to match, so no defaults are altered.
        if (method == null)
        {            
            return;
        }
        
       for (int j = 0; j < FIM_all_methods.length; j++) 
        {
           // For each VMware or Hyper-V backup-type list, vmBackupType 1, 2, 0 and 3 select full,
           // full mapped, file, and file-full defaults. Any other value leaves the default as it
           // was, but the entry is still disabled so the user cannot change it here.
           if(	FIM_all_methods[j].getHeaderName().equals(VMWARE_BACKUP_TYPE_LIST)       
               ||  FIM_all_methods[j].getHeaderName().equals(HYPERV_BACKUP_TYPE_LIST))
           {       
               if (wizard.policyInfo.vmBackupType == 1) 
               {
                   FIM_all_methods[j].setDefaultValue(LBc_FULL_VM_BACKUP);
               } 
               else if (wizard.policyInfo.vmBackupType == 2) 
               {
                   FIM_all_methods[j].setDefaultValue(LBc_FULL_MAPPED_VM_BACKUP);
               } 
               else if (wizard.policyInfo.vmBackupType == 0) 
               {
                   FIM_all_methods[j].setDefaultValue(LBc_FILE_VM_BACKUP);        			
               } 
               else if (wizard.policyInfo.vmBackupType == 3) 
               {
                   FIM_all_methods[j].setDefaultValue(LBc_FILE_FULL_VM_BACKUP);        			
               } 		
               FIM_all_methods[j].setEnabled(false);
           }
       }
    }
 
    /**
     * Sets the snapshot methods.
     *
     */
    private void setSnapshotMethods() {
            

        // When the full list exists, the combo holds only snapshot infos whose toString matches an
        // available method name, in the order of allsnapshotInfos. A name listed twice among the
        // available methods adds that entry twice.
        SnapshotInfo[]  allsnapshotInfo = wizard.policyInfo.allsnapshotInfos;

        if(allsnapshotInfo != null)
        {
            List<SnapshotInfo> snapshotInfo = new ArrayList<SnapshotInfo>();        

            for(SnapshotInfo snap : allsnapshotInfo)
            {
                for(int i=0; i < wizard.policyInfo.avaliableSnapshotMethods.length; i++)
                {
                    if(wizard.policyInfo.avaliableSnapshotMethods[i].equals(snap.toString()))
                    {
                        snapshotInfo.add(snap);
                    }
                }
            }      
            ((DefaultArrayComboBoxModel)methodCombo.getModel()).changeModel(snapshotInfo.toArray());
        }
        else
        {
            // Without the full list, the combo holds only the policy's current snapshot info.
            SnapshotInfo[] snapshotInfo = new SnapshotInfo[1]; 
            snapshotInfo[0] = wizard.policyInfo.snapshotInfo;
            ((DefaultArrayComboBoxModel)methodCombo.getModel()).changeModel(snapshotInfo);
        }
        methodCombo.setSelectedItem(wizard.policyInfo.snapshotInfo);  
        // The method is locked for VMware or Hyper-V policies, so only other policies can switch
        // methods here.
        if (!wizard.policyInfo.useVirtualMachine && !wizard.policyInfo.useHyperv)
            methodCombo.setEnabled(true);
        else           
            methodCombo.setEnabled(false); 
    }


    /**
     * Reacts to changes in selection of the snapshot method.
     *
     */
    private void processSnapshotMethodChanged() {
        SnapshotInfo[]  modField = null;
        SnapshotInfo snapshotInfo = (SnapshotInfo) methodCombo.getSelectedItem();
        if(snapshotInfo != null)
        {
        	modField = new SnapshotInfo[1];      	
        	// A new SnapshotInfo wraps the selected item's method and parameter array, so the
        	// combo's own item is not the object passed along.
        	modField[0]= new SnapshotInfo(snapshotInfo.getMethod(), snapshotInfo.getParameters());
        }
        FrozenImageParameter[] parameters = null;
        String method = null;

        if (modField != null && modField.length > 0) {
            parameters = modField[0].getParameters();
            method = modField[0].getMethod();
            
            // The cache list and ranges are refreshed before the rows are replaced, and the row
            // limit is set to the new method's parameter count.
            fimParamsPanel.setCacheDeviceList(wizard.
                    getCacheDeviceList());
            fimParamsPanel.setRangeFields(modField[0]);
            fimParamsPanel.setEnabled(true);
            fimParamsPanel.setMaxNumberofRows(parameters.length);
                 
            SnapshotInfo[]  modField1 = new SnapshotInfo[1];
            if(modField[0] != null)
            {      
                modField1[0] = new SnapshotInfo(modField[0].getMethod(), null);
                modField1[0].setParameters(new FrozenImageParameter[modField[0].getParameters().length]);
                for (int i = 0; i < modField1[0].getParameters().length; i++)
                {
                    // Same copy-and-blank step as in pageShown, except that no combo defaults are
                    // collected here.
                    FrozenImageParameter tmp = new FrozenImageParameter(modField[0].getParameters()[i].key,
                            modField[0].getParameters()[i].type,
                            modField[0].getParameters()[i].alias,
                            modField[0].getParameters()[i].value);
                    if(tmp.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER))
                        tmp.value = "";
                    modField1[0].setParameter(i, tmp);
                }
            }
            
            fimParamsPanel.setFrozenImagePanelParams(modField1, method);
            fimParamsPanel.updateTableData(modField1[0]);
            // Validate the FIM params panel
            fimParamsPanel.validate();
        }
    }

    protected void cleanupPage() {
        // Clearing this flag lets the next canShowNext start a fresh cache validation instead of
        // waiting on an earlier one.
        cacheValidationInProgress = false;
    }

    /**
     * Resets the page state.
     *
     */
    void resetPage() {
        cleanupPage();
    }
    
    /**
     * Does nothing on this page.
     *
     */
    public void initialize(Object data)  {        	
    }

    protected boolean canShowNext()  {
        // Check the snapshot information.
        String errKey = validateSnapshotInfo();
        // A parameter validation error stops the page at once, before any cache device check.
        if (errKey!=null) {            

            // Display error to the user.
            wizard.showErrorMessage(errKey, BPM_SNAPSHOT_WIZARD_TITLE);

            return false;
        }

        // See if the cache is valid.
        cacheDeviceValue = null;
        // The first parameter typed as a cache device supplies the value to check; later cache
        // parameters are ignored.
        FrozenImageParameter[] params = fimParamsPanel.getParameters();
        if(params != null && params.length > 0) {
            for (int i=0; i<params.length; i++) {
                if (params[i].type.equals(FI_DATA_TYPE_CACHE)) {
                    cacheDeviceValue = params[i].value;
                    break;
                }
            }
        }
        // With no cache parameter or the default device, there is no server check: the info is
        // saved and the page may advance immediately.
        if( cacheDeviceValue == null || cacheDeviceValue.equals(DEFAULT_CACHE_DEVICE) ) {
            saveSnapshotInfo();
            return true;
        }

        // Perform cache device validation in a background thread. When done
        // this worker goes back and advances the wizard, which calls canShowNext again.
        if( !cacheValidationInProgress ) {
            // The guard keeps only one worker running; pressing Next again while it runs starts
            // nothing and returns false below.
            cacheValidationInProgress = true;
            cacheValidationComplete = false;
            cacheDeviceValid = false;

            SwingWorker worker = new SwingWorker() {
                public Object construct() {
                    // This runs off the event thread. showBusy posts its UI changes to the event
                    // queue, and finish later reads the outcome from
                    // wizard.policyInfo.cacheDeviceState.
                    if( !cacheDeviceValue.equals(FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE) ) {
                        // Display a busy rotator. Turn it off when done.
                        showBusy(true);
                        wizard.validateCacheDevice(cacheDeviceValue);
                        showBusy(false);
                    }
                    // Marked complete before finished runs, so the canShowNext reached through
                    // finish sees the result.
                    cacheValidationComplete = true;
                    return null;
                }
                public void finished() {
                    BPMSnapshotWizMethodSpecificOptionsPage.this.finish();
                }
            };
            worker.start();
        }

        // Until validation is complete, return false so the page isn't dismissed.
        boolean valid = false;
        // The second call consumes the answer and resets all three flags, so a later attempt
        // validates again. While incomplete, the method returns false.
        if( cacheValidationComplete ) {
            valid = cacheDeviceValid;
            cacheValidationInProgress = false;
            cacheValidationComplete = false;
            cacheDeviceValid = false;
        }
        return valid;
    }

    /**
     * Get the next panel.
     */
    public int getNextPanel()  {
        // A null policy leads to page 19. Instant recovery without non-snapshot copies leads to
        // page 21, and every other case leads to page 20.
        if (wizard.policyInfo == null) return 19;    	    

        if (wizard.policyInfo.useInstantRecovery && 
                !wizard.policyInfo.nonSnapshotCopies)
        {
            return 21;
        }         

        return 20;
    }

    /**
     * Get the previous panel.
     * @return int 
     */
    public int getPreviousPanel() {
        return super.getPreviousPanel();
    }

    /**
     * When the back button is clicked, attempt to save snapshot info
     * changes as we might be returning to this page.
     */
    public void backButtonClicked() {
        // Saving here keeps the user's edits in the policy info when they navigate back.
        saveSnapshotInfo();
    }

    /**
     * Gets help topic information.
     *
     * @return HelpTopicInfo topic info class to describe help topic.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_METHOD_OPTIONS");
        }
        return helpTopicInfo;
    }

    /**
     * Validates the snapshot information contained within this page.
     *
     * @return null if no error. 
     */
    private String validateSnapshotInfo() {
        String errKey = null;

        if( fimParamsPanel != null ) {
            // Pending table edits are pushed and committed before validation; the returned error
            // key is null when every value passes.
            fimParamsPanel.updateParamsTable();
            fimParamsPanel.commitChanges();
            errKey = fimParamsPanel.validateParameterValues();
        }
        return errKey;
    }

    /**
     * Saves the snapshot info. 
     */
    private void saveSnapshotInfo(){
        // Nothing is saved without policy info or a selected method.
        if (wizard.policyInfo == null) return;       

        SnapshotInfo selSnapshot = (SnapshotInfo) methodCombo.getSelectedItem();
        if (selSnapshot != null) {            
            wizard.policyInfo.method = selSnapshot.getMethod();       
            
              
            if( fimParamsPanel != null ) {
                fimParamsPanel.updateParamsTable();
                fimParamsPanel.commitChanges();
                // The method arguments come from the panel's committed selection, so they reflect
                // the edits made on this page.
                wizard.policyInfo.methodArgs= fimParamsPanel.getSelectedSnapshot();                
            }

            //Set the FimMethodInfos in the wizard
            wizard.setFimMethodInfo(fimParamsPanel.getFimMethodInfos());
        }
    }

    /**
     * Enables or disables GUI widgets based on the state of the argument.
     *
     * @param enable true to enable widgets, false to disable them
     */
    private void enableWidgets(boolean enable) {
        fimParamsPanel.setEnabled(enable);
    }

    /**
     * Enables or disables widgets and shows/hides busy icon.
     *
     * @param show show busy if true, otherwise hide
     */
    private void showBusy(final boolean show) {
        // Called from the worker thread, so the changes are posted to the event queue. The panel
        // is disabled while busy, and the busy text is set on both show and hide.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                wizard.showBusy(show);
                wizard.setBusyText(LocalizedString.VALIDATING_CACHE_DEVICE_PATH);
                fimParamsPanel.setEnabled(!show);
            }
        });
    }

    /**
     * Finishes validating the cache device. Asks the user to confirm the cache
     * device and, if confirmed, advances the wizard.
     */
    private void finish() {
        // Runs on the event thread and asks the user about the device, with a message chosen by
        // cache state: available gives a confirm message defaulting to Yes, not available gives an
        // in-use message defaulting to No, and anything else gives a not-valid message defaulting
        // to No.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if ( wizard.policyInfo.cacheDeviceState == SnapshotPolicyInfo.CACHE_DEVICE_STATE_AVAILABLE ) {
                    String[] sourceValues = {wizard.primaryClientInfo.clientName, cacheDeviceValue};
                    cacheDeviceValid = AttentionDialog.showYesNoDialog(wizard,
                            Util.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_CONFIRM_MSG, sourceValues),
                            LocalizedString.WARNING_TITLE, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_OPTION);
                } else if ( wizard.policyInfo.cacheDeviceState == SnapshotPolicyInfo.CACHE_DEVICE_STATE_NOT_AVAILABLE ) {
                    String[] sourceValues = {wizard.primaryClientInfo.clientName, cacheDeviceValue};
                    cacheDeviceValid = AttentionDialog.showYesNoDialog(wizard,
                            Util.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_IN_USE_MSG, sourceValues),
                            LocalizedString.WARNING_TITLE, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);
                } else {
                    String[] sourceValues = {wizard.primaryClientInfo.clientName, cacheDeviceValue};
                    cacheDeviceValid = AttentionDialog.showYesNoDialog(wizard,
                            Util.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG, sourceValues),
                            LocalizedString.WARNING_TITLE, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);
                }

                // On Yes, the info is saved and Next is clicked again; canShowNext then returns
                // true and clears the flags. On No, the flags stay set, so the next Next click
                // returns false, resets them, and starts no new worker.
                if (cacheValidationComplete && cacheDeviceValid) {
                    saveSnapshotInfo();
                    wizard.nextButton_clicked();
                }
            }
        });
    }
}
