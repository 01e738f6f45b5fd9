/*
 * Presents, as one detail-panel table, the ClientNode entries reached from the owning class
 * collection. getSize, getRow, contains and getPolicyTableToShow each call refreshList first when
 * isStaleData reports a change, and then read childList. The name helpers instead walk
 * getDisplayNodes, which yields the ClientCollection great-grandchildren of the class collection.
 * getTableTitle adds a count of distinct lowercase client names to the selected and total row
 * counts. canAddNode accepts only ClientNode objects from the same class collection.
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

public class ServerClientCollection extends CompositeLeafNode
                                    implements DetailPanelTableSelector,
                                               PolicyTableRowCollection
    {
    /**
     * Scratch set reused by getUniqueCount. It is created on first use and emptied before and
     * after each count, so it holds no names between calls.
     */
    private HashMap nameMap = null;

    public ServerClientCollection()
        {
        super( TREE_HEADER_CLIENTS );
        }

    public Image getSmallImage()
        {
        // Shares the image and icon statics of ClientCollection instead of loading its own.
        return ClientCollection.smallImage;
        }

    public Image getLargeImage()
        {
        return ClientCollection.largeImage;
        }

    public Icon getSmallIcon()
        {
        return ClientCollection.icon;
        }

    public Icon getLargeIcon()
        {
        return ClientCollection.largeIcon;
        }
  /**
     * PolicyTableRowCollection method
     */
   @Override
public int getSize()
	{
	// refresh the list of clients if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // get the canonical size from the childList.
        int size = 0;
        // A null childList is reported as zero rows.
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
        // refresh the list of clients if the backup selections have changed
        if( isStaleData() )
            refreshList();

        PolicyTableRow pt = null;

        // With a null childList every lookup yields null. Otherwise the index goes straight to
        // childList.get, with no range check in this method.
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
        // refresh the list of clients if the backup selections have changed
        if( isStaleData() )
            refreshList();

        boolean contains = false;

        // Membership is decided by childList.contains, so it follows the row objects' own
        // equality.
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

        // A negative selectedRows passes through unchanged as the unique count. Zero or more
        // triggers a full distinct-name count.
        int uniqueClients = selectedRows;
        if (selectedRows >= 0 ){
            // The count is taken over every node from getDisplayNodes. For clients HostA, hosta
            // and HostB it gives 2.
            uniqueClients = getUniqueCount( selectedRows );
        }
      
		// The title pattern receives three arguments in this order: selected rows, total rows,
		// distinct client names.
		return format( SERVER_CLIENTS_TABLE_TITLE, new Object[] {
		    new Integer( selectedRows ),
		    new Integer( size ),
                    new Integer( uniqueClients )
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
        // refresh the list of clients if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // The refresh happens before the key is returned, so the clients table is built from
        // current children.
        return PolicyTableKey.CLIENTS_TABLE;
	}
	
    /**
     * DetailPanelTableSelector method
     */
   @Override
public Enumeration getDisplayNodes()
	{
	// The name helpers cast each element of this enumeration to ClientNode, so any other element
	// type would raise ClassCastException there.
	return getClassCollection().greatGrandchildren( ClientCollection.class );
	}

       private int getUniqueCount( int selectedRows ){
            
           if( nameMap == null ) {
               nameMap = new HashMap();
           }
        
           // The map is also cleared up front, so entries left by an earlier count that threw
           // partway cannot inflate the result.
           nameMap.clear();
           
           ClientNode nextClient = null;
           String clientLCName = null;
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextClient = (ClientNode)displayNodes.nextElement();
               clientLCName = nextClient.getLowerCaseName();
               // Key and value are the same lowercase name, so the map works as a set and case
               // variants collapse into one entry.
               nameMap.put( clientLCName, clientLCName );
           }
           
           int count = nameMap.size();
           
           nameMap.clear();

           return count;
       }
    
       /**
        * Returns one cloned ClientNode per distinct key, in TreeMap key order. With preserveCase
        * the key is the node string, so HostA and hosta stay separate. Without it the lowercase
        * names merge them.
        */
       Collection getUniqueClientList( boolean preserveCase ) {
           
      
      
           ClientNode nextClient = null;
           String clientKey = null;
           TreeMap clientMap = new TreeMap();
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextClient = (ClientNode)displayNodes.nextElement();

               if( preserveCase ) {
                   clientKey = nextClient.getNodeString();
               } else {
                   clientKey = nextClient.getLowerCaseName();
               }

               // Only the first node seen for a key is kept. For HostA followed by hosta without
               // preserveCase, the clone is of HostA.
               if( clientMap.get( clientKey ) == null ){
                   clientMap.put( clientKey,
			 (ClientNode)nextClient.clone() );
               }
           }
           
           return clientMap.values();
       }

       /**
        * Builds a key-sorted array of client node strings. Here a later node with the same key
        * overwrites the earlier one, so HostA followed by hosta without preserveCase yields just
        * hosta.
        */
       String[] getUniqueClientNames( boolean preserveCase ){
           
           ClientNode nextClient = null;
           String clientKey = null;
           String clientName = null;
           TreeMap clientMap = new TreeMap();
           for( Enumeration displayNodes = getDisplayNodes();
                displayNodes.hasMoreElements();  ){
               
               nextClient = (ClientNode)displayNodes.nextElement();
               clientName = nextClient.getNodeString();
               if( preserveCase ) {
                   clientKey = clientName;
               } else {
                   clientKey = nextClient.getLowerCaseName();
               }
               clientMap.put( clientKey, clientName );
           }
	   // An empty map gives a zero-length array, and toArray runs only when there is something to
	   // copy.
	   String[] returnValue = new String[ clientMap.size() ];
           if( returnValue.length > 0 )
	       clientMap.values().toArray( returnValue );

           return returnValue;
       }

    /**
     * Allow an instance of this class to store a ClientNode in one of
     * its instances of PolicyTableRow.
     */
   @Override
public boolean canAddNode( BackupPolicyNode backupPolicyNode )
        {
        boolean canAdd = false;

        // The class collection comparison runs only for ClientNode instances, because &&
        // short-circuits. Nodes from another class collection are refused.
        if( backupPolicyNode instanceof ClientNode
            && this.getClassCollection().equals(
            backupPolicyNode.getClassCollection() ) )
            canAdd = true;

        return canAdd;
        }
    }
