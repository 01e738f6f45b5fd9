/*
 * Turns an array of disk image records into a twenty-six-column table for the images-on-disk
 * report. The constructor passes each record to convertToCollatableStrings, which fills an
 * IMediaHdr with sortable strings, Integers, Yes/No constants, the expiry date and a retention
 * cell. convertInfoToArray then copies those fields out in columnNames order. Expiry, multiplexing
 * and retention are filled only for fragment 1, and file number and offset only for encryption
 * values 2 or 3. getValueAt and getRowCount serve the prebuilt rows, and a null input gives an
 * empty table.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.icache.reports.ReportsMediaDiskInfo;

public class RepDiskTableModel extends BaseReportTableModel
{


	/**
	 * Column order here, in columnClasses and in the array from convertInfoToArray must agree
	 * index for index; for example, index 4 is Retention Period and index 9 is Expires.
	 */
	private static final String[] columnNames = 
		{ 
				CH_BackupID,
				CH_Client,
				CH_Policy, 
				CH_ScheduleType, 
				CH_Retention_Period,
				CH_DiskType, 
				vrts.nbu.admin.LocalizedConstants.CH_Path,
				CH_DiskGroup,
				CH_NumberOfFiles,
				CH_Expires,	
				CH_CopyNumber,				
				CH_FragmentNumber,	
				CH_Kilobytes,
				CH_FNumber,
				CH_MediaServer,
				CH_Multiplexed,
				CH_Hold,
				CH_Indexing,
				CH_Compressed,
				CH_Encrypted,
				CH_Offset,
				CH_PolicyType,
				CH_Schedule,
				CH_Remainder,
				CH_BlockSize,
				CH_Blockmap
		};
	

	/**
	 * The Number columns hold Integers built below for files, copy, fragment, file number, offset,
	 * remainder and block size, and Expires at index 9 is typed Date.
	 */
	private static final Class[] columnClasses = 
		{ 
				Object.class, 
				Object.class, 
				Object.class, 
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
				Number.class,
				Object.class,
				Object.class,
				Object.class,
				Object.class,
				Object.class,
				Object.class,
				Number.class,
				Object.class,
				Object.class,
				Number.class,
				Number.class,
				Object.class				
		};
	
	
	/**
	 * Stays null when the constructor gets a null array, which getValueAt and getRowCount treat as
	 * no rows.
	 */
	private Object[][] m_rowColInfo = (Object[][]) null;
	
	/**
	 * Handed to the base constructor; it lists indices 0 through 17, Backup ID through Indexing,
	 * followed by -1 entries.
	 */
	static int[] idefaultColumns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, -1, -1, -1, -1, -1, -1, -1, -1, -1 };


	public RepDiskTableModel(  ReportsMediaDiskInfo[] rowColumnData, ReportsManager reportsManager )
	{
		super( idefaultColumns, columnNames, columnClasses, "RepImagesOnDisk" );
		
		if (rowColumnData != null)
		{
			// Build the row/column data
			m_rowColInfo = new Object[rowColumnData.length][this.getColumnCount()];
			for( int i=0; i < rowColumnData.length; i++ )
			{
				m_rowColInfo[i] = convertInfoToArray(  rowColumnData[i], reportsManager );
			}
		}		
	}


	/**
	 * The row and column must lie within the built array, because there is no bounds check here.
	 */
	@Override
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		// setups may not have been done yet, so protect with a null check itself
		if (m_rowColInfo != null)
			return m_rowColInfo[rowIndex][columnIndex];
		else
			return "";
		
	}
	

	@Override
	public int getRowCount()
	{
		// setups may not have been done yet, so protect with a null check itself
		if (m_rowColInfo != null)
			return m_rowColInfo.length;
		else
			return 0;
	}
	

	private Object[] convertInfoToArray( ReportsMediaDiskInfo headerData, ReportsManager reportsManager )
	{
		Object object = null;
		
		IMediaHdr imediaHdr = convertToCollatableStrings( headerData, reportsManager );

		return new Object[]
	   	                     {
				                     imediaHdr.backupID,
				                     imediaHdr.client, 
				                     imediaHdr.policy, 
				                     imediaHdr.scheduleType, 
				                     imediaHdr.retentionCell,
				                     imediaHdr.diskType,
                                     imediaHdr.path,
				                     imediaHdr.diskGroup,
				                     imediaHdr.numFiles,
				                     imediaHdr.expiration,				                    				                     
				                     imediaHdr.copyNumber, 				                    
				                     imediaHdr.fragNum,
				                     imediaHdr.fragNumSize,
				                     imediaHdr.fileNumber,				                     
				                     imediaHdr.mediaServer,
				                     imediaHdr.MPX,
				                     imediaHdr.hold,
				                     imediaHdr.indexing,
				                     imediaHdr.compression,
				                     imediaHdr.encryption,
				                     imediaHdr.offSet,				                      				                     
				                     imediaHdr.policyType,
				                     imediaHdr.schedule,	
				                     imediaHdr.remainder,
				                     imediaHdr.blkSize,		
				                     imediaHdr.blockMap
	   	                     };          
		
	}

	private IMediaHdr convertToCollatableStrings(ReportsMediaDiskInfo headerData, ReportsManager reportsManager )
	{
		IMediaHdr imediaHdr = new IMediaHdr();
		
		// The retention table is read for every record but indexed only for fragment 1 rows below,
		// where the values at positions 1 and 2 of an entry build the retention cell.
		int[][] retenionLevels = reportsManager.getRDM().getRetenionLevels(false);

		imediaHdr.clear();//make sure all null

		imediaHdr.client = new CollatableString( headerData.getClientName() );
		
		imediaHdr.backupID = new CollatableString( headerData.getBackupID() );
		imediaHdr.policy = new CollatableString(headerData.getPolicy());
		
		int iclassType = headerData.getPolicyType();		
		imediaHdr.policyType = ClassTypeStrings.getClassTypeCollatableString( iclassType );
		
		imediaHdr.schedule = new CollatableString( headerData.getSchedule() ); 
		imediaHdr.scheduleType = ScheduleTypeStrings.getScheduleTypeCollatableString( headerData.getScheduleType(), iclassType );		
		
		imediaHdr.numFiles = new Integer(headerData.getNumberOfFiles());
		imediaHdr.compression = headerData.IsCompressed() > 0 ? COLL_STR_YES : COLL_STR_NO;	
		
		int iencryption = headerData.IsEncrypted();
		// Encrypted is Yes for any positive encryption value or when the device reports
		// encryption, so a value of 0 on an encrypting device still shows Yes.
		imediaHdr.encryption = (iencryption > 0 || headerData.isDeviceEncripted()) ? COLL_STR_YES : COLL_STR_NO;
				
		imediaHdr.copyNumber = new Integer(headerData.getCopyNumber());
		
		imediaHdr.fragNum = new Integer(headerData.getFragmentNumber());
		
		imediaHdr.fragNumSize = headerData.getFragmentSize();
		
		imediaHdr.remainder = new Integer(headerData.getRemainder());	

		// file number and offset are only shown for encryption values 2 and 3
		boolean isNotVault = true;
		// For example, encryption 1 shows Encrypted Yes but leaves file number and offset null,
		// while 3 fills both from the record.
		if (iencryption == 2 || iencryption == 3)
		    isNotVault = false;
		imediaHdr.fileNumber = isNotVault ? null : new Integer(headerData.getfileNumber());

		imediaHdr.host = new CollatableString(headerData.getHost());
		
		imediaHdr.mediaServer = new CollatableString(headerData.getMediaServer());
		
		imediaHdr.blkSize = new Integer(headerData.getBlockSize());
		
		imediaHdr.offSet = isNotVault ? null : new Integer(headerData.getOffSet());
		
		// Block map, like compression, is Yes only for a positive value, so 0 and negative values
		// both show No.
		imediaHdr.blockMap = headerData.getBlockMap() > 0 ? COLL_STR_YES : COLL_STR_NO;	

		imediaHdr.hold = headerData.isHold() ? COLL_STR_YES : COLL_STR_NO;
		
		imediaHdr.indexing = headerData.isIndexing() ? COLL_STR_YES : COLL_STR_NO;			
		
		// Fragment 2 assigns none of these three cells, so they keep what clear() left; negative
		// fragment numbers null all three explicitly below.
		if (headerData.getFragmentNumber() == 1)
		{
		     imediaHdr.expiration = headerData.getExpireDateTime();	
		     imediaHdr.MPX = headerData.IsMultiplexed() > 0 ? COLL_STR_YES : COLL_STR_NO;
		     
		     int retIndex = headerData.getRetentionLevel();
		     // The retention level is used directly as a row index, so it must lie within the
		     // table read above and that row needs at least three entries, or the access throws;
		     // for example, level 3 builds the cell from retenionLevels[3][1] and
		     // retenionLevels[3][2].
		     imediaHdr.retentionCell = new RetPeriodCell(retenionLevels[retIndex][1], retenionLevels[retIndex][2]);		     
		}
		
		if (headerData.getFragmentNumber() < 0)
		{
			imediaHdr.expiration = null;//date
			imediaHdr.MPX = null;
			imediaHdr.retentionCell = null;

		}		
		
		// A null path or disk group leaves the cleared value instead of wrapping null in a
		// CollatableString.
		if (headerData.getPath() != null)		
			imediaHdr.path = new CollatableString(headerData.getPath());	
		
		
		if (headerData.getDiskGroup() != null)
			imediaHdr.diskGroup = new CollatableString(headerData.getDiskGroup());	
		
		if (headerData.getDiskType() != null)		
		{
			// The disk type arrives as text and must parse as an integer; otherwise parseInt
			// throws NumberFormatException, which leaves this method and the constructor, so no
			// model is built.
			int diskType = Integer.parseInt(headerData.getDiskType());
			String displayValue = ReportsManager.getTableDisplayValue(new Integer(diskType));
						
			imediaHdr.diskType = new CollatableString(displayValue);
		}
		return imediaHdr;
	}


}
