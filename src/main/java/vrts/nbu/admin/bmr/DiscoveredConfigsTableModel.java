/*
 * Supplies the rows of a table of discovered configurations, with one Config per row taken from
 * the inherited m_label list. Name and discovery time come from the Config itself. Architecture
 * and operating system come from a separate System array, matched to the row by config id. Use the
 * two-argument updateModel so that this array is set along with the rows.
 */
package vrts.nbu.admin.bmr;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.bmr.db.Config;

public class DiscoveredConfigsTableModel extends BMRBaseTableModel {

	// column names
	private static final String[] s_columnNames = {

		CH_Name,
		CH_Architecture,
		CH_Operating_System,
		CH_DiscoveryTime
	};

	// Column ids
	private static final int COL_DISC_CONFIG_NAME = 0;
	private static final int COL_DISC_CONFIG_ARCH = 1;
	private static final int COL_DISC_CONFIG_OS = 2;
	private static final int COL_DISC_CONFIG_DISCOVERY_TIME = 3;
	// Identifiers
	private static final String COL_IDF_DISC_CONFIG_NAME =  "BMRDiscConfigName";
	private static final String COL_IDF_DISC_CONFIG_ARCH =  "BMRDiscConfigArch";
	private static final String COL_IDF_DISC_CONFIG_OS =    "BMRDiscConfigOS";
	private static final String COL_IDF_DISC_CONFIG_DISCOVERY_TIME =  "BMRDiscConfigDiscoveryTime";

	//systems used for showing OS and architecture
	private vrts.nbu.admin.bmr.db.System[] m_sys = null;

	// Icon shown for every row
	private static final Icon m_discConfigIcon = new ImageIcon(URL_GF_DiscoveredConfigurations);

	/**
	 * Stores the systems array before delegating to the inherited single-argument updateModel, so
	 * cell lookups made after the update use the new array.
	 */
	public void updateModel(Config[] vconfig, vrts.nbu.admin.bmr.db.System[] systemsArray) {

		//set the array of System Objects
		m_sys = systemsArray;

		//keep the same update models
		updateModel(vconfig);
	}

	public Object getValueAt(int row, int col) {
		Config discConfig = (Config) m_label.elementAt(row);
		switch (col) {
			case COL_DISC_CONFIG_NAME:
				return getCollatableString(discConfig.getName());
			case COL_DISC_CONFIG_ARCH:
				//get the system object and match the config id
				if (m_sys != null) {
					// Linear scan where the first System whose config id equals the row's Config
					// id wins; with no match or no array, the cell is null.
					for (int i = 0; i < m_sys.length; i++) {
						if (m_sys[i].getConfigId() == discConfig.getId()) {
							return getCollatableString(m_sys[i].getArchitecture());
						}
					}
				}
				return null;
			case COL_DISC_CONFIG_OS:
				//get the system object and match the config id
				if (m_sys != null) {
					for (int i = 0; i < m_sys.length; i++) {
						if (m_sys[i].getConfigId() == discConfig.getId()) {
							return getCollatableString(BMRConstants.getOsString(m_sys[i].getOs()));
						}
					}
				}
				// Unlike architecture, a missing system shows ST_Unknown rather than an empty
				// cell.
				return getCollatableString(ST_Unknown);
			// Date takes milliseconds, so a create time of 90 becomes 90000.
			case COL_DISC_CONFIG_DISCOVERY_TIME:
				//create time is in seconds
				return new Date(discConfig.getCreateTime() * 1000);
			default:
				return null;
		}
	}

	public int getColumnCount() {
		return s_columnNames.length;
	}

	public String getColumnName(int columnIndex) {
		// There is no bounds check; an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return s_columnNames[columnIndex];
	}

	public Icon getSmallIcon(int row) {
		return m_discConfigIcon;
	}

	public String getColumnIdentifier(int column) {

		switch (column) {
			case COL_DISC_CONFIG_NAME:
				return COL_IDF_DISC_CONFIG_NAME;
			case COL_DISC_CONFIG_ARCH:
				return COL_IDF_DISC_CONFIG_ARCH;
			case COL_DISC_CONFIG_OS:
				return COL_IDF_DISC_CONFIG_OS;
			case COL_DISC_CONFIG_DISCOVERY_TIME:
				return COL_IDF_DISC_CONFIG_DISCOVERY_TIME;
		}

		return null;
	}

	public String getModelIdentifier(){
		return this.getClass().getName();	
	}

	/**
	 * Column 3 reports Date to match getValueAt; every other index, including out-of-range ones,
	 * reports CollatableString.
	 */
	public Class getColumnClass(int column) {
		Class cls = null;

		switch (column) {
			case COL_DISC_CONFIG_DISCOVERY_TIME:
				cls = Date.class;
				break;

			default:
				cls = CollatableString.class;
				break;
		}
		return cls;
	}

}
