package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;

/**
 * This class implements the UI for the SLP Parameters object in the NBU config
 * tree.
 */
public class SLPParameters extends ConfigObject implements vrts.common.swing.LocalizedConstants {

    private String title = SS_SLPParameters;

    // Table for SLP properties
    private SLPParamsModel paramsModel;

    private SLPParamsTable paramsTable;

    private MultilineLabel paramInfoLabel;

    private SLPParamsCellEditor cellEditor;

    private SLPParamsTableRenderer cellRenderer;

    /**
     * Static, so every instance shares it; each createInfoPanel call replaces it.
     */
    public static Icon infoIcon;

    /**
     * A constructor. Call super.
     *
     * @param hpd
     *            the parent HPD node
     */
    SLPParameters(HPD hpd) {
        super(hpd);
    }

    /**
     * Get the ID
     */
    @Override
    protected int getNodeID() {
        return 61;
    }

    /**
     * Get the display name
     *
     * @return the title of the panel
     */
    @Override
    String getDisplayName() {
        return title;
    }

    /**
     * Get the icon
     *
     * @return the icon
     */
    @Override
    ImageIcon getImageIcon() {
        return new ImageIcon(URL_Gs_SLP);
    }

    /**
     * This method creates a new configuration panel.
     */
    @Override
    protected JPanel getMyDisplayComponent() {
        // Based on the table data we will have to decide the table cell editor.
        paramsModel = new SLPParamsModel();
        paramsTable = new SLPParamsTable(paramsModel);

        // Use the default traversal keys for the table.
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        paramsTable.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        paramsTable.autoAdjustColumnsToViewportSize();

        // Set a celleditor for the cell type.
        cellEditor = new SLPParamsCellEditor();
        // One shared editor serves every cell whose column class resolves to Object; it picks its
        // component per row and column each time an edit starts.
        paramsTable.setDefaultEditor(Object.class, cellEditor);

        // Listen to selection.
        TableSelectionListener tsl = new TableSelectionListener();
        paramsTable.getSelectionModel().addListSelectionListener(tsl);

        // Renderer for the tables.
        cellRenderer = new SLPParamsTableRenderer();
        // Columns 0 to 2 are addressed by index, so the model must report at least three columns
        // before this point; getColumn throws otherwise.
        paramsTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        paramsTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        paramsTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        paramsTable.getColumnModel().getColumn(2).setMaxWidth(100);

        // Add the tables to a JScrollPane.
        JScrollPane scrollPane = new JScrollPane(paramsTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Panel with all the swing components.
        JPanel slp_prop_panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(slp_prop_panel, scrollPane, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(slp_prop_panel, createInfoPanel(), 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);

        return slp_prop_panel;
    }

    /**
     * This function creates the parameter info panel for displaying information
     * text.
     *
     * @return the info panel.
     */
    public JPanel createInfoPanel() {
        infoIcon = new ImageIcon(vrts.common.swing.LocalizedConstants.URL_GF_large_info);
        paramInfoLabel = new MultilineLabel(2, 50);
        paramInfoLabel.setText(LB_SLP_Parameter_Info_Default_Txt);

        JPanel infoPanel = new JPanel(new GridBagLayout());
        infoPanel.setBorder(new EtchedBorder());
        GUIHelper.addTo(infoPanel, new JVLabel(infoIcon), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(infoPanel, paramInfoLabel, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 5, 5), 1.0, 1.0, 1, 1);
        return infoPanel;
    }

    /**
     * Updates the table data with all the HP properties and input fields for
     * the config items.
     *
     * @param flag
     *            whether to reload the table data
     */
    @Override
    protected void refreshPanel(boolean flag) {
        // When the table had focus, the model is reset and any open edit is cancelled, so a
        // half-typed value is not committed over the reloaded data.
        if (lastFocus == paramsTable) {
            paramsModel.reset();
            cellEditor.cancelCellEditing();
        }

        // With flag false only the reset above can happen; no host data is read.
        if (flag) {
            // Get the current hostname list from hostproperties tree.
            Enumeration slp_enum = pm.getHostNamesEnum();

            // The table is rebuilt once per host in enumeration order, and pm.setSLPParameters
            // receives the model after each host.
            while (slp_enum.hasMoreElements()) {
                // Property keys are the host name, a dot, then the attribute id, e.g. host "h1"
                // and id "SLP.X" give "h1.SLP.X".
                String slp_host = (String) slp_enum.nextElement() + ".";
                ArrayList<SLPParameterInfo> slp_params = new ArrayList<SLPParameterInfo>();
                Iterator slp_attribs = SLPParamConstants.getAttributeList();
                // Get attribute value from the pm.
                while (slp_attribs.hasNext()) {
                    String slp_attibute_id = (String) slp_attribs.next();
                    // Every host must have a value for every listed attribute; the result is
                    // dereferenced below without a null check.
                    String slp_attibute_val = pm.getProperty(slp_host + slp_attibute_id);
                    String unit = "";
                    // Check if there is a space in the attribute value.
                    // We need to skip the space and get only the
                    // attribute value and the selected unit.
                    if (slp_attibute_val.contains(" ")) {
                        StringTokenizer st = new StringTokenizer(slp_attibute_val, " ");
                        if (st != null && st.countTokens() > 0) {
                            slp_attibute_val = st.nextToken();
                            if (st.hasMoreTokens()) {
                                unit = st.nextToken();
                            }
                        }
                    }
                    // The info array must hold exactly Integer, Integer, Long, Integer at indexes
                    // 0 to 3; the casts below throw ClassCastException on any other type.
                    Object slp_attribute_info[] = SLPParamConstants.getAttibuteInfo(slp_attibute_id);
                    slp_params.add(new SLPParameterInfo(slp_attibute_id, getLocalizedPropertyName(slp_attibute_id), slp_attibute_val, unit, ((Integer)slp_attribute_info[0]).intValue(), ((Integer)slp_attribute_info[1]).intValue(), ((Long)slp_attribute_info[2]).longValue(), ((Integer)slp_attribute_info[3]).intValue()));
                }

                if (slp_params.size() > 0) {
                    paramsModel.updateTableData(slp_params);

                    // add data to the HPDManager dto ArrayList.
                    pm.setSLPParameters(paramsModel.getModel());

                    // Updating cell editing and cell rendering for table cells.
                    if (paramsTable.getRowCount() > 0) {
                        // JTable.editCellAt stops the current edit before starting a new one, and
                        // a stopped edit writes getCellEditorValue back to the model. Editing
                        // columns 1 and 2 of every row therefore round-trips each value through
                        // its editor, for cells the model lets be edited. The final
                        // stopCellEditing commits the last open cell.
                        paramsTable.invalidate();
                        for (int i = 0; i < paramsTable.getRowCount(); i++) {
                            paramsTable.editCellAt(i, 1);
                            paramsTable.editCellAt(i, 2);
                        }
                        cellEditor.stopCellEditing();
                    }
                }
            }  //while loop to get hosts
        }
    }

    /**
     * Set the SLP Parameters button states
     */
    @Override
    protected void setBtnsState() {
        // The defaults button stays enabled whatever the table holds.
        btn_defaults.setEnabled(true);
    }

    /**
     * This function updates the changed parameters back to the HPDManager.
     */
    @Override
    String updateChangedProperties() {
        // Commit any open edit first so the value being typed reaches the model before it is read.
        saveTableDataChanges();
        Enumeration slp_enum = pm.getHostNamesEnum();
        while (slp_enum.hasMoreElements()) {
            // The dot separator is added when the key is built below. Every host receives the same
            // values from the single table model.
            String slp_host = (String) slp_enum.nextElement();
            //update the table data changes to pm.
            ArrayList<SLPParameterInfo> slp_prop_list = paramsModel.getModel();
            if (slp_prop_list != null && slp_prop_list.size() > 0) {

                for (int i = 0; i < slp_prop_list.size(); i++) {
                    // getting the value and the unit and concatenating them.
                    String slp_attib_val = slp_prop_list.get(i).getValue() + ((slp_prop_list.get(i).getSelectedUnit() != null && !"".equals(slp_prop_list.get(i).getSelectedUnit()))? " " + slp_prop_list.get(i).getSelectedUnit():"");
                    pm.setProperty(slp_host + "." + slp_prop_list.get(i).getId(), slp_attib_val);
                }
            }
        }
        // Always returns null.
        return null;
    }

    /**
     * If table edit in progress stop edit state. This is called prior to save.
     */
    public void saveTableDataChanges() {
        if (paramsTable.isEditing()) {
            int col = paramsTable.getEditingColumn();
            int row = paramsTable.getEditingRow();
            // The editing row can lie past the current row count, so it is checked before the
            // editor is fetched.
            if (row >= 0 && col >= 0 && row < paramsTable.getRowCount()) {
                // Only the value column (1) and the unit column (2) are edited; column 0 is never
                // stopped here.
                if (col == 1 || col == 2) {
                    TableCellEditor editor = paramsTable.getCellEditor(row, col);
                    if (editor == null)
                        return;

                    editor.stopCellEditing();
                }
            }
        }
    }

    @Override
    protected void resetToDefaults() {
        Iterator slp_attribs = SLPParamConstants.getAttributeList();
        while (slp_attribs.hasNext()) {
            String slp_attibute_id = (String) slp_attribs.next();
            // This resets the stored properties for every host; the table is not refreshed here.
            pm.resetToDefaultForAllHosts(slp_attibute_id);
        }
    }

    /**
     * This function is called when the selection is changed in the table. And
     * updates the AdminInfo label with the appropriate text.
     */
    public void updateParameterInfo() {
        // Without a row sorter JTable returns the index unchanged, so an empty selection stays -1
        // and the default text is shown.
        int i = paramsTable.convertRowIndexToModel(paramsTable.getSelectedRow());
        if (i > -1) {
            SLPParameterInfo param_info = (SLPParameterInfo) paramsModel.getRowObject(i);
            paramInfoLabel.setText(getParamInfoText(param_info.getId()));

        } else {
            paramInfoLabel.setText(LB_SLP_Parameter_Info_Default_Txt);
        }
    }

    /**
     * Returns the localized display name of the given SLP property, or an
     * empty string for an unknown property.
     */
    public String getLocalizedPropertyName(String property_name) {
        // Ids must match those from SLPParamConstants.getAttributeList. An unknown id yields "",
        // which then becomes that row's display name.
        if (property_name.equals("SLP.MIN_SIZE_PER_DUPLICATION_JOB")) {
            return LB_SLP_ATTR_MIN_DUP_SIZE;
        }
        else if (property_name.equals("SLP.MAX_SIZE_PER_DUPLICATION_JOB")) {
            return LB_SLP_ATTR_MAX_DUP_SIZE;
        }
        else if (property_name.equals("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB")) {
            return LB_SLP_ATTR_MAX_AIRREP_SIZE;
        }
        else if (property_name.equals("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB")) {
            return LB_SLP_ATTR_MAX_SNAPREP_SIZE;
        }
        else if (property_name.equals("SLP.MIN_IMAGES_PER_IMPORT_JOB")) {
            return LB_SLP_ATTR_MIN_AIRIMP_IMG;
        }
        else if (property_name.equals("SLP.MAX_IMAGES_PER_IMPORT_JOB")) {
            return LB_SLP_ATTR_MAX_AIRIMP_IMG;
        }
        else if (property_name.equals("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB")) {
            return LB_SLP_ATTR_FORCE_INTR;
        }
        else if (property_name.equals("SLP.JOB_SUBMISSION_INTERVAL")) {
            return LB_SLP_ATTR_INTR_JOB_SUB;
        }
        else if (property_name.equals("SLP.IMAGE_PROCESSING_INTERVAL")) {
            return LB_SLP_ATTR_IMG_PROC_INTR;
        }
        else if (property_name.equals("SLP.CLEANUP_SESSION_INTERVAL")) {
            return LB_SLP_ATTR_CLEANUP_INTR;
        }
        else if (property_name.equals("SLP.IMAGE_EXTENDED_RETRY_PERIOD")) {
            return LB_SLP_ATTR_IMG_RETRY_INTR;
        }
        else if (property_name.equals("SLP.VERSION_CLEANUP_DELAY")) {
            return LB_SLP_ATTR_VER_CLEANUP_DELAY;
        }
        else if (property_name.equals("SLP.TAPE_RESOURCE_MULTIPLIER")) {
            return LB_SLP_ATTR_TAPE_RES_MULT;
        }
        else if (property_name.equals("SLP.DISK_RESOURCE_MULTIPLIER")) {
            return LB_SLP_ATTR_DISK_RES_MULT;
        }
        else if (property_name.equals("SLP.DUPLICATION_GROUP_CRITERIA")) {
            return LB_SLP_ATTR_GROUP_CRITERIA;
        }
        else if (property_name.equals("SLP.WINDOW_CLOSE_BUFFER_TIME")) {
            return LB_SLP_ATTR_WIN_CLOSE_TIME;
        }
        else if (property_name.equals("SLP.DEFERRED_DUPLICATION_OFFSET_TIME")) {
            return  LB_SLP_ATTR_DEF_DUP_OFFSET;
        } else if (property_name.equals("SLP.AUTO_CREATE_IMPORT_SLP")) {
            return  LB_SLP_ATTR_AUTO_IMPORT_SLP;
        }else if (property_name.equals("SLP.REPLICA_METADATA_CLEANUP_TIMER")) {
            return   LB_SLP_ATTR_IMPORT_JOBS_RETRY;
        }
        return "";
    }

    /**
     * Returns the information text for the given SLP property, including its
     * default value where applicable, or an empty string for an unknown
     * property.
     */
    public String getParamInfoText(String property_name) {
        // The default is looked up for every id, even for the two entries whose text takes no
        // default.
        String default_val = HPDManager.getDefaultProperty(property_name);
        if (property_name.equals("SLP.MIN_SIZE_PER_DUPLICATION_JOB")) {
            return Util.format(LB_SLP_ATTR_MIN_DUP_SIZE_INFO, default_val);
        }
        else if (property_name.equals("SLP.MAX_SIZE_PER_DUPLICATION_JOB")) {
            return Util.format(LB_SLP_ATTR_MAX_DUP_SIZE_INFO, default_val);
        }
        else if (property_name.equals("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB")) {
            return Util.format(LB_SLP_ATTR_MAX_AIRREP_SIZE_INFO, default_val);
        }
        else if (property_name.equals("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB")) {
            return Util.format(LB_SLP_ATTR_MAX_SNAPREP_SIZE_INFO, default_val);
        }
        else if (property_name.equals("SLP.MIN_IMAGES_PER_IMPORT_JOB")) {
            return Util.format(LB_SLP_ATTR_MIN_AIRIMP_IMG_INFO, default_val);
        }
        else if (property_name.equals("SLP.MAX_IMAGES_PER_IMPORT_JOB")) {
            return Util.format(LB_SLP_ATTR_MAX_AIRIMP_IMG_INFO, default_val);
        }
        else if (property_name.equals("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB")) {
            return Util.format(LB_SLP_ATTR_FORCE_INTR_INFO, default_val);
        }
        else if (property_name.equals("SLP.JOB_SUBMISSION_INTERVAL")) {
            return Util.format(LB_SLP_ATTR_INTR_JOB_SUB_INFO, default_val);
        }
        else if (property_name.equals("SLP.IMAGE_PROCESSING_INTERVAL")) {
            return Util.format(LB_SLP_ATTR_IMG_PROC_INTR_INFO, default_val);
        }
        else if (property_name.equals("SLP.CLEANUP_SESSION_INTERVAL")) {
            return Util.format(LB_SLP_ATTR_CLEANUP_INTR_INFO, default_val);
        }
        else if (property_name.equals("SLP.IMAGE_EXTENDED_RETRY_PERIOD")) {
            return Util.format(LB_SLP_ATTR_IMG_RETRY_INTR_INFO, default_val);
        }
        else if (property_name.equals("SLP.VERSION_CLEANUP_DELAY")) {
            return Util.format(LB_SLP_ATTR_VER_CLEANUP_DELAY_INFO, default_val);
        }
        else if (property_name.equals("SLP.TAPE_RESOURCE_MULTIPLIER")) {
            return Util.format(LB_SLP_ATTR_TAPE_RES_MULT_INFO, default_val);
        }
        else if (property_name.equals("SLP.DISK_RESOURCE_MULTIPLIER")) {
            return Util.format(LB_SLP_ATTR_DISK_RES_MULT_INFO, default_val);
        }
        else if (property_name.equals("SLP.DUPLICATION_GROUP_CRITERIA")) {
            return LB_SLP_ATTR_GROUP_CRITERIA_INFO;
        }
        else if (property_name.equals("SLP.WINDOW_CLOSE_BUFFER_TIME")) {
            return Util.format(LB_SLP_ATTR_WIN_CLOSE_TIME_INFO, default_val);
        }
        else if (property_name.equals("SLP.DEFERRED_DUPLICATION_OFFSET_TIME")) {
            return Util.format(LB_SLP_ATTR_DEF_DUP_OFFSET_INFO, default_val);
        } else if (property_name.equals("SLP.AUTO_CREATE_IMPORT_SLP")) {
            return LB_SLP_ATTR_AUTO_IMPORT_SLP_INFO;
        }else if (property_name.equals("SLP.REPLICA_METADATA_CLEANUP_TIMER")) {
            return  Util.format(LB_SLP_ATTR_IMPORT_JOBS_RETRY_INFO, default_val);
        }
        return "";
    }

    /**
     * Inner class that listens for table selection changes in the SLP Param
     * table and updates the parameter info text.
     */
    private class TableSelectionListener implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Runs on every selection event, including those fired while the selection is still
            // adjusting.
            updateParameterInfo();
        }
    }

    /**
     * Inner class that renders table rows in the SLP Param table.
     */
    public class SLPParamsTableRenderer extends DefaultTableCellRenderer {
        /**
         * Override the tableCellRendererComponent method
         *
         * @param table
         *            The parent JTable
         * @param value
         *            The value to assign to the cell at [row, column]
         * @param isSelected
         *            True if cell is selected
         * @param hasFocus
         *            True if cell has focus
         * @param row
         *            The row of the cell to render
         * @param column
         *            The column of the cell to render
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Unselected cells always get a white background regardless of the table's own
            // background; selected cells follow the table's selection colors.
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (isSelected) {
                // Set the selection colors the same as the table.
                comp.setBackground(table.getSelectionBackground());
                comp.setForeground(table.getSelectionForeground());
            }
            else {
                comp.setBackground(Color.white);
                comp.setForeground(table.getForeground());
            }
            return comp;
        }
    }
}
