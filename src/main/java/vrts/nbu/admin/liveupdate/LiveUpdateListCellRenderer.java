/*
 * Draws each LiveUpdate policy list cell with DefaultListCellRenderer's own text and colours, then
 * puts the one shared policy icon on it.
 */
package vrts.nbu.admin.liveupdate;

import java.awt.Component;
import java.net.URL;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

import vrts.common.utilities.Util;

/**
 * Shows each LiveUpdate policy of the list by its name, with the policy icon.
 */
public class LiveUpdateListCellRenderer extends DefaultListCellRenderer
{
	/**
	 * Resolved once when the class loads; every renderer builds its icon from this URL.
	 */
	private static final URL URL_LiveUpdatePolicy = Util.getURL("vrts/nbu/admin/liveupdate/images/liveupdate-policy.gif");

	private ImageIcon policyIcon_ = null;

	public LiveUpdateListCellRenderer()
	{
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
												  boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// The image is loaded on the first render and then kept, so later cells reuse one
		// ImageIcon.
		if (policyIcon_ == null) {
			policyIcon_ = new ImageIcon(Util.getImage(URL_LiveUpdatePolicy));
		}
		setIcon(policyIcon_);
		// Returns itself, as DefaultListCellRenderer does, so one label is set up again for every
		// cell.
		return this;
	}
}
