package vrts.nbu.admin.policymgmt.common;

/**
 * This interface provides an extension to the EditClassTabPanel interfacec.
 * It should be used by members of the classpath that correspond to optional
 * panel.
 * <p>
 * Encountering objects that implement this interface will indicate a need to
 * test to allow the tab that this JPanel represents.  Values for this method
 * should be statically determined at server connect time and should remain
 * constant for the remainder of the session.
 */
public interface EditClassOptionalTabPanel
{
    /**
     * Get whether this tab should be created/available for the currently encountered
     * object (ClientType_MSWIN, tapeformat etc.)
     * NOTE: the tabIndex of the created tab is not under the control of this interface.
     * 
     * @return  true if the tab should be created, false otherwise
     */
	public boolean isTabAllowed();

    /**
     * Get the index in the tabbed pane at which this tab should appear
     * 
     * @return  the index (0 based) into the tabbed pane, or -1 to add it at the end
     */
    public int getTabIndex();
}
