/*
 * Holds one row of BmrDba.BMR_QueryRequest: an Id, a TreeId and three text clauses for columns,
 * tables and the where condition. Each setter stores its value and marks the object dirty.
 * writeXml appends a QueryRequest element whose children carry the five fields. readXml reads them
 * back by child name from a given element, assigning fields directly, so loading from XML does not
 * mark the object dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/*
 * class for database entity BmrDba.BMR_QueryRequest
 */

public class QueryRequest implements vrts.nbu.admin.bmr.db.IDbId
{
   /**
    * The column constants below are this table name followed by "." and the column name.
    */
   public static final String m_TableName = "BmrDba.BMR_QueryRequest";
   public static final String c_Id = "BmrDba.BMR_QueryRequest.Id";
   public static final String c_TreeId = "BmrDba.BMR_QueryRequest.TreeId";
   public static final String c_ColumnClause = "BmrDba.BMR_QueryRequest.ColumnClause";
   public static final String c_TableClause = "BmrDba.BMR_QueryRequest.TableClause";
   public static final String c_WhereClause = "BmrDba.BMR_QueryRequest.WhereClause";
   protected long m_Id;
   protected long m_TreeId;
   protected String m_ColumnClause;
   protected String m_TableClause;
   protected String m_WhereClause;
   public long getId() {
       return this.m_Id;
   }
   public void setId(long input) {
       this.m_Id = input;
       m_dirty = true;
   }
   public long getTreeId() {
       return this.m_TreeId;
   }
   public void setTreeId(long input) {
       this.m_TreeId = input;
       m_dirty = true;
   }
   public String getColumnClause() {
       return this.m_ColumnClause;
   }
   public void setColumnClause(String input) {
       this.m_ColumnClause = input;
       m_dirty = true;
   }
   public String getTableClause() {
       return this.m_TableClause;
   }
   public void setTableClause(String input) {
       this.m_TableClause = input;
       m_dirty = true;
   }
   public String getWhereClause() {
       return this.m_WhereClause;
   }
   public void setWhereClause(String input) {
       this.m_WhereClause = input;
       m_dirty = true;
   }

   /**
    * Starts false, and the setters here do not touch it.
    */
   protected boolean m_idFromDB = false;
   /**
    * Set by every setter and never cleared within this class.
    */
   protected boolean m_dirty = false;

   public QueryRequest() {
   }

   /*** Methods ***/

   protected int writeXml(XmlParser parser) {
       // Emits Id, TreeId, ColumnClause, TableClause and WhereClause in that order; the clause
       // strings are passed as held, including null for one never set.
       Element e = parser.appendElement(parser.getElement(), new String("QueryRequest"));
       parser.appendValue(e, new String("Id"), this.m_Id);
       parser.appendValue(e, new String("TreeId"), this.m_TreeId);
       parser.appendValue(e, new String("ColumnClause"), this.m_ColumnClause);
       parser.appendValue(e, new String("TableClause"), this.m_TableClause);
       parser.appendValue(e, new String("WhereClause"), this.m_WhereClause);

       return 0;
   }
   protected int readXml(Element e, XmlParser parser) {
       Object attr = null;
       Object tempObj = null;
       // With a null element nothing is read, and the method still returns 0.
       if (null != e) {
           Iterator it = e.getChildren().listIterator();
           while(it.hasNext()) {
               Element tempElem = (Element)(it.next());
               // Each child name picks one field. A repeated name overwrites the earlier value, so
               // the last one wins. A missing name leaves the field unchanged, which is 0 or null
               // on a new object.
               if (tempElem.getName().equals("Id"))
                   this.m_Id = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("TreeId"))
                   this.m_TreeId = parser.copyNodeValueTolong(tempElem);
               else if (tempElem.getName().equals("ColumnClause"))
                   this.m_ColumnClause = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("TableClause"))
                   this.m_TableClause = parser.copyNodeValueToString(tempElem);
               else if (tempElem.getName().equals("WhereClause"))
                   this.m_WhereClause = parser.copyNodeValueToString(tempElem);
               else {
                   // An unknown child is logged to standard error, and the loop continues with the
                   // next one.
                   java.lang.System.err.println("Unknown node type " +  tempElem.getName());
               }
           }
       }
       return 0;
   }
}
