/*
 * Root tree node for Lotus Notes restore data, reported as node type 20, never selectable, with
 * path "/". createChildNode turns drive objects into PC drive nodes and the "Transaction Logs"
 * entry into a transaction-log node. Every other entry is left to the parent class.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreLotusRootNode extends RestoreTreeNode
{
	private static final int FIXED_DRIVE = 3;
	protected static ImageIcon image = null;

	static {
		// Loaded once for all instances, and a failure is swallowed, so getImage then returns
		// null.
		try { image = new ImageIcon( URL_TR_DIR_LOTUS_NOTES ); } catch(Exception e){}
	}

	public RestoreLotusRootNode( String name, int index, RestoreTreeNodeArgSupplier nodeArgSupplier)
	{
		super( name, index, nodeArgSupplier);
		this.setSelectable( false );
	}

	//-------------------------------------------------------------------------
	public boolean getIsARegistryKey() { return false; }
	//-------------------------------------------------------------------------
	public int getNodeType() { return 20; }
	public ImageIcon getImage() { return image; }
	//-------------------------------------------------------------------------
	public boolean getSelectable() { return false; }
	//-------------------------------------------------------------------------
	public String getPath() { return "/"; }
	//-------------------------------------------------------------------------
	protected SelectableTreeNode createChildNode(SelectableTableObject sto)
	{
		RestoreTreeNode rtn;
		// Drive objects are tested first, so a drive whose display name is "Transaction Logs"
		// still becomes a drive node.
		if( sto instanceof BackupDriveObject )
		{
			rtn = new RestorePCRootNode( sto.getDisplayName(), FIXED_DRIVE, -1,
										 argSupplier );
		}
		else if (sto.getDisplayName().equals("Transaction Logs"))
		{
			rtn = new RestoreLotusTransLogs( "Transaction Logs", -1, argSupplier);
		}
		else
		{
			rtn = (RestoreTreeNode) super.createChildNode( sto );
		}
		return rtn;
	}
}
