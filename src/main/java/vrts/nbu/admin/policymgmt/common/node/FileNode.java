package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;

/**
 * An AdvancedTreeNode class to encapsulate a File node used in a backup
 * policy.
 * 
 */
public class FileNode extends BackupPolicyEndNode 
		implements LazyTableValue, PolicyTableRow {
	/**
	 * Every constructor assigns this before calling setSelectionName(), which writes the name
	 * through model_.
	 */
	private FileNodeModel model_ = null;
	
	//images used by tree cell renderer
	private static Image 	smallImage = Util.getImage(URL_Gs_File);
	private static Image 	largeImage = Util.getImage(URL_Gl_File);
	private static Icon  	smallIcon = new ImageIcon(smallImage);
	private static Icon 	largeIcon = new ImageIcon(largeImage);
	
	public static final String EX_INFORMATION_STORE_FILE =
		"Microsoft Exchange Server:\\Information Store";
	public static final String EX_DIRECTORY_FILE =
		"Microsoft Exchange Server:\\Directory";

	/**
	 * Indexed by table column, so only columns 0 and 1 are valid; any other index throws
	 * ArrayIndexOutOfBoundsException in compareTo() and getTableCellRenderer().
	 */
	private static final TableCellRenderer[] renderers =
		new TableCellRenderer[2];
	static {
		// column 1 renders the node itself; column 0 uses the table default
		renderers[1] = new ClassNameTableCellRenderer();
	}
	
	/**
	 * Create a new FileNode
	 * @param selectionName String representing a file-
	 * 	object that can be backed up (e.g. a filesystem).
	 */
	public FileNode( String selectionName )
	{
		// createFileNodeModel() can be overridden and runs here, before any subclass field
		// initializers have run.
		model_ = createFileNodeModel();
		setSelectionName( selectionName );
	}

	/**
	 * Create a new FileNode
	 * @param model FileNodeModel 
	 */
	public FileNode( FileNodeModel model )
	{
		// A null model falls back to the default model instead of failing.
		if( null == model ) {
		    // use default FileNodeModel
		    model_ = createFileNodeModel();
		}
		else {
		    model_ = model;
		}
		// Sets the node label from the model's name; the name is also written back into the model.
		setSelectionName( model_.getSelectionName() );
	}
	
	/**
	 * Create a new FileNode
	 */
	public FileNode( BackupSelectionInfo info ){
		// The info object is passed straight to the model and is not checked for null here.
		model_ = new FileNodeInfoModel( info );
		setSelectionName( model_.getSelectionName() );
	}
	
	/**
	 * Create a new FileNodeModel
     * @return the node's model
     */
	protected FileNodeModel createFileNodeModel() {
	    return new FileNodeInfoModel();
	}
	
    /**
	 * Returns the nodes model 
	 */
	public FileNodeModel getModel() {
        return model_;
    }
    
    /**
     * Sets the FileNodeModel for this node.
     * @param nodeModel the FileNodeModel
     * @throws NullPointerException in case of nodeModel is <b>null</b>
     */
    public void setFileNodeModel( FileNodeModel nodeModel) {
        // Only the model is replaced; the node label keeps the old name until setSelectionName()
        // is called.
        if( null != nodeModel ) {
            model_ = nodeModel;
        } else {
            // since we require the valid model throw
            throw new NullPointerException("FileNodeModel cannot be null");  //$NON-NLS-1$
        }
    }

	/**
	 * Get the small image for this node.
	 * 
	 * @return Image displayed in tree for small icon.
	 */
	public Image getSmallImage(){
		return smallImage;
	}
	
	/**
	 * Get the large image for this node.
	 * 
	 * @return Image displayed in tree for large icon.
	 */
	public Image getLargeImage(){
		return largeImage;
	}

	

	/**
	 * Overrides the default behavior so that cached data
	 * regarding the state of the file system is cleared.
	 */
	public void addToParent( BackupPolicyParentNode parent ) {
	    //
	    // if parent is ServerFileCollection,
	    // set its cached state to stale
	    //
	    ServerFileCollection parentColl = parent.getServerFileCollection();
	    // parent must not be null. The collection lookup may return null, and then there is no
	    // cache to mark.
	    if ( parentColl != null ) {
	        parentColl.setStaleData( true );
	    }

	    super.addToParent( parent );
	}
	
	/**
	 * Overrides the default behavior so that cached data
	 * regarding the state of the file system is cleared.
	 */
	public void addToParentBefore( BackupPolicyParentNode parent,
	        BackupPolicyNode sibling ) {
	    //
	    // if parent is ServerFileCollection,
	    // set its cached state to stale
	    //
	    ServerFileCollection parentColl = parent.getServerFileCollection();
	    if ( parentColl != null ) {
	        parentColl.setStaleData( true );
	    }

	    super.addToParentBefore( parent, sibling );
	}

	/**
	 * Overrides the default behavior so that cached data
	 * regarding the state of the file system is cleared.
	 */
	public void removeFromParent() {
	    //
	    // if parent is ServerFileCollection,
	    // set its cached state to stale
	    //
	    ServerFileCollection parentColl = getServerFileCollection();
	    // Looked up before super.removeFromParent(), while this node is still attached to its
	    // parent.
	    if ( parentColl != null ) {
	        parentColl.setStaleData( true );
	    }
	    
	    super.removeFromParent();
	}

	public int compareTo( JTable table, Object otherValue, int col ) {
		// For column 0 the renderer passed is null.
		return BackupPoliciesUtil.compareTableRowObjects( table, renderers[col], this, otherValue );
	}

	public TableCellRenderer getTableCellRenderer( JTable table,
			boolean isSelected, boolean hasFocus, int row, int col ) {
		return renderers[col];
	}

	public Object getDisplayValueAt( int col ) {
		Object obj = null;
		switch( col ) {
	        case 0:
	            // Column 0 requires the parent to be a FileCollection; any other parent type
	            // throws ClassCastException.
	            FileCollection collection = (FileCollection)getParent();
	            if (collection.getAttributes().isAutoDiscoveryEnabled()) {
	                // If auto discovery is enabled decode the selection
	                obj = QueryBuilderUtil.decodeURI(getNodeString());
	            } else {
	                // Use default text collator based string comparison
	                // to handle any special characters.
	                obj = getCollatableNodeString();
	            }
				break;
			default:
				// Other columns return the node itself, which ClassNameTableCellRenderer draws.
				obj = this;
				break;
		}
		return obj;
	}

    /**
     * @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getSmallIcon()
     */
    public Icon getSmallIcon() {
        return smallIcon;
    }
    
    /**
     * @see vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode#getLargeIcon()
     */
    public Icon getLargeIcon() {
        return largeIcon;
    }

	public String getRowLabel() {
		return toString();
	}

	/**
	 * A utility method which calls the addNewChildNode() method
	 * of the OperationDelegate interface.
	 */
	public void addNewChild( OperationDelegate delegate, BackupPoliciesView view ) {
	    try {
		    // A null parent passes the cast, so the delegate receives null.
		    delegate.addNewChildNode((FileCollection)this.getParent(), view);
	    }
	    catch ( ClassCastException e ) {
	        //
	        // we should never report the exception to the user,
	        // so just log it
	        //
	        errorPrintln ( "addNewChild(): exception casting parent of " +
	                "FileNode to FileCollection, this node = " + this );
	    }
	}
	
	/**
	 * A utility method which calls the insertNode() method
	 * of the OperationDelegate interface.
	 */
	public void insert( OperationDelegate delegate, BackupPolicyNode[] nodes, BackupPoliciesView view ) {
		// Unlike addNewChild(), a failed cast here is not caught and reaches the caller.
		delegate.insertNode((FileCollection)getParent(), castToFileNodeArray(nodes), view);
	}
	
	/**
	 * A utility method which calls the changeNode() method
	 * of the OperationDelegate interface.
	 */
	public void change( OperationDelegate delegate, BackupPoliciesView view ) {
		delegate.changeNode(this, view);
	}
	
	/**
	 * A utility method which calls the deleteNode() method
	 * of the OperationDelegate interface.
	 */
	public void delete( OperationDelegate delegate, BackupPolicyNode[] nodes, BackupPoliciesView view ) {
		delegate.deleteNode(castToFileNodeArray(nodes), view);
	}
	
	/**
	 * Get the selection name for this FileNode.
	 * 
	 * @return String representation of node.
	 */
	public String getSelectionName() {
	    return model_.getSelectionName();
	}
	
	/**
	 * Set the selection name for this FileNode.
	 * 
	 * @param selectionName String representation of node.
	 */
	public void setSelectionName( String selectionName ) {
	    // The model is updated first, so getSelectionName() and the label agree once this returns.
	    model_.setSelectionName( selectionName );
		
		// call the base implementation directly, since setNodeString
		// is overridden here to delegate back to this method
		super.setNodeString (selectionName);
	}
	
	/**
	 * Sets the name and label for this node. 
	 * This method delegates to setSelectionName() in this class.
	 */
	public void setNodeString(String nodeString) {
	    // Sends every label change through setSelectionName() so the model stays in sync.
	    setSelectionName ( nodeString );
	}
	
	/**
	 * 
	 * @return FileNode for the Exchange Information Store 
	 */
	public static FileNode getNewExchangeInformationStoreNode(){
		// Returns a new node on each call.
		return new FileNode( EX_INFORMATION_STORE_FILE );
	}
	
	/**
	 * 
	 * @return FileNode for the Exchange Directory 
	 */
	public static FileNode getNewExchangeDirectoryNode(){
		return new FileNode( EX_DIRECTORY_FILE );
	}
	
	/**
	 * BackupPolicyNode[] --> FileNode[] conversion
	 * 
	 * @param nodes the nodes to convert
	 * @return FileNode[] 
	 */
	public static FileNode[] castToFileNodeArray( BackupPolicyNode[] nodes ){
		// nodes must not be null. Null elements are copied as they are; an element that is not a
		// FileNode makes System.arraycopy throw ArrayStoreException.
		FileNode[] fileNodes = new FileNode[nodes.length];
		System.arraycopy(nodes, 0, fileNodes, 0, nodes.length);
		return fileNodes;
	}
	
}
