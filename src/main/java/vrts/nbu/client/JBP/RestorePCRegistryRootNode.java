/*
 * Root of the registry branch, which cannot be selected; the old flag fixes one of two modes at
 * construction. It reports path "/" and a name and node type that depend on the mode. Every child
 * becomes a RestoreRegistryKeyNode. It filters the listing from the inherited loadData down to
 * entries whose key token starts with HKEY_.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCRegistryRootNode
    extends RestoreTreeNode 
{

    /**
     * When true, getNodeName is "" and getNodeType is 5. When false, the name is "/" plus the
     * text, e.g. "/Registry", and the type is 4.
     */
    private boolean oldRoot = false;

    public RestorePCRegistryRootNode(String text, int type, RestoreTreeNodeArgSupplier supplier, boolean old){

        super(text, type, supplier);
        setSelectable(false);
	oldRoot = old;
    }
    
    public boolean getSelectable(){
       return false;
    }

    public boolean getIsARegistryKey() {
        return true;
    }

    public ImageIcon getImage() {
        return image;
    }
    
    public String getNodeName() {
        String s = "";
	if(!oldRoot) {
	    s = "/"+getText();
	}
        return s;
    }
    
    public int getNodeType() {
        int type = 5;
	if(!oldRoot) {
	    type = 4;
	}
        return type;
    }

    public String getPath() {
        return "/";
    }
    
    protected SelectableTreeNode createChildNode(SelectableTableObject obj) {
        return createChildNode(obj.getDisplayName());
    }
    
    protected SelectableTreeNode createChildNode(String name) {
        return new RestoreRegistryKeyNode(name, argSupplier);
    }
    
    /**
     * Works on filesSRP as left by super.loadData and ignores super's result. Gives null if
     * filesSRP is null or anything throws; otherwise a new packet of matching entries in order,
     * which is empty when none match.
     */
    protected ServerRequestPacket loadData(String q, Object t) {
        super.loadData(q, t);
        ServerRequestPacket mySRP = null;

        if(filesSRP != null) {
            try {
                Vector v = new Vector();

                // filter the "file list" to actually be a list of registry keys
                for(int i=0; i<filesSRP.dataFromServer.length; i++) {
                    StringTokenizer s = new StringTokenizer(filesSRP.dataFromServer[i], "/");
                    s.nextToken();	// the leading '/'
                    String keyName = null;
                    try {
                        // An entry with no further token becomes "/", which never starts with
                        // HKEY_.
                        keyName = s.nextToken();
                    } catch(Exception e) {
                        keyName = "/";
                    }

                    if(keyName.startsWith("HKEY_")) {
                        v.addElement(filesSRP.dataFromServer[i]);
                    }
                }

                String[] nets = new String[v.size()];
                v.copyInto(nets);

                ServerRequestPacket s = new ServerRequestPacket();
                s.dataFromServer = nets;
                mySRP = s;		
            } catch(Exception e) {}
        }

        return mySRP;
    }

    protected static ImageIcon image = null;
    static {
        try {
            image = new ImageIcon(URL_TR_DIR_REGISTRY);
        } catch (Exception e) {
        }
    }
}
