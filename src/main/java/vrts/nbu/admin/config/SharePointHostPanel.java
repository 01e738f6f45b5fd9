/*
 * Panel listing SharePoint front-end/component host pairs in a single-selection table with Add,
 * Edit and Remove buttons. Add, Edit and a double-click open a modal SharePointHostEntryDialog
 * that is kept in shDialog. After validating, that dialog calls back newValueAdded or
 * entryModified, which read its fields, update the table model and restore a selection. Remove
 * changes the model directly. The selection listener keeps Edit and Remove enabled only while a
 * row is selected, and refreshPanel reloads the model from the host properties and resyncs the
 * buttons.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

public class SharePointHostPanel extends JPanel implements LocalizedConstants, ListSelectionListener {

    private MultilineLabel introLabel;
    private JVTable hostsTable = null;
    private JVButton addButton;
    private JVButton changeButton;
    private JVButton removeButton;
    private HPD hostPropertiesDialog;
    private SharePointHostTableModel sharePointHostTableModel;
    /**
     * Most recently opened entry dialog. The callbacks read the typed hosts from it, so it is
     * assigned before the dialog is shown.
     */
    private SharePointHostEntryDialog shDialog;

    public SharePointHostPanel(HPD _hostPropertiesDialog) {
        hostPropertiesDialog = _hostPropertiesDialog;
        initComponents();
    }

    /**
     * The table model is built from the properties dialog passed to the constructor, so
     * hostPropertiesDialog must be assigned before this runs.
     */
    private void initComponents() {
        introLabel = new MultilineLabel(LB_SHAREPOINT_HP_TITLE);
        addButton = new JVButton(BTe_Add);
        removeButton = new JVButton(BT_Remove);
        changeButton = new JVButton(BT_Edit);

        //TableModel
        sharePointHostTableModel = new SharePointHostTableModel(hostPropertiesDialog);
        JVTablePane tablePane = new JVTablePane(sharePointHostTableModel);
        hostsTable = tablePane.getTable();
        hostsTable.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        hostsTable.addListSelectionListener(this);
        // With single selection, the selected-row arrays used by the handlers hold at most one
        // index.
        hostsTable.setMultipleSelectionAllowed(false);
        hostsTable.autoAdjustColumnsToViewportSize();
        hostsTable.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    changeButtonClicked();
                }
            }
        });

        addButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addButtonClicked(evt);
            }
        });

        removeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                removeButtonClicked(evt);
            }
        });

        changeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                changeButtonClicked();
            }
        });

        // Buttons are stacked in a 3x1 grid in the column to the right of the table; the table
        // spans two columns and the intro label spans all three.
        JPanel buttonPanel = new JPanel(new GridLayout(3, 1));
        buttonPanel.add(addButton);
        buttonPanel.add(changeButton);
        buttonPanel.add(removeButton);
        JPanel temp1 = new JPanel();
        temp1.add(buttonPanel);

        //Now lay out the panel.
        this.setLayout(new GridBagLayout());
        GUIHelper.addTo(this, introLabel, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 5, 5), 1.0, 0.0, //occupy space horizontally
                3, 1);

        GUIHelper.addTo(this, tablePane, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 10, 5, 5), 1.0, 1.0, //occupy space horizontally and vertically
                2, 1);

        GUIHelper.addTo(this, buttonPanel, 2, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 5, 5), 0.0, 0.0, 1, 1);

        FocusedLineBorder flb = new FocusedLineBorder(getBackground(), hostsTable, tablePane);
        CompoundBorder cb2 = new CompoundBorder(flb, tablePane.getBorder());

        tablePane.setBorder(cb2);

    }

    /**
     * Runs only when exactly one row is selected, and rows[0] is used directly as a model index.
     * The modal dialog blocks here until entryModified hides it or the user closes it.
     */
    protected void changeButtonClicked() {

        if ((sharePointHostTableModel.getRowCount() > 0)
                && (hostsTable.getSelectedRow() != -1)
                && (hostsTable.getSelectedRowCount() == 1)) {
            int[] rows = hostsTable.getSelectedDataModelRows();
            vrts.nbu.admin.config.SharePointHostData shData = (SharePointHostData) sharePointHostTableModel.getRowObject(rows[0]);

            shDialog = new SharePointHostEntryDialog(hostPropertiesDialog, shData, this);
            shDialog.show();

        }
    }

    /**
     * Removes each selected model row, then fires one data-changed event and selects a nearby row.
     * Example with three rows: removing row 0 leaves two and selects row 0. Removing row 1 selects
     * row 1, the row that moved up. Removing row 2 finds rc=2 < 3 and selects row 1. Removing the
     * only row leaves rc=0 and selects nothing.
     */
    protected void removeButtonClicked(ActionEvent a) {
        int removeCount = 0;
        int[] rows = hostsTable.getSelectedDataModelRows();
        if (rows.length > 0) {
            for (int i = 0; i < rows.length; i++) {
                sharePointHostTableModel.removeRow(rows[i]);
                removeCount++;
            }
            if (removeCount > 0) {
                sharePointHostTableModel.fireTableDataChanged();
            }
            //Set intelligent selection
            int sr = rows[0];
            int rc = sharePointHostTableModel.getRowCount();

            if (sr <= 0) {
                if (rc > 0) {
                    hostsTable.setRowSelectionInterval(0, 0);
                }
            } else {
                if (rc >= sr + 1) {
                    hostsTable.setRowSelectionInterval(sr, sr);
                } else {
                    hostsTable.setRowSelectionInterval(rc - 1, rc - 1);
                }
            }
        }    
    }

    /**
     * A fresh add-mode dialog is created each time. It stays open after each accepted entry, so
     * several pairs can be added before Close.
     */
    protected void addButtonClicked(ActionEvent a) {
        shDialog = new SharePointHostEntryDialog(hostPropertiesDialog, this);
        shDialog.show();
    }

    public void valueChanged(ListSelectionEvent e) {
        if (hostsTable.getSelectedRow() != -1) {
            changeButton.setEnabled(true);
            removeButton.setEnabled(true);
        } else {
            changeButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
    }

    /**
     * Called by the dialog after its own checks pass. A pair that isDuplicate finds is reported
     * over the dialog and nothing changes. Otherwise the row is appended, the earlier selection
     * (or row 0) is restored because the data-changed event clears it, and the dialog is cleared
     * and left open.
     */
    public void newValueAdded() {

        SharePointHostData st = new SharePointHostData();
        st.setFarmFrontEndHost(shDialog.getFrontEndHost());
        st.setFarmComponentHost(shDialog.getComponentsHost());
        int oldSelRow = hostsTable.getSelectedRow();

        if (sharePointHostTableModel.isDuplicate(st)) {
            AttentionDialog.showMessageDialog(shDialog,
                    ERROR_Duplicate_Hosts,
                    ERROR_Duplicate_Attn_Title,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        } else {
            // addRow fires no event itself, so the explicit fire is what makes the table show the
            // new row.
            sharePointHostTableModel.addRow(st);
            sharePointHostTableModel.fireTableDataChanged();

            if (oldSelRow != -1) {
                hostsTable.setRowSelectionInterval(oldSelRow, oldSelRow);
            } else {
                hostsTable.setRowSelectionInterval(0, 0);
            }
            shDialog.clearFields();
            shDialog.setVisible(true);
        }
    }

    public void entryModified() {

        int[] rows = hostsTable.getSelectedDataModelRows();

        SharePointHostData newShData = new SharePointHostData();
        newShData.setFarmFrontEndHost(shDialog.getFrontEndHost());
        newShData.setFarmComponentHost(shDialog.getComponentsHost());

        // Leaves the model untouched if nothing is selected.
        if (rows.length == 0 || rows.length > sharePointHostTableModel.getRowCount()) {
            return;
        }
        //Replace the modified SharePoint Host Data...Only 1 row can be edited at a time.
        sharePointHostTableModel.setRowObject(newShData, rows[0]);
        // The view index is taken before the data-changed event so the edited row can be
        // reselected afterwards; -1 falls back to row 0.
        int selRow = hostsTable.convertRowIndexToTableView(rows[0]);
        sharePointHostTableModel.fireTableDataChanged();

        if (selRow != -1) {
            hostsTable.setRowSelectionInterval(selRow, selRow);
        } else {
            hostsTable.setRowSelectionInterval(0, 0);
        }
        // Hiding the modal dialog returns control to changeButtonClicked; the dialog is hidden,
        // not disposed.
        shDialog.setVisible(false);
    }

    /**
     * Reloads all rows from the host properties and selects the first row if there is one. It then
     * calls valueChanged directly because an empty table fires no selection event to update Edit
     * and Remove.
     */
    public void refreshPanel() {
        
        sharePointHostTableModel.reset();
        sharePointHostTableModel.initialize();

        if (sharePointHostTableModel.getRowCount() > 0) {
            hostsTable.setRowSelectionInterval(0, 0);
        }

        valueChanged(new ListSelectionEvent(hostsTable, 0, 0, false));
    }

    /**
     * The entry dialog uses this to check a new pair against the existing rows.
     */
    public SharePointHostTableModel getTableModel() {
        return sharePointHostTableModel;
    }
}
