package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class SharePointFileObject extends RestoreFileObject {

	/**
	 * Create a SharePointFileObject object
	 *
	 * @param aFileInfo Data object returned by the library
	 * @param name The offical name of this item
	 * @param imgName The image name of this item
	 * @param parent The parent directory date object
	 */
	public SharePointFileObject(RestoreFileInfo aFileInfo,
                                            String name, String imgName,
                                            DirectoryDateObject parent) {
           super(aFileInfo, name, imgName, parent);
        }

	private SharePointFileObject() {
		// used only to build a place holder copy.
	}

	/**
	 * Returns a copy of the file fields with no version links and no file info. The field list
	 * must match makePlaceHolder in SharePointDirectoryObject.
	 */
	RestoreFileObject makePlaceHolder() {
		SharePointFileObject placeHolder = new SharePointFileObject();
                placeHolder.m_olderVersion    = null;
                placeHolder.m_newerVersion    = null;
                placeHolder.m_lengthField	     = m_lengthField;	
                placeHolder.m_gbMaskField 	     = m_gbMaskField;	
                placeHolder.m_rawPartField	     = m_rawPartField;	
                placeHolder.m_gbShiftField	     = m_gbShiftField;	
                placeHolder.m_fileSize 	     = m_fileSize;	
                placeHolder.m_fileNumField	     = m_fileNumField;	
                placeHolder.m_blkNumField 	     = m_blkNumField;	
                placeHolder.m_devNumField 	     = m_devNumField;	
                placeHolder.m_inImageField	     = m_inImageField;	
                placeHolder.m_fileName        = m_fileName;	
                placeHolder.m_path	             = m_path;	
                placeHolder.m_pathLength	     = m_pathLength;	
                placeHolder.m_rawModified	     = m_rawModified;	
                placeHolder.m_rawBackedUp     = m_rawBackedUp;	
                placeHolder.m_startDate       = m_startDate;	
                placeHolder.m_endDate         = m_endDate;
                placeHolder.m_colKey          = m_colKey; 
                placeHolder.m_fileType        = m_fileType;
		return placeHolder;
	}


	/**
	 * Returns the same constant for every instance; m_fileType is not consulted.
	 */
	public int getFileType() {
		return 13;
	}

	public String toString() {
		return FileUtil.ExchangeToUnixName(m_fileName);
	}

}
