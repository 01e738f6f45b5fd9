package vrts.nbu.admin.policymgmt.util;

import java.awt.Frame;
import java.awt.Window;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The interface gives the container control back to the backup policies
 * controller that is controlling and managing the application.
 * <p>
 * This should be implemented by frame classes that wish to display the
 * backup policies GUI.
 *
 */

public interface BackupPoliciesView
{
    /**
     * Returns the frame that is being used by the view.
     * @return the frame that is being used by the view.
     */
    public Frame getFrame();
    
    
    /**
     * For some functions, it is necessary to resolve this to a Window.  This will
     * famciliate that.  Returns the parent frame.
     * @return the parent frame.
     */
    public Window getParentWindow();
    
    /**
     * Asks the view to select the designated node in the tree.
     * @param nodeGain vrts.nbu.admin.policymgmt.util.ViewTreeNode  The node to select.
     */
    public void selectNode(ViewTreeNode nodeGain);

    /**
     * Asks the view to expand the designated node in the tree.
     * @param nodeGain vrts.nbu.admin.policymgmt.util.ViewTreeNode  The node to expand.
     */
    public void expandNode(ViewTreeNode nodeGain);
    
    /**
     * Used by panels as they are constructed and initialized for the first time.
     * @return the UI argument supplier.
     */
    public UIArgumentSupplier getUIArgumentSupplier();
    
    /**
     * Retrieves the message logger for the view controlling the backup policies
     * application.
     * @return the message logger being used.
     */
    public BackupPoliciesMessageLogger getMessageLogger();
	
	/**
	 * Changes the status of the overlying "busy" indicator.
	 * @param shouldBusy True if the busy indicator is started; false if stopped.
	 */
	public void showBusy(boolean shouldBusy);
}
