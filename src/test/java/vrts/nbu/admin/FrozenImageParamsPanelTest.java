/*
 * Builds FrozenImageParamsPanel instances from SnapshotInfo objects made of FrozenImageParameter
 * entries, with no server session involved. Each test shows its data through show, then types into
 * cells of the panel's JTable, which table finds. It reads the result back through
 * getSelectedSnapshot, getParameters and validateParameterValues. List parameters take their
 * choices from FimMethodInfo objects, which must be handed to the panel before show. Implementing
 * FrozenImageConstants gives the tests the type names, yes/no labels, default cache device and
 * warning text the panel uses.
 */
package vrts.nbu.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;

/**
 * Editing the parameters of a snapshot method as the snapshot options dialog and the policy
 * wizard do: the values handed back, the checks of integer values, the choices of list
 * parameters and the maximum snapshots a storage lifecycle policy sets.
 */
class FrozenImageParamsPanelTest implements FrozenImageConstants {

    private static FrozenImageParameter param(String key, String type, String value) {
        // The alias is the key plus " alias", so validation messages can be checked for names such
        // as "max_snapshots alias".
        return new FrozenImageParameter(key, type, key + " alias", value);
    }

    /** Shows info the way SnapshotOptionsDlg.setSelectedSnapshot does. */
    private static FrozenImageParamsPanel show(FrozenImageParamsPanel panel, SnapshotInfo info) {
        // Range fields come first, then the parameters, then the table rows, all from the same
        // info.
        panel.setRangeFields(info);
        panel.setFrozenImagePanelParams(new SnapshotInfo[] {info}, info.getMethod());
        panel.updateTableData(info);
        return panel;
    }

