package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
  A renderer that shows a Vector cell value as a JList, the counterpart
  of MyJListEditor
*/
class MyJListRenderer extends JScrollPane implements TableCellRenderer {
	protected JList list;

	public MyJListRenderer() {
		list = new JList();
		getViewport().add(list);
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		// A cell without a Vector shows an empty list.
		list.setListData((value instanceof Vector) ? (Vector) value : new Vector());
		list.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		list.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return this;
	}
}
