/*
 * Shows the wizard's progress page, where a three-column table (status icon, task, details) fills
 * as background operations report in. initialize resets the shared operation counter and the
 * table, locks Back and Next, and hands the inner listener to a CSWizardHelper to start the work.
 * The listener adds a row with an arrow bullet each time an operation is described. Later it
 * replaces the row whose index equals the event's operation id with a checkmark or failure icon
 * and the error text. When the work stops, notifyNotBusy sets the buttons and the page that Next
 * leads to.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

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
import javax.swing.SwingConstants;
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

public class CSProgressReporterPanel extends CloudStorageServerWizardPanel implements LocalizedConstants {

    /**
     * The single callback object handed to CSWizardHelper on each initialize; it is created once
     * in the constructor, so every run reports through the same inner class.
     */
    private IProgressStateListener 			listener           = null;
    /**
     * Assigned when the table pane is built, so the table must exist before initialize,
     * addProgressEntry or updateProgressEntry touch the model.
     */
    private ProgressTableModel 				m_progressTableModel;
    /**
     * Static, so one counter is shared by every instance of this panel; initialize sets it back to
     * 0 for each run.
     */
    private static int 						operationId = 0;
    /**
     * Page returned by getNextPanel. notifyNotBusy sets it to the created-server page on
     * completion, or to -1 otherwise.
     */
    private int								panelID = CloudStorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED;

    /**
     * Constructor
     *
     * @param parent
     * @param wizardInfo
     */
    public CSProgressReporterPanel(CloudStorageServerWizard parent,  CloudStorageServerWizardInfo wizardInfo) {
        super(CloudStorageServerWizardConstants.PANEL_PROGRESS_PAGE, parent, wizardInfo, LB_SS_Progress_Page_Header, LB_SS_Progress_Page_SubHeader);
        listener = new ProgressListener() ;
        setFooterText("");
    }

    /**
     * Post-increment hands out the current value and then advances it: right after initialize the
     * first call returns 0, the next returns 1, and so on. updateProgressEntry uses these ids as
     * row indices, so id n lines up with the nth row added since the last reset only if ids and
     * rows are issued in the same order.
     */
    public static int getNextOperationId() {
        return operationId++;
    }

    /**
     * Stacks the header text over the progress table. The table cell fills in both directions with
     * weights of 1.0, so it takes up any extra space the page gains.
     */
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        JPanel textPanel  = getTextPanel(LB_STS_Wizard_ProgressHeader, 45) ;
        JPanel tablePanel = getTablePanel() ;

        // Add the text above the table
        //
        Insets insets = new Insets(10,0,5,10);
        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0.5, 0.0, 2, 1);

        // Add a table
        insets = new Insets(5,0,5,10);
        GUIHelper.addTo(panel, tablePanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 1.0, GridBagConstraints.REMAINDER, 1);
        return panel;
    }

    /**
     * Wraps the header label in its own GridBagLayout panel so that it stretches horizontally.
     */
    protected JPanel getTextPanel(String headerMessage, int headerWidth) {
        JVLabel textLabel = new JVLabel(headerMessage);

        JPanel panel = new JPanel(new GridBagLayout());

        Insets insets = new Insets(0,0,0,0);
        GUIHelper.addTo(panel, textLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1, 0.1, 1, 1);

        return panel;
    }

    private JPanel getTablePanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        Insets insets = new Insets(0,0,0,0);
        GUIHelper.addTo(panel, getTablePane(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 1.0, 1.0, 1, 1);

        return panel;
    }

    /**
     * Builds the table pane and, as a side effect, creates the model that every progress method
     * writes to.
     */
    private JVTablePane getTablePane()
    {
        m_progressTableModel = new ProgressTableModel();
        JVTablePane tablePane = new JVTablePane(m_progressTableModel);

        tablePane.setPreferredSize(new Dimension(450,130));
        JVTable table = tablePane.getTable();

        // use the table model to determine how to renderer the first column
        //
        TableColumn firstColumn = table.getColumnModel().getColumn(0);
        // The model returns a blank string for the status column, so what shows there comes from
        // IconRenderer drawing the row's icon.
        firstColumn.setCellRenderer(new IconRenderer());
        firstColumn.setPreferredWidth(60);


        table.getColumnModel().getColumn(1).setPreferredWidth(300);
        table.getColumnModel().getColumn(2).setPreferredWidth(200);

        // With auto-resize off, the 60, 300 and 200 pixel widths stay fixed; their 560 pixel total
        // is wider than the pane's 450 pixel preferred width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        FocusedLineBorder colHeaderBorder = new FocusedLineBorder(Color.GRAY, table, tablePane);
        // Wraps the pane's existing border inside a gray focus-aware line border instead of
        // replacing it.
        tablePane.setBorder(new CompoundBorder(colHeaderBorder, tablePane.getBorder()));

        return tablePane;

    }

    /**
     * Modal error dialog titled with the wizard's name; it is raised only for failures of property
     * setting and storage server creation.
     */
    private void showErrorMessage(String message)
    {
        AttentionDialog.showMessageDialog(this,
                                            message,
                    LocalizedConstants.DG_CloudStorageServer_wizard,JOptionPane.ERROR_MESSAGE);

    }

    /**
     * Appends a pending row with the task text, an empty detail and an arrow bullet icon, whatever
     * success holds. A later updateProgressEntry with the matching id replaces it.
     */
    public void addProgressEntry(boolean success, String entry) {

        ImageIcon icon =  new ImageIcon(Util.getImage(URL_GF_ArrowBullet));
        RowData data = new RowData(entry, "", icon);
        m_progressTableModel.addRow(data);
    }


    public int getNextPanel() {
        return panelID;
    }

    /**
     * Back from this page leads to the summary page, though initialize keeps the Back button
     * disabled until a run ends without completing.
     */
    public int getPreviousPanel() {
        return CloudStorageServerWizardConstants.PANEL_SUMMARY_PAGE;
    }

    /**
     * Builds a fresh help topic on each call and caches it in the inherited field.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        m_helpTopicInfo = new HelpTopicInfo("Cloud", "HZLIDD_CSS_STATUS_PAGE");
        return m_helpTopicInfo;
    }


    public void initialize(Object panelData) {
        // The counter and the rows are cleared before the helper starts, so the first operation's
        // id 0 matches the first row added. Back and Next stay disabled until notifyNotBusy
        // reports the end.
        operationId = 0;
        cancelButton.setEnabled(true);
        nextButton.setEnabled(false);
        backButton.setEnabled(false);
        m_progressTableModel.reset();
        CSWizardHelper csWizardHelper = new CSWizardHelper(m_storageServerWizard, listener);
        csWizardHelper.initiateOperations();
    }

    /**
     * Receives the helper's callbacks and turns them into table updates, error dialogs and button
     * states on this panel.
     */
    private class ProgressListener implements IProgressStateListener {

        /**
         * Success and failure are handled the same way here: the row is updated and no dialog is
         * shown.
         */
        public void credentialsVerificationOnMediaServerStatus(CSOperationStatusEvent e) {

                if (e.isSuccess()) {
                    updateProgressEntry(e.getOperationId(), e.isSuccess(),
                            e.getOperationDescription(), e.getErrorMessage());
                } else {
                    updateProgressEntry(e.getOperationId(), e.isSuccess(),
                            e.getOperationDescription(), e.getErrorMessage());
                }
        }

        /*
         * Receive the status event and process the status of the operation
         */
        public void setPropertiesStatus(CSOperationStatusEvent e) {
            if (e.isSuccess()) {
                updateProgressEntry(e.getOperationId(), e.isSuccess(),
                        e.getOperationDescription(), e.getErrorMessage());


            } else {
                // On failure the row is marked failed first, then a dialog shows the description
                // and error joined by "-".
                updateProgressEntry(e.getOperationId(), e.isSuccess(),
                        e.getOperationDescription(), e.getErrorMessage());
                showErrorMessage(e.getOperationDescription()
					+ "-" + e.getErrorMessage());
            }
        }

        /*
         * Record the outcome of the storage server creation and update the row of that step.
         */
        public void storageServerCreationStatus(CSOperationStatusEvent e) {
            // Success records on the shared wizard info that the server was created, and keeps the
            // StorageServerInfo carried by the event; the cast requires getInformation to hold
            // that type.
            if (e.isSuccess()) {
                m_storageServerInfo.setStorageServerCreationSuccessful(true);
                m_storageServerInfo.setStorageServerInfo((StorageServerInfo)e.getInformation());
                updateProgressEntry(e.getOperationId(), e.isSuccess(),
                        e.getOperationDescription(), e.getErrorMessage());
            } else {
                // A failed creation clears the flag and also raises an error dialog after the row
                // is updated.
                m_storageServerInfo.setStorageServerCreationSuccessful(false);
                updateProgressEntry(e.getOperationId(), e.isSuccess(),
                        e.getOperationDescription(), e.getErrorMessage());

                showErrorMessage(e.getOperationDescription()
					+ "-" + e.getErrorMessage());
            }
        }

        /**
         * Called before an operation runs, to add its pending row.
         */
        public void setOperationDescription(String entry) {
            addProgressEntry(false, entry);
        }

        /**
         * When completed is true the run finished: only Next is enabled, and it leads to the
         * created-server page. Otherwise Cancel and Back are re-enabled, Next is disabled and
         * panelID becomes -1.
         */
        public void notifyNotBusy(boolean completed) {
            if (completed) {
                cancelButton.setEnabled(false);
                backButton.setEnabled(false);
                nextButton.setEnabled(true);
                panelID = CloudStorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED;
            } else {
                cancelButton.setEnabled(true);
                backButton.setEnabled(true);
                nextButton.setEnabled(false);
                panelID = -1;
            }
        }

        public void storageServerDeletionStatus(CSOperationStatusEvent e) {
            if (e.isSuccess()) {
                updateProgressEntry(e.getOperationId(), e.isSuccess(),
                        e.getOperationDescription(), e.getErrorMessage());
            } else {
                updateProgressEntry(e.getOperationId(), e.isSuccess(),
                        e.getOperationDescription(), e.getErrorMessage());
            }
            // Runs for both outcomes, so any deletion event leaves the creation flag false.
            m_storageServerInfo.setStorageServerCreationSuccessful(false);
        }
    }
    
    /**
     * Treats id as a row index and overwrites that row with a new RowData: a checkmark on success,
     * the failed-job icon otherwise, with the error text in the details column.
     * Vector.setElementAt throws ArrayIndexOutOfBoundsException when id is not below the current
     * row count.
     */
    public void updateProgressEntry(int id, boolean success, String entry, String error) {
        ImageIcon icon = null;
        if (success) {
            icon = new ImageIcon(Util.getImage(URL_GF_Checkmark));
        } else {
            icon = new ImageIcon(Util.getImage(URL_Gs_Job_State_Failed));
        }
        RowData data = new RowData(entry, error, icon);
        m_progressTableModel.setRowObject(id, data);
    }

    /**
     * Draws the status column as an icon label taken from the model.
     */
    private class IconRenderer implements TableCellRenderer {
        JVTable vTable = null;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                        boolean hasFocus, int row, int column) {
            vTable = (JVTable)table;
            // A new default renderer is made for each cell; its label is returned only when the
            // table's model does not supply icons.
            TableCellRenderer     defRenderer = (TableCellRenderer) new DefaultVTableCellRenderer();
		    Component c = defRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		    JLabel renderer = (JLabel)c;
            if(vTable.getDataModel() instanceof VTableIconModel) {
                VTableIconModel vTableIcon=(VTableIconModel)vTable.getDataModel();
                Icon icon = vTableIcon.getIcon(row);
                // A fresh JLabel replaces the default one, so the cell shows just the row's icon,
                // centered.
                renderer = new JLabel(icon, SwingConstants.CENTER);
            }

            return renderer;
        }
    }

    /**
     * Holds one RowData per operation row in a Vector, and also serves each row's icon to
     * IconRenderer through VTableIconModel.
     */
    class ProgressTableModel extends AbstractTableModel implements VTableIconModel {
        public static final int COL_STATUS         = 0;
        public static final int COL_TASK           = 1;
        public static final int COL_ERROR_DESC     = 2;
	    private String[] m_columnNames  = {vrts.nbu.LocalizedConstants.CH_Status, LB_STS_Wizard_PerformingTask, CH_Details};
        private Vector        m_RowData = null;

        public ProgressTableModel()
        {
            m_RowData = new Vector();
        }

	    public int getColumnCount() {
	        return m_columnNames.length;
	    }

        public int getRowCount() {
            return ((m_RowData == null) ? 0 : m_RowData.size());
        }

        public String getColumnName(int col) {
            return m_columnNames[col];
        }

        /**
         * Replaces a whole row and signals that all table data changed; the cast means only
         * RowData may be passed.
         */
        public void setRowObject(int row, Object key) {
            m_RowData.setElementAt((RowData)key, row);
            fireTableDataChanged();

        }

        public void addRow(Object key) {
            // A null row is ignored; anything else must be a RowData or the cast throws.
            if (key == null) {
                return;
            }

            m_RowData.addElement((RowData) key);
            fireTableDataChanged();
        }


        /**
         * Rows at or past the row count yield null. The status column yields a single space,
         * because its icon is drawn by IconRenderer.
         */
        public Object getValueAt(int row, int col) {
            Object tmpObject = null;
            if (row < getRowCount()){
                RowData rowData = (RowData)m_RowData.elementAt(row);
                switch (col) {
                    case COL_TASK:
                        return rowData.getTaskDescription();
                    case COL_ERROR_DESC:
                        return rowData.getErrorDescription();
                    default:
                        return " ";
                }
            }
            return tmpObject;
        }

        public void setValueAt(Object aValue, int row, int column) {
            // Only the task and details columns can be written; other column numbers are ignored.
            switch(column) {

                case 1: ((RowData)m_RowData.elementAt(row)).setTaskDescription((String) aValue); break;
                case 2: ((RowData)m_RowData.elementAt(row)).setErrorDescription((String)aValue); break;
            }
        }

        public Class getColumnClass(int column) {
            // Every column reports CollatableString as its class.
            return CollatableString.class;
        }

        public boolean isCellEditable(int row, int column)
    	{
    		return false;
    	}

        /**
         * Empties the rows between runs; initialize calls it before starting the helper.
         */
        private void reset() {
            m_RowData.clear();
            fireTableDataChanged();
        }

        // VTableIconModel method
        public Icon getIcon(int row) {
            return ((RowData)m_RowData.elementAt(row)).getIcon();
        }

        public void setIconAt(ImageIcon icon, int row) {
            ((RowData)m_RowData.elementAt(row)).setIcon(icon);
            fireTableDataChanged();
        }

    }

    /**
     * One table row holding the task text, the details text (empty for pending rows) and the
     * status icon.
     */
    class RowData {

        private String m_taskDescription = "";
        private String  m_errorDescription ;
        private ImageIcon    m_Icon = null;

        public RowData(String taskDescription, String errorDescription, ImageIcon icon) {
            m_errorDescription = errorDescription;
            m_taskDescription = taskDescription;
            m_Icon = icon;
        }

        protected Icon getIcon() {
            return m_Icon;
        }

        protected void setIcon(ImageIcon icon) {
            m_Icon = icon;
        }

        /**
         * @return Returns the taskDescription.
         */
        protected String getTaskDescription() {
            return m_taskDescription;
        }

        /**
         * @param taskDescription The taskDescription to set.
         */
        protected void setTaskDescription(String taskDescription) {
            this.m_taskDescription = taskDescription;
        }


		/**
		 * @return Returns the m_errorDescription.
		 */
		public String getErrorDescription() {
			return m_errorDescription;
		}

		/**
		 * @param errorDescription The m_errorDescription to set.
		 */
		public void setErrorDescription(String errorDescription) {
			m_errorDescription = errorDescription;
		}

    }
}
