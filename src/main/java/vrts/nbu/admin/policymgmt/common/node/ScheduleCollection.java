package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * Node for BackupPolicy schedule collections.
 */
public class ScheduleCollection extends BackupPolicyTabPanelNode
	implements DetailPanelTableSelector, PolicyTableRowCollection {

   /**
    * Images and icons are shared by every schedule collection and loaded once when the class is
    * loaded.
    */
   public static Image smallImage;
   static Image largeImage;
   static Icon icon;
   static Icon largeIcon;
   /**
    * Built lazily by getDisabledIcon from smallImage.
    */
   private static Icon disabledIcon = null;

   static {
      smallImage = Util.getImage(URL_Gs_Schedules);
      largeImage = Util.getImage(URL_Gl_Schedules);
      icon = new ImageIcon(smallImage);
      largeIcon = new ImageIcon(largeImage);
   }

   static final String nodeName = TREE_HEADER_SCHEDULES;

   /**************************************************
    *
    *
    *   Constructor
    *
    *
    *
    **************************************************/

   /**
    * Constructs a new <code>ScheduleCollection</code> object with the
    * default name.
    */
   public ScheduleCollection() {
      super(nodeName);
   }


   /**************************************************
    *
    *
    *   Create and set components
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
      return smallImage;
   }

   /**
    * Returns the large image for this node.
    *
    * @return  The large image for this node.
    */
   public Image getLargeImage() {
      return largeImage;
   }

   /**
    * Returns the small icon for this node.
    *
    * @return  The small icon for this node.
    */
   public Icon getSmallIcon() {
      return icon;
   }

   /**
    * Returns the large icon for this node.
    *
    * @return  The large icon for this node.
    */
   public Icon getLargeIcon() {
      return largeIcon;
   }

   /**
    * Returns the disabled icon, creating it on first use.
    */
   static Icon getDisabledIcon() {
      // Created on first request, then the same icon is reused.
      if (disabledIcon == null) {
         disabledIcon = createDisabledIcon(smallImage);
      }
      return disabledIcon;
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
    * Returns the number of rows that can be displayed in the table.
    *
    * @return  The number of rows in the table.
    */
   public int getSize() {
      int size = 0;
      // A null child vector counts as zero rows.
      Vector references = getChildVectorRef();
      if (references != null) {
         size = references.size ();
      }
      return size;
   }

   /**
    * Returns the <code>PolicyTableRow</code> object at the specified
    * position.
    *
    * @param  The position for the desired row.
    * @return  The row at that position.
    */
   public PolicyTableRow getRow(int rowIndex) {
      PolicyTableRow row = null;
      Vector references = getChildVectorRef();
      if (references != null) {
         // Children must be PolicyTableRow instances. An index outside 0..size-1 makes
         // Vector.elementAt throw ArrayIndexOutOfBoundsException. A null child vector gives null.
         row = (PolicyTableRow) references.elementAt (rowIndex);
      }
      return row;
   }

   /**
    * Returns a boolean specifying if this is a valid row in the table
    *
    * @param  The <code>PolicyTableRow</code> to check.
    * @return  <code>true</code> if the row is in the collection,
    *          <code>false</code> otherwise.
    */
   public boolean contains(PolicyTableRow row) {
      boolean containsRow = false;
      Vector references = getChildVectorRef();
      if (references != null) {
         // Uses Vector.contains, so the match is by equals. A null child vector gives false.
         containsRow = references.contains (row);
      }
      return containsRow;
   }

   /**
    * Returns the table title.
    *
    * @param  The number of selected items in the table.
    * @return  The table title to use.
    */
   public String getTableTitle(int selectedCount, int numItems) {
      // Format arguments are, in order, the selected count, the class name and the total count,
      // for example 2, the class name, 5.
      return format (SCHEDULES_TABLE_TITLE,
         new Object [] {new Integer (selectedCount), getClassName(),
         new Integer (numItems)});
   }

   /**
    * Returns a boolean indicating if multiple rows are allowed to be
    * selected.
    *
    *
    * @return true if multiple selection is allowed.
    */
   public boolean isMultipleSelectionAllowed() {
      return true;
   }

   /**************************************************
    *
    *
    *   Methods for implementing TransferableNode
    *
    *
    *
    **************************************************/

   /**
    * Adds a new child node to this node.
    * The <code>addNewChildNode</code> method of the given delegate will be
    * called with this node as the parent and the viewer as the
    * viewer.
    *
    * @param delegate          The delegate for this operation.
    * @param viewer            The viewer for this operation.
    */
   public void addNewChild(OperationDelegate delegate,
	                   BackupPoliciesView viewer) {
      delegate.addNewChildNode(this, viewer);
   }

   /**
    * Refreshes the children of this node. The <code>refreshNode</code>
    * method of the given delegate will be called with this node and viewer.
    *
    * @param delegate          The delegate for this operation.
    * @param viewer            The viewer for this operation.
    */
   public void refresh(OperationDelegate delegate, BackupPoliciesView viewer) {
      delegate.refreshNode(this, viewer);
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
    * Returns an array of automatic schedules for this collection.
    *
    *
    * @return  The array of automatic schedule names.
    */
   public String[] getAutomaticBackupScheduleNames() {
      final Vector v = new Vector();
      String[] nameArray = {};
      // Every child must be a ScheduleNode, or the cast throws ClassCastException.
      BackupPolicyNode[] children = getChildren();
      for (int i=0; i < children.length; i++) {
	     ScheduleNode node = (ScheduleNode) children[i];
	     if (node.isAutomatic()) {
	        v.addElement (node.toString());
	     }
      }
      // With no automatic schedules, the zero-length array is returned, never null. Names keep the
      // child order.
      if (v.size()>0) {
	     nameArray = new String[v.size()];
	     v.copyInto(nameArray);
      }
      return nameArray;
   }

   /**
    * Returns the type of table settings to save in preferences.
    *
    * @return  The PolicyTableKey to save.
    */
   public PolicyTableKey getPolicyTableToShow() {
      return PolicyTableKey.SCHEDULES_TABLE;
   }
   
   /**
     * Returns current BackupPolicyNode's tab type.
     *
     * @return the tab type value.
     */
    public int getTabType() {
	   // Fixed tab type returned for every schedule collection.
	   return 3;
    }

   /**************************************************
    *
    *
    *   DnD/Cut/Paste methods
    *
    *
    *
    **************************************************/

   /**
    * Returns a Transferable object representing all children.
    *
    * @return  The transferable object.
    */
   Transferable getChildListTransferable() {
      // Unlike getSize, this assumes the child vector is non-null.
      Vector schedules = getChildVectorRef();
      int size = schedules.size();
      // Slot 0 holds the text header and slots 1..size hold the schedules. For example, 3
      // schedules give an array of length 4, and no schedules give length 1.
      Transferable[] trans = new Transferable[size+1];

      StringBuffer strBuf = new StringBuffer();
      strBuf.append("\n");
      strBuf.append(Util.format(FMT_Label, TREE_HEADER_SCHEDULES));
      strBuf.append("\n");

      if (size > 0) {
         for (int i=0; i< size; i++) {
            trans[i+1] = ((ScheduleNode)schedules.elementAt(i)).
               getTransferable();
         }
      }
      else {
         // With no schedules, the header text says none are defined, so the export is never just a
         // bare title.
         strBuf.append("\n  ");
         strBuf.append(NONE_DEFINED_LABEL);
         strBuf.append("\n");
      }

      // convert the string buffer to StringExportTransferable at first element

      trans[0] =
         new StringExportTransferable(strBuf.toString());

      return new MultiExportTransferable(trans);
   }

}
