/*
 * Root of the network branch of a PC restore tree, and it cannot be selected. It reports name and
 * path "/" and node type 2. It cuts the listing held after the inherited loadData down to
 * network-share entries and returns them in a new ServerRequestPacket.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;

public class RestorePCNetworkRootNode
    extends RestoreTreeNode {

    public RestorePCNetworkRootNode(String text, int type,
                                    RestoreTreeNodeArgSupplier supplier) {
        super(text, type, supplier);
        argSupplier = supplier;
        
        // Selection is blocked in two places: the flag is cleared here and getSelectable always
        // answers false.
        setSelectable(false);
    }

     public boolean getSelectable(){
        return false;
    }
    public boolean getIsARegistryKey() {
        return false;
    }
    
    public ImageIcon getImage() {
        return image;
    }
    
    public String getNodeName() {
        return "/";
    }
    
    public int getNodeType() {
        return 2;
    }

    public String getPath() {
        return "/";
    }
    
    /**
     * Reads filesSRP as it stands after super.loadData and ignores super's return value. Returns
     * null when filesSRP is null or any step throws. Otherwise it returns a packet holding only
     * the kept entries, in their original order; the array is empty if none match.
     */
    protected ServerRequestPacket loadData(String q, Object t) {
        super.loadData(q, t);
        ServerRequestPacket mySRP = null;

        if(filesSRP != null) {
            try {
                Vector v = new Vector();

                // keep only the entries that are network shares
                for(int i=0; i<filesSRP.dataFromServer.length; i++) {
                    StringTokenizer s = new StringTokenizer(filesSRP.dataFromServer[i], "/");
                    s.nextToken();	// the leading '/'
                    String netName = null;
                    // An entry with no further token gets "/", so the share test drops it.
                    try {
                        netName = s.nextToken();
                    } catch(Exception e) {
                        netName = "/";
                    }
                
                    // Keeps entries whose token starts with two backslashes, the UNC share form.
                    if(netName.startsWith("\\\\")) {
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
    
    static private ImageIcon image = null;
    static {
        try {
            image = new ImageIcon(URL_TR_DIR_NETWORK);
        } catch (Exception e) {
        }
    }
}
