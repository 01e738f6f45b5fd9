/*
 * Installs a check-box style editor and renderer on one column of a Hyper-V restore selections
 * table and binds the space key to toggle the selected rows. Each entry cell shows the entry's
 * original file path and a marked or unmarked icon. The icon is chosen from the entry's row
 * selection state and the restore option of the shared RestoreHyperVMOptionsPanel; in options 1
 * and 2 only paths ending in ".vhd" get the selectable icons or can be toggled. The editor hands
 * back the renderer's own component and accepts a mouse edit only when the click lands inside the
 * icon box. The same panel reference is passed from install to the toggle action, the editor and
 * its renderer.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.TableMap;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CompositeIcon;

public class HyperVTriStateCellEditToolkit implements TableCellRenderer, LocalizedConstants {
    /**
     * Created by install, or on first render if install has not run; its renderer is the one
     * registered for the column.
     */
    private HyperTriStateEditor editor_;
    protected int triStateIconSize = 10;
    public RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel;

	public void install(JVTable table, RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel)
    {
		this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;
        // Column 0 is the default column for the renderer.
        install( table, 0, restoreHyperVMOptionsPanel );
    }

	public void install(JVTable table, int column, RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel)
    {
		this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;
        editor_ = createTableCellEditor(restoreHyperVMOptionsPanel);
        // Registering for Object.class makes this editor the default for every column whose class
        // resolves to Object, not only the given column.
        table.setDefaultEditor(Object.class, editor_);
        table.setColumnCellRenderer( column, editor_.renderer );
        // Pressing space runs HyperToggleAction over the table's current selection.
        table.bindSpaceKeyAction(new HyperToggleAction(restoreHyperVMOptionsPanel));
    }

    /**
     * Toggles the selection state of every selected, editable row whose entry is allowed by the
     * panel's restore option, then pushes the entry back through the model.
     */
    private class HyperToggleAction extends AbstractAction implements ClientConstants {

    	public RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel;

        public HyperToggleAction(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel)
        {
    		this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;
        }
        
        public void actionPerformed( ActionEvent oEvent )
        {
            Object oSource = oEvent.getSource();
            if( oSource instanceof JVTable ) {
                JVTable table = (JVTable)oSource;

                TableModel model = table.getDataModel();
                if( model!= null )
                {
                    // The toggle always reads and writes model column 0, whatever column install
                    // was given.
                    int nColumn = 0; int nModelRow;
                    int [] anSelectedRows = table.getSelectedRows();
                    if( anSelectedRows != null && anSelectedRows.length > 0 ) {
                    Object oValue = null;
                        for( int k=0; k<anSelectedRows.length; k++ ) {
                            // Selected indices are view rows, so they are converted before the
                            // model is read; on a sorted table the two differ.
                            nModelRow = table.convertRowIndexToTableModel( anSelectedRows[k] );
                            if( model.isCellEditable(nModelRow,nColumn) ) {
                                boolean cancontinue = false;
                                oValue =  model.getValueAt(nModelRow,nColumn);
                                // The cast assumes every column-0 value is a
                                // HyperVRestoreSelectionsEntry; any other type throws
                                // ClassCastException.
                                HyperVRestoreSelectionsEntry oHyperEntry = (HyperVRestoreSelectionsEntry)oValue;

                                // Restore options 1 and 2 only allow .vhd files to be toggled; option 3 allows any entry.
                                if (restoreHyperVMOptionsPanel.getRestoreOption() == 1
                                        || restoreHyperVMOptionsPanel.getRestoreOption() == 2) {
                                	if (oHyperEntry.getOriginalFilePath().toLowerCase().endsWith(".vhd")) {
                                		cancontinue = true;
                                	}
                                }
                                else if (restoreHyperVMOptionsPanel.getRestoreOption() == 3) {
                                	cancontinue = true;
                                }

                                if( cancontinue == true ) {
                                    // State 0 becomes 1 and any non-zero state becomes 0, so a
                                    // state of 2 is cleared to 0 rather than advanced.
                                    if( oHyperEntry.getRowSelectionState() == 0 )
                                        oHyperEntry.setRowSelectionState(1);
                                    else
                                        oHyperEntry.setRowSelectionState(0);

                                }
                                // Runs even when the entry was not toggled, and requires the model
                                // to be a RestoreSelectionsTableModel.
                                RestoreHyperVMOptionsPanel.RestoreSelectionsTableModel oHyperTblModel = 
                                    (RestoreHyperVMOptionsPanel.RestoreSelectionsTableModel)model;
                                oHyperTblModel.copyValueAt( oValue, nModelRow, nColumn );

                           }

                        }

                    }
                }
            }
        } 
    }

    /**
     * Cell editor that draws through its HyperTriStateRenderer and ends each edit straight after
     * the mouse press that started it.
     */
    public class HyperTriStateEditor extends AbstractCellEditor
										  implements TableCellEditor {
        private static final int TRI_STATE_INSET = 3;
        protected int triStateIconSize = 10;
        protected int clickCountToStart = 1;
        protected Object value_ = null;
        /**
         * One renderer instance both paints cells and serves as the editor component, so mouse
         * presses on it reach MouseCellListener.
         */
        HyperTriStateRenderer renderer = new HyperTriStateRenderer();

        public HyperTriStateEditor(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {
            super();
            renderer.setHyperOptionsPanel(restoreHyperVMOptionsPanel);
            renderer.addMouseListener( new MouseCellListener() );
        }

        public Component getTableCellEditorComponent(JTable table, Object value
                                                     , boolean isSelected
                                                     , int row, int column) {
            // Keeps the entry object so getCellEditorValue returns that same object once editing
            // stops.
            value_ = value;
            return renderer.getTableCellRendererComponent(table, value
                                                          , isSelected, false
                                                          , row, column);
        }
        /**
         * Returns the value given to getTableCellEditorComponent for the edited cell.
         */
        public Object getCellEditorValue() {
            return value_;
        }
        public void setCellEditorValue(Object value) {
            value_ = value;
        }

        class MouseCellListener extends MouseAdapter {
            public void mousePressed(final MouseEvent eMouse) {
                // Stopping is deferred to a later event-queue turn, so the press finishes its
                // dispatch before the table takes down the editor.
                CommonUtil.invokeLater(new Runnable() { 
                                        public void run() 
                                        { fireEditingStopped(); }
                                    }
                                  );
            }
        }

        public boolean isCellEditable(EventObject event) {
            // Handles MouseEvents correctly.
            boolean isEditable = super.isCellEditable(event);

            if( isEditable && event instanceof MouseEvent ) {
                // Starts at false so that a mouse event whose source is not a JTable is never
                // editable.
                isEditable = false;
                MouseEvent mouseEvent = (MouseEvent)event;
                Point point = mouseEvent.getPoint();

                // We are editable iff the click is over the tri-state area
                Object oSource = event.getSource();
                if( oSource instanceof JTable ) {
                    JTable table = (JTable)oSource;
                    int row = table.rowAtPoint( point );
                    int column = table.columnAtPoint( point );
                    // Passing false excludes the intercell spacing, so the box position is
                    // measured from the cell's inner bounds.
                    Rectangle rect = table.getCellRect( row, column, false );
                    isEditable = isWithinTriStateBox( point, rect );
                }
            }

            return isEditable;
        }
      
        /**
         * Example: a cell at x=0, y=32, height 16 with a 10-pixel icon puts the box at x 3..12 and
         * y 35..44; point (5,40) gives offsets (2,5) and is inside, point (13,40) gives x offset
         * 10 and is outside.
         */
        boolean isWithinTriStateBox( Point point, Rectangle cellRect ) {
            // Find actual tri-state icon position within cellRect
            int triWidth = cellRect.x + TRI_STATE_INSET;
            int triHeight = cellRect.y + (cellRect.height - triStateIconSize) / 2;
            int x = point.x - triWidth;
            int y = point.y - triHeight;
            return x >= 0 && x < triStateIconSize
                   && y >= 0 && y < triStateIconSize;
        }
      
    }  

    /**
     * Paints an entry's file path with a check icon; a panel must be set through
     * setHyperOptionsPanel before an entry is rendered, since the restore option is read from it.
     */
    public static class
    HyperTriStateRenderer
        extends DefaultVTableCellRenderer
        implements vrts.nbu.LocalizedConstants, ClientConstants {

        /**
         * Static, so every renderer shares one loaded set of icons; index 0 is unmarked and index
         * 2 marked, for selectable and unselectable rows.
         */
        protected static ImageIcon selIcons[] = new ImageIcon[3];
        protected static ImageIcon unselIcons[] = new ImageIcon[3];
        /**
         * A single composite icon is reused for every cell; each call only swaps its first icon,
         * so a cell whose branch sets nothing keeps the previous cell's icon.
         */
        CompositeIcon reusableIcon = new CompositeIcon();
        HyperVRestoreSelectionsEntry hyperVRestoreSelectionsEntry = null;
        private Color selectionBackground = null;
        private Color selectionForeground = null;
        private RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel;

        // Icon index: 0 = unmarked, 1 = partially marked, 2 = marked
        static {
            // If loading an icon throws, the exception is dropped and that slot and all later ones
            // stay null.
            try {
                selIcons[0] = new ImageIcon( URL_GF_UNMARK );
                selIcons[1] = new ImageIcon( URL_GF_PARTMARK );
                selIcons[2] = new ImageIcon( URL_GF_MARK );
                unselIcons[0] = new ImageIcon( URL_GF_NOSEL_UNMARK );
                unselIcons[1] = new ImageIcon( URL_GF_NOSEL_PARTMARK );
                unselIcons[2] = new ImageIcon( URL_GF_NOSEL_MARK );
            } catch( Exception ex ) {
            }
        }

        public HyperVRestoreSelectionsEntry getHyperVRestoreSelectionsEntry()
        {
            return hyperVRestoreSelectionsEntry;
        }

        public void setHyperOptionsPanel(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel)
        {
        	this.restoreHyperVMOptionsPanel = restoreHyperVMOptionsPanel;
        }
        
        public RestoreHyperVMOptionsPanel getHyperOptionsPanel()
        {
        	return restoreHyperVMOptionsPanel;
        }

        public Component getTableCellRendererComponent(JTable table, Object value
                                                          , boolean isSelected
                                                          , boolean hasFocus
                                                          , int row, int column)
 
        {
                Component cmpRenderer =
                   super.getTableCellRendererComponent(table, value, isSelected
                                                       , hasFocus, row, column);

                // Unselected cells only get the table foreground; the background stays whatever
                // the superclass set.
                if( isSelected ) {
                    cmpRenderer.setForeground(table.getSelectionForeground());
                    cmpRenderer.setBackground(table.getSelectionBackground());
                } else {
                    cmpRenderer.setForeground(table.getForeground());
                }

                // save the handle for this entry.
                if( value != null &&  value instanceof HyperVRestoreSelectionsEntry ) {
                    // Kept for getHyperVRestoreSelectionsEntry.
                    hyperVRestoreSelectionsEntry = (HyperVRestoreSelectionsEntry)value;
                    setText(hyperVRestoreSelectionsEntry.getOriginalFilePath());
                    int hyperVRSEtrstate = hyperVRestoreSelectionsEntry.getRowSelectionState();
                    // Throws NullPointerException if no panel was set, as with a renderer made by
                    // createTableCellRenderer.
                    int restoreOption = getHyperOptionsPanel().getRestoreOption();

                // Any non-zero state shows as marked. In options 1 and 2, non-.vhd files use the
                // unselectable icon set.
                if (restoreOption == 3) {
                    if (hyperVRSEtrstate == 0) {
                      reusableIcon.setFirstIcon(selIcons[0]);
                    } else {
                      reusableIcon.setFirstIcon(selIcons[2]);
                    }
                }
                else if ((restoreOption == 1) || (restoreOption == 2)) {
                	// Lower-casing lets ".VHD" and ".vhd" match the same way.
                	String filePath = hyperVRestoreSelectionsEntry.getOriginalFilePath().toLowerCase();

                    if (hyperVRSEtrstate == 0) {
                    	if (filePath.endsWith(".vhd")) {
                    		reusableIcon.setFirstIcon(selIcons[0]);
                    	}
                    	else {
                    		reusableIcon.setFirstIcon(unselIcons[0]);
                    	}
                    } else {
                    	if (filePath.endsWith(".vhd")) {
                    		 reusableIcon.setFirstIcon(selIcons[2]);
                    	}
                    	else {
                    		reusableIcon.setFirstIcon(unselIcons[2]);
                    	}
                    }
                }
                ((JLabel)cmpRenderer).setIcon( reusableIcon );
            }
            return cmpRenderer;
        }
    }

    protected HyperTriStateEditor createTableCellEditor(RestoreHyperVMOptionsPanel restoreHyperVMOptionsPanel) {
        return new HyperTriStateEditor(restoreHyperVMOptionsPanel);
    }

    /**
     * The renderer returned here has no panel set, so it cannot render entries until
     * setHyperOptionsPanel is called.
     */
    protected HyperTriStateRenderer createTableCellRenderer() {
        return new HyperTriStateRenderer();
    }

    /**
     * Renders by delegating to the editor, so rendered and edited cells look the same; a lazily
     * built editor uses whatever panel is stored at that moment.
     */
    public Component getTableCellRendererComponent(JTable table, Object value
                                                      , boolean isSelected
                                                      , boolean isFocused
                                                      , int row, int column)
    {
        if( editor_ == null )
            editor_ = createTableCellEditor(restoreHyperVMOptionsPanel);
        return editor_.getTableCellEditorComponent( table, value, isSelected,
                                                row, column );
    }


    /**
     * Unwraps nested TableMap models until a RestoreTableModel is found; a chain ending in any
     * other model returns null.
     */
    private RestoreTableModel findRestoreTableModel(JTable table) {
		TableModel model;
		// Example: a sorter TableMap over a filter TableMap over a RestoreTableModel takes two
		// getModel steps and stops on the RestoreTableModel.
		for(model=table.getModel(); model instanceof TableMap && !(model instanceof RestoreTableModel); model= ((TableMap)model).getModel()) {}

		if( model instanceof RestoreTableModel ) {
			return (RestoreTableModel) model;
		}

		return null;
	}
}
