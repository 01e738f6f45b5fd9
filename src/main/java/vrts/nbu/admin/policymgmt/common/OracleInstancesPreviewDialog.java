/*
 * Shows, in a read-only table, the Oracle instances that belong to one instance group.
 * refreshPanel asks the server portal's Oracle adapter to fetch every instance and passes this
 * dialog as the listener. The answer arrives in oracleInstancesRefreshed, which keeps only the
 * instances whose group name equals the selected group's name and hands them to the inner table
 * model. A fetch failure arrives in portalException, which shows a warning. The OK button fires
 * "OK" to the listener, and the other listener callbacks do nothing.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.client.JBP.BaseTableModel;

public class OracleInstancesPreviewDialog extends CommonBaseDialog implements IOracleInstanceListener {
    private JVTablePane tablePane_;
    private JVTable table_;
    private TableModel tableModel_;
    private BackupPoliciesView activeView_;
    /**
     * The group whose name filters the fetched instances; it is dereferenced for every instance in
     * oracleInstancesRefreshed, so it must be non-null before a refresh result arrives.
     */
    private OracleInstanceGroupsInfo selectedGroupObj;
    /**
     * Read only in initComponents, which passes it to the table pane once; changing it afterwards
     * has no effect on the pane.
     */
    private boolean isSortable = false;

    public OracleInstancesPreviewDialog(Dialog parent, String title, boolean modal, ActionListener listener, BackupPoliciesView activeView, OracleInstanceGroupsInfo selectedGroupObj, boolean isSortable) {
        super(parent, title, modal, listener);
        activeView_ = activeView;
        this.selectedGroupObj = selectedGroupObj;
        // The fields are assigned before initComponents because initComponents reads isSortable
        // while it builds the pane.
        this.isSortable = isSortable;
        initComponents();
    }

    public OracleInstancesPreviewDialog(Frame parent, String title, boolean modal, ActionListener listener, BackupPoliciesView activeView, OracleInstanceGroupsInfo selectedGroupObj, boolean isSortable) {
        super(parent, title, modal, listener);
        activeView_ = activeView;
        this.selectedGroupObj = selectedGroupObj;
        this.isSortable = isSortable;
        initComponents();
    }

    /**
     * Convenience constructors that build an unsortable table by passing false for isSortable.
     */
    public OracleInstancesPreviewDialog(Dialog parent, String title, boolean modal, ActionListener listener, BackupPoliciesView activeView, OracleInstanceGroupsInfo selectedGroupObj) {
        this(parent, title, modal, listener, activeView, selectedGroupObj, false);
    }

    public OracleInstancesPreviewDialog(Frame parent, String title, boolean modal, ActionListener listener, BackupPoliciesView activeView, OracleInstanceGroupsInfo selectedGroupObj) {
        this(parent, title, modal, listener, activeView, selectedGroupObj, false);
    }

    /**
     * The model is created first because the pane is built over it, and table_ is taken from the
     * pane here because InstanceTableModel.updateModel repaints table_ whenever new data arrives.
     * In the grid, the table pane gets all extra vertical space (weighty 1.0), while the button
     * row below it only stretches horizontally (weighty 0.0).
     */
    private void initComponents() {
        tableModel_ = new InstanceTableModel();
        tablePane_ = new JVMultiViewPane(tableModel_);
        tablePane_.setTableTitleText(LocalizedConstants.TR_Instances);
        table_ = tablePane_.getTable();
        tablePane_.setSortable(isSortable);
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, tablePane_, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0);
        pack();
    }

    private JPanel buildControlButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "none", "none", "none", 0);
    }

    /**
     * Fetches only while the model is empty, so a repeated call after rows are loaded does
     * nothing. The wait cursor is cleared as soon as the fetch call returns, and
     * oracleInstancesRefreshed sets and clears it again around its own update.
     */
    public void refreshPanel() {
        setWaitCursor(true);
        if (!isTableLoaded()) {
            initTable();
        }
        setWaitCursor(false);
    }

    public BackupPoliciesView getActiveView() {
        return activeView_;
    }

    protected void okButton_clicked() {
        this.fireActionPerformed("OK");
    }

    protected void helpButton_clicked() {
        if (this.helpTopicInfo != null) {
            Util.showHelpTopic(this.helpTopicInfo.helpSet, this.helpTopicInfo.helpTopic, Util.getWindow(this));
        }
    }

    /**
     * An empty filtered result also counts as not loaded, so if the selected group has no
     * instances, each refreshPanel call fetches again.
     */
    private boolean isTableLoaded() {
        return this.tableModel_.getRowCount() > 0;
    }

    private void initTable() {
        // activeView_ must be non-null, because its argument supplier selects the server portal.
        // The dialog registers itself as the listener that receives the refresh or exception
        // callback.
        PortalControl.getServerPortal(activeView_.getUIArgumentSupplier()).getOracleAppAdapter().fetchAllOracleInstances(this, true);
    }

    /**
     * Seven read-only columns, indexed by the offset constants that every switch below shares;
     * adding a column means raising NUMBER_OF_COLUMNS and extending each switch.
     */
    private class InstanceTableModel extends BaseTableModel {
        private ArrayList<OracleInstanceInfo> m_data = new ArrayList<OracleInstanceInfo>();
        private static final int NUMBER_OF_COLUMNS = 7;
        private static final int INSTANCE_NAME_OFFSET = 0;
        private static final int STATE_OFFSET = 1;
        private static final int HOST_OFFSET = 2;
        private static final int OS_TYPE_OFFSET = 3;
        private static final int ORACLE_HOME_OFFSET = 4;
        private static final int INSTANCE_GROUP_OFFSET = 5;
        private static final int REGISTERED_OFFSET = 6;

        public InstanceTableModel() {
        }

        public void updateModel(ArrayList<OracleInstanceInfo> data) {
            // Keeps the given list itself, not a copy, then notifies table listeners and repaints
            // the table.
            m_data = data;
            fireTableDataChanged();
            table_.repaint();
        }

        public ArrayList<OracleInstanceInfo> getModelData() {
            return m_data;
        }

        @Override
        public String getColumnName(int columnIndex) {
            // A column index outside 0..6 matches no case and returns an empty header.
            String returnString = "";
            switch (columnIndex) {
            case INSTANCE_NAME_OFFSET:
                returnString = LocalizedConstants.CH_Instance_Name;
                break;
            case STATE_OFFSET:
                returnString = LocalizedConstants.CH_Instance_State;
                break;
            case HOST_OFFSET:
                returnString = LocalizedConstants.CH_Instance_Host;
                break;
            case OS_TYPE_OFFSET:
                returnString = LocalizedConstants.CH_Instance_OS_Type;
                break;
            case ORACLE_HOME_OFFSET:
                returnString = LocalizedConstants.CH_Oracle_Home;
                break;
            case INSTANCE_GROUP_OFFSET:
                returnString = LocalizedConstants.CH_Instance_Group;
                break;
            case REGISTERED_OFFSET:
                returnString = vrts.nbu.admin.policymgmt.util.LocalizedString.HEADER_REGISTERED;
                break;
            }
            return returnString;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object returnObj = null;
            // A null list or a row index at or past the end yields null instead of a value.
            if (m_data != null && rowIndex < m_data.size()) {
                OracleInstanceInfo info = m_data.get(rowIndex);
                switch (columnIndex) {
                case INSTANCE_NAME_OFFSET:
                    returnObj = info.getInstanceName();
                    break;
                case STATE_OFFSET:
                    returnObj = info.getStateValue();
                    break;
                case HOST_OFFSET:
                    returnObj = info.getHost();
                    break;
                case OS_TYPE_OFFSET:
                    returnObj = info.getOSTypeValue();
                    break;
                case ORACLE_HOME_OFFSET:
                    returnObj = info.getOracleHome();
                    break;
                case INSTANCE_GROUP_OFFSET:
                    returnObj = info.getInstanceGroup();
                    break;
                case REGISTERED_OFFSET:
                    // A zero or negative registration time shows an empty cell. A positive value
                    // is read as milliseconds since the epoch, so 1000 becomes a Date one second
                    // after it, which matches the Date class this column reports.
                    long currentTime = info.getRegistered();
                    if (currentTime <= 0) {
                        returnObj = null;
                    } else {
                        Date utilDate = new Date(currentTime);
                        returnObj = utilDate;
                    }
                    break;
                }
            }
            return returnObj;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // No cell can be edited, so the preview stays read-only.
            return false;
        }

        @Override
        public int getColumnCount() {
            return NUMBER_OF_COLUMNS;
        }

        @Override
        public int getRowCount() {
            // A null list is treated as zero rows.
            if (m_data == null) {
                return 0;
            } else {
                return m_data.size();
            }
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // The first six columns report String and the registration column reports Date; an
            // unknown index yields null.
            Class result = null;
            switch (columnIndex) {
            case INSTANCE_NAME_OFFSET:
            case STATE_OFFSET:
            case HOST_OFFSET:
            case OS_TYPE_OFFSET:
            case ORACLE_HOME_OFFSET:
            case INSTANCE_GROUP_OFFSET:
                result = String.class;
                break;
            case REGISTERED_OFFSET:
                result = Date.class;
                break;
            }
            return result;
        }

        @Override
        public String getColumnIdentifier(int columnIndex) {
            // Fixed keys that are not localized, unlike the headers from getColumnName; an unknown
            // index yields an empty string.
            String result = "";
            switch (columnIndex) {
            case INSTANCE_NAME_OFFSET:
                result = "instanceName";
                break;
            case STATE_OFFSET:
                result = "state";
                break;
            case HOST_OFFSET:
                result = "host";
                break;
            case OS_TYPE_OFFSET:
                result = "osType";
                break;
            case ORACLE_HOME_OFFSET:
                result = "ORAHome";
                break;
            case INSTANCE_GROUP_OFFSET:
                result = "instanceGroup";
                break;
            case REGISTERED_OFFSET:
                result = "registered";
                break;
            }
            return result;
        }

        @Override
        public String getModelIdentifier() {
            return "previewInstanceTable";
        }
    }

    /**
     * Single instance create, delete and modify events are ignored; the table changes only through
     * a full refresh.
     */
    @Override
    public void oracleInstanceCreated(OracleAppEvent evt) {
    }

    @Override
    public void oracleInstanceDeleted(OracleAppEvent evt) {
    }

    @Override
    public void oracleInstanceModified(OracleAppEvent evt) {
    }

    @Override
    public void oracleInstancesRefreshed(OracleAppEvent evt) {
        // Keeps instances whose group name exactly equals the selected group's name, compared
        // case-sensitively and in fetched order. For example, if the instances are in groups "A",
        // "B", "A" and the selected group is "A", two rows result. The raw list elements are cast
        // to OracleInstanceInfo one by one.
        setWaitCursor(true);
        ArrayList newData = evt.getInstancesInfo();
        ArrayList filteredData = new ArrayList();
        for (int i = 0; i < newData.size(); i++) {
            OracleInstanceInfo instanceInfo = (OracleInstanceInfo) newData.get(i);
            if (instanceInfo.getInstanceGroup().equals(selectedGroupObj.getGroupName())) {
                filteredData.add(instanceInfo);
            }
        }
        ((InstanceTableModel) this.tableModel_).updateModel(filteredData);
        setWaitCursor(false);
    }

    @Override
    public void portalException(PortalExceptionEvent evt) {
        // Clears the wait cursor first so a failed fetch does not leave it busy, then shows the
        // exception's localized message as a warning under the Instances title.
        setWaitCursor(false);
        AttentionDialog.showMessageDialog(this, evt.getPortalException().getLocalizedMessage(), LocalizedConstants.TR_Instances, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Group, credential, datafile and tablespace events do not affect this dialog.
     */
    @Override
    public void oracleInstanceGroupCreated(OracleAppEvent evt) {
    }

    @Override
    public void oracleInstanceGroupsDeleted(OracleAppEvent evt) {
    }

    @Override
    public void oracleInstanceGroupsRefreshed(OracleAppEvent evt) {
    }

    @Override
    public void oracleCredentialsFetched(OracleAppEvent evt) {
    }

    @Override
    public void oracleCredentialsValidated(OracleAppEvent evt) {
    }

    @Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent evt) {
    }

    @Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent evt) {
    }
}
