package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;

/**
 * The parameters of one snapshot (frozen image) method as a two-column table, parameter and
 * value, edited in place. Each row's editor follows the parameter's data type: Yes/No for
 * boolean, the client's cache devices for cache, and the server's choices (the FIM method info
 * whose header names the parameter's list, or the parameter) for list types. The snapshot
 * resources of a method that has them are edited in a FIMSnapRescPanel below the table.
 *
 * Values are kept as the parameters carry them: list values as the server's stored value,
 * booleans as Yes/No. Edits are kept until commitChanges; cancelChanges goes back to the last
 * committed values.
 */
public class FrozenImageParamsPanel extends javax.swing.JPanel implements FrozenImageConstants
{
    /** The value the maximum snapshots parameter shows while a storage lifecycle policy sets it. */
    private static final String SLP_RETENTION_VALUE = "Managed by SLP retention";

    private String method_ = null;
    private FrozenImageParameter[] params_ = new FrozenImageParameter[0];
    private FrozenImageParameter[] committed_ = new FrozenImageParameter[0];
    private final Hashtable ranges_ = new Hashtable();
    private HashMap defaultComboValue_ = new HashMap();
    private FimMethodInfo[] fimMethodInfos_ = null;
    private String[] cacheDevices_ = new String[0];
    private final boolean fixedRetentionSetForSnapshotSLP_;

    private final ParamsTableModel model_ = new ParamsTableModel();
    private final JTable table_;
    private final JScrollPane tablePane_;
    private final FIMSnapRescPanel snapRescPanel_ = new FIMSnapRescPanel();

    public FrozenImageParamsPanel(SnapshotInfo[] snapshotInfos, Object method, int maxRows, String tablePosition)
    {
        this(snapshotInfos, method, maxRows, tablePosition, false, false);
    }

    /**
     * @param fixedSnapshotMethod true when the user cannot change the method; the parameters
     *        are edited the same way either way
     * @param fixedRetentionSetForSnapshotSLP true when a storage lifecycle policy sets the
     *        maximum snapshots of the OST_FIM method, which then cannot be edited
     */
    public FrozenImageParamsPanel(SnapshotInfo[] snapshotInfos, Object method, int maxRows, String tablePosition,
                                  boolean fixedSnapshotMethod, boolean fixedRetentionSetForSnapshotSLP)
    {
        super(new BorderLayout(0, 5));
        fixedRetentionSetForSnapshotSLP_ = fixedRetentionSetForSnapshotSLP;

        table_ = new JTable(model_) {
            public TableCellEditor getCellEditor(int row, int column) {
                return getValueEditor(row);
            }
        };
        table_.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table_.getTableHeader().setReorderingAllowed(false);
        tablePane_ = new JScrollPane(table_);
        add(tablePane_, tablePosition);
        add(snapRescPanel_, BorderLayout.SOUTH);
        // the resources table is as high as its panel says, leaving the parameters their room
        snapRescPanel_.setPreferredSize(new Dimension(snapRescPanel_.getPreferredSize().width,
                                                      snapRescPanel_.getPreferredHeight()));
        snapRescPanel_.setVisible(false);
        setMaxNumberofRows(maxRows);

        if (snapshotInfos != null && snapshotInfos.length > 0) {
            setFrozenImagePanelParams(snapshotInfos, (String) method);
        } else {
            method_ = (String) method;
        }
    }

    /**
     * Shows the parameters of method, taken from the entry of snapshotInfos for that method (the
     * first entry when none names it). These become the committed values.
     */
    public void setFrozenImagePanelParams(SnapshotInfo[] snapshotInfos, String method)
    {
        stopEditing();
        method_ = method;
        SnapshotInfo info = null;
        for (int i = 0; snapshotInfos != null && i < snapshotInfos.length; i++) {
            if (snapshotInfos[i] != null && (info == null || snapshotInfos[i].getMethod() != null
                                             && snapshotInfos[i].getMethod().equals(method))) {
                info = snapshotInfos[i];
            }
        }
        FrozenImageParameter[] source = (info == null) ? new FrozenImageParameter[0] : info.getParameters();
        params_ = copy(source);
        for (int i = 0; i < params_.length; i++) {
            initValue(params_[i]);
        }
        committed_ = copy(params_);
        showSnapshotResources();
        model_.fireTableDataChanged();
    }

    /**
     * Takes the values of snapshotInfo's parameters into the rows of the same key.
     */
    public void updateTableData(SnapshotInfo snapshotInfo)
    {
        if (snapshotInfo == null) {
            return;
        }
        stopEditing();
        FrozenImageParameter[] source = snapshotInfo.getParameters();
        for (int i = 0; i < source.length; i++) {
            FrozenImageParameter param = find(source[i].key);
            if (param != null) {
                param.value = source[i].value;
                initValue(param);
            }
        }
        showSnapshotResources();
        model_.fireTableDataChanged();
    }

