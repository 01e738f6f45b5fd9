package vrts.nbu.admin.policymgmt.common;

/**
 * This interface provides a method that all panels that form the presentation
 * layer of a tab in the BackupPolicyEditClass tabbed pane must implement.  In
 * particular, it must provide a method to display the panel in such a way that
 * user input can be intercepted.
 * <p>
 * Called by tabbedPane selection listeners, encountering objects that implement
 * this interface will show the panel in an read/write state.  Therefore, the
 * caller will have to cleanup the modifications using a call to cleanup once
 * the user has selected a different tab.
 */
public interface EditClassTabPanel
{
	/**
	 * Called by clients when they are about to select my tab.
	 * <p>
	 * This will be called, most likely, when a tabbedPane ChangeEvent is
	 * fired.
	 */
	public void showTab ( );

	/**
	 * Called by clients when they are about to de-select this tab and select
	 * nother.
	 * <p>
	 * This will be called, most likely, when a tabbedPane ChangeEvent is
	 * fired -- after the panel has been retrieved using the source of the
	 * ChangeEvent.
	 * @see #showTab
	 */
	public void cleanupTab ( );

	/**
	 * Gets the help ID to use for this tab panel
	 */
	public String getHelpID ( );
}
