/*
 * Supplies table data for the images-on-media report, with one row of 31 cells for each
 * ReportsMediaInfo. convertToCollatableStrings fills an IMediaHdr with sortable values: flags
 * become the shared yes/no strings, missing disk values become a dash, and type codes become
 * display strings. convertInfoToArray then flattens that header into a row in the order of
 * columnNames. Some cells depend on the record: tape-only fields stay null unless the media type
 * is 2 or 3. Expiration, multiplexing and retention are filled in only for fragment 1, and are
 * explicitly set to null for negative fragment numbers.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.icache.reports.ReportsMediaInfo;

public class RepMediaTableModel extends BaseReportTableModel {


/**   Defining column names and classes
 */
private static final String[] columnNames =  {
		CH_BackupID,
		CH_Client,
		CH_Policy,
        CH_ScheduleType,
		CH_Retention_Period,
		CH_NumberOfFiles,
		CH_Expires,
		CH_CopyNumber, 
		CH_FragmentNumber, 
        CH_Kilobytes,
        CH_MediaType, 
        CH_Density,
        CH_FNumber, 
		CH_MediaServer, 
        CH_MediaID,
		CH_Hold, 
        CH_Indexing, 
        CH_Multiplexed,
        CH_Compressed, 
        CH_Encrypted, 
        CH_Offset,
	    CH_DeviceWrittenOn, 
        CH_PolicyType, 
        CH_Schedule,
		CH_Remainder, 
        CH_BlockSize, 
		CH_MediaDateTime, 
        CH_Blockmap,
		CH_DiskType,
		CH_DiskPool,
		CH_EncryptionKeyTag};

private static final Class[] columnClasses = {
	Object.class,
	Object.class,
	Object.class,
	Object.class,
	Object.class,
	Number.class,
	Date.class,
	Number.class,
	Number.class, 
	Number.class,
	Object.class, 
	Object.class,
    Number.class,
	Object.class, 
    Object.class, 
    String.class, 
    String.class, 
	Object.class, 
    Object.class, 
    Object.class,
    Number.class, 
    Number.class,
    Object.class, 
    Object.class,
    Number.class,
    Number.class, 
	Date.class,
	Object.class,
	Object.class,
	Object.class,
	String.class};

private Object[][] m_rowColInfo = (Object[][])null;
/**
 * The first eighteen column indexes, 0 to 17, form the default set; the slots after them hold -1.
 */
static int[] idefaultColumns = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,-1,-1, 
							   -1,  -1,-1,-1,-1,-1,-1,-1,-1,-1};

//	constructor
public RepMediaTableModel(ReportsMediaInfo[] rptInfo, ReportsManager reportsmanager)
{
		// The report ID is passed as a fixed string instead of a constructor argument.
		super( idefaultColumns, columnNames, columnClasses, "RepImagesOnMedia" );

		if ( rptInfo != null ) {
			m_rowColInfo = new Object[rptInfo.length][getColumnCount()];
			for ( int row = 0; row < rptInfo.length; row++ ) {
				m_rowColInfo[row] = convertInfoToArray( rptInfo[row], reportsmanager );
			}  // end of for rows
		}
}

 public Object getValueAt( int row, int column ) {
 	// A row or column index at or past the stored size returns an empty string instead of
 	// throwing.
 	if ((m_rowColInfo != null)&&(row<m_rowColInfo.length)&&(column<m_rowColInfo[row].length)) {
 		return m_rowColInfo[row][column];
 	} else {
 		return "";
 	}
 }

public int getRowCount() {
	if ( m_rowColInfo != null ) {
		return m_rowColInfo.length;
	} else {
		return 0;
	}
}


private Object[] convertInfoToArray( ReportsMediaInfo mediaReportInfo,ReportsManager reportsmanager ) {
	Object mReportsInfo = null;
	IMediaHdr dHdr = convertToCollatableStrings( mediaReportInfo, reportsmanager );

	// The array order must match columnNames. For example, position 9 (Kilobytes) is filled from
	// fragNumSize, and position 29 (DiskPool) is filled from diskGroup.
	mReportsInfo = new Object[] {
		            dHdr.backupID,
		            dHdr.client,
					dHdr.policy,
                    dHdr.scheduleType,
					dHdr.retentionCell,
                    dHdr.numFiles,
                    dHdr.expiration,
                    dHdr.copyNumber,
					dHdr.fragNum,
                    dHdr.fragNumSize,
                    dHdr.mediaType,
                    dHdr.density,
                    dHdr.fileNumber,
                    dHdr.mediaServer,
                    dHdr.mediaID,
					dHdr.hold,
                    dHdr.indexing,
                    dHdr.MPX,
                    dHdr.compression,
                    dHdr.encryption,
                    dHdr.offSet,
                    dHdr.deviceWritten,
                    dHdr.policyType,
                    dHdr.schedule,
					dHdr.remainder,
                    dHdr.blkSize,
					dHdr.mediaDate,
				    dHdr.blockMap,
					dHdr.diskType,
					dHdr.diskGroup,
	            	dHdr.encryptionKeyTag,
					};
					

  return (Object[])mReportsInfo;
}


/**
 *  	Utility method to convert a media entry into the row header.
 * @param   mediaReportInfo
 *  the media entry to convert
 */

