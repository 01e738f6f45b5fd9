/*
 * Table model for the images-on-tape report with 29 columns. The constructor converts each tape
 * record once: convertToCollatableStrings fills a header object, turning flags into yes/no
 * strings, codes into display strings, and retention levels into RetPeriodCell objects, and
 * convertInfoToArray orders those fields into a row. getValueAt then reads the stored rows with
 * bounds checks, and a null input array gives an empty table.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.icache.reports.ReportsMediaTapeInfo;

public class RepTapeTableModel
	extends BaseReportTableModel
{
	/**
	 * The order of these headers sets the order of the values in each row array returned by
	 * convertInfoToArray.
	 */
	private static final String[] columnNames = {CH_BackupID,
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
												 CH_EncryptionKeyTag};

	/**
	 * Runs parallel to columnNames, one class per column.
	 */
	private static final Class[] columnClasses = {Object.class,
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
											  Object.class,
											  Object.class,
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
											  String.class};
	private Object[][] m_rowColInfo = null;

/**
 * The first eighteen positions hold column indexes 0 to 17 and the rest hold -1;
 * BaseReportTableModel interprets these.
 */
static int[] idefaultColumns = {0,1,2,3,4,5,6,7,8,9,
								10,11,12,13,14,15,16,17,
								-1,-1,-1,-1,-1,-1,-1,-1,
								-1,-1,-1,-1};

	/**
	 * The input array is converted once here, and later calls only read m_rowColInfo.
	 */
	public RepTapeTableModel(ReportsMediaTapeInfo[] rptInfoArr, ReportsManager rptMgr)
	{
		super(idefaultColumns,columnNames,columnClasses, "RepImagesOnTape");
		if (rptInfoArr != null)
		{
			int iColCount = getColumnCount();
			m_rowColInfo = new Object[rptInfoArr.length][iColCount];
			for (int i = 0; i < rptInfoArr.length; i++)
			{
				m_rowColInfo[i] = convertInfoToArray(rptInfoArr[i],rptMgr);	
			}
		}
	}

	/**
	 * A row or column outside the stored data returns an empty string instead of throwing.
	 */
	public Object getValueAt(int row, int col)
	{
	if (m_rowColInfo != null && row < m_rowColInfo.length &&
		col < m_rowColInfo[row].length)
		return ( m_rowColInfo[row][col] );
	else
		return ("");
	}

    public int getRowCount()
	{
	if (m_rowColInfo != null)	
    	return( m_rowColInfo.length );
	else
		return (0);		
    }

	/**
	 * Each element's position must match columnNames. For example, index 9 holds fragNumSize,
	 * which shows under the Kilobytes header.
	 */
	private Object[] convertInfoToArray(ReportsMediaTapeInfo rptInfo,ReportsManager rptMgr)
	{
		Object seqString = null;
		IMediaHdr iMediaHdr  = convertToCollatableStrings(rptInfo,rptMgr);
		Object[] returnObj = 
				{iMediaHdr.backupID,
				 iMediaHdr.client,
				 iMediaHdr.policy,
				 iMediaHdr.scheduleType,
				 iMediaHdr.retentionCell,
				 iMediaHdr.numFiles,
				 iMediaHdr.expiration,
				 iMediaHdr.copyNumber,
				 iMediaHdr.fragNum,
				 iMediaHdr.fragNumSize,
				 iMediaHdr.mediaType,
				 iMediaHdr.density,
				 iMediaHdr.fileNumber,
				 iMediaHdr.mediaServer,
				 iMediaHdr.mediaID,
				 iMediaHdr.hold,
				 iMediaHdr.indexing,
				 iMediaHdr.MPX,
				 iMediaHdr.compression,
				 iMediaHdr.encryption,
				 iMediaHdr.offSet,
				 iMediaHdr.deviceWritten,
				 iMediaHdr.policyType,
				 iMediaHdr.schedule,
				 iMediaHdr.remainder,
				 iMediaHdr.blkSize,
				 iMediaHdr.mediaDate,
				 iMediaHdr.blockMap,
				 iMediaHdr.encryptionKeyTag };
		return returnObj;
	}

	/**
	 * The retention table is fetched for every record. Row level of that table supplies the two
	 * values passed to RetPeriodCell.
	 */
	private IMediaHdr convertToCollatableStrings(ReportsMediaTapeInfo rptInfo,ReportsManager reportsManager)
	{
		IMediaHdr mediaHdr = new IMediaHdr();
		int tapeLevel[][] = reportsManager.getRDM().getRetenionLevels(false);

		mediaHdr.clear();

		mediaHdr.client = new CollatableString(rptInfo.getClientName());
		mediaHdr.backupID = new CollatableString(rptInfo.getBackupID());
		mediaHdr.policy = new CollatableString(rptInfo.getPolicy());
		int classType = rptInfo.getPolicyType();
		mediaHdr.policyType = ClassTypeStrings.getClassTypeCollatableString(classType);
		mediaHdr.schedule = new CollatableString(rptInfo.getSchedule());
		mediaHdr.scheduleType = ScheduleTypeStrings.getScheduleTypeCollatableString(rptInfo.getScheduleType(), classType);
		mediaHdr.numFiles = new Integer(rptInfo.getNumberOfFiles());
		// Any positive flag value gives yes; zero or a negative value gives no.
		mediaHdr.compression = rptInfo.IsCompressed() > 0 ? COLL_STR_YES : COLL_STR_NO;
		// The image counts as encrypted if either its own flag is positive or the device reports
		// encryption.
		mediaHdr.encryption = (rptInfo.IsEncrypted() > 0 || rptInfo.isDeviceEncripted()) ? COLL_STR_YES : COLL_STR_NO;

		mediaHdr.copyNumber = new Integer(rptInfo.getCopyNumber());
		mediaHdr.fragNum = new Integer(rptInfo.getFragmentNumber());
		mediaHdr.fragNumSize	= rptInfo.getFragmentSize();
		mediaHdr.remainder = new Integer(rptInfo.getRemainder());

		int mediaType   = rptInfo.getMediaType();
		mediaHdr.mediaType = reportsManager.getMediaType(rptInfo.getMediaType());
		// density, file number, offset and device are only shown for media types 2 and 3
		boolean skip = true;
		if (mediaType == 2 ||
			mediaType == 3)
			skip = false;
		// When skip is true, the density, file number, offset and device cells are null rather
		// than values.
		mediaHdr.density	= (skip) ? null :
				reportsManager.getDensity(rptInfo.getDensity());
		mediaHdr.fileNumber = (skip)  ? null :
				new Integer(rptInfo.getfileNumber());
		mediaHdr.mediaID	= new CollatableString(rptInfo.getMediaID());
		mediaHdr.host = new CollatableString(rptInfo.getHost()); 
		mediaHdr.mediaServer = new CollatableString(rptInfo.getMediaServer());
		mediaHdr.blkSize = new Integer(rptInfo.getBlockSize());
		mediaHdr.offSet = (skip) ? null : new Integer(rptInfo.getOffSet());
		mediaHdr.mediaDate	= rptInfo.getMediaDateTime();
		String deviceWritten = rptInfo.getDeviceWrittenOn();
		// The device-written string is parsed only when not skipped, and a non-numeric string
		// throws NumberFormatException.
		mediaHdr.deviceWritten = skip ? null : new Integer(rptInfo.getDeviceWrittenOn());
		mediaHdr.blockMap = rptInfo.getBlockMap() > 0 ? COLL_STR_YES : COLL_STR_NO;


		// Expiration, multiplexed and retention are filled only for fragment 1. Other positive
		// fragment numbers, such as 3, keep the values clear() set. A retention level outside the
		// tapeLevel rows throws ArrayIndexOutOfBoundsException.
		if (rptInfo.getFragmentNumber() == 1)
		{
			mediaHdr.expiration = rptInfo.getExpireDateTime();
			mediaHdr.MPX = rptInfo.IsMultiplexed() > 0 ? COLL_STR_YES : COLL_STR_NO;
			int level = rptInfo.getRetentionLevel();
			mediaHdr.retentionCell = new RetPeriodCell(
									 tapeLevel[level][1], tapeLevel[level][2]);
		}

		// Negative fragment numbers explicitly blank these three cells.
		if (rptInfo.getFragmentNumber() < 0)
		{
			mediaHdr.expiration = null;
			mediaHdr.MPX = null;
			mediaHdr.retentionCell = null;
		}

		// A missing key tag is shown as LB_Dash so that the cell is never null.
		if (rptInfo.getEncryptionKeyTag() != null)
			mediaHdr.encryptionKeyTag = new CollatableString(rptInfo.getEncryptionKeyTag());
		else
			mediaHdr.encryptionKeyTag = new CollatableString(LB_Dash);

		mediaHdr.hold = rptInfo.isHold() ? COLL_STR_YES : COLL_STR_NO;
		mediaHdr.indexing = rptInfo.isIndexing() ? COLL_STR_YES : COLL_STR_NO;
		return (mediaHdr);
	}

}
