/*
 * Models the restore-tree directory entry for the Exchange Database Availability Groups container,
 * drawn with a single icon shared by every instance. Every constructor marks the entry selectable.
 * makeRestoreObject turns a generic RestoreInfoObject into this type by copying its catalog
 * fields. makePlaceHolder does the same from an existing instance and keeps its tree node. Display
 * text decodes Exchange name escapes through FileUtil.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/**
 * See ExchangeDatabaseAvailabilityGroupNode
 */
class ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants {

	/**
	 * Loaded once per class; stays null if the icon cannot be built, because the exception is
	 * swallowed and getImage then returns null.
	 */
	private static ImageIcon image = null;
	static {
		try {
			image = new ImageIcon(URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
		}
		catch (Exception e) {
		}
	}

	public ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(RestoreFileInfo fileInfo, String rawFileName, String workingPath, DirectoryDateObject ddo)
	{
		super(fileInfo, rawFileName, workingPath, ddo);
		// Each of the three constructors makes the same call, so an instance can always be chosen
		// for restore whichever way it was created.
		setSelectable(true);
	}
	public ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(String name, int driveType, RestoreTreeNode treeNode)
	{
		super(name,driveType, treeNode);
		setSelectable(true);
	}
	/**
	 * Used only by makeRestoreObject, which fills in every field right after construction.
	 */
	private ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject ()
	{
		setSelectable(true);
	}

	public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject restoreInfoObject)
	{
		ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject restoreObject = new ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject();

		// The version links are cleared rather than copied, so the new object starts outside any
		// older/newer version chain; all other fields are copied as references or values from the
		// source.
		restoreObject.m_olderVersion   = null;
		restoreObject.m_newerVersion   = null;
		restoreObject.m_lengthField    = restoreInfoObject.m_lengthField;
		restoreObject.m_gbMaskField    = restoreInfoObject.m_gbMaskField;
		restoreObject.m_rawPartField   = restoreInfoObject.m_rawPartField;
		restoreObject.m_gbShiftField   = restoreInfoObject.m_gbShiftField;
		restoreObject.m_fileSize       = restoreInfoObject.m_fileSize;
		restoreObject.m_fileNumField   = restoreInfoObject.m_fileNumField;
		restoreObject.m_blkNumField    = restoreInfoObject.m_blkNumField;
		restoreObject.m_devNumField    = restoreInfoObject.m_devNumField;
		restoreObject.m_inImageField   = restoreInfoObject.m_inImageField;
		restoreObject.m_fileName       = restoreInfoObject.m_fileName;
		restoreObject.m_path           = restoreInfoObject.m_path;
		restoreObject.m_pathLength     = restoreInfoObject.m_pathLength;
		restoreObject.m_rawModified    = restoreInfoObject.m_rawModified;
		restoreObject.m_rawBackedUp    = restoreInfoObject.m_rawBackedUp;
		restoreObject.m_startDate      = restoreInfoObject.m_startDate;
		restoreObject.m_endDate        = restoreInfoObject.m_endDate;
		restoreObject.m_colKey         = restoreInfoObject.m_colKey;
		restoreObject.m_fileType       = restoreInfoObject.m_fileType;

		return restoreObject;
	}

	/**
	 * Builds a copy through the name constructor with drive type 0 and the same tree node. It then
	 * clears the version links and copies the catalog fields, as makeRestoreObject does.
	 */
	RestoreDirectoryObject makePlaceHolder() {
		ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject restoreObject =
			new ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(m_fileName, 0, m_treeNode);

		restoreObject.m_olderVersion   = null;
		restoreObject.m_newerVersion   = null;

		restoreObject.m_lengthField    = this.m_lengthField;
		restoreObject.m_gbMaskField    = this.m_gbMaskField;
		restoreObject.m_rawPartField   = this.m_rawPartField;
		restoreObject.m_gbShiftField   = this.m_gbShiftField;
		restoreObject.m_fileSize       = this.m_fileSize;
		restoreObject.m_fileNumField   = this.m_fileNumField;
		restoreObject.m_blkNumField    = this.m_blkNumField;
		restoreObject.m_devNumField    = this.m_devNumField;
		restoreObject.m_inImageField   = this.m_inImageField;
		restoreObject.m_fileName       = this.m_fileName;
		restoreObject.m_path           = this.m_path;
		restoreObject.m_pathLength     = this.m_pathLength;
		restoreObject.m_rawModified    = this.m_rawModified;
		restoreObject.m_rawBackedUp    = this.m_rawBackedUp;
		restoreObject.m_startDate      = this.m_startDate;
		restoreObject.m_endDate        = this.m_endDate;
		restoreObject.m_colKey         = this.m_colKey;
		restoreObject.m_fileType       = this.m_fileType;

		return restoreObject;
	}

	public ImageIcon getImage() {
		return image;
	}

	public String toString() {
		// Decodes "~0", "~1" and "~2" escapes, so a stored name "a~1b" displays as "a/b".
		return FileUtil.ExchangeToUnixName(m_fileName);
	}


	
}
