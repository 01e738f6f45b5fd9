/*
 * Collects a disaster recovery location, logon and password for a catalog policy, and lets the
 * wizard move on only after the location passes a check that reports back through a listener.
 * canShowNext rejects an empty or illegal path at once; otherwise it starts validatePath and
 * returns false. On success the listener sets validated_ and queues a Next click, so the following
 * canShowNext call returns true and clears the flag. While a check runs, validationInProgress_
 * makes further Next presses return false, and getDisasterRecoveryInfo supplies the field values
 * that are checked.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.policymgmt.common.DRMethodValidationProvider;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidator;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;

/**
 * Create/update wizard disaster recovery method page.
 */
public class BPMWizCatDRMethodPage
    extends BackupPoliciesWizardPage
{
    
    protected HelpTopicInfo     helpTopicInfo_      = null;
    /**
     * Set true only by validationSucceeded and reset by the next canShowNext call, so each
     * successful check permits exactly one advance.
     */
    private boolean             validated_          = false;
    /**
     * True from the moment canShowNext starts a check until either listener callback runs.
     */
    private boolean             validationInProgress_ = false;
    private JVLabel             pathLabel_;
    private JTextField          pathTextField_;
    private JVLabel             logonLabel_;
    private JTextField          logonTextField_;
    private JVLabel             passwordLabel_;
    private JPasswordField      passwordField_;
    /**
     * Non-null only while the busy pane is showing; showBusyAnimation creates and discards it.
     */
    private BusyAnimation       busyAnimation_;
    
/**
 *    Constructor
 */
    public BPMWizCatDRMethodPage(int resourceId,
				 BackupPoliciesWizard wizard) {
	super(resourceId, wizard);

	int row = addHeader(LocalizedString.WIZ_DR_METHOD_HEADER,
			    LocalizedString.WIZ_DR_METHOD_SUB_HEADER);
	JPanel panel;
        
	Insets insets = new Insets(20, 10, 20, 10);

	panel = new JPanel(new GridBagLayout());
	row++;

	JPanel infoPanel = createInfoPanel();
	JPanel diskPanel = createDiskPanel();

	// The outer panel fills the page grid; the disk fields are added to it before the info tip.
	GUIHelper.addTo(this, panel, 0, row, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1, 1, 0, 0);
	Insets insets1 = new Insets(0, 5, 5, 5);
	GUIHelper.addTo(panel, diskPanel, 0, -1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets1, (double)1, (double)1, 1, 1);
	GUIHelper.addTo(panel, infoPanel, 0, -1, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, insets1, (double)1, 0, 1, 1);
    }


/**
 * Initialize page.
 */
    public void initializePage (String policyName,
                                DefaultPolicyResources policyResources)
    {

    }

/**
 * Reset page.
 */
    public void resetPage (String policyName)
    {

	// Passing null empties each field, so a reset page starts with no path, logon or password.
	pathTextField_.setText(null);
	logonTextField_.setText(null);
	passwordField_.setText(null);
    }


/**
 * Return ID of next panel.
 */
    public int getNextPanel()
    {
	// The same next panel ID is returned whatever the user entered.
	return 9;
    }


/**
 * Return a <code>DisasterRecoveryInfo</code> object from the user data on this panel
 */
    public DisasterRecoveryInfo getDisasterRecoveryInfo() {
	DisasterRecoveryInfo info = new DisasterRecoveryInfo();
	info.setAlternateLocation(pathTextField_.getText());
	info.setLogon(logonTextField_.getText());
	// getPassword returns a char array, which is turned into a String for the info object.
	info.setPassword(new String(passwordField_.getPassword()));

	return info;
    }

    
/**
 * Can the <code>Next</code> button be shown?
 */
    public boolean canShowNext()
    {
	String path = pathTextField_.getText();

	// An empty or illegal path shows an error, selects the text and focuses the field so it can be
	// retyped, and returns false without starting a check.
	if(path == null || path.equals("")) {
	    wizard.showErrorMessage(LocalizedString.DR_ERROR_EMPTY_PATH);
	    pathTextField_.selectAll();
	    pathTextField_.requestFocus();
	    return false;
	}
	
	if(!Util.isLegalSUBUPath(path)) {
	    wizard.showErrorMessage(vrts.nbu.admin.LocalizedConstants.ERR_Pathname_having_illegal_characters);
	    pathTextField_.selectAll();
	    pathTextField_.requestFocus();
	    return false;
	}
	
        // Trace for a legal path: the first call sees validated_ false and no check running, so it
        // starts validatePath and returns false. After success, the queued nextButton_clicked
        // leads here with validated_ true, which returns true once and resets the flag.
        if ( validated_ )
        {
            
            validated_ = false; // reset for next time...
            return true;
        }
        
        else
        {
            
            if ( validationInProgress_ )
            {
            
                // ignore user input until validation has finished
                return false;
            }
            
            else
            {
                
                validationInProgress_ = true;
                validatePath();
                return false;
        
            } // end NOT already validated
        
        } // end NOT validated
    }


/**
 * Returns help key for this page.
 * @return help key for this page
 */
    public HelpTopicInfo getHelpTopicInfo()
    {
	if (helpTopicInfo_ == null)
	    helpTopicInfo_ = new HelpTopicInfo("Wizard","HJIDD_CAT_RECOVERY");
	return helpTopicInfo_;
    }


    /**
     * The tip's width is the preferred text width minus the panel insets, the icon width and the
     * 5-pixel gap of the BorderLayout; with a width of 400, zero insets and a 32-pixel icon the
     * label gets 363.
     */
    private JPanel createInfoPanel() {

        JPanel panel = new JPanel(new BorderLayout(5, 0));
        MultilineLabel info = new MultilineLabel(LocalizedString.WIZ_DR_INFO_TIP);

	LightImageCanvas icon = new LightImageCanvas(Util.getImage(URLs.INFOBUBBLE_GIF), this);

	Insets insets = panel.getInsets();

	info.setSize((getPreferredTextWidth() - insets.left -insets.right
		      - icon.getSize().width - 5),
		     1);
	panel.add("Center", info);
        panel.add("West", icon);
	panel.setBorder(
	    BorderFactory.createCompoundBorder(
		BorderFactory.createBevelBorder(
		    BevelBorder.LOWERED),
		BorderFactory.createEmptyBorder(5,
						5,
						5,
						5)));
        return panel;
    }

    /**
     * Creates and stores the path, logon and password fields, so the constructor must call it
     * before resetPage, canShowNext or getDisasterRecoveryInfo use them. Row 0 holds the path
     * label and row 1 the path field, both spanning two columns; rows 2 and 3 hold the logon and
     * password labels and fields side by side.
     */
    protected JPanel createDiskPanel () {

        JPanel panel = new JPanel(new GridBagLayout());

	pathTextField_ = new JTextField();
	pathLabel_ = new JVLabel(LocalizedString.DR_PATH_TEXT_LABEL);
	pathLabel_.setLabelFor(pathTextField_);

	logonTextField_ = new JTextField();
	logonLabel_ = new JVLabel(LocalizedString.DR_LOGON_TEXT_LABEL);
	logonLabel_.setLabelFor(logonTextField_);

	passwordField_ = new JPasswordField();
	passwordLabel_ = new JVLabel(LocalizedString.DR_PASSWORD_TEXT_LABEL);
	passwordLabel_.setLabelFor(passwordField_);

	Insets insets = new Insets(0, 5, 0, 5);

	GUIHelper.addTo(panel, pathLabel_, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			insets, 1, 1, 2, 1);

	GUIHelper.addTo(panel, pathTextField_, 0, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			insets, 1, 1, 2, 1);

	GUIHelper.addTo(panel, logonLabel_, 0, 2,
			GridBagConstraints.NORTHWEST , GridBagConstraints.NONE,
			insets, 1, 1, 1, 1);

	insets.left = 5;
	GUIHelper.addTo(panel, passwordLabel_, 1, 2,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			insets, 1, 1, 1, 1);

	insets.left = 5;
	// A right inset of 10 on the logon field with a left inset of 0 on the password field keeps a
	// 10-pixel gap between the columns, matching the 5 plus 5 between the labels.
	insets.right = 10;
	GUIHelper.addTo(panel, logonTextField_, 0, 3,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			insets, 1, 1, 1, 1);

	insets.left = 0;
	insets.right = 5;
	GUIHelper.addTo(panel, passwordField_, 1, 3,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			insets, 1, 1, 1, 1);

	return panel;
    }
    

    /**
     * Show or hide a busy animation pane while validating the path.
     */
    private void showBusyAnimation( boolean busy )
    {
        
        // Repeated calls are harmless: a pane is created only if none is showing and hidden only
        // if one exists, while the page's enabled state follows busy each time.
        if ( busy )
        {
            if ( busyAnimation_ == null )
            {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText( LocalizedString.DR_VALIDATING_DISK );
                busyAnimation_.showPane( this );
            }
        }
        
        else
        {
            if ( busyAnimation_ != null )
            {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }
        
        // grey out this page
        setEnabled( !busy );
    }
    
    
    /**
     * Validate the disaster recovery path.
     */
    private void validatePath() 
    {
        
        // The current cursor is kept so that either callback can restore it; input is blocked
        // before the check starts so the fields cannot change while it runs.
        final Cursor oldCursor = wizard.getCursor();
        wizard.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
        wizard.blockInput( true );
        showBusyAnimation( true );
        
        ClassConfigurationValidatorListener listener = new ClassConfigurationValidatorListener()
        {
            
            
            // just go to the next panel
            public void validationSucceeded()
            {
                
                // Clearing the in-progress flag and setting validated_ before the queued click
                // means that click is let through by canShowNext.
                validationInProgress_ = false;
                showBusyAnimation( false );
                validated_ = true;
                wizard.setCursor( oldCursor );
                wizard.allowInput();
                
                // we need ui to refresh itself so animation pane will go away before
                // calling wizard.nextButton_clicked().  using
                // SwingUtilities.invokeLater will queue the event which
                // will come through after interface has been refreshed.
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        // Runs after the busy pane has been repainted away, then drives the
                        // wizard's normal Next handling.
                        wizard.nextButton_clicked();
                    }
                });
            }
            
            // just stay on this panel
            public void validationFailed()
            {
                // validated_ stays false, so the next Next press starts a fresh check.
                validationInProgress_ = false;
                showBusyAnimation( false );
                validated_ = false;
                wizard.setCursor( oldCursor );
                wizard.allowInput();
            }
        };
        
        // The info object is built from the fields at this moment, and the check uses the wizard's
        // subject, server name and policy name.
        ClassConfigurationValidator cv = new ClassConfigurationValidator( wizard, listener );
        DefaultPolicyResources       pr = wizard.getPolicyResources();
        DRMethodValidationProvider   p  = new DRMethodValidationProvider( getDisasterRecoveryInfo() );
        cv.validate( p, pr.getSubject(), pr.getServerName(), wizard.getPolicyName() );
    }

}
