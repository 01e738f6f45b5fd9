package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * Node for the attributes of the classes in a class collection.
 *
 * This is a virtual node used by the attributes table to display
 * the attributes of all classes in one table.
 */
public class ServerAttributesCollection
    extends CompositeLeafNode
    implements DetailPanelTableSelector, PolicyTableRowCollection
{
   /**************************************************
    *
    *
    *   Constructors
    *
    *
    *
    **************************************************/

   /**
    * Constructs a new <code>ServerAttributesCollection</code> object.
    * The given name is ignored; the attributes header is always used.
    *
    * @param name              Not used.
    */
   public ServerAttributesCollection(String name) {
      // The name argument is ignored, so every instance gets the same attributes header.
      super(TREE_HEADER_ATTRIBUTES);  //fixed name
   }


   /**************************************************
    *
    *
    *   Images and Icons
    *
    *
    *
    **************************************************/

   /**
    * Returns the small image for this node.
    *
    * @return  The small image for this node.
    */
   public Image getSmallImage() {
      return AttributesNode.smallImage;
   }

   /**
    * Returns the large image for this node.
    *
    * @return  The large image for this node.
    */
   public Image getLargeImage() {
      return AttributesNode.smallImage;
   }

   /**
    * Returns the small icon for this node.
    *
    * @return  The small icon for this node.
    */
   public Icon getSmallIcon() {
      return AttributesNode.icon;
   }

   /**
    * Returns the large icon for this node.
    *
    * @return  The large icon for this node.
    */
   public Icon getLargeIcon() {
      return AttributesNode.largeIcon;
   }


   /**************************************************
    *
    *
    *   PolicyTableRowCollection methods
    *
    *
    *
    **************************************************/

   /**
    * Returns the number of rows that can be displayed in the attributes
    * table
    *
    * @return the number of items in the table
    */
   public int getSize() {
      // The row count always matches the class collection's size.
      return getClassCollection().getSize();
   }

   /**
    * Returns the <code>PolicyTableRow</code> object at the specified
    * position: the first row of the class node at
    * <code>(rowIndex+1)</code> in the class collection.
    *
    * @param  The position for the desired row.
    * @return  The row at that position.
    */
   public PolicyTableRow getRow(int rowIndex) {
      PolicyTableRow row = null;
      ClassCollection collection = getClassCollection();
      // Row i reads child i+1 of the class collection, so row 0 is child 1. A missing child or one
      // that is not a ClassNode gives null.
      BackupPolicyNode node = collection.getChild(rowIndex+1);
      if(node != null && node instanceof ClassNode) {
          // Each class contributes only its first row to this table.
          row = ((ClassNode)node).getRow(0);
      }
      return row;
   }

   /**
    * Returns true if the <code>PolicyTableRow</code> is a valid row in the
    * current table.
    *
    * @param  The <code>PolicyTableRow</code> to check.
    * @return  <code>true</code> if the row is in the collection,
    *          <code>false</code> otherwise.
    */
   public boolean contains(PolicyTableRow row) {
      // Stale data is refreshed before the lookup, so childList reflects the current classes.
      if(isStaleData()) {
          refreshList();
      }
      boolean contains = false;
      if(childList != null) {
          contains = childList.contains(row);
      }
      return contains;
   }

   /**
    * Returns the table title
    *
    * @param  The number of selected items in the table.
    * @return  The table title to use.
    */
   public String getTableTitle(int selectedCount, int totalCount) {
      // Uses the class collection's title, so both tables show the same wording.
      return getClassCollection().getTableTitle(selectedCount, totalCount);
   }

   /**
    * Returns a boolean specifying if multiple rows are allowed to be
    * selected for this <code>PolicyTableRowCollection</code>.
    *
    * @return true if multiple selection is allowed.
    */
   public boolean isMultipleSelectionAllowed() {
      return true;
   }


   /**************************************************
    *
    *
    *   DetailPanel methods
    *
    *
    *
    **************************************************/

   /**
    * Returns the type of table that <code>BackupPolicyNode</code>
    * needs to show.
    *
    * @return  The PolicyTableKey.
    */
   public PolicyTableKey getPolicyTableToShow() {
      return PolicyTableKey.ATTRIBUTES_TABLE;
   }


   /**************************************************
    *
    *
    *   Enumeration methods
    *
    *
    *
    **************************************************/

   /**
    *  Returns the enumeration of attribute nodes of the class collection,
    *  or an empty enumeration if they cannot be obtained.
    *
    * @return      The enumeration of display nodes.
    */
   public Enumeration getDisplayNodes() {
      // Starts empty, so any exception from the class collection gives an empty enumeration rather
      // than an error.
      Enumeration kids = new Vector().elements();
      try {
          kids = getClassCollection().attributeNodes();
      }
      catch (Exception e) {
      }
      return kids;
   }


   /**************************************************
    *
    *
    *   Control methods
    *
    *
    **************************************************/

   /**
    * Checks whether the given node can be added to <code>this</code>.
    * @return true if the child is an attributes node of the same class collection
    */
   public boolean canAddNode(BackupPolicyNode child) {
      // Accepts only an AttributesNode from the same class collection. The instanceof test comes
      // first, so the cast-free call below is never reached for other node types.
      return child instanceof AttributesNode &&
             getClassCollection().equals(child.getClassCollection());
   }


}
