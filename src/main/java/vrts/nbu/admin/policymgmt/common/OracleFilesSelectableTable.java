/*
 * Row-header selectable table for the Oracle selection dialog, showing an instance table beside
 * either a data file or a tablespace table. The static block builds both sets of model and title
 * maps once per class load. Every table of the same kind is handed the same map objects, and
 * therefore the same model instances.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import vrts.nbu.LocalizedConstants;

public class OracleFilesSelectableTable extends RowsHeaderSelectableTable  {

	private static HashMap<Integer, SelectableTableBaseModel> tableDatafileModelsMap = null;
	private static HashMap<Integer, SelectableTableBaseModel> tableTablespaceModelsMap = null;
	private static HashMap<Integer, String> titleDfMap = null;
	private static HashMap<Integer, String> titleTsMap = null;
	
	// Key 0 holds the instance table, key 1 the dependent (data file or tablespace) table
	static {
		tableDatafileModelsMap = new HashMap<Integer, SelectableTableBaseModel>();
		// The data file and tablespace maps each get their own OracleInstanceSelectableTableModel,
		// so the two kinds of table never share an instance model.
		tableDatafileModelsMap.put(0, new OracleInstanceSelectableTableModel());
		tableDatafileModelsMap.put(1, new OracleDatafileSelectableTableModel());
		
		titleDfMap = new HashMap<Integer, String>();
		titleDfMap.put(0, LocalizedConstants.TR_Instances);
		titleDfMap.put(1, LocalizedConstants.TR_Datafiles);
		
		tableTablespaceModelsMap = new HashMap<Integer, SelectableTableBaseModel>();
		tableTablespaceModelsMap.put(0, new OracleInstanceSelectableTableModel());
		tableTablespaceModelsMap.put(1, new OracleTablespaceSelectableTableModel());

		titleTsMap = new HashMap<Integer, String>();
		titleTsMap.put(0, LocalizedConstants.TR_Instances);
		titleTsMap.put(1, LocalizedConstants.TR_Tablespace);

	}
	
	// selectionType 3 selects data files; any other value selects tablespaces
	public OracleFilesSelectableTable(int selectionType) {
		// Only 3 picks the data file maps; 2 and every other value get the tablespace maps, so a
		// type of 0 also shows tablespaces.
		super((selectionType == 3) ? titleDfMap : titleTsMap, 
			  (selectionType == 3) ? tableDatafileModelsMap : tableTablespaceModelsMap,
			  true
			);
	}
}
