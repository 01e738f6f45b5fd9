package vrts.nbu.admin.icache.dataclassification.dto;

import vrts.common.utilities.framework.BaseInfo;

/**
 * this class extends the BaseInfo
 * The DataClassificationIterator.next() returns the BaseInfo
 * type of objects
 *
 */
public class DataClassificationInfo extends BaseInfo {

    /** Creates a new instance of DataClassificationInfo */
    public DataClassificationInfo() {

        m_strGUID               =   "";
        m_strName               =   "";
        m_strDescription        =   "";
        m_iRank                 =   0;
    }
    
    
    public DataClassificationInfo( Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo sdcInfo ) {
        // Fields are copied in the order id, name, description, rank.
        this( sdcInfo.id, sdcInfo.dataClassificiationName, sdcInfo.description, sdcInfo.rank );
    }



    /**
     * desc should not be null, because getDescription trims it.
     */
    public DataClassificationInfo( String guid, String name, String desc, int rank ) {
        this.setGUID (guid );
        this.setName( name );
        this.setDescription(desc);
        this.setRank(rank);
    }
    

    
    /** 
     * Method to get the rank of the data classification 
     * @return the rank   
     */    
    public int getRank()  {
        return m_iRank;
    }
    /** 
     * Method to set the rank of the data classification
     * @param rank the dc rank
     */    
    public void setRank( int rank ) {
        m_iRank = rank;
    }



    /** 
     * Method to get the description of the data classification 
     * @return the description   
     */    
    public String getDescription() {
        // The stored value keeps its whitespace, and only the returned copy is trimmed. For
        // example, " Gold " is returned as "Gold".
        return m_strDescription.trim();
    }
    /** 
     * Method to set the description of the data classification
     * @param desc the dc description
     */    
    public void setDescription( String desc ) {
        m_strDescription = desc;
    }

    /** 
     * Method to get the GUID of the data classification 
     * @return the guid   
     */    
    public String getGUID() {
        return m_strGUID;
    }
    /** 
     * Method to set the GUID of the data classification
     * @param guid the dcguid
     */    
    public void setGUID( String guid ) {
        m_strGUID = guid;
    }

    /** 
     * Method to get the name of the data classification 
     * @return the dc name   
     */    
    public java.lang.String getName() {
        return m_strName;
    }



    /** 
     * Method to set the name of the data classification
     * @param name the dcname
     */    
    public void setName( String name ) {
        m_strName = name;
    }
    
        
    /**
     * Implementation to interface method...<br>
     * overrides the BaseInfo.getKey() method.<br>
     * The GUID of this data classification is returned as the key for this data classification.<br>
     * this method is called by AbstractIterator and AbstractModel.
     * @return  the GUID of this data classification
     */
    public String getKey() {
        // The key is the GUID, so a lookup by key agrees with equals.
        return getGUID();
    }

    /** overrides the BaseInfo.equals method */
    public boolean equals(Object obj) {
        boolean value_ = false;

        if (obj == this) {
                value_ = true;
        }
        else
        {
            if (obj instanceof DataClassificationInfo)
            {
                DataClassificationInfo sdcInfo = (DataClassificationInfo)obj;
                // Only the GUID is compared, so two entries with the same GUID but different names
                // or ranks are equal. This side's GUID must not be null.
                value_ = m_strGUID.equals(sdcInfo.m_strGUID);
            }
        }
        return value_;
    }
    
    
    /**
     * returns a string representation of the data classification data structure
     * @return  string representation of the data classification data structure
     */
    public String toString() {
       // For example:
       // vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo[GUID=g1,Name=Gold,Description=x,Rank=2],
       // with the description shown trimmed.
       StringBuffer myString = new StringBuffer();

       myString.append( this.getClass().getName() );

       myString.append("[");
       myString.append("GUID=" + this.getGUID());
       myString.append(",Name=" + this.getName());
       myString.append(",Description=" + this.getDescription());
       myString.append(",Rank=" + this.getRank());

       myString.append("]");
       return myString.toString();
    }

    
    public Object clone() {
        return (DataClassificationInfo)super.clone();
    }



    private String      m_strGUID              = "";
    private String      m_strName              = "";
    private String      m_strDescription       = "";
    private int         m_iRank                = 0;

}
