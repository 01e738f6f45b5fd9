/*
 * Gathers the Oracle instance nodes under one class collection into a single detail-panel table.
 * getSize, getRow, contains and getPolicyTableToShow each call refreshList first when isStaleData
 * is true, and then read childList. The name helpers walk getDisplayNodes instead, which yields
 * the OracleInstanceCollection great-grandchildren of the class collection. getTableTitle adds a
 * count of distinct lowercase instance names to the selected and total row counts. canAddNode
 * accepts only OracleInstanceNode objects from the same class collection. Images and icons are
 * borrowed from OracleInstanceCollection.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TreeMap;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * A container class for the instances in a backup policy's Oracle class.  The class stores the instance
 * collection as a list of PolicyTableRow objects for use with the DetailPanelTableSelector class.
 */
public class ServerOracleInstanceCollection extends CompositeLeafNode
                                            implements DetailPanelTableSelector,
                                                       PolicyTableRowCollection
    {

    /**
     * Scratch set for getUniqueCount. It is created lazily and cleared before and after each use,
     * so it never carries names from one call to the next.
     */
    private HashMap nameMap = null;

    /*
     * Create a ServerOracleInstanceCollection object.
     */
    public ServerOracleInstanceCollection()
        {
        super( TREE_HEADER_INSTANCES );
        }

    /**
     * PolicyTableRowCollection method
     */
   @Override
public int getSize()
	{
	// refresh the list of Oracle instances if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // get the canonical size from the childList.
        int size = 0;
        // A null childList counts as zero rows.
        if( childList != null )
            size = childList.size();

        return size;
	}

    /**
     * PolicyTableRowCollection method
     */
   @Override
public PolicyTableRow getRow( int row )
	{
        // refresh the list of instances if the backup selections have changed
        if( isStaleData() )
            refreshList();

        PolicyTableRow pt = null;

        // A null childList makes every lookup return null. Otherwise the index is handed straight
        // to childList.get.
        if( childList != null )
	    pt = ( PolicyTableRow ) childList.get( row );

	return pt;
	}
	
    /**
     * PolicyTableRowCollection method
     */
   @Override
public boolean contains( PolicyTableRow pt )
        {
        // refresh the list of selections if the backup selections have changed
        if( isStaleData() )
            refreshList();

        boolean contains = false;
        // Membership follows childList.contains and so the row objects' equality.
        if( childList != null )
            contains = childList.contains( pt );

        return contains;
        }

    /**
     * DetailPanelTableSelector method
     */
   @Override
public String getTableTitle( int selectedRows, int size )
	{

        // A negative selectedRows is reused as the unique count. Otherwise the distinct names are
        // counted.
        int uniqueInstances = selectedRows;
        if (selectedRows >= 0 ){
            // The count covers every node from getDisplayNodes. For instances ORCL, orcl and TEST
            // the result is 2.
            uniqueInstances = getUniqueCount( selectedRows );
        }
		// Arguments are passed in this order: selected rows, total rows, distinct instances.
		return format( SERVER_INSTANCE_TABLE_TITLE, new Object[] {
		    new Integer( selectedRows ),
		    new Integer( size ),
                    new Integer( uniqueInstances )
		    }
		);
	}
	
    /**
     * DetailPanelTableSelector method
     */
   @Override
public boolean isMultipleSelectionAllowed()
	{
	return true;
	}
	
    /**
     * DetailPanelTableSelector method
     */
   @Override
public PolicyTableKey getPolicyTableToShow()
	{
        // refresh the list of selections if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // The refresh runs first, so the Oracle instances table is built from current children.
        return PolicyTableKey.ORACLE_INSTANCES_TABLE;
	}
	
    /**
     * DetailPanelTableSelector method
     */
   @Override
public Enumeration getDisplayNodes()
	{
        // The helpers below cast each element to OracleInstanceNode. Any other element type would
        // raise ClassCastException there.
        return getClassCollection().greatGrandchildren( OracleInstanceCollection.class);
	}

      private int getUniqueCount( int selectedRows ){
            
           if( nameMap == null ) {
               nameMap = new HashMap();
           }
        
           OracleInstanceNode nextInst = null;
           String instanceName = null;

           // The map is cleared before counting as well as after, so leftovers from a count that
           // threw partway are discarded.
           nameMap.clear();
           
          
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextInst = (OracleInstanceNode)displayNodes.nextElement();
       
               // Instance names are lowercased with the default locale, so ORCL and orcl share one
               // entry. Key and value are identical, which makes the map a set.
               instanceName = nextInst.getInstanceName().toLowerCase();
               nameMap.put( instanceName, instanceName);
              
           }
           
           int count = nameMap.size();
           
           nameMap.clear();

           return count;
       }
    

       /**
        * Returns cloned OracleInstanceNode objects, one per key, in TreeMap key order. With
        * preserveCase the key is the node string. Without it, the key is the lowercased instance
        * name, so the two modes can group nodes differently.
        */
       Collection getUniqueInstancesList( boolean preserveCase ) {
           
           OracleInstanceNode nextInst = null;
           String instanceName = null;
           TreeMap instanceMap = new TreeMap();
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextInst = (OracleInstanceNode)displayNodes.nextElement();
               if( preserveCase ) {
                   instanceName = nextInst.getNodeString();
               } else {
                   instanceName = nextInst.getInstanceName().toLowerCase();
               }
               // The first node seen for a key wins. For ORCL followed by orcl without
               // preserveCase, the clone is of ORCL.
               if( instanceMap.get( instanceName ) == null ){
                   instanceMap.put( instanceName, 
                        (OracleInstanceNode)nextInst.clone() );
               }
           }
          
           
           // The result is the TreeMap's values view, ordered by key.
           return instanceMap.values();
       }
    

      /**
       * Builds a key-sorted array of node strings, one per distinct key. Unlike
       * getUniqueInstancesList, a later node overwrites an earlier one with the same key.
       */
      String[] getUniqueInstanceNames( boolean preserveCase ){
           
           OracleInstanceNode nextInst = null;
           String instanceName = null;
           String nodeString = null;
           TreeMap instanceMap = new TreeMap();
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextInst = (OracleInstanceNode)displayNodes.nextElement();
               nodeString = nextInst.getNodeString();
               if( preserveCase ) {
                   instanceName = nodeString;
               } else {
                   instanceName = nextInst.getInstanceName().toLowerCase();
               }
               // The value is always the node string, even when the key is the lowercased instance
               // name. ORCL followed by orcl without preserveCase yields only orcl's node string.
               instanceMap.put( instanceName, nodeString );
           }
	   // An empty map yields a zero-length array, and toArray runs only when there is something to
	   // copy.
	   String[] returnValue = new String[ instanceMap.size() ];
           if( returnValue.length > 0 )
	       instanceMap.values().toArray( returnValue );

           return returnValue;
       }

    /**
     * Allow an instance of this class to store an OracleInstance
     * in one of its instances of PolicyTableRow.
     */
   @Override
public boolean canAddNode( BackupPolicyNode backupPolicyNode )
        {
        boolean canAdd = false;

        // The class collection check is evaluated only for OracleInstanceNode objects, because &&
        // short-circuits.
        if( backupPolicyNode instanceof OracleInstanceNode
            && this.getClassCollection().equals(
            backupPolicyNode.getClassCollection() ) )
            canAdd = true;

        return canAdd;
        }

    //
    // TreeNode abstract method implementations
    //
   @Override
public Image getSmallImage()
        {
        // Reuses the OracleInstanceCollection statics, so this node shows the same images and
        // icons.
        return OracleInstanceCollection.smallImage;
        }

   @Override
public Image getLargeImage()
        {
        return OracleInstanceCollection.largeImage;
        }

   @Override
public Icon getSmallIcon()
        {
        return OracleInstanceCollection.icon;
        }

   @Override
public Icon getLargeIcon()
        {
        return OracleInstanceCollection.largeIcon;
        }

    }
