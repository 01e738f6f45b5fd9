/*
 * Shows an SLP parameter model as a single-selection table. When it gains focus with nothing
 * selected, it selects the first row's value cell and opens its editor. Enter pressed while no
 * cell is being edited is left unhandled. The table's first edit opens the editor, removes it and
 * opens it again.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;

public class SLPParamsTable extends JVTable implements FocusListener{

    boolean firstTime = true;

    SLPParamsTable(TableModel model){
        super(model);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        getTableHeader().repaint();
        setRowHeight(20);
        setBackground(Color.lightGray);
        setCellSelectionEnabled(true);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        getTableHeader().setReorderingAllowed(false);
        setSurrendersFocusOnKeystroke(true);
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addFocusListener(this);
    }

    public void focusGained(FocusEvent e) {
        int row = getSelectedRow();
        int column = getSelectedColumn();
        // Acts only when nothing is selected and there is at least one row. An empty table or an
        // existing selection is left alone.
        if ((row < 0) && (column <0) && getRowCount() > 0) {
            row = 0;
            changeSelection(row, 1, false, false);
            column = getSelectedColumn();
            // Edits column 1 when the selection landed there, otherwise column 2.
            if(column == 1){
                editCellAt(row, 1);
            }else{
                editCellAt(row, 2);
            }
        }
    }
    
    public void focusLost(FocusEvent e) {
    }

    public boolean editCellAt(int row, int col, EventObject e) {
        boolean result = super.editCellAt(row, col, e);
        // The flag makes the open-remove-reopen sequence happen once per table, on its first edit.
        if (firstTime) {
            firstTime = false;
            removeEditor();
            result = super.editCellAt(row, col, e);
        }
        return result;
    }

    @Override
    public boolean processKeyBinding(KeyStroke kstrk, KeyEvent je,int i, boolean b)
    {
        if (!isEditing()) {
            // Returning false reports Enter as not handled, so Swing passes it on to ancestor
            // bindings instead of the table's own Enter action.
            if (je.getKeyCode() == KeyEvent.VK_ENTER) {
                return false;
            }
        }
        return super.processKeyBinding(kstrk, je, i, b);
    }
    
}
