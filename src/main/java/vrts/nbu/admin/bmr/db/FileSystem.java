/*
 * Holds one file-system record as plain fields, names its table and columns as string constants,
 * and moves the record to and from an XML element. Each setter stores its value and raises
 * m_dirty, while readXml assigns fields directly and leaves m_dirty as it was, so only edits made
 * through setters mark the object changed. writeXml adds a FileSystem element under the parser's
 * current element with one child per field, and readXml walks the children of a given element and
 * fills the field whose name matches. The type code is the one field not carried raw: it passes
 * through FILE_SYSTEM_TYPE on both the write and the read side.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FileSystem implements IDbId {
        
         // initialze the constants

        static public final String m_TableName = "BmrDba.BMR_FileSystem" ;
        /**
         * Each column constant is the table name, a dot and the column, so c_Id reads
         * BmrDba.BMR_FileSystem.Id; none is built from m_TableName, so renaming the table means
         * editing every string.
         */
        static public final String c_Id = "BmrDba.BMR_FileSystem.Id" ;
        static public final String c_Type = "BmrDba.BMR_FileSystem.Type" ;
        static public final String c_UnitSize = "BmrDba.BMR_FileSystem.UnitSize" ;
        static public final String c_BlockSize = "BmrDba.BMR_FileSystem.BlockSize" ;
        static public final String c_TotalUnits = "BmrDba.BMR_FileSystem.TotalUnits" ;
        static public final String c_FreeUnits = "BmrDba.BMR_FileSystem.FreeUnits" ;
        static public final String c_UsedUnits = "BmrDba.BMR_FileSystem.UsedUnits" ;
        static public final String c_Inodes = "BmrDba.BMR_FileSystem.Inodes" ;
        static public final String c_LargeFiles = "BmrDba.BMR_FileSystem.LargeFiles" ;
        static public final String c_Nau = "BmrDba.BMR_FileSystem.Nau" ;
        static public final String c_VxfsVersion = "BmrDba.BMR_FileSystem.VxfsVersion" ;
        static public final String c_RestoreFileSystem = "BmrDba.BMR_FileSystem.RestoreFileSystem" ;

        /**
         * The class declares no constructor, so a new object holds Java defaults, 0 for numbers
         * and false for flags, until a setter or readXml assigns a value.
         */
        protected long m_Id;
        /**
         * m_Type holds the int code that writeXml turns into text with
         * FILE_SYSTEM_TYPE.getStringVal and readXml turns back with getIntVal.
         */
        protected int m_Type;
        protected int m_UnitSize;
        protected int m_BlockSize;
        /**
         * TotalUnits, FreeUnits and UsedUnits are stored independently; no method here checks that
         * they agree with each other or with UnitSize.
         */
        protected long m_TotalUnits;
        protected long m_FreeUnits;
        protected long m_UsedUnits;
        protected long m_Inodes;
        protected boolean m_LargeFiles;
        protected long m_Nau;
        protected int m_VxfsVersion;
        protected boolean m_RestoreFileSystem;

        public long getId(){
                return m_Id;
        }
        
        /**
         * Every setter follows this pattern: assign the field, then set m_dirty, even when the new
         * value equals the old one.
         */
        public void setId( long p_Id ){
                m_Id = p_Id ;
                m_dirty = true ;
        }       
        
        public int getType(){
                return m_Type;
        }
        
        public void setType( int p_Type ){
                m_Type = p_Type ;
                m_dirty = true ;
        }       
        
        public int getUnitSize(){
                return m_UnitSize;
        }
        
        public void setUnitSize( int p_UnitSize ){
                m_UnitSize = p_UnitSize ;
                m_dirty = true ;
        }       
        
        public int getBlockSize(){
                return m_BlockSize;
        }
        
        public void setBlockSize( int p_BlockSize ){
                m_BlockSize = p_BlockSize ;
                m_dirty = true ;
        }       
        
        public long getTotalUnits(){
                return m_TotalUnits;
        }
        
        public void setTotalUnits( long p_TotalUnits ){
                m_TotalUnits = p_TotalUnits ;
                m_dirty = true ;
        }       
        
        public long getFreeUnits(){
                return m_FreeUnits;
        }
        
        public void setFreeUnits( long p_FreeUnits ){
                m_FreeUnits = p_FreeUnits ;
                m_dirty = true ;
        }       
        
        public long getUsedUnits(){
                return m_UsedUnits;
        }
        
        public void setUsedUnits( long p_UsedUnits ){
                m_UsedUnits = p_UsedUnits ;
                m_dirty = true ;
        }       
        
        public long getInodes(){
                return m_Inodes;
        }
        
        public void setInodes( long p_Inodes ){
                m_Inodes = p_Inodes ;
                m_dirty = true ;
        }       
        
        public boolean getLargeFiles(){
                return m_LargeFiles;
        }
        
        public void setLargeFiles( boolean p_LargeFiles ){
                m_LargeFiles = p_LargeFiles ;
                m_dirty = true ;
        }       
        
        public long getNau(){
                return m_Nau;
        }
        
        public void setNau( long p_Nau ){
                m_Nau = p_Nau ;
                m_dirty = true ;
        }       
        
        public int getVxfsVersion(){
                return m_VxfsVersion;
        }
        
        public void setVxfsVersion( int p_VxfsVersion ){
                m_VxfsVersion = p_VxfsVersion ;
                m_dirty = true ;
        }       
        
        public boolean getRestoreFileSystem(){
                return m_RestoreFileSystem;
        }
        
        public void setRestoreFileSystem( boolean p_RestoreFileSystem ){
                m_RestoreFileSystem = p_RestoreFileSystem ;
                m_dirty = true ;
        }       
        

        // initialize the protected fields
        protected boolean m_idFromDB = false ;
        /**
         * m_dirty starts false and only the setters raise it; nothing in this class clears it, and
         * readXml does not touch it.
         */
        protected boolean m_dirty= false ;

        /**
         * Looks up the parser's current element, adds a FileSystem child to it, then writes one
         * named value per field in declaration order; the child names are the exact strings
         * readXml compares against. It returns 0 in every case.
         */
        protected int writeXml( XmlParser  p_xp ){
                Element    l_RootElement = p_xp.getElement() ;
                Element    l_xml_FileSystem = p_xp.appendElement( l_RootElement, new String("FileSystem") );

                p_xp.appendValue( l_xml_FileSystem, new String("Id"), m_Id );
                // Type is written through FILE_SYSTEM_TYPE.getStringVal rather than as the int, so
                // the XML holds whatever that mapping yields for the code.
                p_xp.appendValue( l_xml_FileSystem, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type) );
                p_xp.appendValue( l_xml_FileSystem, new String("UnitSize"), m_UnitSize );
                p_xp.appendValue( l_xml_FileSystem, new String("BlockSize"), m_BlockSize );
                p_xp.appendValue( l_xml_FileSystem, new String("TotalUnits"), m_TotalUnits );
                p_xp.appendValue( l_xml_FileSystem, new String("FreeUnits"), m_FreeUnits );
                p_xp.appendValue( l_xml_FileSystem, new String("UsedUnits"), m_UsedUnits );
                p_xp.appendValue( l_xml_FileSystem, new String("Inodes"), m_Inodes );
                p_xp.appendValue( l_xml_FileSystem, new String("LargeFiles"), m_LargeFiles );
                p_xp.appendValue( l_xml_FileSystem, new String("Nau"), m_Nau );
                p_xp.appendValue( l_xml_FileSystem, new String("VxfsVersion"), m_VxfsVersion );
                p_xp.appendValue( l_xml_FileSystem, new String("RestoreFileSystem"), m_RestoreFileSystem );
                return  0;
        }      
        
        /**
         * Copies values from the children of p_xe into the matching fields and always returns 0. A
         * null p_xe, or a child that is left out, keeps the current value of that field, so
         * reading onto an object that already holds data merges rather than resets.
         */
        protected int readXml( Element  p_xe, XmlParser  p_xp ){

                String     l_FieldName = null; 
                String     l_Value = null;

                if ( null != p_xe ){
                        //Get all the Children of xml for FileSystem
                        List fectedElementNames = p_xe.getChildren();
                        // Names are compared with equals, so a match is exact and case-sensitive;
                        // for children Id, Foo, Id the name Foo is printed to standard error and
                        // the second Id overwrites the first.
                        Iterator li = fectedElementNames.listIterator();
                        while (li.hasNext()) {
                                // JDOM's getChildren yields element children only, so the cast to
                                // Element holds for each item.
                                Element l_xe  = (Element) li.next();        
                                if( l_xe.getName().equals("Id") ) {
                                        m_Id = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Type") ) {
                                        // The text of Type is mapped back to the int code by
                                        // FILE_SYSTEM_TYPE.getIntVal, the read-side counterpart of
                                        // the getStringVal call in writeXml.
                                        m_Type = FILE_SYSTEM_TYPE.getIntVal( p_xp.copyNodeValueToString( l_xe ) );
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
                                   java.lang.System.err.println( "Unknown node type "+ l_xe.getName() );
                        }
                }
                return 0;
        }       
}
