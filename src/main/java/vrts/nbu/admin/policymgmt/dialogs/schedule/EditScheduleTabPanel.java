package vrts.nbu.admin.policymgmt.dialogs.schedule;

/**
 * This interface defines the methods that must be overridden by panels
 * which are to be contained in an EditScheduleTabbedPanel.
 */

public interface EditScheduleTabPanel
{
    /**
     * Returns the help ID of this tab.
     * @return The help ID of this tab.
     */
    public String getHelpID();

    /**
     * Tells the tab to do whatever is necessary to be brought to the front.
     */
    public void tabToFront();
}
