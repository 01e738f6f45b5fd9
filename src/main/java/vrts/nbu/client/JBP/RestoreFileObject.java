/*
 * Represents one backed-up file version in the restore table. The constructor derives a
 * provisional file type from the numeric permission bits of the backup record. getFileType falls
 * back to a type derived from the file name when that code is -1, or always for some client types.
 * The client type set through setClientType also changes the icon and whether the entry may be
 * selected. makePlaceHolder copies the catalog fields into a fresh object that is linked to no
 * other version.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.parser.FileListParser;

public class RestoreFileObject extends RestoreInfoObject {

    private static final int S_IFMT          = 0xF000; // file type mask
    private static final int S_IREAD         = 0x0100; // read permission, owner
    private static final int S_IFLNK         = 0xA000; // symbolic link
    private static final int S_IFMIG         = 0xE000; // 57344

    /**
     * Stays -1 until setClientType is called. Types 13, 29 and 40 change the type, icon and
     * selection behaviour below.
     */
    private int clientType = -1;

    public RestoreFileObject( RestoreFileInfo restoreFileInfo, String fileName, 
                               String path, DirectoryDateObject ddo )  {
        super( restoreFileInfo, fileName, path);
        m_selectionState = UNSELECTED;
        m_DDO = ddo;
        // The permissions string is parsed as a decimal number, and a non-numeric value throws
        // NumberFormatException. Example: 41471 is 0xA1FF, so the read bit is set and the type
        // bits are 0xA000, giving type 8.
        long fileModeVal = Long.parseLong( restoreFileInfo.getPermissions() );
        // Without the owner read bit the type stays 7. With it, a link gives 8, the 0xE000 type
        // gives 14 and any other type gives -1, which getFileType resolves from the name.
        m_fileType = 7;
        if( (fileModeVal & S_IREAD) != 0 ) {
            if( (fileModeVal & S_IFMT) == S_IFLNK ) {
                m_fileType = 8;
            }
	    else if ( (fileModeVal & S_IFMT) == S_IFMIG ) {
		m_fileType = 14;
	    }
            else {
                m_fileType = -1;
            }
        }
    }

    /**
     * Used by makePlaceHolder; it leaves every field at its default.
     */
    protected RestoreFileObject() {
    }

	//set ClientType
	public void setClientType(int clientType){
		this.clientType = clientType; 
	}

	//get ClientType
	public int getClientType(){
		return this.clientType; 
	}

    /**
     * Copies the catalog, path, date, key and type fields only. Data format, image property,
     * quiesce flag, display size, selection state, DDO and clientType stay unset, and both version
     * links are null.
     */
    RestoreFileObject makePlaceHolder() {
        RestoreFileObject rfo = new RestoreFileObject();
        rfo.m_olderVersion = null;
        rfo.m_newerVersion = null;
        rfo.m_lengthField = this.m_lengthField;
        rfo.m_gbMaskField = this.m_gbMaskField;
        rfo.m_rawPartField = this.m_rawPartField;
        rfo.m_gbShiftField = this.m_gbShiftField;
        rfo.m_fileSize = this.m_fileSize;
        rfo.m_fileNumField = this.m_fileNumField;
        rfo.m_blkNumField = this.m_blkNumField;
        rfo.m_devNumField = this.m_devNumField;
        rfo.m_inImageField = this.m_inImageField;
        rfo.m_fileName = this.m_fileName;
        rfo.m_path = this.m_path;
        rfo.m_pathLength = this.m_pathLength;
        rfo.m_rawModified = this.m_rawModified;
        rfo.m_rawBackedUp = this.m_rawBackedUp;
        rfo.m_startDate = this.m_startDate;
        rfo.m_endDate   = this.m_endDate;
        rfo.m_colKey = this.m_colKey;
        rfo.m_fileType = this.m_fileType;
        return rfo;
    }

	/**
	 * For client types 29 and 40 the stored code is reset, so the name-derived type is recomputed
	 * on every call. For other types a -1 is resolved once and then cached in m_fileType.
	 */
	public int getFileType() {
		//For these client types the file type is derived
		//from the file name
		if( clientType == 29){
			m_fileType = -1;
		}
		if( clientType == 40){
			m_fileType = -1;
		}
        if ( m_fileType == -1){
            m_fileType =  FileListParser.getFileType( m_fileName );
        }

        return  m_fileType;
    }

    /**
     * For client type 13, entries under these two top-level paths get a new key icon on every
     * call, replacing any cached image. Otherwise the icon is computed once from getFileType and
     * cached in the inherited field.
     */
    public ImageIcon getImage() {
        if (clientType == 13) {
            if( (m_path.startsWith("/System State/"))||(m_path.startsWith("/ADAM - LDS/")))
                image = new ImageIcon(URL_TR_AD_FILE_KEY);
        }
        if( image == null ) {
            image = FileUtil.getImageForFileType( getFileType() );
        }
        return image;
    }

    public void setSelectable(boolean Selectable) {
        String fullPath= m_path + m_fileName;
        // Only client type 13 can override the caller's flag. System State entries whose image
        // field is neither 22 nor 23 become unselectable, while 22 and 23 keep their current flag
        // because no setter is called. A full path such as /ADAM - LDS/ADAM Instance (x)/adamntds
        // is also made unselectable.
        if (clientType == 13) {
            /*System State entries other than image types 22 and 23 are not selectable*/
            if(m_path.startsWith("/System State/")){
                if (!(m_inImageField.equalsIgnoreCase("22") || m_inImageField.equalsIgnoreCase("23"))) {
                    super.setSelectable(false);
                }
            }
            /*Disable ntds*/
            else if(  (fullPath.startsWith("/ADAM - LDS/ADAM Instance (")) && (fullPath.endsWith(")/adamntds"))){
                super.setSelectable(false);
            }
            else
                super.setSelectable(Selectable);
        }
        else
            super.setSelectable(Selectable);
    }
}
