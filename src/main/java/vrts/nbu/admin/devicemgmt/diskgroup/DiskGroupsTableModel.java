/*
 * Turns an array of disk group records into rows of a Swing table, one row per group. Each view
 * column has a fixed ID that equals its position, and getValueAt maps that position to one
 * property of the row's record. Capacity cells become SizeInUnits with -1 as the placeholder for
 * missing values. Text cells become CollatableString. The record array is shared by the row
 * accessors, the icon choice and the cell values until setData replaces it.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableRtAlignColumnsModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * DiskGroupsTableModel
 *<p>
 *<br>	
 *<b>Description:</b>
 *<br>
 *           Model  for table which displays Disk Groups
 *
 */
public class DiskGroupsTableModel extends BaseInfoTableModel implements vrts.nbu.admin.devicemgmt.LocalizedConstants, VTableRtAlignColumnsModel
{
    // For this table
    // these col IDs do not correspond to their position in the table,
    // they are only acting as unique ID's for each column.
    // the real order is set in defineTableColumns()
    private static final int COL_ID_CH_NAME = 0;
    private static final int COL_ID_CH_SERVER_NAME = 1;
    private static final int COL_ID_CH_SERVER_TYPE = 2;
    private static final int COL_ID_CH_NUM_VOLUMES = 3;
    private static final int COL_ID_CH_NUM_MEDIA_SERVERS = 4;
    private static final int COL_ID_CH_USED_CAPACITY = 5;
    private static final int COL_ID_CH_AVL_SPACE = 6;
    private static final int COL_ID_CH_RAW_SIZE = 7;
    private static final int COL_ID_CH_USABLE_SIZE = 8;
    private static final int COL_ID_CH_LOW_WMARK = 9;
    private static final int COL_ID_CH_HIGH_WMARK = 10;
    private static final int COL_ID_CH_PERCENT_FULL = 11;
    private static final int COL_ID_CH_COMMENT = 12;
    private static final int COL_ID_CH_MAXIOSTREAMS = 13;
    private static final int COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS = 14;
    private static final int COL_ID_CH_PRIMARY = 15;
    private static final int COL_ID_CH_REPLICATION = 16;

    /**
     * Passed as the precision argument to every SizeInUnits this model builds.
     */
    private static final int DEFAULT_DECIMAL_DIGITS = 2;
    /**
     * getColumnCount uses this array's length, so it holds 17 columns. Each ID equals its index,
     * which is why getValueAt and getColumnClass can switch on the view position directly.
     */
    private int[] columnIDs = { COL_ID_CH_NAME, COL_ID_CH_SERVER_NAME, COL_ID_CH_SERVER_TYPE,
		COL_ID_CH_NUM_VOLUMES, COL_ID_CH_NUM_MEDIA_SERVERS, COL_ID_CH_USED_CAPACITY,
		COL_ID_CH_AVL_SPACE, COL_ID_CH_RAW_SIZE, COL_ID_CH_USABLE_SIZE,
		COL_ID_CH_LOW_WMARK, COL_ID_CH_HIGH_WMARK, COL_ID_CH_PERCENT_FULL,
		COL_ID_CH_COMMENT, COL_ID_CH_MAXIOSTREAMS, COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS,
		COL_ID_CH_PRIMARY, COL_ID_CH_REPLICATION };
    /**
     * Parallel to columnIDs: getColumnName reads the header at the same index, so both arrays must
     * keep the same length and order.
     */
    private String[] columnHeaders = { CH_Name, CH_Storage_Server_Name, CH_Server_Type, CH_NumberOfVols,
				       CH_NumberOfMediaServers, CH_UsedCapacity, CH_AvailableSpace, CH_Raw_Size,
				       CH_Usable_Size, CH_Low_Watermark, CH_High_Watermark, CH_PercentFull,
				       CH_Comment, CH_Max_IO_Streams, CH_Configured_For_Snapshots,
				       LB_NBDG_Wizard_Primary, CH_Replication };

