/*
 * Holds one row of the BmrDba.BMR_TransactionRequest table: an id plus three XML texts for insert,
 * update and delete, each paired with an int size field. Constants name the table and its columns
 * in schema.table.column form. Setters store a value and raise the m_dirty flag, while writeXml
 * and readXml move all seven fields to and from a jdom element through XmlParser.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The TransactionRequest table definition for BMR DBM object
 **/
public class TransactionRequest
        implements IDbId {
    //table name of this DBM object
    public static final String m_TableName = "BmrDba.BMR_TransactionRequest";

    //primary keys of the table
    public static final String c_Id = "BmrDba.BMR_TransactionRequest.Id";

    //columns of the table
    public static final String c_InsertXml = "BmrDba.BMR_TransactionRequest.InsertXml";
    /**
     * Each XML column has a matching Size column, and both are listed here.
     */
    public static final String c_InsertXmlSize = "BmrDba.BMR_TransactionRequest.InsertXmlSize";
    public static final String c_UpdateXml = "BmrDba.BMR_TransactionRequest.UpdateXml";
    public static final String c_UpdateXmlSize = "BmrDba.BMR_TransactionRequest.UpdateXmlSize";
    public static final String c_DeleteXml = "BmrDba.BMR_TransactionRequest.DeleteXml";
    public static final String c_DeleteXmlSize = "BmrDba.BMR_TransactionRequest.DeleteXmlSize";


    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long p) {
        m_Id = p;
        m_dirty = true;
    }

    public String getInsertXml() {
        return m_InsertXml;
    }

    /**
     * Setting the text leaves m_InsertXmlSize unchanged; nothing in this class derives a size from
     * its text, so keeping each pair in step is up to the caller.
     */
    public void setInsertXml(String p) {
        m_InsertXml = p;
        m_dirty = true;
    }

    public int getInsertXmlSize() {
        return m_InsertXmlSize;
    }

    public void setInsertXmlSize(int p) {
        m_InsertXmlSize = p;
        m_dirty = true;
    }

    public String getUpdateXml() {
        return m_UpdateXml;
    }

    public void setUpdateXml(String p) {
        m_UpdateXml = p;
        m_dirty = true;
    }

    public int getUpdateXmlSize() {
        return m_UpdateXmlSize;
    }

    public void setUpdateXmlSize(int p) {
        m_UpdateXmlSize = p;
        m_dirty = true;
    }

    public String getDeleteXml() {
        return m_DeleteXml;
    }

    public void setDeleteXml(String p) {
        m_DeleteXml = p;
        m_dirty = true;
    }

    public int getDeleteXmlSize() {
        return m_DeleteXmlSize;
    }

    public void setDeleteXmlSize(int p) {
        m_DeleteXmlSize = p;
        m_dirty = true;
    }

    /**
     * members
     **/

    protected long m_Id;
    protected String m_InsertXml;
    protected int m_InsertXmlSize;
    protected String m_UpdateXml;
    protected int m_UpdateXmlSize;
    protected String m_DeleteXml;
    protected int m_DeleteXmlSize;


    //is this DB object row coming from DBengine or new (in memory mostly)
    protected boolean m_idFromDB = false;

    /**
     * Raised by every setter and by no other code in this class; readXml assigns fields directly
     * and leaves it as it was.
     */
    protected boolean m_dirty = false;


    /**
     * Appends a TransactionRequest element under the writer's current element with one child per
     * field, each text followed by its size, and always returns 0.
     */
    protected int writeXml(XmlParser xmlStructWriter) {
        Element elm =
                xmlStructWriter.appendElement(xmlStructWriter.getElement(),
                        new String("TransactionRequest"));
        xmlStructWriter.appendValue(elm, new String("Id"), m_Id);
        xmlStructWriter.appendValue(elm, new String("InsertXml"), m_InsertXml);
        xmlStructWriter.appendValue(elm, new String("InsertXmlSize"), m_InsertXmlSize);
        xmlStructWriter.appendValue(elm, new String("UpdateXml"), m_UpdateXml);
        xmlStructWriter.appendValue(elm, new String("UpdateXmlSize"), m_UpdateXmlSize);
        xmlStructWriter.appendValue(elm, new String("DeleteXml"), m_DeleteXml);
        xmlStructWriter.appendValue(elm, new String("DeleteXmlSize"), m_DeleteXmlSize);
        return 0;
    }

    /**
     * Matches children of n by exact tag name, the last duplicate overwriting earlier ones; a null
     * n or an absent child leaves the current values, and an unmatched name is printed to standard
     * error and skipped.
     */
    protected int readXml(Element n, XmlParser xmlStructReader) {
        Element child = null;
        Iterator i = null;

        if (null != n) {
            for (i = n.getChildren().listIterator(); i.hasNext(); ) {
                child = (Element) i.next();
                if (child.getName().equals("Id")) {
                    m_Id = xmlStructReader.copyNodeValueTolong(child);
                } else if (child.getName().equals("InsertXml")) {
                    m_InsertXml = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("InsertXmlSize")) {
                    m_InsertXmlSize = xmlStructReader.copyNodeValueToint(child);
                } else if (child.getName().equals("UpdateXml")) {
                    m_UpdateXml = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("UpdateXmlSize")) {
                    m_UpdateXmlSize = xmlStructReader.copyNodeValueToint(child);
                } else if (child.getName().equals("DeleteXml")) {
                    m_DeleteXml = xmlStructReader.copyNodeValueToString(child);
                } else if (child.getName().equals("DeleteXmlSize")) {
                    m_DeleteXmlSize = xmlStructReader.copyNodeValueToint(child);
                } else {
                    // The full java.lang.System name is needed because this package defines its
                    // own class called System.
                    java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }
        return 0;
    }

}
