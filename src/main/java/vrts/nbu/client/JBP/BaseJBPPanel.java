package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.InputBlocker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;

/**
 * Base for the panels here: it holds the shared config, the reusable dialogs and the input
 * blocker, and leaves dividers, refresh and selection handling to subclasses.
 */
public abstract class BaseJBPPanel extends JPanel implements LocalizedConstants
{
    JBPConfig jbpConfig_;

    BaseJBPPanel myself;

    /**
     * Static, so every panel shares one dialog. It is built on first use with the frame of
     * whichever panel asks first; later calls only change its text and title.
     */
    private static AttentionDialog opInitDlg = null;

    PropertyChangeSupport propChgSupt = null;

    private AttentionDialog noFilesDlg = null;

    private AttentionDialog errorDlg = null;

    // used to block UI while background operations run
    protected Component inputBlocker_ = null;

    protected Boolean isBlocking_ = false;

    public BaseJBPPanel(JBPConfig jbpConfig)
    {
	jbpConfig_ = jbpConfig;

	// Holds this panel for lookups of the owning frame, such as the shared dialog's parent.
	myself = this;

    }

    abstract public int getDividerLocation();

    abstract public void setDividerLocation(int i);

    abstract public void refresh();

    abstract public void clearAllSelections();

    abstract public void markDisplayed(boolean b);

    abstract public boolean setDefaultButton();

    public void showOpInitDlg(String task)
    {
	showOpInitDlg(OPERATION_INITIATED, task.toLowerCase());
    }

    /**
     * Only the message gets the lower-cased task; the title uses task as passed, so the
     * one-argument form ends up with a lower-case title too. A null task throws.
     */
    public void showOpInitDlg(
	    String msgPattern,
	    String task)
    {
	String msg = Util.format(msgPattern, task.toLowerCase());

	if (opInitDlg == null)
	{
	    String[] btLabels = new String[2];
	    btLabels[0] = BT_Yes;
	    btLabels[1] = BT_No;

	    opInitDlg = new AttentionDialog(Util.getFrame(myself), msg,
		    INFO_IMAGE, btLabels, 425, 125, false);
	}
	else
	{
	    opInitDlg.setText(msg);
	}
	opInitDlg.setTitle(task);

	opInitDlg.setVisible(true);

	// Index 0 is the Yes label; any other result, including closing the dialog, fires nothing.
	if (opInitDlg.getSelectedButtonIndex() == 0)
	{
	    if (propChgSupt != null)
	    {
		// With old and new values both null, PropertyChangeSupport still fires; it suppresses only
		// equal non-null values.
		propChgSupt.firePropertyChange("showTask", null, null);
	    }
	}
    }

