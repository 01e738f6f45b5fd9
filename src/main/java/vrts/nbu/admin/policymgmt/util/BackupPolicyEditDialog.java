package vrts.nbu.admin.policymgmt.util;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultButtonWindow;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;

/**
 * The abstract base class for the policy edit dialogs
 */
@SuppressWarnings("serial")
public abstract class BackupPolicyEditDialog extends CommonDialog implements BackupPolicyDialogConstants, FocusListener, LocalizedString, DefaultButtonWindow, BackupPoliciesMessageLogger
{
	/**
	 * Starts at 1, the value cancelCloseButton_Action sets, so a dialog closed without any button
	 * press reports the cancel result.
	 */
	private int		result = CANCEL;
	private int 		dialogMode;	// add, update or insert
	protected ActionListener actionListener = null;
	private Object    	actionListenerLock = new Object();
	private boolean	 	useServerPanel = true;
		
	private LightImageCanvas serverImage = null;

	/**
	 * Vertical internal padding given to the inner button panel in the landscape layout.
	 */
	private static final int buttonIpadY = 5;
	
	/**
	 * The button that gets the default button role (and the focus) when
	 * the dialog is shown. If it is disabled at that time, the
	 * cancel/close button is used instead.
	 */	
	protected CommonImageButton primaryDefaultButton = null;

	JPanel serverPanel;

	// Hold on to this label for when we update the server name field.
	JLabel serverLabel;

	// The field that holds the name of the server. It is placed in a panel
	// with a bevel border (unlike the label which has no border).
	JLabel serverField;

    	protected JPanel mainPanel;

	JPanel buttonPanel;

	// The innerButtonPanel holds the all the buttons (in the specified order).
	// In a landscape dialog (buttons arrayed horizontally), GridBagLayout
	// is used with the buttonPanel so the buttons can be placed, and the
	// innerButtonPanel uses a grid layout. In a portrait dialog the
	// innerButtonPanel has a grid bag layout.
	protected JPanel innerButtonPanel;

	protected CommonImageButton addButton = null;
	CommonImageButton insertButton = null;  // not always visible
	protected CommonImageButton okButton = null;
	protected CommonImageButton cancelCloseButton;
	protected CommonImageButton helpButton;

	// By default focus is placed on our primaryDefaultButton. In rare
	// cases, another Component may want the focus.
	Component wantsFocusOnOpen = null;

	// True until the dialog has been activated for the first time
	// since it was shown.
	private boolean firstActivationAfterShow = false;
	
	/**
	 * Constructs a BackupPolicyEditDialog in the specified dislog mode.
	 * 
	 *  @param  parentDialog    The dialog owner of this dialog.
	 * 
	 * @param modal      A boolean value specifying whether the BackupPolicyEditDialog is to be
	 *                             a modal or non-modal dialog box.
	 *                             If the value of the parameter is <code>true</code>, then the
	 *                             dialog box is modal; otherwise the dialog box is 
	 *                             non-modal.
	 * 
	 * @param dialogMode
	 * 				The initial state of dialog (add, insert or update). 
	 * 
	 * @param buttonLayout
	 * 				Either LANDSCAPE_XX_BUTTON_POS or PORTRAIT_XX_BUTTON_POS
	 * 
	 * @param  serverName
	 * 				The name of the server.
	 */
	public BackupPolicyEditDialog(Dialog parentDialog, boolean modal, 
      int dialogMode, int buttonLayout, String serverName)
	{
		super(parentDialog, modal);
		initialize(dialogMode, buttonLayout, serverName);
	}
	
	/**
	 * Constructs a BackupPolicyEditDialog in the specified dislog mode.
	 * 
	 *  @param  frameOwner    The frame owner of this dialog.
	 * 
	 * @param modal      A boolean value specifying whether the BackupPolicyEditDialog is to be
	 *                             a modal or non-modal dialog box.
	 *                             If the value of the parameter is <code>true</code>, then the
	 *                             dialog box is modal; otherwise the dialog box is 
	 *                             non-modal.
	 * 
	 * @param dialogMode
	 * 				The initial state of dialog (add, insert or update). 
	 * 
	 * @param buttonLayout
	 * 				Either LANDSCAPE_XX_BUTTON_POS or PORTRAIT_XX_BUTTON_POS
	 * 
	 * @param  serverName
	 * 				The name of the server.
	 */
	public BackupPolicyEditDialog(Frame frameOwner, boolean modal, 
      int dialogMode,   int buttonLayout, String serverName)
	{
		super(frameOwner, modal);
		initialize(dialogMode, buttonLayout, serverName);
	}

