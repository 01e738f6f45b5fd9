package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

// EV Support
class EVSiteNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants {

	private static ImageIcon image = null;
	static {
		// Runs once per class. A failed load is ignored, leaving image null for getImage.
		try {
			image = new ImageIcon(URL_EV_TR_EV_SITE);
		} catch (Exception e) {
		}
	}

	public EVSiteNodeRestoreInfoObject(RestoreFileInfo rp, String filename, String path, DirectoryDateObject dateOB) {
		super(rp, filename, path, dateOB);
		// Both public constructors mark site entries as not selectable.
		setSelectable(false);
	}

	public EVSiteNodeRestoreInfoObject(String name, int id, RestoreTreeNode node) {
		super(name, id, node);
		setSelectable(false);
	}

	/**
	 * Used only by makeRestoreObject, which sets every copied field itself.
	 */
	private EVSiteNodeRestoreInfoObject() {
		setSelectable(false);
	}

	/**
	 * Returns a RestoreDirectoryObject based on the RestoreInfoObject that is passed in.
	 */
	public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject ob) {
		// Builds a new entry from ob's fields with the version links cleared, so it is not chained
		// to ob's older or newer versions. Object fields are shared by reference, not duplicated.
		EVSiteNodeRestoreInfoObject rdo = new EVSiteNodeRestoreInfoObject();
		rdo.m_olderVersion = null;
		rdo.m_newerVersion = null;
		rdo.m_lengthField = ob.m_lengthField;
		rdo.m_gbMaskField = ob.m_gbMaskField;
		rdo.m_rawPartField = ob.m_rawPartField;
		rdo.m_gbShiftField = ob.m_gbShiftField;
		rdo.m_fileSize = ob.m_fileSize;
		rdo.m_fileNumField = ob.m_fileNumField;
		rdo.m_blkNumField = ob.m_blkNumField;
		rdo.m_devNumField = ob.m_devNumField;
		rdo.m_inImageField = ob.m_inImageField;
		rdo.m_fileName = ob.m_fileName;
		rdo.m_path = ob.m_path;
		rdo.m_pathLength = ob.m_pathLength;
		rdo.m_rawModified = ob.m_rawModified;
		rdo.m_rawBackedUp = ob.m_rawBackedUp;
		rdo.m_startDate = ob.m_startDate;
		rdo.m_endDate = ob.m_endDate;
		rdo.m_colKey = ob.m_colKey;
		rdo.m_fileType = ob.m_fileType;
		return rdo;
	}

	/**
	 * Create a RestoreDirectoryObject that is a copy of this one, but it does not contain any older and newer
	 * version pointers.
	 */
	RestoreDirectoryObject makePlaceHolder() {
		// Unlike makeRestoreObject, this goes through the public constructor, so the tree node
		// carries over. The id is always 0.
		EVSiteNodeRestoreInfoObject rdo = new EVSiteNodeRestoreInfoObject(m_fileName, 0, m_treeNode);
		rdo.m_olderVersion = null;
		rdo.m_newerVersion = null;
		rdo.m_lengthField = m_lengthField;
		rdo.m_gbMaskField = m_gbMaskField;
		rdo.m_rawPartField = m_rawPartField;
		rdo.m_gbShiftField = m_gbShiftField;
		rdo.m_fileSize = m_fileSize;
		rdo.m_fileNumField = m_fileNumField;
		rdo.m_blkNumField = m_blkNumField;
		rdo.m_devNumField = m_devNumField;
		rdo.m_inImageField = m_inImageField;
		rdo.m_fileName = m_fileName;
		rdo.m_path = m_path;
		rdo.m_pathLength = m_pathLength;
		rdo.m_rawModified = m_rawModified;
		rdo.m_rawBackedUp = m_rawBackedUp;
		rdo.m_startDate = m_startDate;
		rdo.m_endDate = m_endDate;
		rdo.m_colKey = m_colKey;
		rdo.m_fileType = m_fileType;
		return rdo;
	}

	/**
	 * Obtains the image for the node.
	 *
	 * @return The image for the node.
	 */
	public ImageIcon getImage() {
		return image;
	}

	/**
	 * Obtains the name for the node.
	 *
	 * @return The name for the node
	 */
	public String toString() {
		// Shows the converted name; m_fileName itself stays unchanged.
		return FileUtil.ExchangeToUnixName(m_fileName);
	}

}
// EV Support
