/*
 * Holds one gateway record, with a numeric id, address, destination network and mask, a text
 * metric and a network interface id, and converts it to and from XML. Setters assign a field and
 * set m_dirty, while readXml assigns fields straight from an element's children and leaves m_dirty
 * alone. writeXml emits a Gateway element under the parser's current element with one child per
 * field, using the same names that readXml looks for.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Gateway implements IDbId {
        
         // initialze the constants

        static public final String m_TableName = "BmrDba.BMR_Gateway" ;
        /**
         * Each column constant joins the table name and the column with a dot, as in
         * BmrDba.BMR_Gateway.IpAddress.
         */
        static public final String c_Id = "BmrDba.BMR_Gateway.Id" ;
        static public final String c_IpAddress = "BmrDba.BMR_Gateway.IpAddress" ;
        static public final String c_DestNetwork = "BmrDba.BMR_Gateway.DestNetwork" ;
        static public final String c_DestNetmask = "BmrDba.BMR_Gateway.DestNetmask" ;
        static public final String c_Metric = "BmrDba.BMR_Gateway.Metric" ;
        static public final String c_NetworkInterfaceId = "BmrDba.BMR_Gateway.NetworkInterfaceId" ;

        protected long m_Id;
        /**
         * The address, destination network and mask are kept as long numbers, not text; writeXml
         * passes them to appendValue as longs and readXml reads them back through
         * copyNodeValueTolong.
         */
        protected long m_IpAddress;
        protected long m_DestNetwork;
        protected long m_DestNetmask;
        /**
         * Metric is the one String field, so it is null until setMetric or readXml assigns it,
         * while the numeric fields start at 0.
         */
        protected String m_Metric;
        protected long m_NetworkInterfaceId;

        public long getId(){
                return m_Id;
        }
        
        /**
         * Like every setter here, this marks the object dirty even if the value is unchanged.
         */
        public void setId( long p_Id ){
                m_Id = p_Id ;
                m_dirty = true ;
        }       
        
        public long getIpAddress(){
                return m_IpAddress;
        }
        
        public void setIpAddress( long p_IpAddress ){
                m_IpAddress = p_IpAddress ;
                m_dirty = true ;
        }       
        
        public long getDestNetwork(){
                return m_DestNetwork;
        }
        
        public void setDestNetwork( long p_DestNetwork ){
                m_DestNetwork = p_DestNetwork ;
                m_dirty = true ;
        }       
        
        public long getDestNetmask(){
                return m_DestNetmask;
        }
        
        public void setDestNetmask( long p_DestNetmask ){
                m_DestNetmask = p_DestNetmask ;
                m_dirty = true ;
        }       
        
        public String getMetric(){
                return m_Metric;
        }
        
        public void setMetric( String p_Metric ){
                m_Metric = p_Metric ;
                m_dirty = true ;
        }       
        
        public long getNetworkInterfaceId(){
                return m_NetworkInterfaceId;
        }
        
        public void setNetworkInterfaceId( long p_NetworkInterfaceId ){
                m_NetworkInterfaceId = p_NetworkInterfaceId ;
                m_dirty = true ;
        }       
        

        // initialize the protected fields
        protected boolean m_idFromDB = false ;
        /**
         * Only the setters set m_dirty; this class never resets it.
         */
        protected boolean m_dirty= false ;

        /**
         * Adds a Gateway child to the parser's current element, writes the six fields into it in
         * declaration order, and returns 0 in every case.
         */
        protected int writeXml( XmlParser  p_xp ){
                Element    l_RootElement = p_xp.getElement() ;
                Element    l_xml_Gateway = p_xp.appendElement( l_RootElement, new String("Gateway") );

                p_xp.appendValue( l_xml_Gateway, new String("Id"), m_Id );
                p_xp.appendValue( l_xml_Gateway, new String("IpAddress"), m_IpAddress );
                p_xp.appendValue( l_xml_Gateway, new String("DestNetwork"), m_DestNetwork );
                p_xp.appendValue( l_xml_Gateway, new String("DestNetmask"), m_DestNetmask );
                // m_Metric is passed as it stands, so an unset metric reaches appendValue as null.
                p_xp.appendValue( l_xml_Gateway, new String("Metric"), m_Metric );
                p_xp.appendValue( l_xml_Gateway, new String("NetworkInterfaceId"), m_NetworkInterfaceId );
                
                return  0;
        }      
        
        /**
         * Walks the direct children of p_xe and assigns the field whose name equals the child's
         * name exactly. A null p_xe changes nothing, unknown names are printed to standard error
         * and skipped, absent names leave their field as it was, a repeated name keeps the later
         * value, and the result is always 0.
         */
        protected int readXml( Element  p_xe, XmlParser  p_xp ){

                String     l_FieldName = null; 
                String     l_Value = null;

                if ( null != p_xe ){
                        //Get all the Children of xml for Gateway
                        List fectedElementNames = p_xe.getChildren();
                        Iterator li = fectedElementNames.listIterator();
                        while (li.hasNext()) {
                                Element l_xe  = (Element) li.next();        
                                if( l_xe.getName().equals("Id") ) {
                                        m_Id = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("IpAddress") ) {
                                        m_IpAddress = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("DestNetwork") ) {
                                        m_DestNetwork = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("DestNetmask") ) {
                                        m_DestNetmask = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("Metric") ) {
                                        // Metric is copied as text, which matches its String type;
                                        // the other five fields are parsed as long.
                                        m_Metric = p_xp.copyNodeValueToString( l_xe );
                                }
                                else
                                if( l_xe.getName().equals("NetworkInterfaceId") ) {
                                        m_NetworkInterfaceId = p_xp.copyNodeValueTolong( l_xe );
                                }
                                else
                                   java.lang.System.err.println( "Unknown node type "+ l_xe.getName() );
                        }
                }
                return 0;
        }       
}