	// Initialize this dialog box
    private void initialize(int dialogMode, int buttonLayout, 
		String serverName)
    {
		paintOnShow = true;
		this.dialogMode = dialogMode;
		// A null serverName means no server panel, so serverPanel, serverLabel and serverField
		// stay null and setServerName does nothing.
		useServerPanel = (serverName != null);

		// Implicitly set dialog's size to its minimum size
		setSize(getInsets().left + getInsets().right + getMinimumWidth(),
      getInsets().top + getInsets().bottom + getMinimumHeight());
		
		// getMinimumWidth and getMinimumHeight have just been called from within the superclass
		// constructor chain, before subclass field initializers run, so implementations must not
		// rely on subclass instance fields.
		setLayout(new BorderLayout(0, 0));
		
		if (useServerPanel)
		{
                    serverPanel = new JPanel();
                    serverPanel.setBorder(new EtchedBorder());
                    serverPanel.setLayout(new GridBagLayout());
                    add("North", serverPanel);
		}

		mainPanel = new JPanel();
		add("Center", mainPanel);

		buttonPanel = new JPanel();
		innerButtonPanel = new JPanel();

		// Step 1: The buttons are created here. Only created buttons appear in the panel
		// per the order below:
    
		// Only add mode has an Add button
		if (dialogMode == ADD_MODE)
		{
			addButton = createAddButton ();
			// The default button is the first created of Add or Insert, then OK, then
			// Cancel/Close: mode 0 gets Add, mode 2 Insert, mode 3 Cancel/Close and every other
			// mode OK.
			primaryDefaultButton = addButton;
		}
		// Only insert mode has an Insert button
		else if (dialogMode == INSERT_MODE)
		{
			insertButton = createInsertButton ();
			primaryDefaultButton = insertButton;
		}
       
        // View mode has no OK button
        if (dialogMode != DISPLAY_MODE)
        {
           okButton = createOKButton ();
           if (primaryDefaultButton == null) {
              primaryDefaultButton = okButton;
           }
        }
					
		// Cancel/Close and Help are created in every mode, so these two fields are never null
		// after construction.
		cancelCloseButton = createCancelCloseButton ();
		if (primaryDefaultButton == null) {
                        primaryDefaultButton = cancelCloseButton;
		}
		
		helpButton = createHelpButton ();
		
		// Step 2: Add the created buttons to the panel in a portrait
        // or landscape layout  

		// Landscape and portrait dialogs place the button panel in 
      // different locations: landscape="South", portrait="East"
		if (buttonLayout == SOUTH_EAST)
		{
			// Landscape dialogs place the inner button panel at the bottom 
            // of the border layout for the dialog as a seperate
            // inner panel so that GridBagLayout can be used to place 
            // the buttons.
              buttonPanel.setLayout (new GridBagLayout ());
              add("South", buttonPanel);

              // With rows fixed at 1, GridLayout ignores the column count and adds one equal-width
              // column per button, 10 pixels apart.
              innerButtonPanel.setLayout (new GridLayout(1, 4, 10, 3));           
              // EAST with fill NONE keeps the button row against the right edge; ipadx 30 and
              // ipady buttonIpadY enlarge the inner panel, and GridLayout stretches the buttons to
              // fill it.
              addTo (buttonPanel, innerButtonPanel,
                  0, 0, 1, 1, 1.0, 1.0, 
                  GridBagConstraints.EAST, GridBagConstraints.NONE,
                  new Insets (10,  10,  10, 10),
                  30, buttonIpadY);

                // Insert and Add are never both created, so the order is Insert or Add, then OK,
                // Cancel/Close and Help.
                if (insertButton != null)
                  innerButtonPanel.add (insertButton);
							
                if (addButton != null)
                  innerButtonPanel.add (addButton);
	
                if (okButton != null)
                  innerButtonPanel.add (okButton);
						
                innerButtonPanel.add (cancelCloseButton);
                innerButtonPanel.add (helpButton);
          }
          else
          {
		  // Portrait dialogs place the button panel on the right side
            // so a border layout is used. The inner panel places the 
            // buttons using GridBagLayout and the buttonPanel makes sure 
            // it "hangs" from the top so all buttons at the top.
			buttonPanel.setLayout(new BorderLayout(0, 0));
                        add ("East", buttonPanel);

			// Now create the inner panel.
                        innerButtonPanel.setLayout (new GridBagLayout ());
                        // In North of a BorderLayout the inner panel keeps its preferred height,
                        // so the buttons hang from the top instead of spreading down the side.
                        buttonPanel.add("North", innerButtonPanel);
			  
            // Now move each button to a grid cell that will allow
			// use to place one button in each row.
                        int row = 0;
                        // row advances only for buttons that exist, so the rows stay contiguous:
                        // in mode 3 Cancel/Close is row 0 and Help row 1.
                        if (insertButton != null)
                           addTo (innerButtonPanel, insertButton,
                               0, row++, 1, 1, 1.0, 1.0, 
                               GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                               new Insets (10, 10, 0, 10), 15);
								
                        if (addButton != null)
                           addTo (innerButtonPanel, addButton,
                               0, row++, 1, 1, 1.0, 1.0, 
                               GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                               new Insets (10, 10, 0, 10), 15);
								
                        if (okButton != null)
                           addTo (innerButtonPanel, okButton,
                               0, row++, 1, 1, 1.0, 1.0, 
                               GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                               new Insets (10, 10, 0, 10), 15);
	
                        addTo (innerButtonPanel, cancelCloseButton,
                            0, row++, 1, 1, 1.0, 1.0, 
                            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                            new Insets (10, 10, 0, 10), 15);

                        addTo (innerButtonPanel, helpButton,
                            0, row++, 1, 1, 1.0, 1.0, 
                            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                            new Insets (10, 10, 0, 10), 15);
        }
		
		if (useServerPanel)
		{
			LightImageCanvas theImage = getServerImage ();

			// This variable will be changed if the serverImage is used.
			Insets fieldInsets = new Insets (2, 30, 2, 
        5);

			// The image carries the 30 pixel left inset itself, so the label's left inset drops to
			// 0; without an image the label takes the 30 and column 0 stays empty.
			if (theImage != null)
			{
                            addTo (serverPanel, theImage, 
                                0, 0, 1, 1, 0.0, 0.0, 
                                GridBagConstraints.WEST, 
                                GridBagConstraints.NONE, 
                                new Insets (2, 30, 2, 5), 0);
			  fieldInsets = new Insets (2, 0, 2, 5);
			}
		
                        serverLabel = new JLabel(SERVER_LABEL);
                        addTo (serverPanel, serverLabel, 
                            1, 0, 1, 1, 0, 1.0, 
                            GridBagConstraints.WEST, 
                            GridBagConstraints.NONE,
                            fieldInsets, 0);

			// It is possible that serverName is "". In that case the
			// layout manager would give serverField a height of 0.
			// Changing "" to " " avoids that behaviour.
			if ("".equals(serverName)) {
			   serverName = " "; 
			}
		
			// fill in the server name in this label.
                        serverField = new JLabel(serverName);
			
			// The serverField is just a JLabel. Give it a bevel border by
			// putting it in a panel and add that panel to the dialog.
			JPanel fieldPanel = new JPanel();
			fieldPanel.setBorder(new CompoundBorder(getBevelBorder (),
                            new EmptyBorder (BackupPoliciesConstants.DEFAULT_TEXT_MARGIN)));
			
            // By default a JLabel is center aligned. We need left aligned.
                        fieldPanel.setLayout (new BorderLayout ());
                        fieldPanel.add ("West", serverField);
			 
                        // The image and label have zero horizontal weight, so this field panel
                        // takes all extra width.
                        addTo (serverPanel, fieldPanel, 
                            2, 0, 1, 1, 2.0, 1.0, 
                            GridBagConstraints.WEST, 
                            GridBagConstraints.HORIZONTAL, 
                            new Insets(2,  0, 2, 30), 0);
		}

		// Listen for window events. 
		addWindowListener(new SymWindow());
    }