    /**
     * Records the ranges of the integer parameters whose value is given as
     * "&lt;min&gt;-&lt;max&gt;:&lt;value&gt;"; validateParameterValues keeps values inside them.
     */
    public void setRangeFields(SnapshotInfo snapshotInfo)
    {
        if (snapshotInfo == null) {
            return;
        }
        FrozenImageParameter[] params = snapshotInfo.getParameters();
        for (int i = 0; i < params.length; i++) {
            int[] range = parseRange(params[i]);
            if (range != null) {
                ranges_.put(params[i].key, range);
            }
        }
    }

    /**
     * The cache devices offered for a cache parameter, after the default cache device.
     */
    public void setCacheDeviceList(String[] cacheDevices)
    {
        cacheDevices_ = (cacheDevices == null) ? new String[0] : cacheDevices;
    }

    public void setFimMethodInfos(FimMethodInfo[] fimMethodInfos)
    {
        fimMethodInfos_ = fimMethodInfos;
    }

    public FimMethodInfo[] getFimMethodInfos()
    {
        return fimMethodInfos_;
    }

    /**
     * The defaults (by parameter alias) of list parameters: the name of the parameter's list, as
     * the server's snapshot method list gives it, or a value for a parameter that has none.
     */
    public void setDefaultComboValue(HashMap defaultComboValue)
    {
        defaultComboValue_ = (defaultComboValue == null) ? new HashMap() : defaultComboValue;
    }

    public HashMap getDefaultComboValue()
    {
        return defaultComboValue_;
    }

    public Object getMethod()
    {
        return method_;
    }

    /**
     * Copies of the parameters with the values now shown.
     */
    public FrozenImageParameter[] getParameters()
    {
        stopEditing();
        takeSnapshotResources();
        return copy(params_);
    }

    /**
     * The method and its parameter values as the server stores them: "method" names the method,
     * each parameter key its value (booleans 1/0, the default cache device as "").
     */
    public Properties getSelectedSnapshot()
    {
        FrozenImageParameter[] params = getParameters();
        Properties methodArgs = new Properties();
        if (method_ != null) {
            methodArgs.setProperty("method", method_);
        }
        for (int i = 0; i < params.length; i++) {
            String value = (params[i].value == null) ? "" : params[i].value;
            if (FI_DATA_TYPE_BOOLEAN.equals(params[i].type)) {
                value = LB_Yes.equals(value) ? "1" : LB_No.equals(value) ? "0" : value;
            } else if (FI_DATA_TYPE_CACHE.equals(params[i].type) && DEFAULT_CACHE_DEVICE.equals(value)) {
                value = "";
            }
            methodArgs.setProperty(params[i].key, value);
        }
        return methodArgs;
    }

    /**
     * Takes the value being edited into its row.
     */
    public void updateParamsTable()
    {
        stopEditing();
    }

    public void commitChanges()
    {
        stopEditing();
        takeSnapshotResources();
        committed_ = copy(params_);
    }

    public void cancelChanges()
    {
        if (table_.isEditing()) {
            table_.getCellEditor().cancelCellEditing();
        }
        params_ = copy(committed_);
        showSnapshotResources();
        model_.fireTableDataChanged();
    }

    /**
     * Checks the integer values: each must be a number, and inside its range where one is known.
     *
     * @return the message naming every parameter with an invalid value; null when all are valid
     */
    public String validateParameterValues()
    {
        stopEditing();
        StringBuffer invalid = new StringBuffer();
        for (int i = 0; i < params_.length; i++) {
            FrozenImageParameter param = params_[i];
            if (!FI_DATA_TYPE_INTEGER.equals(param.type) || Util.isBlank(param.value)
                || SLP_RETENTION_VALUE.equals(param.value)) {
                continue;
            }
            boolean valid;
            try {
                int value = Integer.parseInt(param.value.trim());
                int[] range = (int[]) ranges_.get(param.key);
                valid = (range == null) || (value >= range[0] && value <= range[1]);
            } catch (NumberFormatException e) {
                valid = false;
            }
            if (!valid) {
                invalid.append('\n').append(Util.format(VALUE_INCORRECT_STRING, param.alias));
            }
        }
        return (invalid.length() == 0) ? null : INVALID_PARAMETER_WARNING_STRING + invalid;
    }

