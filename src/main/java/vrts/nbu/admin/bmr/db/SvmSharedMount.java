/*
 * Maps one row of the BmrDba.BMR_SvmSharedMount table onto a SharedMount subclass and adds a link
 * to a shared SVM volume through SharedSvmVolumeId. writeXml emits the object as an SvmSharedMount
 * element, and readXml accepts the same element names back. Unlike the plex and volume classes, no
 * field here passes through a code-to-string table, so every value is written as stored. Setters
 * flag edits in m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SvmSharedMount extends vrts.nbu.admin.bmr.db.SharedMount implements vrts.nbu.admin.bmr.db.IDbId {

	public static final String m_TableName = "BmrDba.BMR_SvmSharedMount";
	/**
	 * Column names are built as table name, dot, column; for example c_FST is
	 * "BmrDba.BMR_SvmSharedMount.FST".
	 */
	public static final String c_Id = m_TableName + "." + "Id";
	public static final String c_MountPoint = m_TableName + "." + "MountPoint";
	public static final String c_BlockDevice = m_TableName + "." + "BlockDevice";
	public static final String c_FST = m_TableName + "." + "FST";
	public static final String c_FsckOpt = m_TableName + "." + "FsckOpt";
	public static final String c_MountOpt = m_TableName + "." + "MountOpt";
	public static final String c_SnapUnmount = m_TableName + "." + "SnapUnmount";
	public static final String c_ClusterResourceId = m_TableName + "." + "ClusterResourceId";
	public static final String c_SharedSvmVolumeId = m_TableName + "." + "SharedSvmVolumeId";
	protected long m_SharedSvmVolumeId;

	public long getSharedSvmVolumeId() {
		return m_SharedSvmVolumeId;
	}

	/**
	 * Marks the object as changed. readXml sets the same field without touching m_dirty.
	 */
	public void setSharedSvmVolumeId(long value) {
		m_SharedSvmVolumeId = value;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;

	protected boolean m_dirty = false;

	/**
	 * Writes the eight inherited SharedMount values and then SharedSvmVolumeId as children of a
	 * new SvmSharedMount element under the parser's current element. Returns 0.
	 */
	protected int writeXml(XmlParser parser) {

		Element nodeSvmSharedMount = parser.appendElement(parser.getElement(), new String("SvmSharedMount"));
		parser.appendValue(nodeSvmSharedMount, new String("Id"), m_Id);
		parser.appendValue(nodeSvmSharedMount, new String("MountPoint"), m_MountPoint);
		parser.appendValue(nodeSvmSharedMount, new String("BlockDevice"), m_BlockDevice);
		parser.appendValue(nodeSvmSharedMount, new String("FST"), m_FST);
		parser.appendValue(nodeSvmSharedMount, new String("FsckOpt"), m_FsckOpt);
		parser.appendValue(nodeSvmSharedMount, new String("MountOpt"), m_MountOpt);
		parser.appendValue(nodeSvmSharedMount, new String("SnapUnmount"), m_SnapUnmount);
		parser.appendValue(nodeSvmSharedMount, new String("ClusterResourceId"), m_ClusterResourceId);
		parser.appendValue(nodeSvmSharedMount, new String("SharedSvmVolumeId"), m_SharedSvmVolumeId);
		return 0;
	}

	/**
	 * Reads each value with the same type it was written with: the mount strings as String,
	 * SnapUnmount as int, and both id columns as long. A name that appears twice keeps its later
	 * value. A null element is ignored. Returns 0 in every case.
	 */
	protected int readXml(Element xmlSvmSharedMount, XmlParser parser) {

		Element xmlNode = null;
		if (null != xmlSvmSharedMount) {
			Iterator itr = xmlSvmSharedMount.getChildren().listIterator();
			while (itr.hasNext()) {
				xmlNode = (Element) itr.next();
				if (xmlNode.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("MountPoint")) {
					m_MountPoint = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("BlockDevice")) {
					m_BlockDevice = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("FST")) {
					m_FST = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("FsckOpt")) {
					m_FsckOpt = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("MountOpt")) {
					m_MountOpt = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SnapUnmount")) {
					m_SnapUnmount = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("ClusterResourceId")) {
					m_ClusterResourceId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SharedSvmVolumeId")) {
					m_SharedSvmVolumeId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				// An unrecognised child is reported and skipped, and the loop carries on with the
				// next one.
				java.lang.System.err.println("Unknown node type " + xmlNode.getName());
			}
		}
		return 0;
	}
}