	public BackupPolicyEditDialog(Frame frame, boolean modal, 
      int dialogMode, int buttonLayout)
	{
		// No server name, so the dialog is built without the server panel.
		this (frame, modal, dialogMode, buttonLayout, (String)null);
	}
	
	public BackupPolicyEditDialog(Dialog dialog, boolean modal, 
      int dialogMode, int buttonLayout)
	{
		this (dialog, modal, dialogMode,buttonLayout, (String)null);
	}
	public BackupPolicyEditDialog(Frame frame, String title, 
      boolean modal, int dialogMode, int buttonLayout)
	{
		this (frame, title, modal, dialogMode,buttonLayout, (String)null);
	}

	public BackupPolicyEditDialog(Dialog dialog, String title, 
      boolean modal, int dialogMode, int buttonLayout)
	{
		this (dialog, title, modal, dialogMode,buttonLayout, (String)null);
	}

	public BackupPolicyEditDialog(Frame frame, String title, boolean modal, 
      int dialogMode,   int buttonLayout, String serverName)
	{
		// The title is set after chaining because the chained constructor takes no title.
		this (frame, modal, dialogMode, buttonLayout, serverName);
		
		// SetTitle here so it can be changed after we're created.
		setTitle(title);
	}

	public BackupPolicyEditDialog(Dialog dialog, String title, 
      boolean modal, int dialogMode, int buttonLayout, String serverName)
	{
		// The title is set after chaining because the chained constructor takes no title.
		this (dialog, modal, dialogMode, buttonLayout, serverName);
		
		// SetTitle here so it can be changed after we're created.
		setTitle(title);
	}
	    
