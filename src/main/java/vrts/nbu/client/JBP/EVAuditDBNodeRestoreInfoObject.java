/*
 * Restore entry for an audit database that shows the audit database icon, and its two public
 * constructors mark it selectable. makeRestoreObject builds one from any RestoreInfoObject, and
 * makePlaceHolder builds one from this instance; both assign the backup attributes field by field
 * and clear the older and newer version links. toString shows m_fileName passed through
 * FileUtil.ExchangeToUnixName.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVAuditDBNodeRestoreInfoObject extends RestoreDirectoryObject 
implements LocalizedConstants {
    private static ImageIcon image = null;
    
    static {
	// A throw while creating the icon is swallowed, leaving image null so getImage returns null.
	try  {
	    image = new ImageIcon(URL_EV_TR_EV_AUDIT_DB);
	}
	catch (Exception e) {
	}
    }
    public EVAuditDBNodeRestoreInfoObject(RestoreFileInfo rfi, 		
						String filesystemPath, 
						String clientPath,
						DirectoryDateObject ddo) {
	super(rfi, filesystemPath, clientPath, ddo);
	setSelectable(true);
    }

    public EVAuditDBNodeRestoreInfoObject(
	String imagePath, 
	int fileType, 
	RestoreTreeNode clientPath) {
	super(imagePath, fileType, clientPath);
	setSelectable(true);
    }
    /**
     * Called only from makeRestoreObject; it does not call setSelectable, so objects from that
     * factory keep the selectable setting of the superclass.
     */
    private EVAuditDBNodeRestoreInfoObject () {
    }
    public static RestoreDirectoryObject makeRestoreObject( RestoreInfoObject source) { 
	EVAuditDBNodeRestoreInfoObject retObj = new EVAuditDBNodeRestoreInfoObject();
	// The copy starts outside any version chain, because the source's older and newer versions are
	// not carried over.
	retObj.m_olderVersion = null;
	retObj.m_newerVersion = null;
	retObj.m_lengthField = source.m_lengthField;
	retObj.m_gbMaskField = source.m_gbMaskField;
	retObj.m_rawPartField = source.m_rawPartField;
	retObj.m_gbShiftField = source.m_gbShiftField;
	retObj.m_fileSize = source.m_fileSize;
	retObj.m_fileNumField = source.m_fileNumField;
	retObj.m_blkNumField = source.m_blkNumField;
	retObj.m_devNumField = source.m_devNumField;
	retObj.m_inImageField = source.m_inImageField;
	retObj.m_fileName = source.m_fileName;
    retObj.m_path = source.m_path;
	retObj.m_pathLength = source.m_pathLength;
	retObj.m_rawModified = source.m_rawModified;
	retObj.m_rawBackedUp = source.m_rawBackedUp;
	retObj.m_startDate = source.m_startDate;
	retObj.m_endDate = source.m_endDate;
	retObj.m_colKey = source.m_colKey;
	retObj.m_fileType = source.m_fileType;
	return retObj;
    }

    /**
     * Uses the public three-argument constructor with m_fileName, 0 and m_treeNode, so the
     * placeholder is selectable, then assigns the attributes from this object, m_fileType
     * included.
     */
    RestoreDirectoryObject makePlaceHolder() {
	EVAuditDBNodeRestoreInfoObject retObj = 
	    new EVAuditDBNodeRestoreInfoObject(
		m_fileName,
		0,
		m_treeNode);
	retObj.m_olderVersion = null;
	retObj.m_newerVersion = null;
	retObj.m_lengthField = m_lengthField;
	retObj.m_gbMaskField = m_gbMaskField;
	retObj.m_rawPartField = m_rawPartField;
	retObj.m_gbShiftField = m_gbShiftField;
	retObj.m_fileSize = m_fileSize;
	retObj.m_fileNumField = m_fileNumField;
	retObj.m_blkNumField = m_blkNumField;
	retObj.m_devNumField = m_devNumField;
	retObj.m_inImageField = m_inImageField;
	retObj.m_fileName = m_fileName;
	retObj.m_path = m_path;
	retObj.m_pathLength = m_pathLength;
	retObj.m_rawModified = m_rawModified;
	retObj.m_rawBackedUp = m_rawBackedUp;
	retObj.m_startDate = m_startDate;
	retObj.m_endDate = m_endDate;
	retObj.m_colKey = m_colKey;
	retObj.m_fileType = m_fileType;
	return retObj;
    }

    public ImageIcon getImage() {
	return image;
    }
   /**
    * Display name, converted with FileUtil.ExchangeToUnixName.
    * @return String
    */
   public String toString() {

       return vrts.nbu.client.JBP.FileUtil.ExchangeToUnixName(m_fileName);
   }

}
