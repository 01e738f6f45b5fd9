/*
 * Client-level root of the PC restore tree. createChildNode picks each child's node class from the
 * client type in JBPConfig and the entry's display name. loadData drops registry and
 * double-backslash network entries from the server listing. getSelectedObjects turns this node's
 * selection into restore objects dated from the restore panel's range.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCClientRootNode extends RestoreTreeNode
{
	private static final int FIXED_DRIVE = 3;
	protected static ImageIcon image = null;

	static {
		try { image = new ImageIcon( URL_TR_DIR_COMPUTER ); } catch(Exception e){}
	}

	public RestorePCClientRootNode( String name, int index,
									boolean scalable,
									RestoreTreeNodeArgSupplier nodeArgSupplier)
	{
		super( name, index, nodeArgSupplier );
		// Whether this root can be selected comes straight from the scalable argument.
		this.setSelectable( scalable );
	}

	public String getPath()
	{
		return "/";
	}
	public ImageIcon getImage() { return image; }

	protected SelectableTreeNode createChildNode(SelectableTableObject sto)
	{
		return createChildNode(sto.getDisplayName());
	}

	protected SelectableTreeNode createChildNode(String name)
	{
		JBPConfig jbpConfig = argSupplier.getJBPConfig();
		int iClientType = jbpConfig.getTypeOfClient();
		RestoreTreeNode rtn = null;
		
		boolean nodeIsLogicalVolume =
			(iClientType == 13 || iClientType == 16 ||
			iClientType == 10 || iClientType == 14 ||
			(iClientType == 25 && jbpConfig.getPC()));
	
		// For client type 25, every child becomes a Lotus root node whatever its name.
		if ( iClientType == 25 )
		{
			rtn = new RestoreLotusRootNode( name, -1, argSupplier );	

		}
		 
		else if (iClientType == 16)
		{				
			if (name.equals("Microsoft Exchange Server"))
			{
				rtn = new RestoreExchangeServerNode(name, argSupplier);
			}
			else if (name.equals("Microsoft Information Store"))
			{
				rtn = new RestoreExch2000ServerNode(name, argSupplier);
			}
			else if ( name.equals("Microsoft Exchange Mailboxes"))
			{
				rtn = new RestoreExchangeMailboxNode(name, argSupplier);
			}
			else if ( name.equals("Microsoft Exchange Public Folders") )
			{
				rtn = new RestoreExchangePublicFolderNode(name, argSupplier);
			}
			else if ( name.equals("Microsoft Key Management Service") ) 
			{ 
				rtn = new RestoreExchangeKMSNode(name, argSupplier); 
			}
			else if ( name.equals("Microsoft Site Replication Service") ) 
			{ 
				rtn = new RestoreExchangeSRSNode(name, argSupplier); 
			}
			else 
			{
				rtn = new RestorePCRootNode( name, FIXED_DRIVE, -1, argSupplier );  
			}
		}
		else if (iClientType == 8)
		{
			if (name.equals("Microsoft SharePoint Portal Server"))
			{
				rtn = new RestoreSharePointServerNode(name, argSupplier);
			}
			else if (name.equals("Microsoft SharePoint Portal Workspaces"))
			{
				rtn = new RestoreSharePointWorkspacesNode(name, argSupplier);
			}
			else if (name.equals("Microsoft SharePoint Resources"))
			{				
				rtn = new RestoreSharePointResourcesNode(name, argSupplier);
				rtn.setSelectable(false);
				// The call has no receiver, so it marks this root node as V2 rather than the
				// resources child.
				setV2Type(true);
			}
		}
		else if ( name.startsWith("HKEY_") )
		{
			// All registry keys are shown under a single "Registry" node.
			rtn = new RestorePCRegistryRootNode( "Registry", -1, argSupplier, 
												 false );	
				
			// Every HKEY_ entry, for example HKEY_USERS and HKEY_LOCAL_MACHINE, is renamed
			// "Registry" so the keys appear as one entry. Each element is assumed to be a
			// RestoreInfoObject.
			for (int i=0; stoArray!= null && i<stoArray.length; i++)
			{
				if ( stoArray[i].getDisplayName().startsWith("HKEY_") )
				{
					((RestoreInfoObject) stoArray[i]).setDisplayName("Registry");
				}
			}
		}
		else if (name.equals("Network"))
		{
			rtn = new RestorePCNetworkRootNode( name, -1, argSupplier );

		}
		else if (name.equals("System_State"))
		{	
			rtn = new RestorePCSystemStateRootNode(name, -1, argSupplier);			

		}  
		else if (name.equals("Shadow Copy Components"))
		{	
			rtn = new RestorePCShadowCopyNode(name, -1, argSupplier);			
		}  
		else
		{
			// Any other name is treated as a fixed drive.
			rtn = new RestorePCRootNode(name, FIXED_DRIVE,  -1, argSupplier);
		}
		
		
		return rtn;
	}
	
	// Creates ServerRequestPackets for PCs
	// Have to intercept RegistryKeys
	protected ServerRequestPacket loadData(String path, Object data)
	{
		// call default method
		super.loadData(path,data);

		ServerRequestPacket out = null;
		// filesSRP is read after the super call, whose returned packet is discarded, and null is
		// returned when filesSRP is null.
		if (filesSRP != null)
		{
			try{			
				Vector keep = new Vector();
				
				for( int i=0; i<filesSRP.dataFromServer.length; i++ )
				{
				    StringTokenizer st = new StringTokenizer( filesSRP.dataFromServer[i],
				    										  "/" );
				    // The first "/"-separated token is skipped and the second is tested. For
				    // example, "/a/HKEY_USERS" yields dir "HKEY_USERS" and is dropped. "/a" has no
				    // second token, so dir becomes "/" and the entry is kept. An entry with no
				    // tokens at all throws in this line, and the outer catch leaves out null.
				    st.nextToken();
				    String dir;
				    try{
				    	dir = st.nextToken();
				    }
				    catch(Exception e){
						dir = "/";
					}
				    
				    if( !dir.startsWith("HKEY_") &&
				    	// skip the raw network entries
				        !dir.startsWith("\\\\"))
				    {
				        keep.addElement( filesSRP.dataFromServer[i] );
				    }
				}

				String[] newDataFromServer = new String[keep.size()];
				keep.copyInto(newDataFromServer);
				out = new ServerRequestPacket();
				out.dataFromServer = newDataFromServer;
			}
			catch(Exception e){ }
		}
		
		return out;
	}

	/**
	 * Lower nodes in the tree may override this method to easily supply
	 * their own StringObjects.
	 */
	public void getSelectedObjects(Vector selectedObjects)
	{
		// The first element of stoArray is read as this volume's object, so the array must hold at
		// least one element.
		DirectoryDateObject volumeNodeObj =
			(DirectoryDateObject) stoArray[ 0 ];
		
		if( volumeNodeObj != null )
		{

			// the whole node is selected
			if( selectionState == SelectableTableObject.SELECTED )
			{
				RestoreDirectoryObject obj = RestoreDirectoryObject.makeRestoreObject( volumeNodeObj );
				// populate the rest of the stuff.
				obj.m_fileNumField	= "0";
				obj.m_blkNumField	= "0";
				obj.m_inImageField	= "0";
				obj.m_fileName = "";
				if( ((RestorePanel) argSupplier.getPanel()).isRollback() ){
					obj.m_pathLength		= "1";
				}

				
				RestorePanel panel = ((RestorePanel) argSupplier.getPanel());
				// Both dates are divided by 1000 after getTime(), for example 86400000 becomes
				// 86400.
				obj.m_startDate = panel.getStartDate().getTime()/1000;
				obj.m_endDate = panel.getEndDate().getTime()/1000;
			   	selectedObjects.addElement( obj );			   	
			}
			else // has more than one instance is selected.
			{
				// Otherwise each version of the volume, from getFirst along m_olderVersion until
				// null, is passed to the two-argument getSelectedObjects.
				DirectoryDateObject tempObj = (DirectoryDateObject) volumeNodeObj.getFirst();
				while( tempObj != null )
				{
					// get all child managers recursively - down to
					// where one is not selected
					getSelectedObjects( selectedObjects, tempObj );
					// get the next guy
					tempObj = (DirectoryDateObject) tempObj.m_olderVersion;
				}
			}
		}
	}
}
