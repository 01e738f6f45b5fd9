package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;

/*
 This is the model behind the Destination Panel in the SLP Wizard.  It keeps track of the 
 data for each destination in the table.  
 */

public class StorageServiceDestinationTableModel 
    extends BaseInfoTableModel
    implements LocalizedConstants, StorageUnitConstants
{      
    private ArrayList <StorageServiceDestinationInfo> m_DestinationInfos = null;
    private static final String NULL_POINTER = "*NULL*";
    private static final String REMOTE_MASTER = "*Remote*Master*";
    
    private static HashMap<String, CollatableString> m_CollatableMap = new HashMap<String, CollatableString>();
    
    private final String TAB_SPACE = "     ";

    //
    // These values do not use resource bundle values
    // because the values are retrieved by code instead
    // of being displayed to the user.
    //
    private static String columnIDs[] = new String[10];
 
    static {
        // Indices here must match columnHeaders and the cases in getValueAt. The column count
        // comes from the length of this array.
        columnIDs[0] = "CH_Operation";
        columnIDs[1] = "CH_Window";
        columnIDs[2] = "CH_Remote_Master";
        columnIDs[3] = "CH_Storage_Unit";
        columnIDs[4] = "CH_Volume_Pool";
        columnIDs[5] = "CH_Sever_Group";
        columnIDs[6] = "CH_Retention_Type";
        columnIDs[7] = "CH_Retention_Period";
        columnIDs[8] = "CH_Service_Alternate_Read_Server";
        columnIDs[9]  = "COL_Preserve_Multiplexing";                 

    }
    
    //
    // Method: StorageServiceDestinationTableModel()
    //
    // Description: This is the constructor for the StorageServiceDestinationTableModel.
    //	            It keeps track of what is in each cell of the table.
    // Parameters: n/a
    //
    private static String [] columnHeaders;
    
    public StorageServiceDestinationTableModel() {
        m_DestinationInfos = new ArrayList <StorageServiceDestinationInfo> (10);
        
    }      
    
    public void setData(ArrayList <StorageServiceDestinationInfo> destinationInfos){
        // The caller's list becomes the model's list, so later addRow and removeRows calls change
        // that same list.
        m_DestinationInfos = destinationInfos;
        fireTableDataChanged();
    }
    
    public ArrayList <StorageServiceDestinationInfo> getDataModel(){
        return (m_DestinationInfos);
        
    }
   
    
    public Icon getSmallIcon(int row) {
        return null;
    }
    
    public Icon getLargeIcon(int row) {
        return null;
    }
    
    public Object getRowKey(int row) {
        // An out-of-range row throws IndexOutOfBoundsException from the list.
        return m_DestinationInfos.get(row).getKey();
    }
    
    public StorageServiceDestinationInfo getRowObject(int row){
        return m_DestinationInfos.get(row);
    }
    
    public String getModelIdentifier() {
        return this.getClass().getName();
    }
    
   
    
    /**
     * This method returns the class of the column objects.
     *
     * @param column column numbering starts at 0.
     * @return columnclass.
     */
    public Class getColumnClass(int column) {
        
        try {
            return String.class;
        } catch (Exception e) {
            return Object.class;
        }
    }
    
    /**
     * This method returns the identifier of the column.
     *
     * @param column column numbering starts at 0.
     * @return columnidentifier.
     */
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }
    
    /**
     * This method returns the number of columns in the model.
     * @return totalcount.
     */
    public int getColumnCount() {
        return columnIDs.length;
    }
    
    /**
     * This method returns the number of rows in the model.
     *
     * @return totalcount.
     */
    public int getRowCount() {
        return m_DestinationInfos.size();
    }
    
    public String getColumnName (int column){
        return columnHeaders[column];
        
    }    
    /**
     * Localized column headers shown to the user.
     */
    static {
    	 // Must have the same length and order as columnIDs, because getColumnName indexes this
    	 // array with the same column number.
    	 columnHeaders = new String[10];
            columnHeaders[0] = CH_Operation;
            columnHeaders[1] = CH_Window;
            columnHeaders[2] = CH_Remote_Master;
            columnHeaders[3] = CH_Storage;
            columnHeaders[4] = CH_Volume_Pool;
            columnHeaders[5] = CH_Media_Owner;
            columnHeaders[6] = CH_Retention_Type;
            columnHeaders[7] = CH_Retention_Period;
            columnHeaders[8] = CH_Service_Alternate_Read_Server;
            columnHeaders[9] = CH_Preserve_Multiplexing;                 
       

    }
    

    
    public void addRow(StorageServiceDestinationInfo destinationInfo){
        m_DestinationInfos.add(destinationInfo);
        fireTableDataChanged();
    }
    public void removeRows(ArrayList <StorageServiceDestinationInfo> rowsToRemove){
        for (int i = 0; i < rowsToRemove.size (); i ++){
            StorageServiceDestinationInfo info = rowsToRemove.get(i);
            // Removes the first element equal to each entry; entries not in the model are ignored.
            m_DestinationInfos.remove(info);
        }

        fireTableDataChanged();
        
    }   
    public void removeRows (int [] rowIndeces){

        // each earlier removal shifts the later indices down by one
        for (int i = 0 ; i < rowIndeces.length; i++){
            // Indices must be sorted ascending with no duplicates, since each earlier removal
            // shifts the later rows up by one. For example, {1, 3} removes row 1 and then list
            // position 2, which held original row 3.
            m_DestinationInfos.remove(rowIndeces[i]-i);
        }
        fireTableDataChanged();

    }
    
    
    //
    // Method: getValueAt()
    //
    // Description: This method switches through the appropriate table value based on the parameter column.
    // Parameters: int row, int column
    // Returns: the value to display in the cell
    //
    public Object getValueAt(int row, int column) {
        
        boolean isIndexOp = false;
        boolean isBackupOrSnapshotOp = false;
                
        StorageServiceDestinationInfo destinationInfo = m_DestinationInfos.get(row);
            
        // Usage types are compared with ==, so getUseFor must return these same constant
        // instances.
        if (destinationInfo.getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT){
            isIndexOp = true;
        }   

        if (destinationInfo.getUseFor() == IStorageDestinationUsageType.BACKUP || 
            destinationInfo.getUseFor() == IStorageDestinationUsageType.SNAPSHOT){
             isBackupOrSnapshotOp = true;
 
        }
        
        
        /*
         * Switch on the column to determine what string to place where.
         */
        switch (column) {
            
  
            // Operation
            case 0:
                // Operation name, indented by the destination's level
                StringBuffer buffer = new StringBuffer();
                // Each level adds five spaces of indent; level 2 gives ten spaces before the
                // operation name.
                for (int i = 0; i < destinationInfo.getLevel(); i++){
                    buffer.append(TAB_SPACE);
                }
                buffer.append(destinationInfo.getUseFor().getName());
               
                return buffer.toString();
            
 
            // Window
            case 1:            
                // Backup and snapshot rows always show dashes for the window, even when a window
                // name is set.
                if (isBackupOrSnapshotOp){
                    return getCollatable(LB_DashDash);
                    
                } else {
                    return getSLPWindowNameCollatableString(destinationInfo);
                }
                        
                        
            // Remote Master
            case 2: 
                String remoteMaster = destinationInfo.getTargetMasterServer();
                //  get the remote master for all the rows, except for index operations
                if (isIndexOp){
                    return getCollatable(LB_DashDash);
                } else if (remoteMaster == null || 
                            remoteMaster != null && 
                           ((NULL_POINTER.equals(remoteMaster) ||
                             "".equals(remoteMaster)))){
                    // Null, empty or "*NULL*" target master means no remote master is set, so the
                    // label depends only on the usage id. A set value is returned as a plain
                    // String, not a CollatableString.
                    return (getRemoteMasterCollatable (destinationInfo.getUseFor().getId ()));
                // either remote or import
                } else { 
                    return destinationInfo.getTargetMasterServer();
                } 
                
                
            // Storage Unit
            case 3:
                remoteMaster = destinationInfo.getTargetMasterServer();
                // A set target master replaces the storage unit cell with the target import SLP.
                // Only rows without one show the storage unit.
                if (remoteMaster == null || 
                    (remoteMaster != null && 
                    (NULL_POINTER.equals(remoteMaster)||
                     "".equals(remoteMaster)))){
                     return (getAnyAvailableDisplayString(destinationInfo.getStorageUnit(), destinationInfo.getUseFor()  ));
                }
                
                return destinationInfo.getTargetImportSLP();
                
               
                
            // Volume Pool
            case 4:  
                return (getVolumePoolCollatableString (destinationInfo.getVolumePool()));
             
   
            // Server Group
            case 5:  
                return (getServerGroupCollatableString (destinationInfo.getServerGroup()));       

            // Retention Type
            case 6:  
                if (isIndexOp){
                    return getCollatable(LB_DashDash);
                }
                
                return (getRetentionTypeCollatableString(destinationInfo));

            // Retention Period, Alternate Read Server, Preserve Multiplexing
            case 7:                 
            case 8: 
            case 9:  
                // index operations leave these fields blank
                if (isIndexOp){
                    return getCollatable(LB_DashDash);
                }
                switch (column) {

                    // Retention Period
                    case 7: 
                        if (destinationInfo.getRetentionType() == null){
                            return getCollatable(LB_DashDash);
                        }
                        return (getRetentionLevelCollatableString (destinationInfo.getRetentionType().getId(),
                        destinationInfo.getRetentionLevel()));

                    // Alternate Read Server
                    case 8: 
                        return(getDashCollatableString(destinationInfo.getAlternateReadServer ( )));               

                    // Preserve Multiplexing of Source
                    case 9: 
                        return (getPreserveMpxCollatable (destinationInfo.getUseFor().getId(),
                        destinationInfo.getPreserveMpx()));                 
                    
                    default:
                        // return this in the cases where there is an
                        // unexpected response, so as not to
                        // break the table
                        return (getCollatable (LB_DashDash));
                }
                
        } 
        // Reached only for a column outside 0 to 9, which gets the shared dash string.
        return (getCollatable (LB_DashDash));
        
    }    
        
    //
    // Method: getRetentionTypeCollatableString(StorageServiceDestinationInfo )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: StorageServiceDestinationInfo
    // Returns: CollatableString
    //
    private CollatableString getRetentionTypeCollatableString(StorageServiceDestinationInfo destinationInfo){
        if (destinationInfo ==  null){
            return (new CollatableString(LB_DashDash )); 
        }

        // A missing retention type shows dashes instead of failing.
        if (destinationInfo.getRetentionType() == null ){
            return (new CollatableString(LB_DashDash ));  
        }
        
        return ( new CollatableString(destinationInfo.getRetentionType().getName()) ); 
    }
    
    //
    // Method: getPreserveMpxCollatable(int, boolean )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: int, boolean
    // Returns: CollatableString
    //
    private CollatableString getPreserveMpxCollatable(int usageId, boolean preserveMpxVal){
      	
        // Snapshot destinations show dashes whatever the preserve flag holds.
        if (usageId == IStorageDestinationUsageType.SNAPSHOT.getId ()){
        	
        	return (getCollatable(LB_DashDash));
        	
        } else if (preserveMpxVal == true) {
            return (getCollatable(LB_Yes));

        } else {
            return (getCollatable(LB_No));
        }
    
    }
    
    //
    // Method: getRemoteMasterCollatable(int )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: int
    // Returns: CollatableString
    //
    private CollatableString getRemoteMasterCollatable(int usageTypeId){
                
        // Only usage id 3 gets the "all target masters" label; every other usage shows dashes.
        if (usageTypeId == 3) {
            return (getCollatable (RB_Target_Master_All))  ;

        } else {
            return (getCollatable(LB_DashDash));
        }
        
    }
    
    //
    // Method: getCollatable(String )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: String
    // Returns: CollatableString
    //
    private CollatableString getCollatable(String lookup){
        // Returns the shared instance for the key, or null for any key not put in the static map
        // below. Every value passed in here must be one of those keys.
        return (m_CollatableMap.get(lookup));
    }

    //
    // Method: getDashCollatableString(String )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: String
    // Returns: CollatableString
    //
    private CollatableString getDashCollatableString(String str){
        
        // Empty and "*NULL*" give the shared dash instance; any other value is wrapped in a new
        // object.
        if (str != null && (str.equals("") || str.equals (NULL_POINTER))) {
            return (getCollatable(LB_DashDash));  
            
        } else {
            CollatableString ret = new CollatableString(str);
            return (ret);
            
        }
    }
    
    //
    // Method: getAnyAvailableDisplayString(String , IStorageDestinationUsageType )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: String, IStorageDestinationUsageType
    // Returns: CollatableString
    //
    public CollatableString getAnyAvailableDisplayString(String str,    
        IStorageDestinationUsageType destinationUsage){     
            
            
        // if the storage unit is the remote master marker, then the STU is always displayed as two dashes
        if (str != null && str.equals (StorageServiceDestinationTableModel.REMOTE_MASTER)){
            return (getCollatable(LB_DashDash));            
        } 
        
        // Local (Import) 
        if (str != null && (str.equals("") || str.equals (NULL_POINTER) )){
        
            // An empty or "*NULL*" storage unit reads as "no storage" only for snapshots; every
            // other usage gets a literal "--" in a new object.
            if (destinationUsage == IStorageDestinationUsageType.SNAPSHOT) {  
                return (getCollatable(NO_STORAGE_STRING));
            }
            
            if (destinationUsage == IStorageDestinationUsageType.IMPORT) {  
                return (new CollatableString("--"));
            }
            
            return (new CollatableString("--"));
        }     
                
        return (new CollatableString(str));
    }
    
    //
    // Method: getRetentionLevelCollatableString(int , int )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: int, int
    // Returns: CollatableString
    //
    private CollatableString getRetentionLevelCollatableString(int usageId, int intRetetionLevel){

        // The empty string is what gets displayed when the retention list is null or the lookup
        // throws.
        String time = "";

        // if it is any of the below, then the retention level should display dashes
        if (usageId == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY.getId ()  || 
            usageId == IStorageDestinationRetentionType.RET_MAX_SNAPSHOT.getId() || 
            usageId == IStorageDestinationRetentionType.RET_TARGETRETENTION.getId() ||
            usageId == IStorageDestinationRetentionType.RET_MIRROR.getId() ){
            return (getCollatable (LB_DashDash));
        }    

        try {
            RetentionLevelList retList =
                StorageServiceManager.getRetentionListProvider().provideRetentionLevelList();
            
            if (retList != null){
                time = retList.getRetentionLevelString(intRetetionLevel);
            }
        } catch (Exception ex){
            // The failure is only printed. The cell still renders, with an empty string.
            ex.printStackTrace();            
        }
        
        return ( new CollatableString(time) );
      }    
    
    //
    // Method: getVolumePoolCollatableString(String )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: String
    // Returns: CollatableString
    //
    private CollatableString getVolumePoolCollatableString(String volumePool){

        // Null, empty and "*NULL*" pools all display as dashes.
        if (volumePool == null || volumePool != null && (volumePool.equals("") || volumePool.equals (NULL_POINTER))){
            return (getCollatable(LB_DashDash));

        } else {
            return (getCollatableString(volumePool));
            
        }
    }
    
    //
    // Method: getServerGroupCollatableString(String )
    //
    // Description: This is a method which returns a converted string.
    // Parameters: String
    // Returns: CollatableString
    //
    private CollatableString getServerGroupCollatableString(String serverGroup){
        
        // serverGroup must not be null, because equals is called on it directly. "*ANY*" and
        // "*NONE*" map to their localized labels.
        if (serverGroup.equals ("") || serverGroup.equals (NULL_POINTER)){
            return (getCollatable(LB_DashDash));  
            
        } else if (serverGroup.equals("*ANY*")){
            return (getCollatable(ANY_STRING)); 
            
        } else if (serverGroup.equals ("*NONE*")){
           return (getCollatable(NONE_STRING)); 

        } else {
            return (getCollatableString(serverGroup));
            
        }
    }

    static {

        // The map is static, so every model instance hands out the same CollatableString objects.
        // The keys must cover every constant passed to getCollatable.
        m_CollatableMap.put (ANY_STRING, new CollatableString(ANY_STRING));
        m_CollatableMap.put (NONE_STRING, new CollatableString(NONE_STRING));
        m_CollatableMap.put (NO_STORAGE_STRING, new CollatableString(NO_STORAGE_STRING));
        m_CollatableMap.put (RB_Target_Master_All, new CollatableString(RB_Target_Master_All)); 
        
        // IStorageDestinationRetentionType
        m_CollatableMap.put (IStorageDestinationRetentionType.RET_CAPACITYMANAGED.getName(), 
            new CollatableString(IStorageDestinationRetentionType.RET_CAPACITYMANAGED.getName()));
        m_CollatableMap.put (IStorageDestinationRetentionType.RET_FIXED.getName(), 
            new CollatableString(IStorageDestinationRetentionType.RET_FIXED.getName()));
        m_CollatableMap.put (IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY.getName(), 
            new CollatableString(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY.getName()));
        m_CollatableMap.put (IStorageDestinationRetentionType.RET_TARGETRETENTION.getName(), 
            new CollatableString(IStorageDestinationRetentionType.RET_TARGETRETENTION.getName()));
        m_CollatableMap.put (IStorageDestinationRetentionType.RET_MAX_SNAPSHOT.getName(), 
            new CollatableString(IStorageDestinationRetentionType.RET_MAX_SNAPSHOT.getName()));
        m_CollatableMap.put (IStorageDestinationRetentionType.RET_MIRROR.getName(), 
            new CollatableString(IStorageDestinationRetentionType.RET_MIRROR.getName()));
        
        // IStorageDestinationUsageType
        m_CollatableMap.put (IStorageDestinationUsageType.DUPLICATION.getName(), 
            new CollatableString(IStorageDestinationUsageType.DUPLICATION.getName()));        
        m_CollatableMap.put (IStorageDestinationUsageType.REPLICATE.getName(), 
            new CollatableString(IStorageDestinationUsageType.REPLICATE.getName()));
        m_CollatableMap.put (IStorageDestinationUsageType.BACKUP.getName(), 
            new CollatableString(IStorageDestinationUsageType.BACKUP.getName()));
        m_CollatableMap.put (IStorageDestinationUsageType.SNAPSHOT.getName(), 
            new CollatableString(IStorageDestinationUsageType.SNAPSHOT.getName()));
         m_CollatableMap.put (IStorageDestinationUsageType.IMPORT.getName(), 
            new CollatableString(IStorageDestinationUsageType.IMPORT.getName()));  
         
         // snapshot operations          
         m_CollatableMap.put (IStorageDestinationUsageType.BACKUPFROMSNAPSHOT.getName(), 
            new CollatableString(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT.getName()));  
         m_CollatableMap.put (IStorageDestinationUsageType.INDEXFROMSNAPSHOT.getName(), 
            new CollatableString(IStorageDestinationUsageType.INDEXFROMSNAPSHOT.getName()));  
         m_CollatableMap.put (IStorageDestinationUsageType.SNAPSHOTREPLICA.getName(), 
            new CollatableString(IStorageDestinationUsageType.SNAPSHOTREPLICA.getName()));  
        
        // LOCALES    
         
        m_CollatableMap.put (LB_DashDash, 
            new CollatableString(LB_DashDash)); 

        m_CollatableMap.put (LB_Yes, 
            new CollatableString(LB_Yes)); 

        m_CollatableMap.put (LB_No, 
            new CollatableString(LB_No)); 
    }     
    
    public int getRowIndex (StorageServiceDestinationInfo storageDestinationInfo){
    	// Matches by equals, and returns the last match when equal entries repeat, or -1 when
    	// there is none.
    	return m_DestinationInfos.lastIndexOf(storageDestinationInfo);
    }
    
 private CollatableString getSLPWindowNameCollatableString(StorageServiceDestinationInfo destinationInfo){
        
        if (destinationInfo ==  null){
            return (new CollatableString(LB_DashDash )); 
        }

        if (destinationInfo.getSLPWindowName() == null ){
            return (new CollatableString(LB_DashDash ));  
        }
        
        // Unlike the pool and server group helpers, a "*NULL*" window name is not turned into
        // dashes; it is shown as stored.
        if (destinationInfo.getSLPWindowName().equals ("") ){
            return (new CollatableString(LB_DashDash ));  
        }                            
        
        
        return ( new CollatableString(destinationInfo.getSLPWindowName()) ); 
    }

    
   
    
    
}
