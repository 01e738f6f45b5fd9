/*
 * Holds a policy's clients as child nodes and shows them in the clients table, with each child
 * serving as one table row. clientExists first matches a trimmed name and then falls back to
 * comparing resolved network addresses. For export, a lazily created inner ClientListTransferable
 * renders the current children as a text table through a column model shared by all collections.
 * It reads the child vector only while a transfer is being produced. For import, ClientNode
 * objects are built from transfer objects and passed to the OperationDelegate for pasting.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import vrts.LocalizedConstants;
import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

public class ClientCollection
	extends BackupPolicyTabPanelNode
	implements DetailPanelTableSelector, PolicyTableRowCollection
{
	private static final String nodeName = TREE_HEADER_CLIENTS;
	public static Image smallImage = vrts.common.utilities.Util.getImage( URL_Gs_Clients );
	static Image largeImage = vrts.common.utilities.Util.getImage( URL_Gl_Clients );
	static Icon icon = new ImageIcon( smallImage );
	static Icon largeIcon = new ImageIcon( largeImage );
	/**
	 * Built on first use by getDisabledIcon and reused afterwards.
	 */
	private static Icon disabledIcon = null;
	private Transferable clientListTransferable;
	/**
	 * One column model is shared by every collection and supplies export column count, headers and
	 * the view-to-model index mapping.
	 */
	private static DialogClientListColumnModel transferableColumnModel_ = 
		new DialogClientListColumnModel();

	public ClientCollection()
	{
		super( nodeName );
	}

	int predictChildCount()
	{
		return 30;
	}

	public void addNewChild( OperationDelegate opDelegate,
	BackupPoliciesView parentView )
	{
		opDelegate.addNewChildNode( this, parentView );
	}

	public void refresh( OperationDelegate opDelegate,
	BackupPoliciesView parentView )
	{
		opDelegate.refreshNode( this, parentView );
	}

	//Helper methods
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

	static Icon getDisabledIcon()
	{
		if ( disabledIcon == null )
		{
			disabledIcon = createDisabledIcon( smallImage );
		}
		return disabledIcon;
	}

	//PolicyTableRowCollection methods
	//
	public int getSize()
	{
		// Counts all children, and gives 0 when the child vector is null.
		int size = 0;
		Vector children = getChildVectorRef();
		if (children != null)
		{
			size = children.size();
		}
		return size;
	}

	/**
	 * Each child must implement PolicyTableRow. An index outside the vector's range throws from
	 * elementAt.
	 */
	public PolicyTableRow getRow( int i )
	{
		PolicyTableRow row = null;
		Vector children = getChildVectorRef();
		if (children != null)
		{
			row = (PolicyTableRow) children.elementAt( i );
		}
		return row;
	}

	public boolean contains( PolicyTableRow ptr )
	{
		boolean contains = false;
		Vector children = getChildVectorRef();
		if (children !=null) {
			contains =  children.contains( ptr );
		}
		return contains;
	}

	/**
	 * Format arguments are, in order, the object count, getClassName() and the selected count; for
	 * example, 5 rows with 2 selected pass {5, name, 2}.
	 */
	public String getTableTitle( int objCount, int selectCount )
	{
		return format( CLIENTS_TABLE_TITLE, new Object[]{ new Integer( objCount ), getClassName(), new Integer( selectCount ) } );
	}

	public boolean isMultipleSelectionAllowed()
	{
		return true;
	}

	/**
	 * A null name is reported as absent. Otherwise the trimmed name is matched against child names
	 * first, and only when that fails is it resolved to an address, which may perform a DNS
	 * lookup. An unresolvable name leaves inetAddr null, and because equals(null) is false, only
	 * the name match counts. Every child is cast to ClientNode.
	 */
	public boolean clientExists( String clientName )
	{
		boolean exists = false;
		if ( clientName != null )
		{
			clientName = clientName.trim();
		}
		else
		{
			return exists;
		}
		exists = findChildrenWithName( clientName ).hasMoreElements();
		if ( !exists )
		{
			InetAddress inetAddr = null;
			try
			{
				inetAddr = InetAddress.getByName( clientName );
			} catch ( java.net.UnknownHostException e )
			{
				// An unresolvable name is compared by name only.
			}
			Enumeration en = children();
			while ( en.hasMoreElements() )
			{
				ClientNode clientNode = ( ClientNode ) en.nextElement();
				InetAddress nodeAddr = clientNode.getInetAddr();
				if ( nodeAddr != null && nodeAddr.equals( inetAddr ) )
				{
					exists = true;
					break;
				}
			}
		}
		return exists;
	}

	/**
	 * Returns an empty array when there are no children; each name is the child's toString value.
	 */
	public String[] getClientNames()
	{
		String[] clientNames = new String[0];
		Vector vec = new Vector();
		BackupPolicyNode[] policyNodes = getChildren();
		for ( int i=0; i< policyNodes.length; i++ )
		{
			vec.addElement( policyNodes[i].toString() );
		}
		if ( vec.size() > 0 )
		{
			clientNames = new String[vec.size()];
			vec.copyInto( clientNames );
		}
		
		return clientNames;
	}

	public PolicyTableKey getPolicyTableToShow()
	{
		return PolicyTableKey.CLIENTS_TABLE;
	}

	public int getTabType()
	{
		return 2;
	}

	/**
	 * One transferable is kept per collection, but it reads the children afresh each time data is
	 * requested.
	 */
	Transferable getChildListTransferable()
	{
		if ( clientListTransferable == null )
		{
			clientListTransferable = new ClientListTransferable();
		}
		return clientListTransferable;
	}

	class ClientListTransferable
		extends AbstractTableTransferable
	{
		/**
		 * Set only for the duration of getTransferData, so getRowCount reports 0 at other times.
		 */
		Vector clientVector;

		public ClientListTransferable()
		{
			super();
		}

		public Object getTransferData( java.awt.datatransfer.DataFlavor df )
			throws java.awt.datatransfer.UnsupportedFlavorException, java.io.IOException
		{
			clientVector = getChildVectorRef();
			Object rc;
			// An empty list yields a short text block with the title and a none-defined label, but
			// only for the default text flavor; any other flavor, including null, throws
			// UnsupportedFlavorException.
			if (clientVector.size() == 0)
			{
				if ( df != null && df.equals( getDefaultTextDataFlavor())) {
					StringBuffer buffer = new StringBuffer( 20 );
					buffer.append( "\n" );
					buffer.append( getTitle() );
					buffer.append( "\n\n  " );
					buffer.append( LocalizedString.NONE_DEFINED_LABEL );
					buffer.append( "\n" );
					rc = new java.io.StringReader( buffer.toString() );										
				} else {
					throw new java.awt.datatransfer.UnsupportedFlavorException( df );
				}
			}
			else
			{
				rc = super.getTransferData( df );
			}

			clientVector = null;

			return rc;
		}

		public JComponent getFilterEditorComponent()
		{
			return null;
		}

		public String getTitle()
		{
			return vrts.common.utilities.Util.format( LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_CLIENTS );
		}

		public int getColumnCount()
		{
			return transferableColumnModel_.getNumberOfColumns();
		}

		public String getColumnName( int viewIndex )
		{
			return transferableColumnModel_.getColumnHeader( viewIndex );
		}
	
		public int getRowCount()
		{
			return clientVector == null ? 0 : clientVector.size();
		}

		/**
		 * The view column is mapped to a model index first. Lazy values are turned into text by
		 * their renderer when it is a PolicyTableCellRenderer, and other values use toString.
		 */
		public String getStringValueAt( int rowIndex, int colIndex )
		{
			ClientNode clientNode = (ClientNode) clientVector.elementAt( rowIndex );
			int modelIndex = transferableColumnModel_.convertViewIndexToModel( colIndex );
			Object ret = clientNode.getDisplayValueAt( modelIndex );
			if ( ret instanceof LazyTableValue )
			{
				TableCellRenderer r = 
					( ( LazyTableValue ) ret).getTableCellRenderer( null, false, false, rowIndex, modelIndex );
				if ( r instanceof PolicyTableCellRenderer )
				{
					return ( ( PolicyTableCellRenderer ) r ).getStringValue( ret );
				}
			}
			return ret.toString();
		}
	
		public int[] getSelectedRows()
		{
			return new int[0];
		}
	};

	public DataFlavor[] getSupportedDataFlavorsForImport()
	{
		return new DataFlavor[]{ClientNode.clientDataFlavor};
	}

	/**
	 * Every import object must be a ClientNodeTransferObject, or the cast throws
	 * ClassCastException. Each new node copies the name, indexing flag, hardware and OS, and the
	 * delegate's result array is returned as is.
	 */
	public boolean[] importTransferable( OperationDelegate opDelegate,
		BackupPoliciesView parentView,
		TransferObject[] importObjects)
	{
		int numClients = importObjects.length;
		ClientNode[] clients = new ClientNode[numClients];
		for (int i = 0; i<numClients;i++)
		{
			ClientNode.ClientNodeTransferObject obj = (ClientNode.ClientNodeTransferObject) importObjects[i];
			ClientNode c = new ClientNode(obj.clientName);
			c.setIndexing(obj.isIndexing);
			c.setHardware(obj.hardware);
			c.setOS(obj.os);
			clients[i] =c;
		}
		return opDelegate.processPasteClientNodes(this,clients,parentView);
	}

}