    public void setWaitCursor(boolean bActive)
    {
	if (bActive)
	{
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	else
	{
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }

    public void enableActions(boolean flag)
    {
    }

    /**
     * An error message composed of exit status data
     * 
     * @param exitStatus
     * @param errorMessage
     * @return String
     */
    public String getErrorMessage(int exitStatus, String errorMessage)
    {
	// Checks run in order: missing server, then missing client, then the exit-status text. Blank
	// or whitespace-only values count as missing.
	String ok = null;

	String server = jbpConfig_.getServerName();
	if (server == null || server.trim().equals(""))
	{
	    ok = ERR_NBSERVER;
	}
	else
	{
	    String clientName = jbpConfig_.getClient();
	    if (clientName == null || clientName.trim().equals(""))
	    {
		ok = ERR_SRC_CLNT;
	    }
	    else
	    {
		if (errorMessage == null || errorMessage.trim().equals(""))
		{
		    String[] fmtArgs = new String[2];
		    fmtArgs[0] = clientName;
		    fmtArgs[1] = server;

		    // A blank message is replaced by a generic one built from client and server, so the
		    // exit status always has text to go with it.
		    errorMessage = Util.format(BPLIST_ERR, fmtArgs);
		}

		// exit status is included in this error message
		Object[] fmtArgs = new Object[2];
		fmtArgs[0] = errorMessage;
		fmtArgs[1] = new Integer(exitStatus);

		ok = Util.format(ERR_EXIT_STATUS, fmtArgs);
	    }
	}

	return ok;
    }

    // Display error messages in the main panel's log, or in a dialog.
    public void showError(String errorMessage)
    {
	// Inside the main panel?
	Container parent = SwingUtilities.getAncestorOfClass(
		JBPMainPanel.class, this);

	if (parent != null)
	{
	    JBPMainPanel p = (JBPMainPanel) parent;
	    p.logMessage(0, errorMessage);
	    return;
	}

	// The dialog is reused. While it is showing, a new message is dropped rather than replacing
	// the one on screen.
	if (errorDlg == null)
	{
	    errorDlg = createDialog(errorMessage, PROBLEM_MESSAGE_TITLE, false);
	    if (errorDlg == null)
	    {
		// With no frame, nothing is shown and the field stays null, so the next call tries again.
		return;
	    }
	}
	else if (errorDlg.isVisible())
	{
	    return;
	}
	else
	{
	    errorDlg.setText(errorMessage);
	}

	errorDlg.setVisible(true);
    }

    public void showNoFilesDialog()
    {
	if (noFilesDlg == null)
	{
	    noFilesDlg = createDialog(BPLIST_UPDATE_NO_FILES,
		    LAB_NO_FILES_FOUND, true);

	    if (noFilesDlg == null)
	    {
		return;
	    }
	}
	else if (noFilesDlg.isVisible())
	{
	    return;
	}

	noFilesDlg.setVisible(true);
    }



    /**
     * Get a reference to our full screen shield to prevent user
     * interaction while initialization goes on.
     */
    public void addNotify()
    {
	// The superclass call must come first: buildInputBlocker needs the window ancestor, which
	// exists only once the component is attached.
	super.addNotify();
	inputBlocker_ = buildInputBlocker();
    }

    /**
     * Method for blocking interaction with this component. If the canvas is not
     * visible then the blocking setting is cached until it becomes visible, at
     * which time this method is called.
     */
    public void checkInputBlocking()
    {
	synchronized (isBlocking_)
	{
	    if (isBlocking_.booleanValue())
	    {
		setBlockerEnabled(true);
	    }
	    else
	    {
		setBlockerEnabled(false);
	    }
	}
    }

    /**
     * Return a new default input blocking component. <br>
     * This default method tries to set the glass pane of the parent frame.
     * Subclasses may override this method.
     */
    protected Component buildInputBlocker()
    {
	Component blocker = null;
	Window ancestor = SwingUtilities.windowForComponent(this);
	if (ancestor instanceof JFrame)
	{
	    blocker = ((JFrame) ancestor).getGlassPane();
	    // An existing InputBlocker glass pane is reused, so repeated addNotify calls keep one
	    // blocker per frame.
	    if (!(blocker instanceof InputBlocker))
	    {
		blocker = new InputBlocker();
	    }
	    ((JFrame) ancestor).setGlassPane(blocker);
	}

	// Null when the ancestor is not a JFrame; blocking then has no effect.
	return blocker;
    }

    /**
     * Enable or disable blocking of input. The setting is applied at once only
     * if this component is visible; it is always cached.
     * 
     * @param enabled
     *            boolean Enabled if true, disabled if false.
     */
    protected void setBlockInputEnabled(boolean enabled)
    {
	// While hidden, only the cached flag changes; checkInputBlocking applies it later.
	if (isVisible())
	{
	    setBlockerEnabled(enabled);
	}
	synchronized (isBlocking_)
	{
	    isBlocking_ = (enabled ? Boolean.TRUE : Boolean.FALSE);
	}
    }

    /**
     * Enable or disable blocking of input.
     * 
     * @param enabled
     *            boolean Enabled if true, disabled if false.
     * 
     */
    protected void setBlockerEnabled(boolean enabled)
    {
	if (inputBlocker_ != null)
	{
	    inputBlocker_.setVisible(enabled);
	}
    }

    private AttentionDialog createDialog(String msg, String title, boolean reSize)
    {
	AttentionDialog dlg = null;

	Frame frame = Util.getFrame(this);
	if (frame != null)
	{

	    dlg = new AttentionDialog(frame, msg, title, reSize);
	    AttentionDialog.resizeDialog(dlg);
	}

	return dlg;
    }

    public boolean showClearConfirmationDialog()
    {
	Frame parent = Util.getFrame(this);
	String msg = MessageFormat.format(WRN_CONFIRM_CLEAR_TREE, new Object[]
	{ LAB_DIRSTR });
	String title = CONFIRM_CLEAR_TITLE;

	return AttentionDialog.showYesNoDialog(parent, msg, title, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);
    }

}
