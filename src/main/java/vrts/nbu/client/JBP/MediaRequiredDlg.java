/*
 * Builds a dialog that lists media in a one-column table between an explanatory label and an OK
 * button. Callers pass a Vector of Media to setMediaData, which hands it to the table model and
 * refreshes the table. Showing the dialog centers it over its parent and makes OK the default
 * button. Both OK and the window's close box only hide the dialog, so the same instance can be
 * refilled and shown again.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.bar.dto.Media;

/**
 * Dialog listing the media required for a restore
 *
 */
public class MediaRequiredDlg extends CommonDialog implements LocalizedConstants {

    private JVTable table_;

    private JScrollPane tablePane_;

    /**
     * Model behind table_; setMediaData reaches the table only through this object.
     */
    private MediaTableModel mediaTableModel_;

    public MediaRequiredDlg(Frame parent, boolean isModal) {
        super(parent, isModal);

        setLayout(new GridBagLayout());
        // Design size of the dialog body; addNotify later enlarges it by the frame insets.
        setSize(331, 253);

        label = new MultilineLabel(LAB_RESTORE_MEDIA);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // Every child uses gridx 0 with the default relative gridy, so the children stack top to
        // bottom in add order: label, table, button.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
        ((GridBagLayout) getLayout()).setConstraints(label, gridBagConstraints1);
        add(label);

        mediaTableModel_ = new MediaTableModel();
        table_ = new JVTable(mediaTableModel_);
        table_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tablePane_ = new JScrollPane(table_);
        new FocusedLineBorder(getBackground(), table_, tablePane_);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        // Only the scroll pane has nonzero weights, so it absorbs all extra space on resize while
        // the label and button keep their preferred height.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(10, 10, 0, 10);
        ((GridBagLayout) getLayout()).setConstraints(tablePane_, gridBagConstraints2);
        add(tablePane_);

        okButton = new JVButton(BT_OK);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints3.fill = GridBagConstraints.NONE;
        gridBagConstraints3.insets = new Insets(10, 0, 10, 10);
        ((GridBagLayout) getLayout()).setConstraints(okButton, gridBagConstraints3);
        add(okButton);

        setTitle(LAB_MEDIA_REQ);
        SymWindow aSymWindow = new SymWindow();
        addWindowListener(aSymWindow);
        SymAction aSymAction = new SymAction();
        okButton.addActionListener(aSymAction);
    }

    @Override
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        super.addNotify();

        // addNotify can run again when the peer is recreated; the flag stops the size and
        // positions from being shifted a second time.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        setSize(getInsets().left + getInsets().right + d.width, getInsets().top
                + getInsets().bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    MultilineLabel label;

    JVButton okButton;

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // show the dialog centered in the parent
            Rectangle rf = getParent().getBounds();
            Rectangle rd = getBounds();
            // Centers on the parent's bounds with integer division. Example: a parent at (100,100)
            // sized 800x600 puts the 331x253 dialog at (334,273).
            setLocation(rf.x + (rf.width - rd.width) / 2, rf.y + (rf.height - rd.height) / 2);
            setDefaultButton(okButton);
        }

        super.setVisible(b);
    }

    class SymWindow extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            // Only close events from this dialog itself trigger the close handling.
            if (object == MediaRequiredDlg.this)
                Dialog1_WindowClosing(event);
        }
    }

    void Dialog1_WindowClosing(WindowEvent event) {
        // Hides rather than disposes, so the model keeps its data for the next show.
        setVisible(false);
    }

    class SymAction implements java.awt.event.ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton)
                setVisible(false);
        }
    }

    /**
     * Replaces the whole table contents; the model keeps the given Vector rather than a copy.
     */
    public void setMediaData(Vector mediaVector) {
        mediaTableModel_.setData(mediaVector);
    }

    class MediaTableModel extends AbstractTableModel {

        /**
         * Starts empty, so the table shows zero rows until setMediaData is called.
         */
        private Vector vector = new Vector();

        private String[] columnHeaders = {
            LocalizedConstants.LAB_MEDIA_C

        };

        public MediaTableModel() {
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public int getRowCount() {
            return vector.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnHeaders[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Returns the whole element for the row whatever the column. The cast throws
            // ClassCastException if an element is not a Media.
            return (Media) vector.elementAt(row);

        }

        @Override
        public void setValueAt(Object obj, int row, int col) {
            fireTableCellUpdated(row, col);
        }

        public void setData(Vector media) {
            // Keeps a reference to the caller's Vector, and fireTableDataChanged makes the table
            // re-read every row. A null argument would make the next getRowCount throw.
            vector = media;
            fireTableDataChanged();
        }

        @Override
        public Class getColumnClass(int col) {
            return String.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // No cell is editable: column 0 and any other index both yield false.
            boolean bValue = false;
            switch (col) {
                case 0:
                    bValue = false;
            }
            return bValue;
        }

        /**
         * Returns the raw element for a row and throws ArrayIndexOutOfBoundsException for an index
         * outside 0 to getRowCount()-1.
         */
        public Object getRowObject(int rowNum) {
            return vector.elementAt(rowNum);
        }
    }

}