    /**
     * Null until setData is called; getRowCount reports zero rows in that state, and the other row
     * accessors index the array without a null check.
     */
    private NBDiskGroupInfo[] m_diskGroupInfo = null;
    private boolean is655AndAbove = false;
    /**
     * Constructor
     *<p>
     * @param is655AndAbove whether the server is 6.5.5 or above
     *<br>	
     */
    public DiskGroupsTableModel(boolean is655AndAbove)
    {
	// Must be assigned before defineTableColumns, which reads it.
	this.is655AndAbove = is655AndAbove;
	defineTableColumns();
    }
    public DiskGroupsTableModel(NBDiskGroupInfo[] diskGroupInfo, boolean is655AndAbove)
    {
	// Here the data is stored and the change event fires before the flag and the columns are set
	// up; both constructors end with the same columns either way.
	setData(diskGroupInfo);
	this.is655AndAbove = is655AndAbove;
	defineTableColumns();
    }

    /**
     * Sets the table columns in the right order
     */
    private void defineTableColumns()
    {
	// The arrays assigned here match the field initializers, so the table has the same 17 columns
	// whether the flag is true or false.
	if(is655AndAbove)
	{
	    columnIDs = new int[]{ COL_ID_CH_NAME, COL_ID_CH_SERVER_NAME, COL_ID_CH_SERVER_TYPE,
				   COL_ID_CH_NUM_VOLUMES, COL_ID_CH_NUM_MEDIA_SERVERS, COL_ID_CH_USED_CAPACITY,
				   COL_ID_CH_AVL_SPACE, COL_ID_CH_RAW_SIZE, COL_ID_CH_USABLE_SIZE,
				   COL_ID_CH_LOW_WMARK, COL_ID_CH_HIGH_WMARK, COL_ID_CH_PERCENT_FULL,
				   COL_ID_CH_COMMENT, COL_ID_CH_MAXIOSTREAMS, COL_ID_CH_CONFIGURED_FOR_SNAPSHOTS,
				   COL_ID_CH_PRIMARY, COL_ID_CH_REPLICATION };
	    columnHeaders = new String[]{ CH_Name, CH_Storage_Server_Name, CH_Server_Type, CH_NumberOfVols,
					  CH_NumberOfMediaServers, CH_UsedCapacity, CH_AvailableSpace, CH_Raw_Size,
					  CH_Usable_Size, CH_Low_Watermark, CH_High_Watermark, CH_PercentFull,
					  CH_Comment, CH_Max_IO_Streams, CH_Configured_For_Snapshots,
					  LB_NBDG_Wizard_Primary, CH_Replication };
	}
    }

    /**
     * Sets the data and notifies the table
     *<p>
     * @param diskGroupInfo
     *<br>	
     */
    public void setData(NBDiskGroupInfo[] diskGroupInfo)
    {
	// Stores the array reference as given, then tells listeners to reread every row.
	this.m_diskGroupInfo = diskGroupInfo;
	fireTableDataChanged();
    }

    /**
     * Loaded once when the class initialises and shared by every instance of the model.
     */
    public static final ImageIcon m_ImageIcon = new ImageIcon(Util.getImage(Util.getURL(GF_Disk_Group)));
    public static final ImageIcon m_ErrorImageIcon = new ImageIcon(Util.getImage(Util.getURL(GF_Disk_Group_ERROR)));
    public static final ImageIcon m_ErrorImageIconVolumes = new ImageIcon(Util.getImage(
											Util.getURL(GF_Disk_Group_Volume_ERROR)));
    public static final ImageIcon m_CloudImageIcon = new ImageIcon(Util.getImage(
							Util.getURL("vrts/nbu/images/cloud-disk-pool.gif")));

