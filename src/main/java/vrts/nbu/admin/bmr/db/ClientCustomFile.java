/*
 * Holds one client custom file record and moves it to and from XML. ConfigId is declared here,
 * while Id, Path and FileContentId are assigned here without being declared, so they are inherited
 * through FileBase; writeXml and readXml cover all four under the element name ClientCustomFile.
 * setConfigId raises m_dirty, which readXml leaves alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ClientCustomFile extends vrts.nbu.admin.bmr.db.FileBase implements IDbId
{
    
    /**
     * c_Path, for example, resolves to "BmrDba.BMR_ClientCustomFile.Path".
     */
    public static final String m_TableName     = "BmrDba.BMR_ClientCustomFile";
    public static final String c_ConfigId                  = m_TableName + ".ConfigId";
    public static final String c_Id                        = m_TableName + ".Id";
    public static final String c_Path                      = m_TableName + ".Path";
    public static final String c_FileContentId             = m_TableName + ".FileContentId";


    protected long m_ConfigId;


    public long getConfigId() { return m_ConfigId; }
    public void setConfigId(long ConfigId) 
    { 
        m_ConfigId = ConfigId;
        m_dirty = true;
    }


    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    //
    // Always returns 0
    //
    protected int writeXml(XmlParser parser)
    {
        // Writes ConfigId first and then the inherited fields, under a new ClientCustomFile child
        // of the parser's current element.
        Element anElement = parser.appendElement(parser.getElement(), new String("ClientCustomFile"));
        parser.appendValue(anElement, new String("ConfigId"), m_ConfigId);
        parser.appendValue(anElement, new String("Id"), m_Id);
        parser.appendValue(anElement, new String("Path"), m_Path);
        parser.appendValue(anElement, new String("FileContentId"), m_FileContentId);
        return 0;
    }


    //
    // Always returns 0
    //
    protected int readXml(Element root, XmlParser parser)
    {
        Object aErrObj = null;
        Object aCriticalObj = null;
        if (null != root)
        {
            // Matches children of the ClientCustomFile element by name; missing ones keep prior
            // values, repeats end with the last value, and unknown names go to standard error and
            // are skipped.
            Iterator iter = root.getChildren().listIterator();
            while (iter.hasNext())
            {
                Element element = (Element) iter.next();
                if (element.getName().equals("ConfigId"))
                {
                    m_ConfigId = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("Id"))
                {
                    m_Id = parser.copyNodeValueTolong(element);
                }
                else if (element.getName().equals("Path"))
                {
                    m_Path = parser.copyNodeValueToString(element);
                }
                else if (element.getName().equals("FileContentId"))
                {
                    m_FileContentId = parser.copyNodeValueTolong(element);
                }
                else
                    java.lang.System.err.println("Unknown node type " + element.getName());
            }
        }
        return 0;
    }
    
}
