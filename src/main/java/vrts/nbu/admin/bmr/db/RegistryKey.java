/*
 * Holds one row of BmrDba.BMR_RegistryKey: an Id, a Name, a Location, a Module code and two
 * further ids, RegistryKeyId and ConfigId. Setters store the value and mark the object dirty.
 * toString returns the Name, so the object shows by its name wherever it is turned into text.
 * writeXml appends a RegistryKey element with one child per field and converts Module to text with
 * MODULE_TYPE.getStringVal. readXml reverses this, using MODULE_TYPE.getIntVal for Module.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/*
 * class for database entity BmrDba.BMR_RegistryKey
 */

public class RegistryKey implements vrts.nbu.admin.bmr.db.IDbId
{
   public static final String m_TableName = "BmrDba.BMR_RegistryKey";
   public static final String c_Id = "BmrDba.BMR_RegistryKey.Id";
   public static final String c_Name = "BmrDba.BMR_RegistryKey.Name";
   public static final String c_Location = "BmrDba.BMR_RegistryKey.Location";
   public static final String c_Module = "BmrDba.BMR_RegistryKey.Module";
   public static final String c_RegistryKeyId = "BmrDba.BMR_RegistryKey.RegistryKeyId";
   public static final String c_ConfigId = "BmrDba.BMR_RegistryKey.ConfigId";
   protected long m_Id;
   protected String m_Name;
   protected String m_Location;
   /**
    * Stored as an int but carried in XML as the text that MODULE_TYPE gives for it.
    */
   protected int m_Module;
   protected long m_RegistryKeyId;
   protected long m_ConfigId;
   public long getId() {
       return this.m_Id;
   }
   public void setId(long input) {
       this.m_Id = input;
       m_dirty = true;
   }
   public String getName() {
       return this.m_Name;
   }
   /**
    * Returns m_Name as is, which is null until a name has been set or read.
    */
   public String toString() {
       return this.m_Name;
   }
   public void setName(String input) {
       this.m_Name = input;
       m_dirty = true;
   }
   public String getLocation() {
       return this.m_Location;
   }
   public void setLocation(String input) {
       this.m_Location = input;
       m_dirty = true;
   }
   public int getModule() {
       return this.m_Module;
   }
   public void setModule(int input) {
       this.m_Module = input;
       m_dirty = true;
   }
   public long getRegistryKeyId() {
       return this.m_RegistryKeyId;
   }
   public void setRegistryKeyId(long input) {
       this.m_RegistryKeyId = input;
       m_dirty = true;
   }
   public long getConfigId() {
       return this.m_ConfigId;
   }
   public void setConfigId(long input) {
       this.m_ConfigId = input;
       m_dirty = true;
   }

   protected boolean m_idFromDB = false;
   /**
    * Becomes true on any setter call; readXml leaves it unchanged.
    */
   protected boolean m_dirty = false;

   public RegistryKey() {
   }

   /*** Methods ***/

   protected int writeXml(XmlParser parser) {
       Element e = parser.appendElement(parser.getElement(), new String("RegistryKey"));
       parser.appendValue(e, new String("Id"), this.m_Id);
       parser.appendValue(e, new String("Name"), this.m_Name);
       parser.appendValue(e, new String("Location"), this.m_Location);
       // Module is the one field written through a conversion; the other values go out as held.
       parser.appendValue(e, new String("Module"), MODULE_TYPE.getStringVal(this.m_Module));
       parser.appendValue(e, new String("RegistryKeyId"), this.m_RegistryKeyId);
       parser.appendValue(e, new String("ConfigId"), this.m_ConfigId);

       return 0;
   }
   protected int readXml(Element e, XmlParser parser) {
       Object attr = null;
       Object tempObj = null;
       // A null element leaves the object unchanged, and the result is 0 either way.
       if (null != e) {
           Iterator it = e.getChildren().listIterator();
           while(it.hasNext()) {
               Element tempElem = (Element)(it.next());
               // Matching is exact on the child name. A repeated name overwrites, so the last
               // value wins, and an absent child keeps the field's current value.
               if (tempElem.getName().equals("Id"))
                   this.m_Id = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("Name"))
                   this.m_Name = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("Location"))
                   this.m_Location = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("Module"))
                   this.m_Module = MODULE_TYPE.getIntVal(parser.copyNodeValueToString(tempElem));
               else if (tempElem.getName().equals("RegistryKeyId"))
                   this.m_RegistryKeyId = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("ConfigId"))
                   this.m_ConfigId = parser.copyNodeValueTolong(tempElem);
               else {
                   // An unknown name is printed to standard error and skipped.
                   java.lang.System.err.println("Unknown node type " +  tempElem.getName());
               }
           }
       }
       return 0;
   }
}
