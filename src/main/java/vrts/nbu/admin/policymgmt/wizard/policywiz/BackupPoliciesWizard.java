/*
 * Runs a multi-page dialog that collects the settings for a new backup policy. The constructor
 * builds a fixed array of 39 pages, adds them to the dialog in index order and registers the
 * wizard with WizardDialogManager under its server and subject. start() initializes every page and
 * shows the wizard, while pages report the user's choices back through getters. Depending on the
 * selected policy family and policy type, those getters read either a specific page or the shared
 * policyInfo and polInfo objects. Finish, or a confirmed cancel, sets the dialog result and fires
 * an action event, and WizardActionListener then passes the wizard to a snapshot or standard
 * helper that processes the results.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.AWTEventMulticaster;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.EventListener;

import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.policymgmt.wizard.WizardDialogManager;

/**
 * Pages reach one another through this wizard, and it holds the shared state: policy type,
 * attribute rule and selected family. The inherited policyInfo and polInfo objects are replaced on
 * each start and restart.
 */
public class BackupPoliciesWizard extends BackupPoliciesSnapshotWizard 
    implements BackupPoliciesView, BackupPoliciesMessageLogger, 
               LocalizedString, NBUConstants, BackupPoliciesWizardConstants,
               BackupPolicyDialogConstants, EventListener
{
	
	/**
	 * Which family of policy the user is building. Getters use it to pick the page or info object
	 * they read, and WizardActionListener uses it to choose a result helper: SNAPSHOT, VMWare and
	 * NDMP go to SnapshotWizardHelper, and every other value goes to WizardHelper.
	 */
	public static enum POLICY_CONFIGURED {
		NONE, STANDARD, SNAPSHOT, VMWare, NDMP, ORACLE
	}

    /**
     * Copied from the constructor argument and also passed to the superclass; getAllowRestart
     * returns it.
     */
    public boolean allowRestart_ = false;

    /**
     * Current policy type number. policyTypeChanged sets it to 0 when it gets a null type, and
     * restart sets it to 0 for a STANDARD wizard whose type is editable.
     */
    private int policyType_ = 0;
    private boolean policyTypeEditable_ = true;
    private int initialPage_ = 0;
	/**
	 * Starts as NONE and changes only through setSelectedOption, so until a page sets it, the
	 * getters below fall through to their default branches.
	 */
	private POLICY_CONFIGURED selectedOption = POLICY_CONFIGURED.NONE;
    /**
     * Handed to each page's initializePage in start and then set to null, so a later start on the
     * same instance passes null to the pages.
     */
    private String policyName_ = "";
    /**
     * 1 means cancelled and 0 means finished; it starts at 1 so a wizard that is never finished
     * reports cancel through getResult.
     */
    private int dialogResult_ = 1;
    
    /**
     * Chain of listeners built with AWTEventMulticaster; add and remove change it under
     * actionListenerLock, while notifyActionListeners reads it without the lock.
     */
    private ActionListener actionListener_ = null;
    /**
     * Carries the "classType" and "classAttributeRule" events fired by fireWizardPropertyChange to
     * listeners registered by pages.
     */
    private PropertyChangeSupport changes_ = new PropertyChangeSupport(this);
    private BackupPoliciesView parentView_ = null;

    /**
     * Attribute rule for the current policy type; it becomes null when the policy resources have
     * no attribute rules and after stop.
     */
    private ClassAttributeRule classAttributeRule_ = null;

    private DefaultPolicyResources policyResources_;
	

    /**
     * Each slot's index equals the id given to that page's constructor and the index used with
     * getPanel and showWizardPanel. The length of 39 must match the page count passed to the
     * superclass constructor.
     */
    private BackupPoliciesWizardPage[] pages_ = new BackupPoliciesWizardPage[39];

    private UIArgumentSupplier uiArgSup_;
    

    /**
     * Set through setErrorToRun; when it is true at start, the error is shown once the wizard is
     * up and the wizard is then stopped.
     */
    private boolean errorOccurred_ = false;
    private String error_;

    public static int DEBUG_LEVEL = 16;

    private static int WIZARD_WIDTH = 900;
    private static int WIZARD_HEIGHT = 900;
  
    /**
     * Typed reference to page 22, kept so the snapshot schedule getters can call it without
     * casting from pages_.
     */
    private BPMSnapshotWizScheduleWindowPage scheduleWindowPage;
    /** 
     * Create a Backup Policy Wizard
     */
    public BackupPoliciesWizard( UIArgumentSupplier uiArgSup, 
                                 BackupPoliciesView parent, 
                                 DefaultPolicyResources policyResources, 
                                 WizardCommandProxy wcp,
                                 String policyName, 
                                 boolean allowRestart, 
                                 int classType, 
                                 boolean classTypeEditable, 
                                 int initialPage) 
    {
        // The literal 39 is the page count and must stay equal to the length of pages_, which is
        // filled slot by slot in initializePages.
        super(  uiArgSup, 
                true,
                Util.getImage(URLs.BPM_WIZARD_GIF),
                39,
                WIZARD_WIDTH,
                WIZARD_HEIGHT,
                policyResources, 
                wcp,
                allowRestart,
                parent);

        setTitle(BPM_WIZARD_TITLE);

        uiArgSup_ = uiArgSup;

        parentView_ = parent;

        policyResources_ = policyResources;

        policyName_ = policyName;

        allowRestart_ = allowRestart;

        // The requested policy type and whether the user may change it.
        policyType_ = classType;
        policyTypeEditable_ = classTypeEditable;

        // The page to be shown first.
        initialPage_ = initialPage;
        
        // No null check is made here, unlike in policyTypeChanged, so the resources must already
        // hold policy attributes when the wizard is constructed.
        classAttributeRule_ = policyResources.getPolicyAttributes().getRule(classType);

        // Create the panels that are used in the wizard.
        initializePages();

        // Place the panels in the dialog
        for (int i = 0; i < pages_.length; i++) 
        {
            // Pages are added in array order, so initializePages must run before this loop and
            // fill every slot; an empty slot would fail on setBorder.
            addWizardPanel(pages_[i]);
            pages_[i].setBorder(BorderFactory.createEtchedBorder());
        }

        // Register this wizard so it can be re-used.
        WizardDialogManager.addWizard(this, 
                                      policyResources_.getServerName(), 
                                      policyResources_.getSubject());

        // Closing the window goes through processWindowClosing, which ignores the request while
        // the glass pane is visible and otherwise asks for cancel confirmation.
        addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) 
            {
                processWindowClosing();
            }
        });

        // The event fired by notifyActionListeners has an empty command string for both finish and
        // confirmed cancel, so getResult (0 or 1) is what tells the two apart.
        addActionListener( new WizardActionListener(this, wcp) );

        // The dialog is packed at its preferred size and then locked against resizing.
        pack();

        setResizable(false);

    }   

	/**
	 * Builds each page with its own slot index and a reference to this wizard. Slot 0 selects the
	 * policy type, slots 1 to 10 are standard and catalog disaster recovery pages, 11 to 27 are
	 * snapshot pages, 28 to 30 are virtual machine pages, 31 and 32 are NDMP pages, 33 to 37 are
	 * Oracle pages and 38 is a virtual machine backup page. Getters elsewhere cast getPanel
	 * results by these indexes, so moving a page means updating those casts too.
	 */
	private void initializePages() 
	{

       pages_[0] = new BPMPolicyTypeSelectionPage(0, this);

       pages_[1] = new BPMWizClassPage(1, this);
       pages_[2] = new BPMWizClientPage(2, this);
       pages_[3] = new BPMWizFilePage(3, this);
       pages_[4] = new BPMWizBackupTypePage(4, this);
       pages_[5] = new BPMWizDBBackupTypePage(5, this);
       pages_[6] = new BPMWizRotationPage(6, this);
       pages_[7] = new BPMWizScheduleWindowPage(7, this);

       // Disaster Recovery
       pages_[8] = new BPMWizCatDRMethodPage(8, this);
       pages_[9] = new BPMWizEmailDRPage(9, this);
       pages_[10] = new BPMWizFinalePage(10, this);


       // Snapshot policy wizard pages
       pages_[11] = new BPMSnapshotWizClientPolicySelectPage(11, this);
       pages_[12] =  new BPMSnapshotWizClientInventoryPage(12, this);
       pages_[13] = new BPMSnapshotWizObjectivesPage(13, this);
       pages_[14] = new BPMSnapshotWizAssetSelectPage(14, this);
       pages_[15] = new BPMSnapshotWizBackupSelectionsPage(15, this);
       pages_[16] = new BPMSnapshotWizInstantRecoveryPage(16, this);
       pages_[17] = new BPMSnapshotWizOffhostBackupPage(17, this);
       pages_[18] = new BPMSnapshotWizMethodSelectPage(18, this);
       pages_[19] = new BPMSnapshotWizMethodSpecificOptionsPage(19, this);
       pages_[20] = new BPMSnapshotWizBackupTypePage(20, this);
       pages_[21] = new BPMSnapshotWizRotationPage(21, this);
       // The page is also kept in scheduleWindowPage for the snapshot schedule getters.
       scheduleWindowPage = new BPMSnapshotWizScheduleWindowPage(22, this);
       pages_[22] = scheduleWindowPage;
       pages_[23] = new BPMSnapshotWizConfigureMirrorsPage(23, this);
       pages_[24] = new BPMSnapshotWizClientPage( 24, this );
       pages_[25] = new BPMSnapshotWizQueryBuilderPage(25, this);
       pages_[26] = new BPMSnapshotWizFilePage(26, this);
       pages_[27] = new BPMSnapshotWizFinalePage(27, this);

       // Virtual machine policy wizard pages
       pages_[28] = new BPMWizVMCreationPage(28, this);
       pages_[29] = new BPMWizVMWarePropertiesPage(29,this);
       pages_[30] = new BPMWizHyperVPropertiesPage(30,this);

      pages_[31] = new BPMNDMPWizClientPolicySelectPage(31, this);
      pages_[32] = new BPMNDMPWizBackupSelectionPage(32, this);

      // Oracle pages.
       pages_[33] = new BPMWizOraClassPage(
                                           33, 
                                           this);
       pages_[34] = new BPMWizOraInstancePage(
                                           34, 
                                           this);
       pages_[35] = new BPMWizOraInstanceGrpPage(
                                           35, 
                                           this);

       pages_[36] = new BPMWizOraBkpSelectionPage(
                                           36, 
                                           this);

       //This page is for legacy client in case of Legacy Client selected from Legacy Client Page the page shall appear such that user can give the selection on the Instance on Legacy Client.

	   pages_[37] = new BPMWizOraLegacyBkpSelectionPage(
                                           37,
                                           this  );

       pages_[38] = new BPMWizVMRDBackupPage(38, this);

	}

    /**
     * Both arguments are ignored; any child operation simply starts the wizard.
     */
    public void startChildOperation(Object originator, int operation){
        start();
    }

    /*
     * Start the Policy Wizard.
     */
    public void start() 
    {
        // Looks up the wizard registered for this class, server and subject. If none is
        // registered, this one registers and carries on. If another instance is registered, this
        // one is still shown. If this instance is already visible, it only takes focus. Otherwise
        // a normal start follows.
        String server = policyResources_.getServerName();
        Subject subject = policyResources_.getSubject();
        LightWizard wizard = WizardDialogManager.getWizard(this.getClass(), server, subject);

        if ( wizard == null )
        {
            // Log the inconsistency.  Show this instance of the wizard.
            Debug.println(this, 
                          DEBUG_LEVEL, 
                          "Inconsistency in Wizard Dialog Management.  " +
                          "Reusing policy wizard.");
            WizardDialogManager.addWizard(this, server, subject);
        }
        else 
        if ( wizard != this ) 
        {
            // Log the inconsistency.  Show this instance of the wizard.
            Debug.println(this, 
                          DEBUG_LEVEL, 
                          "Inconsistency in Wizard Dialog Management.  " +
                          "Using unregistered policy wizard.");
        }
        else 
        if ( isVisible() ) 
        {
            Debug.println(this, DEBUG_LEVEL, 
                          "Wizard Dialog Management Consistent.  " +
                          "Policy wizard already visible.");

            // Returning here skips page initialization, so a wizard that is already showing keeps
            // what the user has entered.
            requestFocus();

            return;
        }
        else
        {
            Debug.println(this, DEBUG_LEVEL, 
                          "Wizard Dialog Management Consistent.  " +
                          "Starting policy wizad.");
        }
        
        // Observe model change.
        if( policyResources_.getPolicyModel() !=null )
             policyResources_.getPolicyModel().addModelObserver(this);
       
        // Fresh info objects are created before the pages initialize, so no values from an earlier
        // run carry into this one.
        policyInfo = new SnapshotPolicyInfo();

        polInfo = new PolicyInfo();
        // Initialize all the pages.
        for ( int i=0; i<pages_.length; i++ )
        {
            // Every page receives the same policy name, which may be null when the wizard has been
            // started before.
            pages_[i].initializePage(policyName_, policyResources_);
        }

        // Reset the policy name.
        policyName_ = null;

        // Report a pending error once the wizard is shown, then close it.
        if ( errorOccurred_ == true ) 
        {
            // The error display is queued on the event thread rather than run at once, so it comes
            // after the current event, while setVisible below shows the wizard; stop then closes
            // it.
            Runnable updateList = new Runnable() 
            {
                public void run() 
                {
                    ErrorDisplayUtil.showErrorMessage(
                                        (Dialog) BackupPoliciesWizard.this, error_);
                    BackupPoliciesWizard.this.stop();
                }
            };

			SwingUtilities.invokeLater(updateList);
		}

		// Opens the wizard at the page given to the constructor rather than at page 0.
		setVisible(initialPage_, null);
	}

	/**
	 * Resets all pages and shows the first page again.
	 */
	public void restart( String policyName ) 
	{
        // Unlike start, restart neither checks the dialog manager nor re-initializes the pages. It
        // cleans up, replaces the info objects, resets each page with the given name and shows
        // page 0, whatever initialPage_ is.
        cleanup();

        policyInfo = new SnapshotPolicyInfo();

        polInfo = new PolicyInfo();

        // The policy type is reset only for a STANDARD wizard whose type is editable; a fixed
        // type, or another family, keeps its current type.
        if ( getSelectedOption() == POLICY_CONFIGURED.STANDARD )
        {
        	if ( isPolicyTypeEditable() )
        	{
        		policyType_ = 0;
        	}
        }

        for ( int i=0; i<pages_.length; i++ ) 
        {
            pages_[i].resetPage( policyName );
        }

        showWizardPanel(0, null);
	}

    /*
     * Stop the Policy Wizard.
     */
    public void stop() 
    {
        // Teardown runs in this order: page cleanup, stop observing the model, drop the resources
        // and rule, hide, clean up, and unregister. The observer must be removed before
        // policyResources_ is nulled, and because start and the getters use policyResources_, this
        // instance cannot be started again after stop.
        for ( int i=0; i<pages_.length; i++ ) 
        {
            pages_[i].cleanupPage();
        }

        // Stop observing model changes.
        if( policyResources_.getPolicyModel() !=null )
             policyResources_.getPolicyModel().removeModelObserver(this);
 
        
        policyResources_ = null;
        classAttributeRule_ = null;

        setVisible(false);

        cleanup();

        // Clean up the dialogs used by the wizard.    
        WizardDialogManager.removeWizard(this);
    }

    /**
     * Package-private, for pages that want the "classType" and "classAttributeRule" events.
     */
    void addWizardPropertyChangeListener(PropertyChangeListener listener) 
    {
        changes_.addPropertyChangeListener(listener);
    }

    void removeWizardPropertyChangeListener(PropertyChangeListener listener) 
    {
        changes_.removePropertyChangeListener(listener);
    }

    void fireWizardPropertyChange(String propertyName, 
                                  Object   oldValue, 
                                  Object   newValue) 
    {
        // The message is built only when this debug level is on, so no string work is done
        // otherwise.
        if ( Debug.doDebug(DEBUG_LEVEL) ) 
        {
            StringBuffer sb = new StringBuffer();
            sb.append("fireWizardPropertyChange(): ");
            sb.append(propertyName);
            sb.append(", oldValue = ");
            sb.append(oldValue);
            sb.append(", newValue = ");
            sb.append(newValue);

            Debug.println(this, DEBUG_LEVEL, sb.toString());
        }

        // PropertyChangeSupport sends nothing when the old and new values are equal and non-null,
        // so an unchanged rule produces no event.
        changes_.firePropertyChange(propertyName,oldValue,newValue);
    }

    /**
     * Sets the type (0 for null), fires "classType" with the Integer objects as given, then looks
     * up the rule for the new type and fires "classAttributeRule". For example, newType 4 sets
     * policyType_ to 4, fetches rule 4 and sends two events in that order.
     */
    void policyTypeChanged(Integer oldType, Integer newType) 
    {
        if ( newType != null ) 
        {
            policyType_ = newType.intValue();
        } 
        else 
        {
            policyType_ = 0;
        }

        fireWizardPropertyChange("classType", oldType, newType);

        ClassAttributeRule oldRule = classAttributeRule_;

        ClassAttributeRules rules = policyResources_.getPolicyAttributes();

        if ( rules != null )
        {
            classAttributeRule_ = rules.getRule(policyType_);
        }
        else
        {
            classAttributeRule_ = null;
        }       

        fireWizardPropertyChange("classAttributeRule", oldRule, classAttributeRule_);
    }

    /**
     * Replaces the rule without touching policyType_, so afterwards getClassAttributeRule can
     * describe a different type than getPolicyType returns.
     */
    void updateClassAttributeRules(int classType) 
    {
        ClassAttributeRule oldRule = classAttributeRule_;

        ClassAttributeRules rules = policyResources_.getPolicyAttributes();

        if ( rules != null )
        {
            classAttributeRule_ = rules.getRule(classType);
        }
        else
        {
            classAttributeRule_ = null;
        }       

        fireWizardPropertyChange("classAttributeRule", oldRule, classAttributeRule_);
    }

    public int getInitialPage() 
    {
        return initialPage_;
    }

    public boolean getAllowRestart() 
    {
        return allowRestart_;
    }

    /**
     * Passing null clears a pending error.
     */
    public void setErrorToRun(String s) 
    {
        error_ = s;
        errorOccurred_ = ( error_ != null );
    }

    public int getPolicyType() 
    {
        return policyType_;
    }

    public boolean isPolicyTypeEditable() 
    {
        return policyTypeEditable_;
    }
    /**
     * STANDARD, or the catalog policy type under any family, reads the trimmed name from page 1;
     * ORACLE reads it from page 33; every other family uses policyInfo.policyName. The catalog
     * check means, for example, that a SNAPSHOT selection with the catalog type still reads page
     * 1.
     */
    public String getPolicyName() 
    {
    	if ( getSelectedOption() == POLICY_CONFIGURED.STANDARD || getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE  )
    	{
    		return ((BPMWizClassPage)getPanel(1)).getTrimmedPolicyName();
    	}
    	else if ( getSelectedOption() == POLICY_CONFIGURED.ORACLE  )
    	{
    		return ((BPMWizOraClassPage)getPanel(33)).getTrimmedPolicyName();
    	}
    	else
    	{
			return policyInfo.policyName;
    	}
    }

	/**
	 * Page 2 supplies the clients for STANDARD, the catalog type, ORACLE, and SNAPSHOT with type
	 * 4; every other case uses the superclass list.
	 */
	public ClientNode[] getClients() 
	{
		if ( getSelectedOption() == POLICY_CONFIGURED.STANDARD || getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE || getSelectedOption() == POLICY_CONFIGURED.ORACLE || ( getSelectedOption() == POLICY_CONFIGURED.SNAPSHOT && getPolicyType() == 4  )
			)
		{
			return ((BPMWizClientPage)getPanel(2)).getClients();
		}
		else
		{
			return super.getClients();
		}
	}

	/**
	 * Returns null unless the type is 4 and the client list type is 1, in polInfo's attributes or,
	 * for SNAPSHOT, in policyInfo; only then is page 34 read. Callers must handle null.
	 */
	public OracleInstanceNode[] getInstances() 
	{
		OracleInstanceNode[] inst = null;

		if ( getPolicyType() == 4 )
		{
			if ( (polInfo.getAttributes().clientListType 
				== 1) 
				|| ( 
					 ( getSelectedOption() 
					  == POLICY_CONFIGURED.SNAPSHOT ) 
					  && ( policyInfo.clientListType == 1 )
				) 
			)
		   {
			 inst = ((BPMWizOraInstancePage)getPanel(
						34)).getInstances();
		   }
		}
		return inst;
    
    }

    /**
     * Same rule as getInstances, but with client list type 2, reading page 35; otherwise the
     * result is null.
     */
    public OracleInstanceGroupNode[] getInstanceGroups() 
    {
        OracleInstanceGroupNode[] grp = null;
		if ( getPolicyType() == 4 )
		{
			if ( (polInfo.getAttributes().clientListType
			      == 2)
			    || ( ( getSelectedOption() 
				       == POLICY_CONFIGURED.SNAPSHOT ) && ( policyInfo.clientListType 
					   == 2) 
					 )
				)
			{
            grp = ((BPMWizOraInstanceGrpPage)getPanel(
						35)).getInstanceGroups();
			}
		}
        return grp;
    }

    /**
     * The page chosen by getFilePageIndex (3, 5 or 36) must be a BPMWizAbstractFileSelector for
     * this cast to succeed.
     */
    public String[] getAbsolutePaths() {
        return ((BPMWizAbstractFileSelector)getPanel(getFilePageIndex())).getAbsolutePaths();
    }

    /**
     * Each backup-type getter reads page 4 or 5, depending on whether the policy type is a
     * database type.
     */
    public boolean isFullBackupSelected() {
        return getBackupTypePage().isFullBackupSelected();
    }

    public boolean isDifferentialBackupSelected() {
        return getBackupTypePage().isDifferentialBackupSelected();
    }

    public boolean isCumulativeBackupSelected() {
        return getBackupTypePage().isCumulativeBackupSelected();
    }

    public boolean isUserBackupSelected() {
        return getBackupTypePage().isUserBackupSelected();
    }

    public boolean isArchiveBackupSelected() {
        return getBackupTypePage().isArchiveBackupSelected();
    }

    /**
     * These four getters read the standard schedule page 7; the snapshot schedule getters further
     * down read page 22.
     */
    public long[] getScheduledBackupStartTimes(){
        return ((BPMWizScheduleWindowPage)getPanel(7)).getScheduledBackupStartTimes();
    }

    public long[] getScheduledBackupDurations(){
    	return ((BPMWizScheduleWindowPage)getPanel(7)).getScheduledBackupDurations();
    }

    public long[] getUserBackupStartTimes(){
    	return ((BPMWizScheduleWindowPage)getPanel(7)).getUserBackupStartTimes();
    }

    public long[] getUserBackupDurations(){
    	return ((BPMWizScheduleWindowPage)getPanel(7)).getUserBackupDurations();
    }

    /**
     * STANDARD, the catalog type and ORACLE take the frequency from rotation page 6; every other
     * family takes it from policyInfo.
     */
    public long getFullFrequency() {
    	if ( getSelectedOption() == POLICY_CONFIGURED.STANDARD 
    		 || getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE 
      	     || getSelectedOption() == POLICY_CONFIGURED.ORACLE )
       	{
            return ((BPMWizRotationPage)getPanel(6)).getFullFrequency();
       }
        else
        {
        	return policyInfo.fullFrequency;
        }
    }

    public long getIncrementalFrequency() {
       	if ( getSelectedOption()  == POLICY_CONFIGURED.STANDARD 
       		 || getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE 
       		 || getSelectedOption() == POLICY_CONFIGURED.ORACLE 
       	   )
       	{
       		return ((BPMWizRotationPage)getPanel(6)).getIncrementalFrequency();
       	}
        else
        {
        	return policyInfo.incrementalFrequency;
        }
    }

    /**
     * Only ORACLE reads page 6 here; every other family, STANDARD included, uses
     * policyInfo.archiveFrequency.
     */
    public long getArchiveFrequency() {
    	if ( getSelectedOption() == POLICY_CONFIGURED.ORACLE )
    	{
    		return ((BPMWizRotationPage)getPanel(6)).getArchiveFrequency();
    	}
    	else
    	{
        	return policyInfo.archiveFrequency;
    	}
    }

    /**
     * This value always comes from rotation page 6, whatever family is selected.
     */
    public boolean isAfterEachBackupSessionSelected() {
        return ((BPMWizRotationPage)getPanel(6)).isAfterEachBackupSessionSelected();
    }

    /**
     * Maps a backup type to a rotation page retention level: 0 gives full, 1 or 4 gives
     * incremental, 5 gives archive, and any other value falls back to full. For example,
     * backupType 2 returns the full level.
     */
    public int getRetentionLevel(int backupType) {
        BPMWizRotationPage rp = (BPMWizRotationPage)getPanel(6);
        int retLevel = 0;
        switch (backupType) {
        case 0:
            retLevel = rp.getFullRetentionLevel();
            break;
        case 1:
        case 4:
            retLevel = rp.getIncrementalRetentionLevel();
            break;
        case 5:
            retLevel = rp.getArchiveRetentionLevel();
            break;
        default:
            retLevel = rp.getFullRetentionLevel();
        }

        return retLevel;
    }

    /**
     * Returns null unless the type is the catalog type. In that case the info comes from page 8,
     * with the email address copied in from page 9.
     */
    public DisasterRecoveryInfo getDisasterRecoveryInfo() {
        DisasterRecoveryInfo drinfo = null;

        if ( getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE ) {

            drinfo = getDisasterRecoveryPage().getDisasterRecoveryInfo();
            drinfo.setEmailAddress(getEmailDRPage().getEmailAddress());

        }

        return drinfo;
    }


    

    public ClassAttributeRule getClassAttributeRule() {
        return classAttributeRule_;
    }

    /**
     * Non-database types use page 3. A database type uses page 5, unless the type is 4 and the
     * client list type is non-zero, in which case it uses page 36. For example, ORACLE with type 4
     * and client list type 2 gives 36; any database type other than 4 gives 5.
     */
    int getFilePageIndex() {

        final int classType = getPolicyType();

        boolean clientTypeIsInstGroupOrInst = false;
        if ( classType == 4 )
        {
            clientTypeIsInstGroupOrInst =  (getClientListType() != 0);
        }

        int filePageIndex = 3;
        if (ClassTypeStrings.isDataBase(classType) && (
                            (!clientTypeIsInstGroupOrInst) ) ) 
        {
            filePageIndex = 5;
        } 
        else 
        if (ClassTypeStrings.isDataBase(classType) && (
                                    clientTypeIsInstGroupOrInst) )
        {
            filePageIndex = 36;
        }
        return filePageIndex;
    }

    /**
     * Database types use page 5 and all others use page 4; both must extend
     * BPMWizAbstractBackupType.
     */
    BPMWizAbstractBackupType getBackupTypePage() {

        final int classType = getPolicyType();
        int backupTypeIndex = 4;
        if (ClassTypeStrings.isDataBase(classType)) 
        {
            backupTypeIndex = 5;
        }

        return (BPMWizAbstractBackupType)getPanel(backupTypeIndex);

    }
    /**
     * Fixed slots: page 8 holds the disaster recovery method and page 9 holds the email address.
     */
    private BPMWizCatDRMethodPage getDisasterRecoveryPage() {
        return (BPMWizCatDRMethodPage)pages_[8];
    }

    private BPMWizEmailDRPage getEmailDRPage() {
        return (BPMWizEmailDRPage)pages_[9];
    }

    /**
     * After the superclass switches pages, a page can ask for a relayout, and then pageShown is
     * called so it can refresh now that it is displayed.
     */
    public void showWizardPanel(int nextPageIndex, Object previousPage) 
    {
        super.showWizardPanel(nextPageIndex, previousPage);

        BackupPoliciesWizardPage panel = (BackupPoliciesWizardPage)getPanel(nextPageIndex);

		if ( panel != null )
		{
            if ( panel.forceRelayout() == true )
            {
            	panel.invalidate();
            	validate();
            }	
      
            panel.pageShown();
		}
    }

    /**
     * The current page can veto leaving it; when canShowNext is false the superclass step is
     * skipped and the wizard stays put.
     */
    public void nextButton_clicked() {

        BackupPoliciesWizardPage bpwp = (BackupPoliciesWizardPage)getCurrentPanel();
        if ( bpwp != null )
        {
            if ( bpwp.canShowNext() == false )
            {
                return;
            }
        }

        super.nextButton_clicked();
    }

    // //// 
    // Implement the BackupPoliciesView interface. Node requests are passed on
    // to the parent's view when there is one.
    // ////
    public void setView( BackupPoliciesView backupPoliciesView ) 
    {
        parentView_ = backupPoliciesView;
    }

    public BackupPoliciesView getView() 
    {
        return parentView_;
    }

    public Frame getFrame() 
    {
        return uiArgSup_.getFrame();
    }

    /**
     * Child dialogs that ask for a parent window get the wizard itself.
     */
    public Window getParentWindow() 
    {
        return this;
    }
    
    public void selectNode( ViewTreeNode item ) 
    {
        if (parentView_ != null) {
            parentView_.selectNode( item );
        }
    }

    public void expandNode( ViewTreeNode item ) 
    {
        if ( parentView_ != null ) 
        {
            parentView_.expandNode( item );
        }
    }
    public vrts.common.utilities.framework.UIArgumentSupplier getUIArgumentSupplier 
        () 
    {
        return uiArgSup_;
    }

    /**
     * While shown, the wizard reports its own messages; when hidden, it uses the parent view's
     * logger, or returns null if there is no parent.
     */
    public BackupPoliciesMessageLogger getMessageLogger() 
    {
        if ( isVisible() ) 
        {
            return this;
        } 
        else if ( parentView_ != null ) 
        {
            return parentView_.getMessageLogger();
        } 
        else 
        {
            return null;
        }
    }

    public void showBusy(boolean on) 
    {
        super.showBusy(on);
    }

    public DefaultPolicyResources getPolicyResources() 
    {
        return policyResources_;
    }

    // //// 
    // Implement the BackupPoliciesMessageLogger interface to send messages to
    // the user.
    // ////
    public void logMessage(int severity, String msg) 
    {
        // ERROR_MESSAGE severity shows an error dialog; every other severity is shown as
        // information.
        showMessage(this, msg, BPM_WIZARD_TITLE, 
                    (severity == ERROR_MESSAGE) ? JOptionPane.ERROR_MESSAGE 
                                    : JOptionPane.INFORMATION_MESSAGE);
    }

    public void logPortalException(PortalException e) 
    {
        BackupPoliciesUtil.logPortalExceptionMessage(this, e);
    }

    public void logThrowable(Throwable t) 
    {
        ErrorDisplayUtil.showExceptionMessage(t, (BackupPoliciesView) this, BPM_WIZARD_TITLE);
    }

    
    // Respond to action events fired by the wizard itself. 
    private Object actionListenerLock = new Object();

    /**
     * AWTEventMulticaster.add returns the existing chain unchanged when the listener is null.
     */
    public void addActionListener(ActionListener listener)
    {
        synchronized(actionListenerLock)
        {
            actionListener_ = AWTEventMulticaster.add(actionListener_,listener);
        }
        
    }

    public void removeActionListener(ActionListener listener)
    {
        synchronized(actionListenerLock)
        {
            actionListener_ = AWTEventMulticaster.remove(actionListener_,listener);
        
        }
    }

    /**
     * Sends one ACTION_PERFORMED event with an empty command to the whole chain; nothing is sent
     * when no listener is registered.
     */
    private void notifyActionListeners()
    {
        if (actionListener_ != null)
        {
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
            actionListener_.actionPerformed(e);
        }
    }

    public int getResult()
    {
        return dialogResult_;
    }

    /**
     * A visible glass pane means the wizard is blocking input, so the close request is dropped;
     * otherwise it is handled like the Cancel button.
     */
    private void processWindowClosing()
    {
        if (! getGlassPane().isVisible())
        {
            cancelButton_clicked();
        }
    }


   
   
    /**
     * Asks for confirmation with No as the default. On No, nothing changes. On Yes, the result is
     * set to 1 and the listeners are notified.
     */
    public void cancelButton_clicked() 
    {
        if(! AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg,
									vrts.nbu.admin.LocalizedConstants.DG_Warning, JOptionPane.ERROR_MESSAGE, 
									JOptionPane.NO_OPTION))
			return;
			dialogResult_ = 1;

        // Notify the wizard listener that the wizard wants to close.
        notifyActionListeners();
    }

    /**
     * Finish needs no confirmation: it sets the result to 0 and notifies at once.
     */
    public void finishButton_clicked() 
    {
    	dialogResult_ = 0;

        // Notify the wizard listener that the wizard wants to process the
    	// wizard results.
        notifyActionListeners();
    }

    /**
     * Receives the wizard's own action events and hands the results to a helper. It builds a new
     * helper for each event, passing the wizard both as the wizard and as the view.
     */
    private static class WizardActionListener implements ActionListener
    {
        BackupPoliciesWizard wizard_;
        WizardCommandProxy cmdProxy_;

        public WizardActionListener(BackupPoliciesWizard wizard, WizardCommandProxy cmdProxy)
        {
            wizard_ = wizard;
            cmdProxy_ = cmdProxy;
        }

        public void actionPerformed(ActionEvent evt)
        {
            if ( ( wizard_.getSelectedOption() == POLICY_CONFIGURED.SNAPSHOT ) 
        		 || ( wizard_.getSelectedOption() == POLICY_CONFIGURED.VMWare ) 
        	     || (wizard_.getSelectedOption() == POLICY_CONFIGURED.NDMP )	
        	   ) 
            {
                SnapshotWizardHelper  wizHelper = 
                         new SnapshotWizardHelper(wizard_,wizard_, wizard_.getPolicyResources(),
                                          cmdProxy_, null);
                 wizHelper.processSnapshotWizardResults();
                return;
            }
            else
            {
               WizardHelper  wizHelper = new WizardHelper(wizard_,
                                          wizard_, 
                                          wizard_.getPolicyResources(),
                                          cmdProxy_);
                wizHelper.processWizardResults();
                return;
            }
         }
    }

    protected void cleanup() 
    {
        super.cleanup();

    }
    /**
     * The snapshot schedule getters all read the page 22 reference kept in initializePages.
     */
    public long[] getScheduledSnapshotStartTimes() {
        return (scheduleWindowPage.getSnapshotStartTimes());
    }

    public long[] getScheduledSnapshotDurations() {
        return (scheduleWindowPage.getSnapshotDurations());
    }

    public long[] getScheduledFullStartTimes() {
        return (scheduleWindowPage.getFullStartTimes());
    }

    public long[] getScheduledFullDurations() {
        return (scheduleWindowPage.getFullDurations());
    }

    public long[] getScheduledIncrementalStartTimes() {
        return (scheduleWindowPage.getIncrementalStartTimes());
    }

    public long[] getScheduledIncrementalDurations() {
        return (scheduleWindowPage.getIncrementalDurations());
    }
    public long[] getScheduledArchiveStartTimes() {
        return (scheduleWindowPage.getArchiveStartTimes());
    }

    public long[] getScheduledArchiveDurations() {
        return (scheduleWindowPage.getArchiveDurations());
    }
    
    /**
     * Each showErrorMessage overload ends in showMessage with ERROR_MESSAGE; the defaults are this
     * wizard as parent and the wizard title.
     */
    public void showErrorMessage(String msg)
    {
        showErrorMessage(msg, BPM_WIZARD_TITLE);
    }

    protected void showErrorMessage(Dialog parent, String msg)
    {
        showErrorMessage(parent, msg, BPM_WIZARD_TITLE);
    }

    public void showErrorMessage(String msg, String title)
    {
        showErrorMessage(this, msg, title);
    }

    protected void showErrorMessage(Dialog parent, String msg, String title)
    {
        showMessage(parent, msg, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Only OutOfMemoryError is caught, so the application survives a dialog that cannot be built.
     * The inner catch drops a second OutOfMemoryError raised while printing; any other error still
     * propagates.
     */
    protected void showMessage(Dialog parent, String msg, String title, int messageType) 
    {
        // Make sure that the application does not fail if showing a message
        // fails due to memory being exhausted.
        try 
        {
            AttentionDialog.showMessageDialog(parent, msg, title, messageType);
         } 
        catch (OutOfMemoryError throwable) 
        {
            try 
            {
                System.out.println("" + throwable);
                throwable.printStackTrace(System.out);
            } 
            catch (OutOfMemoryError t) 
            {
                // No use trying to print anything if there is not enough
                // memory to do so.
            }
        }
    }
    
    public POLICY_CONFIGURED getSelectedOption() {
		return selectedOption;
	}

	public void setSelectedOption(POLICY_CONFIGURED selectedOption) {
		this.selectedOption = selectedOption;
	}

	/**
	 * Gives 0 unless the family is ORACLE (read from polInfo's attributes) or SNAPSHOT (read from
	 * policyInfo).
	 */
	public int getClientListType() 
    {
        int cliListType = 0;
        if ( getSelectedOption() == POLICY_CONFIGURED.ORACLE )
            cliListType =  polInfo.attributes_.getClientListType();
	    if( getSelectedOption() == POLICY_CONFIGURED.SNAPSHOT )
	       cliListType = policyInfo.clientListType;
		return cliListType;
	}

	/**
	 * Follows the same routing as getClientListType: 0 unless the family is ORACLE or SNAPSHOT.
	 */
	public int getSelectionListType() 
    {
	    int selectionListType = 0;
	    if ( getSelectedOption() == POLICY_CONFIGURED.ORACLE)
         selectionListType =  polInfo.attributes_.getSelectionListType();
		if( getSelectedOption() ==  POLICY_CONFIGURED.SNAPSHOT )
           selectionListType = policyInfo.bkpSelectionListType;
	  return selectionListType;
	}
}