    /**
     * Sizes the table to show maxRows rows without scrolling.
     */
    public void setMaxNumberofRows(int maxRows)
    {
        int rows = Math.max(maxRows, 1);
        Dimension size = table_.getPreferredScrollableViewportSize();
        table_.setPreferredScrollableViewportSize(new Dimension(size.width, rows * table_.getRowHeight()));
        revalidate();
    }

    public void setEnabled(boolean enabled)
    {
        if (!enabled) {
            stopEditing();
        }
        super.setEnabled(enabled);
        table_.setEnabled(enabled);
        if (snapRescPanel_.isVisible()) {
            fillSnapshotResources(snapRescPanel_.getTableData());
        }
    }

    /**
     * FIMSnapRescPanel adds the records it is given to those it shows and empties its table only
     * when disabled, so it is emptied before it is filled.
     */
    private void fillSnapshotResources(String data)
    {
        snapRescPanel_.setEnabled(false);
        snapRescPanel_.setEnabled(isEnabled());
        snapRescPanel_.setTableData(data);
    }

    /**
     * A parameter's value comes as "&lt;min&gt;-&lt;max&gt;:&lt;value&gt;" for an integer with a
     * range; a list parameter's value may be empty or the name of its list (the server's default),
     * and it then takes the default the caller gives, else the choice the server marks default; a
     * maximum snapshot count that a storage lifecycle policy sets is shown as such.
     */
    private void initValue(FrozenImageParameter param)
    {
        if (param.value == null) {
            param.value = "";
        }
        if (parseRange(param) != null) {
            param.value = param.value.substring(param.value.indexOf(':') + 1).trim();
        }
        if (isList(param) && findFimMethodInfo(param.value) != null) {
            param.value = "";
        }
        if (isList(param) && param.value.length() == 0) {
            Object def = defaultComboValue_.get(param.alias);
            if (def != null && def.toString().trim().length() > 0 && findFimMethodInfo(def.toString().trim()) == null) {
                param.value = def.toString().trim();
            } else {
                FimMethodInfo info = findList(param);
                ListItem[] items = getListItems(param);
                for (int i = 0; info != null && i < items.length; i++) {
                    if (items[i].display.equals(info.getDefaultValue())) {
                        param.value = items[i].value;
                    }
                }
            }
        }
        if (isSLPRetention(param)) {
            param.value = SLP_RETENTION_VALUE;
        }
    }

