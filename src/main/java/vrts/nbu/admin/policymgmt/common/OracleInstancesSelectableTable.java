/*
 * Builds a selectable table from two models keyed 0 (instance groups) and 1 (instances); the
 * static block creates them once, and every table instance shares them.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

public class OracleInstancesSelectableTable extends RowsHeaderSelectableTable {
    private static HashMap<Integer, SelectableTableBaseModel> tableModelsMap = null;
    private static HashMap<Integer, String> titleMap = null;
    static {
        tableModelsMap = new HashMap<Integer, SelectableTableBaseModel>();
        tableModelsMap.put(0, new OracleInstanceGroupSelectableTableModel());
        tableModelsMap.put(1, new OracleInstanceSelectableTableModel());
    }

    public OracleInstancesSelectableTable() {
        super(titleMap, tableModelsMap, true);
    }
}