	private LightImageCanvas getServerImage ()
	{
		// Cached after the first successful load. On any failure serverImage stays null, the panel
		// is built without an image and the next call tries again.
		if (serverImage == null)
		{
		   URL masterServerGifURL = URLs.MASTER_SERVER_GIF;
           
          if (masterServerGifURL != null)
          {
             try
             {
                Image newImage = Util.getImage(masterServerGifURL);
                Util.waitForImage(newImage , this);
                serverImage = new LightImageCanvas(newImage, this);
              }
              catch ( Exception e )
              {
                 // just let it go with no image.
              }
          }
		}
		
       return serverImage;
	}
	
	/**
	 * Sets the server name.
	 *
	 * @param serverName The name of the server.
	 */
	public void setServerName(String serverName)
	{
            // Does nothing when the dialog was built without a server name.
            if (serverField != null)
            {
               serverField.setText(serverName);
               // Invalidate then validate so the panel is laid out again for the new text length.
               serverField.invalidate();
               serverPanel.validate();
            }
	}

    protected void doCleanup()
    {
       // subclasses play with this.
    }

	/**
	 * Gets the result of the user action that closed this dialog.
	 *
	 * @return  CANCEL_RESULT, OK_RESULT, INSERT_RESULT OR ADD_RESULT.
	 */
	public int getResult()
	{
		// The *_Action methods here set 0 for OK, 1 for Cancel/Close, 2 for Help, 3 for Add, 4 for
		// Insert and 5 for Apply.
		return result;
	}
	
	/**
	 * Sets the result of the user action taken on this dialog.
	 * 
	 * @param newResult The result to set. One of CANCEL_RESULT, OK_RESULT, 
	 *                    INSERT_RESULT or ADD_RESULT.
	 */
	protected void setResult(int newResult)
	{
	  this.result = newResult;
	}

	/**
	 * Gets the dialog mode that this dialog was initialized in.
	 * 
	 * @return  DIALOG_ADD_MODE, DIALOG_INSERT_MODE OR DIALOG_VIEW_MODE.
	 */
	public int getDialogMode()
	{
		return dialogMode;
	}
	
	/**
	 * Returns the minimun acceptable width of the dialog. All sub-classes
	 * must implement this.
	 */ 	 
	public abstract int getMinimumWidth();
	
	/**
	 * Returns the minimun acceptable height of the dialog. All sub-classes
	 * must implement this.
	 */ 	 
	public abstract int getMinimumHeight();
	
	/**
	 * Gets the frame that is my parent.
	 */
	public Frame getFrame()
	{
	  return Util.getFrame(this);
	}

	// Just returns the component (if any) that wants the focus when this
	// dialog is first opened.
	public Component getWantsFocusOnOpen()
	{
		return wantsFocusOnOpen;
	}
	
    /**
	 * Set the component that wants the focus when this
	 * dialog is first opened.
	 */
	public void setWantsFocusOnOpen(Component c)
	{
		wantsFocusOnOpen = c;
	}
	
	/**
	 * Adds the specified action listener to receive action events 
	 * from this dialog.
	 *
	 * @param listener The action listener.
	 */
	public void addActionListener(ActionListener listener)
	{
		synchronized (actionListenerLock)
		{
                    // AWTEventMulticaster chains listeners; adding null returns the existing chain
                    // unchanged.
                    actionListener = AWTEventMulticaster.add(actionListener, 
                        listener);
		}
	}
	
