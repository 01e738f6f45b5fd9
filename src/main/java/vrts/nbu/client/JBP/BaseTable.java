/*
 * Abstract panel base for a table of selectable rows that holds the view pane, the JVTable and its
 * BaseTableModel. Clicks, keys, menu items and popup actions are turned into calls on abstract
 * hooks that subclasses implement. doRowClicked works out the toggled state from the clicked value
 * and passes the model's row object to changeRowState. The listener and action inner classes each
 * forward to setMarked, setSelection or doDrillDown.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;

public abstract class BaseTable extends JPanel implements LocalizedConstants, ClientConstants,
        JBPTableModelConsumer
{
    TableActionListener tableActionListener = new TableActionListener();

    MarkSelectedListener markSelectedListener = new MarkSelectedListener();

    UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();

    SelectDisplayedListener selectDisplayedListener = new SelectDisplayedListener();

    JVMultiViewPane tablePane_ = null;

    JVTable table_ = null;

    /**
     * Must be set before doRowClicked or updateImages run, since both dereference it without a
     * null check.
     */
    BaseTableModel tableModel_ = null;
    
    abstract void setMarked( int selectionState );

    abstract void setSelection( boolean selected);

    public abstract void clearTable();

    public abstract void reloadTable();

    public abstract void loadTable(BRTreeNode treeNode);

    protected abstract void doDrillDown();

    protected abstract void changeRowState(SelectableTableObject obj, int state);

    TriStateCellEditToolkit toolkit_;

    FilterDelegatingAction filterDelegatingAction_ = null;

    MarkSelectedAction markSelectedAction_ = null;

    UnmarkSelectedAction unmarkSelectedAction_ = null;

    /**
     * The new state comes from the clicked value, not the row object: a state of SELECTED becomes
     * UNSELECTED, and any lower state becomes SELECTED. The value must be a SelectableTableObject,
     * otherwise the cast throws.
     */
    public void doRowClicked(int row, Object value)
    {
	SelectableTableObject currObj = null;
	currObj = (SelectableTableObject) value;
	int selectionState = currObj.getSelectionState();

	// 0 = deselected, 2 = selected
	int newSelectionState = SelectableTableObject.UNSELECTED;
	if (selectionState < SelectableTableObject.SELECTED) {
	    newSelectionState = SelectableTableObject.SELECTED;
	}

	// A row of -1 means no row, so nothing changes; otherwise the model's object for that row gets
	// the computed state.
	if (row != -1)
	{
	    currObj = (SelectableTableObject) tableModel_
		    .getRowObject(row);

	    changeRowState(currObj, newSelectionState);
	}
    }

    public JVTable getTable()
    {
	return table_;
    }

    private class TableActionListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    doDrillDown();
	}
    }

    private class MarkSelectedListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    setMarked(SelectableTableObject.SELECTED);
	}
    }

    private class UnmarkSelectedListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    setMarked(SelectableTableObject.UNSELECTED);
	}
    }

    private class SelectDisplayedListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    boolean selected = false;
	    // Only the exact command "S" selects; any other command deselects the displayed rows.
	    if (e.getActionCommand().equals("S"))
		selected = true;

	    setSelection(selected);
	}
    }

    public abstract BaseTableModel getTableModel();

    public abstract void setTableModel( BaseTableModel m) ;

    static AttentionDialog filterErrDlg = null;

    class MarkSelectedAction extends AbstractVAction
    {
	public MarkSelectedAction()
	{
	    super(LocalizedConstants.MARK, new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK));
	}

	// Override the actionPerformed method
	public void actionPerformed(ActionEvent e)
	{
	    setMarked(SelectableTableObject.SELECTED);
	}
    }

    class UnmarkSelectedAction extends AbstractVAction
    {
	public UnmarkSelectedAction()
	{
	    super(LocalizedConstants.UNMARK, new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
	}

	// Override the actionPerformed method
	public void actionPerformed(ActionEvent e)
	{
	    setMarked(SelectableTableObject.UNSELECTED);
	}
    }

    /**
     * Fires a whole-table data change so renderers redraw every row's icon.
     */
    public void updateImages()
    {
	tableModel_.fireTableDataChanged();
    }

    /**
     * No row state is changed here; the call only refreshes the view through updateImages.
     */
    public void unmarkAll()
    {
	updateImages();
    }


    /**
     * Each call builds a new disabled pair of actions and replaces the ones held in the fields.
     */
    public Object[] getTablePopupObjects()
    {
	markSelectedAction_ = new MarkSelectedAction();
	markSelectedAction_.setEnabled(false);

	unmarkSelectedAction_ = new UnmarkSelectedAction();
	unmarkSelectedAction_.setEnabled(false);

	return new Object[]
	{ markSelectedAction_, unmarkSelectedAction_, };
    }

}
