/*
 * Holds one row of BmrDba.BMR_RestoreConfigFile, adding a ConfigId to the Id, Path and
 * FileContentId fields it inherits from FileBase. setConfigId marks the object dirty. writeXml
 * appends a RestoreConfigFile element that carries all four fields. readXml fills them back by
 * child name from a given element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/*
 * class for database entity BmrDba.BMR_RestoreConfigFile
 */

public class RestoreConfigFile extends FileBase implements IDbId
{
   public static final String m_TableName = "BmrDba.BMR_RestoreConfigFile";
   public static final String c_ConfigId = "BmrDba.BMR_RestoreConfigFile.ConfigId";
   public static final String c_Id = "BmrDba.BMR_RestoreConfigFile.Id";
   public static final String c_Path = "BmrDba.BMR_RestoreConfigFile.Path";
   public static final String c_FileContentId = "BmrDba.BMR_RestoreConfigFile.FileContentId";
   protected long m_ConfigId;
   public long getConfigId() {
       return this.m_ConfigId;
   }
   public void setConfigId(long input) {
       this.m_ConfigId = input;
       m_dirty = true;
   }

   protected boolean m_idFromDB = false;
   /**
    * Set by setConfigId; readXml leaves it as it was.
    */
   protected boolean m_dirty = false;

   public RestoreConfigFile() {
   }

   /*** Methods ***/

   protected int writeXml(XmlParser parser) {
       Element e = parser.appendElement(parser.getElement(), new String("RestoreConfigFile"));
       // ConfigId is written first, ahead of the inherited fields; readXml matches by name, so
       // this order does not matter on reading.
       parser.appendValue(e, new String("ConfigId"), this.m_ConfigId);
       parser.appendValue(e, new String("Id"), this.m_Id);
       parser.appendValue(e, new String("Path"), this.m_Path);
       parser.appendValue(e, new String("FileContentId"), this.m_FileContentId);

       return 0;
   }
   protected int readXml(Element e, XmlParser parser) {
       Object attr = null;
       Object tempObj = null;
       // A null element leaves all four fields unchanged, and the method returns 0.
       if (null != e) {
           Iterator it = e.getChildren().listIterator();
           while(it.hasNext()) {
               Element tempElem = (Element)(it.next());
               // A repeated child name overwrites the earlier value, and a missing one leaves the
               // field as it was.
               if (tempElem.getName().equals("ConfigId"))
                   this.m_ConfigId = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("Id"))
                   this.m_Id = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("Path"))
                   this.m_Path = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("FileContentId"))
                   this.m_FileContentId = parser.copyNodeValueTolong(tempElem);
               else {
                   // An unknown child is reported on standard error and skipped.
                   java.lang.System.err.println("Unknown node type " +  tempElem.getName());
               }
           }
       }
       return 0;
   }
}