    private static int[] parseRange(FrozenImageParameter param)
    {
        if (!FI_DATA_TYPE_INTEGER.equals(param.type) || param.value == null) {
            return null;
        }
        int dash = param.value.indexOf('-');
        int colon = param.value.indexOf(':');
        if (dash <= 0 || colon < dash) {
            return null;
        }
        try {
            return new int[] {Integer.parseInt(param.value.substring(0, dash).trim()),
                              Integer.parseInt(param.value.substring(dash + 1, colon).trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean isSLPRetention(FrozenImageParameter param)
    {
        return fixedRetentionSetForSnapshotSLP_ && "OST_FIM".equals(method_)
            && FrozenImageAgent.KEY_MAX_SNAPSHOTS.equals(param.key);
    }

    private static boolean isList(FrozenImageParameter param)
    {
        return FI_DATA_TYPE_COMBO.equals(param.type) || FI_DATA_TYPE_ETITABLE_COMBO.equals(param.type);
    }

    private boolean isEditable(FrozenImageParameter param)
    {
        if (isSLPRetention(param) || FrozenImageAgent.KEY_SNAPSHOT_RESOURCE_SPEC.equals(param.key)) {
            return false;
        }
        FimMethodInfo info = isList(param) ? findList(param) : null;
        return info == null || info.isEnabled();
    }

    /**
     * The list of a list parameter: the one its default (by alias) names, else the one named as
     * the parameter.
     */
    private FimMethodInfo findList(FrozenImageParameter param)
    {
        Object name = defaultComboValue_.get(param.alias);
        FimMethodInfo info = (name == null) ? null : findFimMethodInfo(name.toString().trim());
        return (info != null) ? info : findFimMethodInfo(param.key);
    }

    private FimMethodInfo findFimMethodInfo(String key)
    {
        for (int i = 0; fimMethodInfos_ != null && i < fimMethodInfos_.length; i++) {
            if (fimMethodInfos_[i] != null && fimMethodInfos_[i].getHeaderName() != null
                && fimMethodInfos_[i].getHeaderName().equalsIgnoreCase(key)) {
                return fimMethodInfos_[i];
            }
        }
        return null;
    }

    /**
     * The choices of a list parameter: the "Value" and "Display" entries of the server's
     * parameter infos for it.
     */
    private ListItem[] getListItems(FrozenImageParameter param)
    {
        Vector items = new Vector();
        FimMethodInfo info = findList(param);
        FimParamInfo[] infos = (info == null) ? null : info.getFimParamInfos();
        for (int i = 0; infos != null && i < infos.length; i++) {
            Map values = infos[i].getParamValues();
            Object value = (values == null) ? null : values.get("Value");
            if (value != null) {
                Object display = values.get("Display");
                items.addElement(new ListItem(value.toString().trim(),
                                              (display == null) ? value.toString().trim() : display.toString().trim()));
            }
        }
        return (ListItem[]) items.toArray(new ListItem[items.size()]);
    }

    private TableCellEditor getValueEditor(int row)
    {
        FrozenImageParameter param = params_[row];
        LightComboBox combo = null;
        if (FI_DATA_TYPE_BOOLEAN.equals(param.type)) {
            combo = new LightComboBox(new Object[] {LB_Yes, LB_No});
        } else if (FI_DATA_TYPE_CACHE.equals(param.type)) {
            Vector devices = new Vector();
            devices.addElement(DEFAULT_CACHE_DEVICE);
            for (int i = 0; i < cacheDevices_.length; i++) {
                if (!devices.contains(cacheDevices_[i])) {
                    devices.addElement(cacheDevices_[i]);
                }
            }
            combo = new LightComboBox(devices);
            combo.setEditable(true);
        } else if (isList(param) && getListItems(param).length > 0) {
            final ListItem[] items = getListItems(param);
            combo = new LightComboBox(items);
            combo.setEditable(FI_DATA_TYPE_ETITABLE_COMBO.equals(param.type));
            for (int i = 0; i < items.length; i++) {
                if (items[i].value.equals(param.value)) {
                    combo.setSelectedIndex(i);
                }
            }
            return new DefaultCellEditor(combo) {
                public Object getCellEditorValue() {
                    Object item = super.getCellEditorValue();
                    for (int i = 0; item instanceof String && i < items.length; i++) {
                        if (items[i].display.equals(item)) {
                            return items[i].value;
                        }
                    }
                    return (item instanceof ListItem) ? ((ListItem) item).value : item;
                }
            };
        }
        if (combo == null) {
            return new DefaultCellEditor(new JTextField());
        }
        return new DefaultCellEditor(combo);
    }

    private FrozenImageParameter find(String key)
    {
        for (int i = 0; i < params_.length; i++) {
            if (params_[i].key.equals(key)) {
                return params_[i];
            }
        }
        return null;
    }

    private void stopEditing()
    {
        if (table_ != null && table_.isEditing()) {
            table_.getCellEditor().stopCellEditing();
        }
    }

    private void showSnapshotResources()
    {
        FrozenImageParameter param = find(FrozenImageAgent.KEY_SNAPSHOT_RESOURCE_SPEC);
        snapRescPanel_.setVisible(param != null);
        if (param != null) {
            fillSnapshotResources(param.value);
        }
        revalidate();
    }

    private void takeSnapshotResources()
    {
        FrozenImageParameter param = find(FrozenImageAgent.KEY_SNAPSHOT_RESOURCE_SPEC);
        if (param != null) {
            param.value = snapRescPanel_.getTableData();
        }
    }

    private static FrozenImageParameter[] copy(FrozenImageParameter[] params)
    {
        FrozenImageParameter[] result = new FrozenImageParameter[params.length];
        for (int i = 0; i < params.length; i++) {
            result[i] = new FrozenImageParameter(params[i]);
        }
        return result;
    }

    /**
     * One choice of a list parameter: the stored value and the text shown for it.
     */
    private static class ListItem
    {
        final String value;
        final String display;

        ListItem(String value, String display) {
            this.value = value;
            this.display = display;
        }

        public String toString() {
            return display;
        }
    }

    private class ParamsTableModel extends AbstractTableModel
    {
        public int getRowCount() {
            return params_.length;
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return (column == 0) ? FI_PARAMETER_HEADER : FI_VALUE_HEADER;
        }

        public Object getValueAt(int row, int column) {
            FrozenImageParameter param = params_[row];
            if (column == 0) {
                return param.alias;
            }
            if (isList(param)) {
                ListItem[] items = getListItems(param);
                for (int i = 0; i < items.length; i++) {
                    if (items[i].value.equals(param.value)) {
                        return items[i].display;
                    }
                }
            }
            return param.value;
        }

        public boolean isCellEditable(int row, int column) {
            return column == 1 && FrozenImageParamsPanel.this.isEnabled() && isEditable(params_[row]);
        }

        public void setValueAt(Object value, int row, int column) {
            if (column == 1) {
                params_[row].value = (value == null) ? "" : value.toString().trim();
                fireTableCellUpdated(row, column);
            }
        }
    }
}
