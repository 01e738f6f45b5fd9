package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/**
 * Directory node of a SharePoint restore tree that shows the SharePoint server icon.
 */
class SharePointDirectoryObject extends RestoreDirectoryObject implements
		LocalizedConstants {
	
	private static ImageIcon sharePointServer;
	
	static {
		try {
			// If the icon cannot be loaded it stays null, and getImage returns null for every
			// instance.
			sharePointServer = new ImageIcon(URL_TR_DIR_SHARE_POINT_SERVER);
		} catch (Exception e) {
			sharePointServer = null;
		}
	}
	

	/**
	 * This constructor is used to create a SharePointDirectoryObject for <B>
	 * ALL POSSIBLE</B> Current and Versioned Items
	 * 
	 * @param aFileInfo
	 *            Data object returned by the library
	 * @param name
	 *            The offical name of this item
	 * @param imgName
	 *            The image name of this item
	 * @param parent
	 *            The parent directory date object
	 */
	public SharePointDirectoryObject(RestoreFileInfo aFileInfo, String name,
			String imgName, DirectoryDateObject parent) {
		super(aFileInfo, name, imgName, parent);
	}

	/**
	 * This constructor is used to create an SharePointDirectoryObject item that
	 * does not have an associated file information object.
	 */
	public SharePointDirectoryObject(String name, int image,
			RestoreTreeNode treeNode) {
		super(name, image, treeNode);
	}

	private SharePointDirectoryObject() {
		// used only to reconstruct an instance as a copy of another object.
	}

	/**
	 * Builds a new object from another one field by field. The version links are cleared, so the
	 * copy is not chained to older or newer versions. The tree node is not copied. Fields added to
	 * the restore objects must be added here and in makePlaceHolder.
	 */
	public static RestoreDirectoryObject makeRestoreObject(
			RestoreInfoObject otherObject) {
		SharePointDirectoryObject copyPHO = new SharePointDirectoryObject();
		copyPHO.m_olderVersion = null;
		copyPHO.m_newerVersion = null;
		copyPHO.m_lengthField = otherObject.m_lengthField;
		copyPHO.m_gbMaskField = otherObject.m_gbMaskField;
		copyPHO.m_rawPartField = otherObject.m_rawPartField;
		copyPHO.m_gbShiftField = otherObject.m_gbShiftField;
		copyPHO.m_fileSize = otherObject.m_fileSize;
		copyPHO.m_fileNumField = otherObject.m_fileNumField;
		copyPHO.m_blkNumField = otherObject.m_blkNumField;
		copyPHO.m_devNumField = otherObject.m_devNumField;
		copyPHO.m_inImageField = otherObject.m_inImageField;
		copyPHO.m_fileName = otherObject.m_fileName;
		copyPHO.m_path = otherObject.m_path;
		copyPHO.m_pathLength = otherObject.m_pathLength;
		copyPHO.m_rawModified = otherObject.m_rawModified;
		copyPHO.m_rawBackedUp = otherObject.m_rawBackedUp;
		copyPHO.m_startDate = otherObject.m_startDate;
		copyPHO.m_endDate = otherObject.m_endDate;
		copyPHO.m_colKey = otherObject.m_colKey;
		copyPHO.m_fileType = otherObject.m_fileType;
		return copyPHO;
	}

	/**
	 * Same field copy as makeRestoreObject, but it keeps this object's tree node and uses image
	 * index 0. The version links are cleared.
	 */
	RestoreDirectoryObject makePlaceHolder() {
		SharePointDirectoryObject placeHolder = new SharePointDirectoryObject(
				m_fileName, 0, m_treeNode);
		placeHolder.m_olderVersion = null;
		placeHolder.m_newerVersion = null;
		placeHolder.m_lengthField = m_lengthField;
		placeHolder.m_gbMaskField = m_gbMaskField;
		placeHolder.m_rawPartField = m_rawPartField;
		placeHolder.m_gbShiftField = m_gbShiftField;
		placeHolder.m_fileSize = m_fileSize;
		placeHolder.m_fileNumField = m_fileNumField;
		placeHolder.m_blkNumField = m_blkNumField;
		placeHolder.m_devNumField = m_devNumField;
		placeHolder.m_inImageField = m_inImageField;
		placeHolder.m_fileName = m_fileName;
		placeHolder.m_path = m_path;
		placeHolder.m_pathLength = m_pathLength;
		placeHolder.m_rawModified = m_rawModified;
		placeHolder.m_rawBackedUp = m_rawBackedUp;
		placeHolder.m_startDate = m_startDate;
		placeHolder.m_endDate = m_endDate;
		placeHolder.m_colKey = m_colKey;
		placeHolder.m_fileType = m_fileType;
		return placeHolder;
	}

	public ImageIcon getImage() {
		return sharePointServer ;
	}

	public String toString() {
		return FileUtil.ExchangeToUnixName(m_fileName);

	}

}
