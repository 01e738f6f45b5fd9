/*
 * Shows server names as a scrolling table whose first column holds check boxes, each row backed by
 * a ServerTableEntry with the name in text and the check mark in isSelected. populateTable
 * replaces the rows and addToTable appends to them, both skipping nulls; setSelectedRows sets the
 * marks by name and getSelectedServers reads back the checked names. A check mark is separate from
 * the table's row highlight. A click within 16 pixels of the table's left edge flips one row, and
 * the space bar flips all highlighted rows to one shared value.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.nbu.admin.configure.catwiz.MediaServerTableModel;
import vrts.nbu.admin.configure.catwiz.ServerTableEntry;

public class MediaServersCheckBoxList extends JPanel
{

    /**
     * Created by initializeTable during construction; every public method needs both the model and
     * the table to exist.
     */
    private MediaServerTableModel m_tableModel;
    private JVTable m_jTable;

    public MediaServersCheckBoxList()
    {
        super();

        JVScrollPane targetScrollPane = getMediaServerScrollPane();
        add(targetScrollPane, BorderLayout.CENTER);
        
        // Must come after getMediaServerScrollPane, since m_jTable is null until initializeTable
        // runs. The focus-aware border wraps outside the scroll pane's own border.
        final FocusedLineBorder targetBorder = new FocusedLineBorder(m_jTable.getBackground(), m_jTable, targetScrollPane);
        
        //Compound border to have space between two borders
        CompoundBorder compoundBrdr = new CompoundBorder (targetBorder,
        		targetScrollPane.getBorder());
        
        targetScrollPane.setBorder(compoundBrdr);
    }

    /**
     * Returns an ArrayList of Strings corresponding to the rows that are currently
     * selected.
     */
    public ArrayList getSelectedServers()
    {
        // Goes by the check flag, not the highlight, and walks model rows in order, so names come
        // back in table order; the list is empty, never null, when nothing is checked.
        int maxRow = m_tableModel.getRowCount();
        ArrayList selectedServers = new ArrayList();

        for (int curRow = 0; curRow < maxRow; curRow++)
        {
            ServerTableEntry curEntry = (ServerTableEntry) m_tableModel.getRowObject(curRow);

            if (curEntry.isSelected)
            {
                selectedServers.add(curEntry.text);
            }
        }


        return selectedServers;
    }
    /**
     * Returns an ArrayList of Strings corresponding to all rows in the table.
     */
    public ArrayList getAllMediaServerRows() {
        // Collects every row's name regardless of its check mark.
        int maxRow = m_tableModel.getRowCount();
        ArrayList selectedServers = new ArrayList();

        for (int curRow = 0; curRow < maxRow; curRow++) {
            ServerTableEntry curEntry = (ServerTableEntry) m_tableModel.getRowObject(curRow);
            selectedServers.add(curEntry.text);
        }

        return selectedServers;
    }

    /**
     * Creates and returns the scrollpane that contains the table that contains
     * the media servers.
     */
    private JVScrollPane getMediaServerScrollPane()
    {
        initializeTable();
        JVScrollPane jScrollPane = new JVScrollPane(m_jTable);
        jScrollPane.setPreferredSize(new Dimension(500, 150));
        return jScrollPane;
    }


    /**
     * Adds the specified list of servers to the table.  The previous contents of
     * the table are lost.
     */
    public void populateTable(Object [] serverList)
    {
        // A null serverList throws here; a non-String element throws ClassCastException at the
        // cast below, after reset has already emptied the table.
        int totalServers = serverList.length;
        m_tableModel.reset();

        for (int curServer = 0; curServer < totalServers; curServer++)
        {
            String server = (String) serverList[curServer];

            if (server != null)
            {
                ServerTableEntry entry = new ServerTableEntry(server);
                m_tableModel.addRow(entry);
            }
        }
        m_tableModel.fireTableDataChanged();

        if (m_tableModel.getRowCount() > 0)
        {
            m_jTable.setRowSelectionInterval(0, 0);
        }
        // Reapplies the table's current enabled state so the newly added rows carry the same
        // per-row enabled flag as the table.
        setEnabled(m_jTable.isEnabled());
    }



    /**
     * Adds the specified list of servers to the table.
     */
    public void addToTable(Object [] serverList)
    {
        // Appends without checking for names already present, so a repeated name gets a second
        // row; the highlight moves back to row 0.
        int totalServers = serverList.length;

        for (int curServer = 0; curServer < totalServers; curServer++)
        {
            String server = (String) serverList[curServer];

            if (server != null)
            {
                ServerTableEntry entry = new ServerTableEntry(server);
                m_tableModel.addRow(entry);
            }
        }

        m_tableModel.fireTableDataChanged();

        if (m_tableModel.getRowCount() > 0)
        {
            m_jTable.setRowSelectionInterval(0, 0);
        }
        setEnabled(m_jTable.isEnabled());
    }



    /**
     * Marks exactly the specified media servers as selected.
     */
    public void setSelectedRows(Object [] serversToSelect)
    {
        //Start by de-selecting all servers
        for (int curRow = 0; curRow < m_tableModel.getRowCount(); curRow++)
        {
            // Example: with rows a, b, c, a checked, and input [c, x], all three marks are
            // cleared, then c is checked and x, matching no row, is ignored.
            m_tableModel.setSelected(false, curRow);
        }

        //Now select the specified servers
        for (int curToSelect = 0; curToSelect < serversToSelect.length; curToSelect++)
        {
        	int curRow = 0;
            for (curRow = 0; curRow < m_tableModel.getRowCount(); curRow++)
            {
                if (((ServerTableEntry) m_tableModel.getRowObject(curRow)).text.equals((String) serversToSelect[curToSelect]))
                {
                    m_tableModel.setSelected(true, curRow);
                    // break stops at the first match, so with duplicate names only the first such
                    // row is checked.
                    break;
                }
            }
        }
    }


    /**
     * Initializes the JVTable that contains the table containing the checkboxes
     * with the media servers.
     */
    private void initializeTable()
    {
        m_tableModel = new MediaServerTableModel();
        m_jTable = new JVTable(m_tableModel);
        // Check boxes sit in model column 0; RowClickedListener likewise treats the table's left
        // edge as the box area.
        new CheckBoxCellEditToolkit ().install (m_jTable, 0);
        m_jTable.setMultipleSelectionAllowed(true);
        m_jTable.autoAdjustColumnsToViewportSize();

        RowClickedListener rowListener = new RowClickedListener();
        m_jTable.addMouseListener(rowListener);
        //When the space bar is pressed, toggle all of the rows that are selected.
        m_jTable.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                toggleSelectedRows();
            }
            }
        , KeyStroke.getKeyStroke(' '), JComponent.WHEN_FOCUSED);
    }


    /**
     * Changes the selection status of the specified rows in the table.
     */
    private void changeRowState(int [] sortedRows, boolean newState)
    {
        // Indices are model rows; each entry is changed in place and a row update is fired for it
        // so the view repaints it.
        for (int curRow = 0; curRow < sortedRows.length; curRow++)
        {
            ServerTableEntry entry = (ServerTableEntry) m_tableModel.getRowObject(sortedRows[curRow]);
            entry.isSelected = newState;
            m_tableModel.fireTableRowsUpdated(sortedRows[curRow], sortedRows[curRow]);
        }
    }


    /**
     * Toggles the selection status of all the currently selected rows.
     */
    private void toggleSelectedRows()
    {
        try
        {
            int [] sortedRows = m_jTable.getSelectedDataModelRows();

            if (null == sortedRows || sortedRows.length == 0)
            {
                return;
            }

            // Example: highlighted rows that are checked, unchecked and unchecked give newState
            // false from the first row, so all three become unchecked. If every entry is null,
            // false is applied.
            boolean newState = false;
            //Determine the new state
            for (int curRow = 0; curRow < sortedRows.length; curRow++)
            {
                ServerTableEntry entry = (ServerTableEntry) m_tableModel.getRowObject(sortedRows[curRow]);

                if (null != entry)
                {
                    newState = (!entry.isSelected);
                    break;
                }
            }
            changeRowState(sortedRows, newState);
        }
        catch (Exception ex)
        {
            // Any failure is printed to Debug.out and the toggle is abandoned; rows already
            // changed stay changed.
            ex.printStackTrace(Debug.out);
        }
    }


    /**
     * Enables/disables the table.
     */
    public void setEnabled(boolean isEnabled) {
		// Overrides the panel's setEnabled to act on the table and on each row's own enabled flag,
		// which populateTable and addToTable call after loading.
		m_jTable.setEnabled(isEnabled);
		for (int rowN = 0; rowN < m_jTable.getRowCount(); rowN++) {
			m_jTable.setRowEnabled(rowN, isEnabled);
		}
    }


    class RowClickedListener implements MouseListener
    {
        /**
         * Holds the value applied by the last qualifying click.
         */
        protected boolean setChecked;


        public void mouseClicked(MouseEvent e)
        {
            try
            {
                int curRow = m_jTable.rowAtPoint(e.getPoint());
                // The check-box area is taken as 16 pixels wide from x = 0, ends included.
                // Example: a click at x = 10 on row 2 flips row 2's mark and highlights that row,
                // while a click at x = 40 changes no mark here.
                int columnWidth = 16;
                int checkboxMinX = 0;
                int checkboxMaxX = checkboxMinX + columnWidth;
                int checkBoxX = e.getX();

                if (curRow < m_tableModel.getRowCount() && checkBoxX >= checkboxMinX &&
                    checkBoxX <= checkboxMaxX)
                {
                    setChecked = (!((ServerTableEntry) m_tableModel.getRowObject(curRow)).isSelected);
                    changeRowState(new int[]
                        { curRow }, setChecked);
                    m_jTable.setRowSelectionInterval(curRow, curRow);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace(Debug.out);
            }
        }
        /**
         * The remaining MouseListener methods are required by the interface and do nothing.
         */
        public void mouseEntered(MouseEvent e)
        {
        }


        public void mouseExited(MouseEvent e)
        {
        }


        public void mousePressed(MouseEvent e)
        {
        }


        public void mouseReleased(MouseEvent e)
        {
        }
    }
}
