/*
 * Keeps one row of the BMR_VmwareProfileOptions table in memory and moves it to and from XML
 * through XmlParser. Each column has a table-qualified name constant, a protected field and a
 * getter and setter, and each setter also flags the object as dirty. writeXml appends one element
 * holding a child per field. readXml walks the children of such an element and matches each by
 * name, so a field survives a round trip only while both methods spell its element name the same
 * way. VdiskFormat is held as an int but travels as text, mapped through VDISK_FORMAT in both
 * directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * A new instance has every numeric field 0, every String null and every flag false, and readXml
 * leaves those values in place for any child element it does not find.
 */
public class VmwareProfileOptions implements IDbId {
    //table mnemonic
    public static final String m_TableName = "BmrDba.BMR_VmwareProfileOptions";
    
    /**
     * Each constant is the table name, a dot and the column name, so c_Id is
     * "BmrDba.BMR_VmwareProfileOptions.Id"; the XML element names used below are the bare column
     * names without this prefix.
     */
    public static final String c_Id = m_TableName+'.'+"Id";
    public static final String c_ProfileName = m_TableName+'.'+"ProfileName";
    public static final String c_VICName = m_TableName+'.'+"VICName";
    public static final String c_ToolPath = m_TableName+'.'+"ToolPath";
    public static final String c_EsxServer = m_TableName+'.'+"EsxServer";
    public static final String c_VCenterServer = m_TableName+'.'+"VCenterServer";
    public static final String c_DataStore = m_TableName+'.'+"DataStore";
    public static final String c_AvailableSize = m_TableName+'.'+"AvailableSize";
    public static final String c_Folder = m_TableName+'.'+"Folder";
    public static final String c_ResourcePool = m_TableName+'.'+"ResourcePool";
    public static final String c_DataCenter = m_TableName+'.'+"DataCenter";
    public static final String c_ESXCluster = m_TableName+'.'+"ESXCluster";
    public static final String c_Network = m_TableName+'.'+"Network";
    public static final String c_VdiskFormat = m_TableName+'.'+"VdiskFormat";
    public static final String c_OverwriteVM = m_TableName+'.'+"OverwriteVM";
    public static final String c_BootInstance = m_TableName+'.'+"BootInstance";
    public static final String c_StripeNwInterfaces = m_TableName+'.'+"StripeNwInterfaces";
    public static final String c_HiddenProfile = m_TableName+'.'+"HiddenProfile";
    
    /**
     * The fields map one to one onto the column constants above; being protected, they can be
     * assigned directly by code in this package or a subclass, which bypasses the setters and so
     * does not mark the object dirty.
     */
    protected long m_Id;
    protected String m_ProfileName;
    protected String m_VICName;
    protected String m_ToolPath;
    protected String m_EsxServer;
    protected String m_VCenterServer;
    protected String m_DataStore;
    protected long m_AvailableSize;
    protected String m_Folder;
    protected String m_ResourcePool;
    protected String m_DataCenter;
    protected String m_ESXCluster;
    protected String m_Network;
    /**
     * Holds an int code, not text: writeXml turns it into a string with VDISK_FORMAT.getStringVal
     * and readXml turns the string back with VDISK_FORMAT.getIntVal.
     */
    protected int m_VdiskFormat;
    protected boolean m_OverwriteVM;
    protected boolean m_BootInstance;
    protected boolean m_StripeNwInterfaces;
    protected boolean m_HiddenProfile;
    
    public long getId(){return m_Id;}
    /**
     * Every setter follows this pattern, assigning and then setting m_dirty even when the new
     * value equals the old one; getters never touch the flag.
     */
    public void setId(long Id){m_Id = Id; m_dirty=true;}
    
    public String getProfileName(){return m_ProfileName;}
    public void setProfileName(String ProfileName){m_ProfileName = ProfileName; m_dirty=true;}
    
