/*
 * Holds one row of the BmrDba.BMR_BinaryFileBlock table and maps it to and from XML. The row is a
 * block linked to a file content row through FileContentId, with a size and a block value, both
 * kept as ints. Setters store a value and raise the dirty flag. writeXml appends a BinaryFileBlock
 * element with four children under the parser's current element. readXml restores the fields from
 * such an element by child name, without raising the flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Class to represent a block of binary file content.
 */
public class BinaryFileBlock implements IDbId
{
    /**
     * Each c_ constant is this table name plus a column name; for example, c_DataBlock is
     * "BmrDba.BMR_BinaryFileBlock.DataBlock".
     */
    public static final String m_TableName = "BmrDba.BMR_BinaryFileBlock";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_DataBlockSize = m_TableName + ".DataBlockSize";
    public static final String c_DataBlock = m_TableName + ".DataBlock";
    /**
     * Column that links this block to a file content row by that row's id.
     */
    public static final String c_FileContentId = m_TableName + ".FileContentId";

    protected long m_Id;
    protected int m_DataBlockSize;
    /**
     * Both the block and its size are plain ints, written and read back with the int conversions.
     */
    protected int m_DataBlock;
    protected long m_FileContentId;

    public long getId() { return m_Id; }
    public void setId(long newVal) {m_Id = newVal; m_dirty=true; }
    public int getDataBlockSize() { return m_DataBlockSize; }
    public void setDataBlockSize(int newVal) {m_DataBlockSize = newVal; m_dirty=true; }
    public int getDataBlock() { return m_DataBlock; }
    public void setDataBlock(int newVal) {m_DataBlock = newVal; m_dirty=true; }
    public long getFileContentId() { return m_FileContentId; }
    public void setFileContentId(long newVal) {m_FileContentId = newVal; m_dirty=true; }

    protected boolean m_idFromDB=false;
    /**
     * Raised by every setter and never cleared in this class.
     */
    protected boolean m_dirty=false;

    /*-- XML load/unload routines.  --*/
    protected int writeXml(XmlParser parser)
    {
        Element node = parser.appendElement(parser.getElement(), new String("BinaryFileBlock"));
        parser.appendValue(node, new String("Id"), m_Id);
        parser.appendValue(node, new String("DataBlockSize"), m_DataBlockSize);
        parser.appendValue(node, new String("DataBlock"), m_DataBlock);
        parser.appendValue(node, new String("FileContentId"), m_FileContentId);

        return 0;
    }

    protected int readXml(Element node, XmlParser parser)
    {
        Iterator itr = null;
        Object workNode = null;
        // A null node changes nothing. A repeated child overwrites the earlier value, and an
        // unknown one is printed to standard error and skipped. The method returns 0 in every
        // case.
        if (null != node) {
            itr = node.getChildren().listIterator();
            while(itr.hasNext()) {
                workNode = itr.next();
                if ( ((Element)workNode).getName().equals("Id") ) {
                    m_Id = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("DataBlockSize") ) {
                    m_DataBlockSize = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("DataBlock") ) {
                    m_DataBlock = parser.copyNodeValueToint((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("FileContentId") ) {
                    m_FileContentId = parser.copyNodeValueTolong((Element)workNode);
                }
                else
                    java.lang.System.err.println("Unknown node type " + ((Element)workNode).getName());
            }
        }
        return 0;
    }
}
