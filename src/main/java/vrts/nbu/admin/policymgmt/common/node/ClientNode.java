/*
 * Represents one backup client as a tree and table node whose data (name, hardware, OS, indexing,
 * resiliency, address) lives in a ClientNodeModel that most accessors forward to. Every
 * constructor installs a non-null model and pushes its client name through setClientName, so the
 * model name and the inherited node string stay in step. Adding or removing the node first marks
 * the parent's ServerClientCollection stale. For tables, getDisplayValueAt maps columns to
 * collatable values and a shared renderer array supplies per-column renderers. For drag and drop,
 * getTransferObject copies fields into a ClientNodeTransferObject under a custom DataFlavor, and
 * edit actions are handed to an OperationDelegate.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;

public class ClientNode extends BackupPolicyEndNode
							implements TransferableNode, LazyTableValue, PolicyTableRow {

	private ClientNodeModel model_;
	private final static Image smallImage;
	private final static Image largeImage;
	private final static Icon smallIcon;
	private final static Icon largeIcon;
	private static Icon disabledIcon;

    /**
     * Localized labels shown in the resiliency column for model values 1 and 0 respectively.
     */
    private static final String RESILENTNETWORKSTATUS_ON = LocalizedConstants.LB_On;
    private static final String RESILENTNETWORKSTATUS_OFF = LocalizedConstants.LB_Off;
	
	static {
		smallImage = Util.getImage(URL_Gs_Client);
		largeImage = Util.getImage(URL_Gl_Client);
		smallIcon = new ImageIcon(smallImage);
		largeIcon = new ImageIcon(largeImage);
		// Derived from smallImage, so it must stay after smallImage is loaded in this block.
		disabledIcon = createDisabledIcon(smallImage);
	}

	
	static DataFlavor clientDataFlavor;
	static {
		// Representation class is an array of TransferObject; the custom MIME type marks the data
		// as client nodes.
		clientDataFlavor =  new DataFlavor(TransferObject[].class, "application/vrts-bpmgmt-clientnode");
	}

	/**
	 * construct a ClientNode object
	 */
	public ClientNode(String name) {
		// The model must exist before setClientName, which writes the name into model_.
		model_ = createClientNodeModel();
		setClientName(name);
	}
	public ClientNode(ClientNodeModel model) {
		// A null model is replaced by a default one; the node string is then taken from whatever
		// name that model holds.
		if (model == null) {
			model_ = createClientNodeModel();
		} else {
			model_ = model;
		}
		setClientName(model_.getClientName());
	}
	public ClientNode(ClientInfo ci) {
		model_ = new ClientNodeInfoModel(ci);
		setClientName(model_.getClientName());
	}
    
	/**
	 * Creates a new ClientNodeModel.
	 * Subclasses should override this when returning a different Model.
	 * @return ClientNodeModel the new model.
	 */
	protected ClientNodeModel createClientNodeModel() {
		return new ClientNodeInfoModel();
		}
	
	public ClientNodeModel getModel() {
		return model_;
	}
	
	/**
	 * Unlike the constructor, null is rejected rather than replaced; this does not touch the node
	 * string, so a new model's name is not reflected until setClientName is called.
	 */
	public void setModel(ClientNodeModel model) {
		if (model == null) {
			throw new NullPointerException("ClientNodeModel cannot be null.");
		}
		model_ = model;
	}

    public Image getSmallImage() {
	    return smallImage;
	    
    }
	public Image getLargeImage() {
	    return largeImage;
    }
    public void addToParent(BackupPolicyParentNode parent) {
		// Marks the parent's client collection stale, when it has one, before the insertion so its
		// data is rebuilt.
		ServerClientCollection cc = parent.getServerClientCollection();
		if (cc != null) {
			cc.setStaleData(true);
		}
		super.addToParent(parent);
	}

    public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode refChild) {
		ServerClientCollection cc = parent.getServerClientCollection();
		if (cc != null) {
			cc.setStaleData(true);
		}
		super.addToParentBefore(parent, refChild);
    }

    public void removeFromParent() {
		// The lookup runs before super.removeFromParent, while this node is still in the tree.
		ServerClientCollection cc = getServerClientCollection();
		if (cc != null) {
			cc.setStaleData(true);
		}
        super.removeFromParent();
    }
    
    public Icon getDisabledIcon() {
		return disabledIcon;
    }
    
    /**
	 * compare the node to another object,
	 *
	 * @param jTable JTable used to show this node
	 * @param obj Object the other object to compare to
	 * @param columnIndex
	 * @return result of comparison
	 */
    public int compareTo(JTable jTable, Object obj, int columnIndex) {
		// Uses the renderer for that column, which is null for every column except 3.
		return BackupPoliciesUtil.compareTableRowObjects(jTable, renderers[columnIndex], this, obj);
	}
    
    public TableCellRenderer getTableCellRenderer(JTable jTable, boolean selected, boolean hasFocus, int row, int col) {
		return renderers[col];
	}
	/**
	 * Six columns; only slot 3 gets a renderer, matching the default branch of getDisplayValueAt
	 * that returns this node itself.
	 */
	private final static TableCellRenderer[] renderers;
	static {
		renderers = new TableCellRenderer[6];
		renderers[3] = new ClassNameTableCellRenderer();
	}
	
    /**
	 * implementation of the LazyTableValue interface method
	 *
	 */
	public Object getDisplayValueAt(int col) {
		Object result = null;
		switch(col) {
		case 0:
			// Encoded spaces are restored for display, e.g. "my%20host" shows as "my host".
			result = getCollatableNodeString().toString().replaceAll("%20", " ");
			break;
		case 1: 
			result = getCollatableHardware();
			break;
		case 2:
			result = getCollatableOS();
			break;
		case 4:     // Resiliency (model.row2column will handle the conversion)
            result = getCollatableResiliency();
            break;
		case 5:		// Is Indexed (model.row2column will handle the conversion)
			result = getCollatableIndexingStatus();
			break;
		default:
			// Column 3 and any unlisted column return the node, which the column renderer then
			// draws.
			result = this;
		}

		return result;
	}
    
	public Icon getSmallIcon() {
	    return smallIcon;
	    
    }
	public Icon getLargeIcon() {
	    return largeIcon;
    }
    
    
    /**
	 * implementation of the PolicyTableRow interface method
	 *
	 */
    public String getRowLabel() {
		return toString();
	}

    public void addNewChild(OperationDelegate del, BackupPoliciesView view) {
	    try {
		    // The parent must be a ClientCollection; any other parent is only logged and nothing
		    // is added.
		    del.addNewChildNode((ClientCollection)getParent(), view);
	    } catch(ClassCastException ex) {
		    errorPrintln("addNewChild(): exception casting parent of ClientNode to ClientCollection, this node = " + this);
	    }
    }

    public void change(OperationDelegate del, BackupPolicyNode[] children, BackupPoliciesView view) {
	    del.changeNode(castNodeArray(children), view);
    }

    public void delete(OperationDelegate del, BackupPolicyNode[] children, BackupPoliciesView view) {
	    del.deleteNode(castNodeArray(children), view);
    }
	
	public void changeProperties(OperationDelegate del, BackupPoliciesView view) {
		del.changeNodeProperties(this, view);
	}
	
	public void installSoftware(OperationDelegate delegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
		delegate.installNodeSoftware(castNodeArray(nodes), view);
	}
	
    public String getClientName() {
		// just forward to model
		return model_.getClientName();
    }
    
    
    public void setClientName(String name) {
		// just forward to model
		model_.setClientName(name);
		// Calls the superclass version directly, because this class's setNodeString routes back
		// here and would recurse.
		super.setNodeString(name);
    }
    
    public void setNodeString(String str) {
		// Routes renames through setClientName so the model name changes too.
		setClientName(str);
    }
    
    public java.net.InetAddress getInetAddr() {
		// just forward to the model
		return model_.getClientInetAddress();
    }
    
    public boolean isIndexing() {
		// just forward to the model
		return model_.isIndexing();
    }
    
    public void setIndexing(boolean isIndexing) {
		// just forward to the model
		model_.setIndexing(isIndexing);
    }
    
    public String getHardware() {
		// just forward to the model
		return model_.getHardware();
    }
    
    public void setHardware(String hardware) {
		// just forward to the model
		model_.setHardware(hardware);
    }
    
    public String getOS() {
		// just forward to the model
		return model_.getOS();
    }
    
    public void setOS(String os) {
		// just forward to the model
		model_.setOS(os);
    }
    public int getResiliency() {
		// just forward to the model
		return model_.getResiliency();
    }
    
    public void setResiliency(int res) {
		// just forward to the model
		model_.setResiliency(res);
    }
    
    public static ClientNode[] castNodeArray(BackupPolicyNode[] nodes) {
		// System.arraycopy throws ArrayStoreException if any element is not a ClientNode; a null
		// array throws NullPointerException.
		ClientNode[] ret = new ClientNode[nodes.length];
		System.arraycopy(nodes, 0, ret, 0, nodes.length);
		return ret;
    }
    
    public boolean nameEquals(String name) {
		// Exact string match first; otherwise the given name is resolved and compared with the
		// model's address, and unresolvable names or a null node address give false.
		boolean ret = toString().equals(name);
		if (!ret) {
			// try InetAddress
			InetAddress iaNode = getInetAddr();
			InetAddress iaGiven = null;
			try {
			    iaGiven = InetAddress.getByName(name);
			} catch (UnknownHostException e) {
			    // Nothing to do but return false
			}

			ret = ((iaNode != null) && (iaNode.equals(iaGiven)));
		}
		return ret;
    }
    
    public boolean isSoftwareInstallSupported() {
		// False for PC, Novell or NDMP hardware, for ALPHA with OS "WindowsNT", and for any OS
		// containing "windows" in any case, e.g. hardware "Linux" with OS "Windows2008" gives
		// false.
		String hardware = getHardware();
		String os = getOS().toLowerCase();
		return !(hardware.equals("PC") 
				 || hardware.equals("Novell") 
				 || (hardware.equals("ALPHA") && getOS().equals("WindowsNT"))
				 || hardware.equals("NDMP")
				 || os.indexOf("windows") != -1
				 );
    }
    
	protected Object clone() {
		// The copy gets the model's clone rather than this node's model.
		ClientNodeModel c = (ClientNodeModel)model_.clone();
		ClientNode client = new ClientNode(c);
		client.setModel(c);
		return client;
	}
    
    String getLowerCaseName() {
		return getClientName().toLowerCase();
    }

    public DataFlavor[] getDataFlavors() {
		return new DataFlavor[] { clientDataFlavor };
    }
    public TransferObject getTransferObject() {
		// Resiliency is not carried in the transfer object.
		ClientNodeTransferObject to = new ClientNodeTransferObject();
		to.clientName = getNodeString();
		to.hardware = getHardware();
		to.os = getOS();
		to.isIndexing = isIndexing();
		return to;
    }
    /**
     * Plain data holder; toString gives "name: hardware  os".
     */
    static class ClientNodeTransferObject implements TransferObject {
		
		String clientName;			// name of the client node
		String hardware;				// hardware of the client node
		String os;						// operating system of the client node
		boolean isIndexing;
		
		public String toString() {
			return clientName + ": " + hardware + "  " + os;
		}
    }
    
	/**
     * Get collatable string for the Hardware column.
     */
	public CollatableString getCollatableHardware() {
		return new CollatableString(getHardware());
	}

    public CollatableString getCollatableIndexingStatus() {
        // The indexing cell stays editable unless the attributes carry a rule that says otherwise.
        boolean rule_editable = true;
        if (null != getAttributes() && null != getAttributes().getRule())
            rule_editable = getAttributes().getRule().isIndexingEditable();

        return (getCollatableStringForIndexing(isIndexing(), rule_editable));
    }

    public CollatableString getCollatableOS() {
        return (HardwareOSList.getOSCollatableString(getOS()));
    }

	/**
     * Get collatable string for the Resiliency column. 
     */
	public CollatableString getCollatableResiliency() {
        String strResiliency = "";
        // Any resiliency value other than 1 or 0 displays as an empty string.
        if (getResiliency() == 1)
            strResiliency = RESILENTNETWORKSTATUS_ON;
        else if (getResiliency() == 0)
            strResiliency = RESILENTNETWORKSTATUS_OFF;

		return new CollatableString(strResiliency);
	}
	
}
