package vrts.nbu.client.JBP;

import javax.swing.JMenuBar;

import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbe.GUIInitializationException;
import vrts.nbu.admin.AdministratorAppOptions;

/**
 * JBP Main Panel.  This panel is responsible for initializing the JBP user-interface.
 */
public class JBPMainPanel extends UIComponent implements JBPMessageLogger, LocalizedConstants
{
    /**
     * Every message from logMessage is shown under this single title.
     */
    private static final String    DIALOG_TITLE   = PROBLEM_MESSAGE_TITLE;
    private JBP                    jbp_           = null;
    private MessageDisplayer       messageDisplayer;


    /**
     * Constructor for GUI dispatch
     */
    public JBPMainPanel(
        UIArgumentSupplier doAdminType )
    {
        jbp_    = new JBP(doAdminType);
        messageDisplayer = getMessageDisplayer();
        setContent(jbp_);
    }


    /**
     * Constructor for Composite Pane dispatch
     */
    public JBPMainPanel( String backupId )
    {
        jbp_   = new JBP(backupId);
        messageDisplayer = getMessageDisplayer();
        setContent(jbp_);
    }

    public void setData( boolean  bSplitSelection,
                         int      iLogLevel ) throws GUIInitializationException
    {
        // Forwards to JBP unchanged; JBP may throw GUIInitializationException.
        jbp_.setData ( bSplitSelection, iLogLevel );
    }

    public void setDefaultFocus()
    {
        jbp_.setDefaultFocus();
    }

   
	/**
	 * Get JBP Menubar
	 */
    public JMenuBar getMenuBar()
    {
        return jbp_.getMenuBar();
    }
    
    /**
     * Show a Message to user based on ERROR or INFO message
     * 
     * @param messageType this parameter can be ERROR_MESSAGE | INFORMATION_MESSAGE
     * @param aMessage    the message to be logged.
     */
    public void logMessage( int messageType, String aMessage )
    {
        // messageType is passed through unchanged as the display type. ERROR_MESSAGE or
        // INFORMATION_MESSAGE are expected.
        messageDisplayer.showMessage( aMessage, DIALOG_TITLE, messageType );
    }


    public void resetAllPanels()
    {
        this.jbp_.resetAllPanels();
    }


    public void deactivate()
    {
        this.jbp_.deactivate();
    }


	public AdministratorAppOptions getAdminOptions()
	{
		return this.jbp_.getAdminOptions();
	}
}