private IMediaHdr convertToCollatableStrings( ReportsMediaInfo mediaReportInfo,ReportsManager reportsmanager  ) {
	IMediaHdr dHdr = new IMediaHdr();
	// The retention table is fetched again for every converted record. Rows are indexed by
	// retention level, and columns 1 and 2 feed RetPeriodCell.
	int[][] retenionLevels = reportsmanager.getRDM().getRetenionLevels( false );
	dHdr.clear();
	dHdr.client         = new CollatableString( mediaReportInfo.getClientName() );
    dHdr.backupID       = new CollatableString( mediaReportInfo.getBackupID() );
	dHdr.policy         = new CollatableString( mediaReportInfo.getPolicy() );
	int policyIndex     = mediaReportInfo.getPolicyType();
	dHdr.policyType     = ClassTypeStrings.getClassTypeCollatableString(policyIndex);
	dHdr.schedule       = new CollatableString(mediaReportInfo.getSchedule());
    int scheduleIndex   = mediaReportInfo.getScheduleType();
    // The schedule-type label depends on both the schedule code and the policy type, so the same
    // schedule code can show different text under different policies.
    dHdr.scheduleType   = ScheduleTypeStrings.getScheduleTypeCollatableString(scheduleIndex, policyIndex);
    dHdr.numFiles       = new Integer(mediaReportInfo.getNumberOfFiles());
    dHdr.compression    = mediaReportInfo.IsCompressed() > 0 ? COLL_STR_YES : COLL_STR_NO;

    // The image is shown as encrypted if either its own encryption count is positive or the device
    // reports encryption.
    if(mediaReportInfo.IsEncrypted() > 0 || mediaReportInfo.isDeviceEncripted())
		dHdr.encryption = COLL_STR_YES;
    else
		dHdr.encryption = COLL_STR_NO;

    dHdr.hold           = (mediaReportInfo.isHold() == true) ? COLL_STR_YES : COLL_STR_NO;
    dHdr.indexing       = (mediaReportInfo.isIndexing() == true ) ? COLL_STR_YES : COLL_STR_NO;
	dHdr.copyNumber     = new Integer( mediaReportInfo.getCopyNumber() );
    dHdr.fragNum        = new Integer(mediaReportInfo.getFragmentNumber());
    // The fragment size is stored as returned, with no Integer wrapping, unlike the other numeric
    // fields.
    dHdr.fragNumSize    = mediaReportInfo.getFragmentSize();
	dHdr.remainder      = new Integer(mediaReportInfo.getRemainder());
    int mType =  mediaReportInfo.getMediaType();
    dHdr.mediaType      = ReportsManager.getMediaType(mediaReportInfo.getMediaType());
    // density, file number, offset and device are only shown for media types 2 and 3
    boolean undef =
        (( mType != 2 ) &&
		 ( mType != 3 ));
	
    // Density, file number, offset and device are all set to null when undef is true, so those
    // cells are blank for every other media type.
    dHdr.density            = undef ? null : ReportsManager.getDensity(mediaReportInfo.getDensity());
    dHdr.fileNumber         = undef ? null : new Integer(mediaReportInfo.getfileNumber());
    dHdr.mediaID            = new CollatableString(mediaReportInfo.getMediaID());
	dHdr.host         		= new CollatableString(mediaReportInfo.getHost());
    dHdr.mediaServer		= new CollatableString( mediaReportInfo.getMediaServer() );
    dHdr.blkSize            = new Integer(mediaReportInfo.getBlockSize());
    dHdr.offSet             = undef ? null : new Integer(mediaReportInfo.getOffSet());
	dHdr.mediaDate          = mediaReportInfo.getMediaDateTime();
	mediaReportInfo.getDeviceWrittenOn();
	dHdr.deviceWritten      = undef ? null : new Integer(mediaReportInfo.getDeviceWrittenOn());
	dHdr.blockMap           = mediaReportInfo.getBlockMap() > 0 ? COLL_STR_YES : COLL_STR_NO;
	// Only the first fragment carries per-image values. For example, a record with fragment 1 and
	// retention level 3 gets a RetPeriodCell built from retenionLevels[3][1] and
	// retenionLevels[3][2]. A record with fragment 2 leaves these fields as clear() set them.
	if( mediaReportInfo.getFragmentNumber() == 1 ) {
        dHdr.expiration = mediaReportInfo.getExpireDateTime();
        dHdr.MPX = mediaReportInfo.IsMultiplexed() > 0 ? COLL_STR_YES : COLL_STR_NO;
        int ret = mediaReportInfo.getRetentionLevel();
        dHdr.retentionCell = new RetPeriodCell( retenionLevels[ret][1], retenionLevels[ret][2] );
	}

	// A negative fragment number explicitly sets expiration, multiplexing and retention to null.
	// Such a record never takes the fragment-1 branch above.
	if ( mediaReportInfo.getFragmentNumber() < 0 ) {
		dHdr.expiration = null;
		dHdr.MPX = null;
        dHdr.retentionCell = null;
	}

 	// Missing disk group, disk type and encryption key tag are all shown as LB_Dash, so these
 	// columns always hold a CollatableString.
 	if(mediaReportInfo.getDiskGroup() != null) {
		dHdr.diskGroup = new CollatableString(mediaReportInfo.getDiskGroup());
	}
	else
	{
        
		dHdr.diskGroup = new CollatableString(LB_Dash);
	}
	if(mediaReportInfo.getDiskType() != null)
	{

		// A non-null disk type is boxed and mapped to its display text through ReportsManager
		// before it is wrapped.
		String dtn = ReportsManager.getTableDisplayValue(new Integer(mediaReportInfo.getDiskType()));
		dHdr.diskType = new CollatableString(dtn);
	}
	else
		dHdr.diskType = new CollatableString(LB_Dash);
    if(mediaReportInfo.getEncryptionKeyTag() != null)
    {
        dHdr.encryptionKeyTag = new CollatableString(mediaReportInfo.getEncryptionKeyTag());
    }
    else
        dHdr.encryptionKeyTag = new CollatableString(LB_Dash);
   

    return dHdr;
}



}