	/**
	 * Removes the action listener from this dialog.
	 *
	 * @param listener The action listener.
	 */
	public void removeActionListener(ActionListener listener)
	{
		synchronized (actionListenerLock)
		{
                    actionListener = AWTEventMulticaster.remove(actionListener, 
                        listener);
		}
	}
	
    /**
     * Shows or hides this dialog box depending on the value of the
     * parameter <code>visible</code>. If the value of <code>visible</code>
     * is <code>true</code> then the default button is set first, otherwise
     * cleanup is done first.
     *
     * @param visible  A boolean value indicating whether the dialog is to be
     *                           made visible or not.  If the value is <code>true
     *                           </code> then the dialog is made visible, otherwise
     *                           the dialog is hidden. 
     */
	public void setVisible(boolean visible)
	{
		if (visible == false)
		{
			// Cleanup runs while the dialog is still showing, before it is hidden.
			doCleanup ();
		}
		else
		{
          // Resolved before showing, so Enter triggers the right button from the first display.
          setDefaultButton ();
		}

		super.setVisible(visible);
	}

    /**
     * Set the default button to the primary default button, or to the
     * cancel/close button if the primary one is disabled.
     */
    public void setDefaultButton ()
    {
        if (primaryDefaultButton != null)
        {
           // The switch is decided on each show, so a re-enabled primary button is used again.
           CommonImageButton defaultButton = primaryDefaultButton;
           if (primaryDefaultButton.isEnabled() == false)
           {
              // Switch to the cancel/close button
              defaultButton=cancelCloseButton;
           }
           
           setDefaultButton (defaultButton);
        }
    }
     
	/**
	 * Shows this dialog, placed over its parent.
	 */
	public void show()
	{
		setLocation ();
		// Set before super.show() because a modal show blocks until the dialog is hidden, and the
		// activation that reads this flag happens during it.
		firstActivationAfterShow = true;
		super.show();
	}

	// Place this dialog relative to its parent.
	protected void setLocation ()
	{
		// Overridable hook for placement; show() calls it before displaying.
		setLocationRelativeTo(getParent());
	}

	/**
	 * Gets this dialog's minimum size.
	 *
	 * @return   A dimension object indicating this dialog's minimum size.
	 */
	public Dimension getMinimumSize() 
	{
		// Preferred size is raised to insets plus the subclass minimum; for example, left and
		// right insets of 4 each, a minimum width of 400 and a preferred width of 350 give 408.
		Dimension d = getPreferredSize();
		
		// Force d to be no less than the minimum size.
		d.width = Math.max(d.width, getInsets().left + 
      getInsets().right + getMinimumWidth());
		d.height = Math.max(d.height, getInsets().top + 
      getInsets().bottom + getMinimumHeight());
		return d;
	}

	/**
	 * Resizes this dialog to the specified <code>dimension</code>, which
	 * is first raised to at least the dialog's minimum size.
	 *
	 * @param d  The dimension of this component (includes margin 
     *                         portion).
	 */
	public void setSize(Dimension d) 
	{
		// Force d to be no less than our minimum width.
		d.width = Math.max(d.width, getInsets().left + 
      getInsets().right + getMinimumWidth());
	
		// If we have a server panel add 30 extra pixels.
		int heightExtra = getMinimumHeight ();

		// The caller's Dimension is changed in place. Only this method adds the 30 pixels for the
		// server panel; getMinimumSize does not. For example, minimum height 300 with top and
		// bottom insets of 20 and 4 gives at least 354.
		if (serverPanel != null) {
			heightExtra += 30;
		}
			
		// Force d to be no less than our minimum height.
		d.height = Math.max(d.height, getInsets().top + 
      getInsets().bottom + heightExtra);
		
		// Now continue on.
		super.setSize (d);
	}
	
    /**
     * Enables or disables the okay button.
     *
     * @param b true to enable the button, otherwise false.
     */
    public void setOkButtonEnabled(boolean b)
    {
        // okButton exists only when the mode is not 3.
        okButton.setEnabled (b);
    }
 
    /**
     * Set the default button to be the okay button.
     */
    public void setOkButtonAsDefaultButton ()
    {
        if (okButton != null) {
           setDefaultButton (okButton);
        }
    }

    /**
     * Enables or disables the add button.
     *
     * @param b true to enable the button, otherwise false.
     */
    public void setAddButtonEnabled(boolean b)
    {
        // addButton exists only in mode 0.
        addButton.setEnabled (b);
    }

