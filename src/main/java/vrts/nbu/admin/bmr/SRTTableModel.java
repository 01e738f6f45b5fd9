/*
 * Supplies the rows and columns of a Swing table that lists SRT records, with one row per element
 * of the inherited m_label list. updateModel(Srt[], BootServer[]) stores the boot server list
 * before passing the records on, so getValueAt can show a server's name in place of its numeric
 * id. Column positions, header names and column identifiers are all tied to the COL_SRT_* indices
 * declared at the end of the class.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Srt;

public class SRTTableModel extends BMRBaseTableModel {
	/**
	 * Boot servers used only to turn a record's boot server id into a name; null until the
	 * two-argument updateModel runs.
	 */
	private BootServer[] m_bs;

	public SRTTableModel() {
		super();
	}

	public void updateModel(Srt[] srts, BootServer[] bsList) {
		// Stored before delegating so that repainting after the row update already sees the
		// matching server list.
		m_bs = bsList;
		updateModel(srts);
	}

	public Object getValueAt(int row, int col) {
		Object value = null;
		Srt obj = (Srt) m_label.elementAt(row);
		switch (col) {
			// Linear search by id; when m_bs is null or holds no server with that id, the raw id
			// is shown instead, e.g. id 7 with no match displays the Long 7.
			case COL_SRT_BOOT_SERVER :
				boolean objfound = false;
				if (m_bs != null) {
					for (int i = 0; i < m_bs.length; i++) {
						if (m_bs[i].getId() == obj.getBootServerId()) {
							value = m_bs[i].getName();
							objfound = true;
							break;
						}
					}
				}
				if (objfound == false) {
					value = new Long(obj.getBootServerId());
				}
				break;
			case COL_SRT_DESCR :
				value = obj.getDescription();
				break;
			case COL_SRT_ARCH :
				value = obj.getArchitecture();
				break;
			case COL_SRT_NAME :
				value = obj.getName();
				break;
			case COL_SRT_OS :
				value = BMRConstants.getDisplayableOSValue(obj.getOs(), obj.getOsLevel(), obj.getOsQualifier());
				break;
			case COL_SRT_PATH :
				value = obj.getPath();
				break;
			case COL_SRT_STATE :
				value = BMRConstants.getSRTStateString(obj.getState());
				break;
			case COL_SRT_TYPE :
				value = BMRConstants.getSRTTypeString(obj);
				break;
		}
		// An index matching no case yields null.
		return value;
	}

	public int getColumnCount() {
		return m_columnNames.length;
	}

	public String getColumnName(int column) {
		return m_columnNames[column];
	}

	/**
	 * The index is ignored, so every row gets the same icon.
	 */
	public Icon getSmallIcon(int index) {
		return new ImageIcon(URL_GF_SRT);
	}
	
	/**
	 * Maps a column index to a fixed string key; indices outside 0 to 7 return null.
	 */
	public String getColumnIdentifier(int index) {
		String identifier = null;
		switch (index) {
		case COL_SRT_NAME :
			identifier = COL_IDF_SRT_NAME;
			break;
		case COL_SRT_OS :
			identifier = COL_IDF_SRT_OS;
			break;
		case COL_SRT_ARCH :
			identifier = COL_IDF_SRT_ARCH;
			break;
		case COL_SRT_STATE :
			identifier = COL_IDF_SRT_STATE;
			break;
		case COL_SRT_TYPE :
			identifier = COL_IDF_SRT_TYPE;
			break;
		case COL_SRT_PATH :
			identifier = COL_IDF_SRT_PATH;
			break;
		case COL_SRT_BOOT_SERVER :
			identifier = COL_IDF_SRT_BOOT_SERVER;
			break;
		case COL_SRT_DESCR :
			identifier = COL_IDF_SRT_DESCR;
			break;
		}
		return identifier;
	}

	public String getModelIdentifier() {
		return BMR_SRT_TABLE_MODEL_IDENTIFIER;
	}

	/**
	 * Order must match the COL_SRT_* values below, since getColumnName indexes this array
	 * directly.
	 */
	private static final String[] m_columnNames =
		{ CH_Name, CH_OperatingSystem, CH_Architecture, CH_State, CH_Type, CH_Path, CH_BootServer, CH_Description };

	private static final int COL_SRT_NAME = 0;
	private static final int COL_SRT_OS = 1;
	private static final int COL_SRT_ARCH = 2;
	private static final int COL_SRT_STATE = 3;
	private static final int COL_SRT_TYPE = 4;
	private static final int COL_SRT_PATH = 5; 
	private static final int COL_SRT_BOOT_SERVER = 6;
	private static final int COL_SRT_DESCR = 7;

	// Column Identifiers
	private static final String COL_IDF_SRT_NAME = "BMRSRTName"; //$NON-NLS-1$
	private static final String COL_IDF_SRT_OS = "BMRSRTOS"; //$NON-NLS-1$
	private static final String COL_IDF_SRT_ARCH = "BMRSRTArchitecture"; //$NON-NLS-1$
	private static final String COL_IDF_SRT_STATE = "BMRSRTState"; //$NON-NLS-1$
	private static final String COL_IDF_SRT_TYPE = "BMRSRTType"; //$NON-NLS-1$
	private static final String COL_IDF_SRT_PATH = "BMRSRTPath"; //$NON-NLS-1$
	private static final String COL_IDF_SRT_BOOT_SERVER = "BMRSRTBS"; //$NON-NLS-1$
	private static final String COL_IDF_SRT_DESCR = "BMRSRTDescription"; //$NON-NLS-1$

	// Model Identifiers
	private static final String BMR_SRT_TABLE_MODEL_IDENTIFIER = "BMRSRTTableModelIdentifier"; //$NON-NLS-1$
}
