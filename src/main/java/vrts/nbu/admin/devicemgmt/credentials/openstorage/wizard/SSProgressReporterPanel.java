/*
 * Shows a wizard page that lists each storage server operation and its outcome while
 * SSWizardHelper runs the operations. initialize clears the table, resets the shared operation
 * counter and starts the helper, handing it a listener. The listener appends a row for each
 * described operation, then replaces that row by its operation id with a success or failure icon
 * and details. The counter's ids and the row indexes stay aligned only because both start from
 * zero together. The final busy notice decides which page Next leads to.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class SSProgressReporterPanel extends StorageServerWizardPanel implements
        LocalizedConstants {
    /**
     * Static, so the counter is shared across every instance; post-increment hands out 0, 1, 2 in
     * turn, and each id is meant as a row index in the progress table.
     */
    private static int operationId = 0;
    private IProgressStateListener listener;
    private JVLabel lblNote;

    private ProgressTableModel m_progressTableModel;

    /**
     * Target of Next; notifyNotBusy sets it to the created page on success or -1 on failure.
     */
    private int panelID = StorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED;

    public SSProgressReporterPanel(StorageServerWizard dialog,
            StorageServerWizardInfo wizardinfo) {
        super(StorageServerWizardConstants.PANEL_PROGRESS_PAGE, dialog, wizardinfo,
                LB_SS_Progress_Page_Header, LB_SS_Progress_Page_SubHeader);
        listener = new ProgressListener();
        setFooterText("");
    }

    public static int getNextOperationId() {
        return operationId++;
    }

    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        // Three stacked rows: heading text, progress table, and a note that is blanked once work
        // ends.
        JPanel textPanel = getTextPanel(LB_STS_Wizard_ProgressHeader, 45);
        JPanel tablePanel = getTablePanel();

        Insets insets1 = new Insets(10, 0, 5, 10);
        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets1, 0.5, 0.0,
                2, 1);

        Insets insets3 = new Insets(5, 0, 5, 10);
        // Only the table fills both directions; it also spans to the end of its row.
        GUIHelper.addTo(panel, tablePanel, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets3, 1.0, 1.0,
                0, 1);

        lblNote = new JVLabel(LB_PROGRES_NOTE);
        Insets insets4 = new Insets(15, 0, 5, 10);
        GUIHelper.addTo(panel, lblNote, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets4, 1.0, 1.0,
                1, 1);

        return panel;
    }

    protected JPanel getTextPanel(String text, int width) {
        JVLabel textLabel = new JVLabel(text);
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, textLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                1.0, 0.1, 1, 1);
        return panel;
    }

    private JPanel getTablePanel() {
        JPanel tablepanel = new JPanel(new GridBagLayout());
        JVTablePane tablePane = getTablePane();
        GUIHelper.addTo(tablepanel, tablePane, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0,
                1, 1);
        return tablepanel;
    }

    private JVTablePane getTablePane() {
        JVTablePane tablePane;
        m_progressTableModel = new ProgressTableModel();

        tablePane = new JVTablePane(m_progressTableModel);
        // Sorting is off, so rows stay in the order they were appended.
        tablePane.setSortable(false);
        tablePane.setPreferredSize(new Dimension(450, 130));

        JVTable table = tablePane.getTable();
        TableColumn status_column = table.getColumnModel().getColumn(0);
        // Column 0 shows only an icon, drawn by IconRenderer; the model itself returns a blank for
        // it.
        status_column.setCellRenderer(new IconRenderer());
        status_column.setPreferredWidth(60);
        table.getColumnModel().getColumn(1).setPreferredWidth(300);
        table.getColumnModel().getColumn(2).setPreferredWidth(200);

        // With auto-resize off, the preferred widths of 60, 300 and 200 are kept rather than
        // stretched to the pane width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        FocusedLineBorder border = new FocusedLineBorder(Color.gray, table,
                tablePane);
        // The gray focus border goes outside the pane's existing border, keeping both.
        tablePane.setBorder(new CompoundBorder(border, tablePane.getBorder()));

        return tablePane;
    }

    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message,
                LocalizedConstants.DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Adds a placeholder row with the arrow bullet icon and empty details; updateProgressEntry
     * later replaces it by index.
     */
    public void addProgressEntry(boolean success, String message) {
        RowData data = new RowData(message, "", new ImageIcon(Util
                .getImage(LocalizedConstants.URL_GF_ArrowBullet)));
        m_progressTableModel.addRow(data);
    }

    /**
     * Returns -1 after a failed run, as set in notifyNotBusy.
     */
    public int getNextPanel() {
        return panelID;
    }

    public int getPreviousPanel() {
        return StorageServerWizardConstants.PANEL_SUMMARY_PAGE;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        int storageTypeOption = m_storageServerInfo.getStorageTypeOption();
        String helpTextString = "HSIDD_STS_PROGRESS_AD_HELP"; // default AD case
        // Option 1 gives PDDE, 2 PDDO, 3 OS; any other value, such as 0 or 4, keeps the AD default
        // key.
        if (storageTypeOption == 1)
            helpTextString = "HSIDD_STS_PROGRESS_PDDE_HELP";
        else if (storageTypeOption == 2)
            helpTextString = "HSIDD_STS_PROGRESS_PDDO_HELP";
        else if (storageTypeOption == 3)
            helpTextString = "HSIDD_STS_PROGRESS_OS_HELP";
        m_helpTopicInfo = new HelpTopicInfo("Wizard", helpTextString);
        return m_helpTopicInfo;
    }

    public void initialize(Object panelInfo) {
        // Resetting the counter and clearing rows together keeps operation ids matched to row
        // indexes on each new run, including a retry after failure.
        operationId = 0;
        cancelButton.setEnabled(true);
        // Next and Back stay disabled while operations run; notifyNotBusy re-enables them
        // according to the result.
        nextButton.setEnabled(false);
        backButton.setEnabled(false);

        lblNote.setText(LB_PROGRES_NOTE);

        m_progressTableModel.reset();

        SSWizardHelper driver = new SSWizardHelper(m_storageServerWizard,
                listener);
        // The listener passed in is the only path by which results reach this page.
        driver.initiateOperations();
    }

    private class ProgressListener implements IProgressStateListener {
        ProgressListener() {
        }

        public void credentialsVerificationOnMediaServerStatus(
                SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
            } else {
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
            }
        }

        public void setPropertiesStatus(SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
            } else {
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
                // A properties failure also raises a modal error dialog joining the description
                // and error with a dash.
                showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
            }
        }

        public void storageServerCreationStatus(SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                // The success flag and the StorageServerInfo carried in the event are stored
                // before the row update, so later pages can read the created server.
                m_storageServerInfo.setStorageServerCreationSuccessful(true);
                m_storageServerInfo
                        .setStorageServerInfo(((StorageServerInfo) event
                                .getInformation()));
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
            } else {
                m_storageServerInfo.setStorageServerCreationSuccessful(false);
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
                showErrorMessage(event.getOperationDescription() + "-"
                        + event.getErrorMessage());
            }
        }

        /**
         * Each description becomes a new row; its index must equal the operation id used in later
         * status events.
         */
        public void setOperationDescription(String message) {
            addProgressEntry(false, message);
        }

        public void notifyNotBusy(boolean success) {
            // The busy note is cleared whatever the outcome.
            lblNote.setText("");
            if (success) {
                cancelButton.setEnabled(false);
                backButton.setEnabled(false);
                nextButton.setEnabled(true);
                panelID = StorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED;
            } else {
                cancelButton.setEnabled(true);
                backButton.setEnabled(true);
                nextButton.setEnabled(false);
                // -1 is returned by getNextPanel, so Next leads to no real page, and it is
                // disabled anyway until another run.
                panelID = -1;
            }
        }

        public void storageServerDeletionStatus(SSOperationStatusEvent event) {
            if (event.isSuccess()) {
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
            } else {
                updateProgressEntry(event.getOperationId(), event.isSuccess(),
                        event.getOperationDescription(), event.getErrorMessage());
            }
            // The creation flag is cleared whatever the deletion result.
            m_storageServerInfo.setStorageServerCreationSuccessful(false);
        }
    }

    /**
     * Success shows a checkmark and failure the failed-job icon; the row at operationId is
     * replaced. That row must already exist, or Vector.setElementAt throws
     * ArrayIndexOutOfBoundsException: after two description rows, ids 0 and 1 are valid and id 2
     * is not.
     */
    public void updateProgressEntry(int operationId, boolean isSuccess,
            String message, String errorMessage) {
        ImageIcon img = null;
        if (isSuccess)
            img = new javax.swing.ImageIcon(Util
                    .getImage(LocalizedConstants.URL_GF_Checkmark));
        else
            img = new javax.swing.ImageIcon(Util
                    .getImage(LocalizedConstants.URL_Gs_Job_State_Failed));

        RowData data = new RowData(message, errorMessage, img);
        m_progressTableModel.setRowObject(operationId, data);
    }

    /**
     * Keeps one RowData per operation in a Vector; row index equals operation id.
     */
    class ProgressTableModel extends AbstractTableModel implements
            VTableIconModel {
        public static final int COL_STATUS = 0;
        public static final int COL_TASK = 1;
        public static final int COL_ERROR_DESC = 2;

        private String[] m_columnNames = {
                vrts.nbu.LocalizedConstants.CH_Status,
                LocalizedConstants.LB_STS_Wizard_PerformingTask,
                LocalizedConstants.CH_Details };

        private Vector m_RowData = null;

        public ProgressTableModel() {
            m_RowData = new Vector();
        }

        public int getColumnCount() {
            return m_columnNames.length;
        }

        public int getRowCount() {
            // The null check guards the count, though the constructor always creates the vector.
            return (m_RowData == null) ? 0 : m_RowData.size();
        }

        public String getColumnName(int c) {
            return m_columnNames[c];
        }

        public void setRowObject(int row, Object rowData) {
            // The cast rejects anything but RowData with ClassCastException.
            m_RowData.setElementAt((RowData) rowData, row);
            fireTableDataChanged();
        }

        public void addRow(Object rowData) {
            // A null row is ignored, so no index is used up.
            if (rowData == null)
                return;

            m_RowData.addElement((RowData) rowData);
            fireTableDataChanged();
        }

        public Object getValueAt(int row, int col) {
            Object value = null;
            // A row past the end yields null; the status column yields a single space because its
            // icon comes from getIcon.
            if (row < getRowCount()) {
                RowData data = (RowData) m_RowData.elementAt(row);
                switch (col) {
                case COL_TASK:
                    value = data.getTaskDescription();
                    break;

                case COL_ERROR_DESC:
                    value = data.getErrorDescription();
                    break;

                default:
                    value = " ";
                }
            }
            return value;
        }

        public void setValueAt(Object data, int row, int col) {
            // Writes to the status column are ignored; only task and details can be changed.
            switch (col) {
            case COL_TASK:
                ((RowData) m_RowData.elementAt(row))
                        .setTaskDescription(((String) data));
                break;

            case COL_ERROR_DESC:
                ((RowData) m_RowData.elementAt(row))
                        .setErrorDescription((String) data);
                break;

            default:
            }
        }

        public Class getColumnClass(int columnIndex) {
            // Every column reports CollatableString, including the icon column.
            return CollatableString.class;
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * Private; called from initialize through the outer class before each run.
         */
        private void reset() {
            m_RowData.clear();
            fireTableDataChanged();
        }

        public Icon getIcon(int row) {
            return ((RowData) m_RowData.elementAt(row)).getIcon();
        }

        public void setIconAt(ImageIcon icon, int row) {
            ((RowData) m_RowData.elementAt(row)).setIcon(icon);
            fireTableDataChanged();
        }
    }

    class RowData {
        /**
         * The empty default is always overwritten by the constructor.
         */
        private String m_taskDescription = "";
        private String m_errorDescription;
        private ImageIcon m_Icon = null;

        public RowData(String taskDesc, String errorDesc, ImageIcon image) {
            m_errorDescription = errorDesc;
            m_taskDescription = taskDesc;
            m_Icon = image;
        }

        protected Icon getIcon() {
            return m_Icon;
        }

        protected void setIcon(ImageIcon image) {
            m_Icon = image;
        }

        protected String getTaskDescription() {
            return m_taskDescription;
        }

        protected void setTaskDescription(String taskDescription) {
            m_taskDescription = taskDescription;
        }

        public String getErrorDescription() {
            return m_errorDescription;
        }

        public void setErrorDescription(String errorDescription) {
            m_errorDescription = errorDescription;
        }
    }

    /**
     * Draws the status cell as a centered icon label taken from the model's row icon.
     */
    private class IconRenderer implements TableCellRenderer {
        JVTable vTable = null;

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            vTable = (JVTable) table;
            // The default renderer's label is only returned when the model has no icons.
            JLabel c = (JLabel) ((TableCellRenderer) new DefaultVTableCellRenderer())
                    .getTableCellRendererComponent(table, value, isSelected,
                            hasFocus, row, column);
            // When the table's data model implements VTableIconModel, a fresh centered label with
            // that row's icon replaces the default component.
            if (vTable.getDataModel() instanceof VTableIconModel) {
                Icon imageInfo = ((VTableIconModel) vTable.getDataModel())
                        .getIcon(row);
                return new JLabel(imageInfo, JLabel.CENTER);
            }
            return c;
        }
    }
}
