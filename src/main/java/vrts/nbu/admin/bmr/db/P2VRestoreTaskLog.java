/*
 * Holds one row of the BmrDba.BMR_P2VRestoreTaskLog table as fields with matching column name
 * constants, setters that raise m_dirty, and XML conversion through an XmlParser. writeXml emits a
 * P2VRestoreTaskLog element with a child per field, and readXml fills the fields back from such
 * children by name. State and VeType are exchanged as strings from TASK_STATE and VE_TYPE, while
 * Status, EndDate, CreateTime and EndTime go out and come back as plain numbers.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class P2VRestoreTaskLog implements IDbId {

	/**
	 * Each c_ constant below is this prefix plus a column, for example c_EndTime is
	 * "BmrDba.BMR_P2VRestoreTaskLog.EndTime".
	 */
	public static final String m_TableName = "BmrDba." + "BMR_P2VRestoreTaskLog";

	public static final String c_Id = m_TableName + ".Id";

	public static final String c_ClientName = m_TableName + ".ClientName";

	public static final String c_ConfigName = m_TableName + ".ConfigName";

	public static final String c_State = m_TableName + ".State";

	public static final String c_Status = m_TableName + ".Status";

	public static final String c_RunEp = m_TableName + ".RunEp";

	public static final String c_SystemOnly = m_TableName + ".SystemOnly";

	public static final String c_EndDate = m_TableName + ".EndDate";

	public static final String c_CreateTime = m_TableName + ".CreateTime";

	public static final String c_VeType = m_TableName + ".VeType";

	public static final String c_VmName = m_TableName + ".VmName";

	public static final String c_EndTime = m_TableName + ".EndTime";

	public static final String c_ProfileName = m_TableName + ".ProfileName";

	protected long m_Id;

	protected String m_ClientName;

	protected String m_ConfigName;

	protected int m_State;

	/**
	 * Unlike State, this integer has no string converter: it is written as the number itself and
	 * read back with copyNodeValueToint.
	 */
	protected int m_Status;

	protected boolean m_RunEp;

	protected boolean m_SystemOnly;

	protected long m_EndDate;

	protected long m_CreateTime;

	protected int m_VeType;

	protected String m_VmName;

	protected long m_EndTime;

	protected String m_ProfileName;

	@Override
	public long getId() {
		return m_Id;
	}

	/**
	 * Like every setter here, sets m_dirty unconditionally, even when the value is unchanged.
	 */
	@Override
	public void setId(long val) {
		m_Id = val;
		m_dirty = true;
	}

	public String getClientName() {
		return m_ClientName;
	}

	public void setClientName(String val) {
		m_ClientName = val;
		m_dirty = true;
	}

	public String getConfigName() {
		return m_ConfigName;
	}

	public void setConfigName(String val) {
		m_ConfigName = val;
		m_dirty = true;
	}

	public int getState() {
		return m_State;
	}

	public void setState(int val) {
		m_State = val;
		m_dirty = true;
	}

	public int getStatus() {
		return m_Status;
	}

	public void setStatus(int val) {
		m_Status = val;
		m_dirty = true;
	}

	public boolean getRunEp() {
		return m_RunEp;
	}

	public void setRunEp(boolean val) {
		m_RunEp = val;
		m_dirty = true;
	}

	public boolean getSystemOnly() {
		return m_SystemOnly;
	}

	public void setSystemOnly(boolean val) {
		m_SystemOnly = val;
		m_dirty = true;
	}

	public long getEndDate() {
		return m_EndDate;
	}

	public void setEndDate(long val) {
		m_EndDate = val;
		m_dirty = true;
	}

	public long getCreateTime() {
		return m_CreateTime;
	}

	public void setCreateTime(long val) {
		m_CreateTime = val;
		m_dirty = true;
	}

	public int getVeType() {
		return m_VeType;
	}

	public void setVeType(int val) {
		m_VeType = val;
		m_dirty = true;
	}

	public String getVmName() {
		return m_VmName;
	}

	public void setVmName(String val) {
		m_VmName = val;
		m_dirty = true;
	}

	public long getEndTime() {
		return m_EndTime;
	}

	public void setEndTime(long val) {
		m_EndTime = val;
		m_dirty = true;
	}

	public String getProfileName() {
		return m_ProfileName;
	}

	public void setProfileName(String val) {
		m_ProfileName = val;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;

	/**
	 * False on construction and after readXml; only the setters set it to true, and nothing in
	 * this class clears it again.
	 */
	protected boolean m_dirty = false;

	/**
	 * Appends a P2VRestoreTaskLog element under the parser's current element with one child per
	 * field, Id first and ProfileName last, and always returns 0.
	 */
	protected int writeXml(XmlParser parser) {
		Element root = parser.appendElement(parser.getElement(), new String(
				"P2VRestoreTaskLog"));

		parser.appendValue(root, new String("Id"), m_Id);

		parser.appendValue(root, new String("ClientName"), m_ClientName);

		parser.appendValue(root, new String("ConfigName"), m_ConfigName);

		// The integer state goes out as the TASK_STATE string so that readXml can restore it with
		// TASK_STATE.getIntVal.
		parser.appendValue(root, new String("State"), TASK_STATE.getStringVal(
				m_State));

		parser.appendValue(root, new String("Status"), m_Status);

		parser.appendValue(root, new String("RunEp"), m_RunEp);

		parser.appendValue(root, new String("SystemOnly"), m_SystemOnly);

		parser.appendValue(root, new String("EndDate"), m_EndDate);

		parser.appendValue(root, new String("CreateTime"), m_CreateTime);

		parser.appendValue(root, new String("VeType"), VE_TYPE.getStringVal(
				m_VeType));

		parser.appendValue(root, new String("VmName"), m_VmName);

		parser.appendValue(root, new String("EndTime"), m_EndTime);

		parser.appendValue(root, new String("ProfileName"), m_ProfileName);

		return 0;
	}

	/**
	 * Fills fields from the named children of root and returns 0 whatever it finds; a null root
	 * changes nothing, absent elements leave fields as they were, and a repeated element
	 * overwrites the earlier one.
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

				if (node.getName().equals("ClientName")) {
					m_ClientName = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("ConfigName")) {
					m_ConfigName = parser.copyNodeValueToString(node);
					continue;
				}

				if (node.getName().equals("State")) {
					m_State = TASK_STATE.getIntVal(parser
							.copyNodeValueToString(node));
					continue;
				}

				// Status is parsed as a plain integer, matching writeXml, which appends m_Status
				// without conversion.
				if (node.getName().equals("Status")) {
					m_Status = parser.copyNodeValueToint(node);
					continue;
				}

				if (node.getName().equals("RunEp")) {
					m_RunEp = parser.copyNodeValueToboolean(node);
					continue;
				}

				if (node.getName().equals("SystemOnly")) {
					m_SystemOnly = parser.copyNodeValueToboolean(node);
					continue;
				}

				if (node.getName().equals("EndDate")) {
					m_EndDate = parser.copyNodeValueTolong(node);
					continue;
				}

				if (node.getName().equals("CreateTime")) {
					m_CreateTime = parser.copyNodeValueTolong(node);
					continue;
				}

				if (node.getName().equals("VeType")) {
					m_VeType = VE_TYPE.getIntVal(parser
							.copyNodeValueToString(node));
					continue;
				}

				if (node.getName().equals("VmName")) {
					m_VmName = parser.copyNodeValueToString(node);
					continue;
				}

				// EndTime, like EndDate and CreateTime, is carried as a long with no unit
				// conversion in either direction.
				if (node.getName().equals("EndTime")) {
					m_EndTime = parser.copyNodeValueTolong(node);
					continue;
				}

				if (node.getName().equals("ProfileName")) {
					m_ProfileName = parser.copyNodeValueToString(node);
					continue;
				}

				// Any child name not matched above is printed to standard error and otherwise
				// ignored.
				java.lang.System.err.println("Unknown node type "
						+ node.getName());
			}
		}
		return 0;
	}

}
