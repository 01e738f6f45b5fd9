/*
 * Asks whether snapshots are retained for instant recovery, how many to keep (1 to 100), and
 * whether a storage unit backup is also made. The answers are mirrored into wizard.policyInfo.
 * setSelections pushes policyInfo into the controls and enables them to match, while
 * saveSelections reads the controls back and derives the schedule flags. Each radio or spinner
 * event runs save and then set, so dependent controls switch on or off at once. The ignoreAction
 * counter makes both listener methods return early while the page itself changes controls.
 * listenersAdded keeps listener registration to one per control until cleanupPage removes them.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUConstants;

/**
 * Acts as the listener for its own radio buttons and spinner, registered in addListeners.
 */
public class BPMSnapshotWizInstantRecoveryPage extends BackupPoliciesWizardPage 
    implements ActionListener, ChangeListener, NBUConstants, vrts.LocalizedConstants, LocalizedConstants 
{
	//  owning wizard
	private BackupPoliciesWizard wizard = null;
	
	//  components
    private MultilineLabel retainSnapshotsLabel             = new MultilineLabel(SNAPSHOT_WIZ_INSTANT_RECOVERY_RETAIN_SNAPSHOTS_LABEL);
    private MultilineLabel storageUnitBackupLabel             = new MultilineLabel(SNAPSHOT_WIZ_INSTANT_RECOVERY_STORAGE_UNIT_BACKUP_LABEL);
    private MultilineLabel maxSnapshotsLabel               = new MultilineLabel(SNAPSHOT_WIZ_INSTANT_RECOVERY_MAX_SNAPSHOTS_LABEL);
    private CommonRadioButton retainSnapshotsYesButton      = new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
    private CommonRadioButton retainSnapshotsNoButton       = new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);
    private CommonRadioButton storageUnitBackupYesButton     = new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
    private CommonRadioButton storageUnitBackupNoButton      = new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);
    /**
     * Null until the first pageShown; later builds reuse the same panels instead of creating new
     * ones.
     */
    private JPanel           retainSnapshotsButtonPanel    = null;
    private JPanel           storageUnitBackupButtonPanel  = null;
    private CommonNumberSpinner maxSnapshotsNumberSpinner   = new CommonNumberSpinner();
    
    /**
     * Lets addListeners and removeListeners be called repeatedly without registering or removing
     * this page twice.
     */
    private boolean listenersAdded                          = false;
    /**
     * While above zero, actionPerformed and stateChanged return without acting. A counter is used
     * so nested increments unwind correctly: pageShown raises it to 1, events from setSelections
     * are ignored, and the final decrement brings it back to 0.
     */
    private int ignoreAction                                = 0;
    
    protected HelpTopicInfo helpTopicInfo               = null;

	//=======================================================================
	//  public BPMSnapshotWizInstantRecoveryPage()
	//
	//=======================================================================
    public BPMSnapshotWizInstantRecoveryPage(int next, BackupPoliciesWizard wizard)
    {
        super(next, wizard);
		this.wizard = wizard;
    } // end constructor

	//=======================================================================
	//  protected void pageShown
	//
	//  build the page, preserving certain resources of a previous build
	//=======================================================================
	protected void pageShown()
	{
		// avoid triggering all item listeners when settings change
        ignoreAction++;
        super.removeAll();
        super.invalidate();
        
        super.pageShown();
        
        // Add the header
        int labelWidth  = getPreferredTextWidth();
        // addHeader returns the next free grid row, and the panels below are placed from there.
        int row = addHeader(SNAPSHOT_WIZ_INSTANT_RECOVERY_HEADER, SNAPSHOT_WIZ_INSTANT_RECOVERY_SUB_HEADER);                      
        
        Insets labelInsetsl = new Insets(0, 10, 0, 10);
        // This one Insets object is reused, and its top and left fields are changed before several
        // later addTo calls to give each row its own spacing.
        Insets labelInsets  = new Insets(0, 0, 0, 0);

        //  create button groups
        ButtonGroup retainSnapshotsButtonGroup  = new ButtonGroup();
        retainSnapshotsButtonGroup.add(retainSnapshotsYesButton);
        retainSnapshotsButtonGroup.add(retainSnapshotsNoButton);
        
        ButtonGroup storageUnitBackupButtonGroup = new ButtonGroup();
        storageUnitBackupButtonGroup.add(storageUnitBackupYesButton);
        storageUnitBackupButtonGroup.add(storageUnitBackupNoButton);
        
        // allowed range of retained snapshots
        maxSnapshotsNumberSpinner.setMinimumValue(1);
        maxSnapshotsNumberSpinner.setMaximumValue(100);
        
        // Retain snapshot panel
        JPanel snapshotPanel = new JPanel(new GridBagLayout());
        addTo(this, snapshotPanel, 0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 10, 0, 10), 0 );
        
        int snapshotPanelRow = 0;
        
        //  retain snapshots label / button panel
        retainSnapshotsLabel.setSize(labelWidth -10, 1);
        addTo(snapshotPanel, retainSnapshotsLabel, 0, snapshotPanelRow++, 0, labelInsets);
        
        if (retainSnapshotsButtonPanel == null)
        {
            retainSnapshotsButtonPanel = new JPanel();
            retainSnapshotsButtonPanel.setLayout (new FlowLayout(FlowLayout.LEFT, 10, 0));
            retainSnapshotsButtonPanel.add(retainSnapshotsYesButton);
            retainSnapshotsButtonPanel.add(retainSnapshotsNoButton);	
        }
        addTo(snapshotPanel, retainSnapshotsButtonPanel, 0, snapshotPanelRow++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            labelInsets, 0);
        
        
        //  max snapshots label / spinner
        labelInsets.top     = 20;
        maxSnapshotsLabel.setSize(labelWidth -10, 1);
        addTo(snapshotPanel, maxSnapshotsLabel, 0, snapshotPanelRow++, 0, labelInsets);
        
        labelInsets.top     = 5;
        labelInsets.left    = 10;
        addTo(snapshotPanel, maxSnapshotsNumberSpinner, 0, snapshotPanelRow++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            labelInsets, 0);
            
        //  storage unit backup label / button panel
        labelInsets.top     = 20;
        labelInsets.left    = 0;
        storageUnitBackupLabel.setSize(labelWidth -10, 1);
        addTo(snapshotPanel, storageUnitBackupLabel, 0, snapshotPanelRow++, 0, labelInsets);
        
        if (storageUnitBackupButtonPanel == null)
        {
            storageUnitBackupButtonPanel = new JPanel();
            storageUnitBackupButtonPanel.setLayout (new FlowLayout(FlowLayout.LEFT, 10, 0));
            storageUnitBackupButtonPanel.add(storageUnitBackupYesButton);
            storageUnitBackupButtonPanel.add(storageUnitBackupNoButton);	
        }
        
        labelInsets.top     = 0;
        addTo(snapshotPanel, storageUnitBackupButtonPanel, 0, snapshotPanelRow++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            labelInsets, 0);
        
        // glue to bottom
        addTo(this, Box.createVerticalGlue(), 0, row++, 1, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 10, 0, 10), 0);

        validate();
        
        // Runs after validate while ignoreAction is still raised, so the selection changes it
        // makes do not trigger saveSelections.
        setSelections();

        addListeners();
        ignoreAction--;
	} // end pageShown

    protected void cleanupPage()
    {
        // Listeners are removed first so the resets below do not call saveSelections. Only the
        // controls are reset; wizard.policyInfo is left unchanged.
        removeListeners();
        
        ignoreAction = 0;
        // The default state is No for both questions, the spinner at 1, and the dependent controls
        // disabled.
        retainSnapshotsNoButton.setSelected(true);
        
        storageUnitBackupLabel.setEnabled(false);
        storageUnitBackupYesButton.setEnabled(false);
        storageUnitBackupNoButton.setSelected(true);
        storageUnitBackupNoButton.setEnabled(false);
        
        maxSnapshotsLabel.setEnabled(false);
        maxSnapshotsNumberSpinner.setCurrentValue(1);
        maxSnapshotsNumberSpinner.setEnabled(false);
    } // end cleanupPage
    
	//=======================================================================
	//  public void initialize(Object parameters)
	//
	//=======================================================================
    public void initialize(Object parameters)
    {
    }
    
	protected boolean canShowNext()
	{
        // Always allows moving forward after saving the controls into policyInfo.
        saveSelections();
        return(true);
    }

	public int getNextPanel()
	{
    	int ret;
        
        // The next page is 18 when off-host is unavailable and the selected option is not NDMP;
        // otherwise it is 17.
        if (!wizard.offHostAvailable() &&
            wizard.getSelectedOption() != BackupPoliciesWizard.POLICY_CONFIGURED.NDMP)
            ret = 18;
        else
            ret = 17;

    	return ret;
    }

    public void backButtonClicked()	
    {
        // Saving on Back keeps the user's choices in policyInfo, so they are restored when the
        // page is shown again.
        saveSelections();
    }

    public void actionPerformed(ActionEvent e)
    {
        if (ignoreAction > 0)
            return;
            
        // Example: clicking retain Yes sets useInstantRecovery true in saveSelections, then
        // setSelections enables the spinner and the storage unit buttons.
        if (e.getSource() instanceof CommonRadioButton)
        {
            ignoreAction++;
            saveSelections();
            setSelections();
            ignoreAction--;
        } 
    } // end actionPerformed
    
    public void stateChanged(ChangeEvent e)
    {
        if (ignoreAction > 0)
            return;
            
        // A spinner change is saved at once, so maxRetainedSnapshots follows each step of the
        // spinner.
        if (e.getSource() instanceof CommonNumberSpinner)
        {
            ignoreAction++;
            saveSelections();
            setSelections();
            ignoreAction--;
        } 
        
    } // end stateChanged
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        if (helpTopicInfo == null)
            helpTopicInfo = new HelpTopicInfo ("AdvancedClient", "HLIDD_INSTANT_RECOVERY");
        return helpTopicInfo;
    } // end getHelpTopicInfo
    
    //  private methods =====================================================
    private void setSelections()
    {
        // For NAS file systems useInstantRecovery is forced true and the retain Yes/No buttons are
        // disabled, so the user cannot turn retention off.
        boolean isNasFileSystem = (
            wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM &&
            wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS
            );

        // NAS file systems always retain snapshots
        if (isNasFileSystem)
            wizard.policyInfo.useInstantRecovery = true;
            
        retainSnapshotsLabel.setEnabled(!isNasFileSystem);
        retainSnapshotsYesButton.setSelected(wizard.policyInfo.useInstantRecovery);
        retainSnapshotsYesButton.setEnabled(!isNasFileSystem);
        retainSnapshotsNoButton.setSelected(!wizard.policyInfo.useInstantRecovery);
        retainSnapshotsNoButton.setEnabled(!isNasFileSystem);
        
        maxSnapshotsLabel.setEnabled(wizard.policyInfo.useInstantRecovery);
        // The spinner shows maxRetainedSnapshots even while it is disabled.
        maxSnapshotsNumberSpinner.setCurrentValue(wizard.policyInfo.maxRetainedSnapshots);
        maxSnapshotsNumberSpinner.setEnabled(wizard.policyInfo.useInstantRecovery);
        
        storageUnitBackupLabel.setEnabled(wizard.policyInfo.useInstantRecovery);
        storageUnitBackupYesButton.setSelected(wizard.policyInfo.nonSnapshotCopies);
        storageUnitBackupYesButton.setEnabled(wizard.policyInfo.useInstantRecovery);
        storageUnitBackupNoButton.setSelected(!wizard.policyInfo.nonSnapshotCopies);
        storageUnitBackupNoButton.setEnabled(wizard.policyInfo.useInstantRecovery);
    } // end setSelections
    
    private void saveSelections()
    {
        // When No is selected, only useInstantRecovery is written; the count and schedule flags
        // keep their earlier values.
        wizard.policyInfo.useInstantRecovery = retainSnapshotsYesButton.isSelected();
        if (wizard.policyInfo.useInstantRecovery)
        {
            wizard.policyInfo.maxRetainedSnapshots = maxSnapshotsNumberSpinner.getCurrentValue();
        
            //  set action requirements accordingly
            wizard.policyInfo.nonSnapshotCopies = storageUnitBackupYesButton.isSelected();
            // Example: storage unit Yes with allowIncrementals true sets full, incremental,
            // differential and archive all true. With No, all four become false.
            wizard.policyInfo.full = wizard.policyInfo.nonSnapshotCopies;
            wizard.policyInfo.incremental = wizard.policyInfo.nonSnapshotCopies && wizard.allowIncrementals();
            wizard.policyInfo.differential = wizard.policyInfo.incremental;
            wizard.policyInfo.archive = wizard.policyInfo.nonSnapshotCopies;
            
            //  cumulative is always cleared
            wizard.policyInfo.cumulative = false;
        }
    } // end saveSelections
    
    private void addListeners()       
    {
        // Called on every pageShown; the flag keeps registration to once per control.
        if (!listenersAdded)
        {
            retainSnapshotsYesButton.addActionListener(this);
            retainSnapshotsNoButton.addActionListener(this);
            
            storageUnitBackupYesButton.addActionListener(this);
            storageUnitBackupNoButton.addActionListener(this);
            
            maxSnapshotsNumberSpinner.addChangeListener(this);
            
            listenersAdded = true;
        }
    } // end addListeners
    
    private void removeListeners()
    {
        // After this, button and spinner events no longer reach the page until addListeners runs
        // again.
        if (listenersAdded)
        {
            retainSnapshotsYesButton.removeActionListener(this);
            retainSnapshotsNoButton.removeActionListener(this);
            
            storageUnitBackupYesButton.removeActionListener(this);
            storageUnitBackupNoButton.removeActionListener(this);
            
            maxSnapshotsNumberSpinner.removeChangeListener(this);
            
            listenersAdded = false;
        }
    } // end removeListeners
    
} // end BPMSnapshotWizInstantRecoveryPage
