package vrts.nbu.admin.policymgmt.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidator;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.InitialPasswordField;

/**
 * This panel packages together the disaster recovery fields: the disk path
 * with its logon and password, and the optional email address.
 */
public class DisasterRecoveryMethodsPanel
         extends JPanel
         implements ClassConfigurationValidatorListener
{
    private String policyName_= null;
    private DefaultPolicyResources policyResources_= null;
    private BusyAnimation busyAnimation_ = null;
    private ClassConfigurationValidatorListener validatorListener_= null;
    private boolean validationInProgress_= false;
    private EventListenerList listenerList= new EventListenerList();
    private boolean suppressChangeNotification_= false;


    private JVLabel pathLabel_= null;
    private JTextField pathTextField_= null;
    private JVLabel logonLabel_= null;
    private JTextField logonTextField_= null;
    private JVLabel passwordLabel_= null;
    private InitialPasswordField passwordTextField_= null;

    private JVCheckBox emailCheckBox_= null;
    private JVLabel emailLabel_= null;
    private JTextField emailTextField_= null;

    ///////////////////////////////////////////////////////////////////////////
    // MEMBER VARS
    ///////////////////////////////////////////////////////////////////////////
    private final int INFO_PANEL_INTERNAL_PADDING= 10;
    private final int INFO_PANEL_HORIZONTAL_MARGIN= 30;

    ///////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////
    public DisasterRecoveryMethodsPanel()
    {
        // A null info leaves the panel in its reset state: all fields empty and the email box
        // checked.
        this(null);
    }

    public DisasterRecoveryMethodsPanel(
                    DisasterRecoveryInfo drInfo)
    {
        super(new GridBagLayout());

        // create the required methods
        JPanel requiredPanel= createRequiredMethodsPanel();

        // create the optional methods
        JPanel optionalPanel= createOptionalMethodsPanel();

        // add components
        Insets insets= new Insets(0,0,0,0);
        GUIHelper.addTo(this, requiredPanel,
            0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            insets, 1.0, 1.0, 1,1);
        GUIHelper.addTo(this, optionalPanel,
            0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            insets, 1.0, 1.0, 1,1);
        // This has to run after both sub-panels are built, because it writes into their fields.
        setDisasterRecoveryInfo ( drInfo );
    }


    ///////////////////////////////////////////////////////////////////////////
    // ACCESSORS AND MUTATORS
    ///////////////////////////////////////////////////////////////////////////
    public void setPolicyName ( String name )
    {
        policyName_= name;
    }

    public void setPolicyResources ( DefaultPolicyResources spr )
    {
        policyResources_= spr;
    }

    public void setDisasterRecoveryInfo ( DisasterRecoveryInfo drInfo )
    {
        // Resetting first keeps values from earlier info from leaking into fields this info leaves
        // unset.
        suppressChangeNotification_= true;
        reset();
        if ( drInfo != null )
        {
            boolean idEmailAddressSet= drInfo.isEmailAddressSet();
            pathTextField_.setText(drInfo.getAlternateLocation());
            logonTextField_.setText(drInfo.getLogon());
            // Only whether a password exists is loaded. The stored password text is not.
            passwordTextField_.setPasswordInitiallySet(drInfo.isPasswordSet());
            // This is called directly because setSelected does not fire the checkbox's
            // ActionListener, which would otherwise keep the field's enabled state in step.
            setEmailEnabled(idEmailAddressSet);
            if ( idEmailAddressSet )
            {
                emailCheckBox_.setSelected(true);
                emailTextField_.setText(drInfo.getEmailAddress());
            }
            else
            {
                emailCheckBox_.setSelected(false);
            }
        }
        suppressChangeNotification_= false;
    }

    public DisasterRecoveryInfo getDisasterRecoveryInfo ( )
    {
        DisasterRecoveryInfo drInfo= new DisasterRecoveryInfo();
        drInfo.passwordCancelled();
        drInfo.setEmailAddress(getEmail());
        drInfo.setAlternateLocation(getPath());
        drInfo.setLogon(getLogon());
        // password: send the new one only if it was edited
        if ( passwordTextField_.isPasswordModified() )
        {
            drInfo.setPassword(
                new String(passwordTextField_.getPassword()));
        }
        else
        {
            drInfo.setPasswordSet(passwordTextField_.isPasswordSet());
        }

        return drInfo;
    }

    public String getEmail()
    {
        // Returns null when the box is unchecked, even if the field still holds text.
        return (emailCheckBox_.isSelected() ? emailTextField_.getText() : null);
    }

    public String getPath()
    {
        return pathTextField_.getText();
    }

    public String getLogon()
    {
        return logonTextField_.getText();
    }

    /*
     * Resets the panel.
     */
    public void reset ( )
    {
        // setSelected here fires no action, so the email field's enabled state is not changed by a
        // reset. setDisasterRecoveryInfo sets it right after.
        emailCheckBox_.setSelected(true);
        pathTextField_.setText(null);
        logonTextField_.setText(null);
        passwordTextField_.setPasswordInitiallySet(false);
        emailTextField_.setText(null);
    }

    /*
     * Test whether the email field is in a valid state.
     * To be in a valid state it means that
     *  - if the address is not selected, there are no requirements
     *  - if the email address is selected, then an address is supplied.
     */
    public boolean isEmailInValidState ( )
    {
        // When the box is checked, text that is only whitespace counts as missing.
        String emailText= emailTextField_.getText();
        return ( ! emailCheckBox_.isSelected() ||
                 ( emailText != null &&
                   ! emailText.trim().equals("") ) );
    }

    /**
     * Test if the user name and password are both valid.
     * valid = (both empty) or ( both not empty )
     * 
     * @return true if both fields are empty or both are not empty.
     */
    public boolean isUserPasswordValid()
    {
        // The only test is for empty versus non-empty. For example, user "a" with password ""
        // fails, while both "" passes.
        String pw = passwordTextField_.getText();
        String user = logonTextField_.getText();
        if (user != null && user.equals("") && 
            pw != null && !pw.equals("")) {
            // password & no user
            return false;
        }
        if (user != null && !user.equals("") && 
            pw != null && pw.equals("")) {
            // user & no password
            return false;
        }
        return true;
    }

    public void setEmailFocus ( )
    {
        emailTextField_.requestFocus();
        emailTextField_.selectAll();
    }

    /*
     * Test whether the disk path field is in a valid state.
     * To be in a valid state it means that
     *  - if a path is supplied.
     */
    public boolean isDiskInValidState ( )
    {
        String path= pathTextField_.getText();
        // just make sure the path has a content...
        return ( path.length() != 0 &&
                 ! path.trim().equals("") );
    }

    /*
     * Test whether the disk path is a valid directory path (within reason.)
     * This test is applied locally.
     */
    public boolean isDiskPathValid ( )
    {
        String path= pathTextField_.getText();
        // This is a local syntax check only. The server check happens in validate.
        return ( Util.isLegalSUBUPath ( path ) );
    }

    public void setPathFocus ( )
    {
        pathTextField_.requestFocus();
        pathTextField_.selectAll();
    }

    public void setUserNameFocus ( )
    {
        logonTextField_.requestFocus();
    }



    public boolean isEmailSelected ( )
    {
        return emailCheckBox_.isSelected();
    }

    public boolean areDefaultValuesSelected ( )
    {
        // The non-short-circuit & evaluates every operand. The result is true only for an empty
        // path and logon, the email box checked, and an empty email field.
        return (isEmptyValue(getPath()) & isEmptyValue(getLogon())) &
                isEmailSelected() &
                isEmptyValue(getEmail());
    }



    ///////////////////////////////////////////////////////////////////////////
    // VALIDATION / ACTIONS
    ///////////////////////////////////////////////////////////////////////////
    /*
     * Checks the fields locally, then has a ClassConfigurationValidator
     * check the disaster recovery settings against the server.
     */
    public void validate ( ClassConfigurationValidatorListener l, Window pw )
		throws InvalidStateException
    {
        // Local checks run first and throw before the busy state is entered. The panel then stays
        // enabled, with focus on the offending field.
        checkIsInValidState();
        DisasterRecoveryInfo drInfo= getDisasterRecoveryInfo();
        // we need to make sure that validation is not currently running
        if ( validationInProgress_ )
        {
            return;
        }
        validationInProgress_= true;
        showBusyAnimation(true);
        // The listener is kept until exactly one of the callbacks below notifies it and clears it.
        validatorListener_= l;
        // get the validator to do the work...
        ClassConfigurationValidator classConfigurationValidator_ =
            new ClassConfigurationValidator(pw, this);
        // This panel is passed as the validator's listener, so results come back through
        // validationSucceeded or validationFailed. setPolicyResources must have been called first.
        classConfigurationValidator_.validate(
            new DRMethodValidationProvider(drInfo), policyResources_.getSubject(),
            policyResources_.getServerName(), policyName_);
    }

    public void validationSucceeded()
    {
        // The animation is hidden and the listener is cleared before the flag is reset, so a
        // repeated callback notifies no one.
        showBusyAnimation(false);
        if ( validatorListener_ != null )
        {
            validatorListener_.validationSucceeded();
            validatorListener_= null;
        }
        validationInProgress_= false;
    }

    public void validationFailed()
    {
        showBusyAnimation(false);
        if ( validatorListener_ != null )
        {
            validatorListener_.validationFailed();
            validatorListener_= null;
        }
        validationInProgress_= false;
    }

	protected JPanel createRequiredMethodsPanel ( )
    {
        JPanel requiredPanel= new JPanel(new GridBagLayout());


		JPanel toDiskPanel= createToDiskPanel();
		Insets insets= new Insets ( 0, 0, 5, 0);

        GUIHelper.addTo(requiredPanel, toDiskPanel,
            0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            insets, 1.0, 1.0, 1, 1);
        insets.bottom= 0;

        return requiredPanel;
	}

	protected JPanel createToDiskPanel ( )
	{
		Insets insets= null;

		pathTextField_=
			new JTextField();
		pathLabel_=
			new JVLabel ( LocalizedString.DR_PATH_TEXT_LABEL );
		pathLabel_.setLabelFor(pathTextField_);

		logonTextField_=
			new JTextField();
		logonLabel_=
			new JVLabel ( LocalizedString.DR_LOGON_TEXT_LABEL );
		logonLabel_.setLabelFor(logonTextField_);

		passwordTextField_=
			new InitialPasswordField();
		passwordLabel_=
			new JVLabel ( LocalizedString.DR_PASSWORD_TEXT_LABEL );
		passwordLabel_.setLabelFor(passwordTextField_);

		// now, let's layout the components: the path spans two columns,
		// user name and password sit side by side below it.
        JPanel panel= new JPanel(new GridBagLayout());

		insets= new Insets(5,5,5,5);
        GUIHelper.addTo(panel, pathLabel_,
            0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 2, 1);

		// path field
		insets.top= 0;
        GUIHelper.addTo(panel, pathTextField_,
            0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 0.0, 0.0, 2, 1);

		// user name / password labels
		insets.right= 0;
        GUIHelper.addTo(panel, logonLabel_,
            0, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 1, 1);
		// A left inset of 10 on the second column sets the password label and field apart from the
		// user name column.
		insets.left= 10;
		insets.right= 5;
        GUIHelper.addTo(panel, passwordLabel_,
            1, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 1, 1);
		insets.left= 5;

		// user name / password fields
		insets.right= 0;
        GUIHelper.addTo(panel, logonTextField_,
            0, 3, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 1, 1);
		insets.left= 10;
		insets.right= 5;
        GUIHelper.addTo(panel, passwordTextField_,
            1, 3, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 1, 1);

		// add the listeners!
		NotificationDocumentListener ndl=
			new NotificationDocumentListener();

		// A single listener serves all three documents, so any edit in them fires a state change.
		pathTextField_.getDocument().addDocumentListener(ndl);
		logonTextField_.getDocument().addDocumentListener(ndl);
		passwordTextField_.getDocument().addDocumentListener(ndl);

		return panel;
	}

	protected JPanel createOptionalMethodsPanel ( )
    {
		// dr checkbox
        emailCheckBox_=
			new JVCheckBox(LocalizedString.DR_EMAIL_CHECKBOX_LABEL);
		emailTextField_=
			new JTextField();
		emailLabel_=
			new JVLabel ( LocalizedString.DR_EMAIL_TEXT_LABEL );
		emailLabel_.setLabelFor(emailTextField_);

		// now, let's layout the components in a single column
        JPanel panel= new JPanel(new GridBagLayout());

        Insets insets= new Insets ( 0, 0, 5, 0);

		// need to get the size of the icon of a checkbox, so the label and
		// field line up with the checkbox text.
		Icon checkBoxIcon= UIManager.getIcon("CheckBox.icon");
		// If the look and feel supplies no checkbox icon, a width of 10 is used.
		int checkIconSize= (checkBoxIcon == null ? 10 : checkBoxIcon.getIconWidth());
		// UIManager.getInt returns 0 when the key is not set, so a missing gap adds nothing.
		int checkGap= UIManager.getInt("CheckBox.textIconGap");

        GUIHelper.addTo(panel, emailCheckBox_,
            0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 1, 1);
		// This indents the label and field to line up with the checkbox text. For example, a 13 px
		// icon plus a 4 px gap gives a left inset of 17.
		int gap= checkIconSize + checkGap;
		insets.left= gap;

        GUIHelper.addTo(panel, emailLabel_,
            0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 1, 1);

		insets.bottom= 0;
        GUIHelper.addTo(panel, emailTextField_,
            0, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 1, 1);

		// add the listener
		emailCheckBox_.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					// This keeps the field's enabled state in step with user clicks on the box.
					setEmailEnabled(emailCheckBox_.isSelected());

					if ( ! suppressChangeNotification_ )
					{
						fireStateChanged();
					}
				}
			});

		// add the listeners!
		NotificationDocumentListener ndl=
			new NotificationDocumentListener();

		emailTextField_.getDocument().addDocumentListener(ndl);

        return panel;
    }



	///////////////////////////////////////////////////////////////////////////
	// UTIL / INTERNAL
	///////////////////////////////////////////////////////////////////////////
	/*
	 * Enable / disable the email text field
	 */
	private void setEmailEnabled ( boolean b )
	{
		emailLabel_.setEnabled(b);
		// Both editable and enabled are switched, so a disabled field can neither be typed in nor
		// appear active.
		emailTextField_.setEditable(b);
		emailTextField_.setEnabled(b);
	}

	/*
	 * Show / hide the busy animation.
	 * Disable / enable the panel when showing / hiding the busy
	 * animation.
	 */
	private void showBusyAnimation( boolean b )
	{
		if ( b )
		{
			// Only one animation exists at a time. A second show request reuses the current one.
			if ( busyAnimation_ == null )
			{
				busyAnimation_ = new BusyAnimation();
				busyAnimation_.setText(LocalizedString.DR_VALIDATING_DISK);
				busyAnimation_.showPane(this);
			}
		}
		else
		{
			if ( busyAnimation_ != null )
			{
				busyAnimation_.hidePane();
				busyAnimation_= null;
        	}
		}

        // The panel is disabled while busy and re-enabled when the animation is hidden.
        setEnabled(!b);
	}

	/*
	 * verify the valid state of all fields and throw an InvalidStateException
	 * if any field is in an invalid state.
	 */
    private void checkIsInValidState()
		throws InvalidStateException
	{
        // The order of checks decides which message and which focused field the user sees. An
        // empty path is reported before illegal characters in it.
        if (!isDiskInValidState())
        {
            setPathFocus();
            throw new InvalidStateException(
				LocalizedString.DR_ERROR_EMPTY_PATH);
        }
        if (!isEmailInValidState())
        {
            setEmailFocus();
            throw new InvalidStateException(
				LocalizedString.DR_ERROR_EMPTY_EMAIL);
        }
        if (!isUserPasswordValid())
        {
            setUserNameFocus();
            throw new InvalidStateException(
				LocalizedString.DR_ERROR_PASSWORD);
        }
        if (!isDiskPathValid())
        {
            setPathFocus();
            throw new InvalidStateException(
				LocalizedConstants.ERR_Pathname_having_illegal_characters);
        }
	}

	/*
 	 * Use this test for User Name/Email both of which can not be empty if enabled
	 */
	private boolean isEmptyValue ( String value )
	{
		// Unlike isEmailInValidState, this does not trim, so whitespace counts as a value.
		return value == null || value.length() == 0;
	}


	///////////////////////////////////////////////////////////////////////////
	// CLASS FOR CHANGE NOTIFICATION
	///////////////////////////////////////////////////////////////////////////
	private class NotificationDocumentListener implements DocumentListener
	{
		public void insertUpdate(DocumentEvent e)
		{
			if ( ! suppressChangeNotification_ )
			{
				fireStateChanged();
			}
		}
		public void removeUpdate(DocumentEvent e)
		{
			if ( ! suppressChangeNotification_ )
			{
				fireStateChanged();
			}
		}
		public void changedUpdate(DocumentEvent e)
		{
			if ( ! suppressChangeNotification_ )
			{
				fireStateChanged();
			}
		}
	}


	///////////////////////////////////////////////////////////////////////////
	// LISTENER
	///////////////////////////////////////////////////////////////////////////
	public void addChangeListener(ChangeListener listener)
	{
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		listenerList.remove(ChangeListener.class, listener);
	}

	/**
	 * Notify all listeners that have registered interest for
	 * notification on this event type.  Each listener gets its
	 * own event instance.
	 *
	 *
	 * @see EventListenerList
	 */
	protected void fireStateChanged()
	{
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ChangeListener.class) {
				ChangeEvent e = new ChangeEvent(this);
				((ChangeListener)listeners[i+1]).stateChanged(e);
			}
		}
    }


}
