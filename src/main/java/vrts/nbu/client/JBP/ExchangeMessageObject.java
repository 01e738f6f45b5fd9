/*
 * Represents one Exchange message in a restore listing. The constructor strips a trailing "<...>"
 * key from the catalog name so that only the readable part is displayed. getFullPath and
 * getFileName put the key back when the object must be identified. The constructor also compares
 * two size encodings and blanks the shown size when the total is smaller than the data size.
 */
package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class ExchangeMessageObject extends RestoreFileObject {

    /**
     * Holds the "<...>" suffix split off the raw name, or null when the name had none.
     */
    public String m_exchangeKey = null;
    public boolean m_mailboxStore = false;

    public ExchangeMessageObject(RestoreFileInfo fileInfo,
				 String rawFileName,
				 String workingPath,
				 DirectoryDateObject ddo) {
	super(fileInfo, rawFileName, workingPath, ddo);
	// For example, "Subject<ABC>" becomes m_fileName "Subject" and key "<ABC>". A name that begins
	// with "<" (index 0) is left whole with no key.
	if (m_fileName.endsWith(">")) {
	    int keyIndex = m_fileName.lastIndexOf("<");
	    if (keyIndex > 0) {
		m_exchangeKey = m_fileName.substring(keyIndex);
		m_fileName = m_fileName.substring(0, keyIndex);
	    }
	}
	// Depends on m_gbMaskField, m_lengthField, m_gbShiftField and m_fileSize already being set by
	// the superclass constructor. A non-numeric field makes calculateSize throw
	// NumberFormatException here.
	if (isTotalSizeLessThanDataSize()) {
	    m_displayFileSize.setNoDisplayValue();
	}
    }

    private ExchangeMessageObject() {
    }

    /**
     * Uses the private constructor, so no key parsing runs. The already split m_fileName and
     * m_exchangeKey are copied straight across, and the version links are cleared.
     */
    RestoreFileObject makePlaceHolder() {
	ExchangeMessageObject restoreObject =
	    new ExchangeMessageObject();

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
	restoreObject.m_exchangeKey    = this.m_exchangeKey;

	return restoreObject;
    }

    public int getFileType() {
	// 10 and 12 match the FileUtil icon slots loaded from the Exchange message and mailbox store
	// images.
	int rc = 10;
	if (m_mailboxStore) {
	    rc = 12;
	}
	return rc;
    }

    private String fullPath = null;

    /**
     * Computed on first call and cached; later changes to m_path, m_fileName or m_exchangeKey are
     * not reflected. getFileName caches the same way.
     */
    public String getFullPath() {
	if (fullPath == null) {
	    if (m_exchangeKey != null) {
		fullPath = m_path + m_fileName + m_exchangeKey;
	    } else {
		fullPath = m_path + m_fileName;
	    }
	}
	return fullPath;
    }

    private String fileName = null;

    public String getFileName() {
	if (fileName == null) {
	    if (m_exchangeKey != null) {
		fileName = m_fileName + m_exchangeKey;
	    } else {
		fileName = m_fileName;
	    }
	}
	return fileName;
    }

    public String toString() {
	return FileUtil.ExchangeToUnixName(m_fileName);
    }

    /**
     * Compares the total size of the file with the size of its data.
     * If the total size is less than the data size, displayFileSize should not be displayed.
     */
    private boolean isTotalSizeLessThanDataSize() {
    	boolean isTotalSizeLessThanDataSize = false;	

    	// total size from m_gbMaskField and m_lengthField
    	long totalSize = calculateSize(m_gbMaskField, m_lengthField);
    	
    	// data size from m_gbShiftField and m_fileSize
    	long dataSize = calculateSize(m_gbShiftField, m_fileSize);
    	
    	if (totalSize < dataSize) {
    		isTotalSizeLessThanDataSize = true;
    	}
    	
    	return isTotalSizeLessThanDataSize;
    			
    }
	
    /**
     * Computes a size in KB from a gigabyte count and a byte count.
     */
    private long calculateSize(String smallerSizeField, String biggerSizeField) {
    	int kb = 1024;
    	long totalSize = 0;
    	
    	// For example, gb "2" and bytes "3072" give 3072/1024 = 3 plus 2*1024*1024 = 2097152,
    	// which totals 2097155 KB. With gb 0 only the integer division applies, so anything under
    	// 1024 bytes counts as 0.
    	int gb = Integer.parseInt(smallerSizeField);
    	long remainderKbSize = Long.parseLong(biggerSizeField);
    	
    	if (gb > 0) {
    		remainderKbSize = remainderKbSize / kb;
    		long gbInKb = (long) gb * kb * kb;
    		totalSize = remainderKbSize + gbInKb;
    	} else {
    		totalSize = remainderKbSize / kb;
    	}
    	
    	return totalSize;
    	
    }
	
}
