/*
 * Holds one backed-up item in the restore browser, with the catalog fields of one backup version
 * parsed from a RestoreFileInfo record. Versions of the same item form a doubly linked list
 * ordered from newest to oldest by backup time. addVersion builds the list, and getFirst, getNext
 * and the oldest/youngest date methods walk it. getRestoreInfo writes the catalog fields as one
 * space-separated request line, and getRowObjects supplies cached table cells. The file type,
 * image and tree-node hooks return defaults that subclasses override.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.IconProvider;
import vrts.common.utilities.Debug;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class RestoreInfoObject implements ClientConstants, SelectableTableObject, DDOProvider,
    LocalizedConstants,IconProvider
{
    /**
     * Shared sentinel stored in m_rawModified when the record's modified time is 0.
     */
    public static final Long notInit = new Long(-1);
    public String       m_lengthField;
    public String       m_gbMaskField;
    public String       m_rawPartField;
    public String       m_gbShiftField;
    public String       m_fileSize;
    public FileSize     m_displayFileSize;
    public String       m_fileNumField;
    public String       m_blkNumField;
    public String       m_devNumField;
    public String       m_inImageField;
    public String       m_pathLength;
    public String       m_fileName;
    public String       m_path;
    public String       m_DataFormat;
    public String       m_ImageProperty;
    public String       m_Quisced;
    public Long         m_rawModified;
    public Long         m_rawBackedUp;
    public long         m_startDate;
    public long         m_endDate;
    public String	m_policyLength;
    public String	m_policy;
    public String	m_schedule;
    public int		m_selectionState;
    public int		m_fileType;
    /**
     * True by default; subclasses may refuse a change through setSelectable.
     */
    protected boolean   m_selectable = true;
    public boolean   m_allowChange = true;
    
    /**
     * Version links: following the newer link reaches the head that getFirst returns, and
     * following the older link reaches the earliest backup.
     */
    RestoreInfoObject	m_newerVersion = null;
    RestoreInfoObject	m_olderVersion = null;
    RowHandle		m_rowHandle = null;
    /**
     * Directory date object holding this entry; addVersion removes a duplicate entry from it and
     * clears this link.
     */
    DirectoryDateObject m_DDO = null;

    CollationKey	m_colKey;
    protected ImageIcon  	image;
    protected Icon		icon_;
    
    /**
     * Short-view cells are built lazily by getRowObjects. Nothing in this class fills the verbose
     * array, so a verbose request returns whatever was set elsewhere, or null.
     */
    Object[] shortRowObjs = null;
    Object[] verboseRowObjs = null;
    
    private static final String[] SchedTypeArr = { STST_Full_Backup,
             STST_Differential_Incremental_Backup,
             STST_User_Backup, STST_User_Archive ,
	     STST_Cumulative_Incremental_Backup};
             

    public RestoreInfoObject( RestoreFileInfo info,
			String filename, String path )
    {
        m_lengthField	= info.getLengthField();
        m_gbMaskField	= info.getGbMaskField();
        m_rawPartField	= info.getRawPartField();
        m_gbShiftField	= info.getGbShiftField();
        m_fileSize	= info.getFileSize();
        m_displayFileSize = new FileSize( m_gbShiftField, m_fileSize,
					  m_rawPartField );
        m_fileNumField	= info.getFileNum();
        m_blkNumField	= info.getBlkNum();
        m_devNumField	= info.getDeviceNum();
        m_inImageField	= info.getInImageValue();
        m_pathLength = info.getPathLengthField();
        // The schedule field is parsed as a decimal number and indexes SchedTypeArr. Values
        // outside 0 to 4 throw ArrayIndexOutOfBoundsException, and non-numeric ones throw
        // NumberFormatException.
        int schedType = Integer.parseInt(info.getScheduleField());
	m_schedule = SchedTypeArr[schedType];
        m_policyLength = info.getPolicyLength();
        m_policy = info.getPolicy();
        m_fileName	= filename;
        m_path		= path;

        // A modified time of 0 means unset: it is replaced by the notInit sentinel and the
        // displayed size is blanked.
        m_rawModified	= new Long( info.getModifiedTime() );
        if( m_rawModified.longValue() == 0 ) {
            m_rawModified = notInit;
            m_displayFileSize.displayValue = "";
        }
        m_rawBackedUp	= new Long( info.getBackupTime() );
        // Both ends of the date range start at this version's backup time, and getRestoreInfo
        // writes them as the range.
        m_startDate = m_rawBackedUp;
        m_endDate = m_rawBackedUp;

        // Codes 1 to 3 select tar, snapshot or NDMP. Only snapshots report a quiesced yes/no;
        // every other code writes ---.
        switch(info.getDataFormat()) {
        case 1:
            m_DataFormat = LB_Tar;
            m_Quisced = "---";
            break;
        case 2:
            m_DataFormat = LB_Snapshot;
            m_Quisced = (info.getQuisced() == 1) ? LB_Yes : LB_No;
            break;
        case 3:
            m_DataFormat = LB_NDMP;
            m_Quisced = "---";
            break;
        default:
            m_DataFormat = "";
            m_Quisced = "---";
        }

        //Now check the ImageProperty
        int imageProperty = info.getImageProperty();
        // (1 | p) == p tests bit 0 and (2 | p) == p tests bit 1. Example: p = 3 gives both labels
        // joined by a comma, p = 2 only the second label, and p = 4 gives ---.
        if (( (1 | imageProperty) == imageProperty) &&
                (( 2 | imageProperty )== imageProperty)
      ) {
            m_ImageProperty = LB_NDMP + ", " + LB_NDMP_OST_FIM;
        }
        else if ((1 | imageProperty) == imageProperty) {
            m_ImageProperty =LB_NDMP ;
	}
        else if ((2 | imageProperty) == imageProperty){
            m_ImageProperty =LB_NDMP_OST_FIM;
	}
	else{
		m_ImageProperty="---";
	}
    }

    public RestoreInfoObject() { }

    /**
     * Inserts this object into the version list headed by version and returns the head. Example
     * with the list 30, 20, 10: a time of 40 becomes the new head and is returned. A time of 25 is
     * linked between 30 and 20, and 5 is appended after 10; both return 30. A time already in the
     * list is not linked, and this object is removed from its DDO.
     */
    public RestoreInfoObject addVersion( RestoreInfoObject version ) {
        RestoreInfoObject toReturn = version;
        // Adopts the head's collation key so all versions sort under one key.
        m_colKey = version.m_colKey;
        if( version.m_rawBackedUp < this.m_rawBackedUp )
	{
                this.m_olderVersion = version;
                version.m_newerVersion = this;
		toReturn = this;
	}
        else {
                boolean added = false; // used to determine if added
                RestoreInfoObject current = version;
                // Steps toward older versions and stops at an equal backup time, at the first
                // older time, or at the tail.
                while( current.m_olderVersion != null
                       && !current.m_rawBackedUp.equals( this.m_rawBackedUp ) )
                {
                    current = current.m_olderVersion;
                    if( current.m_rawBackedUp.equals( this.m_rawBackedUp ) ) {
			break;
                    }

                    // current.m_newerVersion is never null here, because current was reached by
                    // stepping older from another node.
                    if( current.m_rawBackedUp < this.m_rawBackedUp ) {
                        // add before current
                        this.m_newerVersion = current.m_newerVersion;
                        this.m_olderVersion = current;
                        current.m_newerVersion.m_olderVersion = this;
                        current.m_newerVersion = this;
                        added = true;
                        break;
                    }
		    
                }
                // see if it was added. if not then (current is smallest)
                // add to end of linked list
                if( !current.m_rawBackedUp.equals( this.m_rawBackedUp ) ) {

		    
                    if( ! added ) {
                        current.m_olderVersion = this;
                        this.m_newerVersion = current;
                    }
                }
                else { // we found an exact match.
                  // no need to hold onto this copy
                   if(this.m_DDO != null){
                       this.m_DDO.removeElement(this);
                       this.m_DDO = null;
		   }
                }
            }
        return toReturn;
    } // addVersion

    // gets the first object in the linked list of versions
    public SelectableTableObject	getFirst() {
	RestoreInfoObject current;
	for( current = this;
	     current.m_newerVersion != null;
	     current = current.m_newerVersion )
	    ;
	return current;
    }


    public SelectableTableObject	getNext() {
	return m_olderVersion;
    }

    public RowHandle getRowHandle() { return m_rowHandle; }

    public void setRowHandle( RowHandle rowHandle ) {
        m_rowHandle = rowHandle;
    }

    /**
     * Copies the catalog, date, format, property and quiesce fields. Version links, DDO, row
     * handle, display size, policy, schedule and selection state are left unset.
     */
    RestoreInfoObject makeCopy() {
        RestoreInfoObject rio = new RestoreInfoObject();
        rio.m_lengthField = this.m_lengthField;
        rio.m_gbMaskField = this.m_gbMaskField;
        rio.m_rawPartField = this.m_rawPartField;
        rio.m_gbShiftField = this.m_gbShiftField;
        rio.m_fileSize = this.m_fileSize;
        rio.m_fileNumField = this.m_fileNumField;
        rio.m_blkNumField = this.m_blkNumField;
        rio.m_devNumField = this.m_devNumField;
        rio.m_inImageField = this.m_inImageField;
        rio.m_fileName = this.m_fileName;
        rio.m_path = this.m_path;
        rio.m_pathLength = this.m_pathLength;
        rio.m_rawModified = this.m_rawModified;
        rio.m_rawBackedUp = this.m_rawBackedUp;
        rio.m_startDate = this.m_startDate;
        rio.m_endDate   = this.m_endDate;
        rio.m_colKey = this.m_colKey;
        rio.m_fileType = this.m_fileType;
        rio.m_DataFormat=this.m_DataFormat;
        rio.m_ImageProperty=this.m_ImageProperty;
        rio.m_Quisced=this.m_Quisced;
        return rio;
    }
    //Builds the restore request line for this entry, escaping special
    //characters in the path unless this is a file object.
    public String getRestoreInfo(String pathfieldstr, boolean unixClient) {
        int escchcount = 0;
        StringBuffer escpathfieldstr = null;
        // File objects send pathfieldstr unchanged. For other entries, escchcount records how many
        // characters the escaping adds, so the path length written below still matches.
        if (!(this instanceof RestoreFileObject)) {
            if (unixClient) { // non-windows NB Client
                escpathfieldstr = new StringBuffer();
                // Returning the delimiters makes each special character its own token, so it gets
                // one backslash in front and adds 1 to the count.
                StringTokenizer st = new StringTokenizer(pathfieldstr, CHARS_TO_ESCAPE, true);
                while(st.hasMoreTokens()){
                    String currtk = st.nextToken();
                    if (CHARS_TO_ESCAPE.indexOf(currtk) >= 0){
                        escchcount++;
                        escpathfieldstr.append("\\");
                    }
                    escpathfieldstr.append(currtk);
                }
            }
            else { // windows NB Client
                escpathfieldstr = new StringBuffer();
                //escape the '{' with [{] and '[]' with \[]
                StringTokenizer st = new StringTokenizer(pathfieldstr, PC_CHARS_TO_ESCAPE, true);
                while(st.hasMoreTokens()){
                    String currtk = st.nextToken();
                    // A { token becomes [{], which adds 2 characters. A [ or ] token gains a
                    // backslash, which adds 1. So a path with one { and one ] reports 3 more than
                    // m_pathLength.
                    if ("{".indexOf(currtk) >= 0){
                        escchcount += 2;
                        escpathfieldstr.append("["+currtk+"]");
                    }
                    else if ("[]".indexOf(currtk) >= 0){
                        escchcount++;
                        escpathfieldstr.append("\\").append(currtk);
                    }
                    else { escpathfieldstr.append(currtk); }
                }
            }
        }
        // The line holds nine catalog fields, then path length and path, start and end dates, data
        // format, image property and quiesce flag, separated by single spaces.
        StringBuffer sb = new StringBuffer(80);
        sb.append(m_lengthField);sb.append(" ");
        sb.append(m_gbMaskField);sb.append(" ");
        sb.append(m_rawPartField);sb.append(" ");
        sb.append(m_gbShiftField);sb.append(" ");
        sb.append(m_fileSize);sb.append(" ");
        sb.append(m_fileNumField);sb.append(" ");
        sb.append(m_blkNumField);sb.append(" ");
        sb.append(m_devNumField);sb.append(" ");
        sb.append(m_inImageField);sb.append(" ");
        if (escchcount > 0) {
            // A stored length of 10 with 3 added characters is written as 13. m_pathLength must be
            // numeric, or Integer.valueOf throws NumberFormatException.
            sb.append(String.valueOf(Integer.valueOf(m_pathLength).intValue()+escchcount));
            sb.append(" ");sb.append(escpathfieldstr.toString());
        }
        else {
            sb.append(m_pathLength);sb.append(" ");
            sb.append(pathfieldstr); // same path field str sent in API.
        }
        sb.append(" ");sb.append(m_startDate);sb.append(" ");
        sb.append(m_endDate);sb.append(" ");sb.append(m_DataFormat);
        sb.append(" ");sb.append(m_ImageProperty);sb.append(" ");
        sb.append(m_Quisced);
        return sb.toString();
    }
    
    /**
     * Decodes ~1 and ~2, then ~0; for example a~1b~2c gives a/b\c. The "\\\\" literal
     * yields one backslash because replaceAll treats backslash as an escape.
     */
    public String handleSpecialCharacter(String displayName) {
         return  displayName.replaceAll("~1", "/")
         .replaceAll("~2", "\\\\")
         .replaceAll("~0", "~");
    }

    public String toString() { return m_fileName; }

    public CollationKey	getKey() 	      { return  m_colKey; }
    public void setKey( CollationKey key ) { m_colKey = key;  }
    public int getSelectionState() 		{ return m_selectionState; }
    public void setSelectionState( int state ) { m_selectionState = state; }

    /**
     * Base default; RestoreFileObject overrides it with a type derived from the record or the
     * name.
     */
    public int	getFileType() 			{ return -1; }
    public boolean isSelectable()              { return m_selectable; }
    public void setSelectable(boolean flag)   { m_selectable = flag; } 
    public ImageIcon getImage()             { return null; }
    public void setImage( ImageIcon image ) { this.image=image; }

    public Icon getSmallIcon() {
        return getImage();
    }
    public Icon getLargeIcon() {
        return getSmallIcon();
    }
    public SelectableTreeNode getTreeNode()                          { return null; }
    public void               setTreeNode( SelectableTreeNode node ) {}
    
    // returns the row cells for the short or verbose table view.
    public Object[] getRowObjects(boolean verbose)
    {
        Object[] value = null; 
        if( verbose ) {
            if( verboseRowObjs == null ) {
                // not implemented yet.
            }
            value = verboseRowObjs;
        }
        else { 
            // Built once and then reused, so reassigning the backup time, size or modified-time
            // fields later does not change the cells already returned.
            if( shortRowObjs == null ) {
                shortRowObjs = new Object[4];
                shortRowObjs[0] = this;
                shortRowObjs[1] = m_rawBackedUp;
                shortRowObjs[2] = m_displayFileSize; 
                shortRowObjs[3] = m_rawModified;
            }
            value = shortRowObjs;
        }
        return value;
    }
    public boolean isContainer()	{ return false; }
    public  	String getDisplayName() { return m_fileName; }
    public void	setDisplayName( String displayName) { m_fileName = displayName; }
    public String getFullPath() { return m_path + m_fileName; }
    public String getFileName() { return m_fileName; }
    public DirectoryDateObject getDDO() { return m_DDO; }
    
    public int getDDOState(){
        int state = UNSELECTED;
        // This test always passes because the class implements DDOProvider. m_DDO must be set, or
        // getSelectionState is called on null and throws NullPointerException.
        if( this instanceof DDOProvider ) {
            DDOProvider prov = ( DDOProvider )this;
            state = prov.getDDO().getSelectionState();
        }
        return state;
    }
    
    /**
     * Walks older links to the tail and returns its start date, the earliest backup in the list.
     * The debug line prints the tail's end date.
     */
    public long getOldestStartDate() {
        RestoreInfoObject current;
        for( current = this; 
	    current.m_olderVersion != null; 
            current = current.m_olderVersion) {
	}
	Debug.println(  this.getClass().getName() + " getOldestStartDate " 
				+ this.getDisplayName() + " <> " +current.m_endDate );
	return ( current.m_startDate );
    }
    
    /**
     * Walks newer links to the head and returns its end date, the most recent backup time in the
     * list.
     */
    public long getYoungestEndDate() {
	RestoreInfoObject current;
	for( current = this; 
	     current.m_newerVersion != null; 
	     current = current.m_newerVersion) {
	}

	Debug.println(  this.getClass().getName() + " getYoungestEndDate " 
			+ this.getDisplayName() + " <> " +current.m_endDate );
	return (  current.m_endDate );
    }

}