    public String getVICName(){return m_VICName;}
    public void setVICName(String VICName){m_VICName = VICName; m_dirty=true;}
    
    public String getToolPath(){return m_ToolPath;}
    public void setToolPath(String ToolPath){m_ToolPath = ToolPath; m_dirty=true;}
    
    public String getEsxServer(){return m_EsxServer;}
    public void setEsxServer(String EsxServer){m_EsxServer = EsxServer; m_dirty=true;}
    
    public String getVCenterServer(){return m_VCenterServer;}
    public void setVCenterServer(String VCenterServer){m_VCenterServer = VCenterServer; m_dirty=true;}
    
    public String getDataStore(){return m_DataStore;}
    public void setDataStore(String DataStore){m_DataStore = DataStore; m_dirty=true;}
    
    public long getAvailableSize(){return m_AvailableSize;}
    public void setAvailableSize(long AvailableSize){m_AvailableSize = AvailableSize; m_dirty=true;}
    
    public String getFolder(){return m_Folder;}
    public void setFolder(String Folder){m_Folder = Folder; m_dirty=true;}
    
    public String getResourcePool(){return m_ResourcePool;}
    public void setResourcePool(String ResourcePool){m_ResourcePool = ResourcePool; m_dirty=true;}
    
    public String getDataCenter(){return m_DataCenter;}
    public void setDataCenter(String DataCenter){m_DataCenter = DataCenter; m_dirty=true;}
    
    public String getESXCluster(){return m_ESXCluster;}
    public void setESXCluster(String ESXCluster){m_ESXCluster = ESXCluster; m_dirty=true;}
    
    public String getNetwork(){return m_Network;}
    public void setNetwork(String Network){m_Network = Network; m_dirty=true;}
    
    public int getVdiskFormat(){return m_VdiskFormat;}
    public void setVdiskFormat(int VdiskFormat){m_VdiskFormat = VdiskFormat; m_dirty=true;}
    
    public boolean getOverwriteVM(){return m_OverwriteVM;}
    public void setOverwriteVM(boolean OverwriteVM){m_OverwriteVM = OverwriteVM; m_dirty=true;}
    
    public boolean getBootInstance(){return m_BootInstance;}
    public void setBootInstance(boolean BootInstance){m_BootInstance = BootInstance; m_dirty=true;}
    
    public boolean getStripeNwInterfaces(){return m_StripeNwInterfaces;}
    public void setStripeNwInterfaces(boolean StripeNwInterfaces){m_StripeNwInterfaces = StripeNwInterfaces; m_dirty=true;}
    
    public boolean getHiddenProfile(){return m_HiddenProfile;}
    public void setHiddenProfile(boolean HiddenProfile){m_HiddenProfile = HiddenProfile; m_dirty=true;}
    
    protected boolean m_idFromDB = false;
    /**
     * Raised by every setter; readXml assigns fields directly, so loading an object from XML does
     * not set it.
     */
    protected boolean m_dirty = false;
       