    public Icon getSmallIcon(int row)
    {
	// Precedence is inconsistent properties, then a deleted replication volume, then cloud. Cloud
	// is judged only from the first storage server in the list, and a null or empty list falls
	// through to the plain disk group icon.
	if (((NBDiskGroupInfo)getRowObject(row)).isPropertiesInconsistent())
	    return m_ErrorImageIcon;
	else if (((NBDiskGroupInfo)getRowObject(row)).isReplicationVolumeDeleted())
	    return m_ErrorImageIconVolumes;
	else if(m_diskGroupInfo[row].getStorageServerList() != null && m_diskGroupInfo[row].getStorageServerList().length > 0
		&& m_diskGroupInfo[row].getStorageServerList()[0].isCloudEnabled()) 
		return m_CloudImageIcon;
		
	else
	    return m_ImageIcon;
    }

    public Icon getLargeIcon(int row)
    {
	return getSmallIcon(row);
    }

    public Object getRowKey(int row)
    {
	// The disk group name serves as the row key.
	return (Object)(m_diskGroupInfo[row].getName());
    }

    public Object getRowObject(int row)
    {
	return (Object)(m_diskGroupInfo[row]);
    }


    public String getModelIdentifier()
    {
	return DiskGroupsTableModel.class.getName();
    }
    
    public String getColumnIdentifier(int col)
    {
	// Returns the column ID as a decimal string, e.g. column 5 gives "5".
	return String.valueOf(columnIDs[col]);
    }

    public Class getColumnClass(int col)
    {
	// Switches on view position, which works because IDs equal positions. Sizes sort as
	// SizeInUnits, percent full as Float, counts as Integer and the rest as CollatableString. Any
	// other index is left to the superclass.
	switch(col)
	{
	case 5: // Used Capacity
	case 6: // Avail Space
	case 7:
	case 8: // usable cap
	    return SizeInUnits.class;
	case 11:
	    return Float.class;
	case 3: // Number of Volumes
	case 4: // Number of Media Servers
	    return Integer.class;
		case 0: // Disk group Name
	case 1: // Storage server Name
	case 2: // Server Type
	case 9: // Lowwatermark
	case 10: // Highwatermark
	case 12: // Comment
	case 13: // IO Streams
	case 14: // Configured for snapshots
	case 15: // Primary
	case 16: // Replication
	    return CollatableString.class;
	}
	
	return super.getColumnClass(col);
    }

    public int getRowCount()
    {
	int rowCount = 0;

	if (m_diskGroupInfo != null)
	    rowCount = m_diskGroupInfo.length;
	
	return rowCount;
    }

    public int getColumnCount()
    {
	return columnIDs.length;
    }

    public String getColumnName(int col)
    {
	return columnHeaders[col];
    }

