/*
 * A PropertyEditor that shows an array of remote host values as a list in a scroll pane. setValue
 * fills the list and getCustomEditor returns the scroll pane. The remaining methods return null or
 * false, or do nothing.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.JScrollPane;

import vrts.common.swing.JVList;

public class RobotRemoteHostEditor implements PropertyEditor {
	JVList remoteHostsList_ = null;
	JScrollPane scrollPane_ = null;

	public RobotRemoteHostEditor() {
		initialize();
	}

	private void initialize() {
		remoteHostsList_ = new JVList();
		scrollPane_ = new JScrollPane(remoteHostsList_);
		// The list shows five rows before scrolling and cannot take focus.
		remoteHostsList_.setVisibleRowCount(5);
		remoteHostsList_.setFocusable(false);
		// The selection colours match the normal colours, so selected rows look the same as the
		// others.
		remoteHostsList_.setSelectionBackground(remoteHostsList_.getBackground());
		remoteHostsList_.setSelectionForeground(remoteHostsList_.getForeground());
	}

	public void setReadOnly(boolean b) {
	}

	public void addPropertyChangeListener(PropertyChangeListener p0) {
	}

	public String getAsText() {
		return null;
	}

	public Component getCustomEditor() {
		return scrollPane_;
	}

	public String getJavaInitializationString() {
		return "robot";
	}

	public String[] getTags() {
		return null;
	}

	public Object getValue() {
		return null;
	}

	public boolean isPaintable() {
		return false;
	}

	public void paintValue(Graphics p0, Rectangle p1) {
	}

	public void removePropertyChangeListener(PropertyChangeListener p0) {
	}

	public void setAsText(String p0) throws IllegalArgumentException {
	}

	public void setValue(Object p0) {
		// The value must be an Object[]; any other type throws ClassCastException on this cast.
		Object[] objArray = (Object[]) p0;
		remoteHostsList_.setListData(objArray);
	}

	public boolean supportsCustomEditor() {
		return true;
	}
}
