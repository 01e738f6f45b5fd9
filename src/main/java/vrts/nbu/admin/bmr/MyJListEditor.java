/*
 * Edits a table cell holding a `Vector` by showing its items in a `JList` inside a scroll pane.
 * The check box given to the superclass only satisfies `DefaultCellEditor`'s constructor and is
 * never displayed. The edited value returned is the same `Vector` that was shown.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
  A simple subclass of DefaultCellEditor that edits a Vector cell value
  in a scrollable JList
*/
class MyJListEditor extends DefaultCellEditor {
	protected JScrollPane scrollpane;
  	protected JList list;
  	protected Vector items;

	public MyJListEditor() {
    	super(new JCheckBox());
    	scrollpane = new JScrollPane();
    	list = new JList();
    	scrollpane.getViewport().add(list);
	}

	/**
	 * The cell value is cast to `Vector`; any other type throws `ClassCastException`.
	 */
	public Component getTableCellEditorComponent(JTable table,
                       Object value,
                       boolean isSelected,
                       int row,
                       int column) {
		list.setListData((Vector)value);
    	items = (Vector)value;
    	return scrollpane;
  	}

	/**
	 * List selection does not change the result; the `Vector` comes back unchanged.
	 */
	public Object getCellEditorValue() {
    	return items;
  	}

  	/**
  	 * Width of fifteen '0' characters in the list font plus 35 pixels.
  	 */
  	public int getPrefIPCellWidth() {
    	return list.getFontMetrics(list.getFont()).charWidth('0') * 15 + 35;
  	}
}