    /**
     * Set the default button to be the add button.
     */
    public void setAddButtonAsDefaultButton ()
    {
        if (addButton != null) {
           setDefaultButton (addButton);
        }
    }

    /**
     * Enables or disables the cancel or close button.
     *
     * @param b true to enable the button, otherwise false.
     */
    public void setCancelCloseButtonEnabled(boolean b)
    {
        cancelCloseButton.setEnabled (b);
    }

    /**
     * Set the default button to be the cancel or close button.
     */
    public void setCancelCloseButtonAsDefaultButton ()
    {
        if (cancelCloseButton != null) {
           setDefaultButton (cancelCloseButton);
        }
    }
 
	public void focusGained(FocusEvent evt)
	{
		// Nothing to do here
	}

	public void focusLost(FocusEvent evt)
	{
		// Nothing to do here
	}	

	
	class SymWindow extends WindowAdapter
	{
		public void windowActivated(WindowEvent  event)
		{
			setTitle(getTitle());

			// Runs once per show: show() sets the flag and the first activation clears it.
			if (firstActivationAfterShow) {
				firstActivationAfterShow = false;
				processFirstActivationAfterShow();
			}
		}	

		public void windowClosing(WindowEvent  event)
		{
		  Object object = event.getSource();
		  // Reacts only to the closing of this dialog itself.
		  if (object == BackupPolicyEditDialog.this)
		     BackupPolicyEditDialog_WindowClosing(event);
		}
	}

	// Do activation-based stuff here.
	private void processFirstActivationAfterShow ()
	{
		// An explicit focus target wins when it can take focus; otherwise the primary default
		// button, or Cancel/Close while the primary default button is disabled.
		if (wantsFocusOnOpen != null && wantsFocusOnOpen.isFocusable())
		{
			wantsFocusOnOpen.requestFocus();
		}
		else if (primaryDefaultButton != null)
		{
			if (primaryDefaultButton.isEnabled())
				primaryDefaultButton.requestFocus();
			else
				cancelCloseButton.requestFocus();
		}
	}
	
	void BackupPolicyEditDialog_WindowClosing(WindowEvent  event)
	{
		// Closing the window acts like pressing Cancel/Close: result becomes 1 and listeners are
		// notified. While that button is disabled no action event is sent.
		if (cancelCloseButton.isEnabled() == true) 
		{
		   dispatchActionEvent (cancelCloseButton);
		}
		else
		{
			// Closing is not allowed right now; just beep.
			try
			{
				Toolkit.getDefaultToolkit().beep ();
			}
			catch ( Exception e )
			{
				// do nothing
			}
			catch ( Error ee )
			{
				// do nothing
			}
		}
	}

	protected CommonImageButton createOKButton ()
	{
		CommonImageButton b = new CommonImageButton (OK_BUTTON);
		b.setActionCommand("OK");
		b.addActionListener(new OKAction());
		return b;
	}
	
    protected CommonImageButton createAddButton ()	{
		
		CommonImageButton b = new CommonImageButton (ADD_BUTTON);
 		b.setActionCommand("Add");
		b.addActionListener(new AddAction());
		return b;
	}

	protected CommonImageButton createApplyButton ()	{
		CommonImageButton b = new CommonImageButton (APPLY_BUTTON);
 		b.setActionCommand("Apply");
		b.addActionListener(new ApplyAction());
		return b;
	}

	protected CommonImageButton createInsertButton ()
	{
		CommonImageButton b = new CommonImageButton (INSERT_BUTTON);
		b.setActionCommand("Insert");
		b.addActionListener(new InsertAction());
		return b;
	}

	protected CommonImageButton createCancelCloseButton ()
	{
		CommonImageButton b = new CommonImageButton (CANCEL_BUTTON);
		b.setActionCommand("button");
		b.addActionListener(new CancelAction());
		return b;
	}
	
	protected CommonImageButton createHelpButton()
	{
		CommonImageButton b = new CommonImageButton (HELP_BUTTON);
	    b.setActionCommand("Help");
		b.addActionListener(new HelpAction());
		return b;
	}

	// This causes the buttons in the button panel to get relaid-out. Useful
	// after hiding or showing buttons.
	void revalidateButtonPanel ()
	{
	    innerButtonPanel.invalidate();
  		buttonPanel.validate();
	}

