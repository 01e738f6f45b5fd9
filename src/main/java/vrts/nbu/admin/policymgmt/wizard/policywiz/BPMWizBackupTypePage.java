package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
    This class represents the page where the user selects the type of backup for
  the policy.  The radio button option to select one of differential or
  cumulative incremental backups is only enabled if these types are enabled
  for the policy.
  */
public class BPMWizBackupTypePage
    extends BPMWizAbstractBackupType
    implements PropertyChangeListener
{
    // constants
    final static int INDENT = 35;   // indentation of CBs from left border

    // help key related member variables
    protected HelpTopicInfo helpTopicInfo = null;

    // UI widgets
    private JVCheckBox fullBackupCheckbox;
    private JVCheckBox incrementalBackupCheckbox;
    /**
     * Holds the incremental checkbox's checked state while enableIncremental() keeps it disabled,
     * so re-enabling it restores the user's choice instead of leaving it cleared.
     */
    private boolean incrementalSavedState_;
    private ButtonGroup incrementalGroup;
    private JVRadioButton differentialBackupCheckbox;
    private JVRadioButton cumulativeBackupCheckbox;
    /**
     * Belongs to incrementalGroup but is never added to the layout; selecting it is the only way
     * to have neither visible radio selected.
     */
    private JRadioButton  noSelectionRadio_;
    /**
     * Model of the radio to reselect when the incremental radios come back on. It starts as the
     * differential model and is captured again only when both radios get disabled.
     */
    private ButtonModel lastSelectedRadio_;
    private JVCheckBox userBackupCheckbox;

    private MultilineLabel fullBackupDescription;
    private MultilineLabel incrementalBackupDescription;
    private MultilineLabel userBackupDescription;

    /**
        Constructor.
    */
    public BPMWizBackupTypePage (int resourceId, BackupPoliciesWizard wizard) {

        super(resourceId, wizard);
        
        // instantiate UI widgets.
        fullBackupCheckbox        = new JVCheckBox( LocalizedString.WIZ_BACKUP_TYPE_FULL_BACKUP );
        incrementalBackupCheckbox = new JVCheckBox( LocalizedString.WIZ_BACKUP_TYPE_INCR_BACKUP );
        incrementalSavedState_    = false;    // initially cleared
        incrementalGroup = new ButtonGroup();
        differentialBackupCheckbox = new JVRadioButton( LocalizedString.WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL,
                                                        false);
        cumulativeBackupCheckbox = new JVRadioButton( LocalizedString.WIZ_BACKUP_TYPE_CUMULATIVE_LABEL,
                                                      false);
        // create a hidden radio button in the same group.
        // the Differential and Cumulative Incremental Backup
        // radio buttons cannot be configured so that none of them
        // is selected; selecting this one clears both of them.
        noSelectionRadio_ = new JRadioButton();
        userBackupCheckbox = new JVCheckBox( LocalizedString.WIZ_BACKUP_TYPE_USER_BACKUP );

        // arrange all UI components.

        // set some layout params
        final int left      = 10;       // left-side margin
        final int right     = 10;       // right-side margin
        final int textWidth = getPreferredTextWidth();
        
        // start adding controls
        int row = addHeader( WIZ_BACKUP_TYPE_HEADER, WIZ_BACKUP_TYPE_SUB_HEADER );

        // This one Insets object is mutated and reused for every following addTo call, so each
        // field keeps its last value until reassigned; bottom, for example, stays 20 for the
        // trailing filler label.
        Insets insets = new Insets( 10, left, 0, right );
        addTo( this, fullBackupCheckbox, 0, row++, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0 );
        insets.top   = 3;
        // Descriptions and the two radios sit at INDENT (35) instead of the 10-pixel margin, which
        // nests them under their checkbox.
        insets.left  = INDENT;
        insets.right = INDENT;
        fullBackupDescription = new MultilineLabel( WIZ_BACKUP_TYPE_FULL_BACKUP_DESC );
        fullBackupDescription.setSize( textWidth, 1 );
        addTo( this, fullBackupDescription, 0, row++, 1, 1, 1.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0 );
        insets.top   = 5;
        insets.left  = left;
        insets.right = right;
        addTo( this, incrementalBackupCheckbox, 0, row++, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0 );
        insets.top   = 3;
        insets.left  = INDENT;
        insets.right = INDENT;
        incrementalBackupDescription = new MultilineLabel( WIZ_BACKUP_TYPE_INCR_BACKUP_DESC );
        incrementalBackupDescription.setSize( textWidth, 1 );
        addTo( this, incrementalBackupDescription, 0, row++, 1, 1, 1.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0 );

        // only enable incremental if a full backup has been selected
        // only allow differential or cumulative selection if the option has
        // been enabled
        incrementalGroup.add( differentialBackupCheckbox );
        incrementalGroup.add( cumulativeBackupCheckbox );
        // The hidden radio is added only to the group, never to the page.
        incrementalGroup.add( noSelectionRadio_ );
        // initially differential backup is selected
        differentialBackupCheckbox.setSelected( true );
        // keep track of which radio button is selected.  we want to restore 
        // state when user interacts with the groups checkboxes.
        lastSelectedRadio_ = incrementalGroup.getSelection();
        // The radios reuse the indented insets left over from the incremental description.
        addTo( this, differentialBackupCheckbox, 0, row++, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0 );
        addTo( this, cumulativeBackupCheckbox, 0, row++, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0 );

        insets.top   = 5;
        insets.left  = left;
        insets.right = right;
        addTo( this, userBackupCheckbox, 0, row++, 1, 1, 0.0, 0.0,
               GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0 );
        insets.top    = 3;
        insets.bottom = 20;
        insets.left   = INDENT;
        insets.right  = INDENT;
        userBackupDescription = new MultilineLabel( WIZ_BACKUP_TYPE_USER_BACKUP_DESC );
        userBackupDescription.setSize( textWidth, 1 );
        addTo( this, userBackupDescription, 0, row++, 1, 1, 1.0, 0.0,
               GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0 );
        
        // put extra space at bottom
        addTo( this, new JVLabel(), 0, row++, 1, 1, 1.0, 1.0,
               GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0 );

        // A ChangeListener fires on every button model change, including rollover, arm and press,
        // not just on selection. Both handlers therefore compare against the current enabled state
        // and do nothing when it already matches.
        fullBackupCheckbox.addChangeListener(
            new ChangeListener()
            {
                public void stateChanged( ChangeEvent evt )
                {
                    // Changing the incremental checkbox here fires its own listener in turn, so
                    // toggling full cascades down to the differential and cumulative radios.
                    enableIncremental();
                }
            }
        );

        incrementalBackupCheckbox.addChangeListener(
            new ChangeListener()
            {
                public void stateChanged( ChangeEvent evt )
                {
                    enableIncrementalRadios();
                }
             }
        );

        // register with wizard so we get its property change events
        wizard.addWizardPropertyChangeListener( this );
    }

    // Property change notifications
    public void propertyChange( PropertyChangeEvent evt )
    {

        // see if classType property is being changed
        if ( evt.getPropertyName().equals("classType") && evt.getNewValue() != null )
        {

            // 35 is the catalog policy type
            if ( ((Integer)evt.getNewValue()).intValue() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE )
            {

                // The new value must be an Integer, or the cast above throws ClassCastException.
                fullBackupDescription.setText( LocalizedString.WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC );
            }

            else
            {

                fullBackupDescription.setText( LocalizedString.WIZ_BACKUP_TYPE_FULL_BACKUP_DESC );
            }
        }

    }


    /**
        Returns help key for this page.
        @return help key for this page
    */
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Created on first request and reused afterwards.
        if ( helpTopicInfo == null )
            helpTopicInfo = new HelpTopicInfo( "Wizard", "HJIDD_SCHED_TYPE" );
        return this.helpTopicInfo;
    }
    
    int getIndent() {
        return INDENT;
    }

    /**
     * Initializes the widgets to the desired startup state.
     */
    void initializeWidgets() {
        // Full is selected first so its listener has already enabled incremental before
        // incremental is checked. The explicit enableIncremental() call covers the case where full
        // was already selected and no change event fired.
        fullBackupCheckbox.setSelected( true );         // full backup selected
        userBackupCheckbox.setSelected( false );        // user backup deselected
        incrementalBackupCheckbox.setSelected( true );  // incremental backup selected
        enableIncremental();
        // Differential starts checked only when the policy allows it.
        differentialBackupCheckbox.setSelected(enableDifferential);   // differential selected/deselected
        enableFull( true );
        enableUser( true );
    }

    boolean isFullBackupSelected() {
	boolean isSelected = false;

        // A disabled checkbox reports false even if it still shows a check mark; the three methods
        // below follow the same rule.
        if ( fullBackupCheckbox.isEnabled() )
            isSelected = fullBackupCheckbox.isSelected();

	return isSelected;
    }

    boolean isDifferentialBackupSelected() {
	boolean isSelected = false;

        if ( differentialBackupCheckbox.isEnabled() )
            isSelected = differentialBackupCheckbox.isSelected();

	return isSelected;
    }

    boolean isCumulativeBackupSelected() {
	boolean isSelected = false;

        if ( cumulativeBackupCheckbox.isEnabled() )
            isSelected = cumulativeBackupCheckbox.isSelected();

	return isSelected;
    }

    boolean isUserBackupSelected() {
	boolean isSelected = false;

        if ( userBackupCheckbox.isEnabled() )
            isSelected = userBackupCheckbox.isSelected();

	return isSelected;
    }

    protected void initializePage(
        String policyName,
        DefaultPolicyResources policyResources ) {
            
        super.initializePage( policyName, policyResources );

        // Clearing full first makes its listener disable incremental and save incremental's
        // current state before the remaining boxes are cleared.
        fullBackupCheckbox.setSelected( false );
        incrementalBackupCheckbox.setSelected( false );
        differentialBackupCheckbox.setSelected( false );
        cumulativeBackupCheckbox.setSelected( false );
        userBackupCheckbox.setSelected( false );
    }


    private void enableFull( boolean enable ) {
        
        // The request is ANDed with the policy-level flag, so the checkbox stays disabled whenever
        // the policy does not permit full backups, even if enable is true.
        boolean actuallyEnable = enable && enableFull;
        
        fullBackupCheckbox.setEnabled( actuallyEnable );
        fullBackupDescription.setEnabled( actuallyEnable );
    }
    
    
    private void enableIncremental( boolean enable ) {
        // enable incremental backup type options if either incremental type
        // is enabled for policy client/instance under consideration

        boolean actuallyEnable = enable && ( enableDifferential || enableCumulative );
        
        // deselect incremental when it gets disabled.
        if ( !actuallyEnable ) {
            
            incrementalBackupCheckbox.setSelected( false );
        }
        
        incrementalBackupCheckbox.setEnabled( actuallyEnable );
        incrementalBackupDescription.setEnabled( actuallyEnable );
    }
    

    private void enableUser( boolean enable ) {
        
        // As in enableFull, the policy flag can veto the request.
        boolean actuallyEnable = enable && enableUser;
        
        userBackupCheckbox.setEnabled( actuallyEnable );
        userBackupDescription.setEnabled( actuallyEnable );
    }

    
    private void enableIncrementalOptions( boolean enable ) {
        
        // if not enabling, clear current selection
        if ( !enable ) {
            
            incrementalGroup.setSelected( null,
                                          true );
        }
        
        // set enabled state - note that we must check that backup type is
        // enabled for policy client/instance too.
        differentialBackupCheckbox.setEnabled( enable && enableDifferential );
        cumulativeBackupCheckbox.setEnabled( enable && enableCumulative );

        // select differential whenever it is enabled.
        if ( differentialBackupCheckbox.isEnabled() ) {
            
            incrementalGroup.setSelected( differentialBackupCheckbox.getModel(),
                                          true );
        }
    }

    
    private void processFullBackupCheckboxEvent() {
        
        boolean fullBackup = fullBackupCheckbox.isSelected();
        
        if ( !fullBackup ) {
            
            // disable incremental backup options
            enableIncrementalOptions( false );
        }
        
        // enable/disable incremental
        enableIncremental( fullBackup );
    }
    
    private void processIncrementalBackupCheckboxEvent()
    {
        // enable or disable incremental backup options
        enableIncrementalOptions( incrementalBackupCheckbox.isSelected() );
    }
    
    // links incremental to full: if full is selected incremental is enabled
    // (and may be de-selected if desired), otherwise it is disabled and
    // deselected.  the incremental selected state is saved and restored.
    private void enableIncremental() {
        
        // incremental is enabled if full is selected AND
        // either differential or cumulative are enabled.
        // we also ensure that if incremental isn't enabled that
        // it isn't selected.
        boolean enableIncremental = fullBackupCheckbox.isSelected() &&
                                    ( enableDifferential || enableCumulative) ;
        
        // only act when the enabled state changes...
        if ( enableIncremental ^ incrementalBackupCheckbox.isEnabled() ) {
            
            // restore selected state
            if ( enableIncremental ) {
                
                // Restoring a checked state fires the incremental listener, which re-enables the
                // radios.
                incrementalBackupCheckbox.setSelected( incrementalSavedState_ );
                
            } else {
                
                // save selected state (so we can restore later...)
                incrementalSavedState_ = incrementalBackupCheckbox.isSelected();
                // deselected
                incrementalBackupCheckbox.setSelected( false );
            }
            
            // update enabled state
            incrementalBackupCheckbox.setEnabled( enableIncremental );
            incrementalBackupDescription.setEnabled( enableIncremental );
        }
    }
    
    
    // incremental checkbox controls the enabled state of the incremental
    // radio buttons.
    private void enableIncrementalRadios() {
        
        // The local enableDifferential and enableCumulative shadow the policy flags, which are
        // reached through this.
        boolean incremental = incrementalBackupCheckbox.isSelected();
        
        // incremental options are enabled only when incremental is
        // selected and the option is enabled for the policy.
        boolean enableDifferential = incremental && this.enableDifferential;
        boolean enableCumulative   = incremental && this.enableCumulative;
        
        // test to see if we need to do anything.
        if ( enableDifferential ^ differentialBackupCheckbox.isEnabled() ||
             enableCumulative   ^ cumulativeBackupCheckbox.isEnabled() ) {
        
            // enable/disable options
            differentialBackupCheckbox.setEnabled( enableDifferential );
            cumulativeBackupCheckbox.setEnabled( enableCumulative );

            // select appropriate radio
            // (deselect if neither option is enabled)
            if ( enableDifferential || enableCumulative ) {
                
                // The remembered radio is reselected only if it is still enabled; otherwise the
                // enabled visible radio is chosen.
                if ( lastSelectedRadio_.isEnabled() ) {
                    
                    incrementalGroup.setSelected( lastSelectedRadio_,
                                                  true );
                } else if ( lastSelectedRadio_ == differentialBackupCheckbox.getModel()) {
                    
                    // Differential was remembered but is now disabled, so cumulative must be the
                    // enabled one here.
                    cumulativeBackupCheckbox.setSelected( true );
                } else {
                    
                    // The remembered radio is cumulative and disabled, since the always-enabled
                    // hidden radio would have passed the check above, so differential is the
                    // enabled one.
                    differentialBackupCheckbox.setSelected( true );
                }
                
            } else {
                
                // Recorded before the hidden radio is selected, because selecting it replaces the
                // group's selection. Clicks made while the radios are enabled are not tracked;
                // only the state at this moment is kept.
                lastSelectedRadio_ = incrementalGroup.getSelection();
                // select the hidden radio so neither visible option
                // is selected
                noSelectionRadio_.setSelected( true );
            }
        }
    }
}
