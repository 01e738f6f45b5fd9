/*
 * Gathers the Oracle instance group nodes under one class collection into a single detail-panel
 * table. getSize, getRow, contains and getPolicyTableToShow call refreshList first whenever
 * isStaleData is true, and then read childList. The name helpers walk getDisplayNodes, which
 * yields the OracleInstanceGroupCollection great-grandchildren of the class collection, and they
 * key each group by getClassName or its node string. getTableTitle uses the same title pattern as
 * the instance collection, with a distinct lowercase group-name count. canAddNode admits only
 * OracleInstanceGroupNode objects from the same class collection.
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
 * A container class for the instance groups in a backup policy's Oracle class.  The class stores the
 * instance group collection as a list of PolicyTableRow objects for use with the DetailPanelTableSelector class.
 */
public class ServerOracleInstanceGroupCollection extends CompositeLeafNode
                                            implements DetailPanelTableSelector,
                                                       PolicyTableRowCollection
    {

    /**
     * Scratch set for getUniqueCount. It is built on first use and emptied before and after each
     * count, so no names survive between calls.
     */
    private HashMap nameMap = null;

    /*
     * Create a ServerOracleInstanceGroupCollection object.
     */
    public ServerOracleInstanceGroupCollection()
        {
        super( TREE_HEADER_INSTANCE_GROUPS );
        }

    /**
     * PolicyTableRowCollection method
     */
   @Override
public int getSize()
	{
	// refresh the list of Oracle instance groups if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // get the canonical size from the childList.
        int size = 0;
        // Zero rows are reported while childList is null.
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
        // refresh the list of instance groups if the backup selections have changed
        if( isStaleData() )
            refreshList();

        PolicyTableRow pt = null;

        // Null is returned while childList is null. Otherwise the index goes directly to
        // childList.get.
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
        // The answer rests on childList.contains, and so on the rows' equality.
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

        // A negative selectedRows is passed through as the unique count. Zero or more triggers a
        // distinct-name count.
        int uniqueInstances = selectedRows;
        if (selectedRows >= 0 ){
            // All nodes from getDisplayNodes are counted. Groups named Prod, PROD and Test give 2.
            uniqueInstances = getUniqueCount( selectedRows );
        }
		// The pattern shared with the instance collection gets selected rows, total rows and
		// distinct groups, in that order.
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

        // The refresh runs first, so the instance groups table reflects current children.
        return PolicyTableKey.ORACLE_INSTANCE_GROUPS_TABLE;
	}
	
    /**
     * DetailPanelTableSelector method
     */
   @Override
public Enumeration getDisplayNodes()
	{
        // The helpers below cast each element to OracleInstanceGroupNode. Any other type would
        // raise ClassCastException there.
        return getClassCollection().greatGrandchildren( OracleInstanceGroupCollection.class);
	}

      private int getUniqueCount( int selectedRows ){
            
           if( nameMap == null ) {
               nameMap = new HashMap();
           }
        
           OracleInstanceGroupNode nextInst = null;
           String instanceName = null;

           // Clearing before the loop drops anything left by a count that failed partway.
           nameMap.clear();
           
          
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextInst = (OracleInstanceGroupNode)displayNodes.nextElement();
       
               // Each group is keyed by getClassName lowercased with the default locale, so Prod
               // and PROD collapse into one set entry.
               instanceName = nextInst.getClassName().toLowerCase();
               nameMap.put( instanceName, instanceName);
              
           }
           
           int count = nameMap.size();
           
           // Cleared again so the field is empty between calls.
           nameMap.clear();

           return count;
       }
    

       /**
        * Returns one cloned OracleInstanceGroupNode per key, in TreeMap key order. The key is the
        * node string when preserveCase is true, otherwise the lowercased getClassName, so the two
        * modes can merge different nodes.
        */
       Collection getUniqueInstancesList( boolean preserveCase ) {
           
           OracleInstanceGroupNode nextInst = null;
           String instanceName = null;
           TreeMap instanceMap = new TreeMap();
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextInst = (OracleInstanceGroupNode)displayNodes.nextElement();
               if( preserveCase ) {
                   instanceName = nextInst.getNodeString();
               } else {
                   instanceName = nextInst.getClassName().toLowerCase();
               }
               // The first node seen for a key is kept. Prod followed by PROD without preserveCase
               // keeps a clone of Prod.
               if( instanceMap.get( instanceName ) == null ){
                   instanceMap.put( instanceName, 
                        (OracleInstanceGroupNode)nextInst.clone() );
               }
           }
          
           
           return instanceMap.values();
       }
    

      /**
       * Builds a key-sorted array of node strings. Each put replaces any earlier value for the
       * key, so the last node seen per key supplies the name.
       */
      String[] getUniqueInstanceGroupNames( boolean preserveCase ){
           
           OracleInstanceGroupNode nextInst = null;
           String instanceName = null;
           String nodeString = null;
           TreeMap instanceMap = new TreeMap();
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextInst = (OracleInstanceGroupNode)displayNodes.nextElement();
               nodeString = nextInst.getNodeString();
               if( preserveCase ) {
                   instanceName = nodeString;
               } else {
                   instanceName = nextInst.getClassName().toLowerCase();
               }
               // With preserveCase false, Prod then PROD leaves only PROD's node string under the
               // key prod.
               instanceMap.put( instanceName, nodeString );
           }
	   // A zero-length array comes back for an empty map, and toArray runs only when there are
	   // values.
	   String[] returnValue = new String[ instanceMap.size() ];
           if( returnValue.length > 0 )
	       instanceMap.values().toArray( returnValue );

           return returnValue;
       }

    /**
     * Allow an instance of this class to store an OracleInstanceGroup
     * in one of its instances of PolicyTableRow.
     */
   @Override
public boolean canAddNode( BackupPolicyNode backupPolicyNode )
        {
        boolean canAdd = false;

        // The class collection comparison happens only for OracleInstanceGroupNode objects,
        // because && short-circuits.
        if( backupPolicyNode instanceof OracleInstanceGroupNode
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
        // Shows the same images and icons as OracleInstanceGroupCollection by reading its statics.
        return OracleInstanceGroupCollection.smallImage;
        }

   @Override
public Image getLargeImage()
        {
        return OracleInstanceGroupCollection.largeImage;
        }

   @Override
public Icon getSmallIcon()
        {
        return OracleInstanceGroupCollection.icon;
        }

   @Override
public Icon getLargeIcon()
        {
        return OracleInstanceGroupCollection.largeIcon;
        }

    }
