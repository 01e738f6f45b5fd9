package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * Table row source for the file selections under this node's ClassCollection. Every row-facing
 * method refreshes childList first when the data is stale, so counts and rows come from the same
 * list.
 */
public class ServerFileCollection extends CompositeLeafNode
                                  implements DetailPanelTableSelector,
                                             PolicyTableRowCollection
    {
    /**
     * Creates a ServerFileCollection object.
     */
    public ServerFileCollection()
        {
        super( TREE_HEADER_SELECTIONS );
        }

    //
    // Methods that extend CompositeLeafNode that must be defined by each subclass.
    //

    /**
     * Returns the small icon image to display in the tree for the ServerFileCollection.
     * @return  the small icon image for the ServerFileCollection.
     */
    public Image getSmallImage()
        {
        return FileCollection.smallImage;
        }

    /**
     * Returns the large icon image to display for the ServerFileCollection detail panel.
     * @return  the large icon image for the ServerFileCollection.
     */
    public Image getLargeImage()
        {
        return FileCollection.largeImage;
        }

    public Icon getSmallIcon()
        {
        return FileCollection.icon;
        }

    public Icon getLargeIcon()
        {
        return FileCollection.largeIcon;
        }

    /**
     * PolicyTableRowCollection method
     */
    public int getSize()
	{
	// refresh the list of file selections if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // get the canonical size from the childList.
        int size = 0;
        // A null childList counts as an empty table.
        if( childList != null )
            size = childList.size();

        return size;
	}

    /**
     * PolicyTableRowCollection method
     */
    public PolicyTableRow getRow( int row )
	{
        // refresh the list of file selections if the backup selections have changed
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
        // refresh the list of file selections if the backup selections have changed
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
		// The title carries only the selected and total counts. There is no distinct-name count
		// here, unlike the client and Oracle collections.
		return format( SERVER_SELECTIONS_TABLE_TITLE, new Object[] {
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
        // refresh the list of file selections if the backup selections have changed
        if( isStaleData() )
            refreshList();

        // The refresh above runs before the table key is handed out, so the table is built from
        // the current list.
        return PolicyTableKey.BACKUP_SELECTIONS_TABLE;
	}

    /**
     * DetailPanelTableSelector method
     */
    public Enumeration getDisplayNodes()
	{
        // Display nodes are enumerated from the ClassCollection, not from childList, so this does
        // not depend on the refresh.
        return getClassCollection().greatGrandchildren( FileCollection.class );
	}

    /**
     * Allow an instance of this class to store a file selection node
     * in one of  its instances of PolicyTableRow.
     */
    public boolean canAddNode( BackupPolicyNode backupPolicyNode )
        {
        boolean canAdd = false;

        // Only FileNodes from the same ClassCollection are accepted. getClassCollection() must be
        // non-null here.
        if( backupPolicyNode instanceof FileNode
            && this.getClassCollection().equals(
            backupPolicyNode.getClassCollection() ) )
            canAdd = true;

        return canAdd;
        }


    }
