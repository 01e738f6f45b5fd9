/*
 * Holds one row of the BmrDba.BMR_PnpInfo table and moves it to and from XML through an XmlParser.
 * Most fields, such as Id, DeviceId and the driver and INF values, are assigned here but come from
 * PnpBase. This class adds only Version, which it keeps as an int. writeXml appends a PnpInfo
 * element with one child per field and turns Version into text with WIN_VERSION.getStringVal.
 * readXml walks the children of a given element and maps each name back, using
 * WIN_VERSION.getIntVal for Version. Setters mark the object dirty, while readXml assigns fields
 * directly and leaves the dirty flag as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/*
 * class for database entity BmrDba.BMR_PnpInfo
 */

public class PnpInfo extends PnpBase implements vrts.nbu.admin.bmr.db.IDbId
{
   /**
    * Each c_ constant below is this table name plus "." and a column name, and that column name is
    * the same as the XML child name used for the field.
    */
   public static final String m_TableName = "BmrDba.BMR_PnpInfo";
   public static final String c_Id = "BmrDba.BMR_PnpInfo.Id";
   public static final String c_DeviceId = "BmrDba.BMR_PnpInfo.DeviceId";
   public static final String c_DeviceClass = "BmrDba.BMR_PnpInfo.DeviceClass";
   public static final String c_IsHardwareId = "BmrDba.BMR_PnpInfo.IsHardwareId";
   public static final String c_DriverDate = "BmrDba.BMR_PnpInfo.DriverDate";
   public static final String c_DriverVersion = "BmrDba.BMR_PnpInfo.DriverVersion";
   public static final String c_InfFile = "BmrDba.BMR_PnpInfo.InfFile";
   public static final String c_InfSection = "BmrDba.BMR_PnpInfo.InfSection";
   public static final String c_Description = "BmrDba.BMR_PnpInfo.Description";
   public static final String c_ServiceBinary = "BmrDba.BMR_PnpInfo.ServiceBinary";
   public static final String c_Version = "BmrDba.BMR_PnpInfo.Version";
   /**
    * Kept as an int in memory but written and read as text through WIN_VERSION, so a round trip
    * holds only if getStringVal and getIntVal are inverses.
    */
   protected int m_Version;
   public int getVersion() {
       return this.m_Version;
   }
   public void setVersion(int input) {
       this.m_Version = input;
       // Any call marks the object changed, even one that passes the value already held.
       m_dirty = true;
   }

   protected boolean m_idFromDB = false;
   /**
    * Becomes true on setVersion; readXml does not change it.
    */
   protected boolean m_dirty = false;

   public PnpInfo() {
   }

   /*** Methods ***/

   protected int writeXml(XmlParser parser) {
       // Children are appended in a fixed order, but readXml matches them by name, so their order
       // does not matter when the element is read back.
       Element e = parser.appendElement(parser.getElement(), new String("PnpInfo"));
       parser.appendValue(e, new String("Id"), this.m_Id);
       parser.appendValue(e, new String("DeviceId"), this.m_DeviceId);
       parser.appendValue(e, new String("DeviceClass"), this.m_DeviceClass);
       parser.appendValue(e, new String("IsHardwareId"), this.m_IsHardwareId);
       parser.appendValue(e, new String("DriverDate"), this.m_DriverDate);
       parser.appendValue(e, new String("DriverVersion"), this.m_DriverVersion);
       parser.appendValue(e, new String("InfFile"), this.m_InfFile);
       parser.appendValue(e, new String("InfSection"), this.m_InfSection);
       parser.appendValue(e, new String("Description"), this.m_Description);
       parser.appendValue(e, new String("ServiceBinary"), this.m_ServiceBinary);
       // Version is the one field written through a conversion; the others go out as held.
       parser.appendValue(e, new String("Version"), WIN_VERSION.getStringVal(this.m_Version));

       return 0;
   }
   protected int readXml(Element e, XmlParser parser) {
       Object attr = null;
       Object tempObj = null;
       // A null element leaves every field untouched, and the method still returns 0.
       if (null != e) {
           Iterator it = e.getChildren().listIterator();
           while(it.hasNext()) {
               Element tempElem = (Element)(it.next());
               // Names are matched exactly and case-sensitively. A repeated name overwrites the
               // earlier value: children Id=5 then Id=7 leave m_Id at 7. A child that is absent
               // keeps the field's current value.
               if (tempElem.getName().equals("Id"))
                   this.m_Id = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("DeviceId"))
                   this.m_DeviceId = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("DeviceClass"))
                   this.m_DeviceClass = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("IsHardwareId"))
                   this.m_IsHardwareId = parser.copyNodeValueToboolean(tempElem);
               else if (tempElem.getName().equals("DriverDate"))
                   this.m_DriverDate = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("DriverVersion"))
                   this.m_DriverVersion = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("InfFile"))
                   this.m_InfFile = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("InfSection"))
                   this.m_InfSection = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("Description"))
                   this.m_Description = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("ServiceBinary"))
                   this.m_ServiceBinary = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("Version"))
                   this.m_Version = WIN_VERSION.getIntVal(parser.copyNodeValueToString(tempElem));
               else {
                   // An unrecognised child is reported on standard error and skipped, and reading
                   // goes on with the next child.
                   java.lang.System.err.println("Unknown node type " +  tempElem.getName());
               }
           }
       }
       return 0;
   }
}