    /**
     * This method writes class members to the given parser.
     *
     * @param parser The parser to write class members to.
     *
     * @return 0 upon no errors.
     */
    protected int writeXml( XmlParser parser )
    {
            // The new element e is attached under whatever element the parser currently returns
            // from getElement, so the caller decides where in the document this record lands;
            // every value below is written as a child of e.
            Element e = parser.appendElement( parser.getElement(),
                new String("VmwareProfileOptions") );
            // Children are written in field order, but readXml matches by name, so reordering
            // these lines does not break reading.
            parser.appendValue( e, new String("Id"), m_Id );
            parser.appendValue( e, new String("ProfileName"), m_ProfileName );
            parser.appendValue( e, new String("VICName"), m_VICName );
            parser.appendValue( e, new String("ToolPath"), m_ToolPath );
            parser.appendValue( e, new String("EsxServer"), m_EsxServer );
            parser.appendValue( e, new String("VCenterServer"), m_VCenterServer );
            parser.appendValue( e, new String("DataStore"), m_DataStore );
            parser.appendValue( e, new String("AvailableSize"), m_AvailableSize );
            parser.appendValue( e, new String("Folder"), m_Folder );
            parser.appendValue( e, new String("ResourcePool"), m_ResourcePool );
            parser.appendValue( e, new String("DataCenter"), m_DataCenter );
            parser.appendValue( e, new String("ESXCluster"), m_ESXCluster );
            parser.appendValue( e, new String("Network"), m_Network );
            // The stored int is converted to its text form here; readXml must use the matching
            // VDISK_FORMAT.getIntVal for the value to come back as the same code.
            parser.appendValue( e, new String("VdiskFormat"),
                VDISK_FORMAT.getStringVal( m_VdiskFormat ) );
            parser.appendValue( e, new String("OverwriteVM"), m_OverwriteVM );
            parser.appendValue( e, new String("BootInstance"), m_BootInstance );
            parser.appendValue( e, new String("StripeNwInterfaces"), m_StripeNwInterfaces );
            parser.appendValue( e, new String("HiddenProfile"), m_HiddenProfile );
            // There is no error path, so the result is always 0.
            return 0;
    }
    
    
    /**
     * This method retrieves this object's class members from the XML
     * Element provided by the parser.
     *
     * @param e The parent of the elements from which to retrieve members.
     * @param parser The parser used to convert the children's values.
     *
     * @return 0 upon no errors.
     */
    protected int readXml( Element e, XmlParser parser )
    {
        Element node = null;
        Object str;
        
        // A null element returns the same 0 as a successful read, with no field changed, so
        // callers cannot tell the two apart from the result.
        if ( null == e )
            return 0;
        
        // Only direct children of e are visited, in document order; if a name appears twice, the
        // later child overwrites the value taken from the earlier one.
        Iterator i = e.getChildren().listIterator(); 
        while ( i.hasNext() )
        {
            node = (Element)i.next();
            
            // Names are matched with equals, so the match is exact and case-sensitive: a child
            // named "id" falls through to the final else, which prints it to standard error and
            // carries on without failing.
            if ( node.getName().equals("Id") )
                m_Id = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("ProfileName") )
                m_ProfileName = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("VICName") )
                m_VICName = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("ToolPath") )
                m_ToolPath = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("EsxServer") )
                m_EsxServer = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("VCenterServer") )
                m_VCenterServer = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("DataStore") )
                m_DataStore = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("AvailableSize") )
                m_AvailableSize = parser.copyNodeValueTolong(node);
            else if ( node.getName().equals("Folder") )
                m_Folder = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("ResourcePool") )
                m_ResourcePool = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("DataCenter") )
                m_DataCenter = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("ESXCluster") )
                m_ESXCluster = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("Network") )
                m_Network = parser.copyNodeValueToString( node);
            else if ( node.getName().equals("VdiskFormat") ){
                // VdiskFormat arrives as text and is read into str first, then cast to String so
                // VDISK_FORMAT.getIntVal can map it back to the int code.
                str = parser.copyNodeValueToString( node);
                m_VdiskFormat = VDISK_FORMAT.getIntVal( (String)str );
            }
            else if ( node.getName().equals("OverwriteVM") )
                m_OverwriteVM = parser.copyNodeValueToboolean(node);
            else if ( node.getName().equals("BootInstance") )
                m_BootInstance = parser.copyNodeValueToboolean(node);
            else if ( node.getName().equals("StripeNwInterfaces") )
                m_StripeNwInterfaces = parser.copyNodeValueToboolean(node);
            else if ( node.getName().equals("HiddenProfile") )
                m_HiddenProfile = parser.copyNodeValueToboolean(node);
            else java.lang.System.err.println("Unknown node type "+node.getName());
        }
        
        // Fields not present among the children keep whatever value they had before the call.
        return 0;
    }
}
