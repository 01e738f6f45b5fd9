/*
 * Holds one row of BmrDba.BMR_RegistryValue: a named entry with its text value, a Type and Size, a
 * Module code and a RegistryKeyId. Setters store each field and flag the object dirty, and
 * toString shows the Name. writeXml appends a RegistryValue element with a child for each field.
 * readXml fills the fields back by name from the children of a given element. Type and Size go to
 * XML as plain ints, but Module goes through MODULE_TYPE as text, so only Module depends on the
 * matching getStringVal and getIntVal pair.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/*
 * class for database entity BmrDba.BMR_RegistryValue
 */

public class RegistryValue implements vrts.nbu.admin.bmr.db.IDbId
{
   public static final String m_TableName = "BmrDba.BMR_RegistryValue";
   public static final String c_Id = "BmrDba.BMR_RegistryValue.Id";
   public static final String c_Name = "BmrDba.BMR_RegistryValue.Name";
   public static final String c_Value = "BmrDba.BMR_RegistryValue.Value";
   public static final String c_Type = "BmrDba.BMR_RegistryValue.Type";
   public static final String c_Size = "BmrDba.BMR_RegistryValue.Size";
   public static final String c_Module = "BmrDba.BMR_RegistryValue.Module";
   public static final String c_RegistryKeyId = "BmrDba.BMR_RegistryValue.RegistryKeyId";
   protected long m_Id;
   protected String m_Name;
   protected String m_Value;
   /**
    * Type and Size are plain ints both in memory and in XML, and they are read back with
    * copyNodeValueToint.
    */
   protected int m_Type;
   protected int m_Size;
   /**
    * Converted to and from text through MODULE_TYPE whenever XML is written or read.
    */
   protected int m_Module;
   protected long m_RegistryKeyId;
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
   public String toString() {
       // Gives null until a name is set or read from XML.
       return this.m_Name;
   }
   public void setName(String input) {
       this.m_Name = input;
       m_dirty = true;
   }
   public String getValue() {
       return this.m_Value;
   }
   public void setValue(String input) {
       this.m_Value = input;
       m_dirty = true;
   }
   public int getType() {
       return this.m_Type;
   }
   public void setType(int input) {
       this.m_Type = input;
       m_dirty = true;
   }
   public int getSize() {
       return this.m_Size;
   }
   public void setSize(int input) {
       this.m_Size = input;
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

   protected boolean m_idFromDB = false;
   /**
    * Becomes true on any setter call; readXml does not change it.
    */
   protected boolean m_dirty = false;

   public RegistryValue() {
   }

   /*** Methods ***/

   protected int writeXml(XmlParser parser) {
       Element e = parser.appendElement(parser.getElement(), new String("RegistryValue"));
       parser.appendValue(e, new String("Id"), this.m_Id);
       parser.appendValue(e, new String("Name"), this.m_Name);
       parser.appendValue(e, new String("Value"), this.m_Value);
       parser.appendValue(e, new String("Type"), this.m_Type);
       parser.appendValue(e, new String("Size"), this.m_Size);
       // Module is written as the text from MODULE_TYPE, unlike Type and Size just above it.
       parser.appendValue(e, new String("Module"), MODULE_TYPE.getStringVal(this.m_Module));
       parser.appendValue(e, new String("RegistryKeyId"), this.m_RegistryKeyId);

       return 0;
   }
   protected int readXml(Element e, XmlParser parser) {
       Object attr = null;
       Object tempObj = null;
       // With a null element nothing is read, and 0 is returned.
       if (null != e) {
           Iterator it = e.getChildren().listIterator();
           while(it.hasNext()) {
               Element tempElem = (Element)(it.next());
               // Each child updates at most one field. A repeated child name overwrites the
               // earlier value, and a missing one keeps the current value, which is 0 or null on a
               // new object.
               if (tempElem.getName().equals("Id"))
                   this.m_Id = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("Name"))
                   this.m_Name = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("Value"))
                   this.m_Value = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("Type"))
                   this.m_Type = parser.copyNodeValueToint(tempElem);
               else if (tempElem.getName().equals("Size"))
                   this.m_Size = parser.copyNodeValueToint(tempElem);
               else if (tempElem.getName().equals("Module"))
                   this.m_Module = MODULE_TYPE.getIntVal(parser.copyNodeValueToString(tempElem));
               else if (tempElem.getName().equals("RegistryKeyId"))
                   this.m_RegistryKeyId = parser.copyNodeValueTolong(tempElem);
               else {
                   // An unknown child name is printed to standard error and skipped.
                   java.lang.System.err.println("Unknown node type " +  tempElem.getName());
               }
           }
       }
       return 0;
   }
}