    /**
     * Depth first, it returns the first JTable found, or null when there is none. A container that
     * holds one is searched twice: once to test it and once to return the match.
     */
    private static JTable table(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTable) {
                return (JTable) child;
            }
            if (child instanceof Container && table((Container) child) != null) {
                return table((Container) child);
            }
        }
        return null;
    }

    /** Types value into the value column of row, as the user does. */
    private static void edit(FrozenImageParamsPanel panel, int row, String value) {
        // Column 1 holds the values. Going through JTable.setValueAt updates the model just as a
        // typed edit does.
        table(panel).setValueAt(value, row, 1);
    }

    @Test
    void editedValuesAreHandedBackInTheServersFormAndCancelGoesBack() {
        // An integer value "1-10:5" holds a range and a current value; the table shows "5", and 11
        // is later refused while 10 passes.
        SnapshotInfo info = new SnapshotInfo("vxvm", new FrozenImageParameter[] {
            param("keep_fi", FI_DATA_TYPE_BOOLEAN, LB_No),
            param("cache", FI_DATA_TYPE_CACHE, DEFAULT_CACHE_DEVICE),
            param("max_snapshots", FI_DATA_TYPE_INTEGER, "1-10:5")});
        FrozenImageParamsPanel panel = show(new FrozenImageParamsPanel(null, null, 3, "Center", false, false), info);
        panel.setCacheDeviceList(new String[] {"/dev/c1"});
        assertEquals("5", table(panel).getValueAt(2, 1));

        edit(panel, 0, LB_Yes);
        edit(panel, 2, "7");
        // Changes are committed before they are read. The server form turns LB_Yes into "1" and
        // DEFAULT_CACHE_DEVICE into an empty string, and leaves "7" as it is.
        panel.commitChanges();
        Properties args = panel.getSelectedSnapshot();
        assertEquals("vxvm", args.getProperty("method"));
        assertEquals("1", args.getProperty("keep_fi"));
        assertEquals("", args.getProperty("cache"));
        assertEquals("7", args.getProperty("max_snapshots"));

        edit(panel, 2, "9");
        // The uncommitted 9 is dropped, and the value goes back to the committed 7.
        panel.cancelChanges();
        assertEquals("7", panel.getParameters()[2].value);
    }

    @Test
    void integerValuesMustBeNumbersInsideTheirRange() {
        SnapshotInfo info = new SnapshotInfo("vxvm", new FrozenImageParameter[] {
            param("max_snapshots", FI_DATA_TYPE_INTEGER, "1-10:5"),
            param("timeout", FI_DATA_TYPE_INTEGER, "")});
        FrozenImageParamsPanel panel = show(new FrozenImageParamsPanel(null, null, 3, "Center"), info);
        // Null means every value passes. The empty timeout value is accepted as it stands.
        assertNull(panel.validateParameterValues());

        edit(panel, 0, "11");
        edit(panel, 1, "abc");
        // "11" lies outside 1-10 and "abc" is no number, so one message starting with the warning
        // names both aliases.
        String message = panel.validateParameterValues();
        assertTrue(message.startsWith(INVALID_PARAMETER_WARNING_STRING), message);
        assertTrue(message.contains("max_snapshots alias") && message.contains("timeout alias"), message);

        edit(panel, 0, "10");
        edit(panel, 1, "30");
        assertNull(panel.validateParameterValues());
    }

    @Test
    void listParametersOfferTheServersChoicesAndKeepTheStoredValue() {
        FimMethodInfo method = new FimMethodInfo();
        // The header name matches the parameter key, which is how the list is tied to snap_type;
        // the default "Full" is shown because the stored value is empty.
        method.setHeaderName("snap_type");
        method.setDefaultValue("Full");
        FimParamInfo full = new FimParamInfo();
        // "Value" is the server's form and "Display" the text shown in the list.
        HashMap fullValues = new HashMap();
        fullValues.put("Value", "0");
        fullValues.put("Display", "Full");
        full.setParamValues(fullValues);
        FimParamInfo cow = new FimParamInfo();
        HashMap cowValues = new HashMap();
        cowValues.put("Value", "1");
        cowValues.put("Display", "Copy on write");
        cow.setParamValues(cowValues);
        method.setFimParamInfos(new FimParamInfo[] {full, cow});

        FrozenImageParamsPanel panel = new FrozenImageParamsPanel(null, null, 3, "Center");
        // Set before show, so the table rows are built with these choices.
        panel.setFimMethodInfos(new FimMethodInfo[] {method});
        show(panel, new SnapshotInfo("NAS_Snapshot",
            new FrozenImageParameter[] {param("snap_type", FI_DATA_TYPE_COMBO, "")}));
        assertEquals("Full", table(panel).getValueAt(0, 1));

        JTable table = table(panel);
        assertTrue(table.editCellAt(0, 1));
        // choosing in the combo ends the edit, as a click in its list does
        ((javax.swing.JComboBox) table.getEditorComponent()).setSelectedIndex(1);
        // Choosing a list entry has already ended the edit without a call to stopCellEditing.
        assertFalse(table.isEditing());
        assertEquals("Copy on write", table.getValueAt(0, 1));
        // The display text "Copy on write" is stored as its value "1".
        assertEquals("1", panel.getSelectedSnapshot().getProperty("snap_type"));

        // Editability follows the method's enabled flag even after the table is built.
        method.setEnabled(false);
        assertFalse(table.isCellEditable(0, 1));
    }

    @Test
    void anEditableListLeftWithoutAChoiceKeepsTheServersValue() {
        FimMethodInfo method = new FimMethodInfo();
        method.setHeaderName("snap_type");
        FimParamInfo cow = new FimParamInfo();
        HashMap cowValues = new HashMap();
        cowValues.put("Value", "1");
        cowValues.put("Display", "Copy on write");
        cow.setParamValues(cowValues);
        method.setFimParamInfos(new FimParamInfo[] {cow});

        FrozenImageParamsPanel panel = new FrozenImageParamsPanel(null, null, 3, "Center");
        panel.setFimMethodInfos(new FimMethodInfo[] {method});
        show(panel, new SnapshotInfo("NAS_Snapshot",
            new FrozenImageParameter[] {param("snap_type", FI_DATA_TYPE_ETITABLE_COMBO, "1")}));

        JTable table = table(panel);
        assertTrue(table.editCellAt(0, 1));
        // Ending the edit without choosing keeps the stored "1" and does not replace it with a
        // display text.
        table.getCellEditor().stopCellEditing();
        assertEquals("1", panel.getSelectedSnapshot().getProperty("snap_type"));
    }

    @Test
    void maximumSnapshotsSetByALifecyclePolicyCannotBeEdited() {
        SnapshotInfo info = new SnapshotInfo("OST_FIM", new FrozenImageParameter[] {
            param("max_snapshots", FI_DATA_TYPE_INTEGER, "1")});
        // Built with both boolean constructor arguments true. The stored "1" gives way to the text
        // "Managed by SLP retention", the cell is locked, and validation passes even though that
        // text is no integer.
        FrozenImageParamsPanel panel = show(new FrozenImageParamsPanel(null, null, 3, "Center", true, true), info);

        assertEquals("Managed by SLP retention", panel.getParameters()[0].value);
        assertFalse(table(panel).isCellEditable(0, 1));
        assertNull(panel.validateParameterValues());
    }
}
