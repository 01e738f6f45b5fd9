/*
 * Holds one Windows shared-mount record and converts it to and from the XmlParser XML form. Each
 * setter stores a value and raises m_dirty. writeXml appends one WindowsSharedMount element under
 * the document root, with a child per field. readXml copies the matching children of a given
 * element back into the fields. Both methods use the same tag names, so they must change together.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class WindowsSharedMount extends SharedMount implements IDbId {

    // intrinsic data members
    // all non-static members not inherited are intrinsic

    public static final String m_TableName = "BmrDba.BMR_WindowsSharedMount";
    /**
     * These are fully qualified table.column names built on m_TableName, one for each tag that
     * writeXml emits.
     */
    public static final String c_Id = "BmrDba.BMR_WindowsSharedMount.Id";
    public static final String c_MountPoint = "BmrDba.BMR_WindowsSharedMount.MountPoint";
    public static final String c_BlockDevice = "BmrDba.BMR_WindowsSharedMount.BlockDevice";
    public static final String c_FST = "BmrDba.BMR_WindowsSharedMount.FST";
    public static final String c_FsckOpt = "BmrDba.BMR_WindowsSharedMount.FsckOpt";
    public static final String c_MountOpt = "BmrDba.BMR_WindowsSharedMount.MountOpt";
    public static final String c_SnapUnmount = "BmrDba.BMR_WindowsSharedMount.SnapUnmount";
    public static final String c_ClusterResourceId = "BmrDba.BMR_WindowsSharedMount.ClusterResourceId";
    public static final String c_SharedWindowsVolumeId = "BmrDba.BMR_WindowsSharedMount.SharedWindowsVolumeId";

    // WindowsSharedMount members
    protected long m_SharedWindowsVolumeId;

    // WindowsSharedMount get/set
    public long getSharedWindowsVolumeId () { return m_SharedWindowsVolumeId; }
    /**
     * This sets m_dirty even when the value is unchanged. readXml assigns fields directly and
     * leaves m_dirty alone.
     */
    public void setSharedWindowsVolumeId (long SharedWindowsVolumeId) {
        m_SharedWindowsVolumeId = SharedWindowsVolumeId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Every setter raises this flag, and nothing in this class clears it, including writeXml.
     */
    protected boolean m_dirty = false;

    /**
     * Each call adds another WindowsSharedMount element under the root instead of replacing the
     * earlier one. A null String field makes appendValue print to stderr and leave out that child.
     * The doc's byte buffer shows the additions only after the caller runs doc.write().
     */
    protected int writeXml (XmlParser doc) {
        Element part = doc.appendElement(doc.getElement(), new String("WindowsSharedMount") );
        doc.appendValue( part, new String("Id"), m_Id );
        doc.appendValue( part, new String("MountPoint"), m_MountPoint );
        doc.appendValue( part, new String("BlockDevice"), m_BlockDevice );
        doc.appendValue( part, new String("FST"), m_FST );
        doc.appendValue( part, new String("FsckOpt"), m_FsckOpt );
        doc.appendValue( part, new String("MountOpt"), m_MountOpt );
        doc.appendValue( part, new String("SnapUnmount"), m_SnapUnmount );
        doc.appendValue( part, new String("ClusterResourceId"), m_ClusterResourceId );
        doc.appendValue( part, new String("SharedWindowsVolumeId"), m_SharedWindowsVolumeId );
        return( 0 );
    }

    /**
     * Children may come in any order. A repeated tag overwrites the earlier value, a missing tag
     * leaves its field as it was, and a null part changes nothing. Numeric text that does not
     * parse, including empty text, throws NumberFormatException partway through, with the fields
     * read before it already assigned.
     */
    @SuppressWarnings(value={"unchecked"})
    protected int readXml (Element part, XmlParser doc ) {
        Iterator iList = null;
        if ( null != part ) {
            for( iList = part.getChildren().listIterator(); iList.hasNext(); ) {
                Element nextNode = (Element) iList.next();

                if ( nextNode.getName().equals("Id") ) {
                    m_Id = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("MountPoint") ) {
                    m_MountPoint = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("BlockDevice") ) {
                    m_BlockDevice = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("FST") ) {
                    m_FST = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("FsckOpt") ) {
                    m_FsckOpt = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("MountOpt") ) {
                    m_MountOpt = doc.copyNodeValueToString(nextNode);
                } else if ( nextNode.getName().equals("SnapUnmount") ) {
                    // SnapUnmount is parsed as an int, so "1" gives 1.
                    m_SnapUnmount = doc.copyNodeValueToint(nextNode);
                } else if ( nextNode.getName().equals("ClusterResourceId") ) {
                    m_ClusterResourceId = doc.copyNodeValueTolong(nextNode);
                } else if ( nextNode.getName().equals("SharedWindowsVolumeId") ) {
                    m_SharedWindowsVolumeId = doc.copyNodeValueTolong(nextNode);
                } else {
                        java.lang.System.err.println( "Unknown node type " + nextNode.getName() );
                }
            }
        }
        return( 0 );
    }
}