	// turn a button press into an ActionEvent.
	void dispatchActionEvent(JButton button)
	{
		ActionEvent actionEvent = new ActionEvent(button, 
		    ActionEvent.ACTION_FIRST, button.getActionCommand());

		// Buttons of any other type get no event.
		if (button instanceof CommonImageButton)
			((CommonImageButton) button).redispatch(actionEvent);
		else if (button instanceof JVButton)
			((JVButton) button).redispatch(actionEvent);
	}

	// turn a button press into an ActionEvent.
	void dispatchActionEvent(JButton button, ActionEvent actionEvent)
	{
		if (button instanceof CommonImageButton)
			((CommonImageButton) button).redispatch(actionEvent);
		else if (button instanceof JVButton)
			((JVButton) button).redispatch(actionEvent);
	}

	// Redispatch the ActionEvent through its source button.
	public void redispatchActionEvent (ActionEvent e)
	{
		// The event source must be a JButton, otherwise the cast throws ClassCastException.
		dispatchActionEvent((JButton)e.getSource(), e);
	}

	// Base for the button listeners: set the result, then notify the
	// dialog's action listeners.
	private	abstract class ButtonAction implements ActionListener
	  {
	    public void actionPerformed(ActionEvent e)
	    {
		// The result is set before listeners run, so they can read the new value from getResult().
		setResult(e);
		BackupPolicyEditDialog.this.processActionEvent(e);
	    }
	    abstract void setResult(ActionEvent e);
	  }
	
	protected void processActionEvent (ActionEvent e)
    {		
		// If we have some outside listeners, notify them now
	    if (actionListener != null) {
		actionListener.actionPerformed(e);  
	    }
		
	}
	private class AddAction extends ButtonAction
	  {
	    void setResult(ActionEvent e) 
	    { 
	      addButton_Action(e); 
	    }
	  }
	void addButton_Action(ActionEvent event)	{
	  result = ADD;
	}
	
	private class ApplyAction extends ButtonAction
	  {
	    public void actionPerformed(ActionEvent e)
	    {
	      // applyActionDone runs only after the result is set and all listeners have been
	      // notified.
	      super.actionPerformed(e);
	      
	      // Then notify that the apply action is done.
	      applyActionDone ();
	    }
	    void setResult(ActionEvent e)
	    {
	      applyButton_Action(e);
	    }
	}
	
	protected void applyButton_Action(ActionEvent event)	
	{
	  result = APPLY;
	}
	
	protected void applyActionDone ()
    {
    }

	private class InsertAction extends ButtonAction
	  {
	    void setResult(ActionEvent e) 
	    { 
	      insertButton_Action(e); 
	    }
	  }
	
	void insertButton_Action(ActionEvent event)	{
	  result = INSERT;
	}
	
	private class OKAction extends ButtonAction
	{
		void setResult(ActionEvent e)
		{
			okButton_Action(e); 
		}
	}
		
	protected void okButton_Action(ActionEvent event)	{
	  result = OK;
	}
	
	private class CancelAction extends ButtonAction
	{
		void setResult(ActionEvent e) 
		{ 
			cancelCloseButton_Action(e); 
		}
	}
	
	protected void cancelCloseButton_Action(ActionEvent event)	
	{
	  result = CANCEL;
	}
	
	private class HelpAction extends ButtonAction
	  {
	    void setResult(ActionEvent e) 
	    { 
	      helpButton_Action(e); 
	    }
	  }

	protected void helpButton_Action(ActionEvent event)	{
	  result = HELP;
	}
	
	// Build grid bag constraints and add the component to the container.
	void addTo(Container container,Component child,
	  int x,int y,int across,int down,
	  double wx,double wy,int anchor,int fill,Insets i, 
      int ipadx, int ipady)
       {
	 GUIHelper.addTo (container, child, x , y, across, down,
	   wx, wy , anchor, fill, i, ipadx, ipady);
       }

	void addTo(Container container,Component child,
	  int x,int y,int across,int down,
	  double wx,double wy,int anchor,int fill,Insets i, 
      int ipadx)
       {
	 GUIHelper.addTo (container, child, x , y, across, down,
	   wx, wy , anchor, fill, i, ipadx);
       }
	
	void addTo(Container container,Component child,
	   int x,int y,Insets i) 
       {
	 GUIHelper.addTo (container, child, x , y, i);
       }
	
	void addTo(Container container,Component child,
	  int x,int y,int across,Insets i)
       {
	 GUIHelper.addTo (container, child, x , y, across, i);
       }

