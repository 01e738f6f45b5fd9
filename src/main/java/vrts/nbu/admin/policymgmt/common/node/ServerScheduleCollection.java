package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * Table row source for the schedules under this node's ClassCollection. Row-facing methods refresh
 * childList first when the data is stale.
 */
public class ServerScheduleCollection extends CompositeLeafNode
                                      implements DetailPanelTableSelector,
                                                 PolicyTableRowCollection
    {
    /**
     * Creates a ServerScheduleCollection object.
     */
    public ServerScheduleCollection()
        {
        super( TREE_HEADER_SCHEDULES );
        }

    /**
     * Returns the small icon image to display in the tree for the ServerScheduleCollection.
     * @return  the small icon image for the ServerScheduleCollection.
     */
    public Image getSmallImage()
        {
        return ScheduleCollection.smallImage;
        }

    /**
     * Returns the large icon image to display for the ServerScheduleCollection detail panel.
     * @return  the large icon image for the ServerScheduleCollection.
     */
    public Image getLargeImage()
        {
        return ScheduleCollection.largeImage;
        }

    public Icon getSmallIcon()
        {
        return ScheduleCollection.icon;
        }

    public Icon getLargeIcon()
        {
        return ScheduleCollection.largeIcon;
        }

    /**
     * PolicyTableRowCollection method
     */
    public int getSize()
	{
	// refresh the list of schedules if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // getSize() gets called independent of getScheduleList(), so
        // we need to get the canonical size from the childList.
        int size = 0;
        if( childList != null )
            size = childList.size();

        return size;
	}

    /**
     * PolicyTableRowCollection method
     */
    public PolicyTableRow getRow( int row )
	{
        // refresh the list of schedules if the backup selections have changed
        if( isStaleData() )
            refreshList();

        PolicyTableRow pt = null;

        // With no childList the row is null.
        if( childList != null )
	    pt = ( PolicyTableRow ) childList.get( row );

	return pt;
	}

    /**
     * PolicyTableRowCollection method
     */
    public boolean contains( PolicyTableRow pt )
        {
        // refresh the list of schedules if the backup selections have changed
        if( isStaleData() )
            refreshList();

        boolean contains = false;

        if( childList != null )
            contains = childList.contains( pt );

        return contains;
        }

    /**
     * DetailPanelTableSelector method
     */
    public String getTableTitle( int selectedRows, int size )
	{
		// The title carries only the selected and total counts.
		return format( SERVER_SCHEDULES_TABLE_TITLE, new Object[] {
		    new Integer( selectedRows ),
		    new Integer( size )
		    }
		);
	}

    /**
     * DetailPanelTableSelector method
     */
    public boolean isMultipleSelectionAllowed()
	{
	return true;
	}

    /**
     * DetailPanelTableSelector method
     */
    public PolicyTableKey getPolicyTableToShow()
	{
        // refresh the list of schedules if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // The refresh above runs before the table key is handed out, so the table reads a current
        // list.
        return PolicyTableKey.SCHEDULES_TABLE;
	}

    /**
     * DetailPanelTableSelector method
     */
    public Enumeration getDisplayNodes()
	{
	// Entries are cast to ScheduleNode in findSchedulesWithRetention, so every element must be
	// one.
	return getClassCollection().greatGrandchildren( ScheduleCollection.class );
	}

    /**
     * Returns a Collection of all ScheduleNode objects under this
     * collection.
     */
    Collection getScheduleList()
	{
	// initialize the return value
	ArrayList scheduleList =  new ArrayList();

	// getSize() runs first so a stale list is refreshed before the row count is fixed. The loop
	// then reads rows 0 to size-1 of that same list. Every row must be a ScheduleNode.
	int size = getSize();
	for( int i = 0; i < size; i++ )
	    {
	    scheduleList.add( ( ( ScheduleNode ) getRow( i ) ) );
	    }

	return scheduleList;
	}

    /**
     * Return all schedules that have at least one retention level equal
     * to the level parameter.
     */
    ScheduleNode [] findSchedulesWithRetention( int level )
	{
	// Walks getDisplayNodes() rather than childList, so no refresh is triggered. Schedules come
	// back in enumeration order.
	ArrayList scheduleList =  new ArrayList();
	ScheduleNode scheduleNode = null;

	// loop through all schedule nodes, adding each appropriate
	// schedule node to the return list
	for( Enumeration displayNodes = getDisplayNodes();
	     displayNodes.hasMoreElements(); )
	    {
	    scheduleNode = ( ScheduleNode ) displayNodes.nextElement();
	    if( scheduleNode.hasRetentionLevel( level ) )
		scheduleList.add( scheduleNode );
	    }

	// initialize and return the return value
	ScheduleNode [] returnValue = new ScheduleNode[ scheduleList.size() ];
        // With no match, an empty array is returned, never null.
        if( returnValue.length > 0 )
	    scheduleList.toArray( returnValue );

	return returnValue;
	}

    /**
     * Allow an instance of this class to store a ScheduleNode
     * in one of its instances of PolicyTableRow.
     */
    public boolean canAddNode( BackupPolicyNode backupPolicyNode )
        {
        boolean canAdd = false;

        // Only ScheduleNodes from the same ClassCollection are accepted. getClassCollection() must
        // be non-null here.
        if( backupPolicyNode instanceof ScheduleNode
            && this.getClassCollection().equals(
            backupPolicyNode.getClassCollection() ) )
            canAdd = true;

        return canAdd;
        }


    }
