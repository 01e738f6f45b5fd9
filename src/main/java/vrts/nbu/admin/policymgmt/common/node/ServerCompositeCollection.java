/*
 * Represents the policy classes of one class collection as a table node. Row count, row lookup,
 * membership, title and the displayed nodes are all answered by that ClassCollection. When
 * getClassCollection returns null, the row methods answer zero, null or false, and getDisplayNodes
 * returns an empty enumeration. The node always asks for the attributes table and accepts only
 * ClassNode objects from its own class collection.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * This class aids table rendering by keeping a reference to the
 * policy ClassCollection to which it belongs.
 */
public class ServerCompositeCollection extends CompositeNode
                                       implements DetailPanelTableSelector,
                                                  PolicyTableRowCollection
    {
    //
    // Constants
    //
    private static Image smallImage =
        Util.getImage( URL_Gs_Composite_Class );
    /**
     * The large and small views share one image, so both icons below wrap the same picture.
     */
    private static Image largeImage = smallImage;
    private static Icon  icon = new ImageIcon( smallImage );
    private static Icon  largeIcon = new ImageIcon( largeImage );
    /**
     * Built on the first request by getDisabledIcon and reused afterwards.
     */
    private static Icon  disabledIcon = null;

    //
    // Constructors
    //
    public ServerCompositeCollection( String ignore )
        {
        // The node label is always the SERVER_CLASSES_NODE_NAME constant.
        super( SERVER_CLASSES_NODE_NAME );
        }

    //
    // TreeNode abstract method implementations
    //
    public Image getSmallImage()
        {
        return smallImage;
        }

    public Image getLargeImage()
        {
        return largeImage;
        }

    public Icon getSmallIcon()
        {
        return icon;
        }

    public Icon getLargeIcon()
        {
        return largeIcon;
        }

    /**
     * Derives the disabled icon from smallImage through createDisabledIcon on the first call, then
     * returns the stored one.
     */
    static Icon getDisabledIcon()
        {
        if ( disabledIcon == null )
            disabledIcon = createDisabledIcon( smallImage );
        return disabledIcon;
        }

    /**
     * PolicyTableRowCollection method
     */
    public int getSize()
	{
        int size = 0;
        // No refresh is done in this class. The size is whatever ClassCollection.getSize reports,
        // or 0 when there is no class collection.
        ClassCollection classCollection = getClassCollection();
        if( classCollection != null )
	    size = classCollection.getSize();

        return size;
	}

    /**
     * PolicyTableRowCollection method
     */
    public PolicyTableRow getRow( int row )
	{
        PolicyTableRow pt = null;
        // The row index is handed unchanged to the class collection. Without one, the result is
        // null.
        ClassCollection classCollection = getClassCollection();
        if( classCollection != null )
	    pt = classCollection.getRow( row );

        return pt;
        }

    /**
     * PolicyTableRowCollection method
     */
    public boolean contains( PolicyTableRow pt )
        {
        boolean contains = false;
        ClassCollection classCollection = getClassCollection();
        // Without a class collection, nothing is reported as contained.
        if( classCollection != null )
            contains = classCollection.contains( pt );

        return contains;
        }

    /**
     * DetailPanelTableSelector method
     */
    public String getTableTitle( int selectedRows, int size )
	{
        // Title formatting is left entirely to the class collection, with the same two counts.
        return getClassCollection().getTableTitle( selectedRows, size );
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
        // The attributes table is shown for this node whatever its state.
        return PolicyTableKey.ATTRIBUTES_TABLE;
	}

    /**
     * DetailPanelTableSelector method
     */
    public Enumeration getDisplayNodes()
	{
        // create an empty enumeration instance for the default (empty) return
        Enumeration retval = (new Vector()).elements();

        ClassCollection classCollection = getClassCollection();
        // The class collection's classNodes replace the empty default only when a class collection
        // is present.
        if( classCollection != null )
	    retval = classCollection.classNodes();

	return retval;
	}

    /**
     * Allow only class nodes belonging to this collection's policy
     * ClassCollection to be added to the collection.
     */
    public boolean canAddNode( BackupPolicyNode backupPolicyNode )
        {
        boolean canAdd = false;

        // The class collection comparison is evaluated only for ClassNode instances, because &&
        // short-circuits.
        if( backupPolicyNode instanceof ClassNode
            && this.getClassCollection().equals(
            backupPolicyNode.getClassCollection() ) )
            canAdd = true;

        return canAdd;
        }

    }