	void addTo(Container container,Component child,
	  int x,int y,int across,Insets i, int ipadx)
       {
	 GUIHelper.addTo (container, child, x , y, across, i, ipadx);
       }
  
	
	// Allow sub-classes to print log debug statements w/o having 
	// to provide the flexibility of Debug.println().
	protected void debugPrintln(int flag, String message)
	{
	      vrts.common.utilities.Debug.println (this, flag, message);
	}
    
	void errorPrintln(String message)
	{
	      vrts.common.utilities.Debug.println (this, 0, message);
	}
		
	String format(String format, Object parameter)
	{
		return Util.format(format, parameter);
	}

	String format(String format, Object[] parameter)
	{
		return Util.format(format, parameter);
	}

	// A lowered bevel border based on the background color.
	protected BevelBorder getBevelBorder ()
	{
	   Color c = getBackground ();
	   double d = 0.9;
	   // Outer highlight brightened twice and inner once, outer shadow darkened twice and inner
	   // once, all derived from the current background.
	   return (new BevelBorder(BevelBorder.LOWERED, Util.brighter (Util.brighter (c, d), d),
	   Util.brighter (c, d), c.darker ().darker (), c.darker ()));
	}

	protected void showErrorMessage (String s)
	{
		ErrorDisplayUtil.showErrorMessage (this, s);
	}

	protected boolean showYesNoMessage (String message)
	{
		return showYesNoMessage (message, LocalizedString.DIALOG_TITLE);
	}

	// Show a Yes/No AttentionDialog; returns true if Yes was selected.
	protected boolean showYesNoMessage (String message, String title)
	{
	   	boolean result = false;

	   	try
	   	{
	   		String yesNo[] = new String[2];
	   		yesNo[0] = YES_BUTTON;
	   		yesNo[1] = NO_BUTTON;
	   	
			AttentionDialog dialog= 
                new AttentionDialog(this, message, yesNo, title);
			
	   		// The content pane must be a JComponent for this cast; it is kept so it can be
	   		// repainted right after the attention dialog closes.
	   		JComponent contentPane = (JComponent)this.getContentPane();

	   		AttentionDialog.resizeDialog(dialog);
			
	   		dialog.setVisible(true);

			// Yes is index 0, so only Yes returns true; No or any other index returns false.
			result = (dialog.getSelectedButtonIndex() == 0);
		
			dialog.dispose();
			
	   		// Repaint this dialog's content after the attention dialog closes.
	   		if (contentPane != null)
	   			contentPane.paintImmediately(contentPane.getBounds());
		}
		catch (OutOfMemoryError e)
		{
	   		try
	   		{
	   			e.printStackTrace(System.out);
	   		}
	   		catch (OutOfMemoryError oops)
	   		{
	   			// nothing more we can do
	   		}
		}
	   
	   	return result;

	}

	/**
	 * Shows the message in an attention dialog, on the event dispatch
	 * thread.
	 * 
	 * @param msgType  May be MESSAGE_ERROR or MESSAGE_VALIDATION.
	 * @param msg      The message text.
	 */	 
	public void logMessage(final int msgType, final String msg)
	{

		// Off the event dispatch thread the call is re-posted and returns at once; the caller does
		// not wait and the message appears later.
		if (!EventQueue.isDispatchThread())
		{
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    logMessage(msgType, msg);
                }
            });
            return;
		}

	    // msgType 0 is passed on as 0, every other value as 1.
	    AttentionDialog.showMessageDialog(BackupPolicyEditDialog.this, 
	        msg, DIALOG_TITLE, msgType == ERROR_MESSAGE ? JOptionPane.ERROR_MESSAGE : 
            JOptionPane.INFORMATION_MESSAGE);
	} 
	
	/**
	 * Logs the PortalException to the proper dialog or output stream 
	 * (depending on the application image) when not in a batch mode.
	 * 
	 * @param portalEx The portal exception to log.
	 */	 
	public void logPortalException(PortalException portalEx)
	{
	   	BackupPoliciesUtil.logPortalExceptionMessage (this, portalEx);
	} 
	
	/**
	 * Logs the throwable to the proper dialog or output stream 
	 * (depending on the application image) when not in a batch mode.
	 * 
	 * @param t The throwable to log.
	 */	 
	public void logThrowable(Throwable t)
	{
	   	ErrorDisplayUtil.showExceptionMessage (t, this, DIALOG_TITLE);
	} 

}
