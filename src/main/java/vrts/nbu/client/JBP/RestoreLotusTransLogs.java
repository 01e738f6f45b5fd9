/*
 * Tree node for Lotus Notes transaction logs: never selectable, node type 21, with one shared icon
 * left null if loading throws.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreLotusTransLogs extends RestoreTreeNode
{
	private static ImageIcon transLogs = null;

	public RestoreLotusTransLogs( String name, int index, 
						   RestoreTreeNodeArgSupplier argSupplier) 
	{
		super( name, index, argSupplier );
		this.setSelectable( false ); 
	}

	static 
	{
		try { transLogs = new ImageIcon( URL_TR_DIR_TRANS_LOGS ); } catch(Exception e){}
	}
	
	public int getNodeType() { return 21; }
	public ImageIcon getImage() { return transLogs; }
}
