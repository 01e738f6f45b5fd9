/*
 * Holds one row of the BmrDba.BMR_Package table as fields with a column name constant for each,
 * getters, setters that raise m_dirty, and XML conversion through an XmlParser. writeXml builds a
 * Package element with one child per field, and readXml restores the fields from those children by
 * element name, so the two must use the same names. Type and Os are integers in memory but strings
 * in XML, converted with PACKAGE_TYPE and OS_TYPE in each direction. toString gives the package
 * name, so the object shows by name wherever it is turned into text.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class Package implements IDbId {

	/**
	 * Every c_ constant appends a column to this prefix, so c_PnPId is "BmrDba.BMR_Package.PnPId";
	 * c_WinPeCompatible is split over two lines but built the same way.
	 */
	public static final String m_TableName = "BmrDba." + "BMR_Package";

	public static final String c_Id = m_TableName + ".Id";

	public static final String c_Name = m_TableName + ".Name";

	public static final String c_Version = m_TableName + ".Version";

	public static final String c_ClientName = m_TableName + ".ClientName";

	public static final String c_Description = m_TableName + ".Description";

	public static final String c_DriverDate = m_TableName + ".DriverDate";

	public static final String c_BmrUniqueId = m_TableName + ".BmrUniqueId";

	public static final String c_Type = m_TableName + ".Type";

	public static final String c_Os = m_TableName + ".Os";

	public static final String c_OsLevel = m_TableName + ".OsLevel";

	public static final String c_Architecture = m_TableName + ".Architecture";

	public static final String c_InfOption = m_TableName + ".InfOption";

	public static final String c_InfFile = m_TableName + ".InfFile";

	public static final String c_WinPeCompatible = m_TableName
			+ ".WinPeCompatible";

	public static final String c_DeviceClass = m_TableName + ".DeviceClass";

	public static final String c_PnPId = m_TableName + ".PnPId";

	protected long m_Id;

	protected String m_Name;

	protected String m_Version;

	protected String m_ClientName;

	protected String m_Description;

	/**
	 * Stored and exchanged as a long; neither writeXml nor readXml converts it.
	 */
	protected long m_DriverDate;

	protected String m_BmrUniqueId;

	/**
	 * Integer form of the package type; in XML it appears as the string PACKAGE_TYPE.getStringVal
	 * returns.
	 */
	protected int m_Type;

	/**
	 * Integer operating system code, written through OS_TYPE.getStringVal and read back through
	 * OS_TYPE.getIntVal.
	 */
	protected int m_Os;

	protected String m_OsLevel;

	protected String m_Architecture;

	protected String m_InfOption;

	protected String m_InfFile;

	protected boolean m_WinPeCompatible;

	protected String m_DeviceClass;

	protected String m_PnPId;

	@Override
	public long getId() {
		return m_Id;
	}

	/**
	 * Like every setter in this class, marks the row dirty without comparing against the old
	 * value.
	 */
	@Override
	public void setId(long val) {
		m_Id = val;
		m_dirty = true;
	}

	public String getName() {
		return m_Name;
	}

	/**
	 * Returns the raw name field, which stays null until setName or a Name element in readXml
	 * assigns it.
	 */
	@Override
	public String toString() {
		return m_Name;
	}

	public void setName(String val) {
		m_Name = val;
		m_dirty = true;
	}

	public String getVersion() {
		return m_Version;
	}

	public void setVersion(String val) {
		m_Version = val;
		m_dirty = true;
	}

	public String getClientName() {
		return m_ClientName;
	}

	public void setClientName(String val) {
		m_ClientName = val;
		m_dirty = true;
	}

	public String getDescription() {
		return m_Description;
	}

	public void setDescription(String val) {
		m_Description = val;
		m_dirty = true;
	}

	public long getDriverDate() {
		return m_DriverDate;
	}

	public void setDriverDate(long val) {
		m_DriverDate = val;
		m_dirty = true;
	}

	public String getBmrUniqueId() {
		return m_BmrUniqueId;
	}

	public void setBmrUniqueId(String val) {
		m_BmrUniqueId = val;
		m_dirty = true;
	}

	public int getType() {
		return m_Type;
	}

	public void setType(int val) {
		m_Type = val;
		m_dirty = true;
	}

	public int getOs() {
		return m_Os;
	}

	public void setOs(int val) {
		m_Os = val;
		m_dirty = true;
	}

	public String getOsLevel() {
		return m_OsLevel;
	}

	public void setOsLevel(String val) {
		m_OsLevel = val;
		m_dirty = true;
	}

	public String getArchitecture() {
		return m_Architecture;
	}

	public void setArchitecture(String val) {
		m_Architecture = val;
		m_dirty = true;
	}

	public String getInfOption() {
		return m_InfOption;
	}

	public void setInfOption(String val) {
		m_InfOption = val;
		m_dirty = true;
	}

	public String getInfFile() {
		return m_InfFile;
	}

	public void setInfFile(String val) {
		m_InfFile = val;
		m_dirty = true;
	}

	public boolean getWinPeCompatible() {
		return m_WinPeCompatible;
	}

	public void setWinPeCompatible(boolean val) {
		m_WinPeCompatible = val;
		m_dirty = true;
	}

	public String getDeviceClass() {
		return m_DeviceClass;
	}

	public void setDeviceClass(String val) {
		m_DeviceClass = val;
		m_dirty = true;
	}

	public String getPnPId() {
		return m_PnPId;
	}

	public void setPnPId(String val) {
		m_PnPId = val;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;

	/**
	 * Starts false and is set only by setters; readXml assigns fields directly, so an object
	 * loaded from XML is not marked dirty.
	 */
	protected boolean m_dirty = false;

	/**
	 * Appends a Package element under the parser's current element and adds sixteen children in
	 * declaration order from Id to PnPId; string fields that are null are passed on unchanged.
	 * Always returns 0.
	 */
	protected int writeXml(XmlParser parser) {
		Element root = parser.appendElement(parser.getElement(), new String(
				"Package"));

		parser.appendValue(root, new String("Id"), m_Id);

		parser.appendValue(root, new String("Name"), m_Name);

		parser.appendValue(root, new String("Version"), m_Version);

		parser.appendValue(root, new String("ClientName"), m_ClientName);

		parser.appendValue(root, new String("Description"), m_Description);

		parser.appendValue(root, new String("DriverDate"), m_DriverDate);

		parser.appendValue(root, new String("BmrUniqueId"), m_BmrUniqueId);

		// Type and Os are written as their converter strings so that readXml, which maps them back
		// with getIntVal, recovers the same integers.
		parser.appendValue(root, new String("Type"), PACKAGE_TYPE.getStringVal(
				m_Type));

		parser.appendValue(root, new String("Os"), OS_TYPE.getStringVal(m_Os));

		parser.appendValue(root, new String("OsLevel"), m_OsLevel);

		parser.appendValue(root, new String("Architecture"), m_Architecture);

		parser.appendValue(root, new String("InfOption"), m_InfOption);

		parser.appendValue(root, new String("InfFile"), m_InfFile);

		parser.appendValue(root, new String("WinPeCompatible"),
				m_WinPeCompatible);

		parser.appendValue(root, new String("DeviceClass"), m_DeviceClass);

		parser.appendValue(root, new String("PnPId"), m_PnPId);

		return 0;
	}

	/**
	 * Sets fields from root's children by exact, case-sensitive element name and always returns 0.
	 * With a null root nothing happens; a missing element leaves its field unchanged, and a
	 * duplicated one is applied in document order so the last copy wins.
	 */
	protected int readXml(Element root, XmlParser parser) {
		if (null != root) {
			for (Iterator iter = root.getChildren().listIterator(); iter
					.hasNext();) {
				Element node = (Element) iter.next();
				if (node.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(node);
					continue;
				}

				if (node.getName().equals("Name")) {
					m_Name = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("Version")) {
					m_Version = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("ClientName")) {
					m_ClientName = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("Description")) {
					m_Description = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("DriverDate")) {
					m_DriverDate = parser.copyNodeValueTolong(node);
					continue;
				}

				if (node.getName().equals("BmrUniqueId")) {
					m_BmrUniqueId = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("Type")) {
					m_Type = PACKAGE_TYPE.getIntVal(parser
							.copyNodeValueToString(node));
					continue;
				}

				// The Os text is mapped through OS_TYPE, the same converter writeXml used, not
				// parsed as a number.
				if (node.getName().equals("Os")) {
					m_Os = OS_TYPE.getIntVal(parser.copyNodeValueToString(node));
					continue;
				}

				if (node.getName().equals("OsLevel")) {
					m_OsLevel = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("Architecture")) {
					m_Architecture = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("InfOption")) {
					m_InfOption = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("InfFile")) {
					m_InfFile = parser.copyNodeValueToString(node);
					continue;
				}

				// Parsed as a boolean by the parser, matching the boolean appendValue used when
				// writing.
				if (node.getName().equals("WinPeCompatible")) {
					m_WinPeCompatible = parser.copyNodeValueToboolean(node);
					continue;
				}

				if (node.getName().equals("DeviceClass")) {
					m_DeviceClass = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("PnPId")) {
					m_PnPId = parser.copyNodeValueToString(node);
					continue;
				}

				// Reached only when no branch above matched; the unknown name is printed to
				// standard error and the loop continues.
				java.lang.System.err.println("Unknown node type "
						+ node.getName());
			}
		}
		return 0;
	}

}
