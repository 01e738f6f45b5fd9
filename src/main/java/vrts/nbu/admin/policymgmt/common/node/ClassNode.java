/*
 * Represents one backup policy as a tree node; its name lives in a ClassNodeModel, and most other
 * state is read from the first child of each type: attributes, schedules, files, clients, Oracle
 * instances and instance groups. The attributes child drives the most behaviour. Its active flag
 * picks normal or disabled images and icons, it supplies the table display values and rule, and it
 * is the only row offered to the detail table. Operations are forwarded unchanged to an
 * OperationDelegate. Client imports are handed to the clients child collection.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

public class ClassNode
	extends BackupPolicyParentNode
	implements PolicyTableRow, DetailPanelTableSelector, PolicyTableRowCollection
{
	private static Image smallImage = vrts.common.utilities.Util.getImage( URL_Gs_Class );
	private static Image largeImage = vrts.common.utilities.Util.getImage( URL_Gl_Class );

	private static Image smallDisabledImage = vrts.common.utilities.Util.getImage( URL_Gs_Disabled_Policy_Icon );
	private static Image largeDisabledImage = vrts.common.utilities.Util.getImage( URL_Gs_Disabled_Policy_Icon_large );

	private static Icon icon = new ImageIcon( smallImage );
	private static Icon largeIcon = new ImageIcon( largeImage );

	private static Icon disabledSmallIcon = new ImageIcon( smallDisabledImage );
	private static Icon disabledLargeIcon = new ImageIcon( largeDisabledImage ); 
	
	private ClassNodeModel model_;

	/**
	 * The model is created before setPolicyName runs, because setPolicyName writes into model_.
	 */
	public ClassNode( String cn )
	{
		super( cn );
		model_ = createClassNodeModel();
		setPolicyName( cn );
		setExpandOnDoubleClick( false );
	}

	/**
	 * A null model is replaced by a new default ClassNodeInfoModel, and the node string is then
	 * taken from whichever model is kept.
	 */
	public ClassNode( ClassNodeModel classNodeModel )
	{
		super("");
		if ( classNodeModel == null )
		{
			model_ = createClassNodeModel();
		}
		else
		{
			model_ = classNodeModel;
		}
		setPolicyName(model_.getPolicyName());
	}

	/**
	 * Wraps the given PolicyInfo in a ClassNodeInfoModel and shows the policy name that model
	 * reports.
	 */
	public ClassNode( PolicyInfo policyInfo )
	{
		super( "" );
		model_= new ClassNodeInfoModel(policyInfo);
		setPolicyName( model_.getPolicyName());
	}

	protected ClassNodeModel createClassNodeModel()
	{
		return new ClassNodeInfoModel();
	}

	public ClassNodeModel getModel()
	{
		return model_;
	}

	/**
	 * Null is rejected so that getPolicyName and setPolicyName can always dereference model_; the
	 * displayed node string is not changed here.
	 */
	public void setModel( ClassNodeModel model )
	{
		if ( model == null)
		{
			throw new NullPointerException( "ClassNodeModel cannot be null" );
		}
		model_ = model;
	}

	/**
	 * The attributes child stands in for this node for every operation key, and null is returned
	 * when there is none.
	 */
	public BackupPolicyNode getDisplayProxyNode( OperationKey key )
	{
		return getAttributes();
	}

	public Image getSmallImage()
	{
		if (isEnabled())
			return smallImage;
		else
			return smallDisabledImage;
	}

	public Image getLargeImage()
	{
		if (isEnabled())
			return largeImage;
		else
			return largeDisabledImage;
	}

	public AttributesNode getAttributes()
	{
		return ( AttributesNode ) getFirstChildOfType( AttributesNode.class );
	}

	/**
	 * Returns -1 when the policy has no attributes child.
	 */
	public int getClassType()
	{
		int classType = -1;
		if ( getAttributes() != null )
		{
			classType = getAttributes().getClassType();
		}
		return classType;
	}

	public boolean isExportable()
	{
		return true;
	}

	/**
	 * Exports six parts in a fixed order: attributes, schedules, files, clients, instances,
	 * instance groups. Each of the six child nodes must be present, because each getter result is
	 * dereferenced directly.
	 */
	public java.awt.datatransfer.Transferable getTransferable()
	{
		java.awt.datatransfer.Transferable transferables[] = { getAttributes().getTransferable(), getSchedules().getChildListTransferable(), getFiles().getChildListTransferable(),
		getClients().getChildListTransferable(), getInstances().getChildListTransferable(), getInstanceGroups().getChildListTransferable() };
		return new vrts.common.utilities.framework.MultiExportTransferable( transferables );
	}

	int predictChildCount()
	{
		return 4;
	}

	public Enumeration getDisplayNodes()
	{
		return children( AttributesNode.class );
	}

	/**
	 * Every column value is delegated to the attributes child, and null is returned for any column
	 * when that child is absent.
	 */
	public Object getDisplayValueAt( int column )
	{
		Object value = null;
		AttributesNode attrNode = getAttributes();
		if ( attrNode != null )
		{
			value = attrNode.getDisplayValueAt( column );
		}
		return value;
	}

	//Helper methods
	//
	public Icon getSmallIcon()
	{
		if (isEnabled())
			return icon;
		else
			return disabledSmallIcon;
		
	}

	public Icon getLargeIcon()
	{
		if (isEnabled()) 
			return largeIcon;
		else
			return disabledLargeIcon;
	}

	//Methods required by the PolicyTableRow interface
	//
	public String getRowLabel()
	{
		return toString();
	}

	//PolicyTableRowCollection methods
	//
	public int getSize()
	{
		// The collection holds either zero rows or exactly one row, which is the attributes node.
		return (getAttributes() == null ? 0 : 1);
	}

	/**
	 * The index is ignored: any i yields the attributes node, or null when it is absent.
	 */
	public PolicyTableRow getRow( int i )
	{
		return getAttributes();
	}

	/**
	 * Tests membership against all direct children, not only the single attributes row that getRow
	 * exposes.
	 */
	public boolean contains( PolicyTableRow ptr )
	{
		boolean contains = false;
		Vector children = getChildVectorRef();
		if (children !=null) {
			contains =  children.contains( ptr );
		}
		return contains;
	}

	public String getTableTitle( int objCount, int selectCount )
	{
		return toString();
	}

	public boolean isMultipleSelectionAllowed()
	{
		return true;
	}

	public PolicyTableKey getPolicyTableToShow()
	{
		return PolicyTableKey.ATTRIBUTES_TABLE;
	}

	//Operation methods
	//
	public void manualBackup( OperationDelegate opDelegate,
	BackupPoliciesView parentView )
	{
		opDelegate.manualBackupNode( this, parentView );
	}

	public void manualBackup( OperationDelegate opDelegate,
			BackupPolicyNode nodes[], BackupPoliciesView parentView )
	{
		opDelegate.manualBackupNode( this, nodes, parentView );
	}

	public void activate( OperationDelegate opDelegate,
			BackupPoliciesView parentView )
	{
		opDelegate.activateNode( this, parentView );
	}

	public void activate( OperationDelegate opDelegate,
			BackupPolicyNode nodes[], BackupPoliciesView parentView )
	{
		// The array form hands the delegate only the selected nodes, not this node.
		opDelegate.activateNode( nodes, parentView );
	}

	public void deactivate( OperationDelegate opDelegate,
			BackupPoliciesView parentView )
	{
		opDelegate.deactivateNode( this, parentView );
	}

	public void deactivate( OperationDelegate opDelegate,
			BackupPolicyNode nodes[], BackupPoliciesView parentView )
	{
		opDelegate.deactivateNode( nodes, parentView );
	}

	public void delete( OperationDelegate opDelegate,
			BackupPoliciesView parentView )
	{
		opDelegate.deleteNode( this, parentView );
	}

	public void delete( OperationDelegate opDelegate,
			BackupPolicyNode nodes[], BackupPoliciesView parentView )
	{
		// Every element of nodes must be a ClassNode; otherwise the copy in castToClassNodeArray
		// throws ArrayStoreException.
		opDelegate.deleteNode( castToClassNodeArray( nodes ), parentView );
	}

	public void addNewChild( OperationDelegate opDelegate,
			BackupPoliciesView parentView )
	{
		opDelegate.addNewChildNode( this, parentView );
	}

	public void change( OperationDelegate opDelegate,
			BackupPolicyNode nodes[], BackupPoliciesView parentView )
	{
		opDelegate.changeNode( castToClassNodeArray( nodes ), parentView );
	}

	public void copy( OperationDelegate opDelegate,
			BackupPoliciesView parentView )
	{
		opDelegate.copyNode( this, parentView );
	}

	public void refresh( OperationDelegate opDelegate,
			BackupPoliciesView parentView )
	{
		opDelegate.refreshNode( this, parentView );
	}

	// Helper methods
	public String getPolicyName()
	{
		return model_.getPolicyName();
	}
	
	/**
	 * The model is updated first, then the superclass setter is called directly. Calling this
	 * class's setNodeString here would route back into setPolicyName and recurse without end.
	 */
	public void setPolicyName( String policyName )
	{
		model_.setPolicyName( policyName );
		super.setNodeString( policyName );
	}

	/**
	 * Keeps the model name and the displayed string in step whenever the node is renamed through
	 * the generic setter.
	 */
	public void setNodeString( String cn )
	{
		setPolicyName( cn );
	}

	/**
	 * Returns false when there is no schedule collection at all, the same as when the collection
	 * has no children.
	 */
	public boolean hasSchedules()
	{
		boolean has = false;
		ScheduleCollection sc = getSchedules();
		if ( sc != null )
		{
			has = sc.hasChildren();
		}
		return has;
	}

	public ScheduleCollection getSchedules()
	{
		return ( ScheduleCollection ) getFirstChildOfType( ScheduleCollection.class );
	}

	/**
	 * Returns the first schedule whose name matches, or null when there is no schedule collection
	 * or no match.
	 */
	public ScheduleNode findScheduleByName( String scheduleName )
	{
		ScheduleNode schedNode = null;
		ScheduleCollection sc = getSchedules();
		if ( sc != null )
		{
			schedNode = ( ScheduleNode ) sc.findFirstChildWithName( scheduleName );
		}
		return schedNode;
	}

	public ClientCollection getClients()
	{
		return ( ClientCollection ) getFirstChildOfType( ClientCollection.class );
	}

	public OracleInstanceCollection getInstances()
	{
		return ( OracleInstanceCollection ) getFirstChildOfType( OracleInstanceCollection.class );
	}

	public OracleInstanceGroupCollection getInstanceGroups()
	{
		return ( OracleInstanceGroupCollection ) getFirstChildOfType( OracleInstanceGroupCollection.class );
	}

	public FileCollection getFiles()
	{
		return ( FileCollection ) getFirstChildOfType( FileCollection.class );
	}
	
	/**
	 * A missing attributes child makes the call throw NullPointerException, which is caught so
	 * that null is returned.
	 */
	public String[] getStorageUnits()
	{
		AttributesNode attrNode = getAttributes();
		String[] strUnits = null;
		try
		{
			
			strUnits = attrNode.getStorageUnits();
			
		}
		catch (NullPointerException e)
		{
			//	NullpointerException if 
			//	attrNode == null
		}
		return strUnits;
	}

	public String[] getVolumePools()
	{
		AttributesNode attrNode = getAttributes();
		String[] volumePools = null;
		try
		{
			volumePools = attrNode.getVolumePools();
			
		}
		catch (NullPointerException e)
		{
			//	NullpointerException if 
			//	attrNode == null
		}
		return volumePools;
	}
	
	public String[] getShareGroups()
	{
		AttributesNode attrNode = getAttributes();
		String[] shareGroups = null;
		try
		{
			shareGroups = attrNode.getShareGroups();
			
		}
		catch (NullPointerException e)
		{
			//	NullpointerException if 
			//	attrNode == null
		}
		return shareGroups;
	}
	
	/**
	 * Returns false when there is no attributes child.
	 */
	public boolean isUseHyperV() {
		AttributesNode attrNode = getAttributes();
		if (attrNode != null) {
			return attrNode.isUseHyperVMachine();
		} else return false;
	}
	
	
	/**
	 * Copies element by element into a new typed array of the same length and order; for example,
	 * three nodes produce a ClassNode[3].
	 */
	public static ClassNode[] castToClassNodeArray( BackupPolicyNode nodes[] )
	{
		ClassNode clsNodes[] = new ClassNode[nodes.length];
		System.arraycopy( nodes, 0, clsNodes, 0, nodes.length );
		return clsNodes;
	}
	
	/**
	 * Returns null when there is no attributes child.
	 */
	public ClassAttributeRule getRule() 
	{
		ClassAttributeRule rule = null;
		try
		{
			rule = getAttributes().getRule();
			
		}
		catch (NullPointerException e)
		{
			//	NullPointerException if there are
			//	no attributes; rule stays null
		}
		return rule;
	}


	/**
	 * Only client nodes can be imported into a policy.
	 */
	public DataFlavor[] getSupportedDataFlavorsForImport()
	{
		return new DataFlavor[]{ClientNode.clientDataFlavor};
	}

	/**
	 * Only the first element's type is checked, so importObjects must hold at least one element.
	 * The whole array then goes to the clients collection, and null is returned for any other kind
	 * of object.
	 */
	public boolean[] importTransferable( OperationDelegate opDelegate,
		BackupPoliciesView parentView,
		TransferObject[] importObjects)
	{
		if (importObjects[0] instanceof ClientNode.ClientNodeTransferObject) {
			return getClients().importTransferable( opDelegate, parentView, importObjects );
		} else {
			// Not a client node - not doing anything
			return null; 
		}
	}


	/**
	 * A policy without an attributes child counts as inactive, so it is drawn with the disabled
	 * images and icons.
	 */
	public boolean isEnabled() {
		
		AttributesNode attrnode = getAttributes();
		if (attrnode != null)
			return attrnode.getActive();
		else
			return false;
		
	}


	/**
	 * Returns the disabled icon whatever the policy's active state.
	 */
	public Icon getSmallDisabledIcon() {
		return disabledSmallIcon;
	}

	public Icon getLargeDisabledIcon() {
		return disabledSmallIcon;
	}
	
}
