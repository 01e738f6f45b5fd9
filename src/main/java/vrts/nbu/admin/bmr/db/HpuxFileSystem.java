/*
 * Extends the base file-system record with file-system options, a backup frequency, a pass number
 * and a logical volume id, and serializes the whole record, inherited fields included, as one
 * HpuxFileSystem XML element. Its writeXml and readXml override the base versions without calling
 * them, so each repeats the inherited field names and the Type mapping through FILE_SYSTEM_TYPE,
 * and a call through a FileSystem reference reaches these versions. The class redeclares the table
 * and column constants and the m_idFromDB and m_dirty fields, which hide the base class's members
 * of the same names rather than replacing them.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class HpuxFileSystem extends FileSystem implements IDbId {
        
         // initialze the constants

        static public final String m_TableName = "BmrDba.BMR_HpuxFileSystem" ;
        /**
         * Static fields are chosen by the type named in the code, so FileSystem.c_Id still names
         * the base table while HpuxFileSystem.c_Id names this one.
         */
        static public final String c_FsOptions = "BmrDba.BMR_HpuxFileSystem.FsOptions" ;
        static public final String c_BackupFrequency = "BmrDba.BMR_HpuxFileSystem.BackupFrequency" ;
        static public final String c_PassNumber = "BmrDba.BMR_HpuxFileSystem.PassNumber" ;

        /**
         * The inherited column names are repeated here with this table's prefix, so c_Id reads
         * BmrDba.BMR_HpuxFileSystem.Id.
         */
        static public final String c_Id = "BmrDba.BMR_HpuxFileSystem.Id" ;
        static public final String c_Type = "BmrDba.BMR_HpuxFileSystem.Type" ;
        static public final String c_UnitSize = "BmrDba.BMR_HpuxFileSystem.UnitSize" ;
        static public final String c_BlockSize = "BmrDba.BMR_HpuxFileSystem.BlockSize" ;
        static public final String c_TotalUnits = "BmrDba.BMR_HpuxFileSystem.TotalUnits" ;
        static public final String c_FreeUnits = "BmrDba.BMR_HpuxFileSystem.FreeUnits" ;
        static public final String c_UsedUnits = "BmrDba.BMR_HpuxFileSystem.UsedUnits" ;
        static public final String c_Inodes = "BmrDba.BMR_HpuxFileSystem.Inodes" ;
        static public final String c_LargeFiles = "BmrDba.BMR_HpuxFileSystem.LargeFiles" ;
        static public final String c_Nau = "BmrDba.BMR_HpuxFileSystem.Nau" ;
        static public final String c_VxfsVersion = "BmrDba.BMR_HpuxFileSystem.VxfsVersion" ;
        static public final String c_RestoreFileSystem = "BmrDba.BMR_HpuxFileSystem.RestoreFileSystem" ;

        static public final String c_HpuxLogicalVolumeId = "BmrDba.BMR_HpuxFileSystem.HpuxLogicalVolumeId" ;

        protected String m_FsOptions;
        protected int m_BackupFrequency;
        protected int m_PassNumber;
        
        /**
         * m_HpuxLogicalVolumeId is a plain long and starts at 0 like the other numeric fields.
         */
        protected long m_HpuxLogicalVolumeId;

        public String getFsOptions(){
                return m_FsOptions;
        }
        
        /**
         * Setters declared here set this class's m_dirty, while setters inherited from FileSystem,
         * such as setId, set the hidden FileSystem.m_dirty instead, so which flag records a change
         * depends on which setter ran.
         */
        public void setFsOptions( String p_FsOptions ){
                m_FsOptions = p_FsOptions ;
                m_dirty = true ;
        }       
        
        public int getBackupFrequency(){
                return m_BackupFrequency;
        }
        
        public void setBackupFrequency( int p_BackupFrequency ){
                m_BackupFrequency = p_BackupFrequency ;
                m_dirty = true ;
        }       
        
        public int getPassNumber(){
                return m_PassNumber;
        }
        
        public void setPassNumber( int p_PassNumber ){
                m_PassNumber = p_PassNumber ;
                m_dirty = true ;
        }       
        
        public long getHpuxLogicalVolumeId(){
                return m_HpuxLogicalVolumeId;
        }
        
        public void setHpuxLogicalVolumeId( long p_HpuxLogicalVolumeId ){
                m_HpuxLogicalVolumeId = p_HpuxLogicalVolumeId ;
                m_dirty = true ;
        }       
        

        // initialize the protected fields
        protected boolean m_idFromDB = false ;
        /**
         * This m_dirty hides FileSystem.m_dirty: code in this class sees this flag, code in
         * FileSystem sees the other, and a variable typed as FileSystem reads the base flag.
         */
        protected boolean m_dirty= false ;

        /**
         * Adds an HpuxFileSystem child to the parser's current element and writes the three fields
         * declared here first, then the twelve inherited ones, then the logical volume id, and
         * always returns 0. No separate FileSystem element is written, so the inherited values
         * appear only inside this one.
         */
        protected int writeXml( XmlParser  p_xp ){
                Element    l_RootElement = p_xp.getElement() ;
                Element    l_xml_HpuxFileSystem = p_xp.appendElement( l_RootElement, new String("HpuxFileSystem") );
                
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("FsOptions"), m_FsOptions );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("BackupFrequency"), m_BackupFrequency );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("PassNumber"), m_PassNumber );

                p_xp.appendValue( l_xml_HpuxFileSystem, new String("Id"), m_Id );
                // Type goes through FILE_SYSTEM_TYPE.getStringVal exactly as in the base class; a
                // change to one mapping call has to be made in the other as well.
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type) );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("UnitSize"), m_UnitSize );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("BlockSize"), m_BlockSize );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("TotalUnits"), m_TotalUnits );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("FreeUnits"), m_FreeUnits );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("UsedUnits"), m_UsedUnits );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("Inodes"), m_Inodes );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("LargeFiles"), m_LargeFiles );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("Nau"), m_Nau );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("VxfsVersion"), m_VxfsVersion );
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("RestoreFileSystem"), m_RestoreFileSystem );
                
                p_xp.appendValue( l_xml_HpuxFileSystem, new String("HpuxLogicalVolumeId"), m_HpuxLogicalVolumeId );
                
                return  0;
        }      
        
        /**
         * Matches all sixteen child names, both its own and the inherited ones, so every name that
         * writeXml emits is handled here. A null p_xe changes nothing, unknown names go to
         * standard error, missing names keep their current values, and the result is always 0. For
         * children PassNumber, Id, PassNumber, the later PassNumber is the value kept.
         */
        protected int readXml( Element  p_xe, XmlParser  p_xp ){

                String     l_FieldName = null; 
                String     l_Value = null;
                
                if ( null != p_xe ){
                        //Get all the Children of xml for HpuxFileSystem
                        List fectedElementNames = p_xe.getChildren();
                        Iterator li = fectedElementNames.listIterator();
                        while (li.hasNext()) {
                                Element l_xe  = (Element) li.next();        
                                if( l_xe.getName().equals("FsOptions") ) {
                                        m_FsOptions = p_xp.copyNodeValueToString( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("BackupFrequency") ) {
                                        m_BackupFrequency = p_xp.copyNodeValueToint( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("PassNumber") ) {
                                        m_PassNumber = p_xp.copyNodeValueToint( l_xe );
                                }
                                else                                
                                if( l_xe.getName().equals("Id") ) {
                                        m_Id = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Type") ) {
                                        // The Type text is mapped back to the int code by
                                        // FILE_SYSTEM_TYPE.getIntVal, the counterpart of the
                                        // getStringVal call in writeXml.
                                        m_Type = FILE_SYSTEM_TYPE.getIntVal( p_xp.copyNodeValueToString( l_xe )  );
                                }
                                else
                                if( l_xe.getName().equals("UnitSize") ) {
                                        m_UnitSize = p_xp.copyNodeValueToint( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("BlockSize") ) {
                                        m_BlockSize = p_xp.copyNodeValueToint( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("TotalUnits") ) {
                                        m_TotalUnits = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("FreeUnits") ) {
                                        m_FreeUnits = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("UsedUnits") ) {
                                        m_UsedUnits = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Inodes") ) {
                                        m_Inodes = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("LargeFiles") ) {
                                        m_LargeFiles = p_xp.copyNodeValueToboolean( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Nau") ) {
                                        m_Nau = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("VxfsVersion") ) {
                                        m_VxfsVersion = p_xp.copyNodeValueToint( l_xe );
                                }
                                else
                                 if( l_xe.getName().equals("RestoreFileSystem") ) {
                                        m_RestoreFileSystem = p_xp.copyNodeValueToboolean( l_xe );
                              }
                                else
                                if( l_xe.getName().equals("HpuxLogicalVolumeId") ) {
                                        // A field added to this class needs a branch here and a
                                        // matching appendValue in writeXml; without the branch,
                                        // its element is reported on standard error as unknown
                                        // when read.
                                        m_HpuxLogicalVolumeId = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                   java.lang.System.err.println( "Unknown node type "+ l_xe.getName() );
                        }
                }
                return 0;
        }       
}
