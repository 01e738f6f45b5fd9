package vrts.nbu.admin.policymgmt.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.GUIHelper;

/**
 * Extends the JPanel class from Swing components.
 */

public class BackupPoliciesJPanel extends JPanel
{
	/**
	 * Passes all layout arguments through unchanged to GUIHelper, so panels in this package lay
	 * out the same way.
	 */
	void addTo(Container parent, Component child, int x, int y, int width,
            int height, double weightx, double weighty, int anchor, int fill,
            Insets insets, int padding)
	{
		GUIHelper.addTo(parent, child, x, y, width, height,
            weightx, weighty, anchor, fill, insets, padding);
	}
	
	void addTo(Container parent, Component child, int x, int y, Insets insets)
	{
		GUIHelper.addTo(parent, child, x, y, insets);
	}
	
    /**
     * Allows this class to quickly fire an attribute changed event.
     * @param changeListeners List of vrts.nbu.admin.policymgmt.util.AttributeChangeListener
     * @see AttributeChange
     * @see AttributeChangeListener
     */
	void fireAttributeChanged(EventListenerList changeListeners)
	{
    	// Delegates to BackupPoliciesUtil, so panels notify listeners the same way as other
    	// classes.
    	BackupPoliciesUtil.fireAttributeChanged(changeListeners);    
	}
}
