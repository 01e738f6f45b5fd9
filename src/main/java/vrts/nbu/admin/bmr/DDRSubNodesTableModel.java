/*
 * Shows the details of a DDR sub node as a single-column table, where each row's text is the
 * string form of the matching element in m_label. Each row's icon is chosen by comparing that
 * row's text with a fixed set of category labels.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;

/** DDRSubNodesTableModel. 
* Table model for the details of a DDR sub node.
*/
public class DDRSubNodesTableModel extends BMRBaseTableModel 
{

	/**
	 * With one entry here, getColumnCount returns 1, and getColumnName works only for index 0.
	 */
	private static final String[] s_columnNames =  
	{
		CH_Details
	};

	private static final String COL_IDF_DDR_SUBNODE_TYPE 	= "BMRDDRSubNodesTypeColumn";
	private final static String  BMR_DDR_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER = "BMRDDRSubNodesTableModel";
	
	public Object getValueAt(int row, int col)
	{
		// The column is ignored, and any element type works because only its toString result is
		// used. For example, an element whose text is TR_Disks shows as that text.
		CollatableString cs = new CollatableString(m_label.elementAt(row).toString());
		 
		return cs;
	}	

	public int getColumnCount()
	{
		return s_columnNames.length;
	}
	
	public String getColumnName(int column)
	{
		return s_columnNames[column];
	}
	
	public Icon getSmallIcon (int row)
	{
		ImageIcon 	icon		= null;
		// Each branch below compares this row object's text with label constants in order, and the
		// first match wins. A row whose text equals TR_HotSparePools gets the disk container icon,
		// and text matching no label gives a null icon. TR_Volumes and the slice, partition and
		// multi-device labels share the volume container icon.
		Object		rowObject 	= getRowObject(row);
		
		if(rowObject.toString().equals(TR_Volumes))
			icon = new ImageIcon(URL_GF_VolumeContainer);
		else
		if(rowObject.toString().equals(TR_DiskGroups) || rowObject.toString().equals(TR_DiskSets) || rowObject.toString().equals(TR_VolumeGroups))
			icon = new ImageIcon(URL_GF_DGContainer);
		else
		if(rowObject.toString().equals(TR_SymantecVolumeManager) || rowObject.toString().equals(TR_SolarisVolumeManager) || rowObject.toString().equals(TR_LogicalDiskManager) || rowObject.toString().equals(TR_LogicalVolumeManager)
			|| rowObject.toString().equals(ZFS_Manager) || rowObject.toString().equals(TR_NonManaged) || rowObject.toString().equals(TR_NativeDisks) || rowObject.toString().equals(TR_Physical_Volumes))
			icon = new ImageIcon(URL_GF_VolMgr);
		else
		if(rowObject.toString().equals(TR_Disks) || rowObject.toString().equals(TR_EmptyDisks) )
			icon = new ImageIcon(URL_GF_DiskContainer);
		else
		if(rowObject.toString().equals(TR_Slices) || rowObject.toString().equals(TR_Partitions) || rowObject.toString().equals(TR_MultiDeviceVolumes))
			icon = new ImageIcon(URL_GF_VolumeContainer);
		else
		if(rowObject.toString().equals(TR_StateDatabaseReplicas) || rowObject.toString().equals(TR_HotSparePools))
			icon = new ImageIcon(URL_GF_DiskContainer);	
		else
		if(rowObject.toString().equals(ZFS_Pools))
			icon = new ImageIcon(URL_GF_ZFS_POOLS_GROUP);
		else
		if(rowObject.toString().equals(ZFS_FileSystem))
			icon = new ImageIcon(URL_GF_ZFS_FILESYSTEM_GROUP);
		else
		if(rowObject.toString().equals(ZFS_Volume))
			icon = new ImageIcon(URL_GF_ZFS_VOLUME_GROUP);
		else
			icon = null;
			
		return icon;	
	}
	
	public String getColumnIdentifier(int col)
	{
		String idf;
		
		// Every column gets the same identifier, whatever col is.
		idf = COL_IDF_DDR_SUBNODE_TYPE;
		return idf;
	
	}
			
	public String getModelIdentifier()	
	{
		return BMR_DDR_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER;
	}
}
