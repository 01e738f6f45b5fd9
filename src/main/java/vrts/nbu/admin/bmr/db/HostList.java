/*
 * Holds one host entry, with a name, a numeric address and gateway, a role code, a DNS search
 * order and a network id, and converts it to and from XML. Setters assign a field and set m_dirty,
 * and readXml fills fields from the children of an element without touching m_dirty. writeXml adds
 * a HostList element that carries each field under the same child names readXml matches. The role
 * is stored as an int but crosses into and out of XML through ROLE_TYPE, and toString yields only
 * the name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class HostList implements IDbId  {
        
         // initialze the constants

        static public final String m_TableName = "BmrDba.BMR_HostList" ;
        /**
         * Each column constant is the table name, a dot and the column name, for example
         * BmrDba.BMR_HostList.Name.
         */
        static public final String c_Id = "BmrDba.BMR_HostList.Id" ;
        static public final String c_Name = "BmrDba.BMR_HostList.Name" ;
        static public final String c_IPAddress = "BmrDba.BMR_HostList.IPAddress" ;
        static public final String c_Gateway = "BmrDba.BMR_HostList.Gateway" ;
        static public final String c_Role = "BmrDba.BMR_HostList.Role" ;
        static public final String c_DNSSearchOrder = "BmrDba.BMR_HostList.DNSSearchOrder" ;
        static public final String c_NetworkId = "BmrDba.BMR_HostList.NetworkId" ;

        protected long m_Id;
        /**
         * m_Name is the only reference field and stays null until setName or readXml sets it; it
         * is also the value toString returns.
         */
        protected String m_Name;
        protected long m_IPAddress;
        protected long m_Gateway;
        /**
         * m_Role holds the int code; ROLE_TYPE.getStringVal converts it for writing, and getIntVal
         * converts the text back when reading.
         */
        protected int m_Role;
        protected int m_DNSSearchOrder;
        protected long m_NetworkId;

        public long getId(){
                return m_Id;
        }
        
        /**
         * As with every setter here, the dirty flag is raised even when the stored value does not
         * change.
         */
        public void setId( long p_Id ){
                m_Id = p_Id ;
                m_dirty = true ;
        }       
        
        public String getName(){
                return m_Name;
        }
        
        /**
         * Returns the bare name, with no id or address, so two entries with the same name print
         * alike; if no name has been set, it returns null.
         */
        public String toString() {
        	return m_Name;
        }
        
        public void setName( String p_Name ){
                m_Name = p_Name ;
                m_dirty = true ;
        }       
        
        public long getIPAddress(){
                return m_IPAddress;
        }
        
        public void setIPAddress( long p_IPAddress ){
                m_IPAddress = p_IPAddress ;
                m_dirty = true ;
        }       
        
        public long getGateway(){
                return m_Gateway;
        }
        
        public void setGateway( long p_Gateway ){
                m_Gateway = p_Gateway ;
                m_dirty = true ;
        }       
        
        public int getRole(){
                return m_Role;
        }
        
        public void setRole( int p_Role ){
                m_Role = p_Role ;
                m_dirty = true ;
        }       
        
        public int getDNSSearchOrder(){
                return m_DNSSearchOrder;
        }
        
        public void setDNSSearchOrder( int p_DNSSearchOrder ){
                m_DNSSearchOrder = p_DNSSearchOrder ;
                m_dirty = true ;
        }       
        
        public long getNetworkId(){
                return m_NetworkId;
        }
        
        public void setNetworkId( long p_NetworkId ){
                m_NetworkId = p_NetworkId ;
                m_dirty = true ;
        }       
        

        // initialize the protected fields
        protected boolean m_idFromDB = false ;
        /**
         * Only the setters raise m_dirty; no method in this class lowers it again.
         */
        protected boolean m_dirty= false ;

        /**
         * Adds a HostList child to the parser's current element, writes the seven fields in
         * declaration order, and returns 0 in every case.
         */
        protected int writeXml( XmlParser  p_xp ){
                Element    l_RootElement = p_xp.getElement() ;
                Element    l_xml_HostList = p_xp.appendElement( l_RootElement, new String("HostList") );

                p_xp.appendValue( l_xml_HostList, new String("Id"), m_Id );
                p_xp.appendValue( l_xml_HostList, new String("Name"), m_Name );
                p_xp.appendValue( l_xml_HostList, new String("IPAddress"), m_IPAddress );
                p_xp.appendValue( l_xml_HostList, new String("Gateway"), m_Gateway );
                // Role goes out through ROLE_TYPE.getStringVal, not as the raw int.
                p_xp.appendValue( l_xml_HostList, new String("Role"), ROLE_TYPE.getStringVal( m_Role ));
                p_xp.appendValue( l_xml_HostList, new String("DNSSearchOrder"), m_DNSSearchOrder );
                p_xp.appendValue( l_xml_HostList, new String("NetworkId"), m_NetworkId );
                return  0;
        }      
        
        /**
         * Assigns each field whose name exactly matches a child of p_xe and always returns 0. A
         * null p_xe changes nothing, and fields with no matching child keep their values. For
         * children Name, Zone, Name, the name Zone is printed to standard error and the second
         * Name is the one kept.
         */
        protected int readXml( Element  p_xe, XmlParser  p_xp ){

                String     l_FieldName = null; 
                String     l_Value = null;

                if ( null != p_xe ){
                        //Get all the Children of xml for HostList
                        List fectedElementNames = p_xe.getChildren();
                        Iterator li = fectedElementNames.listIterator();
                        while (li.hasNext()) {
                                Element l_xe  = (Element) li.next();        
                                if( l_xe.getName().equals("Id") ) {
                                        m_Id = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Name") ) {
                                        m_Name = p_xp.copyNodeValueToString( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("IPAddress") ) {
                                        m_IPAddress = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Gateway") ) {
                                        m_Gateway = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Role") ) {
                                        // The Role text is read as a String and mapped to the int
                                        // code by ROLE_TYPE.getIntVal.
                                        m_Role =  ROLE_TYPE.getIntVal( p_xp.copyNodeValueToString( l_xe ));
                                }
                                else
                                if( l_xe.getName().equals("DNSSearchOrder") ) {
                                        m_DNSSearchOrder = p_xp.copyNodeValueToint( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("NetworkId") ) {
                                        m_NetworkId = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                   java.lang.System.err.println( "Unknown node type "+ l_xe.getName() );
                        }
                }
                return 0;
        }       
}
