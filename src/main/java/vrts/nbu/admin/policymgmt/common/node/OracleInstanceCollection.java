/*
 * Holds a policy's Oracle instance nodes as children of a tab tree node and exposes them in three
 * ways: as info objects or "name host" strings, as rows of the instances detail table, and as a
 * copyable table. Row access reads the inherited child vector directly and treats a missing vector
 * as empty. Images and icons are static and shared by every collection. The transferable belongs
 * to one collection and is pointed at the current children each time it is requested.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

import vrts.LocalizedConstants;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/** 
 * The <CODE>OracleInstanceCollection</CODE> class is the tree node that
 * holds the Oracle instance nodes of a policy.
 */
public class OracleInstanceCollection extends BackupPolicyTabPanelNode 
		implements  DetailPanelTableSelector,
		            PolicyTableRowCollection {

    /**
     * Inherited tree header constant, passed to the superclass constructor as this node's label.
     */
    private static final String nodeName = TREE_HEADER_INSTANCES;

    // Small version of the "Instance" image
	public static Image smallImage = Util.getImage( URL_Oracle_Instance );

   	// Large version of the "Instance" image
	static Image largeImage = Util.getImage( URL_Oracle_Instance );

	/**
	 * Both icons wrap the same image URL, because the large image loads the same resource as the
	 * small one.
	 */
	static Icon icon = new ImageIcon( smallImage );
	static Icon largeIcon = new ImageIcon( largeImage );
	/**
	 * Built from smallImage on the first getDisabledIcon call and then reused.
	 */
	private static Icon disabledIcon = null;
	
	// Oracle instances transferable
    private Transferable instanceListTransferable;
    
    /**
     * Shared by all collections; it supplies the column count, headers and view-to-model column
     * mapping for copied tables.
     */
    private static DefaultOracleInstanceListColumnModel transferableColumnModel =
        new DefaultOracleInstanceListColumnModel();

    /**
     * Instance collection node for Oracle instances
     */
	public OracleInstanceCollection() {
		super( nodeName );
	}

	/**
	 * Despite the name, collects the info of every child that is an OracleInstanceNode and skips
	 * any other child; it returns an empty list when there are none.
	 */
	public ArrayList<OracleInstanceInfo> getSelectedInstances() {
		ArrayList<OracleInstanceInfo> list = new ArrayList<OracleInstanceInfo>();

		BackupPolicyNode[] children = getChildren();
		OracleInstanceInfo model = null;
		OracleInstanceNode instNode = null;
		for( int i = 0; i < children.length; i++ ) {
			instNode = null;
			if( children[i] instanceof OracleInstanceNode ) {
				instNode = (OracleInstanceNode)children[i];
			}
			if( instNode != null ) {
				// Requires every instance node's model to be an OracleInstanceNodeInfoModel,
				// otherwise this cast throws ClassCastException.
				model = ((OracleInstanceNodeInfoModel)instNode.getModel()).getInfo();
				list.add( model );
			}
		}
		list.trimToSize();
		return list;
	}
	
	/**
	 * @return the array of instance names
	 */
    public String[] getInstanceNames() {
		ArrayList<OracleInstanceInfo> list = getSelectedInstances();
		Vector<String> v = new Vector<String>();
		OracleInstanceInfo instInfo = null;
		Iterator<OracleInstanceInfo> iter = list.iterator();
		while( iter.hasNext() ) {
			instInfo = iter.next();
			v.addElement( instInfo.getInstanceName() +
					" " + instInfo.getHost() ); //$NON-NLS-1$
		}
		String[] rv = new String[0];
		if( v.size() > 0 ) {
			rv = new String[v.size()];
			v.copyInto( rv );
		}
		return rv;
	}

	/**
	 * Passing this with static type OracleInstanceCollection selects the delegate's
	 * OracleInstanceCollection overload.
	 */
	public void addNewChild( OperationDelegate delegate, BackupPoliciesView view ) {
		delegate.addNewChildNode( this, view );
	}

	public int getSize() {
		int size = 0;
		// The child vector may not exist yet, and is then counted as zero rows.
		Vector v = getChildVectorRef();
		if( v != null ) {
			size = v.size();
		}
		return size;
	}

	public PolicyTableRow getRow( int index ) {
		PolicyTableRow row = null;
		Vector v = getChildVectorRef();
		if( v != null ) {
			// An index outside the vector throws rather than returning null, and each child must
			// implement PolicyTableRow or the cast fails.
			row = (PolicyTableRow)v.elementAt( index );
		}
		return row;
	}

	public boolean contains( PolicyTableRow row ) {
		boolean contains = false;
		Vector v = getChildVectorRef();
		if( v != null ) {
			// Vector.contains matches by equals, not by identity.
			contains = v.contains( row );
		}
		return contains;
	}

	// DetailPanelTableSelector API
	public String getTableTitle( int selected, int size ) {
		// Arguments fill the title pattern in order: selected count, class name, total size.
		return format( INSTANCES_TABLE_TITLE,
			new Object[] {
				new Integer( selected ),
				getClassName(),
				new Integer( size ) 
		});
	}

	public boolean isMultipleSelectionAllowed() {
		return true;
	}

	public PolicyTableKey getPolicyTableToShow() {
		return PolicyTableKey.ORACLE_INSTANCES_TABLE;
	}

	public int getTabType() {
		return 4;
	}
	
    public Image getSmallImage() {
		return smallImage;
	}

	public Image getLargeImage() {
		return largeImage;
	}

	public Icon getSmallIcon() {
		return icon;
	}
	
	public Icon getLargeIcon() {
		return largeIcon;
	}
    
	static Icon getDisabledIcon() {
		if (disabledIcon == null) {
			disabledIcon = createDisabledIcon(smallImage);
		}
		return disabledIcon;
	}
	
	/**
	 * Returns the transferable for the instance list, creating it on first use.
	 */
	Transferable getChildListTransferable() {
	    // The transferable is created once per collection and reused.
	    if (instanceListTransferable == null) {
	        instanceListTransferable = new InstanceListTransferable();
	    }
	    ((InstanceListTransferable)instanceListTransferable).instances = getChildVectorRef();
	    return instanceListTransferable;
	}
	
	/**
	 * Exports the instance rows as a plain string table, using the shared column model for layout.
	 */
	class InstanceListTransferable extends AbstractTableTransferable {
	    Vector instances;
	    
	    
	    public String getTitle() {
	        return Util.format(LocalizedConstants.FMT_Label,
	                LocalizedString.TREE_HEADER_INSTANCES);
	    }
	    
	    public int getColumnCount() {
	        return transferableColumnModel.getNumberOfColumns();
	    }

	    public String getColumnName( int column ) {
	        return transferableColumnModel.getColumnHeader( column );
	    }

	    public int getRowCount() {
	        int rowCount = 0;
	        if (instances != null) {
	            rowCount = instances.size();
	        }
	        return rowCount;
	    }

	    public String getStringValueAt( int row, int column ) {
	        // The column arrives in view order and is mapped to the model index before the node's
	        // value is read.
	        OracleInstanceNode node = (OracleInstanceNode)instances.elementAt(row);
	        int modelColumn =
	            transferableColumnModel.convertViewIndexToModel(column);
	        Object obj = node.getDisplayValueAt( modelColumn );
	        // For a lazy value, the string comes from its PolicyTableCellRenderer so the copy
	        // matches the table display; the renderer is asked with no table and no selection or
	        // focus.
	        if ( obj instanceof LazyTableValue )  {
	            TableCellRenderer renderer =
	                ((LazyTableValue) obj)
	                    .getTableCellRenderer( null, false, false, row, modelColumn );
	            if ( renderer instanceof PolicyTableCellRenderer ) {
	                return ((PolicyTableCellRenderer)renderer)
	                    .getStringValue( obj );
	            }
	        }
	        // Used for plain values and for renderers of any other type.
	        return obj.toString();
	    }
	    
	    public int[] getSelectedRows() {
	        // no rows are reported as selected
	        return null;
	    }
	}
}