    /**
     * Returns the value of the specified cell.
     *<p>
     *<br>@param rowIndex, columnIndex
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
	// Read once here because the watermark and primary columns both depend on it.
	boolean isSnapShotsEnabled = m_diskGroupInfo[rowIndex].isSnapShotEnabled();
	Object returnValue = null;
	switch(columnIndex) 
	{
	    // Disk group Name
	case 0:
	    returnValue = getCollatableString(m_diskGroupInfo[rowIndex].getName());
	    break;
	    // Storage server Name
	case 1:
	    // Only the first storage server's name is shown. A null or empty list yields an empty
	    // plain String rather than a CollatableString.
	    StorageServerInfo[] nbMediaServersInfo = m_diskGroupInfo[rowIndex].getStorageServerList();
	    if((nbMediaServersInfo != null) && (nbMediaServersInfo.length > 0))
		returnValue = getCollatableString((
						   (nbMediaServersInfo[0])).getName());
	    else
		returnValue = "";
	    break;
	    // Server Type
	case 2:
	    returnValue = getCollatableString(m_diskGroupInfo[rowIndex].getServerType());
	    break;
	    // Number of Volumes
	case 3:	    
	    returnValue = new Integer(m_diskGroupInfo[rowIndex].getNumberOfVolumes());
	    break;
	    // Number of Media Servers
	case 4: 
	    returnValue = new Integer(m_diskGroupInfo[rowIndex].getNumberOfMediaServers());
	    break;
	    // Used Capacity
	case 5:
	    // raw size
	case 7:
	    // usable size
	case 8: 
	    // avail space
	case 6: 
	    // For a group with zero volumes, all four size columns get the -1 placeholder before any
	    // size is read.
	    if(m_diskGroupInfo[rowIndex].getNumberOfVolumes()==0)
	    {
		returnValue = new SizeInUnits(-1, 
					      DEFAULT_DECIMAL_DIGITS);
	    }
	    else
	    {
		switch(columnIndex)
		{
		case 5: // used capacity
		    // A used space of 0 also gives the -1 placeholder rather than a zero size.
		    if(m_diskGroupInfo[rowIndex].getUsedSpace()==0)
		    {
			returnValue = new SizeInUnits(-1,DEFAULT_DECIMAL_DIGITS);
		    }
		    else
			returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getUsedSpace(),
						      DEFAULT_DECIMAL_DIGITS);
		    break;
		case 6: // avail space
		    // The available-space column is gated on usable size, not on available space. For
		    // example, usable 0 with available 500 still shows the -1 placeholder.
		    if(m_diskGroupInfo[rowIndex].getUsableSize()==0)
		    {
			returnValue = new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
		    }
		    else
			returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getAvailableSpace(),
						      DEFAULT_DECIMAL_DIGITS);
		    break;
		case 7: // raw size
		    // A raw size of 0 gives the -1 placeholder; any other value is shown as is.
		    if(m_diskGroupInfo[rowIndex].getRawSize()==0){
			returnValue = new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
		    }
		    else
			returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getRawSize(),
						      DEFAULT_DECIMAL_DIGITS);
		    break;
		case 8: // usable size
		    if(m_diskGroupInfo[rowIndex].getUsableSize()==0){
			returnValue = new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS);
		    }
		    else 
			returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getUsableSize(),
						      DEFAULT_DECIMAL_DIGITS);	
		    break;
		default:
		    if(m_diskGroupInfo[rowIndex].getNumberOfVolumes() > 0 && 
				m_diskGroupInfo[rowIndex].getDiskVolumeInfoList()[0].isPrimary()){
			 returnValue = new SizeInUnits(-1, DEFAULT_DECIMAL_DIGITS); 
		    } else {
			switch(columnIndex)
			{
			case 5:
			    returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getUsedSpace(),
					DEFAULT_DECIMAL_DIGITS);
			    break;
			case 6:
			    returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getAvailableSpace(),
					DEFAULT_DECIMAL_DIGITS);
			    break;
			case 7:
			    returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getRawSize(),
					DEFAULT_DECIMAL_DIGITS);
			    break;
			case 8:
			    returnValue = new SizeInUnits(m_diskGroupInfo[rowIndex].getUsableSize(),
					DEFAULT_DECIMAL_DIGITS);
			}
		    }
		    break;
		}
	    }
	    break;
	    // Lowwatermark
	case 9:
	    if(!(isSnapShotsEnabled))
	    {
		// Watermarks show only when snapshots are off. With snapshots on, the cell is an empty
		// plain String.
		returnValue = getCollatableString(new Integer(m_diskGroupInfo[rowIndex].getLowWaterMark()).toString());
	    }
	    else
	    {
		returnValue = "";
	    }
	    break;
	    // Highwatermark
	case 10:
	    if(!(isSnapShotsEnabled))
	    {
		returnValue = getCollatableString(new Integer(m_diskGroupInfo[rowIndex].getHighWaterMark()).toString());
	    }
	    else
	    {
		returnValue = "";
	    }
	    break;
	    // Percent full
	case 11:
	    // Wrapped as Float to match the class getColumnClass reports for column 11.
	    returnValue = new Float(m_diskGroupInfo[rowIndex].getPercentageFull());
	    break;
	    // Comment
	case 12:
	    returnValue = getCollatableString(m_diskGroupInfo[rowIndex].getComment());
	    break;
	    // No. Of IO Streams
	case 13:
	    // -1 means unlimited
	    if (m_diskGroupInfo[rowIndex].getMaxIOStreams() == -1)
	    {
		returnValue = getCollatableString(new String(LB_MIOSUNLIMITED));
	    }
	    else
	    {
		// Any value other than -1 is shown as its decimal text, e.g. 4 becomes "4".
		returnValue = getCollatableString(String.valueOf(m_diskGroupInfo[rowIndex].getMaxIOStreams()));
	    }
	    break;
	    // Configured for snapshots
	case 14:
	    if(m_diskGroupInfo[rowIndex].isSnapShotEnabled())
	    {
		returnValue = getCollatableString(vrts.LocalizedConstants.LB_Yes);
	    }
	    else
	    {
		returnValue = getCollatableString(vrts.LocalizedConstants.LB_No);
	    }
	    break;
	    // Is primary ?
	case 15:
	    if(isSnapShotsEnabled)
	    {
		// Yes or No only when snapshots are enabled. Otherwise the cell holds the LB_DashDash
		// constant unwrapped.
		returnValue = (m_diskGroupInfo[rowIndex].isPrimary() ? getCollatableString(LB_Yes) : getCollatableString(LB_No));
	    }
	    else
	    {
		returnValue = LB_DashDash;
	    }
	    break;
	   
	case 16:
	    // The composite replication label is wrapped so it sorts like the other text columns.
	    returnValue = getCollatableString(getReplication(m_diskGroupInfo[rowIndex]));
	    break;
	default:
	    // Indexes outside 0 to 16 yield an empty String.
	    returnValue = "";
	    break;
	}

	return returnValue;
    }

    /**
     * Builds the replication text in three parts: a role label, an optional targeted suffix and an
     * optional mirror/independent note. The parameter shadows the field of the same name. For
     * example, a source-only, targeted, mirror group gives LB_ReplicationSource + ", " +
     * LB_TargetedReplication + "( " + LB_Mirror + ")".
     */
    private String getReplication(NBDiskGroupInfo m_diskGroupInfo)
    {
	StringBuffer replicationBuffer = new StringBuffer();
	if(m_diskGroupInfo.isReplicationSource() && m_diskGroupInfo.isReplicationTarget())
	{
	    // Source(Replica) & Destination(Primary)
	    replicationBuffer.append(LB_ReplicationSourceDestination);
	}
	else if(m_diskGroupInfo.isReplicationSource())
	{
	    // Source(Replica)
	    replicationBuffer.append(LB_ReplicationSource);
	}
	else if(m_diskGroupInfo.isReplicationTarget())
	{
	    // Destination(Primary)
	    replicationBuffer.append(LB_ReplicationDestination);
	}
	else
	{
	    // None
	    replicationBuffer.append(LB_None);
	}
	// Appended after any role, including None.
	if(m_diskGroupInfo.isTargetedReplication())
	{
	    // Targeted Replication
	    replicationBuffer.append(", " +LB_TargetedReplication);
	}
	// Mirror and independent together take the combined label, and neither adds nothing.
	if(m_diskGroupInfo.isMirror() && m_diskGroupInfo.isIndependentCopy())
	{
	    // Mirror & Independent
	    replicationBuffer.append("( "+LB_Mirror_Independent +")");
	}
	else if(m_diskGroupInfo.isMirror())
	{
	    // Mirror
	    replicationBuffer.append("( "+LB_Mirror +")");
	}
	else if(m_diskGroupInfo.isIndependentCopy())
	{
	    // Independent
	    replicationBuffer.append("( "+LB_Independent +")");
	}
	return replicationBuffer.toString();		
    }

    //implementation of VTableRtAlignColumnsModel interface method
    public int[] getColumnIndexesForRightAlignment(){
	// View positions of the four size columns and the two watermark columns.
	int[] cols = {5,7,8,6,9,10};
	return cols;

    }
}
