/*
 * Wraps a two-column table of user-defined ZFS properties, names in column 0 and values in column
 * 1, with a trimming, length-limited text editor and a renderer that greys cells when read-only.
 * updatePropertiesTable loads a vector of ZfsUserDefinedProperty into the model and sets the
 * editable flag. getProperties commits any edit in progress and returns that same vector, whose
 * objects now carry the edited values.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;

public class ZfsUserDefinedPropertiesPanel extends JPanel {

	private JVTable m_table;
	private JVTablePane m_tablePane;
	private ZfsUserDefinedPropertiesTableModel m_tableModel;

	public ZfsUserDefinedPropertiesPanel() {
		super();
		buildPanel();
	}

	public void buildPanel() {
		createMainPanel();
	}

	private void createMainPanel() {
		setLayout(new GridBagLayout());
		// initializeTable has to run before addTo because it creates m_tablePane.
		initializeTable();
		GUIHelper.addTo(this, m_tablePane, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 5, 10, 5), 1.0, 1.0, 0, 1);
	}

	private void initializeTable() {
		m_tableModel = new ZfsUserDefinedPropertiesTableModel();
		m_tablePane = new JVTablePane(m_tableModel);
		m_table = m_tablePane.getTable();
		// Only the value column gets the custom editor and renderer; the name column keeps the
		// table defaults.
		TableColumn col2 = m_table.getColumnModel().getColumn(1);
		col2.setCellEditor(new PropertyCellEditor());
		col2.setCellRenderer(new propertyCellRenderer());
		m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
		Dimension dim = new Dimension(400, 200);
		m_tablePane.setPreferredSize(dim);
		m_tablePane.setSortable(false);
		// The focused line border is outermost, wrapping the pane's existing border.
		m_tablePane.setBorder(new CompoundBorder( new FocusedLineBorder(getBackground(), 1, m_table, m_tablePane),
                m_tablePane.getBorder()));
	}

	/**
	 * Edits a value cell in one shared text field; gaining focus selects all of its text, so
	 * typing replaces the old value.
	 */
	class PropertyCellEditor extends AbstractCellEditor
    implements TableCellEditor, ActionListener, FocusListener {

		public PropertyCellEditor()
        {
			textField.addFocusListener(this);
		}

		/**
		 * Field initializers run before the constructor body, so textField already exists when the
		 * constructor adds the focus listener.
		 */
		private CommonTextField textField = new CommonTextField();

		// Implement the one method defined by TableCellEditor.
		@Override
        public Component getTableCellEditorComponent(JTable table,
				 Object value, boolean isSelected, int row, int column)
        {
			// A null cell value opens as empty text, and the 50-character limit is set again each
			// time an edit starts.
			textField.setText((value != null) ? value.toString() : "");
			textField.setMaximumLength(50);
			return textField;
		}

		@Override
        public Object getCellEditorValue() {
			 // The edited text is trimmed before it reaches the model, so "  on " is stored as
			 // "on".
			 String val = textField.getText();
			 if(val != null)
			   return  val.trim();
			 return val;
		}

	// Implementing the ActionListener Interface
		@Override
        public void actionPerformed(ActionEvent e) { stopCellEditing(); }

	// Implementing the FocusListener interface
	    @Override
        public void focusGained(FocusEvent e) {
			((CommonTextField) e.getSource()).selectAll();
		}

		@Override
        public void focusLost(FocusEvent e) {

		}
	}
    /**
     * Builds a fresh default renderer for every cell and disables the component while the model is
     * read-only, which greys the value text.
     */
    class propertyCellRenderer implements TableCellRenderer{

	@Override
    public Component getTableCellRendererComponent(JTable table, Object value,
			 boolean isSelected, boolean hasFocus, int row, int column)
    {
	    TableCellRenderer renderer = (TableCellRenderer) new DefaultVTableCellRenderer();
		Component c = renderer.getTableCellRendererComponent(table, value, isSelected,
			   hasFocus, row, column);
		if(m_tableModel.isReadOnly()){
			c.setEnabled(false);
		}

		return c;
	 }
    }

	public void updatePropertiesTable(Vector properties, boolean editable) {
		// setData replaces the model's vector and fires a data change; the read-only flag then
		// decides isCellEditable and the renderer's enabled state.
		m_tableModel.setData(properties);
		m_tableModel.setReadOnly(!editable);
	}

	public Vector getProperties() {
		TableColumn col2 = m_table.getColumnModel().getColumn(1);
		// Stopping the editor writes any half-typed value into the model first; without it the
		// last edit would be missing from the returned vector.
		col2.getCellEditor().stopCellEditing();
		return m_tableModel.getData();
	}
    /**
     * Writes into the value column; row is a model row index.
     */
    public void setValueAt(Object value, int row){
        m_tableModel.setValueAt(value, row, 1);
    }
}
