/*
 * Models one record of the HP-UX plex table on top of Plex, adding only the owning logical
 * volume's Id, the dirty and from-database flags, and XML conversion. Id, Name, Layout, Type,
 * StripeWidth and Columns are not declared here and come from Plex. writeXml writes them plus
 * HpuxLogicalVolumeId as children of a new HpuxPlex element. readXml maps the same seven names
 * back without touching m_dirty or m_idFromDB.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

// contains the records in BmrDba.BMR_HpuxPlex
public class HpuxPlex extends Plex implements IDbId {
    /**
     * Each column constant is this prefix, a dot and the column name; c_Layout, for example, is
     * "BmrDba.BMR_HpuxPlex.Layout".
     */
    static public final String m_TableName = "BmrDba.BMR_HpuxPlex";
                                   // the Id uniquely identifies the HpuxPlex
    static public final String c_Id = m_TableName + ".Id";
                                   // name
    static public final String c_Name = m_TableName + ".Name";
                                   // layout
    static public final String c_Layout = m_TableName + ".Layout";
                                   // type
    static public final String c_Type = m_TableName + ".Type";
                                   // stripe width
    static public final String c_StripeWidth = m_TableName + ".StripeWidth";
                                   // number of columns
    static public final String c_Columns = m_TableName + ".Columns";
                                   // the Id uniquely identifies the HpuxLogicalVolume
    static public final String c_HpuxLogicalVolumeId = m_TableName + ".HpuxLogicalVolumeId";

    // the Id uniquely identifies the HpuxLogicalVolume
    protected long m_HpuxLogicalVolumeId;
    public long getHpuxLogicalVolumeId() { return m_HpuxLogicalVolumeId; }
    /**
     * Marks the record changed even when the new Id equals the old one.
     */
    public void setHpuxLogicalVolumeId(long l) { this.m_HpuxLogicalVolumeId = l; m_dirty = true; }
    
    // true if read from the database, false if it is new
    protected boolean m_idFromDB = false;

    // driver sets this to true if the contents have changed
    protected boolean m_dirty = false;


    /**
     * Appends the new element under xml.getElement() and always returns 0.
     */
    protected int writeXml(XmlParser xml) {
        Element me;
        me = xml.appendElement(xml.getElement(), (new String("HpuxPlex")));

        xml.appendValue(me, new String("Id"), this.m_Id );
        xml.appendValue(me, new String("Name"), this.m_Name );
        // Layout and Type are int codes written as text through the getStringVal methods of
        // VOLUME_LAYOUT and PLEX_TYPE. readXml maps them back with the matching getIntVal, so both
        // sides must use the same table.
        xml.appendValue(me, new String("Layout"), vrts.nbu.admin.bmr.db.VOLUME_LAYOUT.getStringVal( this.m_Layout) );
        xml.appendValue(me, new String("Type"), vrts.nbu.admin.bmr.db.PLEX_TYPE.getStringVal( this.m_Type) );
        xml.appendValue(me, new String("StripeWidth"), this.m_StripeWidth );
        xml.appendValue(me, new String("Columns"), this.m_Columns );

        xml.appendValue(me, new String("HpuxLogicalVolumeId"), this.m_HpuxLogicalVolumeId );

        return 0;
    }

    /**
     * The order of children does not matter. Missing children leave their fields unchanged, a
     * repeated name keeps its last value, and a null me returns 0 with nothing changed.
     */
    protected int readXml(Element me, XmlParser xml) {

        Element child = null;
        Iterator li = null;

        if ( null != me ) {
            for( li = me.getChildren().listIterator(); li.hasNext(); ) {
                child = (Element) li.next();
                if (child.getName().equals("Id")) {
                   // the Id uniquely identifies the HpuxPlex
                    this.m_Id = xml.copyNodeValueTolong(child);
                }
                else if (child.getName().equals("Name")) {
                   // name
                    this.m_Name = xml.copyNodeValueToString(child);
                }
                else if (child.getName().equals("Layout")) {
                   // layout
                    this.m_Layout = vrts.nbu.admin.bmr.db.VOLUME_LAYOUT.getIntVal(xml.copyNodeValueToString(child));
                }
                else if (child.getName().equals("Type")) {
                   // type
                    this.m_Type = vrts.nbu.admin.bmr.db.PLEX_TYPE.getIntVal(xml.copyNodeValueToString(child));
                }
                else if (child.getName().equals("StripeWidth")) {
                   // stripe width
                    this.m_StripeWidth = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("Columns")) {
                   // number of columns
                    this.m_Columns = xml.copyNodeValueToint(child);
                }
                else if (child.getName().equals("HpuxLogicalVolumeId")) {
                   // the Id uniquely identifies the HpuxLogicalVolume
                    this.m_HpuxLogicalVolumeId = xml.copyNodeValueTolong(child);
                }
                else {
                    // Unknown child names are printed to standard error and skipped, so a tag
                    // misspelled in writeXml leaves its field unset on read without failing.
                    java.lang.System.err.println("Unknown node type "+ child.getName() );
                }
            }
        }

        // everything is set.
        return 0;
    }
}
