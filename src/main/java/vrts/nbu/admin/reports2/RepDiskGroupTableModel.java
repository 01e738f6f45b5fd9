/*
 * Turns an array of disk image records into a fourteen-column table for a disk group report. The
 * constructor passes each record to convertToCollatableStrings, which fills an IMediaHdr holder
 * with sortable strings, Integers and the expiry date. convertInfoToArray then copies those fields
 * out in the order of columnNames. getValueAt and getRowCount serve the prebuilt rows, and a null
 * input gives a model with no rows.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.icache.reports.ReportsMediaDiskInfo;

public class RepDiskGroupTableModel extends BaseReportTableModel
{

	/**
	 * Column order here, in columnClasses and in the array built by convertInfoToArray must agree
	 * index for index, because a cell is found only by its position.
	 */
	private static final String[] columnNames = 
		{ 
				CH_BackupID,
				CH_Client,
				CH_Policy, 
				CH_ScheduleType, 
				CH_DiskType, 
				CH_Path,
				CH_DiskGroup,
				CH_Expires,
				CH_CopyNumber,
				CH_FragmentNumber,
				CH_MediaServer,
				CH_PolicyType,
				CH_Hold,
				CH_Indexing
		};
	

	private static final Class[] columnClasses = 
		{ 
				Object.class, 
				Object.class, 
				Object.class, 
				Object.class, 
				Object.class, 
				Object.class,
				Object.class,
				Date.class,
				Number.class,
				Number.class,
				Object.class,
				Object.class,
				Object.class,
				Object.class
		};
	
	
	/**
	 * Stays null when the constructor gets a null array; getValueAt and getRowCount test it so
	 * such a model acts as an empty table.
	 */
	private Object[][] m_rowColInfo = (Object[][]) null;
	
	/**
	 * Handed to the base constructor with the names and classes; it lists indices 0 through 12, so
	 * Indexing at index 13 is not among them.
	 */
	static int[] idefaultColumns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

	
	public RepDiskGroupTableModel(  ReportsMediaDiskInfo[] rowColumnData, ReportsManager reportsManager )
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
	 * There is no bounds check here, so the row must be below getRowCount and the column below
	 * fourteen, or the array access throws.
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
				                     imediaHdr.diskType,
				                     imediaHdr.path,
				                     imediaHdr.diskGroup,
				                     imediaHdr.expiration,
				                     imediaHdr.copyNumber,
				                     imediaHdr.fragNum,
				                     imediaHdr.mediaServer,
				                     imediaHdr.policyType,
				                     imediaHdr.hold,
				                     imediaHdr.indexing
	   	                     };          
	}
	
	
	/**
	 * Builds a new holder for one record; any cell that a check below does not set keeps whatever
	 * clear() left in it.
	 */
	private IMediaHdr convertToCollatableStrings(ReportsMediaDiskInfo headerData, ReportsManager reportsManager )
	{
		IMediaHdr imediaHdr = new IMediaHdr();
		
		reportsManager.getRDM().getRetenionLevels(false);
		
		imediaHdr.clear();//make sure all null

		imediaHdr.client = new CollatableString( headerData.getClientName() );
		
		imediaHdr.backupID = new CollatableString( headerData.getBackupID() );
		imediaHdr.policy = new CollatableString(headerData.getPolicy());
		
		// The policy type code is read once because it feeds both the policy type text and the
		// schedule type lookup, so the schedule text depends on the policy type too.
		int iclassType = headerData.getPolicyType();		
		imediaHdr.policyType = ClassTypeStrings.getClassTypeCollatableString( iclassType );
		
		imediaHdr.scheduleType = ScheduleTypeStrings.getScheduleTypeCollatableString( headerData.getScheduleType(), iclassType );
		
		imediaHdr.copyNumber = new Integer(headerData.getCopyNumber());
		
		imediaHdr.fragNum = new Integer(headerData.getFragmentNumber());
		
		imediaHdr.host = new CollatableString(headerData.getHost());
		
		imediaHdr.mediaServer = new CollatableString(headerData.getMediaServer());
		
		// Only fragment 1 gets an expiry; fragment 2 assigns nothing here, and a negative fragment
		// number sets it to null explicitly.
		if (headerData.getFragmentNumber() == 1)
		{
			imediaHdr.expiration = headerData.getExpireDateTime();
		}
		if (headerData.getFragmentNumber() < 0)
		{
			imediaHdr.expiration = null;//date
		}
		
		imediaHdr.hold = headerData.isHold() ? COLL_STR_YES : COLL_STR_NO;
		
		imediaHdr.indexing = headerData.isIndexing() ? COLL_STR_YES : COLL_STR_NO;			
		
		// A null path or disk group leaves the cleared value instead of wrapping null in a
		// CollatableString.
		if (headerData.getPath() != null)		
			imediaHdr.path = new CollatableString(headerData.getPath());	
		
		
		if (headerData.getDiskGroup() != null)
			imediaHdr.diskGroup = new CollatableString(headerData.getDiskGroup());	
		
		if (headerData.getDiskType() != null)		
		{
			// getDiskType returns the type code as text, which is parsed only after the null check
			// above.
			int iDiskType = Integer.parseInt(headerData.getDiskType());
			// If the type text is not an integer, parseInt throws NumberFormatException, which
			// leaves this method and the constructor, so no model is built.
			String displayValue = ReportsManager.getTableDisplayValue(new Integer(iDiskType));
						
			imediaHdr.diskType = new CollatableString(displayValue);
		}
		return imediaHdr;
	}
}
